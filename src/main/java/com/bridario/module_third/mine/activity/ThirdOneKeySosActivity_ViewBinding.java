/*
 * Connects ThirdOneKeySosActivity's annotated fields to the views in its layout and routes clicks
 * on the add row and the distress button to its onClick. The one-argument constructor looks the
 * views up from the window's decor view, so it must run after setContentView. unbind clears the
 * fields and detaches both listeners, and it can run only once.
 */
package com.bridario.module_third.mine.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.bridario.module_third.R;

public class ThirdOneKeySosActivity_ViewBinding implements Unbinder {
	private ThirdOneKeySosActivity target;

	/**
	 * The two clickable views are kept so that unbind can remove their listeners.
	 */
	private View view2131493284;
	private View view2131493524;

	@UiThread
	public ThirdOneKeySosActivity_ViewBinding(ThirdOneKeySosActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ThirdOneKeySosActivity_ViewBinding(final ThirdOneKeySosActivity target, View source) {
		this.target = target;

		View view;
		// Throws an exception naming the field when the id is missing from the layout or the view
		// has another type, so layout changes fail at bind time.
		target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBarLayout.class);
		target.mTvEmptyContent = Utils.findRequiredViewAsType(source, R.id.tv_empty_content, "field 'mTvEmptyContent'", TextView.class);
		view = Utils.findRequiredView(source, R.id.rl_add_address, "field 'mRlAddAddress' and method 'onClick'");
		target.mRlAddAddress = Utils.castView(view, R.id.rl_add_address, "field 'mRlAddAddress'", RelativeLayout.class);
		view2131493284 = view;
		// ButterKnife's debouncing listener ignores a second click that arrives before the first
		// has been handled, so a double tap calls onClick only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
		target.mRvKeySos = Utils.findRequiredViewAsType(source, R.id.rv_key_sos, "field 'mRvKeySos'", RecyclerView.class);
		target.mRlOneKeySos = Utils.findRequiredViewAsType(source, R.id.rl_one_key_sos, "field 'mRlOneKeySos'", LinearLayout.class);
		view = Utils.findRequiredView(source, R.id.tv_sos, "field 'mTvSos' and method 'onClick'");
		target.mTvSos = Utils.castView(view, R.id.tv_sos, "field 'mTvSos'", TextView.class);
		view2131493524 = view;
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
		ThirdOneKeySosActivity target = this.target;
		// A second unbind fails here instead of dereferencing the already-nulled views.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTopbar = null;
		target.mTvEmptyContent = null;
		target.mRlAddAddress = null;
		target.mLlEmpty = null;
		target.mRvKeySos = null;
		target.mRlOneKeySos = null;
		target.mTvSos = null;

		// Removing the listeners drops the anonymous classes, which still reference the activity.
		view2131493284.setOnClickListener(null);
		view2131493284 = null;
		view2131493524.setOnClickListener(null);
		view2131493524 = null;
	}
}
