/*
 * Stores and reads video playback progress, offline-download records and viewing credits in the
 * app's SQLite tables, and pushes playback progress to a remote endpoint over Volley. Playback
 * flows in through insertVideo, which writes videoTable and, for self-recorded progress, calls
 * updateServer and updateWatched to mirror a percentage into mcqTabValues; getVideo and
 * getPercentage read that state back. Download rows are written by the two updateVideoDownload
 * overloads and read by getDownloadStatus, getUrl, fromAws, isVideoNewDownload and
 * getDownloadStatusVideo. Credits are collected by the two getCredits methods and cleared
 * afterwards by updateVideoCreditsSetToDefault and updateCredits. Except in isVideoNewDownload,
 * database work sits inside try blocks whose catch does nothing, so a failure ends the work early
 * and the method returns its starting value.
 */
package com.obvelia.medical.obvelia.DatabaseOperations;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.android.volley.VolleyError;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.obvelia.medical.obvelia.ApplicationController;
import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.Helper.CommonForVolley;
import com.obvelia.medical.obvelia.Helper.HelperVolley;
import com.obvelia.medical.obvelia.Helper.IResult;
import com.obvelia.medical.obvelia.model.Video;
import com.obvelia.medical.obvelia.model.VideoDownload;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no fields, so instances are interchangeable. Each method opens its own handle, either from
 * a new DataProvider or from the SQLiteOpenHelper the caller passes in.
 */
public class DatabaseHandlerVideo {

    /**
     * Columns 1 and 2 of a videoTable row are read as watched and total, matching how getVideo
     * reads them. The selfWatched flag decides whether a change is also sent to the server and
     * mirrored into mcqTabValues.
     */
    public void insertVideo(Video video, String email, Context context, int selfWatched, String apiKey){
        try {
            DataProvider dataProvider = new DataProvider();
            SQLiteDatabase db = dataProvider.getDataBaseManager();
            Cursor cursor = db.rawQuery("select * from videoTable where cdn=?", new String[]{String.valueOf(video.getUniqueId())});
            if (cursor.moveToFirst()) {
                do {
                    // Stored watched equal to stored total, compared as strings, means the row
                    // already records a full watch. The row is left unchanged and only the server
                    // is told. For example, "120" and "120" match, but "120.0" and "120" do not.
                    if (cursor.getString(1).equals(cursor.getString(2))) {
                        updateServer(email,video.getUniqueId(),video.getWatched(),context,apiKey,video.getMarkCompleteManual());
                    } else {
                        // Values are bound through String.valueOf, so a null watched or unique id
                        // is stored as the text "null" rather than as SQL NULL.
                        db.execSQL("INSERT OR REPLACE INTO videoTable(" +
                                "cdn," +
                                "watched," +
                                "total) values (?,?,?)",
                                new Object[]{String.valueOf(video.getUniqueId()),
                                        String.valueOf(video.getWatched()),
                                        String.valueOf(video.getTotal())});
                        // Only progress recorded by the player itself, marked by selfWatched 1, is
                        // sent to the server and copied as a percentage into mcqTabValues. Other
                        // callers just refresh the local row.
                        if(selfWatched == 1) {
                            updateServer(email,video.getUniqueId(),video.getWatched(),context,apiKey,video.getMarkCompleteManual());
                            updateWatched(video);
                        }
                    }
                }
                while (cursor.moveToNext());
            }else{

                // When no row exists for this cdn, one is created. The same selfWatched rule then
                // applies.
                db.execSQL("INSERT OR REPLACE INTO videoTable(" +
                        "cdn," +
                        "watched," +
                        "total) values (?,?,?)",
                        new Object[]{String.valueOf(video.getUniqueId()),
                                String.valueOf(video.getWatched()),
                                String.valueOf(video.getTotal())});
                if(selfWatched == 1) {
                    updateServer(email,video.getUniqueId(),video.getWatched(),context,apiKey,video.getMarkCompleteManual());
                    updateWatched(video);
                }
            }
            cursor.close();


        }catch (Exception e)
        {

        }
    }

    /**
     * Sends progress without waiting for a reply. Both callback methods are empty, so callers
     * never learn whether the request succeeded, and nothing is retried.
     */
    public void updateServer(String email, String uniqueId, String time, Context context,String apiKey,int markComplete){


        try{
            IResult mResultCallback  = new IResult() {
                @Override
                public void notifySuccess(JSONObject response) {

                }
                @Override
                public void notifyError(String requestType,VolleyError error) {
                }
            };
            HelperVolley mVolley = new HelperVolley(mResultCallback,context);
            HashMap<String, String> params  = new HashMap();
            params.put("email",email);
            params.put("platform","android");
            params.put("appName", Constant.appName);
            params.put("videoID",uniqueId);
            params.put("progress",time);
            params.put("apiKey",apiKey);
            // The int is sent as its decimal text, for example "1" when the video was marked
            // complete by hand.
            params.put("isManuallyMarked",""+markComplete);

            // HelperVolley posts the map as request parameters. Any response or error goes to the
            // empty callback above.
            mVolley.postDataVolleyJsonParams("POSTCALL","https://web.example/prepare/updateVideoProgress", params);
        } catch(Exception e){

        }



    }

    /**
     * Turns watched/total into a whole percentage and stores it in mcqTabValues.isActive, on the
     * row whose statusText equals the video's unique id. getVideo later reads that column back.
     */
    public void updateWatched(Video video){
        int watcheTime = 0;
        try
        {
            if( video.getWatched() != null  && video.getTotal() != null){
                // The result is truncated, not rounded: "45" of "120" gives 0.375 × 100 = 37.5,
                // stored as 37. A total of "0" gives Infinity, which the int cast turns into
                // Integer.MAX_VALUE. 0/0 gives NaN, which casts to 0. Unparseable text leaves the
                // value at 0.
                watcheTime = (int)(Double.parseDouble(video.getWatched())/Double.parseDouble(video.getTotal())*100) ;
            }
        }catch (Exception e){
        }
        try{
            // Marking a video complete by hand overrides the computed value, so it stores 100 even
            // if little was played.
            if(video.getMarkCompleteManual() == 1){
                watcheTime = 100;
            }

            // A zero percentage is written only when getNeedToSave() is 1. Otherwise a stored
            // nonzero value is not replaced by 0.
            if(watcheTime != 0 || video.getNeedToSave() == 1) {
                DataProvider dataProvider = new DataProvider();
                SQLiteDatabase db = dataProvider.getDataBaseManager();
                // The percentage is an int, so it is concatenated into the SQL. The unique id is
                // bound as a parameter.
                String query = "update mcqTabValues set isActive = " + watcheTime + " where statusText=?";
                db.execSQL(query, new Object[]{String.valueOf(video.getUniqueId())});
            }
        }
        catch (SQLiteDatabaseLockedException i){

        }
        catch (IllegalStateException i){

        }catch (Exception e){

        }

    }


     /**
      * Rebuilds a Video from videoTable. When fromMcq is 1 and the player knows its duration, it
      * replaces the watched value with the mcqTabValues percentage scaled to that duration.
      * Returns null if neither source yields data.
      */
     public Video getVideo(SQLiteOpenHelper sqLiteOpenHelper,String uniqueId, int fromMcq, SimpleExoPlayerView playerView){
        Video vid = null;
        try {
            String query1="";
            // query1 is filled only for fromMcq 1. It is executed only under the same condition
            // further down.
            if(fromMcq ==1) {
                query1 = "select isActive from mcqTabValues where statusText=?";
            }
            SQLiteDatabase db = sqLiteOpenHelper.getReadableDatabase();
            Cursor cursor = db.rawQuery("select * from videoTable where cdn=?", new String[]{String.valueOf(uniqueId)});
            // If several rows match, each replaces vid, so the last one wins.
            if (cursor.moveToFirst()) {
                do {
                    vid = new Video();
                    vid.setCdn(uniqueId);
                    vid.setWatched(cursor.getString(1));
                    vid.setTotal(cursor.getString(2));
                }
                while (cursor.moveToNext());
            }
            cursor.close();
            if(fromMcq == 1){
                if(playerView!=null){
                    // ExoPlayer reports duration in milliseconds and uses a negative value when
                    // the duration is unknown. The positive check skips the percentage path until
                    // the media length is known.
                    if(playerView.getPlayer()!=null&&playerView.getPlayer().getDuration()>0) {
                        Cursor c = db.rawQuery(query1, new String[]{String.valueOf(uniqueId)});
                        if (c.moveToFirst()) {
                            do {
                                int watchedTime = c.getInt(0);
                                // A stored percentage of 0 leaves whatever videoTable supplied.
                                if(watchedTime!=0) {
                                    // The int is widened to long by the multiplication with the
                                    // duration. For example, 37% of 600000 ms is 37 × 600000 / 100
                                    // = 222000 ms.
                                    long watched = watchedTime * playerView.getPlayer().getDuration() / 100;
                                    // With no videoTable row, the total is taken from the player's
                                    // duration, so watched and total share the same millisecond
                                    // unit.
                                    if (vid == null) {
                                        vid = new Video();
                                        vid.setCdn(uniqueId);
                                        vid.setTotal(playerView.getPlayer().getDuration()+"");
                                    }
                                    vid.setWatched(watched + "");
                                }
                            }
                            while (c.moveToNext());
                        }
                        c.close();
                    }
                }
            }
        }catch (Exception e){

        }
        return vid;
    }

    /**
     * Gives the same truncated watched/total percentage as updateWatched, but read from
     * videoTable. Returns 0 when there is no row or the values cannot be parsed. The last matching
     * row decides.
     */
    public int getPercentage(SQLiteOpenHelper sqLiteOpenHelper,String uniqueId){
        int watchedPercentage = 0;
        try{
            Video vid = null;
            SQLiteDatabase db = sqLiteOpenHelper.getReadableDatabase();
             Cursor cursor = db.rawQuery("select * from videoTable where cdn=?", new String[]{String.valueOf(uniqueId)});
             if (cursor.moveToFirst()) {
                 do {
                     vid = new Video();
                     vid.setUniqueId(uniqueId);
                     vid.setWatched(cursor.getString(1));
                     vid.setTotal(cursor.getString(2));
                    try{
                         if( vid.getWatched() != null  && vid.getTotal() != null){
                            watchedPercentage = (int)(Double.parseDouble(vid.getWatched())/Double.parseDouble(vid.getTotal())*100) ;
                        }
                     }catch (Exception e){

                    }
                }
                while (cursor.moveToNext());

            }
            cursor.close();

        }catch (Exception e){

        }
        return watchedPercentage;
    }

    /**
     * Returns the url column of the last matching download row, or "" when none exists. Rows
     * inserted by the Context overload of updateVideoDownload hold the composite encrypted string
     * built there, not a plain address.
     */
    public String getUrl(String cdn) {
        String url="";
        try {
            DataProvider dataProvider = new DataProvider();
            SQLiteDatabase db = dataProvider.getDataBaseManager();
            Cursor cursor1 = db.rawQuery("select url from videoDownloadTable where cdn = ?", new String[]{String.valueOf(cdn)});
            if (cursor1.moveToFirst()) {
                do {
                    url = cursor1.getString(0);
                }
                while (cursor1.moveToNext());
            }
            cursor1.close();
        }catch(Exception e){

        }
        return url;
    }
    /**
     * Starts from a VideoDownload with status 0 and the caller's fromPaper, time and name. It then
     * overwrites fields from the stored row, reading columns by position: 1 status, 2 percentage,
     * 3 resolution, 4 date, 5 aws, 6 newDownload, 7 url.
     */
    public VideoDownload getDownloadStatus(String uniqueId, String date, Video video, int fromPaper,String time){
        VideoDownload videoDownload=new VideoDownload();
        if(uniqueId!=""){
            videoDownload.setUniqueId(uniqueId);
        }
        videoDownload.setDownloadStatus(0);
        videoDownload.setFromPaper(fromPaper);
        videoDownload.setTime(time);
        // video must not be null. This line runs before the try block, so a null argument throws
        // to the caller.
        videoDownload.setName(video.getNameOfVideo());
        try {
            DataProvider dataProvider = new DataProvider();
            SQLiteDatabase db = dataProvider.getDataBaseManager();
            Cursor cursor = db.rawQuery("select * from  videoDownloadTable  where cdn=?", new String[]{String.valueOf(uniqueId)});
            if (cursor.moveToFirst()) {
                do {
                    Log.e("columname", cursor.getColumnName(0) + " 1  " +
                            cursor.getColumnName(1) + "  2 " +
                            cursor.getColumnName(2) + "  3 " +
                            cursor.getColumnName(3) + "  4 " +
                            cursor.getColumnName(4) + " 5 " +
                            cursor.getColumnName(5) + "   6 " +
                            cursor.getColumnName(6) + "  7 " +
                            cursor.getColumnName(7));
                    int downloadStatus=cursor.getInt(1);
                    int resolution=cursor.getInt(3);
                    String percentage=cursor.getString(2);
                    String dat=cursor.getString(4);
                    int fromNewDownload=cursor.getInt(6);
                    int fromAws=cursor.getInt(5);

                    // A missing percentage is reported as "0" so callers always get text.
                    if(percentage==null){
                        videoDownload.setDownloadPerce("0");
                    }else{
                        videoDownload.setDownloadPerce(percentage);
                    }
                    if(downloadStatus==1){
                        videoDownload.setDownloadStatus(1);
                    }else{
                        videoDownload.setDownloadStatus(downloadStatus);
                    }
                    videoDownload.setResolution(resolution);
                    videoDownload.setDate(dat);
                    videoDownload.setFromNewDownload(fromNewDownload);
                    videoDownload.setAws(fromAws);
                    // A null stored url is reported as "".
                    if(cursor.getString(7)!=null && cursor.getString(7)!=""){

                        videoDownload.setUrl(cursor.getString(7));
                    }else{

                        videoDownload.setUrl("");
                    }

                }
                while (cursor.moveToNext());
            }
            cursor.close();
        }catch (Exception e){

        }
        // The caller's date is used only while the status is still 0, meaning no row exists or the
        // row has status 0. A row with status 2, for instance, keeps its stored date.
        if(videoDownload.getDownloadStatus()==0){

            videoDownload.setDate(date);
        }
        return videoDownload;
    }
    /**
     * Collects each videoCreditsTable row with a positive credit as {videoID, timeWatched,
     * playSpeed}, taken from columns 0, 2 and 1. These match the cdn, speed and videoCredits order
     * used by updateVideoCredits.
     */
    public JSONArray getCredits(SQLiteOpenHelper sqLiteOpenHelper){

        JSONArray credits=new JSONArray();

        try {

            SQLiteDatabase db = sqLiteOpenHelper.getReadableDatabase();
            Cursor cursor = db.rawQuery("select * from  videoCreditsTable  where videoCredits>0", null);
            if (cursor.moveToFirst()) {
                do {
                    String videoId= cursor.getString(0);
                    int watched= cursor.getInt(2);
                    String speed= cursor.getString(1);
                    JSONObject temp=new JSONObject();
                    try {
                        temp.put("videoID",videoId);
                        temp.put("timeWatched",watched);
                        temp.put("playSpeed",speed);
                    } catch (JSONException e) {

                    }
                    // The object is added even if a put failed part way, so an entry can lack
                    // later keys.
                    credits.put(temp);
                }
                while (cursor.moveToNext());
            }
            cursor.close();

        }catch (Exception e){
        }

        return credits;
    }
    /**
     * Deletes every row whose credit is not 0. That covers all rows getCredits reported, plus any
     * negative ones. Calling it before the report has been sent loses those credits.
     */
    public void updateVideoCreditsSetToDefault(SQLiteOpenHelper sqLiteOpenHelper){
        try {
            SQLiteDatabase db = sqLiteOpenHelper.getWritableDatabase();
            String query = "delete from videoCreditsTable where videoCredits!=0";
            db.execSQL(query);
        }catch (Exception e){

        }
    }
    /**
     * totalTime is an int and is concatenated into the SQL, while cdn and speed are bound. This is
     * a plain INSERT, so repeated calls add separate rows unless a table constraint rejects them.
     * Each row becomes its own JSON entry in getCredits.
     */
    public void updateVideoCredits(VideoDownload videoDownload, SQLiteOpenHelper sqLiteOpenHelper,int totalTime,String speed){

        try {
            SQLiteDatabase db = sqLiteOpenHelper.getWritableDatabase();
            String query = "INSERT INTO videoCreditsTable(cdn,speed,videoCredits) values (?,?," +
                    totalTime +
                    ") ";
            db.execSQL(query, new Object[]{String.valueOf(videoDownload.getUniqueId()), String.valueOf(speed)});
        }catch (Exception e){

        }
    }
    /**
     * Removes only the download record. Progress in videoTable and any facultyDisplay entry stay.
     */
    public void deleteVideo(VideoDownload videoDownload){
        try {
            DataProvider dataProvider = new DataProvider();
            SQLiteDatabase db = dataProvider.getDataBaseManager();
            String query = "delete from  videoDownloadTable  where cdn=?";
            db.execSQL(query, new Object[]{String.valueOf(videoDownload.getUniqueId())});
        }catch (Exception e){
        }
    }
    /**
     * Records a download's state through DataProvider. A non-empty URL is encoded before storage,
     * and entries from a paper (fromPaper 1) also get a facultyDisplay row.
     */
    public void updateVideoDownload(VideoDownload videoDownload, Context context){

        try {
            DataProvider dataProvider = new DataProvider();
            SQLiteDatabase db = dataProvider.getDataBaseManager();
            // The flag is set on the passed object, so the caller sees the change too.
            if(videoDownload.getDownloadStatus()==1){
                videoDownload.setFromNewDownload(1);
            }
            if(videoDownload.getUrl()!=null&&!videoDownload.getUrl().equals("")) {

                context.getSharedPreferences("medicine", Context.MODE_PRIVATE);
                // The key is the first 32 characters of the decrypted API key. A shorter key makes
                // substring throw, and the catch then ends the method before anything is written.
                String key = ApplicationController.getInstance().getUserPropertiesObvelia().getDecryptApiKey().substring(0,32);
                CommonForVolley commonForVolley = new CommonForVolley();
                String ivKey = commonForVolley.GenerateIVKey();
                String randomKey = commonForVolley.GenerateRendomKey();
                // The stored string is randomKey + ivKey + the URL encrypted with the API-key
                // prefix, then the first 10 characters of the API-key prefix encrypted with
                // randomKey. The caller's object keeps this encoded value afterwards.
                videoDownload.setUrl(randomKey + "" + ivKey + "" + commonForVolley.encrypt(key, ivKey, videoDownload.getUrl()) + ""
                        + (commonForVolley.encrypt(randomKey, ivKey, key).substring(0, 10)));
            }else{
                videoDownload.setUrl("");
            }
            Cursor cursor = db.rawQuery("select * from  videoDownloadTable  where cdn=?", new String[]{String.valueOf(videoDownload.getUniqueId())});
            // For an existing row, only status, percentage, newDownload (forced to 1) and aws
            // change. Url, resolution and date keep their first values, so the encoded url reaches
            // the table only on insert.
            if (cursor.moveToFirst()) {

                do {
                    if(videoDownload.getDownloadPerce()==null){
                        videoDownload.setDownloadPerce("0");
                    }
                    String query = "update videoDownloadTable set downloadStatus = " + videoDownload.getDownloadStatus() +" ,"+
                            "downloadPercentage = ?," + "newDownload = 1,"+
                            "aws= " + videoDownload.getAws() +
                            " where cdn = ?";

                    db.execSQL(query, new Object[]{String.valueOf(videoDownload.getDownloadPerce()),
                            String.valueOf(videoDownload.getUniqueId())});
                }
                while (cursor.moveToNext());
            }else{
                if(videoDownload.getDownloadPerce()==null){
                    videoDownload.setDownloadPerce("0");
                }

                // A new row is created only when resolution is at least 180. Below that, no
                // download row is written.
                if(videoDownload.getResolution()>=180) {

                    // Status, resolution and aws are ints placed in the SQL text. The url is
                    // quoted by DatabaseUtils.sqlEscapeString, which doubles any single quotes.
                    // Cdn, percentage and date are bound.
                    String query = "INSERT INTO videoDownloadTable(cdn,downloadStatus,downloadPercentage,resolution,date,newDownload,aws,url) values (?," +
                            videoDownload.getDownloadStatus() + ",?," +
                            videoDownload.getResolution() + ",?," +
                            "1,"+videoDownload.getAws()+","+DatabaseUtils.sqlEscapeString(videoDownload.getUrl())+") ";
                    Log.e("query@@@@",query);
                    db.execSQL(query, new Object[]{String.valueOf(videoDownload.getUniqueId()),
                            String.valueOf(videoDownload.getDownloadPerce()),
                            String.valueOf(videoDownload.getDate())});
                }
            }
            cursor.close();
// Paper downloads are listed in facultyDisplay once per unique id. The name goes in subject and
// the time in image, and the same resolution threshold applies. If a row already exists, the loop
// only walks the cursor and writes nothing.
if(videoDownload.getFromPaper()==1){
           Cursor cursor1 = db.rawQuery("select * from  facultyDisplay  where name=?", new String[]{String.valueOf(videoDownload.getUniqueId())});
           if (cursor1.moveToFirst()) {
               while (cursor1.moveToNext()) {
               }
           }else{
               if(videoDownload.getResolution()>=180) {
                   String facultyInsertQuery = "INSERT INTO facultyDisplay (name,subject,image) values (?,?,?) ";
                   db.execSQL(facultyInsertQuery, new Object[]{String.valueOf(videoDownload.getUniqueId()),
                           String.valueOf(videoDownload.getName()),
                           String.valueOf(videoDownload.getTime())});
               }
           }
           cursor1.close();
       }
        }catch (Exception e){
        }
    }

    /**
     * Same record-keeping as the Context overload, but through the caller's helper. It does not
     * encode the url, touch newDownload or add facultyDisplay rows. On insert, url and newDownload
     * are left to the table's defaults.
     */
    public void updateVideoDownload(VideoDownload videoDownload,SQLiteOpenHelper sqLiteOpenHelper){

        try {
            SQLiteDatabase db = sqLiteOpenHelper.getWritableDatabase();
            Cursor cursor = db.rawQuery("select * from  videoDownloadTable  where cdn=?", new String[]{String.valueOf(videoDownload.getUniqueId())});
            if (cursor.moveToFirst()) {

                do {
                    if(videoDownload.getDownloadPerce()==null){
                        videoDownload.setDownloadPerce("0");
                    }
                    String query = "update videoDownloadTable set downloadStatus = " + videoDownload.getDownloadStatus() +" ,"+
                            "downloadPercentage = ?," +
                            "aws= " + videoDownload.getAws() +
                            " where cdn = ?";

                    db.execSQL(query, new Object[]{String.valueOf(videoDownload.getDownloadPerce()),
                            String.valueOf(videoDownload.getUniqueId())});
                }
                while (cursor.moveToNext());
            }else{
                if(videoDownload.getDownloadPerce()==null){
                    videoDownload.setDownloadPerce("0");
                }

                if(videoDownload.getResolution()>=180) {

                    String query = "INSERT INTO videoDownloadTable(cdn,downloadStatus,downloadPercentage,resolution,date,aws) values (?," +
                            videoDownload.getDownloadStatus() + ",?," +
                            videoDownload.getResolution() + ",?," +
                           videoDownload.getAws()
                            +") ";
                    Log.e("query1111",query);
                    db.execSQL(query, new Object[]{String.valueOf(videoDownload.getUniqueId()),
                            String.valueOf(videoDownload.getDownloadPerce()),
                            String.valueOf(videoDownload.getDate())});
                }
            }
            cursor.close();

        }catch (Exception e){
        }
    }
    /**
     * Returns the aws column of the last matching download row, or 0 when there is none or the
     * query fails.
     */
    public int fromAws(String cdn){
        int fromAWS=0;
        try {

            DataProvider dataProvider = new DataProvider();
            SQLiteDatabase db = dataProvider.getDataBaseManager();
            String query = "select aws from videoDownloadTable where cdn = ?";
            Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(cdn)});
            if (cursor.moveToFirst()) {

                do {
                    fromAWS = cursor.getInt(0);

                }
                while (cursor.moveToNext());
            }
            cursor.close();
        }catch (Exception e){

        }
        return fromAWS;
    }

    /**
     * The first matching row decides the answer: true only for newDownload 1. The cursor is closed
     * before returning, so the loop never advances. No try block here, so database exceptions
     * reach the caller.
     */
    public boolean isVideoNewDownload(String cdn){
        DataProvider dataProvider = new DataProvider();
        SQLiteDatabase db = dataProvider.getDataBaseManager();
        String query = "select newDownload from videoDownloadTable where cdn = ?";
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(cdn)});
        if (cursor.moveToFirst()) {

            do {
                int newDownload = cursor.getInt(0);
                cursor.close();

                if(newDownload==1){
                    return true;
                }else{
                    return false;
                }
            }
            while (cursor.moveToNext());
        }
        cursor.close();

        return false;
    }

    /**
     * Counts every download row, whatever its cdn or status. Returns 0 when the table is empty or
     * the query fails.
     */
    public int shouldDownload(){
        int count = 0;
        try{
            DataProvider dataProvider = new DataProvider();
            SQLiteDatabase db = dataProvider.getDataBaseManager();
            Cursor cursor = db.rawQuery("select count(*)  from videoDownloadTable", null);
            if (cursor.moveToFirst()) {
                do {
                    count = cursor.getInt(0);
                }
                while (cursor.moveToNext());
            }
            cursor.close();
        }catch (Exception e){

        }
        return count;
    }

    /**
     * Gives 0 when no download row exists, 1 when its status is 1, and 2 for any other stored
     * status, including 0. The last matching row decides.
     */
    public int getDownloadStatusVideo(String cdn) {
        int s = 0;
        try{
            DataProvider dataProvider = new DataProvider();
            SQLiteDatabase db = dataProvider.getDataBaseManager();
            Cursor cursor = db.rawQuery("select * from  videoDownloadTable  where cdn=?", new String[]{String.valueOf(cdn)});
            if (cursor.moveToFirst()) {
                do {
                    int downloadStatus=cursor.getInt(1);
                    if(downloadStatus==1){
                        s=1;
                    }else{
                        s=2;
                    }
                }
                while (cursor.moveToNext());
            }
            cursor.close();
        }catch (Exception e){

        }
        return  s;
    }
    /**
     * Turns every appUsedTable row, unfiltered, into {id, time, slug, subjectID, topicID} from
     * columns 1, 2, 3, 5 and 6. Columns 0 and 4 are not sent.
     */
    public JSONArray getCredits(){

        JSONArray credits=new JSONArray();
        try{
            DataProvider dataProvider = new DataProvider();
            SQLiteDatabase db = dataProvider.getDataBaseManager();
            Cursor cursor = db.rawQuery("select * from appUsedTable", null);

            if (cursor.moveToFirst()) {
                do {
                    JSONObject data=new JSONObject();
                    try {
                        data.put("id",cursor.getString(1)    );
                        data.put("time",cursor.getString(2));
                        data.put("slug",cursor.getString(3));
                        data.put("subjectID",cursor.getString(5));
                        data.put("topicID",cursor.getString(6));
                    } catch (JSONException e) {

                    }
                    credits.put(data);
                }
                while (cursor.moveToNext());
            }
            cursor.close();
        }catch (Exception e){

        }
        return credits;
    }
    /**
     * Empties appUsedTable completely. Rows added between a getCredits() read and this call are
     * deleted without ever having been read.
     */
    public void updateCredits(){
        try{
            DataProvider dataProvider = new DataProvider();
            SQLiteDatabase db = dataProvider.getDataBaseManager();
            String query = "delete from appUsedTable";
            db.execSQL(query);
        }catch (Exception e){

        }

    }

}
