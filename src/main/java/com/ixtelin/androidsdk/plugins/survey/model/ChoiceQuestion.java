package com.ixtelin.androidsdk.plugins.survey.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A question answered by picking: options for types 1 and 2, a number from min to max for type 4
 * (rating). The branch rule of a rating is {operator, response_code, next_question_id}; a single
 * choice branches through the next_question_id of the picked option instead.
 */
public class ChoiceQuestion extends Question {

    public static class Option {
        public final int id;
        public final String text;
        public final boolean other;
        public final int nextQuestionId;

        Option(JSONObject option) throws JSONException {
            id = option.getInt("id");
            text = option.getString("text");
            other = option.optBoolean("is_other", false);
            nextQuestionId = option.optInt("next_question_id", -1);
        }
    }

    private final List<Option> options = new ArrayList<>();
    private final int minRating;
    private final int maxRating;

    ChoiceQuestion(JSONObject question) throws JSONException {
        super(question);
        JSONArray array = question.optJSONArray("options");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                options.add(new Option(array.getJSONObject(i)));
            }
        }
        JSONObject rating = question.optJSONObject("rating");
        minRating = rating != null ? rating.optInt("min", 1) : 1;
        maxRating = rating != null ? rating.optInt("max", 5) : 5;
    }

    public List<Option> getOptions() {
        return options;
    }

    public int getMinRating() {
        return minRating;
    }

    public int getMaxRating() {
        return maxRating;
    }
}
