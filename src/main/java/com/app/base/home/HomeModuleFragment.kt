/*
 * Base class for home-screen module fragments that turns lifecycle and visibility callbacks into
 * the onPageFirstShow, onPageShow and onPageHide hooks. When isNewLifecycle is true, which is the
 * default here, onResume and onPause alone drive the hooks. Otherwise setUserVisibleHint,
 * onHiddenChanged, onActivityCreated, onResume and onPause all lead into dispatchUserVisibleHint.
 * That method drops repeated states through isSupportVisible and passes the state on to visible
 * child modules. isHavenShown lets onPageFirstShow run once per view. pageShowing is set by
 * onPageShow and logPage, is cleared by onPageHide, and backs isPageShowing.
 */
package com.app.base.home

import android.os.Bundle
import android.view.View
import com.app.base.BaseFragment
import com.app.base.uc.InitExtParams
import com.app.base.utils.SYLog

/**
 *
 * 首页的组成单元页面的抽象基类
 *
 */
abstract class HomeModuleFragment(contentLayoutId: Int = 0) : BaseFragment(contentLayoutId), InitExtParams {

    /** The home host passes the route's ext string and extra bundle on to the selected module. */
    override fun initExt(ext: String?) {
    }

    /**
     * Both ext hooks do nothing here, so a subclass must override them to use the data the host
     * passes in.
     */
    override fun initExtraBundle(bundle: Bundle?) {
    }


    private val TAG = "HomeModuleFragment"

    /** 是否处于对用户可见的状态 ***/
    private var isSupportVisible = false

    /** 页面视图是否已经构建完成 **/
    private var isViewCreated = false

    /** 是否对用户第一次可见过 ***/
    private var isHavenShown = false

    /**
     * True once onPageFirstShow has run for the current view; onDestroyView sets it back to false.
     */
    fun hasShowOnce(): Boolean = isHavenShown

    private var pageShowing = false


    /**
     * 分发子 [HomeModuleFragment] 的可见性
     */
    private fun dispatchChildVisibleState(visible: Boolean) {

        // Reading childFragmentManager on a fragment with no host throws, so a detached fragment
        // skips the dispatch.
        if (!isAdded) return

        val childFragmentManager = childFragmentManager

        val fragments = childFragmentManager.fragments

        if (fragments.isNotEmpty()) {
            for (child in fragments) {
                if (child is HomeModuleFragment) {
                    val homeSupportableFragment = child as HomeModuleFragment
                    // Only children that are not hidden and whose user-visible hint is set receive
                    // the parent's state.
                    if (!child.isHidden && child.userVisibleHint) {
                        if (homeSupportableFragment.view == null) return


                        if (homeSupportableFragment.isNewLifecycle) return

                        homeSupportableFragment.dispatchUserVisibleHint(visible)
                    }
                }
            }
        }

    }

    private fun dispatchUserVisibleHint(visible: Boolean) {
        /** 父 Fragment 不可见时，不分发可见事件 **/
        if (visible && isParentFragmentInvisible()) {
            return
        }

        // Fragments on the new lifecycle get their hooks from onResume and onPause instead.
        if (isNewLifecycle)  return

        // A repeated state is ignored, so each hook fires once per change; for example, two
        // resumes in a row give one onPageShow.
        if (isSupportVisible == visible) {
            return
        }
        isSupportVisible = visible
        // When showing, the parent's hooks run before its children are shown; when hiding, the
        // children are hidden before the parent's onPageHide.
        if (visible) {
            if (!isHavenShown) {
                isHavenShown = true
                SYLog.d(TAG, "${this.javaClass.simpleName} 对用户第一次可见")
                onPageFirstShow()
            }
            SYLog.d(TAG, "${this.javaClass.simpleName} 对用户可见")
            onPageShow()
            dispatchChildVisibleState(true)
        } else {
            dispatchChildVisibleState(false)
            SYLog.d(TAG, "${this.javaClass.simpleName} 对用户不可见")
            onPageHide()
        }
    }

    /**
     * Only a HomeModuleFragment parent counts; a parent of any other type, or no parent, is
     * treated as visible.
     */
    private fun isParentFragmentInvisible(): Boolean {

        if (parentFragment is HomeModuleFragment) {
            val homeSupportableFragment = parentFragment as HomeModuleFragment
            return !homeSupportableFragment.isSupportVisible

        }
        return false
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Before onActivityCreated sets isViewCreated, the hint is only stored, and
        // onActivityCreated dispatches it later.
        if (isViewCreated && !isNewLifecycle) {
            if (isVisibleToUser && !isSupportVisible) {
                dispatchUserVisibleHint(true)
            } else if (!isVisibleToUser && isSupportVisible) {
                dispatchUserVisibleHint(false)
            }
        }
    }


    /**
     * 处于viewpager等场景下时，用来判断当前的Fragment 是否处于可以log 页面的状态。
     */
    val isPageShowing: Boolean
        get() = pageShowing && !isParentInvisible

    /**
     * 当前Fragment 在父容器中是否可见的状态的处理
     */
    val isParentInvisible: Boolean
        get() {

            // Only a parent view set to GONE counts as invisible; INVISIBLE, a parent that is not
            // a View, or a missing view all return false.
            val parent = view?.parent

            val parentView = (if (parent is View) parent else null)
            return parentView != null && parentView.visibility == View.GONE
        }

    /**
     * 让子类重写这个方法，在需要响应非初次进入的页面显示的时候完成，比如刷新页面数据等等
     */
    open fun onPageShow() {
        pageShowing = true
    }

    /**
     * 让子类重写这个方法，在需要响应隐藏页面的时候完成，比如停止播放视频等等
     */
    open fun onPageHide() {
        pageShowing = false
    }


    /**
     * 让子类重写这个方法，在需要响应首次进入显示的页面的时候完成，比如开始播放视频等等
     */
    open fun onPageFirstShow() {
    }



    override fun onResume() {
        super.onResume()
        if (isNewLifecycle) {
            // A module inside a GONE container skips both logging and the show hooks on resume.
            if (isParentInvisible) {
                return
            }
            tryLogPage()
            if (!isHavenShown) {
                isHavenShown = true
                SYLog.d(TAG, "${this.javaClass.simpleName} 对用户第一次可见")
                onPageFirstShow()
            }
            SYLog.d(TAG, "${this.javaClass.simpleName} 对用户可见")
            onPageShow()
        } else {

            // On the old path, resume only restores visibility for a fragment already shown once
            // and not hidden; the first show comes from onActivityCreated or setUserVisibleHint.
            if (isHavenShown && !isHidden) {
                if (!isSupportVisible && userVisibleHint) {
                    dispatchUserVisibleHint(true)
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()

        // Unlike onResume, this calls onPageHide even when the parent view is GONE.
        if (isNewLifecycle) {
            SYLog.d(TAG, "${this.javaClass.simpleName} 对用户不可见")
            onPageHide()
        } else {
            if (isSupportVisible && userVisibleHint) {
                dispatchUserVisibleHint(false)
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // From here the view counts as ready, which lets setUserVisibleHint dispatch later
        // changes.
        isViewCreated = true
        if (!isHidden && userVisibleHint) {
            if (!isNewLifecycle) {
                dispatchUserVisibleHint(true)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isViewCreated = false
        // Clearing isHavenShown makes onPageFirstShow run again once the view is rebuilt.
        isHavenShown = false
    }

    /**
     * 用来记录 log page 的事件
     */
    fun logPage() {
        // The page is marked as showing before actionLogPage runs, so isPageShowing is true during
        // that call unless the parent view is GONE.
        pageShowing = true
        actionLogPage()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        if (isNewLifecycle) return
        if (hidden) {
            dispatchUserVisibleHint(false)
        } else {
            dispatchUserVisibleHint(true)
        }
    }

    /**
     * Returning true selects the onResume and onPause path for every subclass that does not
     * override it.
     */
    override fun isNewLifecycle(): Boolean {
        return true
    }

}
