/*
 * Follows the first launch from the splash screen. After consent the app gets a location fix and
 * lands on the guide, whose enter button opens a main screen chosen by the server's UI type. Other
 * tests check that refusing consent leaves no activity, that disabled location services lead to
 * the system location settings, and that a twice-denied permission still reaches the guide without
 * a fix.
 */
package com.bridario.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import com.bridario.host.AppHost;
import com.bridario.lib_common.UserInfoManager;
import com.bridario.location.inital.activity.GuideActivity;
import com.bridario.location.inital.activity.SplashActivity;
import com.bridario.module_release_first.home.activity.ReleaseFirstMainActivity;
import com.bridario.module_third.home.activity.ThirdMainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J1: consent, location permission, one fix, init data, guide, main screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Rule
    public final AppHost host = new AppHost();

    /**
     * With permissions granted and location services on, agreeing on the splash screen is enough
     * to reach the guide.
     */
    private void launchToGuide() {
        host.launch(SplashActivity.class);
        host.click(R.id.btn_agree);
        host.front(GuideActivity.class);
    }

    @Test
    public void uiTypeAOpensTheThirdMainScreen() {
        launchToGuide();
        // The fix is saved before the guide appears, and its latitude is kept as the string
        // 39.908.
        assertEquals("39.908", UserInfoManager.getLatituDestr());
        host.click(R.id.tv_enter);
        host.front(ThirdMainActivity.class);
        // Entering from the guide records that the guide has been seen.
        assertTrue(UserInfoManager.getIsGuide());
    }

    @Test
    public void otherUiTypeOpensTheReleaseFirstMainScreen() {
        host.server.showUiType = "b";
        launchToGuide();
        host.click(R.id.tv_enter);
        host.front(ReleaseFirstMainActivity.class);
    }

    @Test
    public void refusingConsentClosesTheApp() {
        host.launch(SplashActivity.class);
        host.click(R.id.tv_disagree);
        // host.front() returns null once no activity is left.
        assertNull(host.front());
    }

    @Test
    public void locationServicesOffAsksToTurnThemOn() {
        host.setLocationServices(false);
        host.launch(SplashActivity.class);
        host.click(R.id.btn_agree);
        assertTrue(host.describe(), host.describe().contains("App需要访问位置权限才能更好的使用"));
        host.click(R.id.view_dialog_left);
        // The left dialog button opens the system location settings, recorded as the first intent
        // sent to another app.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, host.otherApps.get(0).getAction());
    }

    @Test
    public void locationDeniedTwiceGoesOnWithoutAFix() {
        host.grantPermissions = false;
        host.launch(SplashActivity.class);
        host.click(R.id.btn_agree);
        // The right button is tapped once for each permission prompt; after the second refusal the
        // app shows a toast and carries on.
        host.click(R.id.view_dialog_right);
        host.click(R.id.view_dialog_right);
        assertEquals("位置消息获取失败", host.toast());
        host.front(GuideActivity.class);
        // Without a fix, the stored latitude is the string 0.
        assertEquals("0", UserInfoManager.getLatituDestr());
    }
}
