/*
 * Home-page dialog that shows either a membership upgrade or a renewal screen from one
 * HomeVipUpgradePopInfo. A caller builds the dialog and then calls bindPopInfo, which logs the
 * view trace, stores the info and fills every view in updateViews. The isUpgrade flag switches the
 * container height, logo, title view, spacers and rights text between two layouts. The grade
 * drives the divider drawable, and the grade and mode drive the three VipUpgradeRightIemView
 * items. The detail button logs a click trace, opens the jump URL and dismisses. Back-press cancel
 * is disabled in initView.
 */
package com.app.common.member.upgrade.ui

import android.content.Context
import android.content.DialogInterface
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Space
import com.app.base.dialog.SupportedPage
import com.app.base.dialog.manager.model.HomeDialogType
import com.app.base.log.ZTUBTLogUtil
import com.app.base.utils.AppViewUtil
import com.app.base.utils.ImageLoader
import com.app.base.utils.uri.URIUtil
import com.app.base.widget.BaseCustomDialog
import com.app.base.widget.ZTTextView
import com.app.common.member.upgrade.model.HomeVipUpgradePopInfo
import com.app.lib.display.core.Displayable
import com.app.lib.display.model.DisplayExt
import com.app.main.R

class MemberUpgradeDialog(context: Context) : BaseCustomDialog(context, 1f), Displayable {
  /**
   * Set only through bindPopInfo and null until then, so updateViews does nothing before the first
   * bind.
   */
  private var popInfo: HomeVipUpgradePopInfo? = null

  private fun updateViews() {
    popInfo?.let {
      //是否是会员升级
      val isUpgrade = it.isUpgrade
      // The container's layout params are changed in place: upgrade mode sets 387dp and renewal
      // mode sets 337dp.
      val param = findViewById<FrameLayout>(R.id.containerLayout).layoutParams
      //会员升级
      if (isUpgrade) {
        param.height = AppViewUtil.dp2px(387)
        findViewById<ImageView>(R.id.ivVipLogo).visibility = View.VISIBLE
        //显示vip等级的icon
        ImageLoader.getInstance()
            .display(findViewById<ImageView>(R.id.ivVipLogo), it.gradeIconUrl)

        //设置顶部标题
        findViewById<ZTTextView>(R.id.tvUpgradeDesc).visibility = View.VISIBLE
        findViewById<ZTTextView>(R.id.tvDowngradeDesc).visibility = View.GONE


        //顶部标题
        findViewById<ZTTextView>(R.id.tvUpgradeDesc).text = it.titleEntity?.title

        // The spacers are hidden in upgrade mode and shown in renewal mode. The two branches set
        // the same views to opposite states, so a change to one branch usually needs the matching
        // change in the other.
        findViewById<Space>(R.id.spaceDowngradeTop).visibility = View.GONE
        findViewById<Space>(R.id.spaceDowngrade).visibility = View.GONE

        // The rights title is 18dp in upgrade mode and 15dp in renewal mode, where the rights
        // description line is also hidden.
        findViewById<ZTTextView>(R.id.tvVipRightTitle).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
        findViewById<ZTTextView>(R.id.tvVipRightDesc).visibility = View.VISIBLE
      } else {
        //续费
        param.height = AppViewUtil.dp2px(337)
        findViewById<ImageView>(R.id.ivVipLogo).visibility = View.GONE
        findViewById<ZTTextView>(R.id.tvUpgradeDesc).visibility = View.GONE
        findViewById<ZTTextView>(R.id.tvDowngradeDesc).visibility = View.VISIBLE

        //顶部标题
        findViewById<ZTTextView>(R.id.tvDowngradeDesc).text = it.titleEntity?.title

        findViewById<Space>(R.id.spaceDowngradeTop).visibility = View.VISIBLE
        findViewById<Space>(R.id.spaceDowngrade).visibility = View.VISIBLE

        findViewById<ZTTextView>(R.id.tvVipRightTitle).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
        findViewById<ZTTextView>(R.id.tvVipRightDesc).visibility = View.GONE
      }

      //背景图
      ImageLoader.getInstance()
          .display(findViewById<ImageView>(R.id.ivDialogBg), it.backGroundUrl)

      //庆祝升级 副标题
      findViewById<ZTTextView>(R.id.tvUpgradeTitle).text = it.titleEntity?.subTitle

      //线条的颜色的

      val lineRes = getVipLineRes(it.currentVipGrade)

      // Both divider lines get the same drawable, chosen from the current grade, so they always
      // match.
      findViewById<ImageView>(R.id.ivVipRightLineLeft)
          .setImageResource(lineRes)

      findViewById<ImageView>(R.id.ivVipRightLineRight)
          .setImageResource(lineRes)

      //权益部分的标题

      val showVipRightEntity = it.showVipRightEntity
      findViewById<ZTTextView>(R.id.tvVipRightTitle).text =
          showVipRightEntity?.rightPriceDesc

      findViewById<ZTTextView>(R.id.tvVipRightDesc).text = showVipRightEntity?.rightDesc

      val rightList = showVipRightEntity?.vipRightList

      // The item views are bound only when the list has exactly three entries. For a null, shorter
      // or longer list, all three keep whatever they showed before.
      if (rightList?.size == 3) {
        findViewById<VipUpgradeRightIemView>(R.id.leftRightItemView)
            .setData(rightList[0], it.currentVipGrade, isUpgrade)

        findViewById<VipUpgradeRightIemView>(R.id.midRightItemView)
            .setData(rightList[1], it.currentVipGrade, isUpgrade)

        findViewById<VipUpgradeRightIemView>(R.id.rightRightItemView)
            .setData(rightList[2], it.currentVipGrade, isUpgrade)
      }


      //底部的跳转按钮

      ImageLoader.getInstance()
          .display(findViewById<ImageView>(R.id.ivBtnBg), it.buttonIconUrl)
      findViewById<ZTTextView>(R.id.tvBtnViewDetail).text = it.buttonName
      // The listener names its parameter v so that it still means the popInfo captured by let.
      // Note that ubtClick is read from the field at click time instead.
      findViewById<FrameLayout>(R.id.btnViewDetail).setOnClickListener { v ->
        ZTUBTLogUtil.logTrace(popInfo?.ubtClick)
        URIUtil.openURI(context, it.buttonJumpUrl)
        // Dismisses after opening the link. With cancel disabled, this button is one of the ways
        // the dialog closes.
        dismiss()
      }
    }
  }

  /**
   * Returns true for the bottom close button. Since initView disables back-press cancel, this is
   * another way out of the dialog.
   */
  override fun showBottomCloseBtn(): Boolean = true

  /**
   * Priority comes from the MEMBER_UPGRADE home dialog type.
   */
  override fun getPriority(): Int = HomeDialogType.MEMBER_UPGRADE.priority

  /**
   * Tags the display with the HOME_TRAIN page's enum name.
   */
  override fun ext(): DisplayExt = DisplayExt(SupportedPage.HOME_TRAIN.name)
  /**
   * Both lifecycle overrides pass this dialog to UpgradeDialogHook instead of calling super
   * themselves.
   */
  override fun onDetachedFromWindow() {
    UpgradeDialogHook.hookDetachedFromWindow(this)
  }

  override fun onDismiss(dialog: DialogInterface?) {
    UpgradeDialogHook.hookDismiss(this, dialog)
  }

  /**
   * Calls the base class implementation directly, without going through UpgradeDialogHook.
   */
  fun `original$onDetachedFromWindow`() {
    super.onDetachedFromWindow()
  }

  fun `original$onDismiss`(dialog: DialogInterface?) {
    super.onDismiss(dialog)
  }

  /**
   * Logs the view trace before storing the info and filling the views, then returns this for
   * chaining. A null argument throws at the !! before any state changes.
   */
  fun bindPopInfo(popInfo: HomeVipUpgradePopInfo?): MemberUpgradeDialog {
    ZTUBTLogUtil.logTrace(popInfo!!.ubtView)
    this.popInfo = popInfo
    updateViews()
    return this
  }

  /**
   * Clearing the frame background leaves only the layout's own background image visible.
   */
  override fun initView() {
    //移除原先的背景
    mFrame.background = null
    //防止按返回按钮
    setCancelable(false)
  }

  /**
   * Grades 0, 10, 20, 30 and 40 map to line styles vip0 through vip4. Any other grade, for example
   * 25, falls back to vip0.
   */
  private fun getVipLineRes(grade: Int): Int {
    return when (grade) {
      0 -> {
        R.drawable.ic_home_vip_right_line_vip0
      }
      10 -> {
        R.drawable.ic_home_vip_right_line_vip1
      }
      20 -> {
        R.drawable.ic_home_vip_right_line_vip2
      }
      30 -> {
        R.drawable.ic_home_vip_right_line_vip3
      }
      40 -> {
        R.drawable.ic_home_vip_right_line_vip4
      }
      else -> {
        R.drawable.ic_home_vip_right_line_vip0
      }
    }
  }

  override fun getContentLayoutRes(): Int = R.layout.dialog_home_vip_upgrade
}
