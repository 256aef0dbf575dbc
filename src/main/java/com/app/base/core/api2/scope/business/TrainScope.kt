package com.app.base.core.api2.scope.business

import androidx.lifecycle.LifecycleOwner
import com.app.base.core.scope.ZTNetScope

/** Runs block on the main thread in a new network scope of the train business, bound to no lifecycle. */
fun trainScope(block: suspend ZTNetScope.() -> Unit): ZTNetScope = ZTNetScope(null).launch(block)

/** As trainScope(block), cancelled when the owner is destroyed. */
fun trainScope(owner: LifecycleOwner, block: suspend ZTNetScope.() -> Unit): ZTNetScope = ZTNetScope(owner).launch(block)
