/*
 * Serves as a base activity that, on each resume, first refuses to run on TV or PC devices and
 * then registers the device and push token with the backend. The reply can prompt an app update,
 * force a logout, or trigger an auth-token refresh. Control runs onResume → checkSecurity →
 * sendTokenID → sendToken (or a one-time permission request first), and sendToken's success
 * handler may chain into RefreshToken. sendToken also starts network location updates, and
 * onLocationChanged re-posts the registration with coordinates when the whole-degree position
 * changes. State is shared through the "medicine" SharedPreferences (userId, newLogin,
 * askPermission, location), the user field loaded in sendTokenID, and static fields here and on
 * Constant.
 */
package com.obvelia.medical.obvelia;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.UiModeManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.android.volley.VolleyError;
import com.flurry.android.FlurryAgent;
import com.google.firebase.iid.FirebaseInstanceId;
import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseOperationsMain;
import com.obvelia.medical.obvelia.Helper.HelperUtil;
import com.obvelia.medical.obvelia.Helper.HelperVolley;
import com.obvelia.medical.obvelia.Helper.IResult;
import com.obvelia.medical.obvelia.Helper.NetworkConnection;
import com.obvelia.medical.obvelia.adapters.Helper;
import com.obvelia.medical.obvelia.model.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Implements LocationListener so that getLocation can pass the activity itself to
 * requestLocationUpdates, and onDestroy can unregister it with the same reference.
 */
public class CommonActivity extends AppCompatActivity implements LocationListener {
    public DataHandlerUser dataHandlerUser;
    /**
     * Loaded from the local user store by sendTokenID; RefreshToken, sendToken and
     * onLocationChanged read its email, so they need sendTokenID to have run first or the request
     * is not built.
     */
    public User user;
    /**
     * This class only ever sets it to true, in onStop; nothing here resets it.
     */
    public static boolean background;
    public static int backActivityTrackPic;
    public static boolean inPicturePicture;
    public NetworkConnection isInternetConneted;
    /**
     * Lazily filled from the "medicine" preferences by sendTokenID, onBackPressed and sendToken's
     * callback; onProviderDisabled reads it directly, so it expects one of those to have run
     * before.
     */
    public SharedPreferences preferences;
    /**
     * Decimal-degree text from the latest fix, written by onLocationChanged and posted as "lat"
     * and "long".
     */
    String lat;
    String lang;
    /**
     * Resume state: 0 on the first resume, set to 1 afterwards so every later resume sends the
     * token; 2 skips the send on the first resume.
     */
    int resumeCommonActivity = 0;
    /**
     * Request code handed to requestPermissions so a permission result can be matched to this
     * request.
     */
    int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 124;
    /**
     * Static, so it keeps the last value read by any instance; sent as uniqueDeviceID in
     * sendToken.
     */
    public static String androidId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Draw system bar backgrounds
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Together with the flag above, lets the window paint an opaque status bar colour instead
        // of a translucent overlay.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //Flurry
        new FlurryAgent.Builder()
                .withLogEnabled(true)
                .build(this, "YOUR_FLURRY_API_KEY");

        isInternetConneted = new NetworkConnection(CommonActivity.this);
        try {
            // If the lookup throws, the exception is dropped and androidId keeps its previous
            // value, which is null before any successful read.
            androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception ex) {
        }

    }

    /**
     * Posts the API key, user email and push token to the verify-token endpoint. In the reply, the
     * status check and the AUTH_TOKEN check are independent: a reply with status false and a token
     * both shows the logout dialog and stores the new token through updateJWTToken. Network errors
     * are ignored.
     */
    public void RefreshToken() {
        final IResult callback = new IResult() {
            @Override
            public void notifySuccess(JSONObject response) {
                String auth_token;

                try {
                    Log.e("refreshresponse=", "received");
                    // has() guards the read because getBoolean throws JSONException when the key
                    // is missing.
                    if (response.has("status")) {
                        if (!response.getBoolean("status")) {
                            showDialog(CommonActivity.this, "You need to login again to continue using the app.");
                        }
                    }

                    if (response.has("AUTH_TOKEN")) {
                        auth_token = response.getString("AUTH_TOKEN");
                        // Logs only whether a token arrived, never its value.
                        Log.e("AtCMN_fresh_token=", "" + (auth_token != null));
                        ApplicationController.getInstance().getUserPropertiesObvelia().updateJWTToken(auth_token);

                    }

                } catch (Exception e) {
                    e.printStackTrace();

                }
            }

            @Override
            public void notifyError(String requestType, VolleyError error) {

            }
        };
        HelperVolley helperVolley = new HelperVolley(callback, CommonActivity.this);

        try {
            SharedPreferences preferences = getSharedPreferences("medicine",
                    Context.MODE_PRIVATE);
            String apikey = ApplicationController.getInstance().getUserPropertiesObvelia().getDecryptApiKey();

            HashMap<String, String> data = new HashMap<>();
            data.put("platform", "android");
            data.put("version", "28");
            data.put("apiKey", apikey);
            // A null user throws here; the catch below swallows it, so no request is sent.
            data.put("email", user.getEmail());
            data.put("appName", Constant.appName);
            data.put("courseID", "1");
            // The empty-string concatenation turns a null push token into the text "null" rather
            // than failing.
            data.put("token", "" + FirebaseInstanceId.getInstance().getToken());

            helperVolley.postDataVolleyJsonParams("POSTCALL", "https://api.example/v2/user/verify-token", data);
        } catch (NullPointerException ne) {
            ne.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When this is the only activity in the current task and the task's top is not MainActivity, a
     * logged-in user (userId non-zero) is sent to MainActivity instead of leaving the app. Any
     * other case uses the default back behaviour.
     */
    @Override
    public void onBackPressed() {
        ActivityManager mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // get the info from the currently running task
        List<ActivityManager.RunningTaskInfo> taskList = mActivityManager.getRunningTasks(10);
        // The first entry of getRunningTasks is treated as the current task. Example: a single
        // deep-linked screen in its own task with userId 42 opens MainActivity and finishes
        // itself.
        if (taskList.get(0).numActivities == 1
                && !taskList.get(0).topActivity.getClassName().equals("com.obvelia.medical.obvelia.MainActivity")) {
            if (preferences == null) {
                preferences = getSharedPreferences("medicine",
                        Context.MODE_PRIVATE);
            }
            if(preferences.getInt("userId", 0) != 0) {
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                finish();
            }else{
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    //Dialog New App
    public void Connection_Dialog_update_app() {
        // Full-screen, non-cancelable dialog whose only action opens the store page. The button
        // does not dismiss it, so the user cannot return to the app from this dialog. Any
        // exception while building it is dropped and nothing is shown.
        try{
            final Dialog dialog = new Dialog(CommonActivity.this,
                    android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            dialog.setCancelable(false);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.update_app);
            TextView ok = (TextView) dialog.findViewById(R.id.ok);
            TextView title = (TextView) dialog.findViewById(R.id.title);
            TextView titleInf = (TextView) dialog.findViewById(R.id.titleInf);

            ok.setText("Update");
            ok.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                    try {
                        // The market: scheme opens the store app directly; when no activity can
                        // handle it, ActivityNotFoundException falls through to the web URL below.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                    }
                }
            });
            dialog.show();
        } catch(Exception ex) {
        }
    }

    /**
     * Runs checkSecurity before anything else; when it fails, finishAffinity has already been
     * called and no token is sent. Trace: on the first resume (0) the token is sent only if the
     * task's top activity is MainActivity, then the state becomes 1, so every later resume sends
     * unconditionally.
     */
    @Override
    protected void onResume() {

        // Check for application security before processing further
        if (checkSecurity()) {
            if(resumeCommonActivity == 1){
                sendTokenID();
            }else{
                if(resumeCommonActivity != 2){
                    ActivityManager mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                    // get the info from the currently running task
                    List<ActivityManager.RunningTaskInfo> taskList = mActivityManager.getRunningTasks(10);
                    if (taskList.get(0).topActivity.getClassName().equals("com.obvelia.medical.obvelia.MainActivity")) {
                        sendTokenID();
                    }
                }
                resumeCommonActivity = 1;
            }
        }
        // Called on every path, since Android throws if an activity's onResume does not reach the
        // superclass.
        super.onResume();
    }
    /**
     * Acts only for a logged-in user (userId non-zero) and reloads user from the local store.
     * While askPermission is still 0 it checks four permissions: if any is missing it requests
     * them and returns without sending, otherwise it calls sendToken. Exceptions are swallowed.
     */
    public void sendTokenID(){

        try {
            if(preferences == null) {
                preferences = getSharedPreferences("medicine",
                        Context.MODE_PRIVATE);
            }
            int userId = preferences.getInt("userId", 0);
            if (userId != 0) {
                String aesKey = preferences.getString("AESKey", "");

                dataHandlerUser = new DataHandlerUser();
                user = dataHandlerUser.getUser(CommonActivity.this);
                List<String> askPermissionList = new ArrayList<>();
                List<String> permissionsNotGranted = new ArrayList<>();
                if(preferences != null) {
                    int askPermission = preferences.getInt("askPermission", 0);
                    // The flag is committed before it is tested, so at most one permission round
                    // happens while these preferences persist, and the next call goes straight to
                    // sendToken.
                    Editor editor = preferences.edit();
                    editor.putInt("askPermission",1);
                    editor.commit();
                    if(askPermission == 0){
                        // addPermission puts every missing permission into permissionsNotGranted;
                        // askPermissionList only collects names whose check returned false,
                        // meaning no rationale is due.
                        if (!addPermission(permissionsNotGranted, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                            askPermissionList.add("ACCESS_COARSE_LOCATION");
                        }
                        if (!addPermission(permissionsNotGranted, Manifest.permission.ACCESS_FINE_LOCATION)) {
                            askPermissionList.add("ACCESS_FINE_LOCATION");
                        }
                        if (!addPermission(permissionsNotGranted, Manifest.permission.ACCESS_WIFI_STATE)) {
                            askPermissionList.add("ACCESS_WIFI_STATE");
                        }
                        if (!addPermission(permissionsNotGranted, Manifest.permission.READ_CONTACTS)) {
                            askPermissionList.add("READ_CONTACTS");
                        }

                        // Both branches below request the same missing permissions on Android 6.0
                        // (M) or later; on older versions nothing is requested, but the method
                        // still returns.
                        if (permissionsNotGranted.size() > 0) {
                            if (askPermissionList.size() > 0) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                                    requestPermissions(permissionsNotGranted.toArray(new String[permissionsNotGranted.size()]),
                                            REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
                            } else {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                                    requestPermissions(permissionsNotGranted.toArray(new String[permissionsNotGranted.size()]),
                                            REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
                            }
                            // Skips sending on this resume so the permission dialog is not
                            // competing with network work; the next resume sees askPermission 1
                            // and sends.
                            return;
                        }else{
                            sendToken();
                        }
                    }else{
                        sendToken();
                    }
                }
            }
        } catch(Exception ex) {
        }

    }
    /**
     * Starts location updates, then posts the device registration without auth. The newLogin value
     * is 1 when the key was never saved, the stored value otherwise, and a stored 2 suppresses the
     * post. A success reply writes 0, so later posts report 0.
     */
    public void sendToken(){
        getLocation();
        final IResult callback = new IResult() {
            @Override
            public void notifySuccess(JSONObject response) {
                SharedPreferences.Editor editor = getSharedPreferences("medicine",
                        MODE_PRIVATE).edit();
                editor.putInt("newLogin", 0);
                editor.apply();
                try {
                    // appVersion arrives as a string; a missing or non-numeric value throws, the
                    // catch swallows it, and neither dialog nor refresh happens.
                    int vCode = Integer.parseInt(response.getString("appVersion"));

                    // A server version above the built-in 28 shows only the update dialog and
                    // skips the logout and refresh checks. Example: appVersion "30" leads to the
                    // update dialog.
                    if (28 < vCode) {
                        Connection_Dialog_update_app();
                    } else {
                        // After the logout dialog is shown, execution still continues into the
                        // token refresh check below.
                        if(response.getInt("status") == 0){
                            showDialog(CommonActivity.this,"Your account was logged in on another device. You need to login again to continue using the app.");
                        }

                       if(preferences == null) {
                           preferences = getSharedPreferences("medicine",
                                   Context.MODE_PRIVATE);
                       }
                       // Refreshes only when a token key was saved in preferences and the
                       // in-memory properties also return a non-null token.
                       if (preferences.contains(Constant.auth_token) ) {
                           String auth_token = ApplicationController.getInstance().getUserPropertiesObvelia().getToken();
                           Log.e("AtCMNResume_auth_token=", "" + (auth_token != null));

                           if(auth_token != null){
                               RefreshToken();
                           }else{
                               Log.e("null_token=", "" + auth_token);
                           }
                       }

                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void notifyError(String requestType, VolleyError error) {
            }
        };
        HelperVolley helperVolley = new HelperVolley(callback, CommonActivity.this);

        try {
            int newLogin;
            SharedPreferences preferences = getSharedPreferences("medicine",
                    Context.MODE_PRIVATE);

            // The contains() check decides the default: a fresh install yields 1, so the 2 given
            // to getInt only matters if the key disappears between the two calls.
            if (preferences.contains("newLogin")) {
                newLogin = preferences.getInt("newLogin", 2);
            } else {
                newLogin = 1;
            }
            if (newLogin != 2) {

                String token = "";
                String apikey = ApplicationController.getInstance().getUserPropertiesObvelia().getDecryptApiKey();
                token = preferences.getString("firebaseToken", "");

                HashMap<String, String> data = new HashMap<>();
                data.put("email", user.getEmail());
                data.put("app", "android");
                data.put("newLogin", "" + newLogin);
                data.put("appName", Constant.appName);
                data.put("platform", "android");
                data.put("version", "28");
                data.put("apiKey", apikey);
                data.put("uniqueDeviceID", androidId);
                data.put("deviceName", Build.MODEL);
                data.put("deviceVersion", Build.VERSION.RELEASE);
                data.put("deviceManufacture", Build.MANUFACTURER);
                // A saved push token is preferred; when none is saved, the current one is fetched
                // from FirebaseInstanceId.
                if (token.equals("")) {
                    data.put("token", FirebaseInstanceId.getInstance().getToken());
                } else {
                    data.put("token", token);
                }
                // The no-auth variant is used because this call runs before any refreshed auth
                // token exists.
                helperVolley.postDataVolleyJsonParams_noAUTH("POSTCALL", "https://api.example/getToken", data);
            }
        } catch(Exception ex) {
        }

    }

    /**
     * Fixed-message variant of the logout dialog. Its only button wipes all local database
     * content, resets the user preferences, and starts the login screen.
     */
    public void showDialog(){
        try {
            if (getApplicationContext() != null) {
                Dialog dialog = new Dialog(CommonActivity.this);
                dialog.setCancelable(false);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.loginerror);
                TextView ok = (TextView) dialog.findViewById(R.id.ok1);
                TextView icon = (TextView) dialog.findViewById(R.id.imageView16);
                TextView error_text = (TextView) dialog.findViewById(R.id.error_msg);
                TextView warning_text = (TextView) dialog.findViewById(R.id.text);
                View div = (View) dialog.findViewById(R.id.div_view);
                TextView login = (TextView) dialog.findViewById(R.id.ok);

                // The shared loginerror layout carries extra views; hiding them leaves only the
                // message, the icon and the single "Logout Now" button.
                login.setVisibility(View.GONE);
                warning_text.setVisibility(View.GONE);
                div.setVisibility(View.GONE);

                ok.setText("Logout Now");
                ok.setVisibility(View.VISIBLE);
                error_text.setText("You have been logged out from the app. You need to login again to continue using the app.");
                HelperUtil helperUtil = new HelperUtil();
                helperUtil.setTypeFace(getApplicationContext(), icon);
                dialog.show();
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new DatabaseOperationsMain().deleteAllContent(getApplicationContext());

                        SharedPreferences.Editor editor = getSharedPreferences("medicine", MODE_PRIVATE).edit();
                        editor.putInt("userId", 0);
                        editor.putInt("notificationNumber", 0);
                        editor.putString("userEmail", "");
                        editor.putString("userPhone", "");
                        editor.putInt("userPrepCash", 0);
                        editor.commit();
                        Intent intent = new Intent(getApplicationContext(), login.class);
                        // NEW_TASK with CLEAR_TASK drops the existing back stack, so Back from
                        // login cannot return to logged-in screens.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }

                });
            }
        } catch(Exception ex) {
        }
    }


    /**
     * Stores the fix and posts a registration that includes coordinates, but only when the
     * truncated whole-degree latitude or longitude differs from the one last stored in Constant.
     * Example: a fix at 12.97 stores 12; a move to 12.99 posts nothing, while 13.01 posts again.
     * The cast truncates toward zero, so -0.5 becomes 0.
     */
    @Override
    public void onLocationChanged(Location location) {
        try {
            locationDone = 1;
            lang = location.getLongitude() + "";
            lat = location.getLatitude() + "";
            if (Constant.latLoc != (int) location.getLatitude() || Constant.longLoc != (int) location.getLongitude()) {
                Constant.latLoc = (int) location.getLatitude();
                Constant.longLoc = (int) location.getLongitude();

                // user is null until sendTokenID has loaded it; until then the new degrees are
                // recorded but nothing is posted.
                if (user != null && user.getEmail() != null) {
                    final IResult callback = new IResult() {
                        // Same reply handling as sendToken (update dialog or logout dialog), but
                        // this path never triggers RefreshToken.
                        @Override
                        public void notifySuccess(JSONObject response) {

                            SharedPreferences preferences = getSharedPreferences("medicine",
                                    MODE_PRIVATE);
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putInt("newLogin", 0);
                            editor.apply();

                            try {
                                int vCode = Integer.parseInt(response.getString("appVersion"));

                                if (28 < vCode) {
                                    Connection_Dialog_update_app();
                                } else {
                                   if(response.getInt("status") == 0){
                                                showDialog(CommonActivity.this,"Your account was logged in on another device. You need to login again to continue using the app.");
                                           }


                                }
                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void notifyError(String requestType, VolleyError error) {
                        }
                    };
                    HelperVolley helperVolley = new HelperVolley(callback, CommonActivity.this);

                    try {
                        int newLogin;
                        SharedPreferences preferences = getSharedPreferences("medicine",
                                Context.MODE_PRIVATE);

                        // Same newLogin rule as sendToken: a missing key gives 1, and a stored 2
                        // skips the post.
                        if (preferences.contains("newLogin")) {
                            newLogin = preferences.getInt("newLogin", 2);
                        } else {
                            newLogin = 1;
                        }
                        if (newLogin != 2) {


                            String token = "";
                            String apikey = ApplicationController.getInstance().getUserPropertiesObvelia().getDecryptApiKey();
                            token = preferences.getString("firebaseToken", "");


                            HashMap<String, String> data = new HashMap<>();
                            data.put("email", user.getEmail());
                            data.put("app", "android");
                            data.put("newLogin", "" + newLogin);
                            data.put("appName", Constant.appName);
                            data.put("platform", "android");
                            data.put("version", "28");
                            data.put("apiKey", apikey);
                            // Differs from the sendToken payload by adding the coordinates and
                            // omitting uniqueDeviceID.
                            data.put("lat", lat);
                            data.put("long", lang);
                            data.put("deviceName", Build.MODEL);
                            data.put("deviceVersion", Build.VERSION.RELEASE);
                            data.put("deviceManufacture", Build.MANUFACTURER);
                            if (token.equals("")) {
                                data.put("token", FirebaseInstanceId.getInstance().getToken());
                            } else {
                                data.put("token", token);
                            }
                            helperVolley.postDataVolleyJsonParams_noAUTH("POSTCALL", "https://api.example/getToken", data);
                        }

                    } catch (NullPointerException ne) {
                    } catch (Exception ex) {
                    }

                }
            }
        } catch(Exception ex) {
        }
    }

    /**
     * The "location" flag is set before the alert appears, so the GPS prompt is shown at most once
     * while these preferences persist, however often the provider is turned off.
     */
    @Override
    public void onProviderDisabled(String provider) {
        if (preferences.getInt( "location", 0) == 0) {
            Editor editor = preferences.edit();
            editor.putInt("location", 1);
            editor.commit();
            buildAlertMessageNoGps();
        }
    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    LocationManager locationManager;
    int    locationDone = 0;

    /**
     * Either location permission is enough. Registers this activity for network-provider fixes at
     * most every 5000 ms and 5 m of movement; onDestroy removes the registration. Without either
     * permission it returns without doing anything.
     */
    public void getLocation() {
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 5000, 5, this);
        }
    }

    int showPermission = 0;

    /**
     * "Yes" opens the system location settings and registers for updates again; "No" only closes
     * the alert.
     */
    private void buildAlertMessageNoGps() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Your GPS seems to be disabled, do you want to enable it?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                        dialog.dismiss();
                        getLocation();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.cancel();
                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Returns true when the permission is granted, when running below Android 6.0 (M), or when a
     * rationale should be shown. It returns false only for a missing permission with no rationale
     * due, as on a first request or after "don't ask again". Missing permissions are always
     * appended to the list on M and later.
     */
    private boolean addPermission(List<String> permissionsList, String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(permission);
                // Check for Rationale Option
                if (!shouldShowRequestPermissionRationale(permission)) {
                    return false;
                }
            }
            return true;
        }
        return true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Marks the app as gone to the background after the activity stops being visible.
        background = true;
    }

    @Override
    protected void onDestroy() {
        if (locationManager != null) {
            // Unregisters this listener before destruction so the location service no longer holds
            // or calls a dead activity.
            locationManager.removeUpdates(this);
        }
        super.onDestroy();
    }

    /**
     * Logout dialog with a caller-supplied message and a transparent window background. The click
     * notifies the server with the stored user's email, deletes local content except videos, and
     * clears the login keys, the API key and the treasure date before opening login in a cleared
     * task. Unlike the no-argument version it keeps userEmail and does not call finish.
     */
    public void showDialog(final Context context, String errorMsg){
        try {
            if (getApplicationContext() != null) {
                final Dialog dialog = new Dialog(CommonActivity.this);
                dialog.setCancelable(false);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.loginerror);
                TextView ok = (TextView) dialog.findViewById(R.id.ok1);
                TextView icon = (TextView) dialog.findViewById(R.id.imageView16);
                TextView error_text = (TextView) dialog.findViewById(R.id.error_msg);
                TextView warning_text = (TextView) dialog.findViewById(R.id.text);
                View div = (View) dialog.findViewById(R.id.div_view);
                TextView login = (TextView) dialog.findViewById(R.id.ok);

                login.setVisibility(View.GONE);
                warning_text.setVisibility(View.GONE);
                div.setVisibility(View.GONE);

                ok.setText("Logout Now");
                ok.setVisibility(View.VISIBLE);
                error_text.setText(errorMsg);
                HelperUtil helperUtil = new HelperUtil();
                helperUtil.setTypeFace(getApplicationContext(), icon);
                dialog.show();
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        DataHandlerUser dataHandlerUser = new DataHandlerUser();
                        // The user is read through the passed context; when none is stored, the
                        // server call is skipped but the local cleanup still runs.
                        User user = dataHandlerUser.getUser(context);
                        Helper helper = new Helper();
                        if (user != null) {
                            helper.callVolley(getApplicationContext(), user.getEmail());
                        }
                        //Clear data in local db
                        DatabaseOperationsMain databaseOperationsMain = new DatabaseOperationsMain();
                        databaseOperationsMain.deleteContentWithoutVideos();

                        SharedPreferences.Editor editor = getSharedPreferences("medicine", MODE_PRIVATE).edit();
                        editor.putInt("userId", 0);
                        editor.putInt("notificationNumber", 0);
                        editor.putString("userPhone", "");
                        editor.putInt("userPrepCash", 0);
                        editor.putString(Constant.apiKey, "");
                        // Reset to the text "0" rather than removed.
                        editor.putString(Constant.treasureDateKey, "0");
                        editor.commit();
                        Intent intent = new Intent(CommonActivity.this, login.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);

                    }
                });
            }
        } catch(Exception ex) {
        }
    }

    /**
     * FLAG_NOT_TOUCHABLE makes the whole window ignore touches until enableTouch clears it, so the
     * two calls must be paired.
     */
    public void disableTouch(){
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }
    public void enableTouch(){
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    /**
     * Both checks always run, and each one that matches shows its toast and calls finishAffinity,
     * which finishes this activity and those below it in the task that share its affinity. The
     * caller must not continue when false is returned.
     */
    public boolean checkSecurity(){

        boolean secure = true;

        // Restrict users from using this app on TV
        UiModeManager uiModeManager = (UiModeManager) getSystemService(Context.UI_MODE_SERVICE);
        if (uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
            Toast.makeText(this, "You can't use this app on TV", Toast.LENGTH_LONG).show();
            secure = false;
            // Exit application
            finishAffinity();

        }

        // Restrict users from using this app on PC
        PackageManager pm = getPackageManager();
        // Either system feature counts as a PC here; a null PackageManager skips the check and
        // leaves the result unchanged.
        if (pm != null
                && (pm.hasSystemFeature("org.chromium.arc.device_management")
                || pm.hasSystemFeature(PackageManager.FEATURE_PC))) {
            Toast.makeText(this, "You can't use this app on PC", Toast.LENGTH_LONG).show();
            secure = false;
            // Exit application
            finishAffinity();

        }
        return secure;
    }

    /* Replace fragment inside the activity*/
    public void replaceFragment(Fragment fragmentToDisplay) {
        // Uses the fragment's own tag, which is null if it was never added with one.
        // commitAllowingStateLoss avoids the IllegalStateException after onSaveInstanceState, but
        // the change can be lost if the state is restored. The transaction is not added to the
        // back stack, and the subclass layout must contain R.id.frameLayout.
        String backStackTag = fragmentToDisplay.getTag();
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, fragmentToDisplay, backStackTag).commitAllowingStateLoss();
    }

}
