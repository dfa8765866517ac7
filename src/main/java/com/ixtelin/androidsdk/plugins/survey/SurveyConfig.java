package com.ixtelin.androidsdk.plugins.survey;

import com.ixtelin.androidsdk.plugins.survey.model.Question;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A survey as handed to IxtelinActivity in the extras: uiJson is the survey's "ui" object from
 * the synced config, uuid its campaign id and name its message name. The optional "dialog" object
 * styles the yes/no dialog; without it the survey opens straight on its questions.
 */
public class SurveyConfig {

    private final JSONObject ui;
    private final String uuid;
    private final String name;
    private final List<Question> questions = new ArrayList<>();

    public SurveyConfig(String uiJson, String uuid, String name) throws JSONException {
        // new JSONObject(null) throws, so a missing extra fails like a malformed one.
        this.ui = new JSONObject(uiJson);
        this.uuid = uuid;
        this.name = name;
        JSONArray array = ui.optJSONArray("questions");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                questions.add(Question.fromJson(array.getJSONObject(i)));
            }
        }
    }

    /**
     * The dialog config, or null when the survey has none.
     */
    public JSONObject getDialogConfig() {
        return ui.optJSONObject("dialog");
    }

    /**
     * Show counts and submitted answers are keyed by the campaign id.
     */
    public String getSurveyId() {
        return uuid;
    }

    public String getName() {
        return name;
    }

    public List<Question> getQuestions() {
        return questions;
    }

    public boolean isBranchingEnabled() {
        return ui.optBoolean("is_branching_enabled", false);
    }

    public boolean isSuccessMessageEnabled() {
        return ui.optBoolean("is_success_message_enabled", false);
    }

    public String getSuccessMessage() {
        return ui.optString("success_message", "");
    }

    public String optString(String key, String defaultValue) {
        return ui.optString(key, defaultValue);
    }

    public boolean optBoolean(String key, boolean defaultValue) {
        return ui.optBoolean(key, defaultValue);
    }
}
