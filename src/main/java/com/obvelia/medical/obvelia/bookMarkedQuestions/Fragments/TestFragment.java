/*
 * Shows the bookmarked test questions for the current filter value, with a row of filter choices
 * above them and an empty-state panel when nothing matches. Loading starts the first time the page
 * becomes visible: firstFunction reads the local bookmark store, and setData builds the filter row
 * and the question list from it. While isBackground is true, an empty local result and every
 * setData call also hand this fragment, the context, API key, store and user to
 * BookMarkHelper.volleyInitialLearningTest. FilterAdapter and each TestAdapter receive this
 * fragment, and applyFilter, edit and emptyBookmarks are the public ways to refresh what it shows.
 */
package com.obvelia.medical.obvelia.bookMarkedQuestions.Fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obvelia.medical.obvelia.ApplicationController;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerBookMarked;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.bookMarkedQuestions.BookMarkFirstFragment;
import com.obvelia.medical.obvelia.bookMarkedQuestions.BookMarkHelper;
import com.obvelia.medical.obvelia.bookMarkedQuestions.adapters.FilterAdapter;
import com.obvelia.medical.obvelia.bookMarkedQuestions.adapters.TestAdapter;
import com.obvelia.medical.obvelia.model.BookMarkQuestions;
import com.obvelia.medical.obvelia.model.PrepareHeads;
import com.obvelia.medical.obvelia.model.User;
import com.obvelia.medical.obvelia.prepare.Prepare_Activity;

import java.util.ArrayList;

public class TestFragment extends Fragment {
    @BindView(R.id.recycler_view_main)
    public RecyclerView recyclerViewMain;
    @BindView(R.id.no_data)
    ScrollView no_data;
    @BindView(R.id.filters)
    public RecyclerView filters;
    FilterAdapter filterAdapter;
    /**
     * Passed to every TestAdapter built here and checked by edit before it redraws; it may be
     * null.
     */
    public com.obvelia.medical.obvelia.BookMarkQuestions bookMarkQuestionsClass;
    User user;

    @BindView(R.id.firstLinearLayout)
    public LinearLayout firstLinearLayout;

    @BindView(com.obvelia.medicine.R.id.relShimmer)
    public RelativeLayout relShimmer;

    /**
     * Every getBookMarkQuestionsLearning2 call in this fragment reads this value; it starts as
     * "All" and only applyFilter replaces it.
     */
    public String filter = "All";

    /**
     * Assigned in onCreateView, so it is still null if no view was ever created, which is why
     * onDestroyView checks it.
     */
    Unbinder unbinder = null;
    @BindView(com.obvelia.medicine.R.id.name)
    TextView name;
    @BindView(R.id.ok_btn)
    TextView ok_btn;
    DataHandlerBookMarked dataHandlerBookMarked;
    TestAdapter outerBookmarkAdapter;
    SharedPreferences sharedPreferences;
    com.obvelia.medical.obvelia.BookMarkQuestions getBookMarkQuestionsClass;

    Context context;
    /**
     * Set true in onCreateView. While true, an empty local result triggers the helper request
     * instead of the empty-state panel, and setData ends with the same request.
     */
    public boolean isBackground = false;
    BookMarkFirstFragment bookMarkFirstFragment;
    ArrayList<BookMarkQuestions> bookMarkQuestions;
    public PrepareHeads prepareHeads;
    /**
     * apiKey is the decrypted key read once per view creation and handed to the helper and to each
     * TestAdapter.
     */
    String aes, apiKey;
    BookMarkHelper bookMarkHelper;
    ArrayList<String> filterList;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bookmark_test_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        DataHandlerUser dataHandler = new DataHandlerUser();

        sharedPreferences = getContext().getSharedPreferences("medicine", Context.MODE_PRIVATE);
        aes = sharedPreferences.getString("AESKey", "");
        user = dataHandler.getUser(getContext());
        dataHandlerBookMarked = new DataHandlerBookMarked();
        bookMarkHelper = new BookMarkHelper();
        isBackground = true;

        apiKey = ApplicationController.getInstance().getUserPropertiesObvelia().getDecryptApiKey();
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(),
                "OpenSans-Regular.ttf");
        name.setTypeface(typeface);
        ok_btn.setTypeface(typeface);
        // The shimmer stays visible until setData or emptyBookmarks hides it.
        relShimmer.setVisibility(View.VISIBLE);
        return view;
    }

    /**
     * 0 until the first visible load, then 1, so later visibility changes do not reload the list.
     */
    int visible = 0;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // getContext is null while the fragment is detached; once a context is cached, later
            // calls reuse it.
            if (context == null)
                context = getContext();
            // Load the data only the first time the page becomes visible
            if (context != null) {
                if (visible == 0) {
                    visible = 1;
                    checkData();
                }
            }
        }
    }

    /**
     * Needs the views bound in onCreateView, since both paths below change their visibility or
     * adapters.
     */
    public void checkData() {
        firstFunction();
    }

    public void firstFunction() {
        bookMarkQuestions = dataHandlerBookMarked.getBookMarkQuestionsLearning2(filter);
        // Null and empty are treated alike. With isBackground false the empty list goes to
        // setData, which shows the empty-state panel; with it true only the helper is called and
        // setData is not reached here.
        if (bookMarkQuestions == null || bookMarkQuestions.size() <= 0) {
            if (!isBackground) {
                setData(bookMarkQuestions);
            }
            if (isBackground) {
                bookMarkHelper.volleyInitialLearningTest(this, getContext(), apiKey, dataHandlerBookMarked, user);
            }
        } else {
            setData(bookMarkQuestions);
        }
    }

    /**
     * Rebuilds the filter row and the question list from the local store for the current filter.
     */
    public void setData(ArrayList<BookMarkQuestions> bookMarkQuestionsLearning) {
        relShimmer.setVisibility(View.GONE);
        filterList = dataHandlerBookMarked.getFiltersTestSec();
        // With one filter or none there is nothing to choose between, so the row is hidden but
        // keeps its space: a list of size 1 hides it, a list of size 2 shows it.
        if (filterList == null || filterList.size() <= 1) {
            filters.setVisibility(View.INVISIBLE);
        } else {
            filterAdapter = new FilterAdapter(getContext(), filterList, null, this, null);
            LinearLayoutManager llm = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            filters.setNestedScrollingEnabled(false);
            filters.setLayoutManager(llm);
            filters.setAdapter(filterAdapter);
            filters.setVisibility(View.VISIBLE);
        }
        ArrayList<BookMarkQuestions> questions = dataHandlerBookMarked.getBookMarkQuestionsLearning2(filter);
        if (questions != null && questions.size() > 0) {
            no_data.setVisibility(View.GONE);
            outerBookmarkAdapter = new TestAdapter(getContext(), questions, getActivity().getSupportFragmentManager(), bookMarkQuestionsClass, user, apiKey, dataHandlerBookMarked, this);
            LinearLayoutManager llm = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            recyclerViewMain.setNestedScrollingEnabled(false);
            recyclerViewMain.setLayoutManager(llm);
            recyclerViewMain.setAdapter(outerBookmarkAdapter);
            relShimmer.setVisibility(View.GONE);
            firstLinearLayout.setVisibility(View.VISIBLE);
        } else {
            // A non-null empty list still replaces the adapter, clearing rows from an earlier
            // filter; the empty-state panel only appears when isBackground is false.
            if (questions != null) {
                outerBookmarkAdapter = new TestAdapter(getContext(), questions, getActivity().getSupportFragmentManager(), bookMarkQuestionsClass, user, apiKey, dataHandlerBookMarked, this);
                LinearLayoutManager llm = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
                recyclerViewMain.setNestedScrollingEnabled(false);
                recyclerViewMain.setLayoutManager(llm);
                recyclerViewMain.setAdapter(outerBookmarkAdapter);
                relShimmer.setVisibility(View.GONE);
                firstLinearLayout.setVisibility(View.VISIBLE);
            }
            if (!isBackground) {
                no_data.setVisibility(View.VISIBLE);
                relShimmer.setVisibility(View.GONE);
            }
        }
        // Runs at the end of every setData while isBackground stays true, whatever the query
        // returned.
        if (isBackground) {
            bookMarkHelper.volleyInitialLearningTest(this, getContext(), apiKey, dataHandlerBookMarked, user);
        }
    }

    /**
     * Switches the filter and redisplays. A null or empty result leaves the previous adapter and
     * rows in place, although this.filter already holds the new value.
     */
    public void applyFilter(String filter) {
        this.filter = filter;
        bookMarkQuestions = dataHandlerBookMarked.getBookMarkQuestionsLearning2(filter);
        if (bookMarkQuestions != null && bookMarkQuestions.size() > 0) {
            outerBookmarkAdapter = new TestAdapter(getContext(), bookMarkQuestions, getActivity().getSupportFragmentManager(), bookMarkQuestionsClass, user, apiKey, dataHandlerBookMarked, this);
            LinearLayoutManager llm = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            recyclerViewMain.setNestedScrollingEnabled(false);
            recyclerViewMain.setLayoutManager(llm);
            recyclerViewMain.setAdapter(outerBookmarkAdapter);
            // filterAdapter exists only after setData has shown a filter row with two or more
            // entries.
            if(filterAdapter!= null){
                filterAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }


    /**
     * Bound with a debounced click listener; opens Prepare_Activity from the empty-state panel's
     * button.
     */
    @OnClick(R.id.ok_btn)
    public void ok_b() {
        Intent newIntent = new Intent(getContext(), Prepare_Activity.class);
        startActivity(newIntent);

    }

    /**
     * Redraws the current rows only when bookMarkQuestionsClass, its bookDiscriptionFragment and
     * the adapter are all set; otherwise nothing happens.
     */
    public void edit() {
        if (bookMarkQuestionsClass != null) {
            if (bookMarkQuestionsClass.bookDiscriptionFragment != null) {
                if (outerBookmarkAdapter != null)
                    outerBookmarkAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Forces the empty state whatever the filter, hiding the list and filter row with GONE;
     * setData never sets recyclerViewMain back to VISIBLE afterwards.
     */
    public void emptyBookmarks() {
        relShimmer.setVisibility(View.GONE);
        recyclerViewMain.setVisibility(View.GONE);
        filters.setVisibility(View.GONE);
        no_data.setVisibility(View.VISIBLE);
    }
}
