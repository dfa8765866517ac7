/*
 * Draws one answer option as a padded row whose look follows a selected flag kept in the view. The
 * constructor stores the option's next-question id, adds the text view and, for an "other" option,
 * an input field, then applies the unselected look. QuestionTask's click handler calls
 * setOptionSelected and reads the state back through isOptionSelected. setOptionSelected is the
 * only place that changes the background, the text colour and the visibility of the input field.
 */
package com.ixtelin.androidsdk.plugins.survey.fragments;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtelin.androidsdk.plugins.survey.R;
import com.ixtelin.androidsdk.plugins.survey.model.ChoiceQuestion;

/**
 * One option row of a choice question: its text in R.id.apx_text, its answer id as the Integer
 * tag, and for an "other" option a text field that shows while the option is selected.
 */
public class OptionView extends LinearLayout {

    /**
     * Taken from the option as given, so it is -1 when the option JSON has no next_question_id.
     */
    private final int nextQuestionId;
    /**
     * Null for a plain option; setOptionSelected and getOtherText both check for null before using
     * it.
     */
    private final EditText otherInput;
    private final TextView textView;
    private boolean selected;

    public OptionView(Context context, ChoiceQuestion.Option option) {
        super(context);
        setOrientation(VERTICAL);
        // option.id is an int, so the tag is an autoboxed Integer and readers must cast it to
        // Integer.
        setTag(option.id);
        nextQuestionId = option.nextQuestionId;
        // 12 dp converted to pixels for this screen, e.g. 36 px at density 3, used on all four
        // sides.
        int padding = dp(12);
        setPadding(padding, padding, padding, padding);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(0, dp(4), 0, dp(4));
        setLayoutParams(params);

        textView = new TextView(context);
        textView.setId(R.id.apx_text);
        textView.setText(option.text);
        addView(textView);

        if (option.other) {
            otherInput = new EditText(context);
            otherInput.setVisibility(GONE);
            addView(otherInput);
        } else {
            otherInput = null;
        }
        // Gives a new row its unselected background and text colour straight away, so it never
        // shows without a background.
        setOptionSelected(false);
    }

    private int dp(int value) {
        // applyDimension multiplies by the display density and the cast truncates, e.g. 4 dp at
        // density 2.625 gives 10.5 and then 10 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    public boolean isOptionSelected() {
        return selected;
    }

    void setOptionSelected(boolean selected) {
        this.selected = selected;
        // mutate() gives this row its own drawable state; the cast throws if the resource is not a
        // GradientDrawable.
        GradientDrawable background = (GradientDrawable) getResources().getDrawable(selected
                ? R.drawable.apx_option_rectangle_selected : R.drawable.apx_option_rectangle).mutate();
        setBackground(background);
        textView.setTextColor(getResources().getColor(selected
                ? R.color.apx_color_white : R.color.apx_option_text_color_active));
        if (otherInput != null) {
            // Hiding the field keeps its text, so reselecting the option shows what was typed and
            // getOtherText returns it even while hidden.
            otherInput.setVisibility(selected ? VISIBLE : GONE);
        }
    }

    /**
     * The text typed into an "other" option; null for any other option.
     */
    public String getOtherText() {
        return otherInput != null ? otherInput.getText().toString() : null;
    }

    public int getNextQuestionId() {
        return nextQuestionId;
    }
}
