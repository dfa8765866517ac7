/*
 * Binds the views of one row of the subject strength list onto the fields of
 * SubjectStrengthAdapter.ViewHolder, and later clears them. The constructor looks up each view by
 * id inside the inflated row and assigns it straight to the holder's package-visible fields, so
 * the holder can use them as soon as binding returns. unbind detaches the holder and nulls every
 * field, and it can run only once for each binding.
 */
package com.obvelia.medical.obvelia.testSeries.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class SubjectStrengthAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SubjectStrengthAdapter.ViewHolder target;

  /**
   * Each lookup throws if the id is missing from source or if the view found there is not of the
   * given class. A layout change that drops or retypes one of these views therefore breaks row
   * creation instead of leaving a null field.
   */
  public SubjectStrengthAdapter$ViewHolder_ViewBinding(SubjectStrengthAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    // text3, text4, text5 and recycler_view take their ids from com.obvelia.medicine.R, while
    // the other fields use the app's own R. These ids must still be found in the inflated
    // subject_strength layout.
    target.text3 = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.text3, "field 'text3'", TextView.class);
    target.text4 = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.text4, "field 'text4'", TextView.class);
    target.text5 = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.text5, "field 'text5'", TextView.class);
    target.text6 = Utils.findRequiredViewAsType(source, R.id.text6, "field 'text6'", TextView.class);
    target.text7 = Utils.findRequiredViewAsType(source, R.id.text7, "field 'text7'", TextView.class);
    target.text8 = Utils.findRequiredViewAsType(source, R.id.text8, "field 'text8'", TextView.class);
    target.text9 = Utils.findRequiredViewAsType(source, R.id.text9, "field 'text9'", TextView.class);
    target.text10 = Utils.findRequiredViewAsType(source, R.id.text10, "field 'text10'", TextView.class);
    target.text11 = Utils.findRequiredViewAsType(source, R.id.text11, "field 'text11'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.show = Utils.findRequiredViewAsType(source, R.id.show, "field 'show'", LinearLayout.class);
    // imageViewIcon is looked up as a TextView, which fits how the adapter uses it: it gives it an
    // icon font and sets caret strings as its text.
    target.imageViewIcon = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageViewIcon'", TextView.class);
    target.clickEvents = Utils.findRequiredViewAsType(source, R.id.click, "field 'clickEvents'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SubjectStrengthAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, because the first call cleared target
    // before nulling the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text1 = null;
    target.text2 = null;
    target.text3 = null;
    target.text4 = null;
    target.text5 = null;
    target.text6 = null;
    target.text7 = null;
    target.text8 = null;
    target.text9 = null;
    target.text10 = null;
    target.text11 = null;
    target.imageView = null;
    target.recyclerView = null;
    target.show = null;
    target.imageViewIcon = null;
    target.clickEvents = null;
  }
}
