package com.app.base.home.redux

/**
 * A request for a new state; the key names the request the published state answers.
 */
class RAction(val key: String, val data: Any? = null)
