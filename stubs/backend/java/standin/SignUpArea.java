package standin;

import org.json.JSONObject;

import java.util.Map;

/**
 * Stand-in backend, the sign-up details (SignUpUserCredentials: CourseFragment, SelectionFragment):
 * the course chosen is stored on the account; the states (India) or countries (abroad), their
 * colleges and the study years come from data/signup.json. The college and year are stored by
 * LoginArea's updateCountryCollegeOfUser.
 */
final class SignUpArea {
    private SignUpArea() {
    }

    static void register(Map<String, Route> m) {
        m.put("/updateUserCourse", (c, s) -> {
            JSONObject u = LoginArea.known(c, s);
            if (u == null) return LoginArea.failed(s, "unknownUser");
            u.put("courseID", c.params.optInt("courseID"));
            return LoginArea.ok().put("message", "");
        });
        m.put("/getCountryCollege", (c, s) -> {
            JSONObject place = s.data("signup").getJSONObject(c.params.optInt("isIndia") == 1 ? "india" : "abroad");
            return LoginArea.ok().put("studyYear", s.data("signup").getJSONArray("studyYear"))
                    .put("countryStates", place.getJSONArray("countryStates"))
                    .put("colleges", place.getJSONArray("colleges"));
        });
    }
}
