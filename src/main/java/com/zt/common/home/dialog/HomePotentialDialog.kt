/*
 * Shows a home-screen dialog with a bottom close button, filled from a PotentialPointModel and
 * ranked for sorting as HomeDialogType.POTENTIAL_MEMBER. The intended path starts with loadData,
 * which runs only for a logged-in user. It requests the model through trainScope and passes it to
 * its callback only when the response reports success and carries data. The caller then passes the
 * model to bindData, which fills the header, main and tip areas and wires the jump button. Request
 * and network errors are swallowed, so on failure nothing is shown.
 */
package com.zt.common.home.dialog

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import com.zt.base.core.api2.scope.business.trainScope
import com.zt.base.dialog.manager.config.AttachedSortDialog
import com.zt.base.dialog.manager.model.HomeDialogType
import com.zt.base.dialog.manager.model.SortDialogModel
import com.zt.base.log.ZTUBTLogUtil
import com.zt.base.login.ZTLoginManager
import com.zt.base.utils.ImageLoader
import com.zt.base.utils.StringUtil
import com.zt.base.utils.uri.URIUtil
import com.zt.base.widget.BaseCustomDialog
import com.zt.base.widget.ZTTextView
import com.zt.common.R
import com.zt.common.home.dialog.model.PotentialPointModel
import ctrip.business.imageloader.CtripImageLoader
import ctrip.business.imageloader.listener.ImageLoadListener

class HomePotentialDialog constructor(context: Context) : BaseCustomDialog(context), AttachedSortDialog {

    val titleText: String
        get() = ""

    val pageId: String
        get() = ""

    var sourceTag: String = ""

    override fun getContentLayoutRes(): Int {
        return R.layout.home_potential_dialog
    }

    override fun initView() {
        super.initView()
        // Clears the frame background so only the layout's own drawing shows behind the content.
        mFrame.background = null
    }

    /**
     * Returning true asks BaseCustomDialog to add its bottom close button.
     */
    override fun showBottomCloseBtn(): Boolean {
        return true
    }

    override fun getSortDialogMsg(): SortDialogModel {
        return SortDialogModel("", HomeDialogType.POTENTIAL_MEMBER)
    }


    fun bindData(model: PotentialPointModel?, loadDataSuccess: (() -> Unit)? = null) {
        // A null model returns before loadDataSuccess runs, so the caller never gets the signal
        // that data arrived.
        if (model == null) {
            return
        }
        // Runs before any view is filled and only for a non-null model, so the caller can treat it
        // as confirmation that data is present.
        loadDataSuccess?.invoke()
        // 顶部区域
        findViewById<ZTTextView>(R.id.tv_top_title).setText(model.topTitle)
        findViewById<ZTTextView>(R.id.tv_top_sub_title).setText(model.topSubTitle)
        findViewById<ZTTextView>(R.id.tv_discount).setText(model.discount)
        // 主要区域
        findViewById<ZTTextView>(R.id.tv_main_title).setText(model.mainTitle)
        findViewById<ZTTextView>(R.id.tv_main_sub_title).setText(model.mainSubTitle)
        findViewById<ZTTextView>(R.id.tv_jump).setText(model.buttonText)
        ZTUBTLogUtil.logTrace("")
        // The click logs a trace and opens buttonUrl with the dialog's context, then dismisses the
        // dialog.
        findViewById<ZTTextView>(R.id.tv_jump).setOnClickListener { view: View ->
            ZTUBTLogUtil.logTrace("")
            URIUtil.openURI(context, model.buttonUrl)
            dismiss()
        }
        // An empty tipText hides the tip with GONE, so it takes no layout space; otherwise the tip
        // is shown with the text.
        if (StringUtil.strIsNotEmpty(model.tipText)) {
            findViewById<ZTTextView>(R.id.tv_tip).visibility = View.VISIBLE
            findViewById<ZTTextView>(R.id.tv_tip).text = model.tipText
        } else {
            findViewById<ZTTextView>(R.id.tv_tip).visibility = View.GONE
        }
        // 背景区域
        ImageLoader.getInstance().display(findViewById(R.id.iv_bg), "")
        // The bitmap arrives asynchronously. When loading completes, it becomes the tip view's
        // background. Failure, or a null bitmap, leaves the background unchanged.
        CtripImageLoader.getInstance().loadBitmap("", object : ImageLoadListener {
            override fun onLoadingStarted(imageUri: String?, view: ImageView?) {}
            override fun onLoadingFailed(imageUri: String?, view: ImageView?, failReason: Throwable?) {}
            override fun onLoadingComplete(imageUri: String?, view: ImageView?, loadedImage: Bitmap?) {
                loadedImage?.run {
                    findViewById<ZTTextView>(R.id.tv_tip).background = BitmapDrawable(context.resources, this)
                }
            }
        })
    }

    // --- 静态方法：For-Java 启动
    companion object {

        // 拉取数据
        // 通过接口（Function1）回调
        @JvmStatic
        fun loadData(loadDataSuccess: (potentialPointModel: PotentialPointModel) -> Unit) {
            // Without a login, the method returns without a request, and the callback never fires.
            if(!ZTLoginManager.isLogined()) {
                return
            }
            trainScope({
                request {
                    val response = api(PotentialPointApi.potentialPoint)
                    // Comparing with true treats a null result the same as a failure.
                    if (response.result == true) {
                        response.data?.apply {
                            loadDataSuccess(this as PotentialPointModel)
                        }
                    }
                }

            }).catch {
                // Both handlers are empty, so parse, server and network errors all end silently
                // without a callback.
                onError { error, isParseError ->
                }
                onNetError {
                }
            }
        }
    }
}
