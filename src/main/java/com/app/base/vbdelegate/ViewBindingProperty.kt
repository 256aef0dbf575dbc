package com.app.base.vbdelegate

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A view binding held by a property delegate: made on the first read, dropped by [clear].
 */
interface ViewBindingProperty<in R : Any, out T : ViewBinding> : ReadOnlyProperty<R, T> {
    fun clear()
}

/**
 * Binds once on the first read and keeps the binding until [clear] is called.
 */
open class LazyViewBindingProperty<in R : Any, T : ViewBinding>(
    private val onViewDestroyed: (T) -> Unit,
    private val viewBinder: (R) -> T
) : ViewBindingProperty<R, T> {

    protected var viewBinding: T? = null

    override fun getValue(thisRef: R, property: KProperty<*>): T {
        return viewBinding ?: viewBinder(thisRef).also { viewBinding = it }
    }

    override fun clear() {
        val binding = viewBinding ?: return
        viewBinding = null
        onViewDestroyed(binding)
    }
}

/**
 * Follows the fragment's view: the binding is dropped when the view is destroyed and made again
 * for the next view. A dialog fragment showing its dialog follows the fragment itself.
 */
class FragmentViewBindingProperty<in F : Fragment, T : ViewBinding>(
    private val onViewDestroyed: (T) -> Unit,
    private val viewBinder: (F) -> T
) : LazyViewBindingProperty<F, T>(onViewDestroyed, viewBinder) {

    override fun getValue(thisRef: F, property: KProperty<*>): T {
        viewBinding?.let { return it }
        val binding = viewBinder(thisRef)
        val owner: LifecycleOwner =
            if (thisRef is DialogFragment && thisRef.showsDialog) thisRef else thisRef.viewLifecycleOwner
        owner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    source.lifecycle.removeObserver(this)
                    clear()
                }
            }
        })
        viewBinding = binding
        return binding
    }
}

fun <T : ViewBinding> emptyVbCallback(): (T) -> Unit = {}

fun <F : Fragment, T : ViewBinding> fragmentViewBinding(
    onViewDestroyed: (T) -> Unit,
    vbFactory: (F) -> T
): ViewBindingProperty<F, T> = FragmentViewBindingProperty(onViewDestroyed, vbFactory)

fun <F : Fragment, T : ViewBinding> dialogFragmentViewBinding(
    onViewDestroyed: (T) -> Unit,
    vbFactory: (F) -> T
): ViewBindingProperty<F, T> = FragmentViewBindingProperty(onViewDestroyed, vbFactory)

/**
 * Binds the fragment's own view with [vbFactory], e.g. `by viewBinding(FooBinding::bind)`.
 */
fun <F : Fragment, T : ViewBinding> F.viewBinding(
    vbFactory: (View) -> T,
    onViewDestroyed: (T) -> Unit = {}
): ViewBindingProperty<F, T> = fragmentViewBinding(onViewDestroyed) { fragment: F -> vbFactory(fragment.requireView()) }

/**
 * The view a custom view group inflated into itself.
 */
fun getFirstChild(viewGroup: ViewGroup): View = viewGroup.getChildAt(0)
