/*
 * Shows a grid of partner apps fetched from a web service for the stored user. onCreate inflates
 * the layout, binds views, shows the spinner and reads the API key and user into fields. Only when
 * a user is found does it call firstFunction, which reads those fields to build a POST request
 * through HelperVolley. The success callback turns the "partnerApps" array into PartnersCell items
 * and sets a GridViewAdapter. The error callback hides the spinner and shows a toast.
 */
package com.obvelia.medical.obvelia;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.Helper.HelperVolley;
import com.obvelia.medical.obvelia.Helper.IResult;
import com.obvelia.medical.obvelia.Helper.VolleyOperations;
import com.obvelia.medical.obvelia.model.PartnersCell;
import com.obvelia.medical.obvelia.model.User;
import com.obvelia.medical.obvelia.partners.GridViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PartnersActivity extends CommonActivity {
    @BindView(com.obvelia.medicine.R.id.gridView)
    GridView gridView;
    @BindView(com.facebook.R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(com.obvelia.medicine.R.id.toolbar_back)
    ImageView toolbar_back;
    @BindView(com.obvelia.medicine.R.id.headertextid2)
    TextView head;
    SharedPreferences preferences;
    /**
     * Loaded in onCreate and read later by firstFunction and by the success callback, which hands
     * it to the adapter.
     */
    User user;
    String apiKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_partners);
        // Binding must come after setContentView because the views are looked up in the inflated
        // layout; before it, progressBar below would still be null.
        ButterKnife.bind(this);
        // The spinner shows until a response or an error arrives; the error callback hides it.
        progressBar.setVisibility(View.VISIBLE);
        preferences = getSharedPreferences(
                "medicine", Context.MODE_PRIVATE);

        // Read before firstFunction runs, since that method puts this value into the request map.
        apiKey = ApplicationController.getInstance().getUserPropertiesObvelia().getDecryptApiKey();
        head.setText("Partner Apps");
        DataHandlerUser dataHandlerUser = new DataHandlerUser();
        if (getApplicationContext() != null) {
            user = dataHandlerUser.getUser(getApplicationContext());
            Typeface font = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
            head.setTypeface(font);
            toolbar_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
            // firstFunction dereferences user for its email and course id, so it is only called
            // when a user is stored; otherwise no request is made and the spinner stays visible.
            if (user != null) {
                firstFunction();
            }
        }
    }

    /**
     * Sends the partner-apps request; results arrive later through the IResult callbacks, which
     * run against this activity's views.
     */
    public void firstFunction() {
        // An exception while building or sending the request is caught and nothing further
        // happens, so the spinner is not hidden on that path.
        try {
            IResult iResult;
            HelperVolley hlv;
            hlv = new HelperVolley(iResult = new IResult() {
                @Override
                public void notifySuccess(JSONObject jsonobject) {
                    try {
                        // Hidden before parsing so the spinner goes away even when the parsing
                        // below throws.
                        progressBar.setVisibility(View.GONE);
                        VolleyOperations volleyOperations = new VolleyOperations();
                        ArrayList<PartnersCell> partnersCells = volleyOperations.getPartnerCell(jsonobject.getJSONArray("partnerApps"));
                        // A null or empty list leaves the grid without an adapter and shows no
                        // message.
                        if (partnersCells != null && partnersCells.size() > 0) {
                            GridViewAdapter mAdapter = new GridViewAdapter(PartnersActivity.this, partnersCells, user);
                            gridView.setAdapter(mAdapter);
                        }
                    } catch (Exception e) {
                        // Any failure above, including a missing "partnerApps" key making
                        // getJSONArray throw, ends here with the same toast as a network error.
                        Toast.makeText(PartnersActivity.this, "Could not load partner apps.", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void notifyError(String requestType, VolleyError error) {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(PartnersActivity.this, "Could not load partner apps.", Toast.LENGTH_LONG).show();
                }
            },
                    PartnersActivity.this
            );
            // All request values are strings; this map and the request type tag are passed
            // together to postDataVolleyJsonParams.
            Map<String, String> header = new HashMap<>();
            header.put("email", user.getEmail());
            header.put("appName", Constant.appName);
            header.put("platform", "android");
            header.put("version", "28");
            header.put("apiKey", apiKey);
            // Concatenating with an empty string turns the course id into a String so it fits the
            // map.
            header.put("courseID", user.getCourseId() + "");
            // "POSTCALL" is the request type tag that notifyError receives if this request fails.
            hlv.postDataVolleyJsonParams("POSTCALL", "https://web.learnapp.example/partnerApps", header);
        } catch (Exception e) {
        }
    }
}
