/*
 * Lets a page pick a contact's phone number in two steps. startPickPhone launches the system
 * picker over phone entries with the caller's request code, and the page then passes the returned
 * Intent to retrievePhone. retrievePhone reads the NUMBER column of the picked row, keeps only its
 * digits and hands them to the callback, which is called even when nothing could be read.
 */
package com.app.base.utils;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

/**
 * Picking a phone number from the contacts: startPickPhone opens the picker, and the picked
 * result is read back with retrievePhone in onActivityResult.
 */
public class PhonePickUtil {

    /** Told the picked number, digits only ("" when none). */
    public interface PickCallback {
        void onPicked(String phone);
    }

    public static void startPickPhone(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        try {
            // If no app handles the pick, the exception is printed and nothing opens.
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void retrievePhone(Activity activity, Intent data, PickCallback callback) {
        String phone = "";
        Uri uri = data != null ? data.getData() : null;
        if (uri != null) {
            try (Cursor cursor = activity.getContentResolver().query(uri,
                    new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    String number = cursor.getString(0);
                    phone = number == null ? "" : number.replaceAll("[^0-9]", "");
                    // A 13-digit number starting with 86 carries the country code: 8613812345678
                    // becomes 13812345678, while shorter numbers are kept whole.
                    if (phone.startsWith("86") && phone.length() == 13) {
                        phone = phone.substring(2);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (callback != null) {
            callback.onPicked(phone);
        }
    }
}
