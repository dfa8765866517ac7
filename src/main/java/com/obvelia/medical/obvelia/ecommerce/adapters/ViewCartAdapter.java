/*
 * Binds one order's cart lines to a RecyclerView, with one row per cart item followed by a single
 * footer row that holds the price summary and a continue button. getItemCount reports the item
 * count plus one, getItemViewType gives the last position to the footer, and onCreateViewHolder
 * and onBindViewHolder pick the matching layout and holder. The stock check made once in the
 * constructor decides, in the footer's click handler, whether checkout goes to EcomHelper.checkOut
 * or showDialog explains why it is blocked. Item rows send a remove request through HelperVolley,
 * and both click paths load the shared static Ecommerce.user from the database if it is still
 * null.
 */
package com.obvelia.medical.obvelia.ecommerce.adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandler;
import com.obvelia.medical.obvelia.Ecommerce;
import com.obvelia.medical.obvelia.Helper.Connectivity;
import com.obvelia.medical.obvelia.Helper.HelperVolley;
import com.obvelia.medical.obvelia.Helper.NetworkConnection;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.ecommerce.EcomHelper;
import com.obvelia.medical.obvelia.model.AddToCart;
import com.obvelia.medical.obvelia.model.OrderDetailEcommerce;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

public class ViewCartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    DatabaseHandler databaseHandler;
    OrderDetailEcommerce orderDetailEcommerce;
    FragmentManager fragmentManager;
    /**
     * 1 lets checkout proceed; the constructor sets it to 0 if any cart line has stock below 1,
     * and nothing else assigns it, so a later change to the cart's stock is not seen until a new
     * adapter is built.
     */
    int continueFlag=1;
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder.
     */
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;
    /**
     * Set only from the constructor argument and sent unchanged to checkOut; the payable figure
     * shown in the footer is computed separately at bind time.
     */
    int finalAmount;
    int price;
    /**
     * Passed with databaseHandler to DataHandlerUser.getUser when checkout has to load the user.
     */
    String aes;
    /**
     * Made visible before checkout starts, and hidden again if the checkout click handler throws.
     */
    ProgressBar progressBar;
    EcomHelper ecomHelper;
    NetworkConnection nw;
    SharedPreferences.Editor editor;
    SharedPreferences pref;

    /**
     * Keeps the caller's OrderDetailEcommerce and reads its cart list live on every bind and
     * count, so only continueFlag is fixed at construction time.
     */
    public ViewCartAdapter(Context context, OrderDetailEcommerce orderDetailEcommerce, FragmentManager fragmentManager, int price, DatabaseHandler databaseHandler, String aes, ProgressBar progressBar, EcomHelper ecomHelper, NetworkConnection nw, int finalamount) {
        this.context=context;
        this.orderDetailEcommerce =orderDetailEcommerce;
        this.fragmentManager=fragmentManager;
        this.price=price;
        this.databaseHandler=databaseHandler;
        this.aes=aes;
        this.progressBar=progressBar;
        this.ecomHelper=ecomHelper;
        this.nw=nw;
        this.finalAmount=finalamount;
        // Checkout is blocked while any item in the cart is out of stock
        for(int i = 0; i< orderDetailEcommerce.getAddToCarts().size(); i++){
            if(orderDetailEcommerce.getAddToCarts().get(i).getBookStock()<1){
                continueFlag=0;
            }
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The footer is checked first; any other type is inflated as a cart item row.
        if (viewType == TYPE_FOOTER) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_cart_footer, parent, false);
            return new FooterViewHolder(itemView);
        } else if (viewType == TYPE_ITEM) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_cart, parent, false);
            return new GenericViewHolder(itemView);
        }
        // getItemViewType only yields TYPE_ITEM or TYPE_FOOTER, so this adapter's own types never
        // reach this return.
        return null;
    }



    /**
     * Positions 0 to size-1 map directly to list indexes; the footer position equals size and
     * would throw here, so only item holders call this.
     */
    private AddToCart getItem(int position){
        return orderDetailEcommerce.getAddToCarts().get(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class, which onCreateViewHolder chose from the same
        // position's view type.
        if (holder instanceof FooterViewHolder) {
            final FooterViewHolder footerHolder = (FooterViewHolder) holder;
            // A failure here, such as a missing font asset, skips the remaining text and font
            // setup but still lets the click listener below be attached.
            try {
                footerHolder.number.setText("Price (" +orderDetailEcommerce.getAddToCarts().size() + " items)");
                footerHolder.amount.setText(""+ orderDetailEcommerce.getTotalOrderPayment());
                footerHolder.deleviry.setText(""+ orderDetailEcommerce.getDeliveryCharges());
                footerHolder.prepcashUsed.setText(""+ orderDetailEcommerce.getUsedPrepCash());
                // Payable is order total plus delivery minus used prep cash, floored at zero for
                // display: 500 + 40 − 100 shows 440, while 500 + 40 − 600 = −60 shows 0.
                int finalamount=(orderDetailEcommerce.getTotalOrderPayment()+ orderDetailEcommerce.getDeliveryCharges()-orderDetailEcommerce.getUsedPrepCash());
                if(finalamount>0){
                    footerHolder.amountPayable.setText(""+finalamount);
                }
                else {
                    footerHolder.amountPayable.setText("0");
                }
                // Joins the prep cash message and the delivery message with two spaces in one
                // view.
                footerHolder.prepCashString.setText(orderDetailEcommerce.getNewPrepCashMessage()+"  "+ orderDetailEcommerce.getDeliveryMessage());
                // The rupee views are drawn as glyphs from the icon font, so they need this
                // typeface rather than the text font.
                Typeface font1 = Typeface.createFromAsset(context.getAssets(),"fontawesome-webfont.ttf");
                footerHolder.rupee.setTypeface(font1);
                footerHolder.rupee1.setTypeface(font1);
                footerHolder.rupee2.setTypeface(font1);
                footerHolder.rupee3.setTypeface(font1);
                Typeface font = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
                footerHolder.number.setTypeface(font);
                footerHolder.amount.setTypeface(font);
                footerHolder.deleviry.setTypeface(font);
                footerHolder.prepcashUsed.setTypeface(font);
                footerHolder.amountPayable.setTypeface(font);
                footerHolder.prepCashString.setTypeface(font);
                footerHolder.price_detail_title.setTypeface(font);
                footerHolder.view_cart_footer_delivery.setTypeface(font);
                footerHolder.view_cart_footer_prepcash.setTypeface(font);
                footerHolder.view_cart_footer_payable.setTypeface(font);
                footerHolder.continueCheck.setTypeface(font);
            }catch (Exception e)
            {

            }
            // Attached on every bind outside the try block, so the button works even if the
            // summary text failed to set.
            footerHolder.continueCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if(continueFlag==1){
                            // Checkout requires Connectivity.isConnectedFast, while removing an
                            // item only checks Connectivity.isConnected.
                            if(Connectivity.isConnectedFast(context)) {
                                // Ecommerce.user is a static cache shared with the remove handler;
                                // it is loaded from the database only on first need.
                                if(Ecommerce.user == null)
                                    Ecommerce.user = new DataHandlerUser().getUser(databaseHandler, aes);
                                progressBar.setVisibility(View.VISIBLE);

                                // The order id comes from the first cart line, so an empty cart
                                // throws here; the catch below then hides the progress bar and
                                // shows a retry toast.
                                ecomHelper.checkOut(context, nw,"" + Ecommerce.user.getId(), orderDetailEcommerce.getAddToCarts().get(0).getBookOrderId(), finalAmount, orderDetailEcommerce.getUsedPrepCash(), orderDetailEcommerce.getIssuedPrepCash(), fragmentManager, progressBar);
                            } else {
                                Toast.makeText(context, "No Internet Connection found", Toast.LENGTH_LONG).show();
                            }
                        }
                        else
                        {
                            showDialog();
                        }

                    }catch (Exception e){
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(context, "Unable to continue. Please try again", Toast.LENGTH_LONG).show();
                    }

                }
            });
        } else if (holder instanceof GenericViewHolder) {
            // Item rows only: position is below the list size here, since the footer holder is
            // handled above.
            final AddToCart item = getItem(position);
            GenericViewHolder genericviewHolder = (GenericViewHolder) holder;
            genericviewHolder.bookPrice.setText(item.getBookPrice());
            genericviewHolder.deliveryDays.setText(orderDetailEcommerce.getDeliveryMessage());
            ArrayList<String> list=new ArrayList<String>();
            for(int i=1;i<=item.getOrderMaxBooks();i++){
                list.add(i+"");
            }
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, list);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // Kept in a local because it is also applied to the out-of-stock icon further down.
            Typeface font1 = Typeface.createFromAsset(context.getAssets(),"fontawesome-webfont.ttf");
            genericviewHolder.ruppee.setTypeface(font1);
            genericviewHolder.truck.setTypeface(font1);
            genericviewHolder.remove.setTypeface(font1);
            genericviewHolder.authorName.setText(item.getAuthor_name());
            genericviewHolder.bookTitle.setText(item.getBookTitle());
            try {
                Typeface font = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
                genericviewHolder.bookPrice.setTypeface(font);
                genericviewHolder.deliveryDays.setTypeface(font);
                genericviewHolder.authorName.setTypeface(font);
                genericviewHolder.bookTitle.setTypeface(font);
                genericviewHolder.cashBack.setTypeface(font);
                genericviewHolder.view_cart_stock.setTypeface(font);
                genericviewHolder.my_order_ecom_recycler_quantity.setTypeface(font);
                genericviewHolder.ribbon.setTypeface(font);
                genericviewHolder.delete_btn.setTypeface(font);
            }catch (Exception e)
            {

            }
            // Cashback text comes first, then discount text, with nothing between them: cashback 5
            // and discount 10 give "5% CASHBACK10% DISCOUNT"; if both are 0 the view is hidden.
            String cashBack="";
            if(item.getBookCashBack()!=0)
            {
            cashBack +=item.getBookCashBack()+"% CASHBACK";
            }
            if(item.getDiscount()!=0)
            {
                cashBack+=item.getDiscount()+"% DISCOUNT";
            }
            if(cashBack!="")
            {
                genericviewHolder.cashBack.setText(cashBack);
                genericviewHolder.cashBack.setVisibility(View.VISIBLE);
            }
            else
            {
                genericviewHolder.cashBack.setVisibility(View.GONE);
            }
            // Loads the first image with 5px rounded corners; an empty image list throws a
            // RuntimeException, which is swallowed and leaves the image view as it was.
            try {
                Picasso.with(context).load(item.getImages().get(0)).transform(new RoundedCornersTransformation(5, 5)).into(genericviewHolder.imageViewBookImage);
            }catch (RuntimeException e){

            }
            // Uses the same stock-below-1 test as the constructor, so every row marked here is one
            // that blocks checkout.
            if(item.getBookStock()<1)
            {
                genericviewHolder.ribbon.setVisibility(View.VISIBLE);
                genericviewHolder.icon.setVisibility(View.VISIBLE);
                genericviewHolder.icon.setTypeface(font1);
            }
            else
            {
                genericviewHolder.ribbon.setVisibility(View.GONE);
                genericviewHolder.icon.setVisibility(View.GONE);
            }


            // Runs for the row's own item, captured as a final local when the row was bound.
            genericviewHolder.cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!Connectivity.isConnected(context)) {
                        Toast.makeText(context, "No Internet Connection Found !!",Toast.LENGTH_SHORT).show();
                    } else {
                        // Here this is the anonymous click listener, not the adapter; the server
                        // reply is handled by RemoveFromCartListener.
                        RemoveFromCartListener removeListener = new RemoveFromCartListener(this);
                        HelperVolley helperVolley = new HelperVolley(removeListener, context);
                        HashMap postmap = new HashMap<>();
                        // Unlike checkout, this fallback loads the user with a fresh
                        // DatabaseHandler and the key stored under "AESKey" in the "medicine"
                        // preferences, not the adapter's own databaseHandler and aes.
                        if (Ecommerce.user == null)
                            Ecommerce.user = new DataHandlerUser().getUser(new DatabaseHandler(context), context.getSharedPreferences("medicine", Context.MODE_PRIVATE).getString("AESKey", ""));
                        // The user id is sent as a string; cart_id and order_id identify the line
                        // to remove within its order.
                        postmap.put("user_id", "" + Ecommerce.user.getId());
                        postmap.put("cart_id", item.getId());
                        postmap.put("order_id", item.getBookOrderId());
                        // The cart list and the adapter are not changed here; any refresh depends
                        // on the response handler.
                        helperVolley.postDataVolleyParams("POSTCALL", "https://medical.examprep.example/api/website/books/ecommApi/remove_from_cart.php?", postmap);

                    }
                }
            });
        }
    }

    /**
     * Gives the view type for each position, with the footer only at the position one past the
     * last cart item.
     */
    @Override
    public int getItemViewType(int position) {
        if (isPositionFooter(position))
            return TYPE_FOOTER;
        return TYPE_ITEM;
    }
    /**
     * With 3 cart items, positions 0 to 2 are items and position 3 is the footer.
     */
    private boolean isPositionFooter(int position) {
        return position == orderDetailEcommerce.getAddToCarts().size();
    }

    /**
     * A non-null list gives size + 1, so an empty cart still shows the footer row alone.
     */
    @Override
    public int getItemCount() {
        if(orderDetailEcommerce.getAddToCarts() !=null || orderDetailEcommerce.getAddToCarts().size()>0)
            return orderDetailEcommerce.getAddToCarts().size() + 1;
        return 0;
    }



    /**
     * Looks up the views of the cart item layout once for each created holder, so binding only
     * sets their content.
     */
    class GenericViewHolder extends RecyclerView.ViewHolder{
        ImageView imageViewBookImage;

        TextView bookTitle;
        TextView authorName;
        TextView bookPrice;
        TextView cashBack;
        TextView my_order_ecom_recycler_quantity;
        TextView view_cart_stock;
        TextView deliveryDays;
        LinearLayout cancel;
        TextView delete_btn,ruppee,truck, remove,ribbon,icon;

        public GenericViewHolder(@NonNull View itemView) {
            super(itemView);
            imageViewBookImage=(ImageView)itemView.findViewById(R.id.view_cart_image_view);
            bookTitle = (TextView)itemView.findViewById(R.id.view_cart_book_title);
            authorName = (TextView) itemView.findViewById(R.id.view_cart_author);
            bookPrice=(TextView)itemView.findViewById(R.id.view_cart_price);
            cashBack=(TextView)itemView.findViewById(R.id.view_cart_cash_back);
            my_order_ecom_recycler_quantity =itemView.findViewById(R.id.my_order_ecom_recycler_quantity);
            view_cart_stock =itemView.findViewById(R.id.view_cart_stock);
            deliveryDays=(TextView)itemView.findViewById(R.id.view_cart_delivery_days);
            cancel=(LinearLayout)itemView.findViewById(R.id.view_cart_cancel);
            delete_btn=(TextView) itemView.findViewById(R.id.delete_btn);
            ruppee = itemView.findViewById(R.id.font_awsome_icon_ruppe);
            truck=itemView.findViewById(R.id.font_awsome_icon_truck);
            remove=itemView.findViewById(R.id.font_awsome_icon_remove);
            ribbon=itemView.findViewById(R.id.ribbon);
            icon=itemView.findViewById(R.id.icon_predicted);

        }
    }
    /**
     * Holds the footer's summary values, their label views, the four rupee glyph views and the
     * continue button.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder{
        TextView number,price_detail_title,view_cart_footer_delivery,amount,deleviry,prepCashString,view_cart_footer_prepcash,amountPayable,view_cart_footer_payable,prepcashUsed;
        TextView rupee,rupee1,rupee2,rupee3;
        TextView continueCheck;

        public FooterViewHolder(@NonNull View itemView) {
            super(itemView);
            number=(TextView)itemView.findViewById(R.id.view_cart_footer_no);
            price_detail_title=(TextView)itemView.findViewById(R.id.price_detail_title);
            view_cart_footer_delivery=(TextView)itemView.findViewById(R.id.view_cart_footer_delivery);
            amount=(TextView)itemView.findViewById(R.id.view_cart_footer_price);
            deleviry=(TextView)itemView.findViewById(R.id.view_cart_items_delivery_Charges);
            prepCashString=(TextView)itemView.findViewById(R.id.view_cart_footer_prepcash_string);
            view_cart_footer_prepcash=(TextView)itemView.findViewById(R.id.view_cart_footer_prepcash);
            amountPayable=(TextView)itemView.findViewById(R.id.view_cart_footer_amount_payable);
            view_cart_footer_payable=(TextView)itemView.findViewById(R.id.view_cart_footer_payable);
            prepcashUsed=(TextView)itemView.findViewById(R.id.view_cart_footer_prepcash_used);
            rupee=itemView.findViewById(R.id.font_awsome_icon_ruppe);
            rupee1=itemView.findViewById(R.id.font_awsome_icon_ruppe1);
            rupee2=itemView.findViewById(R.id.font_awsome_icon_ruppe2);
            rupee3=itemView.findViewById(R.id.font_awsome_icon_ruppe3);
            continueCheck=(TextView) itemView.findViewById(R.id.view_cart_items_continue);

        }
    }
    /**
     * Shown when continue is tapped while continueFlag is 0; it reuses the loginerror layout,
     * hides its extra text and divider, and sets an out-of-stock message with a single Ok button.
     */
    public void showDialog()
    {
        try {
            // With no context nothing is shown; any exception while building the dialog is
            // swallowed.
            if(context!=null) {
                final Dialog loginDialog = new Dialog(context);
                // Back presses and outside touches cannot close the dialog, so the Ok handler
                // below is the only way to dismiss it.
                loginDialog.setCancelable(false);
                // The title-bar feature must be requested before setContentView, or the framework
                // throws.
                loginDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                loginDialog.setContentView(R.layout.loginerror);
                TextView okView = loginDialog.findViewById(R.id.ok);
                TextView ok = loginDialog.findViewById(R.id.imageView16);
                TextView errorMessage = loginDialog.findViewById(R.id.error_msg);
                TextView textview = loginDialog.findViewById(R.id.text);
                View view = loginDialog.findViewById(R.id.div_view);
                textview.setVisibility(View.GONE);
                view.setVisibility(View.GONE);
                okView.setText("Ok");
                okView.setVisibility(View.VISIBLE);
                errorMessage.setText("Some Items in your cart are out of stock! Remove those items to continue");
                okView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loginDialog.dismiss();
                    }
                });

                loginDialog.show();
            }
        }catch (Exception e)
        {

        }
    }
}
