/*
 * Callbacks through which a React Native instance reports its JS errors, each with the instance
 * manager and an int id.
 */
package ctrip.crn.error;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.common.JavascriptException;

/**
 * Receives the errors a React Native instance's JS reports.
 */
public interface CRNErrorReportListener {

    void reportFatalException(ReactInstanceManager manager, String errorMessage, JavascriptException exception, int id);

    /**
     * Soft errors carry their stack as a bridge array, not as an exception.
     */
    void reportSoftException(ReactInstanceManager manager, String errorMessage, ReadableArray stackArray, int id);

    void updateExceptionMessage(ReactInstanceManager manager, String errorMessage, ReadableArray extraDataArray, int id);
}
