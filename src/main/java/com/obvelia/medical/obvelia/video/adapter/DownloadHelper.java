package com.obvelia.medical.obvelia.video.adapter;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.google.android.exoplayer2.offline.Download;
import com.obvelia.medical.obvelia.Helper.BroadCastRecieverDownload;

import java.util.List;

/**
 * Builds DemoDownloadService's notifications on its channel: the running download (with a Pause
 * button), and the completed, paused (with a Resume button) and failed ones. The buttons go to
 * BroadCastRecieverDownload with the video's unique id as "notId": action "pauseVideo" is sent
 * while the video is downloading and sets stop reason 1 (pause), "downloadVideo" while it is paused
 * and clears the stop reason (resume); dismissing the completed notification sends "clearVideo".
 */
public class DownloadHelper {

    private final Context context;
    private final String channelId;

    public DownloadHelper(Context context, String channelId) {
        this.context = context.getApplicationContext();
        this.channelId = channelId;
    }

    /**
     * title and message describe the download at the service's chosen index; the bar shows its
     * percentage. uniqueId null means nothing is downloading: no bar and no button.
     */
    public Notification buildProgressNotification(int smallIcon, PendingIntent contentIntent, String message,
                                                  List<Download> downloads, String title, String uniqueId) {
        NotificationCompat.Builder builder = builder(smallIcon, contentIntent, title, message)
                .setOngoing(true)
                .setOnlyAlertOnce(true);
        if (uniqueId != null) {
            int percent = 0;
            for (Download download : downloads) {
                if (download.state == Download.STATE_DOWNLOADING) {
                    percent = (int) download.getPercentDownloaded();
                    break;
                }
            }
            builder.setProgress(100, percent, false);
            builder.addAction(0, "Pause", receiver("pauseVideo", uniqueId));
        }
        return builder.build();
    }

    public Notification buildDownloadCompletedNotification(int smallIcon, PendingIntent contentIntent, String message, String title) {
        return builder(smallIcon, contentIntent, title, message)
                .setDeleteIntent(receiver("clearVideo", ""))
                .build();
    }

    public Notification buildDownloadStoopedNotification(int smallIcon, PendingIntent contentIntent, String message, String title, String uniqueId) {
        return builder(smallIcon, contentIntent, title, message)
                .addAction(0, "Resume", receiver("downloadVideo", uniqueId))
                .build();
    }

    public Notification buildDownloadFailedNotification(int smallIcon, PendingIntent contentIntent, String message, String title) {
        return builder(smallIcon, contentIntent, title, message).build();
    }

    private NotificationCompat.Builder builder(int smallIcon, PendingIntent contentIntent, String title, String message) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(smallIcon)
                .setContentTitle(title)
                .setContentText(message)
                .setPriority(NotificationCompat.PRIORITY_LOW);
        if (contentIntent != null) {
            builder.setContentIntent(contentIntent);
        }
        return builder;
    }

    /** The request code is the id's hash, so each video's button keeps its own intent. */
    private PendingIntent receiver(String action, String uniqueId) {
        Intent intent = new Intent(context, BroadCastRecieverDownload.class);
        intent.setAction(action);
        intent.putExtra("notId", uniqueId);
        return PendingIntent.getBroadcast(context, (action + uniqueId).hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
