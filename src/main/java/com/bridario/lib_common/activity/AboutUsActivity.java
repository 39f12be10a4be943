/*
 * Shows an about screen whose single text view holds the app's name and version. The text is
 * filled once, after the layout is inflated and bound, and ARouter can open the screen by its
 * route path.
 */
package com.bridario.lib_common.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.AppUtils;
import com.bridario.lib_common.R;
import com.bridario.lib_common.R2;
import com.bridario.lib_common.base.BaseActivity;

/**
 * 关于我们
 * 版本号
 */
@Route(path = "/common/AboutUsActivity")
public class AboutUsActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R2.id.tv_app_name)
    TextView mTvAppName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // Binding must come after setContentView, because the views it looks up exist only once
        // the layout is inflated.
        ButterKnife.bind(this);

        initTopbar("关于我们");
        initData();
    }

    private void initData() {
        // Joins the two values with two spaces and a v, so name App and version 1.2.0 give "App
        // v1.2.0".
        mTvAppName.setText(AppUtils.getAppName() + "  v" + AppUtils.getAppVersionName());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            default:
                break;
        }
    }

}
