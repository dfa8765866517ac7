/*
 * Shows a list of comments, one row per item of the list passed in, each row filled with the
 * commenter's name, comment text and avatar. Tapping a row's reply button writes the post id given
 * to the constructor and that comment's id into the "medicine" shared preferences. It then opens
 * Comment_Reply_Activity and finishes the hosting activity, so the reply screen gets both ids from
 * those preferences and not from the intent.
 */
package com.obvelia.medical.obvelia.discussion.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.discussion.activity.Comment_Reply_Activity;
import com.obvelia.medical.obvelia.discussion.get_set.get_comment;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class Comment_Adapter extends BaseAdapter {
    Context context;
    ArrayList<get_comment> data;
    /**
     * Obtained from pref inside the reply click handler; both stay null until getView has run
     * once.
     */
    SharedPreferences.Editor pref_edit;
    SharedPreferences pref;

    /**
     * One post id for every row, saved as "postid" whenever any row's reply button is tapped.
     */
    String postid;
    public Comment_Adapter(ArrayList<get_comment> data,String postid) {
        this.data = data;
        this.postid=postid;
    }

    /**
     * Built anew in every getView call and never attached to the row, so each call looks its views
     * up again.
     */
    static class ViewHolder {
        TextView name_txt, msg_txt;
        CircleImageView img;
        TextView reply_btn;

        LinearLayout childcomment_layout;
        int counter = 0;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns null for every position, and getItemId returns 0, so callers must index data
        // directly.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The parent's context is kept for the click handler, which casts it to Activity to finish
        // it, so the list must sit in an Activity context.
        context = parent.getContext();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // A fresh row is inflated on every call, without reusing convertView.
        View view = inflater.inflate(R.layout.comment_adapter, parent, false);
        pref = context.getSharedPreferences("medicine", Context.MODE_PRIVATE);
        final ViewHolder holder = new ViewHolder();
        holder.img = (CircleImageView) view.findViewById(R.id.imageView2);
        holder.name_txt = (TextView) view.findViewById(R.id.textView1);
        holder.msg_txt = (TextView) view.findViewById(R.id.textView2);
        holder.reply_btn = view.findViewById(R.id.reply_btn);

        holder.name_txt.setText(data.get(position).getUser_name());
        holder.msg_txt.setText(data.get(position).getComment());

        // The default user drawable shows while the avatar loads and stays if loading fails.
        Picasso.with(context)
                .load(data.get(position).getUser_image())
                .placeholder(R.drawable.defaultuser)
                .error(R.drawable.defaultuser).into(holder.img);

        holder.reply_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pref_edit = pref.edit();
                pref_edit.putString("postid", postid);
                pref_edit.putString("parent_comment_id",data.get(position).getId());
                // commit writes synchronously, so both ids are stored before the reply screen
                // starts and reads them.
                pref_edit.commit();

                Intent intent = new Intent(context, Comment_Reply_Activity.class);
                // The current screen is finished after the reply screen starts, so going back does
                // not return to it.
                context.startActivity(intent);
                ((Activity) context).finish();
            }
        });

        return view;
    }
}
