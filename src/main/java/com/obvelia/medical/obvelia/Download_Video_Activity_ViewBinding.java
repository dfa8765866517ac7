/*
 * Binds fourteen view fields of Download_Video_Activity by id and attaches click handlers to three
 * of them. The delete button calls deleteMultipleDownloadVDialog, the no-items text calls
 * onClickNoItems and the edit row calls edit. It keeps its own references to those three views so
 * unbind can remove their listeners after the activity's fields are cleared.
 */
package com.obvelia.medical.obvelia;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class Download_Video_Activity_ViewBinding implements Unbinder {
  private Download_Video_Activity target;

  /**
   * Kept here, not only on the target, so unbind can still detach the listener after it has nulled
   * the target's field.
   */
  private View deleteDownloadVideosView;

  private View noItemsCartView;

  private View editView;

  public Download_Video_Activity_ViewBinding(Download_Video_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Download_Video_Activity_ViewBinding(Download_Video_Activity target, View source) {
    this.target = target;

    // Reused for each view that gets both a field and a click handler: one findRequiredView lookup
    // feeds castView and setOnClickListener.
    View view;
    view = Utils.findRequiredView(source, R.id.delete_download_videos, "field 'delete_download_videos' and method 'deleteMultipleDownloadVDialog'");
    target.delete_download_videos = Utils.castView(view, R.id.delete_download_videos, "field 'delete_download_videos'", TextView.class);
    deleteDownloadVideosView = view;
    // DebouncingOnClickListener collapses clicks that arrive in quick succession into one call, so
    // a fast double tap opens the delete dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteMultipleDownloadVDialog();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, com.facebook.R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.one = Utils.findRequiredViewAsType(source, R.id.one, "field 'one'", LinearLayout.class);
    target.two = Utils.findRequiredViewAsType(source, R.id.two, "field 'two'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.headText = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.headertextid2, "field 'headText'", TextView.class);
    // The continue_txt_btn field is bound to the no_items_Cart_textView id, and tapping it calls
    // onClickNoItems.
    view = Utils.findRequiredView(source, R.id.no_items_Cart_textView, "field 'continue_txt_btn' and method 'onClickNoItems'");
    target.continue_txt_btn = Utils.castView(view, R.id.no_items_Cart_textView, "field 'continue_txt_btn'", TextView.class);
    noItemsCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNoItems();
      }
    });
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.toolbar_back, "field 'back'", ImageView.class);
    // The edit field and the edit method share a name; the field holds the LinearLayout and the
    // listener calls the method.
    view = Utils.findRequiredView(source, R.id.edit, "field 'edit' and method 'edit'");
    target.edit = Utils.castView(view, R.id.edit, "field 'edit'", LinearLayout.class);
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.edit();
      }
    });
    target.pen = Utils.findRequiredViewAsType(source, R.id.pen, "field 'pen'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", TextView.class);
    target.textStatus = Utils.findRequiredViewAsType(source, R.id.textStatus, "field 'textStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    Download_Video_Activity target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.delete_download_videos = null;
    target.progressBar = null;
    target.one = null;
    target.two = null;
    target.recyclerView = null;
    target.headText = null;
    target.continue_txt_btn = null;
    target.title_txt = null;
    target.back = null;
    target.edit = null;
    target.pen = null;
    target.text = null;
    target.editText = null;
    target.textStatus = null;

    // Listeners are removed through the retained views, because the target fields have already
    // been set to null above.
    deleteDownloadVideosView.setOnClickListener(null);
    deleteDownloadVideosView = null;
    noItemsCartView.setOnClickListener(null);
    noItemsCartView = null;
    editView.setOnClickListener(null);
    editView = null;
  }
}
