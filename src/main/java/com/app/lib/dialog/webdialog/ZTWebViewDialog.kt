/*
 * Shows a full-screen dialog that hosts an H5 child fragment loading the url stored in the
 * arguments under "url". The child fragment is built lazily once, so the url set at first access
 * is the one put into its arguments. preload sets the url before reaching the fragment, so the
 * page can load before the dialog appears. onStart styles the window from animType and dimAmount.
 */
package com.app.lib.dialog.webdialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.app.main.R
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

open class ZTWebViewDialog : DialogFragment() {

    private val TAG = "ZTWebViewDialog"

    /**
     * Built on the first getH5Fragment call and reused afterwards, so later changes to url do not
     * reach it.
     */
    private val h5FragmentDelegate: Lazy<ZTMarketFragment> = lazy {
        createH5Fragment()
    }

    var url: String? = null

    //弹窗的入场动效 默认动画为缩放样式
    var animType: String = "zoom"
        set(value) {
            field = value
        }

    //(Background DimAmount) activated perform in onStart; 0f-1f
    var dimAmount: Float = 0f

    private fun createH5Fragment(): ZTMarketFragment {
        val args = Bundle()
        args.putString("load url", url)
        args.putBoolean("hide nav bar flag", true)
        args.putBoolean("hide_navbar_and_back_always", true)
        return ZTMarketFragment(args)
    }

    /**
     * Maps the entry animation name to a window style: "bottom" gets the bottom style, and any
     * other value falls back to zoom.
     */
    private fun getAnim(animType: String): Int {
        return when (animType) {
            "bottom" -> R.style.dialog_style_anim_the_bottom
            "zoom" -> R.style.dialog_style_anim_the_zoom
            else -> R.style.dialog_style_anim_the_zoom
        }
    }

    fun getH5Fragment(): ZTMarketFragment {
        return h5FragmentDelegate.value
    }

    /**
     * Builds a separate dialog and puts the url in its arguments under "url", the key onCreate
     * reads. The receiver itself is not changed.
     */
    fun newInstance(url: String): ZTWebViewDialog {
        val bundle = Bundle()
        bundle.putString("url", url)
        val fragment = ZTWebViewDialog()
        fragment.arguments = bundle
        return fragment
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.dialog_style)
        arguments?.apply {
            url = getString("url")
        }
        url ?: run {
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.h5_activity_common, container, false).apply {
        findViewById<View>(R.id.h5_content_rl).setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onStart() {
        super.onStart()
        val window: Window? = dialog?.window
        window?.apply {
            setBackgroundDrawableResource(R.drawable.bg_h5_dialog)
            // Values outside 0 to 1 reset to no dimming before being applied, so 1.5 or -0.2 both
            // become 0f.
            if (dimAmount < 0 || dimAmount > 1) dimAmount = 0f
            setDimAmount(dimAmount)
            decorView.setPadding(0, 0, 0, 0)
            attributes = attributes?.apply {
                gravity = Gravity.CENTER
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.MATCH_PARENT
                windowAnimations = getAnim(animType)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (url.isNullOrBlank()) {
            dismiss()
        } else {
            // The tag check keeps the child from being added twice, for example when the child
            // fragment manager has already restored it after recreation.
            if (childFragmentManager.findFragmentByTag(TAG) == null) {
                childFragmentManager.beginTransaction().apply {
                    add(R.id.h5FragmentView, getH5Fragment(), TAG)
                    commit()
                }
            }
        }
    }

    /**
     * Resumes with false for a blank url without touching the fragment. Otherwise it stores the
     * url first, so the lazily built fragment picks it up, then suspends until the preload
     * callback resumes it with its flag.
     */
    suspend fun preload(context: Context, url: String) = suspendCoroutine<Boolean> {
        if (url.isNullOrBlank()) {
            try {
                it.resume(false)
            } catch (exception: Exception) {
                //do nothing....
            }
        } else {
            this@ZTWebViewDialog.url = url
            getH5Fragment().preload(context, url, PreloadContinuation(it))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
