/*
 * An app counts as installed when the package manager returns its package info for the name; the
 * three wallet checks pass fixed package names to the same lookup.
 */
package ctrip.android.pay.foundation.util

import android.content.pm.PackageManager
import ctrip.foundation.FoundationContextHolder

/**
 * 判断第三方支付 App 是否已安装
 */
object PackageUtils {
    private const val ALIPAY_PACKAGE = "com.eg.android.AlipayGphone"
    private const val BAIDU_WALLET_PACKAGE = "com.baidu.wallet"
    private const val UNION_WALLET_PACKAGE = "com.unionpay"

    /** Whether the app with the package name is installed; false without a context. */
    @JvmStatic
    fun isInstalled(packageName: String): Boolean {
        // Without the app context there is no package manager to ask.
        val context = FoundationContextHolder.getContext() ?: return false
        return try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        } catch (e: RuntimeException) {
            false
        }
    }

    @JvmStatic
    fun isAlipayLocalInstalled(): Boolean = isInstalled(ALIPAY_PACKAGE)

    @JvmStatic
    fun getBaiduWalletInstalled(): Boolean = isInstalled(BAIDU_WALLET_PACKAGE)

    /** The UnionPay wallet app. */
    @JvmStatic
    fun getUniWalletPayInstalled(): Boolean = isInstalled(UNION_WALLET_PACKAGE)
}
