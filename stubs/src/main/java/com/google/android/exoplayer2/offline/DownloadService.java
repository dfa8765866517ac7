package com.google.android.exoplayer2.offline;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.exoplayer2.scheduler.Scheduler;

import java.util.List;

/**
 * ExoPlayer 2.11 API stand-in: the service the app's download commands go to. The static send
 * methods start it with an intent; it hands each command to the app's DownloadManager (see there:
 * downloads are kept in memory, and nothing is fetched), calls onDownloadChanged for every change,
 * and while a download is running keeps the app's foreground notification up, asking
 * getForegroundNotification again every update interval.
 */
public abstract class DownloadService extends Service {

    public static final int FOREGROUND_NOTIFICATION_ID_NONE = 0;
    public static final long DEFAULT_FOREGROUND_NOTIFICATION_UPDATE_INTERVAL = 1000;

    private static final String ACTION_ADD_DOWNLOAD =
            "com.google.android.exoplayer.downloadService.action.ADD_DOWNLOAD";
    private static final String ACTION_REMOVE_DOWNLOAD =
            "com.google.android.exoplayer.downloadService.action.REMOVE_DOWNLOAD";
    private static final String ACTION_REMOVE_ALL_DOWNLOADS =
            "com.google.android.exoplayer.downloadService.action.REMOVE_ALL_DOWNLOADS";
    private static final String ACTION_SET_STOP_REASON =
            "com.google.android.exoplayer.downloadService.action.SET_STOP_REASON";
    private static final String KEY_DOWNLOAD_REQUEST = "download_request";
    private static final String KEY_CONTENT_ID = "content_id";
    private static final String KEY_STOP_REASON = "stop_reason";
    /**
     * This extra is put on every intent but never read in this stub. ExoPlayer's service reads it
     * and puts up its foreground notification at once for a foreground start, whether or not a
     * download runs.
     */
    private static final String KEY_FOREGROUND = "foreground";

    private final int foregroundNotificationId;
    private final long foregroundNotificationUpdateInterval;
    private final String channelId;
    private final int channelNameResourceId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable foregroundUpdate = this::updateForegroundNotification;
    private final DownloadManager.Listener listener = (manager, download) -> onDownloadChanged(download);
    private DownloadManager downloadManager;
    private boolean foregroundShown;

    protected DownloadService(int foregroundNotificationId, long foregroundNotificationUpdateInterval,
            String channelId, int channelNameResourceId) {
        this.foregroundNotificationId = foregroundNotificationId;
        this.foregroundNotificationUpdateInterval = foregroundNotificationUpdateInterval;
        this.channelId = channelId;
        this.channelNameResourceId = channelNameResourceId;
    }

    public static void sendAddDownload(Context context, Class<? extends DownloadService> clazz,
            DownloadRequest downloadRequest, boolean foreground) {
        start(context, intent(context, clazz, ACTION_ADD_DOWNLOAD, foreground)
                .putExtra(KEY_DOWNLOAD_REQUEST, downloadRequest), foreground);
    }

    public static void sendRemoveDownload(Context context, Class<? extends DownloadService> clazz,
            String id, boolean foreground) {
        start(context, intent(context, clazz, ACTION_REMOVE_DOWNLOAD, foreground)
                .putExtra(KEY_CONTENT_ID, id), foreground);
    }

    public static void sendRemoveAllDownloads(Context context, Class<? extends DownloadService> clazz,
            boolean foreground) {
        start(context, intent(context, clazz, ACTION_REMOVE_ALL_DOWNLOADS, foreground), foreground);
    }

    /** For one download, or for all when id is null. */
    public static void sendSetStopReason(Context context, Class<? extends DownloadService> clazz,
            String id, int stopReason, boolean foreground) {
        start(context, intent(context, clazz, ACTION_SET_STOP_REASON, foreground)
                .putExtra(KEY_CONTENT_ID, id)
                .putExtra(KEY_STOP_REASON, stopReason), foreground);
    }

    private static Intent intent(Context context, Class<? extends DownloadService> clazz,
            String action, boolean foreground) {
        return new Intent(context, clazz).setAction(action).putExtra(KEY_FOREGROUND, foreground);
    }

    private static void start(Context context, Intent intent, boolean foreground) {
        if (foreground && Build.VERSION.SDK_INT >= 26) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    @Override
    public void onCreate() {
        if (channelId != null && Build.VERSION.SDK_INT >= 26) {
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(new NotificationChannel(channelId,
                    getString(channelNameResourceId), NotificationManager.IMPORTANCE_LOW));
        }
        // Asked on each onCreate here. ExoPlayer's service asks getDownloadManager once per
        // service class and reuses that manager afterwards.
        downloadManager = getDownloadManager();
        downloadManager.addListener(listener);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent != null ? intent.getAction() : null;
        // Only these four actions are handled. ExoPlayer's service also handles init, restart,
        // pause, resume and set-requirements intents; here those fall through to the notification
        // update.
        if (ACTION_ADD_DOWNLOAD.equals(action)) {
            DownloadRequest request = intent.getParcelableExtra(KEY_DOWNLOAD_REQUEST);
            if (request != null) {
                downloadManager.addDownload(request,
                        intent.getIntExtra(KEY_STOP_REASON, Download.STOP_REASON_NONE));
            }
        } else if (ACTION_REMOVE_DOWNLOAD.equals(action)) {
            String id = intent.getStringExtra(KEY_CONTENT_ID);
            if (id != null) {
                downloadManager.removeDownload(id);
            }
        } else if (ACTION_REMOVE_ALL_DOWNLOADS.equals(action)) {
            downloadManager.removeDownload(null);
        } else if (ACTION_SET_STOP_REASON.equals(action) && intent.hasExtra(KEY_STOP_REASON)) {
            downloadManager.setStopReason(intent.getStringExtra(KEY_CONTENT_ID),
                    intent.getIntExtra(KEY_STOP_REASON, Download.STOP_REASON_NONE));
        }
        updateForegroundNotification();
        // This stub never calls stopSelf, so the service stays up when idle. ExoPlayer's service
        // stops itself once no download is left to run.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(foregroundUpdate);
        downloadManager.removeListener(listener);
    }

    @Override
    public final IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException();
    }

    protected abstract DownloadManager getDownloadManager();

    /** Null when no scheduler is to restart the service (the stand-in never uses one). */
    protected abstract Scheduler getScheduler();

    protected abstract Notification getForegroundNotification(List<Download> downloads);

    protected void onDownloadChanged(Download download) {
    }

    private void updateForegroundNotification() {
        handler.removeCallbacks(foregroundUpdate);
        if (foregroundNotificationId == FOREGROUND_NOTIFICATION_ID_NONE) {
            return;
        }
        List<Download> downloads = downloadManager.getCurrentDownloads();
        boolean running = false;
        for (Download download : downloads) {
            running |= download.state == Download.STATE_DOWNLOADING;
        }
        if (running) {
            startForeground(foregroundNotificationId, getForegroundNotification(downloads));
            foregroundShown = true;
            handler.postDelayed(foregroundUpdate, foregroundNotificationUpdateInterval);
        } else if (foregroundShown) {
            stopForeground(true);
            foregroundShown = false;
        }
    }
}
