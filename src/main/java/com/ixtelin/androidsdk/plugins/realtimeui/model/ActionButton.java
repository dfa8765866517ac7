/*
 * Reads one JSON row into final fields at construction, with defaults so that missing keys do not
 * fail the row.
 */
package com.ixtelin.androidsdk.plugins.realtimeui.model;

import android.graphics.Color;
import android.view.View;

import org.json.JSONObject;

/**
 * One row of the action_buttons layout: {title, helper_text (TextContents), bg_color, image
 * (base64, may be empty), hidden, action}.
 */
public class ActionButton {

    private final TextContent title;
    private final TextContent helperText;
    private final int backgroundColor;
    private final String image;
    private final boolean hidden;
    private final Action action;

    public ActionButton(JSONObject json) {
        JSONObject titleJson = json.optJSONObject("title");
        JSONObject helperJson = json.optJSONObject("helper_text");
        // A missing title or helper_text becomes a TextContent built from an empty object, never
        // null.
        title = new TextContent(titleJson != null ? titleJson : new JSONObject());
        helperText = new TextContent(helperJson != null ? helperJson : new JSONObject());
        int bgColor;
        try {
            // A bg_color that parseColor rejects falls back to white instead of failing the whole
            // row.
            bgColor = Color.parseColor(json.optString("bg_color", "#FFFFFF"));
        } catch (IllegalArgumentException | StringIndexOutOfBoundsException e) {
            bgColor = Color.WHITE;
        }
        backgroundColor = bgColor;
        image = json.optString("image", "");
        hidden = json.optBoolean("hidden", false);
        // Stays null when the row has no action object.
        action = Action.from(json.optJSONObject("action"));
    }

    public TextContent getTitle() {
        return title;
    }

    public TextContent getHelperText() {
        return helperText;
    }

    /**
     * Hidden rows take no space in the layout, because the value is GONE rather than INVISIBLE.
     */
    public int getVisibility() {
        return hidden ? View.GONE : View.VISIBLE;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public String getImage() {
        return image;
    }

    public Action getAction() {
        return action;
    }
}
