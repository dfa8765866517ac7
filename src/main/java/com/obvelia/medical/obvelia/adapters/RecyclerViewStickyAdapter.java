/*
 * Shows dashboard entries as cards in a RecyclerView, each bound to the same add_bar layout. The
 * adapter keeps a reference to the caller's list, so editData changes that same list before
 * redrawing every row. Binding takes one of two paths. An entry whose function is "postSignup"
 * becomes a peach card with no step indicators. Any other entry gets a row of up to five step
 * views, shown according to the list length and coloured by the entry's own position. Each holder
 * also receives the entry, this adapter, the user, the API key, and the function name and URL
 * chosen for that entry.
 */
package com.obvelia.medical.obvelia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.model.DashBoardValues;
import com.obvelia.medical.obvelia.model.User;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class RecyclerViewStickyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor stores the caller's list as is, so removals in editData change the caller's
     * list too.
     */
    ArrayList<DashBoardValues> dashBoardValues;
    Context context;
    User user;
    String apiKey;


    public RecyclerViewStickyAdapter(Context context, ArrayList<DashBoardValues> dashBoardValues, User user, String apiKey) {
        this.context = context;
        this.dashBoardValues = dashBoardValues;
        this.apiKey = apiKey;
        this.user = user;
    }

    @Override
    public int getItemCount() {
        return dashBoardValues.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks a "postSignup" entry and 0 any other. Because equals is called on the
        // literal, a null function gives 0 instead of throwing.
        return "postSignup".equals(dashBoardValues.get(position).getFunction()) ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        // Both view types inflate add_bar and wrap it in ViewHolder14. onBindViewHolder checks the
        // function again itself.
        v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.add_bar, parent, false);
        ViewHolder14 vh = new ViewHolder14(v);
        return vh;

    }

    /**
     * Removes every entry whose order equals the argument, then redraws all rows. Stepping i back
     * after a removal rechecks the slot the next entry slid into, so adjacent matches are all
     * removed. For example, orders [3,3,5] with order 3 become [5].
     */
    public void editData(int order) {
        for (int i = 0; i < dashBoardValues.size(); i++) {
            if (order == dashBoardValues.get(i).getOrder()) {
                dashBoardValues.remove(dashBoardValues.get(i));
                i--;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        // Any exception while binding is caught and dropped. The holder then keeps whatever it had
        // been given up to that point.
        try {
            ViewHolder14 holder = (ViewHolder14) viewHolder;
            // The holder is handed the entry, this adapter, the user and the API key before any
            // view is changed.
            holder.dashBoardValues = dashBoardValues.get(position);
            holder.recyclerViewStickyAdapter = RecyclerViewStickyAdapter.this;
            holder.user = RecyclerViewStickyAdapter.this.user;
            holder.apiKey = apiKey;


            // Same test as getItemViewType, but called on the value, so a null function throws
            // here and the outer catch ends the bind.
            if (dashBoardValues.get(position).getFunction().equals("postSignup")) {
                // Sets a global flag in Constant whenever a postSignup entry is bound. Nothing in
                // this adapter resets it.
                Constant.notDetailsFiled = 1;
                holder.cardview.setBackgroundColor(context.getResources().getColor(R.color.color_peach));

                Picasso.with(context)
                        .load(dashBoardValues.get(position).getIcon())
                        .placeholder(R.drawable.ic_launcher)
                        .fit().error(R.drawable.ic_launcher)
                        .into(holder.image);

                // A postSignup card shows none of the five step views and no cross icon. The icon
                // is still set to a chevron before being hidden.
                holder.view2.setVisibility(View.GONE);
                holder.view3.setVisibility(View.GONE);
                holder.view4.setVisibility(View.GONE);
                holder.view5.setVisibility(View.GONE);
                holder.view1.setVisibility(View.GONE);
                holder.text2.setText(dashBoardValues.get(position).getSaleText());
                holder.text1.setText(dashBoardValues.get(position).getName());
                holder.imageViewCross.setImageResource(R.drawable.ic_chevron_right);
                holder.imageViewCross.setVisibility(View.GONE);

                holder.text1.setTextColor(context.getResources().getColor(R.color.redform));
                holder.text2.setTextColor(context.getResources().getColor(R.color.similarBlack));


                // For postSignup the holder's function name is the entry's function itself. Other
                // entries use getOnCLick instead.
                holder.functionName = dashBoardValues.get(position).getFunction();
                holder.url = dashBoardValues.get(position).getUrl();

            } else {

                // Shows as many step views as there are entries, counting from view1. For example,
                // a list of 3 makes view1 to view3 visible and hides view4 and view5. A size of 0
                // or above 5 matches no case and leaves visibility as the holder already had it.
                switch (dashBoardValues.size()) {
                    case 1:

                        holder.view2.setVisibility(View.GONE);
                        holder.view3.setVisibility(View.GONE);
                        holder.view4.setVisibility(View.GONE);
                        holder.view5.setVisibility(View.GONE);
                        holder.view1.setVisibility(View.VISIBLE);

                        break;
                    case 2:

                        holder.view2.setVisibility(View.VISIBLE);
                        holder.view3.setVisibility(View.GONE);
                        holder.view4.setVisibility(View.GONE);
                        holder.view5.setVisibility(View.GONE);
                        holder.view1.setVisibility(View.VISIBLE);
                        break;

                    case 3:

                        holder.view2.setVisibility(View.VISIBLE);
                        holder.view3.setVisibility(View.VISIBLE);
                        holder.view4.setVisibility(View.GONE);
                        holder.view5.setVisibility(View.GONE);
                        holder.view1.setVisibility(View.VISIBLE);


                        break;
                    case 4:

                        holder.view2.setVisibility(View.VISIBLE);
                        holder.view3.setVisibility(View.VISIBLE);
                        holder.view4.setVisibility(View.VISIBLE);
                        holder.view5.setVisibility(View.GONE);
                        holder.view1.setVisibility(View.VISIBLE);
                        break;
                    case 5:

                        holder.view2.setVisibility(View.VISIBLE);
                        holder.view3.setVisibility(View.VISIBLE);
                        holder.view4.setVisibility(View.VISIBLE);
                        holder.view5.setVisibility(View.VISIBLE);
                        holder.view1.setVisibility(View.VISIBLE);

                }

                // Marks the step at this row's position red and each earlier step grey. For
                // example, position 2 colours view1 and view2 grey and view3 red. Later steps are
                // not recoloured, and positions above 4 change no colour.
                switch (position) {
                    case 0:
                        holder.view1.setBackgroundColor(context.getResources().getColor(R.color.colorred));
                        break;
                    case 1:
                        holder.view2.setBackgroundColor(context.getResources().getColor(R.color.colorred));
                        holder.view1.setBackgroundColor(context.getResources().getColor(R.color.colorgrey));
                        break;

                    case 2:
                        holder.view2.setBackgroundColor(context.getResources().getColor(R.color.colorgrey));
                        holder.view3.setBackgroundColor(context.getResources().getColor(R.color.colorred));
                        holder.view1.setBackgroundColor(context.getResources().getColor(R.color.colorgrey));
                        break;

                    case 3:
                        holder.view2.setBackgroundColor(context.getResources().getColor(R.color.colorgrey));
                        holder.view3.setBackgroundColor(context.getResources().getColor(R.color.colorgrey));
                        holder.view4.setBackgroundColor(context.getResources().getColor(R.color.colorred));
                        holder.view1.setBackgroundColor(context.getResources().getColor(R.color.colorgrey));
                        break;

                    case 4:
                        holder.view2.setBackgroundColor(context.getResources().getColor(R.color.colorgrey));
                        holder.view3.setBackgroundColor(context.getResources().getColor(R.color.colorgrey));
                        holder.view4.setBackgroundColor(context.getResources().getColor(R.color.colorgrey));
                        holder.view5.setBackgroundColor(context.getResources().getColor(R.color.colorred));
                        holder.view1.setBackgroundColor(context.getResources().getColor(R.color.colorgrey));

                }

                holder.functionName = dashBoardValues.get(position).getOnCLick();
                holder.url = dashBoardValues.get(position).getUrl();
                // Sale text containing the ".::." marker is split in two: text2 gets the first
                // part and text3 the second. Without the marker, both are cleared.
                if (dashBoardValues.get(position).getSaleText().contains(".::.")) {
                    String[] temp = dashBoardValues.get(position).getSaleText().split("\\.::\\.");
                    holder.text2.setText(temp[0]);
                    holder.text3.setText(temp[1]);
                } else {
                    holder.text2.setText("");
                    holder.text3.setText("");
                }
                holder.text1.setText(dashBoardValues.get(position).getName());

                // A failing Picasso call is caught here instead of reaching the outer catch. The
                // launcher icon serves as both placeholder and error image.
                try {
                    Picasso.with(context)
                            .load(dashBoardValues.get(position).getIcon())
                            .placeholder(R.drawable.ic_launcher)
                            .fit().error(R.drawable.ic_launcher)
                            .into(holder.image);


                } catch (Exception e) {

                }


                dashBoardValues.get(position).getBgColor().split(",");
                holder.linearLayout.getBackground();

            }

        } catch (Exception e1) {

        }

    }


}
