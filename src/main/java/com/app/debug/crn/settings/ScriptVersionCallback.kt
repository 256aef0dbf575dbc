/*
 * Handles the script version reply by running the base handling, then storing the returned string,
 * possibly null, in ZTConfig.LOCAL_SCRIPT_VERSION_VALUE.
 */
package com.app.debug.crn.settings

import com.app.base.business.ZTCallbackBase
import com.app.base.config.ZTConfig

class ScriptVersionCallback internal constructor() : ZTCallbackBase<String>() {
    override fun onSuccess(rst: String?) {
        super.onSuccess(rst)
        ZTConfig.LOCAL_SCRIPT_VERSION_VALUE = rst
    }
}
