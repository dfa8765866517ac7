/*
 * Each test opens Ecommerce either through HomeTest's Books tile or through the drawer's myOrders
 * intent. It then waits for the fragment in mainFragmentContainerEcommerce to become a given class
 * before reading that fragment's views. shown reads the container's current fragment, waitFor
 * polls until that fragment has the wanted type and a view, and search goes through Search into
 * Book_Search and returns its grid. Views are looked up again through shown after each navigation
 * instead of being kept, because by then the container holds another fragment. The cart check also
 * reads StandIn's store to see what the app sent.
 */
package com.obvelia.medical.obvelia;

import static com.obvelia.medical.obvelia.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.obvelia.medical.obvelia.adapters.Helper;
import com.obvelia.medical.obvelia.ecommerce.fragments.BookDiscriptionFragment;
import com.obvelia.medical.obvelia.ecommerce.fragments.Book_First_Page;
import com.obvelia.medical.obvelia.ecommerce.fragments.Book_Search;
import com.obvelia.medical.obvelia.ecommerce.fragments.EmptyCartFragment;
import com.obvelia.medical.obvelia.ecommerce.fragments.EmptyOrderDetail;
import com.obvelia.medical.obvelia.ecommerce.fragments.OrderDetail;
import com.obvelia.medical.obvelia.ecommerce.fragments.Search;
import com.obvelia.medical.obvelia.ecommerce.fragments.TrackOrder;
import com.obvelia.medical.obvelia.ecommerce.fragments.ViewCart;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.StandIn;

/**
 * The book shop as home's "Books" tile opens it: the stand-in's books by category, a search's
 * results page by page, a book's page with its reviews (a discounted one with its discounted
 * price), the book added to the cart, the cart
 * showing it and reloading when it is taken out, my orders and an order's tracking page; the empty
 * cart and the empty orders each lead back into the shop.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ShopTest {
    @BeforeClass
    public static void backend() throws Exception {
        StandIn.start();
    }

    /**
     * Returns whatever fragment the container holds at this moment, or null before any has been
     * added.
     */
    static Fragment shown(Ecommerce a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.mainFragmentContainerEcommerce);
    }

    /**
     * Both conditions are needed, because a fragment can already be of the right type before its
     * view exists, and callers read views straight away; the idle then runs work the new page has
     * posted.
     */
    static void waitFor(Ecommerce a, Class<?> type) throws Exception {
        AppRun.until(() -> type.isInstance(shown(a)) && shown(a).getView() != null, 20000);
        AppRun.idle();
    }

    /**
     * The result is non-null only while the shown page carries a grid with this id, as Book_Search
     * does.
     */
    static GridView grid(Ecommerce a) {
        return shown(a).getView().findViewById(R.id.ecommerce_book_search_gridView);
    }

    /** Searches from the open page's search bar; the results' grid. */
    static GridView search(Ecommerce a, String text) throws Exception {
        // A bare ACTION_DOWN with all times and coordinates at 0 is enough to leave for the Search
        // page; the test aTapOnTheSearchBoxOpensOneSearch adds the matching ACTION_UP.
        shown(a).getView().findViewById(R.id.toolbar_ecommerce_search_edit).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        waitFor(a, Search.class);
        EditText term = shown(a).getView().findViewById(R.id.toolbar_search_editText);
        term.setText(text);
        // The IME search action moves the container on from Search to Book_Search, whose grid is
        // then returned.
        term.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(a, Book_Search.class);
        return grid(a);
    }

    @Test
    public void booksAreListedOneGoesIntoTheCartAndTheOrdersAreListed() throws Exception {
        MainActivity home = HomeTest.home("student@example.com", "secret123");
        Ecommerce a = (Ecommerce) AppRun.start(HomeTest.tapTile(home, 4, "Books"));
        waitFor(a, Book_First_Page.class);
        RecyclerView categories = shown(a).getView().findViewById(R.id.book_layout_main_recycler);
        // findViewHolderForAdapterPosition returns null until layout has placed the row, so the
        // wait covers both the three categories arriving and the first one being laid out.
        AppRun.until(() -> categories.getAdapter().getItemCount() == 3 && categories.findViewHolderForAdapterPosition(0) != null, 20000);
        View medicine = categories.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Medicine", text(medicine, R.id.book_layout_page_one_text));
        RecyclerView books = medicine.findViewById(R.id.book_layout_page_one_recycler);
        assertEquals(2, books.getAdapter().getItemCount());
        View card = books.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Review of Medicine", text(card, R.id.ecommerce_grid_view_search_adapter_title));
        // The card shows "Rs." with whole rupees, while the book's own page for the same book
        // shows "810.00".
        assertEquals("Rs.810", text(card, R.id.ecommerce_grid_view_search_adapter_price_effective_price));

        // the search box: a search's first page of ten, and the next page once its last result is in sight
        GridView notes = search(a, "notes");
        // Only the first page of ten is loaded; the count of 11 awaited below shows that the
        // second page adds one book.
        assertEquals(10, notes.getCount());
        // getView with a null convertView builds a new row from the adapter, so it works even for
        // positions that are not on screen.
        View plain = notes.getAdapter().getView(0, null, notes); // a book with neither cashback nor discount
        assertEquals("Surgery Notes", text(plain, R.id.ecommerce_grid_view_search_adapter_title));
        assertEquals(View.GONE, plain.findViewById(R.id.ecommerce_grid_view_search_adapter_effective_linear).getVisibility());
        // Selecting position 9, the tenth and last loaded result, brings the end of the list into
        // sight and so asks for the next page; the grid is fetched again through shown inside the
        // wait.
        notes.setSelection(9);
        AppRun.until(() -> shown(a).getView() != null && grid(a).getCount() == 11, 15000);
        assertEquals("Paediatrics Notes", text(grid(a).getAdapter().getView(10, null, grid(a)), R.id.ecommerce_grid_view_search_adapter_title));

        // another search from the results' search bar; its result opens the book's page with its reviews
        GridView found = search(a, "review");
        // search() touches toolbar_ecommerce_search_edit again, so this step needs the Book_Search
        // page to carry the same bar as the first page.
        assertEquals(1, found.getCount());
        View hit = found.getAdapter().getView(0, null, found);
        assertEquals("Review of Medicine", text(hit, R.id.ecommerce_grid_view_search_adapter_title));
        hit.performClick();
        waitFor(a, BookDiscriptionFragment.class);
        View page = shown(a).getView();
        assertEquals("Review of Medicine", text(page, R.id.book_discription_title));
        assertEquals("810.00", text(page, R.id.book_discription_final_price));
        // AppRun.texts gathers the activity's visible texts, so the wait ends once the review line
        // has arrived and been drawn.
        AppRun.until(() -> AppRun.texts(a).contains("Clear tables, saves revision time."), 15000);

        // into the cart: the page then offers the cart, which shows the book
        shown(a).getView().findViewById(R.id.textView10).performClick();
        // The same textView10 button changes its label to "View Cart" once the add has gone
        // through; the next click on it then opens ViewCart.
        AppRun.until(() -> shown(a).getView() != null && "View Cart".equals(text(shown(a).getView(), R.id.textView10)), 20000);
        // The latest bookCart record in StandIn's store shows which book id and user id the app
        // sent for this add.
        JSONObject added = HomeTest.last(StandIn.store().list("bookCart"));
        assertEquals("1", added.getString("book_id"));
        assertEquals("101", added.getString("user_id"));
        shown(a).getView().findViewById(R.id.textView10).performClick();
        waitFor(a, ViewCart.class);
        View cart = shown(a).getView();
        RecyclerView rows = cart.findViewById(R.id.view_cart_items_recycler);
        AppRun.until(() -> rows.getAdapter() != null && rows.findViewHolderForAdapterPosition(0) != null, 15000);
        assertEquals("My CART(1)", text(cart, R.id.my_order_ecom_number_of_items));
        assertEquals("Review of Medicine", text(rows.findViewHolderForAdapterPosition(0).itemView, R.id.view_cart_book_title));
        assertEquals("950", text(cart, R.id.view_cart_items_price)); // 900 and 50 for delivery
        // the row taken out: the open cart reloads, and with nothing left shows the empty cart
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.view_cart_cancel).performClick();
        // Cancelling the only row reloads the cart, and with no rows left the container switches
        // to EmptyCartFragment.
        waitFor(a, EmptyCartFragment.class);
        assertEquals("Your cart is empty", text(shown(a).getView(), R.id.heading1));
        // its "Start shopping" shows the last book's page again
        shown(a).getView().findViewById(R.id.no_items_Cart_textView).performClick();
        waitFor(a, BookDiscriptionFragment.class);
        assertEquals("Review of Medicine", text(shown(a).getView(), R.id.book_discription_title));

        // my orders (the drawer's "myOrders"), and an order's tracking page
        new Helper().nextIntent("myOrders", home, "0", 1, home);
        // Helper.nextIntent started nothing the test can use directly; HomeTest.nextScreen yields
        // the requested Intent, and AppRun.start launches it as a new Ecommerce, o, separate from
        // a.
        Ecommerce o = (Ecommerce) AppRun.start(HomeTest.nextScreen());
        waitFor(o, OrderDetail.class);
        RecyclerView orders = shown(o).getView().findViewById(R.id.my_order_ecom_recycler);
        // This account has two orders, and the first row must be laid out before it can be read.
        AppRun.until(() -> orders.getAdapter() != null && orders.getAdapter().getItemCount() == 2
                && orders.findViewHolderForAdapterPosition(0) != null, 15000);
        View order = orders.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Order No: ORD-7001", text(order, R.id.order));
        assertEquals("Delivered", text(order, R.id.cancel_order_layout));
        order.findViewById(R.id.track_order_layout).performClick();
        waitFor(o, TrackOrder.class);
        WebView track = shown(o).getView().findViewById(R.id.take_test_content);
        // TrackOrder passes the order number as the orderID query; endsWith keeps the check
        // independent of the base URL.
        assertTrue(shadowOf(track).getLastLoadedUrl().endsWith("/trackOrderWebView.php?orderID=ORD-7001"));

        // the tracking screen of its own, from the Intent it reads
        Intent trackIntent = new Intent(RuntimeEnvironment.getApplication(), Track_order_Activity.class).putExtra("order_number", "ORD-7002");
        // Track_order_Activity takes the number from its "order_number" extra and builds the same
        // URL shape with ORD-7002.
        Track_order_Activity t = (Track_order_Activity) AppRun.start(trackIntent);
        assertTrue(shadowOf((WebView) t.findViewById(R.id.webView)).getLastLoadedUrl().endsWith("/trackOrderWebView.php?orderID=ORD-7002"));
    }

    @Test
    public void aTapOnTheSearchBoxOpensOneSearch() throws Exception {
        Ecommerce a = (Ecommerce) AppRun.start(HomeTest.tapTile(HomeTest.home("student@example.com", "secret123"), 4, "Books"));
        waitFor(a, Book_First_Page.class);
        // The back stack count is taken before the tap, so the check below proves that the down
        // and the up together add exactly one entry.
        int entries = a.getSupportFragmentManager().getBackStackEntryCount();
        View box = shown(a).getView().findViewById(R.id.toolbar_ecommerce_search_edit);
        box.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        box.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 0, 0, 0));
        waitFor(a, Search.class);
        assertEquals(entries + 1, a.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void aDiscountedBooksPageShowsItsDiscountedPrice() throws Exception {
        Ecommerce a = (Ecommerce) AppRun.start(HomeTest.tapTile(HomeTest.home("student@example.com", "secret123"), 4, "Books"));
        waitFor(a, Book_First_Page.class);
        // The first result for "pharmacology" is the discounted book; its page shows the price
        // with two decimals: 450 × 0.8 = 360.00.
        GridView found = search(a, "pharmacology");
        found.getAdapter().getView(0, null, found).performClick();
        waitFor(a, BookDiscriptionFragment.class);
        assertEquals("Pharmacology Flash Facts", text(shown(a).getView(), R.id.book_discription_title));
        assertEquals("360.00", text(shown(a).getView(), R.id.book_discription_final_price)); // 450 less 20 %
    }

    @Test
    public void withNoOrdersStartShoppingOpensTheStore() throws Exception {
        // This account has no orders, so myOrders lands on EmptyOrderDetail instead of
        // OrderDetail.
        MainActivity home = HomeTest.home("yearless@example.com", "secret105");
        new Helper().nextIntent("myOrders", home, "0", 1, home);
        Ecommerce o = (Ecommerce) AppRun.start(HomeTest.nextScreen());
        waitFor(o, EmptyOrderDetail.class);
        assertEquals("No orders yet", text(shown(o).getView(), R.id.heading1));
        shown(o).getView().findViewById(R.id.no_items_Cart_textView).performClick();
        // Start shopping starts a new activity instead of changing o's fragment, so that Intent is
        // launched and Book_First_Page is awaited in it.
        waitFor((Ecommerce) AppRun.start(HomeTest.nextScreen()), Book_First_Page.class);
    }
}
