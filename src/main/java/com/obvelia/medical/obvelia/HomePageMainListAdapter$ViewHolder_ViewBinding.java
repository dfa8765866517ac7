/*
 * Connects the views of one home-page row holder to its fields, and later releases them. The
 * constructor looks up each view in the row's root by resource id and stores it in the matching
 * holder field. unbind clears the same fields. The holder's constructor triggers the lookup
 * through ButterKnife.bind, so every field is filled before onBindViewHolder reads it. Some holder
 * fields are package-private, so this class has to stay in the holder's package to assign them.
 */
package com.obvelia.medical.obvelia;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import me.relex.circleindicator.CircleIndicator;

/**
 * Implements ButterKnife's Unbinder, so code that keeps this instance can call unbind to drop the
 * holder's view references.
 */
public class HomePageMainListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, which is how a second unbind is detected.
   */
  private HomePageMainListAdapter.ViewHolder target;

  /**
   * Runs on the main thread, like any view access. Each lookup is required: a missing id or a view
   * of another class makes the call fail instead of leaving a null field. The quoted field name in
   * the message identifies which binding failed.
   */
  @UiThread
  public HomePageMainListAdapter$ViewHolder_ViewBinding(HomePageMainListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each line reads one id from the same source view, so the order does not matter. A new
    // @BindView field in the holder is only filled if a matching line is added here, with a
    // matching null assignment in unbind.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.firstLinearLayout, "field 'linearLayout'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_main, "field 'recyclerView'", RecyclerView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.mainText, "field 'textView'", TextView.class);
    target.linearrecy = Utils.findRequiredViewAsType(source, R.id.linearrecyler, "field 'linearrecy'", LinearLayout.class);
    target.lastLinear = Utils.findRequiredViewAsType(source, R.id.lastLinear, "field 'lastLinear'", LinearLayout.class);
    target.giveMoreMargin = Utils.findRequiredViewAsType(source, R.id.givemargin, "field 'giveMoreMargin'", LinearLayout.class);
    target.testimonialLayout = Utils.findRequiredViewAsType(source, R.id.testimonialLayout, "field 'testimonialLayout'", RelativeLayout.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    target.help_layout = Utils.findRequiredViewAsType(source, R.id.help_layout, "field 'help_layout'", LinearLayout.class);
    target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", CircleImageView.class);
    target.image2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'image2'", CircleImageView.class);
    target.headText1 = Utils.findRequiredViewAsType(source, R.id.headText1, "field 'headText1'", TextView.class);
    target.headText2 = Utils.findRequiredViewAsType(source, R.id.headText2, "field 'headText2'", TextView.class);
    target.cardView1 = Utils.findRequiredViewAsType(source, R.id.cardView1, "field 'cardView1'", CardView.class);
    target.cardView2 = Utils.findRequiredViewAsType(source, R.id.cardView2, "field 'cardView2'", CardView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.new_cell_layout = Utils.findRequiredViewAsType(source, R.id.new_cell_layout, "field 'new_cell_layout'", LinearLayout.class);
    target.new_cell_card_view = Utils.findRequiredViewAsType(source, R.id.new_cell_card_view, "field 'new_cell_card_view'", CardView.class);
    target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.new_cell_image = Utils.findRequiredViewAsType(source, R.id.new_cell_image, "field 'new_cell_image'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.image_font = Utils.findRequiredViewAsType(source, R.id.image_font, "field 'image_font'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", TextView.class);
    target.new_cell_card_view1 = Utils.findRequiredViewAsType(source, R.id.new_cell_card_view1, "field 'new_cell_card_view1'", CardView.class);
    target.main1 = Utils.findRequiredViewAsType(source, R.id.main1, "field 'main1'", RelativeLayout.class);
    target.title1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'title1'", TextView.class);
    target.new_cell_image1 = Utils.findRequiredViewAsType(source, R.id.new_cell_image1, "field 'new_cell_image1'", ImageView.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.image_font1 = Utils.findRequiredViewAsType(source, R.id.image_font1, "field 'image_font1'", TextView.class);
    target.icon1 = Utils.findRequiredViewAsType(source, R.id.icon1, "field 'icon1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageMainListAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws, so unbind can succeed only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding holds no reference to the holder afterwards.
    this.target = null;

    // Nulling every view field lets the row's views be collected even while the holder object
    // itself is still referenced.
    target.linearLayout = null;
    target.recyclerView = null;
    target.textView = null;
    target.linearrecy = null;
    target.lastLinear = null;
    target.giveMoreMargin = null;
    target.testimonialLayout = null;
    target.indicator = null;
    target.help_layout = null;
    target.image1 = null;
    target.image2 = null;
    target.headText1 = null;
    target.headText2 = null;
    target.cardView1 = null;
    target.cardView2 = null;
    target.viewPager = null;
    target.new_cell_layout = null;
    target.new_cell_card_view = null;
    target.main = null;
    target.title = null;
    target.new_cell_image = null;
    target.text = null;
    target.image_font = null;
    target.icon = null;
    target.new_cell_card_view1 = null;
    target.main1 = null;
    target.title1 = null;
    target.new_cell_image1 = null;
    target.text1 = null;
    target.image_font1 = null;
    target.icon1 = null;
  }
}
