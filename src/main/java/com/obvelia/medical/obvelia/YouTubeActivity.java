/*
 * Loads a video into a plain WebView with JavaScript on and autoplay allowed. It forwards the
 * activity's pause, resume and destroy to that WebView so playback follows the screen's lifecycle.
 */
package com.obvelia.medical.obvelia;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.obvelia.medical.obvelia.util.Config;

/**
 * Plays the YouTube video whose id adapters.Helper or NotificationHelper put in
 * Config.YOUTUBE_VIDEO_CODE, in YouTube's embedded player page (a full http link is opened as it
 * is).
 */
public class YouTubeActivity extends AppCompatActivity {
    ImageView back;
    TextView header;
    android.webkit.WebView player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube);
        back = (ImageView) findViewById(com.obvelia.medicine.R.id.toolbar_back);
        header = (TextView) findViewById(com.obvelia.medicine.R.id.headertextid2);
        player = (android.webkit.WebView) findViewById(R.id.youtube_player);
        header.setText("Video");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        String code = Config.YOUTUBE_VIDEO_CODE;
        player.getSettings().setJavaScriptEnabled(true);
        // Without this setting, the page's autoplay would wait for a tap.
        player.getSettings().setMediaPlaybackRequiresUserGesture(false);
        player.setWebChromeClient(new WebChromeClient());
        // A plain WebViewClient keeps links and redirects inside this WebView instead of handing
        // them to a browser.
        player.setWebViewClient(new WebViewClient());
        // For example, code abc123 becomes the embed page path with abc123 and ?autoplay=1
        // appended, while any value starting with http, https included, is loaded unchanged.
        player.loadUrl(code.startsWith("http") ? code : "https://www.youtube.com/embed/" + code + "?autoplay=1");
    }

    @Override
    protected void onPause() {
        super.onPause();
        player.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        player.onResume();
    }

    @Override
    protected void onDestroy() {
        // destroy runs before super.onDestroy, while the activity is still intact; the WebView
        // must not be used after this call.
        player.destroy();
        super.onDestroy();
    }
}
