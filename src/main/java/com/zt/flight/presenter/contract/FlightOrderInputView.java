package com.zt.flight.presenter.contract;

import com.zt.base.model.flight.CabinCombination;
import com.zt.base.model.flight.CabinDetailListModel;
import com.zt.base.model.flight.FlightQueryModel;

import java.util.List;

/** The order form as its presenter drives it. */
public interface FlightOrderInputView {

    void showCabinCombinations(List<CabinCombination> combinations);

    /** The booking now holds the cabins picked in query. */
    void onCabinSwitched(FlightQueryModel query, CabinDetailListModel cabins);

    /** The cabins could not be switched: the user picks again. */
    void onCabinSwitchRequested();
}
