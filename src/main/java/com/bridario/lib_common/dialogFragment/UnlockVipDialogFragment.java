/*
 * Shows a dialog with a close label and a confirm button over a transparent window background, and
 * hands confirmation on to the pay-way banner dialog. The host activity is captured in onAttach
 * and used as the context for inflating the layout and for ActivityUtil.showPayWayBannerDialog, so
 * attachment must come before onCreateView. Both buttons dismiss through dismissDialog, which acts
 * only while the host activity is present and not finishing. An IllegalStateException thrown by
 * the base show is dropped, so in that case the dialog simply does not appear.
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
import com.bridario.lib_common.util.ActivityUtil;

public class UnlockVipDialogFragment extends DialogFragment implements View.OnClickListener {

    private Context mContext;
    private TextView mTvClose;
    private QMUIRoundButton mBtnSure;

    public UnlockVipDialogFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the layout's root layout params are not applied and the
        // dialog window decides the size.
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_unlock_vip_dialog, null);
        mTvClose = view.findViewById(R.id.tv_close);
        mTvClose.setOnClickListener(this);
        mBtnSure = view.findViewById(R.id.btn_sure);
        mBtnSure.setOnClickListener(this);
        // The transparent background replaces the default dialog frame, so only the layout's own
        // drawing shows; getDialog() is expected to be non-null here because the fragment shows as
        // a dialog.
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
            // The dialog is dismissed first and the pay dialog is then opened with the stored
            // activity context, which stays valid after this fragment is gone.
            dismissDialog();
            ActivityUtil.showPayWayBannerDialog(mContext);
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
