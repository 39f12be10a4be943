/*
 * Shows a bottom-sheet dialog for buying a VIP goods item. On creation it asks the server for
 * goods and payment options, fills a three-column grid with the goods and selects the one flagged
 * isDefault 1. It also hides each payment row the server marks invalid. Tapping a payment row,
 * once a goods id is set and the agreement box is checked, requests an order and closes the sheet.
 * An Alipay order string goes to PayTask on a worker thread, and the result comes back through
 * mHandler to be reported to the server. A WeChat order either launches the WeChat app through the
 * open SDK or opens WxH5PayActivity. mStrGoodsId, mGoodsAndPayInfo, mPayId and isAllowChoose are
 * the state shared between these steps.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.bridario.lib_common.R;
import com.bridario.lib_common.UserInfoManager;
import com.bridario.lib_common.activity.WxH5PayActivity;
import com.bridario.lib_common.adapter.BuyBannerVipDialogAdapter;
import com.bridario.lib_common.base.BaseActivity;
import com.bridario.lib_common.bean.AlipayInfo;
import com.bridario.lib_common.bean.GoodsAndPayInfo;
import com.bridario.lib_common.bean.VIPAndDiamondInfo;
import com.bridario.lib_common.bean.WeChatPayH5Info;
import com.bridario.lib_common.bean.WeChatPayInfo;
import com.bridario.lib_common.bean.WeChatPayParaInfo;
import com.bridario.lib_common.event.CloseActivityEvent;
import com.bridario.lib_common.netRequestUtil.ApiConfig;
import com.bridario.lib_common.netRequestUtil.DataAnalysisUtil;
import com.bridario.lib_common.netRequestUtil.NetRequestUtil;
import com.bridario.lib_common.netRequestUtil.NetSuccessResultCallback;
import com.bridario.lib_common.util.ActivityUtil;
import com.bridario.lib_common.util.GlideImageLoader;
import com.bridario.lib_common.util.PayResult;
import com.bridario.lib_common.widget.LoginWidgetUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PayWayBannerDialogFragment extends DialogFragment implements View.OnClickListener {
    private TextView mTvPayTitle;
    private TextView mTvPayFree;
    private RecyclerView mRvGoodsVip;

    private RelativeLayout mLlWxPay;
    private TextView mTvWxPayDesc;

    private TextView mTvAliPayDesc;

    private RelativeLayout mLlZfbPay;

    private BuyBannerVipDialogAdapter mBuyVipAdapter;

    /**
     * Set in onAttach and used for inflation, tip dialogs, drawables and requests. transitionZfb
     * casts it to Activity for PayTask.
     */
    private Context mContext;

    private ImageView mIvDismiss;

    /**
     * Filled from the Alipay order response and sent back in uploadAlipayInfo. It stays empty
     * until an Alipay order succeeds.
     */
    private String mPayId = "";

    private Banner mbanner;

    /**
     * Parsed in dealData. getWeChatPayInfo reads its wxpay type both when building the request and
     * when parsing the response.
     */
    private GoodsAndPayInfo mGoodsAndPayInfo;

    private List<VIPAndDiamondInfo> mVipAndDiamondInfos;

    private VIPAndDiamondInfo mVIPAndDiamondInfo;

    /**
     * Id of the selected goods item, as a string. It stays null until dealData finds a default
     * item or the user taps one, and the payment rows do nothing while it is null or empty.
     */
    private String mStrGoodsId;

    private IWXAPI wxapi;

    private TextView mTvPayAgreement, mTvUserAgreement, mTvAllowChoose;

    /**
     * State of the agreement checkbox. While it is false, both payment rows show a toast instead
     * of paying.
     */
    private boolean isAllowChoose = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getArguments();
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_pay_way_banner_dialog, null);
        mTvPayTitle = view.findViewById(R.id.tv_pay_title);
        mTvPayFree = view.findViewById(R.id.tv_pay_free);
        mRvGoodsVip = view.findViewById(R.id.rv_goods_vip);
        mLlWxPay = view.findViewById(R.id.ll_wx_pay);
        mTvWxPayDesc = view.findViewById(R.id.tv_wxpay_desc);
        mTvAliPayDesc = view.findViewById(R.id.tv_alipay_desc);
        mbanner = view.findViewById(R.id.banner);
        mLlWxPay.setOnClickListener(this);
        mLlZfbPay = view.findViewById(R.id.ll_zfb_pay);
        mLlZfbPay.setOnClickListener(this);

        mIvDismiss = view.findViewById(R.id.img_dismiss);
        mIvDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        mTvPayFree.setOnClickListener(this);

        mTvPayAgreement = view.findViewById(R.id.tv_pay_agreement);
        mTvPayAgreement.setOnClickListener(this);
        mTvUserAgreement = view.findViewById(R.id.tv_user_agreement);
        mTvUserAgreement.setOnClickListener(this);

        mTvAllowChoose = view.findViewById(R.id.tv_allow_choose);
        mTvAllowChoose.setOnClickListener(this);

        // The request is asynchronous, so the grid and payment rows are filled later by dealData,
        // after this view is returned. The views it touches are bound above, before this call.
        getVipInfo();

        List<Integer> images = new ArrayList<>();

        images.addAll(getBannerImages());
        setBanner(images);

        // The free-trial link is shown for UI type "a" only when getIsCanTryVip is true. For any
        // other type it is shown only when getbPhoneAudit is true.
        if (UserInfoManager.getShowUiType().equals("a")){
            if(UserInfoManager.getIsCanTryVip()){
                mTvPayFree.setVisibility(View.VISIBLE);
            }else {
                mTvPayFree.setVisibility(View.GONE);

            }
        }else {
            if (UserInfoManager.getbPhoneAudit()){
                mTvPayFree.setVisibility(View.VISIBLE);
            }else {
                mTvPayFree.setVisibility(View.GONE);
            }
        }

        // The checkbox starts unchecked only for UI type "a" with getIsSwitchAudit true. Every
        // other case starts it checked.
        if (UserInfoManager.getShowUiType().equals("a")){
            if(UserInfoManager.getIsSwitchAudit()){
                isAllowChoose = false;
                mTvAllowChoose.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext,R.drawable.img_allow_cancel), null, null, null);
            }else {
                isAllowChoose = true;
                mTvAllowChoose.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext,R.drawable.img_allow_choose), null, null, null);
            }
        }else {
            isAllowChoose = true;
            mTvAllowChoose.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext,R.drawable.img_allow_choose), null, null, null);
        }

        // 4 px gap between the checkbox icon and its text.
        mTvAllowChoose.setCompoundDrawablePadding(4);


        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // 不可以通过返回键取消
        getDialog().setCancelable(false);
        // 不可以通过外部点击取消
        getDialog().setCanceledOnTouchOutside(false);
        return view;
    }

    @Override
    public void onAttach(Activity context) {
        this.mContext = context;
        super.onAttach(context);
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.ll_zfb_pay) {
            // The goods id is checked first, so with nothing selected the tap does nothing at all,
            // not even the agreement toast.
            if (mStrGoodsId == null || TextUtils.isEmpty(mStrGoodsId)) {
                return;
            }

            if (!isAllowChoose) {
                ToastUtils.showLong("请先同意用户协议和隐私协议");
                return;
            }

            getZfbPayInfo();

        } else if (i == R.id.ll_wx_pay) {

            if (mStrGoodsId == null || TextUtils.isEmpty(mStrGoodsId)) {
                return;
            }

            if (!isAllowChoose) {
                ToastUtils.showLong("请先同意用户协议和隐私协议");
                return;
            }

            getWeChatPayInfo();

        } else if (i == R.id.tv_pay_free) {
            // If startLoginActivity returns true, the trial request is skipped. Otherwise
            // applyTryVip is posted with no parameters and only a success toast is handled.
            if (LoginWidgetUtil.startLoginActivity(getActivity())) return;
            NetRequestUtil.netSuccessRequest(getActivity(), null, "/v1/user/applyTryVip", new NetSuccessResultCallback() {
                @Override
                public void onSuccess(String data) {
                    ToastUtils.showLong("试用成功");
                }
            });
        }else if(view == mTvUserAgreement){
            ActivityUtil.startWebViewActivity("用户协议", ApiConfig.UserAgreementUrl);
        }else if(view == mTvPayAgreement){
            ActivityUtil.startWebViewActivity("隐私协议",ApiConfig.PrivacyAgreementUrl);
        }else if (view == mTvAllowChoose) {
            // Flips the flag and swaps the left compound drawable to match it.
            if (isAllowChoose) {
                isAllowChoose = false;
                mTvAllowChoose.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext,R.drawable.img_allow_cancel), null, null, null);
            } else {
                isAllowChoose = true;
                mTvAllowChoose.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext,R.drawable.img_allow_choose), null, null, null);
            }
        }
    }

    // 支付宝支付
    private void getZfbPayInfo() {
        Map<String, String> params = new ArrayMap<>();
        params.put("goodsId",mStrGoodsId);
        // The loading dialog is passed to the request helper and also dismissed here on success.
        QMUITipDialog mTipDialog = new QMUITipDialog.Builder(mContext).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING).setTipWord("加载中...").create();
        mTipDialog.show();
        NetRequestUtil.netSuccessRequest(mContext, mTipDialog, params, "/v1/pay/alipayPay", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String data) {
                if (mTipDialog != null) {
                    mTipDialog.dismiss();
                }

                // The sheet closes as soon as the order returns, even when the pay string turns
                // out to be empty.
                dismissDialog();

                AlipayInfo alipayInfo = DataAnalysisUtil.jsonToBean(data, AlipayInfo.class);
                if (alipayInfo.getPayString() == null || TextUtils.isEmpty(alipayInfo.getPayString())) {
                    return;
                }
                // Stored before launching the payment so uploadAlipayInfo can send it with the
                // result.
                mPayId = alipayInfo.getPayId();

                // 唤起app
                transitionZfb(alipayInfo.getPayString());

            }
        });
    }

    //转跳支付宝
    private void transitionZfb(String orderInfo) {
        //必须异步调用
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask((Activity) mContext);
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, and
     * handleMessage runs on that thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The whole PayResult text is reported, whatever status it holds.
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            String resultInfo = payResult.toString();
            if (null != resultInfo) {
                //上传支付宝支付信息
                uploadAlipayInfo(payResult.toString());
            }
        }
    };

    /**
     * Reports the Alipay result string together with mPayId. Only on success does it post
     * CloseActivityEvent.
     */
    private void uploadAlipayInfo(String sign) {
        Map<String, String> params = new ArrayMap<>();
        params.put("resultString", sign);
        params.put("payId", mPayId);

        NetRequestUtil.netSuccessRequest(mContext, params, "/v1/pay/alipaySyncNotice", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String data) {
                EventBus.getDefault().post(new CloseActivityEvent(""));
            }
        });
    }

    private void getWeChatPayInfo() {
        Map<String, String> params = new ArrayMap<>();
        params.put("goodsId", mStrGoodsId);
        // The server's wxpay type is sent as payType. The same value later decides how the
        // response is parsed.
        params.put("payType", mGoodsAndPayInfo.getWxpay().getType());

        QMUITipDialog mTipDialog = new QMUITipDialog.Builder(mContext).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING).setTipWord("加载中...").create();
        mTipDialog.show();
        NetRequestUtil.netSuccessRequest(mContext, mTipDialog, params, "/v1/pay/wxpayPay", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String data) {
                if (mTipDialog != null) {
                    mTipDialog.dismiss();
                }

                dismissDialog();

                // For type "app", the response is parsed as WeChatPayInfo and handed to the WeChat
                // app. For type "h5", WxH5PayActivity is opened with the url and referer, then
                // CloseActivityEvent is posted. Any other type only closes the sheet.
                if (mGoodsAndPayInfo.getWxpay().getType().equals("app")) {
                    WeChatPayInfo wxPayInfo = DataAnalysisUtil.jsonToBean(data, WeChatPayInfo.class);
                    // The pay id is kept in UserInfoManager rather than mPayId, so code outside
                    // this dialog can read it after the payment.
                    UserInfoManager.setServicePayId(wxPayInfo.getPayId());
                    WeChatPayParaInfo weChatPayParaInfo = wxPayInfo.getParams();
                    // 唤起app
                    transitionWeChat(weChatPayParaInfo);
                } else if (mGoodsAndPayInfo.getWxpay().getType().equals("h5")) {
                    WeChatPayH5Info wxPayInfo = DataAnalysisUtil.jsonToBean(data, WeChatPayH5Info.class);
                    UserInfoManager.setServicePayId(wxPayInfo.getPayId());
                    Bundle bundle = new Bundle();
                    bundle.putString("url", wxPayInfo.getUrl());
                    bundle.putString("referer", wxPayInfo.getReferer());
                    BaseActivity.sInstance.toActivity(WxH5PayActivity.class, bundle);
                    EventBus.getDefault().post(new CloseActivityEvent(""));
                }
            }
        });
    }

    // 转跳微信
    private void transitionWeChat(WeChatPayParaInfo weChatPayParaInfo) {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        wxapi = WXAPIFactory.createWXAPI(mContext, weChatPayParaInfo.getAppid(), false);

        // 将该app注册到微信
        wxapi.registerApp(weChatPayParaInfo.getAppid());
        // The app id is also saved in UserInfoManager for use outside this dialog.
        UserInfoManager.setWechatPayAppId(weChatPayParaInfo.getAppid());

        // Without the WeChat client installed, the flow ends here with a toast and no
        // CloseActivityEvent.
        if (!wxapi.isWXAppInstalled()) {
            ToastUtils.showLong("请您先安装微信客户端！");
            return;
        }

        // Every PayReq field is copied from the server's parameters, and sendReq runs on a new
        // thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayReq req = new PayReq();
                req.appId = weChatPayParaInfo.getAppid();
                req.partnerId = weChatPayParaInfo.getPartnerid();
                req.prepayId = weChatPayParaInfo.getPrepayid();
                req.packageValue = weChatPayParaInfo.getNewPackage();
                req.nonceStr = weChatPayParaInfo.getNoncestr();
                req.timeStamp = weChatPayParaInfo.getTimestamp();
                req.sign = weChatPayParaInfo.getSign();
                wxapi.sendReq(req);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
        // Posted right after the thread starts, without waiting for the payment outcome.
        EventBus.getDefault().post(new CloseActivityEvent(""));

    }

    @Override
    public void show(FragmentManager fragmentManager, String name) {
        // If the FragmentManager rejects the transaction with IllegalStateException, the sheet is
        // simply not shown.
        try {
            super.show(fragmentManager, name);
        } catch (IllegalStateException ignored) {
        }
    }

    /**
     * Dismisses only while a host activity exists and is not finishing. Otherwise the call does
     * nothing.
     */
    public void dismissDialog() {
        if ((getActivity() != null) && (!getActivity().isFinishing())) {
            super.dismissAllowingStateLoss();
        }
    }

    /**
     * The dialog window exists by onStart, so its attributes are set here. The sheet is anchored
     * to the bottom, takes the full width and wraps its height.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams wl = window.getAttributes();

        wl.gravity = Gravity.BOTTOM;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // 设置显示位置
        window.setAttributes(wl);
    }

    // 对接口请求返回的支付详细信息的处理
    public void getVipInfo() {
        Map<String, String> params = new ArrayMap<>();
        params.put("type", "vip");
        NetRequestUtil.netSuccessRequest(mContext, params, "/v1/goods/getGoodsAndPayInfo", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String data) {
                dealData(data);
            }
        });

    }

    /**
     * If several goods have isDefault 1, the last one wins. For goods A(0), B(1), C(0), B's id
     * becomes mStrGoodsId. If none is flagged, the previous selection stays. A null parse returns
     * before any view changes.
     */
    private void dealData(String data) {
        mGoodsAndPayInfo = DataAnalysisUtil.jsonToBean(data, GoodsAndPayInfo.class);
        if (mGoodsAndPayInfo == null) return;
        mVipAndDiamondInfos = new ArrayList<>();
        for (VIPAndDiamondInfo vipAndDiamondInfo : mGoodsAndPayInfo.getGoods()) {
            if (vipAndDiamondInfo.getIsDefault() == 1) {
                mVIPAndDiamondInfo = vipAndDiamondInfo;
                mStrGoodsId = mVIPAndDiamondInfo.getId() + "";
            }
            mVipAndDiamondInfos.add(vipAndDiamondInfo);
        }

        initRvList();

        // Only an isValid of exactly 0 hides a payment row. Any other value leaves it visible.
        if (mGoodsAndPayInfo.getWxpay().getIsValid() == 0)
            mLlWxPay.setVisibility(View.GONE);

        if (mGoodsAndPayInfo.getAlipay().getIsValid() == 0)
            mLlZfbPay.setVisibility(View.GONE);

        // Each description view is shown only when the server sends non-empty text.
        if (!TextUtils.isEmpty(mGoodsAndPayInfo.getWxpay().getDescri())) {
            mTvWxPayDesc.setVisibility(View.VISIBLE);
            mTvWxPayDesc.setText(mGoodsAndPayInfo.getWxpay().getDescri());
        } else {
            mTvWxPayDesc.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(mGoodsAndPayInfo.getAlipay().getDescri())) {
            mTvAliPayDesc.setVisibility(View.VISIBLE);
            mTvAliPayDesc.setText(mGoodsAndPayInfo.getAlipay().getDescri());
        } else {
            mTvAliPayDesc.setVisibility(View.GONE);
        }

    }

    // 列表数据
    private void initRvList() {
        // Three columns, so for example five goods fill two rows of 3 and 2.
        mRvGoodsVip.setLayoutManager(new GridLayoutManager(mContext, 3));

        mBuyVipAdapter = new BuyBannerVipDialogAdapter(mContext, R.layout.item_banner_dialog_buy_vip, mVipAndDiamondInfos);
        mRvGoodsVip.setAdapter(mBuyVipAdapter);
        mBuyVipAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped item becomes the selected goods. The loop then rewrites isDefault so
                // that exactly the tapped position holds 1 before the adapter redraws.
                mVIPAndDiamondInfo = mVipAndDiamondInfos.get(position);
                mStrGoodsId = mVIPAndDiamondInfo.getId() + "";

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

    /**
     * Three fixed local drawables, in display order.
     */
    private List<Integer> getBannerImages() {
        List<Integer> images = new ArrayList<>();
        images.add(R.drawable.img_release_first_vip_banner0);
        images.add(R.drawable.img_release_first_vip_banner1);
        images.add(R.drawable.img_release_first_vip_banner2);

        return images;

    }

    /**
     * Glide does the loading, and auto-play is off so pages change only by swiping. start() runs
     * after all settings are applied.
     */
    private void setBanner(List<Integer> images) {
        mbanner.setImageLoader(new GlideImageLoader());
        mbanner.setImages(images);
        mbanner.isAutoPlay(false);
        mbanner.start();

    }
}
