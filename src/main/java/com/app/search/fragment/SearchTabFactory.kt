/*
 * Turns a search tab's platform string and url into a Fragment hosted by Flutter, React Native
 * (CRNBaseFragment) or H5 (ZTH5Fragment). createFragment checks the platform and calls exactly one
 * private builder. Each builder, like createFragment itself, first offers its call to
 * PatchProxy.proxy and returns the patched result when isSupported. A platform matching none of
 * the three yields null, so callers must handle a missing fragment.
 */
package com.app.search.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.app.base.crn.util.CRNUtil
import com.app.search.data.SearchResultData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import ctrip.android.flutter.TripFlutter
import ctrip.android.flutter.containers.TripFlutterFragment
import ctrip.android.reactnative.CRNBaseFragment
import ctrip.android.view.h5v2.ZTH5Fragment

/**
 * 搜索结果页内嵌子容器页面创建入口。
 */
object SearchTabFactory {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * 该方法用于根据tab的容器类型和url，创建对应容器的Fragment
     */
    fun createFragment(tab: SearchResultData.SearchTab): Fragment? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(tab), this, changeQuickRedirect, false, 33839, arrayOf<Class<*>>(SearchResultData.SearchTab::class.java), Fragment::class.java)
        if(result.isSupported){
            return result.result as Fragment?
        }
        var r: Fragment? = null
        // The comparison is exact and case-sensitive. "flutter" or a null platform falls through
        // to null, because Kotlin == is null-safe.
        r = if ("FLUTTER" == tab.platform) {
            createFlutterFragment(tab.url)
        } else if ("RN" == tab.platform) {
            createRnFragment(tab.url)
        } else if ("H5" == tab.platform) {
            createH5Fragment(tab.url)
        } else {
            null
        }
        return r
    }

    private fun createFlutterFragment(url: String): TripFlutterFragment? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(url), this, changeQuickRedirect, false, 33840, arrayOf<Class<*>>(String::class.java), TripFlutterFragment::class.java)
        if(result.isSupported){
            return result.result as TripFlutterFragment
        }
        // The second argument is passed as null, and the declared return type lets this result be
        // null too.
        return TripFlutter.embedFlutter(url, null)
    }

    private fun createRnFragment(url: String): Fragment {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(url), this, changeQuickRedirect, false, 33841, arrayOf<Class<*>>(String::class.java), Fragment::class.java)
        if(result.isSupported){
            return result.result as Fragment
        }
        // The route goes into the fragment's arguments Bundle rather than a constructor, so
        // Android can restore it when it recreates the fragment.
        val fragment: Fragment = CRNBaseFragment()
        val bundle = Bundle()
        // The url is rewritten by CRNUtil.handelCRNPath first, and the result is stored under
        // "CRNURLKey".
        bundle.putString("CRNURLKey", CRNUtil.handelCRNPath(url))
        fragment.arguments = bundle
        return fragment
    }

    private fun createH5Fragment(url: String): Fragment {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(url), this, changeQuickRedirect, false, 33842, arrayOf<Class<*>>(String::class.java), Fragment::class.java)
        if(result.isSupported){
            return result.result as Fragment
        }
        val bundle = Bundle()
        // These keys are matched as exact strings, including the spaces in "load url" and "hide
        // nav bar flag".
        bundle.putString("load url", url)
        bundle.putBoolean("isPureMode", true)
        bundle.putBoolean("hide_navbar_and_back_always", true)
        bundle.putBoolean("hide nav bar flag", false)
        bundle.putBoolean("navbar_style", false)
        // Unlike the RN path, this Bundle is handed to the ZTH5Fragment constructor instead of
        // being set as arguments.
        return ZTH5Fragment(bundle)
    }
}
