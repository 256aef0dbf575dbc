/*
 * Provides the content view of the calendar tip pop-up: a FrameLayout holding a text view from a
 * layout resource. Its background is painted in the colour for the given theme type, with rounded
 * top corners.
 */
package ctrip.base.ui.ctcalendar.floattips;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.app.main.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.base.ui.ctcalendar.CalendarUtils;
import ctrip.foundation.util.DeviceUtil;

public class CalendarCellTopFloatTipsView extends FrameLayout {

    private View mView;
    private TextView mTextView;
    private int mThemeColorType;

    public CalendarCellTopFloatTipsView(@NonNull Context context, int themeColorType) {
        super(context);
        AppMethodBeat.i(65793);
        // The theme type must be set before init(), because init reads it to colour the
        // background.
        this.mThemeColorType = themeColorType;
        init();
        AppMethodBeat.o(65793);
    }

    public static CalendarCellTopFloatTipsView createView(Context context, int themeColorType) {
        AppMethodBeat.i(65833);
        CalendarCellTopFloatTipsView calendarCellTopFloatTipsView = new CalendarCellTopFloatTipsView(context, themeColorType);
        AppMethodBeat.o(65833);
        return calendarCellTopFloatTipsView;
    }

    private void init() {
        AppMethodBeat.i(65817);
        // With attachToRoot set to true, inflate returns this view itself, so the background below
        // is applied to the whole tip.
        mView = LayoutInflater.from(getContext()).inflate(R.layout.common_calendar_top_float_tips_layout, this, true);
        mTextView = mView.findViewById(R.id.float_tv);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setGradientType(GradientDrawable.RECTANGLE);
        float cornerRadius = DeviceUtil.getPixelFromDip(4);
        // The eight radii are x,y pairs for the top-left, top-right, bottom-right and bottom-left
        // corners. Only the two top corners are rounded, at 4dp each, and the bottom edge stays
        // square.
        float[] radiusArray = new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0f, 0f, 0f, 0f};
        drawable.setColor(CalendarUtils.getThemeColorByType(mThemeColorType));
        drawable.setCornerRadii(radiusArray);
        mView.setBackground(drawable);
        AppMethodBeat.o(65817);
    }

    public void setShowText(String text) {
        AppMethodBeat.i(65826);
        if (null != mTextView) {
            mTextView.setText(text);
        }
        AppMethodBeat.o(65826);
    }
}
