package com.obvelia.medical.obvelia;

import android.os.Bundle;

/**
 * The COVID-19 video: adapters.Helper's "openCovid19Activity" puts its link in
 * Config.YOUTUBE_VIDEO_CODE, which YouTubeActivity plays.
 */
public class Covid19Activity extends YouTubeActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        header.setText("COVID-19");
    }
}
