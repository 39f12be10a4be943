/*
 * Binds the four option rows and their check-mark images of FakeCallChooseContentActivity from a
 * view tree, and routes taps on every row to the activity's single onClick. The constructor fills
 * the activity's fields and keeps each clickable row in its own field so that unbind can later
 * detach the listeners. unbind may run at most once, and afterwards the activity's view fields are
 * null.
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

public class FakeCallChooseContentActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets it to null, and that null is how a second unbind
   * call is detected.
   */
  private FakeCallChooseContentActivity target;

  /**
   * This row is kept only so unbind can remove its click listener; the three fields below do the
   * same for the other rows.
   */
  private View view2131493265;

  private View view2131493266;

  private View view2131493274;

  private View view2131493276;

  @UiThread
  public FakeCallChooseContentActivity_ViewBinding(FakeCallChooseContentActivity target) {
    // Binding against the window's decor view lets the lookups search the whole activity layout,
    // so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FakeCallChooseContentActivity_ViewBinding(final FakeCallChooseContentActivity target,
      View source) {
    this.target = target;

    View view;
    // A lookup throws if the id is absent from source, and the quoted field text names what was
    // missing. A layout that lacks one of these ids therefore fails here rather than later with a
    // null field.
    target.mImgCarSelected = Utils.findRequiredViewAsType(source, R.id.img_car_selected, "field 'mImgCarSelected'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_car, "field 'mRlCar' and method 'onClick'");
    target.mRlCar = Utils.castView(view, R.id.rl_car, "field 'mRlCar'", RelativeLayout.class);
    view2131493265 = view;
    // The debouncing wrapper filters rapid repeat taps. All four rows share target.onClick, which
    // tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mImgCompanySelected = Utils.findRequiredViewAsType(source, R.id.img_company_selected, "field 'mImgCompanySelected'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_company, "field 'mRlCompany' and method 'onClick'");
    target.mRlCompany = Utils.castView(view, R.id.rl_company, "field 'mRlCompany'", RelativeLayout.class);
    view2131493266 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mImgMovieSelected = Utils.findRequiredViewAsType(source, R.id.img_movie_selected, "field 'mImgMovieSelected'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_movie, "field 'mRlMovie' and method 'onClick'");
    target.mRlMovie = Utils.castView(view, R.id.rl_movie, "field 'mRlMovie'", RelativeLayout.class);
    view2131493274 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mImgNightSelected = Utils.findRequiredViewAsType(source, R.id.img_night_selected, "field 'mImgNightSelected'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_night, "field 'mRlNight' and method 'onClick'");
    target.mRlNight = Utils.castView(view, R.id.rl_night, "field 'mRlNight'", RelativeLayout.class);
    view2131493276 = view;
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
    FakeCallChooseContentActivity target = this.target;
    // Reading and clearing target first makes a repeated unbind throw instead of running again on
    // stale fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgCarSelected = null;
    target.mRlCar = null;
    target.mImgCompanySelected = null;
    target.mRlCompany = null;
    target.mImgMovieSelected = null;
    target.mRlMovie = null;
    target.mImgNightSelected = null;
    target.mRlNight = null;

    // Removing the listeners drops the anonymous classes' reference to target, so the released
    // activity is no longer reachable from its views.
    view2131493265.setOnClickListener(null);
    view2131493265 = null;
    view2131493266.setOnClickListener(null);
    view2131493266 = null;
    view2131493274.setOnClickListener(null);
    view2131493274 = null;
    view2131493276.setOnClickListener(null);
    view2131493276 = null;
  }
}
