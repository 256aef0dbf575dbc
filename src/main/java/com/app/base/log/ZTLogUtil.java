/*
 * Pretty-prints JSON text as a bordered block of debug lines, and hands out single-digit random
 * keys. logJSON is the entry point: when debug mode is on it queues a task on a one-thread
 * executor, and that task runs printJSON under the class lock. printJSON normalises the text
 * through formatJSONStr and formatJSON, then passes the top border, an optional header, each
 * prefixed line and the bottom border to logDebug. Every method first asks the Robust PatchProxy
 * whether a patch replaces it, and pairs Matrix AppMethodBeat entry and exit marks on every return
 * path of its own body.
 */
package com.app.base.log;

import android.text.TextUtils;

import com.app.base.debug.util.ZTDebugUtils;
import com.app.base.utils.SYLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZTLogUtil {

    /**
     * Used both to attach the header and to split the formatted text into separate lines.
     */
    private static final String LINE_SEPARATOR = System.getProperty("line.separator");

    /**
     * Spaces per nesting level, applied to objects and arrays alike.
     */
    private static final int JSON_FORMAT_INDENT = 4;

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Digit returned by the previous randomKey call; starts at 0.
     */
    private static int last;
    /**
     * A single worker thread, so queued JSON prints run one at a time in submission order.
     */
    private static ExecutorService sLogExecutor = Executors.newFixedThreadPool(1);
    /**
     * Read once at class initialization, so a later change to debug mode does not affect logJSON,
     * while logDebug re-checks on each call.
     */
    private static boolean isDebugMode = ZTDebugUtils.isDebugMode();

    private static void logDebug(String tag, String msg) {
        // If an installed patch supports this method, its result replaces the body below and no
        // AppMethodBeat marks are made.
        if (PatchProxy.proxy(new Object[]{tag, msg}, null, changeQuickRedirect, true, 6567, new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(205645);
        if (!ZTDebugUtils.isDebugMode()) {
            AppMethodBeat.o(205645);
            return;
        }
        AppMethodBeat.o(205645);
    }

    /**
     * 格式化JSON
     */
    private static String formatJSON(JSONObject jo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jo}, null, changeQuickRedirect, true, 6563, new Class[]{JSONObject.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(205641);
        String jsonFormat;
        // Values that are strings holding JSON objects are re-parsed so they get indented too,
        // e.g. {"a":"{\"b\":1}"} prints a as a nested object; strings that fail to parse are put
        // back unchanged.
        Iterator<String> iterator = jo.keys();
        String key;
        try {
            while (iterator.hasNext()) {
                key = iterator.next();
                if (jo.get(key) instanceof String) {
                    String string = jo.getString(key);
                    try {
                        jo.put(key, new JSONObject(string));
                    }
                    catch (JSONException e) {
                        jo.put(key, string);
                    }
                }
            }
            jsonFormat = jo.toString(JSON_FORMAT_INDENT);
        }
        catch (JSONException e) {
            SYLog.error(e);
            AppMethodBeat.o(205641);
            return null;
        }
        AppMethodBeat.o(205641);
        return jsonFormat;
    }

    /**
     * 格式化JSON(字符串)
     */
    private static String formatJSONStr(String jsonStr) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonStr}, null, changeQuickRedirect, true, 6564, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(205642);
        // Null or empty input returns null, so nothing is printed.
        if (TextUtils.isEmpty(jsonStr)) {
            AppMethodBeat.o(205642);
            return null;
        }
        try {
            JSONObject jo;
            // Only the first character decides the branch, so text with leading whitespace or
            // plain text passes through unformatted; a parse failure is logged and leaves jsonStr
            // as given, since it is reassigned only after parsing succeeds.
            if (jsonStr.startsWith("{")) {
                jo = new JSONObject(jsonStr);
                jsonStr = formatJSON(jo);
            }
            else if (jsonStr.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(jsonStr);
                jsonStr = jsonArray.toString(JSON_FORMAT_INDENT);
            }
        }
        catch (JSONException e) {
            SYLog.error(e);
        }

        AppMethodBeat.o(205642);
        return jsonStr;
    }

    /**
     * 打印JSON(在日志线程中)
     */
    public static void logJSON(String tag, String msg, String headString) {
        if (PatchProxy.proxy(new Object[]{tag, msg, headString}, null, changeQuickRedirect, true, 6565, new Class[]{String.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(205643);
        // With debug mode off nothing is queued at all.
        if (!isDebugMode) {
            AppMethodBeat.o(205643);
            return;
        }

        sLogExecutor.execute(new Runnable() {
            public void run() {

                if (PatchProxy.proxy(new Object[]{tag, msg, headString}, null, changeQuickRedirect, true, 6568, new Class[]{String.class, String.class, String.class}, void.class).isSupported) {
                    return;
                }
                AppMethodBeat.i(205646);
                try {
                    // Holding the class lock keeps a whole block together against other code that
                    // also locks ZTLogUtil.class.
                    synchronized (ZTLogUtil.class) {
                        printJSON(tag, msg, headString);
                    }
                }
                finally {
                    AppMethodBeat.o(205646);
                }
            }

        });
        AppMethodBeat.o(205643);
    }

    /**
     * 打印JSON
     */
    private static void printJSON(String tag, String msg, String headString) {
        if (PatchProxy.proxy(new Object[]{tag, msg, headString}, null, changeQuickRedirect, true, 6566, new Class[]{String.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(205644);
        msg = formatJSONStr(msg);
        if (msg == null) {
            AppMethodBeat.o(205644);
            return;
        }

        // Text that still starts with a bracket after formatting gets the bordered layout;
        // anything else, e.g. "hello", is passed on as a single line.
        if (msg.startsWith("{") || msg.startsWith("[")) {
            printLine(tag, true);

            // A non-empty header becomes the first line inside the border.
            msg = (TextUtils.isEmpty(headString) ? "" : headString + LINE_SEPARATOR) + msg;
            String[] lines = msg.split(LINE_SEPARATOR);
            int len = lines.length;
            for (int i = 0; i < len; i++) {
                logDebug(tag, "║ " + lines[i]);
            }
            printLine(tag, false);
        }
        else {
            logDebug(tag, msg);
        }
        AppMethodBeat.o(205644);
    }

    /**
     * 打印JSON的上/下边框线
     */
    private static void printLine(String tag, boolean isTop) {
        if (PatchProxy.proxy(new Object[]{tag, new Byte(isTop ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 6561, new Class[]{String.class, Boolean.TYPE}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(205639);
        // isTop chooses the opening border; false gives the closing one.
        if (isTop) {
            logDebug(tag, "\u2554\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550");
        }
        else {
            logDebug(tag, "\u255a\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550");
        }
        AppMethodBeat.o(205639);
    }

    public static String randomKey() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 6562, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(205640);
        // Math.random() is in [0, 1), so this yields a digit 0 to 9.
        int randomInt = (int) (Math.random() * 10.0);
        // A repeat of the previous digit is bumped and wrapped, e.g. last 9 and draw 9 gives 10 %
        // 10 = 0, so two consecutive calls never return the same digit; since last starts at 0,
        // the first call never returns 0.
        if (randomInt == last) {
            randomInt++;
            randomInt = randomInt % 10;
        }
        last = randomInt;
        String string = String.valueOf(randomInt);
        AppMethodBeat.o(205640);
        return string;
    }

}
