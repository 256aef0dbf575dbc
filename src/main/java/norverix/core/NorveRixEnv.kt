package norverix.core

import android.app.Application
import android.content.Context
import norverix.api.BusinessListener
import norverix.api.TestDelegate
import norverix.impl.DefaultTestDelegate
import com.tencent.matrix.trace.core.AppMethodBeat

/**
 * 运行环境容器：
 * - 维持 Application 与 [TestDelegate] 的引用。
 */
internal object NorveRixEnv {
    const val TAG:String="SmartAutoTest"
    /**
     * Only the Application is held here, which lives as long as the process.
     */
    private var app: Application? = null
    private var delegate: norverix.api.TestDelegate? = null

    /** 获取 applicationContext，未调用 [initialize] 时抛出异常。 */
    fun getContext(): Context {
        AppMethodBeat.i(55022)
        val context = app!!.applicationContext
        AppMethodBeat.o(55022)
        return context
    }

    /**
     * 取回测试 delegate。
     *
     * @return [TestDelegate] 实例。
     * @throws NullPointerException 未调用 [initialize] 即访问时抛出。
     */
    fun getDelegate(): TestDelegate {
        AppMethodBeat.i(55016)
        val testDelegate = delegate!!
        AppMethodBeat.o(55016)
        return testDelegate
    }

    /**
     * 初始化：缓存 Application，并创建默认的 [TestDelegate]。
     *
     * @param app 应用 Application 实例（内部缓存到 [app]）。
     * @param businessListener 业务/壳层协议实现。
     */
    fun initialize(
        app: Application,
        businessListener: BusinessListener
    ) {
        AppMethodBeat.i(55013)
        // A second call overwrites both fields and replaces the delegate with a fresh
        // DefaultTestDelegate.
        this.app = app
        // 使用默认的空实现 delegate。
        delegate = DefaultTestDelegate()
        AppMethodBeat.o(55013)
    }

    /** Whether [initialize] has run in this process. */
    fun isEnabled(): Boolean = delegate != null
}
