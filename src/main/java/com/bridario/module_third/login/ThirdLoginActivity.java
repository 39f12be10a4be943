/*
 * Hosts the login page that uses a phone number and an SMS code. ButterKnife fills the view fields
 * in onCreate, initDefaultData sets the agreement checkbox from UserInfoManager, and a single
 * onClick handler routes every tap. Sending a code and logging in are checked here and then handed
 * to LoginWidgetUtil, while the two agreement links open ActivityUtil's web view. The
 * isAllowChoose flag is the only state the page keeps; the checkbox icon is redrawn whenever the
 * flag changes, and the login branch reads only the flag.
 */
package com.bridario.module_third.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.bridario.lib_common.UserInfoManager;
import com.bridario.lib_common.base.BaseActivity;
import com.bridario.lib_common.netRequestUtil.ApiConfig;
import com.bridario.lib_common.util.ActivityUtil;
import com.bridario.lib_common.util.ViewClickUtil;
import com.bridario.lib_common.widget.LoginWidgetUtil;
import com.bridario.module_third.R;
import com.bridario.module_third.R2;

/**
 * @ClassName: ThirdLoginActivity
 * @Description: 三方渠道登录/注册页面
 */
@Route(path = "/third/ThirdLoginActivity")
public class ThirdLoginActivity extends BaseActivity {
    @BindView(R2.id.img_return)
    ImageView mImgReturn;
    @BindView(R2.id.et_phone)
    EditText mEtPhone;
    @BindView(R2.id.et_check_code)
    EditText mEtCheckCode;
    @BindView(R2.id.tv_send_check_code)
    TextView mTvSendCheckCode;
    @BindView(R2.id.button_login)
    QMUIRoundButton mButtonLogin;
    @BindView(R2.id.tv_user_protocol)
    TextView mTvUserProtocol;
    @BindView(R2.id.tv_user_policy)
    TextView mTvUserPolicy;
    @BindView(R2.id.tv_allow_choose)
    TextView mTvAllowChoose;


    /**
     * Records whether the user has accepted the agreements, and login is refused while it is
     * false. It starts true, but initDefaultData may clear it before the first tap.
     */
    private boolean isAllowChoose = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the annotated ids in the
        // inflated views. initDefaultData then relies on mButtonLogin and mTvAllowChoose already
        // being non-null.
        setContentView(R.layout.activity_third_login);
        ButterKnife.bind(this);
        initDefaultData();

    }

    /**
     * 初始化页面信息
     */
    private void initDefaultData() {
        mButtonLogin.setChangeAlphaWhenPress(true);

        // The checkbox starts unchecked only when the UI type is "a" and the switch-audit flag is
        // set; every other case starts checked. This is the same rule
        // ThirdLoginWidgetUtil.getUIConfig uses for the one-key page's privacy state.
        if (UserInfoManager.getShowUiType().equals("a")) {
            if (UserInfoManager.getIsSwitchAudit()) {
                isAllowChoose = false;
                mTvAllowChoose.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.img_third_allow_cancel), null, null, null);
            } else {
                isAllowChoose = true;
                mTvAllowChoose.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.img_third_allow_choose), null, null, null);
            }
        } else {
            isAllowChoose = true;
            mTvAllowChoose.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.img_third_allow_choose), null, null, null);
        }
        // setCompoundDrawablePadding takes pixels, so this is 4 px between icon and text, not 4
        // dp.
        mTvAllowChoose.setCompoundDrawablePadding(4);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown is handed to LoginWidgetUtil after the base class has finished its own
        // onDestroy.
        LoginWidgetUtil.destroy();
    }

    @OnClick({R2.id.img_return, R2.id.tv_send_check_code, R2.id.button_login, R2.id.tv_user_protocol, R2.id.tv_user_policy, R2.id.tv_allow_choose})
    public void onClick(View view) {
        // Any tap is dropped when ViewClickUtil.singleClick() returns false, before the view id is
        // even read.
        if (!ViewClickUtil.singleClick()) {
            return;
        }
        int viewId = view.getId();
        if (viewId == R.id.img_return) {
            finish();
        } else if (viewId == R.id.tv_send_check_code) {
            if (TextUtils.isEmpty(mEtPhone.getText().toString())) {
                ToastUtils.showLong("请输入手机号");
                return;
            }
            // This counts characters, not digits: a 10-character entry is rejected, while any 11
            // characters pass this check.
            if (mEtPhone.getText().length() != 11) {
                ToastUtils.showLong("请输入正确的手机号");
                return;
            }
            // Only the countdown view, the activity and the number are handed over. The page keeps
            // no record that a code was sent, so the login branch does not require one.
            LoginWidgetUtil.sendCheckCode(mTvSendCheckCode, this, mEtPhone.getText().toString());
        } else if (viewId == R.id.button_login) {
            if (TextUtils.isEmpty(mEtPhone.getText().toString())) {
                ToastUtils.showLong("请输入手机号");
                return;
            }
            if (mEtPhone.getText().length() != 11) {
                ToastUtils.showLong("请输入正确的手机号");
                return;
            }
            if (TextUtils.isEmpty(mEtCheckCode.getText().toString())) {
                ToastUtils.showLong("请输入验证码");
                return;
            }
            // The code must be exactly 4 characters, so "12345" fails here after passing the empty
            // check above.
            if (mEtCheckCode.getText().length() != 4) {
                ToastUtils.showLong("请输入正确的验证码");
                return;
            }
            // The agreement check comes last, so bad phone or code input is reported first even
            // when the box is unchecked.
            if (!isAllowChoose) {
                ToastUtils.showLong("请先同意用户协议和隐私协议");
                return;
            }

            // Coordinates are read from UserInfoManager at tap time rather than cached on the
            // page.
            LoginWidgetUtil.phoneLogin(this
                    , UserInfoManager.getLongituDestr()
                    , UserInfoManager.getLatituDestr()
                    , mEtPhone.getText().toString()
                    , mEtCheckCode.getText().toString());

        } else if (viewId == R.id.tv_user_protocol) {
            // This opens the base agreement URL with no appCode or channelCode query attached.
            ActivityUtil.startWebViewActivity("用户协议", ApiConfig.UserAgreementUrl);
        } else if (viewId == R.id.tv_user_policy) {
            ActivityUtil.startWebViewActivity("隐私协议", ApiConfig.PrivacyAgreementUrl);
        } else if (viewId == R.id.tv_allow_choose) {
            // The flag and the icon are flipped together. Changing one without the other would
            // show a state that differs from what the login check reads.
            if (isAllowChoose) {
                isAllowChoose = false;
                mTvAllowChoose.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.img_third_allow_cancel), null, null, null);
            } else {
                isAllowChoose = true;
                mTvAllowChoose.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.img_third_allow_choose), null, null, null);
            }
        }
    }

}
