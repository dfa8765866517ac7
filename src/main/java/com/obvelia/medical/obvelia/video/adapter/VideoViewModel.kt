/*
 * Loads, parses and publishes the data behind a video playback screen, and keeps the playback
 * flags and time counters that the screen reads and writes. Each request is a HelperVolley POST
 * built from the fields that init fills in: the user, the API key, the language and the device
 * token. Play and info responses are parsed on an IO coroutine and then posted on the main thread
 * to the video LiveData. Account problems and device-check results go to mutuableIssue, and
 * decoded notes go to htmlValue. getVollyApiVideoInfo reads the id and status of the current
 * video.value, so it only has something to send once the play request has filled video.
 */
package com.obvelia.medical.obvelia.video.adapter

import android.app.ActivityManager
import android.app.Dialog
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Handler
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.android.volley.VolleyError
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.drm.ExoMediaCrypto
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory
import com.google.firebase.iid.FirebaseInstanceId
import com.obvelia.medical.obvelia.ApplicationController
import com.obvelia.medical.obvelia.CommonActivity
import com.obvelia.medical.obvelia.Constant.Constant
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandlerVideo
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseOperationsMain
import com.obvelia.medical.obvelia.Helper.CommonForVolley
import com.obvelia.medical.obvelia.Helper.HelperUtil
import com.obvelia.medical.obvelia.Helper.HelperVolley
import com.obvelia.medical.obvelia.Helper.IResult
import com.obvelia.medical.obvelia.Helper.VolleyOperations
import com.obvelia.medical.obvelia.Pref
import com.obvelia.medical.obvelia.VideoActivity
import com.obvelia.medical.obvelia.model.RatingByUser
import com.obvelia.medical.obvelia.model.RatingValue
import com.obvelia.medical.obvelia.model.User
import com.obvelia.medical.obvelia.model.Video
import com.obvelia.medical.obvelia.model.VideoDownload
import com.obvelia.medical.obvelia.util.MediaDetectHelper

import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.TreeMap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONArray
import org.json.JSONObject

/**
 * Its fields are mostly Int flags used as 0/1 switches shared with the screen, and they outlive
 * configuration changes because the holder is a ViewModel.
 */
class VideoViewModel : ViewModel() {
     var notesViewVisible:Int=0
    var statusDownload:Int=0
    var hashMap=TreeMap<Int,Int>()
    var checkPotrait:Int=0
    var cacheDataSourceFactory:CacheDataSourceFactory ?= null
    var quesID:String ?= null

    var resumeFromWebviewVerified:Int=0
    var seekTimeError:Long=0
    private var lastPositionReso:Int=0
    var stringissue:String ?= null
     var paper:String ?= null
    var playerInErrorState:Int =0

    private var previousPro:Int=0
    var languageID:Int ?=1
    var videoDownload:VideoDownload ?= null
    private var restartVideoInternet:Dialog ?=null
    private var firstLoad:Int=0
    val mutuableIssue=MutableLiveData<String>()
     var user:User ?= null
     /**
      * Index of the playback speed the server asked for: 0 is 1x, 1 is 0.8x, 2 is 1.2x, 3 is 1.5x,
      * 4 is 1.8x and 5 is 2x.
      */
     var speedRun:Int=0
    var firstSeekTime:Int=0
    var videoInterface:VideoInterface ?= null
    var markComplete:Int =0
    var markCompleteManual:Int =0
    var appUsedforVideoDate:Date ?= null
    var appUsedforNotesDate:Date ?= null
    internal var context: Context? = null
    var showSubtitle = 0
    var startProgressTimer:Int=0
    internal var videoActivity: VideoActivity? = null
    var apikey: String ?= null
    var firstDone:Int=0
    var videoRequest:Int=0
    var dashMediaSource: DashMediaSource?=null
    private var mediaDataSourceFactory: DashMediaSource.Factory ?=null
    /**
     * 3 is the value before any server answer; init resets it to 3 and operations replaces it with
     * the server's shouldPlayVideo.
     */
    var shouldPlay:Int=3
    var pauseDownload :Int =0
    /**
     * 0 stands for automatic resolution; any other value is the number parsed from the server's
     * resolution text.
     */
    var resolutionSelected:Int=0
    var subjectId: String? = null
    var tranistion:Int=0
    var trackSelector:DefaultTrackSelector ?= null
    var firebaseToken: String? = null
    private var mMediaDetectHelper: MediaDetectHelper? = null
    var backPressed=0
    internal var runnable:Runnable ?= null
    var userAgent:String ?=null
    var htmlValue = MutableLiveData<String>()
    var eventSend:Int=0
    var downloaded:Int=0
    var onPause:Int=0
    var bookmarkStatus = 0
    private var sendTokenFlag :Int = 0
    var neetToSave:Int=0
     var isPlayedOnce:Int=0
     var drmSessionManager: DrmSessionManager<ExoMediaCrypto> ?=null
     var registerBroadcast:Int = 0
    var video = MutableLiveData<Video>()
    private var watchblink:Int = 10
    var ratingByUser: RatingByUser?= null
    private var sendDevice:Int = 120
    var drmSessionError:String ?= null
    var stopFlag: Int = 1
    var loadError:String ?= null
    var seekTime:Long?=0
    private val handler = Handler()
    internal var appUsedForNotesTime:Long = 0
    internal var appUsedForVideoTime:Long=0
    var playFlag: Int = 0
    var aes:String ?= null
    var uri:Uri ?=null
    internal var restartInterent:Boolean =false
    var errorCode:Int=0
    var resolutions = ArrayList<String>()
    var onDrmKeysRemoved:String=""
    var databaseHandlerVideo: DatabaseHandlerVideo? = null
    var firstTimeSet:Int=0
    var clickRelative:Int=0
    var licenseUrl:String ?= null

    /**
     * Must run before any request, because each request map reads user, apikey and firebaseToken
     * from here. It also clears the per-video flags so a new video does not inherit the previous
     * one's state.
     */
    fun init(user: User?) {
        this.user=user
        sendTokenFlag = 0
        shouldPlay = 3
        firstSeekTime = 0
        firstDone = 0
        seekTimeError=0
        markComplete = 0
        playFlag = 0
        statusDownload = 0
        // If Pref.prefs is null, the safe calls leave aes null and languageID null instead of
        // falling back to the defaults.
        aes = Pref.prefs?.getString("AESKey", "")
        apikey = ApplicationController.getInstance().userPropertiesObvelia.decryptApiKey
        languageID=Pref.prefs?.getInt(Constant.languageID,1)
        firebaseToken = Pref.prefs?.getString("firebaseToken","")
        speedRun = 0
        resolutionSelected=0
        databaseHandlerVideo= DatabaseHandlerVideo()
        // A token that was never stored is fetched from FirebaseInstanceId, so the request maps
        // still carry a token.
        if (firebaseToken==""){
            firebaseToken= FirebaseInstanceId.getInstance().token.toString() +""
        }
    }

    /**
     * videoRequest works as an in-flight guard: it is set to 1 before the POST and cleared in both
     * callbacks, so a second call while waiting sends nothing. The same LiveData is returned at
     * once and filled later, with a parsed Video on success or with null on network error.
     */
    fun getVollyApiVideo():MutableLiveData<Video>{
        playerInErrorState=0
        if (videoRequest==0){
            videoRequest=1
            val callback=object :IResult{
                override fun notifySuccess(response: JSONObject) {
                    videoRequest=0
                    dataOperations(response)
                }
                override fun notifyError(requestType: String, error: VolleyError) {
                    videoRequest=0
                    video.value=null
                }
            }
            val volley = HelperVolley(callback,context)
            val map=HashMap<String,String?>()
            map.put("courseID","${user?.courseId}")
            map.put("email",user?.email)
            map.put("id",subjectId+"")
            map.put("paper",paper)
            map.put("platform","android")
            map.put("version","28")
            map.put("appName",Constant.appName)
            map.put("apiKey",apikey)
            map.put("uniqueDeviceID",CommonActivity.androidId)
            map.put("token",firebaseToken)
            // quesID is only sent when it is set, so the request map never holds it as an empty
            // entry.
            if(null != quesID) {
                map.put("quesID", quesID!!)
            }
            volley.postDataVolleyJsonParams("POSTCALL","https://web.app.example/prepare/video/play",map)
        }
        return  video
    }

    /**
     * This call has no in-flight guard, so each call sends its own request. When video.value is
     * still null, id is sent as null and status as the text "null".
     */
    fun getVollyApiVideoInfo():MutableLiveData<Video>{
        val callback=object :IResult{
            override fun notifySuccess(response: JSONObject) {
                dataOperationsInfo(response)
            }
            override fun notifyError(requestType: String, error: VolleyError) {
                video.value=null
            }
        }
        val volley = HelperVolley(callback,context)
        val map=HashMap<String,String?>()
        map.put("email",user?.email)
        map.put("appName",Constant.appName)
        map.put("platform","android")
        map.put("version","28")
        map.put("apiKey",apikey)
        map.put("courseID",""+user?.courseId)
        map.put("id",video.value?.uniqueId)
        map.put("status",""+video.value?.status)
        map.put("token",FirebaseInstanceId.getInstance().token)
        volley.postDataVolleyJsonParams("POSTCALL","https://web.app.example/v2/prepare/video/info",map)
        return  video
    }

    /**
     * Parsing runs on the IO dispatcher. Any exception becomes a null result, which the
     * main-thread step ignores, so video keeps its previous value.
     */
    fun dataOperationsInfo(response: JSONObject) {
        CoroutineScope(Dispatchers.IO).launch {
            val result=async{
                try {
                    operationsInfo(response)
                } catch (e: Exception) {
                    null
                }
            }
            setTextOnMainThreadOperationsInfo(result.await())
        }
    }

     /**
      * Only a non-null Video replaces the current value, so a failed info parse never clears a
      * video that is already showing.
      */
     private suspend fun setTextOnMainThreadOperationsInfo(input: Video?) {
        withContext(Dispatchers.Main){
            if (input!=null) {
                video.value=input

            }
        }
    }

    /**
     * Builds a Video from the values, resolutions, micro-topics and rating parts of the response,
     * together with the current video value. It copies the bookmark state, manual completion and
     * the user's rating into this ViewModel's fields. A missing JSON key throws, and
     * dataOperationsInfo catches it.
     */
    fun operationsInfo(response: JSONObject):Video {
            val volleyOperations = VolleyOperations()
            val video = volleyOperations.getVideo(response.getJSONArray("values"), response.getJSONArray("videoResolutions"),
                response.getJSONArray("videoMicroTopics"), apikey, this.video.value,response.getJSONObject("ratingArr"))
            if (video != null) {
                bookmarkStatus = video.isBookMarked
                video.parentSubjectId = response.getInt("subjectID")
                markCompleteManual = video.markCompleteManual
                ratingByUser = video.ratingByUser
            }
            return  video
    }

    /**
     * No try is needed around the parse here, because operations catches its own exceptions and
     * returns null.
     */
    fun dataOperations(response: JSONObject) {
        CoroutineScope(Dispatchers.IO).launch {
            val result=async{
                operations(response)
            }
            setTextOnMainThreadOperations(result.await())
        }
    }

     /**
      * An account problem wins over the video. When operations set stringissue, only mutuableIssue
      * is updated and video keeps its old value.
      */
     private suspend fun setTextOnMainThreadOperations(input: Video?) {
        withContext(Dispatchers.Main){
            if (stringissue!=null){
                mutuableIssue.value=stringissue
            }
           else {
                video.value=input

            }
        }
    }

    /**
     * stringissue is cleared first so that an issue left from an earlier response does not block
     * this one. Any exception ends the parse and returns whatever video holds by then. That is
     * usually null, which the caller then posts as a null video, just as a network error would.
     */
    fun operations(response: JSONObject):Video? {
        var video: Video? = null
        try {
            stringissue=null
            sendDevice=120
            speedRun=0
            // Text that matches none of the branches leaves speedRun at 0, the 1x index set just
            // above; for example "1.5x" gives 3 and "3x" gives 0.
            when (response.getString("videoSpeed").trim()) {
                "1", "1x" ->speedRun = 0
                ".8", "0.8", "0.8x" ->speedRun = 1
                "1.2", "1.2x" ->speedRun = 2
                "1.5", "1.5x" ->speedRun = 3
                "1.8", "1.8x" ->speedRun = 4
                "2", "2x", "2.0", "2.0x" ->speedRun = 5
            }
            var resol : String = response.getString("videoResolution") ?: ""
            resol = resol.trim()

            // While seekTimeError is positive, the server's resolution is ignored and
            // resolutionSelected keeps its current value.
            if(seekTimeError <= 0) {
                // Checking "uto" and "UTO" matches "Auto", "auto" and "AUTO" without a
                // case-insensitive compare.
                if ((resol.contains("uto") || resol.contains("UTO"))) {
                    resolutionSelected = 0
                }
                else {
                    // "720p" becomes 720. A value that still isn't numeric keeps the current
                    // selection.
                    resol = resol.replace("p","").replace("P","")
                    if(resol != "") {
                        resol.toIntOrNull()?.let { resolutionSelected = it }
                    }
                }
            }
            val checkRootedDevice = response.getInt("checkRootedDevice")
            // An unset preference defaults to 2, so subtitles are on unless the stored value is
            // something other than 1 or 2; a null Pref.prefs gives null and turns them off.
            var subTitles = Pref.prefs?.getInt("subTitles",2)
            if(subTitles == 2 || subTitles == 1) {
                showSubtitle = 1
            } else {
                showSubtitle = 0
            }
            // The checks run in this order. First, a verified user with changePassword 0 gets a
            // video. Otherwise a non-zero changePassword gives "change1" for 1 and "change2" for
            // any other value. Otherwise the issue is "userNotverified". For example,
            // isUserVerified "1" with changePassword 2 yields "change2".
            if(response.getString("isUserVerified").equals("1") && response.getInt("changePassword") == 0) {
                shouldPlay = response.getInt("shouldPlayVideo")
                if (shouldPlay == 1) {

                }
                else {
                    // Any shouldPlay other than 1 clears playFlag, so the screen starts from a
                    // not-playing state.
                    playFlag = 0
                }
                video = VolleyOperations().getVideoFirst(response.getJSONArray("values"), response.getJSONArray("videoResolutions"), apikey)
            }
            else if(response.getInt("changePassword") != 0) {
                if(response.getInt("changePassword") == 1) {
                    stringissue = "change1"

                }
                else {
                    stringissue = "change2"

                }
            }
            else {
                stringissue = "userNotverified"
            }

        }
       catch (e: Exception) {
        }
        return video
    }

    /**
     * Runs securityOperations on the IO dispatcher and posts a non-null result to mutuableIssue on
     * the main thread; a null result posts nothing.
     */
    fun firstSecurityCheck(){
        CoroutineScope(Dispatchers.IO).launch {
            val result=async{
                securityOperations()
            }
            afterSecuirty(result.await())
        }
    }

    private suspend fun afterSecuirty(input: String?) {
        withContext(Dispatchers.Main){
            if (input!=null){
                mutuableIssue.value=input
            }
        }
    }

    /**
     * An empty firebaseToken returns "unKnownSource" straight away. Otherwise it walks the
     * installed applications, skipping those whose flags include FLAG_SYSTEM and this app's own
     * package, and considers recordingValues loaded from DatabaseOperationsMain. Exceptions are
     * swallowed and give null.
     */
    fun securityOperations(): String? {
        var string: String?=null
        try {
            if (firebaseToken=="") {
                return "unKnownSource"
            } else {
                val recordingValues = DatabaseOperationsMain().getRecordingValues()
                val manager: ActivityManager
                val info : PackageManager = ApplicationController.getInstance().packageManager
                var getPackages = info.getInstalledApplications(0)
                manager = ApplicationController.getInstance().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                var myLibPackage = ApplicationController.getInstance().packageName
                for (packagename in getPackages) {
                    if ((packagename.flags and ApplicationInfo.FLAG_SYSTEM) == 1){

                    }
                    else if (packagename.packageName == myLibPackage){
                    }

                    else if(recordingValues != null) {
                        for (next in 0 until recordingValues.size) {
                        }
                    }
                }
            }
        }
        catch (e: Exception) {
        }
        return string
    }

    /**
     * Sends a report only when a video is loaded, because the CDN and the video fields come from
     * video.value. Callback results and thrown exceptions are both ignored, so a failed report
     * changes no state.
     */
    fun sendErrorToServer(message: String) {
        try {
            val callback = object : IResult {
                override fun notifySuccess(response: JSONObject) {

                }
                override fun notifyError(requestType: String, error: VolleyError) {


                }
            }
            if(video.value != null) {
                val volley = HelperVolley(callback, ApplicationController.getInstance())
                var hashmap = HashMap<String, String?>()
                hashmap.put("email", user?.email)
                hashmap.put("appName", Constant.appName)
                hashmap.put("platform", "android")
                hashmap.put("version", "28")
                hashmap.put("apiKey", apikey)
                hashmap.put("deviceName", android.os.Build.MODEL)
                hashmap.put("deviceVersion", android.os.Build.VERSION.RELEASE)
                hashmap.put("deviceManufacture", android.os.Build.MANUFACTURER)
                hashmap.put("videoID", subjectId)
                hashmap.put("isPlayedOnce", isPlayedOnce.toString())
                hashmap.put("isDownloaded", downloaded.toString())
                // The three error sources are joined with no separator. For example, loadError
                // "A", drmSessionError null and onDrmKeysRemoved "" give "A".
                var error: String = ""
                if (loadError != null) {
                    error = error + loadError
                }
                if (drmSessionError != null) {
                    error = error + drmSessionError
                }
                error = error + onDrmKeysRemoved
                hashmap.put("errorInf", error)
                var newCdn: String? = null
            if(video.value != null) {
                var video = video.value
                // fromAws equal to 1 selects newCdn; any other value selects cdn.
                newCdn = if (video!!.fromAws == 1) {
                    video.newCdn
                } else {
                    video.cdn
                }

            }
            var apiKey: String? = null
            if(apikey != null) {
                // Only the first 32 characters of the key are used. An apikey shorter than that
                // throws here, and the outer catch then drops the report.
                apiKey = apikey?.substring(0, 32)
            }

            // Payload: key + iv + encrypted cdn + first 10 chars of the encrypted api key
            var ivValue = CommonForVolley.GenerateIVKey()
            var key: String = CommonForVolley.GenerateRendomKey()
            var encodeCdn = CommonForVolley.encrypt(apiKey, ivValue, newCdn)
            var encodeKey: String = CommonForVolley.encrypt(key, ivValue, apiKey)!!
            // Only the first 10 characters of the encrypted key go into the payload.
            encodeKey = encodeKey.substring(0,10)
            encodeCdn = key+ivValue+encodeCdn+encodeKey

            hashmap.put("videoCdn", encodeCdn)
            hashmap.put("errorText", message)
            hashmap.put("token", FirebaseInstanceId.getInstance().token.toString() + "")
                volley.postDataVolleyJsonParams("POSTCALL", "https://web.app.example/v2/reportVideoError", hashmap)
            }
        }catch (e:Exception) {

        }
    }

    /**
     * Requests the notes HTML and returns htmlValue at once. Only a response whose status is the
     * text "true" is decoded with the first 32 characters of apikey and posted. Other statuses,
     * errors and exceptions leave htmlValue unchanged.
     */
    fun getFirstFunction():MutableLiveData<String>{
        val callback=object :IResult{
            override fun notifySuccess(response: JSONObject) {
                try {
                    if (response.getString("status") == "true" ) {
                        val htmlPass = response.getString("html")
                        var keyToDecode: String? = null
                        if (apikey != null) {
                            // With a null apikey, keyToDecode stays null and is passed to GetData
                            // as it is.
                            keyToDecode = apikey!!.substring(0, 32)
                        }
                        val decodedData=CommonForVolley.GetData(htmlPass!!,keyToDecode)
                        htmlValue.value=decodedData
                    }
                }
                catch (e:Exception){
                }
            }
            override fun notifyError(requestType: String, error: VolleyError) {
            }
        }
        val volley = HelperVolley(callback, ApplicationController.getInstance())
        try {
            val hashmap = HashMap<String, String?>()
            hashmap.put("email", user?.email)
            hashmap.put("appName",Constant.appName)
            hashmap.put("platform","android")
            hashmap.put("version","28")
            hashmap.put("courseID","${user?.courseId}")

            // A set subjectId is sent under the key videoID.
            if(subjectId!=null){
                hashmap.put("videoID",subjectId)
            }
            else{
                hashmap.put("subjectID",subjectId)
            }
            hashmap.put("apiKey",apikey)
            hashmap.put("token",""+ FirebaseInstanceId.getInstance().token.toString())
            volley.postDataVolleyJsonParams("POSTCALL","https://web.app.example/v2/getNotes",hashmap)
        }
        catch (e:Exception){

        }
        return htmlValue
    }

     /**
      * Reports funName for the current video. The reply is only acted on when back is 0:
      * shouldPlayVideo 0 posts "100", 2 posts "200", and 1 or any other value posts nothing. Any
      * non-zero back ignores the reply entirely.
      */
     fun volleyDeviceCheck(funName:String,back:Int) {
        val callback = object : IResult {
            override fun notifySuccess(response: JSONObject) {
                try {
                    if (back ==0){
                        if (response.getInt("shouldPlayVideo") == 1) {

                        } else if (response.getInt("shouldPlayVideo") == 0) {
                            mutuableIssue.value="100"
                        } else if (response.getInt("shouldPlayVideo") == 2) {
                            mutuableIssue.value="200"
                        }
                    }
                } catch (e: Exception) {
                    Log.v("Exp", "Some Exception Occured in volleyDeviceCheck:videoActivity")
                }
            }
            override fun notifyError(requestType: String, error: VolleyError) {
            }
        }
        val volley = HelperVolley(callback, ApplicationController.getInstance())
        try {
            val hashmap = HashMap<String, String?>()
            hashmap.put("email", user?.email)
            hashmap.put("videoID", video?.value?.uniqueId)
            hashmap.put("function", funName)
            hashmap.put("appName",Constant.appName)
            hashmap.put("platform","android")
            hashmap.put("version","28")
            hashmap.put("apiKey",apikey)
            hashmap.put("token",firebaseToken)
            volley.postDataVolleyJsonParams("POSTCALL","https://web.app.example/prepare/video/token",hashmap)
        } catch (e: Exception) {
            Log.v("exp", "Some Exception Occured :sending device token")
        }
    }

    /**
     * The notes time counter is cleared only when a video is loaded; with no video, the
     * accumulated time is kept.
     */
    fun saveDataNotes() {
        if (video?.value != null) {
            if(appUsedForNotesTime != 0L) {
                appUsedForNotesTime = 0
            }
        }
    }

    /**
     * The video time counter is cleared only when a video is loaded.
     */
    fun saveDataVideo() {
        if (video?.value != null) {
            appUsedForVideoTime = 0
        }
    }

    /**
     * Adds the time since appUsedforNotesDate, as measured by HelperUtil.printDifference, then
     * clears the start date so that a second call without a new start adds nothing. For example, a
     * counter of 10 and a difference of 30 leave 40.
     */
    fun saveNotesTimeInVaraible() {
        if(appUsedforNotesDate != null) {
            appUsedForNotesTime = appUsedForNotesTime+ HelperUtil().printDifference(appUsedforNotesDate!!)
            appUsedforNotesDate = null
        }
    }

    /**
     * Works like the notes counter: adds the elapsed value since appUsedforVideoDate, then nulls
     * the start so it is counted once.
     */
    fun saveVideoTimeInVariable() {
        if(appUsedforVideoDate != null) {
            appUsedForVideoTime = appUsedForVideoTime +HelperUtil().printDifference(appUsedforVideoDate!!)
            appUsedforVideoDate = null
        }
    }

    /**
     * Must be called before getFeedbackTags can notify the screen, since the callback uses
     * videoInterface through a safe call.
     */
    fun setListeners(viddeoInterface: VideoInterface) {
        videoInterface = viddeoInterface
    }

    /**
     * Key 3 holds the feedback tags whose ratingValue is at most 3, and key 4 holds those above 3.
     */
    var ratingValue = HashMap<Int,ArrayList<RatingValue>>()

    /**
     * Asks for the rating tags by sending rating "0" and getRatingsValues "1". On a true status,
     * the map is rebuilt and the screen is told through fetchRatingParams(true). For example, tags
     * rated 2 and 5 land under keys 3 and 4. An empty data array still stores two empty lists and
     * notifies. Any other status, or an error, leaves the previous map as it was.
     */
    fun getFeedbackTags(user: User) {
        val callback = object : IResult {
            override fun notifySuccess(response: JSONObject) {
                try {
                    if(response.getBoolean("status") == true) {
                        // Clearing first means tags from an earlier response never mix with this
                        // one.
                        ratingValue.clear()
                        var ratingList3 = ArrayList<RatingValue>()
                        var ratingList4 = ArrayList<RatingValue>()
                        var arrayData = response.get("data") as JSONArray
                        if(arrayData.length() > 0) {
                            for (i in 0..arrayData.length() - 1) {
                                var jo = arrayData.getJSONObject(i)
                                var rValue = RatingValue(jo.getInt("id"),jo.getString("name"),jo.getInt("ratingValue"))
                                if(rValue.rating <=3) {
                                    ratingList3.add(rValue)
                                } else {
                                    ratingList4.add(rValue)
                                }
                            }
                        }
                        ratingValue.put(3,ratingList3)
                        ratingValue.put(4,ratingList4)
                        videoInterface?.fetchRatingParams(true)
                    }
                } catch (e: Exception) {
                    Log.v("Exp", "Some Exception Occured in volleyDeviceCheck:videoActivity")
                }
            }
            override fun notifyError(requestType: String, error: VolleyError) {
            }
        }
        val volley = HelperVolley(callback, ApplicationController.getInstance())
        try {
            val hashmap = HashMap<String, String?>()
            hashmap.put("email", user.email)
            hashmap.put("paperID","1")
            hashmap.put("uniqueVideoID",video?.value?.uniqueId)
            hashmap.put("rating","0")
            hashmap.put("comment","")
            hashmap.put("appName", Constant.appName)
            hashmap.put("apiKey",apikey)
            hashmap.put("platform","android")
            hashmap.put("version","28")
            hashmap.put("moduleType","1")
            hashmap.put("getRatingsValues","1")
            volley.postDataVolleyJsonParams("POSTCALL","https://web.app.example/prepare/videoRating",hashmap)
        } catch (e: Exception) {
            Log.v("exp", "Some Exception Occured :sending device token")
        }
    }
}
