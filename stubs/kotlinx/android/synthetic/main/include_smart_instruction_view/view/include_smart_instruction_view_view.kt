// Stands in for the Kotlin Android Extensions synthetic view properties of layout include_smart_instruction_view.
package kotlinx.android.synthetic.main.include_smart_instruction_view.view

import kotlinx.android.synthetic.syntheticView

/**
 * Resolves the id by name per access; a view that is absent throws a NullPointerException here,
 * where the real synthetic returns null.
 */
val android.view.View.iv_smart_instruction_icon_1: android.widget.ImageView get() = syntheticView("iv_smart_instruction_icon_1")
val android.view.View.iv_smart_instruction_icon_2: android.widget.ImageView get() = syntheticView("iv_smart_instruction_icon_2")
val android.view.View.iv_smart_instruction_icon_3: android.widget.ImageView get() = syntheticView("iv_smart_instruction_icon_3")
val android.view.View.tv_smart_instruction_icon_subtitle_1: android.widget.TextView get() = syntheticView("tv_smart_instruction_icon_subtitle_1")
val android.view.View.tv_smart_instruction_icon_subtitle_2: android.widget.TextView get() = syntheticView("tv_smart_instruction_icon_subtitle_2")
val android.view.View.tv_smart_instruction_icon_subtitle_3: android.widget.TextView get() = syntheticView("tv_smart_instruction_icon_subtitle_3")
val android.view.View.tv_smart_instruction_icon_title_1: android.widget.TextView get() = syntheticView("tv_smart_instruction_icon_title_1")
val android.view.View.tv_smart_instruction_icon_title_2: android.widget.TextView get() = syntheticView("tv_smart_instruction_icon_title_2")
val android.view.View.tv_smart_instruction_icon_title_3: android.widget.TextView get() = syntheticView("tv_smart_instruction_icon_title_3")
val android.view.View.tv_smart_instruction_title: android.widget.TextView get() = syntheticView("tv_smart_instruction_title")
