package com.app.search.data;

import java.io.Serializable;
import java.util.List;

/**
 * Hot flight ranking: head texts, the link behind them and the flights.
 */
public class FlightRank implements Serializable {
    public String title;
    public String moreText;
    public String bottomText;
    public String moreUrl;
    public String ubtView;
    public String ubtClick;
    public List<FlightItem> flightList;
}
