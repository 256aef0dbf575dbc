/*
 * Builds the nested fastjson request objects for bus searches. Each result has a top-level "query"
 * object holding "from" and "to" objects plus date and source fields. buildQuery and
 * buildCityQuery create these objects. buildQueryWithIds and buildQueryWithCityIds call them
 * first, then take the "from" and "to" objects back out and add an "id" to each when one is given.
 * parseExtension turns a city's extension text into parsed JSON for buildCityQuery.
 */
package com.app.bus.crn;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.app.base.utils.StringUtil;
import com.app.bus.model.city.SearchCityInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * 构建查询JSON对象
 */

public class SearchQueryBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns null for empty text and for text fastjson cannot parse, after printing the stack
     * trace. Otherwise it returns whatever JSON.parse yields, which may be an object, an array or
     * a plain value, so callers must not assume a JSONObject.
     */
    private static Object parseExtension(String extension) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{extension}, null, changeQuickRedirect, true, 15499,
                new Class[]{String.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        AppMethodBeat.i(123696);
        if (TextUtils.isEmpty(extension)) {
            AppMethodBeat.o(123696);
            return null;
        }
        Object jo;
        try {
            jo = JSON.parse(extension);
        } catch (Exception e) {
            e.printStackTrace();
            AppMethodBeat.o(123696);
            return null;
        }
        AppMethodBeat.o(123696);
        return jo;
    }

    /**
     * Result shape: {query: {from: {name, station, isForcedDSearch}, to: {name, isForcedASearch},
     * date, utmSource, utmsource}}. A force flag is true only when its argument is exactly 1, so
     * 0, 2 and -1 all give false.
     */
    public static JSONObject buildQuery(String fromName, String toName, String fromStation, String date,
                                        int isForceD, int isForceA, String utmSource) {
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{fromName, toName, fromStation, date, Integer.valueOf(isForceD), Integer.valueOf(isForceA), utmSource},
                null, changeQuickRedirect, true, 15497,
                new Class[]{String.class, String.class, String.class, String.class, int.class, int.class, String.class},
                JSONObject.class);
        if (result.isSupported) {
            return (JSONObject) result.result;
        }
        AppMethodBeat.i(123628);
        JSONObject query_ = new JSONObject();
        JSONObject query = new JSONObject();

        JSONObject from = new JSONObject();
        from.put("name", fromName);
        from.put("station", fromStation);
        from.put("isForcedDSearch", isForceD == 1);

        query.put("from", from);

        JSONObject to = new JSONObject();
        to.put("name", toName);
        to.put("isForcedASearch", isForceA == 1);

        query.put("to", to);
        query.put("date", date);
        query.put("utmSource", utmSource);
        // The source is written under both spellings of the key, so a reader that looks up either
        // one finds it.
        query.put("utmsource", utmSource);

        query_.put("query", query);
        AppMethodBeat.o(123628);
        return query_;
    }

    /**
     * Same result as buildQuery, plus an "id" in from and to for each id that is neither null nor
     * empty.
     */
    public static JSONObject buildQueryWithIds(String fromName, String toName, String fromStation, String date,
                                               int isForceD, int isForceA, String utmSource,
                                               String fromId, String toId) {
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{fromName, toName, fromStation, date, Integer.valueOf(isForceD), Integer.valueOf(isForceA), utmSource,
                        fromId, toId},
                null, changeQuickRedirect, true, 15500,
                new Class[]{String.class, String.class, String.class, String.class, int.class, int.class, String.class,
                        String.class, String.class},
                JSONObject.class);
        if (result.isSupported) {
            return (JSONObject) result.result;
        }
        AppMethodBeat.i(123724);
        JSONObject query_ = buildQuery(fromName, toName, fromStation, date, isForceD, isForceA, utmSource);

        // Depends on buildQuery having stored the nested objects under "query", "from" and "to";
        // renaming a key there breaks this lookup with a NullPointerException.
        JSONObject query = (JSONObject) query_.get("query");
        JSONObject from = query.getJSONObject("from");
        JSONObject to = query.getJSONObject("to");

        // An empty or null id is left out rather than written as an empty string.
        if (!StringUtil.emptyOrNull(fromId)) {
            from.put("id", fromId);
        }

        if (!StringUtil.emptyOrNull(toId)) {
            to.put("id", toId);
        }

        query.put("from", from);
        query.put("to", to);
        AppMethodBeat.o(123724);
        return query_;
    }

    /**
     * Adds city ids to the buildCityQuery result. fromCity and toCity must be non-null, since
     * their fields are read directly.
     */
    public static JSONObject buildQueryWithCityIds(SearchCityInfo fromCity, SearchCityInfo toCity, String date, String returnDate, String utmSource, String fromPage) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fromCity, toCity, date, returnDate, utmSource, fromPage},
                null, changeQuickRedirect, true, 15501,
                new Class[]{SearchCityInfo.class, SearchCityInfo.class, String.class, String.class, String.class,
                        String.class}, JSONObject.class);
        if (result.isSupported) {
            return (JSONObject) result.result;
        }
        AppMethodBeat.i(123745);
        JSONObject query_ = buildCityQuery(fromCity, toCity, date, returnDate, utmSource, fromPage);
        // Depends on buildCityQuery storing the nested objects under "query", "from" and "to".
        JSONObject query = (JSONObject) query_.get("query");
        JSONObject from = query.getJSONObject("from");
        JSONObject to = query.getJSONObject("to");

        // An id that is null or empty is not written, so the key is missing rather than blank.
        if (!StringUtil.emptyOrNull(fromCity.id)) {
            from.put("id", fromCity.id);
        }

        if (!StringUtil.emptyOrNull(toCity.id)) {
            to.put("id", toCity.id);
        }

        query.put("from", from);
        AppMethodBeat.o(123745);
        return query_;
    }

    /**
     * Result shape: top level with utmSource, utmsource, fromPage, an optional busMixType and
     * query. query holds from and to, each with name, station, cityTree and an optional parsed
     * extension, plus date, returnDate and both source spellings. Both city arguments must be
     * non-null.
     */
    public static JSONObject buildCityQuery(SearchCityInfo fromCity, SearchCityInfo toCity, String date, String returnDate, String utmSource, String fromPage) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fromCity, toCity, date, returnDate, utmSource, fromPage},
                null, changeQuickRedirect, true, 15498,
                new Class[]{SearchCityInfo.class, SearchCityInfo.class, String.class, String.class, String.class,
                        String.class}, JSONObject.class);
        if (result.isSupported) {
            return (JSONObject) result.result;
        }
        AppMethodBeat.i(123685);
        JSONObject query_ = new JSONObject();
        JSONObject query = new JSONObject();
        JSONObject from = new JSONObject();
        // Both extensions are parsed first; an unparsable one is left out of its object instead of
        // failing the whole query.
        Object fromExtension = parseExtension(fromCity.extension);
        Object toExtension = parseExtension(toCity.extension);
        from.put("name", fromCity.name);
        from.put("station", fromCity.station);
        from.put("cityTree", fromCity.cityTree);
        if (fromExtension != null) {
            from.put("extension", fromExtension);
        }
        query.put("from", from);

        JSONObject to = new JSONObject();
        to.put("name", toCity.name);
        to.put("station", toCity.station);
        to.put("cityTree", toCity.cityTree);
        if (toExtension != null) {
            to.put("extension", toExtension);
        }
        query.put("to", to);
        query.put("date", date);
        query.put("returnDate", returnDate);
        query.put("utmSource", utmSource);
        query.put("utmsource", utmSource);
        // The source appears both inside query and at the top level, each time under both
        // spellings.
        query_.put("utmSource", utmSource);
        query_.put("utmsource", utmSource);
        query_.put("fromPage", fromPage);
        // 增加busMixType 字段
        switch (fromPage) {
            case "scenic":
                query_.put("busMixType", 5);
                break;
            case "airport":
                query_.put("busMixType", 6);
                break;

        }
        // The query object goes in last, after the top-level fields.
        query_.put("query", query);
        AppMethodBeat.o(123685);
        return query_;
    }
}
