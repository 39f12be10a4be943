/*
 * Shows a two-page message center: friend messages on page 0 and system notices on page 1, each
 * with a tab header, an underline and an unread badge. Tapping a header selects its page, and the
 * page-change listener moves the underline. Count events arrive on the default EventBus and set
 * the badges, using the stored "noticeflag" and last-seen numbers in SPStaticUtils. The "标记已读"
 * top-bar button writes flag "1", posts a NoticeNumEvent, refreshes both fragments and hides both
 * badges. The activity registers on the bus in onCreate after views are bound and unregisters in
 * onDestroy.
 */
package com.bridario.lib_common.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPStaticUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.bridario.lib_common.R;
import com.bridario.lib_common.R2;
import com.bridario.lib_common.adapter.TopTabPageAdapter;
import com.bridario.lib_common.base.BaseActivity;
import com.bridario.lib_common.event.FriendMessageNumEvent;
import com.bridario.lib_common.event.NoticeNumEvent;
import com.bridario.lib_common.event.SystemNoticeNumEvent;
import com.bridario.lib_common.fragment.FriendMessageFragment;
import com.bridario.lib_common.fragment.SystemNoticeFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消息中心
 */
public class NoticeActivity extends BaseActivity implements View.OnClickListener {


    /**
     * ButterKnife.bind in onCreate fills the fields in this block. Names without "1" belong to the
     * first tab (page 0) and names with "1" to the second tab (page 1).
     */
    @BindView(R2.id.topbar)
    QMUITopBarLayout mTopbar;
    @BindView(R2.id.tab)
    TextView mTab;
    @BindView(R2.id.tv_tab_num)
    TextView mTvTabNum;
    @BindView(R2.id.tab_line)
    ImageView mTabLine;
    @BindView(R2.id.mll_tab)
    RelativeLayout mMllTab;
    @BindView(R2.id.tab1)
    TextView mTab1;
    @BindView(R2.id.tv_tab1_num)
    TextView mTvTab1Num;
    @BindView(R2.id.tab1_line)
    ImageView mTab1Line;
    @BindView(R2.id.mll_tab1)
    RelativeLayout mMllTab1;
    @BindView(R2.id.viewpage)
    ViewPager mViewpage;
    /**
     * The order of this list fixes the page indexes: friend messages at 0, system notices at 1.
     * onClick and onPageSelected rely on those indexes.
     */
    private List<Fragment> fragmentList;
    /**
     * The fragment instances are kept so the mark-read button can call setRefresh on the same
     * objects the pager shows.
     */
    private FriendMessageFragment mFriendMessageFragment;
    private SystemNoticeFragment mSystemNoticeFragment;



    @Override
    protected void onCreate( @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        // This must run before initData, because initData uses mTopbar and mViewpage and would
        // otherwise see null fields.
        ButterKnife.bind(this);
        initData();
        // Registering after binding and setup means the subscriber methods below find their badge
        // views already set.
        EventBus.getDefault().register(this);
    }

    private void initData() {
        /**
         * 初始化TopBar
         */
        initTopbar("消息中心");
        // This must run before the button listener can fire, because that listener calls
        // setRefresh on both fragments created here.
        setFragment();
        mTopbar.addRightTextButton("标记已读", R.id.topbar_right_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //标记已读
                SPStaticUtils.put("noticeflag", "1");
                // This class has no subscriber for NoticeNumEvent, so only other listeners
                // registered on the default bus react to this post.
                EventBus.getDefault().post(new NoticeNumEvent("",true));
                mFriendMessageFragment.setRefresh();
                mSystemNoticeFragment.setRefresh();
                mTvTabNum.setVisibility(View.GONE);
                mTvTab1Num.setVisibility(View.GONE);
            }
        });
        /**
         * ViewPager的滑动监听，用来切换标签下面的指示线
         */
        mViewpage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only indexes 0 and 1 are handled, which matches the two fragments added in
                // setFragment.
                if (position == 0) {
                    mTabLine.setVisibility(View.VISIBLE);
                    mTab1Line.setVisibility(View.INVISIBLE);
                } else if (position == 1) {
                    mTabLine.setVisibility(View.INVISIBLE);
                    mTab1Line.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void setFragment() {
        fragmentList = new ArrayList<Fragment>();
        mFriendMessageFragment = new FriendMessageFragment();
        mSystemNoticeFragment = new SystemNoticeFragment();
        fragmentList.add(mFriendMessageFragment);
        fragmentList.add(mSystemNoticeFragment);
        // The adapter receives fragmentList, so the pager pages follow that list's order.
        TopTabPageAdapter topTabPageAdapter = new TopTabPageAdapter(getSupportFragmentManager(),this, fragmentList, null);
        mViewpage.setAdapter(topTabPageAdapter);
        mViewpage.setCurrentItem(0);
    }


    @Override
    @OnClick({R2.id.mll_tab, R2.id.mll_tab1})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.mll_tab) {
            mViewpage.setCurrentItem(0);
        } else if (id == R.id.mll_tab1) {
            mViewpage.setCurrentItem(1);
        }
    }

    /**
     * MAIN delivery lets the badge view be changed directly. Under flag "2" the event's count is
     * shown as it is. Otherwise unread = last id − stored "friendLastNum": a last id of "15" with
     * 12 stored shows "3". A difference of 0 hides the badge, and a non-numeric id makes
     * Integer.valueOf throw.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void friendMessageNumEvent(FriendMessageNumEvent friendMessageNumEvent) {
        if (friendMessageNumEvent != null) {
            // The badge is shown first and hidden again only in the zero-difference case.
            mTvTabNum.setVisibility(View.VISIBLE);
            if(SPStaticUtils.getString("noticeflag").equals("2")){
                mTvTabNum.setText(friendMessageNumEvent.getFriendMessageNum());
            }else{
                //未读数 = 最新id - 已记录的数量
                int num = Integer.valueOf(friendMessageNumEvent.getFriendMessageLastId()) - SPStaticUtils.getInt("friendLastNum");
                if(num == 0){
                    mTvTabNum.setVisibility(View.GONE);
                }else{
                    mTvTabNum.setText(num+"");
                }
            }
        }
    }
    /**
     * Same rule as the friend badge, but it uses the system-notice last id and the stored
     * "systemLastNum".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void systemNoticeNumEvent(SystemNoticeNumEvent systemNoticeNumEvent) {
        if (systemNoticeNumEvent != null) {
            mTvTab1Num.setVisibility(View.VISIBLE);
            if(SPStaticUtils.getString("noticeflag").equals("2")){
                mTvTab1Num.setText(systemNoticeNumEvent.getSystemNoticeNum());
            }else{
                //未读数 = 最新id - 已记录的数量
                int num = Integer.valueOf(systemNoticeNumEvent.getSystemNoticeLastId()) - SPStaticUtils.getInt("systemLastNum");
                if(num == 0){
                    mTvTab1Num.setVisibility(View.GONE);
                }else{
                    mTvTab1Num.setText(num+"");
                }
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The guard makes unregister run only for an instance that is currently registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
