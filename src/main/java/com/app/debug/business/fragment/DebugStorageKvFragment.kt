/*
 * Shows KvModel rows through KvBinder, which is registered in the inherited type pool. The
 * binder's listener is set to the data provider, so row actions reach the provider.
 */
package com.app.debug.business.fragment

import android.os.Bundle
import com.app.debug.business.fragment.binder.KvBinder
import com.app.debug.business.interact.KvModel
import com.app.debug.business.interact.KvView
import com.app.debug.core.logging.DebugUtils

class DebugStorageKvFragment : DebugCommonFragment<KvModel, KvView>() {

    private var mBinder = KvBinder()

    init {
        // Registered during construction, before any KvModel row is bound.
        typePool.register(KvModel::class.java, mBinder, DebugUtils.DefaultLinker)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinder.listener = mDataProvider
    }

}
