/*
 * Shows the app's FAQ page in a WebView on a screen that blocks screenshots, loading
 * Constant.faqUrl only when NetworkConnection reports a connection. When offline, it shows a
 * dialog that cannot be cancelled, and that dialog repeats the same WebView setup once a
 * connection exists. Links the page opens stay inside the WebView through MyBrowser. The back
 * arrow, the back key and any toolbar menu item all close the screen. It also overrides
 * Connection_Dialog_update_app to show a full-screen prompt that opens this app's store listing.
 */
package com.obvelia.medical.obvelia;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.Helper.NetworkConnection;

public class Faq_activity extends CommonActivity {
    Typeface font1;
    Toolbar toolbar;
    TextView header;
    ImageView back;
    ProgressBar pd;
    NetworkConnection nw;
    WebView webView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the FAQ content out of screenshots and screen recordings, and it is
        // set before the layout is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        setContentView(R.layout.faq_activity);
        nw = new NetworkConnection(this);
        toolbar=(Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        // This header id and the back arrow id come from the com.obvelia.medicine R class, not
        // this package's R.
        header=(TextView)findViewById(com.obvelia.medicine.R.id.headertextid2);
        header.setText("FAQ");
        font1 = Typeface.createFromAsset(getApplicationContext().getAssets(), "OpenSans-Regular.ttf");

        // Any exception from setting the typeface is ignored, so the header keeps its default
        // font. Loading the font file just above is outside this guard.
        try {
            header.setTypeface(font1);

        }
        catch (Exception e)
        {

        }
        back=(ImageView)findViewById(com.obvelia.medicine.R.id.toolbar_back);
        pd=(ProgressBar)findViewById(R.id.progressBar6) ;
        webView = (WebView)findViewById(R.id.myWebView);

     // The WebView is configured and loaded only when a connection is present. Otherwise
     // Connection_Dialog takes over and repeats this setup later.
     if (nw.isConnectingToInternet())
      {
          try{
              // Without MyBrowser, links would be handed to an outside browser. JavaScript is
              // enabled because the FAQ page is loaded as a live site.
              webView.setWebViewClient(new MyBrowser());
              webView.getSettings().setLoadsImagesAutomatically(true);
              webView.getSettings().setJavaScriptEnabled(true);
              webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
              webView.loadUrl(Constant.faqUrl);

          }
          catch (Exception e)
          {
              Log.d("Exception",e.getMessage());

          }

      }
        else {
            Connection_Dialog();
        }

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }
    /**
     * Loads every requested URL in the same WebView and returns true, which tells the WebView that
     * the load has been handled here.
     */
    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Any menu item, including the toolbar's home or up button, finishes the activity before the
     * superclass sees it.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return super.onOptionsItemSelected(item);
    }
    /**
     * Shows a blocking retry dialog. Pressing OK while still offline does nothing, so the dialog
     * stays until a connection appears. The setup inside must match onCreate's setup, or the two
     * load paths will behave differently.
     */
    private void Connection_Dialog() {


        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.connectionerror);
        TextView Ok = (TextView) dialog.findViewById(R.id.ok);
        Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (nw.isConnectingToInternet()) {
                    webView.setWebViewClient(new MyBrowser());
                    webView.getSettings().setLoadsImagesAutomatically(true);
                    webView.getSettings().setJavaScriptEnabled(true);
                    webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
                    webView.loadUrl(Constant.faqUrl);

                    dialog.dismiss();
                }
            }

        });
        dialog.show();



    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void Connection_Dialog_update_app() {

        try {
        final Dialog dialog = new Dialog(this,android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setCancelable(false);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.update_app);
        TextView btn_update = (TextView) dialog.findViewById(R.id.ok);
        TextView title = (TextView) dialog.findViewById(R.id.title);
        TextView titleInf = (TextView) dialog.findViewById(R.id.titleInf);
        btn_update.setText("Update");
        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = getPackageName();
                Intent i = null;
                try
                {
                    // A market: URI needs an installed store app. If none handles it,
                    // ActivityNotFoundException triggers the web URL for the same listing.
                    i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + url));
                    startActivity(i);
                }
                catch (ActivityNotFoundException e) {
                    i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + url));
                    startActivity(i);
                }
            }
        });
        dialog.show();
        } catch (IllegalStateException exception) {
            Log.d("illegal state", exception.getMessage());

        } catch (IllegalArgumentException exception) {
            Log.d("illegarl arg", exception.getMessage());
        } catch (Exception exception) {
            Log.d("exp", exception.getMessage());

        }

    }
}
