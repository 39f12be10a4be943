/*
 * Exercises the third UI's main activity: the map tab, the home list, the logged-out state, VIP
 * gating of others' positions, rotation, the cap on watched people and the notification badge.
 * setUp seeds one place whose address and coordinates the map and home tests expect. The helpers
 * read state two ways: from views (list, row, names, text, map) and from the backend through
 * signed-in API calls (myTrackOnServer, watchedOnServer), so a test can compare what the screen
 * shows with what the server holds. row needs a bound view holder, so it works only for positions
 * the RecyclerView has laid out.
 */
package com.bridario.module_third;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.bridario.host.AppHost;
import com.bridario.lib_common.dialogFragment.PayWayBottomDialogFragment;
import com.bridario.lib_common.dialogFragment.UnlockPlaceNoticeDialogFragment;
import com.bridario.lib_common.fragment.MapFragment;
import com.bridario.lib_common.sqLite.SQLiteDBOperator;
import com.bridario.location.R;
import com.bridario.module_third.home.activity.ThirdMainActivity;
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

/** J3 map tab and location sync, J4 home list and unfollow, in the third UI (showUiType "a"). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w393dp-h817dp")
public class ThirdMainTest {

    /**
     * ME is always the user who logs in; MOM and DAD are only ever watched by ME, under the remark
     * names given to host.watch.
     */
    private static final String ME = "13800000001";
    private static final String MOM = "13800000002";
    private static final String DAD = "13800000003";

    @Rule
    public final AppHost host = new AppHost();

    @Before
    public void setUp() throws Exception {
        // The same seed shows up as tv_address in the home list test and as the first camera
        // target and marker in the map test.
        host.addPlace("北京市东城区天安门广场", "北京市东城区天安门广场", 39.908, 116.397);
    }

    @Test
    public void mapTabShowsMeAndWatchedPersonAndReportsMyFixes() {
        host.watch(ME, MOM, "妈妈");
        host.launchToMain();
        host.login(ME);
        host.click(R.id.rl_tab_first);

        // Three rows when logged in: row 0 is the user (ll_info), row 1 the watched person and row
        // 2 the add entry; logged out, the list has two.
        assertEquals(3, list(R.id.rv_map).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, row(R.id.rv_map, 0, R.id.ll_info).getVisibility());
        assertEquals("妈妈", text(row(R.id.rv_map, 1, R.id.tv_name)));
        assertEquals(View.VISIBLE, row(R.id.rv_map, 2, R.id.ll_add).getVisibility());
        AMap map = map();
        assertEquals("lat/lng: (39.908,116.397)", map.getCameraPosition().target.toString());
        assertEquals("lat/lng: (39.908,116.397)", map.getMapScreenMarkers().get(0).getPosition().toString());
        // Right after login the server holds no fix, while the local store already holds one.
        assertEquals(Arrays.asList(), myTrackOnServer());
        assertEquals(1, new SQLiteDBOperator(host.app).findAllGeoData("0", "9").size());

        // The clock is moved a minute on before the new fix.
        host.advance(60_000);
        host.setLocation(39.918, 116.407);
        host.settle();
        assertEquals("lat/lng: (39.918,116.407)", map.getCameraPosition().target.toString());
        // Still one marker, which moves to the new fix instead of a second marker being added.
        assertEquals(1, map.getMapScreenMarkers().size());
        assertEquals("lat/lng: (39.918,116.407)", map.getMapScreenMarkers().get(0).getPosition().toString());
        // Now exactly the new fix is on the server, and the local store holds two rows.
        assertEquals(Arrays.asList("39.918,116.407"), myTrackOnServer());
        assertEquals(2, new SQLiteDBOperator(host.app).findAllGeoData("0", "9").size());
    }

    /** J19: on the home tab, the map tab never opened, fixes over minutes reach the server and the own track. */
    @Test
    public void homeTabSharesAndRecordsMyFixesFromTheStart() {
        long now = System.currentTimeMillis();
        // This fix is stamped forty minutes before now and comes before login.
        host.setLocation(39.908, 116.397, now - 40 * 60_000);
        host.launchToMain();
        host.login(ME);
        double[] lats = {39.918, 39.928, 39.938};
        // Trace: i=0 gives 39.918 stamped now-30 min, i=1 gives 39.928 at now-20 min, i=2 gives
        // 39.938 at now-10 min, each after 61 s of clock.
        for (int i = 0; i < lats.length; i++) {
            host.advance(61_000);
            host.setLocation(lats[i], 116.397, now - (30 - 10 * i) * 60_000);
        }
        host.settle();
        // The fix from before the login was refused by the server, and is not sent again.
        assertEquals(Arrays.asList("39.918,116.397", "39.928,116.397", "39.938,116.397"), myTrackOnServer());

        host.click(R.id.ll_mine_info);
        host.click(R.id.iv_navigation);
        // The own track on the map has four points, one more than the three the server holds.
        assertEquals(4, host.<MapView>view(R.id.map).getMap().getPolylines().get(0).getPoints().size());
    }

    @Test
    public void homeListShowsWatchedPeopleAndUnfollowRemovesOne() {
        host.watch(ME, MOM, "妈妈");
        host.watch(ME, DAD, "爸爸");
        // The name is changed on the server before launch, so the home header must show it after
        // login.
        host.api(host.signIn(ME), "/v1/user/changeInfo", "newInfoJson", "{\"name\":\"小明\"}");
        host.launchToMain();
        host.login(ME);

        assertEquals("小明", text(host.view(R.id.tv_user_name)));
        assertEquals("北京市东城区天安门广场", text(host.view(R.id.tv_address)));
        // Rows come in the order the two watches were made.
        assertEquals(Arrays.asList("妈妈", "爸爸"), names(R.id.rv_home, R.id.tv_user_name));

        // Deletes the first row, MOM, and confirms it.
        host.click(row(R.id.rv_home, 0, R.id.btnDelete));
        host.click(R.id.rl_sure);
        assertEquals(Arrays.asList("爸爸"), names(R.id.rv_home, R.id.tv_user_name));
        assertEquals(Arrays.asList("爸爸"), watchedOnServer());

        // Unfollowed meanwhile from another phone: the refused deletion leaves the row as it is.
        host.api(host.signIn(ME), "/v1/watch/delete", "uid", "" + host.server.users.get(DAD).id);
        host.click(row(R.id.rv_home, 0, R.id.btnDelete));
        host.click(R.id.rl_sure);
        assertEquals(Arrays.asList("爸爸"), names(R.id.rv_home, R.id.tv_user_name));
    }

    @Test
    public void loggedOutShowsOnlyMeAndAddAsksForLogin() {
        host.watch(ME, MOM, "妈妈");
        host.launchToMain();

        assertEquals("我自己", text(host.view(R.id.tv_user_name)));
        // No rows laid out in the home list while logged out.
        assertEquals(0, list(R.id.rv_home).getChildCount());
        host.click(R.id.rl_tab_first);
        // Logged out, the map list has the user and the add entry but no row for the watched
        // person.
        assertEquals(2, list(R.id.rv_map).getAdapter().getItemCount());
        assertEquals("我自己", text(row(R.id.rv_map, 0, R.id.tv_name)));
        host.click(R.id.rl_tab_second);
        host.click(R.id.rl_add);
        host.front(ThirdLoginActivity.class);
    }

    @Test
    public void othersPositionsAreGatedForNonVip() {
        host.watch(ME, MOM, "妈妈");
        host.api(host.signIn(MOM), "/v1/user/syncLocationInfo", "geo", "39.95,116.35");
        host.launchToMain();
        host.login(ME);

        // Without VIP the position is replaced by a placeholder text and the mosaic image covers
        // the row.
        assertEquals("刚刚到达", text(row(R.id.rv_home, 0, R.id.tv_address)));
        assertEquals(View.VISIBLE, row(R.id.rv_home, 0, R.id.iv_mosaic).getVisibility());
        host.click(row(R.id.rv_home, 0, R.id.ll_info));
        // Tapping the gated row opens the pay-way dialog; on the map tab the same person's icon
        // opens the unlock notice instead.
        assertTrue(shown(PayWayBottomDialogFragment.class));
        host.dialog().dismiss();
        host.click(R.id.rl_tab_first);
        host.click(row(R.id.rv_map, 1, R.id.img_user_icon));
        assertTrue(shown(UnlockPlaceNoticeDialogFragment.class));
        host.dialog().dismiss();

        // Plan 1 is ordered through the API and marked paid by hand.
        String order = ((JSONObject) host.api(host.signIn(ME), "/v1/pay/alipayPay", "goodsId", "1")).getString("payId");
        host.server.orders.get(order).paid = true;
        host.click(R.id.rl_tab_second);
        // Once the order is paid, going back to the home tab shows the real coordinates with five
        // decimals: 39.95 becomes 39.95000.
        assertEquals("纬度39.95000，经度116.35000", text(row(R.id.rv_home, 0, R.id.tv_address)));
        assertEquals(View.GONE, row(R.id.rv_home, 0, R.id.iv_mosaic).getVisibility());
    }

    @Test
    public void turningThePhoneKeepsOneOfEachTab() {
        host.launchToMain();
        host.click(R.id.rl_tab_fourth);
        // The fourth tab is opened before turning the phone.
        host.turn();

        List<String> tabs = new ArrayList<>();
        for (Fragment tab : host.front(ThirdMainActivity.class).getSupportFragmentManager().getFragments()) {
            // Counts only fragments that have a view, tagging each one that is not hidden with "
            // shown".
            if (tab.getView() != null) {
                tabs.add(tab.getTag() + (tab.isHidden() ? "" : " shown"));
            }
        }
        // Exactly one fragment per tab must survive, with the home tab the one shown.
        assertEquals(Arrays.asList("ThirdMapFragment", "ThirdHomeFragment shown", "ThirdMineFragment"), tabs);
    }

    @Test
    public void addingStopsAtTwoHundredWatchedPeople() {
        for (int i = 0; i < 200; i++) {
            // Phones 13900000000 to 13900000199, all with empty remark names.
            host.watch(ME, String.valueOf(13900000000L + i), "");
        }
        host.launchToMain();
        host.login(ME);

        // With 200 watched, adding gives a toast and stays on the main activity.
        host.click(R.id.rl_add);
        assertEquals("最多只能添加200个", host.toast());
        host.front(ThirdMainActivity.class);
    }

    @Test
    public void notificationBadgeStaysUntilNoticesAreMarkedRead() {
        host.launchToMain();
        host.login(ME);
        CustomNotification notification = new CustomNotification();
        notification.setContent("{\"actionType\":\"appCommonNotice\",\"title\":\"妈妈 同意了你的关注申请\"}");
        // Delivering one common notice must raise the badge to "1" and show its title in the
        // new-message view.
        NIMClient.deliverCustomNotification(notification);
        host.settle();
        assertEquals("1", text(host.view(R.id.tv_message_num_second)));
        assertEquals("妈妈 同意了你的关注申请", text(host.<View>view(R.id.view_new_msg_toast).findViewById(R.id.tv_content)));

        // Opens the notices, marks them read with the top bar's right button and goes back, after
        // which the badge is gone.
        host.click(R.id.iv_notice);
        host.click(R.id.topbar_right_button);
        host.click(R.id.qmui_topbar_item_left_back);
        assertEquals(View.GONE, host.front(ThirdMainActivity.class).findViewById(R.id.tv_message_num_second).getVisibility());
    }

    private AMap map() {
        // The map fragment is a child of the map tab's fragment, which is found by its tag
        // "ThirdMapFragment".
        MapFragment map = (MapFragment) host.front(ThirdMainActivity.class).getSupportFragmentManager()
                .findFragmentByTag("ThirdMapFragment").getChildFragmentManager().findFragmentById(R.id.first_map_fragment);
        return map.aMap;
    }

    private boolean shown(Class<?> dialogFragment) {
        // Dialog fragments are looked up under the empty tag in the front activity's fragment
        // manager.
        return host.front().getFragmentManager().findFragmentByTag("") != null
                && dialogFragment.isInstance(host.front().getFragmentManager().findFragmentByTag(""));
    }

    private List<String> myTrackOnServer() {
        // The wide time range, 2000 to 2100, makes every stored fix fall inside.
        JSONArray track = (JSONArray) host.api(host.signIn(ME), "/v1/watch/getTrack", "uid", "" + host.server.users.get(ME).id,
                "startTime", "2000-01-01 00:00", "endTime", "2100-01-01 00:00");
        List<String> geos = new ArrayList<>();
        for (int i = 0; i < track.size(); i++) {
            geos.add(track.getJSONObject(i).getString("geo"));
        }
        return geos;
    }

    private List<String> watchedOnServer() {
        JSONArray watched = (JSONArray) host.api(host.signIn(ME), "/v1/watch/getList");
        List<String> names = new ArrayList<>();
        for (int i = 0; i < watched.size(); i++) {
            names.add(watched.getJSONObject(i).getString("remarkName"));
        }
        return names;
    }

    private RecyclerView list(int id) {
        return host.view(id);
    }

    private View row(int listId, int position, int id) {
        // findViewHolderForAdapterPosition gives null for rows not laid out, so this throws for
        // them.
        return list(listId).findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private List<String> names(int listId, int nameId) {
        List<String> names = new ArrayList<>();
        // Walks the adapter count, so every row must be laid out for row to find it.
        for (int i = 0; i < list(listId).getAdapter().getItemCount(); i++) {
            names.add(text(row(listId, i, nameId)));
        }
        return names;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
