/*
 * Both public checks go through getNetworkInfo, which yields null when the connectivity service or
 * the active network is missing, and null counts as not connected. isConnectedFast adds the type
 * and subtype test in isConnectionFast.
 */
package com.obvelia.medical.obvelia.Helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Static checks on the active network. A connection counts as fast on Wi-Fi or Ethernet, and on a
 * mobile network of 3G or better.
 */
public class Connectivity {

    private static NetworkInfo getNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isConnected(Context context) {
        NetworkInfo info = getNetworkInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean isConnectedFast(Context context) {
        NetworkInfo info = getNetworkInfo(context);
        return info != null && info.isConnected() && isConnectionFast(info.getType(), info.getSubtype());
    }

    private static boolean isConnectionFast(int type, int subType) {
        // Any non-mobile type, such as Wi-Fi, counts as fast without looking at the subtype.
        if (type != ConnectivityManager.TYPE_MOBILE) {
            return true;
        }
        // Only the five listed mobile subtypes are slow; every other mobile subtype, unknown
        // included, counts as fast.
        switch (subType) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return false;
            default:
                return true;
        }
    }
}
