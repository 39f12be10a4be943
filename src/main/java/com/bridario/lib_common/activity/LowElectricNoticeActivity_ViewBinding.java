/*
 * Binder for LowElectricNoticeActivity. It finds tv_add_notice in the decor view, stores it in
 * mTvAddNotice and forwards its debounced clicks to the no-argument onClick. unbind clears both
 * the field and the listener, and throws if called twice.
 */
package com.bridario.lib_common.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridario.lib_common.R;

public class LowElectricNoticeActivity_ViewBinding implements Unbinder {
  private LowElectricNoticeActivity target;

  private View view7f0c0235;

  @UiThread
  public LowElectricNoticeActivity_ViewBinding(LowElectricNoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LowElectricNoticeActivity_ViewBinding(final LowElectricNoticeActivity target,
                                               View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_add_notice, "field 'mTvAddNotice' and method 'onClick'");
    target.mTvAddNotice = Utils.castView(view, R.id.tv_add_notice, "field 'mTvAddNotice'", TextView.class);
    // Kept only so that unbind can remove the listener.
    view7f0c0235 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no View, so the clicked view is not passed on.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LowElectricNoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAddNotice = null;

    view7f0c0235.setOnClickListener(null);
    view7f0c0235 = null;
  }
}
