package com.brightcove.player.offline;

import android.os.Bundle;

/**
 * Stand-in for Brightcove's MediaDownloadable (a video prepared for offline download): it keeps
 * the chosen configuration bundle and video bitrate; there is no Brightcove account or network
 * here, so nothing is downloaded.
 */
public class MediaDownloadable {

    private Bundle configurationBundle;
    private int videoBitrate;

    public void setConfigurationBundle(Bundle configurationBundle) {
        this.configurationBundle = configurationBundle;
    }

    public void setVideoBitrate(int videoBitrate) {
        this.videoBitrate = videoBitrate;
    }
}
