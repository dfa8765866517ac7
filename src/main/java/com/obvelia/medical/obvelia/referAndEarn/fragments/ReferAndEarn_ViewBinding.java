/*
 * Connects a ReferAndEarn screen's layout views to that object's fields, and routes click,
 * check-change and text-change events from five of those views to its methods. The constructor
 * looks up each view by id in the given root and stores it on the target. For each event source it
 * also keeps the view in a private field, so unbind can detach the listener later. unbind may
 * succeed only once after construction; it nulls the target's view fields and removes every
 * listener the constructor attached.
 */
package com.obvelia.medical.obvelia.referAndEarn.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class ReferAndEarn_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private ReferAndEarn target;

  /**
   * Handles kept only so unbind can reach the listener-bearing views after it has nulled the
   * target's own fields.
   */
  private View sendViewRef;
  private View selectAllViewRef;
  private View earnFreeViewRef;
  private View packagesViewRef;
  private View editText2ViewRef;
  /**
   * Kept because removeTextChangedListener must be given the same watcher instance that was added.
   */
  private TextWatcher editText2Watcher;

  public ReferAndEarn_ViewBinding(ReferAndEarn target, View view) {
    this.target = target;

    // Lookup and cast are done separately here because the raw view is also needed for the
    // listener; the description string goes into the exception ButterKnife raises if the id is
    // absent or the view has the wrong type.
    View view1 = Utils.findRequiredView(view, R.id.send, "field 'send' and method 'onClickSend'");
    target.send = Utils.castView(view1, R.id.send, "field 'send'", TextView.class);
    sendViewRef = view1;
    // The debouncing listener suppresses rapid repeat clicks before forwarding to onClickSend.
    view1.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
            target.onClickSend();
          }
        });
    target.linearLayout =
        Utils.findRequiredViewAsType(view, R.id.one, "field 'linearLayout'", LinearLayout.class);
    target.relativeLayout =
        Utils.findRequiredViewAsType(view, R.id.two, "field 'relativeLayout'", RelativeLayout.class);
    target.linearLayoutBottom =
        Utils.findRequiredViewAsType(view, R.id.l1, "field 'linearLayoutBottom'", LinearLayout.class);
    View view2 =
        Utils.findRequiredView(
            view, R.id.select_all_radio_btn, "field 'select_all_radio_btn' and method 'selectAll'");
    // The listener calls selectAll on every check change, whether from the user or from code
    // calling setChecked, and does not pass the new isChecked state on.
    target.select_all_radio_btn = Utils.castView(view2, R.id.select_all_radio_btn, "field 'select_all_radio_btn'", CheckBox.class);
    selectAllViewRef = view2;
    ((CompoundButton) view2).setOnCheckedChangeListener(
        new CompoundButton.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            target.selectAll();
          }
        });
    target.contact_list =
        Utils.findRequiredViewAsType(view, R.id.contact_list, "field 'contact_list'", ListView.class);
    target.progressBar =
        Utils.findRequiredViewAsType(view, com.facebook.R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.recyclerView =
        Utils.findRequiredViewAsType(view, com.obvelia.medicine.R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.total_prepcash =
        Utils.findRequiredViewAsType(view, R.id.total_prepcash, "field 'total_prepcash'", TextView.class);
    target.free_prepcash =
        Utils.findRequiredViewAsType(view, R.id.free_prepcash, "field 'free_prepcash'", TextView.class);
    target.referredPrepcash =
        Utils.findRequiredViewAsType(view, R.id.refered_prepcash, "field 'referredPrepcash'", TextView.class);
    target.free = Utils.findRequiredViewAsType(view, R.id.free, "field 'free'", LinearLayout.class);
    View view3 =
        Utils.findRequiredView(
            view, R.id.earn_free_prepcash, "field 'earn_free_prepcash' and method 'earn_free_prepcash'");
    target.earn_free_prepcash = Utils.castView(view3, R.id.earn_free_prepcash, "field 'earn_free_prepcash'", TextView.class);
    earnFreeViewRef = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.earn_free_prepcash();
      }
    });
    View view4 =
        Utils.findRequiredView(view, R.id.packages, "field 'packages' and method 'packages'");
    target.packages = Utils.castView(view4, R.id.packages, "field 'packages'", TextView.class);
    packagesViewRef = view4;
    view4.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
            target.packages();
          }
        });
    target.text1 = Utils.findRequiredViewAsType(view, R.id.text1, "field 'text1'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(view, R.id.text2, "field 'text2'", TextView.class);
    View view5 =
        Utils.findRequiredView(view, R.id.editText2, "field 'editText2' and method 'editText'");
    target.editText2 = Utils.castView(view5, R.id.editText2, "field 'editText2'", EditText.class);
    editText2ViewRef = view5;
    // Only onTextChanged forwards, so target.editText runs once per edit; the before and after
    // callbacks are empty.
    editText2Watcher =
        new TextWatcher() {
          @Override
          public void onTextChanged(CharSequence text, int start, int before, int count) {
            target.editText();
          }

          @Override
          public void beforeTextChanged(CharSequence text, int start, int count, int after) {}

          @Override
          public void afterTextChanged(Editable editable) {}
        };
    ((TextView) view5).addTextChangedListener(editText2Watcher);
    target.linearLayoutL =
        Utils.findRequiredViewAsType(view, R.id.linear, "field 'linearLayoutL'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ReferAndEarn target = this.target;
    // A second unbind fails loudly rather than being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before anything else, so any later unbind call hits the check above.
    this.target = null;

    // Nulling these fields drops the target's references to the layout views after unbind.
    target.send = null;
    target.linearLayout = null;
    target.relativeLayout = null;
    target.linearLayoutBottom = null;
    target.select_all_radio_btn = null;
    target.contact_list = null;
    target.progressBar = null;
    target.recyclerView = null;
    target.total_prepcash = null;
    target.free_prepcash = null;
    target.referredPrepcash = null;
    target.free = null;
    target.earn_free_prepcash = null;
    target.packages = null;
    target.text1 = null;
    target.text2 = null;
    target.editText2 = null;
    target.linearLayoutL = null;

    // The anonymous listeners capture the constructor's target parameter rather than this field,
    // so they must be removed to stop events from calling into the target after unbind.
    sendViewRef.setOnClickListener(null);
    sendViewRef = null;
    ((CompoundButton) selectAllViewRef).setOnCheckedChangeListener(null);
    selectAllViewRef = null;
    earnFreeViewRef.setOnClickListener(null);
    earnFreeViewRef = null;
    packagesViewRef.setOnClickListener(null);
    packagesViewRef = null;
    ((TextView) editText2ViewRef).removeTextChangedListener(editText2Watcher);
    editText2Watcher = null;
    editText2ViewRef = null;
  }
}
