/*
 * Inflates the option layout into itself, sets the fixed labels, and sends taps on each group to
 * that group's check box. The boxes are made unclickable, so a box changes through its group's
 * toggle, and each toggle refreshes the tip line. Other code reads the state through
 * childIsChecked and babyIsChecked. It can flip a box the way a user tap would through
 * performClickChild and performClickBaby.
 */
package com.app.flight.main.home.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.app.flight.databinding.ViewFlightHomeInlandChildBabyBinding

/**
 * The "带儿童" and "带婴儿" options of a domestic search on the home card. A tap on either group
 * turns its box on or off; the tip line shows while one of them is on.
 */
class FlightHomeInlandChildBabyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: ViewFlightHomeInlandChildBabyBinding =
        ViewFlightHomeInlandChildBabyBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.homeChildSelectText.text = "带儿童"
        binding.homeChildTipText.text = "2-12岁"
        binding.homeBabySelectText.text = "带婴儿"
        binding.homeBabyTipText.text = "14天-2岁"
        binding.tip.text = "儿童、婴儿票价以航司规定为准"
        binding.childGroup.setOnClickListener { toggle(binding.cbChildChecked) }
        binding.babyGroup.setOnClickListener { toggle(binding.cbBabyChecked) }
        // With box clicks turned off, the group listener is the path a tap takes to change a box,
        // which keeps the tip in step with the boxes.
        binding.cbChildChecked.isClickable = false
        binding.cbBabyChecked.isClickable = false
        // Sets the tip's first state from the boxes as they were inflated.
        updateTip()
    }

    private fun toggle(box: android.widget.CheckBox) {
        box.isChecked = !box.isChecked
        updateTip()
    }

    private fun updateTip() {
        // Shown when either box is on, for example child on and baby off. Hidden only when both
        // are off.
        binding.tipGroup.visibility = if (childIsChecked || babyIsChecked) View.VISIBLE else View.GONE
    }

    val childIsChecked: Boolean
        get() = binding.cbChildChecked.isChecked

    val babyIsChecked: Boolean
        get() = binding.cbBabyChecked.isChecked

    /**
     * Goes through the group's click listener, so the box flips and the tip is updated as on a
     * real tap.
     */
    fun performClickChild() {
        binding.childGroup.performClick()
    }

    fun performClickBaby() {
        binding.babyGroup.performClick()
    }
}
