package com.app.common.home.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.app.base.utils.ImageLoader
import com.app.base.utils.uri.URIUtil
import com.app.base.widget.BaseCustomDialog
import com.app.common.home.dialog.model.PopupEntity
import com.app.lib.display.DisplayManager
import com.app.main.R

/**
 * An image pop-up of the home page at the given priority: its picture fills it, a tap opens its
 * page. [showEntity] queues it with DisplayManager.
 */
open class HomeImagePopupDialog(context: Context, private val priority: Int = 0) : BaseCustomDialog(context) {

    private var entity: PopupEntity? = null

    override fun getContentLayoutRes(): Int = R.layout.dialog_union

    override fun getPriority(): Int = priority

    override fun showBottomCloseBtn(): Boolean = true

    override fun initView() {
        mFrame.background = null
        val data = entity ?: return
        ImageLoader.getInstance().display(findViewById<ImageView>(R.id.mImgBg), data.imageUrl)
        findViewById<View>(R.id.mImgClick).setOnClickListener {
            URIUtil.openURI(context, data.jumpUrl)
            dismiss()
        }
    }

    /** Queues the pop-up for the entity; nothing without one. */
    fun showEntity(entity: PopupEntity?) {
        if (entity == null) {
            return
        }
        this.entity = entity
        DisplayManager.addDisplay(this)
    }
}
