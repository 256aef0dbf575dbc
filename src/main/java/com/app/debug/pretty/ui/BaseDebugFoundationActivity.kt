/*
 * Base activity for debug screens that shows fragments over a content container and mirrors them
 * in the mFragments deque. Each showContent call pushes the fragment at the deque's head and adds
 * one back-stack entry. Back handling removes from the deque and pops the fragment manager
 * together, and finishes the activity once the deque is empty. onCreate sets the status bar before
 * super.onCreate, then calls the initContentView hook.
 */
package com.app.debug.pretty.ui

import android.content.Context
import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import com.app.debug.dokit.core.BaseFragment
import com.app.debug.logging.makeStatusBarTransparent
import ctrip.android.basebusiness.activity.CtripBaseActivity
import java.util.ArrayDeque

abstract class BaseDebugFoundationActivity : CtripBaseActivity() {
    /**
     * The head is the most recently shown fragment, since push, first and removeFirst all work at
     * the front.
     */
    val mFragments: ArrayDeque<Fragment> = ArrayDeque()
    private var contentId = android.R.id.content
    var context: Context? = null

    @JvmOverloads
    fun showContent(target: Class<out Fragment>?, bundle: Bundle? = null, beforeSetup: ((Fragment)->Unit)?= null) {
        // A null class returns silently; newInstance needs a no-argument constructor, and any
        // failure is only printed.
        target?: return
        try {
            val fragment = target.newInstance()
            bundle?.let { fragment.arguments = it }
            beforeSetup?.invoke(fragment)
            // This overload always uses android.R.id.content as the container.
            showContent(android.R.id.content, fragment)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showContent(@IdRes contentId: Int, fragment: Fragment) {
        this.contentId = contentId
        try {
            // Pushed even when the fragment is already added, so a fragment shown twice appears
            // twice in the deque.
            mFragments.push(fragment)
            val fragmentManager = supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            if (!fragment.isAdded) {
                transaction.add(contentId, fragment)
            }
            transaction.addToBackStack("")
            transaction.commitAllowingStateLoss()
        } catch (e: InstantiationException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
    }
    /**
     * Fragments not in the deque are ignored; otherwise the fragment's first deque entry is
     * removed, but the top back-stack entry is popped, whichever fragment that belongs to.
     */
    fun doBack(fragment: BaseFragment) {
        if (mFragments.contains(fragment)) {
            mFragments.remove(fragment)
            supportFragmentManager.popBackStack()
            if (mFragments.isEmpty()) {
                finish()
            }
        }
    }
    override fun onBackPressed() {
        if (!mFragments.isEmpty()) {
            val fragment = mFragments.first
            // A BaseFragment returning true from onBackPressed keeps the deque unchanged; a head
            // of any other type finishes the activity at once.
            if (fragment is BaseFragment) {
                val consumed = fragment.onBackPressed()
                if (!consumed) {
                    mFragments.removeFirst()
                    super.onBackPressed()
                    if (mFragments.isEmpty()) {
                        finish()
                    }
                }
            } else {
                finish()
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        initStatusBar()
        super.onCreate(savedInstanceState)
        context = this
        initContentView()
    }

    override fun needDefaultKeyDown(): Boolean {
        return true
    }

    open fun initStatusBar(){
        makeStatusBarTransparent()
    }
    /**
     * Empty hook for subclasses, called at the end of onCreate.
     */
    open fun initContentView(){

    }
}
