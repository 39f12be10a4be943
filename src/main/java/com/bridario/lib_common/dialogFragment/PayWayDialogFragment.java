/*
 * Shows a payment-method dialog for one goods item that the back key and outside taps cannot
 * close, and carries the chosen payment through. onAttach keeps the host activity; onCreateView
 * reads the goods id and a JSON payload from the arguments, hides rows whose isValid is 0 and sets
 * the agreement toggle from the audit switch. A tap on a payment row needs a non-empty goods id
 * and the toggle on. It then posts the goods id behind a loading tip, closes this dialog, and
 * hands the returned order to the Alipay SDK on a worker thread or to WeChat by app request or H5
 * page.
 */
package com.bridario.lib_common.dialogFragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.bridario.lib_common.R;
import com.bridario.lib_common.UserInfoManager;
import com.bridario.lib_common.activity.WxH5PayActivity;
import com.bridario.lib_common.base.BaseActivity;
import com.bridario.lib_common.bean.AlipayInfo;
import com.bridario.lib_common.bean.GoodsAndPayInfo;
import com.bridario.lib_common.bean.WeChatPayH5Info;
import com.bridario.lib_common.bean.WeChatPayInfo;
import com.bridario.lib_common.bean.WeChatPayParaInfo;
import com.bridario.lib_common.event.CloseActivityEvent;
import com.bridario.lib_common.netRequestUtil.ApiConfig;
import com.bridario.lib_common.netRequestUtil.DataAnalysisUtil;
import com.bridario.lib_common.netRequestUtil.NetRequestUtil;
import com.bridario.lib_common.netRequestUtil.NetSuccessResultCallback;
import com.bridario.lib_common.util.ActivityUtil;
import com.bridario.lib_common.util.PayResult;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付弹窗
 */
public class PayWayDialogFragment extends DialogFragment implements View.OnClickListener {

    private Context mContext;
    /**
     * Goods id from the arguments; while null or empty, both payment rows ignore clicks.
     */
    private String mStrGoodsId = "";
    /**
     * Server pay id of the current Alipay order, set when the order arrives and sent back with the
     * SDK result in uploadAlipayInfo.
     */
    private String mPayId = "";
    private GoodsAndPayInfo mGoodsAndPayInfo;
    private TextView mTvPayTitle;
    private LinearLayout mLlWxPay;
    private LinearLayout mLlZfbPay;
    private ImageView mIvDismiss;
    /**
     * Created per WeChat payment from the app id the server returns; the worker thread in
     * transitionWeChat reads it after that method has returned.
     */
    private IWXAPI wxapi;
    private TextView mTvPayAgreement;
    private TextView mTvWxPayDesc;
    private TextView mTvAliPayDesc;
    private TextView mTvUserAgreement;
    private TextView mTvAllowChoose;
    /**
     * Consent flag checked by both payment branches in onClick; onCreateView starts it false when
     * the audit switch is on, and the toggle row flips it.
     */
    private boolean isAllowChoose = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Expects goodsId and data, the JSON turned into mGoodsAndPayInfo; all view setup below
        // reads mGoodsAndPayInfo.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mStrGoodsId = bundle.getString("goodsId");
            mGoodsAndPayInfo = DataAnalysisUtil.jsonToBean(bundle.getString("data"), GoodsAndPayInfo.class);
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_pay_way_dialog, null);

        mTvPayTitle = view.findViewById(R.id.tv_pay_title);
        // The Alipay descri2 field serves as the title for the whole dialog; an empty value falls
        // back to a fixed prompt.
        if (TextUtils.isEmpty(mGoodsAndPayInfo.getAlipay().getDescri2())) {
            mTvPayTitle.setText("请选择支付方式~");
        } else {
            mTvPayTitle.setText(mGoodsAndPayInfo.getAlipay().getDescri2());
        }

        mLlWxPay = view.findViewById(R.id.ll_wx_pay);
        mLlWxPay.setOnClickListener(this);
        mLlZfbPay = view.findViewById(R.id.ll_zfb_pay);
        mLlZfbPay.setOnClickListener(this);

        mTvWxPayDesc = view.findViewById(R.id.tv_wxpay_desc);
        // A subtitle line is shown only when its descri text is non-empty, so an empty string
        // hides the line rather than leaving a blank gap.
        if (!TextUtils.isEmpty(mGoodsAndPayInfo.getWxpay().getDescri())) {
            mTvWxPayDesc.setVisibility(View.VISIBLE);
            mTvWxPayDesc.setText(mGoodsAndPayInfo.getWxpay().getDescri());
        } else {
            mTvWxPayDesc.setVisibility(View.GONE);
        }

        mTvAliPayDesc = view.findViewById(R.id.tv_alipay_desc);
        if (!TextUtils.isEmpty(mGoodsAndPayInfo.getAlipay().getDescri())) {
            mTvAliPayDesc.setVisibility(View.VISIBLE);
            mTvAliPayDesc.setText(mGoodsAndPayInfo.getAlipay().getDescri());
        } else {
            mTvAliPayDesc.setVisibility(View.GONE);
        }

        // isValid 0 hides the whole row and any other value leaves it; with both at 0 only the
        // close icon and agreement links remain.
        if (mGoodsAndPayInfo.getWxpay().getIsValid() == 0) {
            mLlWxPay.setVisibility(View.GONE);
        }

        if (mGoodsAndPayInfo.getAlipay().getIsValid() == 0) {
            mLlZfbPay.setVisibility(View.GONE);
        }

        mIvDismiss = view.findViewById(R.id.img_dismiss);
        mIvDismiss.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismissDialog();
            }
        });

        mTvPayAgreement = view.findViewById(R.id.tv_pay_agreement);
        mTvPayAgreement.setOnClickListener(this);
        mTvUserAgreement = view.findViewById(R.id.tv_user_agreement);
        mTvUserAgreement.setOnClickListener(this);
        mTvAllowChoose = view.findViewById(R.id.tv_allow_choose);
        mTvAllowChoose.setOnClickListener(this);

        // With the audit switch on, the user must tick the toggle before paying; onClick swaps the
        // same two icons.
        if (UserInfoManager.getIsSwitchAudit()) {
            isAllowChoose = false;
            mTvAllowChoose.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.img_allow_cancel), null, null, null);
        } else {
            isAllowChoose = true;
            mTvAllowChoose.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.img_allow_choose), null, null, null);
        }
        mTvAllowChoose.setCompoundDrawablePadding(4);

        // A transparent window background lets the layout draw its own shape; with cancel and
        // outside-touch off, the close icon and the payment callbacks close it through
        // dismissDialog.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        // Stored for inflation and loading tips, and cast to Activity for the Alipay PayTask.
        mContext = activity;
        super.onAttach(activity);
    }

    @Override
    public void onClick(View v) {
        // Payment rows are matched by id, the text links by field identity.
        final int id = v.getId();
        if (id == R.id.ll_zfb_pay) {
            if (null == mStrGoodsId || TextUtils.isEmpty(mStrGoodsId))
                return;

            if (!isAllowChoose) {
                ToastUtils.showLong("请先同意用户协议和隐私协议");
                return;
            }

            getZfbPayInfo();

        } else if (id == R.id.ll_wx_pay) {
            if (null == mStrGoodsId || TextUtils.isEmpty(mStrGoodsId))
                return;

            if (!isAllowChoose) {
                ToastUtils.showLong("请先同意用户协议和隐私协议");
                return;
            }
            getWeChatPayInfo();

        } else if (v == mTvUserAgreement) {
            ActivityUtil.startWebViewActivity("用户协议", ApiConfig.UserAgreementUrl);

        } else if (v == mTvPayAgreement) {
            ActivityUtil.startWebViewActivity("隐私协议", ApiConfig.PrivacyAgreementUrl);

        } else if (v == mTvAllowChoose) {
            // Flips the flag and swaps the icon in the same step, so the icon matches what the
            // payment guards check.
            if (isAllowChoose) {
                isAllowChoose = false;
                mTvAllowChoose.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.img_allow_cancel), null, null, null);
            } else {
                isAllowChoose = true;
                mTvAllowChoose.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.img_allow_choose), null, null, null);
            }
        }
    }

    private void getZfbPayInfo() {
        Map<String, String> stringMap = new ArrayMap<>();
        stringMap.put("goodsId", mStrGoodsId);

        // The tip is passed to the request helper and is also dismissed here on success.
        final QMUITipDialog mTipDialog = new QMUITipDialog.Builder(mContext)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("加载中...")
                .create();
        mTipDialog.show();

        NetRequestUtil.netSuccessRequest(mContext, mTipDialog, stringMap, "/v1/pay/alipayPay", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String data) {
                if (mTipDialog != null) {
                    mTipDialog.dismiss();
                }
                // This dialog closes before the response is checked, so on an empty payString the
                // flow stops with the dialog already gone.
                dismissDialog();
                AlipayInfo alipayInfo = DataAnalysisUtil.jsonToBean(data, AlipayInfo.class);
                if (alipayInfo.getPayString() == null || TextUtils.isEmpty(alipayInfo.getPayString()))
                    return;

                // Kept before the SDK starts so the later result upload can send it.
                mPayId = alipayInfo.getPayId();
                transitionZfb(alipayInfo.getPayString());
            }
        });
    }

    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread; its result map
     * is posted to mHandler to continue on that handler's thread.
     */
    private void transitionZfb(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask((Activity) mContext);
                Map<String, String> result = alipay.payV2(orderInfo, true);

                // Only obj is set; mHandler does not look at what, so it treats every message it
                // receives as an Alipay result.
                Message msg = new Message();
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Sends the SDK's result text with mPayId to the sync notice endpoint; CloseActivityEvent is
     * posted only after a successful response.
     */
    private void uploadAlipayInfo(String resultString) {
        Map<String, String> stringMap = new ArrayMap<>();
        stringMap.put("resultString", resultString);
        stringMap.put("payId", mPayId);
        NetRequestUtil.netSuccessRequest(mContext, stringMap, "/v1/pay/alipaySyncNotice", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String data) {
                EventBus.getDefault().post(new CloseActivityEvent(""));
            }
        });
    }

    /**
     * Built without a Looper in a field initializer, so it binds to the looper of the thread that
     * creates the fragment.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // PayResult wraps the SDK map, and its toString is the resultString uploaded.
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            if (payResult.toString() != null)
                uploadAlipayInfo(payResult.toString());
        }
    };

    private void getWeChatPayInfo() {
        Map<String, String> stringMap = new ArrayMap<>();
        stringMap.put("goodsId", mStrGoodsId);
        // payType is the wxpay type from the arguments; the same value picks below how the
        // response is parsed.
        stringMap.put("payType", mGoodsAndPayInfo.getWxpay().getType());

        final QMUITipDialog mTipDialog = new QMUITipDialog.Builder(mContext)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("加载中...")
                .create();
        mTipDialog.show();

        NetRequestUtil.netSuccessRequest(mContext,mTipDialog, stringMap, "/v1/pay/wxpayPay", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String data) {
                if (mTipDialog != null) {
                    mTipDialog.dismiss();
                }
                dismissDialog();

                // app sends an in-app WeChat request from params; h5 opens WxH5PayActivity with
                // url and referer; any other type only closes this dialog.
                if (mGoodsAndPayInfo.getWxpay().getType().equals("app")) {
                    WeChatPayInfo weChatPayInfo = DataAnalysisUtil.jsonToBean(data, WeChatPayInfo.class);
                    // The pay id goes to UserInfoManager rather than mPayId; this class handles no
                    // WeChat result itself.
                    UserInfoManager.setServicePayId(weChatPayInfo.getPayId());
                    final WeChatPayParaInfo weChatPayParaInfo = weChatPayInfo.getParams();
                    transitionWeChat(weChatPayParaInfo);
                } else if (mGoodsAndPayInfo.getWxpay().getType().equals("h5")) {
                    WeChatPayH5Info weChatPayH5Info = DataAnalysisUtil.jsonToBean(data, WeChatPayH5Info.class);
                    UserInfoManager.setServicePayId(weChatPayH5Info.getPayId());
                    Bundle bundle = new Bundle();
                    bundle.putString("url", weChatPayH5Info.getUrl());
                    bundle.putString("referer", weChatPayH5Info.getReferer());
                    // Opened through the static BaseActivity.sInstance, then CloseActivityEvent
                    // asks listeners to close.
                    BaseActivity.sInstance.toActivity(WxH5PayActivity.class, bundle);
                    EventBus.getDefault().post(new CloseActivityEvent(""));
                }
            }
        });
    }

    /**
     * The app id is registered and saved in UserInfoManager before the install check, so it is
     * kept even when WeChat is missing and the method returns early.
     */
    private void transitionWeChat(final WeChatPayParaInfo weChatPayParaInfo) {
        wxapi = WXAPIFactory.createWXAPI(mContext, weChatPayParaInfo.getAppid(), false);
        wxapi.registerApp(weChatPayParaInfo.getAppid());
        UserInfoManager.setWechatPayAppId(weChatPayParaInfo.getAppid());
        if (!wxapi.isWXAppInstalled()) {
            ToastUtils.showLong("请您先安装微信客户端！");
            return;
        }

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // PayReq fields are copied one to one from the server params; packageValue comes
                // from getNewPackage.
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
        // Posted right after the thread starts, without waiting for sendReq or any payment result.
        EventBus.getDefault().post(new CloseActivityEvent(""));
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Swallows IllegalStateException from show, such as showing after the host saved its
        // state; the dialog then does not appear.
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
        }
    }

    public void dismissDialog() {
        // Skips dismissal when detached or finishing; otherwise dismisses allowing state loss, so
        // network callbacks can call it after the activity saved its state.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        super.dismissAllowingStateLoss();
    }
}
