package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

/**
 * Stand-in backend, discussion (Discussion_Activity and the detail, comments and likes screens):
 * the posts come from data/shop.json ("posts"), a question's discussion (discussQuestions.php) lists
 * those data/discussion.json names for it; comments posted with post_comment.php and likes
 * toggled with post_like.php are kept and counted in the lists after, as are the replies to a comment
 * (replyOnPostComment.php, listed by getReplyPostComment.php). Every answer carries
 * status[0].message = "success" as the screens check.
 */
final class DiscussionArea {
    private static final String COMMENTS = "discussionComments";
    private static final String LIKES = "discussionLikes";
    private static final String REPLIES = "discussionReplies";

    private DiscussionArea() {
    }

    static void register(Map<String, Route> m) {
        m.put("/api/app/v2/discussQuestions.php", DiscussionArea::questionPosts);
        m.put("/api/post_category_filter.php", DiscussionArea::posts);
        m.put("/api/post_search.php", DiscussionArea::posts);
        m.put("/api/post_categories.php", DiscussionArea::categories);
        m.put("/api/post_single_data.php", DiscussionArea::single);
        m.put("/api/post_like.php", DiscussionArea::like);
        m.put("/api/post_single_comment.php", DiscussionArea::comments);
        m.put("/api/post_comment.php", DiscussionArea::comment);
        m.put("/api/post_like_users.php", DiscussionArea::likeUsers);
        m.put("/api/getReplyPostComment.php", DiscussionArea::replies);
        m.put("/api/replyOnPostComment.php", DiscussionArea::reply);
    }

    private static JSONObject ok() throws Exception {
        return new JSONObject().put("status", new JSONArray().put(new JSONObject().put("message", "success")));
    }

    /** The post with its counts and this user's like (its users' last toggles), as stored so far. */
    private static JSONObject post(JSONObject p, Call c, Store s) throws Exception {
        JSONObject o = new JSONObject(p.toString());
        String id = o.getString("id");
        o.put("comment_count", "" + of(s.list(COMMENTS), id).length());
        JSONArray likes = liked(s, id);
        o.put("like_count", "" + likes.length());
        boolean mine = false;
        for (int i = 0; i < likes.length(); i++) mine |= likes.getJSONObject(i).getString("user_id").equals(c.param("user_id"));
        return o.put("like", mine ? "yes" : "no");
    }

    private static JSONArray of(JSONArray all, String postId) throws Exception {
        JSONArray out = new JSONArray();
        for (int i = 0; i < all.length(); i++) if (all.getJSONObject(i).getString("post_id").equals(postId)) out.put(all.getJSONObject(i));
        return out;
    }

    private static Object posts(Call c, Store s) throws Exception {
        JSONArray all = s.data("shop").getJSONArray("posts");
        String q = c.param("search_key").trim().toLowerCase();
        String cat = c.param("post_category_id");
        JSONArray out = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject p = all.getJSONObject(i);
            if (!q.isEmpty() && !p.getString("post_title").toLowerCase().contains(q)) continue;
            if (!cat.isEmpty() && !cat.equals("0") && !cat.equals(p.getString("post_category_id"))) continue;
            out.put(post(p, c, s));
        }
        return ok().put("post_data", out).put("count", "" + out.length());
    }

    /** The posts data/discussion.json lists for the question asked (paperID and quesID), none for another. */
    private static Object questionPosts(Call c, Store s) throws Exception {
        JSONArray questions = s.data("discussion").getJSONArray("questions"), ids = new JSONArray();
        for (int i = 0; i < questions.length(); i++) {
            JSONObject q = questions.getJSONObject(i);
            if (q.getString("paperID").equals(c.param("paperID")) && q.getString("quesID").equals(c.param("quesID"))) ids = q.getJSONArray("posts");
        }
        JSONArray all = s.data("shop").getJSONArray("posts"), out = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            for (int j = 0; j < ids.length(); j++) {
                if (ids.getString(j).equals(all.getJSONObject(i).getString("id"))) out.put(post(all.getJSONObject(i), c, s));
            }
        }
        return ok().put("post_data", out).put("count", "" + out.length());
    }

    private static Object categories(Call c, Store s) throws Exception {
        return ok().put("post_category", new JSONArray(s.data("shop").getJSONArray("postCategories").toString()));
    }

    private static Object single(Call c, Store s) throws Exception {
        JSONArray all = s.data("shop").getJSONArray("posts");
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getString("id").equals(c.param("post_id"))) {
                return ok().put("post_data", new JSONArray().put(post(all.getJSONObject(i), c, s)));
            }
        }
        return new JSONObject().put("status", new JSONArray().put(new JSONObject().put("message", "no post")));
    }

    /** Toggles this user's like of the post. */
    private static Object like(Call c, Store s) throws Exception {
        String postId = c.param("post_id"), user = c.param("user_id");
        boolean had = false;
        JSONArray likes = s.list(LIKES);
        for (int i = 0; i < likes.length(); i++) {
            JSONObject l = likes.getJSONObject(i);
            if (l.getString("post_id").equals(postId) && l.getString("user_id").equals(user) && !l.optBoolean("removed")) had = true;
        }
        s.add(LIKES, new JSONObject().put("post_id", postId).put("user_id", user).put("removed", had));
        return ok().put("like", new JSONArray().put(new JSONObject().put("like_status", had ? "0" : "1")
                .put("like_count", "" + liked(s, postId).length())));
    }

    /** The users whose last toggle of the post liked it. */
    private static JSONArray liked(Store s, String postId) throws Exception {
        Map<String, Boolean> last = new java.util.LinkedHashMap<>();
        JSONArray all = of(s.list(LIKES), postId);
        for (int i = 0; i < all.length(); i++) last.put(all.getJSONObject(i).getString("user_id"), !all.getJSONObject(i).optBoolean("removed"));
        JSONArray out = new JSONArray();
        for (Map.Entry<String, Boolean> e : last.entrySet()) if (e.getValue()) out.put(new JSONObject().put("post_id", postId).put("user_id", e.getKey()));
        return out;
    }

    private static Object comments(Call c, Store s) throws Exception {
        JSONArray list = of(s.list(COMMENTS), c.param("post_id"));
        return ok().put("comment", list).put("count", "" + list.length());
    }

    private static Object comment(Call c, Store s) throws Exception {
        JSONArray mine = s.list(COMMENTS);
        s.add(COMMENTS, new JSONObject().put("id", "" + (mine.length() + 1)).put("post_id", c.param("post_id"))
                .put("comment", c.param("comment_text")).put("user_name", "Student " + c.param("user_id"))
                .put("user_image", "https://web.example/images/user.png").put("user_category_name", "Student"));
        return comments(c, s);
    }

    private static Object likeUsers(Call c, Store s) throws Exception {
        JSONArray users = new JSONArray();
        JSONArray l = liked(s, c.param("post_id"));
        for (int i = 0; i < l.length(); i++) {
            users.put(new JSONObject().put("name", "Student " + l.getJSONObject(i).getString("user_id"))
                    .put("image", "https://web.example/images/user.png").put("user_category_name", "Student"));
        }
        return ok().put("userinfo", users).put("count", "" + users.length());
    }

    /** The replies stored under the comment comm_parent_id. */
    private static JSONArray repliesTo(Call c, Store s) throws Exception {
        JSONArray all = s.list(REPLIES), out = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getString("comm_parent_id").equals(c.param("comm_parent_id"))) out.put(all.getJSONObject(i));
        }
        return out;
    }

    private static Object replies(Call c, Store s) throws Exception {
        JSONArray list = repliesTo(c, s);
        return ok().put("reply", list).put("count", "" + list.length());
    }

    /** Stores the reply; the answer lists the comment's replies under "comment", as the screen reads it. */
    private static Object reply(Call c, Store s) throws Exception {
        s.add(REPLIES, new JSONObject().put("id", "" + (s.list(REPLIES).length() + 1)).put("post_id", c.param("post_id"))
                .put("comm_parent_id", c.param("comm_parent_id")).put("comment", c.param("comment_text"))
                .put("comment_date", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()))
                .put("user_name", "Student " + c.param("user_id"))
                .put("user_image", "https://web.example/images/user.png").put("user_category_name", "Student"));
        JSONArray list = repliesTo(c, s);
        return ok().put("comment", list).put("count", "" + list.length());
    }
}
