/*
 * Shows a debug list of cached push notifications read from PushCacheUtils, one row per entry, and
 * lets the user view details, copy links or delete entries. initContentView sets up the layout and
 * calls initData, which loads the cached list and passes it to renderInfo. renderInfo turns each
 * PushNotify into a RenderItem through convertModel and inflates a row for it. A deletion or a
 * test insertion runs initData again, so the rows are always rebuilt from the cache.
 */
package com.app.debug.business.activity

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.app.base.ZTBaseActivity
import com.app.base.push.utils.PushCacheUtils
import com.app.base.push.utils.PushNotify
import com.app.base.utils.AppViewUtil
import com.app.base.utils.StringUtil
import com.app.debug.logging.clipboard.copyToClipboard
import com.app.debug.pretty.ui.ZTPrettyChunkActivity
import com.app.main.R
import org.json.JSONObject

class DebugPushActivity : ZTBaseActivity() {
    /**
     * Row container that renderInfo clears and refills on each reload; it is assigned in
     * initContentView.
     */
    private var mLlAppInfo: LinearLayout? = null
    /**
     * Sample payload with a body object holding title, text and after_open, the keys convertModel
     * reads in its umeng branches.
     */
    private val TESTJSON =
        "{\n" +
                "    \"display_type\": \"notification\",\n" +
                "    \"body\": {\n" +
                "      \"ticker\": \"测试\",\n" +
                "      \"text\": \"测试\",\n" +
                "      \"title\": \"测试\",\n" +
                "      \"after_open\": \"go_app\",\n" +
                "      \"play_sound\": true\n" +
                "    }\n" +
                "  }"

    /**
     * Runs at startup, after the test insertion and after every delete, so the screen always
     * reflects the current cache.
     */
    private fun initData() {
        val list = PushCacheUtils.getPushJson()
        renderInfo(list)
    }

    override fun initContentView() {
        setContentView(R.layout.activity_debug_app_info)
        initTitle("最近推送通知(点击)")
        AppViewUtil.setClickListener(this, R.id.flayBackLayout, object : View.OnClickListener {
            override fun onClick(view: View) {
                finish()
            }
        })

        // Tapping the title stores a sample notification and reloads the list
        AppViewUtil.setClickListener(this,R.id.flayTitleLayout, object : View.OnClickListener {
            override fun onClick(view: View) {
                PushCacheUtils.putPushJson("", TESTJSON)
                initData()
            }
        })

        // Must be assigned before initData runs, because renderInfo dereferences it with !!.
        mLlAppInfo = findViewById<LinearLayout>(R.id.ll_app_info)
        initData()
    }

    /**
     * Turns the stored type tag into the label shown after the time; a null or unlisted tag gets
     * the unknown label.
     */
    private fun getPushType(type: String?): String {
        return when (type) {
            "NOTIFY_PUSH_UMENG_CS" -> "友盟cs"
            "NOTIFY_PUSH_UMENG" -> "友盟"
            "NOTIFY_PUSH_GETUI" -> "个推"
            "NOTIFY_PUSH_GETUI_CS" -> "个推cs"
            else -> "未知"
        }
    }

    /**
     * Uses the first non-null payload in the order umeng, umengCs, getui, getuiCs, and returns
     * null when all four are null so renderInfo skips the entry. The umeng branches read title,
     * text and after_open from a nested body object. The getui branches read the top-level title,
     * content and url.
     */
    private fun convertModel(notify: PushNotify): RenderItem? {
        if (notify.umeng != null) {
            val item = RenderItem(notify.umeng, notify.type)
            // Time is set before parsing, so a malformed payload still yields an item with its raw
            // JSON and time, but without title, subtitle or link.
            try {
                item.time = notify.receiveTime
                val body = JSONObject(notify.umeng).optJSONObject("body")
                // A payload without a body object leaves title, subtitle and link null.
                if (body != null) {
                    item.title = body.optString("title")
                    item.subTitle = body.optString("text")
                    item.link = body.optString("after_open")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return item
        } else if (notify.umengCs != null) {
            val item = RenderItem(notify.umengCs, notify.type)
            try {
                item.time = notify.receiveTime
                val body = JSONObject(notify.umengCs)
                    .optJSONObject("body")
                if (body != null) {
                    item.title = body.optString("title")
                    item.subTitle = body.optString("text")
                    item.link = body.optString("after_open")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return item
        } else if (notify.getui != null) {
            val item = RenderItem(notify.getui, notify.type)
            try {
                item.time = notify.receiveTime
                val body = JSONObject(notify.getui)
                item.subTitle = body.optString("content")
                val payload = body.optString("payload")
                // For example, content "hi" with payload "x" gives the subtitle "hi(x)", while an
                // empty payload leaves just "hi".
                if (StringUtil.strIsNotEmpty(payload)) {
                    item.subTitle = item.subTitle + "(" + payload + ")"
                }
                item.title = body.optString("title")
                item.link = body.optString("url")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return item
        } else if (notify.getuiCs != null) {
            val item = RenderItem(notify.getuiCs, notify.type)
            try {
                item.time = notify.receiveTime
                val body = JSONObject(notify.getuiCs)
                item.subTitle = body.optString("content")
                val payload = body.optString("payload")
                if (StringUtil.strIsNotEmpty(payload)) {
                    item.subTitle = item.subTitle + "(" + payload + ")"
                }
                item.title = body.optString("title")
                item.link = body.optString("url")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return item
        } else {
            return null
        }
    }


    /**
     * Copies the link to the clipboard instead of opening it; a null link does nothing.
     */
    private class OpenLinkListener(val item: RenderItem) : View.OnClickListener {
        override fun onClick(v: View) {
            item.link?.let { copyToClipboard(it) }
        }
    }



    /**
     * position is the entry's index in the full cached list at render time, and it is passed
     * straight to deletePushJson.
     */
    private class DeleteConfirmListener(val position: Int, val activity:DebugPushActivity) : DialogInterface.OnClickListener {

        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
            PushCacheUtils.deletePushJson(position)
            // Re-rendering rebuilds every row with fresh indexes, so listeners that captured the
            // old positions are discarded.
            activity.initData()
        }
    }

    private class OpenVipLinkListener(val item: RenderItem) : View.OnClickListener {
        override fun onClick(v: View) {
           item.link?.let { copyToClipboard(it) }
        }
    }

    private class RouterDialogListener(val activity:DebugPushActivity) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
            // Opens the chunk viewer with the fixed id "router"; the chosen notification is not
            // passed along.
            ZTPrettyChunkActivity.launchByChunkId(activity.context,"router")
        }
    }


    private fun renderInfo(list: List<PushNotify>?) {
        // A null list returns before clearing, so the rows already shown stay on screen.
        list ?: return
        mLlAppInfo!!.removeAllViews()
        // index counts skipped entries too, so it stays aligned with the cache positions that
        // deletePushJson uses.
        list.forEachIndexed { index,pushNotify ->
            val item = convertModel(pushNotify)
            if (item == null) {
                return@forEachIndexed
            }
            val view = LayoutInflater.from(this).inflate(R.layout.item_debug_push, mLlAppInfo,false)
            view.findViewById<TextView>(R.id.txtTitle).text = item.title
            // Shows the time followed by the type label in parentheses, for example
            // "10:30(label)".
            view.findViewById<TextView>(R.id.txtTime).text = "%s(%s)".format(item.time, getPushType(item.type))
            view.findViewById<TextView>(R.id.txtContent).text = item.subTitle
            val txtLink = view.findViewById<TextView>(R.id.txtLink)
            // The row is still filled if the layout has no link view; it just gets no copy action.
            if (txtLink != null) {
                txtLink.text = item.link
                txtLink.setOnClickListener(OpenLinkListener(item))
            }
            view.setOnLongClickListener(object : View.OnLongClickListener{
                override fun onLongClick(view: View?): Boolean {
                    AlertDialog.Builder(this@DebugPushActivity)
                        .setTitle("删除?")
                        .setPositiveButton("好",DeleteConfirmListener(index,this@DebugPushActivity))
                        .create().show()
                    // Returning true consumes the long press, so the tap handler does not also
                    // open the detail dialog.
                    return true
                }
            })
            view.setOnClickListener(object : View.OnClickListener{
                override fun onClick(view: View?) {

                    val viewDialog =  AlertDialog.Builder(this@DebugPushActivity)
                    // Inflated with no parent, so the layout params are set by hand below.
                    val itemView = LayoutInflater.from(this@DebugPushActivity).inflate(R.layout.item_debug_push_detail,null)
                    if(itemView != null) {
                        itemView.layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        );
                        itemView.findViewById<TextView>(R.id.txtTitle).text = item.title
                        itemView.findViewById<TextView>(R.id.txtTime).text = "%s(%s)".format(item.time, getPushType(item.type))
                        // The detail view shows the raw payload JSON, not the parsed subtitle.
                        itemView.findViewById<TextView>(R.id.txtContent).text = item.originJson
                        val txtVipLink = itemView.findViewById<TextView>(R.id.txtVipLink)
                        if (txtVipLink != null) {
                            txtVipLink.text = item.link
                            txtVipLink.setOnClickListener(OpenVipLinkListener(item))
                        }

                    }

                    viewDialog.setView(itemView).setPositiveButton("跳转Router",RouterDialogListener(this@DebugPushActivity))
                        .create().show()
                }
            })
            mLlAppInfo!!.addView(view)
        }
    }

    /**
     * originJson holds the payload string chosen by convertModel and type holds the notify's tag.
     * The other fields stay null until parsing fills them.
     */
    data class RenderItem(
        var originJson: String?,
        var type: String?,
        var title: String? = null,
        var subTitle: String? = null,
        var link: String? = null,
        var time: String? = null
    )
}
