/*
 * Binds the views of one test-series row to the fields of its holder, and clears them again. The
 * constructor looks up each view by id in the inflated row and assigns it to the matching holder
 * field. The library helper throws if a view is missing or has another type. unbind nulls the same
 * fields, and it may succeed only once per binding.
 */
package com.obvelia.medical.obvelia.prepare.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class TestSeriesRecycler1$ViewHolder2_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It is set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private TestSeriesRecycler1.ViewHolder2 target;

  public TestSeriesRecycler1$ViewHolder2_ViewBinding(TestSeriesRecycler1.ViewHolder2 target,
      View source) {
    this.target = target;

    // Each quoted field name is used only in the helper's error message when the id is absent or
    // the view has the wrong type.
    target.mainText = Utils.findRequiredViewAsType(source, R.id.package_list_textView2, "field 'mainText'", TextView.class);
    target.syllabusText = Utils.findRequiredViewAsType(source, R.id.package_list_syllabus, "field 'syllabusText'", TextView.class);
    // This id comes from the com.obvelia.medicine R class, as in the field's annotation.
    target.imageView = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.prepare_list_adapter_imageView, "field 'imageView'", TextView.class);
    target.icon2 = Utils.findRequiredViewAsType(source, R.id.testseries_list_adapter_icon2, "field 'icon2'", TextView.class);
    target.icon3 = Utils.findRequiredViewAsType(source, R.id.testseries_list_adapter_icon3, "field 'icon3'", TextView.class);
    target.numberofQuestions = Utils.findRequiredViewAsType(source, R.id.testseries_list_adapter_no_of_questions, "field 'numberofQuestions'", TextView.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.testseries_list_adapter_duration, "field 'duration'", TextView.class);
    // This is the only view looked up as a LinearLayout. It is the clickable share container that
    // the holder attaches its share listener to.
    target.iconShare = Utils.findRequiredViewAsType(source, R.id.share, "field 'iconShare'", LinearLayout.class);
    target.Share_icon = Utils.findRequiredViewAsType(source, R.id.share_icon, "field 'Share_icon'", TextView.class);
    // share_text is looked up by the book_discription_wishlist id, matching the id in the holder
    // field's annotation.
    target.share_text = Utils.findRequiredViewAsType(source, R.id.book_discription_wishlist, "field 'share_text'", TextView.class);
  }

  @Override
  public void unbind() {
    TestSeriesRecycler1.ViewHolder2 target = this.target;
    // A second call finds target already null and throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainText = null;
    target.syllabusText = null;
    target.imageView = null;
    target.icon2 = null;
    target.icon3 = null;
    target.numberofQuestions = null;
    target.duration = null;
    target.iconShare = null;
    target.Share_icon = null;
    target.share_text = null;
  }
}
