/*
 * Connects KnowledgeFragment's annotated fields and click methods to views inside a given root
 * view. The constructor looks up each required view, stores it in its field, and attaches
 * debounced click listeners that call filter2, toolbarBack and showKnowlegdePopup. The views that
 * carry listeners are kept so that unbind can remove the listeners before it nulls the fragment's
 * view fields.
 */
package com.obvelia.medical.obvelia.statistics.Fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.util.TextViewSemiBold;

public class KnowledgeFragment_ViewBinding implements Unbinder {
  private KnowledgeFragment target;

  /**
   * Views that carry click listeners are kept here so unbind can detach the listeners.
   */
  private View view2131296858;

  private View view2131297755;

  private View view2131298025;

  /**
   * Each required lookup fails with an exception if the view is absent or has the wrong type, so
   * the layout must contain all of them.
   */
  public KnowledgeFragment_ViewBinding(final KnowledgeFragment target, View source) {
    this.target = target;

    View view;
    target.filter2_text = Utils.findRequiredViewAsType(source, R.id.filter2_text, "field 'filter2_text'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // This view is both a field and a click target, so it is looked up once and then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.filter2, "field 'filter2' and method 'filter2'");
    target.filter2 = Utils.castView(view, R.id.filter2, "field 'filter2'", LinearLayout.class);
    view2131296858 = view;
    // The debouncing listener ignores a click that arrives right after another, which keeps a
    // double tap from opening the dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filter2();
      }
    });
    target.header = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.headertextid2, "field 'header'", TextViewSemiBold.class);
    target.text_no_data = Utils.findRequiredViewAsType(source, R.id.text_no_data, "field 'text_no_data'", TextView.class);
    target.current_text = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.current_text, "field 'current_text'", TextView.class);
    view = Utils.findRequiredView(source, com.obvelia.medicine.R.id.toolbar_back, "method 'toolbarBack'");
    view2131298025 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toolbarBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.show_knowlege_popup, "method 'showKnowlegdePopup'");
    view2131297755 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showKnowlegdePopup();
      }
    });
  }

  @Override
  public void unbind() {
    KnowledgeFragment target = this.target;
    // A second call throws an exception. KnowledgeFragment.onDestroyView nulls its unbinder after
    // calling this, which prevents a repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filter2_text = null;
    target.recyclerView = null;
    target.filter2 = null;
    target.header = null;
    target.text_no_data = null;
    target.current_text = null;

    // Listeners are removed so the views no longer call into the fragment after unbinding.
    view2131296858.setOnClickListener(null);
    view2131296858 = null;
    view2131298025.setOnClickListener(null);
    view2131298025 = null;
    view2131297755.setOnClickListener(null);
    view2131297755 = null;
  }
}
