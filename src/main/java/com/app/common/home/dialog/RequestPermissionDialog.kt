/*
 * Builds a non-cancelable home-page dialog that lists permission explanations and closes through a
 * single button. Each time the content is populated it bumps a stored display counter and records
 * the current date, so the first display lists two entries and later ones list one. The header
 * image loads asynchronously and is sized once its bitmap arrives. A caller-supplied click
 * listener runs after the button dismisses the dialog.
 */
package com.app.common.home.dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.app.base.dialog.manager.SimpleImageLoadListener
import com.app.base.helper.ZTSharePrefs
import com.app.base.uc.RemoteImageView
import com.app.base.utils.AppUtil
import com.app.base.utils.DateUtil
import com.app.base.utils.DisplayUtil
import com.app.base.widget.BaseCustomDialog
import com.app.base.widget.ZTTextView
import com.app.common.home.dialog.model.PermissionDialogModel
import com.app.main.R
import ctrip.business.imageloader.CtripImageLoader
import java.util.Calendar

/**
 * 首页弹窗，请求位置和设备权限
 */
class RequestPermissionDialog(context: Context) : BaseCustomDialog(context) {
    /**
     * Optional callback run after the button dismisses the dialog; while null, the button only
     * dismisses.
     */
    private var onClickListener: View.OnClickListener? = null

    companion object  {
        const val BG_IMAGE_URL =
            "https://images.example/train_bin/11yue/quanxiantanchuang/img_tanchuang_bg@3x.png"
    }

    override fun getContentLayoutRes(): Int {
        return R.layout.dialog_home_request_permission
    }

    override fun onDismiss(di: DialogInterface?) {
        super.onDismiss(di)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }
    override fun showBottomCloseBtn(): Boolean = false // 隐藏底部 图标

    override fun initView() {
        mFrame.background = null
        // Back and outside taps are disabled, so the button is the only way to close the dialog.
        setCancelable(false)
        populateContent()

    }

    private fun populateContent() {
        //首次弹窗 权限：位置信息、设备信息
        //第二次及之后弹窗 位置信息
        var showCount = ZTSharePrefs.getInstance().getInt("is_home_page_permission_dialog_showed", 0)
        // Pre-increment stores and uses the new count: a stored 0 becomes 1, which is the
        // first-display case tested below.
        ZTSharePrefs.getInstance().putInt("is_home_page_permission_dialog_showed", ++showCount)
        // Records the display date under its own key; nothing in this class reads it back.
        ZTSharePrefs.getInstance().putString("request_permission", DateUtil.formatDate(Calendar.getInstance()))
        // The load is asynchronous, so the header resizes after the rest of the content is filled;
        // on a null bitmap it keeps its layout size.
        CtripImageLoader.getInstance().loadBitmap(BG_IMAGE_URL, object : SimpleImageLoadListener() {
            override fun onLoadingComplete(p0: String?, imageView: ImageView?, bitmap: Bitmap?) {
                if (bitmap == null) {
                    return
                }
                val mWidth = DisplayUtil.getDisplayWidthRadio(context, 0.8f)
                val layoutParams = findViewById<RemoteImageView>(R.id.img_top).layoutParams
                layoutParams.width = mWidth
                // Keeps the bitmap's aspect ratio with integer math, multiplying before dividing:
                // mWidth 864 and a 1125x600 bitmap give 518400 / 1125 = 460.
                layoutParams.height = mWidth * bitmap.height / bitmap.width
                findViewById<RemoteImageView>(R.id.img_top).layoutParams = layoutParams
                findViewById<RemoteImageView>(R.id.img_top).setImageBitmap(bitmap)
            }
        })
        findViewById<ZTTextView>(R.id.txt_title).text = "${context.resources.getString(R.string.train_app_name)}将向您申请以下权限"
        val permissionList = mutableListOf<PermissionDialogModel>()
        val locationPermissionModel = PermissionDialogModel()
        locationPermissionModel.icon =
            "https://images.example/train_bin/11yue/quanxiantanchuang/icon_quanxian_weizhi@3x.png"
        locationPermissionModel.title = "位置信息"
        locationPermissionModel.desc = "推荐附近的优质交通出行资源"

        val phonePermissionModel = PermissionDialogModel()
        phonePermissionModel.icon =
            "https://images.example/train_bin/11yue/quanxiantanchuang/icon_quanxian_shebei@3x.png"
        phonePermissionModel.title = "设备信息"
        phonePermissionModel.desc = "实现信息推送保障账户和交易安全"
        // Only the icons differ by app variant; titles and descriptions stay the same.
        if (!AppUtil.isZXApp()) {
            locationPermissionModel.icon =
                "https://images.example/train_bin/11yue/quanxiantanchuang/icon_quanxian_weizhi_ty@3x.png"
            phonePermissionModel.icon =
                "https://images.example/train_bin/11yue/quanxiantanchuang/icon_quanxian_shebei_ty@3x.png"
        }

        // Only a count of exactly 1 shows both entries; every later display shows the location
        // entry alone.
        if (showCount == 1) {
            permissionList.add(locationPermissionModel)
            permissionList.add(phonePermissionModel)
        } else {
            permissionList.add(locationPermissionModel)
        }
        // Clearing first stops rows from piling up if the content is populated again.
        findViewById<LinearLayout>(R.id.ll_permissions).removeAllViews()
        for (permissionModel in permissionList) {
            val itemView = View.inflate(context, R.layout.item_request_permission, null)
            itemView.findViewById<RemoteImageView>(R.id.iv_icon).setImage(permissionModel.icon)
            itemView.findViewById<ZTTextView>(R.id.tv_title).text = permissionModel.title
            itemView.findViewById<ZTTextView>(R.id.tv_desc).text = permissionModel.desc
            findViewById<LinearLayout>(R.id.ll_permissions).addView(itemView)
        }
        // 同意
        findViewById<ZTTextView>(R.id.btn).text = "我知道了"
        findViewById<ZTTextView>(R.id.btn).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // Dismisses before notifying, so the listener runs with the dialog already closing
                // and receives the button view.
                dismiss()
                onClickListener?.onClick(findViewById<ZTTextView>(R.id.btn))
            }
        })
        // 声明文案
        findViewById<ZTTextView>(R.id.desc).text = "以上仅为权限使用说明"
    }

    /**
     * Replaces any earlier listener; it must be set before the button is tapped to be notified.
     */
    fun setOnCliCkListener(listener: View.OnClickListener) {
        this.onClickListener = listener
    }

}
