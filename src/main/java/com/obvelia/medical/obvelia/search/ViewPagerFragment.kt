/*
 * Shows a list of PrepareSearch results in a vertical RecyclerView, or a no-results layout when
 * that list is empty. The caller sets list and facultyDisplayAct before the view is created,
 * because onCreateView reads each of them once. ButterKnife binds the views from the inflated
 * layout before either branch runs.
 */
package com.obvelia.medical.obvelia.search

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.obvelia.medical.obvelia.FacultyDisplayAct
import com.obvelia.medical.obvelia.R
import com.obvelia.medical.obvelia.adapters.ViewPagerSearchAdaper
import com.obvelia.medical.obvelia.model.PrepareSearch

class ViewPagerFragment : Fragment() {
    var list: ArrayList<PrepareSearch>? = null
    var string: String? = null
    @BindView(R.id.pagerSearchRecycler)
    lateinit var pagerSearchRecycler: RecyclerView
    @BindView(R.id.rlNoSearchFound)
    lateinit var rlNoSearchFound: RelativeLayout
    var prepareSearchAdapter: ViewPagerSearchAdaper? = null
    var facultyDisplayAct: FacultyDisplayAct? = null

    internal var unbinder: Unbinder? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layout = inflater.inflate(R.layout.search_view, container, false)
        // Binding has to come before the branch below, which uses the lateinit views.
        unbinder = ButterKnife.bind(this, layout)

        Typeface.createFromAsset(context!!.getAssets(), "OpenSans-Regular.ttf")

        // Only a non-null, empty list shows the no-results layout. A null list falls to the else
        // branch and is passed to the adapter as null.
        if (list != null && list!!.size == 0) {
            rlNoSearchFound.setVisibility(View.VISIBLE)
        } else {

            // The data handler comes from facultyDisplayAct, so it is null if that field was not
            // set before the view was made.
            prepareSearchAdapter = ViewPagerSearchAdaper(activity, list, facultyDisplayAct?.dataHandlerPrepareSearches)
            val linearLayoutManager = LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false)
            pagerSearchRecycler.layoutManager = linearLayoutManager
            pagerSearchRecycler.adapter = prepareSearchAdapter
        }

        return layout
    }
}
