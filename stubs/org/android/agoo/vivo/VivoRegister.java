// Stand-in for the Umeng/agoo vendor push channel VivoRegister; the vendor push service is absent, so nothing registers.
package org.android.agoo.vivo;

import android.content.Context;

public class VivoRegister {
    public static void register(Context context) {
    }
}
