/*
 * Loads a server page for one question in a WebView, building its query from the host activity's
 * intent extras quesId and paperId plus the signed-in user's email, phone and course id.
 * onCreateView binds the view, marks the window secure, reads the extras and builds url. It then
 * calls setView, which configures the WebView, shows an indeterminate progress dialog and starts
 * the load. The final WebViewClient closes the dialog when the page finishes, opens the packages
 * screen for ios:showPackages links, and leaves the screen on a load error.
 */
package com.obvelia.medical.obvelia.webView;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.MainActivity;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.model.User;
import com.obvelia.medical.obvelia.packages.Packages;

public class WebViewDetail2Fragment extends Fragment {
    @BindView(R.id.blog_detail_content)
    WebView webView;
    Unbinder unbinder;
    String aes;
    SharedPreferences sharedPreferences;
    User user;
    ProgressDialog pd;
    String url;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays; it is set on
        // the host activity's window, so it covers everything that activity shows, not only this
        // fragment.
        if (Build.VERSION.SDK_INT >= 11) {
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
        View view = inflater.inflate(R.layout.blog_detail_layout, container, false);
        unbinder = ButterKnife.bind(this, view);

        // On API 23 and up the status bar is tinted; translucent status is cleared and system-bar
        // drawing enabled so that setStatusBarColor takes effect.
        if (Build.VERSION.SDK_INT >= 23) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.backgroundjan));
        }

        // Extras come from the activity's intent, not from fragment arguments, so the activity
        // must be started with a bundle holding quesId and paperId.
        Intent intent = getActivity().getIntent();
        Bundle bundle = intent.getExtras();
        String quesId = bundle.getString("quesId");
        String paperId = bundle.getString("paperId");

        //AESKey
        sharedPreferences = getContext().getSharedPreferences("medicine", Context.MODE_PRIVATE);
        aes = (sharedPreferences.getString("AESKey", ""));
        // MainActivity.user must already be set, since its email and phone are read below with no
        // null check.
        user = MainActivity.user;
        // Uri.encode percent-encodes email, quesId, paperId and phone (a quesId of "12 a" becomes
        // "12%20a"), while courseId and appName are appended as they are.
        url = "https://app.example/api/app/v2/doubts/doubt-from-apps.php?email=" + Uri.encode(MainActivity.user.getEmail()) + "&quesID=" + Uri.encode(quesId)
                + "&paperID=" + Uri.encode(paperId) + "&phone=" + Uri.encode(user.getPhone())
                + "&courseID=" + user.getCourseId() + "&app=1&android=1&appName=" + Constant.appName
                + "&platform=android&version=28";
        setView();
        return view;
    }

    public void setView() {
        try {
            webView.setWebViewClient(new MyBrower());
            webView.getSettings().setLoadsImagesAutomatically(true);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

            // The dialog is shown before the load starts and is dismissed in onPageFinished of the
            // client set below.
            pd = ProgressDialog.show(getContext(), "", "Loading Please Wait....", true);

            webView.loadUrl("" + url);

            // The chrome client confirms every JavaScript alert at once, so page scripts never
            // stop on an alert dialog.
            webView.setWebChromeClient(new MyWebChromeClient());

            webView.setWebViewClient(new WebViewClient() {

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {

                    // An ios:showPackages link is handled natively and returning true stops the
                    // WebView from navigating to it; any other URL returns false, so the WebView
                    // loads it itself.
                    if (url != null && url.startsWith("ios:showPackages")) {

                        try {
                            Intent intent = new Intent(getActivity(), Packages.class);
                            intent.putExtra("dashBoardType", "packages");
                            startActivity(intent);
                        } catch (Exception e) {

                        }
                        return true;
                    }
                    return false;
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    // Any reported load error leaves the screen through the activity's back
                    // handling; the try keeps a detached fragment from crashing here.
                    try {
                        getActivity().onBackPressed();
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    // The try covers pd still being null or the fragment being detached when the
                    // page finishes.
                    try {
                        super.onPageFinished(view, url);
                        pd.dismiss();
                    } catch (Exception e) {

                    }
                }
            });
        } catch (Exception e) {
        }
    }

    private class MyWebChromeClient extends WebChromeClient {
        /**
         * Confirming the result and returning true tells the WebView the alert was handled, so no
         * native dialog appears.
         */
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            result.confirm();
            return true;
        }
    }

    public class MyBrower extends WebViewClient {
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
}
