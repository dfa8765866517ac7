/*
 * Connects LearningTimeLine's view fields and handlers to a layout. It looks each view up by id,
 * stores it in the activity, and attaches click listeners and a text watcher that forward to the
 * activity's methods. Views that carry a listener are also kept in the view7f... fields so that
 * unbind can detach them. unbind nulls every field it set, removes every listener, and may run
 * only once.
 */
package com.obvelia.medical.obvelia.statistics.Fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.util.TextViewSemiBold;

public class LearningTimeLine_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here means the bindings are already released.
   */
  private LearningTimeLine target;

  private View view7f090597;

  private View view7f090258;

  private View view7f09025a;

  private View view7f090325;

  private View view7f0906f9;

  private TextWatcher view7f0906f9TextWatcher;

  private View view7f0906e9;

  private View view7f0906f7;

  private View view7f0906f8;

  /**
   * Uses the activity window's decor view as the root for every lookup.
   */
  @UiThread
  public LearningTimeLine_ViewBinding(LearningTimeLine target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LearningTimeLine_ViewBinding(final LearningTimeLine target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has the wrong
    // type, so a mismatch shows up when binding runs.
    target.filter1_text = Utils.findRequiredViewAsType(source, R.id.filter1_text, "field 'filter1_text'", TextView.class);
    target.filter2_text = Utils.findRequiredViewAsType(source, R.id.filter2_text, "field 'filter2_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.search_click, "field 'searchClick' and method 'searchClick'");
    target.searchClick = Utils.castView(view, R.id.search_click, "field 'searchClick'", LinearLayout.class);
    view7f090597 = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
    // double tap calls searchClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchClick();
      }
    });
    target.result_not_found = Utils.findRequiredViewAsType(source, R.id.result_not_found, "field 'result_not_found'", LinearLayout.class);
    // Ids come from two R classes, com.obvelia.medicine.R and com.obvelia.medical.obvelia.R,
    // matching the ids named in the activity's annotations.
    target.recyclerView = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.filter1, "field 'filter1' and method 'selectMonth'");
    target.filter1 = Utils.castView(view, R.id.filter1, "field 'filter1'", LinearLayout.class);
    view7f090258 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectMonth();
      }
    });
    view = Utils.findRequiredView(source, R.id.filter2, "field 'filter2' and method 'filter2'");
    target.filter2 = Utils.castView(view, R.id.filter2, "field 'filter2'", LinearLayout.class);
    view7f09025a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filter2();
      }
    });
    target.header = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.headertextid2, "field 'header'", TextViewSemiBold.class);
    target.text_no_data = Utils.findRequiredViewAsType(source, R.id.text_no_data, "field 'text_no_data'", TextView.class);
    view = Utils.findRequiredView(source, com.obvelia.medicine.R.id.infoMcqToolTip, "field 'infoMcqToolTip' and method 'infoMcqToolTip'");
    target.infoMcqToolTip = Utils.castView(view, com.obvelia.medicine.R.id.infoMcqToolTip, "field 'infoMcqToolTip'", LinearLayout.class);
    view7f090325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.infoMcqToolTip();
      }
    });
    target.current_text = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.current_text, "field 'current_text'", TextView.class);
    target.searchToolbar = Utils.findRequiredView(source, R.id.tool_bar_search, "field 'searchToolbar'");
    target.relativeLayout_toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'relativeLayout_toolbar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.toolbar_search_editText, "field 'editTextSearch' and method 'textChanged'");
    target.editTextSearch = Utils.castView(view, R.id.toolbar_search_editText, "field 'editTextSearch'", EditText.class);
    view7f0906f9 = view;
    // Only onTextChanged forwards, so textChanged runs on every change, including the setText from
    // cancelText.
    view7f0906f9TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.textChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0906f9TextWatcher);
    target.no_data1 = Utils.findRequiredViewAsType(source, R.id.text_no_data1, "field 'no_data1'", TextView.class);
    // No field is assigned for these three views; they are kept only so unbind can clear their
    // listeners.
    view = Utils.findRequiredView(source, com.obvelia.medicine.R.id.toolbar_back, "method 'toolbarBack'");
    view7f0906e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toolbarBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_search_back, "method 'searchBack'");
    view7f0906f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_search_cancel, "method 'cancelText'");
    view7f0906f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelText();
      }
    });
  }

  /**
   * Throws IllegalStateException on a second call. It first nulls the activity's view fields, so
   * any handler that runs afterwards sees null views, then detaches each click listener and the
   * text watcher.
   */
  @Override
  @CallSuper
  public void unbind() {
    LearningTimeLine target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filter1_text = null;
    target.filter2_text = null;
    target.searchClick = null;
    target.result_not_found = null;
    target.recyclerView = null;
    target.filter1 = null;
    target.filter2 = null;
    target.header = null;
    target.text_no_data = null;
    target.infoMcqToolTip = null;
    target.current_text = null;
    target.searchToolbar = null;
    target.relativeLayout_toolbar = null;
    target.editTextSearch = null;
    target.no_data1 = null;

    view7f090597.setOnClickListener(null);
    view7f090597 = null;
    view7f090258.setOnClickListener(null);
    view7f090258 = null;
    view7f09025a.setOnClickListener(null);
    view7f09025a = null;
    view7f090325.setOnClickListener(null);
    view7f090325 = null;
    ((TextView) view7f0906f9).removeTextChangedListener(view7f0906f9TextWatcher);
    view7f0906f9TextWatcher = null;
    view7f0906f9 = null;
    view7f0906e9.setOnClickListener(null);
    view7f0906e9 = null;
    view7f0906f7.setOnClickListener(null);
    view7f0906f7 = null;
    view7f0906f8.setOnClickListener(null);
    view7f0906f8 = null;
  }
}
