/*
 * Edits one entry in a list of in/out location entries and uploads the whole list. initData reads
 * the list, an index and the entry being edited from the launching intent's extras. When no entry
 * is passed, the screen adds a new one instead. The address row opens GpsActivity, and its result
 * fills the address, geo and range fields held on the activity. The top bar's right text button
 * checks the name and address, writes them into the new or edited entry, and getDataList posts the
 * serialized list; finish is called only from that request's success callback.
 */
package com.bridario.module_third.home.activity;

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
import com.bridario.lib_common.activity.GpsActivity;
import com.bridario.lib_common.base.BaseActivity;
import com.bridario.lib_common.bean.PersonListInfo;
import com.bridario.lib_common.netRequestUtil.DataAnalysisUtil;
import com.bridario.lib_common.netRequestUtil.NetRequestUtil;
import com.bridario.lib_common.netRequestUtil.NetSuccessResultCallback;
import com.bridario.module_third.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ThirdAddAddressRemindActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.topbar)
    QMUITopBarLayout mTopbar;

    @BindView(R.id.et_address_name)
    EditText mEtAddressName;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.rl_select_address)
    RelativeLayout mRlSelectAddress;
    /**
     * address and geo start empty, so the done button refuses to submit until an existing entry or
     * a GpsActivity result fills address. range is 500 unless one of those replaces it.
     */
    private String address = "";
    private String geo = "";
    private int range = 500;
    private List<PersonListInfo.InOutLocationsBean> mInOutLocationsBeanList;
    /**
     * uid and position are 0 when the extras lack them. uid goes into the request, and position
     * picks which list slot an edit overwrites.
     */
    private int uid;
    private int position;
    /**
     * When non-null, the screen is in edit mode. The entry is parsed from its own JSON extra, so
     * it is a separate object from the entry at position in the list, which is why the edit branch
     * writes it back with set.
     */
    private PersonListInfo.InOutLocationsBean mInOutLocationsBeanPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_add_address_remind);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        initTopbar("添加地点");

        mInOutLocationsBeanList = new ArrayList<>();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            uid = extras.getInt("uid");
            position = extras.getInt("position");
            mInOutLocationsBeanList = DataAnalysisUtil.jsonToArrayList(extras.getString("mInOutLocationsBeanList"),PersonListInfo.InOutLocationsBean.class);
            // If parsing yields null, an empty list keeps the add branch's add call working.
            if (mInOutLocationsBeanList == null){
                mInOutLocationsBeanList = new ArrayList<>();
            }
            mInOutLocationsBeanPosition = DataAnalysisUtil.jsonToBean(extras.getString("mInOutLocationsBeanPosition"), PersonListInfo.InOutLocationsBean.class);
        }
        if (mInOutLocationsBeanPosition != null){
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
                // The name is checked as typed, so a name of only spaces is not empty to
                // TextUtils.isEmpty and passes.
                if (TextUtils.isEmpty(mEtAddressName.getText().toString())) {
                    ToastUtils.showLong("请输入地点名称");
                    return;
                }
                if (TextUtils.isEmpty(address)) {
                    ToastUtils.showLong("请选择地址");
                    return;
                }
                if (mInOutLocationsBeanPosition == null){
                    PersonListInfo.InOutLocationsBean bean = new PersonListInfo.InOutLocationsBean();
                    bean.setGeo(geo);
                    bean.setGeoDesc(address);
                    bean.setKeyName(mEtAddressName.getText().toString());
                    bean.setRange(range);
                    // Only new entries are marked effective; the edit branch keeps whatever effect
                    // value the parsed entry already had.
                    bean.setEffect(true);

                    mInOutLocationsBeanList.add(bean);
                    // getDataList turns the list into JSON before it returns, so removing the bean
                    // afterwards does not change what is sent.
                    getDataList();
                    // The new entry is in the list only while it is sent, so another tap after a
                    // failed or slow request sends it once, not twice.
                    mInOutLocationsBeanList.remove(bean);
                }else {
                    PersonListInfo.InOutLocationsBean bean = mInOutLocationsBeanPosition;
                    bean.setGeo(geo);
                    bean.setGeoDesc(address);
                    bean.setKeyName(mEtAddressName.getText().toString());
                    bean.setRange(range);

                    // position must be a valid index into the list, or set throws. With the
                    // defaults, an edit launched without a position overwrites slot 0.
                    mInOutLocationsBeanList.set(position,bean);
                    getDataList();
                }

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 299 matches the request code used in onClick. resultCode is not checked, so any return
        // carrying data replaces all three fields, and a missing range key yields 0.
        if (requestCode == 299) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                address = bundle.getString("address");
                geo = bundle.getString("geo");
                range = bundle.getInt("range");
                mTvAddress.setText(address);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Every click on the address row opens the GPS picker; the selection comes back through
        // onActivityResult.
        Intent intent = new Intent(ThirdAddAddressRemindActivity.this, GpsActivity.class);
        startActivityForResult(intent, 299);
    }

    private void getDataList(){
        // The complete list is sent, not just the changed entry, so the request carries every
        // entry with the new or edited one in place.
        String toJSONString = JSON.toJSONString(mInOutLocationsBeanList);
        Map<String, String> map = new ArrayMap<>();
        map.put("uid", uid + "");
        map.put("inOutLocations", toJSONString);

        // Only the success callback is handled here: it shows a toast and closes the screen.
        NetRequestUtil.netSuccessRequest(ThirdAddAddressRemindActivity.this, map, "/v1/watch/changeInOutLocations", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String response) {

                ToastUtils.showLong("提交成功");

                finish();
            }
        });
    }

}
