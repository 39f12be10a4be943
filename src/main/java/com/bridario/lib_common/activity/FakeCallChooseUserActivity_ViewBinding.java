/*
 * Binds the views of a FakeCallChooseUserActivity layout into that activity's fields and sends
 * clicks on the arrow image and the five relation rows to its single onClick(View). The
 * constructor looks up each id under a source view, casts it to the field's type, assigns it on
 * the target and keeps its own reference to every clickable view. unbind() reverses this by
 * nulling the target's fields and detaching each listener. Construction must come first, and
 * unbind works only once because the target reference doubles as the bound/unbound flag.
 */
package com.bridario.lib_common.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridario.lib_common.R;

public class FakeCallChooseUserActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the bound views; it is set by the constructor and cleared by unbind,
     * and null here means the bindings are already gone.
     */
    private FakeCallChooseUserActivity target;

    /**
     * This and the next five fields keep the clickable views themselves, so unbind can still
     * remove their listeners after the target's fields have been nulled.
     */
    private View view7f0c00c4;

    private View view7f0c0193;

    private View view7f0c0197;

    private View view7f0c01b3;

    private View view7f0c0195;

    private View view7f0c0199;

    /**
     * Searches the activity's whole window decor view, so it only succeeds once the content view
     * has been set; any missing id throws from findRequiredView.
     */
    @UiThread
    public FakeCallChooseUserActivity_ViewBinding(FakeCallChooseUserActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The source view may be any ancestor containing all eight ids; every lookup is required, so
     * layouts without one of them cannot use this binding.
     */
    @UiThread
    public FakeCallChooseUserActivity_ViewBinding(final FakeCallChooseUserActivity target, View source) {
        this.target = target;

        View view;
        // The description string is used only in the exception message when the id is absent,
        // naming the field and method that needed it.
        view = Utils.findRequiredView(source, R.id.img_arrow, "field 'mImgArrow' and method 'onClick'");
        target.mImgArrow = Utils.castView(view, R.id.img_arrow, "field 'mImgArrow'", ImageView.class);
        view7f0c00c4 = view;
        // A DebouncingOnClickListener drops rapid repeat clicks, so one tap cannot trigger the
        // handler twice in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All six listeners pass the clicked view straight through, so the activity has to
                // tell the buttons apart by p0.getId().
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_dear, "field 'mRlDear' and method 'onClick'");
        target.mRlDear = Utils.castView(view, R.id.rl_dear, "field 'mRlDear'", RelativeLayout.class);
        view7f0c0193 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_husband, "field 'mRlHusband' and method 'onClick'");
        target.mRlHusband = Utils.castView(view, R.id.rl_husband, "field 'mRlHusband'", RelativeLayout.class);
        view7f0c0197 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_wife, "field 'mRlWife' and method 'onClick'");
        target.mRlWife = Utils.castView(view, R.id.rl_wife, "field 'mRlWife'", RelativeLayout.class);
        view7f0c01b3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_father, "field 'mRlFather' and method 'onClick'");
        target.mRlFather = Utils.castView(view, R.id.rl_father, "field 'mRlFather'", RelativeLayout.class);
        view7f0c0195 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_mother, "field 'mRlMother' and method 'onClick'");
        target.mRlMother = Utils.castView(view, R.id.rl_mother, "field 'mRlMother'", RelativeLayout.class);
        view7f0c0199 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These two views get no listener, so no extra reference is kept for them and unbind only
        // nulls the fields.
        target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
        target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FakeCallChooseUserActivity target = this.target;
        // A second unbind call ends here with an exception rather than a NullPointerException on
        // the already-cleared view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImgArrow = null;
        target.mRlDear = null;
        target.mRlHusband = null;
        target.mRlWife = null;
        target.mRlFather = null;
        target.mRlMother = null;
        target.mLlContent = null;
        target.mEtName = null;

        // The anonymous listeners capture target, so clearing them breaks the views' hold on the
        // activity after unbinding.
        view7f0c00c4.setOnClickListener(null);
        view7f0c00c4 = null;
        view7f0c0193.setOnClickListener(null);
        view7f0c0193 = null;
        view7f0c0197.setOnClickListener(null);
        view7f0c0197 = null;
        view7f0c01b3.setOnClickListener(null);
        view7f0c01b3 = null;
        view7f0c0195.setOnClickListener(null);
        view7f0c0195 = null;
        view7f0c0199.setOnClickListener(null);
        view7f0c0199 = null;
    }
}
