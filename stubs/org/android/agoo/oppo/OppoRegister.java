// Stand-in for the Umeng/agoo vendor push channel OppoRegister; the vendor push service is absent, so nothing registers.
package org.android.agoo.oppo;

import android.content.Context;

public class OppoRegister {
    public static void register(Context context, String appKey, String appSecret) {
    }
}
