/*
 * Runs the "b" UI's main screen on a fixed 393 by 817 dp screen, with two places registered so
 * that fixes resolve to addresses. The tests check the map tab's card and that a later fix reaches
 * the server's track. They cover the home grid's rows and unfollowing one person, the menu's login
 * and VIP gates, the notice badge fed by IM custom notifications, and the notice tab after logout.
 * Helpers find views inside a tab fragment by tag or inside a grid row, and read the grid's names
 * in adapter order.
 */
package com.bridario.module_release_first;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.bridario.host.AppHost;
import com.bridario.lib_common.activity.FakeCallActivity;
import com.bridario.lib_common.dialogFragment.PayWayBannerDialogFragment;
import com.bridario.lib_common.dialogFragment.UnlockVipDialogFragment;
import com.bridario.location.R;
import com.bridario.module_release_first.home.activity.ReleaseFirstMainActivity;
import com.bridario.module_third.login.ThirdLoginActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** J3 map tab and location sync, J4 home grid and unfollow, in the release-first UI. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w393dp-h817dp")
public class ReleaseFirstMainTest {

    private static final String ME = "13800000001";
    private static final String MOM = "13800000002";
    private static final String DAD = "13800000003";

    @Rule
    public final AppHost host = new AppHost();

    @Before
    public void setUp() throws Exception {
        host.server.showUiType = "b";
        // Each place pairs a name and an address with coordinates, so the map tab can show a
        // readable address for a fix there.
        host.addPlace("北京市东城区天安门广场", "北京市东城区天安门广场", 39.908, 116.397);
        host.addPlace("北京市东城区王府井大街", "北京市东城区王府井大街", 39.918, 116.407);
    }

    @Test
    public void mapTabShowsMyCardAndReportsMyFixes() {
        // The name is set through the API before launch, so the card shows it instead of a
        // default.
        host.api(host.signIn(ME), "/v1/user/changeInfo", "newInfoJson", "{\"name\":\"小明\"}");
        host.launchToMain();
        host.login(ME);
        assertEquals("北京市东城区天安门广场", text(inTab("ReleaseFirstMapFragment", R.id.tv_address)));
        host.click(R.id.rl_tab_fifth);
        host.click(R.id.rl_tab_third);
        assertEquals("小明", text(inTab("ReleaseFirstMapFragment", R.id.tv_user_name)));

        // The new fix comes a minute after launch, and settle lets its geocoding and report finish
        // before anything is read.
        host.advance(60_000);
        host.setLocation(39.918, 116.407);
        host.settle();
        assertEquals("北京市东城区王府井大街", text(inTab("ReleaseFirstMapFragment", R.id.tv_address)));
        // The track is queried over a range wide enough for any test time; its last point must
        // carry the new fix as "lat,lng".
        JSONArray track = (JSONArray) host.api(host.signIn(ME), "/v1/watch/getTrack", "uid", "" + host.server.users.get(ME).id,
                "startTime", "2000-01-01 00:00", "endTime", "2100-01-01 00:00");
        assertEquals("39.918,116.407", track.getJSONObject(track.size() - 1).getString("geo"));
    }

    @Test
    public void homeGridShowsWatchedPeopleAndUnfollowRemovesOne() {
        host.watch(ME, MOM, "妈妈");
        host.watch(ME, DAD, "爸爸");
        host.api(host.signIn(ME), "/v1/user/changeInfo", "newInfoJson", "{\"name\":\"小明\"}");
        host.launchToMain();
        host.login(ME);
        host.click(R.id.rl_tab_first);
        // Row 0 is my own card, followed by the watched people in the order they were watched,
        // each under their remark name.
        assertEquals(Arrays.asList("小明", "妈妈", "爸爸"), names());

        // Row 1 is the first watched person; its settings lead to the unfollow confirmation.
        host.click(row(1, R.id.tv_setting));
        host.click(R.id.tv_delete_friend);
        host.click(R.id.rl_sure);
        assertEquals(Arrays.asList("小明", "爸爸"), names());
        // The backend watch list drops from two entries to one.
        assertEquals(1, ((JSONArray) host.api(host.signIn(ME), "/v1/watch/getList")).size());
    }

    @Test
    public void loggedOutHomeHoldsOnlyMyCardAndTheMenuAsksForLogin() {
        host.watch(ME, MOM, "妈妈");
        host.launchToMain();
        host.click(R.id.rl_tab_first);
        // Logged out, the grid holds only my own card under a placeholder name, although ME
        // watches someone.
        assertEquals(Arrays.asList("我自己"), names());

        // The menu's first item asks for login; once logged in there, the second item meets the
        // VIP dialog for a non-VIP.
        host.click(((ViewGroup) host.view(R.id.myfab)).getChildAt(0));
        host.front(ThirdLoginActivity.class);
        host.loginHere(ME);
        host.click(((ViewGroup) host.view(R.id.myfab)).getChildAt(1));
        assertTrue(shown(UnlockVipDialogFragment.class));
    }

    @Test
    public void othersPlacesAndFakeCallAreGatedForNonVip() {
        host.watch(ME, MOM, "妈妈");
        host.api(host.signIn(MOM), "/v1/user/syncLocationInfo", "geo", "39.95,116.35");
        host.launchToMain();
        host.login(ME);
        host.click(R.id.rl_tab_first);

        // Row 0 shows my geocoded address, while row 1 shows a status text for MOM's synced
        // position.
        assertEquals("北京市东城区天安门广场", text(row(0, R.id.tv_address)));
        assertEquals("刚刚到达", text(row(1, R.id.tv_address)));
        // For a non-VIP, tapping a watched person's info opens the pay dialog, and after it is
        // dismissed the menu's second item opens the VIP dialog.
        host.click(row(1, R.id.ll_info));
        assertTrue(shown(PayWayBannerDialogFragment.class));
        host.dialog().dismiss();
        host.click(((ViewGroup) host.view(R.id.myfab)).getChildAt(1));
        assertTrue(shown(UnlockVipDialogFragment.class));
    }

    /** J12 from the home menu: a VIP who logs in from the menu's fake call then gets the fake-call screen. */
    @Test
    public void menuFakeCallAfterLoggingInFromTheMenu() {
        // ME is made VIP on the server before launch; the menu's fake call leads to login first,
        // and the same item then opens the fake-call screen.
        host.vip(host.signIn(ME));
        host.launchToMain();
        host.click(R.id.rl_tab_first);
        host.click(((ViewGroup) host.view(R.id.myfab)).getChildAt(1));
        host.front(ThirdLoginActivity.class);
        host.loginHere(ME);

        host.click(((ViewGroup) host.view(R.id.myfab)).getChildAt(1));
        host.front(FakeCallActivity.class);
    }

    @Test
    public void notificationRaisesTheBadgeUntilTheNoticeTabOpens() {
        host.launchToMain();
        host.login(ME);
        CustomNotification notification = new CustomNotification();
        notification.setContent("{\"actionType\":\"appCommonNotice\",\"title\":\"妈妈 同意了你的关注申请\"}");
        // Delivering the same notification twice raises the second tab's badge to 2 and puts its
        // title in the in-app message view.
        NIMClient.deliverCustomNotification(notification);
        NIMClient.deliverCustomNotification(notification);
        host.settle();

        assertEquals("2", text(host.view(R.id.tv_message_num_second)));
        assertEquals("妈妈 同意了你的关注申请", text(host.<View>view(R.id.view_new_msg_toast).findViewById(R.id.tv_content)));
        host.click(R.id.rl_tab_second);
        // Opening the notice tab hides the badge.
        assertEquals(View.GONE, host.view(R.id.tv_message_num_second).getVisibility());
    }

    /** J9: after a logout the notice tab shows only the empty view, not the last user's notices. */
    @Test
    public void noticeTabAfterLogoutHidesTheOldList() {
        host.signIn(ME);
        // MOM following ME gives ME a notice, so the list is visible before logout.
        host.api(host.signIn(MOM), "/v1/watch/add", "phone", ME, "remarkName", "儿子");
        host.launchToMain();
        host.login(ME);
        host.click(R.id.rl_tab_second);
        assertEquals(View.VISIBLE, host.view(R.id.rv_notice).getVisibility());
        host.click(R.id.rl_tab_fifth);
        host.click(R.id.rl_my_setting);
        host.click(R.id.tv_logout);
        // button1 is the positive button of the platform AlertDialog that confirms logout.
        host.click(android.R.id.button1);

        host.click(R.id.rl_tab_second);
        assertEquals(View.VISIBLE, host.view(R.id.ll_empty_notice).getVisibility());
        assertEquals(View.GONE, host.view(R.id.rv_notice).getVisibility());
    }

    private View inTab(String tag, int id) {
        // The fragment is looked up by tag in the front main activity and only its own view is
        // searched, so an id used by several tabs resolves to one view.
        return host.front(ReleaseFirstMainActivity.class).getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(id);
    }

    private boolean shown(Class<?> dialogFragment) {
        // The dialog is looked up through the platform fragment manager, not the support one, and
        // only its class is compared.
        return dialogFragment.isInstance(host.front().getFragmentManager().findFragmentByTag(""));
    }

    private View row(int position, int id) {
        RecyclerView list = host.view(R.id.rv_home);
        // Only laid-out rows have a view holder, so a row off screen would fail here with a
        // NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        // The item count is read from the adapter on every pass, and the names are collected in
        // adapter order.
        for (int i = 0; i < host.<RecyclerView>view(R.id.rv_home).getAdapter().getItemCount(); i++) {
            names.add(text(row(i, R.id.tv_user_name)));
        }
        return names;
    }

    private static String text(View view) {
        // The cast assumes the found view is a TextView.
        return ((TextView) view).getText().toString();
    }
}
