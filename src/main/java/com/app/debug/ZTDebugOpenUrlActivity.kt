/*
 * A debug screen for opening a typed, scanned or previously used URL. The URL is opened either
 * through URIUtil.openURI or through Bus.callData. mUrlList (newest first) and mUrlSet hold the
 * same entries: the set detects repeats and the list keeps the order. Every add or delete writes
 * the whole list to shared prefs as a JSON array and refreshes the history list. initData must run
 * before any save, because it loads the history and creates the adapter, and it registers for
 * scan-result events that onDestroy unregisters.
 */
package com.app.debug

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import com.app.base.helper.ZTSharePrefs
import com.app.base.qrcode.CaptureActivity
import com.app.base.qrcode.QRCodeScanResultEvent
import com.app.base.ui.ZBaseActivity
import com.app.base.utils.JsonTools
import com.app.base.utils.uri.URIUtil
import com.app.base.widget.adapter.CommonAdapter
import com.app.base.widget.adapter.CommonViewHolder
import com.app.main.R
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.android.bus.Bus
import kotlinx.android.synthetic.main.activity_debug_open_url.*
import launcher.ActivityLauncher
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subcriber
import java.util.ArrayList
import java.util.HashSet
import java.util.LinkedList

class ZTDebugOpenUrlActivity : ZBaseActivity() {
    /**
     * This is the shared-prefs key for the history. It is not private because
     * UrlDeleteClickListener reads it through its activity reference.
     */
    val DEBUG_OPEN_URL_LIST_SP_NAME = "debug_open_url_list_sp_name"

    /**
     * The adapter stays null until initData runs. saveUrlAndNotify dereferences it with !!, so a
     * save before initData throws.
     */
    private var mHistoryAdapter: UrlHistoryAdapter? = null

    /**
     * 链接列表
     */
    var mUrlList: MutableList<String> = ArrayList()

    /**
     * 链接集合
     */
    var mUrlSet: MutableSet<String> = HashSet()

    /**
     * 从sp获取url 历史记录列表
     */
    private fun getUrlListFromSp(): MutableList<String> {
        AppMethodBeat.i(108450)
        // If the stored value gives null, an empty LinkedList is used, so a first launch starts
        // with an empty history.
        val list: MutableList<String> = JsonTools.getBeanList(
            ZTSharePrefs.getInstance().getString(DEBUG_OPEN_URL_LIST_SP_NAME),
            String::class.java
        ) as MutableList<String>? ?: LinkedList()
        AppMethodBeat.o(108450)
        return list
    }

    private fun saveUrlAndNotify(url: String) {
        AppMethodBeat.i(108442)
        // A new URL goes to the front. A repeated URL moves to the front, so the list never holds
        // duplicates. For example, with [b, a], saving a gives [a, b], and then saving c gives [c,
        // a, b]. The list has no size limit.
        if (mUrlSet.add(url)) {
            mUrlList.add(0, url)
        } else {
            mUrlList.remove(url)
            mUrlList.add(0, url)
        }
        // The whole list is serialised and committed on every save.
        ZTSharePrefs.getInstance()
            .commitData(DEBUG_OPEN_URL_LIST_SP_NAME, JsonTools.getJsonArrayString(mUrlList))
        mHistoryAdapter!!.notifyDataSetChanged()
        AppMethodBeat.o(108442)
    }

    override fun provideLayoutId(): Int {
        return R.layout.activity_debug_open_url
    }

    override fun initView() {
        AppMethodBeat.i(108417)
        setTitle("页面跳转")
        // The scan result does not come back through this click. It arrives later as an event
        // handled by onQRCodeScanResultEvent.
        btnScanQRCode.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                AppMethodBeat.i(104587)
                ActivityLauncher.startActivity(this@ZTDebugOpenUrlActivity, CaptureActivity::class.java)
                AppMethodBeat.o(104587)
            }
        }
        )
        btnJumpUrl.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                AppMethodBeat.i(100490)
                // Characters at or below space are trimmed, so input made only of blanks becomes
                // empty and is ignored.
                val url = etUrl.text.toString().trim { it <= ' ' }
                if (!TextUtils.isEmpty(url)) {
                    // The URL is saved after the open call, however that call turns out.
                    URIUtil.openURI(this@ZTDebugOpenUrlActivity, url)
                    saveUrlAndNotify(url)
                }
                AppMethodBeat.o(100490)
            }
        }
        )
        btnQigsawJumpUrl.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                AppMethodBeat.i(102778)
                val url = etUrl.text.toString().trim { it <= ' ' }
                if (!TextUtils.isEmpty(url)) {
                    // This button differs from btnJumpUrl only in passing the URL to Bus.callData
                    // instead of URIUtil.
                    Bus.callData(this@ZTDebugOpenUrlActivity, url)
                    saveUrlAndNotify(url)
                }
                AppMethodBeat.o(102778)
            }
        }
        )
        AppMethodBeat.o(108417)
    }

    override fun initData() {
        AppMethodBeat.i(108432)
        EventBus.getDefault().register(this)
        // The list is reloaded and the set rebuilt from it, so both start with the same entries.
        mUrlList = getUrlListFromSp()
        mUrlSet = HashSet(mUrlList)
        mHistoryAdapter = UrlHistoryAdapter(this, mUrlList)
        lvUrlHistory.setDivider(resources.getDrawable(R.drawable.divider_gray))
        lvUrlHistory.setAdapter(mHistoryAdapter)
        lvUrlHistory.setOnItemClickListener(object : AdapterView.OnItemClickListener {
            override fun onItemClick(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long,
            ) {
                AppMethodBeat.i(107663)
                // The row position indexes mUrlList directly, so the adapter's rows must follow
                // mUrlList's order.
                val url = mUrlList[position]
                // Tapping a history row only fills the input, with the cursor at the end. It does
                // not open the URL.
                etUrl.setText(url)
                etUrl.setSelection(url.length)
                AppMethodBeat.o(107663)
            }
        }
        )
        AppMethodBeat.o(108432)
    }

    /**
     * The tag must match the tag the scanner posts with, or this method is never called.
     */
    @Subcriber(tag = "onQRCodeScanResultEvent")
    fun onQRCodeScanResultEvent(resultEvent: QRCodeScanResultEvent) {
        AppMethodBeat.i(108460)
        val result = resultEvent.getResult()
        if (!TextUtils.isEmpty(result)) {
            // A scanned result is saved to the history but is not opened or put into the input.
            saveUrlAndNotify(result)
        }
        AppMethodBeat.o(108460)
    }

    override fun onDestroy() {
        AppMethodBeat.i(108464)
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        AppMethodBeat.o(108464)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        AppMethodBeat.at(
            this,
            hasFocus
        )
    }

    /**
     * 使用公共适配器CommonAdapter
     */
    inner class UrlHistoryAdapter
    /**
     * 构造方法
     *
     * @param context      上下文
     * @param listData     数据集合
     * @param itemLayoutId 布局
     */
    @JvmOverloads constructor(
        context: Context?,
        listData: List<String>?,
        itemLayoutId: Int = R.layout.item_debug_url_history
    ) : CommonAdapter(context, listData, itemLayoutId) {
        init {
            AppMethodBeat.i(102613)
            AppMethodBeat.o(102613)
        }

        // Each bind sets the row text and attaches a fresh delete listener for that row's URL.
        fun bindUrlItem(holder: CommonViewHolder?, url: String?) {
            AppMethodBeat.i(102623)
            holder!!.setText(R.id.item_debug_url_tv, url)
            holder.getView(R.id.item_debug_delete_iv)
                .setOnClickListener(UrlDeleteClickListener(this@ZTDebugOpenUrlActivity, url, this))
            AppMethodBeat.o(102623)
        }

        /**
         * 绑定数据
         *
         * @param viewHolder 容器
         * @param item       单个数据
         */
        override fun convert(viewHolder: CommonViewHolder?, item: Any?) {
            AppMethodBeat.i(102630)
            // Items are cast to String, so the list must hold only strings.
            bindUrlItem(viewHolder, item as String?)
            AppMethodBeat.o(102630)
        }

        /**
         * url删除监听器
         */
        inner class UrlDeleteClickListener(
            private val activity: ZTDebugOpenUrlActivity,
            private val url: String?,
            private val adapter: UrlHistoryAdapter
        ) : View.OnClickListener {
            override fun onClick(view: View?) {
                AppMethodBeat.i(106875)
                // Deletion mirrors the save path: remove from both the list and the set, then
                // rewrite prefs. A URL that is not present changes nothing except the rewrite.
                activity.mUrlList.remove(url)
                activity.mUrlSet.remove(
                    url
                )
                ZTSharePrefs.getInstance()
                    .commitData(
                        activity.DEBUG_OPEN_URL_LIST_SP_NAME,
                        JsonTools.getJsonArrayString(activity.mUrlList)
                    )
                // The adapter refresh comes after the lists change, so the deleted row disappears.
                adapter.notifyDataSetChanged()
                AppMethodBeat.o(106875)
            }
        }
    }
}
