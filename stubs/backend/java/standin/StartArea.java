package standin;

import java.util.Map;

/**
 * Stand-in backend, the start (CommonActivity, HelperVolley.sendUserParameters): /getToken and
 * /getEventsInfo are fixed answers in data/start.json; verify-token hands a stored user a new JWT.
 */
final class StartArea {
    private StartArea() {
    }

    static void register(Map<String, Route> m) {
        m.put("/v2/user/verify-token", (c, s) -> LoginArea.known(c, s) == null
                ? LoginArea.failed(s, "unknownUser").put("status", false)
                : new org.json.JSONObject().put("status", true).put("AUTH_TOKEN", s.newToken(LoginArea.known(c, s))));
    }
}
