/*
 * Runs the login and sign-up flow. It checks the typed email and password, posts the credentials
 * through HelperVolley, and stores the returned JWT and encrypted apiKey. It then posts an info
 * check, and that response picks the next step: a device-warning dialog when more than one device
 * is listed, SignUpUserCredentials when extra info or a phone number is required, or MainActivity
 * otherwise. checkUserDetails caches its arguments in fields so that Device_Info_Dialog and
 * contineue can repeat the check later, which means it must have run once before either of them.
 * The other methods build bottom-anchored error dialogs from shared layouts.
 */
package com.obvelia.medical.obvelia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.firebase.iid.FirebaseInstanceId;
import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.Helper.HelperVolley;
import com.obvelia.medical.obvelia.Helper.IResult;
import com.obvelia.medical.obvelia.Helper.VolleyOperations;
import com.obvelia.medical.obvelia.model.Get_Device_Info;
import com.obvelia.medical.obvelia.model.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginHelper {
    /**
     * The user, context, progress bar, email and preferences come from the latest checkUserDetails
     * call, and Device_Info_Dialog and contineue read them back to repeat the info check. They
     * stay null until that method has run once.
     */
    User user;
    Context context;
    ProgressBar progressBar;
    String email;
    /**
     * Static, so one value is shared by every instance. It is reset to 0, together with phone to
     * empty, each time a user is stored on the way to the credentials screen.
     */
    public static int courseID;
    public static String phone = "";
    /**
     * Holds the decrypted apiKey, refreshed in checkUserDetails only when preferences are
     * non-null. setWebView forwards it to the credentials screen.
     */
    public String apiKey;
    SharedPreferences sharedPreferences;
    /**
     * These are kept only so they can be handed back to checkUserDetails when the check is
     * repeated.
     */
    ScrollView scrollView;
    ScrollView secondMain;


    /**
     * Returns the message from verifyLogin. An empty string means the input passed and the request
     * was sent, so the caller can show any non-empty result. The real outcome arrives later in the
     * callbacks, not in the return value.
     */
    public String login(String uniqueDeviceId, final String name, final String email, final String password, final Context context, final String accessToken, final SharedPreferences sharedPreferences, final Activity activity, final ProgressBar progressBar, final TextView login, final EditText uemail, EditText passwords, final Context context1, ScrollView scrollView, ScrollView secondMain) {
        this.scrollView = scrollView;
        this.secondMain = secondMain;
        // Validation runs before anything is sent. For example, "a@b" fails the email pattern, so
        // this returns "Please Enter Your Email ID" and no request or spinner appears.
        String check = verifyLogin(email, password, uemail, passwords);
        if (check.equals("")) {
            // The spinner is shown and the button disabled until one of the two callbacks runs.
            // Both callbacks undo this, which blocks repeated taps while a request is in flight.
            progressBar.setVisibility(View.VISIBLE);
            login.setClickable(false);
            IResult mResultCallback = new IResult() {
                @Override
                public void notifySuccess(JSONObject response) {
                    progressBar.setVisibility(View.GONE);
                    login.setClickable(true);
                    try {
                        VolleyOperations volleyOperations = new VolleyOperations();
                        User user = volleyOperations.getUserDetails(response);
                        // A null user from getUserDetails is treated as a rejected login, and the
                        // server's "message" text is shown in the 4-argument showToast dialog.
                        if (user == null) {
                            showToast(response.getString("message"), activity, "Error", 14);
                        } else {

                            // Prepending "" turns the JSON value into text whether the server
                            // sends it as a number or a string. Both the token and the key are
                            // stored before checkUserDetails, because that method reads the
                            // decrypted key back and sends it.
                            String key = "" + response.get("apiKey");
                            String auth_token = response.getString("AUTH_TOKEN");
                            ApplicationController.getInstance().getUserPropertiesObvelia().updateJWTToken(auth_token);
                            ApplicationController.getInstance().getUserPropertiesObvelia().encryptApiKey(key);
                            // secondMain is the field set at the start of this call, so it holds
                            // the same value as the parameter.
                            checkUserDetails(email, context, progressBar, user, sharedPreferences, activity, context1, scrollView, LoginHelper.this.secondMain);
                        }
                    } catch (Exception e) {
                        // A missing "apiKey", "AUTH_TOKEN" or "message" lands here after the
                        // spinner is already hidden, so the failure is only logged.
                        Log.e("Exceptionnnn", e.toString());

                    }
                }

                @Override
                public void notifyError(String requestType, VolleyError error) {
                    Log.e("Exceptionnnn", "errrr");
                    progressBar.setVisibility(View.GONE);
                    login.setClickable(true);
                }
            };
            HelperVolley helperVolley = new HelperVolley(mResultCallback, context);
            try {
                String tempName = name;
                if (tempName.equals("")) {
                    tempName = email;
                }
                Map<String, String> params = new HashMap<>();
                params.put("login", "1");
                params.put("name", tempName);
                params.put("email", email);
                params.put("password", password);
                params.put("accessToken", accessToken);
                params.put("appName", Constant.appName);
                params.put("platform", "android");
                // Platform and version are fixed strings sent with every request in this class.
                params.put("version", "28");
                params.put("uniqueDeviceID", uniqueDeviceId);
                params.put("token", FirebaseInstanceId.getInstance().getToken());
                // The stored auth token is removed and committed synchronously before the post.
                // The next token then comes only from this response's AUTH_TOKEN.
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.remove(Constant.auth_token);
                editor.commit();
                // The "POSTCALL" tag is the request type handed back to notifyError. The login
                // call goes through the _noAUTH variant, while the later calls use
                // postDataVolleyJsonParams.
                helperVolley.postDataVolleyJsonParams_noAUTH("POSTCALL", "https://web.examprep.example/login", params);
            } catch (Exception e) {
            }
        }
        return check;
    }

    /**
     * This method caches its arguments in fields, then posts the email and decrypted apiKey to
     * infoCheck. Its success callback decides where the user goes next, and it can be re-entered
     * from the device dialog or contineue using the cached fields.
     */
    public void checkUserDetails(String email, final Context context, final ProgressBar progressBar, final User user, final SharedPreferences sharedPreferences, final Activity activity, final Context context1, ScrollView scrollView, ScrollView secondMain) {
        try {
            if (sharedPreferences != null)
                apiKey = ApplicationController.getInstance().getUserPropertiesObvelia().getDecryptApiKey();
            this.scrollView = scrollView;
            this.secondMain = secondMain;
            this.email = email;
            // A null context falls back to context1, so setWebView and the dialogs have a context
            // to start activities from.
            if (context != null)
                this.context = context;
            else
                this.context = context1;
            this.progressBar = progressBar;
            this.user = user;
            this.sharedPreferences = sharedPreferences;
            sharedPreferences.getString("AESKey", "");
            // This key is captured as a final local so that both the request parameters and the
            // callback's checkUserFlags call use the same value.
            final String api_Key = ApplicationController.getInstance().getUserPropertiesObvelia().getDecryptApiKey();
            progressBar.setVisibility(View.VISIBLE);
            IResult mResultCallback = new IResult() {
                @Override
                public void notifySuccess(JSONObject response) {
                    progressBar.setVisibility(View.GONE);
                    try {
                        // Both "userInfoRequired" and "goToPhoneScreen" must be present. If either
                        // is missing, the JSONException is swallowed below and nothing navigates,
                        // although the spinner is already hidden.
                        String info = response.getString("userInfoRequired");
                        int goToPhoneScreen = response.getInt("goToPhoneScreen");
                        List<Get_Device_Info> get_device_infoList = new ArrayList<>();
                        // "deviceDetails" is optional. When it is absent the list stays empty and
                        // counts as fewer than two devices, so routing goes ahead.
                        if (response.has("deviceDetails")) {
                            JSONArray jsonArray1 = response.getJSONArray("deviceDetails");
                            for (int i = 0; i < jsonArray1.length(); i++) {
                                JSONObject jsonObject = jsonArray1.getJSONObject(i);
                                // Every device entry needs all six string keys. One missing key
                                // aborts the whole parse through the JSONException catch.
                                Get_Device_Info get_device_info = new Get_Device_Info(jsonObject.getString("id"), jsonObject.getString("tokenUpdatedAt"), jsonObject.getString("deviceName"), jsonObject.getString("deviceVersion"), jsonObject.getString("deviceManufacture"), jsonObject.getString("deviceImage"));
                                get_device_infoList.add(get_device_info);
                            }
                        }
                        // With two or more devices only the warning dialog opens and no navigation
                        // happens. For example, 3 entries show the dialog, while 0 or 1 go on to
                        // the branches below. The dialog's first footer button repeats this check.
                        if (get_device_infoList.size() > 1)
                            Device_Info_Dialog(activity);
                        if (get_device_infoList.size() < 2) {
                            // This is a substring test on the text. "1" passes, and so does any
                            // value containing the digit 1, such as "10".
                            if (info.contains("1")) {
                                setWebView(context, email, user, sharedPreferences);
                            } else {
                                // On the phone-screen path the user is stored with flag 0 and the
                                // static course and phone values are reset. check-user-flags then
                                // decides whether to open the credentials screen.
                                if (goToPhoneScreen == 1) {
                                    DataHandlerUser dataHandler = new DataHandlerUser();
                                    dataHandler.insertUser(user, sharedPreferences, 0, context1);
                                    courseID = 0;
                                    phone = "";
                                    checkUserFlags(email, api_Key, activity);

                                } else {
                                    // The empty literal makes commonFunction skip setPhone, and
                                    // courseId 0 makes it keep the user's existing course.
                                    String p = "";
                                    commonFunction(context, user, sharedPreferences, activity, 0, p);
                                }
                            }
                        }
                    } catch (JSONException ignored) {

                    }
                }

                @Override
                public void notifyError(String requestType, VolleyError error) {
                    progressBar.setVisibility(View.GONE);
                }
            };
            HelperVolley helperVolley = new HelperVolley(mResultCallback, context);
            Map<String, String> params = new HashMap<>();
            params.put("email", email);
            params.put("apiKey", api_Key);
            params.put("appName", Constant.appName);
            params.put("platform", "android");
            params.put("version", "28");
            params.put("token", FirebaseInstanceId.getInstance().getToken());
            // The request is sent after the callback is built. Any exception while building it,
            // such as from a null progress bar or preferences, is swallowed by the outer catch.
            helperVolley.postDataVolleyJsonParams("POSTCALL", "https://web.examprep.example/infoCheck", params);
        } catch (Exception e) {

        }
    }

    /**
     * This opens SignUpUserCredentials for the phone step only when "status" is the text "true".
     * The screen gets the email, the key, fromLogin 1, phone 1 and the server's isIndia flag.
     */
    public void checkUserFlags(final String email, final String api_Key, final Activity activity) {
        IResult mResultCallback = new IResult() {
            @Override
            public void notifySuccess(JSONObject response) {
                try {
                    if (response.getString("status").equals("true")) {
                        Intent intent = new Intent(activity, SignUpUserCredentials.class);
                        intent.putExtra("email", email);
                        intent.putExtra("apiKey", api_Key);
                        intent.putExtra("fromLogin", 1);
                        intent.putExtra("phone", 1);
                        // isIndia must be an int in the response. If it is missing, the exception
                        // is logged and the activity is not started.
                        intent.putExtra("isIndia", response.getInt("isIndia"));
                        activity.startActivity(intent);
                    }
                } catch (Exception e) {
                    Log.v("Exp", "check-user-flags");
                }
            }

            @Override
            public void notifyError(String requestType, VolleyError error) {

            }
        };
        // The activity serves as the Volley context here, unlike the other calls, which take a
        // separate Context.
        HelperVolley helperVolley = new HelperVolley(mResultCallback, activity);
        try {
            Map<String, String> params = new HashMap<>();
            params.put("email", email);
            params.put("appName", Constant.appName);
            params.put("platform", "android");
            params.put("version", "28");
            params.put("apiKey", api_Key);
            params.put("token", FirebaseInstanceId.getInstance().getToken());
            helperVolley.postDataVolleyJsonParams("POSTCALL", "https://web.examprep.example/v2/check-user-flags", params);
        } catch (Exception e) {
        }

    }


    /**
     * This stores the user with flag 0 through mContext, then starts SignUpUserCredentials from
     * the cached context field rather than mContext. checkUserDetails must therefore have set that
     * field first.
     */
    public void setWebView(Context mContext, String email, User user, SharedPreferences sharedPreferences) {
        try {
            DataHandlerUser dataHandler = new DataHandlerUser();
            dataHandler.insertUser(user, sharedPreferences, 0, mContext);
            courseID = 0;
            phone = "";
            // When the cached context is null, the user is still stored but no screen opens.
            if (context != null) {
                Intent intent = new Intent(context, SignUpUserCredentials.class);
                intent.putExtra("email", email);
                intent.putExtra("apiKey", apiKey);
                intent.putExtra("fromLogin", 1);
                // FLAG_ACTIVITY_NEW_TASK lets the start succeed when the cached context is an
                // application context rather than an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (Exception e) {
        }
    }

    /**
     * This finishes a login: it applies any course and phone, stores the user with flag 1 (the
     * credentials-screen paths use 0), sends user parameters, and replaces the task with
     * MainActivity.
     */
    public void commonFunction(Context context, User user, SharedPreferences sharedPreferences, Activity activity, int courseId, String phone) {
        try {
            DataHandlerUser dataHandler = new DataHandlerUser();
            // 0 is the marker for "keep the current course".
            if (courseId != 0)
                user.setCourseId(courseId);
            // The check compares references, not contents. The "" literal passed from
            // checkUserDetails is the same interned string, so setPhone is skipped there.
            if (phone != "")
                user.setPhone(phone);
            // The email is trimmed before storing, so the stored record and sendUserParameters use
            // the same trimmed value.
            user.setEmail(user.getEmail().trim());
            dataHandler.insertUser(user, sharedPreferences, 1, context);
            HelperVolley helperVolley = new HelperVolley();
            helperVolley.sendUserParameters(user.getEmail(), context);
            Intent intent = new Intent(context, MainActivity.class);
            // NEW_TASK together with CLEAR_TASK empties the back stack so MainActivity becomes the
            // root. Finishing the calling activity as well removes the login screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
            activity.finish();
        } catch (RuntimeException e) {

        }
    }


    /**
     * This fills a dialog supplied by the caller with the connection-error layout. Its ok button
     * retries the video fetch only when the activity reports internet. The button does not dismiss
     * the dialog, so the caller owns its lifetime.
     */
    public void showToastSimpleWithoutOk(final Dialog dlg, final VideoActivity activity) {
        try {
            // Window features must be requested before setContentView adds content, or Android
            // throws.
            dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
            WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();
            // The window's current attributes are copied first so that only width, height, gravity
            // and animation change. The dialog spans the full width, wraps its content and sits at
            // the bottom.
            wlp.copyFrom(dlg.getWindow().getAttributes());
            dlg.setContentView(R.layout.connection_error_videoac);
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            wlp.gravity = Gravity.BOTTOM;
            wlp.windowAnimations = R.style.DialogAnimation;

            dlg.getWindow().setAttributes(wlp);
            TextView dialogButton = (TextView) dlg.findViewById(R.id.ok);
            TextView title = (TextView) dlg.findViewById(R.id.text);
            TextView message = (TextView) dlg.findViewById(R.id.text1);
            Typeface typeface = Typeface.createFromAsset(dlg.getContext().getAssets(),
                    "OpenSans-Regular.ttf");
            dialogButton.setTypeface(typeface);

            dialogButton.setOnClickListener(v -> {
                if (activity != null && activity.checkInternet()) {
                    activity.restartInterent = false;
                    activity.getVideo();
                }
            });
            WindowManager.LayoutParams lp = dlg.getWindow().getAttributes();
            // The activity behind is dimmed to 60 percent. The background resource is set last, so
            // the final window background is the grey color.
            lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            lp.dimAmount = 0.6f;
            dlg.getWindow().setAttributes(lp);
            dlg.getWindow().setBackgroundDrawableResource(R.color.grey);
            dlg.show();

        } catch (Exception e) {

        }
    }

    /**
     * This is a non-cancelable error dialog whose message size is given in sp through setTextSize.
     * An empty subTitle hides the title row instead of leaving it blank.
     */
    public void showToastSample(String str, final Activity mContext, String subTitle, int size) {
        try {
            final Dialog dlg = new Dialog(mContext);
            dlg.setCancelable(false);
            dlg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
            WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();
            wlp.copyFrom(dlg.getWindow().getAttributes());
            dlg.setContentView(R.layout.loginerror);
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            wlp.gravity = Gravity.BOTTOM;
            wlp.windowAnimations = R.style.DialogAnimation;

            dlg.getWindow().setAttributes(wlp);
            TextView dialogButton = (TextView) dlg.findViewById(R.id.ok);
            TextView title = (TextView) dlg.findViewById(R.id.text);
            TextView icon = (TextView) dlg.findViewById(R.id.imageView16);
            TextView message = (TextView) dlg.findViewById(R.id.error_msg);
            message.setText(str);
            message.setTextSize(size);
            title.setText(subTitle);
            if (subTitle.equals(""))
                title.setVisibility(View.GONE);
            icon.setTypeface(Typeface.createFromAsset(mContext.getAssets(),
                    "fontawesome-webfont.ttf"));

            Typeface typeface = Typeface.createFromAsset(mContext.getAssets(),
                    "OpenSans-Regular.ttf");
            title.setTypeface(typeface);
            message.setTypeface(typeface);

            dialogButton.setOnClickListener(v -> dlg.dismiss());
            WindowManager.LayoutParams lp = dlg.getWindow().getAttributes();
            lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            lp.dimAmount = 0.6f;
            dlg.getWindow().setAttributes(lp);
            dlg.getWindow().setBackgroundDrawableResource(R.color.grey);
            dlg.show();
        } catch (Exception e) {

        }
    }

    /**
     * This is the minimal variant with the default window placement and no try block. A missing
     * view or font asset throws to the caller instead of being swallowed.
     */
    public void showToast(String str, final Activity mContext) {
        final Dialog dlg = new Dialog(mContext);
        dlg.setCancelable(false);
        dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dlg.setContentView(R.layout.loginerror);

        TextView dialogButton = dlg.findViewById(R.id.ok);
        TextView icon = dlg.findViewById(R.id.imageView16);
        TextView message = dlg.findViewById(R.id.error_msg);
        message.setText(str);
        icon.setTypeface(Typeface.createFromAsset(mContext.getAssets(),
                "fontawesome-webfont.ttf"));


        dialogButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });

        dlg.show();
    }

    /**
     * On success the apiKey is stored through encryptApiKey, as in login. No scroll views are
     * passed on.
     */
    public void signUp(final String name, final String email1, final String password, final Context context, String accessToken, final SharedPreferences sharedPreferences, final Activity activity, final ProgressBar progressBar, final Context context1) {
        // The spinner is hidden only in the success callback. notifyError leaves it as it is.
        progressBar.setVisibility(View.VISIBLE);
        IResult mResultCallback = new IResult() {
            @Override
            public void notifySuccess(JSONObject response) {
                progressBar.setVisibility(View.GONE);
                try {
                    // Success is decided by the text "true" in "status". Unlike login, this path
                    // does not store an AUTH_TOKEN before calling checkUserDetails.
                    if (response.getString("status").equals("true")) {
                        VolleyOperations volleyOperations = new VolleyOperations();
                        String key = "" + response.get("apiKey");
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        ApplicationController.getInstance().getUserPropertiesObvelia().encryptApiKey(key);
                        editor.commit();

                        User user = volleyOperations.getUserDetails(response);
                        // The parsed user is also published on a static field of SignUp for use
                        // outside this class.
                        SignUp.userForWebView = user;
                        checkUserDetails(email1, context, progressBar, user, sharedPreferences, activity, context1, null, null);

                    } else {
                        // On failure the SignUp screen's static progress bar is hidden as well,
                        // when one exists, and then the server message is shown.
                        if (SignUp.progressBar != null)
                            SignUp.progressBar.setVisibility(View.GONE);
                        showToast(response.getString("message"), activity, "Error", 14);
                    }
                } catch (JSONException ignored) {

                }
            }

            @Override
            public void notifyError(String requestType, VolleyError error) {
            }
        };
        HelperVolley helperVolley = new HelperVolley(mResultCallback, context);
        try {
            Map<String, String> params = new HashMap<>();
            params.put("register", "1");
            params.put("email", email1);
            params.put("password", password);
            params.put("accessToken", accessToken);
            params.put("name", name);
            params.put("appName", Constant.appName);
            params.put("platform", "android");
            params.put("version", "28");
            // Concatenating with "" sends the text "null" if getToken returns null, instead of
            // putting a null value in the map.
            params.put("token", "" + FirebaseInstanceId.getInstance().getToken());
            // This uses the same endpoint as login and is told apart by register=1 instead of
            // login=1.
            helperVolley.postDataVolleyJsonParams("POSTCALL", "https://web.examprep.example/login", params);
        } catch (Exception e) {
        }
    }

    public boolean verifyEmail(String email, EditText uemail) {
        email = email.trim();
        String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        Pattern pattern = Pattern.compile(EMAIL_PATTERN);
        Matcher matcher = pattern.matcher(email);
        boolean result = matcher.matches();
        // On failure, focus moves to the field when one is given, and a null field is allowed.
        if (!result)
            if (uemail != null)
                uemail.requestFocus();
        return (result);
    }

    /**
     * "" and a single space are rejected first, and the trim check then rejects any other
     * all-whitespace name such as "   ". The field must be non-null whenever the name fails.
     */
    public boolean verifyName(String name, EditText uname) {
        if (name.equals("") || name.equals(" ")) {
            uname.requestFocus();
            return false;
        }
        boolean result = false;
        if (name.trim().length() > 0) {
            result = true;
        } else {
            uname.requestFocus();
        }
        return (result);
    }


    /**
     * Only "" and a single space count as empty. A password of two spaces passes.
     */
    public boolean verifyPassword(String password, EditText upassword) {
        if (password.equals("") || password.equals(" ")) {
            upassword.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * The email is checked first. When both inputs are bad, only the email message comes back and
     * focus goes to the email field.
     */
    public String verifyLogin(String email, String password, EditText uemail, EditText upassword) {
        if (!verifyEmail(email, uemail)) {
            return "Please Enter Your Email ID";
        }
        if (!verifyPassword(password, upassword)) {
            return "Please Enter Your Password";
        }

        return "";
    }

    /**
     * This dialog stays cancelable, since setCancelable is not called. It hides the title and
     * divider and always uses 14 sp message text.
     */
    public void showToastSimple(String str, Context context) {
        try {
            final Dialog dlg = new Dialog(context);
            dlg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
            WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();
            wlp.copyFrom(dlg.getWindow().getAttributes());
            dlg.setContentView(R.layout.loginerror);
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            wlp.gravity = Gravity.BOTTOM;
            wlp.windowAnimations = R.style.DialogAnimation;

            dlg.getWindow().setAttributes(wlp);
            TextView dialogButton = (TextView) dlg.findViewById(R.id.ok);
            TextView title = (TextView) dlg.findViewById(R.id.text);
            TextView icon = (TextView) dlg.findViewById(R.id.imageView16);
            TextView message = (TextView) dlg.findViewById(R.id.error_msg);
            View divider = dlg.findViewById(R.id.div_view);
            divider.setVisibility(View.GONE);
            message.setText(str);
            title.setVisibility(View.GONE);
            icon.setTypeface(Typeface.createFromAsset(context.getAssets(),
                    "fontawesome-webfont.ttf"));
            message.setTypeface(Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf"));
            message.setTextSize(14);

            dialogButton.setOnClickListener(v -> dlg.dismiss());
            WindowManager.LayoutParams lp = dlg.getWindow().getAttributes();
            lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            lp.dimAmount = 0.6f;
            dlg.getWindow().setAttributes(lp);
            dlg.getWindow().setBackgroundDrawableResource(R.color.grey);
            dlg.show();
        } catch (Exception e) {

        }
    }

    /**
     * The ok button calls onBackPressed instead of dismissing. Because the dialog is
     * non-cancelable, that button is its only way out, and closing the dialog is left to the
     * activity's back handling.
     */
    public void showToastActivityaBack(String str, Context context, Activity activity) {
        try {
            final Dialog dlg = new Dialog(context);
            dlg.setCancelable(false);
            dlg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
            WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();
            wlp.copyFrom(dlg.getWindow().getAttributes());
            dlg.setContentView(R.layout.loginerror);
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            wlp.gravity = Gravity.BOTTOM;
            wlp.windowAnimations = R.style.DialogAnimation;

            dlg.getWindow().setAttributes(wlp);
            TextView dialogButton = (TextView) dlg.findViewById(R.id.ok);
            TextView title = (TextView) dlg.findViewById(R.id.text);
            TextView icon = (TextView) dlg.findViewById(R.id.imageView16);
            TextView message = (TextView) dlg.findViewById(R.id.error_msg);
            View divider = dlg.findViewById(R.id.div_view);
            divider.setVisibility(View.GONE);
            message.setText(str);
            title.setVisibility(View.GONE);
            icon.setTypeface(Typeface.createFromAsset(context.getAssets(),
                    "fontawesome-webfont.ttf"));

            dialogButton.setOnClickListener(v -> activity.onBackPressed());
            WindowManager.LayoutParams lp = dlg.getWindow().getAttributes();
            lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            lp.dimAmount = 0.6f;
            dlg.getWindow().setAttributes(lp);
            dlg.getWindow().setBackgroundDrawableResource(R.color.grey);
            dlg.show();
        } catch (Exception e) {

        }
    }

    /**
     * This variant is the one login and signUp use for server error messages. It is
     * non-cancelable, and an empty subTitle hides the title row.
     */
    public void showToast(String str, final Activity mContext, String subTitle, int size) {
        try {
            final Dialog dlg = new Dialog(mContext);
            dlg.setCancelable(false);
            dlg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
            WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();
            wlp.copyFrom(dlg.getWindow().getAttributes());
            dlg.setContentView(R.layout.loginerror);
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            wlp.gravity = Gravity.BOTTOM;
            wlp.windowAnimations = R.style.DialogAnimation;

            dlg.getWindow().setAttributes(wlp);
            TextView dialogButton = (TextView) dlg.findViewById(R.id.ok);
            TextView title = (TextView) dlg.findViewById(R.id.text);
            TextView icon = (TextView) dlg.findViewById(R.id.imageView16);
            TextView message = (TextView) dlg.findViewById(R.id.error_msg);
            message.setText(str);
            message.setTextSize(size);
            title.setText(subTitle);
            icon.setTypeface(Typeface.createFromAsset(mContext.getAssets(),
                    "fontawesome-webfont.ttf"));
            if (subTitle.equals(""))
                title.setVisibility(View.GONE);
            Typeface typeface = Typeface.createFromAsset(mContext.getAssets(),
                    "OpenSans-Regular.ttf");
            title.setTypeface(typeface);
            message.setTypeface(typeface);

            dialogButton.setOnClickListener(v -> dlg.dismiss());
            WindowManager.LayoutParams lp = dlg.getWindow().getAttributes();
            lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            lp.dimAmount = 0.6f;
            dlg.getWindow().setAttributes(lp);
            dlg.getWindow().setBackgroundDrawableResource(R.color.grey);
            dlg.show();
        } catch (Exception e) {

        }
    }


    /**
     * This warns about several registered devices. The first footer button dismisses the dialog
     * and repeats checkUserDetails with the cached fields, and the second only dismisses. A null
     * activity shows nothing.
     */
    private void Device_Info_Dialog(Activity context) {
        if (context != null) {
            try {
                final Dialog dlg = new Dialog(context);
                dlg.setCancelable(false);
                dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
                WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();
                wlp.copyFrom(dlg.getWindow().getAttributes());
                dlg.setContentView(R.layout.device_warning_dialog);
                wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
                wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                wlp.gravity = Gravity.BOTTOM;
                wlp.windowAnimations = R.style.DialogAnimation;
                dlg.getWindow().setAttributes(wlp);
                ListView listView = (ListView) dlg.findViewById(R.id.lv1);

                TextView title = (TextView) dlg.findViewById(R.id.text);
                TextView num = (TextView) dlg.findViewById(R.id.number);
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // The footer is inflated without a parent and added to the list, so the footer_1
                // and footer_2 lookups below find it through the dialog's view tree.
                View footer = inflater.inflate(R.layout.logout_list_footer, null, false);

                listView.addFooterView(footer);
                LinearLayout footerLayout = (LinearLayout) dlg.findViewById(R.id.footer_layout);
                TextView footerTxt = (TextView) dlg.findViewById(R.id.footer_1);
                TextView footerTxt1 = (TextView) dlg.findViewById(R.id.footer_2);


                Typeface typeface = Typeface.createFromAsset(dlg.getContext().getAssets(),
                        "OpenSans-Regular.ttf");

                footerTxt.setTypeface(typeface);
                title.setTypeface(typeface);
                num.setTypeface(typeface);
                footerTxt1.setTypeface(typeface);
                footerTxt.setOnClickListener(v -> {
                    dlg.dismiss();
                    // Inside the lambda, this is the LoginHelper, so this.context is the cached
                    // field, while plain context is the Activity parameter. The cached context
                    // fills both context slots.
                    checkUserDetails(email, this.context, progressBar, user, sharedPreferences, context, this.context, scrollView, secondMain);
                });
                footerTxt1.setOnClickListener(v -> dlg.dismiss());

                WindowManager.LayoutParams lp = dlg.getWindow().getAttributes();
                lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                lp.dimAmount = 0.6f;
                dlg.getWindow().setAttributes(lp);
                dlg.getWindow().setBackgroundDrawableResource(R.color.grey);
                dlg.show();

            } catch (Exception e) {

            }
        }
    }

    /**
     * This repeats the info check with the fields cached by the last checkUserDetails call, using
     * the given activity for navigation and dialogs. Called before any check has run, it passes
     * nulls, and the resulting exception is swallowed inside checkUserDetails.
     */
    public void contineue(Activity mcontext) {
        checkUserDetails(email, context, progressBar, user, sharedPreferences, mcontext, context, scrollView, secondMain);

    }

    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Confirming at once releases the page script waiting on alert(); returning true
            // keeps the WebView from showing its own dialog as well.
            result.confirm();
            return true;
        }
    }
}
