package com.app.base.mvp.base;

import com.app.base.utils.JSONObjectBuilder;

/**
 * Base of the models that call the services: each request starts from newParams().
 */
public class BaseModelImpl {

    /** A fresh parameter builder for one request. */
    protected JSONObjectBuilder newParams() {
        return JSONObjectBuilder.get();
    }
}
