/*
 * Hosts the forgot-password flow, starting on ForgotFirstFragment in the main container.
 * fragmentNo and the progress bar are public static, so other classes can read and set them. The
 * back button is ignored when an apiKey was passed in, unless fragmentNo is 2.
 */
package com.obvelia.medical.obvelia;

import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentTransaction;

import com.obvelia.medical.obvelia.forgotPassword.ForgotFirstFragment;

public class ForgotPassword extends CommonActivity {
    public static ProgressBar progressBar;
    public static int fragmentNo;
    String email, apiKey;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        // Reset on each creation so a value from an earlier run does not carry over.
        fragmentNo=0;
        email="";
        apiKey="";
        // apiKey is read only when an email extra is present. Otherwise it stays "", and back
        // always works.
        if(getIntent().hasExtra("email")) {
            email = getIntent().getStringExtra("email");
            apiKey = getIntent().getStringExtra("apiKey");
        }

        progressBar = (ProgressBar) findViewById(R.id.progressBar2);

        ForgotFirstFragment fragment=new ForgotFirstFragment();
        FragmentTransaction manager=getSupportFragmentManager().beginTransaction();
        manager.replace(R.id.forgot_password_main_container,fragment,fragment.getClass().getName());
        manager.commit();
    }

    @Override
    public void onBackPressed() {
        // For example, with apiKey "k" and fragmentNo 1 the press is swallowed. When fragmentNo
        // becomes 2, the press goes through to the default back handling.
        if(apiKey.equals("") || fragmentNo==2)
            super.onBackPressed();
    }

    protected int getLayoutResourceId() {
        return R.layout.activity_forgot_password;
    }
}
