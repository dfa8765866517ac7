/*
 * Caches the statistics screens in local SQLite tables: summary counts per subject and time
 * period, the subject list, tab definitions, a monthly activity timeline and per-topic progress.
 * Each write method deletes the rows it is about to replace and then inserts, so a later read
 * returns the latest snapshot. The timeline and progress writers run their delete and a
 * caller-supplied SQL statement in one transaction; the other writers use no transaction. Read
 * methods map columns by position, so they depend on each table's column order. Every method
 * swallows exceptions and returns null, an empty collection or whatever it built before the
 * failure.
 */
package com.obvelia.medical.obvelia.DatabaseOperations;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obvelia.medical.obvelia.model.ProgressStats;
import com.obvelia.medical.obvelia.model.Statistics;
import com.obvelia.medical.obvelia.model.StatsTabs;
import com.obvelia.medical.obvelia.model.SubjectName;
import com.obvelia.medical.obvelia.model.TimelineStats;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class DatabaseHandlerStats {

    /**
     * Table names are plain mutable strings pasted straight into every SQL statement in this
     * class, so changing one redirects all reads and writes for that table.
     */
    public String statsTable = "statisticsTable";
    public String subjectStatsTable = "subjectStatsTable";
    public String timeLineStatsTable = "timeLineStats";
    public String progressStatsTable = "progressStats";
    public String statsTabsTable = "statsTabsTable";

    /**
     * Replaces three independent pieces of data. Each block runs only when its argument is present
     * (and, for the lists, non-empty), so passing null for one leaves that table as it was. There
     * is no transaction, so a failure midway stops the later blocks and keeps whatever was already
     * deleted or inserted.
     */
    public void insertStatsTable(Statistics statistics,ArrayList<SubjectName> subjectNames,ArrayList<StatsTabs> statsTabs) {
        try {
            SQLiteDatabase db1 = new DataProvider().getDataBaseManager();
            String strSQL;
            if (statistics != null) {
                // Deleting the row for this subject and period first keeps one summary row per
                // (subjectID, timePeriod) pair when rows are written through here.
                strSQL = "delete from " + statsTable + " where subjectID = " + statistics.getSubjectId() + " and timePeriod = " + statistics.getTimePerid();
                db1.execSQL(strSQL);
                ContentValues values = new ContentValues();
                if(statistics.getSubjectId()==0)
                {
                    // This only changes the caller's object; the subject name is not among the
                    // stored columns.
                    statistics.setSubjectNamel("");
                }
                values.put("subjectID", statistics.getSubjectId());
                values.put("timePeriod", statistics.getTimePerid());
                // Counts are stored as text through string concatenation, and statistics() parses
                // them back with Integer.parseInt.
                values.put("totalMcqs", statistics.getTotalMcqs() + "");
                values.put("totalTests", statistics.getTotalTests() + "");
                values.put("totalVideos", statistics.getTotalVideos() + "");
                values.put("videosComplete", statistics.getVideosComplete() + "");
                values.put("mcqComplete", statistics.getMcqsComplete() + "");
                values.put("testsComplete", statistics.getTestsComplete() + "");
                values.put("totalLearningTime", statistics.getTotalLearningTime() + "");
                values.put("qCorrect", statistics.getqCorrect());
                values.put("avgTimePeriod", statistics.getAvgTimePerQ());
                values.put("avgLearningTime", statistics.getAvgLearningTime());
                db1.insert(statsTable, null, values);
            }

            if(subjectNames!=null&&subjectNames.size()>0)
            {
                // The whole subject list is replaced, not merged.
                strSQL = "delete from " + subjectStatsTable ;
                db1.execSQL(strSQL);

                for(int p=0;p<subjectNames.size();p++)
                {
                    ContentValues values = new ContentValues();
                    values.put("subjectID", subjectNames.get(p).getId());
                    values.put("subjectName", subjectNames.get(p).getName());
                    db1.insert(subjectStatsTable, null, values);
                }
            }

            if(statsTabs!=null&&statsTabs.size()>0){
                strSQL = "delete from " + statsTabsTable ;
                db1.execSQL(strSQL);

                for(int p=0;p<statsTabs.size();p++)
                {
                    ContentValues values = new ContentValues();
                    values.put("id", statsTabs.get(p).getId());
                    values.put("name", statsTabs.get(p).getName());
                    values.put("function", statsTabs.get(p).getFunction());
                    values.put("orderShow", statsTabs.get(p).getOrderShow());
                    values.put("isActive", statsTabs.get(p).getIsActive() );
                    db1.insert(statsTabsTable, null, values);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Columns 0 and 1 are skipped because subjectID and timePeriod come from the arguments. If
     * several rows match, the last one read wins, and no match returns null. A non-numeric count
     * throws inside the loop after the object has been created, so a partly filled Statistics is
     * returned.
     */
    public Statistics statistics(int subjectID,int timePeriod){
        Statistics statistics = null;
        Cursor cursor = null;
        try {
            String selectQuery = "SELECT  * FROM " + statsTable+ " where subjectID="+subjectID+" and timePeriod = "+timePeriod;
            SQLiteDatabase db = new DataProvider().getDataBaseManager();
            cursor = db.rawQuery(selectQuery, null);

            if (cursor.moveToFirst()) {
                do {
                    statistics = new Statistics();
                    statistics.setSubjectId(subjectID);
                    statistics.setTimePerid(timePeriod);
                    statistics.setTotalMcqs(Integer.parseInt(cursor.getString(2)));
                    statistics.setTotalTests(Integer.parseInt(cursor.getString(3)));
                    statistics.setTotalVideos(Integer.parseInt(cursor.getString(4)));
                    statistics.setVideosComplete(Integer.parseInt(cursor.getString(5)));
                    statistics.setMcqsComplete(Integer.parseInt(cursor.getString(6)));
                    statistics.setTestsComplete(Integer.parseInt(cursor.getString(7)));
                    statistics.setTotalLearningTime(cursor.getString(8));
                    statistics.setqCorrect(cursor.getString(9));
                    statistics.setAvgTimePerQ(cursor.getString(10));
                    statistics.setAvgLearningTime(cursor.getString(11));
                } while (cursor.moveToNext());
            }
            cursor.close();
        }catch (Exception e) {

        }
        return statistics;
    }

    /**
     * subjectID only decides whether to prepend the synthetic "All Subjects" entry with id 0; the
     * query always returns every stored subject. With one stored row (3, Biology), passing 0 gives
     * [All Subjects/0, Biology/3] and passing 3 gives [Biology/3].
     */
    public ArrayList<SubjectName> getSubjectNames(int subjectID){
        ArrayList<SubjectName> subjectNames = new ArrayList<>();
        Cursor cursor = null;
        try {
            String selectQuery = "SELECT  * FROM " + subjectStatsTable;
            SQLiteDatabase db = new DataProvider().getDataBaseManager();
            cursor = db.rawQuery(selectQuery, null);
            if(subjectID==0){
                SubjectName defaultSelection= new SubjectName();
                defaultSelection.setName("All Subjects");
                defaultSelection.setId(0);
                subjectNames.add(defaultSelection);
            }
            if (cursor.moveToFirst()) {
                do {
                    SubjectName subjectName = new SubjectName();
                    subjectName.setId(cursor.getInt(0));
                    subjectName.setName(cursor.getString(1));
                    subjectNames.add(subjectName);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }catch (Exception e) {

        }
        return subjectNames;
    }

    /**
     * timeLineStats is a complete SQL statement built by the caller and run as is; it is not a row
     * value. The delete and that statement share one transaction. If the statement throws,
     * endTransaction runs without setTransactionSuccessful, which rolls back the delete and keeps
     * the month's old rows.
     */
    public void insertTimeLine(String timeLineStats,int month,int year) {
        try {
            SQLiteDatabase db1 = new DataProvider().getDataBaseManager();
            db1.beginTransaction();
            try {
                String strSQL = "delete from " + timeLineStatsTable + " where month = " + month + " and year = " + year;
                db1.execSQL(strSQL);

                if(timeLineStats!=null){
                    db1.execSQL(timeLineStats);
                }
                db1.setTransactionSuccessful();
            } finally {
                db1.endTransaction();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns the month's entries grouped by their date string. A LinkedHashMap keeps
     * first-insertion order and rows arrive newest queryDate first, so the groups come out newest
     * first. Rows dated A, A, B in that order give {A: [row1, row2], B: [row3]}.
     */
    public LinkedHashMap<String,ArrayList<TimelineStats>> getTimeLineStats(int month,int year,String type){
        LinkedHashMap<String,ArrayList<TimelineStats>> valueToInsert= new LinkedHashMap<>();

        ArrayList<TimelineStats> timelineStatses=null;
        Cursor cursor = null;
        try {
            String selectQuery = "";
            String[] selectionArgs = null;
            // "All" means no type filter, which matches the first entry getDisctinctType returns.
            // Any other type is bound as a parameter. A null type throws here, and the empty map
            // is returned.
            if(!type.equals("All")) {
                // The trailing null sort key is a constant, so the order rests on queryDate alone.
                selectQuery = "SELECT  * FROM " + timeLineStatsTable + " where month = " + month+ " and year = " + year + " and type = ?"+" order by queryDate DESC,null";
                selectionArgs = new String[]{type};
            }else{
                selectQuery = "SELECT  * FROM " + timeLineStatsTable + " where month = "+month+ " and year = " + year+" order by queryDate DESC,null";
            }
            SQLiteDatabase db = new DataProvider().getDataBaseManager();
            cursor = db.rawQuery(selectQuery, selectionArgs);

            if (cursor.moveToFirst()) {
                do {
                    TimelineStats timelineStats = new TimelineStats();
                    // Positions 0 to 8 assume the timeline table's column order: module id, name,
                    // subject id, subject name, type, date, query date, month, year.
                    timelineStats.setModuleID(cursor.getString(0));
                    timelineStats.setName(cursor.getString(1));
                    timelineStats.setSubjectID(cursor.getInt(2));
                    timelineStats.setSubjectName(cursor.getString(3));
                    timelineStats.setType(cursor.getString(4));
                    timelineStats.setDate(cursor.getString(5));
                    timelineStats.setQueryDate(cursor.getString(6));
                    timelineStats.setMonth(cursor.getInt(7));
                    timelineStats.setYear(cursor.getInt(8));

                    // Rows that share a date string are appended to the same list; the first row
                    // for a date creates that list.
                    if(valueToInsert.containsKey(timelineStats.getDate())){
                        valueToInsert.get(timelineStats.getDate()).add(timelineStats);
                    } else {
                        timelineStatses = new ArrayList<>();
                        timelineStatses.add(timelineStats);
                        valueToInsert.put(timelineStats.getDate(),timelineStatses);
                    }

                } while (cursor.moveToNext());
            }
            cursor.close();
        }catch (Exception e) {

        }
        return valueToInsert;
    }

    /**
     * "All" heads the list because getTimeLineStats treats that value as no filter. It is added
     * after rawQuery runs, so a failure to open the database returns an empty list instead.
     */
    public ArrayList<String> getDisctinctType(int month,int year){
        ArrayList<String> statsType = new ArrayList<>();
        Cursor cursor = null;
        try {
            String selectQuery = "SELECT  distinct(type) FROM " + timeLineStatsTable + " where month = "+month+ " and year = " + year+" order by queryDate DESC,null ";
            SQLiteDatabase db = new DataProvider().getDataBaseManager();
            cursor = db.rawQuery(selectQuery, null);
            statsType.add("All");
            if (cursor.moveToFirst()) {
                do {
                    statsType.add(cursor.getString(0));
                } while (cursor.moveToNext());
            }
            cursor.close();
        }catch (Exception e) {

        }
        return statsType;
    }

    /**
     * Same pattern as insertTimeLine, keyed on subjectID. progressStats is a caller-built SQL
     * statement that runs after the delete in one transaction, so a failing statement restores the
     * subject's old rows.
     */
    public void insertProgressStats(String progressStats,int subjectID) {
        try {
            SQLiteDatabase db1 = new DataProvider().getDataBaseManager();
            db1.beginTransaction();
            try {
                String strSQL = "delete from " + progressStatsTable + " where subjectID = " + subjectID;
                db1.execSQL(strSQL);

                if (progressStats != null) {
                    db1.execSQL(progressStats);
                }
                db1.setTransactionSuccessful();
            } finally {
                db1.endTransaction();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Rows come back sorted by orderShow. Column 7 is not read, and the rgb value comes from
     * column 8.
     */
    public ArrayList<ProgressStats> getProgressStats(int subjectID){
        ArrayList<ProgressStats> progressStatses = new ArrayList<>();

                Cursor cursor = null;
        try {
                String selectQuery = "SELECT  * FROM " + progressStatsTable+ " where subjectID = "+subjectID+" order by orderShow ASC";
                SQLiteDatabase db = new DataProvider().getDataBaseManager();
                cursor = db.rawQuery(selectQuery, null);

                if (cursor.moveToFirst()) {
                do {
                    ProgressStats progressStats = new ProgressStats();
                    progressStats.setTopicID(cursor.getString(0));
                    progressStats.setTopicName(cursor.getString(1));
                    progressStats.setVideos(cursor.getString(2));
                    progressStats.setqBank(cursor.getString(3));
                    progressStats.setAccuracy(cursor.getString(4));
                    progressStats.setComplete(cursor.getInt(5));
                    progressStats.setSubjectID(cursor.getInt(6));
                    progressStats.setRgb(cursor.getString(8));

                    progressStatses.add(progressStats);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }catch (Exception e) {

        }
                return progressStatses;
        }

        /**
         * Searches the whole timeline table, across all months, for rows whose name, subject name,
         * type or date contains the given text. It groups the hits by date exactly as
         * getTimeLineStats does.
         */
        public LinkedHashMap<String,ArrayList<TimelineStats>> getFilteredStats(String name){
        LinkedHashMap<String,ArrayList<TimelineStats>> valueToInsert= new LinkedHashMap<>();

        ArrayList<TimelineStats> timelineStatses=null;
        Cursor cursor = null;
        try {
            String selectQuery = "";
            selectQuery = "SELECT  * FROM " + timeLineStatsTable + " where name like ? or subjectName like ? " +
                    "or type like ? or date like ? order by queryDate DESC,null";
            // The same %name% pattern is bound to all four placeholders. SQLite's LIKE ignores
            // case for ASCII letters by default. An empty name gives %%, which matches any row
            // with a non-null value in a searched column. Any % or _ inside name is not escaped
            // and acts as a wildcard.
            String pattern = "%" + name + "%";
            SQLiteDatabase db = new DataProvider().getDataBaseManager();
            cursor = db.rawQuery(selectQuery, new String[]{pattern, pattern, pattern, pattern});

                if (cursor.moveToFirst()) {
                do {
                    TimelineStats timelineStats = new TimelineStats();
                    timelineStats.setModuleID(cursor.getString(0));
                    timelineStats.setName(cursor.getString(1));
                    timelineStats.setSubjectID(cursor.getInt(2));
                    timelineStats.setSubjectName(cursor.getString(3));
                    timelineStats.setType(cursor.getString(4));
                    timelineStats.setDate(cursor.getString(5));
                    timelineStats.setQueryDate(cursor.getString(6));
                    timelineStats.setMonth(cursor.getInt(7));
                    timelineStats.setYear(cursor.getInt(8));

                if(valueToInsert.containsKey(timelineStats.getDate())){
                        valueToInsert.get(timelineStats.getDate()).add(timelineStats);
                        } else {
                        timelineStatses = new ArrayList<>();
                        timelineStatses.add(timelineStats);
                        valueToInsert.put(timelineStats.getDate(),timelineStatses);
                        }

                        } while (cursor.moveToNext());
                        }
                            cursor.close();
                            }catch (Exception e) {

                            }
                                    return valueToInsert;
        }

    /**
     * Same full replace as the tabs block of insertStatsTable. A null or empty list leaves the
     * stored tabs untouched, and no transaction wraps the delete and the inserts.
     */
    public void insertStatsTabs(ArrayList<StatsTabs> statsTabs) {
        try {
            SQLiteDatabase db1 = new DataProvider().getDataBaseManager();

            if(statsTabs!=null&&statsTabs.size()>0){
                String strSQL = "delete from " + statsTabsTable ;
                db1.execSQL(strSQL);

                for(int p=0;p<statsTabs.size();p++)
                {
                    ContentValues values = new ContentValues();
                    values.put("id", statsTabs.get(p).getId());
                    values.put("name", statsTabs.get(p).getName());
                    values.put("function", statsTabs.get(p).getFunction());
                    values.put("orderShow", statsTabs.get(p).getOrderShow());
                    values.put("isActive", statsTabs.get(p).getIsActive() );
                    db1.insert(statsTabsTable, null, values);
                }
            }
            } catch (Exception e) {
        }
    }

    /**
     * Only tabs with isActive = 1 are returned, ordered by orderShow, so inactive tabs stored by
     * the inserts above are hidden here.
     */
    public ArrayList<StatsTabs> getStatsTabs(){
        ArrayList<StatsTabs> statsTabses = new ArrayList<>();

        Cursor cursor = null;
        try {
            String selectQuery = "SELECT  * FROM " + statsTabsTable+" where isActive=1 order by orderShow ASC,null";
            SQLiteDatabase db = new DataProvider().getDataBaseManager();
            cursor = db.rawQuery(selectQuery, null);

            if (cursor.moveToFirst()) {
                do {
                    StatsTabs statsTab= new StatsTabs();
                    statsTab.setId(cursor.getInt(0));
                    statsTab.setName(cursor.getString(1));
                    statsTab.setFunction(cursor.getString(2));
                    statsTab.setOrderShow(cursor.getInt(3));
                    statsTab.setIsActive(cursor.getInt(4));

                    statsTabses.add(statsTab);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }catch (Exception e) {

        }
        return statsTabses;
    }
    }
