package com.obvelia.medical.obvelia.ecommerce;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.obvelia.medical.obvelia.ApplicationController;
import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandler;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandlerEcommerce;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandlerEcommerceSearches;
import com.obvelia.medical.obvelia.Ecommerce;
import com.obvelia.medical.obvelia.Helper.BackgroundOperation;
import com.obvelia.medical.obvelia.Helper.BackgroundSearchEcommerce;
import com.obvelia.medical.obvelia.Helper.Connectivity;
import com.obvelia.medical.obvelia.Helper.HelperVolley;
import com.obvelia.medical.obvelia.Helper.IResult;
import com.obvelia.medical.obvelia.Helper.NetworkConnection;
import com.obvelia.medical.obvelia.Helper.VolleyOperations;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.ecommerce.adapters.BookSearchListAdapter;
import com.obvelia.medical.obvelia.ecommerce.fragments.BookDiscriptionFragment;
import com.obvelia.medical.obvelia.ecommerce.fragments.Book_First_Page;
import com.obvelia.medical.obvelia.ecommerce.fragments.Book_Search;
import com.obvelia.medical.obvelia.ecommerce.fragments.EcommercePayment;
import com.obvelia.medical.obvelia.ecommerce.fragments.OrderDetail;
import com.obvelia.medical.obvelia.ecommerce.fragments.ViewCart;
import com.obvelia.medical.obvelia.model.BookCategory;
import com.obvelia.medical.obvelia.model.BookSearch;
import com.obvelia.medical.obvelia.model.ReviewBook;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("ALL")
public class EcomHelper {
    /**
     * Context saved by the initial-load methods; insertResponse passes it back into
     * readVolleyInitialEcomm, which forwards it to getBookDiscriptionThroughApi.
     */
    Context context;
    /**
     * Instance transaction reused by getMyOrderCartDetail and the checkOut success callback; each
     * begins a fresh transaction into it before use.
     */
    FragmentTransaction fragmentTransaction;
    /**
     * Cart count text copied from the "cartItems" key of a listing reply and pushed into
     * Book_First_Page.numberOfItems; null until a listing reply has been parsed on this instance.
     */
    public String cartItems;
    /**
     * Reset to an empty string at each volleyInitialString call and set to the raw reply text when
     * that reply arrives.
     */
    public static String returnString;
    public static String returnStringSearch;
    /**
     * Shared by every instance; callbacks such as updateFragment, updateSearchFragment and
     * searchBookIdOperations use whichever manager was stored last, so a method that sets it must
     * have run first.
     */
    public static FragmentManager fragmentManager;
    /**
     * Shared handler for user lookup and inserts; getBookDiscriptionThroughApi replaces it only
     * with a non-null argument, and search and checkOut create one when the user must be loaded.
     */
    public static DatabaseHandler db;
    public static DatabaseHandlerEcommerce dhb;
    /**
     * Passed to DataHandlerUser.getUser each time Ecommerce.user is loaded lazily.
     */
    public static String aes;

    /**
     * Starts the listing download: stores the handlers in the shared fields that insertResponse
     * needs later, shows the wait spinner, and posts user id, course id and app name. A success
     * reply goes to insertResponse; an error, or any exception while building the request, only
     * hides the spinner.
     */
    public void volleyInitialEcomm(Context context, DatabaseHandler db, DatabaseHandlerEcommerce dhb,
                                   FragmentManager fragmentManager, String aes) {
        this.context = context;
        this.db = db;
        this.dhb = dhb;
        this.aes = aes;
        // The spinner is shown before the request and hidden on each exit path: notifyError, the
        // catch block, or insertResponse.
        Ecommerce.progressBarWait.setVisibility(View.VISIBLE);
        this.fragmentManager = fragmentManager;
        IResult mResultCallback = new IResult() {
            @Override
            public void notifySuccess(JSONObject response) {
                insertResponse(response);
            }

            @Override
            public void notifyError(String requestType, VolleyError error) {
                Ecommerce.progressBarWait.setVisibility(View.INVISIBLE);
            }
        };
        HelperVolley mVolleyService = new HelperVolley(mResultCallback, context);
        try {
            // Loaded lazily so the request can carry the user and course ids; if no user comes
            // back, the next line throws and the catch hides the spinner.
            if(Ecommerce.user == null) { Ecommerce.user = new DataHandlerUser().getUser(db,aes); }
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("user_id", "" + Ecommerce.user.getId());
            params.put("course_id", "" + Ecommerce.user.getCourseId());
            params.put("teacher", Constant.appName);
            String url = "https://books-api.example/api/website/books/ecommApi/book_listing_app.php?";
            mVolleyService.postDataVolleyParams("POSTCALL", url, params);
        } catch (Exception e) {
            Ecommerce.progressBarWait.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Reads the stored categories for the user's course from the local DB and, unless a background
     * pass is flagged, shows the matching screen; the list is returned in both cases so callers
     * such as insertResponseBackground can reuse it.
     */
    public ArrayList<BookCategory> readVolleyInitialEcomm(Context context, DatabaseHandler db,
                                                              DatabaseHandlerEcommerce dhb,
                                                              FragmentManager fragmentManager,
                                                              String aes) {
        ArrayList<BookCategory> bookCategories  = new ArrayList<BookCategory>();
        this.context = context;
        this.db = db;
        this.dhb = dhb;
        this.fragmentTransaction = fragmentTransaction;
        this.aes = aes;
        if(Ecommerce.user == null) { Ecommerce.user = new DataHandlerUser().getUser(db,aes); }
        bookCategories = dhb.getAllBooksCategory(db, Ecommerce.user.getCourseId());
        // Records the category count, e.g. 4 stored categories give 4.
        Ecommerce.currentNumber = bookCategories.size();
        // The flag is one-shot: when set, this call skips all fragment work and clears it, so the
        // next call displays normally.
        if (Constant.isBackgroundEcommerce == true) {
            Constant.isBackgroundEcommerce = false;
        } else {
            Book_First_Page.bookCategories = bookCategories;

                // A non-empty Ecommerce.ecommerceDirect is a book id to open directly instead of
                // the first page; the book is looked up in the local DB first and fetched from the
                // server only when not stored there.
                if (!"".equals(Ecommerce.ecommerceDirect)) {
                    BookSearch bookSearch = dhb.getBook(Ecommerce.ecommerceDirect, db);
                    if (bookSearch != null) {
                        BookDiscriptionFragment bookDiscriptionFragment = new BookDiscriptionFragment();
                        bookDiscriptionFragment.bookSearch = bookSearch;
                        bookDiscriptionFragment.updateFragment = 0;
                        Fragment fragmentBookDisc = fragmentManager.findFragmentByTag(BookDiscriptionFragment.class.getName());
                        // Replaces the container only when no description fragment is attached, so
                        // a repeated reply does not add a second copy; no back-stack entry is made
                        // here.
                        if (fragmentBookDisc == null || !fragmentBookDisc.isAdded()) {
                            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                            if (fragmentTransaction != null) {
                                try {
                                    fragmentTransaction.replace(R.id.mainFragmentContainerEcommerce, bookDiscriptionFragment, bookDiscriptionFragment.getClass().getName());
                                    fragmentTransaction.commit();
                                } catch (Exception e) {
                                }
                            }
                        }
                    } else {
                        // background 0 makes the reply get parsed in the callback, and outside 1
                        // leaves the keyboard alone and commits without a back-stack entry (see
                        // searchBookIdOperations).
                        getBookDiscriptionThroughApi(Ecommerce.ecommerceDirect, context, 0, fragmentManager, db, aes, 1);
                    }

                } else {
                    Book_First_Page book_first_page = new Book_First_Page();
                    Book_First_Page.bookCategories = bookCategories;
                    Book_First_Page.numberOfItems = cartItems;
                    // Same guard for the first page; numberOfItems comes from cartItems, so it
                    // shows the count from the last reply parsed on this instance.
                    Fragment fragment_book_first = fragmentManager.findFragmentByTag(Book_First_Page.class.getName());
                    if (fragment_book_first == null || !fragment_book_first.isAdded()) {
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        if (fragmentTransaction != null) {
                            try {
                                fragmentTransaction.replace(R.id.mainFragmentContainerEcommerce, book_first_page, book_first_page.getClass().getName());
                                fragmentTransaction.commit();
                            } catch (Exception e) {
                            }
                        }
                    }
                }

        }

        return bookCategories;
    }



    /**
     * Success path of volleyInitialEcomm: parses the categories for the user's course, saves the
     * cart count, writes the categories to the local DB and then redisplays through
     * readVolleyInitialEcomm, so the screen shows the stored data rather than the raw reply.
     */
    public void insertResponse(JSONObject response){
        Ecommerce.progressBarWait.setVisibility(View.INVISIBLE);
        try{
            VolleyOperations volleyOp = new VolleyOperations();
            if(Ecommerce.user == null) { Ecommerce.user = new DataHandlerUser().getUser(db,aes); }
            ArrayList<BookCategory> bookCategory = volleyOp.getBookArray(response,
                    Ecommerce.user.getCourseId());
            // "cartItems" is read before the insert, so a reply missing that key throws here and
            // neither the DB nor the screen is updated; the exception is only printed.
            cartItems = response.getString("cartItems");
            Book_First_Page.numberOfItems = cartItems;
            dhb.insertBookCategory(bookCategory, db);
            readVolleyInitialEcomm(context, db, dhb, fragmentManager,aes);

        }catch (Exception e){
            System.out.println(e.toString());
        }
    }

    /**
     * Posts the same listing request as volleyInitialEcomm, but as a raw StringRequest with a
     * fresh DatabaseHandler, and hands the reply to BackgroundOperation. queue.add only enqueues
     * the request; the listener fires later when Volley delivers the reply, so the value returned
     * is whatever returnString holds when this method returns.
     */
    public String volleyInitialString(Context context,
                                      String aes,FragmentManager fragmentManager) {

        this.aes = aes;
        this.context = context;
        this.db = new DatabaseHandler(context);
        this.fragmentManager = fragmentManager;
        Ecommerce.progressBarWait.setVisibility(View.VISIBLE);
        RequestQueue queue = ApplicationController.getInstance().getmRequestQueue();
        String url = "https://books-api.example/api/website/books/ecommApi/book_listing_app.php?";
        returnString = "";
        try {

            StringRequest sr = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                            returnString = response;
                           // The reply is parsed here only as a check: text that is not valid JSON
                           // throws and is dropped before the background task starts.
                           JSONObject jsonObject = new JSONObject(returnString);
                            backgroundInsertion(returnString);
                    } catch (JSONException e) {

                    }
                }
            }, new Response.ErrorListener() {
                @Override

                public void onErrorResponse(VolleyError error) {
                }
            }) {

                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();

                    if(Ecommerce.user == null) { Ecommerce.user = new DataHandlerUser().getUser(db,aes); }
                        params.put("user_id", "" + Ecommerce.user.getId());
                        params.put("course_id", "" + Ecommerce.user.getCourseId());
                        params.put("teacher", Constant.appName);

                    return params;
                }
            };

            queue.add(sr);
        } catch (Exception e) {

        }
        return returnString;
    }

    /**
     * Hands the raw reply text to a new BackgroundOperation tagged "ecom" and starts it with
     * execute.
     */
    public void backgroundInsertion(String response){
        BackgroundOperation backgroundOperation = new BackgroundOperation("ecom");
        backgroundOperation.execute(response);
    }

    /**
     * Runs the same parse, store and read-back steps as insertResponse without touching the
     * spinner. Returns the categories from readVolleyInitialEcomm, or null if any step throws; a
     * missing "cartItems" key skips the insert, as in insertResponse. That call still performs
     * fragment transactions unless Constant.isBackgroundEcommerce is set when it runs.
     */
    public ArrayList<BookCategory> insertResponseBackground(JSONObject response){
        ArrayList<BookCategory> bookCategories = null;
        try{
            VolleyOperations volleyOp = new VolleyOperations();
            if(Ecommerce.user == null) { Ecommerce.user = new DataHandlerUser().getUser(db,aes); }
            ArrayList<BookCategory> bookCategory = volleyOp.getBookArray(response,
                    Ecommerce.user.getCourseId());
            cartItems = response.getString("cartItems");
            Book_First_Page.numberOfItems = cartItems;
            dhb.insertBookCategory(bookCategory, db);
            bookCategories = readVolleyInitialEcomm(context, db, dhb, fragmentManager,aes);
        }catch (Exception e){}
        return bookCategories;
    }
    /**
     * Pushes a category list and the cart count into the static fields of the screen fragments. It
     * then refreshes the first page when no direct book is set and Ecommerce.fragmentNumber is 1,
     * or the description when a direct book is set and fragmentNumber is 2. Every exception is
     * swallowed.
     */
    public void updateFragment(ArrayList<BookCategory> bookCategories){
        try {
            Ecommerce.progressBarWait.setVisibility(View.INVISIBLE);
            Book_First_Page.bookCategories = bookCategories;
            Book_First_Page.numberOfItems = cartItems;
            if ("".equals(Ecommerce.ecommerceDirect)) {
                if (Ecommerce.fragmentNumber == 1) {

                    // Detaching and then attaching in one transaction destroys and recreates the
                    // fragment's view, so it redraws from the static fields just set without
                    // creating a new instance.
                    Fragment fragment_book_first = fragmentManager.findFragmentByTag(Book_First_Page.class.getName());
                    if (fragment_book_first != null) {
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.detach(fragment_book_first);
                        transaction.attach(fragment_book_first);
                        transaction.commit();
                    }
                }
            } else {
                // Scans every category for the direct book id. break leaves only the inner loop,
                // so a book listed in several categories ends up as the last matching copy; if
                // nothing matches, bookSearch keeps its previous value.
                for(int i =0;i<bookCategories.size();i++){
                    ArrayList<BookSearch> bookSearchArrayList = bookCategories.get(i).getBookArrayList();
                    for(int j = 0;j<bookSearchArrayList.size();j++){
                        if(bookSearchArrayList.get(j).getBooks_id().equals(Ecommerce.ecommerceDirect)){
                            BookDiscriptionFragment.bookSearch = bookSearchArrayList.get(j);
                            break;
                        }
                    }
                }

                // Static flag on the description fragment; this path stores 0, while
                // updateBookDiscriptionFragment stores 1.
                BookDiscriptionFragment.updateFragment = 0;
                if(Ecommerce.fragmentNumber == 2 ) {
                    Fragment fragment_book_descript = fragmentManager.findFragmentByTag(BookDiscriptionFragment.class.getName());
                    if (fragment_book_descript != null) {
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.detach(fragment_book_descript);
                        transaction.attach(fragment_book_descript);
                        transaction.commit();
                    }
                }
            }
        }catch (Exception e){}

    }

    /**
     * Fetches suggestions for a typed term. The first page is requested (counter 0, limit 10),
     * refineText keeps at most six items, and the given ListView gets a BookSearchListAdapter and
     * is made visible. Network errors and unparsable replies leave the list as it was.
     */
    public void getRelatedSearch(Context context, final String search, DatabaseHandler db,
                                 FragmentManager fragmentManager, ListView listView, String aes){

        RequestQueue queue = ApplicationController.getInstance().getmRequestQueue();
        String url = "https://books-api.example/api/website/books/ecommApi/book_filter.php?";
        StringRequest sr = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
               try{
                   JSONObject jsonObject = new JSONObject(response);
                   HashMap<Integer,BookSearch> newBookSearch = refineText(jsonObject);
                   listView.setAdapter(new BookSearchListAdapter(newBookSearch, search, fragmentManager));
                   listView.setVisibility(View.VISIBLE);
                    }catch (Exception e){

                    }

            }
        }, new Response.ErrorListener() {
            @Override

            public void onErrorResponse(VolleyError error) {
            }
        }) {

            @Override
            protected Map<String, String> getParams() {

                // The anonymous request captures this method's db and aes parameters, which shadow
                // the static fields of the same names.
                if(Ecommerce.user == null) { Ecommerce.user = new DataHandlerUser().getUser(db,aes); }
                Map<String, String> params = new HashMap<String, String>();
                params.put("books_limit", "10");
                params.put("counter", "0");
                params.put("term",search);
                params.put("course_id","" + Ecommerce.user.getCourseId());
                params.put("user_id", "" + Ecommerce.user.getId());
                params.put("teacher",Constant.appName);
                return params;

            }
        };

        queue.add(sr);
    }

    /**
     * Converts the "data" array into a map keyed by position. The loop stops after index 5, so
     * there are at most six entries: a reply with 10 books yields keys 0 to 5, one with 3 books
     * yields keys 0 to 2. A missing "data" key gives an empty map, and a JSON error keeps the
     * entries already added.
     */
    public HashMap<Integer,BookSearch> refineText(JSONObject response){
        HashMap<Integer,BookSearch> newBookSearch = new HashMap<Integer, BookSearch>();
        try {
            Boolean status = response.has("data");
            if(status) {
                JSONArray data = response.getJSONArray("data");
                for (int i = 0; i < data.length(); i++) {
                    JSONObject bookObject = data.getJSONObject(i);
                    BookSearch bookSearch = refineSingleSearch(bookObject);
                    newBookSearch.put(i,bookSearch);
                    if(i == 5){
                        break;
                    }
                }
            }
        }catch (JSONException e){
        }catch (NegativeArraySizeException n){
        }
        return newBookSearch;
    }

    /**
     * Runs one page of a search. A non-null manager marks a new search: the page counter restarts
     * at 0 and the main spinner shows. A null manager requests a further page for the current term
     * and uses the Book_Search spinner instead. Each call also records the term in the searches
     * DB.
     */
    public void search(final String search, final Context mContext, FragmentManager manager, final String aes){

        RequestQueue queue = ApplicationController.getInstance().getmRequestQueue();
        String url = "https://books-api.example/api/website/books/ecommApi/book_filter.php?";

        // The typed term is stored with id "0", a single empty image and empty author, price and
        // cashback, unlike searchBookIdOperations, which stores a real book's fields.
        BookSearch newBookSearch = new BookSearch();
        newBookSearch.setBooks_title(search);
        newBookSearch.setBooks_id("0");
        newBookSearch.setBookUniqueId("");
        ArrayList<String> newList = new ArrayList<String>();
        newList.add("");
        newBookSearch.setImages(newList);
        newBookSearch.setAuthor_name("");
        newBookSearch.setPrice("");
        newBookSearch.setBook_cashback("");
        // Uses the static db; within this method a new handler is created only inside getParams,
        // and only when the user must be loaded.
        insertEcomSearch(newBookSearch,db);
        if(manager != null) {
            Book_Search.searchCounter = 0;
            Book_Search.scrollMoreItems = false;
            Ecommerce.progressBarWait.setVisibility(View.VISIBLE);
        }else{
            Book_Search.progressBar.setVisibility(View.VISIBLE);
        }
        StringRequest sr = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    ArrayList<BookSearch> bookSearchArrayList = refineSearch(jsonObject);
                    // A searchCounter of 0 marks the first page: results replace the list, and
                    // updateSearchFragment raises the counter to 1. Any other value appends this
                    // page to Book_Search.bookSearchArrayList and redraws the existing fragment.
                    if(Book_Search.searchCounter == 0) {
                        Book_Search.searchText = search;
                        Book_Search.bookSearchReserve = bookSearchArrayList;
                        updateSearchFragment(bookSearchArrayList);
                    }else{
                        Book_Search.progressBar.setVisibility(View.INVISIBLE);
                        // After the loop, bookSearchReserve and bookSearchArrayList refer to the
                        // same list, so the reassignment after the loop leaves it unchanged.
                        for (int i = 0; i < bookSearchArrayList.size(); i++) {
                            Book_Search.bookSearchArrayList.add(bookSearchArrayList.get(i));
                            Book_Search.bookSearchReserve = Book_Search.bookSearchArrayList;
                        }
                        Bundle bundle = new Bundle();
                        Book_Search.bookSearchArrayList = Book_Search.bookSearchReserve;
                        // Set back to true once a page is appended; a new search with a non-null
                        // manager sets it to false.
                        Book_Search.scrollMoreItems = true;
                        Book_Search book_search = new Book_Search();
                        book_search.setArguments(bundle);
                        FragmentTransaction fragmentTransaction = Book_Search.fragmentManagerBooks.beginTransaction();
                        fragmentTransaction.setReorderingAllowed(false);
                        // Detach and attach on Book_Search.fragmentManagerBooks force the existing
                        // search fragment, found by its class-name tag, to rebuild its view from
                        // the enlarged static list.
                        fragmentTransaction.detach(Book_Search.fragmentManagerBooks.findFragmentByTag(Book_Search.class.getName()));
                        fragmentTransaction.attach(Book_Search.fragmentManagerBooks.findFragmentByTag(Book_Search.class.getName()));
                        fragmentTransaction.commit();
                    }
                } catch (Exception e) {

                }
            }
            }, new Response.ErrorListener() {
                @Override

                public void onErrorResponse(VolleyError error) {
                }
            }) {

                @Override
                protected Map<String, String> getParams() {

                    if(Ecommerce.user == null) {
                        db = new DatabaseHandler(mContext);
                        Ecommerce.user = new DataHandlerUser().getUser(db,aes);
                    }
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("books_limit", "10");
                    params.put("counter", "" + Book_Search.searchCounter);
                    params.put("term", search);
                    params.put("course_id", "" + Ecommerce.user.getCourseId());
                    params.put("user_id", "" + Ecommerce.user.getId());
                    params.put("teacher", Constant.appName);
                    return params;
                }
        };

        queue.add(sr);
    }

    /**
     * Like refineText but without the six-item cap: returns every parsed book in reply order. A
     * missing "data" key gives an empty list, and a JSON error keeps the books parsed so far.
     */
    public ArrayList<BookSearch> refineSearch(JSONObject response){
        ArrayList<BookSearch> newBookSearch = new ArrayList<BookSearch>();
        try {
            Boolean status = response.has("data");
            if(status) {
                JSONArray data = response.getJSONArray("data");
                for (int i = 0; i < data.length(); i++) {
                    JSONObject bookObject = data.getJSONObject(i);
                    BookSearch bookSearch = refineSingleSearch(bookObject);
                    newBookSearch.add(bookSearch);
                }
            }
        }catch (JSONException e){

        }
        return newBookSearch;
    }

   /**
    * Shows the first page of results and sets the counter to 1, so the next reply for the same
    * term is appended. When fragmentNumber is 4 it redraws the search fragment in place; otherwise
    * it replaces the container with a new Book_Search under back-stack name "book". It relies on
    * the static fragmentManager, which search itself does not set.
    */
   public void updateSearchFragment(ArrayList<BookSearch> bookSearchArrayList){
       Ecommerce.progressBarWait.setVisibility(View.GONE);
       if(Ecommerce.fragmentNumber == 4) {
           try {
               Book_Search.searchCounter = 1;
               Book_Search.bookSearchArrayList = bookSearchArrayList;
               Fragment fragment_book_search = fragmentManager.findFragmentByTag(Book_Search.class.getName());
               if (fragment_book_search != null) {
                   FragmentTransaction transaction = fragmentManager.beginTransaction();
                   transaction.detach(fragment_book_search);
                   transaction.attach(fragment_book_search);
                   transaction.commit();
               }
           }catch (Exception e){}
       }else{
           Book_Search.searchCounter = 1;
           Book_Search.bookSearchArrayList = bookSearchArrayList;
           fragmentManager.beginTransaction().replace(R.id.mainFragmentContainerEcommerce, new Book_Search(), Book_Search.class.getName())
                   .addToBackStack("book").commit();
       }
   }


    /**
     * Fetches one book's full description. background 1 hands the raw reply to
     * searchBackgroundBookId; any other value parses it here and opens the description through
     * searchBookIdOperations, passing outside along. Without a connection only a toast is shown.
     */
    public void getBookDiscriptionThroughApi(final String bookId, final Context mContext, final int background,
                                             FragmentManager fragmentManager, DatabaseHandler databaseHandler, String aes, int outside){
        // The fields are updated before the request, and only from non-null arguments, so the
        // callbacks and getParams below see the caller's handler and manager.
        if(databaseHandler != null){
            this.db = databaseHandler;
        }
        if(Connectivity.isConnected(mContext)) {
            if (fragmentManager != null) {
                this.fragmentManager = fragmentManager;
            }
            RequestQueue queue = ApplicationController.getInstance().getmRequestQueue();
            String url = "https://books-api.example/api/website/books/ecommApi/book_description_2.php?";
            StringRequest sr = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    if(background == 1){
                        searchBackgroundBookId(response,databaseHandler);
                    }else {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            searchBookIdOperations(jsonObject, mContext,outside);
                        }catch (JSONException e){

                        }
                    }


                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            }) {

                @Override
                protected Map<String, String> getParams() {
                    // db here is the static field, updated above when databaseHandler was
                    // non-null, while aes is this method's argument.
                    if (Ecommerce.user == null) {
                        Ecommerce.user = new DataHandlerUser().getUser(db, aes);
                    }
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("book_id", bookId);
                    params.put("user_id", "" + Ecommerce.user.getId());
                    return params;
                }
            };
            queue.add(sr);
        }else{
            Context context = mContext;
            CharSequence text = "No Internet Connection Found!";
            int duration = Toast.LENGTH_SHORT;

            Toast toast = Toast.makeText(context, text, duration);
            toast.show();

        }
    }

    /**
     * Takes the first element of "data" as the book, records a copy in the searches DB and opens
     * its description. An empty array makes getJSONObject(0) throw, and because that exception is
     * caught, nothing is shown; a missing "data" key likewise does nothing.
     */
    public void searchBookIdOperations(JSONObject response,final Context mContext,int outside){
        Boolean status = response.has("data");
        if(status){
            try {
                JSONArray data = response.getJSONArray("data");
                JSONObject bookObject = data.getJSONObject(0);
                BookSearch bookSearch = refineSingleSearch(bookObject);

                //insert to ecom-searchesDB
                BookSearch newBookSearch = new BookSearch();
                // Only title, id, author, images, unique id, cashback and price are copied into
                // the stored entry; description, ratings and the other fields stay on bookSearch
                // for display.
                newBookSearch.setBooks_title(bookSearch.getBooks_title());
                newBookSearch.setBooks_id(bookSearch.getBooks_id());
                newBookSearch.setAuthor_name(bookSearch.getAuthor_name());
                newBookSearch.setImages(bookSearch.getImages());
                newBookSearch.setBookUniqueId(bookSearch.getBookUniqueId());
                newBookSearch.setBook_cashback(bookSearch.getBook_cashback());
                newBookSearch.setPrice(bookSearch.getPrice());
                // A handler is created here only if none was stored yet.
                if(db == null){db =  new DatabaseHandler(mContext);}
                insertEcomSearch(newBookSearch,db);

                FragmentTransaction transaction = fragmentManager.beginTransaction();
                BookDiscriptionFragment bookDiscriptionFragment = new BookDiscriptionFragment();
                bookDiscriptionFragment.updateFragment = 0;
                bookDiscriptionFragment.bookSearch = bookSearch;
                // With outside 0 the keyboard is hidden and the transaction goes on the back stack
                // as "book"; readVolleyInitialEcomm passes 1, which does neither.
                if(outside == 0) {
                    Ecommerce.hideKeyboard(mContext);
                }
                Fragment fragmentBookDisc = fragmentManager.findFragmentByTag(BookDiscriptionFragment.class.getName());
                // If a description fragment is already attached, the transaction is begun but
                // never committed, so the current one stays on screen.
                if (fragmentBookDisc == null || !fragmentBookDisc.isAdded()) {
                    if (transaction != null) {
                        try {
                            transaction.replace(R.id.mainFragmentContainerEcommerce, bookDiscriptionFragment, bookDiscriptionFragment.getClass().getName());
                            if (outside == 0) {
                                transaction.addToBackStack("book");
                            }
                            transaction.commit();
                        } catch (Exception e) {
                        }
                    }
                }
            }catch (JSONException e){

            }
        }
    }

    /**
     * Starts a BackgroundSearchEcommerce built with this helper, mode "one" and the given handler,
     * passing the raw reply to execute.
     */
    public void searchBackgroundBookId(String response,DatabaseHandler db){
        BackgroundSearchEcommerce backgroundSearch = new BackgroundSearchEcommerce(this,"one",db);
        backgroundSearch.execute(response);
    }

    /**
     * Stores the refreshed book in the DB and in the fragment's static field. When fragmentNumber
     * is 2, it reopens the description with updateFragment set to 1. If the fragment currently in
     * the container is a BookDiscriptionFragment, the back stack is popped first. In direct mode
     * no new back-stack entry is added.
     */
    public void updateBookDiscriptionFragment(BookSearch bookSearch,DatabaseHandler db){
        try {
            Ecommerce.progressBarWait.setVisibility(View.GONE);
            new DatabaseHandlerEcommerce().updateBook(db,bookSearch);
            BookDiscriptionFragment.bookSearch = bookSearch;
            if (Ecommerce.fragmentNumber == 2) {
                try {
                    BookDiscriptionFragment.updateFragment = 1;
                    BookDiscriptionFragment bookDiscriptionFragment = new BookDiscriptionFragment();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    Fragment currentFragment =  fragmentManager.findFragmentById(R.id.mainFragmentContainerEcommerce);
                    if(currentFragment != null && currentFragment.getClass().getSimpleName().equals("BookDiscriptionFragment")){
                        fragmentManager.popBackStack();
                    }
                    if (!"".equals(Ecommerce.ecommerceDirect)) {
                        transaction.replace(R.id.mainFragmentContainerEcommerce, bookDiscriptionFragment, bookDiscriptionFragment.getClass().getName());
                    } else {
                        transaction.replace(R.id.mainFragmentContainerEcommerce, bookDiscriptionFragment, bookDiscriptionFragment.getClass().getName()).addToBackStack(null);
                    }

                    transaction.commit();

                } catch (IllegalArgumentException i) {
                } catch (IllegalStateException e) {
                }
            }
        }catch (Exception e){

        }
    }

    /**
     * Copies one book JSON object into a BookSearch, turning each value into text with "" + so
     * numbers and JSON nulls become strings; a null becomes "null". Keys are read in order, and
     * any exception ends parsing: a missing "course_id" leaves only id, title and unique id set.
     * The partly filled object is still returned.
     */
    public BookSearch refineSingleSearch(JSONObject bookObject){
        BookSearch bookSearch = new BookSearch();

        try {
            bookSearch.setBooks_id("" + bookObject.get("books_id"));
            bookSearch.setBooks_title("" + bookObject.get("books_title"));
            bookSearch.setBookUniqueId("" + bookObject.get("bookUniqueId"));
            // Parsed from text, e.g. "12" gives 12, while "12.0" throws NumberFormatException and
            // ends parsing here.
            bookSearch.setCourse_id(Integer.parseInt("" + bookObject.get("course_id")));
            bookSearch.setPrice("" + bookObject.get("price"));
            bookSearch.setCourse("" + bookObject.get("course"));
            bookSearch.setDescription("" + bookObject.get("description"));
            bookSearch.setDiscount("" + bookObject.get("discount"));
            bookSearch.setBook_cashback("" + bookObject.get("book_cashback"));
            bookSearch.setBookStock("" + bookObject.get("bookStock"));
            bookSearch.setEdition("" + bookObject.get("edition"));
            bookSearch.setIsbn10("" + bookObject.get("isbn10"));
            bookSearch.setIsbn13("" + bookObject.get("isbn13"));
            bookSearch.setPublishingDate("" + bookObject.get("publishingDate"));
            bookSearch.setBookDimensions("" + bookObject.get("bookDimensions"));
            bookSearch.setNumberOfPages("" + bookObject.get("numberOfPages"));
            bookSearch.setPublisherName("" + bookObject.get("publisherName"));
            bookSearch.setLanguage("" + bookObject.get("language"));
            bookSearch.setBookInCart("" + bookObject.get("bookInCart"));
            // bookReview is read only when bookPurchased is present; if bookReview is absent at
            // that point, parsing ends here.
            if(bookObject.has("bookPurchased")) {
                bookSearch.setBookPurchased(Integer.parseInt("" + bookObject.get("bookPurchased")));
                bookSearch.setBookReview(Integer.parseInt("" + bookObject.get("bookReview")));
            }
            // Only the first entry of "userReivew" becomes the user's own review; rating and id go
            // through getString, which returns numeric JSON values as text, and are then parsed to
            // int.
            Boolean isMyReview = bookObject.has("userReivew");
            if(isMyReview){
                JSONArray reviews = bookObject.getJSONArray("userReivew");
                ReviewBook myReview = new ReviewBook();
                myReview.setMessage(reviews.getJSONObject(0).getString("reviewComment"));
                myReview.setRating(Integer.parseInt(reviews.getJSONObject(0).getString("reviewRating")));
                myReview.setId(Integer.parseInt(reviews.getJSONObject(0).getString("review_id")));
                bookSearch.setMyReview(myReview);
            }
            // The author is set only when the key is present, not JSON null and not empty;
            // otherwise the author field keeps its default.
            if(bookObject.has("author_name")) {
                if(bookObject.isNull("author_name") || "".equals(bookObject.get("author_name"))) {
                }else{
                    bookSearch.setAuthor_name("" + bookObject.get("author_name"));
                }
            }
            ArrayList<String> arrayList_urls = new ArrayList<String>();
            // The cast needs "images" to be a JSON array; anything else throws ClassCastException,
            // which the catch below absorbs, leaving images and the rating fields unset.
            JSONArray images_array = (JSONArray) bookObject.get("images");
            for (int i = 0; i < images_array.length(); i++) {
                arrayList_urls.add("" + images_array.get(i));
            }
            bookSearch.setImages(arrayList_urls);
            ArrayList<ReviewBook> reivewBooks = new ArrayList<ReviewBook>();
            // All rating fields are gated on "star1"; percentage is parsed as a float and
            // truncated, e.g. "87.6" gives 87 and "99.99" gives 99.
            if(bookObject.has("star1")) {
                bookSearch.setStar1(Integer.parseInt("" + bookObject.get("star1")));
                bookSearch.setStar2(Integer.parseInt("" + bookObject.get("star2")));
                bookSearch.setStar3(Integer.parseInt("" + bookObject.get("star3")));
                bookSearch.setStar4(Integer.parseInt("" + bookObject.get("star4")));
                bookSearch.setStar5(Integer.parseInt("" + bookObject.get("star5")));
                bookSearch.setTotal_reviews(Integer.parseInt("" + bookObject.get("total_reviews")));
                bookSearch.setAverage(Float.parseFloat("" + bookObject.get("average")));
                bookSearch.setPercentage((int) Float.parseFloat("" + bookObject.get("percentage")));
            }
        }catch (Exception e){}
        return bookSearch;
    }

    /**
     * Opens the cart under back-stack name "book" unless a ViewCart is already added, in which
     * case an empty transaction is committed.
     */
    public void onClickViewCart(FragmentManager fragmentManager){
        try {
            ViewCart viewCart = new ViewCart();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Fragment fragmentViewCart = fragmentManager.findFragmentByTag(ViewCart.class.getName());
            if (fragmentViewCart == null || !fragmentViewCart.isAdded()) {
                transaction.replace(R.id.mainFragmentContainerEcommerce, viewCart, viewCart.getClass().getName());
                transaction.addToBackStack("book");
            }
            transaction.commit();
        }catch (Exception E){}
    }

    /**
     * Creates a DatabaseHandlerEcommerceSearches for each call and delegates the insert to it with
     * the given handler.
     */
    public void insertEcomSearch(BookSearch bookSearch,DatabaseHandler db){
        new DatabaseHandlerEcommerceSearches().insertEcomSearch(bookSearch,db);
    }

    /**
     * Reads every stored search entry through a new DatabaseHandlerEcommerceSearches; the map's
     * keys are whatever that handler assigns.
     */
    public HashMap<Integer,BookSearch> getEcomSearches(DatabaseHandler db){
        HashMap<Integer,BookSearch> bookSearchHashMap = new DatabaseHandlerEcommerceSearches().getAllEcommSearchData(db);
        return bookSearchHashMap;
    }

    /**
     * Reads the stored categories for the user's course with a fresh DatabaseHandler and
     * DatabaseHandlerEcommerce; it makes no network request and changes no screen. If the user is
     * not yet loaded, the static aes is used for the lookup.
     */
    public ArrayList<BookCategory> getBookCategories(Context context ){
        DatabaseHandler db = new DatabaseHandler(context);
        DatabaseHandlerEcommerce dhb1 = new DatabaseHandlerEcommerce();
        if(Ecommerce.user == null) { Ecommerce.user = new DataHandlerUser().getUser(db,aes); }
        ArrayList<BookCategory> bookCategories = dhb1.getAllBooksCategory(db, Ecommerce.user.getCourseId());
        return bookCategories;
    }

    /**
     * Opens OrderDetail with a back-stack entry unless one is already added; in that case nothing
     * is committed.
     */
    public void getMyOrderCartDetail(FragmentManager fragmentManager2){
        try {
            fragmentTransaction = fragmentManager2.beginTransaction();
            Fragment orderDetail = fragmentManager2.findFragmentByTag(OrderDetail.class.getName());
            OrderDetail orderDetail1 = new OrderDetail();
            if (orderDetail == null || !orderDetail.isAdded()) {
                fragmentTransaction.replace(R.id.mainFragmentContainerEcommerce, orderDetail1, orderDetail1.getClass().getName());
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Places an order. Without a connection it only shows a toast. Otherwise it posts the user,
     * order, amounts, cashback choice, user email and platform "android" to the place-order
     * endpoint. A reply accepted by getEcomCheckOut opens EcommercePayment with the reply's
     * "checksum", a refused one hides the given progress bar, and request errors do nothing.
     */
    public void checkOut(final Context context, NetworkConnection nw, final String userId, final String orderId,
                                  final int payAmount, final int useBookCashback, final int bookCashbackAmount,
                                  final FragmentManager fragmentManager, ProgressBar progressBar) {
        if (nw.isConnectingToInternet()) {
            IResult mResultCallback = new IResult() {
                @Override
                public void notifySuccess(JSONObject object) {
                    VolleyOperations volleyOp = new VolleyOperations();
                    if (volleyOp.getEcomCheckOut(object)) {
                        try{
                            // A reply without a checksum throws JSONException here, and the
                            // payment screen is not opened.
                            String checksum  = object.getString("checksum");
                            fragmentTransaction = fragmentManager.beginTransaction();
                            Fragment fragmentPayment = fragmentManager.findFragmentByTag(EcommercePayment.class.getName());
                            // Opens the payment screen only when no EcommercePayment fragment is
                            // already added.
                            if (fragmentPayment == null || !fragmentPayment.isAdded()) {
                                try{
                                    EcommercePayment ecommercePayment = new EcommercePayment();
                                    ecommercePayment.checkSum = checksum;
                                    fragmentTransaction.replace(R.id.mainFragmentContainerEcommerce, ecommercePayment, ecommercePayment.getClass().getName());
                                    fragmentTransaction.addToBackStack(null);
                                    fragmentTransaction.commit();
                                }catch(Exception e){}
                            }
                        }catch(JSONException j){}
                    }else{
                        progressBar.setVisibility(View.GONE);
                    }

                }
                @Override
                public void notifyError(String requestType, VolleyError error) {
                }
            };

            HelperVolley mVolleyService = new HelperVolley(mResultCallback, context);
            // The email comes from Ecommerce.user, loaded here with a new handler if needed,
            // whereas userID is the caller's argument.
            if(Ecommerce.user == null) {
                db = new DatabaseHandler(context);
                Ecommerce.user = new DataHandlerUser().getUser(db,aes); }
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("userID", userId);
            params.put("orderId", orderId);
            // Numbers are sent as decimal text, e.g. payAmount 450 becomes "450", and
            // useBookCashback and bookCashbackAmount are converted the same way.
            params.put("pay_amount", "" + payAmount);
            params.put("useBookCashback", "" + useBookCashback);
            params.put("bookCashback", "" + bookCashbackAmount);
            params.put("userEmail", Ecommerce.user.getEmail());
            params.put("platform", "android");
            mVolleyService.postDataVolleyParams("POSTCALL", "https://books-api.example/api/website/books/ecommApi/place_order.php?", params);
        } else {
            CharSequence text = "Network Connection is not available,check your internet connection,";
            int duration = Toast.LENGTH_SHORT;

            Toast toast = Toast.makeText(context, text, duration);
            toast.show();

        }

    }



}
