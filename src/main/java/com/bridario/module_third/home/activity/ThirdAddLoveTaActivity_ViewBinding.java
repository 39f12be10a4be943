/*
 * Wires the activity's view fields and click handling. Each field is looked up by id in a source
 * view, and the book, add and WeChat views get listeners that forward to the activity's onClick.
 * The clickable views are also kept in their own fields, so unbind can remove their listeners
 * after nulling the activity's fields.
 */
package com.bridario.module_third.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.bridario.module_third.R;

public class ThirdAddLoveTaActivity_ViewBinding implements Unbinder {
  private ThirdAddLoveTaActivity target;

  /**
   * Held only so unbind can detach this view's listener after the target field is cleared.
   */
  private View bookClickView;

  private View addClickView;

  private View wechatClickView;

  @UiThread
  public ThirdAddLoveTaActivity_ViewBinding(ThirdAddLoveTaActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set when
    // binding runs, as onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThirdAddLoveTaActivity_ViewBinding(final ThirdAddLoveTaActivity target, View source) {
    this.target = target;

    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBarLayout.class);
    target.mTvPhoneTitle = Utils.findRequiredViewAsType(source, R.id.tv_phone_title, "field 'mTvPhoneTitle'", TextView.class);
    View view;
    // The raw View is fetched first and cast separately, so the same object serves as the field,
    // the kept click view and the listener holder.
    view = Utils.findRequiredView(source, R.id.tv_book, "field 'mTvBook' and method 'onClick'");
    target.mTvBook = Utils.castView(view, R.id.tv_book, "field 'mTvBook'", TextView.class);
    bookClickView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's posted
    // re-enable has run, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the clicked view lets the switch in onClick pick its branch by the view's id.
        target.onClick(p0);
      }
    });
    target.mEtPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'mEtPhoneNum'", EditText.class);
    target.mLlInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'mLlInfo'", RelativeLayout.class);
    target.mTvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'mTvPhoneNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'mTvAdd' and method 'onClick'");
    target.mTvAdd = Utils.castView(view, R.id.tv_add, "field 'mTvAdd'", TextView.class);
    addClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvLocationDesc = Utils.findRequiredViewAsType(source, R.id.tv_location_desc, "field 'mTvLocationDesc'", TextView.class);
    target.mRlPhoneNum = Utils.findRequiredViewAsType(source, R.id.rl_phone_num, "field 'mRlPhoneNum'", RelativeLayout.class);
    target.mIvWechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'mIvWechat'", ImageView.class);
    target.mTvWechatTitle = Utils.findRequiredViewAsType(source, R.id.tv_wechat_title, "field 'mTvWechatTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_wechat, "field 'mRlWechat' and method 'onClick'");
    target.mRlWechat = Utils.castView(view, R.id.rl_wechat, "field 'mRlWechat'", RelativeLayout.class);
    wechatClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThirdAddLoveTaActivity target = this.target;
    // Throws on a second call, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopbar = null;
    target.mTvPhoneTitle = null;
    target.mTvBook = null;
    target.mEtPhoneNum = null;
    target.mLlInfo = null;
    target.mTvPhoneNum = null;
    target.mTvAdd = null;
    target.mTvLocationDesc = null;
    target.mRlPhoneNum = null;
    target.mIvWechat = null;
    target.mTvWechatTitle = null;
    target.mRlWechat = null;
    target.mTvTip = null;

    // Clearing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer reference it after unbind.
    bookClickView.setOnClickListener(null);
    bookClickView = null;
    addClickView.setOnClickListener(null);
    addClickView = null;
    wechatClickView.setOnClickListener(null);
    wechatClickView = null;
  }
}
