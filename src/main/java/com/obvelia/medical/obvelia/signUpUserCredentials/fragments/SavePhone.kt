/*
 * Collects a phone number for an account already identified by email and apiKey, and asks
 * LoginViewModel to send a code to that number. It then checks the code the user types into a
 * bottom-sheet dialog. The fragment registers itself as the view model's LoginSignUpInterface
 * listener, so results come back through onApiResponse, onError and goToDashBoard rather than as
 * return values. onClickContinue builds the dialog, but only onApiResponse shows it. The apiRes
 * flag records whether any response has arrived yet. A verified user is stored locally and the app
 * restarts into MainActivity in a fresh task.
 */
package com.obvelia.medical.obvelia.signUpUserCredentials.fragments

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

import com.obvelia.medical.obvelia.ApplicationController
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser
import com.obvelia.medical.obvelia.Helper.HelperVolley
import com.obvelia.medical.obvelia.MainActivity
import com.obvelia.medical.obvelia.Pref
import com.obvelia.medical.obvelia.R
import com.obvelia.medical.obvelia.databinding.EnterPhoneNoBinding
import com.obvelia.medical.obvelia.interfaces.LoginSignUpInterface
import com.obvelia.medical.obvelia.loginSignUp.LoginViewModel
import com.obvelia.medical.obvelia.model.Get_Device_Info
import com.obvelia.medical.obvelia.model.User
import com.obvelia.medical.obvelia.util.TextViewRegular
import com.obvelia.medical.obvelia.util.TextViewSemiBold
import com.obvelia.medical.obvelia.util.otpView.OTPListener
import com.obvelia.medical.obvelia.util.otpView.OtpTextView
import com.rilixtech.widget.countrycodepicker.Country
import com.rilixtech.widget.countrycodepicker.CountryCodePicker

import kotlinx.android.synthetic.main.enter_phone_no.*

import java.util.ArrayList

class SavePhone : Fragment(),LoginSignUpInterface {
    var dialog: Dialog? = null
    var apiKey: String? = null
    var email: String? = null
    var progressBar: ProgressBar? = null
    /**
     * Stays 0 until the first onApiResponse, then stays 1 for the life of the fragment. onError
     * reads it to decide whether the dialog should close.
     */
    var apiRes=0
    /**
     * The OTP view's listener overwrites this as digits are entered, and it is read only when
     * verify is tapped.
     */
    var otpString: String =""
    /**
     * Used until the picker reports a change. It is shown before the number in the dialog and
     * passed to both view model calls.
     */
    var countryCode:String ="+91"
    /**
     * Passed unchanged to checkPhoneAdded and verifyOTP. Nothing in this fragment changes it.
     */
    var isIndia = 0
    private lateinit var loginViewModel: LoginViewModel
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: ViewDataBinding =
                DataBindingUtil.inflate(inflater, R.layout.enter_phone_no, container, false)
        val view = (binding as EnterPhoneNoBinding).root
        loginViewModel = ViewModelProviders.of(this).get(LoginViewModel::class.java)
        // The view model needs the host activity and this listener before any call, because its
        // replies arrive through the interface methods below.
        loginViewModel.activity = activity
        loginViewModel.setListeners(this)
        view.findViewById<CountryCodePicker>(R.id.ccp).registerPhoneNumberTextView(view.findViewById<EditText>(R.id.edit_text))
        view.findViewById<CountryCodePicker>(R.id.ccp).setOnCountryChangeListener { selectedCountry: Country? -> selectedCountry?.let { countryCode = it.phoneCode } }
        view.findViewById<TextViewSemiBold>(R.id.continue_btn).setOnClickListener {
            // Without both values the tap is ignored silently, since onClickContinue forces both
            // to be non-null.
            if(email!=null&&apiKey!=null)
                onClickContinue()
        }
        return view
    }
    override fun onClickContinue(){
        // The length is checked on the raw field text. For example, a 10-digit entry passes, while
        // 7 or 16 characters fall through to the toast below.
        if (!(edit_text.text.equals("")) && edit_text.text.length in 8..15) {
            // The request goes out before the dialog exists. The dialog is only made visible
            // later, from onApiResponse.
            loginViewModel.checkPhoneAdded(email!!, context!!, apiKey!!, isIndia, countryCode, edit_text.text.toString())
            dialog = Dialog(context!!)
            dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog?.setCancelable(false)
            val lp = WindowManager.LayoutParams()
            // Starts from the window's current attributes so that only the fields set below change
            // when lp is applied.
            lp.copyFrom(dialog?.window?.attributes)
            dialog?.setContentView(R.layout.otp_view)
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            lp.gravity = Gravity.BOTTOM
            lp.windowAnimations = R.style.DialogAnimation
            dialog!!.findViewById<LinearLayout>(R.id.cross).setOnClickListener { dialog?.dismiss() }
            dialog!!.findViewById<TextViewRegular>(R.id.number).text = countryCode + edit_text.text
            val change_number:LinearLayout = dialog!!.findViewById(R.id.change_number)
            val resend_otp_linear:LinearLayout = dialog!!.findViewById(R.id.resend_otp_linear)
            val progress_bar: ProgressBar = dialog!!.findViewById(R.id.progress_bar)
            // Kept in a field so that onError and onApiResponse, which run outside this block, can
            // hide the spinner.
            progressBar = progress_bar
            val verify:TextViewSemiBold = dialog!!.findViewById(R.id.verify)
            var otpView: OtpTextView = dialog!!.findViewById(R.id.otpView)
            otpView.requestFocusOTP()

            otpView.setOtpListener(object : OTPListener {
                override fun onInteractionListener() {
                }

                override fun onAddingOTP(otp: String) {
                    otpString=otp
                }
            })
            change_number.setOnClickListener {
                dialog?.dismiss()
            }
            // lp is applied first, then read back from the window and given a dim behind the sheet
            // at 60 percent.
            dialog?.window?.attributes = lp
            val window: Window? = dialog?.window
            val wlp: WindowManager.LayoutParams? = window?.attributes
            wlp?.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
            wlp?.dimAmount = 0.6f
            dialog?.window?.attributes = wlp
            dialog?.window?.setBackgroundDrawableResource(R.color.backgroundjan)
            verify.setOnClickListener {
                progress_bar.visibility = View.VISIBLE
                // Only a full six-character code is sent. For example, a five-digit entry hides
                // the spinner again and shows the toast.
                if(otpString.isNotEmpty()&&otpString.length==6){
                    progress_bar.visibility = View.VISIBLE
                    loginViewModel.verifyOTP(email!!,otpString,apiKey!!, isIndia, countryCode,edit_text.text.toString(),context!!)
                }
                else{
                    progress_bar.visibility = View.GONE
                    Toast.makeText(context,"Please Enter OTP to verify your number",Toast.LENGTH_LONG).show()
                }

            }

            // Resending repeats the original request. Since apiRes is already 1 by then, a failure
            // here leaves the dialog open.
            resend_otp_linear.setOnClickListener {
                progress_bar.visibility = View.GONE
                loginViewModel.checkPhoneAdded(email!!, context!!, apiKey!!, isIndia, countryCode, edit_text.text.toString())
            }
        }
        else{
            Toast.makeText(context,"Please enter Valid Phone Number",Toast.LENGTH_LONG).show()
        }
    }

    override fun onClickEmail() {
    }

    override fun Device_Info_Dialog(device_info_data: ArrayList<Get_Device_Info>, emailText: String) {
    }

    override fun onError(message: String) {
        // Null until a dialog has been built, so an error from an earlier call skips this step.
        if (progressBar != null && progressBar!=null) {
            progressBar!!.visibility = View.GONE
        }
        // Before any response arrives, an error closes the dialog so the user can correct the
        // number. After one has arrived, the dialog stays open for another code or a retry.
        if(apiRes==0) {
            if (dialog != null) {
                if (dialog!!.isShowing)
                    dialog?.dismiss()
            }
        }
        Toast.makeText(this.context, message, Toast.LENGTH_LONG).show()
    }

    override fun nextFragment() {
    }

    override fun onApiResponse(status: Boolean) {
        // Only the first response hides the spinner and flips apiRes. Later responses leave the
        // spinner as it is.
        if(apiRes==0) {
            if (progressBar != null && progressBar!=null) {
                progressBar!!.visibility = View.GONE
            }
            apiRes=1
        }
        // Opens the dialog built in onClickContinue whatever status is passed, and does nothing if
        // it is already visible.
        if (dialog != null) {
            if (!dialog!!.isShowing)
                dialog?.show()
        }

    }

    override fun openOTpDialog() {
    }

    override fun continueAfterDeviceWarning() {
        // Closes the whole host activity, not just this fragment.
        activity?.finish()
    }

    override fun goToDetailsScreen(extras: Int, apiKey: String, emailText: String, isIndia: Int) {
    }

    override fun goToDashBoard(user: User?) {
        // A RuntimeException here is reported through onError, and the user stays on this screen.
        try {
            // A null user does nothing here: there is no error and no navigation.
            if (user != null) {
                // Strips leading and trailing characters at or below a space, such as spaces, tabs
                // and newlines, before the email is stored and sent.
                user.email = user.email.trim { it <= ' ' }
                DataHandlerUser().insertUser(user, Pref.prefs, 1, context)
                (ApplicationController.getInstance())!!.userPropertiesObvelia.updateUser()
                HelperVolley().sendUserParameters(user.getEmail(), context)
                val intent = Intent(context, MainActivity::class.java)
                // NEW_TASK together with CLEAR_TASK discards the sign-up screens, so pressing back
                // from MainActivity does not return here.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
                activity?.finish()
            }
        }
        catch (e:RuntimeException){
            onError("Could not complete sign in, please try again")
        }
    }

    override fun selectDialog(countries: ArrayList<com.obvelia.medical.obvelia.model.Country>) {

    }

    override fun isClickable() {

    }

}
