/*
 * Adapter for the outer timeline list. Each section key of the supplied LinkedHashMap becomes one
 * row showing the key as a heading. The row also holds a nested vertical RecyclerView driven by a
 * LearningTimeLineRecyclerTwo over that key's TimelineStats. Positions map to keys through a list
 * captured in the constructor in the map's iteration order. Every nested list shares one
 * RecycledViewPool.
 */
package com.obvelia.medical.obvelia.statistics.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.model.TimelineStats;
import com.obvelia.medical.obvelia.model.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class LearningTimeLineRecyclerOne extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  User user;
  ArrayList<String> strings;
  HashMap<Integer, Integer> hashMap;
  LinkedHashMap<String, ArrayList<TimelineStats>> stringArrayListHashMap;
  private android.app.Activity mContext;
  RecyclerView.RecycledViewPool viewPool;

  public LearningTimeLineRecyclerOne(
      Activity mContext,
      User user,
      LinkedHashMap<String, ArrayList<TimelineStats>> stringArrayListHashMap) {
    this.mContext = mContext;
    this.user = user;
    this.hashMap = new HashMap<>();
    this.stringArrayListHashMap = stringArrayListHashMap;
    // Snapshots the keys once, so position i always means the i-th key in insertion order. For
    // keys "A", "B", position 1 binds "B" and its list.
    this.strings = new ArrayList<>();
    for (Map.Entry<String, ArrayList<TimelineStats>> entry :
        stringArrayListHashMap.entrySet()) {
      strings.add(entry.getKey());
    }
    // One pool shared by every nested RecyclerView lets inner row views be reused across sections
    // instead of each section keeping its own cache.
    viewPool = new RecyclerView.RecycledViewPool();
  }

  public class ViewHolder2 extends RecyclerView.ViewHolder {
    @BindView(com.obvelia.medicine.R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.topView)
    View topView;

    @BindView(R.id.text)
    TextView textView;

    /**
     * ButterKnife.bind must run before the font is applied, because textView stays null until
     * binding fills it.
     */
    public ViewHolder2(View v) {
      super(v);
      ButterKnife.bind(this, v);
      try {
        Typeface typeface =
            Typeface.createFromAsset(v.getContext().getAssets(), "OpenSans-Regular.ttf");
        textView.setTypeface(typeface);
      } catch (Exception e) {

      }
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    View v =
        LayoutInflater.from(parent.getContext())
            .inflate(R.layout.learning_timeline_recyclerview, parent, false);

    ViewHolder2 viewHolder2 = new ViewHolder2(v);
    // The pool is attached once per holder at creation, so recycled holders keep sharing it
    // without re-setting it on bind.
    viewHolder2.recyclerView.setRecycledViewPool(viewPool);
    return viewHolder2;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

    ViewHolder2 viewHolder2 = (ViewHolder2) holder;
    // Hides the top connector on the first section only. Both states are set explicitly because
    // recycled holders may carry the other visibility.
    if (position == 0) {
      viewHolder2.topView.setVisibility(View.INVISIBLE);
    } else {
      viewHolder2.topView.setVisibility(View.VISIBLE);
    }
    viewHolder2.textView.setText(strings.get(position));
    ArrayList<TimelineStats> timelineStats = stringArrayListHashMap.get(strings.get(position));
    // Each bind builds a fresh inner adapter and layout manager for that section's list. The list
    // may be null if the map holds null for the key.
    LearningTimeLineRecyclerTwo adapter =
        new LearningTimeLineRecyclerTwo(mContext, user, timelineStats);

    LinearLayoutManager llm1 = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
    viewHolder2.recyclerView.setHasFixedSize(true);
    viewHolder2.recyclerView.setLayoutManager(llm1);
    viewHolder2.recyclerView.setAdapter(adapter);
  }

  @Override
  public int getItemCount() {
    // Counts map entries rather than the key snapshot; the two agree as long as the map is not
    // changed after construction.
    return stringArrayListHashMap.size();
  }
}
