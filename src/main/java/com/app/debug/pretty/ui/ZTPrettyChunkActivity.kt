/*
 * Hosts one debug fragment in a single activity, choosing it either from a registered chunk found
 * by id or from a fragment class passed directly in the intent. The two companion launchers build
 * the intent with one of those extras. onCreate resolves the chunk and fragment class inside a
 * coroutine and passes both to showContent. When no class can be resolved, TipFragment is shown
 * instead.
 */
package com.app.debug.pretty.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.app.debug.chunk.AbstractDebugChunk
import com.app.debug.repo.DebugRepo
import com.app.debug.spi.manager.ChunkManager
import ctrip.foundation.FoundationContextHolder
import kotlinx.coroutines.launch

class ZTPrettyChunkActivity : BaseDebugFoundationActivity() {

    private var fragmentClass: Class<out Fragment>? = null
    private var chunk: AbstractDebugChunk? = null

    /**
     * 校验入参是否正确
     */
    private suspend fun validateIntent(): Boolean {
        // Matches each registered chunk's id against the "DEBUG_CHUNK_ID" extra. If the extra is
        // absent or no chunk matches, chunk stays null.
        chunk = ChunkManager.getChunkValues().firstOrNull { it.getId() == intent?.extras?.getString(
          "DEBUG_CHUNK_ID") }
        // Lookup order: the chunk's own fragment class, then the chunk's fragment name loaded by
        // reflection, then, with no chunk, the "FRAGMENT_NAME" extra. A missing class, bad cast or
        // null name throws inside runCatching, so fragmentClass falls back to TipFragment.
        fragmentClass = runCatching {
            val fragCls: Class<out Fragment>? = if (chunk != null) chunk?.getFragmentCls() ?: Class.forName(
              chunk?.getFragmentName()!!) as Class<out Fragment> else null
            fragCls ?: intent?.extras?.getSerializable("FRAGMENT_NAME") as Class<out Fragment>
        }.getOrNull() ?: TipFragment::class.java

        "ChunkInfo: ${chunk?.getId()} $fragmentClass ${Thread.currentThread().name}"
        return fragmentClass != null
    }

    override fun onCreate(arg0: Bundle?) {
        super.onCreate(arg0)
        lifecycleScope.launch {
            // 处理入参
            if(!validateIntent()){
                finish()
                Toast.makeText(context, String.format("Chunk Error, ID: %s; fragmentCls: %s", chunk?.getId(), fragmentClass), Toast.LENGTH_SHORT).show()
                finish()
                return@launch
            }

            // The callback gets the created fragment. Only the two debug base fragment types
            // receive the chunk; any other fragment sees only the intent extras.
            showContent(fragmentClass, intent?.extras) { f ->
                if (chunk != null) {
                    when(f) {
                        is DebugBaseFragment<*, *> -> { f.setMatchChunk(chunk) }
                        is DebugScorllBaseFragment<*, *> -> { f.setMatchChunk(chunk) }
                        else -> { }
                    }
                }
            }
        }
    }

    /**
     * Formats mCurChunk's id, name and fragment class (or its fragment name when no class is set).
     * If no chunk was set, each placeholder prints "null".
     */
    class TipFragment: DebugBaseFragment<AbstractDebugChunk, DebugRepo>() {
        @SuppressLint("SetTextI18n")
        override fun onCreateView(
          inflater: LayoutInflater,
          container: ViewGroup?,
          savedInstanceState: Bundle?
        ): View? {
            return TextView(inflater.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                gravity = Gravity.CENTER
                setTextColor(Color.RED)
                text = ("\uD83D\uDE82\uD83D\uDE84\uD83D\uDE85\uD83D\uDE8C\uD83D\uDE8E\uD83D\uDE90\uD83D\uDE95\uD83D\uDE97\uD83D\uDE9C\uD83C\uDFCE\uD83C\uDFCD\uD83D\uDEF5\uD83D\uDEB2\uD83D\uDEF4\uD83D\uDEF9\n\n" +
                  " 参数错误(ID:%s,Name:%s,CLS:%s),请检查Chunk后重试").format(mCurChunk?.getId(), mCurChunk?.getName(), mCurChunk?.getFragmentCls() ?: mCurChunk?.getFragmentName())
            }
        }

        override fun onDestroyView() {
            super.onDestroyView()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
    }

    companion object {

        @JvmStatic
        fun launchActivity(context: Context?, fragmentCls: Class<*>?, paramsBlock: ((Intent) -> Unit)? = null) {
            val con = context ?: FoundationContextHolder.context
            val i = Intent(con, ZTPrettyChunkActivity::class.java)
            // startActivity from a context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK.
            if (con !is Activity) {
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            i.putExtra("FRAGMENT_NAME", fragmentCls)
            paramsBlock?.invoke(i)
            con.startActivity(i)
        }

        @JvmStatic
        fun launchByChunkId(context: Context?, chunkId: String?, paramsBlock: ((Intent) -> Unit)? = null) {
            val con = context ?: FoundationContextHolder.context
            val i = Intent(con, ZTPrettyChunkActivity::class.java)
            if (con !is Activity) {
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            i.putExtra("DEBUG_CHUNK_ID", chunkId)
            paramsBlock?.invoke(i)
            con.startActivity(i)
        }
    }

}
