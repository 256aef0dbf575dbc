/*
 * Declares a generic callback that receives an ErrorCode and a typed result.
 */
package ctrip.android.imbridge.callback;

import ctrip.android.imbridge.model.ErrorCode;

public interface CTIMPlusSelfHelpCallback<T> {
    void onResult(ErrorCode errorCode, T result);
}
