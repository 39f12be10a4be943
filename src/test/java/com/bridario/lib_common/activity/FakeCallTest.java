/*
 * Drives the fake-call feature end to end on the release-first UI. Each test logs in, opens the
 * fake-call settings screen and picks caller, ringtone, voice content and delay through
 * sub-screens. It then starts the call and checks the incoming-call screen, what the media player
 * is playing and whether the vibrator runs. The host's clock is moved by hand, so the countdown
 * can be checked to a tenth of a second.
 */
package com.bridario.lib_common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridario.host.AppHost;
import com.bridario.location.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.util.DataSource;

import java.util.Arrays;
import java.util.Collections;

/** J12: a fake call set up with its caller, ring, content and delay, then the incoming-call screen. */
@RunWith(RobolectricTestRunner.class)
public class FakeCallTest {

    @Rule
    public final AppHost host = new AppHost();

    @Before
    public void setUp() throws Exception {
        // Any value other than "a" selects the release-first UI, whose fourth tab leads to the
        // fake-call entry.
        host.server.showUiType = "b";
        host.launchToMain();
        host.login("13800000001");
        host.click(R.id.rl_tab_fourth);
        host.click(R.id.img_fake_call);
        host.front(FakeCallActivity.class);
    }

    private void back() {
        host.click(R.id.qmui_topbar_item_left_back);
    }

    /** The user goes to another app's screen for a while, then comes back. */
    private void awayFor(long millis) {
        // A bare Activity in a new task covers the settings screen while the clock advances, and
        // finishing that cover screen brings the settings screen back to the front.
        host.app.startActivity(new Intent(host.app, Activity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        host.settle();
        host.advance(millis);
        host.front().finish();
        host.settle();
    }

    private boolean vibrating() {
        return shadowOf((Vibrator) host.app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating();
    }

    @Test
    public void theCallRingsAfterTheChosenDelayWithTheChosenNameAndAnswerPlaysTheClip() {
        host.click(R.id.tv_user_name);
        host.click(R.id.img_arrow);
        host.click(R.id.rl_husband);
        back();
        host.click(R.id.tv_music_name);
        // The half-second wait lets the ringtone list load from the media store before its second
        // row, Chime with id 2, is tapped.
        host.advance(500);
        host.<RecyclerView>view(R.id.rv_ring).getChildAt(1).performClick();
        back();
        host.click(R.id.tv_call_content);
        host.click(R.id.rl_movie);
        back();
        host.click(R.id.tv_call_time);
        host.click(R.id.rl_time1);
        back();
        assertTrue(host.describe(), host.describe().contains("[老公  ] [铃声和振动] [Chime  ] [语音内容] [男生-看电影  ] [来电时间] [5s后来电  ]"));

        // Leaving during the countdown drops the pending call, and a new one can be started.
        host.click(R.id.btn_call);
        awayFor(6000);
        host.front(FakeCallActivity.class);
        assertTrue(host.view(R.id.btn_call).isEnabled());
        host.click(R.id.btn_call);
        // With the 5 s delay chosen, the settings screen is still in front 4.9 s after the tap,
        // and the last 100 ms bring up the incoming-call screen.
        host.advance(4900);
        host.front(FakeCallActivity.class);
        host.advance(100);
        host.front(FakeCallChatActivity.class);
        assertEquals("老公", host.<TextView>view(R.id.tv_name).getText().toString().trim());
        DataSource chime = DataSource.toDataSource(host.app,
                ContentUris.withAppendedId(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, 2));
        // While ringing, the player holds exactly the chosen ringtone, addressed by its internal
        // media-store URI.
        assertEquals(Collections.singletonList(chime), host.playing());
        assertTrue(vibrating());

        host.click(R.id.img_accept);
        // Answering swaps the ringtone for the bundled voice clip and stops the vibration, and
        // hanging up then stops all playback.
        DataSource movie = DataSource.toDataSource("android.resource://" + host.app.getPackageName() + "/" + R.raw.ring_movie);
        assertEquals(Arrays.asList(movie), host.playing());
        assertFalse(vibrating());
        host.click(R.id.img_hungup1);
        host.front(FakeCallActivity.class);
        assertTrue(host.playing().isEmpty());
    }

    @Test
    public void anEmptyNameAndRingAndVibrationOffGiveASilentCallAtOnce() {
        host.click(R.id.tv_user_name);
        back();
        host.click(R.id.tv_music_name);
        // Left before its ringtones have loaded, the screen plays none of them.
        awayFor(500);
        assertTrue(host.playing().isEmpty());
        // Ring and vibration are on by default, as the first test shows, so one tap each turns
        // them off.
        host.click(R.id.img_ring);
        host.click(R.id.img_vibration);
        back();
        // No delay is picked here, so the call arrives without advancing the clock, and the
        // emptied name falls back to the default caller name asserted below.
        host.click(R.id.btn_call);
        host.front(FakeCallChatActivity.class);
        assertEquals("亲爱的", host.<TextView>view(R.id.tv_name).getText().toString().trim());
        assertTrue(host.playing().isEmpty());
        assertFalse(vibrating());
        host.click(R.id.img_hungup);
        host.front(FakeCallActivity.class);
    }
}
