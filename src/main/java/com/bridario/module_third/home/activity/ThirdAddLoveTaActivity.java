/*
 * Lets the user enter a phone number, by typing or from AddressBookActivity, and checks its
 * relation on the server once the input has 11 characters. The check's response, kept in
 * mPhoneWatchRelation, sets the add button's text and shows the result row; a status of 0 first
 * fetches the user's base info to choose that text. Taps on the add button and the WeChat row also
 * fetch base info, and the type code passed to getUserBaseInfo decides whether the reply opens the
 * pay dialog, shares to WeChat or calls Add. A check must have set mPhoneWatchRelation before the
 * add button is tapped, since onClick reads its status directly.
 */
package com.bridario.module_third.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.bridario.lib_common.UserInfoManager;
import com.bridario.lib_common.activity.AddressBookActivity;
import com.bridario.lib_common.base.BaseActivity;
import com.bridario.lib_common.bean.PhoneWatchRelation;
import com.bridario.lib_common.bean.UserInfo;
import com.bridario.lib_common.netRequestUtil.DataAnalysisUtil;
import com.bridario.lib_common.netRequestUtil.NetRequestUtil;
import com.bridario.lib_common.netRequestUtil.NetSuccessResultCallback;
import com.bridario.lib_common.util.ActivityUtil;
import com.bridario.lib_common.util.WeChatUtil;
import com.bridario.module_third.R;

import java.util.Map;

/**
 * Registered with ARouter under this path, so the screen can be opened by its path string.
 */
@Route(path = "/third/ThirdAddLoveTaActivity")
public class ThirdAddLoveTaActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.topbar)
    QMUITopBarLayout mTopbar;

    @BindView(R.id.tv_phone_title)
    TextView mTvPhoneTitle;
    @BindView(R.id.tv_book)
    TextView mTvBook;
    @BindView(R.id.et_phone_num)
    EditText mEtPhoneNum;
    @BindView(R.id.ll_info)
    RelativeLayout mLlInfo;
    @BindView(R.id.tv_phone_num)
    TextView mTvPhoneNum;
    @BindView(R.id.tv_add)
    TextView mTvAdd;
    @BindView(R.id.tv_location_desc)
    TextView mTvLocationDesc;
    @BindView(R.id.rl_phone_num)
    RelativeLayout mRlPhoneNum;
    @BindView(R.id.iv_wechat)
    ImageView mIvWechat;
    @BindView(R.id.tv_wechat_title)
    TextView mTvWechatTitle;
    @BindView(R.id.rl_wechat)
    RelativeLayout mRlWechat;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    private String phoneNum;
    private PhoneWatchRelation mPhoneWatchRelation;
    /**
     * Sent with Add. It stays empty unless an address-book pick supplies a remark name.
     */
    private String remarkName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_add_love);

        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        initTopbar("添加关心的人");
        // The tip is visible only while UserInfoManager.getIsAudit() returns true.
        if (UserInfoManager.getIsAudit()) {
            mTvTip.setVisibility(View.VISIBLE);
        } else {
            mTvTip.setVisibility(View.GONE);
        }
        mEtPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only an exact length of 11 starts a check; any other length hides the result
                // row. setText in onActivityResult also passes through here, so a picked contact
                // is checked without typing, and each edit that lands on 11 characters sends
                // another request.
                if (editable.toString().length() == 11) {
                    CheckPhoneWatchRelation();
                } else {
                    mRlPhoneNum.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick({R.id.tv_book, R.id.tv_add, R.id.rl_wechat})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_book:
                // Request code 29 is the one onActivityResult matches.
                startActivityForResult(new Intent(this, AddressBookActivity.class), 29);
                break;
            case R.id.tv_add:
                // Status 0 routes to type 2 (pay dialog or WeChat share), and status 1 routes to
                // type 3 (pay dialog or Add) and hides the result row at once. Statuses 2 and 3 do
                // nothing.
                if (mPhoneWatchRelation.getStatus() == 0) {
                    getUserBaseInfo("2");
                } else if (mPhoneWatchRelation.getStatus() == 1) {
                    getUserBaseInfo("3");
                    mRlPhoneNum.setVisibility(View.GONE);
                } else if (mPhoneWatchRelation.getStatus() == 2) {

                } else if (mPhoneWatchRelation.getStatus() == 3) {

                }
                break;
            case R.id.rl_wechat:
                getUserBaseInfo("2");
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, and a return with data must carry phoneNum, since replaceAll
        // is called on it directly. Removing spaces turns a value like "123 4567 8901" (13
        // characters) into 11 digits, which lets the watcher start a check.
        if (requestCode == 29) {
            if (data != null) {
                Bundle extras = data.getExtras();
                phoneNum = extras.getString("phoneNum");
                remarkName = extras.getString("remarkName");
                phoneNum = phoneNum.replaceAll(" ", "");
                mEtPhoneNum.setText(phoneNum);

            }
        }
    }

    /**
     * Looks up the relation for the typed number, sets the add button text by status and shows the
     * result row; a reply for a number no longer in the input is dropped.
     */
    private void CheckPhoneWatchRelation() {
        Map<String, String> map = new ArrayMap<>();
        final String phone = mEtPhoneNum.getText().toString();
        map.put("phone", phone);
        NetRequestUtil.netSuccessRequest(ThirdAddLoveTaActivity.this, map, "/v1/watch/checkPhoneWatchRelation", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String response) {
                if (!phone.equals(mEtPhoneNum.getText().toString())) {
                    return;
                }
                mPhoneWatchRelation = DataAnalysisUtil.jsonToBean(response, PhoneWatchRelation.class) ;
                // Status 0 leaves the button text to getUserBaseInfo("1"), whose reply arrives
                // later. The row below is shown at once in every case, with the typed number.
                if (mPhoneWatchRelation.getStatus() == 0) {
                    getUserBaseInfo("1");
                } else if (mPhoneWatchRelation.getStatus() == 1) {
                    mTvAdd.setText("立即查看位置");
                } else if (mPhoneWatchRelation.getStatus() == 2) {
                    mTvAdd.setText("已发送申请");
                } else if (mPhoneWatchRelation.getStatus() == 3) {
                    mTvAdd.setText("已添加");
                }
                mRlPhoneNum.setVisibility(View.VISIBLE);
                mTvPhoneNum.setText(mEtPhoneNum.getText().toString());
            }
        });
    }

    /**
     * Reached only from getUserBaseInfo("3") when getIsVip() is nonzero. Success only shows a
     * toast, and the screen stays open.
     */
    private void Add() {
        Map<String, String> map = new ArrayMap<>();
        map.put("phone", mEtPhoneNum.getText().toString());
        map.put("remarkName", remarkName);
        NetRequestUtil.netSuccessRequest(ThirdAddLoveTaActivity.this, map, "/v1/watch/add", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String response) {
                ToastUtils.showLong("已添加对方，等待对方审核通过");
            }
        });
    }

    /**
     * Each call makes a fresh base-info request with no parameters and branches on type in the
     * reply. Type "1" only changes labels; "2" and "3" open the pay dialog when getIsVip() is 0,
     * and otherwise share to WeChat or call Add. Any other type does nothing.
     */
    private void getUserBaseInfo(String type) {
        NetRequestUtil.netSuccessRequest(ThirdAddLoveTaActivity.this, null, "/v1/user/baseInfo", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String response) {
                UserInfo userInfo = DataAnalysisUtil.jsonToBean(response, UserInfo.class);
                if (type.equals("1")) {
                    // In type 1, a nonzero getIsVip() also reveals the location description and
                    // switches the button to the WeChat invite label.
                    if (userInfo.getIsVip() == 0) {
                        mTvAdd.setText("立即查看位置");
                    } else {
                        mTvLocationDesc.setVisibility(View.VISIBLE);
                        mTvAdd.setText("微信邀请");
                    }
                } else if (type.equals("2")) {
                    if (userInfo.getIsVip() == 0) {
                        ActivityUtil.showPayWayBottomDialog(ThirdAddLoveTaActivity.this);
                    } else {
                        WeChatUtil.shareWebPageToFriends(ThirdAddLoveTaActivity.this);
                    }
                } else if (type.equals("3")) {
                    if (userInfo.getIsVip() == 0) {
                        ActivityUtil.showPayWayBottomDialog(ThirdAddLoveTaActivity.this);
                    } else {
                        Add();
                    }
                }
            }
        });
    }

}
