/*
 * Feeds a list view with one row per country, reusing recycled rows, and sends a tap back to the
 * sign-up screen. getItem and getItemId expose the Country object and its numeric id, so the host
 * can read a selection by position. Each tap calls setCountry first and goToCourseList second, so
 * the course list is loaded for the country just set.
 */
package com.obvelia.medical.obvelia.signUpUserCredentials.fragments.adapters;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.loginSignUp.SignUpFragment;
import com.obvelia.medical.obvelia.model.Country;

import java.util.ArrayList;

/**
 * The country list of the sign-up country dialog. A tap hands the country to signUpFragment, whose
 * goToCourseList closes the dialog and loads that country's courses.
 */
public class SelectCountryAdapter extends BaseAdapter {

    ArrayList<Country> countries;
    Dialog dialog;
    Context con;
    SignUpFragment signUpFragment;

    /**
     * otherFragment is a slot for another host screen; SignUpFragment, the one caller, passes null.
     */
    public SelectCountryAdapter(ArrayList<Country> countries, Dialog dialog, Context con, Fragment otherFragment, SignUpFragment signUpFragment) {
        this.countries = countries;
        this.dialog = dialog;
        this.con = con;
        this.signUpFragment = signUpFragment;
    }

    @Override
    public int getCount() {
        return countries.size();
    }

    @Override
    public Object getItem(int i) {
        return countries.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The country's own id doubles as the row id, widened to a long.
        return countries.get(i).getId();
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        View rowView = view;
        // A recycled row keeps its views, so only a null convertView is inflated.
        if (rowView == null) {
            rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.selection_data_adapter, parent, false);
        }
        TextView text = rowView.findViewById(R.id.text1);
        LinearLayout linearLayout = rowView.findViewById(R.id.linear);
        text.setText(countries.get(position).getName());
        // The listener is replaced on every bind, so a recycled row answers with its current
        // position's country, not the one it first showed.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signUpFragment.setCountry(countries.get(position));
                signUpFragment.goToCourseList();
            }
        });
        return rowView;
    }
}
