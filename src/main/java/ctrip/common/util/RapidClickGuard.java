package ctrip.common.util;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class RapidClickGuard {
    private static long lastClickTime = 0;
    // A click within 500 ms of the last accepted one counts as rapid.
    public static boolean isRapidClick() {
        AppMethodBeat.i(96345);
        long currentTime = System.currentTimeMillis();
        long elapsedTime = currentTime - lastClickTime;
        // A click in the same millisecond, or with the clock moved back, is not rapid. A rapid
        // click does not move lastClickTime.
        if (0 < elapsedTime && elapsedTime < 500) {
            AppMethodBeat.o(96345);
            return true;
        }
        lastClickTime = currentTime;
        AppMethodBeat.o(96345);
        return false;
    }
}
