/*
 * Binds the ring and vibration switch images and the ringtone list of FakeCallChooseMusicActivity,
 * and forwards taps on both switches to its onClick. The two switch views are kept in fields so
 * unbind can detach their listeners. The list gets no listener here; it is only assigned and later
 * cleared.
 */
package com.bridario.lib_common.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridario.lib_common.R;

public class FakeCallChooseMusicActivity_ViewBinding implements Unbinder {
  private FakeCallChooseMusicActivity target;

  private View view2131493072;

  private View view2131493084;

  @UiThread
  public FakeCallChooseMusicActivity_ViewBinding(FakeCallChooseMusicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FakeCallChooseMusicActivity_ViewBinding(final FakeCallChooseMusicActivity target,
      View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is missing, so the layout must contain both switch images and
    // the list.
    view = Utils.findRequiredView(source, R.id.img_ring, "field 'mImgRing' and method 'onClick'");
    target.mImgRing = Utils.castView(view, R.id.img_ring, "field 'mImgRing'", ImageView.class);
    view2131493072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_vibration, "field 'mImgVibration' and method 'onClick'");
    target.mImgVibration = Utils.castView(view, R.id.img_vibration, "field 'mImgVibration'", ImageView.class);
    view2131493084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRvRing = Utils.findRequiredViewAsType(source, R.id.rv_ring, "field 'mRvRing'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FakeCallChooseMusicActivity target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgRing = null;
    target.mImgVibration = null;
    target.mRvRing = null;

    // Detaching the listeners releases their captured reference to the activity.
    view2131493072.setOnClickListener(null);
    view2131493072 = null;
    view2131493084.setOnClickListener(null);
    view2131493084 = null;
  }
}
