/*
 * An activity that only sets activity_test_series as its content view and adds no behaviour of its
 * own.
 */
package com.obvelia.medical.obvelia.testSeries;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.obvelia.medical.obvelia.R;

public class TestSeries extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_series);
    }
}
