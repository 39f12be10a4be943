/*
 * Settings screen with agreement and privacy pages, an about page, logout and account deletion.
 * Both logout and deletion ask for confirmation first, then call the server, and on success run
 * the same path: clearData signs out of the NIM SDK, wipes the stored user data and finishes the
 * screen, and then a LogoutEvent is posted for other listeners. Nothing is cleared locally if the
 * request does not succeed.
 */
package com.bridario.module_third.mine.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.bridario.lib_common.UserInfoManager;
import com.bridario.lib_common.activity.AboutUsActivity;
import com.bridario.lib_common.base.BaseActivity;
import com.bridario.lib_common.constant.AppCodeConstant;
import com.bridario.lib_common.event.LogoutEvent;
import com.bridario.lib_common.netRequestUtil.ApiConfig;
import com.bridario.lib_common.netRequestUtil.NetRequestUtil;
import com.bridario.lib_common.netRequestUtil.NetSuccessResultCallback;
import com.bridario.lib_common.util.ActivityUtil;
import com.bridario.lib_common.util.MyDialogTool;
import com.bridario.module_third.R;
import com.bridario.module_third.R2;

import org.greenrobot.eventbus.EventBus;

public class ThirdSettingActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R2.id.rl_user_protocol)
    RelativeLayout mRlUserProtocol;
    @BindView(R2.id.rl_user_privacy)
    RelativeLayout mRlUserPrivacy;
    @BindView(R2.id.rl_about_us)
    RelativeLayout mRlAboutUs;
    @BindView(R2.id.tv_logout)
    TextView mTvLogout;
    @BindView(R2.id.rl_delete_account)
    RelativeLayout mRlDeleteAccount;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_setting);
        ButterKnife.bind(this);
        initTopbar("设置");
    }

    /**
     * The five ids are bound through ButterKnife, and this method dispatches on the clicked view's
     * id.
     */
    @OnClick({R2.id.rl_user_protocol, R2.id.rl_user_privacy, R2.id.rl_about_us, R2.id.tv_logout, R2.id.rl_delete_account})
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_user_protocol) {
            ActivityUtil.startWebViewActivity("用户协议", ApiConfig.UserAgreementUrl);//用户协议
        } else if (v.getId() == R.id.rl_user_privacy) {
            ActivityUtil.startWebViewActivity("隐私协议", ApiConfig.PrivacyAgreementUrl);//隐私协议
        } else if (v.getId() == R.id.rl_about_us) {
            toActivity(AboutUsActivity.class);
        } else if (v.getId() == R.id.rl_delete_account) {
            // The second UI variant uses the custom dialog, and every other variant uses a plain
            // AlertDialog with different wording.
            if(AppCodeConstant.isBelongSecondUI()){
                MyDialogTool.showCustomDialog(this, "*注销账号后，您的账户信息,好友位置信息以及会员信息等相关所有信息都将彻底清除谨慎操作！", "暂不注销", "确定注销", new MyDialogTool.DialogCallBack() {
                    @Override
                    public void setOnCancelListener() {
                        // In this dialog, deleteAccount runs from the setOnCancelListener
                        // callback, and setOnConfirmListener does nothing.
                        deleteAccount();
                    }

                    @Override
                    public void setOnConfirmListener() {

                    }
                });
            }else{
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("注销账号将删除此账号相关的所有数据，请谨慎操作！是否确认要注销？");
                // A null listener means this button only closes the dialog.
                builder.setNegativeButton("取消", null);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteAccount();
                    }
                });
                builder.create().show();
            }

        } else if (v.getId() == R.id.tv_logout) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("确定要退出登录?");
            builder.setNegativeButton("取消", null);
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    logout();
                }
            });
            builder.create().show();
        }
    }

    /**
     * On success, local data is cleared before the toast and the event, so any listeners run after
     * the session has already been wiped.
     */
    private void deleteAccount() {
        NetRequestUtil.netSuccessRequest(this, null, "/v1/user/deleteSelf", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String response) {
                clearData();
                ToastUtils.showLong("注销成功");
                EventBus.getDefault().post(new LogoutEvent());
            }
        });
    }

    private void logout() {
        // Shares the success path of deleteAccount; only the endpoint and the toast text differ.
        NetRequestUtil.netSuccessRequest(this, null, "/v1/user/loginOut", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String response) {
                clearData();
                ToastUtils.showLong("退出成功");
                EventBus.getDefault().post(new LogoutEvent());
            }
        });
    }

    /**
     * Signs out of the NIM session, wipes the stored user data and then finishes the screen.
     * finish only schedules the close, so the toast and event in the callback still run.
     */
    private void clearData() {
        NIMClient.getService(AuthService.class).logout();
        UserInfoManager.removeAllData();
        finish();
    }
}
