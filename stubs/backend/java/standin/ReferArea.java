package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * Stand-in backend, Refer and earn (ReferAndEarn with its two fragments): the partner-app offers
 * (get-free-prepcash-list.php) come from data/refer.json, and so do the friends each account
 * referred (get-referred-list.php; "referred" by the inviter's email); the friends an account
 * invited with send-invite.php are kept and listed after its own, not yet joined. The PrepCash
 * totals: the account's prepcash, of which the referred part is what its joined friends brought.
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
        return totals(c, s, u).put("referredList", friends(c, s, u));
    }

    private static Object invite(Call c, Store s) throws Exception {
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

    /** The friends this account referred in the data file, then the ones it invited. */
    private static JSONArray friends(Call c, Store s, JSONObject u) throws Exception {
        JSONArray out = new JSONArray(referred(s, u).toString());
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
        JSONArray friends = referred(s, u);
        for (int i = 0; i < friends.length(); i++) {
            JSONObject f = friends.getJSONObject(i);
            if ("1".equals(f.getString("isCouponApplied"))) referred += Integer.parseInt(f.getString("referUsersCashback"));
        }
        int total = u.optInt("prepcash");
        return new JSONObject().put("status", true).put("totalPrepCash", String.valueOf(total))
                .put("referedPrepCashEarned", String.valueOf(referred)).put("freePrepCashEarned", String.valueOf(Math.max(0, total - referred)));
    }

    /** The friends the data file lists as referred by this account (none when it lists none). */
    private static JSONArray referred(Store s, JSONObject u) throws Exception {
        JSONArray own = s.data("refer").getJSONObject("referred").optJSONArray(u.optString("email").toLowerCase());
        return own == null ? new JSONArray() : own;
    }
}
