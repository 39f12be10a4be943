/*
 * Shows the simulated incoming call and plays its effects, using the name, indexes and flags that
 * FakeCallActivity put in the intent Bundle. In onCreate it prepares a MediaPlayer for the chosen
 * voice clip, starts a system ringtone if ring is set, and starts looping vibration if vibration
 * is set. Accepting the call stops the ringtone and vibration, starts the clip and switches from
 * the bottom layout to the middle one. Either hang-up button finishes the activity. Pausing or
 * destroying the activity stops all playback, and destroying it releases the player.
 */
package com.bridario.lib_common.activity;

import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.VibrateUtils;
import com.bridario.lib_common.R;
import com.bridario.lib_common.R2;
import com.bridario.lib_common.base.BaseActivity;

public class FakeCallChatActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R2.id.tv_name)
    TextView mTvName;
    @BindView(R2.id.img_hungup)
    ImageView mImgHungup;
    @BindView(R2.id.img_accept)
    ImageView mImgAccept;
    @BindView(R2.id.ll_bottom)
    LinearLayout mLlBottom;
    @BindView(R2.id.img_hungup1)
    ImageView mImgHungup1;
    @BindView(R2.id.ll_middle)
    LinearLayout mLlMiddle;
    /**
     * Created in initData and started only when the call is accepted.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * Stays null when ring is false or when no ringtone exists at musicIndex.
     */
    private Ringtone ringtone;
    private int musicIndex = 0;//铃声
    private int contentIndex = 0;//内容
    private boolean vibration = true;
    private boolean ring = true;
    /**
     * Android vibration pattern: wait 0 ms, vibrate 1000 ms, pause 1000 ms, vibrate 1000 ms.
     */
    private long[] patter = {0, 1000, 1000, 1000};


    //自动来电铃声
    private Integer[] mRingList = {R.raw.ring_car, R.raw.ring_company, R.raw.ring_movie, R.raw.ring_night};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fake_chat_call);
        ButterKnife.bind(this);
        initData();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Playback is paused, so the clip can still start if the call is accepted after the user
        // comes back; onDestroy releases the player.
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
        VibrateUtils.cancel();
        if (ringtone != null && ringtone.isPlaying()) {
            ringtone.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
        VibrateUtils.cancel();
        if (ringtone != null && ringtone.isPlaying()) {
            ringtone.stop();
        }
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Bundle getters return 0 or false for missing keys, so a Bundle without "ring"
            // disables ringing even though the field defaults to true.
            mTvName.setText(bundle.getString("name"));
            musicIndex = bundle.getInt("musicIndex");
            contentIndex = bundle.getInt("contentIndex");
            ring = bundle.getBoolean("ring");
            vibration = bundle.getBoolean("vibration");
        }

        // contentIndex picks the clip from mRingList, so it must be 0 to 3; the picker's indexes 0
        // to 3 follow the same car, company, movie, night order.
        mMediaPlayer = MediaPlayer.create(this, mRingList[contentIndex]);
        mMediaPlayer.setLooping(false);

        //播放响铃
        if (ring) {
            initRingtoneManager();
        }

        //震动
        if (vibration) {
            // A repeat index of 0 restarts the pattern from the beginning, so vibration continues
            // until VibrateUtils.cancel is called.
            VibrateUtils.vibrate(patter, 0);
        }
    }

    private void initRingtoneManager() {
        // TYPE_ALARM 闹钟    TYPE_NOTIFICATION 通知      TYPE_RINGTONE 响铃
        RingtoneManager manager = new RingtoneManager(this);
        // getRingtone(position) reads from the manager's cursor, so the cursor is opened before
        // the lookup.
        manager.getCursor().getCount();
        //获取铃声并播放
        ringtone = manager.getRingtone(musicIndex);
        if (ringtone == null) {
            return;
        }
        if (!ringtone.isPlaying()) {
            ringtone.play();
        }
    }


    @OnClick({R2.id.img_hungup, R2.id.img_accept, R2.id.img_hungup1})
    @Override
    public void onClick(View view) {
        int i = view.getId();
        // Both hang-up buttons only finish the activity; onPause then stops any sound and
        // vibration.
        if (i == R.id.img_hungup || i == R.id.img_hungup1) {
            finish();
        }
        // This is a separate if, not an else, but a view ID can match only one of the two
        // branches.
        if (i == R.id.img_accept) {
            VibrateUtils.cancel();
            if (ringtone != null && ringtone.isPlaying()) {
                ringtone.stop();
            }
            if (mMediaPlayer != null) {
                mMediaPlayer.start();
            }
            // Hiding the bottom layout removes the accept and first hang-up buttons, which leaves
            // img_hungup1 in the middle layout to end the call.
            mLlBottom.setVisibility(View.GONE);
            mLlMiddle.setVisibility(View.VISIBLE);
        }
    }
}
