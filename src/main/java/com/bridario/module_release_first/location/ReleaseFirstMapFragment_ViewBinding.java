/*
 * Binds ReleaseFirstMapFragment's annotated fields to views in its inflated layout and routes
 * clicks on the two card rows to the fragment's onClick. unbind reverses this by clearing the
 * fields and the listeners, and it can succeed only once per binder.
 */
package com.bridario.module_release_first.location;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.bridario.module_release_first.R;

public class ReleaseFirstMapFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value afterwards marks the binder as already cleared.
   */
  private ReleaseFirstMapFragment target;

  /**
   * Kept so unbind can detach the click listeners from the same view instances.
   */
  private View llInfoView;
  private View llAddView;

  @UiThread
  public ReleaseFirstMapFragment_ViewBinding(final ReleaseFirstMapFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain all seven ids.
    target.mImgUserIcon = Utils.findRequiredViewAsType(source, R.id.img_user_icon, "field 'mImgUserIcon'", QMUIRadiusImageView2.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mImgMapTrajectory = Utils.findRequiredViewAsType(source, R.id.img_map_trajectory, "field 'mImgMapTrajectory'", ImageView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_info, "field 'mLlInfo' and method 'onClick'");
    target.mLlInfo = Utils.castView(view, R.id.ll_info, "field 'mLlInfo'", LinearLayout.class);
    llInfoView = view;
    // DebouncingOnClickListener ignores repeat clicks until the main thread re-enables it, so a
    // quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add, "field 'mLlAdd' and method 'onClick'");
    target.mLlAdd = Utils.castView(view, R.id.ll_add, "field 'mLlAdd'", LinearLayout.class);
    llAddView = view;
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
    ReleaseFirstMapFragment target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgUserIcon = null;
    target.mTvUserName = null;
    target.mTvTime = null;
    target.mImgMapTrajectory = null;
    target.mTvAddress = null;
    target.mLlInfo = null;
    target.mLlAdd = null;

    // Removing the listeners drops their hold on the fragment through the captured target.
    llInfoView.setOnClickListener(null);
    llInfoView = null;
    llAddView.setOnClickListener(null);
    llAddView = null;
  }
}
