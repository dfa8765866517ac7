package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

/**
 * Stand-in backend, the home screen (UserViewModel, MainActivity): the dashboard and the drawer
 * from data/home.json (the same dashboard for every course; the drawer shows the stored user's name
 * and prepcash); bug reports and the chosen study year are kept. The dashboard asks for the study
 * year (updateUserProfile "1") while the account's studyYear is 0, and /v2/getYearAccToCourse lists
 * the years (data/home.json "years").
 * /v2/getBugReportValues is a fixed answer in data/home.json.
 */
final class HomeArea {
    private HomeArea() {
    }

    static void register(Map<String, Route> m) {
        m.put("/v2/dashboard/getDashboard", HomeArea::dashboard);
        m.put("/v2/getDrawer", HomeArea::drawer);
        m.put("/v2/reportBug", (c, s) -> {
            s.add("bugReports", c.params);
            return new JSONObject().put("status", true).put("message", "Thank you, your report was sent.");
        });
        m.put("/v2/saveYearOfUser", (c, s) -> {
            JSONObject u = LoginArea.known(c, s);
            if (u != null) {
                u.put("studyYear", c.param("selectedYear"));
                s.add("savedYears", c.params);
            }
            return new JSONObject().put("status", u != null);
        });
        m.put("/v2/getYearAccToCourse", (c, s) ->
                new JSONObject().put("status", true).put("data", s.data("home").getJSONArray("years")));
    }

    private static Object dashboard(Call c, Store s) throws Exception {
        JSONObject d = new JSONObject(s.data("home").getJSONObject("dashboard").toString());
        JSONObject u = LoginArea.known(c, s);
        JSONArray titles = d.getJSONArray("dashboardTitle");
        for (int i = 0; u != null && i < titles.length(); i++) {
            titles.getJSONObject(i).put("courseID", String.valueOf(u.optInt("courseID")));
        }
        boolean askYear = u != null && u.has("studyYear") && u.optInt("studyYear") == 0;
        d.put("updateUserProfile", askYear ? "1" : "0");
        return d;
    }

    private static Object drawer(Call c, Store s) throws Exception {
        JSONObject d = new JSONObject(s.data("home").getJSONObject("drawer").toString());
        JSONObject u = LoginArea.known(c, s);
        if (u != null) {
            d.getJSONArray("MyUserProfileData").getJSONObject(0)
                    .put("myName", u.optString("fullname")).put("myPrepcash", String.valueOf(u.optInt("prepcash")));
        }
        return d;
    }
}
