package com.zt.train6.model;

import com.app.base.model.Passenger;
import com.app.base.model.train6.Order;
import com.app.base.model.train6.Train;
import com.app.base.model.train6.TrainQuery;
import com.zt.base.model.train6.Ticket;

import java.io.Serializable;
import java.util.HashSet;
import java.util.List;

/**
 * A ticket monitor (a rob order): the query it watches and whether it rebooks an order (its tickets), the
 * days, trains and seat types it robs, its passengers, when it stops ("yyyy-MM-dd HH:mm:ss"), its
 * speed-up packs and their price, the rob insurance (product ids, comma separated) and cross-station
 * robbing; once started, its id, the server's log and the contact mobile.
 */
public class Monitor implements Serializable {

    private TrainQuery tq;
    private boolean resign;
    private List<String> departDates;
    private HashSet<String> trainCodes;
    private HashSet<String> seatTypes;
    private List<Passenger> passengers;
    private List<Ticket> tickets;
    private String stopBuyTime;
    private int speedPacks;
    private double packPrice;
    private String rushInsurance;
    private boolean rushCrossStation;
    private int queryTimes;
    private long monitorId;
    private String monitorLog;
    private String mobile;
    private List<String> seckillTimes;
    private List<Train> selectTrainModels;
    private Order order;
    private boolean changeStations;

    public TrainQuery getTq() {
        return tq;
    }

    public void setTq(TrainQuery tq) {
        this.tq = tq;
    }

    public boolean isResign() {
        return resign;
    }

    public void setResign(boolean resign) {
        this.resign = resign;
    }

    public List<String> getDepartDates() {
        return departDates;
    }

    public void setDepartDates(List<String> departDates) {
        this.departDates = departDates;
    }

    public HashSet<String> getTrainCodes() {
        return trainCodes;
    }

    public void setTrainCodes(HashSet<String> trainCodes) {
        this.trainCodes = trainCodes;
    }

    public HashSet<String> getSeatTypes() {
        return seatTypes;
    }

    public void setSeatTypes(HashSet<String> seatTypes) {
        this.seatTypes = seatTypes;
    }

    public List<Passenger> getPassengers() {
        return passengers;
    }

    public void setPassengers(List<Passenger> passengers) {
        this.passengers = passengers;
    }

    public List<Ticket> getTickets() {
        return tickets;
    }

    public void setTickets(List<Ticket> tickets) {
        this.tickets = tickets;
    }

    public String getStopBuyTime() {
        return stopBuyTime;
    }

    public void setStopBuyTime(String stopBuyTime) {
        this.stopBuyTime = stopBuyTime;
    }

    public int getSpeedPacks() {
        return speedPacks;
    }

    public void setSpeedPacks(int speedPacks) {
        this.speedPacks = speedPacks;
    }

    public double getPackPrice() {
        return packPrice;
    }

    public void setPackPrice(double packPrice) {
        this.packPrice = packPrice;
    }

    public String getRushInsurance() {
        return rushInsurance;
    }

    public void setRushInsurance(String rushInsurance) {
        this.rushInsurance = rushInsurance;
    }

    public boolean isRushCrossStation() {
        return rushCrossStation;
    }

    public void setRushCrossStation(boolean rushCrossStation) {
        this.rushCrossStation = rushCrossStation;
    }

    public int getQueryTimes() {
        return queryTimes;
    }

    public void setQueryTimes(int queryTimes) {
        this.queryTimes = queryTimes;
    }

    public long getMonitorId() {
        return monitorId;
    }

    public void setMonitorId(long monitorId) {
        this.monitorId = monitorId;
    }

    public String getMonitorLog() {
        return monitorLog;
    }

    public void setMonitorLog(String monitorLog) {
        this.monitorLog = monitorLog;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /** When the chosen trains go on sale, for robbing at the moment of sale. */
    public List<String> getSeckillTimes() {
        return seckillTimes;
    }

    public void setSeckillTimes(List<String> seckillTimes) {
        this.seckillTimes = seckillTimes;
    }

    /** The trains chosen to rob, as the pages showed them. */
    public List<Train> getSelectTrainModels() {
        return selectTrainModels;
    }

    public void setSelectTrainModels(List<Train> selectTrainModels) {
        this.selectTrainModels = selectTrainModels;
    }

    /** The order a rebooking monitor changes. */
    public Order getOrder() {
        return order;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    /** Whether a rebooking monitor may change the stations. */
    public boolean isChangeStations() {
        return changeStations;
    }

    public void setChangeStations(boolean changeStations) {
        this.changeStations = changeStations;
    }
}
