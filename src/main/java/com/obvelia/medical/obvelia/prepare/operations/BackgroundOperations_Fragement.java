/*
 * Builds the flattened, sectioned item list for one subject on a background thread and delivers it
 * to Prepare_Second_Page_Fragment. The "filter" job reads a filtered set, the "insert" job saves a
 * server JSON response before reading everything back, and the "read" job reads the stored data.
 * Each job lifts the "Continue where you left" section into the fragment's resumeMcq and
 * concatenates the other sections into mcqTabValues. It maps each section's starting index to its
 * title and stores the flat index of the last viewed item in static fields of the fragment.
 * onPostExecute chooses which fragment method receives the result.
 */
package com.obvelia.medical.obvelia.prepare.operations;

import android.content.Context;
import android.os.AsyncTask;

import com.obvelia.medical.obvelia.Helper.VolleyOperations;
import com.obvelia.medical.obvelia.model.McqTabValues;
import com.obvelia.medical.obvelia.prepare.PrepareHelper;
import com.obvelia.medical.obvelia.prepare.fragment.Prepare_Second_Page_Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class BackgroundOperations_Fragement extends AsyncTask<String, String, String> {

    /**
     * Needed only for the "insert" type and must be set before execute. A missing value makes the
     * first JSON call throw inside the try, so nothing is written.
     */
    public JSONObject response;
    Context context;
    /**
     * The items of all sections in order, without the resume section; this is the list the
     * fragment renders.
     */
    ArrayList<McqTabValues> mcqTabValues = new ArrayList<>();
    /**
     * Flat start index to section title: sections of 2, 5 and 1 items give {0: first, 2: second,
     * 7: third}.
     */
    HashMap<Integer, String> positStrings = new HashMap<>();
    /**
     * Ordered sections from the database handler; the start indices depend on the LinkedHashMap
     * iteration order.
     */
    LinkedHashMap<String, ArrayList<McqTabValues>> hashMaps;
    PrepareHelper prepareHelper;
    /**
     * Holds the response's subTitleMsg after an insert job.
     */
    String usuallyCompleted;
    public int subjectId;
    String type;
    Prepare_Second_Page_Fragment prepare_second_page_fragment;

    /**
     * Stores its arguments only; nothing runs until execute is called.
     */
    public BackgroundOperations_Fragement(Prepare_Second_Page_Fragment prepare_second_page_fragment, PrepareHelper prepareHelper, String type, Context context, int subjectId) {
        this.prepareHelper = prepareHelper;
        this.prepare_second_page_fragment = prepare_second_page_fragment;
        this.type = type;
        this.context = context;
        this.subjectId = subjectId;
    }

    @Override
    protected String doInBackground(String... params) {

        // A null type throws at the switch, while an unrecognised type skips all work and still
        // calls onPostExecute.
        switch (type) {
            case "filter":
                // Exceptions here are caught and dropped, leaving the lists in whatever state they
                // had reached when onPostExecute delivers them.
                try {
                    // Reads the static Prepare_Second_Page_Fragment.filterString, which has to
                    // hold the filter before the task starts.
                    hashMaps = prepare_second_page_fragment.databaseHandlerPrepare.getFilterMCq(subjectId, Prepare_Second_Page_Fragment.filterString, prepare_second_page_fragment.languageID);
                    positStrings.clear();
                    mcqTabValues.clear();
                    int id = 0;
                    String lastFunction = "";
                    // The stored value is id.::.function: "17.::.mcq" yields id 17 and
                    // lastFunction "mcq". With no stored value, the search looks for id 0 with an
                    // empty function.
                    if (Prepare_Second_Page_Fragment.lastReadfromServer != null && !Prepare_Second_Page_Fragment.lastReadfromServer.equals("")) {
                        String[] values = Prepare_Second_Page_Fragment.lastReadfromServer.split(".::.");
                        id = Integer.parseInt(values[0]);
                        lastFunction = values[1];
                    }
                    // Removing the resume entry before the loop keeps it out of the flat list and
                    // the section map, so the first remaining section starts at 0.
                    if (hashMaps.containsKey("Continue where you left")) {
                        prepare_second_page_fragment.resumeMcq = hashMaps.get("Continue where you left").get(0);
                        hashMaps.remove("Continue where you left");
                    }
                    boolean isLastFound = false;
                    // No sections means no loop, and filterSetData receives two empty collections.
                    if (hashMaps != null && hashMaps.size() > 0) {
                        // positStrings maps the start position of each section to its title
                        int pos = 0, offset = 0;
                        for (Map.Entry<String, ArrayList<McqTabValues>> entry : hashMaps.entrySet()) {

                            String key = entry.getKey();
                            // The first entry alone resets offset to 0; later entries use the
                            // running total.
                            if (pos == 0) {
                                positStrings.put(0, key);
                                offset = 0;
                            } else {
                                positStrings.put(offset, key);
                            }

                            if (!isLastFound) {
                                for (int j = 0; j < hashMaps.get(key).size(); j++) {
                                    // Every section is searched for the last viewed item. The
                                    // first match is stored as a flat index: j = 2 in the second
                                    // section gives 3 + 2 = 5.
                                    if (hashMaps.get(key).get(j).getId() == id && hashMaps.get(key).get(j).getFunction().equals(lastFunction)) {
                                        Prepare_Second_Page_Fragment.functionTypeUser = lastFunction;
                                        Prepare_Second_Page_Fragment.lastViewedUser = id;
                                        Prepare_Second_Page_Fragment.positionLastViewed = j + offset;
                                        isLastFound = true;
                                        break;
                                    }
                                }
                            }

                            // Advance offset past this section: with sections of 2 and 5 items it
                            // reads 2 and then 7.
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
                    // The JSON array is converted into a query string by VolleyOperations and then
                    // executed by the database handler for this subject and language.
                    VolleyOperations volleyOperations = new VolleyOperations();
                    String insertQuery = volleyOperations.getMcqTabValues(response.getJSONArray("mcqTabValues"), subjectId);
                    if (prepare_second_page_fragment != null && prepare_second_page_fragment.databaseHandlerPrepare != null) {
                        prepare_second_page_fragment.databaseHandlerPrepare.insertMcqTabValues(subjectId, insertQuery, prepare_second_page_fragment.languageID);
                    }
                    usuallyCompleted = response.getString("subTitleMsg");

                    // Saved per subject as "totalVideos . totalMcqs .
                    // totalTreasures.::.subTitleMsg", for example "3 . 12 . 1.::.text".
                    String detailsString = response.getString("totalVideos") + " . " + response.getString("totalMcqs")
                            + " . " + response.getString("totalTreasures") + ".::." + response.getString("subTitleMsg");

                    int id = 0;
                    String lastFunction = "";
                    String lastViewed = response.getString("lastViewed");
                    // Without the separator, lastViewed leaves id at 0 and keeps the old static
                    // lastReadfromServer. With it, that static value is replaced for later filter
                    // and read jobs.
                    if (lastViewed.contains(".::.")) {
                        String[] lastViewedParts = lastViewed.split(".::.");
                        id = Integer.parseInt(lastViewedParts[0]);
                        lastFunction = lastViewedParts[1];
                        Prepare_Second_Page_Fragment.lastReadfromServer = lastViewed;
                    }

                    prepare_second_page_fragment.databaseHandlerPrepare.insertDetailString(detailsString, subjectId);

                    // Re-reads the full stored set, so the result matches the database after the
                    // insert.
                    hashMaps = prepare_second_page_fragment.databaseHandlerPrepare.getAllMcqTabValues(subjectId, prepare_second_page_fragment.languageID);

                    // Rebuilding the lists happens only when onCreate is 1; otherwise just the
                    // last viewed position is updated, and onPostExecute calls setResumeLinear.
                    if (prepare_second_page_fragment.onCreate == 1) {
                        mcqTabValues.clear();
                        positStrings.clear();
                    }

                    if (hashMaps.containsKey("Continue where you left")) {
                        prepare_second_page_fragment.resumeMcq = hashMaps.get("Continue where you left").get(0);
                        hashMaps.remove("Continue where you left");
                    }
                    boolean isLastFound = false;
                    if (hashMaps != null) {
                        int pos = 0, offset = 0;
                        for (Map.Entry<String, ArrayList<McqTabValues>> entry : hashMaps.entrySet()) {
                            String key = entry.getKey();
                            if (pos == 0) {
                                if (prepare_second_page_fragment.onCreate == 1) {
                                    positStrings.put(0, key);
                                }
                                offset = 0;
                            } else {
                                if (prepare_second_page_fragment.onCreate == 1) {
                                    positStrings.put(offset, key);
                                }
                            }

                            if (!isLastFound) {
                                for (int j = 0; j < hashMaps.get(key).size(); j++) {
                                    if (hashMaps.get(key).get(j).getId() == id && hashMaps.get(key).get(j).getFunction().equals(lastFunction)) {
                                        Prepare_Second_Page_Fragment.functionTypeUser = lastFunction;
                                        Prepare_Second_Page_Fragment.lastViewedUser = id;
                                        Prepare_Second_Page_Fragment.positionLastViewed = j + offset;
                                        isLastFound = true;
                                        break;
                                    }
                                }
                            }

                            // offset is accumulated regardless of onCreate, so positionLastViewed
                            // stays a valid flat index even when no lists are built.
                            offset = offset + hashMaps.get(key).size();
                            if (prepare_second_page_fragment.onCreate == 1) {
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
                    // A missing fragment or database handler makes this case a no-op, and a new
                    // task posts empty lists.
                    if (prepare_second_page_fragment != null && prepare_second_page_fragment.databaseHandlerPrepare != null) {
                        int id = 0;
                        String lastFunction = "";
                        // Relies on the last viewed value recorded by a previous insert job.
                        if (Prepare_Second_Page_Fragment.lastReadfromServer != null && !Prepare_Second_Page_Fragment.lastReadfromServer.equals("")) {
                            String[] values = Prepare_Second_Page_Fragment.lastReadfromServer.split(".::.");
                            id = Integer.parseInt(values[0]);
                            lastFunction = values[1];
                        }
                        hashMaps = prepare_second_page_fragment.databaseHandlerPrepare.getAllMcqTabValues(subjectId, prepare_second_page_fragment.languageID);

                        // In this read job, resumeMcq is cleared to null when the stored data has
                        // no resume section, so an earlier resume item does not linger.
                        if (hashMaps.containsKey("Continue where you left")) {
                            prepare_second_page_fragment.resumeMcq = hashMaps.get("Continue where you left").get(0);
                            hashMaps.remove("Continue where you left");
                        }else{
                            prepare_second_page_fragment.resumeMcq = null;
                        }
                        // The lists are cleared after the resume check, so a repeated read does
                        // not append to an earlier result.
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
                                            Prepare_Second_Page_Fragment.functionTypeUser = lastFunction;
                                            Prepare_Second_Page_Fragment.lastViewedUser = id;
                                            Prepare_Second_Page_Fragment.positionLastViewed = j + offset;
                                            isLastFound = true;
                                            break;
                                        }
                                    }
                                }
                                // Next section's start index: for sections of 2 and 5 items this
                                // becomes 2 and then 7.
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
        // onPostExecute ignores this return value.
        return "one";
    }

    @Override
    protected void onPreExecute() {
    }

    /**
     * Called on the main thread once doInBackground finishes. Filter results go to filterSetData,
     * and an insert with onCreate not equal to 1 only calls setResumeLinear. All other results
     * replace the fragment's hashMaps and are passed to checkData.
     */
    @Override
    protected void onPostExecute(String str) {

        if (type.equals("filter")) {
            if (prepare_second_page_fragment != null) {
                prepare_second_page_fragment.hashMaps = hashMaps;
                prepare_second_page_fragment.filterSetData(mcqTabValues, positStrings);
            }
        } else {
            if (prepare_second_page_fragment != null) {
                if (prepare_second_page_fragment.onCreate != 1 && type.equals("insert")) {
                    prepare_second_page_fragment.setResumeLinear();
                } else {
                    prepare_second_page_fragment.hashMaps = hashMaps;
                    prepare_second_page_fragment.checkData(mcqTabValues, positStrings);
                }
            }
        }
    }
}
