/*
 * Keeps the global RequestSpec and a state flow of server response JSON from which the server time
 * is read. setNetworkConfig must run before getNetworkConfig, because the lateinit spec throws if
 * it is read before being set. collectServerDate samples the flow, pulls out the Timestamp string,
 * cuts a fixed slice from it and hands the parsed Date to the caller.
 */
package com.app.lib.network

import com.alibaba.fastjson.JSONObject
import com.app.lib.network.config.RequestSpec
import java.util.Date
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.sample

/**
 * 网络请求配置
 */
object ZTNetwork {

    private lateinit var spec: RequestSpec

    @JvmStatic
    fun getNetworkConfig(): RequestSpec = spec

    @JvmStatic
    fun setNetworkConfig(config: RequestSpec) {
        spec = config
    }


    /**
     * Starts as an empty object, which has no Timestamp and is therefore skipped by
     * collectServerDate.
     */
    val serverDateFlow = MutableStateFlow<JSONObject>(JSONObject())

    /**
     * 每秒最多取一次 Timestamp 并解析为服务器时间
     */
    @OptIn(FlowPreview::class)
    suspend fun collectServerDate(function: suspend (Date) -> Unit) {
        serverDateFlow.asStateFlow().sample(1000).collect { Data ->
            try {
                val timestamp = Data.getString("Timestamp") ?: return@collect
                val temp = timestamp.replace("/", "")
                // 去掉前 5 个字符和后 9 个字符，剩余部分按秒解析
                val start = 5
                // Example: a 20-character value without slashes gives end 11, so the characters at
                // indices 5 through 10 are kept and read as seconds.
                val end = temp.length - 9
                if (end <= 0) return@collect
                val timeStamp = temp.substring(start, end)
                // A slice that starts with a minus sign falls back to the device's current time. A
                // non-numeric slice makes toLong throw, and the catch below logs the error and
                // waits for the next sample.
                val serverTime = if (!timeStamp.startsWith("-")) {
                    Date(timeStamp.toLong() * 1000)
                } else {
                    Date()
                }
                function.invoke(serverTime)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
