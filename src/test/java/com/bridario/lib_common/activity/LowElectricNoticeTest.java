/*
 * Checks the low-battery alert for one watched friend, which sits behind a VIP gate. A non-VIP's
 * first tap meets the pay option, and the test marks the resulting order paid on the server, so
 * the next tap opens the detail list. Each toggle is checked in its toast and in the backend's
 * watch list. After the friend deletes their account, a pull to refresh must drop the friend's
 * row.
 */
package com.bridario.lib_common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.bridario.host.AppHost;
import com.bridario.location.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J11: the low-battery alert per watched person, behind the VIP gate. */
@RunWith(RobolectricTestRunner.class)
public class LowElectricNoticeTest {

    private static final String ME = "13800000001";
    private static final String FRIEND = "13800000002";

    @Rule
    public final AppHost host = new AppHost();

    /** Whether the backend keeps the alert on for the watched friend. */
    private boolean alertOn() throws Exception {
        // Only the first watch entry is read, which holds because the test watches exactly one
        // person.
        return ((JSONArray) host.api(host.signIn(ME), "/v1/watch/getList"))
                .getJSONObject(0).getBooleanValue("isWatchPowerLow");
    }

    @Test
    public void aVipSwitchesTheAlertOnAndOffAndTheBackendKeepsIt() throws Exception {
        host.launchToMain();
        host.login(ME);
        host.watch(ME, FRIEND, "Dad");

        host.click(R.id.rl_tab_third);
        host.click(R.id.img_util_low_electric);
        host.click(R.id.tv_add_notice);
        host.front(LowElectricNoticeActivity.class);
        host.click(R.id.ll_wx_pay);
        // Every server order is set paid directly, since the pay flow cannot complete here; the
        // next tap then passes the gate.
        host.server.orders.values().forEach(order -> order.paid = true);
        host.click(R.id.tv_add_notice);
        host.front(LowElectricNoticeDetailActivity.class);
        // describe() is also passed as the message, so a failed match prints the whole screen.
        assertTrue(host.describe(), host.describe().contains("[Dad] [未开启]"));

        host.click(R.id.tv_add_notice);
        assertTrue(host.toast().contains("设置成功"));
        assertTrue(alertOn());
        assertTrue(host.describe().contains("[Dad] [已开启]"));
        host.click(R.id.tv_add_notice);
        assertTrue(host.toast().contains("取消设置"));
        assertEquals(false, alertOn());

        // The friend deletes the account; a pull to refresh leaves no row of them.
        host.api(host.signIn(FRIEND), "/v1/user/deleteSelf");
        // autoRefresh starts the pull-to-refresh, and settle lets its request return before the
        // screen text is read.
        host.<SmartRefreshLayout>view(R.id.smart_refresh).autoRefresh();
        host.settle();
        assertFalse(host.describe(), host.describe().contains("[Dad]"));
    }
}
