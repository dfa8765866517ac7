/*
 * Keeps a test paper's result analysis and its question solutions in a local SQLite database,
 * keyed by paper id. Each writer first deletes the paper's existing rows and then inserts fresh
 * ones, so writing the same paper again replaces its data rather than adding to it; some inserts
 * are complete SQL strings carried on the model objects. Readers rebuild model objects from
 * cursors, partly by fixed column position, so they depend on the tables' column order. The
 * solution readers only run while the shared static Analysis.insertSol is 0, which insertSolution
 * sets, and getFilterd also rebuilds the shared Constant.quesList string. Every method catches and
 * discards any exception, returning an empty, partial or null result instead.
 */
package com.obvelia.medical.obvelia.DatabaseOperations;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.Constant.DatabaseCreateFile;
import com.obvelia.medical.obvelia.model.LeaderBoard;
import com.obvelia.medical.obvelia.model.OverallAnalysis;
import com.obvelia.medical.obvelia.model.RankAnalysisTable;
import com.obvelia.medical.obvelia.model.Solution;
import com.obvelia.medical.obvelia.model.SolutionSubjects;
import com.obvelia.medical.obvelia.model.SubjectWiseAnalysis;
import com.obvelia.medical.obvelia.testSeries.Analysis;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class DataHandlerAnalysis {




    /**
     * Table names that are joined into the SQL text below, so each value must match the name of an
     * existing table exactly.
     */
    public String overallAnalysisTableName="overAllAnalysisTableNameNew";
    public String solutionTestTable="solutionsTest";
    public String solutionSubjectTable="solutionSubjectTable";
    /**
     * Only cleared by insertOverAllAnalysis; no method here reads it back.
     */
    public String chartData="chartDataAnalysis";
    public String subjectQuestionsAnalysis="subjectQuestionsAnalysis";
    public String rankAnalysisTable="rankAnalysisTable";
    /**
     * getSubjectWiseAnalysis writes this table name as a literal instead of using the field, so
     * renaming it here does not change that query.
     */
    public String subjectWiseRank="subjectWiseRank";
    public String  chartDataTitles="chartDataTitles";
    public String chartDataTitleValues="chartDataTitleValues";
    public String leaderBoardAnalysis="leaderBoardAnalysis";


    /**
     * Replaces a paper's overall analysis in one transaction. It clears the paper's rows from six
     * tables, inserts the overall row, and then runs up to four caller-built insert statements. If
     * any step throws, setTransactionSuccessful is never reached and endTransaction rolls back the
     * deletes as well, so the old data survives. subjectQuestionsAnalysis and subjectWiseRank are
     * not cleared here; insertSubjetWiseAnalysis handles those.
     */
    public void insertOverAllAnalysis(OverallAnalysis analysis){
        try{
            SQLiteDatabase db=new DataProvider().getDataBaseManager();
            DatabaseCreateFile dbObj=new DatabaseCreateFile();
            db.beginTransaction();
            try{

            // The first delete takes its column from element 0 of overallAnalysisTableNameKeys and
            // the other five from element 0 of subjectWiseAnalysisTableNameKeys. All six are bound
            // to the same paper id.
            String drop=" delete from "+overallAnalysisTableName+" where "+dbObj.overallAnalysisTableNameKeys[0]+"=?";
            String drop2=" delete from "+chartData+" where "+dbObj.subjectWiseAnalysisTableNameKeys[0]+"=?";
            String drop3=" delete from "+rankAnalysisTable+" where "+dbObj.subjectWiseAnalysisTableNameKeys[0]+"=?";
            String drop4=" delete from "+leaderBoardAnalysis+" where "+dbObj.subjectWiseAnalysisTableNameKeys[0]+"=?";
            String drop5=" delete from "+chartDataTitles+" where "+dbObj.subjectWiseAnalysisTableNameKeys[0]+"=?";
            String drop6=" delete from "+chartDataTitleValues+" where "+dbObj.subjectWiseAnalysisTableNameKeys[0]+"=?";
            // A single argument array is shared by all six deletes, since each has exactly one
            // placeholder.
            Object[] paperArgs=new Object[]{analysis.getPaperId()};
            db.execSQL(drop, paperArgs);
            db.execSQL(drop2, paperArgs);
            db.execSQL(drop3, paperArgs);
            db.execSQL(drop4, paperArgs);
            db.execSQL(drop5, paperArgs);
            db.execSQL(drop6, paperArgs);
            // getOverallAnalysis reads this row back by position, with marks at 1 through
            // timeTaken at 12. The key order used here must therefore match the table's column
            // order. For example, key[1] is read back as marks obtained from column 1.
            ContentValues contentValues = new ContentValues();
            contentValues.put(dbObj.overallAnalysisTableNameKeys[0], analysis.getPaperId());
            contentValues.put(dbObj.overallAnalysisTableNameKeys[1], analysis.getMarksObtained());
            contentValues.put(dbObj.overallAnalysisTableNameKeys[2], analysis.getTotalMarks());
            contentValues.put(dbObj.overallAnalysisTableNameKeys[3], analysis.getMyPercentageMarks());
            contentValues.put(dbObj.overallAnalysisTableNameKeys[4], analysis.getMyRank());
            contentValues.put(dbObj.overallAnalysisTableNameKeys[5], analysis.getTotalTestTakers());
            contentValues.put(dbObj.overallAnalysisTableNameKeys[6], analysis.getMyPercentile());
            contentValues.put(dbObj.overallAnalysisTableNameKeys[7], analysis.getTopperMarks());
            contentValues.put(dbObj.overallAnalysisTableNameKeys[8], analysis.getAccuracy());
            contentValues.put(dbObj.overallAnalysisTableNameKeys[9], analysis.getTotalAttempted());
            contentValues.put(dbObj.overallAnalysisTableNameKeys[10], analysis.getGuessed());
            // The status is stored as text. getOverallAnalysis turns it back into a number with
            // Integer.parseInt, so it must stay a plain integer string.
            contentValues.put("status", analysis.getStatus()+"");
            contentValues.put("timeTaken", analysis.getTimeTaken());
            // insertOrThrow throws when the insert fails, for example on a constraint conflict.
            // That skips the commit and undoes the six deletes above.
            db.insertOrThrow(overallAnalysisTableName, null, contentValues);
            // Each of these four strings is a whole SQL statement built by the caller and run as
            // given. A null or empty string is skipped, which leaves that table with no rows for
            // the paper after the deletes.
            if(analysis.getInsertRankString()!=null && !analysis.getInsertRankString().equals(""))
                db.execSQL(analysis.getInsertRankString());
            if(analysis.getInsertLeaderString()!=null && !analysis.getInsertLeaderString().equals(""))
                db.execSQL(analysis.getInsertLeaderString());
            if(analysis.getInsertChartDataTitle()!=null && !analysis.getInsertChartDataTitle().equals(""))
                db.execSQL(analysis.getInsertChartDataTitle());
            if(analysis.getInsertChartDataTitleValues()!=null && !analysis.getInsertChartDataTitleValues().equals(""))
                db.execSQL(analysis.getInsertChartDataTitleValues());
            // Only when this line is reached does endTransaction commit. Any earlier exception
            // makes it roll back.
            db.setTransactionSuccessful();
            }finally{
                db.endTransaction();
            }
        }catch (Exception e){
        }

    }

    /**
     * Rewrites a paper's subject-wise rows with one multi-row INSERT. The deletes run only when
     * the list has at least one element. A null or empty list changes nothing and leaves the
     * existing rows in place. The delete also clears subjectQuestionsAnalysis for the paper,
     * although nothing is inserted there.
     */
    public void insertSubjetWiseAnalysis(ArrayList<SubjectWiseAnalysis> analysesList,String id){
        try{
            String del=" delete from "+subjectWiseRank+" where paperId = ?";
            String del1=" delete from "+subjectQuestionsAnalysis+" where paperId = ?";
            String insertQuery="";
            // The header is added only for a non-empty list. This keeps insertQuery as "" for an
            // empty list, and the check further down relies on that to skip the database work.
            if(analysesList!=null && analysesList.size()>0)
                insertQuery="INSERT INTO "+subjectWiseRank+"(paperId,id,name,image,correct,incorrect,guessed,marks,totalMarks,percentage,label,timeTaken) values ";
            if(analysesList!=null){
                for (int k=0;k<analysesList.size();k++){
                    SubjectWiseAnalysis subjectWiseAnalysis=analysesList.get(k);
                    // Each tuple ends with a comma. Two subjects produce "... values (r1),(r2),"
                    // and the final comma is cut off before the statement runs. The subject id is
                    // written raw as a number, totalMarks is wrapped in single quotes, and the
                    // other text values go through sqlEscapeString.
                    insertQuery=insertQuery+"("+ DatabaseUtils.sqlEscapeString(id) +","+subjectWiseAnalysis.getId()+","+DatabaseUtils.sqlEscapeString(subjectWiseAnalysis.getName())+","+DatabaseUtils.sqlEscapeString(subjectWiseAnalysis.getImage())+","+DatabaseUtils.sqlEscapeString(subjectWiseAnalysis.getCorrect())+","+DatabaseUtils.sqlEscapeString(subjectWiseAnalysis.getIncorrect())+","+DatabaseUtils.sqlEscapeString(subjectWiseAnalysis.getGuessed())+","+DatabaseUtils.sqlEscapeString(subjectWiseAnalysis.getMarks())+","+"'"+subjectWiseAnalysis.getTotalmarks()+"',"+DatabaseUtils.sqlEscapeString(subjectWiseAnalysis.getPercentage())+","+DatabaseUtils.sqlEscapeString(subjectWiseAnalysis.getLabel())+","+DatabaseUtils.sqlEscapeString(subjectWiseAnalysis.getTimeTaken())+"),";
                }
                SQLiteDatabase db=new DataProvider().getDataBaseManager();
                if(!insertQuery.equals("")){
                    // Cuts the trailing comma left by the last tuple so the VALUES list is valid
                    // SQL.
                    insertQuery=insertQuery.substring(0,insertQuery.length()-1);
                    // Deleting and inserting share one transaction, so a failed insert restores
                    // the previous rows for the paper.
                    db.beginTransaction();
                    try{
                    db.execSQL(del, new Object[]{id});
                    db.execSQL(del1, new Object[]{id});
                    db.execSQL(insertQuery);
                    db.setTransactionSuccessful();
                    }finally{
                        db.endTransaction();
                    }
                }
            }

        }catch (Exception e){
        }
    }

    /**
     * Builds the overall analysis for a paper from three tables. It returns null when the paper
     * has no overall row or when the first read fails. If several rows match, a new object is made
     * for each one, so the last row wins.
     */
    public OverallAnalysis getOverallAnalysis(String paperId){
        OverallAnalysis analysis=null;
        try{
            String selectQuery = "SELECT  * FROM " + overallAnalysisTableName+" where paperId =?";
            String selectQuery2 = "SELECT  * FROM " + rankAnalysisTable+" where paperId =?";
            String selectQuery3 = "SELECT  * FROM " + leaderBoardAnalysis+" where paperId =?";
            // The two chart queries are never executed here. They are stored on the result as
            // SELECT text with the paper id written into the SQL.
            String selectQuery4 = "SELECT  * FROM " + chartDataTitles+" where paperId ='"+paperId+"'";
            String selectQuery5 = "SELECT  * FROM " + chartDataTitleValues+" where paperId ='"+paperId+"'";
            SQLiteDatabase db = new DataProvider().getDataBaseManager();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{paperId});
            if (cursor.moveToFirst()) {
                do {
                    analysis=new OverallAnalysis();
                    analysis.setInsertChartDataTitle(selectQuery4);
                    analysis.setInsertChartDataTitleValues(selectQuery5);
                    analysis.setPaperId(paperId);
                    analysis.setMarksObtained(cursor.getString(1));
                    analysis.setTotalMarks(cursor.getString(2));
                    analysis.setMyPercentageMarks(cursor.getString(3));
                    analysis.setMyRank(cursor.getString(4));
                    analysis.setTotalTestTakers(cursor.getString(5));
                    analysis.setMyPercentile(cursor.getString(6));
                    analysis.setTopperMarks(cursor.getString(7));
                    analysis.setAccuracy(cursor.getString(8));
                    analysis.setTotalAttempted(cursor.getString(9));
                    analysis.setGuessed(cursor.getString(10));
                    // Integer.parseInt throws on a null or non-numeric status. The catch then
                    // returns the object with only the fields set before this line.
                    analysis.setStatus(Integer.parseInt( cursor.getString(11)));
                    analysis.setTimeTaken(cursor.getString(12));
                } while (cursor.moveToNext());
            }
            cursor.close();
            Cursor cursor2 = db.rawQuery(selectQuery2, new String[]{paperId});
            // Rank rows are keyed by their integer percentage column. Two rows with the same
            // percentage, such as two rows at 90, keep only the later one.
            HashMap<Integer,RankAnalysisTable> rankAnalysisTableHashMap=new HashMap<>();
            if (cursor2.moveToFirst()) {
                do {
                    RankAnalysisTable ob=new RankAnalysisTable();
                    ob.setPercentage(cursor2.getInt(1));
                    ob.setRank(cursor2.getString(2));
                    ob.setMarks(cursor2.getString(3));
                    ob.setCorrect(cursor2.getString(4));
                    ob.setIncorrect(cursor2.getString(5));
                    rankAnalysisTableHashMap.put(ob.getPercentage(),ob);
                } while (cursor2.moveToNext());
            }
            cursor2.close();
            // When no overall row matched, analysis is still null here. The exception this raises
            // is caught and the method returns null without reading the leaderboard.
            analysis.setRankAnalysisTableHashMap(rankAnalysisTableHashMap);
            Cursor cursor3 = db.rawQuery(selectQuery3, new String[]{paperId});
            ArrayList<LeaderBoard> leaderBoardList=new ArrayList<>();
            if (cursor3 != null) {
                // On an empty cursor, moveToFirst fails and isAfterLast is already true. The loop
                // then never runs and an empty leaderboard list is set.
                cursor3.moveToFirst();

                while (!cursor3.isAfterLast()) {

                    LeaderBoard b=new LeaderBoard();
                    // Leaderboard fields are looked up by column name, so they do not depend on
                    // the table's column order.
                    b.setRank(cursor3.getInt(cursor3.getColumnIndex("rank")));
                    b.setName(cursor3.getString(cursor3.getColumnIndex("name")));
                    b.setScore(cursor3.getInt(cursor3.getColumnIndex("score")));
                    b.setAttempted(cursor3.getInt(cursor3.getColumnIndex("attempted")));
                    b.setTotalScore(cursor3.getInt(cursor3.getColumnIndex("totalScore")));
                    b.setImage(cursor3.getString(cursor3.getColumnIndex("image")));
                    leaderBoardList.add(b);
                    cursor3.moveToNext();
                }
                cursor3.close();
                analysis.setLeaderBoard(leaderBoardList);
            }

        }catch (Exception e){
        }
        return analysis;
    }

    /**
     * Reads every subject row for a paper by column name and returns them keyed by subject id. A
     * repeated id keeps only the last row read. It returns an empty map when there are no rows or
     * the read fails. The rank and totalRank columns are read here, but insertSubjetWiseAnalysis
     * does not write them.
     */
    public HashMap<Integer,SubjectWiseAnalysis> getSubjectWiseAnalysis(String paperId){
        HashMap<Integer,SubjectWiseAnalysis> list=new HashMap<>();
        try{
            String selectQuery = "SELECT * FROM subjectWiseRank where paperId =?";
            SQLiteDatabase db = new DataProvider().getDataBaseManager();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{paperId});
            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    SubjectWiseAnalysis subjectWiseAnalysis= new SubjectWiseAnalysis();
                    subjectWiseAnalysis.setPaperId(paperId);
                    subjectWiseAnalysis.setId(cursor.getInt(cursor.getColumnIndex("id")));
                    subjectWiseAnalysis.setName(cursor.getString(cursor.getColumnIndex("name")));
                    subjectWiseAnalysis.setMarks(cursor.getString(cursor.getColumnIndex("marks")));
                    subjectWiseAnalysis.setTotalmarks(cursor.getInt(cursor.getColumnIndex("totalMarks")));
                    subjectWiseAnalysis.setRank(cursor.getInt(cursor.getColumnIndex("rank")));
                    subjectWiseAnalysis.setTotalRank(cursor.getInt(cursor.getColumnIndex("totalRank")));
                    subjectWiseAnalysis.setCorrect(cursor.getString(cursor.getColumnIndex("correct")));
                    subjectWiseAnalysis.setIncorrect(cursor.getString(cursor.getColumnIndex("incorrect")));
                    subjectWiseAnalysis.setGuessed(cursor.getString(cursor.getColumnIndex("guessed")));
                    subjectWiseAnalysis.setPercentage(cursor.getString(cursor.getColumnIndex("percentage")));
                    subjectWiseAnalysis.setLabel(cursor.getString(cursor.getColumnIndex("label")));
                    subjectWiseAnalysis.setTimeTaken(cursor.getString(cursor.getColumnIndex("timeTaken")));
                    list.put(subjectWiseAnalysis.getId(),subjectWiseAnalysis);
                    cursor.moveToNext();
                }
                cursor.close();
            }
        }catch (Exception e){
        }
        return list;
    }

    /**
     * Returns a paper's subject rows whose label, upper-cased by SQLite, equals the label argument
     * exactly. The argument is not upper-cased here, so the caller must pass it in upper case. For
     * example, a stored "Weak" matches "WEAK" but not "Weak". Results are keyed by subject id.
     */
    public HashMap<Integer,SubjectWiseAnalysis>  getFilteredSubjectWiseAnalysis(String paperId, String label){
        HashMap<Integer,SubjectWiseAnalysis> hashMap=new HashMap<>();
        try{
            String selectQuery = "SELECT  * FROM " + subjectWiseRank+" where paperId =? and upper(label) =?";
            SQLiteDatabase db = new DataProvider().getDataBaseManager();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{paperId, label});
            if (cursor.moveToFirst()) {
                do {
                    SubjectWiseAnalysis subjectWiseAnalysis=new SubjectWiseAnalysis();
                    subjectWiseAnalysis.setPaperId(paperId);
                    // id through totalRank are taken from positions 2 to 7, while the later fields
                    // are looked up by name. Only the positional reads break if the table's column
                    // order changes.
                    subjectWiseAnalysis.setId(cursor.getInt(2));
                    subjectWiseAnalysis.setName(cursor.getString(3));
                    subjectWiseAnalysis.setMarks(cursor.getString(4));
                    subjectWiseAnalysis.setTotalmarks(cursor.getInt(5));
                    subjectWiseAnalysis.setRank(cursor.getInt(6));
                    subjectWiseAnalysis.setTotalRank(cursor.getInt(7));
                    subjectWiseAnalysis.setCorrect(cursor.getString(cursor.getColumnIndex("correct")));
                    subjectWiseAnalysis.setIncorrect(cursor.getString(cursor.getColumnIndex("incorrect")));
                    subjectWiseAnalysis.setGuessed(cursor.getString(cursor.getColumnIndex("guessed")));
                    subjectWiseAnalysis.setPercentage(cursor.getString(cursor.getColumnIndex("percentage")));
                    subjectWiseAnalysis.setLabel(cursor.getString(cursor.getColumnIndex("label")));
                    subjectWiseAnalysis.setTimeTaken(cursor.getString(cursor.getColumnIndex("timeTaken")));
                    hashMap.put(subjectWiseAnalysis.getId(),subjectWiseAnalysis);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }catch (Exception e){
        }
        return hashMap;
    }

    /**
     * Replaces a paper's stored solutions with the caller's prebuilt INSERT statement. There is no
     * transaction, so if the insert throws, the delete has already happened. Analysis.insertSol is
     * then left unchanged. The method returns 1 even when something failed.
     */
    public int insertSolution(String insertQuery,String paperId) {
        try{
            SQLiteDatabase db=new DataProvider().getDataBaseManager();
            String delQuery="delete from "+solutionTestTable+" where paperId =?";
            db.execSQL(delQuery, new Object[]{paperId});
            if(!insertQuery.equals(""))
                db.execSQL(insertQuery);
            // getSolutions and getFilterd read the table only while this flag is 0. Resetting it
            // after a successful insert lets them load the new rows.
            Analysis.insertSol=0;
        }catch (Exception e){
        }
        return 1;
    }

    /**
     * Saves the given HTML for one question of a paper and then flips that question's bookmark
     * flag. Calling it twice therefore leaves the bookmark where it started.
     */
    public void updateSolutionInfo(Solution solution,Context context,String html1){
        try{
            SQLiteDatabase db = new DataProvider().getDataBaseManager();
            ContentValues cv = new ContentValues();
            cv.put("html",html1);
            // The question id is placed in the WHERE text as a number, and only the paper id is
            // bound as an argument.
            db.update(solutionTestTable, cv,"quesId = "+solution.getQuesId()+" and paperId = ?", new String[]{solution.getPaperId()});
            bookMarkQuestionToggle(solution.getQuesId(),solution.getPaperId());
        }catch (Exception e){
        }

    }
    /**
     * Replaces the section list for a paper. Unlike insertSubjetWiseAnalysis, the delete runs even
     * for a null or empty list, so those inputs clear the paper's sections. Each row stores the
     * item's own paper id rather than the paperId argument. The join in the solution readers only
     * finds rows whose stored id equals the requested paper.
     */
    public void insertSubject(ArrayList<SolutionSubjects> solutionSubjectsList,String paperId){
        try{
            String strSQL="";
            SQLiteDatabase db = new DataProvider().getDataBaseManager();
            String del="delete from "+solutionSubjectTable+" where paperID =?";
            db.execSQL(del, new Object[]{paperId});
            if(solutionSubjectsList!=null){
                if(solutionSubjectsList.size()>0)
                    strSQL="INSERT  INTO "+solutionSubjectTable+"(sectionId,sectionName,paperID) values";
                for (int i=0;i<solutionSubjectsList.size();i++){
                    strSQL=strSQL+"("+solutionSubjectsList.get(i).getSectionID()+","+DatabaseUtils.sqlEscapeString(solutionSubjectsList.get(i).getSectionName())+"," +DatabaseUtils.sqlEscapeString(solutionSubjectsList.get(i).getPaperID())+"),";
                }
            }

            // Cuts the trailing comma left by the last "(...)," tuple before running the
            // statement.
            if(!strSQL.equals(""))
                db.execSQL(strSQL.substring(0,strSQL.length()-1));
        }catch (Exception e){
        }

    }
    /**
     * Loads a paper's active solutions joined to their sections, in orderShow order, and groups
     * them under the keys "all", "correct", "wrong", "unattempted" and "guessed". The map stays
     * empty when Analysis.insertSol is not 0, when no rows match, or when any row fails to parse.
     * All five lists are put in only after the whole cursor has been read.
     */
    public HashMap<String,ArrayList<Solution>> getSolutions(String paperId){
        HashMap<String,ArrayList<Solution>> solutionHashMap=new HashMap<>();
        try{
            if(Analysis.insertSol==0){
                SQLiteDatabase db = new DataProvider().getDataBaseManager();
                String selectQuery = "SELECT  * FROM " + solutionTestTable+" a inner join "+solutionSubjectTable+" b on a.sectionId=b.sectionId where a.paperId =? and a.isActive = 1 and b.paperId =? order by a.orderShow";
                Cursor cursor = db.rawQuery(selectQuery, new String[]{paperId, paperId});
                boolean flag=false;
                ArrayList<Solution> allSolutionList=new ArrayList<>();
                ArrayList<Solution> correctSolutionList=new ArrayList<>();
                ArrayList<Solution> wrongSolutionList=new ArrayList<>();
                ArrayList<Solution> notAttemptedQuestions=new ArrayList<>();
                ArrayList<Solution> guessedQuestions=new ArrayList<>();
                if (cursor.moveToFirst()) {
                    do {
                        Solution solution=new Solution();
                        // The positions assume the solutions table fills columns 0 to 11 of the
                        // joined row. The section table's sectionId then lands at 12 and its
                        // sectionName at 13.
                        solution.setSectionId(cursor.getInt(0));
                        solution.setPaperId(cursor.getString(1));
                        solution.setQuesText(cursor.getString(11));
                        solution.setQuesId(cursor.getInt(2));
                        solution.setAnswer(cursor.getString(3));
                        solution.setMarkedAns(cursor.getInt(4));
                        solution.setIsBookMarked(cursor.getInt(5));
                        solution.setIsMistake(cursor.getInt(6));
                        solution.setOrderShow(cursor.getInt(7));
                        solution.setIsActive(cursor.getInt(8));
                        solution.setIsGuessed(cursor.getInt(9));
                        solution.setHtml(cursor.getString(10));
                        solution.setSectionName(cursor.getString(13));
                        // The answer column is text and is parsed as an integer. A non-numeric
                        // answer throws and empties the whole result. Take an answer of "3":
                        // marked 3 counts as correct, marked 0 as unattempted, and marked 2 as
                        // wrong. An answer of "0" with marked 0 counts as correct.
                        if(Integer.parseInt(solution.getAnswer())==solution.getMarkedAns()){
                            correctSolutionList.add(solution);
                        }
                        else{
                            if(solution.getMarkedAns()==0)
                                notAttemptedQuestions.add(solution);
                            else
                                wrongSolutionList.add(solution);
                        }
                        // Guessed is checked independently of the outcome above, so one solution
                        // can appear in both "correct" and "guessed".
                        if(solution.getIsGuessed()==1){
                            guessedQuestions.add(solution);
                        }
                        allSolutionList.add(solution);
                        flag=true;
                    } while (cursor.moveToNext());
                }
                cursor.close();
                // The five keys are added only when at least one row was read, so callers can tell
                // "no solutions" from empty categories.
                if(flag){
                    solutionHashMap.put("all",allSolutionList);
                    solutionHashMap.put("correct",correctSolutionList);
                    solutionHashMap.put("wrong",wrongSolutionList);
                    solutionHashMap.put("unattempted",notAttemptedQuestions);
                    solutionHashMap.put("guessed",guessedQuestions);
                }
            }

        }catch (Exception e){
        }
        return solutionHashMap;
    }
    /**
     * Returns a paper's active solutions that match one filter ("correct", "wrong", "unattempted",
     * "guessed", or "no" for all), optionally limited to some section ids. It also rebuilds
     * Constant.quesList as a list of ten-question group numbers for the returned rows. Nothing is
     * read unless Analysis.insertSol is 0.
     */
    public ArrayList<Solution>getFilterd (String paperId,String filter,ArrayList<String> sectionIds){
        ArrayList<Solution> solutions=new ArrayList<>();
        try{
            if(Analysis.insertSol==0){
                SQLiteDatabase db = new DataProvider().getDataBaseManager();
                // s stays -1 when the filter is not one of the five strings. No case then matches
                // and the list comes back empty, although quesList is still reset.
                int s=-1;
                String sectionString= TextUtils.join(",", sectionIds);
                int count=0;
                String selectQuery="";
                ArrayList<String> queryArgs=new ArrayList<>();
                queryArgs.add(paperId);
                queryArgs.add(paperId);
                if(sectionString.equals("")){
                    selectQuery = "SELECT  * FROM " + solutionTestTable+" a inner join "+solutionSubjectTable+" b on a.sectionId=b.sectionId where a.paperId =? and  b.paperId =? and a.isActive = 1 order by a.orderShow";
                }
                else{
                    // One placeholder is made per section id, so three ids give "?,?,?". The ids
                    // are added after the two paper ids, which matches the order of the
                    // placeholders in the query.
                    String placeholders=TextUtils.join(",", Collections.nCopies(sectionIds.size(), "?"));
                    queryArgs.addAll(sectionIds);
                    selectQuery = "SELECT  * FROM " + solutionTestTable+" a inner join "+solutionSubjectTable+" b on a.sectionId=b.sectionId where a.paperId =? and a.isActive = 1 and  b.paperId =? and a.sectionId in ("+placeholders+") order by a.orderShow";
                }
                Cursor cursor = db.rawQuery(selectQuery, queryArgs.toArray(new String[0]));
                if (cursor.moveToFirst()) {
                    do {
                        Solution solution=new Solution();
                        solution.setSectionId(cursor.getInt(0));
                        solution.setPaperId(cursor.getString(1));
                        solution.setQuesText(cursor.getString(11));
                        solution.setQuesId(cursor.getInt(2));
                        solution.setAnswer(cursor.getString(3));
                        solution.setMarkedAns(cursor.getInt(4));
                        solution.setIsBookMarked(cursor.getInt(5));
                        solution.setIsMistake(cursor.getInt(6));
                        solution.setOrderShow(cursor.getInt(7));
                        solution.setIsActive(cursor.getInt(8));
                        solution.setIsGuessed(cursor.getInt(9));
                        solution.setHtml(cursor.getString(10));
                        solution.setSectionName(cursor.getString(13));
                        int orderShow=-1;
                        // On the first row only, a non-null quesList is reset to the bare
                        // separator, so each group number added later sits between separators. A
                        // null quesList stays null and is never added to. With no rows at all, the
                        // previous content is kept.
                        if(count==0){
                            if(Constant.quesList!=null){
                                Constant.quesList=".::.";
                            }
                        }
                        switch (filter){
                            case "correct":
                                s=0;
                                break;
                            case "wrong":
                                s=1;
                                break;
                            case "unattempted":
                                s=2;
                                break;
                            case "guessed":
                                s=3;
                                break;
                            case "no":
                                s=4;
                                break;
                        }
                        switch (s){
                            case 0:{
                                // Correct means the parsed answer equals the marked option, the
                                // same rule getSolutions uses.
                                if(Integer.parseInt(solution.getAnswer())==solution.getMarkedAns()){
                                    solutions.add(solution);
                                    // Turns orderShow into a group of ten where each group ends on
                                    // a multiple of ten. Positions 1 to 10 become group 0, 11 to
                                    // 20 become group 1, and 21 becomes group 2. The minus one
                                    // moves 10 and 20 back into the group they close, and position
                                    // 0 stays at 0.
                                    orderShow=solution.getOrderShow()/10;
                                    if(solution.getOrderShow()%10==0 && orderShow!=0)
                                        orderShow=orderShow-1;
                                    // Searching for the number with separators on both sides keeps
                                    // 1 and 11 apart. After groups 0 and 1 are added, the string
                                    // is ".::.0.::.1.::." and a repeated group is not added again.
                                    if(Constant.quesList!=null)
                                        if(!Constant.quesList.contains(".::."+orderShow+".::.")){
                                            Constant.quesList=Constant.quesList+orderShow+".::.";
                                        }
                                }
                                break;
                            }
                            case 1:{
                                // Wrong means an option was marked and it differs from the answer.
                                // Unmarked rows are excluded even though they also do not match.
                                if(solution.getMarkedAns()!=0 && Integer.parseInt(solution.getAnswer())!=solution.getMarkedAns()){
                                    solutions.add(solution);
                                    orderShow=solution.getOrderShow()/10;
                                    if(solution.getOrderShow()%10==0 && orderShow!=0)
                                        orderShow=orderShow-1;
                                    if(Constant.quesList!=null)
                                        if(!Constant.quesList.contains(".::."+orderShow+".::.")){
                                            Constant.quesList=Constant.quesList+orderShow+".::.";
                                        }
                                }
                                break;
                            }
                            case 2:{
                                // Unattempted means the marked option is 0, whatever the stored
                                // answer is.
                                if(solution.getMarkedAns()==0)
                                {
                                    solutions.add(solution);
                                    orderShow=solution.getOrderShow()/10;
                                    if(solution.getOrderShow()%10==0 && orderShow!=0)
                                        orderShow=orderShow-1;
                                    if(Constant.quesList!=null)
                                        if(!Constant.quesList.contains(".::."+orderShow+".::.")){
                                            Constant.quesList=Constant.quesList+orderShow+".::.";
                                        }
                                }
                                break;
                            }
                            case 3:{
                                // Guessed depends only on the flag, so a guessed row is returned
                                // whether its answer was right or wrong.
                                if(solution.getIsGuessed()==1)
                                {
                                    solutions.add(solution);
                                    orderShow=solution.getOrderShow()/10;
                                    if(solution.getOrderShow()%10==0 && orderShow!=0)
                                        orderShow=orderShow-1;
                                    if(Constant.quesList!=null)
                                        if(!Constant.quesList.contains(".::."+orderShow+".::.")){
                                            Constant.quesList=Constant.quesList+orderShow+".::.";
                                        }
                                }
                                break;
                            }
                            case 4:{
                                // The "no" filter keeps every row and still records its group
                                // number.
                                solutions.add(solution);
                                orderShow=solution.getOrderShow()/10;
                                if(solution.getOrderShow()%10==0 && orderShow!=0)
                                    orderShow=orderShow-1;
                                if(Constant.quesList!=null)
                                    if(!Constant.quesList.contains(".::."+orderShow+".::.")){
                                        Constant.quesList=Constant.quesList+orderShow+".::.";
                                    }
                                break;
                            }

                        }
                        // count only marks the first row, so that the quesList reset above happens
                        // once per call.
                        count++;
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }

        }catch (Exception e){
        }
        return solutions;
    }
    /**
     * Lists a paper's sections in the order the database returns them, reading the id and name
     * from positions 0 and 1. The paper id on each item is taken from the argument.
     */
    public ArrayList<SolutionSubjects> getSolutionSubjects(String paperId){
        ArrayList<SolutionSubjects> list=new ArrayList<>();
        try{
            SQLiteDatabase db = new DataProvider().getDataBaseManager();
            String selectQuery = "SELECT  * FROM " + solutionSubjectTable+" where paperID =?";
            Cursor cursor = db.rawQuery(selectQuery, new String[]{paperId});
            if (cursor.moveToFirst()) {
                do {
                    SolutionSubjects solutionSubjects=new SolutionSubjects();
                    solutionSubjects.setSectionID(cursor.getInt(0));
                    solutionSubjects.setSectionName(cursor.getString(1));
                    solutionSubjects.setPaperID(paperId);
                    list.add(solutionSubjects);

                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        catch (Exception e){
        }
        return list;
    }

    /**
     * Writes n directly as the bookmark flag for one question of a paper, with no check on its
     * value.
     */
    public void bookMarkQuestion(Solution solution,int n){
        try{
            SQLiteDatabase db = new DataProvider().getDataBaseManager();
            String bookMark="update "+solutionTestTable+" set isBookMarked  = "+n+" where quesId = "+solution.getQuesId()+" and  paperId   = ?";
            db.execSQL(bookMark, new Object[]{solution.getPaperId()});
        }catch (Exception e){
        }

    }
    /**
     * Flips the bookmark of one question of a paper. A stored 1 becomes 0 and any other value
     * becomes 1. If no row matches, nothing is written.
     */
    public void bookMarkQuestionToggle(int quesId,String paperId){
        try{
            SQLiteDatabase db = new DataProvider().getDataBaseManager();
            String selectQuery = "select isBookMarked from "+solutionTestTable+" where quesId = "+quesId+" and  paperId  = ?;";
            Cursor cursor = db.rawQuery(selectQuery, new String[]{paperId});
            if (cursor.moveToFirst()) {
                do {
                    if(cursor.getInt(0)==1){
                        String bookMark="update "+solutionTestTable+" set isBookMarked  = 0 where quesId = "+quesId+" and  paperId   = ?";
                        db.execSQL(bookMark, new Object[]{paperId});
                    }else{
                        String bookMark="update "+solutionTestTable+" set isBookMarked  = 1 where quesId = "+quesId+" and  paperId   = ?";
                        db.execSQL(bookMark, new Object[]{paperId});
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        }catch (Exception e){
        }

    }

    /**
     * Returns a paper's bookmarked solutions without joining the section table and without
     * filtering on isActive. The section name is therefore not set, and inactive bookmarked rows
     * are included. Columns are read by the same positions as in the other solution readers.
     */
    public ArrayList<Solution> getBookMarkedSolutions(String paperId) {
        ArrayList<Solution> solutions = new ArrayList<>();
        try{
            SQLiteDatabase db = new DataProvider().getDataBaseManager();
            String selectQuery = "SELECT  * FROM " + solutionTestTable + " where paperID =? and isBookMarked  = 1";
            Cursor cursor = db.rawQuery(selectQuery, new String[]{paperId});
            if (cursor.moveToFirst()) {
                do {
                    Solution solution = new Solution();
                    solution.setSectionId(cursor.getInt(0));
                    solution.setPaperId(cursor.getString(1));
                    solution.setQuesText(cursor.getString(11));
                    solution.setQuesId(cursor.getInt(2));
                    solution.setAnswer(cursor.getString(3));
                    solution.setMarkedAns(cursor.getInt(4));
                    solution.setIsBookMarked(cursor.getInt(5));
                    solution.setIsMistake(cursor.getInt(6));
                    solution.setOrderShow(cursor.getInt(7));
                    solution.setIsActive(cursor.getInt(8));
                    solution.setIsGuessed(cursor.getInt(9));
                    solution.setHtml(cursor.getString(10));
                    solutions.add(solution);
                } while (cursor.moveToNext());
            }

            cursor.close();
        }catch (Exception e){
        }
            return solutions;
        }


}
