/*
 * Lets the user pick one of the first ten system ringtones and toggle ring and vibration switches,
 * then reports the choice through EventBus when the screen pauses. onCreate binds the views and
 * sets up the list. Half a second later, initRingtoneManager fills mListRingTone, marks the first
 * entry selected and starts it through initPlay if the screen is still in front. Tapping a row
 * moves the selection, plays that ringtone and stops the others, while content and musicIndex
 * track the chosen title and position.
 * onPause posts content, musicIndex and both switch flags, then stops any ringtone still playing.
 */
package com.bridario.lib_common.activity;

import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridario.lib_common.R;
import com.bridario.lib_common.R2;
import com.bridario.lib_common.adapter.ChooseRingAdapter;
import com.bridario.lib_common.base.BaseActivity;
import com.bridario.lib_common.bean.ChooseRingInfo;
import com.bridario.lib_common.event.FakeCallChooseMusicEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class FakeCallChooseMusicActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R2.id.img_ring)
    ImageView mImgRing;
    @BindView(R2.id.img_vibration)
    ImageView mImgVibration;
    @BindView(R2.id.rv_ring)
    RecyclerView mRvRing;
    /**
     * Both switches start on. onClick flips them and swaps the icon, and onPause sends their
     * current values.
     */
    private boolean mRingSelected = true;
    private boolean mVibrationSelected = true;

    /**
     * Shared by the adapter and this activity. initRingtoneManager fills it once and it is changed
     * in place, so notifyDataSetChanged is enough to refresh the list.
     */
    private ArrayList<ChooseRingInfo> mListRingTone = new ArrayList<>();
    private ChooseRingAdapter mChooseRingAdapter;

    /**
     * Title of the selected ringtone and its position. They stay at the empty string and 0 if
     * onPause runs before the delayed load, for example when the user leaves within 500 ms.
     */
    private String content ="";
    private int musicIndex = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fake_call_choose_music);
        ButterKnife.bind(this);

        initTopbar("铃声和振动");

        initRvList();

        // Loading waits 500 ms after onCreate, so until then the list is empty and taps on it have
        // nothing to act on.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initRingtoneManager();
            }
        }, 500);
    }

    @Override
    protected void onPause() {
        super.onPause();


        // Posted on every pause, including when another screen only covers this one, so receivers
        // may get the same choice more than once.
        EventBus.getDefault().post(new FakeCallChooseMusicEvent(content,musicIndex,mRingSelected ,mVibrationSelected));

        // An empty list has nothing to stop. Otherwise every playing ringtone is stopped so the
        // sound does not go on after the screen is left.
        if (mListRingTone == null) {
            return;
        }
        if (mListRingTone.size() == 0) {
            return;
        }
        for (int i = 0; i < mListRingTone.size(); i++) {
            Ringtone ringtone = mListRingTone.get(i).getRingtone();
            if (ringtone.isPlaying()) {
                ringtone.stop();
            }
        }
    }

    private void initRvList() {
        mRvRing.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mChooseRingAdapter = new ChooseRingAdapter(this, R.layout.item_choose_ring, mListRingTone);
        mRvRing.setAdapter(mChooseRingAdapter);
        mChooseRingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // One pass sets looping and full volume on every ringtone where the platform
                // supports them, then selects and plays the tapped row and stops all others. For
                // example, tapping row 3 while row 0 plays stops row 0, starts row 3 and sets
                // musicIndex to 3.
                for (int i = 0; i < mListRingTone.size(); i++) {
                    ChooseRingInfo chooseRingInfo = mListRingTone.get(i);
                    Ringtone ringtone = chooseRingInfo.getRingtone();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        ringtone.setLooping(true);
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        ringtone.setVolume(1);
                    }
                    if (i == position) {
                        chooseRingInfo.setSelected(true);
                        content = chooseRingInfo.getRingtone().getTitle(FakeCallChooseMusicActivity.this);
                        musicIndex = position;
                        // The isPlaying check keeps a second tap on the already selected row from
                        // restarting it.
                        if (!ringtone.isPlaying()) {
                            ringtone.play();
                        }
                    } else {
                        chooseRingInfo.setSelected(false);
                        if (ringtone.isPlaying()) {
                            ringtone.stop();
                        }
                    }
                    mChooseRingAdapter.notifyDataSetChanged();
                }

            }
        });
    }

    private void initRingtoneManager() {
        RingtoneManager ringtoneManager = new RingtoneManager(this);
        // The cursor count is the number of available system ringtones. Positions past the first
        // ten are skipped, so with 25 ringtones the list gets positions 0 to 9.
        int count = ringtoneManager.getCursor().getCount();
        // only the first 10 system ringtones are offered
        for (int i = 0; i < count; i++) {
            if (i < 10) {
                ChooseRingInfo chooseRingInfo = new ChooseRingInfo();
                chooseRingInfo.setRingtone(ringtoneManager.getRingtone(i));
                // Position 0 starts selected, matching initPlay, which plays that entry and sets
                // content to its title.
                if (i == 0) {
                    chooseRingInfo.setSelected(true);
                } else {
                    chooseRingInfo.setSelected(false);

                }
                mListRingTone.add(chooseRingInfo);
            }

        }
        // The list is refreshed once after all entries are added, and then playback of the default
        // entry starts.
        mChooseRingAdapter.notifyDataSetChanged();

        initPlay();
    }

    private void initPlay() {
        // Returns without playing when no ringtones were found, which leaves content empty.
        if (mListRingTone == null) {
            return;
        }
        if (mListRingTone.size() <= 0) {
            return;
        }

        content = mListRingTone.get(0).getRingtone().getTitle(FakeCallChooseMusicActivity.this);


        Ringtone ringtone = mListRingTone.get(0).getRingtone();
        // setLooping and setVolume exist only from Android P, so older versions keep the
        // ringtone's default looping and volume.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ringtone.setLooping(true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ringtone.setVolume(1);
        }

        // A screen left before the delayed load plays nothing: its onPause, which stops the
        // ringtones, has already run.
        if (!ringtone.isPlaying() && getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            ringtone.play();
        }
    }

    @Override
    @OnClick({R2.id.img_ring, R2.id.img_vibration})
    public void onClick(View view) {
        int id = view.getId();
        // Each tap inverts the matching flag. The open icon shows the on state and the close icon
        // the off state.
        if (id == R.id.img_ring) {
            if (mRingSelected == true) {
                mRingSelected = false;
                mImgRing.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.img_fake_call_close));

            } else {
                mRingSelected = true;
                mImgRing.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.img_fake_call_open));
            }
        } else if (id == R.id.img_vibration) {
            if (mVibrationSelected == true) {
                mVibrationSelected = false;
                mImgVibration.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.img_fake_call_close));
            } else {
                mVibrationSelected = true;
                mImgVibration.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.img_fake_call_open));

            }
        }
    }

}
