package com.app.debug

import android.view.View
import com.app.base.uc.ToastView

/** Runs the slide-code task a hot-fix patch brings; this build ships no patch, so it says so. */
class SlideTaskClickListener private constructor() : View.OnClickListener {
    override fun onClick(v: View) {
        ToastView.showToast("未加载补丁，没有滑块任务", v.context)
    }

    companion object {
        @JvmField
        val INSTANCE = SlideTaskClickListener()
    }
}
