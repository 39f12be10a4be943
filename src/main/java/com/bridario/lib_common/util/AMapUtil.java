package com.bridario.lib_common.util;

import android.content.Context;

import androidx.collection.ArrayMap;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.ToastUtils;
import com.bridario.lib_common.UserInfoManager;
import com.bridario.lib_common.bean.InitInfo;
import com.bridario.lib_common.constant.AppCodeConstant;
import com.bridario.lib_common.interf.AMapLocationCallback;
import com.bridario.lib_common.netRequestUtil.DataAnalysisUtil;
import com.bridario.lib_common.netRequestUtil.NetRequestUtil;
import com.bridario.lib_common.netRequestUtil.NetSuccessResultCallback;

import java.util.Map;

/**
 * Shared static state allows one one-shot location request at a time; a second call replaces the
 * stored context, callback and client.
 */
public class AMapUtil {

    public static Context mContext;
    public static AMapLocationClient mLocationClient ;
    public static AMapLocationCallback mAMapLocationCallback;


    /**
     * The callback is held statically until the listener fires.
     */
    public static void getLocation(Context context, AMapLocationCallback aMapLocationCallback){
        mContext = context;
        mAMapLocationCallback = aMapLocationCallback;
        mLocationClient = new AMapLocationClient(context);
        mLocationClient.setLocationListener(mLocationListener);
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        mLocationOption.setOnceLocation(true);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }

    /**
     * Clearing the context lets the caller's Activity be released; the client itself is only
     * destroyed, not set to null.
     */
    public static void destroy(){
        if(mContext!=null){
            mContext = null;
        }
        if(mLocationClient!=null){
            mLocationClient.onDestroy();
        }
    }

    public static AMapLocationListener mLocationListener = new AMapLocationListener(){
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // A null result is ignored, so neither callback nor cleanup happens in that case.
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    // On success the result goes only to the caller; the init data is not fetched
                    // here.
                    mAMapLocationCallback.onLocationSuccess(amapLocation);
                    mLocationClient.onDestroy();
                }else {
                    L.v("aMapLocationAmapError","location Error, ErrCode:" + amapLocation.getErrorCode() + ", errInfo:" + amapLocation.getErrorInfo());
                    // On failure, init data is still requested with empty coordinates, so app
                    // start-up can continue without a position.
                    getInitData("","");
                    ToastUtils.showLong("位置消息获取失败");
                    // Both branches destroy the client after the first result, making the request
                    // one-shot.
                    mLocationClient.onDestroy();
                }
            }
        }
    };

    /**
     * Uses the static context, so it must run before destroy() clears it.
     */
    private static void getInitData(String lng,String lat){
        Map<String, String> map = new ArrayMap<String, String>();
        map.put("lng", lng);
        map.put("lat", lat);
        NetRequestUtil.netSuccessRequest(mContext,map, "/v1/init/getInitData",new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String result) {
                UserInfoManager.setInitData(result);
                // The raw JSON is stored first, and then its fields are copied one by one into
                // UserInfoManager.
                saveInitData(DataAnalysisUtil.jsonToBean(result, InitInfo.class));
            }
        });
    }

    private static void saveInitData(InitInfo initInfo){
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

        // The second UI skips the guide and goes straight to the main screen; other UIs show the
        // guide until getIsGuide() is true.
        if(AppCodeConstant.isBelongSecondUI()){
            ActivityUtil.startMainActivity();
        } else {
            if(UserInfoManager.getIsGuide()){
                ActivityUtil.startMainActivity();
            }else{
                ActivityUtil.startGuideActivity();
            }
        }
    }

}
