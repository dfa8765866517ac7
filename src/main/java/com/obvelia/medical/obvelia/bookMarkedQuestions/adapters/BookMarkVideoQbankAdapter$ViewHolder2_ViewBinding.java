/*
 * Fills ViewHolder2's eleven view fields from one row view of the video bookmark list, and unbind
 * sets each of them back to null. Each lookup throws when its id is missing from the row layout,
 * so after construction no field is left null; view, stick and stick1 are kept as plain Views,
 * while the rest are cast to their declared widget types and fail if the layout uses another type.
 */
package com.obvelia.medical.obvelia.bookMarkedQuestions.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class BookMarkVideoQbankAdapter$ViewHolder2_ViewBinding implements Unbinder {
  private BookMarkVideoQbankAdapter.ViewHolder2 target;

  public BookMarkVideoQbankAdapter$ViewHolder2_ViewBinding(BookMarkVideoQbankAdapter.ViewHolder2 target,
      View source) {
    this.target = target;

    target.mainText = Utils.findRequiredViewAsType(source, R.id.package_list_textView2, "field 'mainText'", TextView.class);
    target.mainText1 = Utils.findRequiredViewAsType(source, R.id.package_list_textView3, "field 'mainText1'", TextView.class);
    target.subText = Utils.findRequiredViewAsType(source, R.id.package_list_textView4, "field 'subText'", TextView.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.prepare_list_adapter_text_number, "field 'number'", TextView.class);
    target.stick = Utils.findRequiredView(source, R.id.stick, "field 'stick'");
    target.stick1 = Utils.findRequiredView(source, R.id.stick1, "field 'stick1'");
    target.bookmark_linear = Utils.findRequiredViewAsType(source, R.id.bookmark_linear, "field 'bookmark_linear'", LinearLayout.class);
    // Field names and ids differ here: textLinear reads R.id.text, and on the next line
    // mainTextTop reads R.id.mainText, not the mainText field.
    target.textLinear = Utils.findRequiredViewAsType(source, R.id.text, "field 'textLinear'", LinearLayout.class);
    target.mainTextTop = Utils.findRequiredViewAsType(source, R.id.mainText, "field 'mainTextTop'", TextView.class);
  }

  @Override
  public void unbind() {
    BookMarkVideoQbankAdapter.ViewHolder2 target = this.target;
    // Throws on a second call because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainText = null;
    target.mainText1 = null;
    target.subText = null;
    target.view = null;
    target.imageView = null;
    target.number = null;
    target.stick = null;
    target.stick1 = null;
    target.bookmark_linear = null;
    target.textLinear = null;
    target.mainTextTop = null;
  }
}
