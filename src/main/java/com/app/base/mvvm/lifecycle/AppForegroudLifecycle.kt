package com.app.base.mvvm.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

/**
 * The lifecycle of the whole app: started while any of its pages is in the foreground.
 */
object AppForegroudLifecycle : LifecycleOwner {
    override fun getLifecycle(): Lifecycle = ProcessLifecycleOwner.get().lifecycle
}
