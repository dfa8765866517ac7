/*
 * Binds the package ListView to Package_List_Fragment and forwards row clicks to its onItemClick
 * with the row position only. The view is kept in packListView so that unbind() can remove the
 * click listener as well as clearing the field. A second call to unbind() throws.
 */
package com.obvelia.medical.obvelia.packages.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class Package_List_Fragment_ViewBinding implements Unbinder {
  private Package_List_Fragment target;

  private View packListView;

  public Package_List_Fragment_ViewBinding(final Package_List_Fragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.pack_list, "field 'package_list' and method 'onItemClick'");
    target.package_list = Utils.castView(view, R.id.pack_list, "field 'package_list'", ListView.class);
    packListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // parent, itemView and id are dropped, because the fragment looks up the record by
        // position in its static list.
        target.onItemClick(position);
      }
    });
  }

  @Override
  public void unbind() {
    Package_List_Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.package_list = null;

    ((AdapterView<?>) packListView).setOnItemClickListener(null);
    packListView = null;
  }
}
