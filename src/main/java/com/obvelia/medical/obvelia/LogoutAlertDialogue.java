package com.obvelia.medical.obvelia;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.obvelia.medical.obvelia.adapters.Helper;

/**
 * Shown (as a dialog) after a database upgrade from a version below 7 (DatabaseHandler.showDialog):
 * the stored content was cleared, so the user logs out and signs in again.
 */
public class LogoutAlertDialogue extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.logout_alert_dialogue);
        setFinishOnTouchOutside(false);
        findViewById(R.id.logout_alert_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Helper().logout(LogoutAlertDialogue.this);
                finish();
            }
        });
    }

    /**
     * The only way on is the button.
     */
    @Override
    public void onBackPressed() {
    }
}
