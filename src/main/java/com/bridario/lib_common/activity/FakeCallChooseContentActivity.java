/*
 * Picker for the voice clip a simulated call will play: tapping a row shows only that row's check
 * mark and records its label and index. The choice is not sent on click. It is posted as a
 * FakeCallChooseContentEvent from onPause, which FakeCallActivity receives on the main thread
 * because it stays registered in the background. Leaving the screen by any route reports the
 * current selection.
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
import com.bridario.lib_common.event.FakeCallChooseContentEvent;

import org.greenrobot.eventbus.EventBus;

public class FakeCallChooseContentActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R2.id.rl_car)
    RelativeLayout mRlCar;
    @BindView(R2.id.rl_company)
    RelativeLayout mRlCompany;
    @BindView(R2.id.rl_movie)
    RelativeLayout mRlMovie;
    @BindView(R2.id.rl_night)
    RelativeLayout mRlNight;
    @BindView(R2.id.img_car_selected)
    ImageView mImgCarSelected;
    @BindView(R2.id.img_company_selected)
    ImageView mImgCompanySelected;
    @BindView(R2.id.img_movie_selected)
    ImageView mImgMovieSelected;
    @BindView(R2.id.img_night_selected)
    ImageView mImgNightSelected;

    /**
     * The defaults match the first row, so leaving without a tap still reports index 0 with its
     * label.
     */
    private String content = "男生-打车";
    private int contentIndex = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fake_call_choose_content);
        ButterKnife.bind(this);
        initTopbar("选择语音内容");
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Posting in onPause means the event is sent before the previous screen resumes, and it is
        // sent again whenever this screen pauses.
        EventBus.getDefault().post(new FakeCallChooseContentEvent(content, contentIndex));
    }
    @OnClick({R2.id.rl_car, R2.id.rl_company, R2.id.rl_movie, R2.id.rl_night})
    @Override
    public void onClick(View v) {
        // Each branch shows one check mark and hides the other three, so exactly one row always
        // looks selected.
        int i = v.getId();
        if (i == R.id.rl_car) {
            mImgCarSelected.setVisibility(View.VISIBLE);
            mImgCompanySelected.setVisibility(View.GONE);
            mImgMovieSelected.setVisibility(View.GONE);
            mImgNightSelected.setVisibility(View.GONE);
            content = "男生-打车";
            // The indexes 0 to 3 must match the order of clips in FakeCallChatActivity's
            // mRingList, which looks up the clip by this value.
            contentIndex = 0;
        } else if (i == R.id.rl_company) {
            mImgCarSelected.setVisibility(View.GONE);
            mImgCompanySelected.setVisibility(View.VISIBLE);
            mImgMovieSelected.setVisibility(View.GONE);
            mImgNightSelected.setVisibility(View.GONE);
            content = "男生-回公司";
            contentIndex = 1;
        } else if (i == R.id.rl_movie) {
            mImgCarSelected.setVisibility(View.GONE);
            mImgCompanySelected.setVisibility(View.GONE);
            mImgMovieSelected.setVisibility(View.VISIBLE);
            mImgNightSelected.setVisibility(View.GONE);
            content = "男生-看电影";
            contentIndex = 2;
        } else if (i == R.id.rl_night) {
            mImgCarSelected.setVisibility(View.GONE);
            mImgCompanySelected.setVisibility(View.GONE);
            mImgMovieSelected.setVisibility(View.GONE);
            mImgNightSelected.setVisibility(View.VISIBLE);
            content = "男生-走夜路害怕";
            contentIndex = 3;
        }
    }
}
