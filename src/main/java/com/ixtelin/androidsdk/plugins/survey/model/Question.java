package com.ixtelin.androidsdk.plugins.survey.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One survey question as parsed from the survey's "questions" array. Types 1 (single choice) and
 * 2 (multiple choice) and 4 (rating) are ChoiceQuestions, 5 (free text) is a TextQuestion.
 */
public abstract class Question {

    private final int id;
    private final int type;
    private final String title;
    private final boolean required;
    private final JSONObject branchRule;

    Question(JSONObject question) throws JSONException {
        id = question.getInt("id");
        type = question.getInt("type");
        title = question.getString("title");
        required = question.optBoolean("is_required", false);
        // A question without a rule gets an empty one, so the optXxx defaults apply.
        JSONObject rule = question.optJSONObject("branch_rule");
        branchRule = rule != null ? rule : new JSONObject();
    }

    /**
     * Type 5 gives a TextQuestion; every other type a ChoiceQuestion.
     */
    public static Question fromJson(JSONObject question) throws JSONException {
        if (question.getInt("type") == 5) {
            return new TextQuestion(question);
        }
        return new ChoiceQuestion(question);
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public boolean isRequired() {
        return required;
    }

    public JSONObject getBranchRule() {
        return branchRule;
    }
}
