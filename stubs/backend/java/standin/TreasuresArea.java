package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in backend, Treasures (the study cards): /getTreasures sends every card of data/treasures.json
 * in one page (the app asks once per run, counter 0), the post sealed under the caller's key as
 * CommonForVolley.GetData reads it, with the caller's bookmarks; the account is never premium.
 * /bookmarkTreasures toggles a card's bookmark for the caller (both hosts the app uses).
 */
final class TreasuresArea {
    private static final String TOGGLES = "treasureBookmarks";

    private TreasuresArea() {
    }

    static void register(Map<String, Route> m) {
        m.put("/getTreasures", TreasuresArea::treasures);
        m.put("/bookmarkTreasures", (c, s) -> {
            if (LoginArea.known(c, s) == null) return new JSONObject().put("status", false).put("message", "Unknown user");
            s.add(TOGGLES, new JSONObject().put("email", c.param("email").trim().toLowerCase()).put("treasureID", c.param("treasureID")));
            return new JSONObject().put("status", true);
        });
    }

    private static Object treasures(Call c, Store s) throws Exception {
        JSONObject u = LoginArea.known(c, s);
        if (u == null) return new JSONObject().put("status", false).put("message", "Unknown user");
        String key = u.getString("apiKey").substring(0, 32);
        Set<String> marked = bookmarked(c, s);
        JSONArray all = s.data("treasures").getJSONArray("treasures");
        JSONArray out = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject t = new JSONObject(all.getJSONObject(i).toString());
            t.put("post", Crypto.seal(t.getString("post"), key));
            t.put("isBookmarked", marked.contains(String.valueOf(t.getInt("id"))) ? 1 : 0);
            out.put(t);
        }
        return new JSONObject().put("status", true).put("data", out).put("totalCount", String.valueOf(out.length()))
                .put("isUserPremium", 0).put("packagesHtml", s.data("treasures").getString("packagesHtml"))
                .put("isDelete", "0").put("bookMarked", String.join(",", marked));
    }

    /** The ids the caller has bookmarked: those toggled an odd number of times. */
    private static Set<String> bookmarked(Call c, Store s) throws Exception {
        Set<String> on = new LinkedHashSet<>();
        JSONArray toggles = s.list(TOGGLES);
        for (int i = 0; i < toggles.length(); i++) {
            JSONObject t = toggles.getJSONObject(i);
            if (!t.getString("email").equals(c.param("email").trim().toLowerCase())) continue;
            if (!on.remove(t.getString("treasureID"))) on.add(t.getString("treasureID"));
        }
        return on;
    }
}
