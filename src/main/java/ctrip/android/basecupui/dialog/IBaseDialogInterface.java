/*
 * Callback type for dialog button taps, with no arguments or result.
 */
package ctrip.android.basecupui.dialog;

/**
 * 通用对话框的回调
 */
public interface IBaseDialogInterface {

    interface IbuttonOnClickListener {
        void onClick();
    }
}
