package com.app.base.core.api2.api

/**
 * One service of the app's gateway: its service code and method name.
 */
class Api(val code: Int, val name: String) {

    override fun toString(): String = "$code-$name"
}
