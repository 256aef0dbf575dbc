// Stand-in helper for the Kotlin Android Extensions synthetics: finds a view of the layout by its id name.
package kotlinx.android.synthetic

import android.app.Activity
import android.app.Dialog
import android.view.View

fun <T : View> View.syntheticView(name: String): T =
    findViewById<T>(resources.getIdentifier(name, "id", context.packageName))!!

fun <T : View> Activity.syntheticView(name: String): T =
    findViewById<T>(resources.getIdentifier(name, "id", packageName))!!

fun <T : View> Dialog.syntheticView(name: String): T =
    findViewById<T>(context.resources.getIdentifier(name, "id", context.packageName))!!
