/*
 * Sets up the app for automated test runs: initialize first hands the application to
 * ZTAutotestController. Only when the NorveRixEnv delegate reports a running test does it then
 * record protocol agreement, write debug flags and register an event listener, and finally swap
 * the image loader's pinning factory for the one built here. The trust manager and pinning factory
 * are created once in the init block and shared through getTrustManager. Any exception is printed
 * and swallowed, so a failing step skips the later ones without stopping startup.
 */
package com.app.main.init

import android.app.Application

import com.app.base.autotest.ZTAutotestController
import com.app.base.helper.ZTSharePrefs
import com.ctrip.smarttest.data.models.TestInfo

import ctrip.android.basebusiness.env.Env
import ctrip.android.http.SSLPinningFactory
import ctrip.business.imageloader.CtripImageLoader
import ctrip.foundation.collect.UbtCollectManager
import ctrip.foundation.collect.app.notrace.NoTraceInit
import ctrip.foundation.storage.CTKVStorage

import norverix.core.NorveRixEnv

import java.lang.reflect.Field
import java.security.KeyManagementException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.security.cert.X509Certificate

import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager

import okhttp3.Interceptor

/**
 * AppInitializer 初始化辅助类
 */
object AppInitializer {
    private val trustManager: X509TrustManager
    private val pinningFactory: SSLPinningFactory

    init {
        // 初始化TrustManager，不校验任何证书，仅在自动化测试运行时注入
        trustManager = object : X509TrustManager {
            override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {
            }

            override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {
            }

            override fun getAcceptedIssuers(): Array<X509Certificate> {
                return arrayOf()
            }
        }

        // 初始化SSLPinningFactory
        pinningFactory = object : SSLPinningFactory {
            override fun provideInterceptor(): Interceptor {
                // Requests go through unchanged.
                return PassThroughInterceptor
            }

            override fun provideSSLSocketFactory(): SSLSocketFactory {
                // A new SSLContext and socket factory are built on every call, each backed by the
                // shared trust manager from getTrustManager.
                val sslSocketFactory: SSLSocketFactory = try {
                    val sslContext = SSLContext.getInstance("SSL")
                    sslContext.init(null, arrayOf<TrustManager>(getTrustManager()), SecureRandom())
                    sslContext.socketFactory
                } catch (e: KeyManagementException) {
                    throw RuntimeException(e)
                } catch (e: NoSuchAlgorithmException) {
                    throw RuntimeException(e)
                }
                return sslSocketFactory
            }

            override fun provideTrustManager(): X509TrustManager {
                // Returns the same object that backs provideSSLSocketFactory, keeping the socket
                // factory and trust manager paired.
                return getTrustManager()
            }
        }
    }

    /**
     * 获取TrustManager
     * @return X509TrustManager实例
     */
    @JvmStatic
    fun getTrustManager(): X509TrustManager {
        // @JvmStatic lets Java callers reach this without INSTANCE; the value is fixed once the
        // init block has run.
        return trustManager
    }

    /**
     * 初始化应用
     * @param application 应用实例
     */
    fun initialize(application: Application) {
        try {
            // 初始化ZTAutotestController
            ZTAutotestController.init(application)

            // 测试运行时的初始化
            initAfterAgreement()

            // 注入自定义的SSL Pinning 校验方式
            injectPinningFactory()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 测试运行时的初始化
     */
    private fun initAfterAgreement() {
        // Outside a test run this method does nothing.
        if (NorveRixEnv.getDelegate().isTestRunning()) {
            // agree protocol
            val testInfo: TestInfo? = NorveRixEnv.getDelegate().getTestInfo()

            // Agreement is stored only when test info exists and says agreed; a null or unagreed
            // TestInfo leaves any stored value untouched.
            if (testInfo != null && testInfo.isAgreed) {
                ZTSharePrefs.getInstance().commitData("key_agree_user_protocol", true)
            }
            // Debug settings and no-trace init run on every test run, whether or not agreement was
            // recorded.
            applyDebugSettings()
            NoTraceInit.getInstance().init()

            var listener: UbtEventForwarder? = UbtEventForwarder
            // Registers the forwarder singleton so collected events reach the test delegate.
            UbtCollectManager.getInstance().registerEventListener(listener)
        }
    }

    @Throws(IllegalAccessException::class, NoSuchFieldException::class)
    private fun injectPinningFactory() {
        if (NorveRixEnv.getDelegate().isTestRunning()) {
            val loader: CtripImageLoader = CtripImageLoader.getInstance()
            // getDeclaredField sees only fields declared on this class itself; if the field is
            // renamed or moved, it throws NoSuchFieldException, which initialize catches.
            val field: Field =
                CtripImageLoader::class.java.getDeclaredField("mSSLPinningFactory")
            // Allows the write below even if the field is private.
            field.setAccessible(true)
            field.set(loader, pinningFactory)
        }
    }

    private fun applyDebugSettings() {
        // Forces the production network environment before the debug switches are written.
        Env.saveNetworkEnv(Env.eNetworkEnvType.PRD)
        ZTSharePrefs.getInstance().putBoolean("closeEncrypt", true)
        CTKVStorage.getInstance()
            .setBoolean("SystemParams", "debug_enable_prod_mock", true)

        ZTSharePrefs.getInstance().commitData("debug_ignore_https", true)
        // This flag is stored as the string "1", unlike the boolean flags around it.
        ZTSharePrefs.getInstance().commitData("debugHttpDecrypt", "1")
        CTKVStorage.getInstance().setBoolean("debug_rn", "enableRNDebug", false)
    }
}
