package com.app.hotel.filter;

/**
 * The virtual root of the price and star filters (price, star and super-star groups), kept in the
 * advanced filter root under "filter_root_price_star".
 */
public class HotelPriceStarRoot extends FilterGroup {

    public HotelPriceStarRoot() {
        super("价格/星级", HotelCommonAdvancedFilterRoot.PRICE_STAR_ROOT, null);
    }
}
