/*
 * Finds the fragment's views in the source view and assigns them to its fields, failing if any
 * required id is missing. It routes clicks on the notice icon, the add layout and the mine-info
 * layout to the fragment's single onClick through debouncing listeners. Those three views are also
 * kept here. unbind clears the fragment's fields, then removes the listeners through these kept
 * references. It can run only once.
 */
package com.bridario.module_third.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.bridario.module_third.R;

public class ThirdHomeFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private ThirdHomeFragment target;

  /**
   * Kept apart from the fragment's fields because unbind nulls those fields before it detaches the
   * listeners.
   */
  private View noticeView;
  private View addView;
  private View mineInfoView;

  @UiThread
  public ThirdHomeFragment_ViewBinding(final ThirdHomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with a message built from this description when the id is absent, so
    // a layout without iv_notice breaks here rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.iv_notice, "field 'mIvNotice' and method 'onClick'");
    target.mIvNotice = Utils.castView(view, R.id.iv_notice, "field 'mIvNotice'", ImageView.class);
    noticeView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding. All three clickable
    // views share one onClick, so the fragment must tell them apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvNoticeNum = Utils.findRequiredViewAsType(source, R.id.tv_notice_num, "field 'mTvNoticeNum'", TextView.class);
    target.mRvHome = Utils.findRequiredViewAsType(source, R.id.rv_home, "field 'mRvHome'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_add, "field 'mrlAdd' and method 'onClick'");
    target.mrlAdd = Utils.castView(view, R.id.rl_add, "field 'mrlAdd'", RelativeLayout.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mImgUserIcon = Utils.findRequiredViewAsType(source, R.id.img_user_icon, "field 'mImgUserIcon'", QMUIRadiusImageView2.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mLlIcon = Utils.findRequiredViewAsType(source, R.id.ll_icon, "field 'mLlIcon'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_mine_info, "field 'mLlMineInfo' and method 'onClick'");
    target.mLlMineInfo = Utils.castView(view, R.id.ll_mine_info, "field 'mLlMineInfo'", LinearLayout.class);
    mineInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ThirdHomeFragment target = this.target;
    // A second unbind call lands here, because the first one sets the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvNotice = null;
    target.mTvNoticeNum = null;
    target.mRvHome = null;
    target.mrlAdd = null;
    target.mImgUserIcon = null;
    target.mTvTime = null;
    target.mTvUserName = null;
    target.mTvAddress = null;
    target.mLlIcon = null;
    target.mLlMineInfo = null;

    // The listeners are removed through the views kept here, since the fragment's fields are
    // already null at this point.
    noticeView.setOnClickListener(null);
    noticeView = null;
    addView.setOnClickListener(null);
    addView = null;
    mineInfoView.setOnClickListener(null);
    mineInfoView = null;
  }
}
