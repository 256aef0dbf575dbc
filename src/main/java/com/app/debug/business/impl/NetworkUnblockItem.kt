/*
 * Ties one switch to four stored settings spread across ZTSharePrefs and CTKVStorage. isCacheable
 * reads them back, reports true only when all count as on and saves that result in lastApplied.
 * onVisibilityChanged writes all four from isOpen and compares isOpen with lastApplied to decide
 * whether to show the toast.
 */
package com.app.debug.business.impl

import com.app.base.helper.ZTSharePrefs
import com.app.debug.chunk.AbstractDebugChunk
import com.app.debug.logging.showToast
import com.app.debug.floatmanager.DebugFloatManager
import com.google.auto.service.AutoService
import ctrip.foundation.storage.CTKVStorage

/**
 * @Description 解除网络封锁
 */
@AutoService(AbstractDebugChunk::class)
class NetworkUnblockItem : AbstractDebugChunk() {

    private var icon: String = "https://images.example/debug/icons/stop.png"
    private var desc: String = "重启生效"
    private val itemId: String = "unblock"
    /**
     * Set only by setChecked. It is separate from the stored flags that isCacheable reads.
     */
    private var enabled: Boolean = true

    override fun setIcon(icon: String) {
        this.icon = icon
    }

    override fun setDesc(desc: String) {
        this.desc = desc
    }

    override fun getDesc(): String = desc

    override fun getIcon(): String = icon

    override fun getId(): String = itemId

    override fun isChecked(): Boolean = enabled

    override fun isCacheable(): Boolean {
        // An unset key here falls back to DebugFloatManager.isEnabled, not to false, so it can
        // count as on without ever being written.
        val https : Boolean = ZTSharePrefs.getInstance().getBoolean("debug_ignore_https", DebugFloatManager.isEnabled)
        val enableProdMock: Boolean = CTKVStorage.getInstance().getBoolean("SystemParams", "debug_enable_prod_mock", false)
        // This is true only when closeEncrypt is true and debugHttpDecrypt holds exactly "1". A
        // value of "0" or any other string gives false.
        val unSign: Boolean = ZTSharePrefs.getInstance().getBoolean("closeEncrypt", false) && "1" == ZTSharePrefs.getInstance().getString("debugHttpDecrypt", "0")
        return (https && enableProdMock && unSign).also {
            lastApplied = it
        }
    }

    override fun setChecked(isChecked: Boolean) {
        this.enabled = isChecked
    }

    /**
     * This starts false. Before any isCacheable call, an isOpen of true therefore shows the toast
     * and an isOpen of false does not.
     */
    private var lastApplied = false
    override fun onVisibilityChanged(isOpen: Boolean) {
        ZTSharePrefs.getInstance().commitData("debug_ignore_https", isOpen)

        CTKVStorage.getInstance()
            .setBoolean("SystemParams", "debug_enable_prod_mock", isOpen)

        ZTSharePrefs.getInstance().putBoolean("closeEncrypt", isOpen)
        ZTSharePrefs.getInstance().commitData("debugHttpDecrypt", if (isOpen) "1" else "0")

        // The stored state only takes effect after a restart
        if (lastApplied != isOpen) {
            showToast("重启后生效")
        }
    }
}
