// Stand-in for the Umeng/agoo vendor push channel HuaWeiRegister; the vendor push service is absent, so nothing registers.
package org.android.agoo.huawei;

import android.content.Context;

public class HuaWeiRegister {
    public static void register(Context context) {
    }
}
