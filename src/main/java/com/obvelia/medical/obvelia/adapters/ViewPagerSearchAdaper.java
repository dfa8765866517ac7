/*
 * Shows a list of PrepareSearch items, each as a row with three texts and an icon that Picasso
 * loads. On tap, a row records its item through DataHandlerPrepareSearches and then opens the
 * item's target with Helper.nextIntent. onBindViewHolder stores each item in its Holder, where the
 * click listener later reads it. Every position reports itself as its own view type, so a holder
 * made for one position is only recycled for that same position.
 */
package com.obvelia.medical.obvelia.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerPrepareSearches;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.model.PrepareSearch;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ViewPagerSearchAdaper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * getItemCount reads the size of this list directly, and addAll replaces it wholesale.
     */
    public ArrayList<PrepareSearch> prepareSearches;
    Context context;
    DataHandlerPrepareSearches dataHandlerPrepareSearches;
    SharedPreferences sharedPreferences;

    Activity activity;
    String aes;

    public ViewPagerSearchAdaper(Activity activity, ArrayList<PrepareSearch> prepareSearches, DataHandlerPrepareSearches dataHandlerPrepareSearches) {
        this.prepareSearches = prepareSearches;
        this.dataHandlerPrepareSearches = dataHandlerPrepareSearches;
        this.activity = activity;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing false leaves attaching the inflated row to RecyclerView. viewType is ignored, so
        // every position uses the same layout.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.prepare_search_adapter, parent, false);
        return new Holder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {

        Holder holder = (Holder) h;









        // position indexes prepareSearches directly, so it must lie within 0 to size-1 of the list
        // held at this moment.
        holder.text1.setText(prepareSearches.get(position).getTitle());
holder.text2.setText(prepareSearches.get(position).getSearchType());
holder.text3.setText(prepareSearches.get(position).getDiscription());


        // A RuntimeException while building or starting the Picasso load is caught and dropped, so
        // the image view keeps whatever it showed before.
        try {
                Picasso.with(activity).load(prepareSearches.get(position).getIcon()).into(holder.imageView);
            }


         catch (RuntimeException e) {


        }

        // Stored so the click listener sees this position's item. Before the first bind the field
        // is null, and a tap does nothing.
        holder.prepareSearch = prepareSearches.get(position);



    }



    @Override
    public int getItemCount() {
        return prepareSearches.size();
    }

    /**
     * Only the list reference changes here and no notify call is made, so the rows on screen
     * update only when the caller refreshes the RecyclerView.
     */
    public void addAll(ArrayList<PrepareSearch> prepareSearches) {


        this.prepareSearches = prepareSearches;
    }

    @Override
    public long getItemId(int position)
    {
        // Ids are just positions, so an item's id changes whenever it moves in the list.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Making each position its own type means a 20-item list can create up to 20 view types.
        // Each type has its own recycle pool, so holders are rarely reused across rows.
        return position;
    }




    /**
     * Declared as an inner class so the click handler can reach the adapter's
     * dataHandlerPrepareSearches and activity fields.
     */
    public class Holder extends RecyclerView.ViewHolder {
        PrepareSearch prepareSearch;
        public TextView text1,text2,text3;
        public ImageView imageView;

        public LinearLayout no_result_found;


        public Holder(final View itemView) {
            super(itemView);


            text1=itemView.findViewById(R.id.text1);
            text2=itemView.findViewById(R.id.text2);
            // text3 uses an id from com.obvelia.medicine.R, so the prepare_search_adapter layout
            // must contain that id.
            text3=itemView.findViewById(com.obvelia.medicine.R.id.text3);
            imageView=itemView.findViewById(R.id.image);



            // If the font asset cannot be loaded, the exception is swallowed and all three texts
            // keep the default typeface.
            try {
                Typeface typeface = Typeface.createFromAsset(itemView.getContext().getAssets(), "OpenSans-Regular.ttf");
                text1.setTypeface(typeface);
                text2.setTypeface(typeface);
                text3.setTypeface(typeface);
            }catch (Exception e){

            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // prepareSearch is null until onBindViewHolder has run for this holder, so an
                    // early tap is ignored.
                    if(prepareSearch!=null){


                        // The insert is skipped when no handler was passed to the adapter, but
                        // navigation below still runs.
                        if (dataHandlerPrepareSearches != null && itemView.getContext()!=null) {
                                dataHandlerPrepareSearches.insertPrepareSearch(prepareSearch,itemView.getContext());

                        }




                        Helper helper = new Helper();
                        // Sends the item's function and value with the adapter's activity as
                        // context, passing 1 as the fourth argument where the other row holders
                        // pass 0.
                        helper.nextIntent(prepareSearch.getFunction(),activity,prepareSearch.getValue(),1,null);
                    }



                }
            });



        }
    }
}
