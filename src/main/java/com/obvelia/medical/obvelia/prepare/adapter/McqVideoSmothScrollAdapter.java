/*
 * Fills a dialog's list with index entries for Topic_Data_Activity, each showing a name and a
 * module count. Each entry string is split into its parts. Tapping a row asks the activity to
 * scroll its main list to the position carried in the entry and then closes the dialog.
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
import com.obvelia.medical.obvelia.prepare.Topic_Data_Activity;

import java.util.ArrayList;

public class McqVideoSmothScrollAdapter extends BaseAdapter {

    Context con;
    Topic_Data_Activity topic_data_activity;
    public ArrayList<String> data;
    Dialog dialog;
    int fromMcq;

    public McqVideoSmothScrollAdapter(ArrayList<String> data, Context mycon, Dialog dialog, Topic_Data_Activity topic_data_activity, int frommcq) {
        this.data = data;
        this.con = mycon;
        this.topic_data_activity = topic_data_activity;
        this.dialog = dialog;
        this.fromMcq = frommcq;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    /**
     * Rows are reached by position only; getItem and getItemId carry no data.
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
    public View getView(final int position, View view, ViewGroup parent) {
        View vi = view;
        con = parent.getContext();
        LayoutInflater inflater = (LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call and the holder stays local, so the passed-in view is
        // not reused.
        vi = inflater.inflate(R.layout.index_select_filter, parent, false);
        ViewHolder holder = new ViewHolder();

        holder.text = (TextView) vi.findViewById(R.id.text);
        holder.text1 = vi.findViewById(R.id.text1);
        holder.linearLayout = vi.findViewById(R.id.linearLayout);

        // Entry format: name.::.moduleCount[.::.scrollPosition]
        String[] words = data.get(position).split(".::.");
        // split takes a regex, so each dot matches any character; "Cardio.::.12.::.40" yields
        // Cardio, 12 and 40. An entry with no separator leaves one part, and words[1] throws.
        holder.text.setText(words[0]);
        holder.text1.setText(words[1] + " Modules");
        int val = 0;
        // Without a third part the target stays 0, the top of the list; a third part that is not a
        // number makes parseInt throw.
        if (words.length > 2) {
            val = Integer.parseInt(words[2]);
        }

        Typeface myTypeface1 = Typeface.createFromAsset(con.getAssets(), "OpenSans-Regular.ttf");
        holder.text.setTypeface(myTypeface1);

        myTypeface1 = Typeface.createFromAsset(con.getAssets(), "OpenSans-Italic.ttf");
        holder.text1.setTypeface(myTypeface1);
        final int finalVal = val;
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The tap does nothing, and the dialog stays open, unless the activity, its main
                // list and the dialog all exist.
                if (topic_data_activity != null && topic_data_activity.recyclerViewMain != null && dialog != null) {
                    topic_data_activity.scrollRec(finalVal);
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
