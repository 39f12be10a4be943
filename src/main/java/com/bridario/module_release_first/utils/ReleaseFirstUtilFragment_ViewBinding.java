/*
 * Fills ReleaseFirstUtilFragment's four ImageView fields from the given root view and sends each
 * one's tap to the fragment's onClick(View), which tells them apart by id. unbind clears the
 * fields and listeners, after which the binder can't be used again.
 */
package com.bridario.module_release_first.utils;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridario.module_release_first.R;

public class ReleaseFirstUtilFragment_ViewBinding implements Unbinder {
  private ReleaseFirstUtilFragment target;

  /**
   * One field per clickable view, kept so that unbind can detach each listener from the view it
   * was set on.
   */
  private View viewHelp;

  private View viewFakeVoice;

  private View viewFamily;

  private View viewFakeCall;

  @UiThread
  public ReleaseFirstUtilFragment_ViewBinding(final ReleaseFirstUtilFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when img_help is absent, and castView
    // fails when it is not an ImageView; the same holds for the other three lookups.
    view = Utils.findRequiredView(source, R.id.img_help, "field 'mImgHelp' and method 'onClick'");
    target.mImgHelp = Utils.castView(view, R.id.img_help, "field 'mImgHelp'", ImageView.class);
    viewHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view p0 so that the single onClick can branch on its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_fake_voice, "field 'mImgFakeVoice' and method 'onClick'");
    target.mImgFakeVoice = Utils.castView(view, R.id.img_fake_voice, "field 'mImgFakeVoice'", ImageView.class);
    viewFakeVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_family, "field 'mImgFamily' and method 'onClick'");
    target.mImgFamily = Utils.castView(view, R.id.img_family, "field 'mImgFamily'", ImageView.class);
    viewFamily = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_fake_call, "field 'mImgFakeCall' and method 'onClick'");
    target.mImgFakeCall = Utils.castView(view, R.id.img_fake_call, "field 'mImgFakeCall'", ImageView.class);
    viewFakeCall = view;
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
    ReleaseFirstUtilFragment target = this.target;
    // Guards against a second unbind: target is nulled right after, so the check trips on the next
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fragment's view fields so they no longer keep the destroyed view hierarchy
    // reachable.
    target.mImgHelp = null;
    target.mImgFakeVoice = null;
    target.mImgFamily = null;
    target.mImgFakeCall = null;

    // Each listener is removed before its reference is dropped, so a later tap on a retained view
    // no longer reaches the fragment.
    viewHelp.setOnClickListener(null);
    viewHelp = null;
    viewFakeVoice.setOnClickListener(null);
    viewFakeVoice = null;
    viewFamily.setOnClickListener(null);
    viewFamily = null;
    viewFakeCall.setOnClickListener(null);
    viewFakeCall = null;
  }
}
