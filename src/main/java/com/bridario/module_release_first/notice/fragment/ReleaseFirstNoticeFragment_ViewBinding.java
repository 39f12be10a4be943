/*
 * Fills ReleaseFirstNoticeFragment's three view fields from the given root view and routes taps on
 * ll_add to the fragment's onClick. The constructor sets the fields and installs the listener;
 * unbind clears them and may run only once.
 */
package com.bridario.module_release_first.notice.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridario.module_release_first.R;

public class ReleaseFirstNoticeFragment_ViewBinding implements Unbinder {
  private ReleaseFirstNoticeFragment target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View llAddView;

  @UiThread
  public ReleaseFirstNoticeFragment_ViewBinding(final ReleaseFirstNoticeFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field when the id is missing or the view has the
    // wrong type.
    target.mLlEmptyNotice = Utils.findRequiredViewAsType(source, R.id.ll_empty_notice, "field 'mLlEmptyNotice'", LinearLayout.class);
    target.mRvNotice = Utils.findRequiredViewAsType(source, R.id.rv_notice, "field 'mRvNotice'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_add, "field 'mLlAdd' and method 'onClick'");
    target.mLlAdd = Utils.castView(view, R.id.ll_add, "field 'mLlAdd'", LinearLayout.class);
    llAddView = view;
    // DebouncingOnClickListener forwards taps to doClick, which calls the fragment's no-argument
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseFirstNoticeFragment target = this.target;
    // A second call throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlEmptyNotice = null;
    target.mRvNotice = null;
    target.mLlAdd = null;

    llAddView.setOnClickListener(null);
    llAddView = null;
  }
}
