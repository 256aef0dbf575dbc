/*
 * Fills a how-it-works card from the remote config entry parity_smart_trip_instruction. The
 * constructor inflates view_trip_desc_monitor into this layout, and then, outside edit mode,
 * initView sets the card title and three step rows. Entries 0, 1 and 2 fill the search,
 * compare-price and book rows, each with a Glide-loaded icon (paired with a bundled drawable for
 * that step), a title and a subtitle. If the config is absent or holds other than three entries,
 * the views keep what the layout XML gives them.
 */
package com.app.common.home.ui.parity

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.base.config.ZTConfigManager
import com.app.base.utils.ImageLoader
import com.app.base.utils.PubFun
import com.app.base.widget.ZTTextView
import com.app.common.home.data.SmartInstructionModel
import com.app.main.R
import com.tencent.matrix.trace.core.AppMethodBeat

class ParityInstructionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    init {
        AppMethodBeat.i(53124)
        // attachToRoot is true, so the inflated children become children of this view, and the
        // plain findViewById calls in initView can find them.
        LayoutInflater.from(context)
            .inflate(
                R.layout.view_trip_desc_monitor,
                this, true
            )

        // Skipping initView in edit mode keeps the layout preview from reading config.
        if (!isInEditMode) {
            initView()
        }
        AppMethodBeat.o(53124)

    }

    private fun initView() {
        AppMethodBeat.i(53173)
        val tripInstruction: SmartInstructionModel? =
            ZTConfigManager.getConfig(
                "parity_smart_trip_instruction",
                SmartInstructionModel::class.java,
                null
            )
        tripInstruction?.let {
            val instructionList = it.instruction
            // Exactly three entries are needed because the rows index 0 to 2 directly; a list of
            // two or four is ignored as a whole rather than shown in part.
            if (!PubFun.isEmpty(instructionList) && instructionList.size == 3) {
                findViewById<ZTTextView>(R.id.trip_desc_title_tv).text = it.title

                ImageLoader.displayWithGlide(
                    context,
                    findViewById(R.id.trip_desc_search_iv),
                    instructionList[0].icon,
                    R.drawable.ic_smart_trip_home_desc_search
                )
                findViewById<ZTTextView>(R.id.trip_desc_search_title_tv).text =
                    instructionList[0].title
                findViewById<TextView>(R.id.trip_desc_search_subtitle_tv).text =
                    instructionList[0].subtitle

                ImageLoader.displayWithGlide(
                    context,
                    findViewById(R.id.trip_desc_compare_price_iv),
                    instructionList[1].icon,
                    R.drawable.ic_smart_trip_home_compare_price
                )
                findViewById<ZTTextView>(R.id.trip_desc_compare_price_title_tv).text =
                    instructionList[1].title
                findViewById<TextView>(R.id.trip_desc_compare_price_subtitle_tv).text =
                    instructionList[1].subtitle

                ImageLoader.displayWithGlide(
                    context,
                    findViewById(R.id.trip_desc_book_iv),
                    instructionList[2].icon,
                    R.drawable.ic_smart_trip_home_book
                )
                findViewById<ZTTextView>(R.id.trip_desc_book_title_tv).text =
                    instructionList[2].title
                findViewById<TextView>(R.id.trip_desc_book_subtitle_tv).text =
                    instructionList[2].subtitle
            }
        }
        AppMethodBeat.o(53173)

    }

}
