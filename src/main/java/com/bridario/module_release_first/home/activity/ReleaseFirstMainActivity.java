/*
 * Runs this module's main screen: five bottom tabs, each backed by one fragment in mFragments,
 * shown one at a time in a single container. Tab clicks go through switchFragments, which hides
 * the current fragment, adds or shows the target, and updates the tabs' selected state. onCreate
 * registers a NIM custom-notification observer and onDestroy unregisters it. Each non-empty
 * notification raises the badge count on the notice tab, posts a NoticeNumEvent and shows a toast
 * view. Image-picker results are forwarded as a SendImgPathEvent, and the back key needs two
 * presses within two seconds to exit.
 */
package com.bridario.module_release_first.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.bridario.lib_common.UserInfoManager;
import com.bridario.lib_common.base.BaseActivity;
import com.bridario.lib_common.event.NoticeNumEvent;
import com.bridario.lib_common.event.SendImgPathEvent;
import com.bridario.lib_common.util.L;
import com.bridario.lib_common.view.NewMsgToastView;
import com.bridario.module_release_first.R;
import com.bridario.module_release_first.home.fragment.ReleaseFirstHomeFragment;
import com.bridario.module_release_first.location.ReleaseFirstMapFragment;
import com.bridario.module_release_first.mine.fragment.ReleaseFirstMineFragment;
import com.bridario.module_release_first.notice.fragment.ReleaseFirstNoticeFragment;
import com.bridario.module_release_first.utils.ReleaseFirstUtilFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @describe 描述: 主界面
 */
@Route(path = "/releasefirst/ReleaseFirstMainActivity")
public class ReleaseFirstMainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * onActivityResult only forwards results that come back with this request code, so the picker
     * must be launched with it.
     */
    private static final int IMAGE_PICKER=102;//图片选择请求码

    /**
     * Points at the most recently created activity; onDestroy clears it when it still points at
     * the activity being destroyed.
     */
    public static ReleaseFirstMainActivity instance = null;
    private FrameLayout mFlContainer;
    private RelativeLayout mRlTabFirst;
    private RelativeLayout mRlTabSecond;
    private RelativeLayout mRlTabThird;
    private RelativeLayout mRlTabFourth;
    private RelativeLayout mRlTabFifth;

    /**
     * List position is the tab index used by onClick and switchFragments: 0 home, 1 notice, 2 map,
     * 3 util, 4 mine, so the order here must match the tab mapping.
     */
    private List<Fragment> mFragments;

    /**
     * Index of the fragment shown last, which switchFragments hides on the next switch; it starts
     * at 0 before any fragment has been added.
     */
    private int mCurrentIndex;
    private TextView mTvMessageNumSecond;
    //消息数量记录
    private int mMessageNum = 0;

    private Observer<CustomNotification> customNotificationObserver;
    private NewMsgToastView mNewMsgToastView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_release_first_main);
        initView();
        registerCustomSystemNotice();
    }

    public void initView() {
        // The app's signing SHA1 is only written to the log.
        String sha1 = AppUtils.getAppSignaturesSHA1().toString();
        L.v("SHA1SHA1:",sha1);
        mNewMsgToastView = findViewById(R.id.view_new_msg_toast);
        mRlTabFirst = findViewById(R.id.rl_tab_first);
        mRlTabSecond = findViewById(R.id.rl_tab_second);
        mRlTabThird = findViewById(R.id.rl_tab_third);
        mRlTabFourth = findViewById(R.id.rl_tab_fourth);
        mRlTabFifth = findViewById(R.id.rl_tab_fifth);
        mTvMessageNumSecond = findViewById(R.id.tv_message_num_second);

        mRlTabFirst.setOnClickListener(this);
        mRlTabSecond.setOnClickListener(this);
        mRlTabThird.setOnClickListener(this);
        mRlTabFourth.setOnClickListener(this);
        mRlTabFifth.setOnClickListener(this);
        mRlTabFirst.setSelected(true);

        // mFragments must be filled before switchFragments indexes into it; the initial switch to
        // index 2 then moves the selection set on the first tab above over to the third tab.
        initFragments();

        //默认显示地图Fragment
        switchFragments(2);
    }

    private void initFragments() {
        mFragments = new ArrayList<>();
        mFragments.add(ReleaseFirstHomeFragment.newInstance());
        mFragments.add(ReleaseFirstNoticeFragment.newInstance());
        mFragments.add(ReleaseFirstMapFragment.newInstance());
        mFragments.add(ReleaseFirstUtilFragment.newInstance());
        mFragments.add(ReleaseFirstMineFragment.newInstance());
    }

    /**
     * 切换Fragment
     *
     * @param index
     */
    public void switchFragments(int index) {
        UserInfoManager.setCurTabIndex(index);
        // The tab index is stored even when the call returns early. Reselecting the current tab
        // returns at once except for tab 0, which always reruns the transaction; with
        // mCurrentIndex 2, tapping the third tab again does nothing.
        if (index != 0) {
            if (index == mCurrentIndex) {
                return;
            }
        }
        Fragment to = mFragments.get(index);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if(!mFragments.get(mCurrentIndex).isHidden()){
            transaction.hide(mFragments.get(mCurrentIndex));
        }
        // Each fragment is added only once, tagged with its simple class name, and only hidden and
        // shown afterwards, so its view and state survive tab switches.
        if (!to.isAdded()) {
            L.v("Main","添加了"+to.toString());
            transaction.add(R.id.fl_container, to, to.getClass().getSimpleName());
            transaction.show(to);
        } else {
            L.v("Main","展示了"+to.toString());
            transaction.show(to);
        }
        // Allowing state loss lets a switch commit even after the activity state has been saved.
        transaction. commitAllowingStateLoss();

        // Recorded after the commit so the next call hides this fragment.
        this.mCurrentIndex = index;
        if (index == 0) {
            mRlTabFirst.setSelected(true);
            mRlTabSecond.setSelected(false);
            mRlTabThird.setSelected(false);
            mRlTabFourth.setSelected(false);
            mRlTabFifth.setSelected(false);
        } else if(index == 1){
            // Opening the notice tab hides the badge and resets mMessageNum, so the next
            // notification counts from one.
            mMessageNum = 0;
            mTvMessageNumSecond.setVisibility(View.GONE);
            mRlTabFirst.setSelected(false);
            mRlTabSecond.setSelected(true);
            mRlTabThird.setSelected(false);
            mRlTabFourth.setSelected(false);
            mRlTabFifth.setSelected(false);
        } else if (index ==2) {
            mRlTabFirst.setSelected(false);
            mRlTabSecond.setSelected(false);
            mRlTabThird.setSelected(true);
            mRlTabFourth.setSelected(false);
            mRlTabFifth.setSelected(false);
        } else if(index == 3){
            mRlTabFirst.setSelected(false);
            mRlTabSecond.setSelected(false);
            mRlTabThird.setSelected(false);
            mRlTabFourth.setSelected(true);
            mRlTabFifth.setSelected(false);
        }else if(index == 4){
            mRlTabFirst.setSelected(false);
            mRlTabSecond.setSelected(false);
            mRlTabThird.setSelected(false);
            mRlTabFourth.setSelected(false);
            mRlTabFifth.setSelected(true);
        }
    }

    @Override
    public void onClick(View v) {
        // Maps each tab view id to its fragment index; other ids are ignored.
        int i = v.getId();
        if (i == R.id.rl_tab_first) {
            switchFragments(0);
        } else if (i == R.id.rl_tab_second) {
            switchFragments(1);
        }else if (i == R.id.rl_tab_third) {
            switchFragments(2);
        }else if (i == R.id.rl_tab_fourth) {
            switchFragments(3);
        }else if (i == R.id.rl_tab_fifth) {
            switchFragments(4);
        }
    }

    /**
     * 监听自定义系统通知
     */
    private void registerCustomSystemNotice() {
        customNotificationObserver = new Observer<CustomNotification>() {
            @Override
            public void onEvent(CustomNotification customNotification) {
                try {
                    // Null or empty content is dropped, and any exception from handling a
                    // notification is swallowed so the observer keeps receiving.
                    if(customNotification.getContent() == null ||TextUtils.isEmpty(customNotification.getContent())) return;
                    L.v("CustomNotification:", customNotification.getContent());
                    dealNewMessage(customNotification);
                } catch (Exception e) {
                }
            }
        };

        // Registered with true here and removed in onDestroy with false on the same observer
        // instance.
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(customNotificationObserver, true);
    }

    /**
     * 处理新收到的通知
     * @param customNotification
     */
    private void dealNewMessage(CustomNotification customNotification) {
        if (customNotification == null){
            return;
        }
        try {
            // The count grows until the notice tab is opened. After two notifications the badge and
            // NoticeNumEvent both carry "2".
            mMessageNum++;
            // The posted event has isClean false, so this activity's own NoticeNumEvent handler
            // leaves the badge alone.
            EventBus.getDefault().post(new NoticeNumEvent(mMessageNum + "", false));

            mNewMsgToastView.showView(this, customNotification.getContent());
            mTvMessageNumSecond.setVisibility(View.VISIBLE);
            mTvMessageNumSecond.setText(mMessageNum +"");
        }catch (Exception e){
            L.v("新消息处理失败，","新消息处理失败");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is cleared only when it still points at this activity, so a newer instance
        // that has replaced it is kept.
        if (instance == this) {
            instance = null;
        }

        // Unregisters the observer so notifications stop reaching this destroyed activity.
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(customNotificationObserver, false);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        L.v("LocalMedia", "requestCode"+requestCode);
        // A null intent is ignored. For this request code, API 21 and above post the first
        // selected item's cut path, an empty result posts nothing, and older versions show the
        // "上传失败" toast.
        if (data != null){
            if(requestCode==IMAGE_PICKER){ //图片选择返回码
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                    if(list.size() != 0){
                        String path = list.get(0).getCutPath();
                        EventBus.getDefault().post(new SendImgPathEvent(path));
                    }
                }else{
                    ToastUtils.showLong("上传失败");
                }
            }
        }
    }

    /**
     * 重写系统的返回键
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here; exit decides whether the app closes.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            exit();
            return true;
        }else return super.onKeyDown(keyCode,event);
    }

    //再按一次关闭程序
    private long clickTime = 0;
    private void exit() {
        // clickTime starts at 0, so the first press always shows the toast and records the time.
        // Presses at 0 ms and 1500 ms exit, while presses at 0 ms and 2500 ms show the toast again
        // and restart the window.
        if ((System.currentTimeMillis() - clickTime) > 2000) {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            clickTime = System.currentTimeMillis();
        } else {
            L.v("MainActivity", "销毁执行了");
            finish();
            // finish() runs first; 500 ms later the Umeng process-kill hook is called and the
            // process is killed.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    MobclickAgent.onKillProcess(getApplicationContext());//友盟进程关闭
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }, 500);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void NoticeNumEvent(NoticeNumEvent messageEvent) {
        if (messageEvent == null){
            return;
        }
        if (messageEvent.isClean()){
            mTvMessageNumSecond.setVisibility(View.GONE);
        }
    }

}
