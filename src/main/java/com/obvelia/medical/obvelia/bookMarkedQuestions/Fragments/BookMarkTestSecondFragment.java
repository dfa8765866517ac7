/*
 * Shows the bookmarked questions of one test paper, keyed by paperID, as a horizontal row of
 * filters above a vertical list of questions. onCreateView sets up the data handlers, user, API
 * key and header, then calls firstFunction. firstFunction fills both lists from the local bookmark
 * store and, while isBackground is true, asks BookMarkHelper for server data. applyFilter reloads
 * only the question list for a chosen filter. onResume repeats firstFunction only when
 * updateFragment has been set to 1.
 */
package com.obvelia.medical.obvelia.bookMarkedQuestions.Fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obvelia.medical.obvelia.ApplicationController;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerBookMarked;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.DatabaseOperations.DataProvider;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.bookMarkedQuestions.BookMarkHelper;
import com.obvelia.medical.obvelia.bookMarkedQuestions.adapters.FilterAdapter;
import com.obvelia.medical.obvelia.bookMarkedQuestions.adapters.TestSeconAdapter;
import com.obvelia.medical.obvelia.model.BookMarkQuestions;
import com.obvelia.medical.obvelia.model.User;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class BookMarkTestSecondFragment extends Fragment {

    BookMarkHelper bookMarkHelper;
    User user;
    DataHandlerBookMarked dataHandlerBookMarked;
    DataHandlerUser dataHandlerUser;
    public String paperName;
    String apiKey;
    /**
     * Current filter passed to every question query. It starts as "All" and is replaced by
     * applyFilter, so a later reload from onResume keeps the last chosen filter.
     */
    public String filter = "All";
    /**
     * Key for the paper whose filters and questions are read and whose bookmarks are requested
     * from the server; nothing in this class assigns it.
     */
    public String paperID;
    ArrayList<String> filterList;
    ArrayList<BookMarkQuestions> bookMarkQuestionsArrayList;
    LinkedHashMap<String, ArrayList<BookMarkQuestions>> bookMarkOri;
    /**
     * Controls two branches in firstFunction. When true, a server request is made. When false, an
     * empty result shows the no-bookmark message instead.
     */
    public boolean isBackground = true;
    FilterAdapter filterAdapter;
    @BindView(com.obvelia.medicine.R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.filters)
    RecyclerView filters;
    @BindView(com.obvelia.medicine.R.id.toolbar_back)
    ImageView toolbar_back;
    @BindView(com.obvelia.medicine.R.id.headertextid2)
    TextView headerText;
    @BindView(com.obvelia.medicine.R.id.no_result_found_layout)
    LinearLayout no_result;
    @BindView(R.id.title_txt1)
    TextView headText;
    @BindView(R.id.title_txtt1)
    TextView text2;
    @BindView(R.id.title_txt2)
    TextView text3;
    @BindView(R.id.two)
    LinearLayout two;
    @BindView(R.id.edit)
    TextView edit;
    Unbinder unbinder;
    /**
     * Reload flag read in onResume. Only the value 1 triggers firstFunction, and it is reset to 0
     * first, so each setting causes a single reload.
     */
    public int updateFragment = 0;

    /**
     * List position restored after firstFunction rebuilds the question list; onCreateView resets
     * it to 0, which means no scroll.
     */
    public int scrollPosi;


    SharedPreferences sharedPreferences;

    Typeface font1, font2;

    public BookMarkTestSecondFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bookmark_second_screen, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Setup runs inside a try whose catch is empty. An exception part way through stops the
        // remaining setup without notice, while the back button below is still wired.
        try {

            scrollPosi = 0;
            new DataProvider();
            dataHandlerBookMarked = new DataHandlerBookMarked();
            dataHandlerUser = new DataHandlerUser();
            user = dataHandlerUser.getUser(getContext());

            bookMarkHelper = new BookMarkHelper();

            sharedPreferences = getContext().getSharedPreferences("medicine", Context.MODE_PRIVATE);
            apiKey = ApplicationController.getInstance().getUserPropertiesObvelia().getDecryptApiKey();

            font1 = Typeface.createFromAsset(getContext().getAssets(), "OpenSans-Regular.ttf");
            font2 = Typeface.createFromAsset(getContext().getAssets(), "OpenSans-Bold.ttf");
            Typeface semi_bold = Typeface.createFromAsset(getContext().getAssets(), "OpenSans-SemiBold.ttf");
            headerText.setTypeface(semi_bold);
            edit.setVisibility(View.GONE);

            // With no paper name assigned before the view is created, the header reads
            // "BOOKMARKS". Otherwise the name is upper-cased in the default locale, e.g. "Unit
            // test 3" becomes "UNIT TEST 3".
            if (paperName == null) {
                headerText.setText("BOOKMARKS");
            } else {
                headerText.setText(paperName.toUpperCase());
            }


            isBackground = true;
            firstFunction();
        } catch (Exception e) {
        }

        toolbar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });


        return view;
    }

    @Override
    public void onResume() {

        if (updateFragment == 1) {
            updateFragment = 0;
            isBackground = true;
            firstFunction();
        }

        super.onResume();
    }

    /**
     * Rebuilds both lists from local data for paperID and the current filter. The filter row gets
     * an adapter only when filters exist. The question list gets a fresh adapter and layout
     * manager on each non-empty result. An empty or null result leaves the old list in place and
     * switches to the no-bookmark message only when isBackground is false.
     */
    public void firstFunction() {

        filterList = dataHandlerBookMarked.getFiltersTestSec(paperID);
        if (filterList != null && filterList.size() > 0) {
            filterAdapter = new FilterAdapter(getContext(), filterList, null, null,this);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            filters.setNestedScrollingEnabled(false);
            filters.setLayoutManager(linearLayoutManager);
            filters.setAdapter(filterAdapter);
        }

        bookMarkQuestionsArrayList = dataHandlerBookMarked.getBookMarksQuestionsTestOFPaper(paperID, filter);
        if (bookMarkQuestionsArrayList != null && bookMarkQuestionsArrayList.size() > 0) {
            TestSeconAdapter testSeconAdapter = new TestSeconAdapter(getContext(), bookMarkQuestionsArrayList, getFragmentManager(), user, this);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(testSeconAdapter);


            // Position 0 is skipped because a new layout manager already starts at the top; a
            // scrollPosi of 7 brings item 7 into view.
            if (scrollPosi != 0) {
                recyclerView.scrollToPosition(scrollPosi);
            }
        } else {
            // While a server request is still expected (isBackground true), an empty result leaves
            // the screen unchanged instead of showing the message.
            if (!isBackground) {
                two.setVisibility(View.GONE);
                headText.setText("No Bookmark Found");
                text3.setText("");
                text2.setText("");
                no_result.setVisibility(View.VISIBLE);
            }
        }

        // The request is started after the local data is shown, so cached bookmarks appear first.
        if (isBackground) {
            bookMarkHelper.volleyInitialLearningTest2(this, getContext(), apiKey, dataHandlerBookMarked, user, paperID);
        }
    }

    /**
     * Stores the chosen filter, rebuilds the question list for it and refreshes the filter row. A
     * non-empty result and an empty non-null result both install a new adapter, so switching to a
     * filter with 0 questions clears the previous rows. A null result leaves the old list and
     * filter row untouched. Unlike firstFunction, this never shows the no-bookmark message and
     * never contacts the server.
     */
    public void applyFilter(String filter) {
        this.filter = filter;

        bookMarkQuestionsArrayList = dataHandlerBookMarked.getBookMarksQuestionsTestOFPaper(paperID, filter);
        if (null != bookMarkQuestionsArrayList && bookMarkQuestionsArrayList.size() > 0) {
            TestSeconAdapter testSeconAdapter = new TestSeconAdapter(getContext(), bookMarkQuestionsArrayList, getFragmentManager(), user, this);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(testSeconAdapter);
            if (null != filterAdapter)
                filterAdapter.notifyDataSetChanged();
        } else if (bookMarkQuestionsArrayList != null) {
            TestSeconAdapter testSeconAdapter = new TestSeconAdapter(getContext(), bookMarkQuestionsArrayList, getFragmentManager(), user, this);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(testSeconAdapter);
            if (null != filterAdapter)
                filterAdapter.notifyDataSetChanged();
        }
    }
}
