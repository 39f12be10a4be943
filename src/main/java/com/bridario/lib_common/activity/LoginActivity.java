/*
 * Phone-number login screen: the user enters an 11-digit number, requests a code, types a 4-digit
 * code and submits, and every tap goes through the single onClick dispatcher. isAllowChoose holds
 * the agreement checkbox state. initDefaultData sets it once from onCreate, and the
 * tv_allow_choose branch flips it, always swapping the left drawable at the same time so the icon
 * and the flag agree. Sending the code and logging in are handed to LoginWidgetUtil, which is torn
 * down in onDestroy. ButterKnife must bind the views before initDefaultData runs, because that
 * method uses mButtonLogin and mTvAllowChoose.
 */
package com.bridario.lib_common.activity;

import android.graphics.drawable.Drawable;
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
import com.bridario.lib_common.R;
import com.bridario.lib_common.R2;
import com.bridario.lib_common.UserInfoManager;
import com.bridario.lib_common.base.BaseActivity;
import com.bridario.lib_common.netRequestUtil.ApiConfig;
import com.bridario.lib_common.util.ActivityUtil;
import com.bridario.lib_common.util.ViewClickUtil;
import com.bridario.lib_common.widget.LoginWidgetUtil;

/**
 * 登录页面
 */
@Route(path = "/common/LoginActivity")
public class LoginActivity extends BaseActivity {   
    @BindView(R2.id.img_return)
    ImageView mImgReturn;//关闭按钮

    @BindView(R2.id.et_phone)
    EditText mEtPhone;//手机号

    @BindView(R2.id.et_check_code)
    EditText mEtCheckCode;//验证码

    @BindView(R2.id.tv_send_check_code)
    TextView mTvSendCheckCode;//发送验证码

    @BindView(R2.id.button_login)
    QMUIRoundButton mButtonLogin;//登录按钮

    @BindView(R2.id.tv_user_protocol)
    TextView mTvUserProtocol;//用户协议文字

    @BindView(R2.id.tv_user_policy)
    TextView mTvUserPolicy;//隐私协议文字

    @BindView(R2.id.tv_allow_choose)
    TextView mTvAllowChoose; //是否同意协议

    /**
     * Gates the login branch of onClick. It starts as true, but initDefaultData overwrites it
     * before any click can arrive.
     */
    private boolean isAllowChoose = true;//同意协议的时候默认选中同意协议才可以点击登录按钮
    
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must come after setContentView so the views exist, and before initDefaultData, which
        // uses them.
        ButterKnife.bind(this);
        initDefaultData();
    }

    private void initDefaultData() {
        mButtonLogin.setChangeAlphaWhenPress(true);
        // The checkbox starts unchecked only when getShowUiType() equals "a" and
        // getIsSwitchAudit() is true. Every other combination starts it checked. Because equals is
        // called on the returned value, a null UI type would throw here.
        if(UserInfoManager.getShowUiType().equals("a")){
            if (UserInfoManager.getIsSwitchAudit()){
                isAllowChoose = false;
                Drawable drawableLeft = ContextCompat.getDrawable(this, R.drawable.img_allow_cancel);
                mTvAllowChoose.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
            }else{
                isAllowChoose = true;
                Drawable drawableLeft = ContextCompat.getDrawable(this, R.drawable.img_allow_choose);
                mTvAllowChoose.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
            }
        }else{
            isAllowChoose = true;
            Drawable drawableLeft = ContextCompat.getDrawable(this, R.drawable.img_allow_choose);
            mTvAllowChoose.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
        }
        // The gap between the icon and the text, in pixels, is set once for all three branches
        // above.
        mTvAllowChoose.setCompoundDrawablePadding(4);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // LoginWidgetUtil was given this activity by sendCheckCode and phoneLogin, so its state is
        // released when the screen is destroyed.
        LoginWidgetUtil.destroy();
    }

    @OnClick({R2.id.img_return, R2.id.tv_send_check_code, R2.id.button_login, R2.id.tv_user_protocol
            , R2.id.tv_user_policy, R2.id.tv_allow_choose})
    public void onClick(View view) {
        // This guard covers all six ids; a tap it rejects does nothing at all.
        if (!ViewClickUtil.singleClick()) return;
        if (view.getId() == R.id.img_return) {
            finish();
        } else if (view.getId() == R.id.tv_send_check_code) {
            if(TextUtils.isEmpty(mEtPhone.getText().toString())){
                ToastUtils.showLong("请输入手机号");
                return;
            }
            // Length is the only format check. For example, an 11-character entry with a letter in
            // it passes, while a 10-digit number is rejected.
            if(mEtPhone.getText().length()!=11){
                ToastUtils.showLong("请输入正确的手机号");
                return;
            }
            // Passes the send-code TextView, this activity and the raw phone text. The explicit
            // return keeps the remaining branches from running.
            LoginWidgetUtil.sendCheckCode(mTvSendCheckCode, this, mEtPhone.getText().toString());
            return;
        } else if (view.getId() == R.id.button_login) {
            // The checks run in a fixed order and stop at the first failure: phone empty, phone
            // length, code empty, code length 4, then the agreement flag. A user with every field
            // wrong therefore sees only the phone message.
            if(TextUtils.isEmpty(mEtPhone.getText().toString())){
                ToastUtils.showLong("请输入手机号");
                return;
            }
            if(mEtPhone.getText().length()!=11){
                ToastUtils.showLong("请输入正确的手机号");
                return;
            }

            if(TextUtils.isEmpty(mEtCheckCode.getText().toString())){
                ToastUtils.showLong("请输入验证码");
                return;
            }

            if(mEtCheckCode.getText().length()!=4){
                ToastUtils.showLong("请输入正确的验证码");
                return;
            }

            // The agreement check comes last, so once the inputs are valid, an unchecked box is
            // the only thing that blocks the request.
            if(!isAllowChoose){
                ToastUtils.showLong("请先同意用户协议和隐私协议");
                return;
            }

            // The longitude and latitude strings from UserInfoManager are sent along with the
            // phone and code. This method neither waits for the result nor finishes the activity.
            LoginWidgetUtil.phoneLogin(LoginActivity.this
                    , UserInfoManager.getLongituDestr()
                    ,UserInfoManager.getLatituDestr(),
                    mEtPhone.getText().toString()
                    , mEtCheckCode.getText().toString());
        }else if(view.getId() == R.id.tv_user_protocol){
            ActivityUtil.startWebViewActivity("用户协议", ApiConfig.UserAgreementUrl);
        }else if(view.getId() == R.id.tv_user_policy){
            ActivityUtil.startWebViewActivity("隐私协议", ApiConfig.PrivacyAgreementUrl);
        }else if(view.getId() == R.id.tv_allow_choose){
            // Flips the flag and swaps the icon together. The two drawables mark checked and
            // unchecked, so the picture always matches isAllowChoose.
            if (isAllowChoose){
                isAllowChoose = false;
                Drawable drawableLeft = ContextCompat.getDrawable(this, R.drawable.img_allow_cancel);
                mTvAllowChoose.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
            }else{
                isAllowChoose = true;
                Drawable drawableLeft = ContextCompat.getDrawable(this, R.drawable.img_allow_choose);
                mTvAllowChoose.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
            }
        }
    }
}
