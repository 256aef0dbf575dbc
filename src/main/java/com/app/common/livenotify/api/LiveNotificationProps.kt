package com.app.common.livenotify.api

/**
 * Data a live notification is built from; each provider reads its own kind.
 */
interface LiveNotificationProps
