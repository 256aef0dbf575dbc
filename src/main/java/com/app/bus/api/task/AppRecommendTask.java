/*
 * Loads the app recommendation list off the caller's path and reports it to a listener.
 * getAppRecommendList hands an AsyTaskListener and the caller's listener to the inherited execute.
 * The task's doInBackground reads the "app_recommendation" JSON array from ZTConfig and parses it
 * into AppRecommendModel beans. A config switch is checked first and can stop the request with a
 * toast.
 */
package com.app.bus.api.task;

import com.app.base.AppException;
import com.app.base.api.impl.BaseApiImpl;
import com.app.base.config.ZTConfig;
import com.app.base.model.AppRecommendModel;
import com.app.base.utils.JsonTools;
import com.app.bus.util.BusConfigUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basecupui.toast.ToastUtil;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Description:获取应用推荐列表信息
 */
public class AppRecommendTask extends BaseApiImpl {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 获取应用推荐列表信息
     */
    public void getAppRecommendList(IPostListener<ArrayList<AppRecommendModel>> listener) {

        // When a Robust patch redirect is installed and reports that it handles this method, the
        // patched code replaces the whole body, including the closed-API check.
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 15152, new Class[]{IPostListener.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(149327);
        // When the other-API switch is on, the user sees a failure toast and execute is never
        // called, so the listener gets no callback. AppMethodBeat.o is repeated before the early
        // return so every entry mark has a matching exit mark.
        if (BusConfigUtil.isOtherApiClosed()) {
            ToastUtil.show("获取应用列表失败");
            AppMethodBeat.o(149327);
            return;
        }
        execute(new AsyTaskListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            public ArrayList<AppRecommendModel> loadAppRecommendList() throws AppException {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15153, new Class[0], ArrayList.class);
                if (result.isSupported) {
                    return (ArrayList) result.result;
                }
                AppMethodBeat.i(120687);
                // Starts as an empty list, so a missing config key returns an empty result rather
                // than null.
                ArrayList<AppRecommendModel> appRecommendModels = new ArrayList<AppRecommendModel>();
                JSONArray jsonArray = ZTConfig.getJSONArray("app_recommendation");
                if (jsonArray != null) {
                    // The array is turned back into a JSON string because JsonTools.getBeanList
                    // parses from text into a list of AppRecommendModel.
                    appRecommendModels = (ArrayList<AppRecommendModel>) JsonTools.getBeanList(jsonArray.toString(), AppRecommendModel.class);
                }
                AppMethodBeat.o(120687);
                return appRecommendModels;
            }

            @Override
            public Object doInBackground() throws AppException {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15154, new Class[0], Object.class);
                if (result.isSupported) {
                    return result.result;
                }
                AppMethodBeat.i(120690);
                ArrayList<AppRecommendModel> loadAppRecommendList = loadAppRecommendList();
                AppMethodBeat.o(120690);
                return loadAppRecommendList;
            }

        }, listener);
        AppMethodBeat.o(149327);

    }

}
