/*
 * Shows a dialog with a text field for a new nickname. The confirm button posts the entered text
 * as a SetNickNameEvent through EventBus, and the close text just dismisses.
 */
package com.bridario.lib_common.dialogFragment;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.bridario.lib_common.R;
import com.bridario.lib_common.event.SetNickNameEvent;

import org.greenrobot.eventbus.EventBus;

public class SetNickNameDialogFragment extends DialogFragment implements View.OnClickListener {

    private Context mContext;

    private TextView mTvClose;
    private QMUIRoundButton mBtnSure;

    private EditText mEtNickName;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflated with mContext, the activity saved in onAttach, and given a transparent window
        // background so only the layout's own shape shows.
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_set_nick_name_dialog,null);
        mTvClose = view.findViewById(R.id.tv_close);
        mTvClose.setOnClickListener(this);
        mBtnSure = view.findViewById(R.id.btn_sure);
        mBtnSure.setOnClickListener(this);
        mBtnSure.setChangeAlphaWhenPress(true);
        mEtNickName = view.findViewById(R.id.et_nick_name);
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
        if (v == mBtnSure){
            // Only an empty field is refused with a toast asking for a nickname; spaces alone
            // pass, and the text is sent as typed, not trimmed.
            if (TextUtils.isEmpty(mEtNickName.getText().toString())){
                ToastUtils.showLong("请输入您要更改的昵称~");
                return;
            }

            EventBus.getDefault().post(new SetNickNameEvent(mEtNickName.getText().toString()));
            // The event is posted before the dialog closes, so subscribers get the name even if
            // dismissDialog returns early.
            dismissDialog();
        } else if (v == mTvClose){
            dismissDialog();
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // An IllegalStateException from the show transaction is caught and dropped, leaving the
        // dialog unshown.
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {

        }
    }

    public void dismissDialog() {
        // Skips when the fragment is detached or the activity is finishing;
        // dismissAllowingStateLoss works even after the activity's state is saved.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        super.dismissAllowingStateLoss();
    }
}
