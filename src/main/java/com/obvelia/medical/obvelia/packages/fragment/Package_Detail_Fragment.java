/*
 * Shows one package's details as server-supplied HTML in a WebView, and turns links clicked in
 * that page into app actions. onCreateView binds the views, loads the current user with the stored
 * AES key and, when the caller has set the static packages field, calls volley with its id. volley
 * posts the request and, on a "true" status, configures the WebView and its clients. The
 * WebViewClient routes URLs by prefix to going back, opening the app's WebView activity, starting
 * checkout, sharing, or passing page data to NotificationHelper. It reads that data through
 * evaluateJavascript, or below API 19 through javascript: URLs with the AndroidApp interface
 * exposed.
 */
package com.obvelia.medical.obvelia.packages.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.VolleyError;
import com.facebook.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandler;
import com.obvelia.medical.obvelia.Helper.HelperVolley;
import com.obvelia.medical.obvelia.Helper.IResult;
import com.obvelia.medical.obvelia.MainActivity;
import com.obvelia.medical.obvelia.model.Packages;
import com.obvelia.medical.obvelia.model.User;
import com.obvelia.medical.obvelia.notification.NotificationHelper;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class Package_Detail_Fragment extends Fragment {

    /**
     * Bound in onCreateView through ButterKnife. Both views are null again after the Unbinder
     * runs.
     */
    @BindView(com.obvelia.medical.obvelia.R.id.blog_detail_content) WebView webView;
    @BindView(R.id.progress_bar) ProgressBar progressBar;

    /**
     * Static, so the caller sets it before this fragment is created. It supplies the request id,
     * and is read again for analytics and checkout when the page asks to enrol.
     */
    public static Packages packages;
    SharedPreferences sharedPreferences;
    Unbinder unbinder;
    User user;
    /**
     * The key read from shared preferences and passed to getUser; it is "" when none was stored.
     */
    String aes;
    FragmentManager fm;
    DatabaseHandler databaseHandler;
    DataHandlerUser dataHandlerUser;
    FirebaseAnalytics mFirebaseAnalytics;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.obvelia.medical.obvelia.R.layout.package_detail_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);

        fm = getActivity().getSupportFragmentManager();

        // A static field on the Packages screen, set to 2 while this fragment is shown;
        // Package_List_Fragment sets it to 1.
        com.obvelia.medical.obvelia.packages.Packages.fragmentNumber = 2;

        sharedPreferences = getContext().getSharedPreferences("medicine", Context.MODE_PRIVATE);
        aes = sharedPreferences.getString("AESKey", "");

        dataHandlerUser = new DataHandlerUser();
        DatabaseHandler handler = new DatabaseHandler(getContext());
        // user must be loaded before volley runs, because the request reads its course id.
        user = dataHandlerUser.getUser(handler, aes);

        // Any exception here is swallowed and the view is still returned. No request is sent when
        // packages is null.
        try {

            mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());

            if (packages != null) {
                volley(packages.getId());
            }
        } catch (Exception ignored) { }
        return view;
    }

    public void volley(String packId) {
        // Callback for HelperVolley. Both outcomes hide the progress bar, and the page is loaded
        // only on a success whose status field is the string "true".
        IResult iResult = new IResult() {
            @Override
            public void notifySuccess(JSONObject response) {
                progressBar.setVisibility(View.GONE);
                try {
                    if (response.getString("status").equals("true")) {

                        String composite = (response.getString("html"));

                        webView.getSettings().setLoadsImagesAutomatically(true);
                        webView.getSettings().setJavaScriptEnabled(true);
                        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
                        // Fixed at 100 percent so that the system font-size setting does not
                        // rescale the page text.
                        webView.getSettings().setTextZoom(100);
                        // The asset base URL makes relative references in the returned HTML
                        // resolve against the app's assets folder.
                        webView.loadDataWithBaseURL("file:///android_asset/", composite + "", "text/html", "utf-8", null);

                        // evaluateJavascript exists only from API 19. Older devices get this named
                        // interface for the page to call instead, which matches the javascript:
                        // URL fallbacks below.
                        if (Build.VERSION.SDK_INT < 19) {
                            webView.addJavascriptInterface(new WebViewJavaScriptInterface(getContext()), "AndroidApp");
                        }

                        // Routes the page's alerts through MyWebChromeClient.
                        webView.setWebChromeClient(new MyWebChromeClient());

                        webView.setWebViewClient(new WebViewClient() {
                            @Override
                            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                                super.onPageStarted(view, url, favicon);
                            }

                            @Override
                            public void onPageFinished(WebView view, String url) {
                                try {
                                    super.onPageFinished(view, url);
                                } catch (Exception ignored) { }
                            }

                            // A failed load closes this screen by simulating a back press.
                            // getActivity() is null once the fragment is detached, and the catch
                            // absorbs the resulting exception.
                            @Override
                            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                                // Handle the error
                                try {
                                    getActivity().onBackPressed();
                                } catch (Exception ignored) { }
                            }

                            // Returning true means the app handled the URL and the WebView does
                            // not navigate; false lets the WebView load it. Prefixes are tested in
                            // this order: "ios:closeView", any "http" URL including https,
                            // "app:enrolInPack", "app:enrolledInPack", "app:openWindow" and
                            // "share:share".
                            @Override
                            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                if (url != null && url.startsWith("ios:closeView")) {
                                    getActivity().onBackPressed();
                                    return true;
                                } else if (url != null && url.startsWith("http")) {
                                    Intent intent = new Intent(getContext(), com.obvelia.medical.obvelia.WebView.class);
                                    intent.putExtra("url", url);
                                    getContext().startActivity(intent);
                                    return true;
                                } else if (url != null && url.startsWith("app:enrolInPack")) {
                                    try {
                                        Bundle bundle = new Bundle();
                                        bundle.putString(FirebaseAnalytics.Param.COUPON, packages.getDiscountCode());
                                        bundle.putString(FirebaseAnalytics.Param.CURRENCY, "INR");
                                        // parseDouble throws for an amount that is not a number.
                                        // The catch below then skips both the analytics event and
                                        // the navigation, but the URL is still reported as
                                        // handled.
                                        bundle.putDouble(FirebaseAnalytics.Param.VALUE,  Double.parseDouble(packages.getAmount()));
                                        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.BEGIN_CHECKOUT, bundle);
                                        // Package_Promocode_Fragment reads the package from this
                                        // static field, so it is set before the transaction is
                                        // built.
                                        Package_Promocode_Fragment.aPackage = packages;
                                        // Added to the back stack so that pressing back returns to
                                        // this detail page.
                                        fm.beginTransaction().replace(com.obvelia.medical.obvelia.R.id.mainFragmentContainer, new Package_Promocode_Fragment(),
                                                Package_Promocode_Fragment.class.getName()).addToBackStack(null).commit();

                                        if (Build.VERSION.SDK_INT > 18) {
                                            webView.evaluateJavascript("getAllValuesOfUser()", new ValueCallback<String>() {
                                                @Override
                                                public void onReceiveValue(String s) {
                                                    try {
                                                        if (s != null) {
                                                            if (!s.equals("")) {
                                                                // split takes a regular expression, so each dot
                                                                // matches any one character; "a.::.b" still yields a
                                                                // and b.
                                                                String[] sArray = s.split(".::.");
                                                            }
                                                        }
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            });
                                        }
                                    } catch (Exception ignored) { }
                                    return true;
                                } else if (url != null && url.startsWith("app:enrolledInPack")) {
                                    try {
                                        if (Build.VERSION.SDK_INT > 18) {
                                            webView.evaluateJavascript("getAllValuesOfUser()", new ValueCallback<String>() {
                                                @Override
                                                public void onReceiveValue(String s) {
                                                    try {
                                                        if (s != null) {
                                                            if (!s.equals("")) {
                                                                String[] sArray = s.split(".::.");
                                                            }
                                                        }
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            });
                                        }
                                    } catch (Exception ignored) { }
                                    return true;
                                } else if (url != null && url.startsWith("app:openWindow")) {
                                    if (Build.VERSION.SDK_INT > 18) {
                                        webView.evaluateJavascript("getLocation()", new ValueCallback<String>() {
                                            @Override
                                            public void onReceiveValue(String s) {
                                                try {
                                                    if (s != null) {
                                                        if (!s.equals("")) {

                                                            char firstChar = s.charAt(0);
                                                            char lastChar = s.charAt(s.length() - 1);


                                                            // evaluateJavascript returns the result as JSON, so
                                                            // a string arrives wrapped in double quotes.
                                                            // Stripping them keeps the quotes out of the first
                                                            // and last fields.
                                                            if (firstChar == '"' && lastChar == '"') {
                                                                s = s.substring(1, s.length() - 1);
                                                            }

                                                            // Example: x.::.y.::.z gives [x, y, z], and
                                                            // nextIntent receives y and z. A value with fewer
                                                            // than three parts, including a JSON null that
                                                            // arrives as the unquoted text null, throws an index
                                                            // exception that the catch prints.
                                                            String[] sArray = s.split(".::.");
                                                            NotificationHelper notificationHelper = new NotificationHelper();
                                                            notificationHelper.nextIntent(sArray[1], sArray[2], getActivity(), 0, getContext());
                                                        }
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                                    } else {
                                        // Below API 19 this only runs getLocation1() in the page,
                                        // and no value comes back on this path.
                                        webView.loadUrl("javascript:getLocation1();");
                                    }
                                    return true;
                                } else if (url != null && url.startsWith("share:share")) {
                                    if (Build.VERSION.SDK_INT > 18) {
                                        webView.evaluateJavascript("javascript:getShareString()", new ValueCallback<String>() {
                                            @Override
                                            public void onReceiveValue(String s) {

                                                Intent share = new Intent(android.content.Intent.ACTION_SEND);
                                                share.setType("text/plain");

                                                // Removes every double quote, including the JSON
                                                // quotes around the result, and turns each escaped
                                                // backslash-n pair into a real line break, so a
                                                // quoted a\nb becomes a and b on two lines.
                                                s = s.replace("\"", "");
                                                s = s.replace("\\n", "\n");
                                                share.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                                                share.putExtra(Intent.EXTRA_TEXT, s);

                                                // The chooser lets the user pick the target app each
                                                // time.
                                                startActivity(Intent.createChooser(share, "Share via"));
                                            }
                                        });
                                    } else {
                                        webView.loadUrl("javascript:getShareString1();");
                                    }
                                    return true;
                                }
                                // Any URL with another prefix is left to the WebView to load.
                                return false;
                            }
                        });
                    }
                } catch (JSONException ignored) { }
            }

            @Override
            public void notifyError(String string, VolleyError error) {
                // An error only hides the progress bar and loads nothing into the WebView.
                progressBar.setVisibility(View.GONE);
            }
        };
        HelperVolley helperVolley = new HelperVolley(iResult, getContext());

        // Any exception while building the parameters, such as a null MainActivity.user or user,
        // is swallowed and no request is sent.
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("email", MainActivity.user.getEmail());
            params.put("appName", Constant.appName);
            params.put("platform", "android");
            params.put("version", "28");
            // Appending "" turns the course id into a String whatever its type.
            params.put("courseID", user.getCourseId() + "");
            params.put("packID", packId);
            helperVolley.postDataVolleyJsonParams("POSTCALL", "https://web.app.example/packageDetail", params);
        } catch (Exception ignored) { }
    }

    /**
     * Confirms every page alert at once and returns true. No dialog is shown, and the page's
     * script carries on as if OK had been pressed.
     */
    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final android.webkit.JsResult result) {
            result.confirm();
            return true;
        }
    }

    public class WebViewJavaScriptInterface {

        Context context;

        public WebViewJavaScriptInterface(Context context) {
            this.context = context;
        }

        @SuppressWarnings("unused")
        @JavascriptInterface
        public void makeToast(String message, boolean lengthLong) {
            // lengthLong selects Toast.LENGTH_LONG when true and Toast.LENGTH_SHORT otherwise.
            Toast.makeText(context, message, (lengthLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT)).show();
        }

        @SuppressWarnings("unused")
        @JavascriptInterface
        public void receiveHtml(String html) {
            // Parses the same way as the app:openWindow path but strips no quotes, because the
            // page passes a plain string. Fields 1 and 2 of the ".::."-separated value go to
            // nextIntent, and a null or empty value does nothing.
            try {
                if (html != null) {
                    if (!html.equals("")) {
                        String[] sArray = html.split(".::.");
                        NotificationHelper notificationHelper = new NotificationHelper();
                        notificationHelper.nextIntent(sArray[1], sArray[2], getActivity(), 0, getContext());
                    }
                }
            } catch (NullPointerException ignored) {
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @SuppressWarnings("unused")
        @JavascriptInterface
        public void hello() {

        }


        @JavascriptInterface
        public void receiveShareString(String s) {
            // Same cleanup and share chooser as the share:share path. A null argument throws on
            // replace, and the first catch ignores it.
            try {
                Intent share = new Intent(android.content.Intent.ACTION_SEND);
                share.setType("text/plain");

                s = s.replace("\"", "");
                s = s.replace("\\n", "\n");
                share.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                share.putExtra(Intent.EXTRA_TEXT, s);

                startActivity(Intent.createChooser(share, "Share via"));
            } catch (NullPointerException ignored) {
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
