/*
 * Entry screen for the low-battery reminder. A tap on tv_add_notice fetches the user's base info
 * and routes by VIP status. Non-VIP users get either a payment dialog or a chat message view,
 * depending on the UI variant AppCodeConstant reports. VIP users move on to
 * LowElectricNoticeDetailActivity, and this screen is closed.
 */
package com.bridario.lib_common.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bridario.lib_common.R;
import com.bridario.lib_common.R2;
import com.bridario.lib_common.base.BaseActivity;
import com.bridario.lib_common.bean.UserInfo;
import com.bridario.lib_common.constant.AppCodeConstant;
import com.bridario.lib_common.netRequestUtil.DataAnalysisUtil;
import com.bridario.lib_common.netRequestUtil.NetRequestUtil;
import com.bridario.lib_common.netRequestUtil.NetSuccessResultCallback;
import com.bridario.lib_common.util.ActivityUtil;

public class LowElectricNoticeActivity extends BaseActivity {
    @BindView(R2.id.tv_add_notice)
    TextView mTvAddNotice;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_low_electric_notice);
        ButterKnife.bind(this);
        initTopbar("低电量提醒");
        initData();
    }

    @OnClick({R2.id.tv_add_notice})
    public void onClick() {
        getUserBaseInfo();
    }

    private void initData() {

    }

    private void getUserBaseInfo() {
        // No parameters are sent, and nothing is cached, so every tap makes a fresh request.
        NetRequestUtil.netSuccessRequest(this, null,
                "/v1/user/baseInfo", new NetSuccessResultCallback() {
                    @Override
                    public void onSuccess(String result) {
                        UserInfo userInfo = DataAnalysisUtil.jsonToBean(result, UserInfo.class);
                        // If the result cannot be turned into a UserInfo, the tap does nothing.
                        if (null == userInfo){
                            return;
                        }

                        // Only getIsVip() equal to 0 counts as non-VIP. Any other value, such as
                        // 1, opens the detail screen.
                        if (userInfo.getIsVip() == 0){
                            if(AppCodeConstant.isBelongThirdUI() || AppCodeConstant.isBelongSecondUI()){
                                ActivityUtil.showPayWayBottomDialog(LowElectricNoticeActivity.this);
                            }else{
                                ActivityUtil.showChatRightMsgView(LowElectricNoticeActivity.this,  "" ,  2);
                            }
                        }else{
                            // finish() runs before toActivity, so pressing back on the detail
                            // screen skips this one.
                            finish();
                            toActivity(LowElectricNoticeDetailActivity.class);
                        }
                    }
                });
    }
}
