/*
 * Supplies the app-specific content for a debug panel through the PrettyBusiness callbacks: a text
 * summary of build and version facts, a remote config object, a row of identity items and a row of
 * business-line shortcuts. Each row has a pair of methods. One builds a list of key to (first,
 * second) pairs, and the other turns that list into equal-width views inside a given LinearLayout.
 * The click listeners switch on each pair's key, so the keys made by getTopItems and
 * getBottomItems must match the cases in BottomItemCopyListener and BottomItemClickListener. Both
 * render methods replace whatever the layout held before.
 */
package com.app.debug.crn.settings

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.app.base.config.ZTConfig
import com.app.base.helper.ZTCommHelper
import com.app.base.login.ZTLoginManager
import com.app.base.utils.AppUtil
import com.app.base.utils.AppViewUtil
import com.app.base.utils.BackgroundDrawableUtils
import com.app.base.utils.DateUtil
import com.app.base.utils.ImageLoader
import com.app.base.utils.StringUtil
import com.app.base.utils.uri.URIUtil
import com.app.base.widget.ZTTextView
import com.app.debug.pretty.ui.vm.PrettyBusiness
import com.app.main.R

import ctrip.android.apkchannelreader.CtripChannelReader
import ctrip.android.service.clientinfo.ClientID
import ctrip.android.service.mobileconfig.CtripMobileConfigManager
import ctrip.common.MainApplication
import ctrip.foundation.util.AssetUtil

import java.util.Locale

import com.app.base.utils.PubFun
import com.app.base.uc.ToastView

import org.json.JSONObject

class DebugPanelProvider : PrettyBusiness {
    companion object {

        /**
         * Icon URL shown beside one of the three identity entries built in getTopItems.
         */
        const val IMAGE_CID_URL: String =
            "https://images.app.example/debug/202308/%E7%BC%96%E7%BB%84%207.png"
        const val IMAGE_UID_URL: String =
            "https://images.app.example/debug/202308/%E7%BC%96%E7%BB%84%206.png"
        const val IMAGE_AUTH_URL: String =
            "https://images.app.example/debug/202308/%E7%BC%96%E7%BB%84%205.png"
        const val SPARE_TEXT_1: String =
            ""
        const val SPARE_TEXT_2: String =
            ""
        const val SPARE_TEXT_3: String =
            ""
        const val SPARE_TEXT_4: String =
            ""
    }

    // One "key : value" line of the summary text
    private fun formatEntry(key: String, value: Any): String {
        // Locale.CHINA is fixed so the output does not follow the device locale; for example, key
        // "BUILDID" with value "123" gives "BUILDID : 123\n".
        return String.format(Locale.CHINA, "%s : %s\n", key, value)
    }

    /**
     * Builds the summary one line at a time; entries whose source is empty or unavailable are left
     * out, while version, correctVersion, isDebug and isFinalPkg are always present.
     */
    override fun getSummary(): String? {
        val application = MainApplication.getInstance()
        val sBuilder = StringBuilder()
        val inject = application.getString(R.string.build_time)
        if (!TextUtils.isEmpty(inject)) {
            sBuilder.append(formatEntry("应用打包时间", inject))
        }
        // The script version is parsed as a 14-digit yyyyMMddHHmmss value; if it does not parse,
        // the calendar is null and the line is skipped.
        val calendar = DateUtil.strToCalendar(ZTConfig.LOCAL_SCRIPT_VERSION_VALUE, "yyyyMMddHHmmss")
        if (null != calendar) {
            val date = DateUtil.DateToStr(calendar.time)
            sBuilder.append(formatEntry("脚本打包时间", date))
        }
        // Joined as name(code), so name 1.2.3 and code 45 give "1.2.3(45)".
        val version = AppUtil.getVersionName(application) + "(" + AppUtil.getVersionCode(application) + ")"
        sBuilder.append(formatEntry("版本信息", version))
        val map = CtripChannelReader.getChannelInfoMap(application)
        if (null != map) {
            sBuilder.append(formatEntry("渠道信息", map.toString()))
        }
        sBuilder.append(formatEntry("correctVersion", ZTConfig.correctVersion.toString()))
        val version2 = AssetUtil.readStringFromAsset(application, "cflutter.version")
        if (!TextUtils.isEmpty(version2)) {
            sBuilder.append(formatEntry("Flutter版本", version2))
        }
        val gitHash = ZTCommHelper.getAppBuildConfig("GIT_HASH")
        if (!TextUtils.isEmpty(gitHash)) {
            // TextUtils.isEmpty is also true for null, so the !! here cannot meet a null value.
            sBuilder.append(formatEntry("git信息", gitHash!!))
        }
        val buildId = ZTCommHelper.getAppBuildConfig("BUILD")
        if (!TextUtils.isEmpty(buildId)) {
            sBuilder.append(formatEntry("BUILDID", buildId!!))
        }
        val isDebug = ZTConfig.isDebug
        sBuilder.append(formatEntry("ZTConfig.isDebug", isDebug))
        val isFinalPkg = ZTConfig.isFinalPkg
        sBuilder.append(formatEntry("ZTConfig.isFinalPkg", isFinalPkg))
        return sBuilder.toString()
    }

    /**
     * Reads the rnConfig object from the debug_pretty_flight_replay mobile config category;
     * returns null when the category is missing, has no JSON, lacks that key, or any step throws,
     * because the exception is swallowed.
     */
    override fun getConfig(): JSONObject? {
        var result: JSONObject? = null
        try {
            val configModel =
                CtripMobileConfigManager.getMobileConfigModelByCategory("debug_pretty_flight_replay")
            if (null != configModel) {
                val json = configModel.configJSON()
                if (null != json) {
                    result = json.optJSONObject("rnConfig")
                }
            }
        } catch (e: Exception) {
        }
        return result
    }

    override fun init(context: Context) {
        // Opens the /base/ztScan route with the given context.
        URIUtil.openURI(context, "/base/ztScan")
    }

    /**
     * Each entry is key to (icon URL, displayed value); when no user is logged in, UID and AUTH
     * show a fixed label instead of data.
     */
    override fun getTopItems(): List<Pair<String, Pair<String, String>>?>? {
        val list: ArrayList<Pair<String, Pair<String, String>>?> = ArrayList()
        list.add(
            "CID" to (IMAGE_CID_URL to ClientID.getClientID())
        )
        list.add(
            "UID" to (IMAGE_UID_URL to if (ZTLoginManager.isLogined()) ZTLoginManager.getUserId().orEmpty() else "未登录")
        )
        list.add(
            "AUTH" to (IMAGE_AUTH_URL to if (ZTLoginManager.isLogined()) ZTLoginManager.getUser()?.authentication.orEmpty() else "未登录")
        )
        return list
    }

    override fun renderTops(
        inflated: LinearLayout,
        list: List<Pair<String, Pair<String, String>>?>?
    ) {
        // A null list leaves the layout's current children in place, while a non-null list, even
        // an empty one, clears them.
        if (null == list) {
            return
        }

        inflated.removeAllViews()

        // The index also counts null entries, so only the entry at position 0 gets a left margin,
        // and if that entry is null no item gets one.
        list.forEachIndexed { index, pair ->
            if (pair == null) return@forEachIndexed
            val itemView = LayoutInflater.from(inflated.context)
                .inflate(R.layout.view_zt_pretty_debug_directinfo_item, inflated, false)
            ImageLoader.getInstance()
                .display(itemView.findViewById<ImageView>(R.id.imgName), pair.second.first)
            itemView.findViewById<TextView>(R.id.txtContent).text = pair.second.second
            // The listener receives the whole pair so it can switch on the key, and it uses the
            // layout's context for the clipboard.
            itemView.setOnClickListener(BottomItemCopyListener(pair, inflated.context))

            // Zero width with weight 1 splits the row evenly among the items; a right margin on
            // every item plus a left margin on the first gives 10dp gaps throughout, not 20dp
            // between neighbours.
            val lp = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1F)
            lp.topMargin = AppViewUtil.dp2px(10)
            lp.bottomMargin = AppViewUtil.dp2px(10)
            lp.rightMargin = AppViewUtil.dp2px(10)
            if (index == 0) {
                lp.leftMargin = AppViewUtil.dp2px(10)
            }
            inflated.addView(itemView, lp)
        }
    }

    /**
     * Each entry is key to (button label, icon source); the key selects the route opened in
     * BottomItemClickListener.
     */
    override fun getBottomItems(): List<Pair<String, Pair<String, String>>?>? {
        val list: ArrayList<Pair<String, Pair<String, String>>?> = ArrayList()
        list.add(
            "TRAIN" to ("火车票" to "")
        )
        list.add(
            "FLIGHT" to ("机票" to "")
        )
        list.add(
            "HOTEL" to ("酒店" to "")
        )
        list.add(
            "BUS" to ("汽车" to "")
        )
        return list
    }

    override fun renderBottoms(
        inflated: LinearLayout,
        list: List<Pair<String, Pair<String, String>>?>?
    ) {
        if (null == list) {
            return
        }

        inflated.removeAllViews()

        val context = inflated.context
        list.forEachIndexed { index, pair ->
            if (pair == null) return@forEachIndexed
            val itemView = LayoutInflater.from(context)
                .inflate(R.layout.view_zt_pretty_debug_bottom, inflated, false)
            // Every bottom item gets the same drawable with 10dp passed for each of the four
            // corner arguments.
            itemView.background = BackgroundDrawableUtils.getBgFourOvalDrawable(
                R.color.white,
                R.color.black3,
                AppViewUtil.dp2pxFloat(10),
                AppViewUtil.dp2pxFloat(10),
                AppViewUtil.dp2pxFloat(10),
                AppViewUtil.dp2pxFloat(10)
            )

            // Text, icon and click handling are set only when the inflated root is a ZTTextView,
            // which is also what lets the listener cast its anchor to ZTTextView.
            if (itemView is ZTTextView) {
                itemView.text = pair.second.first
                // The second value is passed to setRelativeSrc only when it is non-empty.
                if (StringUtil.strIsNotEmpty(pair.second.second)) {
                    itemView.setRelativeSrc(pair.second.second, 0)
                }
                itemView.setOnClickListener(BottomItemClickListener(pair, itemView))
            }

            val lp = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1F)
            lp.topMargin = AppViewUtil.dp2px(8)
            lp.bottomMargin = AppViewUtil.dp2px(14)
            lp.rightMargin = AppViewUtil.dp2px(10)
            if (index == 0) {
                lp.leftMargin = AppViewUtil.dp2px(10)
            }
            inflated.addView(itemView, lp)
        }
    }

    // Opens the debug page of the business line named by the item key
    class BottomItemClickListener(
        val pair: Pair<String, Pair<String, String?>>,
        val anchor: View
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            // Keys other than the four listed do nothing.
            when (pair.first) {
                "BUS" -> {
                    URIUtil.openURI((anchor as ZTTextView).context, "/debug/bus")
                }

                "HOTEL" -> {
                    URIUtil.openURI((anchor as ZTTextView).context, "/debug/hotel")
                }

                "TRAIN" -> {
                    URIUtil.openURI((anchor as ZTTextView).context, "/debug/train")
                }

                "FLIGHT" -> {
                    URIUtil.openURI((anchor as ZTTextView).context, "/debug/flight")
                }

                else -> {}
            }
        }
    }

    // Copies the client id, user id or auth token to the clipboard
    class BottomItemCopyListener(
        val pair: Pair<String, Pair<String, String?>>,
        val anchor: Context
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            // CID copies a fresh ClientID value rather than the text shown in the view.
            when (pair.first) {
                "CID" -> {
                    PubFun.copyTextToClipboard(anchor, ClientID.getClientID())
                    ToastView.showToast("数据复制成功")
                }

                "UID" -> {
                    // When no user is logged in, nothing is copied and no toast appears; the same
                    // holds for AUTH below.
                    if (ZTLoginManager.isLogined()) {
                        PubFun.copyTextToClipboard(anchor, "${ZTLoginManager.getUserId()}")
                        ToastView.showToast("数据复制成功")
                    }
                }

                "AUTH" -> {
                    if (ZTLoginManager.isLogined()) {
                        PubFun.copyTextToClipboard(anchor, "${ZTLoginManager.getUser()?.authentication}")
                        ToastView.showToast("数据复制成功")
                    }
                }

                else -> {

                }
            }
        }
    }
}
