package com.app.base.core.scope

import androidx.lifecycle.LifecycleOwner

/** Runs block in a new app network scope bound to no lifecycle. */
fun baseScope(block: suspend ZTNetScope.() -> Unit): ZTNetScope = ZTNetScope(null).launch(block)

/** Runs block in a new app network scope that is cancelled when this owner is destroyed. */
fun LifecycleOwner.baseScope(block: suspend ZTNetScope.() -> Unit): ZTNetScope = ZTNetScope(this).launch(block)
