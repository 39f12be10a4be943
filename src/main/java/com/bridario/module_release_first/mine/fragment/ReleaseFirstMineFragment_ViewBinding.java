/*
 * Connects fifteen views from an inflated layout to fields of a ReleaseFirstMineFragment and
 * routes taps on fourteen of them to that fragment's single onClick method. The constructor looks
 * up each view by id in the source view, checks its type, stores it in the matching fragment
 * field, and attaches a debouncing click listener. It also keeps its own reference to each
 * clickable view, so unbind can clear the fragment's fields and then detach those listeners. The
 * target field is the shared state: it is set at construction and cleared exactly once by unbind.
 */
package com.bridario.module_release_first.mine.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.bridario.module_release_first.R;

public class ReleaseFirstMineFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind. Its null state is also how unbind detects a second call.
   */
  private ReleaseFirstMineFragment target;

  /**
   * Fields from here down hold only the fourteen views that get click listeners, so unbind can
   * reach them after the fragment's own fields are nulled. The expiration-time text view gets no
   * listener, so it has no field here.
   */
  private View imgIconView;
  private View tvPhoneView;
  private View tvNickNameView;
  private View tvBuyVipView;
  private View rlLocationNoticeView;
  private View rlWatchLocationView;
  private View rlMyTrackView;
  private View rlMyShareView;
  private View rlMyServiceView;
  private View rlUseNoteView;
  private View rlHelpAndSuggestView;
  private View rlMySettingView;
  private View rlFreeVipView;
  private View imgBuyVipView;

  @UiThread
  public ReleaseFirstMineFragment_ViewBinding(final ReleaseFirstMineFragment target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message, to name the field and method
    // tied to the missing id.
    view = Utils.findRequiredView(source, R.id.img_icon, "field 'mImgIcon' and method 'onClick'");
    // The cast is checked here, so a layout that puts a different view class under this id fails
    // at bind time rather than at first use.
    target.mImgIcon = Utils.castView(view, R.id.img_icon, "field 'mImgIcon'", QMUIRadiusImageView.class);
    imgIconView = view;
    // The anonymous listener captures target, so this view keeps the fragment reachable until
    // unbind removes the listener. Debouncing drops a repeat tap that arrives before the listener
    // re-enables itself, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All fourteen listeners call the same method, so the fragment must tell the sources apart
        // by the id of clicked.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone' and method 'onClick'");
    target.mTvPhone = Utils.castView(view, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    tvPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nick_name, "field 'mTvNickName' and method 'onClick'");
    target.mTvNickName = Utils.castView(view, R.id.tv_nick_name, "field 'mTvNickName'", TextView.class);
    tvNickNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy_vip, "field 'mTvBuyVip' and method 'onClick'");
    target.mTvBuyVip = Utils.castView(view, R.id.tv_buy_vip, "field 'mTvBuyVip'", TextView.class);
    tvBuyVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_location_notice, "field 'mRlLocationNotice' and method 'onClick'");
    target.mRlLocationNotice = Utils.castView(view, R.id.rl_location_notice, "field 'mRlLocationNotice'", RelativeLayout.class);
    rlLocationNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_watch_location, "field 'mRlWatchLocation' and method 'onClick'");
    target.mRlWatchLocation = Utils.castView(view, R.id.rl_watch_location, "field 'mRlWatchLocation'", RelativeLayout.class);
    rlWatchLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_track, "field 'mRlMyTrack' and method 'onClick'");
    target.mRlMyTrack = Utils.castView(view, R.id.rl_my_track, "field 'mRlMyTrack'", RelativeLayout.class);
    rlMyTrackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_share, "field 'mRlMyShare' and method 'onClick'");
    target.mRlMyShare = Utils.castView(view, R.id.rl_my_share, "field 'mRlMyShare'", RelativeLayout.class);
    rlMyShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_service, "field 'mRlMyService' and method 'onClick'");
    target.mRlMyService = Utils.castView(view, R.id.rl_my_service, "field 'mRlMyService'", RelativeLayout.class);
    rlMyServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_use_note, "field 'mRlUseNote' and method 'onClick'");
    target.mRlUseNote = Utils.castView(view, R.id.rl_use_note, "field 'mRlUseNote'", RelativeLayout.class);
    rlUseNoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_help_and_suggest, "field 'mRlHelpAndSuggest' and method 'onClick'");
    target.mRlHelpAndSuggest = Utils.castView(view, R.id.rl_help_and_suggest, "field 'mRlHelpAndSuggest'", RelativeLayout.class);
    rlHelpAndSuggestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_setting, "field 'mRlMySetting' and method 'onClick'");
    target.mRlMySetting = Utils.castView(view, R.id.rl_my_setting, "field 'mRlMySetting'", RelativeLayout.class);
    rlMySettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_free_vip, "field 'mRlFreeVip' and method 'onClick'");
    target.mRlFreeVip = Utils.castView(view, R.id.rl_free_vip, "field 'mRlFreeVip'", RelativeLayout.class);
    rlFreeVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_buy_vip, "field 'mImgBuyVip' and method 'onClick'");
    target.mImgBuyVip = Utils.castView(view, R.id.img_buy_vip, "field 'mImgBuyVip'", ImageView.class);
    imgBuyVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // This view is looked up and cast in one call and gets no click handling, which is why unbind
    // nulls its field but has no listener to remove.
    target.mTvVipExpirationTime = Utils.findRequiredViewAsType(source, R.id.tv_vip_expiration_time, "field 'mTvVipExpirationTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Subclasses that override this method must call it, as @CallSuper requires, or the fields and
    // listeners below stay in place.
    ReleaseFirstMineFragment target = this.target;
    // A second unbind throws instead of silently doing nothing, because target was already cleared
    // by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later call fails at the check above, even if a step further
    // down throws.
    this.target = null;

    target.mImgIcon = null;
    target.mTvPhone = null;
    target.mTvNickName = null;
    target.mTvBuyVip = null;
    target.mRlLocationNotice = null;
    target.mRlWatchLocation = null;
    target.mRlMyTrack = null;
    target.mRlMyShare = null;
    target.mRlMyService = null;
    target.mRlUseNote = null;
    target.mRlHelpAndSuggest = null;
    target.mRlMySetting = null;
    target.mRlFreeVip = null;
    target.mImgBuyVip = null;
    target.mTvVipExpirationTime = null;

    // Removing each listener drops the captured fragment reference; nulling the field then
    // releases the view itself from this binding.
    imgIconView.setOnClickListener(null);
    imgIconView = null;
    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;
    tvNickNameView.setOnClickListener(null);
    tvNickNameView = null;
    tvBuyVipView.setOnClickListener(null);
    tvBuyVipView = null;
    rlLocationNoticeView.setOnClickListener(null);
    rlLocationNoticeView = null;
    rlWatchLocationView.setOnClickListener(null);
    rlWatchLocationView = null;
    rlMyTrackView.setOnClickListener(null);
    rlMyTrackView = null;
    rlMyShareView.setOnClickListener(null);
    rlMyShareView = null;
    rlMyServiceView.setOnClickListener(null);
    rlMyServiceView = null;
    rlUseNoteView.setOnClickListener(null);
    rlUseNoteView = null;
    rlHelpAndSuggestView.setOnClickListener(null);
    rlHelpAndSuggestView = null;
    rlMySettingView.setOnClickListener(null);
    rlMySettingView = null;
    rlFreeVipView.setOnClickListener(null);
    rlFreeVipView = null;
    imgBuyVipView.setOnClickListener(null);
    imgBuyVipView = null;
  }
}
