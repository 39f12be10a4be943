/*
 * Looks up every view FamilyMissActivity declares, by id, under a root view, and stores each in
 * the matching activity field. It also attaches a debouncing click listener to tv_logout that
 * calls the activity's no-argument onClick. unbind reverses this: it clears every field, detaches
 * that listener and drops its own references. A second unbind call is refused.
 */
package com.bridario.lib_common.activity;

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

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.bridario.lib_common.R;

public class FamilyMissActivity_ViewBinding implements Unbinder {
  private FamilyMissActivity target;

  /**
   * Keeps the tv_logout view after the activity field is nulled, so unbind can still remove its
   * listener.
   */
  private View view7f0c0255;

  @UiThread
  public FamilyMissActivity_ViewBinding(FamilyMissActivity target) {
    // Searches from the window's decor view. setContentView must therefore have run before
    // binding, or the required lookups fail; the activity binds right after setting its layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FamilyMissActivity_ViewBinding(final FamilyMissActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // text names the field in that error.
    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBarLayout.class);
    target.mEdName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'mEdName'", EditText.class);
    target.mRlUserProtocol = Utils.findRequiredViewAsType(source, R.id.rl_user_protocol, "field 'mRlUserProtocol'", RelativeLayout.class);
    target.mEdPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'mEdPhone'", EditText.class);
    target.mRlUserPrivacy = Utils.findRequiredViewAsType(source, R.id.rl_user_privacy, "field 'mRlUserPrivacy'", RelativeLayout.class);
    target.mEdAddress = Utils.findRequiredViewAsType(source, R.id.ed_address, "field 'mEdAddress'", EditText.class);
    target.mRlDeleteAccount = Utils.findRequiredViewAsType(source, R.id.rl_delete_account, "field 'mRlDeleteAccount'", RelativeLayout.class);
    target.mRlAboutUs = Utils.findRequiredViewAsType(source, R.id.rl_about_us, "field 'mRlAboutUs'", RelativeLayout.class);
    target.mEdContent = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'mEdContent'", EditText.class);
    // Lookup and cast are split here because the same view also needs a listener, and the
    // description names both the field and the method.
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'mTvLogout' and method 'onClick'");
    target.mTvLogout = Utils.castView(view, R.id.tv_logout, "field 'mTvLogout'", TextView.class);
    view7f0c0255 = view;
    // The debouncing listener filters rapid repeat taps, so a double tap does not send the form
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    target.mIvUrl = Utils.findRequiredViewAsType(source, R.id.iv_url, "field 'mIvUrl'", ImageView.class);
    target.mLlUrl = Utils.findRequiredViewAsType(source, R.id.ll_url, "field 'mLlUrl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyMissActivity target = this.target;
    // Clearing target first makes any later unbind call throw instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopbar = null;
    target.mEdName = null;
    target.mRlUserProtocol = null;
    target.mEdPhone = null;
    target.mRlUserPrivacy = null;
    target.mEdAddress = null;
    target.mRlDeleteAccount = null;
    target.mRlAboutUs = null;
    target.mEdContent = null;
    target.mTvLogout = null;
    target.mLlContent = null;
    target.mIvUrl = null;
    target.mLlUrl = null;

    // Removing the listener breaks the view's link to the anonymous listener, which still
    // references the activity.
    view7f0c0255.setOnClickListener(null);
    view7f0c0255 = null;
  }
}
