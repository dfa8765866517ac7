package com.obvelia.medical.obvelia;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.obvelia.medical.obvelia.loginSignUp.LoginFIrstFragment;
import com.obvelia.medical.obvelia.loginSignUp.LoginWithEmailFragment;

/**
 * The login screen. Its content is R.id.frameLayout, where the login fragments replace each other;
 * it opens on LoginFIrstFragment (phone number). Screens that come back here from an email flow
 * (SignUp, ForgotPassword) pass "fromSignUp", and then the email login is shown on top of it, the
 * way LoginFIrstFragment.onClickEmail shows it.
 */
public class login extends CommonActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // After a recreation the fragment manager restores the fragments itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frameLayout, new LoginFIrstFragment())
                    .commit();
            if (getIntent().hasExtra("fromSignUp")) {
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.frameLayout, new LoginWithEmailFragment());
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }
        }
    }
}
