/*
 * Shows the entry screen of one subject's MCQ modules and runs those modules inside an embedded
 * WebView. onCreate reads the subject from the launching intent and calls firstInforation, which
 * draws the screen at once from the McqStart row in the local database (if one exists) and then
 * refreshes it through getHTML; with no row it fetches from the server first. commonfunction fills
 * the question-bank, previous-year, bookmark and incorrect cards from an McqStart. A card tap runs
 * setWebView, which loads that module's stored HTML. The page talks back through app:, ios: and
 * share: URLs caught in shouldOverrideUrlLoading, and progress and page HTML are written back to
 * the database. mcqStart must be set before any card other than the question bank is tapped.
 */
package com.obvelia.medical.obvelia;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.google.firebase.iid.FirebaseInstanceId;
import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandlerPrepare;
import com.obvelia.medical.obvelia.Helper.CharacterCoding;
import com.obvelia.medical.obvelia.Helper.Connectivity;
import com.obvelia.medical.obvelia.Helper.HelperVolley;
import com.obvelia.medical.obvelia.Helper.IResult;
import com.obvelia.medical.obvelia.Helper.NetworkConnection;
import com.obvelia.medical.obvelia.Helper.TouchImageView;
import com.obvelia.medical.obvelia.Helper.VolleyOperations;
import com.obvelia.medical.obvelia.mcqTest.McqDialog;
import com.obvelia.medical.obvelia.model.McqStart;
import com.obvelia.medical.obvelia.model.McqTabValues;
import com.obvelia.medical.obvelia.model.User;
import com.obvelia.medical.obvelia.packages.Packages;
import com.obvelia.medical.obvelia.prepare.PrepareHelper;
import com.obvelia.medical.obvelia.prepare.Topic_Data_Activity;
import com.obvelia.medical.obvelia.util.TextViewSemiBold;
import com.obvelia.medical.obvelia.video.adapter.InfoFragment;
import com.obvelia.medical.obvelia.video.adapter.RelatedVideoFragment;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MCQBankTakeTest extends CommonActivity {

    public static int insidePosition;
    public static int outsidePosition;

    /**
     * Question-bank card text: "attempted/total Questions" while the module is online, otherwise
     * the module's paper date.
     */
    @BindView(R.id.question_bank_infor)
    TextView questionMcqInf;
    @BindView(R.id.question_bank_infor_bookmark)
    TextView bookMarkInf;
    /**
     * Previous-year card text, using the same "attempted/total Questions" or paper-date choice as
     * the question-bank card.
     */
    @BindView(R.id.prevoius_mcq_information)
    TextView previousMcqInf;
    @BindView(R.id.question_bank_infor_incorrect)
    TextView incorrectInf;

    /**
     * Hidden by commonfunction as soon as any McqStart has been drawn.
     */
    @BindView(R.id.progressBar2)
    ProgressBar progressBar;
    @BindView(R.id.mainLinear)
    LinearLayout mainLinear;
    /**
     * Shows the HTML of the chosen module; while it is visible, back presses are routed to the
     * page script.
     */
    @BindView(R.id.html_content)
    android.webkit.WebView webView;
    /**
     * Card list, hidden while a module page is open and shown again when the page closes.
     */
    @BindView(R.id.activity_mcqbank_take_test_linear)
    LinearLayout linearLayout;

    @BindView(R.id.mcq_take_test_incorrect_card)
    CardView incorrectCard;
    @BindView(R.id.mcq_take_test_prevoius_card)
    CardView previousYearQuesCard;

    @BindView(R.id.mcq_take_test_Ques_bank_card)
    CardView questionBankCard;
    @BindView(R.id.mcq_take_test_bookmark_card)
    CardView bookMarkCard;
    /**
     * Shows the server's newQuesAdded text, and only when that text is non-empty.
     */
    @BindView(R.id.no_of_modules)
    TextViewSemiBold no_of_modules;
    public User user;

    /**
     * Intent extra that opens a module page directly (1 question bank, 2 bookmarks, 3 incorrect)
     * instead of the cards on the first draw; reset to 0 once the page is closed.
     */
    int analysis;

    /**
     * Decrypted key sent with every server request from this screen.
     */
    String apiKey;

    public DatabaseHandlerPrepare databaseHandlerPrepare;

    /**
     * Set from the start response's subjectID and used by callDataFromApi; it stays 0 until a
     * start response arrives.
     */
    public int parentSubjectId;

    public int prevQuesOnline;

    /**
     * Question id exactly as the page returned it, surrounding quotes included.
     */
    String quesId;

    /**
     * Set to 0 when an ask-doubt request starts and to 1 once a question id arrives.
     */
    int updated = 0;

    /**
     * Intent extras shown in head1 and head respectively.
     */
    public String headInf, subHEadInf;

    @BindView(R.id.mcq_take_test_head)
    TextView head;
    @BindView(R.id.mcq_take_test_head1)
    TextView head1;
    /**
     * Shows the displayDate string from the start response.
     */
    @BindView(R.id.mcq_take_test_head2)
    TextView head2;
    /**
     * Status icons for the previous-year (check1) and question-bank (check2) cards, set by
     * showPreviousIcons and showCurrentIcon.
     */
    @BindView(R.id.activity_mcqbank_check1)
    ImageView check1;
    @BindView(R.id.activity_mcqbank_check2)
    ImageView check2;
    /**
     * Visible only when both bookmark and incorrect counts are non-zero.
     */
    @BindView(R.id.show)
    LinearLayout show;

    @BindView(com.obvelia.medicine.R.id.toolbar_back)ImageView toolbar_back;
    @BindView(R.id.share_layout)LinearLayout share_layout;

    SharedPreferences sharedPreferences;
    @BindView(com.obvelia.medicine.R.id.headertextid2) TextView textViewHead;
    @BindView(com.obvelia.medicine.R.id.relShimmer) RelativeLayout relShimmer;
    /**
     * Second WebView, above the cards, for the optional message HTML carried in McqStart.
     */
    @BindView(R.id.message) android.webkit.WebView message;
    /**
     * Hidden while a module page fills the screen and restored when it closes.
     */
    @BindView(R.id.header)LinearLayout header;
    /**
     * State of the current subject as last read from the database. It stays null until
     * firstInforation or the getHTML callback fills it. currentCard checks it for null.
     */
    McqStart mcqStart;
    public int subjectID;

    Typeface font;

    /**
     * Set to 1 whenever the launching extras contain the key "fromPrepare", whatever its value.
     */
    int fromPrepare;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mcqbank_take_test);
        ButterKnife.bind(MCQBankTakeTest.this);

        // The typeface, and the share button's visibility, are set together inside this try. If
        // the font asset fails to load, the share button keeps the visibility it has in the
        // layout.
        try {
            Typeface myfont = Typeface.createFromAsset(getApplicationContext().getAssets(),
                    "OpenSans-Regular.ttf");
            bookMarkInf.setTypeface(myfont);
            incorrectInf.setTypeface(myfont);
            previousMcqInf.setTypeface(myfont);
            questionMcqInf.setTypeface(myfont);
            head.setTypeface(myfont);
            head1.setTypeface(myfont);
            head2.setTypeface(myfont);
            textViewHead.setTypeface(myfont);
            share_layout.setVisibility(View.VISIBLE);

        } catch (Exception e) {
        }


        // Created before any request is sent, because the getHTML callback may need it to show the
        // profile dialog.
        mcqDialog = new McqDialog();

        toolbar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        sharedPreferences = getSharedPreferences("medicine", Context.MODE_PRIVATE);

        apiKey = ApplicationController.getInstance().getUserPropertiesObvelia().getDecryptApiKey();
        // Falls back to language 1 when nothing is stored; the value is passed to the up-next
        // lookups and to topic fetching.
        languageID = sharedPreferences.getInt(Constant.languageID, 1);
        databaseHandlerPrepare = new DatabaseHandlerPrepare();
        Intent intent = getIntent();

        Bundle bundle = intent.getExtras();
        // Callers pass the subject id as "subjectId" and the two headings as "headInf" and
        // "subHeadInf"; callFunction below launches this screen with exactly these keys.
        headInf = bundle.getString("headInf");
        subHEadInf = bundle.getString("subHeadInf");
        subjectID = bundle.getInt("subjectId");
        // Only the presence of the key is checked, so any value sets the flag.
        if (bundle.containsKey("fromPrepare")){
            fromPrepare = 1;
        }
        // Absent extra leaves analysis at 0, which makes commonfunction draw the card list.
        if(intent.hasExtra("analysis")){
            analysis = intent.getIntExtra("analysis", 0);

        }
        try {
            textViewHead.setText(bundle.getString("head"));
        } catch (Exception e) {
        }
        head.setText(subHEadInf);
        head1.setText(headInf);
        // font types
        font = Typeface.createFromAsset(getApplicationContext().getAssets(), "fontawesome-webfont.ttf");
        DataHandlerUser dataHandlerUser = new DataHandlerUser();
        if (getApplicationContext() != null) {
            user = dataHandlerUser.getUser(getApplicationContext());


            // without evaluateJavascript the pages call back through this interface
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                // Each WebView gets its own interface object. Both objects write into this
                // activity's fields (mcqStart, quesId, updated) and read currentWebView.
                webView.addJavascriptInterface(new WebViewJavaScriptInterface(getApplicationContext()), "AndroidApp");
                message.addJavascriptInterface(new WebViewJavaScriptInterface(getApplicationContext()), "AndroidApp");
            }
            // Runs only when a user record could be looked up, since the requests below read the
            // user's email and course.
            firstInforation();
        }

    }

    /**
     * True when the screen was drawn from cached data and still needs a server refresh.
     * commonfunction calls getHTML when it is set, and getHTML clears it first, so the refreshed
     * draw does not request again.
     */
    public boolean isBackground = false;

    public int languageID = 1;

    /**
     * Asks the server for a share link for this subject and hands the returned "url" text to the
     * system share chooser. Nothing happens without a connection. The progress dialog is dismissed
     * on both success and error, and a response without "url" closes it without sharing.
     */
    @OnClick(R.id.share_layout)
    public void shareMcq() {
        try {
            if (new NetworkConnection(getApplicationContext()).isConnectingToInternet()) {
                final ProgressDialog pd = ProgressDialog.show(MCQBankTakeTest.this, "", "Please Wait....", true);
                IResult mResultCallback = new IResult() {
                    @Override
                    public void notifySuccess(JSONObject response) {
                        pd.dismiss();
                        try {
                            Intent sendIntent = new Intent();
                            sendIntent.setAction(Intent.ACTION_SEND);
                            sendIntent.setType("text/plain");
                            // The literal two-character sequence backslash-n becomes a real line
                            // break, so "Try\nit" arrives in the share sheet as two lines.
                            String shareString = response.getString("url").replace("\\n", "\n");
                            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                            sendIntent.putExtra(Intent.EXTRA_TEXT, shareString);
                            startActivity(Intent.createChooser(sendIntent, "Share via"));
                        }catch (JSONException e){

                        }
                    }

                    @Override
                    public void notifyError(String requestType, VolleyError error) {
                        pd.dismiss();
                    }
                };
                HelperVolley helperVolley = new HelperVolley(mResultCallback, getApplicationContext());
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("value", "" + subjectID);
                params.put("helper","mcq");
                params.put("platform", "android");
                params.put("courseID", "" + user.getCourseId());
                params.put("email", user.getEmail());
                params.put("appName", Constant.appName);
                // The version is sent as the fixed string "28" on this request and on the start
                // request.
                params.put("version", "28");
                params.put("token", FirebaseInstanceId.getInstance().getToken());
                params.put("apiKey", apiKey);
                helperVolley.postDataVolleyJsonParams("POSTCALL", "https://web.mcqapp.example/share", params);

            }
        } catch (Exception e) {
        }
    }


    /**
     * Starts a topic fetch through PrepareHelper with this activity as the caller and no
     * Topic_Data_Activity. It uses parentSubjectId, so it relies on a start response having been
     * received.
     */
    public void callDataFromApi() {
        PrepareHelper helper = new PrepareHelper();
        helper.volleyTopics(getApplicationContext(), databaseHandlerPrepare, apiKey, parentSubjectId, (Topic_Data_Activity) null, null, MCQBankTakeTest.this, languageID);
    }


    @Override
    protected void onResume() {
        // Closes the profile dialog on return only when the shared flag reads 0. getHTML opens
        // that dialog only while the flag reads 1.
        if (mcqDialog != null && mcqDialog.getDialog() != null && mcqDialog.getDialog().isShowing() && Constant.notDetailsFiled == 0)
            mcqDialog.getDialog().dismiss();
        super.onResume();

    }
    /**
     * Chooses among three starts. A cached McqStart is drawn at once with isBackground set, so
     * commonfunction then asks the server for fresh data. With no cache but a connection, the
     * shimmer shows until getHTML answers. With neither, only a toast appears and the cards are
     * never filled.
     */
    public void firstInforation() {

        mcqStart = databaseHandlerPrepare.getMcqStart(subjectID);

        if (mcqStart != null) {
            isBackground = true;
            commonfunction(mcqStart, 0);
        } else if(Connectivity.isConnected(getApplicationContext())){
            mainLinear.setVisibility(View.GONE);
            relShimmer.setVisibility(View.VISIBLE);
            getHTML();
        }
        else {
            Toast.makeText(getApplicationContext(), " Please check your Internet connection ", Toast.LENGTH_SHORT).show();
        }

    }

    McqDialog mcqDialog;

    /**
     * Posts the user's email and the subject id to the start request. On success it records
     * parentSubjectId, may show the profile dialog, shows the new-question count and date, and
     * stores the parsed mcqVariables. It then redraws from the database. Any JSONException stops
     * the remaining steps; for example, a response without "displayDate" is never saved. The error
     * callback does nothing, so on a first load the shimmer stays.
     */
    public void getHTML() {
        // Cleared before the request so the commonfunction call in the callback does not start
        // another refresh.
        isBackground = false;
        IResult mResultCallback = new IResult() {
            @Override
            public void notifySuccess(JSONObject response) {
                VolleyOperations opp = new VolleyOperations();
                try {
                    parentSubjectId = response.getInt("subjectID");
                    // removeMayBeLater is passed to the dialog as its skip option, and the dialog
                    // appears only while Constant.notDetailsFiled is 1.
                    if (response.has("removeMayBeLater")) {
                        int option_skip = response.getInt("removeMayBeLater");
                        if (Constant.notDetailsFiled == 1) {
                            mcqDialog.completeYourProfile(MCQBankTakeTest.this, option_skip, user, Pref.Companion.getPrefs());
                        }
                    }

                    if (response.has("newQuesAdded")) {
                        String no_of_modulesString = response.getString("newQuesAdded");
                        if (!no_of_modulesString.equals("")) {
                            no_of_modules.setText(no_of_modulesString);
                            no_of_modules.setVisibility(View.VISIBLE);
                        }
                    }

                    head2.setText("" + response.getString("displayDate"));
                    McqStart mcqStart = opp.getMCQStart(response.getJSONObject("mcqVariables"));
                    // After inserting, the row is read back by subjectID, so the screen shows what
                    // the database holds rather than the freshly parsed object. A null read leaves
                    // the shimmer in place.
                    databaseHandlerPrepare.insertMcq(mcqStart);
                    MCQBankTakeTest.this.mcqStart = databaseHandlerPrepare.getMcqStart(subjectID);
                    if (MCQBankTakeTest.this.mcqStart != null) {
                        commonfunction(MCQBankTakeTest.this.mcqStart, 0);
                    }
                } catch (JSONException e) {
                }
            }

            @Override
            public void notifyError(String requestType, VolleyError error) {

            }
        };
        HelperVolley helperVolley = new HelperVolley(mResultCallback, getApplicationContext());
        try {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("email", user.getEmail());
            params.put("id", subjectID + "");

            params.put("platform", "android");
            params.put("version", "28");
            params.put("appName", Constant.appName);
            params.put("apiKey", apiKey);
            params.put("token", FirebaseInstanceId.getInstance().getToken());
            helperVolley.postDataVolleyJsonParams("POSTCALL", "https://web.mcqapp.example/mcq/start", params);

        } catch (Exception e) {
        }


    }

    /**
     * The previous-year module opens only when both its status and its online flag are 1. An
     * offline module shows its scheduled date, or a generic message when the date is empty. Any
     * other status shows the premium dialog, whose button (button 1) opens Packages.
     */
    @OnClick(R.id.mcq_take_test_prevoius_card)
    public void previousCard() {

        if (mcqStart.getPreviousYearStatus() == 1) {

            if (mcqStart.getPrevQuesOnline() == 1)
            {
                // The field is set as well as passed, because receiveHtml in the JavaScript
                // interface reads the field to decide where to save page HTML.
                currentWebView = 0;
                setWebView(0);
            }
            else {
                showDialog("Previous Year Questions for this subject are not yet live!", mcqStart.getPreviousYearPaperDate().equals("") ? "We will activate these previous year Questions soon" : "We will activate this questions on or before " + mcqStart.getPreviousYearPaperDate(), "close", 1, 2);

            }
        } else {
            showDialog("This module is available only for Premium subscribers.", "Want to check premium plans?", "View Plans", 0, 1);
        }
    }

    /**
     * No status check here; commonfunction hides this card, and the incorrect card, when their
     * counts are 0.
     */
    @OnClick(R.id.mcq_take_test_bookmark_card)
    public void bookmarkCard() {
        currentWebView = 2;
        setWebView(2);
    }

    @OnClick(R.id.mcq_take_test_incorrect_card)
    public void setIncorrectCard() {
        currentWebView = 3;
        setWebView(3);

    }

    /**
     * Module currently shown: 0 previous-year, 1 question bank, 2 bookmarks, 3 incorrect. Only
     * pages 0 and 1 have their HTML saved back.
     */
    int currentWebView = 0;

    /**
     * Same gate as previousCard but on the question-bank status and online flags, and nothing
     * happens while mcqStart is null.
     */
    @OnClick(R.id.mcq_take_test_Ques_bank_card)
    public void currentCard() {
        if (mcqStart != null) {
            if (mcqStart.getStatus() == 1) {

                if (mcqStart.getIsOnline() == 1) {
                    currentWebView = 1;
                    setWebView(1);
                } else {
                    String schedule_details = mcqStart.getPaperDate();
                    String finalDetail = "";
                    // An empty date or one containing "Coming" gives "This module will be live
                    // soon". showDialog sees "soon" in that title and shows the timer icon. A real
                    // date such as "12 March" gives the go-live sentence and the calendar icon.
                    if (schedule_details.equals("") || schedule_details.contains("Coming"))
                        finalDetail = "This module will be live soon";
                    else finalDetail = "This module will go live on " + mcqStart.getPaperDate();
                    showDialog(finalDetail, " Want to see the complete schedule?", "close", 1, 2);
                }

            } else {
                showDialog("This module is available only for Premium subscribers.", "Want to check premium plans?", "View Plans", 0, 1);
            }
        }
    }

    /**
     * Draws an McqStart. i = 1 marks a redraw after a module page closes and forces the card list
     * even if analysis is set. Otherwise a non-zero analysis opens that module page directly, and
     * analysis 0 fills every card, loads the message view and, when isBackground is set, asks the
     * server for fresh data.
     */
    public void commonfunction(McqStart start, int i) {
        relShimmer.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        mainLinear.setVisibility(View.VISIBLE);
        if (this.analysis != 0 && i != 1) {


            // With no bookmarks there is nothing to open, so both views are hidden and
            // LoginHelper.showToastActivityaBack is given the message and this activity.
            if (analysis == 2) {
                if (start.getBookMarkQuestions() == 0) {
                    webView.setVisibility(View.GONE);
                    mainLinear.setVisibility(View.GONE);
                    LoginHelper helper = new LoginHelper();
                    helper.showToastActivityaBack("No Bookmarks Found", MCQBankTakeTest.this, MCQBankTakeTest.this);
                } else
                    setWebView(analysis);
            }
            // This is a separate if, so analysis 2 also runs this chain, but neither branch
            // matches. Values outside 1 to 3 open no page and leave the cards unfilled.
            if (analysis == 3) {
                if (start.getIncorrectQuestions() == 0) {
                    webView.setVisibility(View.GONE);
                    mainLinear.setVisibility(View.GONE);
                    LoginHelper helper = new LoginHelper();
                    helper.showToastActivityaBack("No Incorrect Questions Found", MCQBankTakeTest.this, MCQBankTakeTest.this);
                }
                else
                    setWebView(analysis);
            }
            else if (analysis == 1) {

                setWebView(analysis);
            }
        } else {
            // Both cards are made visible first, so a redraw after data changes starts from a
            // known state before each is hidden again.
            previousYearQuesCard.setVisibility(View.VISIBLE);
            questionBankCard.setVisibility(View.VISIBLE);

            // Totals are compared as strings. "0" hides the card. Any other value draws its icon
            // and text, for example "12/40 Questions" while online, or the paper date while
            // offline.
            if (start.getTotalPreviousYearQuestions().equals("0")) {
                previousYearQuesCard.setVisibility(View.GONE);
            } else {
                showPreviousIcons(start);
                if (start.getPrevQuesOnline() == 1) {
                    previousMcqInf.setText(start.getAttemptedPreviousYearQuestions() + "/" + start.getTotalPreviousYearQuestions() + " Questions");
                } else previousMcqInf.setText(start.getPreviousYearPaperDate());
            }

            if (start.getBookMarkQuestions() == 0) {
                bookMarkCard.setVisibility(View.GONE);
            } else {
                bookMarkCard.setVisibility(View.VISIBLE);
                bookMarkInf.setText(start.getBookMarkQuestions() + " Questions");
            }

            if (start.getIncorrectQuestions() == 0) {
                incorrectCard.setVisibility(View.GONE);
            } else {
                incorrectCard.setVisibility(View.VISIBLE);
                incorrectInf.setText(start.getIncorrectQuestions() + " Questions");
            }


            // The question-bank card becomes INVISIBLE, which still takes up its space in the
            // layout, whereas the other cards use GONE.
            if (start.getTotalMCQQuestions() == null || start.getTotalMCQQuestions().equals("0")) {
                questionBankCard.setVisibility(View.INVISIBLE);
            }

            if (start.getBookMarkQuestions() != 0 && start.getIncorrectQuestions() != 0) {
                show.setVisibility(View.VISIBLE);
            } else {
                show.setVisibility(View.GONE);
            }


            // Color 0 is fully transparent, so the screen behind shows through the message page.
            message.setBackgroundColor(0);
            if (start.getMessage() != null && !start.getMessage().equals("")) {
                message.clearCache(true);
                message.clearHistory();

                // Loaded with the asset folder as base URL, so relative references in the message
                // HTML resolve against the app's assets.
                message.loadDataWithBaseURL("file:///android_asset/", start.getMessage(), "text/html", "utf-8", null);
                message.setWebViewClient(new MyBrowser());

                message.getSettings().setLoadsImagesAutomatically(true);
                message.getSettings().setJavaScriptEnabled(true);
                message.getSettings().setBuiltInZoomControls(true);
                message.getSettings().setDisplayZoomControls(false);
                message.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
                message.setWebViewClient(new WebViewClient());
                message.setWebChromeClient(new MyWebChromeClient());
                // Each setWebViewClient call replaces the one before it, so this client is the one
                // in effect. It returns true for every URL, so the message page never navigates
                // away. Only the packages and share links trigger any action.
                message.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {

                        if (url != null && url.startsWith("ios:showPackages")) {
                            Intent intent = new Intent(getApplicationContext(), Packages.class);
                            intent.putExtra("dashBoardType", "packages");
                            startActivity(intent);

                        } else if (url != null && url.startsWith("share:share")) {
                            // evaluateJavascript exists from API 19 up, which is why the test is
                            // "greater than API 18". Below that, getShareString1() is run instead,
                            // and any result has to come back through the AndroidApp interface's
                            // receiveShareString.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
                                message.evaluateJavascript("javascript:getShareString()", new ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String s) {
                                        Intent sendIntent = new Intent();
                                        sendIntent.setAction(Intent.ACTION_SEND);
                                        sendIntent.setType("text/plain");
                                        // evaluateJavascript returns a JSON-encoded value. Every
                                        // double quote is stripped and escaped \n pairs become
                                        // line breaks, so "\"Hi\\nall\"" becomes "Hi", newline,
                                        // "all". Quotes inside the text are removed too.
                                        String shareString = s.replace("\"", "");
                                        shareString = shareString.replace("\\n", "\n");
                                        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                                        sendIntent.putExtra(Intent.EXTRA_TEXT, shareString);
                                        startActivity(Intent.createChooser(sendIntent, "Share via"));

                                    }
                                });

                            } else {
                                message.loadUrl("javascript:getShareString1();");
                            }


                        }
                        return true;
                    }
                });

            } else {

                // No message text means the message view takes no space at all.
                message.setVisibility(View.GONE);


            }
            showCurrentIcon(start);
            if (start.getIsOnline() == 1)
                questionMcqInf.setText(start.getAttemptedMCQQuestions() + "/" + start.getTotalMCQQuestions() + " Questions");
            else questionMcqInf.setText(start.getPaperDate());
            // Set only when this draw came from cache or after a page closed; getHTML clears it
            // before its own redraw.
            if (isBackground) {
                getHTML();
            }
        }
    }

    /**
     * Methods the page scripts call by name through "AndroidApp"; it is registered in onCreate
     * only below API 19. They mirror the evaluateJavascript callbacks in setWebView.
     */
    public class WebViewJavaScriptInterface {

        Context context;

        public WebViewJavaScriptInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void makeToast(String message, boolean lengthLong) {
            Toast.makeText(context, message, (lengthLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT)).show();
        }

        @JavascriptInterface
        public void receivePhone() {

        }

        @JavascriptInterface
        public void hello() {

        }

        /**
         * Receives a module page's HTML, unescapes it and saves it by the activity's
         * currentWebView: 0 goes to the previous-year row, 1 to the current-year row. Here the
         * value arrives as a plain string argument, so unlike the evaluateJavascript path no
         * surrounding quotes are cut off.
         */
        @JavascriptInterface
        public void receiveHtml(String html) {
            try {
                html = CharacterCoding.unescapeJava(html);
                if (html != null && !html.equals("")) {
                    if (currentWebView == 0) {
                        mcqStart.setPreviousYearHtml(html);
                        databaseHandlerPrepare.updateMCQStartPreviousYearAll(subjectID, mcqStart);
                    }
                    if (currentWebView == 1) {
                        mcqStart.setHtmlContent(html);
                        databaseHandlerPrepare.updateMcqStartCurrentYear(subjectID, mcqStart);
                    }

                }

            } catch (NullPointerException e) {
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Keeps the raw id in quesId and opens the Ask Doubt page for the id. Surrounding quotes
         * are removed only when both ends have one: "\"123\"" becomes 123, and 123 stays
         * unchanged. The paper id is always "0" here.
         */
        @JavascriptInterface
        public void receiveQuesID(String quesId2) {
            quesId = quesId2;
            updated = 1;
            quesId2 = quesId2.charAt(0) == '"' && quesId2.charAt(quesId2.length() - 1) == '"' ? quesId2.substring(1, quesId2.length() - 1) : quesId2;

            Intent intent = new Intent(getApplicationContext(), WebView1.class);
            intent.putExtra("name", "Ask Doubt");
            intent.putExtra("quesId", quesId2);
            intent.putExtra("paperId", "0");
            startActivity(intent);
        }

        @JavascriptInterface
        public void getImgSrc(String imageUrl) {
            // The first and last characters are always dropped, on the assumption that the value
            // arrives quoted.
            imageUrl = imageUrl.substring(1, imageUrl.length() - 1);

            final Dialog customDialog = new Dialog(MCQBankTakeTest.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            customDialog.setContentView(R.layout.image_dialog);
            customDialog.show();
            TouchImageView image = customDialog.findViewById(R.id.image);
            try {
                Picasso.with(getApplicationContext()).load(imageUrl).into(image);
            } catch (RuntimeException e) {
            }
            // Zoom on the full-screen image is capped at four times.
            image.setMaxZoom(4f);
        }

        /**
         * Same handling as the share callbacks in commonfunction and setWebView: every quote is
         * stripped and escaped \n pairs become line breaks before the chooser opens.
         */
        @JavascriptInterface
        public void receiveShareString(String shareString) {
            try {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                shareString = shareString.replace("\"", "");
                shareString = shareString.replace("\\n", "\n");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareString);
                startActivity(Intent.createChooser(sendIntent, "Share via"));

            } catch (NullPointerException e) {
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Loads one module's stored HTML into the main WebView and installs the URL handler through
     * which the page drives the screen. The parameter hides the field of the same name. The
     * callbacks inside read this final parameter, while the JavaScript interface reads the field,
     * so card handlers set both.
     */
    public void setWebView(final int currentWebView) {
        try {
            String summary = "";
            header.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            linearLayout.setVisibility(View.GONE);

            // Value 0 is handled by this separate if and then matches nothing in the chain below,
            // so its HTML is kept. Values outside 0 to 3 load "<!DOCTYPE html>" alone, an empty
            // page.
            if (currentWebView == 0) {
                summary = "<!DOCTYPE html>" + mcqStart.getPreviousYearHtml();
            }
            if (currentWebView == 1) {
                summary = "<!DOCTYPE html>" + mcqStart.getHtmlContent();
            } else if (currentWebView == 2) {
                summary = "<!DOCTYPE html>" + mcqStart.getBookMarkQuestionText();
            } else if (currentWebView == 3) {
                summary = "<!DOCTYPE html>" + mcqStart.getIncorrectText();

            }

            webView.getSettings().setJavaScriptEnabled(true);
            // Cache and history are cleared before each load, so a newly opened module starts
            // without the previous module's page history.
            webView.clearCache(true);
            webView.clearHistory();
            webView.loadDataWithBaseURL("file:///android_asset/", summary, "text/html", "utf-8", null);
            webView.setWebViewClient(new MyBrowser());

            webView.getSettings().setLoadsImagesAutomatically(true);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setDisplayZoomControls(false);
            webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            webView.setWebViewClient(new WebViewClient());
            webView.setWebChromeClient(new MyWebChromeClient());
            // Page text is kept at 100 percent zoom.
            webView.getSettings().setTextZoom(100);
            // This client replaces the two set just above. Every URL the page tries to open passes
            // through shouldOverrideUrlLoading below.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(android.webkit.WebView view, String url) {
                    try {
                        super.onPageFinished(view, url);
                    } catch (Exception e) {
                    }
                }


                @Override
                public void onReceivedError(android.webkit.WebView view, int errorCode, String description, String failingUrl) {
                    try {
                        // A load error runs the activity's back handling, which asks the page via
                        // backButtonFromAndroid whether to close.
                        onBackPressed();
                    } catch (Exception e) {

                    }
                }

                // Dispatches on the URL prefix. Recognised prefixes return true and the WebView
                // does not navigate; any other URL returns false and the WebView loads it
                // normally.
                @Override
                public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {

                    if (url != null && url.startsWith("app:openVideoSolution")) {

                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
                            // The page's openVideoSolution() returns the video id and the question
                            // id joined. For example "\"55.::.901\"" is unquoted and split into
                            // ["55", "901"]. The video id goes into the static Constant.videoID
                            // and into both subjectId and uniqueId, and paper mode 1 is flagged.
                            // If split[1] does not exist, the exception is swallowed and no video
                            // opens.
                            webView.evaluateJavascript("openVideoSolution()", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String s) {
                                    try {
                                        if (s.charAt(0) == '"' && s.charAt(s.length() - 1) == '"') {
                                            s = s.substring(1, s.length() - 1);
                                        }
                                        // video id and question id are joined by ".::."
                                        String[] split = s.split(".::.");
                                        final Intent intent = new Intent(getApplicationContext(), VideoActivity.class);

                                        Constant.videoID = split[0];
                                        Constant.paperIs = 1;
                                        Topic_Data_Activity.refresh = 0;
                                        intent.putExtra("subjectId", split[0]);
                                        intent.putExtra("uniqueId", split[0]);
                                        intent.putExtra("paper", "1");
                                        intent.putExtra("quesID", split[1]);

                                        startActivity(intent);
                                    } catch (Exception e) {
                                    }
                                }
                            });


                        }
                    } else if (url != null && url.startsWith("app:openNextModule")) {
                        mainLinear.setVisibility(View.GONE);
                        relShimmer.setVisibility(View.VISIBLE);
                        ArrayList<McqTabValues> upNext = databaseHandlerPrepare.getUpNext(subjectID + "", languageID);
                        if (upNext != null && upNext.size() > 0) {
                            Log.d("mcqBankTakeTest", "" + upNext.get(0).getStatus());
                            if (upNext.get(0).getStatus() != 0) {
                                callFunction(upNext.get(0));
                            } else finish();
                        } else {
                            callDataFromApi();
                        }

                    } else if (url != null && url.startsWith("ios:saveToDB")) {

                        // one more question attempted, capped at the total
                        if (currentWebView == 0) {
                            int attPre = 0;
                            try {
                                attPre = Integer.parseInt(mcqStart.getAttemptedPreviousYearQuestions());
                                attPre = Integer.parseInt(mcqStart.getAttemptedPreviousYearQuestions()) < Integer.parseInt(mcqStart.getTotalPreviousYearQuestions()) ? Integer.parseInt(mcqStart.getAttemptedPreviousYearQuestions()) + 1 : attPre;
                                mcqStart.setAttemptedPreviousYearQuestions(attPre + "");
                                previousMcqInf.setText(mcqStart.getAttemptedPreviousYearQuestions() + "/" + mcqStart.getTotalPreviousYearQuestions() + " Questions");
                                showPreviousIcons(mcqStart);
                            } catch (Exception e) {
                            }
                        }
                        if (currentWebView == 1) {
                            int attCu = 0;
                            try {
                                attCu = Integer.parseInt(mcqStart.getAttemptedMCQQuestions());
                                attCu = Integer.parseInt(mcqStart.getAttemptedMCQQuestions()) < Integer.parseInt(mcqStart.getTotalMCQQuestions()) ? Integer.parseInt(mcqStart.getAttemptedMCQQuestions()) + 1 : attCu;
                                mcqStart.setAttemptedMCQQuestions(attCu + "");
                                questionMcqInf.setText(mcqStart.getAttemptedMCQQuestions() + "/" + mcqStart.getTotalMCQQuestions() + " Questions");
                                showCurrentIcon(mcqStart);
                            } catch (Exception e) {
                            }
                        }
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
                            // The page's current HTML is read back, unescaped, and its first and
                            // last characters (the JSON quotes) are cut off. It is stored for
                            // modules 0 and 1 only. The same mcqStart, now holding the raised
                            // count, is passed to the update method.
                            webView.evaluateJavascript("getHtml();", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String html) {
                                    html = CharacterCoding.unescapeJava(html);
                                    html = html.substring(1, html.length() - 1);
                                    if (html != null && !html.equals("")) {
                                        if (currentWebView == 0) {
                                            mcqStart.setPreviousYearHtml(html);
                                            databaseHandlerPrepare.updateMCQStartPreviousYearAll(subjectID, mcqStart);
                                        }
                                        if (currentWebView == 1) {
                                            mcqStart.setHtmlContent(html);
                                            databaseHandlerPrepare.updateMcqStartCurrentYear(subjectID, mcqStart);

                                        }

                                    }
                                }
                            });

                        } else {
                            webView.loadUrl("javascript:getHtml1();");
                        }

                    } else if (url != null && url.startsWith("ios:closeView")) {


                        // Closing the page restores the card list. analysis is reset so
                        // commonfunction draws cards, and isBackground makes it refresh from the
                        // server afterwards.
                        webView.setVisibility(View.GONE);
                        linearLayout.setVisibility(View.VISIBLE);

                        header.setVisibility(View.VISIBLE);
                        isBackground = true;
                        analysis = 0;
                        commonfunction(mcqStart, 1);

                    } else if (url != null && url.startsWith("app:zoomImage")) {

                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {


                            // The image URL comes back JSON-quoted and is unquoted first. URLs
                            // ending in ".gif" load through Glide; anything else loads through
                            // Picasso with a placeholder. The four-times zoom cap is applied in
                            // the Picasso branch.
                            webView.evaluateJavascript("getImgSrc();", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String imageUrl) {
                                    imageUrl = imageUrl.substring(1, imageUrl.length() - 1);
                                    final Dialog customDialog = new Dialog(MCQBankTakeTest.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                                    customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    customDialog.setContentView(R.layout.image_dialog);
                                    customDialog.show();
                                    TouchImageView image = customDialog.findViewById(R.id.image);
                                    if (imageUrl.endsWith(".gif")) {
                                        try {
                                            Glide.with(getApplicationContext()).load(imageUrl).into(image);
                                        } catch (RuntimeException e) {
                                        }
                                    } else {

                                        try {
                                            Picasso.with(getApplicationContext())
                                                    .load(imageUrl)
                                                    .placeholder(R.drawable.progress_image)
                                                    .into(image);
                                        } catch (RuntimeException e) {
                                        }
                                        image.setMaxZoom(4f);
                                    }


                                }
                            });
                        } else {
                            webView.loadUrl("javascript:getImgSrc1();");
                        }
                    } else if (url != null && url.startsWith("ios:askDoubt")) {

                        updated = 0;
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
                            // An empty result opens nothing and leaves updated at 0. Otherwise
                            // this mirrors receiveQuesID in the JavaScript interface.
                            webView.evaluateJavascript("getQuesID();", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String quesId2) {
                                    if (quesId2 != null && !quesId2.equals("")) {
                                        quesId = quesId2;
                                        updated = 1;
                                        quesId2 = quesId2.charAt(0) == '"' && quesId2.charAt(quesId2.length() - 1) == '"' ? quesId2.substring(1, quesId2.length() - 1) : quesId2;
                                        Intent intent = new Intent(getApplicationContext(), WebView1.class);
                                        intent.putExtra("name", "Ask Doubt");
                                        intent.putExtra("quesId", quesId2);
                                        intent.putExtra("paperId", "0");
                                        startActivity(intent);
                                    }
                                }
                            });

                        } else {
                            webView.loadUrl("javascript:getQuesID1();");
                        }

                    } else if (url != null && url.startsWith("ios:saveBookmarkToDB")) {
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
                            webView.evaluateJavascript("getHtml();", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String html) {
                                    html = CharacterCoding.unescapeJava(html);
                                    html = html.substring(1, html.length() - 1);
                                    if (html != null && !html.equals("")) {
                                        if (currentWebView == 0) {
                                            mcqStart.setPreviousYearHtml(html);
                                            databaseHandlerPrepare.updateMCQStartPreviousYearAll(subjectID, mcqStart);
                                        }
                                        if (currentWebView == 1) {
                                            mcqStart.setHtmlContent(html);
                                            databaseHandlerPrepare.updateMcqStartCurrentYear(subjectID, mcqStart);
                                        }

                                    }
                                }
                            });

                        } else {
                            webView.loadUrl("javascript:getHtml1();");
                        }
                    } else if (url != null && url.startsWith("ios:showPackages")) {
                        try {
                            Intent intent = new Intent(getApplicationContext(), Packages.class);
                            intent.putExtra("dashBoardType", "packages");
                            startActivity(intent);
                        } catch (Exception e) {

                        }

                    } else if (url != null && url.startsWith("share:share")) {
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
                            webView.evaluateJavascript("javascript:getShareString()", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String s) {
                                    Intent sendIntent = new Intent();
                                    sendIntent.setAction(Intent.ACTION_SEND);
                                    sendIntent.setType("text/plain");
                                    String shareString = s.replace("\"", "");
                                    shareString = shareString.replace("\\n", "\n");
                                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                                    sendIntent.putExtra(Intent.EXTRA_TEXT, shareString);
                                    startActivity(Intent.createChooser(sendIntent, "Share via"));

                                }
                            });

                        } else {
                            webView.loadUrl("javascript:getShareString1();");
                        }
                    } else return false;
                    return true;
                }

            });
        } catch (Exception e) {
        }
    }

    /**
     * Shows a bottom-anchored, dimmed dialog. When icon is 1, the icon is a timer if the title
     * contains "soon" and a calendar otherwise, and the action text is replaced by "View FAQs", so
     * head3_string is not shown. Any other icon shows the premium ribbon. button 1 opens Packages;
     * any other value opens the FAQ page for the user's course.
     */
    public void showDialog(String head1_string, String head2_string, String head3_string, int icon, final int button) {
        if (getApplicationContext() != null) {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            // The window's current attributes are copied first, so only width, height, gravity and
            // animation change when they are written back below.
            lp.copyFrom(dialog.getWindow().getAttributes());
            dialog.setContentView(R.layout.premium_users_pop_up);

            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            lp.windowAnimations = R.style.DialogAnimation;
            dialog.getWindow().setAttributes(lp);
            ImageView image = (dialog.findViewById(R.id.icon));
            TextView head1 = (TextView) dialog.findViewById(R.id.head1);
            TextView head2 = (TextView) dialog.findViewById(R.id.head2);
            TextView head3 = (TextView) dialog.findViewById(R.id.head3);
            TextView head4 = (TextView) dialog.findViewById(R.id.head4);
            head1.setText(head1_string);
            head2.setText(head2_string);
            head3.setText(head3_string);
            try {
                Typeface mycustomfont = Typeface.createFromAsset(getApplicationContext().getAssets(), "OpenSans-Regular.ttf");
                head1.setTypeface(mycustomfont);
                head2.setTypeface(mycustomfont);
                head3.setTypeface(mycustomfont);
                head4.setTypeface(mycustomfont);
            } catch (Exception e) {
            }
            if (icon == 1) {
                if (head1_string.contains("soon"))
                    image.setImageResource(R.drawable.coming_soon_timer);
                else image.setImageResource(R.drawable.date_cal);
            } else image.setImageResource(R.drawable.ribbon_premium);
            if (icon == 1) head3.setText("View FAQs");

            head3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (button == 1) {
                        dialog.dismiss();
                        Intent intent = new Intent(getApplicationContext(), Packages.class);
                        intent.putExtra("dashBoardType", "packages");

                        startActivity(intent);
                    } else {
                        // Courses 1 to 4 each have a FAQ page; any other course id opens the page
                        // with an empty URL. A null user leaves the dialog open and does nothing.
                        if (user != null) {
                            String faq_url = "";
                            int courseID = user.getCourseId();
                            if (courseID == 1)
                                faq_url = "https://medical.mcqapp.example/faqs.php";
                            else if (courseID == 2)
                                faq_url = "https://medical.mcqapp.example/dental-faqs.php";
                            else if (courseID == 3)
                                faq_url = "https://medical.mcqapp.example/fmge-faqs.php";
                            else if (courseID == 4)
                                faq_url = "https://medical.mcqapp.example/super-speciality/921-neet-ss-vital-pack-complete-schedule.html";
                            dialog.dismiss();
                            Intent intent = new Intent(getApplicationContext(), WebView.class);
                            intent.putExtra("url", faq_url);
                            startActivity(intent);
                        }
                    }
                }
            });
            head4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });


            WindowManager.LayoutParams wlmp = dialog.getWindow().getAttributes();
            // The dim flag is OR-ed into the existing flags so the other window flags are kept,
            // and the area behind is darkened to 60 percent.
            wlmp.flags = wlmp.flags | WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            wlmp.dimAmount = 0.6f;
            dialog.getWindow().setAttributes(wlmp);
            dialog.getWindow().setBackgroundDrawableResource(R.color.grey);
            dialog.show();
        }
    }

    /**
     * Sets the previous-year card icon. Premium and online: completed when the attempted and total
     * strings are equal (for example "40" and "40"), play when attempted parses to 0, and pause
     * otherwise. Premium but offline: the icon is hidden. Not premium: stop.
     */
    public void showPreviousIcons(McqStart mcqStart) {
        previousYearQuesCard.setVisibility(View.VISIBLE);
        if (mcqStart.getPreviousYearStatus() == 1) {

            if (mcqStart.getPrevQuesOnline() == 1) {
                if (mcqStart.getTotalPreviousYearQuestions().equals(mcqStart.getAttemptedPreviousYearQuestions())) {
                    check1.setImageResource(R.drawable.completed);
                } else if (Integer.parseInt(mcqStart.getAttemptedPreviousYearQuestions()) == 0)
                    check1.setImageResource(R.drawable.play);
                else
                    check1.setImageResource(R.drawable.pause);

            } else {
                check1.setVisibility(View.GONE);
            }
        } else {
            check1.setImageResource(R.drawable.stop);
        }


    }

    /**
     * Same rules as showPreviousIcons for the question-bank card, except that a zero count shows
     * play_prepare and the card's visibility is left alone.
     */
    public void showCurrentIcon(McqStart mcqStart) {
        if (mcqStart.getStatus() == 1) {

            if (mcqStart.getIsOnline() == 1) {
                if (mcqStart.getTotalMCQQuestions().equals(mcqStart.getAttemptedMCQQuestions())) {
                    check2.setImageResource(R.drawable.completed);
                } else if (Integer.parseInt(mcqStart.getAttemptedMCQQuestions()) == 0)
                    check2.setImageResource(R.drawable.play_prepare);
                else
                    check2.setImageResource(R.drawable.pause);

            } else {
                check2.setVisibility(View.GONE);
            }
        } else {
            check2.setImageResource(R.drawable.stop);
        }


    }


    /**
     * Lets the WebView load every URL itself. In both places it is used, it is replaced right
     * after by another client.
     */
    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
            return false;
        }

        @Override
        public void onPageFinished(android.webkit.WebView view, final String url) {

        }

    }


    /**
     * Chrome client shared by both WebViews; its only role is answering JavaScript alerts.
     */
    private class MyWebChromeClient extends WebChromeClient {

        /**
         * The alert is confirmed at once and handled here, so the page's script is not left
         * waiting on it.
         */
        @Override
        public boolean onJsAlert(android.webkit.WebView view, String url, String message, final JsResult result) {
            // Returning true tells the WebView the alert was handled, so no alert dialog appears
            // and the message text is dropped.
            result.confirm();
            return true;
        }
    }

    @Override
    public void onBackPressed() {
        // While a module page is showing, the page decides whether back closes it. Any other
        // answer keeps the page open, and the system back action is not run. With the card list
        // showing, back behaves normally.
        if (webView.getVisibility() == View.VISIBLE) {
                // the page answers "1" when it lets the question view close
                if (webView != null && Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {


                    webView.evaluateJavascript("backButtonFromAndroid()", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                            try {
                                // evaluateJavascript returns JSON, so this matches a numeric 1. A
                                // string "1" would arrive as "\"1\"" and would not match.
                                if (s.equals("1")) {

                                    webView.setVisibility(View.GONE);
                                    linearLayout.setVisibility(View.VISIBLE);

                                    header.setVisibility(View.VISIBLE);
                                    isBackground = true;
                                    if (mcqStart != null) {
                                        analysis = 0;
                                        commonfunction(mcqStart, 1);
                                    }
                                }
                            } catch (Exception e) {
                            }
                        }
                    });

                }
        } else
            super.onBackPressed();
    }

    /**
     * Opens an up-next item and finishes this screen. "video" clears the static info and
     * related-video state and, if all four exist, VideoActivity's bitrate, speed and resolution
     * collections. "mcq" opens a fresh copy of this screen without analysis or fromPrepare extras,
     * so it starts on the card list. Any other function opens nothing.
     */
    public void callFunction(final McqTabValues values) {
        try {
            if (values.getFunction().equals("video")) {
                final Intent intent = new Intent(getApplicationContext(), VideoActivity.class);
                intent.putExtra("subjectId", values.getId() + "");
                intent.putExtra("paper", "0");
                Constant.videoID = values.getId() + "";
                Constant.paperIs = 0;
                InfoFragment.infomation = "";
                RelatedVideoFragment.relatedVideosTreeMap = null;
                InfoFragment.infomation = "";
                RelatedVideoFragment.relatedVideosTreeMap = null;

                try {
                    if (VideoActivity.bitrate != null && VideoActivity.hashMap != null && VideoActivity.speedArray != null && VideoActivity.resolutions != null) {
                        VideoActivity.bitrate.clear();
                        VideoActivity.hashMap.clear();
                        VideoActivity.speedArray.clear();
                        VideoActivity.resolutions.clear();
                    }
                } catch (Exception e) {
                }
                startActivity(intent);
                finish();
            }
            if (values.getFunction().equals("mcq")) {
                Intent intent = new Intent(getApplicationContext(), MCQBankTakeTest.class);
                intent.putExtra("subjectId", values.getId());
                // The heading is the part of the name before the separator, so "Anatomy.::.Part 1"
                // gives "Anatomy".
                intent.putExtra("headInf", values.getName().split(".::.")[0]);
                intent.putExtra("subHeadInf", values.getTopicName());
                intent.putExtra("head", Topic_Data_Activity.stringName);
                startActivity(intent);
                finish();
            }

        } catch (Exception e) {
        }

    }
    /**
     * Re-reads the up-next list after topics have been fetched. A non-zero status opens the first
     * item. A status of 0 does nothing, so the shimmer shown by openNextModule stays. An empty
     * list runs the back handling, which asks an open module page whether to close.
     */
    public void setDataAfterApi() {
        ArrayList<McqTabValues> upNext = databaseHandlerPrepare.getUpNext(subjectID + "", languageID);
        if (upNext != null && upNext.size() > 0) {
            if (upNext.get(0).getStatus() != 0) {

                callFunction(upNext.get(0));

            }
        } else onBackPressed();
    }

}
