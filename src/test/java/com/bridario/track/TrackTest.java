/*
 * Checks a person's track over a time range. Fixes another phone synced come back from the backend
 * as a polyline, and my own fixes come back from the device's store. The query refuses ranges over
 * 24 hours and shows no track for too few fixes. openTasTrack sets up the watched person's fixes
 * and opens the track screen from the home list. pickStart drives the date and time dialogs, and
 * assertPoints compares polylines point by point within 1e-9 degrees.
 */
package com.bridario.track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.bridario.host.AppHost;
import com.bridario.lib_common.activity.TrackActivity;
import com.bridario.location.R;
import com.bridario.module_third.home.activity.ThirdTrackActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/** J6: a person's track over a time range. */
@RunWith(RobolectricTestRunner.class)
public class TrackTest {

    static final String ME = "13800000001";
    static final String TA = "13800000002";
    private static final long MINUTE = 60_000;
    /**
     * Five lat,lng fixes, each 0.002 degrees north and east of the one before.
     */
    private static final double[][] FIXES = {{39.910, 116.400}, {39.912, 116.402}, {39.914, 116.404}, {39.916, 116.406}, {39.918, 116.408}};

    @Rule
    public final AppHost host = new AppHost();

    /** I (a VIP) watch TA, who has synced these fixes; TA's track opens from the home list. */
    private void openTasTrack(double[][] fixes) {
        String me = host.signIn(ME);
        String ta = host.signIn(TA);
        host.watch(ME, TA, "");
        host.vip(me);
        for (double[] fix : fixes) {
            // Each fix is synced as lat,lng, oldest first, so FIXES[4] is TA's latest.
            host.api(ta, "/v1/user/syncLocationInfo", "geo", fix[0] + "," + fix[1]);
        }
        // My own device location, south and west of all five fixes.
        host.setLocation(39.908, 116.397);
        host.launchToMain();
        host.login(ME);
        host.click(R.id.ll_info);
        host.front(ThirdTrackActivity.class);
    }

    @Test
    public void watchedPersonsSyncedFixesComeBackAsTrack() {
        openTasTrack(FIXES);
        AMap map = host.<MapView>view(R.id.map).getMap();
        // Before any query, the map marks TA at the latest fix.
        assertPoint(FIXES[4], map.getMapScreenMarkers().get(0).getPosition());

        host.click(R.id.iv_navigation);
        assertPoints(FIXES, map.getPolylines().get(0).getPoints());
        // The camera centres on the track: (116.400 + 116.408) / 2 = 116.404.
        assertEquals((FIXES[0][1] + FIXES[4][1]) / 2, map.getCameraPosition().target.longitude, 1e-9);
        // After six seconds, the last marker is back at the latest fix.
        host.advance(6000);
        List<Marker> markers = map.getMapScreenMarkers();
        assertPoint(FIXES[4], markers.get(markers.size() - 1).getPosition());
    }

    @Test
    public void myOwnFixesComeBackFromTheLocalStore() {
        host.server.showUiType = "b";
        long now = System.currentTimeMillis();
        // My fixes are stamped 50, 40, 30, 20 and 10 minutes ago, and the polyline built from them
        // must match FIXES in that order.
        host.setLocation(FIXES[0][0], FIXES[0][1], now - 50 * MINUTE);
        host.launchToMain();
        host.login(ME);
        for (int i = 1; i < FIXES.length; i++) {
            host.advance(2000);
            host.setLocation(FIXES[i][0], FIXES[i][1], now - (50 - 10 * i) * MINUTE);
        }
        host.click(R.id.rl_tab_fifth);
        host.click(R.id.rl_my_track);
        host.front(TrackActivity.class);

        host.click(R.id.iv_navigation);
        AMap map = host.<MapView>view(R.id.map).getMap();
        assertPoints(FIXES, map.getPolylines().get(0).getPoints());
        assertEquals((FIXES[0][1] + FIXES[4][1]) / 2, map.getCameraPosition().target.longitude, 1e-9);
    }

    @Test
    public void rangeOver24HoursIsRefusedAndTooFewFixesShowNoTrack() {
        openTasTrack(new double[][]{FIXES[0], FIXES[1]});
        AMap map = host.<MapView>view(R.id.map).getMap();
        Calendar start = Calendar.getInstance();
        // 25 hours before now, so the range up to now exceeds 24 hours.
        start.add(Calendar.HOUR_OF_DAY, -25);
        pickStart(start);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(start.getTime()), host.<TextView>view(R.id.tv_start_time).getText().toString());
        host.click(R.id.iv_navigation);
        assertEquals("查询失败，起止时间不能超过24小时", host.toast());

        // Moving the start 23 hours later leaves a 2-hour range, which is queried, but its two
        // fixes give no track.
        start.add(Calendar.HOUR_OF_DAY, 23);
        pickStart(start);
        host.click(R.id.iv_navigation);
        assertTrue(host.describe(), host.describe().contains("查询期间暂无轨迹信息"));
        assertTrue(map.getPolylines().isEmpty());
    }

    /** The user sets the start time on the date and then the time picker. */
    private void pickStart(Calendar when) {
        host.click(R.id.tv_start_time);
        DatePickerDialog date = (DatePickerDialog) host.dialog();
        // Calendar months are 0-based, as DatePickerDialog expects, so the month passes through
        // unchanged.
        date.updateDate(when.get(Calendar.YEAR), when.get(Calendar.MONTH), when.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle();
        // Confirming the date opens the time dialog, which is then the current dialog.
        TimePickerDialog time = (TimePickerDialog) host.dialog();
        time.updateTime(when.get(Calendar.HOUR_OF_DAY), when.get(Calendar.MINUTE));
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle();
    }

    private static void assertPoints(double[][] expected, List<LatLng> points) {
        // The point list itself is the failure message, so a wrong count prints the points.
        assertEquals(points.toString(), expected.length, points.size());
        for (int i = 0; i < expected.length; i++) {
            assertPoint(expected[i], points.get(i));
        }
    }

    private static void assertPoint(double[] expected, LatLng point) {
        assertEquals(expected[0], point.latitude, 1e-9);
        assertEquals(expected[1], point.longitude, 1e-9);
    }
}
