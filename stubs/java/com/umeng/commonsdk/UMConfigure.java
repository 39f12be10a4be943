/*
 * Stand-in for Umeng analytics' setup. The served Umeng SDK does not load on a JVM (its classes fail
 * bytecode verification), and the analytics service cannot be had here; this keeps the settings the
 * app makes and sends nothing.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private static boolean sLogEnabled;
    private static Context sContext;

    public static void setLogEnabled(boolean enabled) {
        sLogEnabled = enabled;
    }

    public static void init(Context context, int deviceType, String pushSecret) {
        sContext = context.getApplicationContext();
    }
}
