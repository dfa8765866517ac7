/*
 * Reads one text block of a message config from a JSON object into fixed fields, filling each
 * missing key with a default: empty text and font, colour "#FFFFFF", size 14, style "normal" and
 * html off. The static factory passes a null object on as null, so callers can test whether the
 * block was present.
 */
package com.ixtelin.androidsdk.plugins.realtimeui.model;

import org.json.JSONObject;

/**
 * A text and its looks: {text, color, size (sp), font, style (normal, bold, italic,
 * bold_italic), html}.
 */
public class TextContent {

    private final String text;
    private final String color;
    private final int size;
    private final String font;
    private final String style;
    private final boolean html;

    public TextContent(JSONObject json) {
        text = json.optString("text", "");
        color = json.optString("color", "#FFFFFF");
        // optInt also turns a numeric string such as "16" into 16; a value that is not a number
        // falls back to 14.
        size = json.optInt("size", 14);
        font = json.optString("font", "");
        style = json.optString("style", "normal");
        html = json.optBoolean("html", false);
    }

    /**
     * Null when the object is absent.
     */
    public static TextContent from(JSONObject json) {
        return json == null ? null : new TextContent(json);
    }

    public String getText() {
        return text;
    }

    public String getColor() {
        return color;
    }

    public int getSize() {
        return size;
    }

    public String getFont() {
        return font;
    }

    public String getStyle() {
        return style;
    }

    public boolean isHtml() {
        return html;
    }
}
