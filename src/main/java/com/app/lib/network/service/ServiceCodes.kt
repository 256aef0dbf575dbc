package com.app.lib.network.service

import com.app.lib.network.status.StatusCode

/** A service code and method name; the same thing as StatusCode under the names callers use. */
typealias ServiceCode = StatusCode
typealias ServiceMethod = StatusCode
typealias ServiceInfo = StatusCode
typealias ServiceApi = StatusCode
