/*
 * Connects ThirdMineFragment to its inflated layout: the constructor finds thirteen views by id in
 * source and stores them in the fragment's fields. It also hooks twelve of them to the fragment's
 * single onClick(View) through debouncing listeners. Each clickable view is kept in a field of
 * this class as well, so unbind can detach its listener later. One instance serves one inflated
 * view tree. unbind is called once, after which the object is spent and a second call throws.
 */
package com.bridario.module_third.mine.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout;
import com.bridario.module_third.R;

public class ThirdMineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here as the sign that the bindings
   * are already cleared.
   */
  private ThirdMineFragment target;

  /**
   * Kept only so unbind can remove the listener set on this view; each View field below plays the
   * same role for its own id.
   */
  private View imgIconView;

  private View tvPhoneView;

  private View tvNickNameView;

  private View imgSettingView;

  private View rlVipCenterView;

  private View llMyCareView;

  private View llMyTrackView;

  private View llCourseView;

  private View llHelpView;

  private View llMyShareView;

  private View llMyServiceView;

  private View llFreeVipView;

  @UiThread
  public ThirdMineFragment_ViewBinding(final ThirdMineFragment target, View source) {
    this.target = target;

    // Reused for each lookup; its value is copied into the matching field before the next lookup
    // overwrites it.
    View view;
    // The description string is only text for the exception thrown when the id is absent; it names
    // both the field and the method that need this view.
    view = Utils.findRequiredView(source, R.id.img_icon, "field 'mImgIcon' and method 'onClick'");
    target.mImgIcon = Utils.castView(view, R.id.img_icon, "field 'mImgIcon'", QMUIRadiusImageView.class);
    imgIconView = view;
    // The listener captures target, so each click passes the clicked view to the fragment's
    // onClick. The debouncing base class drops clicks that arrive before its re-enable step runs
    // on the main thread, so a fast double tap gives one call. That flag is shared by all such
    // listeners, so near-simultaneous taps on two different views also yield one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone' and method 'onClick'");
    target.mTvPhone = Utils.castView(view, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    tvPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nick_name, "field 'mTvNickName' and method 'onClick'");
    target.mTvNickName = Utils.castView(view, R.id.tv_nick_name, "field 'mTvNickName'", TextView.class);
    tvNickNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_setting, "field 'mImgSetting' and method 'onClick'");
    target.mImgSetting = Utils.castView(view, R.id.img_setting, "field 'mImgSetting'", ImageView.class);
    imgSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The VIP icon is bound as a field only, with no listener. It therefore has no View field here
    // and nothing to detach in unbind; only the fragment field is cleared.
    target.mImgVipIcon = Utils.findRequiredViewAsType(source, R.id.img_vip_icon, "field 'mImgVipIcon'", ImageView.class);
    // From here each clickable view follows the same four steps: find, cast into the fragment
    // field, remember the view, attach the click listener.
    view = Utils.findRequiredView(source, R.id.rl_vip_center, "field 'mRlVipCenter' and method 'onClick'");
    target.mRlVipCenter = Utils.castView(view, R.id.rl_vip_center, "field 'mRlVipCenter'", QMUIRoundRelativeLayout.class);
    rlVipCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_care, "field 'mLlMyCare' and method 'onClick'");
    target.mLlMyCare = Utils.castView(view, R.id.ll_my_care, "field 'mLlMyCare'", QMUIRoundLinearLayout.class);
    llMyCareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_track, "field 'mLlMyTrack' and method 'onClick'");
    target.mLlMyTrack = Utils.castView(view, R.id.ll_my_track, "field 'mLlMyTrack'", QMUIRoundLinearLayout.class);
    llMyTrackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_course, "field 'mLlCourse' and method 'onClick'");
    target.mLlCourse = Utils.castView(view, R.id.ll_course, "field 'mLlCourse'", QMUIRoundLinearLayout.class);
    llCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_help, "field 'mLlHelp' and method 'onClick'");
    target.mLlHelp = Utils.castView(view, R.id.ll_help, "field 'mLlHelp'", QMUIRoundLinearLayout.class);
    llHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_share, "field 'mLlMyShare' and method 'onClick'");
    target.mLlMyShare = Utils.castView(view, R.id.ll_my_share, "field 'mLlMyShare'", QMUIRoundLinearLayout.class);
    llMyShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_service, "field 'mLlMyService' and method 'onClick'");
    target.mLlMyService = Utils.castView(view, R.id.ll_my_service, "field 'mLlMyService'", QMUIRoundLinearLayout.class);
    llMyServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_free_vip, "field 'mLlFreeVip' and method 'onClick'");
    target.mLlFreeVip = Utils.castView(view, R.id.ll_free_vip, "field 'mLlFreeVip'", QMUIRoundLinearLayout.class);
    llFreeVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Must follow the constructor and be called at most once per instance.
   */
  @Override
  @CallSuper
  public void unbind() {
    ThirdMineFragment target = this.target;
    // A second unbind finds target null and throws, so a repeated teardown is reported instead of
    // silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest so the guard above trips on any later call, even if a step below
    // fails.
    this.target = null;

    // Dropping the fragment's view references lets the old view tree be collected while the
    // fragment instance lives on.
    target.mImgIcon = null;
    target.mTvPhone = null;
    target.mTvNickName = null;
    target.mImgSetting = null;
    target.mImgVipIcon = null;
    target.mRlVipCenter = null;
    target.mLlMyCare = null;
    target.mLlMyTrack = null;
    target.mLlCourse = null;
    target.mLlHelp = null;
    target.mLlMyShare = null;
    target.mLlMyService = null;
    target.mLlFreeVip = null;

    // Removing each listener breaks the link from the view back to the fragment through the
    // captured target. A view kept elsewhere then no longer holds the fragment, and the View
    // fields are nulled for the same reason.
    imgIconView.setOnClickListener(null);
    imgIconView = null;
    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;
    tvNickNameView.setOnClickListener(null);
    tvNickNameView = null;
    imgSettingView.setOnClickListener(null);
    imgSettingView = null;
    rlVipCenterView.setOnClickListener(null);
    rlVipCenterView = null;
    llMyCareView.setOnClickListener(null);
    llMyCareView = null;
    llMyTrackView.setOnClickListener(null);
    llMyTrackView = null;
    llCourseView.setOnClickListener(null);
    llCourseView = null;
    llHelpView.setOnClickListener(null);
    llHelpView = null;
    llMyShareView.setOnClickListener(null);
    llMyShareView = null;
    llMyServiceView.setOnClickListener(null);
    llMyServiceView = null;
    llFreeVipView.setOnClickListener(null);
    llFreeVipView = null;
  }
}
