/*
 * One item in the dialog's rights row, showing an icon, a tag and a name. setData stores the
 * right, the grade and the mode, then bindView pushes them into the inflated child views. The tag
 * background color depends on the mode and, in upgrade mode, on the grade.
 */
package com.app.common.member.upgrade.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.RelativeLayout
import com.app.base.utils.ImageLoader
import com.app.base.widget.ZTTextView
import com.app.common.member.upgrade.model.HomeVipUpgradePopInfo
import com.app.main.R

class VipUpgradeRightIemView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = -1
) : RelativeLayout(context, attr, defStyleAttr) {

  /**
   * Grade, mode and right are always replaced together in setData before bindView reads them.
   */
  private var vipGrade: Int = 0
  private var upgrade = false
  private var vipRight: HomeVipUpgradePopInfo.VipRightEntity? = null

  init {
    // Inflates the item layout directly into this RelativeLayout, so the findViewById calls below
    // search its children.
    inflate(context, R.layout.view_home_vip_upgrade_right_item, this)
  }

  private fun bindView() {
    // A null right returns early and leaves the icon, tag and name as they were.
    val mVipRight = vipRight ?: return
    ImageLoader.getInstance()
        .display(findViewById<ImageView>(R.id.ivRightIcon), mVipRight.iconUrl)
    findViewById<ZTTextView>(R.id.tvRightTag).text = mVipRight.tag
    findViewById<ZTTextView>(R.id.tvRightTag)
        .setBackgroundStyle(getTagBgColor())
    findViewById<ZTTextView>(R.id.tvRightName).text = mVipRight.rightDesc
  }


  /**
   * In renewal mode every grade gets #FF5959. In upgrade mode, grades 10 to 40 each get their own
   * color, and any other grade, for example 0, gets #FBC667, the same color as grade 20.
   */
  private fun getTagBgColor(): Int {
    //当前非会员，是续费
    if (!upgrade) {
      return Color.parseColor("#FF5959")
    }

    //当前是会员，是升级

    return when (vipGrade) {
      10 -> Color.parseColor("#AFC6E2")
      20 -> Color.parseColor("#FBC667")
      30 -> Color.parseColor("#BFADFB")
      40 -> Color.parseColor("#E6C58B")
      else -> {
        Color.parseColor("#FBC667")
      }
    }
  }

  fun setData(
      vipRight: HomeVipUpgradePopInfo.VipRightEntity?,
      vipGrade: Int,
      isUpgrade: Boolean
  ) {
    // All three fields are written before bindView so the tag color sees the new grade and mode.
    this.vipRight = vipRight
    this.vipGrade = vipGrade
    upgrade = isUpgrade
    bindView()
  }
}
