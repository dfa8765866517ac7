package standin;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * The in-app SDK's message and survey servers: the rule sync on config.example (validate, then the
 * "rta" messages or the "survey" surveys, from data/sdkui.json) and the survey answers posted to
 * server.example, which are kept ("survey_responses").
 */
final class SdkUiArea {
    private static final String SYNC = "/v2/sync/" + SdkArea.APP_ID + "/";

    private SdkUiArea() {
    }

    static void register(Map<String, Route> m) {
        // {hash, pid_mid} of the action type asked for (rta or survey)
        m.put(SYNC + "validate", (call, store) ->
                store.data("sdkui").getJSONObject("validate").getJSONObject(call.param("actionType")));
        m.put(SYNC + "rta", (call, store) -> store.data("sdkui").getJSONObject("rta"));
        m.put(SYNC + "survey", (call, store) -> store.data("sdkui").getJSONObject("survey"));
        m.put("/v2/api/" + SdkArea.APP_ID + "/sdk/survey-responses", (call, store) -> {
            store.add("survey_responses", new JSONObject(new String(call.raw, StandardCharsets.UTF_8)));
            return new JSONObject().put("status", "ok");
        });
    }
}
