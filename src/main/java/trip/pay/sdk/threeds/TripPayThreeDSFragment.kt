/*
 * Hosts the 3DS step of a payment in a fragment and reports its outcome to the attached activity.
 * initData reads the 3DS model, extra info and callback name from the arguments. initPresenter
 * copies merchant fields into a log model and builds a ThreeDSPresenter with this fragment as its
 * view. initView then inflates the layout and lets the presenter load the next step into it. The
 * ThreeDSView methods show and hide a loading overlay and deliver the final result, after which
 * the fragment removes itself.
 */
package trip.pay.sdk.threeds

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.webkit.WebView

import com.app.main.R

import trip.pay.sdk.base.FragmentInteractionListener
import trip.pay.sdk.base.TripPayBaseFragment
import trip.pay.sdk.model.TripExtInfoModel
import trip.pay.sdk.model.TripPayLogModel
import trip.pay.sdk.model.TripPayResult
import trip.pay.sdk.support.FragmentHelper
import trip.pay.sdk.threeds.model.TripPayThreeDSModel
import trip.pay.sdk.view.TripPayThreeDSLoadingFragment

/**
 * threeDSFragment
 */
class TripPayThreeDSFragment() : TripPayBaseFragment(), ThreeDSView {
    /**
     * Used only for cleanup in onDestroy.
     */
    private var tripPayWeb: WebView? = null
    private var threeDSPresenter: ThreeDSPresenter? = null
    private var listener: FragmentInteractionListener? = null
    private val logModel = TripPayLogModel()
    private var rootView : View? = null
    private var loadingView : TripPayThreeDSLoadingFragment? = null

    private var callbackName : String? = null
    //threeds
    private var threeDSModel : TripPayThreeDSModel? = null
    private var extraModel : TripExtInfoModel? = null

     private fun initWebView(view: View){
        // Needs initPresenter to have run first, because a null presenter skips loading through
        // the ?. call.
        threeDSPresenter?.loadMethod(threeDSModel?.nextStep,view)
    }


    /**
     * Null until initView inflates the layout.
     */
    override fun getRootView(): View? {
        return rootView
    }

    override fun getActivityWindowManager(): WindowManager? {
        return activity?.windowManager
    }

    override fun initData(savedInstanceState: Bundle?) {
        arguments?.run {
            // The models sit in a nested Bundle under View_Data, while the callback name sits
            // directly in the arguments. With as?, a missing key or wrong type yields null instead
            // of throwing.
            var bundle = get("View_Data") as? Bundle
            threeDSModel = bundle?.getSerializable("threeds_model") as? TripPayThreeDSModel
            extraModel = bundle?.getSerializable("extra_model") as? TripExtInfoModel
            callbackName = get("Callback_Name") as? String
        }
    }

    override fun initPresenter() {
        logModel.run {
            // Must run after initData, since the merchant fields come from threeDSModel.
            packageName = activity?.applicationInfo?.packageName
            merchantId = threeDSModel?.merchantId
            merchantOrderId = threeDSModel?.merchantOrderId
        }
        threeDSPresenter = ThreeDSPresenter(threeDSModel,extraModel,logModel,this)
    }

    override fun initView(): View? {
        rootView = LayoutInflater.from(context).inflate(R.layout.fragment_trip_pay_threeds, null)
        initWebView(rootView!!)
        tripPayWeb = rootView?.findViewById(R.id.trip_pay_web)
        return rootView
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the host does not implement the listener, this stays null and resultThreeDS only
        // removes the fragment.
        if (context is FragmentInteractionListener) {
            listener = context
        }
    }

    override fun onDestroy() {
        tripPayWeb?.destroy()
        tripPayWeb = null
        super.onDestroy()
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun resultThreeDS(result: TripPayResult?) {
        // Without a callback name the key falls back to treedsCallback, and a null result is
        // reported as TripPayResult("NetworkError").
        listener?.onFragmentInteraction(callbackName ?: "treedsCallback", result?:TripPayResult("NetworkError"))
        FragmentHelper.removeFragment(fragmentManager, this)
    }

    override fun showLoading(loadingText: String?) {
        // Each call adds a new loading fragment and overwrites loadingView, so dissmissLoading
        // removes only the most recent one.
        loadingView = TripPayThreeDSLoadingFragment.newInstance(false,loadingText)
        FragmentHelper.addFragment(context,fragmentManager,loadingView, TripPayThreeDSLoadingFragment::class.java.name)
    }

    override fun dissmissLoading() {
        FragmentHelper.removeFragment(fragmentManager,loadingView)
    }
}
