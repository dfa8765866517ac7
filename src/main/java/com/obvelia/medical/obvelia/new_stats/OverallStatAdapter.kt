/*
 * Renders a RecyclerView of statistics cards from JSON objects stored in results under string
 * keys. The key for each position is read from mylist. The key "totalGraph" gets a
 * circular-progress header layout, and every other key gets a generic card layout filled according
 * to the key: videoHours, mcqAttempted, overallTestPercentage or knowledgeGraph. The item count
 * comes from results while keys come from mylist, so mylist must hold at least results.size
 * entries in display order. Cards with missing or empty JSON, or with isShow equal to 0, are
 * hidden in place rather than removed; taps open detail activities or GuideView tooltips.
 */
package com.obvelia.medical.obvelia.new_stats

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixtelin.androidsdk.core.IxtelinSDK
import com.ixtelin.androidsdk.core.Attributes
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import com.obvelia.medical.obvelia.Helper.GuideView
import com.obvelia.medical.obvelia.R
import com.obvelia.medical.obvelia.new_stats.graphstats.KnowledgeGraphActivity
import com.obvelia.medical.obvelia.new_stats.statsmodel.SubjeciInfoData
import com.obvelia.medical.obvelia.statistics.Fragment.LearningTimeLine
import com.obvelia.medical.obvelia.util.TextViewBold
import com.obvelia.medical.obvelia.util.TextViewSemiBold

import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap

import org.json.JSONObject

/**
 * subjectId 0 is treated as the overall view: it shows arrows, enables the video and qbank detail
 * screens, uses the "Overall Subject Strength:" label and allows the learning-timeline link.
 * showlearningTime must be 1 for that link to appear on the last row.
 */
class OverallStatAdapter(var activity: Activity, var subjectId: Int, var subjectList: ArrayList<SubjeciInfoData>, var name: String, var results: HashMap<String, JSONObject> = HashMap<String, JSONObject>(), var mylist: ArrayList<String> = ArrayList(), var subjectInterface: SubjectInterface, var showlearningTime: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View type codes returned by getItemViewType and branched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    companion object {
        const val TYPE_TotalGraph = 0
        const val TYPE_AllItems = 1

    }

    /**
     * Hold the most recently built tooltip; every tooltip tap overwrites both with a new builder
     * and view.
     */
    private var mGuideView: GuideView? = null
    private var builder: GuideView.Builder? = null
    var flag: Boolean = false
    /**
     * TYPE_TotalGraph inflates stats_progress with the header holder; every other type inflates
     * overall_stat_items with the generic holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: RecyclerView.ViewHolder
        if (viewType == TYPE_TotalGraph) {
            val v1 = LayoutInflater.from(parent.context)
                .inflate(R.layout.stats_progress, parent, false)
            view = ViewHolderStatsProgress(v1)
        } else {
            val v1 = LayoutInflater.from(parent.context)
                .inflate(R.layout.overall_stat_items, parent, false)
            view = ViewHolder(v1)
        }
        return view
    }


    /**
     * Counts results, not mylist; mylist[position] throws if mylist has fewer entries than
     * results.
     */
    override fun getItemCount(): Int {
        return results.size
    }
    /**
     * Only the exact key "totalGraph" selects the header; any other key, including one no bind
     * branch handles, gets the generic card.
     */
    override fun getItemViewType(position: Int): Int {
        return when (mylist[position]) {
            "totalGraph" -> {
                TYPE_TotalGraph
            }
            else -> {
                TYPE_AllItems
            }
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position)==TYPE_TotalGraph){
            val progressHolder = holder as ViewHolderStatsProgress
            val totalGraph = results["totalGraph"]
            // A null or empty totalGraph object hides the header's root view; the row still
            // occupies its position.
            if (totalGraph!=null && totalGraph.length()!=0) {
                val totalcompleted = totalGraph?.optJSONObject("totalCompleted")
                // opt returns null for an absent key, and Kotlin's nullable toString turns that
                // into the text "null", for example "null/null".
                progressHolder.tvGraphTotal.text =
                    (totalcompleted?.opt("completed")).toString() + "/" + (totalcompleted?.opt("total")).toString()
                progressHolder.tvGraphLabel.text = (totalcompleted?.opt("label")).toString()
                val totalVideos = totalGraph.opt("totalVideos")
                val totalTests = totalGraph.opt("totalTests")
                progressHolder.tvTotalVideos.text=totalVideos.toString()
                progressHolder.tvTotalTest.text=totalTests.toString()

                // Compares the rendered text, so only completed and total both rendering as 0 take
                // the grey branch and skip the progress animation.
                if (progressHolder.tvGraphTotal.text == "0/0") {
                    progressHolder.circularProgressBar.setBackgroundColor(
                        ContextCompat.getColor(
                        activity,
                        R.color.gray_100
                    ))
                } else {
                    var percentage: Float? = null
                    if (totalcompleted != null) {
                        // optInt yields 0 for missing fields, and the Float numerator forces float
                        // division: completed 3 and total 12 give 3f / 12 * 100 = 25f.
                        percentage =
                            totalcompleted.optInt("completed").toFloat() / totalcompleted.optInt(
                                "total"
                            ) * 100
                    }
                    // percentage stays null only when totalCompleted is absent, and then the bar
                    // animates to 0.
                    progressHolder.circularProgressBar.setProgressWithAnimation(percentage ?: 0f)
                }
            }else{
                progressHolder.rootview.visibility = View.GONE
            }
        }
        if (getItemViewType(position)==TYPE_AllItems){
            val viewHolder = holder as ViewHolder
            // The arrow shows only on the overall view; the knowledgeGraph branch hides it again
            // afterwards.
            if (subjectId==0){
                viewHolder.ivArrow.visibility=View.VISIBLE
            }else{
                viewHolder.ivArrow.visibility=View.GONE

            }
            // Holders are recycled, so these visibilities are reset on every bind before a branch
            // below hides or changes them.
            viewHolder.card_view.visibility = View.VISIBLE
            viewHolder.ivMcqToolTip.visibility = View.VISIBLE
            viewHolder.tvViewDetails.visibility = View.GONE
            // Each branch reads the JSON stored under the same key that mylist gives for this
            // position.
            if (mylist[position].contentEquals("videoHours")) {
                val videoHours = results["videoHours"]
                if (videoHours!=null && videoHours.length()!=0) {
                    val watchedHours = videoHours.opt("watchedHours")

                    viewHolder.tvVideoToolTip.text = "Hours of video watched"
                    viewHolder.tvVideoHours.text = watchedHours.toString()
                    viewHolder.recyclerVideosWatched.visibility = View.GONE
                    viewHolder.ivMcqToolTip.visibility = View.VISIBLE
                    // Listeners are reassigned on every bind, replacing any left by a previous
                    // binding of this recycled holder.
                    viewHolder.ivMcqToolTip.setOnClickListener {
                        builder = GuideView.Builder(activity)
                            .setGravity(GuideView.Gravity.center)
                            .setContentText("These are the combined hours of English and Hinglish videos which you have watched.")
                            .setDismissType(GuideView.DismissType.outside)
                            .setTargetView(viewHolder.ivMcqToolTip)
                        mGuideView = builder?.build()
                        mGuideView?.show()
                    }
                    // On a subject view (subjectId not 0) this listener is still set but does
                    // nothing.
                    viewHolder.llView.setOnClickListener {
                        if (subjectId==0){
                            val intent = Intent(activity,GetGraphStatActivity::class.java)
                            intent.putExtra("api_function","video")
                            activity.startActivity(intent)

                        }
                    }
                } else {
                    // Missing or empty videoHours hides the card; the row keeps its slot.
                    viewHolder.card_view.visibility = View.GONE
                }
            } else if (mylist[position].contentEquals("mcqAttempted")) {
                val mcqAttempted = results["mcqAttempted"]
                if (mcqAttempted!=null && mcqAttempted.length()!=0) {
                    // optInt gives 0 when totalAttempted is missing, so the card shows 0 instead
                    // of hiding.
                    val totalAttempted = mcqAttempted.optInt("totalAttempted")
                    val mcqMeta = mcqAttempted.optJSONArray("mcqMeta")
                    viewHolder.tvVideoToolTip.text = "MCQ " + "Attempted"
                    viewHolder.tvVideoHours.text = totalAttempted.toString()
                    viewHolder.recyclerVideosWatched.visibility = View.VISIBLE
                    val linearLayoutManager1 =
                        LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                    viewHolder.recyclerVideosWatched.layoutManager = linearLayoutManager1
                    // mcqMeta comes from optJSONArray and is null when the key is absent; the
                    // child list renders it in "qBank" mode in a horizontal strip.
                    val childAdapter = ChildStatsAdapter(
                        activity,
                        subjectId,
                        mcqMeta,
                        "qBank"
                    )
                    viewHolder.recyclerVideosWatched.adapter = childAdapter
                    viewHolder.ivMcqToolTip.setOnClickListener {
                        builder = GuideView.Builder(activity)
                            .setGravity(GuideView.Gravity.center)
                            .setContentText("This is the total number of MCQs that have been attempted in all modules.")
                            .setDismissType(GuideView.DismissType.outside)
                            .setTargetView(viewHolder.ivMcqToolTip)
                        mGuideView = builder?.build()
                        mGuideView?.show()
                    }
                    // Only the overall view opens the detail screen with api_function "qbank".
                    viewHolder.llView.setOnClickListener {
                        if (subjectId==0){
                            val intent = Intent(activity,GetGraphStatActivity::class.java)
                            intent.putExtra("api_function","qbank")
                            activity.startActivity(intent)
                        }

                    }

                } else {
                    viewHolder.card_view.visibility = View.GONE
                }
            } else if (mylist[position].contentEquals("overallTestPercentage")) {
                val overallTestPercentage = results["overallTestPercentage"]
                if (overallTestPercentage!=null && overallTestPercentage.length()!=0) {
                    // optString returns an empty string for a missing percentage, so the number
                    // text can be blank while the card still shows.
                    val percentage = overallTestPercentage.optString("percentage")
                    val isShow = overallTestPercentage.opt("isShow")
                    // opt returns the raw JSON value, so only a value equal to the Int 0 hides the
                    // card; a missing isShow (null) or the string "0" leaves it visible.
                    if (isShow == 0) {
                        viewHolder.card_view.visibility = View.GONE
                    } else {
                        viewHolder.card_view.visibility = View.VISIBLE

                        val testMeta = overallTestPercentage.optJSONArray("testMeta")
                        viewHolder.tvVideoToolTip.text = "Overall Test Percentage"
                        viewHolder.tvVideoHours.text = percentage.toString()
                        viewHolder.recyclerVideosWatched.visibility = View.VISIBLE
                        val linearLayoutManager1 =
                            LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                        viewHolder.recyclerVideosWatched.layoutManager = linearLayoutManager1
                        val childAdapter = ChildStatsAdapter(
                            activity,
                            subjectId,
                            testMeta,
                            "test"
                        )
                        viewHolder.recyclerVideosWatched.adapter = childAdapter
                        viewHolder.ivMcqToolTip.setOnClickListener {
                            builder = GuideView.Builder(activity)
                                .setGravity(GuideView.Gravity.center)
                                    .setContentText("This is an average percentage based on your performance in all the Tests you have taken.")
                                 .setDismissType(GuideView.DismissType.outside)
                                .setTargetView(viewHolder.ivMcqToolTip)
                            mGuideView = builder?.build()
                            mGuideView?.show()
                        }
                        //for test graph
                        viewHolder.card_view.setOnClickListener {
                            val intent= Intent(activity,TestGraphActivity::class.java)
                            activity.startActivity(intent)
                        }
                        // Forwards taps on the inner layout to the card's own listener so both
                        // areas open the same screen.
                        viewHolder.llView.setOnClickListener { viewHolder.card_view.performClick() }
                    }
                } else {
                    viewHolder.card_view.visibility = View.GONE
                }
            } else if (mylist[position].contentEquals("knowledgeGraph")) {
                val knowledgeGraph = results["knowledgeGraph"]
                if (knowledgeGraph!=null && knowledgeGraph.length()!=0) {
                    val isShow = knowledgeGraph.opt("isShow")
                    // Uses the same isShow rule as the test card: only a value equal to Int 0
                    // hides it.
                    if (isShow == 0) {
                        viewHolder.card_view.visibility = View.GONE
                    } else {
                        viewHolder.card_view.visibility = View.VISIBLE
                        // The label string is shown as the strength value, for example a word
                        // rather than a number.
                        val averageStrength = knowledgeGraph.optString("label")
                        if (subjectId == 0) {
                            viewHolder.tvVideoToolTip.text = "Overall Subject" + " Strength:"
                        } else {
                            viewHolder.tvVideoToolTip.text = "Subject" + " Strength:"
                        }
                        viewHolder.tvVideoHours.text = averageStrength.toString()
                        viewHolder.recyclerVideosWatched.visibility = View.VISIBLE
                        // Clears any child adapter left from a recycled MCQ or test binding, so
                        // the strip is visible but empty.
                        viewHolder.recyclerVideosWatched.adapter = null
                        // This card swaps the arrow and tooltip icon for a "view details" text.
                        viewHolder.tvViewDetails.visibility = View.VISIBLE
                        viewHolder.ivArrow.visibility = View.GONE
                        viewHolder.ivMcqToolTip.visibility = View.GONE


                        // Logs the ClickKnowledgeGraph event through the SDK before launching. It
                        // passes the subject id, name and the whole subject list, which is cast to
                        // Serializable (ArrayList implements it).
                        viewHolder.llView.setOnClickListener {
                            IxtelinSDK.logAppEvent("ClickKnowledgeGraph", Attributes())
                            val intent = Intent(activity, KnowledgeGraphActivity::class.java)
                            intent.putExtra("subjectId", subjectId)
                            intent.putExtra("subjectName", name)
                            intent.putExtra("subjectList", subjectList as Serializable)
                            activity.startActivity(intent)
                        }

                    }
                } else {
                    viewHolder.card_view.visibility = View.GONE
                }

            }

            // The timeline link attaches to the last row only: with 4 results it shows at position
            // 3, and only when subjectId is 0 and showlearningTime is 1. If the last key is
            // "totalGraph", no row gets it, because this runs only for generic cards.
            if (subjectId == 0 && showlearningTime == 1 && (position + 1) == results.size) {
                viewHolder.tvTimeline.visibility = View.VISIBLE
                viewHolder.tvTimeline.setOnClickListener {
                    val intent = Intent(activity, LearningTimeLine::class.java)
                    activity.startActivity(intent)
                }
            } else {
                viewHolder.tvTimeline.visibility = View.GONE
            }
        }
    }

    /**
     * Caches the views of overall_stat_items once per holder so binds avoid repeated lookups; it
     * is reused across all four generic card kinds.
     */
    class ViewHolder(itemview: View) : RecyclerView.ViewHolder(itemview) {
        val tvVideoToolTip: TextViewBold = itemview.findViewById(R.id.tvVideoToolTip)
        val tvVideoHours: TextViewSemiBold = itemview.findViewById(R.id.tvVideoHours)
        val recyclerVideosWatched: RecyclerView = itemview.findViewById(R.id.recyclerVideosWatched)
        val card_view: CardView = itemview.findViewById(R.id.card_view)
        val tvViewDetails: TextViewBold = itemview.findViewById(R.id.tvViewDetails)
        val tvTimeline: TextViewSemiBold = itemview.findViewById(R.id.tvTimeline)
        val ivArrow: ImageView = itemview.findViewById(R.id.ivArrow)
        val ivMcqToolTip: ImageView = itemview.findViewById(R.id.ivMcqToolTip)
        val llView: LinearLayout = itemview.findViewById(R.id.llView)

    }

    /**
     * Caches the header layout's views, including rootview, which bind hides when totalGraph data
     * is missing or empty.
     */
    class ViewHolderStatsProgress(itemview: View) : RecyclerView.ViewHolder(itemview) {
        val tvGraphTotal: TextViewBold = itemview.findViewById(R.id.tvGraphTotal)
        val tvGraphLabel: TextViewSemiBold = itemview.findViewById(R.id.tvGraphLabel)
        val tvTotalVideos: TextViewBold = itemview.findViewById(R.id.tvTotalVideos)
        val tvTotalTest: TextViewBold = itemview.findViewById(R.id.tvTotalTest)
        val circularProgressBar: CircularProgressBar = itemview.findViewById(R.id.circularProgressBar)
        val rootview: RelativeLayout = itemview.findViewById(R.id.rootview)
    }

}
