/*
 * Parses the "ui" object of an inline message into fields that start from fixed defaults, then
 * serves them through getters to UIManager, InlineMessageManager, InlineView and InlineController.
 * parse fills the config-driven fields; UIManager afterwards sets the step, onboarding,
 * walkthrough, duration and WebView fields. Several values use -1 for "not set" (start_delay,
 * display_duration, target_index, corner_radius, the auto-dismiss duration) and empty strings for
 * absent text keys, so readers test those values rather than null.
 */
package com.ixtelin.androidsdk.plugins.realtimeui;

import com.ixtelin.androidsdk.core.SDKController;
import com.ixtelin.androidsdk.plugins.realtimeui.model.ActionButton;
import com.ixtelin.androidsdk.plugins.realtimeui.model.LabelData;
import com.ixtelin.androidsdk.plugins.realtimeui.model.TextContent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An inline message parsed from the "ui" object of an IN_LINE or ONBOARDING config: a tooltip, an
 * inline layout or (as PassiveNudge) a nudge, attached to the view named by "view_id" on the
 * screen named by "activity".
 * <p>
 * display_type picks the renderer ("inline", "passive_nudge", anything else a tooltip) and
 * layout_type the inline layout ("default", "action_buttons", "image_text_buttons",
 * "text_with_fixed_buttons", "inline_dot", "swipe_gesture", "sticky_swipe", "overlay").
 */
public class Anchor {

    /**
     * uuid and messageName come from parse's arguments, not from the ui object.
     */
    private String uuid = "";
    private String messageName = "";
    private String displayType = "";
    /**
     * Kept when layout_type is missing, since parse passes the current value as the fallback;
     * position, bg_color, shape, arrow_width, arrow_color, animation_duration, overlay_color,
     * overlay_opacity, buttons_position, media_type and border_color are read the same way.
     */
    private String viewType = "default";
    private String activity = "";
    private String targetId = "";
    private String targetDescription = "";
    private String position = "BOTTOM";
    private String bgColor = "#37474F";
    private double dimAmount;
    private TextContent title;
    private TextContent body;
    /**
     * Follows the body text only; an HTML title does not turn it on.
     */
    private boolean htmlEnabled;
    private String shape = "rectangle";
    private boolean showArrow;
    private int arrowWidth = 4;
    private String arrowColor = "#FFFFFF";
    private boolean pulse;
    private boolean helperEnabled = true;
    private String animationType = "";
    private int animationDuration = 400;
    private boolean overlay;
    private String overlayColor = "#000000";
    private double overlayOpacity = 0.5;
    private long delay;
    private boolean contentFromEvent;
    private String eventName = "";
    private String eventKey = "";
    private ArrayList<ActionButton> buttons = new ArrayList<>();
    private ArrayList<LabelData> customButtons = new ArrayList<>();
    private String buttonsPosition = "right";
    private String image = "";
    /**
     * -1 when start_delay is absent; getStartDelay hands the -1 on unchanged, as
     * getDisplayDuration does for displayDuration.
     */
    private long startDelay = -1;
    private long displayDuration = -1;
    private DPadConfig primaryTarget = new DPadConfig();
    private DPadConfig secondaryTarget = new DPadConfig();
    private boolean fullScreen;
    private boolean windowLayout;
    private boolean alwaysDismissOnTouch;
    private String boundsKey = "";
    private String gesturePosition = "";
    private String direction = "";
    private String gesture = "";
    private String gestureMediaType = "image";
    private JSONObject inlineConfig;
    private JSONObject webConfig;
    private TextContent skipText, prevText, nextText, stepText;
    private String imageId = "";
    /**
     * -1 when corner_radius is absent, which hasCornerRadius reads as no radius; 0 is a real
     * radius.
     */
    private double cornerRadius = -1;
    private int borderWidth;
    private String borderColor = "#FFFFFF";
    /**
     * -1 when the config gives no target_index.
     */
    private int targetIndex = -1;
    private String label = "";
    private boolean waitForMedia;
    private boolean deferred;

    // Set by UIManager after parsing.
    private int step;
    private int stepIndex;
    private boolean onboarding;
    /**
     * -1 until UIManager sets it; isAutoDismissEnabled needs a value above 0.
     */
    private long duration = -1;
    private boolean walkthrough;
    private boolean webView;
    private JSONObject webViewConfig;
    private String webViewTag = "";
    private boolean detached;
    private boolean sessionAttribute;
    private String sessionAttributeName;
    private ShowCallback showCallback;

    public Anchor() {
    }

    /**
     * False, with nothing usable, when a required key (display_type) is missing or a value has
     * the wrong type.
     */
    public boolean parse(JSONObject ui, String id, String messageName) {
        try {
            this.uuid = id;
            this.messageName = messageName;
            // getString throws when display_type is missing, so the method returns false before
            // any later key is read; fields set earlier in the method keep their new values.
            displayType = ui.getString("display_type");
            viewType = ui.optString("layout_type", viewType);
            activity = ui.optString("activity", "");
            targetId = ui.optString("view_id", "");
            targetDescription = ui.optString("view_desc", "");
            position = ui.optString("position", position);
            bgColor = ui.optString("bg_color", bgColor);
            // A missing dim_amount gives 0, unlike the keys read with the field's current value as
            // fallback.
            dimAmount = ui.optDouble("dim_amount", 0);
            title = TextContent.from(ui.optJSONObject("title"));
            body = TextContent.from(ui.optJSONObject("text"));
            htmlEnabled = body != null && body.isHtml();
            shape = ui.optString("shape", shape);
            showArrow = ui.optBoolean("show_arrow", false);
            arrowWidth = ui.optInt("arrow_width", arrowWidth);
            arrowColor = ui.optString("arrow_color", arrowColor);
            pulse = ui.optBoolean("pulse", false);
            // A missing helper_enabled gives true, so the helper is on unless the config turns it
            // off.
            helperEnabled = ui.optBoolean("helper_enabled", true);
            animationType = ui.optString("animation", "");
            animationDuration = ui.optInt("animation_duration", animationDuration);
            overlay = ui.optBoolean("overlay", false);
            overlayColor = ui.optString("overlay_color", overlayColor);
            overlayOpacity = ui.optDouble("overlay_opacity", overlayOpacity);
            delay = ui.optLong("delay", 0);
            contentFromEvent = ui.optBoolean("content_from_event", false);
            eventName = ui.optString("event_name", "");
            eventKey = ui.optString("event_key", "");
            JSONArray array = ui.optJSONArray("buttons");
            for (int i = 0; array != null && i < array.length(); i++) {
                // getJSONObject throws for an element that is not an object, which fails the whole
                // parse; elements are appended to the list built so far.
                buttons.add(new ActionButton(array.getJSONObject(i)));
            }
            array = ui.optJSONArray("custom_buttons");
            for (int i = 0; array != null && i < array.length(); i++) {
                customButtons.add(new LabelData(array.getJSONObject(i)));
            }
            buttonsPosition = ui.optString("buttons_position", buttonsPosition);
            image = ui.optString("image", "");
            startDelay = ui.optLong("start_delay", -1);
            displayDuration = ui.optLong("display_duration", -1);
            // Parsed into the DPadConfig made with the Anchor only when the key is present; a
            // present value that is not an object fails the parse.
            if (ui.has("primary_target")) primaryTarget.parse(ui.getJSONObject("primary_target"));
            if (ui.has("secondary_target")) secondaryTarget.parse(ui.getJSONObject("secondary_target"));
            fullScreen = ui.optBoolean("full_screen", false);
            windowLayout = ui.optBoolean("window_layout", false);
            alwaysDismissOnTouch = ui.optBoolean("dismiss_on_touch", false);
            boundsKey = ui.optString("bounds_key", "");
            gesturePosition = ui.optString("gesture_position", "");
            direction = ui.optString("direction", "");
            gesture = ui.optString("gesture", "");
            gestureMediaType = ui.optString("media_type", gestureMediaType);
            inlineConfig = ui.optJSONObject("inline_config");
            webConfig = ui.optJSONObject("web_config");
            skipText = TextContent.from(ui.optJSONObject("skip_text"));
            prevText = TextContent.from(ui.optJSONObject("prev_text"));
            nextText = TextContent.from(ui.optJSONObject("next_text"));
            stepText = TextContent.from(ui.optJSONObject("step_text"));
            imageId = ui.optString("image_id", "");
            cornerRadius = ui.optDouble("corner_radius", -1);
            borderWidth = ui.optInt("border_width", 0);
            borderColor = ui.optString("border_color", borderColor);
            targetIndex = ui.optInt("target_index", -1);
            label = ui.optString("label", "");
            // The config key is "wait"; its value comes back through requiresWait.
            waitForMedia = ui.optBoolean("wait", false);
            deferred = ui.optBoolean("deferred", false);
            // Reached only when every strict read succeeded.
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    // --- set by UIManager ---

    public void setStep(int step) {
        this.step = step;
    }

    public void setStepIndex(int stepIndex) {
        this.stepIndex = stepIndex;
    }

    public void setOnboarding(boolean onboarding) {
        this.onboarding = onboarding;
    }

    /**
     * The auto-dismiss time in ms from terminate_info; -1 when auto_dismiss is off.
     */
    public void setDuration(long duration) {
        // E.g. 5000 means 5 s; -1 and 0 both leave isAutoDismissEnabled false.
        this.duration = duration;
    }

    public void markAsWalkthrough() {
        walkthrough = true;
    }

    public void setWebView(boolean webView) {
        this.webView = webView;
    }

    public void setWebViewConfig(JSONObject config) {
        webViewConfig = config;
    }

    public void setWebViewTag(String tag) {
        webViewTag = tag;
    }

    public boolean isWebView() {
        return webView;
    }

    public String getDisplayType() {
        return displayType;
    }

    // --- read by InlineMessageManager ---

    /**
     * The screen the message belongs to: a message is taken down when another Activity resumes.
     */
    public String getActivityName() {
        return activity;
    }

    public String getShape() {
        return shape;
    }

    public int getTargetIndex() {
        return targetIndex;
    }

    public String getLabel() {
        return label;
    }

    public boolean shouldShowArrow() {
        return showArrow;
    }

    public boolean shouldPulse() {
        return pulse;
    }

    public boolean isHelperEnabled() {
        return helperEnabled;
    }

    public int getArrowWidth() {
        return arrowWidth;
    }

    public String getArrowColor() {
        return arrowColor;
    }

    public void markAsDetached() {
        detached = true;
    }

    public String getAnimationType() {
        return animationType;
    }

    /**
     * The target animation runs only when one is configured.
     */
    public boolean hasAnimation() {
        // "animation" defaults to the empty string, so a missing key means no animation.
        return !animationType.isEmpty();
    }

    public String getOverlayColor() {
        return overlayColor;
    }

    public boolean getOverlay() {
        return overlay;
    }

    public Double getOpacity() {
        // Boxes the double; it is never null, since overlayOpacity starts at 0.5.
        return overlayOpacity;
    }

    public int getAnimationDuration() {
        return animationDuration;
    }

    /**
     * Same value as getDisplayType.
     */
    public String getType() {
        return displayType;
    }

    public boolean isContentFromEvent() {
        return contentFromEvent;
    }

    public String getEventName() {
        return eventName;
    }

    public String getEventKey() {
        return eventKey;
    }

    public void enableSessionAttribute() {
        sessionAttribute = true;
    }

    public void setSessionAttributeName(String name) {
        sessionAttributeName = name;
    }

    public boolean requiresWait() {
        return waitForMedia;
    }

    public boolean isDeferred() {
        return deferred;
    }

    /**
     * Nothing is waited for once the config is parsed.
     */
    public boolean isReady() {
        return true;
    }

    public void setShowCallback(ShowCallback callback) {
        showCallback = callback;
        // isReady always returns true, so onReady runs at once on the calling thread, before this
        // method returns.
        if (isReady()) {
            callback.onReady();
        }
    }

    public long getDelay() {
        return delay;
    }

    public String getViewTag() {
        // The tag given to setWebViewTag; empty until then.
        return webViewTag;
    }

    public JSONObject getPayload() {
        // null until setWebViewConfig is called.
        return webViewConfig;
    }

    /**
     * Goes into the WebView's JavaScript as an object literal.
     */
    public String getDisplayOptions() {
        JSONObject options = webViewConfig != null ? webViewConfig.optJSONObject("display_options") : null;
        // With no WebView config or no display_options, the literal {} is returned, so the script
        // always gets an object.
        return options != null ? options.toString() : "{}";
    }

    public String getCampaignName() {
        return messageName;
    }

    // --- read by InlineView ---

    public String getUuid() {
        return uuid;
    }

    public String getSessionId() {
        // Read from SDKController on each call, so it gives the session current when asked, not
        // when parsed.
        return SDKController.getInstance().getSessionId();
    }

    public String getViewType() {
        return viewType;
    }

    /**
     * A button dismissal of an onboarding step cancels the walkthrough.
     */
    public boolean isOnboarding() {
        return onboarding;
    }

    /**
     * Walkthroughs step on by themselves when their time is up.
     */
    public boolean isWalkthrough() {
        return walkthrough;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getBoundsKey() {
        return boundsKey;
    }

    public long getAutoDismissDelay() {
        return duration;
    }

    public String getPosition() {
        return position;
    }

    /**
     * The message's background colour (bubble, dim layer, dot).
     */
    public String getBgColor() {
        return bgColor;
    }

    public boolean hasTitle() {
        // False both for a missing title and for one with empty text.
        return title != null && !title.getText().isEmpty();
    }

    public boolean hasBody() {
        return body != null && !body.getText().isEmpty();
    }

    public String getTitleText() {
        // Reads title without a null check, so it needs a title; hasTitle tells whether there is
        // one.
        return title.getText();
    }

    public String getTitleColor() {
        return title.getColor();
    }

    public int getTitleSize() {
        return title.getSize();
    }

    public String getTitleFont() {
        return title.getFont();
    }

    public String getTitleStyle() {
        return title.getStyle();
    }

    public String getBodyText() {
        // Likewise needs a body, which hasBody checks.
        return body.getText();
    }

    public String getBodyColor() {
        return body.getColor();
    }

    public int getBodySize() {
        return body.getSize();
    }

    public String getBodyFont() {
        return body.getFont();
    }

    public String getBodyStyle() {
        return body.getStyle();
    }

    public double getDimAmount() {
        return dimAmount;
    }

    public boolean isAutoDismissEnabled() {
        // Only a positive duration counts; 0 and the default -1 both mean no auto-dismiss.
        return duration > 0;
    }

    public String getGesturePosition() {
        return gesturePosition;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public boolean shouldUseWindowLayout() {
        return windowLayout;
    }

    public boolean isAlwaysDismissOnTouch() {
        return alwaysDismissOnTouch;
    }

    public List<ActionButton> getButtons() {
        // The list itself, so changes made by the caller show in this Anchor.
        return buttons;
    }

    /**
     * The base64 icon of the image_text_buttons layout.
     */
    public String getImage() {
        return image;
    }

    public String getSecondaryButtonText() {
        // Always empty; no config key feeds it.
        return "";
    }

    public long getStartDelay() {
        return startDelay;
    }

    public long getDisplayDuration() {
        return displayDuration;
    }

    public DPadConfig getPrimaryTarget() {
        // Never null: the DPadConfig made with the Anchor stays when primary_target is absent, and
        // the same holds for the secondary target.
        return primaryTarget;
    }

    public DPadConfig getSecondaryTarget() {
        return secondaryTarget;
    }

    public ArrayList<LabelData> getCustomButtons() {
        return customButtons;
    }

    public String getButtonsPosition() {
        return buttonsPosition;
    }

    // --- read by InlineController ---

    public JSONObject getInlineConfig() {
        return inlineConfig;
    }

    public JSONObject getWebConfig() {
        return webConfig;
    }

    public String getDirection() {
        return direction;
    }

    public TextContent getSkipText() {
        return skipText;
    }

    public TextContent getPrevText() {
        return prevText;
    }

    public TextContent getNextText() {
        return nextText;
    }

    public TextContent getStepText() {
        return stepText;
    }

    public String getTargetDescription() {
        return targetDescription;
    }

    public String getImageId() {
        return imageId;
    }

    public boolean hasCornerRadius() {
        // 0 counts as set; the default -1 does not.
        return cornerRadius >= 0;
    }

    public double getCornerRadius() {
        return cornerRadius;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public String getBorderColor() {
        return borderColor;
    }

    public String getGesture() {
        return gesture;
    }

    public String getGestureMediaType() {
        return gestureMediaType;
    }

    public boolean isTitleHtml() {
        // Unlike getTitleText, this returns false instead of reading a null title.
        return title != null && title.isHtml();
    }

    public boolean isBodyHtml() {
        return body != null && body.isHtml();
    }

    // --- read by InlineTooltip ---

    public boolean isHtmlEnabled() {
        // Set by parse from the body alone, so it can differ from isTitleHtml.
        return htmlEnabled;
    }
}
