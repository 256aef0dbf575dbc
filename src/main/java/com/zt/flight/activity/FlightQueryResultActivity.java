/*
 * Reads the query model from the intent and titles the page with the route, prefixed with 返程 when
 * a fromFlightModel extra is present. The head shows the departure date with its weekday. The
 * result fragment receives all of this intent's extras unchanged.
 */
package com.zt.flight.activity;

import android.os.Bundle;

import com.app.base.ZTBaseActivity;
import com.app.base.utils.AppViewUtil;
import com.app.base.utils.DateUtil;
import com.zt.base.model.flight.FlightQueryModel;
import com.zt.flight.R;
import com.zt.flight.fragment.FlightQueryResultFragment;

/**
 * The domestic flight list page: the route and date in its head, the list of FlightQueryResultFragment
 * below, given this page's extras ("flightQueryModel", and "fromFlightModel" on a round trip's return leg).
 */
public class FlightQueryResultActivity extends ZTBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight_query_result);
        FlightQueryModel query = (FlightQueryModel) getIntent().getSerializableExtra("flightQueryModel");
        boolean isReturnLeg = getIntent().getSerializableExtra("fromFlightModel") != null;
        if (query != null) {
            initTitle((isReturnLeg ? "返程 " : "") + query.getFromStation() + " - " + query.getToStation());
            // The departure date is expected as yyyy-MM-dd and is shown as MM月dd日 followed by its
            // weekday.
            AppViewUtil.setText(this, R.id.flight_query_result_date,
                    DateUtil.formatDate(query.getDepartDate(), "yyyy-MM-dd", "MM月dd日") + " "
                            + DateUtil.getWeek(query.getDepartDate()));
        }
        // The fragment is added only on a fresh start, because after recreation the fragment
        // manager restores the existing one; adding it again would stack a second list.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.flight_query_result_content, FlightQueryResultFragment.newInstance(getIntent().getExtras()))
                    .commit();
        }
    }

    @Override
    public String zxGeneratePageId() {
        return "10320660142";
    }

    @Override
    public String tyGeneratePageId() {
        return "10320660155";
    }
}
