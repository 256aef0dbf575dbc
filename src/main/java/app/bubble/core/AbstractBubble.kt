/*
 * Base class for one bubble. It builds its view and repository lazily through two delegates, takes
 * context and module center from its BubbleCenter, and asks the center to attach the view when it
 * starts. The first read of mViewer or mRepository calls createView or createRepository and caches
 * the result. release drops both, so the next read builds fresh ones.
 */
package app.bubble.core

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.app.base.home.module.ModuleManagerCenter
import com.app.base.home.module.ModuleRepository
import com.app.base.mvvm.lifecycle.AppForegroudLifecycle
import com.app.base.utils.SYLog
import com.app.train.home.bubble.model.BubbleType
import kotlin.reflect.KProperty

abstract class AbstractBubble<V : View, M : ModuleRepository>(
    private val mBubbleCenter: BubbleCenter) : Bubble {


    companion object {
        const val TAG = "bubbleConfig"
    }

    /**
     * Set only as a side effect of getContext. Because it is lateinit, reading it before any
     * getContext call throws.
     */
    lateinit var mContext: Context

    interface Listener {
        fun onEvent(bubbleType: BubbleType, obj: Any?)
    }

    private var listener: Listener? = null

    private fun hasViewSafe(): Boolean = hasView()

    /**
     * Clears only the cached view and repository. A later read of mViewer or mRepository calls the
     * create method again.
     */
    override fun release() {
        mViewer = null
        mRepository = null
    }

    abstract fun createView(context: Context): V?

    abstract fun createRepository(): M?

    var mViewer: V? by ViewDelegate()
    var mRepository: M? by RepositoryDelegate()

    final override fun getModuleCenter(): ModuleManagerCenter? {
        return mBubbleCenter.getModuleCenter()
    }

    final override fun getContext(): Context {
        // Refreshes mContext from the center on every call.
        mContext = mBubbleCenter.getContext()
        return mContext
    }

    override fun startBlow(center: BubbleCenter) {
        SYLog.d(TAG, this::class.java.simpleName + " startBlow")
        // The center decides whether the view is shown. attachView does nothing without a
        // container or a view.
        center.attachView(this)
    }

    inner class RepositoryDelegate {
        private var repository: M? = null

        @Suppress("UNCHECKED_CAST")
        operator fun getValue(manager: AbstractBubble<V, M>, property: KProperty<*>): M? {
            return repository ?: createRepository().also { repository = it }
        }

        operator fun setValue(
            manager: AbstractBubble<V, M>,
            property: KProperty<*>,
            value: M?
        ) {
            repository = value
        }
    }

    inner class ViewDelegate {
        private var view: V? = null

        operator fun getValue(
            manager: AbstractBubble<V, M>,
            property: KProperty<*>
        ): V? {
            return view ?: createView(getContext()).also { view = it }
        }

        operator fun setValue(
            manager: AbstractBubble<V, M>,
            property: KProperty<*>,
            value: V?
        ) {
            view = value
        }
    }

    open fun createLayoutParams(): ViewGroup.LayoutParams = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )

    /**
     * 业务事件回调
     */
    fun getListener(): Listener? {
        return listener
    }

    fun getLifecycleOwner(): LifecycleOwner {
        // Reading mViewer here may create the view. When the view is not a LifecycleOwner, the
        // app-wide foreground lifecycle is used instead.
        return if (mViewer is LifecycleOwner)
            mViewer as LifecycleOwner
        else AppForegroudLifecycle
    }

    fun getViewOrNull(): V? = mViewer

    /** The bubble's view, made on first use. */
    fun getBubbleView(): V? = mViewer

    /** The bubble's repository, made on first use. */
    fun getRepository(): M? = mRepository

    /**
     * Reading mViewer creates the view if it is missing, so this returns false only when
     * createView returns null.
     */
    fun hasView(): Boolean {
        return mViewer != null
    }

    /**
     * 设置业务事件回调
     */
    fun setListener(listener: Listener?) {
        this.listener = listener
    }
}
