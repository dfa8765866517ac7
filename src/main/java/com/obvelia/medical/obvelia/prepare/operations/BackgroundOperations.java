/*
 * Runs one of three jobs that build the section list for a subject off the main thread, then hands
 * the result to Topic_Data_Activity. The type string picks the job: "filter" reads a filtered set
 * from the activity's database handler, "insert" stores a server JSON response and then reads
 * everything back, and "read" reads what is already stored. Each job moves the "Continue where you
 * left" section into resumeMcq and flattens the remaining ordered sections into mcqTabValues. It
 * also records where each section starts in positStrings and writes the flat index of the last
 * viewed item into static fields of the activity. onPostExecute then passes the lists to the
 * activity on the main thread.
 */
package com.obvelia.medical.obvelia.prepare.operations;

import android.content.Context;
import android.os.AsyncTask;

import com.obvelia.medical.obvelia.Helper.VolleyOperations;
import com.obvelia.medical.obvelia.model.McqTabValues;
import com.obvelia.medical.obvelia.prepare.PrepareHelper;
import com.obvelia.medical.obvelia.prepare.Topic_Data_Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class BackgroundOperations extends AsyncTask<String, String, String> {

    /**
     * Only the "insert" job reads this, and it must be assigned before execute. If it is not, the
     * first getJSONArray throws, the catch swallows the exception and nothing is stored.
     */
    public JSONObject response;
    Context context;
    /**
     * Every item in section order, without the resume section; this is the list the activity
     * receives.
     */
    ArrayList<McqTabValues> mcqTabValues = new ArrayList<>();
    /**
     * Keys are the flat indices where sections start and values are section titles, for example
     * {0: A, 3: B, 7: C} for sections of 3, 4 and 2 items.
     */
    HashMap<Integer, String> positStrings = new HashMap<>();
    /**
     * Sections in the order the database handler returns them; offsets and positions rely on the
     * LinkedHashMap keeping that order.
     */
    LinkedHashMap<String, ArrayList<McqTabValues>> hashMaps;
    PrepareHelper prepareHelper;
    /**
     * Holds the response's subTitleMsg after an insert job.
     */
    String usuallyCompleted;
    public int subjectId;
    String type;
    Topic_Data_Activity topic_data_activity;

    /**
     * Only stores its arguments; the caller starts the work with execute.
     */
    public BackgroundOperations(Topic_Data_Activity topic_data_activity, PrepareHelper prepareHelper, String type, Context context, int subjectId) {
        this.prepareHelper = prepareHelper;
        this.topic_data_activity = topic_data_activity;
        this.type = type;
        this.context = context;
        this.subjectId = subjectId;
    }

    @Override
    protected String doInBackground(String... params) {

        // type must not be null, because a switch on a null String throws; an unknown type does
        // nothing and still reaches onPostExecute.
        switch (type) {
            case "filter":
                // Any exception in this block is caught and ignored, so onPostExecute still runs
                // with whatever was built before the failure.
                try {
                    // The filter text comes from the static Topic_Data_Activity.filterString, so
                    // it must be set before this task runs.
                    hashMaps = topic_data_activity.databaseHandlerPrepare.getFilterMCq(subjectId, Topic_Data_Activity.filterString, topic_data_activity.languageID);
                    positStrings.clear();
                    mcqTabValues.clear();
                    int id = 0;
                    String lastFunction = "";
                    // lastReadfromServer has the form id.::.function, so "42.::.video" gives id 42
                    // and lastFunction "video"; when it is empty, the search below matches id 0
                    // with an empty function.
                    if (Topic_Data_Activity.lastReadfromServer != null && !Topic_Data_Activity.lastReadfromServer.equals("")) {
                        String[] values = Topic_Data_Activity.lastReadfromServer.split(".::.");
                        id = Integer.parseInt(values[0]);
                        lastFunction = values[1];
                    }
                    // The resume entry is taken out before flattening, so it never appears in
                    // mcqTabValues or positStrings, and offsets count from the first remaining
                    // section.
                    if (hashMaps.containsKey("Continue where you left")) {
                        topic_data_activity.resumeMcq = hashMaps.get("Continue where you left").get(0);
                        hashMaps.remove("Continue where you left");
                    }
                    boolean isLastFound = false;
                    // An empty result skips the loop and leaves both lists empty for
                    // filterSetData.
                    if (hashMaps != null && hashMaps.size() > 0) {
                        // positStrings maps the start position of each section to its title
                        int pos = 0, offset = 0;
                        for (Map.Entry<String, ArrayList<McqTabValues>> entry : hashMaps.entrySet()) {

                            String key = entry.getKey();
                            // pos only marks the first entry, where offset is reset to 0.
                            if (pos == 0) {
                                positStrings.put(0, key);
                                offset = 0;
                            } else {
                                positStrings.put(offset, key);
                            }

                            if (!isLastFound) {
                                for (int j = 0; j < hashMaps.get(key).size(); j++) {
                                    // Every section is searched for the last viewed item. Only
                                    // the first match is recorded, as its index in the flat list:
                                    // j = 2 in the second section above gives 5.
                                    if (hashMaps.get(key).get(j).getId() == id && hashMaps.get(key).get(j).getFunction().equals(lastFunction)) {
                                        Topic_Data_Activity.functionTypeUser = lastFunction;
                                        Topic_Data_Activity.lastViewedUser = id;
                                        Topic_Data_Activity.positionLastViewed = j + offset;
                                        isLastFound = true;
                                        break;
                                    }
                                }
                            }

                            // offset becomes the start of the next section: after sections of 3
                            // and 4 items it is 7.
                            offset = offset + hashMaps.get(key).size();
                            mcqTabValues.addAll(hashMaps.get(key));

                            pos++;
                        }
                    }

                } catch (Exception e) {
                }
                break;

            case "insert":
                try {
                    // VolleyOperations turns the mcqTabValues JSON array into a query string that
                    // the database handler runs for this subject and language.
                    VolleyOperations volleyOperations = new VolleyOperations();
                    String insertQuery = volleyOperations.getMcqTabValues(response.getJSONArray("mcqTabValues"), subjectId);
                    if (topic_data_activity != null && topic_data_activity.databaseHandlerPrepare != null) {
                        topic_data_activity.databaseHandlerPrepare.insertMcqTabValues(subjectId, insertQuery, topic_data_activity.languageID);
                    }
                    usuallyCompleted = response.getString("subTitleMsg");

                    // Summary stored per subject as "totalVideos . totalMcqs .
                    // totalTreasures.::.subTitleMsg", for example "5 . 40 . 2.::.text".
                    String detailsString = response.getString("totalVideos") + " . " + response.getString("totalMcqs")
                            + " . " + response.getString("totalTreasures") + ".::." + response.getString("subTitleMsg");

                    int id = 0;
                    String lastFunction = "";
                    String lastViewed = response.getString("lastViewed");
                    // Only a value that contains the separator updates id, lastFunction and the
                    // static lastReadfromServer, which later filter and read jobs use. Otherwise
                    // the previous static value is kept and the search matches id 0 with "".
                    if (lastViewed.contains(".::.")) {
                        String[] lastViewedParts = lastViewed.split(".::.");
                        id = Integer.parseInt(lastViewedParts[0]);
                        lastFunction = lastViewedParts[1];
                        Topic_Data_Activity.lastReadfromServer = lastViewed;
                    }

                    topic_data_activity.databaseHandlerPrepare.insertDetailString(detailsString, subjectId);

                    // Reads back what was just inserted, so the lists reflect the stored rows
                    // rather than the raw response.
                    hashMaps = topic_data_activity.databaseHandlerPrepare.getAllMcqTabValues(subjectId, topic_data_activity.languageID);

                    // When onCreate is not 1, the lists are neither cleared nor filled and only
                    // the last viewed position is recomputed; onPostExecute then calls
                    // setResumeLinear instead of checkData.
                    if (topic_data_activity.onCreate == 1) {
                        mcqTabValues.clear();
                        positStrings.clear();
                    }

                    if (hashMaps.containsKey("Continue where you left")) {
                        topic_data_activity.resumeMcq = hashMaps.get("Continue where you left").get(0);
                        hashMaps.remove("Continue where you left");
                    }
                    boolean isLastFound = false;
                    if (hashMaps != null) {
                        int pos = 0, offset = 0;
                        for (Map.Entry<String, ArrayList<McqTabValues>> entry : hashMaps.entrySet()) {
                            String key = entry.getKey();
                            if (pos == 0) {
                                if (topic_data_activity.onCreate == 1) {
                                    positStrings.put(0, key);
                                }
                                offset = 0;
                            } else {
                                if (topic_data_activity.onCreate == 1) {
                                    positStrings.put(offset, key);
                                }
                            }

                            if (!isLastFound) {
                                for (int j = 0; j < hashMaps.get(key).size(); j++) {
                                    if (hashMaps.get(key).get(j).getId() == id && hashMaps.get(key).get(j).getFunction().equals(lastFunction)) {
                                        Topic_Data_Activity.functionTypeUser = lastFunction;
                                        Topic_Data_Activity.lastViewedUser = id;
                                        Topic_Data_Activity.positionLastViewed = j + offset;
                                        isLastFound = true;
                                        break;
                                    }
                                }
                            }

                            // offset grows even when the lists are not rebuilt, so
                            // positionLastViewed is still a correct flat index.
                            offset = offset + hashMaps.get(key).size();
                            if (topic_data_activity.onCreate == 1) {
                                mcqTabValues.addAll(hashMaps.get(key));
                            }

                            pos++;
                        }
                    }

                } catch (Exception e) {
                }
                break;

            case "read":
                try {
                    // Without a database handler this case does nothing, and a new task posts
                    // empty lists.
                    if (topic_data_activity != null && topic_data_activity.databaseHandlerPrepare != null) {
                        int id = 0;
                        String lastFunction = "";
                        // Uses the last viewed value that an earlier insert job saved.
                        if (Topic_Data_Activity.lastReadfromServer != null && !Topic_Data_Activity.lastReadfromServer.equals("")) {
                            String[] values = Topic_Data_Activity.lastReadfromServer.split(".::.");
                            id = Integer.parseInt(values[0]);
                            lastFunction = values[1];
                        }
                        hashMaps = topic_data_activity.databaseHandlerPrepare.getAllMcqTabValues(subjectId, topic_data_activity.languageID);

                        // When no resume section exists, resumeMcq keeps whatever value it had.
                        if (hashMaps.containsKey("Continue where you left")) {
                            topic_data_activity.resumeMcq = hashMaps.get("Continue where you left").get(0);
                            hashMaps.remove("Continue where you left");
                        }
                        mcqTabValues.clear();
                        positStrings.clear();
                        boolean isLastFound = false;
                        if (hashMaps != null) {
                            int pos = 0, offset = 0;
                            for (Map.Entry<String, ArrayList<McqTabValues>> entry : hashMaps.entrySet()) {

                                String key = entry.getKey();
                                if (pos == 0) {
                                    positStrings.put(0, key);
                                    offset = 0;
                                } else {
                                    positStrings.put(offset, key);
                                }

                                if (!isLastFound) {
                                    for (int j = 0; j < hashMaps.get(key).size(); j++) {
                                        if (hashMaps.get(key).get(j).getId() == id && hashMaps.get(key).get(j).getFunction().equals(lastFunction)) {
                                            Topic_Data_Activity.functionTypeUser = lastFunction;
                                            Topic_Data_Activity.lastViewedUser = id;
                                            Topic_Data_Activity.positionLastViewed = j + offset;
                                            isLastFound = true;
                                            break;
                                        }
                                    }
                                }
                                offset = offset + hashMaps.get(key).size();

                                mcqTabValues.addAll(hashMaps.get(key));
                                pos++;
                            }
                        }
                    }
                } catch (Exception e) {
                }
                break;

            default:
                break;
        }
        // onPostExecute does not read the returned string.
        return "one";
    }

    @Override
    protected void onPreExecute() {
    }

    /**
     * Runs on the main thread after doInBackground. A filter job hands its lists to filterSetData,
     * and an insert while onCreate is not 1 only calls setResumeLinear. Every other case replaces
     * the activity's hashMaps and calls checkData with the flat list and the section starts.
     */
    @Override
    protected void onPostExecute(String str) {

        if (type.equals("filter")) {
            if (topic_data_activity != null) {
                topic_data_activity.hashMaps = hashMaps;
                topic_data_activity.filterSetData(mcqTabValues, positStrings);
            }
        } else {
            if (topic_data_activity != null) {
                if (topic_data_activity.onCreate != 1 && type.equals("insert")) {
                    topic_data_activity.setResumeLinear();
                } else {
                    topic_data_activity.hashMaps = hashMaps;
                    topic_data_activity.checkData(mcqTabValues, positStrings);
                }
            }
        }
    }
}
