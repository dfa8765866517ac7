package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in backend, search and statistics, from data/stats.json. /prepareSearch lists the items
 * whose title or description holds the searchKey (searchCount "0" when none does).
 * The statistics screens: /v2/getAllSubjects (the subjects), /v2/getUserAdvanceStatsSubject (one
 * subject's cards, subjectID 0 for all of them), /v2/getGraphStats (the week and comparison graphs
 * of function video or qbank), /v2/getGraphStatsForTest (the test graph), /v2/getKnowledgeGraph
 * (subjectID 0: the subjects, else that subject's units), /v2/stats (the old screen's totals: per
 * time period for all subjects, with its tabs and subjects; one subject's whatever the period),
 * /statsAdvanced (topic progress) and /v2/getTimeline (the modules visited in the month asked: the
 * rows that many months before today's (monthsBack), none for a month without rows; the current
 * month is today's and the first some months before).
 */
final class StatsArea {
    private StatsArea() {
    }

    static void register(Map<String, Route> m) {
        m.put("/prepareSearch", StatsArea::search);
        m.put("/v2/getAllSubjects", (c, s) -> known(c, s) ? ok().put("data", data(s).getJSONArray("subjects")) : no());
        m.put("/v2/getUserAdvanceStatsSubject", StatsArea::advanceStats);
        m.put("/v2/getGraphStats", (c, s) -> {
            JSONObject graphs = data(s).getJSONObject("graphStats").optJSONObject(c.param("function"));
            return known(c, s) && graphs != null ? ok().put("data", graphs) : no();
        });
        m.put("/v2/getGraphStatsForTest", (c, s) -> known(c, s) ? new JSONObject().put("status", "true").put("data", data(s).getJSONObject("testGraph")) : no());
        m.put("/v2/getKnowledgeGraph", StatsArea::knowledgeGraph);
        m.put("/v2/stats", StatsArea::stats);
        m.put("/statsAdvanced", (c, s) -> known(c, s) ? ok().put("data", data(s).getJSONArray("progress")) : no());
        m.put("/v2/getTimeline", StatsArea::timeline);
    }

    private static Object search(Call c, Store s) throws Exception {
        if (!known(c, s)) return no();
        String key = c.param("searchKey").trim().toLowerCase(Locale.ROOT);
        JSONArray all = data(s).getJSONArray("search");
        JSONArray found = new JSONArray();
        for (int i = 0; i < all.length() && !key.isEmpty(); i++) {
            JSONObject item = all.getJSONObject(i);
            if ((item.getString("title") + " " + item.getString("description")).toLowerCase(Locale.ROOT).contains(key)) found.put(item);
        }
        return ok().put("searchCount", String.valueOf(found.length())).put("data", found);
    }

    private static Object advanceStats(Call c, Store s) throws Exception {
        JSONObject cards = data(s).getJSONObject("advanceStats").optJSONObject(c.param("subjectID"));
        if (!known(c, s)) return no();
        return ok().put("isStatsBetaVersion", 1).put("isLearningTimeEnabled", 1).put("data", cards == null ? new JSONObject() : cards);
    }

    private static Object knowledgeGraph(Call c, Store s) throws Exception {
        JSONObject graphs = data(s).getJSONObject("knowledgeGraph");
        JSONObject graph = graphs.optJSONObject(c.param("subjectID"));
        if (!known(c, s) || graph == null) return no();
        return ok().put("data", new JSONObject(graph.toString()).put("badges", graphs.getJSONArray("badges")));
    }

    private static Object stats(Call c, Store s) throws Exception {
        JSONObject stats = data(s).getJSONObject("stats");
        JSONObject period = "0".equals(c.param("subject")) ? stats.getJSONObject("periods").optJSONObject(c.param("timePeriod"))
                : stats.getJSONObject("subjects").optJSONObject(c.param("subject"));
        if (!known(c, s) || period == null) return no();
        JSONObject out = new JSONObject(period.toString()).put("status", true).put("timePeriod", Integer.parseInt(c.param("timePeriod")))
                .put("showKnowledgeGraph", 1).put("showTimeLine", 1);
        if ("0".equals(c.param("timePeriod")) && "0".equals(c.param("subject"))) {
            out.put("allSubjects", stats.getJSONArray("allSubjects")).put("tabs", stats.getJSONArray("tabs"));
        }
        return out;
    }

    private static Object timeline(Call c, Store s) throws Exception {
        if (!known(c, s)) return no();
        int month = Integer.parseInt(c.param("month"));
        int year = Integer.parseInt(c.param("year"));
        LocalDate now = LocalDate.now();
        int current = now.getYear() * 12 + now.getMonthValue() - 1;
        JSONObject t = data(s).getJSONObject("timeline");
        int first = current - t.getInt("startingMonthsBack");
        JSONArray rows = t.getJSONArray("rows");
        JSONArray out = new JSONArray();
        String[] names = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
        for (int i = 0; i < rows.length(); i++) {
            JSONObject r = new JSONObject(rows.getJSONObject(i).toString());
            if ((Integer) r.remove("monthsBack") != current - (year * 12 + month - 1)) continue;
            int day = (Integer) r.remove("day");
            r.put("date", String.format(Locale.ROOT, "%02d %s %d", day, names[month - 1], year));
            r.put("queryDate", String.format(Locale.ROOT, "%d-%02d-%02d 10:%02d:00", year, month, day, i));
            out.put(r);
        }
        return ok().put("data", out).put("showSearch", 1)
                .put("startingDates", new JSONObject().put("month", first % 12 + 1).put("year", first / 12))
                .put("currentDates", new JSONObject().put("month", now.getMonthValue()).put("year", now.getYear()));
    }

    private static boolean known(Call c, Store s) {
        return LoginArea.known(c, s) != null;
    }

    private static JSONObject data(Store s) {
        return s.data("stats");
    }

    private static JSONObject ok() throws Exception {
        return new JSONObject().put("status", true);
    }

    private static JSONObject no() throws Exception {
        return new JSONObject().put("status", false).put("message", "Unknown user");
    }
}
