/*
 * Adapts a list of ProgressStats to RecyclerView rows, each showing a circular progress bar with
 * its percentage, the topic name, and the videos, qBank and accuracy values. onCreateViewHolder
 * inflates one layout for every view type and wraps it in ViewHolder2, which binds its views,
 * records the bar's layout color and sets the font. onBindViewHolder then fills a holder from the
 * list entry at its position and colors the bar from the entry's rgb string, falling back to the
 * recorded color. The row count is read from the list held since construction.
 */
package com.obvelia.medical.obvelia.statistics.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.model.ProgressStats;
import com.obvelia.medical.obvelia.model.User;

import java.util.ArrayList;

public class ProgressRecyclerOne extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    FragmentManager fragmentManager;
    User user;
    ArrayList<ProgressStats> progressStats;
    public ProgressRecyclerOne(Context mContext, FragmentManager fragmentManager, User user, ArrayList<ProgressStats> progressStats){
        this.mContext=mContext;
        this.fragmentManager=fragmentManager;
        this.user=user;
        this.progressStats=progressStats;
    }




    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater=LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.progress_stats_recycler, parent, false);
        return new ViewHolder2(v);
    }

    /**
     * The cast to ViewHolder2 holds because onCreateViewHolder only creates that type. The
     * percentage label is the complete value with a percent sign added, so 75 shows as 75%.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Any exception while binding is swallowed, and the row keeps whatever was set before it.
        // The text fields are set before the color, so a bad rgb value still leaves this row's
        // text correct. The progress bar then gets the color the layout gave it.
        try{
            ((ViewHolder2) holder).circularProgressBar.setProgress(progressStats.get(position).getComplete());
            ((ViewHolder2) holder).textView.setText(progressStats.get(position).getTopicName());
            ((ViewHolder2) holder).text2.setText(progressStats.get(position).getVideos());
            ((ViewHolder2) holder).text3.setText(progressStats.get(position).getqBank());
            ((ViewHolder2) holder).text4.setText(progressStats.get(position).getAccuracy());
            ((ViewHolder2) holder).in_text.setText(progressStats.get(position).getComplete()+"%");

            // rgb is stored as "r,g,b"
            int color=((ViewHolder2) holder).defaultColor;
            String rgb=progressStats.get(position).getRgb();
            if(rgb!=null && rgb.contains(",")){
                // For example, "255,128,0" gives Color.rgb(255,128,0). A missing or unparsable
                // value leaves the layout's color.
                String splitRgb[]=rgb.split(",");
                // Parts past the third are ignored, so "10,20,30,40" gives Color.rgb(10,20,30),
                // while "10,20" has only two parts and keeps the default.
                if(splitRgb.length>=3){
                    try{
                        // Each part is trimmed first, so " 10, 20 ,30" parses the same as
                        // "10,20,30".
                        color=Color.rgb(Integer.parseInt(splitRgb[0].trim()),Integer.parseInt(splitRgb[1].trim()),Integer.parseInt(splitRgb[2].trim()));
                    }catch (NumberFormatException e){
                    }
                }
            }
            ((ViewHolder2) holder).circularProgressBar.setColor(color);

        }catch (Exception e){
        }
    }

    @Override
    public int getItemCount() {
       // The list must be non-null whenever RecyclerView asks for the count.
       return progressStats.size();
    }

    public class ViewHolder2 extends RecyclerView.ViewHolder {
        @BindView(R.id.text1)
        TextView textView;
        @BindView(R.id.text2)
        TextView text2;
        @BindView(com.obvelia.medicine.R.id.text3)
        TextView text3;
        @BindView(com.obvelia.medicine.R.id.text4)
        TextView text4;
        @BindView(R.id.in_text)
        TextView in_text;
        @BindView(com.obvelia.medicine.R.id.circularProgressBar)
        CircularProgressBar circularProgressBar;
        /**
         * Captured once per holder, before any bind recolors the bar. A recycled row whose new
         * entry has no usable rgb therefore returns to the layout color instead of keeping the
         * previous entry's color.
         */
        int defaultColor;
        public ViewHolder2(@NonNull View itemView) {
            super(itemView);

            // Binding must come first, because circularProgressBar and the text fields are null
            // until then.
            ButterKnife.bind(this,itemView);
            defaultColor=circularProgressBar.getColor();
            try{
                // If the font asset cannot be loaded, createFromAsset throws before any
                // setTypeface runs, so all five text views keep their layout typeface.
                Typeface type = Typeface.createFromAsset(itemView.getContext().getAssets(),"OpenSans-Regular.ttf");
                textView.setTypeface(type);
                text2.setTypeface(type);
                text3.setTypeface(type);
                text4.setTypeface(type);
                in_text.setTypeface(type);
            }catch (Exception e){

            }



        }
    }


}
