/*
 * Fills FriendMessageFragment's four bound view fields by id from the inflated view and sets them
 * back to null on unbind. ButterKnife.bind in the fragment creates this binding, and the fragment
 * keeps it as its Unbinder for onDestroyView. Each lookup is required, so a missing view or a view
 * of the wrong type throws while binding. A second unbind throws IllegalStateException because the
 * target reference is cleared by the first one, so unbind must run at most once per bind.
 */
package com.bridario.lib_common.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bridario.lib_common.R;

public class FriendMessageFragment_ViewBinding implements Unbinder {
    private FriendMessageFragment target;

    @UiThread
    public FriendMessageFragment_ViewBinding(FriendMessageFragment target, View source) {
        this.target = target;

        // Every field is assigned before the fragment uses it in initData, so each id must exist
        // in the layout the fragment inflates.
        target.mTvEmptyContent = Utils.findRequiredViewAsType(source, R.id.tv_empty_content, "field 'mTvEmptyContent'", TextView.class);
        target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
        target.mRvNotice = Utils.findRequiredViewAsType(source, R.id.rv_notice, "field 'mRvNotice'", RecyclerView.class);
        target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FriendMessageFragment target = this.target;
        // Clearing the target first makes any later unbind fail loudly instead of clearing the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvEmptyContent = null;
        target.mLlEmpty = null;
        target.mRvNotice = null;
        target.mSmartRefresh = null;
    }
}
