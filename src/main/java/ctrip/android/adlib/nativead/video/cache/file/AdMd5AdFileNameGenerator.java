/*
 * Builds cache file names for video URLs by taking the MD5 value computed by AdProxyCacheUtils for
 * the URL and appending the suffix "vi".
 */
package ctrip.android.adlib.nativead.video.cache.file;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.adlib.nativead.video.cache.AdProxyCacheUtils;

public class AdMd5AdFileNameGenerator implements AdFileNameGenerator {

    @Override
    public String generate(String url) {
        AppMethodBeat.i(43765);
        String computeMD5 = AdProxyCacheUtils.computeMD5(url) + "vi";
        AppMethodBeat.o(43765);
        return computeMD5;
    }
}
