/*
 * Lists RnV2Model entries through a DebugRnV2Binder registered with the type pool at construction.
 * It wires the binder's listener to the data provider in onCreate and titles the page with the
 * provider's summary.
 */
package com.app.debug.business.fragment

import android.os.Bundle
import com.app.debug.business.fragment.binder.DebugRnV2Binder
import com.app.debug.business.interact.RnV2Model
import com.app.debug.business.interact.RnV2View
import com.app.debug.common.util.DebugUtil

class DebugRnV2Fragment : DebugCommonFragment<RnV2Model, RnV2View>()  {
    private var mRnV2Binder = DebugRnV2Binder()

    init {
        typePool.register(RnV2Model::class.java, mRnV2Binder, DebugUtil.DefaultLinker)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mRnV2Binder.listener = mDataProvider
    }

    override fun setPrettyTitle(): String {
        // With no provider, the safe call passes null and the title reads "接口参数: null".
        return String.format("接口参数: %s", mDataProvider?.getSummary())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
