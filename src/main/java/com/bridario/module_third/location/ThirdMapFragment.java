/*
 * Shows a horizontal strip of people under a child map fragment and moves the user's own marker on
 * each location event. The strip starts as the user plus an empty trailing entry, built from
 * UserInfoManager when the view is created. It is refetched by getUserBaseInfo, which chains into
 * getList, whenever the fragment is shown again. It is also refetched on resume after the user has
 * tapped an avatar or the add button. Every list change rebuilds the adapter through initRvList.
 * The EventBus subscription lasts exactly as long as the view.
 */
package com.bridario.module_third.location;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridario.lib_common.UserInfoManager;
import com.bridario.lib_common.base.BaseFragment;
import com.bridario.lib_common.bean.PersonListInfo;
import com.bridario.lib_common.bean.UserInfo;
import com.bridario.lib_common.event.LocationInfoEvent;
import com.bridario.lib_common.event.LogoutEvent;
import com.bridario.lib_common.fragment.MapFragment;
import com.bridario.lib_common.netRequestUtil.DataAnalysisUtil;
import com.bridario.lib_common.netRequestUtil.NetRequestUtil;
import com.bridario.lib_common.netRequestUtil.NetSuccessResultCallback;
import com.bridario.lib_common.util.ActivityUtil;
import com.bridario.lib_common.util.L;
import com.bridario.lib_common.util.ViewClickUtil;
import com.bridario.lib_common.widget.LoginWidgetUtil;
import com.bridario.module_third.R;
import com.bridario.module_third.R2;
import com.bridario.module_third.home.activity.ThirdTrackActivity;
import com.bridario.module_third.home.adapter.ThirdMapAdapter;
import com.bridario.module_third.login.ThirdLoginWidgetUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ThirdMapFragment extends BaseFragment {
    /**
     * Returned by ButterKnife.bind and released in onDestroyView.
     */
    private Unbinder mUnbinder;
    @BindView(R2.id.rv_map)
    RecyclerView mRvMap;
    /**
     * Replaced with a new instance on every initRvList call.
     */
    private ThirdMapAdapter mMapAdapter;
    private MapFragment mMapFragment;
    /**
     * The own location marker; each location event puts a new one in its place.
     */
    private Marker mMarker;
    /**
     * Copied from the base-info reply. It only reaches the adapter when the adapter is next built.
     */
    private int isVip = 0;//非会员
    /**
     * The user's own entry, always placed first. The same object is reused across refreshes, so
     * location and profile updates made to it survive list rebuilds.
     */
    private PersonListInfo mPerson;
    /**
     * Reassigned on every base-info reply, including to null when parsing fails.
     */
    private UserInfo mUserInfo;
    /**
     * The same list instance is handed to each new adapter and cleared and refilled in place.
     */
    private List<PersonListInfo> mPersonListInfo;
    /**
     * Set to 1 by taps on the avatar or add button, so onResume refetches after returning from
     * those screens.
     */
    private int state = 0;//页面跳转情况

    public static ThirdMapFragment newInstance() {
        return new ThirdMapFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registered on every view creation and unregistered in onDestroyView, so the
        // subscription lives as long as the view.
        EventBus.getDefault().register(this);//订阅
        View view = inflater.inflate(R.layout.fragment_third_map, container, false);
        // Binding must happen before addMapFragment, because initRvList uses mRvMap.
        mUnbinder = ButterKnife.bind(this, view);
        addMapFragment();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void addMapFragment() {
        // Seeds the strip with the user and an empty entry. getList's reply and logout also end
        // the list with such an entry.
        mPersonListInfo = new ArrayList<>();
        mPerson = new PersonListInfo();
        mPerson.setAvatar(UserInfoManager.getUserAvatar());
        mPerson.setGeo("");
        mPerson.setGeoDesc(UserInfoManager.getAddressInfo());
        mPerson.setOnlineTime("在线");
        mPerson.setPhone("");
        mPerson.setRemarkName("我自己");
        mPerson.setUid(UserInfoManager.getUserId());
        mPersonListInfo.add(mPerson);
        mPersonListInfo.add(new PersonListInfo());
        initRvList(mPersonListInfo);

        // The map fragment is looked up inside the inflated layout. The location handler draws on
        // its aMap, so this must be non-null before any location event arrives.
        mMapFragment = (MapFragment) getChildFragmentManager().findFragmentById(R.id.first_map_fragment);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (!LoginWidgetUtil.isLogin()) {
                return;
            }
            // Refetches every time the fragment becomes visible while logged in.
            getUserBaseInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!LoginWidgetUtil.isLogin()) {
            return;
        }
        // Without this check, every resume would reload. With it, only returns from screens opened
        // by the strip do.
        if (state == 1) {
            getUserBaseInfo();
        }
    }

    /**
     * 获取用户基本信息
     */
    private void getUserBaseInfo() {
        NetRequestUtil.netSuccessRequest(getActivity(), null, "/v1/user/baseInfo", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String data) {
                mUserInfo = DataAnalysisUtil.jsonToBean(data, UserInfo.class);
                if (mUserInfo == null) {
                    return;
                }
                isVip = mUserInfo.getIsVip();
                // Storing the fetched id keeps UserInfoManager in line with mPerson's uid, which
                // the avatar tap compares against.
                UserInfoManager.setUserId(mUserInfo.getId());
                mPerson.setAvatar(mUserInfo.getAvatar());
                mPerson.setUid(mUserInfo.getId());
                mPerson.setRemarkName(mUserInfo.getName());
                // Clearing before re-adding the user drops the old watched people and the trailing
                // empty entry. Without this, each refresh would append duplicates after getList
                // runs.
                mPersonListInfo.clear();
                mPersonListInfo.add(mPerson);
                getList();
            }
        });
    }

    private void getList() {
        if (TextUtils.isEmpty(UserInfoManager.getUserToken())) {
            // Without a token the strip shows only the user, with no trailing empty entry.
            initRvList(mPersonListInfo);
            return;
        }
        ArrayMap<String, String> map = new ArrayMap<>();
        NetRequestUtil.netSuccessRequest(getBaseActivity(), map, "/v1/watch/getList", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String data) {
                // A reply after onDestroyView has no strip to fill.
                if (mRvMap == null) {
                    return;
                }
                List<PersonListInfo> list = DataAnalysisUtil.jsonToArrayList(data, PersonListInfo.class);
                if (list.size() > 0) {
                    mPersonListInfo.addAll(list);
                }
                // The empty entry always goes last. For example, the user plus two watched people
                // gives four entries.
                mPersonListInfo.add(new PersonListInfo());
                initRvList(mPersonListInfo);
            }
        });
    }

    /**
     * 实例化被关注适配器
     */
    private void initRvList(List<PersonListInfo> personListInfo) {
        // The adapter is rebuilt rather than notified, which also picks up the current isVip
        // value.
        mMapAdapter = new ThirdMapAdapter(isVip, getBaseActivity(), R.layout.item_third_map, personListInfo);
        mRvMap.setLayoutManager(new LinearLayoutManager(getBaseActivity(), RecyclerView.HORIZONTAL, false));
        mRvMap.setAdapter(mMapAdapter);

        mMapAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        mMapAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                if (id == R.id.img_user_icon) {
                    // ViewClickUtil.singleClick gates repeated taps. A false result ignores the
                    // tap.
                    if (!ViewClickUtil.singleClick()) {
                        return;
                    }
                    state = 1;
                    // The user's own entry opens the track screen directly. Any other entry opens
                    // it only when the fetched user is a VIP; otherwise a prompt is shown.
                    if (UserInfoManager.getUserId() == mPersonListInfo.get(position).getUid()) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("uid", mPersonListInfo.get(position).getUid());
                        bundle.putString("phonenum", mPersonListInfo.get(position).getPhone());
                        bundle.putString("remarkName", mPersonListInfo.get(position).getRemarkName());
                        bundle.putString("avatar", mPersonListInfo.get(position).getAvatar());
                        bundle.putString("onlineTime", mPersonListInfo.get(position).getOnlineTime());
                        bundle.putString("geo", mPersonListInfo.get(position).getGeo());
                        getBaseActivity().toActivity(ThirdTrackActivity.class, bundle);
                    } else {
                        if (mUserInfo.getIsVip() == 0) {
                            ActivityUtil.showChatRightMsgView(getBaseActivity(), "", 1);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putInt("uid", mPersonListInfo.get(position).getUid());
                            bundle.putString("phonenum", mPersonListInfo.get(position).getPhone());
                            bundle.putString("remarkName", mPersonListInfo.get(position).getRemarkName());
                            bundle.putString("avatar", mPersonListInfo.get(position).getAvatar());
                            bundle.putString("onlineTime", mPersonListInfo.get(position).getOnlineTime());
                            bundle.putString("geo", mPersonListInfo.get(position).getGeo());
                            getBaseActivity().toActivity(ThirdTrackActivity.class, bundle);
                        }
                    }
                } else if (id == R.id.img_user_add) {
                    // state is set before the login check, so coming back from the login screen
                    // also triggers a refetch in onResume.
                    state = 1;
                    // A true result skips the add screen.
                    if (ThirdLoginWidgetUtil.startLoginActivity(getActivity())) {
                        return;
                    }
                    ActivityUtil.startAddLoveTaActivity(getBaseActivity());
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The event subscription ends with the view, before the view bindings are released.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Unbinding comes after unregistering, so no event handler runs against released views.
        mUnbinder.unbind();
    }

    /**
     * 定位监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LocationInfoEvent(LocationInfoEvent event) {
        if (event != null) {
            L.v("时间", "定位");
            // Only the description on the user's entry changes. The strip is not rebuilt here, so
            // it shows the new text on the next rebuild.
            mPerson.setGeoDesc(event.getLocationInfo());
            MarkerOptions markerOption = new MarkerOptions();
            markerOption.position(event.getmLatLng());
            markerOption.draggable(true);//设置Marker可拖动
            markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.img_third_map_location)));
            markerOption.setFlat(false);//设置marker平贴地图效果
            markerOption.anchor(0.5f, 0.5f); //设置锚点
            // Removing the previous marker leaves only one own-location marker on the map.
            if (mMarker != null) {
                mMarker.remove();
            }
            mMarker = mMapFragment.aMap.addMarker(markerOption);
        }
    }

    /**
     * 退出登录
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LogoutEvent(LogoutEvent event) {
        // Logout resets the strip to the user, with the avatar cleared, plus the empty entry. The
        // user's other fields keep their values.
        mPersonListInfo.clear();
        mPerson.setAvatar("");
        mPersonListInfo.add(mPerson);
        mPersonListInfo.add(new PersonListInfo());
        initRvList(mPersonListInfo);
    }
}
