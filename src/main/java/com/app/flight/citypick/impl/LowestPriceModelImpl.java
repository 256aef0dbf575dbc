/*
 * Sends the lowest-price network requests and turns a price list into a map keyed by day. Each
 * request method converts its query to a JSONObject and passes it, with the caller's callback, to
 * BaseService.xGet under a fixed service name. Results therefore arrive through the callback, not
 * as a return value. converList2Map groups entries by month, flags each month's entries against a
 * reference price, and returns them keyed by day. Each method wraps its body in AppMethodBeat.i
 * and AppMethodBeat.o with a matching id.
 */
package com.app.flight.citypick.impl;

import com.app.base.business.ZTCallbackBase;
import com.app.base.model.FlightDomesticLowPrice;
import com.app.base.model.LowestPriceInfo;
import com.app.base.mvp.base.BaseModelImpl;
import com.app.base.utils.DateUtil;
import com.app.base.utils.JsonUtil;
import com.app.base.utils.StringUtil;
import com.app.flight.citypick.contract.LowestPriceContract;
import com.app.flight.common.comparator.LowestPriceDateComparator;
import com.app.flight.global.model.FlightIntlLowestPriceQuery;
import com.app.flight.main.model.FlightIntlLowestPrice;
import com.app.flight.main.model.FlightLowestPriceQuery;
import com.app.jsc.BaseService;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class LowestPriceModelImpl extends BaseModelImpl implements LowestPriceContract.LowestPriceModelContract {


    @Override
    public void requestLowestPriceList(FlightLowestPriceQuery queryForm, ZTCallbackBase<List<LowestPriceInfo>> callback) {
        // The i and o calls must pair on every exit path with the same id; that is why the early
        // return in converList2Map calls o first.
        AppMethodBeat.i(72747);
        JSONObject params = JsonUtil.toJsonObject(queryForm);
        // Only an exact 0 selects the inland service; any other value, including unexpected ones,
        // goes to the global service.
        if (queryForm.getIsDomestic() == 0)
            BaseService.getInstance().xGet("flight_getInlandFlightLowestPrice", params, callback);
        else
            BaseService.getInstance().xGet("global_getFlightLowestPrice", params, callback);
        AppMethodBeat.o(72747);
    }


    /**
     * 转换为map，key为yyyyMMdd，同时标记每月的最低价格
     */
    @Override
    public HashMap<String, LowestPriceInfo> converList2Map(List<LowestPriceInfo> lowestPriceList) {
        AppMethodBeat.i(72832);
        // A null list yields null, not an empty map, while an empty list yields an empty map.
        if (lowestPriceList == null) {
            AppMethodBeat.o(72832);
            return null;
        }
        // Buckets are keyed by yyyyMM, so all flights in the same calendar month share one list.
        HashMap<String, List<LowestPriceInfo>> middleMap = new HashMap<>();
        for (LowestPriceInfo info : lowestPriceList) {
            String key = DateUtil.formatDate(info.getFlightDate(), "yyyyMM");
            List<LowestPriceInfo> sameMonthList = middleMap.get(key);
            if (sameMonthList != null) {
                sameMonthList.add(info);
            } else {
                List<LowestPriceInfo> infos = new ArrayList<>();
                infos.add(info);
                middleMap.put(key, infos);
            }
        }
        Iterator<Map.Entry<String, List<LowestPriceInfo>>> ite = middleMap.entrySet().iterator();
        HashMap<String, LowestPriceInfo> resultMap = new HashMap<>();
        while (ite.hasNext()) {
            Map.Entry<String, List<LowestPriceInfo>> entry = ite.next();
            String month = entry.getKey();
            List<LowestPriceInfo> lowestPriceInfos = entry.getValue();
            // The sort with LowestPriceDateComparator decides which entry comes first, and that
            // entry's price becomes the reference price; an empty or missing price there makes
            // parseDouble throw.
            Collections.sort(lowestPriceInfos, new LowestPriceDateComparator());
            double minPrice = Double.parseDouble(lowestPriceInfos.get(0).getPrice());
            int sameMinPriceCount = 0;
            // 1.计算最小价格相同的个数
            for (LowestPriceInfo info : lowestPriceInfos) {
                if (StringUtil.strIsNotEmpty(info.getPrice())) {
                    if (minPrice == Double.parseDouble(info.getPrice())) {
                        ++sameMinPriceCount;
                        // Only whether the count passes five matters, so counting stops at six;
                        // for example, eight days at the reference price end the loop with a count
                        // of 6.
                        if (sameMinPriceCount > 5) {
                            break;
                        }
                    }
                }
            }
            // 2.标记一组数据中的最低价格
            for (LowestPriceInfo info : lowestPriceInfos) {
                // Entries with an empty price keep whatever flags they already had, but they are
                // still put into the result map.
                if (StringUtil.strIsNotEmpty(info.getPrice())) {
                    if (minPrice == Double.parseDouble(info.getPrice())) {
                        // The flags are written onto the caller's own LowestPriceInfo objects,
                        // because the buckets hold the same references.
                        info.setLowest(true);
                    } else {
                        info.setLowest(false);
                    }
                    // muchLowest is set on every priced entry in the month, not only on the ties;
                    // with six or more ties, all of them get true.
                    info.setMuchLowest(sameMinPriceCount > 5);
                }
                // Entries are keyed by day, so when two entries share a date, only the one put
                // last stays.
                resultMap.put(DateUtil.formatDate(info.getFlightDate(), "yyyyMMdd"), info);
            }
        }
        AppMethodBeat.o(72832);
        return resultMap;
    }

    @Override
    public void requestDomesticLowestPrice(FlightLowestPriceQuery queryForm, ZTCallbackBase<FlightDomesticLowPrice> callback) {
        AppMethodBeat.i(72771);
        JSONObject params = JsonUtil.toJsonObject(queryForm);
        // Always uses this one service, with no check of getIsDomestic.
        BaseService.getInstance().xGet("flight_roundLowestPriceSearch", params, callback);
        AppMethodBeat.o(72771);
    }

    @Override
    public void requestIntlLowestPrice(FlightLowestPriceQuery queryForm, ZTCallbackBase<FlightIntlLowestPrice> callback) {
        AppMethodBeat.i(72764);
        JSONObject params = JsonUtil.toJsonObject(queryForm);
        BaseService.getInstance().xGet("global_intlFlightLowestPrice", params, callback);
        AppMethodBeat.o(72764);
    }

    @Override
    public void requestLowestPriceTrend(FlightIntlLowestPriceQuery lowestPriceQuery, ZTCallbackBase<List<LowestPriceInfo>> callback) {
        AppMethodBeat.i(72753);
        // Builds params with the inherited newObjectParams rather than JsonUtil.toJsonObject,
        // unlike the other requests.
        JSONObject params = newObjectParams(lowestPriceQuery);
        BaseService.getInstance().xGet("global_getIntlLowestPriceCalendar", params, callback);
        AppMethodBeat.o(72753);
    }
}
