/*
 * Opens either a custom module (from a paperID extra) or a single doubt, bookmark or HTML page
 * (from a "function" extra). It posts the user's email, app name, platform, version and decrypted
 * API key to a remote endpoint and shows the returned HTML in a WebViewDetailFragment inside
 * take_test_content. onCreate reads the extras, finishes with a toast when offline, loads the
 * user, then calls startMcq or firstFunction. Each success callback clears Constant.html, puts the
 * HTML on fragment1 and commits it only when no fragment with the same tag is attached.
 * onBackPressed then routes back presses through fragment1's mode and flags.
 */
package com.obvelia.medical.obvelia;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.Helper.HelperVolley;
import com.obvelia.medical.obvelia.Helper.IResult;
import com.obvelia.medical.obvelia.Helper.NetworkConnection;
import com.obvelia.medical.obvelia.webView.WebViewDetailFragment;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class Daily_Update_Web_View_Activity extends CommonActivity {
    /**
     * Decrypted API key read once in onCreate and sent as "apiKey" with every request this
     * activity makes.
     */
    String apiKey;
    @BindView(com.obvelia.medicine.R.id.toolbar_back)
    ImageView back;
    @BindView(com.obvelia.medicine.R.id.headertextid2)
    TextView header;
    @BindView(com.facebook.R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.header)
    LinearLayout headerLinear;
    /**
     * The fragment most recently prepared by a success callback; it stays null until a response
     * arrives, and onBackPressed falls back to default behaviour while it is null.
     */
    WebViewDetailFragment fragment1;
     /**
      * mcqStart holds the "paperID" extra and function the "function" extra; onCreate fills only
      * one of them, and whether function is null picks the flow.
      */
     String mcqStart,function;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);
        // The launching intent must carry extras, because containsKey is called on them without a
        // null check.
        Bundle extras = getIntent().getExtras();
        if (extras.containsKey("function")) {
            function = extras.getString("function");


        } else {
            mcqStart = extras.getString("paperID");
        }
        getSharedPreferences("medicine", MODE_PRIVATE);
        apiKey = ApplicationController.getInstance().getUserPropertiesObvelia().getDecryptApiKey();
        NetworkConnection networkConnection = new NetworkConnection(Daily_Update_Web_View_Activity.this);
        // The offline check runs before the user is loaded or any request is built; finish plus
        // return stops onCreate from touching views or starting a call.
        if (!networkConnection.isConnectingToInternet()) {
            Toast.makeText(Daily_Update_Web_View_Activity.this, "You are not connected to internet", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        DataHandlerUser dataHandlerUser = new DataHandlerUser();
        // The back listener, the header hiding and the choice of flow all sit inside this check,
        // so none of them runs if the application context is null.
        if (getApplicationContext() != null) {

            user = dataHandlerUser.getUser(getApplicationContext());

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();

            }
        });

            headerLinear.setVisibility(View.GONE);
            // The function flow hides the progress bar here because it uses a ProgressDialog or no
            // indicator at all, while startMcq shows the bar itself.
            if(function!=null){
                progressBar.setVisibility(View.GONE);
                firstFunction();
            }else {
                startMcq();
            }
        }
    }
    /**
     * Posts paperID to startCustomModule with the progress bar shown until either callback hides
     * it. On success it reuses an attached tagged fragment or creates one, then sets its html and
     * sets qbankMode to 1, which makes onBackPressed ask the page script instead of checking the
     * flags.
     */
    public void startMcq() {
        IResult mResultCallback=new IResult() {
            @Override
            public void notifySuccess(JSONObject response) {
                try {
                    progressBar.setVisibility(View.GONE);
                    Constant.html="";
                    FragmentManager mFragmentManager = getSupportFragmentManager();
                    FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
                    Fragment existingFragment = mFragmentManager.findFragmentByTag(WebViewDetailFragment.class.getName());
                    String html = response.getString("html");
                    // When a tagged fragment is already attached it is reused: its html field is
                    // overwritten but no transaction is committed below, so any reload is up to
                    // the fragment.
                    fragment1 = (existingFragment instanceof WebViewDetailFragment && existingFragment.isAdded()) ? (WebViewDetailFragment) existingFragment : new WebViewDetailFragment();
                    fragment1.html= html;
                    fragment1.qbankMode=1;//for custom module
                    // The replace is committed only when nothing with this tag is attached;
                    // commitAllowingStateLoss lets the commit go through even if the response
                    // arrives after the activity has saved its state.
                    if (existingFragment == null || !existingFragment.isAdded()) {
                        try {
                            mFragmentTransaction.replace(R.id.take_test_content, fragment1, fragment1.getClass().getName()).commitAllowingStateLoss();
                        } catch (Exception e) {
                        }
                    }


                } catch (JSONException e) {
                    // Reached when the response has no "html" string; the progress bar was already
                    // hidden before the lookup.
                    Toast.makeText(Daily_Update_Web_View_Activity.this, "Unable to load content", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void notifyError(String requestType, VolleyError error) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(Daily_Update_Web_View_Activity.this, "Unable to load content", Toast.LENGTH_LONG).show();
            }
        };
        HelperVolley volleyService1 = new HelperVolley(mResultCallback, this);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("email", user.getEmail());
        params.put("appName", Constant.appName);
        params.put("platform", "android");
        params.put("version", "28");
        params.put("apiKey", apiKey);
        params.put("paperID", mcqStart);

        progressBar.setVisibility(View.VISIBLE);
        volleyService1.postDataVolleyJsonParams("POSTCALL", "https://api.example/startCustomModule", params);

    }

    public void firstFunction() {
        try {
            if (function.contains("bookmark@@") || function.contains("doubt@@")) {

                // Doubt is tested first, so a value that contains both markers takes the doubt
                // path.
                if (function.contains("doubt@@")) {

                    IResult mResultCallback = new IResult() {

                        @Override
                        public void notifySuccess(JSONObject response) {
                            try {
                                Constant.html = "";
                                FragmentManager fragmentManager = getSupportFragmentManager();
                                FragmentTransaction mFragmentTransaction = fragmentManager.beginTransaction();
                                Fragment existingFragment = fragmentManager.findFragmentByTag(WebViewDetailFragment.class.getName());
                                // This path always builds a new fragment and never sets qbankMode,
                                // so back handling uses the fragment's default mode.
                                fragment1 = new WebViewDetailFragment();
                                // The HTML is doubtText of the first entry in doubtsList; an empty
                                // array makes getJSONObject(0) throw, the catch below ignores it,
                                // and nothing is shown.
                                fragment1.html=response.getJSONArray("doubtsList").getJSONObject(0).get("doubtText").toString();
                                if (existingFragment == null || !existingFragment.isAdded()) {
                                    try {
                                        mFragmentTransaction.replace(R.id.take_test_content, fragment1, fragment1.getClass().getName()).commitAllowingStateLoss();
                                    } catch (Exception e) {
                                    }
                                }
                            } catch (JSONException e) {

                            }
                        }

                        @Override
                        public void notifyError(String requestType, VolleyError error) {

                        }
                    };
                    HelperVolley helperServer = new HelperVolley(mResultCallback, this);
                    // replaceAll removes every "doubt@@" in the string, so "doubt@@42" gives
                    // doubtID "42"; the marker has no regex metacharacters and matches literally.
                    String doubtID = function.replaceAll("doubt@@", "");


                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("email", user.getEmail());
                    params.put("appName", Constant.appName);
                    params.put("platform", "android");
                    params.put("version", "28");
                    params.put("apiKey", apiKey);
                    params.put("doubtID", doubtID);
                    helperServer.postDataVolleyJsonParams("POSTCALL", "https://api.example/getSingleDoubt", params);

                } else {

                    IResult mResultCallback = new IResult() {

                        @Override
                        public void notifySuccess(JSONObject response) {
                            try {
                                Constant.html = "";
                                FragmentManager fragmentManager = getSupportFragmentManager();
                                FragmentTransaction mFragmentTransaction = fragmentManager.beginTransaction();
                                Fragment existingFragment = fragmentManager.findFragmentByTag(WebViewDetailFragment.class.getName());
                                fragment1 = new WebViewDetailFragment();
                                fragment1.html = response.getString("html");
                                if (existingFragment == null || !existingFragment.isAdded()) {
                                    try {
                                        mFragmentTransaction.replace(R.id.take_test_content, fragment1, fragment1.getClass().getName()).commitAllowingStateLoss();
                                    } catch (Exception e) {
                                    }
                                }
                            } catch (JSONException e) {

                            }
                        }

                        @Override
                        public void notifyError(String requestType, VolleyError error) {

                        }
                    };
                    HelperVolley helperServer = new HelperVolley(mResultCallback, this);
                    // Same stripping as for doubts: "bookmark@@17" becomes bookmarkID "17".
                    String bookmarkID = function.replaceAll("bookmark@@", "");

                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("email", user.getEmail());
                    params.put("appName", Constant.appName);
                    params.put("platform", "android");
                    params.put("version", "28");
                    params.put("apiKey", apiKey);
                    params.put("bookmarkID", bookmarkID);
                    helperServer.postDataVolleyJsonParams("POSTCALL", "https://api.example/getSingleBookmark", params);

                }

            } else {

                // A modal dialog blocks the screen for the generic request; both callbacks dismiss
                // it, and the success path dismisses it before parsing, so a missing "html" key
                // still closes it.
                final ProgressDialog pd = ProgressDialog.show(this, "", "Loading Please Wait....", true);


                IResult mResultCallback = new IResult() {

                    @Override
                    public void notifySuccess(JSONObject response) {
                        try {
                            pd.dismiss();
                            Constant.html = "";
                            FragmentManager fragmentManager = getSupportFragmentManager();
                            FragmentTransaction mFragmentTransaction = fragmentManager.beginTransaction();
                            Fragment existingFragment = fragmentManager.findFragmentByTag(WebViewDetailFragment.class.getName());
                            fragment1 = new WebViewDetailFragment();
                            fragment1.html = response.getString("html");
                            if (existingFragment == null || !existingFragment.isAdded()) {
                                try {
                                    mFragmentTransaction.replace(R.id.take_test_content, fragment1, fragment1.getClass().getName()).commitAllowingStateLoss();
                                } catch (Exception e) {
                                }
                            }

                        } catch (JSONException e) {

                        }
                    }

                    @Override
                    public void notifyError(String requestType, VolleyError error) {
                        pd.dismiss();
                    }
                };
                HelperVolley helperServer = new HelperVolley(mResultCallback, this);

                HashMap<String, String> params = new HashMap<String, String>();
                params.put("email", user.getEmail());
                params.put("appName", Constant.appName);
                params.put("platform", "android");
                params.put("version", "28");
                params.put("apiKey", apiKey);
                // The whole function string is sent as-is, with no prefix removed.
                params.put("function", function);
                helperServer.postDataVolleyJsonParams("POSTCALL", "https://api.example/getHTMLForWeb", params);
            }



        } catch (Exception e) {

        }

    }



    @Override
    public void onBackPressed() {
        if(fragment1!=null) {
            // qbankMode 1 is set only by startMcq, so only the custom-module page is asked through
            // script.
            if (fragment1.qbankMode == 1) {
                // Let the page decide whether back leaves the activity
                if (fragment1.webView != null && Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    // evaluateJavascript is asynchronous and hands back the JSON-encoded result,
                    // so the activity closes only when the page returns the number 1, which
                    // arrives as "1". On older SDKs, or while webView is null, the press does
                    // nothing.
                    fragment1.webView.evaluateJavascript("backButtonFromAndroid()", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                            try {
                                if (s.equals("1")) {
                                    // The qualified super call is needed inside the anonymous
                                    // callback to reach the activity's own default back handling
                                    // rather than calling onBackPressed again.
                                    Daily_Update_Web_View_Activity.super.onBackPressed();
                                }
                            } catch (Exception e) {
                            }
                        }
                    });
                }

            } else {

                // checked 1 with valueBack 0 leaves. checked 1 with valueBack 1 only resets both
                // flags, consuming this press. Otherwise the page closes its zoom or comments view,
                // or the activity leaves once none is open, unless backPressed is 1, in which case
                // the activity leaves at once.
                if (fragment1.checked == 1 && fragment1.valueBack == 0) {
                    super.onBackPressed();
                } else if (fragment1.checked == 1 && fragment1.valueBack == 1) {
                    fragment1.checked = 0;
                    fragment1.valueBack = 0;

                } else if (fragment1.backPressed != 1) {
                    fragment1.handleBackInPage();
                } else {
                    super.onBackPressed();
                }

            }
        }else{
            // No fragment has been prepared yet (request still pending or failed), so the default
            // back behaviour applies.
            super.onBackPressed();
        }
    }

    /**
     * Returns the same layout that onCreate passes to setContentView.
     */
    protected int getLayoutResourceId() {
        return R.layout.activity_web_view;
    }

}
