package com.app.common.order.experimentc

/** Cancels the weather request's scope when its owner is destroyed: the same observer as [WeatherLifecycleObserver]. */
typealias RequestWeatherLifecycleObserver = WeatherLifecycleObserver
