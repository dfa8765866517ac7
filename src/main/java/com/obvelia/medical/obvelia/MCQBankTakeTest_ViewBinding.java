/*
 * Connects MCQBankTakeTest's view fields and click handlers to a view tree and later releases
 * them. The constructor looks up each view by id in source and casts it to the field's type,
 * failing with the quoted field description when a view is missing or of another class. Five views
 * also get a debounced click listener that calls the matching method on target, and they are kept
 * in the *ClickView fields. unbind nulls every field, removes those listeners, and may run only
 * once.
 */
package com.obvelia.medical.obvelia;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.util.TextViewSemiBold;

/**
 * Binds the views and click handlers of MCQBankTakeTest (its @BindView and @OnClick members) and
 * undoes both in unbind(). Written by hand in the form ButterKnife generates.
 */
public class MCQBankTakeTest_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the null also marks the binding as already cleared.
   */
  private MCQBankTakeTest target;
  /**
   * The five views carrying click listeners are kept so that unbind can remove those listeners.
   */
  private View shareMcqClickView;
  private View previousCardClickView;
  private View bookmarkCardClickView;
  private View setIncorrectCardClickView;
  private View currentCardClickView;

  @UiThread
  public MCQBankTakeTest_ViewBinding(MCQBankTakeTest target) {
    // Binding against the activity searches its window's decor view, so it must run after
    // setContentView, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MCQBankTakeTest_ViewBinding(final MCQBankTakeTest target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, if the id is absent or the view has
    // another class, so a layout change shows up at bind time.
    target.questionMcqInf = Utils.findRequiredViewAsType(source, R.id.question_bank_infor, "field 'questionMcqInf'", TextView.class);
    target.bookMarkInf = Utils.findRequiredViewAsType(source, R.id.question_bank_infor_bookmark, "field 'bookMarkInf'", TextView.class);
    target.previousMcqInf = Utils.findRequiredViewAsType(source, R.id.prevoius_mcq_information, "field 'previousMcqInf'", TextView.class);
    target.incorrectInf = Utils.findRequiredViewAsType(source, R.id.question_bank_infor_incorrect, "field 'incorrectInf'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar2, "field 'progressBar'", ProgressBar.class);
    target.mainLinear = Utils.findRequiredViewAsType(source, R.id.mainLinear, "field 'mainLinear'", LinearLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.html_content, "field 'webView'", android.webkit.WebView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.activity_mcqbank_take_test_linear, "field 'linearLayout'", LinearLayout.class);
    // A view that has both a field and a click method is found once and cast separately; the error
    // text can name either the field or the method.
    view = Utils.findRequiredView(source, R.id.mcq_take_test_incorrect_card, "field 'incorrectCard' and method 'setIncorrectCard'");
    target.incorrectCard = Utils.castView(view, R.id.mcq_take_test_incorrect_card, "field 'incorrectCard'", CardView.class);
    setIncorrectCardClickView = view;
    // DebouncingOnClickListener ignores clicks on debounced views until the main thread has moved
    // past the first one, so a fast double tap calls setIncorrectCard once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setIncorrectCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.mcq_take_test_prevoius_card, "field 'previousYearQuesCard' and method 'previousCard'");
    target.previousYearQuesCard = Utils.castView(view, R.id.mcq_take_test_prevoius_card, "field 'previousYearQuesCard'", CardView.class);
    previousCardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.previousCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.mcq_take_test_Ques_bank_card, "field 'questionBankCard' and method 'currentCard'");
    target.questionBankCard = Utils.castView(view, R.id.mcq_take_test_Ques_bank_card, "field 'questionBankCard'", CardView.class);
    currentCardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.currentCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.mcq_take_test_bookmark_card, "field 'bookMarkCard' and method 'bookmarkCard'");
    target.bookMarkCard = Utils.castView(view, R.id.mcq_take_test_bookmark_card, "field 'bookMarkCard'", CardView.class);
    bookmarkCardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bookmarkCard();
      }
    });
    // no_of_modules must be a TextViewSemiBold in the layout, or the cast fails at bind time.
    target.no_of_modules = Utils.findRequiredViewAsType(source, R.id.no_of_modules, "field 'no_of_modules'", TextViewSemiBold.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.mcq_take_test_head, "field 'head'", TextView.class);
    target.head1 = Utils.findRequiredViewAsType(source, R.id.mcq_take_test_head1, "field 'head1'", TextView.class);
    target.head2 = Utils.findRequiredViewAsType(source, R.id.mcq_take_test_head2, "field 'head2'", TextView.class);
    target.check1 = Utils.findRequiredViewAsType(source, R.id.activity_mcqbank_check1, "field 'check1'", ImageView.class);
    target.check2 = Utils.findRequiredViewAsType(source, R.id.activity_mcqbank_check2, "field 'check2'", ImageView.class);
    target.show = Utils.findRequiredViewAsType(source, R.id.show, "field 'show'", LinearLayout.class);
    // toolbar_back, textViewHead and relShimmer are looked up with id constants from
    // com.obvelia.medicine.R, not from this package's R.
    target.toolbar_back = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.toolbar_back, "field 'toolbar_back'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.share_layout, "field 'share_layout' and method 'shareMcq'");
    target.share_layout = Utils.castView(view, R.id.share_layout, "field 'share_layout'", LinearLayout.class);
    shareMcqClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareMcq();
      }
    });
    target.textViewHead = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.headertextid2, "field 'textViewHead'", TextView.class);
    target.relShimmer = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.relShimmer, "field 'relShimmer'", RelativeLayout.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", android.webkit.WebView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    MCQBankTakeTest target = this.target;
    // A second unbind throws instead of silently running on a cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so the binding stops holding the activity even
    // though the rest of the method works on the local copy.
    this.target = null;

    // Nulling the fields lets the views be collected with the old hierarchy; the target must not
    // touch any bound field after unbind.
    target.questionMcqInf = null;
    target.bookMarkInf = null;
    target.previousMcqInf = null;
    target.incorrectInf = null;
    target.progressBar = null;
    target.mainLinear = null;
    target.webView = null;
    target.linearLayout = null;
    target.incorrectCard = null;
    target.previousYearQuesCard = null;
    target.questionBankCard = null;
    target.bookMarkCard = null;
    target.no_of_modules = null;
    target.head = null;
    target.head1 = null;
    target.head2 = null;
    target.check1 = null;
    target.check2 = null;
    target.show = null;
    target.toolbar_back = null;
    target.share_layout = null;
    target.textViewHead = null;
    target.relShimmer = null;
    target.message = null;
    target.header = null;

    // Listeners are removed so that a click after unbind cannot call back into the target. Each
    // ClickView was set in the constructor, so none is null on the one allowed unbind.
    shareMcqClickView.setOnClickListener(null);
    shareMcqClickView = null;
    previousCardClickView.setOnClickListener(null);
    previousCardClickView = null;
    bookmarkCardClickView.setOnClickListener(null);
    bookmarkCardClickView = null;
    setIncorrectCardClickView.setOnClickListener(null);
    setIncorrectCardClickView = null;
    currentCardClickView.setOnClickListener(null);
    currentCardClickView = null;
  }
}
