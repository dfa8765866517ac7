package io.fabric.sdk.android;

import android.content.Context;

/** Stand-in for Fabric: starts none of the kits it is given, so nothing is reported anywhere. */
public class Fabric {

    public static Fabric with(Context context, Kit... kits) {
        return new Fabric();
    }
}
