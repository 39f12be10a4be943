/*
 * Finds tv_close and the two switch images under a root view, stores them in the activity's
 * fields, and gives each a debouncing listener that passes the tapped view to onClick(View), which
 * branches on its id. Each view is also kept here so unbind can remove its listener after nulling
 * the activity fields. unbind runs only once.
 */
package com.bridario.lib_common.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridario.lib_common.R;

public class FlashLightActivity_ViewBinding implements Unbinder {
  private FlashLightActivity target;

  private View view7f0c0242;

  private View view7f0c00c8;

  private View view7f0c00c9;

  @UiThread
  public FlashLightActivity_ViewBinding(FlashLightActivity target) {
    // Uses the decor view as the root, so the layout must be set first; FlashLightActivity binds
    // right after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FlashLightActivity_ViewBinding(final FlashLightActivity target, View source) {
    this.target = target;

    View view;
    // Throws if tv_close is missing from the layout, naming the field and method in the error.
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'mTvClose' and method 'onClick'");
    target.mTvClose = Utils.castView(view, R.id.tv_close, "field 'mTvClose'", TextView.class);
    view7f0c0242 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so the single onClick can tell the three buttons apart by
        // id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_flash_light_switch_large, "field 'mImgFlashLightSwitchLarge' and method 'onClick'");
    target.mImgFlashLightSwitchLarge = Utils.castView(view, R.id.img_flash_light_switch_large, "field 'mImgFlashLightSwitchLarge'", ImageView.class);
    view7f0c00c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_flash_light_switch_small, "field 'mImgFlashLightSwitchSmall' and method 'onClick'");
    target.mImgFlashLightSwitchSmall = Utils.castView(view, R.id.img_flash_light_switch_small, "field 'mImgFlashLightSwitchSmall'", ImageView.class);
    view7f0c00c9 = view;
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
    FlashLightActivity target = this.target;
    // Nulling target first makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvClose = null;
    target.mImgFlashLightSwitchLarge = null;
    target.mImgFlashLightSwitchSmall = null;

    // All three listeners are detached so none of them keeps the activity reachable.
    view7f0c0242.setOnClickListener(null);
    view7f0c0242 = null;
    view7f0c00c8.setOnClickListener(null);
    view7f0c00c8 = null;
    view7f0c00c9.setOnClickListener(null);
    view7f0c00c9 = null;
  }
}
