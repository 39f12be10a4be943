/*
 * Binds CompassActivity's views. The constructor finds each required view under the given root,
 * stores it in the activity's field, and sends taps on the return image to onClick through a
 * debouncing listener. unbind clears those fields and the listener, and can run only once.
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

import com.bridario.lib_common.R;

public class CompassActivity_ViewBinding implements Unbinder {
  private CompassActivity target;

  /**
   * Held so that unbind can remove the return image's click listener.
   */
  private View view2131493071;

  @UiThread
  public CompassActivity_ViewBinding(CompassActivity target) {
    // This form uses the activity window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompassActivity_ViewBinding(final CompassActivity target, View source) {
    this.target = target;

    View view;
    // A layout without this id makes binding fail, and the message names both the field and the
    // onClick method.
    view = Utils.findRequiredView(source, R.id.img_return, "field 'mImgReturn' and method 'onClick'");
    target.mImgReturn = Utils.castView(view, R.id.img_return, "field 'mImgReturn'", ImageView.class);
    view2131493071 = view;
    // Repeated quick taps are debounced before onClick, which finishes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mMainIv = Utils.findRequiredViewAsType(source, R.id.main_iv, "field 'mMainIv'", ImageView.class);
    target.mRlView = Utils.findRequiredViewAsType(source, R.id.rl_view, "field 'mRlView'", RelativeLayout.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompassActivity target = this.target;
    // The first unbind clears target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgReturn = null;
    target.mTvContent = null;
    target.mMainIv = null;
    target.mRlView = null;
    target.mTvAddress = null;

    view2131493071.setOnClickListener(null);
    view2131493071 = null;
  }
}
