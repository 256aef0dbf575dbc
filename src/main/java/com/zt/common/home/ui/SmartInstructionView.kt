/*
 * Fills a three-column instruction panel from the config entry "smart_trip_home_instruction" each
 * time the view is attached to a window. The constructor inflates the layout into this view, so
 * the synthetic view references used later resolve against its own children. Content is written
 * only when the config has exactly three instruction entries; otherwise the inflated layout is
 * left as it is.
 */
package com.zt.common.home.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.base.config.ZTConfigManager
import com.app.base.utils.ImageLoader
import com.app.base.utils.PubFun
import com.app.common.home.data.SmartInstructionModel
import com.zt.main.R
import hotfix.patch.runtime.ChangeRegistry
import kotlinx.android.synthetic.main.include_smart_instruction_view.view.*

class SmartInstructionView : ConstraintLayout {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.include_smart_instruction_view, this, true)
    }

    override fun onAttachedToWindow() {
        // When ChangeRegistry.find yields a handler for index 1, the whole attach handling,
        // including the superclass call, is handed to it and nothing below runs.
        if (ChangeRegistry.find("", 1) != null) {
            ChangeRegistry.find("", 1).dispatch(1, arrayOf<Any>(), this)
            return
        }

        super.onAttachedToWindow()

        // The config is read on every attach, so detaching and reattaching picks up newer values.
        val config = ZTConfigManager.getConfig(
            "smart_trip_home_instruction",
            SmartInstructionModel::class.java,
            null
        )
        if (config != null) {
            val infoList = config.instruction
            // Entries map by position to fixed columns, so a list of two or four items is ignored
            // entirely rather than partly shown.
            if (!PubFun.isEmpty(infoList) && infoList.size == 3) {
                tv_smart_instruction_title.text = config.title
                // The bundled drawable is the fallback image for the first column's icon; columns
                // two and three each pass their own.
                ImageLoader.displayWithGlide(
                    context,
                    iv_smart_instruction_icon_1,
                    infoList[0].icon,
                    R.drawable.ic_smart_trip_home_desc_search
                )
                tv_smart_instruction_icon_title_1.text = infoList[0].title
                tv_smart_instruction_icon_subtitle_1.text = infoList[0].subtitle

                ImageLoader.displayWithGlide(
                    context,
                    iv_smart_instruction_icon_2,
                    infoList[1].icon,
                    R.drawable.ic_smart_trip_home_compare_price
                )
                tv_smart_instruction_icon_title_2.text = infoList[1].title
                tv_smart_instruction_icon_subtitle_2.text = infoList[1].subtitle

                ImageLoader.displayWithGlide(
                    context,
                    iv_smart_instruction_icon_3,
                    infoList[2].icon,
                    R.drawable.ic_smart_trip_home_book
                )
                tv_smart_instruction_icon_title_3.text = infoList[2].title
                tv_smart_instruction_icon_subtitle_3.text = infoList[2].subtitle

            }
        }
    }
}
