/*
 * Backs a list of book reviews, building each row with the reviewer's message, a star rating, like
 * and dislike counts, and thumb icons that show the current user's vote. Tapping a thumb that is
 * not already the user's vote calls postLike, which sends the user id, the review id and the vote
 * to the server through HelperVolley. On a success reply, postLike copies the returned vote and
 * counts into the review and refreshes the list. The shared progress bar on Ecommerce is shown
 * while a vote request runs. addData swaps in a new list and refreshes.
 */
package com.obvelia.medical.obvelia.ecommerce.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.obvelia.medical.obvelia.Ecommerce;
import com.obvelia.medical.obvelia.Helper.HelperVolley;
import com.obvelia.medical.obvelia.Helper.IResult;
import com.obvelia.medical.obvelia.Helper.NetworkConnection;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.model.ReviewBook;
import com.obvelia.medical.obvelia.model.User;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class ReviewAdapter extends BaseAdapter {
    public ArrayList<ReviewBook> reviewBooks;
    /**
     * Supplies the id sent with every vote.
     */
    User user;
    /**
     * Replaced by the parent's context in each getView, and used later by postLike for the
     * connection check, toasts and requests.
     */
    Context c;

    public ReviewAdapter(ArrayList<ReviewBook> reviewBooks, User user, Context c) {
        this.reviewBooks = reviewBooks;
        this.user = user;
        this.c = c;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows.
        if (reviewBooks != null) {
            return reviewBooks.size();
        } else {
            return 0;
        }
    }

    @Override
    public ReviewBook getItem(int i) {
        return reviewBooks.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        c = viewGroup.getContext();
        LayoutInflater layoutInflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A fresh row is inflated on every call; the view passed in is not reused, and the Holder
        // is not attached to the row.
        View row = layoutInflater.inflate(R.layout.review_adapter, viewGroup, false);
        Holder holder = new Holder();
        holder.userMessage = row.findViewById(R.id.review_adapter_message);
        holder.user_name = row.findViewById(R.id.user_name);
        holder.review_date = row.findViewById(R.id.review_date);

        // Each row shows the review at its own position
        holder.userMessage.setText(reviewBooks.get(i).getMessage());
        holder.ratingBar = row.findViewById(R.id.ratingbar);
        holder.thumbs_up = row.findViewById(R.id.thumbs_icon);
        holder.thumbs_down = row.findViewById(R.id.thumbs_down_icon);
        holder.count1 = row.findViewById(R.id.count1);
        holder.count2 = row.findViewById(R.id.count2);
        // A failure to load the font is swallowed, and the views keep the layout typeface.
        try {
            Typeface typeface = Typeface.createFromAsset(c.getAssets(), "OpenSans-Regular.ttf");
            holder.userMessage.setTypeface(typeface);
            holder.user_name.setTypeface(typeface);
            holder.review_date.setTypeface(typeface);
            holder.count1.setTypeface(typeface);
            holder.count2.setTypeface(typeface);
        } catch (Exception e) {

        }
        // The loop ends with the bar set to the largest of 1 to 5 that is not above the rating. A
        // rating of 3 sets 1, then 2, then 3. A rating of 0 leaves the bar untouched, and any
        // rating above 5 stops at 5.
        for (int k = 0; k <= reviewBooks.get(i).getRating(); k++) {
            switch (k) {
                case 1: {
                    holder.ratingBar.setRating(1);
                    break;
                }
                case 2: {
                    holder.ratingBar.setRating(2);
                    break;
                }
                case 3: {
                    holder.ratingBar.setRating(3);
                    break;
                }
                case 4: {
                    holder.ratingBar.setRating(4);
                    break;
                }
                case 5: {
                    holder.ratingBar.setRating(5);
                    break;
                }
            }
        }

        Typeface type_icon = Typeface.createFromAsset(c.getAssets(), "fontawesome-webfont.ttf");
        holder.thumbs_up.setTypeface(type_icon);
        holder.thumbs_down.setTypeface(type_icon);
        holder.reviewBook = reviewBooks.get(i);
        // Zero counts hide their labels instead of showing 0.
        if (reviewBooks.get(i).getLike() == 0) {
            holder.count1.setVisibility(View.GONE);
        } else {
            holder.count1.setText("" + reviewBooks.get(i).getLike());
            holder.count1.setVisibility(View.VISIBLE);
        }
        if (reviewBooks.get(i).getDislike() == 0) {
            holder.count2.setVisibility(View.GONE);
        } else {
            holder.count2.setText("" + reviewBooks.get(i).getDislike());
            holder.count2.setVisibility(View.VISIBLE);
        }
        // The dislike icon is coloured only when the user's status is 0 and the review has at
        // least one dislike; a status of 1 colours the like icon instead.
        if (reviewBooks.get(i).getUserlike() == 0 && reviewBooks.get(i).getDislike() > 0) {
            holder.thumbs_down.setText(R.string.icon_thumbs_down_colored);
        }
        if (reviewBooks.get(i).getUserlike() == 1) {
            holder.thumbs_up.setText(R.string.icon_thumbs_up_colored);
        }
        holder.thumbs_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A thumbs-down is sent only if the status is not already 0, and a thumbs-up only
                // if it is not already 1, so repeating the same vote sends nothing.
                if (reviewBooks.get(i).getUserlike() != 0) {
                    postLike(reviewBooks.get(i), 0, i);
                }
            }
        });
        holder.thumbs_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (reviewBooks.get(i).getUserlike() != 1) {
                    postLike(reviewBooks.get(i), 1, i);
                }
            }
        });
        return row;
    }

    public class Holder {
        TextView userMessage;
        ImageView user;
        RatingBar ratingBar;
        TextView thumbs_up;
        TextView thumbs_down;
        TextView user_name;
        TextView review_date;
        TextView count1;
        TextView count2;
        ReviewBook reviewBook;
    }

    /**
     * Sends like as 1 for thumbs up or 0 for thumbs down; with no connection it only shows a toast
     * and makes no request.
     */
    public void postLike(final ReviewBook reviewBook, final int like, final int position) {
        if (new NetworkConnection(c).isConnectingToInternet()) {
            // The progress bar is a static view on Ecommerce, and both callbacks hide it again.
            Ecommerce.progressBarWait.setVisibility(View.VISIBLE);
            IResult iResult = new IResult() {
                @Override
                public void notifySuccess(JSONObject response) {
                    Ecommerce.progressBarWait.setVisibility(View.INVISIBLE);
                    // Any exception here, such as a missing key or a non-numeric value, is
                    // swallowed, so no toast appears and the list is not refreshed.
                    try {
                        // Success requires status[0].message to equal "success", and the new
                        // values are then read from data[0].
                        if (response.getJSONArray("status").getJSONObject(0).get("message").equals("success")) {
                            JSONObject jsonObject = response.getJSONArray("data").getJSONObject(0);
                            // Each value is turned into a string and then parsed, so a number and
                            // a numeric string both work: 3 or "3" both give 3.
                            reviewBook.setUserlike(Integer.parseInt(jsonObject.get("userLikeStatus") + ""));
                            reviewBook.setLike(Integer.parseInt(jsonObject.get("like") + ""));
                            reviewBook.setDislike(Integer.parseInt(jsonObject.get("dislike") + ""));
                            // position is the row index from the callers, so the updated review
                            // is written back to the entry that row reads.
                            reviewBooks.set(position, reviewBook);
                            notifyDataSetChanged();

                        } else {
                            Toast.makeText(c, "Something went wrong,please try again later", Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {

                    }
                }

                @Override
                public void notifyError(String requestType, VolleyError error) {
                    Ecommerce.progressBarWait.setVisibility(View.INVISIBLE);
                }
            };
            HelperVolley mHelperVolley = new HelperVolley(iResult, c);
            HashMap<String, String> hashMap = new HashMap<>();
            // The ids and the vote are sent as string parameters. The POSTCALL label and the URL
            // with its trailing question mark are passed to HelperVolley unchanged.
            hashMap.put("user_id", user.getId() + "");
            hashMap.put("review_id", reviewBook.getId() + "");
            hashMap.put("likeReview", like + "");
            String url = "https://shop.example/api/website/books/ecommApi/reviewLikeDislike.php?";
            mHelperVolley.postDataVolleyParams("POSTCALL", url, hashMap);

        } else {
            Toast.makeText(c, "No Internet Connection available!!", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Keeps the caller's list reference without copying it, so later changes the caller makes to
     * that list show after the next refresh.
     */
    public void addData(ArrayList<ReviewBook> reviewBookArrayList) {
        reviewBooks = reviewBookArrayList;
        notifyDataSetChanged();
    }

}
