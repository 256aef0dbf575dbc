package com.app.base.push

import ctrip.android.serverpush.ServerPushMessage

/**
 * What the app does with a server push of the business code it was registered for.
 */
interface CTServerReceiveAction {
    fun runAction(message: ServerPushMessage?)
}
