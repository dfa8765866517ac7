/*
 * Connects a FacultyDisplayAct to its layout. It assigns fifteen view fields and sends the search
 * field's editor actions and text changes to editorAction() and textChanged(). Clicks on clear,
 * continue_btn and the cancel view go to clear(), back() and clickCancel(), and all three use
 * DebouncingOnClickListener. Every view that gets a listener is kept in a field, so unbind can
 * detach those listeners and also null the target's view fields; unbind may run only once.
 */
package com.obvelia.medical.obvelia;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

public final class FacultyDisplayAct_ViewBinding implements Unbinder {
  private FacultyDisplayAct target;

  /**
   * Kept only so unbind can remove both search listeners from the same view.
   */
  private View searchView;

  /**
   * The same watcher instance is kept because removeTextChangedListener needs the exact object
   * that was added.
   */
  private TextWatcher searchViewTextWatcher;

  private View clearView;

  private View continueView;

  private View cancelView;

  public FacultyDisplayAct_ViewBinding(FacultyDisplayAct target) {
    // With no source view given, it searches the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public FacultyDisplayAct_ViewBinding(final FacultyDisplayAct target, View source) {
    this.target = target;

    View view;
    // back and continue_btn use ids from com.obvelia.medicine.R. The other fields use this
    // package's R.
    target.back = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.toolbar_back, "field 'back'", ImageView.class);
    target.llViewPagerLayout = Utils.findRequiredViewAsType(source, R.id.llViewPagerLayout, "field 'llViewPagerLayout'", LinearLayout.class);
    target.historyHeading = Utils.findRequiredViewAsType(source, R.id.historyHeading, "field 'historyHeading'", LinearLayout.class);
    target.two = Utils.findRequiredViewAsType(source, R.id.two, "field 'two'", RecyclerView.class);
    target.previousSearch = Utils.findRequiredViewAsType(source, R.id.previousSearch, "field 'previousSearch'", LinearLayout.class);
    // The view is looked up once and then used for both the field and the two listeners; the
    // description string appears in the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.toolbar_search_editText, "field 'search', method 'editorAction', and method 'textChanged'");
    target.search = Utils.castView(view, R.id.toolbar_search_editText, "field 'search'", EditText.class);
    searchView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The boolean from editorAction() tells the TextView whether the action was handled.
        return target.editorAction();
      }
    });
    searchViewTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only onTextChanged forwards to the activity; the before and after callbacks do nothing.
        target.textChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(searchViewTextWatcher);
    target.rc = Utils.findRequiredViewAsType(source, R.id.rc, "field 'rc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clear, "field 'clear' and method 'clear'");
    target.clear = Utils.castView(view, R.id.clear, "field 'clear'", TextView.class);
    clearView = view;
    // Clicks go through ButterKnife's debouncing listener, which drops repeated clicks that arrive
    // before the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clear();
      }
    });
    target.title_txt1 = Utils.findRequiredViewAsType(source, R.id.title_txt1, "field 'title_txt1'", TextView.class);
    target.title_txtt1 = Utils.findRequiredViewAsType(source, R.id.title_txtt1, "field 'title_txtt1'", TextView.class);
    target.title_txt2 = Utils.findRequiredViewAsType(source, R.id.title_txt2, "field 'title_txt2'", TextView.class);
    // Despite its name, a click on continue_btn calls the activity's back() method.
    view = Utils.findRequiredView(source, com.obvelia.medicine.R.id.continue_btn, "field 'continue_btn' and method 'back'");
    target.continue_btn = Utils.castView(view, com.obvelia.medicine.R.id.continue_btn, "field 'continue_btn'", TextView.class);
    continueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    target.toolbark_linear = Utils.findRequiredViewAsType(source, R.id.toolbar_back_linear, "field 'toolbark_linear'", LinearLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    // The cancel view has no target field; it is bound only for its click handler, so cancelView
    // is its only reference here.
    view = Utils.findRequiredView(source, R.id.toolbar_search_cancel, "method 'clickCancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCancel();
      }
    });
  }

  @Override
  public void unbind() {
    FacultyDisplayAct target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.llViewPagerLayout = null;
    target.historyHeading = null;
    target.two = null;
    target.previousSearch = null;
    target.search = null;
    target.rc = null;
    target.clear = null;
    target.title_txt1 = null;
    target.title_txtt1 = null;
    target.title_txt2 = null;
    target.continue_btn = null;
    target.toolbark_linear = null;
    target.pager = null;
    target.tabLayout = null;

    ((TextView) searchView).setOnEditorActionListener(null);
    ((TextView) searchView).removeTextChangedListener(searchViewTextWatcher);
    searchViewTextWatcher = null;
    searchView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    continueView.setOnClickListener(null);
    continueView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
