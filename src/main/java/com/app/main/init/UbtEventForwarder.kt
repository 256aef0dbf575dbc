/*
 * Forwards each collected event, converted to a JSON string, to the NorveRixEnv delegate's
 * reportEvent; a null event is passed to the converter as is.
 */
package com.app.main.init

import com.app.base.autotest.utils.UbtEventCollectionUtils

import ctrip.foundation.collect.UbtCollectEvent
import ctrip.foundation.collect.UbtCollectEventListener

import norverix.core.NorveRixEnv

object UbtEventForwarder : UbtCollectEventListener {
    override fun onEvent(event: UbtCollectEvent?) {
        val message = "agreeProtocolIf: $event"
        NorveRixEnv.getDelegate()
            .reportEvent(UbtEventCollectionUtils.eventToJsonString(event))
    }
}
