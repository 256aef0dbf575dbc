/*
 * Static helpers that start the three global-search network calls through ZTService. Each call
 * passes the last cached city id and returns the request id from call(callback). The callback
 * receives the typed response.
 */
package com.app.search.repo;

import com.app.base.business.ZTCallbackBase;
import com.app.base.model.User;
import com.app.base.search.PersonalizedWordData;
import com.app.base.search.SearchRecommendData;
import com.app.base.utils.LocationUtil;
import com.app.base.utils.UserUtil;
import com.app.jsc.ZTService;
import com.app.search.data.SearchData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class SearchRequests {
    /**
     * Robust hook; static methods pass null as the target and true as the static flag.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 获取全局搜索框推荐词
     *
     * @param callback 回调
     * @return 请求id
     */
    public static long fetchGlobalRecommends(ZTCallbackBase<SearchRecommendData> callback) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{callback}, null, changeQuickRedirect, true, 33848, new Class[]{ZTCallbackBase.class}, Long.TYPE);
        if (proxyResult.isSupported) {
            return (Long) proxyResult.result;
        }
        AppMethodBeat.i(8049);
        // All three requests share the first argument "17325" and differ only in the method name
        // and parameters. cityId comes from the last cached location, not a fresh lookup.
        long call = ZTService.build("17325", "getGlobalSearchRecommends")
                .addParam("cityId", LocationUtil.getLastCachedCityId())
                .call(callback);
        AppMethodBeat.o(8049);
        return call;
    }

    /**
     * 全局搜索
     *
     * @param term     检索词
     * @param callback 回调
     * @return 请求id
     */
    public static long searchGlobal(String term, ZTCallbackBase<SearchData> callback) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{term, callback}, null, changeQuickRedirect, true, 33847, new Class[]{String.class, ZTCallbackBase.class}, Long.TYPE);
        if (proxyResult.isSupported) {
            return (Long) proxyResult.result;
        }
        AppMethodBeat.i(8045);
        // The search term is sent as "keyword" exactly as given; no trimming or empty check is
        // done here.
        long call = ZTService.build("17325", "globalSearch").addParam("keyword", term)
                .addParam("cityId", LocationUtil.getLastCachedCityId())
                .call(callback);
        AppMethodBeat.o(8045);
        return call;
    }

    /**
     * 获取个性化搜索词,异步
     */
    public static long fetchPersonalizedWords(ZTCallbackBase<PersonalizedWordData> callback) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{callback}, null, changeQuickRedirect, true, 33849, new Class[]{ZTCallbackBase.class}, Long.TYPE);
        if (proxyResult.isSupported) {
            return (Long) proxyResult.result;
        }
        AppMethodBeat.i(8054);
        // Reads the T6 user from the current user info; the result may be null.
        User user = UserUtil.getUserInfo().getT6User();
        ZTService service = ZTService.build("17325", "getPersonalizedWord")
                .addParam("cityId", LocationUtil.getLastCachedCityId());
        // The account parameter is added only when a T6 user exists, so the request still goes out
        // without it.
        if (user != null) {
            service.addParam("account12306", user.getLogin());
        }
        long request = service.call(callback);
        AppMethodBeat.o(8054);
        return request;
    }
}
