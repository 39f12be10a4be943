/*
 * Sends verbose messages to Android's log under the caller's tag.
 */
package com.bridario.lib_common.util;

import android.util.Log;

/**
 * Log shorthand.
 */
public class L {

    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }
}
