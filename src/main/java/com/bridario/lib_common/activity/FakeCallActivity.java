/*
 * Lets the user set up a simulated incoming call and then launches it, either right away or after
 * a countdown. Four labels open picker screens, and each picker reports its choice back through
 * EventBus. The subscriber methods here store those choices in the index and flag fields. The call
 * button then packs the stored choices into a Bundle for FakeCallChatActivity. The activity
 * registers with EventBus in onCreate and unregisters in onDestroy, so choices only arrive while
 * it exists.
 */
package com.bridario.lib_common.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.bridario.lib_common.R;
import com.bridario.lib_common.R2;
import com.bridario.lib_common.base.BaseActivity;
import com.bridario.lib_common.event.FakeCallChooseContentEvent;
import com.bridario.lib_common.event.FakeCallChooseMusicEvent;
import com.bridario.lib_common.event.FakeCallChooseTimeEvent;
import com.bridario.lib_common.event.FakeCallUserNameEvent;
import com.bridario.lib_common.util.ViewClickUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/common/FakeCallActivity")
public class FakeCallActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R2.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R2.id.tv_music_name)
    TextView mTvMusicName;
    @BindView(R2.id.tv_call_content)
    TextView mTvCallContent;
    @BindView(R2.id.tv_call_time)
    TextView mTvCallTime;
    @BindView(R2.id.btn_call)
    QMUIRoundButton mBtnCall;


    /**
     * Both flags start true, so ringing and vibration stay on unless a music choice event turns
     * them off.
     */
    private boolean mRing = true;
    private boolean mVibration = true;

    /**
     * The indexes stay 0 until a picker reports back, so the first entry is the default choice.
     */
    private int musicIndex = 0;
    private int contentIndex = 0;
    /**
     * Delay before the call, in whole seconds; 0 means the call screen opens as soon as the button
     * is pressed.
     */
    private int time = 0;

    /**
     * Kept in a field so onPause and onDestroy can cancel a countdown that is still running.
     */
    private CountDownTimer mTimer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens before the pickers can open, so events they post from their own
        // onPause reach this activity even though it is in the background.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_fake_call);
        ButterKnife.bind(this);
        initTopbar("伪装来电");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen cancels the pending call, so onFinish never fires and the chat screen
        // does not open; the views are made ready for a new call, as onFinish would.
        if (mTimer != null) {
            mTimer.cancel();
            resetCallViews();
        }
    }

    /**
     * Makes the views ready for a new call: enabled again, with the button's plain label.
     */
    private void resetCallViews() {
        mBtnCall.setEnabled(true);
        mTvUserName.setEnabled(true);
        mTvMusicName.setEnabled(true);
        mTvCallContent.setEnabled(true);
        mTvCallTime.setEnabled(true);
        mBtnCall.setText("发起来电");
    }

    /**
     * 接受用户昵称
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void FakeCallUserNameEvent(FakeCallUserNameEvent event) {
        // The null check guards against events arriving after ButterKnife has cleared or not yet
        // set the view.
        if (mTvUserName != null) {
            if (TextUtils.isEmpty(event.getUserName())) {
                // An empty name falls back to a fixed greeting; every label gets two trailing
                // spaces, and those spaces go along with the name passed to the chat screen.
                mTvUserName.setText("亲爱的" + "  ");
            } else {
                mTvUserName.setText(event.getUserName() + "  ");
            }
        }
    }

    /**
     * 接受选择的音频内容
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void FakeCallChooseContentEvent(FakeCallChooseContentEvent event) {
        if (mTvCallContent != null) {
            mTvCallContent.setText(event.getContent() + "  ");
        }
        // The index is stored even if the view is null, so the launch still uses the latest
        // choice.
        contentIndex = event.getIndex();
    }

    /**
     * 监听选择的时间
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void FakeCallChooseTimeEvent(FakeCallChooseTimeEvent event) {
        if (mTvCallTime != null) {
            mTvCallTime.setText(event.getContent() + "  ");
        }
        // The displayed text and the seconds value come separately from the event; only the
        // seconds value drives the countdown.
        time = event.getTime();
    }

    /**
     * 接受选择的音乐
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void FakeCallChooseMusicEvent(FakeCallChooseMusicEvent event) {
        if (mTvMusicName != null) {
            mTvMusicName.setText(event.getContent() + "  ");
        }
        // One music event sets all three call settings at once; each is forwarded unchanged by
        // toFakeCallChatActivity.
        mRing = event.isRing();
        mVibration = event.isVibration();
        musicIndex = event.getMusicIndex();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The isRegistered check keeps unregister from being called on an instance that is not
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mTimer != null) {
            mTimer.cancel();
        }
    }


    @OnClick({R2.id.tv_user_name, R2.id.tv_music_name,
            R2.id.tv_call_content, R2.id.tv_call_time,
            R2.id.btn_call})
    @Override
    public void onClick(View view) {
        // When ViewClickUtil.singleClick returns false the click is dropped, which throttles rapid
        // taps.
        if (!ViewClickUtil.singleClick()) {
            return;
        }
        int i = view.getId();
        if (i == R.id.tv_user_name) {
            toActivity(FakeCallChooseUserActivity.class);

        } else if (i == R.id.tv_music_name) {
            toActivity(FakeCallChooseMusicActivity.class);

        } else if (i == R.id.tv_call_content) {
            toActivity(FakeCallChooseContentActivity.class);

        } else if (i == R.id.tv_call_time) {
            toActivity(FakeCallChooseTimeActivity.class);

        } else if (i == R.id.btn_call) {
            //倒计时
            if (time == 0) {
                toFakeCallChatActivity();
            } else {
                // All inputs are disabled during the countdown so settings cannot change and a
                // second timer cannot be started.
                mBtnCall.setEnabled(false);
                mTvUserName.setEnabled(false);
                mTvMusicName.setEnabled(false);
                mTvCallContent.setEnabled(false);
                mTvCallTime.setEnabled(false);
                // The duration is in milliseconds; for example, time = 5 gives 5000 ms with a tick
                // every 1000 ms.
                mTimer = new CountDownTimer(time * 1000, 1000) {
                    @Override
                    public void onTick(long l) {
                        // Integer division truncates, so 4999 ms remaining shows as 4s.
                        mBtnCall.setText("发起来电" + "  " + l / 1000 + "s");
                    }

                    @Override
                    public void onFinish() {
                        resetCallViews();
                        if (mTimer != null) {
                            mTimer.cancel();
                        }
                        // The call is launched only after the views are re-enabled and the button
                        // label is restored.
                        toFakeCallChatActivity();
                    }
                }.start();
            }
        }
    }

    private void toFakeCallChatActivity() {
        Bundle bundle = new Bundle();
        // The name is read from the label, not from the event, so it includes the fallback
        // greeting and the trailing spaces.
        bundle.putString("name", mTvUserName.getText().toString());
        bundle.putBoolean("ring", mRing);
        bundle.putBoolean("vibration", mVibration);
        bundle.putInt("musicIndex", musicIndex);
        bundle.putInt("contentIndex", contentIndex);
        toActivity(FakeCallChatActivity.class, bundle);
    }
}
