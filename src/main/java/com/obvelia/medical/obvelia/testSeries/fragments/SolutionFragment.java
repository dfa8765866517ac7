/*
 * Shows a test paper's solutions as a vertical list, with a horizontal bar of chips for blocks of
 * ten questions and a bottom-sheet dialog that filters by answer status and by subject. Data loads
 * lazily: setUserVisibleHint calls checkData, which reads the cached solutions for the paper id
 * from the intent, and setData and commonSetData then build the chips, the status counts and the
 * list adapter. Filter state exists twice: the static committed fields (selected, selectedSubject,
 * selectedIndex) and the pending fields (selectedTemp, selectedTempArray, selectedTempIndex) that
 * the dialog edits. applyFilters commits the pending copy only when the query returns rows and
 * otherwise rolls it back. onResume reads the static viewSolutions flag to reapply the committed
 * filter after returning from another screen.
 */
package com.obvelia.medical.obvelia.testSeries.fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerAnalysis;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.Helper.VolleyOperations;
import com.obvelia.medical.obvelia.LoginHelper;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.model.Solution;
import com.obvelia.medical.obvelia.model.SolutionSubjects;
import com.obvelia.medical.obvelia.model.User;
import com.obvelia.medical.obvelia.prepare.adapter.BottomSheetFilterRecyclerOne;
import com.obvelia.medical.obvelia.prepare.adapter.BottomSheetRecyclerTwo;
import com.obvelia.medical.obvelia.prepare.adapter.CustomScrollerAdapter;
import com.obvelia.medical.obvelia.testSeries.adapter.SolutionAdapter;
import com.obvelia.medical.obvelia.testSeries.adapter.SolutionFilter;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class SolutionFragment extends Fragment {
    private View mView;
    /**
     * Set to 1 once loading has been triggered, so setUserVisibleHint calls checkData only the
     * first time the page becomes visible.
     */
    public int visible = 0;
    /**
     * When 1, the next checkData resets it to 0 and asks the current adapter to refresh its
     * solution display.
     */
    public int pass = 0;
    public int passPosition = 0;
    /**
     * Holds the nextScrollPos given to scrollTo; the chip bar is notified right after it changes.
     */
    public int positionScrolled = 0;
    Context context;
    @BindView(com.obvelia.medicine.R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.frame)
    public FrameLayout frameLayout;
    DataHandlerAnalysis dataHandlerAnalysis;
    SolutionAdapter adapter;
    User user;
    /**
     * Maps a block number (question index / 10) to the index of its chip in filter2ArrayList;
     * filled only in filtered mode and rebuilt on every commonSetData call.
     */
    HashMap<Integer, Integer> stringStringHashMap;
    String paperID;
    /**
     * Static flag consumed by onResume: 1 reapplies the committed filter, 2 reapplies it and
     * restores the scroll position; each is reset to 0 before use so it acts once.
     */
    public static int viewSolutions = 0;
    @BindView(com.obvelia.medicine.R.id.relShimmer)
    RelativeLayout relShimmer;
    @BindView(R.id.progressBar2)
    public ProgressBar progressBar;
    @BindView(R.id.recycler_view_filter)
    public RecyclerView recycler_view_filter;
    @BindView(R.id.filters)
    LinearLayout filters;
    @BindView(R.id.one)
    public RelativeLayout relativeLayout;
    @BindView(R.id.two)
    public RelativeLayout relativeLayoutTwo;
    ListView bottom;
    @BindView(R.id.filter_cone)
    TextView filter_cone;
    Typeface font;


    public TextView clear_all;
    ImageView icon_cross;
    public TextView applyFilter;


    String aes;
    SharedPreferences sharedPreferences;
    /**
     * Maps a block number to the first position in the filtered list whose question belongs to
     * that block; scrollTo uses it when the list is filtered.
     */
    HashMap<Integer, Integer> intPos;

    /**
     * Committed answer-status filter: "no" means all answers, otherwise "correct", "wrong",
     * "unattempted" or "guessed". It is static, so onCreateView resets it for each new view.
     */
    public static String selected = "no";
    /**
     * Committed subject filter, replaced by a clone of the pending list whenever a filter is
     * applied successfully.
     */
    public static ArrayList<String> selectedSubject = new ArrayList<>();
    /**
     * Pending subject selection edited while the dialog is open; filter1 and failed applies reset
     * it from selectedSubject.
     */
    public ArrayList<String> selectedTempArray = new ArrayList<>();
    public String selectedTemp = "no";
    /**
     * Radio index of the pending status, 0 to 4 in the same order as the status strings.
     */
    public int selectedTempIndex = -1;
    /**
     * Committed radio index; -1 means nothing has been chosen yet, and filter1 treats it like
     * index 0 by checking the first button.
     */
    public static int selectedIndex = -1;
    /**
     * Full unfiltered list saved in unfiltered mode; in filtered mode the block chips are still
     * sized from it, so every question block keeps its original number range.
     */
    public ArrayList<Solution> originalSolutions;
    /**
     * Chip labels in the form "first.::.last", 1-based and inclusive, one per block of ten
     * questions.
     */
    public ArrayList<String> filter2ArrayList;
    public SolutionFilter solutionFilter;
    /**
     * Set to 1 only while scrollTo runs, and back to 0 when it finishes.
     */
    public int scrollPosition;
    BottomSheetFilterRecyclerOne bottomSheetFilterRecyclerOne;
    BottomSheetRecyclerTwo bottomSheetRecyclerTwo;
    Dialog dialog;
    RadioGroup top;
    RadioButton topOne, topTwo, topThree, topFour, topFive;
    ArrayList<SolutionSubjects> solutionSubjectses;
    boolean background = false;
    ProgressDialog pd = null;
    /**
     * 0 while the list shows all solutions and 1 while it shows a filtered subset; it selects how
     * scrollTo turns a chip position into a list position.
     */
    int setfilter = 0;
    CustomScrollerAdapter customScrollerAdapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.analysis_solution, container, false);

        ButterKnife.bind(this, mView);
        // The committed filter is static and outlives earlier views, so it is cleared here before
        // the new paper is shown.
        selected = "no";
        selectedSubject.clear();
        selectedIndex = -1;
        // The paper id from the hosting activity's intent keys every query and insert in this
        // fragment.
        paperID = getActivity().getIntent().getExtras().getString("paperId");
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "OpenSans-Regular.ttf");
        Typeface typefaceBold = Typeface.createFromAsset(getContext().getAssets(), "OpenSans-SemiBold.ttf");
        font = Typeface.createFromAsset(getContext().getAssets(), "fontawesome-webfont.ttf");
        filter_cone.setTypeface(font);
        filter2ArrayList = new ArrayList<>();

        dataHandlerAnalysis = new DataHandlerAnalysis();

        sharedPreferences = getContext().getSharedPreferences("medicine", Context.MODE_PRIVATE);
        aes = sharedPreferences.getString("AESKey", "");
        user = new DataHandlerUser().getUser(getContext());
        // This instance is the recycler's layout manager. It is also handed to SolutionAdapter,
        // and scrollTo casts the layout manager back to this type, so it must stay installed on
        // recyclerView.
        customScrollerAdapter = new CustomScrollerAdapter(getContext(), 1, false);
        recyclerView.setLayoutManager(customScrollerAdapter);
        // The filter dialog is built once per view and reused; its views are found through the
        // dialog, not through mView.
        dialog = new Dialog(getContext());
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // The dialog's current window attributes are copied first, so the later width, height,
        // gravity and animation changes are applied on top of them.
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        dialog.setContentView(R.layout.bottom_sheet_content);
        top = (RadioGroup) dialog.findViewById(R.id.bottom_sheet_recycler_view);
        topOne = (RadioButton) dialog.findViewById(R.id.one);
        topTwo = (RadioButton) dialog.findViewById(R.id.two);
        topThree = (RadioButton) dialog.findViewById(R.id.three);
        topFour = (RadioButton) dialog.findViewById(R.id.four);
        topFive = (RadioButton) dialog.findViewById(R.id.five);
        bottom = (ListView) dialog.findViewById(R.id.bottom_sheet_recycler_view1);
        TextView answers = (TextView) dialog.findViewById(R.id.answers);
        TextView subjects = (TextView) dialog.findViewById(R.id.subjects);
        TextView text_subjects = (TextView) dialog.findViewById(R.id.text_subjects);
        clear_all = (TextView) dialog.findViewById(R.id.clear_all);
        clear_all.setTextColor(getResources().getColor(R.color.gray));
        icon_cross = (ImageView) dialog.findViewById(R.id.icon_cross);
        applyFilter = (TextView) dialog.findViewById(R.id.bottom_sheet_apply_filter);
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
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
        // The Answers tab shows the status radio group, hides the subject list and moves the
        // highlight and bold font to itself.
        answers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottom.setVisibility(View.GONE);
                top.setVisibility(View.VISIBLE);
                text_subjects.setText("ANSWERS");
                answers.setBackgroundResource(R.color.backgroundjan);
                subjects.setBackgroundResource(R.color.lightWhite);
                subjects.setTypeface(typeface);
                answers.setTypeface(typefaceBold);
            }
        });
        // The Subjects tab is the inverse: it shows the subject list, hides the status radios and
        // takes the highlight and bold font.
        subjects.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                top.setVisibility(View.GONE);
                bottom.setVisibility(View.VISIBLE);
                text_subjects.setText("SUBJECTS");
                answers.setBackgroundResource(R.color.lightWhite);
                subjects.setBackgroundResource(R.color.backgroundjan);
                subjects.setTypeface(typefaceBold);
                answers.setTypeface(typeface);
            }
        });
        // Clears only the pending selection. If nothing is pending it returns at once, and
        // afterwards the Apply button is shown only when the committed filter is non-empty,
        // because an emptied pending state then differs from it. For example, committed "wrong"
        // followed by Clear leaves pending "no", so Apply slides up.
        clear_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedTemp.equals("no") && selectedTempArray.size() == 0)
                    return;

                selectedTemp = "no";
                selectedTempArray.clear();
                // If the first button was not already checked, this fires the group's change
                // listener, which also sets selectedTemp to "no" and greys clear_all.
                topOne.setChecked(true);

                // Redraws the subject rows after the pending subject list has been emptied.
                if (bottomSheetRecyclerTwo != null)
                    bottomSheetRecyclerTwo.notifyDataSetChanged();

                if (selected.equals("no") && selectedSubject.size() == 0) {
                    if (applyFilter.getVisibility() == View.VISIBLE) {
                        Animation slideDown = AnimationUtils.loadAnimation(getContext(),
                                R.anim.slide_down);
                        applyFilter.startAnimation(slideDown);
                        applyFilter.setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (applyFilter.getVisibility() == View.INVISIBLE) {
                        Animation slideUp = AnimationUtils.loadAnimation(getContext(),
                                R.anim.slide_up_fast);
                        applyFilter.setVisibility(View.VISIBLE);
                        applyFilter.startAnimation(slideUp);
                    }
                }

            }
        });
        topOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Uses the checked button's position among the group's children, not its id, so the layout
        // order must match the status strings. For example, the third child gives index 2, which
        // means "wrong".
        top.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                selectedTempIndex = group.indexOfChild(group.findViewById(group.getCheckedRadioButtonId()));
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
                        break;
                }

                // Apply is visible only while the pending selection differs from the committed
                // one; when they match it slides down.
                if (equateElements(selectedTemp, selected, selectedTempArray, selectedSubject)) {
                    if (applyFilter.getVisibility() == View.VISIBLE) {
                        Animation slideDown = AnimationUtils.loadAnimation(getContext(),
                                R.anim.slide_down);
                        applyFilter.startAnimation(slideDown);
                        applyFilter.setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (applyFilter.getVisibility() == View.INVISIBLE) {
                        Animation slideUp = AnimationUtils.loadAnimation(getContext(),
                                R.anim.slide_up_fast);
                        applyFilter.setVisibility(View.VISIBLE);
                        applyFilter.startAnimation(slideUp);
                    }
                }

                // clear_all turns coral only when the pending state holds a status other than "no"
                // or any subject.
                if (selectedTemp.equals("no") && selectedTempArray.size() == 0) {
                    clear_all.setTextColor(getResources().getColor(R.color.gray));
                } else {
                    clear_all.setTextColor(getResources().getColor(R.color.lightCoral));
                }
            }
        });
        // Anchors the full-width dialog to the bottom of the screen with its own window animation.
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setAttributes(layoutParams);
        applyFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mode 1 queries with the pending dialog selection.
                applyFilters(1);
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Idle with the chip bar hidden slides it up; every other change slides a visible
                // bar down.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && filters.getVisibility() == View.INVISIBLE) {
                    Animation slideUp = AnimationUtils.loadAnimation(getContext(),
                            R.anim.slide_up_fast);
                    filters.setVisibility(View.VISIBLE);
                    filters.startAnimation(slideUp);
                } else {
                    if (filters.getVisibility() == View.VISIBLE) {
                        Animation slideDown = AnimationUtils.loadAnimation(getContext(),
                                R.anim.slide_down);
                        filters.startAnimation(slideDown);
                        filters.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
        return mView;
    }


    /**
     * Delegates to the host activity's back handling.
     */
    public void onbackPressed() {
        getActivity().onBackPressed();
    }

    /**
     * filterNumber 1 queries with the pending dialog state. Any other value first copies the
     * committed state into pending and then queries with the committed state; onResume uses this
     * to rebuild the list. A non-empty result commits pending and redraws the list in filtered
     * mode. An empty result rolls pending back, keeps the current list and shows a toast. The
     * dialog is closed in both cases.
     */
    public void applyFilters(int filterNumber) {
        try {
            ArrayList<Solution> listFinal = null;
            if (filterNumber == 1) {
                listFinal = dataHandlerAnalysis.getFilterd(paperID, selectedTemp, selectedTempArray);
            } else {
                selectedTemp = selected;
                // The list is cloned so that later edits to the pending list do not change the
                // committed one.
                selectedTempArray = (ArrayList<String>) selectedSubject.clone();
                selectedTempIndex = selectedIndex;
                listFinal = dataHandlerAnalysis.getFilterd(paperID, selected, selectedSubject);
            }
            if (listFinal != null && listFinal.size() > 0) {
                selected = selectedTemp;
                // The list is cloned again so that the committed and pending lists never share one
                // instance.
                selectedSubject = (ArrayList<String>) selectedTempArray.clone();
                selectedIndex = selectedTempIndex;
                // Mode 1 rebuilds the chips and the list from this filtered subset.
                commonSetData(listFinal, 1);
                if (bottomSheetFilterRecyclerOne != null && bottomSheetRecyclerTwo != null) {
                    bottomSheetRecyclerTwo.notifyDataSetChanged();
                    bottomSheetFilterRecyclerOne.notifyDataSetChanged();
                }
            } else {

                // The filter matched nothing, so pending returns to the last committed state.
                selectedTemp = selected;
                selectedTempArray = (ArrayList<String>) selectedSubject.clone();
                if (bottomSheetFilterRecyclerOne != null && bottomSheetRecyclerTwo != null) {
                    bottomSheetRecyclerTwo.notifyDataSetChanged();
                    bottomSheetFilterRecyclerOne.notifyDataSetChanged();
                }

                // Recomputes the radio index from the committed status string, using the same
                // order as the change listener; for example, "unattempted" becomes 3.
                switch (selected) {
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
                // The committed index is set to the same recomputed value, so both indexes agree
                // after the failure.
                selectedIndex = selectedTempIndex;
                new LoginHelper().showToast("There are no questions in this filter", getActivity(), "Error", 14);
            }
            if (dialog.isShowing())
                dialog.dismiss();
        } catch (Exception e) {

        }
    }

    /**
     * Toggles the filter dialog. When opening, it resets pending to the committed state by
     * checking the matching radio, setting selectedTemp and cloning the subjects, so edits from a
     * dialog that was dismissed without applying are discarded.
     */
    @OnClick(R.id.filter1)
    public void filter1() {
        try {

            if (dialog.isShowing())
                dialog.dismiss();
            else {
                switch (selectedIndex) {
                    case -1:
                        topOne.setChecked(true);
                        break;
                    case 0:
                        topOne.setChecked(true);
                        selectedTemp = "no";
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
                        break;
                }

                selectedTempArray = (ArrayList<String>) selectedSubject.clone();
                selectedTempIndex = selectedIndex;
                if (bottomSheetRecyclerTwo != null)
                    bottomSheetRecyclerTwo.notifyDataSetChanged();
                if (selectedTemp.equals("no") && selectedTempArray.size() == 0) {
                    clear_all.setTextColor(getResources().getColor(R.color.gray));
                } else {
                    clear_all.setTextColor(getResources().getColor(R.color.lightCoral));
                }

                // Apply starts hidden because pending was just copied from committed and cannot
                // differ yet.
                applyFilter.setVisibility(View.INVISIBLE);
                WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                // Dims the content behind the dialog while the sheet is open.
                lp.dimAmount = 0.6f;      // dim by 60%
                dialog.getWindow().setAttributes(lp);
                dialog.getWindow().setBackgroundDrawableResource(R.color.grey);
                dialog.show();
            }

        } catch (Exception e) {

        }

    }

    /**
     * Draws the full list in unfiltered mode and then labels each radio with its status count from
     * the map. For example, a "correct" list of 12 gives "Correct(12)". A missing key leaves that
     * label unchanged. The subject adapter is created only when subjects are given, and it
     * receives this fragment.
     */
    public void setData(ArrayList<Solution> solutions, HashMap<String, ArrayList<Solution>> stringArrayListHashMap, ArrayList<SolutionSubjects> solutionSubjectses) {
        try {
            commonSetData(solutions, 0);
            int totalAttemptedQ = solutions.size();
            icon_cross.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            if (stringArrayListHashMap != null) {
                if (stringArrayListHashMap.get("all") != null)
                    topOne.setText("All(" + stringArrayListHashMap.get("all").size() + ")");
                if (stringArrayListHashMap.get("correct") != null)
                    topTwo.setText("Correct(" + stringArrayListHashMap.get("correct").size() + ")");
                if (stringArrayListHashMap.get("wrong") != null)
                    topThree.setText("Incorrect(" + stringArrayListHashMap.get("wrong").size() + ")");
                if (stringArrayListHashMap.get("unattempted") != null)
                    topFour.setText("Unattempted(" + stringArrayListHashMap.get("unattempted").size() + ")");
                if (stringArrayListHashMap.get("guessed") != null)
                    topFive.setText("Guessed(" + stringArrayListHashMap.get("guessed").size() + ")");

            }
            if (solutionSubjectses != null) {
                bottomSheetRecyclerTwo = new BottomSheetRecyclerTwo(getContext(), solutionSubjectses, this, null);
                bottom.setAdapter(bottomSheetRecyclerTwo);
            }
        } catch (Exception e) {

        }


    }

    /**
     * In unfiltered mode pos is the list position itself. In filtered mode pos / 10 is a block
     * number that intPos translates. For example, pos 25 gives block 2 and scrolls to the first
     * filtered row mapped to that block. The chip bar is redrawn first, after positionScrolled is
     * updated.
     */
    public void scrollTo(int pos, int nextScrollPos) {
        try {
            scrollPosition = 1;
            positionScrolled = nextScrollPos;

            if (solutionFilter != null)
                solutionFilter.notifyDataSetChanged();
            if (setfilter == 0) {
                CustomScrollerAdapter manager = ((CustomScrollerAdapter) recyclerView.getLayoutManager());
                manager.scrollToPositionWithOffset(pos, 0);

            } else {
                if (stringStringHashMap != null && stringStringHashMap.size() > 0 && intPos != null && intPos.size() > 0) {
                    // Only runs when both maps are non-empty, so a filtered list with no mapped
                    // blocks leaves the scroll position unchanged.
                    int filternumber = pos / 10;
                    CustomScrollerAdapter manager = ((CustomScrollerAdapter) recyclerView.getLayoutManager());
                    manager.scrollToPositionWithOffset(intPos.get(filternumber), 0);
                }
            }
            scrollPosition = 0;
        } catch (Exception e) {

        }

    }

    /**
     * setfilter 0 treats solutions as the full list; 1 treats it as a filtered subset of
     * originalSolutions. Both maps are recreated empty on every call, so any block data from a
     * previous list is dropped.
     */
    public void commonSetData(ArrayList<Solution> solutions, int setfilter) {
        try {

            this.setfilter = setfilter;
            int filterIndex = 0;
            stringStringHashMap = new HashMap<>();
            intPos = new HashMap<>();
            if (solutions != null) {

                if (setfilter == 0) {
                    originalSolutions = solutions;
                    int totalAttemptedQ = originalSolutions.size();
                    filter2ArrayList.clear();
                    // one filter chip per block of ten questions
                    for (int k = 0; k < originalSolutions.size(); k = k + 10) {
                        int firstVal = k + 1;
                        int lastVal = k + 10;
                        if (lastVal > originalSolutions.size())
                            lastVal = originalSolutions.size();
                        filter2ArrayList.add(firstVal + ".::." + lastVal);

                        if (!(k + 10 <= originalSolutions.size() - 1))
                            break;
                    }


                } else {
                    // In filtered mode, the chips are still numbered from the full list but are
                    // kept only for blocks listed in Constant.quesList.
                    if (originalSolutions != null && originalSolutions.size() > 0) {
                        if (Constant.quesList != null && Constant.quesList.length() > 0) {
                            int totalAttemptedQ = originalSolutions.size();
                            filter2ArrayList.clear();

                            for (int k = 0; k < originalSolutions.size(); k = k + 10) {
                                int firstVal = k + 1;
                                int lastVal = k + 10;
                                if (lastVal > originalSolutions.size())
                                    lastVal = originalSolutions.size();
                                int filtertoShow = k / 10;
                                // The block number must appear wrapped in ".::." delimiters. For
                                // example, with 30 questions and a list holding ".::.0.::." and
                                // ".::.2.::.", this keeps "1.::.10" and "21.::.30" and maps {0→0,
                                // 2→1}.
                                if (Constant.quesList.contains(".::." + filtertoShow + ".::.")) {
                                    filter2ArrayList.add(firstVal + ".::." + lastVal);
                                    stringStringHashMap.put(filtertoShow, filterIndex);
                                    filterIndex++;

                                }

                                if (!(k + 10 <= originalSolutions.size() - 1))
                                    break;
                            }
                        }


                    }
                }


                if (setfilter == 1) {
                    if (filter2ArrayList != null && filter2ArrayList.size() > 0) {
                        String[] firstVal = filter2ArrayList.get(0).split(".::.");
                    }
                    // map each block of ten to the first matching position in the filtered list
                    for (int k = 0; k < solutions.size(); k++) {
                        // The first row found for a block wins, so later rows from the same block
                        // never overwrite its entry.
                        if (!intPos.containsKey(solutions.get(k).getOrderShow() / 10)) {
                            int filternumber = solutions.get(k).getOrderShow() / 10;
                            if ((solutions.get(k).getOrderShow() % 10 == 0) && filternumber != 0) {
                                if (!intPos.containsKey(filternumber - 1))
                                    filternumber = filternumber - 1;
                            }
                            intPos.put(filternumber, k);

                        }
                    }
                }


                // When there are no labels, the previous chip adapter stays in place.
                if (filter2ArrayList != null && filter2ArrayList.size() > 0) {
                    solutionFilter = new SolutionFilter(getContext(), filter2ArrayList, this);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
                    recycler_view_filter.setLayoutManager(linearLayoutManager);
                    recycler_view_filter.setAdapter(solutionFilter);
                }


                // A new adapter is created on every call; it receives the chip labels, the mode,
                // the block-to-chip map and the shared layout manager.
                adapter = new SolutionAdapter(getContext(), solutions, getFragmentManager(), this, user, dataHandlerAnalysis, null, filter2ArrayList, setfilter, stringStringHashMap, customScrollerAdapter);
                recyclerView.setAdapter(adapter);
                // Data is ready, so the shimmer placeholder is hidden and the chip bar is shown.
                relShimmer.setVisibility(View.GONE);
                filters.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {

        }

    }


    /**
     * Reads the cached status-keyed solution map ("all", "correct" and so on) for the paper. If
     * the map has entries, it fills the list and the dialog; if not, it only shows the shimmer
     * placeholder.
     */
    public void checkData() {
        HashMap<String, ArrayList<Solution>> stringArrayListHashMap = dataHandlerAnalysis.getSolutions(paperID);
        if (stringArrayListHashMap != null && stringArrayListHashMap.size() != 0) {
            progressBar.setVisibility(View.GONE);
            visible = 1;
            ArrayList<SolutionSubjects> solutionSubjectses = dataHandlerAnalysis.getSolutionSubjects(paperID);
            // The "all" entry becomes the unfiltered list, and the whole map supplies the radio
            // counts.
            setData(stringArrayListHashMap.get("all"), stringArrayListHashMap, solutionSubjectses);
        } else {

            relShimmer.setVisibility(View.VISIBLE);
        }

        if (pass == 1) {
            pass = 0;

            if (adapter != null)
                adapter.setSolutionDisplay();
        }
    }

    @Override
    public void onResume() {
        // Only one branch runs per resume, and the flag is cleared before work starts, so a
        // repeated resume does nothing.
        if (viewSolutions == 1) {
            viewSolutions = 0;
            applyFilters(0);
        } else if (viewSolutions == 2) {
            viewSolutions = 0;
            if (adapter != null && adapter.linearLayoutManager != null) {
                // The position is read before applyFilters replaces the adapter, because the
                // replacement resets the scroll. It is restored only when greater than 0.
                int firstCompletelyVisibleItemPosition = adapter.linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                applyFilters(0);

                if (recyclerView != null && firstCompletelyVisibleItemPosition > 0) {
                    recyclerView.scrollToPosition(firstCompletelyVisibleItemPosition);
                }

            }
        }


        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The page may become visible before the fragment is attached; in that case the context is
        // null and loading waits for a later call.
        if (isVisibleToUser) {
            if (context == null)
                context = getContext();
            if (context != null && visible == 0) {

                visible = 1;
                checkData();
            }
        }
    }


    /**
     * Toggles the dialog like filter1 but keeps the pending selection as it is instead of
     * resetting it from the committed filter.
     */
    public void showFilters() {

        if (dialog.isShowing())
            dialog.dismiss();
        else {
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            lp.dimAmount = 0.6f;      // dim by 60%
            dialog.getWindow().setAttributes(lp);
            dialog.getWindow().setBackgroundDrawableResource(R.color.grey);
            dialog.show();
        }
    }

    /**
     * Converts the response's "solutions" and "subjects" arrays and stores them for the current
     * paper. Both arrays are read before anything is stored, so a missing key throws before either
     * insert. The visible list is not refreshed here.
     */
    public void insertResponseBackground(JSONObject response) {
        try {
            background = false;
            VolleyOperations volleyOperations = new VolleyOperations();
            JSONArray resSolutions = response.getJSONArray("solutions");
            JSONArray resSubjectsolutionSubjectses = response.getJSONArray("subjects");

            String paperId = paperID;
            String solutions = volleyOperations.getSolution(resSolutions, paperId);

            ArrayList<SolutionSubjects> solutionSubjectses = volleyOperations.getSolutionSubjects(resSubjectsolutionSubjectses, paperId);
            dataHandlerAnalysis.insertSolution(solutions, paperId);
            dataHandlerAnalysis.insertSubject(solutionSubjectses, paperId);


        } catch (Exception e) {

        }
    }


    /**
     * True only when the status strings match, the subject lists have the same size and every
     * pending subject is found in the committed list. Order does not matter:
     * ["Anatomy","Physiology"] and the reverse list compare equal.
     */
    public boolean equateElements(String temp, String original, ArrayList<String> tempSubjects, ArrayList<String> selectedSubjects) {
        if (temp.equals(original)) {
            if (tempSubjects.size() == selectedSubjects.size()) {
                for (int i = 0; i < tempSubjects.size(); i++) {
                    if (selectedSubjects.contains(tempSubjects.get(i))) {
                        continue;
                    } else {
                        return false;
                    }
                }
                return true;
            } else
                return false;
        } else {
            return false;
        }
    }
}
