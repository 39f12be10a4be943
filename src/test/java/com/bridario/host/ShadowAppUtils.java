package com.bridario.host;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host side: when the app exits itself, its screens close and its process would end. The process
 * here is the test's own, so this closes the screens and lets the process run on.
 */
@Implements(value = AppUtils.class, isInAndroidSdk = false)
public class ShadowAppUtils {

    @Implementation
    public static void exitApp() {
        for (Activity activity : ActivityUtils.getActivityList()) {
            activity.finish();
        }
    }
}
