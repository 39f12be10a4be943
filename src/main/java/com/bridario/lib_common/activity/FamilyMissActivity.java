/*
 * Collects a name, an 11-character phone number, an address and an optional remark, posts them to
 * "/v1/user/saveUnLostInfo", and on success swaps the form for an image loaded from the returned
 * URL. onCreate sets the layout and then binds the views. The tv_logout button is routed to the
 * no-argument onClick, which checks the fields in order and stops at the first failure with a
 * toast. The server reply is parsed into SaveUnLostInfo, and only a non-empty url hides mLlContent
 * and shows mLlUrl.
 */
package com.bridario.lib_common.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.bridario.lib_common.R;
import com.bridario.lib_common.R2;
import com.bridario.lib_common.base.BaseActivity;
import com.bridario.lib_common.bean.SaveUnLostInfo;
import com.bridario.lib_common.netRequestUtil.DataAnalysisUtil;
import com.bridario.lib_common.netRequestUtil.NetRequestUtil;
import com.bridario.lib_common.netRequestUtil.NetSuccessResultCallback;
import com.bridario.lib_common.util.ImageloaderUtil;

import java.util.Map;

@Route(path = "/common/FamilyMissActivity")
public class FamilyMissActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R2.id.topbar)
    QMUITopBarLayout mTopbar;
    @BindView(R2.id.ed_name)
    EditText mEdName;
    @BindView(R2.id.rl_user_protocol)
    RelativeLayout mRlUserProtocol;
    @BindView(R2.id.ed_phone)
    EditText mEdPhone;
    @BindView(R2.id.rl_user_privacy)
    RelativeLayout mRlUserPrivacy;
    @BindView(R2.id.ed_address)
    EditText mEdAddress;
    @BindView(R2.id.rl_delete_account)
    RelativeLayout mRlDeleteAccount;
    @BindView(R2.id.rl_about_us)
    RelativeLayout mRlAboutUs;
    @BindView(R2.id.ed_content)
    EditText mEdContent;
    @BindView(R2.id.tv_logout)
    TextView mTvLogout;
    @BindView(R2.id.ll_content)
    LinearLayout mLlContent;
    @BindView(R2.id.iv_url)
    ImageView mIvUrl;
    @BindView(R2.id.ll_url)
    LinearLayout mLlUrl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_miss);
        ButterKnife.bind(this);
        initTopbar("生成防丢码");
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * The checks run in order (name, phone, address), so only the first failure is reported. The
     * remark field is never checked and may be sent empty.
     */
    @OnClick(R2.id.tv_logout)
    public void onClick() {
        if (TextUtils.isEmpty(mEdName.getText().toString())) {
            ToastUtils.showLong("请输入姓名");
            return;
        }
        // Only the length is tested here. For example, "13800000000" (11 characters) passes and
        // "1380000000" (10 characters) is rejected. No digit check happens in this method.
        if (mEdPhone.getText().length() != 11) {
            ToastUtils.showLong("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(mEdAddress.getText().toString())) {
            ToastUtils.showLong("请输入联系地址");
            return;
        }

        // The keys are the server's field names. Every value is read from its EditText at the
        // moment of sending.
        Map<String, String> params = new ArrayMap<>();
        params.put("name", mEdName.getText().toString());
        params.put("phone", mEdPhone.getText().toString());
        params.put("address", mEdAddress.getText().toString());
        params.put("remark", mEdContent.getText().toString());
        NetRequestUtil.netSuccessRequest(FamilyMissActivity.this, params, "/v1/user/saveUnLostInfo", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String meg) {
                // The reply text is turned into a SaveUnLostInfo before its url is inspected.
                SaveUnLostInfo bean = DataAnalysisUtil.jsonToBean(meg, SaveUnLostInfo.class);
                // With an empty url the form stays visible and no message is shown. With a
                // non-empty one, the form is hidden and the image view takes its place.
                if (!bean.getUrl().equals("")){
                    mLlContent.setVisibility(View.GONE);
                    mLlUrl.setVisibility(View.VISIBLE);
                    ImageloaderUtil.load(mIvUrl,bean.getUrl());
                }
            }
        });

    }
}
