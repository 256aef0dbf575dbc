/*
 * Holds upgrade channel data. Channel, name and code are plain nullable properties, while version
 * and channelId are non-null and each of their setters wraps the assignment in Matrix
 * AppMethodBeat enter/exit calls.
 */
package com.app.base.upgrade

import androidx.annotation.Keep
import com.tencent.matrix.trace.core.AppMethodBeat

@Keep
class AppChannelInfo(
    var channel: String?,
    var channelName: String?,
    version: String,
    channelId: String,
    var channelCode: String?
) {
    var version: String = version
        set(value) {
            AppMethodBeat.i(207325)
            field = value
            AppMethodBeat.o(207325)
        }
    var channelId: String = channelId
        set(value) {
            AppMethodBeat.i(207326)
            field = value
            AppMethodBeat.o(207326)
        }
}
