/*
 * Turns an action name, usually from server or dashboard data, into a screen launch or side
 * effect. Most branches of nextIntent build an Intent for an in-app screen, sometimes after
 * setting static fields the target reads, and start it from the given activity when where is 1 or
 * from the context otherwise. Other branches post to a URL and show the reply in a dialog, open
 * the browser or store, share text, or wipe the stored session and return to login. nextIntent
 * saves its context in a field that checkRecordingPlayers later reads, so that method needs a
 * prior nextIntent call on the same instance. logout and callVolley form a separate sign-out path
 * that also reports the device logout to a server.
 */
package com.obvelia.medical.obvelia.adapters;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.firebase.iid.FirebaseInstanceId;
import com.obvelia.medical.obvelia.ApplicationController;
import com.obvelia.medical.obvelia.BookMarkQuestions;
import com.obvelia.medical.obvelia.CommonActivity;
import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.Contact_Us_Activity;
import com.obvelia.medical.obvelia.Covid19Activity;
import com.obvelia.medical.obvelia.Daily_Update_Web_View_Activity;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseOperationsMain;
import com.obvelia.medical.obvelia.Download_Video_Activity;
import com.obvelia.medical.obvelia.Ecommerce;
import com.obvelia.medical.obvelia.Helper.HelperVolley;
import com.obvelia.medical.obvelia.Helper.IResult;
import com.obvelia.medical.obvelia.LoginHelper;
import com.obvelia.medical.obvelia.Notifications;
import com.obvelia.medical.obvelia.PartnersActivity;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.ReferAndEarn;
import com.obvelia.medical.obvelia.SignUpUserCredentials;
import com.obvelia.medical.obvelia.Srp;
import com.obvelia.medical.obvelia.Treasures;
import com.obvelia.medical.obvelia.WebView;
import com.obvelia.medical.obvelia.WebView1;
import com.obvelia.medical.obvelia.WebViewNotes;
import com.obvelia.medical.obvelia.YouTubeActivity;
import com.obvelia.medical.obvelia.blog.Blog;
import com.obvelia.medical.obvelia.login;
import com.obvelia.medical.obvelia.model.User;
import com.obvelia.medical.obvelia.new_stats.OverallStatsActivity;
import com.obvelia.medical.obvelia.notification.NotificationHelper;
import com.obvelia.medical.obvelia.packages.Packages;
import com.obvelia.medical.obvelia.prepare.Topic_Data_Activity;
import com.obvelia.medical.obvelia.srp.fragment.srpSecondFragment;
import com.obvelia.medical.obvelia.util.Config;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class Helper {

    /**
     * Set on every nextIntent call; on a fresh instance it is null, so checkRecordingPlayers fails
     * at its first use and only logs the exception.
     */
    Context context;
    String url;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    /**
     * Reset to false at the start of each checkRecordingPlayers scan and set true only when the
     * companion package is found.
     */
    Boolean blogAppInstalled;

    /**
     * Selects a branch by exact, case-sensitive functionName; an unknown name matches no case and
     * does nothing. When where is 1 the activity argument must be non-null, otherwise the context
     * launches. Any exception inside, such as a null url or a failed parse, is swallowed by the
     * outer catch, so a bad action silently opens nothing.
     */
    public void nextIntent(String functionName, Context context, String url, int where, Activity activity) {

        Log.e("functionName", functionName + "   " + url);


        try {

            this.context = context;
            this.url = url;

            switch (functionName) {

                case "testSeries":
                    Intent testSeriesIntent = new Intent(context, Topic_Data_Activity.class);
                    // The static flag is set before launch so it is already in place when the
                    // screen starts; this Intent carries no extras.
                    Topic_Data_Activity.refresh = 1;
                    if (where == 1) {
                        activity.startActivity(testSeriesIntent);
                    } else {
                        context.startActivity(testSeriesIntent);
                    }
                    break;

                case "showSRP":
                    Intent intentSrpView = new Intent(context, Srp.class);
                    intentSrpView.putExtra("dashBoardType", "srpDirect");
                    intentSrpView.putExtra("srpId", "1");
                    // Same extras as srpDetails below; this branch additionally resets the static
                    // directCity to 0 first.
                    srpSecondFragment.directCity = 0;
                    if (where == 1) {
                        activity.startActivity(intentSrpView);
                    } else {
                        context.startActivity(intentSrpView);
                    }
                    break;
                case "showBooks":
                    // The url is passed through a static field rather than an extra, so it must be
                    // assigned before the launch; showBookSingle does the same.
                    Ecommerce.ecommerceDirect = url;
                    Intent intentBooks = new Intent(context, Ecommerce.class);
                    if (where == 1) {
                        activity.startActivity(intentBooks);
                    } else {
                        context.startActivity(intentBooks);
                    }
                    break;
                case "openBookmarks":
                    Intent intentBookmarks = new Intent(context, BookMarkQuestions.class);
                    if (where == 1) {
                        activity.startActivity(intentBookmarks);
                    } else {
                        context.startActivity(intentBookmarks);
                    }
                    break;
                // Ignores where and always launches from context. The subject id 25 and title go
                // both into extras and into the Constant statics, and the three tags are reset to
                // 0 so no filter from an earlier visit carries over.
                case "pastYearMcq":
                    Intent pastYearMcq = new Intent(context, Topic_Data_Activity.class);
                    pastYearMcq.putExtra("subjectId", 25);
                    pastYearMcq.putExtra("subjectName", "Past Year MCQ");
                    Topic_Data_Activity.newTag = 0;
                    Topic_Data_Activity.freeTag = 0;
                    Topic_Data_Activity.updateTag = 0;
                    Constant.subjectId = 25;
                    Constant.headTitle = "Past Year MCQ";
                    context.startActivity(pastYearMcq);
                    break;
                case "downloadVideos":
                    Intent downloadVideosIntent = new Intent(context, Download_Video_Activity.class);
                    if (where == 1) {
                        activity.startActivity(downloadVideosIntent);
                    } else {
                        context.startActivity(downloadVideosIntent);
                    }
                    break;
                case "openNotifications":
                    Intent openNotificationsIntent = new Intent(context, Notifications.class);
                    if (where == 1) {
                        activity.startActivity(openNotificationsIntent);
                    } else {
                        context.startActivity(openNotificationsIntent);
                    }
                    break;
                case "openRefer":
                    Intent openReferIntent = new Intent(context, ReferAndEarn.class);
                    // openRefer and openEarnPrepcash open the same screen and differ only in this
                    // extra: 1 here, 0 below.
                    openReferIntent.putExtra("refer", 1);
                    if (where == 1) {
                        activity.startActivity(openReferIntent);
                    } else {
                        context.startActivity(openReferIntent);
                    }
                    break;

                case "openEarnPrepcash":
                    Intent openEarnPrepcashIntent = new Intent(context, ReferAndEarn.class);
                    openEarnPrepcashIntent.putExtra("refer", 0);
                    if (where == 1) {
                        activity.startActivity(openEarnPrepcashIntent);
                    } else {
                        context.startActivity(openEarnPrepcashIntent);
                    }
                    break;
                case "showArticleList":
                    Intent showArticleListIntent = new Intent(context, Blog.class);
                    // 0 selects the article list; SingleArticle stores a parsed article id in the
                    // same static instead.
                    Blog.direct = 0;
                    if (where == 1) {
                        activity.startActivity(showArticleListIntent);
                    } else {
                        context.startActivity(showArticleListIntent);
                    }
                    break;
                case "callApi":
                    // Here url is the endpoint to POST to; the reply's message is shown by volley.
                    volley(url, context);
                    break;

                case "openBrowser":
                    Uri openBrowserIntentUri = Uri.parse(url);
                    Intent openBrowserIntent = new Intent(Intent.ACTION_VIEW, openBrowserIntentUri);
                    // Always launches from context, whatever where is.
                    context.startActivity(openBrowserIntent);
                    break;


                case "shareBox":

                    Intent shareBoxIntent = new Intent(android.content.Intent.ACTION_SEND);
                    shareBoxIntent.setType("text/plain");
                    // The url carries the message text; two-character backslash-n sequences become
                    // real newlines, and the store link is appended with no separator, so
                    // "Hi\\nJoin " becomes "Hi", a newline, "Join " and then the link.
                    String shareBody = url.replace("\\n", "\n") + "https://play.google.com/store/apps/details?id=com.obvelia.medicine";
                    shareBoxIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Subject Here");
                    shareBoxIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                    // Wrapping in a chooser makes the system show the share picker even if a
                    // default app is set.
                    Intent intentOpen = Intent.createChooser(shareBoxIntent, "Share via");
                    if (where == 1) {
                        activity.startActivity(intentOpen);
                    } else {
                        context.startActivity(intentOpen);
                    }


                    break;
                case "openWebView":
                    Intent openWebViewIntent = new Intent(context, WebView.class);
                    // openWebView and openDailyUpdates start the same screen with the url under
                    // the same key.
                    openWebViewIntent.putExtra("url", url);
                    if (where == 1) {
                        activity.startActivity(openWebViewIntent);
                    } else {
                        context.startActivity(openWebViewIntent);
                    }
                    break;

                case "openWebViewHtml":

                    Intent openWebViewHtmlIntent = new Intent(context, Daily_Update_Web_View_Activity.class);
                    // The value is passed under the key "function", not "url".
                    openWebViewHtmlIntent.putExtra("function", url);
                    if (where == 1) {
                        activity.startActivity(openWebViewHtmlIntent);
                    } else {
                        context.startActivity(openWebViewHtmlIntent);
                    }
                    break;
                case "openDailyUpdates":
                    Intent openDailyUpdatesIntent = new Intent(context, WebView.class);
                    openDailyUpdatesIntent.putExtra("url", url);
                    if (where == 1) {
                        activity.startActivity(openDailyUpdatesIntent);
                    } else {
                        context.startActivity(openDailyUpdatesIntent);
                    }
                    break;

                case "showBookSingle":
                    Ecommerce.ecommerceDirect = url;
                    Intent intentPackage = new Intent(context, Ecommerce.class);
                    if (where == 1) {
                        activity.startActivity(intentPackage);
                    } else {
                        context.startActivity(intentPackage);
                    }

                    break;
                case "myOrders":

                    // A fixed value replaces the url here, so the store screen gets no id from the
                    // caller.
                    Ecommerce.ecommerceDirect = "-1";
                    Intent myOdders = new Intent(context, Ecommerce.class);
                    if (where == 1) {
                        activity.startActivity(myOdders);
                    } else {
                        context.startActivity(myOdders);
                    }
                    break;
                case "playstore":
                    String appPackageName = context.getPackageName();
                    // Tries the market scheme first; when no app handles it, startActivity throws
                    // ActivityNotFoundException and the web page is opened instead.
                    // FLAG_ACTIVITY_NEW_TASK is added only when where is 1, yet launching always
                    // goes through context, and the fallback Intent carries no flag.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
                    if (where == 1) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    try {
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException anfe) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                    }
                    break;
                case "SingleArticle":
                    Intent SingleArticleIntent = new Intent(context, Blog.class);
                    // A non-numeric url throws NumberFormatException before startActivity, so
                    // nothing opens; "15" opens article 15.
                    Blog.direct = Integer.parseInt(url);
                    if (where == 1) {
                        activity.startActivity(SingleArticleIntent);
                    } else {
                        context.startActivity(SingleArticleIntent);
                    }
                    break;
                case "srpDetails":

                    Intent srpDetailsIntent = new Intent(context, Srp.class);
                    srpDetailsIntent.putExtra("dashBoardType", "srpDirect");
                    srpDetailsIntent.putExtra("srpId", "1");
                    if (where == 1) {
                        activity.startActivity(srpDetailsIntent);
                    } else {
                        context.startActivity(srpDetailsIntent);
                    }

                    break;
                case "SinglePackage":
                    Intent SinglePackageIntent = new Intent(context, Packages.class);
                    SinglePackageIntent.putExtra("dashBoardType", "packagesDirect");
                    SinglePackageIntent.putExtra("packageId", url);
                    if (where == 1) {
                        activity.startActivity(SinglePackageIntent);
                    } else {
                        context.startActivity(SinglePackageIntent);
                    }
                    break;

                case "openYoutubeVideo":
                    Intent openYoutubeVideoIntent = new Intent(context, YouTubeActivity.class);
                    Config.YOUTUBE_VIDEO_CODE = url;
                    if (where == 1) {
                        activity.startActivity(openYoutubeVideoIntent);
                    } else {
                        context.startActivity(openYoutubeVideoIntent);
                    }
                    break;

                case "openCovid19Activity":
                    Intent openCovidIntent = new Intent(context, Covid19Activity.class);
                    Config.YOUTUBE_VIDEO_CODE = url;
                    if (where == 1) {
                        activity.startActivity(openCovidIntent);
                    } else {
                        context.startActivity(openCovidIntent);
                    }
                    break;

                case "TreasureViewController":
                    Intent TreasureViewControllerIntent = new Intent(context, Treasures.class);
                    Log.e("Treasures", url + "   url");
                    try {
                        // "0" means open the screen without a treasureId extra. A non-numeric url
                        // throws inside this inner try, is logged, and the screen still opens
                        // without the extra.
                        if (!url.equals("0")) {

                            Log.e("Treasures", url + "   url");
                            TreasureViewControllerIntent.putExtra("treasureId", Integer.parseInt(url));
                        }
                    } catch (Exception e) {
                        Log.e("TreasuresException", url + "   url" + e.toString());
                    }
                    if (where == 1) {
                        activity.startActivity(TreasureViewControllerIntent);
                    } else {
                        context.startActivity(TreasureViewControllerIntent);
                    }

                    break;
                case "openAllNotes":
                    Intent openAllNotesIntent = new Intent(context, WebViewNotes.class);
                    // Reads Constant.subjectID, a different static from the subjectId set by
                    // pastYearMcq, converted to a string; launches from context only.
                    openAllNotesIntent.putExtra("subjectID", Constant.subjectID + "");
                    context.startActivity(openAllNotesIntent);
                    break;


                case "showMentorPaid":

                    Intent showMentorPaidIntent = new Intent(context, WebView1.class);
                    // showMentorPaid and showMentor put these extras as strings; showMentorUnPaid
                    // puts the same keys as int values.
                    showMentorPaidIntent.putExtra("quesId", "0");
                    showMentorPaidIntent.putExtra("paperId", "1");
                    if (where == 1) {
                        activity.startActivity(showMentorPaidIntent);
                    } else {
                        context.startActivity(showMentorPaidIntent);
                    }
                    break;

                case "showMentorUnPaid":

                    Intent showMentorUnPaidIntent = new Intent(context, WebView1.class);
                    showMentorUnPaidIntent.putExtra("quesId", 0);
                    showMentorUnPaidIntent.putExtra("paperId", 1);
                    if (where == 1) {
                        activity.startActivity(showMentorUnPaidIntent);
                    } else {
                        context.startActivity(showMentorUnPaidIntent);
                    }
                    break;
                case "openContactUs":
                    Intent openContactUsIntent = new Intent(context, Contact_Us_Activity.class);
                    openContactUsIntent.putExtra("where", "helper");
                    if (where == 1) {
                        activity.startActivity(openContactUsIntent);
                    } else {
                        context.startActivity(openContactUsIntent);
                    }
                    break;
                case "PackagesListStoryboard":
                    Intent PackagesListStoryboardIntent = new Intent(context, Packages.class);
                    PackagesListStoryboardIntent.putExtra("dashBoardType", "packages");
                    if (where == 1) {
                        activity.startActivity(PackagesListStoryboardIntent);
                    } else {
                        context.startActivity(PackagesListStoryboardIntent);
                    }
                    break;

                case "logout":

                    // Deletes all local content, then overwrites the session keys. commit writes
                    // synchronously, so the reset is on disk before the login screen starts;
                    // CLEAR_TOP with NEW_TASK lets a non-activity context launch it and drops
                    // screens above login.
                    new DatabaseOperationsMain().deleteAllContent(context);
                    sharedPreferences = context.getSharedPreferences("medicine", Context.MODE_PRIVATE);
                    editor = sharedPreferences.edit();
                    editor.putInt("userId", 0);
                    editor.putInt("notificationNumber", 0);
                    editor.putString("userEmail", "");
                    editor.putString("userPhone", "");
                    editor.putInt("userPrepCash", 0);
                    editor.putString(Constant.treasureDateKey, "0");
                    editor.commit();
                    Intent intentLogout = new Intent(context, login.class);
                    intentLogout.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intentLogout);


                    break;
                case "ic_launcherut":

                    // Same reset as logout except that the treasure date key is left untouched.
                    new DatabaseOperationsMain().deleteAllContent(context);
                    sharedPreferences = context.getSharedPreferences("medicine", Context.MODE_PRIVATE);
                    editor = sharedPreferences.edit();
                    editor.putInt("userId", 0);
                    editor.putInt("notificationNumber", 0);
                    editor.putString("userEmail", "");
                    editor.putString("userPhone", "");
                    editor.putInt("userPrepCash", 0);
                    editor.commit();
                    Intent loginIntent = new Intent(context, login.class);
                    loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(loginIntent);


                    break;

                case "showMentor":

                    Intent showMentor1Intent = new Intent(context, WebView1.class);
                    showMentor1Intent.putExtra("quesId", "0");
                    showMentor1Intent.putExtra("paperId", "1");
                    if (where == 1) {
                        activity.startActivity(showMentor1Intent);
                    } else {
                        context.startActivity(showMentor1Intent);
                    }
                    break;

                case "openAsNotification":
                    // split takes a regex, so each dot matches any character and the separator is
                    // any character, "::", any character. "x.::.open.::.42" yields ["x", "open",
                    // "42"]; element 0 is ignored. Fewer than three parts, or a context that is
                    // not an Activity, throws and is swallowed.
                    String [] notificationValues = url.split(".::.");
                    new NotificationHelper().nextIntent(notificationValues[1], notificationValues[2], (Activity) context, 0,null);
                    break;
                case "openPackages":

                    Intent openPackagesIntent = new Intent(context, Packages.class);
                    openPackagesIntent.putExtra("dashBoardType", "packages");
                    if (where == 1) {
                        activity.startActivity(openPackagesIntent);
                    } else {
                        context.startActivity(openPackagesIntent);
                    }
                    break;

                case "partnerApps":
                    Intent partnersIntent = new Intent(context, PartnersActivity.class);
                    // Launches from context regardless of where.
                    context.startActivity(partnersIntent);
                    break;


                case "OpenStats":
                    Intent statsIntent = new Intent(context, OverallStatsActivity.class);
                    // Always uses activity, so a null activity makes this branch throw and do
                    // nothing.
                    activity.startActivity(statsIntent);
                    break;

                case "postSignup":

                    Intent postSignUpIntet = new Intent(context, SignUpUserCredentials.class);
                    User user = ApplicationController.getInstance().getUserPropertiesObvelia().getUser();
                    // Nothing opens when no user object is held; the static flags are set only
                    // together with the launch.
                    if ( user != null ){
                        postSignUpIntet.putExtra("email", user.getEmail());
                        postSignUpIntet.putExtra("apiKey", ApplicationController.getInstance().getUserPropertiesObvelia().getDecryptApiKey());
                        postSignUpIntet.putExtra("fromLogin", 1);

                        SignUpUserCredentials.loginSingup = 1;
                        SignUpUserCredentials.getBackPressed = 0;

                        context.startActivity(postSignUpIntet);
                    }
                    break;

            } // Close of the switch statement
        } catch (Exception ignored) {

        }

    }

    /**
     * For every non-system package other than this app, kills its background processes through
     * ActivityManager, then checks whether it is the companion package. On a match it opens that
     * app's Blog screen by explicit component with blogId and stops scanning; if the scan ends
     * without a match, the blog post opens in the in-app WebView. Any exception, including a
     * failed explicit launch, is only logged, so the fallback is then skipped.
     */
    public void checkRecordingPlayers(int blogId) {

        try {
            Log.d("checkRecordingPlayers", "checkRecordingPlayers");

            List<ApplicationInfo> packages;
            PackageManager pm;
            pm = context.getPackageManager();
            // Flags 0 request no extra metadata per package.
            packages = pm.getInstalledApplications(0);
            ActivityManager am = (ActivityManager) context
                    .getSystemService(Activity.ACTIVITY_SERVICE);
            String myPackage = context.getApplicationContext().getPackageName();
            blogAppInstalled = false;
            for (ApplicationInfo packageInfo : packages) {

                // FLAG_SYSTEM has the value 1, so masking and comparing with 1 tests just that
                // bit.
                if ((packageInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1) continue;
                if (packageInfo.packageName.equals(myPackage)) continue;
                am.killBackgroundProcesses(packageInfo.packageName);
                if (packageInfo.packageName.equals("com.obvelia.medicalprep")) {
                    Log.d("checkRecordingPlayers1", "checkRecordingPlayers1");
                    blogAppInstalled = true;


                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName("com.obvelia.medicalprep", "com.obvelia.medical.obvelia.blog.Blog"));
                    intent.putExtra("blogId", blogId);
                    context.startActivity(intent);

                    break;
                } else {
                    blogAppInstalled = false;
                }


            }


            if (!blogAppInstalled) {
                Log.d("checkRecordingPlayers2", "checkRecordingPlayers2");

                Intent blogIntent = new Intent(context, WebView.class);
                // The blog id is appended to the base address, so id 42 gives a path ending in
                // /blog/42.
                blogIntent.putExtra("url", "https://medical.example/blog/" + blogId);
                context.startActivity(blogIntent);

            }

        } catch (Exception e) {
            Log.d("Exception", e.toString());


        }

    }

    /**
     * Creates a new RequestQueue for each call and stops it in both listeners once the single
     * request finishes. The anonymous StringRequest subclass overrides nothing, so the POST
     * carries no parameters.
     */
    private void volley(String url, final Context context) {

        final RequestQueue queue = Volley.newRequestQueue(context);
        StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        queue.stop();
                        // response
                        try {

                            // Invalid JSON or a missing "message" key throws here and is
                            // swallowed, so no dialog appears.
                            JSONObject jsonObj = new JSONObject(response);
                            String msg = jsonObj.getString("message");
                            LoginHelper loginHelper = new LoginHelper();
                            showToast(msg, context);

                        } catch (Exception e) {

                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        queue.stop();
                    }
                }

        ) {
        };
        // 50000 ms timeout with 0 retries, so exactly one attempt is made.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(50000,  // 50 seconds
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(postRequest);
    }

    /**
     * Shows a modal Dialog, not a Toast. It is not cancelable, so only the ok view closes it. The
     * secondary text view is hidden, and msg goes into error_msg.
     */
    public void showToast(String msg, Context context) {

        final Dialog alertDialog = new Dialog(context);
        alertDialog.setCancelable(false);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(R.layout.loginerror);

        TextView ok = (TextView) alertDialog.findViewById(R.id.ok);
        TextView error_text = (TextView) alertDialog.findViewById(R.id.imageView16);
        TextView error_msg = (TextView) alertDialog.findViewById(R.id.error_msg);
        TextView text = (TextView) alertDialog.findViewById(R.id.text);

        text.setVisibility(View.GONE);

        error_msg.setText(msg);

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();

            }
        });
        alertDialog.show();
    }

    /**
     * Reports the device logout first, asynchronously, then deletes content except videos and
     * resets the session keys, including the api key. Unlike the nextIntent logout it keeps
     * userEmail. If getUser returns null, the email lookup throws and the catch skips the whole
     * logout.
     */
    public void logout(Activity activity) {
        try {

            callVolley(activity,new DataHandlerUser().getUser(activity).getEmail());

            new DatabaseOperationsMain().deleteContentWithoutVideos();
            SharedPreferences sharedPreferences = activity.getSharedPreferences("medicine", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("userId", 0);
            editor.putInt("notificationNumber", 0);
            editor.putString("userPhone", "");
            editor.putInt("userPrepCash", 0);
            editor.putString(Constant.apiKey,"");
            editor.putString(Constant.treasureDateKey,"0");
            editor.commit();
            Intent intentLogout = new Intent(activity, login.class);
            intentLogout.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intentLogout);

        } catch (Exception ignored) {

        }
    }

    public void callVolley(Context context,String email) {

        try {

            // Both callbacks are empty, so the server's reply and any error are ignored.
            IResult mResultCallback = new IResult() {
                @Override
                public void notifySuccess(JSONObject response) {

                }

                @Override
                public void notifyError(String requestType, VolleyError error) {


                }
            };

            HelperVolley mHelperVolley = new HelperVolley(mResultCallback, context);


            HashMap<String, String> params1 = new HashMap<>();
            params1.put("email", email);
            params1.put("appName", Constant.appName);
            params1.put("platform", "android");
            // The platform and version values are fixed strings, not read from the device.
            params1.put("version", "28");
            params1.put("id", "0");
            // The token is the Firebase instance token and the device id comes from the static
            // CommonActivity.androidId; either may be null when put into the map.
            params1.put("token", FirebaseInstanceId.getInstance().getToken());
            params1.put("uniqueDeviceID", CommonActivity.androidId);
            mHelperVolley.postDataVolleyJsonParams("POSTCALL", "https://web.example/deviceLogout", params1);

        }catch (Exception ignored){

        }

    }

    /**
     * Returns, without starting it, a VIEW Intent. When the Facebook app is installed and enabled,
     * the url is wrapped in its facewebmodal scheme; otherwise NameNotFoundException or a disabled
     * app leaves the plain url.
     */
    public Intent newFacebookIntent(PackageManager pm, String url) {
        Uri uri = Uri.parse(url);
        try {
            ApplicationInfo applicationInfo = pm.getApplicationInfo("com.facebook.katana", 0);
            if (applicationInfo.enabled) {
                uri = Uri.parse("fb://facewebmodal/f?href=" + url);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return new Intent(Intent.ACTION_VIEW, uri);
    }


}
