/*
 * Stand-in for the NetEase NIM SDK's NIMUtil: whether this is the app's main process (the process
 * named after the package).
 */
package com.netease.nimlib.sdk.util;

import android.app.Application;
import android.content.Context;

public class NIMUtil {

    public static boolean isMainProcess(Context context) {
        return context.getPackageName().equals(Application.getProcessName());
    }
}
