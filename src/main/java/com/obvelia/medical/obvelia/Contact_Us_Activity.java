/*
 * Sends the contact-us message. onCreate binds the toolbar, message box and send button and loads
 * the stored user, and the send button calls sendRequest, which builds the form parameters and
 * posts them through HelperVolley. The progress bar is shown before the post and hidden in both
 * IResult callbacks. A response whose status reads as "true" moves on to Request_send and closes
 * this screen, any other response shows the server's message, and a network error shows a fixed
 * retry toast.
 */
package com.obvelia.medical.obvelia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.Helper.HelperVolley;
import com.obvelia.medical.obvelia.Helper.IResult;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Contact-us form: the user's message is posted with the stored user's email; when the server
 * takes it, Request_send confirms and this screen finishes. adapters.Helper starts it with
 * "where" = "helper", Request_send with no extras; both open the same form.
 */
public class Contact_Us_Activity extends CommonActivity {
    ImageView back;
    TextView header, send;
    EditText message;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_us);
        back = (ImageView) findViewById(com.obvelia.medicine.R.id.toolbar_back);
        header = (TextView) findViewById(com.obvelia.medicine.R.id.headertextid2);
        message = (EditText) findViewById(R.id.contact_message);
        send = (TextView) findViewById(R.id.contact_send);
        progressBar = (ProgressBar) findViewById(com.facebook.R.id.progress_bar);
        header.setText("Contact Us");
        // user is loaded once here and read by sendRequest for the email and course id, so
        // sendRequest relies on onCreate having run first.
        user = new DataHandlerUser().getUser(this);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendRequest();
            }
        });
    }

    public void sendRequest() {
        IResult iResult = new IResult() {
            @Override
            public void notifySuccess(JSONObject response) {
                progressBar.setVisibility(View.GONE);
                // optString gives an empty string when status is absent, so such a response takes
                // the else branch; a JSON boolean true is read as the text "true" and counts as
                // success.
                if (response.optString("status").equals("true")) {
                    startActivity(new Intent(getApplicationContext(), Request_send.class));
                    // finish takes this form off the back stack, so going back from the
                    // confirmation does not reopen the filled form.
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), response.optString("message"), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void notifyError(String requestType, VolleyError error) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), "Your message could not be sent. Please try again.", Toast.LENGTH_LONG).show();
            }
        };
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("email", user.getEmail());
        params.put("appName", Constant.appName);
        params.put("platform", "android");
        params.put("version", "28");
        params.put("apiKey", ApplicationController.getInstance().getUserPropertiesObvelia().getDecryptApiKey());
        // The course id is sent as text by appending an empty string.
        params.put("courseID", user.getCourseId() + "");
        // The message is trimmed of surrounding whitespace and posted as it is, with no length
        // check here.
        params.put("message", message.getText().toString().trim());
        progressBar.setVisibility(View.VISIBLE);
        new HelperVolley(iResult, this).postDataVolleyJsonParams("POSTCALL", "https://web.app.example/contactUs", params);
    }
}
