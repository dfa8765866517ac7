/*
 * Shows one article's full HTML text in a WebView and can refresh it from the server. onCreateView
 * binds the layout, reads the API key, sets the shared Blog screen number to 2 and renders the
 * static blog. It then loads the current user and, when update is 1, calls getFromApi. getFromApi
 * posts the course, article id, app name, API key, Firebase token and email. On success it parses
 * a Blog from the articlesList array and re-renders it through setView. Links tapped in the page
 * open a separate WebView activity. The show and dismiss overrides keep a shown flag so the dialog
 * form is not shown twice.
 */
package com.obvelia.medical.obvelia.blog.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.VolleyError;
import com.google.firebase.iid.FirebaseInstanceId;
import com.obvelia.medical.obvelia.ApplicationController;
import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.Helper.HelperVolley;
import com.obvelia.medical.obvelia.Helper.IResult;
import com.obvelia.medical.obvelia.Helper.VolleyOperations;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.model.Blog;
import com.obvelia.medical.obvelia.model.User;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BlogDetailFragment extends DialogFragment {
    /**
     * Static, so it is shared by every instance. The value BlogAdapter assigns before committing
     * the transaction is what onCreateView renders.
     */
    public static Blog blog;
    String aes, apiKey;
    SharedPreferences sharedPreferences;
    DataHandlerUser dataHandlerUser;
    User user;
    @BindView(R.id.blog_detail_content)WebView webView;
    /**
     * When this is 1, onCreateView reloads the article from the server. getFromApi resets it to 0
     * so a later view creation does not repeat the request.
     */
    public int update = 0;
    String email = null;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.blog_detail_layout, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        sharedPreferences = getContext().getSharedPreferences("medicine", Context.MODE_PRIVATE);
        aes = sharedPreferences.getString("AESKey", "");
        apiKey = ApplicationController.getInstance().getUserPropertiesObvelia().getDecryptApiKey();
        com.obvelia.medical.obvelia.blog.Blog.fragmentNumber = 2;
        // Throws if the shared Blog.progressBar has not been set before this view is created.
        com.obvelia.medical.obvelia.blog.Blog.progressBar.setVisibility(View.GONE);
        setView(blog);

        if (getActivity().getApplicationContext() != null) {
            dataHandlerUser = new DataHandlerUser();
            user = dataHandlerUser.getUser(getActivity());
            if (user != null) {
                email = user.getEmail();
            }
        }
        // Reload the article from the server when requested.
        if (update == 1) {
            getFromApi(blog.getId());
        }


        return rootView;
    }
    /**
     * Keeps navigation inside the WebView by loading the URL itself and returning true.
     */
    public class MyBrower extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
    /**
     * Renders b's full text as the body of an HTML page whose base URL is the app's asset folder,
     * so the relative bootstrap.css link resolves to an asset. Any exception, including a null b
     * or an unbound webView, is swallowed and the page stays as it was.
     */
    public void setView(Blog b) {
        try {
            webView.setWebViewClient(new MyBrower());
            webView.getSettings().setLoadsImagesAutomatically(true);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
            String summary = b.getFullText().toString();
            webView.loadDataWithBaseURL("file:///android_asset/", "<HTML><HEAD><LINK href=\"bootstrap.css\" " +
                    "type=\"text/css\" rel=\"stylesheet\"/></HEAD><body>" + summary + "</body></HTML>", "text/html", "utf-8", null);
            webView.setWebChromeClient(new MyWebChromeClient());
            webView.setWebViewClient(new WebViewClient() {
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    if (url != null && url.startsWith("http")) {
                        Intent webIntent = new Intent(getContext(), com.obvelia.medical.obvelia.WebView.class);
                        webIntent.putExtra("url", url);
                        getContext().startActivity(webIntent);
                    }
                    return true;
                }
            });
        } catch (Exception e) {
        }
    }
    /**
     * Confirms every JavaScript alert at once and returns true, so no alert dialog appears and the
     * page script continues.
     */
    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            result.confirm();
            return true;
        }

    }

    // Guards against showing the dialog more than once at a time.
    private boolean shown;

    public boolean isShown() {
        return shown;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // A show call made while shown is true is ignored. The flag clears through dismiss,
        // dismissAllowingStateLoss or onDismiss.
        if(!shown){
            shown = true;
            super.show(manager, tag);
        }
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        if(!shown){
            shown = true;
            return super.show(transaction, tag);
        }
        // Returns -1 when nothing was shown, instead of the back-stack id that super.show would
        // return.
        return -1;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        shown = false;
    }

    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
        shown = false;
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Also clears the flag when the dialog closes through Back or a touch outside, which do
        // not go through dismiss().
        shown = false;
    }

    /**
     * Sends an asynchronous request and returns at once, so the view is refreshed later, in the
     * callback. update is reset first so the next onCreateView does not request again.
     */
    public void getFromApi(int id){
        update = 0;
        IResult mResultCallback = new IResult() {

            public void notifySuccess(JSONObject response) {
                VolleyOperations volleyOperations = new VolleyOperations();
                Blog blog = null;
                try {
                    // On a JSONException, blog stays null and the current page is left unchanged.
                    blog = volleyOperations.getSingleBlog(response.getJSONArray("articlesList"));

                }
                catch (JSONException exp) {
                    Log.d("exp", exp.getMessage());
                }

                if (blog != null ) {
                    setView(blog);
                }
            }

            @Override
            public void notifyError(String requestType,VolleyError error) {


            }
        };

        HelperVolley mVolleyService = new HelperVolley(mResultCallback, getContext());
        try {
            // Fills the shared Blog.user from the local user store when it is still null, so the
            // course id below can be read.
            if (com.obvelia.medical.obvelia.blog.Blog.user == null) {
                com.obvelia.medical.obvelia.blog.Blog.user = new DataHandlerUser().getUser(getContext());
            }

            HashMap<String, String> map = new HashMap<>();
            // Numbers are sent as strings by concatenating with an empty string; for example, a
            // course id of 42 becomes "42".
            map.put("courseID", com.obvelia.medical.obvelia.blog.Blog.user.getCourseId() + "");
            map.put("articleID", id + "");
            map.put("appName", Constant.appName);
            map.put("apiKey", apiKey);
            map.put("token", FirebaseInstanceId.getInstance().getToken());
            // Uses this fragment's user, set in onCreateView, or the shared Blog.user when it is
            // null. Any exception while building the map skips the request silently.
            map.put("email", user != null ? user.getEmail() : com.obvelia.medical.obvelia.blog.Blog.user.getEmail() );
            JSONObject jsonObject = new JSONObject(map);
            // Posts map through HelperVolley under the request type POSTCALL, and mResultCallback
            // receives the reply.
            mVolleyService.postDataVolleyJsonParams("POSTCALL", "https://api.example/v2/article/get-article", map);
        } catch (Exception e) {
        }

    }

}
