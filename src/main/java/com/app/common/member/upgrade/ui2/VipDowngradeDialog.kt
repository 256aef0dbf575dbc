/*
 * Shows a home-page popup about a VIP grade drop, built from a HomeVipUpgradePopInfo that the
 * caller passes to showWithInfo. showWithInfo logs a show trace, stores the info in popInfo and
 * calls bindViews. bindViews fills the text, background image, GIF and a horizontal rights list
 * through WelfareAdapter. The detail button logs a click trace, opens the info's jump URL and
 * dismisses; the back icon only dismisses. getPriority and ext give the dialog's rank and page for
 * Displayable. Each method first lets a PatchProxy patch answer the call, and AppMethodBeat.i and
 * o bracket the rest.
 */
package com.app.common.member.upgrade.ui2

import android.content.Context
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.base.dialog.SupportedPage
import com.app.base.dialog.manager.model.HomeDialogType
import com.app.base.log.ZTUBTLogUtil
import com.app.base.utils.ImageLoader
import com.app.base.utils.image.GlideLoader
import com.app.base.utils.uri.URIUtil
import com.app.base.widget.BaseCustomDialog
import com.app.base.widget.ZTTextView
import com.app.common.member.upgrade.model.HomeVipUpgradePopInfo
import com.app.lib.display.core.Displayable
import com.app.lib.display.model.DisplayExt
import com.app.main.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat

class VipDowngradeDialog(context: Context) : BaseCustomDialog(context, 1.0f), Displayable{
    /**
     * Set by showWithInfo just before bindViews reads it; bindViews does nothing while it is still
     * null.
     */
    private var popInfo: HomeVipUpgradePopInfo? = null


    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        AppMethodBeat.i(65284)
        AppMethodBeat.o(65284)
    }


    override fun initView() {
        // When a patch takes over this call, none of the setup below runs, including the back icon
        // listener.
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 21109, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(65296)
        mFrame.background = null
        // Back key and outside taps no longer close the dialog, so the ivBack listener and the
        // detail button are the dismiss paths set up in this class.
        setCancelable(false)
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                AppMethodBeat.i(108113)
                dismiss()
                AppMethodBeat.o(108113)
            }
        })
        AppMethodBeat.o(65296)
    }

    override fun getContentLayoutRes(): Int {
        return R.layout.dialog_home_vip_upgrade_2
    }

    /**
     * The base class adds no bottom close button, so closing goes through ivBack.
     */
    override fun showBottomCloseBtn(): Boolean {
        return false
    }

    override fun getPriority(): Int {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 21112, arrayOfNulls<Class<*>>(0), Int::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Int
        }
        AppMethodBeat.i(65355)
        // Ranks this dialog the same as the MEMBER_UPGRADE dialog type.
        val priority = HomeDialogType.MEMBER_UPGRADE.priority
        AppMethodBeat.o(65355)
        return priority
    }

    override fun ext(): DisplayExt {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 21113, arrayOfNulls<Class<*>>(0), DisplayExt::class.java)
        if (result.isSupported) {
            return result.result as DisplayExt
        }
        AppMethodBeat.i(65363)
        // Ties the dialog to the HOME_TRAIN page by that enum constant's name.
        val displayExt = DisplayExt(SupportedPage.HOME_TRAIN.name)
        AppMethodBeat.o(65363)
        return displayExt
    }

    /**
     * Returns the same dialog so calls can be chained; nothing in this method displays it.
     */
    fun showWithInfo(homeVipUpgradePopInfo: HomeVipUpgradePopInfo?): VipDowngradeDialog {
        val result = PatchProxy.proxy(arrayOf(homeVipUpgradePopInfo), this, changeQuickRedirect, false, 21110, arrayOf<Class<*>>(HomeVipUpgradePopInfo::class.java), VipDowngradeDialog::class.java)
        if (result.isSupported) {
            return result.result as VipDowngradeDialog
        }
        AppMethodBeat.i(65311)
        val ubtView = homeVipUpgradePopInfo?.ubtView
        val map = mapOf("bizKey" to "vipDownGradePopUpShow", "grade" to homeVipUpgradePopInfo!!.currentVipGrade)
        // Logged on every call, so calling showWithInfo twice records two shows.
        ZTUBTLogUtil.logTrace(ubtView, map)
        // bindViews reads popInfo, so the info must be stored first.
        popInfo = homeVipUpgradePopInfo
        bindViews()
        AppMethodBeat.o(65311)
        return this
    }

    private fun bindViews() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 21111, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(65351)
        // The local copy keeps the smart cast and gives the click listener a fixed reference even
        // if popInfo is replaced later.
        val homeVipUpgradePopInfo = popInfo
        if (homeVipUpgradePopInfo == null) {
            AppMethodBeat.o(65351)
            return
        }
        // A missing titleEntity yields a null subtitle for the description view.
        val subTitle = homeVipUpgradePopInfo.titleEntity?.getSubTitle()
        val downgradeDescView = findViewById<ZTTextView>(R.id.tvDowngradeDesc)
        downgradeDescView.text = subTitle
        ImageLoader.getInstance().display(findViewById<ImageView>(R.id.ivDialogBg), homeVipUpgradePopInfo.backGroundUrl)
        // Example: buttonName "A" with a buttonArea whose buttonName is "B" ends up showing "B",
        // because the buttonArea branch below overwrites this text.
        findViewById<ZTTextView>(R.id.tvBtnViewDetail).text = homeVipUpgradePopInfo.buttonName
        val buttonArea = homeVipUpgradePopInfo.buttonArea
        // Without a buttonArea, tvDesc and the right-hand GIF keep whatever the layout gives them.
        if (buttonArea != null) {
            findViewById<ZTTextView>(R.id.tvDesc).text = buttonArea.buttonSubTitle
            findViewById<ZTTextView>(R.id.tvBtnViewDetail).text = buttonArea.buttonName
            GlideLoader.displayGif(context, findViewById<ImageView>(R.id.ivGifRight), buttonArea.buttonIcon)
        }
        val showVipRightEntity = homeVipUpgradePopInfo.showVipRightEntity
        if (showVipRightEntity != null) {
            val vipRightList = showVipRightEntity.vipRightList
            // A new manager and adapter are set on each bind; with no rights list the RecyclerView
            // is left as inflated.
            if (vipRightList != null) {
                val linearLayoutManager = LinearLayoutManager(getContext())
                // The rights scroll sideways.
                linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
                findViewById<RecyclerView>(R.id.rvWelfare).layoutManager = linearLayoutManager
                val wmyAdapter = WelfareAdapter(getContext())
                findViewById<RecyclerView>(R.id.rvWelfare).adapter = wmyAdapter
                wmyAdapter.setData(vipRightList)
            }
        }
        findViewById<ConstraintLayout>(R.id.btnViewDetail).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                AppMethodBeat.i(56410)
                val map = mapOf("bizKey" to "vipDownGradePopUpButtonClick", "grade" to homeVipUpgradePopInfo.currentVipGrade)
                // The grade and jump URL come from the info captured at bind time, but the click
                // trace key is read from popInfo at tap time.
                ZTUBTLogUtil.logTrace(popInfo?.ubtClick, map)
                URIUtil.openURI(getContext(), homeVipUpgradePopInfo.buttonJumpUrl)
                dismiss()
                AppMethodBeat.o(56410)
            }
        })
        AppMethodBeat.o(65351)
    }
}
