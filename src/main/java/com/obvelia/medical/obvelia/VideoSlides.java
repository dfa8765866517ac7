/*
 * Shows the slides of one video: it reads the video id and name from the launching Intent, loads
 * the stored user and the API key, and posts a request whose JSON reply either opens a
 * premium-only dialog or fills a vertical list and a ViewPager with the same slide list. While the
 * screen is open, a Timer firing once a second shows the user's email and phone at a random spot
 * over the slides on one tick in five. Screenshots are blocked and the screen is kept on. Back
 * first hides the pager container and returns to the list; only a later back, or destruction,
 * cancels the timer and leaves.
 */
package com.obvelia.medical.obvelia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.Helper.HelperVolley;
import com.obvelia.medical.obvelia.Helper.IResult;
import com.obvelia.medical.obvelia.Helper.VolleyOperations;
import com.obvelia.medical.obvelia.model.User;
import com.obvelia.medical.obvelia.video.adapter.VideoSlidesAdapter;
import com.obvelia.medical.obvelia.video.adapter.VideoSlidesViewPagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoSlides extends CommonActivity {


    /**
     * Created in firstFunction() only after a successful reply; it stays null before that.
     */
    public VideoSlidesViewPagerAdapter adapter;
    /**
     * Holds 1 in portrait and 0 otherwise; it defaults to 0 until onCreate checks the orientation.
     * The timer reads it to keep the overlay near the middle while the pager is shown in portrait.
     */
    public int potrait;
    public Typeface font;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(com.obvelia.medicine.R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.tool_bar)
    public View toolbar;
    /**
     * Row index the list scrolls back to when back hides the pager container.
     */
    public int viewPagerPosition;
    @BindView(R.id.viewpager_linear)
    public LinearLayout viewpager_linear;
    User user;
    String videoID, nameVideo, apiKey;
    VideoSlidesAdapter videoSlidesAdapter;
    @BindView(com.obvelia.medicine.R.id.headertextid2)
    TextView headerText;
    /**
     * Stays null until a successful reply with status true; both adapters then receive this same
     * list.
     */
    ArrayList<String> imagesList;
    @BindView(com.facebook.R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(com.obvelia.medicine.R.id.toolbar_back)
    ImageView toolbar_back;
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    @BindView(R.id.textView)
    TextView textView;
    /**
     * Created once in onCreate and cancelled both on the final back press and in onDestroy;
     * cancelling a Timer twice has no further effect.
     */
    Timer timer;
    /**
     * Countdown from 5 to 1 that decides on which timer tick the overlay is shown.
     */
    int watchblink = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // FLAG_SECURE keeps the window out of screenshots and screen recordings and is set before
        // the content is attached; keep-screen-on stops the display from sleeping during viewing.
        if (Build.VERSION.SDK_INT >= 11) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_slides);
        // Must follow setContentView, because every @BindView field used below is filled here.
        ButterKnife.bind(this);


        // Either extra may be null; videoID is sent as uniqueVideoID and nameVideo becomes the
        // header title.
        videoID = getIntent().getStringExtra("videoID");
        nameVideo = getIntent().getStringExtra("videoName");

        DataHandlerUser handlerUser = new DataHandlerUser();
        // The user can be null; the overlay text is then left as it is in the layout.
        user = handlerUser.getUser(getApplicationContext());


        getSharedPreferences("medicine", MODE_PRIVATE);
        apiKey = ApplicationController.getInstance().getUserPropertiesObvelia().getDecryptApiKey();

        font = Typeface.createFromAsset(getApplicationContext().getAssets(), "OpenSans-Regular.ttf");
        if (font != null) {
            headerText.setText(nameVideo);
            headerText.setTypeface(font);
            toolbar_back.setVisibility(View.GONE);

        }

        if (user != null) {
            // Email and phone go on two lines of the overlay that the timer moves around.
            textView.setText(user.getEmail() + "" + "\n" + user.getPhone());
        }

        // Only the orientation at creation is checked here; later rotations update potrait in
        // onConfigurationChanged.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            potrait = 1;
        }


        // Every five seconds, show the user's details at a random spot over the slides
        timer = new Timer();
        // First run after 1000 ms, then every 1000 ms on the Timer's own background thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Views may only be changed on the UI thread, so each tick posts its work there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Starting from 5, ticks 1 to 4 take the count to 4, 3, 2 and 1 and hide
                        // the overlay; tick 5 reaches 0, resets to 5 and shows it, so it is
                        // visible for about one second in every five.
                        watchblink--;
                        if (watchblink == 0) {
                            watchblink = 5;

                            // Before layout the container has zero size, so the showing tick is
                            // skipped and the text stays hidden from the previous tick.
                            if (relativeLayout == null || relativeLayout.getWidth() == 0 || relativeLayout.getHeight() == 0) {


                            } else {

                                try {

                                    // (int)(random * width + 1) lies between 1 and width, and the
                                    // extra +1 shifts it to 2..width+1; with width 1000, x falls
                                    // between 2 and 1001.
                                    int x = (int) (Math.random() * (relativeLayout.getWidth()) + 1) + 1;

                                    int y = (int) (Math.random() * (relativeLayout.getHeight()) + 1) + 1;

                                    // With a 1000 px container and a 300 px text, x = 800 would
                                    // end at 1100, so x becomes 500 and the text ends at 800.
                                    if (x + textView.getWidth() > relativeLayout.getWidth()) {
                                        x = relativeLayout.getWidth() / 2;
                                    }
                                    // watchblink is always 5 at this point, so the offset is 100 /
                                    // (11 - 5) = 16 in integer division; with a 1200 px container,
                                    // y becomes 616.
                                    if (y + textView.getHeight() > relativeLayout.getHeight() || (potrait == 1 && viewpager_linear.getVisibility() == View.VISIBLE)) {
                                        y = (relativeLayout.getHeight() / 2) + 100 / (11 - watchblink);
                                    }


                                    // setX and setY position the text relative to its parent,
                                    // matching the container size used above.
                                    textView.setX(x);
                                    textView.setY(y);
                                    textView.setVisibility(View.VISIBLE);
                                } catch (Exception e) {
                                    Log.e("exp", "exception : setting name of user videoactivity");
                                }
                            }

                        } else {
                            // Hidden on the four ticks that do not show it, so the details only
                            // flash briefly.
                            textView.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }, 1000, 1000);

        // Runs after binding, because the callback touches progressBar, recyclerView and
        // viewPager.
        callVolley();

    }

    @OnClick({R.id.toolbar_back})
    public void toolbarBack() {
        onBackPressed();
    }

    /**
     * Builds a result callback, then posts the user's email, course id, API key and video id; the
     * reply is handled in notifySuccess or notifyError.
     */
    public void callVolley() {

        try {

            IResult resultCallback = new IResult() {
                @Override
                public void notifySuccess(JSONObject response) {

                    try {

                        // The spinner is hidden before any parsing, so it goes away even when the
                        // reply is rejected or cannot be parsed.
                        progressBar.setVisibility(View.GONE);
                        VolleyOperations operations = new VolleyOperations();
                        // A missing or non-numeric key throws here and lands in the catch below,
                        // leaving the screen empty.
                        int isPremium = response.getInt("isPremium");

                        if (isPremium == 0) {
                            // Passing 0 as potrait shows the premium ribbon icon, and
                            // clickPackages 1 makes the "View Plans" button open plans for the
                            // user's course.
                            showDialog(VideoSlides.this, "This module is available for Premium Users", "Want to check Plans", "View Plans", 0, 1, user.getCourseId());
                        } else {
                            boolean status = response.getBoolean("status");
                            // A false status leaves both views without adapters.
                            if (status == true) {
                                JSONArray array = response.getJSONArray("data");
                                // VolleyOperations turns the "data" array into imagesList before
                                // the adapters are built from it.
                                imagesList = operations.getVideoSlides(array);
                                firstFunction();
                            }
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void notifyError(String key, VolleyError error) {
                    // On network failure only the spinner is hidden and a short toast is shown; no
                    // retry is made.
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(VideoSlides.this, "Unable to load slides. Please try again.", Toast.LENGTH_SHORT).show();

                }

            };

            HelperVolley volley = new HelperVolley(resultCallback, VideoSlides.this);
            HashMap<String, String> map = new HashMap<>();

            map.put("email", user.getEmail());
            map.put("appName", Constant.appName);
            map.put("platform", "android");
            map.put("version", "28");
            map.put("apiKey", apiKey);
            map.put("courseID", user.getCourseId() + "");
            map.put("uniqueVideoID", videoID);
            volley.postDataVolleyJsonParams("POSTCALL", "https://api.example/getSlides", map);
        } catch (Exception e) {
        }

    }

    /**
     * Fills the vertical list and the pager from the same imagesList, so it must only run after
     * that list is set.
     */
    public void firstFunction() {
        videoSlidesAdapter = new VideoSlidesAdapter(VideoSlides.this, imagesList, VideoSlides.this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        // With nested scrolling off, the list does not pass its scroll to a scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(videoSlidesAdapter);


        // The pager gets the support fragment manager, so each page is built by the pager adapter
        // rather than by this activity.
        adapter = new VideoSlidesViewPagerAdapter(getApplicationContext(), getSupportFragmentManager(), imagesList, VideoSlides.this);
        viewPager.setAdapter(adapter);

    }

    /**
     * The potrait parameter shadows the field of the same name, so inside this method it picks the
     * dialog's icon and button text, not the screen orientation.
     */
    public void showDialog(final Activity context, String text1, String text2, String text3, final int potrait, final int clickPackages, final int courseID) {
        if (context != null) {
            try {
                final Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                // The window's current attributes are copied first, so only width, height, gravity
                // and animation change, making a full-width sheet at the bottom.
                lp.copyFrom(dialog.getWindow().getAttributes());

                dialog.setContentView(R.layout.premium_users_pop_up);
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.BOTTOM;
                lp.windowAnimations = R.style.DialogAnimation;
                dialog.getWindow().setAttributes(lp);

                ImageView icon = (ImageView) dialog.findViewById(R.id.icon);
                TextView head1 = (TextView) dialog.findViewById(R.id.head1);
                TextView head2 = (TextView) dialog.findViewById(R.id.head2);
                TextView head3 = (TextView) dialog.findViewById(R.id.head3);
                TextView head4 = (TextView) dialog.findViewById(R.id.head4);

                head1.setText(text1);
                head2.setText(text2);
                head3.setText(text3);
                try {
                    Typeface font = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
                    head1.setTypeface(font);
                    head2.setTypeface(font);
                    head3.setTypeface(font);
                    head4.setTypeface(font);
                } catch (Exception e) {

                }


                // With potrait 1, the action reads "View FAQs" and the icon is a timer when text1
                // contains "soon", or a calendar otherwise; with any other value the premium
                // ribbon is shown.
                if (potrait == 1) {
                    head3.setText("View FAQs");
                    if (text1.contains("soon")) {
                        icon.setImageResource(R.drawable.coming_soon_timer);
                    } else {
                        icon.setImageResource(R.drawable.date_cal);
                    }
                } else {
                    icon.setImageResource(R.drawable.ribbon_premium);
                }


                head3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();


                        // clickPackages 1 picks a destination by course id: for example, course 5
                        // opens the WebView screen with a fixed page, while course 3 opens
                        // Packages with dashBoardType "packages".
                        if (clickPackages == 1) {


                            if (courseID > 4) {

                                Intent intent = new Intent(context, com.obvelia.medical.obvelia.WebView.class);
                                intent.putExtra("url", "https://site.example/ss-packs/online-test-series.php");
                                context.startActivity(intent);

                            } else {
                                Intent intent = new Intent(context, com.obvelia.medical.obvelia.packages.Packages.class);
                                intent.putExtra("dashBoardType", "packages");
                                context.startActivity(intent);
                                // finish() closes this slides activity, not the dialog's context,
                                // so the user returns to the screen before it once they leave
                                // Packages.
                                finish();
                            }
                        }
                        // clickPackages 2 opens a course-specific page; courses 4 to 8 share one
                        // page, and other ids keep the initial empty string.
                        if (clickPackages == 2) {

                            String url = "";
                            switch (courseID) {
                                case 1:
                                    url = "https://site.example/faqs.php";
                                    break;
                                case 2:
                                    url = "https://site.example/dental-faqs.php";
                                    break;
                                case 3:
                                    url = "https://site.example/fmge-faqs.php";
                                    break;
                                case 4:
                                    url = "https://site.example/super-speciality/vital-pack-schedule.html";
                                    break;
                                case 5:
                                case 6:
                                case 7:
                                case 8:
                                    url = "https://site.example/super-speciality/vital-pack-schedule.html";
                                    break;
                            }

                            dialog.dismiss();
                            Intent intent = new Intent(context, com.obvelia.medical.obvelia.WebView.class);
                            intent.putExtra("url", url);
                            context.startActivity(intent);


                        }


                    }
                });


                // The second button dismisses the dialog and goes through this activity's back
                // handling below.
                head4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        onBackPressed();
                    }
                });


                // The attributes are read again after the earlier update so that the dim flag is
                // added to them; a dimAmount of 0.6 darkens the screen behind the dialog by 60%.
                WindowManager.LayoutParams lpp = dialog.getWindow().getAttributes();
                lpp.flags = lpp.flags | WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                lpp.dimAmount = 0.6f;
                dialog.getWindow().setAttributes(lpp);
                dialog.getWindow().setBackgroundDrawableResource(R.color.grey);
                dialog.show();
            } catch (Exception e) {

            }


        }
    }

    /**
     * Keeps potrait in step with rotations handled by the activity itself, so the overlay rule in
     * the timer uses the current orientation, and asks the list adapter to rebind its rows.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            potrait = 1;
        } else {
            potrait = 0;
        }

        if (videoSlidesAdapter != null) {
            videoSlidesAdapter.notifyDataSetChanged();
        }
    }

    /**
     * While the pager container is visible, back only hides it, brings back the toolbar and list
     * and scrolls the list to viewPagerPosition; the timer is cancelled only when the activity is
     * actually left.
     */
    @Override
    public void onBackPressed() {
        if (viewpager_linear.getVisibility() == View.VISIBLE) {
            viewpager_linear.setVisibility(View.GONE);
            toolbar.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.scrollToPosition(viewPagerPosition);

        } else {
            if (timer != null) {
                timer.cancel();
            }
            super.onBackPressed();
        }
    }

    /**
     * Cancels the timer so its thread stops posting overlay updates to views of a destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
