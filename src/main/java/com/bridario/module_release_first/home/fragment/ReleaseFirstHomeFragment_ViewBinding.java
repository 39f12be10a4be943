/*
 * Binds the home fragment's views: the constructor fills three required view fields by id and puts
 * a debouncing click listener on the add row that forwards to onClick. unbind clears those fields
 * and the listener.
 */
package com.bridario.module_release_first.home.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridario.module_release_first.R;

public class ReleaseFirstHomeFragment_ViewBinding implements Unbinder {
  private ReleaseFirstHomeFragment target;

  private View llAddView;

  @UiThread
  public ReleaseFirstHomeFragment_ViewBinding(final ReleaseFirstHomeFragment target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRvHome = Utils.findRequiredViewAsType(source, R.id.rv_home, "field 'mRvHome'", RecyclerView.class);
    // One lookup serves both the mLlAdd field and the click binding for onClick.
    view = Utils.findRequiredView(source, R.id.ll_add, "field 'mLlAdd' and method 'onClick'");
    target.mLlAdd = Utils.castView(view, R.id.ll_add, "field 'mLlAdd'", LinearLayout.class);
    llAddView = view;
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
    ReleaseFirstHomeFragment target = this.target;
    // A second unbind throws, because target was cleared to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRvHome = null;
    target.mLlAdd = null;

    // Clears the listener so the view no longer calls into the fragment.
    llAddView.setOnClickListener(null);
    llAddView = null;
  }
}
