/*
 * Holds one rescheduled order as three references that the getters return and the setters replace
 * as given, with no copy and no null check.
 */
package com.zt.base.model.train;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A rescheduled order of a DG order: its ticket number, train and tickets.
 */
public class ReScheduleOrderModel implements Serializable {

    private String eorderNo;
    private TrainInfoModel trainInfo;
    /**
     * Declared as ArrayList rather than List, so any value passed to the setter must be an
     * ArrayList; if it is never set, the getter returns null.
     */
    private ArrayList<TicketInfoModel> ticketInfos;

    public String getEorderNo() {
        return eorderNo;
    }

    public void setEorderNo(String eorderNo) {
        this.eorderNo = eorderNo;
    }

    public TrainInfoModel getTrainInfo() {
        return trainInfo;
    }

    public void setTrainInfo(TrainInfoModel trainInfo) {
        this.trainInfo = trainInfo;
    }

    public ArrayList<TicketInfoModel> getTicketInfos() {
        return ticketInfos;
    }

    public void setTicketInfos(ArrayList<TicketInfoModel> ticketInfos) {
        this.ticketInfos = ticketInfos;
    }
}
