/*
 * A search screen that first lists locally stored previous searches and then shows search results
 * in a list or in tabs. onCreate binds the views, styles them, and observes SearchViewModel's
 * LiveData. Queries reach the view model through editorAction or callForSearch, which set
 * searchString and call getVollyApiHitResposnse; the observer then picks which panels to show and
 * calls changeView. changeView fills the RecyclerView two and, while the pager panel is visible,
 * groups results by searchType in hashmapList for setViewPagerFilters. The observer and the IME
 * search handler share currentView and valueList, and volley is a separate direct POST that
 * appends parsed results to prepareSearchAdapter.
 */
package com.obvelia.medical.obvelia

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnEditorAction

import com.android.volley.VolleyError
import com.google.android.material.tabs.TabLayout
import com.obvelia.medical.obvelia.Constant.Constant
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerPrepareSearches
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser
import com.obvelia.medical.obvelia.Helper.Connectivity
import com.obvelia.medical.obvelia.Helper.HelperVolley
import com.obvelia.medical.obvelia.Helper.IResult
import com.obvelia.medical.obvelia.Helper.VolleyOperations
import com.obvelia.medical.obvelia.model.PrepareSearch
import com.obvelia.medical.obvelia.model.User
import com.obvelia.medical.obvelia.prepare.adapter.PrepareSearchAdapter
import com.obvelia.medical.obvelia.search.SearchViewModel
import com.obvelia.medical.obvelia.search.ViewPagerAdapter

import org.json.JSONException
import org.json.JSONObject

class FacultyDisplayAct : CommonActivity() {

    @BindView(R.id.toolbar_back_linear)
    lateinit var toolbark_linear: LinearLayout

    @BindView(R.id.tabs)
    lateinit var tabLayout: TabLayout

    @BindView(R.id.pager)
    lateinit var pager: ViewPager

    @BindView(R.id.two)
    lateinit var two: RecyclerView

    @BindView(com.obvelia.medicine.R.id.toolbar_back)
    lateinit var back: ImageView

    @BindView(R.id.llViewPagerLayout)
    lateinit var llViewPagerLayout: LinearLayout


    @BindView(R.id.toolbar_search_editText)
    lateinit var search: EditText

    @BindView(R.id.rc)
    lateinit var rc: TextView

    @BindView(R.id.clear)
    lateinit var clear: TextView

    @BindView(R.id.title_txt1)
    lateinit var title_txt1: TextView

    @BindView(R.id.title_txtt1)
    lateinit var title_txtt1: TextView

    @BindView(R.id.title_txt2)
    lateinit var title_txt2: TextView


    @BindView(com.obvelia.medicine.R.id.continue_btn)
    lateinit var continue_btn: TextView


    @BindView(R.id.historyHeading)
    lateinit var historyHeading: LinearLayout


    /**
     * Previous searches read from DataHandlerPrepareSearches.getAllBooksCategory in onCreate; the
     * history panel is shown only when this list has at least one entry.
     */
    internal var prepareSearches: java.util.ArrayList<PrepareSearch>? = null

    @BindView(R.id.previousSearch)
    lateinit var previousSearch: LinearLayout


    var userHome: User? = null
    internal var preferencesHome: SharedPreferences? = null
    /**
     * Decrypted key from the application's user properties, passed to the view model and sent as
     * the apiKey field in volley.
     */
    internal var apiKey: String? = null

    internal var dataHandlerPrepareSearches: DataHandlerPrepareSearches? = null
    internal var prepareSearchAdapter: PrepareSearchAdapter? = null
    internal var mLayoutManager: LinearLayoutManager? = null
    internal var test: Boolean? = true
    internal var searchStringtemp: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_faculty_display)
        ButterKnife.bind(this)
        // statusBarColor only takes effect when the window draws its own system bar backgrounds
        // and the status bar is not translucent, so both flags are set before the color.
        if (Build.VERSION.SDK_INT >= 23) {
            this@FacultyDisplayAct.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            this@FacultyDisplayAct.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            this@FacultyDisplayAct.window.statusBarColor = resources.getColor(R.color.backgroundjan)
        }
        // Any exception here, such as a missing font asset, is swallowed, and because the hint is
        // set after the fonts it is then skipped too, leaving the layout's defaults.
        try {
            val font = Typeface.createFromAsset(applicationContext.assets, "OpenSans-Regular.ttf")
            rc.typeface = font
            clear.typeface = font
            search.typeface = font
            title_txt1.typeface = font
            title_txtt1.typeface = font
            title_txt2.typeface = font
            continue_btn.typeface = font
            search.hint = Html.fromHtml(" Search for QBank,Videos and More")

        } catch (e: Exception) {

        }
        // Scoped to this activity, so the same SearchViewModel instance is returned if the
        // activity is recreated on a configuration change.
        searchViewModel = ViewModelProviders.of(this).get(SearchViewModel::class.java)
        dataHandlerUser = DataHandlerUser()
        val appContext = this@FacultyDisplayAct.applicationContext
        if (appContext != null) {
            userHome = dataHandlerUser.getUser()
            preferencesHome = getSharedPreferences("medicine", Context.MODE_PRIVATE)
            apiKey = ApplicationController.getInstance().getUserPropertiesObvelia().getDecryptApiKey()
            dataHandlerPrepareSearches = DataHandlerPrepareSearches()
            prepareSearches =
                if (dataHandlerPrepareSearches != null) (dataHandlerPrepareSearches!!.getAllBooksCategory()) else null
            if (prepareSearches != null) {
                // With history present, the pager panel is hidden and previousSearch is shown;
                // nested scrolling is turned off so the list scrolls together with its parent
                // instead of on its own.
                if (prepareSearches!!.size > 0) {
                    llViewPagerLayout.visibility = View.GONE
                    previousSearch.visibility = View.VISIBLE
                    prepareSearchAdapter =
                        PrepareSearchAdapter(this@FacultyDisplayAct, prepareSearches, dataHandlerPrepareSearches)
                    val manager = LinearLayoutManager(applicationContext, LinearLayout.VERTICAL, false)
                    two.run {
                        isNestedScrollingEnabled = false
                        layoutManager = manager
                        adapter = prepareSearchAdapter
                    }
                }
            }


            toolbark_linear.setOnClickListener {
                onBackPressed()
            }
            // The user and API key are handed to the view model before its result LiveData is
            // observed below.
            searchViewModel.init(this, userHome, apiKey)

            // Non-empty results go to the pager panel when currentView is true and to the
            // searchNested list otherwise; they are then passed to changeView and kept in
            // valueList for the IME search handler. currentView is only ever given Boolean values
            // in this class, so the cast holds.
            searchViewModel.getVollyApiHitResposnse().observe(this,
                Observer<ArrayList<PrepareSearch>> { value ->
                    if (value.size != 0) {
                        if (currentView as Boolean) {
                            llViewPagerLayout.visibility = View.VISIBLE

                            currentView = true
                        } else {
                            findViewById<LinearLayout>(R.id.searchNested).visibility = View.VISIBLE
                            currentView = false
                        }
                        findViewById<LinearLayout>(R.id.no_result_found_layout).visibility = View.GONE
                        changeView(value)
                        if (value.size != 0) {
                            valueList = value
                        }
                    } else {
                        // Empty result: the shimmer is hidden and the no-results layout is shown
                        // in place of both result panels.
                        findViewById<RelativeLayout>(R.id.relShimmer).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.relMainView).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.searchNested).visibility = View.GONE

                        llViewPagerLayout.visibility = View.GONE
                        findViewById<LinearLayout>(R.id.no_result_found_layout).visibility = View.VISIBLE
                        // Emptying valueList makes the IME search handler skip tab building until
                        // a non-empty result arrives again, because that handler requires a size
                        // other than zero.
                        if (valueList != null && !(valueList!!.size == 0)) {
                            valueList?.clear()
                        }
                        if (currentView as Boolean) {
                            llViewPagerLayout.visibility = View.GONE

                        } else {
                            findViewById<LinearLayout>(R.id.searchNested).visibility = View.GONE
                        }
                    }
                })
        }
        // A view holds one OnEditorActionListener, so this listener replaces the one ButterKnife
        // attached at bind time, and editorAction runs through the call below. Returning true
        // marks every editor action as handled.
        search.setOnEditorActionListener(TextView.OnEditorActionListener { textView, i, keyEvent ->
            editorAction()
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                val imm = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                imm!!.hideSoftInputFromWindow(getCurrentFocus()?.getWindowToken(), 0)
                // Tabs are built from the cached results only for queries longer than two
                // characters; for example, "ab" only hides the keyboard.
                if (search.length() > 2 && valueList!=null && valueList?.size!=0) {
                    // From now on the observer routes new results to the pager panel instead of
                    // the nested list.
                    currentView = true
                    // The four buckets are replaced with new empty lists each time, so tabs never
                    // carry results from an earlier search.
                    hashmapList.put("All", ArrayList<PrepareSearch>())
                    hashmapList.put("Video", ArrayList<PrepareSearch>())
                    hashmapList.put("QBank", ArrayList<PrepareSearch>())
                    hashmapList.put("Exam Discussion", ArrayList<PrepareSearch>())
                    val listData = PrepareSearch()

                    // Each item goes to its searchType bucket and to "All". A type outside the
                    // four keys finds no bucket, so the safe call skips it and the item appears
                    // only under "All". For example, items typed "Video", "QBank" and "Notes" give
                    // Video 1, QBank 1, Exam Discussion 0 and All 3.
                    valueList?.forEachIndexed { index, listData ->
                        hashmapList[listData.searchType]?.add(listData)
                        hashmapList["All"]?.add(listData)
                    }
                    previousSearch.visibility = View.GONE
                    setViewPagerFilters(hashmapList)
                }
            }
            true
        })

    }

    lateinit var searchViewModel: SearchViewModel
    internal var setOne = 0

    /**
     * A new request is made only when the text differs from the view model's current searchString,
     * so pressing search twice on "abc" asks once. The keyboard is hidden in either case.
     */
    @OnEditorAction(R.id.toolbar_search_editText)
    fun editorAction(): Boolean {
        if (searchViewModel.searchString != search.text.toString()) {
            searchViewModel.searchString = search.text.toString()
            searchViewModel.getVollyApiHitResposnse()
        }
        val imm = applicationContext
            .getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        imm!!.hideSoftInputFromWindow(getCurrentFocus()?.getWindowToken(), 0)
        return true
    }

    @OnClick(com.obvelia.medicine.R.id.cancel)
    fun clickCancel() {
        // Only the field is reset; the view model's searchString and the panels now showing are
        // left as they are.
        search.setText("")
        search.clearFocus()
        search.clearFocus()
    }


    /**
     * The trimmed query is sent only when it is empty or longer than two characters: "ab" is
     * ignored, "abc" starts a search, and "" is passed on, after which changeView and
     * setViewPagerFilters do nothing because searchString is empty.
     */
    fun textChanged() {
        val name = search.text.toString().trim()
        if (name.length > 2 || name.length == 0) {
            callForSearch(name)
        }
    }

    val adapter: ViewPagerAdapter? = null
    /**
     * Chooses where the observer puts non-empty results: true for the tab pager, false for the
     * searchNested list. It starts false and is set true by the IME search handler.
     */
    var currentView: Boolean? = false
    internal var checkifnull: Boolean? = null
    /**
     * When offline, a toast is shown and no view or search state changes. Otherwise the shimmer
     * replaces the main view and history is hidden until the observer delivers the result for this
     * searchString.
     */
    fun callForSearch(searchString: String) {
        if (Connectivity.isConnected(this)) {

            historyHeading.visibility = View.GONE
            two.visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.relShimmer).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.relMainView).visibility = View.GONE
            searchStringtemp = searchString

            previousSearch.visibility = View.GONE
            searchViewModel.searchString = searchString
            searchViewModel.getVollyApiHitResposnse()

        } else {
            val loginHelper = LoginHelper()
            loginHelper.showToast("Please check your Internet connection", this, "Error", 14)
        }

    }

    /**
     * The most recent non-empty result list from the observer, read by the IME search handler to
     * fill hashmapList.
     */
    var valueList:java.util.ArrayList<PrepareSearch>? = null
    /**
     * Buckets keyed "All", "Video", "QBank" and "Exam Discussion", refilled by both the IME search
     * handler and changeView before they call setViewPagerFilters.
     */
    val hashmapList = HashMap<String, ArrayList<PrepareSearch>>()
    /**
     * Does nothing while searchString is empty. A map with an empty "All" bucket shows the query
     * in quotes on the no-results layout. If the "All" key were missing, its size reads as null,
     * which is not 0, so the pager branch would be taken.
     */
    fun setViewPagerFilters(prepareSearch: HashMap<String, ArrayList<PrepareSearch>>) {
        if (searchViewModel.searchString != "") {
            if (prepareSearch.size != 0 && prepareSearch["All"]?.size != 0) {
                previousSearch.visibility = View.GONE
                findViewById<LinearLayout>(R.id.searchNested)?.visibility = View.GONE

                llViewPagerLayout.visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.no_result_found_layout)?.visibility = View.GONE

                // adapter is a val that starts as null and is not assigned in this class, so this
                // branch runs and builds a new ViewPagerAdapter on every call.
                if (adapter == null) {
                    val pagerAdapter = ViewPagerAdapter(applicationContext, supportFragmentManager, prepareSearch, this)
                    pager.adapter = pagerAdapter
                    // One offscreen page per key, so with four buckets all tab pages stay alive
                    // while the user swipes between them.
                    pager.offscreenPageLimit = prepareSearch.count()

                    tabLayout.setupWithViewPager(pager)
                    // setupWithViewPager rebuilds the tabs from the pager adapter, so custom tab
                    // views have to be attached after it and not before.
                    for (i in 0 until tabLayout.tabCount) {
                        val tab = tabLayout.getTabAt(i)
                        tab?.customView = pagerAdapter.getView(i)
                    }
                    // Selected and unselected styling is handed to the pager adapter by tab
                    // position; reselecting a tab changes nothing.
                    tabLayout.setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                        override fun onTabSelected(tab: TabLayout.Tab) {
                            pagerAdapter.SetOnSelectView(tabLayout, tab.getPosition())
                        }

                        override fun onTabUnselected(tab: TabLayout.Tab) {
                            pagerAdapter.SetUnSelectView(tabLayout, tab.getPosition())
                        }

                        override fun onTabReselected(tab: TabLayout.Tab) {

                        }
                    })

                } else {
                    adapter.hashmap = prepareSearch
                    adapter.notifyDataSetChanged()
                }

            } else {
                title_txtt1.setText("\"" + searchViewModel.searchString + "\"")
                findViewById<LinearLayout>(R.id.no_result_found_layout).visibility = View.VISIBLE
                // Called with hashmapList, so this also removes its keys; the next caller puts
                // them back before filling.
                prepareSearch.clear()

                previousSearch.visibility = View.GONE
                llViewPagerLayout.visibility = View.GONE
                findViewById<RelativeLayout>(R.id.relShimmer).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.relMainView).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Skipped while searchString is empty. A non-empty list gets a new PrepareSearchAdapter and
     * shows the list and the history header area. The adapter is attached even for an empty list,
     * which leaves two showing whatever prepareSearchAdapter held before.
     */
    fun changeView(prepareSearch: ArrayList<PrepareSearch>) {
        if (searchViewModel.searchString != "") {
            if (prepareSearch.size != 0) {
                findViewById<LinearLayout>(R.id.searchNested).visibility = View.VISIBLE
                prepareSearchAdapter =
                    PrepareSearchAdapter(this, prepareSearch, dataHandlerPrepareSearches)
                mLayoutManager = LinearLayoutManager(applicationContext, LinearLayout.VERTICAL, false)
                two.run {
                    setHasFixedSize(false)
                    layoutManager = mLayoutManager

                }
                findViewById<RelativeLayout>(R.id.relShimmer).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.relMainView).visibility = View.VISIBLE
                previousSearch.visibility = View.VISIBLE

            }
            two.adapter = prepareSearchAdapter
            // While the pager panel is visible, the same results are also grouped into the four
            // buckets and the tabs are refreshed.
            if (llViewPagerLayout.visibility == View.VISIBLE) {
                hashmapList.put("All", ArrayList<PrepareSearch>())
                hashmapList.put("Video", ArrayList<PrepareSearch>())
                hashmapList.put("QBank", ArrayList<PrepareSearch>())
                hashmapList.put("Exam Discussion", ArrayList<PrepareSearch>())
                prepareSearch.forEach {
                    hashmapList[it.searchType]?.add(it)
                    hashmapList["All"]?.add(it)

                }
                setViewPagerFilters(hashmapList)
            }

        }

    }

    // make a volley call


    fun volley(searchString: String) {

        // A direct POST of the query. A searchCount of "0", compared without regard to case, shows
        // the no-results layout. Otherwise the "data" array is parsed, and a non-empty result
        // shows the pager and either creates prepareSearchAdapter or appends to the one already
        // there. JSON errors and request errors leave the views unchanged.
        try {
            val resultCallback = object : IResult {
                override fun notifySuccess(response: JSONObject) {

                    // Process the JSON
                    try {
                        if (response.getString("searchCount")
                                .equals("0", ignoreCase = true)
                        ) {
                            title_txtt1.setText("\"" + searchString + "\"")
                            findViewById<LinearLayout>(R.id.no_result_found_layout)?.visibility = View.VISIBLE
                            previousSearch.visibility = View.GONE
                            llViewPagerLayout.visibility = View.GONE
                        } else {
                            findViewById<LinearLayout>(R.id.no_result_found_layout)?.visibility = View.GONE

                            val volleyOperations = VolleyOperations()
                            val searchResults = volleyOperations.prepareSearches(response.getJSONArray("data"))
                            if (searchResults != null && searchResults.size > 0) {
                                previousSearch.visibility = View.GONE
                                llViewPagerLayout.visibility = View.VISIBLE

                                // An adapter created here is not attached to two by this method;
                                // it is shown only once changeView or onCreate assigns
                                // prepareSearchAdapter.
                                if (prepareSearchAdapter == null) {
                                    prepareSearchAdapter =
                                        PrepareSearchAdapter(
                                            this@FacultyDisplayAct,
                                            searchResults,
                                            dataHandlerPrepareSearches
                                        )
                                    // After a non-empty result setOne is 1 on both branches.
                                    setOne = 1
                                } else {
                                    if (setOne == 0) {
                                        setOne = 1
                                    }
                                    prepareSearchAdapter
                                        ?.addAll(searchResults)
                                    prepareSearchAdapter?.notifyDataSetChanged()

                                }


                            }

                        }
                    } catch (e: JSONException) {

                    }
                }

                override fun notifyError(requestType: String, error: VolleyError) {
                }
            }
            val mVolleyService = HelperVolley(resultCallback, this)
            // With no stored user, email is null and courseID becomes the text "null", because
            // toString on a null receiver returns that text in Kotlin.
            val sendObject: HashMap<String, String?> = HashMap()
            sendObject["email"] = userHome?.email
            sendObject["appName"] = Constant.appName
            sendObject["platform"] = "android"
            sendObject["version"] = "28"
            sendObject["apiKey"] = apiKey
            sendObject["courseID"] = userHome?.courseId.toString()
            sendObject["searchKey"] = searchString
            mVolleyService.postDataVolleyJsonParams(
                "POSTCALL",
                "https://api.example/prepareSearch",
                sendObject
            )
        } catch (e: Exception) {

        }

    }

    /**
     * The same layout that onCreate passes to setContentView.
     */
    fun getLayoutResourceId(): Int {
        return R.layout.activity_faculty_display
    }

    @OnClick(R.id.clear)
    fun clear() {
        // Deletes every stored previous search and hides the history panel; the list held by the
        // history adapter is not changed here.
        if (dataHandlerPrepareSearches != null && applicationContext != null) {
            if (dataHandlerPrepareSearches != null)
                dataHandlerPrepareSearches!!.deleteAllPrepareSearch()
            previousSearch.visibility = View.GONE
        }

    }

    @OnClick(R.id.toolbar_back)
    fun back() {
        onBackPressed()
    }

    override fun onDestroy() {
        // Cancels the view model's job only while it is still active, before the activity is torn
        // down.
        if(searchViewModel.job!=null && searchViewModel.job!!.isActive)
            searchViewModel.job?.cancel()
        super.onDestroy()
    }
}
