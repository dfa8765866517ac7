/*
 * Shows a changePasswordOTPFragment inside the forgot-password layout and stores that layout's
 * progress bar in a static field for other code to use.
 */
package com.obvelia.medical.obvelia;

import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentTransaction;

import com.obvelia.medical.obvelia.changePassword.changePasswordOTPFragment;

public class Change_Password extends CommonActivity {
    /**
     * Reassigned on every onCreate, so it points to the bar of the most recently created instance.
     */
    public static ProgressBar progressBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        progressBar=findViewById(R.id.progressBar2);
        changePasswordOTPFragment fragment = new changePasswordOTPFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Replacing rather than adding leaves a single fragment in the container, tagged with its
        // class name.
        fragmentTransaction.replace(R.id.forgot_password_main_container, fragment, fragment.getClass().getName());
        fragmentTransaction.commit();
    }
}
