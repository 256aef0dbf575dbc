/*
 * Draws a vertical word index bar at the right edge of the view and reports the word under a
 * finger dragging along it. onSizeChanged splits the bar into one RectF cell per word and sizes
 * the bubble rect to the left of the bar. dispatchTouchEvent turns touches into the shared state
 * bgSelect, selectIndex and selectTouchRectF, calls the listener, then invalidates. onDraw reads
 * that state to draw a translucent bubble holding the chosen word, plus every word with the chosen
 * one highlighted. onSizeChanged must run before any touch reaches the bar, because hintBgRectF is
 * only assigned there.
 */
package com.app.base.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import cn.suanya.ticket.R
import kotlin.jvm.JvmOverloads
import kotlin.math.roundToInt
import kotlin.math.sin

class LetterNavigationView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet?, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Horizontal width of the bar's column in pixels; onSizeChanged also uses twice this value as
     * the empty margin above and below the cells.
     */
    private val barWidth = 60
    // Bezier control-point factor for approximating a quarter circle
    private val magicNumber = 0.551784F
    private val paddingRightOffset = 10.0F
    /**
     * True from an ACTION_DOWN inside the bar until ACTION_UP, ACTION_CANCEL or any touch outside
     * the column; it gates the highlight colour and the bubble.
     */
    private var bgSelect = false
    private var bgColor = 0
    private var fgColor = 0
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }
    private val bgPath = Path()
    private val barWordSize = 26.0F
    private val textPaint =
        TextPaint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private var wordList = arrayOf(
        "当前", "历史", "热门", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
        "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"
    )
    private var textHeight = 0F
    /**
     * One cell per word, in the same order as wordList, so a cell's index is the index of its
     * word.
     */
    private val wordRectF = ArrayList<RectF>()
    /**
     * The cell last passed to the listener; a MOVE that lands in this same cell again is ignored,
     * so the listener fires only when the cell changes.
     */
    private var selectTouchRectF: RectF? = null
    private lateinit var temporaryRectF: RectF
    private var selectIndex = 0
    private val gray_6 = resources.getColor(R.color.gray_6)
    private val main_color = resources.getColor(R.color.main_color)
    private var wordSelectedListener: ((selectWord: String, index: Int) -> Unit)? = null
    private var barCenterX = 0F

    /**
     * sin(pi/4) rounded to four decimals: 0.70710678 becomes 7071, which becomes 0.7071.
     */
    private val sin45 = (sin(Math.PI / 4) * 10000).roundToInt() * 0.0001F
    private val hintBgSize = 160.0F
    /**
     * Square bitmap bounds of 160 / 0.7071, about 226 px, which is 160 times root two, so the 160
     * px bubble shape still fits after the 45 degree part of its rotation.
     */
    private val hintBgSizeRecF =
        Rect(0, 0, (hintBgSize / sin45).toInt(), (hintBgSize / sin45).toInt())
    /**
     * Built on first use: three quarter circles and one square corner make a teardrop; the -135
     * degree turn about the centre points that corner to the right, toward the bar.
     */
    private val hintBg by lazy {
        val bitmapWidth = hintBgSizeRecF.right
        val bitmapHeight = hintBgSizeRecF.bottom
        val centerX = bitmapWidth * 0.5f
        val centerY = bitmapHeight * 0.5f
        val radius = hintBgSize * 0.5f
        val left = centerX - radius
        val right = centerX + radius
        val top = centerY - radius
        val bottom = centerY + radius
        // For radius 80 the control arm is about 44.1 px, which makes each cubic close to a
        // quarter circle.
        val controlLength = radius * magicNumber
        Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888).let {
            Canvas(it).apply {
                val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    style = Paint.Style.FILL
                    isDither = true
                    this.color = Color.parseColor("#B3000000")
                }
                val path = Path()
                save()
                rotate(-135.0F, centerX, centerY)
                path.moveTo(left, centerY)
                path.cubicTo(left, centerY - controlLength, centerX - controlLength, top, centerX, top)
                path.cubicTo(centerX + controlLength, top, right, centerY - controlLength, right, centerY)
                path.cubicTo(right, centerY + controlLength, centerX + controlLength, bottom, centerX, bottom)
                path.lineTo(left, bottom)
                path.close()
                drawPath(path, paint)
                restore()
                path.reset()
                paint.reset()
            }
            it
        }
    }

    private var hintBgRectFOffset = 0F
    private lateinit var hintBgRectF: Rect

    // 画背景
    private fun drawBackground(canvas: Canvas) {
        val left = width - barWidth - paddingRightOffset
        val top = barWidth.toFloat()
        val right = width - paddingRightOffset
        val bottom = height - top

        // With barWidth 60 the half circle radius is 30 and the control arm is about 16.6 px.
        val controlLength = barWidth * 0.5f * magicNumber

        bgPath.moveTo(left, top)
        bgPath.cubicTo(left, top - controlLength, barCenterX - controlLength, top - barWidth * 0.5f,
            barCenterX, top - barWidth * 0.5f
        )
        bgPath.cubicTo(
            barCenterX + controlLength,
            top - barWidth * 0.5f,
            right,
            top - controlLength,
            right,
            top
        )
        bgPath.lineTo(right, top)
        bgPath.lineTo(right, bottom)
        bgPath.cubicTo(right, bottom + controlLength, barCenterX + controlLength,
            bottom + barWidth * 0.5f,
            barCenterX, bottom + barWidth * 0.5f
        )
        bgPath.cubicTo(
            barCenterX - controlLength,
            bottom + barWidth * 0.5f,
            left,
            bottom + controlLength,
            left,
            bottom
        )
        bgPath.close()
        canvas.drawPath(bgPath, paint)
        bgPath.reset()
    }

    private fun drawBarWords(canvas: Canvas) {
        textPaint.textSize = barWordSize
        // Loops over the cells, not the words, so only words that have a laid-out cell are drawn.
        for (i in wordRectF.indices) {
            if (bgSelect && i == selectIndex) {
                textPaint.color = main_color
            } else {
                textPaint.color = gray_6
            }
            canvas.drawText(wordList[i], barCenterX,
                textBaseLine(wordRectF[i].bottom - textHeight * 0.5f), textPaint
            )
        }
    }

    // 画选中的字母
    private fun drawSelectWord(canvas: Canvas) {
        // The bubble appears only after a MOVE has chosen a cell during a press; a plain
        // ACTION_DOWN does not show it.
        if (bgSelect && selectTouchRectF != null) {
            val hintBgBitmap = hintBg
            // The source rect covers the whole bitmap and hintBgRectF has the same size, so the
            // bitmap is drawn unscaled.
            canvas.drawBitmap(hintBgBitmap, hintBgSizeRecF, hintBgRectF, null)
            textPaint.textSize = 56.0F
            textPaint.color = Color.WHITE
            canvas.drawText(wordList[selectIndex], (hintBgRectF.left + hintBgRectF.right) * 0.5F,
                textBaseLine((hintBgRectF.top + hintBgRectF.bottom) * 0.5F), textPaint
            )
        }
    }

    /**
     * Turns a vertical centre into a text baseline: top is negative and bottom positive, so with
     * top -30 and bottom 8 the baseline lies 11 px below the centre.
     */
    private fun textBaseLine(centerY: Float): Float {
        val fontMetrics = textPaint.fontMetrics
        return centerY - fontMetrics.top * 0.5f - fontMetrics.bottom * 0.5f
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        event!!
        // A touch outside the bar's column clears the selection and returns false, even in the
        // middle of a drag.
        if (event.x < width - barWidth - paddingRightOffset ||
            event.x > width - paddingRightOffset) {
            bgSelect = false
            selectTouchRectF = null
            invalidate()
            return false
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                bgSelect = true
                // 第一次进来
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                bgSelect = false
                selectTouchRectF = null
            }
            MotionEvent.ACTION_MOVE -> {
                if (bgSelect) {
                    // Hit test over the cells; when no cell contains the point, temporaryRectF is
                    // left on the last cell in the list.
                    for (index in wordRectF.indices) {
                        temporaryRectF = wordRectF[index]
                        if (temporaryRectF.left <= event.x && event.x <= temporaryRectF.right &&
                            temporaryRectF.top <= event.y && event.y <= temporaryRectF.bottom
                        ) {
                            selectIndex = index
                            break
                        }
                    }
                    // A point above the last cell with no hit is in the top margin, so it is
                    // ignored without a redraw; a point below the list falls through and selects
                    // the last word.
                    if (event.y < temporaryRectF.top) {
                        return false
                    }
                    // Recomputes the index from the chosen cell, which also covers the
                    // below-the-list case where the loop never set it.
                    selectIndex = wordRectF.indexOf(temporaryRectF)

                    if (selectTouchRectF != null && temporaryRectF.top == selectTouchRectF!!.top) {
                        return false
                    }
                    selectTouchRectF = temporaryRectF
                    wordSelectedListener?.invoke(wordList[selectIndex], selectIndex)

                    // Centres the bubble on the chosen cell: for a cell from 200 to 230 and a 226
                    // px bitmap (offset 113), the bubble spans 102 to 328.
                    val hintBgCenterY =
                        (selectTouchRectF!!.top + selectTouchRectF!!.bottom) * 0.5F
                    hintBgRectF.top = (hintBgCenterY - hintBgRectFOffset).toInt()
                    hintBgRectF.bottom = (hintBgCenterY + hintBgRectFOffset).toInt()
                }
            }
        }
        invalidate()
        return true
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // The fill paint takes fgColor while pressed and bgColor otherwise; the word colours are
        // set again inside drawBarWords.
        if (bgSelect) {
            paint.color = fgColor
            textPaint.color = gray_6
        } else {
            paint.color = bgColor
            textPaint.color = gray_6
        }
        drawSelectWord(canvas!!)
        drawBarWords(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Margin of 120 px above and below the cells.
        val top = barWidth * 2.0f

        val left = w - barWidth - paddingRightOffset
        val right = w - paddingRightOffset
        barCenterX = right - barWidth * 0.5f
        // Even share of the remaining height: for h = 1200 and 29 words, (1200 - 240) / 29 is
        // about 33.1 px per cell.
        textHeight = (h - 2 * top) / wordList.size

        // Cells are rebuilt here; setWordList also rebuilds them for the current size once the
        // view has been laid out.
        wordRectF.clear()
        for (i in wordList.indices) {
            wordRectF.add(RectF(left, top + i * textHeight, right, top + i * textHeight + textHeight))
        }
        // Half the bubble height, used to centre the bubble on a cell vertically.
        hintBgRectFOffset = hintBg.height * 0.5f
        // The bubble sits flush against the left side of the bar; only its horizontal position is
        // fixed here, while its top and bottom are set on each MOVE.
        hintBgRectF = Rect(left.toInt() - hintBg.width, 0, left.toInt(), hintBg.height)
    }

    /**
     * Replaces the words; if the view already has a width the cells are laid out again at once,
     * otherwise the first onSizeChanged will do it.
     */
    fun setWordList(wordList: List<String>) {
        this.wordList = wordList.toTypedArray()
        if (width > 0) {
            onSizeChanged(width, height, width, height)
        }
        invalidate()
    }

    /**
     * The listener receives the word and its index each time a drag enters a different cell.
     */
    fun setWordSelectedListener(wordSelectedListener: (selectWord: String, index: Int) -> Unit) {
        this.wordSelectedListener = wordSelectedListener
    }
}
