/*
 * Turns a notification's target name and its comma-separated value into an Intent for the matching
 * screen of the app. Some targets also pass data by setting public static fields on the target
 * screen or on shared config classes, before the intent is started or returned. The caller picks
 * the outcome: with onNotificationPressed at 0 the intent is started at once, otherwise it is
 * handed back for later use. The outsideIntent field is read in each branch that starts an intent;
 * setting it to 1 before the call adds the new-task flag.
 */
package com.obvelia.medical.obvelia.notification;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.obvelia.medical.obvelia.ApplicationController;
import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.Ecommerce;
import com.obvelia.medical.obvelia.MCQBankTakeTest;
import com.obvelia.medical.obvelia.MainActivity;
import com.obvelia.medical.obvelia.ReferAndEarn;
import com.obvelia.medical.obvelia.SignUpUserCredentials;
import com.obvelia.medical.obvelia.Srp;
import com.obvelia.medical.obvelia.VideoActivity;
import com.obvelia.medical.obvelia.WebView;
import com.obvelia.medical.obvelia.YouTubeActivity;
import com.obvelia.medical.obvelia.blog.Blog;
import com.obvelia.medical.obvelia.model.User;
import com.obvelia.medical.obvelia.packages.Packages;
import com.obvelia.medical.obvelia.prepare.TakeTest;
import com.obvelia.medical.obvelia.prepare.Topic_Data_Activity;
import com.obvelia.medical.obvelia.srp.fragment.srpSecondFragment;
import com.obvelia.medical.obvelia.testSeries.Analysis;
import com.obvelia.medical.obvelia.util.Config;

public class NotificationHelper {
    /**
     * Set to 1 by the caller before nextIntent when the intent is launched from a non-Activity
     * context; Android requires FLAG_ACTIVITY_NEW_TASK in that case.
     */
    public int outsideIntent =0;
    public NotificationHelper() {

    }
    // Builds the intent for a notification target; when onNotificationPressed is 0 it is started
    // right away and null is returned, otherwise the intent is returned to the caller.
    public Intent nextIntent(String controller, String value,Context activity,int onNotificationPressed, Context context)
    {
        // Stays null when controller matches no case, so an unknown target name yields a null
        // result.
        Intent next = null;
        // Switching on a String throws NullPointerException if controller is null, so callers must
        // always pass a name.
        switch (controller)
        {


            case "ReferAndEarnViewController":
            {
                next = new Intent(activity, ReferAndEarn.class);
                // The refer extra separates this screen from EarnPrepcashViewController, which
                // opens the same activity with refer set to 0.
                next.putExtra("refer",1);
                if (onNotificationPressed == 0) {
                    if(outsideIntent == 1)
                    {
                        next.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    activity.startActivity(next);
                    return null;
                }
                break;
            }


            case "SRPDetails":
            {

                next = new Intent(activity,Srp.class);
                next.putExtra("dashBoardType","srpDirect");
                next.putExtra("srpId","1");
                // The city is handed over through a static field rather than an extra; for value
                // "14,anything" the first field gives directCity 14, and a non-numeric first field
                // throws NumberFormatException.
                srpSecondFragment.directCity=Integer.parseInt(value.split(",")[0]);
                if (onNotificationPressed == 0) {
                    if(outsideIntent == 1)
                    {
                        next.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    activity.startActivity(next);
                    return null;
                }
                break;
            }
            case "SRPStory":
            {

                next = new Intent(activity,Srp.class);
                next.putExtra("dashBoardType","srpDirect");
                next.putExtra("srpId","1");
                // Reset to 0 so a city left over from an earlier SRPDetails notification is not
                // reused.
                srpSecondFragment.directCity=0;
                if (onNotificationPressed == 0) {

                    if(outsideIntent == 1)
                    {
                        next.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    activity.startActivity(next);
                    return null;
                }
                break;
            }

            case "AnalysisViewController":
            {
                next = new Intent(activity, Analysis.class);
                // Value is expected as "paperId,name"; for "88,Anatomy" paperId is "88" and
                // paperName is "Anatomy", and fewer than two fields throws
                // ArrayIndexOutOfBoundsException.
                String s[]=value.split(",");
                String paperID=s[0];
                String subejct=s[1];
                next.putExtra("from","0");
                next.putExtra("paperId",paperID);
                next.putExtra("paperName",subejct);
                if (onNotificationPressed == 0) {
                    if(outsideIntent == 1)
                    {
                        next.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    activity.startActivity(next);
                    return null;
                }
                break;
            }

            case "BooksListViewController":
            {
                // Cleared to an empty string so the shared static value from an earlier
                // SingleBookList notification does not carry over to the full list.
                Ecommerce.ecommerceDirect="";
                next = new Intent(activity, Ecommerce.class);
                if (onNotificationPressed == 0) {
                    if(outsideIntent == 1)
                    {
                        next.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    activity.startActivity(next);
                    return null;
                }
                break;
            }
            case "SingleBookList":
            {
                // Only the first comma field is kept; for "205,extra" the static value becomes
                // "205".
                Ecommerce.ecommerceDirect=value.split(",")[0];
                next = new Intent(activity, Ecommerce.class);
                if (onNotificationPressed == 0) {
                    if(outsideIntent == 1)
                    {
                        next.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    activity.startActivity(next);
                    return null;
                }
                break;
            }

            case "MCQViewStart":
            {

                // Fields are read out of order: for "12,x,Sub,Head" subjectId is 12, subHeadInf is
                // "Sub" and headInf is "Head".
                String fields[]=value.split(",");

                new DataHandlerUser().getUser(activity);
                next = new Intent(activity, MCQBankTakeTest.class);


                Log.d("subject id is",fields[0]);

                try {

                    next.putExtra("subjectId",Integer.parseInt(fields[0]));
                    next.putExtra("headInf",fields[3]);
                    next.putExtra("subHeadInf",fields[2]);
                }
                catch (NumberFormatException e)
                {
                    // Only a non-numeric first field lands here, and then all three extras fall
                    // back to 0 or empty strings; for "abc,x,Sub,Head" the test opens with
                    // subjectId 0.
                    next.putExtra("subjectId",0);
                    next.putExtra("headInf","");
                    next.putExtra("subHeadInf","");

                }

                if (onNotificationPressed == 0) {
                    if(outsideIntent == 1)
                    {
                        next.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    activity.startActivity(next);
                    return null;
                }

                else

                {
                    return next;
                }


            }
            case "VideoStart":
            {
                // With activity null, the else branch repeats the same steps using context, so
                // this target can be opened from places that only have a plain Context.
                if(activity!=null) {
                    String subjectId[] = value.split(",");

                    Topic_Data_Activity.refresh = 0;


                    User u = new DataHandlerUser().getUser(activity);


                    // The user's course id chooses the screen: course 3 opens VideoActivity, while
                    // course 5 or above opens MainActivity without any video extras.
                    if (u.getCourseId() < 5) {

                        next = new Intent(activity, VideoActivity.class);
                        try {

                            next.putExtra("subjectId", subjectId[0]);
                            next.putExtra("paper", "0");

                            // The subject id is also copied into static Constant fields, so the
                            // video screen gets it both as an extra and through shared state.
                            Constant.videoID = subjectId[0];
                            Constant.paperIs = Integer.parseInt("0");

                        } catch (NumberFormatException e) {
                            next.putExtra("subjectId", 0);

                        }


                    } else {

                        next = new Intent(activity, MainActivity.class);


                    }
                    if (onNotificationPressed == 0) {
                        if (outsideIntent == 1) {
                            next.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        activity.startActivity(next);
                        return null;
                    } else {
                        // The fromNotification marker is added only to the intent that is
                        // returned, never to one started directly here.
                        next.putExtra("fromNotification", "1");
                        return next;
                    }

                }else {
                    String subjectId[] = value.split(",");

                    Topic_Data_Activity.refresh = 0;


                    // Same as the activity branch, but the user lookup, the intent and
                    // startActivity all go through context.
                    User u = new DataHandlerUser().getUser(context);


                    if (u.getCourseId() < 5) {

                        next = new Intent(context, VideoActivity.class);
                        try {

                            next.putExtra("subjectId", subjectId[0]);
                            next.putExtra("paper", "0");

                            Constant.videoID = subjectId[0];
                            Constant.paperIs = Integer.parseInt("0");

                        } catch (NumberFormatException e) {
                            next.putExtra("subjectId", 0);

                        }


                    } else {

                        next = new Intent(context, MainActivity.class);


                    }
                    if (onNotificationPressed == 0) {
                        if (outsideIntent == 1) {
                            next.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivity(next);
                        return null;
                    } else {
                        next.putExtra("fromNotification", "1");
                        return next;
                    }

                }


            }
            case "PackagesListStoryboard":
            {
                next = new Intent(activity, Packages.class);
                // The dashBoardType extra picks the list view of Packages; SinglePackage sends
                // packagesDirect plus a packageId instead.
                next.putExtra("dashBoardType","packages");
                if (onNotificationPressed == 0) {
                    if(outsideIntent == 1)
                    {
                        next.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    activity.startActivity(next);
                    return null;
                }
                break;
            }
            case "SinglePackage":
            {
                next = new Intent(activity, Packages.class);
                next.putExtra("dashBoardType","packagesDirect");
                // Only the first comma field is passed as packageId, kept as a String.
                next.putExtra("packageId",value.split(",")[0]);
                if (onNotificationPressed == 0) {
                    if(outsideIntent == 1)
                    {
                        next.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    activity.startActivity(next);
                    return null;
                }
                break;
            }
            case "openYoutubeVideo":
            {
                String fields[]=value.split(",");
                next = new Intent(activity, YouTubeActivity.class);
                // The video code travels through the static Config field, not as an extra, so it
                // must be set before YouTubeActivity starts.
                Config.YOUTUBE_VIDEO_CODE=fields[0];
                if (onNotificationPressed == 0) {
                    if(outsideIntent == 1)
                    {
                        next.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    activity.startActivity(next);
                    return null;
                }
                break;
            }
            case "postSignup":
            {

                if(activity!=null)
                {
                    next = new Intent(activity, SignUpUserCredentials.class);

                    // The signed-in user comes from the application singleton rather than
                    // DataHandlerUser, unlike the other cases.
                    User user =ApplicationController.getInstance().getUserPropertiesObvelia().getUser();

                    // When no user is stored the intent is still built, but without email or
                    // apiKey extras and without changing the static sign-up flags.
                    if(user!=null)
                    {
                        next.putExtra("email",user.getEmail());
                        next.putExtra("apiKey",user.getApiKey());
                        next.putExtra("fromLogin",1);
                        SignUpUserCredentials.loginSingup=1;
                        SignUpUserCredentials.getBackPressed=0;

                    }

                    if (onNotificationPressed == 0)
                    {
                        if(outsideIntent == 1)
                        {
                            next.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }

                        activity.startActivity(next);

                        return null;
                    }

                    else

                    {
                        next.putExtra("fromNotification", "1");
                        return next;
                    }

                }
                else
                {

                    next = new Intent(context, SignUpUserCredentials.class);

                    User user =ApplicationController.getInstance().getUserPropertiesObvelia().getUser();

                    if(user!=null)
                    {
                        next.putExtra("email",user.getEmail());
                        next.putExtra("apiKey",user.getApiKey());
                        next.putExtra("fromLogin",1);
                        SignUpUserCredentials.loginSingup=1;
                        SignUpUserCredentials.getBackPressed=0;

                    }

                    if (onNotificationPressed == 0)
                    {
                        if(outsideIntent == 1)
                        {
                            next.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }

                        context.startActivity(next);

                        return null;
                    }

                    else

                    {
                        next.putExtra("fromNotification", "1");
                        return next;
                    }
                }




            }
            case "openBrowser":
            {

                // The whole value is parsed as one URI with no comma splitting, and the implicit
                // ACTION_VIEW intent lets the system pick an app that handles it.
                Uri uri = Uri.parse(value);

                next = new Intent(Intent.ACTION_VIEW, uri);

                if (onNotificationPressed == 0) {

                    if(outsideIntent == 1)
                    {
                        next.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    activity.startActivity(next);
                    return null;
                }
                else
                {
                    next.putExtra("fromNotification","1");
                    return next;
                }
            }

            case "ArticleListStoryboard":
            {
                next = new Intent(activity,Blog.class);

                // 0 selects the article list; SingleArticle and WebViewWithContent store a parsed
                // article number here instead.
                Blog.direct=0;


                if (onNotificationPressed == 0) {
                    if(outsideIntent == 1)
                    {
                        next.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    activity.startActivity(next);
                    return null;
                }

                break;
            }
            case "SingleArticle":
            {
                next = new Intent(activity,Blog.class);
                String s=value.split(",")[0];

                // For value "31,x" the first field parses to 31 and is stored in the static field;
                // a non-numeric field throws NumberFormatException.
                Blog.direct=Integer.parseInt(s);

                if (onNotificationPressed == 0) {
                    if(outsideIntent == 1)
                    {
                        next.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    activity.startActivity(next);
                    return null;
                }
                break;
            }
            case "WebViewWithContent":
            {

                String fields[]=value.split(",");

                next = new Intent(activity,Blog.class);
                // Same handoff as SingleArticle, but this branch returns the intent explicitly
                // when it is not started.
                Blog.direct=Integer.parseInt(fields[0]);
                if (onNotificationPressed == 0) {
                    if(outsideIntent == 1)
                    {
                        next.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    activity.startActivity(next);
                    return null;
                }
                else
                {
                    return next;
                }
            }
            case "WebViewController":
            {

                // Value is read as "url,title", so neither the URL nor the title may contain a
                // comma.
                String fields[]=value.split(",");

                next = new Intent(activity,WebView.class);
                next.putExtra("url",fields[0]);
                next.putExtra("title",fields[1]);
                if (onNotificationPressed == 0) {
                    if(outsideIntent == 1)
                    {
                        next.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    activity.startActivity(next);
                    return null;
                }
                else
                {
                    return next;
                }
            }

            case "PrepareViewControllerScreen":
            {
                next = new Intent(activity, Topic_Data_Activity.class);
                // Set to 1 here, while VideoStart sets it to 0 before opening its screen.
                Topic_Data_Activity.refresh=1;


                if (onNotificationPressed == 0) {
                    if(outsideIntent == 1)
                    {
                        next.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    activity.startActivity(next);
                    return null;
                }
                break;
            }


            case "EarnPrepcashViewController":
            {

                next = new Intent(activity, ReferAndEarn.class);
                // Same activity as ReferAndEarnViewController, with refer 0 instead of 1.
                next.putExtra("refer",0);
                if (onNotificationPressed == 0) {
                    if(outsideIntent == 1)
                    {
                        next.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    activity.startActivity(next);
                    return null;
                }
                break;
            }
            case "playstore":
            {
                // Any exception in this block, for example no app able to handle the market link,
                // makes the method return null instead of throwing.
                try {
                    String fields[]=value.split(",");
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + fields[0]));
                    if (onNotificationPressed == 0) {
                        if(outsideIntent == 1)
                        {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        activity.startActivity(intent);
                        return null;
                    } else {

                        return intent;
                    }

                } catch (Exception e) {
                    return null;
                }
            }
            case "StartTestView":
            {

                User user=new DataHandlerUser().getUser(activity);

                String[] s=value.split(",");

                String paperID=s[0];
                // Each text value is passed through Uri.encode so characters such as @ or spaces
                // in the email cannot break the query string; the course id is an int and goes in
                // unencoded.
                String url = "https://exams.example/exam/initializeExam.php?paperID="+Uri.encode(paperID)+"&userEmail="+Uri.encode(user.getEmail())+"&phone="+Uri.encode(String.valueOf(user.getPhone()))+"&course="+user.getCourseId()+"&app=1&android=1&email="+Uri.encode(user.getEmail());

                next = new Intent(activity, TakeTest.class);

                next.putExtra("takeTest",url);
                next.putExtra("paperId",paperID);
                // Value is read as "paperId,paperName", and the same paper id is sent both inside
                // the URL and as its own extra.
                next.putExtra("paperName",s[1]);
                if (onNotificationPressed == 0) {
                    if(outsideIntent == 1)
                    {
                        next.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    activity.startActivity(next);
                    return null;
                }
                break;
            }
        }
        // Reached by cases that break when onNotificationPressed is not 0, returning their built
        // intent, and by an unmatched controller, returning null.
        return next;
    }
}
