/*
 * FragmentView for KvModel with an enable toggle defaulting to no-op.
 */
package com.app.debug.business.interact

/**
 * KV管理和输入展示。
 */
interface KvView : FragmentView<KvModel> {

    fun setKvEnabled(model: KvModel?, enabled: Boolean) {
    }
}
