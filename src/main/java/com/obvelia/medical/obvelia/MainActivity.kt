package com.obvelia.medical.obvelia

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.widget.ProgressBar
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.drawerlayout.widget.DrawerLayout
import com.android.volley.VolleyError
import com.google.gson.Gson
import com.obvelia.medical.obvelia.Constant.Constant
import com.obvelia.medical.obvelia.Helper.HelperUtil
import com.obvelia.medical.obvelia.Helper.HelperVolley
import com.obvelia.medical.obvelia.Helper.IResult
import com.obvelia.medical.obvelia.adapters.Helper
import com.obvelia.medical.obvelia.model.GetYearAccToResponse
import com.obvelia.medical.obvelia.model.MyUserProfileMore
import com.obvelia.medical.obvelia.model.SaveYear
import com.obvelia.medical.obvelia.model.User
import kotlin.jvm.internal.Ref
import org.json.JSONException
import org.json.JSONObject

class MainActivity {

    class ConnectionDialogDismissListener internal constructor(private val dialog: Dialog) : View.OnClickListener {
        override fun onClick(v: View) {
            dialog.dismiss()
        }
    }

    /**
     * Radio button ids must match positions in yearAccToCourse.data, because checkedId is used as
     * the list index.
     */
    class YearSelectedListener internal constructor(private val yearId: Ref.IntRef, private val yearAccToCourse: GetYearAccToResponse?) : RadioGroup.OnCheckedChangeListener {
        override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
            // The chosen year's id lands in the shared IntRef, which YearSubmitClickListener reads
            // on submit.
            yearId.element = yearAccToCourse?.data?.get(checkedId)!!.id
        }
    }

    companion object {

        /**
         * YearSubmitClickListener reads this with !!, so it must be non-null before a year is
         * submitted.
         */
        var user: User? = null
    }

    class YearSubmitResultCallback internal constructor(private val owner: YearSubmitClickListener) : IResult {
        override fun notifySuccess(response: JSONObject) {
            // The spinner is hidden before parsing so it goes away even when the status is false
            // or parsing throws.
            owner.progressBar.visibility = View.GONE
            try {
                val saveYear = Gson().fromJson(response.toString(), SaveYear::class.java)
                // The thank-you panel replaces the other panels only when the server reports
                // success. Otherwise the panels stay as they were.
                if (saveYear.isStatus) {
                    owner.relAskYear.visibility = View.GONE
                    owner.relEntranceExam.visibility = View.GONE
                    owner.relAskExam.visibility = View.GONE
                    owner.relUpdateRollNo.visibility = View.GONE
                    owner.relThankyou.visibility = View.VISIBLE
                    HelperUtil.hideKeyboard(owner.activity as Activity)
                }
            } catch (e: JSONException) {
            }
        }

        override fun notifyError(requestType: String, error: VolleyError) {
        }
    }

    class YearSubmitClickListener internal constructor(internal val activity: MainActivity,
                                                       internal val yearId: Ref.IntRef,
                                                       internal val progressBar: ProgressBar,
                                                       internal val relAskYear: RelativeLayout,
                                                       internal val relEntranceExam: RelativeLayout,
                                                       internal val relAskExam: RelativeLayout,
                                                       internal val relUpdateRollNo: RelativeLayout,
                                                       internal val relThankyou: RelativeLayout) : View.OnClickListener {
        override fun onClick(view: View) {
            // A yearId of 0 means no year has been picked yet, so nothing is sent and a toast is
            // shown instead.
            if (yearId.element != 0) {
                progressBar.visibility = View.VISIBLE
                val callback = YearSubmitResultCallback(this)
                val volley = HelperVolley(callback, activity as Context)
                val params = HashMap<String, String>()
                params["email"] = user!!.email
                params["appName"] = Constant.appName
                params["platform"] = "android"
                params["version"] = "28"
                params["apiKey"] = activity.apiKey
                // The year id is sent as a decimal string, for example 3 becomes "3".
                params["selectedYear"] = "" + yearId.element
                volley.postDataVolleyJsonParams("POSTCALL", "https://web.studyapp.example/v2/saveYearOfUser", params)
            } else {
                Toast.makeText(activity.applicationContext, "Please Select Year", Toast.LENGTH_SHORT).show()
            }
        }
    }

    class YearDismissListener internal constructor(private val dialog: Dialog) : View.OnClickListener {
        override fun onClick(v: View) {
            dialog.dismiss()
        }
    }

    class LogoutDismissListener internal constructor(private val dialog: Dialog) : View.OnClickListener {
        override fun onClick(v: View) {
            dialog.dismiss()
        }
    }

    class OnCreateDrawerListener : DrawerLayout.DrawerListener {

        override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}

        override fun onDrawerOpened(drawerView: View) {}

        override fun onDrawerClosed(drawerView: View) {}

        override fun onDrawerStateChanged(newState: Int) {}
    }

    class ProfileMenuClickListener internal constructor(internal val activity: MainActivity) : View.OnClickListener {

        override fun onClick(v: View) {
            val drawer = activity.drawer_layout!!
            drawer.closeDrawer(Gravity.START)
            // start the next screen after the drawer has had time to close
            Handler().postDelayed(object : Runnable {
                override fun run() {
                    val i = Intent(activity.applicationContext, UserProfile::class.java)
                    // CLEAR_TOP reuses an existing UserProfile in the task and finishes the
                    // activities above it. The "edit" extra is the string "1", not a boolean.
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    i.putExtra("edit", "1")
                    activity.startActivity(i)
                }
            }, 200)
        }
    }

    class SettingsMenuClickListener internal constructor(internal val activity: MainActivity) : View.OnClickListener {

        override fun onClick(v: View) {
            val drawer = activity.drawer_layout!!
            drawer.closeDrawer(Gravity.START)
            // This uses the same 200 ms delay as the profile item, so the drawer closes before the
            // new screen starts.
            Handler().postDelayed(object : Runnable {
                override fun run() {
                    val i = Intent(activity.applicationContext, Settings::class.java)
                    activity.startActivity(i)
                }
            }, 200)
        }
    }

    class TabMenuClickListener internal constructor(internal val activity: MainActivity, private val myUserProfileMore: MyUserProfileMore, private val i: Int) : View.OnClickListener {

        override fun onClick(v: View) {
            val drawer = activity.drawer_layout!!
            drawer.closeDrawer(Gravity.START)
            Handler().postDelayed(object : Runnable {
                override fun run() {
                    // An empty function string means the tab has no action, so nothing is opened.
                    if (myUserProfileMore.myUserProfileMoreDataArrayListTabs[i].function != "") {
                        val h = Helper()
                        // The index i is fixed when the listener is built, so it must stay within
                        // the tabs list for as long as this listener exists.
                        h.nextIntent(myUserProfileMore.myUserProfileMoreDataArrayListTabs[i].function, activity.applicationContext, myUserProfileMore.myUserProfileMoreDataArrayListTabs[i].url, 1, activity as Activity)
                    }
                }
            }, 200)
        }
    }
}
