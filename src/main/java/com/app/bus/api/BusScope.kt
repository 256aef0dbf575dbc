package com.app.bus.api

import androidx.lifecycle.LifecycleOwner
import com.app.lib.network.scope.NetScope

/** The network scope of the bus requests: tied to the owner's lifecycle, or global without one. */
class BusScope(owner: LifecycleOwner? = null) : NetScope(owner)
