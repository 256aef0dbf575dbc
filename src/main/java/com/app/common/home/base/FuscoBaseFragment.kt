package com.app.common.home.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.app.base.home.HomeModuleFragment
import com.app.base.home.child.HomeChildPageSwitcher
import com.app.common.home.BasePanelPresenter

/**
 * A home child page made of a head bar and a panel: the subclass names the panel class
 * (providerDelegateCls, built with the fragment as its only argument) and a key unique among
 * the pages.
 */
abstract class FuscoBaseFragment<P : BasePanelPresenter> : HomeModuleFragment(), HomeChildPageSwitcher {

    protected var mDelegate: P? = null
    protected lateinit var mHeadBarLayout: FuscoHeadBarLayout

    abstract fun providerDelegateCls(): Class<*>

    abstract fun providerUniqueKey(): String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        mDelegate = providerDelegateCls().getConstructor(Fragment::class.java).newInstance(this) as P
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = LinearLayout(inflater.context)
        root.orientation = LinearLayout.VERTICAL
        mHeadBarLayout = FuscoHeadBarLayout(inflater.context)
        root.addView(mHeadBarLayout, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        mDelegate?.let {
            val content = inflater.inflate(it.getLayoutId(), root, false)
            root.addView(content, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val root = view as ViewGroup
        mDelegate?.onViewCreated(if (root.childCount > 1) root.getChildAt(1) else null)
        // Parameters given at creation reach the panel once its view exists.
        arguments?.let { mDelegate?.onNewBundle(it) }
    }

    override fun onHomeChildPageSwitch(homeChildTag: String, params: String?, smoothScroll: Boolean, bundleData: Bundle?): Boolean {
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        mDelegate?.onDestroy()
    }
}
