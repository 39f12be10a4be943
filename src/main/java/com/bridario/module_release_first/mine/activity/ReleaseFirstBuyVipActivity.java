/*
 * Shows a VIP purchase screen: on creation it fetches goods and payment options from the server,
 * fills a three-column grid of plans, and lets the user pay by WeChat or Alipay once the agreement
 * box is ticked. The chosen plan is held in mVIPAndDiamondInfo and mStrGoodsId, set first from the
 * item whose isDefault is 1 and then by grid taps; both pay buttons read these fields. Alipay runs
 * payV2 on a worker thread and hands the result map to mHandler on the main thread, which reports
 * it to the server and then closes the screen. WeChat either launches the WeChat app with a PayReq
 * or opens WxH5PayActivity, depending on the pay type the server returns. A posted
 * CloseActivityEvent closes the screen, while the back key and the return icon open a detain
 * dialog instead.
 */
package com.bridario.module_release_first.mine.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.bridario.lib_common.UserInfoManager;
import com.bridario.lib_common.activity.WxH5PayActivity;
import com.bridario.lib_common.base.BaseActivity;
import com.bridario.lib_common.bean.AlipayInfo;
import com.bridario.lib_common.bean.GoodsAndPayInfo;
import com.bridario.lib_common.bean.VIPAndDiamondInfo;
import com.bridario.lib_common.bean.WeChatPayH5Info;
import com.bridario.lib_common.bean.WeChatPayInfo;
import com.bridario.lib_common.bean.WeChatPayParaInfo;
import com.bridario.lib_common.dialogFragment.DetainDialogFragment;
import com.bridario.lib_common.event.CloseActivityEvent;
import com.bridario.lib_common.netRequestUtil.ApiConfig;
import com.bridario.lib_common.netRequestUtil.DataAnalysisUtil;
import com.bridario.lib_common.netRequestUtil.NetRequestUtil;
import com.bridario.lib_common.netRequestUtil.NetSuccessResultCallback;
import com.bridario.lib_common.util.ActivityUtil;
import com.bridario.lib_common.util.PayResult;
import com.bridario.lib_common.widget.LoginWidgetUtil;
import com.bridario.module_release_first.R;
import com.bridario.module_release_first.R2;
import com.bridario.module_release_first.mine.adapter.ReleaseFirstBuyVipAdapter;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Reachable by this ARouter path; implementing OnClickListener lets the view binder send every
 * bound tap to the single onClick below.
 */
@Route(path = "/releasefirst/ReleaseFirstBuyVipActivity")
public class ReleaseFirstBuyVipActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R2.id.img_return)
    ImageView mImgReturn;
    @BindView(R2.id.rv_goods_vip)
    RecyclerView mRvGoodsVip;
    @BindView(R2.id.tv_vip_expiration_time)
    TextView mTvVipExpirationTime;
    @BindView(R2.id.tv_pay_agreement)
    TextView mTvPayAgreement;
    @BindView(R2.id.tv_user_agreement)
    TextView mTvUserAgreement;
    @BindView(R2.id.tv_allow_choose)
    TextView mTvAllowChoose;
    @BindView(R2.id.tv_wxpay_desc)
    TextView mTvWxpayDesc;
    @BindView(R2.id.ll_wx_pay)
    LinearLayout mLlWxPay;
    @BindView(R2.id.tv_alipay_desc)
    TextView mTvAlipayDesc;
    @BindView(R2.id.ll_zfb_pay)
    LinearLayout mLlZfbPay;
    @BindView(R2.id.tv_pay_free)
    TextView mTvPayFree;


    /**
     * Parsed server response; stays null until dealData parses it, and getWeChatPayInfo reads its
     * wxpay type both for the request and for choosing how to handle the reply.
     */
    private GoodsAndPayInfo mGoodsAndPayInfo;
    /**
     * Raw JSON of the goods response; the pay buttons treat a non-null value as proof that a
     * response has arrived.
     */
    private String mGoodsAndPayInfoStr;
    /**
     * Currently selected plan; it stays null when no item is flagged default and none has been
     * tapped, and while null both pay buttons do nothing.
     */
    private VIPAndDiamondInfo mVIPAndDiamondInfo;
    private ReleaseFirstBuyVipAdapter mBuyVipAdapter;
    /**
     * The same list instance is handed to the adapter, so flag changes made on tap show up after
     * notifyDataSetChanged.
     */
    private List<VIPAndDiamondInfo> mVipAndDiamondInfos;
    private IWXAPI wxapi;
    /**
     * Agreement checkbox state; it starts true and initData sets it true again, with the icon set
     * to match.
     */
    private boolean isAllowChoose = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any event can arrive; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_release_first_buy_vip);

        // Binding must follow setContentView so the views exist, and precede initData, which
        // touches mTvPayFree and mTvAllowChoose.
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
        // Unregisters only when still registered, pairing with the register call in onCreate.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CloseActivityEvent closeActivityEvent) {
        finish();
    }

    private void initData() {
        getVipInfo();
        // The free-trial entry is shown only when getbPhoneAudit returns true.
        if (UserInfoManager.getbPhoneAudit()) {
            mTvPayFree.setVisibility(View.VISIBLE);
        } else {
            mTvPayFree.setVisibility(View.GONE);
        }

        isAllowChoose = true;
        // The checked icon matches isAllowChoose being true on entry.
        mTvAllowChoose.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.img_allow_choose), null, null, null);
        mTvAllowChoose.setCompoundDrawablePadding(4);
    }

    /**
     * 获取vip信息
     */
    public void getVipInfo() {
        Map<String, String> param = new ArrayMap<>();
        param.put("type", "vip");

        // Requests goods of type "vip"; only a successful result reaches dealData, so after a
        // failure the grid stays empty and both pay buttons return early because
        // mGoodsAndPayInfoStr is still null.
        NetRequestUtil.netSuccessRequest(this, param, "/v1/goods/getGoodsAndPayInfo", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String result) {
                dealData(result);
            }
        });
    }

    private void dealData(String result) {
        // Stored before parsing, so it is non-null even when parsing yields null and the method
        // returns early.
        mGoodsAndPayInfoStr = result;
        mGoodsAndPayInfo = DataAnalysisUtil.jsonToBean(result, GoodsAndPayInfo.class);
        if (mGoodsAndPayInfo == null) {
            return;
        }

        mVipAndDiamondInfos = new ArrayList<>();
        // If several items carry isDefault 1, the last one wins: flags 0,1,1 on ids 5,6,7 leave id
        // 7 selected.
        for (VIPAndDiamondInfo vipAndDiamondInfo : mGoodsAndPayInfo.getGoods()) {
            if (vipAndDiamondInfo.getIsDefault() == 1) {
                mVIPAndDiamondInfo = vipAndDiamondInfo;
                // The id is sent as a string, so id 12 becomes "12".
                mStrGoodsId = "" + mVIPAndDiamondInfo.getId();
            }
            mVipAndDiamondInfos.add(vipAndDiamondInfo);
        }

        // The grid is built only after the list holds every item.
        initRvList();

        // Only an isValid of 0 hides a pay option; any other value leaves it visible.
        if (mGoodsAndPayInfo.getWxpay().getIsValid() == 0) {
            mLlWxPay.setVisibility(View.GONE);
        }

        if (mGoodsAndPayInfo.getAlipay().getIsValid() == 0) {
            mLlZfbPay.setVisibility(View.GONE);
        }

        // The description line is shown only when the server text is non-empty.
        if (!TextUtils.isEmpty(mGoodsAndPayInfo.getWxpay().getDescri())) {
            mTvWxpayDesc.setVisibility(View.VISIBLE);
            mTvWxpayDesc.setText(mGoodsAndPayInfo.getWxpay().getDescri());
        } else {
            mTvWxpayDesc.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(mGoodsAndPayInfo.getAlipay().getDescri())) {
            mTvAlipayDesc.setVisibility(View.VISIBLE);
            mTvAlipayDesc.setText(mGoodsAndPayInfo.getAlipay().getDescri());
        } else {
            mTvAlipayDesc.setVisibility(View.GONE);
        }

        // Shows the label "会员到期时间:" followed by the raw getVipLimitTime value, unformatted.
        mTvVipExpirationTime.setText("会员到期时间:" + mGoodsAndPayInfo.getVipLimitTime());
    }


    private void initRvList() {
        mRvGoodsVip.setLayoutManager(new GridLayoutManager(this, 3));
        mBuyVipAdapter = new ReleaseFirstBuyVipAdapter(this, R.layout.item_release_first_buy_vip, mVipAndDiamondInfos);
        mRvGoodsVip.setAdapter(mBuyVipAdapter);
        mBuyVipAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap replaces the selection that both pay requests send as goodsId.
                mVIPAndDiamondInfo = mVipAndDiamondInfos.get(position);
                mStrGoodsId = "" + mVIPAndDiamondInfo.getId();

                // Resets every flag so exactly one item is marked; tapping position 2 of three
                // leaves flags 0,0,1, and notifyDataSetChanged then redraws every cell.
                for (int i = 0; i < mVipAndDiamondInfos.size(); i++) {
                    VIPAndDiamondInfo vipAndDiamondInfo = mVipAndDiamondInfos.get(i);
                    if (i == position) {
                        vipAndDiamondInfo.setIsDefault(1);
                    } else {
                        vipAndDiamondInfo.setIsDefault(0);
                    }
                    mVipAndDiamondInfos.set(i, vipAndDiamondInfo);
                }

                mBuyVipAdapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and never finishes the screen directly; it opens the detain
        // dialog, and returning true stops the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showDetainDialogFragment();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void showDetainDialogFragment() {
        DetainDialogFragment dialogFragment = new DetainDialogFragment();
        // Shown through the platform fragment manager with an empty tag.
        dialogFragment.show(getFragmentManager(), "");
    }

    @OnClick({R2.id.img_return, R2.id.tv_pay_agreement, R2.id.tv_user_agreement, R2.id.tv_allow_choose,
            R2.id.ll_wx_pay, R2.id.ll_zfb_pay,R2.id.tv_pay_free})
    @Override
    public void onClick(View view) {
        // Each id is tested in its own if rather than else-if; only the two agreement links return
        // early, and because the ids differ, only one branch acts per tap.
        int id = view.getId();
        if (id == R.id.img_return) { //关闭
            showDetainDialogFragment();
        }
        if (id == R.id.tv_user_agreement) {//用户协议
            ActivityUtil.startWebViewActivity("用户协议", ApiConfig.UserAgreementUrl);
            return;
        }
        if (id == R.id.tv_pay_agreement) {//隐私协议
            ActivityUtil.startWebViewActivity("隐私协议", ApiConfig.PrivacyAgreementUrl);
            return;
        }
        if (id == R.id.tv_allow_choose) {//同意用户协议和隐私协议

            // Toggles the flag and swaps the icon, using the drawables from lib_common's
            // resources.
            if (isAllowChoose) {
                isAllowChoose = false;
                mTvAllowChoose.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, com.bridario.lib_common.R.drawable.img_allow_cancel), null, null, null);
            } else {
                isAllowChoose = true;
                mTvAllowChoose.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, com.bridario.lib_common.R.drawable.img_allow_choose), null, null, null);
            }
        }
        if (id == R.id.ll_wx_pay) {//支付
            // Three guards in order: a response has arrived, a plan is selected, and the agreement
            // is accepted; only the last one tells the user why.
            if (mGoodsAndPayInfoStr == null) {
                return;
            }
            if (mVIPAndDiamondInfo == null) {
                return;
            }
            if (!isAllowChoose) {
                ToastUtils.showLong("请先同意用户协议和隐私协议");
                return;
            }
            getWeChatPayInfo();
        }
        if (id == R.id.ll_zfb_pay) {//支付宝支付
            if (mGoodsAndPayInfoStr == null) {
                return;
            }
            if (mVIPAndDiamondInfo == null) {
                return;
            }
            if (!isAllowChoose) {
                ToastUtils.showLong("请先同意用户协议和隐私协议");
                return;
            }
            getZfbPayInfo();
        }

        if (id == R.id.tv_pay_free) {//免费试用
            // When startLoginActivity returns true, the trial request is skipped.
            if (LoginWidgetUtil.startLoginActivity(this)) {
                return;
            }
            // Sent with no parameters; success only shows a toast, and the screen stays open.
            NetRequestUtil.netSuccessRequest(this, null, "/v1/user/applyTryVip", new NetSuccessResultCallback() {
                @Override
                public void onSuccess(String result) {
                    ToastUtils.showLong("试用成功");
                }
            });
        }
    }

    /**
     * Goods id sent as goodsId by both pay requests; empty until a plan is selected.
     */
    private String mStrGoodsId = "";

    private void getZfbPayInfo() {
        Map<String, String> param = new ArrayMap<>();
        param.put("goodsId", mStrGoodsId);

        // The loading dialog is shown before the request and also passed into it; the success path
        // dismisses it.
        QMUITipDialog mTipDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("加载中...")
                .create();
        mTipDialog.show();

        NetRequestUtil.netSuccessRequest(this, mTipDialog, param, "/v1/pay/alipayPay", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String result) {
                if (mTipDialog != null)
                    mTipDialog.dismiss();
                AlipayInfo alipayInfo = DataAnalysisUtil.jsonToBean(result, AlipayInfo.class);
                // A missing or empty pay string ends the flow with no message.
                if (alipayInfo.getPayString() == null || TextUtils.isEmpty(alipayInfo.getPayString())) {
                    return;
                }
                // Saved so that uploadAlipayInfo can send it along with the SDK result.
                mPayId = alipayInfo.getPayId();
                transitionZfb(alipayInfo.getPayString());
            }
        });
    }

    private String mPayId = "";
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            // 支付宝支付结果，上报给服务端
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            // The PayResult text is what gets reported to the server as resultString.
            if (payResult.toString() != null) {
                uploadAlipayInfo(payResult.toString());
            }
        }
    };

    private void transitionZfb(final String orderInfo) {
        // payV2 blocks until the user leaves Alipay, so it runs on its own thread rather than the
        // main thread.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                //构造PayTask 对象
                PayTask alipay = new PayTask(ReleaseFirstBuyVipActivity.this);
                //调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderInfo, true);

                // The result map goes back through mHandler, so the upload and finish happen on
                // the main thread.
                Message msg = new Message();
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 上传支付宝的参数
     *
     * @param resultStatus
     */
    private void uploadAlipayInfo(String resultStatus) {
        // Sends the Alipay result with the saved payId; only a successful reply closes the screen,
        // so after a failure the user stays here.
        Map<String, String> param = new ArrayMap<>();
        param.put("resultString", resultStatus);
        param.put("payId", mPayId);

        NetRequestUtil.netSuccessRequest(this, param, "/v1/pay/alipaySyncNotice", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String result) {
                finish();
            }
        });

    }

    /**
     * 获取微信支付信息
     */
    private void getWeChatPayInfo() {
        Map<String, String> param = new ArrayMap<>();
        param.put("goodsId", mStrGoodsId);
        // The payType sent here is the same server value that picks the response branch below.
        param.put("payType", mGoodsAndPayInfo.getWxpay().getType());

        QMUITipDialog mTipDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("加载中...")
                .create();
        mTipDialog.show();

        NetRequestUtil.netSuccessRequest(this, mTipDialog, param, "/v1/pay/wxpayPay", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String result) {
                if (mTipDialog != null)
                    mTipDialog.dismiss();

                // Only "app" and "h5" are handled; any other type just dismisses the dialog and
                // leaves the screen open.
                if (mGoodsAndPayInfo.getWxpay().getType().equals("app")) {
                    WeChatPayInfo weChatPayInfo = DataAnalysisUtil.jsonToBean(result, WeChatPayInfo.class);
                    // The pay id is stored in UserInfoManager rather than on this activity, which
                    // finishes shortly after.
                    UserInfoManager.setServicePayId(weChatPayInfo.getPayId());
                    WeChatPayParaInfo weChatPayParaInfo = weChatPayInfo.getParams();
                    transitionWeChat(weChatPayParaInfo);
                } else if (mGoodsAndPayInfo.getWxpay().getType().equals("h5")) {
                    WeChatPayH5Info weChatPayH5Info = DataAnalysisUtil.jsonToBean(result, WeChatPayH5Info.class);
                    UserInfoManager.setServicePayId(weChatPayH5Info.getPayId());
                    Bundle bundle = new Bundle();
                    bundle.putString("url", weChatPayH5Info.getUrl());
                    bundle.putString("referer", weChatPayH5Info.getReferer());
                    // Opens WxH5PayActivity with the url and referer from the reply, then closes
                    // this screen.
                    sInstance.toActivity(WxH5PayActivity.class, bundle);
                    finish();
                }
            }
        });
    }

    private void transitionWeChat(final WeChatPayParaInfo weChatPayParaInfo) {
        // The app id from the server reply is registered with the SDK and also stored in
        // UserInfoManager.
        wxapi = WXAPIFactory.createWXAPI(this, weChatPayParaInfo.getAppid(), false);
        wxapi.registerApp(weChatPayParaInfo.getAppid());
        UserInfoManager.setWechatPayAppId(weChatPayParaInfo.getAppid());

        // When WeChat is not installed, a toast is shown and the method returns before finish, so
        // the user can pick another method.
        if (!wxapi.isWXAppInstalled()) {
            ToastUtils.showLong("请您先安装微信客户端！");
            return;
        } else {
            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    // Each request field is copied one to one from the server's params.
                    PayReq request = new PayReq();
                    request.appId = weChatPayParaInfo.getAppid();
                    request.partnerId = weChatPayParaInfo.getPartnerid();
                    request.prepayId = weChatPayParaInfo.getPrepayid();
                    request.packageValue = weChatPayParaInfo.getNewPackage();
                    request.nonceStr = weChatPayParaInfo.getNoncestr();
                    request.timeStamp = weChatPayParaInfo.getTimestamp();
                    request.sign = weChatPayParaInfo.getSign();

                    wxapi.sendReq(request);
                }
            };

            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
        // Reached only when WeChat is installed; the screen closes right after the send thread
        // starts, without waiting for the payment.
        finish();
    }
}
