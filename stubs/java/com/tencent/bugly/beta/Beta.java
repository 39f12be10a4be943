/*
 * Stand-in for Bugly's upgrade settings (see the Bugly stand-in): the switches the app sets, kept
 * as given; no upgrade is ever checked.
 */
package com.tencent.bugly.beta;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Beta {

    public static boolean autoInit;
    public static boolean autoCheckUpgrade;
    public static boolean autoDownloadOnWifi;
    public static boolean showInterruptedStrategy;
    public static boolean enableNotification;
    public static long upgradeCheckPeriod;
    public static File storageDir;
    public static final List<Class<?>> canShowUpgradeActs = new ArrayList<>();
}
