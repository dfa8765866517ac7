/*
 * Shows the blog list with endless scrolling and toolbar search and back actions. onCreateView
 * sets the shared Blog screen number to 1. When the static blogArrayList already has items, it
 * wraps that list in a new BlogAdapter stored statically. On scroll, loadMoreItems sets isLoading
 * and asks BlogHelper for more blogs. The static loadNextPage1 later appends the fetched page and
 * clears isLoading and Constant.blogAddFlag. onDestroy nulls the adapter, so later callbacks skip
 * the append.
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

import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandlerBlog;
import com.obvelia.medical.obvelia.blog.BlogHelper;
import com.obvelia.medical.obvelia.blog.adapter.BlogAdapter;
import com.obvelia.medical.obvelia.blog.adapter.PaginationScrollListener;
import com.obvelia.medical.obvelia.model.Blog;
import com.obvelia.medicine.R;

import java.util.ArrayList;

public class BlogListFragment extends DialogFragment {
    /**
     * Static so that loadNextPage1 can reach it without a fragment reference. It is null until a
     * non-empty list is shown and again after onDestroy.
     */
    public static BlogAdapter mAdapter;
     /**
      * The adapter shows this list by reference, so pages appended through the adapter also grow
      * this list.
      */
     public static   ArrayList<Blog> blogArrayList;
    LinearLayoutManager mLayoutManager;
    @BindView(com.obvelia.medical.obvelia.R.id.blog_container_recyclerView) RecyclerView mRecyclerView;
    @BindView(com.obvelia.medical.obvelia.R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.toolbar_back) ImageView back;

    SharedPreferences sharedPreferences;
    String aes;
    Unbinder unbinder;

    /**
     * Appends a fetched page and redraws every row. The flags reset even when the list or adapter
     * is null, so a late or empty result still unblocks the next scroll-triggered fetch.
     */
    public static void loadNextPage1(ArrayList<Blog> blogArrayList1) {

        if (blogArrayList1 != null && mAdapter != null) {
            mAdapter.addAll(blogArrayList1);
            mAdapter.notifyDataSetChanged();
        }

        Constant.blogAddFlag = 0;
        isLoading = false;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(com.obvelia.medical.obvelia.R.layout.blog_layout_main, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        com.obvelia.medical.obvelia.blog.Blog.fragmentNumber = 1;
        sharedPreferences = getContext().getSharedPreferences("medicine", Context.MODE_PRIVATE);
        aes = sharedPreferences.getString("AESKey", "");
        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);

        // With a null or empty list no adapter is set, so the list stays blank and loadNextPage1
        // skips appending until a later view creation.
        if(blogArrayList!=null && blogArrayList.size() > 0 ) {
            mAdapter = new BlogAdapter(rootView.getContext(), blogArrayList, getFragmentManager(),0);
            mRecyclerView.setAdapter(mAdapter);
        }

        mRecyclerView.addOnScrollListener(new PaginationScrollListener(mLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // isLoading stays true until loadNextPage1 resets it, and isLoading() reports it
                // to the scroll listener.
                isLoading = true;
                currentPage = currentPage + 1;
                loadNextPage();
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }

            @Override
            public int getTotalPageCount() {
                return 10;
            }
        });

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views and click listeners. The view fields stay null until
        // onCreateView binds again.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mAdapter = null;
    }

    @OnClick(com.obvelia.medical.obvelia.R.id.toolbar_search)
    public void search(){
        FragmentManager fragmentManager=getFragmentManager();
        FragmentTransaction tx =fragmentManager.beginTransaction();
        Fragment fragmentToSearch = fragmentManager.findFragmentByTag(Search.class.getName());

            Search fragment = new Search();
            // Opens search only when no Search fragment is already added under its class-name tag.
            // Any exception from the commit is swallowed.
            if (fragmentToSearch == null || !fragmentToSearch.isAdded()) {
                try {
                    tx.replace(com.obvelia.medical.obvelia.R.id.mainFragmentContainer,fragment,fragment.getClass().getName()).addToBackStack(null)
                            .commit();

                } catch (Exception e) {

                }
        }
    }


    @OnClick(R.id.toolbar_back)
    public void back(){
        // Hands off to the activity, so Back pops the back stack just as the system key would.
        getActivity().onBackPressed();
    }

    /**
     * Static so that the static loadNextPage1 can reset it. currentPage and isLastPage belong to
     * each instance, and isLastPage stays false in this class.
     */
    static boolean isLoading = false;
    int currentPage = 0;
    boolean isLastPage = false;

    private void loadNextPage() {
        DatabaseHandlerBlog databaseHandlerBlog = new DatabaseHandlerBlog();
        BlogHelper blogHelper = new BlogHelper();
        // Set to 1 while a fetch is pending, and loadNextPage1 sets it back to 0.
        Constant.blogAddFlag = 1;

        // The fifth argument is Constant.blogCounter * 30, so a counter of 2 passes 60.
        // currentPage is not passed.
        blogHelper.volleyInitialBlogs(getContext(), databaseHandlerBlog, null, aes, Constant.blogCounter * 30,getFragmentManager());

    }

    private boolean shown;

    public boolean isShown() {
        return shown;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // A second show while shown is true is ignored until a dismiss path clears the flag.
        if(!shown){
            shown = true;
            super.show(manager, tag);
        }
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        if(!shown){
            shown = true;
            return super.show(transaction, tag);
        }
        return -1;
    }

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
        // Also clears the flag for dismissals made by Back or a touch outside.
        shown = false;
    }

}
