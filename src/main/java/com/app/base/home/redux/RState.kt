package com.app.base.home.redux

/**
 * A state a [Reducer] publishes to the components of a [ReduxProvider].
 */
interface RState
