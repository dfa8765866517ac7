package com.obvelia.medical.obvelia.video.adapter;

import android.content.Context;

import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandlerPrepare;
import com.obvelia.medical.obvelia.Helper.VolleyOperations;
import com.obvelia.medical.obvelia.MCQBankTakeTest;

import org.json.JSONObject;

/**
 * Stores the topic list PrepareHelper.volleyTopics fetched for the parent subject of a video
 * (RelatedVideoFragment) or of a Q-bank module (MCQBankTakeTest) off the main thread, then lets
 * that screen read its "up next" rows again (setDataAfterApi). type "insert" is the only work;
 * response must be set before execute().
 */
public class BackgroundOperationsRelated extends android.os.AsyncTask<String, String, String> {

    public JSONObject response;
    Context context;
    String type;
    RelatedVideoFragment relatedVideoFragment;
    MCQBankTakeTest mcqBankTakeTest;

    public BackgroundOperationsRelated(RelatedVideoFragment relatedVideoFragment, String type, Context context) {
        this.relatedVideoFragment = relatedVideoFragment;
        this.type = type;
        this.context = context;
    }

    public BackgroundOperationsRelated(MCQBankTakeTest mcqBankTakeTest, String type, Context context) {
        this.mcqBankTakeTest = mcqBankTakeTest;
        this.type = type;
        this.context = context;
    }

    /**
     * The rows go into mcqTabValues under the parent subject and the screen's language, as the
     * prepare screens store them. A failure stores nothing; onPostExecute still runs.
     */
    @Override
    protected String doInBackground(String... params) {
        if ("insert".equals(type)) {
            try {
                int subjectId;
                int language;
                DatabaseHandlerPrepare databaseHandlerPrepare;
                if (relatedVideoFragment != null) {
                    subjectId = relatedVideoFragment.parentSubjectId;
                    language = relatedVideoFragment.lanagueID;
                    databaseHandlerPrepare = relatedVideoFragment.databaseHandlerPrepare;
                } else {
                    subjectId = mcqBankTakeTest.parentSubjectId;
                    language = mcqBankTakeTest.languageID;
                    databaseHandlerPrepare = mcqBankTakeTest.databaseHandlerPrepare;
                }
                String values = new VolleyOperations().getMcqTabValues(response.getJSONArray("mcqTabValues"), subjectId);
                if (!values.equals("")) {
                    databaseHandlerPrepare.insertMcqTabValues(subjectId, values, language);
                }
            } catch (Exception e) {
            }
        }
        return "one";
    }

    @Override
    protected void onPostExecute(String s) {
        if (relatedVideoFragment != null) {
            relatedVideoFragment.setDataAfterApi();
        }
        if (mcqBankTakeTest != null) {
            mcqBankTakeTest.setDataAfterApi();
        }
    }
}
