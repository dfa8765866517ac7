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
import com.obvelia.medical.obvelia.prepare.fragment.Prepare_Second_Page_Fragment;

import java.util.ArrayList;

/**
 * Filter chips of Prepare_Second_Page_Fragment, as FilterAdapter is for Topic_Data_Activity: the
 * chosen codes live in the static Prepare_Second_Page_Fragment.filterString.
 */
public class FilterAdapter_Fragment extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;

    Prepare_Second_Page_Fragment prepare_second_page_fragment;

    ArrayList<String> strings;

    FiltersSubjects filtersSubjects = new FiltersSubjects();

    public FilterAdapter_Fragment(Context context, ArrayList<String> strings, Prepare_Second_Page_Fragment prepare_second_page_fragment) {
        this.mContext = context;
        this.strings = strings;
        this.prepare_second_page_fragment = prepare_second_page_fragment;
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
        if (code.equals("0")) return Prepare_Second_Page_Fragment.filterString.equals("0");
        return !Prepare_Second_Page_Fragment.filterString.equals("0") && Prepare_Second_Page_Fragment.filterString.contains(code);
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
                    Prepare_Second_Page_Fragment.filterString = FilterAdapter.toggle(Prepare_Second_Page_Fragment.filterString, filtersSubjects.hashMap.get(text));
                    prepare_second_page_fragment.filterData();
                    notifyDataSetChanged();
                }
            });
        }
    }
}
