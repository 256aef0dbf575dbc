/*
 * Handles asynchronous requests that reach the bus under the name "search". doAsyncDataJob
 * compares the business name with three fixed strings. The first name opens ZTSearchActivity. The
 * other two start a SearchRequests fetch whose ServiceCallback casts the result to its typed model
 * and passes it to the caller's listener. Unmatched names, and the synchronous and URL entry
 * points, do nothing.
 */
package com.app.search;

import android.content.Context;
import android.content.Intent;

import com.app.base.business.ServiceCallback;
import com.app.base.search.PersonalizedWordData;
import com.app.base.search.SearchRecommendData;
import com.app.search.repo.SearchRequests;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.bus.BusObject;

public class ZTSearchBusObject extends BusObject {
    /**
     * The names are matched with equals, so a caller must pass each string exactly, including the
     * "search/" prefix and its case.
     */
    private static final String BIZNAME_OPEN_SEARCH_PAGE = "search/openSearchPage";
    private static final String BIZNAME_GET_RECOMMEND = "search/getRecommendData";
    private static final String BIZNAME_GET_PERSONALIZED_WORD = "search/getPersonalizedWord";
    public static ChangeQuickRedirect changeQuickRedirect;

    public ZTSearchBusObject() {
        // "search" is the name given to BusObject, and it is also the prefix of each business name
        // above.
        super("search");
    }

    @Override
    public void doAsyncDataJob(final Context context, String bizName, final AsyncCallResultListener listener, Object... params) {
        // When PatchProxy reports the call as supported, the patched body has already run, so this
        // method returns before the AppMethodBeat bracket and before any dispatch.
        if (PatchProxy.proxy(new Object[]{context, bizName, listener, params}, this, changeQuickRedirect, false, 33707, new Class[]{Context.class, String.class, AsyncCallResultListener.class, Object[].class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(10764);
        if (BIZNAME_OPEN_SEARCH_PAGE.equals(bizName)) {
            // This branch finishes at once and never calls the listener, so a caller waiting on
            // the listener gets no callback for this name.
            context.startActivity(new Intent(context, ZTSearchActivity.class));
        } else if (BIZNAME_GET_RECOMMEND.equals(bizName)) {
            SearchRequests.fetchGlobalRecommends(new ServiceCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onRecommendData(SearchRecommendData searchRecommendData) {
                    if (PatchProxy.proxy(new Object[]{searchRecommendData}, this, changeQuickRedirect, false, 33708, new Class[]{SearchRecommendData.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    AppMethodBeat.i(7538);
                    // The first argument is always null here, so callers must read the data from
                    // the second argument.
                    listener.asyncCallResult(null, searchRecommendData);
                    AppMethodBeat.o(7538);
                }

                @Override // com.app.base.business.ServiceCallback
                public void onSuccess(Object obj) {
                    if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 33709, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    AppMethodBeat.i(7540);
                    // A result of any other type throws ClassCastException here, and the listener
                    // is then never reached.
                    onRecommendData((SearchRecommendData) obj);
                    AppMethodBeat.o(7540);
                }
            });
        } else if (BIZNAME_GET_PERSONALIZED_WORD.equals(bizName)) {
            SearchRequests.fetchPersonalizedWords(new ServiceCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onPersonalizedWord(PersonalizedWordData personalizedWordData) {
                    if (PatchProxy.proxy(new Object[]{personalizedWordData}, this, changeQuickRedirect, false, 33710, new Class[]{PersonalizedWordData.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    AppMethodBeat.i(8846);
                    listener.asyncCallResult(null, personalizedWordData);
                    AppMethodBeat.o(8846);
                }

                @Override // com.app.base.business.ServiceCallback
                public void onSuccess(Object obj) {
                    if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 33711, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    AppMethodBeat.i(8850);
                    // The same cast rule applies as for recommend data: anything other than
                    // PersonalizedWordData throws before the listener is called.
                    onPersonalizedWord((PersonalizedWordData) obj);
                    AppMethodBeat.o(8850);
                }
            });
        }
        // A bizName that matches no branch falls through to here, and its listener is never
        // invoked.
        AppMethodBeat.o(10764);
    }

    @Override // ctrip.android.bus.BusObject
    public void doAsyncURLJob(Context context, String url, AsyncCallResultListener listener) {
    }

    @Override // ctrip.android.bus.BusObject
    public Object doURLJob(Context context, String url) {
        return null;
    }

    @Override // ctrip.android.bus.BusObject
    public Object doDataJob(Context context, String bizName, Object... params) {
        return null;
    }
}
