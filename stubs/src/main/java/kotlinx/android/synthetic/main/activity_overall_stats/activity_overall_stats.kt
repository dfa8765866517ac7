/*
 * Stand-in for the view accessors the Kotlin Android Extensions plugin generated for layout
 * activity_overall_stats.xml (the plugin is gone from current Kotlin): one extension property per view id the app
 * uses, found with findViewById, of the platform type the plugin gave (null when the view is
 * missing). Each view's type is the least its call sites need.
 */
package kotlinx.android.synthetic.main.activity_overall_stats

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obvelia.medical.obvelia.R

val Activity.toolbar_back get() = findViewById<View>(R.id.toolbar_back)
val Activity.headertextid2 get() = findViewById<TextView>(R.id.headertextid2)
val Activity.ivDownArrow get() = findViewById<View>(R.id.ivDownArrow)
val Activity.progressBar get() = findViewById<View>(R.id.progressBar)
val Activity.relShimmer get() = findViewById<View>(R.id.relShimmer)
val Activity.relStatus get() = findViewById<View>(R.id.relStatus)
val Activity.recycler get() = findViewById<RecyclerView>(R.id.recycler)
val Activity.share_your_feedback get() = findViewById<TextView>(R.id.share_your_feedback)
