/*
 * Binds each field of Earn_Free_Prepcash_Adapter.ViewHolder to its view inside a row by resource
 * id, and clears those fields again on unbind. The constructor runs the lookups, and unbind may be
 * called once after it.
 */
package com.obvelia.medical.obvelia.referAndEarn.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class Earn_Free_Prepcash_Adapter$ViewHolder_ViewBinding implements Unbinder {
  private Earn_Free_Prepcash_Adapter.ViewHolder target;

  public Earn_Free_Prepcash_Adapter$ViewHolder_ViewBinding(Earn_Free_Prepcash_Adapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is absent from the row or the view has another
    // type; the quoted string names the field in that error.
    target.name = Utils.findRequiredViewAsType(source, R.id.name_txt, "field 'name'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.downloadText = Utils.findRequiredViewAsType(source, R.id.download_txt_btn, "field 'downloadText'", TextView.class);
    target.subscribeText = Utils.findRequiredViewAsType(source, R.id.subscribe_txt_btn, "field 'subscribeText'", TextView.class);
    target.prepcashEarned = Utils.findRequiredViewAsType(source, R.id.prepcash_earned_amount_txt, "field 'prepcashEarned'", TextView.class);
    // This id comes from the com.obvelia.medicine R class, not the app's own R used for the other
    // fields.
    target.nameOfPerson = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.name, "field 'nameOfPerson'", TextView.class);
    target.personImage = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'personImage'", ImageView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.friends, "field 'linearLayout'", LinearLayout.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
  }

  @Override
  public void unbind() {
    Earn_Free_Prepcash_Adapter.ViewHolder target = this.target;
    // A null target marks bindings as already cleared, so a second unbind throws instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.image = null;
    target.downloadText = null;
    target.subscribeText = null;
    target.prepcashEarned = null;
    target.nameOfPerson = null;
    target.personImage = null;
    target.linearLayout = null;
    target.text = null;
    target.text2 = null;
  }
}
