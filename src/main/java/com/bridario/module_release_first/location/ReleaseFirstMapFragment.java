/*
 * Shows a map screen's bottom info card: a clock label refreshed every two seconds by a countdown
 * timer, plus name, avatar, time and address labels filled in from EventBus events delivered on
 * the main thread. onCreateView registers for events, binds the views through ButterKnife, looks
 * up the embedded map child fragment and starts the timer, and onDestroyView undoes all of that.
 * Taps on the two card rows open either the track screen for the current user or, after a login
 * check, the add screen. The bound views, the timer and the event subscription therefore live only
 * between those two lifecycle calls.
 */
package com.bridario.module_release_first.location;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.bridario.lib_common.UserInfoManager;
import com.bridario.lib_common.activity.TrackActivity;
import com.bridario.lib_common.base.BaseFragment;
import com.bridario.lib_common.event.AvatarInfoEvent;
import com.bridario.lib_common.event.LocationInfoEvent;
import com.bridario.lib_common.fragment.MapFragment;
import com.bridario.lib_common.util.ImageloaderUtil;
import com.bridario.lib_common.util.L;
import com.bridario.lib_common.widget.LoginWidgetUtil;
import com.bridario.module_release_first.R;
import com.bridario.module_release_first.R2;
import com.bridario.module_release_first.home.activity.ReleaseFirstAddLoveTaActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReleaseFirstMapFragment extends BaseFragment {

    @BindView(R2.id.img_user_icon)
    QMUIRadiusImageView2 mImgUserIcon;
    @BindView(R2.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R2.id.tv_time)
    TextView mTvTime;
    @BindView(R2.id.img_map_trajectory)
    ImageView mImgMapTrajectory;   //轨迹图
    @BindView(R2.id.tv_address)
    TextView mTvAddress;
    @BindView(R2.id.ll_info)
    LinearLayout mLlInfo;   //资料
    @BindView(R2.id.ll_add)
    LinearLayout mLlAdd;    //添加
    /**
     * Created by registerAppTimer each time the view is built and cancelled in onDestroyView, so
     * ticks stop writing to mTvTime once the views are unbound.
     */
    private CountDownTimer timer;
    /**
     * Returned by ButterKnife.bind; unbind() nulls every bound field, so it must run only after
     * the last use of those views.
     */
    private Unbinder mUnbinder;
    private MapFragment mMapFragment;

    public static ReleaseFirstMapFragment newInstance() {
        return new ReleaseFirstMapFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registration happens per view creation and unregistering in onDestroyView, so no event
        // arrives while the bound views are null.
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.fragment_release_first_map, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        addMapFragment();
        return view;
    }

    /*地图*/
    private void addMapFragment() {
        // Finds the map fragment declared in this fragment's own layout through the child fragment
        // manager; the cast throws ClassCastException if that id holds a different fragment type.
        mMapFragment = (MapFragment) getChildFragmentManager().findFragmentById(R.id.first_map_fragment);
        registerAppTimer();
    }

    private void registerAppTimer() {
        // Runs for 86,400,000 ms (24 hours) with a 2,000 ms interval, so up to 43,200 ticks, each
        // rewriting the time label with the current local time in yyyy-MM-dd HH:mm:ss form.
        timer = new CountDownTimer(86400000, 2000) {

            @Override
            public void onTick(long millisUntilFinished) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Calendar cal = Calendar.getInstance();
                String time = sdf.format(cal.getTime());
                mTvTime.setText(time);
            }
            @Override
            public void onFinish() {
                // Reached only if the view lives the full 24 hours; otherwise onDestroyView
                // cancels the timer first.
                timer.cancel();
            }
        }.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; a second unbind on the same binder throws, which is why it
        // pairs with the single bind in onCreateView.
        mUnbinder.unbind();
        if (timer != null) {
            timer.cancel();
        }
        // The isRegistered check keeps unregister from being called on a subscriber that is not
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @OnClick({R2.id.ll_info, R2.id.ll_add})
    public void onClick(View view) {
        // Both rows share this handler, and the clicked view's id picks the branch.
        int i = view.getId();
        if (i == R.id.ll_info) {
            // Extras for TrackActivity describing the signed-in user: id and avatar from
            // UserInfoManager, fixed display text for the phone number and online time, and an
            // empty remark name.
            Bundle bundle = new Bundle();
            bundle.putInt("uid", UserInfoManager.getUserId());
            bundle.putString("phonenum", "我自己");
            bundle.putString("remarkName", "");
            bundle.putString("avatar", UserInfoManager.getUserAvatar());
            bundle.putString("onlineTime", "1分钟前");
            getBaseActivity().toActivity(TrackActivity.class, bundle);
        } else if (i == R.id.ll_add) {
            // When the login helper returns true, the add screen is not opened on this tap.
            if (LoginWidgetUtil.startLoginActivity(getActivity())) return;
            getBaseActivity().toActivity(ReleaseFirstAddLoveTaActivity.class);

        }
    }


    //更新底部时间和地址信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LocationInfoEvent(LocationInfoEvent event) {
        if (event != null) {
            L.v("时间", "定位");
            // Both labels come straight from the event; the time set here is replaced by the
            // timer's next tick within two seconds.
            mTvTime.setText(event.getTime());
            mTvAddress.setText(event.getLocationInfo());
        }
    }

    //更新底部头像 头像名称
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AvatarInfoEvent(AvatarInfoEvent event) {
        if (event != null) {
            if (event.getAvatar().equals("")) {  //空时显示默认图片
                mImgUserIcon.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.img_avatar_default));
            } else {
                // A non-empty avatar value is passed to ImageloaderUtil to load into the round
                // image view; the name label is set in both branches.
                ImageloaderUtil.load(mImgUserIcon, event.getAvatar());
            }
            mTvUserName.setText(event.getName());
        }
    }
}
