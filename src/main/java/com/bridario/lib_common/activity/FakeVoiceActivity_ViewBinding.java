/*
 * Binds the eight relation tiles of a FakeVoiceActivity layout into that activity's LinearLayout
 * fields and routes a click on any of them to its onClick(View). The constructor looks up each id
 * under a source view, casts it, stores it on the target and keeps a private reference so the
 * listener can be removed later. unbind() clears the target's fields first and then detaches and
 * drops every listener. It can run only once per binding instance, and it must follow
 * construction.
 */
package com.bridario.lib_common.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridario.lib_common.R;

public class FakeVoiceActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the bound tiles; unbind sets it to null, and that null is what marks
     * the binding as cleared.
     */
    private FakeVoiceActivity target;

    /**
     * This and the following seven fields hold the clickable tiles for unbind. Their order follows
     * the constructor's assignments, not the order of the tiles in the layout.
     */
    private View view7f0c010c;

    private View view7f0c010f;

    private View view7f0c0108;

    private View view7f0c010b;

    private View view7f0c010a;

    private View view7f0c010e;

    private View view7f0c010d;

    private View view7f0c0109;

    /**
     * Uses the activity's whole decor view as the search root, so setContentView must already have
     * run.
     */
    @UiThread
    public FakeVoiceActivity_ViewBinding(FakeVoiceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every id is looked up as required, so a layout missing any of the eight tiles makes
     * construction throw before the later tiles are bound.
     */
    @UiThread
    public FakeVoiceActivity_ViewBinding(final FakeVoiceActivity target, View source) {
        this.target = target;

        View view;
        // The description text appears only in the exception message thrown when the id is
        // missing.
        view = Utils.findRequiredView(source, R.id.ll_fake_voice_husband, "field 'mLlFakeVoiceHusband' and method 'onClick'");
        target.mLlFakeVoiceHusband = Utils.castView(view, R.id.ll_fake_voice_husband, "field 'mLlFakeVoiceHusband'", LinearLayout.class);
        view7f0c010c = view;
        // The debouncing listener ignores rapid repeat taps, so a double tap cannot open the
        // detail screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The view passed on is the tapped tile, and FakeVoiceActivity.onClick chooses its
                // branch by comparing that view's id.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_fake_voice_wife, "field 'mLlFakeVoiceWife' and method 'onClick'");
        target.mLlFakeVoiceWife = Utils.castView(view, R.id.ll_fake_voice_wife, "field 'mLlFakeVoiceWife'", LinearLayout.class);
        view7f0c010f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_fake_voice_boy_friend, "field 'mLlFakeVoiceBoyFriend' and method 'onClick'");
        target.mLlFakeVoiceBoyFriend = Utils.castView(view, R.id.ll_fake_voice_boy_friend, "field 'mLlFakeVoiceBoyFriend'", LinearLayout.class);
        view7f0c0108 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_fake_voice_girl_friend, "field 'mLlFakeVoiceGirlFriend' and method 'onClick'");
        target.mLlFakeVoiceGirlFriend = Utils.castView(view, R.id.ll_fake_voice_girl_friend, "field 'mLlFakeVoiceGirlFriend'", LinearLayout.class);
        view7f0c010b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_fake_voice_dad, "field 'mLlFakeVoiceDad' and method 'onClick'");
        target.mLlFakeVoiceDad = Utils.castView(view, R.id.ll_fake_voice_dad, "field 'mLlFakeVoiceDad'", LinearLayout.class);
        view7f0c010a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_fake_voice_mom, "field 'mLlFakeVoiceMom' and method 'onClick'");
        target.mLlFakeVoiceMom = Utils.castView(view, R.id.ll_fake_voice_mom, "field 'mLlFakeVoiceMom'", LinearLayout.class);
        view7f0c010e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_fake_voice_ladybro, "field 'mLlFakeVoiceLadybro' and method 'onClick'");
        target.mLlFakeVoiceLadybro = Utils.castView(view, R.id.ll_fake_voice_ladybro, "field 'mLlFakeVoiceLadybro'", LinearLayout.class);
        view7f0c010d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The last tile follows the same pattern; adding a tile means adding a lookup, a stored
        // field, a listener and matching lines in unbind.
        view = Utils.findRequiredView(source, R.id.ll_fake_voice_brother, "field 'mLlFakeVoiceBrother' and method 'onClick'");
        target.mLlFakeVoiceBrother = Utils.castView(view, R.id.ll_fake_voice_brother, "field 'mLlFakeVoiceBrother'", LinearLayout.class);
        view7f0c0109 = view;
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
        FakeVoiceActivity target = this.target;
        // A repeated unbind fails here with a clear message rather than on a null view field
        // further down.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are nulled so the activity no longer points at views from a layout it has
        // released.
        target.mLlFakeVoiceHusband = null;
        target.mLlFakeVoiceWife = null;
        target.mLlFakeVoiceBoyFriend = null;
        target.mLlFakeVoiceGirlFriend = null;
        target.mLlFakeVoiceDad = null;
        target.mLlFakeVoiceMom = null;
        target.mLlFakeVoiceLadybro = null;
        target.mLlFakeVoiceBrother = null;

        // Removing each listener drops the anonymous class's captured reference to the activity
        // before the stored view is released.
        view7f0c010c.setOnClickListener(null);
        view7f0c010c = null;
        view7f0c010f.setOnClickListener(null);
        view7f0c010f = null;
        view7f0c0108.setOnClickListener(null);
        view7f0c0108 = null;
        view7f0c010b.setOnClickListener(null);
        view7f0c010b = null;
        view7f0c010a.setOnClickListener(null);
        view7f0c010a = null;
        view7f0c010e.setOnClickListener(null);
        view7f0c010e = null;
        view7f0c010d.setOnClickListener(null);
        view7f0c010d = null;
        view7f0c0109.setOnClickListener(null);
        view7f0c0109 = null;
    }
}
