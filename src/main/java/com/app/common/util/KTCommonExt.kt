package com.app.common.util

import android.view.View
import androidx.annotation.IdRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.liveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun <M, R> R.composeDataAsync(block: R.() -> M): M = withContext(Dispatchers.Default) {
    block()
}

/** Builds from data off the main thread. */
@JvmName("composeDataAsyncOf")
suspend fun <T, M> composeDataAsync(data: T, block: (T) -> M): M = withContext(Dispatchers.Default) {
    block(data)
}

/**
 * 监听LiveData执行一次后销毁
 *
 * @param liveData LiveData
 * @param block Function1
 */
fun <S> MediatorLiveData<*>.addSourceOnce(liveData: LiveData<S>, block: (S) -> Unit) {
    addSource(liveData) {
        block(it)
        // Dropping the source after its first value makes block run only once.
        removeSource(liveData)
    }
}

fun <V : View> View.findView(@IdRes id: Int): V? = findViewById(id)

/** The view with the id under view, or null when view is null or holds no such view. */
@JvmName("findViewIn")
fun <V : View> findView(view: View?, @IdRes id: Int): V? = view?.findViewById(id)

/**
 * 使用livedata 执行请求
 */
fun <S> MediatorLiveData<*>.observeRequest(requestCall:suspend () -> S, block: (S) -> Unit){
    addSourceOnce(
        liveData<S> {
            // The request starts only once the mediator is observed, and emits a single result.
            emit(requestCall())
        }
    ){block(it)}
}
