/*
 * Loads and shows one test paper's performance analysis, with tabs for analysis and solutions and
 * an alternate web page mode. onCreate reads the paper id and resets shared static state;
 * firstFunction then shows any cached OverallAnalysis and posts a request for a fresh one. A
 * successful reply starts the solutions request and is parsed by insertResponse, which stores the
 * analysis and either builds the tabs with setTabs or refreshes the existing analysis fragment.
 * The solutions reply goes to a BackgroundOperation tagged "solutions". The fragments hold a
 * back-reference to this activity and read its public fields. A status of 3 swaps the tabs for a
 * WebView whose custom URI schemes open notifications, the store, the package screens or a share
 * sheet.
 */
package com.obvelia.medical.obvelia.testSeries;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.iid.FirebaseInstanceId;
import com.obvelia.medical.obvelia.ApplicationController;
import com.obvelia.medical.obvelia.CommonActivity;
import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerAnalysis;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.Helper.BackgroundOperation;
import com.obvelia.medical.obvelia.Helper.HelperVolley;
import com.obvelia.medical.obvelia.Helper.IResult;
import com.obvelia.medical.obvelia.Helper.VolleyOperations;
import com.obvelia.medical.obvelia.SolutionsDisplay;
import com.obvelia.medical.obvelia.model.AnalysisVideoLinks;
import com.obvelia.medical.obvelia.model.OverallAnalysis;
import com.obvelia.medical.obvelia.model.Solution;
import com.obvelia.medical.obvelia.model.SolutionSubjects;
import com.obvelia.medical.obvelia.model.User;
import com.obvelia.medical.obvelia.notification.NotificationHelper;
import com.obvelia.medical.obvelia.packages.Packages;
import com.obvelia.medical.obvelia.prepare.Prepare_Activity;
import com.obvelia.medical.obvelia.testSeries.adapter.AnalysisTabAdapter;
import com.obvelia.medical.obvelia.testSeries.fragments.AnaysisFragment;
import com.obvelia.medical.obvelia.testSeries.fragments.SolutionFragment;
import com.obvelia.medical.obvelia.testSeries.fragments.SubjectStrengthFragment;
import com.obvelia.medicine.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Overrides showDialog from CommonActivity. The analysis and subject-strength fragments get this
 * instance through their public analysis field, so they can call back into it.
 */
public class Analysis extends CommonActivity {

    /**
     * Static HTML that insertResponse passes to setWebView1 when the status is 3. onCreate resets
     * it to an empty string on every launch.
     */
    public static String message;
    /**
     * insertResponse appends one entry per videoArr element on each successful reply and never
     * clears the list.
     */
    public ArrayList<AnalysisVideoLinks> analysisVideoList = new ArrayList<>();
    /**
     * Stays null until the first analysis reply is parsed.
     */
    public JSONArray predictionRank = null;
    /**
     * Built once in onCreate as a bottom-anchored dialog with its list view hidden. Its cross icon
     * dismisses it.
     */
    public Dialog filterDialog;
    public AnaysisFragment anaysisFragment;
    public SolutionFragment solutionFragment;
    public User user;
    public String apiKey;
    public String paperID;
    public String nameofSubject;
    public String paperSubTitle;
    public String paperImage;
    /**
     * Copied from the reply's showSubjectWiseRank. A value of 1 hides the analysis fragment's
     * subject_strength view.
     */
    public int showSubjectStrength;
    /**
     * Both are static, so they outlive this instance. viewSolu follows the reply's showVideoBtn,
     * and insertSol becomes 1 once a solutions reply arrives. onCreate resets viewSolu but not
     * insertSol.
     */
    public static int viewSolu = 0, insertSol = 0;
    @BindView(R.id.toolbar_back)
    ImageView toolbar_back;
    @BindView(R.id.headertextid2)
    TextView headertextid2;
    @BindView(com.obvelia.medical.obvelia.R.id.progressBar2)
    ProgressBar progressBar;
    /**
     * Its visibility works as a flag. VISIBLE means a question was asked for before the solutions
     * were stored, and setSolutions checks this flag to retry.
     */
    @BindView(R.id.progressBar)
    ProgressBar progressBarFrag;
    /**
     * Shown in turn with second_layout_one, one at a time. callSubjectStrengthFragment shows the
     * second layout, and callSolutionFragmentFromSubjects or a back press switches back.
     */
    @BindView(com.obvelia.medical.obvelia.R.id.one_layout)
    LinearLayout linearLayoutone;
    /**
     * Shown in turn with linearLayout. The status 3 branch shows this one, and the
     * app:showAnalysis URI switches back to the tabs.
     */
    @BindView(com.obvelia.medical.obvelia.R.id.two)
    public LinearLayout linearLayoutWebView;
    @BindView(com.obvelia.medical.obvelia.R.id.second_layout)
    RelativeLayout second_layout_one;
    @BindView(com.obvelia.medical.obvelia.R.id.one)
    public LinearLayout linearLayout;
    SharedPreferences sharedPreferences;
    DataHandlerUser dataHandlerUser;
    DataHandlerAnalysis dataHandlerAnalysis;
    @BindView(com.obvelia.medical.obvelia.R.id.pager)
    public ViewPager pager;
    @BindView(com.obvelia.medical.obvelia.R.id.tabs)
    public TabLayout tabLayout;
    AnalysisTabAdapter adapter;
    SubjectStrengthFragment subjectStrengthFragment;
    /**
     * Last tab selected or reselected. While it is non-zero, a back press returns to tab 0 instead
     * of leaving.
     */
    int positionTabSelected;

    @BindView(com.obvelia.medical.obvelia.R.id.webView)
    WebView webView;
    /**
     * Question id kept by showSolutionQues so that setSolutions can retry it once the solutions
     * are stored.
     */
    int quesSelected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.obvelia.medical.obvelia.R.layout.activity_analysis_main);
        ButterKnife.bind(this);
        dataHandlerUser = new DataHandlerUser();
        user = dataHandlerUser.getUser(getApplicationContext());
        dataHandlerAnalysis = new DataHandlerAnalysis();
        sharedPreferences = getApplicationContext().getSharedPreferences("medicine", Context.MODE_PRIVATE);
        apiKey = ApplicationController.getInstance().getUserPropertiesObvelia().getDecryptApiKey();
        Bundle b = getIntent().getExtras();
        // Clears the static selection state shared with SolutionFragment, so nothing from an
        // earlier paper carries over into this one.
        message = "";
        Constant.quesList = "";
        SolutionFragment.selected = "no";
        SolutionFragment.selectedIndex = -1;
        viewSolu = 0;
        // A single try covers the fonts, the paper id and the dialog setup. If the extras bundle
        // is missing, b.getString throws, and paperID and both fragments stay null.
        try {
            Typeface tf = Typeface.createFromAsset(getApplicationContext().getAssets(), "OpenSans-Regular.ttf");
            Typeface tf1 = Typeface.createFromAsset(getApplicationContext().getAssets(), "OpenSans-Bold.ttf");
            Typeface font = Typeface.createFromAsset(getApplicationContext().getAssets(), "fontawesome-webfont.ttf");
            headertextid2.setTypeface(tf1);
            headertextid2.setText("PERFORMANCE CARD");
            paperID = b.getString("paperId");
            anaysisFragment = new AnaysisFragment();
            // Set before any request is made, because insertResponse and setTabs both use this
            // fragment.
            anaysisFragment.analysis = this;
            solutionFragment = new SolutionFragment();
            filterDialog = new Dialog(this);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            // Copies the dialog's current window attributes first, so that only the width, height,
            // gravity and animation set below are overridden.
            lp.copyFrom(filterDialog.getWindow().getAttributes());
            filterDialog.setContentView(com.obvelia.medical.obvelia.R.layout.solution_filter);
            TextView icon_cross = (TextView) filterDialog.findViewById(com.obvelia.medical.obvelia.R.id.icon_cross);
            TextView index = (TextView) filterDialog.findViewById(com.obvelia.medical.obvelia.R.id.index);
            ListView listview1 = (ListView) filterDialog.findViewById(com.obvelia.medical.obvelia.R.id.recycler_view1);
            listview1.setVisibility(View.GONE);
            index.setText("Select Filter");
            index.setTypeface(tf);
            icon_cross.setTypeface(font);
            lp.width = WindowManager.LayoutParams.FILL_PARENT;
            // Height in pixels, as WindowManager.LayoutParams expects.
            lp.height = 600;
            lp.gravity = Gravity.BOTTOM;
            lp.windowAnimations = com.obvelia.medical.obvelia.R.style.DialogAnimation;
            filterDialog.getWindow().setAttributes(lp);
            icon_cross.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    filterDialog.dismiss();
                }
            });

        } catch (Exception e) {

        }
        // Loading starts only when a stored user exists. Without one the screen shows neither tabs
        // nor a spinner.
        if (user != null) {
            firstFunction();
        }
    }

    /**
     * Each call creates a new SubjectStrengthFragment, adds it to frameLayout tagged with its
     * class name, and swaps the visible layout to the second one.
     */
    public void callSubjectStrengthFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        subjectStrengthFragment = new SubjectStrengthFragment();
        subjectStrengthFragment.analysis = this;
        fragmentTransaction.add(com.obvelia.medical.obvelia.R.id.frameLayout, subjectStrengthFragment, subjectStrengthFragment.getClass().getName());
        fragmentTransaction.commit();
        linearLayoutone.setVisibility(View.GONE);
        second_layout_one.setVisibility(View.VISIBLE);

    }

    public void callSolutionFragmentFromSubjects() {
        linearLayoutone.setVisibility(View.VISIBLE);
        second_layout_one.setVisibility(View.GONE);
    }

    /**
     * Looks up the cached solutions under the "all" key and finds the position of quesId in that
     * list. It then opens SolutionsDisplay with that position, not the id. For example, ids [101,
     * 105, 110] with quesId 105 pass 1. If no entry matches, nothing opens.
     */
    public void showSolutionQues(int quesId) {
        this.quesSelected = quesId;
        SolutionFragment.selected = "no";
        SolutionFragment.selectedIndex = -1;
        if (SolutionFragment.selectedSubject != null && SolutionFragment.selectedSubject.size() > 0) {
            SolutionFragment.selectedSubject.clear();
        }
        // Hidden first, so a lookup that succeeds also clears an earlier pending state.
        progressBarFrag.setVisibility(View.GONE);
        HashMap<String, ArrayList<Solution>> solutionsHashMap = dataHandlerAnalysis.getSolutions(paperID);
        if (solutionsHashMap != null && solutionsHashMap.size() > 0) {
            progressBarFrag.setVisibility(View.GONE);
            // Expects the "all" key to be present whenever the map is non-empty.
            ArrayList<Solution> listSolution = solutionsHashMap.get("all");
            for (int i = 0; i < listSolution.size(); i++) {
                if (listSolution.get(i).getQuesId() == quesId) {
                    Intent intentObj = new Intent(getApplicationContext(), SolutionsDisplay.class);
                    intentObj.putExtra("paperId", paperID);
                    intentObj.putExtra("quesId", i);
                    startActivity(intentObj);
                    return;
                }
            }
        } else {
            // solutions not stored yet; setSolutions() retries once they arrive
            progressBarFrag.setVisibility(View.VISIBLE);
        }
    }

    /**
     * tabSet is reset to 0 so insertResponse knows whether tabs exist. Cached analysis with a
     * status other than 3 builds the tabs right away. Status 3 waits for the network, and no cache
     * shows the spinner. The fresh request is always sent.
     */
    public void firstFunction() {
        tabSet = 0;
        OverallAnalysis overAllAnalysis = dataHandlerAnalysis.getOverallAnalysis(paperID);
        if (overAllAnalysis != null) {
            if (overAllAnalysis.getStatus() != 3) {
                setTabs();
            }
        } else {
            progressBar.setVisibility(View.VISIBLE);
        }
        volleyInitial(getApplicationContext(), paperID);
    }

    /**
     * Posts the solutions request for the current paper and user. A new BackgroundOperation is
     * made on each call, and the response is handed to it on success. Network errors are ignored,
     * and an exception while building the parameters, such as a null user, stops the request.
     */
    public void volleyInitialSolutions(Context context) {
        final BackgroundOperation backgroundOperation = new BackgroundOperation("solutions");
        backgroundOperation.analysis = this;
        IResult mResultCallback = new IResult() {
            @Override
            public void notifySuccess(JSONObject response) {
                insertSol = 1;
                backgroundOperation.response = response;
                backgroundOperation.execute("res");
            }

            @Override
            public void notifyError(String requestType, VolleyError error) {

            }
        };
        HelperVolley mHelperVolleyFd1 = new HelperVolley(mResultCallback, context);
        try {
            HashMap<String, String> parameters = new HashMap<>();
            parameters.put("email", user.getEmail());
            parameters.put("paperID", paperID);
            parameters.put("courseID", "" + user.getCourseId());
            parameters.put("platform", "android");
            parameters.put("version", "28");
            parameters.put("appName", Constant.appName);
            parameters.put("apiKey", apiKey);
            // The current Firebase instance token is sent as a string and becomes "null" when no
            // token exists yet.
            parameters.put("token", "" + FirebaseInstanceId.getInstance().getToken());
            mHelperVolleyFd1.postDataVolleyJsonParams("POSTCALL", "https://web.testprep.example/getSolutions", parameters);
        } catch (Exception e) {

        }
    }

    /**
     * Called once the solutions are available. A visible fragment spinner means showSolutionQues
     * is still waiting, so that lookup is retried. A solution tab with visible set to 1 reloads
     * through checkData.
     */
    public void setSolutions() {
        if (progressBarFrag.getVisibility() == View.VISIBLE) {
            showSolutionQues(quesSelected);
        }
        if (solutionFragment.visible == 1) {
            solutionFragment.checkData();
        }
    }

    /**
     * Posts the analysis request. On success the solutions request is started before
     * insertResponse stores the analysis, so the two replies can arrive in either order. On error
     * the spinner is hidden and a toast is shown.
     */
    public void volleyInitial(Context context, String paperId) {

        IResult mResultCallback = new IResult() {
            @Override
            public void notifySuccess(JSONObject response) {
                Log.e("responseeeeeeee", response + " bbbbbb");
                volleyInitialSolutions(getApplicationContext());
                insertResponse(response);

            }

            @Override
            public void notifyError(String requestType, VolleyError error) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), "Unable to load analysis. Please check your connection.", Toast.LENGTH_SHORT).show();
            }
        };
        HelperVolley mHelperVolleyFd = new HelperVolley(mResultCallback, context);
        try {
            HashMap<String, String> parameters = new HashMap<>();
            parameters.put("email", user.getEmail());
            parameters.put("appName", Constant.appName);
            parameters.put("version", "28");
            parameters.put("platform", "android");
            parameters.put("uniquePaperID", paperId);
            parameters.put("apiKey", apiKey);
            parameters.put("token", "" + FirebaseInstanceId.getInstance().getToken());
            Log.e("hashmapssss", "uniquePaperID=" + paperId + " aaaaa");
            mHelperVolleyFd.postDataVolleyJsonParams("POSTCALL", "https://web.testprep.example/v2/getAnalysisNew", parameters);
        } catch (Exception e) {

        }

    }

    /**
     * Every key read with getJSONArray, getJSONObject, getString or getInt is required. A missing
     * one throws, the exception is logged, and nothing is stored. The spinner is hidden first, so
     * it clears even then.
     */
    public void insertResponse(JSONObject response) {
        try {
            progressBar.setVisibility(View.GONE);
            VolleyOperations volleyOperations = new VolleyOperations();
            JSONArray newoverallAnalysis = response.getJSONArray("newoverallAnalysis");
            JSONObject chartData = response.getJSONObject("chartData");
            JSONObject graph = chartData.getJSONObject("graph");
            JSONArray sliderData = response.getJSONArray("sliderData");
            JSONArray leaderBoard = response.getJSONArray("leaderBoard");
            JSONArray videoArr = response.getJSONArray("videoArr");
            predictionRank = response.getJSONArray("predictionRank");
            if (videoArr != null && videoArr.length() > 0) {
                for (int i = 0; i < videoArr.length(); i++) {
                    JSONObject jsonObject = videoArr.getJSONObject(i);
                    AnalysisVideoLinks analysisVideoLinks = new AnalysisVideoLinks();
                    analysisVideoLinks.setId(jsonObject.optInt("id"));
                    analysisVideoLinks.setName(jsonObject.optString("name"));
                    analysisVideoLinks.setDuration(jsonObject.optString("duration"));
                    analysisVideoLinks.setPaperID(jsonObject.optString("paperID"));
                    analysisVideoList.add(analysisVideoLinks);
                }

            }
            // Read before the fragment branch, so a missing showSubjectWiseRank aborts the whole
            // insert.
            showSubjectStrength = response.getInt("showSubjectWiseRank");
            // paper name, subtitle and optional image joined with ".::."
            String paperTitle = "";
            // Without the fragment, paperTitle stays empty and viewSolu keeps its earlier value.
            if (anaysisFragment != null) {
                if (showSubjectStrength == 1 && anaysisFragment.subject_strength != null) {
                    anaysisFragment.subject_strength.setVisibility(View.GONE);
                }
                anaysisFragment.paperName = response.getString("paperName");
                anaysisFragment.subpaperName = response.getString("paperSubTitle");
                nameofSubject = response.optString("paperName");
                paperSubTitle = response.optString("paperSubTitle");
                paperImage = response.optString("paperImage");
                // For example, "Mock 1", "Part A" and "a.png" give "Mock 1.::.Part A.::.a.png",
                // while an empty image gives "Mock 1.::.Part A".
                if (!paperImage.equalsIgnoreCase("")) {
                    paperTitle = nameofSubject + ".::." + paperSubTitle + ".::." + paperImage;
                } else {
                    paperTitle = nameofSubject + ".::." + paperSubTitle;
                }
                anaysisFragment.nameOfUser = response.getString("userName");
                if (response.getInt("showVideoBtn") == 1) {
                    viewSolu = 1;
                } else {
                    viewSolu = 0;
                }
            }

            OverallAnalysis overallAnalysisFinal = volleyOperations.getOverAllAnalysis(newoverallAnalysis, paperID, sliderData, leaderBoard, graph, paperTitle);
            // Status 0 shows the not-attempted dialog and stores nothing. Any other status is
            // saved, and status 3 also switches to the web view.
            if (overallAnalysisFinal.getStatus() == 0) {
                showDialog();
            } else {
                dataHandlerAnalysis.insertOverAllAnalysis(overallAnalysisFinal);
                // tabSet is 1 when firstFunction already built tabs from the cache, so only the
                // fragment's data reloads instead of a new adapter being made.
                if (tabSet == 1) {
                    anaysisFragment.getAnalysis();
                } else {
                    setTabs();
                }
                if (overallAnalysisFinal.getStatus() == 3) {
                    linearLayout.setVisibility(View.GONE);
                    linearLayoutWebView.setVisibility(View.VISIBLE);
                    setWebView1(message);
                }
            }

        } catch (JSONException e) {
            Log.v("ex", e.toString());
        } catch (Exception e) {
            Log.v("ex", e.toString());
        }
    }

    @Override
    public void showDialog() {
        if (getApplicationContext() != null) {
            final Dialog dialog = new Dialog(this);
            dialog.setCancelable(false);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(com.obvelia.medical.obvelia.R.layout.premium_users_pop_up);
            ImageView icon = (ImageView) dialog.findViewById(com.obvelia.medical.obvelia.R.id.icon);
            TextView head1 = (TextView) dialog.findViewById(com.obvelia.medical.obvelia.R.id.head1);
            TextView head2 = (TextView) dialog.findViewById(com.obvelia.medical.obvelia.R.id.head2);
            TextView head3 = (TextView) dialog.findViewById(com.obvelia.medical.obvelia.R.id.head3);
            TextView head4 = (TextView) dialog.findViewById(com.obvelia.medical.obvelia.R.id.head4);
            icon.setImageResource(com.obvelia.medical.obvelia.R.drawable.logo);
            head1.setText("You have not attempted this test");
            head3.setText("Okay");
            head4.setVisibility(View.INVISIBLE);
            Typeface tf = Typeface.createFromAsset(getApplicationContext().getAssets(), "OpenSans-Regular.ttf");
            head1.setTypeface(tf);
            head3.setTypeface(tf);
            head3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intentObj = new Intent(getApplicationContext(), Prepare_Activity.class);
                    startActivity(intentObj);
                    finish();
                }
            });
            dialog.show();
        }
    }

    /**
     * evaluateJavascript exists only from API 19. Older versions get the AndroidApp bridge instead
     * and trigger the javascript: URLs below. The HTML is loaded with the app's asset folder as
     * its base, so relative references resolve there.
     */
    public void setWebView1(String message) {
        if (Build.VERSION.SDK_INT < 19) {
            webView.addJavascriptInterface(new WebViewJavaScriptInterface(getApplicationContext()), "AndroidApp");
        }
        webView.clearCache(true);
        webView.clearHistory();
        webView.loadDataWithBaseURL("file:///android_asset/", message, "text/html", "utf-8", null);
        webView.setWebViewClient(new MyBrowser());
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setTextZoom(100);
        webView.getSettings().setDisplayZoomControls(false);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new MyWebChromeClient());
        // Each setWebViewClient call replaces the previous client, so this anonymous client, set
        // last, handles every navigation.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String uri) {
                // Switches back to the tab layout without returning. The URI then falls through
                // the later checks to return false, so the WebView loads it as well.
                if (uri != null && uri.startsWith("app:showAnalysis")) {
                    linearLayoutWebView.setVisibility(View.GONE);
                    linearLayout.setVisibility(View.VISIBLE);
                }
                if (uri != null && uri.startsWith("app:openWindow")) {
                    if (Build.VERSION.SDK_INT > 18) {
                        // The page's getLocation() result comes back JSON-encoded, with
                        // surrounding quotes. For example, "\"a.::.b.::.c\"" is trimmed to
                        // a.::.b.::.c before it is passed on.
                        webView.evaluateJavascript("getLocation()", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {
                                try {
                                    if (s != null && !s.equals("")) {
                                        if (s.charAt(0) == '"' && s.charAt(s.length() - 1) == '"') {
                                            s = s.substring(1, s.length() - 1);
                                        }
                                        callNotificationFunction(s);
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
                } else if (uri != null && uri.startsWith("ios:openStore")) {
                    // Tries the store app first. If no activity handles market: URIs, the same
                    // listing opens over HTTPS.
                    final String appPackageName = getApplicationContext().getPackageName(); // getPackageName() from Context or Activity object
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                    }
                    return true;
                } else if (uri != null && uri.startsWith("ios:showPackages")) {
                    int course_id = 0;
                    if (user != null) {
                        course_id = user.getCourseId();
                    }
                    // Course ids above 4, or 0 when there is no user, pick between the in-app web
                    // page and the Packages screen.
                    if (course_id > 4) {
                        Intent intentObj = new Intent(getApplicationContext(), com.obvelia.medical.obvelia.WebView.class);
                        intentObj.putExtra("url", "https://medical.testprep.example/2018-neet-ss-packs/buy-best-neet-ss-online-test-series.php");
                        startActivity(intentObj);
                    } else {
                        Intent intentObj = new Intent(getApplicationContext(), Packages.class);
                        intentObj.putExtra("dashBoardType", "packages");
                        startActivity(intentObj);
                    }
                    return true;
                } else if (uri != null && uri.startsWith("share:share")) {
                    if (Build.VERSION.SDK_INT > 18) {
                        webView.evaluateJavascript("javascript:getShareString()", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {
                                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                                sharingIntent.setType("text/plain");
                                // Removes every double quote, inner ones included, and turns
                                // escaped \n pairs into real newlines. For example, "\"Score
                                // 90\\nRank 5\"" becomes two lines.
                                String shareBody = s.replace("\"", "").replace("\\n", "\n");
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

                // Returning false lets the WebView load any other URI itself.
                return false;
            }
        });

    }

    /**
     * Set to 1 once setTabs has started. It tells insertResponse to refresh the fragment instead
     * of rebuilding the tabs.
     */
    int tabSet = 0;

    /**
     * Every call makes a new adapter and binds it to the pager. tabSet is set before anything that
     * can throw, so even a failed build makes later replies refresh rather than rebuild.
     */
    public void setTabs() {
        try {
            tabSet = 1;
            adapter = new AnalysisTabAdapter(anaysisFragment, solutionFragment, getApplicationContext(), getSupportFragmentManager());
            pager.setAdapter(adapter);
            tabLayout.setupWithViewPager(pager);
            tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    int pos = tab.getPosition();
                    adapter.SetOnSelectView(tabLayout, pos);
                    positionTabSelected = pos;
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    int pos = tab.getPosition();
                    adapter.SetUnSelectView(tabLayout, pos);

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    positionTabSelected = tab.getPosition();
                }

            });
            // setupWithViewPager creates the tabs from the adapter, so the custom views can only
            // be attached after it.
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                tab.setCustomView(adapter.getTabView(i));
            }
            // The first tab is selected inside setupWithViewPager before this listener is
            // attached, so its selected look is applied here by hand.
            adapter.SetOnSelectView(tabLayout, 0);
        } catch (Exception e) {

        }
    }


    /**
     * If the solution detail is open, it is closed first. The same press then also moves to tab 0,
     * leaves, or closes the subject view, following the same rules as the later branches. Any
     * exception makes the press do nothing.
     */
    @Override
    public void onBackPressed() {
        try {
            if (solutionFragment != null && solutionFragment.relativeLayoutTwo != null && solutionFragment.relativeLayoutTwo.getVisibility() == View.VISIBLE) {
                solutionFragment.relativeLayoutTwo.setVisibility(View.GONE);
                solutionFragment.relativeLayout.setVisibility(View.VISIBLE);
                if (linearLayoutone.getVisibility() == View.VISIBLE) {
                    if (positionTabSelected != 0) {
                        if (pager != null) {
                            pager.setCurrentItem(0);
                        } else {
                            super.onBackPressed();
                        }
                    } else {
                        super.onBackPressed();
                    }
                } else {
                    second_layout_one.setVisibility(View.GONE);
                    linearLayoutone.setVisibility(View.VISIBLE);
                }

            } else if (linearLayoutone.getVisibility() == View.VISIBLE) {
                if (positionTabSelected != 0) {
                    if (pager != null) {
                        pager.setCurrentItem(0);
                    } else {
                        super.onBackPressed();
                    }
                } else {
                    super.onBackPressed();
                }
            } else {
                second_layout_one.setVisibility(View.GONE);
                linearLayoutone.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {

        }


    }

    @OnClick(R.id.toolbar_back)
    public void backPress() {
        onBackPressed();
    }

    /**
     * Both arrays are read before anything is written, so a missing key stores nothing. The
     * solution string is written before the subjects, so a failure while inserting the subjects
     * leaves the solutions stored.
     */
    public void insertResponseBackground(JSONObject response) {
        try {
            VolleyOperations volleyOperations = new VolleyOperations();
            JSONArray solutionsArray = response.getJSONArray("solutions");
            JSONArray subjectsArray = response.getJSONArray("subjects");
            String solution = volleyOperations.getSolution(solutionsArray, paperID);
            ArrayList<SolutionSubjects> solutionSubjects = volleyOperations.getSolutionSubjects(subjectsArray, paperID);
            dataHandlerAnalysis.insertSolution(solution, paperID);
            dataHandlerAnalysis.insertSubject(solutionSubjects, paperID);
        } catch (Exception e) {

        }
    }

    /**
     * Loads every URL inside the same view. setWebView1 replaces this client before any navigation
     * can use it.
     */
    public class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    public void callNotificationFunction(String s) {
        // split takes a regular expression. Parts 1 and 2 go to NotificationHelper, and part 0 is
        // ignored. For example, "x.::.y.::.z" passes "y" and "z". Fewer than three parts throws
        // ArrayIndexOutOfBoundsException.
        String[] result = s.split(".::.");
        NotificationHelper notificationHelper = new NotificationHelper();
        notificationHelper.nextIntent(result[1], result[2], this, 0, getApplicationContext());
    }

    /**
     * Any menu item finishes the activity.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        finish();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Registered as "AndroidApp" only below API 19. It is the path the page uses there to send
     * back the location string and the share text.
     */
    public class WebViewJavaScriptInterface {

        Context context;
        public WebViewJavaScriptInterface(Context context) {
            this.context = context;
        }

        @SuppressWarnings("unused")
        @JavascriptInterface
        public void receiveHtml(String html) {
            try {
                if (html != null && !html.equals("")) {

                    callNotificationFunction(html);
                }
            } catch (NullPointerException ne) {

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void receiveShareString(String string) {
            try {
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBody = string.replace("\"", "").replace("\\n", "\n");
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Subject Here");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share via"));
            } catch (NullPointerException ne) {

            } catch (Exception e) {

                e.printStackTrace();
            }
        }
    }

    /**
     * Confirms each alert right away and reports it as handled, so no alert dialog appears and the
     * script continues.
     */
    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            result.confirm();
            return true;
        }
    }

}
