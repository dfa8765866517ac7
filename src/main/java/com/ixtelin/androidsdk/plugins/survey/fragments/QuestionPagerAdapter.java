/*
 * Feeds the survey pager from a list of QuestionTask pages that are all built before display, and
 * ties each page's answer changes to the shared action button. addQuestion installs the button
 * listener on a task before storing it, so the button follows whichever page last reported a
 * change. instantiateItem puts the task's long-lived view into the pager and destroyItem only
 * detaches it, so the same view, with its selections and text, comes back when the page is shown
 * again.
 */
package com.ixtelin.androidsdk.plugins.survey.fragments;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ixtelin.androidsdk.plugins.survey.R;
import com.ixtelin.androidsdk.plugins.survey.SurveyConfig;
import com.ixtelin.androidsdk.plugins.survey.ViewStyler;
import com.ixtelin.androidsdk.plugins.survey.model.Question;

import java.util.ArrayList;

/**
 * One page a question, kept for the whole survey so the answers can be read back from pages the
 * pager has let go. A change of answer enables the action button as SurveyFragment.updateButtons
 * does on a page change.
 */
public class QuestionPagerAdapter extends PagerItemAdapter {

    /**
     * A task's index in this list is its page position; addQuestion only appends.
     */
    private final ArrayList<QuestionTask> tasks = new ArrayList<>();
    private final Button actionButton;
    private final String activeColor;
    private final String inactiveColor;

    public QuestionPagerAdapter(Resources resources, SurveyConfig config, Button actionButton) {
        this.actionButton = actionButton;
        activeColor = config.optString("submit_active_color",
                ViewStyler.getColorHex(resources, R.color.apx_submit_button_bg_color_green));
        inactiveColor = config.optString("submit_inactive_color",
                ViewStyler.getColorHex(resources, R.color.apx_submit_button_bg_color_green_inactive));
    }

    public void addQuestion(QuestionTask task) {
        task.setAnswerListener(new QuestionTask.AnswerListener() {
            @Override
            public void onAnswerChanged(Question question, boolean answered) {
                // A page that reports no answer still enables the button when the question is
                // optional and not a rating. For example, an optional text question passes with
                // answered false, while an optional type 4 rating or any required question is
                // disabled until answered.
                boolean enabled = answered || !(question.isRequired() || question.getType() == 4);
                actionButton.setEnabled(enabled);
                ViewStyler.setBackgroundColor(enabled ? activeColor : inactiveColor, actionButton);
            }
        });
        tasks.add(task);
    }

    public LinearLayout getQuestionView(int position) {
        // Out-of-range positions give null instead of throwing.
        if (position < 0 || position >= tasks.size()) return null;
        return tasks.get(position).getView();
    }

    @Override
    public int getCount() {
        return tasks.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = getQuestionView(position);
        // A view can have only one parent, so destroyItem must have detached it before it is added
        // again.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view; the task still holds it, so its state survives.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object is the view itself, so an identity check is enough.
        return view == object;
    }
}
