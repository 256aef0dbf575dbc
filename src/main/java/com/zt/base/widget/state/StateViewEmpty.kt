/*
 * Empty-state panel that inflates its layout into itself and lets callers replace the shown image
 * or message. Each setter looks its view up by id on every call, so it depends on the inflation
 * done in the init block.
 */
package com.zt.base.widget.state

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.zt.base.R
import com.app.base.utils.AppViewUtil
import com.app.base.widget.tab.lottie.ZtLottieImageView

import kotlin.jvm.JvmOverloads

class StateViewEmpty @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
        ) : FrameLayout(context, attrs, defStyleAttr){

    init {
        LayoutInflater.from(context).inflate(R.layout.base_state_view_empty, this)
    }

    fun setLottieFile(lottiePath: String){
        val iv: ZtLottieImageView = findViewById(R.id.state_layout_empty_image)
        iv.setAnimationFromUrlCustom(lottiePath)
    }

    /**
     * Both image setters write to the same view, so whichever of them runs last decides what is
     * shown.
     */
    fun setImage(imageResId: Int){
        val iv: ZtLottieImageView = findViewById(R.id.state_layout_empty_image)
        iv.setImageResource(imageResId)
    }

    fun setMessage(message: String){
        AppViewUtil.setText(this, R.id.tv_message, message)
    }

}
