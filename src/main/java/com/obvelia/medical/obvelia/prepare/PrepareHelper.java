/*
 * Fetches prepare-section data with HelperVolley POST requests and sends each JSON response to
 * local storage and to the screen that asked for it. Each public entry point first copies its
 * context, database handler and key into instance fields. It then builds a parameter map from a
 * user record and posts; the callbacks and insert methods later read those fields, so a second
 * call on the same instance replaces what an earlier pending callback will use. Tab headings pass
 * through insertResponse, which stores them and then reloads them into the activity. Paper lists
 * are stored through insertPaperInfo, and topic responses are handed to a background operation
 * chosen by whichever caller argument is non-null.
 */
package com.obvelia.medical.obvelia.prepare;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.android.volley.VolleyError;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.iid.FirebaseInstanceId;
import com.obvelia.medical.obvelia.ApplicationController;
import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandlerPrepare;
import com.obvelia.medical.obvelia.Helper.BackgroundPrepare;
import com.obvelia.medical.obvelia.Helper.HelperVolley;
import com.obvelia.medical.obvelia.Helper.IResult;
import com.obvelia.medical.obvelia.Helper.VolleyOperations;
import com.obvelia.medical.obvelia.MCQBankTakeTest;
import com.obvelia.medical.obvelia.model.PrepareHeads;
import com.obvelia.medical.obvelia.model.User;
import com.obvelia.medical.obvelia.prepare.fragment.PrepareTestTestFragment;
import com.obvelia.medical.obvelia.prepare.fragment.Prepare_Second_Page_Fragment;
import com.obvelia.medical.obvelia.prepare.operations.BackgroundOperations;
import com.obvelia.medical.obvelia.prepare.operations.BackgroundOperations_Fragement;
import com.obvelia.medical.obvelia.video.adapter.BackgroundOperationsRelated;
import com.obvelia.medical.obvelia.video.adapter.RelatedVideoFragment;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds the last caller's context, database handler, key and activity so that asynchronous
 * callbacks can reach them after the request method has returned.
 */
public class PrepareHelper {
    Context context;
    public DatabaseHandlerPrepare dhp;
    public String apiKey;
    /**
     * Set only by the two tab-heading methods; insertResponse relies on it when it reloads
     * headings.
     */
    Prepare_Activity prepare_activity;
    public FragmentManager fragmentManager;
    public TabLayout tabs;

    /**
     * Requests the tab headings; on success insertResponse stores them and shows them through
     * readVolleyInitialPrepare.
     */
    public void volleyInitialPrepare(final Context context, DatabaseHandlerPrepare dhp, FragmentManager fragmentManager, String apiKey, final Prepare_Activity prepare_activity) {
        this.context = context;
        this.dhp = dhp;
        this.apiKey = apiKey;
        this.prepare_activity = prepare_activity;
        this.fragmentManager = fragmentManager;

        // The activity flag is cleared before the request is sent, whether or not the request
        // later succeeds.
        if (prepare_activity != null) {
            prepare_activity.isBackground = false;
        }
        IResult mResultCallback = new IResult() {

            @Override
            public void notifySuccess(JSONObject respo) {
                try {
                    Log.e("tabsResponse", respo + " aaaaa");
                    // Without an activity, the response is logged but not stored, because the
                    // reload step at the end of insertResponse needs the activity.
                    if (prepare_activity != null) {
                        insertResponse(respo);
                    }

                } catch (Exception e) {

                }
            }

            @Override
            public void notifyError(String requestType, VolleyError error) {


            }


        };
        HelperVolley volleyObj = new HelperVolley(mResultCallback, context);
        try {
            // The user is kept in a static field on Prepare_Activity and is loaded from
            // DataHandlerUser only the first time, so later calls from any helper reuse it.
            if (Prepare_Activity.user == null) {
                DataHandlerUser dhu = new DataHandlerUser();
                Prepare_Activity.user = dhu.getUser(context);
            }
            HashMap<String, String> params = new HashMap<String, String>();
            // The course id is a fixed 1 here, whereas getTest takes it from the user's own
            // record.
            params.put("courseID", "" + 1);
            params.put("email", Prepare_Activity.user.getEmail());
            params.put("appName", "" + Constant.appName);
            params.put("version", "" + 28);
            params.put("platform", "android");
            // The key sent comes from ApplicationController's decrypted value, not from the apiKey
            // argument; that argument is only stored in the field.
            params.put("apiKey", ApplicationController.getInstance().getUserPropertiesObvelia().getDecryptApiKey());

            Log.e("tabsparam", params.keySet() + " aaaaa");


            volleyObj.postDataVolleyJsonParams("POSTCALL", "https://web.medical-courses.example/prepare/getNewPrepareTabs", params);


        } catch (Exception e) {

        }

    }

    /**
     * Reads every stored heading from the database and passes the list to the activity's
     * commonFunction, so it shows whatever is cached, whether or not a request has run.
     * prepare_activity must be non-null, since it is dereferenced directly.
     */
    public void readVolleyInitialPrepare(final Context context, final DatabaseHandlerPrepare dhp, final FragmentManager fragmentManager, final String apiKey, final Prepare_Activity prepare_activity) {
        this.context = context;
        this.dhp = dhp;
        this.fragmentManager = fragmentManager;
        this.apiKey = apiKey;
        this.prepare_activity = prepare_activity;
        prepare_activity.commonFunction(dhp.getAllPrepareHeads());

    }

    /**
     * Handles the tab response in order: hide the progress bar, keep the tndHTML string, parse the
     * headings, store them, then reload from the database. A missing key makes the JSON getter
     * throw, which skips every later step; the progress bar may already be hidden by then.
     */
    public void insertResponse(JSONObject respo) {
        try {

            if (Prepare_Activity.progressBar != null)
                Prepare_Activity.progressBar.setVisibility(View.INVISIBLE);

            JSONArray prepareHead = respo.getJSONArray("prepareHeads");
            // The HTML is kept in a static field on Prepare_Activity rather than in the database.
            Prepare_Activity.html = respo.getString("tndHTML");
            ArrayList<PrepareHeads> prepareHeadsArrayList = new VolleyOperations().getPrepareHeads(prepareHead);

            if (prepareHeadsArrayList != null)
                for (int i = 0; i < prepareHeadsArrayList.size(); i++) {
                    PrepareHeads prepareHeads = prepareHeadsArrayList.get(i);
                    try {
                        // Each heading's dashboard bodies are cleared before insertion, so the
                        // database receives only the heading data. A failure on one heading does
                        // not stop the loop.
                        prepareHeads.setPrepareDashboardBodies(null);
                    } catch (Exception e) {
                    }

                }
            if (prepareHeadsArrayList != null)
                dhp.insertPrepareHeads(prepareHeadsArrayList);

            // Reloading from the database instead of using the parsed list means the screen shows
            // exactly what was stored.
            readVolleyInitialPrepare(context, dhp, fragmentManager, apiKey, prepare_activity);
        } catch (Exception e) {

        }
    }


    /**
     * Fetches a paper list for the given user. test picks the endpoint, and after the response is
     * stored it decides whether the fragment is refreshed.
     */
    public void getTest(final Context context, final DatabaseHandlerPrepare dhp, final String apiKey, final PrepareTestTestFragment prepareTestTestFragment, final int test, final User user) {

        this.context = context;
        this.dhp = dhp;
        this.apiKey = apiKey;
        IResult mResultCallback = new IResult() {

            @Override
            public void notifySuccess(JSONObject respo) {
                Log.e("Responseeeee", respo.toString() + " bbbbbb");
                insertTests(prepareTestTestFragment, respo, test);

            }

            @Override
            public void notifyError(String requestType, VolleyError error) {

                Log.e("erorrrrrvoleeyyy", error.toString());
            }


        };
        HelperVolley volleyObj = new HelperVolley(mResultCallback, context);
        // With a null user no request is sent and no callback runs, so the caller receives nothing
        // back.
        if (user != null)
            try {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("courseID", "" + user.getCourseId());
                params.put("email", user.getEmail());
                params.put("appName", Constant.appName);
                params.put("platform", "android");
                params.put("version", "28");
                // Unlike volleyInitialPrepare and getTestSS, this request sends the apiKey
                // argument as given.
                params.put("apiKey", apiKey);

                Log.e("paramsssTestt", params.keySet() + " aaaaa");
                // 1 = tests, 2 = previous TND, anything else = current TND
                String url;
                if (test == 1) {
                    url = "https://web.medical-courses.example/prepare/tests";
                } else if (test == 2) {
                    url = "https://web.medical-courses.example/prepare/previous-tnd";
                } else {
                    url = "https://web.medical-courses.example/prepare/tnd";
                }

                volleyObj.postDataVolleyJsonParams("POSTCALL", url, params);


            } catch (Exception e) {

            }

    }

    /**
     * Fetches the same tests endpoint as getTest with test 1, but the response goes to
     * insertTestsSS and the activity, not to a fragment.
     */
    public void getTestSS(final Context context, final DatabaseHandlerPrepare dhp, final String apiKey, final Prepare_Activity activity) {

        this.context = context;
        this.dhp = dhp;
        this.apiKey = apiKey;
        IResult mResultCallback = new IResult() {

            @Override
            public void notifySuccess(JSONObject respo) {
                Log.e("Responseeeee", respo.toString() + " aaaaa");
                insertTestsSS(respo, activity);

            }

            @Override
            public void notifyError(String requestType, VolleyError error) {


            }


        };
        HelperVolley volleyObj = new HelperVolley(mResultCallback, context);
        try {
            if (Prepare_Activity.user == null) {
                DataHandlerUser dhu = new DataHandlerUser();
                Prepare_Activity.user = dhu.getUser(context);
            }
            HashMap<String, String> params = new HashMap<String, String>();
            // The course id is a fixed 1 here as well, and the user comes from the shared static
            // field.
            params.put("courseID", "" + 1);
            params.put("email", Prepare_Activity.user.getEmail());
            params.put("appName", Constant.appName);
            params.put("platform", "android");
            params.put("version", "28");
            params.put("apiKey", ApplicationController.getInstance().getUserPropertiesObvelia().getDecryptApiKey());

            Log.e("paramsssTesttsss", params.keySet() + " bbbbbb");


            volleyObj.postDataVolleyJsonParams("POSTCALL", "https://web.medical-courses.example/prepare/tests", params);


        } catch (Exception e) {

        }

    }

    public void insertTestsSS(JSONObject response, Prepare_Activity activity) {
        try {

            // The response and this helper are handed to BackgroundPrepare together with the
            // activity; the helper's dhp field, set earlier in getTestSS, is what insertTestsSS1
            // writes through.
            new BackgroundPrepare(activity, PrepareHelper.this, response).execute("one");
        } catch (Exception e) {

        }
    }

    /**
     * Stores only the first entry of papersInfo, passing its tabID and a trailing 0. An empty
     * papersInfo array makes getJSONObject(0) throw before insertPaperInfo runs, so nothing is
     * stored.
     */
    public void insertTestsSS1(JSONObject response) {
        try {
            VolleyOperations vol = new VolleyOperations();
            String tests = vol.getPaperInfo(response.getJSONArray("papersInfo"), 0);
            // dhp is whatever the last entry point stored, so it is null only if no entry point
            // has run on this instance or one was given null.
            if (dhp != null)
                dhp.insertPaperInfo(tests, response.getJSONArray("papersInfo").getJSONObject(0).getInt("tabID"), 0);
        } catch (Exception e) {

        }
    }

    /**
     * Follows the same storage steps as insertTestsSS1, then optionally refreshes the fragment.
     */
    public void insertTests(PrepareTestTestFragment prepareTestTestFragment, JSONObject response, int test) {
        try {
            VolleyOperations vol = new VolleyOperations();
            String tests = vol.getPaperInfo(response.getJSONArray("papersInfo"), 0);
            if (dhp != null)
                dhp.insertPaperInfo(tests, response.getJSONArray("papersInfo").getJSONObject(0).getInt("tabID"), 0);


            // Only test 1 triggers checkData; for example, test 2 stores the previous-TND papers
            // but leaves the fragment as it was.
            if (prepareTestTestFragment != null) if (test == 1)
                prepareTestTestFragment.checkData();
        } catch (Exception e) {

        }
    }


    /**
     * Requests topic data for one subject and language. The callback goes to the topic activity if
     * one is given; otherwise it goes to the related-video fragment, the MCQ screen, or both.
     */
    public void volleyTopics(final Context context, DatabaseHandlerPrepare dhp, final String apiKey, final int subject, final Topic_Data_Activity topic_data_activity, final RelatedVideoFragment relatedVideoFragment, final MCQBankTakeTest mcqBankTakeTest, final int languageId) {
        this.context = context;
        this.dhp = dhp;
        this.apiKey = apiKey;
        IResult mResultCallback = new IResult() {


            @Override
            public void notifySuccess(JSONObject respo) {
                Log.e("responseeee", respo.toString() + " aaaa");

                // The topic activity takes priority. If both other callers are non-null, each gets
                // its own background task on the same response, so it is inserted twice.
                if (topic_data_activity != null) {
                    BackgroundOperations bgop = new BackgroundOperations(topic_data_activity, null, "insert", context, subject);
                    bgop.response = respo;
                    bgop.subjectId = subject;
                    bgop.execute("one");
                } else {
                    if (relatedVideoFragment != null) {
                        BackgroundOperationsRelated backgroundOperationsRelated = new BackgroundOperationsRelated(relatedVideoFragment, "insert", context);
                        backgroundOperationsRelated.response = respo;
                        backgroundOperationsRelated.execute("one");
                    }
                    if (mcqBankTakeTest != null) {
                        BackgroundOperationsRelated backgroundOperationsRelated = new BackgroundOperationsRelated(mcqBankTakeTest, "insert", context);
                        backgroundOperationsRelated.response = respo;
                        backgroundOperationsRelated.execute("one");
                    }
                }

            }

            @Override
            public void notifyError(String requestType, VolleyError error) {


            }


        };
        HelperVolley volleyObj = new HelperVolley(mResultCallback, context);
        try {
            HashMap<String, String> params = new HashMap<String, String>();
            // The user fields come from the same caller that the callback will use. If both
            // fragment and MCQ screen are given, the MCQ screen's courseID and email overwrite the
            // fragment's, since put replaces existing keys.
            if (topic_data_activity != null) {
                // Only the topic activity's user is loaded on demand; the other two callers must
                // already have user set.
                if (topic_data_activity.user == null) {
                    DataHandlerUser dhu = new DataHandlerUser();
                    topic_data_activity.user = dhu.getUser(context);
                }
                params.put("courseID", "" + topic_data_activity.user.getCourseId());
                params.put("email", topic_data_activity.user.getEmail());
            } else {
                // If all three callers are null, no courseID or email is sent, and the callback
                // has no one to hand the response to.
                if (relatedVideoFragment != null) {
                    params.put("courseID", "" + relatedVideoFragment.user.getCourseId());
                    params.put("email", relatedVideoFragment.user.getEmail());
                }
                if (mcqBankTakeTest != null) {
                    params.put("courseID", "" + mcqBankTakeTest.user.getCourseId());
                    params.put("email", mcqBankTakeTest.user.getEmail());
                }
            }

            params.put("appName", Constant.appName);
            params.put("platform", "android");
            params.put("version", "28");
            params.put("apiKey", apiKey);
            params.put("subjectID", "" + subject);
            params.put("languageID", "" + languageId);

            Log.e("paramsss", params.keySet() + "  aaaa");


            volleyObj.postDataVolleyJsonParams("POSTCALL", "https://web.medical-courses.example/v2/prepare/fetchPrepare", params);


        } catch (Exception e) {

        }
    }

    /**
     * Same flow as the other volleyTopics, but for Prepare_Second_Page_Fragment and its own
     * background operation class; Java picks between them by the fifth argument's type.
     */
    public void volleyTopics(final Context context, DatabaseHandlerPrepare dhp, final String apiKey, final int subject, final Prepare_Second_Page_Fragment prepare_second_page_fragment, final RelatedVideoFragment relatedVideoFragment, final MCQBankTakeTest mcqBankTakeTest, final int languageId) {
        this.context = context;
        this.dhp = dhp;
        this.apiKey = apiKey;
        IResult mResultCallback = new IResult() {


            @Override
            public void notifySuccess(JSONObject respo) {
                // The fragment takes priority in the same way the topic activity does in the other
                // overload.
                if (prepare_second_page_fragment != null) {
                    BackgroundOperations_Fragement bgop = new BackgroundOperations_Fragement(prepare_second_page_fragment, null, "insert", context, subject);
                    bgop.response = respo;
                    bgop.subjectId = subject;
                    bgop.execute("one");
                } else {
                    if (relatedVideoFragment != null) {
                        BackgroundOperationsRelated backgroundOperationsRelated = new BackgroundOperationsRelated(relatedVideoFragment, "insert", context);
                        backgroundOperationsRelated.response = respo;
                        backgroundOperationsRelated.execute("one");
                    }
                    if (mcqBankTakeTest != null) {
                        BackgroundOperationsRelated backgroundOperationsRelated = new BackgroundOperationsRelated(mcqBankTakeTest, "insert", context);
                        backgroundOperationsRelated.response = respo;
                        backgroundOperationsRelated.execute("one");
                    }
                }

            }

            @Override
            public void notifyError(String requestType, VolleyError error) {


            }


        };
        HelperVolley volleyObj = new HelperVolley(mResultCallback, context);
        try {
            HashMap<String, String> params = new HashMap<String, String>();
            if (prepare_second_page_fragment != null) {
                // As in the other overload, only this first caller's user is loaded from
                // DataHandlerUser when missing.
                if (prepare_second_page_fragment.user == null) {
                    DataHandlerUser dhu = new DataHandlerUser();
                    prepare_second_page_fragment.user = dhu.getUser(context);
                }
                params.put("courseID", "" + prepare_second_page_fragment.user.getCourseId());
                params.put("email", prepare_second_page_fragment.user.getEmail());
            } else {
                if (relatedVideoFragment != null) {
                    params.put("courseID", "" + relatedVideoFragment.user.getCourseId());
                    params.put("email", relatedVideoFragment.user.getEmail());
                }
                if (mcqBankTakeTest != null) {
                    params.put("courseID", "" + mcqBankTakeTest.user.getCourseId());
                    params.put("email", mcqBankTakeTest.user.getEmail());
                }
            }

            params.put("appName", Constant.appName);
            params.put("platform", "android");
            params.put("version", "28");
            params.put("apiKey", apiKey);
            params.put("subjectID", "" + subject);
            params.put("languageID", "" + languageId);
            // Only this overload adds the Firebase instance token to the parameters; a failure
            // while reading it is caught along with the rest, and the request is not sent.
            params.put("token", FirebaseInstanceId.getInstance().getToken());


            volleyObj.postDataVolleyJsonParams("POSTCALL", "https://web.medical-courses.example/v2/prepare/fetchPrepare", params);


        } catch (Exception e) {

        }
    }


}
