/*
 * Shows a vertical list of blog search results that Search.searchBlog stores in the static
 * blogArrayList just before it adds this fragment. The toolbar's back button returns to the
 * previous screen, and its search button opens Search again. The list and its adapter are static,
 * so every instance shares them and they outlive any one view. onDestroy clears the adapter but
 * keeps the list. The shown flag makes a second show call do nothing while the dialog is already
 * showing.
 */
package com.obvelia.medical.obvelia.blog.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toolbar;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obvelia.medical.obvelia.blog.adapter.BlogAdapter;
import com.obvelia.medical.obvelia.model.Blog;
import com.obvelia.medicine.R;

import java.util.ArrayList;

public class BlogSearchFragment extends DialogFragment {

    @BindView(com.obvelia.medical.obvelia.R.id.blog_container_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(com.obvelia.medical.obvelia.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_back)
    ImageView back;
    LinearLayoutManager mLayoutManager;
    Unbinder unbinder;
    String aes;
    SharedPreferences sharedPreferences;
    /**
     * Static and shared by all instances. Each onCreateView that finds results builds a new
     * adapter here, and onDestroy sets it back to null.
     */
    public static BlogAdapter mAdapter;
    /**
     * Search writes this before it commits the transaction, so it already holds the results when
     * onCreateView reads it.
     */
    public static ArrayList<Blog> blogArrayList;
    /**
     * True between a show call and the matching dismiss, so repeated show calls are ignored.
     */
    private boolean shown;
        @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        View view = inflater.inflate(com.obvelia.medical.obvelia.R.layout.blog_layout_main, container, false);
        // Must run before mRecyclerView is used below. The Unbinder is kept so onDestroyView can
        // release these views.
        unbinder = ButterKnife.bind(this, view);
        sharedPreferences = getContext().getSharedPreferences("medicine", Context.MODE_PRIVATE);
        aes = sharedPreferences.getString("AESKey", "");
        mLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);

        // With a null or empty list no adapter is set, so the RecyclerView shows nothing.
        if(blogArrayList != null && blogArrayList.size() > 0) {
            mAdapter = new BlogAdapter(view.getContext(), blogArrayList, getFragmentManager(), 1);
            mRecyclerView.setAdapter(mAdapter);
        }
        // Hides the blog screen's shared progress bar, which Search made visible when the request
        // started.
        com.obvelia.medical.obvelia.blog.Blog.progressBar.setVisibility(View.INVISIBLE);

        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views and listeners. The binding throws if it is unbound a second time.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the adapter is dropped. blogArrayList survives, so a recreated fragment shows the
        // same results.
        mAdapter = null;
    }

    @OnClick(com.obvelia.medical.obvelia.R.id.toolbar_search)
    public void search()  {

        try {

            FragmentManager fragmentManager;
            Fragment fragmentexpand ;
            fragmentManager = getFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // Looks for a Search by its class-name tag, the same tag the replace call uses. This
            // keeps an already added Search from being added twice.
            fragmentexpand = fragmentManager.findFragmentByTag(Search.class.getName());

            Search searchFragment = new Search();
            if ((fragmentexpand == null) || (!fragmentexpand.isAdded())) {
                // Putting the transaction on the back stack lets Back return to these results.
                transaction.replace(com.obvelia.medical.obvelia.R.id.mainFragmentContainer, searchFragment, searchFragment.getClass().getName())
                        .addToBackStack("blog")
                        .commit();
            }
        } catch (Exception ex){
        }
    }

    @OnClick(R.id.toolbar_back)
    public void back()  {
        // Handing the press to the activity lets it pop the back stack.
        getActivity().onBackPressed();
    }

        public boolean isShown() {
            return shown;
        }

        @Override
        public void show(FragmentManager manager, String tag) {
            // show only proceeds when not already shown. The transaction variant below returns -1
            // in place of a back stack id when it skips.
            if (!shown) {
                shown = true;
                super.show(manager, tag);
            }
        }

        @Override
        public int show(FragmentTransaction transaction, String tag) {
            if (!shown) {
                shown = true;
                return super.show(transaction, tag);
            }
            return -1;
        }

        /**
         * Each dismiss path resets shown, so the dialog can be shown again.
         */
        @Override
        public void dismiss() {
            super.dismiss();
            shown = false;
        }

        @Override
        public void dismissAllowingStateLoss() {
            super.dismissAllowingStateLoss();
            shown = false;
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);
            shown = false;
        }
}
