/*
 * Binder for LowElectricNoticeDetailActivity. It looks up only rv_list and smart_refresh in the
 * decor view and casts them into the activity's fields. With no click bindings it keeps no views,
 * and unbind just nulls the two fields, throwing IllegalStateException on a second call.
 */
package com.bridario.lib_common.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bridario.lib_common.R;

public class LowElectricNoticeDetailActivity_ViewBinding implements Unbinder {
  private LowElectricNoticeDetailActivity target;

  @UiThread
  public LowElectricNoticeDetailActivity_ViewBinding(LowElectricNoticeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LowElectricNoticeDetailActivity_ViewBinding(LowElectricNoticeDetailActivity target,
                                                     View source) {
    this.target = target;

    // Both views are required. A layout missing either id makes findRequiredViewAsType fail before
    // the activity's initRvList can use them.
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LowElectricNoticeDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mSmartRefresh = null;

  }
}
