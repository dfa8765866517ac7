package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

/**
 * Stand-in backend, packages and blog (Packages, Package_Detail_Fragment, Blog, the blog Search):
 * the packages list (packages3.php, its texts sealed for the caller) and a package's page
 * (packageDetail, with its "app:enrolInPack" link to the checkout) come from data/shop.json,
 * as do the articles (articleList.php, a page of 30 from the offset the app sends as "limit"); articleSearch.php answers the
 * articles whose name or intro holds the "search" text, case ignored. Their texts go out encrypted
 * under the caller's AESKey, as the app stores and reads them. The live-classes list
 * (srpTeacher.php: faculty, cities, dates, booked slots) is kept in the same file; BookShopArea answers it.
 */
final class ShopArea {
    private ShopArea() {
    }

    static void register(Map<String, Route> m) {
        m.put("/api/app/v2/apps/psychiatry/packages/packages3.php", ShopArea::packages);
        m.put("/packageDetail", ShopArea::packageDetail);
        m.put("/api/app/v2/articleList.php", ShopArea::articles);
        m.put("/api/app/v2/articleSearch.php", ShopArea::search);
    }

    /** The texts DatabaseHandlerPackages reads back through GetData come sealed under the caller's key. */
    private static Object packages(Call c, Store s) throws Exception {
        JSONArray all = new JSONArray(s.data("shop").getJSONArray("packages").toString());
        BookShopArea.sealAll(all, BookShopArea.callerKey(c), "name", "description", "amount", "details", "discount", "discountCode", "icon");
        return new JSONObject().put("packages", all);
    }

    private static Object packageDetail(Call c, Store s) throws Exception {
        JSONArray all = s.data("shop").getJSONArray("packages");
        for (int i = 0; i < all.length(); i++) {
            JSONObject p = all.getJSONObject(i);
            if (p.getString("id").equals(c.param("packID"))) {
                return new JSONObject().put("status", "true").put("html", "<html><body><h2>" + p.getString("name") + "</h2><p>"
                        + p.getString("details") + "</p><p>Validity: " + p.getString("validity") + p.getString("amount")
                        + "</p><p><a href=\"app:enrolInPack\">Enrol now</a></p></body></html>");
            }
        }
        return new JSONObject().put("status", "false");
    }

    private static Object articles(Call c, Store s) throws Exception {
        JSONArray all = s.data("shop").getJSONArray("articles");
        // "limit" is where the page starts (the app asks blogCounter * 30): a page of up to 30 from there
        int from = c.param("limit").matches("\\d+") ? Integer.parseInt(c.param("limit")) : 0;
        JSONArray out = new JSONArray();
        for (int i = from; i < all.length() && out.length() < 30; i++) out.put(sealed(all.getJSONObject(i), c));
        return new JSONObject().put("articlesList", out);
    }

    private static Object search(Call c, Store s) throws Exception {
        String q = c.param("search").trim().toLowerCase();
        JSONArray all = s.data("shop").getJSONArray("articles");
        JSONArray out = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject a = all.getJSONObject(i);
            if (a.getString("name").toLowerCase().contains(q) || a.getString("intro").toLowerCase().contains(q)) out.put(sealed(a, c));
        }
        return new JSONObject().put("articlesList", out);
    }

    /**
     * The article with its texts in the form the app reads back with CommonForVolley.GetData under
     * its AESKey, the key the request's access_code carries.
     */
    private static JSONObject sealed(JSONObject a, Call c) throws Exception {
        String key = BookShopArea.callerKey(c);
        JSONObject o = new JSONObject(a.toString());
        for (String f : new String[]{"name", "image", "intro", "fullText", "date"}) o.put(f, Crypto.seal(a.getString(f), key));
        return o;
    }
}
