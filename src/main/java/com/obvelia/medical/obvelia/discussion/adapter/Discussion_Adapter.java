/*
 * Shows discussion posts, one row per item, each with its title, a relative post time, the comment
 * count, the like count in two views, a like icon and the first image. Tapping the comment count
 * saves the post id in the "medicine" preferences and opens Comment_Activity; tapping the like
 * count saves it too and opens Like_Activity. Tapping the like view posts user_id and post_id to
 * post_like.php through the app's shared Volley queue, then updates the row's views and its data
 * item from the reply. time_diff takes no arguments and reads the dateStr and datee fields, so
 * getView must set both before calling it.
 */
package com.obvelia.medical.obvelia.discussion.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.obvelia.medical.obvelia.ApplicationController;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.discussion.activity.Comment_Activity;
import com.obvelia.medical.obvelia.discussion.activity.Like_Activity;
import com.obvelia.medical.obvelia.discussion.get_set.Urlconstant;
import com.obvelia.medical.obvelia.discussion.get_set.get_post;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

public class Discussion_Adapter extends BaseAdapter {
    Context context;
    ArrayList<get_post> data;
    SharedPreferences.Editor pref_edit;
    SharedPreferences pref;
    /**
     * postid is shared by every row; each click handler assigns it from its own row before use.
     * userid comes from the constructor and is sent as user_id with each like request.
     */
    String postid,userid;
    /**
     * Inputs to time_diff, both set from the row's post time; time_diff may overwrite datee with a
     * formatted date.
     */
    String datee = "",dateStr="";
    /**
     * Set by time_diff: true only when the post is 1 to 9 minutes old, false otherwise.
     */
    boolean edit;
    public Discussion_Adapter(ArrayList<get_post> data,String userid) {
        this.data = data;
        this.userid = userid;
    }


    /**
     * Created anew in each getView call; the like callback keeps a reference to it to update that
     * row's views.
     */
    static class ViewHolder {
        TextView post_title,post_like,post_comment,post_time,like_count;
        ImageView post_image;
        ProgressBar progress;
    }
    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup parent) {
        context = parent.getContext();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.discussion, parent, false);
        pref = context.getSharedPreferences("medicine", Context.MODE_PRIVATE);

        final ViewHolder holder = new ViewHolder();
        holder.post_title = view.findViewById(R.id.post_title);
        holder.post_like = view.findViewById(R.id.post_like);
        holder.post_comment = view.findViewById(R.id.post_comment);
        holder.post_time = view.findViewById(R.id.post_time);
        holder.post_image = view.findViewById(R.id.post_image);
        holder.progress = view.findViewById(R.id.progressBar2);
        holder.like_count = view.findViewById(R.id.like_count);

        // Must be assigned before time_diff below, which takes its input from these fields.
        dateStr=data.get(i).getPost_time();
        datee=data.get(i).getPost_time();
        holder.post_time.setText(time_diff());
        holder.post_comment.setText(data.get(i).getPost_comment() + " Comments");
        holder.post_like.setText(data.get(i).getPost_like() + " Likes");
        holder.like_count.setText(data.get(i).getPost_like() + " Likes");
        holder.post_title.setText(data.get(i).getPost_title());

        // Only the exact string "yes" selects the pink icon; any other value selects the plain
        // one.
        if (data.get(i).getLike().equals("yes")) {
            Drawable img = context.getResources().getDrawable( R.drawable.ic_thumb_up_pink);
            // setCompoundDrawables draws with the bounds already set, so without setBounds the
            // icon would have no size; 60 is in pixels.
            img.setBounds(0,0,60,60);
            holder.post_like.setCompoundDrawables(img,null,null,null);
        } else {
            Drawable img = context.getResources().getDrawable( R.drawable.ic_thumb_up_sm);
            img.setBounds(0,0,60,60);
            holder.post_like.setCompoundDrawables(img,null,null,null);
        }

        holder.post_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If getId throws, the exception is swallowed and postid keeps the value from the
                // previous click on any row.
                try {
                    postid = data.get(i).getId();
                } catch (Exception e) {

                }

                pref_edit = pref.edit();
                pref_edit.putString("postid", postid);
                // commit writes before the comment screen starts, so that screen can read the new
                // id.
                pref_edit.commit();
                Intent intent = new Intent(context, Comment_Activity.class);
                context.startActivity(intent);
            }
        });

        holder.like_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    postid = data.get(i).getId();
                } catch (Exception e) {

                }

                pref_edit = pref.edit();
                pref_edit.putString("postid", postid);
                // Stores the fixed string "1" under "userId", not the userid field.
                pref_edit.putString("userId", "1");
                pref_edit.commit();
                Intent intent = new Intent(context, Like_Activity.class);
                // The likes screen reads the post id from the "postid" extra.
                intent.putExtra("postid", postid);
                context.startActivity(intent);
            }
        });

        holder.post_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                try {
                    postid = data.get(i).getId();
                } catch (Exception e) {

                }
                // Copied into a final local because getParams runs later, when Volley builds the
                // body; a later click on another row that changes postid cannot change what this
                // request sends.
                final String likedPostId = postid;
                // Spaces in the URL are encoded as %20.
                final String url = (Urlconstant.BaseUrl + "post_like.php").replace(" ", "%20");
                // The app's shared request queue is reused for every like click.
                RequestQueue queue = ApplicationController.getInstance().getmRequestQueue();
                // The reply is read as a JSON object whose "status" array holds a "message" and
                // whose "like" array holds "like_status" and "like_count". Without "status" a
                // toast is shown; a message other than "success", or no "like" key, leaves the row
                // unchanged.
                StringRequest myStringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String ServerResponse) {
                        try {
                            JSONObject jsonObject = new JSONObject(ServerResponse);
                            if (jsonObject.has("status")) {
                                JSONArray jsonArray1 = jsonObject.getJSONArray("status");
                                JSONObject jsonRESULTS = jsonArray1.getJSONObject(0);
                                String message = jsonRESULTS.getString("message");
                                if (message.equals("success")) {
                                    if (jsonObject.has("like")) {
                                        JSONArray jsonArray2 = jsonObject.getJSONArray("like");
                                        JSONObject jsonRESULTS1 = jsonArray2.getJSONObject(0);
                                        String likeStatus = jsonRESULTS1.getString("like_status");
                                        // "1" means the post is now liked; any other value shows
                                        // the plain icon. Both branches take the count from the
                                        // server's like_count, and the row's item keeps both for
                                        // when the row is drawn again.
                                        data.get(i).setPost_like(jsonRESULTS1.getString("like_count"));
                                        data.get(i).setLike(likeStatus.equals("1") ? "yes" : "no");
                                        if (likeStatus.equals("1")) {
                                            holder.post_like.setText(jsonRESULTS1.getString("like_count") + " Likes");
                                            holder.like_count.setText(jsonRESULTS1.getString("like_count") + " Likes");
                                            Drawable img = context.getResources().getDrawable(R.drawable.ic_thumb_up_pink);
                                            img.setBounds(0,0,60,60);
                                            holder.post_like.setCompoundDrawables(img,null,null,null);
                                        } else {
                                            holder.post_like.setText(jsonRESULTS1.getString("like_count") + " Likes");
                                            holder.like_count.setText(jsonRESULTS1.getString("like_count") + " Likes");
                                            Drawable img = context.getResources().getDrawable( R.drawable.ic_thumb_up_sm);
                                            img.setBounds(0,0,60,60);
                                            holder.post_like.setCompoundDrawables(img,null,null,null);
                                        }
                                    }
                                }
                            } else {
                                // Reached when the server answered but the JSON had no "status"
                                // key, not only when the network fails.
                                Toast.makeText(context, "Internet Problem", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            // error occurred
                            Log.d("e", "e", e);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // A failed request is only logged, so the row keeps its old count and
                        // icon.
                        Log.d("error", volleyError.getMessage() + "e");
                    }
                }) {
                    @Override
                    protected Map<String, String> getParams() {
                        // Volley sends these pairs as a form-encoded POST body.
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("user_id", userid);
                        params.put("post_id", likedPostId);
                        return params;
                    }
                };
                // 50000 ms timeout and 0 retries, so each click sends the request once and it is
                // not resent after a timeout.
                myStringRequest.setRetryPolicy(new DefaultRetryPolicy(
                        50000,
                        0,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                queue.add(myStringRequest);
            }

        });

        try {
            // post_image holds comma-separated URLs and only the first is shown. Any exception
            // here, such as a null image field, is caught and logged, and the progress bar stays
            // visible.
            String[] s = data.get(i).getPost_image().split(",");
            Picasso.with(context).load(s[0]).into(holder.post_image, new Callback() {
                @Override
                public void onSuccess() {
                    // The spinner is hidden whether the image loads or fails.
                    holder.progress.setVisibility(View.GONE);
                }

                @Override
                public void onError() {
                    holder.progress.setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("exppp", e.getMessage() + " abc");
        }

        return view;
    }
    /**
     * Returns a label for the age of dateStr, which is read as UTC. The parsed date is turned into
     * a local wall-clock string, then parsed back with the default zone together with the current
     * time formatted the same way, so both use the same zone and whole seconds. Example: a post 3
     * h 20 min old gives time = 12000 s, days = 0, hours = 3, min = 20, so the label is "3 hours
     * ago". If dateStr cannot be parsed, outputDateStr stays "", the second parse throws, and ""
     * is returned.
     */
    private String time_diff() {
        String label = "";
        edit = false;
        java.text.SimpleDateFormat simpleDateFormat = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        String outputDateStr = "";
        try {
            Date date = simpleDateFormat.parse(dateStr);
            // After parsing as UTC, switching the zone makes format produce the same instant as
            // local time.
            simpleDateFormat.setTimeZone(TimeZone.getDefault());
            outputDateStr = simpleDateFormat.format(date);

        } catch (ParseException e) {
            e.printStackTrace();

        }

        String curentDateTime = "";
        java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar c = Calendar.getInstance();
        // Formatted and parsed in the default zone, like outputDateStr.
        curentDateTime = sdf.format(c.getTime());
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        try {

            Date date1 = format.parse(outputDateStr);
            Date date2 = format.parse(curentDateTime);
            long difference = date2.getTime() - date1.getTime();
            long time = difference / 1000;
            // Splits the seconds into whole days, the hours left within the day and the minutes
            // left within the hour.
            int days = (int) (time / (24 * 3600));
            int hours = (int) (time % (24 * 3600) / 3600);
            int min = (int) ((time % (24 * 3600)) % 3600 / 60);
            // Past seven days datee is reparsed as UTC and shown as the local date alone.
            if (days > 7) {
                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                sdf1.setTimeZone(TimeZone.getTimeZone("UTC"));
                Date date11 = sdf1.parse(datee);
                SimpleDateFormat sdf11 = new SimpleDateFormat("dd-MM-yyyy");
                // Overwrites the datee field; getView sets it again before each call, so the next
                // row starts from its own value.
                datee = sdf11.format(date11);
                label = datee;
            } else {
                // days is between 1 and 7 here, so every value of 2 or more gets "N days ago".
                if (days > 0) {
                    if (days == 1) {
                        label = "Yesterday";
                    } else if (days < 8) {
                        label = days + " days ago";
                    }
                } else {
                    if (hours > 0) {
                        if (hours == 1) {
                            label = hours + " hour ago";
                        } else {
                            label = hours + " hours ago";
                        }
                    } else {
                        if (min > 0) {
                            if (min < 10) {
                                // edit is true only for ages of 1 to 9 whole minutes.
                                edit = true;
                            } else {
                                edit = false;
                            }
                            if (min == 1) {
                                label = min + " minute ago";
                            } else {
                                label = min + " minutes ago";
                            }

                        } else {
                            // Under one minute, and any future time where the difference is
                            // negative, shows "1 minute ago", because days, hours and min are then
                            // all zero or negative.
                            label = "1 minute ago";
                        }
                    }
                }
            }
        } catch (ParseException e1) {
            e1.printStackTrace();
            // On a parse failure the label is still "", so the row shows an empty time.
            Log.d("excptn", "excptn", e1);
        }
        return label;
    }
}
