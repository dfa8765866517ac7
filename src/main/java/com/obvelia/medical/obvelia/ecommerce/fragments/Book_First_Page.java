/*
 * Shows the book section's entry screen, a RecyclerView of book categories with a toolbar offering
 * cart, orders, search and back actions. onCreateView inflates and binds the layout and updates
 * shared state on Ecommerce: it hides the progress bar, sets fragmentNumber to 1, hides the footer
 * and clears hashMap. It then builds a BookAdapter over a static category list that is loaded only
 * when empty. A shown flag wraps the DialogFragment show and dismiss calls so the dialog is not
 * shown again while already up.
 */
package com.obvelia.medical.obvelia.ecommerce.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;
import butterknife.Unbinder;

import com.obvelia.medical.obvelia.Ecommerce;
import com.obvelia.medical.obvelia.Helper.NetworkConnection;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.ecommerce.EcomHelper;
import com.obvelia.medical.obvelia.ecommerce.adapters.BookAdapter;
import com.obvelia.medical.obvelia.model.BookCategory;

import java.util.ArrayList;

public class Book_First_Page extends DialogFragment {
    Unbinder unbinder;


    BookAdapter bookAdapter;
    EcomHelper ecomHelper;
    FragmentManager fragmentManager;
    String aes;
    LinearLayoutManager mLayoutManager;
    /**
     * Shared across instances; onCreateView reuses it and asks EcomHelper again only when it is
     * null or empty.
     */
    public static ArrayList<BookCategory> bookCategories;
    public static String numberOfItems = "1";
    public static TextView cartItems;
    NetworkConnection nw;
    SharedPreferences sharedPreferences;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.book_layout_main_recycler)
    RecyclerView mRecyclerView;

    private boolean shown;
    private boolean searchOpened;

    @BindView(R.id.toolbar_ecommerce_search_back)
    ImageView imageView;
    @BindView(R.id.toolbar_ecommerce_search_edit)LinearLayout searchTextEditText;
    @BindView(R.id.toolbar_ecommerce_search_my_orders)LinearLayout myOrders;
    @BindView(R.id.toolbar_ecommerce_search_addToCart)ImageView addToCart;


    public Book_First_Page() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.book_layout_main, container, false);
        unbinder = ButterKnife.bind(this, view);
        searchOpened = false;
        cartItems = view.findViewById(R.id.toolbar_ecommerce_search_number);
        // A null or "0" count becomes an empty string, so the cart badge shows nothing instead of
        // 0; a value such as "3" is shown as is.
        if (numberOfItems == null || numberOfItems.equals("0")) {
            numberOfItems = "";
        }
        cartItems.setText(numberOfItems);
        Ecommerce.progressBarWait.setVisibility(View.INVISIBLE);
        Ecommerce.fragmentNumber = 1;
        Ecommerce.footer.setVisibility(View.GONE);
        // Captured once here and reused by the cart, orders and search actions.
        fragmentManager = getFragmentManager();
        ecomHelper = new EcomHelper();
        if (bookCategories == null || bookCategories.size() == 0)
            bookCategories = ecomHelper.getBookCategories(getContext());
        sharedPreferences = getContext().getSharedPreferences("medicine", Context.MODE_PRIVATE);
        aes = sharedPreferences.getString("AESKey", "");
        mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        Ecommerce.hashMap.clear();
        bookAdapter = new BookAdapter(getContext(), bookCategories,getFragmentManager());
        mRecyclerView.setAdapter(bookAdapter);

        nw = new NetworkConnection(getContext()) ;
        addToCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addToCart.setClickable(false);
                ecomHelper.onClickViewCart(fragmentManager);
                addToCart.setClickable(true);
            }
        });

        myOrders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myOrders.setClickable(false);
                ecomHelper.getMyOrderCartDetail(fragmentManager);
                myOrders.setClickable(true);
            }
        });


        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the field after unbinding keeps a second onDestroyView from unbinding the same
        // binding again.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Runs on every touch event of the search box, and a single tap delivers several, so
     * searchOpened lets only the first one open Search; the flag is reset only when onCreateView
     * runs again. Returning true consumes each event.
     */
    @OnTouch(R.id.toolbar_ecommerce_search_edit)
    public boolean onClickSearch() {
        if (searchOpened) {
            return true;
        }

        Search search = new Search();

        FragmentManager fm = fragmentManager;
        try {
            FragmentTransaction ft = fm.beginTransaction();
            // Replaces the current content of the ecommerce container with Search, tagged by its
            // class name, and puts the step on the back stack so back returns to this list.
            ft.replace(R.id.mainFragmentContainerEcommerce, search, search.getClass().getName());
            ft.addToBackStack(null);

            ft.commit();
            searchOpened = true;
        } catch (Exception ex) {

        }
        return true;
    }
    @OnClick(R.id.toolbar_ecommerce_search_back)
    public void onBack()
    {
        getActivity().onBackPressed();
    }
    public boolean isShown() {
        return shown;
    }

    /**
     * Calls the DialogFragment show only when not already shown; a repeat call does nothing until
     * a dismiss path resets the flag.
     */
    public void show(FragmentManager manager, String tag) {
        if (!shown) {
            shown = true;
            super.show(manager, tag);
        }
    }

    /**
     * Returns -1 instead of a back stack id when the dialog is already shown, so callers can tell
     * the transaction was not used.
     */
    public int show(FragmentTransaction transaction, String tag) {
        if (!shown) {
            shown = true;
            return super.show(transaction, tag);
        }
        return -1;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        shown = false;
    }

    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
        shown = false;
    }

    /**
     * Any dismissal reaching the dialog resets the flag, so show works again afterwards.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        shown = false;
    }

}
