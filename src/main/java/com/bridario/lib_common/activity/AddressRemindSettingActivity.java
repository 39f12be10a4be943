/*
 * Shows and edits the place reminders of one watched contact. On every resume it fetches the
 * contact list from /v1/watch/getList, fills phoneList with each contact's remark name or phone,
 * and lists the in/out locations of the contact at mSelectedPosition, first the intent's. Tapping the
 * contact name opens a popup of phoneList, and picking an entry rebuilds the list for that contact
 * and moves mSelectedPosition, which every later edit, toggle, delete and add reads. Toggles and deletes
 * change the in-memory location list and post the whole list to /v1/watch/changeInOutLocations,
 * refreshing the adapter on success. Edit and add open AddAddressRemindActivity with the list
 * passed as JSON.
 */
package com.bridario.lib_common.activity;

import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import com.qmuiteam.qmui.widget.popup.QMUIPopups;
import com.bridario.lib_common.R;
import com.bridario.lib_common.R2;
import com.bridario.lib_common.adapter.AddressRemindSettingAdapter;
import com.bridario.lib_common.adapter.FriendsPhoneListAdapter;
import com.bridario.lib_common.base.BaseActivity;
import com.bridario.lib_common.bean.PersonListInfo;
import com.bridario.lib_common.netRequestUtil.DataAnalysisUtil;
import com.bridario.lib_common.netRequestUtil.NetRequestUtil;
import com.bridario.lib_common.netRequestUtil.NetSuccessResultCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 地点提醒
 */
@Route(path = "/common/AddressRemindSettingActivity")
public class AddressRemindSettingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These views are bound by ButterKnife.bind in onCreate and stay null until then, so no method
     * below may run before onCreate has finished.
     */
    @BindView(R2.id.tv_friend_phone)
    TextView mTvFriendPhone;
    @BindView(R2.id.tv_empty_content)
    TextView mTvEmptyContent;
    @BindView(R2.id.ll_add_address)
    LinearLayout mLlAddAddress;
    @BindView(R2.id.ll_empty)
    LinearLayout mLlEmpty;
    @BindView(R2.id.rv_address_remind)
    RecyclerView mRvAddressRemind;
    /**
     * Popup labels, rebuilt in step with mPersonListInfo, so index i in both lists refers to the
     * same contact.
     */
    private List<String> phoneList;
    /**
     * Latest contact list from the server. Each successful fetch replaces it as a whole, and it is
     * indexed by mSelectedPosition.
     */
    private List<PersonListInfo> mPersonListInfo;
    private QMUIPopup mPopup;
    /**
     * Index of the contact whose locations are edited, toggled, deleted or added to. It starts
     * equal to mLaunchPosition and changes when a contact is picked from the popup.
     */
    private int mSelectedPosition = 0;// 当前list的位置
    private Boolean switchd = false;// 当前开关状态
    /**
     * Set once from the intent.
     */
    private int mLaunchPosition = 0;// 启动时传入的位置
    /**
     * Recreated by every initRv call; setDataList notifies whichever instance is current.
     */
    private AddressRemindSettingAdapter mAddressRemindSettingAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_remind_setting);
        ButterKnife.bind(this);
        // initData runs before the first onResume, so both lists exist before the first fetch
        // callback writes to phoneList.
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetching on every resume lets changes saved in AddAddressRemindActivity appear when
        // the user comes back.
        getDataList();
    }

    private void initData() {
        mPersonListInfo = new ArrayList<>();
        phoneList = new ArrayList<>();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // A missing extra or a value of 0 leaves both indices at 0, the first contact; an
            // extra of 2 selects the third contact.
            if (extras.getInt("posstion") != 0) {
                mLaunchPosition = extras.getInt("posstion");
                mSelectedPosition = mLaunchPosition;
            }
        }

        initTopbar("设置地点提醒");
    }

    /**
     * 获取列表
     */
    private void getDataList() {
        NetRequestUtil.netSuccessRequest(this, new ArrayMap(), "/v1/watch/getList", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String data) {
                // The parsed list replaces the field, and the size check below assumes the parser
                // returns a non-null list.
                mPersonListInfo = DataAnalysisUtil.jsonToArrayList(data, PersonListInfo.class);
                if (mPersonListInfo.size() != 0) {
                    phoneList.clear();
                    for (int i = 0; i < mPersonListInfo.size(); i++) {
                        // An empty remark name falls back to the phone number, so a contact with
                        // remark "" is listed by its phone.
                        if (mPersonListInfo.get(i).getRemarkName().equals("")) {
                            phoneList.add(mPersonListInfo.get(i).getPhone());
                        } else {
                            phoneList.add(mPersonListInfo.get(i).getRemarkName());
                        }
                    }
                    mTvFriendPhone.setVisibility(View.VISIBLE);
                    // The header always shows the contact at mSelectedPosition, so that index must be
                    // inside the newly fetched list.
                    if (mPersonListInfo.get(mSelectedPosition).getRemarkName().equals("")) {
                        mTvFriendPhone.setText(mPersonListInfo.get(mSelectedPosition).getPhone());
                    } else {
                        mTvFriendPhone.setText(mPersonListInfo.get(mSelectedPosition).getRemarkName());
                    }
                    // A null location list hides the list and shows the empty view; an empty but
                    // non-null list is handled inside initRv.
                    if (mPersonListInfo.get(mSelectedPosition).getInOutLocations() != null) {
                        initRv(mPersonListInfo.get(mSelectedPosition).getInOutLocations());
                    } else {
                        mRvAddressRemind.setVisibility(View.GONE);
                        mLlEmpty.setVisibility(View.VISIBLE);
                    }
                } else {
                    // With no contacts, both the picker and the add row are hidden, so their click
                    // handlers never index an empty list.
                    mTvFriendPhone.setVisibility(View.GONE);
                    mLlAddAddress.setVisibility(View.GONE);
                    mLlEmpty.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void initRv(List<PersonListInfo.InOutLocationsBean> mInOutLocationsBeanList) {
        if (mInOutLocationsBeanList.size() == 0) {
            mRvAddressRemind.setVisibility(View.GONE);
            mLlEmpty.setVisibility(View.VISIBLE);
        } else {
            mRvAddressRemind.setVisibility(View.VISIBLE);
            mLlEmpty.setVisibility(View.GONE);
            // The adapter receives the contact's own list instance, so the removals and effect
            // flips below change the adapter data and mPersonListInfo together.
            mAddressRemindSettingAdapter = new AddressRemindSettingAdapter(R.layout.item_address_remind_setting, mInOutLocationsBeanList);
            mRvAddressRemind.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            mRvAddressRemind.setAdapter(mAddressRemindSettingAdapter);
            // Taps on the row itself do nothing; only the child views handled below react.
            mAddressRemindSettingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                }
            });
            mAddressRemindSettingAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    int id = view.getId();
                    if (id == R.id.tv_edit) {
                        Bundle bundle = new Bundle();
                        // The edit screen gets the contact uid, the full list as JSON, the tapped
                        // entry as JSON and its index, so it can replace that one entry in the
                        // list.
                        bundle.putInt("uid", mPersonListInfo.get(mSelectedPosition).getUid());
                        bundle.putString("mInOutLocationsBeanList", JSON.toJSONString(mPersonListInfo.get(mSelectedPosition).getInOutLocations()));
                        bundle.putString("mInOutLocationsBeanPosition", JSON.toJSONString(mPersonListInfo.get(mSelectedPosition).getInOutLocations().get(position)));
                        bundle.putInt("position", position);
                        toActivity(AddAddressRemindActivity.class, bundle);
                    } else if (id == R.id.iv_setting_switch) {
                        // getViewByPosition only finds rows that are currently laid out. The icon
                        // is changed right away, before the server round trip.
                        ImageView mIvSettingSwitch = (ImageView) mAddressRemindSettingAdapter.getViewByPosition(mRvAddressRemind, position, R.id.iv_setting_switch);
                        // The stored effect flag is inverted in place, for example true becomes
                        // false, and then the whole list is posted.
                        if (mPersonListInfo.get(mSelectedPosition).getInOutLocations().get(position).isEffect()) {
                            mIvSettingSwitch.setImageResource(R.drawable.setting_switch_open);
                            mPersonListInfo.get(mSelectedPosition).getInOutLocations().get(position).setEffect(false);
                        } else {
                            mIvSettingSwitch.setImageResource(R.drawable.setting_switch_close);
                            mPersonListInfo.get(mSelectedPosition).getInOutLocations().get(position).setEffect(true);
                        }
                        setDataList(mPersonListInfo.get(mSelectedPosition).getInOutLocations());
                    } else if (id == R.id.btnDelete) {
                        // The row is removed locally before the request is sent, and the adapter
                        // is notified only when the request succeeds.
                        mInOutLocationsBeanList.remove(position);
                        setDataList(mInOutLocationsBeanList);
                    }
                }
            });
        }
    }

    @Override
    @OnClick({R2.id.tv_friend_phone, R2.id.ll_add_address})
    public void onClick(View v) {
        int i = v.getId();
        // 选择好友
        if (i == R.id.tv_friend_phone) {
            // Popup rows come from phoneList, so a tapped popup position indexes mPersonListInfo
            // directly.
            FriendsPhoneListAdapter friendsPhoneListAdapter = new FriendsPhoneListAdapter(AddressRemindSettingActivity.this, phoneList);
            AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (mPersonListInfo.get(position).getRemarkName().equals("")) {
                        mTvFriendPhone.setText(mPersonListInfo.get(position).getPhone());
                    } else {
                        mTvFriendPhone.setText(mPersonListInfo.get(position).getRemarkName());
                    }
                    if (mPersonListInfo.get(position).getInOutLocations() != null) {
                        mRvAddressRemind.setVisibility(View.VISIBLE);
                        initRv(mPersonListInfo.get(position).getInOutLocations());
                    } else {
                        mRvAddressRemind.setVisibility(View.GONE);
                        mLlEmpty.setVisibility(View.VISIBLE);
                    }
                    // mSelectedPosition is updated after initRv, but the new adapter's handlers only read
                    // it later, on a tap, when it already points at the picked contact.
                    mSelectedPosition = position;
                    if (mPopup != null) {
                        mPopup.dismiss();
                    }
                }
            };
            // A 130dp by 130dp list popup that prefers to open below the tapped view and is
            // shifted 3dp left. offsetYIfTop applies only when it has to open above the view.
            mPopup = QMUIPopups.listPopup(AddressRemindSettingActivity.this,
                    QMUIDisplayHelper.dp2px(AddressRemindSettingActivity.this, 130),
                    QMUIDisplayHelper.dp2px(AddressRemindSettingActivity.this, 130),
                    friendsPhoneListAdapter, onItemClickListener)
                    .animStyle(QMUIPopup.ANIM_GROW_FROM_CENTER)
                    .offsetX(QMUIDisplayHelper.dp2px(AddressRemindSettingActivity.this, -3))
                    .preferredDirection(QMUIPopup.DIRECTION_BOTTOM)
                    .shadow(true)
                    .offsetYIfTop(QMUIDisplayHelper.dp2px(AddressRemindSettingActivity.this, -15))
                    .onDismiss(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                        }
                    });
            mPopup.show(v);
        } else if (i == R.id.ll_add_address) {// 添加地址
            // A contact may hold at most 10 locations, and from 10 on a toast replaces the add
            // screen. A null list skips the count check and still opens the add screen. Before
            // the contact list has come there is no contact to add to.
            if (mPersonListInfo.isEmpty()) {
                return;
            }
            if (mPersonListInfo.get(mSelectedPosition).getInOutLocations() != null) {
                if (mPersonListInfo.get(mSelectedPosition).getInOutLocations().size() < 10) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("uid", mPersonListInfo.get(mSelectedPosition).getUid());
                    bundle.putString("mInOutLocationsBeanList", JSON.toJSONString(mPersonListInfo.get(mSelectedPosition).getInOutLocations()));
                    toActivity(AddAddressRemindActivity.class, bundle);
                } else {
                    ToastUtils.showLong("最多只能添加10条");
                }
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("uid", mPersonListInfo.get(mSelectedPosition).getUid());
                bundle.putString("mInOutLocationsBeanList", JSON.toJSONString(mPersonListInfo.get(mSelectedPosition).getInOutLocations()));
                toActivity(AddAddressRemindActivity.class, bundle);
            }
        }
    }

    private void setDataList(List<PersonListInfo.InOutLocationsBean> mInOutLocationsBeanList) {
        // The whole list, not just the change, is sent as one JSON string under inOutLocations,
        // together with the uid of the contact at mSelectedPosition.
        String mInOutLocationsBeanLists = JSON.toJSONString(mInOutLocationsBeanList);
        Map<String, String> mapData = new androidx.collection.ArrayMap<>();
        mapData.put("uid", "" + mPersonListInfo.get(mSelectedPosition).getUid());
        mapData.put("inOutLocations", mInOutLocationsBeanLists);
        NetRequestUtil.netSuccessRequest(this, mapData, "/v1/watch/changeInOutLocations", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String data) {
                // Only the current adapter is refreshed; its list was already changed in place
                // before the request.
                mAddressRemindSettingAdapter.notifyDataSetChanged();
            }
        });
    }
}
