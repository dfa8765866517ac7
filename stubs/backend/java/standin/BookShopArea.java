/*
 * Maps book-shop, cart, order, coupon and live-class request paths to handlers through register,
 * and each handler answers from the Call's parameters and the Store's "books" data or its fixed
 * answer for the live-class path. Cart rows are appended to one Store list per add, and a removal
 * appends the cart id to a second list instead of deleting anything, so cartItems recomputes the
 * user's cart by filtering the first list against the second. The cart's totals, the book star
 * counts and the coupon discount are all derived on each request from that data. Order placing,
 * checkout and the live-class buy page return fixed text or simple HTML and record nothing. Coupon
 * and live-class texts are sealed with Crypto under the key taken from the post's access_code.
 */
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in backend, book shop, promo codes and the live-classes buy page (Ecommerce and its
 * fragments, Track_order_Activity, Package_Promocode_Fragment, srpSecondFragment,
 * srpThirdPageFragment), from data/books.json. The books come by category with their star counts,
 * reviews and whether the caller has them in the cart; a search matches title or author and answers
 * the page the app asks for. A book added to the cart is kept per user (a removal is kept too) and
 * the cart is listed with its totals; the orders are the caller's orders in the data file. Nothing is ever paid: an order
 * placed only gets a checkout page that takes no payment, and the live-classes buy page books
 * nothing. A promo code answers its discount (a percentage of the amount sent) sealed under the
 * caller's key, or 0 with a message for an unknown code; it pays for nothing either. The live classes
 * (srpTeacher.php) are the data/shop.json entry under that path, its texts sealed for the caller.
 */
final class BookShopArea {
    private static final String API = "/api/website/books/ecommApi/";
    private static final String CART = "bookCart";
    private static final String REMOVED = "bookCartRemoved";
    private static final String SRP = "/api/app/v2/externalAPIHelper/srpTeacher.php";

    private BookShopArea() {
    }

    static void register(Map<String, Route> m) {
        m.put(API + "book_listing_app.php", BookShopArea::listing);
        m.put(API + "book_filter.php", BookShopArea::filter);
        m.put(API + "book_description_2.php", BookShopArea::description);
        m.put(API + "get_all_review_2.php", BookShopArea::reviews);
        m.put(API + "add_to_cart.php", BookShopArea::addToCart);
        m.put(API + "get_user_cart_items.php", (c, s) -> cart(c.param("user_id"), s));
        m.put(API + "remove_from_cart.php", BookShopArea::removeFromCart);
        m.put(API + "get_user_orders_2.php", BookShopArea::orders);
        m.put(API + "place_order.php", (c, s) -> new JSONObject().put("status", new JSONArray().put(new JSONObject().put("message", "success")))
                .put("checksum", "order-" + c.param("orderId")));
        m.put("/ccCheckoutMedical.php", (c, s) -> page("Checkout", "Online payment is not available: the order stays unpaid."));
        m.put("/api/website/books/trackOrderWebView.php", BookShopArea::track);
        m.put("/api/app/v2/buy-popup-coupons.php", BookShopArea::coupon);
        m.put("/srp/buyNowPopUp.php", BookShopArea::buyLiveClass);
        m.put(SRP, BookShopArea::liveClasses);
    }

    /**
     * The live classes of data/shop.json (faculty, cities, dates, booked slots) with the texts the
     * app keeps in its database sealed under the caller's key, as DatabaseHandlerSrp reads them back.
     */
    private static Object liveClasses(Call c, Store s) throws Exception {
        String key = callerKey(c);
        JSONObject o = s.fixedAnswer(SRP);
        sealAll(o.getJSONArray("srpFaculty"), key, "name", "subject", "image", "classInfo");
        sealAll(o.getJSONArray("srpCity"), key, "name", "cityImage");
        sealAll(o.getJSONArray("srpDates"), key, "name", "amount");
        return o;
    }

    /** The caller's AES key: the access_code of an encrypted form post (see CommonForVolley.encryptData). */
    static String callerKey(Call c) {
        return Crypto.accessKey(c.param("access_code"));
    }

    static void sealAll(JSONArray rows, String key, String... fields) throws Exception {
        for (int i = 0; i < rows.length(); i++) {
            for (String f : fields) rows.getJSONObject(i).put(f, Crypto.seal(rows.getJSONObject(i).getString(f), key));
        }
    }

    private static JSONArray books(Store s) throws Exception {
        return s.data("books").getJSONArray("books");
    }

    private static JSONObject book(String id, Store s) throws Exception {
        JSONArray all = books(s);
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getString("books_id").equals(id)) return all.getJSONObject(i);
        }
        return null;
    }

    /** The book as the app's parsers read it: its star counts, reviews and cart state for the user. */
    private static JSONObject shown(JSONObject b, String userId, Store s) throws Exception {
        JSONObject o = new JSONObject(b.toString());
        JSONArray reviews = (JSONArray) o.remove("reviews");
        o.remove("category");
        int[] stars = new int[6];
        int sum = 0, good = 0;
        JSONArray rate = new JSONArray();
        for (int i = 0; i < reviews.length(); i++) {
            JSONObject r = reviews.getJSONObject(i);
            int rating = r.getInt("rating");
            stars[rating]++;
            sum += rating;
            if (rating >= 4) good++;
            rate.put(new JSONObject().put("message", r.getString("message")).put("rating", r.getString("rating")).put("review_id", r.getString("review_id")));
        }
        for (int i = 1; i <= 5; i++) o.put("star" + i, stars[i]);
        int n = reviews.length();
        o.put("total_reviews", n).put("average", n == 0 ? 0 : (float) sum / n).put("percentage", n == 0 ? 0 : 100 * good / n)
                .put("rate_review", rate).put("bookInCart", cartBooks(userId, s).contains(b.getString("books_id")) ? "yes" : "no");
        return o;
    }

    private static Object listing(Call c, Store s) throws Exception {
        JSONArray names = s.data("books").getJSONArray("categories");
        JSONArray data = new JSONArray();
        for (int i = 0; i < names.length(); i++) {
            JSONArray inCategory = new JSONArray();
            JSONArray all = books(s);
            for (int j = 0; j < all.length(); j++) {
                if (all.getJSONObject(j).getString("category").equals(names.getString(i))) inCategory.put(shown(all.getJSONObject(j), c.param("user_id"), s));
            }
            data.put(new JSONObject().put(names.getString(i), inCategory));
        }
        return new JSONObject().put("appCategory", names).put("cartItems", String.valueOf(cartItems(c.param("user_id"), s).length())).put("data", data);
    }

    private static Object filter(Call c, Store s) throws Exception {
        String term = c.param("term").trim().toLowerCase();
        JSONArray all = books(s);
        // the page the app asks for: books_limit books from page "counter" (0 the first)
        int limit = c.param("books_limit").matches("\\d+") ? Integer.parseInt(c.param("books_limit")) : 10;
        int from = c.param("counter").matches("\\d+") ? Integer.parseInt(c.param("counter")) * limit : 0;
        JSONArray out = new JSONArray();
        for (int i = 0, found = 0; i < all.length(); i++) {
            JSONObject b = all.getJSONObject(i);
            if (b.getString("books_title").toLowerCase().contains(term) || b.getString("author_name").toLowerCase().contains(term)) {
                if (found >= from && found < from + limit) out.put(shown(b, c.param("user_id"), s));
                found++;
            }
        }
        return new JSONObject().put("data", out);
    }

    private static Object description(Call c, Store s) throws Exception {
        JSONObject b = book(c.param("book_id"), s);
        if (b == null) return new JSONObject().put("data", new JSONArray());
        // no book is ever bought here, so none can be reviewed by the caller
        JSONObject o = shown(b, c.param("user_id"), s).put("bookPurchased", "0").put("bookReview", "0");
        return new JSONObject().put("data", new JSONArray().put(o));
    }

    private static Object reviews(Call c, Store s) throws Exception {
        JSONObject b = book(c.param("book_id"), s);
        JSONArray all = b == null ? new JSONArray() : b.getJSONArray("reviews");
        int from = c.param("counter").matches("\\d+") ? Integer.parseInt(c.param("counter")) * 10 : 0;
        JSONArray page = new JSONArray();
        for (int i = from; i < all.length() && i < from + 10; i++) page.put(all.getJSONObject(i));
        return new JSONObject().put("status", new JSONArray().put(new JSONObject().put("message", "success"))).put("data", page);
    }

    private static Object addToCart(Call c, Store s) throws Exception {
        JSONObject b = book(c.param("book_id"), s);
        if (b == null) return new JSONObject().put("status", new JSONArray().put(new JSONObject().put("message", "No such book")));
        if (!cartBooks(c.param("user_id"), s).contains(b.getString("books_id"))) {
            s.add(CART, new JSONObject().put("id", String.valueOf(8000 + s.list(CART).length() + 1)).put("user_id", c.param("user_id"))
                    .put("book_id", b.getString("books_id")).put("book_quantity", c.param("book_quantity")));
        }
        return cart(c.param("user_id"), s);
    }

    private static Object removeFromCart(Call c, Store s) throws Exception {
        s.add(REMOVED, new JSONObject().put("user_id", c.param("user_id")).put("cart_id", c.param("cart_id")));
        return new JSONObject().put("status", new JSONArray().put(new JSONObject().put("message", "success")));
    }

    /** The user's cart rows still in the cart, oldest first. */
    private static JSONArray cartItems(String userId, Store s) throws Exception {
        Set<String> removed = new HashSet<>();
        JSONArray gone = s.list(REMOVED);
        for (int i = 0; i < gone.length(); i++) removed.add(gone.getJSONObject(i).getString("cart_id"));
        JSONArray all = s.list(CART);
        JSONArray out = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject item = all.getJSONObject(i);
            if (item.getString("user_id").equals(userId) && !removed.contains(item.getString("id"))) out.put(item);
        }
        return out;
    }

    private static Set<String> cartBooks(String userId, Store s) throws Exception {
        Set<String> ids = new HashSet<>();
        JSONArray items = cartItems(userId, s);
        for (int i = 0; i < items.length(); i++) ids.add(items.getJSONObject(i).getString("book_id"));
        return ids;
    }

    /** The cart as VolleyOperations.getALLAddToCartList reads it. */
    private static JSONObject cart(String userId, Store s) throws Exception {
        JSONArray items = cartItems(userId, s);
        JSONArray data = new JSONArray();
        int total = 0, cashback = 0;
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            JSONObject b = book(item.getString("book_id"), s);
            int price = b.getInt("price");
            int pay = price - price * b.getInt("discount") / 100;
            total += pay;
            cashback += pay * b.getInt("book_cashback") / 100;
            data.put(new JSONObject().put("id", item.getString("id")).put("book_id", b.getString("books_id")).put("user_id", userId)
                    .put("pay_amount", String.valueOf(pay)).put("book_quantity", 1).put("discount", b.getInt("discount"))
                    .put("useCashback", 0).put("bookCashback", b.getInt("book_cashback")).put("date", "2026-12-16").put("status", 1)
                    .put("bookOrderID", "cart-" + userId).put("book_title", b.getString("books_title")).put("book_cashback", b.getInt("book_cashback"))
                    .put("book_price", b.getString("price")).put("book_stock", b.getInt("bookStock")).put("order_max_book", 5)
                    .put("language", b.getString("language")).put("bookUniqueId", b.getString("bookUniqueId"))
                    .put("author_description", b.getString("author_description")).put("author_designation", b.getString("author_designation"))
                    .put("author_name", b.getString("author_name")).put("images", b.getJSONArray("images")));
        }
        JSONObject shop = s.data("books");
        int free = shop.getInt("freeDeliveryAbove");
        JSONObject detail = new JSONObject().put("totalOrderPayment", total)
                .put("deliveryCharges", total == 0 || total > free ? 0 : shop.getInt("deliveryCharges")).put("usedPrepCash", 0)
                .put("issuedPrepCash", cashback).put("maximumAmountDeliveryCharge", free).put("deliveryDayMessage", "Delivered in 5-7 days")
                .put("newPrepCashMessage", "You get Rs " + cashback + " PrepCash with this order");
        return new JSONObject().put("status", new JSONArray().put(new JSONObject().put("message", "success"))).put("data", data)
                .put("orderDetail", new JSONArray().put(detail));
    }

    private static Object orders(Call c, Store s) throws Exception {
        JSONArray all = s.data("books").getJSONArray("orders");
        JSONArray out = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getString("user_id").equals(c.param("user_id"))) out.put(all.getJSONObject(i));
        }
        return new JSONObject().put("status", new JSONArray().put(new JSONObject().put("message", out.length() > 0 ? "success" : "No orders")))
                .put("data", out);
    }

    private static Object track(Call c, Store s) throws Exception {
        JSONArray all = s.data("books").getJSONArray("orders");
        for (int i = 0; i < all.length(); i++) {
            JSONObject o = all.getJSONObject(i);
            if (o.getString("orderNumber").equals(c.param("orderID"))) {
                return page("Order " + o.getString("orderNumber"), o.getString("delivery_status_id") + ", tracking number " + o.getString("trackingID"));
            }
        }
        return page("Track order", "No order " + c.param("orderID"));
    }

    /** value[0] = [discount, message], each sealed under the caller's key (the access_code of its post). */
    private static Object coupon(Call c, Store s) throws Exception {
        String key = callerKey(c);
        String code = c.param("code").trim().toUpperCase();
        JSONObject coupons = s.data("books").getJSONObject("coupons");
        int amount = c.param("amount").matches("-?\\d+") ? Integer.parseInt(c.param("amount")) : 0;
        int discount = coupons.has(code) ? Math.max(0, amount) * coupons.getInt(code) / 100 : 0;
        String message = coupons.has(code) ? "Coupon " + code + " applied: " + coupons.getInt(code) + "% off" : "This coupon code is not valid";
        return new JSONObject().put("value", new JSONArray().put(new JSONArray().put(Crypto.seal(String.valueOf(discount), key)).put(Crypto.seal(message, key))));
    }

    private static Object buyLiveClass(Call c, Store s) throws Exception {
        JSONArray dates = s.fixedAnswer(SRP).getJSONArray("srpDates");
        for (int i = 0; i < dates.length(); i++) {
            JSONObject d = dates.getJSONObject(i);
            if (d.getString("id").equals(c.param("datesID"))) {
                return page("Live class " + d.getString("name"), "Price Rs " + d.getString("amount")
                        + ". Online payment is not available: the slot stays unbooked.");
            }
        }
        return page("Live class", "No such date");
    }

    private static String page(String title, String text) {
        return "<html><body><h2>" + title + "</h2><p>" + text + "</p></body></html>";
    }
}
