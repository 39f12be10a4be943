/*
 * Exercises three tools: the compass, the torch and the anti-lost card. The compass test feeds an
 * orientation event through Robolectric's sensor shadow and reads the dial's final rotation
 * matrix. It then waits for a location fix to replace the address hint and checks that leaving
 * removes the listener. The torch tests follow FlashlightUtils through both switches, the close
 * button and a refused camera permission. The anti-lost tests check the JSON the server stores,
 * the switch from form to picture, and the order in which the form reports missing or bad fields.
 */
package com.bridario.lib_common.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.FlashlightUtils;
import com.bridario.host.AppHost;
import com.bridario.location.R;
import com.bridario.module_third.home.activity.ThirdMainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;

/** J14: the compass, the flashlight and the anti-lost card. */
@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

    private static final String ME = "13800000001";

    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void theCompassTurnsWithTheOrientationSensorAndShowsTheAddress() {
        host.launchToMain();
        host.click(R.id.rl_tab_first);
        host.click(R.id.rl_tab_third);
        host.click(R.id.img_util_compass);
        CompassActivity compass = host.front(CompassActivity.class);
        SensorManager sensors = (SensorManager) host.app.getSystemService(Context.SENSOR_SERVICE);
        // The activity itself is the registered listener, so hasListener(compass) is true only
        // while the screen listens.
        assertTrue(shadowOf(sensors).hasListener(compass));
        // The values are azimuth, pitch and roll; an azimuth of 90 should turn the dial by -90
        // degrees.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ORIENTATION)).setValues(new float[]{90, 0, 0}).build());
        // The dial turns to -90 degrees about its centre.
        Animation turn = host.view(R.id.main_iv).getAnimation();
        // Width and height of 100 for both the view and its parent put the centre pivot at (50,
        // 50).
        turn.initialize(100, 100, 100, 100);
        Transformation end = new Transformation();
        // The call at time 0 starts the animation, and the test relies on 1000 ms being past its
        // end, so end holds the final rotation.
        turn.getTransformation(0, end);
        turn.getTransformation(1000, end);
        float[] turned = new float[9];
        end.getMatrix().getValues(turned);
        // Worked example: -90 degrees gives cos 0 and sin -1, so the first rows are (0, 1) and
        // (-1, 0). The translation is the pivot (50, 50) minus the rotated pivot (50, -50), which
        // is (0, 100).
        assertArrayEquals(new float[]{0, 1, 0, -1, 0, 100, 0, 0, 1}, turned, 0.001f);

        // The map tab's next fix (with the address the phone's geocoder gives) replaces the hint.
        TextView address = host.view(R.id.tv_address);
        assertEquals("正在获取位置...", address.getText().toString());
        // The fix reaches the map tab's location source; two seconds let its geocoded address
        // replace the hint, whose new text is not checked exactly.
        host.setLocation(39.91, 116.40);
        host.advance(2000);
        assertNotEquals("正在获取位置...", address.getText().toString());
        host.click(R.id.img_return);
        // Returning must unregister the sensor listener.
        assertFalse(shadowOf(sensors).hasListener(compass));
    }

    @Test
    public void theTorchFollowsTheSwitchesAndGoesOffOnLeaving() {
        host.launchToMain();
        host.click(R.id.rl_tab_third);
        host.click(R.id.img_util_flash_light);
        // The large switch turns the torch on, and the small one toggles it; closing the screen
        // must turn it off even while it is on.
        host.click(R.id.img_flash_light_switch_large);
        assertTrue(FlashlightUtils.isFlashlightOn());
        host.click(R.id.img_flash_light_switch_small);
        assertFalse(FlashlightUtils.isFlashlightOn());
        host.click(R.id.img_flash_light_switch_small);
        assertTrue(FlashlightUtils.isFlashlightOn());
        host.click(R.id.tv_close);
        host.front(ThirdMainActivity.class);
        assertFalse(FlashlightUtils.isFlashlightOn());
    }

    @Test
    public void aRefusedCameraLeavesTheTorchOff() {
        host.launchToMain();
        host.click(R.id.rl_tab_third);
        host.click(R.id.img_util_flash_light);
        // With permissions refused, the large switch shows the camera-permission toast, and the
        // torch screen stays in front with the torch off.
        host.grantPermissions = false;
        host.click(R.id.img_flash_light_switch_large);
        assertTrue(host.toast().contains("软件需要访问您的相机权限才能使用该功能"));
        host.front(FlashLightActivity.class);
        assertFalse(FlashlightUtils.isFlashlightOn());
    }

    private void openFamilyMiss() {
        host.server.showUiType = "b";
        host.launchToMain();
        host.login(ME);
        host.click(R.id.rl_tab_fourth);
        host.click(R.id.img_family);
        host.front(FamilyMissActivity.class);
    }

    @Test
    public void theAntiLostCardIsSavedAndShown() {
        openFamilyMiss();
        host.type(R.id.ed_name, "张三");
        host.type(R.id.ed_phone, "13800000009");
        host.type(R.id.ed_address, "北京市东城区东长安街1号");
        host.type(R.id.ed_content, "高血压");
        host.click(R.id.tv_logout);
        // The card is read straight from the server's user record, and its JSON keeps the fields
        // in the order name, phone, address, remark.
        JSONObject card = host.server.users.get(ME).unLostCard;
        assertEquals("{\"name\":\"张三\",\"phone\":\"13800000009\",\"address\":\"北京市东城区东长安街1号\",\"remark\":\"高血压\"}",
                card.toJSONString());
        // After a save the form container is hidden and the picture container is shown.
        assertEquals(View.GONE, host.view(R.id.ll_content).getVisibility());
        assertEquals(View.VISIBLE, host.view(R.id.ll_url).getVisibility());
        ImageView image = host.view(R.id.iv_url);
        // The picture loads asynchronously, so settle is repeated up to 100 times until a drawable
        // appears.
        for (int i = 0; i < 100 && image.getDrawable() == null; i++) {
            host.settle();
        }
        assertNotNull(image.getDrawable());
    }

    @Test
    public void theAntiLostFormChecksNamePhoneAndAddressInTurn() {
        openFamilyMiss();
        host.click(R.id.tv_logout);
        assertTrue(host.toast().contains("请输入姓名"));
        host.type(R.id.ed_name, "张三");
        // Ten digits fail the phone check; the eleven-digit number passes, and then the missing
        // address is reported.
        host.type(R.id.ed_phone, "1380000000");
        host.click(R.id.tv_logout);
        assertTrue(host.toast().contains("请输入正确的手机号"));
        host.type(R.id.ed_phone, "13800000009");
        host.click(R.id.tv_logout);
        assertTrue(host.toast().contains("请输入联系地址"));
        // After the failed checks no card is stored on the server, and the form stays visible.
        assertNull(host.server.users.get(ME).unLostCard);
        assertEquals(View.VISIBLE, host.view(R.id.ll_content).getVisibility());
    }
}
