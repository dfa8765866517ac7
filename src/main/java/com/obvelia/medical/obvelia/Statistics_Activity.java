/*
 * Runs the statistics screen. onCreate binds views, logs an "AppOpen" event to two analytics SDKs
 * when started with a "fromNotification" extra, warns when offline, loads the stats database
 * handler, the user and the API key, and builds the bottom subject-picker dialog. It ends by
 * calling firstFunction1, which builds the ViewPager tabs through firstFunction when cached stats
 * tabs exist and then starts one server fetch through StatisticsHelper, passing this activity.
 * filterData stores a chosen subject id and name and rebuilds the tabs. The dialog built in
 * onCreate is reused by selectSubject, so onCreate must have run first.
 */
package com.obvelia.medical.obvelia;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtelin.androidsdk.core.IxtelinSDK;
import com.ixtelin.androidsdk.core.Attributes;
import com.google.android.material.tabs.TabLayout;
import com.moe.pushlibrary.MoEHelper;
import com.moengage.core.Properties;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandlerStats;
import com.obvelia.medical.obvelia.Helper.NetworkConnection;
import com.obvelia.medical.obvelia.model.StatsTabs;
import com.obvelia.medical.obvelia.model.SubjectName;
import com.obvelia.medical.obvelia.statistics.StatisticsHelper;
import com.obvelia.medical.obvelia.statistics.TabAdapter;
import com.obvelia.medical.obvelia.statistics.Fragment.LearningTimeLine;
import com.obvelia.medical.obvelia.statistics.adapter.FilterAdapter;
import com.obvelia.medical.obvelia.util.TextViewSemiBold;

import java.util.ArrayList;

public class Statistics_Activity extends CommonActivity {

    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.one)
    public LinearLayout one;
    @BindView(R.id.two)
    public LinearLayout two;
    @BindView(R.id.timeline)
    public ImageView timeLineShow;
    /**
     * Stays null if anything in the onCreate try block throws before it is assigned, which is why
     * firstFunction1 and selectSubject check it before use.
     */
    public DatabaseHandlerStats databaseHandlerStats;
    String apiKey;

    @BindView(R.id.select_subject)
    LinearLayout select_subject;
    @BindView(R.id.select_subject_text)
    TextView select_subject_text;
    ArrayList<SubjectName> subjectNames;
    /**
     * Starts at 0 in onCreate and is replaced by filterData with the id of the picked subject.
     */
    public int subjectId;
    /**
     * Built once in onCreate and reused each time selectSubject fills and shows it.
     */
    public Dialog dialog;
    Typeface font1;
    /**
     * Once true, later calls to firstFunction1 only rebuild from the local cache and never start
     * another server request.
     */
    public boolean isBackground = false;
    @BindColor(R.color.colorgreen) int defaultColor;
    @BindView(com.obvelia.medicine.R.id.toolbar_back) ImageView toolbar_back;
    @BindView(com.obvelia.medicine.R.id.headertextid2) TextViewSemiBold headertextid2;
    @BindView(com.facebook.R.id.progress_bar)
    ProgressBar progressBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.statistics);
        ButterKnife.bind(this);
          // Only the presence of the key is checked, so any value counts as a notification launch
          // and both SDKs receive the same "Source" attribute.
          if (getIntent().hasExtra("fromNotification")) {
            Attributes attributes = new Attributes();
            attributes.putAttribute("Source","Notification");
            IxtelinSDK.logAppEvent("AppOpen",attributes);

            Properties properties = new Properties();
            properties.addAttribute("Source","Notification");
            MoEHelper.getInstance(getApplicationContext()).trackEvent("AppOpen",properties);
        }
        NetworkConnection networkConnection = new NetworkConnection(getApplicationContext());
        // Only a toast is shown when offline; setup continues and the cached tabs can still be
        // shown.
        if (!networkConnection.isConnectingToInternet()) {
            Toast toast = Toast.makeText(getApplicationContext(), "You are not connected to Internet", Toast.LENGTH_LONG);
            toast.show();
        }
        if (getApplicationContext() != null) {
            // Any exception here is swallowed, and every field after the failing step keeps its
            // default. For example, if the font asset is missing, databaseHandlerStats stays null,
            // so firstFunction1 and selectSubject do nothing.
            try {
                font1 = Typeface.createFromAsset(getApplicationContext().getAssets(), "OpenSans-Regular.ttf");
                select_subject_text.setTypeface(font1);
                databaseHandlerStats = new DatabaseHandlerStats();

                DataHandlerUser dataHandlerUser = new DataHandlerUser();
                user = dataHandlerUser.getUser(getApplicationContext());

                getSharedPreferences("medicine", MODE_PRIVATE);
                apiKey = ApplicationController.getInstance().getUserPropertiesObvelia().getDecryptApiKey();
                subjectId = 0;
            } catch (Exception e) {
            }
            headertextid2.setText("Statistics");
            toolbar_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });

            // requestFeature must come before setContentView, or Android throws because content
            // has already been added.
            dialog = new Dialog(this, R.style.ThemeDialogCustom);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            // Starts from the dialog window's current attributes and then overrides width, height,
            // gravity and animation, so the picker shows as a full-width sheet at the bottom.
            lp.copyFrom(dialog.getWindow().getAttributes());
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.solution_filter);
            TextView icon_cross = (TextView) dialog.findViewById(R.id.icon_cross);
            TextView index = (TextView) dialog.findViewById(R.id.index);
            index.setText("Select Subject");
            index.setTypeface(font1);
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            lp.windowAnimations = R.style.DialogAnimation;
            dialog.getWindow().setAttributes(lp);
            icon_cross.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // Called last so that the dialog, the handler and the API key are ready before tabs
            // are built or the fetch starts.
            firstFunction1();
        }
    }
    /**
     * Reads the tabs from the local stats database into statsTabs and shows them at once if there
     * are any, then starts the first server fetch if it has not started yet.
     */
    public void firstFunction1() {
        if (getApplicationContext() != null && databaseHandlerStats != null) {
            statsTabs = databaseHandlerStats.getStatsTabs();
            if (statsTabs != null && statsTabs.size() > 0) {
                firstFunction();
            }
            // Fetch the stats from the server only once
            if(!isBackground) {
                // The flag is set before the request is made, so a call to firstFunction1 that
                // comes in while the request is still running does not start a second request.
                isBackground = true;
                StatisticsHelper statisticsHelper = new StatisticsHelper();
                statisticsHelper.volleyInitialStats(this, this.databaseHandlerStats, this.apiKey, user, null,0,0,this);
            }

        }
    }
    /**
     * Holds the last tabs read by firstFunction1; firstFunction builds its pages only from this
     * list.
     */
    ArrayList<StatsTabs> statsTabs;

    /**
     * Builds a new TabAdapter on each call and replaces the pager's adapter. An empty or null list
     * leaves the existing pages as they are.
     */
    public void firstFunction() {
        if (statsTabs != null && statsTabs.size() > 0) {
            final TabAdapter tabAdapter = new TabAdapter(this,getSupportFragmentManager(), this, statsTabs);
            pager.setAdapter(tabAdapter);
            // Keeps up to three pages on each side of the current page alive instead of recreating
            // them.
            pager.setOffscreenPageLimit(3);
            tabLayout.setupWithViewPager(pager);

            // setupWithViewPager has just created one tab per adapter page, so this loop can give
            // every tab a custom view from getTabView.
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                tab.setCustomView(tabAdapter.getTabView());
            }
            // currentPosition is read but not used. Selecting and reselecting a tab call
            // SetOnSelectView, and unselecting calls SetUnSelectView.
            tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    int currentPosition = tab.getPosition();
                    tabAdapter.SetOnSelectView();
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    int currentPosition = tab.getPosition();
                    tabAdapter.SetUnSelectView();
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    int currentPosition = tab.getPosition();
                    tabAdapter.SetOnSelectView();
                }
            });
            // The listener is attached after the tabs already exist, so the tab selected during
            // setup is never reported to it and is styled here instead.
            tabAdapter.SetOnSelectView();
        }
    }

    @OnClick(R.id.timeline)
    public void clickTimeLine() {
        startActivity(new Intent(this, LearningTimeLine.class));
    }

    /**
     * Back first returns from panel two to panel one. Only when panel one is already visible does
     * it leave the screen.
     */
    @Override
    public void onBackPressed() {
        if (one.getVisibility()==View.VISIBLE) {
            super.onBackPressed();
        } else{
            two.setVisibility(View.GONE);
            one.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reloads the subject names with getSubjectNames(0) on each tap. If the list is null or empty,
     * no dialog is shown.
     */
    @OnClick(R.id.select_subject)
    public void selectSubject() {
        if (databaseHandlerStats != null && getApplicationContext() != null) {
            subjectNames = databaseHandlerStats.getSubjectNames(0);
            if (subjectNames != null && subjectNames.size() > 0) {
                FilterAdapter filterAdapter = new FilterAdapter(subjectNames, Statistics_Activity.this, dialog, this,null);
                ListView listView = (ListView) dialog.findViewById(com.obvelia.medicine.R.id.recycler_view);
                // The dialog layout holds two lists; the second is hidden so only the subject list
                // shows.
                ListView listView1 = (ListView) dialog.findViewById(R.id.recycler_view1);
                listView1.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                listView.setAdapter(filterAdapter);
                listView.setDivider(null);
                WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                // Dims the screen behind the sheet to 60% while the dialog is shown.
                lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                lp.dimAmount = 0.6f;
                dialog.getWindow().setAttributes(lp);
                dialog.show();
            }
        }
    }

    /**
     * Saves the subject id and shows its name in the selector, then rebuilds the tabs from the
     * current statsTabs.
     */
    public void filterData(int sub, String name) {
        this.subjectId = sub;
        select_subject_text.setText(name);
        firstFunction();
    }
}
