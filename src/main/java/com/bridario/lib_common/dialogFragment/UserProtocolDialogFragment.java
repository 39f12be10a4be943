/*
 * Shows the user agreement and privacy dialog, which picks one of several layouts by the UI
 * variant reported by AppCodeConstant and blocks the back key and outside touches. The two link
 * labels open a web view with the agreement or privacy URL from ApiConfig and leave the dialog
 * open. Agreeing dismisses the dialog, stores the shown flag through UserInfoManager and posts
 * EnterAppEvent on the default EventBus; disagreeing exits the whole app through AppUtils.exitApp.
 * The context comes from onAttach, and dismissDialog and show follow the same guarded pattern as
 * the other dialogs in this package.
 */
package com.bridario.lib_common.dialogFragment;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.AppUtils;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.bridario.lib_common.R;
import com.bridario.lib_common.UserInfoManager;
import com.bridario.lib_common.constant.AppCodeConstant;
import com.bridario.lib_common.event.EnterAppEvent;
import com.bridario.lib_common.netRequestUtil.ApiConfig;
import com.bridario.lib_common.util.ActivityUtil;

import org.greenrobot.eventbus.EventBus;

public class UserProtocolDialogFragment extends DialogFragment implements View.OnClickListener {

    private Context mContext;
    private TextView mTvUserProtocol;
    private TextView mTvUserPolicy;
    private QMUIRoundButton mBtnAgree;
    private TextView mTvDisagree;

    public UserProtocolDialogFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        // The checks run in order and the first match wins; the fifth variant reuses the fourth
        // variant's layout, and any other case gets the default layout. Each layout must contain
        // all four ids below, or setOnClickListener fails on a null view.
        if (AppCodeConstant.isBelongSecondUI()) {
            view = LayoutInflater.from(mContext).inflate(R.layout.fragment_second_dialog_user_protocol, null);
        } else if (AppCodeConstant.isBelongThirdUI()) {
            view = LayoutInflater.from(mContext).inflate(R.layout.fragment_third_dialog_user_protocol, null);
        } else if (AppCodeConstant.isBelongFourthUI()) {
            view = LayoutInflater.from(mContext).inflate(R.layout.fragment_fourth_dialog_user_protocol, null);
        } else if (AppCodeConstant.isBelongFifthUI()) {
            view = LayoutInflater.from(mContext).inflate(R.layout.fragment_fourth_dialog_user_protocol, null);
        } else if (AppCodeConstant.isBelongSixthUI()) {
            view = LayoutInflater.from(mContext).inflate(R.layout.fragment_sixth_dialog_user_protocol, null);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.fragment_dialog_user_protocol, null);
        }

        mTvUserProtocol = view.findViewById(R.id.tv_user_protocol);
        mTvUserProtocol.setOnClickListener(this);
        mTvUserPolicy = view.findViewById(R.id.tv_user_policy);
        mTvUserPolicy.setOnClickListener(this);
        mBtnAgree = view.findViewById(R.id.btn_agree);
        mBtnAgree.setOnClickListener(this);
        mTvDisagree = view.findViewById(R.id.tv_disagree);
        mTvDisagree.setOnClickListener(this);

        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        getDialog().setCancelable(false);
        //触摸空白处不取消
        getDialog().setCanceledOnTouchOutside(false);

        // Back-key events, both down and up, are consumed so the dialog never sees them and cannot
        // close that way; all other keys return false and are handled normally.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mContext = activity;
    }


    @Override
    public void onClick(View view) {
        if (view == mTvUserProtocol) {
            // The web view opens over the dialog, which stays showing so the user comes back to
            // it.
            ActivityUtil.startWebViewActivity("用户协议", ApiConfig.UserAgreementUrl);
        } else if (view == mTvUserPolicy) {
            ActivityUtil.startWebViewActivity("隐私协议", ApiConfig.PrivacyAgreementUrl);
        } else if (view == mBtnAgree) {
            // The dialog is dismissed, then the flag is stored, then EnterAppEvent is posted, so
            // the flag is already written when the event goes out.
            dismissDialog();
            UserInfoManager.setIsShowUserProtocolDialog(true);
            EventBus.getDefault().post(new EnterAppEvent());
        } else if (view == mTvDisagree) {
            // Refusing the agreement ends the app rather than just closing the dialog.
            AppUtils.exitApp();
        }

    }

    @Override
    public void show(@NonNull FragmentManager manager, String tag) {
        //解决IllegalStateExceptionError
        try {
            super.show(manager, tag);
        } catch (IllegalStateException localIllegalStateException) {

        }
    }

    /**
     * Dismisses allowing state loss, but only while the host activity is present and not
     * finishing; otherwise the call does nothing.
     */
    public void dismissDialog() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            super.dismissAllowingStateLoss();
        }
    }
}
