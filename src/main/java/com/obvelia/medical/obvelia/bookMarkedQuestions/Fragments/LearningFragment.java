/*
 * Shows the user's bookmarked learning items as a vertical list. A shimmer placeholder is shown
 * while loading, and a no-data panel with a button is shown when nothing is bookmarked.
 * onCreateView reads the user, API key and helpers, hides the main view behind the shimmer and
 * calls firstFunction. firstFunction shows locally stored bookmarks through setData. When there
 * are none, it either starts a server request through BookMarkHelper or shows the no-data panel,
 * depending on isBackground.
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
import com.obvelia.medical.obvelia.bookMarkedQuestions.BookMarkHelper;
import com.obvelia.medical.obvelia.bookMarkedQuestions.adapters.LearningAdapter;
import com.obvelia.medical.obvelia.model.BookMarkQuestions;
import com.obvelia.medical.obvelia.model.PrepareHeads;
import com.obvelia.medical.obvelia.model.User;
import com.obvelia.medical.obvelia.prepare.Topic_Data_Activity;

import java.util.ArrayList;

public class LearningFragment extends Fragment {
    @BindView(R.id.recycler_view_main)
    public RecyclerView recyclerViewMain;
    ArrayList<BookMarkQuestions> bookMarkQuestions;

    LearningAdapter learningAdapter;

    BookMarkHelper bookMarkHelper;
    User user;
    DataHandlerBookMarked dataHandlerBookMarked;

    @BindView(R.id.no_data)
    ScrollView no_data;
    @BindView(com.obvelia.medicine.R.id.name)
    TextView  name;
    @BindView(R.id.ok_btn)
    TextView ok_btn;

    @BindView(com.obvelia.medicine.R.id.relShimmer)
    RelativeLayout relShimmer;
    @BindView(R.id.llMainView)
    LinearLayout llMainView;


    /**
     * Starts false, but onCreateView sets it to true. While true, empty local data triggers a
     * server request instead of the no-data panel, and setData also fetches from the server.
     */
    public boolean isBackground =false;
    String apiKey;
    /**
     * Handed to the adapter and checked by edit; this class never assigns it.
     */
    public com.obvelia.medical.obvelia.BookMarkQuestions bookMarkQuestionsClass;

    public PrepareHeads prepareHeads;

    SharedPreferences sharedPreferences;
    String aes;

    /**
     * Starts null so onDestroyView can tell whether binding has happened.
     */
    Unbinder unbinder=null;

    public LearningFragment() {
        // Required empty public constructor
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The reference is cleared after unbinding because the binding throws if unbind is called
        // a second time.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.prepare_main_recycler_view, container, false);
        unbinder = ButterKnife.bind(this, view);


        DataHandlerUser dataHandlerUser = new DataHandlerUser();


        sharedPreferences = getContext().getSharedPreferences("medicine", Context.MODE_PRIVATE);
        aes = sharedPreferences.getString("AESKey", "");


        user = dataHandlerUser.getUser(getContext());

        dataHandlerBookMarked = new DataHandlerBookMarked();

        bookMarkHelper = new BookMarkHelper();

        isBackground = true;
        apiKey = ApplicationController.getInstance().getUserPropertiesObvelia().getDecryptApiKey();

        // The list area stays hidden behind the shimmer until setData or the no-data branch of
        // firstFunction reveals it.
        llMainView.setVisibility(View.GONE);
        relShimmer.setVisibility(View.VISIBLE);

        firstFunction();
        return view;
    }

    public void firstFunction(){
        bookMarkQuestions = dataHandlerBookMarked.getBookMarkQuestionsLearning1();
        if (bookMarkQuestions != null && bookMarkQuestions.size() > 0) {
            setData(bookMarkQuestions);
        } else {
            if (isBackground) {
                // With no local bookmarks the shimmer stays visible while this request runs.
                bookMarkHelper.volleyInitialLearning1(this, getContext(), apiKey, dataHandlerBookMarked, user, 1, null);
            }else{
                // The empty state is shown only when isBackground is false. The message and button
                // get the regular font, the list and shimmer are hidden, and the no-data panel and
                // main view are revealed.
                String fontPath="OpenSans-Regular.ttf";

                Typeface fontRegular= Typeface.createFromAsset(getContext().getAssets(), fontPath);
                name.setTypeface(fontRegular);
                ok_btn.setTypeface(fontRegular);

                recyclerViewMain.setVisibility(View.GONE);
                relShimmer.setVisibility(View.GONE);
                no_data.setVisibility(View.VISIBLE);
                llMainView.setVisibility(View.VISIBLE);

            }
        }
    }



    /**
     * Shows the no-data panel in place of the list. Shimmer and main-view visibility are left as
     * they are.
     */
    public void emptyBookmarkd() {
        recyclerViewMain.setVisibility(View.GONE);
        no_data.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.ok_btn)
    public void ok_b() {

        Intent intent= new Intent(getContext(), Topic_Data_Activity.class);
        intent.putExtra("video",1);
        startActivity(intent);

    }


    /**
     * Installs a new adapter only for a non-empty list, then reveals the main view and hides the
     * shimmer; an empty or null list changes no views. Whenever isBackground is true, it also
     * starts the same server request as firstFunction, so a load from local data is followed by a
     * fetch.
     */
    public void setData(final ArrayList<BookMarkQuestions> bookMarkQuestions) {

        if (bookMarkQuestions != null && bookMarkQuestions.size() > 0) {
            learningAdapter = new LearningAdapter(getContext(), bookMarkQuestions, getActivity().getSupportFragmentManager(),
                    bookMarkQuestionsClass, user, apiKey, dataHandlerBookMarked, this);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            recyclerViewMain.setNestedScrollingEnabled(false);
            recyclerViewMain.setLayoutManager(linearLayoutManager);
            recyclerViewMain.setAdapter(learningAdapter);
            llMainView.setVisibility(View.VISIBLE);
            relShimmer.setVisibility(View.GONE);

        }

        if (isBackground) {
            bookMarkHelper.volleyInitialLearning1(this, getContext(), apiKey, dataHandlerBookMarked, user, 1, null);
        }

    }

    /**
     * Redraws the list only when bookMarkQuestionsClass, its bookDiscriptionFragment and the
     * adapter all exist; otherwise nothing happens.
     */
    public void edit() {
        if (null != bookMarkQuestionsClass) {
            if (bookMarkQuestionsClass.bookDiscriptionFragment != null) {
                if (learningAdapter != null) {
                    learningAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}
