/*
 * Shows one subject's study content (videos, question banks and treasures) as a sectioned vertical
 * list, with a horizontal filter strip, a collapsing header, an index sheet, a resume banner and
 * an English/Hindi toggle. Loading runs in two stages: firstCheckVideo starts a
 * BackgroundOperations task in "read" or "filter" mode; its results reach checkData or
 * filterSetData, which fill or refresh the list adapter and then, while isBackground is set,
 * request fresh topics from the server through PrepareHelper.volleyTopics. Many fields are static,
 * so they outlive this instance and are also written by VideoActivity and MCQBankTakeTest;
 * onCreate and a successful language change reset them. The return positions
 * VideoActivity.outside_postion and MCQBankTakeTest.outsidePosition decide whether a reload
 * rebuilds the adapter or swaps its data in place.
 */
package com.obvelia.medical.obvelia.prepare;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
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

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.VolleyError;
import com.google.android.material.appbar.AppBarLayout;
import com.obvelia.medical.obvelia.ApplicationController;
import com.obvelia.medical.obvelia.CommonActivity;
import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.Constant.ConstantSubjectsName;
import com.obvelia.medical.obvelia.Constant.FiltersSubjects;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandlerPrepare;
import com.obvelia.medical.obvelia.FooterHelper;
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
import com.obvelia.medical.obvelia.prepare.adapter.FilterAdapter;
import com.obvelia.medical.obvelia.prepare.adapter.MCQRecyclerListAdapter;
import com.obvelia.medical.obvelia.prepare.adapter.McqVideoSmothScrollAdapter;
import com.obvelia.medical.obvelia.prepare.adapter.usuallyAdapter;
import com.obvelia.medical.obvelia.prepare.operations.BackgroundOperations;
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

public class Topic_Data_Activity extends CommonActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

    @BindView(R.id.no_data)
    LinearLayout no_data;

    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;
    @BindView(R.id.read_notes)
    TextView read_notes;
    @BindView(R.id.read_notes_layout)
    LinearLayout read_notes_layout;
    @BindView(R.id.switch_toggle_engl)
    ImageView aSwitchEn;
    @BindView(R.id.switch_toggle_hindi)
    ImageView aSwitchhindi;
    @BindView(R.id.lesson_list)
    public RecyclerView recyclerViewMain;
    @BindView(R.id.filters)
    RecyclerView recyclerView;
    @BindView(R.id.text1)
    TextView mainText;
    @BindView(R.id.text2)
    TextView text;
    @BindView(R.id.tvPrgressText)
    TextView tvProgressText;
    @BindView(R.id.tvPrgressTextDetail)
    TextView tvPrgressTextDetail;
    @BindView(com.obvelia.medicine.R.id.relShimmer)
    RelativeLayout relShimmer;
    @BindView(R.id.resume_linear)
    LinearLayout resume_linear;
    @BindView(R.id.qbank_count)
    TextView qbank_count;
    @BindView(R.id.subject_name)
    TextView subject_name;
    @BindView(R.id.treasure_layout)
    LinearLayout treasure_layout;
    @BindView(R.id.tvVideos)
    TextView tvVideos;
    @BindView(R.id.treaser_count)
    TextView treaser_count;
    @BindView(R.id.tvTreasures)
    TextView tvTreasures;
    @BindView(R.id.tvQbank)
    TextView tvQbank;
    @BindView(R.id.view_treasures)
    TextView view_treasures;
    @BindView(R.id.move_to_top)
    TextView move_to_top;
    @BindView(R.id.llheading)
    LinearLayout llheading;
    @BindView(R.id.video_count)
    TextView video_count;
    /**
     * Filter flags: when 1, firstFunction and setRecyclerForAnotherSubjects add a "Free", "New" or
     * "Updated" chip, and checkData asks an existing FilterAdapter to add the same chip. onCreate
     * and a successful language change reset freeTag and newTag to 0; updateTag is never reset in
     * this class.
     */
    public static int freeTag;
    public static int newTag;
    public static int updateTag;
    /**
     * Filter layout selector read by setRecyclerForAnotherSubjects: 10 drops two chips, 20 drops
     * two and adds "Downloaded", 30 only adds "Downloaded"; any other value keeps the initial
     * list.
     */
    public static int contentType;
    @BindView(com.facebook.R.id.progress_bar)
    ProgressBar progressBar;
    @BindColor(R.color.colorred)
    int defaultColor;

    @BindColor(R.color.darkBlue)
    int colorPrimary;
    @BindView(com.obvelia.medicine.R.id.headertextid2)
    TextView headerText;
    @BindView(com.obvelia.medicine.R.id.name)
    TextView name;
    @BindView(R.id.image)
    ImageView imageView;
    @BindView(R.id.footer_layout_home)
    TextView home_footer;
    @BindView(R.id.footer_layout_profile)
    TextView tests_footer;
    @BindView(R.id.footer_layout_prepare)
    TextView prepare_footer;
    @BindView(R.id.footer_layout_home_image_view_linear)
    LinearLayout footerHomeLinear;
    @BindView(R.id.footer_layout_home_prepare_view_linear)
    LinearLayout footerPrepare;
    @BindView(R.id.footer_layout_live_classes_view_linear)
    LinearLayout footerTests;

    @BindView(R.id.footer_layout_home_prepare_view_image_view)
    ImageView prepare_image;
    public static String stringName;
    /**
     * Starts as Constant.subjectID and stays there when the launching intent has no usable
     * "subjectId" extra.
     */
    public int subjectId = Constant.subjectID;
    public User user;
    public McqTabValues resumeMcq;
    public int onCreate;
    public DatabaseHandlerPrepare databaseHandlerPrepare;
    /**
     * One-shot flag: firstCheckVideo sets it, and the next checkData or filterSetData clears it
     * and starts the server refresh. A local load therefore triggers at most one network request,
     * and that request does not set the flag again.
     */
    public boolean isBackground = false;
    /**
     * The same list instance is handed to MCQRecyclerListAdapter, so each reload clears it and
     * refills it rather than replacing it. The adapter then sees the new rows after
     * notifyDataSetChanged.
     */
    public ArrayList<McqTabValues> mcqTabValuesArrayList = new ArrayList<>();
    /**
     * Companion map to mcqTabValuesArrayList that is passed to the adapter. It is cleared and
     * refilled together with the list on every reload.
     */
    public HashMap<Integer, String> positStrings = new HashMap<>();
    /**
     * "0" means no filter is active: loads use "read" mode. Any other value sends reloads through
     * filterData. The value is static, so it is shared across instances.
     */
    public static String filterString = "0";
    MCQRecyclerListAdapter mcqRecyclerListAdapter;
    /**
     * Section name mapped to that section's rows, in insertion order. It is never assigned here.
     * checkData only touches filter chips and the list when it is non-empty, and filter() only
     * opens the index sheet when it is non-empty.
     */
    public LinkedHashMap<String, ArrayList<McqTabValues>> hashMaps;
    public static int tabSelected;
    /**
     * 1 while the main list is dragging or settling and 0 once it is idle. The language toggles
     * and the banner close button ignore taps unless it is 0.
     */
    public int scrollState = 0;
    public static int refresh;
    public static int refereshFromVideo;
    public static int refreshFromMcq;
    public static int positionLastViewed;
    public static int lastViewedUser;
    public static String functionTypeUser;
    public static String lastReadfromServer;
    @BindView(R.id.cross_edit)
    LinearLayout cross_edit;
    public int languageID = 1;
    public ImageView filter;
    @BindView(R.id.logout)
    TextView logout;
    /**
     * Last header state handled: 1 collapsed, 2 expanded or partly scrolled. It lets the offset
     * listener restyle the toolbar and status bar only when the state changes, not on every offset
     * event.
     */
    int collapsed;
    @BindView(com.obvelia.medicine.R.id.toolbar_back)
    ImageView back;
    @BindView(R.id.tool_bar)
    View tool_bar;
    FilterAdapter filterAdapter;
    /**
     * Static value that must exceed 10 before the move-to-top button appears when scrolling stops.
     * onCreate and onResume reset it to 0.
     */
    public static int lastViewed;
    @BindView(R.id.llLinear)
    LinearLayout llLinear;
    int headerColor;
    /**
     * Static load mode: when above 0 and no return position is pending, filterSetData updates the
     * existing adapter in place. onSharedPreferenceChanged only reloads when it is exactly 1.
     */
    public static int downloadStatus;
    SharedPreferences sharedPreferences;
    /**
     * Last value seen for a watched preference key, so a rewrite with an unchanged value does not
     * reload the list.
     */
    String keySharedValue;
    NetworkConnection nw;
    Unbinder unbinder = null;
    String apikey = "";
    public Dialog scrollDialog;
    /**
     * Set to 0 by filterSetData for lists with fewer than 10 rows, so short lists never show the
     * move-to-top button.
     */
    int shouldVisible = 1;
    PrepareHelper prepareHelper;
    /**
     * Becomes 1 when the user closes the resume banner, which stops later loads from showing it
     * again. onCreate and a successful language change reset it.
     */
    int userCross = 0;
    /**
     * Resets the shared static state, styles the screen and picks the header colour from
     * subjectId. It then builds the reusable index dialog, attaches header and scroll listeners,
     * and starts the first load through firstFunction. The static resets must run before that
     * load, because the load reads filterString, the tag flags and the return positions.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.topic_data_activity);
        unbinder = ButterKnife.bind(Topic_Data_Activity.this);
        filter = findViewById(R.id.filterImage);
        filter.setVisibility(View.VISIBLE);
        downloadStatus = 0;
        lastViewed = 0;
        keySharedValue = "";
        onCreate = 1;
        filterString = "0";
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
        prepare_footer.setTextColor(defaultColor);
        prepare_image.setImageDrawable(getDrawable(R.drawable.ic_bottom_bar_prepare_active));
        new FooterHelper().listenFooterControls(footerHomeLinear, null, footerTests, getApplicationContext());
        // Icon font used for the index dialog's close glyph. The OpenSans faces style the labels
        // below.
        Typeface tf = Typeface.createFromAsset(getApplicationContext().getAssets(), "fontawesome-webfont.ttf");
        Typeface regular = Typeface.createFromAsset(getApplicationContext().getAssets(), "OpenSans-Regular.ttf");
        Typeface bold = Typeface.createFromAsset(getApplicationContext().getAssets(), "OpenSans-SemiBold.ttf");

        Typeface oblique = Typeface.createFromAsset(getApplicationContext().getAssets(), "OpenSans-Italic.ttf");

        // The semibold face is applied inside this block but is not part of the null check.
        if (oblique != null && regular != null) {
            tvPrgressTextDetail.setTypeface(oblique);
            headerText.setTypeface(bold);
            subject_name.setTypeface(bold);

            tvProgressText.setTypeface(regular);
            view_treasures.setTypeface(regular);
            read_notes.setTypeface(regular);
            move_to_top.setTypeface(bold);
            text.setTypeface(bold);
            text.setSelected(true);

            mainText.setTypeface(bold);
            tvVideos.setTypeface(regular);
            tvQbank.setTypeface(regular);
            tvTreasures.setTypeface(regular);
        }
        databaseHandlerPrepare = new DatabaseHandlerPrepare();
        sharedPreferences = getSharedPreferences("medicine", Context.MODE_PRIVATE);
        //to get callback of correct shared preference
        sharedPreferences.registerOnSharedPreferenceChangeListener(this);
        apikey = ApplicationController.getInstance().getUserPropertiesObvelia().getDecryptApiKey();
        languageID = sharedPreferences.getInt(Constant.languageID, 1);
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        try {
            // If the intent has no extras, the exception is swallowed and the default subject
            // stays. If the key is missing, getInt returns 0.
            subjectId = extras.getInt("subjectId");
        } catch (Exception e) {

        }
        // Only subject 25 or the current Constant.subjectID pass through. For example, an extra of
        // 0 or 12 is replaced by Constant.subjectID unless it already equals that value.
        if (subjectId != 25 && subjectId != Constant.subjectID) {
            subjectId = Constant.subjectID;
        }
        // Header colour ranges: up to 3 uses color_one, 4 to 7 red with the prepare_back drawable,
        // 8 to 10 color_three, and anything above uses red again. headerColor is reused by the
        // offset listener whenever the bar is not fully collapsed.
        if (subjectId <= 3) {
            headerColor = R.color.color_one;
            appBarLayout.setBackgroundResource(R.color.color_one);

        } else if (subjectId > 3 && subjectId <= 7) {
            headerColor = R.color.colorred;
            appBarLayout.setBackgroundResource(R.drawable.prepare_back);

        } else if (subjectId > 7 && subjectId <= 10) {
            headerColor = R.color.color_three;
            appBarLayout.setBackgroundResource(R.color.color_three);

        } else {
            headerColor = R.color.colorred;
            appBarLayout.setBackgroundResource(R.drawable.prepare_back);

        }
        if (languageID == 2) {
            aSwitchEn.setVisibility(View.GONE);
            aSwitchhindi.setVisibility(View.VISIBLE);

        } else {
            aSwitchhindi.setVisibility(View.GONE);
            aSwitchEn.setVisibility(View.VISIBLE);

        }
        // Subject 7 gets no language toggle, whatever the stored language is.
        if (subjectId == 7) {
            aSwitchEn.setVisibility(View.GONE);
            aSwitchhindi.setVisibility(View.GONE);

        }
        // Subjects above 20 hide the heading block and the whole app bar, and use the dark filter
        // icon from the start. firstFunction also skips the built-in filter strip for them.
        if (subjectId > 20) {
            llheading.setVisibility(View.GONE);

            tvProgressText.setVisibility(View.INVISIBLE);
            appBarLayout.setVisibility(View.GONE);
            filter.setImageResource(R.drawable.list_prepare);
            aSwitchEn.setVisibility(View.GONE);
            aSwitchhindi.setVisibility(View.GONE);
        } else {
            llheading.setVisibility(View.VISIBLE);

        }


        if (intent.hasExtra("subjectName")) {
            String subjectName = extras.getString("subjectName");
            stringName = subjectName;
            headerText.setText(subjectName);
            subject_name.setText(subjectName);
        }
        // commit writes synchronously, so the chosen subject is stored before any load starts.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("subjectId", subjectId);
        editor.commit();
        // Index sheet built once and reused by filter(): a bottom-anchored, full-width dialog with
        // a transparent window, dimmed background and slide animation.
        scrollDialog = new Dialog(Topic_Data_Activity.this);
        scrollDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(scrollDialog.getWindow().getAttributes());
        scrollDialog.setContentView(R.layout.solution_filter);
        scrollDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams windowParams = scrollDialog.getWindow().getAttributes();
        windowParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        windowParams.dimAmount = 0.60f;
        scrollDialog.getWindow().setAttributes(windowParams);
        scrollDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView icon_cross = scrollDialog.findViewById(R.id.icon_cross);
        TextView index = scrollDialog.findViewById(R.id.index);
        index.setText("Index");
        index.setTypeface(bold);
        icon_cross.setTypeface(tf);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        lp.windowAnimations = R.style.DialogAnimation;
        scrollDialog.getWindow().setAttributes(lp);

        icon_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scrollDialog.dismiss();
            }
        });
        prepareHelper = new PrepareHelper();
        nw = new NetworkConnection(getApplicationContext());
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        user = new DataHandlerUser().getUser(getApplicationContext());
        refreshFromMcq = 0;
        refereshFromVideo = 0;
        firstFunction();
        scrollDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
            }
        });
        // A pending return position from VideoActivity opens the screen with the header collapsed.
        if (VideoActivity.outside_postion != 0) {
            appBarLayout.setExpanded(false);
        }
        // Fully collapsed means the offset equals the total scroll range. At offset 0 the header
        // is fully expanded and the move-to-top button is also hidden. Any offset in between is
        // styled like the expanded state, but leaves the button alone. The collapsed field guards
        // all three branches, so the work runs only on a state change.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (Math.abs(verticalOffset) == appBarLayout.getTotalScrollRange()) {
                    //  Collapsed
                    if (collapsed != 1) {
                        collapsed = 1;
                        tool_bar.setBackgroundResource(R.color.backgroundjan);
                        headerText.setVisibility(View.VISIBLE);
                        back.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.black));


                        // Status bar colouring needs API 23 for the light status bar flag. Older
                        // devices keep their default status bar.
                        if (Build.VERSION.SDK_INT >= 23) {
                            Topic_Data_Activity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                            Topic_Data_Activity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                            Topic_Data_Activity.this.getWindow().setStatusBarColor(Topic_Data_Activity.this.getResources().getColor(R.color.backgroundjan));
                            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        }
                        filter.setImageResource(R.drawable.list_prepare);


                    }
                } else if (verticalOffset == 0) {
                    if (collapsed != 2) {
                        collapsed = 2;
                        tool_bar.setBackgroundResource(headerColor);
                        headerText.setVisibility(View.INVISIBLE);
                        back.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white));
                        filter.setImageResource(R.drawable.list_grey_white);
                        move_to_top.setVisibility(View.INVISIBLE);


                        if (Build.VERSION.SDK_INT >= 23) {
                            Topic_Data_Activity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                            Topic_Data_Activity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                            Topic_Data_Activity.this.getWindow().setStatusBarColor(Topic_Data_Activity.this.getResources().getColor(headerColor));

                        }


                    }
                } else {
                    if (collapsed != 2) {
                        collapsed = 2;
                        tool_bar.setBackgroundResource(headerColor);
                        headerText.setVisibility(View.INVISIBLE);
                        back.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white));
                        filter.setImageResource(R.drawable.list_grey_white);

                        if (Build.VERSION.SDK_INT >= 23) {
                            Topic_Data_Activity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                            Topic_Data_Activity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                            Topic_Data_Activity.this.getWindow().setStatusBarColor(Topic_Data_Activity.this.getResources().getColor(headerColor));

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
                if (newState == RecyclerView.SCROLL_STATE_IDLE && scrollState == 1) {

                    scrollState = 0;

                }
                if (newState != RecyclerView.SCROLL_STATE_IDLE && scrollState == 0) {

                    scrollState = 1;

                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE && move_to_top.getVisibility() == View.INVISIBLE && shouldVisible == 1 && lastViewed > 10) {

                    Animation slide = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up_fast);
                    move_to_top.setVisibility(View.VISIBLE);
                    move_to_top.startAnimation(slide);

                } else if (move_to_top.getVisibility() == View.VISIBLE) {
                    Animation slide = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
                    move_to_top.startAnimation(slide);
                    move_to_top.setVisibility(View.INVISIBLE);
                }


            }
        });
    }

    /**
     * Opens the index sheet; filter() does nothing until hashMaps has sections.
     */
    @OnClick(R.id.filter)
    public void filterContent() {
        filter(scrollDialog);

    }

    /**
     * Jumps with zero offset so the row lands at the top. Any failure, such as a different layout
     * manager being set, is ignored.
     */
    public void scrollRec(int postion) {

        try {
            ((SnappingLinearLayoutManager) recyclerViewMain.getLayoutManager()).scrollToPositionWithOffset(postion, 0);
        } catch (Exception e) {
        }
    }

    /**
     * Starts a load. When returning from a video or a question bank (either refresh flag is 1), it
     * first calls HelperUtil.chroneJob for the current user, then clears both flags so the call is
     * made once per return. Setting isBackground makes the result handler follow the local data
     * with one server refresh.
     */
    public void firstCheckVideo() {
        if (refereshFromVideo != 0 || refreshFromMcq != 0) {
            if (refereshFromVideo == 1 || refreshFromMcq == 1) {
                try {
                    if (user != null) {
                        HelperUtil helperUtil = new HelperUtil();
                        helperUtil.chroneJob(getApplicationContext(), user.getEmail(), user.getCourseId(), apikey);
                    }
                } catch (Exception e) {

                }
            }
            refereshFromVideo = 0;
            refreshFromMcq = 0;
        }
        isBackground = true;
        if (filterString.equals("0")) {
            // With no filter active, the "read" task loads the subject's data. An active filter
            // reloads in "filter" mode instead.
            new BackgroundOperations(Topic_Data_Activity.this, prepareHelper, "read", this, subjectId).execute("one");
        } else {
            filterData();
        }
    }

    /**
     * Reloads only when a refresh flag is 1; MCQBankTakeTest launches from the resume banner set
     * refreshFromMcq for this. downloadStatus and lastViewed go back to 0 so filterSetData does
     * not take its in-place path, and onCreate is set to 0 before the reload.
     */
    @Override
    public void onResume() {
        if (refereshFromVideo == 1 || refreshFromMcq == 1) {
            downloadStatus = 0;
            lastViewed = 0;
            onCreate = 0;
            firstCheckVideo();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }

    /**
     * Builds the filter strip for subjects up to 20: the initial filters, then "Free", "New" and
     * "Updated" when their flags are 1, and "Downloaded" last. It then starts the load. Subjects
     * above 20 get their strip later from setRecyclerForAnotherSubjects.
     */
    public void firstFunction() {
        Typeface regular = Typeface.createFromAsset(getApplicationContext().getAssets(), "OpenSans-Regular.ttf");
        logout.setTypeface(regular);
        no_data.setVisibility(View.GONE);
        ArrayList<String> filters;
        if (subjectId <= 20) {
            FiltersSubjects filtersSubjects = new FiltersSubjects();
            filters = filtersSubjects.initial();
            if (freeTag == 1) {
                filters.add("Free");
            }
            if (newTag == 1) {
                filters.add("New");
            }
            if (updateTag == 1) {
                filters.add("Updated");
            }
            filters.add("Downloaded");
            filterAdapter = new FilterAdapter(getApplicationContext(), filters, this);
            LinearLayoutManager horizontalLayoutManager
                    = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(horizontalLayoutManager);
            recyclerView.setAdapter(filterAdapter);
        }
        firstCheckVideo();
    }

    /**
     * Shows a loaded or filtered result set. A non-empty set takes one of three paths. With
     * downloadStatus above 0, an adapter and no pending return positions, the rows are swapped in
     * place. With an adapter and a pending return position from a video or question bank,
     * scrolling stops, rows are swapped, both positions are cleared and recycled views are
     * dropped. Otherwise a new adapter and layout manager are installed. An empty set hides the
     * list and shows no_data. Exceptions are swallowed, so a failure leaves the previous view in
     * place.
     */
    public void filterSetData(final ArrayList all, final HashMap<Integer, String> stringHashMap) {
        try {
            if (all != null && all.size() > 0) {
                // Fewer than 10 rows disables the move-to-top button, for example 7 rows sets
                // shouldVisible to 0.
                if (all.size() < 10) {
                    shouldVisible = 0;
                    move_to_top.setVisibility(View.INVISIBLE);

                } else {
                    shouldVisible = 1;
                }
                SnappingLinearLayoutManager mLayoutManager = new SnappingLinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
                if (downloadStatus > 0 && all != null && mcqRecyclerListAdapter != null && VideoActivity.outside_postion == 0 && MCQBankTakeTest.outsidePosition == 0) {
                    mcqTabValuesArrayList.clear();
                    positStrings.clear();
                    mcqTabValuesArrayList.addAll(all);
                    positStrings.putAll(stringHashMap);
                    mcqRecyclerListAdapter.mcqTabValues = mcqTabValuesArrayList;
                    mcqRecyclerListAdapter.notifyDataSetChanged();
                } else {
                    if (mcqRecyclerListAdapter != null && (VideoActivity.outside_postion != 0 || MCQBankTakeTest.outsidePosition != 0)) {
                        recyclerViewMain.stopScroll();
                        mcqTabValuesArrayList.clear();
                        positStrings.clear();
                        mcqTabValuesArrayList.addAll(all);
                        positStrings.putAll(stringHashMap);
                        VideoActivity.outside_postion = 0;
                        MCQBankTakeTest.outsidePosition = 0;
                        mcqRecyclerListAdapter.mcqTabValues = mcqTabValuesArrayList;
                        // Clearing the recycled view pool stops rows built for the old data from
                        // being reused after the large data swap.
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
                        mcqTabValuesArrayList.addAll(all);
                        positStrings.putAll(stringHashMap);
                        mcqRecyclerListAdapter = new MCQRecyclerListAdapter(Topic_Data_Activity.this, mcqTabValuesArrayList, getSupportFragmentManager(), user, positStrings, this, apikey, mLayoutManager);
                        recyclerViewMain.setLayoutManager(mLayoutManager);
                        recyclerViewMain.setAdapter(mcqRecyclerListAdapter);
                        relShimmer.setVisibility(View.GONE);
                        if (filterAdapter != null) {
                            recyclerView.setVisibility(View.VISIBLE);
                        } else {
                            setRecyclerForAnotherSubjects();
                        }
                        recyclerViewMain.setVisibility(View.VISIBLE);
                    }

                }


                no_data.setVisibility(View.GONE);
                recyclerViewMain.setVisibility(View.VISIBLE);
            } else {
                recyclerViewMain.setVisibility(View.GONE);
                if (filterAdapter != null) {
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    setRecyclerForAnotherSubjects();
                }

                no_data.setVisibility(View.VISIBLE);
                move_to_top.setVisibility(View.INVISIBLE);
            }
            // The resume banner slides in only if it is not already visible, and never after the
            // user has closed it.
            if (resumeMcq != null && userCross == 0) {
                if (resume_linear.getVisibility() != View.VISIBLE) {
                    Animation slide = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up_fast);
                    resume_linear.setVisibility(View.VISIBLE);
                    resume_linear.startAnimation(slide);
                }
                setResumeLinear();
            }
            setData = 0;
            // After the local data is shown, one server refresh is requested and the flag is
            // cleared so the refresh's own result does not request another.
            if (isBackground) {
                isBackground = false;
                prepareHelper.volleyTopics(getApplicationContext(), databaseHandlerPrepare, apikey, subjectId, Topic_Data_Activity.this, null, null, languageID);

            }
        } catch (Exception e) {

        }

    }

    /**
     * Reruns the load in "filter" mode, which uses the current filter state.
     */
    public void filterData() {
        new BackgroundOperations(Topic_Data_Activity.this, prepareHelper, "filter", this, subjectId).execute("one");
    }

    public int setData;

    /**
     * Handles a loaded result when no filter is active. It first fills the three counters from the
     * subject's detail string. It then updates the filter chips for the tag flags, creates the
     * list adapter on first use or swaps its rows and clears the recycled views, and shows the
     * resume banner. When a filter is active it hides the spinner and reloads in filter mode
     * instead. The return positions are cleared at the end of the unfiltered path whether or not
     * hashMaps had sections.
     */
    public void checkData(final ArrayList<McqTabValues> all, final HashMap<Integer, String> stringHashMap) {
        String details = databaseHandlerPrepare.getDetailString(subjectId);
        if (details.contains(".::.")) {
            try {
                String value = details.split(".::.")[0];
                // The counters are separated by " . ", each with a word suffix. For example "12
                // Videos . 40 QBank . 5 Treasures.::." gives 12, 40 and 5. Parsing errors are
                // swallowed and leave the counters unchanged.
                String[] detailString = details.split(" . ");
                if (detailString.length > 1) {
                    video_count.setText(detailString[0].replace(" Videos", ""));
                    qbank_count.setText(detailString[1].replace(" QBank", ""));
                    treaser_count.setText(detailString[2].replace(" Treasures.::.", ""));
                }
            } catch (Exception e) {
            }


        }


        if (filterString.equals("0")) {
            if (hashMaps != null && hashMaps.size() > 0) {
                // The chips are added to an existing strip. With no strip yet (subjects above 20),
                // setRecyclerForAnotherSubjects builds one that already holds the tag chips.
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
                } else {
                    setRecyclerForAnotherSubjects();
                }
                progressBar.setVisibility(View.GONE);
                if (mcqRecyclerListAdapter == null) {
                    mcqTabValuesArrayList.clear();
                    positStrings.clear();
                    mcqTabValuesArrayList.addAll(all);
                    positStrings.putAll(stringHashMap);
                    SnappingLinearLayoutManager mLayoutManager = new SnappingLinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);

                    mcqRecyclerListAdapter = new MCQRecyclerListAdapter(Topic_Data_Activity.this, mcqTabValuesArrayList, getSupportFragmentManager(), user, positStrings, this, apikey, mLayoutManager);
                    recyclerViewMain.setLayoutManager(mLayoutManager);
                    recyclerViewMain.setHasFixedSize(true);
                    recyclerViewMain.setAdapter(mcqRecyclerListAdapter);
                    relShimmer.setVisibility(View.GONE);
                    if (filterAdapter != null) {
                        recyclerView.setVisibility(View.VISIBLE);
                    } else {
                        setRecyclerForAnotherSubjects();
                    }

                    recyclerViewMain.setVisibility(View.VISIBLE);
                } else {
                    mcqTabValuesArrayList.clear();
                    positStrings.clear();
                    mcqTabValuesArrayList.addAll(all);
                    positStrings.putAll(stringHashMap);
                    mcqRecyclerListAdapter.mcqTabValues = mcqTabValuesArrayList;
                    recyclerViewMain.getRecycledViewPool().clear();

                    mcqRecyclerListAdapter.notifyDataSetChanged();

                }
                if (resumeMcq != null && userCross == 0) {
                    if (resume_linear.getVisibility() != View.VISIBLE) {
                        Animation slide = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up_fast);
                        resume_linear.setVisibility(View.VISIBLE);
                        resume_linear.startAnimation(slide);
                    }
                    setResumeLinear();
                }

                if (VideoActivity.outside_postion == 0 && MCQBankTakeTest.outsidePosition != 0) {

                }
            }
            // The server refresh runs even when hashMaps is empty, so an empty local cache can
            // still be filled from the server.
            if (isBackground) {
                isBackground = false;
                prepareHelper.volleyTopics(getApplicationContext(), databaseHandlerPrepare, apikey, subjectId, Topic_Data_Activity.this, null, null, languageID);

            }
            VideoActivity.outside_postion = 0;
            MCQBankTakeTest.outsidePosition = 0;
        } else {
            progressBar.setVisibility(View.GONE);
            filterData();
        }

    }

    /**
     * Fills and shows the index sheet, one entry per section except "Continue where you left",
     * each as "name.::.count.::.start". The start value is the running sum of the earlier counted
     * sections. For example sections A with 3 rows and B with 5 rows give "A.::.3.::.0" and
     * "B.::.5.::.3". The skipped section's rows are not added to that sum.
     */
    public void filter(Dialog scroll) {
        if (hashMaps != null && hashMaps.size() > 0) {

            if (scroll != null) {
                ArrayList<String> tabName = new ArrayList<>();
                int position = 0;
                for (Map.Entry entry : hashMaps.entrySet()) {
                    if (!entry.getKey().equals("Continue where you left")) {
                        tabName.add(entry.getKey() + ".::." + ((ArrayList) entry.getValue()).size() + ".::." + position);
                        position += ((ArrayList) entry.getValue()).size();

                    }
                }
                McqVideoSmothScrollAdapter adapterScroll = new McqVideoSmothScrollAdapter(tabName, getApplicationContext(), scroll, this, 2);
                ((ListView) scroll.findViewById(com.obvelia.medicine.R.id.recycler_view)).setAdapter(adapterScroll);
                WindowManager.LayoutParams windowParams = scroll.getWindow().getAttributes();
                windowParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                windowParams.dimAmount = 0.60f;
                scroll.getWindow().setAttributes(windowParams);
                scroll.getWindow().setBackgroundDrawableResource(R.color.grey);

                scroll.show();

            }
        }
    }

    /**
     * Clears the filter back to "0", reloads in filter mode and redraws the chips.
     */
    @OnClick(R.id.ok)
    public void ok() {
        filterString = "0";
        filterData();
        filterAdapter.notifyDataSetChanged();

    }

    /**
     * Blocking connectivity dialog: it cannot be cancelled. OK closes it only when a connection is
     * available, then restarts the load from firstFunction. The dismiss view closes it without
     * reloading.
     */
    private void Connection_Dialog() {
        final Dialog dialog = new Dialog(Topic_Data_Activity.this);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.connection_error);
        TextView ok = (TextView) dialog.findViewById(R.id.ok);
        View dismis = dialog.findViewById(R.id.connection_error_dismiss);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nw.isConnectingToInternet()) {
                    dialog.dismiss();

                    firstFunction();

                }

            }
        });
        dismis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Reacts only to the "downloadChanges" key or Constant.changePref, and only when the value
     * differs from keySharedValue, so repeated writes of the same value are ignored. The list is
     * reloaded in filter mode only when it already has rows and downloadStatus is exactly 1.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String keyPreference) {
        if ((keyPreference.equals("downloadChanges") || keyPreference.equals(Constant.changePref)) && !sharedPreferences.getString(keyPreference, "").equals(keySharedValue)) {
            keySharedValue = sharedPreferences.getString(keyPreference, "");

            if (mcqRecyclerListAdapter != null && mcqTabValuesArrayList != null && mcqTabValuesArrayList.size() > 0) {
                if (downloadStatus == 1) {
                    filterData();
                }
            }
        }
    }

    /**
     * Notes receive the subject id as a String extra named "subjectID", unlike Treasures below,
     * which receives it as an int named "subjectId".
     */
    @OnClick(R.id.read_notes)
    public void readNotes() {
        Intent intent = new Intent(Topic_Data_Activity.this, WebViewNotes.class);
        intent.putExtra("subjectID", "" + subjectId);
        startActivity(intent);
    }


    @OnClick(R.id.view_treasures)
    public void viewTreasures() {
        Intent intent = new Intent(Topic_Data_Activity.this, Treasures.class);
        intent.putExtra("subjectId", subjectId);
        startActivity(intent);
    }

    /**
     * Does nothing on an empty list. Otherwise it jumps to the first row, re-expands the header
     * and hides the button.
     */
    @OnClick(R.id.move_to_top)
    public void setMove_to_top() {
        if (mcqTabValuesArrayList != null && mcqTabValuesArrayList.size() > 0) {
            scrollRec(0);

            appBarLayout.setExpanded(true);

            move_to_top.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Fills the resume banner from resumeMcq: the part of its name before the first ".::."
     * separator and its image with rounded corners. Image loading errors are caught on their own,
     * so the title is still set. The banner is made visible whenever resumeMcq is present.
     */
    public void setResumeLinear() {
        try {
            if (resumeMcq != null) {
                String[] topicNmae = resumeMcq.getName().split(".::.");
                try {
                    Picasso.with(getApplicationContext())
                            .load(resumeMcq.getImage()).placeholder(R.drawable.logo)
                            .error(R.drawable.logo).transform(new RoundedCornersTransformation(10,0)).into(imageView);
                }catch (RuntimeException e){

                }
                text.setText(topicNmae[0]);
                resume_linear.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Closes the resume banner only while the list is idle, and sets userCross so later loads keep
     * it closed.
     */
    @OnClick(R.id.move_up_linear)
    public void cross_edit() {
        if (scrollState == 0) {
            userCross = 1;
            Animation slide = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
            resume_linear.startAnimation(slide);
            resume_linear.setVisibility(View.GONE);
        }
    }
    /**
     * Opens the item behind the resume banner and relies on resumeMcq being set. Status 0 shows
     * the plans dialog. A non-live item shows its go-live date, unless the date is empty or
     * contains "Coming", in which case a generic "live soon" message is shown. A live video or
     * question bank is opened, and the adapter's current position is saved as the return position.
     * Only the question bank path sets refreshFromMcq, so only it makes onResume reload this list.
     */
    @OnClick(R.id.resume_linear)
    public void resume_linear() {
        if (resumeMcq.getFunction().equals("video")) {
            if (resumeMcq.getStatus() != 0) {
                if (resumeMcq.getIsOnline() == 1) {
                    ConstantSubjectsName constant = new ConstantSubjectsName();
                    Intent intent = new Intent(getApplicationContext(), VideoActivity.class);
                    intent.putExtra("subjectId", "" + resumeMcq.getId());
                    intent.putExtra("paper", "" + 0);
                    Constant.videoID = "" + resumeMcq.getId();
                    Constant.paperIs = Integer.parseInt("0");
                    if (CommonActivity.inPicturePicture) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    }
                    // Clears the video screen's static info text and related-video map so data
                    // from the previously opened video is not shown.
                    InfoFragment.infomation = "";
                    RelatedVideoFragment.relatedVideosTreeMap = null;
                    if (mcqRecyclerListAdapter != null) {
                        VideoActivity.outside_postion = mcqRecyclerListAdapter.poss;
                    }
                    startActivity(intent);


                } else {
                    String message = "";
                    if (!resumeMcq.getPaperDate().equals("") && !resumeMcq.getPaperDate().contains("Coming")) {
                        message = "This video will go live on " + resumeMcq.getPaperDate();
                    } else {
                        message = "This video will be live soon";
                    }
                    HelperUtil helperUtil = new HelperUtil();
                    helperUtil.showDialog(Topic_Data_Activity.this, message, "Want to see the complete schedule?", "close", 1, 2);
                }
            } else {
                //dailog for buyNow
                HelperUtil helperUtil = new HelperUtil();
                helperUtil.showDialog(Topic_Data_Activity.this, "This video is available only for Premium Video Pack subscribers.", "Want to check premium plans?", "View Plans", 0, 1);
            }
        }
        if (resumeMcq.getFunction().equals("mcq")) {
            if (resumeMcq.getStatus() != 0) {
                if (resumeMcq.getIsOnline() == 1) {
                    Intent intent = new Intent(Topic_Data_Activity.this, MCQBankTakeTest.class);
                    intent.putExtra("subjectId", resumeMcq.getId());
                    intent.putExtra("headInf", "" + text.getText());
                    intent.putExtra("subHeadInf", resumeMcq.getTopicName());
                    intent.putExtra("head", stringName);
                    intent.putExtra("fromPrepare", 1);
                    if (mcqRecyclerListAdapter != null) {
                        MCQBankTakeTest.outsidePosition = mcqRecyclerListAdapter.poss;
                    }
                    refreshFromMcq = 1;
                    startActivity(intent);
                } else {
                    String message = "";
                    if (!resumeMcq.getPaperDate().equals("") && !resumeMcq.getPaperDate().contains("Coming")) {
                        message = "This module will go live on " + resumeMcq.getPaperDate();
                    } else {
                        message = "This module will be live soon";
                    }
                    HelperUtil helperUtil = new HelperUtil();
                    helperUtil.showDialog(Topic_Data_Activity.this, message, "Want to see the complete schedule?", "close", 1, 2);
                }
            } else {
                //dailog for buyNow
                HelperUtil helperUtil = new HelperUtil();
                helperUtil.showDialog(Topic_Data_Activity.this, "This module is available only for subscribers.", "Want to check premium plans?", "View Plans", 0, 1);
            }
        }
    }

    /**
     * Builds the filter strip from the initial filters and the static contentType and tag flags.
     * Two removals at index 1 drop the original entries 1 and 2: for example [a, b, c, d] becomes
     * [a, d], so the initial list needs at least three entries. The strip is made visible right
     * away.
     */
    public void setRecyclerForAnotherSubjects() {
        ArrayList<String> filters;
        FiltersSubjects filtersSubjects = new FiltersSubjects();
        filters = filtersSubjects.initial();
        if (contentType == 10) {
            filters.remove(1);
            filters.remove(1);
        }
        if (contentType == 20) {
            filters.remove(1);
            filters.remove(1);
            filters.add("Downloaded");
        }
        if (contentType == 30) {
            filters.add("Downloaded");
        }
        if (freeTag == 1) {
            filters.add("Free");
        }
        if (newTag == 1) {
            filters.add("New");
        }
        if (updateTag == 1) {
            filters.add("Updated");
        }
        filterAdapter = new FilterAdapter(getApplicationContext(), filters, this);
        LinearLayoutManager horizontalLayoutManager
                = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(horizontalLayoutManager);
        recyclerView.setAdapter(filterAdapter);
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Switches to English only while the list is idle and the device is online. The toggle image
     * changes first, because the success callback in updateConfin reads the visible toggle to
     * decide which language to save.
     */
    @OnClick(R.id.switch_toggle_engl)
    public void checkChanged() {
        if (recyclerViewMain != null && scrollState == 0) {
            boolean isConnected = Connectivity.isConnected(getApplicationContext());
            if (isConnected) {
                aSwitchhindi.setVisibility(View.GONE);
                aSwitchEn.setVisibility(View.VISIBLE);
                languageID = 1;
                updateConfin();
            } else {
                Toast.makeText(getApplicationContext(), "Language cannot be updated,you are offline", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Hindi counterpart of checkChanged: same idle and online checks, and it sets languageID to 2.
     */
    @OnClick(R.id.switch_toggle_hindi)
    public void checkChanged1() {
        if (recyclerViewMain != null && scrollState == 0) {

            boolean isConnected = Connectivity.isConnected(getApplicationContext());
            if (isConnected) {
                aSwitchEn.setVisibility(View.GONE);
                aSwitchhindi.setVisibility(View.VISIBLE);
                languageID = 2;
                updateConfin();
            } else {
                Toast.makeText(getApplicationContext(), "Language cannot be updated,you are offline", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Sends the new languageID to the server while the lists are hidden behind the shimmer. On
     * success it saves the language from the visible toggle, repeats onCreate's static resets,
     * empties the rows and drops the adapter so the next load builds a fresh one, then reloads
     * with a server refresh. On an error response, or an exception while building the request,
     * restoreLanguageToggle puts the saved language back.
     */
    public void updateConfin() {
        try {
            recyclerView.setVisibility(View.GONE);
            recyclerViewMain.setVisibility(View.GONE);
            relShimmer.setVisibility(View.VISIBLE);
            resume_linear.setVisibility(View.GONE);

            IResult callback = new IResult() {
                @Override
                public void notifySuccess(JSONObject response) {
                    if (sharedPreferences != null) {
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        if (aSwitchhindi.getVisibility() == View.VISIBLE) {
                            languageID = 2;
                            editor.putInt(Constant.languageID, 2);
                            editor.apply();
                        } else {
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
                    mcqRecyclerListAdapter = null;
                    firstCheckVideo();
                }

                @Override
                public void notifyError(String requestType, VolleyError error) {
                    restoreLanguageToggle();
                }
            };
            HelperVolley mHelperVolley = new HelperVolley(callback, this);
            Map<String, String> postParams = new HashMap<>();
            postParams.put("appName", Constant.appName);
            postParams.put("email", user.getEmail());
            postParams.put("platform", "android");
            postParams.put("version", "28");
            postParams.put("apiKey", apikey);
            postParams.put("column", "languageID");
            postParams.put("value", "" + languageID);
            String urlPost = "https://api.example/user/updateUserSetting";
            mHelperVolley.postDataVolleyJsonParams("POSTCALL", urlPost, postParams);
        } catch (Exception e) {
            restoreLanguageToggle();
        }

    }

    /**
     * Undoes an unsaved toggle change by reading the saved language again, which defaults to 1,
     * and restoring the toggle images and list visibility. The main list stays hidden when no rows
     * are loaded. The banner comes back under the same rule as during loads.
     */
    private void restoreLanguageToggle() {
        languageID = sharedPreferences.getInt(Constant.languageID, 1);
        aSwitchEn.setVisibility(languageID == 2 ? View.GONE : View.VISIBLE);
        aSwitchhindi.setVisibility(languageID == 2 ? View.VISIBLE : View.GONE);
        relShimmer.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerViewMain.setVisibility(mcqTabValuesArrayList.isEmpty() ? View.GONE : View.VISIBLE);
        if (resumeMcq != null && userCross == 0) {
            resume_linear.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requests the subject's index and shows each element's "title" from the "response" array in a
     * popup, but only when at least one title arrives. Errors and parse failures are ignored.
     */
    @OnClick(R.id.tvPrgressTextDetail)
    public void progressTextDetail() {
        try {
            IResult callback = new IResult() {
                @Override
                public void notifySuccess(JSONObject response) {
                    try {
                        ArrayList<String> arrayList = new ArrayList<>();
                        JSONArray jsonArray = response.getJSONArray("response");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            arrayList.add(jsonObject.getString("title"));
                        }
                        if (arrayList.size() > 0) {
                            showPopup(arrayList);
                        }
                    } catch (Exception e) {

                    }
                }


                @Override
                public void notifyError(String requestType, VolleyError error) {

                }
            };
            HelperVolley mHelperVolley = new HelperVolley(callback, this);
            Map<String, String> postParams = new HashMap<>();
            postParams.put("appName", Constant.appName);
            postParams.put("email", user.getEmail());
            postParams.put("platform", "android");
            postParams.put("version", "28");
            postParams.put("apiKey", apikey);
            postParams.put("subjectID", "" + subjectId);
            String urlPost = "https://api.example/v2/prepare/getSubjectIndex";
            mHelperVolley.postDataVolleyJsonParams("POSTCALL", urlPost, postParams);
        } catch (Exception e) {

        }
    }

    /**
     * Builds a new bottom dialog on each call, separate from the reusable index sheet field of the
     * same name, and lists the given titles in it. Any setup failure is swallowed, so no popup
     * appears.
     */
    public void showPopup(ArrayList<String> arrayList) {
        try {
            final Dialog scrollDialog = new Dialog(this);
            scrollDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            scrollDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(scrollDialog.getWindow().getAttributes());
            scrollDialog.setContentView(R.layout.progress_detail_popup);

            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            lp.windowAnimations = R.style.DialogAnimation;
            scrollDialog.getWindow().setAttributes(lp);
            RecyclerView recyclerView = scrollDialog.findViewById(com.obvelia.medicine.R.id.recycler);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
            usuallyAdapter usually = new usuallyAdapter(Topic_Data_Activity.this, arrayList);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(usually);
            WindowManager.LayoutParams windowParams = scrollDialog.getWindow().getAttributes();
            windowParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            windowParams.dimAmount = 0.60f;
            scrollDialog.getWindow().setAttributes(windowParams);
            scrollDialog.getWindow().setBackgroundDrawableResource(R.color.grey);

            scrollDialog.show();
        } catch (Exception e) {

        }

    }


}
