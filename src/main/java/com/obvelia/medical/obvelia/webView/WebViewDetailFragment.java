/*
 * Hosts a WebView that shows either a URL or an HTML string, and turns special links from the page
 * into native actions. onCreateView reads the activity intent: a url extra selects URL mode
 * (htmlCon 0), otherwise the HTML held in Constant.html is rendered (htmlCon 1); it then appends
 * user query parameters unless told not to and wraps PDF links in an online document viewer.
 * setView configures the WebView and installs a WebViewClient whose shouldOverrideUrlLoading
 * dispatches on URL prefixes, mostly by calling a page function through evaluateJavascript and
 * acting on its result. Below API 19 the page answers through the WebViewJavaScriptInterface
 * bridge instead. handleBackInPage closes open in-page overlays before passing a back press to the
 * activity.
 */
package com.obvelia.medical.obvelia.webView;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.Helper.TouchImageView;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.VideoActivity;
import com.obvelia.medical.obvelia.model.User;
import com.obvelia.medical.obvelia.notification.NotificationHelper;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;

public class WebViewDetailFragment extends Fragment {

    @BindView(R.id.blog_detail_content)
    public WebView webView;

    Unbinder unbinder;
    /**
     * Public state readable from outside: backPressed is 0 for discussion URLs and 1 otherwise,
     * valueBack and checked drop to 0 when an overlay is closed, checked becomes 1 when a back
     * press is forwarded, and qbankMode is reset on ios:closeView.
     */
    public int backPressed = 1, valueBack = 0, checked = 0, qbankMode;
    String aes;
    SharedPreferences sharedPreferences;
    User user;
    public String html;
    Context context;
    ProgressDialog pd;

    /**
     * url stays empty in HTML mode; sharestr keeps the last text handed to the share chooser.
     */
    String url = "", sharestr = "";
    /**
     * append 1 means user query parameters are added to url; htmlCon 0 is URL mode and 1 is HTML
     * mode.
     */
    int append = 1, htmlCon = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.blog_detail_layout, container, false);
        unbinder = ButterKnife.bind(this, view);

        if (Build.VERSION.SDK_INT >= 23) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.backgroundjan));
        }

        Intent intent = getActivity().getIntent();
        Bundle bundle = intent.getExtras();

        //AESKey
        sharedPreferences = getContext().getSharedPreferences("medicine", Context.MODE_PRIVATE);
        aes = (sharedPreferences.getString("AESKey", ""));
        // getUser may return null, in which case no user query is appended below.
        user = new DataHandlerUser().getUser(getContext());
        // The url extra decides the mode; without it the page comes from Constant.html, and html
        // stays null when that is null or empty.
        if (intent.hasExtra("url")) {
            url = bundle.getString("url");
            htmlCon = 0;
        } else {
            if (Constant.html != null && !Constant.html.equals(""))
                html = Constant.html;
            htmlCon = 1;
        }
        // Only the presence of the append extra is checked, so even the value 1 sent by the http
        // link handler turns appending off.
        if (intent.hasExtra("append")) {
            append = 0;
        }
        // In HTML mode url is empty, so this always takes the else branch there.
        if (url.contains("/discussion/")) {
            backPressed = 0;
        } else {
            backPressed = 1;
            checked = 0;
        }
        if (user != null && append == 1 && !url.endsWith(".pdf"))
            url += "?abc=1&email=" + Uri.encode(user.getEmail(), "@") + "&phone=" + user.getPhone() + "&courseID=" + user.getCourseId() + "&app=1&android=1&appName=" + Constant.appName;

        // PDF links get no user query, because the check above excludes them, and are instead
        // passed as the url parameter of a document viewer page.
        if (url.endsWith(".pdf")) {
            url = "https://docs.google.com/viewer?url=" + url;
        }

        setView();

        return view;
    }

    public void setView() {
        try {
            webView.getSettings().setLoadsImagesAutomatically(true);
            webView.getSettings().setJavaScriptEnabled(true);
            // Text zoom is pinned at 100 percent so the page text keeps a fixed size.
            webView.getSettings().setTextZoom(100);
            webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            // Render settings sit in their own try so a failure there does not stop the rest of
            // setup; API 19 and up uses a hardware layer, older versions a software layer.
            try {
                webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
                if (Build.VERSION.SDK_INT >= 19) {
                    webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                } else {
                    webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                }
            } catch (Exception e) {

            }
            // The progress dialog is shown only in URL mode, matching onPageFinished, which
            // dismisses it only when htmlCon is 0; in HTML mode pd stays null.
            if (htmlCon == 0) {
                webView.loadUrl("" + url);
                pd = ProgressDialog.show(getContext(), "", "Loading Please Wait....", true);
            } else {
                // With the asset folder as base URL, relative src and href values in the HTML
                // resolve against the app's bundled assets.
                webView.loadDataWithBaseURL("file:///android_asset/",
                        "" + html, "text/html", "utf-8", null);
            }

            webView.setWebChromeClient(new WebViewDetailFragment.MyWebChromeClient());

            // The AndroidApp bridge is added only before KitKat; from API 19 results come back
            // through evaluateJavascript callbacks instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                webView.addJavascriptInterface(new WebViewJavaScriptInterface(getContext()), "AndroidApp");
            }

            // Each branch below matches a URL prefix; most return true at once, but ios:closeView
            // and app:openVideo fall through to the checks after them and end at the final return
            // true.
            webView.setWebViewClient(new WebViewClient() {

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {

                    // app:enrolledInPack links are consumed and never loaded; the page's
                    // getAllValuesOfUser result is only split here.
                    if (url != null && url.startsWith("app:enrolledInPack")) {
                        try {
                            if (Build.VERSION.SDK_INT > 18) {
                                webView.evaluateJavascript("getAllValuesOfUser()", new ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String string) {
                                        try {
                                            if (string != null && !string.equals("")) {
                                                String[] arrayResponse = string.split(".::.");
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }
                        } catch (Exception e1) {
                        }
                        return true;
                    }
                    // Every http or https link is opened in a new WebView activity instead of in
                    // place, with the append extra so that onCreateView there skips the user
                    // query.
                    if (url != null && url.startsWith("http")) {
                        try {

                            Intent intent = new Intent(getContext(), com.obvelia.medical.obvelia.WebView.class);
                            intent.putExtra("url", url);
                            intent.putExtra("append", 1);
                            getContext().startActivity(intent);
                        } catch (Exception e) {
                        }
                        return true;
                    }
                    // getActivity is null once the fragment is detached, so the back press is
                    // skipped then.
                    if (url != null && url.startsWith("ios:closeView")) {
                        qbankMode = 0;
                        if (getActivity() != null) {
                            getActivity().onBackPressed();
                        }
                    }

                    // The value of the page's getVideoID is stored in Constant.videoID and passed
                    // on as subjectId with paper "0"; Constant.paperIs is reset to 0 before
                    // VideoActivity starts.
                    if (url != null && url.startsWith("app:openVideo")) {
                        if (Build.VERSION.SDK_INT > 18) {
                            webView.evaluateJavascript("getVideoID()", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String videoID) {
                                    try {
                                        Intent intent = new Intent(getActivity(), VideoActivity.class);
                                        Constant.videoID = videoID;
                                        Constant.paperIs = 0;
                                        intent.putExtra("subjectId", videoID);
                                        intent.putExtra("paper", "0");
                                        startActivity(intent);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    }

                    if (url != null && url.startsWith("app:zoomImage")) {

                        if (Build.VERSION.SDK_INT > 18) {
                            webView.evaluateJavascript("getImgSrc();", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String url) {

                                    // evaluateJavascript hands back the result as JSON, so a
                                    // string arrives wrapped in double quotes and the first and
                                    // last characters are dropped; "\"a.png\"" becomes a.png.
                                    url = url.substring(1, url.length() - 1);

                                    final Dialog dialog = new Dialog(getContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    dialog.setContentView(R.layout.image_dialog);
                                    dialog.show();
                                    TouchImageView image = (TouchImageView) dialog.findViewById(R.id.image);
                                    // GIF URLs load through Glide and all others through Picasso
                                    // with a placeholder; only the Picasso path caps zoom at 4x.
                                    if (url.endsWith(".gif")) {
                                        try {
                                            Glide.with(getContext())
                                                    .load(url)
                                                    .into(image);
                                        } catch (RuntimeException e) {

                                        }
                                    } else {
                                        try {
                                            Picasso.with(getContext()).load(url).placeholder(R.drawable.progress_image).into(image);
                                        } catch (RuntimeException e) {

                                        }
                                        image.setMaxZoom(4f);
                                    }
                                }
                            });
                        } else {
                            // Below API 19 the javascript: URL only runs the page function, so any
                            // result has to come back through the AndroidApp bridge.
                            webView.loadUrl("javascript:getImgSrc1();");
                        }

                        return true;
                    }

                    if (url != null && url.startsWith("app:openWindow")) {
                        if (Build.VERSION.SDK_INT > 18) {
                            webView.evaluateJavascript("getLocation()", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String s) {
                                    try {
                                        if (s != null && !s.equals("")) {
                                            // Surrounding quotes are removed only when both ends
                                            // are quotes, so an unquoted reply passes through
                                            // unchanged.
                                            if (s.charAt(0) == '"' && s.charAt(s.length() - 1) == '"') {
                                                s = s.substring(1, s.length() - 1);
                                            }
                                            // split takes a regular expression, in which each dot
                                            // matches any single character; for "x.::.A.::.B" the
                                            // parts are x, A and B, and parts 1 and 2 go to
                                            // nextIntent.
                                            String[] arrayResponse = s.split(".::.");
                                            new NotificationHelper().nextIntent(arrayResponse[1], arrayResponse[2], getActivity(), 0, getContext());
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } else {
                            webView.loadUrl("javascript:getLocation1();");
                        }

                        return true;
                    }

                    if (url != null && url.startsWith("share:share")) {
                        if (Build.VERSION.SDK_INT > 18) {
                            webView.evaluateJavascript("javascript:getShareString()", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(final String string) {
                                    sharestr = string;
                                    Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                                    sharingIntent.setType("text/plain");
                                    // All double quotes are stripped and the two-character
                                    // sequence backslash-n becomes a real newline, so the JSON
                                    // reply "\"a\\nb\"" is shared as a, a line break, then b.
                                    String shareBody = sharestr.replace("\"", "").replace("\\n", "\n");
                                    sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Subject Here");
                                    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                                    startActivity(Intent.createChooser(sharingIntent, "Share via"));
                                }
                            });
                        } else {
                            webView.loadUrl("javascript:getShareString1();");
                        }
                        return true;
                    }

                    // The reply to startImageDownload has its quotes stripped and its spaces
                    // encoded before download, so "\"x y.png\"" becomes x%20y.png.
                    if (url != null && url.startsWith("obvelia:downloadImage")) {
                        if (Build.VERSION.SDK_INT > 18) {
                            webView.evaluateJavascript("javascript:startImageDownload()", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String imgUrl) {
                                    try {
                                        new ImageDownloader().execute(imgUrl.replace("\"", "").replace(" ", "%20"));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } else {
                            webView.loadUrl("javascript:startImageDownload1();");
                        }
                    }
                    // Any URL not matched above is consumed too, so this client never lets the
                    // WebView load a navigation itself.
                    return true;
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    try {
                        // pd is null in HTML mode, hence the check; the error then leaves the
                        // screen through the activity's back handling.
                        if (pd != null) pd.dismiss();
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
                    try {
                        super.onPageFinished(view, url);
                        // Only URL mode showed a dialog, so only that mode dismisses one.
                        if (htmlCon == 0)
                            pd.dismiss();
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * A back press first closes an open zoom overlay, then an open comments overlay, and only when
     * neither is open sets checked to 1 and forwards the press to the activity.
     */
    public void handleBackInPage() {
        if (Build.VERSION.SDK_INT > 18) {
            webView.evaluateJavascript("javascript:checkDownloadImageWindow()", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                    try {

                        // The comments check runs only when the zoom check does not answer "1", so
                        // at most one overlay closes per press.
                        if (s.equals("1")) {
                            valueBack = 0;
                            checked = 0;
                            webView.loadUrl("javascript:closeZoom()");
                        } else {
                            webView.evaluateJavascript("javascript:checkCommentsWindow()", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String s) {
                                    try {
                                        if (s.equals("1")) {
                                            valueBack = 0;
                                            checked = 0;
                                            webView.loadUrl("javascript:closeComments()");
                                        } else {
                                            checked = 1;
                                            getActivity().onBackPressed();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            // Below API 19 the same two-step check continues through receiveDownloadWindowStatus
            // and receiveCommentsWindowStatus in the bridge class.
            webView.loadUrl("javascript:checkDownloadImageWindow1();");
        }
    }

    private class MyWebChromeClient extends WebChromeClient {
        /**
         * Alerts are confirmed at once without showing a dialog, so page scripts carry on.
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

    /**
     * Runs one image download off the UI thread, showing a dialog before it starts and a toast
     * reporting the result afterwards.
     */
    private class ImageDownloader extends AsyncTask<String, String, Void> {

        ProgressDialog progressDialog;
        boolean downloaded;

        @Override
        protected void onPreExecute() {
            Log.i("Async-Example", "onPreExecute Called");
            try {
                // Showing the dialog can fail when the fragment has no context; the try keeps that
                // from stopping the download.
                progressDialog = ProgressDialog.show(getContext(), "", "Loading...");
            } catch (Exception e) {
            }
        }


        @Override
        protected Void doInBackground(String... strings) {
            // The file name carries the current time in milliseconds, so each download gets a new
            // name such as Image<milliseconds>.png.
            downloaded = downloadImagesToSdCard(strings[0], "Image" + new Date().getTime() + ".png");
            return null;
        }

        @Override
        protected void onProgressUpdate(String... text) {

        }

        @Override
        protected void onPostExecute(Void result) {

            try {
                // progressDialog is null if showing it failed; the exception is swallowed and no
                // toast appears then.
                progressDialog.dismiss();
                Toast.makeText(getContext(), downloaded ? "Image Download Successfully" : "Image Download Failed", Toast.LENGTH_LONG).show();
            } catch (Exception e) {
            }

        }
    }

    /**
     * Downloads downloadUrl with a GET request into a folder named after the app at the root of
     * external storage, returning true only when the whole copy and close succeed and false on any
     * exception.
     */
    private boolean downloadImagesToSdCard(String downloadUrl, String imageName) {
        try {

            URL url = new URL(downloadUrl);

            String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
            File folder = new File(extStorageDirectory, getResources().getString(R.string.app_name));
            // mkdir creates just this one folder level.
            if (!folder.exists()) {
                folder.mkdir();
                Log.v("", "inside mkdir");
            }

            File file = new File(folder, imageName);

            // A file with the same name is deleted first, so the new download replaces it.
            if (file.exists()) {
                file.delete();
            }

            HttpURLConnection c = (HttpURLConnection) url.openConnection();
            c.setRequestMethod("GET");
            c.connect();

            InputStream inputStream = c.getInputStream();
            FileOutputStream fos = new FileOutputStream(file);

            c.getContentLength();


            // Bytes are copied in 1 KB chunks until read signals the end of the stream.
            byte[] buffer = new byte[1024];
            int len1 = 0;
            while ((len1 = inputStream.read(buffer)) > 0) {
                fos.write(buffer, 0, len1);
            }
            // The media scan registers the new file so gallery apps can list it; the completion
            // callback does nothing.
            MediaScannerConnection.scanFile(getContext(), new String[]{file.getAbsolutePath()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {
                        }
                    });
            // close the streams when complete
            inputStream.close();
            fos.close();
            return true;
        } catch (final IOException e) {
            e.printStackTrace();
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Bridge registered as AndroidApp below KitKat; the page calls these methods to send results
     * back, playing the part evaluateJavascript callbacks play on newer versions.
     */
    public class WebViewJavaScriptInterface {

        Context context;

        /*
         * Context used for showing toasts
         */
        public WebViewJavaScriptInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void makeToast(String message, boolean lengthLong) {
            // lengthLong picks Toast.LENGTH_LONG, otherwise LENGTH_SHORT.
            Toast.makeText(context, message, (lengthLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT)).show();
        }

        @JavascriptInterface
        public void hello() {
        }

        @JavascriptInterface
        public void receiveHtml(String s) {
            try {
                if (s != null && !s.equals("")) {
                    String[] arrayResponse = s.split(".::.");
                    new NotificationHelper().nextIntent(arrayResponse[1], arrayResponse[2], getActivity(), 0, getContext());
                }
            } catch (NullPointerException e) {

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void receiveDownloadImage(String string) {
            try {
                // Strips quotes and encodes spaces the same way as the evaluateJavascript download
                // path before starting an ImageDownloader.
                new ImageDownloader().execute(string.replace("\"", "").replace(" ", "%20"));
            } catch (NullPointerException e) {

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void receiveShareString(final String string) {
            try {
                // Same share flow as the evaluateJavascript path, and sharestr is overwritten with
                // each call.
                sharestr = string;
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBody = sharestr.replace("\"", "").replace("\\n", "\n");
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Subject Here");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share via"));
            } catch (NullPointerException e) {

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void receiveDownloadWindowStatus(String string) {
            try {
                // First step of the pre-KitKat back chain: a "1" closes the zoom overlay,
                // otherwise the page is asked about its comments overlay.
                if (string.equals("1")) {
                    valueBack = 0;
                    checked = 0;
                    webView.loadUrl("javascript:closeZoom()");
                } else {
                    webView.loadUrl("javascript:checkCommentsWindow1()");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void receiveCommentsWindowStatus(String string) {
            try {
                // Second step of that chain: a "1" closes the comments overlay, otherwise checked
                // becomes 1 and the press goes on to the activity.
                if (string.equals("1")) {
                    valueBack = 0;
                    checked = 0;
                    webView.loadUrl("javascript:closeComments()");
                } else {
                    checked = 1;
                    getActivity().onBackPressed();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void getImgSrc(String url) {
            // The first and last characters are dropped as in the zoomImage callback, so a reply
            // shorter than two characters fails here.
            url = url.substring(1, url.length() - 1);

            final Dialog dialog = new Dialog(getContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.image_dialog);
            dialog.show();
            TouchImageView image = (TouchImageView) dialog.findViewById(R.id.image);
            try {
                // Unlike the zoomImage callback, every image goes through Picasso here, with no
                // GIF branch and no placeholder.
                Picasso.with(getContext()).load(url).into(image);
            } catch (RuntimeException e) {

            }
            image.setMaxZoom(4f);
        }
    }
}
