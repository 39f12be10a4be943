package com.bridario.lib_common.util;

import android.os.SystemClock;

/**
 * Drops a tap that comes within half a second of the one before it.
 */
public class ViewClickUtil {

    private static final long MIN_INTERVAL = 500;
    private static long sLastClickTime;

    public static boolean singleClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - sLastClickTime < MIN_INTERVAL) {
            return false;
        }
        sLastClickTime = now;
        return true;
    }
}
