/*
 * Renders four filter rows (correct, wrong, unattempted, guessed), each with the count of
 * solutions in that category, and tracks which row is selected. The lists come from a map keyed by
 * those four strings. Tapping a row stores its index in selectedIndex and rebinds every row. The
 * bind of the selected row then writes the matching key into the static SolutionFragment.selected,
 * which is how the choice leaves this adapter.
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
import com.obvelia.medical.obvelia.model.Solution;
import com.obvelia.medical.obvelia.testSeries.fragments.SolutionFragment;

import java.util.ArrayList;
import java.util.HashMap;

public class BottomSheetFilterRecyclerOne extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Index of the highlighted row. -1 matches no position, so no marker shows until a row is
     * tapped.
     */
    public int selectedIndex = -1;
    /**
     * Must hold non-null lists under "correct", "wrong", "unattempted" and "guessed" whenever rows
     * are bound, since each case calls size() on the looked-up value.
     */
    HashMap<String, ArrayList<Solution>> solutionHashMap;


    public BottomSheetFilterRecyclerOne(Context context, HashMap<String, ArrayList<Solution>> solutionHashMap) {
        mContext = context;
        this.solutionHashMap = solutionHashMap;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.bottom_sheet_recycler_one, parent, false);
        return new ViewHolder(itemView, this);
    }

    /**
     * Empties the given map and makes it the adapter's data. Rows are not redrawn here, and any
     * later bind needs the four keys put back first.
     */
    public void removeAll(HashMap<String, ArrayList<Solution>> solutions) {
        solutions.clear();
        solutionHashMap = solutions;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        switch (position) {
            case 0: {
                //Correct Ques View
                viewHolder.icon.setText(R.string.icon_check_circle_o);
                viewHolder.header.setText("Correct");
                viewHolder.header1.setText("" + solutionHashMap.get("correct").size());
                // The click listener reads this holder field rather than the adapter position, so
                // it must be set for every row.
                viewHolder.position = 0;

                break;
            }
            case 1: {
                //Wrong Ques View
                viewHolder.icon.setText(R.string.icon_close_circle_o);
                viewHolder.header.setText("Wrong");
                viewHolder.header1.setText("" + solutionHashMap.get("wrong").size());
                viewHolder.position = 1;

                break;
            }
            case 2: {
                //Unattempt Ques View
                viewHolder.icon.setText(R.string.icon_circle);
                viewHolder.header.setText("Unattempt");
                viewHolder.header1.setText("" + solutionHashMap.get("unattempted").size());
                viewHolder.position = 2;

                break;
            }
            case 3: {
                //Eraser Question View
                viewHolder.icon.setText(R.string.icon_eraser);
                viewHolder.header.setText("Guessed");
                viewHolder.header1.setText("" + solutionHashMap.get("guessed").size());
                viewHolder.position = 3;

                break;
            }
        }
        // For example, after a tap on the "Wrong" row, selectedIndex is 1. On rebind that row
        // shows its marker and sets SolutionFragment.selected to "wrong", while the other rows
        // hide their markers.
        if (selectedIndex == position) {
            viewHolder.selected.setVisibility(View.VISIBLE);
            switch (position) {
                case 0: {
                    SolutionFragment.selected = "correct";
                    break;
                }
                case 1: {
                    SolutionFragment.selected = "wrong";
                    break;
                }
                case 2: {
                    SolutionFragment.selected = "unattempted";
                    break;
                }
                case 3: {
                    SolutionFragment.selected = "guessed";
                    break;
                }
            }
        } else {
            viewHolder.selected.setVisibility(View.INVISIBLE);
        }

        // If either font asset fails to load, the exception is caught and the views keep the
        // typeface they already had.
        try {
            Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "fontawesome-webfont.ttf");
            viewHolder.icon.setTypeface(typeface);
            Typeface typeface1 = Typeface.createFromAsset(mContext.getAssets(), "OpenSans-Regular.ttf");
            viewHolder.header.setTypeface(typeface1);
            viewHolder.header1.setTypeface(typeface1);
        } catch (Exception e) {

        }
    }

    @Override
    public int getItemCount() {
        // Fixed at the four categories handled by the switch.
        return 4;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(final View itemView, final BottomSheetFilterRecyclerOne bottomSheetFilterRecyclerOne) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The marker shows at once. notifyDataSetChanged then rebinds all rows, so the
                    // row selected before hides its marker.
                    selected.setVisibility(View.VISIBLE);
                    // The passed adapter is the same instance that created this holder, so
                    // selectedIndex and notifyDataSetChanged act on one adapter.
                    bottomSheetFilterRecyclerOne.selectedIndex = position;
                    notifyDataSetChanged();
                }
            });
        }

        @BindView(R.id.text)
        TextView header;
        @BindView(R.id.text2)
        TextView header1;
        @BindView(R.id.icon)
        TextView icon;
        @BindView(R.id.bottom_sheet_selected)
        View selected;
        int position;

    }
}
