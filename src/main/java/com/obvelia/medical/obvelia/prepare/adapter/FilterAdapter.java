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

import com.obvelia.medical.obvelia.Constant.FiltersSubjects;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.prepare.Topic_Data_Activity;

import java.util.ArrayList;

/**
 * Filter chips of Topic_Data_Activity. The chosen filters live in the static
 * Topic_Data_Activity.filterString as the codes of FiltersSubjects: "0" for All, otherwise one
 * character per chosen chip, e.g. "2D" for QBank and Downloaded. A tap on All clears the choice;
 * a tap on any other chip adds or removes its code, and the activity reloads its list.
 */
public class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;

    Topic_Data_Activity topic_data_activity;

    ArrayList<String> strings;

    FiltersSubjects filtersSubjects = new FiltersSubjects();

    public FilterAdapter(Context context, ArrayList<String> strings, Topic_Data_Activity topic_data_activity) {
        this.mContext = context;
        this.strings = strings;
        this.topic_data_activity = topic_data_activity;
    }

    /**
     * The three add methods are called on every load that finds tagged rows, so each chip is added
     * only once.
     */
    public void addFilter() {
        addChip("Free");
    }

    public void addFilterNew() {
        addChip("New");
    }

    public void addFilterUpdate() {
        addChip("Updated");
    }

    private void addChip(String name) {
        if (!strings.contains(name)) {
            strings.add(name);
            notifyDataSetChanged();
        }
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
        viewHolder.text = strings.get(position);
        try {
            Typeface myTypeface1 = Typeface.createFromAsset(mContext.getAssets(), "OpenSans-Regular.ttf");
            viewHolder.mainText.setTypeface(myTypeface1);
        } catch (Exception e) {
        }

        // Changing the background resets padding, so it is saved and restored
        int left = viewHolder.mainText.getPaddingLeft();
        int top = viewHolder.mainText.getPaddingTop();
        int right = viewHolder.mainText.getPaddingRight();
        int bottom = viewHolder.mainText.getPaddingBottom();
        if (isSelected(strings.get(position))) {
            viewHolder.mainText.setBackgroundResource(R.drawable.button_background_view_cart);
            viewHolder.mainText.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            viewHolder.mainText.setBackgroundResource(R.drawable.topper_cell_background);
            viewHolder.mainText.setTextColor(mContext.getResources().getColor(R.color.similarBlack));
        }
        viewHolder.mainText.setPadding(left, top, right, bottom);
    }

    boolean isSelected(String name) {
        String code = filtersSubjects.hashMap.get(name);
        if (code == null) return false;
        if (code.equals("0")) return filterString().equals("0");
        return !filterString().equals("0") && filterString().contains(code);
    }

    /** The host's chosen filter codes (FilterAdapter_Fragment's host keeps its own). */
    String filterString() {
        return Topic_Data_Activity.filterString;
    }

    void setFilterString(String filterString) {
        Topic_Data_Activity.filterString = filterString;
    }

    /** Has the host reload its list under the new filter. */
    void filterData() {
        topic_data_activity.filterData();
    }

    /**
     * The new filter string for a tap on name: All gives "0", another chip toggles its code, and
     * removing the last code gives "0" again.
     */
    static String toggle(String filterString, String code) {
        if (code == null || code.equals("0")) return "0";
        String codes = filterString.equals("0") ? "" : filterString;
        codes = codes.contains(code) ? codes.replace(code, "") : codes + code;
        return codes.equals("") ? "0" : codes;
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
                    // The static filter is changed first, so the rebind below highlights the new
                    // choice and the reload reads it.
                    setFilterString(toggle(filterString(), filtersSubjects.hashMap.get(text)));
                    filterData();
                    notifyDataSetChanged();
                }
            });
        }
    }
}
