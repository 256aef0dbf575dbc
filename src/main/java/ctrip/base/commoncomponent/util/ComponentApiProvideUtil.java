package ctrip.base.commoncomponent.util;

import android.content.Context;

import ctrip.business.share.CTShare;
import ctrip.business.share.CTShareModel;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Common-component actions that go through other modules.
 */
public class ComponentApiProvideUtil {

    /**
     * Shares with the platforms a page listed: each entry of shareDataList is
     * {"shareType": a CTShareType name without the "CTShareType" prefix, "title", "text",
     * "linkUrl", "imageUrl"}. A platform with no entry uses the native data source (when given).
     * With onlyListedTypes, only the listed platforms are offered; else every platform is.
     */
    public static void callShareAction(Context context, final CTShare.CTShareDataSourceListener nativeDataSource, final JSONArray shareDataList,
                                       String businessCode, boolean onlyListedTypes, CTShare.CTShareResultListener listener) {
        if (context == null) {
            return;
        }
        int types = 0;
        for (CTShare.CTShareType type : CTShare.CTShareType.values()) {
            if (!onlyListedTypes || entryFor(shareDataList, type) != null) {
                types |= type.value;
            }
        }
        new CTShare(context, businessCode).doCustomShare(new CTShare.CTShareDataSourceListener() {
            @Override
            public CTShareModel getShareModel(CTShare.CTShareType shareType) {
                JSONObject entry = entryFor(shareDataList, shareType);
                if (entry == null) {
                    entry = entryFor(shareDataList, null);
                }
                if (entry != null) {
                    return new CTShareModel(entry.optString("title"), entry.optString("text"), entry.optString("linkUrl"), entry.optString("imageUrl"));
                }
                return nativeDataSource == null ? null : nativeDataSource.getShareModel(shareType);
            }
        }, listener, types);
    }

    /**
     * The entry for the type; for a null type, the entry without a shareType (the default one).
     */
    private static JSONObject entryFor(JSONArray list, CTShare.CTShareType type) {
        if (list == null) {
            return null;
        }
        for (int i = 0; i < list.length(); i++) {
            JSONObject entry = list.optJSONObject(i);
            if (entry == null) {
                continue;
            }
            String name = entry.optString("shareType", "");
            if (type == null ? name.isEmpty() : type.name().equals("CTShareType" + name)) {
                return entry;
            }
        }
        return null;
    }
}
