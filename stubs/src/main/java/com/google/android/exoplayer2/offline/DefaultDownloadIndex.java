package com.google.android.exoplayer2.offline;

import com.google.android.exoplayer2.database.DatabaseProvider;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * ExoPlayer 2.11 API stand-in: keeps the downloads in memory, in the order they were first added (the library keeps
 * them in a database table), so they last as long as the process.
 */
public final class DefaultDownloadIndex implements WritableDownloadIndex {

    private final Map<String, Download> downloads = new LinkedHashMap<>();

    public DefaultDownloadIndex(DatabaseProvider databaseProvider) {
    }

    @Override
    public synchronized Download getDownload(String id) {
        return downloads.get(id);
    }

    @Override
    public synchronized DownloadCursor getDownloads(int... states) {
        List<Download> found = new ArrayList<>();
        for (Download download : downloads.values()) {
            if (states.length == 0 || contains(states, download.state)) {
                found.add(download);
            }
        }
        return new DownloadCursor(found);
    }

    @Override
    public synchronized void putDownload(Download download) {
        downloads.put(download.request.id, download);
    }

    @Override
    public synchronized void removeDownload(String id) {
        downloads.remove(id);
    }

    private static boolean contains(int[] states, int state) {
        for (int s : states) {
            if (s == state) {
                return true;
            }
        }
        return false;
    }
}
