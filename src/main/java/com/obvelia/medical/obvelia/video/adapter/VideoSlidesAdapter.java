/*
 * RecyclerView adapter for a list of slide image URLs. Each row shows its image, loaded with
 * Picasso, and a "n/total" counter. Tapping an image hides the list and toolbar in the owning
 * VideoSlides screen, shows its pager and moves the pager to the tapped position. Row binding and
 * font loading swallow any exception.
 */
package com.obvelia.medical.obvelia.video.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.VideoSlides;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class VideoSlidesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context mContext;
    /**
     * Image URLs; item count and the total in the row counter come from its size.
     */
    ArrayList<String> strings;
    VideoSlides videoSlides;


    public VideoSlidesAdapter(Context mContext, ArrayList<String> strings, VideoSlides videoSlides) {

        this.mContext = mContext;
        this.strings=strings;
        this.videoSlides=videoSlides;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View mView;
        LayoutInflater inflater = LayoutInflater.from(mContext);


        mView = inflater.inflate(R.layout.video_image_list, parent, false);
        return new ViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            ((ViewHolder) holder).position=position;
            ((ViewHolder) holder).slides_number.setText((position+1)+"/"+strings.size());
            // Any exception during binding is swallowed, so the row keeps whatever it showed
            // before.
            Picasso.with(mContext).load(strings.get(position)).into(((ViewHolder) holder).imageView);
        } catch (Exception e) {

        }
    }

    @Override
    public int getItemCount() {
        return strings.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        ImageView imageView;
        @BindView(R.id.slides_number)
        TextView slides_number;
        /**
         * Set on every bind, so the click handler uses the current row index rather than the one
         * from when the holder was created.
         */
        int position;
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            try {
                // If the font asset cannot be loaded, the exception is swallowed and the counter
                // keeps its default typeface.
                Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "OpenSans-Regular.ttf");
                slides_number.setTypeface(typeface);
            } catch (Exception e ) {

            }

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The list-to-pager switch only happens when the activity and its pager
                    // adapter are both present. The pager adapter is notified before the pager is
                    // shown and moved to this position.
                    if(videoSlides!=null && videoSlides.adapter!=null){
                        videoSlides.recyclerView.setVisibility(View.GONE);
                        videoSlides.toolbar.setVisibility(View.GONE);
                        videoSlides.adapter.notifyDataSetChanged();
                        videoSlides.viewpager_linear.setVisibility(View.VISIBLE);
                        videoSlides.viewPager.setCurrentItem(position);

                    }
                }
            });


        }
    }






}
