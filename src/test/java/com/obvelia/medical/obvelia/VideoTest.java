package com.obvelia.medical.obvelia;

import static com.obvelia.medical.obvelia.AppRun.clickText;
import static com.obvelia.medical.obvelia.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvelia.medical.obvelia.prepare.Topic_Data_Activity;
import com.obvelia.medical.obvelia.video.adapter.DemoDownloadService;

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
 * Home's topic list: a video row's "more" sheet opens the video's slides; the row opens the
 * video screen with the stand-in's title, rating, info, up-next list and notes; a rating and its
 * feedback count once; a bookmark set or unset from the screen or the sheet stays as asked.
 * The video screen queues a download (SelectDownloadBitrate, DemoDownloadService), the downloads
 * screen lists it, pauses, resumes and deletes it. The video's info screen opens with no stored
 * user too.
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
        // home's topic list: the row's "more" sheet (HelperUtil.showMoreDialog) opens its slides
        Topic_Data_Activity topics = PrepareTest.openTopics();
        View row = AppRun.row(topics.findViewById(R.id.lesson_list), 0);
        clickText(sheet(row), "Slides");
        Activity slides = AppRun.follow(2000);
        RecyclerView pages = slides.findViewById(R.id.recycler_view);
        AppRun.until(() -> pages.getAdapter() != null && pages.getAdapter().getItemCount() == 3, 15000);
        assertEquals("Bones of the Upper Limb", text(slides, R.id.headertextid2));

        VideoActivity video = openVideo(row);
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

        // stars, then their feedback: one rating
        RatingBar stars = video.findViewById(R.id.ratingBar);
        stars.setRating(2);
        stars.performClick();
        AppRun.until(() -> text(video, R.id.ratingtext).equals("Thanks for rating this video"), 15000);
        assertEquals("(121 ratings)", text(video, R.id.users));
        assertEquals("4.7", text(video, R.id.video_ratings_txt));
        video.findViewById(R.id.lets_us_know).performClick();
        AppRun.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.feedback_tags) != null, 15000);
        Dialog feedback = ShadowDialog.getLatestDialog();
        CheckBox tag = (CheckBox) ((ViewGroup) feedback.findViewById(R.id.feedback_tags)).getChildAt(0);
        assertEquals("The audio was unclear", tag.getText().toString());
        tag.performClick();
        feedback.findViewById(R.id.feedback_submit).performClick();
        AppRun.until(() -> "1".equals(video.getViewModel().getRatingByUser().getRatingTypeIDs()), 15000);
        assertEquals("(121 ratings)", text(video, R.id.users));

        // a bookmark is set and unset as asked, whatever the server had: the video screen sets it,
        // the row's sheet (still "Bookmark" from the list) sets it again, the video screen unsets it,
        // and the sheet, now "Unbookmark", unsets it again
        video.findViewById(R.id.bookmark_layout).performClick();
        AppRun.until(() -> text(video, R.id.bookmark_text).equals("Bookmarked"), 15000);
        clickAndWaitForIcon(sheet(row), "Bookmark", R.drawable.bookmark);
        VideoActivity again = openVideo(row);
        assertEquals("Bookmarked", text(again, R.id.bookmark_text));
        again.findViewById(R.id.bookmark_layout).performClick();
        AppRun.until(() -> text(again, R.id.bookmark_text).equals("Bookmark"), 15000);
        clickAndWaitForIcon(sheet(row), "Unbookmark", R.drawable.bookmark_new);
        assertEquals("Bookmark", text(openVideo(row), R.id.bookmark_text));
    }

    @Test
    public void downloadIsQueuedListedPausedResumedAndDeleted() throws Exception {
        VideoActivity video = openVideo(AppRun.row(PrepareTest.openTopics().findViewById(R.id.lesson_list), 0));
        video.findViewById(R.id.download_layout).performClick();
        ListView qualities = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < qualities.getAdapter().getCount(); i++) {
            TextView option = qualities.getAdapter().getView(i, null, qualities).findViewById(R.id.option);
            if (option.getText().toString().equals("720p")) option.performClick();
        }
        runService();
        assertEquals(View.VISIBLE, video.findViewById(R.id.download_progress).getVisibility());
        assertEquals("Downloading  Bones of the Upper Limb", title(shadowOf(service.get()).getLastForegroundNotification()));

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

        // resume with the paused notification's button (BroadCastRecieverDownload)
        Notification paused = notification("Download Paused  Bones of the Upper Limb");
        RuntimeEnvironment.getApplication().sendBroadcast(shadowOf(paused.actions[0].actionIntent).getSavedIntent());
        AppRun.idle();
        runService();
        assertEquals("Downloading  Bones of the Upper Limb", title(shadowOf(service.get()).getLastForegroundNotification()));

        // delete in edit mode: the list is empty
        downloads.findViewById(R.id.edit).performClick();
        row(list).performClick();
        downloads.findViewById(R.id.delete_download_videos).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Okay");
        AppRun.until(() -> downloads.findViewById(R.id.one).getVisibility() == View.VISIBLE, 15000);
    }

    @Test
    public void theVideoInfoScreenOpensWithNoStoredUser() throws Exception {
        Activity info = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), PreActivityVideo.class).putExtra("subjectId", 42));
        assertEquals(View.VISIBLE, info.findViewById(R.id.start).getVisibility());
    }

    /** Hands the commands the app sent to DemoDownloadService to it, as the system does. */
    private void runService() {
        Intent command;
        while ((command = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (service == null) service = Robolectric.buildService(DemoDownloadService.class, command).create();
            service.withIntent(command).startCommand(0, ++commands);
        }
        AppRun.idle();
    }

    private static String title(Notification n) {
        return String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE));
    }

    private static Notification notification(String title) {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf(nm).getAllNotifications()) {
            if (title.equals(title(n))) return n;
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

    /** The "more" sheet a long press on a topic list row opens. */
    private static View sheet(View row) {
        row.performLongClick();
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Clicks the sheet's row showing label and waits until the server's answer sets its bookmark icon. */
    private static void clickAndWaitForIcon(View sheet, String label, int icon) throws Exception {
        clickText(sheet, label);
        ImageView shown = sheet.findViewById(R.id.bookmark_icon);
        AppRun.until(() -> shadowOf(shown.getDrawable()).getCreatedFromResId() == icon, 15000);
    }

    /** Opens the free video a topic list row shows (MCQRecyclerListAdapter), up to its title. */
    private static VideoActivity openVideo(View row) throws Exception {
        row.performClick();
        VideoActivity video = (VideoActivity) AppRun.follow(2000);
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
