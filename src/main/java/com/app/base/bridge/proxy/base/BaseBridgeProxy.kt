package com.app.base.bridge.proxy.base

/**
 * Base of the objects that hold the native methods a Flutter or RN page calls by name. Each method
 * takes one [MethodProxy]: the calling page, the call's parameters and the way to answer.
 */
abstract class BaseBridgeProxy
