/*
 * Shows a list of orders, one row per order, with its order number, total payment, delivery text
 * and a nested vertical list of that order's cart items drawn by OrderCartAdapter1. Tapping a
 * row's track area opens a TrackOrder screen for that order number in the shared fragment
 * container, unless a payment screen is already added. Volley sends a cancel request for one order
 * number. When the reply has a status of "1", it marks the order cancelled through
 * databaseHandlerEcommerce, passing the DatabaseHandler built in the constructor, and re-attaches
 * the order detail screen. The fragment manager passed in is used by the click handler and by
 * Volley, and is handed to every nested adapter.
 */
package com.obvelia.medical.obvelia.ecommerce.adapters;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandler;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandlerEcommerce;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.ecommerce.fragments.EcommercePayment;
import com.obvelia.medical.obvelia.ecommerce.fragments.OrderDetail;
import com.obvelia.medical.obvelia.ecommerce.fragments.TrackOrder;
import com.obvelia.medical.obvelia.model.MyOrdersEcom;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderCartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    ArrayList<MyOrdersEcom> myOrdersEcom;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    FragmentManager fragmentManager;
    /**
     * Both handlers are built once per adapter; Volley passes databaseHandler into
     * databaseHandlerEcommerce.cancelOrder.
     */
    DatabaseHandlerEcommerce databaseHandlerEcommerce;
    DatabaseHandler databaseHandler;

    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;

    public OrderCartAdapter(Context context, ArrayList<MyOrdersEcom> myOrdersEcom, FragmentManager fragmentManager) {
        this.context = context;
        this.myOrdersEcom = myOrdersEcom;
        this.fragmentManager = fragmentManager;
        databaseHandlerEcommerce = new DatabaseHandlerEcommerce();
        databaseHandler = new DatabaseHandler(context);
    }



    /**
     * Every row uses the same order layout and viewType is not consulted, so each holder is a
     * GenericViewHolder, which onBindViewHolder relies on when it casts.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemViewEven = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.my_order_ecom_recycler, viewGroup, false);
        return new GenericViewHolder(itemViewEven);
    }
    /**
     * Indexes the shared list directly; an index outside 0 to size minus one throws
     * IndexOutOfBoundsException.
     */
    private MyOrdersEcom getItem(int position) {
        return myOrdersEcom.get(position);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        final MyOrdersEcom currentItem = getItem(i);
        GenericViewHolder genericViewHolder = (GenericViewHolder) viewHolder;
        genericViewHolder.myOrder.setText("Order No: " + currentItem.getOrderNumber());
        // The total is shown as the raw value of getTotalPayment joined to an empty string, with
        // no currency or number formatting.
        genericViewHolder.orderAmount.setText(""+ currentItem.getTotalPayment());
        // The icon font is loaded from assets on each bind and applied only to the icon view.
        Typeface type_icon = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");
        genericViewHolder.icon.setTypeface(type_icon);

        // A new vertical layout manager is set on the nested list on every bind, replacing the one
        // from any earlier bind of this recycled holder.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        genericViewHolder.recyclerView.setLayoutManager(mLayoutManager);
        // Without a cart item list the nested adapter is cleared, so a reused row never keeps the
        // items of the order it showed before.
        if (currentItem != null && currentItem.getCartItemsEcomOrders() != null) {
            OrderCartAdapter1 orderCartAdapter = new OrderCartAdapter1(context, currentItem.getCartItemsEcomOrders(), fragmentManager);
            genericViewHolder.recyclerView.setAdapter(orderCartAdapter);
        } else {
            genericViewHolder.recyclerView.setAdapter(null);
        }
        // The cancel_order_layout view shows the delivery text here and gets no click handler in
        // this adapter.
        genericViewHolder.cancel_order_layout.setText(currentItem.getDeliveryString());

        // currentItem is captured per bind, so each listener opens tracking for the order bound to
        // that row at the time.
        genericViewHolder.track_order_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // The payment screen is looked up by its class-name tag, and tracking opens only
                // when no such fragment exists or it exists but is not added.
                Fragment fragment=fragmentManager.findFragmentByTag(EcommercePayment.class.getName());
                if (fragment==null || !fragment.isAdded()) {
                    try {
                        TrackOrder trackOrder = new TrackOrder();
                        // The order number is set on the fragment's field before the fragment is
                        // placed in the container.
                        trackOrder.order_number = currentItem.getOrderNumber();
                        // Using the class name as the tag lets findFragmentByTag locate this
                        // screen later. Adding to the back stack lets Back undo the replace and
                        // return to the order list.
                        transaction.replace(R.id.mainFragmentContainerEcommerce, trackOrder, trackOrder.getClass().getName());
                        transaction.addToBackStack(null);
                        transaction.commit();
                    }
                    catch (Exception ignored){

                    }
                }
            }
        });

    }

    @Override
    public int getItemCount() {
            return myOrdersEcom.size();
    }


    /**
     * Holds the view lookups for one order row; the constructor also applies the regular text font
     * to the number, the amount and the three text labels.
     */
    class GenericViewHolder extends RecyclerView.ViewHolder {
        TextView myOrder;
        TextView orderAmount;
        TextView icon;
        RecyclerView recyclerView;
        TextView cancel_order_layout;
        ImageView cancel;
        TextView text0,text1,text2;
        LinearLayout track_order_layout;


        public GenericViewHolder(View itemView) {
            super(itemView);
            myOrder = itemView.findViewById(R.id.order);
            icon = itemView.findViewById(R.id.icon);
            orderAmount = itemView.findViewById(R.id.amount);
            recyclerView=itemView.findViewById(com.obvelia.medicine.R.id.recycler_view);
            cancel_order_layout=itemView.findViewById(R.id.cancel_order_layout);
            track_order_layout=itemView.findViewById(R.id.track_order_layout);
            text0=itemView.findViewById(R.id.text0);
            text1=itemView.findViewById(R.id.text1);
            text2=itemView.findViewById(R.id.text2);
            // If the font asset cannot be loaded or a lookup above returned null, the exception is
            // swallowed and the views not yet styled keep their layout typeface.
            try {
                Typeface typeface=Typeface.createFromAsset(itemView.getContext().getAssets(),"OpenSans-Regular.ttf");
                myOrder.setTypeface(typeface);
                orderAmount.setTypeface(typeface);
                text0.setTypeface(typeface);
                text1.setTypeface(typeface);
                text2.setTypeface(typeface);
            }
            catch (Exception e){

            }


        }
    }
    /**
     * Cancels the order with the given number on the server and, on success, updates local storage
     * and refreshes the detail screen. The progress dialog cannot be cancelled, so it blocks the
     * screen until one of the two listeners dismisses it.
     */
    public void Volley(final String order_number){
        final ProgressDialog pd=new ProgressDialog(context);
        pd.setCancelable(false);
        pd.setMessage("Please Wait....");
        pd.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        pd.show();
        // Each call creates its own request queue, stopped once the request completes.
        final RequestQueue requestQueue = Volley.newRequestQueue(context);
        // The order number is appended as the orderID query value without URL encoding.
        String url = "https://shop.example/api/website/books/ecommApi/cancelOrders.php?orderID="+order_number;
        // Only spaces are escaped: an order number "AB 12" yields orderID=AB%2012, while other
        // reserved characters pass through unchanged.
        url = url.replace(" ", "%20");
        // With a null request body this JsonObjectRequest constructor issues a GET, and both
        // listeners run on the main thread.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                requestQueue.stop();
                try {
                    // Only the string "1" counts as success, and any other status just closes the
                    // dialog. A missing status key throws JSONException, which is handled below by
                    // closing the dialog as well.
                    if (response.getString("status").equals("1")) {
                        // The local record is updated first, so the detail screen re-attached
                        // below reloads after the change.
                        databaseHandlerEcommerce.cancelOrder(order_number,databaseHandler);
                        // Re-attach the order detail screen so it reloads the cancelled order
                        Fragment myOrderEcom=fragmentManager.findFragmentByTag(OrderDetail.class.getName());
                        FragmentTransaction fragmentTransaction=fragmentManager.beginTransaction();
                        fragmentTransaction.detach(myOrderEcom);
                        fragmentTransaction.attach(myOrderEcom);
                        fragmentTransaction.commit();
                    }
                    pd.dismiss();
                } catch (JSONException e) {
                    pd.dismiss();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or server errors only stop the queue and close the dialog; nothing is
                // shown to the user and no local data changes.
                requestQueue.stop();
                pd.dismiss();

            }
        });

        // Volley.newRequestQueue has already started the queue, so adding the request dispatches
        // it.
        requestQueue.add(jsonObjectRequest);
    }
}
