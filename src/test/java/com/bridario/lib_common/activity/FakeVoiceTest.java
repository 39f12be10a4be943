/*
 * Drives the "b" UI through the fourth tab to one fake voice's detail screen. Tapping the voice
 * button must start its raw clip, disable the button and count down one per second from 8s. When
 * the countdown ends the label, the enabled state and silence come back. A second tap, followed by
 * a visit to an unrelated activity, checks that losing the foreground resets the countdown.
 */
package com.bridario.lib_common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.bridario.host.AppHost;
import com.bridario.location.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.util.DataSource;

import java.util.Collections;

/** J13: a fake voice plays its clip with a countdown. */
@RunWith(RobolectricTestRunner.class)
public class FakeVoiceTest {

    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void theChosenVoicePlaysWhileItsCountdownRuns() {
        host.server.showUiType = "b";
        host.launchToMain();
        host.login("13800000001");
        host.click(R.id.rl_tab_fourth);
        host.click(R.id.img_fake_voice);
        host.click(R.id.ll_fake_voice_wife);
        host.front(FakeVoiceDetailActivity.class);
        TextView voice = host.view(R.id.tv_voice);
        assertEquals("8s", voice.getText().toString());

        host.click(R.id.tv_voice);
        // The expected clip is the android.resource URI built from the package name and the raw
        // resource id, so it must equal the exact DataSource the player was given.
        DataSource wife = DataSource.toDataSource("android.resource://" + host.app.getPackageName() + "/" + R.raw.ring_wife);
        assertEquals(Collections.singletonList(wife), host.playing());
        host.advance(1000);
        assertEquals("7s", voice.getText().toString());
        assertFalse(voice.isEnabled());
        // Another 7000 ms brings the total to 8000 ms, the full 8s countdown, so the label returns
        // to 8s.
        host.advance(7000);
        assertEquals("8s", voice.getText().toString());
        assertTrue(voice.isEnabled());
        assertTrue(host.playing().isEmpty());

        // Leaving for another app's screen ends the countdown, and the button is ready again.
        host.click(R.id.tv_voice);
        host.advance(1000);
        // NEW_TASK is needed because the intent is started from the application context, not from
        // an activity.
        host.app.startActivity(new Intent(host.app, Activity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        host.settle();
        // Finishing the plain Activity brings the voice screen back to the front before its label
        // is read.
        host.front().finish();
        host.settle();
        assertEquals("8s", voice.getText().toString());
        assertTrue(voice.isEnabled());
    }
}
