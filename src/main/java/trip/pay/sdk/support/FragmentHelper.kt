/*
 * Adds fragments on top of the activity's content view and removes them again, using
 * commitAllowingStateLoss so that commits made after state is saved do not throw.
 * addFragmentWithArgs creates the fragment from a class name and passes its data in an arguments
 * Bundle under three fixed keys. removeFragment first pops any back-stack entry named after the
 * fragment's tag, then removes the fragment, then removes any fragment still found under that tag.
 */
package trip.pay.sdk.support

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.tencent.matrix.trace.core.AppMethodBeat

object FragmentHelper {

    @JvmStatic
    fun addFragment(context: Context?, manager: FragmentManager?, fragment: Fragment?, tag: String?): Fragment? {
        AppMethodBeat.i(147918)
        if (context == null || manager == null || fragment == null) {
            AppMethodBeat.o(147918)
            return null
        }
        val transaction = manager.beginTransaction()
        // The commit runs later, so the returned fragment may not be attached yet.
        transaction.add(android.R.id.content, fragment, tag)
        transaction.commitAllowingStateLoss()
        AppMethodBeat.o(147918)
        return fragment
    }

    /**
     * 在指定的Activity中动态添加指定名称的Fragment
     *
     * @param context       使用该全局函数的Activity
     * @param manager       用于管理Fragment的FragmentManager
     * @param className     待添加的Fragment的全路径名称
     * @param tag           待添加的Fragment的Tag值
     * @param callbackName  Fragment回调时的事件名称
     * @param viewData      从视图层传入Fragment的业务数据
     * @param extraData     从容器层传入Fragment的额外数据
     * @return              动态添加的Fragment
     */
    @JvmStatic
    fun addFragmentWithArgs(context: Context?, manager: FragmentManager?, className: String?,
                            tag: String?, callbackName: String?,
                            viewData: Bundle?, extraData: Bundle?): Fragment? {
        AppMethodBeat.i(147907)
        if (context == null || manager == null || className.isNullOrBlank()) {
            AppMethodBeat.o(147907)
            return null
        }

        // Needs a class with a public no-argument constructor. If instantiation fails, the
        // exception is not caught here and reaches the caller.
        val fragment = Fragment.instantiate(context, className)

        val args = Bundle()
        // The receiving fragment must read these exact keys. A null bundle or name is stored as
        // null.
        args.putBundle("View_Data", viewData)
        args.putBundle("Extra_Data", extraData)
        args.putString("Callback_Name", callbackName)
        fragment.arguments = args

        val transaction = manager.beginTransaction()
        transaction.add(android.R.id.content, fragment, tag)
        transaction.commitAllowingStateLoss()
        AppMethodBeat.o(147907)
        return fragment
    }

    /**
     * 移除指定的Fragment（为null时直接返回）
     * @param fragment 待移除的Fragment
     */
    @JvmStatic
    fun removeFragment(manager: FragmentManager?, fragment: Fragment?) {
        AppMethodBeat.i(147934)
        if (fragment == null) {
            AppMethodBeat.o(147934)
            return
        }
        if (manager != null) {
            val tag = fragment.tag
            try {
                // A failed lookup or pop is ignored so that the removal below still runs.
                val old = manager.findFragmentByTag(tag)
                if (old != null) {
                    manager.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                }
            } catch (e: Exception) {
            }

            try {
                val tx = manager.beginTransaction()
                tx.remove(fragment)
                tx.commitAllowingStateLoss()
                // Runs the removal now, so the lookup that follows sees its result.
                manager.executePendingTransactions()

                // If another fragment still holds the same tag, it is removed as well, but only
                // one such fragment.
                val f = manager.findFragmentByTag(tag)
                if (f != null) {
                    val tx2 = manager.beginTransaction()
                    tx2.remove(f)
                    tx2.commitAllowingStateLoss()
                    manager.executePendingTransactions()
                }
            } catch (e: Exception) {
            }
        }
        AppMethodBeat.o(147934)
    }
}
