/*
 * Stores click-tracking data on views as string HashMaps held in view tags, with one tag for the
 * data to report and one for callback data. bindTraceData makes a new map, tags the view with it
 * and returns that same instance, so anything the caller puts in it later is what getTraceData and
 * isNeedAsyncClick read. updateTraceData replaces the callback map, which getCallbackTraceData
 * reads. asyncClickReport takes a map and logs it through UBTLogUtil as an asynchronous click.
 */
package ctrip.foundation.collect.app.notrace

import android.text.TextUtils
import android.view.View
import com.app.main.R
import ctrip.foundation.util.UBTLogUtil

object NoTraceHelper {


    /**
     * Tag ids for the two maps; each getter reads the same id its setter writes.
     */
    private var clickDataId = R.id.no_trace_click_tag
    private var clickCallbackDataId = R.id.no_trace_click_callback_tag

    /**
     * 用来存储点击位置对应信息的Map的Key
     */
    const val CUSTOM_TRACE_KEY = "__abt_custom_key"
    const val CUSTOM_TRACE_MAP_UUID = "__abt_uuid"
    /**
     * 自定义数据
     */
    const val CUSTOM_TRACE_MAP_DATA = "__abt_custom_data"

    /**
     * 是否异步上报点击
     */
    const val CUSTOM_TRACE_MAP_ASYNC_CLICK = "__abt_custom_async_click"

    /**
     * 是否关闭快速点击检测
     */
    const val CUSTOM_DISABLE_QUICK_CLICK = "__abt_custom_disable_quick_click"

    /**
     * 自定义Map的key的Map
     */
    const val CUSTOM_SUPPLIER_KEY = "__abt_custom_supplier_key"


    /**
     * 获取事件数据
     */
    private fun getBindTraceData(view: View): HashMap<String, String>? {
        // The cast yields null when nothing is tagged or the tag holds something other than a
        // HashMap; the key and value types are not checked.
        return view.getTag(clickDataId) as? HashMap<String, String>
    }


    /**
     * 获取回调事件数据
     */
    private fun getBindCallbackTraceData(view: View): HashMap<String, String>? {
        return view.getTag(clickCallbackDataId) as? HashMap<String, String>
    }

    /**
     * 设置要上报的事件信息
     *
     * @param value 数据
     */
    private fun setBindTraceData(view: View, value: HashMap<String, String>) {
        view.setTag(clickDataId, value)
    }

    /**
     * 设置回调的事件信息
     *
     * @param value 数据
     */
    private fun setBindCallbackTraceData(view: View, value: HashMap<String, String>) {
        view.setTag(clickCallbackDataId, value)
    }


    /**
     * 通过 Map 自动构建数据指标
     *
     * @param customKey 点击控件业务标识
     */
    @JvmOverloads
    fun bindTraceData(view: View?, customKey: String? = null, needAsyncClick: Boolean = false): HashMap<String, String> {
        val traceData = HashMap<String, String>()
        view?.let {
            // The map is tagged before it is filled and is never copied, so entries added below or
            // by the caller are visible through the tag. A second call replaces any map bound
            // earlier.
            setBindTraceData(view, traceData)
        }
        if (!TextUtils.isEmpty(customKey)) {
            // TextUtils.isEmpty returned false, so customKey is not null here.
            traceData[NoTraceHelper.CUSTOM_TRACE_KEY] = customKey!!
        }
        if (needAsyncClick) {
            // Only the presence of this key is tested by isNeedAsyncClick; its value is never
            // read.
            traceData[NoTraceHelper.CUSTOM_TRACE_MAP_ASYNC_CLICK] = "1"
        }
        return traceData
    }

    /**
     * 获取回调的带有上报数据的对象 HashMap<String, String>
     */
    fun getCallbackTraceData(view: View?): HashMap<String, String>? {
        return view?.let {
            getBindCallbackTraceData(it)
        }
    }

    fun getTraceData(view: View?): HashMap<String, String>? {
        return view?.let {
            getBindTraceData(it)
        }
    }

    fun isNeedAsyncClick(view: View?): Boolean {
        val traceData = view?.let {  getBindTraceData(it) }
        return view != null && traceData != null && traceData.containsKey(CUSTOM_TRACE_MAP_ASYNC_CLICK)
    }
    /**
     * 异步上报
     */
    fun asyncClickReport(asyncData: HashMap<String, String>?) {
        asyncData?.let {
            if (it.isNotEmpty()) {
                // The copy keeps the async marker out of the caller's map.
                val ubtMap: MutableMap<String, String> = HashMap(it)
                ubtMap["async"] = "1"
                // Maps without the custom key are not logged. The key's value becomes the action
                // name: {__abt_custom_key=btn, a=b} logs action "btn" with {__abt_custom_key=btn,
                // a=b, async=1}.
                if (ubtMap.containsKey(CUSTOM_TRACE_KEY)) {
                    UBTLogUtil.logAction("${ubtMap[CUSTOM_TRACE_KEY]}", ubtMap)
                }
            }
        }
    }

    /**
     * 用data覆盖绑定的回调数据
     */
    fun updateTraceData(view: View?, data: Map<String, String>?) {
        // Null or empty data keeps the callback data bound earlier. The caller's map is stored as
        // is when it is a HashMap; any other map is copied into a new HashMap.
        if (!data.isNullOrEmpty()) {
            view?.let {
                setBindCallbackTraceData(it , data as? HashMap<String, String> ?: HashMap(data))
            }

        }
    }
}
