/*
 * Stand-in for the view accessors the Kotlin Android Extensions plugin generated for layout
 * activity_get_graph_stat.xml (the plugin is gone from current Kotlin): one extension property per view id the app
 * uses, found with findViewById, of the platform type the plugin gave (null when the view is
 * missing). Each view's type is the least its call sites need.
 */
package kotlinx.android.synthetic.main.activity_get_graph_stat

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.LineChart
import com.obvelia.medical.obvelia.R

val Activity.toolbar_back get() = findViewById<View>(R.id.toolbar_back)
val Activity.headertextid2 get() = findViewById<TextView>(R.id.headertextid2)
val Activity.infoMcqToolTip get() = findViewById<View>(R.id.infoMcqToolTip)
val Activity.chart get() = findViewById<LineChart>(R.id.chart)
val Activity.tvWeekGraphTitle get() = findViewById<TextView>(R.id.tvWeekGraphTitle)
val Activity.tvWeekLabel get() = findViewById<TextView>(R.id.tvWeekLabel)
val Activity.recyclerLineGraph get() = findViewById<RecyclerView>(R.id.recyclerLineGraph)
val Activity.bar_chart get() = findViewById<BarChart>(R.id.bar_chart)
val Activity.tvBarTitle get() = findViewById<TextView>(R.id.tvBarTitle)
val Activity.tvBarWeekLabel get() = findViewById<TextView>(R.id.tvBarWeekLabel)
val Activity.recyclerBarGraph get() = findViewById<RecyclerView>(R.id.recyclerBarGraph)
