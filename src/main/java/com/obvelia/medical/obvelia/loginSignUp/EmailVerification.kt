/*
 * Shows the user the list of emails linked to one phone number, lets them pick one, and starts
 * email OTP verification for the chosen account through LoginViewModel. The view model gets this
 * fragment through setListeners(this) and LoginSignUpInterface, so onClickContinue, onApiResponse,
 * onError, goToDetailsScreen, goToDashBoard and Device_Info_Dialog are the callbacks that drive
 * the screen. The caller must assign users, and should assign phoneNumber, before the view is
 * created, because onCreateView reads both at once. The callbacks share the OTP dialog, the typed
 * otpString, the selected radio index and the email-to-user map.
 */
package com.obvelia.medical.obvelia.loginSignUp

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Html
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
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

import com.facebook.CallbackManager
import com.obvelia.medical.obvelia.ApplicationController
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser
import com.obvelia.medical.obvelia.Helper.HelperVolley
import com.obvelia.medical.obvelia.LoginHelper
import com.obvelia.medical.obvelia.MainActivity
import com.obvelia.medical.obvelia.Pref
import com.obvelia.medical.obvelia.R
import com.obvelia.medical.obvelia.SignUpUserCredentials
import com.obvelia.medical.obvelia.adapters.Device_Warning_Dialog_Adapter
import com.obvelia.medical.obvelia.databinding.EmailVerificationBinding
import com.obvelia.medical.obvelia.dialog.AppDialog
import com.obvelia.medical.obvelia.interfaces.LoginSignUpInterface
import com.obvelia.medical.obvelia.login
import com.obvelia.medical.obvelia.model.Country
import com.obvelia.medical.obvelia.model.Get_Device_Info
import com.obvelia.medical.obvelia.model.User
import com.obvelia.medical.obvelia.util.TextViewRegular
import com.obvelia.medical.obvelia.util.TextViewSemiBold
import com.obvelia.medical.obvelia.util.otpView.OTPListener
import com.obvelia.medical.obvelia.util.otpView.OtpTextView

import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap

class EmailVerification : Fragment(), LoginSignUpInterface {
    var editText: EditText? = null
    lateinit var arrylist: LinkedHashMap<Int, EditText>
    /**
     * Must be non-null, together with sessionID, before the Next button sends anything.
     */
    var otp: String? = null
    var phoneNumber = ""
    var paddingLeft: Int = 0
    var paddingRight: Int = 0
    var paddingBottom: Int = 0
    var paddingTop: Int = 0
    /**
     * The single OTP dialog, kept so that onClickContinue can skip opening a second one and
     * onApiResponse can dismiss it.
     */
    var dialog: Dialog? = null
    lateinit var loginViewModel: LoginViewModel
    lateinit var loginHelper: LoginHelper
    /**
     * Holds the latest value from the OTP view's listener; the verify button reads it.
     */
    var otpString = ""
    var progressBar: ProgressBar? = null
    var callbackManager: CallbackManager? = null
    /**
     * Maps each radio button's email text back to its User; if two users share an email, the later
     * one replaces the earlier.
     */
    var hashMapEmail: HashMap<String, User>? = null
    /**
     * lateinit, so reading it in onCreateView throws if the caller never assigned it.
     */
    lateinit var users: ArrayList<User>
    /**
     * Index of the checked radio button; since button ids equal list indices, it also serves as
     * the child index in the group.
     */
    var selectedId: Int = 0
    var sessionID: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<EmailVerificationBinding>(inflater, R.layout.email_verification, container, false)
        val view = binding.root
        // The view model is scoped to this fragment, so it lives as long as the fragment does.
        loginViewModel = ViewModelProviders.of(this).get(LoginViewModel::class.java)
        binding.login = loginViewModel
        loginViewModel.setListeners(this)
        loginHelper = LoginHelper()
        loginViewModel.loginHelper = loginHelper
        loginViewModel.activity = activity
        hashMapEmail = HashMap()
        // Accessing the lateinit list here fails at once if it was never set.
        val matchedUsers = users

        if (matchedUsers != null) {

            // The count is inserted into the message; for 3 matched users it reads "associated
            // with 3 different emails". HTML rendering ignores the newlines, so only the br tags
            // break lines.
            binding.secondHead.text = Html.fromHtml("We observe that your phone number <font color=#00000>"
                    + phoneNumber + "</font> is associated with " + matchedUsers.size + " different emails in our system. \n \n " +
                    "<br><br> Please click continue to link above phone number only with the selected email, else click Logout and login with " +
                    "the other account to link. ")


            val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // These margins are in pixels, not dp.
            layoutParams.setMargins(60, 20, 60, 20)

            // Radio button ids are the indices in the users list
            for (i in matchedUsers.indices) {
                val radioButton = RadioButton(context)
                radioButton.id = i
                radioButton.text = matchedUsers[i].email
                if (hashMapEmail != null) {
                    // Keyed by the same email string shown as the button text, so the Next handler
                    // can look the user up by text.
                    hashMapEmail!!.put(matchedUsers[i].email, matchedUsers[i])
                }
                radioButton.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

                // The first email is preselected, so selectedId is 0 and valid even if the user
                // never touches the group.
                if (i == 0) {
                    selectedId = radioButton.id
                    radioButton.isSelected = true
                    radioButton.isChecked = true
                }
                radioButton.setTextColor(Color.BLACK)
                binding.hourRadioGroup!!.addView(radioButton, layoutParams)
            }
            // checkedRadioButtonId equals the list index because ids were set to i above.
            binding.hourRadioGroup!!.setOnCheckedChangeListener { group, checkedId ->
                selectedId = binding.hourRadioGroup!!.checkedRadioButtonId
            }

            binding.logout.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Removes the stored user before clearing the task and returning to login, so
                    // the login screen starts without the old account.
                    DataHandlerUser().deleteUser()
                    val intent = Intent(context, login::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(intent)
                }
            })



            binding.tvNext.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Takes the child at selectedId, which is correct only because children were
                    // added in index order with matching ids.
                    val radioButton = requireView().findViewById<View>(R.id.hour_radio_group).findViewById<RadioGroup>(R.id.hour_radio_group).getChildAt(selectedId) as RadioButton
                    val progressBar = requireView().findViewById<ProgressBar>(R.id.progress_bar)
                    progressBar.visibility = View.VISIBLE
                    if (otp != null && sessionID != null) {

                        if (hashMapEmail!!.containsKey(radioButton.text.toString())) {
                            // Sends the OTP to the User whose email matches the checked button's
                            // text.
                            loginViewModel.sendOtpOnEmail(hashMapEmail!![radioButton.text.toString()], context!!)
                        }

                    }
                }
            })


        }

        return view
    }

    /**
     * Nothing to do on this screen, as with the other empty callbacks below.
     */
    override fun nextFragment() {

    }

    override fun onClickContinue() {
        // Returns early while the dialog is showing, so repeated callbacks don't stack dialogs.
        if (dialog != null) {
            if (dialog!!.isShowing) {
                return
            }
        }
        val progressBar = requireView().findViewById<ProgressBar>(R.id.progress_bar)


        // Hides the fragment's spinner shown by the Next button, now that the OTP was sent.
        progressBar.visibility = View.GONE
        dialog = Dialog(context!!)
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val layoutParams = android.view.WindowManager.LayoutParams()
        // Starts from the window's current attributes, changes size, gravity and animation, and
        // applies them later, after the content view is set.
        layoutParams.copyFrom(dialog?.window?.attributes)
        dialog!!.setContentView(R.layout.otp_view)
        dialog!!.setCancelable(false)
        layoutParams.width = android.view.WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.gravity = Gravity.BOTTOM
        layoutParams.windowAnimations = R.style.DialogAnimation
        val number = dialog!!.findViewById<TextViewRegular>(R.id.number)
        number.text = loginViewModel.user?.email

        val change_number = dialog!!.findViewById<LinearLayout>(R.id.change_number)
        val resend_otp = dialog!!.findViewById<LinearLayout>(R.id.resend_otp_linear)
        val progressBar1 = dialog!!.findViewById<ProgressBar>(com.facebook.R.id.progress_bar)
        val cross = dialog!!.findViewById<LinearLayout>(R.id.cross)
        cross.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dialog?.dismiss()
            }

        })
        // Stored in the field so onError can hide the dialog's spinner.
        this.progressBar = progressBar1
        val verify = dialog!!.findViewById<TextViewSemiBold>(R.id.verify)
        val otpView = dialog!!.findViewById<OtpTextView>(R.id.otpView)
        otpView.requestFocusOTP()
        otpView.setOtpListener(object : OTPListener {
            override fun onInteractionListener() {}

            override fun onAddingOTP(otp: String) {
                // Called as digits are entered, so otpString always holds the latest partial or
                // full code.
                otpString = otp
            }
        })
        change_number.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                dialog?.dismiss()
            }
        })



        dialog?.window?.attributes = layoutParams

        // Reads the attributes back after applying the layout ones and adds a 60 percent dim
        // behind the bottom sheet.
        val dimParams = dialog?.window?.attributes
        dimParams?.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
        dimParams?.dimAmount = 0.6f

        dialog?.window?.attributes = dimParams
        dialog?.window?.setBackgroundDrawableResource(R.color.backgroundjan)
        dialog?.show()
        verify.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                progressBar1.visibility = View.VISIBLE
                // Only a code of exactly 6 characters is sent; for example 5 digits hides the
                // spinner and shows the toast.
                if (otpString.length > 0 && otpString.length == 6) {
                    loginViewModel.otp = otpString
                    loginViewModel.verifyOTPEmail(otpString, context!!)
                } else {
                    progressBar1.visibility = View.GONE
                    Toast.makeText(context, "Please Enter OTP to verify your number", Toast.LENGTH_LONG).show()
                }
            }
        })
        resend_otp.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Resends to the user the view model currently holds, not to the radio selection.
                loginViewModel.sendOtpOnEmail(loginViewModel.user, context!!)
            }
        })

    }

    /**
     * Hides the dialog spinner if one was created and shows the message only while the fragment is
     * attached.
     */
    override fun onError(message: String) {

        if (progressBar != null) {
            progressBar!!.visibility = View.GONE
        }
        context?.let { Toast.makeText(it, message, Toast.LENGTH_LONG).show() }
    }

    override fun onApiResponse(status: Boolean) {
        // requireView throws if the fragment's view is already gone.
        val progressBar = requireView().findViewById<ProgressBar>(R.id.progress_bar)


        progressBar.visibility = View.GONE
        // Only a successful response closes the OTP dialog; on failure it stays open so the code
        // can be retried.
        if (status) {

            if (dialog != null) {
                if (dialog!!.isShowing) {
                    dialog!!.dismiss()

                }
            }
        }

    }



    override fun onClickEmail() {

    }

    override fun goToDetailsScreen(extras: Int, apiKey: String, emailText: String, isIndia: Int) {
        if (context != null) {
            // A value of 1 sends the user to the credentials sign-up screen with the email and
            // key; any other value swaps in NoPhoneEmailLinked, but only when the view model has a
            // user.
            if (extras == 1) {
                val intent2 = Intent(context, SignUpUserCredentials::class.java)
                intent2.putExtra("email", emailText)
                intent2.putExtra("apiKey", apiKey)
                intent2.putExtra("fromLogin", 1)
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent2)
            } else {
                if (loginViewModel.user != null) {
                    val fragment = NoPhoneEmailLinked()
                    val fname = fragment.tag
                    fragment.email = emailText
                    fragment.apiKey = apiKey
                    fragment.user = loginViewModel.user!!
                    fragment.isIndia = isIndia
                    val transaction = activity?.supportFragmentManager?.beginTransaction()
                    // commitAllowingStateLoss lets the swap go through even after the activity has
                    // saved its state.
                    transaction?.replace(R.id.frameLayout, fragment, fname)?.commitAllowingStateLoss()
                }
            }
        }


    }

    override fun selectDialog(countries: ArrayList<Country>) {

    }

    override fun goToDashBoard(user: User?) {
        if (user != null) {
            try {
                val editor = Pref.prefs?.edit()
                // The fromEmail flag is written before the user is stored, marking an email-based
                // login.
                editor?.putInt("fromEmail", 1)

                editor?.apply()
                val dataHandler = DataHandlerUser()
                // Trims leading and trailing characters at or below space, such as spaces, tabs
                // and newlines, before storing and sending the email.
                user.email = user.email.trim { it <= ' ' }
                dataHandler.insertUser(user, Pref.prefs, 1, context)



                val applicationController = ApplicationController.getInstance()

                applicationController.getUserPropertiesObvelia().updateUser()

                val helperVolley = HelperVolley()
                helperVolley.sendUserParameters(user.email, context)
                // NEW_TASK plus CLEAR_TASK makes MainActivity the only activity in a fresh task.
                val intent1 = Intent(context, MainActivity::class.java)
                intent1.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent1)
                activity?.finish()
            } catch (e: RuntimeException) {

            }

        }
    }

    override fun isClickable() {

    }

    override fun openOTpDialog() {

    }

    override fun continueAfterDeviceWarning() {

    }

    override fun Device_Info_Dialog(device_info_data: ArrayList<Get_Device_Info>, emailText: String) {
        try {
            if (activity != null) {
                // The adapter gets this fragment, so rows in the warning list can call back into
                // the interface methods.
                val dialog = AppDialog(activity!!).initializeDialog(R.layout.device_warning_dialog)
                dialog?.setCancelable(false)
                val listView = dialog?.findViewById<ListView>(R.id.lv1)
                val footerView: View = (context
                    ?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.logout_list_footer, null, false)
                listView?.addFooterView(footerView)
                listView?.adapter = Device_Warning_Dialog_Adapter(device_info_data, emailText, this, activity)
                val footerParent = dialog?.findViewById<LinearLayout>(R.id.footer_layout)
                val textView_cont_Log = dialog?.findViewById<TextView>(R.id.footer_1)
                val logout_textView = dialog?.findViewById<TextView>(R.id.footer_2)
                // The two footer labels use a font loaded from the app's assets.
                val custom_font = Typeface.createFromAsset(dialog?.context!!.assets, "OpenSans-Regular.ttf")
                textView_cont_Log?.typeface = custom_font
                logout_textView?.typeface = custom_font

                textView_cont_Log?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        dialog?.dismiss()
                        // Continue re-runs the user details check for the view model's current
                        // user after closing the dialog.
                        loginViewModel.checkUserDetails(loginViewModel.user)
                    }
                })
                logout_textView?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // Logout here only removes the stored API key and closes the dialog; it
                        // does not leave the screen.
                        ApplicationController.getInstance().getUserPropertiesObvelia().removeApiKey()
                        dialog?.dismiss()
                    }
                })
                dialog?.show()
            }
        } catch (e: Exception) {
        }

    }

    /**
     * Creates the callback manager that onActivityResult forwards to.
     */
    protected fun facebookSDKInitialize() {
        callbackManager = CallbackManager.Factory.create()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards only if facebookSDKInitialize has run; otherwise callbackManager is null and
        // nothing is passed on.
        callbackManager?.onActivityResult(requestCode, resultCode, data)
    }
}
