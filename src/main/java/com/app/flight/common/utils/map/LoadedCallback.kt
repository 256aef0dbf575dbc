/*
 * Callback contract with one method, onLoaded, that carries no data.
 */
package com.app.flight.common.utils.map

interface LoadedCallback {
    fun onLoaded()
}
