/*
 * Connects ReleaseFirstAddLoveTaActivity's annotated fields to views in its layout and routes five
 * views' clicks to its onClick. The constructor looks up each view by id under the given root,
 * casts it to the field's type and stores it on the activity. Each clickable view also gets a
 * listener and is kept in a field, so unbind can detach that listener later. unbind clears every
 * field and listener and may run only once per binding instance.
 */
package com.bridario.module_release_first.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridario.lib_common.view.CustomVideoView;
import com.bridario.module_release_first.R;

public class ReleaseFirstAddLoveTaActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private ReleaseFirstAddLoveTaActivity target;

  /**
   * This field and the four below hold the clickable views only so that unbind can remove their
   * click listeners.
   */
  private View view7f0c0125;

  private View view7f0c01a2;

  private View view7f0c0257;

  private View view7f0c0255;

  private View view7f0c01d1;

  @UiThread
  public ReleaseFirstAddLoveTaActivity_ViewBinding(ReleaseFirstAddLoveTaActivity target) {
    // Uses the activity window's decor view as the root, so any view in the whole window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseFirstAddLoveTaActivity_ViewBinding(final ReleaseFirstAddLoveTaActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not present under source. The description string names
    // the field and method for that error message, and castView then checks the view's class.
    view = Utils.findRequiredView(source, R.id.ll_return, "field 'mLlReturn' and method 'onClick'");
    target.mLlReturn = Utils.castView(view, R.id.ll_return, "field 'mLlReturn'", LinearLayout.class);
    view7f0c0125 = view;
    // The debouncing listener filters rapid repeat clicks and forwards the rest to the activity's
    // single onClick, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are looked up and cast in a single call.
    target.mTvPhoneTitle = Utils.findRequiredViewAsType(source, R.id.tv_phone_title, "field 'mTvPhoneTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_book, "field 'mRlBook' and method 'onClick'");
    target.mRlBook = Utils.castView(view, R.id.rl_book, "field 'mRlBook'", RelativeLayout.class);
    view7f0c01a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvSearchIcon = Utils.findRequiredViewAsType(source, R.id.iv_search_icon, "field 'mIvSearchIcon'", ImageView.class);
    // The phone field is assigned here, before the activity's initData runs, so initData can fill
    // it and attach its text watcher.
    target.mEtPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'mEtPhoneNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_add_ta, "field 'mTvAddTa' and method 'onClick'");
    target.mTvAddTa = Utils.castView(view, R.id.tv_add_ta, "field 'mTvAddTa'", TextView.class);
    view7f0c0257 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'mLlInfo'", RelativeLayout.class);
    target.mTvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'mTvPhoneNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'mTvAdd' and method 'onClick'");
    target.mTvAdd = Utils.castView(view, R.id.tv_add, "field 'mTvAdd'", TextView.class);
    view7f0c0255 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRlPhoneNum = Utils.findRequiredViewAsType(source, R.id.rl_phone_num, "field 'mRlPhoneNum'", RelativeLayout.class);
    target.mIvWechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'mIvWechat'", ImageView.class);
    target.mTvWechatTitle = Utils.findRequiredViewAsType(source, R.id.tv_wechat_title, "field 'mTvWechatTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_wechat, "field 'mRlWechat' and method 'onClick'");
    target.mRlWechat = Utils.castView(view, R.id.rl_wechat, "field 'mRlWechat'", RelativeLayout.class);
    view7f0c01d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvReturn = Utils.findRequiredViewAsType(source, R.id.iv_return, "field 'mIvReturn'", ImageView.class);
    target.mTvLocationDesc = Utils.findRequiredViewAsType(source, R.id.tv_location_desc, "field 'mTvLocationDesc'", TextView.class);
    target.mTvBook = Utils.findRequiredViewAsType(source, R.id.tv_book, "field 'mTvBook'", TextView.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", CustomVideoView.class);
    // Once the constructor returns, every annotated field on the activity holds a view, and the
    // activity's onCreate reads them right after binding.
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseFirstAddLoveTaActivity target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first means that even if a later step throws, this binding cannot be
    // used to unbind again.
    this.target = null;

    // All view fields are nulled so the activity holds no references to these views after
    // unbinding.
    target.mLlReturn = null;
    target.mTvPhoneTitle = null;
    target.mRlBook = null;
    target.mIvSearchIcon = null;
    target.mEtPhoneNum = null;
    target.mTvAddTa = null;
    target.mLlInfo = null;
    target.mTvPhoneNum = null;
    target.mTvAdd = null;
    target.mRlPhoneNum = null;
    target.mIvWechat = null;
    target.mTvWechatTitle = null;
    target.mRlWechat = null;
    target.mIvReturn = null;
    target.mTvLocationDesc = null;
    target.mTvBook = null;
    target.mVideoView = null;
    target.mTvTip = null;

    // Each stored view has its listener removed before the field is cleared, so the view no longer
    // calls back into the activity.
    view7f0c0125.setOnClickListener(null);
    view7f0c0125 = null;
    view7f0c01a2.setOnClickListener(null);
    view7f0c01a2 = null;
    view7f0c0257.setOnClickListener(null);
    view7f0c0257 = null;
    view7f0c0255.setOnClickListener(null);
    view7f0c0255 = null;
    view7f0c01d1.setOnClickListener(null);
    view7f0c01d1 = null;
  }
}
