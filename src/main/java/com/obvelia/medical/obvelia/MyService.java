package com.obvelia.medical.obvelia;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.notification.NotificationHelper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Random;

/**
 * Receives Firebase Cloud Messaging pushes and turns data payloads into a system notification that
 * opens the matching screen when tapped.
 */
public class MyService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Only data messages are handled, and a message with an empty data map posts nothing. Keys
        // missing from the map reach sendNotification as null.
        if (remoteMessage.getData().size() > 0) {
            sendNotification(
                    remoteMessage.getData().get("key"),
                    remoteMessage.getData().get("value"),
                    remoteMessage.getData().get("title"),
                    remoteMessage.getData().get("body"),
                    remoteMessage.getData().get("mediaUrl"));
        }
        remoteMessage.getNotification();
    }


    /**
     * Counts every data message as unread, then posts a notification only when the app's task is
     * not on top or CommonActivity.background is set.
     */
    private void sendNotification(String key, String webUrl, String title,
                                  String body,
                                  String mediaUrl) {
        ActivityManager mActivityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        // Only the single most recent task is requested; its top activity decides whether the app
        // counts as being in the foreground.
        List<ActivityManager.RunningTaskInfo> RunningTask = mActivityManager
                .getRunningTasks(1);
        ActivityManager.RunningTaskInfo ar = RunningTask.get(0);
        ComponentName topActivity = ar.topActivity;

        SharedPreferences sharedPref = getSharedPreferences(
                "medicine", Context.MODE_PRIVATE);
        // The counter is raised and committed before the foreground check, so it grows even when
        // no notification is shown; for example, a stored 3 becomes 4. The Notifications screen
        // listens for changes to this key.
        int notiNumber = sharedPref.getInt("notificationNumber", 0);
        notiNumber = notiNumber + 1;
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("notificationNumber", notiNumber);
        editor.commit();

        Intent gotIntent;
        Log.e("here", "here");
        // Only show a notification when the app is not in the foreground
        if (!topActivity.getClassName().contains("com.obvelia.medical.obvelia") || CommonActivity.background) {

            // A non-zero userId marks a signed-in user, whose tap is routed by NotificationHelper;
            // anyone else is sent to login.
            if (sharedPref.getInt("userId", 0) != 0) {
                NotificationHelper notificationHelper = new NotificationHelper();
                sharedPref.getString("AESKey", "");
                gotIntent = notificationHelper.nextIntent(key, webUrl, this, 1, this);
            } else {
                gotIntent = new Intent(this, login.class);
            }
            // Required because the activity is started from a service rather than from an activity
            // context.
            gotIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // The image is downloaded synchronously; if that fails, bitmap stays null and the
            // plain text style below is used.
            Bitmap bitmap = null;
            if (mediaUrl != "") {
                bitmap = getBitmapfromUrl(mediaUrl);
            }

            // Request code 0 with FLAG_ONE_SHOT, so this pending intent can be sent only once.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, gotIntent, PendingIntent.FLAG_ONE_SHOT);
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationManager mNotificationManager =
                    (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            // Channels exist only from Android O. The channel is created once under
            // Constant.appName, and the title of the message that creates it becomes the channel's
            // name. Android keeps the settings of a channel that already exists.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                if (mNotificationManager.getNotificationChannel(Constant.appName) == null) {
                    NotificationChannel channel = new NotificationChannel(Constant.appName, title, NotificationManager.IMPORTANCE_DEFAULT);
                    channel.enableVibration(true);
                    channel.setVibrationPattern(new long[]{0});
                    mNotificationManager.createNotificationChannel(channel);
                }
            }
            NotificationCompat.Builder builder = null;
            //send notification with message
            if (mediaUrl != "" && bitmap != null) {
                // From O the builder needs the channel id; the older constructor is used below O.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    builder =
                            new NotificationCompat.Builder(this, Constant.appName)
                                    .setSmallIcon(R.drawable.logo)
                                    .setContentText(body)
                                    .setStyle(new NotificationCompat.BigPictureStyle()
                                            .bigPicture(bitmap)
                                            .setSummaryText(body)
                                            .setBigContentTitle(title))
                                    .setContentTitle(title)
                                    .setAutoCancel(true)
                                    .setLights(0xFF0000FF, 500, 1000)
                                    .setSound(defaultSoundUri)
                                    .setContentIntent(pendingIntent);
                } else {
                    builder =
                            new NotificationCompat.Builder(this)
                                    .setSmallIcon(R.drawable.logo)
                                    .setContentText(body)
                                    .setStyle(new NotificationCompat.BigPictureStyle()
                                            .bigPicture(bitmap)
                                            .setSummaryText(body)
                                            .setBigContentTitle(title))
                                    .setContentTitle(title)
                                    .setAutoCancel(true)
                                    .setLights(0xFF0000FF, 500, 1000)
                                    .setSound(defaultSoundUri)
                                    .setContentIntent(pendingIntent);
                }
            } else {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    builder =
                            new NotificationCompat.Builder(this, Constant.appName)
                                    .setSmallIcon(R.drawable.logo)
                                    .setContentTitle(title)
                                    .setContentText(body)
                                    .setAutoCancel(true)
                                    .setLights(0xFF0000FF, 500, 1000)
                                    .setSound(defaultSoundUri)
                                    .setStyle(new NotificationCompat.BigTextStyle().bigText(body))
                                    .setContentIntent(pendingIntent);
                } else {
                    builder =
                            new NotificationCompat.Builder(this)
                                    .setSmallIcon(R.drawable.logo)
                                    .setContentTitle(title)
                                    .setContentText(body)
                                    .setAutoCancel(true)
                                    .setLights(0xFF0000FF, 500, 1000)
                                    .setSound(defaultSoundUri)
                                    .setStyle(new NotificationCompat.BigTextStyle().bigText(body))
                                    .setContentIntent(pendingIntent);
                }
            }
            try {
                // setColor is only applied from Lollipop onward, and any failure is swallowed so
                // the notification still posts.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
                    builder.setColor(Color.rgb(227, 146, 71));
            } catch (NoSuchMethodError nsme) {
                //ignore
            } catch (Exception e) {

            }
            // A random id in 0..4999 lets notifications stack rather than replace each other; two
            // messages that draw the same id still replace one another.
            mNotificationManager.notify(new Random().nextInt(5000), builder.build());
        }
    }

    /**
     * Blocking download. Returns null on any failure (bad URL, network error) and also when
     * BitmapFactory cannot decode the data.
     */
    public Bitmap getBitmapfromUrl(String imageUrl) {
        try {
            URL url = new URL(imageUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(input);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
