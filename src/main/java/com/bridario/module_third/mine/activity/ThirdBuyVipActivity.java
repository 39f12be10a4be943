/*
 * Shows a VIP purchase screen. On creation it registers for close events, binds its views and
 * sends two network requests: one loads the goods list and payment info, the other loads the
 * user's phone and avatar. The goods response is parsed into a selectable list, and the item
 * marked default becomes the first selection; tapping an item moves that mark. The buy button
 * passes the raw goods response and the selected item's id to a payment dialog. It does so only
 * after the goods data has arrived, an item is selected and the agreement flag is set. The back
 * key and the return image both just finish the activity.
 */
package com.bridario.module_third.mine.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.bridario.lib_common.UserInfoManager;
import com.bridario.lib_common.base.BaseActivity;
import com.bridario.lib_common.bean.GoodsAndPayInfo;
import com.bridario.lib_common.bean.UserInfo;
import com.bridario.lib_common.bean.VIPAndDiamondInfo;
import com.bridario.lib_common.dialogFragment.PayWayDialogFragment;
import com.bridario.lib_common.event.CloseActivityEvent;
import com.bridario.lib_common.netRequestUtil.ApiConfig;
import com.bridario.lib_common.netRequestUtil.DataAnalysisUtil;
import com.bridario.lib_common.netRequestUtil.NetRequestUtil;
import com.bridario.lib_common.netRequestUtil.NetSuccessResultCallback;
import com.bridario.lib_common.util.ActivityUtil;
import com.bridario.lib_common.util.ImageloaderUtil;
import com.bridario.lib_common.widget.LoginWidgetUtil;
import com.bridario.module_third.R;
import com.bridario.module_third.R2;
import com.bridario.module_third.mine.adapter.ThirdBuyVipAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered under this route path so it can be opened by path through ARouter instead of by
 * class.
 */
@Route(path = "/third/ThirdBuyVipActivity")
public class ThirdBuyVipActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Currently selected goods item. It stays null until a response holds an item with isDefault 1
     * or the user taps a row, and the buy click returns early while it is null.
     */
    private VIPAndDiamondInfo mVIPAndDiamondInfo;
    private List<VIPAndDiamondInfo> mVipAndDiamondInfos;
    private GoodsAndPayInfo mGoodsAndPayInfo;
    private ThirdBuyVipAdapter mBuyVipAdapter;
    /**
     * Raw JSON of the goods response, kept unparsed because the payment dialog receives it as its
     * "data" argument. Its being non-null is also the buy button's first readiness check.
     */
    private String mGoodsAndPayInfoStr;
    /**
     * Whether the agreement checkbox is ticked. It starts true, initData may clear it, and each
     * tap on mTvAllowChoose flips it together with its icon.
     */
    private boolean isAllowChoose = true;
    @BindView(R2.id.img_return)
    ImageView mImgReturn;
    @BindView(R2.id.rv_goods_vip)
    RecyclerView mRvGoodsVip;
    @BindView(R2.id.tv_vip_expiration_time)
    TextView mTvVipExpirationTime;
    @BindView(R2.id.tv_buy_vip)
    TextView mTvBuyVip;
    @BindView(R2.id.tv_pay_agreement)
    TextView mTvPayAgreement;
    @BindView(R2.id.tv_user_agreement)
    TextView mTvUserAgreement;
    @BindView(R2.id.tv_allow_choose)
    TextView mTvAllowChoose;
    @BindView(R2.id.img_icon)
    QMUIRadiusImageView mImgIcon;
    @BindView(R2.id.tv_phone)
    TextView mTvPhone;
    @BindView(R2.id.tv_pay_free)
    TextView mTvPayFree;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onDestroy unregisters, so a posted CloseActivityEvent finishes this screen only while it
        // is alive.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_third_buy_vip);
        // Must follow setContentView, because binding looks up the views by id in the inflated
        // layout.
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only when the registration is still active.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CloseActivityEvent event) {
        finish();
    }

    private void initData() {
        // Both results come back through callbacks, and nothing here depends on which of the two
        // completes first.
        getVipInfo();
        getBaseInfo();
        // The free-trial button is shown only when UserInfoManager reports that a trial is
        // available.
        if (UserInfoManager.getIsCanTryVip()) {
            mTvPayFree.setVisibility(View.VISIBLE);
        } else {
            mTvPayFree.setVisibility(View.GONE);
        }
        // Sets the checkbox's starting state. Only UI type "a" with the audit switch on starts
        // unticked; every other combination starts ticked.
        if (UserInfoManager.getShowUiType().equals("a")) {
            if (UserInfoManager.getIsSwitchAudit()) {
                isAllowChoose = false;
                mTvAllowChoose.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.img_third_allow_cancel), null, null, null);
            } else {
                isAllowChoose = true;
                mTvAllowChoose.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.img_third_allow_choose), null, null, null);
            }
        } else {
            isAllowChoose = true;
            mTvAllowChoose.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.img_third_allow_choose), null, null, null);
        }
        // The padding of 4 between icon and text applies whichever icon was set above.
        mTvAllowChoose.setCompoundDrawablePadding(4);
    }


    private void getBaseInfo() {
        NetRequestUtil.netSuccessRequest(this, null, "/v1/user/baseInfo", new NetSuccessResultCallback() {

            @Override
            public void onSuccess(String response) {

                UserInfo userInfo = DataAnalysisUtil.jsonToBean(response, UserInfo.class);
                // A null parse result leaves phone and avatar as the layout defines them.
                if (userInfo == null) return;
                mTvPhone.setText(userInfo.getPhone());
                ImageloaderUtil.load(mImgIcon, userInfo.getAvatar());
            }
        });
    }

    public void getVipInfo() {
        Map<String, String> params = new ArrayMap<>();
        // The "type" value "vip" selects which goods set the endpoint returns.
        params.put("type", "vip");
        NetRequestUtil.netSuccessRequest(this, params, "/v1/goods/getGoodsAndPayInfo", new NetSuccessResultCallback() {

            @Override
            public void onSuccess(String response) {
                dealData(response);
            }
        });
    }

    private void dealData(String goodsAndPayInfo) {
        mGoodsAndPayInfoStr = goodsAndPayInfo;
        // A failed parse keeps the raw string but returns before the list is built, so the buy
        // click still stops at the null selection check.
        mGoodsAndPayInfo = DataAnalysisUtil.jsonToBean(goodsAndPayInfo, GoodsAndPayInfo.class);
        if (mGoodsAndPayInfo == null) return;
        mVipAndDiamondInfos = new ArrayList<>();
        // If several goods carry isDefault 1, the last one becomes the selection; for example,
        // flags [0,1,1] select index 2. With none, the selection stays as it was until a tap.
        for (VIPAndDiamondInfo vipAndDiamondInfo : mGoodsAndPayInfo.getGoods()) {
            if (vipAndDiamondInfo.getIsDefault() == 1) {
                mVIPAndDiamondInfo = vipAndDiamondInfo;
            }
            mVipAndDiamondInfos.add(vipAndDiamondInfo);
        }
        initRvList();
        mTvVipExpirationTime.setText("会员到期时间:" + mGoodsAndPayInfo.getVipLimitTime());
    }

    private void initRvList() {
        mRvGoodsVip.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter shares mVipAndDiamondInfos, so the flag changes made in the click listener
        // are what it renders after notifyDataSetChanged.
        mBuyVipAdapter = new ThirdBuyVipAdapter(this, R.layout.item_third_buy_vip, mVipAndDiamondInfos);
        mRvGoodsVip.setAdapter(mBuyVipAdapter);
        mBuyVipAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Selection goes by position. Tapping index 1 of three items sets the flags to
                // [0,1,0], so exactly one row shows as chosen.
                mVIPAndDiamondInfo = mVipAndDiamondInfos.get(position);
                for (int i = 0; i < mVipAndDiamondInfos.size(); i++) {
                    VIPAndDiamondInfo vipAndDiamondInfo = mVipAndDiamondInfos.get(i);
                    if (i == position) {
                        vipAndDiamondInfo.setIsDefault(1);
                    } else {
                        vipAndDiamondInfo.setIsDefault(0);
                    }
                    mVipAndDiamondInfos.set(i, vipAndDiamondInfo);
                }
                // A full refresh redraws both the newly chosen row and the previously chosen one.
                mBuyVipAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here and sent down the same exit path as the return image;
        // other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showDetainDialogFragment();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only finishes the activity; no dialog is shown.
     */
    public void showDetainDialogFragment() {
        finish();
    }

    @OnClick({R2.id.img_return, R2.id.tv_buy_vip, R2.id.tv_pay_agreement, R2.id.tv_user_agreement, R2.id.tv_allow_choose, R2.id.tv_pay_free})
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.img_return) {
            showDetainDialogFragment();

        } else if (i == R.id.tv_buy_vip) {
            // Each guard stops silently except the agreement check, which shows a toast asking the
            // user to accept the agreements first.
            if (mGoodsAndPayInfoStr == null) return;
            if (mVIPAndDiamondInfo == null) return;
            if (!isAllowChoose) {
                ToastUtils.showLong("请先同意用户协议和隐私协议");
                return;
            }
            PayWayDialogFragment payWayDialogFragment = new PayWayDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("data", mGoodsAndPayInfoStr);
            // The id is turned into a string by concatenating it with an empty string.
            bundle.putString("goodsId", mVIPAndDiamondInfo.getId() + "");
            payWayDialogFragment.setArguments(bundle);
            // The dialog receives the whole goods response plus the chosen id and carries out the
            // payment step itself.
            payWayDialogFragment.show(this.getFragmentManager(), "");
        } else if (i == R.id.tv_user_agreement) {
            ActivityUtil.startWebViewActivity("用户协议", ApiConfig.UserAgreementUrl);

        } else if (i == R.id.tv_pay_agreement) {
            ActivityUtil.startWebViewActivity("隐私协议", ApiConfig.PrivacyAgreementUrl);

        } else if (i == R.id.tv_pay_free) {
            // A true result from LoginWidgetUtil.startLoginActivity ends the click here, before
            // the trial request is sent.
            if (LoginWidgetUtil.startLoginActivity(this)) return;
            NetRequestUtil.netSuccessRequest(this, null, "/v1/user/applyTryVip", new NetSuccessResultCallback() {

                @Override
                public void onSuccess(String response) {
                    // Shows only a success toast; the trial button stays visible and the expiry
                    // text is not reloaded.
                    ToastUtils.showLong("试用成功");
                }
            });
        } else if (i == R.id.tv_allow_choose) {
            // Keeps flag and icon in step: the cancel icon means unticked and the choose icon
            // means ticked.
            if (isAllowChoose) {
                isAllowChoose = false;
                mTvAllowChoose.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.img_third_allow_cancel), null, null, null);
            } else {
                isAllowChoose = true;

                mTvAllowChoose.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.img_third_allow_choose), null, null, null);
            }

        }
    }

}
