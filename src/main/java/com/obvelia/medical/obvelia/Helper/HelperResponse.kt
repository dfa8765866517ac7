/*
 * Parses the server's email-to-phone mapping and runs bottom-sheet dialogs for two cases: a phone
 * number linked to several emails, which the user keeps only on the current email after confirming
 * a one-time code, and an email with no linked phone, which sends the user to sign-up.
 * emailMapDialog fills a multi-panel layout in the given Dialog and wires its buttons. Send and
 * resend call getOTP, and confirm calls verifyOTP; each posts form parameters through HelperVolley
 * and, in an IResult callback, switches which panel of the same dialog is visible. Two fields
 * carry state between these calls: sessionID, stored on a successful send and read when confirm is
 * tapped, and timer, the resend countdown that getOTP starts and verifyOTP or logout cancels. The
 * callbacks look up views by id, so they must run against the dialog emailMapDialog prepared.
 */
package com.obvelia.medical.obvelia.Helper

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.text.Html
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast

import com.android.volley.VolleyError
import com.google.gson.Gson
import com.obvelia.medical.obvelia.Constant.Constant
import com.obvelia.medical.obvelia.R
import com.obvelia.medical.obvelia.SignUpUserCredentials
import com.obvelia.medical.obvelia.UserProfile
import com.obvelia.medical.obvelia.adapters.Helper
import com.obvelia.medical.obvelia.model.EmailPhoneMapping
import com.obvelia.medical.obvelia.util.TextViewRegular
import com.obvelia.medical.obvelia.util.TextViewSemiBold

import java.util.HashMap
import java.util.Timer

import org.json.JSONException
import org.json.JSONObject

/**
 * Instances hold per-dialog state, so the object whose emailMapDialog built the dialog is also the
 * one whose getOTP and verifyOTP serve it.
 */
class HelperResponse{

    /**
     * Resend countdown shared by getOTP, verifyOTP and the logout button. A null value tells
     * getOTP to create a new Timer instead of only resetting the counter.
     */
    var timer:Timer?=null

    /**
     * @param response email-phone mapping response
     */
    fun operationsUserEmailMapping(response: JSONObject): EmailPhoneMapping? {
        /*
        status=true ==> send data to EmailPhoneMapping Model
         */
        if (response.getString("status") == "true") {
            // The whole response, status included, is mapped onto EmailPhoneMapping by Gson. Any
            // parse failure is logged and turned into null, so callers get null both for a status
            // other than "true" and for data that cannot be mapped.
            try {
                return Gson().fromJson(response.toString(), EmailPhoneMapping::class.java)
            } catch (e: JSONException) {
                Log.v("expp","email-Phone-Map")
                return null
            } catch (e: Exception) {
                Log.v("expp","email-Phone-Map")
                return null
            }
        }
        return null
    }

    /**
     * Shows the picker only when the raw response lists more than one email for the phone; with
     * one or zero entries nothing is shown. Any exception, including a null data list, is only
     * logged.
     */
    fun emailMapDialog(
        response: String,
        email: String,
        context: Activity,
        dialog: Dialog,
        apiKeyV: String
    ) {
        try {

            val emailPhoneMapping: EmailPhoneMapping =
                Gson().fromJson(response.toString(), EmailPhoneMapping::class.java)

            // Example: two entries sharing one phone give size 2, so the picker is built; a single
            // entry skips the whole block.
            if (emailPhoneMapping.data!!.size > 1) {
                //Get different Emails, user wants to use.

                val lp = WindowManager.LayoutParams()
                // Attributes are copied before setContentView and written back after resizing, so
                // the sheet spans the width, wraps its content and sits at the bottom with the
                // dialog animation.
                lp.copyFrom(dialog.window?.attributes)
                dialog.setContentView(R.layout.email_phone_mapping)
                
                lp.width = WindowManager.LayoutParams.MATCH_PARENT
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT
                lp.gravity = Gravity.BOTTOM
                lp.windowAnimations = R.style.DialogAnimation

                dialog.window?.attributes = lp
                val rg: RadioGroup = dialog.findViewById(R.id.hour_radio_group)
                val btNext: TextViewSemiBold = dialog.findViewById(R.id.tvNext)
                val secondHead: TextViewRegular = dialog.findViewById(R.id.secondHead)
                val popupFirst: LinearLayout = dialog.findViewById(R.id.popupfirst)
                val popupSecond: LinearLayout = dialog.findViewById(R.id.popupSecond)
                val errorMSG: TextViewRegular = dialog.findViewById(R.id.error_msg)
                val backButton: TextViewSemiBold = dialog.findViewById(R.id.back1)
                val sendOTP: TextViewSemiBold = dialog.findViewById(R.id.confirm)
                val popupThird: LinearLayout = dialog.findViewById(R.id.popupthird)
                val otpText: TextViewRegular = dialog.findViewById(R.id.otp_text)
                val resend: TextViewRegular = dialog.findViewById(R.id.sendOTP)
                val confirm: TextViewSemiBold = dialog.findViewById(R.id.confirm2)
                val backButton2: TextViewSemiBold = dialog.findViewById(R.id.back2)
                val otp: EditText = dialog.findViewById(R.id.otp)
                val logoutBT: TextViewSemiBold = dialog.findViewById(R.id.logout)
                val submit: TextViewSemiBold = dialog.findViewById(R.id.tvSubmitThanks)
                val timerText: TextViewRegular = dialog.findViewById(R.id.timer)
                val progressBar: ProgressBar = dialog.findViewById(R.id.progress_bar)
                
                // The phone comes from data[0] and the count from data.size, since the entries are
                // listed for one phone. HTML collapses the newlines, so the <br> tags give the
                // spacing.
                secondHead.text = Html.fromHtml(
                    "We observe that your phone number " +
                            "<font color=#00000>${emailPhoneMapping.data!![0].phone}</font> " +
                            "is associated with ${emailPhoneMapping.data.size} different " +
                            "emails in our system. " +
                            "\n \n <br><br> " +
                            "Please click continue to link above phone number" +
                            " only with the selected email, else click Logout and " +
                            "login with the other account to link. "
                )

                // Index into data of the entry to keep. It stays -1 when no entry's email equals
                // the passed email, and then Next does nothing.
                var updateIndex: Int = -1
                val typeface: Typeface = Typeface.createFromAsset(
                    context.assets,
                    "OpenSans-SemiBold.ttf"
                )
                val params = LinearLayout.LayoutParams(
                    RadioGroup.LayoutParams.MATCH_PARENT,
                    RadioGroup.LayoutParams.WRAP_CONTENT
                )
                // Margins are in pixels and are applied through addView below.
                params.setMargins(60, 20, 60, 20)

                // Each button's id is its list index, so checkedRadioButtonId works directly as an
                // index into data. Only entries whose email equals the passed email are enabled
                // and pre-checked; the rest are grey and disabled. If several entries match, the
                // last one sets updateIndex.
                for (i in 0 until emailPhoneMapping.data.size) {
                    val radioButton = RadioButton(context)
                    radioButton.id = i
                    radioButton.text = emailPhoneMapping.data[i].email
                    radioButton.typeface = typeface
                    radioButton.layoutParams =
                        ViewGroup.LayoutParams(
                            RadioGroup.LayoutParams.MATCH_PARENT,
                            RadioGroup.LayoutParams.MATCH_PARENT
                        )
                    if (emailPhoneMapping.data[i].email==email){
                        radioButton.isSelected = true
                        radioButton.isChecked = true
                        radioButton.setTextColor(Color.BLACK)
                        updateIndex  = i
                    }else {
                        radioButton.setTextColor(Color.LTGRAY)
                        radioButton.isEnabled = false
                    }
                    rg.addView(radioButton, params)
                }
                // Keeps updateIndex in step with the checked id and styles Next as active once a
                // choice changes.
                rg.setOnCheckedChangeListener { group, checkedId ->
                    updateIndex = rg.checkedRadioButtonId
                    btNext.setBackgroundResource(R.drawable.button_radius)
                }

                // Cancels the countdown before dismissing so no timer task keeps running after the
                // dialog closes, then clears Constant.updatePhoneNumber and logs out.
                logoutBT.setOnClickListener {
                     timer?.cancel()
                    dialog.dismiss()
                    Constant.updatePhoneNumber = 0
                    Helper().logout(context)
                }
                // Submit on the final panel only clears the flag and closes the dialog.
                submit.setOnClickListener {
                    Constant.updatePhoneNumber = 0
                    dialog.dismiss()
                }
                btNext.setOnClickListener {
                    // Guards against both the unset -1 index and an index past the list before
                    // moving to the confirmation panel.
                    if (updateIndex!=-1&&emailPhoneMapping.data.size>updateIndex) {
                        popupFirst.visibility = View.GONE
                        popupSecond.visibility = View.VISIBLE
                        // The confirmation text names the email that keeps the phone; the other
                        // emails will need a new number.
                        val email: String? = emailPhoneMapping.data[updateIndex].email
                        errorMSG.text = Html.fromHtml(
                            "Your email <font color=#00000>${email}" +
                                    "</font> will be  associated with phone number <font color=#00000>${emailPhoneMapping.data[updateIndex].phone}</font>" +
                                    ",rest all  email will need a new Phone Number"
                        )
                    }
                }
                backButton.setOnClickListener {
                    popupSecond.visibility = View.GONE
                    popupFirst.visibility = View.VISIBLE
                }
                // One HelperUtil is shared by send and resend, so the countdown started on the
                // first send is the one resend resets.
                val helperUtil = HelperUtil()
                sendOTP.setOnClickListener {
                    //call OTP api
                    progressBar.visibility = View.VISIBLE
                    otp.text.clear()

                    // Sends the chosen entry's id as selectedKey. Both getOTP callbacks hide the
                    // progress bar again.
                    getOTP(emailPhoneMapping.data[updateIndex].id,
                        email,
                        apiKeyV,
                        dialog,
                        context,
                         emailPhoneMapping.data[0].phone,helperUtil)
                }
                resend.setOnClickListener {
                    // resend only once the countdown is hidden or finished
                    if(timerText.visibility==View.INVISIBLE||timerText.text==""){
                        progressBar.visibility = View.VISIBLE
                        getOTP(
                            emailPhoneMapping.data[updateIndex].id,
                            email,
                            apiKeyV,
                            dialog,
                            context,
                             emailPhoneMapping.data[0].phone,helperUtil)
                        helperUtil?.timerCounter=0
                    }
                }
                backButton2.setOnClickListener {
                    popupThird.visibility = View.GONE
                    popupSecond.visibility = View.VISIBLE
                }
                // Empty input only shows a toast. Otherwise the sessionID field is read at click
                // time, so after a resend the code is verified against the newest session.
                confirm.setOnClickListener {
                    if(otp.text.toString()!=""){
                        //call verify api
                        progressBar.visibility = View.VISIBLE

                        verifyOTP(
                            otp.text.toString(),
                            sessionID,
                            email,
                            apiKeyV,
                            context,
                            dialog
                        )
                    }else {
                        Toast.makeText(context, "Please enter OTP", Toast.LENGTH_LONG).show()
                    }
                }



                // Re-reads the attributes set above and replaces their flags with dim-behind only,
                // at 60 percent. setCancelable(false) stops back presses and outside taps from
                // closing the sheet, leaving its Logout and Submit buttons to close it.
                val lpp= dialog.window?.attributes
                lpp?.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
                lpp?.dimAmount = 0.6f
                dialog.window?.attributes =lpp
                dialog.window?.setBackgroundDrawableResource(R.color.grey)
                dialog.setCancelable(false)
                dialog.show()
            }

        } catch (e: Exception) {
            Log.v("exp","email-phone-popup")
        }
    }

    /**
     * Posts the chosen entry and user details to the send endpoint. On a "true" status it moves
     * from the confirmation panel to the code-entry panel, stores session_id and starts or resets
     * the countdown. Any other status hides the spinner and toasts the server's message.
     */
    fun getOTP(
        id:Int,
        email:String,
        apiKeyV: String,
        dialog: Dialog,
        context: Activity,
        phone:String,
        helper: HelperUtil
    ) {
        var callback = object : IResult {
            override fun notifySuccess(response: JSONObject) {
                try {
                    if (response.getString("status") == "true") {
                        // Views are looked up again from the dialog because this runs when the
                        // request completes, outside the listener that started it.
                        val popupSecond: LinearLayout = dialog.findViewById(R.id.popupSecond)
                        val otpText: TextViewRegular = dialog.findViewById(R.id.otp_text)
                        val popupThird: LinearLayout = dialog.findViewById(R.id.popupthird)
                        val resend: TextViewRegular = dialog.findViewById(R.id.sendOTP)
                        val timerText: TextViewRegular = dialog.findViewById(R.id.timer)
                        val progressBar: ProgressBar = dialog.findViewById(R.id.progress_bar)
                        popupSecond.visibility = View.GONE
                        popupThird.visibility = View.VISIBLE
                        progressBar.visibility = View.GONE
                        otpText.text = Html.fromHtml(
                            "A text message of verification code was sent on " +
                                    "<font color=#00000>${phone}" +
                                    "</font>"
                        )

                        resend.text =
                            Html.fromHtml("<u>Resend OTP</u>")
                        // Stored in the field for verifyOTP. A response without data.session_id
                        // throws here, and the catch below ends the handler.
                        sessionID = response.getJSONObject("data").getString("session_id")

                        // Example: on the first send the timer field is null, so a Timer is
                        // created and handed to helper.setTimer with the timer and resend views. A
                        // later send while the field is still set only puts timerCounter back to 0
                        // on the existing one.
                        if (timerText.visibility == View.INVISIBLE || timerText.text == "") {
                            if(timer==null){
                                timer = Timer()
                                helper?.setTimer(timer, context, timerText, resend)
                            }else {
                                helper?.timerCounter=0
                            }
                        }

                    } else {
                        val progressBar: ProgressBar = dialog.findViewById(R.id.progress_bar)
                        progressBar.visibility = View.GONE
                        Toast.makeText(context, response.getString("message"), Toast.LENGTH_LONG)
                            .show()
                    }
                } catch (e: Exception) {

                }
            }

            // Network failures hide the spinner and leave the dialog on its current panel with a
            // retry message.
            override fun notifyError(requestType: String, error: VolleyError) {
                val progressBar: ProgressBar = dialog.findViewById(R.id.progress_bar)
                progressBar.visibility = View.GONE
                Toast.makeText(context, "Could not send OTP, please try again", Toast.LENGTH_LONG).show()
            }
        }

        // Parameters go as a string map, with the id converted to text as selectedKey. The outcome
        // arrives through the callback above.
        val voly = HelperVolley(callback, context)
        val params: MutableMap<String, String> = HashMap()
        params.put("email", email)
        params.put("appName", Constant.appName)
        params.put("platform", "android")
        params.put("version", "28")
        params.put("apiKey", apiKeyV)
        params.put("selectedKey", id.toString())
        voly.postDataVolleyJsonParams(
            "POSTCALL",
            "https://web.example/v2/sendOTPOnUserPhone",
            params
        )
    }

    /**
     * Posts the typed code with the given session to the verify endpoint. A "true" status shows
     * the final thank-you panel, hides the keyboard and ends the countdown. Any other status
     * toasts that the code is wrong, and network errors toast a retry message.
     */
    fun verifyOTP(
        otp: String,
        sessionID: String,
        email: String,
        apiKeyV: String,
        context: Activity,
        dialog: Dialog
    ){
        try {
            var callback = object : IResult {
                override fun notifySuccess(response: JSONObject) {
                    val progressBar: ProgressBar = dialog.findViewById(R.id.progress_bar)
                    if (response.getString("status") == "true") {
                        val popupThird: LinearLayout = dialog.findViewById(R.id.popupthird)
                        val popupFourth: LinearLayout = dialog.findViewById(R.id.popupfourth)
                        val timerText: TextViewRegular = dialog.findViewById(R.id.timer)
                        popupThird.visibility = View.GONE
                        popupFourth.visibility = View.VISIBLE
                        progressBar.visibility = View.GONE

                        HelperUtil.hideKeyBoard(context)

                        // Cancelling and nulling the shared timer makes a later getOTP on this
                        // object create a fresh Timer, since a cancelled java.util.Timer cannot
                        // schedule new tasks.
                        if (timer!=null) {
                            timer!!.cancel()
                            timer  = null
                            timerText.visibility = View.INVISIBLE
                        }
                    }else {
                        progressBar.visibility = View.GONE
                        Toast.makeText(context, "Incorrect OTP", Toast.LENGTH_LONG).show()
                    }
                }

                override fun notifyError(requestType: String, error: VolleyError) {
                    val progressBar: ProgressBar = dialog.findViewById(R.id.progress_bar)
                    progressBar.visibility = View.GONE
                    Toast.makeText(context, "Could not verify OTP, please try again", Toast.LENGTH_LONG).show()
                }
            }
            val voly = HelperVolley(callback, context)
            val params: MutableMap<String, String> = HashMap()
            params.put("email", email)
            params.put("appName", Constant.appName)
            params.put("platform", "android")
            params.put("version", "28")
            params.put("apiKey", apiKeyV)
            params.put("session_id", sessionID)
            params.put("otp", otp)
            voly.postDataVolleyJsonParams(
                "POSTCALL",
                "https://web.example/v2/verifyAndSetUniquePhoneForUser", params
            )
        }catch (e: Exception) {
            Log.v("exp","verifyandSetUnique")
        }
    }

    //------------------------------------------------------------showPhonePopup--------------------------------------------

    fun showPhonePopup(dialog: Dialog, email: String, apiKeyV: String,activity: Activity) {
        // Reuses the passed dialog with a two-button layout to say no phone is linked to the
        // email. LOGOUT dismisses and logs out; CONTINUE dismisses and opens
        // SignUpUserCredentials. If setup throws, the exception is swallowed before show is
        // reached.
        try {
            val lp: WindowManager.LayoutParams = WindowManager.LayoutParams()
            lp.copyFrom(dialog.window?.attributes)

            dialog.setContentView(R.layout.two_buttons_dialog_layout)
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            lp.gravity = Gravity.BOTTOM
            lp.windowAnimations = R.style.DialogAnimation

            dialog.window?.attributes = lp
            val ok: TextViewSemiBold = dialog.findViewById(R.id.ok)
            val ok1: TextViewSemiBold = dialog.findViewById(R.id.ok1)
            ok1.text = "LOGOUT"
            ok.text = "CONTINUE"
            val text: TextViewSemiBold = dialog.findViewById(R.id.text)
            // The title view is emptied and hidden so only the message and the two buttons remain.
            text.text = ""
            text.visibility = View.GONE
            val errorMSG: TextViewRegular = dialog.findViewById(R.id.error_msg)
            errorMSG.text = "There is no phone number associated with this email in our system. Please add a new phone number."

            ok1.setOnClickListener {
                //logout
                dialog.dismiss()
                Helper().logout(activity)
            }
            ok.setOnClickListener {
                //Sigup credential  intent(go to SignUp page)
                try {
                    dialog.dismiss()
                    // The extras pass the email and API key through, along with fixed fromLogin
                    // and phone values and UserProfile.isIndiaByUser, for the sign-up screen.
                    val intent = Intent(activity, SignUpUserCredentials::class.java)
                    intent.putExtra("email", email)
                    intent.putExtra("apiKey", apiKeyV)
                    intent.putExtra("fromLogin", 0)
                    intent.putExtra("phone", 1)
                    intent.putExtra("isIndia", UserProfile.isIndiaByUser)
                    activity.startActivity(intent)
                } catch (e: JSONException) {
                    Log.v("exp",e.message)
                }catch (e: Exception) {
                    Log.v("exp",e.message)
                }
            }

            val lpp= dialog.window?.attributes
            lpp?.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
            lpp?.dimAmount = 0.6f
            dialog.window?.attributes =lpp
            dialog.window?.setBackgroundDrawableResource(R.color.grey)
            // Not cancelable, so the user has to choose one of the two buttons.
            dialog.setCancelable(false)
            dialog.show()
        } catch (e: Exception) {

        }
    }
    /**
     * Session id from the most recent successful send. It is empty until then and is passed to
     * verifyOTP when Confirm is tapped.
     */
    var sessionID :String = ""
}
