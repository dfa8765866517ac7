/*
 * Shows a paged list of discussion posts for one paper and question, loaded over HTTP with Volley,
 * and lets the user switch between three sources: the default question feed, a category filter
 * picked in a dialog, and a free-text search. The static flag records which source is active, and
 * the static count is the page index sent as "counter". The load-more footer increments count and
 * calls again whichever request the flag names. Each successful response appends to the shared
 * data list, rebuilds the adapter and hides the footer once the list size reaches the server's
 * total. Switching source clears the list and resets both counters before the first request.
 */
package com.obvelia.medical.obvelia.discussion.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.Helper.NetworkConnection;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.discussion.adapter.Common_Usages_Adapter;
import com.obvelia.medical.obvelia.discussion.adapter.Discussion_Adapter;
import com.obvelia.medical.obvelia.discussion.get_set.Urlconstant;
import com.obvelia.medical.obvelia.discussion.get_set.get_post;
import com.obvelia.medical.obvelia.discussion.get_set.get_usages;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Discussion_Activity extends AppCompatActivity {

    LinearLayout filter_layout;
    LinearLayout main_layout;
    /**
     * Shared list that all three post requests append to; each adapter is built over it, and item
     * clicks index into it by position.
     */
    ArrayList<get_post> data;
    /**
     * Categories filled by Category_Volley; positions in the filter dialog's list index into this
     * list.
     */
    ArrayList<get_usages> data1;
    String userid;
    TextView header;
    String quesId, paperId;
    ListView lv, lv1;
    ProgressBar progress;
    Discussion_Adapter adapter;
    NetworkConnection nw;
    SharedPreferences pref;
    EditText et_search;
    Button load_more;
    String action = "Allopathic";
    /**
     * Static, so one value is shared by every instance and survives after the activity closes.
     * onCreate resets count and Volley sets flag to 0, but total_count keeps its old value until a
     * response or a reset changes it.
     */
    public static int count = 0, total_count = 0, flag = 0;
    /**
     * Set when a category is tapped, then sent by Filter_Volley for the first page and for every
     * load-more page.
     */
    String post_cate_id;
    /**
     * Last search text of two or more characters; load-more and the search reconnect dialog resend
     * it, and search responses are checked against it.
     */
    String search_key;
    Common_Usages_Adapter adapter1;
    LinearLayout search_btn_layout;
    private RequestQueue requestQueue;

    //indicates flag = 0 for Discussion API, flag =1 for filter api and flag =2 for search api


    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.discussion_fragment);
        // One queue serves every request in this screen and is stopped in onDestroy.
        requestQueue = Volley.newRequestQueue(getApplicationContext());
        lv = (ListView) findViewById(R.id.listView);
        et_search = (EditText) findViewById(R.id.editText);
        nw = new NetworkConnection(getApplicationContext());
        progress = (ProgressBar) findViewById(R.id.progressBar2);

        // Toolbar

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        Intent intent = getIntent();
        // paperId and quesId are read only by Volley's request parameters; a missing extra leaves
        // them null.
        paperId = intent.getStringExtra("paperId");
        quesId = intent.getStringExtra("quesId");

        filter_layout = (LinearLayout) findViewById(R.id.filter_layout);
        main_layout = findViewById(R.id.main_layout);
        search_btn_layout = findViewById(R.id.search_btn_layout);
        pref = getSharedPreferences("medicine", MODE_PRIVATE);
        // The signed-in user's id is what the filter and search requests send as "user_id" and what
        // the adapter receives.
        userid = String.valueOf(new DataHandlerUser().getUser(getApplicationContext()).getId());

        // The first load runs only when online. Otherwise a non-cancelable dialog appears, and its
        // OK button retries the load. Either way it asks for the first page.
        count = 0;
        if (nw.isConnectingToInternet()) {
            try {
                data = new ArrayList<get_post>();
                Volley();
            } catch (Exception e) {

            }
        } else {
            Connection_Dialog();
        }


        // The filter bar opens the category dialog, and a category picked there switches the list
        // to filter mode.
        filter_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Filter_Dialog();
            }
        });


        // The footer sits after the last post, so its row position equals data.size(). For that
        // reason the item click handler ignores positions at or past the list size.
        FrameLayout fl = (FrameLayout) getLayoutInflater().inflate(R.layout.footerview, null);
        load_more = fl.findViewById(R.id.btnGetMoreResults);
        lv.addFooterView(fl);

        load_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Increment before the call, so the request asks for the next page: after the
                // first page count is 0, and one click sends counter 1.
                count++;

                if (flag == 0) {
                    Volley();
                } else if (flag == 1) {
                    Filter_Volley();
                } else {
                    Search_Volley(search_key);
                }

            }
        });

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                try {
                    // Two or more characters start a search, and anything shorter, including an
                    // emptied box, reloads the default feed from page 0. Example: typing "a"
                    // reloads the feed, and typing "ab" searches for "ab".
                    if (String.valueOf(s).length() > 1) {

                        search_key = String.valueOf(s);
                        if (nw.isConnectingToInternet()) {
                            // Old rows are cleared before the counters reset, so the new results
                            // replace the list instead of being appended to it.
                            if (data.size() > 0) {

                                data.clear();

                            }

                            // Qualified because onTextChanged's int parameter named count shadows
                            // the static field; a plain count here would assign the parameter.
                            Discussion_Activity.count = 0;
                            total_count = 0;

                           Search_Volley(search_key);

                        } else {
                            Connection_Dialog1();
                        }

                    } else {
                        if (nw.isConnectingToInternet()) {

                            if (data.size() > 0) {
                                data.clear();
                            }

                            // Qualified for the same shadowing reason as in the search branch
                            // above.
                            Discussion_Activity.count = 0;
                            total_count = 0;

                            Volley();
                        } else {
                            Connection_Dialog();
                        }
                    }
                } catch (Exception e) {

                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Footer row taps fall through to this listener and must not reach data.get.
                if (position >= data.size()) {
                    return;
                }
                adapter.notifyDataSetChanged();
                Intent post = new Intent(getApplicationContext(), Discussions_Detail_Activity.class);
                // Opens the detail screen for the tapped post and finishes this one, so Back does
                // not come back to this list.
                post.putExtra("post_id", data.get(position).getId());
                startActivity(post);
                finish();
            }
        });
    }

    /**
     * Builds a full-width dialog anchored to the top of the screen and starts loading categories
     * into it. lv1 is assigned before Category_Volley runs because that request's response sets
     * lv1's adapter.
     */
    private void Filter_Dialog() {
        final Dialog dialog = new Dialog(Discussion_Activity.this);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.TOP);
        int width = getResources().getDisplayMetrics().widthPixels;
        dialog.setContentView(R.layout.filter_dialog);
        lv1 = (ListView) dialog.findViewById(R.id.list);
        // A factor of 1.00 makes the dialog as wide as the display; its height wraps the content.
        window.setLayout((int) (width * 1.00), WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setTitle(null);

        if (nw.isConnectingToInternet()) {
            try {
                Category_Volley();
            } catch (Exception e) {

            }
        } else {
            Connection_Dialog();
        }

        ImageView close = (ImageView) dialog.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });

        // Picking a category resets the list and both counters, stores its id, loads the first
        // filtered page and closes the dialog.
        lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                data.clear();
                count = 0;
                total_count = 0;
                post_cate_id = data1.get(position).getId();
                Filter_Volley();
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    //implement discussion questions API

    private void Volley() {

        // Set before sending, so load-more repeats this request and the response check below can
        // detect a later switch to another source.
        flag = 0;


        String url = "https://discussion.example/api/app/v2/discussQuestions.php";
        // Spaces in the address are percent-encoded before the request is built.
        url = url.replace(" ", "%20");
        RequestQueue queue = requestQueue;
        StringRequest post = new StringRequest(
                Request.Method.POST, url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        // A late response is dropped if the user switched to filter or search
                        // after it was sent, so feed posts are not appended to another source's
                        // list.
                        if (flag != 0) {
                            return;
                        }
                        try {
                            JSONObject obj = new JSONObject(response);
                            // Expected shape: a "status" array whose first object's "message" is
                            // "success", a "post_data" array of posts, and an optional "count"
                            // string with the total.
                            if (obj.has("status")) {
                                JSONArray ar = obj.getJSONArray("status");
                                JSONObject j = ar.getJSONObject(0);
                                if (j.getString("message").equals("success") && obj.has("post_data")) {
                                    JSONArray ar1 = obj.getJSONArray("post_data");
                                    for (int i = 0; i < ar1.length(); i++) {
                                        JSONObject jo = ar1.getJSONObject(i);
                                        // Every field is read with getString, so a missing key
                                        // throws. The catch below then ends the handling silently,
                                        // and posts added before it stay in data while the adapter
                                        // is not rebuilt.
                                        get_post post = new get_post(jo.getString("id"), jo.getString("post_title"), jo.getString("post_desc"), jo.getString("image"), jo.getString("like_count"), jo.getString("comment_count"), jo.getString("date_time"), jo.getString("post_category"), jo.getString("post_category_id"), jo.getString("like"));
                                        data.add(post);

                                    }
                                    // A new adapter is built over the same growing list on every
                                    // page.
                                    adapter = new Discussion_Adapter(data, userid);
                                    lv.setAdapter(adapter);
                                    lv.setVisibility(View.VISIBLE);
                                    progress.setVisibility(View.GONE);

                                    // Scrolls so that the fifth row from the end sits at the top.
                                    // Example: with 20 posts, row 15 is shown first, keeping the
                                    // start of the new page in view.
                                    lv.setSelectionFromTop(data.size() - 5, 0);

                                }
                                // The footer shows whenever a total is reported, then hides when
                                // the loaded size equals it. Example: a total of 25 after pages of
                                // 10, 10 and 5 gives 25 rows, so the footer is hidden.
                                if (obj.has("count")) {
                                    total_count = Integer.parseInt(obj.getString("count"));
                                    load_more.setVisibility(View.VISIBLE);
                                }
                                if (total_count == data.size()) {
                                    load_more.setVisibility(View.GONE);
                                }
                            } else {
                                // A body without "status" is reported like a network failure.
                                Toast.makeText(getApplicationContext(), "Internet Problem", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {

                        }
                    }
                }, new Response.ErrorListener() {

            // Network errors hide the progress bar and show a message. The current list stays as
            // it is.
            @Override
            public void onErrorResponse(VolleyError error) {
                progress.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), "Internet Problem", Toast.LENGTH_SHORT).show();

            }

        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<String, String>();
                // Sent as form fields; email is always empty, and counter picks the page.
                map.put("paperID", paperId);
                map.put("email", "");
                map.put("quesID", quesId);
                map.put("counter", String.valueOf(count));
                return map;
            }
        };

        // 50-second timeout with zero retries, so a timed-out request is not sent again, and
        // load-more can be used to try again.
        post.setRetryPolicy(new DefaultRetryPolicy(
                50000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(post);
    }

    private void Filter_Volley() {

        // Marks filter mode so load-more calls Filter_Volley with the stored category id.
        flag = 1;


        String url = Urlconstant.BaseUrl + "post_category_filter.php";
        url = url.replace(" ", "%20");
        RequestQueue queue = requestQueue;
        StringRequest post = new StringRequest(
                Request.Method.POST, url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        // Parses the same response shape as Volley and handles paging, scrolling
                        // and the footer the same way.
                        try {
                            JSONObject obj = new JSONObject(response);
                            if (obj.has("status")) {
                                JSONArray ar = obj.getJSONArray("status");
                                JSONObject j = ar.getJSONObject(0);
                                if (j.getString("message").equals("success") && obj.has("post_data")) {
                                    JSONArray ar1 = obj.getJSONArray("post_data");
                                    for (int i = 0; i < ar1.length(); i++) {
                                        JSONObject jo = ar1.getJSONObject(i);
                                        get_post post = new get_post(jo.getString("id"), jo.getString("post_title"), jo.getString("post_desc"), jo.getString("image"), jo.getString("like_count"), jo.getString("comment_count"), jo.getString("date_time"), jo.getString("post_category"), jo.getString("post_category_id"), jo.getString("like"));
                                        data.add(post);

                                    }
                                    adapter = new Discussion_Adapter(data, userid);
                                    lv.setAdapter(adapter);
                                    lv.setVisibility(View.VISIBLE);
                                    progress.setVisibility(View.GONE);

                                    lv.setSelectionFromTop(data.size() - 5, 0);

                                }
                                if (obj.has("count")) {
                                    total_count = Integer.parseInt(obj.getString("count"));
                                    load_more.setVisibility(View.VISIBLE);
                                }
                                if (total_count == data.size()) {
                                    load_more.setVisibility(View.GONE);
                                }
                            } else {
                                Toast.makeText(getApplicationContext(), "Internet Problem", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {

                        }
                    }
                }, new Response.ErrorListener() {

            // Errors are ignored here: the progress bar and the current list stay as they are,
            // with no message.
            @Override
            public void onErrorResponse(VolleyError error) {

            }

        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<String, String>();
                // The user id and category id go with the page counter; post_cate_id comes from
                // the last category tapped.
                map.put("user_id", userid);
                map.put("post_category_id", post_cate_id);
                map.put("counter", String.valueOf(count));
                return map;
            }
        };

        post.setRetryPolicy(new DefaultRetryPolicy(
                50000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(post);
    }


    private void Search_Volley(final String search_key) {

        // Marks search mode so load-more resends the stored search text.
        flag = 2;


        String url = Urlconstant.BaseUrl + "post_search.php";
        url = url.replace(" ", "%20");
        RequestQueue queue = requestQueue;
        StringRequest post = new StringRequest(
                Request.Method.POST, url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        // The parameter shadows the field, so the qualified name reads the current
                        // text. Example: typing "ab" then "abc" sends two requests, and the "ab"
                        // response, if it arrives after the field became "abc", is dropped.
                        if (flag != 2 || !search_key.equals(Discussion_Activity.this.search_key)) {
                            return;
                        }
                        try {
                            JSONObject obj = new JSONObject(response);
                            if (obj.has("status")) {
                                JSONArray ar = obj.getJSONArray("status");
                                JSONObject j = ar.getJSONObject(0);
                                if (j.getString("message").equals("success") && obj.has("post_data")) {
                                    JSONArray ar1 = obj.getJSONArray("post_data");
                                    for (int i = 0; i < ar1.length(); i++) {
                                        JSONObject jo = ar1.getJSONObject(i);
                                        get_post post = new get_post(jo.getString("id"), jo.getString("post_title"), jo.getString("post_desc"), jo.getString("image"), jo.getString("like_count"), jo.getString("comment_count"), jo.getString("date_time"), jo.getString("post_category"), jo.getString("post_category_id"), jo.getString("like"));
                                        data.add(post);

                                    }

                                    adapter = new Discussion_Adapter(data, userid);
                                    lv.setAdapter(adapter);
                                    lv.setVisibility(View.VISIBLE);
                                    progress.setVisibility(View.GONE);

                                    lv.setSelectionFromTop(data.size() - 5, 0);

                                }
                                if (obj.has("count")) {
                                    total_count = Integer.parseInt(obj.getString("count"));
                                    load_more.setVisibility(View.VISIBLE);
                                }
                                // Same footer rule as the other post requests: it is hidden when
                                // the loaded size equals the reported total.
                                if (total_count == data.size()) {
                                    load_more.setVisibility(View.GONE);
                                }
                            } else {
                                Toast.makeText(getApplicationContext(), "Internet Problem", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {

                        }
                    }
                }, new Response.ErrorListener() {

            // As with the filter request, a failed search leaves the screen unchanged.
            @Override
            public void onErrorResponse(VolleyError error) {

            }

        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<String, String>();
                // The search text captured when the request was built is sent, along with the user
                // id and page counter.
                map.put("search_key", search_key);
                map.put("user_id", userid);
                map.put("counter", String.valueOf(count));
                return map;
            }
        };

        post.setRetryPolicy(new DefaultRetryPolicy(
                50000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(post);
    }


    /**
     * Non-cancelable, so the user must press OK. OK does nothing while still offline; once online
     * it puts a fresh empty list in place and loads the default feed with the current count.
     */
    private void Connection_Dialog() {
        final Dialog dialog = new Dialog(
                Discussion_Activity.this);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.connection_error);
        TextView ok = (TextView) dialog.findViewById(R.id.ok);

        // The dialog stays open until a connection exists, so each press checks again.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (nw.isConnectingToInternet()) {

                    data = new ArrayList<get_post>();
                    Volley();
                    dialog.dismiss();
                }
            }
        });

        dialog.show();

    }


    /**
     * Loads the category names for the filter dialog and fills lv1. It must run only after
     * Filter_Dialog has assigned lv1.
     */
    public void Category_Volley() {
        final ProgressDialog dialog = new ProgressDialog(getApplicationContext());
        dialog.setCancelable(false);
        dialog.setMessage("Loading Please Wait....");
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        RequestQueue queue = requestQueue;
        String url = Urlconstant.BaseUrl + "post_categories.php";
        url = url.replace(" ", "%20");

        // With a null request body, this JsonObjectRequest is sent as a GET.
        JsonObjectRequest jsObjRequest = new JsonObjectRequest
                (url, null, new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject jo) {
                        try {
                            if (jo.has("status")) {
                                JSONArray status = jo.getJSONArray("status");
                                JSONObject ob = status.getJSONObject(0);
                                // A new category list replaces the old one on each successful
                                // load, so reopening the dialog does not duplicate entries.
                                if (ob.getString("message").equals("success")) {
                                    if (jo.has("post_category")) {

                                        data1 = new ArrayList<get_usages>();

                                        JSONArray ar = jo.getJSONArray("post_category");
                                        int length = ar.length();
                                        for (int i = 0; i < ar.length(); i++) {
                                            JSONObject j = ar.getJSONObject(i);
                                            // Each category keeps its id, which a tap later stores
                                            // in post_cate_id.
                                            data1.add(new get_usages(j.getString("id"), j.getString("post_category")));
                                        }

                                        adapter1 = new Common_Usages_Adapter(data1);
                                        lv1.setAdapter(adapter1);
                                    }
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError e) {

                    }
                });
        // 10-second timeout with no retry; on failure the category list stays empty and the error
        // is ignored.
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(jsObjRequest);
    }

    @Override
    public void onBackPressed() {

        // finish is called after the default back handling.
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the home/up button enabled in onCreate, closes the screen.
        finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatchers, so requests still waiting in it are not sent once the
        // activity is gone.
        requestQueue.stop();
    }

    /**
     * This variant is for search. Once a connection is available, OK clears data and the counters,
     * then resends the last search_key.
     */
    private void Connection_Dialog1() {
        final Dialog dialog = new Dialog(
                Discussion_Activity.this);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.connection_error);
        TextView ok = (TextView) dialog.findViewById(R.id.ok);

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike Connection_Dialog, this clears the existing list and resets both counters
                // before searching again from the first page.
                if (nw.isConnectingToInternet()) {
                    data.clear();
                    count = 0;
                    total_count = 0;
                    Search_Volley(search_key);
                    dialog.dismiss();
                }
            }
        });

        dialog.show();

    }

}
