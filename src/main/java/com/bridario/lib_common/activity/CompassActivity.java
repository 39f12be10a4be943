/*
 * Full-screen compass screen that turns an image against the device heading and shows the latest
 * location text. Orientation readings arrive only between onResume and onPause, and each one
 * animates the image from the last angle to the new one. Location text comes from
 * LocationInfoEvent posts, delivered on the main thread while the activity is registered, from
 * onCreate until onDestroy.
 */
package com.bridario.lib_common.activity;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.bridario.lib_common.R;
import com.bridario.lib_common.R2;
import com.bridario.lib_common.event.LocationInfoEvent;
import com.bridario.lib_common.util.L;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 指南针
 */
public class CompassActivity extends Activity implements SensorEventListener {

    private ImageView image;
    /**
     * The angle the image was last rotated to. It is the start angle of the next animation, so
     * rotations follow on without jumping back to 0.
     */
    private float currentDegree = 0f;
    private SensorManager mSensorManager;
    @BindView(R2.id.img_return)
    ImageView mImgReturn;
    @BindView(R2.id.tv_content)
    TextView mTvContent;
    @BindView(R2.id.main_iv)
    ImageView mMainIv;
    @BindView(R2.id.rl_view)
    RelativeLayout mRlView;
    @BindView(R2.id.tv_address)
    TextView mTvAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_compass);
        ButterKnife.bind(this);
        // This reference points at the same view as mMainIv, and onSensorChanged rotates it
        // through this field.
        image = findViewById(R.id.main_iv);
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);//获取传感器管理服务
        // 全屏
        ScreenUtils.setFullScreen(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 完成注册
        mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 取消注册
        mSensorManager.unregisterListener(this);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // 接收方向感应器的类型
        if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            //现对应图片需要旋转的角度
            float degree = -event.values[0];
            // 创建旋转动画（反向转过degree度）
            RotateAnimation ra = new RotateAnimation(currentDegree, degree,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);

            // 设置动画的持续时间
            ra.setDuration(200);
            // 设置动画结束后的保留
            ra.setFillAfter(true);
            // 开始动画
            image.startAnimation(ra);
            // The new angle is stored so the next reading animates from here.
            currentDegree = degree;
        }
    }

    @OnClick(R2.id.img_return)
    public void onClick() {
        finish();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LocationInfoEvent(LocationInfoEvent mLocationInfoEvent) {
        // A null event is ignored; otherwise its location text replaces the shown address.
        if (mLocationInfoEvent != null) {
            L.v("时间", "定位");
            mTvAddress.setText(mLocationInfoEvent.getLocationInfo());
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The isRegistered check keeps unregister from being called for a subscriber that is not
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
