/*
 * Shows refer-and-earn offer cards in a RecyclerView, one per model ReferAndEarn item.
 * onCreateViewHolder inflates a card and hands it to ViewHolder, whose fields ButterKnife fills.
 * onBindViewHolder then sets texts and fonts, loads the app and profile images with Picasso, and
 * shows or hides the friend section and the subscribe button. It also attaches click listeners
 * that open the subscribe link or the app's store page. Any exception during binding is caught and
 * ignored, leaving the card with whatever had been set before it.
 */
package com.obvelia.medical.obvelia.referAndEarn.adapters;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.model.ReferAndEarn;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class Earn_Free_Prepcash_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    ArrayList<ReferAndEarn> referAndEarns;

    /**
     * Activity used to inflate cards, read font assets, drive Picasso and start the view intents.
     */
    Activity con;

    public Earn_Free_Prepcash_Adapter(ArrayList<ReferAndEarn> referAndEarns, Activity con) {


        this.referAndEarns = referAndEarns;
        this.con = con;
    }

    @Override
    public int getItemCount() {
        return referAndEarns.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = (LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.earn_free_prepcash_adapter, parent, false);

        RecyclerView.ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        try {
            ViewHolder viewHolder = (Earn_Free_Prepcash_Adapter.ViewHolder) holder;
            viewHolder.name.setText(referAndEarns.get(position).getName());
            // Both faces load the same asset, so all six text views get one font; each bind
            // creates them anew.
            Typeface tf = Typeface.createFromAsset(con.getAssets(), "OpenSans-Regular.ttf");
            Typeface tf2 = Typeface.createFromAsset(con.getAssets(), "OpenSans-Regular.ttf");
            viewHolder.name.setTypeface(tf);
            viewHolder.downloadText.setTypeface(tf);
            viewHolder.subscribeText.setTypeface(tf);
            viewHolder.prepcashEarned.setTypeface(tf);
            viewHolder.text.setTypeface(tf2);
            viewHolder.text2.setTypeface(tf2);
            try {
                // Picasso shows the launcher icon while loading and when the load fails. If
                // building the request itself throws, any pending request on the view is cancelled
                // and the icon is set directly, so a reused card does not receive a late image.
                Picasso.with(con).load(referAndEarns.get(position).getAppImage()).placeholder(R.drawable.ic_launcher).fit().error(R.drawable.ic_launcher).into(viewHolder.image);
            } catch (Exception e) {
                Picasso.with(con).cancelRequest(viewHolder.image);
                viewHolder.image.setImageResource(R.drawable.ic_launcher);
            }
            try {
                Picasso.with(con).load(referAndEarns.get(position).getProfilePic()).placeholder(R.drawable.ic_launcher).fit().error(R.drawable.ic_launcher).into(viewHolder.personImage);
            } catch (Exception e) {
                Picasso.with(con).cancelRequest(viewHolder.personImage);
                viewHolder.personImage.setImageResource(R.drawable.ic_launcher);
            }
            // Only a value of exactly 1 shows the friend section; 0 or any other value hides it.
            if (referAndEarns.get(position).getFromFriend() == 1)
                viewHolder.linearLayout.setVisibility(View.VISIBLE);
            else
                viewHolder.linearLayout.setVisibility(View.GONE);
            viewHolder.downloadText.setText(referAndEarns.get(position).getDownloadText());
            viewHolder.subscribeText.setText(referAndEarns.get(position).getSubscribeText());
            // The earned amount arrives as HTML markup and is rendered as styled text.
            viewHolder.prepcashEarned.setText(Html.fromHtml(referAndEarns.get(position).getPrepCashEarned()));
            viewHolder.nameOfPerson.setText(referAndEarns.get(position).getName());
            // This overwrites the name set at the top, so name_txt ends up showing the title while
            // nameOfPerson carries the name.
            viewHolder.name.setText(referAndEarns.get(position).getTitle());

            //if the user is subscribed then we should hide the Subscribe Now
            if(referAndEarns.get(position).getIsSubscribed()!=0)
            {
                viewHolder.subscribeText.setVisibility(View.GONE);
            }
            else
            {
                viewHolder.subscribeText.setVisibility(View.VISIBLE);
            }

            // The listeners capture the position given at bind time and look the item up again
            // when tapped.
            viewHolder.subscribeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Uri uri = Uri.parse(referAndEarns.get(position).getSubScribeTextUrl());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    con.startActivity(intent);
                }
            });

            viewHolder.downloadText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The download value is appended as a package id to a market-scheme link
                    // first. If no installed app handles that scheme, the
                    // ActivityNotFoundException leads to the Play Store web page with the same id.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + referAndEarns.get(position).getDownloadTextUrl()));
                    try {
                        con.startActivity(intent);
                    } catch (ActivityNotFoundException anfe) {
                        con.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=" + referAndEarns.get(position).getDownloadTextUrl())));
                    }
                }
            });

        } catch (Exception e) {

        }
    }

    /**
     * Holds the card's views. ButterKnife.bind in the constructor fills every annotated field
     * through the generated binding class, which throws if any id is missing.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.name_txt)
        TextView name;
        @BindView(R.id.download_txt_btn)
        TextView downloadText;
        @BindView(R.id.subscribe_txt_btn)
        TextView subscribeText;
        @BindView(R.id.prepcash_earned_amount_txt)
        TextView prepcashEarned;
        @BindView(com.obvelia.medicine.R.id.name)
        TextView nameOfPerson;
        @BindView(R.id.user_img)
        ImageView personImage;
        @BindView(R.id.friends)
        LinearLayout linearLayout;

        @BindView(R.id.text)
        TextView text;

        @BindView(R.id.text2)
        TextView text2;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

    public void sendSms() {

    }
}
