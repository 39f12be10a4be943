/*
 * Checks the settings screen's two account actions against the test backend: logout in the third
 * UI, and account deletion in the release-first UI opened from its fifth tab. Each test ends on
 * that UI's main activity with the logged-out label and an empty saved token. The logout test
 * checks that the server no longer knows the token, and the deletion test that the user is gone.
 */
package com.bridario.module_third.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import com.bridario.host.AppHost;
import com.bridario.lib_common.UserInfoManager;
import com.bridario.location.R;
import com.bridario.module_release_first.home.activity.ReleaseFirstMainActivity;
import com.bridario.module_third.home.activity.ThirdMainActivity;
import com.bridario.module_third.mine.activity.ThirdSettingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J2: logout and delete account in the settings, which both UIs' mine tabs open. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static final String PHONE = "13800000001";

    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void logoutAfterConfirming() {
        host.launchToMain();
        host.login(PHONE);
        // Kept so the test can check that cancelling leaves the token in place and logging out
        // removes it from the server.
        String token = UserInfoManager.getUserToken();
        host.click(R.id.rl_tab_fourth);
        host.click(R.id.img_setting);
        host.front(ThirdSettingActivity.class);
        host.click(R.id.tv_logout);
        // android.R.id.button2 is the dialog's negative button; cancelling keeps the settings
        // screen and the token.
        host.click(android.R.id.button2);
        host.front(ThirdSettingActivity.class);
        assertEquals(token, UserInfoManager.getUserToken());

        host.click(R.id.tv_logout);
        // button1 is the positive button, which confirms the logout.
        host.click(android.R.id.button1);
        assertEquals("退出成功", host.toast());
        host.front(ThirdMainActivity.class);
        assertEquals("点击注册/登录", host.<TextView>view(R.id.tv_phone).getText().toString());
        assertEquals("", UserInfoManager.getUserToken());
        assertFalse(host.server.tokens.containsKey(token));
    }

    @Test
    public void releaseFirstUiDeletesTheAccount() {
        // Set before launch for the release-first UI, whose settings entry is on the fifth tab.
        host.server.showUiType = "b";
        host.launchToMain();
        host.login(PHONE);
        host.click(R.id.rl_tab_fifth);
        host.click(R.id.rl_my_setting);
        host.front(ThirdSettingActivity.class);
        host.click(R.id.rl_delete_account);
        // Confirms the deletion, after which the user is gone from the server's user map.
        host.click(android.R.id.button1);
        assertEquals("注销成功", host.toast());
        host.front(ReleaseFirstMainActivity.class);
        assertEquals("点击注册/登录", host.<TextView>view(R.id.tv_phone).getText().toString());
        assertEquals("", UserInfoManager.getUserToken());
        assertFalse(host.server.users.containsKey(PHONE));
    }
}
