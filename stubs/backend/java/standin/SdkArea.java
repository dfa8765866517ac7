package standin;

import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.GZIPInputStream;

/**
 * The in-app SDK's server (server.example, app id com.obvelia.medicine): the enabled-status check
 * ({enabled, hash}), the SDK config (data/sdk.json "config"), and the uploads it keeps: "sdk_events"
 * (event chunks), "sdk_metrics" and "sdk_logs" (SDK exceptions). Uploads may come gzip-compressed.
 */
final class SdkArea {
    static final String APP_ID = "com.obvelia.medicine";
    private static final String BASE = "/v2/api/" + APP_ID + "/sdk/";

    private SdkArea() {
    }

    static void register(Map<String, Route> m) {
        m.put(BASE + "enabled-status", (call, store) -> {
            JSONObject config = store.data("sdk").getJSONObject("config");
            return new JSONObject().put("enabled", store.data("sdk").optBoolean("enabled", true))
                    .put("hash", config.optString("hash"));
        });
        m.put(BASE + "config", (call, store) -> store.data("sdk").getJSONObject("config"));
        m.put(BASE + "events", (call, store) -> keep(call, store, "sdk_events"));
        m.put(BASE + "metrics", (call, store) -> keep(call, store, "sdk_metrics"));
        m.put(BASE + "logs", (call, store) -> keep(call, store, "sdk_logs"));
    }

    private static JSONObject keep(Call call, Store store, String list) throws Exception {
        store.add(list, new JSONObject(body(call.raw)));
        return new JSONObject().put("status", "ok");
    }

    private static String body(byte[] raw) throws Exception {
        if (raw.length > 1 && (raw[0] & 0xff) == 0x1f && (raw[1] & 0xff) == 0x8b) {
            try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(raw))) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                in.transferTo(out);
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        }
        return new String(raw, StandardCharsets.UTF_8);
    }
}
