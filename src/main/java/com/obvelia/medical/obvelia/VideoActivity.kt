/*
 * Runs the video screen around a VideoViewModel. onCreate passes the intent extras and the user to
 * the model and observes its video and issue LiveData; most later steps react to those callbacks.
 * setVideo receives the same Video object twice: first to build a fresh ExoPlayer and request
 * info, then to fill the title, rating, resolution lists, tabs and download state. Object identity
 * decides which of the two happens. Click handlers toggle playback, speed, captions, quality,
 * notes, bookmark, rating and download, posting through HelperVolley where the server is involved.
 * Leaving the screen saves the watch time and, if the video was played, reports a stop.
 */
package com.obvelia.medical.obvelia

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager

import butterknife.ButterKnife

import com.android.volley.VolleyError
import com.brightcove.player.view.BrightcoveExoPlayerVideoView
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.offline.DownloadService
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.material.tabs.TabLayout
import com.google.firebase.iid.FirebaseInstanceId
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import com.obvelia.medical.obvelia.Constant.Constant
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandlerVideo
import com.obvelia.medical.obvelia.Helper.HelperVolley
import com.obvelia.medical.obvelia.Helper.IResult
import com.obvelia.medical.obvelia.Helper.NetworkConnection
import com.obvelia.medical.obvelia.model.McqTabValues
import com.obvelia.medical.obvelia.model.RatingByUser
import com.obvelia.medical.obvelia.model.Video
import com.obvelia.medical.obvelia.util.TextViewRegular
import com.obvelia.medical.obvelia.util.TextViewSemiBold
import com.obvelia.medical.obvelia.video.adapter.AsyncTask
import com.obvelia.medical.obvelia.video.adapter.DemoDownloadService
import com.obvelia.medical.obvelia.video.adapter.InfoFragment
import com.obvelia.medical.obvelia.video.adapter.RelatedVideoFragment
import com.obvelia.medical.obvelia.video.adapter.SelectDownloadBitrate
import com.obvelia.medical.obvelia.video.adapter.VideoInterface
import com.obvelia.medical.obvelia.video.adapter.VideoTabAdapter
import com.obvelia.medical.obvelia.video.adapter.VideoViewModel

import org.json.JSONObject

import java.util.ArrayList
import java.util.Date
import java.util.HashMap

/**
 * The video screen. Started from the topic lists, downloads, notifications, bookmarks and related
 * videos with the extras "subjectId" (the video's id, a String or an int), "paper" ("0" for a
 * topic video, "1" for a test's video) and, from a test's solution, "quesID". VideoViewModel
 * fetches the video (/prepare/video/play) and then its info (/v2/prepare/video/info); this screen
 * shows the title, rating and download state, the Info / Up Next / Transcript tabs (VideoTabAdapter),
 * the notes (/v2/getNotes), and posts ratings. Playback goes to the player set on myVideoView.
 * The views are bound by VideoActivity_ViewBinding.
 */
class VideoActivity : CommonActivity(), VideoInterface {

    /**
     * These fields are static, so their values outlive this instance and are shared with any class
     * that reads them. showInfo clears and refills the three resolution collections for each
     * video, keeping bitrate[i] paired with resolutions[i].
     */
    companion object {
        /** The tapped row of the list that started this screen; the list refreshes that row on return. */
        @JvmField
        var outside_postion = 0

        /** 1 when the starter wants this video downloaded again as soon as it is loaded. */
        @JvmField
        var startDownload = 0

        /** The values of the video's resolutions, in the order of resolutions. */
        @JvmField
        var bitrate = ArrayList<String>()

        /** Resolution name to its value. */
        @JvmField
        var hashMap = HashMap<String, String>()

        /** Playback speeds, in the order of VideoViewModel.speedRun. */
        @JvmField
        var speedArray = ArrayList<String>()

        /** The names of the video's resolutions ("720p", ...). */
        @JvmField
        var resolutions = ArrayList<String>()
    }

    /**
     * The views are bound by ButterKnife.bind in onCreate; using one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var myVideoView: PlayerView
    lateinit var brightCoveExoPlayerVideoView: BrightcoveExoPlayerVideoView
    lateinit var pager: ViewPager
    lateinit var relVideo: FrameLayout
    lateinit var linear_bottom: LinearLayout
    lateinit var exoplay_copy: TextView
    lateinit var linearLayout_corss_linear: LinearLayout
    lateinit var control: RelativeLayout
    lateinit var defaultTimeBar: DefaultTimeBar
    lateinit var exo_position: TextView
    lateinit var exo_duration: TextView
    lateinit var btnss: Button
    lateinit var framelayout: ViewGroup
    lateinit var play_next_video: TextView
    lateinit var buffer_progress_bar: ProgressBar
    lateinit var notes_webview_linear: WebView
    lateinit var tabs: TabLayout
    lateinit var linearLayout1: LinearLayout
    lateinit var rlTopView: RelativeLayout
    lateinit var textView: TextView
    lateinit var btnVideoSpeed: Button
    lateinit var btnCaptions: Button
    lateinit var btnShowResolution: Button
    lateinit var progressBar: ProgressBar
    lateinit var rew: ImageView
    lateinit var fwd: ImageView
    lateinit var pause: TextView
    lateinit var play: TextView
    lateinit var fullScreen: ImageView
    lateinit var show_speed: TextView
    lateinit var toolbar_back: LinearLayout
    lateinit var control_relative: RelativeLayout
    lateinit var upNextText: TextView
    lateinit var mark_complete_layout: LinearLayout
    /**
     * Nullable, unlike the other views, so every write to it below goes through ?.
     */
    @JvmField
    var title: TextView? = null
    lateinit var users: TextView
    lateinit var video_ratings_txt: TextView
    lateinit var video_star_txt: TextView
    lateinit var video_ratings_layout: LinearLayout
    lateinit var download_icon: ImageView
    lateinit var star_rating_layout: LinearLayout
    lateinit var bookmark_icon: ImageView
    lateinit var bookmark_text: TextView
    lateinit var share_layout: LinearLayout
    lateinit var download_layout: LinearLayout
    lateinit var download_progress_relative_layout: RelativeLayout
    lateinit var progressBarVideoDownloadCircle: ProgressBar
    lateinit var downloadStatus: TextView
    lateinit var exo_shutter: ImageView
    lateinit var exo_shutter1: ImageView
    lateinit var main_cordinate: CoordinatorLayout
    lateinit var relativeLayout_simple: RelativeLayout
    lateinit var titleExo: TextView
    lateinit var linearWebView: RelativeLayout
    lateinit var rating_linear: LinearLayout
    lateinit var cordinate: CoordinatorLayout
    lateinit var rating_video_text: TextView
    lateinit var share_video_Text1: TextView
    lateinit var mark_complete_text1: TextView
    lateinit var read_notes_text1: TextView
    lateinit var rating_video_text1: TextView
    lateinit var arrow_text: TextView
    lateinit var lessions_list: LinearLayout
    lateinit var relativeLayoutDialog_c: RelativeLayout
    lateinit var ok_text: TextView
    lateinit var cancelText: TextView
    lateinit var fullScreenTab: ImageView
    lateinit var mark_Complete_icon: ImageView
    lateinit var controlView: PlayerControlView
    lateinit var read_notes_layout: LinearLayout
    lateinit var progressBarTimer: CircularProgressBar
    lateinit var shimmer_layout: RelativeLayout
    lateinit var player_play: TextView
    lateinit var autoPlay_layout: RelativeLayout
    lateinit var ll_expand_video_text: TextView
    lateinit var ivExpandVideo: ImageView
    lateinit var tempcheck: RelativeLayout
    lateinit var rotate_video: TextView
    lateinit var ratingBar: RatingBar
    lateinit var correct_image: ImageView
    lateinit var ratingText: TextViewSemiBold
    lateinit var lets_us_know: TextViewRegular
    lateinit var progressBarNext: ProgressBar

    /** The video on screen; null until /prepare/video/play has answered. */
    @JvmField
    var video: Video? = null
    /**
     * The video id as text, whatever type the extra had. It is also sent as quesID for bookmarks,
     * as value for sharing and as quesId for doubts.
     */
    @JvmField
    var subjectId: String? = null
    @JvmField
    var paper: String? = null
    /**
     * Read from the medicine preferences; 1 when unset.
     */
    @JvmField
    var languageID = 1
    @JvmField
    var apiKey: String? = null
    @JvmField
    var databaseHandlerVideo: DatabaseHandlerVideo? = null
    /** 1 when the user asked for the video to be marked complete, 0 to unmark it. */
    @JvmField
    var markComplete = 0
    /** 1 once the screen is being left for another video, so nothing more is saved. */
    @JvmField
    var backPressed = 0
    /** True while the "no connection" dialog waits for the user to retry. */
    @JvmField
    var restartInterent = false

    lateinit var viewModel: VideoViewModel
    /**
     * The one live player. A new video releases the previous player before building another, and
     * onDestroy releases the last one.
     */
    private var player: SimpleExoPlayer? = null
    /**
     * Whether showInfo has run for the current video; it is reset when a new Video arrives, so the
     * info answer is shown once.
     */
    private var infoShown = false
    /**
     * Guards the notes LiveData, so repeated readNotes calls do not stack observers that each
     * reload the WebView.
     */
    private var notesObserved = false
    /**
     * The open no-connection dialog, dismissed once a video arrives.
     */
    private var restartDialog: Dialog? = null
    private var selectDownloadBitrate: SelectDownloadBitrate? = null
    /**
     * Set by downloadVideo and read by selectDownloadResolution, so the picker's choice queues the
     * same address and values.
     */
    private var downloadUri: Uri? = null
    private var downloadValues: McqTabValues? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the screen on for as long as this window is shown, playing or not.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(R.layout.activity_video)
        // Binding happens here, before any lateinit view below is touched.
        ButterKnife.bind(this)

        // extras.get followed by toString accepts the id as a String or an int, e.g. 42 becomes
        // "42"; a missing extra gives null.
        subjectId = intent.extras?.get("subjectId")?.toString()
        paper = intent.getStringExtra("paper")
        user = DataHandlerUser().getUser(applicationContext)
        apiKey = ApplicationController.getInstance().userPropertiesObvelia.decryptApiKey
        languageID = getSharedPreferences("medicine", MODE_PRIVATE).getInt(Constant.languageID, 1)
        databaseHandlerVideo = DatabaseHandlerVideo()
        // The list is cleared first because it is static and would otherwise grow by six entries
        // each time the screen opens.
        speedArray.clear()
        speedArray.addAll(listOf("1x", "0.8x", "1.2x", "1.5x", "1.8x", "2x"))

        // A ViewModelProvider model outlives configuration changes of this activity, so the
        // references to this instance are reassigned on every onCreate.
        viewModel = ViewModelProvider(this).get(VideoViewModel::class.java)
        viewModel.init(user)
        viewModel.context = this
        viewModel.videoActivity = this
        viewModel.subjectId = subjectId
        viewModel.paper = paper
        viewModel.quesID = intent.getStringExtra("quesID")
        viewModel.setListeners(this)

        textView.text = user?.email ?: ""
        player_play.visibility = View.GONE
        autoPlay_layout.visibility = View.GONE
        linearWebView.visibility = View.GONE
        relativeLayoutDialog_c.visibility = View.GONE
        download_progress_relative_layout.visibility = View.GONE
        correct_image.visibility = View.GONE
        lets_us_know.visibility = View.GONE
        shimmer_layout.visibility = View.VISIBLE
        val icons = Typeface.createFromAsset(assets, "fontawesome-webfont.ttf")
        downloadStatus.typeface = icons

        // Both observers are registered before the first request so that neither answer is missed;
        // LiveData delivers them on the main thread.
        viewModel.mutuableIssue.observe(this, Observer { showIssue(it) })
        viewModel.video.observe(this, Observer { setVideo(it) })
        viewModel.firstSecurityCheck()
        getVideo()
    }

    /** Asks for the video (again, from the retry of the "no connection" dialog). */
    fun getVideo() {
        // setVideo hides the spinner again, whether the video arrives or comes back null.
        progressBar.visibility = View.VISIBLE
        viewModel.getVollyApiVideo()
    }

    fun checkInternet(): Boolean {
        return NetworkConnection(this).isConnectingToInternet
    }

    /**
     * Called for the play answer (the video's address and flags) and again for the info answer,
     * which fills in the same Video: title, info, rating, resolutions and micro topics.
     */
    private fun setVideo(v: Video?) {
        progressBar.visibility = View.GONE
        // A null video means the request failed. restartInterent stays true until a video arrives,
        // so the no-connection dialog opens only once meanwhile.
        if (v == null) {
            if (!restartInterent) {
                restartInterent = true
                restartDialog = Dialog(this)
                LoginHelper().showToastSimpleWithoutOk(restartDialog, this)
            }
            return
        }
        restartDialog?.dismiss()
        restartInterent = false
        // Identity, not equality, tells the two answers apart. Example: the play answer A differs
        // from video, so video = A, the player is built and info is requested; info fills A and
        // posts A again, which falls to the else branch.
        if (video !== v) {
            video = v
            infoShown = false
            titleExo.text = v.nameOfVideo
            title?.text = v.nameOfVideo
            preparePlayer(v)
            viewModel.getVollyApiVideoInfo()
        } else if (!infoShown && v.title != null) {
            infoShown = true
            showInfo(v)
        }
    }

    private fun preparePlayer(v: Video) {
        // The earlier player is released first, so only one player holds decoder resources.
        player?.release()
        val newPlayer = SimpleExoPlayer.Builder(this).build()
        player = newPlayer
        myVideoView.player = newPlayer
        show_speed.text = speedArray[viewModel.speedRun]
        btnCaptions.text = if (viewModel.showSubtitle == 1 && v.hasSubtitle == 1) "CC On" else "CC Off"
        // The resume point from the server is in ms; an absent or non-numeric value means starting
        // at 0. For example, "95000" seeks to 1:35.
        val watched = v.watchedFromServer?.toLongOrNull() ?: 0L
        if (watched > 0) {
            newPlayer.seekTo(watched)
        }
        // shouldPlay 1 shows the play button; otherwise it stays hidden, as set in onCreate, and
        // the premium message appears.
        if (viewModel.shouldPlay == 1) {
            player_play.visibility = View.VISIBLE
        } else {
            LoginHelper().showToastSimple("This video is available only for Premium Video Pack subscribers.", this)
        }
    }

    private fun showInfo(v: Video) {
        shimmer_layout.visibility = View.GONE
        title?.text = v.title
        titleExo.text = v.title
        // One decimal place, e.g. a rating of 4.26 shows 4.3.
        video_ratings_txt.text = String.format("%.1f", v.rating)
        video_star_txt.text = "★"
        users.text = "(" + v.numOfusers + " ratings)"

        resolutions.clear()
        bitrate.clear()
        hashMap.clear()
        // A null list leaves all three collections empty, which later stops both the quality
        // picker and the download picker.
        for (resolution in v.videoresolutions ?: ArrayList()) {
            resolutions.add(resolution.name)
            bitrate.add(resolution.value)
            hashMap[resolution.name] = resolution.value
        }
        // resolutionSelected 0 means Auto; otherwise it is a height, e.g. 720 shows 720p.
        btnShowResolution.text = if (viewModel.resolutionSelected == 0) "Auto" else "${viewModel.resolutionSelected}p"

        showBookmark()
        showMarkComplete()
        showRating()
        showDownloadState()

        InfoFragment.infomation = v.info ?: ""
        val strings = ArrayList<String>()
        // The first tab uses the server's tab name unless it is empty or the text "null".
        // Transcript appears only when micro topics exist, so there are two or three tabs.
        strings.add(if (v.tabName.isNullOrEmpty() || v.tabName == "null") "Info" else v.tabName)
        strings.add("Up Next")
        if (v.videoMicroTopicsArrayList != null && v.videoMicroTopicsArrayList.size > 0) {
            strings.add("Transcript")
        }
        // The adapter receives strings.size, so the page count matches the titles.
        val adapter = VideoTabAdapter(this, supportFragmentManager, strings.size, this, v, strings)
        pager.adapter = adapter
        tabs.setupWithViewPager(pager)
        // Each tab gets its custom view and is drawn unselected; tab 0 is then drawn selected to
        // match the pager's first page.
        for (i in 0 until tabs.tabCount) {
            tabs.getTabAt(i)?.customView = adapter.getTabView(i)
            adapter.SetUnSelectView(tabs, i)
        }
        adapter.SetOnSelectView(tabs, 0)
        // The listener redraws both tabs on every change; reselecting a tab needs nothing.
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                adapter.SetOnSelectView(tabs, tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                adapter.SetUnSelectView(tabs, tab.position)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })

        // The static flag is reset before the call, so the starter's request runs once, here,
        // after resolutions has been filled for downloadVideo.
        if (startDownload == 1) {
            startDownload = 0
            downloadVideo()
        }
    }

    private fun showIssue(issue: String?) {
        // Only the listed issue codes stop playback; any other value, null included, returns with
        // nothing changed.
        val message = when (issue) {
            "change1", "change2" -> "Your password has been changed. Please log in again to continue."
            "userNotverified" -> "Please verify your account to watch this video."
            "100" -> "This video is already playing on another device."
            "200" -> "You have reached the limit of devices for videos."
            "unKnownSource" -> "Please install the app from the Play Store to watch videos."
            else -> return
        }
        // Playback is paused before the message appears, so the video does not keep playing under
        // it.
        player?.playWhenReady = false
        showPlayState()
        LoginHelper().showToastSimple(message, this)
    }

    // ---- player ----

    private fun showPlayState() {
        // Reads whether the player is meant to play, not whether it is buffering; a missing player
        // counts as paused.
        val playing = player?.playWhenReady == true
        play.visibility = if (playing) View.GONE else View.VISIBLE
        pause.visibility = if (playing) View.VISIBLE else View.GONE
        exoplay_copy.text = if (playing) "Pause" else "Play"
    }

    /** The big play button shown over the player until playback starts. */
    fun player_play() {
        // Nothing happens before preparePlayer has built a player.
        val p = player ?: return
        player_play.visibility = View.GONE
        p.playWhenReady = true
        // isPlayedOnce makes onDestroy send the stop check; every start through here also sends
        // the device check with "play".
        viewModel.isPlayedOnce = 1
        viewModel.appUsedforVideoDate = Date()
        viewModel.volleyDeviceCheck("play", 0)
        showPlayState()
    }

    /** Play / pause. */
    fun play() {
        val p = player ?: return
        // Pausing saves the position into the model. Resuming goes through player_play, so the
        // play date and the device check run again.
        if (p.playWhenReady) {
            p.playWhenReady = false
            viewModel.saveVideoTimeInVariable()
            showPlayState()
        } else {
            player_play()
        }
    }

    fun seekTo(positionMs: Long) {
        val p = player ?: return
        p.seekTo(positionMs)
        // The label is updated at once from the player's reported position; a seek while paused
        // also starts playback.
        exo_position.text = time(p.currentPosition)
        if (!p.playWhenReady) {
            player_play()
        }
    }

    fun exo_rewind() {
        val p = player ?: return
        // Steps 10 000 ms back; the label shows whatever position the player reports afterwards.
        p.seekTo(p.currentPosition - 10000)
        exo_position.text = time(p.currentPosition)
    }

    fun exo_forwad() {
        val p = player ?: return
        p.seekTo(p.currentPosition + 10000)
        exo_position.text = time(p.currentPosition)
    }

    private fun time(ms: Long): String {
        // Minutes are not wrapped into hours. For example, 3 725 000 ms gives 3725 s and prints
        // 62:05.
        val seconds = ms / 1000
        return String.format("%02d:%02d", seconds / 60, seconds % 60)
    }

    fun replay() {
        autoPlay_layout.visibility = View.GONE
        // seekTo(0) also restarts a paused player through player_play.
        seekTo(0)
    }

    /** Shows or hides the controls over the player. */
    fun clickRelative() {
        control_relative.visibility = if (control_relative.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }

    /** Full screen: turns the screen to landscape, or back to portrait. */
    fun onClick() {
        // checkPotrait records the orientation being left: 0 when leaving portrait, 1 when leaving
        // landscape.
        val portrait = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        viewModel.checkPotrait = if (portrait) 0 else 1
        requestedOrientation = if (portrait) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    fun rotateVideo() {
        onClick()
    }

    fun btnVideoSpeed() {
        // The chosen row index becomes viewModel.speedRun, the same index that orders speedArray.
        AlertDialog.Builder(this)
                .setTitle("Playback speed")
                .setItems(speedArray.toTypedArray()) { _, which ->
                    viewModel.speedRun = which
                    show_speed.text = speedArray[which]
                }
                .show()
    }

    fun btnCaptions() {
        val v = video ?: return
        // Without subtitles the setting is left alone. Otherwise it toggles and is stored under
        // subTitles in the medicine preferences.
        if (v.hasSubtitle != 1) {
            Toast.makeText(this, "Captions are not available for this video", Toast.LENGTH_SHORT).show()
            return
        }
        viewModel.showSubtitle = if (viewModel.showSubtitle == 1) 0 else 1
        getSharedPreferences("medicine", MODE_PRIVATE).edit().putInt("subTitles", viewModel.showSubtitle).apply()
        btnCaptions.text = if (viewModel.showSubtitle == 1) "CC On" else "CC Off"
    }

    fun btnShowResolution() {
        if (resolutions.isEmpty()) {
            return
        }
        AlertDialog.Builder(this)
                .setTitle("Video quality")
                .setItems(resolutions.toTypedArray()) { _, which ->
                    val name = resolutions[which]
                    // The number is parsed from the name, e.g. "720p" gives 720. A name with no
                    // number gives 0, which showInfo labels Auto.
                    viewModel.resolutionSelected = name.replace("p", "").replace("P", "").trim().toIntOrNull() ?: 0
                    btnShowResolution.text = name
                }
                .show()
    }

    /** Sends the playback problem the user reports to /v2/reportVideoError. */
    fun btnFeedBack() {
        viewModel.sendErrorToServer("Reported from the video screen")
        Toast.makeText(this, "Thanks, we will look into it", Toast.LENGTH_SHORT).show()
    }

    // ---- next video ----

    fun playNextVideo() {
        openNextVideo()
    }

    fun playNextVideoN() {
        openNextVideo()
    }

    fun nextContent() {
        openNextVideo()
    }

    fun cancelNextVideo() {
        autoPlay_layout.visibility = View.GONE
    }

    /** Opens the first playable video of the Up Next list, as a tap on its row does. */
    private fun openNextVideo() {
        // Picks the first related entry whose function is video and whose status is not 0.
        val next = video?.relatedVideosArrayList?.firstOrNull { it.function == "video" && it.status != 0 }
        if (next == null) {
            Toast.makeText(this, "There is no next video", Toast.LENGTH_SHORT).show()
            return
        }
        val intent = Intent(this, VideoActivity::class.java)
        intent.putExtra("subjectId", next.id.toString())
        intent.putExtra("paper", "0")
        intent.putExtra("uniqueId", next.subjectId.toString())
        // The tab fragments' static state is cleared, so the next screen does not show this
        // video's info or related list.
        InfoFragment.infomation = ""
        RelatedVideoFragment.relatedVideosTreeMap = null
        // Set before finish, with the player released, so this screen stops playing and saving
        // before the new one starts.
        backPressed = 1
        player?.release()
        // finish followed by startActivity replaces this screen with a new instance for the next
        // video.
        finish()
        startActivity(intent)
    }

    // ---- notes ----

    fun readNotes() {
        val v = video ?: return
        if (v.showNotes != 1) {
            LoginHelper().showToastSimple("Notes are not available for this video", this)
            return
        }
        linearWebView.visibility = View.VISIBLE
        viewModel.notesViewVisible = 1
        // Notes time starts counting here and is stored by readnotes_cross.
        viewModel.appUsedforNotesDate = Date()
        if (!notesObserved) {
            notesObserved = true
            // The HTML loads with the app's asset folder as its base URL, so it can refer to
            // bundled assets; each new posting reloads the WebView.
            viewModel.getFirstFunction().observe(this, Observer { html ->
                notes_webview_linear.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null)
            })
        }
    }

    fun readnotes_cross() {
        linearWebView.visibility = View.GONE
        // rlTopView is shown again in case llExpandNotes hid it.
        rlTopView.visibility = View.VISIBLE
        viewModel.notesViewVisible = 0
        // The notes time is computed into the model before saveDataNotes runs.
        viewModel.saveNotesTimeInVaraible()
        viewModel.saveDataNotes()
    }

    /** Notes over the whole screen, or back under the player. */
    fun llExpandNotes() {
        rlTopView.visibility = if (rlTopView.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }

    /** Shows or hides the tabs under the player. */
    fun onClickLessons() {
        val shown = linear_bottom.visibility == View.VISIBLE
        linear_bottom.visibility = if (shown) View.GONE else View.VISIBLE
        // The label names the next action: after hiding the tabs it reads Show lessons.
        arrow_text.text = if (shown) "Show lessons" else "Hide lessons"
    }

    // ---- mark complete, bookmark, share, doubt ----

    fun markComplete() {
        // A video already marked manually is unmarked; any other state marks it.
        markComplete = if (video?.markCompleteManual == 1) 0 else 1
        updateMarkCompleteVideo()
    }

    /**
     * Saves the watched state with the manual mark (markComplete) locally and on the server
     * (DatabaseHandlerVideo.insertVideo, /prepare/updateVideoProgress).
     */
    fun updateMarkCompleteVideo() {
        val v = video ?: return
        v.markCompleteManual = markComplete
        viewModel.markCompleteManual = markComplete
        v.needToSave = 1
        val p = player
        // watched holds the current player position in ms as text, "0" without a player. total
        // falls back to it when the server gave none.
        v.watched = (p?.currentPosition ?: 0L).toString()
        if (v.total == null) {
            v.total = v.watched
        }
        databaseHandlerVideo?.insertVideo(v, user?.email, this, 1, apiKey)
        showMarkComplete()
    }

    private fun showMarkComplete() {
        val done = video?.markCompleteManual == 1
        mark_complete_text1.text = if (done) "Completed" else "Mark complete"
        mark_Complete_icon.setImageResource(if (done) R.drawable.completed else R.drawable.play_prepare)
    }

    fun setBookMark() {
        val v = video ?: return
        // newStatus is applied only in notifySuccess, so the bookmark on screen changes only after
        // the server answers.
        val newStatus = if (viewModel.bookmarkStatus == 1) 0 else 1
        val callback = object : IResult {
            override fun notifySuccess(response: JSONObject) {
                viewModel.bookmarkStatus = newStatus
                v.isBookMarked = newStatus
                showBookmark()
            }

            override fun notifyError(requestType: String, error: VolleyError) {
            }
        }
        val map = HashMap<String, String?>()
        map["email"] = user?.email
        map["paperID"] = "1"
        map["quesID"] = subjectId
        map["bookmarkStatus"] = newStatus.toString()
        map["appName"] = Constant.appName
        map["apiKey"] = apiKey
        map["platform"] = "android"
        map["version"] = "28"
        map["token"] = FirebaseInstanceId.getInstance().token
        HelperVolley(callback, this).postDataVolleyJsonParams("POSTCALL", "https://web.app.example/prepare/bookmark", map)
    }

    private fun showBookmark() {
        val marked = viewModel.bookmarkStatus == 1
        bookmark_text.text = if (marked) "Bookmarked" else "Bookmark"
        bookmark_icon.setImageResource(if (marked) R.drawable.bookmark else R.drawable.bookmark_new)
    }

    /** Asks /share for the video's link and hands it to the share sheet. */
    fun shareVideoIcon() {
        val callback = object : IResult {
            override fun notifySuccess(response: JSONObject) {
                // Literal backslash-n sequences in the url text become real line breaks; an empty
                // result shares nothing.
                val text = response.optString("url").replace("\\n", "\n")
                if (text.isEmpty()) {
                    return
                }
                val sendIntent = Intent(Intent.ACTION_SEND)
                sendIntent.type = "text/plain"
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, video?.title)
                sendIntent.putExtra(Intent.EXTRA_TEXT, text)
                startActivity(Intent.createChooser(sendIntent, "Share via"))
            }

            override fun notifyError(requestType: String, error: VolleyError) {
            }
        }
        val map = HashMap<String, String?>()
        map["value"] = subjectId
        map["helper"] = "video"
        map["platform"] = "android"
        map["courseID"] = "" + user?.courseId
        map["email"] = user?.email
        map["appName"] = Constant.appName
        map["version"] = "28"
        map["apiKey"] = apiKey
        map["token"] = FirebaseInstanceId.getInstance().token + ""
        HelperVolley(callback, this).postDataVolleyJsonParams("POSTCALL", "https://web.app.example/share", map)
    }

    /** The Info tab's "ask a doubt" link: the doubt page for this video. */
    fun askDoubt() {
        val intent = Intent(this, WebView1::class.java)
        intent.putExtra("name", "Ask Doubt")
        intent.putExtra("quesId", subjectId)
        intent.putExtra("paperId", "0")
        startActivity(intent)
    }

    // ---- rating ----

    private fun showRating() {
        // The user's own rating arrives as text; a missing or non-numeric value counts as no
        // rating, so 0 shows the question.
        val given = viewModel.ratingByUser?.rating?.toFloatOrNull() ?: 0f
        ratingBar.rating = given
        if (given > 0) {
            ratingText.text = "You rated this video"
            // Stars are shown as a whole number, e.g. 4.0 shows Rated 4.
            rating_video_text.text = "Rated " + given.toInt()
            lets_us_know.visibility = View.VISIBLE
        } else {
            ratingText.text = "How would you rate this video?"
            rating_video_text.text = "Rate this video"
        }
        rating_video_text1.text = video?.numOfusers + " ratings"
    }

    /** Posts the stars chosen on ratingBar. */
    fun giveRating() {
        val stars = ratingBar.rating.toInt()
        // Zero stars, the bar's untouched state, posts nothing.
        if (stars > 0) {
            postRating(stars, "", "")
        }
    }

    /** "Let us know": asks for the feedback tags (fetchRatingParams shows them). */
    fun lets_us() {
        val u = user ?: return
        viewModel.getFeedbackTags(u)
    }

    override fun fetchRatingParams(isFeedback: Boolean) {
        val stars = ratingBar.rating.toInt()
        // Three stars or fewer use the tags under key 3; four or five use those under key 4. No
        // tags for that key means no dialog.
        val tags = viewModel.ratingValue[if (stars <= 3) 3 else 4] ?: return
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.video_feedback_dialog)
        val tagLayout = dialog.findViewById<LinearLayout>(R.id.feedback_tags)
        val comment = dialog.findViewById<EditText>(R.id.feedback_comment)
        val boxes = ArrayList<CheckBox>()
        for (tag in tags) {
            val box = CheckBox(this)
            box.text = tag.name
            // Each box keeps its tag id; the checked ones are joined as e.g. "2,5".
            box.tag = tag.id
            tagLayout.addView(box)
            boxes.add(box)
        }
        dialog.findViewById<TextView>(R.id.feedback_submit).setOnClickListener {
            val ids = boxes.filter { it.isChecked }.joinToString(",") { it.tag.toString() }
            dialog.dismiss()
            // With no stars chosen, the feedback is posted as 1 star.
            postRating(if (stars > 0) stars else 1, ids, comment.text.toString())
        }
        dialog.show()
    }

    /** /prepare/videoRating with the stars, the chosen tags and a comment. */
    private fun postRating(stars: Int, ratingTypeIDs: String, comment: String) {
        val v = video ?: return
        val callback = object : IResult {
            override fun notifySuccess(response: JSONObject) {
                // Only status "true" counts; any other answer leaves the screen and the model
                // unchanged.
                if (response.optString("status") != "true") {
                    return
                }
                viewModel.ratingByUser = RatingByUser(stars.toString(), ratingTypeIDs, comment)
                // The new average and count are taken from the answer when present; otherwise the
                // old ones stay.
                if (response.has("videoRating")) {
                    v.rating = response.optDouble("videoRating").toFloat()
                    v.numOfusers = response.optString("videoRatingNumber")
                    video_ratings_txt.text = String.format("%.1f", v.rating)
                    users.text = "(" + v.numOfusers + " ratings)"
                }
                correct_image.visibility = View.VISIBLE
                showRating()
                // This text is set after showRating, which would otherwise overwrite it.
                ratingText.text = "Thanks for rating this video"
            }

            override fun notifyError(requestType: String, error: VolleyError) {
            }
        }
        val map = HashMap<String, String?>()
        map["email"] = user?.email
        map["paperID"] = "1"
        map["uniqueVideoID"] = v.uniqueId
        map["rating"] = stars.toString()
        map["ratingTypeIDs"] = ratingTypeIDs
        map["comment"] = comment
        map["appName"] = Constant.appName
        map["apiKey"] = apiKey
        map["platform"] = "android"
        map["version"] = "28"
        map["moduleType"] = "1"
        map["getRatingsValues"] = "0"
        HelperVolley(callback, this).postDataVolleyJsonParams("POSTCALL", "https://web.app.example/prepare/videoRating", map)
    }

    // ---- download ----

    /** 0 not downloaded, 1 downloaded, 2 downloading, queued or paused (DatabaseHandlerVideo). */
    private fun downloadState(): Int {
        val id = video?.uniqueId ?: return 0
        // A video with no uniqueId, or no handler, counts as not downloaded.
        return databaseHandlerVideo?.getDownloadStatusVideo(id) ?: 0
    }

    private fun showDownloadState() {
        val id = video?.uniqueId ?: return
        when (downloadState()) {
            0 -> {
                download_layout.visibility = View.VISIBLE
                download_progress_relative_layout.visibility = View.GONE
            }
            1 -> {
                download_layout.visibility = View.VISIBLE
                download_progress_relative_layout.visibility = View.GONE
                download_icon.setImageResource(R.drawable.completed)
            }
            else -> {
                download_layout.visibility = View.GONE
                download_progress_relative_layout.visibility = View.VISIBLE
                // Within state 2, an entry in the in-progress map means queued or running. The
                // download AsyncTask is on shows the pause icon and its progress; others show the
                // cloud icon at 0. With no entry, the play icon marks a paused download.
                if (Constant.videoDownloadHashMapInProgres.containsKey(id)) {
                    downloadStatus.setText(if (AsyncTask.currentUniqueId == id) R.string.icon_pause else R.string.icon_cloud_dowload)
                    progressBarVideoDownloadCircle.progress = if (AsyncTask.currentUniqueId == id) AsyncTask.progressSh else 0
                } else {
                    downloadStatus.setText(R.string.icon_play)
                }
            }
        }
    }

    /**
     * Not yet downloaded: the quality picker (SelectDownloadBitrate), whose choice comes back to
     * selectDownloadResolution. Already downloaded or on the way: the downloads screen.
     */
    fun downloadVideo() {
        val v = video ?: return
        if (downloadState() != 0) {
            startActivity(Intent(this, Download_Video_Activity::class.java))
            return
        }
        if (resolutions.isEmpty() || v.status == 0) {
            LoginHelper().showToastSimple("This video can't be downloaded", this)
            return
        }
        // The new CDN address wins when present, and aws records which one was used; downloadPath
        // makes the same choice to find the download again.
        val aws = if (!v.newCdn.isNullOrEmpty()) 1 else 0
        downloadUri = Uri.parse(if (aws == 1) v.newCdn else v.cdn)
        val values = McqTabValues()
        values.statusText = v.uniqueId
        values.subjectId = v.parentSubjectId
        values.aws = aws
        downloadValues = values
        val listView = ListView(this)
        val dialog = AlertDialog.Builder(this).setTitle("Download quality").setView(listView).create()
        selectDownloadBitrate = SelectDownloadBitrate(resolutions, dialog, this, this, downloadUri, values, v.title, v.videoDate)
        listView.adapter = selectDownloadBitrate
        dialog.show()
    }

    /** The quality picked in the download dialog: queues the download with DemoDownloadService. */
    fun selectDownloadResolution(p: String) {
        val v = video ?: return
        selectDownloadBitrate?.startDownload(p, resolutions, downloadUri, downloadValues, v.title, v.videoDate)
        // statusDownload 2 marks the download as under way in the model; the icon is redrawn from
        // the database state.
        viewModel.statusDownload = 2
        showDownloadState()
    }

    /** A tap on the running or queued download pauses it (stop reason 1). */
    fun downloadProgress() {
        val v = video ?: return
        if (Constant.videoDownloadHashMapInProgres.containsKey(v.uniqueId)) {
            // Removing the map entry makes showDownloadState draw the paused icon. Stop reason 1
            // holds the download in the service, which is keyed by the address path.
            Constant.videoDownloadHashMapInProgres.remove(v.uniqueId)
            DownloadService.sendSetStopReason(this, DemoDownloadService::class.java, downloadPath(v), 1, false)
            // Tells the resumeVideoDownload call that follows on the same tap to do nothing.
            viewModel.pauseDownload = 1
            showDownloadState()
        }
    }

    /** The same tap on a paused download resumes it (stop reason 0); downloadProgress runs first. */
    fun resumeVideoDownload() {
        val v = video ?: return
        // The flag is consumed and nothing else happens, so one tap never both pauses and resumes.
        if (viewModel.pauseDownload == 1) {
            viewModel.pauseDownload = 0
            return
        }
        if (downloadState() == 2 && !Constant.videoDownloadHashMapInProgres.containsKey(v.uniqueId)) {
            // The entry is added back to mark the download in progress before stop reason 0 lets
            // the service continue.
            Constant.videoDownloadHashMapInProgres[v.uniqueId] = com.obvelia.medical.obvelia.model.VideoDownload().apply { uniqueId = v.uniqueId }
            DownloadService.sendSetStopReason(this, DemoDownloadService::class.java, downloadPath(v), 0, false)
            showDownloadState()
        }
    }

    /** The download's id: the path of the address it was queued with. */
    private fun downloadPath(v: Video): String? {
        return Uri.parse(if (!v.newCdn.isNullOrEmpty()) v.newCdn else v.cdn).path
    }

    // ---- leaving ----

    fun backToolbar() {
        onBackPressed()
    }

    fun crossPlayer() {
        onBackPressed()
    }

    override fun onBackPressed() {
        // Back first closes the notes, storing their time; only a second back leaves the screen.
        if (linearWebView.visibility == View.VISIBLE) {
            readnotes_cross()
            return
        }
        backPressed = 1
        super.onBackPressed()
    }

    override fun onPause() {
        val p = player
        // Playback stops whenever the screen is paused; position and watch data are saved on every
        // pause, playing or not.
        if (p != null && p.playWhenReady) {
            p.playWhenReady = false
            showPlayState()
        }
        viewModel.saveVideoTimeInVariable()
        viewModel.saveDataVideo()
        super.onPause()
    }

    override fun onDestroy() {
        player?.release()
        // The stop check is sent only if playback was started through player_play at least once.
        if (viewModel.isPlayedOnce == 1) {
            viewModel.volleyDeviceCheck("stop", 1)
        }
        super.onDestroy()
    }
}
