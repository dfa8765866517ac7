/*
 * Fetches dashboard, drawer and bug-report data with Volley POST requests, parses each reply on an
 * IO coroutine, stores the parsed rows in the local database through DatabaseOperationsMain, and
 * publishes the result to LiveData on the main thread. Each request returns its LiveData at once;
 * the value arrives later, when the success callback runs a dataOperations method that hands
 * parsing to an operations method and then to a main-thread setter. One of the init overloads must
 * run before any request, because context, user, apiKey, firebaseToken and the database helper are
 * all read by the requests and the parsers. An error callback posts nothing, so the LiveData keeps
 * its previous value.
 */
package com.obvelia.medical.obvelia.homeScreen

import android.app.Activity
import android.content.Context
import android.database.DatabaseUtils
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.android.volley.VolleyError
import com.google.firebase.iid.FirebaseInstanceId
import com.google.gson.Gson
import com.obvelia.medical.obvelia.Constant.Constant
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseOperationsMain
import com.obvelia.medical.obvelia.Helper.HelperVolley
import com.obvelia.medical.obvelia.Helper.IResult
import com.obvelia.medical.obvelia.MainActivity
import com.obvelia.medical.obvelia.model.DashBoardCourseTitleHead
import com.obvelia.medical.obvelia.model.DashBoardValues
import com.obvelia.medical.obvelia.model.DashboardTitle
import com.obvelia.medical.obvelia.model.HomeResponse
import com.obvelia.medical.obvelia.model.MyUserProfileMore
import com.obvelia.medical.obvelia.model.MyUserProfileMoreData
import com.obvelia.medical.obvelia.model.ReportIssue
import com.obvelia.medical.obvelia.model.SaveYear
import com.obvelia.medical.obvelia.model.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds per-screen state set by init; the request methods and property getters read it, and
 * parsing results flow back into the private MutableLiveData fields declared below.
 */
class UserViewModel : ViewModel() {
    /**
     * Written only by setTextOnMainThread, which replaces the whole list on the main thread.
     */
    var dashboardTitleMutableLiveData = MutableLiveData<ArrayList<DashboardTitle>>()
    var dashboardValues = ArrayList<DashboardTitle>()
    val testAbc = MutableLiveData<String>()
    /**
     * Set by init and passed to HelperVolley, SharedPreferences and the database helper; a null
     * context reaches those calls unchanged.
     */
    internal var context: Context? = null
    internal var user: User? = null
    internal var apiKey: String? = null
    internal var firebaseToken: String? = null
    internal var activity: Activity? = null
    internal var mainActivity: MainActivity? = null
    /**
     * Backing value for vollyApiHitResposnse; written only by setTextOnMainThreadOperations.
     */
    private val mutableLiveDatass = MutableLiveData<HomeResponse>()
    /**
     * Every read of this property sends a new dashboard POST and returns the same LiveData, so
     * reading it twice sends two requests and both replies write into one value.
     */
    val vollyApiHitResposnse: MutableLiveData<HomeResponse>
        get() {
            val callback = object : IResult {
                override fun notifySuccess(response: JSONObject) {
                    // Set on each successful reply before parsing starts, so it is already 1 by
                    // the time the parsed HomeResponse is posted.
                    Constant.showAnimation = 1
                    dataOperations(response)
                }

                override fun notifyError(requestType: String, error: VolleyError) {
                }
            }
            val vollyHelper = HelperVolley(callback, context)
            // Values may be null; "courseID" is built by string concatenation, so courseId 5 gives
            // "5" and a null user gives "null".
            val params = HashMap<String, String?>()
            params["email"] = user?.email
            params["appName"] = Constant.appName
            params["platform"] = "android"
            params["version"] = "28"
            params["apiKey"] = apiKey
            params["courseID"] = "" + user?.courseId
            // Uses the token captured at init, whereas the drawer and bug-report requests read it
            // from FirebaseInstanceId at call time.
            params["token"] = firebaseToken
            vollyHelper.postDataVolleyJsonParams("POSTCALL", "https://web.studyapp.example/v2/dashboard/getDashboard", params)
            return mutableLiveDatass
        }
    private val mutableUserProfileMore = MutableLiveData<MyUserProfileMore>()
    private val mutuableSendReportBug = MutableLiveData<SaveYear>()
    private val _query = MutableLiveData<String>()
    internal var mResultCallback: IResult? = null
    private val mutuableReportIssue = MutableLiveData<ReportIssue>()
    /**
     * Created fresh by each init call; before init it is null and every ?. database call in the
     * parsers is silently skipped.
     */
    internal var databaseOperationsMain: DatabaseOperationsMain? = null

    /**
     * Parses on Dispatchers.IO, then awaits the result and posts it through the main-thread
     * setter, so the LiveData changes only after parsing and the database writes finish.
     */
    fun dataOperationsUserProfile(response: JSONObject) {
        CoroutineScope(Dispatchers.IO).launch {
            val userProfileMore = async { operationsUserProfile(response) }
            setTextOnMainThreadOperationsMyUserProfile(userProfileMore.await())
        }
    }

    /**
     * Same IO-then-main sequence as dataOperationsUserProfile, feeding mutableLiveDatass.
     */
    fun dataOperations(response: JSONObject) {
        CoroutineScope(Dispatchers.IO).launch {
            val homeResponse = async { operations(response) }
            setTextOnMainThreadOperations(homeResponse.await())
        }
    }

    /**
     * LiveData.value may only be set on the main thread, so the assignment is wrapped in
     * withContext(Dispatchers.Main).
     */
    suspend fun setTextOnMainThreadOperations(input: HomeResponse) {
        withContext(Dispatchers.Main) {
            mutableLiveDatass.value = input
        }
    }

    suspend fun setTextOnMainThreadOperationsMyUserProfile(input: MyUserProfileMore?) {
        withContext(Dispatchers.Main) {
            mutableUserProfileMore.value = input
        }
    }

    /**
     * Returns null when the reply lacks "MyUserProfileData" or when any step throws; otherwise it
     * returns the profile read back from the database after the insert, not the object just
     * parsed.
     */
    fun operationsUserProfile(response: JSONObject): MyUserProfileMore? {
        var myUserProfileMore: MyUserProfileMore? = null
        if (response.has("MyUserProfileData")) {
            try {
                val myUserProfileData = response.getJSONArray("MyUserProfileData")
                // A missing "premiumArr" throws JSONException here, which the catch turns into a
                // null result.
                val premiumArr = response.getJSONArray("premiumArr")
                val myUserProfile = this.getMyUserProfile(myUserProfileData, premiumArr, response)
                this.databaseOperationsMain?.insertMyUserProfile(myUserProfile, context)
                myUserProfileMore = this.databaseOperationsMain?.myUserProfile
            } catch (e: Exception) {
            }
        }
        return myUserProfileMore
    }

    /**
     * Maps the whole reply with Gson, then updates the user's course and writes courses, titles
     * and values to the database as side effects. The Gson call lies outside the try, so a mapping
     * failure propagates to the caller. Any failure inside the try stops the remaining writes, yet
     * the parsed homeResponse is still returned.
     */
    fun operations(response: JSONObject): HomeResponse {
        var gson = Gson()
        var homeResponse = gson.fromJson(response.toString(), HomeResponse::class.java)
        try {
            val dashboardTitleResponses = homeResponse.dashboardTitle
            // The first title decides the course; an empty list throws here and skips every
            // database write below.
            val firstDashboardTitle = dashboardTitleResponses[0]
            val newCourseId = Integer.parseInt(firstDashboardTitle.courseID)
            // Only validates the language id; a malformed value skips the rest
            Integer.parseInt(homeResponse.getlanguageID())
            // A course id of 0 never switches the course.
            if (newCourseId != 0) {
                if (user != null) {
                    // Example: stored courseId 3 and first title courseID "7" sets courseId to 7,
                    // saves the user to the "medicine" preferences and updates the course list; a
                    // matching id skips all of this.
                    if (newCourseId != user!!.courseId) {
                        if (user != null)
                            user!!.courseId = newCourseId
                        val dataHandlerUser = DataHandlerUser()
                        val sharedPreferences = context?.getSharedPreferences("medicine", Context.MODE_PRIVATE)
                        val editor = sharedPreferences?.edit()
                        dataHandlerUser.updateUser(user, context, editor)
                        databaseOperationsMain?.updateListOfCourses(newCourseId)

                    }
                }
            }
            // Runs whether or not the course changed.
            databaseOperationsMain?.insertCourse(homeResponse.recordingPackages, context)
            // Groups active titles by course id, then inserts one batch of rows per course.
            val dashboardTitleResponsesHashMap = getDashBoardCourseTitle(dashboardTitleResponses)
            for ((_, dashBoardCourseTitleHead) in dashboardTitleResponsesHashMap) {
                databaseOperationsMain?.insertDatabaseTitle(dashBoardCourseTitleHead)
            }
            // Values are optional in the reply; when absent no value rows are written.
            if (homeResponse.dashboardValues != null) {
                val dashBoardDatabaseVAlues = homeResponse.dashboardValues
                val stringArrayList = getDashBoardValues(dashBoardDatabaseVAlues)
                databaseOperationsMain?.insertDatabaseValues(stringArrayList)


            }
        } catch (e: Exception) {
        }


        return homeResponse
    }


    /**
     * Stores the request state and creates a new database helper; this overload sets activity and
     * leaves mainActivity as it was.
     */
    fun init(context: Context, user: User?, apiKey: String?, firebaseToken: String?, activity: Activity) {
        this.context = context
        databaseOperationsMain = DatabaseOperationsMain()

        this.user = user
        this.apiKey = apiKey
        this.firebaseToken = firebaseToken
        this.activity = activity


    }

    /**
     * Same as the Activity overload except that it sets mainActivity and leaves activity as it
     * was.
     */
    fun init(context: Context, user: User?, apiKey: String?, firebaseToken: String?, mainActivity: MainActivity) {
        this.context = context
        databaseOperationsMain = DatabaseOperationsMain()
        this.user = user
        this.apiKey = apiKey
        this.firebaseToken = firebaseToken
        this.mainActivity = mainActivity

    }

    suspend fun setTextOnMainThread(input: ArrayList<DashboardTitle>) {
        withContext(Dispatchers.Main) {
            dashboardTitleMutableLiveData.value = input
        }

    }


    /**
     * Builds, for each course id, a list of SQL value tuples of the form
     * (id,'name','tableCell','rowHeight','rowRadius',courseID,orderBy,'rowPadding'), using only
     * titles whose isActive is "1". Text columns go through DatabaseUtils.sqlEscapeString, which
     * wraps them in single quotes and doubles any inner quote. Example: two active titles with
     * courseID "4" give one entry, key 4, holding two tuples. A non-numeric courseID throws, and
     * the map built up to that title is returned.
     */
    fun getDashBoardCourseTitle(dashboardTitleResponses: ArrayList<DashboardTitle>): HashMap<Int, DashBoardCourseTitleHead> {
        val dashBoardCourseTitleHeadHashMap = HashMap<Int, DashBoardCourseTitleHead>()
        try {
            for (i in dashboardTitleResponses.indices) {
                val dashboardTitleResponse = dashboardTitleResponses[i]
                if (dashboardTitleResponse.getIsActive() == "1") {
                    if (dashBoardCourseTitleHeadHashMap.containsKey(Integer.parseInt(dashboardTitleResponse.courseID))) {
                        val dashBoardCourseTitleHead = dashBoardCourseTitleHeadHashMap[Integer.parseInt(dashboardTitleResponse.courseID)]
                        if (dashBoardCourseTitleHead != null) {
                            val stringsArrayList = dashBoardCourseTitleHead.getStringsArrayList()
                            if (stringsArrayList != null) {
                                // The "" + prefix turns a null field into the text "null" before
                                // escaping; the column order must match the tuple built in the
                                // else branch.
                                stringsArrayList.add("(" + dashboardTitleResponse.id.toString() + "," + DatabaseUtils.sqlEscapeString(dashboardTitleResponse.getName()) + "," + DatabaseUtils.sqlEscapeString("" + dashboardTitleResponse.tableCell) + "," + DatabaseUtils.sqlEscapeString("" + dashboardTitleResponse.rowHeight) + "," + DatabaseUtils.sqlEscapeString("" + dashboardTitleResponse.rowRadius) + "," + dashboardTitleResponse.courseID + "," + dashboardTitleResponse.orderBy + "," + DatabaseUtils.sqlEscapeString("" + dashboardTitleResponse.rowPadding) + ")")
                            }
                        }
                    } else {
                        val dashBoardCourseTitleHead = DashBoardCourseTitleHead()
                        val strings = ArrayList<String>()
                        // The first title of a course starts a new group; the columns are the same
                        // as the branch above, read through getters.
                        strings.add("(" + dashboardTitleResponse.id.toString() + "," + DatabaseUtils.sqlEscapeString(dashboardTitleResponse.getName()) + "," + DatabaseUtils.sqlEscapeString("" + dashboardTitleResponse.getTableCell()) + "," + DatabaseUtils.sqlEscapeString("" + dashboardTitleResponse.getRowHeight()) + "," + DatabaseUtils.sqlEscapeString("" + dashboardTitleResponse.getRowRadius()) + "," + dashboardTitleResponse.getCourseID() + "," + dashboardTitleResponse.getOrderBy() + "," + DatabaseUtils.sqlEscapeString("" + dashboardTitleResponse.getRowPadding()) + ")")
                        dashBoardCourseTitleHead.setStringsArrayList(strings)
                        dashBoardCourseTitleHeadHashMap[Integer.parseInt(dashboardTitleResponse.getCourseID())] = dashBoardCourseTitleHead
                    }
                }
            }

        } catch (e: Exception) {
        }

        return dashBoardCourseTitleHeadHashMap
    }

    /**
     * Turns each active value into a tuple
     * (orderBy,'name','icon','saleText','function','url','imageRadius',order,'bgColor'); orderBy
     * and order are inserted unquoted, so they must already be numeric text. Any exception ends
     * the loop and returns the tuples built so far.
     */
    fun getDashBoardValues(dashBoardDatabaseVAlues: ArrayList<DashBoardValues>): ArrayList<String> {
        val dashBoardValuesStringArrayList = ArrayList<String>()
        try {
            for (i in dashBoardDatabaseVAlues.indices) {
                val dashBoardValues = dashBoardDatabaseVAlues[i]
                if (dashBoardValues.getIsActive() == "1") {
                    val bigstring = "(" + dashBoardValues.orderBy + "," + DatabaseUtils.sqlEscapeString(dashBoardValues.name) + "," + DatabaseUtils.sqlEscapeString(dashBoardValues.icon) + "," + DatabaseUtils.sqlEscapeString(dashBoardValues.saleText) + "," + DatabaseUtils.sqlEscapeString(dashBoardValues.function) + "," + DatabaseUtils.sqlEscapeString(dashBoardValues.url) + "," + DatabaseUtils.sqlEscapeString(dashBoardValues.imageRadius) + "," + dashBoardValues.order + "," + DatabaseUtils.sqlEscapeString(dashBoardValues.bgColor) + ")"
                    dashBoardValuesStringArrayList.add(bigstring)
                }
            }
        } catch (e: NumberFormatException) {
        } catch (e: Exception) {
            println("Exception in handling json Value object " + e.message)
        }

        return dashBoardValuesStringArrayList
    }


    /**
     * Like vollyApiHitResposnse, each read sends a new drawer POST and returns the same LiveData;
     * a null Firebase token is sent as "null".
     */
    val drawerResponse: MutableLiveData<MyUserProfileMore>
        get() {
            val callback = object : IResult {
                override fun notifySuccess(response: JSONObject) {
                    dataOperationsUserProfile(response)
                }

                override fun notifyError(requestType: String, error: VolleyError) {
                }
            }
            val vollyHelper = HelperVolley(callback, context)
            val params = HashMap<String, String?>()
            params["email"] = user?.email
            params["appName"] = Constant.appName
            params["platform"] = "android"
            params["version"] = "28"
            params["apiKey"] = apiKey
            params["courseID"] = "" + user?.courseId
            val fb = FirebaseInstanceId.getInstance()
            params["token"] = fb.token + ""
            vollyHelper.postDataVolleyJsonParams("POSTCALL", "https://web.studyapp.example/v2/getDrawer", params)
            return mutableUserProfileMore
        }

    /**
     * The loop overwrites myName, myImage and precash on every pass, so the last element of
     * myUserProfileData wins. premiumArr is indexed by the same i and must be at least as long.
     */
    fun getMyUserProfile(myUserProfileData: JSONArray, premiumArr: JSONArray, premiumArrExtra: JSONObject): MyUserProfileMore {
        val myUserProfileMore = MyUserProfileMore()
        val myUserProfileMoreDataArrayList = ArrayList<MyUserProfileMoreData>()
        val myUserProfileMoreDataArrayListStrings = ArrayList<String>()
        try {
            for (i in 0 until myUserProfileData.length()) {
                val myUserProfileDataJsonObject = myUserProfileData.getJSONObject(i)
                myUserProfileMore.myName = myUserProfileDataJsonObject.get("myName").toString() + ""
                myUserProfileMore.myImage = myUserProfileDataJsonObject.get("myImage").toString() + ""
                // Joins five fields with ".::."; for example prepcash 120, course "A", isPremium
                // 1, title "Pro" and desc "D" give "120.::.A.::.1.::.Pro.::.D".
                myUserProfileMore.precash = myUserProfileDataJsonObject.get("myPrepcash").toString() + ".::." + myUserProfileDataJsonObject.get("myCourse") + ".::." + premiumArr.getJSONObject(i).getInt("isPremium") + ".::." + premiumArr.getJSONObject(i).getString("premiumTitle") + ".::." + premiumArr.getJSONObject(i).getString("premiumDesc")
            }

            // Walks every top-level key of the whole reply, not only the profile arrays.
            val iterKeys = premiumArrExtra.keys()
            while (iterKeys.hasNext()) {
                val key = iterKeys.next()

                // A key whose value is not an array throws JSONException, which skips the two list
                // assignments below while keeping the name, image and precash already set.
                val arrayExtras = premiumArrExtra.getJSONArray(key)

                for (i in 0 until arrayExtras.length()) {
                    val myItem = arrayExtras.getJSONObject(i)
                    // Only items with "mainText" become tabs, and the key they sit under is stored
                    // as their color.
                    if (myItem.has("mainText")) {
                        val myUserProfileMoreDataobject = MyUserProfileMoreData()
                        myUserProfileMoreDataobject.setId(myItem.getInt("id"))
                        myUserProfileMoreDataobject.setMainText(myItem.getString("mainText"))
                        myUserProfileMoreDataobject.setSubText(myItem.getString("subText") + "")
                        myUserProfileMoreDataobject.setImage(myItem.getString("image"))
                        myUserProfileMoreDataobject.setFunction(myItem.getString("function"))
                        myUserProfileMoreDataobject.setUrl(myItem.getString("url"))
                        myUserProfileMoreDataobject.setColor(key)
                        myUserProfileMoreDataobject.setOrderShow(myItem.getInt("orderby"))
                        myUserProfileMoreDataArrayList.add(myUserProfileMoreDataobject)
                        // Tuple order is
                        // (id,'mainText','subText','image','function',orderShow,1,'color','url');
                        // url comes last even though it is set before color, and the 1 is a fixed
                        // column value.
                        myUserProfileMoreDataArrayListStrings.add("(" + myUserProfileMoreDataobject.getId() + "," + DatabaseUtils.sqlEscapeString(myUserProfileMoreDataobject.getMainText()) + "," + DatabaseUtils.sqlEscapeString(myUserProfileMoreDataobject.getSubText()) + "," + DatabaseUtils.sqlEscapeString(myUserProfileMoreDataobject.getImage()) + "," + DatabaseUtils.sqlEscapeString(myUserProfileMoreDataobject.getFunction()) + "," + myUserProfileMoreDataobject.getOrderShow() + "," + "1" + "," + DatabaseUtils.sqlEscapeString(myUserProfileMoreDataobject.getColor()) + "," + DatabaseUtils.sqlEscapeString(myUserProfileMoreDataobject.getUrl()) + ")")
                    }
                }
            }
            myUserProfileMore.myUserProfileMoreDataArrayListTabs = myUserProfileMoreDataArrayList
            myUserProfileMore.myUserProfileMoreDataArrayListTabsString = myUserProfileMoreDataArrayListStrings
        } catch (e: JSONException) {
        }

        return myUserProfileMore


    }


    /**
     * Requests bug-report form values; unlike the property getters it sends a request only when
     * called, and each call returns the same LiveData.
     */
    fun reportIssue(): MutableLiveData<ReportIssue> {
        val callback = object : IResult {
            override fun notifySuccess(response: JSONObject) {
                dataOperationsReportBug(response)
            }

            override fun notifyError(requestType: String, error: VolleyError) {
            }
        }
        val vollyHelper = HelperVolley(callback, context)
        val params = HashMap<String, String?>()
        params["email"] = user?.email
        params["appName"] = Constant.appName
        params["platform"] = "android"
        params["version"] = "28"
        params["apiKey"] = apiKey
        params["courseID"] = "" + user?.courseId
        val fb = FirebaseInstanceId.getInstance()
        params["token"] = fb.token + ""
        vollyHelper.postDataVolleyJsonParams("POSTCALL", "https://web.studyapp.example/v2/getBugReportValues", params)
        return mutuableReportIssue
    }

    /**
     * Same IO-then-main sequence, feeding mutuableReportIssue.
     */
    fun dataOperationsReportBug(response: JSONObject) {
        CoroutineScope(Dispatchers.IO).launch {
            val reportIssue = async { operationReportIssue(response) }
            setOnMainThreadReportBug(reportIssue.await())
        }
    }

    /**
     * Maps the whole reply into ReportIssue with Gson; the result is null only if the
     * JSONException catch runs.
     */
    fun operationReportIssue(response: JSONObject): ReportIssue? {
        var reportIssue: ReportIssue? = null
        try {
            val gson = Gson()
            reportIssue = gson.fromJson(response.toString(), ReportIssue::class.java)
        } catch (e: JSONException) {

        }

        return reportIssue
    }

    /**
     * Main-thread setter required by LiveData.value; a null input is posted as null.
     */
    suspend fun setOnMainThreadReportBug(input: ReportIssue?) {
        withContext(Dispatchers.Main) {
            mutuableReportIssue.value = input
        }

    }

    /**
     * Uses the apiKey and user passed in rather than the fields set by init, and adds the report
     * text, attachment and device details to the usual parameters.
     */
    fun sendReportIssue(apiKey: String, user: User, title: String, userComment: String, userAttachment: String): LiveData<SaveYear> {
        val callback = object : IResult {
            override fun notifySuccess(response: JSONObject) {
                dataOperationsSendReportBug(response)
            }

            override fun notifyError(requestType: String, error: VolleyError) {
            }
        }
        val vollyHelper = HelperVolley(callback, context)
        val params = HashMap<String, String?>()
        params["email"] = user.email
        params["appName"] = Constant.appName
        params["platform"] = "android"
        params["version"] = "28"
        params["apiKey"] = apiKey
        params["courseID"] = "" + user.getCourseId()
        params["title"] = title
        params["userComment"] = userComment
        params["userAttachment"] = userAttachment
        // Device model, OS release and manufacturer come from android.os.Build at send time.
        params["deviceName"] = Build.MODEL
        params["deviceVersion"] = Build.VERSION.RELEASE
        params["deviceManufacture"] = Build.MANUFACTURER
        val fb = FirebaseInstanceId.getInstance()
        params["token"] = fb.token + ""
        vollyHelper.postDataVolleyJsonParams("POSTCALL", "https://web.studyapp.example/v2/reportBug", params)
        return mutuableSendReportBug
    }

    /**
     * Same IO-then-main sequence, feeding mutuableSendReportBug with the parsed SaveYear.
     */
    fun dataOperationsSendReportBug(response: JSONObject) {
        CoroutineScope(Dispatchers.IO).launch {
            val saveYear = async { operationsSendReportIssue(response) }
            setTextOnMainThreadSendReportIsuue(saveYear.await())

        }
    }

    /**
     * Main-thread setter for the send result; every call to sendReportIssue returns this same
     * LiveData, so replies overwrite each other.
     */
    suspend fun setTextOnMainThreadSendReportIsuue(input: SaveYear?) {
        withContext(Dispatchers.Main) {
            mutuableSendReportBug.value = input
        }
    }

    /**
     * Maps the reply into SaveYear with Gson; the result is null only if the JSONException catch
     * runs.
     */
    fun operationsSendReportIssue(response: JSONObject): SaveYear? {
        var saveYear: SaveYear? = null
        try {
            val gson = Gson()
            saveYear = gson.fromJson(response.toString(), SaveYear::class.java)
        } catch (e: JSONException) {
        }

        return saveYear
    }

}
