package com.zt.base.model.train;

import java.io.Serializable;

/**
 * A train order bought on the user's behalf (a DG order) as its detail page shows it: its numbers (ours and
 * the railway's e-order number), status, total price and train.
 */
public class DGOrderDetailModel implements Serializable {

    private String tyOrderNo;
    private String eorderNo;
    private String orderStatusDesc;
    private double orderTotalPrice;
    private TrainInfoModel trainInfo;

    public String getEorderNo() {
        return eorderNo;
    }

    public void setEorderNo(String eorderNo) {
        this.eorderNo = eorderNo;
    }

    public double getOrderTotalPrice() {
        return orderTotalPrice;
    }

    public void setOrderTotalPrice(double orderTotalPrice) {
        this.orderTotalPrice = orderTotalPrice;
    }

    public TrainInfoModel getTrainInfo() {
        return trainInfo;
    }

    public void setTrainInfo(TrainInfoModel trainInfo) {
        this.trainInfo = trainInfo;
    }

    public String getTyOrderNo() {
        return tyOrderNo;
    }

    public void setTyOrderNo(String tyOrderNo) {
        this.tyOrderNo = tyOrderNo;
    }

    public String getOrderStatusDesc() {
        return orderStatusDesc;
    }

    public void setOrderStatusDesc(String orderStatusDesc) {
        this.orderStatusDesc = orderStatusDesc;
    }
}
