/*
 * Lists bookmarked questions in a RecyclerView, with a shimmer layout covering the list until data
 * is shown. Loading waits until the fragment first becomes visible: setUserVisibleHint calls
 * firstFunction once, which reads the local bookmark handler and either hands the list to setData
 * or calls bookMarkHelper, passing this fragment along. The public fields isBackground, update and
 * bookMarkQuestionsClass are shared with other code. The pager adapter sets bookMarkQuestionsClass
 * before returning the fragment, and setting update to 1 makes the next onResume reload.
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
import com.obvelia.medical.obvelia.Treasures;
import com.obvelia.medical.obvelia.bookMarkedQuestions.BookMarkHelper;
import com.obvelia.medical.obvelia.bookMarkedQuestions.adapters.TreasureAdapter;
import com.obvelia.medical.obvelia.model.BookMarkQuestions;
import com.obvelia.medical.obvelia.model.User;
import com.obvelia.medicine.R;

import java.util.ArrayList;

public class BookFragment extends Fragment {

    @BindView(com.obvelia.medical.obvelia.R.id.recycler_view_main)
    public RecyclerView recyclerViewMain;
    @BindView(com.obvelia.medical.obvelia.R.id.no_data)
    ScrollView no_data;
    @BindView(R.id.name)
    TextView name;
    @BindView(com.obvelia.medical.obvelia.R.id.ok_btn)
    TextView ok_btn;
    ArrayList<BookMarkQuestions> bookMarkQuestions;
    Context context;
    /**
     * Zero until the first load; set to 1 so that later visibility changes do not load again.
     */
    int visible;
    TreasureAdapter treasureAdapter;
    /**
     * Set true in onCreateView and again before each onResume reload; while it is true, both
     * firstFunction and setData also call bookMarkHelper.
     */
    public boolean isBackground = false;
    String apiKey;
    User user;
    /**
     * When 1, the next onResume reloads once and resets it to 0.
     */
    public int update = 0;
    BookMarkHelper bookMarkHelper;
    Unbinder unbinder = null;
    String aes;
    SharedPreferences sharedPreferences;
    @BindView(R.id.relShimmer)
    RelativeLayout relShimmer;

    DataHandlerBookMarked dataHandlerBookMarked;
    public com.obvelia.medical.obvelia.BookMarkQuestions bookMarkQuestionsClass;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.obvelia.medical.obvelia.R.layout.prepare_main_recycler_view, container, false);
        unbinder = ButterKnife.bind(this, view);
        DataHandlerUser dataHandlerUser = new DataHandlerUser();
        sharedPreferences = getContext().getSharedPreferences("medicine", Context.MODE_PRIVATE);
        aes = sharedPreferences.getString("AESKey", "");
        user = dataHandlerUser.getUser(getContext());
        dataHandlerBookMarked = new DataHandlerBookMarked();
        bookMarkHelper = new BookMarkHelper();
        isBackground = true;
        ApplicationController applicationController = ApplicationController.getInstance();
        apiKey = applicationController.getUserPropertiesObvelia().getDecryptApiKey();
        // The shimmer stays visible until setData gets a non-empty list, isBackground is false, or
        // emptyBookmarks runs.
        relShimmer.setVisibility(View.VISIBLE);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Before the fragment is attached getContext() is null, so the load is skipped and
            // visible stays 0, letting the next visible hint try again.
            if (context == null) {
                context = getContext();
            }
            if (context != null) {
                if (visible == 0) {
                    visible = 1;
                    firstFunction();
                }
            }
        }
    }

    public void firstFunction() {
        // Example: 5 stored bookmarks go to setData, which shows them and, with isBackground true,
        // still calls the helper; a null or empty list with isBackground true calls the helper
        // directly and leaves the shimmer showing.
        bookMarkQuestions = dataHandlerBookMarked.getBookMarkQuestionsLearningTab3();
        if (bookMarkQuestions != null && bookMarkQuestions.size() > 0) {
            setData(bookMarkQuestions);
        } else if (isBackground) {
            bookMarkHelper.volleyInitialLearning1(null, getContext(), apiKey, dataHandlerBookMarked, user, 3, this);
        } else {
            // Reached only when nothing is stored and isBackground is false: it shows the no-data
            // view and hides the ok button and the shimmer.
            Typeface custom_font = Typeface.createFromAsset(getContext().getAssets(), "OpenSans-Regular.ttf");
            name.setTypeface(custom_font);
            ok_btn.setTypeface(custom_font);
            recyclerViewMain.setVisibility(View.GONE);
            no_data.setVisibility(View.VISIBLE);
            ok_btn.setVisibility(View.GONE);
            relShimmer.setVisibility(View.GONE);
        }
    }

    @OnClick(com.obvelia.medical.obvelia.R.id.ok_btn)
    public void ok_b() {
        // Opens the Treasures activity; firstFunction's no-data branch hides this button.
        Intent intent = new Intent(getContext(), Treasures.class);
        startActivity(intent);
    }

    public void setData(ArrayList<BookMarkQuestions> bookMarkQuestionsLocal) {

        // A null or empty list keeps whatever adapter is already set and hides the shimmer only
        // when isBackground is false.
        if (bookMarkQuestionsLocal != null && bookMarkQuestionsLocal.size() > 0) {
            // Each call builds a new adapter, which replaces any earlier one and receives this
            // fragment, the user, key, data handler and the shared bookMarkQuestionsClass.
            treasureAdapter = new TreasureAdapter(getActivity(), bookMarkQuestionsLocal, getActivity().getSupportFragmentManager(), BookFragment.this, user, apiKey, dataHandlerBookMarked, bookMarkQuestionsClass);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            recyclerViewMain.setNestedScrollingEnabled(false);
            recyclerViewMain.setLayoutManager(linearLayoutManager);
            recyclerViewMain.setAdapter(treasureAdapter);
            relShimmer.setVisibility(View.GONE);

        }
        // Runs even after local data is shown, so a firstFunction call with stored bookmarks
        // reaches the helper here.
        if (isBackground) {
            bookMarkHelper.volleyInitialLearning1(null, getContext(), apiKey, dataHandlerBookMarked, user, 3, this);
        }
        if (!isBackground) {
            relShimmer.setVisibility(View.GONE);
        }

    }

    @Override
    public void onResume() {
        // Checked before super.onResume; update is reset first, so one request causes exactly one
        // reload.
        if (update == 1) {
            update = 0;
            isBackground = true;
            firstFunction();
        }
        super.onResume();
    }

    public void edit() {
        // Refreshes the rows only when the shared object and its bookDiscriptionFragment exist and
        // the adapter has been built; otherwise it does nothing.
        if (bookMarkQuestionsClass != null && bookMarkQuestionsClass.bookDiscriptionFragment != null) {
            if (treasureAdapter != null) {
                treasureAdapter.notifyDataSetChanged();
            }
        }
    }

    public void emptyBookmarks(){
        // Swaps the list for the no-data view and hides the shimmer; unlike firstFunction's empty
        // branch, it leaves the ok button's visibility unchanged.
        recyclerViewMain.setVisibility(View.GONE);
        no_data.setVisibility(View.VISIBLE);
        relShimmer.setVisibility(View.GONE);
    }
}
