/*
 * Shows replies to a comment, one freshly inflated row per item of the list passed in, with the
 * user's name, the reply text and the avatar loaded with Picasso. It has no click handling.
 * getItem returns null and getItemId returns 0 for every position, so callers must read data
 * themselves.
 */
package com.obvelia.medical.obvelia.discussion.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.discussion.get_set.get_reply_comment;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class Reply_Comment_Adapter extends BaseAdapter {
    Context context;
    ArrayList<get_reply_comment> data;

    public Reply_Comment_Adapter(ArrayList<get_reply_comment> data) {
        this.data = data;
    }

    /**
     * Built anew in each getView call and not attached to the row, so views are looked up on every
     * call.
     */
    static class ViewHolder {
        TextView name_txt, msg_txt;
        CircleImageView img;
        int counter = 0;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        context = parent.getContext();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Uses its own reply layout, which must contain imageView2, textView1 and textView2.
        View view = inflater.inflate(R.layout.reply_comment_adapter, parent, false);

        final ViewHolder holder = new ViewHolder();
        holder.img= view.findViewById(R.id.imageView2);
        holder.name_txt= view.findViewById(R.id.textView1);
        holder.msg_txt= view.findViewById(R.id.textView2);

        holder.name_txt.setText(data.get(position).getUser_name());
        holder.msg_txt.setText(data.get(position).getComment());

        // The default user drawable is shown while loading and kept if the avatar fails.
        Picasso.with(context)
                .load(data.get(position).getUser_image())
                .placeholder(R.drawable.defaultuser)
                .error(R.drawable.defaultuser).into(holder.img);

        return view;
    }
}
