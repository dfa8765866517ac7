package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * Stand-in backend, Refer and earn (ReferAndEarn with its two fragments): the partner-app offers
 * (get-free-prepcash-list.php) and the friends referred (get-referred-list.php) come from
 * data/refer.json; the friends invited with send-invite.php are kept and listed after them, not yet
 * joined. The PrepCash totals: the account's prepcash, of which the referred part is what joined
 * friends brought. A GET of send-invite.php answers {"posted": [...]} with the invites, oldest first.
 */
final class ReferArea {
    private static final String BASE = "/api/app/v2/apps/psychiatry/contacts/";
    private static final String INVITES = "invites";

    private ReferArea() {
    }

    static void register(Map<String, Route> m) {
        m.put(BASE + "get-free-prepcash-list.php", ReferArea::offers);
        m.put(BASE + "get-referred-list.php", ReferArea::referred);
        m.put(BASE + "send-invite.php", ReferArea::invite);
    }

    private static Object offers(Call c, Store s) throws Exception {
        JSONObject u = LoginArea.known(c, s);
        if (u == null) return new JSONObject().put("status", false);
        JSONObject d = s.data("refer");
        return totals(c, s, u).put("downloadBtnTxt", d.getString("downloadBtnTxt")).put("subscribeBtnTxt", d.getString("subscribeBtnTxt"))
                .put("isContactSync", 0).put("response", new JSONObject(d.getJSONObject("offers").toString()));
    }

    private static Object referred(Call c, Store s) throws Exception {
        JSONObject u = LoginArea.known(c, s);
        if (u == null) return new JSONObject().put("status", false);
        return totals(c, s, u).put("referredList", friends(c, s));
    }

    private static Object invite(Call c, Store s) throws Exception {
        if ("GET".equals(c.method)) return new JSONObject().put("posted", s.list(INVITES));
        if (LoginArea.known(c, s) == null) return new JSONObject().put("status", false).put("message", "Unknown user");
        JSONArray contacts = new JSONArray(c.param("contacts").isEmpty() ? "[]" : c.param("contacts"));
        String today = new SimpleDateFormat("dd MMM yyyy").format(new Date());
        for (int i = 0; i < contacts.length(); i++) {
            JSONObject friend = contacts.getJSONObject(i);
            s.add(INVITES, new JSONObject().put("email", c.param("email").trim().toLowerCase())
                    .put("name", friend.optString("name")).put("phone", friend.optString("phone")).put("date", today));
        }
        return new JSONObject().put("status", contacts.length() > 0)
                .put("message", contacts.length() == 0 ? "Pick at least one contact." : "Invite sent to " + contacts.length()
                        + (contacts.length() == 1 ? " friend." : " friends."));
    }

    /** The friends from the data file, then the ones this account invited. */
    private static JSONArray friends(Call c, Store s) throws Exception {
        JSONArray out = new JSONArray(s.data("refer").getJSONArray("referred").toString());
        JSONArray invites = s.list(INVITES);
        for (int i = 0; i < invites.length(); i++) {
            JSONObject inv = invites.getJSONObject(i);
            if (!inv.getString("email").equals(c.param("email").trim().toLowerCase())) continue;
            out.put(new JSONObject().put("friendName", inv.getString("name")).put("friendEmail", "")
                    .put("friendPhone", inv.getString("phone")).put("isCouponApplied", "0").put("referUsersCashback", "0")
                    .put("enrolledIn", "Invited").put("referredDate", inv.getString("date")));
        }
        return out;
    }

    private static JSONObject totals(Call c, Store s, JSONObject u) throws Exception {
        int referred = 0;
        JSONArray friends = s.data("refer").getJSONArray("referred");
        for (int i = 0; i < friends.length(); i++) {
            JSONObject f = friends.getJSONObject(i);
            if ("1".equals(f.getString("isCouponApplied"))) referred += Integer.parseInt(f.getString("referUsersCashback"));
        }
        int total = u.optInt("prepcash");
        return new JSONObject().put("status", true).put("totalPrepCash", String.valueOf(total))
                .put("referedPrepCashEarned", String.valueOf(referred)).put("freePrepCashEarned", String.valueOf(Math.max(0, total - referred)));
    }
}
