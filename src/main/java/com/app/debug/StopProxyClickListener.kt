/*
 * A click listener that asks the ClientProxyManager singleton to stop its proxy, between
 * AppMethodBeat trace markers.
 */
package com.app.debug

import android.view.View
import com.app.proxy.ClientProxyManager
import com.tencent.matrix.trace.core.AppMethodBeat

object StopProxyClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        AppMethodBeat.i(107601)
        ClientProxyManager.getInstance().stopProxy()
        AppMethodBeat.o(107601)
    }
}
