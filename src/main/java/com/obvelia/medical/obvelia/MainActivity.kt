/*
 * Runs the home screen. onCreate first paints the dashboard rows and drawer already stored in the
 * database. It then hands the user, api key and push token to UserViewModel, and observes its two
 * LiveData streams, which repaint the list from the database and refill the drawer. When a
 * dashboard response flags the profile, a server call fetches the course's years and opens a
 * dialog of radio buttons; the chosen year is posted back and, on success, the dialog switches to
 * its thank-you panel. The companion holds the stored user, the spinner and the banner timer so
 * the nested listener classes and the dashboard cells can reach them.
 */
package com.obvelia.medical.obvelia

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.VolleyError
import com.google.gson.Gson
import com.obvelia.medical.obvelia.Constant.Constant
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseOperationsMain
import com.obvelia.medical.obvelia.Helper.HelperUtil
import com.obvelia.medical.obvelia.Helper.HelperVolley
import com.obvelia.medical.obvelia.Helper.IResult
import com.obvelia.medical.obvelia.adapters.Helper
import com.obvelia.medical.obvelia.homeScreen.UserViewModel
import com.obvelia.medical.obvelia.model.GetYearAccToResponse
import com.obvelia.medical.obvelia.model.HomeResponse
import com.obvelia.medical.obvelia.model.MyUserProfileMore
import com.obvelia.medical.obvelia.model.SaveYear
import com.obvelia.medical.obvelia.model.User
import com.squareup.picasso.Picasso
import java.util.Timer
import kotlin.jvm.internal.Ref
import org.json.JSONException
import org.json.JSONObject

/**
 * The home screen: the dashboard rows (HomePageMainListAdapter, from /v2/dashboard/getDashboard
 * through UserViewModel and the database), the drawer (/v2/getDrawer), the footer tabs and the
 * study-year prompt (/v2/saveYearOfUser).
 */
class MainActivity : CommonActivity() {

    /**
     * The decrypted api key of the stored user, sent with the year the user picks.
     */
    var apiKey: String = ""
    /**
     * Null only until onCreate assigns it; every drawer click listener dereferences it with !! to
     * close the drawer before navigating.
     */
    var drawer_layout: DrawerLayout? = null
    /**
     * Obtained and initialised in onCreate before loadHome subscribes to it; calling loadHome
     * earlier would throw because the lateinit is not yet set.
     */
    lateinit var userViewModel: UserViewModel
    var recyclerView: RecyclerView? = null
    /**
     * These four are set by setDrawerMenu from the inflated header, and setDrawer uses them with
     * !!, so setDrawerMenu must run before any setDrawer call, as it does in onCreate.
     */
    var drawerList: ListView? = null
    var drawerName: TextView? = null
    var drawerPrepcash: TextView? = null
    var drawerImage: ImageView? = null

    /**
     * Runs for each dashboard response from the view model; a null response still refreshes the
     * list and hides the spinner, only the year prompt needs a non-null response.
     */
    private val homeObserver = Observer<HomeResponse?> { homeResponse ->
        // The view model has written the rows to the database by now; the list is rebuilt from
        // there, as on a start with cached rows.
        showDashboard()
        progressBar?.visibility = View.GONE
        // Only the exact string "1" opens the year prompt; any other value leaves the dialog
        // closed.
        if (homeResponse != null && homeResponse.updateUserProfile == "1") {
            getYearAccToCourse()
        }
    }

    /**
     * Null values are ignored, so the drawer keeps whatever stored profile onCreate already
     * showed.
     */
    private val drawerObserver = Observer<MyUserProfileMore?> { myUserProfileMore ->
        if (myUserProfileMore != null) {
            setDrawer(myUserProfileMore)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Stores the application context, not this activity, on MainActivityHelper.
        MainActivityHelper.context = applicationContext

        drawer_layout = findViewById(R.id.drawer_layout)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        val toggle = ActionBarDrawerToggle(this, drawer_layout, toolbar, R.string.home_drawer_open, R.string.home_drawer_close)
        drawer_layout!!.addDrawerListener(toggle)
        drawer_layout!!.addDrawerListener(OnCreateDrawerListener())
        // Called after the listeners are added so the toolbar's drawer icon matches the drawer's
        // current open or closed state.
        toggle.syncState()

        progressBar = findViewById(R.id.progressBar)
        recyclerView = findViewById(R.id.recyclerView)
        recyclerView!!.layoutManager = LinearLayoutManager(this)
        // The banner rows schedule their page turns on this timer.
        timerr = Timer()

        // Read before setDrawerMenu, which shows its fullName, and before the view model is
        // initialised with it; it may be null, which getYearAccToCourse checks.
        MainActivity.user = DataHandlerUser().getUser(this)
        apiKey = ApplicationController.getInstance().userPropertiesObvelia.decryptApiKey
        // A missing token becomes the empty string and is passed to the view model as is.
        val firebaseToken = getSharedPreferences("medicine", Context.MODE_PRIVATE).getString("firebaseToken", "")

        // Each of the four footer tabs is wired by FooterHelper with the application context.
        FooterHelper().listenFooterControls(findViewById<LinearLayout>(R.id.footer_layout_home_image_view_linear),
                findViewById<LinearLayout>(R.id.footer_layout_home_prepare_view_linear),
                findViewById<LinearLayout>(R.id.footer_layout_live_classes_view_linear),
                findViewById<LinearLayout>(R.id.footer_layout_profile_image_view_linear), applicationContext)
        // The home tab is the current one.
        findViewById<TextView>(R.id.footer_layout_home).setTextColor(resources.getColor(R.color.colorred))
        findViewById<TextView>(R.id.footer_layout_home_image_view).setTextColor(resources.getColor(R.color.colorred))

        // Builds the header, footer and empty tab list first; the setDrawer call below relies on
        // the views it creates.
        setDrawerMenu()
        // Rows stored by an earlier visit show at once; the spinner stays until the server answers
        // when there are none.
        if (showDashboard() == 0) {
            progressBar?.visibility = View.VISIBLE
        }
        // A drawer profile saved on an earlier visit fills the header and tabs before the network
        // answers; with none, the drawer shows only the user's name and no tabs.
        val storedDrawer = DatabaseOperationsMain().myUserProfile
        if (storedDrawer != null) {
            setDrawer(storedDrawer)
        }

        userViewModel = ViewModelProviders.of(this).get(UserViewModel::class.java)
        userViewModel.init(this, MainActivity.user, apiKey, firebaseToken, this)
        // With no connection nothing is observed, so the view model's results reach the screen
        // only after the connection dialog's retry calls loadHome.
        if (isInternetConneted.isConnectingToInternet) {
            loadHome()
        } else {
            connectionDialog()
        }
    }

    fun loadHome() {
        // Both observers are tied to this activity's lifecycle; LiveData ignores a second add of
        // the same observer with the same owner, so a repeated call does not double the updates.
        userViewModel.vollyApiHitResposnse.observe(this, homeObserver)
        userViewModel.drawerResponse.observe(this, drawerObserver)
    }

    /**
     * Shows the stored dashboard rows and returns how many there are.
     */
    fun showDashboard(): Int {
        // Reads the stored rows anew on each call, so a call after the view model has written new
        // rows shows them. Names are collected in row order, so index n in both lists is the same
        // row.
        val dashBoardCourseTitles = DatabaseOperationsMain().getCourseTitle(this)
        val alName = ArrayList<String>()
        for (dashBoardCourseTitle in dashBoardCourseTitles) {
            alName.add(dashBoardCourseTitle.name)
        }
        // A new adapter replaces the old one on each call instead of updating it.
        recyclerView!!.adapter = HomePageMainListAdapter(this, alName, dashBoardCourseTitles)
        // 0 when nothing is stored, which onCreate uses to decide whether to show the spinner.
        return dashBoardCourseTitles.size
    }

    /**
     * The drawer: the profile header above the tabs, settings below them.
     */
    fun setDrawerMenu() {
        drawerList = findViewById(R.id.drawer_list)
        // Inflated with the list as parent but not attached, so its layout params suit the list;
        // addHeaderView attaches it.
        val header = layoutInflater.inflate(R.layout.home_drawer_header, drawerList, false)
        drawerName = header.findViewById(R.id.drawer_header_name)
        drawerPrepcash = header.findViewById(R.id.drawer_header_prepcash)
        drawerImage = header.findViewById(R.id.drawer_header_image)
        header.setOnClickListener(ProfileMenuClickListener(this))
        drawerName!!.text = MainActivity.user?.fullName ?: ""
        // Header and footer are added before any adapter is set, which older platform versions
        // require; the false flag makes them not selectable as list items.
        drawerList!!.addHeaderView(header, null, false)

        val footer = layoutInflater.inflate(R.layout.home_drawer_footer, drawerList, false)
        footer.findViewById<View>(R.id.drawer_settings).setOnClickListener(SettingsMenuClickListener(this))
        drawerList!!.addFooterView(footer, null, false)
        // A null profile gives a tab count of 0, so only the header and footer show until
        // setDrawer swaps in a filled adapter.
        drawerList!!.adapter = DrawerTabsAdapter(this, null)
    }

    /**
     * Fills the drawer from /v2/getDrawer (as stored by UserViewModel). The prepcash field holds
     * "prepcash.::.course.::.isPremium.::.premiumTitle.::.premiumDesc".
     */
    fun setDrawer(myUserProfileMore: MyUserProfileMore) {
        drawerName!!.text = myUserProfileMore.myName
        // For "120.::.Course.::.1.::.T.::.D" the text becomes "120 Prepcash  Course". A field with
        // no separator, such as "120", gives "120 Prepcash", and a null field splits to one empty
        // part and gives " Prepcash".
        val precash = (myUserProfileMore.precash ?: "").split(".::.")
        drawerPrepcash!!.text = if (precash.size > 1) precash[0] + " Prepcash  " + precash[1] else precash[0] + " Prepcash"
        try {
            // A runtime exception from Picasso, such as one for an empty image path, is swallowed
            // so the tab list below is still filled.
            Picasso.with(this).load(myUserProfileMore.myImage).placeholder(R.drawable.defaultuser).error(R.drawable.defaultuser).into(drawerImage)
        } catch (e: RuntimeException) {
        }
        // A fresh adapter for the new profile replaces the one set earlier, empty or stale.
        drawerList!!.adapter = DrawerTabsAdapter(this, myUserProfileMore)
    }

    /**
     * The drawer's tab rows: an image URL ("png") or the hex code point of an icon-font glyph, the
     * main text and the sub text. A tap goes through TabMenuClickListener.
     */
    class DrawerTabsAdapter internal constructor(private val activity: MainActivity, private val myUserProfileMore: MyUserProfileMore?) : BaseAdapter() {

        override fun getCount(): Int {
            // 0 when there is no profile or no tab list, so getView is never asked for a row then,
            // which is why it can use !!.
            return myUserProfileMore?.myUserProfileMoreDataArrayListTabs?.size ?: 0
        }

        override fun getItem(position: Int): Any? {
            return myUserProfileMore?.myUserProfileMoreDataArrayListTabs?.get(position)
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // A new row is inflated on each call and convertView is ignored, so no row carries
            // over a hidden image or icon from another tab.
            val row = LayoutInflater.from(parent.context).inflate(R.layout.home_drawer_item, parent, false)
            val data = myUserProfileMore!!.myUserProfileMoreDataArrayListTabs[position]
            val image = row.findViewById<ImageView>(R.id.drawer_tab_image)
            val icon = row.findViewById<TextView>(R.id.drawer_tab_icon)
            row.findViewById<TextView>(R.id.drawer_tab_text).text = data.mainText
            val subText = row.findViewById<TextView>(R.id.drawer_tab_subtext)
            subText.text = data.subText
            // Only the empty string hides the sub text; any other value keeps the line visible.
            subText.visibility = if (data.subText == "") View.GONE else View.VISIBLE
            // When the value is neither, parseInt throws and the empty catch leaves both the image
            // and the icon view in their layout state.
            try {
                // Any value containing "png" anywhere is loaded as an image URL. Otherwise it is
                // parsed as hex, for example "41" gives code point 65 and the text "A"; code
                // points above 0xFFFF become a surrogate pair.
                if (data.image.contains("png")) {
                    Picasso.with(activity).load(data.image).placeholder(R.drawable.ic_launcher).error(R.drawable.ic_launcher).into(image)
                    icon.visibility = View.GONE
                } else {
                    icon.text = String(Character.toChars(Integer.parseInt(data.image, 16)))
                    image.visibility = View.GONE
                }
            } catch (e: Exception) {
            }
            // The listener keeps the position, not the tab, and reads the tab from the list when
            // its delayed action runs.
            row.setOnClickListener(TabMenuClickListener(activity, myUserProfileMore, position))
            return row
        }
    }

    /**
     * Asks the server for the years of study of the user's course, then shows the year prompt.
     */
    fun getYearAccToCourse() {
        val callback = object : IResult {
            // Runs when the server replies; a body Gson cannot map, or one with no years, shows no
            // dialog.
            override fun notifySuccess(response: JSONObject) {
                try {
                    val yearAccToCourse = Gson().fromJson(response.toString(), GetYearAccToResponse::class.java)
                    if (yearAccToCourse?.data != null && yearAccToCourse.data!!.isNotEmpty()) {
                        showYearDialog(yearAccToCourse)
                    }
                } catch (e: Exception) {
                }
            }

            // Errors are dropped, so the prompt does not appear; it is asked for again only when a
            // later dashboard response flags the profile.
            override fun notifyError(requestType: String, error: VolleyError) {
            }
        }
        // Without a stored user no request is sent.
        val user = MainActivity.user ?: return
        val params = HashMap<String, String>()
        params["email"] = user.email
        params["appName"] = Constant.appName
        params["platform"] = "android"
        params["version"] = "28"
        params["apiKey"] = apiKey
        // The course id is sent as text through string concatenation.
        params["courseID"] = "" + user.courseId
        HelperVolley(callback, this).postDataVolleyJsonParams("POSTCALL", "https://web.studyapp.example/v2/getYearAccToCourse", params)
    }

    /**
     * The year prompt: one radio button per year, whose id is its index in the list.
     */
    fun showYearDialog(yearAccToCourse: GetYearAccToResponse) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_select_year)
        // IntRef lets the selection listener and the submit listener share one mutable int. It
        // starts at 0, which the submit listener treats as no year chosen.
        val yearId = Ref.IntRef()
        val radioGroup = dialog.findViewById<RadioGroup>(R.id.year_radio_group)
        for ((i, year) in yearAccToCourse.data!!.withIndex()) {
            val radioButton = RadioButton(this)
            // The radio id equals the list index so YearSelectedListener can map the checked id
            // back to the year; the third button has id 2 and selects data[2].
            radioButton.id = i
            radioButton.text = year.title
            radioGroup.addView(radioButton)
        }
        radioGroup.setOnCheckedChangeListener(YearSelectedListener(yearId, yearAccToCourse))
        // The submit listener gets the dialog's panels so that a successful save can hide them all
        // and show the thank-you panel; the dialog stays open until the user dismisses it.
        dialog.findViewById<View>(R.id.year_submit).setOnClickListener(YearSubmitClickListener(this, yearId,
                dialog.findViewById(R.id.year_progress),
                dialog.findViewById(R.id.relAskYear),
                dialog.findViewById(R.id.relEntranceExam),
                dialog.findViewById(R.id.relAskExam),
                dialog.findViewById(R.id.relUpdateRollNo),
                dialog.findViewById(R.id.relThankyou)))
        dialog.findViewById<View>(R.id.year_dismiss).setOnClickListener(YearDismissListener(dialog))
        dialog.show()
    }

    /**
     * Shown when there is no connection at the start; "try again" loads the home screen once the
     * connection is back.
     */
    fun connectionDialog() {
        val dialog = Dialog(this)
        dialog.setCancelable(true)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.connection_error)
        dialog.findViewById<View>(R.id.ok).setOnClickListener {
            // While there is still no connection the tap does nothing and the dialog stays open.
            if (isInternetConneted.isConnectingToInternet) {
                dialog.dismiss()
                // The spinner is shown because the list may still be empty when loading starts.
                progressBar?.visibility = View.VISIBLE
                loadHome()
            }
        }
        dialog.findViewById<View>(R.id.connection_error_dismiss).setOnClickListener(ConnectionDialogDismissListener(dialog))
        dialog.show()
    }

    override fun onDestroy() {
        // Stops the page turns the banner rows scheduled. The field is cleared because the
        // companion outlives this activity, and a later onCreate makes a new timer.
        timerr?.cancel()
        timerr = null
        super.onDestroy()
    }

    class ConnectionDialogDismissListener internal constructor(private val dialog: Dialog) : View.OnClickListener {
        override fun onClick(v: View) {
            dialog.dismiss()
        }
    }

    class YearSelectedListener internal constructor(private val yearId: Ref.IntRef, private val yearAccToCourse: GetYearAccToResponse?) : RadioGroup.OnCheckedChangeListener {
        override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
            // Maps the checked radio id, which is the list index, to that year's server id;
            // checking the button with id 1 stores data[1].id in the shared IntRef.
            yearId.element = yearAccToCourse?.data?.get(checkedId)!!.id
        }
    }

    companion object {

        /**
         * Set in onCreate from the database; the year request returns early when it is null, while
         * the year save reads it with !!.
         */
        @JvmField
        var user: User? = null

        /**
         * The home screen's spinner; the dashboard cells hide it when tapped.
         */
        @JvmField
        var progressBar: ProgressBar? = null

        /**
         * Runs the banner rows' page turns; made in onCreate and cancelled in onDestroy.
         */
        @JvmField
        var timerr: Timer? = null
    }

    class YearSubmitResultCallback internal constructor(private val owner: YearSubmitClickListener) : IResult {
        /**
         * Hides the spinner before looking at the result; a reply whose status is false leaves the
         * panels as they are, so the user can pick and submit again.
         */
        override fun notifySuccess(response: JSONObject) {
            owner.progressBar.visibility = View.GONE
            try {
                val saveYear = Gson().fromJson(response.toString(), SaveYear::class.java)
                if (saveYear.isStatus) {
                    owner.relAskYear.visibility = View.GONE
                    owner.relEntranceExam.visibility = View.GONE
                    owner.relAskExam.visibility = View.GONE
                    owner.relUpdateRollNo.visibility = View.GONE
                    owner.relThankyou.visibility = View.VISIBLE
                    // The keyboard is hidden once the thank-you panel is the only one showing.
                    HelperUtil.hideKeyboard(owner.activity)
                }
            } catch (e: JSONException) {
            }
        }

        /**
         * The panels stay unchanged, so the user can submit again from the same dialog.
         */
        override fun notifyError(requestType: String, error: VolleyError) {
            owner.progressBar.visibility = View.GONE
            Toast.makeText(owner.activity.applicationContext, "Could not save year, please try again", Toast.LENGTH_SHORT).show()
        }
    }

    class YearSubmitClickListener internal constructor(internal val activity: MainActivity,
                                                       internal val yearId: Ref.IntRef,
                                                       internal val progressBar: ProgressBar,
                                                       internal val relAskYear: RelativeLayout,
                                                       internal val relEntranceExam: RelativeLayout,
                                                       internal val relAskExam: RelativeLayout,
                                                       internal val relUpdateRollNo: RelativeLayout,
                                                       internal val relThankyou: RelativeLayout) : View.OnClickListener {
        override fun onClick(view: View) {
            // 0 means no radio button has been checked yet, so nothing is sent and a toast asks
            // for a choice.
            if (yearId.element != 0) {
                progressBar.visibility = View.VISIBLE
                val callback = YearSubmitResultCallback(this)
                val volley = HelperVolley(callback, activity)
                val params = HashMap<String, String>()
                params["email"] = user!!.email
                params["appName"] = Constant.appName
                params["platform"] = "android"
                params["version"] = "28"
                params["apiKey"] = activity.apiKey
                // The year's server id stored by YearSelectedListener, not the index of the
                // button.
                params["selectedYear"] = "" + yearId.element
                volley.postDataVolleyJsonParams("POSTCALL", "https://web.studyapp.example/v2/saveYearOfUser", params)
            } else {
                Toast.makeText(activity.applicationContext, "Please Select Year", Toast.LENGTH_SHORT).show()
            }
        }
    }

    class YearDismissListener internal constructor(private val dialog: Dialog) : View.OnClickListener {
        override fun onClick(v: View) {
            dialog.dismiss()
        }
    }

    class LogoutDismissListener internal constructor(private val dialog: Dialog) : View.OnClickListener {
        override fun onClick(v: View) {
            dialog.dismiss()
        }
    }

    class OnCreateDrawerListener : DrawerLayout.DrawerListener {

        override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}

        override fun onDrawerOpened(drawerView: View) {}

        override fun onDrawerClosed(drawerView: View) {}

        override fun onDrawerStateChanged(newState: Int) {}
    }

    class ProfileMenuClickListener internal constructor(internal val activity: MainActivity) : View.OnClickListener {

        override fun onClick(v: View) {
            val drawer = activity.drawer_layout!!
            drawer.closeDrawer(Gravity.START)
            // start the next screen after the drawer has had time to close
            Handler().postDelayed(object : Runnable {
                override fun run() {
                    val i = Intent(activity.applicationContext, UserProfile::class.java)
                    // CLEAR_TOP brings an existing profile screen to the front and finishes any
                    // screens above it, instead of stacking a second one.
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    i.putExtra("edit", "1")
                    activity.startActivity(i)
                }
            }, 200)
        }
    }

    class SettingsMenuClickListener internal constructor(internal val activity: MainActivity) : View.OnClickListener {

        override fun onClick(v: View) {
            val drawer = activity.drawer_layout!!
            drawer.closeDrawer(Gravity.START)
            // Waits the same 200 ms as the profile entry so the drawer closes before settings
            // starts.
            Handler().postDelayed(object : Runnable {
                override fun run() {
                    val i = Intent(activity.applicationContext, Settings::class.java)
                    activity.startActivity(i)
                }
            }, 200)
        }
    }

    class TabMenuClickListener internal constructor(internal val activity: MainActivity, private val myUserProfileMore: MyUserProfileMore, private val i: Int) : View.OnClickListener {

        override fun onClick(v: View) {
            val drawer = activity.drawer_layout!!
            drawer.closeDrawer(Gravity.START)
            Handler().postDelayed(object : Runnable {
                override fun run() {
                    // A tab whose function is empty only closes the drawer; any other tab passes
                    // its function and url to Helper.nextIntent.
                    if (myUserProfileMore.myUserProfileMoreDataArrayListTabs[i].function != "") {
                        val h = Helper()
                        h.nextIntent(myUserProfileMore.myUserProfileMoreDataArrayListTabs[i].function, activity.applicationContext, myUserProfileMore.myUserProfileMoreDataArrayListTabs[i].url, 1, activity)
                    }
                }
            }, 200)
        }
    }
}
