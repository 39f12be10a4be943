/*
 * Shows a bottom sheet that lets the user pay for one goods item with Alipay or WeChat. It uses
 * the goods id and a JSON GoodsAndPayInfo passed in the fragment arguments. onCreateView fills the
 * sheet from that info and picks a default method, onClick keeps the chosen method in state and
 * the agreement tick in isAllowChoose, and the pay button asks the server for an order for the
 * chosen method. The Alipay path runs the SDK on a worker thread, hands the result back through
 * mHandler and reports it to the server with the pay id kept in mPayId. The WeChat path either
 * launches the WeChat app or opens an H5 pay page, and both paths post CloseActivityEvent through
 * EventBus.
 */
package com.bridario.lib_common.dialogFragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

public class SecondPayWayDialogFragment extends DialogFragment implements View.OnClickListener {

    private ImageView mIvDismiss;
    private TextView mTvPayTitle;
    private RelativeLayout mLlWxPay;
    private RelativeLayout mLlZfbPay;
    private ImageView mIvZfbSelect;
    private ImageView mIvWxbSelect;
    private TextView mTvPay;
    private TextView mTvWxPayDesc;
    private TextView mTvAliPayDesc;
    private TextView mTvPayAgreement;
    private TextView mTvUserAgreement;
    private TextView mTvAllowChoose;

    /**
     * Set in onAttach, which runs before onCreateView, so every inflate and drawable lookup below
     * can use it; transitionZfb casts it to Activity.
     */
    private Context mContext;
    private String mStrGoodsId = "";
    /**
     * Filled from the Alipay order response and read later by uploadAlipayInfo, so the reported
     * SDK result carries the server order's id.
     */
    private String mPayId = "";
    private GoodsAndPayInfo mGoodsAndPayInfo;
    /**
     * True means the agreement box is ticked. It starts unticked when
     * UserInfoManager.getIsSwitchAudit() is true. Pay asks for it.
     */
    private boolean isAllowChoose = true;

    /**
     * Created in transitionWeChat and used by the worker thread started there to send the pay
     * request.
     */
    private IWXAPI wxapi;

    /**
     * 支付类型，1是支付宝，2是微信
     */
    private int state = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Every view set-up below reads mGoodsAndPayInfo and its alipay and wxpay parts, so the
        // arguments are expected to carry a "data" JSON string; if "goodsId" is absent, onClick
        // ignores taps on the two pay rows.
        Bundle bundle = getArguments();
        if (bundle!=null){
            mStrGoodsId = bundle.getString("goodsId");
            mGoodsAndPayInfo = DataAnalysisUtil.jsonToBean(bundle.getString("data"), GoodsAndPayInfo.class);
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_second_pay_way_dialog,null);
        mTvPayTitle = view.findViewById(R.id.tv_pay_title);
        // The title comes from the Alipay part's descri2 even when WeChat is the only method
        // shown; an empty value falls back to a fixed prompt asking the user to choose a way to
        // pay.
        if (TextUtils.isEmpty(mGoodsAndPayInfo.getAlipay().getDescri2())){
            mTvPayTitle.setText("请选择支付方式~");
        }else {
            mTvPayTitle.setText(mGoodsAndPayInfo.getAlipay().getDescri2());
        }
        mTvPay = view.findViewById(R.id.tv_pay);
        mTvPay.setOnClickListener(this);
        mLlWxPay = view.findViewById(R.id.ll_wx_pay);
        mLlWxPay.setOnClickListener(this);
        mLlZfbPay = view.findViewById(R.id.ll_zfb_pay);
        mLlZfbPay.setOnClickListener(this);
        mIvZfbSelect = view.findViewById(R.id.img_zfb_select);
        mIvWxbSelect = view.findViewById(R.id.img_wxb_select);
        mTvWxPayDesc = view.findViewById(R.id.tv_wxpay_desc);
        // Each description line is shown only when the server sent text for it, so an empty descri
        // leaves no blank gap.
        if (!TextUtils.isEmpty(mGoodsAndPayInfo.getWxpay().getDescri())){
            mTvWxPayDesc.setVisibility(View.VISIBLE);
            mTvWxPayDesc.setText(mGoodsAndPayInfo.getWxpay().getDescri());
        }else {
            mTvWxPayDesc.setVisibility(View.GONE);
        }
        mTvAliPayDesc = view.findViewById(R.id.tv_alipay_desc);
        if (!TextUtils.isEmpty(mGoodsAndPayInfo.getAlipay().getDescri())){
            mTvAliPayDesc.setVisibility(View.VISIBLE);
            mTvAliPayDesc.setText(mGoodsAndPayInfo.getAlipay().getDescri());
        }else {
            mTvAliPayDesc.setVisibility(View.GONE);
        }
        // An isValid of 0 hides that pay row. With Alipay hidden, WeChat is selected instead.
        if (mGoodsAndPayInfo.getWxpay().getIsValid() == 0){
            mLlWxPay.setVisibility(View.GONE);
        }
        if (mGoodsAndPayInfo.getAlipay().getIsValid() == 0){
            mLlZfbPay.setVisibility(View.GONE);
            mIvWxbSelect.setVisibility(View.VISIBLE);
            state = 2;
        }
        mIvDismiss = view.findViewById(R.id.img_dismiss);
        mIvDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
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
        // The starting tick depends on the audit switch: with it on, the user must tick the box
        // before paying; otherwise the box starts ticked and pay works at once.
        if (UserInfoManager.getIsSwitchAudit()) {
            isAllowChoose = false;
            Drawable drawablePay1 = ContextCompat.getDrawable(mContext, R.drawable.img_allow_cancel);
            mTvAllowChoose.setCompoundDrawablesWithIntrinsicBounds(drawablePay1, null, null, null);
        } else {
            isAllowChoose = true;
            Drawable drawablePay1 = ContextCompat.getDrawable(mContext, R.drawable.img_allow_choose);
            mTvAllowChoose.setCompoundDrawablesWithIntrinsicBounds(drawablePay1, null, null, null);
        }
        // Padding is in pixels and sets the gap between the tick icon and the agreement text.
        mTvAllowChoose.setCompoundDrawablePadding(4);
        // ColorDrawable(0) is fully transparent, letting the layout's own background show; onStart
        // sets the same again.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // The back key and outside taps do not close the sheet, so it leaves only through the
        // close icon or a pay response.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);


        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        mContext = activity;
        super.onAttach(activity);
    }

    @Override
    public void onClick(View v) {
        // The first three branches compare ids and the rest compare view references; either way
        // one click runs only one branch.
        int viewId = v.getId();
        if (viewId == R.id.ll_zfb_pay) {
            // With no goods id there is nothing to order, so the selection marks stay as they are
            // and state keeps its value.
            if (mStrGoodsId==null||TextUtils.isEmpty(mStrGoodsId)) {
                return;
            }
            mIvZfbSelect.setVisibility(View.VISIBLE);
            mIvWxbSelect.setVisibility(View.GONE);
            state = 1;
        } else if (viewId == R.id.ll_wx_pay) {
            if (mStrGoodsId==null||TextUtils.isEmpty(mStrGoodsId)) {
                return;
            }
            mIvZfbSelect.setVisibility(View.GONE);
            mIvWxbSelect.setVisibility(View.VISIBLE);
            state = 2;
        } else if (viewId == R.id.tv_pay) {
            // Pay is refused with a toast asking the user to accept the user and privacy
            // agreements until isAllowChoose is true.
            if (!isAllowChoose) {
                ToastUtils.showLong("请先同意用户协议和隐私协议");
                return;
            }
            // Any state other than 1 goes to WeChat; in this class state only ever takes 1 or 2.
            if (state == 1) {
                getZfbPayInfo();
            } else {
                getWeChatPayInfo();
            }
        } else if (v == mTvUserAgreement) {
            ActivityUtil.startWebViewActivity("用户协议", ApiConfig.UserAgreementUrl);
        } else if (v == mTvPayAgreement) {
            ActivityUtil.startWebViewActivity("隐私协议", ApiConfig.PrivacyAgreementUrl);
        } else if (v == mTvAllowChoose) {
            // Each tap flips isAllowChoose and swaps the icon to match, using the same pair of
            // drawables as onCreateView.
            if (isAllowChoose) {
                isAllowChoose = false;
                Drawable drawablePay1 = ContextCompat.getDrawable(mContext, R.drawable.img_allow_cancel);
                mTvAllowChoose.setCompoundDrawablesWithIntrinsicBounds(drawablePay1, null, null, null);
            } else {
                isAllowChoose = true;
                Drawable drawablePay1 = ContextCompat.getDrawable(mContext, R.drawable.img_allow_choose);
                mTvAllowChoose.setCompoundDrawablesWithIntrinsicBounds(drawablePay1, null, null, null);
            }
        }
    }

    /**
     * Asks the server for an Alipay order string for mStrGoodsId while a loading tip is shown. On
     * success the tip and this sheet are both dismissed before the SDK starts, so the sheet is
     * gone while Alipay runs. An empty pay string ends the flow quietly after both dismissals.
     */
    private void getZfbPayInfo() {
        Map<String, String> mParams = new ArrayMap<>();
        mParams.put("goodsId", mStrGoodsId);
        QMUITipDialog mTipDialog = new QMUITipDialog.Builder(mContext).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING).setTipWord("加载中...").create();
        mTipDialog.show();
        NetRequestUtil.netSuccessRequest(mContext,mTipDialog,mParams, "/v1/pay/alipayPay", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String resultData) {
                if (mTipDialog != null) {
                    mTipDialog.dismiss();
                }
                dismissDialog();
                AlipayInfo alipayInfo = DataAnalysisUtil.jsonToBean(resultData, AlipayInfo.class);
                //支付宝支付
                if (alipayInfo.getPayString()!=null&&!TextUtils.isEmpty(alipayInfo.getPayString())){
                    mPayId = alipayInfo.getPayId();
                    transitionZfb(alipayInfo.getPayString());
                }
            }
        });
    }

    /**
     * 支付宝支付
     *
     * @param orderInfo
     */
    private void transitionZfb(String orderInfo) {
        // PayTask.payV2 blocks until the user finishes or leaves the Alipay page, so it runs on a
        // new thread instead of the main thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask((Activity) mContext);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.obj = result;
                // The result map goes back through mHandler so the upload and the EventBus post
                // happen on the handler's thread, not on this worker.
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created with the no-argument constructor at field initialisation, so it is bound to the
     * looper of the thread that constructs the fragment and runs handleMessage there.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            @SuppressWarnings("unchecked")
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            if (payResult.toString() != null) {
                // The result is reported whatever status it carries, whether success, cancel or
                // failure.
                uploadAlipayInfo(payResult.toString());
            }
        }
    };

    /**
     * 上传支付宝支付结果
     */
    private void uploadAlipayInfo(String result) {
        // Unlike the order request, no loading tip is passed here, so the upload runs without UI;
        // the close event is posted only once the server answers with success.
        Map<String, String> mParams = new ArrayMap<>();
        mParams.put("resultString", result);
        mParams.put("payId", mPayId);
        NetRequestUtil.netSuccessRequest(mContext,mParams, "/v1/pay/alipaySyncNotice", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String resultData) {
             //通知关闭页面
                EventBus.getDefault().post(new CloseActivityEvent(""));
            }
        });
    }
    private void getWeChatPayInfo() {
        // payType is the wxpay type from the goods info, and the same value decides below how the
        // response is parsed.
        Map<String, String> mParams = new ArrayMap<>();
        mParams.put("goodsId", mStrGoodsId);
        mParams.put("payType",mGoodsAndPayInfo.getWxpay().getType());
        QMUITipDialog mTipDialog = new QMUITipDialog.Builder(mContext).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING).setTipWord("加载中...").create();
        mTipDialog.show();
        NetRequestUtil.netSuccessRequest(mContext,mTipDialog,mParams, "/v1/pay/wxpayPay", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String resultData) {
                if (mTipDialog != null) {
                    mTipDialog.dismiss();
                }
                // As on the Alipay path, the loading tip and this sheet are dismissed before any
                // pay step starts.
                dismissDialog();
                // An "app" response carries native SDK parameters, and an "h5" response carries a
                // page url and referer for WxH5PayActivity. Any other type does nothing after the
                // dismissals. The pay id goes to UserInfoManager here, not to mPayId.
                if (mGoodsAndPayInfo.getWxpay().getType().equals("app")){
                    WeChatPayInfo weChatPayInfo = DataAnalysisUtil.jsonToBean(resultData, WeChatPayInfo.class);
                    UserInfoManager.setServicePayId(weChatPayInfo.getPayId());
                    WeChatPayParaInfo weChatPayParaInfo = weChatPayInfo.getParams();
                    transitionWeChat(weChatPayParaInfo);
                }else if (mGoodsAndPayInfo.getWxpay().getType().equals("h5")){
                    WeChatPayH5Info weChatPayH5Info = DataAnalysisUtil.jsonToBean(resultData, WeChatPayH5Info.class);
                    UserInfoManager.setServicePayId(weChatPayH5Info.getPayId());
                    Bundle bundle = new Bundle();
                    bundle.putString("url",weChatPayH5Info.getUrl());
                    bundle.putString("referer",weChatPayH5Info.getReferer());
                    // The H5 page gets the url and referer in a Bundle; the close event follows at
                    // once, without waiting for that page.
                    BaseActivity.sInstance.toActivity(WxH5PayActivity.class, bundle);
                    //通知关闭页面
                    EventBus.getDefault().post(new CloseActivityEvent(""));
                }
            }
        });
    }
    /**
     * Registers the app id from the order with the WeChat API, saves it in UserInfoManager and
     * sends a PayReq built from the server's fields. If WeChat is not installed it only shows a
     * toast and returns, so no close event is posted on that path.
     */
    private void transitionWeChat(WeChatPayParaInfo weChatPayParaInfo) {
        /**
         * 将该app注册到微信
         */
        //参数为（上下文、微信开放平台申请的对应程序的 appid、 是否校验签名）
        wxapi = WXAPIFactory.createWXAPI(mContext, weChatPayParaInfo.getAppid(), false);
        //参数是对应程序的appid
        wxapi.registerApp(weChatPayParaInfo.getAppid());
        UserInfoManager.setWechatPayAppId(weChatPayParaInfo.getAppid());
        // 检测手机是否安装微信
        boolean isWXAppInstalled = wxapi.isWXAppInstalled();
        if (!isWXAppInstalled) {
            ToastUtils.showLong("请您先安装微信客户端！");
            return;
        }
        // sendReq runs on a new thread, and the close event below is posted right after that
        // thread starts, without waiting for the pay result.
        Runnable payRunnable = new Runnable() {  //这里注意要放在子线程
            @Override
            public void run() {
                PayReq request = new PayReq();
                //微信开放平台申请到的app  id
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
        //通知关闭页面
        EventBus.getDefault().post(new CloseActivityEvent(""));
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // An IllegalStateException from the show transaction, such as one thrown after the
        // activity saved its state, is caught and dropped, so the call then shows nothing.
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {

        }
    }

    public void dismissDialog() {
        // Does nothing when the fragment is detached or its activity is finishing; otherwise
        // dismissAllowingStateLoss lets the dismiss go through even after the activity's state is
        // saved.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        super.dismissAllowingStateLoss();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs each time the dialog starts, once the window exists, to dock it to the bottom of
        // the screen at full width with a height that fits its content.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }


}
