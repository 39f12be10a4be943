package com.bridario.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.lzy.okgo.OkGo;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import okhttp3.Dispatcher;

/**
 * Host side of a run, the part a phone and its user play: it presents a phone (not an emulator),
 * points the app's domain at the backend stand-in through the stub.hosts setting, starts each
 * activity the app asks for (Robolectric only records startActivity), lets the main looper run
 * until network answers have arrived, grants the permissions the app asks for as a user would,
 * and can set the device's location. Taps and typing go to the screen in front.
 */
public class AppHost {

    public final Application app = RuntimeEnvironment.getApplication();
    public final BackendServer server;
    /** Whether the user allows what the app asks permission for. */
    public boolean grantPermissions = true;
    /** Started activities, oldest first; the last one not finished is in front. */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Intent> forResult = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();
    private Object front;
    private Object answered;

    public AppHost() throws Exception {
        server = BackendServer.start(0);
        String local = "http://127.0.0.1:" + server.port();
        System.setProperty("stub.hosts", "https://api2.appserver.example=" + local
                + ",https://v0.api.upyun.com=" + local + "/upyun");
        // A phone's build properties and its dialer, so the app does not take it for an emulator.
        ShadowBuild.setFingerprint("Xiaomi/dipper/dipper:10/QKQ1.190828.002/V12.0.3.0.QEACNXM:user/release-keys");
        ShadowBuild.setModel("MI 8");
        ShadowBuild.setManufacturer("Xiaomi");
        ShadowBuild.setBrand("Xiaomi");
        ShadowBuild.setDevice("dipper");
        ShadowBuild.setProduct("dipper");
        ResolveInfo dialer = new ResolveInfo();
        dialer.activityInfo = new ActivityInfo();
        dialer.activityInfo.packageName = "com.android.dialer";
        dialer.activityInfo.name = "com.android.dialer.DialtactsActivity";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_DIAL, Uri.parse("tel:123456")), dialer);
        // An installed app is signed.
        SigningInfo signingInfo = new SigningInfo();
        shadowOf(signingInfo).setSignatures(new Signature[]{new Signature("0102030405060708".getBytes())});
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signingInfo = signingInfo;
    }

    /** Ends the run and clears the libraries' static state, which outlives one Robolectric test. */
    public void stop() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (!stack.get(i).get().isDestroyed()) {
                stack.get(i).pause().stop().destroy();
            }
        }
        OkGo.getInstance().getOkHttpClient().dispatcher().cancelAll();
        server.stop();
        ReflectionHelpers.setStaticField(ARouter.class, "hasInit", false);
        ClassLoader loader = getClass().getClassLoader();
        ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(loader,
                "com.alibaba.android.arouter.launcher._ARouter"), "hasInit", false);
        ReflectionHelpers.callStaticMethod(ReflectionHelpers.loadClass(loader,
                "com.alibaba.android.arouter.core.Warehouse"), "clear");
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        ReflectionHelpers.setStaticField(Utils.class, "sApp", null);
        SPStaticUtils.setDefaultSPUtils(null);
        ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(SPUtils.class, "SP_UTILS_MAP").clear();
        // The app's own tap throttle remembers the last tap's time on the device clock, which starts
        // again in the next test.
        ReflectionHelpers.setStaticField(com.bridario.lib_common.util.ViewClickUtil.class, "sLastClickTime", 0L);
    }

    /** The device's location: services on, this fix last known and delivered to listeners. */
    public void setLocation(double lat, double lng) {
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        shadowOf(lm).simulateLocation(location);
    }

    public void setLocationServices(boolean on) {
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLocationEnabled(on);
    }

    /** Opens the app as the launcher does and runs until it waits for the user. */
    public Activity launch(Class<? extends Activity> launcher) {
        start(new Intent(app, launcher), null);
        settle();
        return front();
    }

    /**
     * Lets the app run: the main looper, the answers of network calls in flight, the activities
     * it starts, the results of those that finish and the permissions it asks for, until nothing
     * more happens.
     */
    public void settle() {
        long deadline = System.nanoTime() + 15_000_000_000L;
        int quiet = 0;
        while (quiet < 3 && System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean moved = startRequested() | finishFinished() | answerPermissions();
            Dispatcher dispatcher = OkGo.getInstance().getOkHttpClient().dispatcher();
            if (moved || dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() > 0) {
                quiet = 0;
            } else {
                quiet++;
            }
            sleep(20);
        }
        Activity activity = front();
        if (activity != null && activity != front) {
            front = activity;
            System.out.println("[screen] " + describe());
        }
    }

    /** Moves the app's clock on, running what comes due. */
    public void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
        settle();
    }

    private boolean startRequested() {
        boolean started = false;
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            Activity caller = front();
            Integer requestCode = caller == null ? null : requestCodeOf(caller, intent);
            start(intent, requestCode);
            started = true;
        }
        return started;
    }

    private Integer requestCodeOf(Activity caller, Intent intent) {
        org.robolectric.shadows.ShadowActivity.IntentForResult forResult = shadowOf(caller).peekNextStartedActivityForResult();
        if (forResult != null && forResult.intent == intent) {
            shadowOf(caller).getNextStartedActivityForResult();
            return forResult.requestCode;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent, Integer requestCode) {
        if (intent.getComponent() == null) {
            if (!"android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
                System.out.println("[host] intent for another app: " + intent);
            }
            return;
        }
        Class<? extends Activity> clazz;
        try {
            clazz = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            System.out.println("[host] no such activity: " + intent.getComponent());
            return;
        }
        Activity below = front();
        if (below != null) {
            controllerOf(below).pause();
        }
        stack.add(Robolectric.buildActivity(clazz, intent).setup());
        forResult.add(requestCode == null ? null : intent);
        requestCodes.add(requestCode);
        if (below != null) {
            controllerOf(below).stop();
        }
    }

    private boolean finishFinished() {
        boolean any = false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity activity = stack.get(i).get();
            if (activity.isFinishing() && !activity.isDestroyed()) {
                // In front unless an open activity is above it (those above are handled first).
                boolean wasFront = true;
                for (int j = i + 1; j < stack.size(); j++) {
                    wasFront &= stack.get(j).get().isDestroyed();
                }
                stack.get(i).pause().stop().destroy();
                any = true;
                Activity below = front();
                if (below != null && requestCodes.get(i) != null) {
                    shadowOf(below).receiveResult(forResult.get(i), shadowOf(activity).getResultCode(),
                            shadowOf(activity).getResultIntent());
                }
                if (below != null && wasFront) {
                    controllerOf(below).restart().resume();
                }
            }
        }
        return any;
    }

    private boolean answerPermissions() {
        Activity activity = front();
        if (activity == null) {
            return false;
        }
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null || request == answered) {
            return false;
        }
        answered = request;
        int[] results = new int[request.requestedPermissions.length];
        if (grantPermissions) {
            shadowOf(app).grantPermissions(request.requestedPermissions);
        } else {
            java.util.Arrays.fill(results, -1);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        return true;
    }

    private ActivityController<? extends Activity> controllerOf(Activity activity) {
        for (ActivityController<? extends Activity> controller : stack) {
            if (controller.get() == activity) {
                return controller;
            }
        }
        throw new IllegalStateException("not started by the host: " + activity);
    }

    /** The activity in front: the last started one that is still open. */
    public Activity front() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity activity = stack.get(i).get();
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                return activity;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T front(Class<T> clazz) {
        Activity activity = front();
        if (!clazz.isInstance(activity)) {
            throw new AssertionError("in front: " + describe() + ", expected " + clazz.getSimpleName());
        }
        return (T) activity;
    }

    /** The dialog on top, if one is showing. */
    public Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** The screen in front: its class, the texts it shows, a dialog over it and the last toast. */
    public String describe() {
        Activity activity = front();
        if (activity == null) {
            return "(no screen)";
        }
        StringBuilder sb = new StringBuilder(activity.getClass().getSimpleName()).append(":");
        texts(activity.getWindow().getDecorView(), sb);
        Dialog dialog = dialog();
        if (dialog != null) {
            sb.append(" || dialog:");
            texts(dialog.getWindow().getDecorView(), sb);
        }
        if (toast() != null) {
            sb.append(" || toast: ").append(toast());
        }
        return sb.toString();
    }

    /** The text of the last toast shown. */
    public String toast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        if (toast.getView() != null) {
            texts(toast.getView(), sb);
        }
        return sb.length() > 0 ? sb.substring(2, sb.length() - 1) : ShadowToast.getTextOfLatestToast();
    }

    private static void texts(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(" [").append(((TextView) view).getText()).append("]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                if (child.getVisibility() == View.VISIBLE) {
                    texts(child, sb);
                }
            }
        }
    }

    /** The view with this id in the dialog on top, or else in the screen in front. */
    @SuppressWarnings("unchecked")
    public <T extends View> T view(int id) {
        Dialog dialog = dialog();
        View view = dialog == null ? null : dialog.getWindow().getDecorView().findViewById(id);
        if (view == null) {
            view = front().findViewById(id);
        }
        if (view == null) {
            throw new AssertionError("no view " + app.getResources().getResourceEntryName(id) + " on " + describe());
        }
        return (T) view;
    }

    /** A user's tap on the view, a moment after the last one, then the app runs until it waits again. */
    public void click(int id) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        view(id).performClick();
        settle();
    }

    /** As the user: agrees to the protocol, allows location and enters from the guide. */
    public void launchToMain() {
        launch(com.bridario.location.inital.activity.SplashActivity.class);
        click(com.bridario.location.R.id.btn_agree);
        click(com.bridario.location.R.id.tv_enter);
    }

    /** Logs in with an SMS code on the login screen that the app itself opens. */
    public void login(String phone) {
        com.bridario.lib_common.util.ActivityUtil.startLoginActivity();
        settle();
        type(com.bridario.location.R.id.et_phone, phone);
        click(com.bridario.location.R.id.tv_send_check_code);
        type(com.bridario.location.R.id.et_check_code, server.lastCode(phone));
        click(com.bridario.location.R.id.button_login);
    }

    public void type(int id, String text) {
        this.<EditText>view(id).setText(text);
    }

    /** Waits a real moment, for answers that come from other threads. */
    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
