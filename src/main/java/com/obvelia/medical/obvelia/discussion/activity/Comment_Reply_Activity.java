/*
 * Shows the replies to one comment of a post and lets the signed-in user add a reply. The post id
 * and the parent comment id come from the "medicine" preferences and are sent, with the user id,
 * in each request. onCreate resets the static page counters and loads the first page through
 * Volley(). The list footer's button advances count to append the next page to data. Sending a
 * reply clears data and the counters before Add_Comment_Volley() posts it, and the rows in its
 * response rebuild the list. Both requests share one queue, created on first use and stopped in
 * onDestroy. Back and any menu item open Comment_Activity.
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
import com.obvelia.medical.obvelia.discussion.adapter.Reply_Comment_Adapter;
import com.obvelia.medical.obvelia.discussion.get_set.Urlconstant;
import com.obvelia.medical.obvelia.discussion.get_set.get_reply_comment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *
 *It is for showing comments' replies
 *
 */
public class Comment_Reply_Activity extends AppCompatActivity {


    TextView header;
    /**
     * comments holds the last text sent, so the error listener can put it back in the input box.
     */
    String postid, userid,parent_comment_id,comments;
    ListView lv;
    ProgressBar progress;
    Button load_more;
    /**
     * These are statics of this class, separate from Comment_Activity's. count is reset when the
     * screen opens and before a reply is posted.
     */
    public static int count = 0, total_count = 0, diff;
    /**
     * Rows shown in the list, appended page by page. Each response builds a new adapter over this
     * same list.
     */
    ArrayList<get_reply_comment> data;
    SharedPreferences pref;
    NetworkConnection nw;
    Reply_Comment_Adapter adapter;
    /**
     * Created on the first request, reused by both request methods, and stopped in onDestroy.
     */
    RequestQueue queue;

    EditText et_comment;
    ImageView send_btn;
    RelativeLayout main_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comment_list_activity);

        pref = getSharedPreferences("medicine", MODE_PRIVATE);

        // Defaults to an empty string when the key is absent. It is sent as comm_parent_id in both
        // requests.
        parent_comment_id = pref.getString("parent_comment_id", "");
        postid = pref.getString("postid", "");
        userid=String.valueOf(new DataHandlerUser().getUser(getApplicationContext()).getId());
        lv = findViewById(R.id.list);
        send_btn = findViewById(R.id.img_send_chat);
        et_comment = findViewById(R.id.commentInput);
        progress = findViewById(R.id.progressBar9);
        main_layout=findViewById(R.id.main_layout);
        nw = new NetworkConnection(getApplicationContext());
        data = new ArrayList<get_reply_comment>();
        count = 0;
        // Resetting total_count as well means a total left from an earlier thread is not compared
        // with this list when a response carries no count.
        total_count = 0;
        if (nw.isConnectingToInternet()) {
            try {
                // The response is delivered later on the main thread, after load_more below has
                // been assigned.
                Volley();
            } catch (Exception e) {
            }
        } else
            Connection_Dialog();
        FrameLayout ft = (FrameLayout) this.getLayoutInflater().inflate(
                R.layout.footerview, null);
        load_more = (Button) ft.findViewById(R.id.btnGetMoreResults);

        // The button is the list's last row, so it only comes into view after scrolling past every
        // loaded reply.
        lv.addFooterView(ft);

        load_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The counter is static and is reset when the screen opens.
                ++Comment_Reply_Activity.count;
                Volley();
            }
        });
        send_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input sends nothing and only shows a prompt.
                if(et_comment.getText().length()>0) {
                    Comment_Reply_Activity.this.comments = et_comment.getText().toString();
                    // The input is cleared at once. The text stays in comments for the request and
                    // for a restore if posting fails.
                    et_comment.setText("");
                    if (nw.isConnectingToInternet()) {
                        try {
                            // counter 0 is sent and data is emptied, so the rows in the reply
                            // rebuild the list from its start instead of being appended.
                            Comment_Reply_Activity.this.total_count = 0;
                            Comment_Reply_Activity.this.count = 0;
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
     * Posts post_id, counter, user_id and comm_parent_id to getReplyPostComment.php and appends
     * each returned "reply" row, including its comment_date, to data.
     */
    private void Volley() {
        String url = Urlconstant.BaseUrl + "getReplyPostComment.php";

        url = url.replace(" ", "%20");

        if (queue == null)
            queue = Volley.newRequestQueue(this);

        final StringRequest request = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject mainObj = new JSONObject(response);

                    // A reply without a "status" array shows the connection message. A status
                    // message other than "success" adds no rows, but "count" is still read.
                    if (mainObj.has("status")) {
                        JSONArray jsonArray = mainObj.getJSONArray("status");

                        JSONObject object = jsonArray.getJSONObject(0);

                        String result = object.getString("message");

                        if (result.equals("success")) {
                            // Rows are read from the "reply" key here, while Add_Comment_Volley
                            // reads them from "comment".
                            if (mainObj.has("reply")) {
                                JSONArray reply = mainObj.getJSONArray("reply");
                                for (int i = 0; i < reply.length(); i++) {
                                    JSONObject obj = reply.getJSONObject(i);

                                    get_reply_comment objfs = new get_reply_comment(obj.getString("id"),
                                            obj.getString("comment"),
                                            obj.getString("comment_date"),
                                            obj.getString("user_name"),
                                            obj.getString("user_image"),
                                            obj.getString("user_category_name"));
                                    data.add(objfs);
                                }
                                // Setting a new adapter shows the list from its top again, which
                                // is why the position is set just after.
                                adapter = new Reply_Comment_Adapter(data);
                                lv.setAdapter(adapter);
                                lv.setVisibility(View.VISIBLE);
                                progress.setVisibility(View.GONE);
                                // Puts the first of the last five rows at the top. For example,
                                // with 23 rows, row 18 is shown first.
                                lv.setSelectionFromTop(data.size()-5, 0);
                            }

                        }
                        // The count arrives as a string. A value that is not a number throws and
                        // is handled by the catch below.
                        if (mainObj.has("count")) {
                            total_count = Integer.parseInt(mainObj
                                    .getString("count"));
                        }
                        // Only an exact match hides the button; it is not shown again here when
                        // more replies remain.
                        if (total_count == data.size()) {
                            progress.setVisibility(View.GONE);
                            load_more.setVisibility(View.GONE);
                        }
                    } else {
                        Snackbar.make(main_layout,"Please Check Your Internet Connection.",Snackbar.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    // Any parse failure, such as bad JSON or a missing field, ends up here. Rows
                    // added to data before the failure remain in it.
                    progress.setVisibility(View.GONE);
                    Snackbar.make(main_layout,"Please Check Your Internet Connection.",Snackbar.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Stepping count back means the next tap on the button asks for the same page
                // again. At 0 it stays 0.
                progress.setVisibility(View.GONE);
                if (count > 0)
                    --count;
                Snackbar.make(main_layout,"Please Check Your Internet Connection.",Snackbar.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley builds the request body when the request is sent, so counter carries the
                // value count has at that moment.
                Map<String, String> params = new HashMap<String, String>();
                params.put("post_id", Comment_Reply_Activity.this.postid);
                params.put("counter", String.valueOf(Comment_Reply_Activity.this.count));
                params.put("user_id", Comment_Reply_Activity.this.userid);
                params.put("comm_parent_id", Comment_Reply_Activity.this.parent_comment_id);
                return params;
            }
        };
        // A 50-second timeout with no retries. One slow attempt goes straight to the error
        // listener.
        request.setRetryPolicy(new DefaultRetryPolicy(50000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(request);
    }

    /**
     * Posts the reply text with post_id, user_id, comm_parent_id and counter to
     * replyOnPostComment.php, then fills the cleared data from the response's "comment" rows.
     */
    private void Add_Comment_Volley() {
        String url = Urlconstant.BaseUrl + "replyOnPostComment.php";

        url = url.replace(" ", "%20");

        if (queue == null)
            queue = Volley.newRequestQueue(this);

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

                                    get_reply_comment objfs = new get_reply_comment(obj.getString("id"),
                                            obj.getString("comment"),
                                            obj.getString("comment_date"),
                                            obj.getString("user_name"),
                                            obj.getString("user_image"),
                                            obj.getString("user_category_name"));
                                    data.add(objfs);
                                }
                                adapter = new Reply_Comment_Adapter(data);
                                lv.setAdapter(adapter);
                                lv.setVisibility(View.VISIBLE);
                                progress.setVisibility(View.GONE);
                                // Shows the last ten rows. For example, with 14 rows, row 4 is at
                                // the top.
                                lv.setSelectionFromTop(data.size()-10, 0);
                            }

                        }
                        if (mainObj.has("count")) {
                            total_count = Integer.parseInt(mainObj
                                    .getString("count"));
                        }
                        // Only hides the button. When more replies remain, its visibility is left
                        // as it was.
                        if (total_count == data.size()) {
                            load_more.setVisibility(View.GONE);
                        }
                    } else {
                        Snackbar.make(main_layout,"Please Check Your Internet Connection.",Snackbar.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    progress.setVisibility(View.GONE);
                    Snackbar.make(main_layout,"Please Check Your Internet Connection.",Snackbar.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Puts the unsent text back in the input box. Volley() then reloads from counter
                // 0, refilling the list that was cleared before posting.
                et_comment.setText(Comment_Reply_Activity.this.comments);
                progress.setVisibility(View.GONE);
                Snackbar.make(main_layout,"Please Check Your Internet Connection.",Snackbar.LENGTH_LONG).show();
                Volley();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("post_id", Comment_Reply_Activity.this.postid);
                params.put("user_id", Comment_Reply_Activity.this.userid);
                params.put("comm_parent_id", Comment_Reply_Activity.this.parent_comment_id);
                params.put("comment_text",Comment_Reply_Activity.this.comments);
                params.put("counter",String.valueOf(Comment_Reply_Activity.this.count));
                return params;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(50000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(request);
    }


    @Override
    protected void onDestroy() {
        // Stopping the queue halts its dispatcher threads, so no further requests are sent after
        // the screen is gone.
        if (queue != null)
            queue.stop();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {

        // Opens a new Comment_Activity rather than only closing this screen. That screen reads
        // postid from the same preferences again.
        Intent intent=new Intent(getApplicationContext(),Comment_Activity.class);
        startActivity(intent);
        finish();
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The item's id is not checked, so any menu item returns to Comment_Activity.
        Intent intent=new Intent(getApplicationContext(),Comment_Activity.class);
        startActivity(intent);
        finish();
        return super.onOptionsItemSelected(item);
    }

    private void Connection_Dialog() {
        // The dialog cannot be dismissed by back or an outside touch. OK only closes it once a
        // connection is found, after queuing the first page load.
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
    private void Connection_Dialog1() {
        // Same dialog as Connection_Dialog, but OK posts the reply held in comments, and only when
        // a connection is found.
        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.connection_error);
        TextView ok = (TextView) dialog.findViewById(R.id.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nw.isConnectingToInternet()) {
                    // data and count are reset here, so the returned rows replace the current
                    // list.
                    Comment_Reply_Activity.this.total_count = 0;
                    Comment_Reply_Activity.this.count = 0;
                    data.clear();
                    Add_Comment_Volley();
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }
}
