/*
 * Binds SystemNoticeFragment's four views by id when it is constructed, and clears them again on
 * unbind. The constructor looks each view up in the given root view and casts it to the field's
 * type. unbind may run only once; a second call throws.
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

public class SystemNoticeFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by the first unbind; that is how a repeated unbind is
     * detected.
     */
    private SystemNoticeFragment target;

    @UiThread
    public SystemNoticeFragment_ViewBinding(SystemNoticeFragment target, View source) {
        this.target = target;

        // Throws when no view with this id is in source or the view has another type, and names
        // the field in the message.
        target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
        target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
        target.mTvEmptyContent = Utils.findRequiredViewAsType(source, R.id.tv_empty_content, "field 'mTvEmptyContent'", TextView.class);
        target.mRvNotice = Utils.findRequiredViewAsType(source, R.id.rv_notice, "field 'mRvNotice'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SystemNoticeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The fragment reference is dropped before its fields are cleared, so the binding no
        // longer holds the fragment.
        this.target = null;

        target.mSmartRefresh = null;
        target.mLlEmpty = null;
        target.mTvEmptyContent = null;
        target.mRvNotice = null;
    }
}
