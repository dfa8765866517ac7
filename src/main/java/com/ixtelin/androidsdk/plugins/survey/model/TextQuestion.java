package com.ixtelin.androidsdk.plugins.survey.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A free-text question. Its answer is reported under answer_id (the question id when not given);
 * any non-empty text follows the branch rule's next_question_id.
 */
public class TextQuestion extends Question {

    private final int answerId;
    private final String hint;

    TextQuestion(JSONObject question) throws JSONException {
        super(question);
        answerId = question.optInt("answer_id", getId());
        hint = question.optString("placeholder", "");
    }

    public int getAnswerId() {
        return answerId;
    }

    public String getHint() {
        return hint;
    }
}
