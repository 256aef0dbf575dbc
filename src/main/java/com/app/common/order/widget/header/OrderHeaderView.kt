/*
 * Builds the order-center header: it inflates a fixed layout, picks a title style by app variant,
 * and offers a weather summary with a popup, a subscribe entry and a share button. setData stores
 * the weather model, shows or hides the weather views by resultCode, formats the city and
 * temperature text, and passes the model on to the popup. showShareAndSubscribe separately decides
 * which subscribe and share controls are visible. The view registers with the default EventBus
 * while attached, and the share click posts an event tagged event_share_travel.
 */
package com.app.common.order.widget.header

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.app.base.log.ZTUBTLogUtil
import com.app.base.router.ZTRouter
import com.app.base.utils.AppUtil
import com.app.base.utils.ImageLoader
import com.app.base.widget.FashionTextView
import com.app.base.widget.ZTTextView
import com.app.base.widget.tab.lottie.ZtLottieImageView
import com.app.common.order.model.OrderWeatherModel
import com.app.common.order.widget.weather.OrderWeatherPop
import com.app.common.util.AnalyticsTracker
import com.app.main.R

import org.simple.eventbus.EventBus

class OrderHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Created in init, so it is non-null from construction on; showWeatherPop rebuilds it only if
     * a caller has cleared it.
     */
    var popupView: OrderWeatherPop? = null
    /**
     * The model from the last setData call; showWeatherPop reads it to decide whether the popup
     * may open.
     */
    private var weatherModel: OrderWeatherModel? = null
    // city name followed by min/max temperature
    private val dateFormat = "%s%s/%s"

    init {
        LayoutInflater.from(context).inflate(R.layout.view_order_center_header, this)
        popupView = OrderWeatherPop(context = context)
        // The light variant shows an image title and a network Lottie animation in rlLight, while
        // every other variant shows plain text in tvTitle; each branch hides the other's views.
        when {
            AppUtil.isZXLight() -> {
                ImageLoader.getInstance().display(findViewById<ImageView>(R.id.mImgTitle), ZXLIGHT_ORDER_TITLE_IMG)
                findViewById<ZtLottieImageView>(R.id.mLottie).playNetUrl("https://images.app.example/talnotra/train_bin/23-04/zxlx/xiantiao.json")
                findViewById<RelativeLayout>(R.id.rlLight).visibility = View.VISIBLE
                findViewById<FashionTextView>(R.id.tvTitle).visibility = View.GONE
            }
            else -> {
                findViewById<FashionTextView>(R.id.tvTitle).text = "订单行程"
                findViewById<FashionTextView>(R.id.tvTitle).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.rlLight).visibility = View.GONE
            }
        }

        // The text and the icon open the same page, so whichever one showShareAndSubscribe makes
        // visible behaves the same.
        findViewById<ZTTextView>(R.id.tvSubscribe).setOnClickListener {
            openSubscribePage()
        }

        findViewById<ImageView>(R.id.ivSubscribeIcon).setOnClickListener {
            openSubscribePage()
        }
    }

    /**
     * Only these five exact weather strings get an icon; any other value, null included, yields
     * null, and setData then skips the load, so ivWeather keeps whatever image it had before.
     */
    private fun mapWeatherIcon(weather: String?) = when (weather) {
        "晴" -> WEATHER_QING
        "多云" -> WEATHER_DUOYUN
        "雨" -> WEATHER_YU
        "雪" -> WEATHER_XUE
        "阴" -> WEATHER_YIN
        else -> null
    }

    private fun showWeatherPop() {
        ZTUBTLogUtil.logTrace("order_weather_click")
        if (popupView == null) {
            // A rebuilt popup has to be given the stored model here, because earlier setData calls
            // sent it only to the old instance.
            popupView = OrderWeatherPop(context = context).apply { setData(this@OrderHeaderView.weatherModel) }
        }
        weatherModel?.let {
            // This uses the same resultCode > 0 threshold that setData uses to show the weather
            // views, so the popup opens only while the summary is visible. The view's context must
            // be an Activity for the cast to succeed.
            if (it.resultCode > 0) {
                popupView?.show((context as Activity).window.decorView)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration is paired with onDetachedFromWindow, so the view receives events only while
        // it is attached.
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    fun openSubscribePage() {
        ZTRouter.openURI(context, URL_SUBSCRIBE_TRIP_PAGE)
        AnalyticsTracker.tracker.track("TZAToTravelOrd_subscribe_click", "PageId" to "10650033879")
    }

    @SuppressLint("SetTextI18n")
    fun setData(model: OrderWeatherModel?) {
        this.weatherModel = model
        // For example, a model with resultCode 0 hides all three weather views, exactly as a null
        // model does.
        if (model == null || model.resultCode <= 0) {
            findViewById<ConstraintLayout>(R.id.clWeather).visibility = View.GONE
            findViewById<ZTTextView>(R.id.tvTime).visibility = View.GONE
            findViewById<ImageView>(R.id.ivWeather).visibility = View.GONE
        } else {
            findViewById<ConstraintLayout>(R.id.clWeather).visibility = View.VISIBLE
            findViewById<ZTTextView>(R.id.tvTime).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.ivWeather).visibility = View.VISIBLE
            // With cityName "X", minTemperature "3" and maxTemperature "10" this gives "X3/10"; a
            // null field becomes empty, so a missing minimum gives "X/10".
            findViewById<ZTTextView>(R.id.tvTime).text = dateFormat.format(model.cityName ?: "", model.minTemperature ?: "", model.maxTemperature ?: "")
            mapWeatherIcon(model.weather)?.let { iconUrl ->
                ImageLoader.getInstance().display(findViewById<ImageView>(R.id.ivWeather), iconUrl)
            }
        }
        // The popup receives the model even when the summary is hidden, so its data always matches
        // the last call.
        popupView?.setData(model)
        // The click listeners are set here and not in init, so the weather area ignores taps until
        // setData has run; each later call replaces them.
        findViewById<ZTTextView>(R.id.tvTime).setOnClickListener {
            showWeatherPop()
        }
        findViewById<ConstraintLayout>(R.id.clWeather).setOnClickListener {
            showWeatherPop()
        }
        // One listener instance from the companion object is shared by every header view.
        findViewById<ImageView>(R.id.ivShare).setOnClickListener(ShareClickListener)
    }

    /**
     * Type -1 hides all four controls. Type 0 keeps only the text subscribe. Type 1 keeps only the
     * icon subscribe. Type 2 adds share and ivSubscribeEmpty to the icon. A subscribe control is
     * made visible only when AppUtil.isZX() is true, otherwise it keeps its earlier visibility.
     * Any other type leaves everything unchanged.
     */
    fun showShareAndSubscribe(type: Int) {
        when (type) {
            -1 -> {
                findViewById<ZTTextView>(R.id.tvSubscribe).visibility = View.GONE
                findViewById<ImageView>(R.id.ivSubscribeIcon).visibility = View.GONE
                findViewById<ImageView>(R.id.ivShare).visibility = View.GONE
                findViewById<View>(R.id.ivSubscribeEmpty).visibility = View.GONE
            }
            0 -> {
                if (AppUtil.isZX())
                    findViewById<ZTTextView>(R.id.tvSubscribe).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.ivSubscribeIcon).visibility = View.GONE
                findViewById<ImageView>(R.id.ivShare).visibility = View.GONE
                findViewById<View>(R.id.ivSubscribeEmpty).visibility = View.GONE
            }
            1 -> {
                if (AppUtil.isZX())
                    findViewById<ImageView>(R.id.ivSubscribeIcon).visibility = View.VISIBLE
                findViewById<ZTTextView>(R.id.tvSubscribe).visibility = View.GONE
                findViewById<ImageView>(R.id.ivShare).visibility = View.GONE
                findViewById<View>(R.id.ivSubscribeEmpty).visibility = View.GONE
            }
            2 -> {
                if (AppUtil.isZX())
                    findViewById<ImageView>(R.id.ivSubscribeIcon).visibility = View.VISIBLE
                findViewById<ZTTextView>(R.id.tvSubscribe).visibility = View.GONE
                findViewById<ImageView>(R.id.ivShare).visibility = View.VISIBLE
                findViewById<View>(R.id.ivSubscribeEmpty).visibility = View.VISIBLE
            }
        }
    }

    companion object {

        private val ShareClickListener = View.OnClickListener {
            // The payload is an empty string; subscribers match on the tag, not the value.
            EventBus.getDefault().post("", "event_share_travel")
            AnalyticsTracker.tracker.track("TZAToTravelOrd_share_click", "PageId" to "10650033879")
        }

        // The following are weather icons
        const val WEATHER_QING = "https://images.app.example/talnotra/zhixingios/chuxing/pop/icon_weather_sun@3x.png"
        const val WEATHER_DUOYUN = "https://images.app.example/talnotra/zhixingios/chuxing/pop/icon_weather_cloud@3x.png"
        const val WEATHER_YU = "https://images.app.example/talnotra/zhixingios/chuxing/pop/icon_weather_rain@3x.png"
        const val WEATHER_XUE = "https://images.app.example/talnotra/zhixingios/chuxing/pop/icon_weather_snow@3x.png"
        const val WEATHER_YIN = "https://images.app.example/talnotra/zhixingios/chuxing/pop/icon_weather_yin@3x.png"

        const val URL_SUBSCRIBE_TRIP_PAGE = "/rn_taro_common_order/_crn_config?CRNModuleName=TalnotraCRNTaro_common_order&CRNType=1&&initialPage=subscribeTrip"

        const val ZXLIGHT_ORDER_TITLE_IMG = "https://images.app.example/talnotra/train_bin/23-06/zxlx/img_ddxc@3x.png"
    }
}
