/*
 * Binds ReleaseFirstBuyVipActivity's annotated fields to views in its layout and forwards taps on
 * seven of them to the activity's onClick. The constructor looks up each view by id and casts it
 * to the field's type; for clickable views it also keeps the view in a field so the listener can
 * be removed later. unbind clears the activity's view fields and these listeners and may run only
 * once, because a second call throws IllegalStateException.
 */
package com.bridario.module_release_first.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridario.module_release_first.R;

public class ReleaseFirstBuyVipActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private ReleaseFirstBuyVipActivity target;

  /**
   * This and the six fields below each hold one clickable view, so unbind can detach its listener.
   */
  private View view2131493080;

  private View view2131493514;

  private View view2131493549;

  private View view2131493467;

  private View view2131493161;

  private View view2131493162;

  private View view2131493515;

  @UiThread
  public ReleaseFirstBuyVipActivity_ViewBinding(ReleaseFirstBuyVipActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseFirstBuyVipActivity_ViewBinding(final ReleaseFirstBuyVipActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout; the description text names
    // the field and method for that error.
    view = Utils.findRequiredView(source, R.id.img_return, "field 'mImgReturn' and method 'onClick'");
    target.mImgReturn = Utils.castView(view, R.id.img_return, "field 'mImgReturn'", ImageView.class);
    view2131493080 = view;
    // The debouncing listener drops a tap that comes right after another, so a quick double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Views with no click handler are only looked up and cast; no reference is kept here, because
    // nothing needs detaching.
    target.mRvGoodsVip = Utils.findRequiredViewAsType(source, R.id.rv_goods_vip, "field 'mRvGoodsVip'", RecyclerView.class);
    target.mTvVipExpirationTime = Utils.findRequiredViewAsType(source, R.id.tv_vip_expiration_time, "field 'mTvVipExpirationTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay_agreement, "field 'mTvPayAgreement' and method 'onClick'");
    target.mTvPayAgreement = Utils.castView(view, R.id.tv_pay_agreement, "field 'mTvPayAgreement'", TextView.class);
    view2131493514 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "field 'mTvUserAgreement' and method 'onClick'");
    target.mTvUserAgreement = Utils.castView(view, R.id.tv_user_agreement, "field 'mTvUserAgreement'", TextView.class);
    view2131493549 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_allow_choose, "field 'mTvAllowChoose' and method 'onClick'");
    target.mTvAllowChoose = Utils.castView(view, R.id.tv_allow_choose, "field 'mTvAllowChoose'", TextView.class);
    view2131493467 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mTvWxpayDesc = Utils.findRequiredViewAsType(source, R.id.tv_wxpay_desc, "field 'mTvWxpayDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_wx_pay, "field 'mLlWxPay' and method 'onClick'");
    target.mLlWxPay = Utils.castView(view, R.id.ll_wx_pay, "field 'mLlWxPay'", LinearLayout.class);
    view2131493161 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mTvAlipayDesc = Utils.findRequiredViewAsType(source, R.id.tv_alipay_desc, "field 'mTvAlipayDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_zfb_pay, "field 'mLlZfbPay' and method 'onClick'");
    target.mLlZfbPay = Utils.castView(view, R.id.ll_zfb_pay, "field 'mLlZfbPay'", LinearLayout.class);
    view2131493162 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_free, "field 'mTvPayFree' and method 'onClick'");
    target.mTvPayFree = Utils.castView(view, R.id.tv_pay_free, "field 'mTvPayFree'", TextView.class);
    view2131493515 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseFirstBuyVipActivity target = this.target;
    // Guards against a second unbind: target is cleared on the next line, so a repeat call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field, so the activity no longer refers to its views after unbinding.
    target.mImgReturn = null;
    target.mRvGoodsVip = null;
    target.mTvVipExpirationTime = null;
    target.mTvPayAgreement = null;
    target.mTvUserAgreement = null;
    target.mTvAllowChoose = null;
    target.mTvWxpayDesc = null;
    target.mLlWxPay = null;
    target.mTvAlipayDesc = null;
    target.mLlZfbPay = null;
    target.mTvPayFree = null;

    // Removing each listener drops the anonymous listener that holds target, then the stored view
    // reference is cleared.
    view2131493080.setOnClickListener(null);
    view2131493080 = null;
    view2131493514.setOnClickListener(null);
    view2131493514 = null;
    view2131493549.setOnClickListener(null);
    view2131493549 = null;
    view2131493467.setOnClickListener(null);
    view2131493467 = null;
    view2131493161.setOnClickListener(null);
    view2131493161 = null;
    view2131493162.setOnClickListener(null);
    view2131493162 = null;
    view2131493515.setOnClickListener(null);
    view2131493515 = null;
  }
}
