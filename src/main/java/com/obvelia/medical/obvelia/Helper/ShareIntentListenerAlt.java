/*
 * Result handler for the video share of the eight-argument sheet, behaving like
 * ShareIntentListener. The progress dialog closes on success and on error. A successful response's
 * url text, with literal backslash-n pairs turned into line breaks, goes to a plain-text share
 * chooser. A JSONException for a missing url skips the chooser.
 */
package com.obvelia.medical.obvelia.Helper;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

class ShareIntentListenerAlt implements IResult{
    final HelperUtil helper;
    final ProgressDialog progressDialog;
    final Activity context;

    ShareIntentListenerAlt(HelperUtil helper, ProgressDialog progressDialog, Activity context) {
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
