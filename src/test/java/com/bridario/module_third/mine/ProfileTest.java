/*
 * Checks profile edits from the mine tab in both UIs: the nickname through its dialog, and the
 * avatar through the picture selector's result. Each avatar test calls pickImage before the
 * img_icon click, so the selector's answer is set up before the selector is opened. assertStored
 * then checks the submit toast and the stored path, and reads the file back from the test server
 * to compare bytes.
 */
package com.bridario.module_third.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.bridario.host.AppHost;
import com.bridario.location.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

/** J15: nickname and avatar from the mine tab, in both UIs. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private static final String PHONE = "13800000001";

    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void nicknameIsChangedThroughItsDialog() {
        host.launchToMain();
        host.login(PHONE);
        host.click(R.id.rl_tab_fourth);
        host.click(R.id.tv_nick_name);
        host.click(R.id.btn_sure);
        // An empty nickname is refused with a toast before anything is sent.
        assertEquals("请输入您要更改的昵称~", host.toast());
        host.type(R.id.et_nick_name, "小明");
        host.click(R.id.btn_sure);
        assertEquals("资料已提交，请等待审核通过~", host.toast());
        assertEquals("小明", host.server.users.get(PHONE).name);
        // The shown name carries two trailing spaces.
        assertEquals("小明  ", host.<TextView>view(R.id.tv_nick_name).getText().toString());
    }

    @Test
    public void pickedAvatarIsUploadedAndStored() throws Exception {
        host.launchToMain();
        host.login(PHONE);
        host.click(R.id.rl_tab_fourth);
        byte[] image = pickImage();
        host.click(R.id.img_icon);
        assertStored(image);
    }

    @Test
    public void releaseFirstUiStoresThePickedAvatar() throws Exception {
        host.server.showUiType = "b";
        host.launchToMain();
        host.login(PHONE);
        host.click(R.id.rl_tab_fifth);
        byte[] image = pickImage();
        host.click(R.id.img_icon);
        assertStored(image);
    }

    /** The user picks an image in the picture selector and crops it: its result names the cut file. */
    private byte[] pickImage() throws Exception {
        // These bytes are not a real PNG image; they only need to come back byte for byte.
        byte[] image = "a cropped avatar".getBytes();
        File file = new File(host.app.getCacheDir(), "crop.png");
        Files.write(file.toPath(), image);
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setCut(true);
        // Path and cut path name one file, so the bytes are the same whichever of the two the app
        // reads.
        media.setCutPath(file.getPath());
        media.setMimeType("image/png");
        host.answer(PictureSelectorActivity.class, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        return image;
    }

    private void assertStored(byte[] image) throws Exception {
        assertEquals("资料已提交，请等待审核通过~", host.toast());
        String avatar = host.server.users.get(PHONE).avatar;
        // Example of a match: "/ta/ab12cd34ef.png", which is ten lowercase letters or digits
        // between "/ta/" and ".png".
        assertTrue(avatar, avatar.matches("/ta/[a-z0-9]{10}\\.png"));
        // The stored path is served under /files on the test server's loopback port.
        try (InputStream in = new URL("http://127.0.0.1:" + host.server.port() + "/files" + avatar).openStream()) {
            assertArrayEquals(image, in.readAllBytes());
        }
    }
}
