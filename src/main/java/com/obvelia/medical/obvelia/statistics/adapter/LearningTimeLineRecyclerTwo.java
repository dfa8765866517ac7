/*
 * Adapter for the entries of one timeline section. Each row shows an entry's name and subject
 * name, with a divider below every row except the last. Tapping a row opens a screen chosen by the
 * entry's type string: "qbank" opens the question test screen, "test" opens the analysis screen,
 * and "video" opens the video screen after updating static shared fields. The entry a tap acts on
 * is stored in the holder during binding and read by the click listener.
 */
package com.obvelia.medical.obvelia.statistics.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.MCQBankTakeTest;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.VideoActivity;
import com.obvelia.medical.obvelia.model.TimelineStats;
import com.obvelia.medical.obvelia.model.User;
import com.obvelia.medical.obvelia.prepare.fragment.Prepare_Second_Page_Fragment;
import com.obvelia.medical.obvelia.testSeries.Analysis;

import java.util.ArrayList;

public class LearningTimeLineRecyclerTwo extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  ArrayList<TimelineStats> timelineStats;
  User user;
  private android.app.Activity mContext;

  public LearningTimeLineRecyclerTwo(
      Activity mContext, User user, ArrayList<TimelineStats> timelineStats) {
    this.mContext = mContext;
    this.user = user;
    this.timelineStats = timelineStats;
  }

  public class ViewHolder2 extends RecyclerView.ViewHolder {
    @BindView(R.id.text1)
    TextView name;

    /**
     * Set in onBindViewHolder and read by the click listener at click time. A tap therefore uses
     * the entry last bound to this holder, and does nothing before the first bind while the field
     * is null.
     */
    TimelineStats timelineStats;

    @BindView(R.id.text2)
    TextView subjectName;

    @BindView(com.obvelia.medicine.R.id.text3)
    TextView type;

    @BindView(R.id.view)
    View view;

    public ViewHolder2(View v) {
      super(v);
      ButterKnife.bind(this, v);
      // The font is applied to all three labels in one try, so a failure leaves all of them on the
      // layout's default typeface.
      try {
        Typeface typeface =
            Typeface.createFromAsset(v.getContext().getAssets(), "OpenSans-Regular.ttf");
        name.setTypeface(typeface);
        subjectName.setTypeface(typeface);
        type.setTypeface(typeface);
      } catch (Exception e) {

      }
      v.setOnClickListener(
          view -> {
            if (timelineStats != null) {
              // Only the three listed type strings start anything. Any other value falls through
              // the switch, and the tap has no effect.
              switch (timelineStats.getType()) {
                case "qbank":
                  Intent intent3 = new Intent(mContext, MCQBankTakeTest.class);
                  // The question-bank screen receives subjectId as an int, so a module id that is
                  // not numeric throws NumberFormatException here. The other branches pass the id
                  // as a String.
                  intent3.putExtra("subjectId", Integer.parseInt(timelineStats.getModuleID()));
                  intent3.putExtra("headInf", timelineStats.getName());
                  intent3.putExtra("subHeadInf", "");
                  intent3.putExtra("head", timelineStats.getSubjectName());
                  mContext.startActivity(intent3);
                  break;

                case "test":
                  // Here and in the video branch the intent is built from the row's context but
                  // started through mContext.
                  Intent intent2 = new Intent(v.getContext(), Analysis.class);
                  intent2.putExtra("paperId", timelineStats.getModuleID());
                  intent2.putExtra("paperName", timelineStats.getName());
                  intent2.putExtra("from", "0");
                  mContext.startActivity(intent2);
                  break;
                case "video":
                  Intent intent1 = new Intent(v.getContext(), VideoActivity.class);
                  // These static assignments happen before startActivity: refresh is reset to 0,
                  // and the shared video id and paper flag are updated alongside the extras.
                  Prepare_Second_Page_Fragment.refresh = 0;
                  Constant.videoID = timelineStats.getModuleID();
                  Constant.paperIs = 0;
                  intent1.putExtra("subjectId", timelineStats.getModuleID());
                  intent1.putExtra("paper", "0");
                  mContext.startActivity(intent1);

                  break;
              }
            }
          });
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View v =
        LayoutInflater.from(parent.getContext())
            .inflate(R.layout.linear_recyclerview_second, parent, false);
    return new ViewHolder2(v);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

    ViewHolder2 viewHolder2 = (ViewHolder2) holder;
    // Assigned before the try so the click target stays current even if setting text below throws.
    viewHolder2.timelineStats = timelineStats.get(position);
    try {

      viewHolder2.name.setText(timelineStats.get(position).getName());
      viewHolder2.subjectName.setText(timelineStats.get(position).getSubjectName());

      // Hides the divider on the last row only. With three entries, position 2 hides it and
      // positions 0 and 1 show it.
      if (position == timelineStats.size() - 1) {
        viewHolder2.view.setVisibility(View.GONE);
      } else {
        viewHolder2.view.setVisibility(View.VISIBLE);
      }

    } catch (Exception e) {
    }
  }

  @Override
  public int getItemCount() {
    // Throws if the section's list is null, since size is read directly.
    return timelineStats.size();
  }
}
