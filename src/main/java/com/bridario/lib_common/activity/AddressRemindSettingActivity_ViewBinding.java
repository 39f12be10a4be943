/*
 * Wires AddressRemindSettingActivity's views and clicks. The constructor looks up each required
 * view under the given root and assigns it to the activity's field. Taps on the friend-phone text
 * and on the add-address row go to the activity's onClick through debouncing listeners. unbind
 * reverses this exactly once by nulling the fields and detaching both listeners.
 */
package com.bridario.lib_common.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridario.lib_common.R;

public class AddressRemindSettingActivity_ViewBinding implements Unbinder {
  private AddressRemindSettingActivity target;

  /**
   * Kept so that unbind can detach the click listener from the friend-phone view.
   */
  private View view2131493456;

  /**
   * Kept so that unbind can detach the click listener from the add-address row.
   */
  private View view2131493121;

  @UiThread
  public AddressRemindSettingActivity_ViewBinding(AddressRemindSettingActivity target) {
    // This form binds against the activity window's whole decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressRemindSettingActivity_ViewBinding(final AddressRemindSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the layout lacks this id, and the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_friend_phone, "field 'mTvFriendPhone' and method 'onClick'");
    target.mTvFriendPhone = Utils.castView(view, R.id.tv_friend_phone, "field 'mTvFriendPhone'", TextView.class);
    view2131493456 = view;
    // DebouncingOnClickListener drops rapid repeat taps before it forwards the view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvEmptyContent = Utils.findRequiredViewAsType(source, R.id.tv_empty_content, "field 'mTvEmptyContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_add_address, "field 'mLlAddAddress' and method 'onClick'");
    target.mLlAddAddress = Utils.castView(view, R.id.ll_add_address, "field 'mLlAddAddress'", LinearLayout.class);
    view2131493121 = view;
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
    AddressRemindSettingActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvFriendPhone = null;
    target.mTvEmptyContent = null;
    target.mLlAddAddress = null;
    target.mLlEmpty = null;
    target.mRvAddressRemind = null;

    view2131493456.setOnClickListener(null);
    view2131493456 = null;
    view2131493121.setOnClickListener(null);
    view2131493121 = null;
  }
}
