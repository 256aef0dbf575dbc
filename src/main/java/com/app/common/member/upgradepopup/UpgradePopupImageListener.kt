/*
 * Image-load listener that waits for the popup background bitmap to finish loading. It then logs
 * the popup's view trace and queues a dialog with DisplayManager. info.version picks the dialog:
 * version 1 gets the downgrade dialog and every other version the upgrade dialog.
 */
package com.app.common.member.upgradepopup

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import com.app.base.dialog.manager.SimpleImageLoadListener
import com.app.base.utils.UmengEventUtil
import com.app.common.member.upgrade.model.HomeVipUpgradePopInfo
import com.app.common.member.upgrade.ui.MemberUpgradeDialog
import com.app.common.member.upgrade.ui2.VipDowngradeDialog
import com.app.lib.display.DisplayManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat

/**
 * 会员升级弹窗图片加载监听
 */
class UpgradePopupImageListener(
    private val info: HomeVipUpgradePopInfo,
    private val context: Context
) : SimpleImageLoadListener() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * The URL, view and bitmap are not passed to the dialogs; loading only decides when the dialog
     * is queued.
     */
    override fun onLoadingComplete(s: String?, imageView: ImageView?, bitmap: Bitmap?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(s, imageView, bitmap),
                this,
                changeQuickRedirect,
                false,
                21097,
                arrayOf<Class<*>>(String::class.java, ImageView::class.java, Bitmap::class.java),
                Void.TYPE
            ).isSupported
        ) return
        AppMethodBeat.i(97478)
        UmengEventUtil.logTrace(info.ubtView)
        // For example, version 1 goes to VipDowngradeDialog.showWithInfo, while version 0 or 2
        // goes to MemberUpgradeDialog.bindPopInfo.
        if (info.version == 1) {
            DisplayManager.addDisplay(VipDowngradeDialog(context).showWithInfo(info))
        } else {
            DisplayManager.addDisplay(MemberUpgradeDialog(context).bindPopInfo(info))
        }
        AppMethodBeat.o(97478)
    }
}
