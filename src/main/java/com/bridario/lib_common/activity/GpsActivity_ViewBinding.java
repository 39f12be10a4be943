/*
 * Binds GpsActivity's eight views by id and sends clicks on the locate button to the activity's
 * onClick; unbind clears the fields and detaches that listener. The lookups run in order under one
 * root and stop with an exception at the first missing or wrongly typed view.
 */
package com.bridario.lib_common.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.qmuiteam.qmui.layout.QMUIButton;
import com.qmuiteam.qmui.widget.QMUISlider;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.bridario.lib_common.R;
import com.bridario.lib_common.view.ClearEditText;

public class GpsActivity_ViewBinding implements Unbinder {
  private GpsActivity target;

  private View gpsIvView;

  @UiThread
  public GpsActivity_ViewBinding(GpsActivity target) {
    // The decor view is the search root, so the layout must already be set, as GpsActivity does
    // with setContentView before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GpsActivity_ViewBinding(final GpsActivity target, View source) {
    this.target = target;

    View view;
    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBarLayout.class);
    target.mGpsEt = Utils.findRequiredViewAsType(source, R.id.gps_et, "field 'mGpsEt'", ClearEditText.class);
    target.mGpsVisLl = Utils.findRequiredViewAsType(source, R.id.gps_vis_ll, "field 'mGpsVisLl'", LinearLayout.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    // The locate button is the only view here given a listener; gpsIvView keeps it so unbind can
    // still reach it after mGpsIv is nulled.
    view = Utils.findRequiredView(source, R.id.gps_iv, "field 'mGpsIv' and method 'onClick'");
    target.mGpsIv = Utils.castView(view, R.id.gps_iv, "field 'mGpsIv'", QMUIButton.class);
    gpsIvView = view;
    // Clicks that come before the main thread has handled the previous one are ignored, so a quick
    // double tap does not start two location requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mGpsLv = Utils.findRequiredViewAsType(source, R.id.gps_lv, "field 'mGpsLv'", ListView.class);
    target.mSlide = Utils.findRequiredViewAsType(source, R.id.slide, "field 'mSlide'", QMUISlider.class);
    target.mTvNumM = Utils.findRequiredViewAsType(source, R.id.tv_num_m, "field 'mTvNumM'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GpsActivity target = this.target;
    // Guards against a second unbind, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopbar = null;
    target.mGpsEt = null;
    target.mGpsVisLl = null;
    target.mapView = null;
    target.mGpsIv = null;
    target.mGpsLv = null;
    target.mSlide = null;
    target.mTvNumM = null;

    gpsIvView.setOnClickListener(null);
    gpsIvView = null;
  }
}
