/*
 * Shows the location reminders of one watched contact and lets the user switch contacts and add,
 * edit, toggle or delete reminders. Each onResume fetches the full contact list from
 * /v1/watch/getList. It rebuilds the popup labels in phoneList in the same order as
 * mPersonListInfo, then renders the reminders of the contact at mSelectedPosition through initRv.
 * Toggle and delete change the locations list in memory; setDataList then posts the whole list for
 * that contact's uid and redraws the adapter from its success callback. mSelectedPosition is read
 * by all of these paths, so it must be a valid index into mPersonListInfo whenever any of them
 * runs.
 */
package com.bridario.module_third.home.activity;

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

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import com.qmuiteam.qmui.widget.popup.QMUIPopups;
import com.bridario.lib_common.adapter.AddressRemindSettingAdapter;
import com.bridario.lib_common.adapter.FriendsPhoneListAdapter;
import com.bridario.lib_common.base.BaseActivity;
import com.bridario.lib_common.bean.PersonListInfo;
import com.bridario.lib_common.netRequestUtil.DataAnalysisUtil;
import com.bridario.lib_common.netRequestUtil.NetRequestUtil;
import com.bridario.lib_common.netRequestUtil.NetSuccessResultCallback;
import com.bridario.module_third.R;
import com.bridario.module_third.R2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Screen for the location reminders of one watched contact. mLaunchPosition is the contact index
 * passed in at launch, and mSelectedPosition is the contact the user has currently selected.
 */
public class ThirdAddressRemindSettingActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R2.id.tv_friend_phone)
    TextView mTvFriendPhone;
    /**
     * Built anew on each tap of the contact label, and kept so that the popup's own item listener
     * can dismiss it.
     */
    private QMUIPopup mPopup;
    /**
     * Display labels kept parallel to mPersonListInfo. Entry i is the remark name of contact i, or
     * that contact's phone when the remark name is empty, so one popup position indexes both
     * lists.
     */
    private List<String> phoneList;
    private int mSelectedPosition = 0;
    @BindView(R2.id.tv_empty_content)
    TextView mTvEmptyContent;
    /**
     * Empty until the first getList response arrives, then replaced by each later response.
     */
    private List<PersonListInfo> mPersonListInfo;
    private Boolean switchd = false;
    @BindView(R2.id.ll_add_address)
    LinearLayout mLlAddAddress;
    @BindView(R2.id.ll_empty)
    LinearLayout mLlEmpty;
    @BindView(R2.id.rv_address_remind)
    RecyclerView mRvAddressRemind;
    /**
     * Recreated by every initRv call; setDataList redraws whichever adapter was set last.
     */
    private AddressRemindSettingAdapter mAddressRemindSettingAdapter;
    /**
     * Launch index, set only in initData.
     */
    private int mLaunchPosition = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_address_remind_setting);
        ButterKnife.bind(this);
        initData();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate reloads the list each time the screen comes back
        // from the add or edit screen.
        getDataList();
    }

    private void initData() {
        mPersonListInfo = new ArrayList<>();
        phoneList = new ArrayList<>();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getInt returns 0 for a missing key, so a missing extra and an explicit 0 both keep
            // the defaults of 0. A value of 3 sets both positions to 3.
            if (bundle.getInt("posstion") != 0) {
                mLaunchPosition = bundle.getInt("posstion");
                mSelectedPosition = mLaunchPosition;
            }
        }
        initTopbar("设置地点提醒");
    }

    private void getDataList() {
        // The list request is sent with no parameters.
        Map<String, String> map = new ArrayMap<>();
        NetRequestUtil.netSuccessRequest(ThirdAddressRemindSettingActivity.this, map,
                "/v1/watch/getList", new NetSuccessResultCallback() {
                    @Override
                    public void onSuccess(String result) {
                        //解析数据
                        mPersonListInfo = DataAnalysisUtil.jsonToArrayList(result, PersonListInfo.class);
                        // With a non-empty list, mSelectedPosition must still be below its size,
                        // or get(mSelectedPosition) below throws.
                        if (mPersonListInfo.size() != 0) {
                            // Cleared first so that repeated onResume calls do not append
                            // duplicate labels.
                            phoneList.clear();
                            for (int i = 0; i < mPersonListInfo.size(); i++) {
                                // Example: a contact with remark name "" and phone 5550100 gets
                                // the label 5550100, while one with remark name Home gets Home.
                                if (mPersonListInfo.get(i).getRemarkName().equals("")) {
                                    phoneList.add(mPersonListInfo.get(i).getPhone());
                                } else {
                                    phoneList.add(mPersonListInfo.get(i).getRemarkName());
                                }
                            }
                            // Shown again here because the no-contacts branch below hides it.
                            mTvFriendPhone.setVisibility(View.VISIBLE);
                            if (mPersonListInfo.get(mSelectedPosition).getRemarkName().equals("")) {
                                mTvFriendPhone.setText(mPersonListInfo.get(mSelectedPosition).getPhone());
                            } else {
                                mTvFriendPhone.setText(mPersonListInfo.get(mSelectedPosition).getRemarkName());
                            }

                            // A null locations list hides the RecyclerView and shows the empty
                            // view.
                            if (mPersonListInfo.get(mSelectedPosition).getInOutLocations() != null) {
                                initRv(mPersonListInfo.get(mSelectedPosition).getInOutLocations());
                            } else {
                                mRvAddressRemind.setVisibility(View.GONE);
                                mLlEmpty.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // With no contacts, the label and the add row are hidden, leaving only
                            // the empty view.
                            mTvFriendPhone.setVisibility(View.GONE);
                            mLlAddAddress.setVisibility(View.GONE);
                            mLlEmpty.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * Shows the empty view for an empty list. Otherwise it binds a fresh vertical adapter over the
     * given list and wires up its child clicks. The list must not be null, since size() is called
     * on it first; both callers check for null before calling.
     */
    private void initRv(List<PersonListInfo.InOutLocationsBean> mInOutLocationsBeanList) {
        if (mInOutLocationsBeanList.size() == 0) {
            mRvAddressRemind.setVisibility(View.GONE);
            mLlEmpty.setVisibility(View.VISIBLE);
        } else {
            mRvAddressRemind.setVisibility(View.VISIBLE);
            mLlEmpty.setVisibility(View.GONE);
            mAddressRemindSettingAdapter = new AddressRemindSettingAdapter(R.layout.item_address_remind_setting, mInOutLocationsBeanList);
            mRvAddressRemind.setLayoutManager(new LinearLayoutManager(ThirdAddressRemindSettingActivity.this, RecyclerView.VERTICAL, false));
            mRvAddressRemind.setAdapter(mAddressRemindSettingAdapter);
            mAddressRemindSettingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                }
            });
            mAddressRemindSettingAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Child clicks are routed by view id to edit, toggle or delete. Each position
                    // is an index into the selected contact's locations list.
                    int id = view.getId();
                    if (id == R.id.tv_edit) {
                        // The edit screen receives the contact uid, the whole list as JSON, the
                        // tapped entry as JSON and its index.
                        Bundle bundle = new Bundle();
                        bundle.putInt("uid", mPersonListInfo.get(mSelectedPosition).getUid());
                        bundle.putString("mInOutLocationsBeanList", JSON.toJSONString(mPersonListInfo.get(mSelectedPosition).getInOutLocations()));
                        bundle.putString("mInOutLocationsBeanPosition", JSON.toJSONString(mPersonListInfo.get(mSelectedPosition).getInOutLocations().get(position)));
                        bundle.putInt("position", position);
                        toActivity(ThirdAddAddressRemindActivity.class, bundle);
                    } else if (id == R.id.iv_setting_switch) {
                        // The icon and the effect flag change locally before the request is sent.
                        // The whole list for the contact is posted, not just the toggled entry.
                        ImageView imageView = (ImageView) mAddressRemindSettingAdapter.getViewByPosition(mRvAddressRemind, position, R.id.iv_setting_switch);
                        if (mPersonListInfo.get(mSelectedPosition).getInOutLocations().get(position).isEffect() == true) {
                            imageView.setImageResource(R.drawable.setting_switch_open);
                            mPersonListInfo.get(mSelectedPosition).getInOutLocations().get(position).setEffect(false);
                        } else {
                            imageView.setImageResource(R.drawable.setting_switch_close);
                            mPersonListInfo.get(mSelectedPosition).getInOutLocations().get(position).setEffect(true);
                        }
                        setDataList(mPersonListInfo.get(mSelectedPosition).getInOutLocations());
                    } else if (id == R.id.btnDelete) {
                        // Removes the entry from the list that was passed to initRv, then posts
                        // that shortened list. The adapter is redrawn from the request's success
                        // callback.
                        mInOutLocationsBeanList.remove(position);
                        setDataList(mInOutLocationsBeanList);
                    }
                }
            });
        }
    }

    @OnClick({R2.id.tv_friend_phone, R2.id.ll_add_address})
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_friend_phone) {
            // The popup lists phoneList, so its item positions match the order of mPersonListInfo.
            FriendsPhoneListAdapter phoneListAdapter = new FriendsPhoneListAdapter(ThirdAddressRemindSettingActivity.this, phoneList);
            AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Same label rule as in getDataList: the remark name, or the phone when the
                    // remark name is empty.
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
                    // Set after initRv. The item listeners read mSelectedPosition only when they
                    // fire, so at that point they see the new contact.
                    mSelectedPosition = position;
                    if (mPopup != null) {
                        mPopup.dismiss();
                    }
                }
            };
            // Width and maximum height are both 130 dp. The popup is shifted 3 dp left, prefers to
            // open below the label, and uses a -15 dp vertical offset when it opens above.
            mPopup = QMUIPopups.listPopup(ThirdAddressRemindSettingActivity.this,
                    QMUIDisplayHelper.dp2px(ThirdAddressRemindSettingActivity.this, 130),
                    QMUIDisplayHelper.dp2px(ThirdAddressRemindSettingActivity.this, 130),
                    phoneListAdapter,
                    onItemClickListener)
                    .animStyle(QMUIPopup.ANIM_GROW_FROM_CENTER)
                    .offsetX(QMUIDisplayHelper.dp2px(ThirdAddressRemindSettingActivity.this, -3))
                    .preferredDirection(QMUIPopup.DIRECTION_BOTTOM)
                    .shadow(true)
                    .offsetYIfTop(QMUIDisplayHelper.dp2px(ThirdAddressRemindSettingActivity.this, -15))
                    .onDismiss(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {

                        }
                    });
            // Anchored to the tapped contact label.
            mPopup.show(v);
        } else if (id == R.id.ll_add_address) {
            // At most 10 locations per contact. A null list counts as zero and goes straight to
            // the add screen. Before the contact list has come there is no contact to add to.
            if (mPersonListInfo.isEmpty()) {
                return;
            }
            // Both branches pass the same uid and list JSON; only a non-null list is checked
            // against the limit.
            if (mPersonListInfo.get(mSelectedPosition).getInOutLocations() != null) {
                if (mPersonListInfo.get(mSelectedPosition).getInOutLocations().size() < 10) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("uid", mPersonListInfo.get(mSelectedPosition).getUid());
                    bundle.putString("mInOutLocationsBeanList", JSON.toJSONString(mPersonListInfo.get(mSelectedPosition).getInOutLocations()));
                    toActivity(ThirdAddAddressRemindActivity.class, bundle);
                } else {
                    ToastUtils.showLong("最多只能添加10条");
                }
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("uid", mPersonListInfo.get(mSelectedPosition).getUid());
                bundle.putString("mInOutLocationsBeanList", JSON.toJSONString(mPersonListInfo.get(mSelectedPosition).getInOutLocations()));
                toActivity(ThirdAddAddressRemindActivity.class, bundle);
            }
        }
    }

    /**
     * Serializes the given list, pairs it with the selected contact's uid and posts both to
     * /v1/watch/changeInOutLocations. Callers have already changed the list in memory, and the
     * adapter is redrawn only from onSuccess.
     */
    private void setDataList(List<PersonListInfo.InOutLocationsBean> mInOutLocationsBeanList) {
        String data = JSON.toJSONString(mInOutLocationsBeanList);
        Map<String, String> map = new androidx.collection.ArrayMap<>();
        // Appending "" turns the int uid into its decimal string, so 42 becomes "42".
        map.put("uid", mPersonListInfo.get(mSelectedPosition).getUid() + "");
        map.put("inOutLocations", data);
        NetRequestUtil.netSuccessRequest(ThirdAddressRemindSettingActivity.this, map,
                "/v1/watch/changeInOutLocations", new NetSuccessResultCallback() {
                    @Override
                    public void onSuccess(String result) {
                        mAddressRemindSettingAdapter.notifyDataSetChanged();
                    }
                });
    }
}
