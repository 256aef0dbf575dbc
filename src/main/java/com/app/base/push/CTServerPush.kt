package com.app.base.push

import com.app.base.utils.SYLog
import ctrip.android.serverpush.ServerPushMessage

/**
 * The app's side of the server-push channel: the actions registered per business code, which
 * receive the messages pushed for that code.
 */
object CTServerPush {
    private const val TAG = "CTServerPush"

    private val actions = HashMap<String, MutableList<CTServerReceiveAction>>()
    private var clientStarted = false

    /** Starts the server-push client once; later calls do nothing. */
    @JvmStatic
    fun initServerPushClient() {
        if (clientStarted) return
        clientStarted = true
        SYLog.d(TAG, "server push client started")
    }

    /** Registers an action for the messages pushed with the given business code. */
    @JvmStatic
    @Synchronized
    fun register(bizCode: String, action: CTServerReceiveAction) {
        actions.getOrPut(bizCode) { ArrayList() }.add(action)
    }

    /** Hands a message the client received to every action registered for its code. */
    @JvmStatic
    fun onReceive(message: ServerPushMessage) {
        val registered = synchronized(this) { actions[message.bizCode]?.toList() } ?: return
        for (action in registered) {
            action.runAction(message)
        }
    }
}
