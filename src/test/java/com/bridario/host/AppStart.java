package com.bridario.host;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: boots the app under Robolectric with the backend stand-in, launches SplashActivity and
 * starts each screen the app asks for, printing each one that comes to the front. As the user it
 * agrees to the protocol, allows location and enters from the guide. Run it with
 * mvn test -Dtest=AppStart [-Dui=a|b] [-Dlat=39.908 -Dlng=116.397]
 * where ui is the backend's showUiType setting: "a" opens the third UI, any other the release-first UI.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void start() {
        host.server.showUiType = System.getProperty("ui", "a");
        host.setLocation(Double.parseDouble(System.getProperty("lat", "39.908")),
                Double.parseDouble(System.getProperty("lng", "116.397")));
        host.launchToMain();
    }
}
