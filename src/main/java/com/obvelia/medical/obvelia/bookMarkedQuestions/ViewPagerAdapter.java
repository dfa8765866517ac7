/*
 * Supplies the three bookmark tabs, Learning, Tests and Treasures, to a ViewPager and builds their
 * custom tab labels. The caller creates the fragments and passes them in. getItem returns the
 * instance for a position after giving it the shared BookMarkQuestions object. getTabView builds
 * one label per tab, and SetOnSelectView and SetUnSelectView set a label's text to black or gray.
 */
package com.obvelia.medical.obvelia.bookMarkedQuestions;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.obvelia.medical.obvelia.BookMarkQuestions;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.bookMarkedQuestions.Fragments.BookFragment;
import com.obvelia.medical.obvelia.bookMarkedQuestions.Fragments.LearningFragment;
import com.obvelia.medical.obvelia.bookMarkedQuestions.Fragments.TestFragment;

import java.util.ArrayList;

public class ViewPagerAdapter extends FragmentStatePagerAdapter {

    public static String first = "";

    /**
     * Tab titles by position; indexes 0 to 2 follow the same order as getItem.
     */
    ArrayList<String> strings;
    int count;
    TestFragment testFragment;
    LearningFragment learningFragment;
    BookFragment bookFragment;
    Context context;
    int NumbOfTabs;
    public BookMarkQuestions bookMarkQuestions;

    public ViewPagerAdapter(Context c, FragmentManager fm, BookMarkQuestions bookMarkQuestions, TestFragment testFragment, LearningFragment learningFragment, BookFragment bookFragment) {
        super(fm);
        strings = new ArrayList<>();
        strings.add("Learning");
        strings.add("Tests");
        strings.add("Treasures");
        this.bookMarkQuestions = bookMarkQuestions;
        this.testFragment = testFragment;
        this.learningFragment = learningFragment;
        this.bookFragment = bookFragment;
        context = c;

    }

    /**
     * Sets no fragments, titles or context, so getItem returns null for every position.
     */
    public ViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }


    /**
     * Returns the same passed-in instance on every call and reassigns its bookMarkQuestionsClass
     * each time FragmentStatePagerAdapter asks for the page.
     */
    @Override
    public Fragment getItem(int position) {

        switch (position) {
            case 0:
                if (learningFragment != null) {
                    learningFragment.bookMarkQuestionsClass = this.bookMarkQuestions;
                }
                return learningFragment;


            case 1:
                if (testFragment != null) {
                    testFragment.bookMarkQuestionsClass = this.bookMarkQuestions;
                }
                return testFragment;
            case 2:
                if (bookFragment != null) {
                    bookFragment.bookMarkQuestionsClass = this.bookMarkQuestions;
                }
                return bookFragment;

        }

        // Reached for any position other than 0, 1 or 2.
        return null;
    }


    @Override
    public int getCount() {
        // Fixed at three, the size of strings and the number of cases in getItem.
        return 3;
    }

    public View getTabView(int position) {
        View view = null;
        // Any exception is swallowed, and because view is assigned first, a failure after
        // inflating returns a partly set up view. Example: position 3 inflates the layout, then
        // strings.get throws, so a label with no text is returned. A null context fails before
        // inflating, so null is returned.
        try {
            view = LayoutInflater.from(context).inflate(R.layout.custom_tab_video_new, null);
            TextView tabTextView = view.findViewById(R.id.text_custom_adapter);
            tabTextView.setText(strings.get(position));
            // The font is loaded from assets again on every call.
            Typeface mTypeFaceName = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
            tabTextView.setTypeface(mTypeFaceName);
            view.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams linearLayoutParams =
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            linearLayoutParams.setMargins(0, 0, 0, 0);
            view.setLayoutParams(linearLayoutParams);
        } catch (Exception ignored) {

        }
        return view;
    }

    public void SetOnSelectView(TabLayout tabLayout, int position) {
        try {
            // A position with no tab makes getTabAt return null; the exception that follows is
            // caught and the colors stay as they were. A tab without a custom view is skipped.
            View selected = tabLayout.getTabAt(position).getCustomView();
            if (selected != null) {
                TextView selectedtext = selected.findViewById(R.id.text_custom_adapter);
                selectedtext.setTextColor(context.getResources().getColor(R.color.black));
            }
        } catch (Exception e) {

        }

    }

    public void SetUnSelectView(TabLayout tabLayout, int position) {
        try {
            View unselected = tabLayout.getTabAt(position).getCustomView();
            if (unselected != null) {
                TextView unselectdtext = unselected.findViewById(R.id.text_custom_adapter);
                // Unselected labels use similarGray, and selected ones use black.
                unselectdtext.setTextColor(context.getResources().getColor(R.color.similarGray));
            }
        } catch (Exception e) {

        }
    }
}
