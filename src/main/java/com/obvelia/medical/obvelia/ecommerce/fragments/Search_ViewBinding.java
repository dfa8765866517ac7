/*
 * Fills Search's four view fields from the inflated layout and attaches its listeners, then
 * removes both on unbind. The back and cancel views get debouncing click listeners that call
 * onBack and clickCancel. The text field gets three listeners: an editor-action listener returning
 * editorAction's result, a TextWatcher whose onTextChanged calls textChanged, and a touch listener
 * returning OnClickEditText's result. Each view with a listener is kept in a field so that unbind
 * can detach exactly those listeners.
 */
package com.obvelia.medical.obvelia.ecommerce.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class Search_ViewBinding implements Unbinder {
  private Search target;

  private View view2131298039;

  private View view2131298041;

  /**
   * Kept because removeTextChangedListener needs the same watcher instance that was added.
   */
  private TextWatcher view2131298041TextWatcher;

  private View view2131298040;

  public Search_ViewBinding(final Search target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_search_back, "field 'back' and method 'onBack'");
    target.back = Utils.castView(view, R.id.toolbar_search_back, "field 'back'", ImageView.class);
    view2131298039 = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // One lookup serves the field and all three text-field listeners, so a missing id fails once
    // with a message naming all of them.
    view = Utils.findRequiredView(source, R.id.toolbar_search_editText, "field 'editText', method 'editorAction', method 'textChanged', and method 'OnClickEditText'");
    target.editText = Utils.castView(view, R.id.toolbar_search_editText, "field 'editText'", EditText.class);
    view2131298041 = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.editorAction();
      }
    });
    // Only onTextChanged forwards to the fragment; the before and after callbacks do nothing.
    view2131298041TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.textChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131298041TextWatcher);
    // The return value decides whether the touch is consumed; OnClickEditText returns false, so
    // the EditText still handles it.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.OnClickEditText();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_search_cancel, "field 'cancel' and method 'clickCancel'");
    target.cancel = Utils.castView(view, R.id.toolbar_search_cancel, "field 'cancel'", LinearLayout.class);
    view2131298040 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCancel();
      }
    });
    // The list gets no listener, so it is the only view not kept in a field.
    target.listView = Utils.findRequiredViewAsType(source, R.id.toolbar_search_list_view, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    Search target = this.target;
    // Unbinding works only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.editText = null;
    target.cancel = null;
    target.listView = null;

    // Each listener is detached from its view before the view reference is dropped.
    view2131298039.setOnClickListener(null);
    view2131298039 = null;
    ((TextView) view2131298041).setOnEditorActionListener(null);
    ((TextView) view2131298041).removeTextChangedListener(view2131298041TextWatcher);
    view2131298041TextWatcher = null;
    view2131298041.setOnTouchListener(null);
    view2131298041 = null;
    view2131298040.setOnClickListener(null);
    view2131298040 = null;
  }
}
