/*
 * Does the same contact write as ContentProviderHelper.run, but synchronously on the caller's
 * thread via insert(). It creates a blank raw contact, reads its id, then writes a name row before
 * the first number and one phone row per non-empty number.
 */
package com.quametix.util;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.ContactsContract;
import android.util.Log;

import com.quametix.entity.TsContact;
import com.quametix.entity.TsContactNum;

import java.util.List;

public class ContentProviderHelper2{
    private TsContact mTsContact;
    Uri     rawContactUri;
    ContentValues	values = null;
    long rawContactId     = 0;
    Context context;



    public ContentProviderHelper2(Context context, TsContact tsContact) {
        this.context = context;
        this.mTsContact=tsContact;

    }
    public void insert(){
        insertContentNew (mTsContact.getmNum (), mTsContact.getmFirstName ());
    }

    private void insertContentNew (List <TsContactNum> listPhone, String name) {



        values = new ContentValues ();
        rawContactUri = context.getContentResolver ().insert (ContactsContract.RawContacts.CONTENT_URI, values);

        // parseId reads the trailing id segment of the returned URI, and the data rows below are
        // inserted only when it is non-zero.
        rawContactId = ContentUris.parseId (rawContactUri);


        if ( values != null && rawContactId != 0 ) {

            Log.i (" 联系人操作 ", "开始插入");

            // An empty list writes no name or phone row, leaving a raw contact with no data.
            for (TsContactNum item : listPhone) {


                // 姓名只写一行，写在第一个号码之前
                if (!"".equals (name) && item == listPhone.get (0)) {


                    values.clear ();
                    values.put ("raw_contact_id", rawContactId);
                    values.put (ContactsContract.Data.MIMETYPE, "vnd.android.cursor.item/name");
                    // data2 means given name here and phone type in the phone rows below, per the
                    // ContactsContract column mapping.
                    values.put ("data2", name);

                    context.getContentResolver ().insert (ContactsContract.Data.CONTENT_URI, values);

                }

                if (!"".equals (item.getmPhoneNumber ())) {
                    values.clear ();
                    values.put ("raw_contact_id", rawContactId);
                    values.put (ContactsContract.Data.MIMETYPE, "vnd.android.cursor.item/phone_v2");
                    values.put ("data1", item.getmPhoneNumber ());
                    values.put ("data2", item.getmPhoneType ());

                    context.getContentResolver ().insert (ContactsContract.Data.CONTENT_URI, values);
                }
            }

            Log.i (" 联系人操作 ", "插入完成");
        }


    }

}
