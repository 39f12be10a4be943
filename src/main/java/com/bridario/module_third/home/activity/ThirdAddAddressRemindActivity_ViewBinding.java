/*
 * Assigns the activity's four view fields by looking each one up by id in a source view, and
 * clears them again in unbind.
 */
package com.bridario.module_third.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.bridario.module_third.R;

public class ThirdAddAddressRemindActivity_ViewBinding implements Unbinder {
  private ThirdAddAddressRemindActivity target;

  @UiThread
  public ThirdAddAddressRemindActivity_ViewBinding(ThirdAddAddressRemindActivity target) {
    // With no source given, the activity window's decor view is searched, so every id must be in
    // the inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThirdAddAddressRemindActivity_ViewBinding(ThirdAddAddressRemindActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name goes into that error message.
    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBarLayout.class);
    target.mEtAddressName = Utils.findRequiredViewAsType(source, R.id.et_address_name, "field 'mEtAddressName'", EditText.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mRlSelectAddress = Utils.findRequiredViewAsType(source, R.id.rl_select_address, "field 'mRlSelectAddress'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThirdAddAddressRemindActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopbar = null;
    target.mEtAddressName = null;
    target.mTvAddress = null;
    target.mRlSelectAddress = null;
  }
}
