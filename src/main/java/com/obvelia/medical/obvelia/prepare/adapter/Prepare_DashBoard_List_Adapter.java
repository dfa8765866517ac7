/*
 * Lists the body entries of one PrepareHeads group. The row layout comes from the group's cell
 * name: "first" gives image-and-title cards that open the test-series screen with the head id and
 * title, and "second" gives rows with image, name and doctor name that open Topic_Data_Activity
 * with the subject id. The cell name belongs to the group, so every row in one adapter uses the
 * same layout and viewType is ignored. Binding parses each entry's id into its holder, where the
 * click listener reads it.
 */
package com.obvelia.medical.obvelia.prepare.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.model.PrepareHeads;
import com.obvelia.medical.obvelia.prepare.Topic_Data_Activity;
import com.obvelia.medical.obvelia.prepare.fragment.Prepare_Second_TestSeries_Fragment;
import com.squareup.picasso.Picasso;

public class Prepare_DashBoard_List_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    PrepareHeads prepareHeads;
    private Activity mContext;
    FragmentManager fragmentManager;
    public Prepare_DashBoard_List_Adapter(Activity context, PrepareHeads prepareHeads1, FragmentManager fragmentManager) {
        mContext = context;
        prepareHeads = prepareHeads1;
        this.fragmentManager = fragmentManager;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // equals is called on the cell name, so the group must have a non-null cell name.
        if (prepareHeads.getCellName().equals("first")) {
            View child = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.cardview_layout_testseries_adapter, viewGroup, false);
            return new ViewHolder(child);
        } else if (prepareHeads.getCellName().equals("second")) {
            View child = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.prepare_list_adapter_2, viewGroup, false);
            return new ViewHolder2(child);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
        // The same cell-name test as in onCreateViewHolder picks the cast, so the cast matches the
        // holder type created for this adapter.
        if (prepareHeads.getCellName().equals("first")) {
            ViewHolder holder = (ViewHolder) viewHolder;
            try {
                // A failing image load shows the launcher icon. The placeholder and error image are
                // both the launcher icon, and fit() scales to the view's size.
                Picasso.with(mContext)
                        .load(prepareHeads.getPrepareDashboardBodies().get(pos).getImage())
                        .placeholder(R.drawable.ic_launcher)
                        .fit()
                        .error(R.drawable.ic_launcher)
                        .into(holder.imageView);
            } catch (RuntimeException e) {
                // If building the request throws, any pending load for this view is cancelled, so
                // a late result cannot replace the fallback icon set next.
                Picasso.with(mContext).cancelRequest(holder.imageView);
                holder.imageView.setImageResource(R.drawable.ic_launcher);
            }
            holder.mainText.setText(prepareHeads.getPrepareDashboardBodies().get(pos).getName());
            // parseInt sits outside the try, so an id such as "12" gives 12, while a non-numeric
            // or null id throws out of bind.
            holder.headID = Integer.parseInt(prepareHeads.getPrepareDashboardBodies().get(pos).getId());
            // Stored together with headID for the click intent.
            holder.headTitle = prepareHeads.getPrepareDashboardBodies().get(pos).getName();
        }
        if (prepareHeads.getCellName().equals("second")) {
            ViewHolder2 holder = (ViewHolder2) viewHolder;
            try {
                Picasso.with(mContext)
                        .load(prepareHeads.getPrepareDashboardBodies().get(pos).getImage())
                        .placeholder(R.drawable.ic_launcher)
                        .fit()
                        .error(R.drawable.ic_launcher)
                        .into(holder.imageView);
            } catch (RuntimeException e) {
                Picasso.with(mContext).cancelRequest(holder.imageView);
                holder.imageView.setImageResource(R.drawable.ic_launcher);
            }
            holder.mainText.setText(prepareHeads.getPrepareDashboardBodies().get(pos).getName());
            // Only the "second" layout has this second text view, which shows the doctor name.
            holder.mainText1.setText(prepareHeads.getPrepareDashboardBodies().get(pos).getDoctorName());
            // Parsed the same way as headID; the click listener sends it as the subjectId extra.
            holder.subjectId = Integer.parseInt(prepareHeads.getPrepareDashboardBodies().get(pos).getId());
        }
    }


    @Override
    public int getItemCount() {
        return prepareHeads.getPrepareDashboardBodies().size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cardview_layout_testseries_adapter_imageview)
        ImageView imageView;
        @BindView(R.id.title1)
        TextView mainText;
        /**
         * Written at each bind and read by the click listener, so a tap always uses the id of the
         * entry currently shown.
         */
        int headID;
        String headTitle;

        public ViewHolder(View v) {
            super(v);
            // Fills the @BindView fields from the row view; they stay null until this call.
            ButterKnife.bind(this, v);

            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {

                        // Sends headId, headTitle and outside=0. Any exception from building or
                        // starting the intent is caught, so a failed start leaves the tap with no
                        // effect.
                        Intent intent = new Intent(mContext, Prepare_Second_TestSeries_Fragment.class);
                        intent.putExtra("headId", headID);
                        intent.putExtra("headTitle", headTitle);
                        intent.putExtra("outside", 0);
                        mContext.startActivity(intent);
                    } catch (Exception e) {
                    }
                }
            });


        }
    }

    public class ViewHolder2 extends RecyclerView.ViewHolder {


        @BindView(com.obvelia.medicine.R.id.prepare_list_adapter_imageView)
        ImageView imageView;
        @BindView(R.id.package_list_textView2)
        TextView mainText;

        @BindView(R.id.package_list_textView3)
        TextView mainText1;

        int subjectId;


        public ViewHolder2(View v) {
            super(v);
            ButterKnife.bind(this, v);

            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(mContext, Topic_Data_Activity.class);
                    // refresh is a static field, so setting it to 1 here changes the value for the
                    // whole Topic_Data_Activity class, before the launch.
                    Topic_Data_Activity.refresh = 1;
                    intent.putExtra("subjectId", subjectId);
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
