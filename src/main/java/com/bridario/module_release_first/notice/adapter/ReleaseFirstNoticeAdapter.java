/*
 * Fills each notice row of a list from a NoticeBean. It sets the title, time and content text,
 * then picks an icon and configures three child views. Rows with handleType 1 get the system icon,
 * and their watchStatus decides whether the cancel and confirm pair or the validation label is
 * active. Every other handleType gets the friend icon. Taps on cancel and confirm are reported
 * through the adapter's child-click listener.
 */
package com.bridario.module_release_first.notice.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridario.lib_common.bean.NoticeBean;
import com.bridario.module_release_first.R;

import java.util.List;

public class ReleaseFirstNoticeAdapter extends BaseQuickAdapter<NoticeBean, BaseViewHolder> {

  /**
   * The given context is stored in the inherited mContext field because convert needs it to load
   * the icon drawables.
   */
  public ReleaseFirstNoticeAdapter(Context mContext,int layoutResId, @Nullable List<NoticeBean> data) {
    super(layoutResId, data);
    this.mContext = mContext;
  }

  @Override
  protected void convert(BaseViewHolder helper, NoticeBean item) {
    helper.setText(R.id.tv_title, item.getTitle());
    helper.setText(R.id.tv_time, item.getCreatedTime());
    helper.setText(R.id.tv_content, item.getContent());
    // Both icon branches replace the drawable, and every branch sets all three child views. A
    // recycled row therefore never shows the icon or button state of the item it displayed before.
    if (item.getHandleType() == 1) {
      ImageView imgNoticeIcon = helper.getView(R.id.img_notice_icon);
      imgNoticeIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.img_release_first_notice_system_icon));
      // Status 1 is handled on its own. Every other status passes the opposite flags to the same
      // three views and then picks a label text.
      if (item.getWatchStatus() == 1) {
        helper.setGone(R.id.tv_cancel, true);
        helper.setGone(R.id.tv_confirm, true);
        helper.setGone(R.id.tv_validation, false);
      } else {
        helper.setGone(R.id.tv_cancel, false);
        helper.setGone(R.id.tv_confirm, false);
        helper.setGone(R.id.tv_validation, true);
        // Only 0, 2 and 3 have their own label. Any other value, for example 4 or -1, falls
        // through to the final text.
        if (item.getWatchStatus() == 0) {
          helper.setText(R.id.tv_validation, "等待对方审核");
        } else if (item.getWatchStatus() == 2) {
          helper.setText(R.id.tv_validation, "相互关注");
        } else if (item.getWatchStatus() == 3) {
          helper.setText(R.id.tv_validation, "已驳回");
        } else {
          helper.setText(R.id.tv_validation, "已通过");
        }
      }
    } else {
      // Non-system notices pass false for all three views, whatever their watchStatus.
      ImageView imgNoticeIcon = helper.getView(R.id.img_notice_icon);
      imgNoticeIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.img_release_first_notice_friend_icon));
      helper.setGone(R.id.tv_cancel, false);
      helper.setGone(R.id.tv_confirm, false);
      helper.setGone(R.id.tv_validation, false);
    }
    // Registered on every bind, whatever visibility the branches above gave these two views.
    helper.addOnClickListener(R.id.tv_cancel);
    helper.addOnClickListener(R.id.tv_confirm);
  }
}
