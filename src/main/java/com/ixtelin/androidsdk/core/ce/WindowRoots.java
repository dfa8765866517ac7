package com.ixtelin.androidsdk.core.ce;

import android.view.View;

/**
 * The app's window roots, one Model per root view; the last one is the base window.
 */
public class WindowRoots {

    public static class Model {
        public View view;

        public Model(View view) {
            this.view = view;
        }
    }
}
