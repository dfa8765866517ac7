/*
 * Shows the bookmarked solutions for one paper, whose id comes from the host activity's intent
 * extra "paperId". onCreateView inflates and binds the layout, then loads local state: a
 * DataHandlerAnalysis for stored solutions, a preference string and the current User.
 * volleyInitial posts the user's email and the paper id through HelperVolley. On success,
 * insertResponse parses the "solutions" and "subjects" arrays, stores both, and calls setAdapter,
 * which reads the stored bookmarks back and switches between the list and the empty-state card.
 */
package com.obvelia.medical.obvelia.testSeries.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerAnalysis;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.Helper.HelperVolley;
import com.obvelia.medical.obvelia.Helper.IResult;
import com.obvelia.medical.obvelia.Helper.VolleyOperations;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.model.Solution;
import com.obvelia.medical.obvelia.model.SolutionSubjects;
import com.obvelia.medical.obvelia.model.User;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookMarkedFragment extends Fragment {
    /**
     * Injected by ButterKnife.bind in onCreateView and null before that call.
     */
    @BindView(R.id.analysis_bookmark_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.analysis_bookmark_no_bookmark)
    CardView noBookMark;

    // Input from intent
    String paperID;

    private View mView;
    /**
     * Holds the string stored under the "AESKey" preference of the "medicine" file, read once each
     * time the view is created.
     */
    String aes;
    private LinearLayoutManager mLinearLayout;
    SharedPreferences sharedPreferences;
    User user;
    DataHandlerAnalysis dataHandlerAnalysis;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        mView = inflater.inflate(R.layout.analysis_bookmark, container, false);
        // Binding comes before checkData so that any view access there sees the injected fields.
        ButterKnife.bind(this, mView);
        // The activity must be started with extras holding "paperId". With no extras at all,
        // getExtras() returns null and this line throws.
        paperID = getActivity().getIntent().getExtras().getString("paperId");
        // solution datahandler
        dataHandlerAnalysis = new DataHandlerAnalysis();
        sharedPreferences = getContext().getSharedPreferences("medicine", Context.MODE_PRIVATE);
        aes = sharedPreferences.getString("AESKey", "");
        // user must be set before volleyInitial runs, since its email goes into the request body.
        user = new DataHandlerUser().getUser(getContext());
        checkData();
        return mView;
    }

    public void checkData() {
    }

    /**
     * Reads the bookmarks for paperID from the database after each insert. A null result and an
     * empty list both hide the list and show the noBookMark card.
     */
    private void setAdapter() {
        ArrayList<Solution> bookmarks = dataHandlerAnalysis.getBookMarkedSolutions(paperID);
        if (bookmarks == null || bookmarks.size() == 0) {
            mRecyclerView.setVisibility(View.GONE);
            noBookMark.setVisibility(View.VISIBLE);
        } else {
            mLinearLayout = new LinearLayoutManager(getActivity());
            mRecyclerView.setLayoutManager(mLinearLayout);
        }
    }

    /**
     * Builds a form-style body from the email, paperID, a fixed course and Constant.appName, and
     * sends it through HelperVolley's encrypted-params call. An exception while sending is
     * swallowed, so neither callback runs.
     */
    public void volleyInitial(Context context) {
        IResult iResult = new IResult() {
            @Override
            public void notifySuccess(JSONObject response) {
                insertResponse(response);
            }

            @Override
            public void notifyError(String requestType, VolleyError error) {

            }
        };
        HelperVolley volley = new HelperVolley(iResult, context);
        try {
            volley.postDataVolleyParamsEncrypted("POSTCALL", "email=" + user.getEmail() + "&paperID=" + paperID + "&course=Medical PG&appName=" + Constant.appName, context, "https://web.testprep.example/getSolutions");

        } catch (Exception ignored) {
        }
    }

    /**
     * Both keys must be present: a missing one throws a JSONException, which is swallowed before
     * any insert, so nothing is stored and setAdapter is not reached. Both inserts finish before
     * setAdapter reads the bookmarks back.
     */
    public void insertResponse(JSONObject response) {
        try {
            VolleyOperations volleyOperations = new VolleyOperations();
            JSONArray jsonArray = response.getJSONArray("solutions");
            JSONArray jsonArraySub = response.getJSONArray("subjects");
            String solContent = volleyOperations.getSolution(jsonArray, paperID);
            ArrayList<SolutionSubjects> solutionSubjects = volleyOperations.getSolutionSubjects(jsonArraySub, paperID);
            // inserts in db
            dataHandlerAnalysis.insertSolution(solContent, paperID);
            dataHandlerAnalysis.insertSubject(solutionSubjects, paperID);
            setAdapter();
        } catch (JSONException ignored) {
        }
    }
}
