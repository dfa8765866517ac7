package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

/**
 * Stand-in backend, forgot and change password (ForgotPassword's steps, Change_Password) and the
 * device list: recover-password and forgot-password screenToShow=1 "send" the code (the OTP of
 * data/login.json); forgot-password screenToShow=2 checks it (and the old password, when the change
 * screen sends one), stores the new password and, for a forgotten one, signs the user in. A device
 * logged out with deviceLogout is left out of that user's list after. Messages: data/password.json.
 */
final class PasswordArea {
    private PasswordArea() {
    }

    static void register(Map<String, Route> m) {
        m.put("/recover-password", PasswordArea::recover);
        m.put("/forgot-password", PasswordArea::forgot);
        m.put("/deviceLogout", (c, s) -> {
            if (LoginArea.known(c, s) == null) return LoginArea.failed(s, "unknownUser");
            s.add("loggedOutDevices", new JSONObject().put("email", c.param("email").trim().toLowerCase()).put("id", c.param("id")));
            return LoginArea.ok();
        });
    }

    /** Sends the code; data holds where it went (masked) and a JWT for the rest of the recovery. */
    private static Object recover(Call c, Store s) throws Exception {
        JSONObject u = LoginArea.known(c, s);
        if (u == null) return LoginArea.failed(s, "unknownUser");
        return LoginArea.ok().put("message", message(s, "codeSent")).put("data", new JSONObject()
                .put("email", mask(u.getString("email"), 3, u.getString("email").indexOf('@')))
                .put("phone", mask(u.optString("phone"), 2, u.optString("phone").length() - 2))
                .put("AUTH_TOKEN", s.newToken(u)));
    }

    private static Object forgot(Call c, Store s) throws Exception {
        JSONObject u = LoginArea.known(c, s);
        if (u == null) return LoginArea.failed(s, "unknownUser");
        if (!"2".equals(c.param("screenToShow"))) return LoginArea.ok().put("message", message(s, "codeSent"));
        if (!s.data("login").optString("otp").equals(c.param("otp"))) return LoginArea.failed(s, "wrongOtp");
        if (c.params.has("oldPass") && !u.optString("password").equals(c.param("oldPass"))) {
            return failed(s, "wrongOldPassword");
        }
        if (c.param("newPass").isEmpty()) return failed(s, "noPassword");
        u.put("password", c.param("newPass"));
        return c.params.has("oldPass") ? LoginArea.ok().put("message", message(s, "passwordChanged")) : LoginArea.account(u, s);
    }

    /** The user's devices (data/login.json) but those logged out. */
    static JSONArray devices(JSONObject u, Store s) throws Exception {
        JSONArray all = s.data("login").getJSONArray("deviceDetails");
        JSONArray out = s.list("loggedOutDevices");
        JSONArray left = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            boolean gone = false;
            for (int j = 0; j < out.length(); j++) {
                JSONObject o = out.getJSONObject(j);
                gone |= o.getString("email").equalsIgnoreCase(u.getString("email").trim())
                        && o.getString("id").equals(all.getJSONObject(i).getString("id"));
            }
            if (!gone) left.put(all.getJSONObject(i));
        }
        return left;
    }

    /** text with the characters from..to replaced by '*' (what the app shows where the code went). */
    private static String mask(String text, int from, int to) {
        StringBuilder b = new StringBuilder(text);
        for (int i = Math.max(from, 0); i < Math.min(to, text.length()); i++) b.setCharAt(i, '*');
        return b.toString();
    }

    private static JSONObject failed(Store s, String key) throws Exception {
        return new JSONObject().put("status", "false").put("message", message(s, key));
    }

    private static String message(Store s, String key) throws Exception {
        return s.data("password").getJSONObject("messages").optString(key);
    }
}
