/*
 * Attaches ThirdUtilFragment to its inflated view. The constructor looks up twelve ids in source,
 * copies ten of them into the fragment's typed fields, and puts a debouncing click listener on
 * each. Every listened view is also remembered here so unbind can detach it. unbind tears
 * everything down once and marks the object spent by clearing target; it runs when the fragment's
 * view is destroyed.
 */
package com.bridario.module_third.utils.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridario.module_third.R;

/**
 * Binds the twelve views of ThirdUtilFragment and routes each click to the fragment's single
 * onClick(View), which must list the same ids.
 */
public class ThirdUtilFragment_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; null afterwards, which is how unbind detects a repeat
   * call.
   */
  private ThirdUtilFragment target;

  /**
   * One View field per clickable id, twelve in all, used only by unbind to remove listeners. The
   * compass and flashlight views are referenced only here, since the fragment has no field for
   * them.
   */
  private View imgUtilLowElectricView;

  private View imgUtilHelpView;

  private View imgUtilCompassView;

  private View imgUtilFlashLightView;

  private View llFakeVoiceHusbandView;

  private View llFakeVoiceWifeView;

  private View llFakeVoiceBoyFriendView;

  private View llFakeVoiceGirlFriendView;

  private View llFakeVoiceDadView;

  private View llFakeVoiceMomView;

  private View llFakeVoiceLadybroView;

  private View llFakeVoiceBrotherView;

  @UiThread
  public ThirdUtilFragment_ViewBinding(final ThirdUtilFragment target, View source) {
    this.target = target;

    View view;
    // The message text only describes the binding in the exception raised when the id is absent.
    view = Utils.findRequiredView(source, R.id.img_util_low_electric, "field 'mImgUtilLowElectric' and method 'onClick'");
    target.mImgUtilLowElectric = Utils.castView(view, R.id.img_util_low_electric, "field 'mImgUtilLowElectric'", ImageView.class);
    imgUtilLowElectricView = view;
    // The anonymous listener holds target and hands the tapped view to onClick, whose id then
    // picks the branch. Clicks arriving before the debouncing flag is reset on the main thread are
    // dropped, and that flag is shared by every such listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_util_help, "field 'mImgUtilHelp' and method 'onClick'");
    target.mImgUtilHelp = Utils.castView(view, R.id.img_util_help, "field 'mImgUtilHelp'", ImageView.class);
    imgUtilHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Compass has a click handler but no field, so the view is found without a cast and its
    // description names only the method.
    view = Utils.findRequiredView(source, R.id.img_util_compass, "method 'onClick'");
    imgUtilCompassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same as compass: listener only, nothing assigned on the fragment.
    view = Utils.findRequiredView(source, R.id.img_util_flash_light, "method 'onClick'");
    imgUtilFlashLightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The eight preset rows follow one pattern: find, cast to LinearLayout, remember, listen.
    view = Utils.findRequiredView(source, R.id.ll_fake_voice_husband, "field 'mLlFakeVoiceHusband' and method 'onClick'");
    target.mLlFakeVoiceHusband = Utils.castView(view, R.id.ll_fake_voice_husband, "field 'mLlFakeVoiceHusband'", LinearLayout.class);
    llFakeVoiceHusbandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fake_voice_wife, "field 'mLlFakeVoiceWife' and method 'onClick'");
    target.mLlFakeVoiceWife = Utils.castView(view, R.id.ll_fake_voice_wife, "field 'mLlFakeVoiceWife'", LinearLayout.class);
    llFakeVoiceWifeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fake_voice_boy_friend, "field 'mLlFakeVoiceBoyFriend' and method 'onClick'");
    target.mLlFakeVoiceBoyFriend = Utils.castView(view, R.id.ll_fake_voice_boy_friend, "field 'mLlFakeVoiceBoyFriend'", LinearLayout.class);
    llFakeVoiceBoyFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fake_voice_girl_friend, "field 'mLlFakeVoiceGirlFriend' and method 'onClick'");
    target.mLlFakeVoiceGirlFriend = Utils.castView(view, R.id.ll_fake_voice_girl_friend, "field 'mLlFakeVoiceGirlFriend'", LinearLayout.class);
    llFakeVoiceGirlFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fake_voice_dad, "field 'mLlFakeVoiceDad' and method 'onClick'");
    target.mLlFakeVoiceDad = Utils.castView(view, R.id.ll_fake_voice_dad, "field 'mLlFakeVoiceDad'", LinearLayout.class);
    llFakeVoiceDadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fake_voice_mom, "field 'mLlFakeVoiceMom' and method 'onClick'");
    target.mLlFakeVoiceMom = Utils.castView(view, R.id.ll_fake_voice_mom, "field 'mLlFakeVoiceMom'", LinearLayout.class);
    llFakeVoiceMomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fake_voice_ladybro, "field 'mLlFakeVoiceLadybro' and method 'onClick'");
    target.mLlFakeVoiceLadybro = Utils.castView(view, R.id.ll_fake_voice_ladybro, "field 'mLlFakeVoiceLadybro'", LinearLayout.class);
    llFakeVoiceLadybroView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fake_voice_brother, "field 'mLlFakeVoiceBrother' and method 'onClick'");
    target.mLlFakeVoiceBrother = Utils.castView(view, R.id.ll_fake_voice_brother, "field 'mLlFakeVoiceBrother'", LinearLayout.class);
    llFakeVoiceBrotherView = view;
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
    // Copying the field to a local first lets target be cleared before the remaining work, which
    // still needs the fragment.
    ThirdUtilFragment target = this.target;
    // Throws on any call after the first, so teardown cannot run twice unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the ten fragment fields are cleared; compass and flashlight were never assigned to
    // fields.
    target.mImgUtilLowElectric = null;
    target.mImgUtilHelp = null;
    target.mLlFakeVoiceHusband = null;
    target.mLlFakeVoiceWife = null;
    target.mLlFakeVoiceBoyFriend = null;
    target.mLlFakeVoiceGirlFriend = null;
    target.mLlFakeVoiceDad = null;
    target.mLlFakeVoiceMom = null;
    target.mLlFakeVoiceLadybro = null;
    target.mLlFakeVoiceBrother = null;

    // Detaching listeners drops each view's hold on the fragment through the captured target. A
    // view that outlives the binding then does not keep the fragment reachable, and the View
    // fields are nulled for the same reason.
    imgUtilLowElectricView.setOnClickListener(null);
    imgUtilLowElectricView = null;
    imgUtilHelpView.setOnClickListener(null);
    imgUtilHelpView = null;
    // Compass and flashlight still carry listeners, so they are detached here even though they had
    // no fragment field.
    imgUtilCompassView.setOnClickListener(null);
    imgUtilCompassView = null;
    imgUtilFlashLightView.setOnClickListener(null);
    imgUtilFlashLightView = null;
    llFakeVoiceHusbandView.setOnClickListener(null);
    llFakeVoiceHusbandView = null;
    llFakeVoiceWifeView.setOnClickListener(null);
    llFakeVoiceWifeView = null;
    llFakeVoiceBoyFriendView.setOnClickListener(null);
    llFakeVoiceBoyFriendView = null;
    llFakeVoiceGirlFriendView.setOnClickListener(null);
    llFakeVoiceGirlFriendView = null;
    llFakeVoiceDadView.setOnClickListener(null);
    llFakeVoiceDadView = null;
    llFakeVoiceMomView.setOnClickListener(null);
    llFakeVoiceMomView = null;
    llFakeVoiceLadybroView.setOnClickListener(null);
    llFakeVoiceLadybroView = null;
    llFakeVoiceBrotherView.setOnClickListener(null);
    llFakeVoiceBrotherView = null;
  }
}
