/*
 * Supplies the Android context and an optional module center.
 */
package app.bubble.core

import android.content.Context
import com.app.base.home.module.ModuleManagerCenter

interface BubbleHost {
    fun getModuleCenter(): ModuleManagerCenter?
    fun getContext(): Context
}
