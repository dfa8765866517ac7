/*
 * Shows one section's bookmarked questions as a single scrolling list grouped by key, with a
 * filter row, a search bar and a bottom index dialog for jumping between groups. onCreateView
 * binds views, styles text, loads the user and api key and calls firstFunction, which fills the
 * filter row, reads the grouped bookmarks for sectionID and the current filter, keeps them in
 * bookMarkOri, and calls bookMarkHelper while isBackground is true. Filter, search and cancel
 * rebuild the list by the same flattening: groups are concatenated in map order, and each group's
 * key is recorded at the position where it starts. The map last shown is kept in hashMap so the
 * index dialog lists exactly those groups. The static fields updateFragment and outsidePosition
 * are shared by all instances: a value of 1 in updateFragment causes a reload on resume, and a
 * nonzero outsidePosition is scrolled to after that reload.
 */
package com.obvelia.medical.obvelia.bookMarkedQuestions.Fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obvelia.medical.obvelia.ApplicationController;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerBookMarked;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.bookMarkedQuestions.BookMarkHelper;
import com.obvelia.medical.obvelia.bookMarkedQuestions.adapters.BookMarkVideoQbankAdapter;
import com.obvelia.medical.obvelia.bookMarkedQuestions.adapters.FilterAdapter;
import com.obvelia.medical.obvelia.bookMarkedQuestions.adapters.ScrollAdapter;
import com.obvelia.medical.obvelia.model.BookMarkQuestions;
import com.obvelia.medical.obvelia.model.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class BookMarkSecondFragment extends Fragment {
    /**
     * font receives the fontawesome-webfont asset and font1 the regular OpenSans face; font1
     * styles the search box, labels and index title, and both are loaded in onCreateView.
     */
    Typeface font;
    Typeface font1;
    @BindView(com.obvelia.medicine.R.id.recycler_view)
    public RecyclerView recyclerView;
    /**
     * Section whose bookmarks are read; every query and the helper call use it, so it must be set
     * before the view is created.
     */
    public int sectionID;
    @BindView(R.id.two)
    LinearLayout two;
    @BindView(R.id.filter)
    ImageView index;
    @BindView(R.id.layout)
    LinearLayout sarchFilLay;
    @BindView(R.id.filters)
    RecyclerView filters;

    @BindView(R.id.search_layout)
    LinearLayout search;
    BookMarkHelper bookMarkHelper;
    @BindView(com.obvelia.medicine.R.id.toolbar_back)
    ImageView toolbar_back;
    DataHandlerUser dataHandlerUser;
    User user;
    @BindView(com.obvelia.medicine.R.id.headertextid2)
    TextView headerText;


    //CONTANTS_LESS_LEARNING
    int learning = 1;

    @BindView(R.id.tool_bar_search)
    View searchToolbar;

    @BindView(R.id.tool_bar)
    View toolbar;

    @BindView(R.id.toolbar_search_editText)
    EditText editTextSearch;

    //content and no result
    @BindView(com.obvelia.medicine.R.id.no_result_found_layout)
    LinearLayout no_result;
    @BindView(R.id.title_txt1)
    TextView headText;
    @BindView(R.id.title_txtt1)
    TextView text2;
    @BindView(R.id.title_txt2)
    TextView text3;

    /**
     * Filter name passed to every bookmark query; "All" is both the starting value and the value
     * cancelText restores.
     */
    public String filter = "All";
    FilterAdapter filterAdapter;
    /**
     * Only set to true in this class; while true, firstFunction calls the helper and skips the
     * empty-state message.
     */
    public boolean isBackground = true;
    /**
     * Static, so it is shared across instances; onCreateView resets it to 0, and firstFunction
     * scrolls to it when it is nonzero.
     */
    public static int outsidePosition;
    ArrayList<String> filterList;
    Dialog scrollDialog;
    SharedPreferences sharedPreferences;
    @BindView(R.id.edit)
    TextView edit;

    /**
     * bookMarkOri is the result of the last firstFunction load that had data, which cancelText
     * shows again; hashMap is the map now on screen, replaced by every load, filter and search,
     * and read by indexing.
     */
    LinkedHashMap<String, ArrayList<BookMarkQuestions>> bookMarkOri;
    LinkedHashMap<String, ArrayList<BookMarkQuestions>> hashMap;
    DataHandlerBookMarked dataHandlerBookMarked;
    /**
     * A value of 1 makes the next onResume clear it and reload; it is static, so any instance's
     * resume consumes it.
     */
    public static int updateFragment; String apiKey;
    /**
     * Read only in onCreateView, so it must be set before the view is created; empty means the
     * default "BOOKMARKS" title.
     */
    public String header = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bookmark_second_screen, container, false);
        unbinder = ButterKnife.bind(this, view);

       // An exception anywhere in this setup is caught and ignored, so the index dialog below is
       // still built.
       try{

        if (learning == 1) {
            sarchFilLay.setVisibility(View.VISIBLE);

        }
        if (header.equals("")) {
            headerText.setText("BOOKMARKS");
        } else {
            headerText.setText(header.toUpperCase());
        }

           dataHandlerBookMarked=new DataHandlerBookMarked();
           dataHandlerUser=new DataHandlerUser();
           user=dataHandlerUser.getUser(getContext());
           bookMarkHelper=new BookMarkHelper();
           sharedPreferences =getContext().getSharedPreferences("medicine", Context.MODE_PRIVATE);
           // The key is fetched once here and passed on by firstFunction to the helper.
           apiKey= ApplicationController.getInstance().getUserPropertiesObvelia().getDecryptApiKey();

        font1 = Typeface.createFromAsset(getContext().getAssets(), "OpenSans-Regular.ttf");
        font = Typeface.createFromAsset(getContext().getAssets(), "fontawesome-webfont.ttf");
        Typeface Font2 = Typeface.createFromAsset(getContext().getAssets(), "OpenSans-SemiBold.ttf");
        editTextSearch.setTypeface(font1);
        headText.setTypeface(font1);
        headerText.setTypeface(Font2);
        text2.setTypeface(font1);
        text3.setTypeface(font1);
        edit.setVisibility(View.GONE);
        // A new view starts at the top, and firstFunction is allowed to call the helper.
        outsidePosition=0;
        isBackground=true;
        firstFunction();



    }catch (Exception e){

    }
        //index dialog shown at the bottom of the screen
        scrollDialog = new Dialog(this.getActivity());
        WindowManager.LayoutParams lWindowParams = new WindowManager.LayoutParams();
        // Copying the current attributes first means only width, height, bottom gravity and
        // animation change below.
        lWindowParams.copyFrom(scrollDialog.getWindow().getAttributes());
        scrollDialog.setContentView(R.layout.solution_filter);
        TextView iconCross,indexTitle;
        iconCross=scrollDialog.findViewById(R.id.icon_cross);
        indexTitle=scrollDialog.findViewById(R.id.index);
        indexTitle.setText("Index");
        indexTitle.setTypeface(font1);
        iconCross.setVisibility(View.GONE);

        lWindowParams .width = WindowManager.LayoutParams.MATCH_PARENT;
        lWindowParams .height = WindowManager.LayoutParams.WRAP_CONTENT;
        lWindowParams .gravity = Gravity.BOTTOM;
        lWindowParams .windowAnimations = R.style.DialogAnimation;
        scrollDialog .getWindow().setAttributes(lWindowParams );
        toolbar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });



        return view;
    }

    @OnClick(R.id.toolbar_search_back)
    public void searchBack() {
        // Undoes search(): hides the search bar and any no-result message, shows the list and
        // toolbar again, and hides the keyboard.
        searchToolbar.setVisibility(View.GONE);
        no_result.setVisibility(View.GONE);
        two.setVisibility(View.VISIBLE);
        toolbar.setVisibility(View.VISIBLE);
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(editTextSearch.getWindowToken(), 0);


    }
    @OnClick(R.id.toolbar_search_cancel)
    public void cancelText() {
        // Clearing the text fires the text watcher, but textChanged does nothing on empty input;
        // the list is then reset to the unfiltered data from the last load, with the filter back
        // at "All".
        editTextSearch.setText("");
        filter="All";
        if(filterAdapter!=null) {
            filterAdapter.notifyDataSetChanged();
        }
        setData(bookMarkOri);

    }

    @OnClick(R.id.search_layout)
    public void search() {
        // Swaps the normal toolbar for the search bar and focuses the box so the keyboard opens on
        // it.
        toolbar.setVisibility(View.GONE);
        searchToolbar.setVisibility(View.VISIBLE);
        editTextSearch.requestFocus();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editTextSearch, InputMethodManager.SHOW_IMPLICIT);

    }

    /**
     * Called on every edit of the search box. Empty text leaves the current list as it is; any
     * other text queries the section with the current filter, so a search only covers the selected
     * filter.
     */
    public void textChanged() {
        String s = editTextSearch.getText().toString();
        if(s.length()>0) {

            LinkedHashMap<String, ArrayList<BookMarkQuestions>> hashMap=dataHandlerBookMarked.getBookMarksQuestionsSearch(sectionID,s,filter);
            // A null or empty result hides the list and shows the query in the no-result message;
            // otherwise setData shows the matches and hides that message.
            if (hashMap ==null||hashMap.size()==0) {

                two.setVisibility(View.GONE);
                headText.setText("Umm,. No results found for " + s);
                no_result.setVisibility(View.VISIBLE);

            } else {

                setData(hashMap);
            }
        }
    }



    @OnClick(R.id.filter)
    public void indexing() {
        // Each entry becomes "key.::.count.::.start", where start is the sum of the counts of
        // earlier groups. For groups A with 3, B with 2 and C with 4 items: "A.::.3.::.0",
        // "B.::.2.::.3", "C.::.4.::.5". Nothing happens when no data is shown.
        if(hashMap!=null&&hashMap.size()>0) {
            int visit = 0;
            ArrayList<String> stringArrayList = new ArrayList<>();
            for (Map.Entry<String, ArrayList<BookMarkQuestions>> entry :
                    hashMap.entrySet()) {
               stringArrayList.add(entry.getKey() + ".::." + entry.getValue().size() + ".::." + visit);
               visit = visit + entry.getValue().size();
            }
            // ScrollAdapter gets the dialog and this fragment along with the entries.
            ScrollAdapter scrollAdapter = new ScrollAdapter(stringArrayList, scrollDialog, BookMarkSecondFragment.this, getContext());
            ListView list = (ListView) scrollDialog.findViewById(com.obvelia.medicine.R.id.recycler_view);
            list.setAdapter(scrollAdapter);
            WindowManager.LayoutParams lp = scrollDialog.getWindow().getAttributes();
            // Dims the screen behind the dialog to 60 percent before showing it.
            lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            lp.dimAmount = 0.60f;
            scrollDialog.getWindow().setAttributes(lp);
            scrollDialog.getWindow().setBackgroundDrawableResource(R.color.grey);
            scrollDialog.show();
        }
    }


    //set data
    public void setData(LinkedHashMap<String, ArrayList<BookMarkQuestions>> hashMap) {
        // Storing the map first keeps the index dialog in step with what is shown. A null or empty
        // map still hides the no-result message but leaves the old list adapter in place.
        this.hashMap=hashMap;
        no_result.setVisibility(View.GONE);
        two.setVisibility(View.VISIBLE);
        if (hashMap != null && hashMap.size() > 0) {
            // hashMap1 maps a flat start position to its group key. For A with 3, B with 2 and C
            // with 4 items it holds {0: A, 3: B, 5: C}, and the flat list has 9 items.
            HashMap<Integer,String>hashMap1 =new HashMap<>();
            ArrayList<BookMarkQuestions>videoQuesSolutionArr=new ArrayList<>();
            int index=0,i=0;
            for (Map.Entry<String, ArrayList<BookMarkQuestions>> entry :
                    hashMap.entrySet()) {
                String s1=entry.getKey();
                if (index==0){
                    hashMap1.put(0,s1);
                    i=0;
                }else {
                    hashMap1.put(i,s1);
                }
                i=i+hashMap.get(s1).size();
                videoQuesSolutionArr.addAll(hashMap.get(s1));
                index++;
            }
            // A new adapter and layout manager are set on every call, so scroll position is not
            // kept.
            BookMarkVideoQbankAdapter videoQbankAdapter = new BookMarkVideoQbankAdapter(getActivity(),videoQuesSolutionArr ,getFragmentManager(), user,BookMarkSecondFragment.this, hashMap1);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(videoQbankAdapter);

        }

    }

    @Override
    public void onResume() {
        // The reload runs before super.onResume and puts isBackground back to true, so the helper
        // is called again.
        if(updateFragment==1) {
            updateFragment=0;
            isBackground=true;
            firstFunction();
        }
        super.onResume();
    }

    Unbinder unbinder;
    /**
     * Loads the filter row, then the grouped bookmarks for sectionID under the current filter. The
     * flattening matches setData, and the result is also kept in bookMarkOri.
     */
    public void firstFunction(){

        // The filter row is only built when the section has filters; otherwise any earlier adapter
        // stays.
        filterList = dataHandlerBookMarked.getFiltersSec(sectionID);
        if (filterList!=null&&filterList.size() > 0) {
            filterAdapter = new FilterAdapter(getContext(), filterList,BookMarkSecondFragment.this, null, null);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            filters.setNestedScrollingEnabled(false);
            filters.setLayoutManager(layoutManager);
            filters.setAdapter(filterAdapter);
        }

        hashMap = dataHandlerBookMarked.getBookMarksQuestionsSecFi(sectionID,filter);
        if (hashMap != null && hashMap.size() > 0) {
            bookMarkOri=hashMap;
            HashMap<Integer,String>hashMap1 =new HashMap<>();
            ArrayList<BookMarkQuestions>videoQuesSolutionArr=new ArrayList<>();
            int index=0,i=0;
            for (Map.Entry<String, ArrayList<BookMarkQuestions>> entry :
                    hashMap.entrySet()) {
                String s1=entry.getKey();
                if (index==0){
                    hashMap1.put(0,s1);
                    i=0;
                }else {
                    hashMap1.put(i,s1);
                }
                i=i+hashMap.get(s1).size();
                videoQuesSolutionArr.addAll(hashMap.get(s1));
                index++;
            }
            BookMarkVideoQbankAdapter videoQbankAdapter = new BookMarkVideoQbankAdapter(getActivity(),videoQuesSolutionArr ,getFragmentManager(), user,BookMarkSecondFragment.this, hashMap1);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(videoQbankAdapter);
            // Position 0 is the default, so a scroll is only requested for a saved nonzero
            // position.
            if(outsidePosition!=0){
                recyclerView.scrollToPosition(outsidePosition);
            }

        } else {
            // With no data, the "No Bookmark Found" message appears only when isBackground is
            // false; otherwise the current view stays as it is.
            if (!isBackground) {
                two.setVisibility(View.GONE);
                headText.setText("No Bookmark Found");
                text3.setText("");
                text2.setText("");
                no_result.setVisibility(View.VISIBLE);
            }


        }
        // Runs whether or not local data was found, with the same section, user and key.
        if (isBackground) {
           bookMarkHelper.volleyInitialLearning2(BookMarkSecondFragment.this,getContext(),apiKey,dataHandlerBookMarked,user,sectionID);
        }
    }

    // filter apply
    public void applyFilter(String s) {
        // The new filter is stored before querying, so later searches use it too. This does not
        // update bookMarkOri.
        filter=s;
        hashMap = dataHandlerBookMarked.getBookMarksQuestionsSecFi(sectionID,filter);
        if (hashMap != null && hashMap.size() > 0) {
            HashMap<Integer,String>hashMap1 =new HashMap<>();
            ArrayList<BookMarkQuestions>videoQuesSolutionArr=new ArrayList<>();
            int index=0,i=0;
            for (Map.Entry<String, ArrayList<BookMarkQuestions>> entry :
                    hashMap.entrySet()) {
                String s1=entry.getKey();
                if (index==0){
                    hashMap1.put(0,s1);
                    i=0;
                }else {
                    hashMap1.put(i,s1);
                }
                i=i+hashMap.get(s1).size();
                videoQuesSolutionArr.addAll(hashMap.get(s1));
                index++;
            }
            BookMarkVideoQbankAdapter videoQbankAdapter = new BookMarkVideoQbankAdapter(getActivity(),videoQuesSolutionArr ,getFragmentManager(), user,BookMarkSecondFragment.this, hashMap1);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(videoQbankAdapter);
            if(filterAdapter!=null) {
                filterAdapter.notifyDataSetChanged();
            }
        } else if (hashMap!=null){
            HashMap<Integer,String>hashMap1 =new HashMap<>();
            ArrayList<BookMarkQuestions>videoQuesSolutionArr=new ArrayList<>();
            int index=0,i=0;
            for (Map.Entry<String, ArrayList<BookMarkQuestions>> entry :
                    hashMap.entrySet()) {
                String s1=entry.getKey();
                if (index==0){
                    hashMap1.put(0,s1);
                    i=0;
                }else {
                    hashMap1.put(i,s1);
                }
                i=i+hashMap.get(s1).size();
                videoQuesSolutionArr.addAll(hashMap.get(s1));
                index++;
            }
            BookMarkVideoQbankAdapter videoQbankAdapter = new BookMarkVideoQbankAdapter(getActivity(),videoQuesSolutionArr ,getFragmentManager(), user,BookMarkSecondFragment.this, hashMap1);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(videoQbankAdapter);
            if(filterAdapter!=null) {
                filterAdapter.notifyDataSetChanged();
            }
        }
    }

}
