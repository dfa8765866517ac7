/*
 * Shows a per-subject strength list for one test paper in a RecyclerView, first from the local
 * store and then refreshed from the server. onCreateView binds the views, takes paperId from the
 * host Analysis and calls firstFunction. firstFunction rebuilds subjectWiseAnalyses from
 * DataHandlerAnalysis and, on its first run only, starts volleyInitial. A successful response goes
 * to insertResponse, which writes the parsed rows to the store and calls firstFunction again, so
 * the screen redraws from the cache without a second request. The filter icon opens the host's
 * filter dialog, and filterData swaps the list for one strength label. The analysis field has to
 * be assigned before the view is created, because paperId, the request and the dialog all read it.
 */
package com.obvelia.medical.obvelia.testSeries.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerAnalysis;
import com.obvelia.medical.obvelia.Helper.HelperVolley;
import com.obvelia.medical.obvelia.Helper.IResult;
import com.obvelia.medical.obvelia.Helper.VolleyOperations;
import com.obvelia.medical.obvelia.LoginHelper;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.model.SubjectWiseAnalysis;
import com.obvelia.medical.obvelia.testSeries.Analysis;
import com.obvelia.medical.obvelia.testSeries.adapter.FilterSubjectStrengthAdapter;
import com.obvelia.medical.obvelia.testSeries.adapter.SubjectStrengthAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SubjectStrengthFragment extends Fragment {

    /**
     * ButterKnife.bind in onCreateView fills these through SubjectStrengthFragment_ViewBinding, so
     * these views are null until onCreateView has run.
     */
    @BindView(com.obvelia.medicine.R.id.toolbar_back)
    ImageView toolbar_back;
    @BindView(com.obvelia.medicine.R.id.headertextid2)
    TextView head;
    @BindView(com.facebook.R.id.progress_bar)
    public ProgressBar progressBar;
    @BindView(com.obvelia.medicine.R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.filter)
    TextView filter;
    private View mView;

    DataHandlerAnalysis dataHandlerAnalysis;
    /**
     * Gates the network fetch. onCreateView sets it true, and firstFunction clears it before
     * calling volleyInitial, so the reload that insertResponse triggers only reads the cache and
     * sends no second request.
     */
    public boolean isBackground;
    /**
     * Paper whose analysis is read from the store and sent as paperID in the request. onCreateView
     * copies it from analysis when analysis is set.
     */
    public String paperId;
    public Analysis analysis;
    /**
     * Backing list handed to every SubjectStrengthAdapter. Reloads clear and refill this same
     * object rather than replacing it.
     */
    ArrayList<SubjectWiseAnalysis> subjectWiseAnalyses;
    int viewPro;


    @Override
    public void onCreate(Bundle savedInstanceStat) {
        super.onCreate(savedInstanceStat);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.test_layout, container, false);
        ButterKnife.bind(this, mView);


        Typeface font = Typeface.createFromAsset(getContext().getAssets(), "OpenSans-Regular.ttf");
        Typeface font2 = Typeface.createFromAsset(getContext().getAssets(), "fontawesome-webfont.ttf");

        head.setTypeface(font);
        head.setText("Subject Strength");
        filter.setTypeface(font2);
        filter.setText(R.string.icon_filter);
        filter.setVisibility(View.VISIBLE);



        // Must be set before the firstFunction call below, so that the first load also fetches
        // fresh data from the server.
        isBackground = true;

        toolbar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        dataHandlerAnalysis = new DataHandlerAnalysis();


        // Without an Analysis, paperId keeps whatever value was assigned to it directly, and
        // volleyInitial sends nothing.
        if (analysis != null) {
            paperId = analysis.paperID;
        }

        // Draws any cached rows at once. If the cache has none for this paper, the progress bar
        // stays visible.
        firstFunction();

        return mView;
    }

    /**
     * value must not be null, since equals is called on it. "ALL" reloads the full cached list.
     * Any other value loads getFilteredSubjectWiseAnalysis for paperId and that label. If that is
     * null or empty, a toast is shown and the current list stays on screen.
     */
    public void filterData(String value){
        if (value.equals("ALL")){
            // isBackground is already false after the first load, so this only re-reads the full
            // cache and sends no request.
            firstFunction();
        }else {
            // Rows keep the map's iteration order, which for a HashMap is not guaranteed to follow
            // the Integer keys.
            HashMap<Integer, SubjectWiseAnalysis> subjectWiseAnalysisHashMap = dataHandlerAnalysis.getFilteredSubjectWiseAnalysis(paperId, value);
            if (subjectWiseAnalysisHashMap != null && subjectWiseAnalysisHashMap.size() > 0) {
                if (subjectWiseAnalyses != null) {
                    subjectWiseAnalyses.clear();
                } else {
                    subjectWiseAnalyses = new ArrayList<>();
                }

                if (subjectWiseAnalysisHashMap != null && subjectWiseAnalysisHashMap.size() > 0) {
                    for (Map.Entry<Integer, SubjectWiseAnalysis> entry : subjectWiseAnalysisHashMap.entrySet()) {
                        subjectWiseAnalyses.add(entry.getValue());
                    }
                }

                if (subjectWiseAnalyses != null && subjectWiseAnalyses.size() > 0) {
                    progressBar.setVisibility(View.GONE);
                    SubjectStrengthAdapter subjectStrengthAdapter = new SubjectStrengthAdapter(getContext(), subjectWiseAnalyses, SubjectStrengthFragment.this);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
                    recyclerView.setLayoutManager(linearLayoutManager);
                    recyclerView.setAdapter(subjectStrengthAdapter);
                }
            }else {
                new LoginHelper().showToastSimple("There are no subjects in this category",getContext());
            }
        }
    }

    @OnClick(R.id.filter)
    public void filter(){
        // Does nothing when the host has not set up filterDialog, so the icon then has no effect.
        if (analysis != null && analysis.filterDialog != null) {

            // Labels offered in the dialog. filterData treats only "ALL" specially; any other
            // label is used as the value to query.
            ArrayList<String> mydata = new ArrayList<>();
            mydata.add("ALL");
            mydata.add("STRONG");
            mydata.add("NEED FOCUS");
            mydata.add("WEAK");

            FilterSubjectStrengthAdapter filterAdapter = new FilterSubjectStrengthAdapter(mydata, getContext(), analysis.filterDialog,SubjectStrengthFragment.this);
            // The dialog's list is looked up by the recycler_view id and used as a ListView, so
            // the dialog layout must hold a ListView under that id.
            ListView listView = analysis.filterDialog.findViewById(com.obvelia.medicine.R.id.recycler_view);
            listView.setAdapter(filterAdapter);
            WindowManager.LayoutParams a = analysis.filterDialog.getWindow().getAttributes();
            // OR-ing keeps the window's existing flags while adding the dim. dimAmount runs from 0
            // (no dim) to 1 (fully dark), so 0.6 darkens what lies behind the dialog well past
            // halfway.
            a.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND | a.flags;
            a.dimAmount = 0.6f;
            analysis.filterDialog.getWindow().setAttributes(a);
            analysis.filterDialog.getWindow().setBackgroundDrawableResource(R.color.grey);
            analysis.filterDialog.show();
        }
    }

    public void firstFunction() {

        // Reads the cached rows for paperId. A null or empty result clears the list but attaches
        // no new adapter.
        HashMap<Integer, SubjectWiseAnalysis> subjectWiseAnalysisHashMap = dataHandlerAnalysis.getSubjectWiseAnalysis(paperId);


        if (subjectWiseAnalyses != null) {
            subjectWiseAnalyses.clear();
        } else {
            subjectWiseAnalyses = new ArrayList<>();
        }

        if (subjectWiseAnalysisHashMap != null && subjectWiseAnalysisHashMap.size() > 0) {
            for (Map.Entry<Integer, SubjectWiseAnalysis> entry : subjectWiseAnalysisHashMap.entrySet()) {
                subjectWiseAnalyses.add(entry.getValue());
            }
        }

        if (subjectWiseAnalyses != null && subjectWiseAnalyses.size() > 0) {
            progressBar.setVisibility(View.GONE);
            SubjectStrengthAdapter subjectStrengthAdapter = new SubjectStrengthAdapter(getContext(), subjectWiseAnalyses, SubjectStrengthFragment.this);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(subjectStrengthAdapter);
        }

        // Only the first call for each created view sends the request; see isBackground.
        if (isBackground) {
            isBackground = false;
            volleyInitial();
        }
    }


    public void volleyInitial() {
        if (analysis != null) {
            // notifyError ignores failures, so on a network error the cached list stays as it is.
            IResult iResult = new IResult() {
                @Override
                public void notifySuccess(JSONObject response) {
                    insertResponse(response);
                }

                @Override
                public void notifyError(String requestType, VolleyError error) {

                }

            };

            HelperVolley helperVolley = new HelperVolley(iResult, getContext());
            // Any exception while building or sending the request, for example when analysis has
            // no user, is caught and the request is not sent.
            try {
                // The paperID sent is the same one used for the cache, so insertResponse stores
                // the returned rows under that paper.
                HashMap<String, String> postReques = new HashMap<>();
                postReques.put("email", analysis.user.getEmail());
                postReques.put("appName", Constant.appName);
                postReques.put("version", "28");
                postReques.put("platform", "android");
                postReques.put("paperID", paperId);
                postReques.put("apiKey", analysis.apiKey);
                helperVolley.postDataVolleyJsonParams("POSTCALL", "https://web.example/subjectStrength", postReques);
            } catch (Exception e) {
            }
        }
    }

    public void insertResponse(JSONObject response) {
        try {
            VolleyOperations volleyOperations = new VolleyOperations();
            // Both arrays must be present. getJSONArray throws if either key is missing, and the
            // catch below then leaves the store and the screen unchanged.
            HashMap<Integer, SubjectWiseAnalysis> analysisHashMap = volleyOperations.getSubjectWiseAnalysis(response.getJSONArray("subjectStrength"), response.getJSONArray("subjectQuestions"));
            ArrayList<SubjectWiseAnalysis> subjectWiseAnalysisArrayList = new ArrayList<>();
            // An empty parse stores nothing and skips the reload, so the current list stays on
            // screen.
            if (analysisHashMap != null && analysisHashMap.size() > 0) {
                for (Map.Entry<Integer, SubjectWiseAnalysis> entry : analysisHashMap.entrySet()) {
                    subjectWiseAnalysisArrayList.add(entry.getValue());
                }

                dataHandlerAnalysis.insertSubjetWiseAnalysis(subjectWiseAnalysisArrayList, paperId);
                // isBackground is already false here, so this redraw reads the new cache rows
                // without sending another request.
                firstFunction();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        // viewPro is 1 after showSolution opened a solution view. On return the progress bar
        // is hidden once and the flag is reset.
        if(viewPro==1){
            viewPro=0;
            progressBar.setVisibility(View.GONE);
        }
        super.onResume();
    }


    /**
     * Marks that a solution view is being opened for the question, so onResume hides the progress
     * bar on return.
     */
    public void showSolution(int quesId){
        if (analysis != null) {
            viewPro=1;
            analysis.showSolutionQues(quesId);
        }
    }


    }
