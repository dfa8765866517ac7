package com.obvelia.medical.obvelia;

import android.app.UiModeManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.crashlytics.android.Crashlytics;
import com.obvelia.medical.obvelia.notification.NotificationHelper;

import io.fabric.sdk.android.Fabric;

import java.io.UnsupportedEncodingException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

public class SplashActivity extends AppCompatActivity {

    boolean started=false;
    private Timer timer;
    String required="";
    SharedPreferences pref;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);


        Intent intent = getIntent();
        String action = intent.getAction();
        Uri data = intent.getData();

        pref = getSharedPreferences("medicine", MODE_PRIVATE);
        if(checkSecurity()) {
            // 0 is the default when no user id has been saved, and it selects the login route in
            // both branches below.
            final int userId = pref.getInt("userId", 0);

            Timer t = new Timer();
            timer = t;
            if( data != null ){
                try {

                    final String[] splitString = data.toString().split("medicine://");

                    // The task runs on the Timer's background thread after 3000 ms. The
                    // surrounding try covers only the scheduling, not the work the task does
                    // inside run.
                    t.schedule(new TimerTask() {
                        public void run() {

                            if (userId == 0) {

                                Intent intent = new Intent(getApplicationContext(), login.class);
                                startActivity(intent);
                                finish();
                            } else {
                                String key = pref.getString("AESKey", "");

                                String[] splitTxt = new String[0];
                                try {
                                    if (splitString.length > 1) {
                                        // Decode the Base64 payload of the deep link
                                        byte[] data = Base64.decode(splitString[1], Base64.DEFAULT);
                                        String text = new String(data, "UTF-8");
                                        String sep = ".::.";
                                        // Pattern.quote is needed because split takes a regex,
                                        // where each dot would otherwise match any character.
                                        // Decoded text a.::.b.::.c gives [a, b, c]; the first part
                                        // is not passed on, while b and c go to nextIntent.
                                        splitTxt = text.split(Pattern.quote(sep));
                                    }
                                } catch (IllegalArgumentException | UnsupportedEncodingException e) {
                                }

                                if (splitTxt.length > 1) {
                                    NotificationHelper helper = new NotificationHelper();
                                    helper.outsideIntent = 1;

                                    if (splitTxt.length > 2)
                                        helper.nextIntent(splitTxt[1], splitTxt[2], SplashActivity.this, 0, getApplicationContext());
                                    else
                                        helper.nextIntent(splitTxt[1], "", SplashActivity.this, 0, getApplicationContext());
                                } else {
                                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                                    startActivity(intent);
                                }
                                finish();
                            }
                        }

                    }, 3000);
                }
                catch (Exception e){}


            }
            else {
                t.schedule(new TimerTask() {
                    public void run() {

                        if (userId == 0) {
                            Intent intent = new Intent(getApplicationContext(), login.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                            startActivity(intent);
                        }
                        finish();

                    }

                }, 3000);
            }

        }
    }

    @Override
    protected void onDestroy() {
        // The timer is null when checkSecurity failed, because no timer is created in that case.
        // cancel drops the scheduled task if it has not run yet.
        if (timer != null)
            timer.cancel();
        super.onDestroy();
    }

    public boolean checkSecurity()
    {
        // Each failing check shows a toast and calls finishAffinity, which closes this task's
        // activities. On a device that matches both checks, both toasts are shown and false is
        // returned.
        boolean allSecurityIsOk = true;

        // check TV ///////////////////////
        UiModeManager uiModeManager = (UiModeManager) getSystemService(UI_MODE_SERVICE);
        if (uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
            Toast.makeText(this,"You can't use this app on TV", Toast.LENGTH_LONG).show();
            allSecurityIsOk = false;
            finishAffinity();
        }

        // check PC ///////////////////////
        PackageManager packageManager = getPackageManager();
        if(packageManager != null)
            if(    packageManager.hasSystemFeature("org.chromium.arc.device_management") // check if device is Chromebooks, because Chromebooks have android system
                    || packageManager.hasSystemFeature(PackageManager.FEATURE_PC) // check if device is a PC
            )
            {
                Toast.makeText(this,"You can't use this app on PC", Toast.LENGTH_LONG).show();
                allSecurityIsOk = false;

                finishAffinity();
            }


        return allSecurityIsOk;
    }
}
