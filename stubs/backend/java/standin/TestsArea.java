package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in backend, the test series and the bookmarks (TakeTest, Analysis and its tabs,
 * SolutionsDisplay, BookMarkQuestions, Daily_Update_Web_View_Activity). The papers, their questions
 * and the other takers' scores come from data/tests.json. A sitting's answers are the ones the exam
 * page submitted last (/exam/submitExam.php); score, rank, percentile, leader board, subject
 * strength and solutions are all worked out from them. A paper the account never submitted answers
 * as not attempted; the Prepare tab's papers tell (isComplete, PrepareArea) whether the account
 * submitted it, only opened its exam page, or neither.
 * Bookmarks are kept per account as a log of what the app posted (bookmarks set and unset, deleted papers
 * and sections) on top of the learning and treasure bookmarks every account starts with.
 */
final class TestsArea {
    private static final String LOG = "testsBookmarkLog";
    private static final String ANSWERS = "examAnswers";
    private static final String OPENED = "examsOpened";
    private static final int OTHER_SECTION = 90;

    private TestsArea() {
    }

    static void register(Map<String, Route> m) {
        m.put("/exam/initializeExam.php", TestsArea::examPage);
        m.put("/exam/submitExam.php", TestsArea::submitExam);
        m.put("/v2/getAnalysisNew", TestsArea::analysis);
        m.put("/getSolutions", TestsArea::solutions);
        m.put("/subjectStrength", TestsArea::subjectStrength);
        m.put("/mcq/saveError", (c, s) -> {
            s.add("errorReports", c.params);
            return new JSONObject().put("status", true);
        });
        m.put("/prepare/bookmark", TestsArea::bookmark);
        m.put("/getBookmarksList", TestsArea::bookmarksList);
        m.put("/deleteSubjectsBookmarks", (c, s) -> {
            drop(c, s, c.param("tabID"), c.param("id"));
            return new JSONObject().put("status", true);
        });
        m.put("/v2/deleteMultipleBookmarks", (c, s) -> {
            for (String tab : new String[] {"1", "2", "3"}) {
                for (String id : c.param("tab" + tab).split("\\.::\\.")) {
                    if (!id.isEmpty()) drop(c, s, tab, id);
                }
            }
            return new JSONObject().put("status", "true");
        });
        m.put("/getSingleBookmark", TestsArea::singleBookmark);
        m.put("/getSingleDoubt", (c, s) -> new JSONObject().put("status", true).put("doubtsList", new JSONArray()
                .put(new JSONObject().put("doubtID", c.param("doubtID"))
                        .put("doubtText", "<html><body><h3>Doubt " + esc(c.param("doubtID")) + "</h3>"
                                + "<p>Your doubt was answered by the faculty.</p></body></html>"))));
        m.put("/getHTMLForWeb", (c, s) -> new JSONObject().put("status", true).put("html",
                "<html><body><h3>" + esc(c.param("function")) + "</h3><p>Daily update</p></body></html>"));
        m.put("/startCustomModule", (c, s) -> {
            JSONObject paper = paper(s, c.param("paperID"));
            String name = paper == null ? "Custom module" : paper.getString("paperName");
            return new JSONObject().put("status", true).put("html", "<html><body><h3>" + esc(name)
                    + "</h3><p>Custom module started</p><script>function backButtonFromAndroid(){return 1;}</script></body></html>");
        });
    }

    // ---- taking a test -------------------------------------------------------------------

    /** The exam page TakeTest loads: the questions, and a submit that posts the answers and ends with exam:end. */
    private static Object examPage(Call c, Store s) throws Exception {
        String paperID = c.param("paperID");
        JSONObject paper = paper(s, paperID);
        if (paper == null) return StandInServer.page(c.host, c.path);
        s.add(OPENED, new JSONObject().put("email", key(c.param("userEmail"))).put("paperID", paperID));
        StringBuilder h = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(esc(paper.getString("paperName"))).append("</title></head><body><h2>")
                .append(esc(paper.getString("paperName"))).append("</h2><form id=\"exam\">");
        JSONArray qs = paper.getJSONArray("questions");
        for (int i = 0; i < qs.length(); i++) {
            JSONObject q = qs.getJSONObject(i);
            h.append("<p>").append(i + 1).append(". ").append(esc(q.getString("text"))).append("</p>");
            JSONArray opts = q.getJSONArray("options");
            for (int k = 0; k < opts.length(); k++) {
                h.append("<label><input type=\"radio\" name=\"").append(q.getInt("quesID")).append("\" value=\"")
                        .append(k + 1).append("\">").append(esc(opts.getString(k))).append("</label><br>");
            }
        }
        h.append("</form><button onclick=\"submitExam()\">Submit test</button><script>")
                .append("function answers(){var a=[];document.querySelectorAll('input:checked').forEach(function(e){a.push(e.name+':'+e.value);});return a.join(',');}")
                .append("function submitExam(){var x=new XMLHttpRequest();x.open('POST','/exam/submitExam.php',false);")
                .append("x.setRequestHeader('Content-Type','application/x-www-form-urlencoded');")
                .append("x.send('paperID='+encodeURIComponent(").append(JSONObject.quote(paperID))
                .append(")+'&email='+encodeURIComponent(").append(JSONObject.quote(c.param("userEmail")))
                .append(")+'&answers='+answers());location.href='exam:end';}")
                .append("function backButtonFromAndroid(){return 1;}</script></body></html>");
        return h.toString();
    }

    /** The exam page's submit: answers as "quesID:option,..." (0 or absent: not attempted); it marks no guesses. */
    private static Object submitExam(Call c, Store s) throws Exception {
        s.add(ANSWERS, new JSONObject().put("email", key(c.param("email"))).put("paperID", c.param("paperID"))
                .put("answers", c.param("answers")));
        return new JSONObject().put("status", true);
    }

    /** The options the account marked in its last sitting of the paper (quesID to option), or null: never submitted. */
    private static Map<String, Integer> marked(String email, Store s, String paperID) throws Exception {
        JSONArray all = s.list(ANSWERS);
        for (int i = all.length() - 1; i >= 0; i--) {
            JSONObject a = all.getJSONObject(i);
            if (a.getString("email").equals(key(email)) && a.getString("paperID").equals(paperID)) {
                Map<String, Integer> marked = new LinkedHashMap<>();
                for (String pair : a.getString("answers").split(",")) {
                    String[] kv = pair.split(":");
                    if (kv.length == 2) marked.put(kv[0].trim(), Integer.parseInt(kv[1].trim()));
                }
                return marked;
            }
        }
        return null;
    }

    /** isComplete of a Prepare tab paper for the account: 1 submitted, 0 exam page opened (resume), 2 neither. */
    static int isComplete(String email, Store s, String paperID) throws Exception {
        if (marked(email, s, paperID) != null) return 1;
        JSONArray opened = s.list(OPENED);
        for (int i = 0; i < opened.length(); i++) {
            JSONObject o = opened.getJSONObject(i);
            if (o.getString("email").equals(key(email)) && o.getString("paperID").equals(paperID)) return 0;
        }
        return 2;
    }

    /** The paper's questions with the option the account marked in its last sitting, or null: never submitted. */
    private static List<JSONObject> sitting(Call c, Store s, JSONObject paper, String paperID) throws Exception {
        Map<String, Integer> marked = paper == null ? null : marked(c.param("email"), s, paperID);
        if (marked == null) return null;
        List<JSONObject> out = new ArrayList<>();
        JSONArray qs = paper.getJSONArray("questions");
        for (int i = 0; i < qs.length(); i++) {
            JSONObject q = new JSONObject(qs.getJSONObject(i).toString()).put("orderBy", i + 1);
            Integer m = marked.get(String.valueOf(q.getInt("quesID")));
            out.add(q.put("markedAns", m == null ? 0 : m));
        }
        return out;
    }

    private static boolean right(JSONObject q) throws Exception {
        return q.getInt("markedAns") != 0 && String.valueOf(q.getInt("markedAns")).equals(q.getString("answer"));
    }

    private static int score(Store s, List<JSONObject> qs) throws Exception {
        int score = 0;
        for (JSONObject q : qs) {
            if (q.getInt("markedAns") == 0) continue;
            score += right(q) ? s.data("tests").getInt("marksCorrect") : s.data("tests").getInt("marksWrong");
        }
        return score;
    }

    private static Object analysis(Call c, Store s) throws Exception {
        String paperID = c.param("uniquePaperID");
        JSONObject paper = paper(s, paperID);
        JSONObject out = new JSONObject().put("status", true).put("videoArr", new JSONArray())
                .put("showVideoBtn", 0).put("showSubjectWiseRank", 1).put("paperImage", "");
        JSONObject user = s.user(c.param("email"));
        out.put("userName", user == null ? "" : user.optString("fullname"));
        List<JSONObject> qs = sitting(c, s, paper, paperID);
        if (qs == null) {
            // a paper never taken (or unknown): status 0, the app shows "You have not attempted this test"
            return out.put("newoverallAnalysis", new JSONArray().put(new JSONObject().put("status", 0)
                            .put("message", "").put("timeTaken", "")))
                    .put("chartData", new JSONObject().put("graph", new JSONObject().put("titles", new JSONArray()).put("values", new JSONArray())))
                    .put("sliderData", new JSONArray()).put("leaderBoard", new JSONArray()).put("predictionRank", new JSONArray())
                    .put("paperName", "").put("paperSubTitle", "");
        }
        int correct = 0, attempted = 0;
        for (JSONObject q : qs) {
            if (q.getInt("markedAns") != 0) attempted++;
            if (right(q)) correct++;
        }
        int mine = score(s, qs);
        int total = qs.size() * s.data("tests").getInt("marksCorrect");
        JSONArray others = paper.getJSONArray("otherTakers");
        int above = 0, below = 0, topper = mine, topperAttempted = attempted, sum = mine, sumAttempted = attempted;
        List<JSONObject> board = new ArrayList<>();
        board.add(new JSONObject().put("name", user == null ? "You" : user.optString("fullname")).put("score", mine).put("attempted", attempted));
        for (int i = 0; i < others.length(); i++) {
            JSONObject o = others.getJSONObject(i);
            int sc = o.getInt("score");
            if (sc > mine) above++;
            if (sc < mine) below++;
            if (sc > topper) {
                topper = sc;
                topperAttempted = o.getInt("attempted");
            }
            sum += sc;
            sumAttempted += o.getInt("attempted");
            board.add(o);
        }
        int takers = others.length() + 1;
        board.sort((a, b) -> b.optInt("score") - a.optInt("score"));
        JSONArray leader = new JSONArray();
        for (int i = 0; i < Math.min(3, board.size()); i++) {
            JSONObject b = board.get(i);
            leader.put(new JSONObject().put("rank", i + 1).put("name", b.getString("name")).put("score", b.getInt("score"))
                    .put("attempted", b.getInt("attempted")).put("totalScore", total).put("image", ""));
        }
        JSONArray slider = new JSONArray();
        int per = s.data("tests").getInt("marksCorrect");
        for (int p = 0; p <= 100; p += 10) {
            int marks = Math.round(total * p / 100f);
            int rank = 1;
            for (int i = 0; i < others.length(); i++) if (others.getJSONObject(i).getInt("score") > marks) rank++;
            int correctNeeded = (marks + per - 1) / per;
            slider.put(new JSONObject().put("percentage", p).put("rank", String.valueOf(rank)).put("marks", String.valueOf(marks))
                    .put("correct", String.valueOf(correctNeeded)).put("incorrect", String.valueOf(correctNeeded * per - marks)));
        }
        JSONObject graph = new JSONObject()
                .put("titles", new JSONArray().put(new JSONObject().put("id", 1).put("name", "Score").put("isActive", 1))
                        .put(new JSONObject().put("id", 2).put("name", "Attempted").put("isActive", 1)))
                .put("values", new JSONArray()
                        .put(new JSONObject().put("graphID", 1).put("you", mine).put("topper", topper).put("avg", sum / takers).put("maxCoordinate", total))
                        .put(new JSONObject().put("graphID", 2).put("you", attempted).put("topper", topperAttempted)
                                .put("avg", sumAttempted / takers).put("maxCoordinate", qs.size())));
        JSONObject overall = new JSONObject()
                .put("marksObtained", mine).put("totalMarks", total)
                .put("myPercentageMarks", Math.round(1000.0 * mine / total) / 10.0)
                .put("myRank", above + 1).put("totalTestTakers", takers)
                .put("myPercentile", Math.round(1000.0 * below / takers) / 10.0)
                .put("topperMarks", topper)
                .put("accuracy", (attempted == 0 ? 0 : Math.round(100.0 * correct / attempted)) + "%")
                .put("totalAttempted", attempted)
                .put("guessed", "0.::.0 right")
                .put("status", 1).put("message", "").put("timeTaken", paper.getString("timeTaken"));
        return out.put("newoverallAnalysis", new JSONArray().put(overall))
                .put("chartData", new JSONObject().put("graph", graph))
                .put("sliderData", slider).put("leaderBoard", leader)
                .put("predictionRank", new JSONArray().put(new JSONObject().put("title", "Predicted rank " + (above + 1))
                        .put("newMessage", "Out of " + takers + " test takers")))
                .put("paperName", paper.getString("paperName")).put("paperSubTitle", paper.getString("paperSubTitle"));
    }

    private static Object solutions(Call c, Store s) throws Exception {
        String paperID = c.param("paperID");
        JSONObject paper = paper(s, paperID);
        JSONArray sols = new JSONArray();
        JSONArray subjects = new JSONArray();
        List<JSONObject> qs = sitting(c, s, paper, paperID);
        if (qs != null) {
            Marks marks = marks(c, s);
            for (JSONObject q : qs) {
                sols.put(new JSONObject().put("sectionID", q.getInt("sectionID")).put("paperID", paperID)
                        .put("quesID", q.getInt("quesID")).put("answer", q.getString("answer"))
                        .put("markedAns", q.getInt("markedAns"))
                        .put("isBookmarked", marks.has(paperID, String.valueOf(q.getInt("quesID"))) ? 1 : 0)
                        .put("isMistake", 0).put("orderBy", q.getInt("orderBy")).put("isActive", 1)
                        .put("isGuessed", 0).put("html", solutionHtml(q))
                        .put("QuesText", q.getString("text")));
            }
            subjects = paper.getJSONArray("subjects");
        }
        return new JSONObject().put("status", true).put("solutions", sols).put("subjects", subjects);
    }

    private static String solutionHtml(JSONObject q) throws Exception {
        JSONArray opts = q.getJSONArray("options");
        StringBuilder h = new StringBuilder("<html><body><p><b>Q").append(q.getInt("orderBy")).append(".</b> ")
                .append(esc(q.getString("text"))).append("</p><ol>");
        for (int k = 0; k < opts.length(); k++) h.append("<li>").append(esc(opts.getString(k))).append("</li>");
        h.append("</ol><p>Correct answer: ").append(esc(opts.getString(Integer.parseInt(q.getString("answer")) - 1)))
                .append("</p><p>Your answer: ").append(q.getInt("markedAns") == 0 ? "not attempted"
                        : esc(opts.getString(q.getInt("markedAns") - 1)))
                .append("</p><p>").append(esc(q.getString("explanation"))).append("</p></body></html>");
        return h.toString();
    }

    private static Object subjectStrength(Call c, Store s) throws Exception {
        String paperID = c.param("paperID");
        JSONObject paper = paper(s, paperID);
        JSONArray strength = new JSONArray();
        JSONArray questions = new JSONArray();
        List<JSONObject> qs = sitting(c, s, paper, paperID);
        if (qs != null) {
            JSONArray subjects = paper.getJSONArray("subjects");
            int per = s.data("tests").getInt("marksCorrect");
            for (int i = 0; i < subjects.length(); i++) {
                int id = subjects.getJSONObject(i).getInt("sectionID");
                List<JSONObject> mine = new ArrayList<>();
                int correct = 0, wrong = 0;
                for (JSONObject q : qs) {
                    if (q.getInt("sectionID") != id) continue;
                    mine.add(q);
                    if (right(q)) correct++;
                    else if (q.getInt("markedAns") != 0) wrong++;
                    questions.put(new JSONObject().put("paperID", paperID).put("quesID", q.getInt("quesID"))
                            .put("quesNo", q.getInt("orderBy")).put("subjectID", id)
                            .put("color", right(q) ? "green" : q.getInt("markedAns") == 0 ? "white" : "red"));
                }
                int marks = score(s, mine);
                int total = mine.size() * per;
                double pct = total == 0 ? 0 : Math.round(1000.0 * marks / total) / 10.0;
                strength.put(new JSONObject().put("paperID", paperID).put("id", id)
                        .put("name", subjects.getJSONObject(i).getString("sectionName")).put("image", "")
                        .put("correct", String.valueOf(correct)).put("incorrect", String.valueOf(wrong))
                        .put("guessed", "0").put("marks", String.valueOf(marks))
                        .put("totalMarks", total).put("percentage", String.valueOf(pct))
                        .put("label", pct >= 55 ? "STRONG" : pct >= 40 ? "NEED FOCUS" : "WEAK")
                        .put("timeTaken", (mine.size() * 2) + " min"));
            }
        }
        return new JSONObject().put("status", true).put("subjectStrength", strength).put("subjectQuestions", questions);
    }

    // ---- bookmarks -----------------------------------------------------------------------

    /** What an account has bookmarked now: its log replayed over the starting bookmarks. */
    private static final class Marks {
        /** Bookmarks the app posted: id (the log position), paperID, quesID. */
        final List<JSONObject> posted = new ArrayList<>();
        /** Starting bookmarks removed since: paperID|quesID. */
        final Set<String> removed = new HashSet<>();
        /** Deleted sections: tab|sectionID. */
        final Set<String> droppedSections = new HashSet<>();
        Store store;

        boolean has(String paperID, String quesID) throws Exception {
            for (JSONObject p : posted) if (p.getString("paperID").equals(paperID) && p.getString("quesID").equals(quesID)) return true;
            return seedItem(store, paperID, quesID) != null && !removed.contains(paperID + "|" + quesID)
                    && !droppedSections.contains("1|" + seedItem(store, paperID, quesID).getInt("sectionID"));
        }
    }

    private static Marks marks(Call c, Store s) throws Exception {
        Marks m = new Marks();
        m.store = s;
        JSONArray log = s.list(LOG);
        for (int i = 0; i < log.length(); i++) {
            JSONObject e = log.getJSONObject(i);
            if (!e.getString("email").equals(key(c.param("email")))) continue;
            String paperID = e.optString("paperID");
            String quesID = e.optString("quesID");
            switch (e.getString("op")) {
                case "bookmark":
                    m.posted.removeIf(p -> p.optString("paperID").equals(paperID) && p.optString("quesID").equals(quesID));
                    m.posted.add(new JSONObject().put("id", i + 1).put("paperID", paperID).put("quesID", quesID));
                    m.removed.remove(paperID + "|" + quesID);
                    break;
                case "unbookmark":
                    m.posted.removeIf(p -> p.optString("paperID").equals(paperID) && p.optString("quesID").equals(quesID));
                    m.removed.add(paperID + "|" + quesID);
                    break;
                case "dropPaper":
                    m.posted.removeIf(p -> p.optString("paperID").equals(paperID));
                    break;
                default: // dropSection
                    m.droppedSections.add(e.getString("tab") + "|" + e.getString("sectionID"));
                    if (e.getString("tab").equals("1") && e.getString("sectionID").equals(String.valueOf(OTHER_SECTION))) {
                        m.posted.removeIf(p -> paper(s, p.optString("paperID")) == null);
                    }
            }
        }
        return m;
    }

    /** /prepare/bookmark sets the question's bookmark as bookmarkStatus asks: on for 1, off for anything else. */
    private static Object bookmark(Call c, Store s) throws Exception {
        boolean on = "1".equals(c.param("bookmarkStatus"));
        s.add(LOG, new JSONObject().put("email", key(c.param("email"))).put("op", on ? "bookmark" : "unbookmark")
                .put("paperID", c.param("paperID")).put("quesID", c.param("quesID")));
        return new JSONObject().put("status", true).put("bookmarkStatus", on ? 1 : 0);
    }

    private static void drop(Call c, Store s, String tab, String id) throws Exception {
        JSONObject e = new JSONObject().put("email", key(c.param("email")));
        if (tab.equals("2")) e.put("op", "dropPaper").put("paperID", id);
        else e.put("op", "dropSection").put("tab", tab).put("sectionID", id);
        s.add(LOG, e);
    }

    private static Object bookmarksList(Call c, Store s) throws Exception {
        Marks m = marks(c, s);
        String tab = c.param("tabID");
        String id = c.param("id");
        JSONArray rows = new JSONArray();
        JSONObject data = s.data("tests");
        if (tab.equals("2")) {
            Map<String, List<JSONObject>> byPaper = new LinkedHashMap<>();
            for (JSONObject p : m.posted) {
                if (paper(s, p.getString("paperID")) != null) byPaper.computeIfAbsent(p.getString("paperID"), k -> new ArrayList<>()).add(p);
            }
            int order = 0;
            for (Map.Entry<String, List<JSONObject>> e : byPaper.entrySet()) {
                JSONObject paper = paper(s, e.getKey());
                if (id.equals("0")) {
                    rows.put(row("", "", e.getKey(), paper.getString("paperName"), "",
                            e.getValue().size() + " bookmarked questions", paper.getString("paperSubTitle"), ++order));
                } else if (id.equals(e.getKey())) {
                    for (JSONObject p : e.getValue()) {
                        JSONObject q = question(paper, p.getString("quesID"));
                        if (q == null) continue;
                        rows.put(row(q.getInt("sectionID"), sectionName(paper, q.getInt("sectionID")) + ".::." + q.getInt("quesID"),
                                e.getKey(), paper.getString("paperName"), q.getInt("orderBy"), q.getString("text"),
                                paper.getString("paperName"), p.getInt("id")));
                    }
                }
            }
        } else if (tab.equals("3")) {
            JSONArray sections = data.getJSONArray("treasures");
            for (int i = 0; i < sections.length(); i++) {
                JSONObject sec = sections.getJSONObject(i);
                if (m.droppedSections.contains("3|" + sec.getInt("sectionID"))) continue;
                rows.put(row(sec.getInt("sectionID"), sec.getString("sectionName"), "", "", "", "",
                        sec.getInt("count") + " cards", i + 1));
            }
        } else {
            Map<Integer, JSONObject> names = new LinkedHashMap<>();
            Map<Integer, List<JSONObject>> items = new LinkedHashMap<>();
            JSONArray sections = data.getJSONArray("learning");
            for (int i = 0; i < sections.length(); i++) {
                JSONObject sec = sections.getJSONObject(i);
                names.put(sec.getInt("sectionID"), sec);
                JSONArray its = sec.getJSONArray("items");
                for (int k = 0; k < its.length(); k++) {
                    JSONObject it = its.getJSONObject(k);
                    if (m.has(it.getString("paperID"), String.valueOf(it.getInt("quesID")))) {
                        items.computeIfAbsent(sec.getInt("sectionID"), x -> new ArrayList<>()).add(it);
                    }
                }
            }
            names.put(OTHER_SECTION, new JSONObject().put("sectionName", "Other bookmarks"));
            for (JSONObject p : m.posted) {
                if (paper(s, p.getString("paperID")) != null || m.droppedSections.contains("1|" + OTHER_SECTION)) continue;
                boolean video = p.getString("paperID").equals("1");
                items.computeIfAbsent(OTHER_SECTION, x -> new ArrayList<>()).add(new JSONObject().put("paperID", p.getString("paperID"))
                        .put("quesID", Integer.parseInt(p.getString("quesID").replaceAll("\\D", "0")))
                        .put("group", video ? "Videos" : "Questions")
                        .put("title", (video ? "Video " : "Question ") + p.getString("quesID")).put("subtitle", "Bookmarked"));
            }
            int order = 0;
            for (Map.Entry<Integer, List<JSONObject>> e : items.entrySet()) {
                String name = names.get(e.getKey()).getString("sectionName");
                if (id.equals("0")) {
                    rows.put(row(e.getKey(), name, "", "", "", "", e.getValue().size() + " bookmarks", ++order));
                } else if (id.equals(String.valueOf(e.getKey()))) {
                    for (JSONObject it : e.getValue()) {
                        rows.put(row(e.getKey(), "L" + it.getInt("quesID"), it.getString("paperID"), it.getString("subtitle"),
                                it.getInt("quesID"), it.getString("title") + ".::.https://web.app.example/images/bookmark.png.::."
                                        + it.getString("subtitle"), it.getString("group"), ++order));
                    }
                }
            }
        }
        return new JSONObject().put("status", true).put("bookmarkedQuestions", rows);
    }

    /** The page a bookmark opens: a test bookmark by its id, a learning one by "L" and its quesID. */
    private static Object singleBookmark(Call c, Store s) throws Exception {
        String id = c.param("bookmarkID");
        for (JSONObject p : marks(c, s).posted) {
            JSONObject paper = paper(s, p.getString("paperID"));
            if (paper != null && String.valueOf(p.getInt("id")).equals(id)) {
                JSONObject q = question(paper, p.getString("quesID"));
                Map<String, Integer> m = marked(c.param("email"), s, p.getString("paperID"));
                if (q != null) return new JSONObject().put("status", true).put("html", solutionHtml(q
                        .put("markedAns", m == null ? 0 : m.getOrDefault(p.getString("quesID"), 0))));
            }
        }
        JSONArray sections = s.data("tests").getJSONArray("learning");
        for (int i = 0; i < sections.length(); i++) {
            JSONArray its = sections.getJSONObject(i).getJSONArray("items");
            for (int k = 0; k < its.length(); k++) {
                JSONObject it = its.getJSONObject(k);
                if (("L" + it.getInt("quesID")).equals(id)) {
                    return new JSONObject().put("status", true).put("html", "<html><body><h3>" + esc(it.getString("title"))
                            + "</h3><p>" + esc(it.getString("subtitle")) + "</p></body></html>");
                }
            }
        }
        return new JSONObject().put("status", false).put("html", "<html><body><p>This bookmark no longer exists.</p></body></html>");
    }

    // ---- helpers -------------------------------------------------------------------------

    private static JSONObject row(Object sectionID, String sectionName, String paperID, String paperName, Object quesID,
                                  String quesText, String html, int orderBy) throws Exception {
        return new JSONObject().put("sectionID", sectionID).put("sectionName", sectionName).put("paperID", paperID)
                .put("paperName", paperName).put("quesID", quesID).put("quesText", quesText).put("html", html)
                .put("orderBy", orderBy).put("isActive", 1);
    }

    /** The paper with this id; a "sameAs" entry is the named paper's questions under its own names. */
    static JSONObject paper(Store s, String paperID) {
        JSONObject papers = s.data("tests").optJSONObject("papers");
        JSONObject p = papers == null ? null : papers.optJSONObject(paperID);
        if (p == null || !p.has("sameAs")) return p;
        JSONObject base = papers.optJSONObject(p.optString("sameAs"));
        if (base == null) return null;
        try {
            JSONObject merged = new JSONObject(base.toString());
            for (java.util.Iterator<String> it = p.keys(); it.hasNext(); ) {
                String k = it.next();
                if (!k.equals("sameAs")) merged.put(k, p.get(k));
            }
            return merged;
        } catch (org.json.JSONException e) {
            return null;
        }
    }

    /** The paper's question with this id, numbered (orderBy) as the paper orders it. */
    private static JSONObject question(JSONObject paper, String quesID) throws Exception {
        JSONArray qs = paper.getJSONArray("questions");
        for (int i = 0; i < qs.length(); i++) {
            if (String.valueOf(qs.getJSONObject(i).getInt("quesID")).equals(quesID)) {
                return new JSONObject(qs.getJSONObject(i).toString()).put("orderBy", i + 1);
            }
        }
        return null;
    }

    private static String sectionName(JSONObject paper, int sectionID) throws Exception {
        JSONArray subjects = paper.getJSONArray("subjects");
        for (int i = 0; i < subjects.length(); i++) {
            if (subjects.getJSONObject(i).getInt("sectionID") == sectionID) return subjects.getJSONObject(i).getString("sectionName");
        }
        return "";
    }

    private static JSONObject seedItem(Store s, String paperID, String quesID) throws Exception {
        JSONArray sections = s.data("tests").getJSONArray("learning");
        for (int i = 0; i < sections.length(); i++) {
            JSONArray its = sections.getJSONObject(i).getJSONArray("items");
            for (int k = 0; k < its.length(); k++) {
                JSONObject it = its.getJSONObject(k);
                if (it.getString("paperID").equals(paperID) && String.valueOf(it.getInt("quesID")).equals(quesID)) {
                    return new JSONObject(it.toString()).put("sectionID", sections.getJSONObject(i).getInt("sectionID"));
                }
            }
        }
        return null;
    }

    private static String key(String email) {
        return email.trim().toLowerCase();
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&#39;").replace("\"", "&quot;");
    }
}
