/*
 * Binds five clickable rows of the settings screen to fields of ThirdSettingActivity, sends every
 * click to its onClick method, and undoes all of it on unbind. The constructor finds each view by
 * id in the source view, casts it into the activity's field, keeps its own reference and attaches
 * a debouncing click listener. unbind is meant to run once after construction: it clears the
 * activity's fields, then detaches the listeners through the kept references.
 */
package com.bridario.module_third.mine.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridario.module_third.R;

public class ThirdSettingActivity_ViewBinding implements Unbinder {
  private ThirdSettingActivity target;

  private View view7f0c01c8;

  private View view7f0c01c7;

  private View view7f0c01a2;

  private View view7f0c0276;

  private View view7f0c01ab;

  @UiThread
  public ThirdSettingActivity_ViewBinding(ThirdSettingActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be in
    // place or the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThirdSettingActivity_ViewBinding(final ThirdSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string goes into that
    // error message.
    view = Utils.findRequiredView(source, R.id.rl_user_protocol, "field 'mRlUserProtocol' and method 'onClick'");
    target.mRlUserProtocol = Utils.castView(view, R.id.rl_user_protocol, "field 'mRlUserProtocol'", RelativeLayout.class);
    // Kept here so unbind can still detach the listener after the activity's field has been
    // nulled.
    view7f0c01c8 = view;
    // The debouncing listener briefly ignores repeat clicks, so a double tap reaches onClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five rows share this one handler, so the activity has to tell them apart by view id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_privacy, "field 'mRlUserPrivacy' and method 'onClick'");
    target.mRlUserPrivacy = Utils.castView(view, R.id.rl_user_privacy, "field 'mRlUserPrivacy'", RelativeLayout.class);
    view7f0c01c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_us, "field 'mRlAboutUs' and method 'onClick'");
    target.mRlAboutUs = Utils.castView(view, R.id.rl_about_us, "field 'mRlAboutUs'", RelativeLayout.class);
    view7f0c01a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'mTvLogout' and method 'onClick'");
    target.mTvLogout = Utils.castView(view, R.id.tv_logout, "field 'mTvLogout'", TextView.class);
    view7f0c0276 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_delete_account, "field 'mRlDeleteAccount' and method 'onClick'");
    target.mRlDeleteAccount = Utils.castView(view, R.id.rl_delete_account, "field 'mRlDeleteAccount'", RelativeLayout.class);
    view7f0c01ab = view;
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
    ThirdSettingActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that a repeat call hits the check above.
    this.target = null;

    target.mRlUserProtocol = null;
    target.mRlUserPrivacy = null;
    target.mRlAboutUs = null;
    target.mTvLogout = null;
    target.mRlDeleteAccount = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer reference it.
    view7f0c01c8.setOnClickListener(null);
    view7f0c01c8 = null;
    view7f0c01c7.setOnClickListener(null);
    view7f0c01c7 = null;
    view7f0c01a2.setOnClickListener(null);
    view7f0c01a2 = null;
    view7f0c0276.setOnClickListener(null);
    view7f0c0276 = null;
    view7f0c01ab.setOnClickListener(null);
    view7f0c01ab = null;
  }
}
