/*
 * Plays the ring picked on the previous screen and shows a countdown in seconds on the tv_voice
 * button while it plays. initData reads name, index and icon from the intent extras, creates a
 * MediaPlayer for mRingList[index] and shows mTimeList[index] as the starting label. A tap starts
 * playback and a CountDownTimer that keeps the button disabled until the timer finishes. onPause
 * pauses and rewinds the player and cancels the timer, making the button ready again, and onDestroy
 * releases the player and cancels the timer, so neither keeps running once the screen is gone.
 */
package com.bridario.lib_common.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bridario.lib_common.R;
import com.bridario.lib_common.R2;
import com.bridario.lib_common.base.BaseActivity;

public class FakeVoiceDetailActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R2.id.tv_voice)
    TextView mTvVoice;
    @BindView(R2.id.img_icon)
    ImageView mImgIcon;
    /**
     * Defaults used when the activity starts without extras: index 0 and the husband icon, with an
     * empty title.
     */
    private String name = "";
    private int index = 0;
    private int icon = R.drawable.img_fake_voice_husband;
    private MediaPlayer mMediaPlayer;
    private CountDownTimer mTimer;
    /**
     * Parallel to mTimeList and indexed by the same index value, so both arrays must keep the
     * order 0 to 7 that FakeVoiceActivity sends.
     */
    private Integer[] mRingList = new Integer[]{R.raw.ring_husband, R.raw.ring_wife, R.raw.ring_boy_friend, R.raw.ring_girl_friend, R.raw.ring_dad, R.raw.ring_mom, R.raw.ring_ladybro, R.raw.ring_brother};

    // Length in seconds of each ring in mRingList
    private Integer[] mTimeList = new Integer[]{7, 8, 5, 6, 6, 6, 8, 8};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fake_voice_detail);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        Bundle mBundle = getIntent().getExtras();
        if (mBundle != null) {
            name = mBundle.getString("name");
            // No range check is made, so an index outside 0 to 7 throws
            // ArrayIndexOutOfBoundsException when the arrays are read below.
            index = mBundle.getInt("index");
            icon = mBundle.getInt("icon");
        }
        initTopbar(name);
        mImgIcon.setImageDrawable(ContextCompat.getDrawable(this, icon));
        // MediaPlayer.create returns a player that is already prepared, which is why the click
        // handler can call start() without a prepare step.
        mMediaPlayer = MediaPlayer.create(this, mRingList[index]);
        mMediaPlayer.setLooping(false);
        // For example, index 2 shows "5s" before any tap.
        mTvVoice.setText(mTimeList[index] + "s");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paused and rewound rather than stopped, so a tap after the user comes back plays the
        // clip again from the start, with a ready button.
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            mMediaPlayer.seekTo(0);
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTvVoice.setEnabled(true);
            mTvVoice.setText(mTimeList[index] + "s");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    /**
     * The interface method is left empty; taps on tv_voice reach the no-argument onClick through
     * the ViewBinding.
     */
    @Override
    public void onClick(View view) {

    }

    @OnClick(R2.id.tv_voice)
    public void onClick() {
        if (mMediaPlayer != null) {
            mMediaPlayer.start();
        }
        // Disabling the button stops a second tap from restarting playback or starting another
        // timer while one is running.
        mTvVoice.setEnabled(false);
        // Total time is the ring's length in milliseconds, with a tick every second. For index 1
        // that is 8000 ms; ticks report slightly less than each whole second, so integer division
        // shows 7s, 6s and so on, and onFinish then restores 8s.
        mTimer = new CountDownTimer(mTimeList[index] * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTvVoice.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                // Re-enabling the button and restoring the full length makes the screen ready for
                // the next play.
                mTvVoice.setEnabled(true);
                mTvVoice.setText(mTimeList[index] + "s");
                if (mTimer != null) {
                    mTimer.cancel();
                }
            }
        }.start();

    }
}
