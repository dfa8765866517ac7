/*
 * Inflates the question layout, sets the title and keeps only the section for the question's type:
 * option rows for types 1 and 2, a row of numbers for type 4, and for any other type the text
 * field, tagged with the answer id and given the hint. The click handlers on option rows and
 * rating numbers first update the rows' look, then pass answered or not through notifyAnswer to
 * the listener that QuestionPagerAdapter installs. The built view lives as long as the task, so
 * its state can be read whether or not the pager is showing it.
 */
package com.ixtelin.androidsdk.plugins.survey.fragments;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtelin.androidsdk.plugins.survey.R;
import com.ixtelin.androidsdk.plugins.survey.model.ChoiceQuestion;
import com.ixtelin.androidsdk.plugins.survey.model.Question;
import com.ixtelin.androidsdk.plugins.survey.model.TextQuestion;

/**
 * Builds the page of one question from apx_layout_question. Only the section of the question's
 * type stays in the page: SurveyFragment tells a choice question from a rating by whether
 * apx_options can be found.
 */
public class QuestionTask {

    /**
     * Told whenever the answer on the page changes.
     */
    interface AnswerListener {
        void onAnswerChanged(Question question, boolean answered);
    }

    private final Question question;
    private final LinearLayout view;
    /**
     * Null until setAnswerListener is called; notifyAnswer skips the call while it is null.
     */
    private AnswerListener listener;

    public QuestionTask(Question question, Activity activity) {
        this.question = question;
        // With a null parent, the layout_ attributes on the root of the XML are not turned into
        // layout params.
        view = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.apx_layout_question, null);
        ((TextView) view.findViewById(R.id.apx_question)).setText(question.getTitle());

        // All three sections are looked up before anything is removed; the two that do not fit the
        // type are then removed from the page.
        LinearLayout options = view.findViewById(R.id.apx_options);
        LinearLayout rating = view.findViewById(R.id.apx_rating);
        LinearLayout text = view.findViewById(R.id.apx_text_based_question);
        switch (question.getType()) {
            case 1:
            case 2:
                view.removeView(rating);
                view.removeView(text);
                // These casts rely on Question.fromJson building a ChoiceQuestion for every type
                // except 5.
                buildOptions(activity, (ChoiceQuestion) question, options);
                break;
            case 4:
                view.removeView(options);
                view.removeView(text);
                buildRating(activity, (ChoiceQuestion) question, rating);
                break;
            // This branch expects a TextQuestion, which fromJson builds only for type 5.
            default:
                view.removeView(options);
                view.removeView(rating);
                EditText input = text.findViewById(R.id.apx_text_respose);
                // Tagged with the answer id, which is the question id when the JSON has no
                // answer_id.
                input.setTag(((TextQuestion) question).getAnswerId());
                input.setHint(((TextQuestion) question).getHint());
                break;
        }
    }

    /**
     * Type 1 keeps one option selected, type 2 toggles each option.
     */
    private void buildOptions(Activity activity, ChoiceQuestion question, final LinearLayout options) {
        final boolean single = question.getType() == 1;
        for (ChoiceQuestion.Option option : question.getOptions()) {
            final OptionView optionView = new OptionView(activity, option);
            optionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For type 2 this flips the row. For type 1 it is overwritten below, so
                    // clicking a row that is already selected keeps it selected.
                    boolean select = !optionView.isOptionSelected();
                    if (single) {
                        // Clears every row, the clicked one included, before the clicked row is
                        // selected, so at most one row of a single choice stays selected.
                        for (int i = 0; i < options.getChildCount(); i++) {
                            ((OptionView) options.getChildAt(i)).setOptionSelected(false);
                        }
                        select = true;
                    }
                    optionView.setOptionSelected(select);
                    boolean answered = false;
                    // Scans every row instead of using select, so deselecting one row of a
                    // multiple choice still reports answered while another row stays selected. For
                    // example, with A and B selected, clicking A reports true.
                    for (int i = 0; i < options.getChildCount(); i++) {
                        answered |= ((OptionView) options.getChildAt(i)).isOptionSelected();
                    }
                    notifyAnswer(answered);
                }
            });
            options.addView(optionView);
        }
    }

    /**
     * One number a rating value from min to max, tagged "N"; the chosen one is tagged "-N".
     */
    private void buildRating(Activity activity, ChoiceQuestion question, final LinearLayout rating) {
        // Both ends are included: min 1 and max 5 give five numbers, and a min above max gives
        // none.
        for (int value = question.getMinRating(); value <= question.getMaxRating(); value++) {
            final TextView item = new TextView(activity);
            item.setText(String.valueOf(value));
            item.setTag(String.valueOf(value));
            item.setGravity(Gravity.CENTER);
            // 40 dp in pixels, e.g. 120 px at density 3. The side margins are a tenth of that, 12
            // px each.
            int size = (int) (40 * activity.getResources().getDisplayMetrics().density);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 10, 0, size / 10, 0);
            item.setLayoutParams(params);
            styleRating(item, false);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Resets every number to its plain-text tag and unselected look first, so only
                    // the clicked number ends up marked.
                    for (int i = 0; i < rating.getChildCount(); i++) {
                        TextView child = (TextView) rating.getChildAt(i);
                        child.setTag(child.getText().toString());
                        styleRating(child, false);
                    }
                    // For example, picking 3 tags it "-3" while the rest stay "1", "2", "4" and
                    // "5".
                    item.setTag("-" + item.getText());
                    styleRating(item, true);
                    // Always reports answered, because a click can only move the choice and never
                    // clear it.
                    notifyAnswer(true);
                }
            });
            rating.addView(item);
        }
    }

    private void styleRating(TextView item, boolean selected) {
        // mutate() gives each number its own drawable state.
        item.setBackground(item.getResources().getDrawable(selected
                ? R.drawable.apx_option_circle_selected : R.drawable.apx_option_circle).mutate());
        item.setTextColor(item.getResources().getColor(selected
                ? R.color.apx_color_white : R.color.apx_option_text_color_active));
    }

    /**
     * Runs after the views are updated, so a listener that reads the page sees the new state.
     */
    private void notifyAnswer(boolean answered) {
        if (listener != null) {
            listener.onAnswerChanged(question, answered);
        }
    }

    /**
     * Called by QuestionPagerAdapter.addQuestion; a later call replaces the earlier listener.
     */
    void setAnswerListener(AnswerListener listener) {
        this.listener = listener;
    }

    LinearLayout getView() {
        return view;
    }
}
