/*
 * Shows exactly two task entries as left and right panels of one horizontal row, and tints a
 * divider line by a numeric grade type. setData hides the whole view unless it gets exactly two
 * models. Otherwise it fills each panel's icon, optional arrow, title and description, and wires
 * the panel click to open the task's jump link and log its click trace. setGradeLineBgByType does
 * not depend on setData, so the two can be called in either order.
 */
package com.zt.train.personal.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.app.base.utils.ImageLoader
import com.app.base.utils.StringUtil
import com.app.base.utils.UmengEventUtil
import com.app.base.utils.uri.URIUtil
import com.zt.train.R
import com.app.train.main.personal.model.VipTaskModel

import kotlinx.android.synthetic.main.zt_train_view_vip_task.view.*

/**
 * VIP任务模块(两项)
 */
class VipTaskView constructor(
        context: Context, attrs: AttributeSet? = null)
    : LinearLayout(context, attrs) {

    init {
        this.orientation = HORIZONTAL
        // Inflating with this as the parent attaches the layout's children to this view, which is
        // why references such as ivTaskIcon1 and llLeft resolve later.
        View.inflate(context, R.layout.zt_train_view_vip_task, this)
    }

    /**
     * 对接数据
     */
    fun setData(models: List<VipTaskModel.TaskModel>?) {
        // A null list, or one with zero, one, or three or more items, takes the else branch and
        // hides the view, so a partial row is never shown.
        if (models != null && models.size == 2) {
            visibility = View.VISIBLE
            // The size check guarantees two models, so weightSum is always 2 here.
            weightSum = models.size.toFloat()
            val model1 = models[0]
            val model2 = models[1]
            //第一个 model
            ImageLoader.getInstance().display(ivTaskIcon1, model1.icon)
            // Both branches set the arrow's visibility, so a view bound again with an empty
            // arrowUrl does not keep the previous arrow.
            if (StringUtil.strIsNotEmpty(model1.arrowUrl)) {
                ivTaskArrow1.visibility = VISIBLE
                ImageLoader.getInstance().display(ivTaskArrow1, model1.arrowUrl)
            } else {
                ivTaskArrow1.visibility = GONE
            }
            tvTitle1.text = model1.title
            tvDesc1.text = model1.desc
            // The listener is replaced on every setData call, so a click always uses the most
            // recently bound model.
            llLeft.setOnClickListener { onFirstTaskClick(model1, it) }
            //第二个 model
            ImageLoader.getInstance().display(ivTaskIcon2, model2.icon)
            if (StringUtil.strIsNotEmpty(model2.arrowUrl)) {
                ivTaskArrow2.visibility = VISIBLE
                ImageLoader.getInstance().display(ivTaskArrow2, model2.arrowUrl)
            } else {
                ivTaskArrow2.visibility = GONE
            }
            tvTitle2.text = model2.title
            tvDesc2.text = model2.desc
            llRight.setOnClickListener { onSecondTaskClick(model2, it) }
        } else {
            visibility = GONE
        }
    }

    /**
     * 根据VIP等级设置分隔线背景色
     */
    fun setGradeLineBgByType(type: Int?) {
        // Only 20 and 40 get their own colors; any other value, including null, falls through to
        // the default.
        var color = when (type) {
            20 -> {
                Color.parseColor("#BFEEF8")
            }
            40 -> {
                Color.parseColor("#FBEDD9")
            }
            else -> {
                Color.parseColor("#E4E7ED")
            }
        }
        viewLine.setBackgroundColor(color)
    }

    /**
     * 点击任务项：跳转并埋点
     */
    private fun onFirstTaskClick(model: VipTaskModel.TaskModel, view: View) {
        // The jump link is opened first, then the click trace is logged.
        URIUtil.openURI(context, model.jumpUrl)
        UmengEventUtil.logTrace(model.ubtClick)
    }

    private fun onSecondTaskClick(model: VipTaskModel.TaskModel, view: View) {
        URIUtil.openURI(context, model.jumpUrl)
        UmengEventUtil.logTrace(model.ubtClick)
    }
}
