/*
 * Lets a monitor hand over a pending error summary, or null.
 */
package ctrip.business.performance;

import androidx.annotation.Nullable;

public interface ErrorInfoProvider {

    @Nullable
    String popErrorInfo();

}
