/*
 * Reads one ROM version system property by running getprop, choosing the property from
 * Build.BRAND. The first non-empty result is kept in the static line field and returned by later
 * calls without another process launch.
 */
package ctrip.android.adlib.nativead.util;

import android.os.Build;

import ctrip.android.adlib.util.AdStringUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class AdRomUtils {

    /**
     * Starts as the generic display id key; getRomKey overwrites it for the listed brands, and any
     * other brand keeps this default.
     */
    private static String KEY_CURRENT_FALG = "ro.build.display.id";
    private static final String KEY_OTHER = "ro.build.display.id";
    private static final String KEY_VERSION_MIUI_CODE = "ro.miui.ui.version.code";
    private static final String KEY_VERSION_EMUI = "ro.build.version.emui";
    private static final String KEY_VERSION_OPPO = "ro.build.version.opporom";
    private static final String KEY_VERSION_VIVO = "ro.vivo.os.version";

    public static final String HW = "Huawei";
    public static final String HN = "HONOR";
    public static final String XM = "XiaoMi";
    public static final String OP = "OPPO";
    public static final String VI = "vivo";


    private static String line;

    private static void getRomKey() {
        String brand = Build.BRAND;
        if (AdStringUtil.isNotEmpty(brand)) {
            // Brand matching ignores case, and both Huawei and HONOR map to the EMUI key.
            if (brand.equalsIgnoreCase(HW) || brand.equalsIgnoreCase(HN)) {
                KEY_CURRENT_FALG = KEY_VERSION_EMUI;
            } else if (brand.equalsIgnoreCase(XM)) {
                KEY_CURRENT_FALG = KEY_VERSION_MIUI_CODE;
            } else if (brand.equalsIgnoreCase(OP)) {
                KEY_CURRENT_FALG = KEY_VERSION_OPPO;
            } else if (brand.equalsIgnoreCase(VI)) {
                KEY_CURRENT_FALG = KEY_VERSION_VIVO;
            }
        }
    }

    /**
     * 获取系统属性
     *
     * @return 系统属性
     */
    public static String getSystemProperty() {
        // Only a non-empty cached value short-circuits, so a null or empty earlier reading makes
        // getprop run again on the next call.
        if(AdStringUtil.isNotEmpty(line)){
            return line;
        }
        getRomKey();
        BufferedReader input = null;
        try {
            // Launches a separate getprop process for the chosen key and reads its standard
            // output.
            Process p = Runtime.getRuntime().exec("getprop " + KEY_CURRENT_FALG);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            // Only the first output line is kept as the property value.
            line = input.readLine();
            input.close();
        } catch (IOException ex) {
            // On an IOException null is returned while line keeps any earlier value; the finally
            // block closes the reader again, which is harmless after the first close.
            return null;
        } finally {
            if (null != input) {
                try {
                    input.close();
                } catch (IOException ignored) {
                }
            }
        }
        return line;
    }

}
