/*
 * Shows stored notifications as rows of date, title, description and an image loaded by Picasso,
 * tinting unread rows light red and read ones white. Each bound holder keeps its Notification. The
 * row's click handler uses it to mark the item read through DatabaseOperationsMain and to pass its
 * function and value to NotificationHelper.nextIntent. The context must be an Activity, since the
 * click handler casts it.
 */
package com.obvelia.medical.obvelia.notification;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseOperationsMain;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.model.Notification;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class MainAdapter extends RecyclerView.Adapter<MainAdapter.ViewHolder> {

    ArrayList<Notification> notifications;
    private Context mContext;
    String aes;

    public MainAdapter(Context activity, ArrayList<Notification> notifications, String aes) {
        this.mContext = activity;
        this.aes = aes;
        this.notifications = notifications;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.notification_recycler_view_adapter1, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The image is loaded last, so a failing image path (e.g. an empty one) cannot leave an
        // earlier item's texts or colour; it is logged and the row shows the launcher icon.
        try {
            final Notification notification = notifications.get(position);
            // Storing the Notification on the holder lets the click listener, set once in the
            // constructor, act on whichever item the recycled row currently shows.
            holder.notification = notification;
            holder.date.setText(notification.getDate());
            Typeface font1 = null;
            // Font loading sits in its own try, so a missing asset only keeps the default typeface
            // and the texts below are still set.
            try {
                font1 = Typeface.createFromAsset(mContext.getAssets(), "OpenSans-Regular.ttf");
                holder.title.setTypeface(font1);
                holder.discription.setTypeface(font1);
                holder.date.setTypeface(font1);
                font1 = Typeface.createFromAsset(mContext.getAssets(), "OpenSans-Regular.ttf");
                holder.title.setTypeface(font1);
            } catch (Exception e) {
            }
            holder.title.setText(notification.getTitle());
            holder.discription.setText(notification.getDiscription());
            // Only a read flag of 1 counts as read; 0 or any other value gets the unread colour.
            if (notification.getRead() == 1) {
                holder.linearLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            } else {
                holder.linearLayout.setBackgroundColor(mContext.getResources().getColor(R.color.light_red));
            }
            Picasso.with(mContext).load(notification.getImage()).placeholder(R.mipmap.ic_launcher).fit().error(R.mipmap.ic_launcher).into(holder.imageView);
        } catch (Exception e) {
            Log.e("MainAdapter", "Failed to bind notification at " + position, e);
            // Cancelling any pending Picasso request before setting the icon stops a late load for
            // a previous item from replacing it.
            Picasso.with(mContext).cancelRequest(holder.imageView);
            holder.imageView.setImageResource(R.mipmap.ic_launcher);
        }
    }

    @Override
    public int getItemCount() {
        // Reads the caller's list directly, so that list must be non-null whenever the
        // RecyclerView asks for the count.
        return notifications.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.linear)
        LinearLayout linearLayout;
        @BindView(R.id.image)
        ImageView imageView;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.discription)
        TextView discription;
        @BindView(com.obvelia.medicine.R.id.date)
        TextView date;
        Notification notification;

        public ViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Setting resumeFlag to 1 makes the next commonfunction call in
                        // NotificationFragment skip its network refresh and reset the flag to 0.
                        NotificationFragment.resumeFlag = 1;
                        new DatabaseOperationsMain().updateNotification(notification.getId());

                        NotificationHelper helper = new NotificationHelper();
                        // Any exception from the database update, the Activity cast or the
                        // navigation is caught and ignored, so a failing tap leaves the screen as
                        // it is.
                        helper.nextIntent(notification.getFunction(), notification.getValue(), (Activity) mContext, 0, mContext);
                    } catch (Exception e) {

                    }
                }
            });
        }
    }
}
