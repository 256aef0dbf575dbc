package com.app.base.push.model

/**
 * A business code the app takes server pushes for, with the trace keys of the popup it shows.
 */
data class ServerPushCode(val code: String, val ubtView: String, val ubtClick: String)
