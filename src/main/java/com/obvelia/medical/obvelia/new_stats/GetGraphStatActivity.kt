/*
 * Shows weekly statistics for one section: the "api_function" extra picks the header text and is
 * passed to StatsViewModel.getGraphStats together with the stored user and decrypted API key. When
 * a result with a true status arrives, it is kept in response, the label lists are filled, and the
 * activity draws a line chart (setGraphData) and a grouped two-set bar chart (setBarChat). It also
 * fills two RecyclerViews with the details of the first item. Tapping a chart point or bar refills
 * the matching list through lineChartDataChange or barChartDataChange, both of which read
 * response, so they may only run after it has been assigned.
 */
package com.obvelia.medical.obvelia.new_stats

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.formatter.LargeValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.obvelia.medical.obvelia.ApplicationController
import com.obvelia.medical.obvelia.CommonActivity
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser
import com.obvelia.medical.obvelia.Helper.GuideView
import com.obvelia.medical.obvelia.LoginHelper
import com.obvelia.medical.obvelia.Pref
import com.obvelia.medical.obvelia.R
import com.obvelia.medical.obvelia.new_stats.graphstats.ComparisonGraph
import com.obvelia.medical.obvelia.new_stats.graphstats.GetGraphStats
import com.obvelia.medical.obvelia.new_stats.graphstats.GraphForWeek
import com.obvelia.medical.obvelia.new_stats.statadapter.LineGraphAdpater
import com.obvelia.medical.obvelia.new_stats.stats_view_model.StatsViewModel
import kotlinx.android.synthetic.main.activity_get_graph_stat.*
import kotlin.math.roundToInt

class GetGraphStatActivity : CommonActivity() {

    /**
     * Line-chart points filled by setGraphData, one per performance item, with x equal to the
     * item's index and y equal to its maxCoordinates.
     */
    var values = ArrayList<Entry>()
    var font1: Typeface? = null
    /**
     * Set only when a non-zero user id is stored, then passed with !! to getGraphStats.
     */
    internal var apiKey: String? = null
    lateinit var statsViewModel: StatsViewModel
    /**
     * Assigned in the observer when the status is true; reading it earlier throws
     * UninitializedPropertyAccessException, so the two *DataChange methods depend on this
     * assignment.
     */
    lateinit var response : GetGraphStats
    var loginHelper: LoginHelper? = null
    private var mGuideView: GuideView? = null
    private var builder: GuideView.Builder? = null
    /**
     * X-axis names for the line chart, one per performance item; their size drives the loop in
     * setGraphData.
     */
    val labels = ArrayList<String>()
    /**
     * X-axis names for the bar chart, one per comparison item; their size drives the loop in
     * setBarChat.
     */
    val barlabels = ArrayList<String>()
    /**
     * With two bar sets, the group width is (barWidth + barSpace) * 2 + groupSpace = (0.3 + 0.05)
     * * 2 + 0.3 = 1.0, so each group fills one x unit, matching the bar x-axis range
     * 0..labels.size and granularity 1.
     */
    var barWidth = 0.3f
    var barSpace = 0.05f
    var groupSpace = 0.3f

    companion object {
        private const val ARG_SECTION_NUMBER = "section_number"
    }

    /**
     * Shows axis values as whole numbers, e.g. 12.4 becomes "12" and 2.5 becomes "3", because
     * roundToInt rounds halves up.
     */
    class YAxisValueFormatter : IAxisValueFormatter {
        override fun getFormattedValue(value: Float, axis: AxisBase?): String? {
            return value.roundToInt().toString()
        }

    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_get_graph_stat)
        loginHelper=LoginHelper()
        infoMcqToolTip?.visibility = View.VISIBLE
        infoMcqToolTip?.setOnClickListener {
            // A new guide is built on every tap, anchored to the info icon and dismissed by
            // touching outside it.
            builder = GuideView.Builder(this)
                .setGravity(GuideView.Gravity.auto)
                .setContentText("1.All the data shown here is based on your performance in the previous week.\n\n2.Your current week progress data will appear on Sunday of new week.")
                .setDismissType(GuideView.DismissType.outside)
                .setTargetView(infoMcqToolTip)
            mGuideView = if (builder != null) builder!!.build() else null
            mGuideView?.show()

        }

        // May be null; the contains(...) == true checks treat null as no match, which leaves the
        // header text unchanged.
        val apiFrom=intent.getStringExtra("api_function")

        if(apiFrom?.contains("qbank")==true){
                headertextid2.text="QBank Statistics"
        }else if(apiFrom?.contains("video")==true){
               headertextid2.text = "Video Statistics"
        }

        // Scoped to this activity, so the same StatsViewModel instance survives configuration
        // changes.
        statsViewModel = ViewModelProviders.of(this).get(StatsViewModel::class.java)

        var id: Int? = null
        // Pref.prefs is a shared holder that is opened lazily here if no earlier screen has set
        // it.
        if (Pref.prefs == null)
            Pref.prefs = this.getSharedPreferences("medicine", Context.MODE_PRIVATE)

        if (Pref.prefs != null) {
            // Falls back to 0 when no "userId" key is stored.
            id = Pref.prefs!!.getInt("userId", 0)
        }

        // a missing or non-zero user id means a stored user is present
        if (id != 0) {
            Pref.prefs?.getString("AESKey", "")
            dataHandlerUser = DataHandlerUser()
            // user and dataHandlerUser are not declared in this class; the request below runs only
            // if user is non-null.
            user = dataHandlerUser.getUser()
            apiKey=ApplicationController.getInstance().getUserPropertiesObvelia().getDecryptApiKey()
        }



        if (user != null) {
            // When offline, nothing is requested and only a toast is shown, so the charts stay
            // empty.
            if (isInternetConneted!!.isConnectingToInternet()) {
               // Observing with this activity as the lifecycle owner means results are delivered
               // only while it is at least started, and the observer is removed on destroy.
               statsViewModel.getGraphStats(apiFrom,apiKey!!,user,this).observe(this,
                   Observer<GetGraphStats?> { stats ->
                   if (stats != null) {
                       try {
                           val status = stats.status
                           // A false status draws nothing and shows no message.
                           if (status) {
                           // This assignment must come before lineChartDataChange and
                           // barChartDataChange, which read response.
                           response=stats
                               tvWeekGraphTitle.text=stats.data.graphForWeek.title
                               for (i in 0 until stats.data.graphForWeek.performance.size) {
                                   labels.add(stats.data.graphForWeek.performance.get(i).name)

                               }
                               // Draws the week chart, then shows the first item's details; an
                               // empty performance list makes get(0) throw, and the catch below
                               // turns that into the error toast.
                               setGraphData(stats.data.graphForWeek, labels)
                               lineChartDataChange(0)
                               for (i in 0 until stats.data.comparisonGraph.comparison.size) {
                                   barlabels.add(stats.data.comparisonGraph.comparison.get(i).name)
                               }
                               // Shows the first comparison item's details, then builds the bar
                               // chart from the same lists.
                               barChartDataChange(0)
                               setBarChat(stats.data.comparisonGraph, barlabels)

                           }
                       } catch (e: Exception) {
                           // Any failure while drawing, such as an empty or short list, is logged
                           // and reported to the user.
                           Log.v("exp", e.message ?: e.toString())
                           loginHelper!!.showToast("Unable to show statistics",
                               this@GetGraphStatActivity, "Error", 14)
                       }
                   }
               })
            } else {
                loginHelper!!.showToast("Please check your Internet connection",
                    this, "Error", 14)
            }
        }


         // Set after the observer is registered but still before the charts are drawn, because
         // LiveData delivers only once the activity is started, which happens after onCreate
         // returns.
         font1 = Typeface.createFromAsset(assets, "OpenSans-SemiBold.ttf")
        toolbar_back.setOnClickListener { onBackPressed() }

        // The point's index within its data set equals the performance index, because setGraphData
        // adds one entry per item in order.
        chart.setOnChartValueSelectedListener(object :
            com.github.mikephil.charting.listener.OnChartValueSelectedListener {
            override fun onNothingSelected() {

            }

            override fun onValueSelected(e: Entry?, h: Highlight?) {
                // A null highlight leaves entryIndex null, so the detail list is left unchanged.
                val entryIndex = h?.let {
                    chart!!.data.getDataSetByIndex(h.dataSetIndex)
                        .getEntryIndex(e)
                }
                entryIndex?.let { lineChartDataChange(it) }
            }


        })

        bar_chart.setOnChartValueSelectedListener(object :
            OnChartValueSelectedListener {
            override fun onNothingSelected() {

            }

            override fun onValueSelected(e: Entry?, h: Highlight?) {
                // Each bar set holds one entry per comparison item in list order, so the index
                // within either set selects the same comparison item even after groupBars has
                // moved the x positions.
                val entryIndex =  h?.let {bar_chart!!.data.getDataSetByIndex(h.dataSetIndex).getEntryIndex(e as BarEntry)}
                if (entryIndex != null) {
                    barChartDataChange(entryIndex)
                }
            }

        })

    }



    /**
     * Configures the week line chart and fills it from response.performance; labels must not be
     * longer than performance, since item i is read for every label index.
     */
    fun setGraphData(response: GraphForWeek, labels: ArrayList<String>) {
        var maxLine = response.maxGraphRange.toFloat()
        // disable description text
        chart.description.isEnabled = false
        // enable touch gestures
        chart.setTouchEnabled(true)
        // allow horizontal dragging only
        chart.isDragXEnabled = true;
        chart.isDragYEnabled = false;
        chart.setScaleEnabled(false)
        // Because scaling is off and only horizontal drag is allowed, dragging moves the highlight
        // across points, and each new point fires onValueSelected.
        chart.setHighlightPerDragEnabled(true);
        chart.description.isEnabled = false
        chart.setDrawGridBackground(false)
        chart.setPinchZoom(false)

        var formatter = IndexAxisValueFormatter(labels)

        val xAxis = chart.getXAxis()
        xAxis.setDrawGridLines(false)
        xAxis.setTextColor(resources.getColor(R.color.gray_600))
        xAxis.textSize = 12f
        xAxis.typeface = font1
        xAxis.axisLineColor= resources.getColor(R.color.gray_600)
        // One label per item; spaceMin adds half a unit of room before the first point at x = 0.
        xAxis.labelCount=labels.size
        xAxis.spaceMin = 0.5f
        xAxis.valueFormatter = formatter


        for (i in 0 until labels!!.size) {
            val maxy = response.performance.get(i).maxCoordinates
            values.add(Entry(i.toFloat(), maxy))
        }

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        xAxis.setDrawLabels(true)

        chart.setExtraBottomOffset(5f)
        val leftAxis = chart.axisLeft
        leftAxis.valueFormatter = LargeValueFormatter()
        leftAxis.setDrawGridLines(false)
        leftAxis.textColor= resources.getColor(R.color.gray_600)
        leftAxis.textSize=12f
        leftAxis.axisLineColor = resources.getColor(R.color.gray_600)
        leftAxis.setDrawGridLines(true);
        leftAxis.spaceBottom = 0f
        // Replaces the LargeValueFormatter set above, so the left axis shows rounded integers.
        leftAxis.valueFormatter=YAxisValueFormatter()
        leftAxis.axisMinimum=(0f)
        leftAxis.textColor=(resources.getColor(R.color.gray_600))
        leftAxis.textSize=(12f)
        // Adds headroom above the server maximum, using the library's default label count of 6.
        // For max 100: temp = 16.67, which is above 6, so calvalue = 116.67, then temp = 6 and the
        // result is 122.67. For max 30: temp = 5, which is not above 6, so the result is 35.
        var calvalue = maxLine
        var temp = maxLine / leftAxis.labelCount
        if (leftAxis.labelCount < temp) {
            calvalue += temp
            temp = leftAxis.labelCount.toFloat()

        }
        calvalue += temp


        leftAxis.axisMaximum=(calvalue)
       leftAxis.axisMaximum=(calvalue)
        leftAxis.typeface=font1

        val rightAxis = chart.getAxisRight()
        rightAxis.isEnabled = false

        // The set label is empty because the legend is disabled below.
        val set = LineDataSet(values, "")

            set.setDrawIcons(false)
        set.color = resources.getColor(R.color.greenGraphLineColor)
        set.setCircleColor( resources.getColor(R.color.greenGraphLineColor))
            set.lineWidth=3f
            set.circleRadius=5f
            set.setDrawCircleHole(false)
            set.formSize=15f
            set.setDrawValues(false)
            set.valueTextSize=9f
            set.setDrawVerticalHighlightIndicator(false)
            set.setDrawHorizontalHighlightIndicator(false);

        val dataSets: ArrayList<ILineDataSet> = ArrayList()
        dataSets.add(set)

        val data = LineData(dataSets)
        // Together with spaceMin, the visible x range runs from -0.5 to labels.size.
        xAxis.axisMaximum=(labels.size.toFloat())


        chart.data= data

        // do not forget to refresh the chart
        chart.animateY(1000, Easing.EasingOption.EaseInSine)
        chart.invalidate();
        val legend = chart.legend
        legend.form=Legend.LegendForm.LINE
        legend.isEnabled=false
    }




    /**
     * Builds the grouped bar chart comparing two values per comparison item and sets the chart
     * title; each item must have at least two data entries.
     */
    fun setBarChat(comparisonGraph: ComparisonGraph, labels: ArrayList<String>) {
        var max = comparisonGraph.maxGraphRange.toFloat()
        var formatter = IndexAxisValueFormatter(labels)

        tvBarTitle.text=comparisonGraph.title
        
        bar_chart.setTouchEnabled(true)
        bar_chart.setHighlightPerDragEnabled(true)

        bar_chart.setDrawGridBackground(false)
        bar_chart.setDescription(null)
        bar_chart.setPinchZoom(false);
        bar_chart.setScaleEnabled(false)
        bar_chart.setDrawBarShadow(false)
        bar_chart.setDrawGridBackground(false)
        bar_chart.setFitBars(true)

        val xAxis = bar_chart.getXAxis()
        xAxis.granularity=(1f)
        xAxis.isGranularityEnabled=true
        xAxis.setCenterAxisLabels(true);
        xAxis.setDrawGridLines(false)
        // Groups start at x = 0 and are one unit wide, so labels.size units hold every group, and
        // centred labels fall in the middle of each group.
        xAxis.axisMaximum=labels.size.toFloat()

        xAxis.position=(XAxis.XAxisPosition.BOTTOM)
        xAxis.valueFormatter=formatter
        xAxis.typeface=font1
        xAxis.textColor=(resources.getColor(R.color.gray_600))
        xAxis.textSize=12f

        val rightAxis = bar_chart.getAxisRight()
        rightAxis.isEnabled = false

        val leftAxis = bar_chart.getAxisLeft()
        leftAxis.valueFormatter=(LargeValueFormatter())
        leftAxis.setDrawGridLines(true);
        leftAxis.spaceTop = 35f
        leftAxis.axisMinimum=(0f)
        var calvalue = max;
        var temp = max / leftAxis.labelCount;
        if (leftAxis.labelCount < temp) {
            calvalue += temp;
            temp = leftAxis.labelCount.toFloat()
        }
        calvalue += temp;

        leftAxis.axisMaximum=(calvalue)
        leftAxis.textColor=(resources.getColor(R.color.gray_600))
        leftAxis.textSize=12f
        leftAxis.typeface=font1
        // Overrides the LargeValueFormatter set at the start of this block, so the axis shows
        // rounded integers.
        leftAxis.valueFormatter=YAxisValueFormatter()

        val valuesSet1 = ArrayList<BarEntry>()
        val valuesSet2 = ArrayList<BarEntry>()


        for (i in 0 until labels.size) {
            // Data index 1 feeds "YOU" and index 0 feeds "TOP APP USERS"; the x values given here
            // are replaced when groupBars lays out the groups.
            val youValue = comparisonGraph.comparison.get(i).data.get(1).coordinates
            valuesSet1.add(BarEntry(20f, youValue))
            val topUsersValue = comparisonGraph.comparison.get(i).data.get(0).coordinates
            valuesSet2.add(BarEntry(14f, topUsersValue))


        }

        // The first set is drawn on the left of each group.
        val set1 = BarDataSet(valuesSet1, "YOU")

        set1.color = resources.getColor(R.color.orangeGraphLineColor)

        val set2 = BarDataSet(valuesSet2, "TOP APP USERS")

        set2.color = resources.getColor(R.color.greenGraphLineColor)


        val dataSets = ArrayList<IBarDataSet>()
        dataSets.add(set1)
        dataSets.add(set2)

        val data = BarData(dataSets)
        data.setDrawValues(false)
        data.setValueFormatter(LargeValueFormatter())
        bar_chart.setData(data)
        // The bar width must be set before groupBars, which uses it to place each bar.
        bar_chart.getBarData().setBarWidth(barWidth)
        bar_chart.getXAxis().axisMinimum=0f
        bar_chart.animateXY(1500, 1500)
        // Places group i at [i, i + 1) starting from x = 0, using the spacing fields above.
        bar_chart.groupBars(0f, groupSpace, barSpace)
        bar_chart.invalidate()


        val legend = bar_chart.legend
        legend.horizontalAlignment=(Legend.LegendHorizontalAlignment.CENTER)
        legend.orientation=(Legend.LegendOrientation.HORIZONTAL)
        legend.form=(Legend.LegendForm.SQUARE);
        legend.formSize=(10f)
        legend.formToTextSpace=(5f);
        legend.yOffset=(0f)
        legend.xOffset=(10f)
        legend.yEntrySpace=(0f)
        legend.xEntrySpace=(40f)
        legend.textColor=(resources.getColor(R.color.gray_600))
        legend.typeface=font1





    }

    /**
     * Replaces the week detail list with the data of the chosen performance item and sets a label
     * of the form name(date); positon must be a valid index into performance.
     */
    fun lineChartDataChange(positon: Int) {
        val adpater = LineGraphAdpater(this, response.data.graphForWeek.performance.get(positon).data)
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recyclerLineGraph.setNestedScrollingEnabled(false)
        recyclerLineGraph.setLayoutManager(layoutManager)
        recyclerLineGraph.setAdapter(adpater)
        tvWeekLabel.text=response.data.graphForWeek.performance.get(positon).name+"("+response.data.graphForWeek.performance.get(positon).date+")"

    }





    /**
     * Same as lineChartDataChange but for a comparison item, reusing LineGraphAdpater for its data
     * list.
     */
    private fun barChartDataChange(positon: Int) {
        val adpater = LineGraphAdpater(this, response.data.comparisonGraph.comparison.get(positon).data)
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recyclerBarGraph.setNestedScrollingEnabled(false)
        recyclerBarGraph.setLayoutManager(layoutManager)
        recyclerBarGraph.setAdapter(adpater)
        tvBarWeekLabel.text=response.data.comparisonGraph.comparison.get(positon).name+"("+response.data.comparisonGraph.comparison.get(positon).date+")"

    }

    override fun onDestroy() {
            super.onDestroy()
        // Hides the info icon while the activity is being torn down.
        infoMcqToolTip?.visibility=View.GONE
    }

}
