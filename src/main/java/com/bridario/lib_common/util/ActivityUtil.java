package com.bridario.lib_common.util;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.bridario.lib_common.R;
import com.bridario.lib_common.UserInfoManager;
import com.bridario.lib_common.constant.AppCodeConstant;
import com.bridario.lib_common.dialogFragment.PayWayBannerDialogFragment;
import com.bridario.lib_common.dialogFragment.PayWayBottomDialogFragment;
import com.bridario.lib_common.dialogFragment.UnlockPlaceNoticeDialogFragment;
import com.bridario.lib_common.dialogFragment.UnlockVipDialogFragment;
import com.bridario.lib_common.dialogFragment.UserLocationDialogFragment;

/**
 * Maps each app UI variant to its ARouter paths; the variant checks run in the order written, and
 * the first match wins.
 */
public class ActivityUtil {

    /**
     * Order matters if more than one variant check can be true; unmatched variants fall back to
     * the common login page.
     */
    public static void startLoginActivity(){
        if(AppCodeConstant.isBelongThirdUI()){
            ARouter.getInstance().build("/third/ThirdLoginActivity").navigation();
        }else if(AppCodeConstant.isBelongFourthUI()){
            ARouter.getInstance().build("/fourth/FourthLoginActivity").navigation();
        }else if(AppCodeConstant.isBelongSecondUI()){
            ARouter.getInstance().build("/second/SecondLoginActivity").navigation();
        }else if(AppCodeConstant.isBelongFifthUI()){
            ARouter.getInstance().build("/fifth/FifthLoginActivity").navigation();
        }else if(AppCodeConstant.isBelongSixthUI()){
            ARouter.getInstance().build("/sixth/SixthLoginActivity").navigation();
        }else{
            ARouter.getInstance().build("/common/LoginActivity").navigation();
        }
    }

    /**
     * For most variants, show-UI type "a" picks the variant's own main page; any other type goes
     * to the ReleaseFirst main page.
     */
    public static void startMainActivity(){
        if(AppCodeConstant.isBelongFirstUI()){
            // getShowUiType() is called on directly, so it must not return null here; it is set
            // from the init data.
            if (UserInfoManager.getShowUiType().equals("a")) {
                ARouter.getInstance().build("/first/FirstMainActivity").navigation();
            }else{
                ARouter.getInstance().build("/releasefirst/ReleaseFirstMainActivity").navigation();
            }
        }else if(AppCodeConstant.isBelongSecondUI()){
            ARouter.getInstance().build("/second/SecondMainActivity").navigation();
        }else if(AppCodeConstant.isBelongThirdUI()){
            if (UserInfoManager.getShowUiType().equals("a")) {
                ARouter.getInstance().build("/third/ThirdMainActivity").navigation();
            }else{
                ARouter.getInstance().build("/releasefirst/ReleaseFirstMainActivity").navigation();
            }
        }else if(AppCodeConstant.isBelongFourthUI()){
            // The fourth UI always uses the ReleaseFirst main page, whatever the show-UI type.
            ARouter.getInstance().build("/releasefirst/ReleaseFirstMainActivity").navigation();
        }else if(AppCodeConstant.isBelongFifthUI()){
            if (UserInfoManager.getShowUiType().equals("a")) {
                ARouter.getInstance().build("/fifith/FifthMainActivity").navigation();
            }else{
                ARouter.getInstance().build("/releasefirst/ReleaseFirstMainActivity").navigation();
            }
        }else if(AppCodeConstant.isBelongSixthUI()){
            if (UserInfoManager.getShowUiType().equals("a")) {
                ARouter.getInstance().build("/sixth/SixthHomeActivity").navigation();
            }else{
                ARouter.getInstance().build("/releasefirst/ReleaseFirstMainActivity").navigation();
            }
        }else{
            // Any variant not listed uses the generic main page.
            ARouter.getInstance().build("/main/MainActivity").navigation();
        }
    }

    public static void startGuideActivity(){
        ARouter.getInstance().build("/inital/GuideActivity").navigation();
    }

    /**
     * Clears all stored user data but keeps the current process, then opens the register page.
     */
    public static void startRegisterActivityWithoutRelaunchApp(){
        UserInfoManager.removeAllData();
        startRegisterActivityOnly();
    }

    /**
     * Clears user data and relaunches the app before routing to the register page.
     */
    public static void startRegisterActivity(){
        UserInfoManager.removeAllData();
        AppUtils.relaunchApp();
        startRegisterActivityOnly();
    }

    /**
     * Only the ninth, tenth and eleventh UIs have a register page; for any other variant this does
     * nothing.
     */
    private static void startRegisterActivityOnly(){
        if(AppCodeConstant.isBelongNinthUI()){
            ARouter.getInstance().build("/ninth/NinthRegisterActivity").navigation();
        }else if(AppCodeConstant.isBelongTenthUI()){
            ARouter.getInstance().build("/tenth/TenthRegisterActivity").navigation();
        }else if(AppCodeConstant.isBelongEleventhUI()){
            ARouter.getInstance().build("/eleventh/EleventhRegisterActivity").navigation();
        }
    }

    public static void startSettingActivity(){
        ARouter.getInstance().build("/common/SettingActivity").navigation();
    }

    /**
     * Variants not listed, including the fifth, get no navigation.
     */
    public static void startBuyVipActivity(){
        if(AppCodeConstant.isBelongFirstUI()){
            ARouter.getInstance().build("/first/FirstBuyVipActivity").navigation();
        }else if(AppCodeConstant.isBelongSecondUI()){
            ARouter.getInstance().build("/second/SecondBuyVipActivity").navigation();
        }else if(AppCodeConstant.isBelongThirdUI()){
            ARouter.getInstance().build("/third/ThirdBuyVipActivity").navigation();
        }else if(AppCodeConstant.isBelongFourthUI()){
            ARouter.getInstance().build("/fourth/FourthBuyVipActivity").navigation();
        }else if(AppCodeConstant.isBelongSixthUI()){
            ARouter.getInstance().build("/sixth/SixthBuyVipActivity").navigation();
        }
    }

    public static void startAddressRemindSettingActivity(){
        ARouter.getInstance().build("/common/AddressRemindSettingActivity").navigation();
    }

    /**
     * In the first UI under audit, the user must confirm the notice that both parties need the app
     * and must grant location access; cancelling does nothing.
     */
    public static void startAddLoveTaActivity(Context context){
        if(AppCodeConstant.isBelongFirstUI()){
            if(UserInfoManager.getIsAudit()){
                // 审核状态下先弹出提示，确认后再进入
                MyDialogTool.showCustomLayoutDialog(context, R.layout.view_delete_love_friend_dialog, "温馨提示", "使用“定位对方”需双方安装此软件，并同意授权定位。", "确认", new MyDialogTool.DialogCallBack() {
                    @Override
                    public void setOnConfirmListener() {
                        ARouter.getInstance().build("/first/AddLoveTaActivity").navigation();
                    }

                    @Override
                    public void setOnCancelListener() {

                    }
                });
            }else{
                ARouter.getInstance().build("/first/AddLoveTaActivity").navigation();
            }
        }else if(AppCodeConstant.isBelongSecondUI()){
            ARouter.getInstance().build("/second/SecondAddLoveTaActivity").navigation();
        }else if(AppCodeConstant.isBelongThirdUI()){
            ARouter.getInstance().build("/third/ThirdAddLoveTaActivity").navigation();
        }else if(AppCodeConstant.isBelongFourthUI()){
            ARouter.getInstance().build("/fourth/FourthAddLoveTaActivity").navigation();
        }
    }

    public static void startTrackActivity(){
        ARouter.getInstance().build("/common/TrackActivity").navigation();
    }

    public static void startEditMyInfoActivity(){
        ARouter.getInstance().build("/common/PersonInforActivity").navigation();
    }

    public static void startFakeCallActivity(){
        ARouter.getInstance().build("/common/FakeCallActivity").navigation();
    }

    public static void startFakeVoiceActivity(){
        ARouter.getInstance().build("/common/FakeVoiceActivity").navigation();
    }

    public static void startComplainActivity(){
        // An empty account means the complaint is not tied to a chat account.
        startComplainActivity("");
    }

    public static void startComplainActivity(String yunxinAccid){
        ARouter.getInstance().build("/common/ComplainActivity").withString("yunxinAccid",yunxinAccid).navigation();
    }

    public static void startWebViewActivity(String title, String url){
        ARouter.getInstance().build("/common/BaseWebViewActivity")
                .withString("EXTRA_TITLE",title)
                .withString("EXTRA_URL",url).navigation();
    }

    /**
     * Only type 1 opens the unlock-place notice; every other type opens the VIP dialog. The message
     * argument is not used.
     */
    public static void showChatRightMsgView(Context context,String msg,int type){
        if(type == 1){
            // Uses the framework FragmentManager, so the context must resolve to an Activity.
            new UnlockPlaceNoticeDialogFragment().show(ActivityUtils.getActivityByContext(context).getFragmentManager(),"");
        }else{
            new UnlockVipDialogFragment().show(ActivityUtils.getActivityByContext(context).getFragmentManager(),"");
        }
    }

    public static void showUserLocationDialog(Context context){
        new UserLocationDialogFragment().show(ActivityUtils.getActivityByContext(context).getFragmentManager(),"");
    }

    public static void showPayWayBottomDialog(Context context){
        PayWayBottomDialogFragment dialogFragment = new PayWayBottomDialogFragment();
        // An empty Bundle is attached so the fragment's arguments are never null.
        Bundle bundle = new Bundle();
        dialogFragment.setArguments(bundle);
        dialogFragment.show(ActivityUtils.getActivityByContext(context).getFragmentManager(),"");
    }

    public static void showPayWayBannerDialog(Context context){
        PayWayBannerDialogFragment dialogFragment = new PayWayBannerDialogFragment();
        Bundle bundle = new Bundle();
        dialogFragment.setArguments(bundle);
        dialogFragment.show(ActivityUtils.getActivityByContext(context).getFragmentManager(),"");
    }

}
