package com.zt.base.api.impl;

import com.app.base.api.impl.BaseApiImpl;
import com.app.base.core.api.ApiCallback;
import com.app.base.core.api.ZTRequest;
import com.app.base.model.ApiReturnValue;
import com.app.base.model.PassengerModel;
import com.app.base.utils.JsonTools;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's own data on the user service, asked through the app's HTTP client. The listener hears
 * an ApiReturnValue on the main thread: the answer's resultCode and resultMessage with its data, or
 * code 0 with the failure's message when the service cannot be reached.
 */
public class UserApiImpl extends BaseApiImpl {

    private static final String SERVICE_CODE = "19786";

    /** The user's common passengers of the type ("" for all). */
    public void getCommonPassenger(String passengerType, final IPostListener<ApiReturnValue<ArrayList<PassengerModel>>> listener) {
        ZTRequest.build(SERVICE_CODE, "getCommonPassengers", JSONObject.class)
                .addParam("passengerType", passengerType)
                .call(new ApiCallback<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        ApiReturnValue<ArrayList<PassengerModel>> value = new ApiReturnValue<>();
                        value.setCode(response.optInt("resultCode"));
                        value.setMessage(response.optString("resultMessage"));
                        ArrayList<PassengerModel> passengers = new ArrayList<>();
                        Object data = response.opt("data");
                        if (data != null && data != JSONObject.NULL) {
                            List<PassengerModel> read = JsonTools.getBeanList(data.toString(), PassengerModel.class);
                            if (read != null) {
                                passengers.addAll(read);
                            }
                        }
                        value.setReturnValue(passengers);
                        listener.post(value);
                    }

                    @Override
                    public void onError(int code, String message) {
                        ApiReturnValue<ArrayList<PassengerModel>> value = new ApiReturnValue<>();
                        value.setCode(0);
                        value.setMessage(message);
                        listener.post(value);
                    }
                });
    }
}
