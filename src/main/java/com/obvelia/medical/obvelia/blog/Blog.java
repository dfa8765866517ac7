/*
 * Shows blog articles in the fragment container, either as a list that BlogHelper builds from the
 * local blog database and the network, or as one article in BlogDetailFragment. onCreate binds the
 * footer, reads "AESKey" and the user, then uses the static direct: 0 runs blog(), and any other
 * value is an article id for blogDirect1. blogDirect1 falls back to getFromApi when the article
 * isn't stored. Static fields are shared with other classes, and a preference listener keeps the
 * notification badge current.
 */
package com.obvelia.medical.obvelia.blog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.obvelia.medical.obvelia.ApplicationController;
import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandlerBlog;
import com.obvelia.medical.obvelia.FooterHelper;
import com.obvelia.medical.obvelia.Helper.Connectivity;
import com.obvelia.medical.obvelia.Helper.HelperVolley;
import com.obvelia.medical.obvelia.Helper.IResult;
import com.obvelia.medical.obvelia.Helper.NetworkConnection;
import com.obvelia.medical.obvelia.Helper.VolleyOperations;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.blog.fragment.BlogDetailFragment;
import com.obvelia.medical.obvelia.model.User;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class Blog extends AppCompatActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Static, so every instance shares it; blog() resets it to 0 each time the list is built.
     */
    public static int currentNumber;
    public static ProgressBar progressBar;
    int courseId;
    String aes;
    NetworkConnection nw;
    /**
     * Must be set before the activity starts. 0 selects the list path in onCreate, and any other
     * value is used as the article id to open. Nothing here resets it, so a later launch reuses
     * the last value.
     */
    public static int direct;
    Bundle bundle;
    SharedPreferences pref;
    SharedPreferences sharedPreferences;
    BlogHelper blogHelper;
    public static int fragmentNumber;
    /**
     * Static user loaded in onCreate. getFromApi reloads it if the field is null.
     */
    public static User user;
    public int onResumeFlag = 0;
    @BindView(R.id.footer_layout_home_image_view)
    TextView home_footer;
    @BindView(R.id.footer_layout_home_prepare_view_image_view)
    TextView prepare_footer;
    @BindView(R.id.footer_layout_live_classes_image_view)
    TextView notification_footer;
    @BindView(R.id.footer_layout_profile_image_view)
    TextView more_footer;
    @BindColor(R.color.darkBlue)
    int colorPrimary;
    @BindColor(R.color.colorred)
    int defaultColor;

    @BindView(R.id.footer_layout_home_image_view_linear)
    LinearLayout footerHomeLinear;
    @BindView(R.id.footer_layout_home_prepare_view_linear)
    LinearLayout footerPrepare;
    @BindView(R.id.footer_layout_live_classes_view_linear)
    LinearLayout footerLiveClasses;
    @BindView(R.id.footer_layout_profile_image_view_linear)
    LinearLayout footerProfile;
    @BindView(R.id.notification_number)
    TextView notificationNumber;
    DatabaseHandlerBlog databaseHandlerBlog;

    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Registration happens in onCreate, so the listener is removed only if onCreate got that
        // far. After that, preference changes no longer call into a destroyed activity.
        if (sharedPreferences != null) {
            sharedPreferences.unregisterOnSharedPreferenceChangeListener(this);
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Zero for both animation ids turns off the transition when this screen opens.
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blog);
        ButterKnife.bind(this);
        pref = getSharedPreferences("medicine", Context.MODE_PRIVATE); // 0 - for private mode
        // If the icon font cannot be loaded, the footer labels keep the default typeface.
        try {
            Typeface font = Typeface.createFromAsset(getApplicationContext().getAssets(), "fontawesome-webfont.ttf");
            home_footer.setTypeface(font);
            prepare_footer.setTypeface(font);
            notification_footer.setTypeface(font);
            more_footer.setTypeface(font);
        } catch (Exception e) {

        }
        // Same preference file as pref. This handle is the one registered for change callbacks and
        // unregistered in onDestroy.
        sharedPreferences = getSharedPreferences("medicine", Context.MODE_PRIVATE); // 0 - for private mode
        sharedPreferences.registerOnSharedPreferenceChangeListener(this);
        // An absent key yields an empty string. aes is passed unchanged to every blog database
        // read and BlogHelper call below.
        aes = sharedPreferences.getString("AESKey", "");
        nw = new NetworkConnection(this);
        progressBar = findViewById(R.id.progressBar2);
        // The badge is shown only for a stored non-zero count; otherwise it keeps the visibility
        // set in the layout. Later changes arrive through onSharedPreferenceChanged.
        if (sharedPreferences.contains("notificationNumber")) {
            int notication = sharedPreferences.getInt("notificationNumber", 0);
            if (notication != 0) {
                notificationNumber.setText(notication + "");
                notificationNumber.setVisibility(View.VISIBLE);

            }

        }
        FooterHelper footerHelper = new FooterHelper();
        footerHelper.listenFooterControls(footerHomeLinear, footerPrepare, footerLiveClasses, footerProfile, getApplicationContext());
        DataHandlerUser dataHandlerUser = new DataHandlerUser();
        user = dataHandlerUser.getUser(Blog.this);
        // user is loaded just above because both paths depend on it: blog() reads its course id
        // directly.
        if (direct == 0) {
            blog();
        } else {
            blogDirect1(direct);
        }
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Every menu item, including the home arrow, falls into default and acts as Back.
            default:
                onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    public void onBackPressed() {
        // An IllegalStateException or NullPointerException from back navigation is swallowed, so
        // such a press does nothing instead of ending the activity with a crash.
        try {
            super.onBackPressed();

        } catch (IllegalStateException | NullPointerException e) {

        }
    }

    /**
     * A cancelable dialog, shown by blog() when the first load finds no connection. "Try again"
     * calls blog() only once nw.isConnectingToInternet() returns true; otherwise the tap leaves
     * the dialog open.
     */
    private void Connection_Dialog() {
        final Dialog dialog = new Dialog(Blog.this);
        dialog.setCancelable(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.connection_error);
        TextView tryAgain = dialog.findViewById(R.id.ok);
        TextView dismiss = dialog.findViewById(R.id.connection_error_dismiss);
        tryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Boolean val = nw.isConnectingToInternet();
                if (val) {
                    dialog.dismiss();
                    blog();
                }
            }

        });
        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                dialog.dismiss();
            }

        });
        dialog.show();
    }

    /**
     * With no stored blogs for this aes and course, it zeroes Constant.lastBlogId and
     * Constant.blogCounter and requests the first blogs, or shows Connection_Dialog when offline.
     * With stored blogs, it shows them first and then, if online, starts a background refresh. In
     * both cases the progress bar is made visible only when the connection is fast.
     */
    public void blog() {
        currentNumber = 0;
        databaseHandlerBlog = new DatabaseHandlerBlog();
        // user must be loaded already, or getCourseId throws; onCreate sets it before calling
        // here.
        ArrayList<com.obvelia.medical.obvelia.model.Blog> blogArrayList = databaseHandlerBlog.getBlogArray(aes, user.getCourseId());
        blogHelper = new BlogHelper();
        blogHelper.fragmentManager = getSupportFragmentManager();
        if (blogArrayList.size() == 0) {
            Constant.lastBlogId = 0;
            Constant.blogCounter=0;
            if (nw.isConnectingToInternet()) {
                if (Connectivity.isConnectedFast(getApplicationContext())) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                blogHelper.volleyInitialBlogs(getApplicationContext(), databaseHandlerBlog, getSupportFragmentManager().beginTransaction(), aes, 0, getSupportFragmentManager());
            } else {
                Connection_Dialog();
            }

        } else {
            // Constant.isBackgroundBlog is false only while the stored blogs are read onto the
            // screen. It is true from here on, including during the background request below.
            BlogHelper.limit = 0;
            Constant.isBackgroundBlog = false;
            blogHelper.readVolleyInitialBlog(getApplicationContext(), databaseHandlerBlog, getSupportFragmentManager().beginTransaction(), aes, getSupportFragmentManager());
            Constant.isBackgroundBlog = true;
            if (nw.isConnectingToInternet()) {
                if (Connectivity.isConnectedFast(getApplicationContext())) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                blogHelper.volleyInitialBlogBackground(getApplicationContext(), databaseHandlerBlog, getSupportFragmentManager(), aes);
            }


        }

    }

    /**
     * A locally stored article is shown with update 1. Otherwise getFromApi fetches it and shows
     * it with update 0. The static BlogDetailFragment.blog is assigned before the transaction, so
     * the article is in place when the fragment attaches.
     */
    public void blogDirect1(int article) {
        final com.obvelia.medical.obvelia.model.Blog blog;
        databaseHandlerBlog = new DatabaseHandlerBlog();
        blog = databaseHandlerBlog.getBlog(aes, article);
        if (blog == null) {
            getFromApi(article);
        } else {
            BlogDetailFragment blogDetailFragment = new BlogDetailFragment();
            blogDetailFragment.update = 1;
            BlogDetailFragment.blog = blog;
            try {
                // The replace is skipped when a BlogDetailFragment with this tag is already added,
                // so a repeat call does not stack a second copy. BlogDetailFragment.blog is still
                // overwritten above even when the replace is skipped.
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(BlogDetailFragment.class.getName());

                if (fragment == null || !fragment.isAdded()) {
                    FragmentManager fm = getSupportFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.replace(R.id.mainFragmentContainer, blogDetailFragment, blogDetailFragment.getClass().getName());
                    ft.commit();
                }

            } catch (Exception e) {

            }


        }

    }

    /**
     * Posts a form request for one article id. On success it parses the "singleArticle" array with
     * VolleyOperations.getSingleBlog and shows the result the same way blogDirect1 does. A JSON
     * failure or a null blog leaves the screen unchanged, and request errors are only logged.
     */
    public void getFromApi(final int blogId) {
        IResult resultCallback = new IResult() {

            @Override
            public void notifySuccess(JSONObject jsonObject) {
                VolleyOperations volleyObject = new VolleyOperations();
                com.obvelia.medical.obvelia.model.Blog blog = null;
                try {
                    blog = volleyObject.getSingleBlog(jsonObject.getJSONArray("singleArticle"));
                } catch (JSONException e) {
                    Log.d("exp", e.getMessage());
                }
                if (blog != null) {
                    BlogDetailFragment blogDetailFragment = new BlogDetailFragment();
                    blogDetailFragment.update = 0;
                    BlogDetailFragment.blog = blog;
                    try {
                        Fragment fragment = getSupportFragmentManager().findFragmentByTag(BlogDetailFragment.class.getName());
                        if (fragment == null || !fragment.isAdded()) {
                            FragmentManager fm = getSupportFragmentManager();
                            FragmentTransaction ft = fm.beginTransaction();
                            ft.replace(R.id.mainFragmentContainer, blogDetailFragment, blogDetailFragment.getClass().getName());
                            ft.commit();
                        }
                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void notifyError(String requestType, VolleyError error) {
                Log.d("error", "Volley requester " + requestType);
            }
        };


        HelperVolley mVolleyService = new HelperVolley(resultCallback, Blog.this.getApplicationContext());
        try {
            // Reloads the user when the static field is null, because its course id and email are
            // sent below.
            if (user == null) {
                DataHandlerUser dataHandlerUser = new DataHandlerUser();
                user = dataHandlerUser.getUser(Blog.this);
            }

            HashMap<String, String> params = new HashMap<String, String>();
            params.put("courseID", "" + user.getCourseId());
            params.put("email", user.getEmail());
            params.put("appName", Constant.appName);
            params.put("version", "28");
            params.put("platform", "android");
            params.put("articleID", "" + blogId);
            // The apiKey is read from the application's user properties each time the request is
            // built.
            params.put("apiKey", ApplicationController.getInstance().getUserPropertiesObvelia().getDecryptApiKey());
            String api = "https://web.example/getSingleArticle";
            String method = "POSTCALL";
            // Any exception while building the request, such as getUser returning null, is
            // swallowed and nothing is sent.
            mVolleyService.postDataVolleyJsonParams(method, api, params);
        } catch (Exception e) {

        }
    }

    /**
     * blogHelper is created only in blog(), so this needs blog() to have run first on this
     * instance.
     */
    public void networkBlogAvailable() {
        blogHelper.volleyInitialBlogBackground(getApplicationContext(), databaseHandlerBlog, getSupportFragmentManager(), aes);
    }

    /**
     * Other keys are ignored. For example, a stored 3 sets the text "3" and shows the badge, while
     * 0 hides it with GONE so it takes no space.
     */
    @Override
    public void onSharedPreferenceChanged(final SharedPreferences sharedPrefs,
                                          final String key) {
        if ("notificationNumber".equals(key)) {
            int notication = sharedPrefs.getInt(key, 0);
            notificationNumber.setText(notication + "");
            if (notication == 0) {
                notificationNumber.setVisibility(View.GONE);
            } else {
                notificationNumber.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Shows a full-screen dialog that cannot be cancelled. Update opens this app's store page
     * through the market scheme, and falls back to the web store page when no activity handles
     * that scheme. Any exception during setup is swallowed, and then no dialog appears.
     */
    public void Connection_Dialog_update_app() {
        try {
            final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            dialog.setCancelable(false);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.update_app);
            TextView okButton = dialog.findViewById(R.id.ok);
            TextView title = dialog.findViewById(R.id.title);
            TextView titleInf = dialog.findViewById(R.id.titleInf);
            okButton.setText("Update");
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    String appPackageName = getPackageName();   // package name of the app
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                    }
                }
            });
            dialog.show();
        } catch (Exception e) {

        }
    }
}
