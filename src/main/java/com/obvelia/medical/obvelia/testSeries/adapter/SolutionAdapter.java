/*
 * Lists each solved question of a paper as a row with its number, text, section, answer status and
 * a bookmark toggle. It also keeps SolutionFragment's separate index strip in step with those
 * rows. Binding a row moves the strip's highlight by writing solutionFragment.positionScrolled,
 * refreshing solutionFilter and scrolling recycler_view_filter: setData serves the unfiltered list
 * and setData1 the filtered one. The bookmark icon posts the new state through HelperVolley and
 * changes local data only on success. Tapping a row opens SolutionsDisplay at once, or records the
 * position for setSolutionDisplay.
 */
package com.obvelia.medical.obvelia.testSeries.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.obvelia.medical.obvelia.ApplicationController;
import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerAnalysis;
import com.obvelia.medical.obvelia.Helper.HelperVolley;
import com.obvelia.medical.obvelia.Helper.IResult;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.SolutionsDisplay;
import com.obvelia.medical.obvelia.model.Solution;
import com.obvelia.medical.obvelia.model.User;
import com.obvelia.medical.obvelia.testSeries.Analysis;
import com.obvelia.medical.obvelia.testSeries.fragments.SolutionFragment;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class SolutionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   /**
    * Read only when filter is nonzero, to find which rows are fully on screen.
    */
   public LinearLayoutManager linearLayoutManager;
    Context context; int seen=0;
    ArrayList<Solution> solutions;
    SolutionFragment solutionFragment;
     FragmentManager fragmentManager;
    User user;
    DataHandlerAnalysis dataHandlerAnalysis;
    TextView textView;
    /**
     * Index strip entries. setData picks one by orderId/10; setData1 picks the position mapped in
     * integerIntegerHashMap.
     */
    ArrayList<String> strings;
    /**
     * Zero selects setData in onBindViewHolder; any other value selects setData1.
     */
    int filter;
    /**
     * Maps a ten-question group number, as computed in setData1, to a position in strings.
     */
    HashMap<Integer,Integer> integerIntegerHashMap;

    public SolutionAdapter(Context context, ArrayList<Solution> solutions, FragmentManager fragmentManager, SolutionFragment solutionFragment, User user, DataHandlerAnalysis dataHandlerAnalysis, TextView textView, ArrayList<String> strings, int filter, HashMap<Integer, Integer> integerIntegerHashMap, LinearLayoutManager linearLayoutManager) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.solutions = solutions;
        this.solutionFragment = solutionFragment;
        this.user = user;
        this.dataHandlerAnalysis = dataHandlerAnalysis;
        this.textView = textView;
        this.strings = strings;
        this.filter = filter;
        this.integerIntegerHashMap = integerIntegerHashMap;
        this.linearLayoutManager = linearLayoutManager;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.solution_adapter,parent,false);
        return new GenericViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return solutions.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        Solution solution=solutions.get(position);
        GenericViewHolder genericViewHolder=(GenericViewHolder)holder;
        genericViewHolder.title.setText(solution.getQuesText());
        // The holder's position and solution are overwritten on every bind because the click
        // listeners read them at click time.
        genericViewHolder.position=position;
        // Numbers below 10 are padded, so order 7 shows "07" and order 12 shows "12".
        if(solution.getOrderShow()<10)
        {
            genericViewHolder.number.setText("0"+solution.getOrderShow());
        }else{
            genericViewHolder.number.setText(""+solution.getOrderShow());
        }
        genericViewHolder.solution=solution;
        genericViewHolder.subText.setText(solution.getSectionName().trim());
        genericViewHolder.subText1.setText(getUserAnswerStatus(solution).trim());
        if(solutions.get(position).getIsBookMarked()==1){
            genericViewHolder.icon.setImageResource(R.drawable.bookmark);
        }else{
            genericViewHolder.icon.setImageResource(R.drawable.bookmark_new);
        }
        // Unfiltered mode follows the row being bound. Filtered mode ignores it and syncs to the
        // first fully visible row.
        if(filter==0)
        {
            setData(solution.getOrderShow());
        }else{
            // Any exception is swallowed and the strip stays as it was, for example an
            // out-of-range index when no row is fully visible.
            try {
                if (linearLayoutManager.findLastCompletelyVisibleItemPosition() > 0 && linearLayoutManager.findLastCompletelyVisibleItemPosition() < solutions.size())
                {
                    setData1(solutions.get(linearLayoutManager.findFirstCompletelyVisibleItemPosition()).getOrderShow());
                }
            }catch (Exception ignored)
            {

            }
        }
    }

    // Syncs the index strip with the given question using the group-to-index map.
    public void setData1(int orderId) {
        try {
            // Question 1 moves the highlight to entry 0, but only when it is elsewhere and the
            // fragment's scrollPosition is 0.
            if (orderId == 1) {
                String image = strings.get(0);
                String s[] = image.split(".::.");
                if (solutionFragment != null) {
                    if (solutionFragment != null && solutionFragment.solutionFilter != null && solutionFragment.positionScrolled != 0 && solutionFragment.scrollPosition == 0) {
                        solutionFragment.positionScrolled = 0;
                        solutionFragment.solutionFilter.notifyDataSetChanged();
                        solutionFragment.recycler_view_filter.scrollToPosition(0);
                    }
                }
            } else {
                // A group is ten questions ending on a multiple of ten. For example, 10 gives
                // 1-1=0, both 11 and 20 give 1, and 25 gives 2.
                int totalQuestion = orderId / 10;
                if (orderId % 10 == 0 && totalQuestion != 0) {
                    totalQuestion = totalQuestion - 1;
                }
                // The mapped index must fall inside strings and scrollPosition must be 0. A group
                // missing from the map yields null, whose unboxing throws; the outer catch
                // swallows that, so nothing moves.
                if (integerIntegerHashMap != null && integerIntegerHashMap.size() > 0 && strings.size() > integerIntegerHashMap.get(totalQuestion) && solutionFragment.scrollPosition == 0) {
                    String image = strings.get(integerIntegerHashMap.get(totalQuestion));
                    String s[] = image.split(".::.");
                    if (solutionFragment != null) {
                        // Refresh and scroll run only when the highlight actually changes, so
                        // repeated binds within one group do no work.
                        if (solutionFragment != null && solutionFragment.solutionFilter != null && solutionFragment.positionScrolled != integerIntegerHashMap.get(totalQuestion)) {
                            solutionFragment.positionScrolled = integerIntegerHashMap.get(totalQuestion);
                            solutionFragment.solutionFilter.notifyDataSetChanged();
                            solutionFragment.recycler_view_filter.scrollToPosition(integerIntegerHashMap.get(totalQuestion));
                        }
                    }
                }
            }
        }catch (Exception ignored)
        {

        }
    }

    // Syncs the index strip with the given question, one entry per ten questions.
    public void setData(int orderId) {
                // Unlike setData1 there is no catch here, so strings must be non-empty when
                // orderId is 1.
                if (orderId == 1) {
                    String image = strings.get(0);
                    String s[] = image.split(".::.");
                    if (solutionFragment != null) {
                        if (solutionFragment != null && solutionFragment.solutionFilter != null && solutionFragment.positionScrolled != 0 && solutionFragment.scrollPosition == 0) {
                            solutionFragment.positionScrolled = 0;
                            solutionFragment.solutionFilter.notifyDataSetChanged();
                            solutionFragment.recycler_view_filter.scrollToPosition(0);
                        }
                    }
                } else {
                    // The entry index is orderId/10 and moves only when orderId%10 exceeds 3,
                    // strings has that index and scrollPosition is 0. For example, 24 selects
                    // entry 2, while 20 to 23 leave the highlight unchanged.
                    int totalQuestion = orderId / 10;
                    if (orderId % 10 > 3 && strings.size() > totalQuestion) {
                        String image = strings.get(totalQuestion);
                        String s[] = image.split(".::.");
                        if (solutionFragment != null) {
                            if (solutionFragment != null && solutionFragment.solutionFilter != null && solutionFragment.positionScrolled != totalQuestion && solutionFragment.scrollPosition == 0) {
                                solutionFragment.positionScrolled = totalQuestion;
                                solutionFragment.solutionFilter.notifyDataSetChanged();
                                solutionFragment.recycler_view_filter.scrollToPosition(totalQuestion);
                            }
                        }
                    }
                }
    }

    /**
     * Compares the key answer, parsed as an integer, with getMarkedAns, where 0 counts as no mark.
     * With key 3, mark 3 gives Correct, mark 0 gives Unattempted and mark 2 gives Incorrect. The
     * equality test runs first, so key "0" with mark 0 reads Correct. A non-numeric key throws
     * NumberFormatException into onBindViewHolder.
     */
    public String getUserAnswerStatus(Solution solution)
    {
        if(Integer.parseInt(solution.getAnswer())==solution.getMarkedAns())
        {
            return "Correct";
        }else if(solution.getMarkedAns()==0)
        {
            return "Unattempted";
        }else if(Integer.parseInt(solution.getAnswer())!=solution.getMarkedAns())
        {
            return "Incorrect";
        }else{
            return "Unattempted";
        }
    }


    /**
     * ButterKnife injects the views in the constructor before the typefaces and listeners use
     * them. onBindViewHolder refreshes position and solution, and both click handlers read them.
     */
    public class GenericViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.text1)
        TextView number;
        @BindView(R.id.text2)
        TextView title;
        @BindView(com.obvelia.medicine.R.id.text3)
        TextView subText;
        @BindView(com.obvelia.medicine.R.id.text4)
        TextView subText1;
        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.icon_linear)
        LinearLayout icon_linear;
        int position;
        Solution solution;

        public GenericViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            final Typeface type1 = Typeface.createFromAsset(itemView.getContext().getAssets(), "OpenSans-Regular.ttf");
            number.setTypeface(type1);
            title.setTypeface(type1);
            subText.setTypeface(type1);
            subText1.setTypeface(type1);

            icon_linear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On success, sets the clicked question's flag to the requested state and
                    // stores it through dataHandlerAnalysis, then redraws so the icon updates.
                    // On error, nothing changes.
                    final Solution target=solution;
                    // Capturing the solution and the target state now means a holder rebound
                    // before the response arrives still updates the question that was clicked.
                    final int requested=solution.getIsBookMarked()==0?1:0;
                    IResult iResult=new IResult() {
                        @Override
                        public void notifySuccess(JSONObject response) {
                            target.setIsBookMarked(requested);
                            dataHandlerAnalysis.bookMarkQuestion(target,requested);
                            notifyDataSetChanged();
                        }
                        @Override
                        public void notifyError(String requestType, VolleyError error) {

                        }
                    };
                    HelperVolley volley=new HelperVolley(iResult,itemView.getContext());
                    // Any exception while building or sending the request, such as a null user, is
                    // swallowed and the bookmark stays unchanged.
                    try{
                        HashMap<String,String> params=new HashMap<>();
                        params.put("email",user.getEmail());
                        params.put("paperID",solution.getPaperId());
                        params.put("quesID",solution.getQuesId()+"");
                        // Asks for the state after the toggle. The success callback stores
                        // that state.
                        if(solution.getIsBookMarked()==0){
                            params.put("bookmarkStatus","1");
                        }else{
                            params.put("bookmarkStatus","0");
                        }
                        params.put("appName", Constant.appName);
                        params.put("version", "28");
                        params.put("platform","android");
                        context.getSharedPreferences("medicine", Context.MODE_PRIVATE);
                        params.put("apiKey", ApplicationController.getInstance().getUserPropertiesObvelia().getDecryptApiKey());
                        volley.postDataVolleyJsonParams("POSTCALL", "https://web.testprep.example/prepare/bookmark", params);
                    }catch (Exception ignored) {

                    }
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With insertSol at 0, quesId carries the adapter position, not the question
                    // id. Otherwise the fragment gets pass=1, a visible progress bar and
                    // passPosition.
                    if(Analysis.insertSol==0) {
                        Intent intent = new Intent(context, SolutionsDisplay.class);
                        intent.putExtra("paperId", solution.getPaperId());
                        intent.putExtra("quesId", position);
                        context.startActivity(intent);
                    }else if(solutionFragment!=null)
                    {
                        solutionFragment.pass=1;
                        solutionFragment.progressBar.setVisibility(View.VISIBLE);
                        solutionFragment.passPosition=position;
                    }
                }
            });
        }
    }

    /**
     * Opens SolutionsDisplay at solutionFragment.passPosition, taking the paper id from the first
     * solution, so every row is taken to share one paper. An empty list or any other exception is
     * swallowed and nothing opens.
     */
    public void setSolutionDisplay() {
        try {
            if (solutionFragment != null && context!=null) {
                Intent intent = new Intent(context, SolutionsDisplay.class);
                intent.putExtra("paperId", solutions.get(0).getPaperId());
                intent.putExtra("quesId", solutionFragment.passPosition);
                context.startActivity(intent);
            }
        }catch (Exception ignored)
        {

        }
    }
}
