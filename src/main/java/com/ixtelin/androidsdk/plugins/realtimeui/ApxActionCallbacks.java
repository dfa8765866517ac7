package com.ixtelin.androidsdk.plugins.realtimeui;

import android.os.Bundle;

/**
 * Set by the app through UIManager.setApxActionCallbacks to hear when a message is shown or
 * dismissed. The bundle holds "type" (in-app or inline), "id" and "name".
 */
public interface ApxActionCallbacks {
    void onAfterShowAction(Bundle bundle);

    void onAfterDismissAction(Bundle bundle);
}
