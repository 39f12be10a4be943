/*
 * Binds the fragment's mRvMap to the rv_map view, failing if that view is absent, and nulls the
 * field in unbind.
 */
package com.bridario.module_third.location;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridario.module_third.R;

public class ThirdMapFragment_ViewBinding implements Unbinder {
  private ThirdMapFragment target;

  @UiThread
  public ThirdMapFragment_ViewBinding(ThirdMapFragment target, View source) {
    this.target = target;

    target.mRvMap = Utils.findRequiredViewAsType(source, R.id.rv_map, "field 'mRvMap'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThirdMapFragment target = this.target;
    // unbind nulls the target first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvMap = null;
  }
}
