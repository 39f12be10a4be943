/*
 * Shows a share dialog with two choices: share a web page to WeChat friends through WeChatUtil, or
 * copy an invite message to the clipboard. Each choice, and the close text, ends by dismissing the
 * dialog.
 */
package com.bridario.lib_common.dialogFragment;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.bridario.lib_common.R;
import com.bridario.lib_common.UserInfoManager;
import com.bridario.lib_common.util.WeChatUtil;

public class ShareDialogFragment extends DialogFragment implements View.OnClickListener{

    private Context mContext;

    private TextView mTvClose;
    private LinearLayout mLlWechatShare;
    private LinearLayout mLlLinkShare;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Uses the activity saved in onAttach for inflating, and the transparent window background
        // leaves only the layout's shape visible.
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_share_dialog,null);
        mLlWechatShare = view.findViewById(R.id.ll_wechat_share);
        mLlWechatShare.setOnClickListener(this);
        mLlLinkShare = view.findViewById(R.id.ll_link_share);
        mLlLinkShare.setOnClickListener(this);
        mTvClose = view.findViewById(R.id.tv_close);
        mTvClose.setOnClickListener(this);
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
        } else if (v == mLlWechatShare) {
            WeChatUtil.shareWebPageToFriends(mContext);
            dismissDialog();
        } else if (v == mLlLinkShare) {
            // Copies a plain-text invite whose download address ends with the user's app code from
            // UserInfoManager, so each user's copy carries their own code, then confirms the copy
            // with a toast.
            ClipboardManager cbManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("Label", "我来邀请您成为好友：下载app，实时查看对方位置，守护亲朋好友，防走丢。下载链接：http://share.example/app?appCode="+ UserInfoManager.getAppCode());
            cbManager.setPrimaryClip(mClipData);
            ToastUtils.showLong("链接已复制，快去分享吧。");
            dismissDialog();
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // An IllegalStateException from the show transaction is caught and dropped, so nothing
            // appears.
            super.show(manager, tag);
        } catch (IllegalStateException e) {

        }
    }

    public void dismissDialog() {
        // Does nothing when the fragment is detached or the activity is finishing; otherwise it
        // dismisses with state loss allowed, so it also works after the activity's state is saved.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        super.dismissAllowingStateLoss();
    }
}
