/*
 * Runs PrepareHelper.insertTestsSS1 on the JSON response off the main thread, then calls the
 * activity's ssFunction on the main thread once that finishes. All inputs come from the
 * constructor, and execute params are ignored.
 */
package com.obvelia.medical.obvelia.Helper;

import android.os.AsyncTask;

import com.obvelia.medical.obvelia.prepare.PrepareHelper;
import com.obvelia.medical.obvelia.prepare.Prepare_Activity;

import org.json.JSONObject;

public class BackgroundPrepare extends AsyncTask<String, String, String> {
    PrepareHelper prepareHelper;
    JSONObject response;
    Prepare_Activity prepare_activity;

    public BackgroundPrepare(Prepare_Activity prepare_activity, PrepareHelper prepareHelper, JSONObject response) {
         this.prepareHelper = prepareHelper;
         this.prepare_activity=prepare_activity;
         this.response=response;
        }

    @Override
    protected void onPreExecute() {

    }

    @Override
    protected String doInBackground(String... params) {

        prepareHelper.insertTestsSS1(response);

        return "one";
    }

    @Override
    protected void onPostExecute(String message) {

        prepare_activity.ssFunction();
    }
}
