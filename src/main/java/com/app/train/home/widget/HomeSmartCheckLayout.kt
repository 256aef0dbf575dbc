/*
 * Compound row that inflates one of two layouts by home tab version, shows a HomeSmartSearch's
 * title and optional tag, and flips a checkable image on each tap. Taps do nothing until initData
 * installs the click listener. Each toggle is then reported to the CheckListener passed in, while
 * isChecked reads or sets the image directly without notifying anyone.
 */
package com.app.train.home.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.app.base.helper.ZTABHelper
import com.app.base.widget.CheckableImageView
import com.app.main.R
import com.app.train.home.model.HomeSmartSearch
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.tencent.matrix.trace.core.AppMethodBeat

class HomeSmartCheckLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val smartSearchIcon: ImageView
    private val titleView: TextView
    private val tagView: TextView
    private val checkSmartView: CheckableImageView

    /**
     * layoutId is a computed getter with no backing field, so reading it here, above its
     * declaration, works. The tab version at construction time picks the layout, and both layouts
     * must define these four ids.
     */
    init {
        AppMethodBeat.i(3546)
        LayoutInflater.from(context).inflate(layoutId, this)
        smartSearchIcon = findViewById(R.id.ivSmartSearchIcon)
        titleView = findViewById(R.id.tvTitle)
        tagView = findViewById(R.id.tvTag)
        checkSmartView = findViewById(R.id.checkSmart)
        AppMethodBeat.o(3546)
    }

    /**
     * Only the exact string "B" selects the v2 layout; any other value, including null, falls back
     * to the default one.
     */
    private val layoutId: Int
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 35799,
                arrayOf<Class<*>>(), Int::class.javaPrimitiveType)
            if (result.isSupported) {
                return result.result as Int
            }
            AppMethodBeat.i(3567)
            val version = ZTABHelper.getHomeTabVersion()
            val layoutId = if (version == "B") R.layout.view_home_smart_check_layout_v2 else R.layout.view_home_smart_check_layout
            AppMethodBeat.o(3567)
            return layoutId
        }

    /**
     * Hides the whole row when smartSearch is null or hide is true; otherwise shows it and fills
     * in title and tag. Calling it again replaces the click listener, so only the latest callback
     * hears toggles, and the check state is not reset.
     */
    fun initData(smartSearch: HomeSmartSearch?, callback: CheckListener) {
        if (PatchProxy.proxy(arrayOf<Any?>(smartSearch, callback), this, changeQuickRedirect, false, 35800,
                arrayOf<Class<*>>(HomeSmartSearch::class.java, CheckListener::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(3589)
        if (smartSearch == null || smartSearch.hide == true) {
            visibility = GONE
            // Closes the trace mark opened above, since this early return skips the one at the end
            // of the method.
            AppMethodBeat.o(3589)
            return
        }
        visibility = VISIBLE
        titleView.text = smartSearch.title
        val tag = smartSearch.tag
        // A null, empty or whitespace-only tag hides the tag view instead of showing blank text.
        if (tag.isNullOrBlank()) {
            tagView.visibility = GONE
        } else {
            tagView.text = smartSearch.tag
            tagView.visibility = VISIBLE
        }
        setOnClickListener(object : View.OnClickListener {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

            override fun onClick(view: View) {
                if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 35805,
                        arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                    return
                }
                AppMethodBeat.i(32878)
                // The state flips before the callback runs, so the listener gets the new value: an
                // unchecked box tapped once reports true.
                checkSmartView.isChecked = !checkSmartView.isChecked
                callback.onCheckChanged(checkSmartView.isChecked)
                AppMethodBeat.o(32878)
            }
        })
        AppMethodBeat.o(3589)
    }

    /**
     * Reads and writes go straight to checkSmartView. Setting it this way does not call the
     * CheckListener, unlike a tap.
     */
    var isChecked: Boolean
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 35802,
                arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType)
            if (result.isSupported) {
                return result.result as Boolean
            }
            AppMethodBeat.i(3603)
            val checked = checkSmartView.isChecked
            AppMethodBeat.o(3603)
            return checked
        }
        set(checked) {
            if (PatchProxy.proxy(arrayOf<Any?>(checked), this, changeQuickRedirect, false, 35801,
                    arrayOf<Class<*>?>(Boolean::class.javaPrimitiveType), Void.TYPE).isSupported) {
                return
            }
            AppMethodBeat.i(3597)
            checkSmartView.isChecked = checked
            AppMethodBeat.o(3597)
        }


    interface CheckListener {
        fun onCheckChanged(isChecked: Boolean)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
