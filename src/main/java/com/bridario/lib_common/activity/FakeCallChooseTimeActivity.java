/*
 * Offers four call-delay choices, shows a check mark on the chosen row only, and posts the chosen
 * label and delay in seconds through EventBus whenever the screen pauses. Without any tap, the
 * defaults are the immediate-call label and a delay of 0.
 */
package com.bridario.lib_common.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bridario.lib_common.R;
import com.bridario.lib_common.R2;
import com.bridario.lib_common.base.BaseActivity;
import com.bridario.lib_common.event.FakeCallChooseTimeEvent;

import org.greenrobot.eventbus.EventBus;

public class FakeCallChooseTimeActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R2.id.img_time)
    ImageView mImgTime;
    @BindView(R2.id.rl_time)
    RelativeLayout mRlTime;
    @BindView(R2.id.img_time1)
    ImageView mImgTime1;
    @BindView(R2.id.rl_time1)
    RelativeLayout mRlTime1;
    @BindView(R2.id.img_time2)
    ImageView mImgTime2;
    @BindView(R2.id.rl_time2)
    RelativeLayout mRlTime2;
    @BindView(R2.id.img_time3)
    ImageView mImgTime3;
    @BindView(R2.id.rl_time3)
    RelativeLayout mRlTime3;

    private String content="立即来电";

    //来电时间
    private int time ;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fake_call_choose_time);
        ButterKnife.bind(this);

        initTopbar("选择来电时间");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Posted on every pause, so the last tapped choice is sent even if the user leaves without
        // confirming.
        EventBus.getDefault().post(new FakeCallChooseTimeEvent(content,time));
    }

    @Override
    @OnClick({R2.id.rl_time, R2.id.rl_time1, R2.id.rl_time2, R2.id.rl_time3})
    public void onClick(View view) {
        int id = view.getId();
        // Each branch hides every check mark except the tapped row's, and sets content and time
        // together so the label and number always match. For example, tapping rl_time2 gives a
        // delay of 30.
        if (id == R.id.rl_time) {
            mImgTime.setVisibility(View.VISIBLE);
            mImgTime1.setVisibility(View.GONE);
            mImgTime2.setVisibility(View.GONE);
            mImgTime3.setVisibility(View.GONE);

            content = "立即来电";
            time = 0;
        } else if (id == R.id.rl_time1) {
            mImgTime.setVisibility(View.GONE);
            mImgTime1.setVisibility(View.VISIBLE);
            mImgTime2.setVisibility(View.GONE);
            mImgTime3.setVisibility(View.GONE);

            content = "5s后来电";
            time = 5;

        } else if (id == R.id.rl_time2) {
            mImgTime.setVisibility(View.GONE);
            mImgTime1.setVisibility(View.GONE);
            mImgTime2.setVisibility(View.VISIBLE);
            mImgTime3.setVisibility(View.GONE);

            content = "30s后来电";
            time = 30;

        } else if (id == R.id.rl_time3) {
            mImgTime.setVisibility(View.GONE);
            mImgTime1.setVisibility(View.GONE);
            mImgTime2.setVisibility(View.GONE);
            mImgTime3.setVisibility(View.VISIBLE);

            content = "1分钟后来电";
            time = 60;

        }
    }
}
