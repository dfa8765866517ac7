/*
 * Links BookMarkSecondFragment's annotated fields and click handlers to views in the inflated
 * layout. The constructor finds each view by id and casts it to its field's type. It attaches
 * debouncing click listeners that call search, indexing, searchBack and cancelText, plus a text
 * watcher that calls textChanged on every edit of the search box. Views that got a listener are
 * kept in the view-numbered fields so unbind can detach them, and unbind also nulls every bound
 * field.
 */
package com.obvelia.medical.obvelia.bookMarkedQuestions.Fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvelia.medicine.R;

public class BookMarkSecondFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private BookMarkSecondFragment target;

  /**
   * Each view that receives a listener is held here so unbind can remove that listener later.
   */
  private View view2131296855;

  private View view2131297692;

  private View view2131298039;

  private View view2131298040;

  private View view2131298041;

  /**
   * The same watcher instance is kept because removeTextChangedListener needs it to detach.
   */
  private TextWatcher view2131298041TextWatcher;

  public BookMarkSecondFragment_ViewBinding(final BookMarkSecondFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field when the layout lacks the id or
    // the view has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.filters = Utils.findRequiredViewAsType(source, com.obvelia.medical.obvelia.R.id.filters, "field 'filters'", RecyclerView.class);
    // The search view is both assigned to a field and given the click listener that calls
    // search().
    view = Utils.findRequiredView(source, com.obvelia.medical.obvelia.R.id.search_layout, "field 'search' and method 'search'");
    target.search = Utils.castView(view, com.obvelia.medical.obvelia.R.id.search_layout, "field 'search'", LinearLayout.class);
    view2131297692 = view;
    // The debouncing listener drops rapid repeat clicks, so one tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    view = Utils.findRequiredView(source, com.obvelia.medical.obvelia.R.id.filter, "field 'index' and method 'indexing'");
    target.index = Utils.castView(view, com.obvelia.medical.obvelia.R.id.filter, "field 'index'", ImageView.class);
    view2131296855 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.indexing();
      }
    });
    target.sarchFilLay = Utils.findRequiredViewAsType(source, com.obvelia.medical.obvelia.R.id.layout, "field 'sarchFilLay'", LinearLayout.class);
    target.searchToolbar = Utils.findRequiredView(source, com.obvelia.medical.obvelia.R.id.tool_bar_search, "field 'searchToolbar'");
    target.toolbar = Utils.findRequiredView(source, com.obvelia.medical.obvelia.R.id.tool_bar, "field 'toolbar'");
    view = Utils.findRequiredView(source, com.obvelia.medical.obvelia.R.id.toolbar_search_editText, "field 'editTextSearch' and method 'textChanged'");
    target.editTextSearch = Utils.castView(view, com.obvelia.medical.obvelia.R.id.toolbar_search_editText, "field 'editTextSearch'", EditText.class);
    view2131298041 = view;
    // Only onTextChanged forwards to the fragment; the before and after callbacks do nothing.
    view2131298041TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view2131298041TextWatcher);
    target.toolbar_back = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'toolbar_back'", ImageView.class);
    target.no_result = Utils.findRequiredViewAsType(source, R.id.no_result_found_layout, "field 'no_result'", LinearLayout.class);
    target.headText = Utils.findRequiredViewAsType(source, com.obvelia.medical.obvelia.R.id.title_txt1, "field 'headText'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, com.obvelia.medical.obvelia.R.id.title_txtt1, "field 'text2'", TextView.class);
    target.text3 = Utils.findRequiredViewAsType(source, com.obvelia.medical.obvelia.R.id.title_txt2, "field 'text3'", TextView.class);
    target.headerText = Utils.findRequiredViewAsType(source, R.id.headertextid2, "field 'headerText'", TextView.class);
    target.two = Utils.findRequiredViewAsType(source, com.obvelia.medical.obvelia.R.id.two, "field 'two'", LinearLayout.class);
    target.edit = Utils.findRequiredViewAsType(source, com.obvelia.medical.obvelia.R.id.edit, "field 'edit'", TextView.class);
    // The back and cancel views are only looked up for their click handlers and are not stored on
    // the fragment.
    view = Utils.findRequiredView(source, com.obvelia.medical.obvelia.R.id.toolbar_search_back, "method 'searchBack'");
    view2131298039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchBack();
      }
    });
    view = Utils.findRequiredView(source, com.obvelia.medical.obvelia.R.id.toolbar_search_cancel, "method 'cancelText'");
    view2131298040 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelText();
      }
    });
  }

  @Override
  public void unbind() {
    BookMarkSecondFragment target = this.target;
    // A second call throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.filters = null;
    target.search = null;
    target.index = null;
    target.sarchFilLay = null;
    target.searchToolbar = null;
    target.toolbar = null;
    target.editTextSearch = null;
    target.toolbar_back = null;
    target.no_result = null;
    target.headText = null;
    target.text2 = null;
    target.text3 = null;
    target.headerText = null;
    target.two = null;
    target.edit = null;

    // Listeners are removed from each held view, and the references are dropped so the views can
    // be released.
    view2131297692.setOnClickListener(null);
    view2131297692 = null;
    view2131296855.setOnClickListener(null);
    view2131296855 = null;
    ((TextView) view2131298041).removeTextChangedListener(view2131298041TextWatcher);
    view2131298041TextWatcher = null;
    view2131298041 = null;
    view2131298039.setOnClickListener(null);
    view2131298039 = null;
    view2131298040.setOnClickListener(null);
    view2131298040 = null;
  }
}
