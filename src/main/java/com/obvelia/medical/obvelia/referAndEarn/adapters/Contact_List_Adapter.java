/*
 * Displays phone contacts as checkable rows and keeps the static
 * ReferAndEarn.selectedContactsHashMap, keyed by phone number, in step with each row's checkbox.
 * getView builds every row from scratch and sets its checked state from selectAll or from map
 * membership. It attaches the listeners only after that, so drawing a row never alters the map.
 * Tapping a row flips its checkbox, and the checkbox listener adds or removes the contact and
 * shows or hides the fragment's send view, hiding it once the map is empty.
 */
package com.obvelia.medical.obvelia.referAndEarn.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.model.Contacts;
import com.obvelia.medical.obvelia.referAndEarn.fragments.ReferAndEarn;

import java.util.ArrayList;

public class Contact_List_Adapter extends BaseAdapter {

    ArrayList<Contacts> data;
    Context con;
    /**
     * Flag read by getView: a value of 1 draws every row checked. It is reset to 0 when a selected
     * contact is unchecked, and rows drawn after that fall back to map membership.
     */
    public int selectAll;
    ReferAndEarn referAndEarn;

    public Contact_List_Adapter(ArrayList<Contacts> data, int selectAll, ReferAndEarn referAndEarn) {

        this.data = data;
        this.selectAll = selectAll;
        this.referAndEarn = referAndEarn;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        con = viewGroup.getContext();
        LayoutInflater layoutInflater = (LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call and the passed-in view is discarded, so each row
        // gets its own Holder and its own listeners tied to its position.
        view = layoutInflater.inflate(R.layout.contact_list_adapter, viewGroup, false);
        final Holder holder = new Holder();

        holder.contact_txt = view.findViewById(R.id.contact_txt);
        holder.contact_name_txt = view.findViewById(R.id.contact_name_txt);
        holder.radio_btn = view.findViewById(R.id.radio_btn);
        holder.user_img = view.findViewById(R.id.user_img);
        holder.contact_txt.setText(data.get(position).getPhoneNumber());
        holder.contact_name_txt.setText(data.get(position).getName());
        if (selectAll == 1) {
            holder.radio_btn.setChecked(true);
        } else if (ReferAndEarn.selectedContactsHashMap != null &&
                ReferAndEarn.selectedContactsHashMap.containsKey(data.get(position).getPhoneNumber())) {
            holder.radio_btn.setChecked(true);
        } else {
            holder.radio_btn.setChecked(false);
        }

        // Flipping the checkbox here fires its change listener below, so a row tap updates the map
        // exactly as a direct checkbox tap does.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.radio_btn.isChecked())
                    holder.radio_btn.setChecked(false);
                else
                    holder.radio_btn.setChecked(true);
            }
        });

        holder.radio_btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    // Adding only when the key is absent means two contacts with the same number
                    // share one entry, and the first one checked is the one kept.
                    if (ReferAndEarn.selectedContactsHashMap != null && !ReferAndEarn.selectedContactsHashMap.containsKey(data.get(position).getPhoneNumber())) {

                        ReferAndEarn.selectedContactsHashMap.put(data.get(position).getPhoneNumber(), data.get(position));
                        if (referAndEarn != null && referAndEarn.send != null) {
                            referAndEarn.send.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    if (ReferAndEarn.selectedContactsHashMap != null && ReferAndEarn.selectedContactsHashMap.containsKey(data.get(position).getPhoneNumber())) {
                        ReferAndEarn.selectedContactsHashMap.remove(data.get(position).getPhoneNumber());

                        // The send view is hidden only when the last selection is removed; for
                        // example, unchecking one of three selected contacts leaves it visible.
                        if (referAndEarn != null && referAndEarn.send != null && ReferAndEarn.selectedContactsHashMap.size() == 0) {
                            referAndEarn.send.setVisibility(View.GONE);
                        }

                        selectAll = 0;
                    }
                }
            }
        });

        return view;
    }

    class Holder {
        TextView contact_txt, contact_name_txt;
        CheckBox radio_btn;
        ImageView user_img;
    }
}
