/*
 * Shows the signed-in user's profile and sends taps on its rows to login, VIP purchase, location
 * features, track, sharing, web pages and settings. Profile data come from /v1/user/baseInfo,
 * fetched on resume or when the fragment is shown, and setUserData writes them into the
 * ButterKnife-bound views. Edits come back as EventBus events: a new nickname, or an image path
 * that is uploaded first, is sent to /v1/user/changeInfo, and an avatar change then reloads the
 * profile. mUserInfo is the shared state: while logged in, taps are ignored until a profile has
 * loaded. A logout event resets the views to default texts.
 */
package com.bridario.module_release_first.mine.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.bridario.lib_common.UserInfoManager;
import com.bridario.module_third.mine.activity.ThirdSettingActivity;
import com.bridario.lib_common.activity.TrackActivity;
import com.bridario.lib_common.base.BaseFragment;
import com.bridario.lib_common.bean.UserInfo;
import com.bridario.lib_common.callback.PostToUPaiYunCallback;
import com.bridario.lib_common.dialogFragment.SetNickNameDialogFragment;
import com.bridario.lib_common.dialogFragment.ShareDialogFragment;
import com.bridario.lib_common.event.AvatarInfoEvent;
import com.bridario.lib_common.event.LogoutEvent;
import com.bridario.lib_common.event.SendImgPathEvent;
import com.bridario.lib_common.event.SetNickNameEvent;
import com.bridario.lib_common.netRequestUtil.ApiConfig;
import com.bridario.lib_common.netRequestUtil.DataAnalysisUtil;
import com.bridario.lib_common.netRequestUtil.NetRequestUtil;
import com.bridario.lib_common.netRequestUtil.NetSuccessResultCallback;
import com.bridario.lib_common.util.ActivityUtil;
import com.bridario.lib_common.util.GlideEngine;
import com.bridario.lib_common.util.ImageloaderUtil;
import com.bridario.lib_common.util.PostToUPaiYunUtil;
import com.bridario.lib_common.widget.LoginWidgetUtil;
import com.bridario.module_release_first.R;
import com.bridario.module_release_first.R2;
import com.bridario.module_release_first.home.activity.ReleaseFirstAddLoveTaActivity;
import com.bridario.module_release_first.mine.activity.ReleaseFirstBuyVipActivity;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// 我的
public class ReleaseFirstMineFragment extends BaseFragment {

    @BindView(R2.id.tv_phone)
    TextView mTvPhone;
    @BindView(R2.id.img_icon)
    QMUIRadiusImageView mImgIcon;
    @BindView(R2.id.tv_buy_vip)
    TextView mTvBuyVip;
    @BindView(R2.id.img_buy_vip)
    ImageView mImgBuyVip;
    @BindView(R2.id.rl_location_notice)
    RelativeLayout mRlLocationNotice;
    @BindView(R2.id.rl_watch_location)
    RelativeLayout mRlWatchLocation;
    @BindView(R2.id.rl_my_track)
    RelativeLayout mRlMyTrack;
    @BindView(R2.id.rl_my_share)
    RelativeLayout mRlMyShare;
    @BindView(R2.id.rl_my_service)
    RelativeLayout mRlMyService;
    @BindView(R2.id.rl_use_note)
    RelativeLayout mRlUseNote;
    @BindView(R2.id.rl_help_and_suggest)
    RelativeLayout mRlHelpAndSuggest;
    @BindView(R2.id.rl_free_vip)
    RelativeLayout mRlFreeVip;
    @BindView(R2.id.rl_my_setting)
    RelativeLayout mRlMySetting;
    @BindView(R2.id.tv_vip_expiration_time)
    TextView mTvVipExpirationTime;
    @BindView(R2.id.tv_nick_name)
    TextView mTvNickName;
    private Unbinder unbinder;
    /**
     * Request code handed to the picker's forResult call when the avatar is tapped.
     */
    private static final int IMAGE_PICKER = 102;
    /**
     * Last profile parsed from baseInfo; null until a response parses. onClick relies on it being
     * set for logged-in users.
     */
    private UserInfo mUserInfo;
    private View mView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registered before inflating so nickname, logout and image-path events reach this
        // fragment; unregistered in onDestroyView, so each view creation registers once.
        EventBus.getDefault().register(this);
        mView = inflater.inflate(R.layout.fragment_release_first_mine, container, false);
        unbinder = ButterKnife.bind(this, mView);
        initData();
        return mView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound view fields to null, which is why the methods that fill views
        // check them for null first.
        unbinder.unbind();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SetNickNameEvent(SetNickNameEvent event) {
        // A null or empty nickname stops here, so neither the view nor the server is changed.
        if (event.getNickName() == null) {
            return;
        }
        if (TextUtils.isEmpty(event.getNickName())) {
            return;
        }
        if (mTvNickName != null) {
            // The two trailing spaces match the format setUserData uses for a name.
            mTvNickName.setText(event.getNickName() + "  ");
        }
        // The empty avatar keeps changeUserInfo from adding an avatar key and from reloading the
        // profile afterwards.
        changeUserInfo(event.getNickName(), "");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LogoutEvent(LogoutEvent event) {
        // Only the visible fields are reset; mUserInfo keeps whatever was loaded last.
        setDefaultUserData();
    }

    public static ReleaseFirstMineFragment newInstance() {
        return new ReleaseFirstMineFragment();
    }

    /**
     * Called from onCreateView after binding, so the view exists; the free-VIP row starts hidden
     * on every view creation.
     */
    public void initData() {
        mRlFreeVip.setVisibility(View.GONE);

    }

    @Override
    public void onResume() {
        super.onResume();
        int curTabIndex = UserInfoManager.getCurTabIndex();
        // Reloads only when the stored tab index is exactly 4 and the user is logged in; any other
        // index returns without a request.
        if (curTabIndex != 4) {
            return;
        }

        if (!LoginWidgetUtil.isLogin()) {
            return;
        }
        getUserBaseInfo();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs when the fragment is shown or hidden by a transaction; it reloads on becoming
        // visible, without the tab-index check used in onResume.
        if (!hidden) {
            if (!LoginWidgetUtil.isLogin()) {
                return;
            }
            getUserBaseInfo();
        }
    }

    /**
     * Each view is null-checked because a logout event can arrive when the views are not bound.
     */
    private void setDefaultUserData() {
        if (mTvPhone != null) {
            mTvPhone.setText("点击注册/登录");
        }
        if (mTvNickName != null) {
            mTvNickName.setText("点击设置自定义昵称 ");
        }
        if (mTvBuyVip != null) {
            mTvBuyVip.setText("解锁黑科技");
        }
        if (mImgIcon != null) {
            mImgIcon.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.img_avatar_default));
        }
    }

    private void getUserBaseInfo() {
        // The response callback fills bound views in setUserData, which skips a reply arriving
        // after onDestroyView, when they are null.
        NetRequestUtil.netSuccessRequest(getActivity(), null, "/v1/user/baseInfo", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String result) {
                // mUserInfo is assigned before the null check, so a reply that fails to parse
                // leaves it null and onClick then ignores taps while logged in.
                mUserInfo = DataAnalysisUtil.jsonToBean(result, UserInfo.class);
                if (mUserInfo == null) {
                    return;
                }
                setUserData();
            }
        });
    }

    private void changeUserInfo(String nickName, String avatar) {
        // Only non-empty values become keys. Example: nickname "Ann" and avatar "" give
        // {"name":"Ann"}, which is sent as the single parameter newInfoJson.
        ArrayMap map = new ArrayMap<String, String>();
        if (!TextUtils.isEmpty(nickName)) {
            map.put("name", nickName);
        }
        if (!TextUtils.isEmpty(avatar)) {
            map.put("avatar", avatar);
        }
        String json = JSON.toJSONString(map);

        Map<String, String> params = new ArrayMap<>();
        params.put("newInfoJson", json);
        NetRequestUtil.netSuccessRequest(getActivity(), params, "/v1/user/changeInfo", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String result) {
                ToastUtils.showLong("资料已提交，请等待审核通过~");
                // Only an avatar change reloads the profile; a nickname change has already been
                // written to its view by the event handler.
                if (!TextUtils.isEmpty(avatar)) {
                    getUserBaseInfo();
                }
            }
        });

    }

    private void setUserData() {
        if (mTvNickName == null) {
            return;
        }
        // An empty name shows the placeholder text; both cases end with two spaces.
        mTvNickName.setText(TextUtils.isEmpty(mUserInfo.getName()) ? "点击设置自定义昵称  " : mUserInfo.getName() + "  ");
        mTvPhone.setText(TextUtils.isEmpty(mUserInfo.getPhone()) ? "点击注册/登录" : mUserInfo.getPhone());
        ImageloaderUtil.load(mImgIcon, mUserInfo.getAvatar());
        // Every successful load posts the name, phone and avatar, so other subscribers get the
        // fresh profile too.
        EventBus.getDefault().post(new AvatarInfoEvent(mUserInfo.getName(), mUserInfo.getPhone(), mUserInfo.getAvatar()));
        // isVip equal to 1 shows the renew text; any other value shows the unlock text.
        mTvBuyVip.setText(mUserInfo.getIsVip() == 1 ? "立即续费" : "解锁黑科技");
        mTvVipExpirationTime.setText("到期时间:" + mUserInfo.getVipLimitTime());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveImgPathEvent(SendImgPathEvent sendImgPathEvent) {
        // The path from the event is uploaded; on success the returned URL becomes the new avatar.
        postImgToUPaiYun(sendImgPathEvent);

    }

    private void postImgToUPaiYun(SendImgPathEvent sendImgPathEvent) {
        PostToUPaiYunUtil.postImgToUPaiYun(getActivity(), sendImgPathEvent.getPath(), new PostToUPaiYunCallback() {
            @Override
            public void onSuccess(String imgUrl) {
                // The empty nickname means only the avatar key is sent, and the success callback
                // then reloads the profile.
                changeUserInfo("", imgUrl);
            }

            @Override
            public void onFail(String errorMsg) {
            }
        });
    }

    @OnClick({R2.id.tv_phone, R2.id.img_icon, R2.id.tv_nick_name, R2.id.tv_buy_vip, R2.id.img_buy_vip, R2.id.rl_location_notice, R2.id.rl_watch_location, R2.id.rl_my_track, R2.id.rl_my_share, R2.id.rl_my_service, R2.id.rl_use_note, R2.id.rl_help_and_suggest, R2.id.rl_free_vip, R2.id.rl_my_setting})
    public void onClick(View view) {
        // Logged in without a profile means every tap is dropped; logged-out users pass so the
        // branches below can send them to login.
        if (LoginWidgetUtil.isLogin() && mUserInfo == null) {
            return;
        }
        if (view.getId() == R.id.img_icon) {
            // Each guarded branch stops when startLoginActivity returns true and goes on only when
            // it returns false.
            if (LoginWidgetUtil.startLoginActivity(getActivity())) {
                return;
            }
            // The picker opens only once both permission groups are granted; a denial leaves the
            // screen as it is.
            PermissionUtils.permission("STORAGE", "CAMERA").callback(new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                    // One image, cropped to a 1:1 square without compression, returned with the
                    // IMAGE_PICKER request code.
                    PictureSelector.create(getBaseActivity())
                            .openGallery(PictureMimeType.ofImage())//全部.ofAll()、图片ofImage()、视频.ofVideo()、音频.ofAudio()
                            .imageEngine(GlideEngine.createGlideEngine())
                            .theme(R.style.picture_default_style)//主题样式设置 具体参考 values/styles
                            .selectionMode(PictureConfig.SINGLE)// 多选 or 单选PictureConfig.MULTIPLE : PictureConfig.SINGLE
                            .enableCrop(true)//是否裁剪
                            .compress(false)// 是否压缩
                            .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                            .withAspectRatio(1, 1)// 裁剪比例
                            .circleDimmedLayer(false)                    // 是否圆裁剪 true or false
                            .showCropFrame(true)
                            .showCropGrid(true)
                            .openClickSound(false)// 是否开启点击声音
                            .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                            .rotateEnabled(true) // 裁剪是否可旋转图片
                            .scaleEnabled(true)// 裁剪是否可放大缩小图片
                            .forResult(IMAGE_PICKER);

                }

                @Override
                public void onDenied() {
                }
            }).request();
        } else if (view.getId() == R.id.tv_phone) {
            if (LoginWidgetUtil.startLoginActivity(getActivity())) {
                return;
            }
        } else if (view.getId() == R.id.tv_nick_name) {
            if (LoginWidgetUtil.startLoginActivity(getActivity())) {
                return;
            }
            SetNickNameDialogFragment fragment = new SetNickNameDialogFragment();
            // Shown through the activity's platform fragment manager with an empty tag.
            fragment.show(getActivity().getFragmentManager(), "");
        } else if (view.getId() == R.id.tv_buy_vip || view.getId() == R.id.img_buy_vip) {
            if (LoginWidgetUtil.startLoginActivity(getActivity())) {
                return;
            }
            getBaseActivity().toActivity(ReleaseFirstBuyVipActivity.class);

        } else if (view.getId() == R.id.rl_location_notice) {
            if (LoginWidgetUtil.startLoginActivity(getActivity())) {
                return;
            }
            // mUserInfo is non-null here for a logged-in user thanks to the check at the top;
            // isVip equal to 1 opens the reminder settings, anything else opens the payment
            // dialog.
            if (mUserInfo.getIsVip() == 1) {
                ActivityUtil.startAddressRemindSettingActivity();
            } else {
                ActivityUtil.showPayWayBannerDialog(getBaseActivity());
            }

        } else if (view.getId() == R.id.rl_watch_location) {
            if (LoginWidgetUtil.startLoginActivity(getActivity())) {
                return;
            }

            getBaseActivity().toActivity(ReleaseFirstAddLoveTaActivity.class);
        } else if (view.getId() == R.id.rl_my_track) {
            if (LoginWidgetUtil.startLoginActivity(getActivity())) {
                return;
            }
            Bundle bundle = new Bundle();
            // The own track is opened with the stored user id and avatar, plus fixed texts for
            // name, remark and online time.
            bundle.putInt("uid", UserInfoManager.getUserId());
            bundle.putString("phonenum", "我自己");
            bundle.putString("remarkName", "");
            bundle.putString("avatar", UserInfoManager.getUserAvatar());
            bundle.putString("onlineTime", "1分钟前");
            getBaseActivity().toActivity(TrackActivity.class, bundle);

        } else if (view.getId() == R.id.rl_my_share) {
            if (LoginWidgetUtil.startLoginActivity(getActivity())) {
                return;
            }
            ShareDialogFragment fragment = new ShareDialogFragment();
            fragment.show(getActivity().getFragmentManager(), "");
        } else if (view.getId() == R.id.rl_my_service) {
            if (LoginWidgetUtil.startLoginActivity(getActivity())) {
                return;
            }
            // The stored accid and token are appended as query parameters to the service page URL.
            ActivityUtil.startWebViewActivity("在线客服", ApiConfig.ServicePageUrl + "?yunxinAccid=" + UserInfoManager.getUserNimAccid() + "&yunxinToken=" + UserInfoManager.getUserNimToken());
        } else if (view.getId() == R.id.rl_use_note) {
            // The tutorial and help pages open without a login check.
            ActivityUtil.startWebViewActivity("使用教程", ApiConfig.GuidanceUrl);
        } else if (view.getId() == R.id.rl_help_and_suggest) {
            ActivityUtil.startWebViewActivity("帮助反馈", ApiConfig.HelpAndFeedbackUrl);
        } else if (view.getId() == R.id.rl_free_vip) {
            if (LoginWidgetUtil.startLoginActivity(getActivity())) {
                return;
            }
            // On success the profile is reloaded so the VIP button text and expiration time
            // update.
            NetRequestUtil.netSuccessRequest(getActivity(), null, "/v1/user/applyTryVip", new NetSuccessResultCallback() {
                @Override
                public void onSuccess(String result) {
                    ToastUtils.showLong("试用成功");
                    getUserBaseInfo();
                }
            });
        } else if (view.getId() == R.id.rl_my_setting) {
            if (LoginWidgetUtil.startLoginActivity(getActivity())) {
                return;
            }
            getBaseActivity().toActivity(ThirdSettingActivity.class);
        }
    }
}
