/*
 * Shows the analysis screen for one finished test paper, filled from the local database and from
 * the host `Analysis` screen. `onCreateView` reads the paper id from the activity intent, loads
 * the chart titles and draws the first graph as three animated bars. When `analysis` is set, it
 * also prepares the bottom dialog and the rank seek bar, then calls `getAnalysis`, which calls
 * `setData` to fill scores, rank, leaderboard, videos and the promo web page. Taps on a bar show a
 * tooltip built from labels that `drawChart` stores, and picking a title in the filter dialog
 * redraws the chart for that graph.
 */
package com.obvelia.medical.obvelia.testSeries.fragments;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerAnalysis;
import com.obvelia.medical.obvelia.DatabaseOperations.DataProvider;
import com.obvelia.medical.obvelia.Helper.Connectivity;
import com.obvelia.medical.obvelia.Helper.ProgressBarAnimation;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.adapters.LeaderBoardAdapter;
import com.obvelia.medical.obvelia.adapters.VideoArrAdapter;
import com.obvelia.medical.obvelia.model.AnalysisGraphTitles;
import com.obvelia.medical.obvelia.model.AnalysisGraphValues;
import com.obvelia.medical.obvelia.model.ChartData;
import com.obvelia.medical.obvelia.model.LeaderBoard;
import com.obvelia.medical.obvelia.model.OverallAnalysis;
import com.obvelia.medical.obvelia.model.RankAnalysisTable;
import com.obvelia.medical.obvelia.model.SubjectWiseAnalysis;
import com.obvelia.medical.obvelia.model.User;
import com.obvelia.medical.obvelia.notification.NotificationHelper;
import com.obvelia.medical.obvelia.packages.Packages;
import com.obvelia.medical.obvelia.prepare.Prepare_Activity;
import com.obvelia.medical.obvelia.testSeries.Analysis;
import com.obvelia.medical.obvelia.testSeries.adapter.SelectStateAdapter;
import com.obvelia.medical.obvelia.util.TextViewSemiBold;
import com.tomergoldst.tooltips.ToolTip;
import com.tomergoldst.tooltips.ToolTipsManager;
import com.warkiz.widget.IndicatorSeekBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;

import org.json.JSONObject;

/**
 * The host must assign the public `analysis` field before the view is created, and its activity
 * intent must carry a "paperId" extra; without `analysis` only the fonts and the first chart are
 * set up.
 */
public class AnaysisFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    /**
     * Static, so it is shared by every instance: reset to "Score" on each view creation and
     * replaced by the title picked in `relLabels`.
     */
    public static String filterString;
    private static final String ARG_PARAM2 = "param2";
    String aes;
    @BindView(R.id.correct_text)
    TextView correct_text;
    @BindView(com.obvelia.medicine.R.id.name)
    TextView name;
    @BindView(R.id.name2)
    TextView name2;
    @BindView(R.id.logout)
    TextView logout;
    @BindView(R.id.incorrect_text)
    TextView incorrect_text;
    @BindView(R.id.score_text)
    TextView score_text;
    @BindView(R.id.accuracy_text)
    TextView accuracy_text;
    @BindView(R.id.attempted_text)
    TextView attempted_text;
    @BindView(R.id.correct_txt)
    TextView correct_txt_rank;
    @BindView(R.id.time_text)
    TextView time_text;
    @BindView(R.id.incorrect_txt)
    TextView incorrect_txt_rank;
    @BindView(R.id.you)
    TextView you;
    @BindView(R.id.promo)
    WebView promo;
    @BindView(R.id.topper)
    TextView topper;
    @BindView(R.id.textView61)
    TextView textView61;
    @BindView(R.id.rank_txt)
    TextView rank_txt_rank;
    @BindView(R.id.marks)
    TextView marks;
    @BindView(R.id.average)
    TextView average;
    @BindView(R.id.outOf)
    TextView outOf;
    @BindView(R.id.marks_txt)
    TextView marks_text_rank;
    @BindView(R.id.topper_marks_txt)
    TextView topper_marks_txt;
    @BindView(R.id.tvProgress)
    TextView progress;
    @BindView(R.id.rank)
    TextView rank;
    @BindView(R.id.percentage)
    TextView percentage;
    @BindView(R.id.ques_ans_txt)
    TextViewSemiBold ques_ans_txt;
    @BindView(R.id.ques_ans_title_txt1)
    TextView text12;
    @BindView(R.id.ques_attempt_title_txt1)
    TextView text32;
    @BindView(R.id.ques_guesses_title_txt1)
    TextView text22;
    @BindView(R.id.ques_attempt_txt)
    TextViewSemiBold ques_attempt_txt;
    @BindView(R.id.ques_guesses_txt)
    TextViewSemiBold ques_guesses_txt;
    @BindView(R.id.ques_guesses_txt1)
    TextView sub;
    @BindView(R.id.ques_ans_title_txt)
    TextView text1;
    @BindView(R.id.ques_guesses_title_txt)
    TextView text2;
    @BindView(R.id.ques_attempt_title_txt)
    TextView text3;
    @BindView(R.id.accuracy)
    TextView accuracy;

    @BindView(R.id.time_taken)
    TextView time_taken;
    @BindView(R.id.rank_layout)
    CardView rank_layout;
    @BindView(R.id.paperImage)
    ImageView paperImage;
    @BindView(R.id.text1_num)
    TextView first;
    @BindView(R.id.text4_num)
    TextView fourth;
    @BindView(R.id.text2_num)
    TextView second;
    @BindView(R.id.text3_num)
    TextView third;
    @BindView(R.id.seek_bar)
    IndicatorSeekBar seekBar;
    @BindView(R.id.performance)
    RelativeLayout performance;
    @BindView(R.id.text_preformance)
    TextView text_performannce;

    @BindView(com.facebook.R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.progress_bar_second)
    ProgressBar progressBarSecond;
    @BindView(R.id.progress_bar_third)
    ProgressBar progressBarThird;

    @BindView(R.id.predicted)
    public LinearLayout predicted;

    @BindView(R.id.icon_predicted)
    public TextView icon_predicted;

    @BindView(R.id.tvSubPredicted)
    TextView tvSubPredicted;

    @BindView(R.id.tvPredicited)
    TextView tvPredicited;
    @BindView(R.id.tvLeader)
    TextView tvLeader;

    @BindView(R.id.text_video)
    TextView text_video;

    LeaderBoardAdapter leaderBoardAdapter;
    @BindView(R.id.tvMarksOutput)
    TextView tvMarksOutput;

    @BindView(R.id.tvMarksTotal)
    TextView tvMarksTotal;

    @BindView(R.id.tvTimeTakenOutput)
    TextView tvTimeTakenOutput;
    @BindView(R.id.tvPercentageOutput)
    TextView tvPercentageOutput;
    @BindView(R.id.linearMain)
    public LinearLayout linearMain;
    User user;
    /**
     * Instance copy of the paper id used for the analysis and leaderboard lookups; the static
     * `paperId` below holds the same value for the chart queries.
     */
    String paperID;
    DataHandlerAnalysis dataHandlerAnalysis;
    public boolean background = false;
    Dialog dialog, selectState;

    @BindView(R.id.recyclerLeaderBoard)
    RecyclerView recyclerLeaderBoard;

    @BindView(R.id.recyclerVideo)
    RecyclerView recyclerVideo;
    public VideoArrAdapter videoArrAdapter;
    @BindView(com.obvelia.medicine.R.id.tvLabel)
    TextViewSemiBold tvLabel;
    /**
     * Host screen that supplies the image, prediction, video list and navigation callbacks; most
     * methods check it for null or need it set first.
     */
    public Analysis analysis;
    private String mParam1;
    private String mParam2;
    /**
     * Map behind the state picker; its keys are what the search box filters.
     */
    HashMap<String, String> statesStringHashMap = new HashMap<>();

    @BindView(R.id.subject_strength)
    public LinearLayout subject_strength;

    @BindView(R.id.seekbarTwo)
    SeekBar seekbarTwo;
    /**
     * Set to 1 once `setData` has reached the chart step.
     */
    int setCharView = 0;
    ArrayList<SubjectWiseAnalysis> subjectWiseAnalysis;
    /**
     * Analysis last loaded by `getAnalysis`; the rank seek bar listener reads its rank table on
     * every move.
     */
    OverallAnalysis overallAnalysis = null;

    public String paperName = "";
    public String subpaperName = "";
    public String nameOfUser = "";
    public static String paperId;

    @BindView(R.id.seekbar)
    SeekBar seekbar;
    Unbinder unbinder = null;
    /**
     * Builder of the last tooltip, shared and rebuilt by the three bar click handlers.
     */
    ToolTip.Builder builder;
    public AnaysisFragment() {
        // Required empty public constructor
    }
    ToolTipsManager mToolTipsManager;
    /**
     * Chart titles in query order; entry i is drawn from graph id i + 1, both on first load and in
     * `relLabels`.
     */
    ArrayList<AnalysisGraphTitles>titlesArrayList;
    ChartData chartData;
    Timer timer;
    int chartDrawDone = 0;
    int showVideoButton = 0;
    /**
     * Last tooltip alignment chosen: 2 after a right-aligned tooltip (first and second bars), 1
     * after the left-aligned one (third bar).
     */
    int mAlign = 1;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional; without them both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);

        }
    }


    Context context;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v1 = inflater.inflate(R.layout.activity_analysis, container, false);
        // Binds every `@BindView` field and `@OnClick` method to the inflated layout, so none of
        // the views may be used before this line.
        unbinder = ButterKnife.bind(this, v1);
        // Any failure here, such as a missing font asset, is swallowed, and the font and seek bar
        // lines after the failing one are skipped.
        try {
            filterString ="Score";
            Typeface opensans_reg = Typeface.createFromAsset(getContext().getAssets(), "OpenSans-Regular.ttf");
            Typeface opensans_bold = Typeface.createFromAsset(getContext().getAssets(), "OpenSans-Bold.ttf");
            Typeface opensans_semibbold = Typeface.createFromAsset(getContext().getAssets(), "OpenSans-SemiBold.ttf");


            accuracy.setTypeface(opensans_reg);
            rank.setTypeface(opensans_bold);
            outOf.setTypeface(opensans_reg);
            seekbarTwo.setProgress(10);
            topper_marks_txt.setTypeface(opensans_reg);
            rank_txt_rank.setTypeface(opensans_reg);
            marks_text_rank.setTypeface(opensans_reg);
            correct_txt_rank.setTypeface(opensans_reg);
            incorrect_txt_rank.setTypeface(opensans_reg);
            score_text.setTypeface(opensans_reg);
            accuracy_text.setTypeface(opensans_reg);
            attempted_text.setTypeface(opensans_reg);
            correct_txt_rank.setTypeface(opensans_reg);
            incorrect_text.setTypeface(opensans_reg);
            time_text.setTypeface(opensans_reg);
            sub.setTypeface(opensans_reg);


        } catch (Exception e) {

        }
        context = AnaysisFragment.this.getContext();


        // The activity must have been started with a "paperId" extra; with no extras bundle this
        // line throws.
        paperID = getActivity().getIntent().getExtras().getString("paperId");
        // Must come before `setChartValues`, which queries with the static field and skips loading
        // when it is null or empty.
        paperId = paperID;

        // Loads the paper image with the logo as a placeholder while loading.
        if (analysis != null) {
            if (analysis.paperImage != null) {
                Glide.with(context).load(analysis.paperImage).placeholder(R.drawable.logo).into(paperImage);
            }
        }

        // The paper id is passed as a bound `?` argument instead of being joined into the SQL
        // text.
        String query = "SELECT  * FROM chartDataTitles where paperId =?";
        setChartValues(query, new String[]{paperId});
        dataHandlerAnalysis = new DataHandlerAnalysis();
        // Everything in this block depends on `analysis`; when it is null, `dialog`,
        // `mToolTipsManager` and the seek bar listener stay unset and `getAnalysis` is not called.
        if (analysis != null) {

            mToolTipsManager=new ToolTipsManager();


            // Bottom sheet style dialog; `relLabels` later copies its window attributes, so it
            // needs this dialog to exist.
            dialog = new Dialog(getContext());
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialog.getWindow().getAttributes());
            dialog.setContentView(R.layout.analysis_adapter);

            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Height is 60% of the screen, for example 1200 px on a screen 2000 px tall.
            lp.height = (int) (getResources().getDisplayMetrics().heightPixels * 0.60);
            lp.gravity = Gravity.BOTTOM;
            lp.windowAnimations = R.style.DialogAnimation;
            dialog.getWindow().setAttributes(lp);

            // Both progress changes and the end of a drag look up the rank table row for the
            // current position and copy its rank, marks, correct and incorrect counts into the
            // labels.
            seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // The progress int is boxed and used as the map key; a position with no entry
                    // leaves the labels as they were.
                    RankAnalysisTable rankAnalysisTable = overallAnalysis.getRankAnalysisTableHashMap().get(seekbar.getProgress());
                    if (rankAnalysisTable != null) {
                        String rank = rankAnalysisTable.getRank();
                        AnaysisFragment.this.progress.setText(rank);
                        AnaysisFragment.this.rank_txt_rank.setText(rank);
                        AnaysisFragment.this.marks_text_rank.setText(rankAnalysisTable.getMarks());
                        AnaysisFragment.this.correct_txt_rank.setText(rankAnalysisTable.getCorrect());
                        AnaysisFragment.this.incorrect_txt_rank.setText(rankAnalysisTable.getIncorrect());
                    }

                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    RankAnalysisTable rankAnalysisTable = overallAnalysis.getRankAnalysisTableHashMap().get(seekbar.getProgress());
                    if (rankAnalysisTable != null) {
                        String rank = rankAnalysisTable.getRank();
                        AnaysisFragment.this.progress.setText(rank);
                        AnaysisFragment.this.rank_txt_rank.setText(rank);
                        AnaysisFragment.this.marks_text_rank.setText(rankAnalysisTable.getMarks());
                        AnaysisFragment.this.correct_txt_rank.setText(rankAnalysisTable.getCorrect());
                        AnaysisFragment.this.incorrect_txt_rank.setText(rankAnalysisTable.getIncorrect());
                    }
                }
            });


            getAnalysis();


        }


        return v1;
    }
    /**
     * Variant for queries without `?` placeholders, used with the query text that the analysis
     * object supplies.
     */
    private void setChartValues(String query) {
        setChartValues(query, null);
    }

    /**
     * Reads every row of the query into `titlesArrayList`, shows the first title as the chart
     * label and draws graph 1. The list is replaced on every call, so an earlier list is dropped.
     */
    private void setChartValues(String query, String[] selectionArgs) {


        // With no paper id the query is not run and `titlesArrayList` keeps its previous value,
        // which may be null.
        if (paperId != null) {
            if (!paperId.equals("")) {

                Cursor cursor = new DataProvider().getDataBaseManager().rawQuery(query, selectionArgs);
                titlesArrayList=new ArrayList<>();
                if (cursor != null) {
                    // Walks the cursor from the first to the last row; an empty result leaves the
                    // list empty and no chart is drawn.
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        AnalysisGraphTitles chartTitles=new AnalysisGraphTitles();
                        chartTitles.setName(cursor.getString(cursor.getColumnIndex("name")));
                        chartTitles.setIsActive(cursor.getInt(cursor.getColumnIndex("isActive")));
                        chartTitles.setId(cursor.getInt(cursor.getColumnIndex("id")));
                        titlesArrayList.add(chartTitles);
                        cursor.moveToNext();
                    }
                    // Only a non-empty title list updates the label and draws graph id 1, which is
                    // the graph for the first title.
                    if(titlesArrayList!=null&&titlesArrayList.size()!=0){
                        tvLabel.setText(titlesArrayList.get(0).getName());
                        drawChart(1);
                    }

                    cursor.close();
                }
            }
        }
    }

    /**
     * Click handler for the solutions view; it forwards to the host to open the subject strength
     * screen.
     */
    @OnClick(R.id.solutions)
    public void showSubjectStrength() {
        if (analysis != null) {
            analysis.callSubjectStrengthFragment();
        }
    }

    /**
     * Forwards to the host's subject solution screen; it does nothing when `analysis` is null.
     */
    public void showSoutions() {
        if (analysis != null) {
            analysis.callSolutionFragmentFromSubjects();

        }
    }

    /**
     * Opens the state picker over a dimmed background when any states are loaded, then narrows the
     * list as the user types in its search box.
     */
    @OnClick(R.id.filter)
    public void selectState() {
        if (statesStringHashMap != null) {
            if (statesStringHashMap.size() > 0) {
                ListView stateListView = selectState.findViewById(R.id.states);
                EditText editText2 = selectState.findViewById(R.id.editText2);
                final SelectStateAdapter selectStateAdapter = new SelectStateAdapter(statesStringHashMap, getContext(), this, selectState);
                stateListView.setAdapter(selectStateAdapter);
                Window window = selectState.getWindow();
                WindowManager.LayoutParams wlp = window.getAttributes();
                wlp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                window.setAttributes(wlp);
                selectState.getWindow().setBackgroundDrawableResource(R.color.grey);
                selectState.show();
                // Each change rebuilds the shown list from the full map, so narrowing never builds
                // on an earlier filter.
                editText2.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        String text = editable.toString();
                        if (text != null && text.length() != 0) {
                            HashMap<String, String> hashMapInner = new HashMap<>();
                            ArrayList<String> keysInner = new ArrayList<>();
                            // Case-insensitive prefix match: typing "ke" keeps a key such as
                            // "Kerala" but not "Ankeni". Key order follows the HashMap, not the
                            // alphabet.
                            for (String key : statesStringHashMap.keySet()) {
                                if (key.toLowerCase().startsWith(editable.toString().toLowerCase())) {

                                    hashMapInner.put(key, statesStringHashMap.get(key));
                                    keysInner.add(key);

                                }
                            }
                            selectStateAdapter.list = keysInner;
                            selectStateAdapter.data = hashMapInner;
                            selectStateAdapter.notifyDataSetChanged();
                        } else {
                            // An empty search box restores every key and the full map.
                            ArrayList<String> keysTemp = new ArrayList<>();

                            keysTemp.addAll(statesStringHashMap.keySet());
                            selectStateAdapter.list = keysTemp;
                            selectStateAdapter.data = statesStringHashMap;
                            selectStateAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }


        }


    }

    /**
     * Reads the stored overall analysis for this paper and decides what to show from its status.
     * Status 3 fills the data without the prediction and promo steps, status 0 fills nothing, and
     * any other status shows the prediction and promo and then fills the data.
     */
    public void getAnalysis() {


        OverallAnalysis overallAnalysis = dataHandlerAnalysis.getOverallAnalysis(paperID);

        // Stored on the field so that the rank seek bar listener can read the same object later.
        this.overallAnalysis = overallAnalysis;
        if (overallAnalysis != null) {
            if (overallAnalysis.getStatus() == 0 || overallAnalysis.getStatus() == 3) {
                if (overallAnalysis.getStatus() == 3) {
                    setData(overallAnalysis);
                }

            } else {

                // Reads `analysis` without a null check, so this branch relies on the host having
                // set it, as `onCreateView` ensures before calling here.
                if (analysis.predictionRank != null) {
                    if (analysis.predictionRank.length() > 0) {
                        predicted.setVisibility(View.VISIBLE);
                        // Each element overwrites the same two labels, so only the last element's
                        // "title" and "newMessage" stay visible; an array of 3 shows element 2.
                        for (int i = 0; i < analysis.predictionRank.length(); i++) {
                            JSONObject arrayElement = analysis.predictionRank.optJSONObject(i);
                            tvPredicited.setText(arrayElement.optString("title"));
                            tvSubPredicted.setText(arrayElement.optString("newMessage"));
                        }
                    } else {
                        predicted.setVisibility(View.GONE);
                    }

                } else {
                    predicted.setVisibility(View.GONE);
                }

                // A non-empty static message from `Analysis` is rendered as HTML in the promo web
                // view; an empty one hides it.
                if (!Analysis.message.equals("")) {
                    promo.setVisibility(View.VISIBLE);
                    setWebView(Analysis.message);
                } else {
                    promo.setVisibility(View.GONE);
                }

                setData(overallAnalysis);

            }
            // The subject strength section is hidden whenever the host screen is present, whatever
            // the status.
            if (analysis != null) {
                subject_strength.setVisibility(View.GONE);
            }


        }
    }


    /**
     * Loads the given HTML into the promo view and routes the page's custom URL schemes to native
     * actions: opening a target screen, going back, packages, the store page, scrolling and
     * sharing.
     */
    public void setWebView(String text) {
        // The "AndroidApp" bridge is added only below KitKat, where `evaluateJavascript` is
        // unavailable and the page's results can only come back through `receiveHtml` and
        // `receiveShareString`.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            promo.addJavascriptInterface(new WebViewJavaScriptInterface(getContext()), "AndroidApp");
        }
        promo.clearCache(true);
        promo.clearHistory();
        // The assets base URL lets relative links in the HTML resolve against the app's bundled
        // assets.
        promo.loadDataWithBaseURL("file:///android_asset/", text, "text/html", "utf-8", null);
        promo.setWebViewClient(new MyBrowser());

        promo.getSettings().setLoadsImagesAutomatically(true);
        promo.getSettings().setJavaScriptEnabled(true);
        promo.getSettings().setBuiltInZoomControls(true);
        promo.getSettings().setDisplayZoomControls(false);
        promo.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        promo.setWebViewClient(new WebViewClient());

        promo.setWebChromeClient(new MyWebChromeClient());
        // Each `setWebViewClient` call replaces the previous client, so this anonymous client is
        // the one that handles navigation.
        promo.setWebViewClient(new WebViewClient() {


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // On "app:openWindow" the page function `getLocation()` is run, and its result
                // picks the screen to open through `NotificationHelper`.
                if (url != null && url.startsWith("app:openWindow")) {


                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {

                        // `evaluateJavascript` hands back the result JSON-encoded, which is why a
                        // string result arrives wrapped in double quotes.
                        promo.evaluateJavascript("getLocation()", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String jsonString) {
                                try {
                                    if (jsonString != null) {
                                        if (!jsonString.equals("")) {
                                            // Strips one pair of surrounding quotes, so
                                            // "\"x.::.y.::.z\"" becomes "x.::.y.::.z".
                                            if (jsonString.charAt(0) == '"' && jsonString.charAt(jsonString.length() - 1) == '"') {
                                                jsonString = jsonString.substring(1, jsonString.length() - 1);
                                            }
                                            // `split` treats the separator as a regex, so each '.'
                                            // matches any character. Parts 1 and 2 are passed on,
                                            // and a result with fewer than three parts throws an
                                            // index exception that the catch below logs.
                                            String[] list = jsonString.split(".::.");
                                            NotificationHelper notificationHelper = new NotificationHelper();
                                            notificationHelper.nextIntent(list[1], list[2], getActivity(), 0, getContext());
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else {
                        // Pre-KitKat path: the result cannot be returned here, so the page has to
                        // answer through the JavaScript bridge.
                        promo.loadUrl("javascript:getLocation1();");
                    }
                    return true;
                }

                // After going back, control falls through to the remaining checks; if none
                // matches, false is returned.
                if (url != null && url.startsWith("ios:closeView")) {
                    getActivity().onBackPressed();
                }

                // "ios:showPackages" opens the packages screen in its "packages" mode and consumes
                // the URL.
                if (url != null && url.startsWith("ios:showPackages")) {
                    Intent intent = new Intent(getContext(), Packages.class);
                    intent.putExtra("dashBoardType", "packages");
                    startActivity(intent);
                    return true;
                }
                if (url != null && url.startsWith("ios:openStore")) {
                    // Tries the store app's market URI first and falls back to the store's web
                    // page when no activity can handle it.
                    final String appPackageName = getContext().getPackageName();
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                    }
                    return true;
                }
                if(url!=null&&url.startsWith("ios:scrollToAnalysis")){
                    // Animates `linearMain`'s scrollY to the promo view's height over 1000 ms,
                    // which brings the content below the promo into view.
                    ObjectAnimator.ofInt(linearMain, "scrollY", promo.getHeight()).setDuration(1000).start();
                    return true;
                }

                if (url != null && url.startsWith("share:share")) {
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        // The share text comes from the page's `getShareString()` and is sent
                        // through the system chooser as plain text.
                        promo.evaluateJavascript("javascript:getShareString()", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {
                                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                                sharingIntent.setType("text/plain");
                                // Removes the JSON quotes and turns literal "\n" escapes into real
                                // newlines, so "\"A\\nB\"" becomes A and B on two lines.
                                String shareBody = s.replace("\"", "").replace("\\n", "\n");
                                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Subject Here");
                                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                                startActivity(Intent.createChooser(sharingIntent, "Share via"));

                            }
                        });

                    } else {
                        promo.loadUrl("javascript:getShareString1();");
                    }
                    return true;
                }
                // Any other URL is left to the WebView to load itself.
                return false;
            }
        });


    }

    /**
     * Shows a blocking popup saying the test was not attempted; it only does so while the fragment
     * is attached to a context.
     */
    public void showDialog() {
        if (getContext() != null) {
            final Dialog dialog = new Dialog(getContext());
            // Back and outside taps cannot close it; the "Okay" text is the only way out.
            dialog.setCancelable(false);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.premium_users_pop_up);
            ImageView iv = (ImageView) dialog.findViewById(R.id.icon);
            TextView head1 = (TextView) dialog.findViewById(R.id.head1);
            TextView head2 = (TextView) dialog.findViewById(R.id.head2);
            TextView head3 = (TextView) dialog.findViewById(R.id.head3);
            TextView head4 = dialog.findViewById(R.id.head4);
            iv.setImageResource(R.drawable.logo);
            head1.setText("You have not attempted this test");
            head3.setText("Okay");
            head4.setVisibility(View.INVISIBLE);
            Typeface typeface7 = Typeface.createFromAsset(getContext().getAssets(), "OpenSans-Regular.ttf");

            head1.setTypeface(typeface7);
            head3.setTypeface(typeface7);
            head3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // "Okay" opens the prepare screen and finishes the current activity, so the
                    // user does not return to this analysis.
                    Intent intent = new Intent(getContext(), Prepare_Activity.class);
                    getActivity().startActivity(intent);
                    getActivity().finish();


                }
            });


            dialog.show();

        }


    }

    /**
     * Copies every displayed figure from the overall analysis into the views, redraws the chart
     * from the analysis's own title query and binds the video list. Any exception (null field, bad
     * number, short split) is logged and ends the method, so views after the failing step keep
     * their old values.
     */
    public void setData(OverallAnalysis overallAnalysis) {
        try {

            // The leaderboard header is shown only when there is at least one entry, and the list
            // is drawn vertically.
            if(overallAnalysis.getLeaderBoards()!=null){
                ArrayList<LeaderBoard> leaderBoards = new ArrayList<>();
                leaderBoards=overallAnalysis.getLeaderBoards();
                if (leaderBoards != null) {
                    if (leaderBoards.size() != 0) {
                        tvLeader.setVisibility(View.VISIBLE);
                        leaderBoardAdapter = new LeaderBoardAdapter(getActivity(), paperID, leaderBoards, true);
                        LinearLayoutManager layoutManager
                                = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
                        recyclerLeaderBoard.setLayoutManager(layoutManager);
                        recyclerLeaderBoard.setAdapter(leaderBoardAdapter);
                    }else {
                        tvLeader.setVisibility(View.GONE);
                    }
                } else {
                    tvLeader.setVisibility(View.GONE);
                }




            }

            // Videos are shown only when `Analysis.viewSolu` is 1 and the device is online; in
            // every other case both the list and its title are hidden.
            if(Analysis.viewSolu==1){
                if(!Connectivity.isConnected(getActivity())){
                    recyclerVideo.setVisibility(View.GONE);
                    text_video.setVisibility(View.GONE);
                }else {
                    recyclerVideo.setVisibility(View.VISIBLE);
                    text_video.setVisibility(View.VISIBLE);

                }
            }else {
                recyclerVideo.setVisibility(View.GONE);
                text_video.setVisibility(View.GONE);
            }




            // `parseFloat` throws for a non-numeric marks string, which the generic catch below
            // logs, skipping the rest of the method.
            if (Float.parseFloat(overallAnalysis.getMarksObtained()) > 0) {

                Float myScore = Float.parseFloat(overallAnalysis.getMarksObtained());
                Float totalScore = Float.parseFloat(overallAnalysis.getTotalMarks());


            }

            // Colors the label and the value differently through inline HTML font tags.
            accuracy.setText(Html.fromHtml("<font color=#979797>Accuracy : </font>" + "<font color=#474747>" + overallAnalysis.getAccuracy() + "</font>"));

            tvTimeTakenOutput.setText(overallAnalysis.getTimeTaken());


            String rankSplit[];
            // The rank string carries three parts: the rank, then the texts for `name` and
            // `name2`. Each part updates its view only when it is non-empty, and a string with
            // fewer parts throws at the missing index.
            rankSplit = overallAnalysis.getMyRank().split(".::.");

            if (rankSplit[0] != null) {
                if (!rankSplit[0].equalsIgnoreCase("")) {
                    rank.setText(String.format("%s", rankSplit[0]));

                }
            }

            if (rankSplit[1] != null) {
                if (!rankSplit[1].equalsIgnoreCase("")) {
                    name.setText(String.format("%s", rankSplit[1]));
                }
            }

            if (rankSplit[2] != null) {
                if (!rankSplit[2].equalsIgnoreCase("")) {
                    name2.setText(String.format("%s", rankSplit[2]));
                }
            }

            // The string concatenation turns the count into text, so `setText` gets a string.
            outOf.setText(overallAnalysis.getTotalTestTakers() + "");


            tvMarksOutput.setText(overallAnalysis.getMarksObtained());
            tvMarksTotal.setText("/" + overallAnalysis.getTotalMarks());

            // Percentage shown to one decimal place, for example 66.666 becomes "66.7".
            Double parsedPercentage = Double.parseDouble(overallAnalysis.getMyPercentageMarks());


            tvPercentageOutput.setText(String.format("%.1f",parsedPercentage));


            ques_attempt_txt.setText(overallAnalysis.getTotalAttempted() + "");
            ques_ans_txt.setText(overallAnalysis.getMyPercentile() + "");

            String guessed[];

            // The guessed value needs at least two parts, for example "5" and "12%", shown as 5
            // and "(12%)"; with fewer parts both views keep their old text.
            guessed = overallAnalysis.getGuessed().split(".::.");

            if (guessed.length > 1) {

                ques_guesses_txt.setText(guessed[0] + "");

                sub.setText("(" + guessed[1] + ")");
            }


            // Shown as topper marks over total marks, for example "180/200".
            topper_marks_txt.setText(overallAnalysis.getTopperMarks() + "/" + overallAnalysis.getTotalMarks());
            setCharView = 1;


            // The query text comes from the analysis object and runs with no bound arguments; it
            // replaces the titles loaded in `onCreateView` and redraws graph 1.
            setChartValues(overallAnalysis.getInsertChartDataTitle());


            // Binds the host's video list with a vertical layout, only when the list is non-empty.
            if (analysis.analysisVideoList != null) {
                if (analysis.analysisVideoList.size() != 0) {

                for (int i = 0; i < analysis.analysisVideoList.size(); i++) {
                    videoArrAdapter = new VideoArrAdapter(getActivity(), analysis.analysisVideoList);
                    LinearLayoutManager layoutManager
                            = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
                    recyclerVideo.setLayoutManager(layoutManager);
                    recyclerVideo.setAdapter(videoArrAdapter);
                }

                }
            }


        } catch (NullPointerException e) {
            Log.v("printNullExp", e.toString());
        } catch (Exception e) {
            Log.v("printExp", e.toString());
        }
    }

    /**
     * Shows the "You" value as a tooltip to the right of the first bar, placed level with the
     * bar's top. Any failure, including a null tooltip manager, is swallowed, so the tap then does
     * nothing.
     */
    @OnClick(R.id.pb)
    public void clickProgressBar() {
        try {

            // Removes a tooltip already showing on this bar so that a repeated tap does not stack
            // them.
            mToolTipsManager.findAndDismiss(progressBar);

            builder= new ToolTip.Builder(getContext(), progressBar, performance, youLabel, ToolTip.POSITION_RIGHT_TO);
            mAlign=2;
            builder.setAlign(ToolTip.ALIGN_RIGHT);

            if(progressBar.getHeight()!=0) {
                // The offset moves the tooltip from the bar's centre to the top of its filled
                // part: with height 200 and progress 40, the offset is 100 - 40*200/100 = 20. The
                // multiplication happens before the integer division.
                int offset = progressBar.getHeight() / 2;
                int align = offset - progressBar.getProgress() * progressBar.getHeight() / 100;
                builder.setOffsetY(align);
            }


            builder.setBackgroundColor(getResources().getColor(R.color.lightBackgGrey));

            builder.setTextAppearance(R.style.TooltipTextAppearance);
            mToolTipsManager.show(builder.build());
        } catch (Exception e) {

        }

    }


    /**
     * Same as the first bar but for the topper value, using `topperLabel`.
     */
    @OnClick(R.id.pb_second)
    public void clickProgressBarSecond() {
        try {

            mToolTipsManager.findAndDismiss(progressBarSecond);

            builder= new ToolTip.Builder(getContext(), progressBarSecond, performance, topperLabel, ToolTip.POSITION_RIGHT_TO);

            mAlign=2;
            builder.setAlign(ToolTip.ALIGN_RIGHT);

            if(progressBarSecond.getHeight()!=0) {
                int offset = progressBarSecond.getHeight() / 2;
                int align = offset - progressBarSecond.getProgress() * progressBarSecond.getHeight() / 100;
                builder.setOffsetY(align);
            }


            builder.setBackgroundColor(getResources().getColor(R.color.lightBackgGrey));

            builder.setTextAppearance(R.style.TooltipTextAppearance);
            mToolTipsManager.show(builder.build());
        } catch (Exception e) {

        }

    }

    /**
     * Same as the first bar but for the average, placed to the left with `AverageLabel`.
     */
    @OnClick(R.id.pb_third)
    public void clickProgressBarThird() {
        try {


            mToolTipsManager.findAndDismiss(progressBarThird);

            builder= new ToolTip.Builder(getContext(), progressBarThird, performance, AverageLabel, ToolTip.POSITION_LEFT_TO);
            mAlign=1;
            builder.setAlign(ToolTip.ALIGN_LEFT);

            if(progressBarThird.getHeight()!=0) {
                int offset = progressBarThird.getHeight() / 2;
                int align = offset - progressBarThird.getProgress() * progressBarThird.getHeight() / 100;
                builder.setOffsetY(align);
            }


            builder.setBackgroundColor(getResources().getColor(R.color.lightBackgGrey));

            builder.setTextAppearance(R.style.TooltipTextAppearance);
            mToolTipsManager.show(builder.build());
        } catch (Exception e) {

        }
    }

    /**
     * Loads the stored values of one graph for this paper, animates the three bars (you, topper,
     * average) as percentages of the graph's maximum, writes the four axis labels, and keeps the
     * tooltip texts for the click handlers.
     */
    public  void drawChart(int graphId){
        // On the first call from `onCreateView` the tooltip manager is still null; this catch
        // keeps that from stopping the drawing.
        try {
            mToolTipsManager.findAndDismiss(progressBar);
            mToolTipsManager.findAndDismiss(progressBarSecond);
            mToolTipsManager.findAndDismiss(progressBarThird);
        } catch (Exception e) {

        }

        // The paper id and graph id are both bound as strings.
        String query = "SELECT  * FROM chartDataTitleValues where paperId =? and graphID =?";
        Cursor  cursor = new DataProvider().getDataBaseManager().rawQuery(query,
                new String[]{String.valueOf(paperId), String.valueOf(graphId)});
        ArrayList<AnalysisGraphValues>analysisGraphValuesArrayList=new ArrayList<>();
        if(cursor!=null){
            cursor.moveToFirst();
            while(!cursor.isAfterLast()){
                AnalysisGraphValues chartData=new AnalysisGraphValues();
                chartData.setGraphID(cursor.getInt(cursor.getColumnIndex("graphID")));
                chartData.setYou(cursor.getInt(cursor.getColumnIndex("you")));
                chartData.setTopper(cursor.getDouble(cursor.getColumnIndex("topper")));
                chartData.setAvg(cursor.getInt(cursor.getColumnIndex("avg")));
                chartData.setMaxCoordinate(cursor.getInt(cursor.getColumnIndex("maxCoordinate")));
                analysisGraphValuesArrayList.add(chartData);
                cursor.moveToNext();
            }
            cursor.close();

        }

        // Only the first row is used, and at least one row must exist or `get(0)` throws.
        int maxY=analysisGraphValuesArrayList.get(0).getMaxCoordinate();
        // Integer quarter of the maximum: 90 gives 22, so the axis labels read 90, 66, 44 and 22
        // from the top.
        int maxXValueAttemptCount = maxY/4;

        // Percent of the maximum, truncated: you = 37 with a maximum of 90 gives 41.
        int currentProgress= (int) (((float)analysisGraphValuesArrayList.get(0).getYou()/analysisGraphValuesArrayList.get(0).getMaxCoordinate())*100.f);
        int currentProgressTopper= (int) ((analysisGraphValuesArrayList.get(0).getTopper()/analysisGraphValuesArrayList.get(0).getMaxCoordinate())*100);
        int currentProgressAvg= (int) (((float)analysisGraphValuesArrayList.get(0).getAvg()/analysisGraphValuesArrayList.get(0).getMaxCoordinate())*100.f);



        first.setText(String.valueOf((analysisGraphValuesArrayList.get(0).getMaxCoordinate())));
        second.setText(String.valueOf(maxXValueAttemptCount*3));
        third.setText(String.valueOf(maxXValueAttemptCount*2));
        fourth.setText(String.valueOf(maxXValueAttemptCount*1));

        // Each bar animates from 0 to its percentage over 1000 ms.
        ProgressBarAnimation anim = new ProgressBarAnimation(progressBar, 0, currentProgress);
        anim.setDuration(1000);
        progressBar.startAnimation(anim);

        ProgressBarAnimation anim1 = new ProgressBarAnimation(progressBarSecond, 0, currentProgressTopper);
        anim1.setDuration(1000);
        progressBarSecond.startAnimation(anim1);

        ProgressBarAnimation anim2 = new ProgressBarAnimation(progressBarThird, 0, currentProgressAvg);
        anim2.setDuration(1000);
        progressBarThird.startAnimation(anim2);

        // The topper value is a double and is truncated to an int for its label, so 152.8 reads
        // "Topper:152".
        youLabel="You:"+analysisGraphValuesArrayList.get(0).getYou();
        topperLabel="Topper:"+(int) analysisGraphValuesArrayList.get(0).getTopper();
        AverageLabel="Average:"+analysisGraphValuesArrayList.get(0).getAvg();
    }
    /**
     * Tooltip texts for the three bars; they stay null until `drawChart` has run once.
     */
    String youLabel;
    String topperLabel;
    String AverageLabel;
    Dialog dialogRelLabels;
    /**
     * Opens a bottom dialog that lists the chart titles. Picking one makes it the label and the
     * shared filter and redraws the chart for it.
     */
    @OnClick(R.id.rel_labels)
    public void relLabels(){
        dialogRelLabels = new Dialog(getContext());
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Copies the attributes of `dialog`, so this needs the dialog created in `onCreateView`,
        // which exists only when `analysis` was set.
        lp.copyFrom(dialog.getWindow().getAttributes());
        dialogRelLabels.setContentView(R.layout.analysis_filters);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        lp.windowAnimations = R.style.DialogAnimation;
        dialogRelLabels.getWindow().setAttributes(lp);

        ListView recyclerView=dialogRelLabels.findViewById(com.obvelia.medicine.R.id.recycler);
        View viewHeader=dialogRelLabels.findViewById(R.id.ll_header);



        recyclerView.setAdapter(new MyAdapter(getContext(),titlesArrayList));
        recyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i maps to graph id i + 1, in line with the order of `titlesArrayList`.
                tvLabel.setText(titlesArrayList.get(i).getName());
                filterString=titlesArrayList.get(i).getName();
                drawChart(i+1);
                dialogRelLabels.dismiss();


            }
        });
        // Tapping the header closes the dialog without changing the chart.
        viewHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogRelLabels.dismiss();
            }
        });
        Window window = dialogRelLabels.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        // The area behind the dialog is dimmed to 60% while it is shown.
        wlp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        wlp.dimAmount=0.6f;
        window.setAttributes(wlp);
        dialogRelLabels.getWindow().setBackgroundDrawableResource(R.color.grey);
        dialogRelLabels.show();
    }
    /**
     * List adapter for the chart titles dialog; each row shows one title's name.
     */
    public class MyAdapter extends BaseAdapter {
        private Context context;
        private ArrayList<AnalysisGraphTitles> arrayList;

        public MyAdapter(Context context,ArrayList<AnalysisGraphTitles>arrayList) {
            super();
            this.context = context;
            this.arrayList = arrayList;


        }

        @Override
        public int getCount() {
            return arrayList.size();
        }

        /**
         * Returns the position, not the title; the click handler reads titles straight from
         * `titlesArrayList`.
         */
        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and `convertView` is never reused.
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            convertView = layoutInflater.inflate(R.layout.dynamic_titles, parent, false);

            TextView textView = (TextView) convertView.findViewById(R.id.attempted_text);
            textView.setText(arrayList.get(position).getName());

            return convertView;
        }
    }


    /**
     * Confirms every page `alert()` at once and returns true, so no alert dialog appears and the
     * page's script goes on.
     */
    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            result.confirm();

            return true;
        }
    }

    /**
     * Loads every navigated URL in the same view instead of handing it to another app.
     */
    public class MyBrowser extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    /**
     * Bridge exposed to the page as "AndroidApp" on pre-KitKat devices, where it receives the
     * results that newer versions get from `evaluateJavascript`.
     */
    public class WebViewJavaScriptInterface {

        Context context;

        public WebViewJavaScriptInterface(Context context) {
            this.context = context;

        }

        /**
         * Expects the same three-part "x.::.y.::.z" text as the `evaluateJavascript` path and
         * passes parts 1 and 2 to `NotificationHelper`; shorter input is caught and dropped.
         */
        @JavascriptInterface
        public void receiveHtml(String html) {
            try {
                if (html != null) {
                    if (!html.equals("")) {
                        String[] topicID = null;
                        topicID = html.split(".::.");
                        NotificationHelper notificationHelper = new NotificationHelper();
                        notificationHelper.nextIntent(topicID[1], topicID[2], getActivity(), 0, getContext());
                    }
                }
            } catch (NullPointerException e) {

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @JavascriptInterface
        public void receiveShareString(String shareBody) {
            try {
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                // Removes quotes and turns literal "\n" escapes into newlines, like the share path
                // in `setWebView`; a null body throws and is silently ignored.
                shareBody = shareBody.replace("\"", "").replace("\\n", "\n");
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Subject Here");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share via"));

            } catch (NullPointerException e) {

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }
}
