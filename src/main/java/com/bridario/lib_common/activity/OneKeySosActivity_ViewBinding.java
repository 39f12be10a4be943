/*
 * Connects OneKeySosActivity's annotated fields to the views in its layout and routes clicks on
 * the add row and the distress button to its onClick. unbind clears the fields and detaches both
 * listeners, and it can run only once.
 */
package com.bridario.lib_common.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.bridario.lib_common.R;

public class OneKeySosActivity_ViewBinding implements Unbinder {
  private OneKeySosActivity target;

  private View view7f0c01d3;

  private View view7f0c0266;

  @UiThread
  public OneKeySosActivity_ViewBinding(OneKeySosActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OneKeySosActivity_ViewBinding(final OneKeySosActivity target, View source) {
    this.target = target;

    View view;
    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBarLayout.class);
    target.mRvKeySos = Utils.findRequiredViewAsType(source, R.id.rv_key_sos, "field 'mRvKeySos'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_add_address, "field 'mRlAddAddress' and method 'onClick'");
    target.mRlAddAddress = Utils.castView(view, R.id.rl_add_address, "field 'mRlAddAddress'", RelativeLayout.class);
    view7f0c01d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRlOneKeySos = Utils.findRequiredViewAsType(source, R.id.rl_one_key_sos, "field 'mRlOneKeySos'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sos, "field 'mTvSos' and method 'onClick'");
    target.mTvSos = Utils.castView(view, R.id.tv_sos, "field 'mTvSos'", TextView.class);
    view7f0c0266 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
    target.mTvEmptyContent = Utils.findRequiredViewAsType(source, R.id.tv_empty_content, "field 'mTvEmptyContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OneKeySosActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopbar = null;
    target.mRvKeySos = null;
    target.mRlAddAddress = null;
    target.mRlOneKeySos = null;
    target.mTvSos = null;
    target.mLlEmpty = null;
    target.mTvEmptyContent = null;

    view7f0c01d3.setOnClickListener(null);
    view7f0c01d3 = null;
    view7f0c0266.setOnClickListener(null);
    view7f0c0266 = null;
  }
}
