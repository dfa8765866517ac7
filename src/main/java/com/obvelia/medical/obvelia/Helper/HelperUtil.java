/*
 * Shared Android helpers for the course app. They build the bottom "more options" sheets for video
 * and question-bank modules, a premium or schedule popup, and an offline video download flow with
 * its resolution picker. They also upload statistics and cover small needs: dates, fonts, the
 * keyboard, ".::."-joined id lists and a 30-second countdown. Network calls go through
 * HelperVolley with an IResult callback, and each request map built here carries email, appName,
 * platform "android", version "28" and apiKey. The only instance fields are the picker's selection
 * and the countdown counter. Other shared state lives in static fields of other classes and in the
 * local video and prepare databases.
 */
package com.obvelia.medical.obvelia.Helper;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.ixtelin.androidsdk.core.IxtelinSDK;
import com.ixtelin.androidsdk.core.Attributes;
import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadService;
import com.google.firebase.iid.FirebaseInstanceId;
import com.moe.pushlibrary.MoEHelper;
import com.moengage.core.Properties;
import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.Constant.ConstantSubjectsName;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandlerPrepare;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandlerVideo;
import com.obvelia.medical.obvelia.LoginHelper;
import com.obvelia.medical.obvelia.MCQBankTakeTest;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.VideoSlides;
import com.obvelia.medical.obvelia.WebView;
import com.obvelia.medical.obvelia.WebViewNotes;
import com.obvelia.medical.obvelia.model.McqTabValues;
import com.obvelia.medical.obvelia.model.User;
import com.obvelia.medical.obvelia.model.VideoDownload;
import com.obvelia.medical.obvelia.packages.Packages;
import com.obvelia.medical.obvelia.prepare.Topic_Data_Activity;
import com.obvelia.medical.obvelia.prepare.fragment.Prepare_Second_Page_Fragment;
import com.obvelia.medical.obvelia.settings.SettingsHelper;
import com.obvelia.medical.obvelia.video.adapter.AsyncTask;
import com.obvelia.medical.obvelia.video.adapter.DemoDownloadService;
import com.obvelia.medical.obvelia.video.adapter.SelectDownloadBitrate;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances carry two pieces of state, selection and timerCounter. A picker or countdown started
 * from one instance therefore shares them with any later one started from the same instance.
 */
public class HelperUtil {
    /**
     * Returns what TelephonyManager.getDeviceId reports for this device. The empty-string start
     * value is always overwritten by that call, so a null from the platform comes back as null,
     * not as "".
     */
    public static String getIMEINumber(Context ctx) {
        String imei = "";
        TelephonyManager telephonyManager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        imei = telephonyManager.getDeviceId();
        return imei;
    }

    /**
     * Pixel size of the default display as Display.getSize reports it, packed as {width, height}:
     * index 0 holds point.x and index 1 holds point.y.
     */
    public int[] getScreenSize(Context ctx) {
        WindowManager windowManager = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        Display displays = windowManager.getDefaultDisplay();
        Point point = new Point();
        displays.getSize(point);
        int[] screenAR = new int[2];
        screenAR[0] = point.x;
        screenAR[1] = point.y;
        // return a int array of dimensions
        return screenAR;
    }

    /**
     * Takes dis as a percentage off amount. The product amount * dis is rounded up with Math.ceil
     * before the divide by 100, so the discount is rounded up to the next hundredth. Example:
     * amount 999, dis 12.5 gives 12487.5, ceil 12488, 12488 / 100 = 124.88 and 999 - 124.88 =
     * 874.12. The double result is turned back into a float through its string form.
     */
    public float getDiscount(float amount, float dis) {
        double discount = 0;
        discount = (amount - Math.ceil(amount * dis) / 100.0);
        return Float.parseFloat(discount + "");
    }

    /**
     * Shows a title-less popup on the premium_users_pop_up layout with the three caller texts, all
     * four text lines in OpenSans. A null activity shows nothing. paneEnter 1 makes it a schedule
     * prompt; any other value shows the premium ribbon. Tapping head3 closes the popup and then
     * acts on click: 1 opens Packages on its packages dashboard, 2 opens the FAQ page in WebView,
     * and any other value only closes. head4 always just closes.
     */
    public void showDialog(final Activity context, String title, String middle, String percent, int paneEnter, final int click) {
        if (context != null) {

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.premium_users_pop_up);
            ImageView icom = dialog.findViewById(R.id.icon);

            TextView head1 = dialog.findViewById(R.id.head1);
            TextView head2 = dialog.findViewById(R.id.head2);
            TextView head3 = dialog.findViewById(R.id.head3);
            TextView head4 = dialog.findViewById(R.id.head4);
            head1.setText(title);
            head2.setText(middle);
            head3.setText(percent);
            Typeface openSans = Typeface.createFromAsset(context.getAssets(),
                    "OpenSans-Regular.ttf");
            head1.setTypeface(openSans);
            head2.setTypeface(openSans);
            head3.setTypeface(openSans);
            head4.setTypeface(openSans);

            // With paneEnter 1, head3 reads "View Schedule" whatever percent held, because this
            // assignment runs after head3 was set from percent. For example, the "close" text
            // passed by the QBank rows is never seen.
            if(paneEnter==1){
                head3.setText("View Schedule");
                icom.setImageResource(R.drawable.cal_pop);

            }else{
                icom.setImageResource(R.drawable.ribbon_premium);

            }
            head3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog is closed before the click value is tested, so every value closes
                    // it. The later dismiss calls inside the branches then find it already
                    // dismissed and change nothing.
                    dialog.dismiss();

                    // The Packages intent carries "dashBoardType" = "packages" and
                    // FLAG_ACTIVITY_NEW_TASK. The FAQ intent below passes only the url extra,
                    // taken from Constant.faqUrl.
                    if (click == 1) {
                        Intent i = new Intent(context, Packages.class);
                        i.putExtra("dashBoardType", "packages");
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(i);
                        dialog.dismiss();

                    }
                    if (click == 2) {
                        String faq_url = Constant.faqUrl;
                        dialog.dismiss();
                        Intent i = new Intent(context, WebView.class);
                        i.putExtra("url", faq_url);
                        context.startActivity(i);
                    }


                }
            });

            // head4 is the plain close action: it never opens anything, whatever click holds.
            head4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * Switches textView to the fontawesome-webfont.ttf asset, creating the Typeface afresh on
     * every call. A null context skips the call. A missing asset or any other exception is
     * swallowed, and the view keeps its current typeface.
     */
    public void setTypeFace(Context context, TextView textView) {
        if (context != null) {
            try {
                Typeface Cloud = Typeface.createFromAsset(context.getAssets(),
                        "fontawesome-webfont.ttf");
                textView.setTypeface(Cloud);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Fire-and-forget POST of the user's email, courseId and apiKey to a cron endpoint. Both
     * callbacks are empty, so the response is never read. Any exception while building or sending
     * the request is swallowed, so callers get no sign of failure.
     */
    public void chroneJob(Context context, String email, int courseId, String apiKey) {
        try {
            IResult callback = new IResult() {
                @Override
                public void notifySuccess(JSONObject response) {

                }

                @Override
                public void notifyError(String requestType, VolleyError error) {

                }
            };

            HelperVolley helperVolley = new HelperVolley(callback, context);
            HashMap<String, String> map = new HashMap<>();
            map.put("email", email);
            map.put("appName", Constant.appName);
            map.put("platform", "android");
            map.put("version", "28");
            map.put("apiKey", apiKey);
            // courseId is sent as its decimal text, so 12 becomes "12"; every value in the map
            // must be a String.
            map.put("courseID", courseId + "");
            helperVolley.postDataVolleyJsonParams("POSTCALL", "https://web.studydeck.example/crons/updateUsersTotalVideosMcqSubjectsWise", map);
        } catch (Exception e) {

        }
    }

    /**
     * Resolution chosen in the picker built by the eight-argument downloadVideo. Its radio
     * listener writes the field and its Download button reads it. The field starts as "" and the
     * button acts only when it is non-empty. Being an instance field, it keeps its last value
     * after a picker closes, for the next picker opened from the same HelperUtil.
     */
    String selection = "";

    /**
     * Starts, pauses, resumes, refreshes or deletes one video's offline copy. It posts the video's
     * unique id (getStatusText) with the user's credentials, and only when user is non-null. Every
     * decision then happens in the callback. stopResume 1 means delete. Otherwise downloadStatus 0
     * means there is no local copy, and any other value means a copy or job exists whose fate
     * depends on whether its source and online date still match the server. A request error leaves
     * more_dialog open with nothing changed.
     */
    public void downloadVideo(McqTabValues mcqTabValues, User user, String apiKey, int downloadStatus, final Context context, final Dialog more_dialog, String subHeadInf, int stopResume, TextView downloadStatusText) {
        Log.e("downloadVideoooo", "downloadVideoo");
        IResult callback = new IResult() {
            @Override
            public void notifySuccess(JSONObject response) {

                try {

                    Log.e("responsee", response.toString());
                    // The options sheet closes as soon as any response arrives, before its status
                    // is checked. A response that later fails JSON parsing still leaves the sheet
                    // closed.
                    if (more_dialog != null) {
                        more_dialog.dismiss();
                    }
                    VolleyOperations volleyOperations = new VolleyOperations();
                    // Only status "true" goes on. Any other status, or a missing field that throws
                    // JSONException, ends the callback quietly.
                    if (response.getString("status").equals("true")) {

                        // Each URL and resolution list from the response passes through
                        // VolleyOperations.getVideoCdn with apiKey before any use. The raw fields
                        // are never used directly.
                        String downloadURl = volleyOperations.getVideoCdn(response.getString("videoUrl"), apiKey);
                        String resolutionNames = volleyOperations.getVideoCdn(response.getString("resolutionNames"), apiKey);
                        String resolutionFiles = volleyOperations.getVideoCdn(response.getString("resolutionFiles"), apiKey);
                        String newVideoUrl = "";
                        Uri downloadUri = null;
                        int aws = 0;
                        // When the response has newVideoUrl and it comes back non-empty, that URL
                        // and its own newResolutionNames and newResolutionFiles replace the older
                        // three values, and aws becomes 1 to mark the newer source. Example:
                        // newVideoUrl absent, or present but empty, keeps videoUrl and its lists,
                        // and aws stays 0.
                        if (response.has("newVideoUrl")) {
                            newVideoUrl = volleyOperations.getVideoCdn(response.getString("newVideoUrl"), apiKey);
                            if (newVideoUrl != null && !newVideoUrl.equals("")) {
                                resolutionNames = volleyOperations.getVideoCdn(response.getString("newResolutionNames"), apiKey);
                                resolutionFiles = volleyOperations.getVideoCdn(response.getString("newResolutionFiles"), apiKey);
                            }
                        }
                        if (newVideoUrl != null && !newVideoUrl.equals("")) {
                            downloadUri = Uri.parse(newVideoUrl);
                            aws = 1;
                        } else {
                            downloadUri = Uri.parse(downloadURl);
                        }

                        // Delete path. Which response URL is removed follows the source recorded
                        // with the local copy (mcqTabValues.getAws), not the aws just computed. A
                        // stored 0 removes videoUrl's path and any other value removes
                        // newVideoUrl's, so the job that was actually downloaded is the one
                        // removed.
                        if (stopResume == 1) {
                            if (mcqTabValues.getAws() == 0) {
                                downloadUri = Uri.parse(downloadURl);
                            } else {
                                downloadUri = Uri.parse(newVideoUrl);
                            }
                            DatabaseHandlerVideo databaseHandlerVideo = new DatabaseHandlerVideo();
                            // Download jobs are identified by the URL path. The same getPath()
                            // value is used here for removal and below for stop reasons, so the
                            // host part of the URL never matters.
                            DownloadService.sendRemoveDownload(context, DemoDownloadService.class, downloadUri.getPath(), false);
                            VideoDownload videoDownload =new VideoDownload();
                            videoDownload.setUniqueId(mcqTabValues.getStatusText());
                            // Only the unique id is filled in on the VideoDownload; deleteVideo
                            // uses it to find the row to drop.
                            databaseHandlerVideo.deleteVideo(videoDownload);
                            // The status text is cleared, and Topic_Data_Activity.downloadStatus
                            // raised, only when a status view was passed in. A null
                            // downloadStatusText leaves the flag untouched.
                            if (downloadStatusText != null) {
                                downloadStatusText.setText("");
                                Topic_Data_Activity.downloadStatus=1;
                            }
                        } else {
                            // Any non-zero downloadStatus is handled as an existing copy or job
                            // for this video.
                            if (downloadStatus != 0) {
                                DatabaseHandlerVideo dataHandlerVideo = new DatabaseHandlerVideo();

                                // same source and same online date: toggle the existing download
                                if (aws == mcqTabValues.getAws() && mcqTabValues.getVideoDownloadDate() != null && response.getString("videoOnlineDate").equals(mcqTabValues.getVideoDownloadDate())) {
                                    // Toggle between queued and stopped. If this video is neither
                                    // the one AsyncTask.currentUniqueId is running nor a key in
                                    // Constant.videoDownloadHashMapInProgres, its job resumes with
                                    // STOP_REASON_NONE. It is then entered in that map with its
                                    // resolution and stored date. The map is keyed by unique id,
                                    // so one video never has two entries.
                                    if (!AsyncTask.currentUniqueId.equals(mcqTabValues.getStatusText()) && !Constant.videoDownloadHashMapInProgres.containsKey(mcqTabValues.getStatusText())) {
                                        DownloadService.sendSetStopReason(context, DemoDownloadService.class, downloadUri.getPath(), Download.STOP_REASON_NONE, false);
                                        if (!Constant.videoDownloadHashMapInProgres.containsKey(mcqTabValues.getStatusText())) {
                                            VideoDownload videoDownload = new VideoDownload();
                                            videoDownload.setUniqueId(mcqTabValues.getStatusText());
                                            videoDownload.setResolution(mcqTabValues.getResolution());
                                            videoDownload.setDate(mcqTabValues.getVideoDownloadDate());
                                            Constant.videoDownloadHashMapInProgres.put(mcqTabValues.getStatusText(), videoDownload);
                                        }
                                        if (downloadStatusText != null) {
                                            downloadStatusText.setText("Download In Queue");
                                            Topic_Data_Activity.downloadStatus=1;
                                        }
                                    } else {
                                        // A non-zero stop reason, here 1, halts the job inside
                                        // DownloadService without removing it. A later
                                        // STOP_REASON_NONE from the branch above lets it continue.
                                        // Leaving the in-progress map makes the next tap take the
                                        // resume branch.
                                        DownloadService.sendSetStopReason(context, DemoDownloadService.class, downloadUri.getPath(), 1, false);
                                        if (Constant.videoDownloadHashMapInProgres.containsKey(mcqTabValues.getStatusText())) {
                                            Constant.videoDownloadHashMapInProgres.remove(mcqTabValues.getStatusText());
                                        }
                                        if (downloadStatusText != null) {
                                            downloadStatusText.setText("");
                                            Topic_Data_Activity.downloadStatus=1;
                                        }
                                    }
                                } else {
                                    // outdated download: remove it, then download again
                                    if (mcqTabValues.getUrlEncPath() != null && !mcqTabValues.getUrlEncPath().equals("")) {

                                        // The stored path is turned back into a URL by
                                        // CommonForVolley.GetData, using the first 32 characters
                                        // of apiKey as its key. apiKey must therefore be at least
                                        // 32 characters long, or substring throws before anything
                                        // is removed. The same rule holds for the delete branch of
                                        // the download row.
                                        String key = apiKey.substring(0, 32);
                                        Uri removeUri = Uri.parse(CommonForVolley.GetData(mcqTabValues.getUrlEncPath(), key));
                                        DownloadService.sendRemoveDownload(context, DemoDownloadService.class, removeUri.getPath().trim(), false);
                                        VideoDownload videoDownload = new VideoDownload();
                                        videoDownload.setUniqueId(mcqTabValues.getStatusText());
                                        dataHandlerVideo.deleteVideo(videoDownload);
                                    } else {

                                        // Without a stored path, the removal URI is the response
                                        // URL of the source other than the one now offered. When
                                        // aws is 1 the older videoUrl's path is removed; when aws
                                        // is 0, newVideoUrl's path is removed.
                                        Uri removeUri;
                                        if (aws == 1) {
                                            removeUri = Uri.parse(downloadURl);
                                        } else {
                                            removeUri = Uri.parse(newVideoUrl);
                                        }
                                        DownloadService.sendRemoveDownload(context, DemoDownloadService.class, removeUri.getPath(), false);
                                        VideoDownload videoDownload = new VideoDownload();
                                        videoDownload.setUniqueId(mcqTabValues.getStatusText());
                                        dataHandlerVideo.deleteVideo(videoDownload);
                                    }

                                    // Restarts at the resolution the old copy used when the server
                                    // still lists it, without asking the user. The test is a plain
                                    // substring check on the joined names. Example: stored 720 and
                                    // resolutionNames "360p.::.720p" contain "720", so
                                    // SelectDownloadBitrate starts at "720" at once. A stored 0,
                                    // or a value not in the names, opens the picker instead.
                                    if (mcqTabValues.getResolution() != 0 && resolutionNames.contains("" + mcqTabValues.getResolution())) {
                                        if (more_dialog != null) {
                                            more_dialog.dismiss();
                                        }
                                        // The names are kept exactly as the server sent them.
                                        // Unlike the picker, no "p" suffix is added here.
                                        String[] video = resolutionNames.split(".::.");
                                        ArrayList<String> myList = new ArrayList<>();
                                        for (int i = 0; i < video.length; i++) {
                                            myList.add(video[i]);
                                        }
                                        // The aws flag is set on mcqTabValues before it is handed
                                        // to the downloader. It is only ever set to 1 here, never
                                        // reset to 0, so an existing 1 stays 1.
                                        if (aws == 1) {
                                            mcqTabValues.setAws(1);
                                        }
                                        new SelectDownloadBitrate(myList, null, context, null, downloadUri, mcqTabValues, subHeadInf, response.getString("videoOnlineDate")).startDownload(mcqTabValues.getResolution() + "", myList, downloadUri, mcqTabValues, subHeadInf, response.getString("videoOnlineDate"));
                                    } else {
                                        if (aws == 1) {
                                            mcqTabValues.setAws(1);
                                        }
                                        // A video that must be downloaded again but whose old
                                        // resolution is unknown goes through the picker, which may
                                        // still start at once from a remembered resolution.
                                        downloadVideo(resolutionNames, downloadUri, mcqTabValues, context, subHeadInf, response.getString("videoOnlineDate"), user, apiKey);
                                    }
                                }
                            } else if (downloadStatus == 0) {
                                // No local copy yet: the newer-source flag is recorded the same
                                // way, and the picker method decides whether to ask or to start at
                                // once.
                                if (aws == 1) {
                                    mcqTabValues.setAws(1);
                                }
                                downloadVideo(resolutionNames, downloadUri, mcqTabValues, context, subHeadInf, response.getString("videoOnlineDate"), user, apiKey);
                            }
                        }
                    }


                } catch (JSONException errror) {
                }
            }

            @Override
            public void notifyError(String requestType, VolleyError error) {

            }
        };
        // Without a user nothing is sent and no callback ever runs. more_dialog then stays open
        // and nothing is downloaded or removed.
        HelperVolley helperVolley = new HelperVolley(callback, context);
        if (user != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("uniqVideoID", mcqTabValues.getStatusText());
            map.put("email", user.getEmail());
            map.put("appName", Constant.appName);
            map.put("platform", "android");
            map.put("version", "28");
            map.put("apiKey", apiKey);
            Log.e("hashmaappp", map.keySet().toString());
            helperVolley.postDataVolleyJsonParams("POSTCALL", "https://web.studydeck.example/v2/downloadVideo", map);

        }

    }

    /**
     * Resolution picker sheet for one video. Names containing "uto" get no button; the rest are
     * labelled by height. SelectDownloadBitrate starts the download either at once, when the
     * remembered preference names 360, 540 or 1080 and this video lists it, or from the Download
     * button after a choice. Any exception, such as a name that is not a number apart from its p,
     * is logged, and the sheet is not shown.
     */
    public void downloadVideo(String resolutionNames, final Uri uriUrl, final McqTabValues mcqTabValues, final Context context, String name, String onLineTime, User user, String apiKey) {
        try {
            final Dialog dialog = new Dialog(context);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            params.windowAnimations = R.style.DialogAnimation;
            dialog.setContentView(R.layout.download_bitrate);
            dialog.getWindow().setAttributes(params);
            LinearLayout linearll = dialog.findViewById(R.id.ll);
            ImageView crossMark = dialog.findViewById(R.id.cross);

            String headInfromation = "Download " + name;
            TextView titleDialog = dialog.findViewById(R.id.title);
            titleDialog.setText(headInfromation);
            CheckBox checkBoxDialog = dialog.findViewById(R.id.remember_my_settings);
            // The "medicine" preferences hold the remembered resolution read near the end of this
            // method. The check box listener is empty, so the box's state matters only when
            // Download is pressed.
            SharedPreferences dialogPrefs = context.getSharedPreferences("medicine", Context.MODE_PRIVATE);
            checkBoxDialog.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                }
            });

            crossMark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            Button btnDownload = dialog.findViewById(R.id.btnDownload);

            // Splits the server's list on its ".::." separator, as the rest of this class does for
            // joined names.
            String[] video = resolutionNames.split(".::.");

            final ArrayList<String> myList = new ArrayList<String>();

            for (int i = 0; i < video.length; i++) {
                // Each name lacking p or P gets a lower-case "p" appended. Example: ["360",
                // "720P"] becomes ["360p", "720P"]. myList keeps every name, including any that
                // get no button, and is what SelectDownloadBitrate and the remembered-preference
                // check receive.
                if (video[i].contains("p") || video[i].contains("P")) {
                    myList.add(video[i]);
                } else {
                    video[i] = video[i] + "p";
                    myList.add(video[i]);
                }
            }

            // A radio button array is sized to myList, but only some buttons end up in the group;
            // skipped names leave their array slots unused.
            if (myList.size() > 0) {
                RadioButton[] radioButtons = new RadioButton[myList.size()];
                final RadioGroup rg = new RadioGroup(context);
                rg.setOrientation(RadioGroup.VERTICAL);
                LinearLayout.LayoutParams radioParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                radioParams.setMargins(30, 0, 0, 0);
                rg.setLayoutParams(new RadioGroup.LayoutParams(
                        RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT));
                Typeface openSans = Typeface.createFromAsset(context.getAssets(),
                        "OpenSans-Regular.ttf");

                for (int i = 0; i < myList.size(); i++) {
                    radioButtons[i] = new RadioButton(context);

                    radioButtons[i].setTypeface(openSans);
                    radioButtons[i].setTextSize(14);

                    // Names containing "uto" are skipped. Their RadioButton is created and styled
                    // above but never added to the group, while myList still holds the name.
                    if (!myList.get(i).contains("uto")) {
                        // Both cases of p are stripped before parsing: "1080p" gives 1080 and
                        // "720P" gives 720. Any other non-digit left in the text makes parseInt
                        // throw, which ends the whole method in the catch below without showing
                        // the sheet.
                        String intValue = myList.get(i);
                        if (myList.get(i).contains("p")) {
                            intValue = intValue.replaceAll("p", "");
                        }
                        if (myList.get(i).contains("P")) {
                            intValue = intValue.replaceAll("P", "");
                        }


                        int newValue1 = Integer.parseInt(intValue);
                        // Label tiers by height: 1080 and up is HD, 720 to 1079 High, 540 to 719
                        // Medium, and 180 to 539 Low. The label keeps the list text in brackets,
                        // so "540p" shows "Medium (540p)" and "1080P" shows "HD (1080P)".
                        if (newValue1 >= 1080) {
                            radioButtons[i].setText("HD (" + myList.get(i) + ")");
                        } else if (newValue1 >= 720) {
                            radioButtons[i].setText("High (" + myList.get(i) + ")");
                        } else if (newValue1 >= 540) {
                            radioButtons[i].setText("Medium (" + myList.get(i) + ")");
                        } else if (newValue1 >= 360) {
                            radioButtons[i].setText("Low (" + myList.get(i) + ")");
                        } else if (newValue1 >= 270) {
                            radioButtons[i].setText("Low (" + myList.get(i) + ")");
                        } else if (newValue1 >= 180) {
                            radioButtons[i].setText("Low (" + myList.get(i) + ")");
                        }

                        radioButtons[i].setTextColor(context.getResources()
                                .getColor(R.color.similarBlack));
                        radioButtons[i]
                                .setLayoutParams(new RadioGroup.LayoutParams(
                                        RadioGroup.LayoutParams.MATCH_PARENT,
                                        RadioGroup.LayoutParams.WRAP_CONTENT, 1.0f));
                        // Ids are i + 100: positive, unique within the group and never the -1 that
                        // RadioGroup reports when nothing is checked. Skipped names leave gaps, so
                        // ids 100 and 102 can sit side by side.
                        radioButtons[i].setId(i + 100);
                        if (myList.get(i).contains("auto")
                                || myList.get(i).contains("Auto")) {
                            rg.setVisibility(View.GONE);
                        } else {
                            rg.setVisibility(View.VISIBLE);
                            rg.addView(radioButtons[i]);
                        }

                    }

                }
                // The group is added to the sheet once, after the loop, holding only the buttons
                // that were added to it.
                linearll.addView(rg, radioParams);
                // The selection is read back from the checked button's own text, not from its id
                // or index, so the gaps in the ids do no harm.
                rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    public void onCheckedChanged(RadioGroup group, int checkedId) {


                        int checkedRadidId = rg.getCheckedRadioButtonId();
                        Log.i("ResouID", String.valueOf(checkedRadidId));
                        if (rg.getCheckedRadioButtonId() != -1) {
                            int id = rg.getCheckedRadioButtonId();
                            View radioButton = rg.findViewById(id);
                            int radioId = rg.indexOfChild(radioButton);
                            RadioButton btn = (RadioButton) rg.getChildAt(radioId);
                            String selection = (String) btn.getText();

                            // Parentheses and tier words are stripped to recover the resolution.
                            // Example: "High (720p)" becomes " 720p" with a leading space. The
                            // Download button trims it only when it also saves the setting.
                            selection = selection.replace("(", "").replace(")", "").replace("HD", "").replace("Medium", "").replace("Low", "").replace("High", "");
                            // Written to the field rather than the local of the same name, so the
                            // Download button's listener, which reads the field, sees the choice.
                            HelperUtil.this.selection = selection;
                            // Each new choice unticks "remember". The box can be ticked only for
                            // 360, 540 or 1080, the same values the remembered-preference check
                            // below accepts, so only those can be saved from here.
                            checkBoxDialog.setChecked(false);
                            if (HelperUtil.this.selection.contains("360") || HelperUtil.this.selection.contains("540") || HelperUtil.this.selection.contains("1080")) {
                                checkBoxDialog.setEnabled(true);
                            } else {
                                checkBoxDialog.setEnabled(false);
                            }
                            Log.i("selectedReso", HelperUtil.this.selection);
                        }
                    }
                });

                // Download button. Nothing happens until a resolution is chosen. With "remember"
                // ticked, the choice is first put into lower-case form and passed to
                // SettingsHelper.updateConfin under "downloadVideoResolution". Example: " 1080P"
                // loses the P to give " 1080", then is trimmed and gains "p" to give "1080p". That
                // form is also what gets downloaded. Without the tick, the raw choice, such as "
                // 720p", is passed on.
                btnDownload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!selection.equals("")) {
                            if (checkBoxDialog.isChecked()) {
                                SettingsHelper settingsHelper = new SettingsHelper();
                                if (selection.contains("P")) {
                                    selection = selection.replace("P", "");
                                }
                                if (!selection.contains("p")) {
                                    selection = selection.trim() + "p";
                                } else {
                                    selection = selection.trim();
                                }
                                settingsHelper.updateConfin(selection, "downloadVideoResolution", dialogPrefs, context, user, apiKey);
                            }

                            // The download starts and then the sheet closes. The
                            // SelectDownloadBitrate instance exists only to call startDownload,
                            // with the same arguments passed again.
                            new SelectDownloadBitrate(myList, null, context, null, uriUrl, mcqTabValues, name, onLineTime).startDownload(selection, myList, uriUrl, mcqTabValues, name, onLineTime);
                            dialog.dismiss();
                        }
                    }
                });

                // Dims what lies behind the sheet with dim amount 0.6 on the 0 to 1 scale, over
                // the grey background. The two options sheets set up the same look at their ends.
                WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                lp.dimAmount = 0.6f;
                dialog.getWindow().setAttributes(lp);

                dialog.getWindow().setBackgroundDrawableResource(R.color.grey);

                // The remembered resolution is read under "downloadResolution" in the same
                // preferences. It defaults to "Auto", which contains none of 360, 540 or 1080, so
                // an unset value shows the picker.
                String resolutionValue = dialogPrefs.getString("downloadResolution", "Auto");

                // a remembered resolution that this video offers starts the download without asking
                if (resolutionValue != null && (resolutionValue.contains("360") || resolutionValue.contains("540") || resolutionValue.contains("1080"))) {

                    // The stored value is matched against myList in lower or upper case. A stored
                    // "540P" lowered to "540p" matches a listed "540p", and the stored text itself
                    // becomes the selection. If the video lacks that resolution, the sheet is
                    // shown as usual. When the match succeeds the sheet is never shown.
                    if (myList.contains(resolutionValue.toLowerCase()) || myList.contains(resolutionValue.toUpperCase())) {
                        selection = resolutionValue;
                        new SelectDownloadBitrate(myList, null, context, null, uriUrl, mcqTabValues, name, onLineTime).startDownload(selection, myList, uriUrl, mcqTabValues, name, onLineTime);
                    } else {
                        dialog.show();
                    }

                } else {
                    dialog.show();
                }
            }
        } catch (Exception exception) {
            Log.v("exp", exception.getMessage());
        }

    }

    /**
     * Current time truncated to whole seconds. Formatting as dd-MM-yyyy HH:mm:ss and parsing back
     * drops the milliseconds, so 10:15:30.789 becomes 10:15:30.000. The result is null only if
     * that parse fails, which is logged.
     */
    public Date getCurrentDate() {
        Date date = null;
        try {
            java.util.Calendar cal = java.util.Calendar.getInstance();
            SimpleDateFormat dateNow = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
            date = dateNow.parse(dateNow.format(cal.getTime()));
            return date;
        } catch (ParseException e) {
            Log.v("parseExp", e.getMessage());
        }
        return date;
    }

    /**
     * Whole seconds from oldDate to now. Now is truncated to seconds as in getCurrentDate, and the
     * millisecond gap is divided by 1000 with truncation toward zero. Example: oldDate
     * 10:00:00.000 and now 10:01:30.900 give 90000 ms, so 90. A future oldDate gives a negative
     * count. A null oldDate or any other failure is logged, and 0 is returned.
     */
    public long printDifference(Date oldDate) {
        long diff = 0;
        try {
            java.util.Calendar cal = java.util.Calendar.getInstance();
            SimpleDateFormat dateNow = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
            Date currentDate = dateNow.parse(dateNow.format(cal.getTime()));
            diff = currentDate.getTime() - oldDate.getTime();
            diff = diff / 1000;
            return diff;
        } catch (Exception exception) {
            Log.v("exp", exception.getMessage());
        }
        return diff;
    }

    /**
     * Uploads the credits array the local video database returns, as one JSON string, together
     * with the push token. updateCredits is called only when the server answers status "true".
     * Nothing is sent without a user or key, or when the array is null or empty. A request error
     * or unreadable response leaves updateCredits uncalled.
     */
    public void sendDisplayData(final Context context, User presentUser, String apiKey) {
        if (presentUser != null && apiKey != null) {
            try {
                final DatabaseHandlerVideo dataHandlerVideo = new DatabaseHandlerVideo();
                JSONArray jsonArray = dataHandlerVideo.getCredits();

                if (jsonArray != null && jsonArray.length() > 0) {
                    HashMap<String, String> hashMap = new HashMap<String, String>();
                    hashMap.put("email", presentUser.getEmail());
                    hashMap.put("apiKey", apiKey);
                    hashMap.put("platform", "android");
                    hashMap.put("version", "28");
                    hashMap.put("appName", Constant.appName);
                    hashMap.put("data", jsonArray.toString());
                    // Appending "" makes a String of the token, so a null token is sent as the
                    // text "null" rather than leaving the field out.
                    hashMap.put("token", FirebaseInstanceId.getInstance().getToken() + "");

                    IResult callback = new IResult() {
                        @Override
                        public void notifySuccess(JSONObject response) {
                            try {
                                if ("true".equals(response.getString("status"))) {
                                    // The database handler is captured from the enclosing call, so
                                    // the same instance that supplied the credits marks them after
                                    // the server accepts them.
                                    dataHandlerVideo.updateCredits();
                                }

                            } catch (JSONException error) {
                            }
                        }

                        @Override
                        public void notifyError(String requestType, VolleyError error) {

                        }
                    };

                    HelperVolley helperVolley = new HelperVolley(callback, context);
                    helperVolley.postDataVolleyJsonParams("POSTCALL", "https://web.studydeck.example/v2/SaveStats", hashMap);
                }
            } catch (Exception e) {
                Log.v("exp", e.toString());
            }
        }
    }

    /**
     * Builds and shows the bottom "more options" sheet for one module, logging IxtelinSDK events
     * for most actions. getFunction() "video" gives bookmark, notes, slides and share rows, plus a
     * download row driven by the local download status. Any other function is handled as a
     * question bank. It gets share plus start or resume when isActive is under 100, and analysis,
     * bookmark practice and incorrect practice at 100 and above. Most actions need a non-zero
     * getStatus(). input sets MCQBankTakeTest.outsidePosition, and userType goes into the
     * MoEHelper properties.
     */
    public void showMoreDialog(final Activity context, final McqTabValues mcqTabValues, User user, String apikey, String subHeadInf, String downLoadSize, final TextView downloadTextStatus, int input, String userType) {
        final Dialog more_dialog = new Dialog(context);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // params starts as a copy of the dialog window's current attributes. Width, height,
        // gravity and animation are set on it only at the end, just before show.
        params.copyFrom(more_dialog.getWindow().getAttributes());
        more_dialog.setContentView(R.layout.more_dialog_layout);
        Typeface openSans = Typeface.createFromAsset(context.getAssets(),
                "OpenSans-Regular.ttf");

        TextView textView2 = (TextView) more_dialog.findViewById(R.id.text1);
        TextView textView3 = (TextView) more_dialog.findViewById(R.id.text2);
        TextView textView4 = (TextView) more_dialog.findViewById(com.obvelia.medicine.R.id.text3);
        TextView textView = (TextView) more_dialog.findViewById(com.obvelia.medicine.R.id.text4);
        TextView textView1 = (TextView) more_dialog.findViewById(R.id.text0);
        TextView video_slides = (TextView) more_dialog.findViewById(R.id.video_slides);
        TextView textShow = (TextView) more_dialog.findViewById(R.id.textShow);
        TextView textSize = (TextView) more_dialog.findViewById(R.id.textShow1);

        ImageView bookmark_icom = (ImageView) more_dialog.findViewById(R.id.bookmark_icon);
        ImageView download_icom = (ImageView) more_dialog.findViewById(R.id.download_icon);
        ImageView notes_icon = (ImageView) more_dialog.findViewById(R.id.notes_new);

        LinearLayout linear_layout2 = (LinearLayout) more_dialog.findViewById(com.obvelia.medicine.R.id.linear1);
        LinearLayout linear_layout3 = (LinearLayout) more_dialog.findViewById(R.id.linear2);
        LinearLayout linear_layout = (LinearLayout) more_dialog.findViewById(com.obvelia.medicine.R.id.linear3);
        LinearLayout linear_layout1 = (LinearLayout) more_dialog.findViewById(R.id.linear4);
        LinearLayout linear_layout0 = (LinearLayout) more_dialog.findViewById(R.id.linear0);
        LinearLayout linear_slides = (LinearLayout) more_dialog.findViewById(R.id.linear_slides);
         // The spinner starts hidden and is shown only when the download row is tapped.
         ProgressBar progressBar=(ProgressBar)more_dialog.findViewById(com.obvelia.medicine.R.id.progressBar);

        progressBar.setVisibility(View.GONE);


        linear_layout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                more_dialog.dismiss();
            }
        });

        // downloadStat is filled only for videos. finalInput gives the click listeners a final
        // copy of input to read.
        int downloadStat = 0;
        final int finalInput = input;
        textView2.setTypeface(openSans);
        textView3.setTypeface(openSans);
        textView4.setTypeface(openSans);
        textView.setTypeface(openSans);
        textShow.setTypeface(openSans);
        textSize.setTypeface(openSans);
        textShow.setText(subHeadInf);
        textView1.setTypeface(openSans);
        // Only the exact text "video" takes this branch. Every other function value, including
        // null-safe strings such as "mcq", falls to the question-bank setup, while a null function
        // throws.
        if (mcqTabValues.getFunction().equals("video")) {
            Attributes attributes =new Attributes();
            attributes.putAttribute("Module Name",subHeadInf);
            attributes.putAttribute("Module Category","video");
            IxtelinSDK.logAppEvent("OpenModuleMoreOption",attributes);
            linear_layout0.setVisibility(View.GONE);
            linear_layout2.setVisibility(View.VISIBLE);
            linear_layout3.setVisibility(View.VISIBLE);
            linear_slides.setVisibility(View.VISIBLE);
            linear_layout.setVisibility(View.VISIBLE);
            linear_layout1.setVisibility(View.VISIBLE);
            DatabaseHandlerVideo dataHandlerVideo = new DatabaseHandlerVideo();
            // The download state is read from the local database each time the sheet opens and
            // stored on mcqTabValues. The download row and downloadVideo then read it from there.
            downloadStat = dataHandlerVideo.getDownloadStatusVideo(mcqTabValues.getStatusText());
            mcqTabValues.setDownloadStatus(downloadStat);
            // Example: downLoadSize "120 MB" shows "(120 MB)"; null or empty hides the size line
            // altogether.
            if (downLoadSize != null && !downLoadSize.equals("")) {
                textSize.setText("(" + downLoadSize + ")");
            } else {
                textSize.setVisibility(View.GONE);
            }
            // Row label by status. 1 offers deletion. Any other non-zero value offers pause when
            // AsyncTask.currentUniqueId is this video, removal when it sits in the in-progress
            // map, and resume otherwise. 0 keeps the layout's own text.
            if (mcqTabValues.getDownloadStatus() == 1) {
                textView1.setText("Delete Download Video");
            } else if (mcqTabValues.getDownloadStatus() != 0) {
                if (AsyncTask.currentUniqueId.equals(mcqTabValues.getStatusText())) {
                    textView1.setText("Pause Download");
                } else if (Constant.videoDownloadHashMapInProgres.containsKey(mcqTabValues.getStatusText())) {
                    textView1.setText("Remove from Queue");
                } else {
                    textView1.setText("Resume Download");
                }
            }
            int readNotes = mcqTabValues.getReadNotes();
            if (mcqTabValues.getBookmark() == 0) {
                textView2.setText("Bookmark");
                bookmark_icom.setImageResource(R.drawable.bookmark_new);
            } else {
                textView2.setText("Unbookmark");
                bookmark_icom.setImageResource(R.drawable.bookmark);
            }


            // Share row. It needs a connection and shows a blocking progress dialog.
            // ShareIntentListener later closes that dialog and opens the share chooser with the
            // server's url text. Without a connection only a toast is shown.
            linear_layout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    Attributes attributes =new Attributes();
                    attributes.putAttribute("VideoName",subHeadInf);
                    IxtelinSDK.logAppEvent("ClickVideoMoreOptionShare",attributes);
                    more_dialog.dismiss();

                    NetworkConnection cd = new NetworkConnection(context);
                    boolean isInternetPresent = cd.isConnectingToInternet();
                    // check for Internet status
                    if (isInternetPresent) {
                        // yes internet connection
                        final ProgressDialog progressDialog = ProgressDialog.show(context, "", "Please Wait....", true);
                        // The listener receives the Activity, which the share chooser is started
                        // from.
                        IResult callback = new ShareIntentListener(HelperUtil.this, progressDialog, context);

                        HelperVolley helperVolley = new HelperVolley(callback, context);

                        HashMap<String, String> map = new HashMap<>();
                        map.put("value", mcqTabValues.getId() + "");
                        map.put("helper", "video");
                        map.put("platform", "android");
                        map.put("courseID", user.getCourseId() + "");
                        map.put("email", user.getEmail());
                        map.put("appName", Constant.appName);
                        map.put("version", "28");
                        map.put("apiKey", apikey);
                        map.put("token", FirebaseInstanceId.getInstance().getToken() + "");
                        helperVolley.postDataVolleyJsonParams("POSTCALL", "https://web.studydeck.example/share", map);
                    } else {
                        Toast.makeText(context, "No Internet Found,Please check Your Internet Connection", Toast.LENGTH_LONG).show();
                    }
                }
            });

            linear_layout3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    more_dialog.dismiss();
                    // Notes open only when three checks pass in order: getReadNotes() is 1,
                    // getStatus() is non-zero and a connection exists. A zero status shows the
                    // premium toast, and no connection shows the internet toast.
                    if (mcqTabValues.getReadNotes() == 1) {
                        if (mcqTabValues.getStatus() != 0) {
                            NetworkConnection cd = new NetworkConnection(context);
                            boolean isInternetPresent = cd.isConnectingToInternet();
                            // check for Internet status
                            if (isInternetPresent) {
                                Attributes attributes =new Attributes();
                                attributes.putAttribute("Notes Available","Yes");
                                IxtelinSDK.logAppEvent("ClickVideoMoreOptionReadNotes",attributes);

                                Intent i = new Intent(context, WebViewNotes.class);
                                i.putExtra("videoID", mcqTabValues.getId() + "");
                                context.startActivity(i);

                            } else {
                                Toast.makeText(context, "No Internet Found,Please check Your Internet Connection", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            LoginHelper loginHelper = new LoginHelper();
                            loginHelper.showToastSimple("This module is available for premium users", context);
                        }
                    } else {
                        Attributes attributes =new Attributes();
                        attributes.putAttribute("Notes Available","Yes");
                        IxtelinSDK.logAppEvent("ClickVideoMoreOptionReadNotes",attributes);

                        LoginHelper loginHelper = new LoginHelper();
                        loginHelper.showToastSimple("Notes are not available for this video", context);
                    }
                }
            });

            // Slides need getShowSlides() 1 and a non-zero status. A zero status shows the premium
            // toast; slides not shown log "No" and show their own toast.
            linear_slides.setOnClickListener(view -> {
                more_dialog.dismiss();
                Attributes slideAttributes =new Attributes();
                if (mcqTabValues.getShowSlides() == 1) {
                    if (mcqTabValues.getStatus() != 0) {
                        slideAttributes.putAttribute("Slides Available","Yes");
                        IxtelinSDK.logAppEvent("ClickVideoMoreOptionSlides",slideAttributes);
                        Intent i = new Intent(context, VideoSlides.class);
                        i.putExtra("videoID", mcqTabValues.getStatusText());
                        // VideoSlides gets the unique id and the part of the name before the first
                        // separator. Example: "Cardiac cycle.::.2" sends "Cardiac cycle".
                        i.putExtra("videoName", mcqTabValues.getName().split(".::.")[0]);
                        context.startActivity(i);
                    } else {
                        LoginHelper loginHelper = new LoginHelper();
                        loginHelper.showToastSimple("This module is available for premium users", context);
                    }
                } else {
                    slideAttributes.putAttribute("Slides Available","No");
                    IxtelinSDK.logAppEvent("ClickVideoMoreOptionSlides",slideAttributes);
                    LoginHelper loginHelper = new LoginHelper();
                    loginHelper.showToastSimple("Slides are not available for this video", context);
                }
            });
            // Final alias that the bookmark callback captures so it can swap the icon when the
            // response arrives.
            final ImageView bookMarkIcom = bookmark_icom;
            // Bookmark row. Zero-status videos close the sheet and get the plans popup. The
            // request sends the state to switch to, read before the call, so bookmark 0 sends "1".
            // Only a successful response flips mcqTabValues, the icon and the local row. The sheet
            // stays open while the request runs. paperID is always "1" here.
            linear_layout2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mcqTabValues.getStatus() != 0) {
                        NetworkConnection cd = new NetworkConnection(context);
                        boolean isInternetPresent = cd.isConnectingToInternet();
                        // check for Internet status
                        if (isInternetPresent) {

                            IResult callback = new IResult() {
                                @Override
                                public void notifySuccess(JSONObject response) {

                                    if (mcqTabValues.getBookmark() == 0) {

                                        mcqTabValues.setBookmark(1);
                                        bookMarkIcom.setImageResource(R.drawable.bookmark);

                                        Attributes attributes1 =new Attributes();
                                        attributes1.putAttribute("Video name",subHeadInf);
                                        attributes1.putAttribute("Bookmark Status","Added");
                                        IxtelinSDK.logAppEvent("ClickVideoMoreOptionBookmark",attributes1);
                                    } else {

                                        mcqTabValues.setBookmark(0);
                                        bookMarkIcom.setImageResource(R.drawable.bookmark_new);

                                        Attributes attributes =new Attributes();
                                        attributes.putAttribute("Video name",subHeadInf);
                                        attributes.putAttribute("Bookmark Status","Removed");
                                        IxtelinSDK.logAppEvent("ClickVideoMoreOptionBookmark",attributes);


                                    }

                                    // The database write comes after the in-memory flip, so
                                    // updateMcqBookmark stores the new bookmark value.
                                    DatabaseHandlerPrepare databaseHandlerPrepare = new DatabaseHandlerPrepare();
                                    databaseHandlerPrepare.updateMcqBookmark(mcqTabValues);

                                }

                                @Override
                                public void notifyError(String requestType, VolleyError error) {

                                }
                            };

                            HelperVolley helperVolley = new HelperVolley(callback, context);
                            try {
                                HashMap<String, String> map = new HashMap<>();
                                map.put("email", user.getEmail());
                                map.put("paperID", "1");
                                map.put("quesID", mcqTabValues.getId() + "");
                                if (mcqTabValues.getBookmark() == 0) {
                                    map.put("bookmarkStatus", "1");
                                } else {
                                    map.put("bookmarkStatus", "0");
                                }
                                map.put("appName", Constant.appName);
                                map.put("apiKey", apikey);
                                map.put("platform", "android");
                                map.put("version", "28");
                                // Unlike the share request, the token is put in without ""
                                // appended, so the map holds whatever getToken returned.
                                map.put("token", FirebaseInstanceId.getInstance().getToken());
                                helperVolley.postDataVolleyJsonParams("POSTCALL", "https://web.studydeck.example/prepare/bookmark", map);
                            } catch (Exception exception) {
                            }
                        } else {
                            Toast.makeText(context, "No Internet Found,Please check Your Internet Connection", Toast.LENGTH_LONG).show();
                        }

                    } else {
                        more_dialog.dismiss();
                        showDialog(context, "Looks like you are trying to bookmark a premium video.", "Want to check StudyDeck Premium plans?", "View Plans", 0, 1);

                    }
                }
            });

            // Download row. An unlocked video without a finished copy gets further taps disabled
            // and goes to downloadVideo with stopResume 0 and its current status. A finished copy
            // with a stored path is removed right here. A finished copy without one is removed
            // through downloadVideo with stopResume 1, which first fetches the server's URLs.
            // Zero-status videos get the plans popup.
            linear_layout0.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The spinner shows on every tap. The sheet holding it is closed by
                    // downloadVideo's response or by the branches below.
                    progressBar.setVisibility(View.VISIBLE);
                    if (mcqTabValues.getStatus() != 0) {
                        if (mcqTabValues.getDownloadStatus() != 1) {
                            // Raises the static Prepare_Second_Page_Fragment.downloadStatus flag
                            // before the request is sent.
                            Prepare_Second_Page_Fragment.downloadStatus=1;
                            linear_layout0.setClickable(false);
                            downloadVideo(mcqTabValues, user, apikey, mcqTabValues.getDownloadStatus(), context, more_dialog, subHeadInf, 0, downloadTextStatus);
                        } else {

                            // Same removal as the outdated-copy branch of downloadVideo. GetData
                            // turns the stored path into a URL using the first 32 characters of
                            // apikey, then the job and the database row are removed and the status
                            // text cleared.
                            if (mcqTabValues.getUrlEncPath() != null && !mcqTabValues.getUrlEncPath().equals("")) {
                                Uri downloadUri = null;
                                String key = apikey.substring(0, 32);
                                downloadUri = Uri.parse(CommonForVolley.GetData(mcqTabValues.getUrlEncPath(), key));
                                DatabaseHandlerVideo dataHandlerVideo = new DatabaseHandlerVideo();
                                DownloadService.sendRemoveDownload(context, DemoDownloadService.class, downloadUri.getPath().trim(), false);
                                VideoDownload videoDownload =new VideoDownload();
                                videoDownload.setUniqueId(mcqTabValues.getStatusText());
                                dataHandlerVideo.deleteVideo(videoDownload);
                                if (downloadTextStatus != null) {
                                    downloadTextStatus.setText("");
                                    Prepare_Second_Page_Fragment.downloadStatus=1;
                                }
                                if (more_dialog.isShowing()) {
                                    more_dialog.dismiss();
                                }
                            } else {
                                downloadVideo(mcqTabValues, user, apikey, mcqTabValues.getDownloadStatus(), context, more_dialog, subHeadInf, 1, downloadTextStatus);
                            }

                        }
                    } else {
                        more_dialog.dismiss();
                        showDialog(context, "Looks like you are trying to download a premium video.", "Want to check StudyDeck Premium plans?", "View Plans", 0, 1);

                    }
                }
            });
        } else {
            // Question-bank setup. Its open event is logged with category "qbank", and its share
            // row builds its own callback instead of ShareIntentListener.
            Attributes attributes =new Attributes();
            attributes.putAttribute("Module Name",subHeadInf);
            attributes.putAttribute("Module Category","qbank");
            IxtelinSDK.logAppEvent("OpenModuleMoreOption",attributes);

            // Question-bank share. It has the same request shape as the video share but with
            // helper "mcq". The progress dialog closes on both success and error, and any
            // exception in the handler is swallowed.
            linear_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        more_dialog.dismiss();
                        NetworkConnection cd = new NetworkConnection(context);
                        boolean isInternetPresent = cd.isConnectingToInternet();
                        // check for Internet status
                        if (isInternetPresent) {

                            final ProgressDialog pd = ProgressDialog.show(context, "", "Please Wait....", true);
                            IResult callback = new IResult() {
                                @Override
                                public void notifySuccess(JSONObject response) {

                                    pd.dismiss();
                                    try {
                                        Attributes attributes =new Attributes();
                                        attributes.putAttribute("Module Name",subHeadInf);
                                        attributes.putAttribute("Subject Name",mcqTabValues.getTopicName());
                                        IxtelinSDK.logAppEvent("ShareModule",attributes);

                                        Intent sendIntent = new Intent(Intent.ACTION_SEND);
                                        sendIntent.setType("text/plain");
                                        // The url text may hold literal backslash-n pairs; these
                                        // become real line breaks before sharing. For example, the
                                        // text Line1\nLine2 with a literal backslash is shared on
                                        // two lines.
                                        String downloadString = response.getString("url");
                                        downloadString = downloadString.replace("\\n", "\n");

                                        String sub = "Subject Here";
                                        sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, sub);
                                        sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, downloadString);
                                        context.startActivity(Intent.createChooser(sendIntent, "Share via"));

                                    } catch (JSONException error) {
                                    }
                                }

                                @Override
                                public void notifyError(String requestType, VolleyError error) {
                                    pd.dismiss();

                                }
                            };

                            HelperVolley helperVolley = new HelperVolley(callback, context);

                            HashMap<String, String> map = new HashMap<>();
                            map.put("value", mcqTabValues.getId() + "");
                            map.put("helper", "mcq");
                            map.put("platform", "android");
                            map.put("courseID", user.getCourseId() + "");
                            map.put("email", user.getEmail());
                            map.put("appName", Constant.appName);
                            map.put("version", "28");
                            map.put("token", FirebaseInstanceId.getInstance().getToken() + "");
                            map.put("apiKey", apikey);
                            helperVolley.postDataVolleyJsonParams("POSTCALL", "https://web.studydeck.example/share", map);
                        }
                    } catch (Exception exception) {
                    }
                }
            });

            // isActive below 100 shows only share, close and the start or resume row. That row
            // reuses the notes slot with the analysis icon. isActive 0 reads "Start QBank"; any
            // other value under 100 reads "Resume QBank".
            if (mcqTabValues.getIsActive() < 100) {
                linear_layout0.setVisibility(View.GONE);
                linear_layout2.setVisibility(View.GONE);
                linear_layout3.setVisibility(View.VISIBLE);
                linear_slides.setVisibility(View.GONE);
                linear_layout.setVisibility(View.VISIBLE);
                linear_layout1.setVisibility(View.VISIBLE);
                if (mcqTabValues.getIsActive() == 0) {
                    textView3.setText("Start QBank");
                } else {
                    textView3.setText("Resume QBank");
                }
                notes_icon.setImageResource(R.drawable.view_analysis);

                linear_layout3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        more_dialog.dismiss();


                        if (mcqTabValues.getStatus() != 0) {
                            // A module with getIsOnline() other than 1 shows the schedule popup
                            // instead of starting the test.
                            if (mcqTabValues.getIsOnline() == 1) {
                                Attributes attributes =new Attributes();
                                attributes.putAttribute("ModuleName",subHeadInf);
                                attributes.putAttribute("No. of Questions",mcqTabValues.getDuration());
                                attributes.putAttribute("Play Options",mcqTabValues.getIsActive()+"");
                                IxtelinSDK.logAppEvent("ClickQBankMoreOptionStartQBank",attributes);
                                Intent i = new Intent(context, MCQBankTakeTest.class);
                                i.putExtra("subjectId", mcqTabValues.getId());
                                i.putExtra("headInf", subHeadInf);
                                i.putExtra("subHeadInf", mcqTabValues.getTopicName());
                                i.putExtra("head", Prepare_Second_Page_Fragment.stringName);
                                i.putExtra("fromPrepare", 1);
                                i.putExtra("analysis", 1);
                                // MCQBankTakeTest.outsidePosition gets input minus 3 when input is
                                // above 3, and input unchanged otherwise. Input 5 gives 2; input 3
                                // gives 3.
                                if (finalInput > 3) {
                                    MCQBankTakeTest.outsidePosition = finalInput - 3;
                                } else {
                                    MCQBankTakeTest.outsidePosition = finalInput;
                                }

                                // refreshFromMcq is raised just before the test activity starts,
                                // and the static header comes from
                                // Prepare_Second_Page_Fragment.stringName.
                                Prepare_Second_Page_Fragment.refreshFromMcq = 1;
                                context.startActivity(i);

                            } else {

                                // Example: paperDate "Week 3" gives "This module will go live on
                                // Week 3". An empty date, or one containing "Coming", gives the
                                // live-soon text. showDialog with paneEnter 1 and click 2 relabels
                                // the button to the schedule link and opens the FAQ page.
                                String showMotdule = "This module will go live on ";
                                if (mcqTabValues.getPaperDate().equals("") || mcqTabValues.getPaperDate().contains("Coming")) {
                                    showMotdule = "This module will be live soon";
                                } else {
                                    showMotdule = showMotdule + mcqTabValues.getPaperDate();
                                }
                                showDialog(context, showMotdule, "Want to see the complete schedule?", "close", 1, 2);

                            }

                        } else {
                            LoginHelper loginHelper = new LoginHelper();
                            loginHelper.showToastSimple("This module is available for premium users", context);
                        }
                    }
                });


            } else {
                // At isActive 100 or more the rows are repurposed. Download becomes View Analysis
                // (analysis 1), bookmark becomes Practice Bookmark (analysis 2) and notes becomes
                // Practice Incorrect (analysis 3). Each one opens MCQBankTakeTest only for a
                // module with non-zero status that is online.
                linear_layout0.setVisibility(View.VISIBLE);
                linear_layout2.setVisibility(View.VISIBLE);
                linear_layout3.setVisibility(View.VISIBLE);
                linear_slides.setVisibility(View.GONE);
                linear_layout.setVisibility(View.VISIBLE);
                linear_layout1.setVisibility(View.VISIBLE);
                download_icom.setImageResource(R.drawable.view_analysis);
                bookmark_icom.setImageResource(R.drawable.practice_bookmark);
                notes_icon.setImageResource(R.drawable.practice_incorrect);
                textView1.setText("View Analysis");
                textView2.setText("Practice Bookmark");
                textView3.setText("Practice Incorrect");

                linear_layout0.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        more_dialog.dismiss();
                        // A zero-status module gets the premium toast. A module with non-zero
                        // status that is offline closes the sheet with no message.
                        if (mcqTabValues.getStatus() != 0 && mcqTabValues.getIsOnline() == 1) {

                            Attributes attributes =new Attributes();
                            attributes.putAttribute("ModuleName",subHeadInf);
                            attributes.putAttribute("No. of Questions",mcqTabValues.getDuration());
                            attributes.putAttribute("Play Options",mcqTabValues.getIsActive()+"");
                            attributes.putAttribute("Module Category","Qbank");

                            Properties properties =new Properties();

                            // The subject name is added to both analytics payloads only when
                            // ConstantSubjectsName knows the subject id. A new
                            // ConstantSubjectsName is built for each lookup.
                            if(new ConstantSubjectsName().hashMap.containsKey(mcqTabValues.getSubjectId())){

                                attributes.putAttribute("SubjectName",new ConstantSubjectsName().hashMap.get(mcqTabValues.getSubjectId()));

                                properties.addAttribute("SubjectName",new ConstantSubjectsName().hashMap.get(mcqTabValues.getSubjectId()));
                            }

                            properties.addAttribute("UserType",userType);
                            properties.addAttribute("Module Name",subHeadInf);
                            properties.addAttribute("No. of Questions",mcqTabValues.getDuration());
                            properties.addAttribute("Play Options",mcqTabValues.getIsActive()+"");
                            properties.addAttribute("Module Category","Qbank");

                            String mduleType = "";

                            // getIsPremium() 1 tags the module type as premium; any other value
                            // tags it Free.
                            if(mcqTabValues.getIsPremium() == 1){
                                mduleType ="premium";
                                properties.addAttribute("Module Type",mduleType + "");

                            }else {
                                mduleType ="Free";
                                properties.addAttribute("Module Type",mduleType + "");

                            }

                            // Each practice action logs the same event name, "ClickSubjectModule",
                            // through IxtelinSDK with attributes and through MoEHelper with
                            // properties.
                            IxtelinSDK.logAppEvent("ClickSubjectModule",attributes);
                            MoEHelper.getInstance(context).trackEvent("ClickSubjectModule",properties);


                            Intent i = new Intent(context, MCQBankTakeTest.class);
                            i.putExtra("subjectId", mcqTabValues.getId());
                            i.putExtra("headInf", subHeadInf);
                            i.putExtra("subHeadInf", mcqTabValues.getTopicName());
                            i.putExtra("head", Prepare_Second_Page_Fragment.stringName);
                            i.putExtra("analysis", 1);
                            i.putExtra("fromPrepare", 1);
                            if (finalInput > 3) {
                                MCQBankTakeTest.outsidePosition = finalInput - 3;
                            } else {
                                MCQBankTakeTest.outsidePosition = finalInput;
                            }
                            Prepare_Second_Page_Fragment.refreshFromMcq = 1;
                            context.startActivity(i);
                        } else {
                            if (mcqTabValues.getStatus() == 0) {
                                LoginHelper loginHelper = new LoginHelper();
                                loginHelper.showToastSimple("This module is available for premium users", context);
                            }
                        }
                    }
                });

                // Practice Bookmark: same checks, analytics and launch as View Analysis, but with
                // analysis 2.
                linear_layout2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        more_dialog.dismiss();
                        if (mcqTabValues.getStatus() != 0 && mcqTabValues.getIsOnline() == 1) {
                            Attributes attributes =new Attributes();
                            attributes.putAttribute("ModuleName",subHeadInf);
                            attributes.putAttribute("No. of Questions",mcqTabValues.getDuration());
                            attributes.putAttribute("Play Options",mcqTabValues.getIsActive()+"");
                            attributes.putAttribute("Module Category","Qbank");

                            Properties properties =new Properties();
                            if(new ConstantSubjectsName().hashMap.containsKey(mcqTabValues.getSubjectId())){
                                attributes.putAttribute("SubjectName",new ConstantSubjectsName().hashMap.get(mcqTabValues.getSubjectId()));
                                properties.addAttribute("SubjectName",new ConstantSubjectsName().hashMap.get(mcqTabValues.getSubjectId()));

                            }

                            properties.addAttribute("UserType",userType);
                            properties.addAttribute("Module Name",subHeadInf);
                            properties.addAttribute("No. of Questions",mcqTabValues.getDuration());
                            properties.addAttribute("Play Options",mcqTabValues.getIsActive()+"");
                            properties.addAttribute("Module Category","Qbank");

                            String mduleType = "";

                            if(mcqTabValues.getIsPremium() == 1){
                                mduleType ="Premium";
                                properties.addAttribute("Module Type",mduleType + "");

                            }else {
                                mduleType ="Free";
                                properties.addAttribute("Module Type",mduleType + "");
                            }

                            IxtelinSDK.logAppEvent("ClickSubjectModule",attributes);
                            MoEHelper.getInstance(context).trackEvent("ClickSubjectModule",properties);


                            Intent i = new Intent(context, MCQBankTakeTest.class);
                            i.putExtra("subjectId", mcqTabValues.getId());
                            i.putExtra("headInf", subHeadInf);
                            i.putExtra("subHeadInf", mcqTabValues.getTopicName());
                            i.putExtra("head", Prepare_Second_Page_Fragment.stringName);
                            i.putExtra("analysis", 2);
                            i.putExtra("fromPrepare", 1);
                            if (finalInput > 3) {
                                MCQBankTakeTest.outsidePosition = finalInput - 3;
                            } else {
                                MCQBankTakeTest.outsidePosition = finalInput;
                            }
                            Prepare_Second_Page_Fragment.refreshFromMcq = 1;
                            context.startActivity(i);
                        } else {
                            if (mcqTabValues.getStatus() == 0) {
                                LoginHelper loginHelper = new LoginHelper();
                                loginHelper.showToastSimple("This module is available for premium users", context);
                            }
                        }
                    }
                });

                // Practice Incorrect: same checks, analytics and launch as View Analysis, but with
                // analysis 3.
                linear_layout3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        more_dialog.dismiss();
                        if (mcqTabValues.getStatus() != 0 && mcqTabValues.getIsOnline() == 1) {
                            Attributes attributes =new Attributes();
                            attributes.putAttribute("Module Name",subHeadInf);
                            attributes.putAttribute("No. of Questions",mcqTabValues.getDuration());
                            attributes.putAttribute("Play Options",mcqTabValues.getIsActive()+"");
                            attributes.putAttribute("Module Category","Qbank");

                            Properties properties =new Properties();
                            if(new ConstantSubjectsName().hashMap.containsKey(mcqTabValues.getSubjectId())){

                                properties.addAttribute("SubjectName",new ConstantSubjectsName().hashMap.get(mcqTabValues.getSubjectId()));

                                attributes.putAttribute("SubjectName",new ConstantSubjectsName().hashMap.get(mcqTabValues.getSubjectId()));
                            }

                            properties.addAttribute("UserType",userType);
                            properties.addAttribute("Module Name",subHeadInf);
                            properties.addAttribute("No. of Questions",mcqTabValues.getDuration());
                            properties.addAttribute("Play Options",mcqTabValues.getIsActive()+"");
                            properties.addAttribute("Module Category","Qbank");

                            String mduleType = "";

                            if(mcqTabValues.getIsPremium() == 1){
                                mduleType ="Premium";

                                properties.addAttribute("Module Type",mduleType + "");
                            }else {
                                mduleType ="Free";
                                properties.addAttribute("Module Type",mduleType + "");
                            }

                            IxtelinSDK.logAppEvent("ClickSubjectModule",attributes);
                            MoEHelper.getInstance(context).trackEvent("ClickSubjectModule",properties);

                            Intent i = new Intent(context, MCQBankTakeTest.class);
                            i.putExtra("subjectId", mcqTabValues.getId());
                            i.putExtra("headInf", subHeadInf);
                            i.putExtra("subHeadInf", mcqTabValues.getTopicName());
                            i.putExtra("head", Prepare_Second_Page_Fragment.stringName);
                            i.putExtra("analysis", 3);
                            i.putExtra("fromPrepare", 1);
                            if (finalInput > 3) {
                                MCQBankTakeTest.outsidePosition = finalInput - 3;
                            } else {
                                MCQBankTakeTest.outsidePosition = finalInput;
                            }
                            Prepare_Second_Page_Fragment.refreshFromMcq = 1;
                            context.startActivity(i);
                        } else {
                            if (mcqTabValues.getStatus() == 0) {
                                LoginHelper loginHelper = new LoginHelper();
                                loginHelper.showToastSimple("This module is available for premium users", context);
                            }
                        }
                    }
                });
            }
        }

        // Applied after all rows are set: full width, height wrapped to content, anchored at the
        // bottom and using the slide animation style.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        params.windowAnimations = R.style.DialogAnimation;


        more_dialog.getWindow().setAttributes(params);

        // The dim flag is added on top of the attributes just applied, so it must follow the
        // setAttributes call above.
        WindowManager.LayoutParams lp = more_dialog.getWindow().getAttributes();
        lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.6f;
        more_dialog.getWindow().setAttributes(lp);

        more_dialog.getWindow().setBackgroundDrawableResource(R.color.grey);
        more_dialog.show();


    }

    /**
     * Same more-options sheet as the nine-argument version, without analytics events, the spinner
     * or userType. Its static flags and header come from Topic_Data_Activity instead of
     * Prepare_Second_Page_Fragment. Notes and slides here check only whether they are offered, not
     * getStatus(). Bookmark, download and the QBank rows still need a non-zero status. Share uses
     * ShareIntentListenerAlt, and neither share nor bookmark sends the push token.
     */
    public void showMoreDialog(final Activity context, final McqTabValues mcqTabValues, User user, String apikey, String subHeadInf, String downLoadSize, final TextView downloadTextStatus, int input) {
        final Dialog more_dialog = new Dialog(context);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // As in the nine-argument sheet, params copies the window attributes now and is changed
        // and applied only at the end.
        params.copyFrom(more_dialog.getWindow().getAttributes());
        more_dialog.setContentView(R.layout.more_dialog_layout);
        Typeface openSans = Typeface.createFromAsset(context.getAssets(),
                "OpenSans-Regular.ttf");

        TextView textView2 = (TextView) more_dialog.findViewById(R.id.text1);
        TextView textView3 = (TextView) more_dialog.findViewById(R.id.text2);
        TextView textView4 = (TextView) more_dialog.findViewById(com.obvelia.medicine.R.id.text3);
        TextView textView = (TextView) more_dialog.findViewById(com.obvelia.medicine.R.id.text4);
        TextView textView1 = (TextView) more_dialog.findViewById(R.id.text0);
        TextView video_slides = (TextView) more_dialog.findViewById(R.id.video_slides);
        TextView textShow = (TextView) more_dialog.findViewById(R.id.textShow);
        TextView textSize = (TextView) more_dialog.findViewById(R.id.textShow1);

        ImageView bookmark_icom = (ImageView) more_dialog.findViewById(R.id.bookmark_icon);
        ImageView download_icom = (ImageView) more_dialog.findViewById(R.id.download_icon);
        ImageView notes_icon = (ImageView) more_dialog.findViewById(R.id.notes_new);

        LinearLayout linear_layout2 = (LinearLayout) more_dialog.findViewById(com.obvelia.medicine.R.id.linear1);
        LinearLayout linear_layout3 = (LinearLayout) more_dialog.findViewById(R.id.linear2);
        LinearLayout linear_layout = (LinearLayout) more_dialog.findViewById(com.obvelia.medicine.R.id.linear3);
        LinearLayout linear_layout1 = (LinearLayout) more_dialog.findViewById(R.id.linear4);
        LinearLayout linear_layout0 = (LinearLayout) more_dialog.findViewById(R.id.linear0);
        LinearLayout linear_slides = (LinearLayout) more_dialog.findViewById(R.id.linear_slides);

        linear_layout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                more_dialog.dismiss();
            }
        });

        int downloadStat = 0;
        final int finalInput = input;
        textView2.setTypeface(openSans);
        textView3.setTypeface(openSans);
        textView4.setTypeface(openSans);
        textView.setTypeface(openSans);
        textShow.setTypeface(openSans);
        textSize.setTypeface(openSans);
        textShow.setText(subHeadInf);
        textView1.setTypeface(openSans);
        if (mcqTabValues.getFunction().equals("video")) {
            linear_layout0.setVisibility(View.GONE);
            linear_layout2.setVisibility(View.VISIBLE);
            linear_layout3.setVisibility(View.VISIBLE);
            linear_slides.setVisibility(View.VISIBLE);
            linear_layout.setVisibility(View.VISIBLE);
            linear_layout1.setVisibility(View.VISIBLE);
            DatabaseHandlerVideo dataHandlerVideo = new DatabaseHandlerVideo();
            // The local download status is read again on every opening and stored on mcqTabValues
            // for the download row and downloadVideo.
            downloadStat = dataHandlerVideo.getDownloadStatusVideo(mcqTabValues.getStatusText());
            mcqTabValues.setDownloadStatus(downloadStat);
            if (downLoadSize != null && !downLoadSize.equals("")) {
                textSize.setText("(" + downLoadSize + ")");
            } else {
                textSize.setVisibility(View.GONE);
            }
            // Same label mapping as the nine-argument sheet: 1 deletes; another non-zero value
            // pauses, removes from the queue or resumes, depending on the running id and the
            // in-progress map.
            if (mcqTabValues.getDownloadStatus() == 1) {
                textView1.setText("Delete Download Video");
            } else if (mcqTabValues.getDownloadStatus() != 0) {
                if (AsyncTask.currentUniqueId.equals(mcqTabValues.getStatusText())) {
                    textView1.setText("Pause Download");
                } else if (Constant.videoDownloadHashMapInProgres.containsKey(mcqTabValues.getStatusText())) {
                    textView1.setText("Remove from Queue");
                } else {
                    textView1.setText("Resume Download");
                }
            }
            int readNotes = mcqTabValues.getReadNotes();
            if (mcqTabValues.getBookmark() == 0) {
                textView2.setText("Bookmark");
                bookmark_icom.setImageResource(R.drawable.bookmark_new);
            } else {
                textView2.setText("Unbookmark");
                bookmark_icom.setImageResource(R.drawable.bookmark);
            }


            // Video share here sends no token and hands the response to ShareIntentListenerAlt,
            // which closes the progress dialog and opens the chooser.
            linear_layout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    more_dialog.dismiss();
                    NetworkConnection cd = new NetworkConnection(context);
                    boolean isInternetPresent = cd.isConnectingToInternet();
                    // check for Internet status
                    if (isInternetPresent) {
                        // yes internet connection
                        final ProgressDialog progressDialog = ProgressDialog.show(context, "", "Please Wait....", true);
                        // The sheet's Activity is passed on so the chooser can be started from it.
                        IResult callback = new ShareIntentListenerAlt(HelperUtil.this, progressDialog, context);

                        HelperVolley helperVolley = new HelperVolley(callback, context);

                        HashMap<String, String> map = new HashMap<>();
                        map.put("value", mcqTabValues.getId() + "");
                        map.put("helper", "video");
                        map.put("platform", "android");
                        map.put("courseID", user.getCourseId() + "");
                        map.put("email", user.getEmail());
                        map.put("appName", Constant.appName);
                        map.put("version", "28");
                        map.put("apiKey", apikey);
                        helperVolley.postDataVolleyJsonParams("POSTCALL", "https://web.studydeck.example/share", map);
                    } else {
                        Toast.makeText(context, "No Internet Found,Please check Your Internet Connection", Toast.LENGTH_LONG).show();
                    }
                }
            });

            linear_layout3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    more_dialog.dismiss();
                    // Notes need only getReadNotes() 1 and a connection. No status check is made
                    // here.
                    if (mcqTabValues.getReadNotes() == 1) {
                        NetworkConnection cd = new NetworkConnection(context);
                        boolean isInternetPresent = cd.isConnectingToInternet();
                        // check for Internet status
                        if (isInternetPresent) {
                            Intent i = new Intent(context, WebViewNotes.class);
                            i.putExtra("videoID", mcqTabValues.getId() + "");
                            context.startActivity(i);
                        } else {
                            Toast.makeText(context, "No Internet Found,Please check Your Internet Connection", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        LoginHelper loginHelper = new LoginHelper();
                        loginHelper.showToastSimple("Notes are not available for this video", context);
                    }
                }
            });

            linear_slides.setOnClickListener(view -> {
                more_dialog.dismiss();
                // Slides need only getShowSlides() 1; no status check is made here.
                if (mcqTabValues.getShowSlides() == 1) {
                    Intent i = new Intent(context, VideoSlides.class);
                    i.putExtra("videoID", mcqTabValues.getStatusText());
                    i.putExtra("videoName", mcqTabValues.getName().split(".::.")[0]);
                    context.startActivity(i);
                } else {
                    LoginHelper loginHelper = new LoginHelper();
                    loginHelper.showToastSimple("Slides are not available for this video", context);
                }
            });
            final ImageView bookMarkIcom = bookmark_icom;
            // Bookmark: same order as the nine-argument sheet. The state to switch to is sent
            // first, and only a successful response flips mcqTabValues, the icon and the local
            // row. No analytics event is logged.
            linear_layout2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mcqTabValues.getStatus() != 0) {
                        NetworkConnection cd = new NetworkConnection(context);
                        boolean isInternetPresent = cd.isConnectingToInternet();
                        // check for Internet status
                        if (isInternetPresent) {

                            IResult callback = new IResult() {
                                @Override
                                public void notifySuccess(JSONObject response) {

                                    if (mcqTabValues.getBookmark() == 0) {

                                        mcqTabValues.setBookmark(1);
                                        bookMarkIcom.setImageResource(R.drawable.bookmark);
                                    } else {

                                        mcqTabValues.setBookmark(0);
                                        bookMarkIcom.setImageResource(R.drawable.bookmark_new);

                                    }

                                    DatabaseHandlerPrepare databaseHandlerPrepare = new DatabaseHandlerPrepare();
                                    databaseHandlerPrepare.updateMcqBookmark(mcqTabValues);

                                }

                                @Override
                                public void notifyError(String requestType, VolleyError error) {

                                }
                            };

                            HelperVolley helperVolley = new HelperVolley(callback, context);
                            try {
                                HashMap<String, String> map = new HashMap<>();
                                map.put("email", user.getEmail());
                                map.put("paperID", "1");
                                map.put("quesID", mcqTabValues.getId() + "");
                                // The request asks for the opposite of the current bookmark: 0
                                // sends "1" and 1 sends "0".
                                if (mcqTabValues.getBookmark() == 0) {
                                    map.put("bookmarkStatus", "1");
                                } else {
                                    map.put("bookmarkStatus", "0");
                                }
                                map.put("appName", Constant.appName);
                                map.put("apiKey", apikey);
                                map.put("platform", "android");
                                map.put("version", "28");
                                helperVolley.postDataVolleyJsonParams("POSTCALL", "https://web.studydeck.example/prepare/bookmark", map);
                            } catch (Exception exception) {
                            }
                        } else {
                            Toast.makeText(context, "No Internet Found,Please check Your Internet Connection", Toast.LENGTH_LONG).show();
                        }

                    } else {
                        more_dialog.dismiss();
                        showDialog(context, "Looks like you are trying to bookmark a premium video.", "Want to check StudyDeck Premium plans?", "View Plans", 0, 1);

                    }
                }
            });

            // Download row: same branches as the nine-argument sheet, without the spinner.
            linear_layout0.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mcqTabValues.getStatus() != 0) {
                        if (mcqTabValues.getDownloadStatus() != 1) {
                            // Raises Topic_Data_Activity.downloadStatus, the same flag
                            // downloadVideo raises when it updates the status text.
                            Topic_Data_Activity.downloadStatus=1;
                            linear_layout0.setClickable(false);
                            downloadVideo(mcqTabValues, user, apikey, mcqTabValues.getDownloadStatus(), context, more_dialog, subHeadInf, 0, downloadTextStatus);
                        } else {

                            if (mcqTabValues.getUrlEncPath() != null && !mcqTabValues.getUrlEncPath().equals("")) {
                                Uri downloadUri = null;
                                String key = apikey.substring(0, 32);
                                downloadUri = Uri.parse(CommonForVolley.GetData(mcqTabValues.getUrlEncPath(), key));
                                DatabaseHandlerVideo dataHandlerVideo = new DatabaseHandlerVideo();
                                DownloadService.sendRemoveDownload(context, DemoDownloadService.class, downloadUri.getPath().trim(), false);
                                VideoDownload videoDownload =new VideoDownload();
                                videoDownload.setUniqueId(mcqTabValues.getStatusText());
                                dataHandlerVideo.deleteVideo(videoDownload);
                                if (downloadTextStatus != null) {
                                    downloadTextStatus.setText("");
                                    Topic_Data_Activity.downloadStatus=1;
                                }
                                if (more_dialog.isShowing()) {
                                    more_dialog.dismiss();
                                }
                            } else {
                                downloadVideo(mcqTabValues, user, apikey, mcqTabValues.getDownloadStatus(), context, more_dialog, subHeadInf, 1, downloadTextStatus);
                            }

                        }
                    } else {
                        more_dialog.dismiss();
                        showDialog(context, "Looks like you are trying to download a premium video.", "Want to check StudyDeck Premium plans?", "View Plans", 0, 1);

                    }
                }
            });
        } else {
            // Question-bank share without token or analytics. The progress dialog closes on
            // success and on error.
            linear_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        more_dialog.dismiss();
                        NetworkConnection cd = new NetworkConnection(context);
                        boolean isInternetPresent = cd.isConnectingToInternet();
                        // check for Internet status
                        if (isInternetPresent) {

                            final ProgressDialog pd = ProgressDialog.show(context, "", "Please Wait....", true);
                            IResult callback = new IResult() {
                                @Override
                                public void notifySuccess(JSONObject response) {

                                    pd.dismiss();
                                    try {

                                        Intent sendIntent = new Intent(Intent.ACTION_SEND);
                                        sendIntent.setType("text/plain");
                                        String downloadString = response.getString("url");
                                        downloadString = downloadString.replace("\\n", "\n");

                                        String sub = "Subject Here";
                                        sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, sub);
                                        sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, downloadString);
                                        context.startActivity(Intent.createChooser(sendIntent, "Share via"));

                                    } catch (JSONException error) {
                                    }
                                }

                                @Override
                                public void notifyError(String requestType, VolleyError error) {
                                    pd.dismiss();

                                }
                            };

                            HelperVolley helperVolley = new HelperVolley(callback, context);

                            HashMap<String, String> map = new HashMap<>();
                            map.put("value", mcqTabValues.getId() + "");
                            map.put("helper", "mcq");
                            map.put("platform", "android");
                            map.put("courseID", user.getCourseId() + "");
                            map.put("email", user.getEmail());
                            map.put("appName", Constant.appName);
                            map.put("version", "28");
                            map.put("apiKey", apikey);
                            helperVolley.postDataVolleyJsonParams("POSTCALL", "https://web.studydeck.example/share", map);
                        }
                    } catch (Exception exception) {
                    }
                }
            });

            // isActive below 100 shows only share, close and the start or resume row. At 100 and
            // above the analysis and practice rows appear.
            if (mcqTabValues.getIsActive() < 100) {
                linear_layout0.setVisibility(View.GONE);
                linear_layout2.setVisibility(View.GONE);
                linear_layout3.setVisibility(View.VISIBLE);
                linear_slides.setVisibility(View.GONE);
                linear_layout.setVisibility(View.VISIBLE);
                linear_layout1.setVisibility(View.VISIBLE);
                if (mcqTabValues.getIsActive() == 0) {
                    textView3.setText("Start QBank");
                } else {
                    textView3.setText("Resume QBank");
                }
                notes_icon.setImageResource(R.drawable.view_analysis);

                linear_layout3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        more_dialog.dismiss();
                        if (mcqTabValues.getStatus() != 0) {
                            // Offline modules show the schedule popup; online ones start the test
                            // with Topic_Data_Activity's header.
                            if (mcqTabValues.getIsOnline() == 1) {
                                Intent i = new Intent(context, MCQBankTakeTest.class);
                                i.putExtra("subjectId", mcqTabValues.getId());
                                i.putExtra("headInf", subHeadInf);
                                i.putExtra("subHeadInf", mcqTabValues.getTopicName());
                                i.putExtra("head", Topic_Data_Activity.stringName);
                                i.putExtra("fromPrepare", 1);
                                i.putExtra("analysis", 1);
                                // input above 3 is shifted down by 3: input 4 gives 1; input 2
                                // stays 2.
                                if (finalInput > 3) {
                                    MCQBankTakeTest.outsidePosition = finalInput - 3;
                                } else {
                                    MCQBankTakeTest.outsidePosition = finalInput;
                                }
                                Topic_Data_Activity.refreshFromMcq = 1;
                                context.startActivity(i);

                            } else {

                                String showMotdule = "This module will go live on ";
                                if (mcqTabValues.getPaperDate().equals("") || mcqTabValues.getPaperDate().contains("Coming")) {
                                    showMotdule = "This module will be live soon";
                                } else {
                                    showMotdule = showMotdule + mcqTabValues.getPaperDate();
                                }
                                showDialog(context, showMotdule, "Want to see the complete schedule?", "close", 1, 2);

                            }

                        } else {
                            LoginHelper loginHelper = new LoginHelper();
                            loginHelper.showToastSimple("This module is available for premium users", context);
                        }
                    }
                });


            } else {
                // Same repurposing as the nine-argument sheet, with analysis 1, 2 and 3 for
                // analysis, bookmark practice and incorrect practice.
                linear_layout0.setVisibility(View.VISIBLE);
                linear_layout2.setVisibility(View.VISIBLE);
                linear_layout3.setVisibility(View.VISIBLE);
                linear_slides.setVisibility(View.GONE);
                linear_layout.setVisibility(View.VISIBLE);
                linear_layout1.setVisibility(View.VISIBLE);
                download_icom.setImageResource(R.drawable.view_analysis);
                bookmark_icom.setImageResource(R.drawable.practice_bookmark);
                notes_icon.setImageResource(R.drawable.practice_incorrect);
                textView1.setText("View Analysis");
                textView2.setText("Practice Bookmark");
                textView3.setText("Practice Incorrect");

                linear_layout0.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        more_dialog.dismiss();
                        // A zero-status module gets the premium toast; a module with non-zero
                        // status that is offline closes silently.
                        if (mcqTabValues.getStatus() != 0 && mcqTabValues.getIsOnline() == 1) {
                            Intent i = new Intent(context, MCQBankTakeTest.class);
                            i.putExtra("subjectId", mcqTabValues.getId());
                            i.putExtra("headInf", subHeadInf);
                            i.putExtra("subHeadInf", mcqTabValues.getTopicName());
                            i.putExtra("head", Topic_Data_Activity.stringName);
                            i.putExtra("analysis", 1);
                            i.putExtra("fromPrepare", 1);
                            if (finalInput > 3) {
                                MCQBankTakeTest.outsidePosition = finalInput - 3;
                            } else {
                                MCQBankTakeTest.outsidePosition = finalInput;
                            }
                            Topic_Data_Activity.refreshFromMcq = 1;
                            context.startActivity(i);
                        } else {
                            if (mcqTabValues.getStatus() == 0) {
                                LoginHelper loginHelper = new LoginHelper();
                                loginHelper.showToastSimple("This module is available for premium users", context);
                            }
                        }
                    }
                });

                linear_layout2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        more_dialog.dismiss();
                        if (mcqTabValues.getStatus() != 0 && mcqTabValues.getIsOnline() == 1) {
                            Intent i = new Intent(context, MCQBankTakeTest.class);
                            i.putExtra("subjectId", mcqTabValues.getId());
                            i.putExtra("headInf", subHeadInf);
                            i.putExtra("subHeadInf", mcqTabValues.getTopicName());
                            i.putExtra("head", Topic_Data_Activity.stringName);
                            i.putExtra("analysis", 2);
                            i.putExtra("fromPrepare", 1);
                            if (finalInput > 3) {
                                MCQBankTakeTest.outsidePosition = finalInput - 3;
                            } else {
                                MCQBankTakeTest.outsidePosition = finalInput;
                            }
                            Topic_Data_Activity.refreshFromMcq = 1;
                            context.startActivity(i);
                        } else {
                            if (mcqTabValues.getStatus() == 0) {
                                LoginHelper loginHelper = new LoginHelper();
                                loginHelper.showToastSimple("This module is available for premium users", context);
                            }
                        }
                    }
                });

                linear_layout3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        more_dialog.dismiss();
                        if (mcqTabValues.getStatus() != 0 && mcqTabValues.getIsOnline() == 1) {
                            Intent i = new Intent(context, MCQBankTakeTest.class);
                            i.putExtra("subjectId", mcqTabValues.getId());
                            i.putExtra("headInf", subHeadInf);
                            i.putExtra("subHeadInf", mcqTabValues.getTopicName());
                            i.putExtra("head", Topic_Data_Activity.stringName);
                            i.putExtra("analysis", 3);
                            i.putExtra("fromPrepare", 1);
                            if (finalInput > 3) {
                                MCQBankTakeTest.outsidePosition = finalInput - 3;
                            } else {
                                MCQBankTakeTest.outsidePosition = finalInput;
                            }
                            Topic_Data_Activity.refreshFromMcq = 1;
                            context.startActivity(i);
                        } else {
                            if (mcqTabValues.getStatus() == 0) {
                                LoginHelper loginHelper = new LoginHelper();
                                loginHelper.showToastSimple("This module is available for premium users", context);
                            }
                        }
                    }
                });
            }
        }

        // Sheet layout and dim, applied in the same order as in the nine-argument sheet.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        params.windowAnimations = R.style.DialogAnimation;


        more_dialog.getWindow().setAttributes(params);

        WindowManager.LayoutParams lp = more_dialog.getWindow().getAttributes();
        lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.6f;
        more_dialog.getWindow().setAttributes(lp);

        more_dialog.getWindow().setBackgroundDrawableResource(R.color.grey);
        more_dialog.show();


    }

    /**
     * Hides the soft keyboard from the view that has focus. With a null activity or no focused
     * view it does nothing, and any exception is logged.
     */
    public static void hideKeyboard(Activity context) {
        if(context != null) {
            try {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
                View view = context.getCurrentFocus();
                if (view == null) {
                    return;
                }
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            } catch (Exception e) {
                Log.v("exp",e.getMessage());
            }
        }

    }

    /**
     * Whether id is in ids, a list in which every id ends with ".::." (as "1.::.11.::."). The
     * separator is matched on both sides, so id 1 does not match 11.
     */
    public static boolean containsId(String ids, String id) {
        // Example hit: ids "4.::.7.::." and id "7" give ".::.4.::.7.::.", which contains
        // ".::.7.::.".
        return (".::." + ids).contains(".::." + id + ".::.");
    }

    /**
     * ids without id, in the same form as containsId reads; the other ids are left whole.
     */
    public static String removeId(String ids, String id) {
        // Example: ids "1.::.11.::." and id "1" give ".::.1.::.11.::.". The replace gives
        // ".::.11.::.", and substring(4) drops the four-character prefix added here, leaving
        // "11.::.".
        return (".::." + ids).replace(".::." + id + ".::.", ".::.").substring(4);
    }

    /**
     * Context variant. It toggles the input method with HIDE_NOT_ALWAYS and no show flags, so it
     * needs no focused view or window token. Any exception is printed and ignored.
     */
    public static void hideKeyBoard(Context context) {
        try {
            InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ticks counted by the countdown started in setTimer, from 0 up to 30. Each setTimer call
     * resets it to 0.
     */
    public int timerCounter = 0;

    /**
     * Counts down 30 seconds into timerText, with resendotp grey while counting and green when
     * done. Ticks use runOnUiThread because TimerTask runs on the timer's own thread. The task
     * never cancels itself: after 30 ticks it keeps hiding the text and painting resendotp green
     * each second until the caller cancels timer. A null activity schedules nothing. A timer that
     * was already cancelled makes schedule throw, which is logged.
     */
    public void setTimer(Timer timer, final Activity activity, TextView timerText, TextView resendotp) {
        timerCounter = 0;
        if (activity != null) {
            try {
                TimerTask tickTask = new TimerTask() {
                    @Override
                    public void run() {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {


                                // The counter stops at 30, so later ticks fall to the else branch
                                // without changing it.
                                if (timerCounter < 30) {
                                    timerCounter++;

                                    // Remaining seconds, zero-padded to two digits. Counter 1
                                    // shows 00:29, counter 20 shows 00:10, counter 25 shows 00:05
                                    // and counter 30 shows 00:00 on the last counting tick.
                                    int count = 30 - timerCounter;
                                    if (count < 10) {
                                        timerText.setText("00:0" + (count));
                                    } else {
                                        timerText.setText("00:" + (count));
                                    }
                                    resendotp.setTextColor(activity.getResources().getColor(R.color.grey));
                                    timerText.setVisibility(View.VISIBLE);
                                } else {

                                    // Reached from the 31st tick on: the countdown text is hidden
                                    // but keeps its space, and the resend text turns green.
                                    timerText.setVisibility(View.INVISIBLE);
                                    resendotp.setTextColor(activity.getResources().getColor(R.color.colorgreen));
                                }

                            }
                        });

                    }
                };

                // tick once a second, starting after one second
                timer.schedule(tickTask, 1000, 1000L);

            } catch (Exception exception) {
                Log.v("exp", "timer-set");
            }
        }

    }

}
