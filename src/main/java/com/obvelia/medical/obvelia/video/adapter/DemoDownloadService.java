/*
 * Runs downloads as a foreground service on the application's shared DownloadManager, using a
 * PlatformScheduler on API 21 and up. While a download is active, the foreground notification
 * shows its name and percentage, or a waiting message once progress stalls, and its unique id and
 * progress are published in AsyncTask's static fields. Each state change clears existing
 * notifications and mirrors the download into the local video table through DatabaseHandlerVideo.
 * It also updates shared maps and flags in Constant and SharedPreferences, and may post a
 * completed, paused or failed notification. Request data is a string whose ".::."-separated fields
 * carry, from index 1, the name, unique id, resolution, date, from-paper value, time and an
 * optional aws value.
 */
package com.obvelia.medical.obvelia.video.adapter;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.exoplayer2.scheduler.PlatformScheduler;
import com.google.android.exoplayer2.util.NotificationUtil;
import com.google.android.exoplayer2.util.Util;
import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandlerVideo;
import com.obvelia.medical.obvelia.Download_Video_Activity;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.model.VideoDownload;

import java.util.ArrayList;
import java.util.List;

public class DemoDownloadService extends DownloadService {

  /**
   * no_of_checks counts consecutive foreground updates whose progress is unchanged and stops at 5;
   * perceentageCheck holds the last percentage seen.
   */
  int no_of_checks;
  float perceentageCheck = 0;
  /**
   * Position, in the downloads list, of the download shown in the foreground notification. It is
   * reset to 0 when that entry stops downloading and on every state change, which triggers a fresh
   * search.
   */
  int activeDownloadIndex;
  private static final String CHANNEL_ID = "download_channel";
  private static final int JOB_ID = 1;
  private static final int FOREGROUND_NOTIFICATION_ID = 1;
  /**
   * A non-zero value suppresses the paused notification; it is set back to 0 whenever a download
   * enters the downloading state.
   */
  public static int noNotif = 0;
  private static int nextNotificationId = FOREGROUND_NOTIFICATION_ID + 1;

  private DownloadHelper notificationHelper;
  /**
   * Name and unique id of the tracked download, read once from its request data and cleared in
   * onDownloadChanged so the next update reads them again.
   */
  String videoName="";
  String uniqueID;

  public DemoDownloadService() {
    super(
        FOREGROUND_NOTIFICATION_ID,
        DEFAULT_FOREGROUND_NOTIFICATION_UPDATE_INTERVAL,
        CHANNEL_ID,
        R.string.exo_download_notification_channel_name);
    // State notifications use id 2, one above the foreground id, so they never replace the
    // foreground notification; each one replaces the previous notification with the same id.
    nextNotificationId = FOREGROUND_NOTIFICATION_ID + 1;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    notificationHelper = new DownloadHelper(this, CHANNEL_ID);
  }

  @Override
  protected DownloadManager getDownloadManager() {
    DemoApplication application = (DemoApplication) getApplication();
    return application.getDownloadManager();
  }

  @Override
  protected PlatformScheduler getScheduler() {
    // PlatformScheduler relies on JobScheduler, which exists from API 21; below that, null leaves
    // the service without a scheduler to restart it.
    return Util.SDK_INT >= 21 ? new PlatformScheduler(this, JOB_ID) : null;
  }

  DatabaseHandlerVideo databaseHandlerVideo;
  @Override
  protected Notification getForegroundNotification(List<Download> downloads) {


    // When the index is 0 and there are several downloads, the first entry in STATE_DOWNLOADING
    // becomes the tracked one; for [queued, downloading] the index becomes 1. With a single
    // download, index 0 is used directly.
    if(activeDownloadIndex==0&&downloads!=null&&downloads.size()>1){
      for(int i=0;i<downloads.size();i++){
        if(downloads.get(i).state==Download.STATE_DOWNLOADING){
          activeDownloadIndex=i;
          break;
        }
      }
    }
    if(downloads!=null&&downloads.size()>activeDownloadIndex&&downloads.get(activeDownloadIndex).state==Download.STATE_DOWNLOADING){
      final Download downloadp=downloads.get(activeDownloadIndex);
      if(videoName.equals("")){
        videoName= new String(downloadp.request.data).split(".::.")[1];
        uniqueID=new String(downloadp.request.data).split(".::.")[2];
      }

      // Only an empty id is replaced, so an id that onDownloadChanged set for the running download
      // is kept.
      if(AsyncTask.currentUniqueId.equals("")&&(downloadp.state==Download.STATE_DOWNLOADING)){
        AsyncTask.currentUniqueId=new String(downloadp.request.data).split(".::.")[2];
      }
      // Truncated to a whole percent for readers of AsyncTask.progressSh; for example, 42.9
      // becomes 42.
      AsyncTask.progressSh= (int) downloadp.getPercentDownloaded();
      Intent intent=new Intent(getApplicationContext(), Download_Video_Activity.class);
      PendingIntent pendingintent=PendingIntent.getActivity(getApplicationContext(),0,intent,PendingIntent.FLAG_UPDATE_CURRENT);
      // Count consecutive updates without progress; after 5 the download is treated as waiting for a connection
      if(perceentageCheck==downloadp.getPercentDownloaded()){
        if(no_of_checks<5)
          no_of_checks=no_of_checks+1;

      }
      else
      {
        perceentageCheck=downloadp.getPercentDownloaded();
        no_of_checks=0;
      }
      // Five stalled updates swap the percentage for the waiting text, and the next change in
      // progress restores it. The percentage is rounded to two decimals: 42.3456 becomes 4234.56,
      // rounds to 4235, and divides back to 42.35.
      if(no_of_checks==5){
        return notificationHelper.buildProgressNotification(
                R.drawable.logo, pendingintent, "Waiting for Internet", downloads,"Downloading  "+videoName,uniqueID);
      }
      else
        return notificationHelper.buildProgressNotification(
                R.drawable.logo, pendingintent, "Percentage: " + (Math.round(downloadp.getPercentDownloaded()*100.0))/100.0+" % ", downloads,"Downloading  "+videoName,uniqueID);
    }
    // No tracked download is running, so the next call searches again, and a generic notification
    // without name, id or tap action is shown.
    activeDownloadIndex=0;
    return notificationHelper.buildProgressNotification(
           R.drawable.logo, null, "", downloads,"Downloading ",null);
  }

  @Override
  protected void onDownloadChanged(Download download) {

    Log.e("downloadd",download.state+"");
    // Every change first clears both failure flags and the cached index, name and id, so the next
    // foreground notification rebuilds them.
    Constant.downloadFailed=0;
    Constant.downloadFailedVideo=0;
    activeDownloadIndex=0;
    videoName="";
    uniqueID="";
    if(databaseHandlerVideo==null)
      databaseHandlerVideo=new DatabaseHandlerVideo();
    String[] downloadData=new String(download.request.data).split(".::.");
    // Existing notifications are cleared before any new one is posted; a SecurityException here is
    // ignored.
    try {
      ((NotificationManager) getApplicationContext().getSystemService(this.getApplicationContext().NOTIFICATION_SERVICE)).cancelAll();
    }catch (SecurityException e){

    }
    Notification notification = null;
    // For every state except completed, a string built from the request data and the numeric state
    // is stored under downloadChanges; commit writes it synchronously.
    if((download.state)!=Download.STATE_COMPLETED){
          SharedPreferences preferences = getSharedPreferences("medicine", Context.MODE_PRIVATE);
          SharedPreferences.Editor editor = preferences.edit();
          editor.putString("downloadChanges",download.request.data.toString()+download.state);
          editor.commit();
    }

    // The download becomes the current one in AsyncTask and is stored with status 2 and its
    // percentage. Fields 3 and 5 must parse as integers and at least seven fields must exist, or
    // parsing throws.
    if (download.state == Download.STATE_DOWNLOADING) {
      noNotif=0;
      AsyncTask.currentUniqueId=downloadData[2];
      VideoDownload videoDownload=new VideoDownload();
      videoDownload.setUniqueId((downloadData[2]));
      videoDownload.setDownloadStatus(2);
      videoDownload.setDownloadPerce("" + download.getPercentDownloaded());
      videoDownload.setResolution(Integer.parseInt(downloadData[3]));
      videoDownload.setDate(downloadData[4]);
      videoDownload.setFromPaper(Integer.parseInt(downloadData[5]));
      videoDownload.setName(downloadData[1]);
      videoDownload.setTime(downloadData[6]);
      if(downloadData.length>7)
      videoDownload.setAws(Integer.parseInt(downloadData[7]));
      databaseHandlerVideo.updateVideoDownload(videoDownload,getApplicationContext());
    }

    // Stores status 1, clears the current id, removes the id from the in-progress map and records
    // it under Constant.changePref. The completed notification opens Download_Video_Activity and
    // is dismissed when tapped.
    if (download.state == Download.STATE_COMPLETED) {
      AsyncTask.currentUniqueId="";
      VideoDownload videoDownload=new VideoDownload();
      videoDownload.setUniqueId((downloadData[2]));
      videoDownload.setDownloadStatus(1);
      videoDownload.setDownloadPerce("" + download.getPercentDownloaded());
      videoDownload.setResolution(Integer.parseInt(downloadData[3]));
      videoDownload.setDate(downloadData[4]);
      videoDownload.setFromPaper(Integer.parseInt(downloadData[5]));
      videoDownload.setName(downloadData[1]);
      videoDownload.setTime(downloadData[6]);
      if(downloadData.length>7)
      videoDownload.setAws(Integer.parseInt(downloadData[7]));
      databaseHandlerVideo.updateVideoDownload(videoDownload,getApplicationContext());

      Intent intent=new Intent(getApplicationContext(), Download_Video_Activity.class);
      PendingIntent pendingIntent=PendingIntent.getActivity(getApplicationContext(),0,intent,PendingIntent.FLAG_UPDATE_CURRENT);
      notification =
          notificationHelper.buildDownloadCompletedNotification(
               R.drawable.logo, pendingIntent, "","Download Completed " + downloadData[1]);
      notification.flags|=Notification.FLAG_AUTO_CANCEL;
      if(Constant.videoDownloadHashMapInProgres!=null)
        Constant.videoDownloadHashMapInProgres.remove(downloadData[2]);
      SharedPreferences preferences=getSharedPreferences("medicine", Context.MODE_PRIVATE);
      SharedPreferences.Editor editor=preferences.edit();
      editor.putString(Constant.changePref,downloadData[2]);
      editor.commit();
    
    } else if(download.state == Download.STATE_STOPPED){
      // A stopped download is stored with status 2, as a running one is; the current id is cleared
      // only if it names this download.
      if(AsyncTask.currentUniqueId.equals(downloadData[2])){
        AsyncTask.currentUniqueId="";
      }
      if(Constant.videoDownloadHashMapInProgres.containsKey(downloadData[2]))
        Constant.videoDownloadHashMapInProgres.remove(downloadData[2]);
      VideoDownload videoDownload=new VideoDownload();
      videoDownload.setUniqueId((downloadData[2]));
      videoDownload.setDownloadStatus(2);
      videoDownload.setDownloadPerce("" + download.getPercentDownloaded());
      videoDownload.setResolution(Integer.parseInt(downloadData[3]));
      videoDownload.setDate(downloadData[4]);
      videoDownload.setFromPaper(Integer.parseInt(downloadData[5]));
      videoDownload.setName(downloadData[1]);
      videoDownload.setTime(downloadData[6]);
      if(downloadData.length>7)
      videoDownload.setAws(Integer.parseInt(downloadData[7]));
      databaseHandlerVideo.updateVideoDownload(videoDownload,getApplicationContext());

      Intent intent=new Intent(getApplicationContext(), Download_Video_Activity.class);
      PendingIntent pendingIntent=PendingIntent.getActivity(getApplicationContext(),0,intent,PendingIntent.FLAG_UPDATE_CURRENT);
      ArrayList<Download> arrDownl=new ArrayList<>();
      arrDownl.add(download);
      // The database was already updated above, so a suppressed pause still records its progress.
      if(noNotif!=0)
        return;
      notification =
          notificationHelper.buildDownloadStoopedNotification( R.drawable.logo, pendingIntent, "Percentage: " + (Math.round(download.getPercentDownloaded()*100.0))/100.0+" % ", "Download Paused  "+downloadData[1]  ,downloadData[2]);
      notification.flags|=Notification.FLAG_AUTO_CANCEL;
    }
    else if(download.state==Download.STATE_FAILED){
      // Stores status 3, empties the whole in-progress map rather than only this id, and raises
      // both failure flags, which stay at 1 until the next state change resets them. The failed
      // notification has no tap action.
      AsyncTask.currentUniqueId="";
      VideoDownload videoDownload=new VideoDownload();
      videoDownload.setUniqueId((downloadData[2]));
      videoDownload.setDownloadStatus(3);
      videoDownload.setDownloadPerce("" + download.getPercentDownloaded());
      videoDownload.setResolution(Integer.parseInt(downloadData[3]));
      videoDownload.setDate(downloadData[4]);
      videoDownload.setFromPaper(Integer.parseInt(downloadData[5]));
      videoDownload.setName(downloadData[1]);
      videoDownload.setTime(downloadData[6]);
      if(downloadData.length>7)
      videoDownload.setAws(Integer.parseInt(downloadData[7]));
      if(Constant.videoDownloadHashMapInProgres.containsKey(downloadData[2]))
        Constant.videoDownloadHashMapInProgres.remove(downloadData[2]);
      databaseHandlerVideo.updateVideoDownload(videoDownload,getApplicationContext());
      notification =
          notificationHelper.buildDownloadFailedNotification(
               R.drawable.logo, null, "", "Download Interrupted "  + downloadData[1]);
      if(Constant.videoDownloadHashMapInProgres!=null)
        Constant.videoDownloadHashMapInProgres.clear();
      Constant.downloadFailed=1;
      Constant.downloadFailedVideo=1;
    }
    else
      return;
    // Posted under the shared state id, so it replaces any earlier completed, paused or failed
    // notification.
    NotificationUtil.setNotification(this, nextNotificationId, notification);

  }
}
