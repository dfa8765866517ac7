/*
 * Each friend row puts one ReferredList entry into four TextViews: the name, what the friend is
 * enrolled in, the PrepCash earned and the referral date. The row layout must contain all four
 * ids.
 */
package com.obvelia.medical.obvelia.referAndEarn.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.model.ReferredList;

import java.util.ArrayList;

/**
 * The friends the user referred, as a table. Row 0 is the column header: the list from
 * VolleyOperations.getReferredList starts with an empty entry for it. A friend who applied the
 * referral coupon shows in green.
 */
public class Referred_List_Adapter extends RecyclerView.Adapter<Referred_List_Adapter.ViewHolder> {
    ArrayList<ReferredList> referredLists;

    public Referred_List_Adapter(ArrayList<ReferredList> referredLists) {
        this.referredLists = referredLists;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.referred_list_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Entry 0 is drawn as the header and the method returns early, so that entry's fields are
        // never read. The name colour is reset because a recycled holder may come from a green
        // friend row.
        if (position == 0) {
            holder.name.setText("Friend");
            holder.enrolled.setText("Enrolled in");
            holder.prepcash.setText("PrepCash");
            holder.date.setText("Referred on");
            holder.name.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.similarBlack));
            return;
        }
        ReferredList referred = referredLists.get(position);
        String name = referred.getName();
        // A null or empty name falls back to the phone number, so a friend saved without a name
        // still shows up.
        holder.name.setText(name == null || name.equals("") ? referred.getPhoneNo() : name);
        holder.enrolled.setText(referred.getInEnrolled());
        holder.prepcash.setText(referred.getPrepcashEarned());
        holder.date.setText(referred.getDate());
        // When getIsSuccessful() is 1 the name is green; any other value, such as 0, gives
        // near-black, which also resets the colour on recycled rows.
        int color = holder.itemView.getContext().getResources().getColor(referred.getIsSuccessful() == 1 ? R.color.colorgreen : R.color.similarBlack);
        holder.name.setTextColor(color);
    }

    @Override
    public int getItemCount() {
        // The count includes the header entry, so a list with one friend has size 2.
        return referredLists.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView name, enrolled, prepcash, date;

        ViewHolder(View itemView) {
            super(itemView);
            // Each view is looked up once per holder; if an id is missing, the field stays null
            // and the first setText call throws.
            name = itemView.findViewById(R.id.friend_name);
            enrolled = itemView.findViewById(R.id.friend_enrolled);
            prepcash = itemView.findViewById(R.id.friend_prepcash);
            date = itemView.findViewById(R.id.friend_date);
        }
    }
}
