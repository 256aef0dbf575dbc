/*
 * Holds one RN V2 entry, pairing the fetched latest package info with the installed package model,
 * plus a pre-entered IP, its apply switch and the product code.
 */
package com.app.debug.business.interact

import com.app.debug.business.entities.PackageInfo
import ctrip.android.pkg.PackageModel
import java.io.Serializable

/**
 * RN V2 业务 Model。
 */
data class RnV2Model(
    /**
     * 最新包数据，拉取的数据
     */
    var latestPackageInfo: PackageInfo? = null,

    /**
     * 当前安装数据
     */
    var curPackageModel: PackageModel? = null,

    /**
     *  预输入的ip
     */
    var preInputIp: String? = null,

    /**
     * 是否应用ip
     */
    var applySwitch: Boolean = false,

    /**
     * 产线标记
     */
    var productCode: String? = null
) : ModelMarker, Serializable {

    /**
     * Overrides the data-class default to print productCode first, then each other field on its
     * own labelled line.
     */
    override fun toString(): String {
        return "productCode=$productCode \n 最新拉取数据:$latestPackageInfo,\n 当前安装数据:$curPackageModel,\n 预输入=$preInputIp,\n 是否应用ip=$applySwitch"
    }
}
