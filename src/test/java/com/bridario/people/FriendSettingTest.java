/*
 * Checks the friend-settings paths for a watched person in both home UIs: renaming through the
 * remark dialog, the new name on the place-reminder screen, and unfollowing. In setUp, Api signs
 * in both phones and makes me follow mom with her approval, so the backend already holds one watch
 * entry when each test starts. The device user then signs in through the UI. Each result is read
 * back both from the screen and through remarkName() or the watch list.
 */
package com.bridario.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.bridario.host.AppHost;
import com.bridario.location.R;
import com.bridario.module_third.home.activity.ThirdAddressRemindSettingActivity;
import com.bridario.module_third.home.activity.ThirdFriendSettingActivity;
import com.bridario.module_third.home.activity.ThirdMainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J7: friend settings, a watched person's remark name and unfollow. */
@RunWith(RobolectricTestRunner.class)
public class FriendSettingTest {

    private static final String ME = "13800000001";
    private static final String MOM = "13800000002";

    @Rule
    public final AppHost host = new AppHost();
    private Api api;
    /**
     * My token from the API sign-in; the device signs in separately in each test through the UI.
     */
    private String me;

    @Before
    public void setUp() throws Exception {
        api = new Api(host);
        me = api.login(ME);
        api.follow(me, MOM, api.login(MOM));
    }

    private String text(int id) {
        return host.<TextView>view(id).getText().toString();
    }

    /**
     * The remark of the first and only watched person, as the backend stores it.
     */
    private String remarkName() throws Exception {
        return api.watched(me).getJSONObject(0).getString("remarkName");
    }

    @Test
    public void renamesAndUnfollowsInFriendSettings() throws Exception {
        host.vip(me);
        host.launchToMain();
        host.login(ME);
        host.click(R.id.tv_setting);
        host.front(ThirdFriendSettingActivity.class);

        host.click(R.id.rl_setting1);
        // Confirming an empty name keeps the dialog open and shows a toast.
        host.click(R.id.rl_sure);
        assertTrue(host.toast().contains("请输入备注名"));
        assertNotNull(host.dialog());
        host.type(R.id.et_user_name, "老妈");
        host.click(R.id.rl_sure);
        assertEquals("老妈", text(R.id.tv_name));
        assertEquals("已设置", text(R.id.tv_setting1));
        assertEquals("老妈", remarkName());

        host.click(R.id.rl_setting2);
        host.front(ThirdAddressRemindSettingActivity.class);
        // The place-reminder screen labels the person by the new remark instead of the phone.
        assertEquals("老妈", text(R.id.tv_friend_phone));
        host.front().onBackPressed();
        host.settle();

        host.click(R.id.topbar_right_button);
        host.click(R.id.tv_delete_friend);
        host.click(R.id.rl_sure);
        // Deleting returns to the main screen, and the backend watch list is empty afterwards.
        host.front(ThirdMainActivity.class);
        assertFalse(host.describe().contains("老妈"));
        assertEquals(0, api.watched(me).size());
    }

    @Test
    public void releaseFirstSettingSheetRenamesForVipAndUnfollows() throws Exception {
        host.server.showUiType = "b";
        host.launchToMain();
        host.login(ME);
        host.click(R.id.rl_tab_first);
        host.clickItem(R.id.rv_home, 1, R.id.tv_setting);
        host.click(R.id.tv_changge_nikename);
        host.click(R.id.rl_sure);
        assertTrue(host.toast().contains("请输入备注名"));
        host.type(R.id.et_user_name, "老妈");
        host.click(R.id.rl_sure);
        // Without VIP the rename opens the membership dialog, and the stored remark stays empty.
        assertTrue(host.describe().contains("开通会员"));
        assertEquals("", remarkName());
        host.dialog().dismiss();

        host.vip(me);
        // Going to the second tab and back shows the home tab again before the sheet is reopened
        // as a VIP.
        host.click(R.id.rl_tab_second);
        host.click(R.id.rl_tab_first);
        host.clickItem(R.id.rv_home, 1, R.id.tv_setting);
        host.click(R.id.tv_changge_nikename);
        host.type(R.id.et_user_name, "老妈");
        host.click(R.id.rl_sure);
        assertTrue(host.describe().contains("[老妈]"));
        assertEquals("老妈", remarkName());

        host.clickItem(R.id.rv_home, 1, R.id.tv_setting);
        host.click(R.id.tv_delete_friend);
        host.click(R.id.rl_sure);
        assertFalse(host.describe().contains("老妈"));
        assertEquals(0, api.watched(me).size());
    }
}
