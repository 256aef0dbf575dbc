package com.app.lib.network.define

import com.app.lib.network.status.StatusCode

/** A service code and method name; the same thing as StatusCode under the name callers use. */
typealias DefinedNetRequest = StatusCode
