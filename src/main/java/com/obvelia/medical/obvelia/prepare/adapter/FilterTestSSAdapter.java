/*
 * Shows filter labels as a list of tappable chips for Prepare_Activity. Binding compares each
 * label with the static Prepare_Activity.testFilter to pick the highlighted style. A tap stores
 * the tapped label there and asks the activity to filter its papers. It then rebinds every row so
 * the highlight moves to the new choice.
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
import com.obvelia.medical.obvelia.prepare.Prepare_Activity;

import java.util.ArrayList;

public class FilterTestSSAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;

    Prepare_Activity prepare_activity;

    /**
     * The caller's list itself, not a copy; row count and labels follow it.
     */
    ArrayList<String> strings;

    public FilterTestSSAdapter(Context context, ArrayList<String> strings, Prepare_Activity prepare_activity) {
        this.mContext = context;
        this.strings = strings;
        this.prepare_activity = prepare_activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.filter_recycler, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.mainText.setText(strings.get(position));
        // Kept on the holder because the click listener, set once when the holder is made, reads
        // it; a recycled holder thus always acts on the label it shows now.
        viewHolder.text = strings.get(position);
        // If the font asset cannot be loaded, the failure is swallowed and the row keeps its
        // default typeface.
        try {
            Typeface myTypeface1 = Typeface.createFromAsset(mContext.getAssets(), "OpenSans-Regular.ttf");
            viewHolder.mainText.setTypeface(myTypeface1);
        } catch (Exception e) {
        }

        // Changing the background resets padding, so it is saved and restored
        if (Prepare_Activity.testFilter.equals(strings.get(position))) {
            int left = viewHolder.mainText.getPaddingLeft();
            int top = viewHolder.mainText.getPaddingTop();
            int right = viewHolder.mainText.getPaddingRight();
            int bottom = viewHolder.mainText.getPaddingBottom();
            viewHolder.mainText.setBackgroundResource(R.drawable.button_background_view_cart);
            viewHolder.mainText.setTextColor(mContext.getResources().getColor(R.color.white));
            viewHolder.mainText.setPadding(left, top, right, bottom);
        } else {
            int left = viewHolder.mainText.getPaddingLeft();
            int top = viewHolder.mainText.getPaddingTop();
            int right = viewHolder.mainText.getPaddingRight();
            int bottom = viewHolder.mainText.getPaddingBottom();
            // Every other row gets the plain cell background, which also undoes the highlight when
            // a recycled holder was last bound to the selected label.
            viewHolder.mainText.setBackgroundResource(R.drawable.topper_cell_background);
            viewHolder.mainText.setTextColor(mContext.getResources().getColor(R.color.similarBlack));
            viewHolder.mainText.setPadding(left, top, right, bottom);
        }
    }

    @Override
    public int getItemCount() {
        return strings.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text)
        TextView mainText;

        public String text;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Writing the static filter before filterData and the full notify means the
                    // activity and every rebound row see the same choice.
                    Prepare_Activity.testFilter = text;
                    filterData(text);
                    // A full refresh is needed since both the old and the new highlighted rows
                    // change.
                    notifyDataSetChanged();
                }
            });
        }
    }

    /** Has the host list only the papers under the chosen filter. */
    void filterData(String text) {
        prepare_activity.filterData(text);
    }
}
