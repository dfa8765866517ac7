/*
 * Reads one paper's stored overall analysis through DataHandlerAnalysis and shows its leader board
 * rows in a vertical list.
 */
package com.obvelia.medical.obvelia.testSeries;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvelia.medical.obvelia.CommonActivity;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerAnalysis;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.adapters.LeaderBoardAdapter;
import com.obvelia.medical.obvelia.model.LeaderBoard;
import com.obvelia.medical.obvelia.model.OverallAnalysis;

import java.util.ArrayList;

/**
 * The whole leader board of one paper ("paperId"), opened from the analysis card's link. It lists
 * the rows the analysis stored for that paper, without the link to itself.
 */
public class LeaderBoardActivity extends CommonActivity {
    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leader_board);
        ButterKnife.bind(this);
        // paperId is null if the intent lacks the extra, and it is passed on as is to both the
        // lookup and the adapter.
        String paperId = getIntent().getStringExtra("paperId");
        OverallAnalysis analysis = new DataHandlerAnalysis().getOverallAnalysis(paperId);
        // Starts empty, so a paper with no stored analysis or no leader board shows an empty list
        // instead of failing.
        ArrayList<LeaderBoard> list = new ArrayList<>();
        if (analysis != null && analysis.getLeaderBoards() != null) {
            list = analysis.getLeaderBoards();
        }
        // The layout manager and adapter are set only when the list view was bound.
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(new LeaderBoardAdapter(this, paperId, list, false));
        }
    }
}
