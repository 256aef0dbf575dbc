/*
 * Supplies one shared click-listener instance for the activity's unload-patch row.
 */
package com.app.debug

import android.view.View

class UnloadPatchClickListener : View.OnClickListener {
    companion object {
        val UNLOAD_LISTENER = UnloadPatchClickListener()
    }

    override fun onClick(v: View?) {
    }
}
