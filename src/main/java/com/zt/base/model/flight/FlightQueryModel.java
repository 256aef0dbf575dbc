package com.zt.base.model.flight;

import com.app.base.utils.JsonTools;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 机票查询参数model
 */
public class FlightQueryModel implements Serializable, Cloneable {
    /**
     * Possible fromPage values naming the page a search starts from; setFromPage accepts any
     * string, not only these.
     */
    public static final String FROM_PAGE_TRAIN_ORDER_DETAIL = "trainOrderDetail";
    public static final String FROM_PAGE_TRAIN_HOME = "trainHome";
    public static final String FROM_PAGE_TRAIN_DETAIL = "trainDetail";
    public static final String FROM_PAGE_TRAIN_LIST = "trainList";

    /**
     * Fixed serial id, so serialized queries stay readable after compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 出发地
     */
    private String fromStation;

    /**
     * 降落地
     */
    private String toStation;

    /**
     * 出发机场名称
     */
    private String fromAirportName;

    /**
     * 到达机场名称
     */
    private String toAirportName;

    /**
     * 降落地城市代码
     */
    private String arriveCityCode;

    /**
     * 出发地城市代码
     */
    private String departCityCode;

    /**
     * 出发日期
     */
    private String departDate;

    /**
     * 下一出发日期
     */
    private String nextDepartDate;

    /**
     * 是否属于往返查询
     */
    private boolean isRoundTrip;

    /**
     * 是否属于联程查询
     */
    private boolean isQueryTranfer;

    /**
     * 是否含有儿童
     */
    private boolean hasChild;

    /**
     * 是否含有婴儿
     */
    private boolean hasBaby;

    /**
     * 查询经济舱，默认查询经济舱
     */
    private boolean hasEconomyClass = true;

    /**
     * 查询第N程，往返查询时使用
     */
    private int routeIndex;

    /**
     * 转机后选择航班
     */
    private String transferState;

    /**
     * 是否需要使用缓存
     */
    private int cacheUsage;

    /**
     * 查询类型
     */
    private int searchType;


    /**
     * 航班信息
     */
    private FlightCabinModel from;
    /**
     * Return-leg counterpart of from. It stays null until a setRound* call or setRound assigns it,
     * and until then getRoundFlight and getRoundCabin return null.
     */
    private FlightCabinModel round;

    /**
     * 是否查询更多供应商
     */
    private int queryVendorSource;

    /**
     * 联程航班 航段
     */
    private List<QueryFlightSegmentModel> flightSegments;

    /**
     * 原始订单id
     */
    private long orderid;

    /**
     * 来源页面
     */
    private String fromPage;

    /**
     * 到达机场名称
     */
    private String arriveStationName;

    /**
     * 出发机场名称
     */
    private String departStationName;

    private double listPrice;

    private String flightNumber;

    /**
     * 指在一级页面索引
     */
    public int index;

    /**
     * Leaves every field at its default except hasEconomyClass, whose initializer makes it start
     * true.
     */
    public FlightQueryModel() {

    }

    /**
     * The arguments interleave station and city code (from station, depart city, to station,
     * arrive city, date), unlike the field order, so swapped arguments mix names and codes without
     * any error. All other fields keep their defaults.
     */
    public FlightQueryModel(String fromStation, String departCityCode, String toStation, String arriveCityCode, String departDate) {
        this.fromStation = fromStation;
        this.toStation = toStation;
        this.departDate = departDate;
        this.departCityCode = departCityCode;
        this.arriveCityCode = arriveCityCode;
    }

    /**
     * 获取行程类型：非往返为0；往返时第1程（routeIndex为1）为2，否则为1
     */
    public int getTripType() {
        // Example: a query that is not a round trip gives 0 whatever routeIndex holds; a round
        // trip with routeIndex 1 gives 2, and with routeIndex 0 or 2 gives 1.
        int tripType = 0;

        if (getIsRoundTrip()) {
            int routeIndex = getRouteIndex();
            tripType = routeIndex == 1 ? 2 : 1;
        }
        return tripType;
    }


    /**
     * 设置去程机票信息
     *
     * @param ticket
     */
    public void setFromFlight(FlightModel ticket) {
        // Creates the holder on first use, so the outbound flight and cabin can be set in either
        // order and still land in the same FlightCabinModel. A later setFrom replaces that holder
        // with whatever is passed, including null.
        if (from == null) {
            from = new FlightCabinModel();
        }
        from.setFlightModel(ticket);
    }

    public void setFromCabin(CabinSimpleModel cabin) {
        if (from == null) {
            from = new FlightCabinModel();
        }
        from.setCabinSimpleModel(cabin);
    }

    /**
     * 设置返程机票信息
     *
     * @param ticket
     */
    public void setRoundFlight(FlightModel ticket) {
        // Same lazy creation as setFromFlight, but for the return holder, so the return flight and
        // cabin can also arrive in either order.
        if (round == null) {
            round = new FlightCabinModel();
        }
        round.setFlightModel(ticket);
    }

    public void setRoundCabin(CabinSimpleModel cabin) {
        if (round == null) {
            round = new FlightCabinModel();
        }
        round.setCabinSimpleModel(cabin);
    }

    public FlightModel getFromFlight() {
        // Returns null instead of throwing while no outbound holder exists; otherwise whatever the
        // holder reports.
        return from != null ? from.getFlightModel() : null;
    }

    public CabinSimpleModel getFromCabin() {
        return from != null ? from.getCabinSimpleModel() : null;
    }

    public FlightModel getRoundFlight() {
        return round != null ? round.getFlightModel() : null;
    }

    public CabinSimpleModel getRoundCabin() {
        return round != null ? round.getCabinSimpleModel() : null;
    }


    public FlightCabinModel getFrom() {
        return from;
    }

    public void setFrom(FlightCabinModel from) {
        this.from = from;
    }

    public FlightCabinModel getRound() {
        return round;
    }

    public void setRound(FlightCabinModel round) {
        this.round = round;
    }

    public void setTransferState(String transferState) {
        this.transferState = transferState;
    }

    public String getTransferState() {
        return transferState;
    }

    public boolean isFromTransfer() {
        // True only when transferState is exactly "transferDetail"; null or any other value gives
        // false.
        return "transferDetail".equals(transferState);
    }

    public String getFromStation() {
        return fromStation;
    }

    public void setFromStation(String fromStation) {
        this.fromStation = fromStation;
    }

    public String getToStation() {
        return toStation;
    }

    public void setToStation(String toStation) {
        this.toStation = toStation;
    }

    public String getArriveCityCode() {
        return arriveCityCode;
    }

    public void setArriveCityCode(String arriveCityCode) {
        this.arriveCityCode = arriveCityCode;
    }

    public String getDepartCityCode() {
        return departCityCode;
    }

    public void setDepartCityCode(String departCityCode) {
        this.departCityCode = departCityCode;
    }

    public String getDepartDate() {
        return departDate;
    }

    public void setDepartDate(String departDate) {
        this.departDate = departDate;
    }

    public String getNextDepartDate() {
        return nextDepartDate;
    }

    public void setNextDepartDate(String nextDepartDate) {
        this.nextDepartDate = nextDepartDate;
    }

    public boolean getIsRoundTrip() {
        return isRoundTrip;
    }

    public void setRoundTrip(boolean isRoundTrip) {
        this.isRoundTrip = isRoundTrip;
    }

    public boolean isHasChild() {
        return hasChild;
    }

    public void setHasChild(boolean hasChild) {
        this.hasChild = hasChild;
    }

    public boolean isHasBaby() {
        return hasBaby;
    }

    public void setHasBaby(boolean hasBaby) {
        this.hasBaby = hasBaby;
    }

    public boolean isHasEconomyClass() {
        return hasEconomyClass;
    }

    public void setHasEconomyClass(boolean hasEconomyClass) {
        this.hasEconomyClass = hasEconomyClass;
    }

    public int getRouteIndex() {
        return routeIndex;
    }

    /**
     * routeIndex feeds getTripType, where only the value 1 is told apart from the rest.
     */
    public void setRouteIndex(int index) {
        this.routeIndex = index;
    }

    public List<QueryFlightSegmentModel> getFlightSegments() {
        return flightSegments;
    }

    public void setFlightSegments(
            List<QueryFlightSegmentModel> flightSegments) {
        // Stores the caller's list reference directly, so later edits to that list show here;
        // clone is what makes a separate copy.
        this.flightSegments = flightSegments;
    }

    public int getCacheUsage() {
        return cacheUsage;
    }

    public void setCacheUsage(int cacheUsage) {
        this.cacheUsage = cacheUsage;
    }

    public boolean getIsQueryTranfer() {
        return isQueryTranfer;
    }

    public void setQueryTranfer(boolean isQueryTranfer) {
        this.isQueryTranfer = isQueryTranfer;
    }

    public int getQueryVendorSource() {
        return queryVendorSource;
    }

    /**
     * 设置更多查询标识
     */
    public void setQueryVendorSource(int merge) {
        this.queryVendorSource = merge;
    }

    public int getSearchType() {
        return searchType;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    public long getOrderid() {
        return orderid;
    }

    public void setOrderid(long orderid) {
        this.orderid = orderid;
    }

    public String getFromPage() {
        return fromPage;
    }

    public void setFromPage(String fromPage) {
        this.fromPage = fromPage;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    public String getFromAirportName() {
        return fromAirportName;
    }

    public void setFromAirportName(String fromAirportName) {
        this.fromAirportName = fromAirportName;
    }

    public String getToAirportName() {
        return toAirportName;
    }

    public void setToAirportName(String toAirportName) {
        this.toAirportName = toAirportName;
    }

    @Override
    public FlightQueryModel clone() {
        // super.clone gives a field-by-field copy, so strings, from, round and the other
        // references are shared with the original. Only flightSegments is rebuilt with each
        // element cloned, so editing a segment in the copy leaves the original's segments alone. A
        // null list stays null in the copy.
        FlightQueryModel model = null;
        try {
            model = (FlightQueryModel) super.clone();
            if (this.flightSegments != null) {
                model.flightSegments = new ArrayList<>();
                for (QueryFlightSegmentModel s : flightSegments) {
                    model.flightSegments.add(s.clone());
                }
            }
        } catch (CloneNotSupportedException e) {
            // Returns null rather than throwing, so callers of clone and of deepClone's fallback
            // must check the result.
            model = null;
        }
        return model;
    }

    public FlightQueryModel deepClone() {
        // Serializes this object to JSON and parses it back into a new instance, so nested objects
        // come back as fresh instances as far as JsonTools maps them; a null parse result falls
        // back to clone.
        String json = JsonTools.getJsonString(this);
        FlightQueryModel model = JsonTools.getBean(json, FlightQueryModel.class);
        if (model == null) {
            model = this.clone();
        }
        return model;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;

    }

    public void setArriveStationName(String arriveStationName) {
        this.arriveStationName = arriveStationName;
    }

    public void setDepartStationName(String departStationName) {
        this.departStationName = departStationName;
    }

    public String getArriveStationName() {
        return arriveStationName;
    }

    public String getDepartStationName() {
        return departStationName;
    }

    /**
     * Reads the same field as getIsRoundTrip; isQueryTranfer likewise mirrors getIsQueryTranfer,
     * and both styles give the same value.
     */
    public boolean isRoundTrip() {
        return isRoundTrip;
    }

    public boolean isQueryTranfer() {
        return isQueryTranfer;
    }

    /**
     * List price stored as given; nothing in this class reads or checks it.
     */
    public double getListPrice() {
        return listPrice;
    }

    public void setListPrice(double listPrice) {
        this.listPrice = listPrice;
    }
}
