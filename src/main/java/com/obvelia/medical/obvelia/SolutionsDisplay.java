/*
 * Shows a paper's worked solutions as swipeable pages with tabs, lets the user filter them by
 * answer status and subject from a bottom dialog, and sends error reports about a single question
 * to a server. onCreate reads the paper id and starting question from the intent, builds the
 * filter dialog once, and hands this activity to a BackgroundOperation. checkData reads solutions
 * from the local database without touching views, while setCheckData fills the dialog labels and
 * the pager. The applied filter lives in static fields of SolutionFragment, and this activity
 * edits a pending copy that only replaces the applied one in applyFilters when the filtered result
 * is non-empty.
 */
package com.obvelia.medical.obvelia;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.google.android.material.tabs.TabLayout;
import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerAnalysis;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.Helper.BackgroundOperation;
import com.obvelia.medical.obvelia.Helper.HelperVolley;
import com.obvelia.medical.obvelia.Helper.IResult;
import com.obvelia.medical.obvelia.model.Solution;
import com.obvelia.medical.obvelia.model.SolutionSubjects;
import com.obvelia.medical.obvelia.model.User;
import com.obvelia.medical.obvelia.prepare.adapter.BottomSheetFilterRecyclerOne;
import com.obvelia.medical.obvelia.prepare.adapter.BottomSheetRecyclerTwo;
import com.obvelia.medical.obvelia.testSeries.adapter.PagerAdapter;
import com.obvelia.medical.obvelia.testSeries.fragments.SolutionFragment;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class SolutionsDisplay extends CommonActivity {

    /**
     * Decrypted in onCreate from the application's user properties; sent with every error report.
     */
    public String apiKey;
    /**
     * Loaded from the local database in onCreate; onSubmitError sends nothing when this is null.
     */
    public User user;

    @BindView(R.id.report_error)
    LinearLayout report_error;

    @BindView(R.id.Filter)
    TextView filters;

    /**
     * Shown with a slide-up animation only while the pending filter differs from the applied one,
     * and slid down and hidden once they match again.
     */
    public TextView applyFilter;
    /**
     * The single filter dialog, built once in onCreate and reused by showFilters, applyFilters and
     * the cross icon wired in setData.
     */
    Dialog dialog;
    ImageView icon_cross;
    public TextView clear_all;

    BottomSheetFilterRecyclerOne bottomSheetFilterRecyclerOne;
    BottomSheetRecyclerTwo bottomSheetRecyclerTwo;
    ListView bottom;

    @BindView(R.id.progressBar2)
    ProgressBar progressBar;

    SharedPreferences sharedPreferences;

    public DataHandlerAnalysis dataHandlerAnalysis;

    /**
     * The answer-status group; its child indexes 0 to 4 map to "no", "correct", "wrong",
     * "unattempted" and "guessed", and both onCheckedChanged and showFilters rely on that order.
     */
    RadioGroup top;
    RadioButton topOne, topTwo, topThree, topFour, topFive;

    private Bundle bundle;

    /**
     * Pending subject selection, edited while the dialog is open; it is always a clone of
     * SolutionFragment.selectedSubject, so editing it never changes the applied list.
     */
    public ArrayList<String> selectedTempArray = new ArrayList<>();
    /**
     * Pending answer status; "no" means no status filter, matching the "all" entry.
     */
    public String selectedTemp = "no";
    /**
     * Pending radio index; -1 means no status has been chosen yet, and showFilters then checks the
     * first button.
     */
    public int selectedTempIndex = -1;

    String paperID;
    /**
     * Page to open first, read from the "quesId" extra; commonSetData jumps to it once and then
     * resets it to 0, so later filter results open on their first page.
     */
    int position;
    PagerAdapter adapter;
    boolean background = false;

    /**
     * Index of the page on screen, kept by the pager listener and used by reportError to choose
     * the question.
     */
    int selectedPositionByUser;

    @BindView(R.id.pager)
    public ViewPager pager;
    @BindView(R.id.main_layout_fragment)
    LinearLayout linearLayout;
    @BindView(R.id.tabs)
    TabLayout tabs;
    private View mView;
    private LinearLayoutManager mLinearLayout;

    String quesID;
    ProgressDialog pd = null;
    /**
     * Solutions keyed by "all", "correct", "wrong", "unattempted" and "guessed"; setData uses each
     * list's size in the radio labels.
     */
    HashMap<String, ArrayList<Solution>> solutionsHashMap;
    ArrayList<SolutionSubjects> solutionSubjectses;
    /**
     * The list currently shown in the pager; showReportErrorDialog indexes it by page, so it must
     * be replaced whenever the pager adapter is.
     */
    private ArrayList<Solution> solutionArrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_solutions_display);
        ButterKnife.bind(this);
        final Typeface typeface, typeface1;
        filters.setVisibility(View.INVISIBLE);
        // Assumes the launching intent always carries extras with "paperId" and "quesId"; this
        // local hides the bundle field.
        Bundle bundle = getIntent().getExtras();
        paperID = bundle.getString("paperId");
        position = bundle.getInt("quesId");

        dataHandlerAnalysis = new DataHandlerAnalysis();
        typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), "OpenSans-Regular.ttf");
        sharedPreferences = getApplicationContext().getSharedPreferences("medicine", Context.MODE_PRIVATE);
        apiKey = ApplicationController.getInstance().getUserPropertiesObvelia().getDecryptApiKey();
        user = (new DataHandlerUser()).getUser(getApplicationContext());

        typeface1 = Typeface.createFromAsset(getApplicationContext().getAssets(), "fontawesome-webfont.ttf");

        filters.setTypeface(typeface1);
        // The window attributes are copied before any changes so that only width, height, gravity
        // and animation differ from the defaults; they are applied together further down.
        dialog = new Dialog(SolutionsDisplay.this);
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        wmlp.copyFrom(dialog.getWindow().getAttributes());

        dialog.setContentView(R.layout.bottom_sheet_content);
        top = (RadioGroup) dialog.findViewById(R.id.bottom_sheet_recycler_view);
        topOne = dialog.findViewById(R.id.one);
        topTwo = dialog.findViewById(R.id.two);
        topThree = dialog.findViewById(R.id.three);
        topFour = dialog.findViewById(R.id.four);
        topFive = dialog.findViewById(R.id.five);

        bottom = (ListView) dialog.findViewById(R.id.bottom_sheet_recycler_view1);

        final TextView answers, subjects, text_subjects;
        answers = dialog.findViewById(R.id.answers);
        subjects = dialog.findViewById(R.id.subjects);
        text_subjects = dialog.findViewById(R.id.text_subjects);
        clear_all = dialog.findViewById(R.id.clear_all);
        icon_cross = dialog.findViewById(R.id.icon_cross);
        applyFilter = dialog.findViewById(R.id.bottom_sheet_apply_filter);
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;


        // The pending filter starts equal to the applied one; the list is cloned so unchecking a
        // subject here does not alter the applied filter before Apply.
        selectedTemp = SolutionFragment.selected;
        selectedTempArray = (ArrayList<String>) SolutionFragment.selectedSubject.clone();
        selectedTempIndex = SolutionFragment.selectedIndex;

        // Clear-all is greyed out only when nothing is pending, meaning status "no" and no
        // subjects.
        if (selectedTemp.equals("no") && selectedTempArray.size() == 0)
            clear_all.setTextColor(getResources().getColor(R.color.gray));

        if (typeface != null) {
            answers.setTypeface(typeface);
            subjects.setTypeface(typeface);
            text_subjects.setTypeface(typeface);
            applyFilter.setTypeface(typeface);
            topOne.setTypeface(typeface);
            topTwo.setTypeface(typeface);
            topThree.setTypeface(typeface);
            topFour.setTypeface(typeface);
            topFive.setTypeface(typeface);
            clear_all.setTypeface(typeface);

        }

        // Answers and Subjects switch the same dialog between the status radio group and the
        // subject list, and the heading text follows.
        answers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottom.setVisibility(View.GONE);
                top.setVisibility(View.VISIBLE);
                text_subjects.setText("ANSWERS");
            }
        });
        subjects.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                top.setVisibility(View.GONE);
                bottom.setVisibility(View.VISIBLE);
                text_subjects.setText("SUBJECTS");

            }
        });


        applyFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                applyFilters();

            }
        });

        // Resets the pending filter to nothing; checking topOne also fires the group's check
        // listener when another button was checked, which sets the index back to 0.
        clear_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedTemp != "no" || selectedTempArray.size() != 0) {
                    selectedTemp = "no";
                    selectedTempArray.clear();
                    topOne.setChecked(true);
                    if (bottomSheetRecyclerTwo != null)
                        bottomSheetRecyclerTwo.notifyDataSetChanged();
                    // the applied filters are already cleared, so the apply button is not needed
                    boolean appliedIsEmpty = SolutionFragment.selected.equals("no") && SolutionFragment.selectedSubject.size() == 0;
                    if (appliedIsEmpty) {
                        if (applyFilter.getVisibility() == View.VISIBLE) {
                            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(),
                                    R.anim.slide_down);
                            applyFilter.startAnimation(animation);
                            applyFilter.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        if (applyFilter.getVisibility() == View.INVISIBLE) {
                            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(),
                                    R.anim.slide_up_fast);
                            applyFilter.setVisibility(View.VISIBLE);
                            applyFilter.startAnimation(animation);
                        }
                    }
                }

            }
        });

        topOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        top.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The index is the checked button's position among the group's children, so the
                // mapping below depends on the layout's button order; an index outside 0 to 4
                // leaves selectedTemp unchanged.
                selectedTempIndex = radioGroup.indexOfChild(radioGroup.findViewById(radioGroup.getCheckedRadioButtonId()));
                switch (selectedTempIndex) {
                    case 0:
                        selectedTemp = "no";
                        break;
                    case 1:
                        selectedTemp = "correct";
                        break;
                    case 2:
                        selectedTemp = "wrong";
                        break;
                    case 3:
                        selectedTemp = "unattempted";
                        break;
                    case 4:
                        selectedTemp = "guessed";
                }
                // Example: applied "correct" with no subjects and the user picks Incorrect, so
                // index 2 gives "wrong", the filters differ and Apply slides up; picking Correct
                // again makes them equal and Apply slides down.
                if (equateElements(selectedTemp, SolutionFragment.selected, selectedTempArray, SolutionFragment.selectedSubject)) {
                    if (applyFilter.getVisibility() == View.VISIBLE) {
                        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(),
                                R.anim.slide_down);
                        applyFilter.startAnimation(animation);
                        applyFilter.setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (applyFilter.getVisibility() == View.INVISIBLE) {
                        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(),
                                R.anim.slide_up_fast);
                        applyFilter.setVisibility(View.VISIBLE);
                        applyFilter.startAnimation(animation);
                    }
                }
                // Clear-all turns coral as soon as anything is pending, grey otherwise.
                if (selectedTemp.equals("no") && selectedTempArray.size() == 0)
                    clear_all.setTextColor(getResources().getColor(R.color.gray));
                else
                    clear_all.setTextColor(getResources().getColor(R.color.lightCoral));

            }
        });

        // Bottom gravity with full width and wrapped height makes the dialog behave as a bottom
        // sheet.
        wmlp.gravity = Gravity.BOTTOM;
        wmlp.windowAnimations = R.style.DialogAnimation;

        dialog.getWindow().setAttributes(wmlp);


        // The progress bar stays visible until setCheckData hides it.
        progressBar.setVisibility(View.VISIBLE);
        // The operation gets a reference to this activity so it can call back into it.
        BackgroundOperation backgroundOperation = new BackgroundOperation("solutionDisplay");
        backgroundOperation.solutionsDisplay = SolutionsDisplay.this;

        backgroundOperation.execute("one");

    }

    //bottom sheet opitons selected
    public void applyFilters() {
        SolutionFragment.viewSolutions = 1;
        ArrayList<Solution> arrayList;
        // Queries the database with the pending status and subjects, not the applied ones.
        arrayList = dataHandlerAnalysis.getFilterd(paperID, selectedTemp, selectedTempArray);
        // Only a non-empty result becomes the applied filter; the subjects are cloned again so the
        // applied and pending lists stay separate objects.
        if (arrayList != null && arrayList.size() > 0) {
            SolutionFragment.selected = selectedTemp;
            SolutionFragment.selectedSubject = (ArrayList<String>) selectedTempArray.clone();
            SolutionFragment.selectedIndex = selectedTempIndex;
            // Rebuilds the pager with the filtered list, which also resets it to the first page
            // because position was already set to 0.
            commonSetData(arrayList);
            //refreshing the recycler view for checked border
            if (bottomSheetFilterRecyclerOne != null && bottomSheetRecyclerTwo != null) {
                bottomSheetRecyclerTwo.notifyDataSetChanged();
                bottomSheetFilterRecyclerOne.notifyDataSetChanged();
            }
        } else {
            //restoring the applied filters
            selectedTemp = SolutionFragment.selected;
            selectedTempArray = (ArrayList<String>) SolutionFragment.selectedSubject.clone();
            //refreshing the recycler view for checked border
            if (bottomSheetFilterRecyclerOne != null && bottomSheetRecyclerTwo != null) {
                bottomSheetRecyclerTwo.notifyDataSetChanged();
                bottomSheetFilterRecyclerOne.notifyDataSetChanged();
            }
            new LoginHelper().showToast("There are no questions in this filter", this, "Error", 14);
            // Recovers the radio index from the applied status string; an unknown string keeps the
            // previous index.
            switch (SolutionFragment.selected) {
                case "no":
                    selectedTempIndex = 0;
                    break;
                case "correct":
                    selectedTempIndex = 1;
                    break;
                case "wrong":
                    selectedTempIndex = 2;
                    break;
                case "unattempted":
                    selectedTempIndex = 3;
                    break;
                case "guessed":
                    selectedTempIndex = 4;
                    break;
            }
            SolutionFragment.selectedIndex = selectedTempIndex;
        }
        // The dialog closes whether or not the filter was applied.
        if (dialog.isShowing())
            dialog.dismiss();
    }

    @OnClick(R.id.Filter)
    public void showFilters() {
        // The filter icon toggles the dialog: tapping while it is open just closes it.
        if (dialog.isShowing())
            dialog.dismiss();
        else {
            //setting up the previous filters data
            if (SolutionFragment.selectedIndex != -1) {
                // Re-checking the applied button fires the group listener, which may briefly set
                // Apply and Clear-all from the old pending subjects; the lines below then
                // overwrite them.
                switch (SolutionFragment.selectedIndex) {
                    case 0:
                        selectedTemp = "no";
                        topOne.setChecked(true);
                        break;
                    case 1:
                        selectedTemp = "correct";
                        topTwo.setChecked(true);
                        break;
                    case 2:
                        selectedTemp = "wrong";
                        topThree.setChecked(true);
                        break;
                    case 3:
                        selectedTemp = "unattempted";
                        topFour.setChecked(true);
                        break;
                    case 4:
                        selectedTemp = "guessed";
                        topFive.setChecked(true);
                }
            } else {
                topOne.setChecked(true);
            }


            // The pending subjects and index are reset to the applied ones on every open,
            // discarding unapplied edits from the last time the dialog was shown.
            selectedTempArray = (ArrayList<String>) SolutionFragment.selectedSubject.clone();
            selectedTempIndex = SolutionFragment.selectedIndex;

            //for refreshing ui if some data is there previous
            if (bottomSheetRecyclerTwo != null)
                bottomSheetRecyclerTwo.notifyDataSetChanged();

            if (selectedTemp.equals("no") && selectedTempArray.size() == 0) {
                clear_all.setTextColor(getResources().getColor(R.color.gray));
            } else {
                clear_all.setTextColor(getResources().getColor(R.color.lightCoral));
            }
            //hide the apply button until the selection changes
            applyFilter.setVisibility(View.INVISIBLE);

            // dim the activity behind the dialog
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            // Dim amount 0.6 darkens the activity to 40 percent brightness behind the dialog.
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            layoutParams.dimAmount = 0.6f;
            dialog.getWindow().setAttributes(layoutParams);
            //to set the color of dialog box
            dialog.getWindow().setBackgroundDrawableResource(R.color.grey);

            dialog.show();
        }

    }

    /**
     * Reads solutions only from the database and sets fields without touching any view;
     * setCheckData applies the results afterwards.
     */
    public void checkData() {

        solutionsHashMap = dataHandlerAnalysis.getSolutions(paperID);

        // Subjects are only loaded when some solutions exist, so solutionSubjectses stays null for
        // an empty paper and setData then builds no subject list.
        if (solutionsHashMap != null && solutionsHashMap.size() != 0) {
            solutionSubjectses = dataHandlerAnalysis.getSolutionSubjects(paperID);
        }
        // Uses the applied filter kept in SolutionFragment, so a filter applied earlier is reused
        // when this screen opens again.
        ArrayList<Solution> solutions = dataHandlerAnalysis.getFilterd(paperID, SolutionFragment.selected, SolutionFragment.selectedSubject);
        if (solutions != null && solutions.size() > 0)
            solutionArrayList = solutions;
        else {
            // When the applied filter matches nothing, the full "all" list is shown instead.
            solutionArrayList = solutionsHashMap.get("all");
        }

    }

    /**
     * Builds the dialog's counts and subject list only when solutions exist, but always hands the
     * chosen list to the pager.
     */
    public void setCheckData() {
        progressBar.setVisibility(View.GONE);
        if (solutionsHashMap != null && solutionsHashMap.size() != 0) {
            setData(solutionsHashMap, solutionSubjectses);
        }
        commonSetData(solutionArrayList);
    }

    public void dismissProgressBar() {
        // Failures while dismissing are ignored.
        try {
            if (pd != null)
                pd.dismiss();
        } catch (Exception e) {

        }
    }

    public void setData(HashMap<String, ArrayList<Solution>> solutions, ArrayList<SolutionSubjects> solutionSubjectses) {
        try {
            Typeface typeface;
            // The filter icon becomes visible only here, so the dialog cannot be opened before
            // data has loaded.
            filters.setVisibility(View.VISIBLE);
            typeface = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");
            icon_cross.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            //bottom sheet opitons fragment
            if (solutions != null) {
                // Each label shows the size of its list, for example "Correct(12)"; a missing key
                // keeps the layout's text, and "wrong" is shown as Incorrect.
                if (solutions.get("all") != null)
                    topOne.setText("All(" + solutions.get("all").size() + ")");
                if (solutions.get("correct") != null)
                    topTwo.setText("Correct(" + solutions.get("correct").size() + ")");
                if (solutions.get("wrong") != null)
                    topThree.setText("Incorrect(" + solutions.get("wrong").size() + ")");
                if (solutions.get("unattempted") != null)
                    topFour.setText("Unattempted(" + solutions.get("unattempted").size() + ")");
                if (solutions.get("guessed") != null)
                    topFive.setText("Guessed(" + solutions.get("guessed").size() + ")");
            }

            // The subject adapter gets this activity, and applyFilters and clear-all refresh it so
            // its checked marks follow the pending selection.
            if (solutionSubjectses != null) {
                bottomSheetRecyclerTwo = new BottomSheetRecyclerTwo(getApplicationContext(), solutionSubjectses, null, this);
                bottom.setAdapter(bottomSheetRecyclerTwo);
            }
        } catch (Exception e) {

        }
    }


    public void commonSetData(ArrayList<Solution> clickQuestions) {
        // A null list is ignored and the previous pages stay.
        if (clickQuestions != null) {
            solutionArrayList = clickQuestions;
            // A new adapter is built on each call, so the pages always match the list just stored
            // in solutionArrayList.
            adapter = new PagerAdapter(getApplicationContext(), getSupportFragmentManager(), clickQuestions, SolutionsDisplay.this);
            pager.setAdapter(adapter);

            pager.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // Stops parent views from taking the touch stream so horizontal swipes reach
                    // the pager; returning false lets the pager still handle the event.
                    pager.getParent().requestDisallowInterceptTouchEvent(true);
                    return false;
                }
            });
            pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }


                @Override
                public void onPageSelected(int position) {

                    // Records the page on screen so reportError reports the question the user is
                    // looking at.
                    selectedPositionByUser = position;
                }


                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });


            // Tabs are created from the pager's pages, then each gets its custom view from the
            // adapter.
            tabs.setupWithViewPager(pager);
            for (int i = 0; i < tabs.getTabCount(); i++) {
                TabLayout.Tab tab = tabs.getTabAt(i);
                tab.setCustomView(adapter.getTabView(i));
            }


            // The first child of the TabLayout is taken as the strip that holds the tab views; its
            // tabs lose their minimum width and side padding so they sit close together.
            View slidingTabStrip = tabs.getChildAt(0);

            if (slidingTabStrip instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) slidingTabStrip;
                final int tabCount = viewGroup.getChildCount();
                for (int j = 0; j < tabCount; j++) {
                    View tabView = viewGroup.getChildAt(j);
                    tabView.setMinimumWidth(0);
                    // setting custom margin between tabs
                    tabView.setPadding(0, tabView.getPaddingTop(), 0, tabView.getPaddingBottom());

                    if (tabView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams mlp =
                                (ViewGroup.MarginLayoutParams) tabView.getLayoutParams();

                        // Each branch passes zero margins to the adapter, so first, middle and
                        // last tabs are spaced the same.
                        if (j == 0) {
                            adapter.settingMargin(mlp, 0, 0);
                        } else if (j == (tabCount - 1)) {
                            adapter.settingMargin(mlp, 0, 0);
                        } else {
                            adapter.settingMargin(mlp, 0, 0);
                        }
                    }
                }
                // The page is also stored directly because onPageSelected does not fire when the
                // pager is already on that page. Example: launched with quesId 7, the pager opens
                // on page 7 and position becomes 0, so the next filter result opens on page 0.
                selectedPositionByUser = position;
                pager.setCurrentItem(position);
                position = 0;
                tabs.requestLayout();
            }
        }

    }

    @OnClick(R.id.report_error)
    public void reportError() {
        showReportErrorDialog(selectedPositionByUser);
    }

    /**
     * Opens a new report dialog for the question at the given page; a page outside the list throws
     * and is swallowed below, so no dialog appears.
     */
    public void showReportErrorDialog(final int position) {
        try {

            if (solutionArrayList != null && solutionArrayList.get(position) != null) {
                // This local dialog hides the filter dialog field; it is created fresh for every
                // report.
                final Dialog dialog = new Dialog(SolutionsDisplay.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
                wmlp.copyFrom(dialog.getWindow().getAttributes());
                dialog.setContentView(R.layout.report_error_dialog);
                wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
                wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                wmlp.gravity = Gravity.BOTTOM;
                wmlp.windowAnimations = R.style.DialogAnimation;
                dialog.getWindow().setAttributes(wmlp);

                final TextView textShow = dialog.findViewById(R.id.textShow);
                final TextView text1 = dialog.findViewById(R.id.text1);
                final TextView text2 = dialog.findViewById(R.id.text2);
                final TextView text3 = dialog.findViewById(com.obvelia.medicine.R.id.text3);
                final TextView textError = dialog.findViewById(R.id.textError);

                final CheckBox error1 = dialog.findViewById(R.id.error1);
                final CheckBox error2 = dialog.findViewById(R.id.error2);
                final CheckBox error3 = dialog.findViewById(R.id.error3);

                final EditText editText = dialog.findViewById(R.id.editText);
                TextView submit = dialog.findViewById(R.id.submit);

                // Uses the question's display order, not the page index, in the heading.
                textShow.setText("Report Error" + " (" + "Question" + " " + solutionArrayList.get(position).getOrderShow() + ")");

                try {
                    Typeface typeface = null;
                    typeface = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
                    textShow.setTypeface(typeface);
                    text1.setTypeface(typeface);
                    text2.setTypeface(typeface);
                    text3.setTypeface(typeface);
                    submit.setTypeface(typeface);
                    editText.setTypeface(typeface);
                    textError.setTypeface(typeface);
                } catch (Exception e) {

                }

                final LinearLayout imageLinear1 = dialog.findViewById(R.id.imageLinear1);
                final LinearLayout imageLinear2 = dialog.findViewById(R.id.imageLinear2);
                final LinearLayout imageLinear3 = dialog.findViewById(R.id.imageLinear3);

                imageLinear1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }

                });
                imageLinear2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }

                });
                imageLinear3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }

                });

                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                    }

                });

                submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Checked reasons are joined with ".::." in checkbox order. Example: boxes
                        // one and three checked gives "Inadequate Explanation.::.Other".
                        String sendError = "";
                        if (error1.isChecked()) {
                            sendError = "Inadequate Explanation";
                        }
                        if (error2.isChecked()) {
                            if (sendError.equals("")) {
                                sendError = "Formatting Issue";
                            } else {
                                sendError = sendError + ".::." + "Formatting Issue";
                            }
                        }
                        if (error3.isChecked()) {
                            if (sendError.equals("")) {
                                sendError = "Other";
                            } else {
                                sendError = sendError + ".::." + "Other";
                            }
                        }
                        if (!editText.getText().toString().equals("") && sendError.equals("")) {
                            sendError = editText.getText().toString();
                        }
                        // Submitting needs at least one checked box and non-empty text; otherwise
                        // an inline message is shown and the dialog stays open.
                        if (!error1.isChecked() && !error2.isChecked() && !error3.isChecked()) {
                            textError.setText("Please select one of the option");
                        } else if (editText.getText().toString().equals("")) {
                            textError.setText("Please tell us more about error");
                        } else {
                            textError.setText("");
                            dialog.dismiss();
                            // The typed text is sent separately as the reason alongside the joined
                            // reasons.
                            onSubmitError(sendError, solutionArrayList.get(position), editText.getText().toString());
                        }

                    }

                });
                // dim the activity behind the dialog
                WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
                layoutParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                layoutParams.dimAmount = 0.6f;
                dialog.getWindow().setAttributes(layoutParams);
                //to set the color of dialog box
                dialog.getWindow().setBackgroundDrawableResource(R.color.grey);
                dialog.show();
            }
        } catch (Exception e) {
        }
    }

    public void onSubmitError(String sendError, Solution currentSolution, String other) {
        try {
            IResult iResult = null;
            // Success shows a confirmation toast; errors are ignored without telling the user.
            iResult = new IResult() {

                @Override
                public void notifySuccess(JSONObject response) {
                    try {

                        new LoginHelper().showToastSimple("Your feedback has been submitted successfully", SolutionsDisplay.this);

                    } catch (Exception e) {

                    }

                }

                @Override
                public void notifyError(String errMessage, VolleyError error) {

                }
            };

            HelperVolley volley = new HelperVolley(iResult, this);
            HashMap<String, String> params = new HashMap<>();

            // The request is built and posted only with a known user; the version value is a fixed
            // string.
            if (user != null) {
                params.put("email", user.getEmail());
                params.put("appName", Constant.appName);
                params.put("platform", "android");
                params.put("version", "28");
                params.put("apiKey", apiKey);
                params.put("courseID", "" + user.getCourseId());
                // Question and paper ids come from the solution on screen, the course id from the
                // user.
                params.put("quesID", "" + currentSolution.getQuesId());
                params.put("error", sendError);
                params.put("reason", other);
                params.put("paperID", "" + currentSolution.getPaperId());
                // The POST is sent as form parameters through HelperVolley, which reports back
                // through the IResult above.
                volley.postDataVolleyJsonParams("POSTCALL", "https://api.example/mcq/saveError", params);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Returns true when both statuses are equal and both subject lists have the same size with
     * every pending subject present in the applied list; order is ignored. Example: "correct" with
     * [A, B] against "correct" with [B, A] is true, and because containment is checked only one
     * way, [A, A] against [A, B] is also true.
     */
    public boolean equateElements(String selectedTemp, String selected, ArrayList<String> selectedTempArray, ArrayList<String> selectedSubject) {
        if (selectedTemp.equals(selected)) {
            if (selectedTempArray.size() == selectedSubject.size()) {
                for (int i = 0; i < selectedTempArray.size(); i++) {
                    if (!selectedSubject.contains(selectedTempArray.get(i))) {
                        return false;
                    }
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
        return true;
    }


}
