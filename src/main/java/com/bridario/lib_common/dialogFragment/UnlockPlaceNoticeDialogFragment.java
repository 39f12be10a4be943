/*
 * Shows a notice whose confirm button closes it and opens the buy-VIP screen through ActivityUtil,
 * while the close text only dismisses it.
 */
package com.bridario.lib_common.dialogFragment;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.bridario.lib_common.R;
import com.bridario.lib_common.constant.AppCodeConstant;
import com.bridario.lib_common.util.ActivityUtil;

public class UnlockPlaceNoticeDialogFragment extends DialogFragment implements View.OnClickListener {

    private Context mContext;

    private TextView mTvClose;
    private QMUIRoundButton mBtnSure;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        // Either layout is used with the same ids, so both must contain tv_close and btn_sure for
        // the lookups below.
        if (AppCodeConstant.isBelongSecondUI()) {//使用第二套UI布局
            view = LayoutInflater.from(mContext).inflate(R.layout.fragment_second_unlock_place_notice_dialog, null);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.fragment_unlock_place_notice_dialog,null);
        }
        mTvClose = view.findViewById(R.id.tv_close);
        mTvClose.setOnClickListener(this);
        mBtnSure = view.findViewById(R.id.btn_sure);
        mBtnSure.setOnClickListener(this);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        mContext = activity;
        super.onAttach(activity);
    }

    @Override
    public void onClick(View v) {

        if (v == mTvClose){
            dismissDialog();
        } else if (v == mBtnSure) {
            // The dialog is dismissed first and the VIP screen started after; if the activity is
            // finishing, dismissDialog skips the dismiss, but the screen still starts.
            dismissDialog();
            ActivityUtil.startBuyVipActivity();
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // An IllegalStateException from show is caught and dropped, so the notice simply does
            // not appear.
            super.show(manager, tag);
        } catch (IllegalStateException e) {

        }
    }

    public void dismissDialog() {
        // Returns early when the fragment is detached or the activity is finishing;
        // dismissAllowingStateLoss works even after the activity's state is saved.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        super.dismissAllowingStateLoss();
    }
}
