/*
 * Hosts the main screen's four tab fragments in one container. It switches tabs by hiding the
 * current fragment and adding or showing the target, and records the chosen index in
 * UserInfoManager. For its whole lifetime it also observes NIM custom notifications. Each
 * non-empty notification raises an unread count, which appears as a badge on the second tab and is
 * posted as a NoticeNumEvent. Opening that tab resets the count, as does a NoticeNumEvent with
 * isClean set. A picked image arrives through onActivityResult and is posted as a
 * SendImgPathEvent. Pressing back twice within two seconds kills the process.
 */
package com.bridario.module_third.home.activity;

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
import androidx.fragment.app.FragmentManager;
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
import com.bridario.module_third.R;
import com.bridario.module_third.home.fragment.ThirdHomeFragment;
import com.bridario.module_third.location.ThirdMapFragment;
import com.bridario.module_third.mine.fragment.ThirdMineFragment;
import com.bridario.module_third.utils.fragment.ThirdUtilFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页
 */
@Route(path = "/third/ThirdMainActivity")
public class ThirdMainActivity extends BaseActivity implements View.OnClickListener {

   private RelativeLayout mRlTabFirst, mRlTabSecond, mRlTabThird, mRlTabFourth;
   private TextView mTvMessageNumSecond;
   private FrameLayout mFlContainer;
   /**
    * Index into mFragments of the fragment last shown. It is 0 on a fresh start and the saved tab
    * when the activity is recreated.
    */
   private int mCurrentIndex;
   private List<Fragment> mFragments;
   /**
    * Request code that onActivityResult matches for the picture selector's result.
    */
   private static final int IMAGE_PICKER = 102;
   /**
    * Notifications counted since the badge was last cleared. The count is shown on the second tab
    * and sent in each NoticeNumEvent.
    */
   private int mMessageNum = 0;
   private NewMsgToastView mNewMsgToastView;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Set before any view work, so other classes can reach the live activity through the static
      // field. onDestroy clears it only if no newer instance has taken its place.
      instance = this;
      setContentView(R.layout.activity_third_main);
      // A recreated activity gets its tabs back as they were, the last one shown; the switches in
      // initView start from that one and hide it.
      if (savedInstanceState != null) mCurrentIndex = UserInfoManager.getCurTabIndex();
      initView();
      // Registered after initView, because the observer writes to the badge and toast views that
      // initView looks up.
      registerCustomSystemNotice();
   }

   public void initView() {
      L.v("SHA1SHA1:", AppUtils.getAppSignaturesSHA1().toString());
      mNewMsgToastView = findViewById(R.id.view_new_msg_toast);
      mRlTabFirst = findViewById(R.id.rl_tab_first);
      mRlTabSecond = findViewById(R.id.rl_tab_second);
      mRlTabThird = findViewById(R.id.rl_tab_third);
      mRlTabFourth = findViewById(R.id.rl_tab_fourth);
      mTvMessageNumSecond = findViewById(R.id.tv_message_num_second);
      mRlTabFirst.setOnClickListener(this);
      mRlTabSecond.setOnClickListener(this);
      mRlTabThird.setOnClickListener(this);
      mRlTabFourth.setOnClickListener(this);
      mRlTabFirst.setSelected(true);  //默认第一个被选中
      //初始化片段
      initFragments();
      // The map tab is added first, hidden by the switch below: its map keeps the own track and
      // starts LocationService from the start, whichever tab is shown.
      switchFragments(0);
      // Carried out now, so that the switch below reads the map tab's hidden state after it.
      getSupportFragmentManager().executePendingTransactions();
      // On a fresh start the two calls go from tab 0 to tab 1. The first call adds the map tab;
      // the second hides it and adds the home tab, which leaves mCurrentIndex at 1.
      switchFragments(1); //默认展示第二个页面
   }

   private void initFragments() {
      mFragments = new ArrayList<>();
      // This order fixes the indexes used by switchFragments and onClick: 0 ThirdMapFragment, 1
      // ThirdHomeFragment, 2 ThirdUtilFragment, 3 ThirdMineFragment.
      mFragments.add(restored(ThirdMapFragment.newInstance()));
      mFragments.add(restored(ThirdHomeFragment.newInstance()));
      mFragments.add(restored(ThirdUtilFragment.newInstance()));
      mFragments.add(restored(ThirdMineFragment.newInstance()));
   }

   /**
    * The tab of the same class that the fragment manager restored for a recreated activity, under
    * the tag switchFragments added it with; else the new one.
    */
   private Fragment restored(Fragment fragment) {
      Fragment restored = getSupportFragmentManager().findFragmentByTag(fragment.getClass().getSimpleName());
      // When a restored fragment is found, the new instance from newInstance is dropped and never
      // added.
      return restored != null ? restored : fragment;
   }

   public void switchFragments(int targetIndex) {
      // Recorded before the early return, so even a repeat tap on the current tab is saved.
      // onCreate reads it back when the activity is recreated.
      UserInfoManager.setCurTabIndex(targetIndex);
      // Tapping the current tab again stops here, except for tab 0, which always continues. That
      // lets initView's first call add the map tab while mCurrentIndex is still 0. Tapping tab 0
      // again runs hide and then show on the same fragment, which leaves it shown.
      if (targetIndex == mCurrentIndex && targetIndex != 0) return;
      // 根据编号获取目标片段
      Fragment targetFragment = mFragments.get(targetIndex);
      // 获取片段管理器
      FragmentManager manager = getSupportFragmentManager();
      FragmentTransaction transaction = manager.beginTransaction();
      // 把当前显示的片段隐藏掉
      if(!mFragments.get(mCurrentIndex).isHidden())
         transaction.hide(mFragments.get(mCurrentIndex));
      // A fragment not yet in the manager is added under its simple class name, which is the tag
      // restored() searches for. A fragment already added is only shown.
      if (!targetFragment.isAdded()) {
         L.v("Main", "添加了" + targetFragment.toString());
         transaction.add(R.id.fl_container, targetFragment, targetFragment.getClass().getSimpleName());
         transaction.show(targetFragment);
      } else {
         L.v("Main", "展示了" + targetFragment.toString());
         transaction.show(targetFragment);
      }
      // commitAllowingStateLoss does not throw after the state has been saved, but a switch made
      // at that point may be lost on restore.
      transaction.commitAllowingStateLoss();
      mCurrentIndex = targetIndex;
      //更改选中状态
      if (targetIndex == 0) {
         mRlTabFirst.setSelected(true);
         mRlTabSecond.setSelected(false);
         mRlTabThird.setSelected(false);
         mRlTabFourth.setSelected(false);
      } else if (targetIndex == 1) {
         // Opening the second tab hides the badge and starts the count again.
         mMessageNum = 0;
         mTvMessageNumSecond.setVisibility(View.GONE);
         mRlTabFirst.setSelected(false);
         mRlTabSecond.setSelected(true);
         mRlTabThird.setSelected(false);
         mRlTabFourth.setSelected(false);
      } else if (targetIndex == 2) {
         mRlTabFirst.setSelected(false);
         mRlTabSecond.setSelected(false);
         mRlTabThird.setSelected(true);
         mRlTabFourth.setSelected(false);
      } else if (targetIndex == 3) {
         mRlTabFirst.setSelected(false);
         mRlTabSecond.setSelected(false);
         mRlTabThird.setSelected(false);
         mRlTabFourth.setSelected(true);
      } else if (targetIndex == 4) {
         mRlTabFirst.setSelected(false);
         mRlTabSecond.setSelected(false);
         mRlTabThird.setSelected(false);
         mRlTabFourth.setSelected(false);
      }

   }

   @Override
   public void onClick(View view) {
      int id = view.getId();
      if (id == R.id.rl_tab_first) { //地图
         switchFragments(0);
      } else if (id == R.id.rl_tab_second) { //首页
         switchFragments(1);
      } else if (id == R.id.rl_tab_third) { //工具
         switchFragments(2);
      } else if (id == R.id.rl_tab_fourth) { //我的
         switchFragments(3);
      } else if (id == R.id.rl_tab_fifth) {
         switchFragments(4);
      }
   }

   //开启自定义系统通知的监听
   private void registerCustomSystemNotice() {
      // A notification with null or empty content is dropped. Any exception while handling it is
      // caught and ignored.
      customNotificationObserver = new Observer<CustomNotification>() {
         @Override
         public void onEvent(CustomNotification customNotification) {
            try {
               if (customNotification.getContent() == null || TextUtils.isEmpty(customNotification.getContent())) {
               } else {
                  L.v("CustomNotification:", customNotification.getContent());
                  dealNewMessage(customNotification);
               }
            } catch (Exception e) {
            }
         }
      };
      // Passing true registers the observer; onDestroy passes the same observer with false.
      NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(customNotificationObserver, true);
   }

   //接受到自定义通知，进行相关处理
   private void dealNewMessage(CustomNotification customNotification) {
      if (customNotification == null) {
         return;
      }
      try {
         // Each notification adds one, and the event carries the new count as text with isClean
         // false. For example, the third notification since the last reset sends "3". After that,
         // the toast view shows the content and the badge shows the count.
         mMessageNum = mMessageNum + 1;
         EventBus.getDefault().post(new NoticeNumEvent("" + mMessageNum,false));
         mNewMsgToastView.showView(this, customNotification.getContent());
         mTvMessageNumSecond.setVisibility(View.VISIBLE);
         mTvMessageNumSecond.setText("" + mMessageNum);
      } catch (Exception e) {
         // If a view call throws, the count has already risen and the event has already been
         // posted; only this log records the failure.
         L.v("新消息处理失败，", "新消息处理失败");
      }
   }

   private Observer<CustomNotification> customNotificationObserver;

   @Override
   protected void onDestroy() {
      super.onDestroy();
      if (instance == this) instance = null;
      NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(customNotificationObserver, false);
   }


   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      L.v("LocalMedia", "requestCode" + requestCode);
      // A null intent is ignored, whatever the request code.
      if (data != null) {
         switch (requestCode) {
            case IMAGE_PICKER:
               // Below Lollipop no result is read, and a failure toast is shown instead.
               if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                  List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                  // Only the first item's cut path is posted; an empty list posts nothing.
                  if (images.size() != 0) {
                     String url = images.get(0).getCutPath();
                     EventBus.getDefault().post(new SendImgPathEvent(url));
                  }
               } else {
                  ToastUtils.showLong("上传失败");
               }
               break;
            default:
               break;
         }
      }
   }

   public static ThirdMainActivity instance = null;

   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      // Back is consumed here by returning true, so the default handling never finishes the
      // activity; exit decides what happens.
      if (keyCode == KeyEvent.KEYCODE_BACK) {
         exit();
         return true;
      }
      return super.onKeyDown(keyCode, event);
   }

   private long clickTime = 0; // 记录第一次点击的时间

   private void exit() {
      // The first press, or any press more than 2000 ms after the last toast, shows the toast and
      // restarts the window. For example, presses at 10000 and 11500 ms differ by 1500 and exit,
      // while presses at 10000 and 12500 ms differ by 2500 and show the toast again. clickTime
      // starts at 0, so the very first press always shows the toast.
      if ((System.currentTimeMillis() - clickTime) > 2000) {
         Toast.makeText(ThirdMainActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
         clickTime = System.currentTimeMillis();
      } else {
          L.v("MainActivity","销毁执行了");
          finish();
         // After finish, the handler on this thread's looper waits 500 ms, tells MobclickAgent,
         // then kills the app's own process.
         new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
               MobclickAgent.onKillProcess(getApplicationContext());
               android.os.Process.killProcess(android.os.Process.myPid());
            }
         }, 500);
      }
   }

   /**
    * Delivered on the main thread, because the handler changes the badge view.
    */
   @Subscribe(threadMode = ThreadMode.MAIN)
   public void NoticeNumEvent(NoticeNumEvent event) {
      // Only an event with isClean true hides the badge and starts the count again. This
      // activity's own posts pass false, so they never clear it.
      if (event != null && event.isClean()) {
         mMessageNum = 0;
         mTvMessageNumSecond.setVisibility(View.GONE);
      }
   }
}
