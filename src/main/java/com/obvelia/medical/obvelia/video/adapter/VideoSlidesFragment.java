/*
 * One page of the full-screen slide pager. It shows a zoomable slide image and a "Slides :
 * n/total" caption. The pager adapter sets the image URL, position and totalN before the fragment
 * is added. These values are saved to and restored from the instance-state bundle, so a recreated
 * fragment keeps them. When the activity's potrait flag is 1, tapping the image toggles the
 * caption.
 */
package com.obvelia.medical.obvelia.video.adapter;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obvelia.medical.obvelia.Helper.TouchImageView;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.VideoSlides;
import com.squareup.picasso.Picasso;

public class VideoSlidesFragment extends Fragment {


    @BindView(R.id.number)
    TouchImageView number;
    @BindView(R.id.text)
    TextView text;

    Unbinder unbinder;

    public String string;
    /**
     * totalN is the last index, not the count; the caption adds one to it.
     */
    public int position, totalN;
    public VideoSlides videoSlides;

    public VideoSlidesFragment() {
        unbinder = null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the values the pager adapter set, because a recreated fragment starts with
        // default fields.
        if (savedInstanceState != null) {
            string = savedInstanceState.getString("string");
            position = savedInstanceState.getInt("position");
            totalN = savedInstanceState.getInt("totalN");
        }
        // After recreation the activity reference is lost, so it is taken from the host. This cast
        // fails if the host is not a VideoSlides.
        if (videoSlides == null) {
            videoSlides = (VideoSlides) getActivity();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("string", string);
        outState.putInt("position", position);
        outState.putInt("totalN", totalN);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.video_slide_fragment, container, false);
        unbinder=ButterKnife.bind(this, view);

        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "OpenSans-Regular.ttf");

        if(string!=null) {
            try {
                // On a load error Picasso shows the logo. A RuntimeException thrown by the call
                // itself sets the logo directly.
                Picasso.with(getContext()).load(string).error(R.drawable.logo).into(number);
            } catch (RuntimeException r) {
                number.setImageResource(R.drawable.logo);
            }
            // Zoom is capped at four times, and only when there is an image URL.
            number.setMaxZoom(4f);
        }

        if(typeface!=null){
            text.setTypeface(typeface);
        }

        // With position 1 and totalN 9, the caption reads "Slides : 2/10".
        text.setText("Slides : "+(position+1)+"/"+(totalN+1));
        number.setOnClickListener(v -> {
            if(videoSlides!=null && videoSlides.potrait==1){
                if(text.getVisibility()==View.VISIBLE){
                    text.setVisibility(View.GONE);
                } else {
                    text.setVisibility(View.VISIBLE);
                }
            }
        });

        return view;
    }
}
