/*
 * Shows one order category entry with its icon and name, sized so that the given number of entries
 * share the screen width minus twice the 12 spacing. A separate setRightTag call controls a
 * numeric badge on the entry. Clicks go through ItemClickListener, which checks the login state.
 * When the model has an orderType, the listener adds query parameters to the link, records the tab
 * selection in OrderSessionCache, opens the link and logs the model's own event. Otherwise it
 * opens the plain link and logs a trace built from the entry's position.
 */
package com.app.common.order.widget.entrance

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout

import com.app.base.log.ZTUBTLogUtil
import com.app.base.login.ZTLoginManager
import com.app.base.utils.ImageLoader
import com.app.base.utils.SYLog
import com.app.base.utils.StringUtil
import com.app.base.utils.uri.URIUtil
import com.app.base.widget.ZTTextView
import com.app.common.order.OrderModuleManager
import com.app.common.order.OrderSessionCache
import com.app.common.order.widget.entrance.model.OrderCategoryItemModel
import com.app.main.R

import ctrip.foundation.util.DeviceUtil

/**
 * 订单类型 - B
 */
class OrderBItemView : FrameLayout {
    private var rightTag: Int = 0
    @JvmOverloads
    constructor(context: Context, attr: AttributeSet? = null, defStyle: Int = 0) : super(context, attr, defStyle) {
        LayoutInflater.from(context).inflate(R.layout.layout_order_item_b, this)
    }

    fun setData(data: OrderCategoryItemModel, defaultNumber: Int, position: Int) {
        ImageLoader.getInstance().display(findViewById(R.id.category_icon), data.icon, R.drawable.icon_defalt);
        findViewById<ZTTextView>(R.id.category_name).text = data.name
        var params = findViewById<RelativeLayout>(R.id.container).getLayoutParams();
        val margin = params as MarginLayoutParams
        if (defaultNumber <= 0) {
            // A count of zero or below falls back to five per row, recomputed on each call.
            margin.width = (DeviceUtil.getScreenWidth() - OrderModuleManager.instance.getSpacing12() * 2) / 5
        } else {
            margin.width = (DeviceUtil.getScreenWidth() - OrderModuleManager.instance.getSpacing12() * 2) / defaultNumber
        }
        findViewById<RelativeLayout>(R.id.container).setLayoutParams(params)
        // A new listener built from this model and position replaces any earlier one.
        setOnClickListener(ItemClickListener(data, this, position))
    }


    fun setRightTag(tagStr: Int) {
        rightTag = tagStr;
        // Zero or a negative count hides the badge; a positive count is shown as its decimal text,
        // so 3 becomes "3".
        if (tagStr <= 0) {
            findViewById<ZTTextView>(R.id.tv_tag).visibility = View.GONE;
        } else {
            findViewById<ZTTextView>(R.id.tv_tag).visibility = View.VISIBLE;
            findViewById<ZTTextView>(R.id.tv_tag).text = tagStr.toString()
        }
    }

    class ItemClickListener(
            private val model: OrderCategoryItemModel,
            private val itemView: OrderBItemView,
            private val position: Int
    ) : OnClickListener {
        override fun onClick(view: View?) {
            if (ZTLoginManager.isLogined()) {


                if(!StringUtil.emptyOrNull(model.orderType)){

                    // The parameters are joined with "&", so jumpUrl must already carry a query
                    // string. For example, "/list?a=1" with orderType "train" becomes
                    // "/list?a=1&orderType=train&backPage=super".
                    val url = model.jumpUrl + "&orderType=" + model.orderType + "&backPage=super"
                    SYLog.d(getLogTag(), "拼接url >>: $url")

                    // The selected order type is stored in the session cache before the page is
                    // opened.
                    OrderSessionCache.instance.onTabSelected(model.orderType)

                    URIUtil.openURI(itemView.context,url)

                    ZTUBTLogUtil.logTrace(model.umengClickEvent)
                }else{
                    URIUtil.openURI(itemView.context,model.jumpUrl)

                    // The position is zero-based, so position 0 logs "order_iconclick_1".
                    ZTUBTLogUtil.logTrace("order_iconclick_"+(position+1))
                }

            } else {
                // A logged-out user is sent to login, and no click trace is logged.
                URIUtil.openURI(itemView.context, "/base/login");
            }
        }
    }

    companion object LogTagHolder {
        // Log标记
        private val logTag = "OrderB"

        fun getLogTag(): String {
            return logTag
        }
    }
}
