/*
 * Shows a modal confirmation dialog that the back key and outside touches cannot close, so the
 * user must pick one of its two buttons. Cancel dismisses the dialog and posts a
 * CloseActivityEvent on the default EventBus. Sure only dismisses it.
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

import androidx.annotation.Nullable;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.bridario.lib_common.R;
import com.bridario.lib_common.event.CloseActivityEvent;

import org.greenrobot.eventbus.EventBus;

public class DetainDialogFragment extends DialogFragment implements View.OnClickListener {

    private Context mContext;

    private QMUIRoundButton mBtnCancel;

    private QMUIRoundButton mBtnSure;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // mContext is assigned in onAttach, which runs before onCreateView, so it is already set
        // here. With a null root, the layout's own root layout params are not applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_detain_dialog, null);

        mBtnCancel = view.findViewById(R.id.btn_cancel);
        mBtnCancel.setOnClickListener(this);

        mBtnSure = view.findViewById(R.id.btn_sure);
        mBtnSure.setOnClickListener(this);

        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 不可以通过返回键取消
        getDialog().setCancelable(false);
        // 不可以通过外部点击取消
        getDialog().setCanceledOnTouchOutside(false);
        // setCancelable(false) stops the back key from cancelling the dialog. This listener also
        // consumes every KEYCODE_BACK event by returning true. Other keys return false and get
        // normal handling.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // 拦截返回键
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        return view;
    }

    @Override
    public void onAttach(Activity context) {
        this.mContext = context;
        super.onAttach(context);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // The empty-string CloseActivityEvent is broadcast to whatever subscribers are registered.
        // Whatever they close is decided outside this class.
        if (viewId == R.id.btn_cancel) {
            dismissDialog();
            EventBus.getDefault().post(new CloseActivityEvent(""));

        } else if (viewId == R.id.btn_sure) {
            dismissDialog();

        }
    }

    @Override
    public void show(FragmentManager fragmentManager, String name) {
        // If the FragmentManager rejects the transaction with IllegalStateException, for example
        // after state has been saved, the dialog is simply not shown.
        try {
            super.show(fragmentManager, name);
        } catch (IllegalStateException ignored) {
        }
    }

    /**
     * The dialog is dismissed only while a host activity exists and is not finishing. Otherwise
     * the call does nothing.
     */
    public void dismissDialog() {
        if ((getActivity() != null) && (!getActivity().isFinishing())) {
            super.dismissAllowingStateLoss();
        }
    }
}
