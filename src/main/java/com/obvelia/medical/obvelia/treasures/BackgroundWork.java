/*
 * Runs Treasures.backgroundWork off the main thread and afterwards, on the main thread, picks
 * which view method draws the result. A null Treasures skips both steps.
 */
package com.obvelia.medical.obvelia.treasures;

import android.os.AsyncTask;

import com.obvelia.medical.obvelia.Treasures;

public class BackgroundWork extends AsyncTask<String, String, String> {

    Treasures treasures;
    /**
     * A value of 1 selects setFirstData after the work; any other value selects setUpdateView.
     */
    int one;

    public BackgroundWork( Treasures treasures, int one){
        this.one = one;
        this.treasures = treasures;
    }

    @Override
    protected void onPreExecute() {

    }

    @Override
    protected String doInBackground(String... params) {
        if (treasures != null) {
            treasures.backgroundWork();
        }
        return "one";
    }


    @Override
    protected void onPostExecute(String result) {
        if (treasures != null) {
            if(one==1){
                treasures.setFirstData();
            }else {
                treasures.setUpdateView();
            }
        }
    }
}
