/*
 * Wires an AnaysisFragment to the views of an inflated layout and later releases them. The
 * constructor looks up each required view under the source view by id, casts it to the type the
 * fragment field expects, and stores it in that field. For six views it also keeps its own
 * reference and installs a debouncing click listener that calls a fragment method. unbind reverses
 * all of this: it nulls each view field the constructor assigned, detaches the six listeners and
 * clears its own references, and it can run only once per binding.
 */
package com.obvelia.medical.obvelia.testSeries.fragments;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.util.TextViewSemiBold;
import com.warkiz.widget.IndicatorSeekBar;

/**
 * Implements Unbinder so whoever holds this object can release the bindings later. The target
 * field doubles as the "still bound" flag that unbind checks.
 */
public class AnaysisFragment_ViewBinding implements Unbinder {
  private AnaysisFragment target;

  /**
   * Kept only so unbind can remove the click listener from the subject_strength view. The next
   * three View fields play the same role for the three progress bars.
   */
  private View subjectStrengthClickView;

  private View progressBarClickView;

  private View progressBarSecondClickView;

  private View progressBarThirdClickView;

  /**
   * select_state and relLabels get a listener but no fragment field, so this field and
   * relLabelsView are the only references to those two views.
   */
  private View selectStateView;

  private View relLabelsView;

  /**
   * Lookups run in order, and Utils.findRequiredView throws an IllegalStateException naming the
   * field when an id is absent from source (the typed variant also throws on a wrong view type). A
   * layout missing any of these views therefore fails here with a message built from the
   * description string, instead of leaving a null field for the fragment to hit later.
   */
  public AnaysisFragment_ViewBinding(final AnaysisFragment target, View source) {
    this.target = target;

    target.predicted = Utils.findRequiredViewAsType(source, R.id.predicted, "field 'predicted'", LinearLayout.class);
    target.icon_predicted = Utils.findRequiredViewAsType(source, R.id.icon_predicted, "field 'icon_predicted'", TextView.class);
    target.linearMain = Utils.findRequiredViewAsType(source, R.id.linearMain, "field 'linearMain'", LinearLayout.class);
    // Reused as scratch for each view that needs both a field and a listener. Its value is copied
    // into the matching click-view field before the next lookup overwrites it.
    View view;
    // Fetched untyped first, so the same View object can be cast into the field and also receive
    // the listener.
    view = Utils.findRequiredView(source, R.id.subject_strength, "field 'subject_strength' and method 'showSubjectStrength'");
    target.subject_strength = Utils.castView(view, R.id.subject_strength, "field 'subject_strength'", LinearLayout.class);
    subjectStrengthClickView = view;
    // DebouncingOnClickListener drops further clicks on any debounced view until the re-enable
    // runnable it posts to the view has run. A quick double tap therefore calls
    // showSubjectStrength once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls through the final constructor parameter, not this.target. The listener would keep
        // reaching the fragment after unbind nulls this.target, which is why unbind must also
        // remove the listener.
        target.showSubjectStrength();
      }
    });
    // This id comes from the com.obvelia.medicine R class, not this package's. The view in the
    // layout must carry the id name "name".
    target.name = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.name, "field 'name'", TextView.class);
    target.paperImage = Utils.findRequiredViewAsType(source, R.id.paperImage, "field 'paperImage'", ImageView.class);
    target.recyclerLeaderBoard = Utils.findRequiredViewAsType(source, R.id.recyclerLeaderBoard, "field 'recyclerLeaderBoard'", RecyclerView.class);
    target.name2 = Utils.findRequiredViewAsType(source, R.id.name2, "field 'name2'", TextView.class);
    target.tvLeader = Utils.findRequiredViewAsType(source, R.id.tvLeader, "field 'tvLeader'", TextView.class);
    target.marks = Utils.findRequiredViewAsType(source, R.id.marks, "field 'marks'", TextView.class);
    target.tvMarksOutput = Utils.findRequiredViewAsType(source, R.id.tvMarksOutput, "field 'tvMarksOutput'", TextView.class);
    target.tvMarksTotal = Utils.findRequiredViewAsType(source, R.id.tvMarksTotal, "field 'tvMarksTotal'", TextView.class);
    target.tvPercentageOutput = Utils.findRequiredViewAsType(source, R.id.tvPercentageOutput, "field 'tvPercentageOutput'", TextView.class);
    target.percentage = Utils.findRequiredViewAsType(source, R.id.percentage, "field 'percentage'", TextView.class);
    target.rank = Utils.findRequiredViewAsType(source, R.id.rank, "field 'rank'", TextView.class);
    target.outOf = Utils.findRequiredViewAsType(source, R.id.outOf, "field 'outOf'", TextView.class);
    target.ques_ans_txt = Utils.findRequiredViewAsType(source, R.id.ques_ans_txt, "field 'ques_ans_txt'", TextViewSemiBold.class);
    target.ques_attempt_txt = Utils.findRequiredViewAsType(source, R.id.ques_attempt_txt, "field 'ques_attempt_txt'", TextViewSemiBold.class);
    target.ques_guesses_txt = Utils.findRequiredViewAsType(source, R.id.ques_guesses_txt, "field 'ques_guesses_txt'", TextViewSemiBold.class);
    target.topper_marks_txt = Utils.findRequiredViewAsType(source, R.id.topper_marks_txt, "field 'topper_marks_txt'", TextView.class);
    // From here on several field names don't follow their ids. For example, text1 binds
    // ques_ans_title_txt and text12 binds ques_ans_title_txt1, so when renaming a layout id,
    // change the R.id constant here, not the field.
    target.text1 = Utils.findRequiredViewAsType(source, R.id.ques_ans_title_txt, "field 'text1'", TextView.class);
    target.tvPredicited = Utils.findRequiredViewAsType(source, R.id.tvPredicited, "field 'tvPredicited'", TextView.class);
    target.tvSubPredicted = Utils.findRequiredViewAsType(source, R.id.tvSubPredicted, "field 'tvSubPredicted'", TextView.class);
    // The numbering differs from the order of the ids: text2 binds the guesses title and text3 the
    // attempt title, and the same holds for text22 and text32.
    target.text2 = Utils.findRequiredViewAsType(source, R.id.ques_guesses_title_txt, "field 'text2'", TextView.class);
    target.text3 = Utils.findRequiredViewAsType(source, R.id.ques_attempt_title_txt, "field 'text3'", TextView.class);
    target.text12 = Utils.findRequiredViewAsType(source, R.id.ques_ans_title_txt1, "field 'text12'", TextView.class);
    target.text22 = Utils.findRequiredViewAsType(source, R.id.ques_guesses_title_txt1, "field 'text22'", TextView.class);
    target.text32 = Utils.findRequiredViewAsType(source, R.id.ques_attempt_title_txt1, "field 'text32'", TextView.class);
    target.rank_txt_rank = Utils.findRequiredViewAsType(source, R.id.rank_txt, "field 'rank_txt_rank'", TextView.class);
    target.text_performannce = Utils.findRequiredViewAsType(source, R.id.text_preformance, "field 'text_performannce'", TextView.class);
    target.marks_text_rank = Utils.findRequiredViewAsType(source, R.id.marks_txt, "field 'marks_text_rank'", TextView.class);
    target.correct_txt_rank = Utils.findRequiredViewAsType(source, R.id.correct_txt, "field 'correct_txt_rank'", TextView.class);
    target.incorrect_txt_rank = Utils.findRequiredViewAsType(source, R.id.incorrect_txt, "field 'incorrect_txt_rank'", TextView.class);
    target.promo = Utils.findRequiredViewAsType(source, R.id.promo, "field 'promo'", WebView.class);
    target.performance = Utils.findRequiredViewAsType(source, R.id.performance, "field 'performance'", RelativeLayout.class);
    target.logout = Utils.findRequiredViewAsType(source, R.id.logout, "field 'logout'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.tvProgress, "field 'progress'", TextView.class);
    // Two seek bar types have near-identical field names. seekBar is the third-party
    // IndicatorSeekBar, while seekbar and seekbarTwo are platform SeekBars, so a wrong cast fails
    // at this lookup.
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", IndicatorSeekBar.class);
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
    target.seekbarTwo = Utils.findRequiredViewAsType(source, R.id.seekbarTwo, "field 'seekbarTwo'", SeekBar.class);
    target.score_text = Utils.findRequiredViewAsType(source, R.id.score_text, "field 'score_text'", TextView.class);
    target.attempted_text = Utils.findRequiredViewAsType(source, R.id.attempted_text, "field 'attempted_text'", TextView.class);
    target.accuracy_text = Utils.findRequiredViewAsType(source, R.id.accuracy_text, "field 'accuracy_text'", TextView.class);
    target.recyclerVideo = Utils.findRequiredViewAsType(source, R.id.recyclerVideo, "field 'recyclerVideo'", RecyclerView.class);
    target.correct_text = Utils.findRequiredViewAsType(source, R.id.correct_text, "field 'correct_text'", TextView.class);
    target.text_video = Utils.findRequiredViewAsType(source, R.id.text_video, "field 'text_video'", TextView.class);
    target.incorrect_text = Utils.findRequiredViewAsType(source, R.id.incorrect_text, "field 'incorrect_text'", TextView.class);
    target.time_text = Utils.findRequiredViewAsType(source, R.id.time_text, "field 'time_text'", TextView.class);
    // first through fourth bind text1_num to text4_num in that order.
    target.first = Utils.findRequiredViewAsType(source, R.id.text1_num, "field 'first'", TextView.class);
    target.second = Utils.findRequiredViewAsType(source, R.id.text2_num, "field 'second'", TextView.class);
    target.third = Utils.findRequiredViewAsType(source, R.id.text3_num, "field 'third'", TextView.class);
    target.fourth = Utils.findRequiredViewAsType(source, R.id.text4_num, "field 'fourth'", TextView.class);
    target.you = Utils.findRequiredViewAsType(source, R.id.you, "field 'you'", TextView.class);
    target.topper = Utils.findRequiredViewAsType(source, R.id.topper, "field 'topper'", TextView.class);
    target.average = Utils.findRequiredViewAsType(source, R.id.average, "field 'average'", TextView.class);
    // The progress_bar id comes from another library's R class, so the view in this layout must
    // use exactly that id name. The click wiring follows the same pattern as subject_strength.
    view = Utils.findRequiredView(source, com.facebook.R.id.progress_bar, "field 'progressBar' and method 'clickProgressBar'");
    target.progressBar = Utils.castView(view, com.facebook.R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    progressBarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickProgressBar();
      }
    });
    // The second and third progress bars repeat the same pattern, each with its own handler and
    // its own kept reference for unbind.
    view = Utils.findRequiredView(source, R.id.progress_bar_second, "field 'progressBarSecond' and method 'clickProgressBarSecond'");
    target.progressBarSecond = Utils.castView(view, R.id.progress_bar_second, "field 'progressBarSecond'", ProgressBar.class);
    progressBarSecondClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickProgressBarSecond();
      }
    });
    view = Utils.findRequiredView(source, R.id.progress_bar_third, "field 'progressBarThird' and method 'clickProgressBarThird'");
    target.progressBarThird = Utils.castView(view, R.id.progress_bar_third, "field 'progressBarThird'", ProgressBar.class);
    progressBarThirdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickProgressBarThird();
      }
    });
    target.accuracy = Utils.findRequiredViewAsType(source, R.id.accuracy, "field 'accuracy'", TextView.class);
    // tvLabel resolves through the same second R class as name and must be a TextViewSemiBold.
    target.tvLabel = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.tvLabel, "field 'tvLabel'", TextViewSemiBold.class);
    target.tvTimeTakenOutput = Utils.findRequiredViewAsType(source, R.id.tvTimeTakenOutput, "field 'tvTimeTakenOutput'", TextView.class);
    target.time_taken = Utils.findRequiredViewAsType(source, R.id.time_taken, "field 'time_taken'", TextView.class);
    target.rank_layout = Utils.findRequiredViewAsType(source, R.id.rank_layout, "field 'rank_layout'", CardView.class);
    target.textView61 = Utils.findRequiredViewAsType(source, R.id.textView61, "field 'textView61'", TextView.class);
    // sub binds ques_guesses_txt1, the counterpart of ques_guesses_txt, as a plain TextView.
    target.sub = Utils.findRequiredViewAsType(source, R.id.ques_guesses_txt1, "field 'sub'", TextView.class);
    // Only a listener is bound here. The view is never cast, so any View type with this id
    // satisfies the lookup.
    view = Utils.findRequiredView(source, R.id.select_state, "method 'selectState'");
    selectStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectState();
      }
    });
    // Same listener-only pattern as select_state. These two are bound last, so they are wired only
    // if every earlier lookup succeeded.
    view = Utils.findRequiredView(source, R.id.relLabels, "method 'relLabels'");
    relLabelsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.relLabels();
      }
    });
  }

  /**
   * Throws if called a second time, because this.target is cleared first and the check at the top
   * sees null.
   */
  @Override
  public void unbind() {
    AnaysisFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields lets the destroyed view hierarchy be collected while the fragment
    // instance lives on. Any later use of these fields then fails with a NullPointerException
    // instead of touching stale views.
    target.predicted = null;
    target.icon_predicted = null;
    target.linearMain = null;
    target.subject_strength = null;
    target.name = null;
    target.paperImage = null;
    target.recyclerLeaderBoard = null;
    target.name2 = null;
    target.tvLeader = null;
    target.marks = null;
    target.tvMarksOutput = null;
    target.tvMarksTotal = null;
    target.tvPercentageOutput = null;
    target.percentage = null;
    target.rank = null;
    target.outOf = null;
    target.ques_ans_txt = null;
    target.ques_attempt_txt = null;
    target.ques_guesses_txt = null;
    target.topper_marks_txt = null;
    target.text1 = null;
    target.tvPredicited = null;
    target.tvSubPredicted = null;
    target.text2 = null;
    target.text3 = null;
    target.text12 = null;
    target.text22 = null;
    target.text32 = null;
    target.rank_txt_rank = null;
    target.text_performannce = null;
    target.marks_text_rank = null;
    target.correct_txt_rank = null;
    target.incorrect_txt_rank = null;
    target.promo = null;
    target.performance = null;
    target.logout = null;
    target.progress = null;
    target.seekBar = null;
    target.seekbar = null;
    target.seekbarTwo = null;
    target.score_text = null;
    target.attempted_text = null;
    target.accuracy_text = null;
    target.recyclerVideo = null;
    target.correct_text = null;
    target.text_video = null;
    target.incorrect_text = null;
    target.time_text = null;
    target.first = null;
    target.second = null;
    target.third = null;
    target.fourth = null;
    target.you = null;
    target.topper = null;
    target.average = null;
    target.progressBar = null;
    target.progressBarSecond = null;
    target.progressBarThird = null;
    target.accuracy = null;
    target.tvLabel = null;
    target.tvTimeTakenOutput = null;
    target.time_taken = null;
    target.rank_layout = null;
    target.textView61 = null;
    target.sub = null;

    // Listeners are removed through the kept references because each anonymous listener captures
    // the fragment. Otherwise a view outliving the binding could still call into it.
    subjectStrengthClickView.setOnClickListener(null);
    subjectStrengthClickView = null;
    progressBarClickView.setOnClickListener(null);
    progressBarClickView = null;
    progressBarSecondClickView.setOnClickListener(null);
    progressBarSecondClickView = null;
    progressBarThirdClickView.setOnClickListener(null);
    progressBarThirdClickView = null;
    // These two views are reachable only through these fields, so this is the one place their
    // listeners can be detached.
    selectStateView.setOnClickListener(null);
    selectStateView = null;
    relLabelsView.setOnClickListener(null);
    relLabelsView = null;
  }
}
