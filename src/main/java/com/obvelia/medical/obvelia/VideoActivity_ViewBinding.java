/*
 * Binds the views of a VideoActivity layout to that activity's fields, wires click handlers on
 * selected views to the activity's methods, and undoes both on unbind. The constructor looks up
 * each view by id under a root view and casts it to the field's type. For clickable views it
 * installs a DebouncingOnClickListener whose doClick forwards to one or more target methods. Each
 * view given a listener is also kept in a private field here so unbind can detach that listener
 * later. The binding is one-shot: construct it once the layout is in place, and call unbind once;
 * a second unbind throws.
 */
package com.obvelia.medical.obvelia;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brightcove.player.view.BrightcoveExoPlayerVideoView;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.tabs.TabLayout;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.obvelia.medical.obvelia.util.TextViewRegular;
import com.obvelia.medical.obvelia.util.TextViewSemiBold;

/**
 * Implements Unbinder so the activity can hold this object and release every field and listener
 * through a single unbind call.
 */
public class VideoActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in; it becomes null after unbind, which is how a repeated
     * unbind is detected.
     */
    private VideoActivity target;

    /**
     * Each of these 29 fields holds a view that got a click listener, one per setOnClickListener
     * call in the constructor, so unbind can clear it. Views bound only to activity fields, with
     * no listener, are not kept here.
     */
    private View view7f09023a;
    private View view7f0906ee;
    private View view7f090118;
    private View view7f09049e;
    private View view7f09011c;
    private View view7f090116;
    private View view7f09011b;
    private View view7f090241;
    private View view7f090232;
    private View view7f090233;
    private View view7f0906ea;
    private View view7f09077a;
    private View view7f0903c3;
    private View view7f0905c9;
    private View view7f0901ee;
    private View view7f0901ef;
    private View view7f090245;
    private View view7f09036b;
    private View view7f090526;
    private View view7f0904a4;
    private View view7f090582;
    private View view7f090514;
    private View view7f09036f;
    private View view7f090562;
    private View view7f09040c;
    private View view7f090102;
    private View view7f09039c;
    private View view7f090528;
    private View view7f090338;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set; otherwise the required lookups below throw IllegalStateException.
     */
    public VideoActivity_ViewBinding(VideoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Precondition: source must contain every id looked up below. Each lookup is required: a
     * missing id or a view of an incompatible type throws IllegalStateException naming the field
     * or method from the description string. Binding then stops at that point, and fields assigned
     * earlier stay assigned.
     */
    public VideoActivity_ViewBinding(final VideoActivity target, View source) {
        this.target = target;

        // Scratch variable, reused for each view that gets both a field and a listener, or a
        // listener only.
        View view;
        // Plain field bindings like this one find and cast in a single call and keep no reference
        // in this class, because there is no listener to clear later.
        target.myVideoView = Utils.findRequiredViewAsType(source, R.id.myVideoView, "field 'myVideoView'", PlayerView.class);
        target.brightCoveExoPlayerVideoView = Utils.findRequiredViewAsType(source, R.id.brightcove_video_view, "field 'brightCoveExoPlayerVideoView'", BrightcoveExoPlayerVideoView.class);
        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
        target.relVideo = Utils.findRequiredViewAsType(source, com.obvelia.medicine.R.id.relVideo, "field 'relVideo'", FrameLayout.class);
        target.linear_bottom = Utils.findRequiredViewAsType(source, R.id.linear_bottom, "field 'linear_bottom'", LinearLayout.class);
        // Views that also get a click handler are first found untyped and then cast for the field,
        // so the same View can be stored in a view7f… field and given the listener. The
        // description names both the field and the method, so a failure message points at either
        // one.
        view = Utils.findRequiredView(source, R.id.exo_play_copy, "field 'exoplay_copy' and method 'play'");
        target.exoplay_copy = Utils.castView(view, R.id.exo_play_copy, "field 'exoplay_copy'", TextView.class);
        view7f09023a = view;
        // target is final, so the anonymous listener can capture it; the view therefore keeps the
        // activity reachable through this listener until unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.play();
            }
        });
        // The id toolbar_cross_linear fills linearLayout_corss_linear, and a click calls
        // crossPlayer; the field name is kept as spelled in VideoActivity.
        view = Utils.findRequiredView(source, R.id.toolbar_cross_linear, "field 'linearLayout_corss_linear' and method 'crossPlayer'");
        target.linearLayout_corss_linear = Utils.castView(view, R.id.toolbar_cross_linear, "field 'linearLayout_corss_linear'", LinearLayout.class);
        view7f0906ee = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.crossPlayer();
            }
        });
        // The id control_relative fills the field named control, while control_relative_main
        // further down fills the field named control_relative, so search by id rather than by
        // field name.
        target.control = Utils.findRequiredViewAsType(source, R.id.control_relative, "field 'control'", RelativeLayout.class);
        target.defaultTimeBar = Utils.findRequiredViewAsType(source, R.id.exo_progress, "field 'defaultTimeBar'", DefaultTimeBar.class);
        target.exo_position = Utils.findRequiredViewAsType(source, R.id.exo_position, "field 'exo_position'", TextView.class);
        target.exo_duration = Utils.findRequiredViewAsType(source, R.id.exo_duration, "field 'exo_duration'", TextView.class);
        // The id btnFeedBack fills the field btnss but calls the method btnFeedBack, so field and
        // handler have different names.
        view = Utils.findRequiredView(source, R.id.btnFeedBack, "field 'btnss' and method 'btnFeedBack'");
        target.btnss = Utils.castView(view, R.id.btnFeedBack, "field 'btnss'", Button.class);
        view7f090118 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnFeedBack();
            }
        });
        // Bound as a plain ViewGroup, so any container type the layout puts at frameLayout passes
        // the cast.
        target.framelayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'framelayout'", ViewGroup.class);
        view = Utils.findRequiredView(source, R.id.play_next_video, "field 'play_next_video' and method 'playNextVideo'");
        target.play_next_video = Utils.castView(view, R.id.play_next_video, "field 'play_next_video'", TextView.class);
        view7f09049e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.playNextVideo();
            }
        });
        // The id progressBar4 fills buffer_progress_bar; likewise progressBar2 fills progressBar
        // further down.
        target.buffer_progress_bar = Utils.findRequiredViewAsType(source, R.id.progressBar4, "field 'buffer_progress_bar'", ProgressBar.class);
        // The cast is to WebView, so the view with id notes_webview_linear must be a WebView for
        // binding to get past this line.
        target.notes_webview_linear = Utils.findRequiredViewAsType(source, R.id.notes_webview_linear, "field 'notes_webview_linear'", WebView.class);
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
        target.linearLayout1 = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linearLayout1'", LinearLayout.class);
        target.rlTopView = Utils.findRequiredViewAsType(source, R.id.rlTopView, "field 'rlTopView'", RelativeLayout.class);
        target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
        // The three buttons btnVideoSpeed, btnCaptions and btnShowResolution each share one name
        // across id, field and handler method.
        view = Utils.findRequiredView(source, R.id.btnVideoSpeed, "field 'btnVideoSpeed' and method 'btnVideoSpeed'");
        target.btnVideoSpeed = Utils.castView(view, R.id.btnVideoSpeed, "field 'btnVideoSpeed'", Button.class);
        view7f09011c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnVideoSpeed();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnCaptions, "field 'btnCaptions' and method 'btnCaptions'");
        target.btnCaptions = Utils.castView(view, R.id.btnCaptions, "field 'btnCaptions'", Button.class);
        view7f090116 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnCaptions();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnShowResolution, "field 'btnShowResolution' and method 'btnShowResolution'");
        target.btnShowResolution = Utils.castView(view, R.id.btnShowResolution, "field 'btnShowResolution'", Button.class);
        view7f09011b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnShowResolution();
            }
        });
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar2, "field 'progressBar'", ProgressBar.class);
        // The id exo_rew fills rew and calls exo_rewind; exo_ffwd below fills fwd and calls
        // exo_forwad.
        view = Utils.findRequiredView(source, R.id.exo_rew, "field 'rew' and method 'exo_rewind'");
        target.rew = Utils.castView(view, R.id.exo_rew, "field 'rew'", ImageView.class);
        view7f090241 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.exo_rewind();
            }
        });
        // exo_forwad must match the method name in VideoActivity exactly; renaming one side alone
        // stops this class from compiling.
        view = Utils.findRequiredView(source, R.id.exo_ffwd, "field 'fwd' and method 'exo_forwad'");
        target.fwd = Utils.castView(view, R.id.exo_ffwd, "field 'fwd'", ImageView.class);
        view7f090232 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.exo_forwad();
            }
        });
        // The pause and play views are only looked up here and get no listener; the activity's
        // play() method runs from the exo_play_copy handler above instead.
        target.pause = Utils.findRequiredViewAsType(source, R.id.exo_pause, "field 'pause'", TextView.class);
        target.play = Utils.findRequiredViewAsType(source, R.id.exo_play, "field 'play'", TextView.class);
        // The full-screen view calls the activity's no-argument onClick(), which is not
        // View.OnClickListener's onClick(View).
        view = Utils.findRequiredView(source, R.id.exo_fullScreen, "field 'fullScreen' and method 'onClick'");
        target.fullScreen = Utils.castView(view, R.id.exo_fullScreen, "field 'fullScreen'", ImageView.class);
        view7f090233 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.show_speed = Utils.findRequiredViewAsType(source, R.id.show_speed, "field 'show_speed'", TextView.class);
        view = Utils.findRequiredView(source, R.id.toolbar_back_linear, "field 'toolbar_back' and method 'backToolbar'");
        target.toolbar_back = Utils.castView(view, R.id.toolbar_back_linear, "field 'toolbar_back'", LinearLayout.class);
        view7f0906ea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backToolbar();
            }
        });
        // This is the second control layout: control_relative_main fills control_relative,
        // distinct from the control field bound from control_relative.
        target.control_relative = Utils.findRequiredViewAsType(source, R.id.control_relative_main, "field 'control_relative'", RelativeLayout.class);
        // The id upnext calls playNextVideoN, a separate method from playNextVideo, which the
        // play_next_video view calls.
        view = Utils.findRequiredView(source, R.id.upnext, "field 'upNextText' and method 'playNextVideoN'");
        target.upNextText = Utils.castView(view, R.id.upnext, "field 'upNextText'", TextView.class);
        view7f09077a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.playNextVideoN();
            }
        });
        view = Utils.findRequiredView(source, R.id.mark_complete_layout, "field 'mark_complete_layout' and method 'markComplete'");
        target.mark_complete_layout = Utils.castView(view, R.id.mark_complete_layout, "field 'mark_complete_layout'", LinearLayout.class);
        view7f0903c3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.markComplete();
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.users = Utils.findRequiredViewAsType(source, R.id.users, "field 'users'", TextView.class);
        target.video_ratings_txt = Utils.findRequiredViewAsType(source, R.id.video_ratings_txt, "field 'video_ratings_txt'", TextView.class);
        target.video_star_txt = Utils.findRequiredViewAsType(source, R.id.video_star_txt, "field 'video_star_txt'", TextView.class);
        target.video_ratings_layout = Utils.findRequiredViewAsType(source, R.id.video_ratings_layout, "field 'video_ratings_layout'", LinearLayout.class);
        // The id download_img fills download_icon; the clickable download_layout is bound
        // separately below and calls downloadVideo.
        target.download_icon = Utils.findRequiredViewAsType(source, R.id.download_img, "field 'download_icon'", ImageView.class);
        target.star_rating_layout = Utils.findRequiredViewAsType(source, R.id.star_rating_layout, "field 'star_rating_layout'", LinearLayout.class);
        target.bookmark_icon = Utils.findRequiredViewAsType(source, R.id.bookmark_icon, "field 'bookmark_icon'", ImageView.class);
        target.bookmark_text = Utils.findRequiredViewAsType(source, R.id.bookmark_text, "field 'bookmark_text'", TextView.class);
        view = Utils.findRequiredView(source, R.id.share_layout, "field 'share_layout' and method 'shareVideoIcon'");
        target.share_layout = Utils.castView(view, R.id.share_layout, "field 'share_layout'", LinearLayout.class);
        view7f0905c9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.shareVideoIcon();
            }
        });
        view = Utils.findRequiredView(source, R.id.download_layout, "field 'download_layout' and method 'downloadVideo'");
        target.download_layout = Utils.castView(view, R.id.download_layout, "field 'download_layout'", LinearLayout.class);
        view7f0901ee = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.downloadVideo();
            }
        });
        // A single click on this view runs two activity methods, downloadProgress and then
        // resumeVideoDownload. Both are named in the description, so a missing id reports them
        // both.
        view = Utils.findRequiredView(source, R.id.download_progress, "field 'download_progress_relative_layout', method 'downloadProgress', and method 'resumeVideoDownload'");
        target.download_progress_relative_layout = Utils.castView(view, R.id.download_progress, "field 'download_progress_relative_layout'", RelativeLayout.class);
        view7f0901ef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // resumeVideoDownload runs only after downloadProgress returns, and is skipped if
                // downloadProgress throws.
                target.downloadProgress();
                target.resumeVideoDownload();
            }
        });
        target.progressBarVideoDownloadCircle = Utils.findRequiredViewAsType(source, R.id.progressBarCircle, "field 'progressBarVideoDownloadCircle'", ProgressBar.class);
        target.downloadStatus = Utils.findRequiredViewAsType(source, R.id.download_status, "field 'downloadStatus'", TextView.class);
        // The id exo_artwork fills the field exo_shutter, while exo_shutter1 comes from its own
        // id.
        target.exo_shutter = Utils.findRequiredViewAsType(source, R.id.exo_artwork, "field 'exo_shutter'", ImageView.class);
        target.exo_shutter1 = Utils.findRequiredViewAsType(source, R.id.exo_shutter1, "field 'exo_shutter1'", ImageView.class);
        target.main_cordinate = Utils.findRequiredViewAsType(source, R.id.cordinate_layout, "field 'main_cordinate'", CoordinatorLayout.class);
        // Clicks on the relative layout around the player call clickRelative.
        view = Utils.findRequiredView(source, R.id.exo_simple_player_view_relative, "field 'relativeLayout_simple' and method 'clickRelative'");
        target.relativeLayout_simple = Utils.castView(view, R.id.exo_simple_player_view_relative, "field 'relativeLayout_simple'", RelativeLayout.class);
        view7f090245 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickRelative();
            }
        });
        target.titleExo = Utils.findRequiredViewAsType(source, R.id.titleExo, "field 'titleExo'", TextView.class);
        target.linearWebView = Utils.findRequiredViewAsType(source, R.id.linearWebView, "field 'linearWebView'", RelativeLayout.class);
        target.rating_linear = Utils.findRequiredViewAsType(source, R.id.rating_linear, "field 'rating_linear'", LinearLayout.class);
        target.cordinate = Utils.findRequiredViewAsType(source, R.id.cordinate, "field 'cordinate'", CoordinatorLayout.class);
        target.rating_video_text = Utils.findRequiredViewAsType(source, R.id.rating_video_txt, "field 'rating_video_text'", TextView.class);
        target.share_video_Text1 = Utils.findRequiredViewAsType(source, R.id.share_video_txt1, "field 'share_video_Text1'", TextView.class);
        target.mark_complete_text1 = Utils.findRequiredViewAsType(source, R.id.mark_complete_txt1, "field 'mark_complete_text1'", TextView.class);
        target.read_notes_text1 = Utils.findRequiredViewAsType(source, R.id.read_notes_txt1, "field 'read_notes_text1'", TextView.class);
        target.rating_video_text1 = Utils.findRequiredViewAsType(source, R.id.rating_video_txt1, "field 'rating_video_text1'", TextView.class);
        // The id icon fills arrow_text as a TextView.
        target.arrow_text = Utils.findRequiredViewAsType(source, R.id.icon, "field 'arrow_text'", TextView.class);
        // The id lessons_list_expand_txt is cast to LinearLayout despite the "txt" in its name; a
        // click calls onClickLessons.
        view = Utils.findRequiredView(source, R.id.lessons_list_expand_txt, "field 'lessions_list' and method 'onClickLessons'");
        target.lessions_list = Utils.castView(view, R.id.lessons_list_expand_txt, "field 'lessions_list'", LinearLayout.class);
        view7f09036b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickLessons();
            }
        });
        target.relativeLayoutDialog_c = Utils.findRequiredViewAsType(source, R.id.control_dialog_one, "field 'relativeLayoutDialog_c'", RelativeLayout.class);
        // The id lessons_img_txt fills ok_text, and the id cancel fills cancelText; neither gets a
        // listener here.
        target.ok_text = Utils.findRequiredViewAsType(source, R.id.lessons_img_txt, "field 'ok_text'", TextView.class);
        target.cancelText = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancelText'", TextView.class);
        target.fullScreenTab = Utils.findRequiredViewAsType(source, R.id.exo_fullScreen_tab, "field 'fullScreenTab'", ImageView.class);
        target.mark_Complete_icon = Utils.findRequiredViewAsType(source, R.id.mark_complete_img, "field 'mark_Complete_icon'", ImageView.class);
        // The player's control view comes from exo_controller and is typed PlayerControlView, so
        // the layout must hold that class or a subclass there.
        target.controlView = Utils.findRequiredViewAsType(source, R.id.exo_controller, "field 'controlView'", PlayerControlView.class);
        view = Utils.findRequiredView(source, R.id.read_notes_layout, "field 'read_notes_layout' and method 'readNotes'");
        target.read_notes_layout = Utils.castView(view, R.id.read_notes_layout, "field 'read_notes_layout'", LinearLayout.class);
        view7f090526 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.readNotes();
            }
        });
        target.progressBarTimer = Utils.findRequiredViewAsType(source, R.id.progressBarTimer, "field 'progressBarTimer'", CircularProgressBar.class);
        target.shimmer_layout = Utils.findRequiredViewAsType(source, R.id.shimmer, "field 'shimmer_layout'", RelativeLayout.class);
        // The field and the handler are both named player_play, and both come from the player_play
        // id.
        view = Utils.findRequiredView(source, R.id.player_play, "field 'player_play' and method 'player_play'");
        target.player_play = Utils.castView(view, R.id.player_play, "field 'player_play'", TextView.class);
        view7f0904a4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.player_play();
            }
        });
        target.autoPlay_layout = Utils.findRequiredViewAsType(source, R.id.autoPlay_layout, "field 'autoPlay_layout'", RelativeLayout.class);
        target.ll_expand_video_text = Utils.findRequiredViewAsType(source, R.id.ll_expand_video, "field 'll_expand_video_text'", TextView.class);
        target.ivExpandVideo = Utils.findRequiredViewAsType(source, R.id.ivExpandVideo, "field 'ivExpandVideo'", ImageView.class);
        target.tempcheck = Utils.findRequiredViewAsType(source, R.id.tempcheck, "field 'tempcheck'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.rotate_video, "field 'rotate_video' and method 'rotateVideo'");
        target.rotate_video = Utils.castView(view, R.id.rotate_video, "field 'rotate_video'", TextView.class);
        view7f090582 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rotateVideo();
            }
        });
        // giveRating is driven by a plain click on the RatingBar, not by a rating-change callback.
        view = Utils.findRequiredView(source, R.id.ratingBar, "field 'ratingBar' and method 'giveRating'");
        target.ratingBar = Utils.castView(view, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
        view7f090514 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.giveRating();
            }
        });
        target.correct_image = Utils.findRequiredViewAsType(source, R.id.correct_image, "field 'correct_image'", ImageView.class);
        // The casts to TextViewSemiBold here and TextViewRegular below need the layout to use
        // those custom classes, or subclasses of them, at these ids.
        target.ratingText = Utils.findRequiredViewAsType(source, R.id.ratingtext, "field 'ratingText'", TextViewSemiBold.class);
        view = Utils.findRequiredView(source, R.id.lets_us_know, "field 'lets_us_know' and method 'lets_us'");
        target.lets_us_know = Utils.castView(view, R.id.lets_us_know, "field 'lets_us_know'", TextViewRegular.class);
        view7f09036f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.lets_us();
            }
        });
        target.progressBarNext = Utils.findRequiredViewAsType(source, R.id.progressBar_next, "field 'progressBarNext'", ProgressBar.class);
        // From here on, views are bound for their listener only. The description names just a
        // method, no VideoActivity field is set, and the view7f… field is the only reference kept.
        view = Utils.findRequiredView(source, R.id.replay, "method 'replay'");
        view7f090562 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.replay();
            }
        });
        view = Utils.findRequiredView(source, R.id.next, "method 'nextContent'");
        view7f09040c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.nextContent();
            }
        });
        // bookmark_layout calls setBookMark, while bookmark_icon and bookmark_text were bound
        // earlier as display fields only.
        view = Utils.findRequiredView(source, R.id.bookmark_layout, "method 'setBookMark'");
        view7f090102 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setBookMark();
            }
        });
        view = Utils.findRequiredView(source, R.id.llExpandNotes, "method 'llExpandNotes'");
        view7f09039c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.llExpandNotes();
            }
        });
        view = Utils.findRequiredView(source, R.id.readnotes_cross, "method 'readnotes_cross'");
        view7f090528 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.readnotes_cross();
            }
        });
        // The last binding: ivCancel calls cancelNextVideo. After this line every view7f… field is
        // non-null.
        view = Utils.findRequiredView(source, R.id.ivCancel, "method 'cancelNextVideo'");
        view7f090338 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancelNextVideo();
            }
        });
    }

    /**
     * Releases everything the constructor set up; it must be called at most once per binding.
     */
    @Override
    public void unbind() {
        // Copies target to a local before clearing the field, so the activity's fields can still
        // be nulled below.
        VideoActivity target = this.target;
        // A second call finds target null and throws, so callers must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other work, so if a later step throws, a retry reports "Bindings
        // already cleared." instead of repeating it.
        this.target = null;

        // Nulls every activity field that the constructor assigned, so the activity stops
        // referring to its views; code in VideoActivity that reads them afterwards gets null.
        target.myVideoView = null;
        target.brightCoveExoPlayerVideoView = null;
        target.pager = null;
        target.relVideo = null;
        target.linear_bottom = null;
        target.exoplay_copy = null;
        target.linearLayout_corss_linear = null;
        target.control = null;
        target.defaultTimeBar = null;
        target.exo_position = null;
        target.exo_duration = null;
        target.btnss = null;
        target.framelayout = null;
        target.play_next_video = null;
        target.buffer_progress_bar = null;
        target.notes_webview_linear = null;
        target.tabs = null;
        target.linearLayout1 = null;
        target.rlTopView = null;
        target.textView = null;
        target.btnVideoSpeed = null;
        target.btnCaptions = null;
        target.btnShowResolution = null;
        target.progressBar = null;
        target.rew = null;
        target.fwd = null;
        target.pause = null;
        target.play = null;
        target.fullScreen = null;
        target.show_speed = null;
        target.toolbar_back = null;
        target.control_relative = null;
        target.upNextText = null;
        target.mark_complete_layout = null;
        target.title = null;
        target.users = null;
        target.video_ratings_txt = null;
        target.video_star_txt = null;
        target.video_ratings_layout = null;
        target.download_icon = null;
        target.star_rating_layout = null;
        target.bookmark_icon = null;
        target.bookmark_text = null;
        target.share_layout = null;
        target.download_layout = null;
        target.download_progress_relative_layout = null;
        target.progressBarVideoDownloadCircle = null;
        target.downloadStatus = null;
        target.exo_shutter = null;
        target.exo_shutter1 = null;
        target.main_cordinate = null;
        target.relativeLayout_simple = null;
        target.titleExo = null;
        target.linearWebView = null;
        target.rating_linear = null;
        target.cordinate = null;
        target.rating_video_text = null;
        target.share_video_Text1 = null;
        target.mark_complete_text1 = null;
        target.read_notes_text1 = null;
        target.rating_video_text1 = null;
        target.arrow_text = null;
        target.lessions_list = null;
        target.relativeLayoutDialog_c = null;
        target.ok_text = null;
        target.cancelText = null;
        target.fullScreenTab = null;
        target.mark_Complete_icon = null;
        target.controlView = null;
        target.read_notes_layout = null;
        target.progressBarTimer = null;
        target.shimmer_layout = null;
        target.player_play = null;
        target.autoPlay_layout = null;
        target.ll_expand_video_text = null;
        target.ivExpandVideo = null;
        target.tempcheck = null;
        target.rotate_video = null;
        target.ratingBar = null;
        target.correct_image = null;
        target.ratingText = null;
        target.lets_us_know = null;
        target.progressBarNext = null;

        // Removing each listener breaks the link from the view to the activity held by the
        // captured target, and nulling the field drops this object's reference to the view. This
        // covers all 29 listener views, including the six bound for a method only.
        view7f09023a.setOnClickListener(null);
        view7f09023a = null;
        view7f0906ee.setOnClickListener(null);
        view7f0906ee = null;
        view7f090118.setOnClickListener(null);
        view7f090118 = null;
        view7f09049e.setOnClickListener(null);
        view7f09049e = null;
        view7f09011c.setOnClickListener(null);
        view7f09011c = null;
        view7f090116.setOnClickListener(null);
        view7f090116 = null;
        view7f09011b.setOnClickListener(null);
        view7f09011b = null;
        view7f090241.setOnClickListener(null);
        view7f090241 = null;
        view7f090232.setOnClickListener(null);
        view7f090232 = null;
        view7f090233.setOnClickListener(null);
        view7f090233 = null;
        view7f0906ea.setOnClickListener(null);
        view7f0906ea = null;
        view7f09077a.setOnClickListener(null);
        view7f09077a = null;
        view7f0903c3.setOnClickListener(null);
        view7f0903c3 = null;
        view7f0905c9.setOnClickListener(null);
        view7f0905c9 = null;
        view7f0901ee.setOnClickListener(null);
        view7f0901ee = null;
        view7f0901ef.setOnClickListener(null);
        view7f0901ef = null;
        view7f090245.setOnClickListener(null);
        view7f090245 = null;
        view7f09036b.setOnClickListener(null);
        view7f09036b = null;
        view7f090526.setOnClickListener(null);
        view7f090526 = null;
        view7f0904a4.setOnClickListener(null);
        view7f0904a4 = null;
        view7f090582.setOnClickListener(null);
        view7f090582 = null;
        view7f090514.setOnClickListener(null);
        view7f090514 = null;
        view7f09036f.setOnClickListener(null);
        view7f09036f = null;
        view7f090562.setOnClickListener(null);
        view7f090562 = null;
        view7f09040c.setOnClickListener(null);
        view7f09040c = null;
        view7f090102.setOnClickListener(null);
        view7f090102 = null;
        view7f09039c.setOnClickListener(null);
        view7f09039c = null;
        view7f090528.setOnClickListener(null);
        view7f090528 = null;
        // Last listener cleared; after this, no field of this object refers to the activity or any
        // of its views.
        view7f090338.setOnClickListener(null);
        view7f090338 = null;
    }
}
