/*
 * Turns a stack trace array into one newline-separated string; the public getStackTraceString
 * simply delegates to the private joinStackTrace.
 */
package com.ctrip.apm.lib.util;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class StackTraceUtils {
    private static String joinStackTrace(StackTraceElement[] stackTraceElements) {
        AppMethodBeat.i(155743);
        // Null or zero-length input gives the empty string rather than null.
        if (stackTraceElements == null || stackTraceElements.length == 0) {
            AppMethodBeat.o(155743);
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (StackTraceElement stackTraceElement : stackTraceElements) {
            // Null slots print as (empty) so each line still matches its array index; every entry,
            // the last included, is followed by a newline, so frames a and b give a, newline, b,
            // newline.
            if (stackTraceElement == null) {
                stringBuilder.append("(empty)");
            } else {
                stringBuilder.append(stackTraceElement);
            }
            stringBuilder.append("\n");
        }
        String string = stringBuilder.toString();
        AppMethodBeat.o(155743);

        return string;
    }

    public static String getStackTraceString(StackTraceElement[] stackTraceElements) {
        AppMethodBeat.i(155738);
        String string = joinStackTrace(stackTraceElements);
        AppMethodBeat.o(155738);

        return string;
    }
}
