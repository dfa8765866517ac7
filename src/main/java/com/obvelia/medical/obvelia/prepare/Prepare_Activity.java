/*
 * Shows the test listing screen and picks one of two layouts from the signed-in user's course id.
 * Below 5, it fills a tabbed ViewPager from stored prepare heads. Otherwise it hides that block
 * and fills a horizontal filter strip, a suggested-tests row and a sectioned vertical list from
 * papers stored under "6". Both paths read the local database first and pass this activity to
 * PrepareHelper for network loads, and commonFunction builds the tabs from a list of heads. Static
 * flags such as update, tndUpdate, timerSet, outerPosition, outside and testFilter are reset in
 * onCreate, and onResume reads update and tndUpdate to decide whether to rebuild.
 */
package com.obvelia.medical.obvelia.prepare;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.obvelia.medical.obvelia.ApplicationController;
import com.obvelia.medical.obvelia.CommonActivity;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandlerPrepare;
import com.obvelia.medical.obvelia.FacultyDisplayAct;
import com.obvelia.medical.obvelia.Helper.Connectivity;
import com.obvelia.medical.obvelia.Helper.NetworkConnection;
import com.obvelia.medical.obvelia.model.PaperInfo;
import com.obvelia.medical.obvelia.model.PrepareHeads;
import com.obvelia.medical.obvelia.model.User;
import com.obvelia.medical.obvelia.prepare.adapter.FilterTestSSAdapter;
import com.obvelia.medical.obvelia.prepare.adapter.PrepareActivityTabAdapter;
import com.obvelia.medical.obvelia.prepare.adapter.Prepare_Dashboard_Test_Adapter;
import com.obvelia.medical.obvelia.prepare.adapter.SuggestedTestCellAdapter;
import com.obvelia.medical.obvelia.prepare.adapter.TestSeriesRecycler;
import com.obvelia.medical.obvelia.prepare.fragment.PrepareTestTestFragment;
import com.obvelia.medicine.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class Prepare_Activity extends CommonActivity {
    @BindView(com.obvelia.medical.obvelia.R.id.pager)
    ViewPager pager;
    @BindView(com.obvelia.medical.obvelia.R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.headertextid2)
    TextView headerText;
    @BindView(com.obvelia.medical.obvelia.R.id.one)
    LinearLayout one;
    @BindView(com.obvelia.medical.obvelia.R.id.search_main)
    ImageView search_main;
    @BindView(com.obvelia.medical.obvelia.R.id.lesson_list)
    public RecyclerView recyclerViewMain;
    @BindColor(com.obvelia.medical.obvelia.R.color.darkBlue)
    int colorPrimary;
    @BindView(com.obvelia.medical.obvelia.R.id.two)
    LinearLayout two;
    @BindView(com.obvelia.medical.obvelia.R.id.filters)
    RecyclerView recyclerView;
    @BindView(com.obvelia.medical.obvelia.R.id.recycler_view_main1)
    RecyclerView recyclerViewSuggested;
    @BindView(R.id.toolbar_back)
    ImageView back;



    int courseId;
    public PrepareTestTestFragment prepareTestTestFragment;
    /**
     * Sections of the test list in insertion order: each key is a section header and its value the
     * papers under it, flattened into one list by ssFunction and filterData.
     */
    public LinkedHashMap<String, ArrayList<PaperInfo>> hashMaps;
    /**
     * Static so it can be read outside this class; when it is null after loading in onCreate,
     * neither layout is built.
     */
    public static User user;
    /**
     * When true, the next build from stored data also asks PrepareHelper for a network refresh;
     * ssFunction clears it once that request is made.
     */
    public boolean isBackground = false;
    /**
     * Setting update to 1 makes onResume rebuild the lists, provided tndUpdate is 0;
     * commonFunction puts both back to 0.
     */
    public static int update = 0, innerPosition = 0;
    /**
     * 1 marks the filter layout path and 0 the tab path; clickPrepare and onResume branch on it.
     */
    public static int timerSet = 0;
    public static int fragmentNumber;
    DatabaseHandlerPrepare databaseHandlerPrepare;
    public static String html;
    Bundle bundle;
    ArrayList<PaperInfo> paperInfos;
    public int testFragmentVisible;
    public int tndFragmentVisible;
    public int previousTestFragmentVisbile;

    public static int currentNumber;

    Prepare_Dashboard_Test_Adapter dashboard_test_adapter;
    NetworkConnection nw;
    /**
     * Index of the tab to restore when the tabs are rebuilt; it is only updated on selection while
     * update is 0.
     */
    public int tabSelectedOuter = 0;
    String apiKey;
    SharedPreferences sharedPreferences;
    PrepareHelper prepareHelper;

    /**
     * Adapter position the main list scrolls to on its next build, reset to 0 after use, so 0
     * means no scroll.
     */
    public static int outerPosition = 0, tndUpdate = 0;
    /**
     * Cell name from the launching intent's cellName extra; when set, commonFunction opens the tab
     * whose head carries that name.
     */
    public static String outside = "";

    /**
     * Active filter for the filter layout; "All" shows every section, and any other value is
     * routed through filterData.
     */
    public static String current = "prepare", testFilter = "All";
    /**
     * Looked up in onCreate and static so they can be reached outside this class; progressBar is
     * shown while a first network load runs.
     */
    public static LinearLayout footer;
    public static ProgressBar progressBar;
    public static String previousTestFilter = "All";


    /**
     * Sets up the window, resets the shared static state, loads the user, chooses the tab or
     * filter path, and finally places PrepareTestTestFragment in frameLayout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.obvelia.medical.obvelia.R.layout.prepare_activity);
        overridePendingTransition(0, 0);
        ButterKnife.bind(this);
        // On API 23 and above the app draws the status bar itself, opaque and in the backgroundjan
        // colour.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(getResources().getColor(com.obvelia.medical.obvelia.R.color.backgroundjan));

        }

        search_main.setVisibility(View.VISIBLE);

        // Static fields outlive the activity, so they are reset here to keep an earlier visit's
        // filter, scroll position or update flags out of this one.
        try {

            testFilter = "All";
            previousTestFilter = "All";
            update = 0;
            outerPosition = 0;
            innerPosition = 0;
            Prepare_Activity.outside = "";
            Prepare_Activity.tndUpdate = 0;
            Prepare_Activity.html = "";
            Prepare_Activity.timerSet = 0;
        } catch (Exception e) {
        }
        try {
            // Only the semi-bold face is applied, to the header.
            Typeface openSansRegular = Typeface.createFromAsset(getApplicationContext().getAssets(), "OpenSans-Regular.ttf");
            Typeface openSansBold = Typeface.createFromAsset(getApplicationContext().getAssets(), "OpenSans-Bold.ttf");
            Typeface openSansSemiBold = Typeface.createFromAsset(getApplicationContext().getAssets(), "OpenSans-SemiBold.ttf");

            headerText.setTypeface(openSansSemiBold);
        } catch (Exception e) {
        }
        // An optional cellName extra chooses which tab opens first.
        Intent i = getIntent();
        if (i.hasExtra("cellName")) {
            Bundle bundle = i.getExtras();
            outside = bundle.getString("cellName");
        }
        sharedPreferences = getSharedPreferences("medicine", Context.MODE_PRIVATE);

        // This key is passed to every PrepareHelper call made from this class.
        apiKey = ApplicationController.getInstance().getUserPropertiesObvelia().getDecryptApiKey();

        DataHandlerUser obj = new DataHandlerUser();
        databaseHandlerPrepare = new DatabaseHandlerPrepare();
        user = obj.getUser(getApplicationContext());

        nw = new NetworkConnection(Prepare_Activity.this);

        progressBar = (ProgressBar) findViewById(com.obvelia.medical.obvelia.R.id.progressBar2);

        footer = findViewById(com.obvelia.medical.obvelia.R.id.activity_test_series_footer);


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();

            }
        });



        headerText.setText("TESTS");

        // Course ids below 5 use the tabs; others set timerSet to 1 and isBackground to true, so
        // ssFunction shows stored papers and then requests a refresh.
        if (user != null) {
            if (user.getCourseId() < 5) {
                prepare();
            } else {
                timerSet = 1;
                isBackground = true;
                ssFunction();
                headerText.setText("TESTS");
            }

        }


        // The fragment is added with its class name as tag, replacing whatever the frameLayout
        // container already holds.
        PrepareTestTestFragment prepareTestTestFragment = new PrepareTestTestFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(com.obvelia.medical.obvelia.R.id.frameLayout, prepareTestTestFragment, prepareTestTestFragment.getClass().getName());
        fragmentTransaction.commit();




    }

    /**
     * A footer tap scrolls back to the top: on the filter path the filter strip, otherwise the
     * list inside the fragment held in prepareTestTestFragment, if that field and its list are
     * set.
     */
    @OnClick({com.obvelia.medical.obvelia.R.id.footer_layout_profile_image_view_linear})
    public void clickPrepare() {
        if (Prepare_Activity.timerSet == 1) {
            if (recyclerView != null) {
                recyclerView.smoothScrollToPosition(0);
            }

        }
        else if (prepareTestTestFragment != null) {
            if (prepareTestTestFragment.recyclerViewMain != null) {
                prepareTestTestFragment.recyclerViewMain.scrollToPosition(0);
            }

        }


    }

    /**
     * With filter "All", it shows stored papers if there are any; if not, it shows the progress
     * bar and asks getTestSS for them. With any other filter it rebuilds the filter strip and
     * hands off to filterData.
     */
    public void ssFunction() {
        one.setVisibility(View.GONE);
        two.setVisibility(View.VISIBLE);
        FilterTestSSAdapter filterTestSSAdapter;
        LinearLayoutManager linearLayoutManager;
        prepareHelper = new PrepareHelper();
        if (testFilter.equals("All")) {
            hashMaps = databaseHandlerPrepare.getPaperInfo("6");
            // Missing or empty data means there is nothing to show yet, so the else branch fetches
            // from the network instead.
            if (hashMaps != null && hashMaps.size() > 0) {
                progressBar.setVisibility(View.GONE);

                ArrayList<String> filters = databaseHandlerPrepare.getPaperFilters("6");
                filterTestSSAdapter = new FilterTestSSAdapter(getApplicationContext(), filters, Prepare_Activity.this);
                linearLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
                recyclerView.setNestedScrollingEnabled(false);
                recyclerView.setLayoutManager(linearLayoutManager);
                recyclerView.setAdapter(filterTestSSAdapter);
                recyclerView.setVisibility(View.VISIBLE);
                paperInfos = databaseHandlerPrepare.getSuggestedPaperInfo("All", "6");
                // The suggested row is hidden when no suggested papers are stored.
                if (paperInfos != null && paperInfos.size() > 0) {
                    SuggestedTestCellAdapter suggestedTestCellAdapter = new SuggestedTestCellAdapter(Prepare_Activity.this, user, paperInfos, Prepare_Activity.this);
                    LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(Prepare_Activity.this, LinearLayoutManager.HORIZONTAL, false);
                    recyclerViewSuggested.setNestedScrollingEnabled(false);
                    recyclerViewSuggested.setLayoutManager(linearLayoutManager1);
                    recyclerViewSuggested.setAdapter(suggestedTestCellAdapter);

                    recyclerViewSuggested.setVisibility(View.VISIBLE);

                } else {
                    recyclerViewSuggested.setVisibility(View.GONE);
                }
                // Maps the start position of each section to its header key
                HashMap<Integer, String> hashMap = new HashMap<>();
                ArrayList<PaperInfo> arrayList = new ArrayList<>();
                int length = 0;
                // Example: section A with 3 papers then B with 2 gives hashMap {0: A, 3: B} and a
                // five-item arrayList, so each header key sits at the index of its first paper. A
                // section with no papers shares its start index with the next one, whose key then
                // overwrites it.
                for (Map.Entry<String, ArrayList<PaperInfo>> entry : hashMaps.entrySet()) {
                    if (length == 0) hashMap.put(0, entry.getKey());
                    else
                        hashMap.put(length, entry.getKey());
                    length = length + entry.getValue().size();
                    arrayList.addAll(entry.getValue());
                }
                TestSeriesRecycler lessonRecyclerViewAdapter = new TestSeriesRecycler(Prepare_Activity.this, arrayList, getSupportFragmentManager(), user, Prepare_Activity.this, hashMap, 0);
                linearLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
                recyclerViewMain.setHasFixedSize(true);
                recyclerViewMain.setNestedScrollingEnabled(false);
                recyclerViewMain.setLayoutManager(linearLayoutManager);
                recyclerViewMain.setAdapter(lessonRecyclerViewAdapter);
                recyclerViewMain.setVisibility(View.VISIBLE);
                // Restores a scroll position left in outerPosition, then clears it so later builds
                // start at the top.
                if (outerPosition != 0) {
                    recyclerViewMain.scrollToPosition(outerPosition);
                    outerPosition = 0;
                }

                // The refresh is requested after stored data is on screen; clearing the flag first
                // keeps further builds from requesting again until it is set once more.
                if (isBackground) {
                    isBackground = false;
                    prepareHelper.getTestSS(getApplicationContext(), databaseHandlerPrepare, apiKey, Prepare_Activity.this);
                }
            } else {
                progressBar.setVisibility(View.VISIBLE);
                isBackground = false;
                prepareHelper.getTestSS(getApplicationContext(), databaseHandlerPrepare, apiKey, Prepare_Activity.this);
            }
        } else {
            // For a specific filter the strip is rebuilt so it reflects the stored filter names
            // before the lists are filtered.
            progressBar.setVisibility(View.GONE);
            ArrayList<String> filters = databaseHandlerPrepare.getPaperFilters("6");
            filterTestSSAdapter = new FilterTestSSAdapter(getApplicationContext(), filters, Prepare_Activity.this);
            linearLayoutManager = new LinearLayoutManager(getApplicationContext(), RecyclerView.HORIZONTAL, false);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(filterTestSSAdapter);
            recyclerView.setVisibility(View.VISIBLE);
            filterData(testFilter);
        }

    }

    /**
     * Opens FacultyDisplayAct.
     */
    @OnClick({com.obvelia.medical.obvelia.R.id.search_main})
    public void searchClick() {
        startActivity(new Intent(getApplicationContext(), FacultyDisplayAct.class));
    }


    /**
     * Rebuilds the suggested row and main list from papers matching data. When none match, only
     * the main list is hidden; the suggested row and the filter strip keep what they showed.
     */
    public void filterData(String data) {
        hashMaps = databaseHandlerPrepare.getPaperInfoFilterd(data, "6");
        if (hashMaps != null && hashMaps.size() > 0) {
            paperInfos = databaseHandlerPrepare.getSuggestedPaperInfo(data, "6");
            if (paperInfos != null && paperInfos.size() > 0) {
                SuggestedTestCellAdapter suggestedTestCellAdapter = new SuggestedTestCellAdapter(Prepare_Activity.this, user, paperInfos, Prepare_Activity.this);
                LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(Prepare_Activity.this, LinearLayoutManager.HORIZONTAL, false);
                recyclerViewSuggested.setNestedScrollingEnabled(false);
                recyclerViewSuggested.setLayoutManager(linearLayoutManager1);
                recyclerViewSuggested.setAdapter(suggestedTestCellAdapter);

                recyclerViewSuggested.setVisibility(View.VISIBLE);

            } else {
                recyclerViewSuggested.setVisibility(View.GONE);
            }


            // Same flattening as in ssFunction: header keys map to the start index of their
            // section in arrayList.
            HashMap<Integer, String> hashMap = new HashMap<>();
            ArrayList<PaperInfo> arrayList = new ArrayList<>();
            int length = 0;
            for (Map.Entry<String, ArrayList<PaperInfo>> entry : hashMaps.entrySet()) {
                if (length == 0) hashMap.put(0, entry.getKey());
                else
                    hashMap.put(length, entry.getKey());
                length = length + entry.getValue().size();
                arrayList.addAll(entry.getValue());
            }
            TestSeriesRecycler lessonRecyclerViewAdapter = new TestSeriesRecycler(Prepare_Activity.this, arrayList, getSupportFragmentManager(), user, Prepare_Activity.this, hashMap, 0);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
            recyclerViewMain.setNestedScrollingEnabled(false);
            recyclerViewMain.setLayoutManager(linearLayoutManager);
            recyclerViewMain.setAdapter(lessonRecyclerViewAdapter);
            recyclerViewMain.setVisibility(View.VISIBLE);
            // Like ssFunction, a pending outerPosition is applied once and then cleared.
            if (outerPosition != 0) {
                recyclerViewMain.scrollToPosition(outerPosition);
                outerPosition = 0;
            }
        } else {
            recyclerViewMain.setVisibility(View.GONE);
        }

    }


    /**
     * With no heads stored, it loads them from the network if connected and shows the connection
     * dialog if not. With heads stored, it sets isBackground and reads them through
     * readVolleyInitialPrepare.
     */
    public void prepare() {
        // Both counters are reset before a fresh load of the tabs.
        Prepare_Activity.currentNumber = 0;
        fragmentNumber = 0;
        databaseHandlerPrepare = new DatabaseHandlerPrepare();
        ArrayList<PrepareHeads> prepareHeadsArrayList = databaseHandlerPrepare.getAllPrepareHeads();
        prepareHelper = new PrepareHelper();
        if (prepareHeadsArrayList == null || prepareHeadsArrayList.size() == 0) {
            if (nw.isConnectingToInternet()) {
                Connectivity.isConnectedFast(getApplicationContext());
                progressBar.setVisibility(View.VISIBLE);
                prepareHelper.volleyInitialPrepare(getApplicationContext(), databaseHandlerPrepare, getSupportFragmentManager(), apiKey, Prepare_Activity.this);
            } else
                Connection_Dialog();

        } else {
            isBackground = true;
            prepareHelper.readVolleyInitialPrepare(getApplicationContext(), databaseHandlerPrepare, getSupportFragmentManager(), apiKey, Prepare_Activity.this);

        }
    }

    /**
     * Any menu item acts as back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }


    /**
     * IllegalStateException and NullPointerException from the default back handling are swallowed
     * so they do not propagate out of this handler.
     */
    @Override
    public void onBackPressed() {

        try {
            super.onBackPressed();
        } catch (IllegalStateException ignored) {
        } catch (NullPointerException ignored) {
        }

    }

    /**
     * Cannot be cancelled by tapping outside. OK retries prepare only once the network is back and
     * leaves the dialog open otherwise; the dismiss view closes it without retrying.
     */
    private void Connection_Dialog() {

        final Dialog connection = new Dialog(Prepare_Activity.this);

        connection.setCancelable(false);

        connection.requestWindowFeature(Window.FEATURE_NO_TITLE);

        connection.setContentView(com.obvelia.medical.obvelia.R.layout.connection_error);

        final TextView ok_text = (TextView) connection.findViewById(com.obvelia.medical.obvelia.R.id.ok);

        View dismiss_connection_error = connection.findViewById(com.obvelia.medical.obvelia.R.id.connection_error_dismiss);

        ok_text.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (nw.isConnectingToInternet()) {
                    connection.dismiss();
                    prepare();
                }

            }

        });

        dismiss_connection_error.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                connection.dismiss();
            }
        });
        connection.show();

    }

    /**
     * Builds the ViewPager and tab strip from the heads, restores the selected tab and resets
     * update and tndUpdate. If isBackground is set, it also starts volleyInitialPrepare; any
     * exception in these steps is dropped.
     */
    public void commonFunction(ArrayList<PrepareHeads> prepareHeadsArrayList) {
        try {
            Prepare_Activity.progressBar.setVisibility(View.INVISIBLE);
            if (prepareHeadsArrayList != null && prepareHeadsArrayList.size() > 0) {


                final PrepareActivityTabAdapter adapter = new PrepareActivityTabAdapter(getApplicationContext(), getSupportFragmentManager(), prepareHeadsArrayList, Prepare_Activity.this);

                pager.setAdapter(adapter);
                // The limit equals the number of heads, so every tab page stays alive and
                // switching tabs does not recreate them.
                pager.setOffscreenPageLimit(prepareHeadsArrayList.size());
                tabLayout.setupWithViewPager(pager);
                // Each tab gets the custom view the adapter builds for its index.
                for (int i = 0; i < tabLayout.getTabCount(); i++) {

                    tabLayout.getTabAt(i).setCustomView(adapter.getTabView(i));

                }

                tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        int position = tab.getPosition();

                        // Selections that happen while update is 1 are not stored in
                        // tabSelectedOuter, so the remembered tab is kept.
                        if (update == 0) {
                            tabSelectedOuter = position;

                        }

                        adapter.SetOnSelectView(tabLayout, position);
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                        int position = tab.getPosition();

                        adapter.SetUnSelectView(tabLayout, position);
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });

                // Selects the first head whose cell name equals outside; with heads A, B and C and
                // outside B, index 1 is chosen.
                if (Prepare_Activity.outside != "") {
                    int i = 0;
                    for (; i < prepareHeadsArrayList.size(); i++) {
                        if (Prepare_Activity.outside.equals(prepareHeadsArrayList.get(i).getCellName())) {
                            break;
                        }
                    }
                    tabSelectedOuter = i;
                    pager.setCurrentItem(i);
                    adapter.SetOnSelectView(tabLayout, i);
                } else {
                    // The remembered index is only used if it still fits the list, so a shorter
                    // list after a reload does not get an out-of-range selection.
                    if (tabSelectedOuter < prepareHeadsArrayList.size()) {
                        pager.setCurrentItem(tabSelectedOuter);

                        adapter.SetOnSelectView(tabLayout, tabSelectedOuter);

                    }
                }

                Prepare_Activity.update = 0;
                Prepare_Activity.tndUpdate = 0;

            }
            // Set when stored heads were read first, so the tabs are shown from the database and
            // then refreshed from the network.
            if (isBackground) {
                prepareHelper.volleyInitialPrepare(getApplicationContext(), databaseHandlerPrepare, getSupportFragmentManager(), apiKey, Prepare_Activity.this);
            }
        } catch (Exception e) {
        }


    }

    /**
     * Rebuilds only when update is 1 and tndUpdate is 0. The tab path rereads stored heads and the
     * filter path reruns ssFunction; isBackground is cleared first so those rebuilds skip the
     * network refresh.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (update == 1 && tndUpdate == 0) {
            isBackground = false;
            if (timerSet == 0) {
                prepareHelper.readVolleyInitialPrepare(getApplicationContext(), databaseHandlerPrepare, getSupportFragmentManager(), apiKey, Prepare_Activity.this);
            } else ssFunction();

        }


    }


}
