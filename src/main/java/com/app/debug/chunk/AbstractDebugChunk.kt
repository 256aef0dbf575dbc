/*
 * Base class for a debug chunk. It keeps its checked flag, enabled flag, order, name, description
 * and icon in plain fields, and createModel turns them into a list row. The repo is never held:
 * model, find, get and loadModel each look up the class that RepoRegistry has registered for an id
 * and create a fresh instance by reflection. By default a click opens ZTPrettyChunkActivity for
 * getId(), and the remaining hooks do nothing until a subclass overrides them.
 */
package com.app.debug.chunk

import android.content.Context
import androidx.fragment.app.Fragment
import com.app.debug.business.interact.CommonModel
import com.app.debug.pretty.ui.ZTPrettyChunkActivity
import com.app.debug.repo.DebugRepo
import com.app.debug.repo.RepoRegistry

/**
 * Desc: 一个chunk对应一个功能，对应一个存储数据的repo，即一个页面的数据
 */
abstract class AbstractDebugChunk : DebugChunk {
    /**
     * Starts false and lives only in this object; subclasses may override isChecked and setChecked
     * to keep it elsewhere.
     */
    private var checked: Boolean = false

    open fun isChecked(): Boolean = checked

    open fun setChecked(checked: Boolean) {
        this.checked = checked
    }

    /**
     * Starts true, so a chunk counts as enabled until setEnable(false) is called.
     */
    private var enable: Boolean = true

    override val isEnabled: Boolean
        get() = enable

    override fun setEnable(enable: Boolean) {
        this.enable = enable
    }

    override var order: Int = 0

    override fun attach(context: Context?) {

    }

    private var desc: String = ""
    private var name: String = ""
    private var icon: String = "https://images.example/assets/debug.png"

    override fun getDesc(): String = desc
    override fun setDesc(desc: String) {
        this.desc = desc
    }
    override fun getName(): String = name
    override fun setName(name: String) {
        this.name = name
    }
    override fun getIcon(): String = icon
    override fun setIcon(icon: String) {
        this.icon = icon
    }

    /**
     * Subclasses may return any class here; getFragmentCls filters out the ones that are not a
     * Fragment.
     */
    open fun getFragmentClass(): Class<*>? = null

    /**
     * getFragmentClass when it is a fragment; null otherwise.
     */
    @Suppress("UNCHECKED_CAST")
    fun getFragmentCls(): Class<out Fragment>? {
        val cls = getFragmentClass()
        // The isAssignableFrom check runs before the unchecked cast, so a class that is not a
        // Fragment yields null instead of a wrongly typed result.
        return if (cls != null && Fragment::class.java.isAssignableFrom(cls)) cls as Class<out Fragment> else null
    }

    open fun getFragmentName(): String? = null

    /** A list row for this chunk: its id, name, description and icon. */
    fun createModel(): CommonModel = CommonModel(getId(), getName(), getDesc(), icon = getIcon())

    /**
     * The getter calls loadModel on every read, so each access builds a new repo instance, or
     * returns null if no repo is registered for getId().
     */
    val model: DebugRepo?
        get() = loadModel<DebugRepo?>(getId())

    open fun isCacheable(): Boolean {
        return false
    }

    /**
     * The default launches the chunk page for this id and reports true.
     */
    open fun onClickWithReturn(context: Context, callBack: ((Any) -> Unit)? = null): Boolean {
        this.launchChunkActivity(context)
        return true
    }

    private fun launchChunkActivity(context: Context) {
        ZTPrettyChunkActivity.launchByChunkId(context, getId())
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

        /**
         * A new instance of the repo registered for id; null when there is none.
         */
        fun find(id: String?): DebugRepo? = loadModel<DebugRepo?>(id)

        /**
         * Same as find.
         */
        fun get(id: String?): DebugRepo? = loadModel<DebugRepo?>(id)

        /**
         * T is not checked at runtime, so a wrong T surfaces only later, where the result is used.
         */
        @Suppress("UNCHECKED_CAST")
        fun <T : DebugRepo?> loadModel(repoId: String?): T? {
            val repoClz: Class<*>? = RepoRegistry.findRepoClass<DebugRepo>(repoId)
            if (repoClz == null) {
                return null
            }

            return try {
                // newInstance needs an accessible no-argument constructor; if it throws, the stack
                // trace is printed and null is returned, just as for an unregistered id.
                repoClz.newInstance() as T?
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }
}
