/*
 * Shows the won gifts as a row of cards, one per welfare entry, with close and obtain buttons that
 * both just dismiss the dialog. createContentView inflates the layout and finds the views,
 * bindListeners wires the buttons, and afterInit fills the row from welfareList. setWelfareList
 * has to be called before afterInit runs, or no cards appear.
 */
package com.app.flight.dialog.base.luckgift

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.app.base.BaseApplication
import com.app.base.utils.ImageLoader
import com.app.flight.dialog.base.BaseDialog
import com.app.flight.inland.model.FlightWelfareGiftResponse
import com.app.main.R

/**
 * 幸运大礼展示弹窗
 */
class LuckGiftShowDialog(myContext:Context,themeResId: Int) : BaseDialog(myContext,themeResId) {

    private val myContext = myContext
    //关闭按钮
    private lateinit var closeView: View
    //卡片容器
    private lateinit var cardContainer: LinearLayout
    //领取按钮
    private lateinit var obtainButton: ImageView
    //背景
    private lateinit var redPackageBg:ImageView

    /**
     * Stays null until setWelfareList is called; while null, afterInit adds no cards.
     */
    private var welfareList:List<FlightWelfareGiftResponse.WelfareModel>? = null

    /**
     * Logo width used when two or more cards are shown, converted once from dp to pixels using the
     * application's display metrics.
     */
    private val narrowCardWidth = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 69f, BaseApplication.getApp().resources.displayMetrics).toInt()

    /**
     * Logo width used when exactly one card is shown, paired with a 60dp logo height in afterInit.
     */
    private val singleCardWidth = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 90f, BaseApplication.getApp().resources.displayMetrics).toInt()

    /**
     * Total row width, which afterInit splits evenly across the cards.
     */
    private val containerWidth = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 207f, BaseApplication.getApp().resources.displayMetrics).toInt()

    init {
        window?.setWindowAnimations(2131951626)
    }

    private  fun dismissSelf() {
        dismiss()
    }

    /**
     * Inflates the card with no parent, so afterInit must give it layout params before adding it.
     * The icon is loaded through Glide and the title is set directly.
     */
    private fun createCardView(model: FlightWelfareGiftResponse.WelfareModel, cardCount: Int): View {
        val inflater = LayoutInflater.from(context)
        val cardView = inflater.inflate(R.layout.view_luck_gift_show_card, null, false)
        ImageLoader.displayWithGlide(cardView.context, cardView.findViewById(R.id.ivCardLogo), model.icon)
        cardView.findViewById<TextView>(R.id.tvTitle).text = model.title
        return cardView
    }

    override fun createContentView(): View {
        val inflater = LayoutInflater.from(context)
        val view: View = inflater.inflate(
            R.layout.dialog_activity_luck_gift_show, null, false)
        closeView = view.findViewById(R.id.iv_close)
        cardContainer = view.findViewById(R.id.llCardContent)
        obtainButton = view.findViewById(R.id.ivObtainBtn)
        redPackageBg = view.findViewById(R.id.iv_red_package_bg_backend)
        // The background comes from a remote image through Glide rather than from a local
        // resource.
        ImageLoader.displayWithGlide(view.context,redPackageBg,"https://images.example/flight/bg_dialog_luck_gift_show_main.webp")
        return view
    }

    override fun bindListeners() {
        closeView.setOnClickListener {
            dismissSelf()
        }
        // Obtaining does nothing beyond closing the dialog here.
        obtainButton.setOnClickListener {
            dismissSelf()
        }
    }

    override fun afterInit() {
        // Clearing first keeps cards from piling up if afterInit runs more than once.
        cardContainer.removeAllViews()
        welfareList?.forEach { model ->
            val card = createCardView(model, welfareList!!.size)
            // Each card gets an equal integer share of the row: with three entries, each is
            // containerWidth/3, about 69dp, which matches narrowCardWidth.
            card.layoutParams = LinearLayout.LayoutParams(containerWidth/welfareList!!.size, LinearLayout.LayoutParams.MATCH_PARENT)
            val logoLayoutParam = card.findViewById<ImageView>(R.id.ivCardLogo)
            // A single entry gets a larger 90dp by 60dp logo, while two or more get a 69dp-wide
            // logo with wrapped height. An empty list never reaches this loop, so the division
            // above never sees zero.
            val width = if (welfareList!!.size == 1)  singleCardWidth else narrowCardWidth
            val height = if (welfareList!!.size == 1)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60f, BaseApplication.getApp().resources.displayMetrics).toInt() else LinearLayout.LayoutParams.WRAP_CONTENT
            logoLayoutParam.layoutParams = LinearLayout.LayoutParams(width, height)
            cardContainer.addView(card)
        }
    }

    /**
     * Only stores the list; call it before the dialog is shown so afterInit can read it.
     */
    fun setWelfareList(welfare:List<FlightWelfareGiftResponse.WelfareModel>) {
        welfareList = welfare
    }
}
