/*
 * Shows an order's tracking page in a WebView, loaded with order_number appended as the orderID
 * query value. order_number must be set before the view is created; a null value is appended as
 * the text "null". A progress dialog covers the load and is dismissed when the page finishes or
 * the view is destroyed. The WebViewClient leaves the screen on a load error or on the closeView
 * pseudo-URL, keeps http and https links inside the WebView and hands other schemes to outside
 * apps; JavaScript alerts are confirmed without being shown.
 */
package com.obvelia.medical.obvelia.ecommerce.fragments;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.obvelia.medical.obvelia.R;

public class TrackOrder extends Fragment {

    /**
     * Set by the caller on the instance before the fragment is shown.
     */
    public String order_number;
    public WebView webView;
    ProgressDialog pd;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.take_test_layout, container, false);
        webView = (WebView) view.findViewById(R.id.take_test_content);
        // Any exception during setup is swallowed, and the view is returned as it stands.
        try {
            webView.getSettings().setLoadsImagesAutomatically(true);
            // JavaScript is enabled so that the page's scripts run, including alert calls, which
            // MyWebChromeClient handles.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            // For example, order_number "1234" ends the address with orderID=1234; the value is
            // appended without URL encoding.
            webView.loadUrl("https://medical.shop.example/api/website/books/trackOrderWebView.php?orderID=" + order_number);
            // A blocking progress dialog; onPageFinished or onDestroyView dismisses it.
            pd = ProgressDialog.show(getContext(), "", "Loading Please Wait....", true);
            webView.setWebChromeClient(new MyWebChromeClient());
            webView.setWebViewClient(new WebViewClient() {

                // Returning true stops the WebView from loading the ios:closeView URL and pops
                // this screen instead. Other web links load in place; other schemes are handed to
                // an app that can open them.
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // The page signals it wants to be closed through this pseudo-URL
                    if (url != null && url.startsWith("ios:closeView")) {
                        getActivity().onBackPressed();
                        return true;
                    } else {
                        String scheme = Uri.parse(url).getScheme();
                        // Returning false lets the WebView load web links itself.
                        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                            return false;
                        }
                        // A link such as tel: or mailto: opens in another app. If no app can take
                        // it, the ActivityNotFoundException is ignored, and true is still returned
                        // so the WebView does not try the URL.
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } catch (ActivityNotFoundException e) {
                        }
                        return true;
                    }
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    try {

                        super.onPageFinished(view, url);
                        // Exceptions are swallowed, for example when the dialog's window is
                        // already gone.
                        pd.dismiss();
                    } catch (Exception es) {
                    }

                }

                @Override
                public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                    try {
                        getActivity().onBackPressed();
                    } catch (Exception ex) {

                    }
                }
            });
        } catch (Exception ex) {

        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // Dismisses a dialog that is still showing, so it does not outlive the view, for example
        // when the user leaves before the page finishes.
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
        super.onDestroyView();
    }

    /**
     * Confirming the result and returning true means no alert dialog appears, and the script
     * continues as if OK were pressed.
     */
    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            result.confirm();
            return true;
        }
    }
}
