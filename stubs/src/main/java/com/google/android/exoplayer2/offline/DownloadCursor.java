package com.google.android.exoplayer2.offline;

import java.util.List;

/** ExoPlayer 2.11 API stand-in: walks over a list of downloads; starts before the first. */
public final class DownloadCursor {

    private final List<Download> downloads;
    private int position = -1;

    DownloadCursor(List<Download> downloads) {
        this.downloads = downloads;
    }

    public int getCount() {
        return downloads.size();
    }

    public boolean moveToNext() {
        if (position < downloads.size()) {
            position++;
        }
        return position < downloads.size();
    }

    public Download getDownload() {
        return downloads.get(position);
    }

    public void close() {
    }
}
