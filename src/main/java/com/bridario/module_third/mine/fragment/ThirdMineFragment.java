/*
 * Runs the "mine" tab: it shows the user's avatar, phone and nickname, lets the user change avatar
 * and nickname, and opens settings, VIP, tracking, web pages and a free-trial request. On view
 * creation it registers on EventBus, binds the views and sets section visibility from
 * UserInfoManager flags. Whenever the tab is shown while logged in, it fetches /v1/user/baseInfo,
 * fills the header and re-posts the data as an AvatarInfoEvent. A SetNickNameEvent or a picked
 * image (SendImgPathEvent, uploaded first) goes to /v1/user/changeInfo, and a LogoutEvent resets
 * the header. The bound views exist only between onCreateView and onDestroyView.
 */
package com.bridario.module_third.mine.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout;
import com.bridario.lib_common.UserInfoManager;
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
import com.bridario.lib_common.util.L;
import com.bridario.lib_common.util.PostToUPaiYunUtil;
import com.bridario.lib_common.util.ViewClickUtil;
import com.bridario.lib_common.widget.LoginWidgetUtil;
import com.bridario.module_third.R;
import com.bridario.module_third.R2;
import com.bridario.module_third.home.activity.ThirdAddLoveTaActivity;
import com.bridario.module_third.home.activity.ThirdTrackActivity;
import com.bridario.module_third.login.ThirdLoginWidgetUtil;
import com.bridario.module_third.mine.activity.ThirdBuyVipActivity;
import com.bridario.module_third.mine.activity.ThirdSettingActivity;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ThirdMineFragment extends BaseFragment {


    /**
     * Request code passed to the picture selector's forResult when the avatar is tapped.
     */
    private static final int IMAGE_PICKER = 102;
    /**
     * These fields are set by ButterKnife.bind in onCreateView and cleared by unbind in
     * onDestroyView.
     */
    @BindView(R2.id.img_icon)
    QMUIRadiusImageView mImgIcon;
    @BindView(R2.id.tv_phone)
    TextView mTvPhone;
    @BindView(R2.id.tv_nick_name)
    TextView mTvNickName;
    @BindView(R2.id.img_setting)
    ImageView mImgSetting;
    @BindView(R2.id.rl_vip_center)
    QMUIRoundRelativeLayout mRlVipCenter;
    @BindView(R2.id.img_vip_icon)
    ImageView mImgVipIcon;
    @BindView(R2.id.ll_my_care)
    QMUIRoundLinearLayout mLlMyCare;
    @BindView(R2.id.ll_my_track)
    QMUIRoundLinearLayout mLlMyTrack;
    @BindView(R2.id.ll_course)
    QMUIRoundLinearLayout mLlCourse;
    @BindView(R2.id.ll_help)
    QMUIRoundLinearLayout mLlHelp;
    @BindView(R2.id.ll_my_share)
    QMUIRoundLinearLayout mLlMyShare;
    @BindView(R2.id.ll_my_service)
    QMUIRoundLinearLayout mLlMyService;
    @BindView(R2.id.ll_free_vip)
    QMUIRoundLinearLayout mLlFreeVip;

    /**
     * Holds the last baseInfo result; it stays null until the first fetch succeeds, and onClick
     * drops clicks while logged in and this is still null.
     */
    private UserInfo mUserInfo;
    private Unbinder unbinder;
    private View mView;

    public static ThirdMineFragment newInstance() {
        return new ThirdMineFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registered on every view creation and unregistered in onDestroyView, so a new view
        // registers again.
        EventBus.getDefault().register(this);
        mView = inflater.inflate(R.layout.fragment_third_mine, container, false);
        // The Unbinder is kept so that onDestroyView can release the views.
        unbinder = ButterKnife.bind(this, mView);
        // initData touches bound views, so it must run after bind.
        initData();
        return mView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The isRegistered check keeps unregister from being called on an instance that is not
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SetNickNameEvent(SetNickNameEvent event) {
        if (event.getNickName() == null) {
            return;
        }
        if (TextUtils.isEmpty(event.getNickName())) {
            return;
        }
        if (mTvNickName != null) {
            mTvNickName.setText(event.getNickName() + "  ");
        }
        // Passing an empty imgUrl leaves the avatar key out of the request and skips the refetch
        // after success, since the label was already updated above.
        changeUserInfo(event.getNickName(), "");
    }

    /**
     * 退出登录
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LogoutEvent(LogoutEvent event) {
        // Only the header views are reset; mUserInfo keeps its last value.
        setDefaultUserData();
    }

    public void initData() {
        // INVISIBLE keeps the free-trial entry's space in the layout, unlike GONE.
        if (UserInfoManager.getIsCanTryVip()) {
            mLlFreeVip.setVisibility(View.VISIBLE);
        } else {
            mLlFreeVip.setVisibility(View.INVISIBLE);
        }
        // Help and share are hidden while the audit switch is on; nothing here makes them visible
        // again.
        if (UserInfoManager.getIsSwitchAudit()) {
            mLlHelp.setVisibility(View.GONE);
            mLlMyShare.setVisibility(View.GONE);
        }
        // Checked last so it overrides the first branch: if a trial is possible and getIsFree is
        // true, the entry still ends up GONE.
        if (UserInfoManager.getIsFree()) {
            mRlVipCenter.setVisibility(View.GONE);
            mLlFreeVip.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The refetch happens only when UserInfoManager reports tab index 3; switching tabs while
        // the activity stays resumed is handled by onHiddenChanged instead.
        if (UserInfoManager.getCurTabIndex() == 3) {
            if (!LoginWidgetUtil.isLogin()) {
                return;
            }
            getUserBaseInfo();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // hidden == false means the fragment has just been shown again.
        if (!hidden) {
            if (!LoginWidgetUtil.isLogin()) {
                return;
            }
            getUserBaseInfo();
        }
    }

    /**
     * 设置默认用户数据
     */
    private void setDefaultUserData() {
        // Null checks keep this safe should it run while the view is unbound.
        if (mTvPhone != null) {
            mTvPhone.setText("点击注册/登录");
        }
        if (mTvNickName != null) {
            mTvNickName.setText("点击设置自定义昵称 ");
        }
        if (mImgIcon != null) {
            mImgIcon.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.img_third_avatar_default));
        }
    }

    /**
     * 获取用户信息
     */
    private void getUserBaseInfo() {
        // A null params map sends no body parameters; only the success callback is handled, so a
        // failed request leaves the header as it was.
        NetRequestUtil.netSuccessRequest(
                getActivity(),
                null,
                "/v1/user/baseInfo",
                new NetSuccessResultCallback() {
                    @Override
                    public void onSuccess(String result) {
                        // A response that doesn't parse sets mUserInfo to null, which makes
                        // onClick ignore clicks while logged in until a later fetch succeeds.
                        mUserInfo = DataAnalysisUtil.jsonToBean(result, UserInfo.class);
                        if (mUserInfo == null) {
                            return;
                        }

                        setUserData();


                    }

                });
    }

    /**
     * 变更用户信息
     *
     * @param nickName
     * @param imgUrl
     */
    private void changeUserInfo(String nickName, String imgUrl) {
        // The outer map holds a single key whose value is the JSON of the inner map; for a
        // nickname "Amy" and an empty imgUrl, newInfoJson becomes {"name":"Amy"}, and with both
        // empty it becomes {}.
        Map<String, String> params = new ArrayMap<>();
        Map<String, String> param = new ArrayMap<>();

        if (!TextUtils.isEmpty(nickName)) {
            param.put("name", nickName);
        }
        if (!TextUtils.isEmpty(imgUrl)) {
            param.put("avatar", imgUrl);
        }

        String newInfoJson = JSON.toJSONString(param);

        params.put("newInfoJson", newInfoJson);

        NetRequestUtil.netSuccessRequest(
                getActivity(),
                params,
                "/v1/user/changeInfo",
                new NetSuccessResultCallback() {
                    @Override
                    public void onSuccess(String result) {
                        // The toast is shown on every success; only an avatar change triggers a
                        // refetch, because the nickname label was already set locally.
                        ToastUtils.showLong("资料已提交，请等待审核通过~");
                        // 用户头像变更时，需要重新获取用户信息
                        if (!TextUtils.isEmpty(imgUrl)) {
                            getUserBaseInfo();
                        }
                    }
                });
    }

    /**
     * 设置用户数据
     */
    private void setUserData() {
        // A response arriving after onDestroyView finds the views unbound and changes nothing.
        if (mTvNickName == null) {
            return;
        }
        // A stored name gets two trailing spaces, and an empty name or phone falls back to the
        // login and nickname placeholder texts.
        mTvNickName.setText(TextUtils.isEmpty(mUserInfo.getName()) ? "点击设置自定义昵称  " : mUserInfo.getName() + "  ");
        mTvPhone.setText(TextUtils.isEmpty(mUserInfo.getPhone()) ? "点击注册/登录" : mUserInfo.getPhone());
        ImageloaderUtil.load(mImgIcon, mUserInfo.getAvatar());
        // Posted after every successful fetch so that other subscribers receive the same name,
        // phone and avatar.
        EventBus.getDefault().post(new AvatarInfoEvent(mUserInfo.getName(), mUserInfo.getPhone(), mUserInfo.getAvatar()));

    }

    /**
     * 图片选择回调
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveImgPathEvent(SendImgPathEvent event) {
        // The picked image's path is uploaded first; its resulting URL then goes to changeInfo.
        postImgToUPaiYun(event);
    }

    /**
     * 图片上传又拍云
     */
    private void postImgToUPaiYun(SendImgPathEvent event) {
        // onFail is empty, so an upload failure changes nothing and shows nothing.
        PostToUPaiYunUtil.postImgToUPaiYun(getActivity(), event.getPath(), new PostToUPaiYunCallback() {
            @Override
            public void onFail(String msg) {

            }

            @Override
            public void onSuccess(String imgUrl) {
                // An empty nickname leaves the name key out, so only the avatar URL is sent, and
                // its success triggers a profile refetch.
                changeUserInfo("", imgUrl);
            }
        });
    }


    @OnClick({R2.id.img_icon, R2.id.tv_phone, R2.id.tv_nick_name,
            R2.id.img_setting, R2.id.rl_vip_center, R2.id.ll_my_care,
            R2.id.ll_my_track, R2.id.ll_course, R2.id.ll_help, R2.id.ll_my_share
            , R2.id.ll_my_service, R2.id.ll_free_vip})
    public void onClick(View view) {
        // While logged in with no profile loaded yet, every click is dropped; when logged out,
        // clicks still go through so the branches below can reach their login checks.
        if (ThirdLoginWidgetUtil.isLogin() && mUserInfo == null) {
            return;
        }
        // singleClick returning false drops rapid repeat taps.
        if (!ViewClickUtil.singleClick()) {
            return;
        }

        int id = view.getId();
        if (id == R.id.img_icon) {//头像
            // Every branch except course and help stops when startLoginActivity returns true.
            if (ThirdLoginWidgetUtil.startLoginActivity(getActivity())) {
                return;
            }

            // On grant, it opens a single-image gallery with a fixed 1:1 crop and no compression,
            // returning under IMAGE_PICKER; on denial, nothing happens.
            PermissionUtils
                    .permission("STORAGE", "CAMERA")
                    .callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                            PictureSelector.create(getBaseActivity())
                                    .openGallery(PictureMimeType.ofImage())
                                    .imageEngine(GlideEngine.createGlideEngine())
                                    .theme(R.style.picture_default_style)
                                    .selectionMode(PictureConfig.SINGLE)
                                    .enableCrop(true)
                                    .compress(false)
                                    .freeStyleCropEnabled(false)
                                    .withAspectRatio(1, 1)
                                    .circleDimmedLayer(false)
                                    .showCropFrame(true)
                                    .showCropGrid(true)
                                    .openClickSound(false)
                                    .previewEggs(true)
                                    .rotateEnabled(true)
                                    .scaleEnabled(true)
                                    .forResult(IMAGE_PICKER);
                        }

                        @Override
                        public void onDenied() {
                        }
                    })
                    .request();

        } else if (id == R.id.tv_phone) {//手机号
            // Past its login check, the phone branch does nothing further.
            if (ThirdLoginWidgetUtil.startLoginActivity(getActivity())) {
                return;
            }

        } else if (id == R.id.tv_nick_name) {//昵称
            if (ThirdLoginWidgetUtil.startLoginActivity(getActivity())) {
                return;
            }
            SetNickNameDialogFragment setNickNameDialogFragment = new SetNickNameDialogFragment();

            // The platform FragmentManager from the activity is used here, not a support one.
            setNickNameDialogFragment.show(getActivity().getFragmentManager(), "");

        } else if (id == R.id.img_setting) {//设置
            if (ThirdLoginWidgetUtil.startLoginActivity(getActivity())) {
                return;
            }

            getBaseActivity().toActivity(ThirdSettingActivity.class);

        } else if (id == R.id.rl_vip_center) {//会员中心
            if (ThirdLoginWidgetUtil.startLoginActivity(getActivity())) {
                return;
            }

            getBaseActivity().toActivity(ThirdBuyVipActivity.class);

        } else if (id == R.id.ll_my_care) {//我关心的人
            if (ThirdLoginWidgetUtil.startLoginActivity(getActivity())) {
                return;
            }
            getBaseActivity().toActivity(ThirdAddLoveTaActivity.class);

        } else if (id == R.id.ll_my_track) {//我的行迹
            if (ThirdLoginWidgetUtil.startLoginActivity(getActivity())) {
                return;
            }
            // The track screen is opened for the user's own id, with fixed texts standing in for
            // the phone number and last-online time.
            Bundle bundle = new Bundle();
            bundle.putInt("uid", UserInfoManager.getUserId());
            bundle.putString("phonenum", "我自己");
            bundle.putString("remarkName", "");
            bundle.putString("avatar", UserInfoManager.getUserAvatar());
            bundle.putString("onlineTime", "1分钟前");
            getBaseActivity().toActivity(ThirdTrackActivity.class, bundle);

        } else if (id == R.id.ll_course) {// 使用教程

            // The course and help pages open without a login check.
            ActivityUtil.startWebViewActivity("使用教程",
                    ApiConfig.GuidanceUrl);

        } else if (id == R.id.ll_help) {// 帮助反馈

            ActivityUtil.startWebViewActivity("帮助反馈",
                    ApiConfig.HelpAndFeedbackUrl);

        } else if (id == R.id.ll_my_share) {//分享好友
            if (ThirdLoginWidgetUtil.startLoginActivity(getActivity())) {
                return;
            }
            new ShareDialogFragment().show(getActivity().getFragmentManager(), "");

        } else if (id == R.id.ll_my_service) {//在线客服
            if (ThirdLoginWidgetUtil.startLoginActivity(getActivity())) {
                return;
            }

            L.v("userNim:", UserInfoManager.getUserNimAccid());
            // Account id and token are concatenated into the query unencoded, for example
            // ServicePageUrl + "?yunxinAccid=A&yunxinToken=T".
            ActivityUtil.startWebViewActivity("在线客服",
                    ApiConfig.ServicePageUrl + "?yunxinAccid=" + UserInfoManager.getUserNimAccid() + "&yunxinToken=" + UserInfoManager.getUserNimToken());

        } else if (id == R.id.ll_free_vip) {//免费试用会员
            if (ThirdLoginWidgetUtil.startLoginActivity(getActivity())) {
                return;
            }
            // After a successful trial application the profile is refetched, but the visibility
            // set in initData is not recalculated here.
            NetRequestUtil.netSuccessRequest(
                    getActivity(),
                    null,
                    "/v1/user/applyTryVip",
                    new NetSuccessResultCallback() {
                        @Override
                        public void onSuccess(String result) {
                            ToastUtils.showLong("试用成功");
                            getUserBaseInfo();
                        }
                    });
        }
    }
}
