package com.bridario.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.bridario.lib_common.util.ViewClickUtil;
import com.lzy.okgo.OkGo;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.BackendServer;
import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Host side of a run, the part a phone and its user play: it presents a phone (not an emulator),
 * points the app's domain at the backend stand-in through the stub.hosts setting, starts each
 * activity the app asks for (Robolectric only records startActivity), lets the main looper run
 * until network answers have arrived, grants the permissions the app asks for as a user would,
 * and can set the device's location. Taps and typing go to the screen in front.
 */
public class AppHost extends ExternalResource {

    public Application app;
    public BackendServer server;
    /** Whether the user allows what the app asks permission for. */
    public boolean grantPermissions = true;
    /** Started activities, oldest first; the last one not finished is in front. */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** Intents the app sent to other apps (settings, dialer, share, ...), oldest first. */
    public final List<Intent> otherApps = new ArrayList<>();
    private final List<Intent> forResult = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();
    /** Started services, which run until the run ends. */
    private final List<ServiceController<? extends Service>> services = new ArrayList<>();
    /** The other phones' connection to the backend (api). */
    private final OkHttpClient others = new OkHttpClient();
    private Object front;
    private Object answered;
    /** Results the user gives on screens that are not the app's own, by the screen's class name. */
    private final Map<String, android.app.Instrumentation.ActivityResult> answers = new java.util.HashMap<>();
    /** The media players the app made; every sound (a tone, a ringtone) lasts a second. */
    private final List<MediaPlayer> players = new ArrayList<>();

    @Override
    protected void before() throws Exception {
        app = RuntimeEnvironment.getApplication();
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
        // Its sounds, ringtones (at a ring volume above 0) and orientation sensor.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        Robolectric.setupContentProvider(Ringtones.class, MediaStore.AUTHORITY);
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE))
                .addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
        setLocation(39.908, 116.397);
    }

    @Override
    protected void after() {
        stop();
    }

    /** The sounds playing now: the data sources of the started media players. */
    public List<DataSource> playing() {
        List<DataSource> playing = new ArrayList<>();
        for (MediaPlayer player : players) {
            if (shadowOf(player).getState() == ShadowMediaPlayer.State.STARTED) {
                playing.add(shadowOf(player).getDataSource());
            }
        }
        return playing;
    }

    /** Ends the run and clears the libraries' static state, which outlives one Robolectric test. */
    private void stop() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (!stack.get(i).get().isDestroyed()) {
                stack.get(i).pause().stop().destroy();
            }
        }
        for (ServiceController<? extends Service> service : services) {
            service.destroy();
        }
        ShadowDeviceGeocoder.places.clear();
        OkGo.getInstance().getOkHttpClient().dispatcher().cancelAll();
        server.stop();
        ShadowDeviceGeocoder.places.clear();
        ReflectionHelpers.setStaticField(ARouter.class, "hasInit", false);
        ClassLoader loader = getClass().getClassLoader();
        ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(loader,
                "com.alibaba.android.arouter.launcher._ARouter"), "hasInit", false);
        ReflectionHelpers.callStaticMethod(ReflectionHelpers.loadClass(loader,
                "com.alibaba.android.arouter.core.Warehouse"), "clear");
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        ReflectionHelpers.setStaticField(Utils.class, "sApp", null);
        SPStaticUtils.setDefaultSPUtils(null);
        // The app's tap filter remembers the last tap on a clock that starts again in the next run.
        ReflectionHelpers.setStaticField(ViewClickUtil.class, "sLastClickTime", 0L);
        ReflectionHelpers.<Map<?, ?>>getStaticField(SPUtils.class, "SP_UTILS_MAP").clear();
    }

    /** The device's location: services on, this fix last known and delivered to listeners. */
    public void setLocation(double lat, double lng) {
        setLocation(lat, lng, System.currentTimeMillis());
    }

    /** As setLocation, with a fix taken at this time (epoch milliseconds). */
    public void setLocation(double lat, double lng, long time) {
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(time);
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        shadowOf(lm).simulateLocation(location);
    }

    /** A place that the device's geocoder knows (found by its name or address, or near it). */
    public void addPlace(String name, String addressLine, double lat, double lng) {
        android.location.Address place = new android.location.Address(java.util.Locale.getDefault());
        place.setFeatureName(name);
        place.setAddressLine(0, addressLine);
        place.setLatitude(lat);
        place.setLongitude(lng);
        ShadowDeviceGeocoder.places.add(place);
    }

    /** The phone's address book: its contacts' numbers, given as name, number, name, number... */
    public void setContacts(final String... nameNumberPairs) {
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new ContentProvider() {
            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
                MatrixCursor cursor = new MatrixCursor(projection);
                for (int i = 0; i + 1 < nameNumberPairs.length; i += 2) {
                    MatrixCursor.RowBuilder row = cursor.newRow();
                    row.add(Phone.DISPLAY_NAME, nameNumberPairs[i]);
                    row.add(Phone.NUMBER, nameNumberPairs[i + 1]);
                }
                return cursor;
            }

            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public String getType(Uri uri) {
                return null;
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] selectionArgs) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
                return 0;
            }
        });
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
            boolean moved = startRequested() | startServices() | finishFinished() | answerPermissions();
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

    /** Runs each service the app starts: created once, then given each start command. */
    @SuppressWarnings("unchecked")
    private boolean startServices() {
        boolean started = false;
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            ServiceController<? extends Service> controller = null;
            for (ServiceController<? extends Service> running : services) {
                if (running.get().getClass().getName().equals(intent.getComponent().getClassName())) {
                    controller = running;
                }
            }
            if (controller == null) {
                try {
                    controller = Robolectric.buildService((Class<? extends Service>) Class.forName(intent.getComponent().getClassName()), intent).create();
                } catch (ClassNotFoundException e) {
                    throw new AssertionError("no such service: " + intent.getComponent());
                }
                services.add(controller);
            }
            controller.withIntent(intent).startCommand(0, services.size());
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
                otherApps.add(intent);
            }
            return;
        }
        android.app.Instrumentation.ActivityResult answer = answers.get(intent.getComponent().getClassName());
        if (answer != null) {
            if (requestCode != null) {
                shadowOf(front()).receiveResult(intent, answer.getResultCode(), answer.getResultData());
            }
            return;
        }
        Class<? extends Activity> clazz;
        try {
            clazz = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            System.out.println("[host] no such activity: " + intent.getComponent());
            otherApps.add(intent);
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
                // On top unless a later one is still open (front() skips finishing activities).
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

    /**
     * The user on a screen that is not the app's own (a library's picker, another app): when the
     * app starts it, the user is done at once and it answers with this result, as that screen would.
     */
    public void answer(Class<? extends Activity> screen, int resultCode, Intent data) {
        answers.put(screen.getName(), new android.app.Instrumentation.ActivityResult(resultCode, data));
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
        click(view(id));
    }

    /** A tap on this view (one of several with the same id: a list row's, a tab's), as click(id). */
    public void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        view.performClick();
        settle();
    }

    /** A tap on the view with this id in the row at position of the list (a RecyclerView). */
    public void clickItem(int listId, int position, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        RecyclerView list = view(listId);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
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
        loginHere(phone);
    }

    /** Logs in with an SMS code on the login screen in front. */
    public void loginHere(String phone) {
        type(com.bridario.location.R.id.et_phone, phone);
        click(com.bridario.location.R.id.tv_send_check_code);
        type(com.bridario.location.R.id.et_check_code, server.lastCode(phone));
        click(com.bridario.location.R.id.button_login);
    }

    /**
     * A request to the backend as another phone of the family sends it: a form POST with the TOKEN
     * header (none when null). Answers the envelope's data; a refusal fails with its message.
     */
    public Object api(String token, String path, String... form) {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) {
            body.add(form[i], form[i + 1]);
        }
        Request.Builder request = new Request.Builder().url("http://127.0.0.1:" + server.port() + path).post(body.build());
        if (token != null) {
            request.header("TOKEN", token);
        }
        try (okhttp3.Response response = others.newCall(request.build()).execute()) {
            JSONObject envelope = JSON.parseObject(response.body().string());
            if (envelope.getIntValue("code") != 0) {
                throw new AssertionError(path + ": " + envelope.getString("msg"));
            }
            return envelope.get("data");
        } catch (java.io.IOException e) {
            throw new AssertionError(path + ": " + e);
        }
    }

    /** Signs the phone in with an SMS code, as that person's own app does; answers the token. */
    public String signIn(String phone) {
        api(null, "/v1/login/sendPhoneCode", "phone", phone);
        return ((JSONObject) api(null, "/v1/login/submit", "phone", phone, "code", server.lastCode(phone))).getString("token");
    }

    /** The user orders a VIP plan through the pay API, and the order is set paid, as only a test may. */
    public void vip(String token) {
        server.orders.get(((JSONObject) api(token, "/v1/pay/alipayPay", "goodsId", "1")).getString("payId")).paid = true;
    }

    /** The watcher asks to see the target's position under a remark name, and the target agrees. */
    public void watch(String watcherPhone, String targetPhone, String remarkName) {
        String target = signIn(targetPhone);
        api(signIn(watcherPhone), "/v1/watch/add", "phone", targetPhone, "remarkName", remarkName);
        JSONArray notices = (JSONArray) api(target, "/v1/notice/getList", "type", "1");
        api(target, "/v1/watch/auditWatchApply", "watchId", notices.getJSONObject(0).getString("watchId"), "status", "1");
    }

    public void type(int id, String text) {
        this.<EditText>view(id).setText(text);
    }

    /** Waits a real moment, for answers that come from other threads. */
    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The user turns the phone: Android makes the screen in front again, from its saved state. */
    public void turn() {
        controllerOf(front()).recreate();
        settle();
    }
}
