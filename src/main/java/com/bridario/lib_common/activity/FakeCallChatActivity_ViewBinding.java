/*
 * Connects FakeCallChatActivity's annotated fields to its layout and routes the three button
 * clicks to its onClick, following the ButterKnife binding pattern. The constructor looks up all
 * six views, but only the three buttons get debouncing listeners and stored references. unbind
 * nulls the activity fields, detaches those listeners and marks the binding as used, so a second
 * call fails.
 */
package com.bridario.lib_common.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridario.lib_common.R;

public class FakeCallChatActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is the guard against a second release.
   */
  private FakeCallChatActivity target;

  /**
   * Only clickable views are stored, because only they have listeners that must be removed.
   */
  private View imgHungupView;

  private View imgAcceptView;

  private View imgHungup1View;

  @UiThread
  public FakeCallChatActivity_ViewBinding(FakeCallChatActivity target) {
    // Binding against the decor view searches the whole window for the IDs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FakeCallChatActivity_ViewBinding(final FakeCallChatActivity target, View source) {
    this.target = target;

    View view;
    // The name label and both layouts are only looked up and cast; they get no listener and no
    // stored reference.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_hungup, "field 'mImgHungup' and method 'onClick'");
    target.mImgHungup = Utils.castView(view, R.id.img_hungup, "field 'mImgHungup'", ImageView.class);
    imgHungupView = view;
    // Clicks are debounced to one per frame and then passed to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_accept, "field 'mImgAccept' and method 'onClick'");
    target.mImgAccept = Utils.castView(view, R.id.img_accept, "field 'mImgAccept'", ImageView.class);
    imgAcceptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mLlBottom and mLlMiddle must both exist in the layout, because the accept branch toggles
    // their visibility.
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_hungup1, "field 'mImgHungup1' and method 'onClick'");
    target.mImgHungup1 = Utils.castView(view, R.id.img_hungup1, "field 'mImgHungup1'", ImageView.class);
    imgHungup1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlMiddle = Utils.findRequiredViewAsType(source, R.id.ll_middle, "field 'mLlMiddle'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FakeCallChatActivity target = this.target;
    // A second unbind throws instead of calling setOnClickListener on the view fields, which are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mImgHungup = null;
    target.mImgAccept = null;
    target.mLlBottom = null;
    target.mImgHungup1 = null;
    target.mLlMiddle = null;

    // Clearing each listener releases the anonymous listener's reference to the activity.
    imgHungupView.setOnClickListener(null);
    imgHungupView = null;
    imgAcceptView.setOnClickListener(null);
    imgAcceptView = null;
    imgHungup1View.setOnClickListener(null);
    imgHungup1View = null;
  }
}
