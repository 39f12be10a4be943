/*
 * Binds the four delay rows and their check-mark images of FakeCallChooseTimeActivity, and sends
 * taps on any row to the activity's single onClick, which switches on the view id. Each row is
 * also kept in its own field so unbind can remove its listener. unbind clears everything and may
 * run only once.
 */
package com.bridario.lib_common.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridario.lib_common.R;

public class FakeCallChooseTimeActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is null after unbind, which makes a second unbind fail.
   */
  private FakeCallChooseTimeActivity target;

  /**
   * Kept so unbind can detach the listener; the three fields that follow serve the same purpose.
   */
  private View view2131493289;

  private View view2131493290;

  private View view2131493291;

  private View view2131493292;

  @UiThread
  public FakeCallChooseTimeActivity_ViewBinding(FakeCallChooseTimeActivity target) {
    // Searching from the decor view requires the layout to have been set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FakeCallChooseTimeActivity_ViewBinding(final FakeCallChooseTimeActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another type, throws here with the quoted field text in the
    // message.
    target.mImgTime = Utils.findRequiredViewAsType(source, R.id.img_time, "field 'mImgTime'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_time, "field 'mRlTime' and method 'onClick'");
    target.mRlTime = Utils.castView(view, R.id.rl_time, "field 'mRlTime'", RelativeLayout.class);
    view2131493289 = view;
    // Repeated quick taps are filtered before onClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mImgTime1 = Utils.findRequiredViewAsType(source, R.id.img_time1, "field 'mImgTime1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_time1, "field 'mRlTime1' and method 'onClick'");
    target.mRlTime1 = Utils.castView(view, R.id.rl_time1, "field 'mRlTime1'", RelativeLayout.class);
    view2131493290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mImgTime2 = Utils.findRequiredViewAsType(source, R.id.img_time2, "field 'mImgTime2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_time2, "field 'mRlTime2' and method 'onClick'");
    target.mRlTime2 = Utils.castView(view, R.id.rl_time2, "field 'mRlTime2'", RelativeLayout.class);
    view2131493291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mImgTime3 = Utils.findRequiredViewAsType(source, R.id.img_time3, "field 'mImgTime3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_time3, "field 'mRlTime3' and method 'onClick'");
    target.mRlTime3 = Utils.castView(view, R.id.rl_time3, "field 'mRlTime3'", RelativeLayout.class);
    view2131493292 = view;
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
    FakeCallChooseTimeActivity target = this.target;
    // Clearing target first marks the binding as released, so a later call fails at the check
    // above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgTime = null;
    target.mRlTime = null;
    target.mImgTime1 = null;
    target.mRlTime1 = null;
    target.mImgTime2 = null;
    target.mRlTime2 = null;
    target.mImgTime3 = null;
    target.mRlTime3 = null;

    // Dropping the listeners releases the activity they capture.
    view2131493289.setOnClickListener(null);
    view2131493289 = null;
    view2131493290.setOnClickListener(null);
    view2131493290 = null;
    view2131493291.setOnClickListener(null);
    view2131493291 = null;
    view2131493292.setOnClickListener(null);
    view2131493292 = null;
  }
}
