/*
 * Hosts a test paper in a WebView and turns the custom URL schemes the page navigates to into app
 * actions. onCreate reads the test URL, paper name and paper id from the launching intent,
 * configures and loads the WebView, and shows a progress dialog that the page-finished callback
 * dismisses. The WebViewClient intercepts exam:pause and exam:end to store the paper's state in
 * the local database and set static flags on Prepare_Activity, then either leaves or opens the
 * analysis screen. Other schemes zoom an image, share text, open the packages screen or close the
 * test. The back key is first passed to the page script, and the activity leaves only when that
 * script answers 1 or backFlag is already 1.
 */
package com.obvelia.medical.obvelia.prepare;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bumptech.glide.Glide;
import com.obvelia.medical.obvelia.CommonActivity;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandlerPrepare;
import com.obvelia.medical.obvelia.Helper.TouchImageView;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.model.PaperInfo;
import com.obvelia.medical.obvelia.model.User;
import com.obvelia.medical.obvelia.packages.Packages;
import com.obvelia.medical.obvelia.testSeries.Analysis;
import com.squareup.picasso.Picasso;

public class TakeTest extends CommonActivity {

    /**
     * Created in onCreate and dismissed when a page finishes loading; onStop dismisses it again if
     * it is still showing and then sets it to null.
     */
    public ProgressDialog pd;

    public String testTakingString = "";
    public static PaperInfo paperInfo;
    /**
     * Static, so each new instance of this activity replaces the shared reference, and finish
     * destroys whichever view the field holds at that moment.
     */
    public static WebView webView;
    public String paperName;
    public static int receive;
    public static String headTitle;
    public static int headId;
    public String paperId;
    public static int  backPressedDialog = 1;
    String paperInfoS;
    User user;

    /**
     * 0 means a back press is first passed to the page script; 1 means onBackPressed goes straight
     * to the superclass. It is set to 1 just before each onBackPressed call this code makes
     * itself.
     */
    int backFlag = 0;



    @SuppressLint("SetJavaScriptEnabled")
    protected void onCreate(Bundle savedInstanceState) {
        // Any exception in setup, such as null extras when none were passed, is caught and
        // ignored. The activity then stays open with whatever was set up before the failure.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.take_test_layout);
            // Reset so it stays empty unless the intent carries a paperInfo extra.
            paperInfoS = "";
            webView = findViewById(R.id.take_test_content);
            Intent intent = getIntent();
            Bundle extras = intent.getExtras();
            testTakingString = extras.getString("takeTest");
            paperName = extras.getString("paperName");
            paperId = extras.getString("paperId");

            if(intent.hasExtra("paperInfo"))
            {
                paperInfoS = extras.getString("paperInfo");
            }

            SharedPreferences sharedPreferences = this.getSharedPreferences("medicine",
                    Context.MODE_PRIVATE);
            sharedPreferences.getString("AESKey", "");
            DataHandlerUser dbUser = new DataHandlerUser();
            // The WebView is configured and loaded only inside this check, and the user record
            // read here is what ios:showPackages uses later.
            if (getApplicationContext() != null) {
                user = dbUser.getUser(getApplicationContext());
                webView.getSettings().setLoadsImagesAutomatically(true);
                webView.getSettings().setDomStorageEnabled(true);
                // A text zoom of 100 keeps page text at its designed size whatever the system font
                // scale is.
                webView.getSettings().setTextZoom(100);
                MyWebChromeClient myWebChromeClient = new MyWebChromeClient();
                webView.setWebChromeClient(myWebChromeClient);
                webView.getSettings().setJavaScriptEnabled(true);
                webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
                String takeTest = testTakingString;
                Log.e("testTakingString", testTakingString + " aaaaa");
                // Appending "" turns a null test URL into the string "null" instead of passing
                // null to loadUrl.
                webView.loadUrl(takeTest + "");
            }

            // evaluateJavascript only exists from API 19, so on API 18 and lower this bridge,
            // exposed to the page as app, is the only route by which the page can send values
            // back.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                webView.addJavascriptInterface(new WebViewJavaScriptInterface(getApplicationContext()), "app");
            }

            try {
                // If the dialog cannot be shown, the error is ignored and pd stays null. Later
                // dismiss calls then throw, and the catch blocks around them absorb that.
                pd = ProgressDialog.show(this, "", "Loading Please Wait....", true);
            } catch (Exception e) {
            }
            webView.setWebViewClient(new WebViewClient() {

                // Any load error sets backFlag, so the onBackPressed call that follows closes the
                // activity directly instead of asking the page.
                public void onReceivedError(final WebView view, int errorCode, String description, String failingUrl) {
                    try {
                        backFlag = 1;
                        onBackPressed();
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    try {
                        super.onPageFinished(view, url);
                        pd.dismiss();
                    } catch (Exception e) {

                    }
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Matching uses prefixes, so "exam:pause?x=1" is also handled here. Returning
                    // true for a handled scheme stops the WebView from trying to navigate to it.
                    if (url != null && (url.startsWith("exam:pause"))) {
                        if (getApplicationContext() != null) {
                            DatabaseHandlerPrepare dbHandlerPrepare = new DatabaseHandlerPrepare();
                            // Pause stores 0 and end stores 1 through updatePaperInfo; both paths
                            // then set Prepare_Activity.update to 1 and clear
                            // Prepare_Activity.outside.
                            int save = 0;
                            dbHandlerPrepare.updatePaperInfo(paperId, save);
                            Prepare_Activity.update = 1;
                            Prepare_Activity.outside = "";
                        }
                        // backFlag is set first so that onBackPressed finishes the activity
                        // instead of passing the back press to the page script.
                        backFlag = 1;
                        onBackPressed();
                        return true;
                    } else if (url != null && (url.startsWith("exam:end"))) {
                        if (getApplicationContext() != null) {
                            DatabaseHandlerPrepare dbHandlerPrepare = new DatabaseHandlerPrepare();
                            int save = 1;
                            dbHandlerPrepare.updatePaperInfo(paperId, save);
                            Prepare_Activity.update = 1;
                            Prepare_Activity.outside = "";
                        }
                        // Analysis receives the same paper id and name. The finish call that
                        // follows removes this screen, so going back from Analysis does not return
                        // to the ended test.
                        Intent intent1 = new Intent(getApplicationContext(), Analysis.class);
                        intent1.putExtra("paperId", paperId);
                        intent1.putExtra("paperName", paperName);
                        startActivity(intent1);
                        finish();
                        return true;
                    } else if (url != null && (url.startsWith("app:zoomImage"))) {
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
                            webView.evaluateJavascript("getImgSrc();", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(final String s) {
                                    // evaluateJavascript delivers the result JSON-encoded, so a
                                    // returned string arrives in quotes. Dropping the first and
                                    // last characters turns "\"a.png\"" into a.png.
                                    String value = s.substring(1, s.length() - 1);
                                    //Show Dialog
                                    Dialog dialog = new Dialog(TakeTest.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    dialog.setContentView(R.layout.image_dialog);
                                    dialog.show();
                                    TouchImageView imageView = dialog.findViewById(R.id.image);
                                    // GIFs are loaded with Glide, which plays their animation.
                                    // Every other image goes through Picasso with a placeholder,
                                    // and only that branch caps zoom at 4x.
                                    if (value.endsWith(".gif")) {
                                        try {
                                            Glide.with(getApplicationContext()).load(value).into(imageView);
                                        } catch (RuntimeException e) {
                                        }
                                    }else {
                                        try {
                                            Picasso.with(getApplicationContext()).load(value).placeholder(R.drawable.progress_image).into(imageView);
                                        } catch (RuntimeException e) {
                                        }
                                        imageView.setMaxZoom(4f);
                                    }
                                }
                            });
                        } else {
                            // A javascript: URL runs the page function, but loadUrl returns
                            // nothing to this code.
                            webView.loadUrl("javascript:getImgSrc1();");

                        }
                        return true;

                    }else if (url != null && (url.startsWith("ios:showPackages"))){
                        Intent intent;
                        // With no user the course id counts as 0. Ids above 4 open the in-app web
                        // view on a fixed page; 4 or below, such as 3 or 0, open Packages with
                        // dashBoardType "packages".
                        int courseId = user != null ? user.getCourseId() : 0;
                        if (courseId > 4){
                            intent = new Intent(getApplicationContext(), com.obvelia.medical.obvelia.WebView.class);
                            intent.putExtra("url", "https://medical.obvelia.com/2018-neet-ss-packs/buy-best-neet-ss-online-test-series.php");
                        } else {
                            intent = new Intent(getApplicationContext(), Packages.class);
                            intent.putExtra("dashBoardType", "packages");
                        }
                        startActivity(intent);
                        finish();
                        return true;
                    } else if (url != null && (url.startsWith("share:share"))) {
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
                            webView.evaluateJavascript("javascript:getShareString()", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String s) {
                                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                                    sendIntent.setType("text/plain");
                                    // The JSON-quoted result loses every double quote, and escaped
                                    // \n pairs become real line breaks. For example
                                    // "\"Line1\\nLine2\"" becomes two lines.
                                    String content = s.replace("\"", "").replace("\\n", "\n");
                                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                                    sendIntent.putExtra(Intent.EXTRA_TEXT, content);
                                    startActivity(Intent.createChooser(sendIntent, "Share via"));
                                }
                            });
                        } else {
                            webView.loadUrl("javascript:getShareString1();");
                        }
                        return true;
                    }
                    else if (url != null && (url.startsWith("ios:closeView"))) {
                        // Closes through the same backFlag path used for a load error.
                        backFlag = 1;
                        onBackPressed();
                    }
                    // Any other URL, including null, returns false, so the WebView loads it
                    // itself.
                    return false;
                }

                public boolean onJsAlert(JsResult result) {
                    result.confirm();
                    return true;
                }

            });

        } catch (Exception e) {

        }
    }


    /**
     * Confirms every JavaScript alert at once without showing it. Returning true tells the WebView
     * the alert was handled, so page alert() calls neither block nor display a dialog.
     */
    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            result.confirm();
            return true;
        }
    }

    public class WebViewJavaScriptInterface {

        Context context;

        /**
         * Instantiate the interface and set the context
         */
        public WebViewJavaScriptInterface(Context c) {
            context = c;
        }

        @JavascriptInterface
        public void getImgSrc(final String s) {
            // As in the evaluateJavascript path, the first and last characters are dropped. The
            // page must therefore pass the URL with one extra character on each side.
            String value = s.substring(1, s.length() - 1);
            //Show Dialog
            Dialog dialog = new Dialog(TakeTest.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.image_dialog);
            dialog.show();
            TouchImageView imageView = dialog.findViewById(R.id.image);
            try {
                // Unlike the newer path, every image here goes through Picasso, GIFs included,
                // with no placeholder.
                Picasso.with(getApplicationContext()).load(value).into(imageView);
            } catch (RuntimeException e) {
            }
            imageView.setMaxZoom(4f);
        }

        @JavascriptInterface
        public void receiveString(String str) {
            try {
                // Only the text "1" closes the test. Non-numeric text throws
                // NumberFormatException, which is ignored, so the test stays open.
                int done = Integer.parseInt(str);
                closeIfDone(done);
            }catch (Exception e){
            }
        }
    }

    @Override
    public void onBackPressed() {
        // A value of 1 skips the page check and uses the superclass back handling directly.
        if (backFlag == 1)
            super.onBackPressed();

        else {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
                if(webView!=null){
                    // The script's answer arrives as a string. "1" parses to 1 and closes the
                    // test; "0" keeps it open; a value such as "null" fails to parse and is
                    // ignored.
                    webView.evaluateJavascript("backButtonFromAndroid()", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            try {
                                int done = Integer.parseInt(value);
                                closeIfDone(done);
                            } catch (Exception e) {
                            }
                        }
                    });
                }
            } else {
                // No answer comes back from loadUrl, so on these versions the test can close only
                // if the page calls receiveString on the app bridge.
                if(webView!=null)
                    webView.loadUrl("javascript:checkBackButton1()");
            }
        }
    }

    /**
     * Calls the superclass onBackPressed, skipping this class's override, so the page script is
     * not asked again. The isFinishing check stops a second back step while the activity is
     * already closing.
     */
    public void closeIfDone(int done) {
        if (done == 1 && !isFinishing()) {
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        // Destroys the static WebView before finishing, on the exam:end and ios:showPackages paths
        // and on any other call to finish.
        webView.destroy();
        super.finish();
    }

    @Override
    public void onStop() {
        // Dropping pd here leaves no dialog attached to a stopped activity. A later onPageFinished
        // then calls dismiss on null, and its catch block absorbs the error.
        super.onStop();
        if (pd != null) {
            if (pd.isShowing()) {
                pd.dismiss();
            }
            pd = null;
        }
    }
}
