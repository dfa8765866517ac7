/*
 * Fills a dialog's list with index entries for Prepare_Second_Page_Fragment, each row showing a
 * name and its module count. Each entry string is split into a name, a count and an optional list
 * position. Tapping a row makes the fragment scroll its main list to that position and then closes
 * the dialog.
 */
package com.obvelia.medical.obvelia.prepare.adapter;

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
import com.obvelia.medical.obvelia.prepare.fragment.Prepare_Second_Page_Fragment;

import java.util.ArrayList;

public class McqVideoSmothScrollAdapter_Fragment extends BaseAdapter {

    Context con;
    Prepare_Second_Page_Fragment prepare_second_page_fragment;
    public ArrayList<String> data;
    Dialog dialog;
    int fromMcq;

    public McqVideoSmothScrollAdapter_Fragment(ArrayList<String> data, Context mycon, Dialog dialog, Prepare_Second_Page_Fragment prepare_second_page_fragment, int frommcq) {
        this.data = data;
        this.con = mycon;
        this.prepare_second_page_fragment = prepare_second_page_fragment;
        this.dialog = dialog;
        this.fromMcq = frommcq;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    /**
     * getItem and getItemId return placeholders; callers identify rows by position.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View vi = view;
        con = parent.getContext();

        LayoutInflater inflater = (LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Each call inflates a fresh row and ignores the recycled view passed in.
        vi = inflater.inflate(R.layout.index_select_filter, parent, false);
        ViewHolder holder = new ViewHolder();

        holder.text = (TextView) vi.findViewById(R.id.text);
        holder.text1 = vi.findViewById(R.id.text1);
        holder.linearLayout = vi.findViewById(R.id.linearLayout);

        // Entry format: name.::.moduleCount[.::.scrollPosition]
        String[] words = data.get(position).split(".::.");
        // The separator is a regex in which each dot matches any character; for "Renal.::.8" the
        // parts are Renal and 8, and the scroll target falls back to 0.
        holder.text.setText(words[0]);
        holder.text1.setText(words[1] + " Modules");
        int val = 0;

        if (words.length > 2) {
            // Throws NumberFormatException if the third part is not a plain integer.
            val = Integer.parseInt(words[2]);
        }

        Typeface myTypeface1 = Typeface.createFromAsset(con.getAssets(), "OpenSans-Regular.ttf");
        holder.text.setTypeface(myTypeface1);


        myTypeface1 = Typeface.createFromAsset(con.getAssets(), "OpenSans-Italic.ttf");
        holder.text1.setTypeface(myTypeface1);

        // Copied into a final local so the click listener can capture it; each row keeps its own
        // target.
        final int finalVal = val;
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Scrolling and dismissing happen only when the fragment, its main list and the
                // dialog are all present; otherwise the tap is ignored.
                if (prepare_second_page_fragment != null && prepare_second_page_fragment.recyclerViewMain != null && dialog != null) {
                    prepare_second_page_fragment.scrollRec(finalVal);
                    dialog.dismiss();
                }
            }
        });

        return vi;
    }

    class ViewHolder {
        TextView text;
        TextView text1;
        LinearLayout linearLayout;
    }

}
