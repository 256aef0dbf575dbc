package com.app.debug.chunk

import android.content.Context
import com.app.debug.business.interact.CommonModel
import com.app.debug.pretty.ui.ZTPrettyChunkActivity
import com.app.debug.repo.DebugRepo
import com.app.debug.repo.RepoRegistry

/**
 * Desc: 一个chunk对应一个功能，对应一个存储数据的repo，即一个页面的数据
 */
abstract class AbstractDebugChunk : DebugChunk {
    open var isChecked: Boolean = false

    override var isEnable: Boolean = true
    override var order: Int = 0

    override fun attach(context: Context?) {

    }

    override var desc: String = ""
    override var name: String = ""
    override var icon: String = "https://images.example/assets/debug.png"

    open val fragmentClass: Class<*>?
        get() = null

    open val fragmentName: String?
        get() = null

    /**
     * Each call builds a new repo instance. It returns null when no repo class is registered for
     * id.
     */
    fun <T : DebugRepo?> getModel(): T? {
        return loadModel<T?>(this.id)
    }

    open val isCacheable: Boolean
        get() {
            return false
        }

    /**
     * By default this opens the chunk page and reports the click as handled. callBack is not
     * invoked here.
     */
    open fun onClickWithReturn(context: Context, callBack: kotlin.Function1<Any?, Unit>? = null): Boolean {
        this.launchChunkActivity(context)
        return true
    }

    private fun launchChunkActivity(context: Context) {
        ZTPrettyChunkActivity.launchByChunkId(context, this.id)
    }

    /**
     * Copies the current field values. Later changes to the chunk do not update the returned
     * model.
     */
    fun createCommonModel(): CommonModel {
        return CommonModel(
            title = this.name,
            desc = this.desc,
            toggle = this.isChecked,
            cacheable = this.isCacheable,
            iconUrl = this.icon,
            order = this.order
        )
    }

    open fun onVisibilityChanged(visible: Boolean) {

    }

    open fun onReset() {

    }

    open fun onPrepare(context: Context?) {
    }

    companion object {
        const val TAG: String = "AbsChunk"

        const val CHUNK_ID_KEY: String = "DEBUG_CHUNK_ID"
        const val FRAGMENT_NAME_KEY: String = "FRAGMENT_NAME"

        @Suppress("UNCHECKED_CAST")
        fun <T : DebugRepo?> loadModel(repoId: String?): T? {
            // An id with no registered class yields null rather than an exception.
            val repoClz: Class<*>? = RepoRegistry.findRepoClass(repoId)
            if (repoClz == null) {
                return null
            }

            // The cast is unchecked, so a class that is not T only fails at the caller.
            // Instantiation errors, such as a missing no-arg constructor, are printed and give
            // null.
            return try {
                repoClz.newInstance() as T?
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }
}
