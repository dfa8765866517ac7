/*
 * Handles notification actions for video downloads. downloadVideo and pauseVideo look up the
 * stored URL for the notId extra. That URL goes with the first 32 characters of the decrypted API
 * key through CommonForVolley.GetData, and the result is parsed as a URI. DemoDownloadService is
 * then told to clear or set the stop reason for the download whose id is that URI's path.
 * clearVideo cancels all of the app's notifications.
 */
package com.obvelia.medical.obvelia.Helper;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadService;
import com.obvelia.medical.obvelia.ApplicationController;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandlerVideo;
import com.obvelia.medical.obvelia.video.adapter.DemoDownloadService;

public class BroadCastRecieverDownload extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        String notId=intent.getStringExtra("notId");
         // getAction() must be non-null. The three checks are separate ifs, and each compares
         // against a distinct action string.
         if(intent.getAction().equals("downloadVideo")){
             Log.e("resumeV","resumeV");
             getUrl(notId,0,context);
         }
        if(intent.getAction().equals("pauseVideo")){
            Log.e("pauseV","pauseV");
            getUrl(notId,1,context);
        }
        if(intent.getAction().equals("clearVideo")){
            NotificationManager manager = (NotificationManager)
                    context.getSystemService(Context.NOTIFICATION_SERVICE);
                manager.cancelAll();
        }
    }

    public void getUrlResume(){

    }
    /**
     * totalDownloaded acts as a mode flag. 0 resumes by clearing the stop reason, and any other
     * value pauses with stop reason 1. Nothing happens when no URL is stored for notId.
     */
    public void getUrl (  String notId, int totalDownloaded, Context context){
        DatabaseHandlerVideo databaseHandlerVideo = new DatabaseHandlerVideo();
        String url=databaseHandlerVideo.getUrl(notId);
        if(url!=null &&!url.equals("")){
            context.getSharedPreferences("medicine",Context.MODE_PRIVATE);
            String UserPropertiesPrepeladder = ApplicationController.getInstance().getUserPropertiesObvelia().getDecryptApiKey();
            // Throws if the decrypted key is shorter than 32 characters.
            String ApiKey = UserPropertiesPrepeladder.substring(0, 32);
            Uri uri = Uri.parse(CommonForVolley.GetData((url), ApiKey));
            if(totalDownloaded==0) {
                DownloadService.sendSetStopReason(context, DemoDownloadService.class,uri.getPath().trim(), Download.STOP_REASON_NONE, false);
            }

        else{
            DownloadService.sendSetStopReason(context, DemoDownloadService.class,uri.getPath().trim(), 1, false);
        }

        }
    }
}
