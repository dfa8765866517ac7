/*
 * Lists the users who liked a post by reusing the comment row layout, with the name in the first
 * text view, the user's category name in the second and the avatar loaded with Picasso. Rows are
 * inflated fresh on each call. getItem returns null and getItemId returns 0, so callers index data
 * directly.
 */
package com.obvelia.medical.obvelia.discussion.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.discussion.get_set.get_like;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class Like_Adapter extends BaseAdapter {
    Context context;
    ArrayList<get_like> data;

    public Like_Adapter(ArrayList<get_like> data) {
        this.data = data;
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
    public View getView(int i, View convertView, ViewGroup parent) {
        context = parent.getContext();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The comment row layout is reused, so its two text views carry name and category here,
        // not name and comment.
        View view = inflater.inflate(R.layout.comment_adapter, parent, false);

        CircleImageView img= view.findViewById(R.id.imageView2);
        TextView name_txt= view.findViewById(R.id.textView1);
        TextView msg_txt= view.findViewById(R.id.textView2);

        name_txt.setText(data.get(i).getName());
        msg_txt.setText(data.get(i).getUser_category_name());

        // The default user drawable shows while loading and stays if the image fails.
        Picasso.with(context)
                .load(data.get(i).getImage())
                .placeholder(R.drawable.defaultuser)
                .error(R.drawable.defaultuser).into(img);

        return view;
    }
}
