/*
 * Stand-in for the Alipay SDK's PayTask. The served SDK's payV2 needs Alipay's payment gateway on
 * the network (or the Alipay app) to do anything; without them it answers a failure after seconds
 * of retries, and with them a test would send orders to the real gateway. No payment can be made
 * here, so payV2 answers as Alipay does for an order that was not paid: resultStatus 4000 with an
 * empty result, which no server accepts as paid.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /** The real one shows its pay pages over this activity; there are none here. */
    public PayTask(Activity activity) {
    }

    /** Blocks its caller as the real one does until the pay flow ends; here it ends unpaid at once. */
    public synchronized Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("memo", "订单支付失败：此环境没有支付宝");
        result.put("result", "");
        return result;
    }
}
