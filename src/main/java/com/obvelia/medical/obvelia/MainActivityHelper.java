package com.obvelia.medical.obvelia;

import android.content.Context;

/**
 * Shared state of the home screen for classes that have no context of their own (the dashboard's
 * ViewHolder14 loads its font through it). MainActivity sets it in onCreate.
 */
public class MainActivityHelper {
    public static Context context;
}
