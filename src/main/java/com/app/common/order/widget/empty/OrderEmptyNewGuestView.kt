/*
 * Builds a promotion card for an empty order list, styled by the identity in model.code. setData
 * fills a row of rights tiles through bindRights, loads the title image, sets a click that opens
 * the model's target or the login route, logs an exposure event, and then picks the action label,
 * icon and background. Every branch keys on the three INDENTIFY codes. Any other code, null
 * included, gets the new-guest styling and an empty tracking Type. setData can be called again on
 * the same view: the container is cleared and the click listener is replaced.
 */
package com.app.common.order.widget.empty

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.app.base.login.ZTLoginManager
import com.app.base.utils.AppViewUtil
import com.app.base.utils.ImageLoader
import com.app.base.utils.PubFun
import com.app.base.utils.uri.URIUtil
import com.app.common.order.model.OrderEmptyNewGuestModel
import com.app.common.order.model.RightsDetail
import com.app.main.R
import ctrip.foundation.util.DeviceUtil
import com.app.common.util.AnalyticsTracker
import kotlinx.android.synthetic.main.item_order_center_linear_empty_newguest.view.*

open class OrderEmptyNewGuestView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // Image addresses for each identity, and the code strings that model.code is compared against
    // in every branch below.
    companion object {
        const val BG_URL_NEWGUEST =
            "https://images.example/app/img_xin_bg@3x.png"
        const val ICON_NEWGUEST =
            "https://images.example/app/icon_xin@3x.png"
        const val BG_URL_VIP =
            "https://images.example/app/img_vip_bg@3x.png"
        const val ICON_VIP =
            "https://images.example/app/icon_vip@3x.png"
        const val BG_URL_STUDENT =
            "https://images.example/app/img_xue_bg@3x.png"
        const val ICON_STUDENT =
            "https://images.example/app/icon_xue@3x.png"
        const val INDENTIFY_STUDENT = "STUDENT"
        const val INDENTIFY_VIP = "VIP"
        const val INDENTIFY_NEWGUEST = "NEWGUEST"
    }

    // Inflating with this as the parent attaches the layout's children here. The synthetic
    // references used later (vgContainer, imgContent, txtButton, txtLook, imgIcon, imgBg) resolve
    // against those children.
    init {
        LayoutInflater.from(context).inflate(R.layout.item_order_center_linear_empty_newguest, this)
    }

    // A VIP code gets the VIP tile, which takes only the right. Every other code, null included,
    // gets the generic tile, which is also given the code.
    private fun createRightsItemView(itemModel: RightsDetail, code: String?, receiveFlag: Int): View? {
        return if (code == INDENTIFY_VIP) OrderEmptyNewGuestVipItemView(context).setData(itemModel) else OrderEmptyNewGuestItemView(
            context
        ).setData(itemModel, code)
    }

    private fun bindRights(model: OrderEmptyNewGuestModel) {
        val rightList = model.rightsList
        // A new guest who has already received the gift sees one full-width gift card, and
        // rightsList is ignored. The weight of 1 with a width of 0 makes that card fill the row.
        // The container is cleared first, so calling setData again replaces the rights instead of
        // appending to them, and a model with no rights leaves it empty.
        vgContainer.removeAllViews()
        if (model.code == INDENTIFY_NEWGUEST && model.receiveFlag == 1) {
            vgContainer.addView(
                OrderEmptyNewGuestGiftItemView(context).setData(model.cashBackContent),
                LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
            )
        } else if (rightList != null && !PubFun.isEmpty(rightList)) {
            // If dp2px(6) gives 18 and dp2px(20) gives 60 on a 1080 px screen with three rights,
            // each tile is (1080 - 2*18 - 120) / 3 = 308 px. Integer division drops any remainder.
            val size = rightList.size
            val margin: Int = AppViewUtil.dp2px(6)
            // Up to three items share the screen width evenly; more get a fixed width
            val isLt4 = 1 <= size && size < 4
            // Four or more rights use a fixed width instead: 122dp for VIP and 88dp otherwise. The
            // row is then wider than the screen.
            val itemWidth = if (isLt4) (DeviceUtil.getScreenWidth() - (size - 1) * margin - AppViewUtil.dp2px(20) * 2) / size else if (model.code == INDENTIFY_VIP) AppViewUtil.dp2px(
                122
            ) else AppViewUtil.dp2px(88)
            rightList.forEachIndexed { index, itemModel ->
                val childView = createRightsItemView(itemModel, model.code, model.receiveFlag)
                // A null tile is skipped, but margins follow the list index. If the first tile is
                // skipped, the next one added still gets a left margin.
                if (childView != null) {
                    vgContainer.addView(
                        childView,
                        LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                            // Only tiles after the first get a left margin, so the gaps total
                            // (size - 1) * margin. That matches what itemWidth subtracts.
                            if (index != 0) {
                                leftMargin = margin
                            }
                        }
                    )
                }
            }
        }
    }

    fun setData(model: OrderEmptyNewGuestModel) {
        bindRights(model)
        ImageLoader.getInstance().display(imgContent, model.titleImg)
        // The listener captures this model, so a later setData replaces both the target and the
        // tracked Type. The click event is logged after navigation, whether or not the user is
        // logged in.
        setOnClickListener {
            if (ZTLoginManager.isLogined()) {
                URIUtil.openURI(context, model.targetUrl)
            } else {
                URIUtil.openURI(context, "/base/login")
            }
            AnalyticsTracker.instance.track(
                "TZAToTravelOrd_Identity_click",
                Pair("PageId", "10650033879"),
                Pair(
                    "Type", when (model.code) {
                        INDENTIFY_NEWGUEST -> {
                            "新客"
                        }

                        INDENTIFY_STUDENT -> {
                            "学生"
                        }

                        INDENTIFY_VIP -> {
                            "会员"
                        }

                        else -> {
                            ""
                        }
                    }
                )
            )

        }
        // Logged on every setData call, not when the card actually appears on screen. It uses the
        // same Type mapping as the click event.
        AnalyticsTracker.instance.track("TZAToTravelOrd_Identity_exposure",
            Pair("PageId", "10650033879"),
            Pair(
                "Type", when (model.code) {
                    INDENTIFY_NEWGUEST -> {
                        "新客"
                    }

                    INDENTIFY_STUDENT -> {
                        "学生"
                    }

                    INDENTIFY_VIP -> {
                        "会员"
                    }

                    else -> {
                        ""
                    }
                }
            ))
        // In the student and default branches, receiveFlag == 1 shows txtLook and hides txtButton,
        // and any other value does the reverse. The VIP branch always shows txtLook. Exactly one
        // of the two is visible after each branch.
        when (model.code) {
            INDENTIFY_STUDENT -> {
                if (model.receiveFlag == 1) {
                    txtButton.isVisible = false
                    txtLook.isVisible = true
                    txtLook.setTextColor(Color.parseColor("#00C777"))
                    txtLook.text = "查看权益"
                } else {
                    txtButton.isVisible = true
                    txtLook.isVisible = false
                    txtButton.setBackgroundColorStr("#00C777,#15D163")
                    txtButton.text = "去领取"
                }
                ImageLoader.getInstance().display(imgIcon, ICON_STUDENT)
                ImageLoader.getInstance().display(imgBg, BG_URL_STUDENT)
            }

            INDENTIFY_VIP -> {
                txtButton.isVisible = false
                txtLook.isVisible = true
                txtLook.setTextColor(Color.parseColor("#803906"))
                txtLook.text = "查看权益"
                ImageLoader.getInstance().display(imgIcon, ICON_VIP)
                ImageLoader.getInstance().display(imgBg, BG_URL_VIP)
            }

            else -> {
                // This branch covers NEWGUEST and any unrecognised or null code. It uses the same
                // flag rule as the student branch, with different colours and a different label.
                if (model.receiveFlag == 1) {
                    txtButton.isVisible = false
                    txtLook.isVisible = true
                    txtLook.setTextColor(Color.parseColor("#FF5959"))
                    txtLook.text = "前往查看"
                } else {
                    txtButton.isVisible = true
                    txtLook.isVisible = false
                    txtButton.setBackgroundColorStr("#FF5959,#FF8A73")
                    txtButton.text = "去领取"
                }
                ImageLoader.getInstance().display(imgIcon, ICON_NEWGUEST)
                ImageLoader.getInstance().display(imgBg, BG_URL_NEWGUEST)
            }
        }


    }

}
