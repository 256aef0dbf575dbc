/*
 * Serializable holder for one grab order, filled through setters and read through getters.
 * orderSuccess is the only member that derives a value, from the nested status object and the
 * success constant. getTrainNumContent returns the same field as getTrainNum. Object fields stay
 * null and number and boolean fields stay 0 or false until set.
 */
package com.app.train.main.model;

import com.app.base.model.Passenger;
import com.app.train.train6.model.SpeedPointConfig;

import java.io.Serializable;
import java.util.List;

/**
 * A grab order of the user's cloud grab list: its number, stations, trains, departure,
 * passengers and status, whether it may take part in a seckill and when the sale opens, whether a
 * success may be shown, and the paging and member data the list came with.
 */
public class CloudRobModel implements Serializable {

    /** The status code of a grab that got its ticket. */
    public static final int STATUS_SUCCESS = 300;

    private String orderNumber;
    private String fromStationName;
    private String toStationName;
    private String trainNum;
    private String departDate;
    /**
     * Stays null when unset; no getter here replaces null with an empty list.
     */
    private List<Passenger> passengers;
    /**
     * Nested status object; orderSuccess treats a null here as not successful.
     */
    private OrderStatusModel orderStatusInfo;
    /**
     * Kept as an int, not a boolean, and this class gives no meaning to any of its values.
     */
    private int canSeckill;
    /**
     * The sale opening time is kept as text, with no parsing or format check here.
     */
    private String preSaleTime;
    private String createTime;
    private boolean displayable;
    private SpeedPointConfig speedPointConfig;
    /**
     * Like the other int fields, this reads 0 until set.
     */
    private int availableSpeedPoint;
    private int maxPageIndex;
    private int maxPageSize;
    private int vipGrade;
    private String vipGradeTitle;
    /**
     * False until setHasRemindUserToSeckillPage(true) is called; nothing in this class sets it by
     * itself.
     */
    private boolean hasRemindUserToSeckillPage;

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getFromStationName() {
        return fromStationName;
    }

    public void setFromStationName(String fromStationName) {
        this.fromStationName = fromStationName;
    }

    public String getToStationName() {
        return toStationName;
    }

    public void setToStationName(String toStationName) {
        this.toStationName = toStationName;
    }

    public String getTrainNum() {
        return trainNum;
    }

    public void setTrainNum(String trainNum) {
        this.trainNum = trainNum;
    }

    public String getDepartDate() {
        return departDate;
    }

    public void setDepartDate(String departDate) {
        this.departDate = departDate;
    }

    public List<Passenger> getPassengers() {
        return passengers;
    }

    public void setPassengers(List<Passenger> passengers) {
        this.passengers = passengers;
    }

    public OrderStatusModel getOrderStatusInfo() {
        return orderStatusInfo;
    }

    public void setOrderStatusInfo(OrderStatusModel orderStatusInfo) {
        this.orderStatusInfo = orderStatusInfo;
    }

    public int getCanSeckill() {
        return canSeckill;
    }

    public void setCanSeckill(int canSeckill) {
        this.canSeckill = canSeckill;
    }

    public String getPreSaleTime() {
        return preSaleTime;
    }

    public void setPreSaleTime(String preSaleTime) {
        this.preSaleTime = preSaleTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public boolean getDisplayable() {
        return displayable;
    }

    public void setDisplayable(boolean displayable) {
        this.displayable = displayable;
    }

    public SpeedPointConfig getSpeedPointConfig() {
        return speedPointConfig;
    }

    public void setSpeedPointConfig(SpeedPointConfig speedPointConfig) {
        this.speedPointConfig = speedPointConfig;
    }

    public int getAvailableSpeedPoint() {
        return availableSpeedPoint;
    }

    public void setAvailableSpeedPoint(int availableSpeedPoint) {
        this.availableSpeedPoint = availableSpeedPoint;
    }

    public int getMaxPageIndex() {
        return maxPageIndex;
    }

    public void setMaxPageIndex(int maxPageIndex) {
        this.maxPageIndex = maxPageIndex;
    }

    public int getMaxPageSize() {
        return maxPageSize;
    }

    public void setMaxPageSize(int maxPageSize) {
        this.maxPageSize = maxPageSize;
    }

    public int getVipGrade() {
        return vipGrade;
    }

    public void setVipGrade(int vipGrade) {
        this.vipGrade = vipGrade;
    }

    public String getVipGradeTitle() {
        return vipGradeTitle;
    }

    public void setVipGradeTitle(String vipGradeTitle) {
        this.vipGradeTitle = vipGradeTitle;
    }

    /** True when the grab got its ticket: the status is {@link #STATUS_SUCCESS}. */
    public boolean orderSuccess() {
        // For example, a status code of 300 gives true, while 200 or no status at all gives false.
        return orderStatusInfo != null && orderStatusInfo.getCode() == STATUS_SUCCESS;
    }

    /** The train number as shown. */
    public String getTrainNumContent() {
        // Returns trainNum unchanged, null included, so it always equals getTrainNum.
        return trainNum;
    }

    /** Whether the user was already sent to the seckill page for this order. */
    public boolean isHasRemindUserToSeckillPage() {
        return hasRemindUserToSeckillPage;
    }

    public void setHasRemindUserToSeckillPage(boolean hasRemindUserToSeckillPage) {
        this.hasRemindUserToSeckillPage = hasRemindUserToSeckillPage;
    }
}
