/*
 * Process-wide registry that maps hybrid names to IPayCQInterface implementations. register
 * replaces any entry under the same name, and unRegister removes the entry if it is present. get
 * returns the entry cast to the caller's type, or null when the name is absent.
 */
package ctrip.android.pay.paybase.utils.hybrid

import android.util.ArrayMap

import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.android.pay.paybase.utils.hybrid.interfaces.IPayCQInterface

object PayCQIManager {
    const val WALLET_ORDER_DEDUCTION = "wallet_order_deduction"
    const val WX_PAY_POINTS = "wechat_pay_points"
    private val payHybrids: ArrayMap<String, IPayCQInterface> = ArrayMap()

    /**
     * 注册H5混合类
     *
     * @param hybridName  Hybrid 名字
     * @param iPayCQInterface  Hybrid 类对象,必须实现IPayCQInterface
     */
    @JvmStatic
    fun register(hybridName: String, iPayCQInterface: IPayCQInterface) {
        AppMethodBeat.i(58890)
        payHybrids.put(hybridName, iPayCQInterface)
        AppMethodBeat.o(58890)
    }

    /**
     * 卸载H5混合类
     *
     * @param hybridName  Hybrid 名字
     */
    @JvmStatic
    fun unRegister(hybridName: String) {
        AppMethodBeat.i(58897)
        if (payHybrids.containsKey(hybridName)) {
            payHybrids.remove(hybridName)
        }
        AppMethodBeat.o(58897)
    }

    @JvmStatic
    operator fun <T : IPayCQInterface?> get(hybridName: String): T? {
        AppMethodBeat.i(58904)
        val hybrid: Any? = if (payHybrids.containsKey(hybridName)){
            payHybrids.get(hybridName)
        } else {
            null
        }
        AppMethodBeat.o(58904)
        // T is erased, so this cast is unchecked: a registered object of another IPayCQInterface
        // type is returned as is and fails only where the caller uses it as T.
        return hybrid as? T
    }
}
