/*
 * Shows one VIP right as an icon, a tag label with a background color and a description. setData
 * stores the entity, grade and upgrade flag, then calls bindRight, which fills the views and takes
 * the label color from getTagBgColor, so those fields must be set first. Each method first hands
 * off to a ChangeRegistry replacement under its own index when one exists.
 */
package com.zt.common.member.upgrade.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.RelativeLayout
import com.zt.base.utils.ImageLoader
import com.zt.base.widget.ZTTextView
import com.zt.common.R
import com.zt.common.member.upgrade.model.HomeVipUpgradePopInfo
import hotfix.patch.runtime.ChangeRegistry

/**
 * 权益item
 */
class VipUpgradeRightIemView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null, defStyleAttr: Int = -1)
    : RelativeLayout(context, attr, defStyleAttr) {

    /**
     * Stays null until setData; while it is null, bindRight leaves the views as inflated.
     */
    private var rightEntity: HomeVipUpgradePopInfo.VipRightEntity? = null
    private var vipGrade = 0
    private var upgrade = false

    init {
        inflate(context, R.layout.user_layout_vip_upgrade_right_item, this)
    }

    private fun bindRight() {
        // A registered hotfix change takes over this call when present
        if (ChangeRegistry.getChange("", 2) != null) { ChangeRegistry.getChange("", 2).accessDispatch(2, arrayOfNulls(0), this); return; }

        rightEntity?.apply right@{
            ImageLoader.getInstance().display(findViewById<ImageView>(R.id.iv_vip_upgrade_right_icon), iconUrl)
            findViewById<ZTTextView>(R.id.tv_vip_upgrade_right_icon_name).apply {
                // The label makes this refer to the entity's tag rather than the text view's own
                // View tag.
                text = this@right.tag
                setBackgroundStyle(getTagBgColor())
            }
            findViewById<ZTTextView>(R.id.tv_vip_upgrade_right_desc).text = rightDesc

        }
    }

    private fun getTagBgColor(): Int {
        if (ChangeRegistry.getChange("", 3) != null) return ChangeRegistry.getChange("", 3).accessDispatch(3, arrayOfNulls(0), this) as Int;

        // The upgrade flag is checked before the grade: false takes the first branch at any grade;
        // true with grade 20 takes the 20 branch, and true with grade 15 falls to else.
        val color = when {
            !upgrade -> ""
            else -> {
                when (vipGrade) {
                    10 -> ""
                    20 -> ""
                    30 -> ""
                    40 -> ""
                    else -> ""
                }
            }
        }
        return Color.parseColor(color)
    }

    fun setData(vipRight: HomeVipUpgradePopInfo.VipRightEntity?, vipGrade: Int, isUpgrade: Boolean) {
        // The Boolean is passed on as a byte, 1 for true and 0 for false.
        if (ChangeRegistry.getChange("", 1) != null) { ChangeRegistry.getChange("", 1).accessDispatch(1, arrayOf(vipRight, vipGrade, if (isUpgrade) 1.toByte() else 0.toByte()), this); return; }

        this.rightEntity = vipRight
        this.vipGrade = vipGrade
        this.upgrade = isUpgrade
        bindRight()
    }

}
