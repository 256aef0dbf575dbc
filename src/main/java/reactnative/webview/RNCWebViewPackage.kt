/*
 * Registers the web view with React Native. The package supplies one new RNCWebViewManager as its
 * only view manager and one RNCWebViewModule, bound to the given context, as its only native
 * module. Each call builds new instances rather than reusing earlier ones.
 */
package reactnative.webview

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.ReactApplicationContext
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.business.crnwebview.RNCWebViewManager
import ctrip.business.crnwebview.RNCWebViewModule

class RNCWebViewPackage : ReactPackage {
    public override fun createViewManagers(reactContext: ReactApplicationContext): List<RNCWebViewManager> {
        AppMethodBeat.i(135332)
        val list = listOf<RNCWebViewManager>(RNCWebViewManager())
        AppMethodBeat.o(135332)
        return list
    }

    public override fun createNativeModules(reactContext: ReactApplicationContext): List<RNCWebViewModule> {
        AppMethodBeat.i(135328)
        val list = listOf<RNCWebViewModule>(RNCWebViewModule(reactContext))
        AppMethodBeat.o(135328)
        return list
    }
}
