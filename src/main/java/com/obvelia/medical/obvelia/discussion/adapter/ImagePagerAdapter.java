/*
 * Pages through a list of image URLs, inflating one page per position and loading its image with
 * Picasso, with the camera drawable on error. Each page's spinner is hidden once loading succeeds
 * or fails. Tapping a page opens a full-screen dialog with a zoomable TouchImageView that loads
 * the image at Discussions_Detail_Activity.pager's current item; tapping that image closes the
 * dialog. isViewFromObject and destroyItem cast the page object to LinearLayout, so the page
 * layout's root must be one.
 */
package com.obvelia.medical.obvelia.discussion.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewpager.widget.PagerAdapter;

import com.obvelia.medical.obvelia.Helper.TouchImageView;
import androidx.viewpager.widget.ViewPager;

import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.discussion.activity.Discussions_Detail_Activity;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter {
    Context context;
    ArrayList<String> images;
    LayoutInflater inflater;
    /**
     * Overwritten by each instantiated page; the callbacks use a final local copy so each page
     * hides its own spinner.
     */
    ProgressBar progress;
    /**
     * Holds position minus one from the latest instantiateItem call; the click handler declares
     * its own pos.
     */
    int pos;

    public ImagePagerAdapter(Context context, ArrayList<String> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object is the inflated root view returned by instantiateItem; the cast throws
        // if that root is not a LinearLayout.
        return (view == (LinearLayout) object);
    }

    @Override
    public Object instantiateItem(final ViewGroup container, int position) {
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without attaching, then added to the container below so ViewPager owns it until
        // destroyItem.
        View itemView = inflater.inflate(R.layout.listing_image_pager_adapter, container, false);

        ImageView imgDisplay = (ImageView) itemView.findViewById(R.id.image);
        final ProgressBar progress = this.progress = (ProgressBar) itemView.findViewById(R.id.progressBar2);
        Picasso.with(context).load(images.get(position)).error(R.drawable.camera).into(imgDisplay, new Callback() {
            @Override
            public void onSuccess() {
                progress.setVisibility(View.GONE);

            }

            @Override
            public void onError() {
                progress.setVisibility(View.GONE);
            }
        });

        pos=position-1;
        ((ViewPager) container).addView(itemView);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.image_dialog);
                dialog.show();
                TouchImageView imgDisplay = (TouchImageView) dialog.findViewById(R.id.image);
                final ProgressBar progress = (ProgressBar) dialog.findViewById(R.id.progressBar2);

                // The image index comes from the static pager field of
                // Discussions_Detail_Activity, not from this page's position, so that field must
                // point to the pager this adapter feeds.
                int pos=Discussions_Detail_Activity.pager.getCurrentItem();
                Picasso.with(context).load(images.get(pos)).into(imgDisplay, new Callback() {
                    @Override
                    public void onSuccess() {
                        progress.setVisibility(View.GONE);

                    }

                    @Override
                    public void onError() {
                        progress.setVisibility(View.GONE);
                    }
                });

                // Limits pinch zoom in the dialog to four times the fitted size.
                imgDisplay.setMaxZoom(4f);
                imgDisplay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        });

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((LinearLayout) object);

    }
}
