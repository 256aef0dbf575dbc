package com.app.base.core.api

import androidx.lifecycle.LifecycleOwner

/**
 * Base of the app's service classes: requests they start with the owner are cancelled, and their
 * answers dropped, once the owner is destroyed; requests started without it are not.
 */
open class ZTBaseService(val lifecycleOwner: LifecycleOwner?)
