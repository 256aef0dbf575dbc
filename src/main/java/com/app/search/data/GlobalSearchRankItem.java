package com.app.search.data;

import java.io.Serializable;

/**
 * One ranking card; type (scenicSpot, hotel or flight) names the filled rank.
 */
public class GlobalSearchRankItem implements Serializable {
    public String type;
    public ScenicSpotRank scenicSpotRank;
    public HotelRank hotelRank;
    public FlightRank flightRank;
}
