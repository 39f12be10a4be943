/*
 * Connects the activity's annotated view fields to views found by id under a root view, and routes
 * clicks on the contact label and the add row to the activity's onClick. The one-argument
 * constructor uses the window's decor view as that root. unbind reverses all of this: it nulls the
 * fields and detaches both click listeners. A second call to unbind throws, because the first call
 * clears target.
 */
package com.bridario.module_third.home.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridario.module_third.R;

public class ThirdAddressRemindSettingActivity_ViewBinding implements Unbinder {
  private ThirdAddressRemindSettingActivity target;

  /**
   * Holds the contact label view so that unbind can detach its click listener.
   */
  private View view8b8;

  /**
   * Holds the add-row view so that unbind can detach its click listener.
   */
  private View view8b0;

  @UiThread
  public ThirdAddressRemindSettingActivity_ViewBinding(ThirdAddressRemindSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThirdAddressRemindSettingActivity_ViewBinding(final ThirdAddressRemindSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string is used in the failure message when the id is missing from the
    // layout, so a missing tv_friend_phone fails at bind time.
    target.mTvFriendPhone = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_friend_phone, "field 'mTvFriendPhone' and method 'onClick'"), R.id.tv_friend_phone, "field 'mTvFriendPhone'", TextView.class);
    view8b8 = view;
    // The debouncing listener drops a click that comes too soon after another, then forwards the
    // click to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvEmptyContent = Utils.findRequiredViewAsType(source, R.id.tv_empty_content, "field 'mTvEmptyContent'", TextView.class);
    target.mLlAddAddress = Utils.castView(view = Utils.findRequiredView(source, R.id.ll_add_address, "field 'mLlAddAddress' and method 'onClick'"), R.id.ll_add_address, "field 'mLlAddAddress'", LinearLayout.class);
    view8b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
    target.mRvAddressRemind = Utils.findRequiredViewAsType(source, R.id.rv_address_remind, "field 'mRvAddressRemind'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThirdAddressRemindSettingActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvFriendPhone = null;
    target.mTvEmptyContent = null;
    target.mLlAddAddress = null;
    target.mLlEmpty = null;
    target.mRvAddressRemind = null;

    view8b8.setOnClickListener(null);
    view8b8 = null;
    view8b0.setOnClickListener(null);
    view8b0 = null;
  }
}
