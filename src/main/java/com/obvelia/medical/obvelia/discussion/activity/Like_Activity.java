/*
 * Lists the users who liked a post, one page at a time. onCreate reads the post id from the intent
 * and the signed-in user's id, resets the page counter and requests page 0, or opens a retry
 * dialog when offline. Each Load more tap bumps count and requests the next page. Each reply
 * appends its users to data, rebuilds the adapter over the whole list, and hides the button once
 * the list size matches the server's total. A network error steps count back, so the next tap asks
 * for the same page again.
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
import android.widget.FrameLayout;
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
import com.obvelia.medical.obvelia.discussion.adapter.Like_Adapter;
import com.obvelia.medical.obvelia.discussion.get_set.Urlconstant;
import com.obvelia.medical.obvelia.discussion.get_set.get_like;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Like_Activity extends AppCompatActivity {

    ListView lv;
    RelativeLayout main_layout;
    ArrayList<get_like> data;
    Like_Adapter adapter;
    Button load_more;
    TextView header;
    ProgressBar progress;
    /**
     * These counters are static, so every instance shares them. count is the page number sent as
     * "counter", and total_count is the server's total number of likers.
     */
    public static int total_count,count,diff;
    String userid,postid;
    NetworkConnection nw;
    SharedPreferences pref;
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.like_activity);

        pref = getSharedPreferences("medicine",MODE_PRIVATE);

        userid=String.valueOf(new DataHandlerUser().getUser(getApplicationContext()).getId());

        Intent intent = getIntent();
        postid = intent.getStringExtra("postid");

        lv = findViewById(R.id.list);
        progress = findViewById(R.id.progressBar9);
        main_layout = findViewById(R.id.main_layout);

        nw = new NetworkConnection(getApplicationContext());

        data =new ArrayList<get_like>();
        // Only count is reset here; total_count keeps whatever value the last reply set.
        count=0;
        if(nw.isConnectingToInternet()) {
            try {
                Volley();
            } catch (Exception e) {

            }
        }
        else
        {
            Connection_Dialog();
        }

        // The footer is added right after the first request is queued. Volley delivers the reply
        // on the main thread after onCreate returns, so the footer is already in place when
        // setAdapter is called.
        FrameLayout footer = (FrameLayout) getLayoutInflater().inflate(R.layout.footerview,null);
        load_more = (Button) footer.findViewById(R.id.btnGetMoreResults);
        lv.addFooterView(footer);

        load_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page number is raised before the request is queued, because getParams reads
                // count only when Volley builds the body.
                count=count+1;
                Volley();
            }
        });
    }

    private void Volley()
    {
        String url=Urlconstant.BaseUrl+"post_like_users.php";
        url=url.replace(" ","%20");
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        StringRequest stringRequest=new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    if(object.has("status"))
                    {
                        JSONArray jsonArray = object.getJSONArray("status");
                        JSONObject object1 = jsonArray.getJSONObject(0);
                        String status_msg = object1.getString("message");
                        if (status_msg.equals("success")) {
                            if(object.has("userinfo"))
                            {
                                JSONArray userinfo = object.getJSONArray("userinfo");
                                for (int j=0;j<userinfo.length();j++)
                                {
                                    JSONObject info = userinfo.getJSONObject(j);
                                    get_like info_list = new get_like(info.getString("name"),info.getString("image"),
                                            info.getString("user_category_name"));
                                    // New users are appended after the rows from earlier pages
                                    // rather than replacing them.
                                    data.add(info_list);
                                }

                                // A fresh adapter over the full list replaces the old one, which
                                // resets the scroll position. setSelectionFromTop then puts the
                                // fifth row from the end at the top, for example row 15 of 20.
                                adapter=new Like_Adapter(data);
                                lv.setAdapter(adapter);
                                lv.setVisibility(View.VISIBLE);
                                progress.setVisibility(View.GONE);
                                lv.setSelectionFromTop(data.size()-5, 0);
                            }
                        }

                        if(object.has("count"))
                        {
                            // The total arrives as a string, and a non-numeric value throws and is
                            // handled by the catch below. total_count keeps its last value when
                            // the reply has no count field.
                            total_count = Integer.parseInt(object.getString("count"));
                        }

                        // The button hides only on an exact match. With a count of 23, it hides
                        // once 23 rows are loaded.
                        if(total_count==data.size())
                        {
                            progress.setVisibility(View.GONE);
                            load_more.setVisibility(View.GONE);

                        }
                    }else{
                        Snackbar.make(main_layout,"Please Check Your Internet Connection.",Snackbar.LENGTH_LONG).show();
                    }
                }
                catch (Exception e)
                {
                    // A parse failure does not step count back, unlike a network error.
                    progress.setVisibility(View.GONE);
                    Snackbar.make(main_layout,"Something went wrong. Please try again.",Snackbar.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Rolls back the page bump from the last tap, so a retry asks for the same page.
                // The guard keeps the first page at 0.
                if (count > 0) {
                    count = count - 1;
                }
                progress.setVisibility(View.GONE);
                Snackbar.make(main_layout,"Please Check Your Internet Connection.",Snackbar.LENGTH_LONG).show();
            }
        }){
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params1 = new HashMap<String, String>();
                params1.put("user_id", userid);
                params1.put("post_id", postid);
                params1.put("counter", String.valueOf(count));
                return params1;
            }
        };
        // The request has a 50-second timeout and no retries.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(50000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    private void Connection_Dialog() {
        // The dialog is not cancellable. OK closes it only once the device is online, and then
        // requests the page held in count.
        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.connection_error);
        TextView ok = dialog.findViewById(R.id.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (nw.isConnectingToInternet()) {
                    Volley();
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            // Halts the queue, so replies meant for a closed screen are not processed.
            requestQueue.stop();
        }
        super.onDestroy();
    }

}
