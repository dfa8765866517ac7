/*
 * Inserts one TreasureTop through Treasures.insertTresures on a worker thread. Then, back on the
 * main thread, it calls updateTreasuresView, so the screen refreshes only after the insert has
 * finished. A null Treasures turns both steps into no-ops.
 */
package com.obvelia.medical.obvelia.treasures;

import android.os.AsyncTask;

import com.obvelia.medical.obvelia.Treasures;
import com.obvelia.medical.obvelia.model.TreasureTop;

public class BackgroundOperationInsertion extends AsyncTask<String, String, String> {

    TreasureTop treasureTop;
    Treasures treasures;
    String type;

    public BackgroundOperationInsertion(TreasureTop treasureTop, Treasures treasures) {
        this.treasureTop = treasureTop;
        this.treasures = treasures;

    }

    @Override
    protected void onPreExecute() {

    }

    @Override
    protected String doInBackground(String... params) {
        if (treasures != null) {
            treasures.insertTresures(treasureTop);
        }

        // The returned text reaches onPostExecute but is not read there; only completion matters.
        return "one";
    }


    @Override
    protected void onPostExecute(String result) {
        if (treasures != null) {
            treasures.updateTreasuresView();
        }
    }
}
