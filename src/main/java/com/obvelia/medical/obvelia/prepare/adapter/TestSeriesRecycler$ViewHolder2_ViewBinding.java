/*
 * Connects each widget of a ViewHolder2 row to its view in the inflated layout and later detaches
 * them again. The constructor looks up every id under the source view, checks its class and stores
 * it in the matching holder field. unbind nulls those same fields, so the holder no longer refers
 * to the row's views.
 */
package com.obvelia.medical.obvelia.prepare.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class TestSeriesRecycler$ViewHolder2_ViewBinding implements Unbinder {
  private TestSeriesRecycler.ViewHolder2 target;

  /**
   * Each lookup throws an exception naming the field if the id is absent or the view has another
   * class. A layout that drops or retypes one of these widgets therefore fails when the holder is
   * created, rather than leaving a null field.
   */
  public TestSeriesRecycler$ViewHolder2_ViewBinding(TestSeriesRecycler.ViewHolder2 target, View source) {
    this.target = target;

    target.mainText = Utils.findRequiredViewAsType(source, R.id.package_list_textView2, "field 'mainText'", TextView.class);
    // This id is taken from the com.obvelia.medicine R class, unlike every other id here, so the
    // inflated layout must carry a view with that id.
    target.imageView = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.prepare_list_adapter_imageView, "field 'imageView'", ImageView.class);
    target.icon3 = Utils.findRequiredViewAsType(source, R.id.testseries_list_adapter_icon3, "field 'icon3'", ImageView.class);
    target.numberofQuestions = Utils.findRequiredViewAsType(source, R.id.testseries_list_adapter_no_of_questions, "field 'numberofQuestions'", TextView.class);
    target.status_txt = Utils.findRequiredViewAsType(source, R.id.status_txt, "field 'status_txt'", TextView.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.testseries_list_adapter_duration, "field 'duration'", TextView.class);
    target.sylabbus = Utils.findRequiredViewAsType(source, R.id.package_list_syllabus, "field 'sylabbus'", TextView.class);
    target.syl = Utils.findRequiredViewAsType(source, R.id.syl, "field 'syl'", TextView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", LinearLayout.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.top, "field 'linearLayout'", LinearLayout.class);
    target.mainTextTop = Utils.findRequiredViewAsType(source, R.id.mainText, "field 'mainTextTop'", TextView.class);
    target.icon4 = Utils.findRequiredViewAsType(source, R.id.testseries_list_adapter_icon4, "field 'icon4'", ImageView.class);
  }

  @Override
  public void unbind() {
    TestSeriesRecycler.ViewHolder2 target = this.target;
    // target is cleared before the fields, so a second unbind call throws instead of working on a
    // holder that is already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainText = null;
    target.imageView = null;
    target.icon3 = null;
    target.numberofQuestions = null;
    target.status_txt = null;
    target.duration = null;
    target.sylabbus = null;
    target.syl = null;
    target.share = null;
    target.linearLayout = null;
    target.mainTextTop = null;
    target.icon4 = null;
  }
}
