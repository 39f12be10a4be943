/*
 * Stand-in for Bugly's crash-report settings (see the Bugly stand-in): a strategy keeps the
 * callback it is given; no crash is reported.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;

import com.tencent.bugly.BuglyStrategy;

import java.util.Map;

public class CrashReport {

    public static class UserStrategy extends BuglyStrategy {

        private CrashHandleCallback mCrashHandleCallback;

        public UserStrategy(Context context) {
        }

        public void setCrashHandleCallback(CrashHandleCallback callback) {
            mCrashHandleCallback = callback;
        }
    }

    /** Extra data for a crash report: a map and bytes; none by default. */
    public static class CrashHandleCallback {

        public Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage, String errorStack) {
            return null;
        }

        public byte[] onCrashHandleStart2GetExtraDatas(int crashType, String errorType, String errorMessage, String errorStack) {
            return null;
        }
    }
}
