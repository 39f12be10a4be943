/*
 * Connects FakeCallActivity's annotated fields to its layout views and routes their clicks to its
 * onClick, following the ButterKnife binding pattern. The constructor looks up each of the five
 * views, casts it into the matching activity field, and attaches a debouncing listener. It also
 * keeps its own reference to each view so unbind can detach the listeners later. unbind clears
 * everything and may run only once.
 */
package com.bridario.lib_common.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.bridario.lib_common.R;

public class FakeCallActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the bindings as already released.
   */
  private FakeCallActivity target;

  /**
   * These view references exist only so unbind can remove the listeners after the activity fields
   * have been cleared.
   */
  private View tvUserNameView;

  private View tvMusicNameView;

  private View tvCallContentView;

  private View tvCallTimeView;

  private View btnCallView;

  @UiThread
  public FakeCallActivity_ViewBinding(FakeCallActivity target) {
    // Binding against the window's decor view searches the whole activity layout for the IDs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FakeCallActivity_ViewBinding(final FakeCallActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the ID is absent; the description string names the field and
    // method in that error message.
    view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName' and method 'onClick'");
    target.mTvUserName = Utils.castView(view, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    tvUserNameView = view;
    // ButterKnife's DebouncingOnClickListener drops further clicks until the next frame, then
    // delegates to the activity's onClick with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_music_name, "field 'mTvMusicName' and method 'onClick'");
    target.mTvMusicName = Utils.castView(view, R.id.tv_music_name, "field 'mTvMusicName'", TextView.class);
    tvMusicNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_call_content, "field 'mTvCallContent' and method 'onClick'");
    target.mTvCallContent = Utils.castView(view, R.id.tv_call_content, "field 'mTvCallContent'", TextView.class);
    tvCallContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_call_time, "field 'mTvCallTime' and method 'onClick'");
    target.mTvCallTime = Utils.castView(view, R.id.tv_call_time, "field 'mTvCallTime'", TextView.class);
    tvCallTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_call, "field 'mBtnCall' and method 'onClick'");
    target.mBtnCall = Utils.castView(view, R.id.btn_call, "field 'mBtnCall'", QMUIRoundButton.class);
    btnCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FakeCallActivity target = this.target;
    // A second unbind call fails here instead of calling setOnClickListener on the view fields,
    // which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity fields is what makes the null checks in the activity's event
    // subscribers take effect.
    target.mTvUserName = null;
    target.mTvMusicName = null;
    target.mTvCallContent = null;
    target.mTvCallTime = null;
    target.mBtnCall = null;

    // Removing each listener drops the anonymous class's reference to the activity.
    tvUserNameView.setOnClickListener(null);
    tvUserNameView = null;
    tvMusicNameView.setOnClickListener(null);
    tvMusicNameView = null;
    tvCallContentView.setOnClickListener(null);
    tvCallContentView = null;
    tvCallTimeView.setOnClickListener(null);
    tvCallTimeView = null;
    btnCallView.setOnClickListener(null);
    btnCallView = null;
  }
}
