/*
 * Builds a home-screen dialog that shows a member-rights image from a MemberRightMigrateInfo
 * config and opens its jump URL when the image is tapped. bindInfo sets up the click and show
 * listeners, then loads the icon bitmap. Only when that load completes is the dialog handed to
 * DisplayManager, which reads getPriority and ext. Showing the dialog logs a view event and clears
 * the preference flag that MemberRightMigrateHelper checks. Each method first lets PatchProxy take
 * over the call, and otherwise wraps its body in AppMethodBeat begin and end markers.
 */
package com.app.common.member.migrate

import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import com.app.base.dialog.SupportedPage
import com.app.base.dialog.manager.SimpleImageLoadListener
import com.app.base.dialog.manager.model.HomeDialogType
import com.app.base.helper.ZTSharePrefs
import com.app.base.utils.UmengEventUtil
import com.app.base.utils.uri.URIUtil
import com.app.base.widget.BaseCustomDialog
import com.app.base.widget.ScaleRadioImageView
import com.app.common.member.migrate.model.MemberRightMigrateInfo
import com.app.lib.display.DisplayManager
import com.app.lib.display.core.Displayable
import com.app.lib.display.model.DisplayExt
import com.app.main.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.business.imageloader.CtripImageLoader

/**
 * 会员权益迁移弹窗
 */
class MemberRightMigrateDialog(context: Context) : BaseCustomDialog(context), Displayable {
    override fun getContentLayoutRes(): Int {
        return R.layout.dialog_member_right_migrate
    }

    override fun initView() {
        val changeQuickRedirect = changeQuickRedirect
        // If PatchProxy reports the call as handled, the body is skipped; the same guard opens
        // every non-trivial method here.
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 21081, arrayOfNulls<Class<*>?>(0), Void.TYPE).isSupported) {
            return
        }
        // Each AppMethodBeat.i is paired with AppMethodBeat.o using the same id on every exit
        // path, early returns included.
        AppMethodBeat.i(80915)
        mFrame.background = null
        // Back presses and outside taps will not dismiss the dialog, so the dismiss call in
        // ContentClickListener is the way this code closes it.
        setCancelable(false)
        AppMethodBeat.o(80915)
    }

    override fun showBottomCloseBtn(): Boolean {
        return true
    }

    override fun getPriority(): Int {
        val changeQuickRedirect = changeQuickRedirect
        val patchResult = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 21083, arrayOfNulls<Class<*>?>(0), Int::class.java)
        if (patchResult.isSupported) {
            return patchResult.result as Int
        }
        AppMethodBeat.i(80937)
        // Priority comes from the MEMBER_RIGHT_MIGRATE entry of HomeDialogType, so its order among
        // other home dialogs is set there.
        val priority = HomeDialogType.MEMBER_RIGHT_MIGRATE.getPriority()
        AppMethodBeat.o(80937)
        return priority
    }

    /**
     * Call this once after construction. It does not show the dialog; in this code the dialog is
     * queued with DisplayManager only from onLoadingComplete, so it appears only after the icon
     * finishes loading.
     */
    fun bindInfo(info: MemberRightMigrateInfo?) {
        val changeQuickRedirect = changeQuickRedirect
        if (PatchProxy.proxy(arrayOf<MemberRightMigrateInfo?>(info), this, changeQuickRedirect, false, 21082, arrayOf<Class<*>?>(MemberRightMigrateInfo::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(80930)
        // A null info leaves the dialog unbound and never queued, and the trace end marker is
        // still emitted before returning.
        if (info == null) {
            AppMethodBeat.o(80930)
            return
        }
        val ivImageContent = findViewById<ScaleRadioImageView>(R.id.ivImageContent)
        ivImageContent.setOnClickListener(ContentClickListener(info, this))
        // The show listener, not bindInfo, clears the preference flag, so the flag stays set until
        // the dialog actually appears.
        setOnShowListener(ShowListener(info))
        CtripImageLoader.getInstance().loadBitmap(info.iconURL, object : SimpleImageLoadListener() {
            override fun onLoadingComplete(imageUri: String?, view: ImageView?, loadedImage: Bitmap?) {
                val changeQuickRedirect = changeQuickRedirect
                if (PatchProxy.proxy(arrayOf<Any?>(imageUri, view, loadedImage), this, changeQuickRedirect, false, 21087, arrayOf<Class<*>?>(String::class.java, ImageView::class.java, Bitmap::class.java), Void.TYPE).isSupported) {
                    return
                }
                AppMethodBeat.i(94656)
                ivImageContent.setImageBitmap(loadedImage)
                // The ratio is width divided by height, so a 600 by 800 icon gives 0.75. It is
                // applied only when both are non-zero, which avoids a zero ratio or a float
                // division by zero yielding Infinity.
                if (info.getIconWidth() != 0 && info.getIconHeight() != 0) {
                    ivImageContent.setScaleRadio(info.getIconWidth().toFloat() / info.getIconHeight())
                }
                // The dialog is queued only after the bitmap and ratio have been applied to the
                // image view.
                DisplayManager.addDisplay(this@MemberRightMigrateDialog)
                AppMethodBeat.o(94656)
            }
        })
        AppMethodBeat.o(80930)
    }

    override fun ext(): DisplayExt {
        val changeQuickRedirect = changeQuickRedirect
        val patchResult = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 21084, arrayOfNulls<Class<*>?>(0), DisplayExt::class.java)
        if (patchResult.isSupported) {
            return patchResult.result as DisplayExt
        }
        AppMethodBeat.i(80946)
        // Limits display to the page named by SupportedPage.HOME_TRAIN.
        val ext: DisplayExt = DisplayExt(SupportedPage.HOME_TRAIN.name)
        AppMethodBeat.o(80946)
        return ext
    }

    /**
     * ContentClickListener
     */
    private class ContentClickListener(private val info: MemberRightMigrateInfo, private val dialog: MemberRightMigrateDialog) : View.OnClickListener {
        override fun onClick(view: View?) {
            val changeQuickRedirect = changeQuickRedirect
            if (PatchProxy.proxy(arrayOf<View?>(view), this, changeQuickRedirect, false, 21085, arrayOf<Class<*>?>(View::class.java), Void.TYPE).isSupported) {
                return
            }
            AppMethodBeat.i(85574)
            // The click event uses the UBT key from the config and is logged before the link
            // opens.
            UmengEventUtil.addUmentEventWatch(info.getUbtClick())
            URIUtil.openURI(dialog.getContext(), info.getJumpURL())
            // The dialog is dismissed after the URL is opened, using the dialog's own context for
            // the launch.
            dialog.dismiss()
            AppMethodBeat.o(85574)
        }
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * ShowListener
     */
    private class ShowListener(private val info: MemberRightMigrateInfo) : DialogInterface.OnShowListener {
        override fun onShow(dialog: DialogInterface?) {
            val changeQuickRedirect = changeQuickRedirect
            if (PatchProxy.proxy(arrayOf<DialogInterface?>(dialog), this, changeQuickRedirect, false, 21086, arrayOf<Class<*>?>(DialogInterface::class.java), Void.TYPE).isSupported) {
                return
            }
            AppMethodBeat.i(95105)
            // The view event is logged each time the dialog is shown.
            UmengEventUtil.addUmentEventWatch(info.getUbtView())
            // Clearing need_show_member_right_migrate makes later showIfNeeded calls return early
            // until something sets the flag to true again.
            ZTSharePrefs.getInstance().putBoolean("need_show_member_right_migrate", false)
            AppMethodBeat.o(95105)
        }
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * A static field read at the start of each patched method and passed to PatchProxy; each
     * nested listener class has its own.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
