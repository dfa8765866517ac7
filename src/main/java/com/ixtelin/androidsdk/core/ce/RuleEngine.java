package com.ixtelin.androidsdk.core.ce;

import android.app.Activity;
import android.content.ContentValues;
import android.os.SystemClock;

import com.ixtelin.androidsdk.core.EventListener;
import com.ixtelin.androidsdk.core.SDKController;
import com.ixtelin.androidsdk.core.models.BaseIxtelinEvent;
import com.ixtelin.androidsdk.core.utils.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashSet;
import java.util.LinkedHashMap;

/**
 * Evaluates the rules of the fetched message configs against the SDK's events. When a rule holds,
 * an event of the message's type (meta.type: IN_APP, IN_LINE, ONBOARDING, SURVEY...) carrying
 * {"uuid": _id} is dispatched. Each config is also cached under its action type ("at") and its
 * "pid_mid" id (its _id when it has none).
 *
 * Rule keys of a config:
 * - conditions: [{event_type (default "clt_events"), details: {name, attributes: [attr]},
 *   count_config: {count, operator}, activity}]. A condition is met when its event (name and
 *   attributes matching) has occurred this session a number of times that passes count_config;
 *   without count_config the first occurrence meets it. activity, when given, must be the end of
 *   the class name of the activity on show.
 * - combine_operator: "AND" (default, all conditions) or "OR" (any); with sequence_enabled the
 *   conditions must be met in their order.
 * - audience: {audience_type: "ALL"} for everyone, else {user: [attr], session: [attr]} over the
 *   user and session attributes.
 * - validity: {start_time, end_time} in epoch ms, either may be left out.
 * - frequency: {count: most shows in all, ses_lmt: most shows per session}; 0, -1 or absent means
 *   no limit. ContextEvaluator.isTime adds its d_diff/s_diff gap.
 * - version: checked by validate.
 * attr: {param, type ("s", "l" or "f"), operator, value: [...]}, compared by
 * ContextEvaluator.compareValues, whose operators read "configured OP actual"; count_config reads
 * the same way, "count OP times seen".
 * When a rule fires, its conditions start over.
 */
public class RuleEngine implements EventListener {

    private static final String TAG = "RuleEngine";
    private final LinkedHashMap<String, Rule> rules = new LinkedHashMap<>();
    private final HashSet<String> eventTypes = new HashSet<>();

    public RuleEngine() {
    }

    public synchronized void parseConfiguration(JSONObject config) {
        String actionType = config.optString("at", config.optString(Constants.TYPE));
        JSONArray configs = config.optJSONArray(Constants.CONFIGS);
        if (configs == null) return;
        ContextEvaluator evaluator = ContextEvaluator.getInstance();
        for (int i = 0; i < configs.length(); i++) {
            JSONObject item = configs.optJSONObject(i);
            if (item == null) continue;
            String uuid = item.optString(Constants._ID, null);
            if (uuid == null) continue;
            ContentValues values = new ContentValues();
            values.put("at", actionType);
            values.put("id", item.optString("pid_mid", uuid));
            values.put("config", item.toString());
            evaluator.storeValues(values);
            if (!item.optBoolean("enabled", true)) {
                rules.remove(uuid);
                continue;
            }
            rules.put(uuid, new Rule(uuid, item));
        }
        SDKController controller = SDKController.getInstance();
        for (Rule rule : rules.values()) {
            for (Condition condition : rule.conditions) {
                if (eventTypes.add(condition.eventType)) {
                    controller.registerToEvent(condition.eventType, this);
                }
            }
        }
    }

    /**
     * Counts one show of the message: a row in the show counts, and the time and session number
     * ContextEvaluator.isTime measures from.
     */
    public synchronized void updateShowCount(String uuid) {
        SDKController controller = SDKController.getInstance();
        long session = controller.getLong("session_id", -1);
        Rule rule = rules.get(uuid);
        ContentValues values = new ContentValues();
        values.put("uuid", uuid);
        values.put("message_name", rule == null ? null : rule.name);
        values.put("session", session);
        values.put("ts", System.currentTimeMillis());
        ContextEvaluator.getInstance().saveCount(values);
        controller.putLong(uuid + "_last_ts", SystemClock.elapsedRealtime());
        controller.putLong(uuid + "_last_ses", session);
    }

    /**
     * Drops the rule when its config is not at this version.
     */
    public synchronized void validate(String uuid, int version) {
        Rule rule = rules.get(uuid);
        if (rule != null && rule.version != version) {
            rules.remove(uuid);
        }
    }

    /**
     * Forgets what the conditions saw this session.
     */
    public synchronized void reset() {
        for (Rule rule : rules.values()) {
            rule.restart();
        }
    }

    public synchronized void stop() {
        SDKController controller = SDKController.getInstance();
        for (String type : eventTypes) {
            controller.deregisterFromEvent(type, this);
        }
        eventTypes.clear();
        rules.clear();
    }

    @Override
    public void onEvent(BaseIxtelinEvent event) {
        LinkedHashMap<String, Rule> fired = new LinkedHashMap<>();
        synchronized (this) {
            JSONObject data = event.getJSONData();
            for (Rule rule : rules.values()) {
                if (rule.see(event.getEventType(), event.getEventName(), data) && rule.canShow()) {
                    rule.restart();
                    fired.put(rule.uuid, rule);
                }
            }
        }
        for (Rule rule : fired.values()) {
            Logger.d(TAG, "Rule met: " + rule.uuid);
            SDKController.getInstance().dispatchEvent(new ActionEvent(rule.type, rule.uuid));
        }
    }

    /**
     * Every attribute condition holds on the attributes; an empty or missing list holds.
     */
    private static boolean attributesHold(JSONArray conditions, JSONObject attributes) {
        if (conditions == null) return true;
        if (attributes == null) return conditions.length() == 0;
        ContextEvaluator evaluator = ContextEvaluator.getInstance();
        for (int i = 0; i < conditions.length(); i++) {
            JSONObject attr = conditions.optJSONObject(i);
            if (attr == null) continue;
            JSONArray values = attr.optJSONArray("value");
            if (values == null) return false;
            if (!evaluator.compareValues(attributes, values, attr.optString(Constants.TYPE, "s"),
                    attr.optString(Constants.OPERATOR, Constants.EQ), attr.optString(Constants.PARAMETERS),
                    values.length())) {
                return false;
            }
        }
        return true;
    }

    private static class Condition {
        final String eventType;
        final String name;
        final JSONArray attributes;
        final JSONObject countConfig;
        final String activity;
        int seen;
        boolean met;

        Condition(JSONObject json) {
            eventType = json.optString(Constants.EVENT_TYPE, "clt_events");
            JSONObject details = json.optJSONObject(Constants.DETAILS);
            name = details == null ? null : details.optString("name", null);
            attributes = details == null ? null : details.optJSONArray(Constants.ATTRIBUTES);
            countConfig = json.optJSONObject(Constants.COUNT_CONFIG);
            activity = json.optString(Constants.ACTIVITY, null);
        }

        boolean matches(String type, String eventName, JSONObject data) {
            if (!eventType.equals(type)) return false;
            if (name != null && !name.equals(eventName)) return false;
            if (activity != null) {
                Activity current = ContextEvaluator.getInstance().getCurrentActivity();
                if (current == null || !current.getClass().getName().endsWith(activity)) return false;
            }
            JSONObject info = data.optJSONObject("additional_info");
            return attributesHold(attributes, info == null ? data : info);
        }

        void count() {
            seen++;
            if (countConfig == null) {
                met = true;
            } else {
                met = ContextEvaluator.getInstance().compareLongValues(seen,
                        countConfig.optLong(Constants.COUNT, 1), countConfig.optString(Constants.OPERATOR, Constants.EQ));
            }
        }
    }

    private static class Rule {
        final String uuid;
        final String type;
        final String name;
        final int version;
        final Condition[] conditions;
        final boolean any;
        final boolean sequence;
        final JSONObject audience;
        final JSONObject validity;
        final JSONObject frequency;

        Rule(String uuid, JSONObject config) {
            this.uuid = uuid;
            JSONObject meta = config.optJSONObject(Constants.META);
            type = meta == null ? "" : meta.optString(Constants.TYPE);
            name = meta == null ? null : meta.optString("name", null);
            version = config.optInt("version", 0);
            JSONArray list = config.optJSONArray(Constants.CONDITIONS);
            conditions = new Condition[list == null ? 0 : list.length()];
            for (int i = 0; i < conditions.length; i++) {
                JSONObject c = list.optJSONObject(i);
                conditions[i] = new Condition(c == null ? new JSONObject() : c);
            }
            any = "OR".equalsIgnoreCase(config.optString(Constants.COMB_OPERATOR, "AND"));
            sequence = config.optBoolean(Constants.SEQUENCE_ENABLED, false);
            audience = config.optJSONObject(Constants.AUDIENCE);
            validity = config.optJSONObject(Constants.VALIDITY);
            frequency = config.optJSONObject(Constants.FREQUENCY);
        }

        /**
         * Takes the event into the conditions it matches; returns whether that made the rule hold.
         */
        boolean see(String eventType, String eventName, JSONObject data) {
            boolean changed = false;
            for (int i = 0; i < conditions.length; i++) {
                Condition condition = conditions[i];
                if (sequence && i > 0 && !conditions[i - 1].met) break;
                if (condition.matches(eventType, eventName, data)) {
                    condition.count();
                    changed = true;
                }
            }
            if (!changed || conditions.length == 0) return false;
            for (Condition condition : conditions) {
                if (any && condition.met) return true;
                if (!any && !condition.met) return false;
            }
            return !any;
        }

        boolean canShow() {
            ContextEvaluator evaluator = ContextEvaluator.getInstance();
            long now = System.currentTimeMillis();
            if (validity != null) {
                if (now < validity.optLong(Constants.START_TIME, Long.MIN_VALUE)) return false;
                if (now > validity.optLong(Constants.END_TIME, Long.MAX_VALUE)) return false;
            }
            if (audience != null && !"ALL".equalsIgnoreCase(audience.optString(Constants.AUDIENCE_TYPE))) {
                SDKController controller = SDKController.getInstance();
                if (!attributesHold(audience.optJSONArray(Constants.USER_ATTR), controller.getUserAttributes())) {
                    return false;
                }
                if (!attributesHold(audience.optJSONArray(Constants.SESSION_ATTR), controller.getSessionAttributes())) {
                    return false;
                }
            }
            if (frequency != null) {
                int total = frequency.optInt(Constants.COUNT, -1);
                if (total > 0 && evaluator.getShownCountForUuid(uuid, false) >= total) return false;
                int perSession = frequency.optInt(Constants.LIMIT_PER_SESSION, -1);
                if (perSession > 0 && evaluator.getShownCountForUuid(uuid, true) >= perSession) return false;
            }
            return evaluator.isTime(uuid);
        }

        void restart() {
            for (Condition condition : conditions) {
                condition.seen = 0;
                condition.met = false;
            }
        }
    }

    private static class ActionEvent extends BaseIxtelinEvent {
        private final String type;
        private final String uuid;

        ActionEvent(String type, String uuid) {
            this.type = type;
            this.uuid = uuid;
        }

        @Override
        public String getEventType() {
            return type;
        }

        @Override
        public JSONObject getJSONData() {
            JSONObject data = new JSONObject();
            try {
                data.put(Constants.UUID, uuid);
            } catch (JSONException e) {
                // ignore
            }
            return data;
        }
    }
}
