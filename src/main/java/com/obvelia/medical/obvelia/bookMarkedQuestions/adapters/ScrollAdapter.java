/*
 * Backs a dialog list of bookmark groups, with each entry packed as a ".::."-separated string.
 * getView inflates a new row on every call and shows the group name and its bookmark count.
 * Tapping a row scrolls the BookMarkSecondFragment list to the stored position and closes the
 * dialog. getItem and getItemId return null and 0, so only getCount and getView carry data.
 */
package com.obvelia.medical.obvelia.bookMarkedQuestions.adapters;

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
import com.obvelia.medical.obvelia.bookMarkedQuestions.Fragments.BookMarkSecondFragment;

import java.util.ArrayList;

public class ScrollAdapter extends BaseAdapter {

    /**
     * Entries such as "Cardiology.::.12.::.5", where the third field is optional.
     */
    public ArrayList<String> data;
    Context con;
    Dialog dialog;
    BookMarkSecondFragment bookMarkSecondFragment;

    public ScrollAdapter(ArrayList<String> data, Dialog dialog, BookMarkSecondFragment bookMarkSecondFragment,Context con) {
        this.data = data;
        this.con = con;
        this.dialog=dialog;
        this.bookMarkSecondFragment=bookMarkSecondFragment;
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
    public View getView(int position, final View convertView, ViewGroup parent) {

        // The context is taken from the parent on each call and replaces the constructor's value.
        con = parent.getContext();
        LayoutInflater li = (LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call and convertView is not reused, so the ViewHolder
        // only groups this row's views locally.
        View v = li.inflate(R.layout.index_select_filter, parent, false);

        ViewHolder holder;

        holder = new ViewHolder();
        holder.text = (TextView) v.findViewById(R.id.text);
        holder.text1 = (TextView) v.findViewById(R.id.text1);
        holder.linearLayout = (LinearLayout) v.findViewById(R.id.linearLayout);
        // entry: name.::.count, optionally followed by .::.scroll position
        final String[] fields=data.get(position).split(".::.");
        int scrollPos=0;
        // Without a third field the list scrolls to position 0. Example: "Cardiology.::.12.::.5"
        // shows "Cardiology" and "12 Bookmarks" and scrolls to 5, while "Renal.::.3" scrolls to 0.
        if(fields.length>2){
            scrollPos=Integer.parseInt(fields[2]);
        }
        holder.text.setText(fields[0]);
        holder.text1.setText(fields[1]+" Bookmarks");

        Typeface custom_font = Typeface.createFromAsset(con.getAssets(), "OpenSans-Regular.ttf");
        holder.text.setTypeface(custom_font);

        Typeface custom_font1 = Typeface.createFromAsset(con.getAssets(), "OpenSans-Italic.ttf");
        holder.text1.setTypeface(custom_font1);

        // Copied into a final local so the anonymous listener can capture it.
        final int finalScrollPos = scrollPos;
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bookMarkSecondFragment.recyclerView.scrollToPosition(finalScrollPos);
                // The dialog closes after the scroll is requested.
                dialog.dismiss();
            }
        });

        return v;
    }

    class ViewHolder {
        TextView text,text1;
        LinearLayout linearLayout;
    }
}
