package ctrip.android.basebusiness.ui.wheel;

/**
 * The items a WheelPickerView shows, in order.
 */
public interface WheelAdapter {

    int getItemsCount();

    Object getItem(int index);

    int indexOf(Object o);
}
