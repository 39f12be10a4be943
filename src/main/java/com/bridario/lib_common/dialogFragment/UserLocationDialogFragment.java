/*
 * Shows a dialog with a close label and a confirm button over a transparent window background.
 * Both buttons only dismiss it, so the dialog is informational and passes no result back. The
 * activity from onAttach is the inflation context, so attachment must come before onCreateView. An
 * IllegalStateException from the base show is swallowed, and dismissDialog uses
 * dismissAllowingStateLoss only while the host activity exists and is not finishing.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.bridario.lib_common.R;

public class UserLocationDialogFragment extends DialogFragment implements View.OnClickListener {

    private Context mContext;
    private TextView mTvClose;
    private QMUIRoundButton mBtnSure;

    public UserLocationDialogFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // No parent is passed, so the root's layout params are ignored and the window sets the
        // size.
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_user_location_dialog, null);
        mTvClose = view.findViewById(R.id.tv_close);
        mTvClose.setOnClickListener(this);
        mBtnSure = view.findViewById(R.id.btn_sure);
        mBtnSure.setOnClickListener(this);

        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mContext = activity;
    }


    @Override
    public void onClick(View view) {
        if (view == mTvClose) {
            dismissDialog();
        } else if (view == mBtnSure) {
            // The confirm button does the same as close; no callback or event is sent.
            dismissDialog();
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

    public void dismissDialog() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            super.dismissAllowingStateLoss();
        }
    }
}
