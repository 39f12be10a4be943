/*
 * Reports whether an active network exists and is connected, using the given context's
 * ConnectivityManager.
 */
package com.bridario.lib_common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Whether the device has a network connection.
 */
public class CheckNetwork {

    public static boolean isOpenNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // When there is no active network, info is null and the result is false.
        return info != null && info.isConnected();
    }
}
