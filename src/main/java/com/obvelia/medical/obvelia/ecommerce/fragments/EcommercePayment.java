/*
 * Runs a payment page in a WebView and turns special navigation URLs from that page into app
 * actions. onCreateView loads the page with checkSum in the query, shows a blocking progress
 * dialog, and installs clients that close it when loading ends or fails. A URL starting with
 * ios:closeView goes back. One starting with ios:paymentSuccess sets Ecommerce.ecommerceDirect to
 * "225", starts the Ecommerce activity and finishes the current one. checkSum is read only while
 * the view is created, so it has to be set before that.
 */
package com.obvelia.medical.obvelia.ecommerce.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.obvelia.medical.obvelia.Ecommerce;
import com.obvelia.medical.obvelia.R;

public class EcommercePayment extends Fragment {
    /**
     * Concatenated into the page URL in onCreateView; a null value would be sent as the text
     * "null".
     */
    public String checkSum;
    public WebView webView;
    ProgressDialog pd;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.take_test_layout, container, false);
        webView = (WebView) view.findViewById(R.id.take_test_content);
        webView.getSettings().setLoadsImagesAutomatically(true);
        // JavaScript is on so the page's scripts run; their alert calls are answered by
        // MyWebChromeClient.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        getActivity();
        webView.loadUrl("https://www.shop.example/ccCheckoutMedical.php?checksum=" + checkSum + "&isApp=1");
        // This dialog is dismissed in onPageFinished, on a load error, or when the view is destroyed.
        pd = ProgressDialog.show(getContext(), "", "Loading Please Wait....", true);
        webView.setWebChromeClient(new MyWebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            // Returning true stops the WebView from loading the two special URLs itself; any other
            // URL returns false and loads normally.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if ((url != null) && url.startsWith("ios:closeView")) {
                    getActivity().onBackPressed();
                    return true;
                }
                if ((url != null) && url.startsWith("ios:paymentSuccess")) {
                    // Stored in Ecommerce's shared static field before the new activity starts, so
                    // it is already set when that activity runs.
                    Ecommerce.ecommerceDirect = "225";
                    Intent intent = new Intent(getActivity(), Ecommerce.class);
                    startActivity(intent);
                    // Finishing removes the current activity, so back does not lead to the
                    // completed payment page.
                    getActivity().finish();
                    return true;
                }
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                pd.dismiss();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                // On a load error the dialog closes and the user is sent back out of the payment
                // page.
                pd.dismiss();
                getActivity().onBackPressed();
            }

        });


        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        pd.dismiss();
    }


    /**
     * Confirms every JavaScript alert at once and returns true, so no alert dialog appears and the
     * page continues.
     */
    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            result.confirm();
            return true;
        }
    }
}
