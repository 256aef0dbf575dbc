/*
 * Builds a half-screen choice page in code and lets a PayForChoicePresenter fill it through the
 * IPayForChoiceView setters. newInstance stores the presenter, and initView binds this view to it,
 * applies the saved title and logs the show. The close icon, key back and the default left button
 * all run cancel, which logs, closes through the base class and then tells the operation callback.
 * The setters that touch views need initContentView to have run, because the views are lateinit
 * and throw before then.
 */
package ctrip.android.pay.verifycomponent.guide

import android.content.Context
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import ctrip.android.pay.business.fragment.PayBaseHalfScreenFragment
import ctrip.android.pay.foundation.util.CodeBasedThemeHelper
import ctrip.android.pay.foundation.util.ViewUtil

/**
 * A half-screen choice page: a picture, a description, an optional protocol line and two buttons
 * (left cancels, right goes on), filled in by its presenter.
 */
class PayForChoiceFragment : PayBaseHalfScreenFragment(), IPayForChoiceView {

    interface OperationCallback {
        fun onSuccess(context: Context?)

        fun onCancel(context: Context?)
    }

    /**
     * Null when the fragment was not made through newInstance; every presenter call is then
     * skipped.
     */
    private var presenter: PayForChoicePresenter? = null
    private var operationCallback: OperationCallback? = null
    /**
     * Kept so that a title set before the title view exists is applied in initView.
     */
    private var title: String = ""
    private lateinit var imageView: ImageView
    private lateinit var descriptionView: TextView
    private lateinit var subDescriptionView: TextView
    private lateinit var leftButton: TextView
    private lateinit var rightButton: TextView

    override fun initParams() {
        mIsHaveBottom = false
    }

    override fun initContentView(): View {
        val context = requireContext()
        // The 20dp padding is reused whole for the main gaps and halved for the smaller ones; for
        // example, at density 2 that gives 40px and 20px.
        val padding = ViewUtil.dp2px(20f)
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(padding, padding, padding, padding)
        }
        imageView = ImageView(context)
        root.addView(imageView, LinearLayout.LayoutParams(ViewUtil.dp2px(64f), ViewUtil.dp2px(64f)))
        descriptionView = TextView(context).apply {
            gravity = Gravity.CENTER
            textSize = 15f
            setTextColor(Color.parseColor("#FF333333"))
        }
        root.addView(descriptionView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
            topMargin = padding
        })
        subDescriptionView = TextView(context).apply {
            gravity = Gravity.CENTER
            textSize = 12f
            setTextColor(Color.parseColor("#FF999999"))
            // Lets link spans in the protocol text passed to setSubDescription respond to taps.
            movementMethod = LinkMovementMethod.getInstance()
            // Stays hidden until setSubDescription passes a visibility such as View.VISIBLE.
            visibility = View.GONE
        }
        root.addView(subDescriptionView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
            topMargin = padding / 2
        })
        val buttons = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        leftButton = button(context, Color.parseColor("#FF333333"), Color.parseColor("#FFF0F0F0"))
        rightButton = button(context, Color.WHITE, CodeBasedThemeHelper.getVerifyPasswordPrimary())
        // With width 0 and weight 1 each, the two buttons split the row equally, with a
        // half-padding gap before the right one.
        buttons.addView(leftButton, LinearLayout.LayoutParams(0, ViewUtil.dp2px(44f), 1f))
        buttons.addView(rightButton, LinearLayout.LayoutParams(0, ViewUtil.dp2px(44f), 1f).apply {
            leftMargin = padding / 2
        })
        root.addView(buttons, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
            topMargin = padding
        })
        // This default cancel is replaced by setNegativeButton, so a new listener must do its own
        // cancelling if that is wanted. The right button has no listener until setPositiveButton.
        leftButton.setOnClickListener { cancel() }
        // Sets a picture before the presenter chooses a type.
        setDsecriptionImg()
        return root
    }

    private fun button(context: Context, textColor: Int, background: Int) = TextView(context).apply {
        gravity = Gravity.CENTER
        textSize = 16f
        setTextColor(textColor)
        setBackgroundColor(background)
    }

    override fun initView() {
        presenter?.setIView(this)
        mRootView?.titleView?.setTitle(title)
        presenter?.logOnShow()
    }

    private fun cancel() {
        presenter?.logOnClose()
        // Calls the base close rather than this class's clickCloseIcon, which would call cancel
        // again without end.
        super.clickCloseIcon()
        // The callback is told after the page closes, and the context it gets may be null.
        operationCallback?.onCancel(context)
    }

    override fun clickCloseIcon() {
        cancel()
    }

    override fun clickKeyBack() {
        cancel()
    }

    override fun setDescription(description: String) {
        descriptionView.text = description
    }

    /** 0 shows the fingerprint picture, any other type the face picture. */
    override fun setDsecriptionImg(type: Int) {
        // Uses system drawables: type 0 gives the lock icon, and any other value, such as 1, gives
        // the camera icon.
        imageView.setImageResource(if (type == 0) android.R.drawable.ic_lock_lock else android.R.drawable.ic_menu_camera)
    }

    override fun setSubDescription(description: CharSequence, visibility: Int) {
        subDescriptionView.text = description
        subDescriptionView.visibility = visibility
    }

    override fun setRightButtonText(description: String) {
        rightButton.text = description
    }

    override fun setLeftButtonText(description: String) {
        leftButton.text = description
    }

    override fun setPositiveButton(text: String, listener: View.OnClickListener) {
        rightButton.text = text
        // Replaces any listener set earlier on the right button.
        rightButton.setOnClickListener(listener)
    }

    override fun setNegativeButton(text: String, listener: View.OnClickListener) {
        leftButton.text = text
        leftButton.setOnClickListener(listener)
    }

    /**
     * Hands out the right button itself, so callers can change it beyond its text and listener.
     */
    override fun getPositiveButton(): TextView = rightButton

    override fun setTitle(description: String) {
        title = description
        // The title view may not exist yet; the stored title covers that case when initView runs.
        mRootView?.titleView?.setTitle(description)
    }

    override fun setOperationCallback(operationCallback: OperationCallback?) {
        this.operationCallback = operationCallback
    }

    override fun getOperationCallback(): OperationCallback? = operationCallback

    companion object {
        fun newInstance(presenter: PayForChoicePresenter): PayForChoiceFragment {
            // The presenter is held only as a field and not in the fragment arguments, so an
            // instance the system rebuilds has a null presenter.
            return PayForChoiceFragment().apply { this.presenter = presenter }
        }
    }
}
