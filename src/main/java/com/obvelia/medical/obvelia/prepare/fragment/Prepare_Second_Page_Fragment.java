/*
 * Activity that shows one subject's study modules (videos and MCQ tests) as a sectioned list, with
 * filter chips, an index dialog, a resume banner for the last module and an English/Hinglish video
 * language switch. onCreate resets the shared static state and calls firstFunction, which builds
 * the chips and calls firstCheckVideo. That starts a BackgroundOperations_Fragement task in "read"
 * or "filter" mode, and the resulting list and position map come back through checkData or
 * filterSetData, which create or refresh the adapter. The isBackground flag lets only the first of
 * those deliveries after each reload request a topic refresh from the server through
 * PrepareHelper.volleyTopics. Many fields are static and are read and written by the video and
 * test screens, so returning from those screens changes how the list is refreshed.
 */
package com.obvelia.medical.obvelia.prepare.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.VolleyError;
import com.ixtelin.androidsdk.core.IxtelinSDK;
import com.ixtelin.androidsdk.core.Attributes;
import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.iid.FirebaseInstanceId;
import com.moe.pushlibrary.MoEHelper;
import com.moengage.core.Properties;
import com.obvelia.medical.obvelia.ApplicationController;
import com.obvelia.medical.obvelia.CommonActivity;
import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.Constant.ConstantSubjectsName;
import com.obvelia.medical.obvelia.Constant.FiltersSubjects;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandlerPrepare;
import com.obvelia.medical.obvelia.Helper.Connectivity;
import com.obvelia.medical.obvelia.Helper.HelperUtil;
import com.obvelia.medical.obvelia.Helper.HelperVolley;
import com.obvelia.medical.obvelia.Helper.IResult;
import com.obvelia.medical.obvelia.Helper.NetworkConnection;
import com.obvelia.medical.obvelia.Helper.SnappingLinearLayoutManager;
import com.obvelia.medical.obvelia.MCQBankTakeTest;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.Treasures;
import com.obvelia.medical.obvelia.VideoActivity;
import com.obvelia.medical.obvelia.WebViewNotes;
import com.obvelia.medical.obvelia.model.McqTabValues;
import com.obvelia.medical.obvelia.model.User;
import com.obvelia.medical.obvelia.prepare.PrepareHelper;
import com.obvelia.medical.obvelia.prepare.adapter.FilterAdapter_Fragment;
import com.obvelia.medical.obvelia.prepare.adapter.MCQRecyclerListAdapter_Fragment;
import com.obvelia.medical.obvelia.prepare.adapter.McqVideoSmothScrollAdapter_Fragment;
import com.obvelia.medical.obvelia.prepare.adapter.usuallyAdapter;
import com.obvelia.medical.obvelia.prepare.operations.BackgroundOperations_Fragement;
import com.obvelia.medical.obvelia.util.TextViewBold;
import com.obvelia.medical.obvelia.util.TextViewSemiBold;
import com.obvelia.medical.obvelia.video.adapter.InfoFragment;
import com.obvelia.medical.obvelia.video.adapter.RelatedVideoFragment;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements the shared-preference listener so that download changes written to the "medicine"
 * preferences can re-run the active filter while this screen is alive; the listener is registered
 * in onCreate and removed in onDestroy.
 */
public class Prepare_Second_Page_Fragment extends CommonActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Only one of the two language toggles is visible at a time and the visible one marks the
     * current language; updateConfin's success path reads that visibility to decide which language
     * to save.
     */
    @BindView(R.id.switch_toggle_engl)
    ImageView aSwitchEn;

    @BindView(R.id.switch_toggle_hindi)
    ImageView aSwitchhindi;

    /**
     * Main module list; each reload either swaps the data inside the existing adapter or attaches
     * a new adapter with a SnappingLinearLayoutManager.
     */
    @BindView(R.id.lesson_list)
    public RecyclerView recyclerViewMain;
    /**
     * Kept across reloads so refreshes can notify it in place; the language-change success path
     * sets it to null so the next checkData builds a new one.
     */
    MCQRecyclerListAdapter_Fragment mcqRecyclerListAdapter;

    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;

    @BindView(R.id.toolbar_back)
    ImageView back;

    public ImageView filter;

    @BindView(R.id.text2)
    TextView text;

    @BindView(R.id.text1)
    TextView mainText;

    @BindView(R.id.resume_linear)
    LinearLayout resume_linear;
    @BindView(R.id.read_notes)
    TextView read_notes;
    @BindView(R.id.subject_name)
    TextView subject_name;
    @BindView(R.id.no_data)
    LinearLayout no_data;
    @BindView(R.id.view_treasures)
    TextView view_treasures;
    @BindView(R.id.move_to_top)
    TextView move_to_top;
    @BindView(R.id.tvPrgressText)
    TextView tvProgressText;
    @BindView(R.id.tvPrgressTextDetail)
    TextView tvPrgressTextDetail;
    @BindView(R.id.cross_edit)
    LinearLayout cross_edit;
    @BindView(R.id.tool_bar)
    View tool_bar;
    @BindView(R.id.image)
    ImageView imageView;
    @BindView(R.id.headertextid2)
    TextViewSemiBold headerText;
    public int setData;

    @BindView(R.id.filters)
    RecyclerView recyclerView;
    FilterAdapter_Fragment filterAdapter;

    /**
     * Sections of the list keyed by title in insertion order; filter uses that order to work out
     * each section's start position, and checkData and filter do nothing with it while it is null
     * or empty.
     */
    public LinkedHashMap<String,ArrayList<McqTabValues>> hashMaps;
    /**
     * One-shot flag: firstCheckVideo sets it, and the first checkData or filterSetData call that
     * sees it clears it and requests a single topic refresh from the server.
     */
    public boolean isBackground = false;
    public User user;
    NetworkConnection nw;

    /**
     * Static; the move-to-top button only slides in while this is above 10, and it is reset to 0
     * on create and on a refresh from onResume.
     */
    public static int lastViewed;

    public int subjectId;

    /**
     * Static; above 0 lets filterSetData update the existing adapter in place, and the preference
     * listener re-filters only when it is exactly 1.
     */
    public static int downloadStatus;
    @BindView(R.id.logout)
    TextView logout;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.name)
    TextView name;
    /**
     * Static and not reset in onCreate, unlike freeTag and newTag; a value of 1 adds the "Updated"
     * chip.
     */
    public static int updateTag;


    /**
     * The same list object is handed to the adapter, so reloads clear it and add the new items
     * rather than replacing it.
     */
    public ArrayList<McqTabValues> mcqTabValuesArrayList = new ArrayList<>();

    PrepareHelper prepareHelper;

    /**
     * Last value seen for a watched preference key; a change event acts only when the stored value
     * differs from this, so repeated writes of the same value are ignored.
     */
    String keySharedValue;

    public DatabaseHandlerPrepare databaseHandlerPrepare;

    public static int lastViewedUser;
    public static String lastReadfromServer;
    SharedPreferences sharedPreferences;
    public static int tabSelected;

    /**
     * 0 when the list has fewer than 10 rows, which keeps the move-to-top button hidden for short
     * lists.
     */
    int shouldVisible = 1;

    /**
     * Static; when either refresh flag is 1, onResume reloads the list and firstCheckVideo runs
     * the cron-job helper first. resume_linear sets refreshFromMcq before starting a test.
     */
    public static int refreshFromMcq;
    public static int refereshFromVideo;
    public static String functionTypeUser;
    public static int positionLastViewed;
    public static int refresh;
    /**
     * Static; "0" means no filter is active and loads go through the "read" task, while any other
     * value sends loads through filterData.
     */
    public static String filterString = "0";
    /**
     * Static chip flags: freeTag and newTag equal to 1 add the "Free" and "New" chips; contentType
     * picks which default chips setRecyclerForAnotherSubjects keeps.
     */
    public static int freeTag = 0;
    public static int newTag = 0;
    public static int contentType = 0;

    @BindColor(R.color.darkBlue)
    int colorPrimary;

    @BindColor(R.color.colorgreen)
    int defaultColor;
    /**
     * 1 means collapsed toolbar styling is applied and 2 means expanded; starting at 0 lets the
     * first offset callback always apply styling, and the checks stop it being applied again on
     * every scroll pixel.
     */
    int collapsed;

    /**
     * Position-to-text map given to the adapter along with the list; it is always cleared and
     * refilled together with mcqTabValuesArrayList.
     */
    public HashMap<Integer, String> positStrings = new HashMap<>();
    /**
     * Color resource id chosen from subjectId in onCreate and reused for the expanded toolbar and
     * status bar.
     */
    int headerColor;


    /**
     * Bottom index dialog built once in onCreate; filter refills its list and shows it each time.
     */
    public Dialog scrollDialog;

    public int onCreate;
    /**
     * 1 while the list is dragging or settling, 0 when idle.
     */
    public int scrollState = 0;
    public static String stringName;
    String apikey;
    String userType;

    /**
     * Module shown in the resume banner; while non-null and userCross is 0, each list delivery
     * shows the banner.
     */
    public McqTabValues resumeMcq;
    /**
     * 1 for English and 2 for Hinglish, going by the toast texts in updateConfin; read from
     * preferences with 1 as the default.
     */
    public int languageID = 1;

    Unbinder unbinder = null;

    /**
     * Sets up the views and dialog, resets the static state shared with other screens, picks the
     * header color and language toggle, and starts the first load through firstFunction.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_prepare__second__page_);
        unbinder = ButterKnife.bind(this);
        filter = findViewById(R.id.filterImage);
        filter.setVisibility(View.VISIBLE);

        // These fields are static and outlive earlier instances of this screen, so they are reset
        // here so that stale filters, tags or return positions do not carry over.
        downloadStatus = 0;
        lastViewed = 0;
        keySharedValue = "";
        onCreate = 1;
        filterString = "0";
        tabSelected = 0;
        refresh =1;
        freeTag = 0;
        newTag = 0;
        contentType = 0;
        MCQBankTakeTest.outsidePosition = 0;
       MCQBankTakeTest.insidePosition = 0;
        positionLastViewed = -1;
        lastViewedUser = 0;
        functionTypeUser = "";
        lastReadfromServer = "";
        userCross = 0;
        // The shimmer placeholder stays visible until a list is attached or a language change
        // fails.
        relShimmer.setVisibility(View.VISIBLE);

        Typeface font = Typeface.createFromAsset(getApplicationContext().getAssets(), "fontawesome-webfont.ttf");
        Typeface font1 = Typeface.createFromAsset(getApplicationContext().getAssets(), "OpenSans-Regular.ttf");

        Typeface openSansSemiBold = Typeface.createFromAsset(getApplicationContext().getAssets(), "OpenSans-SemiBold.ttf");
        Typeface openSansItalic = Typeface.createFromAsset(getApplicationContext().getAssets(), "OpenSans-Italic.ttf");

        // Typefaces are applied only when the italic and regular fonts loaded; the semibold font
        // is used inside the block without its own check.
        if(openSansItalic!=null&&font1!=null)
        {
            tvPrgressTextDetail.setTypeface(openSansItalic);
            subject_name.setTypeface(openSansSemiBold);
            tvProgressText.setTypeface(font1);
            view_treasures.setTypeface(font1);
            read_notes.setTypeface(font1);
            move_to_top.setTypeface(openSansSemiBold);
            text.setTypeface(openSansSemiBold);
            text.setSelected(true);
            mainText.setTypeface(openSansSemiBold);
        }




        databaseHandlerPrepare = new DatabaseHandlerPrepare();
        // The same "medicine" preferences file holds the user type, language, subject id and the
        // download keys that this screen listens to.
        sharedPreferences = getSharedPreferences("medicine", Context.MODE_PRIVATE);
        userType ="";
        if(sharedPreferences.contains("userType"))
        {
            userType  = sharedPreferences.getString("userType","");
        }
        sharedPreferences.registerOnSharedPreferenceChangeListener(this);
        // Decrypted API key sent with every server request made from this screen.
        apikey = ApplicationController.getInstance().getUserPropertiesObvelia().getDecryptApiKey();
        languageID = sharedPreferences.getInt(Constant.languageID, 1);


        Intent intent = this.getIntent();
        final Bundle bundle = intent.getExtras();
        // The subject id must be in the launching intent's extras; it picks the header color, the
        // chips and the data the background task loads.
        subjectId = bundle.getInt("subjectId");
        // Header color bands: 3 or less gives color_one, 4 to 7 color_two, 8 to 10 color_three,
        // anything higher subjectgreeen; for example subjectId 5 fails the first test and passes
        // the second, giving color_two.
        if (subjectId <= 3) {
            headerColor = R.color.color_one;
            appBarLayout.setBackgroundResource(R.color.color_one);
        } else if (subjectId > 3 && subjectId <= 7) {
            headerColor = R.color.color_two;
            appBarLayout.setBackgroundResource(R.color.color_two);

        } else if (subjectId > 7 && subjectId <= 10) {
            headerColor = R.color.color_three;
            appBarLayout.setBackgroundResource(R.color.color_three);

        } else {
            headerColor = R.color.subjectgreeen;
            appBarLayout.setBackgroundResource(R.color.subjectgreeen);

        }

        // Shows the toggle that matches the saved language; any value other than 2 is treated as
        // English.
        if(languageID ==2)
        {
            aSwitchEn.setVisibility(View.GONE);
            aSwitchhindi.setVisibility(View.VISIBLE);

        }
        else
        {
            aSwitchhindi.setVisibility(View.GONE);
            aSwitchEn.setVisibility(View.VISIBLE);

        }
        // Subject 7 shows no language switch, and ids above 20 also hide the switch along with the
        // heading, progress text and app bar.
        if (subjectId == 7) {
            aSwitchEn.setVisibility(View.GONE);
            aSwitchhindi.setVisibility(View.GONE);
        }
        if (subjectId > 20) {
            llheading.setVisibility(View.GONE);
            tvProgressText.setVisibility(View.INVISIBLE);
            appBarLayout.setVisibility(View.GONE);
            filter.setImageResource(R.drawable.index_black);
            aSwitchEn.setVisibility(View.GONE);
            aSwitchhindi.setVisibility(View.GONE);

        }
        else
        {
            llheading.setVisibility(View.VISIBLE);

        }


        Boolean isFromNotification = intent.hasExtra("fromNotification");

        if (intent.hasExtra("subjectName")) {
            String subjectName = bundle.getString("subjectName");
            stringName = subjectName;
            headerText.setText(subjectName);
            subject_name.setText(subjectName);
        }
        // Saves the current subject id so other code reading the same preferences can find it.
        SharedPreferences.Editor edi = sharedPreferences.edit();
        edi.putInt("subjectId", subjectId);
        edi.apply();



        // The index dialog is a bottom-anchored, full-width, animated window with a transparent
        // background; filter sets the dim amount again before each show.
        scrollDialog = new Dialog(this);

        scrollDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        // The copy is taken here and the size, gravity and animation are set on it before it is
        // applied further down.
        wmlp.copyFrom(scrollDialog.getWindow().getAttributes());
        scrollDialog.setContentView(R.layout.solution_filter);
        scrollDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);


        WindowManager.LayoutParams lp = scrollDialog.getWindow().getAttributes();
        lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.3f;
        scrollDialog.getWindow().setAttributes(lp);
        scrollDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);



        TextView cross = (TextView) scrollDialog.findViewById(R.id.icon_cross);
        TextViewBold index = (TextViewBold) scrollDialog.findViewById(R.id.index);
        // Tapping the "Index" label closes the dialog, just like the cross icon.
        index.setText("Index");
        index.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    if (scrollDialog != null) {
                        scrollDialog.dismiss();
                    }

            }
        });
        index.setTypeface(openSansSemiBold);



        cross.setTypeface(font);
        wmlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wmlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        wmlp.gravity = Gravity.BOTTOM;
        wmlp.windowAnimations = R.style.DialogAnimation;
        scrollDialog.getWindow().setAttributes(wmlp);
        cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollDialog.dismiss();
            }
        });

        prepareHelper = new PrepareHelper();

        nw = new NetworkConnection(getApplicationContext());
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        user = new DataHandlerUser().getUser(getApplicationContext());

         // Both refresh flags are cleared so the first firstCheckVideo call skips the cron-job
         // call.
         refreshFromMcq = 0;
         refereshFromVideo = 0;

        firstFunction();

        scrollDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });

        // The app bar is fully collapsed when the absolute offset equals the total scroll range;
        // for example with a range of 300, offset -300 applies the collapsed look, offset 0
        // applies the expanded look and hides move-to-top, and -120 applies the expanded look
        // without touching that button.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (Math.abs(verticalOffset) == appBarLayout.getTotalScrollRange()) {
                    if (collapsed != 1) {
                        collapsed = 1;
                        tool_bar.setBackgroundResource(R.color.backgroundjan);
                        headerText.setVisibility(View.VISIBLE);

                        back.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.black));
                        // Setting the status bar color this way needs API level 23 or higher, so
                        // older devices keep their default status bar.
                        if (android.os.Build.VERSION.SDK_INT >= 23) {
                            Window window = Prepare_Second_Page_Fragment.this.getWindow();
                            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                            window.setStatusBarColor(getResources().getColor(R.color.backgroundjan));
                        }
                        filter.setImageResource(R.drawable.index_black);

                    }
                } else if (verticalOffset == 0) {
                    if (collapsed != 2) {
                        collapsed = 2;
                        tool_bar.setBackgroundResource(headerColor);
                        headerText.setVisibility(View.INVISIBLE);
                        back.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white));
                        filter.setImageResource(R.drawable.index_black);

                        move_to_top.setVisibility(View.INVISIBLE);

                        if (android.os.Build.VERSION.SDK_INT >= 23) {
                            Window window = Prepare_Second_Page_Fragment.this.getWindow();
                            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                            window.setStatusBarColor(getResources().getColor(headerColor));
                        }
                    }
                } else {
                    if (collapsed != 2) {

                        collapsed = 2;
                        tool_bar.setBackgroundResource(headerColor);
                        headerText.setVisibility(View.INVISIBLE);
                        back.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white));
                        filter.setImageResource(R.drawable.index_black);
                        if (android.os.Build.VERSION.SDK_INT >= 23) {
                            Window window = Prepare_Second_Page_Fragment.this.getWindow();
                            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                            window.setStatusBarColor(getResources().getColor(headerColor));
                        }
                    }
                }
            }
        });

        recyclerViewMain.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // scrollState is 1 while the list is dragging or settling, and in that state the
                // language toggles and the banner close button do nothing.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && scrollState == 1) {
                    scrollState = 0;
                }
                if (newState != RecyclerView.SCROLL_STATE_IDLE && scrollState == 0) {
                    scrollState = 1;
                }
                // The button slides in only when scrolling stops, it is hidden, the list is long
                // and lastViewed is above 10; any other state change while it is visible slides it
                // out, so starting a drag always hides it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE&&move_to_top.getVisibility() == View.INVISIBLE&&shouldVisible ==1&&lastViewed>10) {
                    Animation a = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up_fast);
                    move_to_top.setVisibility(View.VISIBLE);
                    move_to_top.startAnimation(a);
                } else if (move_to_top.getVisibility() == View.VISIBLE) {
                    Animation a = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
                    move_to_top.startAnimation(a);
                    move_to_top.setVisibility(View.INVISIBLE);
                }
            }

        });



    }

    /**
     * The index icon opens the section index dialog built from hashMaps.
     */
    @OnClick(R.id.filterImage)

    public void filterContent() {
        filter(scrollDialog);
    }


    /**
     * Jumps the list so the row at pos sits at the top and forces the collapsed toolbar style,
     * setting collapsed to 1 so the offset listener does not apply it again; the cast assumes the
     * layout manager is a SnappingLinearLayoutManager and any exception is ignored.
     */
    public void scrollRec(int
                                 pos) {
        try {

            collapsed = 1;
            tool_bar.setBackgroundResource(R.color.backgroundjan);
            headerText.setVisibility(View.VISIBLE);
            back.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.black));
            if (android.os.Build.VERSION.SDK_INT >= 23) {
                Window window = this.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(getResources().getColor(R.color.backgroundjan));
            }
            filter.setImageResource(R.drawable.index_black);


            appBarLayout.setExpanded(false);
            ((SnappingLinearLayoutManager) recyclerViewMain.getLayoutManager()).scrollToPositionWithOffset(pos, 0);
        } catch (Exception e) {
        }
    }

    /**
     * Starts a list reload: when returning from a video or test it first calls the cron-job helper
     * with the user's email and course, then clears both flags, sets isBackground so the result
     * triggers one server refresh, and runs the read task, or filterData when a filter is active.
     */
    public void firstCheckVideo() {

        if(refereshFromVideo!=0||refreshFromMcq!=0)
        {
            if (refereshFromVideo == 1 || refreshFromMcq == 1) {
                try {
                   if(user!=null) {
                       new HelperUtil().chroneJob(getApplicationContext(), user.getEmail(), user.getCourseId(), apikey);
                   }
                }
                catch (Exception e)
                {

                }
            }

            refereshFromVideo = 0;
            refreshFromMcq = 0;

            isBackground = true;

        }
        else
        {
            isBackground =true;
        }



        if (filterString.equals("0")) {
            new BackgroundOperations_Fragement(Prepare_Second_Page_Fragment.this, prepareHelper, "read", Prepare_Second_Page_Fragment.this, subjectId).execute("one");



        } else
            filterData();


    }

    /**
     * Reloads the list only after returning from a video or test that set a refresh flag,
     * resetting the download and last-viewed state first; display data is sent on every resume.
     */
    @Override
    public void onResume() {
        if(refereshFromVideo ==1||refreshFromMcq==1)
        {
            downloadStatus = 0;
            lastViewed = 0;
            onCreate = 0;
            firstCheckVideo();
        }

        new HelperUtil().sendDisplayData(Prepare_Second_Page_Fragment.this, user,apikey);
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }


    /**
     * For subject ids up to 20 builds the filter chips as the initial list, then any enabled Free,
     * New and Updated chips, then "Downloaded" last, and then starts the load; higher ids get
     * their chips later from setRecyclerForAnotherSubjects.
     */
    public void firstFunction() {
        Typeface font2 = Typeface.createFromAsset(getApplicationContext().getAssets(), "OpenSans-Regular.ttf");
        logout.setTypeface(font2);
        no_data.setVisibility(View.GONE);


        if (subjectId <= 20) {
            FiltersSubjects filtersSubjects = new FiltersSubjects();
            ArrayList<String> arr;

                arr = filtersSubjects.initial();

            // freeTag and newTag were just reset in onCreate, so on the first pass only updateTag
            // can add a chip here.
            if (freeTag == 1) {
                arr.add("Free");
            }
            if (newTag == 1) {
                arr.add("New");
            }

            if (updateTag == 1) {
                arr.add("Updated");
            }

            arr.add("Downloaded");

            filterAdapter = new FilterAdapter_Fragment(getApplicationContext(), arr, this);
            LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(mLayoutManager1);
            recyclerView.setAdapter(filterAdapter);
        }

        firstCheckVideo();



    }



    /**
     * Receives a loaded list with its position map and picks one of three paths: an in-place
     * refresh when downloads changed and no return position is set, a refresh that also clears
     * return positions and recycled views after coming back from a video or test, or building a
     * new adapter. An empty or null list shows the no-data view instead. It then shows the resume
     * banner and uses isBackground for the one server refresh; any exception is ignored.
     */
    public void filterSetData(final ArrayList<McqTabValues> arr,HashMap<Integer,String> positionStrings) {

        try {
            if (arr != null && arr.size() > 0) {

                int size = arr.size();
                // Lists of fewer than 10 rows disable the move-to-top button, for example 7 rows
                // sets shouldVisible to 0 and hides the button at once.
                if(size<10)
                {
                    shouldVisible = 0;
                    move_to_top.setVisibility(View.INVISIBLE);
                }
                else
                {
                    shouldVisible = 1;

                }


                SnappingLinearLayoutManager mLayoutManager = new SnappingLinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
                // The arr null check repeats the outer one; this path needs an existing adapter
                // and both return positions at 0.
                if (downloadStatus > 0 && arr != null && mcqRecyclerListAdapter != null &&
                        VideoActivity.outside_postion == 0 && MCQBankTakeTest.outsidePosition == 0) {
                    mcqTabValuesArrayList.clear();
                    positStrings.clear();
                    mcqTabValuesArrayList.addAll(arr);
                    positStrings.putAll(positionStrings);
                    mcqRecyclerListAdapter.mcqTabValues = mcqTabValuesArrayList;
                    mcqRecyclerListAdapter.notifyDataSetChanged();
                } else if (mcqRecyclerListAdapter != null && (VideoActivity.outside_postion != 0 || MCQBankTakeTest.outsidePosition != 0)) {
                    // Scrolling is stopped and the recycled view pool is cleared so no old row
                    // views are reused for the swapped data.
                    recyclerViewMain.stopScroll();
                    mcqTabValuesArrayList.clear();
                    positStrings.clear();
                    mcqTabValuesArrayList.addAll(arr);
                    positStrings.putAll(positionStrings);
                    // Return positions are cleared here so the next delivery does not take this
                    // path again.
                    VideoActivity.outside_postion = 0;
                    MCQBankTakeTest.outsidePosition = 0;
                    mcqRecyclerListAdapter.mcqTabValues = mcqTabValuesArrayList;
                    recyclerViewMain.getRecycledViewPool().clear();
                    mcqRecyclerListAdapter.notifyDataSetChanged();
                    if (filterAdapter != null) {
                        recyclerView.setVisibility(View.VISIBLE);
                    } else {
                        setRecyclerForAnotherSubjects();
                    }
                } else {
                    mcqTabValuesArrayList.clear();
                    positStrings.clear();
                    mcqTabValuesArrayList.addAll(arr);
                    positStrings.putAll(positionStrings);
                    mcqRecyclerListAdapter = new MCQRecyclerListAdapter_Fragment(this, mcqTabValuesArrayList,
                            getSupportFragmentManager(), user,positStrings,this,apikey,mLayoutManager,userType);
                    recyclerViewMain.setLayoutManager(mLayoutManager);
                    recyclerViewMain.setAdapter(mcqRecyclerListAdapter);
                    relShimmer.setVisibility(View.GONE);

                    if (filterAdapter != null) {
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        setRecyclerForAnotherSubjects();
                    }
                            recyclerViewMain.setVisibility(View.VISIBLE);
                }
                no_data.setVisibility(View.GONE);
                recyclerViewMain.setVisibility(View.VISIBLE);

            } else {

                recyclerViewMain.setVisibility(View.GONE);
                if (filterAdapter != null) {
                    recyclerView.setVisibility(View.VISIBLE);

                }
                else
                {
                    setRecyclerForAnotherSubjects();
                }

                no_data.setVisibility(View.VISIBLE);
                move_to_top.setVisibility(View.INVISIBLE);
            }

            // userCross blocks the banner once the user has closed it, until a language change
            // resets it.
            if (resumeMcq != null && userCross ==0) {
                if (resume_linear.getVisibility() != View.VISIBLE) {
                    Animation a = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up_fast);
                    resume_linear.setVisibility(View.VISIBLE);
                    resume_linear.startAnimation(a);
                }
                setResumeLinear();
            }
            // Cleared after every delivery, whether the list was empty or not.
            setData = 0;

            if (isBackground) {
                isBackground = false;
                prepareHelper.volleyTopics(getApplicationContext(), databaseHandlerPrepare, apikey, subjectId, this,null,null,languageID);
            }

        }
        catch (Exception e)
        {

        }

    }

    /**
     * Runs the background task in "filter" mode for this subject, which leads to a new list
     * delivery.
     */
    public void filterData() {
        new BackgroundOperations_Fragement(Prepare_Second_Page_Fragment.this, prepareHelper, "filter", Prepare_Second_Page_Fragment.this, subjectId).execute("one");

    }


    /**
     * Receives an unfiltered load: shows the progress summary, adds chips for any tags that were
     * found, creates or refreshes the adapter and shows the resume banner, but only when no filter
     * is active and hashMaps has entries. With a filter active it hides the progress bar and
     * re-runs the filter instead.
     */
    public void checkData(final ArrayList<McqTabValues> arr,HashMap<Integer,String> positionStrings) {

        // The stored text is split on ".::."; for "A.::.B" the summary shows A and the detail line
        // shows B, and text without the separator leaves both views unchanged.
        String progressText  = databaseHandlerPrepare.getDetailString(subjectId);

        if(progressText.contains(".::."))
       {
           try {
               tvProgressText.setText(progressText.split(".::.")[0]);
               if(progressText.split(".::.").length>1) {
                   tvPrgressTextDetail.setText(progressText.split(".::.")[1]);
               }
           }
           catch (Exception e)
           {

           }
       }
        if (filterString.equals("0")) {
            if (hashMaps != null && hashMaps.size() > 0) {
                // When chips already exist, found tags are added to the existing adapter;
                // otherwise the whole chip row is built from contentType and the tags.
                if (filterAdapter != null) {


                    if (freeTag == 1) {
                        if (filterAdapter != null) {
                            filterAdapter.addFilter();
                        }
                    }
                    if (newTag == 1) {
                        if (filterAdapter != null) {
                            filterAdapter.addFilterNew();
                        }
                    }

                    if (updateTag == 1) {
                        if (filterAdapter != null) {
                            filterAdapter.addFilterUpdate();
                        }
                    }
                }
                else
                {
                    setRecyclerForAnotherSubjects();
                }
                progressBar.setVisibility(View.GONE);
                // The first delivery builds the adapter with a fixed-size main list; later ones
                // swap the data inside the existing adapter and clear the recycled views.
                if (mcqRecyclerListAdapter == null) {
                    mcqTabValuesArrayList.clear();
                    positStrings.clear();
                    mcqTabValuesArrayList.addAll(arr);
                    positStrings.putAll(positionStrings);
                    SnappingLinearLayoutManager mLayoutManager = new SnappingLinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
                    mcqRecyclerListAdapter = new MCQRecyclerListAdapter_Fragment(this, mcqTabValuesArrayList, getSupportFragmentManager(), user, positStrings,this,apikey,mLayoutManager,userType);
                    recyclerViewMain.setLayoutManager(mLayoutManager);
                    recyclerViewMain.setHasFixedSize(true);
                    recyclerViewMain.setAdapter(mcqRecyclerListAdapter);
                    relShimmer.setVisibility(View.GONE);
                    if (filterAdapter != null) {
                        recyclerView.setVisibility(View.VISIBLE);

                    }
                    else
                    {
                        setRecyclerForAnotherSubjects();
                    }
                    recyclerViewMain.setVisibility(View.VISIBLE);

                } else {

                        mcqTabValuesArrayList.clear();
                        positStrings.clear();

                        mcqTabValuesArrayList.addAll(arr);
                        positStrings.putAll(positionStrings);
                        mcqRecyclerListAdapter.mcqTabValues = mcqTabValuesArrayList;
                        recyclerViewMain.getRecycledViewPool().clear();
                        mcqRecyclerListAdapter.notifyDataSetChanged();

                }
                if (resumeMcq !=null&& userCross ==0) {
                    if (resume_linear.getVisibility() != View.VISIBLE) {
                        Animation a = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up_fast);
                        resume_linear.setVisibility(View.VISIBLE);
                        resume_linear.startAnimation(a);
                    }
                    setResumeLinear();
                }
            }

                // This runs even when hashMaps is empty, so a reload still asks the server once
                // for fresh topics.
                if (isBackground) {
                    isBackground = false;
                    prepareHelper.volleyTopics(getApplicationContext(), databaseHandlerPrepare, apikey, subjectId, this,null,null,languageID);
                }
            // Return positions from the video and test screens are cleared once the unfiltered
            // list has been applied.
            VideoActivity.outside_postion = 0;
            MCQBankTakeTest.outsidePosition = 0;



        } else {
            progressBar.setVisibility(View.GONE);
            filterData();
        }

    }



    /**
     * Fills the index dialog with one entry per section and shows it; nothing happens while
     * hashMaps is empty or the dialog is null.
     */
    public void filter(Dialog dialog) {


        if (hashMaps != null && hashMaps.size() > 0 && dialog != null) {

                ArrayList<String> arrayList = new ArrayList<>();
            // Each entry is "title.::.count.::.startPosition"
            int position = 0;
            // Sections named "Continue where you left" and empty sections are skipped and do not
            // add to the running position; for example A with 3 items, that section with 1, then B
            // with 5 gives "A.::.3.::.0" and "B.::.5.::.3".
            for (Map.Entry<String, ArrayList<McqTabValues>> entry : hashMaps.entrySet()) {
                if(!entry.getKey().equals("Continue where you left")&&entry.getValue().size()!=0)
                {

                    arrayList.add(entry.getKey()+".::."+entry.getValue().size()+".::."+position);


                    position+=entry.getValue().size();


                }


            }

                // The adapter gets the dialog and this activity so a tapped entry can act on both;
                // the trailing 2 is a mode value passed as it stands.
                McqVideoSmothScrollAdapter_Fragment mcqVideoSmothScrollAdapter = new McqVideoSmothScrollAdapter_Fragment(arrayList, getApplicationContext(), dialog,Prepare_Second_Page_Fragment.this,2);
                ListView listView = dialog.findViewById(R.id.recycler_view);
                ListView listViewEnd = dialog.findViewById(R.id.recycler_view1);



                // Only the first list in the dialog layout is used here; the second one stays
                // hidden.
                listViewEnd.setVisibility(View.GONE);

                listView.setAdapter(mcqVideoSmothScrollAdapter);

                WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                lp.dimAmount = 0.6f;
                dialog.getWindow().setAttributes(lp);
                dialog.show();


        }

    }


    /**
     * Clears the active filter and reloads the list, then refreshes the chips so none shows as
     * selected.
     */
    @OnClick(R.id.ok)

    public void ok() {
        filterString = "0";
        filterData();
        filterAdapter.notifyDataSetChanged();
    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    /**
     * Acts only on the "downloadChanges" key and Constant.changePref, only when the value changed,
     * and only when a non-empty list is loaded and downloadStatus is 1; it then re-runs the filter
     * to show the new download state.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String s) {
        if ((s.equals("downloadChanges")||s.equals(Constant.changePref))) {
            if (!sharedPreferences.getString(s, "").equals(keySharedValue)) {
                keySharedValue = sharedPreferences.getString(s, "");
                if (mcqRecyclerListAdapter != null && mcqTabValuesArrayList != null && mcqTabValuesArrayList.size() > 0) {
                    if (downloadStatus == 1) {
                        filterData();
                    }

                }

            }
        }
    }
    @BindView(R.id.llLinear)
    LinearLayout llLinear;
    @BindView(R.id.llheading)
    LinearLayout llheading;


    @BindView(R.id.relShimmer)
    RelativeLayout relShimmer;

    /**
     * Logs the notes click with the subject name to both analytics SDKs, the second also with the
     * user type, then opens the notes screen with the subject id passed as a string under
     * "subjectID".
     */
    @OnClick(R.id.read_notes)
    public void readNotes() {
        Attributes attributes = new Attributes();
        attributes.putAttribute("Subject Name",subject_name.getText().toString());
        attributes.putAttribute("Notes Available","Yes");
        IxtelinSDK.logAppEvent("ClickSubjectsFullNotes",attributes);

        Properties properties = new Properties();
        properties.addAttribute("Subject Name",subject_name.getText().toString());
        properties.addAttribute("Notes Available","Yes");
        properties.addAttribute("UserType",userType);
        MoEHelper.getInstance(getApplicationContext()).trackEvent("ClickSubjectsFullNotes", properties);
        Intent home = new Intent(Prepare_Second_Page_Fragment.this, WebViewNotes.class);
        home.putExtra("subjectID", "" + subjectId);
        startActivity(home);
    }

    /**
     * Logs the treasures click to both analytics SDKs, then opens the treasures screen with the
     * subject id as an int under "subjectId".
     */
    @OnClick(R.id.view_treasures)
    public void viewTreasures() {
        Attributes attributes = new Attributes();
        attributes.putAttribute("Subject Name",subject_name.getText().toString());
        attributes.putAttribute("Treasures Available","Yes");
        IxtelinSDK.logAppEvent("ClickSubjectsTreasures",attributes);

        Properties properties = new Properties();
        properties.addAttribute("Subject Name",subject_name.getText().toString());
        properties.addAttribute("Treasures Available","Yes");
        properties.addAttribute("UserType",userType);
        MoEHelper.getInstance(getApplicationContext()).trackEvent("ClickSubjectsTreasures", properties);
        Intent home = new Intent(Prepare_Second_Page_Fragment.this, Treasures.class);
        home.putExtra("subjectId", subjectId);
        startActivity(home);
    }

    /**
     * Does nothing when the list is empty; otherwise scrolls to the first row, expands the app bar
     * again after scrollRec collapsed it, and hides the button.
     */
    @OnClick(R.id.move_to_top)

    public void setMove_to_top() {
        if(mcqTabValuesArrayList!=null&&mcqTabValuesArrayList.size()>0) {
            scrollRec(0);
            appBarLayout.setExpanded(true);
            move_to_top.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Fills the resume banner with the module image, rounded by 10 pixels, and the part of the
     * module name before ".::."; a failed image load falls back to the launcher icon, and any
     * other exception is ignored.
     */
    public void setResumeLinear() {
        try {
            if (resumeMcq != null) {
                String[] split = resumeMcq.getName().split(".::.");
                try {
                    Picasso.with(getApplicationContext()).load(resumeMcq.getImage()).placeholder(R.drawable.ic_launcher).error(R.drawable.ic_launcher).transform(new RoundedCornersTransformation(10, 0)).into(imageView);
                } catch (RuntimeException e) {

                }

                text.setText(split[0]);
                if (userCross == 0) {
                    resume_linear.setVisibility(View.VISIBLE);
                }

            }
        }
        catch (Exception e)
        {

        }
    }

    /**
     * Set to 1 when the user closes the resume banner; only the language-change success path sets
     * it back to 0.
     */
    int userCross = 0;
    /**
     * Ignored while the list is scrolling, so a tap during a fling cannot close the banner.
     */
    @OnClick(R.id.cross_edit)

    public void cross_edit() {
        if (scrollState == 0) {
            userCross = 1;
            Animation a = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
            resume_linear.startAnimation(a);
            resume_linear.setVisibility(View.GONE);
        }


    }

    /**
     * Opens the module in the resume banner by its function: "video" or "mcq". A status of 0 shows
     * the subscription dialog, an online flag of 1 logs analytics and launches the module, and
     * anything else shows a "live soon" dialog.
     */
    @OnClick(R.id.resume_linear)
    public void resume_linear() {
        if (resumeMcq != null&& resumeMcq.getFunction()!=null&&resumeMcq.getFunction().equals("video")) {

            if (resumeMcq.getStatus() != 0) {
                if (resumeMcq.getIsOnline() == 1) {

                    Attributes attributes = new Attributes();
                    ConstantSubjectsName constantSubjectsName = new ConstantSubjectsName();
                    Properties properties = new Properties();
                    // The subject name is only added to the events when ConstantSubjectsName knows
                    // the module's subject id.
                    if(constantSubjectsName.hashMap.containsKey(resumeMcq.getSubjectId()))
                    {
                        attributes.putAttribute("SubjectName",constantSubjectsName.hashMap.get(resumeMcq.getSubjectId()));
                        properties.addAttribute("SubjectName",constantSubjectsName.hashMap.get(resumeMcq.getSubjectId()));
                    }
                    attributes.putAttribute("Module Category","Video");
                    attributes.putAttribute("Module Name",""+text.getText());
                    if(resumeMcq.getIsPremium()==1)
                    {
                        attributes.putAttribute("Module Type","Premium");
                    }
                    else
                    {
                        attributes.putAttribute("Module Type","Free");

                    }
                    attributes.putAttribute("length",resumeMcq.getDuration());
                    properties.addAttribute("UserType",userType);

                    IxtelinSDK.logAppEvent("ClickSubjectModule", attributes);
                    MoEHelper.getInstance(getApplicationContext()).trackEvent("ClickSubjectModule", properties);


                    Intent home = new Intent(getApplicationContext(), VideoActivity.class);
                    home.putExtra("subjectId", "" + resumeMcq.getId());
                    home.putExtra("paper", "0");

                    // The video id and paper flag are also stored in static Constant fields,
                    // alongside the intent extras.
                    Constant.videoID = resumeMcq.getId()+"";
                    Constant.paperIs = 0;

                    // While the picture-in-picture flag is set, the video screen is started with
                    // no history so it is not kept on the back stack.
                    if (inPicturePicture) {
                        home.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

                    }
                    // Static data from the video info and related-videos fragments is cleared so
                    // the next video starts without the previous one's content.
                    InfoFragment.infomation = "";
                    RelatedVideoFragment.relatedVideosTreeMap = null;

                    // The adapter's position is stored so filterSetData can tell, after the
                    // return, that the user came back from a video.
                    if(mcqRecyclerListAdapter!=null)
                    {
                        VideoActivity.outside_postion = mcqRecyclerListAdapter.poss;
                    }
                    startActivity(home);
                }

                else
                {
                    String message = "This video will be live soon";
                    // A real paper date turns the message into a dated one; for a date string D
                    // the dialog reads "This video will go live on D", while an empty value or one
                    // containing "Coming" keeps the generic text.
                    if (!resumeMcq.getPaperDate().equals("") && !resumeMcq.getPaperDate().contains("Coming")) {
                        message = "This video will go live on " + resumeMcq.getPaperDate();
                    }




                        new HelperUtil().showDialog(Prepare_Second_Page_Fragment.this, message, "Want to see the complete schedule?", "close", 1, 2);



                }
            }
            else
            {
                new HelperUtil().showDialog(Prepare_Second_Page_Fragment.this,"This video is available only for Premium Video Pack subscribers.","Want to check premium plans?","View Plans",0,1);
            }

        }


        // Checked separately from the video branch; a module whose function is neither "video" nor
        // "mcq" does nothing.
        if (resumeMcq != null && resumeMcq.getFunction() != null && resumeMcq.getFunction().equals("mcq")) {
            if (resumeMcq.getStatus() != 0) {
                if (resumeMcq.getIsOnline() == 1) {

                    Attributes attributes = new Attributes();
                    attributes.putAttribute("Module Name",""+text.getText());
                    attributes.putAttribute("No. of Questions",resumeMcq.getDuration());
                    attributes.putAttribute("Play Options",""+resumeMcq.getIsActive());
                    attributes.putAttribute("Module Category","Qbank");
                    Properties properties = new Properties();
                    if(new ConstantSubjectsName().hashMap.containsKey(resumeMcq.getSubjectId()))
                    {
                        attributes.putAttribute("SubjectName",new ConstantSubjectsName().hashMap.get(resumeMcq.getSubjectId()));
                        properties.addAttribute("SubjectName",new ConstantSubjectsName().hashMap.get(resumeMcq.getSubjectId()));
                    }
                    properties.addAttribute("UserType",userType);
                    IxtelinSDK.logAppEvent("ClickSubjectModule", attributes);

                    MoEHelper.getInstance(getApplicationContext()).trackEvent("ClickSubjectModule", properties);

                    Intent home = new Intent(Prepare_Second_Page_Fragment.this, MCQBankTakeTest.class);
                    home.putExtra("subjectId", resumeMcq.getId());
                    home.putExtra("headInf", text.getText() + "");
                    home.putExtra("subHeadInf", resumeMcq.getTopicName());
                    home.putExtra("head", stringName);
                    home.putExtra("fromPrepare", 1);
                    if( mcqRecyclerListAdapter!=null)
                    {
                        // Stores the adapter position and sets refreshFromMcq so onResume reloads
                        // the list and filterSetData clears the position after the test.
                        MCQBankTakeTest.outsidePosition = mcqRecyclerListAdapter.poss;
                    }
                    refreshFromMcq = 1;


                    startActivity(home);
                }

                else
                {
                    String message  = "This module will be live soon";
                    if (!resumeMcq.getPaperDate().equals("") && !resumeMcq.getPaperDate().contains("Coming")) {
                        message = "This module will go live on " + resumeMcq.getPaperDate();
                    }

                        new HelperUtil().showDialog(Prepare_Second_Page_Fragment.this, message, "Want to see the complete schedule?", "close", 1, 2);


                }
            }
            else
            {
                new HelperUtil().showDialog(Prepare_Second_Page_Fragment.this,"This module is available only for subscribers.","Want to check premium plans?","View Plans",0,1);
            }
        }


    }


    /**
     * Builds the chip row for subjects that had no chips yet, based on contentType: 10 removes the
     * second and third default chips, 20 does the same and adds "Downloaded", 30 adds
     * "Downloaded", then any enabled Free, New and Updated chips follow.
     */
    public void setRecyclerForAnotherSubjects() {
        FiltersSubjects filtersSubjects = new FiltersSubjects();
        ArrayList<String> arr = filtersSubjects.initial();
        if (contentType == 10) {
            // remove(1) twice removes the items that were at index 1 and 2, for example [a, b, c,
            // d] becomes [a, c, d] and then [a, d]; this needs the initial list to hold at least
            // three items.
            arr.remove(1);
            arr.remove(1);
        }


        if (contentType == 20) {
            arr.remove(1);
            arr.remove(1);
            arr.add("Downloaded");
        }



        if (contentType == 30) {
            arr.add("Downloaded");
        }

        if (freeTag == 1) {
            arr.add("Free");
        }
        if (newTag == 1) {
            arr.add("New");
        }
        if (updateTag == 1) {
            arr.add("Updated");
        }

        filterAdapter = new FilterAdapter_Fragment(getApplicationContext(), arr, this);
        LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        // This fixed-size setting goes to the main module list, while the chip list only gets its
        // layout manager and adapter.
        recyclerViewMain.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager1);
        recyclerView.setAdapter(filterAdapter);
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Switches to English: ignored while the list is scrolling, and refused with a toast when
     * offline; otherwise it flips the toggle at once, logs the switch and sends the setting
     * through updateConfin.
     */
    @OnClick(R.id.ll_backeng)
    public void checkChanged() {
        no_data.setVisibility(View.GONE);

        if(recyclerViewMain!=null&&scrollState == 0)
        {
            if(Connectivity.isConnected(getApplicationContext())) {
                aSwitchhindi.setVisibility(View.GONE);
                aSwitchEn.setVisibility(View.VISIBLE);
                languageID = 1;

                Attributes attributes = new Attributes();

                attributes.putAttribute("Language","English");
                IxtelinSDK.logAppEvent("SelectSubjectScreenLanguageSwitch",attributes);

                updateConfin();
            }
            else
            {
                Toast.makeText(getApplicationContext(),"Language cannot be updated,you are offline",Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Same flow as checkChanged but for Hinglish, with language id 2.
     */
    @OnClick(R.id.ll_backhindi)
    public void checkChanged1() {
        no_data.setVisibility(View.GONE);
        if(recyclerViewMain!=null&&scrollState == 0) {

            if (Connectivity.isConnected(getApplicationContext())) {
                aSwitchEn.setVisibility(View.GONE);
                aSwitchhindi.setVisibility(View.VISIBLE);
                languageID = 2;

                Attributes attributes = new Attributes();

                attributes.putAttribute("Language","Hinglish");
                IxtelinSDK.logAppEvent("SelectSubjectScreenLanguageSwitch",attributes);
                updateConfin();
              
            }
            else
            {
                Toast.makeText(getApplicationContext(),"Language cannot be updated,you are offline",Toast.LENGTH_LONG).show();

            }
        }

    }

    /**
     * Sends the chosen language to the server while showing the shimmer. On success it saves the
     * language, resets the filter, tags and return positions the same way onCreate does, drops the
     * adapter and reloads through firstCheckVideo. On failure it restores the toggle from the
     * saved value and brings the previous views back.
     */
    public void updateConfin() {
        try {
            recyclerView.setVisibility(View.GONE);
            recyclerViewMain.setVisibility(View.GONE);
            relShimmer.setVisibility(View.VISIBLE);
            resume_linear.setVisibility(View.GONE);

            IResult mResultCallBack = new IResult() {
                @Override
                public void notifySuccess(JSONObject response) {

                    if (sharedPreferences != null) {
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        // The saved language follows which toggle is visible, and the click
                        // handlers set that toggle before making the request.
                        if (aSwitchhindi.getVisibility() == View.VISIBLE) {
                            Toast.makeText(Prepare_Second_Page_Fragment.this, "Video language change to Hinglish", Toast.LENGTH_LONG).show();
                            languageID = 2;
                            editor.putInt(Constant.languageID, 2);
                            editor.apply();
                        } else {
                            Toast.makeText(Prepare_Second_Page_Fragment.this, "Video language change to English", Toast.LENGTH_LONG).show();
                            languageID = 1;
                            editor.putInt(Constant.languageID, 1);
                            editor.apply();
                        }
                    }
                    recyclerView.setVisibility(View.GONE);
                    recyclerViewMain.setVisibility(View.GONE);
                    onCreate = 1;
                    resume_linear.setVisibility(View.GONE);
                    filterString = "0";
                    if (filterAdapter != null) {
                        filterAdapter.notifyDataSetChanged();
                    }
                    tabSelected = 0;
                    refresh = 1;
                    freeTag = 0;
                    newTag = 0;
                    contentType = 0;
                    VideoActivity.outside_postion = 0;
                    MCQBankTakeTest.outsidePosition = 0;
                    MCQBankTakeTest.insidePosition = 0;
                    positionLastViewed = -1;
                    lastViewedUser = 0;
                    functionTypeUser = "";
                    lastReadfromServer = "";
                    userCross = 0;
                    relShimmer.setVisibility(View.VISIBLE);


                    isBackground = true;

                    mcqTabValuesArrayList.clear();
                    positStrings.clear();
                    // Dropping the adapter makes checkData build a new one for the reloaded
                    // language instead of refreshing the old one.
                    mcqRecyclerListAdapter = null;
                    firstCheckVideo();
                }

                @Override
                public void notifyError(String message, VolleyError error) {
                    // The saved preference still holds the previous language, because only the
                    // success path writes it.
                    languageID = sharedPreferences.getInt(Constant.languageID, 1);
                    if (languageID == 2) {
                        aSwitchEn.setVisibility(View.GONE);
                        aSwitchhindi.setVisibility(View.VISIBLE);
                    } else {
                        aSwitchhindi.setVisibility(View.GONE);
                        aSwitchEn.setVisibility(View.VISIBLE);
                    }
                    relShimmer.setVisibility(View.GONE);
                    if (filterAdapter != null) {
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                    // The old list is kept in memory while the request runs, so it can be shown
                    // again; with no items the no-data view is shown instead.
                    if (mcqTabValuesArrayList.size() > 0) {
                        recyclerViewMain.setVisibility(View.VISIBLE);
                    } else {
                        no_data.setVisibility(View.VISIBLE);
                    }
                    if (resumeMcq != null && userCross == 0) {
                        setResumeLinear();
                    }
                }

            };

            // The request posts form parameters identifying the app, user, platform and API key,
            // plus the setting column and value; the reply is handled by the callback above.
            HelperVolley volley = new HelperVolley(mResultCallBack, this);
            Map<String, String> params = new HashMap<String, String>();

            params.put("appName", Constant.appName);
            params.put("email", user.getEmail());
            params.put("platform", "android");
            params.put("version", "28");

            params.put("apiKey", apikey);

            params.put("column", "languageID");
            params.put("value", languageID + "");

            // Concatenating with an empty string turns a null push token into the text "null"
            // rather than a null parameter.
            params.put("token",FirebaseInstanceId.getInstance().getToken()+"");

            volley.postDataVolleyJsonParams("POSTCALL", "https://web.learnapp.example/user/updateUserSetting", params);

        }
        catch (Exception e)
        {

        }

    }

    /**
     * Requests the subject index for the progress detail line and shows its titles in a popup; an
     * empty list, a failed request or a parsing error leaves the screen unchanged.
     */
    @OnClick(R.id.tvPrgressTextDetail)
    public void progressTextDetail()
    {

        try {
            IResult mResultCallBack = new IResult() {
                @Override
                public void notifySuccess(JSONObject response) {

                    try {


                        ArrayList<String> arrSub = new ArrayList<>();
                        // Each entry of the "response" array must have a "title"; a missing key
                        // throws and the popup is skipped.
                        JSONArray arr = response.getJSONArray("response");
                        for (int i = 0; i < arr.length(); i++) {
                            JSONObject get = arr.getJSONObject(i);
                            arrSub.add(get.getString("title"));

                        }

                        if (arrSub.size() > 0) {
                            Attributes attributes = new Attributes();

                            IxtelinSDK.logAppEvent("SelectUsuallyCompletedXDays",attributes);
                            showPopup(arrSub);
                        }
                    } catch (Exception e) {

                    }

                }

                @Override
                public void notifyError(String message, VolleyError error) {

                }

            };

            HelperVolley volley = new HelperVolley(mResultCallBack, this);
            Map<String, String> params = new HashMap<String, String>();

            params.put("appName", Constant.appName);
            params.put("email", user.getEmail());
            params.put("platform", "android");
            params.put("version", "28");
            params.put("apiKey", apikey);
            params.put("subjectID",  ""+subjectId);
            params.put("token",FirebaseInstanceId.getInstance().getToken()+"");


            volley.postDataVolleyJsonParams("POSTCALL", "https://web.learnapp.example/v2/prepare/getSubjectIndex", params);


        }

        catch (Exception e)
        {

        }
    }

    /**
     * Shows the given titles in a full-width bottom dialog with a grey background and dimmed
     * backdrop; any exception while building it is ignored.
     */
    public void showPopup(ArrayList<String> arrayList)
    {

        try {

            final Dialog dialog = new Dialog(Prepare_Second_Page_Fragment.this);
            // The transparent background set here is replaced by the grey resource just before the
            // dialog is shown.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
            wmlp.copyFrom(dialog.getWindow().getAttributes());
            dialog.setContentView(R.layout.progress_detail_popup);


            wmlp.width = ViewGroup.LayoutParams.MATCH_PARENT;

            wmlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            wmlp.gravity = Gravity.BOTTOM;
            wmlp.windowAnimations = R.style.DialogAnimation;

            dialog.getWindow().setAttributes(wmlp);

            RecyclerView recyclerView =  dialog.findViewById(R.id.recycler);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
            usuallyAdapter usually = new usuallyAdapter(Prepare_Second_Page_Fragment.this, arrayList);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(usually);



            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            lp.dimAmount = 0.6f;
            dialog.getWindow().setAttributes(lp);
            dialog.getWindow().setBackgroundDrawableResource(R.color.grey);
            dialog.show();

        }
        catch (Exception e)
        {

        }


    }



}
