package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Map;

/**
 * Stand-in backend, settings, profile, More and the pages around them (Settings, UserProfile,
 * Activity_more, PartnersActivity, Faq_activity, FeedBackReport's image, Contact_Us_Activity,
 * WebViewNotes). A user's configuration is data/settings.json's "configuration" with what
 * updateUserSetting (PrepareArea) stored on the account over it; a reset is allowed once, then the
 * date is answered. The profile is read off the account (name, course, college and year as
 * updateCountryCollegeOfUser stored them); an uploaded photo becomes the account's image. Uploads,
 * contact messages and resets are kept.
 */
final class SettingsArea {
    static final String[] CONFIG = {"darkMode", "languageID", "fontSize", "videoResolution", "videoSpeed",
            "downloadVideoResolution", "enableTimer"};

    private SettingsArea() {
    }

    static void register(Map<String, Route> m) {
        m.put("/v2/getUserConfiguration", SettingsArea::configuration);
        m.put("/v2/resetAllData", (c, s) -> {
            JSONObject u = LoginArea.known(c, s);
            if (u == null) return failed(s, "unknownUser");
            u.put("lastResetDate", LocalDate.now().toString());
            s.add("resets", new JSONObject().put("email", u.getString("email")));
            return new JSONObject().put("status", "true").put("message", message(s, "resetDone"));
        });
        m.put("/getUserProfile", SettingsArea::profile);
        m.put("/v2/user/image-upload", (c, s) -> {
            JSONObject u = LoginArea.known(c, s);
            if (u == null) return failed(s, "unknownUser");
            if (c.param("image").isEmpty()) return failed(s, "noImage");
            String url = "https://web.app.example/img/profile-" + u.getInt("userID") + "-" + (s.list("profileImages").length() + 1) + ".png";
            u.put("image", url);
            s.add("profileImages", new JSONObject().put("email", u.getString("email")).put("url", url)
                    .put("bytes", c.param("image").length()));
            return new JSONObject().put("status", "true").put("message", message(s, "imageUploaded")).put("url", url);
        });
        m.put("/api/app/v2/uploadImageAndroid.php", (c, s) -> upload(c, s, "profileImages", "https://medical.app.example/img/"));
        m.put("/api/upload-bug-report-image.php", (c, s) -> upload(c, s, "bugImages", "https://web.studyapp.example/uploads/"));
        m.put("/partnerApps", (c, s) -> LoginArea.known(c, s) == null ? failed(s, "unknownUser")
                : new JSONObject().put("status", "true").put("partnerApps", s.data("settings").getJSONArray("partnerApps")));
        m.put("/api/app/v2/apps/psychiatry/more/drawer4.php", SettingsArea::more);
        m.put("/faq", (c, s) -> s.data("settings").getString("faqPage"));
        m.put("/contactUs", (c, s) -> {
            if (LoginArea.known(c, s) == null) return failed(s, "unknownUser");
            s.add("contactMessages", new JSONObject().put("email", c.param("email")).put("message", c.param("message")));
            return new JSONObject().put("status", "true").put("message", message(s, "contactSent"));
        });
        m.put("/getNotes", (c, s) -> new JSONObject().put("status", "true").put("html", s.data("settings").getString("notesHtml")
                .replace("{what}", c.params.has("videoID") ? "Video " + c.param("videoID") : "Subject " + c.param("subjectID"))));
    }

    private static Object configuration(Call c, Store s) throws Exception {
        JSONObject u = LoginArea.known(c, s);
        if (u == null) return failed(s, "unknownUser");
        JSONObject data = new JSONObject(s.data("settings").getJSONObject("configuration").toString());
        for (String k : CONFIG) {
            if (u.has(k)) data.put(k, u.get(k));
        }
        JSONObject answer = new JSONObject().put("status", "true").put("message", "").put("data", data);
        if (u.has("lastResetDate")) {
            return answer.put("isResetEnable", 0).put("lastResetDate", u.getString("lastResetDate"));
        }
        return answer.put("isResetEnable", 1).put("lastResetDate", "");
    }

    /** The account's profile rows: Name first (the screen moves it to its header), then the rest. */
    private static Object profile(Call c, Store s) throws Exception {
        JSONObject u = LoginArea.known(c, s);
        if (u == null) return failed(s, "unknownUser");
        JSONObject p = s.data("settings").getJSONObject("profile");
        JSONObject info = new JSONObject().put("userID", u.getInt("userID")).put("name", u.optString("fullname"))
                .put("email", u.getString("email")).put("image", u.optString("image", p.getString("image")))
                .put("prepcash", String.valueOf(u.optInt("prepcash"))).put("modulesComplete", p.getString("modulesComplete"))
                .put("overallProgress", p.getString("overallProgress")).put("premiumUser", p.getInt("premiumUser"))
                .put("packID", p.getInt("packID"));
        boolean india = u.optInt("isIndia", 1) == 1;
        JSONObject college = find(s.data("signup").getJSONObject(india ? "india" : "abroad").getJSONArray("colleges"),
                u.optInt("collegeID"));
        JSONObject year = find(s.data("signup").getJSONArray("studyYear"), u.optInt("studyYear"));
        JSONObject course = find(s.data("login").getJSONArray("courses"), u.optInt("courseID"));
        String collegeName = college != null ? college.getString("name") : u.optString("addNewClg");
        JSONArray rows = new JSONArray()
                .put(row("Name", u.optString("fullname"), 1))
                .put(row("Email", u.getString("email"), 2))
                .put(row("Course", course != null ? course.getString("course") : "", 3))
                .put(row("College", collegeName, 4))
                .put(row("Year", year != null ? year.getString("title") : "", 5))
                .put(row(p.getJSONObject("plan").getString("label"), p.getJSONObject("plan").getString("value"), 6)
                        .put("icon", p.getJSONObject("plan").getString("icon")));
        JSONObject ids = new JSONObject().put("collegeID", u.optInt("collegeID")).put("yearInfoID", u.optInt("studyYear"))
                .put("courseID", u.optInt("courseID")).put("refID", u.optInt("refID")).put("isIndia", u.optInt("isIndia", 1))
                .put("OtherClgName", collegeName);
        return new JSONObject().put("status", "true").put("userInfo", new JSONArray().put(info))
                .put("userStudyDetails", rows).put("userInfoIDs", ids);
    }

    /** More's header (the account's name and prepcash), tabs and list: data/settings.json "more". */
    private static Object more(Call c, Store s) throws Exception {
        JSONObject d = new JSONObject(s.data("settings").getJSONObject("more").toString());
        JSONObject u = LoginArea.known(c, s);
        if (u != null) {
            d.getJSONArray("MyUserProfileData").getJSONObject(0).put("myName", u.optString("fullname"))
                    .put("myPrepcash", u.optInt("prepcash") + " PrepCash")
                    .put("myImage", u.optString("image", d.getJSONArray("MyUserProfileData").getJSONObject(0).getString("myImage")));
        }
        return d.put("status", "true");
    }

    /** A multipart upload: its text fields and the file's name and size are kept under list. */
    private static Object upload(Call c, Store s, String list, String urlRoot) throws Exception {
        JSONObject kept = new JSONObject();
        String body = new String(c.raw, StandardCharsets.ISO_8859_1);
        int eol = body.indexOf("\r\n");
        if (eol > 0) {
            String boundary = body.substring(0, eol);
            for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
                int headEnd = part.indexOf("\r\n\r\n");
                if (headEnd < 0) continue;
                String head = part.substring(0, headEnd);
                String content = part.substring(headEnd + 4, Math.max(headEnd + 4, part.length() - 2));
                String name = attribute(head, "name");
                String file = attribute(head, "filename");
                if (file != null) {
                    kept.put("file", file).put("bytes", content.length());
                } else if (name != null) {
                    kept.put(name, content);
                }
            }
        }
        if (!kept.has("file")) return failed(s, "noImage").put("status", false);
        String url = urlRoot + kept.getString("file");
        s.add(list, kept.put("url", url));
        return new JSONObject().put("status", true).put("message", message(s, "imageUploaded")).put("url", url);
    }

    private static String attribute(String head, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static JSONObject row(String label, String value, int order) throws Exception {
        return new JSONObject().put("icon", "").put("label", label).put("value", value).put("orderBy", order);
    }

    private static JSONObject find(JSONArray a, int id) throws Exception {
        for (int i = 0; i < a.length(); i++) {
            if (a.getJSONObject(i).optInt("id") == id) return a.getJSONObject(i);
        }
        return null;
    }

    private static JSONObject failed(Store s, String key) throws Exception {
        return new JSONObject().put("status", "false").put("message", message(s, key));
    }

    private static String message(Store s, String key) throws Exception {
        return s.data("settings").getJSONObject("messages").optString(key);
    }
}
