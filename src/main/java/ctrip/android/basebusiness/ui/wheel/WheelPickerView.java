package ctrip.android.basebusiness.ui.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * A wheel showing the items of its adapter, one of them current.
 */
public class WheelPickerView extends NumberPicker {

    private WheelAdapter adapter;

    public WheelPickerView(Context context) {
        super(context);
        init();
    }

    public WheelPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
    }

    /** Shows the adapter's items in order and makes the first current. */
    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        int count = adapter == null ? 0 : adapter.getItemsCount();
        String[] values = new String[count];
        for (int i = 0; i < count; i++) {
            values[i] = String.valueOf(adapter.getItem(i));
        }
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, count - 1));
        setDisplayedValues(count == 0 ? null : values);
        setValue(0);
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    /** Position of the current item in the adapter. */
    public int getCurrentItem() {
        return getValue();
    }
}
