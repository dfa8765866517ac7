/*
 * Adapts View.OnClickListener to a single Listener callback that also receives the sourceId fixed
 * at construction, so one Listener can tell apart clicks coming from several views.
 */
package com.obvelia.medical.obvelia.generated.callback;

import android.view.View;

public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    final int mSourceId;

    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View v) {
        mListener._internalCallbackOnClick(mSourceId, v);
    }

    public static interface Listener {
        void _internalCallbackOnClick(int sourceId, android.view.View v);
    }
}
