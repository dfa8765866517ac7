/*
 * Shows a non-cancelable "complete your profile" dialog at most once in 24 hours. It keeps the
 * time of the last showing in the given SharedPreferences under oldProfileDateTime. Continue opens
 * SignUpUserCredentials with the email and api key of the user held by ApplicationController, and
 * Maybe later only dismisses. Any exception thrown while checking or building the dialog is
 * logged, and nothing is shown.
 */
package com.obvelia.medical.obvelia.mcqTest

import android.app.Activity
import android.app.Dialog
import android.content.SharedPreferences
import android.content.Intent
import android.util.Log
import android.view.View
import com.obvelia.medical.obvelia.ApplicationController
import com.obvelia.medical.obvelia.R
import com.obvelia.medical.obvelia.SignUpUserCredentials
import com.obvelia.medical.obvelia.dialog.AppDialog
import com.obvelia.medical.obvelia.model.User
import com.obvelia.medical.obvelia.util.TextViewSemiBold
import java.text.SimpleDateFormat
import java.util.Date

class McqDialog {
    var dialog: Dialog? = null
    fun completeYourProfile(activity: Activity, removeLater: Int, user: User, preferences: SharedPreferences) {
        try {
            var todayUpdate = 0
            val sfd = SimpleDateFormat("yyyy-MM-dd_HH:mm")
            // The dialog is shown at most once every 24 hours
            if (!(preferences.getString("oldProfileDateTime", "")!!.equals("", ignoreCase = true))) {
                val now = Date()
                val oldDate = sfd.parse(preferences.getString("oldProfileDateTime", ""))
                val diff = now.time - oldDate.time
                // Integer division truncates: 23h59m gives 23 and the dialog is skipped, while
                // 24h00m gives 24 and it is shown.
                val diffHours = diff / (60 * 60 * 1000)
                if (diffHours < 24) todayUpdate = 0 else todayUpdate = 1
            } else {
                // No timestamp is stored on the first run, so the dialog shows straight away.
                todayUpdate = 1
            }
            if (todayUpdate == 1) {
                // The timestamp is saved before the dialog appears, so the 24-hour window starts
                // whether the user continues or dismisses.
                val editor = preferences.edit()
                val currentDate = Date()
                val sdf = SimpleDateFormat("yyyy-MM-dd_HH:mm")
                val currentDateandTime = sdf.format(currentDate)
                editor?.putString("oldProfileDateTime", currentDateandTime)
                editor?.apply()
                dialog = AppDialog(activity).initializeDialog(R.layout.dialog_complete_your_profile)
                // Back and outside touches do not close the dialog, so only its buttons can.
                dialog?.setCancelable(false)
                val tvMaybeLater = dialog?.findViewById<TextViewSemiBold>(R.id.tvMaybeLater)
                val continues = dialog?.findViewById<TextViewSemiBold>(R.id.tvContinue)
                // Maybe later is made visible only when removeLater is 0; otherwise its visibility
                // stays as the layout sets it.
                if (removeLater == 0) {
                    tvMaybeLater?.visibility = View.VISIBLE
                }
                tvMaybeLater?.setOnClickListener {
                    dialog?.dismiss()
                }
                continues?.setOnClickListener {
                    val intent = Intent(activity, SignUpUserCredentials::class.java)
                    val instance = ApplicationController.getInstance()
                    // The user comes from the application instance, not from the user parameter;
                    // if none is held, tapping Continue does nothing and the dialog stays open.
                    val user1 = instance!!.userPropertiesObvelia.user
                    if (user1 != null) {
                        intent.putExtra("email", user1.email)
                        intent.putExtra("apiKey", user1.apiKey)
                        intent.putExtra("fromLogin", 1)
                        // Both static flags on SignUpUserCredentials are set before the launch so
                        // that the new activity can read them.
                        SignUpUserCredentials.loginSingup = 1
                        SignUpUserCredentials.getBackPressed = 1
                        activity.startActivity(intent)
                    }
                }
                dialog?.show()
            }
        } catch (e: Exception) {
            // A malformed stored timestamp, for example, throws during parsing and ends up here,
            // so no dialog is shown.
            Log.v("expp", e.localizedMessage)
        }
    }
}
