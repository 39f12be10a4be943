/*
 * Drives the add-person screens end to end against the backend. The device user signs in through
 * the UI, and Api acts as the other phone; each test checks both what the screen shows and what
 * the backend then stores. A phone reaches the add screen either by typing or by picking from the
 * address book. The button text and the toasts depend on VIP and on the relation the backend
 * reports for the phone. Setting the server's UI type to "b" before launch reaches the
 * release-first screens instead.
 */
package com.bridario.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridario.host.AppHost;
import com.bridario.lib_common.UserInfoManager;
import com.bridario.lib_common.activity.AddressBookActivity;
import com.bridario.location.R;
import com.bridario.module_release_first.home.activity.ReleaseFirstAddLoveTaActivity;
import com.bridario.module_third.home.activity.ThirdAddLoveTaActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J5: add a person by phone or from the address book; WeChat invite. */
@RunWith(RobolectricTestRunner.class)
public class AddPersonTest {

    private static final String ME = "13800000001";
    private static final String MOM = "13800000002";

    @Rule
    public final AppHost host = new AppHost();
    private Api api;

    @Before
    public void setUp() throws Exception {
        api = new Api(host);
    }

    /**
     * Settles after typing so the button text read next reflects the typed phone rather than the
     * previous one.
     */
    private void type(String phone) {
        host.type(R.id.et_phone_num, phone);
        host.settle();
    }

    private String button() {
        return host.<TextView>view(R.id.tv_add).getText().toString();
    }

    @Test
    public void addsAPersonPickedFromTheAddressBook() throws Exception {
        String mom = api.login(MOM);
        host.launchToMain();
        host.login(ME);
        host.vip(UserInfoManager.getUserToken());
        // Contacts are given as name, phone pairs, and mom's number is stored with spaces.
        host.setContacts("爸爸", "13800000003", "妈妈", "138 0000 0002");

        host.click(R.id.rl_add);
        host.click(R.id.tv_book);
        host.front(AddressBookActivity.class);
        // Position 1 is the second contact, 妈妈, so the phone field should then hold 13800000002
        // with the spaces gone.
        host.clickItem(R.id.rv_book, 1, R.id.rl_address_books);
        host.front(ThirdAddLoveTaActivity.class);
        assertEquals(MOM, host.<TextView>view(R.id.et_phone_num).getText().toString());
        assertEquals("立即查看位置", button());
        host.click(R.id.tv_add);

        assertTrue(host.toast().contains("已添加对方，等待对方审核通过"));
        // Once a request is pending the backend reports 2; before any request it reports 1, as the
        // next test checks.
        assertEquals(2, api.status(UserInfoManager.getUserToken(), MOM));
        api.approveLatest(mom);
        // After mom approves, the watch entry carries the contact's name as its remark.
        assertEquals("妈妈", api.watched(UserInfoManager.getUserToken()).getJSONObject(0).getString("remarkName"));
    }

    @Test
    public void relationStatusSetsTheButtonAndAddingNeedsVip() throws Exception {
        String mom = api.login(MOM);
        host.launchToMain();
        host.login(ME);
        String me = UserInfoManager.getUserToken();
        host.click(R.id.rl_add);

        type(ME);
        assertTrue(host.toast().contains("不能添加自己"));
        type("13800000009");
        assertEquals("立即查看位置", button());
        type(MOM);
        assertEquals("立即查看位置", button());
        host.click(R.id.tv_add);
        // Without VIP, adding opens the membership dialog and sends nothing, so the status stays
        // 1.
        assertTrue(host.describe().contains("开通会员"));
        assertEquals(1, api.status(me, MOM));
        host.dialog().dismiss();

        host.vip(me);
        type("13800000009");
        assertEquals("微信邀请", button());
        assertEquals(View.VISIBLE, host.view(R.id.tv_location_desc).getVisibility());
        host.click(R.id.tv_add);
        // The latest entry in otherApps is the intent the invite sent out, addressed to the WeChat
        // package with a share link that names me as inviter.
        Intent share = host.otherApps.get(host.otherApps.size() - 1);
        assertEquals("com.tencent.mm", share.getComponent().getPackageName());
        assertTrue(share.getExtras().toString().contains("/h5/sharePage?inviter=" + ME));

        // Sending the request and then retyping the phone makes the screen show the new relation.
        // It reads as pending first and as added after mom approves.
        type(MOM);
        host.click(R.id.tv_add);
        type(MOM);
        assertEquals("已发送申请", button());
        api.approveLatest(mom);
        type(MOM);
        assertEquals("已添加", button());
    }

    @Test
    public void releaseFirstAddsByPhone() throws Exception {
        api.login(MOM);
        host.server.showUiType = "b";
        host.launchToMain();
        host.login(ME);
        host.vip(UserInfoManager.getUserToken());
        host.click(R.id.rl_tab_first);
        host.click(R.id.ll_add);
        host.front(ReleaseFirstAddLoveTaActivity.class);

        host.click(R.id.tv_add_ta);
        assertTrue(host.toast().contains("请输入对方的手机号"));
        // Seven digits is too short and gets the wrong-number toast, not the own-phone one.
        type("1380000");
        host.click(R.id.tv_add_ta);
        assertTrue(host.toast().contains("请输入正确的手机号"));
        type(ME);
        host.click(R.id.tv_add_ta);
        assertTrue(host.toast().contains("不能添加自己"));
        type(MOM);
        assertEquals("立即查看位置", button());
        host.click(R.id.tv_add_ta);
        assertTrue(host.toast().contains("已添加对方，等待对方审核通过"));
        assertEquals(2, api.status(UserInfoManager.getUserToken(), MOM));
    }

    @Test
    public void refusedContactsAccessLeavesTheAddressBookEmpty() {
        host.launchToMain();
        host.login(ME);
        host.setContacts("妈妈", MOM);
        // Permissions are refused after the contacts are set, so the book has entries and the
        // empty list follows from the refusal.
        host.grantPermissions = false;
        host.click(R.id.rl_add);
        host.click(R.id.tv_book);
        host.front(AddressBookActivity.class);
        assertTrue(host.describe().contains("App需要访问手机通讯录权限才能正常使用"));
        assertEquals(0, host.<RecyclerView>view(R.id.rv_book).getChildCount());
    }

    @Test
    public void aContactWithoutANameIsListed() {
        host.launchToMain();
        host.login(ME);
        // A contact with an empty name still gets a row, and the description shows its phone.
        host.setContacts("", MOM);
        host.click(R.id.rl_add);
        host.click(R.id.tv_book);
        assertTrue(host.describe(), host.describe().contains("[" + MOM + "]"));
    }
}
