/*
 * Drives the third UI's phone-and-code login screen, reached from the mine tab, against the test
 * backend. One test completes a login with the code the server last issued, checking the send
 * button's countdown and that the saved token maps to the phone on the server. The other walks the
 * client-side checks in the order the screen applies them, then lets the server refuse a wrong
 * code.
 */
package com.bridario.module_third.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.bridario.host.AppHost;
import com.bridario.lib_common.UserInfoManager;
import com.bridario.location.R;
import com.bridario.module_third.home.activity.ThirdMainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J2: one-key login falls back to the SMS-code login, whose checks answer with toasts. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private static final String PHONE = "13800000001";

    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void smsLoginFromTheMineTab() {
        host.launchToMain();
        host.click(R.id.rl_tab_fourth);
        host.click(R.id.tv_phone);
        host.front(ThirdLoginActivity.class);

        host.type(R.id.et_phone, PHONE);
        host.click(R.id.tv_send_check_code);
        assertEquals("验证码已发送", host.toast());
        TextView send = host.view(R.id.tv_send_check_code);
        // After sending, the button stays disabled until 60 s of clock have passed, then is
        // enabled again with its first label.
        assertFalse(send.isEnabled());
        host.advance(60_000);
        assertTrue(send.isEnabled());
        assertEquals("获取验证码", send.getText().toString());

        // lastCode reads the code the server issued to this phone.
        host.type(R.id.et_check_code, host.server.lastCode(PHONE));
        host.click(R.id.button_login);
        assertEquals("登录成功", host.toast());
        host.front(ThirdMainActivity.class);
        assertEquals(PHONE, host.<TextView>view(R.id.tv_phone).getText().toString());
        // The token saved on the device must be a key in the server's token map that belongs to
        // this phone.
        assertEquals(PHONE, host.server.tokens.get(UserInfoManager.getUserToken()).phone);
    }

    @Test
    public void checksStopALoginBeforeTheServer() {
        host.launchToMain();
        host.click(R.id.rl_tab_fourth);
        host.click(R.id.tv_phone);
        host.click(R.id.tv_send_check_code);
        assertEquals("请输入手机号", host.toast());
        // Ten digits fails the phone format check, both for sending a code and for logging in.
        host.type(R.id.et_phone, "1380000000");
        host.click(R.id.tv_send_check_code);
        assertEquals("请输入正确的手机号", host.toast());
        host.click(R.id.button_login);
        assertEquals("请输入正确的手机号", host.toast());
        host.type(R.id.et_phone, PHONE);
        host.click(R.id.button_login);
        assertEquals("请输入验证码", host.toast());
        // Three digits fails the code check; four digits passes it.
        host.type(R.id.et_check_code, "123");
        host.click(R.id.button_login);
        assertEquals("请输入正确的验证码", host.toast());
        // The agreement starts ticked, so this tap unticks it, and the login stops at the
        // agreement message.
        host.click(R.id.tv_allow_choose);
        host.type(R.id.et_check_code, "1234");
        host.click(R.id.button_login);
        assertEquals("请先同意用户协议和隐私协议", host.toast());
        // None of the refused attempts created a user on the server.
        assertTrue(host.server.users.isEmpty());

        // With the agreement ticked again, a wrong code goes to the server and is refused there.
        host.click(R.id.tv_allow_choose);
        host.click(R.id.tv_send_check_code);
        // Picks a code that always differs from the issued one.
        String wrong = host.server.lastCode(PHONE).equals("1234") ? "4321" : "1234";
        host.type(R.id.et_check_code, wrong);
        host.click(R.id.button_login);
        assertEquals("提示：验证码错误或已过期", host.toast());
        host.front(ThirdLoginActivity.class);
        // An empty saved token shows the login did not go through.
        assertEquals("", UserInfoManager.getUserToken());
    }
}
