/*
 * Helps form screens flag an input field and mask phone numbers for display.
 * setEditTextSelectWithError takes the inner EditText out of one of three pay input components and
 * marks the outer view selected. It then clears the field if asked and gives it focus or takes
 * focus away. showStarForPhoneNO covers the middle four characters of a phone number with stars.
 */
package ctrip.android.pay.business.utils;

import android.view.View;
import android.widget.EditText;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.pay.business.component.PayEditableInfoBar;
import ctrip.android.pay.business.component.PayPhoneGetVerifyView;
import ctrip.android.pay.business.component.PayPhoneView;
import ctrip.foundation.util.StringUtil;

public class EditTextUtil {
    /***
     * 设置edittext的状态 用于全局遍历的时候统一处理。
     * @param editTextView
     * @param isEdit
     * @param needClear
     */
    public static void setEditTextSelectWithError(View editTextView, boolean isEdit, boolean needClear) {
        AppMethodBeat.i(135094);
        if (editTextView != null) {
            EditText edit = null;
            // Only these three component types expose an inner EditText; any other view is still
            // marked selected, but its text and focus are left alone.
            if (editTextView instanceof PayEditableInfoBar) {
                edit = ((PayEditableInfoBar) editTextView).getmEditText();
            } else if (editTextView instanceof PayPhoneGetVerifyView) {
                edit = ((PayPhoneGetVerifyView) editTextView).getmEditText();
            } else if (editTextView instanceof PayPhoneView) {
                edit = ((PayPhoneView) editTextView).getmEditText();
            }

            // The selected state is set on each non-null view, whatever isEdit and needClear are.
            editTextView.setSelected(true);

            if (edit != null) {
                // Clearing happens before the focus change, so a field that gains focus starts
                // empty.
                if (needClear) {
                    edit.setText("");
                }
                if (isEdit) {
                    edit.requestFocus();
                } else {
                    edit.clearFocus();
                }
            }
        }
        AppMethodBeat.o(135094);
    }

    /**
     * 替换手机号中间*
     *
     * @param phoneNum
     * @return
     */
    public static String showStarForPhoneNO(String phoneNum) {
        AppMethodBeat.i(135108);
        if (StringUtil.emptyOrNull(phoneNum)) {
            AppMethodBeat.o(135108);
            return "";
        }
        // Input that already holds four stars is returned unchanged, so masking twice has no
        // effect.
        if (phoneNum.contains("****")) {
            AppMethodBeat.o(135108);
            return phoneNum;
        }

        StringBuilder modifyPhoneNum = new StringBuilder();
        int length = phoneNum.length();
        int showStarLength = 7;
        // Numbers longer than 7 keep characters 0-2, replace 3-6 with four stars and keep the
        // rest: 12345678901 becomes 123****8901; 7 characters or fewer come back unchanged.
        if (length > showStarLength) {
            modifyPhoneNum.append(phoneNum.substring(0, showStarLength-4));
            modifyPhoneNum.append("****");
            modifyPhoneNum.append(phoneNum.substring(showStarLength, length));
        } else {
            modifyPhoneNum.append(phoneNum);
        }
        String resultString = modifyPhoneNum.toString();
        AppMethodBeat.o(135108);
        return resultString;
    }
}
