package com.ixtelin.androidsdk.plugins.realtimeui;

import org.json.JSONObject;

/**
 * A passive nudge: a pulsing dot (or, with style "bubble", a small bouncing bubble) drawn at the
 * "left", "right", "top_center" or "center" of its target view, coloured by bg_color. It does not
 * hold the one-message-at-a-time slot.
 */
public class PassiveNudge extends Anchor {

    private boolean bubbleStyle;
    private int nudgeAnimationDuration = 700;
    private int repeatCount = 5;
    private String nudgePosition = "right";
    private int bubbleWidth = 8;
    private int bubbleHeight = 8;

    public PassiveNudge() {
    }

    @Override
    public boolean parse(JSONObject ui, String id, String messageName) {
        if (!super.parse(ui, id, messageName)) return false;
        bubbleStyle = ui.optString("style", "dot").equals("bubble");
        nudgeAnimationDuration = ui.optInt("animation_duration", nudgeAnimationDuration);
        repeatCount = ui.optInt("repeat_count", repeatCount);
        nudgePosition = ui.optString("position", nudgePosition);
        bubbleWidth = ui.optInt("bubble_width", bubbleWidth);
        bubbleHeight = ui.optInt("bubble_height", bubbleHeight);
        return true;
    }

    public boolean isBubbleStyle() {
        return bubbleStyle;
    }

    @Override
    public int getAnimationDuration() {
        return nudgeAnimationDuration;
    }

    public int getRepeatCount() {
        return repeatCount;
    }

    @Override
    public String getPosition() {
        return nudgePosition;
    }

    public int getBubbleWidth() {
        return bubbleWidth;
    }

    public int getBubbleHeight() {
        return bubbleHeight;
    }
}
