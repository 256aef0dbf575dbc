package com.app.hotel.net

import androidx.lifecycle.LifecycleOwner
import com.app.lib.network.scope.NetScope

/**
 * Network scope of the hotel pages; with an owner it is cancelled when the owner is destroyed.
 */
class HotelScope(owner: LifecycleOwner? = null) : NetScope(owner)
