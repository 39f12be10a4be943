/*
 * Runs a full-screen flashlight screen where either switch image asks for the camera permission
 * and, once granted, toggles the torch. switchLight flips lightStatus, sets the torch to match and
 * redraws both switch images, so the images always mirror the flag. onPause forces the flag on and
 * toggles, which always leaves the torch off when the screen is left. tv_close simply finishes the
 * activity.
 */
package com.bridario.lib_common.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.FlashlightUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bridario.lib_common.R;
import com.bridario.lib_common.R2;
import com.bridario.lib_common.base.BaseActivity;

/**
 * 手电筒
 */
public class FlashLightActivity extends BaseActivity {


    @BindView(R2.id.tv_close)
    TextView mTvClose;
    @BindView(R2.id.img_flash_light_switch_large)
    ImageView mImgFlashLightSwitchLarge;
    @BindView(R2.id.img_flash_light_switch_small)
    ImageView mImgFlashLightSwitchSmall;
    /**
     * 闪光灯状态
     */
    private boolean lightStatus = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flash_light);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
     // Called after setContentView and binding, so the layout is already attached when the screen
     // goes full screen.
     ScreenUtils.setFullScreen(this);
    }

    @OnClick({R2.id.tv_close, R2.id.img_flash_light_switch_large, R2.id.img_flash_light_switch_small})
    public void onClick(View view) {
        // The annotation lists R2 ids while this comparison uses R ids; both name the same views
        // at runtime.
        int id = view.getId();
        if (id == R.id.tv_close) {
            finish();
        } else if (id == R.id.img_flash_light_switch_large) {
            // The request is asynchronous. switchLight runs only in onGranted, so a denial leaves
            // both the torch and lightStatus unchanged.
            PermissionUtils.permission("CAMERA").callback(new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                    //权限申请成功回调
                    switchLight();
                }

                @Override
                public void onDenied() {
                    //权限申请失败回调
                    ToastUtils.showLong("软件需要访问您的相机权限才能使用该功能");
                }
            }).request();
        } else if (id == R.id.img_flash_light_switch_small) {
            // Same flow as the large switch, so both images act as one toggle.
            PermissionUtils.permission("CAMERA").callback(new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                    //权限申请成功回调
                    switchLight();
                }

                @Override
                public void onDenied() {
                    //权限申请失败回调
                    ToastUtils.showLong("软件需要访问您的相机权限才能使用该功能");
                }
            }).request();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Setting the flag to true before toggling always selects the off branch. If the torch was
        // off, setFlashlightStatus(false) is simply repeated; if it was on, it is turned off, and
        // both images show the off state.
        lightStatus = true;
        switchLight();
    }

    /**
     * 闪光灯开关
     */
    private void switchLight() {
        // The flag is flipped before the hardware call and the image changes, keeping all three in
        // step on every toggle.
        if (lightStatus) {
            lightStatus = false;
            FlashlightUtils.setFlashlightStatus(false);
            mImgFlashLightSwitchLarge.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.img_flash_light_switch_large_off));
            mImgFlashLightSwitchSmall.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.img_flash_light_switch_small_off));
        } else {
            lightStatus = true;
            FlashlightUtils.setFlashlightStatus(true);
            mImgFlashLightSwitchLarge.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.img_flash_light_switch_large_on));
            mImgFlashLightSwitchSmall.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.img_flash_light_switch_small_on));
        }
    }
}
