/*
 * Builds the test-series screen for tab "6" from locally stored paper data. onCreateView binds the
 * views and shows a shimmer, then setUserVisibleHint and onResume both call checkData. checkData
 * reads grouped papers from DatabaseHandlerPrepare and fills a hidden filter row, a horizontal
 * suggested row and a vertical main list, either for "All" or, through filterData, for the value
 * in Prepare_Activity.testFilter. Prepare_Activity.outerPosition is shared static state: a nonzero
 * value scrolls the main list once and is then reset to 0.
 */
package com.obvelia.medical.obvelia.prepare.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obvelia.medical.obvelia.ApplicationController;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandlerPrepare;
import com.obvelia.medical.obvelia.FooterHelper;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.model.PaperInfo;
import com.obvelia.medical.obvelia.model.User;
import com.obvelia.medical.obvelia.prepare.PrepareHelper;
import com.obvelia.medical.obvelia.prepare.Prepare_Activity;
import com.obvelia.medical.obvelia.prepare.adapter.FilterTestAdpater;
import com.obvelia.medical.obvelia.prepare.adapter.MCQRecycler;
import com.obvelia.medical.obvelia.prepare.adapter.SuggestedTestCellAdapter;
import com.obvelia.medical.obvelia.prepare.adapter.TestSeriesRecycler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class PrepareTestTestFragment extends Fragment {

    /**
     * Set when the screen is opened or resumed with both Prepare_Activity positions at 0;
     * checkData consumes it by clearing it and calling prepareHelper.getTest after the stored data
     * is shown.
     */
    public boolean isBackground = false;
    /**
     * Papers grouped by header key; the LinkedHashMap keeps the order in which the database call
     * inserted the groups, and that order fixes the group order in the main list.
     */
    public LinkedHashMap<String, ArrayList<PaperInfo>> hashMaps;
    /**
     * Passed as the tab argument to every DatabaseHandlerPrepare query and getTest relies on the
     * same fragment, so all lists here come from this one tab.
     */
    public String tabId = "6";
    User user;
    Context context;
    @BindView(com.facebook.R.id.progress_bar)
    ProgressBar progressBar;
    @BindColor(R.color.colorred)
    int defaultColor;
    @BindView(R.id.lesson_list)
    public RecyclerView recyclerViewMain;
    @BindView(com.obvelia.medicine.R.id.name)
    TextView name;
    @BindView(R.id.logout)
    TextView logout;
    @BindView(R.id.filters)
    RecyclerView recyclerView;
    @BindView(R.id.no_data)
    LinearLayout no_data;
    @BindView(R.id.llMainView)
    LinearLayout llMainView;
    @BindView(com.obvelia.medicine.R.id.relShimmer)
    RelativeLayout relShimmer;
    @BindView(R.id.footer_layout_home_prepare_view_linear)
    LinearLayout footerPrepare;
    @BindView(R.id.footer_layout_home_image_view_linear)
    LinearLayout footerHomeLinear;
    @BindView(R.id.footer_layout_live_classes_view_linear)
    LinearLayout footerTests;
    @BindView(R.id.footer_layout_prepare)
    TextView prepare_footer;
    @BindView(R.id.footer_layout_profile)
    TextView tests_footer;
    @BindView(R.id.footer_layout_tests_image_view)
    ImageView test_image;
    String apiKey;
    @BindView(R.id.recycler_view_main1)
    RecyclerView recyclerViewSuggested;
    MCQRecycler mcqRecycler;
    SharedPreferences sharedPreferences;
    ArrayList<PaperInfo> paperInfos;
    Unbinder unbinder = null;
    /**
     * 0 until setUserVisibleHint has loaded once, then 1, so repeated visibility hints do not
     * rebuild the lists.
     */
    int visible = 0;
    DatabaseHandlerPrepare databaseHandlerPrepare;
    PrepareHelper prepareHelper;
    View view;
    public static int subjectId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.prepare_dashboard_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The main content stays hidden behind the shimmer until checkData finds stored papers or
        // takes the filtered path.
        llMainView.setVisibility(View.GONE);
        relShimmer.setVisibility(View.VISIBLE);
        DataHandlerUser dataHandlerUser = new DataHandlerUser();
        sharedPreferences = getContext().getSharedPreferences("medicine", Context.MODE_PRIVATE);
        // The decrypted API key and the user are kept for prepareHelper.getTest and for the
        // adapters built later.
        apiKey = ApplicationController.getInstance().getUserPropertiesObvelia().getDecryptApiKey();
        user = dataHandlerUser.getUser(getContext());
        databaseHandlerPrepare = new DatabaseHandlerPrepare();
        prepareHelper = new PrepareHelper();
        progressBar.setVisibility(View.VISIBLE);
        logout.setVisibility(View.GONE);
        // context must be set before setUserVisibleHint below, because that method only loads when
        // context is non-null.
        context = getContext();
        tests_footer.setTextColor(defaultColor);
        test_image.setImageDrawable(getActivity().getDrawable(R.drawable.ic_bottom_bar_test_active));
        FooterHelper footerHelper = new FooterHelper();
        footerHelper.listenFooterControls(footerHomeLinear, footerPrepare, null, getActivity());
        // Runs after binding and after databaseHandlerPrepare and prepareHelper exist, because it
        // calls checkData, which uses all of them; the visible flag makes this the only load from
        // visibility hints, while onResume loads again on each resume.
        setUserVisibleHint(true);
        no_data.setVisibility(View.GONE);
        return view;
    }


    /**
     * Rebuilds the suggested and main lists for one filter value; if the filtered query returns
     * null or no groups, only the no-data view is shown and the suggested row keeps its previous
     * state.
     */
    public void  filterData(String filter){
        hashMaps = databaseHandlerPrepare.getPaperInfoFilterd(filter,tabId);
        if(hashMaps != null && hashMaps.size() > 0) {

            // The suggested row is hidden when this filter has no suggested papers, without
            // affecting the main list.
            paperInfos = databaseHandlerPrepare.getSuggestedPaperInfo(filter,tabId);
            if (paperInfos != null && paperInfos.size() > 0) {
                SuggestedTestCellAdapter adapter = new SuggestedTestCellAdapter(getActivity(), user, paperInfos,null);
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
                recyclerViewSuggested.setNestedScrollingEnabled(false);
                recyclerViewSuggested.setLayoutManager(mLayoutManager);
                recyclerViewSuggested.setAdapter(adapter);
                recyclerViewSuggested.setVisibility(View.VISIBLE);
            } else {
                recyclerViewSuggested.setVisibility(View.GONE);
            }


            // Maps the first list position of each group to its header key
            HashMap<Integer,String> alternate = new HashMap<>();
            // Records each group's key at the index where its first paper lands in the flat list:
            // groups of 3, 2 and 4 papers give keys at 0, 3 and 5 and a list of 9 papers.
            int position = 0;
            ArrayList<PaperInfo> all = new ArrayList<>();

            for (Map.Entry<String, ArrayList<PaperInfo>> entry : hashMaps.entrySet()) {
                // Both branches store the key at the current running offset, so the first group
                // always starts at 0.
                if (position == 0)
                    alternate.put(0, entry.getKey());
                else
                    alternate.put(position, entry.getKey());

                // The offset is advanced together with addAll, so it equals all.size() after each
                // entry.
                position = position + entry.getValue().size();
                all.addAll(entry.getValue());
            }

            // The flat list and the offset-to-key map are built in the same loop and passed
            // together, so they must stay in step.
            TestSeriesRecycler adapter = new TestSeriesRecycler(getActivity(), all, getFragmentManager(), user, null,alternate,0);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            recyclerViewMain.setNestedScrollingEnabled(false);
            recyclerViewMain.setLayoutManager(mLayoutManager);
            recyclerViewMain.setAdapter(adapter);
            no_data.setVisibility(View.GONE);
            recyclerViewMain.setVisibility(View.VISIBLE);
            // A nonzero stored position restores the scroll once; resetting it to 0 keeps later
            // rebuilds from jumping back there.
            if (Prepare_Activity.outerPosition != 0) {
                recyclerViewMain.scrollToPosition(Prepare_Activity.outerPosition);
                Prepare_Activity.outerPosition = 0;
            }
        }
        else {
            no_data.setVisibility(View.VISIBLE);
            recyclerViewMain.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses between the full and the filtered view from Prepare_Activity.testFilter, which must
     * be non-null because equals is called on it.
     */
    public void checkData() {
        if(Prepare_Activity.testFilter.equals("All")) {
            hashMaps = databaseHandlerPrepare.getPaperInfo(tabId);
            // With stored groups the screen is shown from the database first; a call to
            // prepareHelper.getTest follows only when isBackground was set.
            if (hashMaps != null && hashMaps.size() > 0) {
                progressBar.setVisibility(View.GONE);
                ArrayList<String> filterPaper = databaseHandlerPrepare.getPaperFilters(tabId);
                FilterTestAdpater filterTestAdpater = new FilterTestAdpater(getContext(), filterPaper, this);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
                recyclerView.setNestedScrollingEnabled(false);
                recyclerView.setLayoutManager(linearLayoutManager);
                recyclerView.setAdapter(filterTestAdpater);
                // The filter row is filled with the available filters but kept hidden, in this
                // branch and in the filtered one.
                recyclerView.setVisibility(View.GONE);
                llMainView.setVisibility(View.VISIBLE);
                relShimmer.setVisibility(View.GONE);


                // The literal "All" matches the branch condition, so the suggested row is not
                // narrowed by a filter.
                paperInfos = databaseHandlerPrepare.getSuggestedPaperInfo("All",tabId);
                if (paperInfos != null && paperInfos.size() > 0) {
                    SuggestedTestCellAdapter adapter = new SuggestedTestCellAdapter(getActivity(), user, paperInfos,null);
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
                    recyclerViewSuggested.setNestedScrollingEnabled(false);
                    recyclerViewSuggested.setLayoutManager(mLayoutManager);
                    recyclerViewSuggested.setAdapter(adapter);
                    llMainView.setVisibility(View.VISIBLE);
                    relShimmer.setVisibility(View.GONE);
                    recyclerViewSuggested.setVisibility(View.VISIBLE);
                } else {
                    recyclerViewSuggested.setVisibility(View.GONE);
                }


                // Maps the first list position of each group to its header key
                HashMap<Integer,String> alternate = new HashMap<>();
                int position = 0;
                ArrayList<PaperInfo> all = new ArrayList<>();

                // Same offset scheme as in filterData: each key is stored at the flat list's size
                // before that group's papers are added.
                for (Map.Entry<String, ArrayList<PaperInfo>> entry : hashMaps.entrySet()) {
                    if (position == 0)
                        alternate.put(0, entry.getKey());
                    else
                        alternate.put(position, entry.getKey());

                    position = position + entry.getValue().size();
                    all.addAll(entry.getValue());
                }

                TestSeriesRecycler adapter = new TestSeriesRecycler(getActivity(), all, getFragmentManager(), user, null, alternate,0);
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
                recyclerViewMain.setNestedScrollingEnabled(false);
                recyclerViewMain.setLayoutManager(mLayoutManager);
                recyclerViewMain.setAdapter(adapter);
                no_data.setVisibility(View.GONE);
                recyclerViewMain.setVisibility(View.VISIBLE);
                llMainView.setVisibility(View.VISIBLE);
                relShimmer.setVisibility(View.GONE);
                if (Prepare_Activity.outerPosition != 0) {
                    recyclerViewMain.scrollToPosition(Prepare_Activity.outerPosition);
                    Prepare_Activity.outerPosition = 0;
                }
                // Cleared before getTest is called, so one setting of isBackground leads to one
                // call.
                if (isBackground) {
                    isBackground = false;
                    prepareHelper.getTest(getContext(), databaseHandlerPrepare, apiKey, this, 1, user);
                }

            } else {
                // Nothing is stored for this tab yet, so the lists stay hidden behind the shimmer
                // and getTest is called whatever isBackground held.
                isBackground = false;
                prepareHelper.getTest(getContext(), databaseHandlerPrepare, apiKey, this, 1, user);
            }
        }
        else{
            // For a specific filter the shimmer is dropped and the filter row rebuilt before
            // filterData fills the lists; if filterData finds nothing, the no-data view replaces
            // the main list.
            progressBar.setVisibility(View.GONE);
            ArrayList<String> filterPaper = databaseHandlerPrepare.getPaperFilters(tabId);
            FilterTestAdpater filterTestAdpater = new FilterTestAdpater(getContext(), filterPaper, this);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(filterTestAdpater);
            recyclerView.setVisibility(View.GONE);
            llMainView.setVisibility(View.VISIBLE);
            relShimmer.setVisibility(View.GONE);
            filterData(Prepare_Activity.testFilter);
        }




    }

	/**
	 * Loads only the first time the fragment is reported visible with a context available;
	 * isBackground is set beforehand when no scroll position is pending.
	 */
	@Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if(context == null){
                context = getContext();
            }
            if (context != null && visible == 0) {

                visible = 1;
                // Both positions at 0 means there is no saved place to return to, so a getTest
                // call may follow the stored data.
                if (Prepare_Activity.outerPosition == 0 && Prepare_Activity.innerPosition == 0)
                    isBackground = true;
                checkData();
            }
        }
    }

 	/**
 	 * Reloads on every resume, applying the same isBackground rule as setUserVisibleHint.
 	 */
 	@Override
    public void onResume() {
        super.onResume();
        if (Prepare_Activity.outerPosition == 0 && Prepare_Activity.innerPosition == 0)
            isBackground = true;
        checkData();
    }

    /**
     * Unbinding nulls the bound view fields; clearing unbinder keeps a later call from unbinding
     * twice, which would throw.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        view = null;
    }
}
