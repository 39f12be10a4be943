/*
 * Shows an in-app notice banner that slides down from the top and slides back up after 3000 ms
 * unless the user taps it first. showView parses a JSON string into a CustomNoticeInfo, fills the
 * content text, starts the slide-in and schedules the slide-out on the shared handler. A tap
 * slides the banner out at once and sets isHideView, which the timed runnable checks so it does
 * not animate a banner that is already gone.
 */
package com.bridario.lib_common.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.qmuiteam.qmui.util.QMUIDirection;
import com.qmuiteam.qmui.util.QMUIViewHelper;
import com.bridario.lib_common.R;
import com.bridario.lib_common.bean.CustomNoticeInfo;
import com.bridario.lib_common.netRequestUtil.DataAnalysisUtil;

public class NewMsgToastView extends RelativeLayout {


    private View mView;
    private RelativeLayout mRlNewMsg;
    private ImageView mImgIcon;
    private TextView mNewMsgName;
    private TextView mNewMsgContent;
    /**
     * Set by a tap and reset by each showView; the pending runnable reads it to decide whether its
     * slide-out is still needed.
     */
    private boolean isHideView = false;
    /** Runs the timed slide-out of the banner last shown. */
    private Handler mHandler = new Handler();


    public NewMsgToastView(Context context) {
        super(context);

    }

    /**
     * Inflates the banner layout into this view and caches its children; the banner starts GONE
     * until slideIn reveals it.
     */
    public NewMsgToastView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        mView = inflate(context, R.layout.view_new_msg_toast, this);
        mRlNewMsg = mView.findViewById(R.id.rl_new_msg);
        mImgIcon = mView.findViewById(R.id.img_icon);
        mNewMsgName = mView.findViewById(R.id.tv_name);
        mNewMsgContent = mView.findViewById(R.id.tv_content);
        mView.setVisibility(GONE);
    }

    /**
     * The content argument is JSON text for a CustomNoticeInfo, not display text.
     */
    public void showView(Context context, String content) {
        isHideView = false;
        CustomNoticeInfo customNoticeInfo = DataAnalysisUtil.jsonToBean(content, CustomNoticeInfo.class);
        // Unparseable input returns before any listener, animation or timer is set, so whatever
        // banner was showing stays as it was.
        if (customNoticeInfo == null){
            return;
        }
        // Only "appCommonNotice" notices set the text; other action types still slide in, showing
        // whatever text the previous notice left.
        if (customNoticeInfo.getActionType().equals("appCommonNotice")) {
            mNewMsgContent.setText(customNoticeInfo.getTitle());
        }

        mRlNewMsg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                isHideView = true;
                QMUIViewHelper.slideOut(mView, 500, null, true, QMUIDirection.BOTTOM_TO_TOP);
            }
        });
        QMUIViewHelper.slideIn(mView, 500, null, true, QMUIDirection.TOP_TO_BOTTOM);
        // An earlier banner's slide-out would cut this one short.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isHideView) {
                    return;
                }
                QMUIViewHelper.slideOut(mView, 500, new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                }, true, QMUIDirection.BOTTOM_TO_TOP);
            }
        }, 3000);


    }


}
