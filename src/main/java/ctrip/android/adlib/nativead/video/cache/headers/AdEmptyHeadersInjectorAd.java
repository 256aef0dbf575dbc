/*
 * Supplies a header injector that adds nothing: every call returns a new, empty, mutable map, so a
 * caller that adds entries never affects another call's result.
 */
package ctrip.android.adlib.nativead.video.cache.headers;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.HashMap;
import java.util.Map;

public class AdEmptyHeadersInjectorAd implements AdHeaderInjector {

    @Override
    public Map<String, String> addHeaders(String url) {
        AppMethodBeat.i(43801);
        AppMethodBeat.o(43801);
        return new HashMap<>();
    }

}
