/*
 * Runs the settings screen: it fetches the user's stored configuration from the server, fills the
 * theme, language, font, video and timer controls from it, and then sends each later change back
 * one column at a time through updateConfin. Several panels share one layout, and the visibility
 * of content, reset and logout_devices decides which one is showing; onBackPressed closes an open
 * panel before it leaves the screen. Every network call goes through HelperVolley with an IResult
 * callback whose success and error methods update the views, and most requests show the
 * progressBar first and hide it in that callback. The reset flow passes through two confirmation
 * dialogs before it posts. The device list keeps its parsed entries in device_info_data so that
 * the row taps can log out the matching device.
 */
package com.obvelia.medical.obvelia

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.PopupMenu
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import butterknife.ButterKnife
import butterknife.OnCheckedChanged
import butterknife.OnClick

import com.android.volley.VolleyError
import com.google.firebase.iid.FirebaseInstanceId
import com.obvelia.medical.obvelia.Constant.Constant
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser
import com.obvelia.medical.obvelia.Helper.HelperVolley
import com.obvelia.medical.obvelia.Helper.IResult
import com.obvelia.medical.obvelia.adapters.Helper
import com.obvelia.medical.obvelia.model.Get_Device_Info
import com.obvelia.medical.obvelia.model.User

import java.text.SimpleDateFormat
import java.util.Date

import kotlinx.android.synthetic.main.settings.*

import org.json.JSONException
import org.json.JSONObject

/**
 * Holds the last loaded configuration in nullable fields that stay null until the first successful
 * configuration response reaches setData.
 */
class Settings : AppCompatActivity() {
    /**
     * SharedPreferences named medicine. It holds the language, download resolution, speed-hint
     * time and note-dialog skip flag, and is read through safe calls in most places.
     */
    internal var pref: SharedPreferences? = null
    internal var preferences: SharedPreferences? = null

    /**
     * Mirror of the server configuration, filled by setData. darkMode uses 1 for dark and 0 for
     * normal, the same values the theme menu sends.
     */
    var darkMode: Int? = null
    var fontSize: Int? = null
    var videoResolution: String? = null
    var apiKey: String? = null
    var videoSpeed: String? = null
    var downloadResolution: String? = null
    var languageID: Int? = null
    /**
     * Working font percentage that plus and minus step by 10. It is 0 until setData copies
     * fontSize into it.
     */
    var currentFont: Int = 0
    var dialog: Dialog? = null
    var user: User? = null
    /**
     * Server flag: 1 lets the reset dialogs open and any other value shows the refusal toast. It
     * is set to 0 as soon as a reset is confirmed, and set back to 1 only if the reset request
     * errors.
     */
    var isResetEnabla: Int = 0
    /**
     * Filled only when isResetEnabla arrives as 0. It is shown in lastReset and in the refusal
     * toast of resetButton.
     */
    var lastResetString: String? = null

    /**
     * Devices parsed from the last device-list response, in server order. Indexes 0 to 2 back the
     * rows linear1, linear2_m and linear3.
     */
    var device_info_data: ArrayList<Get_Device_Info>? = null
    /**
     * The base-URL switch row is shown only when this equals "1". A null value compares as not
     * equal, so the row stays hidden.
     */
    var showToggleForStaging: String? = null
    /**
     * Holds the status text of a failed configuration response. It starts as "true".
     */
    var isStatus: String = "true"
    /**
     * Set to 1 once setData has filled and shown the content.
     */
    var setV: Int = 0

    /**
     * Fires on user taps, and also when setData sets the checkbox in code and that changes its
     * state, so loading a configuration can post the same enableTimer value back to the server.
     */
    @OnCheckedChanged(R.id.enable_timer)
    fun checkChangedEnableTimer() {
        if (enable_timer.isChecked) {
            updateConfin("1", "enableTimer")
        } else {
            updateConfin("0", "enableTimer")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.settings)
        // Binds the annotated click and check handlers. It runs after setContentView so that the
        // bound views exist.
        ButterKnife.bind(this)

        // Opened before any listener can run, because updateConfin and showNoteDialog read it.
        pref = getSharedPreferences("medicine", Context.MODE_PRIVATE)
        // The content stays hidden behind the progress bar until setData has filled it from the
        // server response.
        progressBar.visibility = View.VISIBLE
        content.visibility = View.GONE

        // Menu entries come from string arrays. The title text of the tapped entry is itself the
        // value sent to the server and shown in the row.
        val video_quality_arrays = applicationContext.resources.getStringArray(R.array.video_quality)
        val video_quality_speed = applicationContext.resources.getStringArray(R.array.video_speed)
        val theme_arrays = applicationContext.resources.getStringArray(R.array.theme)
        val downloadResolutionArray =
            applicationContext.resources.getStringArray(R.array.video_download_resolutions)


        // When user is null, the request bodies carry a null email and a courseID of the text
        // null, and both reset dialogs skip building.
        user = DataHandlerUser().user

        getSharedPreferences("medicine", Context.MODE_PRIVATE)
        // Decrypted API key, sent with the configuration, update, reset and device-list requests.
        apiKey = ApplicationController.getInstance().userPropertiesObvelia.decryptApiKey

        // Each popup adds item i with its group, id and order all equal to i, so the items keep
        // array order.
        relQuality.setOnClickListener(View.OnClickListener {

            val popup = PopupMenu(this, relQuality)
            for (i in video_quality_arrays.indices) {
                popup.menu.add(i, i, i, video_quality_arrays[i].toString())
            }
            popup.setOnMenuItemClickListener { menuItem ->
                val id = menuItem.itemId
                // The label changes at once, before the server answers. updateConfin ignores
                // errors, so the label keeps the new value even when the update fails.
                tvQuality.text = menuItem.title
                updateConfin(menuItem.title.toString(), "videoResolution")
                false
            }
            popup.show()
        })
        // The speed title, for example 1.5, is sent unchanged. updateConfin uses it to decide
        // whether to show the speed hint.
        relSpeed.setOnClickListener(View.OnClickListener {

            val popup = PopupMenu(this, relSpeed)
            for (i in video_quality_speed.indices) {
                popup.menu.add(i, i, i, video_quality_speed[i].toString())
            }
            popup.setOnMenuItemClickListener { menuItem ->
                val id = menuItem.itemId
                tvSpeed.text = menuItem.title

                updateConfin(menuItem.title.toString(), "videoSpeed")

                false
            }
            popup.show()
        })

        relVideo.setOnClickListener(View.OnClickListener {

            val popup = PopupMenu(this, relVideo)
            for (i in downloadResolutionArray.indices) {
                popup.menu.add(i, i, i, downloadResolutionArray[i].toString())
            }
            popup.setOnMenuItemClickListener { menuItem ->
                val id = menuItem.itemId
                downloadResolTe.text = menuItem.title

                // Sent under the column downloadVideoResolution. On success updateConfin also
                // caches it locally under downloadResolution.
                updateConfin(menuItem.title.toString(), "downloadVideoResolution")

                false
            }
            popup.show()
        })

        // The intent is pinned to the app's package. When that app is not installed, startActivity
        // throws ActivityNotFoundException, and the same page opens in any handler for the plain
        // web link.
        relInstagram.setOnClickListener(View.OnClickListener {
            val uri = Uri.parse("https://www.instagram.com/example_app/")
            val likeIng = Intent(Intent.ACTION_VIEW, uri)

            likeIng.setPackage("com.instagram.android")

            try {
                startActivity(likeIng)
            } catch (e: ActivityNotFoundException) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://www.instagram.com/example_app/")
                    )
                )
            }
        })

        // Follows the same pattern: app first, then the browser if no activity matches the
        // package.
        relYoutube.setOnClickListener(View.OnClickListener {
            try {
                intent = Intent(Intent.ACTION_VIEW)
                intent.setPackage("com.google.android.youtube")
                intent.data =
                    Uri.parse("https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID/featured")
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                intent = Intent(Intent.ACTION_VIEW)
                intent.data =
                    Uri.parse("https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID/featured")
                startActivity(intent)
            }


        })

        // getApplicationInfo throws NameNotFoundException when the package is not installed, which
        // opens the web page instead. An installed but disabled app leads to no navigation, and
        // the outer catch swallows any failure to start an activity.
        relFaceBook.setOnClickListener(View.OnClickListener {
            try {
                try {
                    val applicationInfo = packageManager.getApplicationInfo("com.facebook.katana", 0)
                    if (applicationInfo.enabled) {
                        val facebookUri = Uri.parse(
                            "fb://page/" + "EXAMPLE_PAGE_ID"
                        )
                        startActivity(Intent(Intent.ACTION_VIEW, facebookUri))
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://www.facebook.com/example.page/")
                        )
                    )
                }


            } catch (e: Exception) {

            }

        })


        relSelectTheme.setOnClickListener(View.OnClickListener {
            val popup = PopupMenu(this, relSelectTheme)
            for (i in theme_arrays.indices) {
                popup.menu.add(i, i, i, theme_arrays[i].toString())
            }
            popup.setOnMenuItemClickListener { menuItem ->
                val id = menuItem.itemId
                tvTheme.text = menuItem.title
                val title1 = menuItem.title
                // Case-sensitive substring test on the menu title: any title containing "ark"
                // sends darkMode 1, and every other title sends 0.
                if (title1.contains("ark")) {
                    updateConfin("1", "darkMode")
                } else {
                    updateConfin("0", "darkMode")
                }

                false
            }
            popup.show()
        })

        // All eight arrow and logout icons get the same grey tint in MULTIPLY mode, which scales
        // each pixel by the colour instead of replacing it.
        ivRightArrow.setColorFilter(
            ContextCompat.getColor(applicationContext, R.color.lightGRAY),
            PorterDuff.Mode.MULTIPLY
        )
        ivRightArrowPassword.setColorFilter(
            ContextCompat.getColor(applicationContext, R.color.lightGRAY),
            PorterDuff.Mode.MULTIPLY
        )
        ivRightArrowLogin.setColorFilter(
            ContextCompat.getColor(applicationContext, R.color.lightGRAY),
            PorterDuff.Mode.MULTIPLY
        )
        ivRightArrowYoutube.setColorFilter(
            ContextCompat.getColor(applicationContext, R.color.lightGRAY),
            PorterDuff.Mode.MULTIPLY
        )
        ivRightArrowInstagram.setColorFilter(
            ContextCompat.getColor(applicationContext, R.color.lightGRAY),
            PorterDuff.Mode.MULTIPLY
        )
        ivRightArrowFaceBook.setColorFilter(
            ContextCompat.getColor(applicationContext, R.color.lightGRAY),
            PorterDuff.Mode.MULTIPLY
        )
        ivLogoutFromSecondDevices.setColorFilter(
            ContextCompat.getColor(applicationContext, R.color.lightGRAY),
            PorterDuff.Mode.MULTIPLY
        )
        ivLogout.setColorFilter(
            ContextCompat.getColor(applicationContext, R.color.lightGRAY),
            PorterDuff.Mode.MULTIPLY
        )

        // Loading starts only after every listener and tint is set up, so the response callbacks
        // find the views ready.
        firstFunction()

    }

    /**
     * Fetches the stored configuration and hands its data object to setData. isResetEnable and
     * lastResetDate are read first because setData uses them to decide whether the last-reset row
     * is shown.
     */
    fun firstFunction() {
        try {

            val callBack: IResult = object :
                IResult {
                override fun notifySuccess(response: JSONObject) {
                    progressBar.visibility = View.GONE
                    // status is compared as a string, so only the text true counts as success.
                    if (response.getString("status") == "true") {
                        isResetEnabla = response.getInt("isResetEnable")
                        // lastResetDate is read only when resetting is blocked. Otherwise
                        // lastResetString stays null and setData hides the lastReset row.
                        if (isResetEnabla == 0) {
                            lastResetString = response.getString("lastResetDate")
                        }
                        val jsonObject = response.getJSONObject("data")
                        setData(jsonObject)
                        if (showToggleForStaging.equals("1")) {
                            relChangeBaseUrl.visibility = View.VISIBLE
                            // The switch gets an empty listener, so toggling it has no effect
                            // here.
                            findViewById<Switch>(R.id.switchBaseUrl).setOnCheckedChangeListener { _, _ -> }
                        }
                    } else {
                        // On a failed status setData is never reached, so the content panel stays
                        // hidden with only the toast shown.
                        LoginHelper().showToastSimple(response.getString("message"), this@Settings)
                        isStatus = response.getString("status")
                    }
                }

                override fun notifyError(requestType: String, error: VolleyError) {
                    progressBar.visibility = View.GONE
                    LoginHelper().showToastSimple("Something went wrong, please try again", this@Settings)
                }
            }

            val helperVolley = HelperVolley(callBack, this)
            val body = HashMap<String, String?>()
            body["email"] = user?.email
            body["appName"] = Constant.appName
            body["platform"] = "android"
            // The fields from email to courseID are repeated in updateConfin and reset. The two
            // nullable ones can go as null.
            body["version"] = "28"
            body["apiKey"] = apiKey
            body["courseID"] = user?.courseId.toString()

            helperVolley.postDataVolleyJsonParams(
                "POSTCALL",
                "https://web.app.example/v2/getUserConfiguration",
                body
            )
        } catch (ignored: Exception) {
        }
    }

    /**
     * Reads every field first inside one try. If any key is missing or has the wrong type, the
     * method returns before the views are filled, and the content stays hidden.
     */
    fun setData(config: JSONObject) {
        try {
            darkMode = config.getInt("darkMode")
            languageID = config.getInt("languageID")
            fontSize = config.getInt("fontSize")
            // The !! cannot fail here, because getInt has just returned a value.
            currentFont = fontSize!!
            videoResolution = config.getString("videoResolution")
            videoSpeed = config.getString("videoSpeed")
            downloadResolution = config.getString("downloadVideoResolution")
            // Only 1 checks the timer box; 0 or any other number unchecks it.
            if (config.getInt("enableTimer") == 1) {
                enable_timer.isChecked = true
            } else {
                enable_timer.isChecked = false
            }


            try {
                // The switch mirrors the system's notification permission, not a server value.
                // When rel_n fires from this change, the two agree and no settings screen opens.
                val areNotificationsEnabled =
                    NotificationManagerCompat.from(applicationContext).areNotificationsEnabled()
                if (areNotificationsEnabled) {
                    switchNotification.isChecked = true
                } else {
                    switchNotification.isChecked = false
                }
            } catch (ignored: Exception) {
            }

        } catch (e: Exception) {
            return
        }

        try {


            // Example: isResetEnable 0 with a lastResetDate greys resetText and shows the date.
            // isResetEnable 1 hides the row.
            if (isResetEnabla == 0 && lastResetString != null) {
                resetText.setTextColor(resources.getColor(R.color.similarGray))
                lastReset.text = lastResetString
            } else {
                lastReset.visibility = View.GONE
            }


            // Null or any non-zero value shows Dark; only 0 shows Normal.
            if (darkMode == null || darkMode != 0) {
                tvTheme.text = "Dark"
            } else {
                tvTheme.text = "Normal"
            }
            // Example: fontSize 120 shows 120%, and videoSpeed 1.5 shows 1.5x.
            font_size.text = fontSize.toString() + "%"
            tvQuality.text = videoResolution
            tvSpeed.text = "$videoSpeed" + "x"
            downloadResolTe.text = downloadResolution
            // The content becomes visible only here, after every field above has been set.
            content.visibility = View.VISIBLE
            setV = 1

            // languageID 1 shows the English state with ivEnglishSwitch visible. Null or any other
            // non-zero value, such as 2, shows the Hinglish state. 0 hides the whole language row.
            if (languageID == null || languageID != 0) {
                if (languageID != null && languageID == 1) {
                    ivHindiSwitch.visibility = View.GONE
                    ivEnglishSwitch.visibility = View.VISIBLE
                    switch_toggle.text = "English"
                } else {
                    ivEnglishSwitch.visibility = View.GONE
                    ivHindiSwitch.visibility = View.VISIBLE
                    switch_toggle.text = "Hinglish"

                }
            } else {
                langage_rela.visibility = View.GONE
            }
        } catch (e: Exception) {

        }
    }


    /**
     * Tapping ivEnglishSwitch switches to Hinglish and sends languageID 2. The swapped visibility
     * is what the success handler of updateConfin later reads to choose the local value.
     */
    @OnClick(R.id.ivEnglishSwitch)
    fun changeLan() {
        ivEnglishSwitch.visibility = View.GONE
        ivHindiSwitch.visibility = View.VISIBLE
        updateConfin("2", "languageID")
        switch_toggle.text = "Hinglish"
    }

    /**
     * Reverse of changeLan: it sends languageID 1 and shows the English state.
     */
    @OnClick(R.id.ivHindiSwitch)
    fun changeLanToHindi() {
        ivEnglishSwitch.visibility = View.VISIBLE
        ivHindiSwitch.visibility = View.GONE
        updateConfin("1", "languageID")
        switch_toggle.text = "English"
    }

    /**
     * Posts one setting as a column and value pair. The success callback does local follow-up only
     * for languageID, downloadVideoResolution and videoSpeed, and errors are ignored.
     */
    fun updateConfin(value: String, type: String) {
        try {
            val callBack: IResult = object : IResult {
                override fun notifySuccess(response: JSONObject) {
                    if (type == "languageID") {
                        // The stored value follows the switch state at the time the response
                        // arrives, not the value of this request. After quick taps it matches the
                        // last tap.
                        if (ivEnglishSwitch.visibility == View.VISIBLE) {
                            val e = pref?.edit()
                            e?.putInt(
                                Constant.languageID,
                                1
                            )

                            e?.apply()
                            Toast.makeText(
                                this@Settings,
                                "Video language change to English",
                                Toast.LENGTH_LONG
                            ).show()
                        } else {
                            val e = pref?.edit()
                            e?.putInt(
                                Constant.languageID,
                                2
                            )

                            e?.apply()
                            Toast.makeText(
                                this@Settings,
                                "Video language change to Hinglish",
                                Toast.LENGTH_LONG
                            ).show()
                        }

                    }

                    // Kept locally under downloadResolution, a different key from the server
                    // column name.
                    if (type == "downloadVideoResolution") {
                        val e = pref?.edit()
                        e?.putString("downloadResolution", value)

                        e?.apply()
                    }

                    if (type == "videoSpeed") {
                        // Example: 1.5 or 0.75 can show the hint. 1 has no dot and 1.0 is
                        // excluded, so normal speed never shows it.
                        if (value.contains(".")) {
                            try {
                                if (!value.contains("1.0")) {
                                    // The speed hint is shown at most once every 24 hours
                                    val date = Date()
                                    // Stored to the minute, which is enough for the hour
                                    // comparison below.
                                    val dateFormat = SimpleDateFormat("yyyy-MM-dd_HH:mm")
                                    val oldDateTime = pref?.getString("oldDateTime", "")!!
                                    // An empty stored time means the hint has never been shown, so
                                    // it shows at once and the current time is recorded.
                                    if (oldDateTime.equals("", ignoreCase = true)) {
                                        LoginHelper().showToast("Best performance in higher speed depends on the device processing speed and network speed.",
                                            this@Settings, "",14)
                                        val e = getSharedPreferences(
                                            "medicine",
                                            Context.MODE_PRIVATE
                                        ).edit()

                                        e.putString("oldDateTime", dateFormat.format(date).toString())
                                        e.apply()

                                    } else {
                                        val oldDate =
                                            dateFormat.parse(pref?.getString("oldDateTime", ""))
                                        val currentDate = date.time
                                        val diff = currentDate - oldDate.time
                                        // diff is in milliseconds, and dividing by 3,600,000 gives
                                        // whole hours. Example: a gap of 90,000,000 ms is 25
                                        // hours, which passes the check of 24, so the hint shows
                                        // and the time is rewritten.
                                        val days = diff / (60 * 60 * 1000)
                                        val intdaya = days.toInt()
                                        if (intdaya >= 24) {
                                            LoginHelper().showToast("Best performance in higher speed depends on the device processing speed and network speed.",
                                                this@Settings, "",14)
                                            val e = getSharedPreferences(
                                                "medicine",
                                                Context.MODE_PRIVATE
                                            ).edit()

                                            e.putString(
                                                "oldDateTime",
                                                dateFormat.format(date).toString()
                                            )
                                            e.apply()

                                        }
                                    }

                                }

                            } catch (ignored: Exception) {
                            }
                        }
                    }
                }

                override fun notifyError(requestType: String, error: VolleyError) {

                }
            }

            val helperVolley = HelperVolley(callBack, this)
            val body = HashMap<String, String?>()
            body["email"] = user?.email
            body["appName"] = Constant.appName
            body["platform"] = "android"
            body["version"] = "28"
            body["apiKey"] = apiKey
            body["courseID"] = user?.courseId.toString()
            body["column"] = type
            // The value goes as a string for every column, including numbers such as fontSize 120.
            body["value"] = value

            helperVolley.postDataVolleyJsonParams(
                "POSTCALL",
                "https://web.app.example/user/updateUserSetting",
                body
            )
            // The note dialog opens right after posting, without waiting for the response, unless
            // isSkip was stored as checked.
            if (value == "2" && type == "languageID") {
                pref = getSharedPreferences("medicine", Context.MODE_PRIVATE)
                if (pref?.getString("isSkip", "") == "" || pref?.getString("isSkip", "") == "unchecked")
                    showNoteDialog()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Steps up by 10 while below 141. Starting from 100 it goes 110, 120 and so on to 150, then
     * stops. Each step posts fontSize at once.
     */
    @OnClick(R.id.plus)
    fun plus() {
        if (currentFont < 141) {
            currentFont += 10
            font_size.text = "$currentFont%"
            updateConfin(currentFont.toString(), "fontSize")
        }
    }

    /**
     * Steps down by 10 while above 59. From 100 it reaches 50 and stops.
     */
    @OnClick(R.id.minus)
    fun minus() {
        if (currentFont > 59) {
            currentFont -= 10
            font_size.text = "$currentFont%"
            updateConfin(currentFont.toString(), "fontSize")
        }
    }

    /**
     * Swaps the main content for the reset panel. onBackPressed or a successful reset swaps it
     * back.
     */
    @OnClick(R.id.reset_layout)
    fun resetLayout() {
        content.visibility = View.GONE
        reset.visibility = View.VISIBLE
        headertextid2.text = "RESET"
    }

    @OnClick(R.id.toolbar_back)
    fun toolbar_back() {
        onBackPressed()
    }

    /**
     * isResetEnabla 1 opens the first confirmation. Any other value refuses with the last reset
     * date, which reads null if the server never sent one.
     */
    @OnClick(R.id.reset_button)
    fun resetButton() {
        if (isResetEnabla == 1)
            resetDialog()
        else
            Toast.makeText(
                applicationContext, "You can reset your content only once in 6 months ,The last time you reset your content was " +
                "$lastResetString"
                , Toast.LENGTH_LONG
            ).show()
    }

    /**
     * First of two confirmations. Proceed closes it and opens showResetDialog, which is the dialog
     * that posts the reset.
     */
    fun resetDialog() {
        try {
            if (user != null) {
                dialog = Dialog(this)
                dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
                val lp = WindowManager.LayoutParams()

                val window = dialog!!.window
                // Starts from the window's current attributes, so only width, height, gravity and
                // animation are changed below.
                lp.copyFrom(window?.attributes)

                dialog!!.setContentView(R.layout.reset_dialog)
                lp.width = WindowManager.LayoutParams.MATCH_PARENT
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT
                lp.gravity = Gravity.BOTTOM
                lp.windowAnimations = R.style.DialogAnimation

                dialog!!.window?.attributes = lp


                dialog!!.findViewById<TextView>(R.id.tvHeading)


                val tvProceed: TextView? = dialog!!.findViewById(R.id.tvProceed)
                tvProceed?.setOnClickListener {
                    dialog?.dismiss()
                    showResetDialog()
                }

                val tvCancel: TextView? = dialog!!.findViewById(R.id.tvCancel)
                tvCancel?.setOnClickListener { dialog?.dismiss() }

                // Dims the activity behind the sheet with a dim amount of 0.6 on the 0 to 1 scale.
                val dialogAttributes = dialog!!.window?.attributes
                dialogAttributes?.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
                dialogAttributes?.dimAmount = 0.6f
                dialog!!.window?.attributes = dialogAttributes
                dialog!!.window?.setBackgroundDrawableResource(R.color.grey)
                dialog!!.show()
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Second confirmation, built the same way as resetDialog but held in a local dialog. Only its
     * Proceed starts the reset request.
     */
    fun showResetDialog() {
        try {
            if (user != null) {
                val dialog = Dialog(this)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                val lp = WindowManager.LayoutParams()
                val window = dialog.window
                lp.copyFrom(window?.attributes)

                dialog.setContentView(R.layout.reset_popup_two)
                lp.width = WindowManager.LayoutParams.MATCH_PARENT
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT
                lp.gravity = Gravity.BOTTOM
                lp.windowAnimations = R.style.DialogAnimation
                dialog.window?.setAttributes(lp)

                val tvProceed = dialog.findViewById(R.id.tvProceed) as TextView?
                tvProceed?.setOnClickListener {
                    // Reset is disabled before the request is sent, so a second tap while it
                    // is pending shows the toast.
                    isResetEnabla = 0
                    progressBar.visibility = View.VISIBLE
                    reset()
                    dialog.dismiss()
                }

                val tvCancel = dialog.findViewById(R.id.tvCancel) as TextView?
                tvCancel?.setOnClickListener { dialog.dismiss() }

                val dialogAttributes = dialog.window?.attributes
                dialogAttributes?.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
                dialogAttributes?.dimAmount = 0.6f
                dialog.window?.setAttributes(dialogAttributes)
                dialog.window?.setBackgroundDrawableResource(R.color.grey)
                dialog.show()
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Asks the server to erase the user's data. A true status closes the reset panel and restores
     * the Settings header. An error restores isResetEnabla to 1 so the user can try again, while a
     * false status leaves it at 0.
     */
    fun reset() {

        try {

            val callBack: IResult = object : IResult {

                override fun notifySuccess(result: JSONObject) {

                    progressBar.visibility = View.GONE

                    if (result.getString("status") == "true") {
                        reset.visibility = View.GONE
                        content.visibility = View.VISIBLE
                        headertextid2.text = "Settings"

                        LoginHelper().showToastSimple(result.getString("message"), this@Settings)

                    } else {
                        LoginHelper().showToastSimple(result.getString("message"), this@Settings)
                    }
                }

                override fun notifyError(requestType: String, error: VolleyError) {
                    progressBar.visibility = View.GONE
                    isResetEnabla = 1
                    LoginHelper().showToastSimple("Something went wrong, please try again", this@Settings)
                }
            }

            val helperVolley = HelperVolley(callBack, this)
            val body = HashMap<String, String?>()
            body["email"] = user?.email
            body["appName"] = Constant.appName
            body["platform"] = "android"
            body["version"] = "28"
            body["apiKey"] = apiKey
            body["courseID"] = user?.courseId.toString()

            helperVolley.postDataVolleyJsonParams(
                "POSTCALL",
                "https://web.app.example/v2/resetAllData",
                body
            )
        } catch (ignored: Exception) {
        }

    }


    /**
     * Requests the password-change flow and opens Change_Password only when the server answers
     * with status true. Other answers show the server's message.
     */
    fun volley() {
        try {

            progressBar?.visibility = View.VISIBLE

            val callBack: IResult = object : IResult {

                override fun notifySuccess(result: JSONObject) {

                    try {
                        progressBar?.visibility = View.GONE
                        if (result.getString("status") == "true") {

                            val intent = Intent(applicationContext, Change_Password::class.java)
                            startActivity(intent)

                        } else {
                            LoginHelper().showToast(
                                result.getString("message"), this@Settings,
                                "Error",14
                            )
                        }
                    } catch (e: Exception) {
                    }


                }

                override fun notifyError(requestType: String, error: VolleyError) {
                    progressBar?.visibility = View.GONE
                    LoginHelper().showToastSimple("Something went wrong, please try again", this@Settings)
                }
            }

            val helperVolley = HelperVolley(callBack, this)

            // Side effect: the shared Constant.userEmail is overwritten with the current user's
            // email before it is read back.
            Constant.userEmail = user?.email
            val email = Constant.userEmail

            val body = HashMap<String, String>()

            body["screenToShow"] = "1"
            body["email"] = email
            body["appName"] = Constant.appName
            body["platform"] = "android"
            body["version"] = "28"
            // Appending an empty string turns a null token into the text null instead of failing.
            val token = FirebaseInstanceId.getInstance().token + ""
            body["token"] = token

            helperVolley.postDataVolleyJsonParams(
                "POSTCALL",
                "https://web.app.example/forgot-password",
                body
            )
        } catch (ignored: Exception) {
        }
    }

    @OnClick(R.id.change_pass_layout)
    fun changePass() {
        volley()
    }

    /**
     * Closes whichever overlay panel is open and restores the Settings header. Only when both the
     * reset and device panels are hidden does back leave the activity.
     */
    override fun onBackPressed() {
        if (reset.visibility == View.VISIBLE) {
            reset.visibility = View.GONE
            content.visibility = View.VISIBLE
            headertextid2.text = "Settings"
        } else {
            if (logout_devices.visibility == View.VISIBLE) {
                logout_devices.visibility = View.GONE
                content.visibility = View.VISIBLE
                headertextid2.text = "Settings"
            } else {
                super.onBackPressed()
            }
        }
    }

    @OnClick(R.id.relLogout)
    fun relLogout() {
        logout()
    }

    /**
     * The logout-other-devices row and the logged-in-devices row both open the same device list.
     */
    @OnClick(R.id.relLogoutFromSecondDevices)
    fun relLogoutFromSecondDevices() {
        callVolley()
    }

    @OnClick(R.id.loggedIndevices)
    fun viewAllLoggedInDevices() {
        callVolley()
    }


    /**
     * Loads the signed-in devices and fills at most three fixed rows. Entries after the third are
     * kept in device_info_data but have no row.
     */
    fun callVolley() {
        progressBar.visibility = View.VISIBLE
        val callBack: IResult = object : IResult {
            override fun notifySuccess(result: JSONObject) {
                try {
                    progressBar.visibility = View.GONE
                    // The list and all three rows are reset on each response, so the row indexes
                    // match the newest order.
                    device_info_data = java.util.ArrayList()
                    linear1.visibility = View.GONE
                    linear2_m.visibility = View.GONE
                    linear3.visibility = View.GONE
                    if (result.has("deviceDetails")) {
                        val jsonArray = result.getJSONArray("deviceDetails")
                        val arrayCount = jsonArray.length()

                        // An empty array keeps the main content in place and only shows a toast.
                        if (jsonArray.length() > 0) {
                            content.visibility = View.GONE
                            logout_devices.visibility = View.VISIBLE
                            headertextid2.text = "LOGGED IN DEVICES"

                            for (i in 0 until jsonArray.length()) {
                                val jsonObject = jsonArray.getJSONObject(i)
                                val get_device_info = Get_Device_Info(
                                    jsonObject.getString("id"),
                                    jsonObject.getString("tokenUpdatedAt"),
                                    jsonObject.getString("deviceName"),
                                    jsonObject.getString("deviceVersion"),
                                    jsonObject.getString("deviceManufacture"),
                                    jsonObject.getString("deviceImage")
                                )
                                device_info_data?.add(get_device_info)

                                ivEmpty.visibility = View.GONE

                                // Example: two devices fill linear1 and linear2_m, and leave
                                // linear3 hidden from the reset above.
                                if (i == 0) {
                                    llContent.visibility = View.VISIBLE
                                    linear1.visibility = View.VISIBLE
                                    first_device_name_txt.text = get_device_info.deviceName
                                    first_device_model_txt.text =
                                        get_device_info.deviceManufacture + " " + get_device_info.deviceVersion
                                    first_device_date_txt.text =
                                        get_device_info.tokenUpdatedAt
                                }
                                if (i == 1) {
                                    llContent.visibility = View.VISIBLE
                                    linear2_m.visibility = View.VISIBLE
                                    second_device_name_txt.text = get_device_info.deviceName
                                    second_device_model_txt.text =
                                        get_device_info.deviceManufacture + " " + get_device_info.deviceVersion
                                    second_device_date_txt.text =
                                        get_device_info.tokenUpdatedAt
                                }
                                if (i == 2) {
                                    llContent.visibility = View.VISIBLE
                                    linear3.visibility = View.VISIBLE
                                    third_device_name_txt.text = get_device_info.deviceName
                                    third_device_model_txt.text =
                                        get_device_info.deviceManufacture + " " + get_device_info.deviceVersion
                                    third_device_date_txt.text =
                                        get_device_info.tokenUpdatedAt
                                }
                            }
                        } else {
                            LoginHelper().showToastSimple(
                                "You have no other logged in device",
                                this@Settings
                            )
                        }

                    }
                } catch (e: JSONException) {
                }
            }

            override fun notifyError(requestType: String, error: VolleyError) {}
        }

        val helperVolley = HelperVolley(callBack, this)
        try {
            val body: HashMap<String, String> = HashMap()

            // user and apiKey are forced non-null. If either is null, the exception is caught and
            // no request is sent.
            body["email"] = user!!.email
            body["apiKey"] = apiKey!!
            body["appName"] = Constant.appName
            body["platform"] = "android"
            body["version"] = "28"
            val token = FirebaseInstanceId.getInstance().token + ""
            body["token"] = token

            helperVolley.postDataVolleyJsonParams(
                "POSTCALL",
                "https://web.app.example/infoCheck",
                body
            )
        } catch (ignored: Exception) {

        }
    }

    /**
     * Opens the system notification screen only when the switch disagrees with the real
     * permission. Updates in code from setData and onResume set the switch to match, so they do
     * not open it.
     */
    @OnCheckedChanged(R.id.switchNotification)
    fun rel_n() {
        try {
            val areNotificationsEnabled =
                NotificationManagerCompat.from(applicationContext).areNotificationsEnabled()

            if (areNotificationsEnabled != switchNotification.isChecked) {
                rel_Notifications()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * The extras carry the older app_package and app_uid keys and the newer provider package key,
     * so the screen targets this app on both older and newer platform versions.
     */
    @OnClick(R.id.rel_Notifications)
    fun rel_Notifications() {
        val intent = Intent()
        intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
        intent.putExtra("app_package", packageName)
        intent.putExtra("app_uid", applicationInfo.uid)
        intent.putExtra("android.provider.extra.APP_PACKAGE", packageName)
        startActivity(intent)
    }

    /**
     * Hides the row before the request, then logs out the device at index 0 of the last loaded
     * list.
     */
    @OnClick(R.id.linear1)
    fun clickLinear1() {
        linear1.visibility = View.GONE
        logoutDevice(device_info_data!![0])
    }

    @OnClick(R.id.linear2_m)
    fun clickLinear2() {
        linear2_m.visibility = View.GONE
        logoutDevice(device_info_data!![1])
    }

    @OnClick(R.id.linear3)
    fun clickLinear3() {
        linear3.visibility = View.GONE
        logoutDevice(device_info_data!![2])
    }

    /**
     * Sends the device id with an empty token. When the response lists exactly one device, the
     * panel closes and the main content returns.
     */
    fun logoutDevice(device_info: Get_Device_Info) {

        try {

            val callBack: IResult = object : IResult {
                override fun notifySuccess(result: JSONObject) {
                    if (result.has("deviceDetails")) {
                        val jsonArray = result.getJSONArray("deviceDetails")
                        val deviceCount = jsonArray.length()
                        if (deviceCount == 1) {
                            logout_devices.visibility = View.GONE
                            content.visibility = View.VISIBLE
                            headertextid2.text = "Settings"
                        }
                    }
                }

                override fun notifyError(requestType: String, error: VolleyError) {}
            }

            val helperVolley = HelperVolley(callBack, this)
            val body = HashMap<String, String>()

            body["email"] = user?.email!!
            body["appName"] = Constant.appName
            body["platform"] = "android"
            body["version"] = "28"
            body["id"] = device_info.id
            body["token"] = ""

            helperVolley.postDataVolleyJsonParams(
                "POSTCALL",
                "https://web.app.example/deviceLogout",
                body
            )
        } catch (ignored: Exception) {
        }
    }

    /**
     * The dialog cannot be cancelled, so OK is the only way out. The checkbox writes isSkip as
     * checked or unchecked at once, and updateConfin skips this dialog when the value is checked.
     */
    fun showNoteDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        val lp = WindowManager.LayoutParams()
        val window = dialog.window
        lp.copyFrom(window?.attributes)

        dialog.setContentView(R.layout.dialog_hinglish)

        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.BOTTOM
        lp.windowAnimations = R.style.DialogAnimation
        dialog.window?.attributes = lp

        val checkBox = dialog.findViewById(R.id.checkbox) as CheckBox
        val btnOk = dialog.findViewById(R.id.btnOk) as Button
        if (pref?.getString("isSkip", "") == "checked") {
            checkBox.isChecked = true
        } else checkBox.isChecked = false
        btnOk.setOnClickListener { dialog.dismiss() }
        checkBox.setOnCheckedChangeListener { _, isChecked ->
            val editor = pref?.edit()
            if (isChecked) {
                editor?.putString("isSkip", "checked")
                editor?.apply()
            } else {
                editor?.putString("isSkip", "unchecked")
                editor?.apply()
            }
        }

        val dialogAttributes = dialog.window?.attributes
        dialogAttributes?.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
        dialogAttributes?.dimAmount = 0.6f
        dialog.window?.attributes = dialogAttributes
        dialog.window?.setBackgroundDrawableResource(R.color.backgroundjan)
        dialog.show()
    }

    /**
     * text3 only closes the popup, while text4 closes it and calls Helper().logout. If the font
     * asset cannot be loaded, the exception is caught and no popup appears.
     */
    fun logout() {
        try {
            //--------------------- Show popup ----------------

            val dialog = Dialog(this)
            dialog.setContentView(R.layout.logout_popup)
            val text1 = dialog.findViewById(R.id.text1) as TextView
            val text2 = dialog.findViewById(R.id.text2) as TextView
            val text3 = dialog.findViewById(com.obvelia.medicine.R.id.text3) as TextView
            val text4 = dialog.findViewById(com.obvelia.medicine.R.id.text4) as TextView
            val typeface = Typeface.createFromAsset(applicationContext.assets, "OpenSans-Regular.ttf")
            text1.typeface = typeface
            text2.typeface = typeface
            text3.typeface = typeface
            text4.typeface = typeface

            text3.setOnClickListener { dialog.dismiss() }
            text4.setOnClickListener {
                dialog.dismiss()
                Helper().logout(this)
            }
            dialog.show()
        } catch (ignored: java.lang.Exception) {
        }
    }

    /**
     * Re-syncs the switch when the user returns from the system settings screen. Because the
     * values then match, rel_n does not open the screen again.
     */
    override fun onResume() {
        try {
            val areNotificationsEnabled =
                NotificationManagerCompat.from(applicationContext).areNotificationsEnabled()

            if (areNotificationsEnabled) {
                switchNotification.isChecked = true
            } else {
                switchNotification.isChecked = false
            }
        } catch (ignored: Exception) {
        }
        super.onResume()

    }
}
