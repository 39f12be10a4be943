/*
 * Shows a bottom-sheet dialog where the user picks a VIP product and pays for it with Alipay or
 * WeChat. When the view is created, the dialog asks the server for the goods list and the
 * pay-method settings. `dealData` then fills the grid, preselects the default product and hides
 * pay rows the server marks invalid. A pay click asks the server for an order, closes the dialog,
 * and hands the order to the Alipay SDK, the WeChat SDK or an H5 page. The Alipay result comes
 * back through `mHandler` and is reported to the server together with `mPayId`, after which a
 * `CloseActivityEvent` is posted.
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
import com.bridario.lib_common.adapter.BuyVipDialogAdapter;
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
import com.bridario.lib_common.util.PayResult;
import com.bridario.lib_common.widget.LoginWidgetUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PayWayBottomDialogFragment extends DialogFragment implements View.OnClickListener {

    private TextView mTvPayTitle;
    private TextView mTvPayFree;
    private RecyclerView mRvGoodsVip;
    private RelativeLayout mLlWxPay;
    private TextView mTvWxPayDesc;
    private TextView mTvAliPayDesc;

    private RelativeLayout mLlZfbPay;
    private ImageView mIvDismiss;
    private BuyVipDialogAdapter mBuyVipAdapter;
    private VIPAndDiamondInfo mVIPAndDiamondInfo;
    private List<VIPAndDiamondInfo> mVipAndDiamondInfos;
    /**
     * Id of the selected product as a string; it stays null until `dealData` finds a default item
     * or the user taps one, and pay clicks are ignored while it is null or empty.
     */
    private String mStrGoodsId;
    private Context mContext;

    private TextView mTvUserAgreement;
    private TextView mTvPayAgreement;
    /**
     * Pay id returned by the Alipay order request, kept so `uploadAlipayInfo` can send it back
     * together with the SDK result.
     */
    private String mPayId = "";
    /**
     * Checked state of the agreement toggle; both pay rows refuse to start an order while it is
     * false.
     */
    private boolean isAllowChoose = true;
    private TextView mTvAllowChoose;

    private IWXAPI wxapi;
    /**
     * Null until the goods request succeeds; the WeChat path reads its pay type from here, and
     * that path is reachable only once `mStrGoodsId` is set, which happens after this is assigned.
     */
    private GoodsAndPayInfo mGoodsAndPayInfo;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getArguments();

        // Inflates with `mContext`, which `onAttach` has already set because the framework
        // attaches the fragment before creating its view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_pay_way_bottom_dialog, null);

        mTvPayTitle = view.findViewById(R.id.tv_pay_title);
        mTvPayFree = view.findViewById(R.id.tv_pay_free);

        mRvGoodsVip = view.findViewById(R.id.rv_goods_vip);

        mLlWxPay = view.findViewById(R.id.ll_wx_pay);
        mTvWxPayDesc = view.findViewById(R.id.tv_wxpay_desc);
        mTvAliPayDesc = view.findViewById(R.id.tv_alipay_desc);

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

        // Asynchronous: the grid, the default selection and the pay-row visibility are filled
        // later in `dealData`, so the views must be bound before this call.
        getVipInfo();

        if (UserInfoManager.getIsCanTryVip()) {
            mTvPayFree.setVisibility(View.VISIBLE);
        } else {
            mTvPayFree.setVisibility(View.GONE);
        }

        // While the audit switch is on, the agreement toggle starts unchecked, so the user must
        // tick it before either pay row works.
        if (UserInfoManager.getIsSwitchAudit()) {
            isAllowChoose = false;
            mTvAllowChoose.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.img_allow_cancel), null, null, null);
        } else {
            isAllowChoose = true;
            mTvAllowChoose.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.img_allow_choose), null, null, null);
        }
        mTvAllowChoose.setCompoundDrawablePadding(4);


        // Transparent window background so only the layout's own shape is visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));

        // Back press and outside taps do not close the dialog; it closes only through the dismiss
        // image or after a pay-order request succeeds.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);

        return view;
    }

    @Override
    public void onAttach(Activity context) {
        this.mContext = context;
        super.onAttach(context);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both pay rows share the same guards: a product must be selected, then the agreement must
        // be accepted, otherwise a toast is shown and no request is sent.
        if (id == R.id.ll_zfb_pay) {
            if (mStrGoodsId != null && !TextUtils.isEmpty(mStrGoodsId)) {
                if (!isAllowChoose) {
                    ToastUtils.showLong("请先同意用户协议和隐私协议");
                    return;
                }
                getZfbPayInfo();
            }

        } else if (id == R.id.ll_wx_pay) {
            if (mStrGoodsId != null && !TextUtils.isEmpty(mStrGoodsId)) {
                if (!isAllowChoose) {
                    ToastUtils.showLong("请先同意用户协议和隐私协议");
                    return;
                }
                getWeChatPayInfo();
            }

        } else if (id == R.id.tv_pay_free) {
            // If the login helper returns true, the click stops here and no trial request is sent.
            if (LoginWidgetUtil.startLoginActivity(getActivity())) return;
            NetRequestUtil.netSuccessRequest(getActivity(), null, "/v1/user/applyTryVip", new NetSuccessResultCallback() {
                @Override
                public void onSuccess(String result) {
                    ToastUtils.showLong("试用成功");
                }
            });
        } else if (v == mTvUserAgreement) {
            ActivityUtil.startWebViewActivity("用户协议", ApiConfig.UserAgreementUrl);

        } else if (v == mTvPayAgreement) {
            ActivityUtil.startWebViewActivity("隐私协议", ApiConfig.PrivacyAgreementUrl);

        } else if (v == mTvAllowChoose) {
            // Flips the agreement flag and swaps the icon to match, the same pair of states that
            // `onCreateView` sets up from the audit switch.
            if (isAllowChoose) {
                isAllowChoose = false;
                mTvAllowChoose.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.img_allow_cancel), null, null, null);
            } else {
                isAllowChoose = true;
                mTvAllowChoose.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.img_allow_choose), null, null, null);
            }
        }
    }


    /**
     * Requests an Alipay order for the selected product. On success it closes this dialog first
     * and then launches the SDK only when the response carries a non-empty pay string.
     */
    private void getZfbPayInfo() {
        Map<String, String> map = new ArrayMap<>();
        map.put("goodsId", mStrGoodsId);
        final QMUITipDialog mTipDialog = new QMUITipDialog.Builder(mContext).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING).setTipWord("加载中...").create();

        // The loading dialog is also passed to the request helper, and the success callback
        // dismisses it as well.
        mTipDialog.show();

        NetRequestUtil.netSuccessRequest(mContext, mTipDialog, map, "/v1/pay/alipayPay", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String result) {
                if (mTipDialog != null) {
                    mTipDialog.dismiss();
                }
                dismissDialog();
                AlipayInfo alipayInfo = DataAnalysisUtil.jsonToBean(result, AlipayInfo.class);
                if (alipayInfo.getPayString() != null && !TextUtils.isEmpty(alipayInfo.getPayString())) {
                    mPayId = alipayInfo.getPayId();
                    transitionZfb(alipayInfo.getPayString());
                }

            }
        });
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment. That
     * lets it take the map from `payV2` on the worker thread and run the upload step on that
     * looper.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // `msg.obj` is always the map produced by `payV2` in `transitionZfb`; `PayResult`
            // wraps it, and its string form is what the server receives.
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            if (payResult.toString() != null) {
                uploadAlipayInfo(payResult.toString());
            }
        }
    };

    /**
     * 拉起支付宝
     *
     * @param orderInfo
     */
    private void transitionZfb(final String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // The cast holds because `mContext` is assigned in `onAttach(Activity)`.
                PayTask alipay = new PayTask((Activity) mContext);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        new Thread(payRunnable).start();
    }

    /**
     * Sends the raw Alipay result string with the `mPayId` saved from the order request. Only
     * after the server accepts it is the close event posted.
     */
    private void uploadAlipayInfo(String resultString) {
        Map<String, String> map = new ArrayMap<>();
        map.put("resultString", resultString);
        map.put("payId", mPayId);
        NetRequestUtil.netSuccessRequest(mContext, map, "/v1/pay/alipaySyncNotice", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String result) {
                EventBus.getDefault().post(new CloseActivityEvent(""));
            }
        });
    }


    /**
     * Requests a WeChat order using the pay type the server supplied in the goods response. The
     * success branch depends on that same type: "app" goes to the native SDK, "h5" opens
     * `WxH5PayActivity`, and any other value only closes the dialogs.
     */
    private void getWeChatPayInfo() {
        Map<String, String> map = new ArrayMap<>();
        map.put("goodsId", mStrGoodsId);
        map.put("payType", mGoodsAndPayInfo.getWxpay().getType());
        final QMUITipDialog mTipDialog = new QMUITipDialog.Builder(mContext).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING).setTipWord("加载中...").create();

        mTipDialog.show();

        NetRequestUtil.netSuccessRequest(mContext, mTipDialog, map, "/v1/pay/wxpayPay", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String result) {
                if (mTipDialog != null) {
                    mTipDialog.dismiss();
                }
                dismissDialog();
                if (mGoodsAndPayInfo.getWxpay().getType().equals("app")) {
                    WeChatPayInfo weChatPayInfo = DataAnalysisUtil.jsonToBean(result, WeChatPayInfo.class);
                    // The pay id is stored in `UserInfoManager` instead of a field because this
                    // dialog is dismissed just above, before WeChat reports back.
                    UserInfoManager.setServicePayId(weChatPayInfo.getPayId());
                    WeChatPayParaInfo weChatPayParaInfo = weChatPayInfo.getParams();
                    transitionWeChat(weChatPayParaInfo);
                } else if (mGoodsAndPayInfo.getWxpay().getType().equals("h5")) {
                    WeChatPayH5Info weChatPayH5Info = DataAnalysisUtil.jsonToBean(result, WeChatPayH5Info.class);
                    UserInfoManager.setServicePayId(weChatPayH5Info.getPayId());
                    Bundle bundle = new Bundle();
                    bundle.putString("url", weChatPayH5Info.getUrl());
                    bundle.putString("referer", weChatPayH5Info.getReferer());
                    // Passes the pay URL and referer to the H5 activity through the shared
                    // `BaseActivity.sInstance`, then posts the close event at once without waiting
                    // for a result.
                    BaseActivity.sInstance.toActivity(WxH5PayActivity.class, bundle);
                    EventBus.getDefault().post(new CloseActivityEvent(""));
                }
            }
        });
    }

    /**
     * Registers the WeChat API with the app id from the order response and stores that id in
     * `UserInfoManager`, then sends the pay request.
     */
    private void transitionWeChat(final WeChatPayParaInfo weChatPayParaInfo) {
        wxapi = WXAPIFactory.createWXAPI(mContext, weChatPayParaInfo.getAppid(), false);
        wxapi.registerApp(weChatPayParaInfo.getAppid());
        UserInfoManager.setWechatPayAppId(weChatPayParaInfo.getAppid());
        // If WeChat is not installed, only a toast is shown; the close event is not posted, so the
        // calling screen stays open.
        if (!wxapi.isWXAppInstalled()) {
            ToastUtils.showLong("请您先安装微信客户端！");
            return;
        }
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
        // `sendReq` runs on a separate thread, and the close event on the next line is posted
        // immediately, so it does not wait for the payment outcome.
        new Thread(payRunnable).start();
        EventBus.getDefault().post(new CloseActivityEvent(""));
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // If the FragmentManager throws IllegalStateException, for example because state was
        // already saved, the exception is swallowed and the dialog simply is not shown.
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
        }
    }


    /**
     * Dismisses only when the host activity exists and is not finishing. Allowing state loss keeps
     * it from throwing when it is called from a network callback after the state was saved.
     */
    public void dismissDialog() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            super.dismissAllowingStateLoss();
        }
    }


    /**
     * The window attributes are applied in `onStart`, when the dialog window exists. They pin the
     * dialog to the bottom edge, full width, with the height following the content.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
        p.gravity = Gravity.BOTTOM;
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(p);
    }


    /**
     * Asks for the goods of type "vip" together with the pay-method settings; the response is
     * handled in `dealData`.
     */
    public void getVipInfo() {
        Map<String, String> map = new ArrayMap<>();
        map.put("type", "vip");
        NetRequestUtil.netSuccessRequest(mContext, map, "/v1/goods/getGoodsAndPayInfo",

                new NetSuccessResultCallback() {
                    @Override
                    public void onSuccess(String result) {
                        dealData(result);

                    }
                });
    }

    /**
     * Parses the response and rebuilds the product list. A null parse leaves the grid empty and
     * `mStrGoodsId` unset, so the pay rows do nothing.
     */
    private void dealData(String data) {
        mGoodsAndPayInfo = DataAnalysisUtil.jsonToBean(data, GoodsAndPayInfo.class);
        if (mGoodsAndPayInfo == null) return;
        mVipAndDiamondInfos = new ArrayList<>();
        // Every item is copied into the list, and each item with isDefault 1 overwrites the
        // selection, so the last one wins. For ids 11, 12, 13 with flags 0, 1, 0, `mStrGoodsId`
        // becomes "12".
        for (VIPAndDiamondInfo diamond : mGoodsAndPayInfo.getGoods()) {
            if (diamond.getIsDefault() == 1) {
                mVIPAndDiamondInfo = diamond;
                mStrGoodsId = mVIPAndDiamondInfo.getId() + "";
            }
            mVipAndDiamondInfos.add(diamond);
        }


        // The grid is built only after the list exists, because the adapter receives this same
        // list instance.
        initRvList();


        // An isValid of 0 hides that pay row completely; any other value leaves the row's layout
        // visibility unchanged.
        if (mGoodsAndPayInfo.getWxpay().getIsValid() == 0) {
            mLlWxPay.setVisibility(View.GONE);
        }

        if (mGoodsAndPayInfo.getAlipay().getIsValid() == 0) {
            mLlZfbPay.setVisibility(View.GONE);
        }

        // Each pay row's description line is shown only when the server sends non-empty text, and
        // is hidden otherwise.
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

    /**
     * Lays the products out in a three-column grid. A tap moves the selection and rewrites the
     * isDefault flags, which the adapter uses to show the chosen item.
     */
    private void initRvList() {
        mRvGoodsVip.setLayoutManager(new GridLayoutManager(mContext, 3));
        mBuyVipAdapter = new BuyVipDialogAdapter(mContext, R.layout.item_dialog_buy_vip, mVipAndDiamondInfos);
        mRvGoodsVip.setAdapter(mBuyVipAdapter);
        mBuyVipAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Updates the selected product and id before the flags, so a pay click right after
                // a tap uses the tapped item.
                mVIPAndDiamondInfo = mVipAndDiamondInfos.get(position);
                mStrGoodsId = mVIPAndDiamondInfo.getId() + "";

                //点击的需要选中，并改变其他的显示
                for (int i = 0; i < mVipAndDiamondInfos.size(); i++) {
                    VIPAndDiamondInfo vipAndDiamondInfo = mVipAndDiamondInfos.get(i);
                    if (i == position) {
                        vipAndDiamondInfo.setIsDefault(1);
                    } else {
                        vipAndDiamondInfo.setIsDefault(0);
                    }

                    // Writes the same object back into its own slot, so the list contents do not
                    // change; the flag change itself happened on the shared object.
                    mVipAndDiamondInfos.set(i, vipAndDiamondInfo);
                }
                mBuyVipAdapter.notifyDataSetChanged();
            }
        });
    }

}
