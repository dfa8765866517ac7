package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

/**
 * Stand-in backend, Notifications (Notifications, NotificationFragment): the notifications of
 * data/notifications.json, grouped under their date as the app reads them. Each one names the
 * screen it opens (function + value, routed by NotificationHelper).
 */
final class NotificationsArea {
    private NotificationsArea() {
    }

    static void register(Map<String, Route> m) {
        m.put("/api/app/v2/apps/psychiatry/notifications/notifications.php", NotificationsArea::notifications);
    }

    private static Object notifications(Call c, Store s) throws Exception {
        JSONArray all = s.data("notifications").getJSONArray("notifications");
        JSONObject byDate = new JSONObject();
        for (int i = 0; i < all.length(); i++) {
            JSONObject n = all.getJSONObject(i);
            String date = n.getString("date");
            if (!byDate.has(date)) byDate.put(date, new JSONArray());
            JSONObject row = new JSONObject(n.toString());
            row.remove("date");
            byDate.getJSONArray(date).put(row);
        }
        return new JSONObject().put("status", true).put("totalNotifications", all.length()).put("notifications", byDate);
    }
}
