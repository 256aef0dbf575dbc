/*
 * The single shared instance keeps the current request in mListRequest, and each new call cancels
 * the old one before replacing it. Both callbacks compare their own captured request with that
 * field, which is how stale answers get dropped. The status text selects one of three ServiceState
 * values.
 */
package ctrip.android.ar.manager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

import ctrip.android.httpv2.CTHTTPCallback;
import ctrip.android.httpv2.CTHTTPClient;
import ctrip.android.httpv2.CTHTTPError;
import ctrip.android.httpv2.CTHTTPRequest;
import ctrip.android.httpv2.CTHTTPResponse;
import ctrip.business.map.CtripLatLng;

/**
 * Asks the service for the gifts and places of an AR activity around a position. The answer's
 * "status" is "Success" (with "giftList" and "poiList") or "Forbidden" (outside the activity's
 * time or area); anything else, or no answer, is an error. Only the latest request is answered.
 */
public class CtripArGiftManager {

    public enum ServiceState {
        Success, Forbidden, Error
    }

    public interface GiftListCallback {
        void callback(ServiceState serviceState, ArrayList<CtripGiftModel> giftModelList, ArrayList<POIModel> poiModels);
    }

    private static final String GIFT_LIST_PATH = "ar/giftList";
    private static final CtripArGiftManager INSTANCE = new CtripArGiftManager();
    /**
     * The request whose answer will be handed on, or null when none is in flight.
     */
    private CTHTTPRequest<JSONObject> mListRequest;

    public static CtripArGiftManager getInstance() {
        return INSTANCE;
    }

    public void getArGiftList(CtripLatLng location, boolean isDomestic, long activityID, final GiftListCallback callback) {
        // After this, an earlier call's callback is never invoked, because its request no longer
        // matches mListRequest.
        cancelListRequest();
        JSONObject body = new JSONObject();
        body.put("activityID", activityID);
        body.put("latitude", location.latitude);
        body.put("longitude", location.longitude);
        // coordinateType is sent as the name of its enum constant.
        body.put("coordinateType", location.coordinateType.name());
        body.put("isDomestic", isDomestic);
        final CTHTTPRequest<JSONObject> request = CTHTTPRequest.buildHTTPRequestForJson(GIFT_LIST_PATH, body);
        mListRequest = request;
        CTHTTPClient.getInstance().sendRequest(request, new CTHTTPCallback<JSONObject>() {
            @Override
            public void onResponse(CTHTTPResponse<JSONObject> response) {
                // A response is ignored when its request has been replaced by a newer call or
                // cleared by cancelListRequest; a null callback is allowed and simply gets
                // nothing.
                if (request != mListRequest || callback == null) {
                    return;
                }
                JSONObject answer = response.responseBean;
                String status = answer != null ? answer.getString("status") : null;
                // The status must equal "Success" exactly, case included; a null answer or a
                // missing status falls through to Error.
                if (ServiceState.Success.name().equals(status)) {
                    ArrayList<CtripGiftModel> gifts = new ArrayList<>();
                    // A missing list yields an empty list, so Success always passes two non-null
                    // lists.
                    if (answer.getJSONArray("giftList") != null) {
                        gifts.addAll(JSON.parseArray(answer.getJSONArray("giftList").toJSONString(), CtripGiftModel.class));
                    }
                    ArrayList<POIModel> pois = new ArrayList<>();
                    if (answer.getJSONArray("poiList") != null) {
                        pois.addAll(JSON.parseArray(answer.getJSONArray("poiList").toJSONString(), POIModel.class));
                    }
                    callback.callback(ServiceState.Success, gifts, pois);
                } else if (ServiceState.Forbidden.name().equals(status)) {
                    // Forbidden and Error pass null lists, so a callback must check the state
                    // before reading them.
                    callback.callback(ServiceState.Forbidden, null, null);
                } else {
                    callback.callback(ServiceState.Error, null, null);
                }
            }

            @Override
            public void onError(CTHTTPError error) {
                if (request == mListRequest && callback != null) {
                    callback.callback(ServiceState.Error, null, null);
                }
            }
        });
    }

    /** Drops the request in flight; its answer is not handed on. */
    public void cancelListRequest() {
        if (mListRequest != null) {
            CTHTTPClient.getInstance().cancelRequest(mListRequest);
            // Clearing the field makes any late callback of the cancelled request fail the
            // identity check.
            mListRequest = null;
        }
    }
}
