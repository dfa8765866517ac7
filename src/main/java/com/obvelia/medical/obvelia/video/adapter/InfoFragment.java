/*
 * Shows an HTML string in a WebView and turns clicks on special in-page links into app actions.
 * onCreateView binds the views and passes the static infomation string to setWebView. setWebView
 * loads the string against the assets folder, turns on JavaScript and zoom, and installs a URL
 * handler for the app:openWindow, app:askDoubt and ios:showPackages prefixes. For app:openWindow,
 * the page's getLocation script is asked for a value, which is split on a separator and passed to
 * NotificationHelper.nextIntent. On older API levels, receiveHtml offers the same parsing through
 * the AndroidApp bridge, and page alerts are confirmed without a dialog.
 */
package com.obvelia.medical.obvelia.video.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.VideoActivity;
import com.obvelia.medical.obvelia.notification.NotificationHelper;
import com.obvelia.medical.obvelia.packages.Packages;

public class InfoFragment extends Fragment {


    Unbinder unbinder = null;
    /**
     * Read only in onCreateView, so it must be assigned before the view is created; later
     * assignments do not reload the page.
     */
    public static String infomation = "";
    @BindView(R.id.video_info_textView)
    WebView videoInfo;
    SharedPreferences sharedPreferences;

    String aes;
    /**
     * Not assigned in this class; while it is null, app:askDoubt links are consumed but do
     * nothing.
     */
    VideoActivity videoActivity;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.video_info, container, false);

        // Binding must come before setWebView because it fills videoInfo; the returned Unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, v);
        setWebView(videoInfo, infomation);
        sharedPreferences =  getContext().getSharedPreferences("medicine", Context.MODE_PRIVATE);

        aes = sharedPreferences.getString("AESKey", "");

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields so the fragment does not keep the destroyed WebView.
        unbinder.unbind();
    }

    public void setWebView(WebView webView, String html) {
        // The asset base URL lets relative links and images in the HTML resolve against files
        // packaged in the app's assets folder.
        webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null);
        // A WebView holds one client, so this client and the plain one set below are replaced by
        // the anonymous client installed at the end of this method, which is the one that handles
        // navigation.
        webView.setWebViewClient(new MyBrowser());
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new MyWebChromeClient());
        // The Java bridge is exposed only below API 19; from 19 on, the openWindow branch reads
        // the value directly with evaluateJavascript.
        if (Build.VERSION.SDK_INT < 19) {
            webView.addJavascriptInterface(new WebViewJavaScriptInterface(getContext()), "AndroidApp");
        }
        webView.setWebViewClient(new WebViewClient() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Returning true consumes the navigation so the special URL is never loaded; any
                // other URL returns false and loads normally in this WebView.
                if (url != null && url.startsWith("app:openWindow")) {
                    if (Build.VERSION.SDK_INT > 18) {

                        view.evaluateJavascript("getLocation()", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {

                                try {
                                    if (s != null && !s.equals("")) {
                                        // the script result may come back wrapped in quotes
                                        if(s.charAt(0)=='"' && s.charAt(s.length()-1) == '"'){
                                            s = s.substring(1, s.length()-1);
                                        }
                                        // split takes a regular expression, so each dot matches
                                        // any character: for "x.::.a.::.b" the parts are x, a and
                                        // b, and a and b become the two arguments. A value with
                                        // fewer than three parts throws on indexing and is caught
                                        // below.
                                        String[] array = s.split(".::.");
                                        // getContext() is cast to Activity because nextIntent
                                        // receives it both as the activity and as the context.
                                        new NotificationHelper().nextIntent(array[1], array[2], (Activity) getContext(), 0, getContext());

                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                            }
                        });
                    } else {
                        // Before API 19 the script runs through a javascript: URL, which hands no
                        // result back to this handler.
                        view.loadUrl("javascript:getLocation1();");
                    }

                    return true;
                } else if(url != null && url.startsWith("app:askDoubt")){
                    if(videoActivity!=null){
                        videoActivity.askDoubt();
                    }
                    return true;
                } else if(url != null && url.startsWith("ios:showPackages")){
                        // Unlike the askDoubt branch, this starts the Packages screen whether or
                        // not videoActivity is set.
                        Intent intent = new Intent(getActivity(), Packages.class);
                        intent.putExtra("dashBoardType", "packages");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    return true;
                }

                return false;
            }
        });

    }

    /**
     * Registered under the name AndroidApp. WebView calls its annotated methods from page
     * JavaScript on a background thread, not the main thread.
     */
    public class WebViewJavaScriptInterface {
        Context context;

        public WebViewJavaScriptInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void receiveHtml(String html) {
            try {
                if (html != null && !html.equals("")) {
                    String[] array = html.split(".::.");
                    // Uses the same separator parsing as the openWindow branch; too few parts or a
                    // context that is not an Activity throws and is caught below.
                    new NotificationHelper().nextIntent(array[1], array[2], (Activity) context, 0, context);

                }
            } catch (NullPointerException e) {
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {

            // Confirming at once and returning true closes every alert without showing a dialog,
            // so page scripts waiting on alert continue immediately.
            result.confirm();

            return true;
        }


    }



    /**
     * Loads each followed link inside the same WebView instead of handing it to another app;
     * setWebView installs it and then replaces it.
     */
    public class MyBrowser extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }


}
