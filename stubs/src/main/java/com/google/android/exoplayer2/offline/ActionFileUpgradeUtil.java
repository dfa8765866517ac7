package com.google.android.exoplayer2.offline;

import java.io.File;
import java.io.IOException;

/**
 * ExoPlayer 2.11 API stand-in: migrates a legacy action file (the download actions of ExoPlayer before 2.10) into a
 * download index. The stand-in cannot read that format: a missing file is nothing to do, an
 * existing one fails (and is deleted when asked to).
 */
public final class ActionFileUpgradeUtil {

    public interface DownloadIdProvider {
    }

    private ActionFileUpgradeUtil() {
    }

    public static void upgradeAndDelete(File actionFilePath, DownloadIdProvider downloadIdProvider,
            DefaultDownloadIndex downloadIndex, boolean deleteOnFailure,
            boolean addNewDownloadsAsCompleted) throws IOException {
        if (!actionFilePath.exists()) {
            return;
        }
        if (deleteOnFailure) {
            actionFilePath.delete();
        }
        throw new IOException("Legacy action file not readable: " + actionFilePath);
    }
}
