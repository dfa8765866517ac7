/*
 * Binds the UserProfile screen's views with ButterKnife: it looks up each id under a root view,
 * casts it and assigns it to the activity's fields. The edit view also gets a click listener that
 * calls the activity's edit(), and two int color fields are resolved from resources. unbind()
 * clears the view fields and the listener once, and throws if called again.
 */
package com.obvelia.medical.obvelia;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UserProfile_ViewBinding implements Unbinder {
  private UserProfile target;

  private View view2131361949;

  /**
   * Looks views up from the decor view, so the activity's content view has to be set before this
   * constructor runs.
   */
  public UserProfile_ViewBinding(UserProfile target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserProfile_ViewBinding(final UserProfile target, View source) {
    this.target = target;

    View view;
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linearLayout'", LinearLayout.class);
    target.back = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.toolbar_back, "field 'back'", ImageView.class);
    target.tool_header = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.headertextid2, "field 'tool_header'", TextView.class);
    // The edit view is fetched once and used both as the field value and as the click target; a
    // repeat tap arriving before the debouncing listener re-enables itself is ignored.
    view = Utils.findRequiredView(source, R.id.edit, "field 'edit' and method 'edit'");
    target.edit = Utils.castView(view, R.id.edit, "field 'edit'", LinearLayout.class);
    view2131361949 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.edit();
      }
    });
    target.pen = Utils.findRequiredViewAsType(source, R.id.pen, "field 'pen'", TextView.class);
    target.editPen = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editPen'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar2, "field 'progressBar'", ProgressBar.class);
    target.user_profile_list = Utils.findRequiredViewAsType(source, R.id.user_profile_list, "field 'user_profile_list'", ListView.class);
    // Colors come from the source view's context; both fields resolve the same color resource.
    // Being ints, they are left untouched by unbind().
    Context context = source.getContext();
    target.defaultColor = ContextCompat.getColor(context, R.color.colorred);
    target.colorPrimary = ContextCompat.getColor(context, R.color.colorred);
  }

  @Override
  public void unbind() {
    UserProfile target = this.target;
    // A null target means unbind() already ran, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayout = null;
    target.back = null;
    target.tool_header = null;
    target.edit = null;
    target.pen = null;
    target.editPen = null;
    target.progressBar = null;
    target.user_profile_list = null;

    // Detaching the listener releases the anonymous class holding the activity, and the saved view
    // reference is then dropped.
    view2131361949.setOnClickListener(null);
    view2131361949 = null;
  }
}
