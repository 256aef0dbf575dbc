package com.app.lib.network.api

import com.app.lib.network.status.StatusCode

/** A service code and method name; the same thing as StatusCode under the names callers use. */
typealias ServiceApi = StatusCode
typealias ApiInfo = StatusCode
typealias ApiMethod = StatusCode
