/*
 * Debug list fragment whose CommonModel items are all drawn by one DebugCommonBinder. The binder
 * goes into the type pool at construction, and onCreate makes the data provider its listener.
 */
package com.app.debug.business.fragment

import android.os.Bundle
import com.app.debug.business.fragment.binder.DebugCommonBinder
import com.app.debug.business.interact.CommonModel
import com.app.debug.business.interact.FragmentView
import com.app.debug.core.util.DebugUtils

open class ConCreateDebugCommonFragment<T : FragmentView<CommonModel>> : DebugCommonFragment<CommonModel, T>() {

    private var mBinder = DebugCommonBinder()

    /**
     * Runs at construction, before any lifecycle callback, so the type pool knows CommonModel
     * before data arrives.
     */
    init {
        typePool.register(
            CommonModel::class.java,
            mBinder,
            DebugUtils.DefaultLinker
        )
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinder.listener = mDataProvider
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
