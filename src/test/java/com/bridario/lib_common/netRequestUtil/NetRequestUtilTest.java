/*
 * Sends requests through NetRequestUtil.netSuccessRequest to the host's server and records each
 * answer that reaches the success callback. Each test checks one outcome: an error answer shown as
 * a toast, an expired token renewed with the request retried, an unknown token cleared, and a
 * dropped connection. In every case except the renewal, the callback must never run.
 */
package com.bridario.lib_common.netRequestUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import androidx.collection.ArrayMap;

import com.bridario.host.AppHost;
import com.bridario.lib_common.UserInfoManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The answers every job rests on: the envelope's error codes and a failed connection. */
@RunWith(RobolectricTestRunner.class)
public class NetRequestUtilTest {

    @Rule
    public final AppHost host = new AppHost();
    /**
     * Collects each answer the success callback receives; an empty list means the request ended
     * without reaching it.
     */
    private final List<String> answers = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        host.launchToMain();
    }

    private void request(String url, Map<String, String> map) {
        NetRequestUtil.netSuccessRequest(host.front(), map, url, answers::add);
        // settle lets the request and its answer finish before the assertions run.
        host.settle();
    }

    @Test
    public void anAnswerWithCodeMinus100IsShownAsAToast() {
        Map<String, String> map = new ArrayMap<>();
        map.put("phone", "13800000001");
        map.put("code", "0000");
        // The code 0000 is rejected by the server, and the message from its error answer becomes
        // the toast.
        request(ApiConfig.SubmitUrl, map);
        assertEquals("提示：验证码错误或已过期", host.toast());
        assertTrue(answers.isEmpty());
    }

    @Test
    public void anExpiredTokenIsRenewedAndTheRequestRetried() {
        host.login("13800000001");
        String token = UserInfoManager.getUserToken();
        // An expiresAt of 0 makes the token the server issued already expired.
        host.server.tokens.get(token).expiresAt = 0;
        request(ApiConfig.BaseInfoUrl, new ArrayMap<>());
        // Exactly one answer and a different token show that the token was renewed and the request
        // was sent again once.
        assertEquals(1, answers.size());
        assertNotEquals(token, UserInfoManager.getUserToken());
    }

    @Test
    public void anUnknownTokenIsCleared() {
        // A token the server never issued is reset to the empty string, and the request gives no
        // answer.
        UserInfoManager.setUserToken("not-issued");
        request(ApiConfig.BaseInfoUrl, new ArrayMap<>());
        assertEquals("", UserInfoManager.getUserToken());
        assertTrue(answers.isEmpty());
    }

    @Test
    public void aFailedConnectionIsShownAsAToast() {
        host.server.stop();
        request(ApiConfig.BaseInfoUrl, new ArrayMap<>());
        assertEquals("网络连接失败，请检查网络设置", host.toast());
        assertTrue(answers.isEmpty());
    }
}
