/*
 * On success, records the returned script version, null included, in a global config field.
 */
package com.app.debug

import com.app.base.business.ZTCallbackBase
import com.app.base.config.ZTConfig

class ScriptVersionCallback : ZTCallbackBase<String>() {
    override fun onSuccess(rst: String?) {
        super.onSuccess(rst)
        ZTConfig.LOCAL_SCRIPT_VERSION_VALUE = rst
    }
}
