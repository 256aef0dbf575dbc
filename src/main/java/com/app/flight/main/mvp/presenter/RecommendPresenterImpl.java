/*
 * Asks the global recommendation service for suggestions based on a city code and passes any
 * non-empty result list to the view. A monitor query only hides the suggestions. Unlike the date
 * presenters, this presenter does not register itself with the view.
 */
package com.app.flight.main.mvp.presenter;

import com.app.base.business.ZTCallbackBase;
import com.app.base.model.FlightAirportModel;
import com.app.base.utils.PubFun;
import com.app.flight.citypick.contract.GlobalRecommendContract;
import com.app.flight.common.service.GlobalRecommendService;
import com.app.flight.global.model.GlobalRecommendItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

/**
 * 名称：RecommendPresenterImpl
 * 用途：查询国际推荐城市并交给视图展示
 */
public class RecommendPresenterImpl implements GlobalRecommendContract.GlobalRecommendPresenter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once in the constructor; the success callback reads it later.
     */
    private GlobalRecommendContract.GlobalRecommendView view;

    public RecommendPresenterImpl(GlobalRecommendContract.GlobalRecommendView view) {
        this.view = view;
    }

    /**
     * The view is updated only from the callback's onSuccess, not at the point this method
     * returns.
     */
    @Override
    public void searchRecommend(String oldCityCode) {
        if (PatchProxy.proxy(new Object[]{oldCityCode}, this, changeQuickRedirect, false, 29625, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(41190);
        GlobalRecommendService.getInstance().queryGlobalRecommend(oldCityCode, new ZTCallbackBase<List<GlobalRecommendItem>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(List<GlobalRecommendItem> globalRecommendItems) {
                if (PatchProxy.proxy(new Object[]{globalRecommendItems}, this, changeQuickRedirect, false, 29627, new Class[]{List.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(70173);
                // An empty result is ignored, so the view keeps whatever it showed before.
                if (!PubFun.isEmpty(globalRecommendItems)) {
                    view.showRecommendations(globalRecommendItems);
                }
                AppMethodBeat.o(70173);
            }
        });
        AppMethodBeat.o(41190);
    }

    @Override
    public void queryMonitor(FlightAirportModel fromCity, FlightAirportModel toCity, String departDate) {
        if (PatchProxy.proxy(new Object[]{fromCity, toCity, departDate}, this, changeQuickRedirect, false, 29626, new Class[]{FlightAirportModel.class, FlightAirportModel.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(41194);
        // Hides the recommendation list whenever a monitor query is made.
        view.hideRecommendations();
        AppMethodBeat.o(41194);
    }
}
