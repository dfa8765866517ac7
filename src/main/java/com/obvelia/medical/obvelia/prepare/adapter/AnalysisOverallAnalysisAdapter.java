/*
 * Shows a fixed six-row summary of one OverallAnalysis result: rank, marks from guesses, topper
 * marks, percentage, attempted and accuracy. onCreateViewHolder inflates one row layout.
 * onBindViewHolder picks the icon, label and values from the row position alone, reading the
 * matching getter of the single model object kept since construction. getItemCount ties the row
 * count to the six switch cases, so adding a row means changing both.
 */
package com.obvelia.medical.obvelia.prepare.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.model.OverallAnalysis;

public class AnalysisOverallAnalysisAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * The single result that every row reads from. It must be non-null by the first bind, because
     * each case calls a getter on it.
     */
    OverallAnalysis overallAnalysis;


    public AnalysisOverallAnalysisAdapter(Context context, OverallAnalysis overallAnalysis) {
        mContext = context;
        this.overallAnalysis = overallAnalysis;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.analysis_recyclerview_adapter, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ViewHolder viewHolder = (ViewHolder) holder;
        // A recycled holder may come from a row that hid header2, so header2 is made visible again
        // before the switch. Only the rank and guesses rows keep it shown.
        viewHolder.header2.setVisibility(View.VISIBLE);


        switch (position) {
            case 0: {
                viewHolder.icon.setText(R.string.icon_users);
                viewHolder.header.setText("Rank");
                viewHolder.header1.setText(overallAnalysis.getMyRank());
                // Shows the total as a denominator after the rank; for example, a total of 250
                // gives "/250".
                viewHolder.header2.setText("/" + overallAnalysis.getTotalTestTakers());
                break;
            }
            case 1: {
                viewHolder.icon.setText(R.string.icon_eraser);
                viewHolder.header.setText("From Guesses");
                viewHolder.header1.setText(overallAnalysis.getGuessed());
                viewHolder.header2.setText("Marks");
                break;
            }
            case 2: {
                viewHolder.icon.setText(R.string.icon_trphy);
                viewHolder.header.setText("Topper Marks");
                viewHolder.header1.setText(overallAnalysis.getTopperMarks());
                // Rows 2 to 5 show a single value, so header2 is hidden with INVISIBLE, which
                // still keeps its space in the layout.
                viewHolder.header2.setVisibility(View.INVISIBLE);
                break;
            }
            case 3: {
                viewHolder.icon.setText(R.string.icon_percentage);
                viewHolder.header.setText("Percentage");
                viewHolder.header1.setText(overallAnalysis.getMyPercentageMarks());
                viewHolder.header2.setVisibility(View.INVISIBLE);
                break;
            }
            case 4: {
                viewHolder.icon.setText(R.string.icon_ques_circle);
                viewHolder.header.setText("Attempted");
                viewHolder.header1.setText(overallAnalysis.getTotalAttempted());
                viewHolder.header2.setVisibility(View.INVISIBLE);
                break;
            }
            case 5: {
                viewHolder.icon.setText(R.string.icon_accuracy);
                viewHolder.header.setText("Accuracy");
                viewHolder.header1.setText(overallAnalysis.getAccuracy());
                viewHolder.header2.setVisibility(View.INVISIBLE);
                break;
            }
        }

        // The icon TextView shows an icon-font glyph taken from the string resource. This asset
        // font is created again on every bind.
        Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "fontawesome-webfont.ttf");
        viewHolder.icon.setTypeface(typeface);
    }

    @Override
    public int getItemCount() {
        // Must match cases 0 to 5 in onBindViewHolder; a larger count would bind rows that no case
        // fills.
        return 6;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @BindView(R.id.activity_analysis_recyclerView_icon)
        TextView icon;

        @BindView(R.id.activity_analysis_recyclerView_header)
        TextView header;

        @BindView(R.id.activity_analysis_recyclerView_header1)
        TextView header1;

        @BindView(R.id.activity_analysis_recyclerView_header2)
        TextView header2;

    }
}
