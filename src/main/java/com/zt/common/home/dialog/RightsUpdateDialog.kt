/*
 * Shows a home-screen dialog that lists a user's rights in a RecyclerView, with a header, a jump
 * button and a bottom close button. It is ranked for sorting as HomeDialogType.RIGHTS_UPDATE.
 * initView must run before bindData, because it creates the MultiTypeAdapter and registers
 * RightItemBinder for Right items. bindData fills the header and button and replaces the adapter's
 * items. The companion loadData fetches a RightsUpdateModel for a logged-in user and hands it to
 * the caller, who passes it to bindData. Every dismissal, whether from the button or the close
 * control, logs a trace through onDismiss.
 */
package com.zt.common.home.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.zt.base.core.api2.scope.business.trainScope
import com.zt.base.dialog.manager.config.AttachedSortDialog
import com.zt.base.dialog.manager.model.HomeDialogType
import com.zt.base.dialog.manager.model.SortDialogModel
import com.zt.base.log.ZTUBTLogUtil
import com.zt.base.login.ZTLoginManager
import com.zt.base.utils.AppViewUtil
import com.zt.base.utils.ImageLoader
import com.zt.base.utils.PubFun
import com.zt.base.utils.uri.URIUtil
import com.zt.base.widget.BaseCustomDialog
import com.zt.base.widget.ZTTextView
import com.zt.common.R
import com.zt.common.home.common.HomeTrainDecoration
import com.zt.common.home.dialog.model.Right
import com.zt.common.home.dialog.model.RightsUpdateModel
import me.drakeet.multitype.ItemViewBinder
import me.drakeet.multitype.MultiTypeAdapter

class RightsUpdateDialog constructor(context: Context) : BaseCustomDialog(context), AttachedSortDialog {

    /**
     * Stays null until initView runs; bindData's list update is skipped by the safe calls while it
     * is null.
     */
    private var adapter: MultiTypeAdapter? = null

    override fun getContentLayoutRes(): Int {
        return R.layout.rights_update_dialog
    }

    override fun initView() {
        super.initView()
        mFrame.background = null
        // Logs a trace on every dismissal, including the one onButtonClick triggers.
        setOnDismissListener { di -> onDismiss(di) }
        adapter = MultiTypeAdapter()
        // Each Right item in the list is rendered by RightItemBinder.
        adapter?.register(Right::class.java, RightItemBinder())
        // Adds 6dp of padding above and below the list; left and right stay at zero.
        findViewById<RecyclerView>(R.id.rv_rights).setPadding(0,
                AppViewUtil.dp2px(6), 0, AppViewUtil.dp2px(6))
        findViewById<RecyclerView>(R.id.rv_rights)
                .addItemDecoration(HomeTrainDecoration(
                        AppViewUtil.dp2px(3), AppViewUtil.dp2px(4), AppViewUtil.dp2px(4),
                        AppViewUtil.dp2px(5), AppViewUtil.dp2px(5)))
        findViewById<RecyclerView>(R.id.rv_rights).adapter = adapter
    }

    override fun showBottomCloseBtn(): Boolean {
        return true
    }

    override fun getSortDialogMsg(): SortDialogModel {
        return SortDialogModel("", HomeDialogType.RIGHTS_UPDATE)
    }

    private fun onDismiss(dialog: DialogInterface) {
        ZTUBTLogUtil.logTrace("")
    }

    fun bindData(rightsUpdateModel: RightsUpdateModel?, loadDataSuccess: (() -> Unit)? = null) {
        // A null model returns before the callback, so the caller gets no success signal.
        if (rightsUpdateModel == null) {
            return
        }
        loadDataSuccess?.invoke()
        // 设置顶部
        findViewById<ZTTextView>(R.id.tv_top_title).setText(rightsUpdateModel.title)
        findViewById<ZTTextView>(R.id.tv_top_sub_title).setText(rightsUpdateModel.subTitle)
        // 设置底部按钮相关
        findViewById<ZTTextView>(R.id.tv_jump).setText(rightsUpdateModel.buttonName)
        ZTUBTLogUtil.logTrace("")
        // Delegates the click to onButtonClick, which opens the target and then dismisses the
        // dialog.
        findViewById<ZTTextView>(R.id.tv_jump).setOnClickListener { view: View ->
            onButtonClick(this, rightsUpdateModel, view)
        }

        // 背景区域
        ImageLoader.getInstance().display(findViewById(R.id.iv_bg), "")

        // 设置列表
        val rights: List<Right> = if (!PubFun.isEmpty(rightsUpdateModel.rights)) {
            rightsUpdateModel.rights!!
        } else {
            emptyList()
        }
        adapter?.items = rights
        // Because the whole item list was replaced, every row is redrawn.
        adapter?.notifyDataSetChanged()
    }

    // --- 按钮
    private fun onButtonClick(dialog: RightsUpdateDialog, model: RightsUpdateModel, it: View) {
        ZTUBTLogUtil.logTrace("")
        // Opens buttonUrl before dismissing, so the dialog's context is still valid for the
        // navigation.
        URIUtil.openURI(dialog.context, model.buttonUrl)
        dialog.dismiss()
    }

    // --- 列表相关
    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class RightItemBinder : ItemViewBinder<Right, MyViewHolder>() {
        val key: String = ""

        override fun onCreateViewHolder(inflater: LayoutInflater, group: ViewGroup): MyViewHolder {
            // Inflates with attachToRoot false, because the RecyclerView attaches the row itself.
            return inflater.inflate(R.layout.rights_update_item, group, false)
                .let { view: View ->
                    MyViewHolder(view)
                }
        }

        /**
         * Each bind looks up the row's views by id, since MyViewHolder caches none. It then sets
         * the icon, tag, name and value from the Right item.
         */
        override fun onBindViewHolder(holder: MyViewHolder, right: Right) {

            // 权益标签
            ImageLoader.getInstance().display(holder.itemView.findViewById<ImageView>(R.id.iv_icon), right.icon)
            holder.itemView.findViewById<ZTTextView>(R.id.tv_tip).setText(right.tag)
            // 权益名称
            holder.itemView.findViewById<ZTTextView>(R.id.tv_title).setText(right.rightName)
            // 权益value
            holder.itemView.findViewById<ZTTextView>(R.id.tv_discount).setText(right.value)
        }
    }

    // --- 静态方法：For-Java 启动
    companion object {

        // 拉取数据
        // 通过接口（Function1）回调
        @JvmStatic
        fun loadData(loadDataSuccess: (rightsUpdateModel: RightsUpdateModel) -> Unit) {
            // Without a login, the method returns without a request or callback.
            if(!ZTLoginManager.isLogined()) {
                return
            }
            trainScope ({
                request {
                    val response = api(RightsUpdateApi.getInfo)
                    // A null result counts as failure, and the callback is skipped.
                    if (response.result == true) {
                        response.data?.apply {
                            loadDataSuccess(this as RightsUpdateModel)
                        }
                    }
                }

            }).catch {
                // Both handlers are empty, so errors end silently and the dialog is never bound.
                onError { error, isParseError ->
                }
                onNetError {
                }
            }
        }
    }
}
