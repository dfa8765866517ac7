package com.obvelia.medical.obvelia;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.obvelia.medical.obvelia.webView.WebViewDetailFragment;

/**
 * Shows a web page in a WebViewDetailFragment placed in take_test_content. The fragment reads the
 * page from this activity's intent: "url" (and "append", which leaves the url as given), else the
 * html in Constant.html. An optional "title" extra is shown in the header.
 */
public class WebView extends CommonActivity {
    ImageView back;
    TextView header;
    ProgressBar progressBar;
    WebViewDetailFragment fragment1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        back = (ImageView) findViewById(com.obvelia.medicine.R.id.toolbar_back);
        header = (TextView) findViewById(com.obvelia.medicine.R.id.headertextid2);
        progressBar = (ProgressBar) findViewById(com.facebook.R.id.progress_bar);
        progressBar.setVisibility(View.GONE);
        if (getIntent().hasExtra("title")) {
            header.setText(getIntent().getStringExtra("title"));
        }
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        FragmentManager fragmentManager = getSupportFragmentManager();
        fragment1 = (WebViewDetailFragment) fragmentManager.findFragmentByTag(WebViewDetailFragment.class.getName());
        if (fragment1 == null) {
            fragment1 = new WebViewDetailFragment();
            fragmentManager.beginTransaction().replace(R.id.take_test_content, fragment1, WebViewDetailFragment.class.getName()).commit();
        }
    }

    /**
     * As in Daily_Update_Web_View_Activity: in qbankMode 1 the page decides whether back leaves;
     * otherwise the fragment's checked, valueBack and backPressed flags decide.
     */
    @Override
    public void onBackPressed() {
        if (fragment1 == null) {
            super.onBackPressed();
        } else if (fragment1.qbankMode == 1) {
            if (fragment1.webView != null && Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
                fragment1.webView.evaluateJavascript("backButtonFromAndroid()", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        if ("1".equals(s)) {
                            WebView.super.onBackPressed();
                        }
                    }
                });
            }
        } else if (fragment1.checked == 1 && fragment1.valueBack == 0) {
            super.onBackPressed();
        } else if (fragment1.checked == 1 && fragment1.valueBack == 1) {
            fragment1.checked = 0;
            fragment1.valueBack = 0;
        } else if (fragment1.backPressed != 1) {
            fragment1.handleBackInPage();
        } else {
            super.onBackPressed();
        }
    }
}
