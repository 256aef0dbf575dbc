package com.app.lib.display.util

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.app.lib.display.core.Displayable

/**
 * 弹窗管理的扩展函数
 * 
 * <p>提供便捷的扩展方法，简化常用操作。</p>
 * 
 * @see com.app.lib.display.DisplayManager
 */

// ==================== Fragment 扩展 ====================

/**
 * 获取 Fragment 管理器
 * 
 * <p>根据生命周期所有者的类型，返回对应的 FragmentManager。</p>
 * 
 * <ul>
 *   <li>如果是 Fragment，返回 childFragmentManager</li>
 *   <li>如果是 FragmentActivity，返回 supportFragmentManager</li>
 *   <li>其他类型返回 null</li>
 * </ul>
 * 
 * @receiver LifecycleOwner 生命周期所有者（Fragment 或 FragmentActivity）
 * @return FragmentManager 实例，如果类型不匹配则返回 null
 */
fun LifecycleOwner.getFragmentManager(): FragmentManager? {
    // A Fragment gets its own child manager, so anything shown through it belongs to that fragment
    // rather than its activity. Any other owner yields null.
    return when (this) {
        is Fragment -> childFragmentManager
        is FragmentActivity -> supportFragmentManager
        else -> null
    }
}

// ==================== Key 相关扩展 ====================

/**
 * 检查是否使用了自定义 Key
 * 
 * <p>判断弹窗是否设置了有效的自定义 Key（非空且不等于类名）。</p>
 * 
 * @receiver Displayable 可弹窗对象
 * @return true 表示使用了自定义 Key，false 表示使用默认 Key（类名）
 */
fun Displayable.hasCustomKey(): Boolean {
    val realExt = ext()
    // A key equal to the simple class name counts as not custom, because it matches the default
    // that getDisplayKey falls back to.
    return !realExt.key.isNullOrBlank() && realExt.key != javaClass.simpleName
}

/**
 * 获取弹窗的唯一标识 Key
 * 
 * <p>未设置 Key 时使用类名作为标识。</p>
 * 
 * @receiver Displayable 可弹窗对象
 * @return 唯一标识 Key
 */
fun Displayable.getDisplayKey(): String {
    // Only a null key falls back. A blank key is returned as it is, even though hasCustomKey
    // treats it as not custom.
    return ext().key ?: this::class.java.simpleName
}
