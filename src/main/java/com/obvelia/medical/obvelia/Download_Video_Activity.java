/*
 * Lists the user's downloaded videos in a RecyclerView and drives pausing, resuming, queueing and
 * deleting of offline downloads. firstFunction loads grouped videos from DatabaseHandlerPrepare
 * and renders them through setData. When callApiVideoDownload holds ids, it goes to callApi
 * instead, which merges the server's video list and renders through setDataAfterApi. getUrl asks
 * the server for a video's CDN address and then sends stop-reason or remove commands to the
 * ExoPlayer DownloadService, or opens VideoActivity to start a download. A one-second timer, a
 * shared-preferences listener and onResume re-render the list, and editF switches between normal
 * and edit mode.
 */
package com.obvelia.medical.obvelia;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.google.android.exoplayer2.offline.DownloadService;
import com.google.firebase.iid.FirebaseInstanceId;
import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandlerPrepare;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandlerVideo;
import com.obvelia.medical.obvelia.Helper.Connectivity;
import com.obvelia.medical.obvelia.Helper.HelperVolley;
import com.obvelia.medical.obvelia.Helper.IResult;
import com.obvelia.medical.obvelia.Helper.VolleyOperations;
import com.obvelia.medical.obvelia.downloadedVideos.adapters.BackgroundOperationDownload;
import com.obvelia.medical.obvelia.downloadedVideos.adapters.RecyclerViewAdapter;
import com.obvelia.medical.obvelia.model.McqTabValues;
import com.obvelia.medical.obvelia.model.UiCom;
import com.obvelia.medical.obvelia.model.User;
import com.obvelia.medical.obvelia.model.VideoDownload;
import com.obvelia.medical.obvelia.prepare.Topic_Data_Activity;
import com.obvelia.medical.obvelia.video.adapter.AsyncTask;
import com.obvelia.medical.obvelia.video.adapter.DemoDownloadService;
import com.obvelia.medical.obvelia.video.adapter.InfoFragment;
import com.obvelia.medical.obvelia.video.adapter.RelatedVideoFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also listens to the "medicine" preferences so that a change to Constant.changePref re-renders
 * the list; the listener is registered in onCreate and removed in onDestroy.
 */
public class Download_Video_Activity extends CommonActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

    @BindView(R.id.toolbar_back)
    ImageView back;
    @BindView(R.id.title_txt)
    TextView title_txt;
    @BindView(R.id.headertextid2)
    TextView headText;
    @BindView(R.id.textStatus)
    TextView textStatus;
    @BindView(R.id.one)
    LinearLayout one;
    @BindView(R.id.two)
    LinearLayout two;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.progress_bar)
    public ProgressBar progressBar;
    @BindView(R.id.edit)
    LinearLayout edit;
    @BindView(R.id.delete_download_videos)
    public TextView delete_download_videos;
    @BindView(R.id.pen)
    TextView pen;
    @BindView(R.id.editText)
    TextView editText;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.no_items_Cart_textView)
    TextView continue_txt_btn;
    /**
     * Regular font loaded once in onCreate and applied to the status line.
     */
    Typeface font1;
    public User user;
    /**
     * Maps each video's status text, used here as its unique id, to its row index in the flat
     * list; setData rebuilds it and the timer reads it to find the row of
     * AsyncTask.currentUniqueId.
     */
    HashMap<String, Integer> stringHashMapPosition;
    /**
     * Id taken from a non-empty "pauseVideo" extra, whose download is paused as soon as the screen
     * opens.
     */
    String pauseUniqueID;
    /**
     * Reset to empty each time edit mode is entered or left.
     */
    public String deleteDownloadingVideos;
    /**
     * Status text to item lookup, cleared and refilled on every setData.
     */
    public HashMap<String, McqTabValues> mcqTabValuesHashMap;
    /**
     * 0 in normal mode and 1 in edit mode; edit() sets it, onBackPressed clears it, and the timer
     * skips row updates while it is 1.
     */
    public int editF = 0;
    public String apikey;
    /**
     * Static, so one map is shared by every instance; onCreate replaces it with an empty map. When
     * it is non-empty, firstFunction calls the server instead of rendering local data, and its
     * keys become the comma-joined "uniqueIDs" parameter.
     */
    public static HashMap<String, Integer> callApiVideoDownload;
    Timer timer;
    /**
     * Stays 0 until the first onResume, so that first call does not re-render what onCreate has
     * just rendered.
     */
    int resume = 0;
    public DatabaseHandlerVideo databaseHandlerVideo;
    public HashMap<String, UiCom> textViewHashMap;
    SharedPreferences sharedPreferences;
    DatabaseHandlerPrepare databaseHandlerPrepare;
    /**
     * Number of flattened rows after the last setData, shown in the status line.
     */
    int countNoOfDownloaded;
    Dialog scrollDialog;
    /**
     * Videos grouped under a key; setData walks the groups in iteration order, so this order is
     * the row order on screen.
     */
    LinkedHashMap<String, ArrayList<McqTabValues>> mcqTabValues;
    /**
     * Created on the first setData and reused afterwards with swapped data.
     */
    RecyclerViewAdapter recyclerViewAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.download_video_activity);
        ButterKnife.bind(this);
        // The listener must be registered before any preference change can reach
        // onSharedPreferenceChanged; onDestroy removes it again.
        sharedPreferences = getSharedPreferences("medicine", Context.MODE_PRIVATE);
        sharedPreferences.registerOnSharedPreferenceChangeListener(this);
        // Sent with each getUrl request and passed to getVideoCdn to turn the server's CDN strings
        // into usable addresses.
        apikey = ApplicationController.getInstance().getUserPropertiesObvelia().getDecryptApiKey();
        databaseHandlerPrepare = new DatabaseHandlerPrepare();
        databaseHandlerVideo = new DatabaseHandlerVideo();
        headText.setText("DOWNLOADED VIDEOS");
        deleteDownloadingVideos = "";
        stringHashMapPosition = new HashMap<>();
        mcqTabValuesHashMap = new HashMap<>();
        pauseUniqueID = "";
        Intent intent;
        if (getApplicationContext() != null) {
            this.user = new DataHandlerUser().getUser(getApplicationContext());
            // Starts empty, so the first firstFunction renders from the local database.
            Download_Video_Activity.callApiVideoDownload = new HashMap<>();

            this.back.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Download_Video_Activity.this.onBackPressed();
                }
            });

            this.font1 = Typeface.createFromAsset(getApplicationContext().getAssets(), "OpenSans-Regular.ttf");
            textStatus.setTypeface(this.font1);
            this.textViewHashMap = new HashMap();
            this.textViewHashMap.clear();
            intent = getIntent();
            // A null row view makes getUrl's pause branch re-render the whole list instead of
            // updating one row.
            if (intent.hasExtra("pauseVideo")) {
                String pauseVideoID = intent.getStringExtra("pauseVideo");
                if (!pauseVideoID.equals("")) {
                    pauseUniqueID = pauseVideoID;
                    this.getUrl(pauseVideoID, null, 1, 1, null, null);
                }
            }
            // Polls every second to refresh the row of the video currently downloading
            timer = new Timer();
            // Timer callbacks run on a background thread, so view work is posted with
            // runOnUiThread; the first tick fires one second after scheduling and then every 1000
            // ms.
            timer.schedule(new TimerTask() {
                public void run() {
                    Download_Video_Activity.this.runOnUiThread(new Runnable() {
                        public void run() {
                            try {
                                // Highlights a row only when a download is active, the adapter
                                // exists, the active id has a row, and edit mode is off.
                                if (!AsyncTask.currentUniqueId.equals("") && Download_Video_Activity.this.recyclerViewAdapter!=null
                                        && Download_Video_Activity.this.stringHashMapPosition.containsKey(AsyncTask.currentUniqueId) &&
                                        Download_Video_Activity.this.editF == 0) {
                                    Download_Video_Activity.this.recyclerViewAdapter.setPosition(Download_Video_Activity.this.stringHashMapPosition.get(AsyncTask.currentUniqueId));
                                }
                                // The failure flag is reset before refreshing so that each failure
                                // triggers only one re-render.
                                if (Constant.downloadFailed == 1) {
                                    Constant.downloadFailed = 0;
                                    Download_Video_Activity.this.firstFunction();
                                }
                            } catch (Exception ignored) {

                            }

                        }
                    });
                }
            }, 1000, 1000);

            // Initial render; it must come after the maps and handlers above are created, because
            // setData uses them.
            firstFunction();

            // Font loading failures are ignored, which leaves these views with their default
            // typeface.
            try {
                Typeface face = Typeface.createFromAsset(getApplicationContext().getAssets(), "OpenSans-Regular.ttf");
                Typeface samiBold = Typeface.createFromAsset(getApplicationContext().getAssets(), "OpenSans-SemiBold.ttf");
                continue_txt_btn.setTypeface(face);
                title_txt.setTypeface(face);
                headText.setTypeface(samiBold);
                text.setTypeface(face);
                text.setText(Html.fromHtml("<font color=#474747>Start Offline Video: </font> " +
                        "<font color=#979797>You would require internet connection until the video starts.</font>"));
            } catch (Exception ignored) {
            }

        }
    }

    /**
     * Reloads the groups from the database. When callApiVideoDownload is empty it shows the list
     * (layout two) or the empty state (layout one). For example, with two stored groups, two and
     * edit become visible, one is hidden and setData builds the rows. With no groups, one is shown
     * and the status text is cleared. Otherwise it hands over to callApi, which renders only after
     * the server answers.
     */
    public void firstFunction() {
        mcqTabValues = this.databaseHandlerPrepare.getDownloadedVideosWid();
        if (Download_Video_Activity.callApiVideoDownload != null && Download_Video_Activity.callApiVideoDownload.size() == 0) {
            if (mcqTabValues != null && mcqTabValues.size() != 0) {
                two.setVisibility(View.VISIBLE);
                edit.setVisibility(View.VISIBLE);
                Typeface iconFont = Typeface.createFromAsset(getApplicationContext().getAssets(), "fontawesome-webfont.ttf");
                pen.setTypeface(iconFont);
                // The pen icon gets its font but stays hidden.
                pen.setVisibility(View.GONE);
                one.setVisibility(View.GONE);
                setData();
            } else {
                one.setVisibility(View.VISIBLE);
                two.setVisibility(View.GONE);
                textStatus.setText("");
            }
        } else {
            callApi();
        }
    }

    /**
     * Same visibility switch as firstFunction, but without re-checking callApiVideoDownload,
     * because callApi has just merged the server data into mcqTabValues; the empty branch leaves
     * textStatus as it was.
     */
    public void setDataAfterApi() {
        if (mcqTabValues != null && mcqTabValues.size() != 0) {
            two.setVisibility(View.VISIBLE);
            edit.setVisibility(View.VISIBLE);
            Typeface iconFont = Typeface.createFromAsset(getApplicationContext().getAssets(), "fontawesome-webfont.ttf");
            pen.setTypeface(iconFont);
            pen.setVisibility(View.GONE);
            one.setVisibility(View.GONE);
            setData();
        } else {
            one.setVisibility(View.VISIBLE);
            two.setVisibility(View.GONE);
        }
    }

    /**
     * Posts the ids in callApiVideoDownload as one comma-separated string. On success,
     * getVideoList merges the "videosList" array into mcqTabValues and the list is re-rendered.
     * Errors and bad JSON are ignored, so the screen keeps its previous state.
     */
    public void callApi() {
        try {
            if (Download_Video_Activity.callApiVideoDownload != null &&
                    Download_Video_Activity.callApiVideoDownload.size() > 0) {
                IResult mResultCallback = new IResult() {
                    @Override
                    public void notifySuccess(JSONObject response) {
                        try {

                            // Checked again when the response arrives; if the map was emptied
                            // while the request was in flight, the response is dropped.
                            if (Download_Video_Activity.callApiVideoDownload !=
                                    null && Download_Video_Activity.callApiVideoDownload.size() > 0) {
                                VolleyOperations volleyOperations = new VolleyOperations();
                                mcqTabValues = volleyOperations.getVideoList(mcqTabValues, response.getJSONArray("videosList"),
                                        Download_Video_Activity.callApiVideoDownload);
                                setDataAfterApi();
                            }
                        } catch (JSONException ignored) {

                        }

                    }

                    @Override
                    public void notifyError(String requestType, VolleyError error) {
                    }
                };
                HelperVolley helperVolley = new HelperVolley(mResultCallback, Download_Video_Activity.this);

                HashMap<String, String> params = new HashMap<>();
                String uniqueIdA = "";
                // HashMap iteration order decides the order of ids; for keys a and b the loop
                // builds "a,b," and the trailing comma is trimmed to "a,b".
                for (Map.Entry<String, Integer> entry : Download_Video_Activity.callApiVideoDownload.entrySet()) {
                    uniqueIdA = uniqueIdA + entry.getKey() + ",";
                }
                if (uniqueIdA.contains(",")) {
                    uniqueIdA = uniqueIdA.substring(0, uniqueIdA.length() - 1);
                }
                params.put("uniqueIDs", uniqueIdA);
                params.put("android", "1");
                helperVolley.postDataVolleyJsonParams("POSTCALL", "https://web.studyapp.example/prepare/VideoDetailsList", params);
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Flattens the groups into one row list. hashMap maps the flat index of each group's first row
     * to the group key, and stringHashMapPosition maps each item's status text to its index. For
     * example, group A with two videos and group B with one give hashMap {0:A, 2:B}, positions 0
     * and 1 for A and 2 for B, and the status line "You have downloaded 3 videos". If two items
     * share a status text, the later one overwrites the earlier in both maps.
     */
    public void setData() {
        // Detaches the old row views before the data is swapped.
        recyclerView.removeAllViews();
        if (this.textViewHashMap != null) {
            this.textViewHashMap.clear();
        }
        textStatus.setText("");
        countNoOfDownloaded = 0;
        ArrayList<McqTabValues> arrayList = new ArrayList<>();


        HashMap<Integer, String> hashMap = new HashMap<>();
        this.stringHashMapPosition.clear();
        mcqTabValuesHashMap.clear();
        int position = 0;
        for (Map.Entry<String, ArrayList<McqTabValues>> entry : mcqTabValues.entrySet()) {
            hashMap.put(position, entry.getKey());
            ArrayList<McqTabValues> mcqTabValuesArrayList = entry.getValue();
            arrayList.addAll(mcqTabValuesArrayList);
            for (int p = 0; p < mcqTabValuesArrayList.size(); p++) {
                this.stringHashMapPosition.put(mcqTabValuesArrayList.get(p).getStatusText(), position);
                this.mcqTabValuesHashMap.put(mcqTabValuesArrayList.get(p).getStatusText(), mcqTabValuesArrayList.get(p));
                position++;
            }

        }

        // The first call creates and attaches the adapter. Later calls swap its list and group
        // map, then clear the recycled views and set a fresh layout manager so that no old row
        // view is reused with stale content.
        if (recyclerViewAdapter == null) {
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext(),
                    LinearLayoutManager.VERTICAL, false);
            recyclerViewAdapter = new RecyclerViewAdapter(Download_Video_Activity.this, arrayList, Download_Video_Activity.this, hashMap);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setAdapter(recyclerViewAdapter);
        } else {
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext(),
                    LinearLayoutManager.VERTICAL, false);
            recyclerViewAdapter.mcqTabValues=arrayList;
            recyclerViewAdapter.hashMap=hashMap;
            recyclerView.getRecycledViewPool().clear();
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerViewAdapter.notifyDataSetChanged();
        }
        countNoOfDownloaded=arrayList.size();
        // With zero rows the status line stays empty, as cleared above.
        if(countNoOfDownloaded>0) {
            textStatus.setText("You have downloaded " + countNoOfDownloaded + " videos");
        }
    }

    // stop: 1 pauses the download, 3 deletes it, anything else resumes or queues it
    public void getUrl(final String uniqueID, final TextView textStatus, final int stop, final int fromNewDownload, final TextView textStatusShow, final McqTabValues mcqTabValuesTemp) {
        // Works only when online and when a user is loaded, because the request carries the user's
        // email, the API key and, if available, the Firebase token; offline it only shows a toast.
        // The response gives videoCDN and optionally newVideoCDN. The new address is preferred and
        // marks fromAws as 1. Request errors and JSON failures are ignored.
        try {
            if (Connectivity.isConnected(this)) {

                IResult mResultCallback = new IResult() {
                    @Override
                    public void notifySuccess( JSONObject response) {
                        try {
                            VolleyOperations volleyOperations = new VolleyOperations();
                            if (response.getString("status").equals("true")) {
                                String uriS = volleyOperations.getVideoCdn(response.getString("videoCDN")
                                , Download_Video_Activity.this.apikey);

                                String uriS1 = "";
                                if (response.has("newVideoCDN")) {
                                    uriS1 = volleyOperations.getVideoCdn(response.getString("newVideoCDN")
                                            , Download_Video_Activity.this.apikey);
                                }
                                int fromAws = 0;
                                Uri uri = null;
                                // An empty or missing newVideoCDN falls back to the older address
                                // with fromAws 0.
                                if (uriS1 != null && !uriS1.equals("")) {
                                    uri = Uri.parse(uriS1);
                                    fromAws = 1;
                                } else {
                                    uri = Uri.parse(uriS);
                                }
                                // Downloads are addressed by URI path. When fromAws matches the
                                // value stored for this id, the chosen address is used; otherwise
                                // the other one is used, so the command reaches the download under
                                // the address it was started with. For example, if the server
                                // sends both addresses (fromAws 1) but the stored value is 0, the
                                // videoCDN path is used.
                                if (stop == 1) {
                                    // Removing the id from the in-progress map keeps the queue
                                    // count below correct.
                                    if (Constant.videoDownloadHashMapInProgres.containsKey(uniqueID)) {
                                        Constant.videoDownloadHashMapInProgres.remove(uniqueID);
                                    }
                                    if (fromAws == Download_Video_Activity.this.databaseHandlerVideo.fromAws(uniqueID)) {
                                        DownloadService.sendSetStopReason(Download_Video_Activity.this.getApplicationContext(), DemoDownloadService.class, uri.getPath(), 1, false);
                                    } else {
                                        Uri uri1;
                                        if (fromAws == 1) {
                                            uri1 = Uri.parse(uriS);
                                        } else {
                                            uri1 = Uri.parse(uriS1);
                                        }
                                        DownloadService.sendSetStopReason(Download_Video_Activity.this.getApplicationContext(), DemoDownloadService.class, uri1.getPath(), 1, false);
                                    }
                                    // With a row view the icon switches to play in place; without
                                    // one, for example when called from onCreate, the whole list
                                    // is re-rendered.
                                    if (textStatus != null) {
                                        textStatus.setText(R.string.icon_play);
                                        textStatusShow.setText("Download Paused");
                                    } else {
                                        Download_Video_Activity.this.firstFunction();
                                    }
                                } else {
                                    if(stop==3){
                                        // Only the direct children of the app-files folder named
                                        // after the id are deleted; the folder itself stays. The
                                        // download is then removed from the service and from the
                                        // database, and the list is re-rendered.
                                        File file = new File(Download_Video_Activity.this.getApplicationContext().getFilesDir().getPath() +"/"+ uniqueID);
                                        if (file.isDirectory()) {
                                            String[] children = file.list();
                                            for (int i = 0; i < children.length; i++) {
                                                new File(file, children[i]).delete();
                                            }
                                        }
                                        if (fromAws == Download_Video_Activity.this.databaseHandlerVideo.fromAws(uniqueID)) {
                                            DownloadService.sendRemoveDownload(Download_Video_Activity.this, DemoDownloadService.class, uri.getPath(), false);
                                        } else {
                                            Uri uri1;
                                            if (fromAws == 1) {
                                                uri1 = Uri.parse(uriS);
                                            } else {
                                                uri1 = Uri.parse(uriS1);
                                            }
                                            DownloadService.sendRemoveDownload(Download_Video_Activity.this,DemoDownloadService.class, uri1.getPath(), false);
                                        }
                                        VideoDownload videoDownload = new VideoDownload();
                                        videoDownload.setUniqueId(uniqueID);
                                        Download_Video_Activity.this.databaseHandlerVideo.deleteVideo(videoDownload);
                                        Download_Video_Activity.this.firstFunction();
                                    }else{
                                        // Resume or queue: the id is added to the in-progress map
                                        // if it is not already there. If it is then the only
                                        // entry, it is the active download and shows the pause
                                        // icon; with another id already present the size is 2 and
                                        // the row shows "Download In queue".
                                        if (!Constant.videoDownloadHashMapInProgres.containsKey(uniqueID)){
                                            VideoDownload videoDownload = new VideoDownload();
                                            videoDownload.setUniqueId(uniqueID);
                                            Constant.videoDownloadHashMapInProgres.put(uniqueID, videoDownload);
                                        }
                                        if (Constant.videoDownloadHashMapInProgres.size() == 1) {
                                            textStatus.setText(R.string.icon_pause);
                                        } else {
                                            textStatus.setText(R.string.icon_cloud_dowload);
                                            textStatusShow.setText("Download In queue");
                                        }
                                        // Only for a resume of an existing download. If the
                                        // address matches the stored one, a stop reason of 0 lets
                                        // the service continue. Otherwise VideoActivity is opened
                                        // with startDownload set to 1. The subjectId is the item's
                                        // id, or its topic name when the id is 0, with paper 0 or
                                        // 1 to match. The shared info and related-video statics
                                        // are cleared first so that the new screen loads fresh
                                        // data.
                                        if (fromNewDownload == 1 &&
                                                Download_Video_Activity.this.databaseHandlerVideo !=null) {
                                            if (fromAws ==
                                                    Download_Video_Activity.this.databaseHandlerVideo.fromAws(uniqueID)) {
                                                DownloadService.sendSetStopReason(Download_Video_Activity.this.getApplicationContext(), DemoDownloadService.class, uri.getPath(), 0, false);
                                            } else {
                                                Intent intent = new Intent(Download_Video_Activity.this.getApplicationContext(), VideoActivity.class);
                                                VideoActivity.startDownload = 1;
                                                if (mcqTabValuesTemp != null) {
                                                    if (mcqTabValuesTemp.getId() != 0) {
                                                        intent.putExtra("subjectId", "" + mcqTabValuesTemp.getId());
                                                        intent.putExtra("paper", "0");
                                                        Constant.videoID = "" + mcqTabValuesTemp.getId();
                                                        Constant.paperIs = 0;
                                                    } else {
                                                        intent.putExtra("subjectId", "" + mcqTabValuesTemp.getTopicName());
                                                        intent.putExtra("paper", "1");
                                                        Constant.videoID = mcqTabValuesTemp.getTopicName();
                                                        Constant.paperIs = 1;
                                                    }
                                                    InfoFragment.infomation = "";
                                                    RelatedVideoFragment.relatedVideosTreeMap = null;
                                                    Download_Video_Activity.this.startActivity(intent);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (JSONException ignored) {

                        }

                    }
                    @Override
                    public void notifyError(String requestType, VolleyError error) {
                    }
                };
                HelperVolley mVolleyService = new HelperVolley(mResultCallback, Download_Video_Activity.this);
                if (this.user != null) {
                    HashMap<String, String> params = new HashMap();
                    params.put("uniqueID", uniqueID);
                    params.put("android", "1");
                    params.put("email", this.user.getEmail());
                    params.put("appName", Constant.appName);
                    params.put("platform", "android");
                    params.put("version", "28");
                    params.put("apiKey", this.apikey);
                    if (FirebaseInstanceId.getInstance() != null) {

                        params.put("token", FirebaseInstanceId.getInstance().getToken());
                    }

                    mVolleyService.postDataVolleyJsonParams("POSTCALL", "https://web.studyapp.example/getVideoCDN", params);
                }
            } else {
                Toast.makeText(getApplicationContext(), "You are not connected to Internet ", Toast.LENGTH_LONG).show();
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Returns the same layout that onCreate passes to setContentView.
     */
    protected int getLayoutResourceId() {
        return R.layout.download_video_activity;
    }


    @Override
    public void onResume() {
        // Skipped on the first resume after onCreate; every later resume re-reads the database, so
        // changes made on other screens show up.
        if (this.resume == 1) {
            firstFunction();
        }
        this.resume = 1;
        super.onResume();
    }

    /**
     * The empty-state button opens the topic list in video mode; CLEAR_TOP finishes any activities
     * above an existing instance of that screen.
     */
    @OnClick(R.id.no_items_Cart_textView)
    public void onClickNoItems() {
        Intent i = new Intent(getApplicationContext(), Topic_Data_Activity.class);
        i.putExtra("video", 1);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }


    /**
     * Both paths hide the bulk-delete button. The first tap enters edit mode, relabels the button
     * "Done" and rebuilds the rows; the second tap goes through onBackPressed, which leaves edit
     * mode.
     */
    @OnClick(R.id.edit)
    public void edit() {
        this.delete_download_videos.setVisibility(View.GONE);
        if (editF == 0) {
            deleteDownloadingVideos = "";
            editText.setText("Done");
            editF = 1;
            setData();
        } else {
            deleteDownloadingVideos = "";
            this.onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        if (this.editF == 1) {
            this.delete_download_videos.setVisibility(View.GONE);
            editText.setText("Edit");
            this.editF = 0;
            setData();
        } else {
            try {
                if (timer != null) {
                    timer.cancel();
                }
            } catch (Exception ignored) {
            }
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        if (sharedPreferences != null) {
            sharedPreferences.unregisterOnSharedPreferenceChangeListener(this);
        }
        super.onDestroy();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences shared, String key) {
        if (key == Constant.changePref) {
            firstFunction();
        }
    }

    /**
     * Downloads that are not new-style are deleted locally. Their folder's files and database row
     * are removed and the list re-rendered, but only when the folder exists. New-style downloads
     * need the network, because getUrl with stop 3 must fetch the address before it can remove
     * them from the download service; offline, only a toast is shown.
     */
    public void deleteVideo(McqTabValues mcqTabValues) {
        if (this.databaseHandlerVideo == null) {
            this.databaseHandlerVideo = new DatabaseHandlerVideo();
        }
        if (getApplicationContext() != null && this.databaseHandlerVideo != null) {

            if (!this.databaseHandlerVideo.isVideoNewDownload(mcqTabValues.getStatusText())) {
                File file = new File(getApplicationContext().getFilesDir().getPath() +"/"+ mcqTabValues.getStatusText());
                if (file.isDirectory()) {
                    String[] children = file.list();
                    for (int i = 0; i < children.length; i++) {
                        new File(file, children[i]).delete();
                    }
                    VideoDownload videoDownload = new VideoDownload();
                    videoDownload.setUniqueId(mcqTabValues.getStatusText());
                    this.databaseHandlerVideo.deleteVideo(videoDownload);
                    firstFunction();
                }
            } else if (Connectivity.isConnected(this)) {
                getUrl(mcqTabValues.getStatusText(), null, 3, mcqTabValues.fromPreviousDown, null, mcqTabValues);
            } else {
                Toast.makeText(this, "No internet Connection found",
                        Toast.LENGTH_LONG).show();
            }
        }

    }


    /**
     * Confirmation dialog for a single video that reuses the logout popup with its title hidden:
     * text3 cancels and text4 confirms and deletes. Any failure while building the dialog is
     * ignored, so no dialog appears.
     */
    public void showDialog(final McqTabValues mcqTabValues) {
        try {

            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.logout_popup);


            TextView textView1 = dialog.findViewById(R.id.text1);
            TextView textView2 = dialog.findViewById(R.id.text2);
            TextView textView3 = dialog.findViewById(R.id.text3);
            TextView textView4 = dialog.findViewById(R.id.text4);
            Typeface font = Typeface.createFromAsset(getApplicationContext().getAssets(), "OpenSans-Regular.ttf");

            textView1.setTypeface(font);
            textView2.setTypeface(font);
            textView3.setTypeface(font);
            textView4.setTypeface(font);

            textView1.setVisibility(View.GONE);
            textView2.setText("Are you sure you want to delete the downloaded video?");
            textView3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            textView4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    deleteVideo(mcqTabValues);
                }
            });

            dialog.show();
        } catch (Exception ignored) {

        }
    }

    /**
     * Full-width dialog anchored to the bottom of the screen. Here text3 is labelled "Okay" and
     * confirms, and text4 is "Cancel", the reverse of the roles in showDialog. Confirming shows
     * the progress bar before the bulk delete starts.
     */
    @OnClick(R.id.delete_download_videos)
    public void deleteMultipleDownloadVDialog() {
        final Dialog dialog = new Dialog(this);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();

        lp.copyFrom(dialog.getWindow().getAttributes());

        dialog.setContentView(R.layout.logout_popup);

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        lp.gravity = Gravity.BOTTOM;
        lp.windowAnimations = R.style.DialogAnimation;

        dialog.getWindow().setAttributes(lp);

        TextView textView1 = dialog.findViewById(R.id.text1);
        TextView textView2 = dialog.findViewById(R.id.text2);
        TextView textView3 = dialog.findViewById(R.id.text3);
        TextView textView4 = dialog.findViewById(R.id.text4);
        Typeface font = Typeface.createFromAsset(getApplicationContext().getAssets(), "OpenSans-Regular.ttf");

        textView1.setTypeface(font);
        textView2.setTypeface(font);
        textView3.setTypeface(font);
        textView4.setTypeface(font);

        textView1.setText("Delete Selected Download Videos");
        textView2.setText("Do you want to delete all selected download Videos ?");
        textView3.setText("Okay");
        textView4.setText("Cancel");

        textView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        textView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressBar.setVisibility(View.VISIBLE);
                deleteMultipleDownloadV();
                dialog.dismiss();
            }
        });


        // Dims the screen behind the dialog to 60 percent.
        WindowManager.LayoutParams lp1 = dialog.getWindow().getAttributes();
        lp1.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp1.dimAmount = 0.6f;
        dialog.getWindow().setAttributes(lp1);
        dialog.getWindow().setBackgroundDrawableResource(R.color.grey);
        dialog.show();
    }

    /**
     * Hides the bulk-delete button and runs BackgroundOperationDownload with this activity, the
     * application context and the API key.
     */
    public void deleteMultipleDownloadV() {
        this.delete_download_videos.setVisibility(View.GONE);
        new BackgroundOperationDownload(this, getApplicationContext(), this.apikey).execute("one");

    }
}
