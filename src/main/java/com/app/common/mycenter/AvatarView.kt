/*
 * Shows an avatar image with a small mark image pinned to one corner; both images are created in
 * code as children of a ConstraintLayout. XML attributes can set the mark's size, ratio and
 * corner, and both images. The constructor then binds the avatar to all four parent edges, pins
 * the mark to its corner, and sizes or hides the mark. Each constraint pass clones the current
 * layout, changes one view and applies the set back, so earlier connections persist unless they
 * are cleared. After construction, setQuadrant, setMarkRatio, setMarkWH and the two image setters
 * change the mark and avatar at run time.
 */
package com.app.common.mycenter

import android.content.Context
import android.content.res.TypedArray
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.app.base.utils.ImageLoader
import com.app.base.widget.RoundImageView
import com.app.main.R

class AvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Mark height in pixels, read from attributes. For the constructor to size the mark from
     * explicit dimensions, both this and the width must be non-zero.
     */
    private var mMarkHeight: Int
    private var mMarkWidth: Int
    /**
     * Fraction of this view's measured size used for the mark. When non-zero, it takes priority
     * over explicit width and height.
     */
    private var mMarkRatio: Float
    /**
     * One of the QUADRANT constants, naming the mark's corner; defaults to the lower right.
     */
    private var mQuadrant: Int = QUADRANT_FOUR
    private val mImageContent: RoundImageView
    private val mMarkView: ImageView

    companion object {
        const val QUADRANT_ONE = 0   //坐标系右上角
        const val QUADRANT_TWO = 1   //坐标系左上角
        const val QUADRANT_THREE = 2 //坐标系左下角
        const val QUADRANT_FOUR = 3  //坐标系右下角
    }

    init {
        mMarkHeight = 0
        mMarkWidth = 0
        mMarkRatio = 0f
        mImageContent = RoundImageView(context)
        // Ids are assigned before addView because ConstraintSet clone and connect address children
        // by id.
        mImageContent.id = R.id.imgContent
        mImageContent.setType(1)
        addView(mImageContent)
        mMarkView = ImageView(context)
        mMarkView.id = R.id.imgMark
        addView(mMarkView)
        // Recycled in finally so the TypedArray is returned even if reading an attribute throws.
        var ta: TypedArray? = null
        try {
            ta = context.obtainStyledAttributes(attrs, com.app.common.R.styleable.AvatarView)
            val N = ta.indexCount
            // Only attributes actually set are iterated, so unset ones keep the defaults assigned
            // above.
            for (i in 0 until N) {
                val attr = ta.getIndex(i)
                if (attr == 1) {          // 标志的高
                    mMarkHeight = ta.getDimensionPixelSize(attr, 0)
                } else if (attr == 2) {   // 标志的宽
                    mMarkWidth = ta.getDimensionPixelSize(attr, 0)
                } else if (attr == 0) {   // 标志尺寸比例
                    mMarkRatio = ta.getFloat(attr, 0f)
                } else if (attr == 3) {   // 标志位置
                    mQuadrant = ta.getInt(attr, QUADRANT_FOUR)
                } else if (attr == 4) {   // 头像图片
                    mImageContent.setImageResource(ta.getResourceId(attr, 0))
                } else if (attr == 5) {   // 标志图片
                    mMarkView.setImageResource(ta.getResourceId(attr, 0))
                }
            }
        } finally {
            ta?.recycle()
        }
        // The avatar is constrained before the mark, and each call clones the set the previous
        // call applied.
        applyConstrain(mImageContent)
        applyConstrain(mMarkView)
        // Priority order: a ratio first, then both explicit dimensions; otherwise the mark is
        // hidden. A single dimension on its own also hides it.
        when{
            mMarkRatio != 0f -> {//优先使用size比例
                setMarkRatio(mMarkRatio)
            }
            mMarkHeight != 0 && mMarkWidth != 0 -> {
                setMarkWH(mMarkHeight, mMarkWidth)
            }
            else -> {//标志在没有设置尺寸的情况，默认隐藏
                mMarkView.visibility = View.GONE
            }
        }
    }

    /**
     * Starts from a clone of the live constraints, changes only the passed view's connections,
     * then applies the whole set back to this layout.
     */
    private fun applyConstrain(view: View) {
        val localConstraintSet = ConstraintSet()
        localConstraintSet.clone(this)
        if (view.id == R.id.imgContent) {
            localConstraintSet.connect(
                view.getId(),
                ConstraintSet.START,
                ConstraintSet.PARENT_ID,
                ConstraintSet.START
            )
            localConstraintSet.connect(
                view.getId(),
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP
            )
            localConstraintSet.connect(
                view.getId(),
                ConstraintSet.END,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END
            )
            localConstraintSet.connect(
                view.id,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM
            )
        } else if (view.id == R.id.imgMark) {
            // Each branch first clears the two sides opposite its corner. The clone keeps the
            // previous corner's connections, so without the clear, changing corners through
            // setQuadrant would leave the mark tied to opposite edges. A quadrant value outside
            // 0..3 matches no branch and adds no mark connections.
            when (mQuadrant) {
                QUADRANT_FOUR -> {  //坐标系：右下
                    localConstraintSet.clear(view.getId(), ConstraintSet.START)
                    localConstraintSet.clear(view.getId(), ConstraintSet.TOP)
                    localConstraintSet.connect(
                        view.id,
                        ConstraintSet.BOTTOM,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.BOTTOM
                    )
                    localConstraintSet.connect(
                        view.id,
                        ConstraintSet.END,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.END
                    )
                }
                QUADRANT_THREE -> {  //坐标系：左下
                    localConstraintSet.clear(view.id, ConstraintSet.END)
                    localConstraintSet.clear(view.id, ConstraintSet.TOP)
                    localConstraintSet.connect(
                        view.id,
                        ConstraintSet.BOTTOM,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.BOTTOM
                    )
                    localConstraintSet.connect(
                        view.id,
                        ConstraintSet.START,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.START
                    )
                }
                QUADRANT_TWO -> {  //坐标系：左上
                    localConstraintSet.clear(view.id, ConstraintSet.END)
                    localConstraintSet.clear(view.id, ConstraintSet.BOTTOM)
                    localConstraintSet.connect(
                        view.id,
                        ConstraintSet.TOP,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.TOP
                    )
                    localConstraintSet.connect(
                        view.id,
                        ConstraintSet.START,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.START
                    )
                }
                QUADRANT_ONE -> {   //坐标系：右上
                    localConstraintSet.clear(view.id, ConstraintSet.START)
                    localConstraintSet.clear(view.id, ConstraintSet.BOTTOM)
                    localConstraintSet.connect(
                        view.id,
                        ConstraintSet.TOP,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.TOP
                    )
                    localConstraintSet.connect(
                        view.id,
                        ConstraintSet.END,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.END
                    )
                }
            }
        }
        localConstraintSet.applyTo(this)
    }

    fun getAvatar(): ImageView {
        return mImageContent
    }

    fun getMark(): ImageView {
        return mMarkView
    }

    /**
     * 设置标志尺寸：根据头像的比例设置宽高
     */
    fun setMarkRatio(ratio: Float) {
        if (ratio != 0f) {
            mMarkView.visibility = View.VISIBLE
        }
        val layoutParams = mMarkView.layoutParams
        if (null != layoutParams) {
            // Sizes scale from this view's measured size. For example, 120 by 100 px measured with
            // ratio 0.25 gives a mark 30 px tall and 25 px wide.
            layoutParams.height = (measuredHeight * ratio).toInt()
            layoutParams.width = (measuredWidth * ratio).toInt()
            mMarkView.layoutParams = layoutParams
        }
    }

    /**
     * 设置标志的具体尺寸
     * @param markHeight 标志的高 px
     * @param markWidth  标志的宽 px
     */
    fun setMarkWH(markHeight: Int, markWidth: Int) {
        // Visible only when both sides are non-zero; otherwise visibility is left alone while the
        // given sizes are still applied.
        if (markHeight != 0 && markWidth != 0) {
            mMarkView.visibility = View.VISIBLE
        }
        val layoutParams = mMarkView.layoutParams
        if (null != layoutParams) {
            layoutParams.height = markHeight
            layoutParams.width = markWidth
            mMarkView.layoutParams = layoutParams
        }
    }

    /**
     * 设置标志的位置
     * @param quadrant 框架平行四分之一象限数：0 - 3 (右上，左上 左下 右下)逆时针
     * */
    fun setQuadrant(quadrant: Int) {
        // Values outside 0..3 are ignored and the current corner is kept. Valid values re-run only
        // the mark's constraints.
        if (quadrant < 0 || quadrant >= 4) {
            return
        }
        mQuadrant = quadrant
        applyConstrain(mMarkView)
    }

    /**
     * 头像地址设置
     */
    fun setSrcAvatar(url: String?, @DrawableRes defautId: Int = 0) {
        // A null or empty url sets defautId directly without going through the loader.
        if (TextUtils.isEmpty(url)) {
            mImageContent.setImageResource(defautId)
        } else {
            ImageLoader.getInstance().display(mImageContent, url,defautId)
        }
    }

    /**
     * 标志地址设置
     */
    fun setSrcMark(url: String?, @DrawableRes defautId: Int = 0) {
        // Unlike setSrcAvatar, the mark url goes to the loader even when it is null or empty, with
        // defautId passed along.
        ImageLoader.getInstance().display(mMarkView, url,defautId)
    }
}
