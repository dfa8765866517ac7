/*
 * Lists a video's transcript topics, each row showing a name and a display time. Tapping a row
 * seeks the given VideoActivity to that topic's time. The three typefaces are loaded once in the
 * constructor and shared by every row, so a missing font asset makes construction fail instead of
 * binding. The list reference is kept as passed.
 */
package com.obvelia.medical.obvelia.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.VideoActivity;
import com.obvelia.medical.obvelia.model.VideoMicroTopics;

import java.util.ArrayList;

public class TransScriptAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    ArrayList<VideoMicroTopics> videoMicroTopicsArrayList;
    Context context;
    Typeface fontBold, fontRegular, fontIcon;
    public VideoActivity videoActivity;

    public TransScriptAdapter(ArrayList<VideoMicroTopics> videoMicroTopicsArrayList, Context context, VideoActivity videoActivity) {
        this.videoMicroTopicsArrayList = videoMicroTopicsArrayList;
        this.context = context;
        this.videoActivity = videoActivity;
        fontBold = Typeface.createFromAsset(context.getAssets(), "Now-Bold_0.otf");
        fontIcon = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");
        fontRegular = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.transcript_items, parent, false);
        ViewHolder2 vh = new ViewHolder2(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder2 viewHolder2 = (ViewHolder2) holder;
        // The icon view uses the Font Awesome typeface, so its layout text is drawn as icon
        // glyphs.
        viewHolder2.icon_play.setTypeface(fontIcon);
        viewHolder2.time.setTypeface(fontRegular);
        viewHolder2.name.setTypeface(fontRegular);
        viewHolder2.name.setText(videoMicroTopicsArrayList.get(position).getName());
        viewHolder2.time.setText(videoMicroTopicsArrayList.get(position).getTimeToDisp());

        // The tap parses the topic's millisecond string as a long. For example, "90000" seeks to
        // 90000 ms. A null activity skips the seek, and a string that does not parse throws, which
        // the catch drops so the tap does nothing.
        viewHolder2.relTransscript.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                try {
                    if (videoActivity != null)
                        videoActivity.seekTo(Long.parseLong(videoMicroTopicsArrayList.get(position).getTimeInMilliseconds()));
                } catch (Exception e) {

                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return videoMicroTopicsArrayList.size();
    }

    /**
     * Holder for transcript_items. ButterKnife fills all four views in the constructor and throws
     * if an id is missing.
     */
    public class ViewHolder2 extends RecyclerView.ViewHolder {

        @BindView(R.id.icon)
        TextView icon_play;

        @BindView(R.id.time)
        TextView time;

        /**
         * name uses an id from the com.obvelia.medicine R class, unlike the other fields, so
         * transcript_items must carry that exact id.
         */
        @BindView(com.obvelia.medicine.R.id.name)
        TextView name;

        @BindView(R.id.relTransscript)
        RelativeLayout relTransscript;

        public ViewHolder2(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
