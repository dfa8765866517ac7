/*
 * Shows one subject's progress statistics as a list, and lets the user switch subject or open an
 * information popup. onCreateView binds the views with ButterKnife, reads the API key, creates a
 * StatisticsHelper, sets the subject label and then calls firstFunction. firstFunction fills the
 * RecyclerView from statistics_activity.databaseHandlerStats, and on its first run for this
 * instance it also asks the helper to fetch stats, passing the fragment along. The caller must set
 * statistics_activity, subjectId and subjectName before the view is created, or firstFunction does
 * nothing and the label gets no subject. filter2 fills and shows the activity's shared dialog with
 * a subject list, and onDestroyView unbinds the views.
 */
package com.obvelia.medical.obvelia.statistics.Fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obvelia.medical.obvelia.ApplicationController;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.Statistics_Activity;
import com.obvelia.medical.obvelia.model.ProgressStats;
import com.obvelia.medical.obvelia.model.SubjectName;
import com.obvelia.medical.obvelia.statistics.StatisticsHelper;
import com.obvelia.medical.obvelia.statistics.adapter.FilterAdapter;
import com.obvelia.medical.obvelia.statistics.adapter.ProgressRecyclerOne;
import com.obvelia.medical.obvelia.util.TextViewSemiBold;
import com.obvelia.medicine.R;

import java.util.ArrayList;

public class KnowledgeFragment extends Fragment {


    /**
     * Label text and lookup key for the stats store; both are read in onCreateView, so they must
     * be assigned before the view is created.
     */
    public String subjectName;
    public int subjectId;
    public Statistics_Activity statistics_activity;
    /**
     * Once-only guard for the server refresh. Nothing resets it, so a later view of the same
     * instance reuses the local stats without asking again.
     */
    public boolean isBackground = false;
    public String type;
    @BindView(com.obvelia.medical.obvelia.R.id.filter2_text)
    public TextView filter2_text;
    SharedPreferences sharedPreferences;
    String aes;
    StatisticsHelper statisticsHelper;
    /**
     * Non-null only while the views are bound; firstFunction treats it as the sign that the view
     * fields can be touched.
     */
    Unbinder unbinder = null;
    ArrayList <ProgressStats> progressStats;
    String apiKey;
    Typeface font1;
    @BindView(R.id.current_text)
    TextView current_text;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.headertextid2)
    TextViewSemiBold header;
    @BindView(com.obvelia.medical.obvelia.R.id.text_no_data)
    TextView text_no_data;
    @BindView(com.obvelia.medical.obvelia.R.id.filter2)
    LinearLayout filter2;

    public KnowledgeFragment() {
        // Required empty public constructor

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(com.obvelia.medical.obvelia.R.layout.knowledge_timeline, container, false);

        // Binding has to come first, because every annotated view field stays null until this
        // call.
        unbinder = ButterKnife.bind(KnowledgeFragment.this, view);
        sharedPreferences = getContext().getSharedPreferences("medicine", Context.MODE_PRIVATE);
        aes = sharedPreferences.getString("AESKey", "");
        // The key is only used when firstFunction starts the server refresh.
        apiKey = ApplicationController.getInstance().getUserPropertiesObvelia().getDecryptApiKey();
        new DataHandlerUser();
        statisticsHelper = new StatisticsHelper();
        // If the font asset fails to load, the labels keep the default typeface and font1 may stay
        // null, which the popup checks before using it.
        try {
            font1 = Typeface.createFromAsset(getContext().getAssets(), "OpenSans-Regular.ttf");
            filter2_text.setTypeface(font1);
            current_text.setTypeface(font1);
        } catch (Exception e) {
        }
        filter2_text.setText(subjectName);
        // Called after binding so the unbinder check in firstFunction passes on the first display.
        firstFunction();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the reference turns firstFunction into a no-op until the next onCreateView, so
        // a call arriving after the views are gone does not touch the nulled fields.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @OnClick(R.id.toolbar_back)
    public void toolbarBack() {
        getActivity().onBackPressed();
    }

    /**
     * Fills the list from the local stats store, then asks the server to refresh at most once per
     * instance. Does nothing at all unless the view is bound and the activity, its stats handler
     * and its user are all present.
     */
    public void firstFunction() {

        if (unbinder != null && statistics_activity != null && statistics_activity.databaseHandlerStats != null && statistics_activity.user != null) {
            // Reads whatever is stored locally for subjectId, which may be stale until the refresh
            // below completes.
            progressStats = statistics_activity.databaseHandlerStats.getProgressStats(subjectId);

            if (progressStats != null && progressStats.size() > 0) {

                text_no_data.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);


                // A new adapter is built on each call, so calling firstFunction again after the
                // store changes replaces the displayed list.
                ProgressRecyclerOne adapter = new ProgressRecyclerOne(getContext(), getFragmentManager(), statistics_activity.user, progressStats);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
                // Nested scrolling is turned off, so the RecyclerView does not handle nested
                // scroll events itself.
                recyclerView.setNestedScrollingEnabled(false);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(adapter);
            } else {

                // An empty or null result hides the list.
                recyclerView.setVisibility(View.GONE);


            }
            // Refresh the stats from the server only once per fragment instance
            if (!isBackground) {
                // The flag is set before the request starts, so any later call to firstFunction,
                // including one made while the request is running, skips it.
                isBackground = true;
                if (statisticsHelper != null)
                    statisticsHelper.volleyInitialStatsProgress(getContext(), statistics_activity.databaseHandlerStats, apiKey, statistics_activity.user, subjectId, this);
            }

        }

    }

    @OnClick(com.obvelia.medical.obvelia.R.id.filter2)
    public void filter2() {


        if (statistics_activity != null && statistics_activity.databaseHandlerStats != null) {
            // The FilterAdapter receives this fragment and the activity's dialog, so a choice made
            // in the list is handled through them.
            ArrayList<SubjectName> subject = statistics_activity.databaseHandlerStats.getSubjectNames(1);


            if (subject != null) {
                if (subject != null && subject.size() > 0 && statistics_activity != null) {
                    FilterAdapter adapter = new FilterAdapter(subject, getContext(), statistics_activity.dialog, statistics_activity, this);
                    // The shared dialog holds two lists: the subject list is shown here and the
                    // other one is hidden.
                    ListView hiddenListView=(ListView) statistics_activity.dialog.findViewById(com.obvelia.medical.obvelia.R.id.recycler_view1);
                    ListView subjectListView = (ListView) statistics_activity.dialog.findViewById(R.id.recycler_view);
                    subjectListView.setVisibility(View.VISIBLE);
                    hiddenListView.setVisibility(View.GONE);

                    subjectListView.setAdapter(adapter);

                    subjectListView.setDivider(null);
                    TextView textView = (TextView) statistics_activity.dialog.findViewById(com.obvelia.medical.obvelia.R.id.index);
                    textView.setText("Select Subject");

                    // Dims the screen behind the dialog to 60 percent before showing it.
                    WindowManager.LayoutParams lp = statistics_activity.dialog.getWindow().getAttributes();
                    lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                    lp.dimAmount = 0.6f;
                    statistics_activity.dialog.getWindow().setAttributes(lp);
                    statistics_activity.dialog.show();

                }
            }

        }


    }


    @OnClick(com.obvelia.medical.obvelia.R.id.show_knowlege_popup)
    public  void showKnowlegdePopup(){


        try {
            // A new popup is built on every click. It is full width, anchored to the bottom and
            // uses the DialogAnimation style.
            final Dialog dialog = new android.app.Dialog(getContext());
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            // The window's current attributes are copied first, so only width, height, gravity and
            // animation change when they are applied.
            lp.copyFrom(dialog.getWindow().getAttributes());
            dialog.setContentView(com.obvelia.medical.obvelia.R.layout.loginerror);
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            lp.windowAnimations = com.obvelia.medical.obvelia.R.style.DialogAnimation;

            dialog.getWindow().setAttributes(lp);

            TextView ok = dialog.findViewById(com.obvelia.medical.obvelia.R.id.ok);
            TextView error_msg_left = dialog.findViewById(com.obvelia.medical.obvelia.R.id.error_msg_left);
            TextView text = dialog.findViewById(com.obvelia.medical.obvelia.R.id.text);

            if (font1 != null) {
                error_msg_left.setTypeface(font1);
                text.setTypeface(font1);
                ok.setTypeface(font1);
            }
            text.setText("Information");
                error_msg_left.setText("- Knowledge Graph always show your overall progress. " + "\n\n" + " - Accuracy is average of your performance in each QBank module for the same unit." + "\n\n" + "- Unit Progress is calculated on the basis of total completed Videos and QBank.  " + "\n\n" + "\n" + "Note: Your progress may take up to 24 Hours to get updated in Knowledge Graph."+"\n");

            error_msg_left.setTextColor(getResources().getColor(com.obvelia.medical.obvelia.R.color.black));
            error_msg_left.setTextSize(12);

            ok.setOnClickListener(view1 -> {

                dialog.dismiss();
            });

            // The attributes are read again after the first setAttributes, so the dim flag is
            // added on top of the width and gravity already set.
            WindowManager.LayoutParams lp1 = dialog.getWindow().getAttributes();
            lp1.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            lp1.dimAmount = 0.6f;
            dialog.getWindow().setAttributes(lp1);
            dialog.getWindow().setBackgroundDrawableResource(com.obvelia.medical.obvelia.R.color.grey);

            dialog.show();


        } catch (Exception ev) {

        }
    }


}
