/*
 * Shows book search results in a grid, with toolbar actions for back, cart, orders and reopening
 * the search screen. Results, adapter, progress bar, search text, fragment manager and cart badge
 * are kept in public static fields rather than in the instance. onCreateView builds the adapter
 * over bookSearchArrayList and reads its size, so that list must be assigned before the view is
 * created. With ten or more results, a scroll listener asks EcomHelper for another search when the
 * grid's end is reached, and the static scrollMoreItems flag allows one such request at a time.
 * The shown flag keeps show from displaying the dialog twice.
 */
package com.obvelia.medical.obvelia.ecommerce.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;
import butterknife.Unbinder;

import com.obvelia.medical.obvelia.Ecommerce;
import com.obvelia.medical.obvelia.Helper.NetworkConnection;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.ecommerce.EcomHelper;
import com.obvelia.medical.obvelia.ecommerce.adapters.CustomGridViewAdapter;
import com.obvelia.medical.obvelia.model.BookSearch;

import java.util.ArrayList;

public class Book_Search extends DialogFragment {

    NetworkConnection nw;
    EcomHelper ecomHelper;
    SharedPreferences sharedPreferences;
    /**
     * Static and shared: the adapter is built over this list and its size is read in onCreateView,
     * so it must be non-null before the view exists.
     */
    public static ArrayList<BookSearch> bookSearchArrayList = null;
    public static CustomGridViewAdapter bookAdapter;
    String aes;
    public static ProgressBar progressBar;
    public static int searchCounter;
    public static String search;
    public static String searchText;
    public static ArrayList<BookSearch> bookSearchReserve;
    public static FragmentManager fragmentManagerBooks;
    public static TextView cartItems;
    @BindView(R.id.toolbar_ecommerce_search_addToCart)
    ImageView addToCart;
    Unbinder unbinder;
    @BindView(R.id.toolbar_ecommerce_search_edit)
    LinearLayout editText;
    @BindView(R.id.toolbar_ecommerce_search_my_orders)
    LinearLayout myOrders;
    @BindView(R.id.toolbar_ecommerce_search_back)
    ImageView back;

    @BindView(R.id.ecommerce_book_search_gridView)
    GridView gridView;
    FragmentManager fragmentManager;
    /**
     * True from a successful show call until any dismiss path, so repeated show calls meanwhile do
     * nothing.
     */
    private boolean shown;
    private boolean searchOpening;
    /**
     * Set when the scroll listener starts a next-page search; while true, later scroll callbacks
     * request nothing, so it must be reset to false before another page can load.
     */
    public static boolean scrollMoreItems = false;

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the flag here re-enables the search bar each time this screen comes back to the
        // front.
        searchOpening = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Sets the shared fragmentNumber to 4 for this screen; the empty cart and empty order
        // screens use 5 and 6.
        Ecommerce.fragmentNumber = 4;

        View view = inflater.inflate(R.layout.ecommerce_book_search_gridview, container, false);
        unbinder = ButterKnife.bind(this, view);

        cartItems = (TextView) view.findViewById(R.id.toolbar_ecommerce_search_number);
        // A null or "0" count becomes empty text, so the badge shows nothing rather than zero.
        if (Book_First_Page.numberOfItems == null || Book_First_Page.numberOfItems.equals("0")) {
         Book_First_Page.numberOfItems = "";
        }
        cartItems.setText(Book_First_Page.numberOfItems);
        progressBar = (ProgressBar) view.findViewById(R.id.ecommerce_book_search_gridView_progress_bar);
        progressBar.setVisibility(View.GONE);
        Ecommerce.progressBarWait.setVisibility(View.INVISIBLE);
        ecomHelper = new EcomHelper();
        nw = new NetworkConnection(getContext());
        sharedPreferences = getContext().getSharedPreferences("medicine", Context.MODE_PRIVATE);
        aes = sharedPreferences.getString("AESKey", "");
        fragmentManager = getFragmentManager();
        // The same manager is also published statically for code outside this fragment.
        fragmentManagerBooks = fragmentManager;
        Ecommerce.footer.setVisibility(View.VISIBLE);
        bookAdapter=new CustomGridViewAdapter(view.getContext(), bookSearchArrayList, getFragmentManager());
        gridView.setAdapter(bookAdapter);
        // Paging is attached only for ten or more results; with nine or fewer, scrolling requests
        // nothing. The list size is passed as the listener's visibleThreshold.
        if (bookSearchArrayList.size()>9){
            gridView.setOnScrollListener(new GVOnScrollListener(bookSearchArrayList.size(), view.getContext()));
        }
        // Cart and orders both hand this fragment's manager to EcomHelper, which performs the
        // screen change.
        addToCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ecomHelper.onClickViewCart(fragmentManager);
            }
        });

        myOrders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ecomHelper.getMyOrderCartDetail(fragmentManager);
            }
        });
        return view;
    }

    @OnClick(R.id.toolbar_ecommerce_search_back)
    public void onBack() {

        // Back leaves this screen the same way as the system back button.
        getActivity().onBackPressed();
    }

/**
 * The first touch on the search bar swaps in the Search fragment under back-stack name "book";
 * further touches are ignored until this screen resumes. It always
 * returns true, so the touch is consumed. Transaction exceptions are swallowed and leave the
 * screen unchanged.
 */
@OnTouch(R.id.toolbar_ecommerce_search_edit)
public boolean onClickSearch() {
    if (searchOpening) {
        return true;
    }
    Search searchFragment = new Search();
    try {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.mainFragmentContainerEcommerce, searchFragment, searchFragment.getClass().getName());
        transaction.addToBackStack("book");
        transaction.commit();
        searchOpening = true;
    } catch (Exception e) {
    }
    return true;
}

    public boolean isShown() {
        return shown;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // The flag is set before the real show, so a second call while showing returns at once.
        if (!shown) {
            shown = true;
            super.show(manager, tag);
        }
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        if (!shown) {
            shown = true;
            return super.show(transaction, tag);
        }
        // When already showing, no transaction is committed and -1 comes back instead of a commit
        // id.
        return -1;
    }

    @Override
    public void dismiss() {
        // Each dismissal path clears shown, so show works again afterwards.
        super.dismiss();
        shown = false;
    }

    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
        shown = false;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        shown = false;
    }
    /**
     * Requests the next page of results when the grid is scrolled to its last item.
     */
    public final class GVOnScrollListener implements AbsListView.OnScrollListener {
        Context context;
        private int visibleThreshold = 5;
        private int currentPage = 0;
        private int previousTotal = 0;
        private boolean loading = true;

        public GVOnScrollListener(int visibleThreshold, Context context) {
            this.visibleThreshold = visibleThreshold;
            this.context= context;

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Load the next page once the last item becomes visible
            if ((firstVisibleItem + visibleItemCount == bookSearchArrayList.size())) {
                // The check compares with the static list size, not totalItemCount; e.g. 12
                // results with 6 visible from index 6 gives 6 + 6 = 12 and starts one search.
                if(!scrollMoreItems) {
                    scrollMoreItems = true;
                    EcomHelper ecomHelper = new EcomHelper();
                    // A new EcomHelper repeats the stored searchText with the AES key read in
                    // onCreateView, passing null as the third argument.
                    ecomHelper.search(searchText, context, null,aes);
                }
            }
        }

        /**
         * Scroll-state changes are not used; paging depends only on onScroll.
         */
        @Override
        public void onScrollStateChanged(AbsListView arg0, int arg1) {
        }
    }

}
