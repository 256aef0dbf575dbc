/*
 * newInstance stores the query in the arguments under "globalQuery". onCreateView makes a single
 * centered TextView. onViewCreated reads the query back, requests the trend, and writes the
 * response's titleV2, or a fallback message on error, into that view.
 */
package com.app.flight.global.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.app.base.business.ZTCallbackBase
import com.app.base.model.flight.GlobalFlightQuery
import com.app.base.business.TZError
import com.app.flight.globalapi.impl.GlobalFlightApiImpl
import com.app.flight.main.model.FlightPriceTrendResponse

/**
 * The price trend of the queried route: loads the forecast for the query and shows its title.
 */
class FlightPriceTrendFragment : Fragment() {

    companion object {
        @JvmStatic
        fun newInstance(query: GlobalFlightQuery?): FlightPriceTrendFragment {
            return FlightPriceTrendFragment().apply {
                arguments = Bundle().apply { putSerializable("globalQuery", query) }
            }
        }
    }

    /**
     * Nullable and cleared in onDestroyView, so a response that arrives after the view is gone
     * writes to nothing.
     */
    private var trendText: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val text = TextView(inflater.context)
        text.gravity = Gravity.CENTER
        trendText = text
        return text
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the argument is missing or not a GlobalFlightQuery, no request is made and the text
        // stays empty.
        val query = arguments?.getSerializable("globalQuery") as? GlobalFlightQuery ?: return
        GlobalFlightApiImpl.loadPriceTrend(GlobalFlightApiImpl.buildPriceTrendQuery(query, 0.0), object : ZTCallbackBase<FlightPriceTrendResponse>() {
            override fun onSuccess(response: FlightPriceTrendResponse?) {
                // A null response or a null titleV2 leaves the text empty.
                trendText?.text = response?.titleV2 ?: ""
            }

            override fun onError(error: TZError?) {
                trendText?.text = "暂无价格趋势"
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        trendText = null
    }
}
