/*
 * Covers the one-key SOS contact list in both UIs. Helpers open the third-tab SOS screen, type a
 * phone into the add dialog, and pass the VIP gate by marking the single order paid on the server.
 * contacts() reads what the backend kept for ME, so each step is checked both on screen and on the
 * server. The tests cover the gate on typed contacts, the send and its cooldown, an offline
 * screen, the empty-phone check and the ten-contact limit. They also check that adding watched
 * people skips the gate and that a contact can be deleted.
 */
package com.bridario.lib_common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.bridario.host.AppHost;
import com.bridario.location.R;
import com.bridario.module_third.mine.activity.ThirdOneKeySosActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** J10: one-key SOS contacts (typed past the VIP gate, or the watched people) and the send. */
@RunWith(RobolectricTestRunner.class)
public class OneKeySosTest {

    private static final String ME = "13800000001";

    @Rule
    public final AppHost host = new AppHost();

    /** The contacts the backend keeps for the app's user. */
    private JSONArray contacts() throws Exception {
        // A fresh signIn on each read gives a token for ME that is independent of the app's own
        // session.
        return (JSONArray) host.api(host.signIn(ME), "/v1/user/getContactList");
    }

    private void openThirdSos() {
        host.launchToMain();
        host.login(ME);
        host.click(R.id.rl_tab_third);
        host.click(R.id.img_util_help);
        host.front(ThirdOneKeySosActivity.class);
    }

    /**
     * Opens the add dialog, chooses phone entry and confirms; the dialog has to be reopened for
     * every contact.
     */
    private void type(String phone) {
        host.click(R.id.rl_add_address);
        host.click(R.id.tv_phone_find);
        host.type(R.id.et_phone, phone);
        host.click(R.id.rl_sure);
    }

    /** A non-VIP user meets the pay dialog and orders; only a test can make the order paid. */
    private void payAtTheGate() {
        assertNotNull(host.dialog().findViewById(R.id.ll_wx_pay));
        host.click(R.id.ll_wx_pay);
        // Exactly one order must exist, so the single pay tap must not create a duplicate.
        assertEquals(1, host.server.orders.size());
        host.server.orders.values().forEach(order -> order.paid = true);
    }

    @Test
    public void typedContactsPassTheVipGateAndTheSendReachesThem() throws Exception {
        String friend = "13800000002";
        // Signing the friend in first creates their account, so the SOS notice has someone to
        // reach.
        host.signIn(friend);
        openThirdSos();
        type(friend);
        // Before payment the typed contact is not saved: a non-VIP stops at the pay dialog, and
        // the backend list stays empty.
        assertEquals(0, contacts().size());
        payAtTheGate();
        type(friend);
        assertEquals(Arrays.asList(friend), contacts());
        assertTrue(host.describe().contains("[" + friend + "]"));

        host.click(R.id.tv_sos);
        assertTrue(host.toast().contains("一键求救已发送成功"));
        String notices = host.api(host.signIn(friend), "/v1/notice/getList", "type", "1").toString();
        assertTrue(notices, notices.contains("向你发起了一键求救"));
        TextView sos = host.view(R.id.tv_sos);
        // After one second the button reads 29s, so the cooldown starts at 30; another 29000 ms
        // ends it and makes the button clickable again.
        host.advance(1000);
        assertEquals("29s", sos.getText().toString());
        assertFalse(sos.isClickable());
        host.advance(29000);
        assertTrue(sos.isClickable());

        // No watched people to add leaves the contacts as they are.
        host.click(R.id.rl_add_address);
        host.click(R.id.tv_love_find);
        assertTrue(host.toast().contains("暂未添加关心的人"));
        // The delete icon removes the one saved contact, bringing the backend count back to zero.
        host.click(R.id.iv_delete);
        assertEquals(0, contacts().size());
    }

    @Test
    public void withoutTheStoredContactsNoneCanBeAdded() {
        host.launchToMain();
        host.login(ME);
        host.click(R.id.rl_tab_third);
        // The network is gone, so the stored contacts cannot be fetched.
        host.server.stop();
        host.click(R.id.img_util_help);
        host.front(ThirdOneKeySosActivity.class);
        host.click(R.id.rl_add_address);
        assertNull(host.dialog());
    }

    @Test
    public void anEmptyPhoneIsRefusedAndAtMostTenContactsAreSaved() throws Exception {
        openThirdSos();
        host.click(R.id.rl_add_address);
        host.click(R.id.tv_phone_find);
        // Confirming an empty field shows a toast and leaves the dialog open, which the et_phone
        // lookup proves.
        host.click(R.id.rl_sure);
        assertTrue(host.toast().contains("请输入手机号"));
        assertNotNull(host.dialog().findViewById(R.id.et_phone));
        host.type(R.id.et_phone, "13900000000");
        host.click(R.id.rl_sure);
        payAtTheGate();
        // The loop types nine more phones ending in 1 to 9, and the backend must then hold ten
        // contacts.
        for (int i = 1; i < 10; i++) {
            type("1390000000" + i);
        }
        assertEquals(10, contacts().size());
        // The eleventh phone is refused with a toast, and the backend count stays at 10.
        type("13900000010");
        assertTrue(host.toast().contains("最多只能添加10个"));
        assertEquals(10, contacts().size());
    }

    @Test
    public void theWatchedPeopleBecomeContactsWithoutTheGateAndOneIsDeleted() throws Exception {
        host.server.showUiType = "b";
        // One contact is stored through the API before launch, so the watched people are added
        // after an existing entry.
        host.api(host.signIn(ME), "/v1/user/editContactList", "contacts", "13900000000");
        host.launchToMain();
        host.login(ME);
        host.click(R.id.rl_tab_fourth);
        host.click(R.id.img_help);
        host.front(OneKeySosActivity.class);
        host.click(R.id.rl_add_address);
        host.click(R.id.tv_love_find);
        // With nobody watched yet, the watched-people option only shows a toast.
        assertTrue(host.toast().contains("暂未添加关心的人"));

        for (String friend : new String[]{"13800000002", "13800000003"}) {
            host.watch(ME, friend, "");
        }
        host.click(R.id.rl_add_address);
        host.click(R.id.tv_love_find);
        // The watched friends are appended after the stored contact in the order they were
        // watched, and no pay dialog appears, so this path skips the VIP gate.
        assertEquals(Arrays.asList("13900000000", "13800000002", "13800000003"), contacts());
        assertTrue(host.describe().contains("[13900000000] [删除] [13800000002] [删除] [13800000003] [删除]"));
        assertNull(host.dialog());

        // The first delete icon removes the first row, and the remaining contacts keep their
        // order.
        host.click(R.id.iv_delete);
        assertEquals(Arrays.asList("13800000002", "13800000003"), contacts());
        assertFalse(host.describe().contains("13900000000"));
    }
}
