/*
 * Turns each hotel call into one request on the shared service code. Most public methods pack
 * their arguments with params and toJson and go through call or callList. Both end in send and
 * differ only in the Reader that turns the answer's data into the callback's type. queryHotelList
 * builds its request itself and wraps every answered code in an ApiReturnValue for onSuccess. Each
 * request takes an id from nextCallId, and its callbacks check that id against BROKEN before
 * reaching the caller. One shared instance comes from getInstance.
 */
package com.zt.hotel.api;

import com.app.base.business.BaseRuleServer;
import com.app.base.business.TZError;
import com.app.base.business.ZTCallbackBase;
import com.app.base.core.api.ApiCallback;
import com.app.base.core.api.ZTRequest;
import com.app.base.model.ApiReturnValue;
import com.app.base.utils.JsonTools;
import com.app.hotel.model.HotelDetailModel;
import com.app.hotel.model.HotelModel;
import com.app.hotel.model.HotelOrderListModel;
import com.app.hotel.model.HotelQueryModel;
import com.app.hotel.model.HotelQueryResultModel;
import com.zt.hotel.model.HotelBookCheckRequest;
import com.zt.hotel.model.HotelBookCheckResult;
import com.zt.hotel.model.HotelCreateOrderRequest;
import com.zt.hotel.model.HotelCreateOrderResult;
import com.zt.hotel.model.HotelOrderModel;
import com.zt.hotel.model.HotelQueryTypeModel;
import com.zt.hotel.model.HotelRoomModel;
import com.zt.hotel.model.HotelRoomPictureGroup;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The hotel services of the list, detail, booking and order pages. Each call is posted through the
 * app's HTTP client (ZTRequest) to the hotel service and answered as {resultCode, resultMessage,
 * data}: resultCode 1 hands data, read as the call's class, to onSuccess; any other code, or a
 * request that fails, reaches onError with its code and message. Each call returns an id;
 * breakCallback(id) drops its answer.
 */
public class HotelDataService extends BaseRuleServer {

    private static final String SERVICE_CODE = "14784";

    private static HotelDataService instance;

    /**
     * Created on first use. The method is synchronized, so two threads asking at once still share
     * one instance.
     */
    public static synchronized HotelDataService getInstance() {
        if (instance == null) {
            instance = new HotelDataService();
        }
        return instance;
    }

    /** One page (the query's index) of the hotels of the query, as an ApiReturnValue of the answer's code and message. */
    public long queryHotelList(HotelQueryModel query, final ZTCallbackBase<ApiReturnValue<HotelQueryResultModel>> callback) {
        // The id is taken before the request goes out, so the caller can hand it to breakCallback
        // as soon as this method returns.
        final long id = nextCallId();
        ZTRequest.build(SERVICE_CODE, "hotelQueryList", JSONObject.class)
                .addParam("query", toJson(query))
                .call(new ApiCallback<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        // A dropped call gets neither onSuccess nor onError.
                        if (isBroken(id)) {
                            return;
                        }
                        ApiReturnValue<HotelQueryResultModel> value = new ApiReturnValue<>();
                        // optInt and optString give 0 and an empty string when the keys are
                        // missing, so a reply without resultCode arrives with code 0.
                        value.setCode(response.optInt("resultCode"));
                        value.setMessage(response.optString("resultMessage"));
                        Object data = response.opt("data");
                        // Absent data and JSON null both leave the return value unset, so
                        // onSuccess can receive a value with no result.
                        if (data != null && data != JSONObject.NULL) {
                            value.setReturnValue(JsonTools.getBean(data.toString(), HotelQueryResultModel.class));
                        }
                        // Unlike send, every answered code lands here, and the caller reads
                        // getCode to tell success from failure.
                        callback.onSuccess(value);
                    }

                    @Override
                    public void onError(int code, String message) {
                        if (!isBroken(id)) {
                            callback.onError(new TZError(code, message));
                        }
                    }

                    @Override
                    public void onFinish() {
                        // onFinish asks takeBroken rather than isBroken, so a dropped call gets no
                        // onFinish either.
                        if (!takeBroken(id)) {
                            callback.onFinish();
                        }
                    }
                });
        return id;
    }

    /** The facts of the hotel for the query (its address, star, facilities, rules ...). */
    public long getHotelDetail(HotelModel hotel, HotelQueryModel query, String posrem, int positionRemarkType,
                               ZTCallbackBase<HotelDetailModel> callback) {
        // The hotel is sent by id only. The query goes as a nested JSON object, or as JSON null
        // when it is absent.
        return call("hotelDetail", params("hotelId", hotel.getHotelId(), "query", toJson(query), "posrem", posrem,
                "positionRemarkType", positionRemarkType), HotelDetailModel.class, callback);
    }

    /** The rooms of the hotel for the query's dates, and their filters. */
    public long getHotelRooms(HotelModel hotel, HotelQueryModel query, ZTCallbackBase<HotelRoomModel> callback) {
        return call("hotelRoomList", params("hotelId", hotel.getHotelId(), "query", toJson(query)), HotelRoomModel.class, callback);
    }

    /** The pictures of the hotel (type 0: all). */
    public long getHotelPictures(String hotelId, int type, ZTCallbackBase<HotelRoomPictureGroup> callback) {
        return call("hotelPictures", params("hotelId", hotelId, "type", type), HotelRoomPictureGroup.class, callback);
    }

    /** Other hotels like this one for the query. */
    public long queryRecommendHotels(HotelQueryModel query, HotelModel hotel, ZTCallbackBase<HotelQueryResultModel> callback) {
        return call("hotelRecommendList", params("hotelId", hotel.getHotelId(), "query", toJson(query)), HotelQueryResultModel.class, callback);
    }

    /** The zones of the city (in its district, when given) a list can be narrowed to. */
    public long getLocationInfo(String cityId, String districtId, ZTCallbackBase<List<HotelQueryTypeModel>> callback) {
        // org.json's put removes a name whose value is null, so a null districtId is left out of
        // the request instead of being sent.
        return callList("hotelLocationList", params("cityId", cityId, "districtId", districtId), HotelQueryTypeModel.class, callback);
    }

    /** Checks whether the room can be booked as asked, and at what price. */
    public long request(HotelBookCheckRequest request, ZTCallbackBase<HotelBookCheckResult> callback) {
        // Two overloads share the name request and are chosen by the argument's type: this one
        // checks the booking, and the next one places the order.
        return call("hotelBookCheck", params("request", toJson(request)), HotelBookCheckResult.class, callback);
    }

    /** Places the order. */
    public long request(HotelCreateOrderRequest request, ZTCallbackBase<HotelCreateOrderResult> callback) {
        return call("hotelCreateOrder", params("request", toJson(request)), HotelCreateOrderResult.class, callback);
    }

    /** One page (from 0) of the user's hotel orders of the type (0: all). */
    public long loadOrderList(int pageIndex, int type, ZTCallbackBase<ArrayList<HotelOrderListModel>> callback) {
        return callList("hotelOrderList", params("pageIndex", pageIndex, "type", type), HotelOrderListModel.class, callback);
    }

    public long loadOrderDetail(String orderNumber, ZTCallbackBase<HotelOrderModel> callback) {
        return call("hotelOrderDetail", params("orderNumber", orderNumber), HotelOrderModel.class, callback);
    }

    public long cancelOrder(String orderNumber, ZTCallbackBase<Object> callback) {
        // Object.class makes call hand back the raw data untouched, since there is no model to
        // read it into.
        return call("hotelCancelOrder", params("orderNumber", orderNumber), Object.class, callback);
    }

    public long deleteOrder(String orderNumber, ZTCallbackBase<Object> callback) {
        return call("hotelDeleteOrder", params("orderNumber", orderNumber), Object.class, callback);
    }

    /** Whether the call's answer was dropped (breakCallback); onFinish takes the id off the list. */
    private static boolean isBroken(long id) {
        synchronized (BROKEN) {
            return BROKEN.contains(id);
        }
    }

    private <T> long call(String method, JSONObject params, final Class<T> cls, final ZTCallbackBase<T> callback) {
        return send(method, params, new Reader<T>() {
            @Override
            public T read(Object data) {
                // Null data stays null, and Object.class passes the data on as it came. Any other
                // class is read from the data's JSON text, for example a detail object's text into
                // HotelDetailModel.
                return data == null || cls == Object.class ? (T) data : JsonTools.getBean(data.toString(), cls);
            }
        }, callback);
    }

    private <E, L extends List<E>> long callList(String method, JSONObject params, final Class<E> cls, final ZTCallbackBase<L> callback) {
        return send(method, params, new Reader<L>() {
            @Override
            public L read(Object data) {
                // The callback always gets a list, empty when the data is null or yields no list,
                // and never null.
                ArrayList<E> list = new ArrayList<>();
                if (data != null) {
                    List<E> read = JsonTools.getBeanList(data.toString(), cls);
                    if (read != null) {
                        list.addAll(read);
                    }
                }
                // The ArrayList is handed over as L, and the callers here ask for either List or
                // ArrayList.
                return (L) list;
            }
        }, callback);
    }

    private <T> long send(String method, JSONObject params, final Reader<T> reader, final ZTCallbackBase<T> callback) {
        final long id = nextCallId();
        ZTRequest.build(SERVICE_CODE, method, JSONObject.class)
                .addParams(params)
                .call(new ApiCallback<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        // A null callback still sends the request, and its answer is ignored.
                        if (callback == null || isBroken(id)) {
                            return;
                        }
                        // Only resultCode 1 counts as success. For example, code 0 with a message
                        // goes to onError as TZError(0, message).
                        if (response != null && response.optInt("resultCode") == 1) {
                            Object data = response.opt("data");
                            // JSON null becomes Java null before reading, so a Reader never sees
                            // JSONObject.NULL.
                            callback.onSuccess(reader.read(data == JSONObject.NULL ? null : data));
                        } else {
                            // A null response gets TZError.CODE_UNAVAILABLE and an empty message.
                            callback.onError(new TZError(response == null ? TZError.CODE_UNAVAILABLE : response.optInt("resultCode"),
                                    response == null ? "" : response.optString("resultMessage")));
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        if (callback != null && !isBroken(id)) {
                            callback.onError(new TZError(code, message));
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (!takeBroken(id) && callback != null) {
                            callback.onFinish();
                        }
                    }
                });
        return id;
    }

    /**
     * Pairs up names and values: params("a", 1, "b", 2) gives {"a":1,"b":2}. Because of the i + 1
     * bound, a trailing name with no value is ignored.
     */
    private static JSONObject params(Object... namesAndValues) {
        JSONObject params = new JSONObject();
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            try {
                // If org.json refuses a value, such as a NaN double, the error is logged and that
                // name is skipped, while the other pairs stay.
                params.put(String.valueOf(namesAndValues[i]), namesAndValues[i + 1]);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return params;
    }

    /**
     * Converts a model to a JSONObject through its JSON text, so it nests as an object rather than
     * as a string. A null model, or text that fails to parse, becomes JSONObject.NULL.
     */
    private static Object toJson(Object bean) {
        if (bean == null) {
            return JSONObject.NULL;
        }
        try {
            return new JSONObject(JsonTools.getJsonString(bean));
        } catch (JSONException e) {
            return JSONObject.NULL;
        }
    }

    /**
     * Reads the data of a resultCode 1 answer into the callback's type. send calls it only on that
     * path.
     */
    private interface Reader<T> {
        T read(Object data);
    }
}
