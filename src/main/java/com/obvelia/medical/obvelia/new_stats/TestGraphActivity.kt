/*
 * Shows the signed-in user's mock-test performance as a line chart, with a detail panel for the
 * selected test and lists of subject badges and subject strengths. onCreate asks StatsViewModel
 * for the test graph and observes the result. When data arrives, setGraphData fills the chart from
 * the performance list. It then calls lineChartDataChange(0) to fill the detail panel. Later taps
 * on chart points call lineChartDataChange with the tapped index. performanceTests, values and
 * indexSelected are shared between these steps. The "click_view" row opens Analysis for the test
 * that is currently selected. On a configuration change, updateLabels shortens the x-axis labels
 * again for the new screen width.
 */
package com.obvelia.medical.obvelia.new_stats

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Point
import android.graphics.Typeface
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.formatter.LargeValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.obvelia.medical.obvelia.ApplicationController
import com.obvelia.medical.obvelia.CommonActivity
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser
import com.obvelia.medical.obvelia.Helper.GuideView
import com.obvelia.medical.obvelia.R
import com.obvelia.medical.obvelia.model.PerformanceTest
import com.obvelia.medical.obvelia.new_stats.graphstats.KnowledgeGraphAdapter1
import com.obvelia.medical.obvelia.new_stats.statadapter.KnowledgeGraphColorsAdapter1
import com.obvelia.medical.obvelia.new_stats.stats_view_model.StatsViewModel
import com.obvelia.medical.obvelia.testSeries.Analysis
import com.obvelia.medical.obvelia.util.TextViewRegular
import com.obvelia.medical.obvelia.util.TextViewSemiBold

import java.text.DecimalFormat

import kotlin.math.roundToInt

/**
 * The preferences and user fields assigned in onCreate are not declared in this class. They come
 * from outside it, such as from CommonActivity.
 */
class TestGraphActivity : CommonActivity() {

    /**
     * Copied from the response in the observer. Outside the observer, it is only read in
     * onConfigurationChanged, as a non-null sign that graph data has arrived.
     */
    var maxGraphRange: Float? = null
    /**
     * Chart entries built in setGraphData, one per test. For each test, x is its position and y is
     * its coordinate. Entries are only ever appended here and never cleared.
     */
    var values: ArrayList<Entry> = ArrayList()
    var font: Typeface? = null
    /**
     * -1 until a test is selected. Once the chart is built, setGraphData selects index 0 through
     * lineChartDataChange, so the detail click handler reads a real position.
     */
    var indexSelected: Int = -1
    /**
     * Stays null until setGraphData runs. lineChartDataChange, updateLabels and the details click
     * all read tests by index from this list.
     */
    var performanceTests: ArrayList<PerformanceTest>? = null
    private var mGuideView: GuideView? = null
    private var builder: GuideView.Builder? = null
    /**
     * Assigned at the very start of onCreate, before the observer or any other code reads it.
     */
    lateinit var statsViewModel: StatsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.test_graph_stat)
        statsViewModel =
            ViewModelProviders.of(this@TestGraphActivity).get(StatsViewModel::class.java)
        font = Typeface.createFromAsset(assets, "OpenSans-SemiBold.ttf")
        findViewById<TextViewSemiBold>(R.id.headertextid2).text="OverAll Test Progress"
        findViewById<LinearLayout>(R.id.infoMcqToolTip).visibility = View.VISIBLE
        // Each tap builds a new GuideView anchored to the same info view. Tapping outside the
        // guide dismisses it.
        findViewById<LinearLayout>(R.id.infoMcqToolTip)?.setOnClickListener {
            builder = GuideView.Builder(this)
                .setGravity(GuideView.Gravity.auto)
                .setContentText("1.Your Performance Graph and Subject Strength is calculated based on your performances in completed Mock Tests.\n\n" +
                        "2.Color of the progress bar is based on your MCQ accuracy that subject across all Mock Tests, Past Exams and TnD.\n\n" +
                        "3.Your progress may take upto 6 hours to update the information.")
                .setDismissType(GuideView.DismissType.outside)
                .setTargetView(findViewById<LinearLayout>(R.id.infoMcqToolTip))
            mGuideView = if (builder != null) builder!!.build() else null
            mGuideView?.show()
        }
        findViewById<ImageView>(R.id.toolbar_back).setOnClickListener {
            onBackPressed()
        }
        // The stored user and preferences, as the other statistics screens read them in onCreate
        preferences = getSharedPreferences("medicine", Context.MODE_PRIVATE)
        user = DataHandlerUser().getUser()
        // Without a stored user, preferences or decrypted API key, no request is made. In that
        // case the progress bar stays visible and the chart stays empty.
        if (user != null && preferences != null) {
            val apiKey: String? =
                ApplicationController.getInstance().userPropertiesObvelia.decryptApiKey
            if (apiKey != null) {
                val userMCQList = statsViewModel.getTestGraph(apiKey, user!!, this@TestGraphActivity)
                // The observer is bound to this activity's lifecycle. Each value the LiveData
                // emits runs the whole block again.
                userMCQList?.observe(this@TestGraphActivity, Observer { testPerformance ->
                    try {
                        // A null testGraph makes this throw. The catch below logs it and
                        // hides the progress bar.
                        val performance = testPerformance?.testGraph!!.performance
                        maxGraphRange = testPerformance.testGraph.maxGraphRange.toFloat()
                        val progress: ProgressBar = findViewById(R.id.progress_bar)
                        // The progress bar is hidden as soon as a response with a testGraph
                        // arrives, even when its performance list is empty.
                        progress.visibility = View.GONE
                        // The chart is only built for a non-empty list. With an empty or null
                        // list, the chart gets no data and performanceTests stays null.
                        if (performance != null && performance.size > 0) {
                            setGraphData(performance, testPerformance.testGraph.maxGraphRange.toFloat())
                        }
                        // The badge check encloses both the colour legend and the subject-strength
                        // list. Without badges, the subject list is not shown either, even if
                        // subject strengths exist.
                        if(testPerformance.testSubjGraph?.badges != null && testPerformance.testSubjGraph?.badges?.size!!>0){
                            val layoutManager = LinearLayoutManager(this@TestGraphActivity, LinearLayoutManager.HORIZONTAL, false)
                            findViewById<RecyclerView>(R.id.recyclerColors).layoutManager = layoutManager
                            val adapter = testPerformance.testSubjGraph?.badges?.let {
                                KnowledgeGraphColorsAdapter1(
                                    this@TestGraphActivity,
                                    it
                                )
                            }
                            findViewById<RecyclerView>(R.id.recyclerColors).adapter = adapter
                     // Both lists are checked for content before KnowledgeGraphAdapter1 receives
                     // them with non-null assertions.
                     if(testPerformance.testSubjGraph?.subjectStrength!=null&&testPerformance.testSubjGraph?.subjectStrength?.size!!>0){
                        findViewById<TextViewSemiBold>(R.id.tvSubtitle).text = testPerformance?.testSubjGraph?.title
                            val layoutManager = LinearLayoutManager(
                                this@TestGraphActivity,
                                LinearLayoutManager.VERTICAL,
                                false
                            )
                            findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
                                layoutManager
                            val adapter = KnowledgeGraphAdapter1(
                                this@TestGraphActivity,
                                testPerformance.testSubjGraph?.subjectStrength!!,
                                testPerformance.testSubjGraph?.badges!!
                            )
                            findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
                        }
                        }
                    }catch (e:Exception){
                        Log.v("exxpp",e.message ?: e.toString())
                        findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
                    }
                })
            }
        }
        // The listener is registered whether or not data ever arrives. Taps only reach it once the
        // chart has entries.
        findViewById<LineChart>(R.id.chart).setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onNothingSelected() {}

            // The tapped entry is turned back into its list position, so the detail panel and the
            // Analysis click use the same index as performanceTests.
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                var index: Int? = null
                if (h != null) {
                    val dataSetIndex = h.dataSetIndex
                    // The chart holds a single data set, so dataSetIndex points at set1, whose
                    // entry order matches performanceTests.
                    val set = findViewById<LineChart>(R.id.chart).data.getDataSetByIndex(dataSetIndex)
                    index = set.getEntryIndex(e)
                }
                if (index != null) {
                    indexSelected = index
                    lineChartDataChange(indexSelected)
                }
            }
        })
    }

    /**
     * Builds the whole chart in order: general chart flags, x-axis with shortened test names,
     * y-axis as a percentage scale, then the line data. It then selects the first test and wires
     * the details click. The chart data must be set before lineChartDataChange(0) and before the
     * marker and click handlers use the chart.
     */
    fun setGraphData(performance: ArrayList<PerformanceTest>, maxGraphRange: Float) {
        performanceTests = performance
        run {
            findViewById<LineChart>(R.id.chart).description.isEnabled = false
            findViewById<LineChart>(R.id.chart).setTouchEnabled(true)
            findViewById<LineChart>(R.id.chart).setScaleEnabled(false)
            findViewById<LineChart>(R.id.chart).description.isEnabled = false
            findViewById<LineChart>(R.id.chart).setDrawGridBackground(false)
        }
        val testSubj: ArrayList<String> = ArrayList()
        run {
            val xAxis =  findViewById<LineChart>(R.id.chart).xAxis
            xAxis.setDrawGridLines(false)
            xAxis.textColor = resources.getColor(R.color.colorgrey)
            xAxis.textSize = 12f
            xAxis.typeface = font
            xAxis.axisLineColor = resources.getColor(R.color.white)
            // A granularity of 1 keeps x labels on whole indexes, so each label lines up with one
            // test. spaceMin adds half a unit before the first point. For example, 3 tests give
            // points at x 0, 1 and 2, with the axis ending at 3.
            xAxis.isGranularityEnabled = true
            xAxis.granularity = 1f
            xAxis.spaceMin = 0.5f
            if (performance!!.size <= 4) {
                xAxis.axisMaximum = performance.size.toFloat()
            } else {
                xAxis.axisMaximum = performance.size.toFloat()
            }
            val width=getWidth()
            // Maximum label length for the screen width; 0 keeps the full name
            var labelSize=0
            when {
                width > 2200 -> {
                    labelSize = 0
                }
                width > 2000 -> {
                    labelSize = 16
                }
                width > 1600 -> {
                    labelSize = 12
                }
                width > 1400 -> {
                    labelSize = 11
                }
                width > 1200 -> {
                    labelSize = 10
                }
                width > 1100 -> {
                    labelSize = 9
                }
                width > 1000 -> {
                    labelSize = 8
                }
                width > 800 -> {
                    labelSize = 7
                }
                else->{
                    labelSize = 6
                }
            }
            for (i in performance.indices) {
                // The entry's x is the list index, and IndexAxisValueFormatter maps it back to
                // testSubj at the same index to get the label.
                values.add(Entry(i.toFloat(), performance[i].coordinate))

                var testName = performance[i].name

                if (labelSize != 0) {
                    if (testName.length > labelSize) {
                        testName = testName.substring(0, labelSize) + ".."
                    }
                }
                testSubj.add(testName)

            }
            // The entry count on the x-axis is set to the number of labels.
            xAxis.mEntryCount=testSubj.size
            xAxis.valueFormatter = IndexAxisValueFormatter(testSubj)
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            xAxis.setDrawLabels(true)
            xAxis.xOffset = 30f

            findViewById<LineChart>(R.id.chart).setExtraBottomOffset(10f)
            findViewById<LineChart>(R.id.chart).isHorizontalScrollBarEnabled = true
            findViewById<LineChart>(R.id.chart).isScrollbarFadingEnabled = false

        }
        run {
            val yAxis = findViewById<LineChart>(R.id.chart).axisLeft
            // This formatter is replaced further down by YAxisValueFormatter. The later
            // setLabelCount(6, true) also replaces the earlier count, forcing six evenly spaced
            // labels up to a maximum of 100.
            yAxis.valueFormatter = LargeValueFormatter()
            yAxis.setDrawGridLines(false)
            yAxis.textColor = resources.getColor(R.color.lightGray)
            yAxis.textSize = 12f
            yAxis.axisLineColor = resources.getColor(R.color.lightGray)
            yAxis.setDrawGridLines(true)
            yAxis.spaceBottom = 0f
            yAxis.setLabelCount(performance.size)
            yAxis.spaceTop = 35f
            yAxis.axisMaximum = 100f
            yAxis.textColor = resources.getColor(R.color.colorgrey)
            yAxis.textSize = 12f
            yAxis.valueFormatter = YAxisValueFormatter()
            yAxis.setLabelCount(6, true)
            yAxis.typeface = font

            findViewById<LineChart>(R.id.chart).axisRight.isEnabled = false

        }


        // The data set label is empty because the legend is disabled further down.
        val set1 = LineDataSet(values, "")
        set1.setDrawIcons(false)
        set1.color = resources.getColor(R.color.greenGraphLineColor)
        set1.setCircleColor(resources.getColor(R.color.greenGraphLineColor))
        set1.lineWidth = 3f
        set1.circleRadius = 5f
        set1.setDrawCircleHole(false)
        set1.formSize = 15f
        set1.setDrawValues(false)
        set1.valueTextSize = 9f
        set1.setDrawVerticalHighlightIndicator(false)
        set1.setDrawHorizontalHighlightIndicator(false)
        val dataSets = ArrayList<ILineDataSet>()
        dataSets.add(set1)
        val data = LineData(dataSets)
        findViewById<LineChart>(R.id.chart).data = data
        // At most four x-units are visible at once. For example, with 7 tests the view shows about
        // four points, and the rest are reached by scrolling horizontally, since scaling is off.
        if (performance.size <= 4) {
            findViewById<LineChart>(R.id.chart).setVisibleXRangeMaximum(performance.size.toFloat())
        } else {
            findViewById<LineChart>(R.id.chart).setVisibleXRangeMaximum(4f)
        }
        findViewById<LineChart>(R.id.chart).animateY(1000, Easing.EasingOption.EaseInSine)
        // Preselects the first test so the detail panel and indexSelected are filled before the
        // user taps anything.
        lineChartDataChange(0)
        findViewById<LineChart>(R.id.chart).legend.form = Legend.LegendForm.LINE
        findViewById<LineChart>(R.id.chart).legend.isEnabled = false

        // A marker view inflated from custom_marker is drawn at the highlighted point.
        val mv = Custom(this, R.layout.custom_marker)
        findViewById<LineChart>(R.id.chart).marker = mv

        // Passes the selected test's paper id and name to Analysis. indexSelected is always set to
        // the tapped or first test before this can run.
        findViewById<LinearLayout>(R.id.click_view).setOnClickListener {
            val intent = Intent(this, Analysis::class.java)
            intent.putExtra("paperId", performanceTests?.get(indexSelected)?.uniquePaperID)
            intent.putExtra("paperName", performanceTests?.get(indexSelected)?.name)
            startActivity(intent)
        }

    }

    /**
     * Rebuilds the detail panel for one test. It clears the old rows, then inflates one
     * label/value row per detail entry, and shows the test's name and date. It needs
     * performanceTests to be set and the position to be inside the list.
     */
    fun lineChartDataChange(positon: Int) {
        indexSelected = positon
        // The rows are cleared on every selection and only added when the selected test has
        // details. The name and date always follow the selected test.
        val parent = findViewById<View>(R.id.recyclerLineGraph) as LinearLayout
        parent.removeAllViews()
        if (performanceTests?.get(positon)?.details!!.size > 0) {
            for (i in performanceTests!!.get(positon).details.indices) {
                // Each row is inflated with no parent and then added to recyclerLineGraph.
                val inflater = applicationContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val view = inflater.inflate(R.layout.line_graph_items, null)
                val label = view.findViewById<View>(com.obvelia.medicine.R.id.tvlabel) as TextViewSemiBold
                val value = view.findViewById<View>(com.obvelia.medicine.R.id.tvValue) as TextViewSemiBold
                label.text = performanceTests!!.get(positon).details[i]?.label
                value.text = performanceTests!!.get(positon).details[i]?.value
                // An empty label or value string hides that half of the row, so rows with only one
                // of them take up less space.
                if (performanceTests!!.get(positon).details[i]?.label.equals("")) {
                    label.visibility = View.GONE
                } else {
                    label.visibility = View.VISIBLE
                }
                if (performanceTests!!.get(positon).details[i]?.value.equals("")) {
                    value.visibility = View.GONE
                } else {
                    value.visibility = View.VISIBLE
                }
                // The first row gets the top-corner backgrounds and the last row gets the bottom
                // ones. Rows in between keep their layout backgrounds. A single detail only gets
                // the top backgrounds, because the i == 0 branch is checked first.
                if (i == 0) {
                    label.setBackgroundResource(R.drawable.recyc_graph_top_left_bg)
                    value.setBackgroundResource(R.drawable.recyc_graph_top_right_bg)
                } else if (i == performanceTests!!.get(positon).details.size - 1) {
                    label.setBackgroundResource(R.drawable.recyc_graph_bottom_left_bg)
                    value.setBackgroundResource(R.drawable.recyc_graph_bottom_right_bg)
                }
                findViewById<LinearLayout>(R.id.recyclerLineGraph).addView(
                    view
                )
            }
        }

        findViewById<TextViewSemiBold>(R.id.name).text = performanceTests?.get(positon)?.name

        // A missing test date shows as an empty string, not "null".
        findViewById<TextViewRegular>(R.id.date).text = performanceTests?.get(positon)?.testDate ?: ""
        findViewById<TextViewSemiBold>(R.id.view_details).text = "View Details"
    }

    // Real screen width in pixels, or 0 if it cannot be read
    fun getWidth():Int{
        var width:Int=0
        try {
            val dm = DisplayMetrics()
            // The width is read in the current orientation. After a rotation, the same device can
            // land in a different label-length bucket.
            windowManager.defaultDisplay.getRealMetrics(dm)
            val realSize = Point()
            windowManager.defaultDisplay.getRealSize(realSize)
            width = realSize.x
        } catch (ignored:Exception) {
        }
        return width
    }

    /**
     * Labels are only rebuilt after graph data has loaded. The chart entries themselves are left
     * as they are.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (performanceTests != null && maxGraphRange != null && (performanceTests?.size!! > 0)) {
            updateLabels()
        }
    }
    /**
     * Recomputes the shortened test names for the current screen width and installs a new x-axis
     * formatter. The width buckets match the ones in setGraphData, so a change to one table has to
     * be made in the other as well, or the labels will differ after a rotation.
     */
    fun updateLabels(){
        var labelSize=0
        val width=getWidth()
                when {
                width > 2200 -> {
                    labelSize = 0
                }
                width > 2000 -> {
                    labelSize = 16
                }
                width > 1600 -> {
                    labelSize = 12
                }
                width > 1400 -> {
                    labelSize = 11
                }
                width > 1200 -> {
                    labelSize = 10
                }
                width > 1100 -> {
                    labelSize = 9
                }
                width > 1000 -> {
                    labelSize = 8
                }
                width > 800 -> {
                    labelSize = 7
                }
                else->{
                    labelSize = 6
                }
            }

        val testSubj: ArrayList<String> = ArrayList()
        for (i in performanceTests!!.indices){
            var testName = performanceTests!![i].name
            if (labelSize != 0) {
                if (testName.length > labelSize) {
                    testName = testName.substring(0, labelSize) + ".."
                }
            }
            testSubj.add(testName)
        }
        findViewById<LineChart>(R.id.chart).xAxis.valueFormatter = IndexAxisValueFormatter(testSubj)


    }

    /**
     * Turns a y-axis value into a whole-number percentage label.
     */
    class YAxisValueFormatter : IAxisValueFormatter {
        private var mFormat: DecimalFormat? = null

        fun MyYAxisValueFormatter() {
            mFormat = DecimalFormat("###,###,##0")
        }

        /**
         * For example, 62.6 is rounded by roundToInt to 63 and shown as "63%". The DecimalFormat
         * field plays no part in this result.
         */
        override fun getFormattedValue(value: Float, axis: AxisBase?): String {
            return value.roundToInt().toString()  + "%"
        }
    }

}
