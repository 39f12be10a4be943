/*
 * Covers the notice center: follow requests reaching the watched person, approving and rejecting
 * them, and system notices from place reminders. It also checks the unread badges on the tab bar
 * and the notice tabs, and the new-message toast. The other phones act only through Api, while the
 * device switches users through host.login. deliver hands the device the kind of NIM message the
 * backend sends. list finds a notice tab's RecyclerView among the front activity's fragments, and
 * row reads a view out of one of its rows.
 */
package com.bridario.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bridario.host.AppHost;
import com.bridario.lib_common.UserInfoManager;
import com.bridario.lib_common.activity.NoticeActivity;
import com.bridario.lib_common.fragment.FriendMessageFragment;
import com.bridario.lib_common.fragment.SystemNoticeFragment;
import com.bridario.location.R;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J9: notices, follow requests approved or rejected, system notices, unread badges, the new-message toast. */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest {

    private static final String ME = "13800000001";
    private static final String MOM = "13800000002";
    private static final String DAD = "13800000003";

    @Rule
    public final AppHost host = new AppHost();
    private Api api;

    @Before
    public void setUp() throws Exception {
        api = new Api(host);
    }

    private String text(int id) {
        return host.<TextView>view(id).getText().toString();
    }

    private int visibility(int id) {
        return host.view(id).getVisibility();
    }

    /** The list of a notice-center tab. */
    private RecyclerView list(Class<? extends Fragment> tab) {
        // Only the front activity's fragments are searched, so the notice screen must be in front,
        // and the first fragment of the class is used.
        for (Fragment fragment : ((FragmentActivity) host.front()).getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                return fragment.getView().findViewById(R.id.rv_notice);
            }
        }
        throw new AssertionError("no tab " + tab.getSimpleName());
    }

    /** A new-message notification through NIM, as the backend sends one to the phone. */
    private void deliver(String title) {
        CustomNotification notification = new CustomNotification();
        // The title goes into the JSON unescaped, so it must not contain quotes or backslashes.
        notification.setContent("{\"actionType\":\"appCommonNotice\",\"title\":\"" + title + "\"}");
        NIMClient.deliverCustomNotification(notification);
        host.settle();
    }

    /** Mom watches dad with a place reminder at home, and dad arrives there: a system notice for mom. */
    private void momGetsAPlaceReminder(String mom, String dad) throws Exception {
        // Mom asks to follow dad and dad approves. Mom then sets a 200 m place on dad's home
        // point, and dad syncs a fix on that same point.
        api.follow(mom, DAD, dad);
        api.remind(mom, DAD, "家", 39.908, 116.397);
        // The geo string here is lat,lng, while remind takes lat and lng separately and writes
        // them into the place as lng,lat.
        api.call(dad, "/v1/user/syncLocationInfo", "geo", "39.908,116.397");
    }

    @Test
    public void momApprovesMyFollowRequestFromTheNotices() throws Exception {
        host.launchToMain();
        host.login(MOM);
        // Mom signs in first so her phone is registered; an unregistered phone gets the WeChat
        // invite instead of a request.
        host.login(ME);
        host.vip(UserInfoManager.getUserToken());
        host.click(R.id.rl_add);
        host.type(R.id.et_phone_num, MOM);
        host.settle();
        host.click(R.id.tv_add);
        host.front().onBackPressed();
        host.settle();

        host.login(MOM);
        // Delivered after the switch to mom, so the toast and the badge of 1 appear on her home
        // screen.
        deliver("13800000001 申请查看你的位置");
        assertEquals(View.VISIBLE, visibility(R.id.view_new_msg_toast));
        assertTrue(host.describe().contains("[新消息] [13800000001 申请查看你的位置]"));
        assertEquals("1", text(R.id.tv_message_num_second));

        host.click(R.id.iv_notice);
        host.front(NoticeActivity.class);
        assertEquals("1", text(R.id.tv_tab_num));
        assertEquals("13800000001 申请查看你的位置", text(R.id.tv_content));
        host.click(R.id.tv_confirm);
        host.click(R.id.rl_sure);
        assertEquals("已通过", text(R.id.tv_validation));
        // The top-right button marks the notices read. That hides the tab count and, after going
        // back, the home badge.
        host.click(R.id.topbar_right_button);
        assertEquals(View.GONE, visibility(R.id.tv_tab_num));
        host.front().onBackPressed();
        host.settle();
        assertEquals(View.GONE, visibility(R.id.tv_message_num_second));

        host.login(ME);
        assertTrue(host.describe().contains("[" + MOM + "]"));
        assertEquals(MOM, api.watched(UserInfoManager.getUserToken()).getJSONObject(0).getString("phone"));
    }

    @Test
    public void rejectingLetsTheWatcherAskAgain() throws Exception {
        String me = api.login(ME);
        host.launchToMain();
        host.login(MOM);
        api.call(me, "/v1/watch/add", "phone", MOM, "remarkName", "");
        host.click(R.id.iv_notice);
        // Rejecting sets the relation back to 1 and leaves a rejection notice among my own friend
        // notices.
        host.click(R.id.tv_cancel);
        assertEquals("已驳回", text(R.id.tv_validation));
        assertEquals(1, api.status(me, MOM));
        assertTrue(api.call(me, "/v1/notice/getList", "type", "1", "page", "1").toString().contains("拒绝了你的关注申请"));

        host.front().onBackPressed();
        host.click(R.id.iv_notice);
        assertEquals("已驳回", text(R.id.tv_validation));
        assertEquals(View.GONE, visibility(R.id.tv_confirm));

        // Asked again and approved: the earlier request stays rejected.
        api.call(me, "/v1/watch/add", "phone", MOM, "remarkName", "");
        host.front().onBackPressed();
        host.click(R.id.iv_notice);
        // Row 0 is the newer request, so approving it leaves the older one rejected; the rows read
        // below confirm newest-first order.
        host.clickItem(R.id.rv_notice, 0, R.id.tv_confirm);
        host.click(R.id.rl_sure);
        host.front().onBackPressed();
        host.click(R.id.iv_notice);
        RecyclerView friends = list(FriendMessageFragment.class);
        assertEquals("已通过", this.<TextView>row(friends, 0, R.id.tv_validation).getText().toString());
        assertEquals("已驳回", this.<TextView>row(friends, 1, R.id.tv_validation).getText().toString());
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T row(RecyclerView list, int position, int id) {
        return (T) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void noticesPageUnreadCountsFollowTheLastReadIds() throws Exception {
        String mom = api.login(MOM);
        // i runs from 10 to 30, so 21 phones, 13900000010 through 13900000030, each send mom a
        // request.
        for (int i = 10; i < 31; i++) {
            api.call(api.login("139000000" + i), "/v1/watch/add", "phone", MOM, "remarkName", "");
        }
        momGetsAPlaceReminder(mom, api.login(DAD));
        host.launchToMain();
        host.login(MOM);
        host.click(R.id.iv_notice);

        RecyclerView friends = list(FriendMessageFragment.class);
        RecyclerView system = list(SystemNoticeFragment.class);
        // The first page holds 20 rows, and the tab count follows the rows loaded.
        assertEquals(20, friends.getAdapter().getItemCount());
        assertEquals("20", text(R.id.tv_tab_num));
        assertEquals(1, system.getAdapter().getItemCount());
        assertEquals("1", text(R.id.tv_tab1_num));
        host.click(R.id.mll_tab1);
        assertTrue(host.describe().contains("[地点提醒]"));
        assertTrue(host.describe().contains("[" + DAD + " 已到达 家]"));

        SmartRefreshLayout refresh = (SmartRefreshLayout) friends.getParent();
        refresh.autoLoadmore();
        host.settle();
        // Loading more brings 2 more rows: the 21 requests plus one friend notice left by the
        // follow in momGetsAPlaceReminder make 22. Refreshing goes back to the first page of 20.
        assertEquals(22, friends.getAdapter().getItemCount());
        assertEquals("22", text(R.id.tv_tab_num));
        refresh.autoRefresh();
        host.settle();
        assertEquals(20, friends.getAdapter().getItemCount());

        // Marking all read clears both counts. A later request from 13900000031 then counts as 1
        // on the friend tab, while the system tab count stays hidden.
        host.click(R.id.topbar_right_button);
        assertEquals(View.GONE, visibility(R.id.tv_tab_num));
        assertEquals(View.GONE, visibility(R.id.tv_tab1_num));
        api.call(api.login("13900000031"), "/v1/watch/add", "phone", MOM, "remarkName", "");
        host.front().onBackPressed();
        host.click(R.id.iv_notice);
        assertEquals("1", text(R.id.tv_tab_num));
        assertEquals(View.GONE, visibility(R.id.tv_tab1_num));
    }

    @Test
    public void releaseFirstNoticeTabShowsBothKinds() throws Exception {
        String mom = api.login(MOM);
        String me = api.login(ME);
        momGetsAPlaceReminder(mom, api.login(DAD));
        api.call(me, "/v1/watch/add", "phone", MOM, "remarkName", "");
        host.server.showUiType = "b";
        host.launchToMain();
        host.login(MOM);
        deliver("13800000001 申请查看你的位置");
        assertTrue(host.describe().contains("[新消息] [13800000001 申请查看你的位置]"));
        assertEquals("1", text(R.id.tv_message_num_second));
        host.click(R.id.rl_tab_second);
        // The release-first UI keeps notices on the second tab, and opening it clears the badge.
        assertEquals(View.GONE, visibility(R.id.tv_message_num_second));

        String shown = host.describe();
        assertTrue(shown.contains("[13800000001 申请查看你的位置]"));
        assertTrue(shown.contains("[" + DAD + " 已到达 家]"));
        assertFalse(shown.contains("暂无消息"));
        // Row 0 of the combined list is my request, the newest notice, and it has the confirm
        // button. Approving it puts mom in my watch list.
        host.clickItem(R.id.rv_notice, 0, R.id.tv_confirm);
        host.click(R.id.rl_sure);
        assertEquals("已通过", text(R.id.tv_validation));
        assertEquals(MOM, api.watched(me).getJSONObject(0).getString("phone"));
    }
}
