package ctrip.android.pay.third

import android.content.Context
import ctrip.android.pay.foundation.util.PackageUtils

/**
 * The third-party pay tasks by name, each with the check whether this device can pay with it.
 * Tasks are known after init and until destroy.
 */
object PayThirdAPI {
    private const val QQ_PACKAGE = "com.tencent.mobileqq"
    private const val UNION_PAY_PACKAGE = "com.unionpay"

    private val tasks = HashMap<String, (Context?) -> Boolean>()

    @JvmStatic
    fun init(context: Context?) {
        synchronized(tasks) {
            if (tasks.isEmpty()) {
                tasks["QQWalletPayTask"] = { PackageUtils.isInstalled(QQ_PACKAGE) }
                tasks["UnionPayTask"] = { PackageUtils.isInstalled(UNION_PAY_PACKAGE) }
            }
        }
    }

    @JvmStatic
    fun isSupportPay(taskName: String?, context: Context?): Boolean {
        val check = synchronized(tasks) { tasks[taskName] } ?: return false
        return check(context)
    }

    @JvmStatic
    fun destroy() {
        synchronized(tasks) { tasks.clear() }
    }
}
