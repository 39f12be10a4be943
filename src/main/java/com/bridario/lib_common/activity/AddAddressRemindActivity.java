/*
 * Lets the user create or edit one named location, then sends the caller's whole location list to
 * the server. The caller passes a user id and the list as JSON. When editing, it also passes the
 * chosen entry and that entry's index. Tapping the address row opens GpsActivity, whose result
 * fills in the address, coordinates and range. The Done button in the top bar checks the name and
 * address, adds or replaces the entry, posts the serialized list, and closes the screen only from
 * the success callback.
 */
package com.bridario.lib_common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.bridario.lib_common.R;
import com.bridario.lib_common.R2;
import com.bridario.lib_common.base.BaseActivity;
import com.bridario.lib_common.bean.PersonListInfo;
import com.bridario.lib_common.netRequestUtil.DataAnalysisUtil;
import com.bridario.lib_common.netRequestUtil.NetRequestUtil;
import com.bridario.lib_common.netRequestUtil.NetSuccessResultCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AddAddressRemindActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R2.id.topbar)
    QMUITopBarLayout mTopbar;
    @BindView(R2.id.et_address_name)
    EditText mEtAddressName;
    @BindView(R2.id.tv_address)
    TextView mTvAddress;
    @BindView(R2.id.rl_select_address)
    RelativeLayout mRlSelectAddress;


    /**
     * User id sent with the list; it stays 0 when no extras were passed.
     */
    private int uid;
    /**
     * Index of the entry being edited; it is read only in edit mode and must then be a valid index
     * into the list.
     */
    private int position;
    private List<PersonListInfo.InOutLocationsBean> mInOutLocationsBeanList;
    private String address = "";
    private String geo = "";
    /**
     * Defaults to 500 for a new entry; it is replaced by the edited entry's range or by the value
     * GpsActivity returns.
     */
    private int range = 500;
    /**
     * Non-null only in edit mode. It is parsed from its own JSON string, so it is a separate
     * object from the list element at position.
     */
    private PersonListInfo.InOutLocationsBean mInOutLocationsBeanPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address_remind);
        ButterKnife.bind(this);
        initData();
    }


    private void initData() {
        initTopbar("添加地点");
        mInOutLocationsBeanList = new ArrayList<>();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            uid = bundle.getInt("uid");
            position = bundle.getInt("position");
            mInOutLocationsBeanList = DataAnalysisUtil.jsonToArrayList(bundle.getString("mInOutLocationsBeanList"), PersonListInfo.InOutLocationsBean.class);
            // Covers a missing or unparsable list, so the add branch can always append.
            if (mInOutLocationsBeanList == null) {
                mInOutLocationsBeanList = new ArrayList<>();
            }
            mInOutLocationsBeanPosition = DataAnalysisUtil.jsonToBean(bundle.getString("mInOutLocationsBeanPosition"), PersonListInfo.InOutLocationsBean.class);
        }
        if (mInOutLocationsBeanPosition != null) {
            mEtAddressName.setText(mInOutLocationsBeanPosition.getKeyName());
            address = mInOutLocationsBeanPosition.getGeoDesc();
            geo = mInOutLocationsBeanPosition.getGeo();
            mTvAddress.setText(mInOutLocationsBeanPosition.getGeoDesc());
            range = mInOutLocationsBeanPosition.getRange();
        }
        mRlSelectAddress.setOnClickListener(this);
        mTopbar.addRightTextButton("完成", R.id.topbar_right_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is checked first, then the address. The address is empty only when no
                // entry was passed in and nothing has come back from GpsActivity.
                if (TextUtils.isEmpty(mEtAddressName.getText().toString())) {
                    ToastUtils.showLong("请输入地点名称");
                } else if (TextUtils.isEmpty(address)) {
                    ToastUtils.showLong("请选择地址");
                } else {
                    if (mInOutLocationsBeanPosition == null) {
                        PersonListInfo.InOutLocationsBean inOutLocationsBean = new PersonListInfo.InOutLocationsBean();
                        inOutLocationsBean.setGeo(geo);
                        inOutLocationsBean.setGeoDesc(address);
                        inOutLocationsBean.setKeyName(mEtAddressName.getText().toString());
                        inOutLocationsBean.setRange(range);
                        // Only new entries are switched on here; an edited entry keeps whatever
                        // effect flag it already had.
                        inOutLocationsBean.setEffect(true);
                        mInOutLocationsBeanList.add(inOutLocationsBean);
                        getDataList();
                        // The new entry is in the list only while it is sent, so another tap
                        // after a failed or slow request sends it once, not twice.
                        mInOutLocationsBeanList.remove(inOutLocationsBean);
                    } else {
                        mInOutLocationsBeanPosition.setGeo(geo);
                        mInOutLocationsBeanPosition.setGeoDesc(address);
                        mInOutLocationsBeanPosition.setKeyName(mEtAddressName.getText().toString());
                        mInOutLocationsBeanPosition.setRange(range);
                        // Replaces the list element instead of relying on mutation, because the
                        // edited object is a parsed copy; for a two-entry list and position 1, the
                        // list still holds two entries afterwards.
                        mInOutLocationsBeanList.set(position, mInOutLocationsBeanPosition);
                        getDataList();
                    }
                }
            }
        });


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 299 matches the request code used in onClick; a result without data leaves the previous
        // address, geo and range as they were.
        if (requestCode == 299 && data != null) {
            Bundle bundle = data.getExtras();
            address = bundle.getString("address");
            geo = bundle.getString("geo");
            range = bundle.getInt("range");
            mTvAddress.setText(address);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the address row is registered with this listener, so every click here opens the
        // location picker.
        startActivityForResult(new Intent(AddAddressRemindActivity.this, GpsActivity.class), 299);
    }


    /**
     * 提交数据
     */
    private void getDataList() {
        // The full list is serialized, not just the changed entry; adding to a list of two sends
        // three entries.
        String inOutLocationsBeanJson = JSON.toJSONString(mInOutLocationsBeanList);
        Map<String, String> map = new ArrayMap<>();
        map.put("uid", "" + uid);
        map.put("inOutLocations", inOutLocationsBeanJson);
        NetRequestUtil.netSuccessRequest(this, map, "/v1/watch/changeInOutLocations", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String result) {
                ToastUtils.showLong("提交成功");
                // This callback is the only place that finishes the screen.
                finish();
            }
        });
    }

}
