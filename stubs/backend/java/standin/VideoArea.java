package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in backend, watching and downloading videos (VideoViewModel, VideoActivity, VideoSlides,
 * PreActivityVideo, Download_Video_Activity and its list, HelperUtil's download sheet). The videos
 * (keyed by the id the topic lists give, with the unique video id those lists store as statusText),
 * their info, notes, slides, micro topics, faculty and the rating tags come from data/video.json;
 * an id it does not hold gets a plain video of that id. Premium videos answer locked (nobody has
 * paid). The fields the app reads with CommonForVolley.GetData are sent in that form under the
 * first 32 characters of the caller's apiKey. Ratings, watched progress (with the manual "mark
 * complete") and error reports the app posts are kept: a rating changes the video's average and is
 * the user's rating after (a later one, such as the feedback after the stars, replaces it); the
 * progress is the video's watched time after.
 */
final class VideoArea {
    private static final String RATINGS = "videoRatings";
    private static final String PROGRESS = "videoProgress";

    private VideoArea() {
    }

    static void register(Map<String, Route> m) {
        m.put("/prepare/video/play", VideoArea::play);
        m.put("/v2/prepare/video/info", VideoArea::info);
        m.put("/v2/getNotes", VideoArea::notes);
        m.put("/prepare/video/token", (c, s) -> new JSONObject().put("status", true).put("shouldPlayVideo", 1));
        m.put("/prepare/videoRating", VideoArea::rating);
        m.put("/v2/reportVideoError", (c, s) -> {
            s.add("videoErrors", c.params);
            return new JSONObject().put("status", true);
        });
        m.put("/prepare/updateVideoProgress", (c, s) -> {
            s.add(PROGRESS, c.params);
            return new JSONObject().put("status", true);
        });
        m.put("/getSlides", VideoArea::slides);
        m.put("/getVideoCDN", VideoArea::videoCdn);
        m.put("/v2/downloadVideo", VideoArea::downloadVideo);
        m.put("/prepare/VideoDetailsList", VideoArea::detailsList);
        m.put("/api/app/v2/videoInfo.php", VideoArea::faculty);
    }

    /** The video the id names (data/video.json), or a plain one of that id. */
    private static JSONObject video(Store s, String id) throws Exception {
        JSONObject v = s.data("video").getJSONObject("videos").optJSONObject(id);
        if (v != null) return v;
        return new JSONObject().put("uniqueVideoID", "vid-" + id).put("subjectID", 0).put("title", "Video " + id)
                .put("info", "<p>Video " + id + "</p>").put("rating", 0).put("ratings", 0).put("premium", 0)
                .put("showNotes", 0).put("showSlides", 0).put("tabName", "Info").put("videoDate", "")
                .put("microTopics", new JSONArray()).put("slides", new JSONArray());
    }

    /** The id (data key) of the video with this unique video id, or null. */
    private static String idOf(Store s, String uniqueVideoID) throws Exception {
        JSONObject videos = s.data("video").getJSONObject("videos");
        for (java.util.Iterator<String> it = videos.keys(); it.hasNext(); ) {
            String id = it.next();
            if (videos.getJSONObject(id).getString("uniqueVideoID").equals(uniqueVideoID)) return id;
        }
        return uniqueVideoID.startsWith("vid-") ? uniqueVideoID.substring(4) : null;
    }

    private static String cdn(Store s, JSONObject v) throws Exception {
        return s.data("video").getString("cdn").replace("{uniqueVideoID}", v.getString("uniqueVideoID"));
    }

    /** GetData's form of plain under the caller's key (CommonForVolley); "" without a known caller. */
    private static String seal(String plain, String key) {
        return key == null ? "" : Crypto.seal(plain, key);
    }

    private static String key(Call c, Store s) throws Exception {
        JSONObject u = LoginArea.known(c, s);
        return u == null ? null : u.getString("apiKey").substring(0, 32);
    }

    private static JSONArray resolutions(Store s, String key) throws Exception {
        JSONArray out = new JSONArray();
        JSONArray all = s.data("video").getJSONArray("resolutions");
        for (int i = 0; i < all.length(); i++) {
            JSONObject r = all.getJSONObject(i);
            out.put(new JSONObject().put("name", seal(r.getString("name"), key)).put("value", seal(r.getString("value"), key)));
        }
        return out;
    }

    /** The user's latest posted progress for the video, or null. */
    private static JSONObject progress(Call c, Store s, String uniqueVideoID) throws Exception {
        JSONArray all = s.list(PROGRESS);
        for (int i = all.length() - 1; i >= 0; i--) {
            JSONObject p = all.getJSONObject(i);
            if (p.optString("email").equalsIgnoreCase(c.param("email")) && p.optString("videoID").equals(uniqueVideoID)) return p;
        }
        return null;
    }

    private static Object play(Call c, Store s) throws Exception {
        String key = key(c, s);
        if (key == null) return new JSONObject().put("status", false).put("message", "Unknown user");
        JSONObject v = video(s, c.param("id"));
        boolean locked = v.optInt("premium") == 1;
        JSONObject watched = progress(c, s, v.getString("uniqueVideoID"));
        JSONObject values = new JSONObject()
                .put("bcVideoID", seal("", key)).put("bcAccount", seal("", key)).put("bcPolicy", seal("", key))
                .put("cdn", seal(cdn(s, v), key)).put("cdnCkc", seal("", key))
                .put("authValue", seal("", key)).put("authHeader", seal("", key))
                .put("isOnline", 1).put("authStatus", seal(locked ? "0" : "1", key))
                .put("videoDate", v.getString("videoDate")).put("uniqueVideoID", v.getString("uniqueVideoID"))
                .put("title", seal(v.getString("title"), key)).put("videoIDPrimary", c.param("id"))
                .put("showNotes", v.getInt("showNotes")).put("showSlides", v.getInt("showSlides"))
                .put("totalTimeWatched", watched == null ? "0" : watched.optString("progress", "0"))
                .put("videosSrtUrl", v.optString("subtitles")).put("videoModifiedDate", v.getString("videoDate"));
        return new JSONObject().put("status", true).put("videoSpeed", "1x").put("videoResolution", "Auto")
                .put("checkRootedDevice", 0).put("isUserVerified", "1").put("changePassword", 0)
                .put("shouldPlayVideo", locked ? 0 : 1)
                .put("values", new JSONArray().put(values)).put("videoResolutions", resolutions(s, key));
    }

    /** Average and count of the video's ratings: its base ones and each account's last one posted. */
    private static double[] average(Store s, JSONObject v) throws Exception {
        double sum = v.getDouble("rating") * v.getInt("ratings");
        int count = v.getInt("ratings");
        Map<String, Integer> last = new HashMap<>();
        JSONArray all = s.list(RATINGS);
        for (int i = 0; i < all.length(); i++) {
            JSONObject r = all.getJSONObject(i);
            if (r.getString("uniqueVideoID").equals(v.getString("uniqueVideoID"))) {
                last.put(r.getString("email").toLowerCase(), r.getInt("rating"));
            }
        }
        for (int stars : last.values()) sum += stars;
        count += last.size();
        return new double[] {count == 0 ? 0 : Math.round(sum / count * 10) / 10.0, count};
    }

    private static Object info(Call c, Store s) throws Exception {
        String key = key(c, s);
        String uniqueVideoID = c.param("id");
        String id = idOf(s, uniqueVideoID);
        if (key == null || id == null) return new JSONObject().put("status", false);
        JSONObject v = video(s, id);
        double[] avg = average(s, v);
        JSONObject mine = new JSONObject().put("rating", "0").put("ratingTypeIDs", "").put("comment", "");
        JSONArray all = s.list(RATINGS);
        for (int i = 0; i < all.length(); i++) {
            JSONObject r = all.getJSONObject(i);
            if (r.getString("uniqueVideoID").equals(uniqueVideoID) && r.getString("email").equalsIgnoreCase(c.param("email"))) {
                mine = new JSONObject().put("rating", String.valueOf(r.getInt("rating")))
                        .put("ratingTypeIDs", r.getString("ratingTypeIDs")).put("comment", r.getString("comment"));
            }
        }
        JSONObject watched = progress(c, s, uniqueVideoID);
        JSONObject values = new JSONObject().put("title", seal(v.getString("title"), key)).put("info", seal(v.getString("info"), key))
                .put("videoRating", avg[0]).put("videoRatingNumber", String.valueOf((int) avg[1]))
                .put("isBookmarked", bookmarked(c, s, id) ? 1 : 0).put("warning", seal("", key))
                .put("tabName", v.getString("tabName"))
                .put("isManuallyMarked", watched == null ? "0" : watched.optString("isManuallyMarked", "0"));
        return new JSONObject().put("status", true).put("subjectID", v.getInt("subjectID"))
                .put("values", new JSONArray().put(values)).put("videoResolutions", resolutions(s, key))
                .put("videoMicroTopics", v.getJSONArray("microTopics")).put("ratingArr", mine);
    }

    /** Whether the user's last bookmark of this video (paper "1", /prepare/bookmark) set it on. */
    private static boolean bookmarked(Call c, Store s, String id) throws Exception {
        boolean on = false;
        JSONArray log = s.list("testsBookmarkLog");
        for (int i = 0; i < log.length(); i++) {
            JSONObject e = log.getJSONObject(i);
            if (e.optString("email").equalsIgnoreCase(c.param("email").trim()) && "1".equals(e.optString("paperID"))
                    && id.equals(e.optString("quesID"))) {
                on = "bookmark".equals(e.optString("op"));
            }
        }
        return on;
    }

    private static Object notes(Call c, Store s) throws Exception {
        String key = key(c, s);
        JSONObject v = video(s, c.param("videoID"));
        if (key == null || v.getInt("showNotes") != 1) return new JSONObject().put("status", "false");
        return new JSONObject().put("status", "true").put("html", seal(v.getString("notes"), key));
    }

    /** getRatingsValues 1 lists the feedback tags; otherwise the rating is kept. */
    private static Object rating(Call c, Store s) throws Exception {
        if ("1".equals(c.param("getRatingsValues"))) {
            return new JSONObject().put("status", true).put("data", s.data("video").getJSONArray("ratingTags"));
        }
        String id = idOf(s, c.param("uniqueVideoID"));
        int stars = c.params.optInt("rating");
        if (id == null || LoginArea.known(c, s) == null || stars < 1 || stars > 5) {
            return new JSONObject().put("status", false).put("message", "Rating not saved");
        }
        s.add(RATINGS, new JSONObject().put("email", c.param("email")).put("uniqueVideoID", c.param("uniqueVideoID"))
                .put("rating", stars).put("ratingTypeIDs", c.param("ratingTypeIDs")).put("comment", c.param("comment")));
        double[] avg = average(s, video(s, id));
        return new JSONObject().put("status", true).put("videoRating", avg[0]).put("videoRatingNumber", String.valueOf((int) avg[1]));
    }

    private static Object slides(Call c, Store s) throws Exception {
        String id = idOf(s, c.param("uniqueVideoID"));
        if (id == null) return new JSONObject().put("status", false).put("isPremium", 1);
        JSONObject v = video(s, id);
        if (v.optInt("premium") == 1) return new JSONObject().put("status", false).put("isPremium", 0);
        JSONArray data = new JSONArray();
        JSONArray slides = v.getJSONArray("slides");
        for (int i = 0; i < slides.length(); i++) data.put(new JSONObject().put("imageURL", slides.getString(i)));
        return new JSONObject().put("status", true).put("isPremium", 1).put("data", data);
    }

    private static Object videoCdn(Call c, Store s) throws Exception {
        String key = key(c, s);
        String id = idOf(s, c.param("uniqueID"));
        if (key == null || id == null) return new JSONObject().put("status", "false");
        return new JSONObject().put("status", "true").put("videoCDN", seal(cdn(s, video(s, id)), key));
    }

    /** The address and resolutions HelperUtil.downloadVideo downloads from. */
    private static Object downloadVideo(Call c, Store s) throws Exception {
        String key = key(c, s);
        String id = idOf(s, c.param("uniqVideoID"));
        if (key == null || id == null) return new JSONObject().put("status", "false");
        JSONObject v = video(s, id);
        if (v.optInt("premium") == 1) return new JSONObject().put("status", "false").put("message", "Premium video");
        StringBuilder names = new StringBuilder();
        StringBuilder files = new StringBuilder();
        JSONArray all = s.data("video").getJSONArray("resolutions");
        for (int i = 0; i < all.length(); i++) {
            JSONObject r = all.getJSONObject(i);
            if (r.getString("name").toLowerCase().contains("auto")) continue;
            names.append(names.length() == 0 ? "" : ".::.").append(r.getString("name"));
            files.append(files.length() == 0 ? "" : ".::.").append(r.getString("value"));
        }
        return new JSONObject().put("status", "true").put("videoUrl", seal(cdn(s, v), key))
                .put("resolutionNames", seal(names.toString(), key)).put("resolutionFiles", seal(files.toString(), key))
                .put("videoOnlineDate", v.getString("videoDate"));
    }

    private static Object detailsList(Call c, Store s) throws Exception {
        JSONArray list = new JSONArray();
        for (String uniqueID : c.param("uniqueIDs").split(",")) {
            String id = idOf(s, uniqueID.trim());
            if (id == null) continue;
            JSONObject v = video(s, id);
            list.put(new JSONObject().put("sectionID", v.getInt("subjectID")).put("name", v.getString("title"))
                    .put("id", Integer.parseInt(id)).put("image", v.optString("image")).put("duration", v.optString("duration"))
                    .put("statusText", v.getString("uniqueVideoID")));
        }
        return new JSONObject().put("status", true).put("videosList", list);
    }

    /** PreActivityVideo's faculty card for subTopicID (the video's id). */
    private static Object faculty(Call c, Store s) throws Exception {
        JSONObject f = video(s, c.param("subTopicID")).optJSONObject("faculty");
        if (f == null) return new JSONObject().put("status", false).put("facultyInfo", new JSONArray());
        return new JSONObject().put("status", true).put("facultyInfo", new JSONArray().put(f));
    }
}
