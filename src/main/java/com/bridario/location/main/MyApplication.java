/*
 * Sets up the process-wide services when the application starts: app code and channel, the
 * one-click phone login SDK, Umeng analytics, Bugly crash reporting and in-app upgrade, the
 * NetEase IM client and ARouter navigation. onCreate runs these initialisers in a fixed order. It
 * then installs restartHandler as the default uncaught-exception handler, so a crash on any thread
 * after the first minute relaunches the app and kills the current process. The class keeps no state
 * of its own besides the handlers and its start time; everything else is written into the SDKs and
 * UserInfoManager.
 */
package com.bridario.location.main;

import android.app.Application;
import android.os.Environment;
import android.os.SystemClock;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.AppUtils;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.bridario.lib_common.UserInfoManager;
import com.bridario.lib_common.util.L;
import com.bridario.lib_common.widget.LoginWidgetUtil;
import com.bridario.location.BuildConfig;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.LinkedHashMap;
import java.util.Map;

public class MyApplication extends Application {

    /**
     * The default handler in place before restartHandler (the crash reporter's or the system's).
     */
    private Thread.UncaughtExceptionHandler defaultHandler;
    private final long startTime = SystemClock.elapsedRealtime();

    /**
     * Handles uncaught exceptions from every thread and logs them. A crash in the first minute
     * after the start would come again after a relaunch, so it goes on to the handler in place
     * before; a later one relaunches the app.
     */
    private Thread.UncaughtExceptionHandler restartHandler = new Thread.UncaughtExceptionHandler() {
        @Override
        public void uncaughtException(Thread thread, Throwable ex) {
            Log.e("application", "uncaughtException", ex);
            if (defaultHandler != null && SystemClock.elapsedRealtime() - startTime < 60 * 1000) {
                defaultHandler.uncaughtException(thread, ex);
                return;
            }
            restartApp(); //发生崩溃异常时,重启应用
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        initAppData();
        initShanYanOneLogin();
        initUmeng();
        initBugly();
        initNIM();

        //组件化：
        if (AppUtils.isAppDebug()) {
            ARouter.openLog();
            ARouter.openDebug();
        }
        // The debug switches are set before init so they apply to it. Release builds call init
        // without them.
        ARouter.init(this);

        // Installed last, after every SDK initialiser; the default handler in place at that point
        // is kept for the crashes restartHandler hands on.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(restartHandler);//程序崩溃时触发线程  以下用来捕获程序崩溃异常
    }

    // 初始化友盟统计
    private void initUmeng() {
        UMConfigure.setLogEnabled(true);
        /**
         * 友盟的初始化，设备类型为手机
         */
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);

        /**
         * 设置统计场景类型个参数，包括普通统计和游戏统计，默认普通统计。需要在调用统计接口之前调用才有效。
         * @param context 应用程序上下文
         * @param type 游戏统计:MobclickAgent.EScenarioType.E_DUM_GAME  普通统计：MobclickAgent.EScenarioType.E_UM_NORMAL
         */
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
    }

    private void initBugly() {
        /**
         * 下面配置“bugly”的崩溃回调 (一般不用配置，在此设置为了监听崩溃的情况)
         */
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);

        // Supplies fixed extra data for a crash report: a one-entry map here and a constant byte
        // array below. Each call only logs and returns these constants.
        strategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {

            public Map<String, String> onCrashHandleStart(
                    int crashType, String errorType,
                    String errorMessage, String errorStack) {
                LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
                map.put("Key", "Value");
                Log.v("application", "onCrash");
                return map;
            }

            @Override
            public byte[] onCrashHandleStart2GetExtraDatas(
                    int crashType, String errorType,
                    String errorMessage, String errorStack) {
                try {
                    Log.v("application", "onCrashHan");
                    return "Extra data.".getBytes("UTF-8");
                } catch (Exception e) {
                    Log.v("application", "onCrashHan exception");
                    // If the encoding throws, null is returned and no extra bytes are supplied.
                    return null;
                }
            }
        });

        // 【控制开关】是否自动初始化，默认为true
        Beta.autoInit = true;

        // 【控制开关】是否自动检查更新，默认为true
        Beta.autoCheckUpgrade = true;

        // 【调试】是否开启wifi下自动下载
        Beta.autoDownloadOnWifi = true;

        // 【调试】是否显示弹窗
        Beta.showInterruptedStrategy = true;

        // 【控制开关】开启通知栏
        Beta.enableNotification = true;

        // 【调试】是否显示弹窗
        Beta.showInterruptedStrategy = true;
        // 【开发设置】设置更新周期,设置当前应用本地检查的周期为2分钟
        Beta.upgradeCheckPeriod = 60 * 1000 * 2;

        // 【调试】是否开启wifi下自动下载
        Beta.autoDownloadOnWifi = true;

        //升级包的保存路径
        Beta.storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // Upgrade packages are saved in the public Downloads directory. The upgrade dialog may
        // appear only on activities in this list, which here is just MainActivity.
        Beta.canShowUpgradeActs.add(MainActivity.class);  //允许显示升级弹窗的页面

        // Last, so it reads the upgrade settings above and the strategy's crash callback. The
        // third argument turns on Bugly's debug mode only for debug builds of the app.
        Bugly.init(this, "YOUR_BUGLY_APP_ID", AppUtils.isAppDebug(), strategy);
    }

    //初始化应用参数
    private void initAppData() {
        try {
            // If either setter throws, the catch block overwrites both values with the fallback
            // pair, even if the first setter had already succeeded.
            UserInfoManager.setAppCode(BuildConfig.APP_CODE);
            UserInfoManager.setAppChannel(BuildConfig.CHANNEL);
        } catch (Exception e) {
            UserInfoManager.setAppCode("default");
            UserInfoManager.setAppChannel("channel");
        }
    }

    /**
     * Init runs asynchronously, and its result arrives only as a log line in getInitStatus. The
     * phone-info prefetch that follows is issued without waiting for that result.
     */
    private void initShanYanOneLogin() {
        //初始化一键登录
        OneKeyLoginManager.getInstance().init(this, "YOUR_SHANYAN_APP_ID", new InitListener() {
            @Override
            public void getInitStatus(int code, String result) {
                L.v("startOneLogin111:", "code:"+code+ " result:" + result);//获取初始化结果
            }
        });
        // A logged-in user skips the masked-number prefetch. Init above still runs in both cases.
        if (LoginWidgetUtil.isLogin()) return;
        //获取手机号脱敏操作 与 预取号操作
        OneKeyLoginManager.getInstance().getPhoneInfo(new GetPhoneInfoListener() {
            @Override
            public void getPhoneInfoStatus(int code, String result) {
                L.v("startOneLogin222:", "code:"+code+ " result:" + result);//获取预取号结果
            }
        });
    }

    //初始化网易云信SDK
    public void initNIM() {
        NIMClient.init(this, loginInfo(), options());
        NIMUtil.isMainProcess(this);
    }

    public void restartApp() {
        // The relaunch is requested before this process kills itself, because nothing runs in this
        // process after killProcess.
        AppUtils.relaunchApp();//重启应用
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    private SDKOptions options() {
        return null;
    }

    private LoginInfo loginInfo() {
        return null;
    }
}
