/*
 * Stand-in for Bugly (crash reporting and in-app upgrade). The served SDK reports to and checks
 * upgrades with its own servers from start-up, which no run here may reach; this keeps the app id
 * and the strategy, and reports nothing.
 */
package com.tencent.bugly;

import android.content.Context;

public class Bugly {

    private static String sAppId;
    private static BuglyStrategy sStrategy;

    public static void init(Context context, String appId, boolean isDebug, BuglyStrategy strategy) {
        sAppId = appId;
        sStrategy = strategy;
    }
}
