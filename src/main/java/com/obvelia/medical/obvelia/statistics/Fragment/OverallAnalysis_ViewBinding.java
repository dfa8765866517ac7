/*
 * Connects an OverallAnalysis instance to the views of its inflated layout; ButterKnife.bind
 * creates it and hands it back as the Unbinder. The constructor finds each view by id, checks its
 * type and stores it in the matching fragment field, and attaches a click listener that calls
 * showKnowledgeGraph. unbind reverses this: it clears every field and the listener, and a second
 * call throws.
 */
package com.obvelia.medical.obvelia.statistics.Fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.obvelia.medical.obvelia.R;

public class OverallAnalysis_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the fragment's fields; set to null to mark the bindings as already
   * released.
   */
  private OverallAnalysis target;

  /**
   * Kept only so unbind can detach the click listener from the same view.
   */
  private View knowdegeView;

  public OverallAnalysis_ViewBinding(final OverallAnalysis target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id, and the message names both
    // the field and the click method.
    view = Utils.findRequiredView(source, R.id.logout, "field 'viewKnowdege' and method 'showKnowledgeGraph'");
    target.viewKnowdege = Utils.castView(view, R.id.logout, "field 'viewKnowdege'", TextView.class);
    knowdegeView = view;
    // The debouncing listener drops extra taps that arrive in quick succession, so a fast double
    // tap does not open the knowledge graph twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showKnowledgeGraph();
      }
    });
    // Each lookup throws if the id is missing or the view is not of the requested class, so a
    // mismatched layout fails when binding rather than on first use.
    target.videosLabel = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.lessons_text1, "field 'videosLabel'", TextView.class);
    target.videosLabelValue = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.text3, "field 'videosLabelValue'", TextView.class);
    target.qbankLabel = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.lessons_text2, "field 'qbankLabel'", TextView.class);
    target.qbankLabelValue = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.text4, "field 'qbankLabelValue'", TextView.class);
    target.testLabel = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.lessons_text3, "field 'testLabel'", TextView.class);
    target.testLabelValue = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.text5, "field 'testLabelValue'", TextView.class);
    target.innerValue = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.tv, "field 'innerValue'", TextView.class);
    target.circularProgressBar = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.circularProgressBar, "field 'circularProgressBar'", CircularProgressBar.class);
    target.LearningTimeValue = Utils.findRequiredViewAsType(source, R.id.text6, "field 'LearningTimeValue'", TextView.class);
    target.LearningTime = Utils.findRequiredViewAsType(source, R.id.text7, "field 'LearningTime'", TextView.class);
    target.TestAttemptedValue = Utils.findRequiredViewAsType(source, R.id.text8, "field 'TestAttemptedValue'", TextView.class);
    target.TestAttempted = Utils.findRequiredViewAsType(source, R.id.text9, "field 'TestAttempted'", TextView.class);
    target.AverageTimePerQuesVal = Utils.findRequiredViewAsType(source, R.id.text10, "field 'AverageTimePerQuesVal'", TextView.class);
    target.AverageTime = Utils.findRequiredViewAsType(source, R.id.text11, "field 'AverageTime'", TextView.class);
    target.testCorrectVal = Utils.findRequiredViewAsType(source, R.id.text12, "field 'testCorrectVal'", TextView.class);
    target.testCorrect = Utils.findRequiredViewAsType(source, R.id.text13, "field 'testCorrect'", TextView.class);
    target.progressBarVideos = Utils.findRequiredViewAsType(source, com.facebook.R.id.progress_bar, "field 'progressBarVideos'", ProgressBar.class);
    target.progressBarMcq = Utils.findRequiredViewAsType(source, R.id.progress_bar_second, "field 'progressBarMcq'", ProgressBar.class);
    target.progressBarTest = Utils.findRequiredViewAsType(source, R.id.progress_bar_third, "field 'progressBarTest'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    OverallAnalysis target = this.target;
    // Guards against a second unbind; OverallAnalysis nulls its Unbinder after the first call to
    // avoid this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the fragment from holding views of a destroyed layout.
    target.viewKnowdege = null;
    target.videosLabel = null;
    target.videosLabelValue = null;
    target.qbankLabel = null;
    target.qbankLabelValue = null;
    target.testLabel = null;
    target.testLabelValue = null;
    target.innerValue = null;
    target.circularProgressBar = null;
    target.LearningTimeValue = null;
    target.LearningTime = null;
    target.TestAttemptedValue = null;
    target.TestAttempted = null;
    target.AverageTimePerQuesVal = null;
    target.AverageTime = null;
    target.testCorrectVal = null;
    target.testCorrect = null;
    target.progressBarVideos = null;
    target.progressBarMcq = null;
    target.progressBarTest = null;

    // The listener is removed before the reference is dropped, so the view no longer calls back
    // into the fragment.
    knowdegeView.setOnClickListener(null);
    knowdegeView = null;
  }
}
