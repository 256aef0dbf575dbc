/*
 * Debug entry that switches the app's network environment and, for the bastion environment, the
 * service region. onClickWithReturn keeps the caller's callback and shows a four-item dialog, and
 * each choice saves the env type through Env. The bastion choice opens a second dialog that writes
 * the region key into CTStorage. Every path that completes ends in reloadEnvironment, which
 * reloads JS, pushes the new description through the kept callback and notifies a refresh.
 * onPrepare builds the same description for the list, and onReset drops the callback.
 */
package com.app.debug.business.impl

import android.content.Context
import com.app.debug.business.utils.refresh.DebugRefreshUtil
import com.app.debug.business.widget.ListSelectDialog
import com.app.debug.chunk.AbstractDebugChunk
import com.app.jsc.JsFactory
import com.google.auto.service.AutoService
import ctrip.android.basebusiness.db.CTStorage
import ctrip.android.basebusiness.env.Env
import ctrip.common.CtripAppInitializer

/**
 * 环境切换调试项，可选择网络环境及堡垒环境下的服务集群。
 */
@AutoService(AbstractDebugChunk::class)
class EnvDebugItem : AbstractDebugChunk() {

    /**
     * Set on each click and cleared in onReset; describeEnvironment reports the current
     * environment through it, so after onReset the description reaches no caller.
     */
    private var resultCallback: ((Any) -> Unit)? = null

    private lateinit var name: String
    private lateinit var icon: String
    private lateinit var desc: String
    private lateinit var serviceRegions: List<String>

    init {
        name = "环境切换"
        icon = "https://static.example/debug/switch.png"
        desc = "当前为生产"
        // Each entry is a display name and a region id joined by the first '-'; index 0 is handled
        // as the no-region choice in showServiceRegionDialog.
        serviceRegions = arrayListOf<String>(
            "老版本-默认",
            "金桥-SHAJQ",
            "欧阳-SHAOY",
            "日版-SHARB",
            "新源-SHAXY",
            "阿里-SHA-ALI",
            "Mirror-Mirror",
            "默认-LATEST"
        )
    }

    override fun getId(): String {
        return "env"
    }

    override fun setDesc(desc: String) {
        this.desc = desc
    }

    override fun setName(name: String) {
        this.name = name
    }

    override fun setIcon(icon: String) {
        this.icon = icon
    }

    override fun getDesc(): String {
        return desc
    }

    override fun getIcon(): String {
        return icon
    }

    override fun getName(): String {
        return name
    }

    override fun onReset() {
        super.onReset()
        resultCallback = null
    }

    override fun onClickWithReturn(
        context: Context,
        callback: ((Any) -> Unit)?
    ): Boolean {
        this.resultCallback = callback
        ListSelectDialog.Builder(context).setTitle("设置环境").setItems(
            arrayListOf<String>("FAT", "UAT", "堡垒", "生产")
        ).setItemSelectListener(object : ListSelectDialog.OnItemSelectListener {
            override fun onItemSelect(index: Int, value: String) {
                // Indexes follow the item list above: 0 FAT, 1 UAT, 2 bastion, 3 production.
                when (index) {
                    0 -> {
                        Env.saveNetworkEnv(Env.eNetworkEnvType.FAT)
                        CtripAppInitializer.refreshServerIp()
                        reloadEnvironment(context)
                    }
                    1 -> {
                        Env.saveNetworkEnv(Env.eNetworkEnvType.UAT)
                        Env.saveRecEnvType("UAT")
                        CtripAppInitializer.refreshServerIp()
                        reloadEnvironment(context)
                    }
                    2 -> {
                        Env.saveNetworkEnv(Env.eNetworkEnvType.BAOLEI)
                        // No reload here; on this path reloadEnvironment runs only after a region
                        // is picked in the second dialog.
                        showServiceRegionDialog(context)
                    }
                    3 -> {
                        Env.saveNetworkEnv(Env.eNetworkEnvType.PRD)
                        reloadEnvironment(context)
                    }
                }
            }
        }).build().show()

        return true
    }

    /**
     * Recomputes the description each time the entry is prepared; describeEnvironment also sends
     * it to any callback still held.
     */
    override fun onPrepare(context: Context?) {
        super.onPrepare(context)
        val desc = String.format("当前为%s", describeEnvironment())
        setDesc(desc)
    }

    private fun showServiceRegionDialog(
        context: Context,
    ) {
        ListSelectDialog.Builder(context).setTitle("服务集群选择").setItems(serviceRegions)
            .setItemSelectListener(object : ListSelectDialog.OnItemSelectListener {
                override fun onItemSelect(index: Int, value: String) {
                    // Splitting with limit 2 keeps later dashes, so '金桥-SHAJQ' stores 'SHAJQ' and
                    // '阿里-SHA-ALI' stores 'SHA-ALI'; index 0 stores null instead of an id.
                    if (index == 0) {
                        CTStorage.getInstance().set(
                            "DomainNetwork",
                            "sp_service_region",
                            null,
                            -1L
                        )
                    } else {
                        // 取 "名称-集群" 中 "-" 之后的集群标识
                        CTStorage.getInstance().set(
                            "DomainNetwork",
                            "sp_service_region",
                            value.split("-", limit = 2)[1],
                            -1L
                        )
                    }

                    reloadEnvironment(context)
                }
            }).build().show()
    }

    private fun reloadEnvironment(context: Context) {
        JsFactory.reloadJS(context)

        // The return value is unused; the call is made so the kept callback receives the updated
        // description.
        describeEnvironment()

        DebugRefreshUtil.notifyRefresh(context)
    }

    private fun describeEnvironment(): String {
        val environment = when (Env.getNetworkEnvType()) {
            Env.eNetworkEnvType.FAT -> {
                "FAT"
            }
            Env.eNetworkEnvType.UAT -> {
                "UAT"
            }
            // Reads the region saved by showServiceRegionDialog, falling back to '默认', giving for
            // example '堡垒-SHAJQ'.
            Env.eNetworkEnvType.BAOLEI -> {
                val region = CTStorage.getInstance()
                    .get("DomainNetwork", "sp_service_region", "默认")
                "堡垒-$region"
            }
            Env.eNetworkEnvType.PRD -> {
                "生产"
            }
            else -> {
                "未知"
            }
        }
        // Uses the same '当前为%s' format as onPrepare, so FAT yields '当前为FAT'.
        resultCallback?.invoke(String.format("当前为%s", environment))

        return environment
    }
}
