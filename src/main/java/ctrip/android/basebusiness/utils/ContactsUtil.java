package ctrip.android.basebusiness.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads a contact picked from the phone's contacts.
 */
public class ContactsUtil {

    /**
     * The picked phone entry's name ("username") and number ("tel", without spaces or dashes); an
     * empty map when it cannot be read.
     */
    public static Map<String, String> getConstactNameAndNum(Context context, Uri contactUri) {
        Map<String, String> info = new HashMap<>();
        if (context == null || contactUri == null) {
            return info;
        }
        String[] columns = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
        try (Cursor cursor = context.getContentResolver().query(contactUri, columns, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                info.put("username", cursor.getString(0));
                String number = cursor.getString(1);
                info.put("tel", number == null ? null : number.replaceAll("[\\s-]", ""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }
}
