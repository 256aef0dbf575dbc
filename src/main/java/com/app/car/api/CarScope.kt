package com.app.car.api

import androidx.lifecycle.LifecycleOwner
import com.app.lib.network.scope.NetScope

/** The network scope of the car requests: tied to the owner's lifecycle, or global without one. */
class CarScope(owner: LifecycleOwner? = null) : NetScope(owner)
