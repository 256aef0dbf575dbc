/*
 * Draws one week row of a single-date calendar: after the base class has drawn, each in-month day
 * cell is painted again in one of three states. initValue stores the allowed range and the chosen
 * date and calls invalidate(), so the next drawDays pass reads those fields. drawDays sorts each
 * cell into a state code for drawSingleDay: 1 for the chosen day, 0 for a selectable day and 2 for
 * a day that cannot be picked.
 */
package ctrip.base.ui.ctcalendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Calendar;

public class CtripWeekViewForSingle extends CtripWeekViewBase {

    /**
     * Upper bound of the selectable range, inclusive. While this or mMinDate is null, every
     * in-month cell is drawn with state 2.
     */
    protected Calendar mMaxDate;

    protected Calendar mMinDate;

    /**
     * Compared with cells by YEAR and DAY_OF_YEAR only, so its time of day never affects which
     * cell is highlighted.
     */
    protected Calendar mSelectedDate;

    private String mText;

    protected CtripWeekViewForSingle(Context context, CtripCalendarTheme theme, boolean showFourLines, boolean defaultDisable, CtripCalendarModel model, CtripCalendarViewBase parent) {
        super(context, theme, showFourLines, defaultDisable, model, parent);
    }

    @Override
    protected void drawDays(Canvas canvas) {
        AppMethodBeat.i(65697);
        super.drawDays(canvas);
        int dayNumberY = 0;
        int dayNumberTextY = 0;

        // In four-line mode the baseline sits below the top margin, the top text and the spacing.
        // Otherwise it is centred: with mHeight 100 and dayNumHight 20 the baseline is 60, so a
        // 20-px digit spans 40 to 60 around the middle.
        if (mIsShowFourLines) {
            dayNumberY = (int) (CELL_MAGIN_TOP + topTextHight
                    + CELL_TEXT_SPACE + dayNumHight);
            dayNumberTextY = (int) (CELL_MAGIN_TOP + topTextHight
                    + CELL_TEXT_SPACE + dayNumHight);
        } else {
            dayNumberY = (int) ((mHeight + dayNumHight) / 2);
            dayNumberTextY = (int) ((mHeight + dayNumHight) / 2);
        }
        // 是否绘制选中背景
        for (int i = 0; i < 7 && i < mDayNumbers.size(); i++) {
            if (null == mDayNumbers.get(i))
                continue;
            // This is the centre of column i out of seven equal columns. For example, with mWidth
            // 700, column 0 gives 50 and column 3 gives 350.
            int dayNumberX = (int) ((2 * i + 1) * mWidth / 14);
            CalendarSelectViewHelper.CalendarModel ctripBaseCalendarCellModel = mDayNumbers.get(i);
            // Days of the adjacent months in this row are skipped by this loop and get no state
            // drawing here.
            if (!ctripBaseCalendarCellModel.isWithinCurrentMonth())
                continue;
            if (mMinDate == null || mMaxDate == null) {
                // 不可点击
                drawSingleDay(ctripBaseCalendarCellModel, i, canvas, dayNumberX, dayNumberY,
                        dayNumberTextY, 2);
                continue;
            }

            // 不在最早日期之前和最晚日期之后
            if (!ctripBaseCalendarCellModel.getCalendar().before(mMinDate)
                    && !ctripBaseCalendarCellModel.getCalendar().after(mMaxDate)) {
                boolean isDisableDate = ctripBaseCalendarCellModel.isDisable();
                // In default-disable mode a day counts as disabled unless it is explicitly
                // enabled. Otherwise it counts as disabled only when it is flagged disabled.
                if (mIsDefaultDisable) {
                    isDisableDate = ! ctripBaseCalendarCellModel.isEnable();
                }
                // 除最早日期之前和最晚日期之后的不可点击的日期
                if (isDisableDate) {
                    // 无效
                    drawSingleDay(ctripBaseCalendarCellModel, i, canvas, dayNumberX, dayNumberY,
                            dayNumberTextY, 2);
                    continue;
                }
                // 选中
                if (!isUnChangeSelectedState) {
                    if (mSelectedDate != null
                            && mSelectedDate.get(Calendar.YEAR) == ctripBaseCalendarCellModel
                            .getCalendar().get(Calendar.YEAR)
                            && mSelectedDate.get(Calendar.DAY_OF_YEAR) == ctripBaseCalendarCellModel
                            .getCalendar().get(Calendar.DAY_OF_YEAR)) {
                        // The rounded background fills the whole column and the full row height.
                        // It is drawn before the day text so the text lands on top of it.
                        mDayBgRectF.left = itemWidth * i;
                        mDayBgRectF.right = itemWidth * i + itemWidth;
                        mDayBgRectF.bottom = mHeight;
                        mDayBgRectF.top = 0;
                        canvas.drawRoundRect(mDayBgRectF, mDp2, mDp2, mBgPaint);
                        // 选中
                        drawSingleDay(ctripBaseCalendarCellModel, i, canvas, dayNumberX,
                                dayNumberY, dayNumberTextY, 1);
                        continue;
                    }
                }
                // 可选中
                drawSingleDay(ctripBaseCalendarCellModel, i, canvas, dayNumberX, dayNumberY,
                        dayNumberTextY, 0);
            } else {
                drawSingleDay(ctripBaseCalendarCellModel, i, canvas, dayNumberX, dayNumberY,
                        dayNumberTextY, 2);
            }
        }
        AppMethodBeat.o(65697);
    }

    protected void drawLabel(Canvas canvas, CalendarSelectViewHelper.CalendarModel ctripBaseCalendarCellModel) {
    }

    protected void drawPrice(Canvas canvas, CalendarSelectViewHelper.CalendarModel ctripBaseCalendarCellModel) {
    }

    protected void drawDate(Canvas canvas, CalendarSelectViewHelper.CalendarModel ctripBaseCalendarCellModel, int x, int y,
                            int drawState, int state) {

    }

    /**
     * The title is stored along with the range and selection. invalidate() schedules a redraw so
     * that drawDays sees the new values.
     */
    protected void initValue(Calendar mMinDate, Calendar mMaxDate, Calendar mSelectedDate, String mTitle) {
        AppMethodBeat.i(65720);
        this.mMinDate = mMinDate;
        this.mMaxDate = mMaxDate;
        this.mSelectedDate = mSelectedDate;
        this.mText = mTitle;
        invalidate();
        AppMethodBeat.o(65720);
    }
}
