/*
 * Shows the tracking page for one order in a WebView. onCreate reads the "order_number" extra,
 * shows a progress dialog, and sets up a WebViewClient that dismisses it when a page finishes or
 * fails and that sends non-web links to other apps, then loads the tracking URL with the number as
 * orderID. Connection_Dialog_update_app shows a full-screen dialog that cannot be dismissed and
 * opens the store listing. onBackPressed sends a user with a stored userId to MainActivity when
 * this screen is the only activity in its task.
 */
package com.obvelia.medical.obvelia;

import android.app.ActivityManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class Track_order_Activity extends CommonActivity {
    @BindView(com.obvelia.medicine.R.id.toolbar_back)
    ImageView back;
    String order_number;

    WebView webView;
    ProgressDialog pd;
    @BindView(com.obvelia.medicine.R.id.headertextid2)
    TextView header;
    /**
     * Loaded on the first back press that needs it and then reused.
     */
    SharedPreferences preferences;

   @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.track_order_activity);
        ButterKnife.bind(this);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        header.setText("Track Order");

        // If the font asset cannot be loaded, the header keeps its text and the default font.
        try {
            Typeface font1 = Typeface.createFromAsset(getApplicationContext().getAssets(), "OpenSans-Regular.ttf");
            header.setText("Track Order");
            header.setTypeface(font1);
        } catch (Exception e) {
        }
        Intent intent = getIntent();
        // getStringExtra gives null when the extra is missing.
        order_number = intent.getStringExtra("order_number");
        webView = (WebView) findViewById(R.id.webView);
        // If showing the dialog throws, pd stays null. Every later dismiss is wrapped in a try, so
        // that case is swallowed as well.
        try {

            // Indeterminate progress dialog, shown before loading and dismissed when a page
            // finishes or fails.
            pd = ProgressDialog.show(Track_order_Activity.this, "", "Loading Please Wait....", true);
        } catch (Exception e) {

        }
        webView.setWebViewClient(new WebViewClient() {
            public void onPageStarted(WebView view, String url, Bitmap favicon) {


                super.onPageStarted(view, url, favicon);
            }

            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                try {
                    pd.dismiss();
                } catch (Exception e) {
                }

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                try {
                    onBackPressed();
                    pd.dismiss();
                } catch (Exception e) {
                }

            }

            // Web links open inside this WebView; other schemes are handed to an app that can
            // open them. Returning true means the load was handled here.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                String scheme = Uri.parse(url).getScheme();
                if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                    view.loadUrl(url);
                    return true;
                }
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                }
                return true;
            }
        });
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDisplayZoomControls(true);
        // Uri.encode escapes reserved characters, so an order number such as "A 12&x" is sent as
        // "A%2012%26x" and stays one orderID value.
        webView.loadUrl("https://orders.example/api/website/books/trackOrderWebView.php?orderID=" + Uri.encode(order_number));


    }

    @Override
    // Shows a full-screen dialog that sends the user to the store page of the app.
    public void Connection_Dialog_update_app() {
        try {

            final Dialog dialog = new Dialog(Track_order_Activity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);

            // Back presses and taps outside cannot close this dialog, and the Update button opens
            // the store without dismissing it.
            dialog.setCancelable(false);
            dialog.requestWindowFeature(dialog.getWindow().FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.update_app);
            TextView ok = (TextView) dialog.findViewById(R.id.ok);

            ok.setText("Update");
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                    try {
                        // The store app's market link is tried first. If no app handles it,
                        // ActivityNotFoundException falls back to the web page of the same
                        // listing.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));

                    }
                }
            });

            // Display the dialog
            dialog.show();
        } catch (Exception e) {
        }
    }

    @Override
    // When this is the only activity of the task, a logged-in user goes back to MainActivity.
    public void onBackPressed() {
        // Only the first of up to ten entries is checked, as the task this activity runs in.
        ActivityManager mngr = (ActivityManager) getSystemService(ACTIVITY_SERVICE);

        List<ActivityManager.RunningTaskInfo> taskList = mngr.getRunningTasks(10);

        // Example: opened alone from a notification with a stored userId of 42, MainActivity is
        // started and this screen finishes. With a userId of 0, back behaves normally.
        if (taskList.get(0).numActivities == 1 &&
                !taskList.get(0).topActivity.getClassName().equals("com.obvelia.medical.obvelia.MainActivity")) {

            if (preferences == null)
                preferences = getSharedPreferences("medicine", MODE_PRIVATE);
            if (preferences.getInt("userId", 0) != 0) {
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
                finish();

            } else {

                super.onBackPressed();
            }
        } else {
            // Allow super to be called to finish the Activity
            super.onBackPressed();
        }
    }
}
