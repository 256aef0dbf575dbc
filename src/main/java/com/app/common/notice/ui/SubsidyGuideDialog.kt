/*
 * Shows a full-width bottom popup with a background image, an action button and a close icon, each
 * loaded through AppViewUtil.displayImage, and tracks the current popup in a companion-level
 * instance field. showGuide dismisses whichever dialog is registered, stores a new one and shows
 * it. The dismiss override clears the field only when it still points at the dialog being
 * dismissed. After each show, the decor view is switched to sticky immersive mode with the
 * navigation bar hidden.
 */
package com.app.common.notice.ui

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.app.base.utils.AppViewUtil
import com.app.base.widget.ZTRoundImageView
import com.app.main.R

class SubsidyGuideDialog @JvmOverloads constructor(mContext: Context, jumpUrl: String? = null) : Dialog(mContext) {

    val mContext: Context
    val jumpUrl: String? = jumpUrl

    /**
     * The layout is set before the window is configured and before bindViews, because bindViews
     * looks up its views by id in this content.
     */
    init {
        this.mContext = mContext
        setContentView(R.layout.layout_subsidy_guide_bottom_popup)
        // 设置宽度为屏宽、靠近屏幕底部。
        if (window != null) {
            window!!.setGravity(Gravity.BOTTOM)
            window!!.decorView.setBackgroundColor(Color.parseColor("#00000000"))
            window!!.decorView.setPadding(0, 0, 0, 0)
            window!!.setWindowAnimations(R.style.NoticeDialogStyle)
            val wlp = window!!.attributes
            wlp.width = ViewGroup.LayoutParams.MATCH_PARENT
            wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // The attributes are assigned back to the window so that the changed width and height
            // take effect.
            window!!.attributes = wlp
        }
        bindViews()
    }

    private fun bindViews() {
        val backgrondImgView = findViewById<ZTRoundImageView>(R.id.bg_img)
        AppViewUtil.displayImage(backgrondImgView, BG_IMAGE_URL)

        val subsidyButton = findViewById<ImageView>(R.id.subsidy_button)
        AppViewUtil.displayImage(subsidyButton, SUBSIDY_BUTTON_URL)
        // Both buttons end in the dismiss override below, because Dialog.cancel also dismisses the
        // dialog.
        subsidyButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                cancel()
            }
        })
        val cancelButton = findViewById<ImageView>(R.id.subsidy_cancel)
        AppViewUtil.displayImage(cancelButton, CANCEL_ICON_URL)
        cancelButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        })
    }


    private fun hideSystemUi(decorView: View) {
        val VERSION_CODES = android.os.Build.VERSION.SDK_INT
        if (VERSION_CODES >= Build.VERSION_CODES.KITKAT) {
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        }
    }

    override fun dismiss() {
        super.dismiss()
        // The identity check stops an older dialog that is dismissed late from clearing the field
        // after showGuide has registered a newer one.
        if (instance === this) setInstance(null)
    }

    override fun show() {
        super.show()
        // This runs after super.show so that the decor view exists; window is treated as non-null
        // here.
        val decorView = window!!.decorView
        hideSystemUi(decorView)
    }

    companion object {
        private var instance: SubsidyGuideDialog? = null
        const val BG_IMAGE_URL = "https://images.example/subsidy/2022-08/img_9.9tt1.png"
        const val SUBSIDY_BUTTON_URL = "https://images.example/subsidy/2022-08/img_btn.png"
        const val CANCEL_ICON_URL = "https://images.example/subsidy/2022-08/icon_tc_gb.png"
        val marginPx = AppViewUtil.dp2px(20).toFloat()
        val instance1: SubsidyGuideDialog?
            get() = instance

        fun setInstance(instance: SubsidyGuideDialog?) {
            Companion.instance = instance
        }
        @JvmOverloads
        fun showGuide(context: Context, jumpUrl: String = "") {
            // Dismissing the old dialog first clears the field through the dismiss override, so
            // setInstance then replaces null.
            if (instance1 != null) {
                instance1?.dismiss() //先让当前正在显示的取消掉
            }
            setInstance(SubsidyGuideDialog(context, jumpUrl)) //显示新的弹窗
            instance1?.show()
        }
    }
}
