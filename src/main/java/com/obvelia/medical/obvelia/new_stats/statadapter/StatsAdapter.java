/*
 * Shows label/value rows for one of three stats lists (videos, MCQs or tests) in a RecyclerView
 * and opens GetGraphStatActivity when a non-test row is tapped. The caller passes the lists it has
 * and null for the rest. getItemCount picks the first non-null list in the order video, MCQ, test.
 * onBindViewHolder writes every non-null list into the same row in that order, so the last one
 * wins. Binding also sets the shared field function, which the tap handler reads to choose the
 * graph's API function.
 */
package com.obvelia.medical.obvelia.new_stats.statadapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.new_stats.GetGraphStatActivity;
import com.obvelia.medical.obvelia.new_stats.statsmodel.McqMeta;
import com.obvelia.medical.obvelia.new_stats.statsmodel.TestMeta;
import com.obvelia.medical.obvelia.new_stats.statsmodel.VideosMeta;

import java.util.List;

public class StatsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity mContext;
    private List<VideosMeta> listVideo;
    private List<McqMeta> listMcq;
    private List<TestMeta> listTest;
    /**
     * Set on each bind to "video", "qbank" or "test" from the last non-null list bound; it is
     * shared by all rows, so a tap sees the value from the most recent bind of any row.
     */
    private String function;

    public StatsAdapter(Activity mContext, List<VideosMeta> list, List<McqMeta> listMcq, List<TestMeta> testMetaList) {
        this.mContext = mContext;
        this.listVideo = list;
        this.listMcq = listMcq;
        this.listTest = testMetaList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.statsadapteritems, parent, false);
        return new StatsAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        if (listVideo != null) {
            viewHolder.tvLabel.setText(listVideo.get(position).getLabel());
            viewHolder.tvValue.setText(listVideo.get(position).getValue());
            function = "video";
        }
        if (listMcq != null) {
            // An isShow of 0 hides the row's content layout and any other value shows it, which
            // also restores a recycled row that was hidden.
            if (listMcq.get(position).getIsShow() == 0) {
                viewHolder.llView.setVisibility(View.GONE);
            } else {
                viewHolder.llView.setVisibility(View.VISIBLE);
            }
            viewHolder.tvLabel.setText(listMcq.get(position).getLabel());
            viewHolder.tvValue.setText(listMcq.get(position).getValue());
            function = "qbank";

        }
        if (listTest != null) {
            viewHolder.tvLabel.setText(listTest.get(position).getLabel());
            viewHolder.tvValue.setText(listTest.get(position).getValue());
            function = "test";

        }
    }

    @Override
    public int getItemCount() {
        // The order of checks matches the order in onBindViewHolder; with all three lists null the
        // adapter shows no rows.
        if (listVideo != null) {
            return listVideo.size();
        } else if (listMcq != null) {
            return listMcq.size();
        } else if (listTest!=null){
            return listTest.size();
        }else {
            return 0;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(com.obvelia.medicine.R.id.tvLabel)
        TextView tvLabel;
        @BindView(com.obvelia.medicine.R.id.tvValue)
        TextView tvValue;
        @BindView(com.obvelia.medicine.R.id.llView)
        LinearLayout llView;

        public ViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Rows of the "test" kind open nothing on tap; the other kinds pass function
                    // as the api_function extra.
                    if (!function.equalsIgnoreCase("test")) {
                        Intent intent = new Intent(mContext, GetGraphStatActivity.class);
                        intent.putExtra("api_function", function);
                        mContext.startActivity(intent);
                    }
                }
            });
        }
    }
}
