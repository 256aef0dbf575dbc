/*
 * Plain serializable data holders for a bus product list result, built as nested types. The outer
 * object carries a numeric code, a message and one BusProductsData payload. That payload holds A/B
 * test entries, member discount info and a list of Product wrappers. Each wrapper holds one
 * ProductItem, which may hold a BookInfo. Apart from accessors, the only logic is two getJSONObj
 * methods that copy two fields into a fresh fastjson JSONObject. Nothing is validated, and every
 * field is a boxed type or reference, so any of them may be null.
 */
package com.app.bus.api.respoonseModel;

import com.alibaba.fastjson.JSONObject;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.Serializable;
import java.util.List;

/**
 * Every nested type also implements Serializable, which Java serialization of the outer object
 * needs. The List instances set on fields must themselves be serializable as well.
 */
public class DebugBusListResponse implements Serializable {
    /**
     * This is a boxed Integer that stays null until it is set. Compare it with equals or check for
     * null first, because unboxing a null code throws NullPointerException.
     */
    private Integer code;
    private String message;
    private BusProductsData data;

    public Integer getCode() {
        return code;
    }

    public BusProductsData getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(BusProductsData data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * This is the payload reached through getData(). All three fields start as null, and the
     * setters store the caller's lists by reference without copying them.
     */
    public static class BusProductsData implements Serializable {
        private List<ABTest> abTests;
        private MemberDiscountInfo memberDiscountInfo;
        /**
         * To reach a product's fields, go through the wrapper:
         * getBusProducts().get(i).getProduct(). Either level can be null.
         */
        private List<Product> busProducts;

        public List<ABTest> getAbTests() {
            return abTests;
        }

        public List<Product> getBusProducts() {
            return busProducts;
        }

        public MemberDiscountInfo getMemberDiscountInfo() {
            return memberDiscountInfo;
        }

        public void setAbTests(List<ABTest> abTests) {
            this.abTests = abTests;
        }

        public void setBusProducts(List<Product> busProducts) {
            this.busProducts = busProducts;
        }

        public void setMemberDiscountInfo(MemberDiscountInfo memberDiscountInfo) {
            this.memberDiscountInfo = memberDiscountInfo;
        }
    }

    /**
     * Holds one A/B test entry as two strings. getJSONObj turns the entry into a map-style object.
     */
    public static class ABTest implements Serializable {
        private String code;
        private String version;

        public String getCode() {
            return code;
        }

        /**
         * Builds a new JSONObject on every call, with exactly the keys "code" and "version". Both
         * values are Strings, so changing the returned object never changes this entry.
         */
        public JSONObject getJSONObj() {
            // Matrix trace markers. The id passed to i must match the one passed to o, and the
            // single return path passes o before returning.
            AppMethodBeat.i(165460);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("code", code);
            jsonObject.put("version", version);
            AppMethodBeat.o(165460);
            return jsonObject;
        }

        public String getVersion() {
            return version;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }

    /**
     * Every field is boxed, so price is a Double that may be null. Unboxing it for arithmetic
     * without a null check throws.
     */
    public static class MemberDiscountInfo implements Serializable {
        private Integer code;
        private String name;
        private Double price;
        private String tag;

        public Integer getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public Double getPrice() {
            return price;
        }

        public String getTag() {
            return tag;
        }

        public void setCode(Integer code) {
            this.code = code;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPrice(Double price) {
            this.price = price;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }
    }

    /**
     * A one-field wrapper. The list in BusProductsData holds these wrappers rather than
     * ProductItem objects directly.
     */
    public static class Product implements Serializable {
        private ProductItem product;

        public ProductItem getProduct() {
            return product;
        }

        public void setProduct(ProductItem product) {
            this.product = product;
        }
    }

    /**
     * Holds a flat set of trip fields. Two price fields exist: ticketPrice is an Integer and
     * showPrice a Double. Neither is computed from the other here, so each must be set on its own.
     */
    public static class ProductItem implements Serializable {
        private BookInfo bookInfo;
        private String busNumber;
        private String busType;
        private Integer businessType;
        private String fromCity;
        private String fromDate;
        private String fromStation;
        private String fromTime;
        private Integer fromTimeType;
        private Boolean isPresell;
        private String symbol;
        private Integer ticketPrice;
        private String toCity;
        private String toStation;
        private String token;
        /**
         * The setter keeps the caller's list by reference, so later changes to that list show
         * through getShiftType().
         */
        private List<String> shiftType;
        private String scanIdKey;

        public BookInfo getBookInfo() {
            return bookInfo;
        }

        public String getBusNumber() {
            return busNumber;
        }

        public String getBusType() {
            return busType;
        }

        public Integer getBusinessType() {
            return businessType;
        }

        public String getFromCity() {
            return fromCity;
        }

        public String getFromDate() {
            return fromDate;
        }

        public String getFromStation() {
            return fromStation;
        }

        public String getFromTime() {
            return fromTime;
        }

        public Integer getFromTimeType() {
            return fromTimeType;
        }

        public Boolean getIsPresell() {
            return isPresell;
        }

        public String getScanIdKey() {
            return scanIdKey;
        }

        public List<String> getShiftType() {
            return shiftType;
        }

        public Double getShowPrice() {
            return showPrice;
        }

        public String getSymbol() {
            return symbol;
        }

        public Integer getTicketPrice() {
            return ticketPrice;
        }

        public String getToCity() {
            return toCity;
        }

        public String getToStation() {
            return toStation;
        }

        public String getToken() {
            return token;
        }

        public void setBookInfo(BookInfo bookInfo) {
            this.bookInfo = bookInfo;
        }

        public void setBusNumber(String busNumber) {
            this.busNumber = busNumber;
        }

        public void setBusType(String busType) {
            this.busType = busType;
        }

        public void setBusinessType(Integer businessType) {
            this.businessType = businessType;
        }

        public void setFromCity(String fromCity) {
            this.fromCity = fromCity;
        }

        public void setFromDate(String fromDate) {
            this.fromDate = fromDate;
        }

        public void setFromStation(String fromStation) {
            this.fromStation = fromStation;
        }

        public void setFromTime(String fromTime) {
            this.fromTime = fromTime;
        }

        public void setFromTimeType(Integer fromTimeType) {
            this.fromTimeType = fromTimeType;
        }

        /**
         * The parameter name differs from the field, so the assignment needs no "this." prefix.
         * The accessor pair uses the property name IsPresell.
         */
        public void setIsPresell(Boolean presell) {
            isPresell = presell;
        }

        public void setScanIdKey(String scanIdKey) {
            this.scanIdKey = scanIdKey;
        }

        public void setShiftType(List<String> shiftType) {
            this.shiftType = shiftType;
        }

        public void setShowPrice(Double showPrice) {
            this.showPrice = showPrice;
        }

        public void setSymbol(String symbol) {
            this.symbol = symbol;
        }

        public void setTicketPrice(Integer ticketPrice) {
            this.ticketPrice = ticketPrice;
        }

        public void setToCity(String toCity) {
            this.toCity = toCity;
        }

        public void setToStation(String toStation) {
            this.toStation = toStation;
        }

        public void setToken(String token) {
            this.token = token;
        }

        /**
         * This field is declared after the accessors that use it. Java allows that, because
         * declaration order does not affect field access from methods.
         */
        private Double showPrice;
    }

    /**
     * Holds a message and an Integer bookable flag. Both are null until set.
     */
    public static class BookInfo implements Serializable {
        private String message;
        private Integer bookable;

        public Integer getBookable() {
            return bookable;
        }

        /**
         * Follows the same pattern as ABTest.getJSONObj, using the keys "message" and "bookable".
         * bookable is placed as a boxed Integer, or null if it was never set.
         */
        public JSONObject getJSONObj() {
            AppMethodBeat.i(141419);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("message", message);
            jsonObject.put("bookable", bookable);
            AppMethodBeat.o(141419);
            return jsonObject;
        }

        public String getMessage() {
            return message;
        }

        public void setBookable(Integer bookable) {
            this.bookable = bookable;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
