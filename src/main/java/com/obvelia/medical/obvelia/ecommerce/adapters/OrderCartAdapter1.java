/*
 * Lists the cart items of a single order inside an order row, showing each item's first image, its
 * title and its delivery status. OrderCartAdapter builds one instance per bound order and hands it
 * that order's item list.
 */
package com.obvelia.medical.obvelia.ecommerce.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.model.CartItemsEcomOrder;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class OrderCartAdapter1 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    ArrayList<CartItemsEcomOrder> cartItemsEcomOrders;
    FragmentManager fragmentManager;



    public OrderCartAdapter1(Context context, ArrayList<CartItemsEcomOrder> cartItemsEcomOrders, FragmentManager fragmentManager) {
        this.context = context;
        this.cartItemsEcomOrders = cartItemsEcomOrders;
        this.fragmentManager = fragmentManager;
    }


    /**
     * Every item row inflates my_order_recycler_bottom regardless of view type.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemViewEven = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.my_order_recycler_bottom, viewGroup, false);
        return new GenericViewHolder(itemViewEven);
    }

    private CartItemsEcomOrder getItem(int position) {
        return cartItemsEcomOrders.get(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Any exception while binding is swallowed, so a row that fails keeps whatever its views
        // held from inflation or an earlier bind.
        try {
            CartItemsEcomOrder currentItem = getItem(i);
            GenericViewHolder bottomViewHolder = (OrderCartAdapter1.GenericViewHolder) viewHolder;
            // Only the first image is used. An empty first URL is passed to Picasso as null, and
            // an empty image list throws here, which skips setting the title and status as well.
            Picasso.with(context).load(currentItem.getImages().get(0).isEmpty() ? null : currentItem.getImages().get(0)).into(bottomViewHolder.imageView);
            bottomViewHolder.status.setText(currentItem.getDeliveryStatus());
            bottomViewHolder.bookName.setText(currentItem.getBookTitle());
            // The regular font is loaded from assets again on every bind.
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
            bottomViewHolder.status.setTypeface(typeface);
            bottomViewHolder.bookName.setTypeface(typeface);

        } catch (Exception e) {

        }
    }

    @Override
    public int getItemCount() {
        return cartItemsEcomOrders.size();
    }


    class GenericViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView bookName;
        TextView status;
        ImageView cancel;

        public GenericViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            bookName = itemView.findViewById(R.id.bookname);
            status = itemView.findViewById(R.id.status);
        }

    }


}
