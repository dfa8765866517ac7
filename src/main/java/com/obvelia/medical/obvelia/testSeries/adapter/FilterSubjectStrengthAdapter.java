/*
 * Lists subject-strength filter labels as rows in a dialog, each with a colour swatch chosen from
 * the label text. Tapping a row passes that label to the subject strength fragment's filterData
 * and then closes the dialog.
 */
package com.obvelia.medical.obvelia.testSeries.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.testSeries.fragments.SubjectStrengthFragment;

import java.util.ArrayList;

public class FilterSubjectStrengthAdapter extends BaseAdapter {

    /**
     * Row labels; getCount and getView read this list by position, so its order is the on-screen
     * order.
     */
    public ArrayList<String> data;
    SubjectStrengthFragment subjectStrengthFragment;
    Context con;
    Dialog dialog;

    public FilterSubjectStrengthAdapter(ArrayList<String> data, Context con,Dialog dialog,SubjectStrengthFragment subjectStrengthFragment) {
        this.data = data;
        this.con = con;
        this.subjectStrengthFragment = subjectStrengthFragment;
        this.dialog = dialog;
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
    public View getView(final int position, View view, ViewGroup parent) {
        // The stored context is replaced by the parent's on every call, and a new row is inflated
        // each time rather than reusing view, so the holder only groups the lookups for this one
        // row.
        con = parent.getContext();

        LayoutInflater inflater = (LayoutInflater) con
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.filter_subject_strength_adapter, parent, false);

        final ViewHolder viewHolder = new ViewHolder();

        viewHolder.text =  rowView.findViewById(R.id.text);
        viewHolder.text1 =  rowView.findViewById(R.id.text1);
        viewHolder.linearLayout = rowView.findViewById(R.id.linearLayout);

        viewHolder.text.setText(data.get(position));

        // Only these four exact upper-case labels pick a swatch; for example "Weak" matches no
        // case, so text1 keeps the background from the layout.
        switch (data.get(position)) {
            case "ALL":
                viewHolder.text1.setBackgroundResource(R.drawable.butgreen);
                break;
            case "WEAK":
                viewHolder.text1.setBackgroundResource(R.drawable.butred);
                break;
            case "NEED FOCUS":
                viewHolder.text1.setBackgroundResource(R.drawable.butlightcoral);
                break;
            case "STRONG":
                viewHolder.text1.setBackgroundResource(R.drawable.butenrolgreen);
                break;
        }


        Typeface myfont = Typeface.createFromAsset(con.getAssets(), "OpenSans-Regular.ttf");
        viewHolder.text.setTypeface(myfont);

        viewHolder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With no fragment set, a tap does nothing and the dialog stays open; otherwise
                // the filter runs before the dialog is dismissed.
                if (subjectStrengthFragment != null) {

                    subjectStrengthFragment.filterData(data.get(position));
                    dialog.dismiss();
                }
            }
        });

        return rowView;
    }

    class ViewHolder {
        TextView text,text1;
        LinearLayout linearLayout;
    }
}
