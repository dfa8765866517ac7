/*
 * Shows one discussion post and lets the user like it or open its comments. onCreate reads the
 * post id from the intent and the signed-in user's id. It then either calls Volley() to fetch the
 * post or, when offline, opens a dialog whose OK button retries that fetch. Volley()'s reply fills
 * the title, description, counts and image pager, and hands the raw date_time to time_diff()
 * through the dateStr and datee fields. The like counter posts the same two ids to a separate
 * endpoint and redraws itself from the reply, while the comment counter opens Comment_Activity.
 * Both requests share one lazily created queue, which onDestroy stops.
 */
package com.obvelia.medical.obvelia.discussion.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.Helper.NetworkConnection;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.discussion.adapter.ImagePagerAdapter;
import com.obvelia.medical.obvelia.discussion.get_set.Urlconstant;
import com.obvelia.medical.obvelia.discussion.get_set.get_post;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import me.relex.circleindicator.CircleIndicator;

import org.json.JSONArray;
import org.json.JSONObject;

public class Discussions_Detail_Activity extends AppCompatActivity {

    TextView post_title,post_like,post_comment,post_time,post_dis,header;
    /**
     * Volley() sets datee and dateStr to the server's date_time just before calling time_diff().
     * time_diff() reads dateStr for the age and datee for the dated label, and it overwrites datee
     * with that label.
     */
    String post_title_str,post_like_str,post_comment_str,post_time_str,post_dis_str,post_image_str,datee="";
    ArrayList<get_post> data;
    String post_id,user_id,dateStr="";
    ImagePagerAdapter adapter;
    ArrayList<String> images;
    public static ViewPager pager;
    CircleIndicator indicator;
    NetworkConnection nw;
    ProgressBar progress;
    /**
     * Set by time_diff(): it becomes true only when the post is between 1 and 9 minutes old, and
     * is false in every other case.
     */
    boolean edit;
    /**
     * Created on first use by either Volley() or the like listener, so both kinds of request go
     * through one queue, which onDestroy stops.
     */
    RequestQueue requestQueue;
    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.discussions_detail_fragment);

        nw = new NetworkConnection(getApplicationContext());

        Urlconstant.frag=2;

        Intent intent = getIntent();
        // Every request from this screen posts the signed-in user's id with the post id.
        user_id=String.valueOf(new DataHandlerUser().getUser(getApplicationContext()).getId());
        post_id = intent.getStringExtra("post_id");

        progress = findViewById(R.id.progressBar2);
        post_title = findViewById(R.id.post_title);
        post_like = findViewById(R.id.post_like);
        post_comment = findViewById(R.id.post_comment);
        post_time = findViewById(R.id.post_time);
        post_dis = findViewById(R.id.post_dis);
        pager = findViewById(R.id.news_image);
        indicator = findViewById(R.id.indicator);

        // When offline at start, nothing is fetched until the dialog's OK finds a connection. The
        // exception guard only logs, which leaves the views with their layout defaults.
        if(nw.isConnectingToInternet()) {
            try {
                Volley();
            } catch (Exception ex) {
                Log.d("Exception", ex.getMessage());
            }
        }
        else
        {
            Connection_Dialog();
        }

        post_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = Urlconstant.BaseUrl + "post_like.php";
                // Spaces in the base URL are encoded as %20 before the request is built.
                url = url.replace(" ", "%20");
                Log.d("url", url);
                // A like tap can come before any post load has created the queue, for example
                // after an offline start, so the queue is created here when it is still null.
                if (requestQueue == null) requestQueue = Volley.newRequestQueue(getApplicationContext());
                StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try{
                            JSONObject object = new JSONObject(response);
                            if(object.has("status"))
                            {
                                JSONArray array = object.getJSONArray("status");
                                String msg = array.getJSONObject(0).getString("message");
                                // Only a "success" reply that carries a "like" array changes the
                                // view. Any other message leaves the counter as it was, and a
                                // reply with no status at all shows a toast.
                                if(msg.equals("success"))
                                {
                                    if(object.has("like"))
                                    {
                                        JSONArray userinfo = object.getJSONArray("like");
                                        JSONObject data = userinfo.getJSONObject(0);
                                        String like_status = data.getString("like_status");
                                        // A like_status of "1" gives the pink icon, and any other
                                        // value gives the plain one. The count text is taken from
                                        // the reply in both cases.
                                        if(like_status.equals("1")) {
                                            post_like.setText(data.getString("like_count") + " Likes");
                                            Drawable img = getResources().getDrawable(R.drawable.ic_thumb_up_pink);
                                            // setCompoundDrawables draws with the drawable's own
                                            // bounds, so the 60x60 box must be set first or the
                                            // icon has no size.
                                            img.setBounds(0, 0, 60, 60);
                                            post_like.setCompoundDrawables(img, null, null, null);
                                        }
                                        else
                                        {
                                            post_like.setText(data.getString("like_count")+ " Likes");
                                            Drawable img = getResources().getDrawable(R.drawable.ic_thumb_up_sm);
                                            img.setBounds(0, 0, 60, 60);
                                            post_like.setCompoundDrawables(img, null, null, null);
                                        }

                                    }
                                }
                            }
                            else
                            {
                                Toast.makeText(getApplicationContext(),"Internet Problem",Toast.LENGTH_SHORT).show();
                            }
                        }catch (Exception e)
                        {
                            Log.d("e","e",e);
                        }

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A failed like request only logs, so the counter and icon keep their
                        // previous state.
                        Log.d("error",error.getMessage()+"e");
                    }
                }) {
                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> params1 = new HashMap<String, String>();
                        params1.put("user_id", user_id);
                        params1.put("post_id", post_id);
                        return params1;
                    }
                };

                // The request has a 50-second timeout and zero retries, so a like that times out
                // is not sent a second time.
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(50000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                requestQueue.add(stringRequest);
            }
        });

        post_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent im=new Intent(getApplicationContext(), Comment_Activity.class);
                // The comments screen reads the post id from the "postid" preference, as the list
                // rows hand it.
                im.putExtra("postid", post_id);
                getSharedPreferences("medicine", MODE_PRIVATE).edit().putString("postid", post_id).commit();
                startActivity(im);
            }
        });
    }

    // Converts the UTC post time to local time and returns a relative label
    private String time_diff()
    {
        // Returns "" when either parse fails, because both catch blocks fall through to the final
        // return.
        String current_time ="";

        // edit starts false on each call and becomes true only in the 1-to-9-minute branch below.
        edit = false;

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date t=null;
        String dataStr="";
        try {
            t = sdf.parse(dateStr);
            // The same formatter is switched to the device zone, so dataStr holds the post time as
            // local wall-clock text. From here on, sdf parses in local time.
            sdf.setTimeZone(TimeZone.getDefault());
            dataStr=sdf.format(t);
        } catch (ParseException e) {
            e.printStackTrace();
            Log.d("e","e",e);
        }

        String pattern = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        // now is formatted and then parsed in the device zone, so both dates are compared on the
        // same local clock.
        String now=format.format(Calendar.getInstance().getTime());
        Date date1;
        Date date2;
        try {
            date1 = sdf.parse(dataStr);
            date2 = sdf.parse(now);
            long time_difference = date2.getTime() - date1.getTime();
            // Minutes and hours are remainders, not totals. For 90 minutes, time_difference is
            // 5,400,000 ms, diffMinutes is 90 % 60 = 30, diffHours is 1 and diffDays is 0, so the
            // label is "1 hour ago".
            long diffMinutes = time_difference / (60 * 1000) % 60;
            long diffHours = time_difference / (60 * 60 * 1000) % 24;
            // Days count whole 24-hour spans, so 47 hours gives diffDays 1 and the label
            // "Yesterday".
            int diffDays = (int) (time_difference / (1000 * 60 * 60 * 24));
            // Past a week, the label is the server time (datee, parsed as UTC) shown as the local
            // date, dd-MM-yyyy. It also overwrites datee.
            if (diffDays > 7) {

                SimpleDateFormat simpleDateformatss = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                simpleDateformatss.setTimeZone(TimeZone.getTimeZone("UTC"));
                Date dateformatss = simpleDateformatss.parse(datee);
                SimpleDateFormat DMYformatss = new SimpleDateFormat("dd-MM-yyyy");


                datee = DMYformatss.format(dateformatss);
                return datee;


            } else {
                // With diffDays from 1 to 7 the label is "Yesterday" or "N days ago". The diffDays
                // < 8 test always holds here, because diffDays > 7 was handled above.
                if (diffDays > 0) {
                    if (diffDays == 1) {
                        current_time = "Yesterday";
                        return "Yesterday";
                    } else if (diffDays < 8) {
                        current_time = diffDays + " days ago";
                        return current_time;
                    }
                } else {
                    if (diffHours > 0) {
                        if (diffHours == 1) {
                            current_time = diffHours + " hour ago";
                            return current_time;
                        } else {
                            current_time = diffHours + " hours ago";
                            return current_time;
                        }
                    } else {
                        // Reached only when diffDays and diffHours are both 0, meaning the post is
                        // under one hour old.
                        if (diffMinutes > 0) {
                            if(diffMinutes < 10)
                            {
                                edit=true;
                            }
                            else
                                edit=false;
                            if(diffMinutes == 1)
                            {
                                current_time=diffMinutes + " minute ago";
                                return current_time;
                            }
                            else {
                                current_time = diffMinutes + " minutes ago";
                                return current_time;
                            }
                        } else {
                            // A post under one full minute old, or one with a time at or after the
                            // current time, shows as "1 minute ago".
                            current_time = 1 + " minute ago";
                            return current_time;
                        }
                    }
                }
            }
        }catch (ParseException e)
        {
            e.printStackTrace();
            Log.d("excptn","excptn",e);
        }
        return current_time;
    }

    private void Volley()
    {
        // Fetches the single post. The reply's status[0].message must be "success" before anything
        // is shown.
        String str=Urlconstant.BaseUrl+"post_single_data.php";
        str=str.replace(" ","%20");
        Log.d("url",str);
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getApplicationContext());
        StringRequest stringRequest=new StringRequest(Request.Method.POST, str, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.has("status")) {
                        JSONArray jsonArray = object.getJSONArray("status");
                        JSONObject object1 = jsonArray.getJSONObject(0);
                        String status_msg = object1.getString("message");
                        if (status_msg.equals("success")) {
                            // data is rebuilt from scratch on each successful reply.
                            data =new ArrayList<>();
                            if(object.has("post_data"))
                            {

                                JSONArray post_data = object.getJSONArray("post_data");
                                // Each entry overwrites the same views, so when post_data has
                                // several entries, the last one is what shows.
                                for (int j=0;j<post_data.length();j++)
                                {
                                    JSONObject post_object = post_data.getJSONObject(j);
                                    post_time_str=post_object.getString("date_time");

                                    dateStr=post_time_str;
                                    datee=post_time_str;

                                    // dateStr and datee must be set before this call, because
                                    // time_diff() reads them from the fields rather than taking an
                                    // argument.
                                    post_time.setText(time_diff());

                                    post_comment.setText(post_object.getString("comment_count") + " Comments");

                                    post_like.setText(post_object.getString("like_count") + " Likes");

                                    post_title.setText(post_object.getString("post_title"));
                                    post_dis.setText(post_object.getString("post_desc"));

                                    try {
                                        images = new ArrayList<String>();
                                        String url = post_object.getString("image");
                                        // The image field is a comma-separated list, and each part
                                        // becomes one pager page. For example, "a.jpg,b.jpg" gives
                                        // two pages and two indicator dots.
                                        String[] parts = url.split(",");
                                        for (int x =0;x<parts.length;x++)
                                            images.add(parts[x]);
                                        adapter = new ImagePagerAdapter(Discussions_Detail_Activity.this,images);
                                        pager.setAdapter(adapter);
                                        indicator.setViewPager(pager);
                                        // The spinner is hidden here, once the pager is set up, or
                                        // in the error listener. An exception inside this block
                                        // leaves it showing.
                                        progress.setVisibility(View.GONE);

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    get_post list = new get_post(post_object.getString("id"),post_object.getString("post_title"),
                                            post_object.getString("post_desc"),post_object.getString("image"),
                                            post_object.getString("like_count"),post_object.getString("comment_count"),
                                            post_object.getString("date_time"),post_object.getString("post_category"),
                                            post_object.getString("post_category_id"),post_object.getString("like"));
                                    data.add(list);

                                }

                                // The like icon comes from the first entry's like field, with
                                // "yes" giving the pink icon. An empty post_data makes get(0)
                                // throw, and the outer catch logs it.
                                String check = data.get(0).getLike();
                                if(check.equals("yes")) {
                                    Drawable img = getResources().getDrawable(R.drawable.ic_thumb_up_pink);
                                    img.setBounds(0, 0, 60, 60);
                                    post_like.setCompoundDrawables(img, null, null, null);
                                }
                                else
                                {
                                    Drawable img = getResources().getDrawable(R.drawable.ic_thumb_up_sm);
                                    img.setBounds(0, 0, 60, 60);
                                    post_like.setCompoundDrawables(img, null, null, null);
                                }


                            }
                        }
                    }
                    else
                    {
                        Toast.makeText(getApplicationContext(),"Internet Problem",Toast.LENGTH_SHORT).show();
                    }
                }
                catch (Exception e)
                {
                    Log.d("e","e",e);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error the spinner is hidden and a toast is shown, and the views
                // keep their layout defaults.
                Log.d("error",error.getMessage()+"e");
                progress.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(),"Internet Problem",Toast.LENGTH_SHORT).show();
            }
        }){
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params1 = new HashMap<String, String>();
                params1.put("user_id", user_id);
                params1.put("post_id", post_id);
                Log.d("params",""+params1);
                return params1;
            }
        };

        // The request has a 50-second timeout and no retries, the same as the like request.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(50000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    private void Connection_Dialog() {
        // The dialog cannot be cancelled, so OK is the only way out. OK closes it only once a
        // connection is found, and it starts the fetch at the same moment.
        final Dialog dialog = new Dialog(Discussions_Detail_Activity.this);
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
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, including home, reopens the discussion list and finishes this screen.
        startActivity(new Intent(getApplicationContext(),Discussion_Activity.class));
        finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Stopping the queue halts its dispatchers, so pending requests are not processed after
        // the screen is gone.
        if (requestQueue != null) requestQueue.stop();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back also reopens the discussion list explicitly before this screen finishes.
        startActivity(new Intent(getApplicationContext(),Discussion_Activity.class));
        finish();
        super.onBackPressed();
    }
}
