/*
 * Lists the micro topics of the current video and lets the user mark the video complete. The host
 * must assign video and videoActivity before the view is created. onCreateView then either hides
 * the empty-state panel and fills the RecyclerView through firstFuncton, or shows the panel when
 * there are no topics. Tapping markComplete sets the activity's flag to 1 and calls the activity's
 * update method.
 */
package com.obvelia.medical.obvelia.video.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.VideoActivity;
import com.obvelia.medical.obvelia.adapters.TransScriptAdapter;
import com.obvelia.medical.obvelia.model.Video;
import com.obvelia.medical.obvelia.prepare.Topic_Data_Activity;

public class MicroTopicsFragment extends Fragment{



    Unbinder unbinder = null;
    public static String infomation="";
    @BindView(R.id.recyclerViewTransScript)
    RecyclerView recyclerViewTransScript;
    @BindView(R.id.microTopicViews)
    LinearLayout microTopicViews;
    @BindView(R.id.markComplete)
    ImageView markComplete;
    @BindView(R.id.no_transcript)
    RelativeLayout no_transcript;
    @BindView(R.id.no_transcript_text)
    TextView no_transcript_text;
    SharedPreferences sharedPreferences;
    Typeface font1, font, font2;
    String aes;
    /**
     * Supplies the topic list read in onCreateView and firstFuncton.
     */
    public Video video;
    public VideoActivity videoActivity;

    @Nullable
    @Override

    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.microtopics, container, false);


        unbinder = ButterKnife.bind(this, v);
        sharedPreferences =  getContext().getSharedPreferences("medicine", Context.MODE_PRIVATE);

       aes = sharedPreferences.getString("AESKey", "");
       font2 = Typeface.createFromAsset(getContext().getAssets(), "OpenSans-Regular.ttf");
        no_transcript_text.setTypeface(font2);



        // The list is built only when the activity is set and the topic list is non-empty; a null
        // or empty list leaves the no-transcript panel visible.
        if(videoActivity!=null && videoActivity.video!=null && video.getVideoMicroTopicsArrayList()!=null && video.getVideoMicroTopicsArrayList().size()>0){
            no_transcript.setVisibility(View.GONE);
            firstFuncton();
        } else {
            no_transcript.setVisibility(View.VISIBLE);
        }
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * Any failure, such as a missing font asset, is swallowed and leaves the RecyclerView without
     * an adapter.
     */
    public void firstFuncton(){
        try {
            font = Typeface.createFromAsset(getContext().getAssets(), "Now-Bold_0.otf");
            font1 = Typeface.createFromAsset(getContext().getAssets(), "fontawesome-webfont.ttf");

            LinearLayoutManager ll = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            // The adapter receives the activity as well as the topic list.
            TransScriptAdapter adapter = new TransScriptAdapter(video.getVideoMicroTopicsArrayList(), getContext(), videoActivity);
            // A fixed size lets RecyclerView skip re-measuring itself when the adapter's contents
            // change.
            recyclerViewTransScript.setHasFixedSize(true);
            recyclerViewTransScript.setNestedScrollingEnabled(true);
            recyclerViewTransScript.setLayoutManager(ll);
            recyclerViewTransScript.setAdapter(adapter);
        } catch (Exception e){

        }
    }

    @OnClick(R.id.markComplete)
    public void markComplete(){
        try {
            // Needs both the activity and its video database handler; without them the tap does
            // nothing.
            if (videoActivity != null && videoActivity.databaseHandlerVideo != null) {
                // The flag is set first and then updateMarkCompleteVideo is called; exceptions
                // from either are ignored.
                videoActivity.markComplete = 1;
                int nnn = Topic_Data_Activity.refresh;
                videoActivity.updateMarkCompleteVideo();
            }
        }catch (Exception e){

        }
    }
}
