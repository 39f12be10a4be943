package com.bridario.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bridario.host.AppHost;
import com.bridario.lib_common.UserInfoManager;
import com.bridario.lib_common.activity.AddressBookActivity;
import com.bridario.location.R;
import com.bridario.module_release_first.home.activity.ReleaseFirstAddLoveTaActivity;
import com.bridario.module_third.home.activity.ThirdAddLoveTaActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J5: add a person by phone or from the address book; WeChat invite. */
@RunWith(RobolectricTestRunner.class)
public class AddPersonTest {

    private static final String ME = "13800000001";
    private static final String MOM = "13800000002";

    private AppHost host;
    private Api api;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        host.setLocation(39.908, 116.397);
        api = new Api(host);
    }

    @After
    public void tearDown() {
        host.stop();
    }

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
        api.vip(UserInfoManager.getUserToken());
        host.setContacts("爸爸", "13800000003", "妈妈", "138 0000 0002");

        host.click(R.id.rl_add);
        host.click(R.id.tv_book);
        host.front(AddressBookActivity.class);
        host.clickItem(R.id.rv_book, 1, R.id.rl_address_books);
        host.front(ThirdAddLoveTaActivity.class);
        assertEquals(MOM, host.<TextView>view(R.id.et_phone_num).getText().toString());
        assertEquals("立即查看位置", button());
        host.click(R.id.tv_add);

        assertTrue(host.toast().contains("已添加对方，等待对方审核通过"));
        assertEquals(2, api.status(UserInfoManager.getUserToken(), MOM));
        api.approveLatest(mom);
        assertEquals("妈妈", api.watched(UserInfoManager.getUserToken()).getJSONObject(0).getString("remarkName"));
    }
}
