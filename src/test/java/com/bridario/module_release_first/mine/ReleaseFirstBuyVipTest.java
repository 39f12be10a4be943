/*
 * Drives the release-first UI through its VIP purchase paths against the backend held by the host
 * rule. setUp sets showUiType to "b" before launching, then logs in and opens the fifth tab, and
 * both tests start from there. The first test goes through the buy button to the plan screen,
 * places an Alipay order that stays unpaid, and walks the dialog raised on leaving. The second
 * reaches the plan dialog through a location gate and checks that an H5 WeChat order loads its pay
 * page.
 */
package com.bridario.module_release_first.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.webkit.WebView;

import androidx.viewpager.widget.ViewPager;

import com.bridario.host.AppHost;
import com.bridario.lib_common.activity.WxH5PayActivity;
import com.bridario.location.R;
import com.bridario.module_release_first.home.activity.ReleaseFirstMainActivity;
import com.bridario.module_release_first.mine.activity.ReleaseFirstBuyVipActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.BackendServer;

/** J16 in the release-first UI: the VIP screen, its detain dialog, and a gate's plan dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w393dp-h851dp")
public class ReleaseFirstBuyVipTest {

    @Rule
    public final AppHost host = new AppHost();

    @Before
    public void setUp() throws Exception {
        // Set before launchToMain so the launch already sees it; the later checks expect
        // ReleaseFirstMainActivity as the main screen.
        host.server.showUiType = "b";
        host.launchToMain();
        host.login("13800000001");
        host.click(R.id.rl_tab_fifth);
    }

    @Test
    public void plansAnUnpaidAlipayAttemptAndTheDetainDialog() {
        host.click(R.id.tv_buy_vip);
        host.front(ReleaseFirstBuyVipActivity.class);
        String screen = host.describe();
        assertTrue(screen, screen.contains("[月度会员]") && screen.contains("[季度会员]") && screen.contains("[年度会员]"));
        assertTrue(screen, screen.contains("[会员到期时间:未开通]"));

        host.click(R.id.ll_zfb_pay);
        // Takes the first value in the server's order map, so the test relies on this click having
        // placed the only order.
        BackendServer.Order order = host.server.orders.values().iterator().next();
        // goodsId 3 is the plan ordered without any tap, the same id the third UI's test gives its
        // default plan.
        assertEquals(3, order.goodsId);
        assertFalse(order.paid);
        assertEquals("提示：支付未完成", host.toast());

        // Back asks the user to stay: staying keeps the screen, leaving closes it.
        host.front().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Lets the dialog raised by the back key appear before its button is clicked.
        host.settle();
        // btn_sure is the choice to stay: afterwards no dialog is open and the VIP screen is still
        // in front.
        host.click(R.id.btn_sure);
        assertNull(host.dialog());
        host.front(ReleaseFirstBuyVipActivity.class);
        // The return arrow raises the same dialog, and btn_cancel leaves it, which brings the main
        // activity back to the front.
        host.click(R.id.img_return);
        host.click(R.id.btn_cancel);
        host.front(ReleaseFirstMainActivity.class);
    }

    @Test
    public void aGateOpensTheBannerPlansThenAnH5Attempt() {
        // Chosen before any click so the WeChat order goes to the H5 pay page, which the
        // WxH5PayActivity check below expects.
        host.server.wxpayType = "h5";
        // These clicks go through a location gate whose confirm button opens the plan dialog
        // instead of a position.
        host.click(R.id.rl_watch_location);
        host.click(R.id.rl_wechat);
        host.click(R.id.btn_sure);
        String dialog = host.describe();
        assertTrue(dialog, dialog.contains("[月度会员]") && dialog.contains("[年度会员]") && dialog.contains("[微信支付]"));
        // The banner's first child is its ViewPager, and an adapter count above zero means at
        // least one banner page was filled.
        ViewPager banner = (ViewPager) host.<android.view.ViewGroup>view(R.id.banner).getChildAt(0);
        assertTrue(banner.getAdapter().getCount() > 0);

        host.click(R.id.ll_wx_pay);
        WebView webView = host.front(WxH5PayActivity.class).findViewById(R.id.webView_wxpay_h5);
        BackendServer.Order order = host.server.orders.values().iterator().next();
        assertEquals(3, order.goodsId);
        // Only the end is compared, because the start holds the test server's address and port.
        assertTrue(shadowOf(webView).getLastLoadedUrl().endsWith("/h5/wxpayH5?payId=" + order.id));
        assertFalse(order.paid);
    }
}
