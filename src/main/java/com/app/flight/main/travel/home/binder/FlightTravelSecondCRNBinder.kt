/*
 * Binds the CRN list item by inflating a container layout, then uses a TrainRnManager to inject a
 * page from a fixed URL into that container under the parent fragment.
 */
package com.app.flight.main.travel.home.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.app.common.home.rnbridge.TrainRnManager
import com.app.flight.main.home.FlightHomeCRNItem
import com.app.flight.main.home.binder.FlightHomeHeaderFooterBaseViewHolder
import com.app.main.R

import me.drakeet.multitype.ItemViewBinder

class FlightTravelSecondCRNBinder(
        private val fragmentManager: FragmentManager,
        private val parentFragment: Fragment
) : ItemViewBinder<FlightHomeCRNItem, FlightTravelSecondCRNBinder.FlightHomeCRNHolder>() {
    /**
     * Created once per binder, and every holder uses this same instance because the holder is an
     * inner class.
     */
    private val crnHelper: TrainRnManager = TrainRnManager()

    public override fun onBindViewHolder(holder: FlightHomeCRNHolder, item: FlightHomeCRNItem) {
        holder.bind(item)
    }

    public override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): FlightHomeCRNHolder {
        // attachToRoot is false because the RecyclerView adds the view itself.
        val view = inflater.inflate(R.layout.flight_home_travel_crn_layout, parent, false)
        return FlightHomeCRNHolder(view)
    }

    inner class FlightHomeCRNHolder(view: View) : FlightHomeHeaderFooterBaseViewHolder<FlightHomeCRNItem>(view) {
        var view: View = view

        override fun bind(data: FlightHomeCRNItem) {
            super.bind(data)
            val fl_main_content = view.findViewById<ViewGroup>(R.id.fl_main_content)
            // Runs on every bind, so each rebind sets the URL again and injects into the container
            // again.
            crnHelper.setUrl("/rn_talnotra_home/index.android.js?CRNModuleName=Home&CRNType=1&initialPage=tourHome&homeType=flight")
                    .inject(parentFragment, fl_main_content as ViewGroup, "flight")
        }
    }

}
