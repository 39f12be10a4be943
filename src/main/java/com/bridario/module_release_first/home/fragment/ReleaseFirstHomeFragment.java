/*
 * Runs the home screen: a two-column grid of location cards where the first card is the signed-in
 * user's own card and the rest are friends loaded from the server. getUserBaseInfo fetches the
 * user's details, updates the own card and the VIP flag, then calls getList, which rebuilds the
 * list and hands it to initRvList to make a new adapter. Card taps open the track screen or a
 * payment banner, and the settings sheet offers reminder settings, a remark-name change and friend
 * removal. mPersonListInfo and the own-card object mPerson are shared by the network callbacks,
 * the EventBus handlers and the click listeners.
 */
package com.bridario.module_release_first.home.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.bridario.lib_common.UserInfoManager;
import com.bridario.lib_common.activity.AddressRemindSettingActivity;
import com.bridario.lib_common.activity.OneKeySosActivity;
import com.bridario.lib_common.activity.TrackActivity;
import com.bridario.lib_common.base.BaseFragment;
import com.bridario.lib_common.bean.PersonListInfo;
import com.bridario.lib_common.bean.UserInfo;
import com.bridario.lib_common.event.LocationInfoEvent;
import com.bridario.lib_common.event.LogoutEvent;
import com.bridario.lib_common.netRequestUtil.DataAnalysisUtil;
import com.bridario.lib_common.netRequestUtil.NetRequestUtil;
import com.bridario.lib_common.netRequestUtil.NetSuccessResultCallback;
import com.bridario.lib_common.util.ActivityUtil;
import com.bridario.lib_common.util.L;
import com.bridario.lib_common.util.MyDialogTool;
import com.bridario.lib_common.util.ViewClickUtil;
import com.bridario.lib_common.view.BottomDialogView;
import com.bridario.lib_common.view.Myfab;
import com.bridario.lib_common.widget.LoginWidgetUtil;
import com.bridario.module_release_first.R;
import com.bridario.module_release_first.R2;
import com.bridario.module_release_first.home.activity.ReleaseFirstAddLoveTaActivity;
import com.bridario.module_release_first.home.adapter.ReleaseFirstHomeAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements Myfab.MenuListener so taps on the floating menu arrive at click.
 */
public class ReleaseFirstHomeFragment extends BaseFragment implements Myfab.MenuListener {
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.rv_home)
    RecyclerView mRvHome;
    @BindView(R2.id.ll_add)
    LinearLayout mLlAdd;
    private View mView;

    /**
     * Copied from the user info reply and passed to each new adapter; stays 0 until the first
     * reply arrives.
     */
    private int isVip = 0;
    /**
     * Replaced by a new dialog each time the change-nickname option is tapped; the dialog's button
     * listeners dismiss whichever one is current.
     */
    private AlertDialog dialog;
    private QMUIRelativeLayout mRlSure;
    private QMUIRelativeLayout mRlOut;
    private ReleaseFirstHomeAdapter mFirstHomeAdapter;
    private TextView mTvCancel;
    private TextView mTvDeleteFriend;
    private TextView mTvRemindSetting;
    private TextView mTvChangeNickname;
    /**
     * Name field of the latest remark dialog, read by changeRemarkName when it builds its request.
     */
    private EditText mEtName;
    private Unbinder unbinder;
    /**
     * 0 until the add button or a menu action sets it to 1; onResume refreshes only when it is 1.
     */
    private int state = 0;
    /**
     * The own card, kept at index 0 of the list; getUserBaseInfo and the location event change
     * this same object, so the next rebuild shows the new values.
     */
    private PersonListInfo mPerson;
    /**
     * Null until the first baseInfo reply parses; the VIP checks in the click handlers read it.
     */
    private UserInfo mUserInfo;
    /**
     * Backing list for the grid; delete removes entries from it and then notifies the adapter
     * built from it.
     */
    private List<PersonListInfo> mPersonListInfo;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Paired with the isRegistered-guarded unregister in onDestroyView, so each view creation
        // registers once and no event reaches the fragment while it has no view.
        EventBus.getDefault().register(this);
        mView = inflater.inflate(R.layout.fragment_release_first_home, container, false);
        // Kept so onDestroyView can release the bound view fields.
        unbinder = ButterKnife.bind(this, mView);
        ((Myfab) mView.findViewById(R.id.myfab)).setMenuListener(this);
        // Shows the own card at once, before any network reply.
        initData();

        return mView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Becoming visible again while logged in reloads user info, which in turn reloads the
            // list.
            if (!LoginWidgetUtil.isLogin()) return;
            getUserBaseInfo();
        }
    }

    public static ReleaseFirstHomeFragment newInstance() {
        return new ReleaseFirstHomeFragment();
    }

    /**
     * Builds the own card from values stored in UserInfoManager, with a fixed online label and
     * self remark name and empty geo and phone, then shows a grid with only that card.
     */
    public void initData() {
        // A new list on each call, so any friends already shown are dropped.
        mPersonListInfo = new ArrayList<>();
        mPerson = new PersonListInfo();
        mPerson.setAvatar(UserInfoManager.getUserAvatar());
        mPerson.setGeo("");
        mPerson.setGeoDesc(UserInfoManager.getAddressInfo());
        mPerson.setOnlineTime("在线");
        mPerson.setPhone("");
        mPerson.setUid(UserInfoManager.getUserId());
        mPerson.setRemarkName("我自己");
        mPersonListInfo.add(mPerson);
        initRvList(mPersonListInfo);
    }


    @Override
    public void click(int type) {
        // Only types 1 and 2 act; any other value is ignored.
        if (type == 1) {
            //SOS
            state = 1;
            // state is set before the login check, so coming back from the login screen or the
            // target screen triggers a reload in onResume.
            if (LoginWidgetUtil.startLoginActivity(getActivity())){
                return;
            }
            getBaseActivity().toActivity(OneKeySosActivity.class);
        } else if (type == 2) {
            //模拟来电
            state = 1;
            if (LoginWidgetUtil.startLoginActivity(getActivity())){
                return;
            }
            // Non-VIP users get the chat-rights view; VIP users go on to the fake-call screen.
            if (mUserInfo.getIsVip()==0){
                ActivityUtil.showChatRightMsgView(getBaseActivity(),"",2);
            }else {
                if (LoginWidgetUtil.startLoginActivity(getActivity())){
                    return;
                }
                ActivityUtil.startFakeCallActivity();
            }

        }
    }

    private void getList() {
        final ArrayMap<String, String> map = new ArrayMap<>();
        // Sends no parameters; the reply is parsed as a list of friend cards.
        NetRequestUtil.netSuccessRequest(getBaseActivity(), map, "/v1/watch/getList", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String data) {
                List<PersonListInfo> personListInfos = DataAnalysisUtil.jsonToArrayList(data, PersonListInfo.class);
                // Cut back to the own card when the reply arrives, so overlapping reloads do not
                // append their friends twice.
                mPersonListInfo.clear();
                mPersonListInfo.add(mPerson);
                if (personListInfos.size() != 0) {
                    // Appends after the own card.
                    mPersonListInfo.addAll(personListInfos);
                }
                initRvList(mPersonListInfo);
            }
        });
    }

    /**
     * Creates a new adapter on every call with the current isVip, so listeners are registered
     * again each time; the parameter shadows the field, and every caller here passes that same
     * list.
     */
    private void initRvList(final List<PersonListInfo> mPersonListInfo) {
        mFirstHomeAdapter = new ReleaseFirstHomeAdapter(isVip, getBaseActivity(), R.layout.item_release_first_home, mPersonListInfo);
        mRvHome.setLayoutManager(new GridLayoutManager(getBaseActivity(), 2));
        mRvHome.setAdapter(mFirstHomeAdapter);

        // Plain item taps do nothing; only the child views inside a card act.
        mFirstHomeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        mFirstHomeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {

                int viewId = view.getId();
                //查看详情   点击跳转地图
                if (viewId == R.id.ll_info) {
                    // A rapid repeat tap makes singleClick return false and is ignored; the
                    // tv_trick branch has no such check.
                    if (!ViewClickUtil.singleClick()) {
                        return;
                    } else {
                        // The own card is found by uid: with a stored user id of 10, a card with
                        // uid 10 opens the track screen with an empty geodesc, and a card with uid
                        // 25 needs VIP, otherwise the payment banner opens.
                        if (UserInfoManager.getUserId() == mPersonListInfo.get(position).getUid()) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("uid", mPersonListInfo.get(position).getUid());
                            bundle.putString("phonenum", mPersonListInfo.get(position).getPhone());
                            bundle.putString("remarkName", mPersonListInfo.get(position).getRemarkName());
                            bundle.putString("avatar", mPersonListInfo.get(position).getAvatar());
                            bundle.putString("onlineTime", mPersonListInfo.get(position).getOnlineTime());
                            bundle.putString("geo", mPersonListInfo.get(position).getGeo());
                            bundle.putString("geodesc", "");
                            getBaseActivity().toActivity(TrackActivity.class, bundle);
                        } else if (mUserInfo.getIsVip() == 0) {
                            ActivityUtil.showPayWayBannerDialog(getBaseActivity());
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putInt("uid", mPersonListInfo.get(position).getUid());
                            bundle.putString("phonenum", mPersonListInfo.get(position).getPhone());
                            bundle.putString("remarkName", mPersonListInfo.get(position).getRemarkName());
                            bundle.putString("avatar", mPersonListInfo.get(position).getAvatar());
                            bundle.putString("onlineTime", mPersonListInfo.get(position).getOnlineTime());
                            bundle.putString("geo", mPersonListInfo.get(position).getGeo());
                            bundle.putString("geodesc", mPersonListInfo.get(position).getGeoDesc());
                            getBaseActivity().toActivity(TrackActivity.class, bundle);
                        }

                    }
                //设置
                } else if (viewId == R.id.tv_setting) {
                    // Opens the settings sheet for this card's uid and grid position.
                    showBottomView(mPersonListInfo.get(position).getUid(), position);
                } else if (viewId == R.id.tv_trick) {
                    if (UserInfoManager.getUserId() == mPersonListInfo.get(position).getUid()) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("uid", mPersonListInfo.get(position).getUid());
                        bundle.putString("phonenum", mPersonListInfo.get(position).getPhone());
                        bundle.putString("remarkName", mPersonListInfo.get(position).getRemarkName());
                        bundle.putString("avatar", mPersonListInfo.get(position).getAvatar());
                        bundle.putString("onlineTime", mPersonListInfo.get(position).getOnlineTime());
                        bundle.putString("geo", mPersonListInfo.get(position).getGeo());
                        bundle.putString("geodesc", "");
                        getBaseActivity().toActivity(TrackActivity.class, bundle);
                    } else if (mUserInfo.getIsVip() == 0) {
                        ActivityUtil.showPayWayBannerDialog(getBaseActivity());
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putInt("uid", mPersonListInfo.get(position).getUid());
                        bundle.putString("phonenum", mPersonListInfo.get(position).getPhone());
                        bundle.putString("remarkName", mPersonListInfo.get(position).getRemarkName());
                        bundle.putString("avatar", mPersonListInfo.get(position).getAvatar());
                        bundle.putString("onlineTime", mPersonListInfo.get(position).getOnlineTime());
                        bundle.putString("geo", mPersonListInfo.get(position).getGeo());
                        bundle.putString("geodesc", mPersonListInfo.get(position).getGeoDesc());
                        getBaseActivity().toActivity(TrackActivity.class, bundle);
                    }
                }

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged-out users get no refresh on resume.
        if (!LoginWidgetUtil.isLogin()) return;
        // state is set to 1 by the add button and the menu's SOS and fake call, and is not reset
        // in this class. From then on, every resume while logged in reloads user info and the list.
        if (state == 1) {
            getUserBaseInfo();
        }

    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @OnClick({R2.id.ll_add})
    public void onClick(View v) {
        if (v.getId() == R.id.ll_add) {
            // Set before the login check, like the menu actions, so the resume after adding a
            // friend reloads the list.
            state = 1;
            if (LoginWidgetUtil.startLoginActivity(getActivity())){
                return;
            }
            getBaseActivity().toActivity(ReleaseFirstAddLoveTaActivity.class);
        }
    }

    private void getUserBaseInfo() {
        // Sent with no parameters.
        NetRequestUtil.netSuccessRequest(getActivity(), null, "/v1/user/baseInfo", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String data) {
                mUserInfo = DataAnalysisUtil.jsonToBean(data, UserInfo.class);
                // An unparsable reply leaves the earlier user info, VIP flag and list as they
                // were.
                if (mUserInfo == null) {
                    return;
                }
                isVip = mUserInfo.getIsVip();
                // Stores the id and avatar for later screens and updates the own card in place, so
                // the rebuild from getList shows them.
                UserInfoManager.setUserId(mUserInfo.getId());
                UserInfoManager.setUserAvatar(mUserInfo.getAvatar());
                mPerson.setAvatar(mUserInfo.getAvatar());
                mPerson.setUid(mUserInfo.getId());
                mPerson.setRemarkName(mUserInfo.getName());
                // getList cuts the list back to the own card, appends the friends and rebuilds
                // the grid.
                getList();
            }
        });
    }

    /**
     * Only sets the own card's location text; the grid is not rebuilt here, so the text appears
     * once the cards are bound again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LocationInfoEvent(LocationInfoEvent event) {

        if (event != null) {
            L.v("时间", "定位");
            mPerson.setGeoDesc(event.getLocationInfo());

        }
    }

    /**
     * Resets the grid to the own card alone with a blank avatar; its other fields keep their last
     * values.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LogoutEvent(LogoutEvent logoutEvent) {
        mPersonListInfo.clear();
        mPerson.setAvatar("");
        mPersonListInfo.add(mPerson);
        initRvList(mPersonListInfo);
    }

    /**
     * Builds the bottom sheet for one card; every option dismisses the sheet, and uid and position
     * are captured by the option listeners.
     */
    private void showBottomView(final int uid, final int position) {
        final View view = LayoutInflater.from(getBaseActivity()).inflate(R.layout.item_release_first_setting_bottom_view, null);
        final BottomDialogView bottomDialogView = new BottomDialogView(getBaseActivity(), view, true, true);
        mTvRemindSetting = view.findViewById(R.id.tv_rremind_setting);
        mTvRemindSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mUserInfo.getIsVip() == 0) {
                    ActivityUtil.showPayWayBannerDialog(getBaseActivity());
                } else {
                    Bundle bundle = new Bundle();
                    // position - 1 is the friend's index without the own card: the first friend,
                    // at grid position 1, is sent as 0.
                    bundle.putInt("posstion", position - 1);
                    getBaseActivity().toActivity(AddressRemindSettingActivity.class, bundle);
                }
                bottomDialogView.dismiss();
            }
        });

        mTvChangeNickname = view.findViewById(R.id.tv_changge_nikename);
        mTvChangeNickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final View dialogView = LayoutInflater.from(getBaseActivity())
                        .inflate(R.layout.view_setting_remarkname_dialog, null);

                AlertDialog.Builder builder = new AlertDialog.Builder(getBaseActivity());
                builder.setView(dialogView);
                dialog = builder.create();
                mEtName = dialogView.findViewById(R.id.et_user_name);
                mRlOut = dialogView.findViewById(R.id.rl_cancel);
                mRlSure = dialogView.findViewById(R.id.rl_sure);
                mRlOut.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                mRlSure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // An empty name shows a toast and returns before dismiss, so the dialog
                        // stays open for input.
                        if (TextUtils.isEmpty(mEtName.getText().toString())) {
                            ToastUtils.showLong("请输入备注名");
                            return;
                        } else {
                            // Non-VIP users get the payment banner and the dialog closes with no
                            // request sent.
                            if (mUserInfo.getIsVip() == 0) {
                                ActivityUtil.showPayWayBannerDialog(getBaseActivity());
                            } else {
                                changeRemarkName(uid);
                            }

                        }
                        dialog.dismiss();
                    }
                });
                dialog.show();
                bottomDialogView.dismiss();
            }
        });//改备注

        mTvDeleteFriend = view.findViewById(R.id.tv_delete_friend);
        mTvDeleteFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The friend is removed only through the confirm callback; cancel does nothing.
                MyDialogTool.showCustomLayoutDialog(getBaseActivity(),
                        R.layout.view_delete_love_friend_dialog,
                        "解除好友",
                        "取消后将无法共享位置信息历史相关数据也将彻底删除", "确认解除", new MyDialogTool.DialogCallBack() {
                            @Override
                            public void setOnConfirmListener() {
                                delete(uid);
                            }

                            @Override
                            public void setOnCancelListener() {
                            }
                        });
                // The sheet closes at once while the confirmation dialog stays open.
                bottomDialogView.dismiss();
            }
        });//解除好友

        mTvCancel = view.findViewById(R.id.tv_cancel);
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialogView.dismiss();
            }
        });
        bottomDialogView.show();

    }


    /**
     * Sends the uid as a string, and on success removes every shown entry with that uid.
     */
    private void delete(final int uid) {
        final Map map = new ArrayMap<>();
        map.put("uid", "" + uid);
        NetRequestUtil.netSuccessRequest(getBaseActivity(), map, "/v1/watch/delete", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String data) {
                // drop the removed friend from the shown list
                for (int i = mPersonListInfo.size() - 1; i >= 0; i--) {
                    if (mPersonListInfo.get(i).getUid() == uid) {
                        mPersonListInfo.remove(i);
                    }
                }
                // Refreshes the existing adapter instead of rebuilding the grid.
                mFirstHomeAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Reads the typed name when the request is built; on success it reloads user info and then the
     * list, so the new remark name comes back from the server.
     */
    private void changeRemarkName(int uid) {
        final Map map = new ArrayMap<>();
        map.put("uid", "" + uid);
        map.put("remarkName", mEtName.getText().toString());
        NetRequestUtil.netSuccessRequest(getBaseActivity(), map, "/v1/watch/changeRemarkName", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String data) {
                getUserBaseInfo();
            }
        });
    }

}
