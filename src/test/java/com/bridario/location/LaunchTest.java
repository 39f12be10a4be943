package com.bridario.location;

import com.bridario.host.AppHost;
import com.bridario.location.inital.activity.GuideActivity;
import com.bridario.location.inital.activity.SplashActivity;
import com.bridario.module_release_first.home.activity.ReleaseFirstMainActivity;
import com.bridario.module_third.home.activity.ThirdMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J1: consent, location permission, one fix, init data, guide, main screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        host.setLocation(39.908, 116.397);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private void launchToMain() {
        host.launch(SplashActivity.class);
        host.click(R.id.btn_agree);
        host.front(GuideActivity.class);
        host.click(R.id.tv_enter);
    }

    @Test
    public void uiTypeAOpensTheThirdMainScreen() {
        launchToMain();
        host.front(ThirdMainActivity.class);
    }

    @Test
    public void otherUiTypeOpensTheReleaseFirstMainScreen() {
        host.server.showUiType = "b";
        launchToMain();
        host.front(ReleaseFirstMainActivity.class);
    }
}
