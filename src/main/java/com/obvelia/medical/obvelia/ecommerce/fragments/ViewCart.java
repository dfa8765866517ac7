/*
 * Shows the user's shopping cart as a dialog fragment, with a list of items, a header count and a
 * payable total. The cart is read first from the local database. If a cached cart exists, it is
 * drawn at once and then refreshed from the server. Otherwise a spinner shows while the server is
 * asked. A server reply with items is stored in the database, updates the cart counters used by
 * the book screens and redraws this view, while an empty reply swaps in the empty cart screen. A
 * shown flag keeps one instance from being shown twice.
 */
package com.obvelia.medical.obvelia.ecommerce.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.VolleyError;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandler;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandlerEcommerce;
import com.obvelia.medical.obvelia.Ecommerce;
import com.obvelia.medical.obvelia.Helper.HelperVolley;
import com.obvelia.medical.obvelia.Helper.IResult;
import com.obvelia.medical.obvelia.Helper.NetworkConnection;
import com.obvelia.medical.obvelia.Helper.VolleyOperations;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.ecommerce.EcomHelper;
import com.obvelia.medical.obvelia.ecommerce.adapters.ViewCartAdapter;
import com.obvelia.medical.obvelia.model.OrderDetailEcommerce;

import java.util.HashMap;

import org.json.JSONObject;

public class ViewCart extends DialogFragment
{
    @BindView(R.id.view_cart_items_price)
    TextView price;
    @BindView(R.id.view_cart_items_recycler)
    RecyclerView recyclerView;
    /**
     * Public and static, so it is shared by every instance and holds the header TextView of
     * whichever instance last inflated its view.
     */
    public static TextView noOfItems;
    @BindView(R.id.font_awsome_icon_ruppe)
    TextView ruppee;
    LinearLayoutManager mLayoutManager;
    ViewCartAdapter viewCartAdapter;
    DatabaseHandler databaseHandler;
    DatabaseHandlerEcommerce databaseHandlerEcommerce;
    @BindView(R.id.progressBar2)
    ProgressBar progressBar;
    /**
     * True from a show call until a dismiss; show calls made while it is true are ignored.
     */
    private boolean shown;
    @BindView(R.id.layout)RelativeLayout relativeLayout;
    @BindView(R.id.continuelinear)
    LinearLayout linearLayout;
    NetworkConnection nw;
    /**
     * Payable total after delivery charges and prepaid cash, never below zero; set by each redraw
     * in commonFunction.
     */
    int finalAmount;
    /**
     * When true, commonFunction follows drawing the cached cart with a server refresh;
     * fromInternetFunction clears it so the reply's own redraw does not request again.
     */
    public boolean isBackground = false;
    Unbinder unbinder = null;
    SharedPreferences sharedPreferences;
    String aes;
    EcomHelper ecomHelper;
    int amountPayable;
    Typeface font1;
    /**
     * 1 when every cart item has stock, 0 when any item's book stock is below one; recomputed on
     * each redraw.
     */
    int continueFlag=1;
    /**
     * Stays 0 until the first onResume, which is skipped because onCreateView has already loaded
     * the cart.
     */
    int viewCartResume = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        //to hide the footer
        Ecommerce.fragmentNumber=8;
        Ecommerce.footer.setVisibility(View.GONE);

        View view = inflater.inflate(R.layout.view_cart_items, container, false);
        try {
            // Binding must run first, since every @BindView field used below is null until it
            // does; an exception anywhere in this block is caught and the inflated view is still
            // returned.
            unbinder = ButterKnife.bind(this, view);
            databaseHandler = new DatabaseHandler(getContext());
            databaseHandlerEcommerce = new DatabaseHandlerEcommerce();
            noOfItems = view.findViewById(R.id.my_order_ecom_number_of_items);
            sharedPreferences = getContext().getSharedPreferences("medicine", Context.MODE_PRIVATE);
            // Falls back to an empty string when no key is stored; the key is later passed to the
            // adapter and used to read the saved user.
            aes = sharedPreferences.getString("AESKey", "");
            ecomHelper = new EcomHelper();
            linearLayout.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
            font1 = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.ttf");
            noOfItems.setTypeface(font1);
            price.setTypeface(font1);
            commonFunction1();
        } catch (Exception e) {
        }
        return view;
    }

    /**
     * Chooses where the cart comes from: with nothing cached it shows the spinner and asks the
     * server, and with a cached cart it draws that now and sets isBackground so commonFunction
     * then refreshes it.
     */
    public void commonFunction1()
    {
        OrderDetailEcommerce orderDetailEcommerce = databaseHandlerEcommerce.getOrderAddToCartDetail(databaseHandler);
        if (orderDetailEcommerce == null) {
            progressBar.setVisibility(View.VISIBLE);
            fromInternetFunction();
        } else {
            isBackground = true; // set the flag true for internet background
            commonFunction(orderDetailEcommerce);
        }
    }

    /**
     * Draws one cart, whether it comes from the cache or from a server reply; the list, total and
     * continue bar appear only when the cart has items and the fragment is still attached.
     */
    public void commonFunction(OrderDetailEcommerce orderDetailEcommerce)
    {
        try
        {
            progressBar.setVisibility(View.GONE);
            if (orderDetailEcommerce != null && orderDetailEcommerce.getAddToCarts().size()!=0 && getContext()!=null) {
                linearLayout.setVisibility(View.VISIBLE);
                nw = new NetworkConnection(getContext());
                if(getContext()!= null) {
                    Typeface font = Typeface.createFromAsset(getContext().getAssets(), "fontawesome-webfont.ttf");
                    ruppee.setTypeface(font);
                }

                // Example: order total 500 plus delivery 40 minus prepaid cash 600 gives -60,
                // which the next check clamps to 0.
                int finalAmount = orderDetailEcommerce.getTotalOrderPayment() + orderDetailEcommerce.getDeliveryCharges() - orderDetailEcommerce.getUsedPrepCash();
                if (finalAmount<=0)
                {
                    finalAmount=0;
                }
                price.setText(finalAmount+"");

                this.finalAmount=finalAmount;
                //to show the items in the list
                mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                recyclerView.setLayoutManager(mLayoutManager);

                if( orderDetailEcommerce.getAddToCarts() != null) {
                    noOfItems.setText("My CART(" +  orderDetailEcommerce.getAddToCarts().size()+")");
                }
                if (orderDetailEcommerce != null) {
                    continueFlag = 1;
                    // A new adapter is built on every redraw and is given the clamped total.
                    ViewCartAdapter viewCartAdapter = new ViewCartAdapter(getContext(), orderDetailEcommerce, getFragmentManager(), amountPayable,databaseHandler,aes,progressBar,ecomHelper,nw,finalAmount);
                     // A single item with book stock below one sets the flag to 0; for example,
                     // stocks 3, 0 and 2 give 0.
                     for(int i=0; i<orderDetailEcommerce.getAddToCarts().size(); i++)
                    {
                        if(orderDetailEcommerce.getAddToCarts().get(i).getBookStock() <1)
                        {
                            continueFlag=0;
                        }
                    }
                    recyclerView.setAdapter(viewCartAdapter);
                }
            }
            // Only the cached path sets isBackground, so a cached draw is followed by one server
            // refresh, while a draw from a server reply is not.
            if(isBackground)
            {
                fromInternetFunction();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Posts the user's id and email to the cart API, and the reply arrives through the callback
     * below. The flag is cleared first so that the success path's call to commonFunction stops
     * there.
     */
    public void fromInternetFunction()
    {
        try {
            isBackground = false;
            IResult callback = new IResult() {
                public void notifySuccess(JSONObject response)
                {
                    // The activity's wait spinner is hidden on every successful reply, whether or
                    // not it has items.
                    Ecommerce.progressBarWait.setVisibility(View.INVISIBLE);
                    VolleyOperations volleyOperations = new VolleyOperations();
                    OrderDetailEcommerce orderDetailEcommerce =  volleyOperations.getALLAddToCartList(response);
                    if( orderDetailEcommerce.getAddToCarts() != null && orderDetailEcommerce.getAddToCarts().size()>0)
                    {
                        // Stores the reply in the local database so the next commonFunction1 draws
                        // it from the cache.
                        databaseHandlerEcommerce.insertOrderAddToCartDetail( orderDetailEcommerce,databaseHandler);
                        // Keeps the cart count shown on the book screens in step with the server's
                        // item count.
                        Book_First_Page.numberOfItems =  orderDetailEcommerce.getAddToCarts().size() + "";
                        if(Book_Search.cartItems!=null) {
                            Book_Search.cartItems.setText( orderDetailEcommerce.getAddToCarts().size() + "");
                            if ( orderDetailEcommerce.getAddToCarts().size() > 0) {
                                Book_Search.cartItems.setVisibility(View.VISIBLE);
                            } else {
                                Book_Search.cartItems.setVisibility(View.GONE);
                            }
                        }
                        if (( orderDetailEcommerce.getAddToCarts().size() > 0)) {
                            new ViewCart();
                            commonFunction(orderDetailEcommerce);
                        }
                    } else {
                        try {
                            FragmentTransaction ft = getFragmentManager().beginTransaction();

                            // Show the empty cart screen.
                             EmptyCartFragment newFragment = new EmptyCartFragment();

                            Fragment prev =getFragmentManager().
                                    findFragmentByTag(EmptyCartFragment.class.getName());
                            // If the empty cart screen is already added, nothing more is done, so
                            // repeated empty replies do not stack copies.
                            if (prev != null && prev.isAdded()) {
                                return;
                                // There's already a fragment there
                            }
                            else
                            {
                                // Pops everything up to and including the first back stack entry,
                                // so the empty cart screen replaces the whole stack in the main
                                // container.
                                if (getFragmentManager().getBackStackEntryCount() > 0) {
                                    getFragmentManager().popBackStack(getFragmentManager().getBackStackEntryAt(0).getId(),
                                            getFragmentManager().POP_BACK_STACK_INCLUSIVE);
                                }
                                ft.replace(R.id.mainFragmentContainerEcommerce, newFragment,newFragment.getClass().getName());
                                ft.commit();
                            }
                        } catch (Exception e) {
                        }
                    }
                }

                // When no cached cart is shown, an error hides the spinner and shows a short
                // message.
                public void notifyError(String requestType,VolleyError error)
                {
                    if (progressBar != null && progressBar.getVisibility() == View.VISIBLE) {
                        progressBar.setVisibility(View.GONE);
                        if (getContext() != null) {
                            Toast.makeText(getContext(), "Unable to load cart", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            };
            // The request needs the user's id and email; if no user is held in memory, the one
            // saved in the local database is read with the AES key.
            if (Ecommerce.user == null) {
                // load the user saved in the database
                DataHandlerUser dataHandlerUser = new DataHandlerUser();
                Ecommerce.user = dataHandlerUser.getUser(databaseHandler, aes);
            }
            HelperVolley helperVolley = new HelperVolley(callback, getContext());
            HashMap<String, String> postParams = new HashMap<String, String>();
            postParams.put("user_id",Ecommerce.user.getId()+""); //adding the data to the postParams
            postParams.put("userEmail",Ecommerce.user.getEmail()); //adding the data to the postParams
            helperVolley.postDataVolleyParams("POSTCALL", "https://shop-api.example/api/website/books/ecommApi/get_user_cart_items.php?", postParams);
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroyView() {
        // Because noOfItems is shared, it is cleared only while it still points at this view's
        // TextView, which leaves a newer instance's view in place.
        if (getView() != null && noOfItems != null
                && getView().findViewById(R.id.my_order_ecom_number_of_items) == noOfItems) {
            noOfItems = null;
        }
        super.onDestroyView();
    }

    public boolean isShown() {
        return shown;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Show calls made while shown is true are ignored, so one instance is never added twice.
        if (!shown) {
            shown = true;
            super.show(manager, tag);
        }
    }

    //to refresh the cart when the screen is resumed again
    @Override
    public void onResume()
    {
        // The first resume comes straight after onCreateView has loaded the cart, so only later
        // resumes reload it.
        if(viewCartResume==0)
        {
            viewCartResume=1;
        }
        else {
            commonFunction1();
        }
        super.onResume();
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        if (!shown) {
            shown = true;
            return super.show(transaction, tag);
        }
        // Returned in place of the commit id from super.show when the dialog is already shown.
        return -1;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Each dismiss path resets the flag so the dialog can be shown again.
        shown = false;
    }

    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
        shown = false;
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
        shown = false;
    }

    /**
     * Shows a non-cancelable message that some cart items are out of stock, which only the Ok
     * button closes; nothing happens when the fragment is detached.
     */
    public void showDialog()
    {
        if(getContext()!=null) {
            final Dialog dialog = new Dialog(getContext());
            dialog.setCancelable(false);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.loginerror);
            TextView ok = (TextView) dialog.findViewById(R.id.ok);
            TextView textView = (TextView) dialog.findViewById(R.id.imageView16);
            TextView errorMessage = (TextView) dialog.findViewById(R.id.error_msg);
            TextView youAreOffline = (TextView) dialog.findViewById(R.id.text);
            View view = dialog.findViewById(R.id.div_view);
            // The shared error layout's offline text and divider are hidden for this message.
            youAreOffline.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
            ok.setText("Ok");
            ok.setVisibility(View.VISIBLE);
            errorMessage.setText("Some Items in your cart are out of stock! Remove those items to continue");
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }
}
