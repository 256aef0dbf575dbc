/*
 * Places payment fragments on screen, either inside a half-screen container fragment or directly
 * in the activity content, and finds, shows, hides or removes that container and the fragment it
 * holds. The container is looked up by the tag PayHomeHalfScreenFragment's class name, and the
 * inner fragment by the id pay_halfscreen_content_fl. go2HalfFragment and go2FastPayHalfFragment
 * first check isHalfHomeShowing: if true, the new fragment is added into the container's frame; if
 * false, a new container wrapping the fragment is created. Page data travels as a
 * CtripPageExchangeModel stored in the fragment's arguments by setArguments. Each AppMethodBeat.i
 * call is paired with AppMethodBeat.o on every return path.
 */
package ctrip.android.pay.business.fragment

import android.os.Bundle
import android.view.ViewGroup

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.app.main.R
import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.android.basebusiness.fragment.CtripFragmentExchangeController
import ctrip.android.basebusiness.pagedata.CacheBean
import ctrip.android.basebusiness.pagedata.CtripPageExchangeModel
import ctrip.android.pay.business.bankcard.fragment.PayCardHalfFragment
import ctrip.android.pay.foundation.util.PayLogUtil
import ctrip.base.component.CtripBaseFragment
import ctrip.base.component.CtripServiceFragment
import ctrip.base.component.dialog.CtripDialogHandleEvent
import ctrip.foundation.util.StringUtil

object PayHalfFragmentUtil {

    /**
     * Does nothing when targetViewData is null. Otherwise the data is wrapped under the key
     * "CtripBaseExchangeModel" and merged into any existing arguments, so an earlier value under
     * that key is replaced and other keys are kept.
     */
    private fun setArguments(trargetFragment: Fragment, targetViewData: CacheBean?) {
        AppMethodBeat.i(159042)
        if (targetViewData != null) {
            val bundle = Bundle()
            val model = CtripPageExchangeModel()
            model.setViewData(targetViewData);
            bundle.putParcelable("CtripBaseExchangeModel", model);
            if (trargetFragment.arguments == null) trargetFragment.arguments = bundle
            else trargetFragment.arguments?.apply {
                putAll(bundle)
            }
        }
        AppMethodBeat.o(159042)
    }

    /**
     * The transaction uses the same tag as both the fragment tag and the back stack entry name. A
     * null manager or fragment skips the add, and any data is still written to the arguments only
     * when the fragment is non-null.
     */
    fun addContentFragment(supportFragmentManager: FragmentManager?, targetFragment: PayBaseHalfScreenFragment?, @IdRes contentResId: Int = android.R.id.content, targetViewData: CacheBean?= null) {
        AppMethodBeat.i(159055)
        targetFragment?.apply outer@{
            // customTag() is used when StringUtil.emptyOrNull reports it as non-empty; otherwise
            // the fragment's own tagName is used.
            val tagName = if (StringUtil.emptyOrNull(customTag())) this.tagName else customTag()
            this@PayHalfFragmentUtil.setArguments(this, targetViewData)
            supportFragmentManager?.beginTransaction()?.apply {
                setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                add(contentResId, this@outer, tagName)
                addToBackStack(tagName)
                // commitAllowingStateLoss lets the add run even after the activity state is saved,
                // at the cost of the add not being restored with that state.
                commitAllowingStateLoss()
            }
        }
        AppMethodBeat.o(159055)
    }

    /**
     * The tag defaults to fragment.getTagName(). The arguments are set before the controller adds
     * the fragment, with four slide animation resources.
     */
    fun addFragment(fragmentManager: FragmentManager?, fragment: CtripBaseFragment, @IdRes contentResId: Int = android.R.id.content, targetViewData: CacheBean? = null, tag: String? = fragment.getTagName()) {
        AppMethodBeat.i(159023)
        setArguments(fragment, targetViewData)
        CtripFragmentExchangeController.addFragment(fragmentManager, fragment, contentResId, tag, R.anim.anim_right_in,
                R.anim.anim_left_out, R.anim.anim_left_in, R.anim.anim_right_out);
        AppMethodBeat.o(159023)
    }

    /**
     *
     * 获取支付半屏容器Fragment
     */
    fun getHalfHomeFragment(fragmentManager: FragmentManager?): Fragment? {
        AppMethodBeat.i(159014)
        if (fragmentManager == null) {
            AppMethodBeat.o(159014)
            return null;
        }
        // The container is always added under its class name as the tag (see
        // go2FragmentWithoutAnimation), so a lookup by that name finds it.
        val hostFragment: Fragment? = fragmentManager?.findFragmentByTag(PayHomeHalfScreenFragment::class.java.name)
        AppMethodBeat.o(159014)
        return hostFragment
    }

    /**
     *
     * 获取正在展示的PayCardHalfFragment
     */
    fun getPayCardHalfFragmentShowing(fragmentManager: FragmentManager?): PayCardHalfFragment? {
        AppMethodBeat.i(158926)
        // Returns null when the top fragment is missing or of any other type. The trailing apply
        // runs on the nullable result, so AppMethodBeat.o is reached in both cases.
        return getTopHalfScreenFragment(fragmentManager)
            .let {
                if (it is PayCardHalfFragment) {
                    it
                } else {
                    null
                }
            }.apply {
                AppMethodBeat.o(158926)
            }
    }

    /**
     * 获取半屏容器中展示的Fragment
     */
    fun getTopHalfScreenFragment(fragmentManager: FragmentManager?): Fragment?{
        AppMethodBeat.i(158917)
        if (fragmentManager == null) {
            AppMethodBeat.o(158917)
            return null
        }
        // findFragmentById returns the fragment held in the half-screen frame. One that is being
        // removed is reported as null so callers do not treat a fragment on its way out as
        // showing.
        val showFragment: Fragment? = fragmentManager?.findFragmentById(R.id.pay_halfscreen_content_fl)
        if (showFragment != null && showFragment.isRemoving) {
            AppMethodBeat.o(158917)
            return null
        }
        AppMethodBeat.o(158917)
        return showFragment
    }

    /**
     * Works like go2HalfFragment, but needs a non-null manager and passes false for
     * isShowBackground when a new container has to be created.
     */
    @JvmOverloads
    fun go2FastPayHalfFragment(fragmentManager: FragmentManager,fragment: PayBaseHalfScreenFragment,
                               targetViewData: CacheBean? = null,callback:CtripDialogHandleEvent?=null) {
        AppMethodBeat.i(158945)
        PayLogUtil.payLogDevTrace("o_pay_goto_half_fragment", "fragment ${fragment.javaClass.simpleName}")
        if (isHalfHomeShowing(fragmentManager)) {
            go2NextFragment(fragmentManager, fragment,targetViewData = targetViewData)
        } else {
            go2HomeFragment(fragmentManager, targetViewData, fragment,callback,false)
        }
        AppMethodBeat.o(158945)
    }


    /**
     * When isFullPage is true, the fragment is added over android.R.id.content with animations and
     * the back stack, without checking for the container. Otherwise it takes the half-screen path.
     */
    fun go2Fragment(isFullPage:Boolean, fragmentManager: FragmentManager?, fragment: PayBaseHalfScreenFragment,
                               targetViewData: CacheBean? = null,callback:CtripDialogHandleEvent?=null){
        AppMethodBeat.i(158981)
        if (isFullPage){
            go2NextFragment(fragmentManager, fragment,android.R.id.content, targetViewData)
        }else{
            go2HalfFragment(fragmentManager,fragment,targetViewData,callback)
        }
        AppMethodBeat.o(158981)
    }
    /**
     * 切换无动画的Fragment
     */
    fun go2FragmentWithoutAnimation(fragmentManager: FragmentManager?, trargetFragment: CtripServiceFragment, targetViewData: CacheBean? = null) {
        AppMethodBeat.i(158992)
        setArguments(trargetFragment, targetViewData)
        // Unlike addContentFragment, there is no transition and no back stack entry here, so the
        // back key does not pop this add.
        fragmentManager?.beginTransaction()?.apply {
            add(android.R.id.content, trargetFragment, trargetFragment.tagName)
            commitAllowingStateLoss()
        }
        AppMethodBeat.o(158992)
    }

    @JvmOverloads
    fun go2HalfFragment(fragmentManager: FragmentManager?, fragment: PayBaseHalfScreenFragment,
    targetViewData: CacheBean? = null,callback:CtripDialogHandleEvent?=null) {
        AppMethodBeat.i(158957)
        PayLogUtil.payLogDevTrace("o_pay_goto_half_fragment", "fragment ${fragment.javaClass.simpleName}")
        if (isHalfHomeShowing(fragmentManager)) {
            go2NextFragment(fragmentManager, fragment,targetViewData = targetViewData)
        } else {
            go2HomeFragment(fragmentManager, targetViewData, fragment,callback)
        }
        AppMethodBeat.o(158957)
    }

    /**
     * 打开支付半屏首页并展示指定的Fragment
     */
    fun go2HomeFragment(fragmentManager: FragmentManager?, cacheBean: CacheBean?, fragment: PayBaseHalfScreenFragment,
    callback:CtripDialogHandleEvent?=null, isShowBackground:Boolean = true) {
        AppMethodBeat.i(158972)
        // The fragment to show is handed to the container when it is built. cacheBean goes into
        // the container's arguments, not into the inner fragment's.
        var homeFragment = PayHomeHalfScreenFragment.newInstance(fragment)
        callback?.let { homeFragment.setMCallBack(it) }
        homeFragment.setShowBackground(isShowBackground)
        go2FragmentWithoutAnimation(fragmentManager, homeFragment, cacheBean)
        PayLogUtil.payLogDevTrace("o_pay_goto_half_fragment", "fragment ${fragment.javaClass.simpleName}")
        AppMethodBeat.o(158972)
    }

    /**
     * 跳转下个页面
     */
    fun go2NextFragment(fragmentManager: FragmentManager?, fragment: PayBaseHalfScreenFragment, @IdRes contentResId: Int = R.id.pay_halfscreen_content_fl, targetViewData: CacheBean? = null) {
        AppMethodBeat.i(158936)
        PayLogUtil.payLogDevTrace("o_pay_goto_next_fragment", "fragment ${fragment.javaClass.simpleName}")
        // isNullOrBlank treats a whitespace-only customTag as absent, so the default tag from
        // getTagName() is used. Otherwise customTag becomes the tag.
        if (fragment.customTag().isNullOrBlank()) {
            addFragment(fragmentManager, fragment, contentResId, targetViewData)
        } else {
            addFragment(fragmentManager, fragment, contentResId, targetViewData, fragment.customTag())
        }
        AppMethodBeat.o(158936)
    }

    fun hideHalfHomeFragment(manager: FragmentManager?){
        AppMethodBeat.i(158904)
        manager?.apply {
            val homeFragment = findFragmentByTag(PayHomeHalfScreenFragment::class.java.name)
            val payHalfFragment = getTopHalfScreenFragment(this)
            // The container and the fragment on top are hidden in one transaction, and either may
            // be absent. If both are null, an empty transaction is committed.
            beginTransaction().apply {
                homeFragment?.apply {
                    hide(this)
                }
                payHalfFragment?.apply {
                    hide(this)
                }
                commitAllowingStateLoss()

            }
        }
        AppMethodBeat.o(158904)
    }

    fun isFragmentAdded(manager: FragmentManager?, tag: String): Boolean{
        AppMethodBeat.i(158894)
        if (manager == null){
            AppMethodBeat.o(158894)
            return false
        }
        // Returns false when no fragment has the tag or the fragment is not added.
        val added = manager?.findFragmentByTag(tag)?.isAdded ?: false
        AppMethodBeat.o(158894)
        return added
    }

    /**
     * 判断支付半屏首页是否正在展示
     */
    fun isHalfHomeShowing(fragmentManager: FragmentManager?): Boolean {
        AppMethodBeat.i(159008)
        var homeFragment = getHalfHomeFragment(fragmentManager)
        if (homeFragment == null) {
            AppMethodBeat.o(159008)
            return false
        }
        // Example: a container that is hidden but not being removed still gives true, because
        // !isRemoving alone satisfies the OR.
        val result = homeFragment.isVisible || !homeFragment.isRemoving
        AppMethodBeat.o(159008)
        return result
    }

    /**
     * 移除被封装的fragment
     */
    fun removeFragment(fragmentManager: FragmentManager?, tartgetFragment: Fragment?){
        AppMethodBeat.i(159069)
        if (fragmentManager == null || tartgetFragment == null) {
            AppMethodBeat.o(159069)
            return
        }

        (getHalfHomeFragment(fragmentManager) as? PayHomeHalfScreenFragment)?.let {
            // childCount counts views in the container's frame, not fragments. If the container
            // has no view, or the frame is not found, the comparison with 1 is false and the
            // controller path runs.
            val contentFl:ViewGroup? = it.view?.findViewById(R.id.pay_halfscreen_content_fl)
            // When only one child view is left, the container's own removeFragment() is called
            // instead of removing just tartgetFragment.
            if (contentFl?.childCount == 1){
                it.removeFragment()
                AppMethodBeat.o(159069)
                return
            }
            // This line runs only when a container exists. Without one, tartgetFragment is left in
            // place.
            CtripFragmentExchangeController.removeFragment(fragmentManager, tartgetFragment)
        }
        AppMethodBeat.o(159069)
    }

    /**
     * 清空半屏容器里的所有fragment
     */
    fun removeHalfScreenAllFragment(fragmentManager: FragmentManager?){
        AppMethodBeat.i(158911)
        (getHalfHomeFragment(fragmentManager) as? PayHomeHalfScreenFragment)?.also {
            it.removeAllFragment()
        }
        AppMethodBeat.o(158911)
    }

    /**
     * 显示半屏容器
     */
    fun showHalfHomeFragment(manager: FragmentManager?){
        AppMethodBeat.i(158886)
        manager?.apply {
            val homeFragment = findFragmentByTag(PayHomeHalfScreenFragment::class.java.name)
            val payHalfFragment = getTopHalfScreenFragment(this)
            // Mirrors hideHalfHomeFragment: it shows whichever of the two fragments exist, in one
            // transaction.
            beginTransaction().apply {
                homeFragment?.apply {
                    show(this)
                }
                payHalfFragment?.apply {
                    show(this)
                }
                commitAllowingStateLoss()

            }
        }
        AppMethodBeat.o(158886)
    }
}
