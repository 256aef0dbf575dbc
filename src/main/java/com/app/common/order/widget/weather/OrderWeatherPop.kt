/*
 * Shows weather for up to two cities in a full-screen popup whose content panel slides in from the
 * top and slides out before the window closes. show builds a ZTPopupWindow around this view,
 * anchored to the given parent, and starts the slide-in animation. hide plays the slide-out and
 * only dismisses the window and clears mPop when that animation ends. setData splits the model's
 * city list between two OrderWeatherView cards and passes hide as their callback, so the cards can
 * close the popup. mPop and animating are shared by show, hide and the touch interceptor.
 */
package com.app.common.order.widget.weather

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.base.popupwindow.ZTPopupWindow
import com.app.base.utils.AppViewUtil
import com.app.base.utils.BackgroundDrawableUtils
import com.app.base.utils.ImageLoader
import com.app.base.utils.PubFun
import com.zt.common.R
import com.app.common.order.model.OrderWeatherModel
import com.app.common.order.model.WeatherInfoOfCities
import com.zt.common.order.widget.weather.OrderWeatherView

class OrderWeatherPop @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * True from slide-out start to its end, so repeated hide calls during that time return early.
     */
    private var animating = false

    init {
        LayoutInflater.from(context).inflate(R.layout.pub_res_order_weather_pop, this)
        findViewById<ConstraintLayout>(R.id.clWeatherPop).background = BackgroundDrawableUtils.getBgFourOvalDrawable("", 0f, 0f, AppViewUtil.dp2pxFloat(16), AppViewUtil.dp2pxFloat(16))
        findViewById<ImageView>(R.id.ivCloud).apply {
            ImageLoader.getInstance().display(this, "")
        }
    }

    /**
     * The window currently owned by this view, or null when none exists; show creates it and hide
     * clears it once the slide-out finishes.
     */
    var mPop: ZTPopupWindow? = null

    fun hide() {
        if (animating) {
            return
        }
        val animation = AnimationUtils.loadAnimation(context, R.anim.pub_res_root_top_slide_out)
        animation?.apply {
            // Keeps the panel at its slid-out position until onAnimationEnd dismisses the window,
            // so it does not flash back into place first.
            fillAfter = true
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                    animating = true
                }

                override fun onAnimationEnd(animation: Animation?) {
                    // Dismissing only here lets the slide-out play in full; nulling mPop lets the
                    // next show build a fresh window.
                    mPop?.dismiss()
                    mPop = null
                    animating = false
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }

            })
            findViewById<ConstraintLayout>(R.id.clWeatherPop).startAnimation(this)
        }
    }

    fun setData(model: OrderWeatherModel?) {
        if (model == null) {
            return
        }
        val list = model.weatherInfoOfCities
        var cities: WeatherInfoOfCities? = null
        var cities2: WeatherInfoOfCities? = null
        // With three cities, cities is list[0], cities2 is list[1] and the third is ignored; with
        // one city, cities2 stays null and the second card hides; a null or empty list hides both.
        if (!PubFun.isEmpty(list)) {
            if (list!!.size > 1) {
                cities = list[0]
                cities2 = list[1]
            } else if (list.isNotEmpty()) {
                cities = list[0]
            }
        }
        findViewById<OrderWeatherView>(R.id.clTomorrow).setData(cities) { hide() }
        findViewById<OrderWeatherView>(R.id.clAfterTomorrow).setData(cities2) { hide() }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun show(parentView: View?) {
        // Works as a toggle: if a window already exists it is dismissed at once, without the
        // slide-out, and show returns without reopening.
        mPop?.apply {
            dismiss()
            mPop = null
            return
        }
        if (parentView == null) return
        mPop = ZTPopupWindow.Builder()
            .setView(this)
            .parent(parentView)
            .gravity(Gravity.TOP)
            .widthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            .autoTouch()
            .animStyle(R.style.animTranslucent)
            .setBgColor(Color.parseColor("#80000000"))
            .create().apply {
                // Disabling clipping lets the popup window extend past the screen bounds.
                isClippingEnabled = false
                // A touch below the content area closes the pop
                setTouchInterceptor { _, event ->
                    val content = findViewById<ConstraintLayout>(R.id.clWeatherPop)
                    // Returning true consumes the touch; the isShowing check keeps hide from
                    // running on a window that is no longer shown.
                    if (event.x >= 0 && event.x <= content.right && event.y >= content.bottom && this.isShowing) {
                        hide()
                        true
                    } else false
                }
            }
        // The slide-in is started from the block given to showAfter, and fillAfter keeps the panel
        // at its final shown position.
        mPop?.showAfter {
            val animation = AnimationUtils.loadAnimation(context, R.anim.pub_res_root_top_slide_in)
            animation?.apply {
                fillAfter = true
                findViewById<ConstraintLayout>(R.id.clWeatherPop).startAnimation(this)
            }
        }
    }
}
