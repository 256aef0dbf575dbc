package com.zt.flight.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.app.base.business.TZError;
import com.app.base.business.ZTCallbackBase;
import com.app.base.core.api.ApiCallback;
import com.app.base.core.api.ZTRequest;
import com.app.base.model.ApiReturnValue;
import com.app.base.model.flight.SubResult;
import com.app.base.utils.JsonUtil;
import com.app.jsc.BaseService;
import com.zt.base.model.ApiFlightReturnValue;
import com.zt.base.model.flight.CabinCombination;
import com.zt.base.model.flight.CabinDetailListModel;
import com.zt.base.model.flight.FlightDetailModel;
import com.zt.base.model.flight.FlightModel;
import com.zt.base.model.flight.FlightQueryModel;
import com.zt.base.model.flight.FlightRadarQuery;
import com.zt.base.model.flight.FlightRadarResult;
import com.zt.base.model.flight.QueryFlightSegmentModel;
import com.zt.flight.model.FavCheckModel;
import com.zt.flight.model.RebookConfigQuery;
import com.zt.flight.model.RebookConfigResult;
import com.zt.flight.model.SubmitFlightOrderModel;
import com.zt.flight.model.VerifyBookModel;
import com.zt.flight.model.VerifyBookResponseModel;
import com.zt.flight.model.VerifyCheckFlight;

import org.json.JSONObject;

import java.util.List;

/**
 * The domestic flight services. Each call is posted to the flight service through ZTRequest (the
 * app's HTTP client) and its answer, {code, message, returnValue ...}, comes back on the main
 * thread; a call whose id was broken off hears nothing. Rule methods run as in BaseService.
 */
public class FlightLowestPriceApi extends BaseService {

    private static final String SERVICE_CODE = "15987";
    private static FlightLowestPriceApi instance;

    public static synchronized FlightLowestPriceApi getInstance() {
        if (instance == null) {
            instance = new FlightLowestPriceApi();
        }
        return instance;
    }

    /** The flights of a query (one-way, or the current leg of a round trip). */
    public long queryFlightList(FlightQueryModel query, ZTCallbackBase<ApiFlightReturnValue<List<FlightModel>>> callback) {
        return post("queryFlightList", JsonUtil.toJsonObject(query),
                new TypeReference<ApiFlightReturnValue<List<FlightModel>>>() {
                }, callback);
    }

    /** A flight's cabins; an answer other than code 1 is an error with the answer's code. */
    public long getFlightDetail(int version, int tripType, List<QueryFlightSegmentModel> segments, ZTCallbackBase<FlightDetailModel> callback) {
        return postValue("getFlightDetail", segmentParams(version, tripType, segments),
                new TypeReference<ApiReturnValue<FlightDetailModel>>() {
                }, callback);
    }

    /** The price check of the chosen cabins. */
    public long checkCabinPrice(int version, boolean isTransfer, List<QueryFlightSegmentModel> segments,
                                ZTCallbackBase<ApiReturnValue<CabinDetailListModel>> callback) {
        JSONObject params = segmentParams(version, 0, segments);
        put(params, "isTransfer", isTransfer);
        return post("checkCabinPrice", params, new TypeReference<ApiReturnValue<CabinDetailListModel>>() {
        }, callback);
    }

    /** The outbound and return cabins sold together for a round-trip query. */
    public long queryCabinCombinations(FlightQueryModel query, ZTCallbackBase<List<CabinCombination>> callback) {
        return postValue("queryCabinCombinations", JsonUtil.toJsonObject(query),
                new TypeReference<ApiReturnValue<List<CabinCombination>>>() {
                }, callback);
    }

    /** Other vendors' prices for a flight. */
    public long queryFlightRadar(FlightRadarQuery query, ZTCallbackBase<FlightRadarResult> callback) {
        return getFlightRadar(query, callback);
    }

    public long getFlightRadar(FlightRadarQuery query, ZTCallbackBase<FlightRadarResult> callback) {
        return postValue("getFlightRadar", JsonUtil.toJsonObject(query),
                new TypeReference<ApiReturnValue<FlightRadarResult>>() {
                }, callback);
    }

    /** The fee of rebooking an order onto a flight. */
    public long queryRebookConfig(RebookConfigQuery query, ZTCallbackBase<RebookConfigResult> callback) {
        return postValue("queryRebookConfig", JsonUtil.toJsonObject(query),
                new TypeReference<ApiReturnValue<RebookConfigResult>>() {
                }, callback);
    }

    /** The duplicate-order check before submitting. */
    public long verifyBook(VerifyBookModel model, ZTCallbackBase<ApiReturnValue<VerifyBookResponseModel>> callback) {
        return post("verifyBook", JsonUtil.toJsonObject(model), new TypeReference<ApiReturnValue<VerifyBookResponseModel>>() {
        }, callback);
    }

    public long submitOrder(SubmitFlightOrderModel model, ZTCallbackBase<ApiReturnValue<SubResult>> callback) {
        return post("submitOrder", JsonUtil.toJsonObject(model), new TypeReference<ApiReturnValue<SubResult>>() {
        }, callback);
    }

    public long cancelOrder(String orderNumber, String reason, ZTCallbackBase<Object> callback) {
        JSONObject params = new JSONObject();
        put(params, "orderNumber", orderNumber);
        put(params, "reason", reason);
        return postValue("cancelOrder", params, new TypeReference<ApiReturnValue<Object>>() {
        }, callback);
    }

    /** The seats left on the held price of a booking. */
    public long checkFavorite(FavCheckModel model, ZTCallbackBase<ApiReturnValue<List<VerifyCheckFlight>>> callback) {
        return post("checkFavorite", JsonUtil.toJsonObject(model), new TypeReference<ApiReturnValue<List<VerifyCheckFlight>>>() {
        }, callback);
    }

    private static JSONObject segmentParams(int version, int tripType, List<QueryFlightSegmentModel> segments) {
        JSONObject params = new JSONObject();
        put(params, "version", version);
        put(params, "tripType", tripType);
        put(params, "flightSegments", JsonUtil.toJsonArray(segments));
        return params;
    }

    private static void put(JSONObject params, String key, Object value) {
        try {
            params.put(key, value);
        } catch (org.json.JSONException e) {
            // keys are never null
        }
    }

    /** Answers the whole reply; a reply that cannot be read is an error. */
    private <T> long post(String method, JSONObject params, final TypeReference<T> type, final ZTCallbackBase<T> callback) {
        final long id = NEXT_ID.getAndIncrement();
        ZTRequest.build(SERVICE_CODE, method, String.class).addParams(params).call(new ApiCallback<String>() {
            @Override
            public void onSuccess(String text) {
                if (dropped(id, callback)) {
                    return;
                }
                T result = null;
                try {
                    result = JSON.parseObject(text, type);
                } catch (RuntimeException e) {
                    // read as no answer
                }
                if (result == null) {
                    callback.onError(new TZError(TZError.CODE_UNAVAILABLE, "服务暂不可用，请稍后再试"));
                } else {
                    callback.onSuccess(result);
                }
                callback.onFinish();
            }

            @Override
            public void onError(int code, String message) {
                if (dropped(id, callback)) {
                    return;
                }
                callback.onError(new TZError(code, message));
                callback.onFinish();
            }
        });
        return id;
    }

    /** Answers the reply's returnValue when its code is 1, else an error with its code and message. */
    private <T> long postValue(String method, JSONObject params, TypeReference<ApiReturnValue<T>> type, final ZTCallbackBase<T> callback) {
        return post(method, params, type, callback == null ? null : new ZTCallbackBase<ApiReturnValue<T>>() {
            @Override
            public void onSuccess(ApiReturnValue<T> value) {
                if (value.getCode() == 1) {
                    callback.onSuccess(value.getReturnValue());
                } else {
                    callback.onError(new TZError(value.getCode(), value.getMessage()));
                }
            }

            @Override
            public void onError(TZError error) {
                callback.onError(error);
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }
        });
    }

    private static boolean dropped(long id, ZTCallbackBase<?> callback) {
        return takeBroken(id) || callback == null;
    }
}
