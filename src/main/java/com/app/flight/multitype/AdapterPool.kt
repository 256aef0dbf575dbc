/*
 * Holds a MultiTypePool and a RecycledViewPool that lists can share. registerBinder maps a class
 * to its binder through DefaultLinker, while registerBinderWithLinker takes a custom Linker.
 */
package com.app.flight.multitype

import androidx.recyclerview.widget.RecyclerView

import kotlin.reflect.KClass

import me.drakeet.multitype.ItemViewBinder
import me.drakeet.multitype.Linker
import me.drakeet.multitype.MultiTypePool

open class AdapterPool{
    val typePool = MultiTypePool()
    val viewPool = RecyclerView.RecycledViewPool()

    fun <T: Any> registerBinder(clz: KClass<out T>, binder: ItemViewBinder<T, *>){
        typePool.register(clz.java, binder, DefaultLinker())
    }

    fun <T: Any> registerBinderWithLinker(clz: KClass<out T>, binder: ItemViewBinder<T, *>, linker: Linker<T>){
        typePool.register(clz.java, binder, linker)
    }



}
