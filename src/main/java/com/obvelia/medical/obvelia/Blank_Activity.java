/*
 * Shows a blocking message after a device or playback check has failed, chosen by the flag extra
 * of the launching intent. For the screenrecording, casting and developer flags, it first reports
 * the user's email and video to the server through recorderPersonData and shows the message when
 * that request ends, either way. Other flags show their message at once. Every message goes
 * through showAlertDialogAndExitApp, whose button sends the user to Topic_Data_Activity and closes
 * this screen. onBackPressed sends the user to MainActivity when this screen is alone in its task
 * and a nonzero userId is stored.
 */
package com.obvelia.medical.obvelia;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.Helper.HelperVolley;
import com.obvelia.medical.obvelia.Helper.IResult;
import com.obvelia.medical.obvelia.model.User;
import com.obvelia.medical.obvelia.prepare.Topic_Data_Activity;

import java.util.List;

import org.json.JSONObject;

public class Blank_Activity extends CommonActivity{

    String aes;
    SharedPreferences sharedPreferences;
    String email,flag,videocdn;
    SharedPreferences preferences;
    /**
     * Static, so the user loaded here stays reachable through the class after this activity is
     * gone.
     */
    public static User user;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blank_activity);


        sharedPreferences=getSharedPreferences("medicine", Context.MODE_PRIVATE);
        aes=sharedPreferences.getString("AESKey","");
        user=new DataHandlerUser().getUser(this);
        Intent intent=getIntent();
        // The flag value selects the branch; any value not listed below ends in the USB message.
        if(intent.getStringExtra("flag").equals("root")){
            showAlertDialogAndExitApp("This device is rooted. You can't use this app.","Alert");
        } else if(intent.getStringExtra("flag").equals("screenrecording")){
            // flag, email and videocdn must be stored before recorderPersonData runs, since its
            // request body and callback read these fields.
            flag=intent.getStringExtra("flag");
            email=intent.getStringExtra("email");
            videocdn=intent.getStringExtra("videocdn");
            try{
                recorderPersonData();
            }catch (Exception ex){

            }



        }else if(intent.getStringExtra("flag").equals("casting")){
            flag=intent.getStringExtra("flag");
            email=intent.getStringExtra("email");
            videocdn=intent.getStringExtra("videocdn");
            try{
                recorderPersonData();
            }catch (Exception ex){

            }

        }else if(intent.getStringExtra("flag").equals("developer")){
            flag=intent.getStringExtra("flag");
            email=intent.getStringExtra("email");
            videocdn=intent.getStringExtra("videocdn");
            try{
                recorderPersonData();
            }catch (Exception ex){

            }

        }else if(intent.getStringExtra("flag").equals("drmsession")){
            showAlertDialogAndExitApp("Your device does not support drm.","Error");
        }else {
            showAlertDialogAndExitApp("Your device is connected to PC.\n Please diconnect the USB data \n connection to play the videos.","Disconnect USB");
        }
    }

    public void showAlertDialogAndExitApp(String message,String title) {
        try {
            AlertDialog alertDialog = new AlertDialog.Builder(Blank_Activity.this).create();
            // Not cancelable, so back and outside touches do not close it; the button is the only
            // way on.
            alertDialog.setCancelable(false);
            alertDialog.setTitle(title);
            alertDialog.setMessage(message);
            alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "OK, GOT IT!",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            Intent intent = new Intent(getApplicationContext(), Topic_Data_Activity.class);
                            // If Topic_Data_Activity is already in the task, the activities above
                            // it are cleared instead of a new copy being stacked on top.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                        }
                    });

            alertDialog.show();
        } catch (Exception exception) {

        }
    }

    public void recorderPersonData(){

        // On error the same message is shown as on success.
        IResult mResultCallback = new IResult() {
            @Override
            public void notifySuccess(JSONObject response) {

                // The response is never read, which is why notifyError can pass null here. Any
                // flag other than screenrecording and developer, which in practice means casting,
                // gets the casting message.
                if(flag.equals("screenrecording")){
                    showAlertDialogAndExitApp("Please UnInstall ScreenRecording App. in your Android Mobile Phone.","Stop Screen Record");
                }else if(flag.equals("developer")){
                    showAlertDialogAndExitApp("We've detected developer options has been turned on in your device. Please turn it off before playing videos.","Privacy Warning");
                }else {
                    showAlertDialogAndExitApp("The feature is not available when the phone casted to projectors/monitors.","Stop Screen Record");
                }



            }

            @Override
            public void notifyError(String requestType,VolleyError error) {
                notifySuccess(null);
            }
        };
        HelperVolley mVolleyService = new HelperVolley(mResultCallback,this);
        // Sends the email, video and app name; the message appears only after the server answers
        // or the request fails.
        mVolleyService.postDataVolleyParamsEncrypted("POSTCALL","email="+email+"&video="+videocdn+"&appName="+ Constant.appName, this, Constant.recorderPersonInfo);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void Connection_Dialog_update_app() {
        try {
            // Full-screen and not cancelable. The Update button opens the store listing for this
            // package and falls back to the web page when no store app handles the market link.
            final Dialog dialog = new Dialog (this,android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            dialog.setCancelable(false);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.update_app);
            TextView ok=(TextView)dialog.findViewById(R.id.ok);
            ok.setText("Update");
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                    }
                }
            });
            dialog.show();
        }catch (Exception exception){

        }
    }

    @Override
    public void onBackPressed() {
        ActivityManager am = (ActivityManager)getSystemService(ACTIVITY_SERVICE);
        // The first entry returned is the current task; the check below asks whether this activity
        // is its only entry.
        List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(10);
        if(taskInfo.get(0).numActivities == 1){
            // When this screen is the whole task and is not MainActivity, a stored nonzero userId
            // opens MainActivity instead of leaving the app; a userId of 0 or a missing one falls
            // through to normal back.
            if(!taskInfo.get(0).topActivity.getClassName().equals("com.obvelia.medical.obvelia.MainActivity")){
                // Loaded lazily from the same "medicine" file that onCreate opened into
                // sharedPreferences.
                if(preferences==null){
                    preferences=getSharedPreferences("medicine",MODE_PRIVATE);
                }
                if(preferences.getInt("userId",0)!=0){
                    Intent intent=new Intent(getApplicationContext(),MainActivity.class);
                    startActivity(intent);
                    finish();
                }else{
                    super.onBackPressed();
                }
            }else{
                super.onBackPressed();
            }
        }else {
            super.onBackPressed();
        }

    }
}
