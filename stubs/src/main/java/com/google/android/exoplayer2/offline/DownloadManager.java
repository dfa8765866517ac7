package com.google.android.exoplayer2.offline;

import android.content.Context;

import com.google.android.exoplayer2.scheduler.Requirements;

import java.util.ArrayList;
import java.util.List;

/**
 * ExoPlayer 2.11 API stand-in: keeps the downloads it is given in its index and moves them
 * through the library's states. An added download is queued and starts downloading while fewer
 * than the maximum run; a stop reason other than STOP_REASON_NONE stops it (pause), and
 * STOP_REASON_NONE queues it again (resume); a removed one passes through STATE_REMOVING and
 * leaves the index. The network is a stand-in: nothing is fetched, so a download never
 * progresses, completes or fails. Listeners (the DownloadService) hear of every change at once,
 * on the calling thread.
 */
public final class DownloadManager {

    interface Listener {
        void onDownloadChanged(DownloadManager downloadManager, Download download);
    }

    private final WritableDownloadIndex downloadIndex;
    private final List<Listener> listeners = new ArrayList<>();
    private Requirements requirements;
    private int minRetryCount = 5;
    private int maxParallelDownloads = 3;

    public DownloadManager(Context context, WritableDownloadIndex downloadIndex,
            DownloaderFactory downloaderFactory) {
        this.downloadIndex = downloadIndex;
    }

    public void setRequirements(Requirements requirements) {
        this.requirements = requirements;
    }

    public void setMinRetryCount(int minRetryCount) {
        this.minRetryCount = minRetryCount;
    }

    public void setMaxParallelDownloads(int maxParallelDownloads) {
        this.maxParallelDownloads = maxParallelDownloads;
        startQueued();
    }

    /** The downloads not yet completed or failed, oldest first. */
    public List<Download> getCurrentDownloads() {
        List<Download> current = new ArrayList<>();
        DownloadCursor cursor = downloadIndex.getDownloads(Download.STATE_QUEUED,
                Download.STATE_STOPPED, Download.STATE_DOWNLOADING, Download.STATE_REMOVING,
                Download.STATE_RESTARTING);
        while (cursor.moveToNext()) {
            current.add(cursor.getDownload());
        }
        return current;
    }

    void addListener(Listener listener) {
        listeners.add(listener);
    }

    void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /** Adds the download or, for a known id, replaces its request and stop reason. */
    void addDownload(DownloadRequest request, int stopReason) {
        int state = stopReason != Download.STOP_REASON_NONE
                ? Download.STATE_STOPPED : Download.STATE_QUEUED;
        put(new Download(request, state, stopReason));
        startQueued();
    }

    /** For one download, or for all when id is null. */
    void setStopReason(String id, int stopReason) {
        for (Download download : matching(id)) {
            if (download.stopReason == stopReason) {
                continue;
            }
            int state = download.state;
            if (state == Download.STATE_QUEUED || state == Download.STATE_STOPPED
                    || state == Download.STATE_DOWNLOADING) {
                state = stopReason != Download.STOP_REASON_NONE
                        ? Download.STATE_STOPPED : Download.STATE_QUEUED;
            }
            put(new Download(download.request, state, stopReason));
        }
        startQueued();
    }

    /** For one download, or for all when id is null. */
    void removeDownload(String id) {
        for (Download download : matching(id)) {
            put(new Download(download.request, Download.STATE_REMOVING, download.stopReason));
            downloadIndex.removeDownload(download.request.id);
        }
        startQueued();
    }

    private List<Download> matching(String id) {
        List<Download> found = new ArrayList<>();
        if (id == null) {
            DownloadCursor cursor = downloadIndex.getDownloads();
            while (cursor.moveToNext()) {
                found.add(cursor.getDownload());
            }
        } else if (downloadIndex.getDownload(id) != null) {
            found.add(downloadIndex.getDownload(id));
        }
        return found;
    }

    private void startQueued() {
        int running = 0;
        for (Download download : getCurrentDownloads()) {
            if (download.state == Download.STATE_DOWNLOADING) {
                running++;
            }
        }
        for (Download download : getCurrentDownloads()) {
            if (running >= maxParallelDownloads) {
                break;
            }
            if (download.state == Download.STATE_QUEUED) {
                put(new Download(download.request, Download.STATE_DOWNLOADING, download.stopReason));
                running++;
            }
        }
    }

    private void put(Download download) {
        downloadIndex.putDownload(download);
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onDownloadChanged(this, download);
        }
    }
}
