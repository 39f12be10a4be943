/*
 * Wires FriendSettingActivity's views to its fields and routes clicks on the two setting rows to
 * the activity's onClick; unbind reverses this. The constructor looks up every view by id under
 * one root, so all of those ids must exist in the layout. unbind may run only once, and after it
 * the activity's view fields are null.
 */
package com.bridario.lib_common.activity;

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
import com.bridario.lib_common.R;

public class FriendSettingActivity_ViewBinding implements Unbinder {
  private FriendSettingActivity target;

  /**
   * Kept apart from target.mRlSetting1 because unbind nulls the activity field before it removes
   * this row's click listener.
   */
  private View rlSetting1View;

  private View rlSetting2View;

  @UiThread
  public FriendSettingActivity_ViewBinding(FriendSettingActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found; the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendSettingActivity_ViewBinding(final FriendSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class, so
    // a layout mismatch shows up at bind time, not at first use.
    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBarLayout.class);
    target.mImgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'mImgIcon'", QMUIRadiusImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'mTvPhoneNum'", TextView.class);
    target.mTvSetting1 = Utils.findRequiredViewAsType(source, R.id.tv_setting1, "field 'mTvSetting1'", TextView.class);
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    // The row is looked up once, then both cast into the field and given the click listener, so
    // the message names the field and the method together.
    view = Utils.findRequiredView(source, R.id.rl_setting1, "field 'mRlSetting1' and method 'onClick'");
    target.mRlSetting1 = Utils.castView(view, R.id.rl_setting1, "field 'mRlSetting1'", RelativeLayout.class);
    rlSetting1View = view;
    // The debouncing listener ignores clicks that arrive before the main thread has handled the
    // previous one, so one quick double tap does not run onClick twice.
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
    FriendSettingActivity target = this.target;
    // A second call fails here because the first call set target to null.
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

    // Removing the listeners drops the anonymous classes' references to the activity.
    rlSetting1View.setOnClickListener(null);
    rlSetting1View = null;
    rlSetting2View.setOnClickListener(null);
    rlSetting2View = null;
  }
}
