package com.app.base.mvp.base;

import com.app.base.utils.JSONObjectBuilder;
import com.app.base.utils.JsonUtil;

import org.json.JSONObject;

/**
 * Base of the models that call the services: each request starts from newParams().
 */
public class BaseModelImpl {

    /** A fresh parameter builder for one request. */
    protected JSONObjectBuilder newParams() {
        return JSONObjectBuilder.get();
    }

    /** The request parameters of a query model: its fields as JSON. */
    protected JSONObject newObjectParams(Object query) {
        return JsonUtil.toJsonObject(query);
    }
}
