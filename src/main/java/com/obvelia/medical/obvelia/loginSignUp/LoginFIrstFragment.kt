/*
 * Runs the phone-number login screen. It binds a LoginViewModel to the layout and takes the
 * country code and number from the user. It then asks the view model for a one-time code and shows
 * a bottom dialog where the code is typed or filled in from an incoming SMS. The view model
 * reports back through the LoginSignUpInterface callbacks implemented here, and these pick the
 * next screen: account choice, sign-up, details, or the main activity. The SMS receiver is
 * registered only while a code is awaited, and registerDone records whether it currently is. The
 * resend countdown is a single shared Timer that is set back to null when it finishes or the
 * dialog closes, so a later call can start a fresh one.
 */
package com.obvelia.medical.obvelia.loginSignUp

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Typeface
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.auth.api.phone.SmsRetrieverClient
import com.google.android.gms.tasks.Task
import com.obvelia.medical.obvelia.ApplicationController
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser
import com.obvelia.medical.obvelia.Helper.HelperVolley
import com.obvelia.medical.obvelia.MainActivity
import com.obvelia.medical.obvelia.Pref
import com.obvelia.medical.obvelia.R
import com.obvelia.medical.obvelia.SignUpUserCredentials
import com.obvelia.medical.obvelia.adapters.Device_Warning_Dialog_Adapter
import com.obvelia.medical.obvelia.broadCast.SmsBroadCastReciever
import com.obvelia.medical.obvelia.databinding.LoginFirstBinding
import com.obvelia.medical.obvelia.dialog.AppDialog
import com.obvelia.medical.obvelia.interfaces.LoginSignUpInterface
import com.obvelia.medical.obvelia.interfaces.SmsRecieverInterface
import com.obvelia.medical.obvelia.model.Get_Device_Info
import com.obvelia.medical.obvelia.model.User
import com.obvelia.medical.obvelia.util.TextViewFontAwsome
import com.obvelia.medical.obvelia.util.TextViewRegular
import com.obvelia.medical.obvelia.util.TextViewSemiBold
import com.obvelia.medical.obvelia.util.otpView.OTPListener
import com.obvelia.medical.obvelia.util.otpView.OtpTextView
import com.rilixtech.widget.countrycodepicker.CountryCodePicker

import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

class LoginFIrstFragment : Fragment(), LoginSignUpInterface, View.OnFocusChangeListener, SmsRecieverInterface {
    /**
     * Created in onCreateView with this fragment as its listener, so incoming codes and timeouts
     * arrive at onOTPRecieved and onOTPTimeOut.
     */
    lateinit var smsOTPReciever: SmsBroadCastReciever
    /**
     * 1 while smsOTPReciever is registered with the activity, 0 otherwise; the dismiss listener,
     * onOTPRecieved, onOTPTimeOut and onDetach check it before unregistering and reset it to 0
     * afterwards.
     */
    var registerDone: Int = 0
    /**
     * Non-null only while a countdown is running; setTimer starts nothing while it is set.
     */
    var timer: Timer? = null
    private lateinit var loginViewModel: LoginViewModel

    /**
     * Kept so openOTpDialog can avoid building a second dialog while one is showing, and so
     * onApiResponse can close it.
     */
    var dialog: Dialog? = null
    /**
     * The progress bar inside the code dialog, assigned in openOTpDialog so onError and
     * onApiResponse can hide it.
     */
    var progressBar: ProgressBar? = null
    /**
     * The code-entry widget of the open dialog, filled in by onOTPRecieved when an SMS supplies
     * the code.
     */
    var otpView: OtpTextView? = null
    /**
     * Text of the last SMS handled; a repeated broadcast with the same text is ignored.
     */
    var otpString = ""
    /**
     * Seconds elapsed in the current 30-second resend countdown; reset to 0 before each new code
     * request.
     */
    var timerCounter = 0
    var selectedphncode = ""
    var read = 0
    /**
     * The current code candidate, set by typing or by an SMS; passed to verifyOTP and handed to
     * EmailVerification.
     */
    var checkOtp = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<LoginFirstBinding>(inflater, R.layout.login_first, container, false)
        val view = binding.root
        // The view model is scoped to this fragment; its activity and listener are set right
        // after, before any of its calls can report back.
        loginViewModel = ViewModelProviders.of(this).get(LoginViewModel::class.java)
        binding.login = loginViewModel
        loginViewModel.activity = activity
        loginViewModel.setListeners(this)
            // Ties the number field to the country picker, so the picker works with what the user
            // types.
            view!!.findViewById<CountryCodePicker>(R.id.ccp).registerPhoneNumberTextView(view.findViewById<EditText>(R.id.edit_text))
            // Each country change copies its phone code into the view model; a null country keeps
            // the previous code.
            view.findViewById<CountryCodePicker>(R.id.ccp).setOnCountryChangeListener { country ->
                if (country != null) {
                    loginViewModel.countryCode = country.phoneCode
                }
            }

        // registering sms reciever
        smsOTPReciever = SmsBroadCastReciever()
        // Only the listener is set here; the receiver is registered later, in onClickContinue or
        // on resend.
        smsOTPReciever.setSmsListener(this)

        binding.agreement.isClickable = true
        // Without LinkMovementMethod the anchor tags in the agreement text would show as links but
        // would not respond to taps.
        binding.agreement.movementMethod = LinkMovementMethod.getInstance()

        val text = "By clicking on <b>CONTINUE</b>  you are agreeing to StudyPortal's <a href='https://www.studyportal.example/termsandconditions.html'> terms of use </a> and <a href='https://www.studyportal.example/privacypolicy.html'> privacy policy.</a>"
        // Legacy mode turns the bold and anchor tags into spans.
        val styledText = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
        binding.agreement.text = styledText

        val dataHandlerUser = DataHandlerUser()
        // A user stored on the device from an earlier login; when one exists, its email is
        // prefilled and the view model rechecks its details straight away.
        val preLoginUser = dataHandlerUser.userEnc
        if (preLoginUser != null) {
            loginViewModel.email = preLoginUser.email
            loginViewModel.checkUserDetails(preLoginUser)
        }

        return view
    }

    /**
     * Accepts numbers of 8 to 15 characters. For example, a 10-digit number goes on to the code
     * request and a 7-digit one only shows the toast.
     */
    override fun onClickContinue() {

        if (loginViewModel.phoneNumber != "" && loginViewModel.phoneNumber.length >= 8 && loginViewModel.phoneNumber.length <= 15) {

            val bar = view!!.findViewById<ProgressBar>(R.id.progress_bar)
            bar.visibility = View.VISIBLE
            timerCounter = 0
            read = 1
            loginViewModel.getOTP()
            // The receiver is registered for the SMS Retriever broadcast before startSmsListener
            // runs, so the broadcast that the retriever sends has a listener.
            val filter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
            activity?.registerReceiver(smsOTPReciever, filter)
            registerDone = 1
            startSmsListener()


        } else
            Toast.makeText(context, "Please enter Valid Phone Number", Toast.LENGTH_LONG).show()
    }

    /**
     * Starts a countdown only if none is running. After a 1 s delay it ticks once a second on the
     * UI thread, showing the time left and greying out resend. After 30 ticks it hides the time,
     * turns resend green, and cancels and clears the timer. For example, at timerCounter 21 the
     * tick makes it 22 and shows "00:08".
     */
    fun setTimer(resendtext: TextViewRegular, font: TextViewFontAwsome, resend: TextViewSemiBold) {
        if (timer == null) {
            timer = Timer()
            try {
                if (activity != null) {
                    timer?.schedule(object : TimerTask() {
                        override fun run() {
                            // TimerTask runs on a background thread, so view updates are posted to
                            // the UI thread.
                            activity?.runOnUiThread {

                                if (timerCounter < 30) {
                                    timerCounter++
                                    val counter = 30 - timerCounter
                                    if (counter < 10) {
                                        // Pads single digits so 8 seconds reads "00:08" rather
                                        // than "00:8".
                                        resendtext?.text = "00:0" + counter
                                    } else {
                                        resendtext?.text = "00:" + counter
                                    }
                                    resendtext?.setTextColor(resources.getColor(R.color.grey))
                                    resendtext?.visibility = View.VISIBLE
                                    resend?.setTextColor(resources.getColor(R.color.similarGray))
                                    font.setTextColor(resources.getColor(R.color.similarGray))

                                } else {
                                    resendtext?.visibility = View.GONE
                                    resend?.setTextColor(resources.getColor(R.color.colorgreen))
                                    font.setTextColor(resources.getColor(R.color.colorgreen))
                                    // Clearing the field lets the next resend start a fresh
                                    // countdown through setTimer.
                                    timer?.cancel()
                                    timer = null
                                }
                            }


                        }
                    }, 1000, 1000)
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Replaces this screen with the email login and adds the change to the back stack, so Back
     * returns here.
     */
    override fun onClickEmail() {
        val fragmentDuplicate = LoginWithEmailFragment()
        val tag = fragmentDuplicate.getTag()
        val fragmentTransaction = this.activity?.supportFragmentManager?.beginTransaction()
        fragmentTransaction?.replace(R.id.frameLayout, fragmentDuplicate, tag)?.addToBackStack(null)
        fragmentTransaction?.commitAllowingStateLoss()
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {

    }

    /**
     * Re-enables the continue button that isClickable disabled and hides both the screen and
     * dialog progress bars. The toast is shown only while a context exists.
     */
    override fun onError(message: String) {
        view?.findViewById<TextViewSemiBold>(R.id.click_continue)?.isClickable = true
        progressBar?.let {
            progressBar?.visibility = View.GONE
        }
        view?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.GONE

        context?.let {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()

        }
    }

    /**
     * Hides the dialog's progress bar. On success it closes the dialog, and the dismiss listener
     * then stops the countdown and the receiver.
     */
    override fun onApiResponse(status: Boolean) {
        progressBar?.let {
            progressBar?.visibility = View.GONE
        }
        if (status) {
            dialog?.dismiss()
        }
    }

    /**
     * A non-null account list from the view model with more than one entry opens
     * EmailVerification. It passes the full number, the accounts, the session ID and the entered
     * code. A null list sends the user to sign-up.
     */
    override fun nextFragment() {
        if (loginViewModel.arrayListmultiple != null) {
            if (loginViewModel.arrayListmultiple!!.size > 1) {

                val verificationDup = EmailVerification()
                val TAG = verificationDup.getTag()
                // Country code and number are joined with no separator between them.
                verificationDup.phoneNumber = loginViewModel.countryCode + loginViewModel.phoneNumber
                verificationDup.users = loginViewModel.arrayListmultiple as ArrayList<User>
                verificationDup.sessionID = loginViewModel.sessionID
                    verificationDup.otp = checkOtp
                val fragmentTransaction = activity?.supportFragmentManager?.beginTransaction()
                fragmentTransaction?.replace(R.id.frameLayout, verificationDup, TAG)?.addToBackStack(null)
                fragmentTransaction?.commitAllowingStateLoss()
            }
        } else {
            goToSignUp()
        }

    }

    /**
     * Builds and shows the bottom code dialog, then wires verify, resend, close and dismiss
     * handling. Any exception is logged and the dialog setup stops there.
     */
    override fun openOTpDialog() {
        try {
            view!!.findViewById<TextViewSemiBold>(R.id.click_continue).isClickable = true
            // this to check if OTP dialog is already visible
            if (dialog != null) {
                if (dialog!!.isShowing())
                    return
            }

            view!!.findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
            dialog = Dialog(context!!)
            dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            // Starts from the window's existing attributes; the width, height, gravity and
            // animation set below take effect when lp is applied after the content view is set.
            val lp = WindowManager.LayoutParams()
            lp.copyFrom(dialog!!.window?.attributes)
            dialog!!.setContentView(R.layout.otp_view)
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            lp.gravity = Gravity.BOTTOM
            lp.windowAnimations = R.style.DialogAnimation
            // Back and outside taps do not close it; only the cross, change-number or a successful
            // response do.
            dialog!!.setCancelable(false)


            val resend = dialog!!.findViewById<TextViewSemiBold>(R.id.resend)
            val number = dialog!!.findViewById<TextViewRegular>(R.id.number)
            number.text = loginViewModel.phoneNumber
            val changeLinear = dialog!!.findViewById<LinearLayout>(R.id.change_number)
            val resendLinear = dialog!!.findViewById<LinearLayout>(R.id.resend_otp_linear)
            val font = dialog!!.findViewById<TextViewFontAwsome>(R.id.font)
            val resend_text = dialog!!.findViewById<TextViewRegular>(R.id.resend_text)
            val verifiyPressBar = dialog!!.findViewById<ProgressBar>(R.id.progress_bar)
            // Stored in the field so onError and onApiResponse can hide it from outside this
            // method.
            progressBar = verifiyPressBar
            val verify = dialog!!.findViewById<TextViewSemiBold>(R.id.verify)
            val otpMainView = dialog!!.findViewById<OtpTextView>(R.id.otpView)
            otpView = otpMainView
            otpMainView.requestFocusOTP()
            otpMainView.setOtpListener(object : OTPListener {
                override fun onInteractionListener() {
                }

                // Called as the user types, so checkOtp always holds the latest entry.
                override fun onAddingOTP(otpText: String) {
                    checkOtp = otpText
                }
            })

            val cross = dialog!!.findViewById<LinearLayout>(R.id.cross)
            cross.setOnClickListener { dialog?.dismiss() }
            // Changing the number only closes the dialog, which leaves the user on the number
            // field.
            changeLinear.setOnClickListener { dialog?.dismiss() }

            dialog!!.window?.attributes = lp
            val dimParams = dialog!!.window?.attributes
            // Assigning flags replaces all existing window flags with FLAG_DIM_BEHIND; the screen
            // behind is then dimmed by 0.6.
            dimParams?.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
            dimParams?.dimAmount = 0.6f
            dialog!!.window?.attributes = dimParams
            dialog!!.window?.setBackgroundDrawableResource(R.color.backgroundjan)
            dialog!!.show()

            verify.setOnClickListener {
                // Only a six-character code is sent. The dialog progress bar doubles as a guard:
                // while it is visible a verify call is in flight, and extra taps are ignored.
                if (checkOtp.isNotEmpty() && checkOtp.length > 0 && checkOtp.length == 6) {
                    if (verifiyPressBar.visibility == View.GONE) {
                        loginViewModel.verifyOTP(checkOtp)
                        verifiyPressBar.visibility = View.VISIBLE
                    }
                } else {
                    verifiyPressBar.visibility = View.GONE
                    Toast.makeText(context, "Please Enter OTP to verify your number", Toast.LENGTH_LONG).show()
                }


            }

            // Starts the countdown unless one is already running.
            if (timer == null) {
                setTimer(resend_text, font, resend)
            }

            // Resend works only after the countdown has ended, which is when resend_text is
            // hidden. It re-registers the receiver, requests a new code, restarts the retriever
            // and starts a new countdown.
            resendLinear.setOnClickListener {

                if (resend_text.visibility == View.GONE) {

                    timerCounter = 0
                    if (registerDone == 1) {
                        activity?.unregisterReceiver(smsOTPReciever)
                    }
                    read = 1
                    loginViewModel.getOTP()
                    val filter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
                    activity?.registerReceiver(smsOTPReciever, filter)
                    registerDone = 1
                    startSmsListener()

                    if (timer == null) {
                        setTimer(resend_text, font, resend)
                    }
                }

            }


            // Every way of closing the dialog stops the countdown and unregisters the receiver, so
            // the next dialog starts with neither running.
            dialog!!.setOnDismissListener {

                if (timer != null) {
                    timer!!.cancel()
                    timer = null
                }

                if (registerDone == 1) {
                    activity?.unregisterReceiver(smsOTPReciever)
                    registerDone = 0
                }
            }
        } catch (e: Exception) {
            Log.v("exp", e.message)
        }
    }


    /**
     * Disables the continue button while a request is pending; onError and openOTpDialog make it
     * clickable again.
     */
    override fun isClickable() {
        view!!.findViewById<TextViewSemiBold>(R.id.click_continue).isClickable = false
    }

    /**
     * Handles a code arriving by SMS. When the text differs from the last one and is longer than
     * 20 characters, the characters at indexes 4 to 9 are taken as the code. They are put into the
     * widget and verified with no user tap. The receiver is then unregistered.
     */
    override fun onOTPRecieved(otp: String?) {
        if (otpString != otp) {
            if (otp != null) {
                otpString = otp
            }
            read = 0
            otp?.let {
                if (it.length > 20) {
                    val result = it.subSequence(4, 10)
                    if (result.length == 6) {
                        checkOtp = result.toString()
                            otpView?.setOTP(result)
                        loginViewModel.verifyOTP(checkOtp)
                    }
                }
            }

            // unregisterReceiver throws if the receiver is not registered, so the call is guarded
            // both by the flag and by the catch.
            try {
                if (registerDone == 1)
                    activity?.unregisterReceiver(smsOTPReciever)
                registerDone = 0
            } catch (e: Exception) {
                Log.v("exp", "Reciever Not Registered")

            }
        }
    }


    /**
     * Called when the receiver reports a timeout; it only releases the receiver, and the dialog
     * stays open for manual entry.
     */
    override fun onOTPTimeOut() {
        try {
            if (registerDone == 1)
                activity?.unregisterReceiver(smsOTPReciever)
            registerDone = 0
        } catch (e: Exception) {
            Log.v("exp", "Reciever Not Registered")
        }
    }

    /**
     * Asks Play services' SMS Retriever to watch for a matching message; a result comes back as an
     * SMS_RETRIEVED_ACTION broadcast to smsOTPReciever, and a failure to start is not acted on.
     */
    private fun startSmsListener() {
        val client: SmsRetrieverClient = SmsRetriever.getClient(activity!!)

        val task: Task<Void> = client.startSmsRetriever()
        task.addOnSuccessListener { aVoid ->
            // Successfully started retriever, expect broadcast intent
        }

        task.addOnFailureListener { e ->
            // Failed to start retriever, inspect Exception for more details
        }
    }

    /**
     * Runs the user check again for the user the view model currently holds.
     */
    override fun continueAfterDeviceWarning() {
        loginViewModel.checkUserDetails(loginViewModel.user)
    }

    override fun selectDialog(countries: ArrayList<com.obvelia.medical.obvelia.model.Country>) {


    }

    /**
     * Records fromEmail as 2 in shared preferences. A value of 1 in extras starts the credentials
     * sign-up activity with the email and API key. Any other value opens NoPhoneEmailLinked, but
     * only when the view model holds a user.
     */
    override fun goToDetailsScreen(extras: Int, apiKey: String, emailText: String, isIndia: Int) {
        if (context != null) {
            val editor = Pref.prefs?.edit()
            editor?.putInt("fromEmail", 2)
            editor?.apply()

            if (extras == 1) {
                val intent = Intent(context, SignUpUserCredentials::class.java)
                intent.putExtra("email", emailText)
                intent.putExtra("apiKey", apiKey)
                intent.putExtra("fromLogin", 1)
                // NEW_TASK is added to the intent before starting the activity from the fragment's
                // context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            } else { // on no phoneNumber
                if (loginViewModel.user != null) {
                    val dupFragment = NoPhoneEmailLinked()
                    val TAG = dupFragment.getTag()
                    dupFragment.email = emailText
                    dupFragment.apiKey = apiKey
                    dupFragment.isIndia = isIndia
                    dupFragment.user = loginViewModel.user!!
                    val fragmentTransaction = activity?.supportFragmentManager?.beginTransaction()
                    // No back stack entry is added here, so Back does not return to this screen.
                    fragmentTransaction?.replace(R.id.frameLayout, dupFragment, TAG)?.commitAllowingStateLoss()

                }
            }
        }

    }

    /**
     * With a null user only the preference is written. Otherwise the user is stored locally, the
     * app's user properties are updated and the user's parameters are sent. MainActivity then
     * starts in a cleared task, so the login screens leave the back stack.
     */
    override fun goToDashBoard(user: User?) {
        try {
            val editor = Pref.prefs?.edit()
            editor?.putInt("fromEmail", 2)
            editor?.apply()


            user?.let {
                val dataHandler = DataHandlerUser()
                // The trim predicate removes leading and trailing spaces and control characters,
                // all of which are at or below ' '.
                user.email = user.email.trim { it <= ' ' }
                dataHandler.insertUser(user, Pref.prefs, 1, context)
                ApplicationController.getInstance().getUserPropertiesObvelia().updateUser()
                HelperVolley().sendUserParameters(user.email,context)
                val inte = Intent(context, MainActivity::class.java)
                inte.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                inte.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(inte)
                activity?.finish()
            }

        } catch (e: RuntimeException) {
        }
    }

    /**
     * Opens sign-up with the entered number and country code, with a back stack entry so Back
     * returns here.
     */
    fun goToSignUp() {
        val fragmentDuplicate = SignUpFragment()
        val tag = fragmentDuplicate.getTag()
        fragmentDuplicate.phoneNumber = loginViewModel.phoneNumber
        fragmentDuplicate.countryCode = loginViewModel.countryCode
        val fragmentTransaction = activity?.supportFragmentManager?.beginTransaction()
        fragmentTransaction?.replace(R.id.frameLayout, fragmentDuplicate, tag)?.addToBackStack(null)
        fragmentTransaction?.commitAllowingStateLoss()
    }


    /**
     * Shows a non-cancelable list of device entries with a footer holding two actions. Continue
     * closes the list and reruns the user check. Logout clears the stored API key and closes the
     * list.
     */
    override fun Device_Info_Dialog(device_info_data: ArrayList<Get_Device_Info>, email: String) {

        try {
            if (activity != null) {
                val dialog = AppDialog(activity!!).initializeDialog(R.layout.device_warning_dialog)
                dialog?.setCancelable(false)

                val lv = dialog?.findViewById<ListView>(R.id.lv1)
                // The footer is added before the adapter is set, the order older ListView versions
                // require.
                val footerView = (context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.logout_list_footer, null, false)

                lv?.addFooterView(footerView)
                val adapter = Device_Warning_Dialog_Adapter(device_info_data, email, this@LoginFIrstFragment, activity)

                lv?.setAdapter(adapter)
                val btn_continue = dialog?.findViewById<TextView>(R.id.footer_1);
                val logout = dialog?.findViewById<TextView>(R.id.footer_2);
                // The font is loaded from the app assets and applied to both footer buttons.
                val typeFace = Typeface.createFromAsset(dialog!!.context.assets, "OpenSans-Regular.ttf");
                btn_continue?.typeface = typeFace
                logout?.typeface = typeFace

                btn_continue?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        dialog?.dismiss()
                        loginViewModel.checkUserDetails(loginViewModel.user)
                    }

                });

                logout?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {

                        ApplicationController.getInstance().getUserPropertiesObvelia().removeApiKey()
                        dialog?.dismiss()
                    }

                });

                dialog?.show()
            }

        } catch (e: Exception) {
            Log.v("exp", e.message)
        }
    }


    override fun onPause() {
        super.onPause()

    }

    override fun onResume() {
        super.onResume()

    }

    /**
     * Stops the countdown and unregisters the receiver before detaching, so neither timer ticks
     * nor SMS broadcasts reach a fragment without an activity.
     */
    override fun onDetach() {

        if (timer != null) {
            timer?.let {
                timer!!.cancel()
            }

            timer = null
        }

        if (registerDone == 1) {
            activity?.unregisterReceiver(smsOTPReciever)
            registerDone = 0
        }

        super.onDetach()
    }


}
