/*
 * Shows the user's orders in a list, taking them first from the local e-commerce database and then
 * from a network call. onCreateView binds the views and calls commonFunction1. If cached orders
 * exist, commonFunction1 draws them through commonFunction2, which then starts volleyInitial for a
 * background refresh because background is set; otherwise it shows the spinner and calls
 * volleyInitial directly. A non-empty reply is stored and drawn through commonFunction2 again,
 * while an empty reply replaces this screen with EmptyOrderDetail. The shown flag makes repeated
 * show calls do nothing and is cleared by both dismiss methods and by onDismiss.
 */
package com.obvelia.medical.obvelia.ecommerce.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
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
import com.obvelia.medical.obvelia.ecommerce.adapters.OrderCartAdapter;
import com.obvelia.medical.obvelia.ecommerce.adapters.ViewCartAdapter;
import com.obvelia.medical.obvelia.model.MyOrdersEcom;
import com.obvelia.medicine.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class OrderDetail extends DialogFragment {
    SharedPreferences sharedPreferences;
    /**
     * Key read from shared preferences in onCreateView and passed to DataHandlerUser.getUser when
     * the shared Ecommerce.user still has to be loaded.
     */
    String aes;
    @BindView(R.id.headertextid2)
    TextView header;
    @BindView(R.id.toolbar_back)
    ImageView back;
    /**
     * True from a show call that went through until the next dismiss; while true, both show
     * overloads do nothing.
     */
    private boolean shown;
    @BindView(com.obvelia.medical.obvelia.R.id.my_order_ecom_recycler)
    RecyclerView recyclerView;
    @BindView(com.obvelia.medical.obvelia.R.id.progressBar2)
    ProgressBar progressBar;
    Unbinder unbinder = null;
    DatabaseHandlerEcommerce databaseHandlerEcommerce;
    DatabaseHandler databaseHandler;
    NetworkConnection nw;
    ViewCartAdapter viewCartAdapter;
    LinearLayoutManager mLayoutManager;
    /**
     * Set by commonFunction1 when cached orders exist, so that commonFunction2 starts one network
     * refresh after drawing them. volleyInitial clears it first, so the refresh's own call to
     * commonFunction2 does not start another request.
     */
    boolean background = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Records in the shared Ecommerce state which screen is active; this screen uses 7.
        Ecommerce.fragmentNumber = 7;
        // Hides the activity-wide wait spinner, because this screen shows its own progressBar.
        Ecommerce.progressBarWait.setVisibility(View.GONE);
        View view = inflater.inflate(com.obvelia.medical.obvelia.R.layout.my_order_ecom, container, false);
        // Binding must come before any use of header, back, recyclerView or progressBar below.
        unbinder = ButterKnife.bind(this, view);
        // If the font asset fails to load, the exception is swallowed before setText runs, so the
        // header keeps its layout text and font.
        try {
            Typeface myCustomFont = Typeface.createFromAsset(getContext().getAssets(), "OpenSans-Regular.ttf");
            header.setText("My Orders");
            header.setTypeface(myCustomFont);
        } catch (Exception ex) {

        }
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        nw = new NetworkConnection(getContext());
        databaseHandler = new DatabaseHandler(getContext());
        databaseHandlerEcommerce = new DatabaseHandlerEcommerce();
        sharedPreferences = getContext().getSharedPreferences("medicine", Context.MODE_PRIVATE);
        aes = sharedPreferences.getString("AESKey", "");
        // Must run after the handlers and aes are set, because it reads the database and may start
        // the request.
        commonFunction1();

        return view;
    }

    /**
     * Draws the given orders in a vertical list. It is called for cached orders, for fresh server
     * orders and for cached orders while offline, and it starts the refresh only when background
     * is true.
     */
    public void commonFunction2(ArrayList<MyOrdersEcom> myOrdersEcoms) {
        progressBar.setVisibility(View.INVISIBLE);
        // A new layout manager and adapter are made on each call, so a refresh replaces the list
        // instead of adding to it.
        mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        OrderCartAdapter adapter = new OrderCartAdapter(getContext(), myOrdersEcoms, getFragmentManager());
        recyclerView.setAdapter(adapter);
        if (background) {
            volleyInitial();
        }
    }

    /**
     * An empty cache means a first load, so the spinner is shown and the request is awaited.
     * Otherwise the cached rows are shown at once and refreshed behind them.
     */
    public void commonFunction1() {
        ArrayList<MyOrdersEcom> myOrdersEcoms = databaseHandlerEcommerce.getMyOrder(databaseHandler);
        if (myOrdersEcoms.size() == 0) {
            progressBar.setVisibility(View.VISIBLE);
            volleyInitial();
        } else {
            background = true;
            commonFunction2(myOrdersEcoms);
        }
    }

    public void volleyInitial() {
        // Cleared before anything else, so that every commonFunction2 call made from here draws
        // the list without requesting again.
        background = false;
        if (nw.isConnectingToInternet()) {
            IResult mResultCallback = new IResult() {
                @Override
                public void notifySuccess(JSONObject response) {
                    VolleyOperations volleyOperations = new VolleyOperations();
                    // Orders are parsed from the JSON reply; a non-empty list is saved to the
                    // local database before being drawn, so the next opening can show it from
                    // cache.
                    final ArrayList<MyOrdersEcom> myOrdersEcoms = volleyOperations.getMyOrdersEcom(response);
                    if (myOrdersEcoms.size() > 0) {
                        databaseHandlerEcommerce.insertMyOrders(myOrdersEcoms, databaseHandler);
                        commonFunction2(myOrdersEcoms);
                    } else {
                        // An empty reply clears the back stack and puts EmptyOrderDetail in the
                        // main container. Any exception, such as one from a detached fragment, is
                        // swallowed and the screen stays as it is.
                        try {
                            FragmentTransaction ft = getFragmentManager().beginTransaction();
                            EmptyOrderDetail emptyOrderDetail = new EmptyOrderDetail();
                            Fragment checkFragment = getFragmentManager().findFragmentByTag(EmptyCartFragment.class.getName());
                            // Replacement happens only when no attached fragment carries
                            // EmptyCartFragment's class name as its tag.
                            if (checkFragment == null || !checkFragment.isAdded()) {
                                if (getFragmentManager().getBackStackEntryCount() > 0) {
                                    // Popping inclusively from the first entry removes every
                                    // entry, so back does not return to the screens beneath.
                                    getFragmentManager().popBackStack(getFragmentManager().getBackStackEntryAt(0).getId(),
                                            FragmentManager.POP_BACK_STACK_INCLUSIVE);
                                }
                                ft.replace(com.obvelia.medical.obvelia.R.id.mainFragmentContainerEcommerce, emptyOrderDetail,
                                        emptyOrderDetail.getClass().getName());
                                ft.commit();
                            }
                        } catch (Exception ex) {

                        }
                    }
                }

                // A failed first load (spinner showing) hides the spinner and says so. A failed
                // background refresh leaves the cached list as it is.
                @Override
                public void notifyError(String requestType, VolleyError error) {
                    if (progressBar.getVisibility() == View.VISIBLE) {
                        progressBar.setVisibility(View.INVISIBLE);
                        if (getContext() != null) {
                            Toast.makeText(getContext(), "Unable to load orders", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            };
            // The request needs the user id, so the user is loaded from the database with aes when
            // the shared Ecommerce.user is not set yet.
            if (Ecommerce.user == null) {
                DataHandlerUser dataHandlerUser = new DataHandlerUser();
                Ecommerce.user = dataHandlerUser.getUser(databaseHandler, aes);
            }
            HelperVolley voH = new HelperVolley(mResultCallback, getContext());
            HashMap<String, String> hashMaps = new HashMap<String, String>();
            // The id goes as a string parameter; for example, id 42 is sent as "42".
            hashMaps.put("user_id", Ecommerce.user.getId() + "");
            voH.postDataVolleyParams("POSTCALL",
                    "https://medical.shop.example/api/website/books/ecommApi/get_user_orders_2.php", hashMaps);

        } else {
            // While offline, the cache is read again with fresh handlers. Since background is
            // already false, drawing these rows starts no request; with no rows, a toast is all
            // the user sees.
            DatabaseHandler db = new DatabaseHandler(getContext());
            DatabaseHandlerEcommerce dhe = new DatabaseHandlerEcommerce();
            ArrayList<MyOrdersEcom> myOrdersEcoms = dhe.getMyOrder(db);
            if (myOrdersEcoms != null && myOrdersEcoms.size() > 0) {
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                commonFunction2(myOrdersEcoms);
            } else {
                Toast.makeText(getContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();
            }

        }
    }

    public boolean isShown() {
        return shown;
    }

    public void show(FragmentManager manager, String tag) {
        if (!shown) {
            shown = true;
            super.show(manager, tag);
        }
    }

    /**
     * Returns -1 instead of a back-stack id when the dialog is already shown.
     */
    public int show(FragmentTransaction transaction, String tag) {
        if (!shown) {
            shown = true;
            return super.show(transaction, tag);
        }
        return -1;
    }

    /**
     * The flag is cleared only after the superclass dismiss has run.
     */
    public void dismiss() {
        super.dismiss();
        shown = false;
    }

    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
        shown = false;
    }


    // Called when the dialog is dismissed
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        shown = false;
    }


}
