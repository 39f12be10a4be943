/*
 * Connects ThirdFriendSettingActivity's annotated fields to views looked up by id, and sends
 * clicks on its two setting rows to the activity's onClick. The constructor does every lookup at
 * once. unbind later nulls the same fields and detaches the row listeners, and it may run only
 * once per binding.
 */
package com.bridario.module_third.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.bridario.module_third.R;

public class ThirdFriendSettingActivity_ViewBinding implements Unbinder {
  private ThirdFriendSettingActivity target;

  /**
   * Kept only so that unbind can remove the click listener set on this row.
   */
  private View rlSetting1View;

  private View rlSetting2View;

  @UiThread
  public ThirdFriendSettingActivity_ViewBinding(ThirdFriendSettingActivity target) {
    // With no source given, lookups run in the activity window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThirdFriendSettingActivity_ViewBinding(final ThirdFriendSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has a different type. The error
    // message names the field.
    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBarLayout.class);
    target.mImgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'mImgIcon'", QMUIRadiusImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'mTvPhoneNum'", TextView.class);
    target.mTvSetting1 = Utils.findRequiredViewAsType(source, R.id.tv_setting1, "field 'mTvSetting1'", TextView.class);
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_setting1, "field 'mRlSetting1' and method 'onClick'");
    target.mRlSetting1 = Utils.castView(view, R.id.rl_setting1, "field 'mRlSetting1'", RelativeLayout.class);
    rlSetting1View = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvRemindName = Utils.findRequiredViewAsType(source, R.id.tv_remind_name, "field 'mTvRemindName'", TextView.class);
    target.mTvSetting2 = Utils.findRequiredViewAsType(source, R.id.tv_setting2, "field 'mTvSetting2'", TextView.class);
    target.mIvRight1 = Utils.findRequiredViewAsType(source, R.id.iv_right1, "field 'mIvRight1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_setting2, "field 'mRlSetting2' and method 'onClick'");
    target.mRlSetting2 = Utils.castView(view, R.id.rl_setting2, "field 'mRlSetting2'", RelativeLayout.class);
    rlSetting2View = view;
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
    ThirdFriendSettingActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopbar = null;
    target.mImgIcon = null;
    target.mTvName = null;
    target.mTvPhoneNum = null;
    target.mTvSetting1 = null;
    target.mIvRight = null;
    target.mRlSetting1 = null;
    target.mTvRemindName = null;
    target.mTvSetting2 = null;
    target.mIvRight1 = null;
    target.mRlSetting2 = null;

    // Removing the listeners drops their references to the activity.
    rlSetting1View.setOnClickListener(null);
    rlSetting1View = null;
    rlSetting2View.setOnClickListener(null);
    rlSetting2View = null;
  }
}
