/*
 * Shows a list of search entries, each row with a title, a search type, a description and an icon.
 * Tapping a row first records the entry through the data handler and then opens the next screen
 * with Helper.nextIntent, using the entry's function and value. onBindViewHolder passes the list
 * item at the row's position into the holder's prepareSearch field. The click listener, set once
 * when the holder is built, reads that field, so a tap does nothing until the holder has been
 * bound.
 */
package com.obvelia.medical.obvelia.prepare.adapter;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerPrepareSearches;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.adapters.Helper;
import com.obvelia.medical.obvelia.model.PrepareSearch;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class PrepareSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The backing list, read by index in onBindViewHolder and by size in getItemCount, so every
     * bound position must lie inside it.
     */
    ArrayList<PrepareSearch> prepareSearches;
    Activity activity;
    /**
     * May be null; the click handler then skips recording the entry but still navigates.
     */
    DataHandlerPrepareSearches dataHandlerPrepareSearches;
    String aes;
    SharedPreferences sharedPreferences;

    public PrepareSearchAdapter(Activity activity, ArrayList<PrepareSearch> prepareSearches, DataHandlerPrepareSearches dataHandlerPrepareSearches) {
        this.prepareSearches = prepareSearches;
        this.dataHandlerPrepareSearches = dataHandlerPrepareSearches;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.prepare_search_adapter, parent, false);
        return new Holder(itemView);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Holder viewHolder = (Holder) holder;
        // Every bind rewrites all three texts, so a recycled row never keeps text from the item it
        // showed before.
        viewHolder.text1.setText(prepareSearches.get(position).getTitle());
        viewHolder.text2.setText(prepareSearches.get(position).getSearchType());
        viewHolder.text3.setText(prepareSearches.get(position).getDiscription());
        // A RuntimeException while building the icon request is caught, so the holder's item
        // assignment below still runs and the row stays clickable for the right entry.
        try {
            Picasso.with(activity.getApplicationContext())
                    .load(prepareSearches.get(position).getIcon())
                    .into(viewHolder.imageView);
        } catch (RuntimeException e) {
        }
        // Stores the bound item in the holder, so the single listener created per holder acts on
        // whichever item the holder shows now, even after recycling.
        viewHolder.prepareSearch = prepareSearches.get(position);
    }

    @Override
    public int getItemCount() {
        return prepareSearches.size();
    }

    /**
     * Swaps in the given list by reference; getItemCount and binding read from the new list
     * afterwards.
     */
    public void addAll(ArrayList<PrepareSearch> prepareSearches) {
        this.prepareSearches = prepareSearches;
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so an id names a slot in the list, not a particular
        // entry.
        return position;
    }

    public class Holder extends RecyclerView.ViewHolder {
        public TextView text1;
        public TextView text2;

        public TextView text3;
        public ImageView imageView;
        /**
         * Null until the first bind, which the click handler checks before doing anything.
         */
        PrepareSearch prepareSearch;

        public Holder(final View itemView) {
            super(itemView);
            text1 = itemView.findViewById(R.id.text1);
            text2 = itemView.findViewById(R.id.text2);
            text3 = itemView.findViewById(com.obvelia.medicine.R.id.text3);
            imageView = itemView.findViewById(R.id.image);
            try {
                // The font is read from assets once per holder; if loading fails the exception is
                // caught and the three texts keep their default typeface.
                Typeface typeface = Typeface.createFromAsset(itemView.getContext().getAssets(), "OpenSans-Regular.ttf");
                text1.setTypeface(typeface);
                text2.setTypeface(typeface);
                text3.setTypeface(typeface);
            } catch (Exception e) {
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (prepareSearch != null) {
                        if (dataHandlerPrepareSearches != null && itemView.getContext() != null) {
                            // Recording happens only when both the handler and the row's context
                            // are non-null, and always before navigation.
                            dataHandlerPrepareSearches.insertPrepareSearch(prepareSearch, itemView.getContext());
                        }
                        // Navigation runs whether or not recording took place.
                        new Helper().nextIntent(prepareSearch.getFunction(), activity, prepareSearch.getValue(), 1, null);
                    }

                }
            });
        }

    }

}
