package ctrip.android.dynamic.bean

import ctrip.android.dynamic.manager.inner.OnDynamicStatusChangeListener

/**
 * A request to load a dynamic SDK, and who hears its steps.
 */
class DynamicLoadTaskParam(val sdkName: String, var statusChangeListener: OnDynamicStatusChangeListener?)
