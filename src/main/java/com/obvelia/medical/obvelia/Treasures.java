/*
 * Runs a screen that shows treasure items kept in a local database and refreshed from a server.
 * Users browse them in three switchable panes: a horizontal list, a three-column grid and a
 * full-view pager. At startup, a stored last-update date picks the path. With a real date, cached
 * rows are loaded in a BackgroundWork task and a server sync follows. With "0", a progress circle
 * is shown and the whole set is requested. Server batches go into the database through
 * BackgroundOperationInsertion, and updateTreasuresView saves a new date once the local row count
 * equals the server's total. Filters, a jump-by-number dialog, error reports and sharing all act
 * on the shared treasuresModels list and the id-to-position maps.
 */
package com.obvelia.medical.obvelia;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.Constant.ConstantSubjectsName;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseTreasures;
import com.obvelia.medical.obvelia.Helper.HelperUtil;
import com.obvelia.medical.obvelia.Helper.HelperVolley;
import com.obvelia.medical.obvelia.Helper.IResult;
import com.obvelia.medical.obvelia.Helper.SnappingLinearLayoutManager;
import com.obvelia.medical.obvelia.Helper.VolleyOperations;
import com.obvelia.medical.obvelia.model.TreasureTop;
import com.obvelia.medical.obvelia.model.TreasuresModel;
import com.obvelia.medical.obvelia.model.User;
import com.obvelia.medical.obvelia.treasures.BackgroundOperationInsertion;
import com.obvelia.medical.obvelia.treasures.BackgroundWork;
import com.obvelia.medical.obvelia.treasures.FilterAdapter;
import com.obvelia.medical.obvelia.treasures.GridViewAdapter;
import com.obvelia.medical.obvelia.treasures.PagerAdapter;
import com.obvelia.medical.obvelia.treasures.RecyclerViewFirst;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * Many fields are public, and the activity passes itself into every adapter, BackgroundWork and
 * BackgroundOperationInsertion it creates, so those objects can call back into the methods below.
 */
public class Treasures extends CommonActivity {

    @BindView(com.obvelia.medicine.R.id.toolbar_back)
    ImageView back;

    @BindView(com.obvelia.medicine.R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.activity_treasures)
    LinearLayout activity_treasures_linear;

    RecyclerViewFirst mAdapter;
    GridViewAdapter gridViewAdapter;
    @BindView(R.id.progress_layout)
    LinearLayout progress_layout;
    GridLayoutManager gridLayoutManager;
    PagerAdapter pagerAdapter;

    @BindView(R.id.progress_id)
    TextView progress_id;

    @BindView(com.obvelia.medicine.R.id.circularProgressBar)
    CircularProgressBar circularProgressBar;

    @BindView(com.facebook.R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.toolbar_linear)
    LinearLayout toolbar;

    public  DatabaseTreasures databaseTreasures;

    @BindView(R.id.pager)
    public ViewPager pager;

    @BindView(R.id.text)
    TextView pleaseWait;

    @BindView(R.id.status_text)
    TextView status_text;

    @BindView(R.id.treasuresClick)
    LinearLayout treasuresClick;

    @BindView(com.obvelia.medicine.R.id.gridView)
    RecyclerView gridView;

    @BindView(R.id.grid)
    LinearLayout grid;

    /**
     * Position in the current list of the last item opened in full view, or -1 when none has been
     * opened since the list was last built; clickOnIndex and onBackPressed read it.
     */
    public int curr;

    /**
     * Read from preferences at startup and then replaced by the server's isUserPremium value. 0
     * means the user is not premium, which gates the more-options dialog and starts the premium
     * prompt timer.
     */
    public  int premiumUser;

    /**
     * Counts the non-empty batches written by insertTresures since the counter parameter was last
     * 0. When it is zero, the first batch of a full download goes to insertFirst with flag 0 and
     * later batches with flag 1.
     */
    public  int databaseInsertCount;

    /**
     * Page index last selected in the full-view pager; back navigation scrolls the list to it.
     */
    public  int selectedPositionCurr;

    /**
     * Looked up by treasure id to get a list position, for example keyValues.get(positionFilter)
     * gives the index to scroll to. It is only read here and is filled outside this class.
     */
    public  HashMap<Integer,Integer>  keyValues;
    /**
     * Id-to-position lookup used by the jump dialog before keyValues. When it is non-empty, a
     * filter is taken to be active.
     */
    public  HashMap<Integer,Integer>  filteredValues;

    /**
     * The list every pane shows; filter replaces it with the filtered query result, and
     * backgroundWork refills it from the whole table.
     */
    public  ArrayList<TreasuresModel> treasuresModels;

    /**
     * Subject id from the launching intent; a non-zero value makes every list build apply that
     * subject's filter straight away.
     */
    public  int subjectIdFilter;

    @BindView(R.id.filterText)
    TextView filterText;

    /**
     * Set to 1 only while the user is dragging the seek bar, so progress changes made by code do
     * not scroll the list.
     */
    int scrollStart;
    Timer timer;
    /**
     * timerSeconds counts one-second ticks of the premium prompt; timerDone becomes 1 once the
     * prompt has been shown, which stops setRecyclerData from scheduling again.
     */
    int timerSeconds,timerDone;
    @BindView(R.id.seekbar)
    SeekBar seekBar;
    @BindView(R.id.status)
    LinearLayout status;
    @BindView(R.id.filters)
    LinearLayout filters;
    SharedPreferences sharedPreferences;
    @BindView(R.id.number1)
    TextView number1;
    @BindView(R.id.number2)
    TextView number2;
    /**
     * Last successful sync time as a "yyyy-MM-dd HH:mm:ss" string, or "0" when no complete copy is
     * stored. The value "0" selects a full download and is sent to the server as lastUpdateDate.
     */
    String lastUpdatedDate;
    /**
     * Sent as the counter request parameter and used in the progress formula. In this class it is
     * only reset to 0, when the server asks for a wipe.
     */
    int counter;
    /**
     * Set to 1 when a full download starts with no cache and to 0 when the cached list was shown
     * first.
     */
    int insertFirst=0;
    /**
     * Becomes 1 after a server response that was not a delete request; updateTreasuresView does
     * nothing until then.
     */
    int doneFromServer=0;
    @BindView(R.id.one)
    LinearLayout one;
    @BindView(R.id.two)
    LinearLayout two;
    @BindView(R.id.three)
    LinearLayout three;
    @BindView(R.id.collapse_linear)
    LinearLayout collapse_linear;
    /**
     * Highest download percentage shown so far, kept so the progress circle never moves backwards
     * between batches.
     */
    float percentage;
    /**
     * Server's total item count as a string; it is parsed both for the progress ratio and for the
     * completeness check in updateTreasuresView.
     */
    String totalCount;
    /**
     * Message shown in the premium dialog; starts as a fixed sentence and is replaced by the
     * server's packagesHtml.
     */
    public String premiumHtml;
    public String apiKey;
    String treasureIsPremm="treasureIsPre";
    /**
     * Built once in onCreate and reused by showMoreDialog, which re-attaches its listeners on
     * every call.
     */
    Dialog more_dialog;
    Typeface font1;
    public User user;
    public int width;
    /**
     * Horizontal offset passed to scrollToPositionWithOffset. It is set to 150 only when the
     * screen is wider than 500 pixels, otherwise it stays 0.
     */
    public int offset;
    /**
     * 1 when the cached list was loaded at startup, so the later refresh does not show the spinner
     * again.
     */
    int progressBarShown=0;
    /**
     * Bookmark data string from the last server response; an empty string means there is nothing
     * to apply.
     */
    String bookmarkedArray="";
    @BindView(R.id.treasures)
    TextView treasure2;
    @BindView(com.obvelia.medicine.R.id.headertextid2)
    TextView headText;
    @BindView(R.id.icon_down)
    TextView icon_down;

    /**
     * 1 when the intent carries a Bookmarked extra. It switches the filter dialog title and is
     * passed into every filter query.
     */
    int fromBookmarked;
    /**
     * Treasure id from the intent to scroll to once the list is built; setUpdateView clears it
     * after a successful scroll so later refreshes do not jump again.
     */
    int positionFilter;


    protected int getLayoutResourceId() {
        return R.layout.activity_treasures;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // FLAG_SECURE keeps the window's content out of screenshots and non-secure displays; it is
        // set before super.onCreate so it applies from the first frame.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_treasures);
        ButterKnife.bind(this);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.backgroundjan));
        }
        // Created before firstCheckData runs, because both the cached and the download paths use
        // it.
        databaseTreasures = new DatabaseTreasures();
        sharedPreferences = getSharedPreferences("medicine", MODE_PRIVATE);
        // "0" is the default when no date was ever saved, which sends firstCheckData down the
        // full-download path.
        lastUpdatedDate = sharedPreferences.getString(Constant.treasureDateKey, "0");
        premiumUser = sharedPreferences.getInt(treasureIsPremm, 0);
        apiKey = ApplicationController.getInstance().getUserPropertiesObvelia().getDecryptApiKey();
        DataHandlerUser dataHandlerUser = new DataHandlerUser();
        if (getApplicationContext() != null) {
            user = dataHandlerUser.getUser(getApplicationContext());
            // Field setup sits inside the context check, so with a null application context
            // nothing below runs, including firstCheckData.
            curr = -1;
            premiumHtml = "Treasure Module is available for premium members.";
            timer = new Timer();

            // Each extra is read only when present, so a plain launch leaves subjectIdFilter,
            // fromBookmarked and positionFilter at 0, meaning no filter, all items and no scroll
            // target.
            Intent intent = getIntent();
            if (intent.hasExtra("subjectId"))
                subjectIdFilter = intent.getIntExtra("subjectId", 0);
            if (intent.hasExtra("Bookmarked"))
                fromBookmarked = 1;
            if (intent.hasExtra("treasureId"))
                positionFilter = intent.getIntExtra("treasureId", 0);

            // Any failure in font loading, metrics or dialog setup skips the rest of this block
            // silently, but firstCheckData still runs afterwards.
            try {
                font1 = Typeface.createFromAsset(getApplicationContext().getAssets(), "OpenSans-Regular.ttf");
                Typeface font2 = Typeface.createFromAsset(getApplicationContext().getAssets(), "fontawesome-webfont.ttf");
                status_text.setTypeface(font1);
                number1.setTypeface(font1);
                number2.setTypeface(font1);
                filterText.setTypeface(font2);
                icon_down.setTypeface(font2);
                pleaseWait.setTypeface(font1);
                progress_id.setTypeface(font1);
                DisplayMetrics metrics = getResources().getDisplayMetrics();
                // Real metrics and size include system bars, so width is the full physical width
                // in pixels.
                getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
                Point size = new Point();
                getWindowManager().getDefaultDisplay().getRealSize(size);
                width = size.x;
                if (width > 500)
                    offset = 150;
                // The bottom sheet for item options is prepared here with full width, wrap-content
                // height and bottom gravity, then only shown later by showMoreDialog.
                more_dialog = new Dialog(this);
                WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
                wmlp.copyFrom(more_dialog.getWindow().getAttributes());
                more_dialog.setContentView(R.layout.more_dialog_treasures);
                wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
                wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                wmlp.gravity = Gravity.BOTTOM;
                wmlp.windowAnimations = R.style.DialogAnimation;
                more_dialog.getWindow().setAttributes(wmlp);

                back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });

            } catch (Exception ex) {
            }

            // Starts loading: cached rows first when a date exists, otherwise a direct server
            // download.
            firstCheckData();
        }
    }

    /**
     * Fills treasuresModels with every stored row; on failure the list keeps its earlier value. It
     * runs off the UI thread in BackgroundWork and touches no views.
     */
    public void backgroundWork(){
        try {
            treasuresModels = databaseTreasures.getDatabaseTresures(this);
        }catch (Exception ex){

        }
    }

    /**
     * Renders the cached list at startup, then starts the server sync whether or not any rows were
     * found.
     */
    public void setFirstData(){
        progressBar.setVisibility(View.GONE);
        if(treasuresModels!=null&&treasuresModels.size()>0){
            setRecyclerData(treasuresModels);
            // A subject from the intent re-queries the database; unknown ids fall back to the
            // "Bookmarked" title.
            if(subjectIdFilter!=0) {
                ConstantSubjectsName obj = new ConstantSubjectsName();
                String subjectName=obj.hashMap.containsKey(subjectIdFilter)?obj.hashMap.get(subjectIdFilter):"Bookmarked";
                filter(subjectName, 0, subjectIdFilter);
            }

            // Scrolls only when the id has a known position. Because filter runs first, the
            // position comes from whatever keyValues holds after the filtered list was built.
            if(positionFilter!=0)
                if(keyValues!=null&&keyValues.containsKey(positionFilter)&&recyclerView!=null){
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    linearLayoutManager.scrollToPositionWithOffset(keyValues.get(positionFilter), offset);
                }
        }
        // Cached data was shown, so the sync that follows is an incremental update rather than a
        // first fill.
        insertFirst=0;
        volleyInitialTreasures();
    }

    /**
     * Picks the startup path. With a saved date it loads the cache in BackgroundWork mode 1 and
     * shows the spinner. With "0" it shows the download circle at 2% and asks the server for
     * everything.
     */
    public void firstCheckData(){
        try {
            if (!lastUpdatedDate.equals("0")) {
               progressBarShown=1;
               new BackgroundWork(this,1).execute("one");
            }
            else {
                progressBar.setVisibility(View.GONE);
                progress_layout.setVisibility(View.VISIBLE);
                circularProgressBar.setProgress(2);
                progress_id.setText("2%");
                insertFirst = 1;
                volleyInitialTreasures();
            }
        }
        catch (Exception ex){

        }
    }

    /**
     * Same branching as firstCheckData but synchronous: it renders whatever treasuresModels
     * already holds and then always calls volleyInitialTreasures. After a server delete request,
     * lastUpdatedDate is "0", so only insertFirst changes and a full fetch follows.
     */
    public void checkData(){
        try {
            if (!lastUpdatedDate.equals("0")) {
                if(treasuresModels!=null&&treasuresModels.size()>0){
                    setRecyclerData(treasuresModels);
                    if(subjectIdFilter!=0) {
                        ConstantSubjectsName obj = new ConstantSubjectsName();
                        String subjectName=obj.hashMap.containsKey(subjectIdFilter)?obj.hashMap.get(subjectIdFilter):"Bookmarked";
                        filter(subjectName, 0, subjectIdFilter);
                    }

                    if(positionFilter!=0)
                        if(keyValues!=null&&keyValues.containsKey(positionFilter)&&recyclerView!=null){
                            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                            linearLayoutManager.scrollToPositionWithOffset(keyValues.get(positionFilter), offset);
                        }
                }
                insertFirst = 0;

            } else {
                insertFirst = 1;
            }
            volleyInitialTreasures();

        }
        catch (Exception ex){

        }
    }

   /**
    * Posts the sync request and handles the reply. The reply carries a data array, totalCount,
    * isUserPremium, packagesHtml, isDelete and bookMarked. Nothing is parsed when apiKey is null,
    * and a network error is ignored, which leaves the screen in its current state.
    */
   public void volleyInitialTreasures() {
        try {
            IResult mResultCallback = new IResult() {
                @Override
                public void notifySuccess(JSONObject response) {
                    try {
                        if (apiKey != null) {
                            VolleyOperations volleyOperations = new VolleyOperations();
                            // Converts the JSON data array into a TreasureTop batch, with apiKey
                            // passed along to the parser.
                            TreasureTop treasureTop = volleyOperations.getTreasuresList(response.getJSONArray("data"), apiKey);
                            totalCount = response.getString("totalCount");
                            // The preference is rewritten only when the server's flag differs, and
                            // the field is then updated in every case so the gates below use the
                            // new value.
                            if (premiumUser != response.getInt("isUserPremium")) {
                                if (sharedPreferences != null) {
                                    SharedPreferences.Editor editor = sharedPreferences.edit();
                                    editor.putInt(treasureIsPremm, response.getInt("isUserPremium"));
                                    editor.commit();
                                }
                            }
                            premiumUser = response.getInt("isUserPremium");
                            premiumHtml = response.getString("packagesHtml");

                            // The progress circle moves only during a first full download with a
                            // non-empty batch.
                            if (lastUpdatedDate.equals("0") && treasureTop != null && treasureTop.getTreasuresModels().size() > 0) {
                                int numbers = treasureTop.getTreasuresModels().size();
                                // Fraction of the total fetched so far: for counter 0, a batch of
                                // 50 and totalCount "500", (1 × 50 / 500) × 100 gives 10%.
                                float newPercentage = (((float) ((counter + 1) * numbers) / Float.parseFloat(totalCount)) * 100);
                                // progress only moves forward
                                if (percentage < newPercentage)
                                    percentage = newPercentage;
                                circularProgressBar.setProgress(percentage);
                                progress_id.setText((int) percentage + "%");
                            }

                            // "1" means the local copy must be rebuilt. The saved date goes back
                            // to "0" and counter to 0, and checkData then requests a full
                            // download. This only happens when preferences are available.
                            if (response.getString("isDelete").equals("1")) {
                                if (sharedPreferences != null) {
                                    SharedPreferences.Editor editor = sharedPreferences.edit();
                                    editor.putString(Constant.treasureDateKey, "0");
                                    editor.commit();
                                    lastUpdatedDate = "0";
                                    counter = 0;
                                    checkData();
                                }
                            } else {
                                // Marks that the server has answered, which lets
                                // updateTreasuresView proceed once the batch is written.
                                doneFromServer = 1;
                                bookmarkedArray = response.getString("bookMarked");
                                // Writing happens in BackgroundOperationInsertion so database work
                                // stays off the UI thread; a null batch is dropped inside
                                // insertBackground.
                                insertBackground(treasureTop);
                            }
                        }
                    } catch (Exception ex) {

                    }
                }

                @Override
                public void notifyError(String requestType, VolleyError error) {
                }
            };
            // Every request sends the same identity fields from user and apiKey, so the request is
            // not sent at all when no user was loaded.
            HelperVolley mVollayService = new HelperVolley(mResultCallback, this);
            Map<String, String> params = new HashMap<>();

            if (this.user != null) {
                params.put("email", this.user.getEmail());
                params.put("appName", Constant.appName);
                params.put("platform", "android");
                params.put("version", "28");
                params.put("apiKey", apiKey);
                params.put("courseID", this.user.getCourseId()+"");
                params.put("counter", counter + "");
                params.put("lastUpdateDate", lastUpdatedDate);
                // A request with counter 0 starts a new fill sequence, so the batch counter that
                // picks insertFirst's flag is reset before the call.
                if (counter == 0)
                    databaseInsertCount=0;
                mVollayService.postDataVolleyJsonParams("POSTCALL", "https://web.studyhub.example/getTreasures", params);
            }
        }
        catch (Exception ex) {

        }
    }

    /**
     * Queues one batch for background insertion and does nothing when the batch is null.
     */
    public void insertBackground(TreasureTop treasureTop){
        if(treasureTop!=null){
            new  BackgroundOperationInsertion(treasureTop,this).execute("");
        }
    }

    /**
     * Writes one batch. During a first download (date "0") it calls insertFirst, with flag 0 for
     * the first batch and 1 after that. When a date exists it calls updateORInsertTreasures with
     * the models so existing rows can be updated. The counter only grows for non-empty batches
     * that were actually handed to the database.
     */
    public void insertTresures(TreasureTop treasureTop){
        if(databaseTreasures!=null&&getApplicationContext()!=null&&treasureTop!=null&&treasureTop.getTreasuresModels()!=null){
            if (lastUpdatedDate.equals("0")) {
                if (databaseInsertCount == 0)
                    databaseTreasures.insertFirst(treasureTop, 0);
                else
                    databaseTreasures.insertFirst(treasureTop, 1);
            }
            else
                databaseTreasures.updateORInsertTreasures(treasureTop.getTreasuresModels());
        }
        if(treasureTop!=null&&treasureTop.getTreasuresModels()!=null&&treasureTop.getTreasuresModels().size()>0&&databaseTreasures!=null&&getApplicationContext()!=null)
            databaseInsertCount++;
    }

    /**
     * Finishes a sync and refreshes the list. It does nothing until a server reply has been
     * handled. It applies server bookmarks, fills the circle and hides it, and saves the current
     * time as the last update date only when the row count equals totalCount. It then reloads rows
     * in BackgroundWork mode 2.
     */
    public void updateTreasuresView(){
        try {
            if (doneFromServer == 1) {
                if(getApplicationContext()!=null&&databaseTreasures!=null) {
                    int count = databaseTreasures.getDatabaseTreasuresCount();
                    if (!bookmarkedArray.equals(""))
                        databaseTreasures.updateBookmarkArrayFromSever(bookmarkedArray);
                    circularProgressBar.setProgress(100);
                    progress_layout.setVisibility(View.GONE);
                    // With 480 rows stored against a totalCount of "500", no date is saved, so the
                    // next launch still takes the full-download path.
                    if (count == Integer.parseInt(totalCount)) {
                        if (sharedPreferences != null) {
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            Calendar cal = Calendar.getInstance();
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            String date = sdf.format(cal.getTime());
                            editor.putString(Constant.treasureDateKey, date);
                            editor.commit();
                        }
                    }
                }
                if(databaseTreasures!=null&&getApplicationContext()!=null&&user!=null) {
                    // The spinner appears only when the cached startup path did not already show
                    // one.
                    if(progressBarShown==0)
                        progressBar.setVisibility(View.VISIBLE);
                    new BackgroundWork(this,2).execute("one");
                }
            }
        }
        catch (Exception ex){

        }
    }

   /**
    * Redraws the list after a sync, reapplying the intent's subject filter and scroll target. The
    * target is cleared once used so it only applies to the first successful redraw.
    */
   public void setUpdateView(){
       progressBar.setVisibility(View.GONE);
       if(treasuresModels!=null&&treasuresModels.size()>0) {
           int locationLess[] = new int[2];
           activity_treasures_linear.getLocationInWindow(locationLess);
           setRecyclerData(treasuresModels);
           if (subjectIdFilter != 0) {
               ConstantSubjectsName obj = new ConstantSubjectsName();
               String subjectName = obj.hashMap.containsKey(subjectIdFilter) ? obj.hashMap.get(subjectIdFilter) : "Bookmarked";
               filter(subjectName, 0, subjectIdFilter);
           }

           if (positionFilter != 0)
               if (keyValues != null && keyValues.containsKey(positionFilter) && recyclerView != null) {
                   LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                   linearLayoutManager.scrollToPositionWithOffset(keyValues.get(positionFilter), offset);
                   positionFilter=0;
               }
       }

    }

    /**
     * Opens the full-view pager at the tapped list position. The adapter is created once and later
     * only notified, so it keeps the list it was built with until filter sets it to null. The page
     * change listener keeps selectedPositionCurr current for back navigation.
     */
    public void  clickToFullView(int position){
        try {
            curr = position;
            if (pagerAdapter == null) {
                pagerAdapter = new PagerAdapter(this.getApplicationContext(), getSupportFragmentManager(), treasuresModels, this);
                pager.setAdapter(pagerAdapter);
                pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        selectedPositionCurr = position;
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
            } else
                pagerAdapter.notifyDataSetChanged();
            // Jumps without animation, then hides the list, grid and toolbar and shows the pager
            // pane.
            pager.setCurrentItem(position,false);
            one.setVisibility(View.GONE);
            two.setVisibility(View.GONE);
            toolbar.setVisibility(View.GONE);
            three.setVisibility(View.VISIBLE);
        }
        catch (Exception e){

       }
    }

    /**
     * Returns from the grid to the list and scrolls to the grid's positionScroll. It does nothing
     * beyond switching panes if either adapter is missing.
     */
    @OnClick(R.id.collapse_linear)
    public void collapseView(){
        two.setVisibility(View.GONE);
        one.setVisibility(View.VISIBLE);
        try {
            if(mAdapter!=null&&gridViewAdapter!=null) {
                mAdapter.notifyDataSetChanged();
                recyclerView.scrollToPosition(gridViewAdapter.positionScroll);
            }
        }
        catch (Exception ex){

        }
    }


    /**
     * Scrolls the list back to the last opened item. It does nothing while curr is -1, which holds
     * until an item opens and again after every filter.
     */
    @OnClick(R.id.goToIndex)
    public void clickOnIndex() {
        if(recyclerView!=null&&curr!=-1){
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            linearLayoutManager.scrollToPositionWithOffset(curr,offset);
        }

    }

    /**
     * Switches to the three-column grid. The adapter is built on first use or after a filter has
     * cleared it, and is otherwise just notified. It then scrolls to the list's positionScroll
     * when that is non-zero.
     */
    @OnClick(R.id.grid)
    public  void goToGrid(){
        one.setVisibility(View.GONE);
        two.setVisibility(View.VISIBLE);
        if (treasuresModels != null && treasuresModels.size() > 0) {
            if (gridViewAdapter == null) {
                gridLayoutManager = new GridLayoutManager(this, 3);
                gridView.setLayoutManager(gridLayoutManager);
                gridViewAdapter = new GridViewAdapter(this, treasuresModels, gridLayoutManager, this, premiumUser);
                gridView.setAdapter(gridViewAdapter);
            } else
                gridViewAdapter.notifyDataSetChanged();

            if(mAdapter!=null&&mAdapter.positionScroll!=0){
               if(gridView!=null){
                   gridView.scrollToPosition(mAdapter.positionScroll);
               }
            }
        }
    }

    /**
     * Panes are checked in order list, full view, grid. From the list the activity closes. From
     * full view it returns to the list at the last pager page and shows the id of the item opened
     * last. From the grid it returns to the list at the grid's position.
     */
    @Override
    public void onBackPressed() {
        if(one.getVisibility()==View.VISIBLE){
            super.onBackPressed();
        }
        else if(three.getVisibility()==View.VISIBLE){
            toolbar.setVisibility(View.VISIBLE);
            one.setVisibility(View.VISIBLE);
            two.setVisibility(View.GONE);
            three.setVisibility(View.GONE);
            try {
                if(mAdapter!=null&&recyclerView!=null) {
                    mAdapter.notifyDataSetChanged();
                    recyclerView.scrollToPosition(selectedPositionCurr);
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    linearLayoutManager.scrollToPositionWithOffset(selectedPositionCurr, offset);
                }
            }
            catch (Exception ex){

            }
            if(curr!=-1&&treasuresModels!=null){
                try {
                    treasuresClick.setVisibility(View.VISIBLE);
                    // curr may be stale after a filter shortened the list; an out-of-range get
                    // throws and is caught, leaving the label unchanged.
                    treasure2.setText("#"+treasuresModels.get(curr).getId());
                }
                catch (Exception ex){

                }
            }
        }
        else if(two.getVisibility() == View.VISIBLE ){
            three.setVisibility(View.GONE);
            two.setVisibility(View.GONE);
            toolbar.setVisibility(View.VISIBLE);
            one.setVisibility(View.VISIBLE);
            try {
                if(mAdapter!=null&&gridViewAdapter!=null) {
                    mAdapter.notifyDataSetChanged();
                    recyclerView.scrollToPosition(gridViewAdapter.positionScroll);
                }
            }
            catch (Exception ex){

            }
        }

    }

    /**
     * Opens the category sheet. Its options come from getFiltersContent, using the bookmarked mode
     * and premium state. The sheet is shown only when at least one name comes back.
     */
    @OnClick(R.id.filters)
    public void filter() {
        try {
            final Dialog filterDialog = new Dialog(this);
            filterDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
            wmlp.copyFrom(filterDialog.getWindow().getAttributes());
            filterDialog.setContentView(R.layout.solution_filter);
            wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            wmlp.gravity = Gravity.BOTTOM;
            wmlp.windowAnimations = R.style.DialogAnimation;
            filterDialog.getWindow().setAttributes(wmlp);
            TextView index=(TextView)filterDialog.findViewById(R.id.index);
            if(fromBookmarked==0)
                index.setText("Select Category");
            else
                index.setText("Bookmarked Treasures");
            index.setTypeface(font1);
            if(getApplicationContext()!=null&&databaseTreasures!=null) {
                ArrayList<String> subjectNames = databaseTreasures.getFiltersContent(fromBookmarked,premiumUser);
                if (subjectNames!= null && subjectNames.size() > 0) {
                    FilterAdapter adapter = new FilterAdapter(subjectNames, this, filterDialog, this);
                    ListView recyclerView = (ListView) filterDialog.findViewById(com.obvelia.medicine.R.id.recycler_view);
                    ListView recyclerView1 = (ListView) filterDialog.findViewById(R.id.recycler_view1);
                    // The layout holds two lists; the second one is shown and receives the adapter
                    // while the first is hidden.
                    recyclerView1.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    recyclerView1.setAdapter(adapter);

                    WindowManager.LayoutParams wlmp = filterDialog.getWindow().getAttributes();
                    wlmp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                    wlmp.dimAmount = 0.6f;
                    filterDialog.getWindow().setAttributes(wlmp);
                    filterDialog.getWindow().setBackgroundDrawableResource(R.color.grey);
                    filterDialog.show();
                }
            }
        }
        catch (Exception ex){

        }
    }

    /**
     * Shows a dialog where the user types a treasure number to open in the pager.
     */
    public void showJumpDialog() {
        try {
            final Dialog jumpDialog = new Dialog(this);
            jumpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
            wmlp.copyFrom(jumpDialog.getWindow().getAttributes());
            jumpDialog.setContentView(R.layout.treasure_jump_dialog);
            wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            wmlp.gravity = Gravity.BOTTOM;
            wmlp.windowAnimations = R.style.DialogAnimation;
            jumpDialog.getWindow().setAttributes(wmlp);
            TextView text1 = (TextView) jumpDialog.findViewById(R.id.text1);
            TextView jumpButton = (TextView) jumpDialog.findViewById(R.id.text2);
            final EditText editText = (EditText) jumpDialog.findViewById(R.id.editText);
            final Dialog dialog = jumpDialog;
            try {
                Typeface typeface = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
                text1.setTypeface(typeface);
                jumpButton.setTypeface(typeface);
                editText.setTypeface(typeface);

            } catch (Exception e) {

            }

            jumpButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        dialog.dismiss();
                        // Lookup order: the filtered map first. If a filter is active but does not
                        // hold the id, the full map is tried and the filter is reset to "All" at
                        // that position. With no filter, the full map position is opened in the
                        // pager. Non-numeric input makes parseInt throw, and the exception is
                        // swallowed after the dialog has closed.
                        if (!editText.getText().toString().equals("")) {
                            int treasureId = Integer.parseInt(editText.getText().toString());
                            if(filteredValues!=null&&filteredValues.size()>0&&filteredValues.containsKey(treasureId)){
                                if(pager!=null)
                                    pager.setCurrentItem(filteredValues.get(treasureId));
                            }
                            else {
                                boolean filterChanged=false;
                                if(filteredValues!=null&&filteredValues.size()>0)
                                    filterChanged=true;
                                if (keyValues != null && keyValues.size() > 0 && keyValues.containsKey(treasureId)) {
                                    if(filterChanged) {
                                        Toast.makeText(Treasures.this, "Filter Changed to All", Toast.LENGTH_LONG).show();
                                        // Passing the full-list position as scrollTo also brings
                                        // the list pane back to front. If that position is 0, no
                                        // scroll or pane switch happens.
                                        filter("All", keyValues.get(treasureId), 0);
                                    }
                                    else{
                                        if(pager!=null)
                                            pager.setCurrentItem(keyValues.get(treasureId));
                                    }
                                }
                                else{
                                    Toast.makeText(Treasures.this, "Oops.. looks like you entered an incorrect Treasure number", Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                    } catch (Exception e) {

                    }
                }
            });
            WindowManager.LayoutParams wlmp1 = jumpDialog.getWindow().getAttributes();
            wlmp1.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            wlmp1.dimAmount = 0.6f;
            jumpDialog.getWindow().setAttributes(wlmp1);
            jumpDialog.getWindow().setBackgroundDrawableResource(R.color.grey);
            jumpDialog.show();
        } catch (Exception e) {

        }
    }

    /**
     * Replaces treasuresModels with a database query by title, bookmark mode and subject, and
     * rebuilds the list. If the query returns nothing, the old list and label stay unchanged. A
     * non-zero scrollTo jumps there and brings the list pane to front.
     */
    public void  filter(String title, int scrollTo, int subjectId){
        try{
            treasuresModels=databaseTreasures.getDatabaseTresuresFiltered(title,this,fromBookmarked,subjectId);
            if(treasuresModels!=null&&treasuresModels.size()>0) {
                setRecyclerData(treasuresModels);
                if (scrollTo != 0) {
                    recyclerView.scrollToPosition(scrollTo);
                    three.setVisibility(View.GONE);
                    two.setVisibility(View.GONE);
                    toolbar.setVisibility(View.VISIBLE);
                    one.setVisibility(View.VISIBLE);
                }
                filterText.setText(title);
                treasuresClick.setVisibility(View.GONE);
                // The grid and pager adapters were built on the old list, so they are cleared and
                // rebuilt on next use. curr and selectedPositionCurr are reset because their
                // positions no longer match.
                gridViewAdapter = null;
                pagerAdapter = null;
                curr = -1;
                selectedPositionCurr=0;
                // If the grid was showing, it is rebuilt at once with the filtered items.
                if(two.getVisibility()==View.VISIBLE)
                    goToGrid();
            }
        }
        catch (Exception ex){

        }
    }

    /**
     * Builds an error-report sheet for one treasure id. Submitting requires at least one checked
     * reason and a non-empty description.
     */
    public void  showReportErrorDialog(int treasureId) {
        try {

            final Dialog reportDialog = new Dialog(this);
            reportDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
            wmlp.copyFrom(reportDialog.getWindow().getAttributes());
            reportDialog.setContentView(R.layout.report_error_dialog);
            wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            wmlp.gravity = Gravity.BOTTOM;
            wmlp.windowAnimations = R.style.DialogAnimation;
            reportDialog.getWindow().setAttributes(wmlp);
            TextView textShow = (TextView) reportDialog.findViewById(R.id.textShow);
            TextView text1 = (TextView) reportDialog.findViewById(R.id.text1);
            TextView text2 = (TextView) reportDialog.findViewById(R.id.text2);
            TextView text3 = (TextView) reportDialog.findViewById(com.obvelia.medicine.R.id.text3);
            final TextView error = (TextView) reportDialog.findViewById(R.id.textError);
            final CheckBox error1 = (CheckBox) reportDialog.findViewById(R.id.error1);
            final CheckBox error2 = (CheckBox) reportDialog.findViewById(R.id.error2);
            final CheckBox error3 = (CheckBox) reportDialog.findViewById(R.id.error3);
            final EditText editText = (EditText) reportDialog.findViewById(R.id.editText);
            TextView submit = (TextView) reportDialog.findViewById(R.id.submit);
            try {
                Typeface typeface = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
                textShow.setTypeface(typeface);
                text1.setTypeface(typeface);
                text2.setTypeface(typeface);
                text3.setTypeface(typeface);
                submit.setTypeface(typeface);
                editText.setTypeface(typeface);
                error.setTypeface(typeface);

            } catch (Exception e) {

            }

            LinearLayout linearLayout1 = (LinearLayout) reportDialog.findViewById(R.id.imageLinear1);
            LinearLayout linearLayout2 = (LinearLayout) reportDialog.findViewById(R.id.imageLinear2);
            LinearLayout linearLayout3 = (LinearLayout) reportDialog.findViewById(R.id.imageLinear3);
            linearLayout1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });

            linearLayout2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });

            linearLayout3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });

            reportDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {

                }
            });

            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Checked reasons are joined with ".::.": with the first and third boxes
                    // checked, type becomes "Inadequate Explanation.::.Other".
                    String type = "";
                    if (error1.isChecked())
                        type = "Inadequate Explanation";
                    if (error2.isChecked()) {
                        if (type.equals(""))
                            type = "Formatting Issue";
                        else
                            type = type + ".::." + "Formatting Issue";
                    }
                    if (error3.isChecked()) {
                        if (type.equals(""))
                            type = "Other";
                        else
                            type = type + ".::." + "Other";
                    }
                    if(!editText.getText().toString().equals("")&&type.equals(""))
                        type=editText.getText().toString();


                    // Validation runs after type is built. A message is shown in the dialog's
                    // error label and the dialog stays open until both checks pass.
                    if(!error1.isChecked()&&!error2.isChecked()&&!error3.isChecked()){
                        error.setText("Please select one of the option");
                    }
                    else if(editText.getText().toString().equals("")){
                        error.setText("Please tell us more about error");
                    }
                    else {
                        error.setText("");
                        reportDialog.dismiss();
                        // The dialog is dismissed before the request, so a failed send gives no
                        // visible feedback.
                        onSubmitError(type, editText.getText().toString(), treasureId);
                    }
                }
            });

            WindowManager.LayoutParams wlmp1 = reportDialog.getWindow().getAttributes();
            wlmp1.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            wlmp1.dimAmount = 0.6f;
            reportDialog.getWindow().setAttributes(wlmp1);
            reportDialog.getWindow().setBackgroundDrawableResource(R.color.grey);
            reportDialog.show();
        } catch (Exception e) {

        }
    }

    /**
     * Sends an error report, with isTreasure set to "1" and the treasure id as quesID. A toast
     * confirms success, and errors are ignored.
     */
    public void  onSubmitError(String type, String reason, int questionId) {
        try{
            IResult mResultCallback = new IResult() {
                @Override
                public void notifySuccess(JSONObject response) {
                    try {
                        LoginHelper loginHelper = new LoginHelper();
                        loginHelper.showToastSimple("Your feedback has been submitted successfully", Treasures.this);

                    } catch (Exception ex) {

                    }
                }

                @Override
                public void notifyError(String requestType, VolleyError error) {

                }
            };
            HelperVolley mVollayService = new HelperVolley(mResultCallback, this);
            Map<String, String> params = new HashMap<>();

            if (this.user != null) {
                params.put("email", this.user.getEmail());
                params.put("appName", Constant.appName);
                params.put("platform", "android");
                params.put("version", "28");
                params.put("apiKey", apiKey);
                params.put("courseID", this.user.getCourseId()+"");
                params.put("isTreasure", "1");
                params.put("quesID", questionId + "");
                params.put("error", type);
                params.put("reason", reason);
                mVollayService.postDataVolleyJsonParams("POSTCALL", "https://web.studyhub.example/mcq/saveError", params);
            }
        }
        catch (Exception ex){

        }
    }

    /**
     * Shows the options sheet for premium users or free items. Anyone else gets a toast instead. A
     * null treasure passes the gate but the sheet is not shown.
     */
    public void  showMoreDialog(final TreasuresModel treasure) {
        try {
            if(treasure==null||premiumUser!=0||treasure.getIsFree()!=0) {

                if (more_dialog != null) {
                    TextView textShow = (TextView) more_dialog.findViewById(R.id.textShow);
                    TextView text1 = (TextView) more_dialog.findViewById(R.id.text2);
                    TextView text2 = (TextView) more_dialog.findViewById(com.obvelia.medicine.R.id.text3);
                    TextView text3 = (TextView) more_dialog.findViewById(com.obvelia.medicine.R.id.text4);

                    final LinearLayout linear2 = (LinearLayout) more_dialog.findViewById(R.id.linear2);
                    final LinearLayout linear3 = (LinearLayout) more_dialog.findViewById(com.obvelia.medicine.R.id.linear3);
                    final LinearLayout linear4 = (LinearLayout) more_dialog.findViewById(R.id.linear4);
                    try {
                        Typeface typeface = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
                        textShow.setTypeface(typeface);
                        text1.setTypeface(typeface);
                        text2.setTypeface(typeface);
                        text3.setTypeface(typeface);
                    } catch (Exception e) {

                    }

                    // Listeners are replaced on each call, so their captured treasure is always
                    // the one passed this time.
                    linear2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            more_dialog.dismiss();
                            showReportErrorDialog(treasure.getId());
                        }
                    });

                    linear3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            more_dialog.dismiss();
                            share(treasure);
                        }
                    });

                    linear4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            more_dialog.dismiss();
                        }
                    });

                    if (treasure != null) {
                        textShow.setText("Treasure #" + treasure.getId());
                        WindowManager.LayoutParams wlmp1 = more_dialog.getWindow().getAttributes();
                        wlmp1.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                        wlmp1.dimAmount = 0.6f;
                        more_dialog.getWindow().setAttributes(wlmp1);
                        more_dialog.getWindow().setBackgroundDrawableResource(R.color.grey);
                        more_dialog.show();
                        more_dialog.show();
                    }
                }
            }
            else{
                LoginHelper loginHelper=new LoginHelper();
                loginHelper.showToastSimple("This option is available only for premium user",this);
            }

        }
        catch (Exception ex){

        }
    }

    /**
     * Rebuilds the list's layout manager and adapter after a configuration change, then restores
     * the scroll from the old adapter's positionScroll. Nothing is rebuilt before a list exists.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            Point size = new Point();
            getWindowManager().getDefaultDisplay().getRealSize(size);
            width = size.x;
            if (mAdapter != null && treasuresModels != null) {
                int position = mAdapter.positionScroll;
                SnappingLinearLayoutManager linearLayoutManager = new SnappingLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
                recyclerView.setLayoutManager(linearLayoutManager);
                mAdapter = new RecyclerViewFirst(this, treasuresModels, user, seekBar, linearLayoutManager, status_text, this, apiKey, premiumUser);
                recyclerView.setAdapter(mAdapter);
                recyclerView.scrollToPosition(position);
            }
        }
        catch (Exception ex){
        }
    }

   /**
    * Asks the server for share text for one treasure and opens the system share chooser with it.
    * Failures do nothing.
    */
   public  void  share(TreasuresModel treasure) {
        try {
            IResult mResultCallback = new IResult() {
                @Override
                public void notifySuccess(JSONObject response) {
                    String url;
                    try {
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        // Literal backslash-n pairs in the server text become real line breaks
                        // before sharing.
                        url = response.getString("url").replace("\\n", "\n");
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                        shareIntent.putExtra(Intent.EXTRA_TEXT, url);
                        startActivity(Intent.createChooser(shareIntent, "Share via"));

                    } catch (Exception ex) {

                    }

                }

                @Override
                public void notifyError(String requestType, VolleyError error) {

                }
            };
            HelperVolley mVollayService = new HelperVolley(mResultCallback, this);
            Map<String, String> params = new HashMap<>();

            if (this.user != null) {
                params.put("email", this.user.getEmail());
                params.put("appName", Constant.appName);
                params.put("platform", "android");
                params.put("version", "28");
                params.put("apiKey", apiKey);
                params.put("courseID", this.user.getCourseId()+"");
                params.put("value", treasure.getId() + "");
                params.put("helper", "treasure");
                mVollayService.postDataVolleyJsonParams("POSTCALL", "https://web.studyhub.example/share", params);
            }
        }
        catch (Exception ex){

        }
    }

    /**
     * Shows the server-supplied premium message with a button leading to plans.
     */
    public void showPremiumDialog(){
        try{
            HelperUtil helperUtil=new HelperUtil();
            helperUtil.showDialog(this, premiumHtml, "Want to check StudyHub Premium plans?","View Plans", 0, 1);

        }
        catch (Exception ex){

        }

    }

    /**
     * Builds the horizontal list for the given items and connects the seek bar and the first and
     * last id labels. The list must be non-empty: get(0) on an empty list throws, which is caught
     * silently after the adapter has already been replaced.
     */
    public void  setRecyclerData(final ArrayList<TreasuresModel> treasuresModels) {
        try {
            // non-premium users get the premium dialog after ten seconds
            if (premiumUser == 0&&timerDone==0)
              timer.schedule(new TimerTask() {

                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                // The task first runs after one second and then every second, so
                                // the dialog appears on the eleventh tick, about eleven seconds
                                // in. timerDone is set before cancel so a later setRecyclerData
                                // never schedules on the cancelled Timer, which would throw.
                                if (timerSeconds == 10) {
                                    timerDone = 1;
                                    showPremiumDialog();
                                    if (timer != null)
                                        timer.cancel();
                                } else
                                    timerSeconds++;
                            }
                        });
                    }
                }, 1000, 1000);


            SnappingLinearLayoutManager linearLayoutManager = new SnappingLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            // use a linear layout manager
            recyclerView.setLayoutManager(linearLayoutManager);
            // specify an adapter
            mAdapter = new RecyclerViewFirst(this, treasuresModels, user, seekBar, linearLayoutManager, status_text, this,apiKey,premiumUser);
            recyclerView.setAdapter(mAdapter);
            // The filter button is hidden whenever the list is rebuilt, while the status bar with
            // the id range is shown.
            filters.setVisibility(View.GONE);
            number1.setText(treasuresModels.get(0).getId() + "");
            status.setVisibility(View.VISIBLE);
            // Index of the last item, used as the seek bar's scale: 100% maps to the final
            // position.
            final int lastCount = treasuresModels.size() - 1;
            number2.setText(treasuresModels.get(lastCount).getId() + "");
            status_text.setText("Total Treasures : " + treasuresModels.size());

            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Integer math truncates. With 300 items, lastCount is 299, so progress 50
                    // gives 14950 / 100 = 149.
                    int scrollTo = (progress * lastCount / 100);
                    if (scrollStart == 1)
                        recyclerView.scrollToPosition(scrollTo);
                }
                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    scrollStart = 1;
                }
                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // On release, the same position is scrolled to again with the width-based
                    // offset.
                    scrollStart = 0;
                    if (seekBar != null && recyclerView != null && recyclerView.getLayoutManager() != null) {
                        int position = (seekBar.getProgress() * lastCount / 100);
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        linearLayoutManager.scrollToPositionWithOffset(position, offset);
                    }
                }
            });
        }
        catch (Exception ex){

        }
    }

}
