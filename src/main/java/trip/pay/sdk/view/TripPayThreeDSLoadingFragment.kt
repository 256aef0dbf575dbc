/*
 * Builds the loading layer in code, with no layout: a dimmed full-size frame holding a centred
 * spinner and optional white 14sp text. newInstance stores the two options in the arguments and
 * onCreateView reads them back, so they survive re-creation of the fragment.
 */
package trip.pay.sdk.view

import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment

/**
 * The loading layer over the 3DS page while the device data is collected and sent: a spinner and
 * the merchant's tip text. It swallows touches; when cancelable, a tap outside removes it.
 */
class TripPayThreeDSLoadingFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // No arguments means not cancelable.
        val cancelable = arguments?.getBoolean(KEY_CANCELABLE) ?: false
        val text = arguments?.getString(KEY_TEXT)
        val root = FrameLayout(context)
        root.setBackgroundColor(Color.parseColor("#66000000"))
        // Clickable so taps stop here instead of reaching the page beneath, even when nothing
        // handles them.
        root.isClickable = true
        if (cancelable) {
            // The box and spinner are not clickable, so a tap on them also lands here;
            // commitAllowingStateLoss lets the removal go through after state is saved.
            root.setOnClickListener { parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss() }
        }
        val box = LinearLayout(context)
        box.orientation = LinearLayout.VERTICAL
        box.gravity = Gravity.CENTER
        box.addView(ProgressBar(context))
        // Null or empty text leaves only the spinner.
        if (!text.isNullOrEmpty()) {
            val tv = TextView(context)
            tv.text = text
            tv.setTextColor(Color.WHITE)
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            box.addView(tv)
        }
        root.addView(box, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        return root
    }

    companion object {
        private const val KEY_CANCELABLE = "cancelable"
        private const val KEY_TEXT = "loading_text"

        @JvmStatic
        fun newInstance(cancelable: Boolean, loadingText: String?): TripPayThreeDSLoadingFragment {
            val fragment = TripPayThreeDSLoadingFragment()
            val args = Bundle()
            args.putBoolean(KEY_CANCELABLE, cancelable)
            args.putString(KEY_TEXT, loadingText)
            fragment.arguments = args
            return fragment
        }
    }
}
