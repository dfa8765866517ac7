/*
 * Shows an outer list of PrepareHeads groups. Each row shows the group name and holds a nested
 * RecyclerView driven by a new Prepare_DashBoard_List_Adapter for that group, which receives the
 * activity and fragment manager. The group's cell name sets the nested list's direction and also
 * picks the inner row layout.
 */
package com.obvelia.medical.obvelia.prepare.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.model.PrepareHeads;

import java.util.ArrayList;

public class Prepare_Dashboard_Test_Adapter extends RecyclerView.Adapter<Prepare_Dashboard_Test_Adapter.ViewHolder> {
    ArrayList<PrepareHeads> prepareHeadses;

    private Activity mContext;

    FragmentManager fragmentManager;

    public Prepare_Dashboard_Test_Adapter(Activity context, ArrayList<PrepareHeads> prepareHeadses1, FragmentManager fragmentManager) {
        mContext = context;
        prepareHeadses = prepareHeadses1;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public Prepare_Dashboard_Test_Adapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflates with the activity as context, not the parent's context.
        View child = LayoutInflater.from(mContext)
                .inflate(R.layout.prepare_main_recycler_view, viewGroup, false);
        return new ViewHolder(child);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int pos) {
        holder.mainText.setText(prepareHeadses.get(pos).getName());
        // The font is loaded from assets on every bind, and no exception is caught here, so a
        // failure to load it ends the bind.
        Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "OpenSans-Regular.ttf");
        holder.mainText.setTypeface(typeface);
        LinearLayoutManager mLayoutManager;
        // For example, a "first" group scrolls as a horizontal strip, while "second" or any other
        // cell name gives a vertical list.
        if (prepareHeadses.get(pos).getCellName().equals("first"))
            mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        else
            mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        // A new inner adapter and layout manager are set on every bind, so a recycled row shows
        // the new group's entries instead of the old ones.
        if (prepareHeadses != null && prepareHeadses.get(pos) != null) {
            Prepare_DashBoard_List_Adapter adapter = new Prepare_DashBoard_List_Adapter(mContext, prepareHeadses.get(pos), fragmentManager);
            holder.recyclerView.setHasFixedSize(true);
            // Takes the inner list out of nested scrolling, so it does not share scroll events
            // with an enclosing scrolling parent.
            holder.recyclerView.setNestedScrollingEnabled(false);
            holder.recyclerView.setLayoutManager(mLayoutManager);
            holder.recyclerView.setAdapter(adapter);
        }


    }


    @Override
    public int getItemCount() {
        return prepareHeadses.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mainText)
        TextView mainText;

        @BindView(R.id.recycler_view_main)
        RecyclerView recyclerView;


        public ViewHolder(View v) {
            super(v);
            // Fills mainText and recyclerView, which stay null before this call.
            ButterKnife.bind(this, v);
        }
    }
}
