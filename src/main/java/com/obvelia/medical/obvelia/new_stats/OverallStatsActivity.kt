/*
 * Displays statistics per subject: onCreate loads the stored user and decrypted API key, then asks
 * StatsViewModel for the subject list and for the stats of the default "Medicine" entry (id 14).
 * getStatics fetches one subject's stats, splits the response's "data" object into named sections
 * and hands them to OverallStatAdapter for the recycler. showList opens a reusable bottom dialog
 * filled by SubjectListAdapter, which receives this activity, the shared subjectList, apiKey, user
 * and the dialog itself. apiKey and user must be set in onCreate before getStatics or showList can
 * load anything.
 */
package com.obvelia.medical.obvelia.new_stats

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.obvelia.medical.obvelia.ApplicationController
import com.obvelia.medical.obvelia.CommonActivity
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser
import com.obvelia.medical.obvelia.FeedBackReport
import com.obvelia.medical.obvelia.LoginHelper
import com.obvelia.medical.obvelia.Pref
import com.obvelia.medical.obvelia.R
import com.obvelia.medical.obvelia.model.User
import com.obvelia.medical.obvelia.new_stats.statadapter.SubjectListAdapter
import com.obvelia.medical.obvelia.new_stats.stats_view_model.StatsViewModel
import com.obvelia.medical.obvelia.new_stats.statsmodel.SubjeciInfoData
import com.obvelia.medical.obvelia.new_stats.statsmodel.SubjectsInfo

import kotlinx.android.synthetic.main.activity_overall_stats.*

import org.json.JSONException
import org.json.JSONObject

class OverallStatsActivity : CommonActivity(),SubjectInterface {

    /**
     * Stays null when no user id is stored, and then onCreate starts no network loading at all.
     */
    internal var apiKey: String? = null
    lateinit var statsViewModel: StatsViewModel
    var loginHelper: LoginHelper? = null
    var dialog: Dialog? = null
    /**
     * Holds the last non-zero subject id whose stats loaded, for example 14 after the initial
     * load.
     */
    var id:Int=0
    var subname=""
    /**
     * Assigned only inside the subject-list observer, so reading it before the first emission
     * throws UninitializedPropertyAccessException.
     */
    lateinit var subjectListResponse  :SubjectsInfo
    /**
     * Source list for the subject picker. Each emission of the subject observer appends to it, and
     * nothing here clears it.
     */
    val subjectList = ArrayList<SubjeciInfoData>()
    /**
     * Section keys in the order the response's "data" object iterates them. getStatics rebuilds it
     * on every response.
     */
    var mylist = ArrayList<String>()

    /**
     * Set to true once showList has run.
     */
    var openDialog = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_overall_stats)

        loginHelper=LoginHelper()
        statsViewModel =ViewModelProviders.of(this)[StatsViewModel::class.java]
        // Built once here and reused by every showList call, so its window settings persist
        // between openings.
        dialog = Dialog(this@OverallStatsActivity,R.style.ThemeDialogCustom)
        share_your_feedback.setText (Html.fromHtml("This is beta version of Statistics.<br>Incase you experience an issue,<font color=#1cbdc0> <u>please share the feedback</u></font>"))
        // Copies the dialog window's current attributes, then overrides them with full width,
        // content height and bottom gravity, so the dialog slides up as a bottom sheet.
        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(this.dialog?.window?.getAttributes())
        // requestFeature must come before setContentView, because Android throws an
        // AndroidRuntimeException once content has been added.
        this.dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog!!.setContentView (R.layout.subject_list)
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.gravity = Gravity.BOTTOM
        layoutParams.windowAnimations = R.style.DialogAnimation
        this.dialog?.window?.setAttributes(layoutParams)


         toolbar_back.setOnClickListener(object:View.OnClickListener {

            override fun onClick(v: View?) {
                onBackPressed()
            }
        })  // for setting stats toolbar

        // Pref.prefs is a shared static holder. It is filled lazily from the private "medicine"
        // preferences if no other screen has done so.
        if (Pref.prefs == null) {
            Pref.prefs = (
                this@OverallStatsActivity.getSharedPreferences(
                    "medicine",
                    Context.MODE_PRIVATE
                )
            )
        }

        // getInt returns 0 when no id is stored, and 0 is treated as no logged-in user.
        val userId = Pref.prefs?.getInt("userId", 0)
        if (userId != 0) {

            Pref.prefs?.getString("AESKey", "")
            dataHandlerUser = DataHandlerUser()
            user = dataHandlerUser.getUser()
            apiKey =  ApplicationController.getInstance().getUserPropertiesObvelia().getDecryptApiKey()

        }

        if (isInternetConneted.isConnectingToInternet()) {
            if (user != null) {
                if (apiKey != null) {
                    relShimmer.visibility = View.VISIBLE

                    try {
                        // Each emission builds the picker list with a fixed "Medicine" entry (id
                        // 14, active "1", orderBy "14") first, followed by a field-by-field copy
                        // of every subject in the response.
                        statsViewModel.getSbujectIds(apiKey!!,user!!,this@OverallStatsActivity).observe(this, Observer { subjectsInfoResponse ->

                            // the overall "Medicine" entry always heads the subject list
                            val subData = SubjeciInfoData()
                            subData.name = "Medicine"
                            subData.id  = 14
                            subData.isActive = "1"
                            subData.orderBy = "14"
                            subjectList.add(subData)

                            if(subjectsInfoResponse?.data!=null){
                                // When data is empty, the range 0..-1 is empty, so only the
                                // "Medicine" entry is added.
                                for (index in 0..subjectsInfoResponse.data.size-1) {

                                        val subData = SubjeciInfoData()
                                    subData.id = subjectsInfoResponse.data.get(index).id
                                    subData.isActive = subjectsInfoResponse.data.get(index).isActive
                                    subData.name = subjectsInfoResponse.data.get(index).name
                                    subData.orderBy = subjectsInfoResponse.data.get(index).orderBy
                                    subjectList.add(subData)

                                }

                            }

                            subjectListResponse = subjectsInfoResponse

                            // The picker click listener is installed only after the subject list
                            // arrives, so taps on relStatus before then do nothing.
                            relStatus.setOnClickListener(object: View.OnClickListener {

                                override fun onClick(v: View?) {

                                    showList(subjectList)
                                }


                            })

                        })

                        // The shimmer is hidden right after the observer is registered, not when
                        // data arrives. The default stats load then runs alongside the subject
                        // request.
                        relShimmer.visibility = View.GONE
                        getStatics(apiKey!!,user!!,14,"Medicine",null)

                    }catch (e:Exception){
                        Log.v("e",e.toString())
                        relShimmer.visibility = View.GONE


                    }
                }

            }else{
                relShimmer.visibility = View.GONE
            }


        } else {
            relShimmer.visibility = View.GONE
            loginHelper?.showToast(
                "Please check your Internet connection",
                this,
                "Error",
                14
            )
        }

        // Opens the feedback screen with fromStats set to 1.
        share_your_feedback.setOnClickListener(object:View.OnClickListener {
            override fun onClick(v: View?) {

                val intent = Intent(this@OverallStatsActivity, FeedBackReport::class.java)
                intent.putExtra("fromStats", 1)
                startActivity(intent)
            }

        })



    }


   /**
    * A subject id of 0 shows the full shimmer, and any other id shows only the progress bar. For
    * example, the initial call with 14 uses the progress bar.
    */
   override fun getStatics(apiKey:String,user:User,subjectId:Int,name:String,dialog: Dialog?){

       if (isInternetConneted.isConnectingToInternet()) {
          if(subjectId !=0) {
              progressBar.visibility = View.VISIBLE
          }
           else{
              relShimmer.visibility = View.VISIBLE
          }

           // Each call registers a new observer on the LiveData that getStatsInfo returns, tied to
           // this activity's lifecycle.
           statsViewModel.getStatsInfo(apiKey,user,this@OverallStatsActivity,subjectId).observe(this,  {jsonObject ->

               try {

                   progressBar.visibility = View.GONE
                    // Re-parses the emitted value from its string form, so a JSONObject is
                    // available whatever type the view model emits.
                    val  jsonObject = JSONObject(jsonObject.toString())

                   // A missing "data", "isStatsBetaVersion" or "isLearningTimeEnabled" throws
                   // JSONException, which ends in the error toast below.
                   val jsonObjectData = jsonObject.getJSONObject("data")
                   if(jsonObject.getInt("isStatsBetaVersion") == 1){
                       share_your_feedback.visibility = View.VISIBLE
                   }
                   else{
                       share_your_feedback.visibility = View.GONE
                   }

                   val  keys = jsonObjectData.keys()
                   val myMap = HashMap<String, JSONObject>();
                   mylist = ArrayList<String>()
                   while (keys.hasNext()) {
                       val sectionKey =  keys.next()
                       // optJSONObject stores null for a key whose value is not a JSON object.
                       myMap.put(sectionKey, jsonObjectData.optJSONObject(sectionKey))

                       mylist.add(sectionKey)
                   }

                   // A fresh layout manager and adapter replace the previous ones on every
                   // response.
                   val layoutManager = LinearLayoutManager(this@OverallStatsActivity,LinearLayoutManager.VERTICAL,false)
                   recycler.layoutManager = layoutManager
                   val adapter =
                       OverallStatAdapter(this@OverallStatsActivity,subjectId,subjectList,name,myMap, mylist,this,jsonObject.getInt("isLearningTimeEnabled"))
                   recycler.adapter = adapter
                   // For id 0 the title stays "Medicine" and id keeps its old value. Otherwise id
                   // and the title follow the requested subject, for example 14 and "Medicine".
                   if(subjectId == 0){
                           headertextid2.setText("Medicine")
                   }
                   else {
                       this@OverallStatsActivity.id = subjectId
                       headertextid2.setText(name)
                   }
                   // The dialog is the picker passed in from the subject list; it is null for the
                   // initial load from onCreate.
                   dialog?.dismiss()
                   relShimmer.visibility = View.GONE

               } catch (e: JSONException) {
                   e.printStackTrace()
                   relShimmer.visibility = View.GONE
                   loginHelper?.showToast(
                       "Unable to load statistics",
                       this,
                       "Error",
                       14
                   )
                   dialog?.dismiss()
               }catch (e :Exception){

               }


           })







       }

       else{
           // Offline: hides the shimmer, shows a toast and closes any picker dialog that was
           // passed in.
           try {
               relShimmer.visibility = View.GONE
               loginHelper?.showToast(
                   "Please check your Internet connection",
                   this,
                   "Error",
                   14
               )
               dialog?.dismiss()
           }catch (e:Exception){

           }
       }




    }

    override fun callApi(subjectId: Int,name: String,dialog: Dialog?) {

    }

     /**
      * Each call builds a new SubjectListAdapter over the same subjectList. Nothing is shown if
      * the dialog is null.
      */
     fun showList(subjectList: ArrayList<SubjeciInfoData>) {

            openDialog  = true
        dialog?.setCancelable(true)
        if (dialog != null) {
            val layoutManager =
                LinearLayoutManager(this@OverallStatsActivity, LinearLayoutManager.VERTICAL, false)
            dialog!!.findViewById<RecyclerView>(R.id.subjectList).layoutManager = layoutManager
            val subjectAdapter = SubjectListAdapter(
                this@OverallStatsActivity,
                subjectList,
                apiKey,
                user,
                this@OverallStatsActivity,
                dialog,
                0
            )
            dialog!!.findViewById<RecyclerView>(R.id.subjectList).adapter = subjectAdapter

            val windowLayoutParams = this.dialog?.window?.attributes
            // Assigning flags replaces every existing window flag with FLAG_DIM_BEHIND alone. The
            // screen behind is dimmed by 0.6, and the dialog gets a grey background.
            windowLayoutParams?.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
            windowLayoutParams?.dimAmount = 0.6f
            dialog?.window?.attributes = windowLayoutParams
            dialog?.window?.setBackgroundDrawableResource (R.color.grey)

            dialog?.show()
        }
    }





    override fun onPause() {
        super.onPause()
        // The down arrow stays hidden whenever the activity pauses or resumes.
        ivDownArrow.visibility = View.GONE

    }

    override fun onResume() {
        super.onResume()
        ivDownArrow.visibility = View.GONE
        // Copies the current header title into the static field SubjectListAdapter.subjectname,
        // which is shared across all adapter instances.
        SubjectListAdapter.subjectname=headertextid2.text.toString()


    }


}
