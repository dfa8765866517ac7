/*
 * Connects Prepare_Activity's annotated fields to views found under a given root view and reads
 * the darkBlue colour into colorPrimary. It also hooks the search and footer views to searchClick
 * and clickPrepare through debouncing click listeners. unbind clears those references and
 * listeners and may run once; a second call throws IllegalStateException.
 */
package com.obvelia.medical.obvelia.prepare;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.obvelia.medical.obvelia.R;

/**
 * Keeps the target and both clickable views so unbind can later detach their listeners.
 */
public class Prepare_Activity_ViewBinding implements Unbinder {
    private Prepare_Activity target;

    private View view2131297695;

    private View view2131296916;

    /**
     * Uses the window's decor view as the root, so every bound id must be present in the
     * activity's content.
     */
    public Prepare_Activity_ViewBinding(Prepare_Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * findRequiredViewAsType throws when an id is absent or of another type, and the text argument
     * names the field in that error.
     */
    public Prepare_Activity_ViewBinding(final Prepare_Activity target, View source) {
        this.target = target;

        View view;
        target.recyclerViewMain = Utils.findRequiredViewAsType(source, R.id.lesson_list, "field 'recyclerViewMain'", RecyclerView.class);
        target.back = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.toolbar_back, "field 'back'", ImageView.class);
        target.headerText = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.headertextid2, "field 'headerText'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
        target.one = Utils.findRequiredViewAsType(source, R.id.one, "field 'one'", LinearLayout.class);
        // search_main is both a field and a click source; it is kept in view2131297695 so unbind
        // can remove its listener.
        view = Utils.findRequiredView(source, R.id.search_main, "field 'search_main' and method 'searchClick'");
        target.search_main = Utils.castView(view, R.id.search_main, "field 'search_main'", ImageView.class);
        view2131297695 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.searchClick();
            }
        });
        target.two = Utils.findRequiredViewAsType(source, R.id.two, "field 'two'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.filters, "field 'recyclerView'", RecyclerView.class);
        target.recyclerViewSuggested = Utils.findRequiredViewAsType(source, R.id.recycler_view_main1, "field 'recyclerViewSuggested'", RecyclerView.class);
        // The footer view has no field on the activity and is kept in view2131296916 only to
        // detach its listener later.
        view = Utils.findRequiredView(source, R.id.footer_layout_profile_image_view_linear, "method 'clickPrepare'");
        view2131296916 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickPrepare();
            }
        });
        // The colour is resolved through the root view's context.
        target.colorPrimary = ContextCompat.getColor(source.getContext(), R.color.darkBlue);
    }

    @Override
    public void unbind() {
        Prepare_Activity target = this.target;
        // A null target marks bindings already cleared, which makes unbind a one-time call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerViewMain = null;
        target.back = null;
        target.headerText = null;
        target.tabLayout = null;
        target.pager = null;
        target.one = null;
        target.search_main = null;
        target.two = null;
        target.recyclerView = null;
        target.recyclerViewSuggested = null;

        // Listeners are removed before the references are dropped, so the views stop calling back
        // into the activity.
        view2131297695.setOnClickListener(null);
        view2131297695 = null;
        view2131296916.setOnClickListener(null);
        view2131296916 = null;
    }
}
