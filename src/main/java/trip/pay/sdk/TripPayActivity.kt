package trip.pay.sdk

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import trip.pay.sdk.base.FragmentInteractionListener
import trip.pay.sdk.constants.Constants2.ExtraKeys
import trip.pay.sdk.handler.CallbackRegistry
import trip.pay.sdk.model.TripPayResult
import trip.pay.sdk.support.FragmentHelper

/**
 * The page the pay SDK's flows run in: it shows the fragment named by the intent with its data,
 * and hands the fragment's result, as JSON, to the callback registered under the result's name.
 */
class TripPayActivity : FragmentActivity(), FragmentInteractionListener {

    private var withoutAnimation = false

    override fun onCreate(savedInstanceState: Bundle?) {
        withoutAnimation = intent?.getBooleanExtra(ExtraKeys.WITHOUT_ANIMATION, false) ?: false
        super.onCreate(savedInstanceState)
        if (withoutAnimation) {
            overridePendingTransition(0, 0)
        }
        if (savedInstanceState != null) {
            return
        }
        val className = intent?.getStringExtra(ExtraKeys.FRAGMENT_CLASS_NAME)
        val fragment = FragmentHelper.addFragmentWithArgs(
            this, supportFragmentManager, className, className,
            intent?.getStringExtra(ExtraKeys.CALLBACK_NAME),
            intent?.getBundleExtra(ExtraKeys.VIEW_DATA),
            intent?.getBundleExtra(ExtraKeys.EXTRA_DATA)
        )
        if (fragment == null) {
            finish()
        }
    }

    override fun onFragmentInteraction(callbackName: String, result: Any?) {
        val callback = CallbackRegistry.get(callbackName)
        CallbackRegistry.unregister(callbackName)
        callback?.onResult(if (result is String) result else Gson().toJson(result))
        finish()
    }

    /** Back leaves the flow as the user's cancel, unless the page says it may not be left. */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (!(intent?.getBooleanExtra(ExtraKeys.IS_KEYBACKABLE, true) ?: true)) {
            return
        }
        onFragmentInteraction(
            intent?.getStringExtra(ExtraKeys.CALLBACK_NAME) ?: Constants2Keys.TREEDS,
            TripPayResult("UserCancelled")
        )
    }

    override fun finish() {
        super.finish()
        if (withoutAnimation) {
            overridePendingTransition(0, 0)
        }
    }

    private object Constants2Keys {
        const val TREEDS = trip.pay.sdk.constants.Constants2.CallbackKeys.TREEDS_CALLBACK
    }
}
