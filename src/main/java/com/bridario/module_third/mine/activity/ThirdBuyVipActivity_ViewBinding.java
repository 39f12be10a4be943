/*
 * Wires ThirdBuyVipActivity to its layout. The constructor finds each required view by id and
 * casts it into the activity's matching field. For the six clickable views it also installs a
 * debouncing listener that forwards to the activity's onClick. unbind reverses this by clearing
 * the fields and detaching the listeners, and it may run only once.
 */
package com.bridario.module_third.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.bridario.module_third.R;

public class ThirdBuyVipActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the bindings. It is set to null in unbind, which is how a second
   * unbind is detected.
   */
  private ThirdBuyVipActivity target;

  /**
   * Clickable views are kept here so unbind can still detach their listeners after the activity's
   * fields are cleared.
   */
  private View imgReturnView;
  private View buyVipView;
  private View payAgreementView;
  private View userAgreementView;
  private View allowChooseView;
  private View payFreeView;

  @UiThread
  public ThirdBuyVipActivity_ViewBinding(ThirdBuyVipActivity activity) {
    // This one-argument form searches the window's decor view, so the activity's content view must
    // already be set.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ThirdBuyVipActivity_ViewBinding(final ThirdBuyVipActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is missing from the layout. A
    // missing view therefore fails at bind time, not later as a null field.
    view = Utils.findRequiredView(source, R.id.img_return, "field 'mImgReturn' and method 'onClick'");
    target.mImgReturn = Utils.castView(view, R.id.img_return, "field 'mImgReturn'", ImageView.class);
    imgReturnView = view;
    // The debouncing listener suppresses rapid repeat taps before calling onClick. All six
    // clickable views share the activity's single onClick, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Views that are not clicked use the combined find-and-cast call. No reference is kept for
    // them because there is no listener to remove.
    target.mRvGoodsVip = Utils.findRequiredViewAsType(source, R.id.rv_goods_vip, "field 'mRvGoodsVip'", RecyclerView.class);
    target.mTvVipExpirationTime = Utils.findRequiredViewAsType(source, R.id.tv_vip_expiration_time, "field 'mTvVipExpirationTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_buy_vip, "field 'mTvBuyVip' and method 'onClick'");
    target.mTvBuyVip = Utils.castView(view, R.id.tv_buy_vip, "field 'mTvBuyVip'", TextView.class);
    buyVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_agreement, "field 'mTvPayAgreement' and method 'onClick'");
    target.mTvPayAgreement = Utils.castView(view, R.id.tv_pay_agreement, "field 'mTvPayAgreement'", TextView.class);
    payAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "field 'mTvUserAgreement' and method 'onClick'");
    target.mTvUserAgreement = Utils.castView(view, R.id.tv_user_agreement, "field 'mTvUserAgreement'", TextView.class);
    userAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_allow_choose, "field 'mTvAllowChoose' and method 'onClick'");
    target.mTvAllowChoose = Utils.castView(view, R.id.tv_allow_choose, "field 'mTvAllowChoose'", TextView.class);
    allowChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mImgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'mImgIcon'", QMUIRadiusImageView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay_free, "field 'mTvPayFree' and method 'onClick'");
    target.mTvPayFree = Utils.castView(view, R.id.tv_pay_free, "field 'mTvPayFree'", TextView.class);
    payFreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ThirdBuyVipActivity target = this.target;
    // This guard makes a second unbind throw instead of quietly clearing fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind hits the guard above.
    this.target = null;

    target.mImgReturn = null;
    target.mRvGoodsVip = null;
    target.mTvVipExpirationTime = null;
    target.mTvBuyVip = null;
    target.mTvPayAgreement = null;
    target.mTvUserAgreement = null;
    target.mTvAllowChoose = null;
    target.mImgIcon = null;
    target.mTvPhone = null;
    target.mTvPayFree = null;

    // Removing the listeners stops the views from holding references back to the activity through
    // their forwarding callbacks.
    imgReturnView.setOnClickListener(null);
    imgReturnView = null;
    buyVipView.setOnClickListener(null);
    buyVipView = null;
    payAgreementView.setOnClickListener(null);
    payAgreementView = null;
    userAgreementView.setOnClickListener(null);
    userAgreementView = null;
    allowChooseView.setOnClickListener(null);
    allowChooseView = null;
    payFreeView.setOnClickListener(null);
    payFreeView = null;
  }
}
