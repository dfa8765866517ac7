/*
 * Sets up the shared web-view screen with a header and a back arrow, then adds the doubt-page
 * fragment once. The page itself loads inside that fragment, so this activity only provides the
 * surrounding screen and the back handling.
 */
package com.obvelia.medical.obvelia;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.obvelia.medical.obvelia.webView.WebViewDetail2Fragment;

/**
 * The doubt (mentor) page: a WebViewDetail2Fragment in take_test_content, which builds the page
 * url from this activity's "quesId" and "paperId" extras. The "name" extra, when given, is the
 * header.
 */
public class WebView1 extends CommonActivity {
    ImageView back;
    TextView header;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        back = (ImageView) findViewById(com.obvelia.medicine.R.id.toolbar_back);
        header = (TextView) findViewById(com.obvelia.medicine.R.id.headertextid2);
        progressBar = (ProgressBar) findViewById(com.facebook.R.id.progress_bar);
        // The spinner is hidden at once because this activity starts no request of its own; any
        // loading happens inside the fragment.
        progressBar.setVisibility(View.GONE);
        if (getIntent().hasExtra("name")) {
            header.setText(getIntent().getStringExtra("name"));
        }
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routes the toolbar arrow through onBackPressed, so it behaves the same as the
                // system back key.
                onBackPressed();
            }
        });

        FragmentManager fragmentManager = getSupportFragmentManager();
        // After a rotation the framework restores the tagged fragment by itself, so adding one
        // only when the tag is absent avoids stacking a second copy on top of it.
        if (fragmentManager.findFragmentByTag(WebViewDetail2Fragment.class.getName()) == null) {
            fragmentManager.beginTransaction().replace(R.id.take_test_content, new WebViewDetail2Fragment(), WebViewDetail2Fragment.class.getName()).commit();
        }
    }
}
