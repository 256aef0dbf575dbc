/*
 * Lazily builds one shared Gson that serializes only @Expose-annotated fields; getGson is
 * synchronized, so concurrent first calls still create a single instance.
 */
package com.ctrip.apm.lib.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class GsonHolder {
    private static Gson gson;

    public synchronized static Gson getGson() {
        AppMethodBeat.i(155690);
        if (gson == null) {
            gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        }
        Gson gson2 = gson;
        AppMethodBeat.o(155690);

        return gson2;
    }
}
