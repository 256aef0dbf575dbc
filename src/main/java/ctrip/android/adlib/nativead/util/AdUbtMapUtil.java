/*
 * Builds HashMaps of tracking parameters for ad events, one builder per event kind, reached
 * through a lazily created single instance. Banner and video maps start from the base map
 * (codeType 1, adType, pageId, impId) and add their own keys, while splash and md5-check maps are
 * built fresh and set codeType to 2 when thirdHalf is true. Each method is bracketed by a matching
 * AppMethodBeat.i/o pair with its own numeric id for method tracing.
 */
package ctrip.android.adlib.nativead.util;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.adlib.nativead.model.BannerAdDetailModel;
import ctrip.android.adlib.nativead.model.ImageMetaModel;
import ctrip.android.adlib.nativead.model.MaterialMetaModel;

import java.util.HashMap;
import java.util.Map;

/**
 * create ubt map param
 */
public class AdUbtMapUtil {

    private AdUbtMapUtil() {
    }

    private static AdUbtMapUtil INSTANCE;

    /**
     * Creates the instance on first call and returns that same object afterwards.
     */
    public static AdUbtMapUtil instance() {
        AppMethodBeat.i(40705);
        if (INSTANCE == null) {
            INSTANCE = new AdUbtMapUtil();
        }
        AdUbtMapUtil adUbtMapUtil = INSTANCE;
        AppMethodBeat.o(40705);
        return adUbtMapUtil;
    }

    /**
     * codeType is fixed at 1 here, and the creative id is stored under the impId key.
     */
    public Map getBaseUbtMap(int code, String creativeId, String pageId) {
        AppMethodBeat.i(40718);
        Map<String, Object> map = new HashMap<>();
        map.put("codeType", 1);
        map.put("adType", code);
        map.put("pageId", pageId);
        map.put("impId", creativeId);
        AppMethodBeat.o(40718);
        return map;
    }

    /**
     * With null data or null creativeMaterial the map holds only base entries; any exception
     * inside is swallowed and the entries added before it are still returned.
     */
    public Map getBannerUbtMap(BannerAdDetailModel data, int showType, int code, String creativeId, String pageId) {
        AppMethodBeat.i(40733);
        Map<String, Object> map = getBaseUbtMap(code, creativeId, pageId);
        if (data != null) {
            try {
                MaterialMetaModel model = data.creativeMaterial;
                if (model != null) {
                    ImageMetaModel imageFirst = model.imageFirst;
                    if (imageFirst != null) {
                        map.put("url", imageFirst.imageUrl);
                    }
                    // Reads linkUrl through data.creativeMaterial, the same object as model, and
                    // sets exposureType only when that material exists.
                    map.put("clickUrl", data.creativeMaterial.linkUrl);
                    map.put("exposureType", showType);
                }
            } catch (Exception e) {
            }
        }
        AppMethodBeat.o(40733);
        return map;
    }

    /**
     * showTime is added even when model is null, boxed as a Float.
     */
    public Map getVideoMapLog(MaterialMetaModel model, float time, int code, String creativeId, String pageId) {
        AppMethodBeat.i(40750);
        Map map = getBaseUbtMap(code, creativeId, pageId);
        if (model != null) {
            map.put("url", model.url);
        }
        map.put("showTime", time);
        AppMethodBeat.o(40750);
        return map;
    }

    /**
     * Does not use the base map, so adType, pageId and impId are absent; thirdHalf true gives
     * codeType 2, false gives 1.
     */
    public Map getSplashUbtMap(MaterialMetaModel model, boolean thirdHalf) {
        AppMethodBeat.i(40766);
        Map<String, Object> map = new HashMap<>();
        map.put("codeType", thirdHalf ? 2 : 1);
        if (model != null) {
            map.put("id", model.creativeId);
            map.put("materialUrl", model.url);
            map.put("materialType", model.type);
        }
        AppMethodBeat.o(40766);
        return map;
    }

    /**
     * Every argument is stored as given, and null strings become null values, which HashMap
     * accepts.
     */
    public Map getMd5CheckUbtMap(String id, String materialUrl, int materialType, int type, String reason, boolean thirdHalf) {
        AppMethodBeat.i(40785);
        Map<String, Object> map = new HashMap<>();
        map.put("codeType", thirdHalf ? 2 : 1);
        map.put("id", id);
        map.put("materialUrl", materialUrl);
        map.put("materialType", materialType);
        map.put("type", type);
        map.put("reason", reason);
        AppMethodBeat.o(40785);
        return map;
    }
}
