package com.meetic.shuffle;

import android.view.View;

/** Stand-in for Meetic's Shuffle card deck: only the view holder type the app extends. */
public class Shuffle {

    public static class ViewHolder {
        public ViewHolder(View itemView) {
        }
    }
}
