/*
 * Sets up the notes screen, then, when a stored user exists, posts one notes request and swaps in
 * a new WebViewDetailFragment that carries the returned html. The progress bar shows while the
 * request runs and is hidden on either answer. A reply without an html field shows a toast and
 * leaves the container empty. With no stored user nothing is requested and the screen stays blank.
 */
package com.obvelia.medical.obvelia;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.android.volley.VolleyError;
import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.Helper.HelperVolley;
import com.obvelia.medical.obvelia.Helper.IResult;
import com.obvelia.medical.obvelia.webView.WebViewDetailFragment;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The notes of a subject ("subjectID" extra) or of a video ("videoID" extra), both sent as text:
 * the server's "html" shown in a WebViewDetailFragment in take_test_content.
 */
public class WebViewNotes extends CommonActivity {
    ImageView back;
    TextView header;
    ProgressBar progressBar;
    /**
     * Assigned only when a notes reply arrives, so it stays null until then.
     */
    WebViewDetailFragment fragment1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        back = (ImageView) findViewById(com.obvelia.medicine.R.id.toolbar_back);
        header = (TextView) findViewById(com.obvelia.medicine.R.id.headertextid2);
        progressBar = (ProgressBar) findViewById(com.facebook.R.id.progress_bar);
        header.setText("Notes");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // user is inherited, not declared here; getNotes reads its email and course id, so it must
        // be set before that call.
        user = new DataHandlerUser().getUser(this);
        if (user != null) {
            getNotes();
        }
    }

    public void getNotes() {
        IResult iResult = new IResult() {
            @Override
            public void notifySuccess(JSONObject response) {
                try {
                    progressBar.setVisibility(View.GONE);
                    // Clears the shared Constant.html before the fragment is made; the notes
                    // travel in the fragment's own html field instead.
                    Constant.html = "";
                    fragment1 = new WebViewDetailFragment();
                    fragment1.html = response.getString("html");
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    // The reply can arrive after the activity has saved its state, where a plain
                    // commit would throw IllegalStateException; this commit accepts losing the
                    // change instead.
                    fragmentManager.beginTransaction().replace(R.id.take_test_content, fragment1, WebViewDetailFragment.class.getName()).commitAllowingStateLoss();
                } catch (JSONException e) {
                    Toast.makeText(WebViewNotes.this, "Notes could not be loaded", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void notifyError(String requestType, VolleyError error) {
                progressBar.setVisibility(View.GONE);
            }
        };
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("email", user.getEmail());
        params.put("appName", Constant.appName);
        params.put("platform", "android");
        params.put("version", "28");
        params.put("apiKey", ApplicationController.getInstance().getUserPropertiesObvelia().getDecryptApiKey());
        params.put("courseID", user.getCourseId() + "");
        // videoID takes precedence: when both extras are present only videoID is sent, and with
        // neither extra subjectID is sent as null.
        if (getIntent().hasExtra("videoID")) {
            params.put("videoID", getIntent().getStringExtra("videoID"));
        } else {
            params.put("subjectID", getIntent().getStringExtra("subjectID"));
        }
        progressBar.setVisibility(View.VISIBLE);
        // The request runs asynchronously, and the swap to the new fragment happens later in
        // iResult's callbacks.
        new HelperVolley(iResult, this).postDataVolleyJsonParams("POSTCALL", "https://api.example/getNotes", params);
    }
}
