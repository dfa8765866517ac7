/*
 * Reads and rewrites the SQLite tables behind the prepare screens. These hold dashboard heads and
 * body rows, per-subject topic items in mcqTabValues joined to videoDownloadTable, exam paper
 * lists, per-topic MCQ progress rows in mcqTabValuesHTML, and id-keyed strings in extraValues.
 * Writers mostly delete the old rows for a key first and then insert new ones, often by running
 * SQL text the caller has built. Readers copy cursor columns by position into model objects and
 * group them in LinkedHashMaps, keyed by a topic name or by a field packed into a name string.
 * Several methods also read or set static fields of Topic_Data_Activity and
 * Download_Video_Activity, so their effects reach beyond the return value.
 */
package com.obvelia.medical.obvelia.DatabaseOperations;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.obvelia.medical.obvelia.Constant.ConstantSubjectsName;
import com.obvelia.medical.obvelia.Download_Video_Activity;
import com.obvelia.medical.obvelia.model.McqStart;
import com.obvelia.medical.obvelia.model.McqTabValues;
import com.obvelia.medical.obvelia.model.PaperInfo;
import com.obvelia.medical.obvelia.model.PrepareDashboardBody;
import com.obvelia.medical.obvelia.model.PrepareHeads;
import com.obvelia.medical.obvelia.prepare.Topic_Data_Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Keeps no connection or cache between calls. Most methods fetch a database from a new
 * DataProvider on each call. updateMCQStartPreviousYearNo, getCurrentMcqStatus and
 * updateMCQStartQuesBankNo take an SQLiteOpenHelper from the caller instead, and
 * getDownloadedVidoes takes an SQLiteDatabase, so those calls need a usable helper or open
 * database.
 */
public class DatabaseHandlerPrepare {


    /**
     * insertPrepareHeads and getAllPrepareHeads both build their SQL from this field, so they stay
     * on the same table if the value changes.
     */
    public String prepareTable = "prepareHeads";
    /**
     * Only some queries build on this field. getAllMcqTabValues and getFilterMCq spell
     * mcqTabValues out literally, so changing this value alone would send some reads and writes to
     * a different table than others.
     */
    public String mcqTabValuesTableName = "mcqTabValues";
    /**
     * insertPrepareBody writes through this field, but the three getDashBoardBodyList readers name
     * prepareBody literally, so both sides must change together.
     */
    public String prepareBody = "prepareBody";
    public String extraValues = "extraValues";

    /**
     * Replaces the whole heads table. The delete runs first and unconditionally, so a null or
     * empty list leaves the table empty. Each head is a separate insert. The model's getOrderBy
     * value goes into the orderShow column, which getAllPrepareHeads sorts on.
     */
    public void insertPrepareHeads(ArrayList<PrepareHeads> pHeads) {
        try {
            DataProvider provider = new DataProvider();
            SQLiteDatabase db = provider.getDataBaseManager();
            db.execSQL("delete from " + prepareTable);
            // When the list is null the method stops after the delete, so an empty table is the
            // only effect.
            if (pHeads != null) {
                for (int i = 0; i < pHeads.size(); i++) {
                    ContentValues values = new ContentValues();
                    values.put("id", pHeads.get(i).getId());
                    values.put("name", pHeads.get(i).getName());
                    values.put("cellName", pHeads.get(i).getCellName());
                    values.put("orderShow", pHeads.get(i).getOrderBy());
                    values.put("isActive", pHeads.get(i).getIsActive());
                    db.insert(prepareTable, null, values);
                }
            }
        } catch (Exception e) {

        }
    }



    /**
     * Builds the downloads screen. Every downloaded item or faculty video is grouped under a
     * heading, and download rows that match neither source are reported through
     * Download_Video_Activity.callApiVideoDownload. Three passes share forChecking, a set of cdn
     * values already placed. A video found by the item join is therefore never added again by the
     * faculty pass, and the last pass reports only cdn values that neither join produced.
     */
    public LinkedHashMap<String, ArrayList<McqTabValues>> getDownloadedVideosWid() {
        LinkedHashMap<String, ArrayList<McqTabValues>> contactList = new LinkedHashMap<>();
        HashMap<String, String> forChecking = new HashMap<>();
        try {

            // The inner join keeps only items that have a download row, and GROUP BY b.cdn folds
            // several items sharing one cdn into a single row. SELECT * spans both tables and the
            // reads below use positions 0 to 23, so the code depends on the column count and order
            // of each table.
            String selectQuery = "SELECT * from " + mcqTabValuesTableName + " a inner join videoDownloadTable b on a.statusText=b.cdn GROUP BY b.cdn ORDER BY a.subjectID,a.orderShow ASC , null";
            DataProvider provider = new DataProvider();
            SQLiteDatabase db = provider.getDataBaseManager();
            Cursor cursor = db.rawQuery(selectQuery, null);
            ConstantSubjectsName constantSubjectsName = new ConstantSubjectsName();
            // With no downloaded items the first loop is skipped, and the faculty pass and
            // leftover pass still run.
            if (cursor.moveToFirst()) {
                do {
                    McqTabValues contact = new McqTabValues();
                    contact.setId(cursor.getInt(0));
                    contact.setName(cursor.getString(1));
                    contact.setImage(cursor.getString(2));
                    contact.setSubjectId(cursor.getInt(3));
                    contact.setTopicName(cursor.getString(4));
                    contact.setStatus(cursor.getInt(6));
                    contact.setStatusText(cursor.getString(7));
                    contact.setDuration(cursor.getString(8));
                    contact.setOrderShow(cursor.getInt(9));
                    contact.setIsActive(cursor.getInt(10));
                    contact.setFunction(cursor.getString(11));
                    contact.setIsOnline(cursor.getInt(12));
                    contact.setPrevQuesOnline(cursor.getInt(13));
                    contact.setPaperDate(cursor.getString(14));
                    if (cursor.getInt(17) == 1) {
                        contact.setDownloadStatus(1);
                    } else {
                        contact.setDownloadStatus(cursor.getInt(17));
                    }
                    // Resolution and download date are copied only when the download status read
                    // is non-zero; otherwise they keep the model's defaults.
                    if (contact.getDownloadStatus() != 0) {
                        contact.setResolution(cursor.getInt(19));
                        contact.setVideoDownloadDate(cursor.getString(20));
                    }
                    if (cursor.getInt(22) == 1) {
                        contact.setFromPreviousDown(1);
                    } else {
                        contact.setFromPreviousDown(0);
                    }
                    if (cursor.getInt(21) == 1) {
                        contact.setAws(1);
                    } else {
                        contact.setAws(0);
                    }
                    // A NULL or empty path column both become an empty string, so the model never
                    // holds null for this field.
                    if(cursor.getString(23)==null||cursor.getString(23).equals("")){
                        contact.setUrlEncPath("");
                    }else{
                        contact.setUrlEncPath(cursor.getString(23));
                    }



                    String topicName;
                    // Subject ids below 25 take their heading from the ConstantSubjectsName
                    // lookup, while larger ids use the row's own topic-name column. The heading is
                    // trimmed so names that differ only in outer spaces share one group. If the
                    // lookup has no entry, trim throws, and the outer catch returns the groups
                    // built so far.
                    if (contact.getSubjectId() < 25) {
                        topicName = constantSubjectsName.hashMap.get(Integer.valueOf(contact.getSubjectId()));
                    } else {
                        topicName = contact.getTopicName();
                    }
                    topicName=topicName.trim();

                    // Adding contact to list
                    if (contactList.containsKey(topicName)) {
                        contactList.get(topicName).add(contact);
                    } else {
                        ArrayList<McqTabValues> contacts = new ArrayList<>();
                        contacts.add(contact);
                        contactList.put(topicName, contacts);
                    }
                    // Records the cdn so that the faculty pass and the leftover pass skip it.
                    forChecking.put(contact.getStatusText(), "");
                } while (cursor.moveToNext());
            }
            cursor.close();
            // Second pass, over faculty videos whose name equals a downloaded cdn. Column 0 is the
            // cdn and becomes statusText. Column 1 is the subject and becomes the name with
            // ".::.5.0" appended. Column 2 is the image and is stored as the topic name.
            Cursor cursor1 =db.rawQuery("SELECT a.name,a.subject,a.image,b.downloadStatus from facultyDisplay a inner join videoDownloadTable b on a.name=b.cdn  ", null);
            if (cursor1.moveToFirst())
                do {
                    McqTabValues contact = new McqTabValues();
                    contact.setName(cursor1.getString(1)+".::.5.0");
                    contact.setStatusText(cursor1.getString(0));
                    contact.setTopicName(cursor1.getString(2));
                    if (cursor1.getInt(3) == 1) {
                        contact.setDownloadStatus(1);
                    } else {
                        contact.setDownloadStatus(cursor1.getInt(3));
                    }
                    contact.setFromPreviousDown(1);
                    // Faculty rows whose cdn the item join already produced are skipped. The rest
                    // go under the fixed heading "Exam Discussion". That heading is added after
                    // the item headings, or joins an item heading that happens to have the same
                    // name. Adding the cdn to forChecking also drops a second faculty row with the
                    // same cdn.
                    if(!forChecking.containsKey(contact.getStatusText())) {
                        if (contactList.containsKey("Exam Discussion")) {
                            contactList.get("Exam Discussion").add(contact);
                        } else {
                            ArrayList<McqTabValues> contacts = new ArrayList<McqTabValues>();
                            contacts.add(contact);
                            contactList.put("Exam Discussion", contacts);
                        }
                        forChecking.put(contact.getStatusText(),"");
                    }
                }
                while (cursor1.moveToNext());
            cursor1.close();

            // The shared map is emptied before it is refilled, so it holds only this call's
            // leftovers. These are the cdn values in videoDownloadTable that neither join
            // produced, each mapped to its raw downloadStatus. count tallies every download row.
            Download_Video_Activity.callApiVideoDownload.clear();
            int count=0;
            Cursor cursor2=db.rawQuery("select cdn,downloadStatus from videoDownloadTable",null);
            if(cursor2.moveToFirst()){
                do{
                    count++;
                    if(!forChecking.containsKey(cursor2.getString(0)))
                        Download_Video_Activity.callApiVideoDownload.put(cursor2.getString(0),cursor2.getInt(1));
                }while (cursor2.moveToNext());
            }
            cursor2.close();
            // When the number of download rows equals the number of placed cdn values, the map is
            // cleared. Example: 5 download rows of which 4 cdn values were placed leaves the fifth
            // cdn in the map; 4 rows with 4 placed clears it.
            if(count==forChecking.size())
                Download_Video_Activity.callApiVideoDownload.clear();
        } catch (Exception e) {

        }
        // Returns an empty map when nothing is downloaded. If an exception occurs, it returns
        // whatever was grouped before that point.
        return contactList;
    }



    /**
     * Rewrites the third ".::."-separated field of the item's name with its bookmark value and
     * saves the result by id. Example: name "A.::.B.::.0.::.C" with bookmark 1 becomes
     * "A.::.B.::.1.::.C". Names with fewer than four fields are left untouched. Any field after
     * the fourth is not carried into the new name. The model object passed in keeps its old name.
     */
    public void updateMcqBookmark(McqTabValues tabValue) {

        try {

            DataProvider provider=new DataProvider();
            SQLiteDatabase db=provider.getDataBaseManager();

            ContentValues values = new ContentValues();
            String name[]=tabValue.getName().split(".::.");
            if(name.length>3) {
                values.put("name",name[0]+".::."+name[1]+".::."+tabValue.getBookmark()+".::."+name[3]);
                db.update(mcqTabValuesTableName, values, "id = " + tabValue.getId(), null);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Applies the same rewrite as updateMcqBookmark, using the bookmark passed in, to every item
     * row whose statusText matches. Rows whose name has fewer than four fields are skipped one by
     * one, and the loop continues past them.
     */
    public void updateMcqBookmarkFromVideo(String statusText,int bookmark) {

        try {
            String selectQuery = "SELECT  name FROM " + mcqTabValuesTableName + " where statusText=?";
            DataProvider provider=new DataProvider();
            SQLiteDatabase db=provider.getDataBaseManager();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{statusText});
            if (cursor.moveToFirst()) {
                do {
                    ContentValues values = new ContentValues();
                    String name[]=cursor.getString(0).split(".::.");
                    if(name.length>3) {
                        values.put("name",name[0]+".::."+name[1]+".::."+bookmark+".::."+name[3]);
                        // The update matches only the rows with this statusText and the name just
                        // read, so each row keeps its own fields 0, 1 and 3.
                        db.update(mcqTabValuesTableName, values, "statusText = ? and name = ?", new String[]{statusText, cursor.getString(0)});
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {

        }
    }

    /**
     * Replaces all body rows with a single multi-row INSERT built as text. Names, images and
     * doctor names go through sqlEscapeString, which wraps them in single quotes and doubles any
     * inner quote; numeric fields are concatenated as they come. Example with two rows: "INSERT
     * INTO prepareBody(...) values (1,'A',...),(2,'B',...)," has its trailing comma cut before it
     * runs.
     */
    public void insertPrepareBody(ArrayList<PrepareDashboardBody> pHeads) {
        try {
            DataProvider provider = new DataProvider();
            SQLiteDatabase db = provider.getDataBaseManager();

            // The delete runs before the null and empty checks. An empty or null list therefore
            // clears the table and inserts nothing, because insertQuery stays empty and the guard
            // below skips execSQL.
            db.execSQL("delete from " + prepareBody);
            String insertQuery = "";
            if (pHeads != null && pHeads.size() > 0) {
                insertQuery = "INSERT INTO " + prepareBody + "(id,name,image,totalModules,modulesComplete,headID,orderShow,isActive,doctorName)" +
                        " values ";
            }
            if (pHeads != null) {
                for (int i = 0; i < pHeads.size(); i++) {
                    insertQuery += "(" + pHeads.get(i).getId() + ","
                            + DatabaseUtils.sqlEscapeString(pHeads.get(i).getName())
                            + "," + DatabaseUtils.sqlEscapeString(pHeads.get(i).getImage())
                            + "," + pHeads.get(i).getTotalModules()
                            + "," + pHeads.get(i).getModulesComplete()
                            + "," + pHeads.get(i).getHeadID()
                            + "," + pHeads.get(i).getOrderBy()
                            + "," + pHeads.get(i).getIsActive()
                            + "," + DatabaseUtils.sqlEscapeString(pHeads.get(i).getDoctorName()) + "),";
                }
                if (!insertQuery.equals("")) {
                    // Removes only the comma after the last tuple; the commas between tuples stay.
                    insertQuery = insertQuery.substring(0, insertQuery.length() - 1);

                    db.execSQL(insertQuery);
                }
            }
        } catch (SQLiteDatabaseLockedException se) {
            se.printStackTrace();
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Getting All PrepareHeads
     */
    public ArrayList<PrepareHeads> getAllPrepareHeads() {
        ArrayList<PrepareHeads> contactList = new ArrayList<>();
        try {

            // Heads come back sorted by orderShow, and the trailing ", null" sort term is a
            // constant that does not change that order. The constructor receives columns 0 to 4 by
            // position, with the three integer columns turned into strings.
            String selectQuery = "SELECT  * FROM " + prepareTable + " ORDER BY orderShow ASC , null";

            DataProvider provider=new DataProvider();
            SQLiteDatabase db=provider.getDataBaseManager();

            Cursor cursor = db.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    PrepareHeads contact = new PrepareHeads("" + cursor.getInt(0), cursor.getString(1), cursor.getString(2), "" + cursor.getInt(3), "" + cursor.getInt(4));
                    // Heads whose cellName is exactly "mcq" or "tnd" stay in the table but are
                    // left out of this list. The comparison is case-sensitive.
                    if (!contact.getCellName().equals("mcq") && !contact.getCellName().equals("tnd")) {
                        // Adding contact to list
                        contactList.add(contact);
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();

        } catch (Exception e) {

        }
        return contactList;
    }

    /**
     * Reads the string stored under id 1000 in extraValues, the same table that insertDetailString
     * and getDetailString use, so calling insertDetailString(text, 1000) sets what this returns.
     * Column 1 of the row is read by position. If several rows share the id the last one wins, and
     * with no row the result is empty.
     */
    public String getPrepareHeadingData() {
        String result = "";
        try {

            String selectQuery = "select * from extraValues where id=1000";

            DataProvider provider=new DataProvider();
            SQLiteDatabase db=provider.getDataBaseManager();

            Cursor cursor = db.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    result = cursor.getString(1);
                } while (cursor.moveToNext());
            }
            cursor.close();

        } catch (Exception e) {

        }
        return result;
    }

    /**
     * Returns active heading-1 body rows whose name contains notesAvailable, in orderShow order.
     * All nine columns are turned into strings for the constructor, and a NULL in column 8 becomes
     * the text "null" through string concatenation. The list is empty when nothing matches or the
     * query fails.
     */
    public ArrayList<PrepareDashboardBody> getDashBoardBodyListNotes() {
        ArrayList<PrepareDashboardBody> contactList = new ArrayList<>();
        try {

            String selectQuery = "select * from prepareBody where headID=1 and name like '%notesAvailable%' and isActive=1 order by orderShow";

            DataProvider provider=new DataProvider();
            SQLiteDatabase db=provider.getDataBaseManager();

            Cursor cursor = db.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    PrepareDashboardBody contact = new PrepareDashboardBody(cursor.getInt(0) + "", cursor.getString(1), cursor.getString(2), cursor.getInt(3) + "",
                            cursor.getInt(4) + "", cursor.getInt(5) + "", cursor.getInt(6) + "", cursor.getInt(7) + "", cursor.getString(8) + "");
                    // Adding contact to list
                    contactList.add(contact);
                } while (cursor.moveToNext());
            }
            cursor.close();

        } catch (Exception e) {

        }
        return contactList;
    }

    /**
     * Works like getDashBoardBodyListNotes, but for names containing subjectAvailable.
     */
    public ArrayList<PrepareDashboardBody> getDashBoardBodyListSubjects() {
        ArrayList<PrepareDashboardBody> contactList = new ArrayList<>();
        try {

            String selectQuery = "select * from prepareBody where headID=1 and name like '%subjectAvailable%' and isActive=1 order by orderShow";

            DataProvider provider=new DataProvider();
            SQLiteDatabase db=provider.getDataBaseManager();

            Cursor cursor = db.rawQuery(selectQuery, null);
            // A placeholder made by the no-argument constructor goes in at index 0 before any row.
            // Once the query succeeds the list therefore has at least one element, and real rows
            // start at index 1.
            contactList.add(new PrepareDashboardBody());
            if (cursor.moveToFirst()) {
                do {
                    PrepareDashboardBody contact = new PrepareDashboardBody(cursor.getInt(0) + "", cursor.getString(1), cursor.getString(2), cursor.getInt(3) + "",
                            cursor.getInt(4) + "", cursor.getInt(5) + "", cursor.getInt(6) + "", cursor.getInt(7) + "", cursor.getString(8) + "");
                    // Adding contact to list
                    contactList.add(contact);
                } while (cursor.moveToNext());
            }
            cursor.close();

        } catch (Exception e) {

        }
        return contactList;
    }

    /**
     * Returns active rows under headID 2 in orderShow order, with no name filter. The column
     * mapping is the same as in the two lists above.
     */
    public ArrayList<PrepareDashboardBody> getDashBoardBodyListGrid() {
        ArrayList<PrepareDashboardBody> contactList = new ArrayList<>();
        try {

            String selectQuery = "select * from prepareBody where headID=2 and isActive=1 order by orderShow";

            DataProvider provider=new DataProvider();
            SQLiteDatabase db=provider.getDataBaseManager();

            Cursor cursor = db.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    PrepareDashboardBody contact = new PrepareDashboardBody(cursor.getInt(0) + "", cursor.getString(1), cursor.getString(2), cursor.getInt(3) + "",
                            cursor.getInt(4) + "", cursor.getInt(5) + "", cursor.getInt(6) + "", cursor.getInt(7) + "", cursor.getString(8) + "");
                    // Adding contact to list
                    contactList.add(contact);
                } while (cursor.moveToNext());
            }
            cursor.close();

        } catch (Exception e) {

        }
        return contactList;
    }


    /**
     * Replaces one subject's items for one language, then runs the caller's insert SQL. The delete
     * runs even when valuesQuery is empty.
     */
    public void insertMcqTabValues(int subjectId, String valuesQuery, int language) {
        try {
            String deleteQuery = "";
            // LIKE ignores ASCII case in SQLite. For language 2 the delete keeps only rows whose
            // name contains English but not EnglishHinglish; these are rows the language-2 read,
            // which selects %Hinglish%, never returns. For other languages the delete keeps only
            // rows containing Hinglish but not EnglishHinglish. Rows containing EnglishHinglish
            // are removed in both branches.
            if (language == 2) {
                deleteQuery = "delete from " + mcqTabValuesTableName + " where subjectID = " + subjectId + " and (name not like '%English%' or name like '%EnglishHinglish%')";
            } else {
                deleteQuery = "delete from " + mcqTabValuesTableName + " where subjectID = " + subjectId + " and (name not like '%Hinglish%' or name like '%EnglishHinglish%')";
            }
            DataProvider provider = new DataProvider();
            SQLiteDatabase db = provider.getDataBaseManager();

            db.execSQL(deleteQuery);
            if (!valuesQuery.equals("")) {
                db.execSQL(valuesQuery);
            }

        } catch (Exception e) {

        }
    }

    /**
     * Returns this subject's items for one language, grouped by topic name in tabID and then
     * orderShow order. When no row matches it returns null rather than an empty map.
     */
    public LinkedHashMap<String, ArrayList<McqTabValues>> getAllMcqTabValues(int subjectId, int language) {
        LinkedHashMap<String, ArrayList<McqTabValues>> contactList = new LinkedHashMap<>();
        boolean result = false;
        try {
            String selectQuery = "";
            if (language == 2) {
                // Language 2 selects names containing Hinglish, and other languages select names
                // containing English, so rows containing EnglishHinglish appear in both. The left
                // join keeps items that have no download row.
                selectQuery = "SELECT * from mcqTabValues a left join videoDownloadTable b on a.statusText=b.cdn  where  a.subjectID = " + subjectId + " and a.name like '%Hinglish%' ORDER BY a.tabID,a.orderSHOW ASC , null";
            } else {
                selectQuery = "SELECT * from mcqTabValues a left join videoDownloadTable b on a.statusText=b.cdn  where  a.subjectID = " + subjectId + " and a.name like '%English%' ORDER BY a.tabID,a.orderSHOW ASC , null";
            }
            DataProvider provider = new DataProvider();
            SQLiteDatabase db = provider.getDataBaseManager();
            Cursor cursor = db.rawQuery(selectQuery, null);
            int lastReadVideoTopicID=0;
            String type="";
            // lastReadfromServer is split on ".::." into an item id and a function name. This pair
            // picks the item that is copied into the "Continue where you left" group. A null or
            // empty value leaves id 0 and an empty type. A non-numeric id throws inside the try
            // before result is set, so the method then returns null.
            if(Topic_Data_Activity.lastReadfromServer!=null&&!Topic_Data_Activity.lastReadfromServer.equals("")) {
                String[] split=Topic_Data_Activity.lastReadfromServer.split(".::.");
                lastReadVideoTopicID=Integer.parseInt(split[0]);
                type=split[1];
            }

            if (cursor.moveToFirst()) {
                result = true;
                do {
                    McqTabValues contact = new McqTabValues();
                    contact.setId(cursor.getInt(0));
                    contact.setName(cursor.getString(1));
                    contact.setImage(cursor.getString(2));
                    contact.setSubjectId(cursor.getInt(3));
                    contact.setTopicName(cursor.getString(4));
                    contact.setStatus(cursor.getInt(6));
                    contact.setStatusText(cursor.getString(7));
                    contact.setDuration(cursor.getString(8));
                    // Every item here gets orderShow 1 instead of the stored column, unlike
                    // getFilterMCq, which reads column 9.
                    contact.setOrderShow(1);
                    contact.setIsActive(cursor.getInt(10));
                    contact.setFunction(cursor.getString(11));
                    contact.setIsOnline(cursor.getInt(12));
                    contact.setPrevQuesOnline(cursor.getInt(13));
                    contact.setPaperDate(cursor.getString(14));
                    // These static flags are only ever raised to 1 here and never lowered, so a
                    // caller that wants fresh values must reset them before calling. Status 2
                    // raises freeTag, prevQuesOnline 1 raises newTag, and prevQuesOnline 2 raises
                    // updateTag. getFilterMCq sets none of them.
                    if (contact.getStatus() == 2) {
                        Topic_Data_Activity.freeTag = 1;
                    }
                    if (contact.getPrevQuesOnline() == 1) {
                        Topic_Data_Activity.newTag = 1;
                    }
                    if (contact.getPrevQuesOnline() == 2) {
                        Topic_Data_Activity.updateTag = 1;
                    }
                    if (cursor.getInt(17) == 1) {
                        contact.setDownloadStatus(1);
                    } else {
                        contact.setDownloadStatus(cursor.getInt(17));
                    }
                    if(cursor.getInt(22)==1){
                        contact.setFromPreviousDown(1);
                    }else{
                        contact.setFromPreviousDown(0);
                    }
                    // Resolution and date are read only for items with a non-zero download status.
                    if (contact.getDownloadStatus() != 0) {
                        contact.setResolution(cursor.getInt(19));
                        contact.setVideoDownloadDate(cursor.getString(20));
                    }
                    if (cursor.getInt(21) == 1) {
                        contact.setAws(1);
                    } else {
                        contact.setAws(0);
                    }
                    if(cursor.getString(23)==null||cursor.getString(23).equals("")){
                        contact.setUrlEncPath("");
                    }else{
                        contact.setUrlEncPath(cursor.getString(23));
                    }



                    // Adding contact to list
                    if (contactList.containsKey(cursor.getString(4))) {
                        contactList.get(cursor.getString(4)).add(contact);
                    } else {
                        ArrayList<McqTabValues> contacts = new ArrayList<>();
                        contacts.add(contact);
                        contactList.put(cursor.getString(4), contacts);
                    }
                    // When this row is the last-read item, a new map is built. Its first entry is
                    // "Continue where you left", holding a copy of the item with orderShow -1 and
                    // no download fields, followed by the groups built so far. Later rows keep
                    // appending to the rebuilt map, and the original item also stays in its topic
                    // group.
                    if(contact.getId()==lastReadVideoTopicID&&(contact.getFunction()).equals(type)){
                        LinkedHashMap<String, ArrayList<McqTabValues>> contactListTemp = new LinkedHashMap<>();
                        ArrayList<McqTabValues> contacts1 = new ArrayList<>();
                        McqTabValues contact1 = new McqTabValues();
                        contact1.setName(contact.getName());
                        contact1.setId(contact.getId());
                        contact1.setImage(contact.getImage());
                        contact1.setSubjectId(contact.getSubjectId());
                        contact1.setTopicName(contact.getTopicName());
                        contact1.setStatus(contact.getStatus());
                        contact1.setStatusText(contact.getStatusText());
                        contact1.setDuration(contact.getDuration());
                        contact1.setIsActive(contact.getIsActive());
                        contact1.setFunction(contact.getFunction());
                        contact1.setIsOnline(contact.getIsOnline());
                        contact1.setPrevQuesOnline(contact.getPrevQuesOnline());
                        contact1.setPaperDate(contact.getPaperDate());
                        contact1.setOrderShow(-1);
                        contacts1.add(contact1);
                        contactListTemp.put("Continue where you left",contacts1);
                        // If a second row matches, putAll copies the older "Continue where you
                        // left" entry over the new one. The first matched copy therefore stays,
                        // and the key keeps its first position.
                        contactListTemp.putAll(contactList);
                        contactList.clear();
                        contactList=(LinkedHashMap<String, ArrayList<McqTabValues>>) contactListTemp.clone();
                    }
                } while (cursor.moveToNext());
            }
            // For subjects above 20 the static contentType is rebuilt from this language's
            // distinct function values: it adds 10 for each value containing "mcq" and 20 for each
            // containing "video". Example: the functions mcq, video and test give 30, and video
            // alone gives 20. Subjects 20 and below leave contentType as it was.
            if (subjectId > 20) {
                Topic_Data_Activity.contentType = 0;
                String query = "";
                if (language == 2) {
                    query = "select distinct function from mcqTabValues where subjectId = " + subjectId + " and name like '%Hinglish%'";
                } else {
                    query = "select distinct function from mcqTabValues where subjectId = " + subjectId + " and name like '%English%'";
                }
                Cursor cursor1 = db.rawQuery(query, null);
                if (cursor1.moveToFirst()) {
                    do {
                        if (cursor1.getString(0).contains("mcq")) {
                            Topic_Data_Activity.contentType += 10;
                        }
                        if (cursor1.getString(0).contains("video")) {
                            Topic_Data_Activity.contentType += 20;
                        }
                    } while (cursor1.moveToNext());
                }
                cursor1.close();
            }

            cursor.close();
        } catch (Exception e) {

        }
        // A query failure before the first row also leaves result false, so the caller gets null
        // in that case too.
        if (result) {
            return contactList;
        } else {
            return null;
        }

    }

    /**
     * Returns the same shape as getAllMcqTabValues, narrowed by the characters present in
     * filterString. Each character acts as a switch, and its position or repetition does not
     * matter. Groups of switches are combined with AND, and switches within one group with OR.
     */
    public LinkedHashMap<String, ArrayList<McqTabValues>> getFilterMCq(int subjectId, String filterString, int language) {
        LinkedHashMap<String, ArrayList<McqTabValues>> contactList = new LinkedHashMap<>();
        boolean result = false;
        int lastReadVideoTopicID=0;
        String type="";
        // This is parsed before the try block. A non-numeric last-read id therefore throws
        // NumberFormatException to the caller, and a value with no ".::." fails at split[1],
        // instead of either being logged.
        if(Topic_Data_Activity.lastReadfromServer!=null&&!Topic_Data_Activity.lastReadfromServer.equals("")) {
            String[] split=Topic_Data_Activity.lastReadfromServer.split(".::.");
            lastReadVideoTopicID=Integer.parseInt(split[0]);
            type=split[1];
        }
        try {
            String selectQuery = "";
            // "0" selects everything and ignores the other filters
            if (filterString.contains("0")) {
                if (language == 2) {
                    selectQuery = "SELECT * from mcqTabValues a left join videoDownloadTable b on a.statusText=b.cdn  where  a.subjectID = " + subjectId + " and a.name like '%Hinglish%' ORDER BY a.tabID,a.orderSHOW ASC , null";
                } else {
                    selectQuery = "SELECT * from mcqTabValues a left join videoDownloadTable b on a.statusText=b.cdn  where  a.subjectID = " + subjectId + " and a.name like '%English%' ORDER BY a.tabID,a.orderSHOW ASC , null";
                }
            } else {
                String filterQuery = "";
                // Switches 1, 2 and 3 add video, mcq and test to an IN list, and the last comma is
                // cut. Example: "12" gives 'video','mcq'.
                if (filterString.contains("1")) {
                    filterQuery += "'video',";
                }
                if (filterString.contains("2")) {
                    filterQuery += "'mcq',";
                }
                if (filterString.contains("3")) {
                    filterQuery += "'test',";
                }
                if (filterQuery.contains(",")) {
                    filterQuery = filterQuery.substring(0, filterQuery.length() - 1);
                }
                String activeQuery = "";
                // Switches 4, 5 and 6 select isActive above 95, exactly 0, and 1 to 95. insertMcq
                // and updatePaperInfo store 0, 50 and 100 in this column, so each of those values
                // falls under exactly one switch.
                if (filterString.contains("4")) {
                    activeQuery += " a.isActive>95 or";
                }
                if (filterString.contains("5")) {
                    activeQuery += " a.isActive=0 or";
                }
                if (filterString.contains("6")) {
                    activeQuery += " a.isActive>0 and a.isActive<96 or";
                }
                // Each clause ends in " or", and dropping the last three characters removes only
                // the final connector.
                if (activeQuery.contains("or")) {
                    activeQuery = activeQuery.substring(0, activeQuery.length() - 3);
                }
                String onlineQuery = "";
                // Switches 7 and 9 test prevQuesOnline for 1 and 2, and switch 8 tests status 2.
                // These are the same values getAllMcqTabValues turns into newTag, updateTag and
                // freeTag.
                if (filterString.contains("7")) {
                    onlineQuery += " a.prevQuesOnline=1 or";
                }
                if (filterString.contains("8")) {
                    onlineQuery += " a.status=2 or";
                }
                if (filterString.contains("9")) {
                    onlineQuery += " a.prevQuesOnline=2 or";
                }
                if (onlineQuery.contains("or")) {
                    onlineQuery = onlineQuery.substring(0, onlineQuery.length() - 3);
                }

                if (language == 2) {
                    selectQuery = "SELECT * from mcqTabValues a left join videoDownloadTable b on a.statusText=b.cdn  where  a.subjectID = " + subjectId + " and a.name like '%Hinglish%'";
                } else {
                    selectQuery = "SELECT * from mcqTabValues a left join videoDownloadTable b on a.statusText=b.cdn  where  a.subjectID = " + subjectId + " and a.name like '%English%'";
                }
                if (!filterQuery.equals("")) {
                    selectQuery += " and a.function in (" + filterQuery + ")";
                }
                if (!activeQuery.equals("")) {
                    selectQuery += " and (" + activeQuery + ")";
                }
                if (!onlineQuery.equals("")) {
                    selectQuery += " and (" + onlineQuery + ")";
                }
                // Switch D keeps only rows whose download row has status 1. This also drops items
                // with no download row, because their b columns are NULL and NULL = 1 is never
                // true.
                if (filterString.contains("D")) {
                    selectQuery += " and b.downloadStatus = 1";
                }
                // Example: filterString "15D" in English gives "... a.name like '%English%' and
                // a.function in ('video') and ( a.isActive=0) and b.downloadStatus = 1 ORDER BY
                // a.tabID,a.orderSHOW ASC , null".
                selectQuery += " ORDER BY a.tabID,a.orderSHOW ASC , null";
                Log.e("selectQuery", selectQuery);
            }

            DataProvider provider = new DataProvider();
            SQLiteDatabase db = provider.getDataBaseManager();
            Cursor cursor = db.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                result = true;
                do {

                    McqTabValues contact = new McqTabValues();
                    contact.setId(cursor.getInt(0));
                    contact.setName(cursor.getString(1));
                    contact.setImage(cursor.getString(2));
                    contact.setSubjectId(cursor.getInt(3));
                    contact.setTopicName(cursor.getString(4));
                    contact.setStatus(cursor.getInt(6));
                    contact.setStatusText(cursor.getString(7));
                    contact.setDuration(cursor.getString(8));
                    // Unlike getAllMcqTabValues, this keeps the stored orderShow column.
                    contact.setOrderShow(cursor.getInt(9));
                    contact.setIsActive(cursor.getInt(10));
                    contact.setFunction(cursor.getString(11));
                    contact.setIsOnline(cursor.getInt(12));
                    contact.setPrevQuesOnline(cursor.getInt(13));
                    contact.setPaperDate(cursor.getString(14));
                    Log.e("nammeee",contact.getName());
                    if (cursor.getInt(17) == 1) {
                        contact.setDownloadStatus(1);
                    } else {
                        contact.setDownloadStatus(cursor.getInt(17));
                    }
                    if(cursor.getInt(22)==1){
                        contact.setFromPreviousDown(1);
                    }else{
                        contact.setFromPreviousDown(0);
                    }
                    if (contact.getDownloadStatus() != 0) {
                        contact.setResolution(cursor.getInt(19));
                        contact.setVideoDownloadDate(cursor.getString(20));
                    }
                    if (cursor.getInt(21) == 1) {
                        contact.setAws(1);
                    } else {
                        contact.setAws(0);
                    }
                    if(cursor.getString(23)==null||cursor.getString(23).equals("")){
                        contact.setUrlEncPath("");
                    }else{
                        contact.setUrlEncPath(cursor.getString(23));
                    }
                    // Adding contact to list
                    if (contactList.containsKey(cursor.getString(4))) {
                        contactList.get(cursor.getString(4)).add(contact);
                    } else {
                        ArrayList<McqTabValues> contacts = new ArrayList<>();
                        contacts.add(contact);
                        contactList.put(cursor.getString(4), contacts);
                    }
                    // The continue group is built as in getAllMcqTabValues, with the first match
                    // kept, but only when the last-read item survives the filters.
                    if(contact.getId()==lastReadVideoTopicID&&contact.getFunction().equals(type)){
                        LinkedHashMap<String, ArrayList<McqTabValues>> contactListTemp = new LinkedHashMap<>();
                        ArrayList<McqTabValues> contacts1 = new ArrayList<>();
                        McqTabValues contact1 = new McqTabValues();
                        contact1.setName(contact.getName());
                        contact1.setId(contact.getId());
                        contact1.setImage(contact.getImage());
                        contact1.setSubjectId(contact.getSubjectId());
                        contact1.setTopicName(contact.getTopicName());
                        contact1.setStatus(contact.getStatus());
                        contact1.setStatusText(contact.getStatusText());
                        contact1.setDuration(contact.getDuration());
                        contact1.setIsActive(contact.getIsActive());
                        contact1.setFunction(contact.getFunction());
                        contact1.setIsOnline(contact.getIsOnline());
                        contact1.setPrevQuesOnline(contact.getPrevQuesOnline());
                        contact1.setPaperDate(contact.getPaperDate());
                        contact1.setOrderShow(-1);
                        contacts1.add(contact1);
                        contactListTemp.put("Continue where you left",contacts1);
                        contactListTemp.putAll(contactList);
                        contactList.clear();
                        contactList=(LinkedHashMap<String, ArrayList<McqTabValues>>) contactListTemp.clone();
                    }
                } while (cursor.moveToNext());
            }
            // contentType is rebuilt from every distinct function of the subject, with no language
            // or filter condition. It can therefore differ from the value getAllMcqTabValues
            // leaves for the same subject.
            if (subjectId > 20) {
                Topic_Data_Activity.contentType = 0;
                Cursor cursor1 = db.rawQuery("select distinct function from mcqTabValues where subjectId = " + subjectId, null);
                if (cursor1.moveToFirst()) {
                    do {
                        if (cursor1.getString(0).contains("mcq")) {
                            Topic_Data_Activity.contentType += 10;
                        }
                        if (cursor1.getString(0).contains("video")) {
                            Topic_Data_Activity.contentType += 20;
                        }
                    } while (cursor1.moveToNext());
                }
                cursor1.close();
            }

            cursor.close();
        } catch (SQLiteDatabaseLockedException e) {
            Log.e("Exp", e.getMessage());
        } catch (SQLiteException e) {
            Log.e("Exp", e.getMessage());

        } catch (Exception e) {
            Log.e("Exp", e.getMessage());
        }
        if (result) {
            return contactList;
        } else {
            return null;
        }

    }

    /**
     * Replaces one tab's papers, in paperInfo when isRapid is 0 and in paperInfoRapidRevision for
     * any other value, then runs the caller's SQL. A null or empty sql skips the delete as well,
     * so the old rows stay.
     */
    public void insertPaperInfo(String sql, int tabId,int isRapid) {
        try {
            if (sql != null && !sql.equals("")) {
                DataProvider provider = new DataProvider();
                SQLiteDatabase db = provider.getDataBaseManager();
                String deleteQuery;
                if(isRapid==0){
                    deleteQuery = "delete from paperInfo where tabID = " + tabId;
                }else{
                    deleteQuery = "delete from paperInfoRapidRevision where tabID = " + tabId;
                }
                db.execSQL(deleteQuery);
                db.execSQL(sql);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Builds the filter choices for a tab. "All" comes first, then each paperDate in orderShow
     * order, with comma-separated values split into separate entries and empty values skipped.
     */
    public ArrayList<String> getPaperFilters(String subTopicID) {
        ArrayList<String> paperDates = new ArrayList<>();
        try {
            String selectQuery = "SELECT  distinct paperDate FROM paperInfo where tabID = ? ORDER BY orderShow ASC , null";
            DataProvider provider = new DataProvider();
            SQLiteDatabase db = provider.getDataBaseManager();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{subTopicID});
            paperDates.add("All");
            if (cursor.moveToFirst()) {
                do {
                    if (!cursor.getString(0).equals("")) {
                        if (cursor.getString(0).contains(",")) {
                            String[] values = cursor.getString(0).split(",");
                            for (int i = 0; i < values.length; i++) {
                                paperDates.add(values[i]);
                            }
                        } else {
                            paperDates.add(cursor.getString(0));
                        }
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();

            // The LinkedHashSet pass drops repeats and keeps each value at its first position.
            // Example: dates "A", "B,A" and "" give All, A, B. Spaces after commas are kept, so
            // "B, A" adds " A" as a choice separate from "A".
            Set<String> hashSet = new LinkedHashSet<>();
            hashSet.addAll(paperDates);
            paperDates.clear();
            paperDates.addAll(hashSet);
        } catch (Exception e) {

        }
        return paperDates;
    }

    /**
     * Works like getPaperFilters, but reads paperInfoRapidRevision.
     */
    public ArrayList<String> getPaperFiltersRapid(String subTopicID) {
        ArrayList<String> paperDates = new ArrayList<>();
        try {
            String selectQuery = "SELECT  distinct paperDate FROM paperInfoRapidRevision where tabID = ? ORDER BY orderShow ASC , null";
            DataProvider provider = new DataProvider();
            SQLiteDatabase db = provider.getDataBaseManager();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{subTopicID});
            paperDates.add("All");
            if (cursor.moveToFirst()) {
                do {
                    if (!cursor.getString(0).equals("")) {
                        if (cursor.getString(0).contains(",")) {
                            String[] values = cursor.getString(0).split(",");
                            for (int i = 0; i < values.length; i++) {
                                paperDates.add(values[i]);
                            }
                        } else {
                            paperDates.add(cursor.getString(0));
                        }
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();

            Set<String> hashSet = new LinkedHashSet<>();
            hashSet.addAll(paperDates);
            paperDates.clear();
            paperDates.addAll(hashSet);
        } catch (Exception e) {

        }
        return paperDates;
    }

    /**
     * Returns the active papers of a tab, sorted by orderShow in descending order. A filter other
     * than "All" is matched against the comma-separated paperDate list.
     */
    public ArrayList<PaperInfo> getSuggestedPaperInfo(String filter, String subTopicID) {
        ArrayList<PaperInfo> contactList = new ArrayList<>();
        String selectQuery = "";
        if (filter.equals("All")) {
            selectQuery = "SELECT  * FROM paperInfo where isActive=1 and tabID = ? ORDER BY orderShow DESC , null";
        } else {
            // Four LIKE forms cover the whole value, the last item, the first item and a middle
            // item. Filter B therefore matches "B", "A,B", "B,C" and "A,B,C" but not "AB".
            // sqlEscapeString quotes each pattern before it is concatenated.
            String where = "(paperDate LIKE " + DatabaseUtils.sqlEscapeString(filter) + " OR paperDate LIKE " + DatabaseUtils.sqlEscapeString("%," + filter) + " OR paperDate LIKE " + DatabaseUtils.sqlEscapeString(filter + ",%") + " OR paperDate LIKE " + DatabaseUtils.sqlEscapeString("%," + filter + ",%") + ")";
            selectQuery = "SELECT  * FROM paperInfo where isActive=1 and tabID = ? and " + where + "ORDER BY orderShow DESC , null";
        }
        try {
            DataProvider provider = new DataProvider();
            SQLiteDatabase db = provider.getDataBaseManager();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{subTopicID});
            if (cursor.moveToFirst()) {
                do {
                    PaperInfo contact = new PaperInfo();
                    contact.setId(cursor.getInt(0));
                    contact.setTabID(cursor.getInt(1));
                    contact.setHeadID(cursor.getInt(2));
                    contact.setPaperID(cursor.getString(3));
                    contact.setPaperName(cursor.getString(4));
                    contact.setImage(cursor.getString(5));
                    contact.setPaperQuestions(cursor.getString(6));
                    contact.setPaperDate(cursor.getString(7));
                    contact.setPaperDuration(cursor.getString(8));
                    contact.setIsOnline(cursor.getInt(9));
                    contact.setIsComplete(cursor.getInt(10));
                    contact.setStatus(cursor.getInt(11));
                    contact.setOrderShow(cursor.getInt(12));
                    contact.setIsActive(cursor.getInt(13));
                    // paperName packs fields separated by ".::.". Field 0 becomes the name, field
                    // 1 replaces the paperDate read from column 7, and a fourth field, when
                    // present, becomes the syllabus. A name with no separator throws at value[1],
                    // which ends the scan and returns the papers read so far.
                    String value[] = contact.getPaperName().split(".::.");
                    contact.setPaperName(value[0]);
                    contact.setPaperDate(value[1]);
                    if (value.length > 3) {
                        contact.setSylabbus(value[3]);
                    }
                    // Adding contact to list
                    contactList.add(contact);
                } while (cursor.moveToNext());
            }
            cursor.close();

        } catch (Exception e) {

        }
        return contactList;
    }

    /**
     * Works like getSuggestedPaperInfo, but reads paperInfoRapidRevision.
     */
    public ArrayList<PaperInfo> getSuggestedPaperInfoRapid(String filter, String subTopicID) {
        ArrayList<PaperInfo> contactList = new ArrayList<>();
        String selectQuery = "";
        if (filter.equals("All")) {
            selectQuery = "SELECT  * FROM paperInfoRapidRevision where isActive=1 and tabID = ? ORDER BY orderShow DESC , null";
        } else {
            String where = "(paperDate LIKE " + DatabaseUtils.sqlEscapeString(filter) + " OR paperDate LIKE " + DatabaseUtils.sqlEscapeString("%," + filter) + " OR paperDate LIKE " + DatabaseUtils.sqlEscapeString(filter + ",%") + " OR paperDate LIKE " + DatabaseUtils.sqlEscapeString("%," + filter + ",%") + ")";
            selectQuery = "SELECT  * FROM paperInfoRapidRevision where isActive=1 and tabID = ? and " + where + "ORDER BY orderShow DESC , null";
        }
        try {
            DataProvider provider = new DataProvider();
            SQLiteDatabase db = provider.getDataBaseManager();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{subTopicID});
            if (cursor.moveToFirst()) {
                do {
                    PaperInfo contact = new PaperInfo();
                    contact.setId(cursor.getInt(0));
                    contact.setTabID(cursor.getInt(1));
                    contact.setHeadID(cursor.getInt(2));
                    contact.setPaperID(cursor.getString(3));
                    contact.setPaperName(cursor.getString(4));
                    contact.setImage(cursor.getString(5));
                    contact.setPaperQuestions(cursor.getString(6));
                    contact.setPaperDate(cursor.getString(7));
                    contact.setPaperDuration(cursor.getString(8));
                    contact.setIsOnline(cursor.getInt(9));
                    contact.setIsComplete(cursor.getInt(10));
                    contact.setStatus(cursor.getInt(11));
                    contact.setOrderShow(cursor.getInt(12));
                    contact.setIsActive(cursor.getInt(13));
                    String value[] = contact.getPaperName().split(".::.");
                    contact.setPaperName(value[0]);
                    contact.setPaperDate(value[1]);
                    if (value.length > 3) {
                        contact.setSylabbus(value[3]);
                    }
                    // Adding contact to list
                    contactList.add(contact);
                } while (cursor.moveToNext());
            }
            cursor.close();

        } catch (Exception e) {

        }
        return contactList;
    }

    /**
     * Returns all papers of a tab in ascending orderShow order, with no isActive test, optionally
     * narrowed by the same four-form date match as getSuggestedPaperInfo. Papers are grouped by
     * the third ".::." field of paperName, with groups in first-seen order.
     */
    public LinkedHashMap<String, ArrayList<PaperInfo>> getPaperInfoFilterd(String filter, String subTopicID) {
        LinkedHashMap<String, ArrayList<PaperInfo>> contactList = new LinkedHashMap<>();
        try {
            String selectQuery;
            if (!filter.equals("All")) {
                String where = "(paperDate LIKE " + DatabaseUtils.sqlEscapeString(filter) + " OR paperDate LIKE " + DatabaseUtils.sqlEscapeString("%," + filter) + " OR paperDate LIKE " + DatabaseUtils.sqlEscapeString(filter + ",%") + " OR paperDate LIKE " + DatabaseUtils.sqlEscapeString("%," + filter + ",%") + ")";
                selectQuery = "SELECT  * FROM paperInfo where tabID = ? and " + where + " ORDER BY orderShow ASC , null";
            } else {
                selectQuery = "SELECT  * FROM paperInfo where tabID = ? ORDER BY orderShow ASC , null";
            }

            DataProvider provider = new DataProvider();
            SQLiteDatabase db = provider.getDataBaseManager();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{subTopicID});
            if (cursor.moveToFirst()) {
                do {
                    PaperInfo contact = new PaperInfo();
                    contact.setId(cursor.getInt(0));
                    contact.setTabID(cursor.getInt(1));
                    contact.setHeadID(cursor.getInt(2));
                    contact.setPaperID(cursor.getString(3));
                    contact.setPaperName(cursor.getString(4));
                    contact.setImage(cursor.getString(5));
                    contact.setPaperQuestions(cursor.getString(6));
                    contact.setPaperDate(cursor.getString(7));
                    contact.setPaperDuration(cursor.getString(8));
                    contact.setIsOnline(cursor.getInt(9));
                    contact.setIsComplete(cursor.getInt(10));
                    contact.setStatus(cursor.getInt(11));
                    contact.setOrderShow(cursor.getInt(12));
                    contact.setIsActive(cursor.getInt(13));
                    String value[] = contact.getPaperName().split(".::.");
                    contact.setPaperName(value[0]);
                    contact.setPaperDate(value[1]);
                    if (value.length > 3) {
                        contact.setSylabbus(value[3]);
                    }
                    // Adding contact to list
                    if (contactList.containsKey(value[2])) {
                        contactList.get(value[2]).add(contact);
                    } else {
                        ArrayList<PaperInfo> contacts = new ArrayList<>();
                        contacts.add(contact);
                        contactList.put(value[2], contacts);
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();

        } catch (Exception e) {

        }
        return contactList;
    }

    /**
     * Works like getPaperInfoFilterd, but reads paperInfoRapidRevision.
     */
    public LinkedHashMap<String, ArrayList<PaperInfo>> getPaperInfoFilterdRapid(String filter, String subTopicID) {
        LinkedHashMap<String, ArrayList<PaperInfo>> contactList = new LinkedHashMap<>();
        try {
            String selectQuery;
            if (!filter.equals("All")) {
                String where = "(paperDate LIKE " + DatabaseUtils.sqlEscapeString(filter) + " OR paperDate LIKE " + DatabaseUtils.sqlEscapeString("%," + filter) + " OR paperDate LIKE " + DatabaseUtils.sqlEscapeString(filter + ",%") + " OR paperDate LIKE " + DatabaseUtils.sqlEscapeString("%," + filter + ",%") + ")";
                selectQuery = "SELECT  * FROM paperInfoRapidRevision where tabID = ? and " + where + " ORDER BY orderShow ASC , null";
            } else {
                selectQuery = "SELECT  * FROM paperInfoRapidRevision where tabID = ? ORDER BY orderShow ASC , null";
            }

            DataProvider provider = new DataProvider();
            SQLiteDatabase db = provider.getDataBaseManager();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{subTopicID});
            if (cursor.moveToFirst()) {
                do {
                    PaperInfo contact = new PaperInfo();
                    contact.setId(cursor.getInt(0));
                    contact.setTabID(cursor.getInt(1));
                    contact.setHeadID(cursor.getInt(2));
                    contact.setPaperID(cursor.getString(3));
                    contact.setPaperName(cursor.getString(4));
                    contact.setImage(cursor.getString(5));
                    contact.setPaperQuestions(cursor.getString(6));
                    contact.setPaperDate(cursor.getString(7));
                    contact.setPaperDuration(cursor.getString(8));
                    contact.setIsOnline(cursor.getInt(9));
                    contact.setIsComplete(cursor.getInt(10));
                    contact.setStatus(cursor.getInt(11));
                    contact.setOrderShow(cursor.getInt(12));
                    contact.setIsActive(cursor.getInt(13));
                    String value[] = contact.getPaperName().split(".::.");
                    contact.setPaperName(value[0]);
                    contact.setPaperDate(value[1]);
                    if (value.length > 3) {
                        contact.setSylabbus(value[3]);
                    }
                    // Adding contact to list
                    if (contactList.containsKey(value[2])) {
                        contactList.get(value[2]).add(contact);
                    } else {
                        ArrayList<PaperInfo> contacts = new ArrayList<>();
                        contacts.add(contact);
                        contactList.put(value[2], contacts);
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();

        } catch (Exception e) {

        }
        return contactList;
    }

    /**
     * Gives the same grouping as getPaperInfoFilterd called with "All", including inactive papers.
     */
    public LinkedHashMap<String, ArrayList<PaperInfo>> getPaperInfo(String subTopicID) {
        LinkedHashMap<String, ArrayList<PaperInfo>> contactList = new LinkedHashMap<>();
        try {
            String selectQuery = "SELECT  * FROM paperInfo where tabID = ? ORDER BY orderShow ASC , null";
            DataProvider provider = new DataProvider();
            SQLiteDatabase db = provider.getDataBaseManager();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{subTopicID});
            if (cursor.moveToFirst()) {
                do {
                    PaperInfo contact = new PaperInfo();
                    contact.setId(cursor.getInt(0));
                    contact.setTabID(cursor.getInt(1));
                    contact.setHeadID(cursor.getInt(2));
                    contact.setPaperID(cursor.getString(3));
                    contact.setPaperName(cursor.getString(4));
                    contact.setImage(cursor.getString(5));
                    contact.setPaperQuestions(cursor.getString(6));
                    contact.setPaperDate(cursor.getString(7));
                    contact.setPaperDuration(cursor.getString(8));
                    contact.setIsOnline(cursor.getInt(9));
                    contact.setIsComplete(cursor.getInt(10));
                    contact.setStatus(cursor.getInt(11));
                    contact.setOrderShow(cursor.getInt(12));
                    contact.setIsActive(cursor.getInt(13));
                    String value[] = contact.getPaperName().split(".::.");
                    contact.setPaperName(value[0]);
                    contact.setPaperDate(value[1]);
                    if (value.length > 3) {
                        contact.setSylabbus(value[3]);
                    }
                    // Adding contact to list
                    if (contactList.containsKey(value[2])) {
                        contactList.get(value[2]).add(contact);
                    } else {
                        ArrayList<PaperInfo> contacts = new ArrayList<>();
                        contacts.add(contact);
                        contactList.put(value[2], contacts);
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();

        } catch (Exception e) {

        }
        return contactList;
    }

    /**
     * Works like getPaperInfo, but reads paperInfoRapidRevision.
     */
    public LinkedHashMap<String, ArrayList<PaperInfo>> getPaperInfoRapid(String subTopicID) {
        LinkedHashMap<String, ArrayList<PaperInfo>> contactList = new LinkedHashMap<>();
        try {
            String selectQuery = "SELECT  * FROM paperInfoRapidRevision where tabID = ? ORDER BY orderShow ASC , null";
            DataProvider provider = new DataProvider();
            SQLiteDatabase db = provider.getDataBaseManager();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{subTopicID});
            if (cursor.moveToFirst()) {
                do {
                    PaperInfo contact = new PaperInfo();
                    contact.setId(cursor.getInt(0));
                    contact.setTabID(cursor.getInt(1));
                    contact.setHeadID(cursor.getInt(2));
                    contact.setPaperID(cursor.getString(3));
                    contact.setPaperName(cursor.getString(4));
                    contact.setImage(cursor.getString(5));
                    contact.setPaperQuestions(cursor.getString(6));
                    contact.setPaperDate(cursor.getString(7));
                    contact.setPaperDuration(cursor.getString(8));
                    contact.setIsOnline(cursor.getInt(9));
                    contact.setIsComplete(cursor.getInt(10));
                    contact.setStatus(cursor.getInt(11));
                    contact.setOrderShow(cursor.getInt(12));
                    contact.setIsActive(cursor.getInt(13));
                    String value[] = contact.getPaperName().split(".::.");
                    contact.setPaperName(value[0]);
                    contact.setPaperDate(value[1]);
                    if (value.length > 3) {
                        contact.setSylabbus(value[3]);
                    }
                    // Adding contact to list
                    if (contactList.containsKey(value[2])) {
                        contactList.get(value[2]).add(contact);
                    } else {
                        ArrayList<PaperInfo> contacts = new ArrayList<>();
                        contacts.add(contact);
                        contactList.put(value[2], contacts);
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();

        } catch (Exception e) {

        }
        return contactList;
    }


    /**
     * Marks a paper complete or not in both paper tables, then sets isActive on the item rows
     * whose statusText is the paper id. An isComplete of 0 gives 50 and any other value gives 100;
     * these fall under getFilterMCq's switches 6 and 4. A paper id missing from a table updates
     * nothing there.
     */
    public void updatePaperInfo(String paperId, int isComplete) {
            try {
                DataProvider provider = new DataProvider();
                SQLiteDatabase db = provider.getDataBaseManager();
                ContentValues values = new ContentValues();
                values.put("isComplete", isComplete);
                db.update("paperInfo", values, "paperID = ?", new String[]{paperId});
                db.update("paperInfoRapidRevision", values, "paperID = ?", new String[]{paperId});
                if (isComplete == 0) {
                    db.execSQL("update " + mcqTabValuesTableName + " set isActive = 50 where statusText = ?", new Object[]{paperId});
                } else {
                    db.execSQL("update " + mcqTabValuesTableName + " set isActive = 100 where statusText = ?", new Object[]{paperId});

                }
            } catch (Exception e) {

            }
    }


    /**
     * Saves a topic's MCQ progress row and sets its item's isActive from the attempted count. The
     * value is 0 when the count parses to 0, 100 when it equals the total, and 50 otherwise.
     * Example: attempted "0" gives 0, "20" of "20" gives 100, and "5" of "20" gives 50.
     */
    public void insertMcq(McqStart contact) {
        try {
            // INSERT OR REPLACE removes any row that conflicts on a unique constraint before
            // inserting. Text fields are quoted with sqlEscapeString and numbers are concatenated.
            String insertQuery = "INSERT OR REPLACE INTO mcqTabValuesHTML (subTopicID,htmlContent,previousYearHTML,totalMCQQuestions,totalPreviousYearQuestions,attemptedMCQQuestions,attemptedPreviousYearQuestions,status,paperDate,isOnline,previousYearStatus,previousYearPaperDate,prevQuesOnline,bookMarkHTML,totalBookmarkedQuestions,incorrectHtml,totalIncorrectQuestions,messageOnScreen) values (" + contact.getSubTopicID() + "," + DatabaseUtils.sqlEscapeString(contact.getHtmlContent()) + "," + DatabaseUtils.sqlEscapeString(contact.getPreviousYearHtml()) + "," + contact.getTotalMCQQuestions() + "," + contact.getTotalPreviousYearQuestions() + "," + DatabaseUtils.sqlEscapeString(contact.getAttemptedMCQQuestions()) + "," + DatabaseUtils.sqlEscapeString(contact.getAttemptedPreviousYearQuestions()) + "," + contact.getStatus() + "," + DatabaseUtils.sqlEscapeString(contact.getPaperDate()) + "," + contact.getIsOnline() + "," + contact.getPreviousYearStatus() + "," + DatabaseUtils.sqlEscapeString(contact.getPreviousYearPaperDate()) + "," + contact.getPrevQuesOnline() + "," + DatabaseUtils.sqlEscapeString(contact.getBookMarkQuestionText()) + "," + contact.getBookMarkQuestions() + "," + DatabaseUtils.sqlEscapeString(contact.getIncorrectText()) + "," + contact.getIncorrectQuestions() + "," + DatabaseUtils.sqlEscapeString(contact.getMessage()) + ")";

            String updateQuery = "";
            // Both statements are built before the database is fetched. A non-numeric attempted
            // count therefore throws here, and nothing is written.
            if (Integer.parseInt(contact.getAttemptedMCQQuestions()) == 0) {
                updateQuery = "Update " + mcqTabValuesTableName + " set isActive = 0 where id = " + contact.getSubTopicID();
            } else if (contact.getAttemptedMCQQuestions().equals(contact.getTotalMCQQuestions())) {
                updateQuery = "Update " + mcqTabValuesTableName + " set isActive = 100 where id = " + contact.getSubTopicID();
            } else {
                updateQuery = "Update " + mcqTabValuesTableName + " set isActive = 50 where id = " + contact.getSubTopicID();
            }
            DataProvider provider = new DataProvider();
            SQLiteDatabase db = provider.getDataBaseManager();
            db.execSQL(insertQuery);
            db.execSQL(updateQuery);
        } catch (Exception e) {
        }
    }

    /**
     * Stores a new attempted previous-year value for one topic through the caller's helper. The
     * update runs in its own transaction, which commits because setTransactionSuccessful comes
     * before endTransaction. Nothing here catches exceptions, so they reach the caller.
     */
    public void updateMCQStartPreviousYearNo(int subTopicId, SQLiteOpenHelper dbHelper, String totalPreviousYearQuestions) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        db.execSQL("update mcqTabValuesHTML set attemptedPreviousYearQuestions = ? where subTopicID = " + subTopicId, new Object[]{totalPreviousYearQuestions});
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Saves the previous-year HTML and its attempted count in one update and leaves the other
     * progress columns unchanged. A topic with no row is not created.
     */
    public void updateMCQStartPreviousYearAll(int subTopicId, McqStart contact) {
        try {
            DataProvider provider = new DataProvider();
            SQLiteDatabase db = provider.getDataBaseManager();
            String previousYearHTML = contact.getPreviousYearHtml();
            ContentValues values = new ContentValues();
            values.put("previousYearHTML", previousYearHTML);
            values.put("attemptedPreviousYearQuestions", contact.getAttemptedPreviousYearQuestions());
            db.update("mcqTabValuesHTML", values, "subTopicID = " + subTopicId, null);
        } catch (Exception e) {

        }
    }

    /**
     * Summarises a topic's progress from its stored row. It returns 0 when there is no row or
     * nothing has been attempted, 1 when the attempted count equals the total, and 2 otherwise.
     * Example: 5 of 20 gives 2, and 20 of 20 gives 1. These results line up with insertMcq's
     * isActive values 0, 100 and 50. If several rows match, the last one decides.
     */
    public int getCurrentMcqStatus(SQLiteOpenHelper dbHelper, int subTopicId) {
        int result = 0;
        try {
            String selectQuery = "SELECT  attemptedMCQQuestions,totalMCQQuestions FROM mcqTabValuesHTML where subTopicID= " + subTopicId;
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    result = cursor.getInt(0);
                    if (result != 0) {
                        result = 2;
                        if (cursor.getInt(0) == cursor.getInt(1)) {
                            result = 1;
                        }
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();

        } catch (Exception e) {

        }
        return result;
    }

    /**
     * Saves the question-bank HTML and its attempted count in one update and leaves the other
     * progress columns unchanged. A topic with no row is not created.
     */
    public void updateMcqStartCurrentYear(int subTopicId, McqStart contact) {
        try {
            DataProvider provider = new DataProvider();
            SQLiteDatabase db = provider.getDataBaseManager();
            String htmlContent = contact.getHtmlContent();
            ContentValues values = new ContentValues();
            values.put("htmlContent", htmlContent);
            values.put("attemptedMCQQuestions", contact.getAttemptedMCQQuestions());
            db.update("mcqTabValuesHTML", values, "subTopicID = " + subTopicId, null);

        } catch (Exception e) {

        }
    }

    /**
     * Like updateMCQStartPreviousYearNo, but for the question-bank attempted count. It uses the
     * same committed single-statement transaction and lets exceptions reach the caller.
     */
    public void updateMCQStartQuesBankNo(int subTopicId, SQLiteOpenHelper dbHelper, String totalMCQQuestions) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        db.execSQL("update mcqTabValuesHTML set attemptedMCQQuestions = ? where subTopicID = " + subTopicId, new Object[]{totalMCQQuestions});
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Loads a topic's progress row, or returns null when none exists. Columns 1 to 17 are read by
     * position in the same order as insertMcq's column list after subTopicID, and the subTopicID
     * comes from the argument. The two totals are turned into strings.
     */
    public McqStart getMcqStart(int subTopicId) {
        McqStart contact = null;
        try {
            String selectQuery = "SELECT  * FROM mcqTabValuesHTML where subTopicID= " + subTopicId;
            DataProvider provider = new DataProvider();
            SQLiteDatabase db = provider.getDataBaseManager();
            Cursor cursor = db.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    contact = new McqStart();
                    contact.setSubTopicID(subTopicId);
                    contact.setHtmlContent(cursor.getString(1));
                    contact.setPreviousYearHtml(cursor.getString(2));
                    contact.setTotalMCQQuestions(cursor.getInt(3) + "");
                    contact.setTotalPreviousYearQuestions(cursor.getInt(4) + "");
                    contact.setAttemptedMCQQuestions(cursor.getString(5));
                    contact.setAttemptedPreviousYearQuestions(cursor.getString(6));
                    contact.setStatus(cursor.getInt(7));
                    contact.setPaperDate(cursor.getString(8));
                    contact.setIsOnline(cursor.getInt(9));
                    contact.setPreviousYearStatus(cursor.getInt(10));
                    contact.setPreviousYearPaperDate(cursor.getString(11));
                    contact.setPrevQuesOnline(cursor.getInt(12));
                    contact.setBookMarkQuestionText(cursor.getString(13));
                    contact.setBookMarkQuestions(cursor.getInt(14));
                    contact.setIncorrectText(cursor.getString(15));
                    contact.setIncorrectQuestions(cursor.getInt(16));
                    contact.setMessage(cursor.getString(17));

                } while (cursor.moveToNext());
            }
            cursor.close();

        } catch (Exception e) {

        }
        return contact;
    }

    /**
     * Returns the downloads as one flat list from the caller's database: items with a download row
     * in orderShow order, then faculty videos whose cdn the item join did not produce. Unlike
     * getDownloadedVideosWid, there is no heading grouping and callApiVideoDownload is left
     * unchanged.
     */
    public ArrayList<McqTabValues> getDownloadedVidoes(SQLiteDatabase db) {
        ArrayList<McqTabValues> contactList = new ArrayList<>();
        HashMap<String, String> forChecking = new HashMap<>();
        try {

            // GROUP BY b.cdn gives one row per downloaded cdn. Positions 0 to 23 span both joined
            // tables, as in getDownloadedVideosWid.
            String selectQuery = "SELECT * from " + mcqTabValuesTableName + " a inner join videoDownloadTable b on a.statusText=b.cdn GROUP BY b.cdn ORDER BY a.orderSHOW ASC , null";
            Cursor cursor = db.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    McqTabValues contact = new McqTabValues();
                    contact.setId(cursor.getInt(0));
                    contact.setName(cursor.getString(1));
                    contact.setImage(cursor.getString(2));
                    contact.setSubjectId(cursor.getInt(3));
                    contact.setTopicName(cursor.getString(4));
                    contact.setStatus(cursor.getInt(6));
                    contact.setStatusText(cursor.getString(7));
                    contact.setDuration(cursor.getString(8));
                    contact.setOrderShow(cursor.getInt(9));
                    contact.setIsActive(cursor.getInt(10));
                    contact.setFunction(cursor.getString(11));
                    contact.setIsOnline(cursor.getInt(12));
                    contact.setPrevQuesOnline(cursor.getInt(13));
                    contact.setPaperDate(cursor.getString(14));
                    if (cursor.getInt(17) == 1) {
                        contact.setDownloadStatus(1);
                    } else {
                        contact.setDownloadStatus(cursor.getInt(17));
                    }
                    if(cursor.getInt(22)==1){
                        contact.setFromPreviousDown(1);
                    }else{
                        contact.setFromPreviousDown(0);
                    }
                    if (cursor.getInt(21) == 1) {
                        contact.setAws(1);
                    } else {
                        contact.setAws(0);
                    }
                    if(cursor.getString(23)==null||cursor.getString(23).equals("")){
                        contact.setUrlEncPath("");
                    }else{
                        contact.setUrlEncPath(cursor.getString(23));
                    }
                    contactList.add(contact);
                    forChecking.put(contact.getStatusText(), "");
                } while (cursor.moveToNext());
            }
            cursor.close();
            Cursor cursor1 = db.rawQuery("SELECT a.name,a.subject,a.image,b.downloadStatus from facultyDisplay a inner join videoDownloadTable b on a.name=b.cdn  ", null);
            if (cursor1.moveToFirst())
                do {
                    McqTabValues contact = new McqTabValues();
                    contact.setName(cursor1.getString(1)+".::.5.0");
                    contact.setStatusText(cursor1.getString(0));
                    contact.setTopicName(cursor1.getString(2));
                    // Here a faculty video's status is either 1 or 2, with every other stored
                    // value becoming 2. getDownloadedVideosWid keeps the raw value instead.
                    if (cursor1.getInt(3) == 1) {
                        contact.setDownloadStatus(1);
                    } else {
                        contact.setDownloadStatus(2);
                    }
                    contact.setFromPreviousDown(1);
                    // forChecking is not updated in this pass, so two faculty rows with the same
                    // cdn both appear in the list.
                    if(!forChecking.containsKey(contact.getStatusText()))
                        contactList.add(contact);
                }
                while (cursor1.moveToNext());
            cursor1.close();
        } catch (Exception e) {

        }
        return contactList;
    }

    /**
     * Returns up to ten items stored after the given one, for the same language. The first query
     * finds the item's rowId; if several rows match the last one wins, and no match leaves 0 and
     * returns an empty list. Only NumberFormatException is caught, so other failures reach the
     * caller.
     */
    public ArrayList<McqTabValues> getUpNext(String id, int language) {
        ArrayList<McqTabValues> contactList = new ArrayList<>();
        try {
            String rowIDQuery = "";
            if (language == 2) {
                rowIDQuery = "SELECT rowId,subjectID from " + mcqTabValuesTableName + " where id=? and name like '%Hinglish%'";
            } else {
                rowIDQuery = "SELECT rowId,subjectID from " + mcqTabValuesTableName + " where id=? and name like '%English%'";
            }
            DataProvider provider = new DataProvider();
            SQLiteDatabase db = provider.getDataBaseManager();
            Cursor cursor = db.rawQuery(rowIDQuery, new String[]{id});
            int rowID = 0;
            if (cursor.moveToFirst()) {
                do {
                    rowID = cursor.getInt(0);
                } while (cursor.moveToNext());
            }
            cursor.close();
            if (rowID != 0) {
                String selectQuery = "";
                if (language == 2) {
                    // Takes rows with a larger rowId and the same language marker. There is no
                    // subject condition and no ORDER BY, so items from other subjects can appear.
                    // There is no join, so the download fields stay at their defaults.
                    selectQuery = "SELECT * from " + mcqTabValuesTableName + " where rowId > " + rowID + " and name like '%Hinglish%' limit 10";
                } else {
                    selectQuery = "SELECT * from " + mcqTabValuesTableName + " where rowId > " + rowID + " and name like '%English%' limit 10";
                }
                Cursor cursor1 = db.rawQuery(selectQuery, null);
                if (cursor1.moveToFirst()) {
                    do {
                        McqTabValues contact = new McqTabValues();
                        contact.setId(cursor1.getInt(0));
                        contact.setName(cursor1.getString(1));
                        contact.setImage(cursor1.getString(2));
                        contact.setSubjectId(cursor1.getInt(3));
                        contact.setTopicName(cursor1.getString(4));
                        contact.setStatus(cursor1.getInt(6));
                        contact.setStatusText(cursor1.getString(7));
                        contact.setDuration(cursor1.getString(8));
                        contact.setOrderShow(cursor1.getInt(9));
                        contact.setIsActive(cursor1.getInt(10));
                        contact.setFunction(cursor1.getString(11));
                        contact.setIsOnline(cursor1.getInt(12));
                        contact.setPrevQuesOnline(cursor1.getInt(13));
                        contact.setPaperDate(cursor1.getString(14));
                        contactList.add(contact);
                    } while (cursor1.moveToNext());
                }
                cursor1.close();
            }

        } catch (NumberFormatException ne) {

        }
        return contactList;
    }

    /**
     * Replaces the value stored under an id by deleting any row with that id and then inserting a
     * new one. There is no try, so a failure reaches the caller, possibly after the delete has
     * already run.
     */
    public void insertDetailString(String detailString, int id) {
        DataProvider provider = new DataProvider();
        SQLiteDatabase db = provider.getDataBaseManager();
        db.execSQL("delete from extraValues where id = " + id);
        ContentValues value = new ContentValues();
        value.put("id", id);
        value.put("value", detailString);
        db.insert("extraValues", null, value);

    }

    /**
     * Returns the value stored under the id, or an empty string when none is stored or the query
     * fails. If several rows share the id, the last one read wins.
     */
    public String getDetailString(int id) {
        String selectQuery = "SELECT  value FROM extraValues where id= " + id;
        String result = "";
        try {
            DataProvider provider = new DataProvider();
            SQLiteDatabase db = provider.getDataBaseManager();
            Cursor cursor = db.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    result = cursor.getString(0);
                } while (cursor.moveToNext());
            }
            cursor.close();

        } catch (Exception e) {

        }
        return result;
    }

}
