/*
 * Runs the login screen for email and password and for Facebook login. It inflates a data-bound
 * layout, and the LoginViewModel does the actual login and reports back through the
 * LoginSignUpInterface methods here. Every edit to the email or password field checks the input
 * again and changes the login button's style. The Facebook button starts the SDK login; the result
 * comes back through onActivityResult into the CallbackManager, then a Graph "me" request, then
 * facebookNext, which hands the token to the view model. The view model's callbacks then show an
 * error, show a device-warning dialog, open a details or sign-up screen, or save the user and open
 * MainActivity.
 */
package com.obvelia.medical.obvelia.loginSignUp

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.AccessToken
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.obvelia.medical.obvelia.ApplicationController
import com.obvelia.medical.obvelia.CommonActivity
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser
import com.obvelia.medical.obvelia.ForgotPassword
import com.obvelia.medical.obvelia.Helper.Connectivity
import com.obvelia.medical.obvelia.Helper.HelperUtil
import com.obvelia.medical.obvelia.Helper.HelperVolley
import com.obvelia.medical.obvelia.LoginHelper
import com.obvelia.medical.obvelia.MainActivity
import com.obvelia.medical.obvelia.Pref
import com.obvelia.medical.obvelia.R
import com.obvelia.medical.obvelia.SignUpUserCredentials
import com.obvelia.medical.obvelia.adapters.Device_Warning_Dialog_Adapter
import com.obvelia.medical.obvelia.databinding.LoginEmailBinding
import com.obvelia.medical.obvelia.dialog.AppDialog
import com.obvelia.medical.obvelia.interfaces.LoginSignUpInterface
import com.obvelia.medical.obvelia.model.Country
import com.obvelia.medical.obvelia.model.Get_Device_Info
import com.obvelia.medical.obvelia.model.User
import com.obvelia.medical.obvelia.util.TextViewSemiBold
import java.util.HashMap

class LoginWithEmailFragment : Fragment(), TextWatcher, LoginSignUpInterface {
    lateinit var loginViewModel: LoginViewModel
    lateinit var loginHelper: LoginHelper
    /**
     * Created in facebookSDKInitialize during onCreateView; until then it is null, so
     * onActivityResult forwards nothing.
     */
    var callbackManager: CallbackManager? = null
    /**
     * Filled from the Graph response; only fb_name and fb_email go on to the login call, and
     * fb_facebookid and fb_image are only stored.
     */
    var fb_facebookid: String? = null
    var fb_email: String? = null
    var fb_name = ""
    var fb_image: String? = null
    /**
     * Read from the login button on every text change and applied again after
     * setBackgroundResource, because setting a new background drawable can replace the view's
     * padding with the drawable's own padding.
     */
    var paddingLeft: Int = 0
    var paddingRight: Int = 0
    var paddingBottom: Int = 0
    var paddingTop: Int = 0


    /**
     * The view model gets its listener, helper and activity here, before any click can reach it,
     * so its login calls can report back to this fragment.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: LoginEmailBinding = DataBindingUtil.inflate(inflater, R.layout.login_email, container, false)
        val login_view = binding.root
        loginViewModel = ViewModelProviders.of(this).get(LoginViewModel::class.java)
        binding.login = loginViewModel
        // Registers this fragment as the target for the view model's callbacks, such as onError,
        // goToDashBoard and Device_Info_Dialog.
        loginViewModel.setListeners(this)
        loginHelper = LoginHelper()
        loginViewModel.loginHelper = loginHelper
        loginViewModel.activity = activity

        binding.signUp.text = (Html
                .fromHtml("<font color=#676767>Dont't have an account? </font> <font color=#1e4387>Create new</font>"))

        // Both fields share this one watcher, so afterTextChanged checks both fields whichever one
        // was edited.
        binding.email.addTextChangedListener(this)
        binding.password.addTextChangedListener(this)

        binding.facebook.setOnClickListener { facebookLogin1() }
        binding.forgotPass.setOnClickListener { v -> forgotPassword() }
        // The sign-up link does not open a screen itself; it goes back through the activity's back
        // handling.
        binding.signUp.setOnClickListener { v -> activity?.onBackPressed() }


        // Must run before registerCallback, because registering needs a non-null callbackManager.
        facebookSDKInitialize()
        LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(loginResult: LoginResult) {
                try {
                    // The callback runs only after the asynchronous request finishes. getString
                    // throws if a field is missing, for example "email" when the user declined
                    // that permission, and the catch below then shows a toast instead of logging
                    // in.
                    val request = GraphRequest.newMeRequest(loginResult.accessToken, GraphRequest.GraphJSONObjectCallback { json, response ->
                        try {

                            fb_facebookid = json.getString("id")
                            fb_email = json.getString("email")
                            fb_name = json.getString("name")
                            // The "picture" field arrives as a nested object, so the URL is read
                            // from picture.data.url.
                            val profile_pic = json.getJSONObject("picture").getJSONObject("data")
                            fb_image = profile_pic.getString("url")

                            // The token sent on is the SDK's current access token, which after a
                            // successful login is the one just granted.
                            val accessToken = AccessToken.getCurrentAccessToken()
                            val token = accessToken.token
                            facebookNext(fb_email, token)

                        } catch (e: Exception) {
                            Toast.makeText(context, "Oops!! Facebook is misbehaving. Please login with your Email ID.", Toast.LENGTH_LONG).show()
                        }
                    })
                    val parameters = Bundle()
                    // Asks Graph to return only these fields; id, name, email and picture are the
                    // ones read in the callback.
                    parameters.putString("fields", "id,name,email,gender,link, birthday,picture")
                    request.parameters = parameters
                    request.executeAsync()
                } catch (e: Exception) {
                    Toast.makeText(context, "Oops!! Facebook is misbehaving. Please login with your Email ID.", Toast.LENGTH_LONG).show()
                    e.printStackTrace()
                }

            }

            override fun onCancel() {

            }

            override fun onError(exception: FacebookException) {

            }
        })
        return login_view
    }

    /**
     * Same steps as onClickContinue, but passes the Facebook token and name instead of empty
     * strings. It also sets facebookEmail on the view model before login runs. The progress bar
     * stays visible and the button stays unclickable until onError or onApiResponse resets them.
     */
    fun facebookNext(emailText: String?, token: String) {
        val eventParamsMap = HashMap<String, String>()
        eventParamsMap["LoginType"] = "FB"
        requireView().findViewById<TextViewSemiBold>(R.id.error).text = ""
        requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
        requireView().findViewById<TextViewSemiBold>(R.id.log_in).isClickable = false
        loginViewModel.facebookEmail = emailText
        val androidId = CommonActivity.androidId
        loginViewModel.login(token,androidId, fb_name)
    }

    /**
     * Decides the button's style: empty email gives error shown and disabled look; invalid email
     * gives the same; valid email with empty password hides the error but keeps the disabled look;
     * valid email with any password gives the enabled look. Only the background changes here, not
     * clickability.
     */
    override fun afterTextChanged(p0: Editable?) {
        paddingLeft = requireView().findViewById<TextViewSemiBold>(R.id.log_in).paddingLeft
        paddingRight = requireView().findViewById<TextViewSemiBold>(R.id.log_in).paddingRight
        paddingBottom = requireView().findViewById<TextViewSemiBold>(R.id.log_in).paddingBottom
        paddingTop = requireView().findViewById<TextViewSemiBold>(R.id.log_in).paddingTop
        if (requireView().findViewById<EditText>(R.id.email).text.toString() != "") {
            // The helper gets both the text and the EditText view, and its Boolean result alone
            // decides which branch runs.
            if (loginHelper.verifyEmail(requireView().findViewById<EditText>(R.id.email).text.toString(),
                            requireView().findViewById(R.id.email))) {
                requireView().findViewById<TextView>(R.id.email_error_txt).visibility = View.GONE
                if (requireView().findViewById<EditText>(R.id.password).text.toString() != "") {
                    requireView().findViewById<TextViewSemiBold>(R.id.log_in).setBackgroundResource(R.drawable.button_background_view_cart)
                    requireView().findViewById<TextViewSemiBold>(R.id.log_in).setPadding(paddingLeft, paddingTop,
                            paddingRight, paddingBottom)
                } else {
                    requireView().findViewById<TextViewSemiBold>(R.id.log_in).setBackgroundResource(R.drawable.button_background_disabled)
                    requireView().findViewById<TextViewSemiBold>(R.id.log_in).setPadding(paddingLeft, paddingTop,
                            paddingRight, paddingBottom)
                }
            } else {
                requireView().findViewById<TextView>(R.id.email_error_txt).visibility = View.VISIBLE
                requireView().findViewById<TextViewSemiBold>(R.id.log_in).setBackgroundResource(R.drawable.button_background_disabled)
                requireView().findViewById<TextViewSemiBold>(R.id.log_in).setPadding(paddingLeft, paddingTop,
                        paddingRight, paddingBottom)
            }
        } else {
            requireView().findViewById<TextView>(R.id.email_error_txt).visibility = View.VISIBLE
            requireView().findViewById<TextViewSemiBold>(R.id.log_in).setBackgroundResource(R.drawable.button_background_disabled)
            requireView().findViewById<TextViewSemiBold>(R.id.log_in).setPadding(paddingLeft, paddingTop,
                    paddingRight, paddingBottom)
        }
    }

    /**
     * Email login: the empty token and name strings are what set this call apart from the Facebook
     * call in facebookNext.
     */
    override fun onClickContinue() {
        val eventParamsMap = HashMap<String, String>()
        eventParamsMap["LoginType"] = "Mail"
        requireView().findViewById<TextViewSemiBold>(R.id.error).text = ""
        requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
        requireView().findViewById<TextViewSemiBold>(R.id.log_in).isClickable = false
        val androidId = CommonActivity.androidId
        loginViewModel.login("",androidId, "")
    }

    override fun openOTpDialog() {

    }

    /**
     * Uses nullable view lookups, so a callback that comes after the view is gone does nothing
     * instead of throwing. Besides showing the message, it hides the progress bar, makes the
     * button clickable again and hides the keyboard.
     */
    override fun onError(message: String) {
        view?.findViewById<TextViewSemiBold>(R.id.error)?.text = message
        view?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.GONE
        view?.findViewById<TextViewSemiBold>(R.id.log_in)?.isClickable = true
        HelperUtil.hideKeyBoard(context)
    }

    /**
     * The status value is not read; both outcomes only hide the progress bar and make the button
     * clickable again.
     */
    override fun onApiResponse(status: Boolean) {
        requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
        requireView().findViewById<TextViewSemiBold>(R.id.log_in).isClickable = true
    }

    /**
     * Shows a dialog that cannot be cancelled and lists the devices from device_info_data. The
     * adapter gets this fragment as well, so it can call back into it, for example through
     * continueAfterDeviceWarning. Any exception while building the dialog is caught, and then no
     * dialog is shown.
     */
    override fun Device_Info_Dialog(device_info_data: java.util.ArrayList<Get_Device_Info>, emailText: String) {

        try {
            if (activity != null) {
                val mDialog = AppDialog(activity!!)
                        .initializeDialog(R.layout.device_warning_dialog)
                mDialog?.setCancelable(false)
                val listView = mDialog?.findViewById<View>(R.id.lv1) as ListView?
                val number_of_devices = mDialog?.findViewById<View>(R.id.number) as TextView?
                val footer_inflater = (context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                // The footer is added before the adapter is set, because older ListView versions
                // reject addFooterView after setAdapter.
                val footerView = footer_inflater.inflate(R.layout.logout_list_footer, null, false)
                listView?.addFooterView(footerView)
                val device_Warning_dialog_adapter = Device_Warning_Dialog_Adapter(device_info_data,
                        emailText, this, activity)
                listView?.adapter = device_Warning_dialog_adapter
                val footer_layout = mDialog?.findViewById<View>(R.id.footer_layout) as LinearLayout?
                val footer_1 = mDialog?.findViewById<View>(R.id.footer_1) as TextView?
                val footer_2 = mDialog?.findViewById<View>(R.id.footer_2) as TextView?
                val typeface = Typeface.createFromAsset(mDialog?.context!!.assets, "OpenSans-Regular.ttf")
                footer_1?.typeface = typeface
                number_of_devices?.typeface = typeface
                footer_2?.typeface = typeface
                // The first footer action goes on with the same step as
                // continueAfterDeviceWarning, using the user the view model already holds.
                footer_1?.setOnClickListener {
                    mDialog?.dismiss()
                    loginViewModel.checkUserDetails(loginViewModel.user)
                }
                // The second footer action removes the stored API key and closes the dialog
                // without going on.
                footer_2?.setOnClickListener {
                    val applicationController = ApplicationController.getInstance()
                    applicationController.userPropertiesObvelia.removeApiKey()
                    mDialog?.dismiss()
                }
                mDialog?.show()
            }
        } catch (e: Exception) {

        }

    }


    /**
     * Checks connectivity first and shows a toast when offline. SDK errors raised while starting
     * the login are shown as a toast with the exception message.
     */
    fun facebookLogin1() {
        try {
            if (Connectivity.isConnected(context)) {
                try {
                    // Clears any current Facebook session, so each tap starts a fresh login rather
                    // than reusing an earlier token.
                    LoginManager.getInstance().logOut()
                    // Passing this fragment means the login result comes to the fragment's
                    // onActivityResult, which forwards it to callbackManager.
                    LoginManager.getInstance().logInWithReadPermissions(this, listOf("public_profile", "user_friends", "email"))

                } catch (e: Exception) {
                    Toast.makeText(context, "FacebookError : " + e.message, Toast.LENGTH_LONG).show()
                }

            } else {
                Toast.makeText(context, "No Internet Connection Found", Toast.LENGTH_LONG).show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun continueAfterDeviceWarning() {
        loginViewModel.checkUserDetails(loginViewModel.user)
    }

    /**
     * Saves fromEmail = 1 first. When extras is 1, it opens SignUpUserCredentials with the email,
     * the API key and fromLogin = 1. For any other value it moves to NoPhoneEmailLinked, but only
     * if the view model holds a user; otherwise nothing happens.
     */
    override fun goToDetailsScreen(extras: Int, apiKey:String, emailText: String, isIndia: Int) {
        if (context != null) {
            val editor = Pref.prefs?.edit()
            editor?.putInt("fromEmail", 1)
            editor?.apply()
            if (extras == 1) {
                val intent = Intent(context, SignUpUserCredentials::class.java)
                intent.putExtra("email", emailText)
                intent.putExtra("apiKey", apiKey)
                intent.putExtra("fromLogin", 1)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            } else {
                if (loginViewModel.user != null) {
                    val noPhoneEmailLinked = NoPhoneEmailLinked()
                    // A fragment that has not been added yet has a null tag, so the replace below
                    // registers it with no tag.
                    val fragment_tag = noPhoneEmailLinked.tag
                    noPhoneEmailLinked.email = emailText
                    noPhoneEmailLinked.apiKey = apiKey
                    noPhoneEmailLinked.isIndia = isIndia
                    noPhoneEmailLinked.user = loginViewModel.user!!
                    val fragmentManager = activity?.supportFragmentManager
                    // commitAllowingStateLoss lets the change go through even after the activity
                    // has saved its state, but the change may be lost if that state is later
                    // restored.
                    fragmentManager?.beginTransaction()?.replace(R.id.frameLayout, noPhoneEmailLinked, fragment_tag)?.commitAllowingStateLoss()
                }
            }
        }
    }

    /**
     * A null user is ignored. Otherwise it saves fromEmail, stores the user in the local database,
     * updates the user properties, sends the user parameters and opens MainActivity. A
     * RuntimeException anywhere in these steps stops the rest of them without any message.
     */
    override fun goToDashBoard(user: User?) {
        if (user != null) {
            try {
                val editor = Pref.prefs?.edit()
                editor?.putInt("fromEmail", 1)
                editor?.apply()


                val dataHandlerUser = DataHandlerUser()
                val email = user.email
                user.email = email.trim({ it <= ' ' })
                dataHandlerUser.insertUser(user, Pref.prefs, 1, context)
                val applicationController = ApplicationController.getInstance()
                applicationController.userPropertiesObvelia.updateUser()
                val helperVolley = HelperVolley()
                helperVolley.sendUserParameters(user.email, context)

                val intent = Intent(context, MainActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // NEW_TASK together with CLEAR_TASK makes MainActivity the root of a new task and
                // drops the login screens, so Back cannot return to them.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
                activity?.finish()

            } catch (e: RuntimeException) {

            }

        }
    }

    override fun isClickable() {

    }

    override fun nextFragment() {

    }

    override fun selectDialog(countries: ArrayList<Country>) {

    }

    override fun onClickEmail() {

    }

    protected fun facebookSDKInitialize() {
        callbackManager = CallbackManager.Factory.create()
    }

    /**
     * Forwarding to callbackManager is what triggers the FacebookCallback registered in
     * onCreateView; without it the Graph request never starts.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        callbackManager?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The link is made unclickable while ForgotPassword is being started and is then made
     * clickable again.
     */
    fun forgotPassword() {
        requireView().findViewById<TextViewSemiBold>(R.id.forgot_pass).isClickable = false
        startActivity(Intent(context, ForgotPassword::class.java))
        requireView().findViewById<TextViewSemiBold>(R.id.forgot_pass).isClickable = true
    }

    /**
     * Only afterTextChanged does any work for the text watcher; this method and onTextChanged are
     * left empty.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
