package com.obvelia.medical.obvelia;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseOperationsMain;
import com.obvelia.medical.obvelia.Helper.HelperVolley;
import com.obvelia.medical.obvelia.Helper.IResult;
import com.obvelia.medical.obvelia.Helper.VolleyOperations;
import com.obvelia.medical.obvelia.model.Notification;
import com.obvelia.medical.obvelia.model.User;
import com.obvelia.medical.obvelia.notification.EmptyNotification;
import com.obvelia.medical.obvelia.notification.NotificationFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows stored notifications, fetching from the server only when the local store is empty, and
 * keeps the unread badge in step with "notificationNumber" in the "medicine" preferences.
 */
public class Notifications extends CommonActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
    @BindView(com.obvelia.medicine.R.id.toolbar_back)
    ImageView back;
    @BindView(com.obvelia.medicine.R.id.headertextid2)
    TextView headerText;
    @BindView(R.id.footer_layout_liveClasses)
    TextView footerText;
    @BindView(R.id.footer_layout_live_classes_view_linear)
    LinearLayout footerLiveClasses;
    @BindView(R.id.footer_layout_profile_image_view_linear)
    LinearLayout footerProfile;
    @BindView(R.id.footer_layout_home_prepare_view_linear)
    LinearLayout footerPrepare;
    @BindView(R.id.footer_layout_home_image_view_linear)
    LinearLayout footerHomeLinear;
    @BindView(R.id.notification_number)
    TextView notificationNumber;
    @BindView(R.id.footer_layout_home_image_view)
    TextView home_footer;
    @BindView(R.id.footer_layout_home_prepare_view_image_view)
    TextView prepare_footer;
    @BindView(R.id.footer_layout_live_classes_image_view)
    TextView notification_footer;
    @BindView(R.id.footer_layout_home)
    TextView homeTab;
    @BindView(R.id.footer_layout_prepare)
    TextView prepareTab;
    @BindView(R.id.footer_layout_profile)
    TextView footerTab;
    @BindView(R.id.footer_layout_profile_image_view)
    TextView more_footer;
    @BindColor(R.color.darkBlue)
    int colorPrimary;
    @BindColor(R.color.colorred)
    int defaultColor;
    Typeface font, font1;
    DatabaseOperationsMain databaseOperationsMain;
    SharedPreferences preferences;
    User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
        ButterKnife.bind(this);
        // If a font cannot be loaded the error is ignored, and the remaining views keep their
        // default typefaces.
        try {
            font = Typeface.createFromAsset(getApplicationContext().getAssets(), "fontawesome-webfont.ttf");
            font1 = Typeface.createFromAsset(getApplicationContext().getAssets(), "OpenSans-Regular.ttf");

            home_footer.setTypeface(font);
            prepare_footer.setTypeface(font);
            notification_footer.setTypeface(font);
            more_footer.setTypeface(font);
            notification_footer.setTextColor(defaultColor);

            headerText.setTypeface(font1);
            homeTab.setTypeface(font1);
            prepareTab.setTypeface(font1);
            footerText.setTypeface(font1);
            footerTab.setTypeface(font1);

        } catch (Exception e) {

        }
        headerText.setText("Notifications");
        footerText.setTextColor(defaultColor);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        preferences = getSharedPreferences(
                "medicine", Context.MODE_PRIVATE);
        // Opening this screen marks everything as read. The counter is reset to 0 and the badge
        // hidden, and the listener registered here then tracks new pushes while the screen is
        // open.
        preferences.registerOnSharedPreferenceChangeListener(this);
        SharedPreferences.Editor editor;
        editor = preferences.edit();
        editor.putInt("notificationNumber", 0);
        notificationNumber.setVisibility(View.GONE);
        editor.commit();
        FooterHelper footerHelper = new FooterHelper();
        footerHelper.listenFooterControls(
                footerHomeLinear, footerPrepare, footerLiveClasses, footerProfile, getApplicationContext());
        preferences.getString("AESKey", "");
        DataHandlerUser dataHandlerUser = new DataHandlerUser();
        databaseOperationsMain = new DatabaseOperationsMain();
        // The user must be loaded before checkData, because volleyInitial sends its course id and
        // email.
        user = dataHandlerUser.getUser(this);
        checkData();

    }

    /**
     * Clears every notification this app has posted, then shows the local list. An empty store
     * triggers a network fetch instead.
     */
    public void checkData() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
        ArrayList<Notification> notifications = databaseOperationsMain.getNotifications();
        if (notifications.size() == 0) {
            volleyInitial();
        } else {
            setData(notifications, true);
        }
    }

    /**
     * A null list shows the empty-state fragment; any non-null list, even an empty one, shows
     * NotificationFragment. Replacing inside R.id.notification_layout keeps a single fragment
     * there. Exceptions, such as committing after the state has been saved, are swallowed.
     */
    public void setData(ArrayList<Notification> notificationArrayList, boolean isBackground) {
        try {
            if (notificationArrayList == null) {
                EmptyNotification emptyNotification = new EmptyNotification();
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.notification_layout, emptyNotification, emptyNotification.getClass().getName());
                fragmentTransaction.commit();
            } else {
                NotificationFragment notificationFragment = new NotificationFragment();
                notificationFragment.stringArrayListHashMap = notificationArrayList;
                notificationFragment.isBackground = isBackground;
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.notification_layout, notificationFragment, notificationFragment.getClass().getName());
                fragmentTransaction.commit();
            }

        } catch (Exception e) {
        }
    }

    /**
     * On success, a totalNotifications of 0 stores an empty list and shows the empty state.
     * Otherwise the parsed list is stored and re-read from the database, so the screen shows what
     * the store holds. Errors and bad JSON leave the screen unchanged.
     */
    public void volleyInitial() {
        IResult iResult = new IResult() {
            @Override
            public void notifySuccess(JSONObject object) {
                VolleyOperations volleyOperations = new VolleyOperations();
                try {
                    if (object.getInt("totalNotifications") != 0) {
                        ArrayList<Notification> notification = volleyOperations.getNotification(object.getJSONObject("notifications"));
                        databaseOperationsMain.insertNotification(notification);
                        setData(databaseOperationsMain.getNotifications(), false);
                    } else {
                        ArrayList<Notification> notification = new ArrayList<>();
                        databaseOperationsMain.insertNotification(notification);
                        setData(null, false);
                    }

                } catch (JSONException e) {
                }
            }

            @Override
            public void notifyError(String requestType, VolleyError error) {
            }
        };
        HelperVolley helperVolley = new HelperVolley(iResult, getApplicationContext());
        try {
            Map<String, String> header = new HashMap<>();
            // If the user is null, building these parameters throws; the exception is swallowed
            // and no request is sent.
            header.put("courseID", "" + user.getCourseId());
            header.put("email", user.getEmail());
            header.put("appName", Constant.appName);
            helperVolley.postDataVolleyParams("POSTCALL", "https://medical.learnapp.example/api/app/v2/apps/psychiatry/notifications/notifications.php?", header);
        } catch (Exception e) {
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String s) {
        if (s == "notificationNumber") {
            int number = sharedPreferences.getInt(s, 0);
            notificationNumber.setText(number + "");
            // A count of 0 hides the badge, and any other value shows it with that number.
            if (number == 0) {
                notificationNumber.setVisibility(View.GONE);
            } else {
                notificationNumber.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads only when NotificationFragment.resumeFlag is 1; any other value keeps the list
        // already shown.
        if (NotificationFragment.resumeFlag == 1) {
            checkData();
        }

    }

    @Override
    protected void onDestroy() {
        preferences.unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }

    /**
     * Full-screen update prompt that cannot be dismissed. Its button opens the store listing for
     * this package.
     */
    @Override
    public void Connection_Dialog_update_app() {
        try {
            final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            dialog.setCancelable(false);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.update_app);

            TextView bt = (TextView) dialog.findViewById(R.id.ok);
            bt.setText("Update");
            bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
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
