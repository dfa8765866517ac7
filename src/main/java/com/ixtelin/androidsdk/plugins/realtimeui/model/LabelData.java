/*
 * Parses one button's JSON at construction; a missing label becomes an empty-object TextContent,
 * while a missing action stays null, which InAppPresenter treats as close only.
 */
package com.ixtelin.androidsdk.plugins.realtimeui.model;

import org.json.JSONObject;

/**
 * One button of a message's custom buttons row: {label: TextContent, action: Action}.
 */
public class LabelData extends CustomButton {

    private final TextContent label;
    private final Action action;

    public LabelData(JSONObject json) {
        JSONObject labelJson = json.optJSONObject("label");
        label = new TextContent(labelJson != null ? labelJson : new JSONObject());
        action = Action.from(json.optJSONObject("action"));
    }

    public TextContent getLabel() {
        return label;
    }

    public Action getAction() {
        return action;
    }
}
