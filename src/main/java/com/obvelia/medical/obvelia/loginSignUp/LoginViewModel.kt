/*
 * Runs the login and sign-up screens. Each method builds a form map, posts it through
 * HelperVolley, and reports the outcome to the LoginSignUpInterface listener passed to
 * setListeners. Token login and phone-OTP login store the returned JWT and encrypted API key in
 * the app-wide user properties. checkUserDetails then reads that key back and asks the server
 * which screen comes next: the device dialog, the details screen, the phone-flags check or the
 * dashboard. Phone-to-email mapping runs verifyPhoneEmailMap, then sendOtpOnEmail, then
 * verifyOTPEmail, sharing the user field and ending in checkUserDetails. Sign-up needs getCourses
 * to fill countryID and courseList before continueForSignUp posts the profile.
 */
package com.obvelia.medical.obvelia.loginSignUp

import android.app.Application
import android.content.Context
import android.util.Log
import android.widget.Toast

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel

import com.android.volley.VolleyError
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.iid.FirebaseInstanceId
import com.obvelia.medical.obvelia.ApplicationController
import com.obvelia.medical.obvelia.Constant.Constant
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser
import com.obvelia.medical.obvelia.Helper.Connectivity
import com.obvelia.medical.obvelia.Helper.HelperVolley
import com.obvelia.medical.obvelia.Helper.IResult
import com.obvelia.medical.obvelia.Helper.VolleyOperations
import com.obvelia.medical.obvelia.LoginHelper
import com.obvelia.medical.obvelia.Pref
import com.obvelia.medical.obvelia.SignUpUserCredentials
import com.obvelia.medical.obvelia.interfaces.LoginSignUpInterface
import com.obvelia.medical.obvelia.model.Country
import com.obvelia.medical.obvelia.model.Course
import com.obvelia.medical.obvelia.model.Get_Device_Info
import com.obvelia.medical.obvelia.model.User

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Screens write their input into the public mutable fields below before calling a method, and
 * methods read those fields when the request is built rather than taking them as arguments. Every
 * listener call goes through a safe call, so until setListeners runs, results are silently
 * dropped.
 */
class LoginViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Country dialling code sent by getOTP and continueForSignUp; getOTP adds a leading plus when
     * it is missing.
     */
    var countryCode: String = "+91"
    /**
     * Read by getOTP as the phone to send the code to, and by continueForSignUp as the profile
     * phone.
     */
    var phoneNumber: String = ""
    var otp: String? = null
    /**
     * Filled by a successful getOTP response and sent back by the single-argument verifyOTP;
     * getOTP resets it to an empty string before reading a new one.
     */
    var sessionID: String? = null
    /**
     * Needed by login and checkUserDetails to scope the Firebase token listener, and used as the
     * request context in checkUserFlags.
     */
    var activity: FragmentActivity? = null
    /**
     * Accounts returned by the single-argument verifyOTP for an existing phone; left set when more
     * than one matches, so the next fragment can offer a choice.
     */
    var arrayListmultiple: ArrayList<User>? = null
    /**
     * Must be assigned before onClickLogin or continueForSignUp run, since both call verifyEmail
     * on it.
     */
    lateinit var loginHelper: LoginHelper
    /**
     * When non-null, replaces email in the login and info-check requests and in the details-screen
     * navigation; onClickLogin clears it.
     */
    var facebookEmail: String? = null
    private var loginSignUpInterface: LoginSignUpInterface? = null
    /**
     * Course choices from getCourses, possibly ending with the synthetic Super Speciality entry
     * whose id is 10.
     */
    var courseList: ArrayList<Course>? = null
    /**
     * Sub-courses from getCourses, filled only when the server asks for the Super Speciality
     * button.
     */
    var ssCourses: ArrayList<Course>? = null
    var cntryidd: Int = 0
    /**
     * Set by getCourses and required to be non-zero by continueForSignUp.
     */
    var countryID: Int = 0
    /**
     * Set by the screen; continueForSignUp rejects 0 and 10.
     */
    var courseID: Int = 0
    /**
     * Shared by checkUserDetails, sendOtpOnEmail, verifyOTPEmail and continueForSignUp;
     * verifyOTPEmail depends on the value an earlier sendOtpOnEmail stored here.
     */
    var user: User? = null
    var email = ""
    var password = ""
    var name = ""

    /**
     * initialise Listener
     */
    fun setListeners(loginSignUpInterface: LoginSignUpInterface) {
        this.loginSignUpInterface = loginSignUpInterface
    }

    /**
     * Forwards the continue click to the listener.
     */
    fun clickContinue() {
        loginSignUpInterface?.onClickContinue()
        // isClickable is notified right after onClickContinue, in that order.
        loginSignUpInterface?.isClickable()


    }

    /**
     * Forwards the continue-with-email click to the listener.
     */
    fun continueWithEmail() {
        loginSignUpInterface?.onClickEmail()
    }

    /**
     * Continues the login when email and password are filled in and the email is valid.
     */
    fun onClickLogin() {
        // If either field is empty, or the email fails verifyEmail, nothing is called and no error
        // is reported to the listener.
        if (email != "" && password != "")
            if (loginHelper.verifyEmail(email, null)) {
                // Clearing the social email here makes later login and info-check requests send
                // the typed email instead.
                facebookEmail = null
                loginSignUpInterface?.onClickContinue()
            }


    }

    /**
     * Logs in with the given access token and device id; the Firebase instance token is added before posting.
     */
    fun login(accessToken: String, androidId: String, name: String) {
        // Without a connection, the listener gets the no-internet error and nothing is posted. On
        // success, the API key and JWT are stored before checkUserDetails, because that method
        // reads the key back and stops if it is empty.
        if (Connectivity.isConnected(getApplication())) {
            val result: IResult = object : IResult {
                override fun notifySuccess(response: JSONObject) {
                    // A null user means the response carried no usable user; the server's message
                    // is shown, or an empty string when it has none.
                    val user: User? = VolleyOperations().getUserDetails(response)
                    if (user == null) {
                        loginSignUpInterface?.onError(response.optString("message"))

                    } else {
                        val apiKey = "" + response.opt("apiKey").toString()
                        val authToken =
                            "" + response.opt("AUTH_TOKEN").toString()
                        // Order matters: both tokens must be stored before checkUserDetails, which
                        // reads the decrypted key back and returns early if it is null or empty.
                        ApplicationController.getInstance().userPropertiesObvelia.updateJWTToken(
                            authToken
                        )
                        ApplicationController.getInstance().userPropertiesObvelia.encryptApiKey(
                            apiKey
                        )
                        checkUserDetails(user)
                    }

                }

                override fun notifyError(requestType: String, error: VolleyError) {
                    // Network failures give the listener an empty message; callers must supply
                    // their own text.
                    loginSignUpInterface?.onError("")

                }
            }

            val helperVolley: HelperVolley =
                HelperVolley(result, getApplication())
            val uniqueDeviceId: String = androidId

            val hashmap: HashMap<String, String> = HashMap<String, String>()
            hashmap.put("login", "1")
            hashmap.put("name", if (name == "") email else name)
            // A social email set earlier wins over the typed email field.
            if (facebookEmail == null) {
                hashmap.put("email", email)

            } else {
                hashmap.put("email", facebookEmail!!)

            }
            hashmap.put("password", password)
            hashmap.put("accessToken", accessToken)
            hashmap.put("appName", Constant.appName)
            hashmap.put("platform", "android")
            hashmap.put("version", "28")
            hashmap.put("uniqueDeviceID", uniqueDeviceId)
            // The request is only posted from inside the Firebase token callback, so if activity
            // is null no request is sent and no listener callback fires.
            if (activity != null) {
                FirebaseInstanceId.getInstance().instanceId
                    .addOnSuccessListener(
                        activity!!,
                        OnSuccessListener { instanceIdResult ->
                            val newToken = instanceIdResult.token
                            // The token is added to the map only once it arrives, and the post
                            // happens in the same callback so the request always carries it.
                            hashmap.put("token", newToken!!)
                            helperVolley.postDataVolleyJsonParams(
                                "POSTCALL",
                                "https://web.learnhub.example/login",
                                hashmap
                            )
                        })
            }
        } else {
            loginSignUpInterface?.onError("No Internet Connection Found")

        }

    }


    /**
     * Takes the key stored by the caller, asks the server whether the account needs more
     * information, and routes the screen. Each route depends on the device count, userInfoRequired
     * and goToPhoneScreen. Callers must have called encryptApiKey first, and activity must be set
     * for the request to go out.
     */
    fun checkUserDetails(user: User?) {
        try {
            this.user = user
            val apiKey: String? =
                ApplicationController.getInstance().userPropertiesObvelia.getDecryptApiKey()
            // No key stored means no request and no callback, so the screen receives nothing from
            // this call.
            if (apiKey == null || apiKey == "")
                return

            // this.user and the parameter refer to the same object after the assignment above, so
            // both lines set the same field.
            this.user?.apiKey = apiKey
            user?.apiKey = apiKey

            val result: IResult = object : IResult {
                override fun notifySuccess(response2: JSONObject) {
                    // The listener is told the API answered before the status is checked, so a
                    // false status still produces onApiResponse(true).
                    loginSignUpInterface?.onApiResponse(true)
                    try {

                        // A false status drops the stored API key when a token exists and ends the
                        // handling with no further listener call.
                        if (response2.has("status")) {
                            if (!response2.optBoolean("status")) {
                                if (ApplicationController.getInstance().userPropertiesObvelia.token != null) {
                                    ApplicationController.getInstance().userPropertiesObvelia.removeApiKey()
                                }

                                return
                            }
                        }

                        // getString and getInt throw JSONException when these keys are missing;
                        // the catch below only logs it, so the screen gets no error callback.
                        val userInfoRequired: String = response2.getString("userInfoRequired")
                        val goToScreen: Int = response2.getInt("goToPhoneScreen")
                        var list: ArrayList<Get_Device_Info> = ArrayList()
                        // Each device entry must have all six string fields, or the whole response
                        // handling stops in the JSONException catch.
                        if (response2.has("deviceDetails")) {
                            val deviceArray: JSONArray = response2.getJSONArray("deviceDetails")
                            deviceArray.length()
                            var count = 0
                            val length = deviceArray.length()

                            while (count < length) {


                                val deviceJson: JSONObject = deviceArray.getJSONObject(count)
                                list.add(
                                    Get_Device_Info(
                                        deviceJson.getString("id"),
                                        deviceJson.getString("tokenUpdatedAt"),
                                        deviceJson.getString("deviceName"),
                                        deviceJson.getString("deviceVersion"),
                                        deviceJson.getString("deviceManufacture"),
                                        deviceJson.getString("deviceImage")
                                    )
                                )
                                count++
                            }
                        }
                        // More than one registered device stops routing here: only the device
                        // dialog is shown, with the list and the user's email.
                        if (list.size > 1) {
                            loginSignUpInterface?.Device_Info_Dialog(list, user!!.email)
                        }


                        // With zero or one device the server flags decide the route. For example,
                        // userInfoRequired "0" and goToPhoneScreen 1 stores the user and runs
                        // checkUserFlags, while "0" and 0 goes straight to the dashboard.
                        if (list.size < 2) {
                            // This is a substring test, so any value containing the digit 1, such
                            // as "1" or "10", leads to step 1 of the details screen.
                            if (userInfoRequired.contains("1")) {
                                if (apiKey != null) {

                                    // The user is saved locally before navigating, so the details
                                    // screen can load it.
                                    DataHandlerUser().insertUser(
                                        user,
                                        Pref.prefs,
                                        0,
                                        getApplication()
                                    )
                                    if (facebookEmail == null) {
                                        loginSignUpInterface?.goToDetailsScreen(1, apiKey, email, 0)
                                    } else {
                                        loginSignUpInterface?.goToDetailsScreen(
                                            1,
                                            apiKey,
                                            facebookEmail!!,
                                            0
                                        )
                                    }



                                }

                            } else if (goToScreen == 1) {
                                // Phone-screen route: save the user, then let checkUserFlags
                                // decide the isIndia value for step 2 of the details screen.
                                if (apiKey != null) {

                                    DataHandlerUser().insertUser(
                                        user,
                                        Pref.prefs,
                                        0,
                                        getApplication()
                                    )
                                    if (facebookEmail == null) {
                                        checkUserFlags(email, apiKey)
                                    } else {
                                        checkUserFlags(facebookEmail!!, apiKey)
                                    }



                                }

                            } else {
                                // Neither flag set: the user is complete and goes to the
                                // dashboard.
                                loginSignUpInterface?.goToDashBoard(user)


                            }
                        }

                    } catch (e: JSONException) {
                        Log.v("Expp", e.message)
                    }
                }

                override fun notifyError(requestType: String, error: VolleyError) {
                    loginSignUpInterface?.onError("")
                }
            }

            val helperVolley: HelperVolley =
                HelperVolley(result, getApplication())
            try {
                // The info-check request uses the same email precedence as login: the social email
                // when set, otherwise the typed one.
                val hashmap: HashMap<String, String> = HashMap<String, String>()
                if (facebookEmail == null) {
                    hashmap.put("email", email)
                } else {
                    hashmap.put("email", facebookEmail!!)

                }
                hashmap.put("apiKey", apiKey)
                hashmap.put("appName", Constant.appName)
                hashmap.put("platform", "android")
                hashmap.put("version", "28")
                // activity!! throws when activity is null; the catch below logs it, and no request
                // is sent.
                FirebaseInstanceId.getInstance().getInstanceId()
                    .addOnSuccessListener(activity!!, OnSuccessListener { instanceIdResult ->
                        val newToken = instanceIdResult.token
                        hashmap.put("token", newToken!!)
                        helperVolley.postDataVolleyJsonParams(
                            "POSTCALL",
                            "https://web.learnhub.example/infoCheck",
                            hashmap
                        )
                    })

            } catch (e: java.lang.Exception) {
                Log.v("exppp----expp", e.message)
            }

        } catch (e: NumberFormatException) {
            Log.v("exppp----", e.message)
        }
    }



    /**
     * Asks the server for the account's flags and, on success, opens step 2 of the details screen
     * with the returned isIndia value. Status is compared as the string "true"; any other value
     * produces no callback at all. Parse failures such as a missing isIndia report an empty error.
     */
    fun checkUserFlags(email: String, apiKey: String) {
        val result: IResult = object : IResult {
            override fun notifySuccess(response: JSONObject) {


                try {
                    if (response.getString("status") == "true") {


                        val isIndia: Int = response.getInt("isIndia")
                        loginSignUpInterface?.goToDetailsScreen(2, apiKey, email, isIndia)


                    }
                } catch (e: java.lang.Exception) {
                    Log.v("Exp", "check-user-flags")
                    loginSignUpInterface?.onError("")

                }
            }

            override fun notifyError(requestType: String, error: VolleyError) {
                loginSignUpInterface?.onError("")
            }
        }
        val helperVolley: HelperVolley =
            HelperVolley(result, activity)
        try {
            val hashmap: HashMap<String, String> = HashMap<String, String>()
            hashmap.put("email", email)
            hashmap.put("appName", Constant.appName)
            hashmap.put("platform", "android")
            hashmap.put("version", "28")
            hashmap.put("apiKey", apiKey)
            helperVolley.postDataVolleyJsonParams(
                "POSTCALL",
                "https://web.learnhub.example/v2/check-user-flags",
                hashmap
            )
        } catch (e: Exception) {
        }

    }

    /**
     * Fetches the country code list and shows the country selection dialog.
     */
    fun firstFunction()
    {
        // The listener is told to continue before the request is sent, so the screen moves on
        // while the country list loads.
        if (email != null) {

            loginSignUpInterface?.continueAfterDeviceWarning()
            try {
                val result: IResult = object : IResult {
                    override fun notifySuccess(response: JSONObject) {
                        loginSignUpInterface?.onApiResponse(true)

                        try {
                            // On success the parsed country list goes straight to the selection
                            // dialog; on failure the server message is shown as a toast rather
                            // than through onError.
                            if (response.getString("status") == "true") {
                                val countries: ArrayList<Country> =
                                    VolleyOperations().getCountryCodes(response.getJSONArray("countryCodeList"))
                                loginSignUpInterface?.selectDialog(countries)

                            } else {
                                Toast.makeText(
                                    getApplication(),
                                    response.getString("message"),
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        } catch (e: JSONException) {
                            Log.v("Exp", "exception arise in getCountryCodes api")
                            e.printStackTrace()
                        } catch (e: java.lang.Exception) {
                            Log.v("Exp", "exception arise in getCountryCodes api")
                            e.printStackTrace()
                        }
                    }

                    // Transport failures are logged and reported with an empty message, while
                    // parse failures in the success path are only logged.
                    override fun notifyError(requestType: String, error: VolleyError) {
                        Log.v("Exp", "exception arise in getCountryCodes api")
                        error.printStackTrace()
                        loginSignUpInterface?.onError("")
                    }

                }

                val helperVolley = HelperVolley(
                    result, getApplication()
                )
                // The country-code request sends an empty apiKey and isIndia "1" regardless of the
                // user.
                val loginFields = HashMap<String, String>()
                loginFields.put("email", email)
                loginFields.put("appName", Constant.appName)
                loginFields.put("platform", "android")
                loginFields.put("version", "28")
                loginFields.put("apiKey", "")
                loginFields.put("isIndia", "1")
                helperVolley.postDataVolleyJsonParams(
                    "POSTCALL",
                    "https://web.learnhub.example/getCountryCodes",
                    loginFields
                )

            } catch (ex: java.lang.Exception) {
                Log.v("Exp", "exception arise in getCountryCodes api")
                ex.printStackTrace()

            }


        } else {
            Toast.makeText(getApplication(), "Please Enter a valid Email", Toast.LENGTH_LONG)
                .show()
        }
    }

    /**
     * Requests an SMS code for phoneNumber with the current countryCode, and keeps the returned
     * session id for verifyOTP. Success opens the OTP dialog; a false status shows the server
     * message; no connection reports the no-internet error without posting.
     */
    fun getOTP()
    {
        if (Connectivity.isConnected(getApplication())) {
            val result: IResult = object : IResult {
                override fun notifySuccess(response: JSONObject) {
                    // Cleared first so that a failed send never leaves an older session id to be
                    // reused by verifyOTP.
                    sessionID = ""
                    if (response.getBoolean("status")) {
                        sessionID = response.getJSONObject("data").getString("session_id")
                        loginSignUpInterface?.openOTpDialog()

                    } else {
                        loginSignUpInterface?.onError(response.getString("message"))
                    }
                }

                override fun notifyError(requestType: String, error: VolleyError) {
                    loginSignUpInterface?.onError("")
                }
            }

            val helperVolley: HelperVolley =
                HelperVolley(result, getApplication())
            val hashmap: HashMap<String, String> = HashMap<String, String>()

            hashmap.put("appName", Constant.appName)
            hashmap.put("platform", "android")
            hashmap.put("version", "28")
            hashmap.put("phone", this.phoneNumber)
            // The code is sent with a leading plus: "1" becomes "+1" and "+1" is sent unchanged.
            if (countryCode.contains("+")) {
                hashmap.put("country_code", this.countryCode)
            } else {
                hashmap.put("country_code", "+" + this.countryCode)
            }
            helperVolley.postDataVolleyJsonParams(
                "POSTCALL",
                "https://web.learnhub.example/v2/sendOtp",
                hashmap
            )
        } else {
            loginSignUpInterface?.onError("No Internet Connection Found")
        }

    }

    /**
     * Verifies the phone code against the session id from getOTP and routes on the result. An
     * existing user with one account is logged in through checkUserDetails; several accounts or a
     * new user move to the next fragment. A false status shows the server message.
     */
    fun verifyOTP(otp: String) {
        if (Connectivity.isConnected(getApplication())) {
            val result: IResult = object : IResult {
                override fun notifySuccess(response: JSONObject) {
                    try {
                        // Reset on every response, so a new-user or failed result never leaves
                        // accounts from an earlier attempt.
                        arrayListmultiple = null
                        // The listener learns the status before any routing, whichever branch
                        // follows.
                        loginSignUpInterface?.onApiResponse(response.getBoolean("status"))

                        if (response.getBoolean("status")) {
                            val volleyOperations = VolleyOperations()
                            if (response.getInt("isNewUser") == 0) {
                                arrayListmultiple = volleyOperations.getUser(response.getJSONArray("data"))
                            }
                            // An existing user whose account list could not be parsed gets the
                            // server's message.
                            if (arrayListmultiple == null && response.getInt("isNewUser") == 0) {
                                loginSignUpInterface?.onError(response.optString("message"))

                            } else if (response.getInt("isNewUser") == 0) {
                                // One account: its email becomes the email field, and its key and
                                // token from the first data entry are stored before
                                // checkUserDetails runs.
                                if (arrayListmultiple != null && arrayListmultiple!!.size == 1) {
                                    val user = arrayListmultiple!![0]
                                    email = user.email

                                    val apiKey =
                                        "" + response.getJSONArray("data").getJSONObject(0)
                                            .get("apiKey").toString()

                                    val authToken =
                                        "" + response.getJSONArray("data").getJSONObject(0)
                                            .get("AUTH_TOKEN").toString()
                                    ApplicationController.getInstance().userPropertiesObvelia.updateJWTToken(
                                        authToken
                                    )
                                    ApplicationController.getInstance().userPropertiesObvelia.encryptApiKey(
                                        apiKey
                                    )
                                    checkUserDetails(user)
                                }

                                // Several accounts: the list stays in arrayListmultiple and the
                                // next fragment handles the choice.
                                if (arrayListmultiple!!.size > 1) {
                                    loginSignUpInterface?.nextFragment()

                                }
                            } else {
                                // A non-zero isNewUser skips account parsing entirely and moves on
                                // to the next fragment for sign-up.
                                loginSignUpInterface?.nextFragment()

                            }
                        } else {
                            loginSignUpInterface?.onError(response.getString("message"))

                        }
                    } catch (e: NumberFormatException) {
                        // Only NumberFormatException is caught here; JSON errors from getBoolean
                        // or getInt are not handled in this method.
                        Log.v("Exppp@@@", e.message)
                    }
                }

                override fun notifyError(requestType: String, error: VolleyError) {
                    loginSignUpInterface?.onError("")
                }
            }

            val helperVolley: HelperVolley =
                HelperVolley(result, getApplication())
            val hashmap: HashMap<String, String?> = HashMap<String, String?>()

            hashmap.put("appName", Constant.appName)
            hashmap.put("platform", "android")
            hashmap.put("version", "28")
            // The session id must come from a successful getOTP; before that it is null or an
            // empty string.
            hashmap.put("session_id", this.sessionID)
            hashmap.put("otp", otp)
            helperVolley.postDataVolleyJsonParams(
                "POSTCALL",
                "https://web.learnhub.example/v2/verifyOtp",
                hashmap
            )
        } else {
            loginSignUpInterface?.onError("No Internet Connection Found")
        }

    }

    /**
     * Checks the email code for the user stored by sendOtpOnEmail. On success it copies that
     * user's email, stores their JWT and API key, and continues through checkUserDetails. If user
     * is still null, success only sends onApiResponse(true) and nothing else happens.
     */
    fun verifyOTPEmail(otp: String, context: Context) {
        try {

            val result: IResult = object : IResult {
                override fun notifySuccess(response: JSONObject) {

                    if (response.getString("status") == "true") {
                        loginSignUpInterface?.onApiResponse(true)
                        if (user != null) {
                            email = user!!.email
                            val apiKey = user!!.apiKey
                            val AuthToken = user!!.authToken
                            ApplicationController.getInstance()
                                .getUserPropertiesObvelia()
                                .updateJWTToken(AuthToken)
                            ApplicationController.getInstance()
                                .getUserPropertiesObvelia().encryptApiKey(apiKey)
                            checkUserDetails(user)
                        }

                    } else {
                        loginSignUpInterface?.onError(response.getString("message"))

                    }
                }

                override fun notifyError(requestType: String, error: VolleyError) {
                    loginSignUpInterface?.onError("")
                }
            }

            val helperVolley: HelperVolley =
                HelperVolley(result, context)
            val hashmap: HashMap<String, String?> = HashMap<String, String?>()
            // With a null user, email and apiKey are null entries, and row_id becomes the text
            // "null" because Kotlin's toString on null returns that string.
            hashmap.put("email", user?.email)
            hashmap.put("appName", Constant.appName)
            hashmap.put("platform", "android")
            hashmap.put("version", "28")
            hashmap.put("apiKey", user?.apiKey)
            hashmap.put("row_id", user?.rowID.toString())
            hashmap.put("otp", otp)
            helperVolley.postDataVolleyJsonParams(
                "POSTCALL",
                "https://web.learnhub.example/v2/verifyEmailOtp",
                hashmap
            )
        } catch (e: java.lang.Exception) {
            Log.v("exp", "verifyemail")
        }
    }

    /**
     * Sends a code to the user's email and stores the user so a later verifyOTPEmail can finish
     * the login with it. On success the listener receives onClickContinue to open the code entry
     * step.
     */
    fun sendOtpOnEmail(user: User?, context: Context) {
        try {
            // Stored before the request, so the field changes even if the send fails.
            this.user = user
            val result: IResult = object : IResult {
                override fun notifySuccess(response: JSONObject) {


                    if (response.getString("status") == "true") {
                        loginSignUpInterface?.onClickContinue()

                    } else {
                        loginSignUpInterface?.onError(response.getString("message"))

                    }
                }

                override fun notifyError(requestType: String, error: VolleyError) {
                    loginSignUpInterface?.onError("")
                }
            }

            val helperVolley: HelperVolley =
                HelperVolley(result, context)
            val hashmap: HashMap<String, String?> = HashMap<String, String?>()
            hashmap.put("email", user?.email)
            hashmap.put("appName", Constant.appName)
            hashmap.put("platform", "android")
            hashmap.put("version", "28")
            hashmap.put("apiKey", user?.apiKey)
            hashmap.put("row_id", user?.rowID.toString())
            helperVolley.postDataVolleyJsonParams(
                "POSTCALL",
                "https://web.learnhub.example/v2/sendOTPOnEmail",
                hashmap
            )
        } catch (e: java.lang.Exception) {
            Log.v("exp", "verifyandSetUnique")
        }
    }

    /**
     * Verifies the phone code that links a phone to the chosen account, identified by its rowID as
     * selectedKey. On success it chains to sendOtpOnEmail with the same user and context. It is
     * the first step of the phone, email, then verifyOTPEmail chain.
     */
    fun verifyPhoneEmailMap(otp: String, sessionID: String, user: User?, context: Context) {
        try {

            val result: IResult = object : IResult {
                override fun notifySuccess(response: JSONObject) {

                    if (response.getString("status") == "true") {

                        if (user != null) {
                            // A null user ends the chain silently on success, since no email code
                            // can be sent.
                            sendOtpOnEmail(user, context)
                        }

                    } else {
                        loginSignUpInterface?.onError(response.getString("message"))

                    }
                }

                override fun notifyError(requestType: String, error: VolleyError) {
                    loginSignUpInterface?.onError("")
                }
            }

            val helperVolley: HelperVolley =
                HelperVolley(result, context)
            val hashmap: HashMap<String, String?> = HashMap<String, String?>()
            hashmap.put("email", user?.email)
            hashmap.put("appName", Constant.appName)
            hashmap.put("platform", "android")
            hashmap.put("version", "28")
            hashmap.put("apiKey", user?.apiKey)
            // The sessionID parameter shadows the field, so the caller's value is sent rather than
            // the one stored by getOTP.
            hashmap.put("session_id", sessionID)
            hashmap.put("otp", otp)
            hashmap.put("selectedKey", user?.rowID.toString())
            hashmap.put("new_signup", "1")

            helperVolley.postDataVolleyJsonParams(
                "POSTCALL",
                "https://web.learnhub.example/v2/verifyAndSetUniquePhoneForUser",
                hashmap
            )



        } catch (e: java.lang.Exception) {
            Log.v("exp", "verifyandSetUnique")
        }
    }

    /**
     * Verifies the code sent by checkPhoneAdded. When loginSingup is 1 it opens the dashboard with
     * the locally stored user. Otherwise it clears Constant.updatePhoneNumber, saves the new phone
     * on the stored user, and tells the listener to continue. Exceptions in both the response
     * handling and the request setup are swallowed without a callback.
     */
    fun verifyOTP(
        email: String,
        otp: String,
        apiKey: String,
        isIndia: Int, dialerCode: String, phone: String, context: Context
    ) {
        try {

            val result: IResult = object : IResult {
                override fun notifySuccess(response: JSONObject) {

                    try {
                        if (response.getString("status") == "true") {
                            if (SignUpUserCredentials.loginSingup == 1) {
                                // A missing stored user means no navigation happens on success.
                                val user: User? = DataHandlerUser().getUser()
                                if (user != null) {
                                    loginSignUpInterface?.goToDashBoard(user)
                                }
                            } else {
                                Constant.updatePhoneNumber = 0
                                val dataHandlerUser: DataHandlerUser = DataHandlerUser()
                                val user: User? = dataHandlerUser.getUser()
                                // The phone is saved as dialerCode followed by phone, so "+1" and
                                // "5550100" give "+15550100".
                                dataHandlerUser.updatePhone(user, dialerCode + phone)
                                loginSignUpInterface?.continueAfterDeviceWarning()
                            }
                        } else {
                            loginSignUpInterface?.onError(response.getString("message"))

                        }
                    } catch (e: java.lang.Exception) {

                    }
                }

                override fun notifyError(requestType: String, error: VolleyError) {
                    loginSignUpInterface?.onError("")
                }
            }

            val helperVolley: HelperVolley =
                HelperVolley(result, context)
            val hashmap: HashMap<String, String> = HashMap<String, String>()
            hashmap.put("email", email)
            hashmap.put("appName", Constant.appName)
            hashmap.put("platform", "android")
            hashmap.put("version", "28")
            hashmap.put("apiKey", apiKey)
            hashmap.put("isIndia", "" + isIndia)
            // The dialer code is sent as given; no plus is added here, unlike in checkPhoneAdded.
            hashmap.put("dialerCode", dialerCode)
            hashmap.put("otp", otp)
            hashmap.put("phone", phone)

            helperVolley.postDataVolleyJsonParams(
                "POSTCALL",
                "https://web.learnhub.example/verifyPhoneOTP",
                hashmap
            )
        } catch (e: java.lang.Exception) {

        }
    }

    /**
     * Saves a phone on the account and triggers a code, reporting only onApiResponse(true) on
     * success. Verification happens separately through the multi-argument verifyOTP.
     */
    fun checkPhoneAdded(
        email: String,
        context: Context, apiKey: String,
        isIndia: Int, code: String, phone: String
    ) {
        try {

            val result: IResult = object : IResult {
                override fun notifySuccess(response: JSONObject) {

                    try {
                        if (response.getString("status") == "true") {
                            loginSignUpInterface?.onApiResponse(true)
                        } else {
                            loginSignUpInterface?.onError(response.getString("message"))

                        }
                    } catch (e: java.lang.Exception) {

                    }
                }

                override fun notifyError(requestType: String, error: VolleyError) {
                    loginSignUpInterface?.onError("")
                }
            }

            val helperVolley: HelperVolley =
                HelperVolley(result, context)
            val hashmap: HashMap<String, String> = HashMap<String, String>()
            hashmap.put("email", email)
            hashmap.put("appName", Constant.appName)
            hashmap.put("platform", "android")
            hashmap.put("version", "28")
            hashmap.put("apiKey", apiKey)
            hashmap.put("isIndia", "" + isIndia)
            // Same normalisation as getOTP: "1" is sent as "+1".
            if (code.contains("+")) {
                hashmap.put("dialerCode", code)
            } else {
                hashmap.put("dialerCode", "+" + code)
            }
            hashmap.put("phone", phone)

            helperVolley.postDataVolleyJsonParams(
                "POSTCALL",
                "https://web.learnhub.example/savePhoneSendOTP",
                hashmap
            )
        } catch (e: java.lang.Exception) {

        }
    }

    /**
     * Loads the course list for a country and moves to the next fragment once courseList is
     * filled. The country id is kept in the field so continueForSignUp can later send it. A false
     * status shows the server message as a toast.
     */
    fun getCourses(countryID: Int)
    {
        if (email != null) {
            Log.d("countryid111", "" + countryID)
            // Stored before the request, so the field changes even if loading fails.
            this.countryID = countryID
            Log.d("countryid22222", "" + this.countryID)

            // As in firstFunction, the listener is told to continue before the request is sent.
            loginSignUpInterface?.continueAfterDeviceWarning()
            try {
                val result = object : IResult {
                    override fun notifySuccess(response: JSONObject) {
                        loginSignUpInterface?.onApiResponse(true)
                        try {
                            if (response.getString("status") == "true") {
                                val volleyOperations = VolleyOperations()
                                val courses = volleyOperations.getCourseArrayList(
                                    response.getJSONArray("courses")
                                )
                                // When the server asks for it, a synthetic Super Speciality course
                                // with id 10 is appended and its sub-courses are kept in
                                // ssCourses. continueForSignUp refuses courseID 10, so a concrete
                                // course id must be chosen instead.
                                if (response.getInt("showSSCourseButton") == 1) {
                                    val course = Course()
                                    course.name = "Super Speciality"
                                    course.id = 10
                                    courses.add(course)

                                    ssCourses = volleyOperations.getCourseArrayList(
                                        response.getJSONArray("subcourse")
                                    )
                                }
                                // courseList is replaced only after any synthetic entry is added,
                                // just before the next fragment opens.
                                courseList = courses
                                loginSignUpInterface?.nextFragment()

                            } else {
                                Toast.makeText(
                                    getApplication(),
                                    response.getString("message"),
                                    Toast.LENGTH_LONG
                                ).show()

                            }
                        } catch (e: Exception) {
                            // Any parse failure, including a missing courses or subcourse array,
                            // is reported with an empty message.
                            loginSignUpInterface?.onError("")
                        }
                    }

                    override fun notifyError(requestType: String, error: VolleyError) {
                        loginSignUpInterface?.onError("")
                    }

                }

                val helperVolley = HelperVolley(
                    result, getApplication()
                )
                val loginFields = java.util.HashMap<String, String>()
                loginFields["email"] = email!!
                loginFields["appName"] = Constant.appName
                loginFields["platform"] = "android"
                loginFields["version"] = "28"
                loginFields["apiKey"] = ""
                loginFields["countryID"] = countryID.toString()
                helperVolley.postDataVolleyJsonParams(
                    "POSTCALL",
                    "https://web.learnhub.example/courses",
                    loginFields
                )
            } catch (ex: Exception) {
            }
        }
    }


    /**
     * Validates the sign-up fields and posts the new profile. On success it builds a fresh User
     * from the response, stores the JWT and API key, and opens the dashboard. The name and email
     * checks at the end run after any request is sent.
     */
    fun continueForSignUp() {


        // Email non-empty, countryID non-zero, courseID neither 0 nor 10, and a non-blank name are
        // all required. For example, courseID 10 with everything else filled sends nothing and
        // shows no error, because the later checks only cover name and email.
        if ((email != null && email != "") && (countryID != 0) && ((courseID != 0) && (courseID != 10)) && name.trim().toString() != "") {

            // A malformed email also sends nothing and shows no error.
            if (loginHelper.verifyEmail(email, null)) {


                loginSignUpInterface?.continueAfterDeviceWarning()
                try {
                    val result: IResult = object : IResult {
                        override fun notifySuccess(response: JSONObject) {
                            loginSignUpInterface?.onApiResponse(true)
                            try {
                                if (response.getString("status") == "true") {
                                    // A new User replaces the shared field, so nothing from an
                                    // earlier login survives.
                                    user = User()
                                    // courseID and userID must be numeric text; toInt throws
                                    // otherwise, and the generic catch below only logs it.
                                    user?.courseId = ("" + response["courseID"].toString()).toInt()
                                    user?.fullName = "" + response["fullname"].toString()
                                    user?.phone = "" + response["phone"].toString()
                                    user?.email = "" + response["email"].toString()
                                    user?.prepCash = 0

                                    user?.id = ("" + response["userID"].toString()).toInt()

                                    if (user != null) {
                                        // getString throws JSONException when either key is
                                        // missing, and that catch only logs, so the screen gets no
                                        // callback.
                                        user?.apiKey = response.getString("apiKey")
                                        user?.authToken = response.getString("AUTH_TOKEN")
                                        if (user != null)
                                            if (user?.apiKey != null)
                                                if (user?.authToken != null) {
                                                    val apiKey = user!!.apiKey
                                                    val AuthToken = user!!.authToken

                                                    // Tokens are stored before navigating, so the
                                                    // dashboard finds them in place.
                                                    ApplicationController.getInstance()
                                                        .userPropertiesObvelia.updateJWTToken(
                                                            AuthToken
                                                        )
                                                    ApplicationController.getInstance()
                                                        .userPropertiesObvelia.encryptApiKey(
                                                            apiKey
                                                        )

                                                    loginSignUpInterface?.goToDashBoard(user)
                                                }


                                    }


                                } else {
                                    loginSignUpInterface?.onError(response.getString("message"))
                                }
                            } catch (e: JSONException) {
                                Log.v("Exp###", e.message)
                            } catch (e: Exception) {
                                Log.v("exp###", e.message)
                            }
                        }

                        override fun notifyError(requestType: String, error: VolleyError) {
                            Log.v("exp", "verifyandSetUnique")
                            loginSignUpInterface?.onError("")
                        }

                    }

                    val helperVolley = HelperVolley(
                        result, getApplication()
                    )
                    val loginFields = HashMap<String, String>()
                    loginFields["email"] = email.toString()
                    loginFields["appName"] = Constant.appName
                    loginFields["platform"] = "android"
                    loginFields["version"] = "28"
                    loginFields["apiKey"] = ""
                    loginFields["countryID"] = countryID.toString()
                    loginFields["isIndia"] = "1"
                    loginFields["collegeID"] = ""
                    loginFields["refID"] = ""
                    loginFields["studyYear"] = ""
                    loginFields["name"] = name.toString()
                    // The phone entered earlier for the OTP step is sent along with the profile.
                    loginFields["phone"] = phoneNumber.toString()
                    // The course picked from courseList; id 10 never reaches this line because of
                    // the check above.
                    loginFields["newCourseID"] = courseID.toString()

                    loginFields["isNewSignUp"] = "1"
                    loginFields["country_code"] = this.countryCode


                    helperVolley.postDataVolleyJsonParams(
                        "POSTCALL",
                        "https://web.learnhub.example/updateCountryCollegeOfUser",
                        loginFields
                    )
                } catch (ex: Exception) {
                    Log.v("exp", "verifyandSetUnique")
                }


            }
        }
        // These checks run independently, so empty name and email produce two errors in turn: name
        // first, then email.
        if (name.trim().toString() == "") {
            loginSignUpInterface?.onError("Please Enter valid name")
        }
        if (email == "") {
            loginSignUpInterface?.onError("Please Enter email")
        }
    }


}
