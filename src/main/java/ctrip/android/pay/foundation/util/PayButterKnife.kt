package ctrip.android.pay.foundation.util

import android.app.Activity
import android.app.Dialog
import android.view.View
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * 视图绑定：`val title: TextView by PayButterKnife.bindView(this, R.id.title)`，
 * 第一次读取时按 id 查找并缓存；找不到时抛出异常并说明属性名
 */
object PayButterKnife {

    /** Looks the view up in [source] (a View, Activity, Dialog or Fragment's view). */
    @JvmStatic
    fun <V : View> bindView(source: Any, id: Int): ReadOnlyProperty<Any?, V> =
        LazyView { _, property -> find(source, id, property) }

    /** Looks the view up in the object owning the property, which must be a View. */
    @JvmStatic
    fun <V : View> bindView(id: Int): ReadOnlyProperty<View, V> =
        LazyView { owner, property -> find(owner, id, property) }

    @Suppress("UNCHECKED_CAST")
    private fun <V : View> find(source: Any?, id: Int, property: KProperty<*>): V {
        val view: View? = when (source) {
            is View -> source.findViewById(id)
            is Activity -> source.findViewById(id)
            is Dialog -> source.findViewById(id)
            is Fragment -> source.view?.findViewById(id)
            else -> null
        }
        return view as? V ?: throw IllegalStateException("View ID $id for '${property.name}' not found.")
    }

    private class LazyView<T, V>(private val initializer: (T, KProperty<*>) -> V) : ReadOnlyProperty<T, V> {
        private var value: Any? = UNSET

        @Suppress("UNCHECKED_CAST")
        override fun getValue(thisRef: T, property: KProperty<*>): V {
            if (value === UNSET) {
                value = initializer(thisRef, property)
            }
            return value as V
        }
    }

    private val UNSET = Any()
}
