/*
 * Holds one cached push entry: its receive time, its source key in type, and the payload in the
 * field that matches that key.
 */
package com.app.base.push.utils

import java.io.Serializable

data class PushNotify(
    var receiveTime: String? = null,
    var type: String? = null,
    /**
     * 友盟默认json串
     */
    var umeng: String? = null,
    /**
     * 友盟专享，客服消息
     */
    var umengCs: String? = null,
    /**
     * 个推默认json串
     */
    var getui: String? = null,
    /**
     * 个推专享，客服消息
     */
    var getuiCs: String? = null,
) : Serializable
