package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.Map;

/**
 * Stand-in backend, Prepare and the Q-bank module (PrepareHelper, Topic_Data_Activity,
 * Prepare_Second_Page_Fragment, MCQBankTakeTest, TestSeriesRecycler): the tabs, the test papers,
 * each subject's topics of videos and Q-bank modules, the subject index and each module's start
 * record, all from data/prepare.json. Nobody has paid: premium rows come locked (status 0). What
 * the app posts is kept: a setting a user changes (only the settings' own keys, SettingsArea.CONFIG),
 * the language among them (asked for again in that language), and the last module a user opened,
 * offered back as "lastViewed" (the resume bar).
 */
final class PrepareArea {
    private PrepareArea() {
    }

    static void register(Map<String, Route> m) {
        m.put("/prepare/getNewPrepareTabs", (c, s) -> new JSONObject().put("status", true)
                .put("prepareHeads", s.data("prepare").getJSONArray("prepareHeads"))
                .put("tndHTML", s.data("prepare").getString("tndHTML")));
        m.put("/prepare/tests", (c, s) -> papers(c, s, "tests"));
        m.put("/prepare/previous-tnd", (c, s) -> papers(c, s, "previous-tnd"));
        m.put("/prepare/tnd", (c, s) -> papers(c, s, "tnd"));
        m.put("/v2/prepare/fetchPrepare", PrepareArea::fetchPrepare);
        m.put("/v2/prepare/getSubjectIndex", PrepareArea::subjectIndex);
        m.put("/user/updateUserSetting", (c, s) -> {
            JSONObject u = LoginArea.known(c, s);
            boolean setting = u != null && Arrays.asList(SettingsArea.CONFIG).contains(c.param("column"));
            if (setting) u.put(c.param("column"), c.param("value"));
            return new JSONObject().put("status", setting);
        });
        m.put("/mcq/start", PrepareArea::mcqStart);
        m.put("/share", (c, s) -> new JSONObject().put("status", true).put("url", s.data("prepare").getString("shareText")
                .replace("{helper}", c.param("helper")).replace("{value}", c.param("value"))));
    }

    /** A tab's papers, each with isComplete from the asking account's sittings (TestsArea.isComplete). */
    private static Object papers(Call c, Store s, String kind) throws Exception {
        JSONArray papers = new JSONArray(s.data("prepare").getJSONObject("papers").getJSONArray(kind).toString());
        for (int i = 0; i < papers.length(); i++) {
            JSONObject p = papers.getJSONObject(i);
            p.put("isComplete", TestsArea.isComplete(c.param("email"), s, p.getString("paperID")));
        }
        return new JSONObject().put("status", true).put("papersInfo", papers);
    }

    /**
     * The subject's rows; in language 2 each name carries the "Hinglish" tag the app selects
     * by instead of "English".
     */
    private static Object fetchPrepare(Call c, Store s) throws Exception {
        JSONObject subject = s.data("prepare").getJSONObject("subjects").optJSONObject(c.param("subjectID"));
        if (subject == null) return new JSONObject().put("status", false).put("message", "Unknown subject");
        JSONObject out = new JSONObject(subject.toString());
        JSONArray rows = out.getJSONArray("mcqTabValues");
        for (int i = 0; "2".equals(c.param("languageID")) && i < rows.length(); i++) {
            JSONObject r = rows.getJSONObject(i);
            r.put("name", r.getString("name").replace(".::.English", ".::.Hinglish"));
        }
        out.put("lastViewed", lastViewed(c, s, rows));
        return out.put("status", true);
    }

    /** "id.::.function" of the user's last opened module when it belongs to these rows, else "". */
    private static String lastViewed(Call c, Store s, JSONArray rows) throws Exception {
        JSONArray opened = s.list("openedModules");
        for (int i = opened.length() - 1; i >= 0; i--) {
            JSONObject o = opened.getJSONObject(i);
            if (!o.getString("email").equalsIgnoreCase(c.param("email"))) continue;
            for (int j = 0; j < rows.length(); j++) {
                if (String.valueOf(rows.getJSONObject(j).getInt("id")).equals(o.getString("id"))) {
                    return o.getString("id") + ".::.mcq";
                }
            }
            return "";
        }
        return "";
    }

    private static Object subjectIndex(Call c, Store s) throws Exception {
        JSONObject subject = s.data("prepare").getJSONObject("subjects").optJSONObject(c.param("subjectID"));
        JSONArray index = new JSONArray();
        if (subject != null) {
            JSONArray rows = subject.getJSONArray("mcqTabValues");
            String topic = null;
            int videos = 0;
            int modules = 0;
            for (int i = 0; i <= rows.length(); i++) {
                JSONObject r = i < rows.length() ? rows.getJSONObject(i) : null;
                if (topic != null && (r == null || !r.getString("topicName").equals(topic))) {
                    index.put(new JSONObject().put("title", "<b>" + topic + "</b>: " + videos + " videos, " + modules + " QBank modules"));
                    videos = 0;
                    modules = 0;
                }
                if (r == null) break;
                topic = r.getString("topicName");
                if (r.getString("function").equals("video")) videos++;
                else modules++;
            }
        }
        return new JSONObject().put("status", true).put("response", index);
    }

    /** A module's start record; opening it makes it the user's "lastViewed". */
    private static Object mcqStart(Call c, Store s) throws Exception {
        JSONObject module = s.data("prepare").getJSONObject("modules").optJSONObject(c.param("id"));
        if (module == null) return new JSONObject().put("status", false).put("message", "Unknown module");
        if (LoginArea.known(c, s) != null) {
            s.add("openedModules", new JSONObject().put("email", c.param("email")).put("id", c.param("id")));
        }
        return new JSONObject(module.toString()).put("status", true);
    }
}
