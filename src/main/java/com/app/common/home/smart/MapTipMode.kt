package com.app.common.home.smart

/**
 * What the smart trip map's tip shows: the prompt to choose places, loading, the plans found, or
 * the failure.
 */
enum class MapTipMode {
    CHOOSE_LOCATION,
    LOADING,
    LOAD_SUCCESS,
    LOAD_FAIL
}
