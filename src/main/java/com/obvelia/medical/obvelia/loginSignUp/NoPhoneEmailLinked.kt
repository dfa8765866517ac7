/*
 * Shows a screen for a signed-in account with no phone number linked. From there the user can
 * continue to SignUpUserCredentials to add a number, or log out. The fields email, apiKey and
 * isIndia are read rather than set here, so whoever creates the fragment fills them. email must be
 * set before the view is created, and apiKey before Next is tapped, because a lateinit read before
 * assignment throws. The fragment registers itself as the view model's listener. Of the listener
 * callbacks only onError acts, showing the message as a long toast, and the rest are empty.
 */
package com.obvelia.medical.obvelia.loginSignUp

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser
import com.obvelia.medical.obvelia.LoginHelper
import com.obvelia.medical.obvelia.R
import com.obvelia.medical.obvelia.SignUpUserCredentials
import com.obvelia.medical.obvelia.databinding.NoNumberLinkedBinding
import com.obvelia.medical.obvelia.interfaces.LoginSignUpInterface
import com.obvelia.medical.obvelia.login
import com.obvelia.medical.obvelia.model.Country
import com.obvelia.medical.obvelia.model.Get_Device_Info
import com.obvelia.medical.obvelia.model.User
import java.util.ArrayList

class NoPhoneEmailLinked : Fragment(), LoginSignUpInterface {
    lateinit var loginViewModel: LoginViewModel
    lateinit var user: User
    /**
     * Passed through as the isIndia extra, with 0 by default.
     */
    var isIndia: Int? = 0
    var email = ""
    lateinit var apiKey: String
    lateinit var loginHelper: LoginHelper
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<NoNumberLinkedBinding>(inflater, R.layout.no_number_linked, container, false)
        val view = binding.root
        loginViewModel = ViewModelProviders.of(this).get(LoginViewModel::class.java)
        // The view model gets this fragment as its callback target, a new LoginHelper and the
        // hosting activity, so its calls report back here.
        loginViewModel.setListeners(this)
        loginHelper = LoginHelper()
        loginViewModel.loginHelper = loginHelper
        loginViewModel.activity = activity
        // The message is built once, when the view is created, so a later change to email does not
        // update the text on screen.
        val str = "There's no phone number associated with  <font color=#00000>$email</font> in our system. Please add the new number "

        // Html.fromHtml renders the font tag, so the email shows in its own colour inside the
        // sentence.
        binding.noPhone.text = Html.fromHtml(str)
        binding.tvNext.setOnClickListener {
            val intent = Intent(activity, SignUpUserCredentials::class.java)
            intent.putExtra("email", email)
            intent.putExtra("apiKey", apiKey)
            // fromLogin and phone are both sent as 1, and isIndia and the credentials are passed
            // along so that the next screen knows whose account it is working on.
            intent.putExtra("fromLogin", 1)
            intent.putExtra("phone", 1)
            intent.putExtra("isIndia", isIndia)
            startActivity(intent)
        }
        binding.logout.setOnClickListener {
            // The stored user is deleted before going back to login, and the three flags clear the
            // task, so Back cannot return to this signed-in screen.
            DataHandlerUser().deleteUser()
            val intent = Intent(context, login::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
        }
        return view
    }

    override fun onClickEmail() {}
    override fun isClickable() {}
    override fun onClickContinue() {}
    override fun onApiResponse(status: Boolean) {}
    override fun onError(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    override fun goToDetailsScreen(extras: Int, apiKey: String, emailText: String, isIndia: Int) {}
    override fun openOTpDialog() {}
    override fun nextFragment() {}
    override fun Device_Info_Dialog(device_info_data: ArrayList<Get_Device_Info>, emailText: String) {}
    override fun continueAfterDeviceWarning() {}
    override fun selectDialog(countries: ArrayList<Country>) {}
    override fun goToDashBoard(user: User?) {}
}
