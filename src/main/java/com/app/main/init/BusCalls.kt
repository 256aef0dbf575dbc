package com.app.main.init

import android.content.Context
import com.app.base.utils.uri.URIUtil
import ctrip.android.bus.Bus
import ctrip.common.MainApplication

/**
 * Bus call of the init tasks, which pass no context and no result type: a null context means the
 * application, and the arguments may be null.
 */
internal fun URIUtil.busCall(context: Context?, uriStr: String, vararg param: Any?): Any? =
    Bus.callData(context ?: MainApplication.getInstance(), uriStr, *param)
