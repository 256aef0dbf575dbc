/*
 * Links each launch to its caller through a static map keyed by a counter. jumpEntryActivity
 * stores the callback and puts its key in the intent, and onCreate removes the callback and hands
 * it this activity. Because each key is removed on first use, a recreated instance finds nothing
 * and closes itself.
 */
package ctrip.android.pay.business.core.middlepay

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * 中台支付的透明过渡页：打开后把自身交给调用方（显示 loading、打开 CRN 支付页），由调用方关闭
 */
class PayMiddlePayEntryActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(0, 0)
        // A missing intent or extra gives -1, which is never stored because keys start at 1.
        val key = intent?.getIntExtra(KEY_CALLBACK, -1) ?: -1
        val callback = callbacks.remove(key)
        if (callback == null) {
            // Restored after the process died, or opened without a caller: nothing to do here.
            finish()
            return
        }
        callback(this)
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish, so closing shows no animation either, matching onCreate.
        overridePendingTransition(0, 0)
    }

    companion object {
        private const val KEY_CALLBACK = "middle_pay_entry_callback"
        private val nextKey = AtomicInteger()
        private val callbacks = ConcurrentHashMap<Int, (FragmentActivity) -> Unit>()

        /** Opens the page; once it is created, [onCreated] gets it. */
        @JvmStatic
        fun jumpEntryActivity(context: Context, onCreated: (FragmentActivity) -> Unit) {
            val key = nextKey.incrementAndGet()
            callbacks[key] = onCreated
            val intent = Intent(context, PayMiddlePayEntryActivity::class.java)
            intent.putExtra(KEY_CALLBACK, key)
            // A context that is not an activity can only start an activity in a new task.
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
