/*
 * Shows a progress summary (videos, question bank, tests, learning time, average time per
 * question, correct answers) for one subject and time period inside the statistics activity.
 * Figures are first read from the local stats store through DatabaseHandlerStats and written into
 * the bound views by setData. A network refresh through StatisticsHelper is then started once,
 * with this fragment passed along. Loading runs once per view: either when the view is created, if
 * the host set first to 1, or the first time the fragment becomes visible. Tapping the
 * knowledge-graph button replaces this fragment with a KnowledgeFragment in the activity's frame.
 */
package com.obvelia.medical.obvelia.statistics.Fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixtelin.androidsdk.core.IxtelinSDK;
import com.ixtelin.androidsdk.core.Attributes;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.obvelia.medical.obvelia.ApplicationController;
import com.obvelia.medical.obvelia.Constant.ConstantSubjectsName;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandlerStats;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.Statistics_Activity;
import com.obvelia.medical.obvelia.model.Statistics;
import com.obvelia.medical.obvelia.model.User;
import com.obvelia.medical.obvelia.statistics.StatisticsHelper;

public class OverallAnalysis extends Fragment {

    Context context;
    @BindView(com.obvelia.medicine.R.id.lessons_text1)
    TextView videosLabel;
    @BindView(com.obvelia.medicine.R.id.text3)
    TextView videosLabelValue;
    @BindView(com.obvelia.medicine.R.id.lessons_text2)
    TextView qbankLabel;
    @BindView(com.obvelia.medicine.R.id.text4)
    TextView qbankLabelValue;
    @BindView(com.obvelia.medicine.R.id.lessons_text3)
    TextView testLabel;
    @BindView(com.obvelia.medicine.R.id.text5)
    TextView testLabelValue;
    @BindView(com.obvelia.medicine.R.id.tv)
    TextView innerValue;
    @BindView(R.id.text6)
    TextView LearningTimeValue;
    @BindView(R.id.text7)
    TextView LearningTime;
    @BindView(R.id.text8)
    TextView TestAttemptedValue;
    @BindView(R.id.text9)
    TextView TestAttempted;
    @BindView(R.id.text10)
    TextView AverageTimePerQuesVal;
    @BindView(R.id.text11)
    TextView AverageTime;
    @BindView(R.id.text12)
    TextView testCorrectVal;
    @BindView(R.id.text13)
    TextView testCorrect;
    @BindView(com.facebook.R.id.progress_bar)
    ProgressBar progressBarVideos;
    @BindView(R.id.progress_bar_second)
    ProgressBar progressBarMcq;
    @BindView(R.id.progress_bar_third)
    ProgressBar progressBarTest;
    Unbinder unbinder = null;
    public Statistics_Activity statistics_activity;
    Statistics statistics;
    DatabaseHandlerStats databaseHandlerStats;
    /**
     * Passed together with the activity's subjectId to both the local lookup and the network
     * refresh, so it must be set before loading starts.
     */
    public int timePeriod;
    SharedPreferences sharedPreferences;
    User user;
    /**
     * Ensures the network refresh is started at most once per created view; onCreateView resets it
     * so a recreated view can refresh again.
     */
    boolean isBackground = false;
    String apiKey;
    @BindView(com.obvelia.medicine.R.id.circularProgressBar)
    CircularProgressBar circularProgressBar;
    @BindView(R.id.logout)
    public
    TextView viewKnowdege;
    /**
     * Stays 0 until a load has run; both load paths set it to 1 so the other path does not load a
     * second time.
     */
    int visible;
    /**
     * Read only in onCreateView: a value of 1 loads as soon as the view exists instead of waiting
     * for setUserVisibleHint.
     */
    public int first;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.stats_overallanalysis, container, false);
        // Binding has to come before any view field is touched below; the returned Unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        sharedPreferences = getContext().getSharedPreferences("medicine", Context.MODE_PRIVATE);
        apiKey = ApplicationController.getInstance().getUserPropertiesObvelia().getDecryptApiKey();
        user = new DataHandlerUser().getUser(getContext());
        databaseHandlerStats = new DatabaseHandlerStats();
        isBackground = false;
        // An exception thrown while styling or loading is caught here, so the inflated view is
        // still returned.
        try {
            Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "OpenSans-Regular.ttf");
            videosLabel.setTypeface(typeface);
            videosLabelValue.setTypeface(typeface);
            qbankLabel.setTypeface(typeface);
            qbankLabelValue.setTypeface(typeface);
            testLabel.setTypeface(typeface);
            testLabelValue.setTypeface(typeface);
            innerValue.setTypeface(typeface);
            LearningTimeValue.setTypeface(typeface);
            LearningTime.setTypeface(typeface);
            TestAttemptedValue.setTypeface(typeface);
            TestAttempted.setTypeface(typeface);
            AverageTimePerQuesVal.setTypeface(typeface);
            AverageTime.setTypeface(typeface);
            testCorrectVal.setTypeface(typeface);
            testCorrect.setTypeface(typeface);
            viewKnowdege.setTypeface(typeface);
            viewKnowdege.setVisibility(View.GONE);
            if (first == 1) {
                visible = 1;
                firstFunction();
            }
            if (statistics_activity == null || statistics_activity.subjectId == 0) {
                viewKnowdege.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
        return view;
    }

    public void firstFunction() {
        if (statistics_activity != null) {
            // Cached figures for the current subject and period; a null result leaves the views as
            // inflated, and the network refresh below still runs.
            statistics = databaseHandlerStats.statistics(statistics_activity.subjectId, timePeriod);
            if (statistics != null) {
                setData(statistics);
            }
            if (!isBackground) {
                isBackground = true;
                // The refresh is skipped only when period and subject are both 0; either one being
                // non-zero is enough to start it.
                if (timePeriod != 0 || statistics_activity.subjectId != 0) {
                    StatisticsHelper statisticsHelper = new StatisticsHelper();
                    statisticsHelper.volleyInitialStats(getContext(), databaseHandlerStats, apiKey, user, OverallAnalysis.this, timePeriod, statistics_activity.subjectId, null);
                }
            }
        }
    }

    public void setData(Statistics stats) {
        videosLabelValue.setText(stats.getVideosComplete() + "/" + stats.getTotalVideos());
        qbankLabelValue.setText(stats.getMcqsComplete() + "/" + stats.getTotalMcqs());
        testLabelValue.setText(stats.getTestsComplete() + "/" + stats.getTotalTests());
        LearningTimeValue.setText(stats.getTotalLearningTime());
        TestAttemptedValue.setText(stats.getTestsComplete() + "");
        AverageTimePerQuesVal.setText(stats.getAvgTimePerQ());
        testCorrectVal.setText(stats.getqCorrect());
        // The ring sums all three categories, e.g. videos 3/10, questions 20/50, tests 2/5 give
        // 25/65 and the inner text "25/65" followed by "Completed" on a new line.
        int numerator = stats.getVideosComplete() + stats.getMcqsComplete() + stats.getTestsComplete();
        int denominator = stats.getTotalVideos() + stats.getTotalMcqs() + stats.getTotalTests();
        String numeratorString = numerator + "";
        String denominatorString = denominator + "";
        String completed = "\nCompleted";
        String progressValue = numeratorString + "/" + denominatorString + completed;
        innerValue.setText(progressValue);
        // The float cast prevents integer division, which would give 0 for any incomplete total;
        // 25/65 becomes about 38.46.
        circularProgressBar.setProgress((numerator / (float) denominator) * 100);
        double val1 = stats.getVideosComplete();
        double val2 = stats.getTotalVideos();
        // The cast truncates, so 1 of 3 videos shows 33; when a total is 0 the double division
        // gives NaN, which the int cast turns into 0.
        int progressVideosInt = (int) (val1 / val2 * 100);
        progressBarVideos.setProgress(progressVideosInt);
        val1 = stats.getMcqsComplete();
        val2 = stats.getTotalMcqs();
        int progressMcqInt = (int) (val1 / val2 * 100);
        progressBarMcq.setProgress(progressMcqInt);
        val1 = stats.getTestsComplete();
        val2 = stats.getTotalTests();
        int progressTestInt = (int) (val1 / val2 * 100);
        progressBarTest.setProgress(progressTestInt);
    }

    @OnClick(R.id.logout)
    public void showKnowledgeGraph() {
        if (statistics_activity != null) {
            // Logs the tap as an analytics event with no attributes before navigating.
            IxtelinSDK.logAppEvent("ClickKnowledgeGraph", new Attributes());
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            Fragment fragment = new KnowledgeFragment();
            KnowledgeFragment fragment1 = (KnowledgeFragment) fragment;
            fragment1.statistics_activity = statistics_activity;
            fragment1.subjectId = statistics_activity.subjectId;
            // The subject name is looked up by the same subjectId from the ConstantSubjectsName
            // map.
            fragment1.subjectName = new ConstantSubjectsName().hashMap.get(statistics_activity.subjectId);
            // Tagged with the class name so the fragment can later be found by that tag.
            fragmentTransaction.replace(R.id.frame, fragment, fragment.getClass().getName());
            fragmentTransaction.commit();
            // Switches the activity's header views so its second view is shown while the knowledge
            // graph is open.
            statistics_activity.one.setVisibility(View.GONE);
            statistics_activity.two.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Context is cached on the first visible call where it is available; while it is null
            // nothing loads and visible stays 0, so a later visible call tries again.
            if (context == null)
                context = getContext();

            if (context != null) {
                if (visible == 0) {
                    visible = 1;
                    firstFunction();
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling after unbind stops a second call, which the binding rejects with an
        // IllegalStateException.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

}
