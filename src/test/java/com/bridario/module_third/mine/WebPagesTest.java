/*
 * Checks which web page each mine-tab and settings entry opens, and the about screen. assertPage
 * checks that the front activity is the shared web view activity, with the expected top bar title
 * and a last loaded URL taken from ApiConfig. The service page is opened only after login, because
 * its URL carries the user's nimAccid and nimToken from the server as query parameters.
 */
package com.bridario.module_third.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import com.bridario.host.AppHost;
import com.bridario.lib_common.activity.AboutUsActivity;
import com.bridario.lib_common.activity.BaseWebViewActivity;
import com.bridario.lib_common.netRequestUtil.ApiConfig;
import com.bridario.location.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import backend.BackendServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J17: the web pages (tutorial, help, service, agreements) and the about screen. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    private static final String PHONE = "13800000001";

    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void mineTabAndSettingsOpenTheirPages() {
        host.launchToMain();
        host.click(R.id.rl_tab_fourth);
        host.click(R.id.ll_course);
        assertPage("使用教程", ApiConfig.GuidanceUrl);
        // The top bar's back button returns to the mine tab so the next entry can be clicked.
        host.click(R.id.qmui_topbar_item_left_back);

        // Logged in first so the user and its nimAccid and nimToken exist on the server.
        host.login(PHONE);
        BackendServer.User user = host.server.users.get(PHONE);
        host.click(R.id.ll_my_service);
        assertPage("在线客服", ApiConfig.ServicePageUrl + "?yunxinAccid=" + user.nimAccid + "&yunxinToken=" + user.nimToken);
        host.click(R.id.qmui_topbar_item_left_back);

        host.click(R.id.img_setting);
        host.click(R.id.rl_user_privacy);
        assertPage("隐私协议", ApiConfig.PrivacyAgreementUrl);
        host.click(R.id.qmui_topbar_item_left_back);
        host.click(R.id.rl_about_us);
        host.front(AboutUsActivity.class);
        // The name is followed by two spaces and the version.
        assertEquals("位置守护  v1.0.0", host.<TextView>view(R.id.tv_app_name).getText().toString());
    }

    @Test
    public void releaseFirstHelpPageHasItsTitle() {
        // The release-first UI keeps its help entry on the fifth tab.
        host.server.showUiType = "b";
        host.launchToMain();
        host.click(R.id.rl_tab_fifth);
        host.click(R.id.rl_help_and_suggest);
        assertPage("帮助反馈", ApiConfig.HelpAndFeedbackUrl);
    }

    private void assertPage(String title, String url) {
        host.front(BaseWebViewActivity.class);
        assertEquals(title, host.<QMUITopBarLayout>view(R.id.topbar).getTitleView().getText().toString());
        // Only the last loaded URL is compared, so the query string must match exactly.
        assertEquals(url, shadowOf(host.<WebView>view(R.id.web_view)).getLastLoadedUrl());
    }
}
