/*
 * Hosts one sign-up follow-up fragment in the frame, chosen from the launching intent. "selection"
 * takes priority over "phone", and with neither extra the course fragment opens. The email and
 * apiKey extras are handed to whichever fragment opens. Static fields record the entry point, the
 * phone flag and the chosen course id.
 */
package com.obvelia.medical.obvelia;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvelia.medical.obvelia.signUpUserCredentials.fragments.CourseFragment;
import com.obvelia.medical.obvelia.signUpUserCredentials.fragments.SavePhone;
import com.obvelia.medical.obvelia.signUpUserCredentials.fragments.SelectionFragment;

public class SignUpUserCredentials extends AppCompatActivity {
    /**
     * Static flags readable without an instance. onCreate writes loginSingup, phone and
     * newCourseIDByUser; phone is only ever set to 1 here, never cleared.
     */
    public static int courseChnage = 0;
    public static int getBackPressed = 0;
    public static int loginSingup = 0;
    public static int newCourseIDByUser = 0;
    public static int phone = 0;
    String apiKey;
    String email;
    @BindView(R.id.frame)
    FrameLayout frameLayout;
    /**
     * 0 opens the course fragment, 1 the phone fragment and 2 the selection fragment.
     */
    public int fragmentOpen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up_user_credentials);
        ButterKnife.bind(this);
        this.fragmentOpen = 0;
        Intent intent = getIntent();
        this.email = intent.getStringExtra("email");
        this.apiKey = intent.getStringExtra("apiKey");
        loginSingup = intent.getIntExtra("fromLogin", 0);
        if (intent.hasExtra("phone")) {
            this.fragmentOpen = 1;
            phone = 1;
        }
        // Checked after "phone", so an intent with both extras opens the selection fragment, yet
        // phone still ends up as 1.
        if (intent.hasExtra("selection")) {
            this.fragmentOpen = 2;
        }
        if (this.fragmentOpen == 0) {
            // The fields are set directly before the commit, so the fragment has them when it is
            // created.
            CourseFragment courseFragment = new CourseFragment();
            courseFragment.email = this.email;
            courseFragment.apiKey = this.apiKey;
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.frame, courseFragment, "courseFragment");
            fragmentTransaction.commit();
        } else {
            if (this.fragmentOpen == 1) {
                SavePhone savePhone = new SavePhone();
                // isIndia defaults to 0 when the intent does not carry it.
                savePhone.setIndia(intent.getIntExtra("isIndia", 0));
                savePhone.setEmail(this.email);
                savePhone.setApiKey(this.apiKey);
                FragmentTransaction fragmentTransaction2 = getSupportFragmentManager().beginTransaction();
                fragmentTransaction2.replace(R.id.frame, savePhone, "savePhoneFragment");
                fragmentTransaction2.commit();
            }
            if (this.fragmentOpen == 2) {
                SelectionFragment selectionFragment = new SelectionFragment();
                selectionFragment.isIndia = intent.getIntExtra("isIndia", 0);
                selectionFragment.email = this.email;
                selectionFragment.apiKey = this.apiKey;
                // courseID defaults to 0 and is copied to the static field.
                selectionFragment.courseId = intent.getIntExtra("courseID", 0);
                newCourseIDByUser = selectionFragment.courseId;
                FragmentTransaction fragmentTransaction3 = getSupportFragmentManager().beginTransaction();
                fragmentTransaction3.replace(R.id.frame, selectionFragment, "selectionFragment");
                fragmentTransaction3.commit();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Pops a back stack entry when one exists instead of closing the activity.
        if (getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStack();
            return;
        }
        super.onBackPressed();
    }
}
