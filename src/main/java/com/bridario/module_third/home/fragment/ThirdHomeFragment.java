/*
 * Shows the signed-in user's own header and a list of the people they watch. Each time the screen
 * resumes or is unhidden, a logged-out user gets a default header. A logged-in user instead
 * triggers a base-info request, whose reply fills the header, posts an AvatarInfoEvent and only
 * then requests the list, which is rendered through a new ThirdHomeAdapter. Row buttons open the
 * track, settings or address-remind screens for VIP users, show a payment dialog otherwise, or
 * delete a row after confirmation. EventBus events update the address text or hide the list.
 */
package com.bridario.module_third.home.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.bridario.lib_common.UserInfoManager;
import com.bridario.lib_common.base.BaseFragment;
import com.bridario.lib_common.bean.PersonListInfo;
import com.bridario.lib_common.bean.UserInfo;
import com.bridario.lib_common.event.AvatarInfoEvent;
import com.bridario.lib_common.event.LocationInfoEvent;
import com.bridario.lib_common.event.LogoutEvent;
import com.bridario.lib_common.netRequestUtil.DataAnalysisUtil;
import com.bridario.lib_common.netRequestUtil.NetRequestUtil;
import com.bridario.lib_common.netRequestUtil.NetSuccessResultCallback;
import com.bridario.lib_common.util.ActivityUtil;
import com.bridario.lib_common.util.ImageloaderUtil;
import com.bridario.lib_common.util.L;
import com.bridario.lib_common.util.MyDialogTool;
import com.bridario.lib_common.util.ViewClickUtil;
import com.bridario.lib_common.widget.LoginWidgetUtil;
import com.bridario.module_third.R;
import com.bridario.module_third.R2;
import com.bridario.module_third.home.activity.ThirdAddressRemindSettingActivity;
import com.bridario.module_third.home.activity.ThirdFriendSettingActivity;
import com.bridario.lib_common.activity.NoticeActivity;
import com.bridario.module_third.home.activity.ThirdTrackActivity;
import com.bridario.module_third.home.adapter.ThirdHomeAdapter;
import com.bridario.module_third.login.ThirdLoginWidgetUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ThirdHomeFragment extends BaseFragment {
  @BindView(R2.id.rl_add)
  RelativeLayout mrlAdd;
  @BindView(R2.id.img_user_icon)
  QMUIRadiusImageView2 mImgUserIcon;
  @BindView(R2.id.tv_user_name)
  TextView mTvUserName;
  @BindView(R2.id.tv_address)
  TextView mTvAddress;
  @BindView(R2.id.tv_time)
  TextView mTvTime;
  @BindView(R2.id.ll_mine_info)
  LinearLayout mLlMineInfo;
  @BindView(R2.id.rv_home)
  RecyclerView mRvHome;
  @BindView(R2.id.iv_notice)
  ImageView mIvNotice;
  @BindView(R2.id.tv_notice_num)
  TextView mTvNoticeNum;
  @BindView(R2.id.ll_icon)
  LinearLayout mLlIcon;


  /**
   * Starts empty in initData and is replaced by each list reply; the row positions from the
   * adapter index into it, and its size caps how many people can be added.
   */
  private List<PersonListInfo> mPersonListInfo;
  private ThirdHomeAdapter mHomeAdapter;
  private View mView;
  private Unbinder unbinder;
  /**
   * Set only by the base-info reply and read by initRvList and the row handlers, which is why the
   * list is requested only after it arrives.
   */
  private UserInfo mUserInfo;


  @Override
  @Nullable
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // Registered with the view and unregistered with it in onDestroyView, so events never reach
    // unbound views and a new view registers again.
    EventBus.getDefault().register(this);
    mView = inflater.inflate(R.layout.fragment_third_home, container, false);
    unbinder = ButterKnife.bind(this, mView);
    initData();
    return mView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    //订阅，一定要取消
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
    // Nulls the bound views; network callbacks that land after this find them null and stop.
    unbinder.unbind();
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    // Becoming visible again refreshes the screen the same way onResume does.
    if (!hidden) {//不隐藏
      if (!LoginWidgetUtil.isLogin()) {
        setDefaultUserData();
      } else {
        getUserBaseInfo();
      }
    }
  }

  public static ThirdHomeFragment newInstance() {
    return new ThirdHomeFragment();
  }

  /**
   * Runs before any network reply, so the header first shows the stored address and the online
   * label.
   */
  public void initData() {
    mPersonListInfo = new ArrayList<>();
    mTvTime.setText("在线");
    mTvAddress.setText(UserInfoManager.getAddressInfo());
  }

  private void getList() {
    // Without a stored token no request is sent, and the current list stays as it is.
    if (TextUtils.isEmpty(UserInfoManager.getUserToken())) return;

    ArrayMap<String, String> map = new ArrayMap<>();
    NetRequestUtil.netSuccessRequest(getBaseActivity(), map, "/v1/watch/getList", new NetSuccessResultCallback() {
      @Override
      public void onSuccess(String result) {
        // A reply after onDestroyView has no list view to fill.
        if (mRvHome == null) return;
        // Each reply replaces the list and, through initRvList, builds a new adapter rather than
        // updating the old one.
        mPersonListInfo = DataAnalysisUtil.jsonToArrayList(result, PersonListInfo.class);
        initRvList(mPersonListInfo);
        // An empty reply hides the list view entirely.
        if (mPersonListInfo.size() != 0) {
          mRvHome.setVisibility(View.VISIBLE);
        } else {
          mRvHome.setVisibility(View.GONE);
        }
      }
    });
  }

  private void initRvList(List<PersonListInfo> mPersonListInfo) {
    // The VIP flag is read into the adapter once, here, so a change in status shows in the rows
    // only after the next list reply.
    mHomeAdapter = new ThirdHomeAdapter(mUserInfo.getIsVip(), getBaseActivity(), R.layout.item_third_home, mPersonListInfo);
    mRvHome.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    mRvHome.setAdapter(mHomeAdapter);

    // Whole-row taps do nothing; only the child views registered in the adapter are handled below.
    mHomeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

      }
    });
    mHomeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        int id = view.getId();
        if (id == R.id.tv_address_remind) {
          // Each of the three navigation buttons shows the payment dialog instead when isVip is 0.
          if (mUserInfo.getIsVip() == 0) {
            ActivityUtil.showPayWayBottomDialog(getBaseActivity());
          } else {
            Bundle bundle = new Bundle();
            // The row position, not the uid, is passed under this key as it is spelled.
            bundle.putInt("posstion", position);
            getBaseActivity().toActivity(ThirdAddressRemindSettingActivity.class, bundle);
          }

        } else if (id == R.id.ll_info) {
          //防止快速重复点击
          if (!ViewClickUtil.singleClick()) {
            return;
          }
          if (mUserInfo.getIsVip() == 0) {
            ActivityUtil.showPayWayBottomDialog(getBaseActivity());
          } else {
            Bundle bundle = new Bundle();
            // The track screen receives the row's own fields, including its geo string.
            bundle.putInt("uid", mPersonListInfo.get(position).getUid());
            bundle.putString("phonenum", mPersonListInfo.get(position).getPhone());
            bundle.putString("remarkName", mPersonListInfo.get(position).getRemarkName());
            bundle.putString("avatar", mPersonListInfo.get(position).getAvatar());
            bundle.putString("onlineTime", mPersonListInfo.get(position).getOnlineTime());
            bundle.putString("geo", mPersonListInfo.get(position).getGeo());
            getBaseActivity().toActivity(ThirdTrackActivity.class, bundle);
          }
        } else if (id == R.id.tv_setting) {
          if (mUserInfo.getIsVip() == 0) {
            ActivityUtil.showPayWayBottomDialog(getBaseActivity());
          } else {
            Bundle bundle = new Bundle();
            bundle.putInt("uid", mPersonListInfo.get(position).getUid());
            bundle.putString("phonenum", mPersonListInfo.get(position).getPhone());
            bundle.putString("remarkName", mPersonListInfo.get(position).getRemarkName());
            bundle.putString("avatar", mPersonListInfo.get(position).getAvatar());
            bundle.putInt("posstion", position);
            // The in/out location list travels as a JSON string so that it fits into the bundle as
            // text.
            bundle.putString("mInOutLocationsBeanList", JSON.toJSONString(mPersonListInfo.get(position).getInOutLocations()));
            getBaseActivity().toActivity(ThirdFriendSettingActivity.class, bundle);
          }
        } else if (id == R.id.btnDelete) {
          // Deletion waits for the user to confirm; nothing changes on cancel.
          MyDialogTool.showCustomLayoutDialog(getBaseActivity(), R.layout.view_delete_love_friend_dialog,
              "取消互相关心", "取消后将无法共享位置信息历史相关数据也将彻底删除", "确认解除",
              new MyDialogTool.DialogCallBack() {
                @Override
                public void setOnConfirmListener() {
                  // position is captured when the dialog opens; the row leaves the list and the
                  // screen together, once the server has deleted it.
                  delete(mPersonListInfo.get(position).getUid(), position);
                }

                @Override
                public void setOnCancelListener() {

                }
              });
        }

      }
    });
  }

  @Override
  public void onResume() {
    super.onResume();
    // onResume does not run when the fragment is only shown or hidden, which is why
    // onHiddenChanged repeats this check.
    if (!LoginWidgetUtil.isLogin()) {
      setDefaultUserData();
    } else {
      getUserBaseInfo();
    }
  }

  /**
   * 设置默认的用户数据
   */
  private void setDefaultUserData() {
    if (mTvUserName != null) {
      mTvUserName.setText("我自己");
    }

    if (mImgUserIcon != null) {
      mImgUserIcon.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.img_third_avatar_default));
    }

    // Posts an empty phone and avatar so that subscribers also fall back to the default user.
    EventBus.getDefault().post(new AvatarInfoEvent("我自己", "", ""));
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @OnClick({R2.id.rl_add, R2.id.iv_notice, R2.id.ll_mine_info})
  public void onClick(View view) {
    int id = view.getId();
    if (id == R.id.iv_notice) {
      // A true result from the login check ends the click here.
      if (ThirdLoginWidgetUtil.startLoginActivity(getActivity())) {
        return;
      }

      getBaseActivity().toActivity(NoticeActivity.class);
    } else if (id == R.id.rl_add) {
      if (ThirdLoginWidgetUtil.startLoginActivity(getActivity())) {
        return;
      }

      // The limit counts the loaded list, which is empty before any reply; with 199 rows the add
      // screen opens, and at 200 the toast shows instead.
      if (mPersonListInfo.size() < 200) {
        // A second login check, through LoginWidgetUtil, runs before the add screen opens.
        if (LoginWidgetUtil.startLoginActivity(getActivity())) {
          return;
        }
        ActivityUtil.startAddLoveTaActivity(getBaseActivity());
      } else {
        ToastUtils.showLong("最多只能添加200个");
      }

    } else if (id == R.id.ll_mine_info) {
      // The user's own header opens the track screen with the user's id and avatar and fixed text
      // for the phone, remark and online fields.
      Bundle bundle = new Bundle();
      bundle.putInt("uid", UserInfoManager.getUserId());
      bundle.putString("phonenum", "我自己");
      bundle.putString("remarkName", "");
      bundle.putString("avatar", UserInfoManager.getUserAvatar());
      bundle.putString("onlineTime", "1分钟前");
      getBaseActivity().toActivity(ThirdTrackActivity.class, bundle);
    }
  }


  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  /**
   * 删除
   */

  private void delete(int uid, final int position) {
    Map<String, String> map = new ArrayMap<>();
    // The uid is sent as a decimal string, for example 42 becomes "42".
    map.put("uid", uid + "");
    NetRequestUtil.netSuccessRequest(getBaseActivity(), map, "/v1/watch/delete", new NetSuccessResultCallback() {
      @Override
      public void onSuccess(String result) {
        // A refused deletion keeps the row; the list and the rows shown change only here.
        mPersonListInfo.remove(position);
        mHomeAdapter.notifyDataSetChanged();
      }
    });
  }

  private void getUserBaseInfo() {
    // No parameters are passed with this request.
    NetRequestUtil.netSuccessRequest(getActivity(), null, "/v1/user/baseInfo", new NetSuccessResultCallback() {
      @Override
      public void onSuccess(String result) {
        mUserInfo = DataAnalysisUtil.jsonToBean(result, UserInfo.class);
        // A failed parse, or a reply after onDestroyView, leaves the header as it is and skips
        // loading the list.
        if (mUserInfo == null || mTvUserName == null) return;
        ImageloaderUtil.load(mImgUserIcon, mUserInfo.getAvatar());
        mTvUserName.setText(mUserInfo.getName());
        // Subscribers get the loaded user's name, phone and avatar.
        EventBus.getDefault().post(new AvatarInfoEvent(mUserInfo.getName(), mUserInfo.getPhone(), mUserInfo.getAvatar()));
        // The list is requested only after mUserInfo is set, since building the rows reads its VIP
        // flag.
        getList();
      }
    });
  }


  /**
   * Delivered on the main thread, so the address text can be set directly.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void LocationInfoEvent(LocationInfoEvent locationInfoEvent) {
    if (locationInfoEvent != null) {
      L.v("时间", "定位");
      mTvAddress.setText(locationInfoEvent.getLocationInfo());
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void LogoutEvent(LogoutEvent logoutEvent) {
    // Logout only hides the list; the data and the header stay until the next refresh.
    mRvHome.setVisibility(View.GONE);
  }
}
