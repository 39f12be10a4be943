/*
 * Binds NoticeActivity's views in the ButterKnife style. The constructor looks up each id in the
 * source view, checks its type and assigns it into the activity's package-visible fields. It also
 * routes clicks on the two tab containers through DebouncingOnClickListener to target.onClick.
 * unbind clears every field and detaches both listeners, and a second call throws.
 */
package com.bridario.lib_common.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.bridario.lib_common.R;

public class NoticeActivity_ViewBinding implements Unbinder {
  private NoticeActivity target;

  /**
   * The clicked views are kept here so unbind can remove their listeners even after the target's
   * fields are nulled.
   */
  private View mMllTabClickView;

  private View mMllTab1ClickView;

  @UiThread
  public NoticeActivity_ViewBinding(NoticeActivity target) {
    // Using the window's decor view as the root lets the lookup search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeActivity_ViewBinding(final NoticeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted field description when the id is missing or
    // the view has the wrong type.
    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBarLayout.class);
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", TextView.class);
    target.mTvTabNum = Utils.findRequiredViewAsType(source, R.id.tv_tab_num, "field 'mTvTabNum'", TextView.class);
    target.mTabLine = Utils.findRequiredViewAsType(source, R.id.tab_line, "field 'mTabLine'", ImageView.class);
    // The view is looked up once and cast separately because the same object serves both the field
    // and the click listener.
    view = Utils.findRequiredView(source, R.id.mll_tab, "field 'mMllTab' and method 'onClick'");
    target.mMllTab = Utils.castView(view, R.id.mll_tab, "field 'mMllTab'", RelativeLayout.class);
    mMllTabClickView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding to the activity's
    // shared onClick, which tells the tabs apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTab1 = Utils.findRequiredViewAsType(source, R.id.tab1, "field 'mTab1'", TextView.class);
    target.mTvTab1Num = Utils.findRequiredViewAsType(source, R.id.tv_tab1_num, "field 'mTvTab1Num'", TextView.class);
    target.mTab1Line = Utils.findRequiredViewAsType(source, R.id.tab1_line, "field 'mTab1Line'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mll_tab1, "field 'mMllTab1' and method 'onClick'");
    target.mMllTab1 = Utils.castView(view, R.id.mll_tab1, "field 'mMllTab1'", RelativeLayout.class);
    mMllTab1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mViewpage = Utils.findRequiredViewAsType(source, R.id.viewpage, "field 'mViewpage'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeActivity target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopbar = null;
    target.mTab = null;
    target.mTvTabNum = null;
    target.mTabLine = null;
    target.mMllTab = null;
    target.mTab1 = null;
    target.mTvTab1Num = null;
    target.mTab1Line = null;
    target.mMllTab1 = null;
    target.mViewpage = null;

    // Clearing the listeners drops the anonymous classes' hold on the activity through the
    // captured target.
    mMllTabClickView.setOnClickListener(null);
    mMllTabClickView = null;
    mMllTab1ClickView.setOnClickListener(null);
    mMllTab1ClickView = null;
  }
}
