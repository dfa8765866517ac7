/*
 * Tab pager for the video screen that picks a fragment type from each tab's title text. A title
 * containing "Trans" gets a MicroTopicsFragment with the video. A title containing "Next" gets a
 * RelatedVideoFragment. Any other title gets an InfoFragment. Each fragment receives the video
 * activity. getTabView builds the custom tab views, and SetOnSelectView and SetUnSelectView
 * recolor a tab's text for the selected and unselected states.
 */
package com.obvelia.medical.obvelia.video.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.VideoActivity;
import com.obvelia.medical.obvelia.model.Video;

import java.util.ArrayList;

public class VideoTabAdapter extends FragmentStatePagerAdapter {

    Context context;
    int NumbOfTabs;
    VideoActivity videoActivity;
    /**
     * The page count returned by getCount, passed in separately from the title list. It must not
     * exceed the size of strings, and pages past index 2 are created as null.
     */
    int count;
    Video video;
    ArrayList<String> strings;
    @Override
    public Fragment getItem(int position) {
        // Positions 0 to 2 share the same title-based choice. "Trans" is checked first, so a title
        // containing both "Trans" and "Next" gets the micro-topics fragment.
        switch(position)
        {
            case 0:
                if(strings.get(position).contains("Trans") || strings.get(position).contains("Next")) {
                    if(strings.get(position).contains("Trans")) {
                        MicroTopicsFragment microTopicsFragment = new MicroTopicsFragment();
                        microTopicsFragment.video=video;
                        microTopicsFragment.videoActivity=videoActivity;
                        return microTopicsFragment;
                    } else {
                        RelatedVideoFragment relatedVideoFragment= new RelatedVideoFragment();
                        relatedVideoFragment.videoActivity=videoActivity;
                        return relatedVideoFragment;
                    }
                } else {
                    InfoFragment infoFragment = new InfoFragment();
                    infoFragment.videoActivity=videoActivity;
                    return infoFragment;
                }

            case 1:

                if(strings.get(position).contains("Trans") || strings.get(position).contains("Next")) {
                    if(strings.get(position).contains("Trans")) {
                        MicroTopicsFragment microTopicsFragment = new MicroTopicsFragment();
                        microTopicsFragment.video=video;
                        microTopicsFragment.videoActivity=videoActivity;
                        return microTopicsFragment;
                    } else {
                        RelatedVideoFragment relatedVideoFragment= new RelatedVideoFragment();
                        relatedVideoFragment.videoActivity=videoActivity;
                        return relatedVideoFragment;
                    }
                } else {
                    InfoFragment infoFragment = new InfoFragment();
                    infoFragment.videoActivity=videoActivity;
                    return infoFragment;
                }


            case 2:

                if(strings.get(position).contains("Trans") || strings.get(position).contains("Next")) {
                    if(strings.get(position).contains("Trans")) {
                        MicroTopicsFragment microTopicsFragment = new MicroTopicsFragment();
                        microTopicsFragment.video=video;
                        microTopicsFragment.videoActivity=videoActivity;
                        return microTopicsFragment;
                    } else {
                        RelatedVideoFragment relatedVideoFragment= new RelatedVideoFragment();
                        relatedVideoFragment.videoActivity=videoActivity;
                        return relatedVideoFragment;
                    }
                } else {
                    InfoFragment infoFragment = new InfoFragment();
                    infoFragment.videoActivity=videoActivity;
                    return infoFragment;
                }

            // Positions above 2 produce no fragment.
            default:
                return null;
        }
    }


    /**
     * Leaves context, strings and video unset and count at 0, so getCount reports no pages.
     */
    public VideoTabAdapter(FragmentManager fm) {
        super(fm);

    }

    public VideoTabAdapter(Context context, FragmentManager fm, int count, VideoActivity videoActivity, Video video, ArrayList<String> strings) {
        super(fm);
        this.context=context;
        this.videoActivity=videoActivity;
        this.count=count;
        this.video=video;
        this.strings=strings;
    }

    /**
     * Returns null if inflation or setup throws, because the exception is swallowed and tab stays
     * null.
     */
    public View getTabView(int position) {

        View tab = null;

        try {

            // Inflated without a parent. Explicit match-parent layout params are applied below.
            tab = LayoutInflater.from(context).inflate(R.layout.custom_tab_video, null);
            TextView tv = (TextView) tab.findViewById(R.id.text_custom_adapter);
            tv.setText(strings.get(position));
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
            tv.setTypeface(typeface);
            tab.setPadding(0,0,0,0);
            LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(0,0,0,0);
            tab.setLayoutParams(layoutParams);
        } catch (Exception e) {

        }

        return tab;
    }

    public void SetOnSelectView(TabLayout tabLayout, int position) {
        try {
            // A missing tab makes getTabAt return null. The resulting exception is swallowed, so
            // nothing changes.
            View view = tabLayout.getTabAt(position).getCustomView();
            if(view!=null) {
                TextView tv = (TextView) view.findViewById(R.id.text_custom_adapter);
                tv.setTextColor(context.getResources().getColor(R.color.colorred));
                LinearLayout linearLayout=(LinearLayout) view.findViewById(R.id.linear_custom_adapter);
                // The background uses the same color in both states, so only the text color marks
                // selection: red here and black when unselected.
                linearLayout.setBackgroundColor(context.getResources().getColor(R.color.backgroundjan));
            }
        } catch (Exception e) {

        }
    }

    public void SetUnSelectView(TabLayout tabLayout, int position) {
        try {
            View view = tabLayout.getTabAt(position).getCustomView();

            if(view!=null) {
                TextView tv = (TextView) view.findViewById(R.id.text_custom_adapter);
                // Restores black text on the same custom view that SetOnSelectView turns red.
                tv.setTextColor(context.getResources().getColor(R.color.black));
                LinearLayout linearLayout=(LinearLayout) view.findViewById(R.id.linear_custom_adapter);
                linearLayout.setBackgroundColor(context.getResources().getColor(R.color.backgroundjan));
            }
        } catch (Exception e) {

        }
    }



    @Override
    public int getCount() {
        return count;
    }

}
