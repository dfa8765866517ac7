/*
 * Hosts the Live Classes screen and chooses, from the launching intent's dashBoardType extra,
 * between the srp flow, which works on the whole stored faculty list, and the srpDirect flow,
 * which works on one faculty id. Each flow renders from the local DatabaseHandlerSrp data through
 * SrpHelper when data is present and then refreshes in the background. When nothing is stored, it
 * fetches over the network, or shows a retry dialog if offline. The static current and
 * currentNumber fields record which flow ran, so onResume and the retry dialog can run it again. A
 * SharedPreferences listener keeps the notification badge in step with the stored count.
 */
package com.obvelia.medical.obvelia;

import android.app.ActivityManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandlerSrp;
import com.obvelia.medical.obvelia.Helper.Connectivity;
import com.obvelia.medical.obvelia.Helper.HelperVolley;
import com.obvelia.medical.obvelia.Helper.IResult;
import com.obvelia.medical.obvelia.Helper.NetworkConnection;
import com.obvelia.medical.obvelia.model.User;
import com.obvelia.medical.obvelia.model.srpFaculty;
import com.obvelia.medical.obvelia.srp.fragment.srpSecondFragment;
import com.obvelia.medical.obvelia.testSeries.SrpHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Srp extends CommonActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Static, so it is one bar for every instance; onCreate reassigns it, and the flows and
     * onResume change its visibility.
     */
    public static ProgressBar progressBar;
    @BindView(R.id.notification_number)
    TextView notificationNumber;
    @BindView(com.obvelia.medicine.R.id.headertextid2)
    TextView headerText;
    @BindView(com.obvelia.medicine.R.id.toolbar_back)
    ImageView back;
    @BindView(R.id.footer_layout_live_classes_view_linear)
    LinearLayout footerLiveClasses;

    @BindView(R.id.footer_layout_profile_image_view_linear)
    LinearLayout footerProfile;

    @BindView(R.id.footer_layout_home_prepare_view_linear)
    LinearLayout footerPrepare;
    @BindView(R.id.footer_layout_home_image_view_linear)
    LinearLayout footerHomeLinear;


    @BindView(R.id.footer_layout_home_image_view)
    TextView home_footer;

    @BindView(R.id.footer_layout_home_prepare_view_image_view)
    TextView prepare_footer;

    @BindView(R.id.share_txt)
    TextView share_txt;
    @BindView(R.id.footer_layout_live_classes_image_view)
    TextView notification_footer;

    @BindView(R.id.footer_layout_profile_image_view)
    TextView more_footer;

    @BindView(R.id.footer_layout_home)
    TextView homeTab;

    @BindView(R.id.footer_layout_prepare)
    TextView prepareTab;


    @BindView(R.id.footer_layout_profile)
    TextView footerTab;


    @BindView(R.id.footer_layout_liveClasses)
    TextView footerText;


    @BindColor(R.color.darkBlue)
    int colorPrimary;

    @BindColor(R.color.colorred)
    int defaultColor;

    /**
     * Holds "srp" or "srpDirect", set by the flow that last ran; onResume and the retry dialog
     * switch on it to repeat that flow.
     */
    public static String current;
    /**
     * Both flows reset this to 0, and onResume reloads only while it is still 0.
     */
    public static int currentNumber;
    public static int fragmentNumber;
    public static User user;
    Bundle bundle;
    NetworkConnection nw;
    /**
     * Stays 0 until the first onResume finishes, so the resume that follows onCreate does not run
     * the flow a second time.
     */
    public int onResumeFlag = 0;
    SrpHelper srpHelper;
    SharedPreferences sharedPreferences;

    /**
     * Loaded lazily in onBackPressed from the same "medicine" preferences file that onCreate
     * opens.
     */
    SharedPreferences preferences;
    /**
     * Read once in onCreate, with "" when absent, and passed to every database and helper call
     * that reads or stores faculty data.
     */
    String aesKey;
    DatabaseHandlerSrp databaseHandlerSrp;
    int courseId;

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_srp);

        overridePendingTransition(0, 0);
        ButterKnife.bind(this);
        // Footer icon views get the fontawesome typeface and the tab labels get OpenSans; if
        // either asset fails to load, the exception is caught and onCreate goes on with the
        // default faces.
        try {
            Typeface font = Typeface.createFromAsset(getApplicationContext().getAssets(), "fontawesome-webfont.ttf");
            home_footer.setTypeface(font);
            prepare_footer.setTypeface(font);
            notification_footer.setTypeface(font);
            more_footer.setTypeface(font);

            Typeface font1 = Typeface.createFromAsset(getApplicationContext().getAssets(), "OpenSans-Regular.ttf");

            homeTab.setTypeface(font1);
            prepareTab.setTypeface(font1);
            footerText.setTypeface(font1);
            footerTab.setTypeface(font1);

        } catch (Exception e) {
        }

        share_txt.setVisibility(View.VISIBLE);
        bundle = getIntent().getExtras();
        // Precondition: the intent must carry extras, and dashBoardType must be non-null, or the
        // later switch throws; any value other than the two handled cases loads nothing.
        String which = bundle.getString("dashBoardType");

        sharedPreferences = getSharedPreferences("medicine", MODE_PRIVATE);
        // Paired with the unregister call in onDestroy; from here on onSharedPreferenceChanged
        // updates the badge.
        sharedPreferences.registerOnSharedPreferenceChangeListener(this);
        aesKey = sharedPreferences.getString("AESKey", "");

        // At start the badge is shown only for a non-zero count; otherwise it keeps its layout
        // visibility.
        if (sharedPreferences.contains("notificationNumber")) {
            int number = sharedPreferences.getInt("notificationNumber", 0);
            if (number != 0) {
                notificationNumber.setText(number + "");
                notificationNumber.setVisibility(View.VISIBLE);
            }
        }

        Typeface font = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");


        share_txt.setTypeface(font);

        nw = new NetworkConnection(this);
        progressBar = findViewById(R.id.progressBar2);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Static, so the current user record is reachable without an instance of this activity.
        user = new DataHandlerUser().getUser(this);

        FooterHelper footerHelper = new FooterHelper();
        footerHelper.listenFooterControls(footerHomeLinear, footerPrepare, footerLiveClasses, footerProfile, getApplicationContext());

        switch (which) {
            case "srp":

                srp();
                break;


            case "srpDirect":
                srpDirect();
                break;
        }

        share_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is stored in srpSecondFragment's static field, and every exit below
                // dismisses it: success, error and offline.
                srpSecondFragment.progressDialog = ProgressDialog.show(Srp.this, "", "Loading...");
                try {
                    if (new NetworkConnection(getApplicationContext()).isConnectingToInternet()) {
                        IResult mResultCallback = new IResult() {
                            @Override
                            public void notifySuccess(JSONObject response) {
                                srpSecondFragment.progressDialog.dismiss();

                                try {
                                    Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                                    intent.setType("text/plain");
                                    // The server's "url" field becomes the shared text; if the
                                    // field is missing, the JSONException is swallowed and no
                                    // chooser opens.
                                    String mShareText = response.getString("url");
                                    intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Subject Here");
                                    intent.putExtra(android.content.Intent.EXTRA_TEXT, mShareText);
                                    startActivity(Intent.createChooser(intent, "Share via"));
                                } catch (JSONException e) {
                                }
                            }

                            @Override
                            public void notifyError(String requestType, VolleyError error) {
                                srpSecondFragment.progressDialog.dismiss();
                                Toast.makeText(getApplicationContext(), "Unable to share, please try again", Toast.LENGTH_LONG).show();
                            }
                        };
                        HelperVolley helperVolley = new HelperVolley(mResultCallback, getApplicationContext());

                        // A fixed parameter string with courseID 1 and the app name, sent through
                        // the helper's encrypted POST, not the courseId field.
                        String encryptedString = "value=1&helper=srp&platform=android&courseID=1&appName=" + Constant.appName;


                        String url = Constant.shareUrl;
                        helperVolley.postDataVolleyParamsEncrypted("POSTCALL", encryptedString, getApplicationContext(), url);
                    } else {
                        srpSecondFragment.progressDialog.dismiss();
                        Toast.makeText(getApplicationContext(), "No Internet Connection Found", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception ex) {

                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Every menu item, including the toolbar home button, is handled as back navigation.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    public void srpDirect() {
        headerText.setText("Live Classes");
        current = "srpDirect";
        currentNumber = 0;
        String srpFacultyId = bundle.getString("srpId");
        srpHelper = new SrpHelper();
        SrpHelper.fragmentManager = getSupportFragmentManager();
        databaseHandlerSrp = new DatabaseHandlerSrp();
        // With no srpId extra, the id last stored in SrpHelper.srpLastId is reused; a supplied id
        // is parsed and stored there, so a later call without one reopens the same faculty. A
        // non-numeric id throws NumberFormatException.
        if (srpFacultyId == null) {
            srpFacultyId = SrpHelper.srpLastId + "";
        } else {
            SrpHelper.srpLastId = Integer.parseInt(srpFacultyId);
        }

        // A null result means this faculty is not stored locally, which decides between a blocking
        // fetch and a cached render plus background refresh.
        srpFaculty faculty = databaseHandlerSrp.getFaculty(srpFacultyId, getApplicationContext(), aesKey);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (faculty == null) {
            Log.d("srp111", "srp");
            if (nw.isConnectingToInternet()) {
                if (Connectivity.isConnectedFast(getApplicationContext())) {
                    // The bar is shown only on a connection Connectivity rates as fast; the fetch
                    // runs either way.
                    progressBar.setVisibility(View.VISIBLE);
                }
                srpHelper.volleyInitialSRP(getApplicationContext(), databaseHandlerSrp, fragmentTransaction, aesKey);
            } else {
                Connection_Dialog();
            }
        } else {
            Log.d("srp222", "srp");
            // The flag is false only while the cached data is read and rendered, then set true
            // before the background refresh starts.
            Constant.isBackgroundSrp = false;
            srpHelper.readVolleyInitialSRP(getApplicationContext(), databaseHandlerSrp, fragmentTransaction, aesKey);
            Constant.isBackgroundSrp = true;
            if (nw.isConnectingToInternet()) {
                if (Connectivity.isConnectedFast(getApplicationContext())) {
                    progressBar.setVisibility(View.VISIBLE);
                }

                // Runs only when online; offline, the cached render stands and no dialog is shown.
                srpHelper.volleyInitialSRPBackground(getApplicationContext(), databaseHandlerSrp, getSupportFragmentManager(), aesKey);
            }
        }
    }

    public void srp() {
        headerText.setText("Live Classes");
        current = "srp";
        currentNumber = 0;
        databaseHandlerSrp = new DatabaseHandlerSrp();
        // A size of 0 means nothing is stored, so the first branch fetches over the network;
        // otherwise stored data is rendered first and refreshed in the background if online.
        ArrayList facultyArray = databaseHandlerSrp.getFacultyArray(getApplicationContext(), aesKey);
        srpHelper = new SrpHelper();
        Log.d("size ", facultyArray.size() + "");
        if (facultyArray.size() == 0) {

            if (nw.isConnectingToInternet()) {
                if (Connectivity.isConnectedFast(getApplicationContext())) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                // Each call builds a new FragmentTransaction and hands it to the helper.
                srpHelper.volleyInitialSRP(getApplicationContext(), databaseHandlerSrp, getSupportFragmentManager().beginTransaction(), aesKey);
            } else {
                Connection_Dialog();
            }
        } else {
            Constant.isBackgroundSrp = false;
            srpHelper.readVolleyInitialSRP(getApplicationContext(), databaseHandlerSrp, getSupportFragmentManager().beginTransaction(), aesKey);
            Constant.isBackgroundSrp = true;
            if (nw.isConnectingToInternet()) {
                if (Connectivity.isConnectedFast(getApplicationContext())) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                srpHelper.volleyInitialSRPBackground(getApplicationContext(), databaseHandlerSrp, getSupportFragmentManager(), aesKey);
            }
        }

    }

    @Override
    public void onBackPressed() {

        try {
            // If this is the only activity in the task, go to MainActivity instead of leaving the app
            ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            // Only the first entry of up to ten returned tasks is checked; any
            // IllegalStateException or NullPointerException in this lookup is caught and logged,
            // and no navigation takes place.
            List<ActivityManager.RunningTaskInfo> taskInfo = activityManager.getRunningTasks(10);
            if (taskInfo.get(0).numActivities == 1) {
                if (!taskInfo.get(0).topActivity.getClassName().equals("com.obvelia.medical.obvelia.MainActivity")) {
                    if (preferences == null)
                        preferences = getSharedPreferences("medicine", MODE_PRIVATE);
                    // A userId of 0, the default when absent, means no signed-in user, so the
                    // normal back behaviour applies and the app can close.
                    int userId = preferences.getInt("userId", 0);
                    if (userId != 0) {
                        startActivity(new Intent(getApplicationContext(), MainActivity.class));
                        finish();
                    } else {
                        super.onBackPressed();
                    }
                } else {
                    super.onBackPressed();
                }
            } else {
                super.onBackPressed();
            }
        } catch (IllegalStateException e) {
            Log.d("illegal state excep", e.getMessage());
        } catch (NullPointerException exception) {
            Log.d("null pointer excep", exception.getMessage());
        }

    }

    @Override
    public void onResume() {
        Log.d("on Resume1111", "resume");
        Log.d("resumeFlag11", "resume flag is " + onResumeFlag + " " + "currentNumber is " + currentNumber);
        super.onResume();
        // On resumes after the first, only when currentNumber is still 0, the flow named by
        // current runs again and reloads the data.
        if (currentNumber == 0 && onResumeFlag == 1) {
            switch (current) {
                case "srp":
                    srp();
                    break;
                case "srpDirect":
                    srpDirect();
                    break;

            }
        }
        // Runs after any reload above, so on every resume after the first the bar ends up hidden.
        if (onResumeFlag == 1) {
            progressBar.setVisibility(View.INVISIBLE);

        }
        // Set last, so the check above sees 0 on the first resume.
        onResumeFlag = 1;
    }

    @Override
    protected void onDestroy() {
        // Unregister before super.onDestroy so no further badge updates arrive for this activity.
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }


    private void Connection_Dialog() {
        final Dialog dialog = new Dialog(this);
        // Not cancelable, so the dialog closes only through its two buttons.
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.connection_error);

        TextView okButton = (TextView) dialog.findViewById(R.id.ok);
        TextView dismiss = (TextView) dialog.findViewById(R.id.connection_error_dismiss);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When still offline, OK does nothing and the dialog stays open; once a connection
                // exists, it closes and repeats the flow named by current.
                if (nw.isConnectingToInternet()) {
                    dialog.dismiss();
                    switch (current) {
                        case "srp":
                            srp();
                            break;

                        case "srpDirect":
                            srpDirect();
                            break;
                    }
                }
            }
        });

        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes without retrying, so the screen stays as it was.
                dialog.dismiss();

            }
        });
        dialog.show();


    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String prefKey) {
        Log.d("in shaerd", prefKey);
        // Only the notificationNumber key matters; a count of 0 hides the badge with GONE, and any
        // other count shows it with the number.
        if ("notificationNumber".equals(prefKey)) {
            int number = sharedPreferences.getInt(prefKey, 0);
            notificationNumber.setText(number + "");
            if (number == 0) {
                notificationNumber.setVisibility(View.GONE);

            } else {
                notificationNumber.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public void Connection_Dialog_update_app() {
        try {
            // Full-screen and not cancelable, with only an Update button wired, so the dialog
            // cannot be closed from here.
            final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            dialog.setCancelable(false);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.update_app);

            TextView okButton = (TextView) dialog.findViewById(R.id.ok);

            okButton.setText("Update");

            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final String appPackageName = getPackageName();
                    try {
                        // First tries the store app through the market scheme; if no activity
                        // handles it, ActivityNotFoundException triggers the fallback to the web
                        // store page for the same package.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                    }
                }
            });

            dialog.show();
        } catch (IllegalStateException e) {
            Log.d("illegal state", e.getMessage());
        } catch (IllegalArgumentException e) {
            Log.d("illegarl arg", e.getMessage());
        } catch (Exception e) {
            Log.d("exp", e.getMessage());
        }
    }
}
