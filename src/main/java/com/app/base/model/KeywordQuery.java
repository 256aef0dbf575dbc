package com.app.base.model;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.app.base.utils.JsonUtil;

import java.io.Serializable;

/**
 * A traffic search by keyword: the departure and arrival places (name, shown name, code, whether the name can be searched precisely), the date and the search condition.
 */
public class KeywordQuery implements Serializable {

    private String departureName;
    private String departureShowName;
    private String departureCode;
    private String arrivalName;
    private String arrivalShowName;
    private String arrivalCode;
    private String departureDate;
    private boolean canPreciseSearchFrom;
    private boolean canPreciseSearchTo;
    private SearchCondition newSearchCondition;

    public String getDepartureName() {
        return departureName;
    }

    public void setDepartureName(String departureName) {
        this.departureName = departureName;
    }

    /** The name to show: the shown name when set, else the name. */
    public String getDepartureShowName() {
        return TextUtils.isEmpty(departureShowName) ? departureName : departureShowName;
    }

    public void setDepartureShowName(String departureShowName) {
        this.departureShowName = departureShowName;
    }

    public String getDepartureCode() {
        return departureCode;
    }

    public void setDepartureCode(String departureCode) {
        this.departureCode = departureCode;
    }

    public String getArrivalName() {
        return arrivalName;
    }

    public void setArrivalName(String arrivalName) {
        this.arrivalName = arrivalName;
    }

    /** The name to show: the shown name when set, else the name. */
    public String getArrivalShowName() {
        return TextUtils.isEmpty(arrivalShowName) ? arrivalName : arrivalShowName;
    }

    public void setArrivalShowName(String arrivalShowName) {
        this.arrivalShowName = arrivalShowName;
    }

    public String getArrivalCode() {
        return arrivalCode;
    }

    public void setArrivalCode(String arrivalCode) {
        this.arrivalCode = arrivalCode;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    public boolean isCanPreciseSearchFrom() {
        return canPreciseSearchFrom;
    }

    public void setCanPreciseSearchFrom(boolean canPreciseSearchFrom) {
        this.canPreciseSearchFrom = canPreciseSearchFrom;
    }

    public boolean isCanPreciseSearchTo() {
        return canPreciseSearchTo;
    }

    public void setCanPreciseSearchTo(boolean canPreciseSearchTo) {
        this.canPreciseSearchTo = canPreciseSearchTo;
    }

    public SearchCondition getNewSearchCondition() {
        return newSearchCondition;
    }

    public void setNewSearchCondition(SearchCondition newSearchCondition) {
        this.newSearchCondition = newSearchCondition;
    }

    /** The search condition as JSON, null when there is none. */
    @JSONField(serialize = false)
    public String getSearchConditionJsonString() {
        return newSearchCondition == null ? null : JsonUtil.toJsonObject(newSearchCondition).toString();
    }
}
