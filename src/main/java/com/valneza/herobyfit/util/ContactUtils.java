/*
 * Reads the device address book through the ContentResolver and turns contact rows into MyContacts
 * objects. getAllContacts walks every contact. For each one it runs two more queries keyed by the
 * contact id: one for phone numbers, and one for Data rows of the nickname MIME type, whose value
 * is stored as the note. getContacts does the same walk but returns the first contact whose
 * cleaned number equals the one given. getAllContacts lets query exceptions propagate, while
 * getContacts catches them and returns null.
 */
package com.valneza.herobyfit.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.valneza.herobyfit.bean.MyContacts;

import java.util.ArrayList;

// android读取联系人
public class ContactUtils {
    //获取手机全部联系人
    public static ArrayList<MyContacts> getAllContacts(Context context) {
        // Result list, left empty when the provider returns no contact rows.
        ArrayList<MyContacts> arrayList = new ArrayList<>();
        //1.获取内容解析者
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = resolver.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
        // One MyContacts per contact row, in provider order. A contact with no phone or nickname
        // rows is still added, with only its name set.
        while (cursor.moveToNext()) {
            MyContacts p = new MyContacts();
            String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            p.setName(name);
            //根据人的id获取人的电话号码
            Cursor indexCursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, "contact_id=" + id, null, null);
            while (indexCursor.moveToNext()) {
                String number = indexCursor.getString(indexCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                //删除-和空格
                String handledNumber = number.replace("-", "").replace(" ", "");
                // Each phone row overwrites the previous value, so only the last number returned
                // survives.
                p.setPhone(handledNumber);
            }
            // Selects this contact's Data rows of the nickname MIME type, with the id passed as a
            // bound argument.
            Cursor noteCursor = resolver.query(ContactsContract.Data.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Note._ID,
                            ContactsContract.CommonDataKinds.Note.NOTE},
                    ContactsContract.Data.CONTACT_ID + "=? AND " +
                            ContactsContract.CommonDataKinds.Note.MIMETYPE + "='" +
                     ContactsContract.CommonDataKinds.Nickname.CONTENT_ITEM_TYPE + "'",
                    new String[]{id}, null);


            // moveToFirst handles the no-row case. With several rows the last value wins,
            // including a null one.
            if (noteCursor.moveToFirst()) {
                do {
                    // 获取备注信息
                    String noteContent = noteCursor.getString(
                            noteCursor.getColumnIndex(ContactsContract.CommonDataKinds.Nickname.NAME));
                    p.setNote(noteContent);
                    LogUtil.i("note:" + noteContent);
                } while (noteCursor.moveToNext());
            }
            arrayList.add(p);
            //关闭资源
            indexCursor.close();
            noteCursor.close();
        }
        cursor.close();
        return arrayList;
    }

    /**
     * .根据传入的号码返回联系人信息
     *
     * @param context
     * @param phoneNum
     * @return
     */
    public static MyContacts getContacts(Context context, String phoneNum) {
        // Declared outside the try so the finally block can close it even when a later query
        // throws.
        Cursor cursor = null;
        try {
            // A null or empty number returns null before any query runs.
            if (TextUtils.isEmpty(phoneNum)) {
                return null;
            }
            ContentResolver resolver = context.getContentResolver();
            cursor = resolver.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
            while (cursor.moveToNext()) {
                MyContacts p = new MyContacts();
                String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                //根据人的id获取人的电话号码
                Cursor indexCursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, "contact_id=" + id, null, null);
                // Stops at the first number of this contact that, after removing dashes and
                // spaces, equals phoneNum exactly. Stored "123-456" matches "123456" but not
                // "+123456".
                while (indexCursor.moveToNext()) {
                    //获取手机联系人
                    String number = indexCursor.getString(indexCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    String handledNumber = number.replace("-", "").replace(" ", "");
                    if (!TextUtils.isEmpty(handledNumber) && handledNumber.equals(phoneNum)) {
                        LogUtil.i("保存号码 = " + handledNumber);
                        p.setPhone(handledNumber);
                        break;
                    }
                }
                // Phone is only ever set to a value equal to phoneNum, so this branch skips
                // contacts that had no matching number.
                if (TextUtils.isEmpty(p.getPhone()) || !phoneNum.equals(p.getPhone())) {
                    indexCursor.close();
                    continue;
                } else {
                    String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                    // A matched contact with an empty display name is skipped too, so the search
                    // goes on to later contacts that share the number.
                    if (TextUtils.isEmpty(name)) {
                        indexCursor.close();
                        continue;
                    }
                    LogUtil.i("保存名字 = " + name);
                    p.setName(name);
                    Cursor noteCursor = resolver.query(ContactsContract.Data.CONTENT_URI,
                            new String[]{ContactsContract.CommonDataKinds.Note._ID,
                                    ContactsContract.CommonDataKinds.Note.NOTE},
                            ContactsContract.Data.CONTACT_ID + "=? AND " +
                                    ContactsContract.CommonDataKinds.Note.MIMETYPE + "='" +
                                    ContactsContract.CommonDataKinds.Nickname.CONTENT_ITEM_TYPE + "'",
                            new String[]{id}, null);

                    if (noteCursor.moveToFirst()) {
                        do {
                            // 获取备注信息
                            String noteContent = noteCursor.getString(
                                    noteCursor.getColumnIndex(ContactsContract.CommonDataKinds.Nickname.NAME));
                            // Empty nickname values are ignored, so an empty later row cannot
                            // clear an earlier value.
                            if (!TextUtils.isEmpty(noteContent)) {
                                LogUtil.i("保存备注:" + noteContent);
                                p.setNote(noteContent);
                            }
                        } while (noteCursor.moveToNext());
                    }
                    indexCursor.close();
                    noteCursor.close();
                    // The first qualifying contact is returned at once, and the finally block
                    // still closes the outer cursor.
                    return p;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }


        }
        // Reached when no contact matched or a query failed.
        return null;
    }

}
