/*
 * Shows a knowledge graph for one subject and lets the user switch subjects from a bottom sheet.
 * onCreate reads the subject id, name and list from the intent, sets up a reusable bottom-anchored
 * dialog, and loads the user and API key before the first callApi when the stored user id is not
 * zero. callApi observes the view model's graph result and binds its badges and units into two
 * recycler views, while a shimmer overlay covers the screen until binding finishes or fails.
 * showList fills the same dialog with a subject adapter that receives this activity, the API key,
 * the user and the dialog, so the dialog field links the setup, the picker and the dismissal in
 * callApi.
 */
package com.obvelia.medical.obvelia.new_stats.graphstats

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obvelia.medical.obvelia.ApplicationController
import com.obvelia.medical.obvelia.CommonActivity
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser
import com.obvelia.medical.obvelia.Helper.GuideView
import com.obvelia.medical.obvelia.LoginHelper
import com.obvelia.medical.obvelia.Pref
import com.obvelia.medical.obvelia.R
import com.obvelia.medical.obvelia.model.User
import com.obvelia.medical.obvelia.new_stats.SubjectInterface
import com.obvelia.medical.obvelia.new_stats.knowlwdge_graph.KnowledgeGraphModel
import com.obvelia.medical.obvelia.new_stats.statadapter.KnowledgeGraphColorsAdapter
import com.obvelia.medical.obvelia.new_stats.statadapter.SubjectListAdapter
import com.obvelia.medical.obvelia.new_stats.stats_view_model.StatsViewModel
import com.obvelia.medical.obvelia.new_stats.statsmodel.SubjeciInfoData
import com.obvelia.medical.obvelia.util.TextViewSemiBold

/**
 * Acts as the SubjectInterface passed to SubjectListAdapter, so the adapter can call back into
 * callApi and getStatics on this screen.
 */
class KnowledgeGraphActivity : CommonActivity(), SubjectInterface {
    lateinit var statsViewModel: StatsViewModel
    internal var apiKey: String? = null
    var dialog: Dialog? = null
    var loginHelper: LoginHelper? = null
    var id = 0
    /**
     * The builder and the guide view are replaced on every tooltip tap, so they only ever hold the
     * most recent tooltip.
     */
    private var builder: GuideView.Builder? = null
    private var mGuideView: GuideView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_konwledge_graph)
        loginHelper = LoginHelper()
        // The id defaults to 0 when the extra is absent, and 0 selects the subject-level tooltip
        // text below.
        val subjectId = intent.getIntExtra("subjectId", 0)
        val subjectName = intent.getStringExtra("subjectName")
        val subjectList = intent.getSerializableExtra("subjectList") as ArrayList<SubjeciInfoData>
        val infoMcqToolTip = findViewById<LinearLayout?>(R.id.infoMcqToolTip)
        if (infoMcqToolTip != null) {
            // A non-zero subjectId selects the unit-level QBank text and 0 selects the
            // subject-level text. Both branches target the tooltip view itself and dismiss on an
            // outside touch.
            infoMcqToolTip.setOnClickListener { if (subjectId != 0)
                builder = GuideView.Builder(this@KnowledgeGraphActivity)
                    .setGravity(GuideView.Gravity.auto)
                    .setContentText("" +
                            "1.QBank Completed progress is based on the number of QBank modules you have completed for that unit.\n" +
                            "\n" +
                            "2.Color of the progress bar is based on your average accuracy for all the completed QBank Module for that unit.\n" +
                            "\n" +
                            "3.Your progress may take upto 12 hours to update the information")
                    .setDismissType(GuideView.DismissType.outside)
                    .setTargetView(this@KnowledgeGraphActivity.findViewById<LinearLayout>(R.id.infoMcqToolTip)) else
                builder = GuideView.Builder(this@KnowledgeGraphActivity)
                        .setGravity(GuideView.Gravity.auto)
                        .setContentText("1.Subject Completed progress is based on the number of QBank modules you have completed..\n" +
                                "\n" +
                                "2.Color of the progress bar is based on your average accuracy for questions of all completed QBank for that subject.\n" +
                                "\n" +
                                "3.Your progress may take upto 12 hours to update the information")
                        .setDismissType(GuideView.DismissType.outside)
                        .setTargetView(this@KnowledgeGraphActivity.findViewById<LinearLayout>(R.id.infoMcqToolTip))
                // Build and show run after either branch inside the same click lambda.
                mGuideView = builder?.build()
                mGuideView?.show() }
        }
        val tvSubjectName = findViewById<TextViewSemiBold>(R.id.tvSubjectName)
        tvSubjectName.text = subjectName
        statsViewModel = ViewModelProviders.of(this).get(StatsViewModel::class.java)
        // One dialog is created per activity and reused each time the subject picker opens.
        dialog = Dialog(this, R.style.ThemeDialogCustom)
        val wmlp = WindowManager.LayoutParams()
        // Copying the current window attributes keeps the dialog's defaults, so only the width,
        // height, gravity and animation set below change. requestFeature has to run before
        // setContentView, or Android rejects it.
        wmlp.copyFrom(dialog!!.window?.attributes)
        dialog!!.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog!!.setContentView(R.layout.subject_list)
        wmlp.width = ViewGroup.LayoutParams.MATCH_PARENT
        wmlp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        wmlp.gravity = Gravity.BOTTOM
        wmlp.windowAnimations = R.style.DialogAnimation
        dialog!!.window?.attributes = wmlp
        val toolbar_back = findViewById<ImageView>(R.id.toolbar_back)
        toolbar_back.setOnClickListener { onBackPressed() }
        // The shared preferences are held statically in Pref and are created here only if no
        // earlier screen set them.
        if (Pref.prefs == null) Pref.prefs = getSharedPreferences("medicine", Context.MODE_PRIVATE)
        // prefUserId is null only when Pref.prefs is still null. After the line above it is
        // normally the stored Int, with 0 when no userId was saved.
        val prefUserId = if (Pref.prefs != null) Pref.prefs!!.getInt("userId", 0) else null
        // Loading is skipped only when the stored id is exactly 0. For example, a stored id of 57
        // loads the user, while an empty preference file gives 0 and no call is made.
        if (prefUserId == null || prefUserId != 0) {
            if (Pref.prefs != null) Pref.prefs!!.getString("AESKey", "")
            dataHandlerUser = DataHandlerUser()
            user = dataHandlerUser.user
            // callApi unwraps apiKey with !!, so the key must be set here before the first call.
            apiKey = ApplicationController.getInstance().userPropertiesObvelia.decryptApiKey
            // No picker is open yet, so there is no dialog to dismiss.
            callApi(subjectId, subjectName, null)
        }
        val llSubject = findViewById<LinearLayout>(R.id.llSubject)
        // A tap opens the subject picker; a chosen subject reloads the graph through callApi.
        llSubject.setOnClickListener { showList(subjectList) }
    }

     /**
      * The dialog parameter is the picker to close: on success, or at once when offline. On a
      * failed status it stays open.
      */
     override  fun callApi(subjectId: Int, subjectname: String?, dialog: Dialog?) {
        if (isInternetConneted.isConnectingToInternet) {
            val relShimmer = findViewById<RelativeLayout>(R.id.relShimmer)
            relShimmer.visibility = View.VISIBLE
            // Each call adds an observer bound to this activity's lifecycle, and the binding below
            // runs whenever the returned result emits.
            statsViewModel.getKnwledgeGraph(apiKey!!, user, this, subjectId)
                    .observe(this, Observer { knowledgeGraphModel: KnowledgeGraphModel? ->
                        if (knowledgeGraphModel != null && knowledgeGraphModel.status!!) {
                            // The shimmer is hidden once every view is bound. Any exception
                            // before that is logged and hides the shimmer too.
                            try {
                                // The picker closes only after a successful response, so a failed
                                // switch leaves the list on screen.
                                dialog?.dismiss()
                                val tvSubjectName = findViewById<TextViewSemiBold>(R.id.tvSubjectName)
                                tvSubjectName.text = subjectname
                                // The badge legend scrolls horizontally above the vertical unit
                                // list.
                                val layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
                                val recycler_view_colors = findViewById<RecyclerView>(R.id.recyclerColors)
                                recycler_view_colors.layoutManager = layoutManager
                                val adapterKnowledgeGraph = KnowledgeGraphColorsAdapter(this, knowledgeGraphModel.data!!.badges)
                                val recyclerColors = findViewById<RecyclerView>(R.id.recyclerColors)
                                recyclerColors.adapter = adapterKnowledgeGraph
                                val layoutManager1 = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
                                val recycler_view = findViewById<RecyclerView>(R.id.recycler_view)
                                recycler_view.layoutManager = layoutManager1
                                // The same badges list feeds both adapters, and subjectId is
                                // passed so the unit rows know which subject they belong to.
                                val knwledgeGraph = KnowledgeGraphAdapter(this, knowledgeGraphModel.data!!.units, knowledgeGraphModel.data!!.badges, subjectId)
                                val rv_qbank = findViewById<RecyclerView>(R.id.recycler_view)
                                rv_qbank.adapter = knwledgeGraph
                                val currentText = findViewById<TextViewSemiBold>(R.id.current_text)
                                currentText.text = knowledgeGraphModel.data!!.title
                                val tvSubtitle = findViewById<TextViewSemiBold>(R.id.tvSubtitle)
                                tvSubtitle.text = knowledgeGraphModel.data!!.subTitle
                                val relShimmer1 = findViewById<RelativeLayout>(R.id.relShimmer)
                                relShimmer1.visibility = View.GONE
                            } catch (e: Exception) {
                                // When the exception has no message, its toString is logged
                                // instead.
                                Log.v("exp", e.message ?: e.toString())
                                findViewById<RelativeLayout>(R.id.relShimmer).visibility = View.GONE
                            }
                        } else {
                            // A null model or a false status hides the shimmer without rebinding,
                            // so the previously shown graph and subject name stay.
                            val relShimmer2 = findViewById<RelativeLayout>(R.id.relShimmer)
                            relShimmer2.visibility = View.GONE
                        }
                    })
        } else {
            // Offline, the shimmer is hidden and a toast is shown instead of a request.
            val relShimmer = findViewById<RelativeLayout>(R.id.relShimmer)
            relShimmer.visibility = View.GONE
            loginHelper!!.showToast("Please check your Internet connection", this, "Error", 14)
            dialog?.dismiss()
        }
    }

    /**
     * Each opening rebuilds the layout manager and adapter from the list passed in, so changes to
     * the list show on the next opening.
     */
    fun showList(subjectList: ArrayList<SubjeciInfoData>) {
        val mLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        val subjectlist = dialog!!.findViewById<RecyclerView>(R.id.subjectList)
        subjectlist.layoutManager = mLayoutManager
        val subjectAdapter = SubjectListAdapter(this, subjectList, apiKey, user, this, dialog, 1)
        val subjectList2 = dialog!!.findViewById<RecyclerView>(R.id.subjectList)
        subjectList2.adapter = subjectAdapter
        val params = dialog!!.window?.attributes
        // Assigning flags replaces any flags already in the window attributes with FLAG_DIM_BEHIND
        // alone, and dimAmount 0.6 darkens the screen behind the sheet by 60 percent.
        params?.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
        params?.dimAmount = 0.6f
        dialog!!.window?.attributes = params
        dialog!!.window?.setBackgroundDrawableResource(R.color.grey)
        dialog!!.show()
    }

    /**
     * Required by SubjectInterface; on this screen it does nothing, and only callApi reacts to a
     * chosen subject.
     */
    override fun getStatics(apiKey: String, user: User, subjectId: Int, sName: String, dialog: Dialog?) {}
}
