package com.ixtelin.androidsdk.plugins.realtimeui;

import com.ixtelin.androidsdk.plugins.realtimeui.model.LabelData;
import com.ixtelin.androidsdk.plugins.realtimeui.model.TextContent;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An in-app message parsed from the "ui" object of an IN_APP config: a modal card with a title,
 * a text and a row of buttons ({title, text, bg_color, dim_amount, buttons: [LabelData], delay}).
 */
public class InAppConfig {

    private String id;
    private String messageName;
    private TextContent title;
    private TextContent text;
    private String bgColor;
    private double dimAmount;
    private final ArrayList<LabelData> buttons = new ArrayList<>();
    private long delay;
    private long duration = -1;

    public InAppConfig() {
    }

    /**
     * False when the message has neither a title nor a text, or a value has the wrong type.
     */
    public boolean parse(JSONObject ui, String id, String messageName) {
        try {
            this.id = id;
            this.messageName = messageName;
            title = TextContent.from(ui.optJSONObject("title"));
            text = TextContent.from(ui.optJSONObject("text"));
            if (title == null && text == null) return false;
            bgColor = ui.optString("bg_color", "#FFFFFF");
            dimAmount = ui.optDouble("dim_amount", 0.5);
            JSONArray array = ui.optJSONArray("buttons");
            for (int i = 0; array != null && i < array.length(); i++) {
                buttons.add(new LabelData(array.getJSONObject(i)));
            }
            delay = ui.optLong("delay", 0);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    /**
     * The auto-dismiss time in ms; -1 keeps the message until a button or back dismisses it.
     */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    public String getId() {
        return id;
    }

    public String getMessageName() {
        return messageName;
    }

    public long getDelay() {
        return delay;
    }

    public TextContent getTitle() {
        return title;
    }

    public TextContent getText() {
        return text;
    }

    public String getBackgroundColor() {
        return bgColor;
    }

    public double getDimAmount() {
        return dimAmount;
    }

    public ArrayList<LabelData> getButtons() {
        return buttons;
    }
}
