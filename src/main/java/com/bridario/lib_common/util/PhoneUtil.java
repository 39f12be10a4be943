/*
 * Reads the device contacts provider's phone-number rows through the ContentResolver of the
 * Context given at construction, and returns them as name and number pairs. Querying this provider
 * needs the contacts read permission.
 */
package com.bridario.lib_common.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.bridario.lib_common.bean.PhoneDto;

import java.util.ArrayList;
import java.util.List;

public class PhoneUtil {

    /**
     * This table holds one row per phone number, so a contact with two numbers yields two entries.
     */
    private Uri phoneUri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;

    private Context context;

    public PhoneUtil(Context context) {
        this.context = context;
    }

    public static final String NUM = ContactsContract.CommonDataKinds.Phone.NUMBER;   //电话号码的key

    public static final String NAME = ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME;   //联系人姓名的key

    public List<PhoneDto> getPhone() {
        List<PhoneDto> listInfo = new ArrayList<>();
        //获取手机中通信录中所有电话信息
        Cursor cursor = context.getContentResolver().query(phoneUri, new String[]{NUM,
                NAME,}, null, null, null);

        // Rows come in the provider's default order because no sort order is passed. Columns are
        // looked up by name, so the projection order does not matter.
        while (cursor.moveToNext()) {
            // 获取联系人的姓名
            String username = cursor.getString(cursor.getColumnIndex(NAME));
            //获取每个人的电话
            String usernumber = cursor.getString(cursor.getColumnIndex(NUM));
            listInfo.add(new PhoneDto(username, usernumber));
        }
        cursor.close();
        return listInfo;
    }

}
