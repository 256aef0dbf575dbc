/*
 * Lays out a week row at the full offered width and a fixed height: 46dp, or 58dp with the price
 * and label lines. onSizeChanged splits the width into seven cells. onDraw calls drawDays, which
 * subclasses override to walk mDayNumbers and call drawSingleDay for each cell with a state.
 * drawSingleDay draws the number and the small texts, then calls the empty drawDate, drawPrice and
 * drawLabel hooks. setDayNumbers replaces the days and asks for a redraw. Text sizes and gaps are
 * dp values turned into pixels once, in the constructor.
 */
package ctrip.base.ui.ctcalendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * One week row of a calendar: seven equal cells, each drawing its day number and, in the
 * four-line layout, its price above and label below. Subclasses decide each day's state in
 * drawDays and draw it with drawSingleDay: 0 selectable, 1 selected, 2 not selectable.
 */
public abstract class CtripWeekViewBase extends View {

    public static final int LABEL_RED = Color.parseColor("#FF5346");
    public static final int LABEL_GREEN = Color.parseColor("#06AE5A");
    public static final int LABEL_BLUE = Color.parseColor("#2B8CFF");

    /**
     * Pixel gaps fixed from the density at construction: above the price line, and between textY
     * and the label line.
     */
    protected final float CELL_MAGIN_TOP;
    protected final float CELL_TEXT_SPACE;

    /**
     * Ascent heights of the small font and the day-number font, used as baseline offsets from the
     * top of a line.
     */
    protected float topTextHight;
    protected float dayNumHight;
    protected int mWidth;
    protected int mHeight;
    /**
     * Width of one of the seven cells; 0 until the first onSizeChanged.
     */
    protected float itemWidth;
    protected float mDp2;

    protected boolean mIsShowFourLines;
    protected boolean mIsDefaultDisable;
    protected boolean isUnChangeSelectedState;

    /**
     * Holds its own entries copied from the list passed in, so later changes to the caller's list
     * are not seen.
     */
    protected final List<CalendarSelectViewHelper.CalendarModel> mDayNumbers = new ArrayList<>();
    protected final RectF mDayBgRectF = new RectF();
    protected final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mDayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mSmallPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    protected CtripCalendarTheme mTheme;
    protected CtripCalendarModel mCalendarModel;
    protected CtripCalendarViewBase mParent;

    protected CtripWeekViewBase(Context context, CtripCalendarTheme theme, boolean showFourLines, boolean defaultDisable, CtripCalendarModel model, CtripCalendarViewBase parent) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        // A null theme falls back to the blue theme, so mTheme is never null after construction.
        mTheme = theme != null ? theme : new CtripCalendarTheme(CalendarUtils.THEME_COLOR_BLUE);
        mIsShowFourLines = showFourLines;
        mIsDefaultDisable = defaultDisable;
        mCalendarModel = model;
        mParent = parent;
        mDp2 = 2 * density;
        CELL_MAGIN_TOP = 4 * density;
        CELL_TEXT_SPACE = 2 * density;
        mDayPaint.setTextAlign(Paint.Align.CENTER);
        mDayPaint.setTextSize(16 * density);
        mSmallPaint.setTextAlign(Paint.Align.CENTER);
        mSmallPaint.setTextSize(10 * density);
        // Font ascent is negative, so the sign is flipped to get a positive height; an ascent of
        // -15px gives 15.
        dayNumHight = -mDayPaint.getFontMetrics().ascent;
        topTextHight = -mSmallPaint.getFontMetrics().ascent;
        // mBgPaint takes the theme colour here; this class never changes it afterwards.
        mBgPaint.setColor(mTheme.themeColor);
    }

    /**
     * The week's seven days (null for an empty cell); the row is drawn again.
     */
    public void setDayNumbers(List<CalendarSelectViewHelper.CalendarModel> days) {
        // Clearing first means null empties the row. The list is not checked to hold seven
        // entries.
        mDayNumbers.clear();
        if (days != null) {
            mDayNumbers.addAll(days);
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The height spec is ignored. At density 3 the four-line row is 174px and the other 138px,
        // while the width is whatever the parent offers.
        int height = (int) ((mIsShowFourLines ? 58 : 46) * density);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
        // Float division keeps cells exact; a 1080px row gives cells of about 154.3px.
        itemWidth = w / 7f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawDays(canvas);
    }

    /**
     * Draws the row's days; the base draws nothing itself.
     */
    protected void drawDays(Canvas canvas) {
    }

    /**
     * Draws cell i's day number at (x, y) in the colour of its state and, in the four-line layout,
     * its price above and label below, then lets the subclass add to it.
     */
    protected void drawSingleDay(CalendarSelectViewHelper.CalendarModel model, int i, Canvas canvas, int x, int y,
                                 int textY, int state) {
        int dayColor;
        // State 1 uses the theme's selected colour and state 2 the disabled grey; 0 and any other
        // value use the normal day colour.
        if (state == 1) {
            dayColor = mTheme.selectedTextColor;
        } else if (state == 2) {
            dayColor = mTheme.disableTextColor;
        } else {
            dayColor = mTheme.dayTextColor;
        }
        mDayPaint.setColor(dayColor);
        // The number is read from the model's Calendar, so model and its calendar must be non-null
        // when this is called.
        canvas.drawText(String.valueOf(model.getCalendar().get(Calendar.DAY_OF_MONTH)), x, y, mDayPaint);
        if (mIsShowFourLines) {
            if (model.price != null) {
                // Only state 0 uses the model's own price and label colours. Selected and disabled
                // days draw these texts in the day number's colour.
                mSmallPaint.setColor(state == 0 ? model.priceColor : dayColor);
                // The price baseline sits CELL_MAGIN_TOP plus one small-line ascent below the top
                // of the view, whatever y is.
                canvas.drawText(model.price, x, CELL_MAGIN_TOP + topTextHight, mSmallPaint);
            }
            if (model.label != null) {
                mSmallPaint.setColor(state == 0 ? model.labelColor : dayColor);
                // The label baseline is placed from textY, not y: one gap and one small-line
                // ascent below it.
                canvas.drawText(model.label, x, textY + CELL_TEXT_SPACE + topTextHight, mSmallPaint);
            }
        }
        // The hooks run after the base drawing, so they paint on top. drawDate's y receives textY,
        // its drawState receives the state, and its state parameter receives the cell index i.
        drawDate(canvas, model, x, textY, state, i);
        drawPrice(canvas, model);
        drawLabel(canvas, model);
    }

    protected void drawDate(Canvas canvas, CalendarSelectViewHelper.CalendarModel ctripBaseCalendarCellModel, int x, int y,
                            int drawState, int state) {
    }

    protected void drawPrice(Canvas canvas, CalendarSelectViewHelper.CalendarModel ctripBaseCalendarCellModel) {
    }

    protected void drawLabel(Canvas canvas, CalendarSelectViewHelper.CalendarModel ctripBaseCalendarCellModel) {
    }
}
