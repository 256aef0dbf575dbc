/*
 * Shows the welfare popup as a DialogFragment driven through the Displayable interface. setManager
 * stores the fragment manager and the data first. display then shows the dialog in that manager,
 * and onCreateView builds the picture and the close button in code from the data. onStart raises
 * hasShow and onDismiss clears it, and isShowing reports that flag. Any dismissal, by the picture,
 * by the × or otherwise, writes today's date under the daily key.
 */
package com.app.train.main.personal.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.app.base.dialog.SupportedPage
import com.app.base.dialog.manager.model.HomeDialogType
import com.app.base.utils.AppViewUtil
import com.app.base.utils.DateUtil
import com.app.base.utils.uri.URIUtil
import com.app.lib.display.core.Displayable
import com.app.lib.display.model.DisplayExt
import com.app.train.main.personal.dialog.model.VipUserWelfareModel
import ctrip.business.imageloader.CtripImageLoader
import ctrip.foundation.storage.CTKVStorage

/**
 * 会员福利弹窗 on the my page: the welfare picture, which opens its link, and a close button.
 * Once it has been closed it is not asked for again that day (the module checks the same key).
 */
class VipUserWelfareDialog : DialogFragment(), Displayable {

    /**
     * Returns an empty dialog; without setManager it still shows, with a blank picture, in the
     * manager passed to display.
     */
    companion object {
        @JvmStatic
        fun newInstance(): VipUserWelfareDialog = VipUserWelfareDialog()
    }

    private var mManager: FragmentManager? = null
    private var welfareInfo: VipUserWelfareModel? = null
    /**
     * True from onStart until onDismiss.
     */
    private var hasShow = false
    /**
     * Names this popup to the display library by the user page and its own key.
     */
    private val displayExt = DisplayExt(SupportedPage.USER.name, "vip_user_welfare")

    /**
     * Keeps the fragment manager it shows in and the popup data, then calls ready (where the
     * caller queues it for display).
     */
    fun setManager(manager: FragmentManager, info: VipUserWelfareModel, ready: () -> Unit) {
        mManager = manager
        welfareInfo = info
        ready()
    }

    override suspend fun display(manager: FragmentManager, tag: String?): Boolean {
        // The manager from setManager takes precedence over the one display is given.
        val fm = mManager ?: manager
        // show commits a fragment transaction, which throws once state is saved; returning false
        // reports that nothing was shown.
        if (fm.isStateSaved) {
            return false
        }
        show(fm, tag)
        return true
    }

    override fun getPriority(): Int = HomeDialogType.NEW_WELFARE.getPriority()

    override fun ext(): DisplayExt = displayExt

    override fun isShowing(): Boolean = hasShow

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = FrameLayout(context)
        val image = ImageView(context)
        // Keeps the picture's aspect ratio inside the fixed 300dp width.
        image.adjustViewBounds = true
        root.addView(image, FrameLayout.LayoutParams(AppViewUtil.dp2px(300), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        val info = welfareInfo
        // With no data or an empty imageUrl the picture stays blank, yet tapping it still
        // dismisses.
        if (info != null && !TextUtils.isEmpty(info.imageUrl)) {
            CtripImageLoader.getInstance().displayImage(info.imageUrl, image)
        }
        image.setOnClickListener {
            if (info != null && !TextUtils.isEmpty(info.jumpUrl)) {
                URIUtil.openURI(context, info.jumpUrl)
            }
            // Dismissal follows even when no link opened, so onDismiss still stores the day.
            dismiss()
        }
        val close = TextView(context)
        close.text = "×"
        close.textSize = 24f
        close.setTextColor(Color.WHITE)
        close.setOnClickListener { dismiss() }
        root.addView(close, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
        return root
    }

    override fun onStart() {
        // Raised before super.onStart, which shows the dialog window.
        hasShow = true
        super.onStart()
        // A transparent background removes the default dialog frame around the picture.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onDismiss(dialog: DialogInterface) {
        hasShow = false
        // Not asked again today: the module skips the request while the stored day is today.
        CTKVStorage.getInstance().setString("DomainTimeout", "ztdispay_vipWelfareTimeout", DateUtil.getTodayStr())
        super.onDismiss(dialog)
    }
}
