/*
 * Supplies ViewPager pages, one per DashBoardValues entry. Each page gets an icon loaded by
 * Picasso with rounded corners, a sale line and a name. Tapping a page hides MainActivity's static
 * progress bar and passes the entry's click action and url to Helper.nextIntent with where 0, so
 * the launch uses the tapped view's context.
 */
package com.obvelia.medical.obvelia.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvelia.medical.obvelia.MainActivity;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.model.DashBoardValues;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

public class PagerAdapter extends androidx.viewpager.widget.PagerAdapter {
    Context mContext;
    LayoutInflater mLayoutInflater;
    /**
     * Kept by reference; getCount reads its size on every call.
     */
    ArrayList<DashBoardValues> dashBoardValues;

    public PagerAdapter(Context context, ArrayList<DashBoardValues> dashBoardValues1) {


        mContext = context;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        dashBoardValues = dashBoardValues1;


    }

    @Override
    public int getCount() {
        return dashBoardValues.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The cast assumes each page object is the LinearLayout root returned by instantiateItem.
        return view == ((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {

        View itemView = mLayoutInflater.inflate(R.layout.viewpager_home, container, false);

        final ImageView imageView = (ImageView) itemView.findViewById(R.id.image);
        final TextView text1 = (TextView) itemView.findViewById(R.id.text1);
        final TextView text2 = (TextView) itemView.findViewById(R.id.text2);

        try {
            // If the font asset fails to load, the texts keep their default typeface.
            final Typeface face = Typeface.createFromAsset(mContext.getAssets(),
                    "OpenSans-Regular.ttf");
            text1.setTypeface(face);
            text2.setTypeface(face);
        } catch (Exception ignored){

        }

        try {
            // RoundedCornersTransformation(5, 5) gives a radius of 5 and a margin of 5. Any
            // failure here leaves the page partly filled rather than crashing.
            Picasso.with(mContext).load(dashBoardValues.get(position).getIcon()).fit().transform(new RoundedCornersTransformation(5,5)).into(imageView);
            text1.setText(dashBoardValues.get(position).getSaleText());
            text2.setText(dashBoardValues.get(position).getName());
        } catch (Exception ignored){

        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    Helper helper = new Helper();
                MainActivity.progressBar.setVisibility(View.INVISIBLE);

                        // position is captured per page, so each listener reads its own entry at
                        // tap time.
                        helper.nextIntent(dashBoardValues.get(position).getOnCLick() ,v.getContext(),dashBoardValues.get(position).getUrl(),0,null);

                    }
        });





        container.addView(itemView);

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Matches addView in instantiateItem; the LinearLayout cast shares that assumption.
        container.removeView((LinearLayout) object);
    }

}
