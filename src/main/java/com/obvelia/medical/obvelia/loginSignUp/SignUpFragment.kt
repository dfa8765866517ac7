/*
 * Collects the sign-up form (email, name, country, course) and answers callbacks from
 * LoginViewModel, to which it passes itself through setListeners when its view is built. Editing
 * email or name, and picking a course, both run the same check that switches the sign-up button
 * between an active and a disabled background. selectDialog shows a country list. Once country is
 * set, goToCourseList clears the course and asks the view model for that country's courses, which
 * nextFragment and clickOtherCountries show in one-column grids. goToDashBoard stores a signed-up
 * user and restarts into MainActivity, while the other callbacks show or hide the progress spinner
 * or an error toast.
 */
package com.obvelia.medical.obvelia.loginSignUp

import android.app.Dialog
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.obvelia.medical.obvelia.ApplicationController
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser
import com.obvelia.medical.obvelia.Helper.HelperVolley
import com.obvelia.medical.obvelia.LoginHelper
import com.obvelia.medical.obvelia.MainActivity
import com.obvelia.medical.obvelia.Pref
import com.obvelia.medical.obvelia.R
import com.obvelia.medical.obvelia.databinding.SignupBinding
import com.obvelia.medical.obvelia.interfaces.LoginSignUpInterface
import com.obvelia.medical.obvelia.interfaces.PostSignUp
import com.obvelia.medical.obvelia.model.Country
import com.obvelia.medical.obvelia.model.Get_Device_Info
import com.obvelia.medical.obvelia.model.User
import com.obvelia.medical.obvelia.signUpUserCredentials.fragments.adapters.SelectCountryAdapter
import com.obvelia.medical.obvelia.util.TextViewSemiBold

import java.util.ArrayList

class SignUpFragment : Fragment(), TextWatcher, LoginSignUpInterface, PostSignUp {

    /**
     * This and countryCode are copied into the view model only in onCreateView, so they must be
     * assigned before the view is created; later changes are not passed on.
     */
    var phoneNumber: String? = null
    var countryCode: String = ""

    lateinit var loginViewModel: LoginViewModel
    /**
     * The country picker opened by selectDialog, kept so goToCourseList can dismiss it.
     */
    var dialog: Dialog? = null
    /**
     * Read by goToCourseList and by the button checks; while it is null the button never gets its
     * active background.
     */
    var country: Country? = null
    /**
     * Selected course id; 0 means none chosen, and both 0 and 10 keep the button from turning
     * active.
     */
    var courseIDS: Int = 0
    lateinit var loginHelper: LoginHelper
    /**
     * Padding of the sign-up button, read just before each background change and written back
     * after it, since setting a background drawable can replace a view's padding with the
     * drawable's own.
     */
    var paddingLeft: Int = 0
    var paddingRight: Int = 0

    var paddingBottom: Int = 0
    var paddingTop: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflated through data binding so the layout can bind to the view model via
        // binding.login; the !! throws if no binding comes back.
        val binding: SignupBinding? =
            DataBindingUtil.inflate(inflater, R.layout.signup, container, false)
        val view = binding!!.root

        loginViewModel = ViewModelProviders.of(this).get(LoginViewModel::class.java)
        binding.login = loginViewModel
        // Hands this fragment to the view model as its listener, so its results arrive in the
        // overridden callbacks below.
        loginViewModel.setListeners(this)
        // The same LoginHelper instance is used here for email checks and given to the view model.
        loginHelper = LoginHelper()
        loginViewModel.loginHelper = loginHelper
        loginViewModel.activity = activity
        if (phoneNumber != null)
            loginViewModel.phoneNumber = phoneNumber.toString()
        if (countryCode != null)
            loginViewModel.countryCode = countryCode

        // Both fields report to afterTextChanged, which re-checks the whole form on each edit.
        binding.email.addTextChangedListener(this)
        binding.name.addTextChangedListener(this)

        // Loaded from assets on every view creation and applied to the three text fields.
        val font =
            Typeface.createFromAsset(context?.assets, "OpenSans-Regular.ttf")
        binding.email.typeface = font
        binding.name.typeface = font
        binding.countryName.typeface = font

        return view
    }

    override fun onApiResponse(status: Boolean) {
        // The spinner is hidden whether the call succeeded or not. Nothing is done if the
        // view has already been destroyed.
        val progress = view?.findViewById<ProgressBar>(R.id.progress_bar) ?: return
        progress.visibility = View.GONE

    }

    override fun Device_Info_Dialog(
        device_info_data: ArrayList<Get_Device_Info>,
        emailText: String
    ) {
    }

    /**
     * Updates the SS course section for the picked id, stores the id here and in the view model,
     * then reruns the form check from afterTextChanged, except that an invalid email here leaves
     * the error marks and the button untouched.
     */
    override fun clickOtherCountries(courseID: Int) {
        paddingLeft = requireView().findViewById<TextViewSemiBold>(R.id.signUp).paddingLeft
        paddingRight = requireView().findViewById<TextViewSemiBold>(R.id.signUp).paddingRight
        paddingBottom = requireView().findViewById<TextViewSemiBold>(R.id.signUp).paddingBottom
        paddingTop = requireView().findViewById<TextViewSemiBold>(R.id.signUp).paddingTop
        // Ids below 5 hide the SS section, 10 opens it, and any other id, for example 7, leaves it
        // as it is.
        when {
            courseID < 5 -> {
                requireView().findViewById<LinearLayout>(R.id.courseSelectionSS).visibility =
                    View.GONE

            }
            courseID == 10 -> {
                // With no SS course list loaded, id 10 changes nothing on screen but is still
                // stored below.
                if (loginViewModel.ssCourses != null) {
                    requireView().findViewById<LinearLayout>(R.id.courseSelectionSS).visibility =
                        View.VISIBLE

                    // Id 10 opens a further choice instead of completing one, so the button goes
                    // back to disabled.
                    requireView().findViewById<TextViewSemiBold>(R.id.signUp).setBackgroundResource(
                        R.drawable.button_background_disabled
                    )
                    requireView().findViewById<TextViewSemiBold>(R.id.signUp).setPadding(
                        paddingLeft,
                        paddingTop,
                        paddingRight,
                        paddingBottom
                    )
                    val adapter = GridViewAdapter(
                        loginViewModel.ssCourses!!, this,
                        0, 0
                    )
                    // One column, so the grid lays out as a plain vertical list.
                    val mLayoutManager = GridLayoutManager(context, 1)
                    mLayoutManager.orientation = GridLayoutManager.VERTICAL
                    requireView().findViewById<RecyclerView>(R.id.gridView_ss).layoutManager =
                        mLayoutManager
                    requireView().findViewById<RecyclerView>(R.id.gridView_ss).adapter = adapter
                }
            }
        }
        this.courseIDS = courseID
        loginViewModel.courseID = this.courseIDS

        // With an empty email nothing else changes here.
        if (requireView().findViewById<EditText>(R.id.email).text.toString() != "") {
            if (loginHelper.verifyEmail(
                    requireView().findViewById<EditText>(R.id.email).text.toString(),
                    requireView().findViewById<View>(R.id.email) as EditText
                )
            ) {
                requireView().findViewById<TextView>(R.id.email_error_sign).visibility =
                    View.GONE
                requireView().findViewById<TextView>(R.id.email_error_txt).visibility =
                    View.GONE
                if (requireView().findViewById<EditText>(R.id.name).text.toString() != "") {
                    if (country != null) {
                        // Example: a valid email, name "Ann", a country and course 3 give the
                        // active background; course 0 or 10 leaves the background as it was.
                        if (courseIDS != 0 && courseIDS != 10) {
                            requireView().findViewById<TextViewSemiBold>(R.id.signUp)
                                .setBackgroundResource(
                                    R.drawable.button_background_view_cart
                                )
                            requireView().findViewById<TextViewSemiBold>(R.id.signUp).setPadding(
                                paddingLeft,
                                paddingTop,
                                paddingRight,
                                paddingBottom
                            )
                        }
                    }
                } else {
                    requireView().findViewById<TextViewSemiBold>(R.id.signUp)
                        .setBackgroundResource(R.drawable.button_background_disabled)
                    requireView().findViewById<TextViewSemiBold>(R.id.signUp).setPadding(
                        paddingLeft,
                        paddingTop,
                        paddingRight,
                        paddingBottom
                    )
                }
            }
        }
    }

    override fun goToDetailsScreen(
        extras: Int,
        apikey: String,
        emailText: String,
        isIndia: Int
    ) {

    }

    override fun onClickEmail() {

    }

    override fun onClickContinue() {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    /**
     * Sets error marks and button look from the whole form: an empty email hides the errors and
     * disables; an invalid one shows both error marks and disables; a valid one hides them, then
     * an empty name disables, while a filled name with a country and a course other than 0 or 10
     * activates.
     */
    override fun afterTextChanged(s: Editable?) {
        paddingLeft = requireView().findViewById<TextViewSemiBold>(R.id.signUp).paddingLeft
        paddingRight = requireView().findViewById<TextViewSemiBold>(R.id.signUp).paddingRight
        paddingBottom = requireView().findViewById<TextViewSemiBold>(R.id.signUp).paddingBottom
        paddingTop = requireView().findViewById<TextViewSemiBold>(R.id.signUp).paddingTop
        if (requireView().findViewById<EditText>(R.id.email).text.toString() != "") {
            if (loginHelper.verifyEmail(
                    requireView().findViewById<EditText>(R.id.email).text.toString(),
                    requireView().findViewById<View>(R.id.email) as EditText
                )
            ) {
                requireView().findViewById<TextView>(R.id.email_error_sign).visibility =
                    View.GONE
                requireView().findViewById<TextView>(R.id.email_error_txt).visibility =
                    View.GONE
                if (requireView().findViewById<EditText>(R.id.name).text.toString() != "") {
                    if (country != null) {
                        // If the country is null or the course is 0 or 10, the background is left
                        // as it was.
                        if (courseIDS != 0 && courseIDS != 10) {
                            requireView().findViewById<TextViewSemiBold>(R.id.signUp)
                                .setBackgroundResource(
                                    R.drawable.button_background_view_cart
                                )
                            requireView().findViewById<TextViewSemiBold>(R.id.signUp).setPadding(
                                paddingLeft,
                                paddingTop,
                                paddingRight,
                                paddingBottom
                            )

                        }
                    }
                } else {
                    requireView().findViewById<TextViewSemiBold>(R.id.signUp)
                        .setBackgroundResource(R.drawable.button_background_disabled)
                    requireView().findViewById<TextViewSemiBold>(R.id.signUp).setPadding(
                        paddingLeft,
                        paddingTop,
                        paddingRight,
                        paddingBottom
                    )
                }
            } else {
                requireView().findViewById<TextView>(R.id.email_error_sign).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.email_error_txt).visibility =
                    View.VISIBLE
                requireView().findViewById<TextViewSemiBold>(R.id.signUp).setBackgroundResource(
                    R.drawable.button_background_disabled
                )
                requireView().findViewById<TextViewSemiBold>(R.id.signUp).setPadding(
                    paddingLeft,
                    paddingTop,
                    paddingRight,
                    paddingBottom
                )

            }
        } else {
            requireView().findViewById<TextView>(R.id.email_error_sign).visibility =
                View.GONE
            requireView().findViewById<TextView>(R.id.email_error_txt).visibility = View.GONE
            requireView().findViewById<TextViewSemiBold>(R.id.signUp).setBackgroundResource(
                R.drawable.button_background_disabled
            )
            requireView().findViewById<TextViewSemiBold>(R.id.signUp).setPadding(
                paddingLeft,
                paddingTop,
                paddingRight,
                paddingBottom
            )

        }

    }

    /**
     * Both steps are null-safe, so an error that arrives after the view or context is gone is
     * dropped without a crash.
     */
    override fun onError(message: String) {
        view?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.GONE
        context?.let { Toast.makeText(it, message, Toast.LENGTH_LONG).show() }
    }

    override fun isClickable() {

    }

    override fun openOTpDialog() {

    }

    /**
     * Uses requireView, so it must run while the view exists or it throws.
     */
    override fun continueAfterDeviceWarning() {
        val progress = requireView().findViewById<ProgressBar>(R.id.progress_bar)
        progress.visibility = View.VISIBLE
    }

    /**
     * A null user is ignored; otherwise the user is saved and the app restarts into MainActivity.
     */
    override fun goToDashBoard(user: User?) {
        if (user != null) {
            // Any RuntimeException from these steps stops the rest and is swallowed, leaving this
            // screen open.
            try {
                val handlerUser = DataHandlerUser()
                // Marks the sign-up source in prefs with the value 2 before the user is stored.
                val editor = Pref.prefs?.edit()
                editor?.putInt("fromEmail", 2)
                editor?.apply()
                user.email = user.email.trim { it <= ' ' }
                handlerUser.insertUser(user, Pref.prefs, 1, context)
                val controller = ApplicationController.getInstance()
                controller.userPropertiesObvelia.updateUser()
                HelperVolley().sendUserParameters(user.email, context)
                val i = Intent(context, MainActivity::class.java)
                // NEW_TASK plus CLEAR_TASK clears the existing back stack, so Back from
                // MainActivity does not return here; finish() then ends this activity as well.
                i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(i)
                activity?.finish()
            } catch (e: java.lang.RuntimeException) {

            }

        }
    }

    /**
     * An empty list shows nothing.
     */
    override fun selectDialog(countries: ArrayList<Country>) {
        if (countries.size > 0) {
            dialog = Dialog(context!!)
            // Copies the window's current attributes, then overrides size, position and animation
            // so the dialog appears as a full-width sheet 800 pixels high at the bottom.
            val lp = WindowManager.LayoutParams()
            lp.copyFrom(dialog!!.window?.attributes)
            dialog!!.setContentView(R.layout.change_course_dialog)
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = 800
            lp.gravity = Gravity.BOTTOM
            lp.windowAnimations = R.style.DialogAnimation
            dialog!!.window!!.attributes = lp
            // Read back after assignment to add dimming at 0.6 behind the sheet.
            val wlmp = dialog!!.window!!.attributes
            wlmp.flags = wlmp.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
            wlmp.dimAmount = 0.6f
            dialog!!.window!!.attributes = wlmp
            dialog!!.window!!.setBackgroundDrawableResource(R.color.grey)
            dialog!!.show()

            // Looked up after show(); the dialog's layout was set by setContentView above.
            dialog!!.findViewById<TextView>(R.id.text).visibility = View.VISIBLE
            dialog!!.findViewById<TextView>(R.id.text).text = "Select Country"

            val listView = dialog!!.findViewById<ListView>(R.id.listView)
            // The adapter receives the dialog and this fragment along with the countries.
            listView.adapter = SelectCountryAdapter(countries, dialog, context, null, this)

        }
    }

    /**
     * Shows the course grid from the view model's course list; a null list leaves the screen
     * unchanged.
     */
    override fun nextFragment() {
        if (loginViewModel.courseList != null) {
            requireView().findViewById<LinearLayout>(R.id.courseSelection).visibility =
                View.VISIBLE
            val adapter = GridViewAdapter(
                loginViewModel.courseList!!, this,
                0, 0
            )
            val mLayoutManager = GridLayoutManager(context, 1)
            mLayoutManager.orientation = GridLayoutManager.VERTICAL
            requireView().findViewById<RecyclerView>(R.id.gridView).layoutManager =
                mLayoutManager
            requireView().findViewById<RecyclerView>(R.id.gridView).adapter = adapter
        }
    }

    /**
     * Closes the country dialog if open; then, for a set country, shows its name, clears the
     * course choice, disables the button and asks the view model for that country's courses. With
     * country null only the dismissal happens.
     */
    fun goToCourseList() {
        if (dialog != null && dialog!!.isShowing) {
            dialog?.dismiss()
        }
        if (country != null) {
            Log.d("countryid>>=", "${country!!.name}==" + country!!.id)
            requireView().findViewById<EditText>(R.id.country_name).setText(country!!.name)
            // A new country voids the earlier course, so the id drops to 0, which keeps the button
            // inactive until a course is picked again.
            courseIDS = 0
            loginViewModel.courseID = courseIDS
            val signUp = requireView().findViewById<TextViewSemiBold>(R.id.signUp)
            paddingLeft = signUp.paddingLeft
            paddingRight = signUp.paddingRight
            paddingBottom = signUp.paddingBottom
            paddingTop = signUp.paddingTop
            signUp.setBackgroundResource(R.drawable.button_background_disabled)
            signUp.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
            // countryID is stored before getCourses is called with the same id.
            loginViewModel.countryID = country!!.id
            loginViewModel.getCourses(country!!.id)
        }
    }
}
