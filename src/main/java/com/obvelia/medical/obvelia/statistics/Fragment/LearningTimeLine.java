/*
 * Shows the user's learning timeline for one month and one module type, read from a local stats
 * table and drawn as a vertical list. onCreate builds a bottom type-picker dialog, loads the user,
 * sets the month and year to today and calls firstFunction. firstFunction reads the local table
 * and, on its first call only, hands off to StatisticsHelper. The month picker offers every month
 * from the stored previousYear/previousMonth up to the current month, and the type picker reuses
 * the dialog built in onCreate. A search bar swaps in for the toolbar and replaces the list with
 * text-matched results until cancelText restores the filtered list.
 */
package com.obvelia.medical.obvelia.statistics.Fragment;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.obvelia.medical.obvelia.ApplicationController;
import com.obvelia.medical.obvelia.CommonActivity;
import com.obvelia.medical.obvelia.Constant.Month;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandlerStats;
import com.obvelia.medical.obvelia.Helper.GuideView;
import com.obvelia.medical.obvelia.model.TimelineStats;
import com.obvelia.medical.obvelia.model.User;
import com.obvelia.medical.obvelia.model.YearMonth;
import com.obvelia.medical.obvelia.statistics.StatisticsHelper;
import com.obvelia.medical.obvelia.statistics.adapter.LearningTimeLineRecyclerOne;
import com.obvelia.medical.obvelia.statistics.adapter.MonthAdapter;
import com.obvelia.medical.obvelia.statistics.adapter.MonthYearAdapter;
import com.obvelia.medical.obvelia.util.TextViewSemiBold;
import com.obvelia.medicine.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class LearningTimeLine extends CommonActivity {
    public User user;
    @BindView(R.id.current_text)
    TextView current_text;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(com.obvelia.medical.obvelia.R.id.filter1)
    LinearLayout filter1;
    @BindView(com.obvelia.medical.obvelia.R.id.filter2)
    LinearLayout filter2;
    @BindView(com.obvelia.medical.obvelia.R.id.filter1_text)
    public TextView filter1_text;
    @BindView(com.obvelia.medical.obvelia.R.id.filter2_text)
    public TextView filter2_text;
    @BindView(com.obvelia.medical.obvelia.R.id.result_not_found)
    public LinearLayout result_not_found;
    @BindView(com.obvelia.medical.obvelia.R.id.search_click)
    public LinearLayout searchClick;
    @BindView(R.id.headertextid2)
    TextViewSemiBold header;
    @BindView(com.obvelia.medical.obvelia.R.id.text_no_data)
    TextView text_no_data;
    @BindView(R.id.infoMcqToolTip)
    LinearLayout infoMcqToolTip;
    @BindView(com.obvelia.medical.obvelia.R.id.toolbar_search_editText)
    EditText editTextSearch;
    @BindView(com.obvelia.medical.obvelia.R.id.tool_bar_search)
    View searchToolbar;
    @BindView(com.obvelia.medical.obvelia.R.id.toolbar)
    RelativeLayout relativeLayout_toolbar;
    @BindView(com.obvelia.medical.obvelia.R.id.text_no_data1)
    TextView no_data1;
    Typeface font1;
    @Nullable
    public DatabaseHandlerStats databaseHandlerStats;
    /**
     * apiKey is the decrypted key passed to StatisticsHelper in firstFunction.
     */
    String apiKey, aes;
    /**
     * Selected month (1 to 12) and year of the timeline. Both start at 0 and are set from the
     * calendar in onCreate.
     */
    public int month;
    public int year;
    public int subjectId;
    /**
     * Selected module type filter passed to getTimeLineStats; it is "All" until another type is
     * chosen.
     */
    public String type;
    SharedPreferences sharedPreferences;
    /**
     * Bottom sheet built once in onCreate with the solution_filter layout; filter2 fills and shows
     * it again on each tap.
     */
    public Dialog dialog;
    /**
     * previousYear/previousMonth come from shared preferences and are the earliest month the
     * picker offers, with 0 meaning nothing is stored. currentYear/currentMonth hold the month at
     * onCreate and are the last month offered.
     */
    public int previousYear, previousMonth, currentYear, currentMonth;
    private GuideView mGuideView;
    private GuideView.Builder builder;
    StatisticsHelper statisticsHelper;
    /**
     * Last result read from the local table for month, year and type, kept so cancelText can
     * redraw it after a search.
     */
    LinkedHashMap<String, ArrayList<TimelineStats>> timelineStatsHashmap;
    /**
     * False until firstFunction has called StatisticsHelper. After that, an empty local result
     * also shows the not-found view.
     */
    public boolean isBackground = false;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.obvelia.medical.obvelia.R.layout.learning_timeline);
        ButterKnife.bind(this);
        // Full-width dialog anchored to the bottom with a slide animation. Its attributes are
        // copied from the window defaults and then overridden.
        dialog = new Dialog(this, com.obvelia.medical.obvelia.R.style.ThemeDialogCustom);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        dialog.setContentView(com.obvelia.medical.obvelia.R.layout.solution_filter);
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.windowAnimations = com.obvelia.medical.obvelia.R.style.DialogAnimation;
        dialog.getWindow().setAttributes(layoutParams);
        sharedPreferences = getSharedPreferences("medicine", MODE_PRIVATE);
        aes = sharedPreferences.getString("AESKey", "");
        apiKey = ApplicationController.getInstance().getUserPropertiesObvelia().getDecryptApiKey();
        statisticsHelper=new StatisticsHelper();
        // Zero when nothing has been stored; selectMonth reads them again in that case.
        previousMonth=sharedPreferences.getInt("previousMonth",0);
        previousYear=sharedPreferences.getInt("previousYear",0);
        databaseHandlerStats=new DatabaseHandlerStats();
        DataHandlerUser dataHandlerUser = new DataHandlerUser();
        user=dataHandlerUser.getUser(this);
        sharedPreferences = getSharedPreferences("medicine", MODE_PRIVATE);
        apiKey = ApplicationController.getInstance().getUserPropertiesObvelia().getDecryptApiKey();
        subjectId = 0;
        // Font loading failures are swallowed, so the screen still opens with default typefaces.
        try {
            font1 = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
            Typeface font2 = Typeface.createFromAsset(getAssets(), "OpenSans-SemiBold.ttf");
            filter1_text.setTypeface(font1);
            filter2_text.setTypeface(font1);
            current_text.setTypeface(font1);
            text_no_data.setTypeface(font1);
            no_data1.setTypeface(font1);
        } catch (Exception e) {
        }
        type="All";
        // month is still 0 on a fresh create, so the timeline starts at today's month.
        // Calendar.MONTH is zero-based: in March it returns 2, which becomes 3 to match the
        // 1-based keys used with Month.hashMap.
        if (month == 0) {
            Calendar calendar = Calendar.getInstance();
            month = calendar.get(Calendar.MONTH);
            year = calendar.get(Calendar.YEAR);
            month += 1;
            currentMonth=month;
            currentYear=year;
            Month month1 = new Month();
            filter1_text.setText(month1.hashMap.get(month) + " " + year);
            filter2_text.setText("All");
        }
        firstFunction();
    }

    @OnClick(R.id.infoMcqToolTip)
    public void infoMcqToolTip() {
        builder=new GuideView.Builder(this).setContentText("1.All the modules which you have visited during a particular day will appear here.\n\n2.You can filter out the information you want to see based on Month and Module type").setDismissType(GuideView.DismissType.outside).setGravity(GuideView.Gravity.auto).setTargetView(infoMcqToolTip);
        mGuideView=builder.build();
        mGuideView.show();
    }
    @OnClick(R.id.toolbar_back)
    public void toolbarBack() {
        onBackPressed();
    }

    /**
     * Reads the local timeline for the selected month, year and type and either draws it or hides
     * the list. The not-found view appears only once isBackground is true, so the first empty
     * read, made before StatisticsHelper is called, leaves it hidden.
     */
    public void firstFunction(){
        if (databaseHandlerStats != null && user != null && databaseHandlerStats!=null) {
            timelineStatsHashmap = databaseHandlerStats.getTimeLineStats(month,year,type);

            if (timelineStatsHashmap != null && timelineStatsHashmap.size() > 0) {
                setData(timelineStatsHashmap);
            } else {
                recyclerView.setVisibility(View.GONE);
                if(isBackground){
                    result_not_found.setVisibility(View.VISIBLE);
                }

            }
           // the server request is made only on the first call
           if(!isBackground) {
               // Set before the call, so any later call of firstFunction only rereads the local
               // table.
               isBackground=true;
               if (statisticsHelper != null) {
                   statisticsHelper.volleyInitialStatsTimeLine(this, databaseHandlerStats, apiKey, user, this, month, year, sharedPreferences);
               }
           }
        }
    }
    /**
     * Builds a new adapter on each call instead of updating the old one, so the map passed in
     * replaces the whole list. It also clears a not-found state left by an earlier empty result.
     */
    public void setData(LinkedHashMap<String, ArrayList<TimelineStats>> baseData){
        result_not_found.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        LearningTimeLineRecyclerOne adapter = new LearningTimeLineRecyclerOne(this,user, baseData);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }
    @OnClick(com.obvelia.medical.obvelia.R.id.filter1)
    public void selectMonth() {
        // Reread the stored bounds when onCreate found none.
        if(previousYear==0){
            if(sharedPreferences!=null){
                previousYear=sharedPreferences.getInt("previousYear",0);
                previousMonth=sharedPreferences.getInt("previousMonth",0);
            }
        }
        if(previousYear!=0 && previousMonth!=0) {

            ArrayList<YearMonth> yearMonthArrayList = new ArrayList<>();
            Month month1 = new Month();
            for (int i = previousYear; i <= currentYear; i++) {
                YearMonth yearMonth = new YearMonth();
                yearMonth.setYear(i);
                if (i == currentYear) {
                    HashMap hashMap = new HashMap();
                    // When both bounds share a year, the range starts at previousMonth (e.g. 4 to
                    // 7). Otherwise the current year starts in January.
                    int firstMonth= previousYear == currentYear ? previousMonth : 1;
                    for (int k = firstMonth; k<=currentMonth; k++) {
                        hashMap.put(k, month1.hashMap.get(k));
                    }
                    yearMonth.setMonths(hashMap);

                } else {
                    HashMap hashMap = new HashMap();
                    if(i==previousYear){
                        for (int k = previousMonth; k<=12; k++) {
                            hashMap.put(k, month1.hashMap.get(k));
                        }
                    }else{
                        for (int k = 1; k<=12; k++) {
                            hashMap.put(k, month1.hashMap.get(k));
                        }
                    }
                    yearMonth.setMonths(hashMap);

                }
                yearMonthArrayList.add(yearMonth);
            }
            // This local dialog shadows the dialog field, so the type picker's dialog is left
            // unchanged. It is handed to MonthYearAdapter together with the selected month and
            // year.
            Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(dialog.getWindow().getAttributes());

            dialog.setContentView(com.obvelia.medical.obvelia.R.layout.month_year_layout);
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.windowAnimations = com.obvelia.medical.obvelia.R.style.DialogAnimation;
            dialog.getWindow().setAttributes(layoutParams);
            RecyclerView recyclerView = dialog.findViewById(R.id.recycler_view);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);


            MonthYearAdapter monthAdapter = new MonthYearAdapter(this, yearMonthArrayList, recyclerView, month, year, dialog,this);
            recyclerView.setLayoutManager(linearLayoutManager);

            recyclerView.setAdapter(monthAdapter);

            // Dims the activity behind the picker with a dim amount of 0.6 and gives the window a
            // grey background.
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            lp.dimAmount = 0.6f;

            dialog.getWindow().setAttributes(lp);
            dialog.getWindow().setBackgroundDrawableResource(com.obvelia.medical.obvelia.R.color.grey);
            dialog.show();
        }
    }
    @OnClick(com.obvelia.medical.obvelia.R.id.filter2)
    public void filter2() {
        if(databaseHandlerStats!=null){
            ArrayList<String> types = databaseHandlerStats.getDisctinctType(month,year);
            if (types != null && types.size()>0 ) {

                MonthAdapter monthAdapter = new MonthAdapter(types, this, dialog,this,1);
                ListView listView = dialog.findViewById(com.obvelia.medical.obvelia.R.id.recycler_view1);
                // The layout holds two lists: the one under R.id.recycler_view is hidden and
                // recycler_view1 shows the types.
                ListView listView2=dialog.findViewById(R.id.recycler_view);
                listView2.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                listView.setAdapter(monthAdapter);
                listView.setDivider(null);
                TextView text = dialog.findViewById(com.obvelia.medical.obvelia.R.id.index);
                text.setText("Select Type");
                WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                lp.dimAmount = 0.6f;
                dialog.getWindow().setAttributes(lp);
                dialog.show();
            }
        }
    }
    @OnClick(com.obvelia.medical.obvelia.R.id.search_click)
    public void searchClick(){
        relativeLayout_toolbar.setVisibility(View.GONE);
        searchToolbar.setVisibility(View.VISIBLE);
        editTextSearch.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(editTextSearch, InputMethodManager.SHOW_IMPLICIT);
    }
    @OnClick(com.obvelia.medical.obvelia.R.id.toolbar_search_back)
    public void searchBack() {
        searchToolbar.setVisibility(View.GONE);
        relativeLayout_toolbar.setVisibility(View.VISIBLE);
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editTextSearch.getWindowToken(), 0);
    }
    @OnClick(com.obvelia.medical.obvelia.R.id.toolbar_search_cancel)
    public void cancelText() {
        editTextSearch.setText("");
        Month month1 = new Month();
        filter1_text.setText(month1.hashMap.get(month) + " " + year);
        filter2_text.setText(type);
        if (timelineStatsHashmap != null && timelineStatsHashmap.size() > 0) {
            setData(timelineStatsHashmap);
        } else {
            recyclerView.setVisibility(View.GONE);
            result_not_found.setVisibility(View.VISIBLE);
        }
    }
    @OnTextChanged(com.obvelia.medical.obvelia.R.id.toolbar_search_editText)
    public void textChanged() {
        String text = editTextSearch.getText().toString();
        if (text.length() > 0) {
            LinkedHashMap<String, ArrayList<TimelineStats>> baseDataNew = databaseHandlerStats.getFilteredStats( text);
            if (baseDataNew != null && baseDataNew.size()!=0) {
                filter2_text.setText("");
                filter1_text.setText("");
                setData(baseDataNew);
            } else {
                recyclerView.setVisibility(View.GONE);
                result_not_found.setVisibility(View.VISIBLE);
            }
        }
    }

}
