/*
 * Connects PreActivityVideo's fields to the views in its layout and routes taps on the start view
 * to onStartVideo. The one-argument constructor searches the activity's decor view; the
 * two-argument constructor searches any given root. unbind reverses the work: it clears the
 * activity's view fields and detaches the click listener, and may be called only once.
 */
package com.obvelia.medical.obvelia;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class PreActivityVideo_ViewBinding implements Unbinder {
  private PreActivityVideo target;

  private View viewStart;

  public PreActivityVideo_ViewBinding(PreActivityVideo target) {
    this(target, target.getWindow().getDecorView());
  }

  public PreActivityVideo_ViewBinding(final PreActivityVideo target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from the layout or the view has another type, so a
    // layout change shows up when the screen opens.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.subject = Utils.findRequiredViewAsType(source, R.id.subject, "field 'subject'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    // The start view is both a field and a click target, so it is also kept in viewStart for
    // unbind to detach the listener.
    view = Utils.findRequiredView(source, R.id.start, "field 'start' and method 'onStartVideo'");
    target.start = Utils.castView(view, R.id.start, "field 'start'", LinearLayout.class);
    viewStart = view;
    // The debouncing listener drops a second tap that arrives before the first is handled, so one
    // quick double tap opens VideoActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStartVideo();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    PreActivityVideo target = this.target;
    // Clearing target first makes a second unbind throw instead of running the cleanup twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.name = null;
    target.subject = null;
    target.content = null;
    target.start = null;
    target.progressBar = null;

    viewStart.setOnClickListener(null);
    viewStart = null;
  }
}
