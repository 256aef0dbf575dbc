/*
 * Hosts a WebView that loads the URL passed in the "load_url" intent extra, with a back button, a
 * close button and a title that follows the page. onCreate calls initParams, then setView (which
 * calls setWebView), then initData, so the URL is read and the WebView is configured before the
 * first load. The WebViewClient sends payment links to an installed wallet app. It reloads https
 * links itself with an added Referer header and leaves every other link to the default handling.
 * mUrl is the only state shared between these steps.
 */
package com.app.common.shandw

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import app.storage.FileStorageFacade
import com.app.base.utils.AppUtil
import com.app.base.utils.StatusBarUtil
import com.app.base.widget.ZTTextView
import com.app.main.R
import com.tencent.matrix.trace.core.AppMethodBeat
import java.util.HashMap

/**
 * 加载网页内容页
 */
class ShandwWebActivity : FragmentActivity() {

    //待加载的网页地址
    private var mUrl: String? = null


    private fun initData() {
        AppMethodBeat.i(94458)
        // If the URL is missing or empty, the WebView stays blank and nothing fails. The !! is
        // reached only after this check.
        if (!TextUtils.isEmpty(mUrl)) {
            findViewById<WebView>(R.id.shandwWebView).loadUrl(mUrl!!)
        }

        AppMethodBeat.o(94458)
    }

    private fun initParams() {
        AppMethodBeat.i(94417)
        // getStringExtra returns null when the extra is absent, and initData treats that the same
        // as an empty string.
        mUrl = intent.getStringExtra("load_url")
        AppMethodBeat.o(94417)
    }

    private fun setView() {
        AppMethodBeat.i(94429)
        StatusBarUtil.setLightMode(this)
        StatusBarUtil.setColor(this, Color.WHITE,0)
        //返回按钮
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                AppMethodBeat.i(90995)
                // Back steps through the WebView's own history first and closes the activity only
                // when there is no earlier page. ivClose below always closes it.
                if (findViewById<WebView>(R.id.shandwWebView) != null && findViewById<WebView>(R.id.shandwWebView).canGoBack()){
                   findViewById<WebView>(R.id.shandwWebView).goBack()
                }
                else
                    finish()
                AppMethodBeat.o(90995)
            }
        })
        findViewById<ImageView>(R.id.ivClose).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                AppMethodBeat.i(87016)
                finish()
                AppMethodBeat.o(87016)
            }
        })
        //webview设置
        setWebView()
        AppMethodBeat.o(94429)
    }

    /**
     * 配置WebView支持javascript、sessionStorage等
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun setWebView() {
        AppMethodBeat.i(94452)
        val webSetting = findViewById<WebView>(R.id.shandwWebView).settings
        webSetting.javaScriptEnabled = true
        webSetting.domStorageEnabled = true
        webSetting.allowFileAccess = true
        webSetting.setSupportZoom(true) //支持缩放到指定页面
        webSetting.builtInZoomControls = false //是否显示缩放手势
        webSetting.setUseWideViewPort(true) //广泛的页面适应
        webSetting.setLoadWithOverviewMode(true) //设置WebView是否使用预览模式加载界面
        webSetting.javaScriptCanOpenWindowsAutomatically = true //自动打开窗口
        webSetting.setSupportMultipleWindows(true)

        // MIXED_CONTENT_NEVER_ALLOW stops http resources from loading inside https pages. The
        // version check is needed because mixedContentMode exists only from Lollipop on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSetting.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }
        // The database path from FileStorageFacade must be set together with databaseEnabled for
        // pages that use web databases as well as DOM storage.
        webSetting.databasePath = FileStorageFacade.databasePath //数据库路径
        webSetting.databaseEnabled = true

        webSetting.cacheMode = WebSettings.LOAD_DEFAULT
        findViewById<WebView>(R.id.shandwWebView).webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                AppMethodBeat.i(101256)
                if (url.startsWith("weixin://wap/pay?")
                        || url.startsWith("alipay")) { // 拦截微信支付|||支付宝
                    try {
                        val havePkg = if (url.startsWith("weixin://wap/pay?"))
                                        AppUtil.isPkgAvailable(this@ShandwWebActivity, "com.tencent.mm")
                                    else
                                        AppUtil.isPkgAvailable(this@ShandwWebActivity, "com.alipay.android.app")
                                                ||
                                                AppUtil.isPkgAvailable(this@ShandwWebActivity, "com.eg.android.AlipayGphone")
                        if (havePkg) {
                            val intent = Intent()
                            intent.action = Intent.ACTION_VIEW
                            intent.data = Uri.parse(url)
                            startActivity(intent)
                        } else {
                            Toast.makeText(this@ShandwWebActivity, "客官，请先安装支付App哦~", Toast.LENGTH_SHORT).show()
                        }
                    } catch (e: Exception) {
                        // Any exception here, whether from the package check or from
                        // startActivity, ends in the same install prompt as a missing app.
                        e.printStackTrace()
                        Toast.makeText(this@ShandwWebActivity, "客官，请先安装支付App哦~", Toast.LENGTH_SHORT).show()
                    }

                    AppMethodBeat.o(101256)
                    return true
                }
                // Each https link is consumed and loaded again by hand with the Referer header
                // attached. Links on http and other schemes reach super, which keeps the default
                // handling.
                if (url.startsWith("https")) {
                    val headers = HashMap<String, String>()
                    headers["Referer"] = "http://www.shandw.com"
                    findViewById<WebView>(R.id.shandwWebView).loadUrl(url, headers)
                    AppMethodBeat.o(101256)
                    return true
                }
                AppMethodBeat.o(101256)
                return super.shouldOverrideUrlLoading(view, url)
            }
        }
        findViewById<WebView>(R.id.shandwWebView).webChromeClient = object : WebChromeClient() {

            override fun onReceivedTitle(view: WebView, title: String) {
                AppMethodBeat.i(82910)
                super.onReceivedTitle(view, title)
                // The title bar follows each page's document title as the WebView reports it. The
                // ?. skips the update when the layout has no tvTitle.
                findViewById<ZTTextView>(R.id.tvTitle)?.setText(title)
                AppMethodBeat.o(82910)
            }
        }
        AppMethodBeat.o(94452)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppMethodBeat.i(94413)
        super.onCreate(savedInstanceState)
        // The layout must be set first because every later step finds its views with findViewById.
        setContentView(R.layout.activity_shandw_web)
        initParams()
        setView()
        initData()
        AppMethodBeat.o(94413)
    }


    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Each change in window focus is passed to AppMethodBeat together with this activity.
        AppMethodBeat.at(this, hasFocus)
    }
}
