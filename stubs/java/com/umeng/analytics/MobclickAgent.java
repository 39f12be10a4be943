/*
 * Stand-in for Umeng's MobclickAgent (see UMConfigure's stand-in): keeps the scenario type and
 * records nothing, as no analytics service can be had here.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public enum EScenarioType {
        E_UM_NORMAL, E_DUM_GAME
    }

    private static EScenarioType sScenarioType = EScenarioType.E_UM_NORMAL;

    public static void setScenarioType(Context context, EScenarioType type) {
        sScenarioType = type;
    }

    /** Called before the app kills its own process; there is nothing to save here. */
    public static void onKillProcess(Context context) {
    }
}
