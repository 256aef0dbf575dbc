package com.app.common.order.model

import java.io.Serializable

/**
 * 行程目的地天气：头部显示当天天气，弹层按城市显示未来几天。resultCode 大于 0 才有数据。
 */
data class OrderWeatherModel(
    var resultCode: Int = 0,
    var cityName: String? = null,
    var weather: String? = null,
    var minTemperature: String? = null,
    var maxTemperature: String? = null,
    var weatherInfoOfCities: List<WeatherInfoOfCities>? = null
) : Serializable

/**
 * 一个城市的多日天气
 */
data class WeatherInfoOfCities(
    var title: String? = null,
    var icon: String? = null,
    var weatherInfoList: List<WeatherInfoList>? = null
) : Serializable

/**
 * 一天的天气
 */
data class WeatherInfoList(
    var date: String? = null,
    var temperatureRange: String? = null,
    var weatherIcon: String? = null
) : Serializable
