package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in backend, login and sign-up (LoginViewModel, LoginHelper, HelperResponse): accounts come
 * from data/users.json and from sign-ups; messages, the OTP, countries and courses from
 * data/login.json.
 */
final class LoginArea {
    private LoginArea() {
    }

    static void register(Map<String, Route> m) {
        m.put("/login", LoginArea::login);
        m.put("/infoCheck", LoginArea::infoCheck);
        m.put("/v2/check-user-flags", (c, s) -> known(c, s) == null ? failed(s, "unknownUser")
                : ok().put("isIndia", known(c, s).optInt("isIndia", 1)));
        m.put("/getCountryCodes", (c, s) -> ok().put("countryCodeList", s.data("login").getJSONArray("countryCodeList")));
        m.put("/courses", (c, s) -> ok().put("courses", s.data("login").getJSONArray("courses"))
                .put("subcourse", s.data("login").getJSONArray("subcourse"))
                .put("showSSCourseButton", s.data("login").getInt("showSSCourseButton")));
        m.put("/v2/sendOtp", (c, s) -> sendOtp(s, c.param("phone"), c.param("country_code")));
        m.put("/v2/sendOTPOnUserPhone", (c, s) -> known(c, s) == null ? failed(s, "unknownUser")
                : sendOtp(s, known(c, s).optString("phone"), known(c, s).optString("country_code")));
        m.put("/v2/verifyOtp", LoginArea::verifyOtp);
        m.put("/v2/verifyAndSetUniquePhoneForUser", LoginArea::verifyAndSetPhone);
        m.put("/savePhoneSendOTP", (c, s) -> c.param("phone").isEmpty() ? failed(s, "noPhone") : ok().put("message", message(s, "otpSent")));
        m.put("/verifyPhoneOTP", LoginArea::verifyPhoneOtp);
        m.put("/v2/sendOTPOnEmail", (c, s) -> known(c, s) == null ? failed(s, "unknownUser") : ok().put("message", message(s, "otpSent")));
        m.put("/v2/verifyEmailOtp", (c, s) -> otpRight(c, s) ? ok() : failed(s, "wrongOtp"));
        m.put("/updateCountryCollegeOfUser", LoginArea::updateCountryCollege);
    }

    /** Log in (login=1: the stored password, or a social accessToken) or sign up (register=1). */
    private static Object login(Call c, Store s) throws Exception {
        JSONObject u = s.user(c.param("email"));
        if ("1".equals(c.param("register"))) {
            if (u != null) return failed(s, "emailTaken");
            u = s.addUser(new JSONObject().put("email", c.param("email").trim()).put("password", c.param("password"))
                    .put("fullname", c.param("name")).put("phone", "").put("country_code", "").put("isIndia", 1)
                    .put("courseID", 0).put("prepcash", 0).put("userInfoRequired", "1").put("goToPhoneScreen", 0));
            return account(u, s);
        }
        boolean passwordRight = u != null && !c.param("password").isEmpty() && u.optString("password").equals(c.param("password"));
        boolean social = u != null && c.param("password").isEmpty() && !c.param("accessToken").isEmpty();
        return passwordRight || social ? account(u, s) : failed(s, "wrongLogin");
    }

    /** What the app still has to ask after a login: details screen, phone screen, extra devices. */
    private static Object infoCheck(Call c, Store s) throws Exception {
        JSONObject u = known(c, s);
        if (u == null) return failed(s, "unknownUser");
        return ok().put("userInfoRequired", u.optString("userInfoRequired", "0"))
                .put("goToPhoneScreen", u.optInt("goToPhoneScreen"))
                .put("deviceDetails", PasswordArea.devices(u, s));
    }

    private static JSONObject sendOtp(Store s, String phone, String countryCode) throws Exception {
        if (phone.isEmpty()) return failed(s, "noPhone").put("status", false);
        String session = UUID.randomUUID().toString();
        s.add("otpSessions", new JSONObject().put("session_id", session).put("phone", phone).put("country_code", countryCode));
        return new JSONObject().put("status", true).put("message", message(s, "otpSent"))
                .put("session_id", session).put("data", new JSONObject().put("session_id", session));
    }

    /** Phone login: the accounts with that phone (isNewUser 0), or none yet (isNewUser 1). */
    private static Object verifyOtp(Call c, Store s) throws Exception {
        JSONObject session = session(c, s);
        if (session == null || !otpRight(c, s)) return failed(s, "wrongOtp").put("status", false);
        List<JSONObject> found = s.usersWithPhone(session.getString("phone"));
        JSONArray accounts = new JSONArray();
        for (JSONObject u : found) accounts.put(account(u, s));
        return new JSONObject().put("status", true).put("message", "").put("isNewUser", found.isEmpty() ? 1 : 0)
                .put("data", accounts);
    }

    private static Object verifyAndSetPhone(Call c, Store s) throws Exception {
        JSONObject session = session(c, s);
        JSONObject u = known(c, s);
        if (session == null || u == null || !otpRight(c, s)) return failed(s, "wrongOtp");
        u.put("phone", session.getString("phone")).put("country_code", session.optString("country_code"));
        return ok().put("message", "");
    }

    private static Object verifyPhoneOtp(Call c, Store s) throws Exception {
        JSONObject u = known(c, s);
        if (u == null || !otpRight(c, s)) return failed(s, "wrongOtp");
        u.put("phone", c.param("phone")).put("country_code", c.param("dialerCode")).put("goToPhoneScreen", 0);
        return ok().put("message", "");
    }

    /** The details screen's sign-up step: name, phone, country and course; creates a phone-only account. */
    private static Object updateCountryCollege(Call c, Store s) throws Exception {
        JSONObject u = known(c, s);
        if (u == null) u = s.addUser(new JSONObject().put("email", c.param("email").trim()).put("password", "").put("prepcash", 0));
        // The sign-up form sends name, phone, country and course; the details screen (SelectionFragment)
        // sends only the college, its state or country and the study year.
        if (c.params.has("name")) u.put("fullname", c.param("name"));
        if (c.params.has("phone")) u.put("phone", c.param("phone")).put("country_code", c.param("country_code"));
        if (c.params.has("countryID")) u.put("countryID", c.params.optInt("countryID"));
        if (c.params.has("newCourseID")) u.put("courseID", c.params.optInt("newCourseID"));
        u.put("isIndia", c.params.optInt("isIndia", 1)).put("collegeID", c.param("collegeID")).put("refID", c.param("refID"))
                .put("studyYear", c.param("studyYear")).put("addNewClg", c.param("addNewClg"))
                .put("userInfoRequired", "0").put("goToPhoneScreen", 0);
        return account(u, s);
    }

    /** The account as the app's parsers read it (VolleyOperations.getUser/getUserDetails). */
    static JSONObject account(JSONObject u, Store s) throws Exception {
        return ok().put("userID", u.getInt("userID")).put("row_id", u.optInt("row_id"))
                .put("email", u.getString("email")).put("fullname", u.optString("fullname"))
                .put("phone", u.optString("phone")).put("courseID", u.optInt("courseID"))
                .put("prepcash", u.optInt("prepcash")).put("apiKey", u.getString("apiKey"))
                .put("AUTH_TOKEN", s.newToken(u)).put("message", "");
    }

    /** The stored account the call's "email" names, or null. */
    static JSONObject known(Call c, Store s) {
        return s.user(c.param("email"));
    }

    private static JSONObject session(Call c, Store s) throws Exception {
        JSONArray sessions = s.list("otpSessions");
        for (int i = sessions.length() - 1; i >= 0; i--) {
            if (sessions.getJSONObject(i).getString("session_id").equals(c.param("session_id"))) return sessions.getJSONObject(i);
        }
        return null;
    }

    private static boolean otpRight(Call c, Store s) {
        return s.data("login").optString("otp").equals(c.param("otp"));
    }

    static JSONObject ok() throws Exception {
        return new JSONObject().put("status", "true");
    }

    static JSONObject failed(Store s, String messageKey) throws Exception {
        return new JSONObject().put("status", "false").put("message", message(s, messageKey));
    }

    private static String message(Store s, String key) throws Exception {
        return s.data("login").getJSONObject("messages").optString(key);
    }
}
