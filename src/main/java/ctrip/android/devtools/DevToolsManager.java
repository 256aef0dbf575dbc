/*
 * Lazily created singleton that opens DevToolsActivity, falling back to the current activity from
 * FoundationContextHolder when none is passed.
 */
package ctrip.android.devtools;

import android.app.Activity;
import android.content.Intent;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.devtools.activity.DevToolsActivity;
import ctrip.foundation.FoundationContextHolder;

public class DevToolsManager {

    public static class DevToolsManagerHolder {
        /**
         * Created on the first getInstance call, when the JVM initializes the holder class.
         */
        private static DevToolsManager INSTANCE = new DevToolsManager();

        private DevToolsManagerHolder() {
        }
    }

    public static DevToolsManager getInstance() {
        AppMethodBeat.i(44372);
        DevToolsManager devToolsManagerHolder = DevToolsManagerHolder.INSTANCE;
        AppMethodBeat.o(44372);
        return devToolsManagerHolder;
    }
    
    public void startDevTools(Activity activity) {
        AppMethodBeat.i(44376);
        if (activity == null) {
            activity = FoundationContextHolder.getCurrentActivity();
        }
        activity.startActivity(new Intent(activity, DevToolsActivity.class));
        AppMethodBeat.o(44376);
    }
}
