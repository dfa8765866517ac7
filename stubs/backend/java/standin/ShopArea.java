package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

/**
 * Stand-in backend, packages and blog (Packages, Package_Detail_Fragment, Blog, the blog Search):
 * the packages list (packages3.php) and a package's page (packageDetail) come from data/shop.json,
 * as do the articles (articleList.php, limited to the "limit" asked); articleSearch.php answers the
 * articles whose name or intro holds the "search" text, case ignored. The live-classes list
 * (srpTeacher.php: faculty, cities, dates, booked slots) is a fixed answer in the same file.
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

    private static Object packages(Call c, Store s) throws Exception {
        return new JSONObject().put("packages", new JSONArray(s.data("shop").getJSONArray("packages").toString()));
    }

    private static Object packageDetail(Call c, Store s) throws Exception {
        JSONArray all = s.data("shop").getJSONArray("packages");
        for (int i = 0; i < all.length(); i++) {
            JSONObject p = all.getJSONObject(i);
            if (p.getString("id").equals(c.param("packID"))) {
                return new JSONObject().put("status", "true").put("html", "<html><body><h2>" + p.getString("name") + "</h2><p>"
                        + p.getString("details") + "</p><p>Validity: " + p.getString("validity") + " days</p></body></html>");
            }
        }
        return new JSONObject().put("status", "false");
    }

    private static Object articles(Call c, Store s) throws Exception {
        JSONArray all = s.data("shop").getJSONArray("articles");
        int limit = c.param("limit").matches("\\d+") ? Integer.parseInt(c.param("limit")) : all.length();
        JSONArray out = new JSONArray();
        for (int i = 0; i < all.length() && out.length() < limit; i++) out.put(all.getJSONObject(i));
        return new JSONObject().put("articlesList", out);
    }

    private static Object search(Call c, Store s) throws Exception {
        String q = c.param("search").trim().toLowerCase();
        JSONArray all = s.data("shop").getJSONArray("articles");
        JSONArray out = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject a = all.getJSONObject(i);
            if (a.getString("name").toLowerCase().contains(q) || a.getString("intro").toLowerCase().contains(q)) out.put(a);
        }
        return new JSONObject().put("articlesList", out);
    }
}
