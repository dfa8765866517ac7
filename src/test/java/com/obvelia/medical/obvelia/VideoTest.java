package com.obvelia.medical.obvelia;

import static com.obvelia.medical.obvelia.AppRun.clickText;
import static com.obvelia.medical.obvelia.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.offline.Download;
import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.video.adapter.DemoApplication;
import com.obvelia.medical.obvelia.video.adapter.DemoDownloadService;
import com.obvelia.medical.obvelia.video.adapter.InfoFragment;
import com.obvelia.medical.obvelia.video.adapter.RelatedVideoFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.StandIn;

/**
 * J7: a topic's video row opens the video screen with the stand-in's title, rating, info, up-next
 * list and notes; a rating posts and moves the average; the video's slides open as the list's
 * "more" sheet opens them. J8: the video screen queues a download (SelectDownloadBitrate,
 * DemoDownloadService), the downloads screen lists it, pauses, resumes and deletes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class VideoTest {
    private ServiceController<DemoDownloadService> service;
    private int commands;

    @BeforeClass
    public static void backend() throws Exception {
        StandIn.start();
    }

    @Test
    public void videoShowsInfoRelatedNotesTakesARatingAndOpensItsSlides() throws Exception {
        VideoActivity video = openFirstVideo();
        assertEquals("4.7", text(video, R.id.video_ratings_txt));
        assertEquals("(120 ratings)", text(video, R.id.users));
        WebView info = video.findViewById(R.id.video_info_textView);
        assertTrue(shadowOf(info).getLastLoadDataWithBaseURL().data.contains("The clavicle, scapula, humerus"));

        RecyclerView upNext = video.findViewById(R.id.video_related_recycler_view);
        AppRun.until(() -> upNext.getAdapter() != null && upNext.getAdapter().getItemCount() > 0, 15000);
        AppRun.until(() -> upNext.findViewHolderForAdapterPosition(0) != null, 5000);
        assertEquals("Upper Limb QBank", text(upNext.findViewHolderForAdapterPosition(0).itemView, R.id.package_list_textView2));

        video.findViewById(R.id.read_notes_layout).performClick();
        WebView notes = video.findViewById(R.id.notes_webview_linear);
        AppRun.until(() -> shadowOf(notes).getLastLoadDataWithBaseURL() != null, 15000);
        assertTrue(shadowOf(notes).getLastLoadDataWithBaseURL().data.contains("The clavicle is the first bone to ossify."));

        RatingBar stars = video.findViewById(R.id.ratingBar);
        stars.setRating(2);
        stars.performClick();
        AppRun.until(() -> text(video, R.id.ratingtext).equals("Thanks for rating this video"), 15000);
        assertEquals("(121 ratings)", text(video, R.id.users));
        assertEquals("4.7", text(video, R.id.video_ratings_txt));

        // the row's "more" sheet opens the slides with the video's unique id (HelperUtil.showMoreDialog)
        Intent slidesIntent = new Intent(video, VideoSlides.class);
        slidesIntent.putExtra("videoID", "vid-1101");
        slidesIntent.putExtra("videoName", "Bones of the Upper Limb");
        Activity slides = AppRun.start(slidesIntent);
        RecyclerView pages = slides.findViewById(R.id.recycler_view);
        AppRun.until(() -> pages.getAdapter() != null && pages.getAdapter().getItemCount() == 3, 15000);
        assertEquals("Bones of the Upper Limb", text(slides, R.id.headertextid2));
    }

    @Test
    public void downloadIsQueuedListedPausedResumedAndDeleted() throws Exception {
        VideoActivity video = openFirstVideo();
        video.findViewById(R.id.download_layout).performClick();
        ListView qualities = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < qualities.getAdapter().getCount(); i++) {
            TextView option = qualities.getAdapter().getView(i, null, qualities).findViewById(R.id.option);
            if (option.getText().toString().equals("720p")) option.performClick();
        }
        runService();
        assertEquals(Download.STATE_DOWNLOADING, state());
        assertEquals(View.VISIBLE, video.findViewById(R.id.download_progress).getVisibility());

        // the download's notification opens the downloads screen, which lists the video
        Intent open = shadowOf(shadowOf(service.get()).getLastForegroundNotification().contentIntent).getSavedIntent();
        Activity downloads = AppRun.start(open);
        RecyclerView list = downloads.findViewById(R.id.recycler);
        assertEquals("Bones of the Upper Limb", text(row(list), R.id.package_list_textView2));
        assertEquals("Downloading.. 0%", text(row(list), R.id.status));

        // pause from the list (the address comes from /getVideoCDN first)
        row(list).findViewById(R.id.download_progress).performClick();
        AppRun.until(() -> rowText(list, R.id.status).equals("Download Paused"), 15000);
        runService();
        assertEquals(Download.STATE_STOPPED, state());

        // resume with the paused notification's button (BroadCastRecieverDownload)
        Notification paused = notification("Download Paused  Bones of the Upper Limb");
        RuntimeEnvironment.getApplication().sendBroadcast(shadowOf(paused.actions[0].actionIntent).getSavedIntent());
        AppRun.idle();
        runService();
        assertEquals(Download.STATE_DOWNLOADING, state());

        // delete in edit mode
        downloads.findViewById(R.id.edit).performClick();
        row(list).performClick();
        downloads.findViewById(R.id.delete_download_videos).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Okay");
        AppRun.until(() -> downloads.findViewById(R.id.one).getVisibility() == View.VISIBLE, 15000);
        runService();
        assertNull(manager().getDownloadIndex().getDownload(DOWNLOAD_ID));
    }

    private static final String DOWNLOAD_ID = "/videos/vid-1101/manifest.mpd";

    /** Hands the commands the app sent to DemoDownloadService to it, as the system does. */
    private void runService() {
        Intent command;
        while ((command = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (service == null) service = Robolectric.buildService(DemoDownloadService.class, command).create();
            service.withIntent(command).startCommand(0, ++commands);
        }
        AppRun.idle();
    }

    private static com.google.android.exoplayer2.offline.DownloadManager manager() {
        return ((DemoApplication) RuntimeEnvironment.getApplication()).getDownloadManager();
    }

    private static int state() {
        return manager().getDownloadIndex().getDownload(DOWNLOAD_ID).state;
    }

    private static Notification notification(String title) {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf(nm).getAllNotifications()) {
            if (title.equals(n.extras.getString(Notification.EXTRA_TITLE))) return n;
        }
        throw new AssertionError("no notification \"" + title + "\"");
    }

    private static String rowText(RecyclerView list, int id) {
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(0);
        return h == null ? "" : text(h.itemView, id);
    }

    private static View row(RecyclerView list) throws Exception {
        AppRun.until(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(0) != null, 5000);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    /**
     * Signs in (the app then starts home, which is not needed here) and opens the first video of
     * the subject's topics with the Intent its row builds (MCQRecyclerListAdapter, a free video).
     */
    private static VideoActivity openFirstVideo() throws Exception {
        Activity login = LoginTest.emailLogin("student@example.com", "secret123");
        assertEquals(MainActivity.class.getName(), AppRun.nextStarted(15000).getComponent().getClassName());
        Constant.videoID = "1101";
        Constant.paperIs = 0;
        Intent intent = new Intent(login, VideoActivity.class);
        intent.putExtra("subjectId", "1101");
        intent.putExtra("paper", "0");
        InfoFragment.infomation = "";
        RelatedVideoFragment.relatedVideosTreeMap = null;
        VideoActivity video = (VideoActivity) AppRun.start(intent);
        AppRun.until(() -> !text(video, R.id.users).isEmpty(), 15000);
        assertEquals("Bones of the Upper Limb", text(video, R.id.title));
        return video;
    }

    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T f = find(((ViewGroup) v).getChildAt(i), type);
                if (f != null) return f;
            }
        }
        return null;
    }
}
