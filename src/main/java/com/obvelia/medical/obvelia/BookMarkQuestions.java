/*
 * Hosts BookMarkFirstFragment in one pane and a second pane that onAddSectionView reveals in its
 * place. Static fields carry edit and refresh flags between this activity and its fragments.
 * onCreate resets them because static values outlive any one instance. Back from the second pane
 * returns to the first and, when updateTest or updateFirstFragment is set, reloads the matching
 * fragment.
 */
package com.obvelia.medical.obvelia;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvelia.medical.obvelia.bookMarkedQuestions.BookMarkFirstFragment;
import com.obvelia.medical.obvelia.bookMarkedQuestions.Fragments.LearningFragment;
import com.obvelia.medical.obvelia.bookMarkedQuestions.Fragments.TestFragment;

public class BookMarkQuestions extends CommonActivity {
    /**
     * Public and static so the fragments can read and set them; onCreate resets each one to 0 or
     * empty.
     */
    public static int editFlag=0;
    public static String deletedIdTab1="",deletedIdTab2="",deletedIdTab3="";
    public static int updateFirstFragment=0,updateTest=0;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout1;
    @BindView(R.id.frameLayoutTwo)
    FrameLayout frameLayout2;
    TestFragment testFragment;
    LearningFragment learningFragment;
    public BookMarkFirstFragment bookDiscriptionFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_mark_questions);
        ButterKnife.bind(this);
        editFlag=0;
        deletedIdTab1="";
        deletedIdTab2="";
        deletedIdTab3="";
        updateTest=0;
        updateFirstFragment=0;
        FragmentManager fragmentManager2 = getSupportFragmentManager();
        // Reuses a fragment restored by the fragment manager, found by its class-name tag, so
        // recreation does not add a second copy.
        bookDiscriptionFragment = (BookMarkFirstFragment) fragmentManager2.findFragmentByTag(BookMarkFirstFragment.class.getName());
        if (bookDiscriptionFragment == null) {
        FragmentTransaction fragmentTransaction2 = fragmentManager2.beginTransaction();
        bookDiscriptionFragment = new BookMarkFirstFragment();
        bookDiscriptionFragment.testFragment=testFragment;
        bookDiscriptionFragment.learningFragment=learningFragment;


        fragmentTransaction2.add(R.id.frameLayout, bookDiscriptionFragment, bookDiscriptionFragment.getClass().getName());
        fragmentTransaction2.commit();
        }
        // Set outside the if, so a restored fragment also points at this new activity instead of
        // the destroyed one.
        bookDiscriptionFragment.bookMarkQuestions=BookMarkQuestions.this;

        // From API 23 the window draws the status bar background itself and colors it with
        // backgroundjan.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.backgroundjan));
        }

    }
    protected int getLayoutResourceId() {
        return R.layout.activity_book_mark_questions;
    }
    public void onAddSectionView(){
        // Only visibility changes; the first pane's fragment stays attached and keeps its state.
        frameLayout1.setVisibility(View.GONE);
        frameLayout2.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // Back closes the second pane first; only when that pane is hidden does the activity take
        // normal back.
        if (frameLayout2.getVisibility()==View.VISIBLE){
            frameLayout2.setVisibility(View.GONE);
            frameLayout1.setVisibility(View.VISIBLE);
            // updateTest is handled first and returns, so a pending updateFirstFragment stays set
            // for a later back press. Each flag is cleared only when its fragment exists, so a
            // missing fragment leaves the refresh pending.
            if(updateTest==1){
                if(bookDiscriptionFragment!=null){
                    if(bookDiscriptionFragment.testFragment!=null){
                        updateTest=0;
                        bookDiscriptionFragment.testFragment.isBackground=true;
                        bookDiscriptionFragment.testFragment.checkData();
                        return;
                    }
                }

            }
            if(updateFirstFragment==1){
                if(bookDiscriptionFragment!=null){
                    if(bookDiscriptionFragment.learningFragment!=null){
                        updateFirstFragment=0;
                        bookDiscriptionFragment.learningFragment.isBackground=true;
                        bookDiscriptionFragment.learningFragment.firstFunction();

                    }
                }

            }


        }else {

            super.onBackPressed();

        }
    }
}
