/*
 * Fragment-state pager adapter that creates one VideoSlidesFragment per slide URL. Each fragment
 * gets the activity, its position, the last index and its URL.
 */
package com.obvelia.medical.obvelia.video.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.obvelia.medical.obvelia.VideoSlides;

import java.util.ArrayList;

public class VideoSlidesViewPagerAdapter extends FragmentStatePagerAdapter {

    Context context;
    ArrayList<String> strings;
    VideoSlides videoSlides;

    public VideoSlidesViewPagerAdapter(Context context, FragmentManager fm, ArrayList<String> strings, VideoSlides videoSlides) {
        super(fm);
        this.context=context;
        this.videoSlides=videoSlides;
        this.strings=strings;
    }

    @Override
    public Fragment getItem(int position) {
        VideoSlidesFragment videoSlidesFragment=new VideoSlidesFragment();
        videoSlidesFragment.videoSlides=videoSlides;
        videoSlidesFragment.position=position;

        if(videoSlides!=null){
            // Records on the activity the position of the page this adapter created most recently.
            videoSlides.viewPagerPosition=position;
        }

        // The last index, not the count: 10 URLs give totalN 9, and the fragment adds one back for
        // display.
        videoSlidesFragment.totalN=strings.size()-1;
        videoSlidesFragment.string=strings.get(position);
        return videoSlidesFragment;
    }

    @Override
    public int getCount() {
        return strings.size();
    }
}
