/*
 * Builds a four-page tab pager in which each page is a new ViewPagerFragment holding one result
 * list from hashmap. Positions 0 to 3 map to the keys "All", "Video", "QBank" and "Exam
 * Discussion". getView builds each tab's custom view with its label. SetOnSelectView turns a tab's
 * label red and SetUnSelectView turns it black, so the caller must attach getView's views as the
 * tabs' custom views for these to find them. Only the four-argument constructor sets cs and
 * hashmap. With the FragmentManager-only constructor, pages get null lists and getView fails on
 * the null context.
 */
package com.obvelia.medical.obvelia.search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.google.android.material.tabs.TabLayout
import com.obvelia.medical.obvelia.FacultyDisplayAct
import com.obvelia.medical.obvelia.R
import com.obvelia.medical.obvelia.model.PrepareSearch

import java.util.ArrayList
import java.util.HashMap

class ViewPagerAdapter : FragmentStatePagerAdapter {

    internal var cs: Context? = null
    /**
     * A key that is missing from this map gives the matching page a null list.
     */
    internal var hashmap: HashMap<String, ArrayList<PrepareSearch>>? = null
    var facultyDisplayAct: FacultyDisplayAct? = null

    constructor(
        cs: Context,
        supportFragmentManager: FragmentManager,
        hashMap: HashMap<String, ArrayList<PrepareSearch>>,
        facultyDisplayAct : FacultyDisplayAct
    ) : super(
        supportFragmentManager
    ) {
        this.cs = cs
        this.hashmap = hashMap
        this.facultyDisplayAct = facultyDisplayAct
    }

    constructor(fm: FragmentManager) : super(fm)

    /**
     * Returns a new fragment on each call; a position outside 0 to 3 matches no branch and gets a
     * fragment with no list or activity set.
     */
    override fun getItem(position: Int): Fragment {
        val fragment: ViewPagerFragment = ViewPagerFragment()
        when (position) {
            0 -> {
                fragment.list = hashmap?.get("All")
                fragment.facultyDisplayAct = facultyDisplayAct
            }
            1 -> {
                fragment.list = hashmap?.get("Video")
                fragment.facultyDisplayAct = facultyDisplayAct
            }
            2 -> {
                fragment.list = hashmap?.get("QBank")
                fragment.facultyDisplayAct = facultyDisplayAct
            }
            3 -> {
                fragment.list = hashmap?.get("Exam Discussion")
                fragment.facultyDisplayAct = facultyDisplayAct
            }
        }
        return fragment
    }

    override fun getCount(): Int {
        // Fixed at four, which has to match the branches in getItem and getView.
        return 4
    }


    fun getView(position: Int): View {
        // The view is inflated with no parent, so its layout params are set by hand below.
        var view: View = LayoutInflater.from(cs).inflate(R.layout.custom_tab_adapter, null)

        var textView: TextView = view.findViewById(R.id.text_custom_adapter) as TextView
        var iconView: ImageView = view.findViewById(R.id.icon_custom_adpater) as ImageView
        iconView.setVisibility(View.GONE)
        when (position) {
            0 -> {
                textView.text = "All"
                // Only position 0 is colored red when created; the others keep the layout's
                // default color until a select call recolors them.
                textView.setTextColor(ContextCompat.getColor(cs!!, R.color.colorred))
            }
            1 -> textView.text = "Video"
            2 -> textView.text = "QBank"
            // This tab is labeled "Tests", while getItem fills the same page from the "Exam
            // Discussion" key.
            3 -> textView.text = "Tests"
        }
        view.setPadding(0, 0, 0, 0)


        val params: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        params.setMargins(0, 0, 0, 0)
        view.setLayoutParams(params)

        return view
    }

    /**
     * Does nothing if the tab or its custom view is missing; any exception from the lookup or the
     * cast is swallowed.
     */
    fun SetOnSelectView(tabLayout: TabLayout, position: Int) {
        try {
            val layoutView = tabLayout.getTabAt(position)?.customView
            if (layoutView != null) {
                val textView = layoutView.findViewById<View>(R.id.text_custom_adapter) as TextView
                if (cs != null) {
                    textView.setTextColor(ContextCompat.getColor(cs!!, R.color.colorred))
                }
            }

        }catch (e:Exception){
        }

    }

    fun SetUnSelectView(tabLayout: TabLayout, position: Int) {
        try {
            // A missing tab throws here through !!, and the catch swallows it, so the result
            // matches SetOnSelectView's ?. path.
            val layoutView = tabLayout.getTabAt(position)!!.customView
            if (layoutView != null) {
                val textView = layoutView.findViewById<View>(R.id.text_custom_adapter) as TextView
                if (cs != null) {
                    textView.setTextColor(ContextCompat.getColor(cs!!, R.color.black))
                }
            }

        }catch (e:Exception){
        }
    }
}
