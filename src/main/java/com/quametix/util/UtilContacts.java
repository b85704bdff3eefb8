package com.quametix.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录
 */
public class UtilContacts {

    /**
     * 所有联系人的显示名
     */
    public static ArrayList<String> getContacts(Context context) {
        ArrayList<String> names = new ArrayList<String>();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI,
                    new String[]{ContactsContract.Contacts.DISPLAY_NAME}, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String name = cursor.getString(0);
                    if (name != null) {
                        names.add(name);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return names;
    }

    /**
     * 本应用添加的联系人（名字以“超级名录”结尾）
     */
    public static List<String> getContactsSuperList(Context context) {
        List<String> list = new ArrayList<String>();
        for (String name : getContacts(context)) {
            if (name.endsWith("超级名录")) {
                list.add(name);
            }
        }
        return list;
    }
}
