/*
 * Binds a FakeVoiceDetailActivity layout: it stores the tv_voice and img_icon views in the
 * activity's fields and sends clicks on tv_voice to the activity's no-argument onClick. unbind()
 * nulls both fields and removes the listener, and a second unbind call throws.
 */
package com.bridario.lib_common.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridario.lib_common.R;

public class FakeVoiceDetailActivity_ViewBinding implements Unbinder {
    private FakeVoiceDetailActivity target;

    /**
     * Keeps the tv_voice view so unbind can detach its listener after the target's field is
     * cleared.
     */
    private View view7f0c0289;

    @UiThread
    public FakeVoiceDetailActivity_ViewBinding(FakeVoiceDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FakeVoiceDetailActivity_ViewBinding(final FakeVoiceDetailActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_voice, "field 'mTvVoice' and method 'onClick'");
        target.mTvVoice = Utils.castView(view, R.id.tv_voice, "field 'mTvVoice'", TextView.class);
        view7f0c0289 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is not passed on, because the activity's handler takes no
                // argument and works only with mTvVoice.
                target.onClick();
            }
        });
        // The icon is bound for display only, so no reference is kept for unbinding.
        target.mImgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'mImgIcon'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FakeVoiceDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvVoice = null;
        target.mImgIcon = null;

        view7f0c0289.setOnClickListener(null);
        view7f0c0289 = null;
    }
}
