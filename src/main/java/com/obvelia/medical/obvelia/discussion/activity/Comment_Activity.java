/*
 * Shows the comments of one discussion post and lets the signed-in user add a comment. The post id
 * comes from the "medicine" preferences. onCreate loads the first page through Volley(), or opens
 * a retry dialog when offline. The list footer's button raises the static page counter count and
 * loads the next page, whose rows are appended to data. Sending a comment clears data and the
 * counters before Add_Comment_Volley() posts it, and the rows in its response rebuild the list.
 * Both requests share one request queue, created on first use and stopped in onDestroy, and both
 * compare the server's count with data.size() to decide whether the footer button stays visible.
 */
package com.obvelia.medical.obvelia.discussion.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.snackbar.Snackbar;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.Helper.NetworkConnection;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.discussion.adapter.Comment_Adapter;
import com.obvelia.medical.obvelia.discussion.get_set.Urlconstant;
import com.obvelia.medical.obvelia.discussion.get_set.get_comment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Comment_Activity extends AppCompatActivity {


    TextView header;
    String postid, userid, comments;
    ListView lv;
    ProgressBar progress;
    /**
     * count is the zero-based page index sent as "counter", and total_count is the number of
     * comments the server last reported. Being static, both keep their values after this screen
     * closes, so count has to be reset whenever paging must start again.
     */
    public static int count = 0, total_count = 0, diff;
    /**
     * Rows shown in the list, appended page by page. Each response builds a new adapter over this
     * same list.
     */
    ArrayList<get_comment> data;
    Button load_more;
    SharedPreferences pref;
    NetworkConnection nw;
    Comment_Adapter adapter;
    EditText et_comment;
    ImageView send_btn;
    RelativeLayout main_layout;
    /**
     * Created on the first request, reused by every later one, and stopped in onDestroy.
     */
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comment_list_activity);

        // postid is read from these preferences and defaults to an empty string when the key is
        // absent. It is sent as post_id in both requests.
        pref = getSharedPreferences("medicine", MODE_PRIVATE);

        // Every comment posted from this screen is sent with the signed-in user's id.
        userid=String.valueOf(new DataHandlerUser().getUser(getApplicationContext()).getId());
        postid = pref.getString("postid", "");

        lv = findViewById(R.id.list);

        send_btn = findViewById(R.id.img_send_chat);
        et_comment = findViewById(R.id.commentInput);
        progress = findViewById(R.id.progressBar9);
        main_layout=findViewById(R.id.main_layout);
        nw = new NetworkConnection(getApplicationContext());
        data = new ArrayList<get_comment>();
        // The static counter may still hold a page index from an earlier visit. Without this
        // reset, the first request would ask for that later page.
        count = 0;
        if (nw.isConnectingToInternet()) {
            try {
                // Volley delivers its response on the main thread after onCreate returns, so
                // load_more, which is assigned below, is set before the listener uses it.
                Volley();
            } catch (Exception e) {
            }
        } else
            Connection_Dialog();
        FrameLayout ft = (FrameLayout) this.getLayoutInflater().inflate(
                R.layout.footerview, null);
        load_more = (Button) ft.findViewById(R.id.btnGetMoreResults);

        // The button is the list's last row, so it only comes into view after scrolling past every
        // loaded comment.
        lv.addFooterView(ft);

        load_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests the next page, for example counter 1 after the first load. The error
                // listener in Volley() steps count back if this request fails.
                ++Comment_Activity.this.count;
                Volley();
            }
        });

        send_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input sends nothing and only shows a prompt.
                if(et_comment.getText().length()>0) {
                    // The text is kept in comments so that getParams can send it and the error
                    // listener can put it back in the input box.
                    Comment_Activity.this.comments = et_comment.getText().toString();
                    et_comment.setText("");
                    if (nw.isConnectingToInternet()) {
                        try {
                            // counter 0 is sent and data is emptied, so the rows in the reply
                            // rebuild the list from its start instead of being appended after the
                            // rows already shown.
                            Comment_Activity.this.total_count = 0;
                            Comment_Activity.this.count = 0;
                            data.clear();
                            Add_Comment_Volley();
                        } catch (Exception e) {
                        }
                    } else
                        Connection_Dialog1();
                }
                else
                    Snackbar.make(main_layout,"Please Enter Comment.",Snackbar.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Method gets data from web service and sets in Arraylist data
     */
    private void Volley() {
        // Posts post_id and counter to post_single_comment.php and appends the returned "comment"
        // rows to data.
        String url = Urlconstant.BaseUrl + "post_single_comment.php";

        // Only spaces in the address are encoded; no other character is changed.
        url = url.replace(" ", "%20");

        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        RequestQueue queue = requestQueue;

        final StringRequest request = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject mainObj = new JSONObject(response);

                    // A reply without a "status" array is treated as a connection problem. A
                    // status whose first object has any message other than "success" adds no rows,
                    // but "count" is still read.
                    if (mainObj.has("status")) {
                        JSONArray jsonArray = mainObj.getJSONArray("status");

                        JSONObject object = jsonArray.getJSONObject(0);

                        String result = object.getString("message");

                        if (result.equals("success")) {

                            if (mainObj.has("comment")) {
                                JSONArray comment = mainObj.getJSONArray("comment");
                                for (int i = 0; i < comment.length(); i++) {
                                    JSONObject obj = comment.getJSONObject(i);

                                    get_comment objfs = new get_comment(obj.getString("id"),
                                            obj.getString("comment"),
                                            obj.getString("user_name"),
                                            obj.getString("user_image"),
                                            obj.getString("user_category_name"));
                                    data.add(objfs);
                                }
                                // Setting a new adapter shows the list from its top again, which
                                // is why the position is set just after.
                                adapter = new Comment_Adapter(data, postid);
                                lv.setAdapter(adapter);
                                lv.setVisibility(View.VISIBLE);
                                progress.setVisibility(View.GONE);
                                // Puts the first of the last five rows at the top. For example,
                                // with 20 rows loaded, row 15 is shown first.
                                lv.setSelectionFromTop(data.size()-5, 0);
                            }

                        }
                        // The count arrives as a string. A value that is not a number throws, the
                        // catch below ignores it, and total_count keeps its previous value.
                        if (mainObj.has("count")) {
                            total_count = Integer.parseInt(mainObj
                                    .getString("count"));
                        }
                        // Only an exact match hides the button. For example, a count of "12" with
                        // 12 rows loaded hides it.
                        if (total_count == data.size()) {
                            progress.setVisibility(View.GONE);
                            load_more.setVisibility(View.GONE);
                        }
                    } else {
                        Snackbar.make(main_layout,"Please Check Your Internet Connection.",Snackbar.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                }
            }
        }, new Response.ErrorListener() {
            // Volley errors, timeouts included, hide the progress bar and step count back so the
            // same page is requested again.
            @Override
            public void onErrorResponse(VolleyError error) {
                progress.setVisibility(View.GONE);
                if (count > 0) {
                    --count;
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("post_id", Comment_Activity.this.postid);
                params.put("counter", String.valueOf(Comment_Activity.this.count));
                return params;
            }
        };
        // A 50-second timeout with no retries. One slow attempt goes straight to the error
        // listener.
        request.setRetryPolicy(new DefaultRetryPolicy(50000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(request);
    }

    /**
     * Posts post_id, user_id, the saved text and counter to post_comment.php, then fills the
     * cleared data from the reply's "comment" rows.
     */
    private void Add_Comment_Volley() {
        String url = Urlconstant.BaseUrl + "post_comment.php";

        url = url.replace(" ", "%20");

        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        RequestQueue queue = requestQueue;

        final StringRequest request = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject mainObj = new JSONObject(response);

                    if (mainObj.has("status")) {
                        JSONArray jsonArray = mainObj.getJSONArray("status");

                        JSONObject object = jsonArray.getJSONObject(0);

                        String result = object.getString("message");

                        if (result.equals("success")) {
                            et_comment.setText("");
                            if (mainObj.has("comment")) {
                                JSONArray comment = mainObj.getJSONArray("comment");
                                for (int i = 0; i < comment.length(); i++) {
                                    JSONObject obj = comment.getJSONObject(i);

                                    get_comment objfs = new get_comment(obj.getString("id"),
                                            obj.getString("comment"),
                                            obj.getString("user_name"),
                                            obj.getString("user_image"),
                                            obj.getString("user_category_name"));
                                    data.add(objfs);
                                }
                                adapter = new Comment_Adapter(data, postid);
                                lv.setAdapter(adapter);
                                lv.setVisibility(View.VISIBLE);
                                progress.setVisibility(View.GONE);
                                // Shows the last ten rows. For example, with 25 rows, row 15 is at
                                // the top.
                                lv.setSelectionFromTop(data.size()-10, 0);
                            }

                        }

                        if (mainObj.has("count")) {
                            total_count = Integer.parseInt(mainObj
                                    .getString("count"));
                        }
                        // Because the list was just rebuilt from its first page, the button is
                        // shown again whenever more comments remain.
                        if (total_count == data.size()) {
                            load_more.setVisibility(View.GONE);
                        } else {
                            load_more.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Snackbar.make(main_layout,"Please Check Your Internet Connection.",Snackbar.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The typed text goes back into the input box. Volley() is then called with count,
                // which is 0 after the reset in the send path, so the list that was cleared before
                // posting is loaded again.
                et_comment.setText(Comment_Activity.this.comments);
                Snackbar.make(main_layout,"Comment could not be posted. Please try again.",Snackbar.LENGTH_LONG).show();
                Volley();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("post_id", Comment_Activity.this.postid);
                params.put("user_id", userid);
                params.put("comment_text",Comment_Activity.this. comments);
                params.put("counter",String.valueOf(Comment_Activity.this.count));
                return params;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(50000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(request);
    }

    /**
     * Method to show connection error to use if any network problem occurs.
     */
    private void Connection_Dialog() {
        // The dialog cannot be dismissed by back or an outside touch. OK only closes it once a
        // connection is found, after queuing the first page load; otherwise it stays open.
        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.connection_error);
        TextView ok = (TextView) dialog.findViewById(R.id.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nw.isConnectingToInternet()) {
                    Volley();
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    /**
     * Method to show connection error to use if any network problem occurs.
     */
    private void Connection_Dialog1() {
        // Same dialog as Connection_Dialog, but OK posts the text held in comments instead of
        // loading a page.
        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.connection_error);
        TextView ok = (TextView) dialog.findViewById(R.id.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nw.isConnectingToInternet()) {
                    // Paging starts again here too, so the returned rows refill the list from the
                    // first page without duplicates.
                    Comment_Activity.this.total_count = 0;
                    Comment_Activity.this.count = 0;
                    data.clear();
                    Add_Comment_Volley();
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    @Override
    public void onBackPressed() {

        // Resets the static page counter on leaving, so the next visit starts from the first page.
        Comment_Activity.this.count = 0;
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Stopping the queue halts its dispatcher threads, so no further requests are sent after
        // the screen is gone.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The item's id is not checked, so any menu item opens Discussion_Activity and closes this
        // screen.
        Intent intent = new Intent(getApplicationContext(), Discussion_Activity.class);
        startActivity(intent);
        finish();
        return super.onOptionsItemSelected(item);
    }
}
