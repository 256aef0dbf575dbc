/*
 * Shows one wallet row built from a PersonalCenterService. setData fills the texts, routes clicks
 * to the jump listener and shows either a tag or a red dot. updateCount can then swap the count
 * text for a count-up animation that runs only once, and updateTagName changes the badge later.
 * setData must run before updateRedPoint or updateTagName, because both read mData.
 */
package com.app.train.main.personal.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout

import com.app.base.helper.ZTSharePrefs
import com.app.base.log.ZTUBTLogUtil
import com.app.base.uc.IncreasingNumberTextView
import com.app.base.upgrade.ZTAppAuditUtil
import com.app.base.utils.StringUtil
import com.app.base.widget.ZTTextView
import com.app.main.R
import com.app.train.main.personal.listener.PersonalCenterServiceCallback
import com.app.train.main.personal.model.PersonalCenterService
import com.app.train.main.personal.redpoint.RedPointHelper
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat

@SuppressLint("ViewConstructor")
class WalletItemViewB @JvmOverloads constructor(
    context: Context
) : FrameLayout(context) {

    /**
     * Holds the same object passed to setData, so the write in updateTagName also changes the
     * caller's PersonalCenterService. Reading it before setData throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mData: PersonalCenterService

    private var jumpListener: PersonalCenterServiceCallback? = null

    init {
        AppMethodBeat.i(36548)
        // Inflates the row layout into this view. The clipping flags let the children draw past
        // the row's bounds and into its padding.
        inflate(context, R.layout.layout_wallet_row_item_b, this)
        clipChildren = false
        clipToPadding = false
        AppMethodBeat.o(36548)
    }

    override fun onDetachedFromWindow() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 37837, arrayOfNulls(0), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(36651)
        super.onDetachedFromWindow()
        // Stops any count-up started by updateCount once the row leaves the window. The lookup is
        // null-checked first in case that view is absent.
        if (findViewById<IncreasingNumberTextView>(R.id.tv_ainm_count) != null) {
            findViewById<IncreasingNumberTextView>(R.id.tv_ainm_count).cancelAnimation()
        }
        AppMethodBeat.o(36651)
    }

    fun setData(data: PersonalCenterService) {
        if (PatchProxy.proxy(arrayOf(data), this, changeQuickRedirect, false, 37832, arrayOf(PersonalCenterService::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(36569)
        ZTUBTLogUtil.logTrace(data.ubtView)
        mData = data
        tag = data.type
        findViewById<ZTTextView>(R.id.tv_count).text = data.desc
        findViewById<ZTTextView>(R.id.tv_name).text = data.title
        findViewById<ZTTextView>(R.id.tv_hint).text = data.subTitle
        // The handler uses the data from this call rather than mData, and it reads jumpListener
        // only when the row is clicked. So the listener may be set before or after setData, and
        // with no listener set a click does nothing.
        setOnClickListener {
            if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 37840, arrayOf(View::class.java), Void.TYPE).isSupported) {
                return@setOnClickListener
            }
            AppMethodBeat.i(3384)
            jumpListener?.onService(data)
            AppMethodBeat.o(3384)
        }
        updateRedPoint()
        // Visibility is reset first, so a row hidden by an earlier call shows again for other
        // types. Only the my_jqh and my_nqh types are hidden, and only when
        // ZTAppAuditUtil.needSwitch() returns true.
        visibility = View.VISIBLE
        if (data.type == "my_jqh" || data.type == "my_nqh") {
            visibility = if (ZTAppAuditUtil.needSwitch()) View.GONE else View.VISIBLE
        }
        AppMethodBeat.o(36569)
    }

    fun setOnJumpListener(listener: PersonalCenterServiceCallback) {
        if (PatchProxy.proxy(arrayOf(listener), this, changeQuickRedirect, false, 37836, arrayOf(PersonalCenterServiceCallback::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(36641)
        jumpListener = listener
        AppMethodBeat.o(36641)
    }

    /**
     * Shows plain text when unit is null, num is null or not a whole number (such as "12.5"), or
     * the animation already ran. Otherwise it counts up from 0 to num, and text is not shown.
     */
    fun updateCount(text: String, num: String?, unit: String?) {
        if (PatchProxy.proxy(arrayOf(text, num, unit), this, changeQuickRedirect, false, 37835, arrayOf(String::class.java, String::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(36633)
        // The flag is one persisted preference shared by every row, so once any row has animated,
        // all later calls show plain text until the flag is cleared.
        val showed = ZTSharePrefs.getInstance().getBoolean(IS_BORROW_CASH_ANIM_SHOWED, false)
        val count = num?.toLongOrNull()
        // Example: num "300", a non-null unit and the flag false give count 300, so the animated
        // area counts from 0 to 300 and the flag is saved. The same call again then shows text in
        // tv_count.
        if (unit == null || count == null || showed) {
            findViewById<ZTTextView>(R.id.tv_count).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rl_count_area).visibility = View.GONE
            findViewById<ZTTextView>(R.id.tv_count).text = text
        } else {
            findViewById<ZTTextView>(R.id.tv_count).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rl_count_area).visibility = View.VISIBLE
            findViewById<IncreasingNumberTextView>(R.id.tv_ainm_count).setStartAndEndNumber(0, count, 1000)
            findViewById<ZTTextView>(R.id.tv_unit).text = unit
            ZTSharePrefs.getInstance().putBoolean(IS_BORROW_CASH_ANIM_SHOWED, true)
        }
        AppMethodBeat.o(36633)
    }

    fun updateRedPoint() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 37834, arrayOfNulls(0), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(36604)
        val data = mData
        // Example for the fallback: tagName null, isHasRedPoint true and the type not yet recorded
        // as clicked by RedPointHelper hide tv_tag and show the dot. After a click is recorded,
        // the next call hides the dot.
        if (StringUtil.strIsNotEmpty(data.tagName)) {
            // 先按照标签处理为准，除非标签未配置
            findViewById<ImageView>(R.id.iv_red_point).visibility = View.GONE
            findViewById<ZTTextView>(R.id.tv_tag).visibility = View.VISIBLE
            findViewById<ZTTextView>(R.id.tv_tag).text = data.tagName
        } else {
            findViewById<ZTTextView>(R.id.tv_tag).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_red_point).visibility = if (data.isHasRedPoint && !RedPointHelper.isRedPointClicked(
                    data.type
                )
            ) View.VISIBLE else View.GONE
        }
        AppMethodBeat.o(36604)
    }

    /**
     * Changes the badge without calling setData again. Passing null falls back to the red-dot rule
     * in updateRedPoint.
     */
    fun updateTagName(tagName: String?) {
        if (PatchProxy.proxy(arrayOf(tagName), this, changeQuickRedirect, false, 37833, arrayOf(String::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(36579)
        mData.tagName = tagName
        updateRedPoint()
        AppMethodBeat.o(36579)
    }

    companion object {
        const val IS_BORROW_CASH_ANIM_SHOWED = "is_borrow_cash_anim_showed"

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            AppMethodBeat.i(36680)
            AppMethodBeat.o(36680)
        }
    }
}
