/*
 * Draws the solutions screen's index strip, one row per entry in strings. It marks the row whose
 * position equals solutionFragment.positionScrolled, which SolutionAdapter sets before calling
 * notifyDataSetChanged on this adapter. Tapping a row parses the number before the separator in
 * its entry and asks the fragment to scroll the question list there.
 */
package com.obvelia.medical.obvelia.testSeries.adapter;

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
import com.obvelia.medical.obvelia.testSeries.fragments.SolutionFragment;

import java.util.ArrayList;

public class SolutionFilter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    ArrayList<String> strings;
    SolutionFragment solutionFragment;

    public SolutionFilter(Context context, ArrayList<String> strings, SolutionFragment solutionFragment) {
        this.context = context;
        this.solutionFragment = solutionFragment;
        this.strings= strings;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.solution_index_scroll, parent, false);
        return new GenericViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return strings.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Typeface type = Typeface.createFromAsset(context.getAssets(), "OpenSans-SemiBold.ttf");
        final Typeface type1 = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");

        GenericViewHolder genericViewHolder=(GenericViewHolder)holder;
        String string=strings.get(position);
        // The entry is split as a regular expression, so "11.::.20" shows as "11-20". An entry
        // without the separator keeps whatever text the recycled holder last had.
        if(string.contains(".::.")) {
            String strings[] = string.split(".::.");
            genericViewHolder.text.setText(strings[0] + "-" + strings[1]);
        }
        genericViewHolder.position=position;

        // Both branches set the background and the typeface, so a recycled holder never keeps a
        // stale highlight.
        if(solutionFragment!=null && solutionFragment.positionScrolled==position)
        {
            genericViewHolder.view.setBackgroundResource(R.color.colorred);
            genericViewHolder.text.setTypeface(type);
        }else{
            genericViewHolder.view.setBackgroundResource(R.color.lightGray);
            genericViewHolder.text.setTypeface(type1);
        }
    }

    public class GenericViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.text)
        TextView text;
        @BindView(R.id.view)
        View view;
        int position;
        public GenericViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            final Typeface type1 = Typeface.createFromAsset(itemView.getContext().getAssets(), "OpenSans-Regular.ttf");
            text.setTypeface(type1);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For "11.::.20" the first part parses to 11, and scrollTo gets 10, a
                    // zero-based question index, plus this row's position. A non-numeric first
                    // part throws NumberFormatException.
                    if(solutionFragment!=null)
                    {
                        String str=strings.get(position);
                        if(str.contains(".::.")) {
                            String[] intArr = str.split(".::.");
                            int num = Integer.parseInt(intArr[0]);
                             solutionFragment.scrollTo(num-1,position);
                        }
                     }
                }
            });
        }
    }
}
