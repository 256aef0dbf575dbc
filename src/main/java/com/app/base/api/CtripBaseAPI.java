package com.app.base.api;

import com.app.base.AppException;
import com.app.base.BaseApplication;
import com.app.base.utils.AppUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the requests to the SOA services: the params' "action" names the operation, posted as
 * JSON to baseUrl followed by the action.
 */
public class CtripBaseAPI extends BaseAPI {

    protected String ctripHost = "https://m.travel.example";
    /** The service; a subclass sets its own before posting. */
    protected String baseUrl = ctripHost + "/restapi/soa2/10398/json/";

    private boolean withHead;

    protected JSONObject postJsonFunction() throws AppException {
        return postJsonFunction(false);
    }

    /** Posts the params to the action's address; withHead adds the client's version as "head". */
    protected JSONObject postJsonFunction(boolean withHead) throws AppException {
        String action = params.get("action");
        url = baseUrl + (action == null ? "" : action);
        this.withHead = withHead;
        return postJsonWithHead();
    }

    @Override
    protected void addToJsonBody(JSONObject body) throws JSONException {
        super.addToJsonBody(body);
        if (withHead) {
            JSONObject head = new JSONObject();
            head.put("cver", AppUtil.getVersionName(BaseApplication.getContext()));
            body.put("head", head);
        }
    }
}
