package com.bridario.location.inital.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bridario.lib_common.UserInfoManager;
import com.bridario.lib_common.base.BaseActivity;
import com.bridario.lib_common.util.ActivityUtil;
import com.bridario.location.R;

/**
 * The guide shown once after the first launch; entering the app marks it as seen and opens the main
 * screen.
 */
@Route(path = "/inital/GuideActivity")
public class GuideActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        findViewById(R.id.tv_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfoManager.setIsGuide(true);
                ActivityUtil.startMainActivity();
                finish();
            }
        });
    }
}
