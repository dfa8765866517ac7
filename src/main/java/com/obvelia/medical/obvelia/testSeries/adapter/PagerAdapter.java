/*
 * Pages through a list of solutions, creating one content fragment per position that carries the
 * solution's HTML, its index and the last index. It also builds numbered tabs coloured by whether
 * the user's marked answer was right. getUserAnswerStatus drives that colour, and settingMargin
 * applies start and end margins to layout params.
 */
package com.obvelia.medical.obvelia.testSeries.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.SolutionsDisplay;
import com.obvelia.medical.obvelia.model.Solution;
import com.obvelia.medical.obvelia.prepare.fragment.SolutionContentFragment;

import java.util.ArrayList;

public class PagerAdapter extends FragmentStatePagerAdapter {

    Context context;
    SolutionsDisplay solutionsDisplay;
    ArrayList<Solution> solutionArrayList;

    public PagerAdapter(Context c, FragmentManager fm, ArrayList<Solution> solutionList,SolutionsDisplay solutionsDisplay) {
        super(fm);
        context = c;
        solutionArrayList = solutionList;
        this.solutionsDisplay = solutionsDisplay;
    }

    /**
     * Leaves the context, the list and solutionsDisplay unset, although getCount, getItem and
     * getTabView all read the list.
     */
    public PagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * A new fragment is built on every call, with its fields set directly; totalN is the last
     * index, so 10 solutions give totalN 9 for positions 0 to 9.
     */
    public Fragment getItem(int position) {
        String sol = solutionArrayList.get(position).getHtml();
        SolutionContentFragment solFrag = new SolutionContentFragment();
        solFrag.content = sol;
        solFrag.solution = solutionArrayList.get(position);
        solFrag.solutionsDisplay = solutionsDisplay;
        solFrag.position = position;
        solFrag.totalN = solutionArrayList.size() - 1;
        return solFrag;
    }

    @Override
    public int getCount() {
        return solutionArrayList.size();
    }

    public View getTabView(int position) {
        View v = LayoutInflater.from(context).inflate(R.layout.custom_solution_tab_adapter, null);
        try {
            TextView tv = (TextView) v.findViewById(R.id.icon_custom_adpater_text);
            // The tab shows getOrderShow converted to text, not the pager position.
            tv.setText("" + solutionArrayList.get(position).getOrderShow());
                // If the answer is not numeric, parseInt throws inside the try, so the tab keeps
                // its number but gets no background, text colour or font.
                int status = getUserAnswerStatus(solutionArrayList.get(position));
                if (status == 1) {
                    tv.setBackgroundResource(R.drawable.butenrolgreen);
                    tv.setTextColor(context.getResources().getColor(R.color.white));
                }
                else if(status == 2) {
                    tv.setBackgroundResource(R.drawable.butred);
                    tv.setTextColor(context.getResources().getColor(R.color.white));
                } else {
                    tv.setBackgroundResource(R.drawable.butwhite);
                    tv.setTextColor(context.getResources().getColor(R.color.black));
                }
            Typeface myfont = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
            tv.setTypeface(myfont);

        }catch (Exception e){}
        return v;
    }

    /**
     * Returns 1 when the marked answer equals the parsed answer, 2 when something other than 0 was
     * marked and differs, and 0 otherwise; with answer "3", marked 3 gives 1, marked 2 gives 2 and
     * marked 0 gives 0, while answer "0" with marked 0 gives 1.
     */
    public int getUserAnswerStatus(Solution sol) {
        if (Integer.parseInt(sol.getAnswer()) == sol.getMarkedAns()) {
            return 1;
        } else if (sol.getMarkedAns() != 0 && Integer.parseInt(sol.getAnswer()) != sol.getMarkedAns()) {
            return 2;
        }
        return 0;
    }

    /**
     * From API 17 it sets start and end margins, which follow layout direction, and on older
     * versions it falls back to left and right.
     */
    public void settingMargin(ViewGroup.MarginLayoutParams params,int startMArgin,int endMArgin){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            params.setMarginStart(startMArgin);
            params.setMarginEnd(endMArgin);
        } else {
            params.leftMargin = startMArgin;
            params.rightMargin = endMArgin;
        }
    }

}
