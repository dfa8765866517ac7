package com.obvelia.medical.obvelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.google.firebase.messaging.RemoteMessage;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseOperationsMain;
import com.obvelia.medical.obvelia.packages.Packages;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

import standin.StandIn;

/**
 * A medicine:// link and a push message are routed by NotificationHelper;
 * the Notifications tab lists the stand-in's notifications, stores them and a tap opens the screen
 * the notification names.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    @BeforeClass
    public static void backend() throws Exception {
        StandIn.start();
    }

    static void loggedIn() throws Exception {
        // Only the stored login matters here; the started home Intent is checked but never
        // launched.
        LoginTest.emailLogin("student@example.com", "secret123");
        assertEquals(MainActivity.class.getName(), AppRun.nextStarted(15000).getComponent().getClassName());
    }

    static int rows(Activity a) {
        RecyclerView list = a.findViewById(R.id.recycler_view);
        // -1 marks a list or adapter that is not there yet, which a wait for 4 rows tells apart
        // from an empty list.
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void aDeepLinkOpensTheScreenItNames() throws Exception {
        loggedIn();
        // The payload is cut at ".::.": its third part carries the url and the title, split at the
        // comma, as the extras asserted below show.
        String payload = "x.::.WebViewController.::.https://web.example/winter-offer,Winter offer";
        // NO_WRAP keeps line breaks out of the encoded text, so it stays one URI.
        Activity splash = AppRun.launch(Uri.parse("medicine://"
                + Base64.encodeToString(payload.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP)));
        Intent next = AppRun.nextStarted(8000);
        assertEquals(WebView.class.getName(), next.getComponent().getClassName());
        assertEquals("https://web.example/winter-offer", next.getStringExtra("url"));
        assertEquals("Winter offer", next.getStringExtra("title"));
        // The flag is needed because the splash finishes right after starting the screen.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // the splash finishes on its timer thread right after starting the screen
        AppRun.until(splash::isFinishing, 5000);
    }

    @Test
    public void theTabListsStoredNotificationsAndATapOpensItsScreen() throws Exception {
        loggedIn();
        Notifications a = (Notifications) AppRun.start(new Intent(RuntimeEnvironment.getApplication(), Notifications.class));
        // The wait covers the fetch; idle then lets the rows bind before their texts are read.
        AppRun.until(() -> rows(a) == 4, 15000);
        AppRun.idle();
        assertTrue(AppRun.texts(a).toString(), AppRun.texts(a).contains("Refer a friend")
                && AppRun.texts(a).contains("Invite your friends and earn PrepCash when they join."));
        // All 4 rows must also have been written to the database.
        assertEquals(4, new DatabaseOperationsMain().getNotifications().size());

        AppRun.clickText(a.findViewById(R.id.notification_layout), "Refer a friend");
        Intent refer = AppRun.nextStarted(5000);
        assertEquals(ReferAndEarn.class.getName(), refer.getComponent().getClassName());
        assertEquals(1, refer.getIntExtra("refer", 0));
        // The first stored notification now has read set to 1.
        assertEquals(1, new DatabaseOperationsMain().getNotifications().get(0).getRead());

        // opened again (a return after a tap keeps the stored list) and once more: the server's list is stored again and the tapped one stays read
        AtomicInteger answered = new AtomicInteger();
        // The listener counts finished requests whose URL contains notifications.php, so the wait
        // below knows when the backend's list has been stored again.
        ApplicationController.getInstance().getmRequestQueue().addRequestFinishedListener(
                (RequestQueue.RequestFinishedListener<Object>) r -> { if (r.getUrl().contains("notifications.php")) answered.incrementAndGet(); });
        Intent tab = new Intent(RuntimeEnvironment.getApplication(), Notifications.class);
        AppRun.start(tab);
        AppRun.start(tab);
        // Of the two starts, only one fetch is counted; the read flag is checked once it has
        // finished.
        AppRun.until(() -> answered.get() == 1, 15000);
        assertEquals(1, new DatabaseOperationsMain().getNotifications().get(0).getRead());
    }

    @Test
    public void aPushIsShownAndItsTapIsRoutedByNotificationHelper() throws Exception {
        loggedIn();
        // the app is not on screen: the launcher is the top task
        ActivityManager.RunningTaskInfo launcher = new ActivityManager.RunningTaskInfo();
        // With the launcher as the only running task, the service treats the app as not on screen.
        launcher.topActivity = new ComponentName("com.android.launcher", "com.android.launcher.Launcher");
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(launcher));

        // setupService creates the service and runs its creation lifecycle before messages are
        // delivered.
        MyService service = Robolectric.setupService(MyService.class);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Each row holds the data key, the data value, the notification title and the activity
        // class its tap must start.
        String[][] pushes = {{"WebViewController", "https://web.example/winter-offer,Winter offer", "Winter offer", WebView.class.getName()},
                {"PackagesListStoryboard", "0", "New packages", Packages.class.getName()}};
        for (String[] push : pushes) {
            // The message carries only data fields: key, value, title and body.
            service.onMessageReceived(new RemoteMessage.Builder("push@example").addData("key", push[0]).addData("value", push[1])
                    .addData("title", push[2]).addData("body", "Open the app to see it.").build());
            android.app.Notification shown = null;
            // The notification is found by its title; if several match, the last one is kept.
            for (android.app.Notification n : shadowOf(nm).getAllNotifications()) {
                if (push[2].equals(n.extras.getCharSequence(android.app.Notification.EXTRA_TITLE).toString())) shown = n;
            }
            // The PendingIntent's saved Intent is what a tap would start.
            Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
            assertEquals(push[3], tap.getComponent().getClassName());
        }
        // Two pushes shown leave the counter at 2; the default of 0 makes a missing key fail.
        assertEquals(2, app.getSharedPreferences("medicine", 0).getInt("notificationNumber", 0));
    }
}
