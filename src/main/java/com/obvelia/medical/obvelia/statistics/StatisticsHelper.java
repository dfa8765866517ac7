/*
 * Fetches three kinds of statistics from the server: the main stats, a monthly learning timeline
 * and per-subject progress. It stores each result through `DatabaseHandlerStats` and then
 * refreshes whichever screen was passed in. Each `volley…` method builds a POST parameter map with
 * the user's course, email, app name, fixed version "28", API key and push token. It registers a
 * callback that hands the JSON reply to the matching `insertResponse…` method. Those methods parse
 * the reply with `VolleyOperations`, write to the database only when both the handler and the
 * context are non-null, and then call the screen's `firstFunction`.
 */
package com.obvelia.medical.obvelia.statistics;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import com.android.volley.VolleyError;
import com.google.firebase.iid.FirebaseInstanceId;
import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.Constant.Month;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandlerStats;
import com.obvelia.medical.obvelia.Helper.HelperVolley;
import com.obvelia.medical.obvelia.Helper.IResult;
import com.obvelia.medical.obvelia.Helper.VolleyOperations;
import com.obvelia.medical.obvelia.Statistics_Activity;
import com.obvelia.medical.obvelia.model.Statistics;
import com.obvelia.medical.obvelia.model.StatsTabs;
import com.obvelia.medical.obvelia.model.SubjectName;
import com.obvelia.medical.obvelia.model.User;
import com.obvelia.medical.obvelia.statistics.Fragment.KnowledgeFragment;
import com.obvelia.medical.obvelia.statistics.Fragment.LearningTimeLine;
import com.obvelia.medical.obvelia.statistics.Fragment.OverallAnalysis;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Requests statistics from the server and stores them through DatabaseHandlerStats. It then
 * refreshes any screens that were passed in; each of them may be null. Request failures are
 * ignored; response failures skip the remaining steps.
 */
public class StatisticsHelper {

    /**
     * `timePeriod` is sent only as a request parameter. The handler receives `subject` but works
     * out the period from the parsed response.
     */
    public void volleyInitialStats(final Context context, final DatabaseHandlerStats databaseHandlerStats, String apiKey , User user, final OverallAnalysis overallAnalysis, final int timePeriod, final int subject, final Statistics_Activity statistics_activity){
        IResult iResult=new IResult() {
            @Override
            public void notifySuccess(JSONObject response) {

                // Runs when the request succeeds; parsing, storing and the screen refresh all
                // happen inside `insertResponseStats`.
                insertResponseStats(response,  overallAnalysis,  context,    databaseHandlerStats,  subject,   statistics_activity);

            }

            @Override
            public void notifyError(String requestType, VolleyError error) {
            }
        };

        HelperVolley helperVolley=new HelperVolley(iResult,context);
        try {

            Map<String,String> params = new HashMap<String, String>();
            params.put("courseID",""+user.getCourseId());
            params.put("email",user.getEmail());
            params.put("appName",""+ Constant.appName);
            params.put("version","28");
            params.put("platform","android");
            params.put("apiKey",apiKey);
            params.put("timePeriod",""+timePeriod);
            params.put("subject",""+subject);
            // If the push token is null, the concatenation sends the text "null" rather than
            // dropping the parameter.
            params.put("token",FirebaseInstanceId.getInstance().getToken()+"");
            helperVolley.postDataVolleyJsonParams("POSTCALL","https://web.obvelia.com/v2/stats", params);
        }catch (Exception e){

        }
    }
    /**
     * Any exception, such as a missing JSON key, is caught silently, and every step after it is
     * skipped.
     */
    public void insertResponseStats(JSONObject response, OverallAnalysis overallAnalysis,final Context context, DatabaseHandlerStats databaseHandlerStats, final int subject, final Statistics_Activity statistics_activity){


        try {

            VolleyOperations volleyOperations=new VolleyOperations();
            // inserting stats in database
            Statistics statistics= volleyOperations.getStats(response, subject);

            // A period of 0 with subject 0 is the unfiltered request; only then does the reply
            // carry `allSubjects` and `tabs`, which are stored along with the numbers. For
            // example, timePeriod 1 with subject 0 takes the else branch and stores the stats with
            // null lists.
            if(statistics.getTimePerid()==0&&statistics.getSubjectId()==0){
                ArrayList<SubjectName> subjectNameArrayList= volleyOperations.getSubjectArray(response.getJSONArray("allSubjects"));
                ArrayList<StatsTabs> statsTabs=volleyOperations.getStatsTabs(response.getJSONArray("tabs"));
                if(databaseHandlerStats!=null&&context!=null){
                    databaseHandlerStats.insertStatsTable(statistics,subjectNameArrayList,statsTabs);
                }

            }else{
                if(databaseHandlerStats!=null&&context!=null) {
                    databaseHandlerStats.insertStatsTable(statistics, null, null);
                }
            }


            if(overallAnalysis!=null) {
                // The knowledge view is only ever shown here, never hidden. It needs the server
                // flag to be 1 and a specific subject (not 0).
                if (response.getInt("showKnowledgeGraph") == 1&&subject!=0) {
                    overallAnalysis.viewKnowdege.setVisibility(View.VISIBLE);
                }
                // Called after the database write, whether or not the knowledge view was shown.
                overallAnalysis.firstFunction();


            }
            if(statistics_activity!=null){
                // As above, the timeline control is made visible only when the server flag is 1.
                // The activity is refreshed either way.
                if (response.getInt("showTimeLine") == 1) {
                    statistics_activity.timeLineShow.setVisibility(View.VISIBLE);
                }
                statistics_activity.firstFunction1();

            }

        }catch (Exception e){
        }

    }

    /**
     * Same request pattern as `volleyInitialStats`, but it asks `getTimeline` for one month, and
     * the reply is handled by `insertResponseStatsTimeLine`.
     */
    public void volleyInitialStatsTimeLine(final Context context, final DatabaseHandlerStats databaseHandlerStats, String apiKey , User user, final LearningTimeLine learningTimeLine, final  int month, final int year, final SharedPreferences preferences){
        IResult iResult=new IResult() {
            @Override
            public void notifySuccess(JSONObject response) {

                insertResponseStatsTimeLine(response,  learningTimeLine,  context,    databaseHandlerStats,  month,   year, preferences);

            }

            @Override
            public void notifyError(String requestType, VolleyError error) {
            }
        };

        HelperVolley helperVolley=new HelperVolley(iResult,context);
        try {

            Map<String,String> params = new HashMap<String, String>();
            params.put("courseID",""+user.getCourseId());
            params.put("email",user.getEmail());
            params.put("appName",""+ Constant.appName);
            params.put("version","28");
            params.put("platform","android");
            params.put("apiKey",apiKey);
            params.put("month",""+month);
            params.put("year",""+year);
            params.put("token", FirebaseInstanceId.getInstance().getToken()+"");
            helperVolley.postDataVolleyJsonParams("POSTCALL","https://web.obvelia.com/v2/getTimeline", params);
        }catch (Exception e){

        }
    }

    /**
     * Nothing happens, not even a refresh, unless `status` is the string "true". Other failures
     * are logged.
     */
    public void insertResponseStatsTimeLine(JSONObject response, LearningTimeLine learningTimeLine,final Context context, DatabaseHandlerStats databaseHandlerStats, final int month, final int year, final SharedPreferences preferences){


        try {
            VolleyOperations volleyOperations=new VolleyOperations();
            // inserting timeline in database
            if(response.getString("status").equals("true")) {
                String statistics = volleyOperations.insertTimeLineString(response.getJSONArray("data"), month, year);
                // An empty or null timeline string is not written, so existing stored data for
                // that month stays.
                if (statistics != null&&!statistics.equals("")&&context!=null&&databaseHandlerStats!=null) {
                    databaseHandlerStats.insertTimeLine(statistics, month, year);
                }

                if(learningTimeLine!=null) {

                    // Without preferences, the date syncing and the search toggle are skipped, but
                    // `firstFunction` is still called below.
                    if (preferences != null) {

                        // Both default to 0, so on the first run any real starting date counts as
                        // a change and is saved.
                        int previousYear = preferences.getInt("previousYear", 0);
                        int previousMonth = preferences.getInt("previousMonth", 0);
                        int startingYear = response.getJSONObject("startingDates").getInt("year");
                        int startingMonth = response.getJSONObject("startingDates").getInt("month");
                        int currentYear = response.getJSONObject("currentDates").getInt("year");
                        int currentMonth = response.getJSONObject("currentDates").getInt("month");
                        if (response.getInt("showSearch") == 0) {
                            learningTimeLine.searchClick.setVisibility(View.INVISIBLE);
                        }else{
                            learningTimeLine.searchClick.setVisibility(View.VISIBLE);
                        }


                        // Saves the server's starting month and year whenever either one differs
                        // from the stored values, and mirrors them onto the fragment. For example,
                        // stored 0/0 against a start of 3/2021 writes 3 and 2021.
                        if (previousYear != startingYear || previousMonth != startingMonth) {
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putInt("previousYear", startingYear);
                            editor.putInt("previousMonth", startingMonth);
                            editor.apply();
                            if (learningTimeLine != null) {
                                learningTimeLine.previousYear = startingYear;
                                learningTimeLine.previousMonth = startingMonth;
                            }
                        }


                        // When the server's current month differs from the fragment's, the
                        // fragment jumps to it. The label is the month's text from `Month.hashMap`
                        // followed by the year, and `isBackground` is cleared.
                        if (currentYear != learningTimeLine.currentYear || currentMonth != learningTimeLine.currentMonth) {
                            learningTimeLine.currentYear = currentYear;
                            learningTimeLine.currentMonth = currentMonth;
                            learningTimeLine.month = currentMonth;
                            learningTimeLine.year = currentYear;
                            Month month1 = new Month();
                            learningTimeLine.filter1_text.setText(month1.hashMap.get(currentMonth)+" "+currentYear);
                            learningTimeLine.isBackground = false;
                        }
                    }
                    learningTimeLine.firstFunction();

                }
            }

        }catch (Exception e){
            Log.e("StatisticsHelper", "Timeline response could not be processed", e);
        }

    }
    /**
     * Requests progress for one subject from `statsAdvanced` with `function=progress`; the reply
     * goes to `insertResponseStatsKnowledge`.
     */
    public void volleyInitialStatsProgress(final Context context, final DatabaseHandlerStats databaseHandlerStats, String apiKey , User user, final int subject, final KnowledgeFragment knowledgeFragment){
        IResult iResult=new IResult() {
            @Override
            public void notifySuccess(JSONObject response) {

                insertResponseStatsKnowledge(response,  knowledgeFragment,  context,    databaseHandlerStats,  subject);

            }

            @Override
            public void notifyError(String requestType, VolleyError error) {
            }
        };

        HelperVolley helperVolley=new HelperVolley(iResult,context);
        try {

            Map<String,String> params = new HashMap<String, String>();
            params.put("courseID",""+user.getCourseId());
            params.put("email",user.getEmail());
            params.put("appName",""+ Constant.appName);
            params.put("version","28");
            params.put("platform","android");
            params.put("apiKey",apiKey);
            params.put("function","progress");
            params.put("subjectID",""+subject);
            params.put("token", FirebaseInstanceId.getInstance().getToken()+"");
            helperVolley.postDataVolleyJsonParams("POSTCALL","https://web.obvelia.com/statsAdvanced", params);
        }catch (Exception e){

        }
    }
    /**
     * The fragment is refreshed even when the parsed string was empty and nothing was stored.
     */
    public void insertResponseStatsKnowledge(JSONObject response, KnowledgeFragment knowledgeFragment,final Context context, DatabaseHandlerStats databaseHandlerStats, final int subject){


        try {

            VolleyOperations volleyOperations=new VolleyOperations();
            // inserting progress stats in database
            String statistics= volleyOperations.insertProgressString(response.getJSONArray("data"), subject);
            if (statistics != null&&!statistics.equals("")&&databaseHandlerStats!=null&&context!=null){
                databaseHandlerStats.insertProgressStats(statistics,subject);
            }
            if(knowledgeFragment!=null){

                knowledgeFragment.firstFunction();
            }

        }catch (Exception e){
            Log.e("StatisticsHelper", "Progress response could not be processed", e);
        }

    }

}
