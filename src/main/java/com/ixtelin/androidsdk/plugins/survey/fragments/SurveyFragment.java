/*
 * Runs one survey on screen, with one page per question in a swipe-disabled pager, and moves
 * through the pages only by its submit, skip, previous and close buttons. onCreateView parses the
 * survey config from the fragment arguments, builds the pager and its adapter, applies colors and
 * wires the buttons. The button handlers share currentIndex and nextQuestionId. collectAnswers
 * reads the selected answers back out of a page's views and, when branching is on, picks the next
 * question. submitSurvey gathers those answers into one JSON response for SurveyManager and
 * finishes the activity, and app events are logged at launch, per question, on skip, on close and
 * on completion.
 */
package com.ixtelin.androidsdk.plugins.survey.fragments;

import android.animation.ObjectAnimator;
import android.app.Fragment;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixtelin.androidsdk.core.IxtelinSDK;
import com.ixtelin.androidsdk.core.Attributes;
import com.ixtelin.androidsdk.core.ce.ContextEvaluator;
import com.ixtelin.androidsdk.core.utils.Logger;
import com.ixtelin.androidsdk.plugins.survey.IxtelinActivity;
import com.ixtelin.androidsdk.plugins.survey.R;
import com.ixtelin.androidsdk.plugins.survey.SurveyConfig;
import com.ixtelin.androidsdk.plugins.survey.SurveyManager;
import com.ixtelin.androidsdk.plugins.survey.ViewStyler;
import com.ixtelin.androidsdk.plugins.survey.model.ChoiceQuestion;
import com.ixtelin.androidsdk.plugins.survey.model.Question;
import com.ixtelin.androidsdk.plugins.survey.model.TextQuestion;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SurveyFragment extends Fragment implements IxtelinActivity.SurveyActions {
    private static final String TAG = "h";

    private long startTime;
    private LinearLayout currentView;
    private ImageView closeButton;
    private TextView skipButton;
    private Button actionButton;
    private SurveyConfig surveyConfig;
    private String successBgColor;
    private String successTextColor;
    private String surveyId;
    private List<Question> questions;
    /**
     * questionCount stays -1 if the config fails to parse, so the check in onCreateView ends the
     * screen. currentIndex is the position of the question on screen and also of its pager page.
     */
    private int questionCount = -1, currentIndex = 0;
    private ProgressBar progressBar;
    private boolean showProgress;
    private CustomViewPager viewPager;
    /**
     * Click timestamps for the 700 ms debounce in each button handler; -1 lets the first click
     * through.
     */
    private long lastSkipClick = -1, lastCloseClick = -1, lastPrevClick = -1, lastSubmitClick = -1;
    private QuestionPagerAdapter adapter;
    private View rootView;
    private String submitActiveColor;
    private String submitInactiveColor;
    private ImageView prevButton;

    /**
     * Written only by collectAnswers while branching is on. -1 means no next question, which the
     * submit handler treats as the end of the survey.
     */
    private int nextQuestionId = -1;


    /**
     * Converts a dp value to pixels for the given screen density.
     *
     * @param densityDPI screen density in dpi
     * @param dp         dp to be converted
     */
    private static int dpToPx(double densityDPI, double dp) {
        // DENSITY_DEFAULT is 160 dpi, so 20 dp on a 480 dpi screen gives 20 * 3 = 60 px. Fractions
        // are truncated by the int cast.
        return (int) (dp * (densityDPI / DisplayMetrics.DENSITY_DEFAULT));
    }

    /**
     * Logs the current question, submits the answers for the questions before it as an incomplete
     * response, and returns a 1-based label: currentIndex 2 gives "question 3".
     */
    @Override
    public String getWhere() {
        logQuestionEvent();
        submitSurvey(false);
        return "question " + (currentIndex + 1);
    }

    /**
     * answerIds and the JSON objects go into the submitted response, while answerTexts is only
     * used in logged events. otherAnswers holds typed text for choice options, and answerObjects
     * holds a text question's answer.
     */
    private static class ResponseHolder {
        JSONArray answerIds = new JSONArray();
        JSONArray answerTexts = new JSONArray();
        JSONArray otherAnswers = new JSONArray();
        JSONArray answerObjects = new JSONArray();
    }

    /**
     * Reads the answers now shown in a page's views, picking the reading by question type: 1 and 2
     * read option views, 5 reads free text, 4 reads the rating row. With branching on it also
     * overwrites nextQuestionId, so calling it for any page changes where the submit button goes
     * next. A JSONException leaves the holder as filled so far.
     */
    private ResponseHolder collectAnswers(View view, int pos) {
        ResponseHolder responseHolder = new ResponseHolder();
        try {
            Question question = questions.get(pos);
            if (question.getType() == 1 || question.getType() == 2) {
                LinearLayout optionLayout = view.findViewById(R.id.apx_options);
                if (surveyConfig.isBranchingEnabled()) {
                    // Resetting first means a choice question with nothing selected ends a
                    // branched survey.
                    nextQuestionId = -1;
                }

                for (int i = 0, count = optionLayout.getChildCount(); i < count; ++i) {
                    OptionView optionView = (OptionView) optionLayout.getChildAt(i);
                    if (optionView.isOptionSelected()) {
                        responseHolder.answerIds.put(((Integer) optionView.getTag()).intValue());
                        String optionViewText = ((TextView) optionView.findViewById(R.id.apx_text)).getText().toString();
                        responseHolder.answerTexts.put(optionViewText);

                        String otherText = optionView.getOtherText();
                        if (otherText != null) {
                            JSONObject jsonOtherObject = new JSONObject();
                            jsonOtherObject.put("id", optionView.getTag());
                            jsonOtherObject.put("answer", otherText);
                            responseHolder.otherAnswers.put(jsonOtherObject);
                        }
                        // Update nextQuestionId here
                        if (surveyConfig.isBranchingEnabled() && question.getType() == 1) {
                            // Each selected option overwrites the value, so the last selected
                            // option's target wins. Type 2 questions leave it at -1.
                            nextQuestionId = optionView.getNextQuestionId();
                        }
                    }
                }
            } else if (question.getType() == 5) {
                LinearLayout optionLayout = view.findViewById(R.id.apx_text_based_question);
                EditText userInputView = optionLayout.findViewById(R.id.apx_text_respose);
                String text = userInputView.getText().toString();
                // The id is added even for empty text, so submitSurvey still records the question,
                // but with no "others" entry.
                responseHolder.answerIds.put(((Integer) userInputView.getTag()).intValue());
                if (text.length() > 0) {
                    responseHolder.answerTexts.put(text);
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("id", userInputView.getTag());
                    jsonObject.put("answer", text);
                    responseHolder.answerObjects.put(jsonObject);
                    if (surveyConfig.isBranchingEnabled()) {
                        TextQuestion textQuestion = (TextQuestion) question;
                        JSONObject operand = textQuestion.getBranchRule();
                        // Any non-empty text follows the rule's next_question_id; a missing key
                        // gives -1.
                        nextQuestionId = operand.optInt("next_question_id", -1);
                    }
                } else {
                    if (surveyConfig.isBranchingEnabled()) {
                        nextQuestionId = -1;
                    }
                }
            } else if (question.getType() == 4) {
                LinearLayout optionLayout = view.findViewById(R.id.apx_rating);
                int childCount = optionLayout.getChildCount();
                for (int i = 0; i < childCount; ++i) {

                    final View ratingView = optionLayout.getChildAt(i);
                    String tag = (String) ratingView.getTag();
                    // The chosen rating view is the one whose tag starts with "-". The digits
                    // after the dash serve as both answer id and value: tag "-4" gives 4, which is
                    // compared against the rule's response_code.
                    if (tag.startsWith("-")) {
                        responseHolder.answerIds.put(Integer.valueOf(tag.substring(tag.indexOf("-") + 1)));
                        int c = Integer.valueOf(tag.substring(tag.indexOf("-") + 1));
                        responseHolder.answerTexts.put(c);
                        if (surveyConfig.isBranchingEnabled()) {
                            ChoiceQuestion choiceQ = (ChoiceQuestion) question;
                            JSONObject operand = choiceQ.getBranchRule();
                            // With no operator the rule compares for equality, and with no
                            // response_code it compares against -1.
                            String op = operand.optString("operator", "EQ");
                            int rc = operand.optInt("response_code", -1);
                            if (compareOperator(op, c, rc)) {
                                nextQuestionId = operand.optInt("next_question_id", -1);
                            } else {
                                nextQuestionId = -1;
                            }
                        }
                    }
                }
            }
        } catch (JSONException jsonException) {
            // Do nothing
        }
        return responseHolder;
    }

    private void showQuestion(int pos) {

        // Clamps pos into 0..questionCount-1 before the list lookup.
        if (pos < 0) {
            pos = 0;
        } else if (pos >= questionCount) {
            pos = questionCount - 1;
        }

        Question question = questions.get(pos);

        currentView = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.apx_layout_question, null);
        currentView.setTag(question.getId());
        currentView.setId(question.getId());
        // Pages are appended in call order, so page index matches question index only if this is
        // called for positions 0, 1, 2 and so on.
        adapter.addQuestion(new QuestionTask(question, getActivity()));
    }

    /**
     * Clamps currentIndex, then disables the submit button while a required or rating question has
     * nothing selected. A question with no option views and not of type 4, such as a text
     * question, never counts as selected here, so it is disabled whenever it is required.
     */
    private void updateButtons(LinearLayout view) {

        if (currentIndex < 0) {
            currentIndex = 0;
        }
        if (currentIndex >= questionCount) {
            currentIndex = questionCount - 1;
        }

        Question question = questions.get(currentIndex);

        boolean enableSubmitButton = false;
        LinearLayout survey_options_holder = view.findViewById(R.id.apx_options);

        if (survey_options_holder != null) {
            int cnt = survey_options_holder.getChildCount();
            for (int i = 0; i < cnt; ++i) {
                OptionView optionView = (OptionView) survey_options_holder.getChildAt(i);
                if (optionView.isOptionSelected()) {
                    enableSubmitButton = true;
                }
            }
        } else if (question.getType() == 4) { // For range question

            LinearLayout optionLayout = view.findViewById(R.id.apx_rating);
            int count = optionLayout.getChildCount();
            String tag;
            for (int i = 0; i < count; ++i) {
                final View ratingView = optionLayout.getChildAt(i);
                tag = (String) ratingView.getTag();
                if (tag.startsWith("-")) {
                    enableSubmitButton = true;
                }
            }
        }

        String bgColor;
        if (!enableSubmitButton && (question.isRequired() || question.getType() == 4)) {
            bgColor = submitInactiveColor;
            actionButton.setEnabled(false);
        } else {
            bgColor = submitActiveColor;
            actionButton.setEnabled(true);
        }

        ViewStyler.setBackgroundColor(bgColor, actionButton);
    }

    private void setupPageListener(final CustomViewPager pager, final boolean enableClose, final boolean enableSkip,
                                   final boolean enablePrev) {
        pager.setOnPageChangeListener(new BaseViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // On the first page the previous button is hidden and the close button follows its
                // setting. On later pages close is hidden and previous follows its setting.
                if (i == 0) {
                    prevButton.setVisibility(View.INVISIBLE);
                    if (enableClose) {
                        closeButton.setVisibility(View.VISIBLE);
                    } else {
                        closeButton.setVisibility(View.INVISIBLE);
                    }
                } else if ((i > 0) && (i < questionCount)) {
                    if (enablePrev) {
                        prevButton.setVisibility(View.VISIBLE);
                    } else {
                        prevButton.setVisibility(View.INVISIBLE);
                    }
                    closeButton.setVisibility(View.INVISIBLE);
                }
                Question q = questions.get(i);
                // Skip is never offered on a required question, on the last question or on a
                // rating question.
                if (q.isRequired() || (i == (questionCount - 1)) || q.getType() == 4) {
                    skipButton.setVisibility(View.INVISIBLE);
                } else {
                    skipButton.setVisibility(enableSkip ? View.VISIBLE : View.INVISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * A completed response covers every adapter page. Otherwise it covers only pages before
     * currentIndex, so closing on index 2 sends questions 0 and 1. Questions with no answer ids
     * are left out, and if none remain nothing is sent and the activity is not finished here.
     */
    private void submitSurvey(boolean completed) {
        int answerCnt = adapter.getCount();
        if (!completed) {

            answerCnt = currentIndex;
        }

        JSONObject surveyResponse = new JSONObject();
        JSONArray surveyResponseArray = new JSONArray();
        try {
            for (int i = 0; i < answerCnt; ++i) {
                LinearLayout layout = adapter.getQuestionView(i);
                if (null != layout) {
                    ResponseHolder h = collectAnswers(layout, i);
                    if (h.answerIds.length() > 0) {
                        JSONObject jsonQuestion = new JSONObject();
                        jsonQuestion.put("question_id", questions.get(i).getId());
                        jsonQuestion.put("answers", h.answerIds);
                        // A text answer takes the "others" slot ahead of any typed option text.
                        if (h.answerObjects.length() > 0) {
                            jsonQuestion.put("others", h.answerObjects);
                        } else if (h.otherAnswers.length() > 0) {
                            jsonQuestion.put("others", h.otherAnswers);
                        }
                        surveyResponseArray.put(jsonQuestion);
                    }
                }
            }

            if (surveyResponseArray.length() > 0) {
                surveyResponse.put("survey_id", surveyId);
                surveyResponse.put("responses", surveyResponseArray);

                SurveyManager.getInstance().submitResponse(surveyResponse, startTime, completed);

                // Finishes before showing the success toast; showSuccessMessage calls finish again
                // when it shows one.
                getActivity().finish();
                if (completed) {
                    showSuccessMessage();

                    Attributes event = new Attributes();
                    event.putAttribute("survey_id", surveyId);
                    IxtelinSDK.logAppEvent("apx_survey_completed", event);
                }
            }
        } catch (JSONException jsonException) {
            // Do nothing
        }
    }

    /**
     * Sets the starting controls for the question at currentIndex. A text question (type 5) starts
     * with submit enabled, and a required or rating question starts disabled until updateButtons
     * sees a selection.
     */
    private void updateControls(boolean enableClose, boolean enableSkip) {
        prevButton.setVisibility(View.INVISIBLE);
        if (enableClose) {
            closeButton.setVisibility(View.VISIBLE);
        } else {
            closeButton.setVisibility(View.INVISIBLE);
        }

        Question q = questions.get(currentIndex);
        if (q.isRequired() || (currentIndex == (questionCount - 1)) || q.getType() == 4) {
            skipButton.setVisibility(View.INVISIBLE);
        } else {
            skipButton.setVisibility(enableSkip ? View.VISIBLE : View.INVISIBLE);
        }
        String bgColor;
        if (q.getType() != 5) {
            if (q.isRequired() || q.getType() == 4) {
                actionButton.setEnabled(false);
                bgColor = submitInactiveColor;
            } else {
                actionButton.setEnabled(true);
                bgColor = submitActiveColor;
            }
        } else {
            actionButton.setEnabled(true);
            bgColor = submitActiveColor;
        }
        ViewStyler.setBackgroundColor(bgColor, actionButton);
    }

    /**
     * rating is the chosen rating and responseCode is the rule's response_code. An unrecognized
     * operator returns false, which ends the branch.
     */
    private boolean compareOperator(String operator, int rating, int responseCode) {
        // A rule of GTE with response_code 3 and a rating of 4 returns true, so the rule's next
        // question is taken.
        switch (operator) {
            case "EQ":
                return (rating == responseCode);
            case "GT":
                return (rating > responseCode);
            case "GTE":
                return (rating >= responseCode);
            case "LT":
                return (rating < responseCode);
            case "LTE":
                return (rating <= responseCode);
            case "NEQ":
                return (rating != responseCode);
            default:
                return false;
        }
    }

    private void animateProgress() {
        if (showProgress) {
            // This is the share of questions already passed: index 3 of 4 gives 75. questionCount
            // is at least 1 here because onCreateView returns earlier otherwise.
            int percentage = (currentIndex * 100) / questionCount;
            ObjectAnimator progressAnimator = ObjectAnimator.ofInt(progressBar, "progress", percentage);
            progressAnimator.setDuration(700);
            progressAnimator.setInterpolator(new DecelerateInterpolator());
            progressAnimator.start();
        }
    }

    /**
     * Logs an event named after the current question's text, but only when that question has an
     * answer. Through collectAnswers it also updates nextQuestionId.
     */
    private void logQuestionEvent() {

        currentView = adapter.getQuestionView(currentIndex);
        ResponseHolder holder = collectAnswers(currentView, currentIndex);
        if (holder.answerTexts.length() > 0) {
            TextView question = currentView.findViewById(R.id.apx_question);
            String questionString = question.getText().toString();

            Attributes event = new Attributes();
            event.putAttribute("survey_id", surveyId);
            event.putAttribute("answers", holder.answerTexts.toString());
            IxtelinSDK.logAppEvent("apx_survey_" + questionString, event);
        }
    }

    /**
     * Config keys override the resource default colors. The success and submit colors are kept in
     * fields for showSuccessMessage, updateButtons and updateControls, so this must run before any
     * of them.
     */
    private void applyStyles() {
        Resources r = getResources();
        successBgColor = surveyConfig.optString("success_message_bg_color",
                ViewStyler.getColorHex(r, R.color.apx_success_message_bg_color));
        successTextColor = surveyConfig.optString("success_message_text_color",
                ViewStyler.getColorHex(r, R.color.apx_color_white));

        String skipTextColor = surveyConfig.optString("skip_text_color",
                ViewStyler.getColorHex(r, R.color.apx_skip_text_color));
        String closeButtonColor = surveyConfig.optString("cancel_button_color",
                ViewStyler.getColorHex(r, R.color.apx_skip_text_color));
        String prevButtonColor = surveyConfig.optString("previous_button_color",
                ViewStyler.getColorHex(r, R.color.apx_skip_text_color));
        String progressBarColor = surveyConfig.optString("progress_bar_color",
                ViewStyler.getColorHex(r, R.color.apx_progress_indicator_background_filled));
        String submitTextColor = surveyConfig.optString("submit_text_color",
                ViewStyler.getColorHex(r, R.color.apx_color_white));

        submitActiveColor = surveyConfig.optString("submit_active_color",
                ViewStyler.getColorHex(r, R.color.apx_submit_button_bg_color_green));
        submitInactiveColor = surveyConfig.optString("submit_inactive_color",
                ViewStyler.getColorHex(r, R.color.apx_submit_button_bg_color_green_inactive));

        ViewStyler.setTextColor(skipTextColor, skipButton);
        ViewStyler.setTextColor(submitTextColor, actionButton);
        ViewStyler.setImageColor(closeButtonColor, closeButton);
        ViewStyler.setImageColor(prevButtonColor, prevButton);

        // The progress tint is applied only when the color string has at least 7 characters and
        // the bar is shown.
        if (!progressBarColor.isEmpty() && (progressBarColor.length() >= 7) && showProgress) {
            progressBar.getProgressDrawable().setColorFilter(
                    ViewStyler.parseColor(progressBarColor, R.color.apx_progress_indicator_background_filled),
                    PorterDuff.Mode.SRC_IN);
        }
    }

    public void showSuccessMessage() {
        // The toast appears only when the success message is enabled and its text is not empty.
        if (surveyConfig.isSuccessMessageEnabled()) {
            String message = surveyConfig.getSuccessMessage();
            if (!TextUtils.isEmpty(message)) {
                ((IxtelinActivity) getActivity()).showToast(message, true,
                        successTextColor, successBgColor);

                getActivity().finish();
            }
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        // Elapsed time since boot, passed to submitResponse with the response.
        startTime = SystemClock.elapsedRealtime();

        try {
            surveyConfig = new SurveyConfig(getArguments().getString("uiJson"),
                    getArguments().getString("uuid"),
                    getArguments().getString("name"));

            surveyId = surveyConfig.getSurveyId();

            questions = surveyConfig.getQuestions();
            // questionCount is left at -1 if parsing throws, which triggers the early return
            // below.
            questionCount = questions.size();
        } catch (JSONException jsonException) {
            Logger.e(TAG, "Failed to parse config", jsonException);
        }

        if (questionCount < 1) {
            Logger.e(TAG, "No questions found", null);
            getActivity().finish();
            return null;
        }

        // Maps each question id to its list index, so a branch target id can become a page
        // position.
        final Map<Integer, Integer> questionIdIndexMap = new HashMap<>();

        for (int i = 0; i < questionCount; ++i) {
            Question q = questions.get(i);
            questionIdIndexMap.put(q.getId(), i);
        }

        boolean isSkipEnabled = surveyConfig.optBoolean("is_skip_enabled", true);
        final boolean isCancelEnabled = surveyConfig.optBoolean("is_cancel_enabled", true);
        boolean isPrevEnabled = surveyConfig.optBoolean("is_previous_enabled", true);
        Attributes event = new Attributes();
        event.putAttribute("survey_id", surveyId);
        IxtelinSDK.logAppEvent("apx_survey_launched", event);

        ContextEvaluator.getInstance().updateShowCount(surveyId);

        rootView = inflater.inflate(R.layout.apx_survey_questions_layout, container, false);

        // Retrieve properties for question
        showProgress = surveyConfig.optBoolean("show_progress_bar", true);
        // Branching forces the progress bar on and turns off skip and previous, because the next
        // page comes from the rules and not from list order.
        if (surveyConfig.isBranchingEnabled()) {
            showProgress = true;
            isSkipEnabled = false;
            isPrevEnabled = false;
        }


        progressBar = (ProgressBar) rootView.findViewById(R.id.apx_progress_bar);
        if (showProgress) {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(0);
        } else {
            progressBar.setVisibility(View.GONE);
        }

        skipButton = (TextView) rootView.findViewById(R.id.apx_skip);
        closeButton = (ImageView) rootView.findViewById(R.id.apx_image_close);
        prevButton = (ImageView) rootView.findViewById(R.id.apx_go_to_prev);
        viewPager = (CustomViewPager) rootView.findViewById(R.id.apx_questions_container);
        // Swiping is off, so pages change only through the button handlers.
        viewPager.setPagingEnabled(false);

        actionButton = (Button) rootView.findViewById(R.id.apx_action_button);
        adapter = new QuestionPagerAdapter(getResources(), surveyConfig, actionButton);

        applyStyles();

        // With one question the action button reads as submit, and the progress bar and skip
        // button are hidden.
        if (questionCount == 1) {
            actionButton.setText(R.string.apx_submit_button_text);
            progressBar.setVisibility(View.GONE);
            skipButton.setVisibility(View.INVISIBLE);
        }

        actionButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                long now = System.currentTimeMillis();
                // Ignores clicks within 700 ms of the previous accepted one.
                if ((now - lastSubmitClick) > 700) {
                    lastSubmitClick = now;

                    currentView = adapter.getQuestionView(currentIndex);
                    TextView tv = (TextView) currentView.findViewById(R.id.apx_question);
                    String questionText = tv.getText().toString();

                    // Besides building the logged answers, this sets nextQuestionId, which the
                    // branching step below reads.
                    ResponseHolder h = collectAnswers(currentView, currentIndex);
                    Attributes event = new Attributes();
                    event.putAttribute("survey_id", surveyId);
                    if (h.answerTexts.length() > 0) {
                        event.putAttribute("answers", h.answerTexts.toString());
                    }
                    IxtelinSDK.logAppEvent("apx_survey_" + questionText, event);

                    // Without branching this moves to the next index. With branching,
                    // nextQuestionId -1 or an id missing from the map moves to questionCount,
                    // which ends the survey, and a mapped id jumps to its index, so id 17 mapped
                    // to 3 goes to page 3.
                    if (!surveyConfig.isBranchingEnabled()) {
                        ++currentIndex;
                    } else {

                        if (nextQuestionId == -1) {

                            currentIndex = questionCount;
                        } else {
                            Integer index = questionIdIndexMap.get(nextQuestionId);
                            if (index != null) {
                                currentIndex = index;
                            } else {

                                currentIndex = questionCount;
                            }
                        }
                    }

                    // Reaching questionCount submits the full response and makes sure the activity
                    // finishes even when nothing was answered.
                    if (currentIndex == questionCount) {
                        submitSurvey(true);
                        if (!getActivity().isFinishing()) {
                            getActivity().finish();
                        }
                    } else {
                        // The button state and progress are updated for the new index before the
                        // pager is moved to it.
                        currentView = adapter.getQuestionView(currentIndex);
                        updateButtons(currentView);
                        animateProgress();
                        viewPager.setCurrentItem(currentIndex);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });

        skipButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                long now = System.currentTimeMillis();
                if ((now - lastSkipClick) > 700) {
                    lastSkipClick = now;

                    logQuestionEvent();

                    // Skip does nothing on the last question.
                    if (currentIndex + 1 < questionCount) {
                        ++currentIndex;
                        currentView = adapter.getQuestionView(currentIndex);
                        updateButtons(currentView);
                        animateProgress();
                        // The target page comes from the pager's current item and not from
                        // currentIndex.
                        int nextPageNumber = viewPager.getCurrentItem() + 1;
                        viewPager.setCurrentItem(nextPageNumber);

                        adapter.notifyDataSetChanged();

                        Attributes skipEvent = new Attributes();
                        skipEvent.putAttribute("survey_id", surveyId);
                        // This runs after the increment, so it gives the 1-based number of the
                        // skipped question: skipping index 0 logs "question 1".
                        skipEvent.putAttribute("where", "question " + currentIndex);
                        IxtelinSDK.logAppEvent("apx_survey_skip_button_clicked", skipEvent);
                    }
                }
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long now = System.currentTimeMillis();
                if ((now - lastCloseClick) > 700) {
                    lastCloseClick = now;

                    logQuestionEvent();
                    // Sends the answers for the pages before the current one as an incomplete
                    // response. The close event reuses the launch event's attributes.
                    submitSurvey(false);

                    IxtelinSDK.logAppEvent("apx_survey_close_button_clicked", event);
                    getActivity().finish();
                }
            }
        });

        prevButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                long now = System.currentTimeMillis();
                if ((now - lastPrevClick) > 700) {
                    lastPrevClick = now;

                    logQuestionEvent();

                    // Previous does nothing on the first question.
                    if (currentIndex - 1 >= 0) {
                        --currentIndex;
                        currentView = adapter.getQuestionView(currentIndex);
                        updateButtons(currentView);
                        animateProgress();
                        int prevPageNumber = viewPager.getCurrentItem() - 1;
                        viewPager.setCurrentItem(prevPageNumber);

                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });

        // Adds one page per question in list order, so page i shows question i.
        for (int i = 0; i < questionCount; ++i) {
            showQuestion(i);
        }

        if (currentIndex == 0) {
            updateControls(isCancelEnabled, isSkipEnabled);
        }

        double densityDPI = getResources().getDisplayMetrics().densityDpi;

        int paddingVertical = dpToPx(densityDPI, 5);
        int paddingHorizontal = dpToPx(densityDPI, 20);
        // This is in dp and is converted by dpToPx when applied below.
        int pageMargin = 10;

        // Branching narrows the side padding to 5 dp and removes the gap between pages.
        if (surveyConfig.isBranchingEnabled()) {
            paddingHorizontal = dpToPx(densityDPI, 5);
            pageMargin = 0;
        }

        viewPager.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
        viewPager.setAdapter(adapter);
        viewPager.setPageMargin(dpToPx(densityDPI, pageMargin));
        viewPager.setOffscreenPageLimit(3);
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;

        // Computed from the screen width in pixels: a width of 1080 gives 50 / 980, about 0.051.
        float maxScreenPercent = ((float) 50) / (width - 100);

        PageTransformer pageTransformer = new PageTransformer(5, 10, 0.8f, maxScreenPercent);
        viewPager.setPageTransformer(false, pageTransformer);
        // The page listener is set last, after the adapter and transformer are in place.
        setupPageListener(viewPager, isCancelEnabled, isSkipEnabled, isPrevEnabled);

        return rootView;
    }
}
