/*
 * Tests place reminders for a watched person. It covers adding one through the map pick, saving it
 * after a failed first save, listing, switching off and deleting. It also covers the add screen's
 * checks, the minimum radius and the 10-place limit. setUp signs me in as a VIP watching TA and
 * registers two searchable places. Tests read the stored places back through places(), which
 * indexes the backend watch list. The helpers act as the user: offline runs steps with requests
 * pointed at an unreachable address, pickPerson chooses from the popup above the list, search runs
 * the pick's search, and drag moves the radius slider.
 */
package com.bridario.track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Circle;
import com.bridario.host.AppHost;
import com.bridario.lib_common.activity.AddAddressRemindActivity;
import com.bridario.lib_common.activity.AddressRemindSettingActivity;
import com.bridario.lib_common.activity.GpsActivity;
import com.bridario.location.R;
import com.bridario.module_third.home.activity.ThirdAddAddressRemindActivity;
import com.bridario.module_third.home.activity.ThirdAddressRemindSettingActivity;
import com.qmuiteam.qmui.widget.QMUISlider;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J8: place reminders, added with a map pick. */
@RunWith(RobolectricTestRunner.class)
public class PlaceReminderTest {

    /**
     * A second watched phone, added by the tests that pick person 1.
     */
    private static final String TB = "13800000003";

    @Rule
    public final AppHost host = new AppHost();
    private String me;

    @Before
    public void setUp() throws Exception {
        me = host.signIn(TrackTest.ME);
        host.watch(TrackTest.ME, TrackTest.TA, "");
        host.vip(me);
        // Two places the map search can find, at latitudes 39.9085 and 39.9095; the library is the
        // one the search for 图书馆 returns first.
        host.addPlace("阳光公园", "朝阳路1号", 39.9085, 116.3975);
        host.addPlace("市图书馆", "书香街2号", 39.9095, 116.3985);
    }

    /** Third UI: a place picked on the map is saved once, though the first save failed. */
    @Test
    public void placeAddedThroughMapPickIsStoredListedSwitchedOffAndDeleted() {
        host.launchToMain();
        host.login(TrackTest.ME);
        host.click(R.id.tv_address_remind);
        host.front(ThirdAddressRemindSettingActivity.class);
        host.click(R.id.ll_add_address);
        host.front(ThirdAddAddressRemindActivity.class);
        host.type(R.id.et_address_name, "图书馆");
        host.click(R.id.rl_select_address);
        host.front(GpsActivity.class);
        search("图书馆");
        host.<ListView>view(R.id.gps_lv).getChildAt(0).performClick();
        // 10,000 px is past the slider's right end, so it clamps to the largest radius, 1000 m,
        // and the map circle follows.
        drag(10_000);
        assertEquals("1000m", host.<TextView>view(R.id.tv_num_m).getText().toString());
        Circle circle = host.<MapView>view(R.id.map).getMap().getCircles().get(0);
        assertEquals(39.9095, circle.getCenter().latitude, 1e-9);
        assertEquals(1000, circle.getRadius(), 0);
        host.click(R.id.topbar_right_button);
        assertEquals("市图书馆", host.<TextView>view(R.id.tv_address).getText().toString());
        // The first save fails without network and the second succeeds; the single stored place
        // below shows the failure left no duplicate.
        offline(() -> host.click(R.id.topbar_right_button));
        host.click(R.id.topbar_right_button);

        host.front(ThirdAddressRemindSettingActivity.class);
        assertTrue(host.describe(), host.describe().contains("[图书馆] [市图书馆]"));
        assertEquals(1, places(0).size());
        JSONObject place = places(0).getJSONObject(0);
        assertEquals("图书馆", place.getString("keyName"));
        // The backend holds geo as lng,lat: 116.3985,39.9095 for the library at latitude 39.9095.
        assertEquals("116.3985,39.9095", place.getString("geo"));
        assertEquals(1000, place.getIntValue("range"));
        assertTrue(place.getBooleanValue("effect"));
        host.click(R.id.iv_setting_switch);
        assertFalse(places(0).getJSONObject(0).getBooleanValue("effect"));
        host.click(R.id.btnDelete);
        assertTrue(places(0).isEmpty());
        assertEquals(0, host.<RecyclerView>view(R.id.rv_address_remind).getAdapter().getItemCount());
    }

    /**
     * Release-first UI: the add screen's checks, the pick's checks, then a place saved once for the
     * person picked, though the first save failed; without network the add row waits for the list.
     */
    @Test
    public void addAndPickChecksThenPlaceGoesToThePickedPerson() {
        host.watch(TrackTest.ME, TB, "");
        host.server.showUiType = "b";
        host.launchToMain();
        host.login(TrackTest.ME);
        host.click(R.id.rl_tab_fifth);
        host.click(R.id.rl_location_notice);
        host.front(AddressRemindSettingActivity.class);
        // The screen first shows the first watched person, TA, until pickPerson(1) switches it to
        // TB.
        assertEquals(TrackTest.TA, host.<TextView>view(R.id.tv_friend_phone).getText().toString());
        pickPerson(1);
        host.click(R.id.ll_add_address);
        host.front(AddAddressRemindActivity.class);
        host.click(R.id.topbar_right_button);
        assertEquals("请输入地点名称", host.toast());
        host.type(R.id.et_address_name, "公园");
        host.click(R.id.topbar_right_button);
        assertEquals("请选择地址", host.toast());

        host.click(R.id.rl_select_address);
        // The empty search is refused with a toast, and no result is tapped, yet the place saved
        // below has 阳光公园 as its address.
        search("");
        assertEquals("请输入内容，进行搜索", host.toast());
        // A drag left of the track would go below 100 m; the toast refuses it, and the label reads
        // 300 m.
        drag(-100);
        assertEquals("不能低于100m,请重新设置", host.toast());
        assertEquals("300m", host.<TextView>view(R.id.tv_num_m).getText().toString());
        host.click(R.id.topbar_right_button);
        offline(() -> host.click(R.id.topbar_right_button));
        host.click(R.id.topbar_right_button);

        host.front(AddressRemindSettingActivity.class);
        assertEquals(TB, host.<TextView>view(R.id.tv_friend_phone).getText().toString());
        assertTrue(host.describe(), host.describe().contains("[公园] [阳光公园]"));
        // The place went to the picked person at index 1, not to the first one, with the 300 m
        // radius.
        assertTrue(places(0).isEmpty());
        assertEquals(1, places(1).size());
        assertEquals(300, places(1).getJSONObject(0).getIntValue("range"));

        host.front().onBackPressed();
        host.settle();
        // Offline, the add row does not open the add screen before the list has loaded, so the
        // settings screen stays in front.
        offline(() -> {
            host.click(R.id.rl_location_notice);
            host.click(R.id.ll_add_address);
        });
        host.front(AddressRemindSettingActivity.class);
    }

    /**
     * Third UI: a person picked in the list keeps being shown after adding, up to the 10-place
     * limit; without network the add row waits for the list.
     */
    @Test
    public void pickedPersonStaysShownAndTenPlacesAreTheLimit() {
        host.watch(TrackTest.ME, TB, "");
        JSONArray nine = new JSONArray();
        // Nine places written straight through the API leave TB one short of the limit, so the add
        // through the UI makes ten.
        for (int i = 0; i < 9; i++) {
            nine.add(JSON.parseObject("{\"effect\":true,\"keyName\":\"地点" + i + "\",\"geo\":\"116.40,39.90\",\"geoDesc\":\"\",\"range\":500}"));
        }
        host.api(me, "/v1/watch/changeInOutLocations", "uid", person(1).getString("uid"), "inOutLocations", nine.toJSONString());
        host.launchToMain();
        host.login(TrackTest.ME);
        host.click(R.id.tv_address_remind);
        pickPerson(1);
        host.click(R.id.ll_add_address);
        host.type(R.id.et_address_name, "公园");
        host.click(R.id.rl_select_address);
        host.click(R.id.topbar_right_button);
        host.click(R.id.topbar_right_button);

        host.front(ThirdAddressRemindSettingActivity.class);
        assertEquals(TB, host.<TextView>view(R.id.tv_friend_phone).getText().toString());
        assertEquals(10, host.<RecyclerView>view(R.id.rv_address_remind).getAdapter().getItemCount());
        assertEquals(10, places(1).size());
        host.click(R.id.ll_add_address);
        // An eleventh add is refused with a toast, and the settings screen stays in front.
        assertEquals("最多只能添加10条", host.toast());
        host.front(ThirdAddressRemindSettingActivity.class);
        assertTrue(places(0).isEmpty());

        host.front().onBackPressed();
        host.settle();
        offline(() -> {
            host.click(R.id.tv_address_remind);
            host.click(R.id.ll_add_address);
        });
        host.front(ThirdAddressRemindSettingActivity.class);
    }

    /** The user does these steps while the phone has no network: every request fails. */
    private void offline(Runnable steps) {
        // System.setProperty rejects a null value, so restoring relies on stub.hosts already being
        // set.
        String hosts = System.getProperty("stub.hosts");
        // Maps the API host to port 1 on the loopback address, where connections fail. The finally
        // block restores the old mapping even if a step throws.
        System.setProperty("stub.hosts", "https://api2.appserver.example=http://127.0.0.1:1");
        try {
            steps.run();
        } finally {
            System.setProperty("stub.hosts", hosts);
        }
    }

    private JSONObject person(int index) {
        // host.api returns a plain Object, and the JSON round trip turns it into a JSONArray of
        // watch entries in the order the home list gets them.
        return JSON.parseArray(JSON.toJSONString(host.api(me, "/v1/watch/getList"))).getJSONObject(index);
    }

    /** The places the backend holds for the watched person at this index. */
    private JSONArray places(int index) {
        return person(index).getJSONArray("inOutLocations");
    }

    /** The user opens the person list above the places and taps one. */
    private void pickPerson(int index) {
        host.click(R.id.tv_friend_phone);
        // The person list sits in a popup window, so it is reached through Robolectric's latest
        // popup rather than the activity's views.
        View popup = shadowOf(host.app).getLatestPopupWindow().getContentView();
        host.advance(100);
        ListView list = find(popup, ListView.class);
        // The index serves as both the position and the id of the click.
        list.performItemClick(list.getChildAt(index), index, index);
        host.settle();
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Searches depth-first, the view itself before its children in order. The first match
        // wins, and null means none was found.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The user types a keyword in the pick's search field and presses the keyboard's search key. */
    private void search(String keyword) {
        host.type(R.id.gps_et, keyword);
        // Fires the search key as the keyboard would, then advances 100 ms for the results.
        host.<EditText>view(R.id.gps_et).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        host.advance(100);
    }

    /** The user drags the radius slider's thumb to x (pixels, clamped by the slider). */
    private void drag(float x) {
        QMUISlider slider = host.view(R.id.slide);
        View thumb = find(slider, QMUISlider.DefaultThumbView.class);
        // Starts from the thumb's centre on both axes; only x changes during the drag.
        float from = (thumb.getLeft() + thumb.getRight()) / 2f;
        float y = (thumb.getTop() + thumb.getBottom()) / 2f;
        long t = SystemClock.uptimeMillis();
        // Down, move and up share one down time and are stamped 0, 50 and 100 ms after it.
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y, 0));
        host.settle();
    }
}
