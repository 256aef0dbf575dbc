/*
 * Shows a placeholder home page and sends the user to the main page only after the user protocol
 * is accepted. onCreateView inflates mRootView, then preOnPageFirstShow builds the header and
 * loads two image modules into mContainer. onPageFirstShow then fills the query view. Tapping the
 * bottom text or the query view's callback opens the protocol dialog. Success runs agreeProtocol
 * and goMainPage. The lateinit fields are set in onCreateView and initView, so the lifecycle must
 * call those first or reads of them throw.
 */
package com.app.main.premain

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.app.base.home.LifeCycleModuleFragment
import com.app.base.home.module.model.ModuleConfig
import com.app.base.protocol.UserProtocolManager
import com.app.base.protocol.UserProtocolResultListener
import com.app.base.utils.AppUtil
import com.app.common.order.OrderModuleManager
import com.app.main.R
import com.app.main.premain.component.FakeHomeTrainQueryView
import com.app.main.premain.component.PreMainIMG1Module
import com.app.main.premain.component.PreMainIMG2Module
import com.baidu.location.LocationClient
import com.baidu.mapapi.SDKInitializer
import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.common.MainApplication
import ctrip.foundation.FoundationContextHolder
import ctrip.foundation.util.FileUtil

/**
 * preMain页面的fragment
 * */
class PreMainFragment : LifeCycleModuleFragment() {
    override fun preOnPageFirstShow() {
        AppMethodBeat.i(147579)
        initView()
        AppMethodBeat.o(147579)
    }

    override fun onPageFirstShow() {
        AppMethodBeat.i(147585)
        super.onPageFirstShow()
        // homeTrainQueryView is only assigned in initView, so this relies on preOnPageFirstShow
        // having run before this point.
        homeTrainQueryView.fillQueryView()
        AppMethodBeat.o(147585)
    }

    /**
     * 初始化View
     * */
    private fun initView() {
        AppMethodBeat.i(147571)
        // Lookups go through mRootView, which onCreateView must already have inflated.
        homeTrainQueryView = mRootView.findViewById(R.id.home_query_view)
        mContainer = mRootView.findViewById(R.id.module_container)
        val appBarLayout = mRootView.findViewById<View>(R.id.app_bar_layout)
        val tvTitle = mRootView.findViewById<TextView>(R.id.tvTitle)
        val tvBottom = mRootView.findViewById<TextView>(R.id.tvBottom)
        tvTitle.text = ""
        // Both tap paths call showAgainDialog with the current activity, which may be null once
        // the fragment is detached; that call then does nothing.
        val listener: View.OnClickListener = object : View.OnClickListener {
            override fun onClick(v: View) {
                AppMethodBeat.i(145845)
                showAgainDialog(activity)
                AppMethodBeat.o(145845)
            }
        }
        tvBottom.setOnClickListener(listener)
        //需要加上状态栏高度
        appBarLayout.setPadding(
            0, AppUtil.getStatusBarHeight(context), 0, 0
        )
        appBarLayout.setBackgroundDrawable(resources.getDrawable(R.drawable.bg_home_header))
        homeTrainQueryView.initView()
        homeTrainQueryView.setCall {
            AppMethodBeat.i(148133)
            showAgainDialog(activity)
            AppMethodBeat.o(148133)
        }
        // The names registered here must match the strings passed to buildModuleData below,
        // character for character.
        registerViews()
        val mModuleManagerCenter = moduleManagerCenter.load(
            OrderModuleManager.instance
                .buildModuleData(
                    listOf(
                        "PreMainIMG1Module",
                        "PreMainIMG2Module"
                    )
                )
        )
        mModuleManagerCenter.preInto(mContainer)
        AppMethodBeat.o(147571)
    }

    private fun registerViews() {
        AppMethodBeat.i(147560)
        ModuleConfig.register(
            "PreMainIMG1Module",
            PreMainIMG1Module::class.java
        )
        ModuleConfig.register(
            "PreMainIMG2Module",
            PreMainIMG2Module::class.java
        )
        AppMethodBeat.o(147560)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        AppMethodBeat.i(147550)
        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        mRootView = LayoutInflater.from(context)
            .inflate(R.layout.fragment_home_pre_main, container, false)
        AppMethodBeat.o(147550)
        return mRootView
    }

    override fun onDestroyView() {
        AppMethodBeat.i(147646)
        super.onDestroyView()
        AppMethodBeat.o(147646)
    }

    private lateinit var mRootView: View
    private lateinit var mContainer: LinearLayout
    private lateinit var homeTrainQueryView: FakeHomeTrainQueryView

    companion object {
        @JvmStatic
        val TAG: String = "PreMainFragment"
            get() {
                AppMethodBeat.i(147751)
                val tag = field
                AppMethodBeat.o(147751)
                return tag
            }

        @JvmStatic
        fun newInstance(): PreMainFragment {
            AppMethodBeat.i(147764)
            return PreMainFragment().apply {
                // Arguments start as an empty Bundle, so later reads of arguments find a non-null
                // value.
                arguments = Bundle()
            }.also {
                AppMethodBeat.o(147764)
            }
        }

        /**
         * 显示用户协议弹框
         * */
        @Suppress("DEPRECATION")
        @JvmStatic
        fun showAgainDialog(context: Context?) {
            AppMethodBeat.i(147773)
            if (context == null) {
                AppMethodBeat.o(147773)
                return
            }
            // A non-Activity context falls through without showing anything; the dialog and its
            // listener only ever receive an Activity.
            if (context is Activity) {
                UserProtocolManager.showUserProtocolDialog(
                    context, AgreementResultListener(context)
                )
            }
            AppMethodBeat.o(147773)
        }


        /**
         * 初始化一些需要同意用户隐私政策之后才能初始化的SDK
         */
        @Suppress("DEPRECATION")
        @JvmStatic
        fun agreeProtocol() {
            // Runs in a fixed order: lift the file privacy restriction, run the application's init
            // task, then mark privacy as agreed for the map SDK and the location client.
            AppMethodBeat.i(147779)
            FileUtil.breakPrivacyRestrictedMode()
            val mainApplication = MainApplication.getInstance()
            mainApplication.doInitTask()
            SDKInitializer.setAgreePrivacy(FoundationContextHolder.getApplication(), true)
            LocationClient.setAgreePrivacy(true)
            AppMethodBeat.o(147779)
        }

        /**
         * 用户协议对话框的结果回调
         */
        private class AgreementResultListener(private val context: Context) :
            UserProtocolResultListener {
            /**
             * A refusal does nothing, so the user stays on this page and can tap again to reopen
             * the dialog.
             */
            override fun onResult(isSuccess: Boolean) {
                AppMethodBeat.i(147305)
                if (isSuccess) {
                    agreeProtocol()
                    // The cast holds because showAgainDialog only builds this listener with an
                    // Activity; goMainPage also finishes that activity.
                    PreMainActivity.goMainPage(context as Activity)
                }
                AppMethodBeat.o(147305)
            }
        }
    }
}
