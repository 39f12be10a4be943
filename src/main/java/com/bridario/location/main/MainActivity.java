/*
 * Hosts the bottom-tab screen: five tab views choose which fragment is shown in one container, and
 * a NetEase IM custom-notification observer counts incoming system messages. A tab click maps to
 * an index from 0 to 4 in switchFragments, which hides the current fragment, adds or shows the
 * target, stores the index and updates tab selection. Each incoming notification raises an
 * in-memory counter, which is posted as a NoticeNumEvent, shown in a toast view and written to the
 * second tab's badge; a clean NoticeNumEvent hides the badge. A double press of Back ends the
 * process.
 */
package com.bridario.location.main;

import android.content.Intent;
import android.os.Build;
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
import com.bridario.lib_common.constant.AppCodeConstant;
import com.bridario.lib_common.event.NoticeNumEvent;
import com.bridario.lib_common.event.SendImgPathEvent;
import com.bridario.lib_common.util.ActivityUtil;
import com.bridario.lib_common.util.L;
import com.bridario.lib_common.view.NewMsgToastView;
import com.bridario.location.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/main/MainActivity")
public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code that onActivityResult matches; only results carrying it are read as picked
     * images.
     */
    private static final int IMAGE_PICKER = 102;

    /**
     * 成员变量
     */
    private List<Fragment> mFragments;
    private RelativeLayout mRlTabFirst;
    private RelativeLayout mRlTabSecond;
    private RelativeLayout mRlTabThird;
    private RelativeLayout mRlTabFourth;
    private RelativeLayout mRlTabFifth;
    private FrameLayout mFlContainer;
    /**
     * Index of the visible fragment; it starts at 0, so the first switch hides fragment 0 if that
     * fragment is showing.
     */
    private int mCurrentIndex;


    /**
     * Kept as a field so onDestroy can pass the same observer instance when unregistering.
     */
    private Observer<CustomNotification> customNotificationObserver;
    /**
     * 未读消息总数
     */
    private TextView mTvMessageNumSecond;
    /**
     * Number of notifications since this activity was created; nothing here resets it, so a clean
     * event hides the badge while the next message shows the running total.
     */
    private int mMessageNum = 0;
    private NewMsgToastView mNewMsgToastView;

    /**
     * Static reference to the most recently created instance, set in onCreate and cleared in
     * onDestroy.
     */
    public static MainActivity instance;
    /**
     * 双击退出
     */
    private long clickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_main);
        initView();
        // Registered after initView because the observer's handler writes to views that initView
        // binds.
        registerCustomSystemNotice();
    }

    /**
     * 初始化
     */
    public void initView() {
        // Logs the app's signing SHA1 on every start.
        L.v("SHA1SHA1:", AppUtils.getAppSignaturesSHA1().toString());
        mNewMsgToastView = findViewById(R.id.view_new_msg_toast);
        mRlTabFirst = findViewById(R.id.rl_tab_first);
        mRlTabSecond = findViewById(R.id.rl_tab_second);
        mRlTabThird = findViewById(R.id.rl_tab_third);
        mRlTabFourth = findViewById(R.id.rl_tab_fourth);
        mRlTabFifth = findViewById(R.id.rl_tab_fifth);
        mTvMessageNumSecond = findViewById(R.id.tv_message_num_second);
        //设置点击事件监听
        mRlTabFirst.setOnClickListener(this);
        mRlTabSecond.setOnClickListener(this);
        mRlTabThird.setOnClickListener(this);
        mRlTabFourth.setOnClickListener(this);
        mRlTabFifth.setOnClickListener(this);
        //设置默认选择的
        mRlTabFirst.setSelected(true);
        initFragments();
        // The second tab (index 1) is the start page; switching to it also hides its unread badge.
        switchFragments(1);
        if (AppCodeConstant.isBelongFirstUI()) {
            ActivityUtil.showUserLocationDialog(this);
        }
    }

    /**
     * 初始化fragment，并按界面类型隐藏多余的标签
     */
    private void initFragments() {
        mFragments = new ArrayList<>();

        // Which tabs stay visible depends on the UI variant: the first hides tabs four and five,
        // the third and fourth hide tab five, and the second keeps all five.
        if (AppCodeConstant.isBelongFirstUI()) {
            mRlTabFourth.setVisibility(View.GONE);
            mRlTabFifth.setVisibility(View.GONE);
        } else if (AppCodeConstant.isBelongSecondUI()) {
            // 第二套界面不隐藏标签
        } else if (AppCodeConstant.isBelongThirdUI()) {//第三套界面
            mRlTabFifth.setVisibility(View.GONE);
        } else if (AppCodeConstant.isBelongFourthUI()) {//第四套界面
            mRlTabFifth.setVisibility(View.GONE);
        }
    }

    /**
     * 对Fragment进行切换
     *
     * @param index 需要切换的Fragment的索引
     */
    public void switchFragments(int index) {
        // Stored before the duplicate check, so clicking the current tab again still records it.
        UserInfoManager.setCurTabIndex(index);
        // Index 0 is the only tab that runs again on a repeat click; any other index equal to the
        // current one returns without a transaction.
        if (index != 0) {//索引0的fragment每次都重新激活
            if (index == mCurrentIndex) {
                return;
            }
        }
        Fragment fragment = mFragments.get(index);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // The visible fragment is hidden rather than removed, so its state is kept for when it is
        // shown again.
        if (!mFragments.get(mCurrentIndex).isHidden()) {
            fragmentTransaction.hide(mFragments.get(mCurrentIndex));
        }
        // Fragments are added the first time they are visited, tagged with their class's simple
        // name.
        if (!fragment.isAdded()) {
            L.v("Main", "添加了" + fragment.toString());
            fragmentTransaction.add(R.id.fl_container, fragment, fragment.getClass().getSimpleName());
            fragmentTransaction.show(fragment);
        } else {
            L.v("Main", "展示了" + fragment.toString());
            fragmentTransaction.show(fragment);
        }
        // commitAllowingStateLoss lets the switch go through even after state has been saved; in
        // that case the change can be lost if the activity is restored.
        fragmentTransaction.commitAllowingStateLoss();
        mCurrentIndex = index;
        // 切换Fragment之后, 更新标签的选中状态
        if (mCurrentIndex == 0) {
            mRlTabFirst.setSelected(true);
            mRlTabSecond.setSelected(false);
            mRlTabThird.setSelected(false);
            mRlTabFourth.setSelected(false);
            mRlTabFifth.setSelected(false);
        } else if (mCurrentIndex == 1) {
            // Opening the second tab hides the unread badge but leaves mMessageNum unchanged.
            mTvMessageNumSecond.setVisibility(View.GONE);
            mRlTabFirst.setSelected(false);
            mRlTabSecond.setSelected(true);
            mRlTabThird.setSelected(false);
            mRlTabFourth.setSelected(false);
            mRlTabFifth.setSelected(false);
        } else if (mCurrentIndex == 2) {
            mRlTabFirst.setSelected(false);
            mRlTabSecond.setSelected(false);
            mRlTabThird.setSelected(true);
            mRlTabFourth.setSelected(false);
            mRlTabFifth.setSelected(false);
        } else if (mCurrentIndex == 3) {
            mRlTabFirst.setSelected(false);
            mRlTabSecond.setSelected(false);
            mRlTabThird.setSelected(false);
            mRlTabFourth.setSelected(true);
            mRlTabFifth.setSelected(false);
        } else if (mCurrentIndex == 4) {
            mRlTabFirst.setSelected(false);
            mRlTabSecond.setSelected(false);
            mRlTabThird.setSelected(false);
            mRlTabFourth.setSelected(false);
            mRlTabFifth.setSelected(true);
        }

    }

    @Override
    public void onClick(View v) {
        // Tab views from first to fifth map to fragment indices 0 to 4.
        switch (v.getId()) {
            case R.id.rl_tab_first:
                switchFragments(0);
                break;
            case R.id.rl_tab_second:
                switchFragments(1);
                break;
            case R.id.rl_tab_third:
                switchFragments(2);
                break;
            case R.id.rl_tab_fourth:
                switchFragments(3);
                break;
            case R.id.rl_tab_fifth:
                switchFragments(4);
                break;
        }
    }


    /**
     * 监听网易云customNotification 来作为系统消息
     */
    private void registerCustomSystemNotice() {
        // 监听在线消息中的自定义通知
        customNotificationObserver = new Observer<CustomNotification>() {
            // Notifications with no content text are ignored, and any exception while handling one
            // is swallowed, so the observer keeps receiving later ones.
            @Override
            public void onEvent(CustomNotification customNotification) {
                try {
                    if (customNotification.getContent() == null || TextUtils.isEmpty(customNotification.getContent())) {
                        return;
                    }
                    L.v("CustomNotification:", customNotification.getContent());
                    dealNewMessage(customNotification);
                } catch (Exception e) {
                }
            }
        };
        // 监听在线消息中的自定义通知,自定义事件
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(customNotificationObserver, true);
    }

    /**
     * 指定处理新消息
     */

    private void dealNewMessage(final CustomNotification newMessage) {
        if (newMessage == null) return;
        try {
            // Worked example: after three earlier messages the counter becomes 4, the event
            // carries "4" with the clean flag false, and the badge text becomes "4".
            mMessageNum++;
            EventBus.getDefault().post(new NoticeNumEvent("" + mMessageNum, false));
            mNewMsgToastView.showView(this, newMessage.getContent());
            // The badge is made visible only for the second UI and the release first UI, but its
            // text is updated for every variant.
            if (AppCodeConstant.isBelongSecondUI() || AppCodeConstant.isBelongReleaseFirstUI()) {
                mTvMessageNumSecond.setVisibility(View.VISIBLE);
            }
            mTvMessageNumSecond.setText("" + mMessageNum);
        } catch (Exception e) {
            L.v("新消息处理失败，", "新消息处理失败");
        }
    }


    @Override
    protected void onDestroy() {
        // After this, the observer is unregistered by passing the same instance with false, which
        // undoes the registration made in registerCustomSystemNotice.
        super.onDestroy();
        // 取消监听在线消息中的自定义通知
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(customNotificationObserver, false);
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        L.v("LocalMedia", "requestCode" + requestCode);
        // Results without an Intent, or with a different request code, are ignored.
        if (data != null && requestCode == IMAGE_PICKER) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Only the first selected item's cropped path is forwarded, posted as a
                // SendImgPathEvent.
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList.size() != 0) {
                    String path = selectList.get(0).getCutPath();
                    EventBus.getDefault().post(new SendImgPathEvent(path));
                }
            } else {
                ToastUtils.showLong("上传失败");
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here, so the default finish does not run; exit decides what
        // happens.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exit() {
        // Worked example: a press at t=10,000 ms shows the toast and records 10,000; a press at
        // 11,500 (1,500 ms later) exits, while one at 12,500 (2,500 ms later) shows the toast
        // again.
        if ((System.currentTimeMillis() - clickTime) > 2000) {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            clickTime = System.currentTimeMillis();
        } else {
            L.v("MainActivity", "销毁执行了");
            finish();
            //延迟500ms执行
            Handler handler = new Handler();
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    MobclickAgent.onKillProcess(getApplicationContext()); // 结束程序
                    // 杀死该应用进程
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            };
            handler.postDelayed(runnable, 500);
        }
    }

    /**
     * 消息数量事件，收到清除事件时隐藏未读消息数
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void NoticeNumEvent(NoticeNumEvent noticeNumEvent) {
        // Only events flagged as clean hide the badge; the count events this activity posts carry
        // false and change nothing here.
        if (noticeNumEvent != null && noticeNumEvent.isClean()) {
            mTvMessageNumSecond.setVisibility(View.GONE);
        }
    }

}
