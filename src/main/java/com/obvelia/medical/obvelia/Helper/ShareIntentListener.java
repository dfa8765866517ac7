/*
 * Volley result handler for the video share of the nine-argument more-options sheet. It closes the
 * progress dialog on either outcome. On success it opens a plain-text share chooser with the fixed
 * subject "Subject Here" and the response's url text, with literal backslash-n pairs made into
 * line breaks. A response without url only closes the dialog.
 */
package com.obvelia.medical.obvelia.Helper;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

class ShareIntentListener implements IResult{
    final HelperUtil helper;
    final ProgressDialog progressDialog;
    final Activity context;

    ShareIntentListener(HelperUtil helper, ProgressDialog progressDialog, Activity context) {
        this.helper = helper;
        this.progressDialog = progressDialog;
        this.context = context;
    }

    @Override
    public void notifySuccess(JSONObject response) {
        progressDialog.dismiss();
        try {

            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            String downloadString = response.getString("url");
            downloadString = downloadString.replace("\\n", "\n");

            String sub = "Subject Here";
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, sub);
            sendIntent.putExtra(Intent.EXTRA_TEXT, downloadString);
            context.startActivity(Intent.createChooser(sendIntent, "Share via"));
        } catch (JSONException error) {
        }
    }

    @Override
    public void notifyError(String requestType, VolleyError error) {
        progressDialog.dismiss();


    }
}
