/*
 * Covers the third UI's VIP purchase screen and a VIP-gated tool. setUp launches and logs in,
 * openBuyVip reaches the plan screen from the mine tab, and orders() copies the server's order map
 * into a list the tests can index. In these tests every attempt stays unpaid (Alipay answers
 * unpaid, the WeChat app is missing, the H5 page ends on its fail page), so where a paid state is
 * needed the test marks an order paid by hand. The last test turns off the default plan to check
 * that no order is made before a plan is chosen and the agreement is ticked.
 */
package com.bridario.module_third.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridario.host.AppHost;
import com.bridario.lib_common.activity.LowElectricNoticeActivity;
import com.bridario.lib_common.activity.LowElectricNoticeDetailActivity;
import com.bridario.lib_common.activity.WxH5PayActivity;
import com.bridario.location.R;
import com.bridario.module_third.home.activity.ThirdMainActivity;
import com.bridario.module_third.mine.activity.ThirdBuyVipActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/** J16 in the third UI: plans, Alipay and WeChat (app and H5) attempts that stay unpaid, the VIP gates. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w393dp-h851dp")
public class ThirdBuyVipTest {

    @Rule
    public final AppHost host = new AppHost();

    @Before
    public void setUp() throws Exception {
        host.launchToMain();
        host.login("13800000001");
    }

    private void openBuyVip() {
        host.click(R.id.rl_tab_fourth);
        host.click(R.id.rl_vip_center);
        host.front(ThirdBuyVipActivity.class);
    }

    private List<BackendServer.Order> orders() {
        return new ArrayList<>(host.server.orders.values());
    }

    @Test
    public void plansAreListedAndPayAttemptsLeaveTheUserWithoutVip() {
        openBuyVip();
        String screen = host.describe();
        assertTrue(screen, screen.contains("[月度会员]") && screen.contains("[季度会员]") && screen.contains("[年度会员]"));
        assertTrue(screen, screen.contains("[会员到期时间:未开通]"));
        // Without VIP the screen shows no tv_pay_free.
        assertEquals(View.GONE, host.view(R.id.tv_pay_free).getVisibility());

        host.click(R.id.tv_buy_vip);
        // The first tv_buy_vip click opens the pay dialog, and ll_zfb_pay places an Alipay order
        // for the selected plan.
        host.click(R.id.ll_zfb_pay);
        // The default plan was ordered, Alipay answered unpaid and the backend refused the result.
        BackendServer.Order order = orders().get(0);
        assertEquals(3, order.goodsId);
        assertEquals("198.00", order.amount);
        assertFalse(order.paid);
        assertEquals("提示：支付未完成", host.toast());
        host.front(ThirdBuyVipActivity.class);

        host.click(R.id.tv_buy_vip);
        host.click(R.id.ll_wx_pay);
        // The WeChat app attempt still creates an order before the toast, so there are two unpaid
        // orders now.
        assertEquals("请您先安装微信客户端！", host.toast());
        assertEquals(2, orders().size());
        assertFalse(orders().get(0).paid || orders().get(1).paid);
        assertTrue(host.describe(), host.describe().contains("[会员到期时间:未开通]"));
    }

    @Test
    public void aWeChatH5AttemptOpensThePayPageAndClosesOnItsFailPage() {
        host.server.wxpayType = "h5";
        openBuyVip();
        host.click(R.id.tv_buy_vip);
        host.click(R.id.ll_wx_pay);

        WxH5PayActivity payPage = host.front(WxH5PayActivity.class);
        BackendServer.Order order = orders().get(0);
        String base = "http://127.0.0.1:" + host.server.port();
        WebView webView = payPage.findViewById(R.id.webView_wxpay_h5);
        // The pay page loads the order's H5 URL with the test server's base as the Referer header.
        assertEquals(base + "/h5/wxpayH5?payId=" + order.id, shadowOf(webView).getLastLoadedUrl());
        assertEquals(base, shadowOf(webView).getLastAdditionalHttpHeaders().get("Referer"));

        // A hand-over to the WeChat app, which this phone does not have, keeps the pay page open.
        shadowOf(host.app).checkActivities(true);
        // Acts as the page redirecting to the weixin scheme.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "weixin://wap/pay?prepayid=" + order.id);
        host.settle();
        assertEquals("请您先安装微信客户端！", host.toast());
        host.front(WxH5PayActivity.class);

        // The page's back link leads to the fail page, which closes the pay page.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, base + "/h5/wxpayH5Fail?payId=" + order.id);
        host.settle();
        host.front(ThirdMainActivity.class);
        assertFalse(order.paid);
    }

    @Test
    public void aGatedToolOffersThePlansUntilAnOrderIsPaid() {
        // Third tab, low-battery tool, add a notice: without VIP this opens the plan dialog.
        host.click(R.id.rl_tab_third);
        host.click(R.id.img_util_low_electric);
        host.click(R.id.tv_add_notice);
        String dialog = host.describe();
        assertTrue(dialog, dialog.contains("[月度会员]") && dialog.contains("[年度会员]") && dialog.contains("[支付宝支付]"));

        host.click(R.id.ll_zfb_pay);
        assertEquals("提示：支付未完成", host.toast());
        // After the unpaid attempt the gate still shows the plans, on LowElectricNoticeActivity.
        host.click(R.id.tv_add_notice);
        host.front(LowElectricNoticeActivity.class);
        assertTrue(host.describe(), host.describe().contains("[支付宝支付]"));

        // Only a test marks an order paid.
        host.server.orders.get(orders().get(0).id).paid = true;
        // With the order paid, dismissing the dialog and trying again opens
        // LowElectricNoticeDetailActivity.
        host.click(R.id.img_dismiss);
        host.click(R.id.tv_add_notice);
        host.front(LowElectricNoticeDetailActivity.class);
    }

    @Test
    public void noOrderWithoutTheAgreementOrAPlan() {
        // Without a default plan, the buy button opens no dialog until a plan is tapped.
        host.server.offerDefaultPlan = false;
        openBuyVip();
        host.click(R.id.tv_buy_vip);
        assertNull(host.dialog());

        RecyclerView plans = host.view(R.id.rv_goods_vip);
        // Taps the plan at position 1.
        plans.findViewHolderForAdapterPosition(1).itemView.performClick();
        // This tap unticks the agreement, so buying is refused with a toast.
        host.click(R.id.tv_allow_choose);
        host.click(R.id.tv_buy_vip);
        assertEquals("请先同意用户协议和隐私协议", host.toast());
        assertNull(host.dialog());

        // Ticks the agreement, opens the dialog, then unticks it inside the dialog, so the Alipay
        // click is refused and no order exists.
        host.click(R.id.tv_allow_choose);
        host.click(R.id.tv_buy_vip);
        host.click(R.id.tv_allow_choose);
        host.click(R.id.ll_zfb_pay);
        assertEquals("请先同意用户协议和隐私协议", host.toast());
        assertTrue(host.server.orders.isEmpty());

        // The plan the user tapped is the one ordered.
        host.click(R.id.tv_allow_choose);
        host.click(R.id.ll_zfb_pay);
        // The plan at position 1 is ordered as goodsId 2.
        assertEquals(2, orders().get(0).goodsId);
    }
}
