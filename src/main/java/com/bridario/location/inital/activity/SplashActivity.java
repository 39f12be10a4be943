/*
 * Runs the launch sequence: it rejects emulators, waits for user-protocol consent, asks for
 * location permission, takes one AMap fix, sends that fix to the init endpoint and then opens the
 * main or guide screen. Control moves through callbacks in a fixed order: consent (directly or via
 * EnterAppEvent), then getUserLocationPermission, startLocation, getInitData and saveInitData. The
 * state field is shared by all three refusal dialogs, so the first cancel asks for permission
 * again and any later cancel goes on to locate. The activity finishes itself as soon as it starts
 * the next screen.
 */
package com.bridario.location.inital.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bridario.lib_common.UserInfoManager;
import com.bridario.lib_common.base.BaseActivity;
import com.bridario.lib_common.bean.InitInfo;
import com.bridario.lib_common.constant.AppCodeConstant;
import com.bridario.lib_common.dialogFragment.UserProtocolDialogFragment;
import com.bridario.lib_common.event.EnterAppEvent;
import com.bridario.lib_common.interf.AMapLocationCallback;
import com.bridario.lib_common.netRequestUtil.DataAnalysisUtil;
import com.bridario.lib_common.netRequestUtil.NetRequestUtil;
import com.bridario.lib_common.netRequestUtil.NetSuccessResultCallback;
import com.bridario.lib_common.util.AMapUtil;
import com.bridario.lib_common.util.ActivityUtil;
import com.bridario.lib_common.util.L;
import com.bridario.lib_common.util.LocationUtils;
import com.bridario.lib_common.util.MyDialogTool;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SplashActivity extends BaseActivity {

    public static final int REQUEST_CODE_PERMISSIONS = 101;

    private int locationCount = 0;
    /**
     * Stays 0 until the user cancels a location dialog once, then stays 1 for the life of this
     * activity, so a second cancel moves on instead of asking again.
     */
    private int state = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any dialog is shown so that an EnterAppEvent posted after consent can
        // reach this activity; onDestroy removes the registration.
        EventBus.getDefault().register(this);
        ScreenUtils.setFullScreen(this);
        BarUtils.setStatusBarVisibility(this, false);
        // On an emulator only a toast is shown and the flow stops here; no permission request,
        // location fix or navigation follows.
        if (DeviceUtils.isEmulator()) {
            ToastUtils.showLong("此软件暂不支持模拟器");
        } else {
            // Without consent the flow does not continue from onCreate; the only other caller of
            // getUserLocationPermission is the EnterAppEvent handler.
            if (!UserInfoManager.getIsShowUserProtocolDialog()) {//没有同意协议，显示弹框
                UserProtocolDialogFragment userProtocolDialogFragment = new UserProtocolDialogFragment();
                userProtocolDialogFragment.show(getFragmentManager(), "");
            } else {
                //判断用户定位权限
                getUserLocationPermission();
            }
        }

    }

    /**
     * Delivered on the main thread because it goes on to permission requests and dialogs, which
     * need the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EnterAppEvent(EnterAppEvent event) {
        //判断用户定位权限
        getUserLocationPermission();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 获取初始化信息
     */
    private void getInitData(String jinDu, String weiDu) {
        Map<String, String> map = new ArrayMap<String, String>();
        map.put("lng", jinDu);
        map.put("lat", weiDu);
        // The request completes asynchronously; saving the data and navigating happen only inside
        // onSuccess.
        NetRequestUtil.netSuccessRequest(this, map, "/v1/init/getInitData", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String result) {
                // The raw JSON string is stored as well as the parsed bean, whose fields are
                // copied one by one in saveInitData.
                UserInfoManager.setInitData(result);
                InitInfo initInfo = DataAnalysisUtil.jsonToBean(result, InitInfo.class);
                saveInitData(initInfo);
            }
        });
    }

    /**
     * 保存初始化信息，再判断进入主界面还是引导页
     */
    private void saveInitData(InitInfo initInfo) {
        UserInfoManager.setImei(initInfo.getIMEI());
        UserInfoManager.setQqService(initInfo.getQqService());
        UserInfoManager.setWeixinService(initInfo.getWeixinService());
        UserInfoManager.setPhoneService(initInfo.getPhoneService());
        UserInfoManager.setServiceTime(initInfo.getServiceTime());
        UserInfoManager.setIsAudit(initInfo.isIsAudit());
        UserInfoManager.setIsSwitchAudit(initInfo.isSwitchAudit());
        UserInfoManager.setIsFree(initInfo.isFree());
        UserInfoManager.setIsCanTryVip(initInfo.isCanTryVip());
        UserInfoManager.setShowUiType(initInfo.getShowUiType());
        UserInfoManager.setbPhoneAudit(initInfo.isbPhoneAudit());
        // The second UI variant always opens the main screen; other variants open the guide until
        // UserInfoManager reports it as seen. Every branch finishes the splash, so Back from the
        // next screen does not return here.
        if (AppCodeConstant.isBelongSecondUI()) {
            ActivityUtil.startMainActivity();
            finish();
        } else {
            if (UserInfoManager.getIsGuide()) {
                ActivityUtil.startMainActivity();
                finish();
            } else {
                ActivityUtil.startGuideActivity();
                finish();
            }
        }
    }


    /**
     * 申请定位运行时权限
     */
    @SuppressLint("WrongConstant")
    private void getUserLocationPermission() {
        // From Android 10 (API 29) background location is a separate permission, so it is
        // requested only after foreground location has been granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            PermissionUtils.permission("LOCATION").callback(new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                    // Both outcomes call startLocation, so background access is optional.
                    PermissionUtils.permission("android.permission.ACCESS_BACKGROUND_LOCATION").callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                            startLocation();
                        }

                        @Override
                        public void onDenied() {
                            startLocation();
                        }
                    }).request();
                }

                @Override
                public void onDenied() {
                    // Confirm opens the location settings screen; cancel uses state to allow
                    // exactly one more permission request.
                    MyDialogTool.showCustomDialog(SplashActivity.this, "App需要访问位置权限才能更好的使用", "去设置", "残忍拒绝", new MyDialogTool.DialogCallBack() {
                        @Override
                        public void setOnConfirmListener() {
                            LocationUtils.openGpsSettings();
                        }

                        @Override
                        public void setOnCancelListener() {
                            // Worked example: the first cancel sees state 0, sets it to 1 and asks
                            // again; a second cancel sees 1 and calls startLocation anyway.
                            if (state == 0) {
                                state = 1;
                                getUserLocationPermission();
                            } else {
                                startLocation();
                            }
                        }
                    });
                }
            }).request();
        } else {
            // Below Android 10 only the foreground LOCATION group is requested; denial is handled
            // the same way as in the branch above.
            PermissionUtils.permission("LOCATION").callback(new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                    startLocation();
                }

                @Override
                public void onDenied() {
                    MyDialogTool.showCustomDialog(SplashActivity.this, "App需要访问位置权限才能更好的使用", "去设置", "残忍拒绝", new MyDialogTool.DialogCallBack() {
                        @Override
                        public void setOnConfirmListener() {
                            LocationUtils.openGpsSettings();
                        }

                        @Override
                        public void setOnCancelListener() {
                            if (state == 0) {
                                state = 1;
                                getUserLocationPermission();
                            } else {
                                startLocation();
                            }
                        }
                    });
                }
            }).request();
        }
    }

    @SuppressLint("MissingPermission")
    private void startLocation() {
        // Checks whether the device's location services are switched on, which is separate from
        // the permission granted earlier.
        if (!LocationUtils.isLocationEnabled()) {
            MyDialogTool.showCustomDialog(SplashActivity.this, "App需要访问位置权限才能更好的使用", "去设置", "残忍拒绝", new MyDialogTool.DialogCallBack() {
                @Override
                public void setOnConfirmListener() {
                    LocationUtils.openGpsSettings();
                }

                @Override
                public void setOnCancelListener() {
                    // If state is already 1 and services are still off, cancel calls startLocation
                    // again and this same dialog is shown again until services are turned on.
                    if (state == 0) {
                        state = 1;
                        getUserLocationPermission();
                    } else {
                        startLocation();
                    }
                }
            });
        } else {
            // Only onLocationSuccess continues the launch sequence.
            AMapUtil.getLocation(SplashActivity.this, new AMapLocationCallback() {
                @Override
                public void onLocationSuccess(AMapLocation aMapLocation) {
                    locationCount++;
                    L.v("aMapLocation,,", "纬度：" + aMapLocation.getLatitude() + "经度：" + aMapLocation.getLongitude());
                    L.v("aMapLocation,定位类型：", "" + aMapLocation.getLocationType());
                    // A stored value of "1" is kept; any other value is replaced with "2" and
                    // resets the system and friend counters to 0.
                    if (SPStaticUtils.getString("noticeflag").equals("1")) {
                        SPStaticUtils.put("noticeflag", "1");
                    } else {
                        SPStaticUtils.put("noticeflag", "2");
                        SPStaticUtils.put("systemLastNum", 0);
                        SPStaticUtils.put("friendLastNum", 0);
                    }
                    // getTime is the fix time in epoch milliseconds; it is formatted with the
                    // device's default time zone.
                    String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(aMapLocation.getTime()));
                    UserInfoManager.setLatituDestr("" + aMapLocation.getLatitude());
                    UserInfoManager.setLongituDestr("" + aMapLocation.getLongitude());
                    UserInfoManager.setAddressInfo(aMapLocation.getAddress());
                    UserInfoManager.setAddressTimeInfo(time);
                    // Longitude is passed first to match the (lng, lat) order of getInitData's
                    // parameters.
                    getInitData("" + aMapLocation.getLongitude(), "" + aMapLocation.getLatitude());
                }

                @Override
                public void onLocationFail() {
                }
            });
        }
    }


    @SuppressLint("MissingPermission")
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, whichever step of the flow was reached.
        LocationUtils.unregister();
        locationCount = 0;
        // The check means unregister is called only when this activity is registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
