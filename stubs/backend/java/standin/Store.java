package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in backend's state: the data files it ships (stubs/backend/data/&lt;area&gt;.json, read
 * once at start) and what the app posted since (users signed up, bookmarks, comments, likes, ...).
 * Top-level keys that start with "/" are fixed answers for that path; the other keys are data the
 * area classes read through data(area). users.json holds the accounts every area looks up.
 */
public final class Store {
    private final Map<String, JSONObject> files = new HashMap<>();
    private final JSONArray users;
    private final Map<String, JSONArray> posted = new HashMap<>();
    private int tokens;

    Store(File dir) throws Exception {
        File[] list = dir.listFiles((d, n) -> n.endsWith(".json"));
        if (list == null) throw new IllegalStateException("no stand-in data in " + dir);
        Arrays.sort(list);
        for (File f : list) {
            String area = f.getName().substring(0, f.getName().length() - ".json".length());
            files.put(area, new JSONObject(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)));
        }
        users = data("users").optJSONArray("users");
    }

    /** The data file data/&lt;area&gt;.json (an empty object when there is none). */
    public synchronized JSONObject data(String area) {
        JSONObject o = files.get(area);
        return o == null ? new JSONObject() : o;
    }

    /** A copy of the fixed answer some data file holds for this path, or null. */
    public synchronized JSONObject fixedAnswer(String path) throws Exception {
        for (JSONObject o : files.values()) {
            if (o.has(path)) return new JSONObject(o.getJSONObject(path).toString());
        }
        return null;
    }

    /** The stored account with this email (case and spaces ignored), or null. */
    public synchronized JSONObject user(String email) {
        for (int i = 0; i < users.length(); i++) {
            JSONObject u = users.optJSONObject(i);
            if (u.optString("email").trim().equalsIgnoreCase(email.trim())) return u;
        }
        return null;
    }

    /** Every stored account whose phone number is this one. */
    public synchronized List<JSONObject> usersWithPhone(String phone) {
        List<JSONObject> found = new ArrayList<>();
        for (int i = 0; i < users.length(); i++) {
            JSONObject u = users.optJSONObject(i);
            if (!phone.isEmpty() && u.optString("phone").equals(phone)) found.add(u);
        }
        return found;
    }

    /** Stores a new account and gives it the next userID, row_id and an apiKey (the app needs 32+ characters). */
    public synchronized JSONObject addUser(JSONObject u) throws Exception {
        int id = 101;
        for (int i = 0; i < users.length(); i++) id = Math.max(id, users.getJSONObject(i).getInt("userID") + 1);
        u.put("userID", id).put("row_id", id).put("apiKey", String.format("standin-api-key-%06d-0123456789abcdef", id));
        users.put(u);
        return u;
    }

    /** A fresh AUTH_TOKEN (the JWT the app sends back as Authorization). */
    public synchronized String newToken(JSONObject user) {
        return "standin-jwt." + user.optInt("userID") + "." + (++tokens);
    }

    /** Keeps what the app posted under a list name (e.g. "bookmarks"), to list it later. */
    public synchronized void add(String list, JSONObject item) {
        posted.computeIfAbsent(list, k -> new JSONArray()).put(item);
    }

    /** A copy of what was posted under this list name, oldest first. */
    public synchronized JSONArray list(String list) throws Exception {
        return new JSONArray(posted.getOrDefault(list, new JSONArray()).toString());
    }
}
